/*
 * Fills the view fields of ReportAdapter.BloodOxygenDayHolder from its item view and later clears
 * them. ButterKnife.bind in the holder's constructor creates this object, so the holder's fields
 * stay null until that call returns. The constructor runs eleven lookups and unbind clears the
 * same eleven fields. The two lists must stay in step, or a view that was found is still
 * referenced after unbind.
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

public class ReportAdapter$BloodOxygenDayHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and a null here is how a second unbind is
   * caught.
   */
  private ReportAdapter.BloodOxygenDayHolder target;

  public ReportAdapter$BloodOxygenDayHolder_ViewBinding(ReportAdapter.BloodOxygenDayHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class.
    // The quoted text names the field in the error. The ids must therefore exist in
    // R.layout.item_report_bloodoxygen_day, the layout ReportAdapter.setLayout picks for this
    // holder.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
    target.mBaseScaleView = Utils.findRequiredViewAsType(source, R.id.mBaseScaleView, "field 'mBaseScaleView'", BaseScaleView.class);
    target.tvHighestBloodOxygen = Utils.findRequiredViewAsType(source, R.id.tv_highestBloodOxygen, "field 'tvHighestBloodOxygen'", TextView.class);
    target.tvAvgBloodOxygen = Utils.findRequiredViewAsType(source, R.id.tv_avgBloodOxygen, "field 'tvAvgBloodOxygen'", TextView.class);
    target.tvLowestBloodOxygen = Utils.findRequiredViewAsType(source, R.id.tv_lowestBloodOxygen, "field 'tvLowestBloodOxygen'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.BloodOxygenDayHolder target = this.target;
    // Because the first call nulled target, a second unbind throws rather than clearing fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.llMain = null;
    target.tvTime = null;
    target.mLineChart = null;
    target.mBaseScaleView = null;
    target.tvHighestBloodOxygen = null;
    target.tvAvgBloodOxygen = null;
    target.tvLowestBloodOxygen = null;
  }
}
