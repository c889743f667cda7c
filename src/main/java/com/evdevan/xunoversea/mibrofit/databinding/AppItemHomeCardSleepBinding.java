/*
 * Binds the layout app_item_home_card_sleep to typed fields for its HomeSleepView, icons and text
 * views. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * thirteen children in a fixed order, throws naming the first one that is absent, and otherwise
 * builds the binding through the private constructor. The root is cast to ConstraintLayout and
 * kept both as rootView and as viewMain.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.chart.widget.home.HomeSleepView;
import com.evdevan.xunoversea.mibrofit.R;

/**
 * Reached only through bind, so every final field refers to a view found in the tree.
 */
public final class AppItemHomeCardSleepBinding implements ViewBinding {
  /**
   * Private twin of viewMain, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View blankView;

  @NonNull
  public final LinearLayout clNameTime;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconSmall;

  @NonNull
  public final HomeSleepView sleepView;

  @NonNull
  public final TextView tvChangeValue;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFunctionName;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvShowValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView viewBlank;

  /**
   * Not an id lookup: bind casts the root into this field, so it is the same view as getRoot().
   */
  @NonNull
  public final ConstraintLayout viewMain;

  /**
   * Private so the null checks in bind cannot be bypassed; the arguments follow the field order.
   */
  private AppItemHomeCardSleepBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View blankView, @NonNull LinearLayout clNameTime,
      @NonNull ImageView ivIcon, @NonNull ImageView ivIconSmall, @NonNull HomeSleepView sleepView,
      @NonNull TextView tvChangeValue, @NonNull TextView tvDesc, @NonNull TextView tvFunctionName,
      @NonNull TextView tvNoData, @NonNull TextView tvShowValue, @NonNull TextView tvTime,
      @NonNull TextView viewBlank, @NonNull ConstraintLayout viewMain) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.blankView = blankView;
    this.clNameTime = clNameTime;
    this.ivIcon = ivIcon;
    this.ivIconSmall = ivIconSmall;
    this.sleepView = sleepView;
    this.tvChangeValue = tvChangeValue;
    this.tvDesc = tvDesc;
    this.tvFunctionName = tvFunctionName;
    this.tvNoData = tvNoData;
    this.tvShowValue = tvShowValue;
    this.tvTime = tvTime;
    this.viewBlank = viewBlank;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes produce no LayoutParams, and attaching is left
   * to the caller.
   */
  @NonNull
  public static AppItemHomeCardSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemHomeCardSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent with false gives LayoutParams that match the parent while returning the inflated
    // root, not the parent; the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.app_item_home_card_sleep, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws rather than returning a partial binding if any of the thirteen ids is absent or the
   * root is not a ConstraintLayout.
   */
  @NonNull
  public static AppItemHomeCardSleepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves this labelled block before the return, so the code below it runs only on a
    // failed lookup, with id naming that view. Lookups after it are skipped.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches the descendants of rootView, not rootView itself. A view of the
      // wrong class under this id throws a ClassCastException on assignment.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.blankView;
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.clNameTime;
      LinearLayout clNameTime = ViewBindings.findChildViewById(rootView, id);
      if (clNameTime == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIconSmall;
      ImageView ivIconSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSmall == null) {
        break missingId;
      }

      id = R.id.sleepView;
      HomeSleepView sleepView = ViewBindings.findChildViewById(rootView, id);
      if (sleepView == null) {
        break missingId;
      }

      id = R.id.tvChangeValue;
      TextView tvChangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeValue == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFunctionName;
      TextView tvFunctionName = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionName == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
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

      id = R.id.viewBlank;
      TextView viewBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewBlank == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is of another class.
      ConstraintLayout viewMain = (ConstraintLayout) rootView;

      return new AppItemHomeCardSleepBinding((ConstraintLayout) rootView, barrier, blankView,
          clNameTime, ivIcon, ivIconSmall, sleepView, tvChangeValue, tvDesc, tvFunctionName,
          tvNoData, tvShowValue, tvTime, viewBlank, viewMain);
    }
    // getResourceName returns package:type/entry, so an absent sleepView gives a message ending in
    // ":id/sleepView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
