/*
 * Binds one background item laid out in dial_item_bg: four required ImageViews under a
 * RelativeLayout root. bind looks up the four images by id, and any missing one makes it throw
 * with that id's resource name. The root itself is reused as rlMain rather than looked up, so
 * rlMain and getRoot return the same object.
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
public final class DialItemBgBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout; the same object is also stored in rlMain.
   */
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
   * Aliases rootView; it is never looked up by id, so the layout needs no child with a matching id
   * for this field.
   */
  @NonNull
  public final RelativeLayout rlMain;

  private DialItemBgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdd,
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
  public static DialItemBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached item with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialItemBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the eventual parent with attachToParent false lets the root take that parent's
    // layout params without being added to it; true adds it through addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dial_item_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialItemBgBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The four image ids are checked in field order; the first missing one is the one reported.
    missingId: {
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

      // Cast of the root; a root that is not a RelativeLayout throws ClassCastException here,
      // before any binding is built.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      return new DialItemBgBinding((RelativeLayout) rootView, ivAdd, ivDel, ivImage, ivSelect,
          rlMain);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
