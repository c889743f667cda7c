/*
 * Binds a centred-toolbar layout with the same shape as the other new toolbar: a ConstraintLayout
 * root that doubles as the title container, plus an image child and a text child. Callers inflate
 * through either inflate method, or pass an existing root to bind. A binding is returned only when
 * both children are found.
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

public final class LayoutToolbarNewCenterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout cllTitle;

  public final ImageView ivMessage;

  public final TextView tvMessage;

  private LayoutToolbarNewCenterBinding(ConstraintLayout rootView, ConstraintLayout cllTitle,
      ImageView ivMessage, TextView tvMessage) {
    this.rootView = rootView;
    this.cllTitle = cllTitle;
    this.ivMessage = ivMessage;
    this.tvMessage = tvMessage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutToolbarNewCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutToolbarNewCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent gives the root its layout params, while addView below does the attaching. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_toolbar_new_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutToolbarNewCenterBinding bind(View rootView) {
    // The root is reused as cllTitle. The cast fails with ClassCastException before any lookup if
    // the root is not a ConstraintLayout.
    ConstraintLayout cllTitle = (ConstraintLayout) rootView;

    int id;
    // id is updated before each search, so a break carries the id of the first view not found.
    // That is iv_message if both are missing.
    missingId: {
      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new LayoutToolbarNewCenterBinding((ConstraintLayout) rootView, cllTitle, ivMessage,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
