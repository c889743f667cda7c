/*
 * Binds the views of the day-recovery item layout to typed fields so callers can reach them
 * without their own findViewById calls. Either inflate overload inflates the layout and hands its
 * root to bind; bind is also usable alone on a view inflated elsewhere. bind looks up every
 * field's view under the root in a fixed order and passes them all to the private constructor,
 * which only stores them. If any one lookup finds nothing, no binding is built and an exception
 * naming that view's resource is thrown. Each field then holds the same view object that sits in
 * the hierarchy.
 */
package com.evdevan.module.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.health.R;
import com.evdevan.module.health.widget.day.SleepEfficiencyGaugeView;
import com.evdevan.module.health.widget.day.SleepRecoveryHrvTrendView;

/**
 * ViewBinding 类：对应布局文件 `health_item_day_recovery.xml`。
 */
public final class HealthItemDayRecoveryBinding implements ViewBinding {
  /**
   * Outermost view of the item, cast to LinearLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of four legend marker views (alert, normal, optimal, overload), each paired below with a
   * label and a range TextView. They are typed as plain View, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View dotSleepV3RecoveryLegendAlert;

  @NonNull
  public final View dotSleepV3RecoveryLegendNormal;

  @NonNull
  public final View dotSleepV3RecoveryLegendOptimal;

  @NonNull
  public final View dotSleepV3RecoveryLegendOverload;

  /**
   * Typed as Guideline, so code can move it with that class's own setters instead of casting a
   * plain View.
   */
  @NonNull
  public final Guideline guidelineSleepV3RecoveryHrvLegendDivider;

  @NonNull
  public final ImageView ivSleepV3RecoveryInfo;

  /**
   * Despite its prefix this field is a ConstraintLayout, and bind reads it with that type, so it
   * cannot be used as a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout llSleepV3RecoveryHrvLegend;

  @NonNull
  public final LinearLayout llSleepV3RecoveryWindowTimes;

  /**
   * The type is inferred from this field when bind calls findChildViewById. If the layout puts a
   * view of another class under this id, bind fails with a ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final SleepEfficiencyGaugeView sleepRecoveryGauge;

  @NonNull
  public final SleepRecoveryHrvTrendView sleepRecoveryHrvChart;

  @NonNull
  public final TextView tvSleepV3RecoveryFallAsleepLabel;

  @NonNull
  public final TextView tvSleepV3RecoveryFallAsleepTime;

  @NonNull
  public final TextView tvSleepV3RecoveryHrvNum;

  @NonNull
  public final TextView tvSleepV3RecoveryHrvUnit;

  @NonNull
  public final TextView tvSleepV3RecoveryLegendAlertLabel;

  @NonNull
  public final TextView tvSleepV3RecoveryLegendAlertRange;

  @NonNull
  public final TextView tvSleepV3RecoveryLegendNormalLabel;

  @NonNull
  public final TextView tvSleepV3RecoveryLegendNormalRange;

  @NonNull
  public final TextView tvSleepV3RecoveryLegendOptimalLabel;

  @NonNull
  public final TextView tvSleepV3RecoveryLegendOptimalRange;

  @NonNull
  public final TextView tvSleepV3RecoveryLegendOverloadLabel;

  @NonNull
  public final TextView tvSleepV3RecoveryLegendOverloadRange;

  @NonNull
  public final TextView tvSleepV3RecoveryRhrNum;

  @NonNull
  public final TextView tvSleepV3RecoveryRhrUnit;

  @NonNull
  public final TextView tvSleepV3RecoverySubtitle;

  @NonNull
  public final TextView tvSleepV3RecoveryTitle;

  @NonNull
  public final TextView tvSleepV3RecoveryWakeLabel;

  @NonNull
  public final TextView tvSleepV3RecoveryWakeTime;

  @NonNull
  public final View viewSleepV3RecoveryHrvLegendDivider;

  /**
   * Only bind calls this, after every argument has been checked non-null. The argument order must
   * match the call in bind exactly, since many parameters share the TextView type and a swap would
   * still compile.
   */
  private HealthItemDayRecoveryBinding(@NonNull LinearLayout rootView,
      @NonNull View dotSleepV3RecoveryLegendAlert, @NonNull View dotSleepV3RecoveryLegendNormal,
      @NonNull View dotSleepV3RecoveryLegendOptimal, @NonNull View dotSleepV3RecoveryLegendOverload,
      @NonNull Guideline guidelineSleepV3RecoveryHrvLegendDivider,
      @NonNull ImageView ivSleepV3RecoveryInfo,
      @NonNull ConstraintLayout llSleepV3RecoveryHrvLegend,
      @NonNull LinearLayout llSleepV3RecoveryWindowTimes,
      @NonNull SleepEfficiencyGaugeView sleepRecoveryGauge,
      @NonNull SleepRecoveryHrvTrendView sleepRecoveryHrvChart,
      @NonNull TextView tvSleepV3RecoveryFallAsleepLabel,
      @NonNull TextView tvSleepV3RecoveryFallAsleepTime,
      @NonNull TextView tvSleepV3RecoveryHrvNum, @NonNull TextView tvSleepV3RecoveryHrvUnit,
      @NonNull TextView tvSleepV3RecoveryLegendAlertLabel,
      @NonNull TextView tvSleepV3RecoveryLegendAlertRange,
      @NonNull TextView tvSleepV3RecoveryLegendNormalLabel,
      @NonNull TextView tvSleepV3RecoveryLegendNormalRange,
      @NonNull TextView tvSleepV3RecoveryLegendOptimalLabel,
      @NonNull TextView tvSleepV3RecoveryLegendOptimalRange,
      @NonNull TextView tvSleepV3RecoveryLegendOverloadLabel,
      @NonNull TextView tvSleepV3RecoveryLegendOverloadRange,
      @NonNull TextView tvSleepV3RecoveryRhrNum, @NonNull TextView tvSleepV3RecoveryRhrUnit,
      @NonNull TextView tvSleepV3RecoverySubtitle, @NonNull TextView tvSleepV3RecoveryTitle,
      @NonNull TextView tvSleepV3RecoveryWakeLabel, @NonNull TextView tvSleepV3RecoveryWakeTime,
      @NonNull View viewSleepV3RecoveryHrvLegendDivider) {
    this.rootView = rootView;
    this.dotSleepV3RecoveryLegendAlert = dotSleepV3RecoveryLegendAlert;
    this.dotSleepV3RecoveryLegendNormal = dotSleepV3RecoveryLegendNormal;
    this.dotSleepV3RecoveryLegendOptimal = dotSleepV3RecoveryLegendOptimal;
    this.dotSleepV3RecoveryLegendOverload = dotSleepV3RecoveryLegendOverload;
    this.guidelineSleepV3RecoveryHrvLegendDivider = guidelineSleepV3RecoveryHrvLegendDivider;
    this.ivSleepV3RecoveryInfo = ivSleepV3RecoveryInfo;
    this.llSleepV3RecoveryHrvLegend = llSleepV3RecoveryHrvLegend;
    this.llSleepV3RecoveryWindowTimes = llSleepV3RecoveryWindowTimes;
    this.sleepRecoveryGauge = sleepRecoveryGauge;
    this.sleepRecoveryHrvChart = sleepRecoveryHrvChart;
    this.tvSleepV3RecoveryFallAsleepLabel = tvSleepV3RecoveryFallAsleepLabel;
    this.tvSleepV3RecoveryFallAsleepTime = tvSleepV3RecoveryFallAsleepTime;
    this.tvSleepV3RecoveryHrvNum = tvSleepV3RecoveryHrvNum;
    this.tvSleepV3RecoveryHrvUnit = tvSleepV3RecoveryHrvUnit;
    this.tvSleepV3RecoveryLegendAlertLabel = tvSleepV3RecoveryLegendAlertLabel;
    this.tvSleepV3RecoveryLegendAlertRange = tvSleepV3RecoveryLegendAlertRange;
    this.tvSleepV3RecoveryLegendNormalLabel = tvSleepV3RecoveryLegendNormalLabel;
    this.tvSleepV3RecoveryLegendNormalRange = tvSleepV3RecoveryLegendNormalRange;
    this.tvSleepV3RecoveryLegendOptimalLabel = tvSleepV3RecoveryLegendOptimalLabel;
    this.tvSleepV3RecoveryLegendOptimalRange = tvSleepV3RecoveryLegendOptimalRange;
    this.tvSleepV3RecoveryLegendOverloadLabel = tvSleepV3RecoveryLegendOverloadLabel;
    this.tvSleepV3RecoveryLegendOverloadRange = tvSleepV3RecoveryLegendOverloadRange;
    this.tvSleepV3RecoveryRhrNum = tvSleepV3RecoveryRhrNum;
    this.tvSleepV3RecoveryRhrUnit = tvSleepV3RecoveryRhrUnit;
    this.tvSleepV3RecoverySubtitle = tvSleepV3RecoverySubtitle;
    this.tvSleepV3RecoveryTitle = tvSleepV3RecoveryTitle;
    this.tvSleepV3RecoveryWakeLabel = tvSleepV3RecoveryWakeLabel;
    this.tvSleepV3RecoveryWakeTime = tvSleepV3RecoveryWakeTime;
    this.viewSleepV3RecoveryHrvLegendDivider = viewSleepV3RecoveryHrvLegendDivider;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the root's real type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so layout attributes on
   * the XML root are not applied until the view is added somewhere.
   */
  @NonNull
  public static HealthItemDayRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly.
   * When it is false, parent may be null and serves only to build the root's LayoutParams.
   */
  @NonNull
  public static HealthItemDayRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the inflated root rather than the parent; bind
    // must search from that root, not from the parent's other children.
    View root = inflater.inflate(R.layout.health_item_day_recovery, parent, false);
    // Attaching happens before bind, so the views bind finds are already in the parent's hierarchy
    // when the binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all 29 child views of rootView and returns a binding holding them, or throws if any
   * is absent. rootView must be a LinearLayout, because it is cast to one only after every lookup
   * succeeds.
   */
  @NonNull
  public static HealthItemDayRecoveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block and skips the return, so control reaches the throw below with id
    // still holding the lookup that failed.
    missingId: {
      // Lookups run in field order and stop at the first miss, so only one missing view is ever
      // reported. For example, if both ivSleepV3RecoveryInfo and tvSleepV3RecoveryTitle are
      // absent, only the first is named.
      id = R.id.dotSleepV3RecoveryLegendAlert;
      View dotSleepV3RecoveryLegendAlert = ViewBindings.findChildViewById(rootView, id);
      if (dotSleepV3RecoveryLegendAlert == null) {
        break missingId;
      }

      id = R.id.dotSleepV3RecoveryLegendNormal;
      View dotSleepV3RecoveryLegendNormal = ViewBindings.findChildViewById(rootView, id);
      if (dotSleepV3RecoveryLegendNormal == null) {
        break missingId;
      }

      id = R.id.dotSleepV3RecoveryLegendOptimal;
      View dotSleepV3RecoveryLegendOptimal = ViewBindings.findChildViewById(rootView, id);
      if (dotSleepV3RecoveryLegendOptimal == null) {
        break missingId;
      }

      id = R.id.dotSleepV3RecoveryLegendOverload;
      View dotSleepV3RecoveryLegendOverload = ViewBindings.findChildViewById(rootView, id);
      if (dotSleepV3RecoveryLegendOverload == null) {
        break missingId;
      }

      id = R.id.guidelineSleepV3RecoveryHrvLegendDivider;
      // The generic result is cast to Guideline at this assignment, which is where a wrong view
      // class in the layout would fail.
      Guideline guidelineSleepV3RecoveryHrvLegendDivider = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSleepV3RecoveryHrvLegendDivider == null) {
        break missingId;
      }

      id = R.id.ivSleepV3RecoveryInfo;
      ImageView ivSleepV3RecoveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepV3RecoveryInfo == null) {
        break missingId;
      }

      id = R.id.llSleepV3RecoveryHrvLegend;
      ConstraintLayout llSleepV3RecoveryHrvLegend = ViewBindings.findChildViewById(rootView, id);
      if (llSleepV3RecoveryHrvLegend == null) {
        break missingId;
      }

      id = R.id.llSleepV3RecoveryWindowTimes;
      LinearLayout llSleepV3RecoveryWindowTimes = ViewBindings.findChildViewById(rootView, id);
      if (llSleepV3RecoveryWindowTimes == null) {
        break missingId;
      }

      id = R.id.sleepRecoveryGauge;
      SleepEfficiencyGaugeView sleepRecoveryGauge = ViewBindings.findChildViewById(rootView, id);
      if (sleepRecoveryGauge == null) {
        break missingId;
      }

      id = R.id.sleepRecoveryHrvChart;
      SleepRecoveryHrvTrendView sleepRecoveryHrvChart = ViewBindings.findChildViewById(rootView, id);
      if (sleepRecoveryHrvChart == null) {
        break missingId;
      }

      id = R.id.tvSleepV3RecoveryFallAsleepLabel;
      TextView tvSleepV3RecoveryFallAsleepLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3RecoveryFallAsleepLabel == null) {
        break missingId;
      }

      id = R.id.tvSleepV3RecoveryFallAsleepTime;
      TextView tvSleepV3RecoveryFallAsleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3RecoveryFallAsleepTime == null) {
        break missingId;
      }

      id = R.id.tvSleepV3RecoveryHrvNum;
      TextView tvSleepV3RecoveryHrvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3RecoveryHrvNum == null) {
        break missingId;
      }

      id = R.id.tvSleepV3RecoveryHrvUnit;
      TextView tvSleepV3RecoveryHrvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3RecoveryHrvUnit == null) {
        break missingId;
      }

      id = R.id.tvSleepV3RecoveryLegendAlertLabel;
      TextView tvSleepV3RecoveryLegendAlertLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3RecoveryLegendAlertLabel == null) {
        break missingId;
      }

      id = R.id.tvSleepV3RecoveryLegendAlertRange;
      TextView tvSleepV3RecoveryLegendAlertRange = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3RecoveryLegendAlertRange == null) {
        break missingId;
      }

      id = R.id.tvSleepV3RecoveryLegendNormalLabel;
      TextView tvSleepV3RecoveryLegendNormalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3RecoveryLegendNormalLabel == null) {
        break missingId;
      }

      id = R.id.tvSleepV3RecoveryLegendNormalRange;
      TextView tvSleepV3RecoveryLegendNormalRange = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3RecoveryLegendNormalRange == null) {
        break missingId;
      }

      id = R.id.tvSleepV3RecoveryLegendOptimalLabel;
      TextView tvSleepV3RecoveryLegendOptimalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3RecoveryLegendOptimalLabel == null) {
        break missingId;
      }

      id = R.id.tvSleepV3RecoveryLegendOptimalRange;
      TextView tvSleepV3RecoveryLegendOptimalRange = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3RecoveryLegendOptimalRange == null) {
        break missingId;
      }

      id = R.id.tvSleepV3RecoveryLegendOverloadLabel;
      TextView tvSleepV3RecoveryLegendOverloadLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3RecoveryLegendOverloadLabel == null) {
        break missingId;
      }

      id = R.id.tvSleepV3RecoveryLegendOverloadRange;
      TextView tvSleepV3RecoveryLegendOverloadRange = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3RecoveryLegendOverloadRange == null) {
        break missingId;
      }

      id = R.id.tvSleepV3RecoveryRhrNum;
      TextView tvSleepV3RecoveryRhrNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3RecoveryRhrNum == null) {
        break missingId;
      }

      id = R.id.tvSleepV3RecoveryRhrUnit;
      TextView tvSleepV3RecoveryRhrUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3RecoveryRhrUnit == null) {
        break missingId;
      }

      id = R.id.tvSleepV3RecoverySubtitle;
      TextView tvSleepV3RecoverySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3RecoverySubtitle == null) {
        break missingId;
      }

      id = R.id.tvSleepV3RecoveryTitle;
      TextView tvSleepV3RecoveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3RecoveryTitle == null) {
        break missingId;
      }

      id = R.id.tvSleepV3RecoveryWakeLabel;
      TextView tvSleepV3RecoveryWakeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3RecoveryWakeLabel == null) {
        break missingId;
      }

      id = R.id.tvSleepV3RecoveryWakeTime;
      TextView tvSleepV3RecoveryWakeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3RecoveryWakeTime == null) {
        break missingId;
      }

      id = R.id.viewSleepV3RecoveryHrvLegendDivider;
      View viewSleepV3RecoveryHrvLegendDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewSleepV3RecoveryHrvLegendDivider == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null. The cast to LinearLayout throws
      // ClassCastException if the root is another ViewGroup type.
      return new HealthItemDayRecoveryBinding((LinearLayout) rootView, dotSleepV3RecoveryLegendAlert,
          dotSleepV3RecoveryLegendNormal, dotSleepV3RecoveryLegendOptimal,
          dotSleepV3RecoveryLegendOverload, guidelineSleepV3RecoveryHrvLegendDivider,
          ivSleepV3RecoveryInfo, llSleepV3RecoveryHrvLegend, llSleepV3RecoveryWindowTimes,
          sleepRecoveryGauge, sleepRecoveryHrvChart, tvSleepV3RecoveryFallAsleepLabel,
          tvSleepV3RecoveryFallAsleepTime, tvSleepV3RecoveryHrvNum, tvSleepV3RecoveryHrvUnit,
          tvSleepV3RecoveryLegendAlertLabel, tvSleepV3RecoveryLegendAlertRange,
          tvSleepV3RecoveryLegendNormalLabel, tvSleepV3RecoveryLegendNormalRange,
          tvSleepV3RecoveryLegendOptimalLabel, tvSleepV3RecoveryLegendOptimalRange,
          tvSleepV3RecoveryLegendOverloadLabel, tvSleepV3RecoveryLegendOverloadRange,
          tvSleepV3RecoveryRhrNum, tvSleepV3RecoveryRhrUnit, tvSleepV3RecoverySubtitle,
          tvSleepV3RecoveryTitle, tvSleepV3RecoveryWakeLabel, tvSleepV3RecoveryWakeTime,
          viewSleepV3RecoveryHrvLegendDivider);
    }
    // getResourceName yields the full package:type/entry form, such as
    // com.evdevan.module.health:id/tvSleepV3RecoveryTitle, which makes the message point at the
    // exact id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the @NonNull return of bind and both inflate overloads
    // always holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
