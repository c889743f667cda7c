/*
 * Looks up and assigns the thirteen @BindView fields of ReportAdapter.HeartNormalHolder from its
 * item view: seven labels, the card layout, the time text, a NormalBarView and three heart
 * readouts. It is created when that holder's constructor calls ButterKnife.bind, just before
 * mNormalBarView is passed to HeartNormalFragment.initChart. unbind drops every reference again
 * and works only once.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalBarView;

public class ReportAdapter$HeartNormalHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run. A later unbind then throws instead of clearing anything.
   */
  private ReportAdapter.HeartNormalHolder target;

  public ReportAdapter$HeartNormalHolder_ViewBinding(ReportAdapter.HeartNormalHolder target,
      View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The normal heart layout must supply a NormalBarView under R.id.mNormalBarView; the day
    // layout's line chart and scale view are not looked up here.
    target.mNormalBarView = Utils.findRequiredViewAsType(source, R.id.mNormalBarView, "field 'mNormalBarView'", NormalBarView.class);
    target.tvHighestHeart = Utils.findRequiredViewAsType(source, R.id.tv_highestHeart, "field 'tvHighestHeart'", TextView.class);
    target.tvAvgHeart = Utils.findRequiredViewAsType(source, R.id.tv_avgHeart, "field 'tvAvgHeart'", TextView.class);
    target.tvLowestHeart = Utils.findRequiredViewAsType(source, R.id.tv_lowestHeart, "field 'tvLowestHeart'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.HeartNormalHolder target = this.target;
    // A second unbind fails here because target has already been cleared.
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
    target.mNormalBarView = null;
    target.tvHighestHeart = null;
    target.tvAvgHeart = null;
    target.tvLowestHeart = null;
  }
}
