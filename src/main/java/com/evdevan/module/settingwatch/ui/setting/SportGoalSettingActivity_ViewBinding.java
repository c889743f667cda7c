/*
 * Connects SportGoalSettingActivity's view fields to the views with matching ids, and later clears
 * them. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root. unbind works only once: it drops the target reference,
 * so a second call throws.
 */
package com.evdevan.module.settingwatch.ui.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public class SportGoalSettingActivity_ViewBinding implements Unbinder {
  private SportGoalSettingActivity target;

  public SportGoalSettingActivity_ViewBinding(SportGoalSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportGoalSettingActivity_ViewBinding(SportGoalSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing, and the typed variant
    // also checks the view's class.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView2.class);
    target.layoutStepGoal = Utils.findRequiredViewAsType(source, R.id.layout_step_goal, "field 'layoutStepGoal'", FunctionSettingView.class);
    target.layoutKcalGoal = Utils.findRequiredViewAsType(source, R.id.layout_kcal_goal, "field 'layoutKcalGoal'", FunctionSettingView.class);
    target.layoutSportTime = Utils.findRequiredViewAsType(source, R.id.layout_sport_time, "field 'layoutSportTime'", FunctionSettingView.class);
    target.layoutActivityTimes = Utils.findRequiredViewAsType(source, R.id.layout_activity_times, "field 'layoutActivityTimes'", FunctionSettingView.class);
    target.layoutReminder = Utils.findRequiredViewAsType(source, R.id.layout_reminder, "field 'layoutReminder'", FunctionSettingView.class);
  }

  @Override
  public void unbind() {
    SportGoalSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.layoutStepGoal = null;
    target.layoutKcalGoal = null;
    target.layoutSportTime = null;
    target.layoutActivityTimes = null;
    target.layoutReminder = null;
  }
}
