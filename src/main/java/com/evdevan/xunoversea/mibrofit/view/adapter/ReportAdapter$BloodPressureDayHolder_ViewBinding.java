/*
 * Binds the eleven view fields of ReportAdapter.BloodPressureDayHolder: five text labels, the card
 * layout, the time text, a line chart, a scale view and two average readouts. The lookups run when
 * the holder's constructor calls ButterKnife.bind. This must happen before that constructor
 * configures mBaseScaleView, which would otherwise still be null. unbind releases every field set
 * here.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;

public class ReportAdapter$BloodPressureDayHolder_ViewBinding implements Unbinder {
  /**
   * The filled holder. unbind sets it to null, so bindings can be cleared only once.
   */
  private ReportAdapter.BloodPressureDayHolder target;

  public ReportAdapter$BloodPressureDayHolder_ViewBinding(ReportAdapter.BloodPressureDayHolder target,
      View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    // Unlike the blood oxygen layouts, the blood pressure layouts also need an R.id.tv5 TextView;
    // a layout without it fails here.
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
    target.mBaseScaleView = Utils.findRequiredViewAsType(source, R.id.mBaseScaleView, "field 'mBaseScaleView'", BaseScaleView.class);
    target.tvAvgSystolicEntry = Utils.findRequiredViewAsType(source, R.id.tv_avgSystolicEntry, "field 'tvAvgSystolicEntry'", TextView.class);
    target.tvAvgDiastoliEntry = Utils.findRequiredViewAsType(source, R.id.tv_avgDiastoliEntry, "field 'tvAvgDiastoliEntry'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.BloodPressureDayHolder target = this.target;
    // A repeated unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.llMain = null;
    target.tvTime = null;
    target.mLineChart = null;
    target.mBaseScaleView = null;
    target.tvAvgSystolicEntry = null;
    target.tvAvgDiastoliEntry = null;
  }
}
