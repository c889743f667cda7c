/*
 * Binds the fourteen view fields of ReportAdapter.HeartDayHolder: seven labels, the card layout,
 * the time text, a line chart, a scale view and the highest, average and lowest readouts.
 * ButterKnife.bind in the holder's constructor runs these lookups before that constructor sets up
 * mBaseScaleView. unbind nulls the same fourteen fields. A field added to the holder without a
 * matching line in both methods is either never set or never released.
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

public class ReportAdapter$HeartDayHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are written here. unbind clears it first, so a second unbind is
   * detected.
   */
  private ReportAdapter.HeartDayHolder target;

  public ReportAdapter$HeartDayHolder_ViewBinding(ReportAdapter.HeartDayHolder target,
      View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    // The heart layouts need seven labels, tv1 to tv7. A layout missing tv6 or tv7 makes
    // construction of the holder throw.
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
    target.mBaseScaleView = Utils.findRequiredViewAsType(source, R.id.mBaseScaleView, "field 'mBaseScaleView'", BaseScaleView.class);
    target.tvHighestHeart = Utils.findRequiredViewAsType(source, R.id.tv_highestHeart, "field 'tvHighestHeart'", TextView.class);
    target.tvAvgHeart = Utils.findRequiredViewAsType(source, R.id.tv_avgHeart, "field 'tvAvgHeart'", TextView.class);
    target.tvLowestHeart = Utils.findRequiredViewAsType(source, R.id.tv_lowestHeart, "field 'tvLowestHeart'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.HeartDayHolder target = this.target;
    // Rejects a repeated unbind with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.llMain = null;
    target.tvTime = null;
    target.mLineChart = null;
    target.mBaseScaleView = null;
    target.tvHighestHeart = null;
    target.tvAvgHeart = null;
    target.tvLowestHeart = null;
  }
}
