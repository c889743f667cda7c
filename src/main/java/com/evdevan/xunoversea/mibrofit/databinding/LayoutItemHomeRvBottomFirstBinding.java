/*
 * Holds typed references to the views of the layout_item_home_rv_bottom_first layout: a
 * ConstraintLayout root with an image, a centre LinearLayout and three text views for a label, a
 * value and a time. inflate builds the tree and passes its root to bind. bind looks up the five
 * children in a fixed order and calls the private constructor only when all five exist. When a
 * child is missing, bind throws an exception naming the first id that failed.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutItemHomeRvBottomFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvShowValue;

  @NonNull
  public final TextView tvTime;

  private LayoutItemHomeRvBottomFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShow, @NonNull LinearLayout llCenter, @NonNull TextView tvLabelName,
      @NonNull TextView tvShowValue, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivShow = ivShow;
    this.llCenter = llCenter;
    this.tvLabelName = tvLabelName;
    this.tvShowValue = tvShowValue;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemHomeRvBottomFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemHomeRvBottomFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies the root's layout params, but it is attached only below.
    // This way inflate returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.layout_item_home_rv_bottom_first, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemHomeRvBottomFirstBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivShow;
      ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.llCenter;
      // llCenter is found as a child by id, not taken from the root. Assigning it to LinearLayout
      // casts it, so any other view type under llCenter throws ClassCastException.
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.tvLabelName;
      TextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.tvShowValue;
      TextView tvShowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShowValue == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new LayoutItemHomeRvBottomFirstBinding((ConstraintLayout) rootView, ivShow, llCenter,
          tvLabelName, tvShowValue, tvTime);
    }
    // Only the first missing child in lookup order is named. For example, if tvShowValue and
    // tvTime are both absent, id holds R.id.tvShowValue at the break, and tvTime is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
