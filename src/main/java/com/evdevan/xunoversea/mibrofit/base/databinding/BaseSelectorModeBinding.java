/*
 * Binds the six views of the base_selector_mode layout to typed fields, on a LinearLayout root.
 * The two inflate overloads build the tree and pass it to bind, and bind is the only caller of the
 * private constructor. bind checks each id in turn and stops at the first that cannot be found, so
 * a half-built binding never escapes.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.base.R;

public final class BaseSelectorModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLightMode;

  @NonNull
  public final ImageView ivModeDeep;

  @NonNull
  public final ImageView ivModeSystem;

  /**
   * llDeep, llLight and llSystem are LinearLayouts found below the root, separate from the root
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout llDeep;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final LinearLayout llSystem;

  /**
   * Every argument comes from a lookup that has already been checked against null in bind.
   */
  private BaseSelectorModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLightMode,
      @NonNull ImageView ivModeDeep, @NonNull ImageView ivModeSystem,
      @NonNull LinearLayout llDeep, @NonNull LinearLayout llLight, @NonNull LinearLayout llSystem) {
    this.rootView = rootView;
    this.ivLightMode = ivLightMode;
    this.ivModeDeep = ivModeDeep;
    this.ivModeSystem = ivModeSystem;
    this.llDeep = llDeep;
    this.llLight = llLight;
    this.llSystem = llSystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSelectorModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSelectorModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the returned root is the layout's own view
    // rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.base_selector_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSelectorModeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // With six lookups in order, if both llLight and llSystem are missing the message names only
      // llLight, the fifth, since the break comes before llSystem is tried.
      id = R.id.ivLightMode;
      ImageView ivLightMode = ViewBindings.findChildViewById(rootView, id);
      if (ivLightMode == null) {
        break missingId;
      }

      id = R.id.ivModeDeep;
      ImageView ivModeDeep = ViewBindings.findChildViewById(rootView, id);
      if (ivModeDeep == null) {
        break missingId;
      }

      id = R.id.ivModeSystem;
      ImageView ivModeSystem = ViewBindings.findChildViewById(rootView, id);
      if (ivModeSystem == null) {
        break missingId;
      }

      id = R.id.llDeep;
      LinearLayout llDeep = ViewBindings.findChildViewById(rootView, id);
      if (llDeep == null) {
        break missingId;
      }

      id = R.id.llLight;
      LinearLayout llLight = ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.llSystem;
      LinearLayout llSystem = ViewBindings.findChildViewById(rootView, id);
      if (llSystem == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException.
      return new BaseSelectorModeBinding((LinearLayout) rootView, ivLightMode, ivModeDeep,
          ivModeSystem, llDeep, llLight, llSystem);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
