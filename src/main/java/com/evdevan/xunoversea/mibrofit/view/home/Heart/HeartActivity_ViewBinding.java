/*
 * Connects a HeartActivity to its views. The constructors look up each required view and write it
 * straight into the activity's package-visible fields, and unbind clears them all. No listeners
 * are attached, so clearing the fields is all unbind has to undo. A binding can be cleared only
 * once, and a second unbind throws.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Heart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.TimeSelectView;

import leo.work.support.Widget.TopBar;

public class HeartActivity_ViewBinding implements Unbinder {
  private HeartActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public HeartActivity_ViewBinding(HeartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if source lacks the id or the view has another type; statusBar is kept as a
   * plain View with no type check.
   */
  public HeartActivity_ViewBinding(HeartActivity target, View source) {
    this.target = target;

    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircleProgressBar, "field 'mCircleProgressBar'", CircleScaleProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvHighest = Utils.findRequiredViewAsType(source, R.id.tv_highest, "field 'tvHighest'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
    // The ll_menu id fills timeSelectView, so the layout must have a TimeSelectView under that id.
    target.timeSelectView = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'timeSelectView'", TimeSelectView.class);
  }

  @Override
  public void unbind() {
    HeartActivity target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.statusBar = null;
    target.mTopBar = null;
    target.mCircleProgressBar = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.tvTip = null;
    target.tvHighest = null;
    target.tvAvg = null;
    target.tvLowest = null;
    target.timeSelectView = null;
  }
}
