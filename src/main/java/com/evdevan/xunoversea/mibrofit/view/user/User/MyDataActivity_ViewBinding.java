/*
 * Connects MyDataActivity's annotated fields to the views of its layout, assigning each by id in
 * the constructor and nulling all of them in unbind. No view gets a click listener here, so unbind
 * has only field references to release. It may run once, and a second call throws an
 * IllegalStateException.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class MyDataActivity_ViewBinding implements Unbinder {
  private MyDataActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content view must
   * already be set before this binding is made.
   */
  public MyDataActivity_ViewBinding(MyDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDataActivity_ViewBinding(MyDataActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id throws an exception naming the field, and the typed
    // variant also checks that the view has the expected class.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.tvStepNum = Utils.findRequiredViewAsType(source, R.id.tv_stepNum, "field 'tvStepNum'", TextView.class);
    target.tvDistanceNum = Utils.findRequiredViewAsType(source, R.id.tv_distanceNum, "field 'tvDistanceNum'", TextView.class);
    target.tvCaloriesNum = Utils.findRequiredViewAsType(source, R.id.tv_caloriesNum, "field 'tvCaloriesNum'", TextView.class);
    target.tvHeartRateNum = Utils.findRequiredViewAsType(source, R.id.tv_heartRateNum, "field 'tvHeartRateNum'", TextView.class);
    target.tvBloodOxygenNum = Utils.findRequiredViewAsType(source, R.id.tv_bloodOxygenNum, "field 'tvBloodOxygenNum'", TextView.class);
    target.tvSleepNum = Utils.findRequiredViewAsType(source, R.id.tv_sleepNum, "field 'tvSleepNum'", TextView.class);
    target.tvWeightNum = Utils.findRequiredViewAsType(source, R.id.tv_weightNum, "field 'tvWeightNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDataActivity target = this.target;
    // Clearing target first makes a repeat call fail here, before any field is touched, instead of
    // nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.statusBar = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv7 = null;
    target.tv9 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tvStepNum = null;
    target.tvDistanceNum = null;
    target.tvCaloriesNum = null;
    target.tvHeartRateNum = null;
    target.tvBloodOxygenNum = null;
    target.tvSleepNum = null;
    target.tvWeightNum = null;
  }
}
