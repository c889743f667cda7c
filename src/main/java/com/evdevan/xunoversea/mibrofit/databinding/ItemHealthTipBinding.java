/*
 * Binds the three children of the item_health_tip layout, a Material ShapeableImageView and two
 * text views, under a ConstraintLayout root. inflate builds the layout and passes its root to
 * bind. bind resolves each ID in order and throws NullPointerException with the resource name of
 * the first one missing.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.xunoversea.mibrofit.R;

public final class ItemHealthTipBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind supplies it by casting the view it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView sivDot;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTipValue;

  private ItemHealthTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sivDot, @NonNull TextView tvTipContent,
      @NonNull TextView tvTipValue) {
    this.rootView = rootView;
    this.sivDot = sivDot;
    this.tvTipContent = tvTipContent;
    this.tvTipValue = tvTipValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and attached only by the addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_health_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthTipBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and carries the failed ID in id to the error path.
    missingId: {
      id = R.id.siv_dot;
      ShapeableImageView sivDot = ViewBindings.findChildViewById(rootView, id);
      if (sivDot == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tv_tip_value;
      TextView tvTipValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTipValue == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed, so a root of another type throws
      // ClassCastException here.
      return new ItemHealthTipBinding((ConstraintLayout) rootView, sivDot, tvTipContent,
          tvTipValue);
    }
    // Example: if tv_tip_value is missing, sivDot and tvTipContent were found, and the message
    // names tv_tip_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
