/*
 * Binds the fourteen view fields of ReportAdapter.SleepDayHolder. These are five labels, the card
 * layout, the time text, a SleepBarDayChart, the hour, hour-tip and minute texts, and three share
 * texts. The lookups run when the holder's constructor calls ButterKnife.bind, which is before
 * that constructor passes mSleepBarDayChart to SleepDayFragment.initChart. unbind releases the
 * same fields, and a second unbind throws.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.SleepBarDayChart;

public class ReportAdapter$SleepDayHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. Its nulling by unbind also prevents a double unbind.
   */
  private ReportAdapter.SleepDayHolder target;

  public ReportAdapter$SleepDayHolder_ViewBinding(ReportAdapter.SleepDayHolder target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Only this day variant expects a SleepBarDayChart under R.id.mSleepBarDayChart; the normal
    // sleep layout uses a different chart id and class.
    target.mSleepBarDayChart = Utils.findRequiredViewAsType(source, R.id.mSleepBarDayChart, "field 'mSleepBarDayChart'", SleepBarDayChart.class);
    // tvHour, tvHourTip and tvMin are the three targets that SleepActivity.setTimeTip fills in the
    // holder's bindData, so all three ids must be present.
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvHourTip = Utils.findRequiredViewAsType(source, R.id.tv_hourTip, "field 'tvHourTip'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvSober = Utils.findRequiredViewAsType(source, R.id.tv_sober, "field 'tvSober'", TextView.class);
    target.tvShallow = Utils.findRequiredViewAsType(source, R.id.tv_shallow, "field 'tvShallow'", TextView.class);
    target.tvDeep = Utils.findRequiredViewAsType(source, R.id.tv_deep, "field 'tvDeep'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.SleepDayHolder target = this.target;
    // Guards against clearing the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.llMain = null;
    target.tvTime = null;
    target.mSleepBarDayChart = null;
    target.tvHour = null;
    target.tvHourTip = null;
    target.tvMin = null;
    target.tvSober = null;
    target.tvShallow = null;
    target.tvDeep = null;
  }
}
