/*
 * Binds a list-item layout with a ConstraintLayout root holding an icon image and a name text. The
 * inflate methods pass the inflated root to bind, which requires both children before building the
 * binding. Callers with an existing view can call bind directly.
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

public final class LayoutTypeItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivShowIcon;

  public final TextView tvName;

  private LayoutTypeItemBinding(ConstraintLayout rootView, ImageView ivShowIcon, TextView tvName) {
    this.rootView = rootView;
    this.ivShowIcon = ivShowIcon;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutTypeItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutTypeItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout params only, and attaching is done by addView when asked.
    // The one-argument form has no parent and never attaches.
    View root = inflater.inflate(R.layout.layout_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutTypeItemBinding bind(View rootView) {
    int id;
    // ivShowIcon is searched first and tvName second, with id tracking each. The exception
    // therefore names the first one absent.
    missingId: {
      id = R.id.ivShowIcon;
      ImageView ivShowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShowIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast is left until both children are found. A root of the wrong type with both
      // children present throws ClassCastException here.
      return new LayoutTypeItemBinding((ConstraintLayout) rootView, ivShowIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
