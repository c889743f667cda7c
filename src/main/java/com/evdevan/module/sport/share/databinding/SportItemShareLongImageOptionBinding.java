/*
 * Wraps the sport_item_share_long_image_option layout, whose root is a FrameLayout with one
 * required TextView. inflate builds the tree and hands the root to bind, which finds that text
 * view by id or throws naming the id if it is absent.
 */
package com.evdevan.module.sport.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.share.R;

public final class SportItemShareLongImageOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemShareLongImageOptionText;

  private SportItemShareLongImageOptionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemShareLongImageOptionText) {
    this.rootView = rootView;
    this.itemShareLongImageOptionText = itemShareLongImageOptionText;
  }

  /**
   * Returns the root typed as FrameLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportItemShareLongImageOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportItemShareLongImageOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the FrameLayout root reaches bind instead of the parent. Attaching
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.sport_item_share_long_image_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportItemShareLongImageOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemShareLongImageOptionText;
      TextView itemShareLongImageOptionText = ViewBindings.findChildViewById(rootView, id);
      if (itemShareLongImageOptionText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the lookup succeeds, so a root of the wrong class
      // surfaces here as ClassCastException.
      return new SportItemShareLongImageOptionBinding((FrameLayout) rootView,
          itemShareLongImageOptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
