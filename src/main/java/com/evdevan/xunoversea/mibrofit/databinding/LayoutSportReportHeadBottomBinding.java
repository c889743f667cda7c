/*
 * Holds the views of the layout_sport_report_head_bottom layout in final fields, with a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up eleven ids in order,
 * takes clWeekStep from the root itself, and builds the binding only once all are found; the first
 * absent id ends in a NullPointerException naming it. Because clWeekStep and rootView are one
 * object, getRoot and the clWeekStep field give the same view.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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

import com.github.mikephil.charting.charts.BarChart;
import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutSportReportHeadBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart bChartStep;

  /**
   * Same object as rootView, filled by bind from its argument rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout clWeekStep;

  @NonNull
  public final ImageView ivWeekRun;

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
   * Receives rootView and clWeekStep as two arguments even though bind passes the same view for
   * both.
   */
  private LayoutSportReportHeadBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart bChartStep, @NonNull ConstraintLayout clWeekStep,
      @NonNull ImageView ivWeekRun, @NonNull TextView tvWeek, @NonNull TextView tvWeekDayNote,
      @NonNull TextView tvWeekDayNumber, @NonNull TextView tvWeekDayNumberChangeUnit,
      @NonNull TextView tvWeekDayNumberUnit, @NonNull TextView tvWeekNote,
      @NonNull TextView tvWeekStepChange, @NonNull TextView tvWeekStepNumber,
      @NonNull TextView tvWeekTarget) {
    this.rootView = rootView;
    this.bChartStep = bChartStep;
    this.clWeekStep = clWeekStep;
    this.ivWeekRun = ivWeekRun;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and no attach.
   */
  @NonNull
  public static LayoutSportReportHeadBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportReportHeadBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here because an inflater asked to attach returns the parent; adding the root
    // below keeps root as the inflated view, which bind must receive.
    View root = inflater.inflate(R.layout.layout_sport_report_head_bottom, parent, false);
    // Needs a non-null parent when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only eleven ids are searched; clWeekStep is not, so the error can never name it. The order
   * below decides which id is reported when several are absent: missing tvWeek and tvWeekTarget
   * reports tvWeek.
   */
  @NonNull
  public static LayoutSportReportHeadBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bChartStep;
      // The generic lookup is cast at this assignment, so a view with this id that is not a
      // BarChart throws ClassCastException rather than the missing-view error.
      BarChart bChartStep = ViewBindings.findChildViewById(rootView, id);
      if (bChartStep == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants and would never return the root, so
      // clWeekStep is taken by casting instead; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout clWeekStep = (ConstraintLayout) rootView;

      id = R.id.ivWeekRun;
      ImageView ivWeekRun = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekRun == null) {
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

      // This second cast of rootView cannot fail, since the clWeekStep cast above already
      // succeeded on the same object.
      return new LayoutSportReportHeadBottomBinding((ConstraintLayout) rootView, bChartStep,
          clWeekStep, ivWeekRun, tvWeek, tvWeekDayNote, tvWeekDayNumber, tvWeekDayNumberChangeUnit,
          tvWeekDayNumberUnit, tvWeekNote, tvWeekStepChange, tvWeekStepNumber, tvWeekTarget);
    }
    // id holds the lookup that failed; the clWeekStep step sets no id, so it is never the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
