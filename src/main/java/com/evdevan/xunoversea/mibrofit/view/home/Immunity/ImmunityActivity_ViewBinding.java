/*
 * Binds an ImmunityActivity's annotated fields to the views in its window and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, so any view in the
 * whole window can be found, while the two-argument form takes an explicit root. No click
 * listeners are attached here, because the activity sets its own in initListener, so unbind only
 * nulls the fields.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Immunity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.CircleProgressBar;

import leo.work.support.Widget.TopBar;

public class ImmunityActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and a null value marks the binding as already released.
   */
  private ImmunityActivity target;

  public ImmunityActivity_ViewBinding(ImmunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImmunityActivity_ViewBinding(ImmunityActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // type, so a layout change that drops one of these ids fails at bind time.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    // statusBar is fetched as a plain View with no cast, matching its View field type.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircleProgressBar, "field 'mCircleProgressBar'", CircleProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvHighest = Utils.findRequiredViewAsType(source, R.id.tv_highest, "field 'tvHighest'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
  }

  @Override
  public void unbind() {
    ImmunityActivity target = this.target;
    // A second unbind call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.statusBar = null;
    target.mTopBar = null;
    target.mCircleProgressBar = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.tvTip = null;
    target.tvDay = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvHighest = null;
    target.tvAvg = null;
    target.tvLowest = null;
  }
}
