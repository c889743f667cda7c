/*
 * Binds a toolbar layout whose ConstraintLayout root also serves as the title container, and which
 * has one image child and one text child. Inflation through either inflate method hands the new
 * root to bind. bind checks that both children exist before building the binding.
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

public final class LayoutToolbarNewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout cllTitle;

  public final ImageView ivMessage;

  public final TextView tvMessage;

  private LayoutToolbarNewBinding(ConstraintLayout rootView, ConstraintLayout cllTitle,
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

  public static LayoutToolbarNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutToolbarNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is kept out of the inflater call and done by addView below. The parent still
    // supplies layout params, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_toolbar_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutToolbarNewBinding bind(View rootView) {
    // cllTitle and rootView end up as the same object. A non-ConstraintLayout root throws
    // ClassCastException here, before either child is searched for.
    ConstraintLayout cllTitle = (ConstraintLayout) rootView;

    int id;
    // iv_message is checked before tv_message, and id keeps the id being searched. So when both
    // are absent, the message names iv_message.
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

      return new LayoutToolbarNewBinding((ConstraintLayout) rootView, cllTitle, ivMessage,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
