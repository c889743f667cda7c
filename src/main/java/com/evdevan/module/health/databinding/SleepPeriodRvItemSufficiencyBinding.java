/*
 * Maps the views of the sleep_period_rv_item_sufficiency layout onto final typed fields, one for
 * each required child plus the LinearLayout root. Callers create an instance through one of the
 * inflate overloads, or by passing an already-inflated root to bind. Both paths end in bind, which
 * resolves twelve child IDs in declaration order and raises an exception naming the first one that
 * cannot be found. After construction the object holds view references only and keeps no other
 * state.
 */
package com.evdevan.module.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.health.R;
import com.evdevan.module.health.widget.SleepV3PeriodWeekSufficiencyTrendLineView;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class SleepPeriodRvItemSufficiencyBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to this type, so the layout's top element
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved with the custom view type as the target. The layout must declare this class or a
   * subclass of it under the matching ID, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final SleepV3PeriodWeekSufficiencyTrendLineView chartPeriodWeekSufficiencyTrend;

  /**
   * A LinearLayout nested under the root. It is a separate object from rootView.
   */
  @NonNull
  public final LinearLayout llSleepV3PeriodWeekSufficiency;

  @NonNull
  public final TextView tvPeriodWeekDailyDebtLabel;

  @NonNull
  public final TextView tvPeriodWeekDailyDebtValue;

  @NonNull
  public final TextView tvPeriodWeekLegendAvgHealthMin;

  @NonNull
  public final TextView tvPeriodWeekLegendAvgSleepDebt;

  @NonNull
  public final TextView tvPeriodWeekLegendAvgSleepNeed;

  @NonNull
  public final TextView tvPeriodWeekLegendAvgSleepTime;

  /**
   * This is the only child in this binding typed as FontTextView; every other label and value
   * field is a plain TextView.
   */
  @NonNull
  public final FontTextView tvPeriodWeekSufficiencyScore;

  @NonNull
  public final TextView tvPeriodWeekSufficiencyTitle;

  @NonNull
  public final TextView tvPeriodWeekTotalDebtLabel;

  @NonNull
  public final TextView tvPeriodWeekTotalDebtValue;

  /**
   * Callers cannot build this directly. Only bind, after every lookup has returned non-null,
   * supplies the arguments.
   */
  private SleepPeriodRvItemSufficiencyBinding(@NonNull LinearLayout rootView,
      @NonNull SleepV3PeriodWeekSufficiencyTrendLineView chartPeriodWeekSufficiencyTrend,
      @NonNull LinearLayout llSleepV3PeriodWeekSufficiency,
      @NonNull TextView tvPeriodWeekDailyDebtLabel, @NonNull TextView tvPeriodWeekDailyDebtValue,
      @NonNull TextView tvPeriodWeekLegendAvgHealthMin,
      @NonNull TextView tvPeriodWeekLegendAvgSleepDebt,
      @NonNull TextView tvPeriodWeekLegendAvgSleepNeed,
      @NonNull TextView tvPeriodWeekLegendAvgSleepTime,
      @NonNull FontTextView tvPeriodWeekSufficiencyScore,
      @NonNull TextView tvPeriodWeekSufficiencyTitle, @NonNull TextView tvPeriodWeekTotalDebtLabel,
      @NonNull TextView tvPeriodWeekTotalDebtValue) {
    this.rootView = rootView;
    this.chartPeriodWeekSufficiencyTrend = chartPeriodWeekSufficiencyTrend;
    this.llSleepV3PeriodWeekSufficiency = llSleepV3PeriodWeekSufficiency;
    this.tvPeriodWeekDailyDebtLabel = tvPeriodWeekDailyDebtLabel;
    this.tvPeriodWeekDailyDebtValue = tvPeriodWeekDailyDebtValue;
    this.tvPeriodWeekLegendAvgHealthMin = tvPeriodWeekLegendAvgHealthMin;
    this.tvPeriodWeekLegendAvgSleepDebt = tvPeriodWeekLegendAvgSleepDebt;
    this.tvPeriodWeekLegendAvgSleepNeed = tvPeriodWeekLegendAvgSleepNeed;
    this.tvPeriodWeekLegendAvgSleepTime = tvPeriodWeekLegendAvgSleepTime;
    this.tvPeriodWeekSufficiencyScore = tvPeriodWeekSufficiencyScore;
    this.tvPeriodWeekSufficiencyTitle = tvPeriodWeekSufficiencyTitle;
    this.tvPeriodWeekTotalDebtLabel = tvPeriodWeekTotalDebtLabel;
    this.tvPeriodWeekTotalDebtValue = tvPeriodWeekTotalDebtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepPeriodRvItemSufficiencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached instance. The root is not added anywhere, and the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepPeriodRvItemSufficiencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root itself. Adding it
    // to the parent happens separately, and that step needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sleep_period_rv_item_sufficiency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepPeriodRvItemSufficiencyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block jumps straight to the error path. Because id is assigned before
    // each lookup, it names exactly the child that was missing.
    missingId: {
      id = R.id.chartPeriodWeekSufficiencyTrend;
      SleepV3PeriodWeekSufficiencyTrendLineView chartPeriodWeekSufficiencyTrend = ViewBindings.findChildViewById(rootView, id);
      if (chartPeriodWeekSufficiencyTrend == null) {
        break missingId;
      }

      id = R.id.llSleepV3PeriodWeekSufficiency;
      LinearLayout llSleepV3PeriodWeekSufficiency = ViewBindings.findChildViewById(rootView, id);
      if (llSleepV3PeriodWeekSufficiency == null) {
        break missingId;
      }

      id = R.id.tvPeriodWeekDailyDebtLabel;
      TextView tvPeriodWeekDailyDebtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodWeekDailyDebtLabel == null) {
        break missingId;
      }

      id = R.id.tvPeriodWeekDailyDebtValue;
      TextView tvPeriodWeekDailyDebtValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodWeekDailyDebtValue == null) {
        break missingId;
      }

      id = R.id.tvPeriodWeekLegendAvgHealthMin;
      TextView tvPeriodWeekLegendAvgHealthMin = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodWeekLegendAvgHealthMin == null) {
        break missingId;
      }

      id = R.id.tvPeriodWeekLegendAvgSleepDebt;
      TextView tvPeriodWeekLegendAvgSleepDebt = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodWeekLegendAvgSleepDebt == null) {
        break missingId;
      }

      id = R.id.tvPeriodWeekLegendAvgSleepNeed;
      TextView tvPeriodWeekLegendAvgSleepNeed = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodWeekLegendAvgSleepNeed == null) {
        break missingId;
      }

      id = R.id.tvPeriodWeekLegendAvgSleepTime;
      TextView tvPeriodWeekLegendAvgSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodWeekLegendAvgSleepTime == null) {
        break missingId;
      }

      id = R.id.tvPeriodWeekSufficiencyScore;
      FontTextView tvPeriodWeekSufficiencyScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodWeekSufficiencyScore == null) {
        break missingId;
      }

      id = R.id.tvPeriodWeekSufficiencyTitle;
      TextView tvPeriodWeekSufficiencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodWeekSufficiencyTitle == null) {
        break missingId;
      }

      id = R.id.tvPeriodWeekTotalDebtLabel;
      TextView tvPeriodWeekTotalDebtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodWeekTotalDebtLabel == null) {
        break missingId;
      }

      id = R.id.tvPeriodWeekTotalDebtValue;
      TextView tvPeriodWeekTotalDebtValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodWeekTotalDebtValue == null) {
        break missingId;
      }

      // Reached only when all twelve children have been found. The root cast here is the last
      // point that can fail.
      return new SleepPeriodRvItemSufficiencyBinding((LinearLayout) rootView,
          chartPeriodWeekSufficiencyTrend, llSleepV3PeriodWeekSufficiency,
          tvPeriodWeekDailyDebtLabel, tvPeriodWeekDailyDebtValue, tvPeriodWeekLegendAvgHealthMin,
          tvPeriodWeekLegendAvgSleepDebt, tvPeriodWeekLegendAvgSleepNeed,
          tvPeriodWeekLegendAvgSleepTime, tvPeriodWeekSufficiencyScore, tvPeriodWeekSufficiencyTitle,
          tvPeriodWeekTotalDebtLabel, tvPeriodWeekTotalDebtValue);
    }
    // Converts the numeric ID into its package:type/name form. For example, a missing
    // tvPeriodWeekTotalDebtValue yields a message ending in its id resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
