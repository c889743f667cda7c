/*
 * Binds the dial background item layout: four image views plus the root RelativeLayout, which is
 * also exposed as rlMain. bind checks iv_add, iv_del, iv_image and iv_select in that order. It
 * throws for the first one that is absent, so a layout missing several of them reports only the
 * earliest in that order. Both inflate variants build the view tree and then delegate to bind.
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

public final class ItemDialbgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Same object as rootView, obtained by cast in bind.
   */
  @NonNull
  public final RelativeLayout rlMain;

  private ItemDialbgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivDel, @NonNull ImageView ivImage, @NonNull ImageView ivSelect,
      @NonNull RelativeLayout rlMain) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivDel = ivDel;
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialbgBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialbgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the return value is the item root and not the parent.
    View root = inflater.inflate(R.layout.item_dialbg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialbgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent; iv_add is checked
      // first.
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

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

      // Cast rather than looked up, so no missing-view error can name it; a root of another type
      // throws ClassCastException.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      return new ItemDialbgBinding((RelativeLayout) rootView, ivAdd, ivDel, ivImage, ivSelect,
          rlMain);
    }
    // Resolves the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
