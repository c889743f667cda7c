/*
 * Wires each view field of GuideHealthSettingActivity to its view in the layout and clears those
 * fields again on unbind.
 */
package com.evdevan.xunoversea.mibrofit.view.bind;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;

public class GuideHealthSettingActivity_ViewBinding implements Unbinder {
  private GuideHealthSettingActivity target;

  public GuideHealthSettingActivity_ViewBinding(GuideHealthSettingActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public GuideHealthSettingActivity_ViewBinding(GuideHealthSettingActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, and the quoted field name goes
    // into that error message.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvTitleDesc'", TextView.class);
    target.tvSportGoalTitle = Utils.findRequiredViewAsType(source, R.id.tv_sport_goal_title, "field 'tvSportGoalTitle'", TextView.class);
    target.layoutStepGoal = Utils.findRequiredViewAsType(source, R.id.layout_step_goal, "field 'layoutStepGoal'", FunctionSettingView.class);
    target.layoutKcalGoal = Utils.findRequiredViewAsType(source, R.id.layout_kcal_goal, "field 'layoutKcalGoal'", FunctionSettingView.class);
    target.layoutSportTime = Utils.findRequiredViewAsType(source, R.id.layout_sport_time, "field 'layoutSportTime'", FunctionSettingView.class);
    target.layoutActivityTimes = Utils.findRequiredViewAsType(source, R.id.layout_activity_times, "field 'layoutActivityTimes'", FunctionSettingView.class);
    target.tvSleepIntervalTitle = Utils.findRequiredViewAsType(source, R.id.tv_sleep_interval_title, "field 'tvSleepIntervalTitle'", TextView.class);
    // Located as a plain View, matching the field's declared type.
    target.layoutSleepInterval = Utils.findRequiredView(source, R.id.layout_sleep_interval, "field 'layoutSleepInterval'");
    target.layoutSleepStart = Utils.findRequiredViewAsType(source, R.id.layout_sleep_start, "field 'layoutSleepStart'", FunctionSettingView.class);
    target.layoutSleepEnd = Utils.findRequiredViewAsType(source, R.id.layout_sleep_end, "field 'layoutSleepEnd'", FunctionSettingView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    GuideHealthSettingActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the guard above catch any later unbind.
    this.target = null;

    // Nulling each field stops the activity from holding views after unbind.
    target.statusBar = null;
    target.tvTitle = null;
    target.tvTitleDesc = null;
    target.tvSportGoalTitle = null;
    target.layoutStepGoal = null;
    target.layoutKcalGoal = null;
    target.layoutSportTime = null;
    target.layoutActivityTimes = null;
    target.tvSleepIntervalTitle = null;
    target.layoutSleepInterval = null;
    target.layoutSleepStart = null;
    target.layoutSleepEnd = null;
    target.btnNext = null;
  }
}
