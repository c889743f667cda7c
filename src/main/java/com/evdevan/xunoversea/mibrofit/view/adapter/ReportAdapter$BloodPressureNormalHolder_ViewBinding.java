/*
 * Stores the ten @BindView views of ReportAdapter.BloodPressureNormalHolder into its fields,
 * looked up by id in the item view, and nulls them on unbind. It is created inside the holder's
 * constructor by ButterKnife.bind. The holder then hands mNormalDotView to
 * BloodPressureNormalFragment.initChart, so that field has to be bound by then.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalDotView;

public class ReportAdapter$BloodPressureNormalHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is also the marker that rejects a second unbind.
   */
  private ReportAdapter.BloodPressureNormalHolder target;

  public ReportAdapter$BloodPressureNormalHolder_ViewBinding(
      ReportAdapter.BloodPressureNormalHolder target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // This variant expects a NormalDotView under R.id.mNormalDotView. A different view class under
    // that id makes the typed lookup fail.
    target.mNormalDotView = Utils.findRequiredViewAsType(source, R.id.mNormalDotView, "field 'mNormalDotView'", NormalDotView.class);
    target.tvAvgSystolicEntry = Utils.findRequiredViewAsType(source, R.id.tv_avgSystolicEntry, "field 'tvAvgSystolicEntry'", TextView.class);
    target.tvAvgDiastoliEntry = Utils.findRequiredViewAsType(source, R.id.tv_avgDiastoliEntry, "field 'tvAvgDiastoliEntry'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.BloodPressureNormalHolder target = this.target;
    // Throws on a second call, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.llMain = null;
    target.tvTime = null;
    target.mNormalDotView = null;
    target.tvAvgSystolicEntry = null;
    target.tvAvgDiastoliEntry = null;
  }
}
