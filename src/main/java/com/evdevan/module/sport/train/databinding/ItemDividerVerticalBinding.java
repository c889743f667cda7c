/*
 * Binds the item_divider_vertical layout, a FrameLayout root that must contain a FrameLayout child
 * with id item.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;

public final class ItemDividerVerticalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout item;

  /**
   * Both arguments are FrameLayouts, but item is a separate view found inside the root, not the
   * root itself.
   */
  private ItemDividerVerticalBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDividerVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDividerVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because it is given the root below.
    View root = inflater.inflate(R.layout.item_divider_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDividerVerticalBinding bind(@NonNull View rootView) {
    // With only one required view there is nothing to fall through, so the check throws directly
    // instead of using a labelled block.
    int id = R.id.item;
    FrameLayout item = ViewBindings.findChildViewById(rootView, id);
    if (item == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast assumes the layout's top element is a FrameLayout.
    return new ItemDividerVerticalBinding((FrameLayout) rootView, item);
  }
}
