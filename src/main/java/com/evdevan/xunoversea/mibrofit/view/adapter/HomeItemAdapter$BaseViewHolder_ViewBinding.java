/*
 * Looks up each child view of a home feature card by resource id and stores it in the matching
 * field of a HomeItemAdapter.BaseViewHolder, then clears those fields again on unbind. The
 * constructor does all twenty lookups at once, so a layout missing any of the ids fails while the
 * holder is being built rather than later, when bindData touches the field. unbind may be called
 * only once per binding: it drops the holder reference first and throws on a second call.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.evdevan.mapadapter.view.XunTraceView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.SleepBarDayChart;
import com.evdevan.xunoversea.mibrofit.widget.CircleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.health.WeightLevelView;

public class HomeItemAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private HomeItemAdapter.BaseViewHolder target;

  /**
   * Each findRequired call throws if the id is absent from source, and the string argument names
   * the field in that error. The AsType variants also cast to the given class, so a view of
   * another type at that id fails here too.
   */
  public HomeItemAdapter$BaseViewHolder_ViewBinding(HomeItemAdapter.BaseViewHolder target, View source) {
    this.target = target;

    // viewMain and llAxisDesc are bound as plain View, so no type check is made for these two ids.
    target.viewMain = Utils.findRequiredView(source, R.id.view_main, "field 'viewMain'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSportType = Utils.findRequiredViewAsType(source, R.id.tv_sport_type, "field 'tvSportType'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.mBarChart, "field 'mBarChart'", BarChart.class);
    target.mSleepBarDayChart = Utils.findRequiredViewAsType(source, R.id.mSleepBarDayChart, "field 'mSleepBarDayChart'", SleepBarDayChart.class);
    target.mWeightLevelView = Utils.findRequiredViewAsType(source, R.id.mWeightLevelView, "field 'mWeightLevelView'", WeightLevelView.class);
    target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircleProgressBar, "field 'mCircleProgressBar'", CircleProgressBar.class);
    target.ivBgHealth = Utils.findRequiredViewAsType(source, R.id.bg_health, "field 'ivBgHealth'", ImageView.class);
    target.ivBgHealth2 = Utils.findRequiredViewAsType(source, R.id.bg_health2, "field 'ivBgHealth2'", ImageView.class);
    target.ivBgHealthIndicator = Utils.findRequiredViewAsType(source, R.id.bg_health_indicator, "field 'ivBgHealthIndicator'", ImageView.class);
    target.xunTraceView = Utils.findRequiredViewAsType(source, R.id.xun_trace_view, "field 'xunTraceView'", XunTraceView.class);
    target.llAxisDesc = Utils.findRequiredView(source, R.id.layout_axis_desc, "field 'llAxisDesc'");
    target.tvAxisStart = Utils.findRequiredViewAsType(source, R.id.tv_axis_start, "field 'tvAxisStart'", TextView.class);
    target.tvAxisEnd = Utils.findRequiredViewAsType(source, R.id.tv_axis_end, "field 'tvAxisEnd'", TextView.class);
    target.ivFeatureIcon = Utils.findRequiredViewAsType(source, R.id.iv_feature_icon, "field 'ivFeatureIcon'", ImageView.class);
    target.tvFeatureIntro = Utils.findRequiredViewAsType(source, R.id.tv_feature_intro, "field 'tvFeatureIntro'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeItemAdapter.BaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind on this binding
    // hits the check above.
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder no longer refers to any
    // view of the layout.
    target.viewMain = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvSportType = null;
    target.tvValue = null;
    target.tvUnit = null;
    target.mLineChart = null;
    target.mBarChart = null;
    target.mSleepBarDayChart = null;
    target.mWeightLevelView = null;
    target.mCircleProgressBar = null;
    target.ivBgHealth = null;
    target.ivBgHealth2 = null;
    target.ivBgHealthIndicator = null;
    target.xunTraceView = null;
    target.llAxisDesc = null;
    target.tvAxisStart = null;
    target.tvAxisEnd = null;
    target.ivFeatureIcon = null;
    target.tvFeatureIntro = null;
  }
}
