/*
 * Holds typed references to a layout of a TextView and a RecyclerView under a ConstraintLayout
 * root. inflate produces the views and passes the root to bind, which looks both up and throws if
 * either is absent.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;

public final class SptItemStyleTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final TextView tvTitle;

  private SptItemStyleTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvGroup, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvGroup = rvGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SptItemStyleTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptItemStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned, not the parent. The parent only shapes layout params unless
    // attachToParent asks addView to attach the root.
    View root = inflater.inflate(R.layout.spt_item_style_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptItemStyleTwoBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout lacking rv_group breaks at the first check with id equal to R.id.rv_group,
    // so tv_title is never looked up and the message names rv_group.
    missingId: {
      id = R.id.rv_group;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SptItemStyleTwoBinding((ConstraintLayout) rootView, rvGroup, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
