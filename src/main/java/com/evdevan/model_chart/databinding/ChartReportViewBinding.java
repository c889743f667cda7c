/*
 * Binds a layout whose FrameLayout root contains a CombinedChart with the ID chart. inflate
 * creates the view tree unattached, optionally adds it to the parent, and calls bind, which looks
 * up the chart among the root's descendants and returns a binding holding both, or throws a
 * NullPointerException naming the ID if the chart is absent.
 */
package com.evdevan.model_chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;
import com.evdevan.model_chart.R;

public final class ChartReportViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CombinedChart chart;

  private ChartReportViewBinding(@NonNull FrameLayout rootView, @NonNull CombinedChart chart) {
    this.rootView = rootView;
    this.chart = chart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartReportViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartReportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chart_report_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartReportViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chart;
      // If no view with this ID exists under rootView, the null result sends control out of the
      // block to the error path.
      CombinedChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the chart was found, so a wrong root type
      // surfaces here as ClassCastException.
      return new ChartReportViewBinding((FrameLayout) rootView, chart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
