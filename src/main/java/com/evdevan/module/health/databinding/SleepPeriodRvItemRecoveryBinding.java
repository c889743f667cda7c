/*
 * Binds the sleep_period_rv_item_recovery layout to its inner container, title and recovery trend
 * chart. inflate inflates the layout unattached, optionally adds it to the parent, and then calls
 * bind. bind looks up the three views by id in order and throws at the first missing one, so a
 * binding always holds all three.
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
import com.evdevan.module.health.widget.SleepV3PeriodRecoveryTrendLineView;

public final class SleepPeriodRvItemRecoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSleepV3PeriodWeekRecovery;

  @NonNull
  public final TextView tvPeriodWeekRecoveryTitle;

  @NonNull
  public final SleepV3PeriodRecoveryTrendLineView chartPeriodWeekRecoveryTrend;

  /**
   * The constructor is only reachable from bind, after every lookup has returned a view.
   */
  private SleepPeriodRvItemRecoveryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSleepV3PeriodWeekRecovery, @NonNull TextView tvPeriodWeekRecoveryTitle, @NonNull SleepV3PeriodRecoveryTrendLineView chartPeriodWeekRecoveryTrend) {
    this.rootView = rootView;
    this.llSleepV3PeriodWeekRecovery = llSleepV3PeriodWeekRecovery;
    this.tvPeriodWeekRecoveryTitle = tvPeriodWeekRecoveryTitle;
    this.chartPeriodWeekRecoveryTrend = chartPeriodWeekRecoveryTrend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepPeriodRvItemRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepPeriodRvItemRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so root is always the layout's top view; a
    // true flag then needs a non-null parent.
    View root = inflater.inflate(R.layout.sleep_period_rv_item_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepPeriodRvItemRecoveryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming the failing view, which the code after this
    // block reports.
    missingId: {
      id = R.id.llSleepV3PeriodWeekRecovery;
      LinearLayout llSleepV3PeriodWeekRecovery = ViewBindings.findChildViewById(rootView, id);
      if (llSleepV3PeriodWeekRecovery == null) {
        break missingId;
      }

      id = R.id.tvPeriodWeekRecoveryTitle;
      TextView tvPeriodWeekRecoveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodWeekRecoveryTitle == null) {
        break missingId;
      }

      id = R.id.chartPeriodWeekRecoveryTrend;
      SleepV3PeriodRecoveryTrendLineView chartPeriodWeekRecoveryTrend = ViewBindings.findChildViewById(rootView, id);
      if (chartPeriodWeekRecoveryTrend == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new SleepPeriodRvItemRecoveryBinding((LinearLayout) rootView, llSleepV3PeriodWeekRecovery, tvPeriodWeekRecoveryTitle, chartPeriodWeekRecoveryTrend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
