/*
 * Connects SportGoalSettingActivity's seven view fields to views in its layout by id and clears
 * them on unbind. Each lookup is required, so a layout missing one of these ids fails during
 * binding; the rows hidden in initViews must still exist in the layout.
 */
package com.evdevan.xunoversea.mibrofit.view.device.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class SportGoalSettingActivity_ViewBinding implements Unbinder {
  private SportGoalSettingActivity target;

  public SportGoalSettingActivity_ViewBinding(SportGoalSettingActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SportGoalSettingActivity_ViewBinding(SportGoalSettingActivity target, View source) {
    // Kept so unbind knows which activity to clear, and whether it already ran.
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.layoutStepGoal = Utils.findRequiredViewAsType(source, R.id.layout_step_goal, "field 'layoutStepGoal'", FunctionSettingView.class);
    target.layoutKcalGoal = Utils.findRequiredViewAsType(source, R.id.layout_kcal_goal, "field 'layoutKcalGoal'", FunctionSettingView.class);
    target.layoutSportTime = Utils.findRequiredViewAsType(source, R.id.layout_sport_time, "field 'layoutSportTime'", FunctionSettingView.class);
    target.layoutActivityTimes = Utils.findRequiredViewAsType(source, R.id.layout_activity_times, "field 'layoutActivityTimes'", FunctionSettingView.class);
    target.layoutReminder = Utils.findRequiredViewAsType(source, R.id.layout_reminder, "field 'layoutReminder'", FunctionSettingView.class);
  }

  @Override
  public void unbind() {
    SportGoalSettingActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.statusBar = null;
    target.mTopBar = null;
    target.layoutStepGoal = null;
    target.layoutKcalGoal = null;
    target.layoutSportTime = null;
    target.layoutActivityTimes = null;
    target.layoutReminder = null;
  }
}
