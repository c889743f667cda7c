/*
 * Binds one style item laid out in dial_item_style: five required ImageViews under a
 * RelativeLayout root that doubles as rlMain. inflate builds the item tree and passes it to bind,
 * which checks the five image ids in order and either builds the binding or throws naming the
 * first missing id. Because rlMain is the root itself rather than a looked-up child, the layout
 * must have a RelativeLayout at its top.
 */
package com.evdevan.module.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.dial.R;

@SuppressWarnings("all")
public final class DialItemStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the id iv_image; that id name is also used by the background item binding, but
   * each binding searches only its own tree.
   */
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

  /**
   * Same object as rootView; kept as a separate field so callers can use the rlMain name.
   */
  @NonNull
  public final RelativeLayout rlMain;

  /**
   * Only assigns; every argument was checked non-null by bind.
   */
  private DialItemStyleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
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
  public static DialItemStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item with no parent and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialItemStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching, when requested, is the addView call and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dial_item_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialItemStyleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // id is set before each lookup so that a break leaves the failing id behind. Example: if
    // iv_style_center and iv_style_top are both missing, the block exits at iv_style_center.
    missingId: {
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

      // The root is taken as rlMain by cast rather than searched for, and the cast fails with
      // ClassCastException for another root type.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      return new DialItemStyleBinding((RelativeLayout) rootView, ivImage, ivSelect, ivStyleBottom,
          ivStyleCenter, ivStyleTop, rlMain);
    }
    // Readable resource name of the missing id, used in the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
