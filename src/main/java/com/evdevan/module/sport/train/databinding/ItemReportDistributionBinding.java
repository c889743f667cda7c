/*
 * Binds the item_report_distribution layout, a LinearLayout root holding a
 * ReportDistributionChartView and a LinearLayout named legendContainer. The inflate overloads
 * inflate the layout and pass it to bind. bind resolves both ids and throws for the first one
 * missing, so a returned binding always has both views.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.chart.widget.report.ReportDistributionChartView;
import com.evdevan.module.sport.train.R;

public final class ItemReportDistributionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDistributionChartView distribution;

  @NonNull
  public final LinearLayout legendContainer;

  /**
   * Private; bind calls it only after both views are found.
   */
  private ItemReportDistributionBinding(@NonNull LinearLayout rootView,
      @NonNull ReportDistributionChartView distribution, @NonNull LinearLayout legendContainer) {
    this.rootView = rootView;
    this.distribution = distribution;
    this.legendContainer = legendContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout parameters. Attachment happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_report_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportDistributionBinding bind(@NonNull View rootView) {
    int id;
    // distribution is checked first. If it is absent, id still holds its value at the break, and
    // legendContainer is never looked up.
    missingId: {
      id = R.id.distribution;
      ReportDistributionChartView distribution = ViewBindings.findChildViewById(rootView, id);
      if (distribution == null) {
        break missingId;
      }

      id = R.id.legendContainer;
      LinearLayout legendContainer = ViewBindings.findChildViewById(rootView, id);
      if (legendContainer == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new ItemReportDistributionBinding((LinearLayout) rootView, distribution,
          legendContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
