/*
 * Gives typed access to the views of the layout sett_watch_activity_health_reminder_type: a
 * status-bar include, an ImageView, an add row with its TextView, a RecyclerView and a
 * XunTitleView2 top bar. Both inflate overloads build the tree and hand the root to bind. bind
 * looks up each id in order, wraps the include in BaseStatusbarBinding, and throws for the first
 * id not found. The returned object keeps final references to that one tree.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseStatusbarBinding;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

/**
 * The private constructor means every instance comes from a bind in which all six lookups
 * succeeded.
 */
public final class SettWatchActivityHealthReminderTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the BaseStatusbarBinding created from the included view, not the View itself.
   */
  @NonNull
  public final BaseStatusbarBinding include;

  @NonNull
  public final ImageView ivReminderType;

  /**
   * llAdd and tvAdd come from two separate ids, ll_add and tv_add.
   */
  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final TextView tvAdd;

  private SettWatchActivityHealthReminderTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseStatusbarBinding include, @NonNull ImageView ivReminderType,
      @NonNull LinearLayout llAdd, @NonNull RecyclerView mRecyclerView,
      @NonNull XunTitleView2 mTopBar, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.include = include;
    this.ivReminderType = ivReminderType;
    this.llAdd = llAdd;
    this.mRecyclerView = mRecyclerView;
    this.mTopBar = mTopBar;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivityHealthReminderTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivityHealthReminderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because attaching through inflate would return the parent instead of
    // the inflated root. Attaching is done by addView below, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sett_watch_activity_health_reminder_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivityHealthReminderTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // include is resolved first and tv_add last. Only the earliest missing id in that order is
    // reported.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // An exception raised inside BaseStatusbarBinding.bind is not caught here. It leaves this
      // method unchanged rather than as the missing-view exception.
      BaseStatusbarBinding binding_include = BaseStatusbarBinding.bind(include);

      id = R.id.iv_reminder_type;
      ImageView ivReminderType = ViewBindings.findChildViewById(rootView, id);
      if (ivReminderType == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout, otherwise ClassCastException
      // follows even though all children were found.
      return new SettWatchActivityHealthReminderTypeBinding((ConstraintLayout) rootView,
          binding_include, ivReminderType, llAdd, mRecyclerView, mTopBar, tvAdd);
    }
    // Example: with every view present except mRecyclerView, id is mRecyclerView when the block is
    // left, and the message ends in id/mRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
