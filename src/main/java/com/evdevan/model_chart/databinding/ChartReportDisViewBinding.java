/*
 * Binds a layout consisting solely of a PieChart, which serves both as the root and as the
 * pieChart field. The inflate overloads create it without attaching, optionally add it to the
 * parent, and pass it to bind.
 */
package com.evdevan.model_chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.evdevan.model_chart.R;

public final class ChartReportDisViewBinding implements ViewBinding {
  @NonNull
  private final PieChart rootView;

  @NonNull
  public final PieChart pieChart;

  private ChartReportDisViewBinding(@NonNull PieChart rootView, @NonNull PieChart pieChart) {
    this.rootView = rootView;
    this.pieChart = pieChart;
  }

  @Override
  @NonNull
  public PieChart getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartReportDisViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartReportDisViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the PieChart itself; attaching happens separately below, and a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.chart_report_dis_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartReportDisViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a PieChart, otherwise this cast throws ClassCastException.
    PieChart pieChart = (PieChart) rootView;

    return new ChartReportDisViewBinding((PieChart) rootView, pieChart);
  }
}
