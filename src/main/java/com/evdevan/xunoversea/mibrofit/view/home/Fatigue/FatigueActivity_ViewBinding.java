/*
 * Binds FatigueActivity's view fields to their views by resource ID and clears them again. The
 * constructor looks up each view under a source view and assigns it directly to the activity's
 * package-visible fields. unbind() sets every one of those fields back to null, and an instance
 * can be unbound only once.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Fatigue;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.TimeSelectView;

import leo.work.support.Widget.TopBar;

public class FatigueActivity_ViewBinding implements Unbinder {

  private FatigueActivity target;

  /**
   * With no source given, views are searched under the activity window's decor view, so the
   * activity's layout must already be set.
   */
  public FatigueActivity_ViewBinding(FatigueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FatigueActivity_ViewBinding(FatigueActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the ID is not found or the view is
    // not of the given class, and names the field in the message.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    // statusBar is a plain View, so only its presence is checked and no cast is made.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar =
        Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mCircleProgressBar =
        Utils.findRequiredViewAsType(source, R.id.mCircleProgressBar, "field 'mCircleProgressBar'",
            CircleScaleProgressBar.class);
    target.tvValue =
        Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvValueTip =
        Utils.findRequiredViewAsType(source, R.id.tv_valueTip, "field 'tvValueTip'", TextView.class);
    target.tvHighest =
        Utils.findRequiredViewAsType(source, R.id.tv_highest, "field 'tvHighest'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.tvLowest =
        Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
    // The ll_menu ID is bound to timeSelectView, so the view with that ID must be a
    // TimeSelectView.
    target.timeSelectView =
        Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'timeSelectView'",
            TimeSelectView.class);
  }

  @Override
  public void unbind() {
    FatigueActivity target = this.target;
    // target also serves as the bound flag: after the first unbind() it is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.statusBar = null;
    target.mTopBar = null;
    target.mCircleProgressBar = null;
    target.tvValue = null;
    target.tvValueTip = null;
    target.tvHighest = null;
    target.tvAvg = null;
    target.tvLowest = null;
    target.timeSelectView = null;
  }
}
