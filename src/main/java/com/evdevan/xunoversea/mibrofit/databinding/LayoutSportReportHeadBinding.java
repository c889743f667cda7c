/*
 * Holds the views of the layout_sport_report_head layout, whose root is a RelativeLayout, in final
 * fields: image views, text views, two ConstraintLayouts and an MPAndroidChart BarChart. Both
 * inflate overloads end in bind, which looks up eighteen ids one after another and builds the
 * binding only once all are found; the first absent id ends in a NullPointerException naming it.
 * The fields are exactly those of LayoutSportReportHeadMonthBinding plus those of
 * LayoutSportReportHeadBottomBinding, except that clWeekStep is found here as a child by id, while
 * the bottom binding takes it from its root.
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

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.xunoversea.mibrofit.R;

/**
 * Every public field is non-null and final, since bind calls the constructor only after all
 * lookups succeed.
 */
public final class LayoutSportReportHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The type comes from the field only: bind checks that a view with this id exists, and the
   * assignment casts it.
   */
  @NonNull
  public final BarChart bChartStep;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clWeekStep;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivTopSportType;

  @NonNull
  public final ImageView ivWeekRun;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTimeInfo;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWeekDayNote;

  @NonNull
  public final TextView tvWeekDayNumber;

  @NonNull
  public final TextView tvWeekDayNumberChangeUnit;

  @NonNull
  public final TextView tvWeekDayNumberUnit;

  @NonNull
  public final TextView tvWeekNote;

  @NonNull
  public final TextView tvWeekStepChange;

  @NonNull
  public final TextView tvWeekStepNumber;

  @NonNull
  public final TextView tvWeekTarget;

  /**
   * Takes the eighteen views in field order; bind is its only caller, and it stores them without
   * checks.
   */
  private LayoutSportReportHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull BarChart bChartStep, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout clWeekStep, @NonNull ShapeableImageView ivHead,
      @NonNull ImageView ivTopBg, @NonNull ImageView ivTopSportType, @NonNull ImageView ivWeekRun,
      @NonNull TextView tvNickName, @NonNull TextView tvTimeInfo, @NonNull TextView tvWeek,
      @NonNull TextView tvWeekDayNote, @NonNull TextView tvWeekDayNumber,
      @NonNull TextView tvWeekDayNumberChangeUnit, @NonNull TextView tvWeekDayNumberUnit,
      @NonNull TextView tvWeekNote, @NonNull TextView tvWeekStepChange,
      @NonNull TextView tvWeekStepNumber, @NonNull TextView tvWeekTarget) {
    this.rootView = rootView;
    this.bChartStep = bChartStep;
    this.clTop = clTop;
    this.clWeekStep = clWeekStep;
    this.ivHead = ivHead;
    this.ivTopBg = ivTopBg;
    this.ivTopSportType = ivTopSportType;
    this.ivWeekRun = ivWeekRun;
    this.tvNickName = tvNickName;
    this.tvTimeInfo = tvTimeInfo;
    this.tvWeek = tvWeek;
    this.tvWeekDayNote = tvWeekDayNote;
    this.tvWeekDayNumber = tvWeekDayNumber;
    this.tvWeekDayNumberChangeUnit = tvWeekDayNumberChangeUnit;
    this.tvWeekDayNumberUnit = tvWeekDayNumberUnit;
    this.tvWeekNote = tvWeekNote;
    this.tvWeekStepChange = tvWeekStepChange;
    this.tvWeekStepNumber = tvWeekStepNumber;
    this.tvWeekTarget = tvWeekTarget;
  }

  /**
   * Returns the same RelativeLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attach, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static LayoutSportReportHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportReportHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false because an inflater asked to attach returns the parent, not the
    // new root; adding it separately below keeps root pointing at the inflated view that bind
    // needs.
    View root = inflater.inflate(R.layout.layout_sport_report_head, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The eighteen lookups run in the constructor's argument order, so with several ids absent the
   * error names the earliest; for example, missing both ivWeekRun and tvNickName reports
   * ivWeekRun.
   */
  @NonNull
  public static LayoutSportReportHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bChartStep;
      // findChildViewById is generic, so the type check happens at this assignment: a view with
      // this id that is not a BarChart throws ClassCastException here, not the missing-view error.
      // The same holds for each typed lookup below.
      BarChart bChartStep = ViewBindings.findChildViewById(rootView, id);
      if (bChartStep == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.clWeekStep;
      ConstraintLayout clWeekStep = ViewBindings.findChildViewById(rootView, id);
      if (clWeekStep == null) {
        break missingId;
      }

      id = R.id.ivHead;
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

      id = R.id.ivWeekRun;
      ImageView ivWeekRun = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekRun == null) {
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

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tvWeekDayNote;
      TextView tvWeekDayNote = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDayNote == null) {
        break missingId;
      }

      id = R.id.tvWeekDayNumber;
      TextView tvWeekDayNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDayNumber == null) {
        break missingId;
      }

      id = R.id.tvWeekDayNumberChangeUnit;
      TextView tvWeekDayNumberChangeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDayNumberChangeUnit == null) {
        break missingId;
      }

      id = R.id.tvWeekDayNumberUnit;
      TextView tvWeekDayNumberUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDayNumberUnit == null) {
        break missingId;
      }

      id = R.id.tvWeekNote;
      TextView tvWeekNote = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekNote == null) {
        break missingId;
      }

      id = R.id.tvWeekStepChange;
      TextView tvWeekStepChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekStepChange == null) {
        break missingId;
      }

      id = R.id.tvWeekStepNumber;
      TextView tvWeekStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekStepNumber == null) {
        break missingId;
      }

      id = R.id.tvWeekTarget;
      TextView tvWeekTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTarget == null) {
        break missingId;
      }

      // rootView is cast only after every lookup succeeds, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new LayoutSportReportHeadBinding((RelativeLayout) rootView, bChartStep, clTop,
          clWeekStep, ivHead, ivTopBg, ivTopSportType, ivWeekRun, tvNickName, tvTimeInfo, tvWeek,
          tvWeekDayNote, tvWeekDayNumber, tvWeekDayNumberChangeUnit, tvWeekDayNumberUnit,
          tvWeekNote, tvWeekStepChange, tvWeekStepNumber, tvWeekTarget);
    }
    // id still holds the failed lookup; getResourceName gives its package-qualified name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
