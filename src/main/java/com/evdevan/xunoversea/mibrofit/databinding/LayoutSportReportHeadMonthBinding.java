/*
 * Holds the six views of the layout_sport_report_head_month layout, a RelativeLayout root, in
 * final fields. Both inflate overloads end in bind, which looks up clTop, ivHead, ivTopBg,
 * ivTopSportType, tvNickName and tvTimeInfo in that order and builds the binding only when all are
 * found; the first absent id ends in a NullPointerException naming it.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.xunoversea.mibrofit.R;

/**
 * Fields are non-null and never reassigned, since the private constructor runs only after every
 * lookup in bind succeeds.
 */
public final class LayoutSportReportHeadMonthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivTopSportType;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTimeInfo;

  private LayoutSportReportHeadMonthBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ShapeableImageView ivHead,
      @NonNull ImageView ivTopBg, @NonNull ImageView ivTopSportType,
      @NonNull TextView tvNickName, @NonNull TextView tvTimeInfo) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivHead = ivHead;
    this.ivTopBg = ivTopBg;
    this.ivTopSportType = ivTopSportType;
    this.tvNickName = tvNickName;
    this.tvTimeInfo = tvTimeInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportReportHeadMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater give the root layout params from it, even when
   * attachToParent is false.
   */
  @NonNull
  public static LayoutSportReportHeadMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false because an inflater told to attach returns the parent; bind needs the
    // inflated root, so adding is done separately.
    View root = inflater.inflate(R.layout.layout_sport_report_head_month, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When several ids are absent the error names the earliest in lookup order; missing ivTopBg and
   * tvNickName reports ivTopBg.
   */
  @NonNull
  public static LayoutSportReportHeadMonthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivHead;
      // The generic lookup is cast at this assignment, so a view with this id of another class
      // throws ClassCastException instead of the missing-view error.
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ivTopSportType;
      ImageView ivTopSportType = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSportType == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvTimeInfo;
      TextView tvTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeInfo == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, only after all six
      // lookups succeed.
      return new LayoutSportReportHeadMonthBinding((RelativeLayout) rootView, clTop, ivHead, ivTopBg,
          ivTopSportType, tvNickName, tvTimeInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
