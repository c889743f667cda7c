/*
 * Holds typed handles to a toolbar layout with a ConstraintLayout root and five required children:
 * two images, left and right, and three texts, left, right and title. The inflate methods inflate
 * the layout and always finish in bind. Callers holding an existing root can call bind directly.
 * Either way, a binding is built only when every child is found.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutToolbarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivLeft;

  public final ImageView ivRight;

  public final TextView tvLeft;

  public final TextView tvRight;

  public final TextView tvTitle;

  private LayoutToolbarBinding(ConstraintLayout rootView, ImageView ivLeft, ImageView ivRight,
      TextView tvLeft, TextView tvRight, TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only so the root's layout params can come from it. Adding to the parent
    // is done separately, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutToolbarBinding bind(View rootView) {
    int id;
    // The lookups run in a fixed order: iv_left, iv_right, tv_left, tv_right, tv_title. id always
    // holds the one being searched, so the exception reports the first missing view in that order.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root of the wrong type shows up
      // as ClassCastException only when every child is present.
      return new LayoutToolbarBinding((ConstraintLayout) rootView, ivLeft, ivRight, tvLeft, tvRight,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
