/*
 * Fills the fourteen view fields of ReportAdapter.SleepNormaHolder from its item view and clears
 * them on unbind. They are the same fields as the sleep day binding, except that the chart is a
 * SleepBarNormalChart under R.id.mSleepBarNormalChart. ButterKnife.bind creates this in the
 * holder's constructor, before the chart is passed to SleepNormalFragment.initChart. A missing id
 * or a wrong view class makes that construction throw.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.SleepBarNormalChart;

public class ReportAdapter$SleepNormaHolder_ViewBinding implements Unbinder {
  /**
   * Reference to the bound holder. It is set to null on unbind, which makes any further unbind
   * throw.
   */
  private ReportAdapter.SleepNormaHolder target;

  public ReportAdapter$SleepNormaHolder_ViewBinding(ReportAdapter.SleepNormaHolder target,
      View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The typed lookup fails if the normal sleep layout has another view class under this id.
    target.mSleepBarNormalChart = Utils.findRequiredViewAsType(source, R.id.mSleepBarNormalChart, "field 'mSleepBarNormalChart'", SleepBarNormalChart.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvHourTip = Utils.findRequiredViewAsType(source, R.id.tv_hourTip, "field 'tvHourTip'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvSober = Utils.findRequiredViewAsType(source, R.id.tv_sober, "field 'tvSober'", TextView.class);
    target.tvShallow = Utils.findRequiredViewAsType(source, R.id.tv_shallow, "field 'tvShallow'", TextView.class);
    target.tvDeep = Utils.findRequiredViewAsType(source, R.id.tv_deep, "field 'tvDeep'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.SleepNormaHolder target = this.target;
    // Rejects a second unbind because the first one already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.llMain = null;
    target.tvTime = null;
    target.mSleepBarNormalChart = null;
    target.tvHour = null;
    target.tvHourTip = null;
    target.tvMin = null;
    target.tvSober = null;
    target.tvShallow = null;
    target.tvDeep = null;
  }
}
