/*
 * Binds the dial style item: a main image, a selection marker and three style images under a
 * RelativeLayout root, which is also exposed as rlMain. bind looks up the five image ids in order
 * and throws with the resource name of the first one that is absent. Otherwise it builds the
 * binding, so callers never see a partly filled instance. The inflate methods create the layout
 * and delegate to bind.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemDialstyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivStyleBottom;

  @NonNull
  public final ImageView ivStyleCenter;

  @NonNull
  public final ImageView ivStyleTop;

  @NonNull
  public final RelativeLayout rlMain;

  /**
   * Private, so instances come only from bind, which has checked every reference for null first.
   */
  private ItemDialstyleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivSelect, @NonNull ImageView ivStyleBottom,
      @NonNull ImageView ivStyleCenter, @NonNull ImageView ivStyleTop,
      @NonNull RelativeLayout rlMain) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
    this.ivStyleBottom = ivStyleBottom;
    this.ivStyleCenter = ivStyleCenter;
    this.ivStyleTop = ivStyleTop;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialstyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialstyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item root; attaching follows by hand if asked.
    View root = inflater.inflate(R.layout.item_dialstyle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialstyleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      // The first lookup sets id, so the throw below always has a defined value to report.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_style_bottom;
      ImageView ivStyleBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleBottom == null) {
        break missingId;
      }

      id = R.id.iv_style_center;
      ImageView ivStyleCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleCenter == null) {
        break missingId;
      }

      id = R.id.iv_style_top;
      ImageView ivStyleTop = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleTop == null) {
        break missingId;
      }

      // The root serves as rlMain; a root of another type throws ClassCastException here.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      // The four style and selection ImageViews share one type, so their argument order must match
      // the constructor's parameters.
      return new ItemDialstyleBinding((RelativeLayout) rootView, ivImage, ivSelect, ivStyleBottom,
          ivStyleCenter, ivStyleTop, rlMain);
    }
    // Turns the failing id into its resource name, for example package:id/iv_style_top when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
