/*
 * Binds an item layout with a ConstraintLayout root, a Material ShapeableImageView icon and two
 * texts, a name and a time. Inflation and binding follow one path: inflate creates the root and
 * always returns through bind. bind requires all three children and reports the first one missing.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutTypeItemSecondHealthBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ShapeableImageView ivShowIcon;

  public final TextView tvName;

  public final TextView tvTime;

  private LayoutTypeItemSecondHealthBinding(ConstraintLayout rootView,
      ShapeableImageView ivShowIcon, TextView tvName, TextView tvTime) {
    this.rootView = rootView;
    this.ivShowIcon = ivShowIcon;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutTypeItemSecondHealthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutTypeItemSecondHealthBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params. The root is added by hand afterwards,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_type_item_second_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutTypeItemSecondHealthBinding bind(View rootView) {
    int id;
    // The order is ivShowIcon, tvName, tvTime, with id set before each search. If tvName and
    // tvTime are both missing, the message names tvName.
    missingId: {
      id = R.id.ivShowIcon;
      // findChildViewById is generic, so the result is cast to the declared type. A view with this
      // id that is not a ShapeableImageView throws ClassCastException rather than being treated as
      // missing.
      ShapeableImageView ivShowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShowIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutTypeItemSecondHealthBinding((ConstraintLayout) rootView, ivShowIcon, tvName,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
