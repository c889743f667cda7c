/*
 * Binds the ten view fields of ReportAdapter.StepHolder: four labels, the card layout, the time
 * text, a NormalBarChart and the total, tip and daily figure texts. It is created when
 * StepHolder's constructor calls ButterKnife.bind, which must happen before that constructor gives
 * mNormalBarChart to StepNormalFragment.initChart. unbind nulls all ten fields, once.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalBarChart;

public class ReportAdapter$StepHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and used there to detect a repeated call.
   */
  private ReportAdapter.StepHolder target;

  public ReportAdapter$StepHolder_ViewBinding(ReportAdapter.StepHolder target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The step layout is shared by day and non-day modes, so R.id.mNormalBarChart and the other
    // ids must exist in that single layout.
    target.mNormalBarChart = Utils.findRequiredViewAsType(source, R.id.mNormalBarChart, "field 'mNormalBarChart'", NormalBarChart.class);
    target.tvAllStep = Utils.findRequiredViewAsType(source, R.id.tv_allStep, "field 'tvAllStep'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvDayAvgStep = Utils.findRequiredViewAsType(source, R.id.tv_dayAvgStep, "field 'tvDayAvgStep'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.StepHolder target = this.target;
    // Throws on a second unbind instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.llMain = null;
    target.tvTime = null;
    target.mNormalBarChart = null;
    target.tvAllStep = null;
    target.tvTip = null;
    target.tvDayAvgStep = null;
  }
}
