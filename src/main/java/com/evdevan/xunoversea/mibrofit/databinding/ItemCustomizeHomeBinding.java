/*
 * Exposes the views of the item_customize_home layout, whose root is a ConstraintLayout, as typed
 * final fields. inflate creates the tree and bind fills the fields. bind requires iv_del, iv_icon
 * and tv_name among the root's children and reuses the root as llMain. The first missing id, in
 * that order, is reported in a NullPointerException.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemCustomizeHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Refers to the root itself, obtained by a cast in bind rather than an id lookup.
   */
  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final TextView tvName;

  private ItemCustomizeHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDel,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout llMain, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivIcon = ivIcon;
    this.llMain = llMain;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomizeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is detached and has no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomizeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach step is kept out of the inflater, so bind receives the layout's root.
    View root = inflater.inflate(R.layout.item_customize_home, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomizeHomeBinding bind(@NonNull View rootView) {
    int id;
    // Because each id is stored before its lookup, a break leaves the id of the missing view in
    // id.
    missingId: {
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Placed after the iv_del and iv_icon checks, so either of those missing is reported before
      // a non-ConstraintLayout root fails with ClassCastException.
      ConstraintLayout llMain = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCustomizeHomeBinding((ConstraintLayout) rootView, ivDel, ivIcon, llMain,
          tvName);
    }
    // Reached only when a lookup returned null. The resource name of that id forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
