/*
 * Holds typed references to every child view of the health_fragment_home_second_part_top_chart
 * layout: ConstraintLayout and RelativeLayout containers, ImageViews and Buttons, a set of custom
 * chart views, a CircleProgressBar, and a group of TextViews. inflate builds the view tree and
 * hands it to bind, and bind can also take a tree inflated elsewhere. bind resolves thirty-five
 * children by id in a fixed order and only then calls the private constructor, so any instance has
 * all its fields non-null. The first absent id ends the process with an exception naming that id.
 * llTopChart is the root itself, not a child.
 */
package com.evdevan.module.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.chart.widget.health.BloodOxygenNormaChart;
import com.evdevan.chart.widget.health.HeartDayView;
import com.evdevan.chart.widget.health.HrvDayView;
import com.evdevan.chart.widget.health.NormalBarChart;
import com.evdevan.chart.widget.health.NormalBarView;
import com.evdevan.chart.widget.health.NormalDotView;
import com.evdevan.chart.widget.health.ProgressPieView;
import com.evdevan.chart.widget.health.SleepBarDaySporadicChart;
import com.evdevan.chart.widget.health.SleepBarNormalChart;
import com.evdevan.module.health.R;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.CircleProgressBar;

public final class HealthFragmentHomeSecondPartTopChartBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as llTopChart, because bind casts the one root view
   * into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCenterInfo;

  @NonNull
  public final ConstraintLayout clChangeDate;

  @NonNull
  public final ConstraintLayout clShowValue;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivChartBig;

  /**
   * Declared as Button, so the view with id iv_last in the layout must be a Button or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Button ivLast;

  @NonNull
  public final ImageView ivMenu;

  /**
   * Also a Button; the same type rule applies to the view with id iv_right.
   */
  @NonNull
  public final Button ivRight;

  @NonNull
  public final ConstraintLayout layoutSetWeight;

  @NonNull
  public final RelativeLayout llBarChart;

  /**
   * Filled from the root cast in bind, not from an id lookup, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout llTopChart;

  @NonNull
  public final BloodOxygenNormaChart mBloodOxygenNormalNewChart;

  @NonNull
  public final CircleProgressBar mCircleProgressBar;

  @NonNull
  public final HeartDayView mHeartView;

  @NonNull
  public final HrvDayView mHrvDayView;

  @NonNull
  public final NormalBarChart mNormalBarChart;

  @NonNull
  public final NormalBarView mNormalBarView;

  @NonNull
  public final NormalDotView mNormalDotView;

  @NonNull
  public final ProgressPieView mProgressPieView;

  @NonNull
  public final SleepBarDaySporadicChart mSleepBarDaysporadicChart;

  @NonNull
  public final SleepBarNormalChart mSleepBarNormalChart;

  @NonNull
  public final RelativeLayout rlChart;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSecondDay;

  @NonNull
  public final TextView tvShowUnitLeft;

  @NonNull
  public final TextView tvShowUnitRight;

  @NonNull
  public final TextView tvShowValue;

  @NonNull
  public final TextView tvTimeHourMin;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightEdit;

  @NonNull
  public final TextView tvWeightNewest;

  @NonNull
  public final TextView tvWeightUnit;

  /**
   * Typed as plain View, so any widget carrying the viewTime id satisfies the lookup; callers get
   * only View methods without their own cast.
   */
  @NonNull
  public final View viewTime;

  /**
   * Typed as TextView, so the layout element with this id must be a TextView or a subclass.
   */
  @NonNull
  public final TextView viewTopBlank;

  /**
   * Private and only reached from bind after all thirty-five lookups have succeeded; it stores
   * each reference unchanged, in the same order as the parameters.
   */
  private HealthFragmentHomeSecondPartTopChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCenterInfo, @NonNull ConstraintLayout clChangeDate,
      @NonNull ConstraintLayout clShowValue, @NonNull ConstraintLayout clTop,
      @NonNull ImageView ivChartBig, @NonNull Button ivLast, @NonNull ImageView ivMenu,
      @NonNull Button ivRight, @NonNull ConstraintLayout layoutSetWeight,
      @NonNull RelativeLayout llBarChart, @NonNull ConstraintLayout llTopChart,
      @NonNull BloodOxygenNormaChart mBloodOxygenNormalNewChart,
      @NonNull CircleProgressBar mCircleProgressBar, @NonNull HeartDayView mHeartView,
      @NonNull HrvDayView mHrvDayView, @NonNull NormalBarChart mNormalBarChart,
      @NonNull NormalBarView mNormalBarView, @NonNull NormalDotView mNormalDotView,
      @NonNull ProgressPieView mProgressPieView,
      @NonNull SleepBarDaySporadicChart mSleepBarDaysporadicChart,
      @NonNull SleepBarNormalChart mSleepBarNormalChart, @NonNull RelativeLayout rlChart,
      @NonNull TextView tvDay, @NonNull TextView tvNoData, @NonNull TextView tvSecondDay,
      @NonNull TextView tvShowUnitLeft, @NonNull TextView tvShowUnitRight,
      @NonNull TextView tvShowValue, @NonNull TextView tvTimeHourMin, @NonNull TextView tvWeek,
      @NonNull TextView tvWeight, @NonNull TextView tvWeightEdit, @NonNull TextView tvWeightNewest,
      @NonNull TextView tvWeightUnit, @NonNull View viewTime, @NonNull TextView viewTopBlank) {
    this.rootView = rootView;
    this.clCenterInfo = clCenterInfo;
    this.clChangeDate = clChangeDate;
    this.clShowValue = clShowValue;
    this.clTop = clTop;
    this.ivChartBig = ivChartBig;
    this.ivLast = ivLast;
    this.ivMenu = ivMenu;
    this.ivRight = ivRight;
    this.layoutSetWeight = layoutSetWeight;
    this.llBarChart = llBarChart;
    this.llTopChart = llTopChart;
    this.mBloodOxygenNormalNewChart = mBloodOxygenNormalNewChart;
    this.mCircleProgressBar = mCircleProgressBar;
    this.mHeartView = mHeartView;
    this.mHrvDayView = mHrvDayView;
    this.mNormalBarChart = mNormalBarChart;
    this.mNormalBarView = mNormalBarView;
    this.mNormalDotView = mNormalDotView;
    this.mProgressPieView = mProgressPieView;
    this.mSleepBarDaysporadicChart = mSleepBarDaysporadicChart;
    this.mSleepBarNormalChart = mSleepBarNormalChart;
    this.rlChart = rlChart;
    this.tvDay = tvDay;
    this.tvNoData = tvNoData;
    this.tvSecondDay = tvSecondDay;
    this.tvShowUnitLeft = tvShowUnitLeft;
    this.tvShowUnitRight = tvShowUnitRight;
    this.tvShowValue = tvShowValue;
    this.tvTimeHourMin = tvTimeHourMin;
    this.tvWeek = tvWeek;
    this.tvWeight = tvWeight;
    this.tvWeightEdit = tvWeightEdit;
    this.tvWeightNewest = tvWeightNewest;
    this.tvWeightUnit = tvWeightUnit;
    this.viewTime = viewTime;
    this.viewTopBlank = viewTopBlank;
  }

  /**
   * Returns the ConstraintLayout at the top of the inflated tree, the view a caller adds to the
   * screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the root's layout attributes have no container to
   * resolve against until the caller adds it somewhere.
   */
  @NonNull
  public static HealthFragmentHomeSecondPartTopChartBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthFragmentHomeSecondPartTopChartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, since with true LayoutInflater returns
    // parent instead of the new root and bind needs the root; parent still supplies layout params.
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.health_fragment_home_second_part_top_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains every id looked up below. Lookups run in
   * declaration order, and a wrong root type throws ClassCastException at the llTopChart cast,
   * after the first ten lookups.
   */
  @NonNull
  public static HealthFragmentHomeSecondPartTopChartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // id is set before each lookup so that, on break, it still holds the id that was not found;
    // the break jumps past the return to the throw at the end.
    missingId: {
      id = R.id.clCenterInfo;
      ConstraintLayout clCenterInfo = ViewBindings.findChildViewById(rootView, id);
      if (clCenterInfo == null) {
        break missingId;
      }

      id = R.id.clChangeDate;
      ConstraintLayout clChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (clChangeDate == null) {
        break missingId;
      }

      id = R.id.clShowValue;
      ConstraintLayout clShowValue = ViewBindings.findChildViewById(rootView, id);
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

      // The R.id constants must match the android:id values in the layout exactly, and they use
      // mixed styles: this one is iv_last, while the field is ivLast.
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

      id = R.id.layout_set_weight;
      ConstraintLayout layoutSetWeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetWeight == null) {
        break missingId;
      }

      id = R.id.llBarChart;
      RelativeLayout llBarChart = ViewBindings.findChildViewById(rootView, id);
      if (llBarChart == null) {
        break missingId;
      }

      // The root is cast here instead of looked up, because findChildViewById searches below
      // rootView and would not return the root itself.
      ConstraintLayout llTopChart = (ConstraintLayout) rootView;

      // Each custom chart view must be declared in the layout under its id with this exact class
      // or a subclass; a different class at that id fails at assignment, not with the missing-view
      // error.
      id = R.id.mBloodOxygenNormalNewChart;
      BloodOxygenNormaChart mBloodOxygenNormalNewChart = ViewBindings.findChildViewById(rootView, id);
      if (mBloodOxygenNormalNewChart == null) {
        break missingId;
      }

      id = R.id.mCircleProgressBar;
      CircleProgressBar mCircleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mCircleProgressBar == null) {
        break missingId;
      }

      id = R.id.mHeartView;
      HeartDayView mHeartView = ViewBindings.findChildViewById(rootView, id);
      if (mHeartView == null) {
        break missingId;
      }

      id = R.id.mHrvDayView;
      HrvDayView mHrvDayView = ViewBindings.findChildViewById(rootView, id);
      if (mHrvDayView == null) {
        break missingId;
      }

      id = R.id.mNormalBarChart;
      NormalBarChart mNormalBarChart = ViewBindings.findChildViewById(rootView, id);
      if (mNormalBarChart == null) {
        break missingId;
      }

      id = R.id.mNormalBarView;
      NormalBarView mNormalBarView = ViewBindings.findChildViewById(rootView, id);
      if (mNormalBarView == null) {
        break missingId;
      }

      id = R.id.mNormalDotView;
      NormalDotView mNormalDotView = ViewBindings.findChildViewById(rootView, id);
      if (mNormalDotView == null) {
        break missingId;
      }

      id = R.id.mProgressPieView;
      ProgressPieView mProgressPieView = ViewBindings.findChildViewById(rootView, id);
      if (mProgressPieView == null) {
        break missingId;
      }

      id = R.id.mSleepBarDaysporadicChart;
      SleepBarDaySporadicChart mSleepBarDaysporadicChart = ViewBindings.findChildViewById(rootView, id);
      if (mSleepBarDaysporadicChart == null) {
        break missingId;
      }

      id = R.id.mSleepBarNormalChart;
      SleepBarNormalChart mSleepBarNormalChart = ViewBindings.findChildViewById(rootView, id);
      if (mSleepBarNormalChart == null) {
        break missingId;
      }

      id = R.id.rlChart;
      RelativeLayout rlChart = ViewBindings.findChildViewById(rootView, id);
      if (rlChart == null) {
        break missingId;
      }

      // Order decides which id is reported: if both tvDay and tvWeek are absent, the exception
      // names tvDay, because it is checked first and the break stops further lookups.
      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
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

      id = R.id.tvShowUnitRight;
      TextView tvShowUnitRight = ViewBindings.findChildViewById(rootView, id);
      if (tvShowUnitRight == null) {
        break missingId;
      }

      id = R.id.tvShowValue;
      TextView tvShowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShowValue == null) {
        break missingId;
      }

      id = R.id.tvTimeHourMin;
      TextView tvTimeHourMin = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHourMin == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_edit;
      TextView tvWeightEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightEdit == null) {
        break missingId;
      }

      id = R.id.tvWeightNewest;
      TextView tvWeightNewest = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightNewest == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      id = R.id.viewTime;
      View viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      id = R.id.viewTopBlank;
      TextView viewTopBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBlank == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; rootView is cast again for the constructor, which
      // succeeds because the same cast already passed for llTopChart.
      return new HealthFragmentHomeSecondPartTopChartBinding((ConstraintLayout) rootView, clCenterInfo,
          clChangeDate, clShowValue, clTop, ivChartBig, ivLast, ivMenu, ivRight, layoutSetWeight,
          llBarChart, llTopChart, mBloodOxygenNormalNewChart, mCircleProgressBar, mHeartView,
          mHrvDayView, mNormalBarChart, mNormalBarView, mNormalDotView, mProgressPieView,
          mSleepBarDaysporadicChart, mSleepBarNormalChart, rlChart, tvDay, tvNoData, tvSecondDay,
          tvShowUnitLeft, tvShowUnitRight, tvShowValue, tvTimeHourMin, tvWeek, tvWeight,
          tvWeightEdit, tvWeightNewest, tvWeightUnit, viewTime, viewTopBlank);
    }
    // Looks up the full resource name of the failing id for the message; a missing tv_weight_unit
    // gives text ending in the form package:id/tv_weight_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
