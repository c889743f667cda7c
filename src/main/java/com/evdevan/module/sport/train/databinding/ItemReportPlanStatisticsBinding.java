/*
 * Binds the item_report_plan_statistics layout, a ConstraintLayout root holding a title, a
 * report_cycle text and two included sub-layouts, clock_in and statistics, each wrapped in its own
 * binding through that class's bind. Lookups run in a fixed order, and the first absent id ends
 * bind with a NullPointerException naming it.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class ItemReportPlanStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a View; the included view itself is reached through
   * clockIn.getRoot().
   */
  @NonNull
  public final ItemReportClockInBinding clockIn;

  /**
   * Not found by id: bind assigns the root itself here, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout flStatistics;

  @NonNull
  public final TextView reportCycle;

  @NonNull
  public final ItemReportStatisticsBinding statistics;

  @NonNull
  public final FontTextView title;

  private ItemReportPlanStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemReportClockInBinding clockIn, @NonNull ConstraintLayout flStatistics,
      @NonNull TextView reportCycle, @NonNull ItemReportStatisticsBinding statistics,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.clockIn = clockIn;
    this.flStatistics = flStatistics;
    this.reportCycle = reportCycle;
    this.statistics = statistics;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportPlanStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportPlanStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_plan_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportPlanStatisticsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clock_in;
      View clockIn = ViewBindings.findChildViewById(rootView, id);
      if (clockIn == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before report_cycle and the rest
      // are checked, so anything it throws surfaces ahead of those checks.
      ItemReportClockInBinding binding_clockIn = ItemReportClockInBinding.bind(clockIn);

      // The cast throws ClassCastException for any other root type, before the remaining lookups
      // run.
      ConstraintLayout flStatistics = (ConstraintLayout) rootView;

      id = R.id.report_cycle;
      TextView reportCycle = ViewBindings.findChildViewById(rootView, id);
      if (reportCycle == null) {
        break missingId;
      }

      id = R.id.statistics;
      View statistics = ViewBindings.findChildViewById(rootView, id);
      if (statistics == null) {
        break missingId;
      }
      ItemReportStatisticsBinding binding_statistics = ItemReportStatisticsBinding.bind(statistics);

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemReportPlanStatisticsBinding((ConstraintLayout) rootView, binding_clockIn,
          flStatistics, reportCycle, binding_statistics, title);
    }
    // id still holds the last id tried, so the message names the first absent view in the order
    // clock_in, report_cycle, statistics, title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
