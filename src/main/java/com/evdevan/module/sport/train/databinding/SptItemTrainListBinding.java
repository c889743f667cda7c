/*
 * Binds the spt_item_train_list layout: a ConstraintLayout root with one RecyclerView. inflate
 * creates the views and hands them to bind. bind returns the binding only when the RecyclerView is
 * found, and otherwise throws a NullPointerException naming its id.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;

public final class SptItemTrainListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGroup;

  private SptItemTrainListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvGroup) {
    this.rootView = rootView;
    this.rvGroup = rvGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SptItemTrainListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptItemTrainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, and attaching is done separately; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.spt_item_train_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptItemTrainListBinding bind(@NonNull View rootView) {
    int id = R.id.rv_group;
    RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
    // With a single lookup the labelled-block pattern is not needed, so the missing-id error is
    // thrown right here.
    if (rvGroup == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new SptItemTrainListBinding((ConstraintLayout) rootView, rvGroup);
  }
}
