/*
 * Binds the motion record item layout to thirteen typed view references; llMain is the
 * ConstraintLayout root itself. inflate creates the view detached, adds it to the given parent
 * only when asked, and then calls bind. bind can also be called on a view that has already been
 * inflated. Lookups run in a fixed order and stop at the first missing child, whose resource name
 * goes into a NullPointerException. A layout that lacks one of these IDs therefore fails as soon
 * as it is bound.
 */
package com.evdevan.module.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.R;

public final class SportItemMotionrecorditemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivLabel2;

  @NonNull
  public final ImageView ivLabel3;

  @NonNull
  public final ImageView ivType;

  /**
   * Holds the same object as rootView, because bind takes it from the root instead of looking it
   * up.
   */
  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final TextView tvBadgeCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  /**
   * Typed as plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View viewTop;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null reference
   * for every argument.
   */
  private SportItemMotionrecorditemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGo, @NonNull ImageView ivLabel2, @NonNull ImageView ivLabel3,
      @NonNull ImageView ivType, @NonNull ConstraintLayout llMain, @NonNull TextView tvBadgeCount,
      @NonNull TextView tvTime, @NonNull TextView tvType, @NonNull TextView tvUnit,
      @NonNull TextView tvValue1, @NonNull TextView tvValue2, @NonNull TextView tvValue3,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivGo = ivGo;
    this.ivLabel2 = ivLabel2;
    this.ivLabel3 = ivLabel3;
    this.ivType = ivType;
    this.llMain = llMain;
    this.tvBadgeCount = tvBadgeCount;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvUnit = tvUnit;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportItemMotionrecorditemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportItemMotionrecorditemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params for the root. Attaching waits for
    // addView, so root stays the item view rather than becoming the parent.
    View root = inflater.inflate(R.layout.sport_item_motionrecorditem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportItemMotionrecorditemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the child that was
    // not found. For example, if tv_time is missing, the lookups after it never run and the
    // message names tv_time.
    missingId: {
      id = R.id.ivGo;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.ivLabel2;
      ImageView ivLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel2 == null) {
        break missingId;
      }

      id = R.id.ivLabel3;
      ImageView ivLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel3 == null) {
        break missingId;
      }

      // Some IDs use underscore names while the fields use camel case; bind maps each ID
      // explicitly, so the names do not have to match.
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // later lookup runs.
      ConstraintLayout llMain = (ConstraintLayout) rootView;

      id = R.id.tvBadgeCount;
      TextView tvBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvValue1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tvValue2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tvValue3;
      TextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new SportItemMotionrecorditemBinding((ConstraintLayout) rootView, ivGo, ivLabel2,
          ivLabel3, ivType, llMain, tvBadgeCount, tvTime, tvType, tvUnit, tvValue1, tvValue2,
          tvValue3, viewTop);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
