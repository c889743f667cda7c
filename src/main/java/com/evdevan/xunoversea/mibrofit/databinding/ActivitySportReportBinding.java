/*
 * Holds the activity_sport_report layout's ConstraintLayout root and eight children: two
 * ConstraintLayouts, two ImageViews and four TextViews. Both inflate overloads end in bind, which
 * resolves the children one id at a time and either returns a binding with all of them or throws,
 * so a caller never gets a partly filled binding. Field names match the ids exactly.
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

import com.evdevan.xunoversea.mibrofit.R;

public final class ActivitySportReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMonthReport;

  @NonNull
  public final ConstraintLayout clWeekReport;

  @NonNull
  public final ImageView ivWeekReportMonth;

  @NonNull
  public final ImageView ivWeekReportWeek;

  @NonNull
  public final TextView tvNameMonth;

  @NonNull
  public final TextView tvNameWeek;

  @NonNull
  public final TextView tvTimeMonth;

  @NonNull
  public final TextView tvTimeWeek;

  /**
   * Arguments follow the field order, and bind passes them in that same order, so adding a view
   * means changing the field, this constructor and bind together.
   */
  private ActivitySportReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMonthReport, @NonNull ConstraintLayout clWeekReport,
      @NonNull ImageView ivWeekReportMonth, @NonNull ImageView ivWeekReportWeek,
      @NonNull TextView tvNameMonth, @NonNull TextView tvNameWeek, @NonNull TextView tvTimeMonth,
      @NonNull TextView tvTimeWeek) {
    this.rootView = rootView;
    this.clMonthReport = clMonthReport;
    this.clWeekReport = clWeekReport;
    this.ivWeekReportMonth = ivWeekReportMonth;
    this.ivWeekReportWeek = ivWeekReportWeek;
    this.tvNameMonth = tvNameMonth;
    this.tvNameWeek = tvNameWeek;
    this.tvTimeMonth = tvTimeMonth;
    this.tvTimeWeek = tvTimeWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the layout's root are not applied, and the tree
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, because bind needs the
    // layout's root back rather than parent; the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_sport_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportReportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss; for example, if clMonthReport and
    // clWeekReport are found but ivWeekReportMonth is absent, id still holds
    // R.id.ivWeekReportMonth at the break and the later five ids are never tried.
    missingId: {
      id = R.id.clMonthReport;
      ConstraintLayout clMonthReport = ViewBindings.findChildViewById(rootView, id);
      if (clMonthReport == null) {
        break missingId;
      }

      id = R.id.clWeekReport;
      ConstraintLayout clWeekReport = ViewBindings.findChildViewById(rootView, id);
      if (clWeekReport == null) {
        break missingId;
      }

      id = R.id.ivWeekReportMonth;
      // The variable's type sets what findChildViewById returns, so a view of another class under
      // this id throws ClassCastException here.
      ImageView ivWeekReportMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekReportMonth == null) {
        break missingId;
      }

      id = R.id.ivWeekReportWeek;
      ImageView ivWeekReportWeek = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekReportWeek == null) {
        break missingId;
      }

      id = R.id.tvNameMonth;
      TextView tvNameMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMonth == null) {
        break missingId;
      }

      id = R.id.tvNameWeek;
      TextView tvNameWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvNameWeek == null) {
        break missingId;
      }

      id = R.id.tvTimeMonth;
      TextView tvTimeMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMonth == null) {
        break missingId;
      }

      id = R.id.tvTimeWeek;
      TextView tvTimeWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeWeek == null) {
        break missingId;
      }

      return new ActivitySportReportBinding((ConstraintLayout) rootView, clMonthReport, clWeekReport,
          ivWeekReportMonth, ivWeekReportWeek, tvNameMonth, tvNameWeek, tvTimeMonth, tvTimeWeek);
    }
    // The missing view is reported as NullPointerException, with getResourceName turning the int
    // id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
