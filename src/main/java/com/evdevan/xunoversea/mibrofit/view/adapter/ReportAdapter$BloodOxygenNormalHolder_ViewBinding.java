/*
 * Looks up the ten @BindView views of ReportAdapter.BloodOxygenNormalHolder in the item view,
 * stores them on the holder, and nulls them again in unbind. The binding is created by
 * ButterKnife.bind in the holder's constructor, before that constructor passes mNormalBarView to
 * BloodOxygenNormalFragment.initChart. A view id missing from the normal blood oxygen layout makes
 * that construction fail.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalBarView;

public class ReportAdapter$BloodOxygenNormalHolder_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind. After that it is null, so any further unbind throws.
   */
  private ReportAdapter.BloodOxygenNormalHolder target;

  public ReportAdapter$BloodOxygenNormalHolder_ViewBinding(ReportAdapter.BloodOxygenNormalHolder target,
      View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The chart type differs from the day variant: this layout must hold a NormalBarView under
    // R.id.mNormalBarView, not a line chart and scale view.
    target.mNormalBarView = Utils.findRequiredViewAsType(source, R.id.mNormalBarView, "field 'mNormalBarView'", NormalBarView.class);
    target.tvHighestBloodOxygen = Utils.findRequiredViewAsType(source, R.id.tv_highestBloodOxygen, "field 'tvHighestBloodOxygen'", TextView.class);
    target.tvAvgBloodOxygen = Utils.findRequiredViewAsType(source, R.id.tv_avgBloodOxygen, "field 'tvAvgBloodOxygen'", TextView.class);
    target.tvLowestBloodOxygen = Utils.findRequiredViewAsType(source, R.id.tv_lowestBloodOxygen, "field 'tvLowestBloodOxygen'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.BloodOxygenNormalHolder target = this.target;
    // Guards against a second unbind, which would otherwise have no holder to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.llMain = null;
    target.tvTime = null;
    target.mNormalBarView = null;
    target.tvHighestBloodOxygen = null;
    target.tvAvgBloodOxygen = null;
    target.tvLowestBloodOxygen = null;
  }
}
