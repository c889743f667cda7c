/*
 * Wraps the day-duration item layout, a LinearLayout root with fifteen required children, among
 * them a SleepDayChartView, a SleepStageBreakdownView, a FontTextView, two buttons and several
 * text views. Callers either inflate through one of the two inflate overloads or wrap an existing
 * view with bind. Both paths end in bind, which looks up the children in a fixed order and hands
 * them to the private constructor only if all fifteen are present. Fields are final and never
 * reassigned, so a binding always refers to the views it was first bound to.
 */
package com.evdevan.module.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.chart.widget.health.SleepDayChartView;
import com.evdevan.module.health.R;
import com.evdevan.module.health.widget.SleepStageBreakdownView;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

/**
 * Binding class for health_item_day_duration.xml
 */
public final class HealthItemDayDurationBinding implements ViewBinding {
  /**
   * The inflated LinearLayout, returned by getRoot; every other field is a descendant of it found
   * by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clChangeDate;

  @NonNull
  public final LinearLayout clShowValue;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivChartBig;

  @NonNull
  public final Button ivLast;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final Button ivRight;

  @NonNull
  public final SleepDayChartView mSleepDayChartView;

  @NonNull
  public final SleepStageBreakdownView sleepStageBreakdownDay;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvSecondDay;

  @NonNull
  public final TextView tvShowUnitLeft;

  @NonNull
  public final FontTextView tvShowValue;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final View viewTime;

  /**
   * Private, so only bind calls it; it stores its arguments without checks and relies on bind
   * having rejected any missing view.
   */
  private HealthItemDayDurationBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clChangeDate, @NonNull LinearLayout clShowValue,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivChartBig, @NonNull Button ivLast,
      @NonNull ImageView ivMenu, @NonNull Button ivRight,
      @NonNull SleepDayChartView mSleepDayChartView,
      @NonNull SleepStageBreakdownView sleepStageBreakdownDay, @NonNull TextView tvDay,
      @NonNull TextView tvSecondDay, @NonNull TextView tvShowUnitLeft,
      @NonNull FontTextView tvShowValue, @NonNull TextView tvWeek, @NonNull View viewTime) {
    this.rootView = rootView;
    this.clChangeDate = clChangeDate;
    this.clShowValue = clShowValue;
    this.clTop = clTop;
    this.ivChartBig = ivChartBig;
    this.ivLast = ivLast;
    this.ivMenu = ivMenu;
    this.ivRight = ivRight;
    this.mSleepDayChartView = mSleepDayChartView;
    this.sleepStageBreakdownDay = sleepStageBreakdownDay;
    this.tvDay = tvDay;
    this.tvSecondDay = tvSecondDay;
    this.tvShowUnitLeft = tvShowUnitLeft;
    this.tvShowValue = tvShowValue;
    this.tvWeek = tvWeek;
    this.viewTime = viewTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is left detached and carries no
   * parent-derived layout params.
   */
  @NonNull
  public static HealthItemDayDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthItemDayDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the inflater returns the layout's own root rather than
    // parent; attaching, when asked, happens separately so bind still receives that root.
    View root = inflater.inflate(R.layout.health_item_day_duration, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere as long as it is a LinearLayout containing all fifteen IDs,
   * and a view whose class does not match the declared local type fails with ClassCastException at
   * its assignment.
   */
  @NonNull
  public static HealthItemDayDurationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.clChangeDate;
      ConstraintLayout clChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (clChangeDate == null) {
        break missingId;
      }

      id = R.id.clShowValue;
      LinearLayout clShowValue = ViewBindings.findChildViewById(rootView, id);
      if (clShowValue == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivChartBig;
      ImageView ivChartBig = ViewBindings.findChildViewById(rootView, id);
      if (ivChartBig == null) {
        break missingId;
      }

      // Field names are the camel-case forms of the resource IDs, so iv_last here and iv_right
      // below end up in ivLast and ivRight.
      id = R.id.iv_last;
      Button ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_right;
      Button ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.mSleepDayChartView;
      SleepDayChartView mSleepDayChartView = ViewBindings.findChildViewById(rootView, id);
      if (mSleepDayChartView == null) {
        break missingId;
      }

      id = R.id.sleepStageBreakdownDay;
      SleepStageBreakdownView sleepStageBreakdownDay = ViewBindings.findChildViewById(rootView, id);
      if (sleepStageBreakdownDay == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvSecondDay;
      TextView tvSecondDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondDay == null) {
        break missingId;
      }

      id = R.id.tvShowUnitLeft;
      TextView tvShowUnitLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvShowUnitLeft == null) {
        break missingId;
      }

      id = R.id.tvShowValue;
      FontTextView tvShowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShowValue == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.viewTime;
      View viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the bound view is a LinearLayout. Arguments
      // must follow the constructor's parameter order, because several neighbours share the
      // TextView type and a swap would still compile.
      return new HealthItemDayDurationBinding((LinearLayout) rootView, clChangeDate, clShowValue,
          clTop, ivChartBig, ivLast, ivMenu, ivRight, mSleepDayChartView, sleepStageBreakdownDay,
          tvDay, tvSecondDay, tvShowUnitLeft, tvShowValue, tvWeek, viewTime);
    }
    // Reached only by a break, when id names the first absent child; for example, it is
    // R.id.tvSecondDay when the ten views before it exist, and the message then carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
