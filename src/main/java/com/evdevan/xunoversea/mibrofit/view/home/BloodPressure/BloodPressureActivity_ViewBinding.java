/*
 * Assigns BloodPressureActivity's annotated view fields by id from a root view, and clears them
 * again in unbind. The one-argument constructor uses the window's decor view as the root, so the
 * activity's content must already be set when it runs. ButterKnife.bind in the activity reaches
 * this class by its name. No listeners are attached here: the activity wires its own clicks, and
 * unbind only nulls fields.
 */
package com.evdevan.xunoversea.mibrofit.view.home.BloodPressure;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.CircleProgressBar;

import leo.work.support.Widget.TopBar;

public class BloodPressureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private BloodPressureActivity target;

  public BloodPressureActivity_ViewBinding(BloodPressureActivity target) {
    // Searches the whole window, so every id below must be in the layout set for the activity.
    this(target, target.getWindow().getDecorView());
  }

  public BloodPressureActivity_ViewBinding(BloodPressureActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type, so binding stops at
    // the first missing view instead of leaving that field null.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    // statusBar is bound as a plain View, so no type check happens for it.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircleProgressBar, "field 'mCircleProgressBar'", CircleProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvShrinkValue = Utils.findRequiredViewAsType(source, R.id.tv_shrinkValue, "field 'tvShrinkValue'", TextView.class);
    target.tvDiastolicValue = Utils.findRequiredViewAsType(source, R.id.tv_diastolicValue, "field 'tvDiastolicValue'", TextView.class);
    target.llValue = Utils.findRequiredViewAsType(source, R.id.ll_value, "field 'llValue'", LinearLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
  }

  @Override
  public void unbind() {
    BloodPressureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer refers to these views.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.statusBar = null;
    target.mTopBar = null;
    target.mCircleProgressBar = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.tvTip = null;
    target.tvShrinkValue = null;
    target.tvDiastolicValue = null;
    target.llValue = null;
    target.tvDay = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvYear = null;
  }
}
