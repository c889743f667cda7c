/*
 * Binds GuideHealthSettingActivity's annotated fields to views found by id, and clears them again
 * on unbind. The one-argument constructor searches the activity's window decor view; the
 * two-argument one searches any given view. Each lookup throws an exception naming the field when
 * the id is absent or the view has another type, so all eight fields are non-null after
 * construction.
 */
package com.evdevan.module.settingwatch.ui.bind;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;

public class GuideHealthSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held only from construction until unbind, which sets it back to null.
   */
  private GuideHealthSettingActivity target;

  @UiThread
  public GuideHealthSettingActivity_ViewBinding(GuideHealthSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideHealthSettingActivity_ViewBinding(GuideHealthSettingActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvTitleDesc'", TextView.class);
    target.tvSportGoalTitle = Utils.findRequiredViewAsType(source, R.id.tv_sport_goal_title, "field 'tvSportGoalTitle'", TextView.class);
    target.layoutStepGoal = Utils.findRequiredViewAsType(source, R.id.layout_step_goal, "field 'layoutStepGoal'", FunctionSettingView.class);
    target.layoutKcalGoal = Utils.findRequiredViewAsType(source, R.id.layout_kcal_goal, "field 'layoutKcalGoal'", FunctionSettingView.class);
    target.layoutSportTime = Utils.findRequiredViewAsType(source, R.id.layout_sport_time, "field 'layoutSportTime'", FunctionSettingView.class);
    target.layoutActivityTimes = Utils.findRequiredViewAsType(source, R.id.layout_activity_times, "field 'layoutActivityTimes'", FunctionSettingView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideHealthSettingActivity target = this.target;
    // Clearing target before nulling the fields makes unbind single-use; a second call finds null
    // and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.tvTitle = null;
    target.tvTitleDesc = null;
    target.tvSportGoalTitle = null;
    target.layoutStepGoal = null;
    target.layoutKcalGoal = null;
    target.layoutSportTime = null;
    target.layoutActivityTimes = null;
    target.btnNext = null;
  }
}
