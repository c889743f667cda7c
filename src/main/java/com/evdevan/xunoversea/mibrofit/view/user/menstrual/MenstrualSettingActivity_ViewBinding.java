/*
 * Binds the views of MenstrualSettingActivity's layout to its fields and clears them on unbind.
 * The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor finds each required view by id and casts it to the field's declared type, and unbind
 * nulls those same fields. Unbinding works only once; a second call throws.
 */
package com.evdevan.xunoversea.mibrofit.view.user.menstrual;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class MenstrualSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MenstrualSettingActivity target;

  @UiThread
  public MenstrualSettingActivity_ViewBinding(MenstrualSettingActivity target) {
    // The decor view must already hold the layout, so the activity's content has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenstrualSettingActivity_ViewBinding(MenstrualSettingActivity target, View source) {
    this.target = target;

    // A missing id makes ButterKnife throw, naming the quoted field. This covers the reminder
    // views too, so the layout must contain them even when the activity hides them.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.fsvMenstrualTime = Utils.findRequiredViewAsType(source, R.id.view_menstrual_time, "field 'fsvMenstrualTime'", FunctionSettingView.class);
    target.fsvMenstrualCycleLength = Utils.findRequiredViewAsType(source, R.id.view_menstrual_cycle_length, "field 'fsvMenstrualCycleLength'", FunctionSettingView.class);
    target.fsvMenstrualLength = Utils.findRequiredViewAsType(source, R.id.view_menstrual_length, "field 'fsvMenstrualLength'", FunctionSettingView.class);
    target.tvReminderSetting = Utils.findRequiredViewAsType(source, R.id.tv_reminder_setting, "field 'tvReminderSetting'", TextView.class);
    target.layoutReminderSetting = Utils.findRequiredViewAsType(source, R.id.layout_reminder_setting, "field 'layoutReminderSetting'", ConstraintLayout.class);
    target.fsvMenstrualReminderStart = Utils.findRequiredViewAsType(source, R.id.view_menstrual_reminder_start, "field 'fsvMenstrualReminderStart'", FunctionSettingView.class);
    target.fsvMenstrualReminderEnd = Utils.findRequiredViewAsType(source, R.id.view_menstrual_reminder_end, "field 'fsvMenstrualReminderEnd'", FunctionSettingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenstrualSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The member is cleared before the fields, so the binding counts as used while the local copy
    // nulls the fields.
    this.target = null;

    // The fields set here match those set in the constructor, so no bound view stays referenced
    // after unbind.
    target.statusBar = null;
    target.mTopBar = null;
    target.fsvMenstrualTime = null;
    target.fsvMenstrualCycleLength = null;
    target.fsvMenstrualLength = null;
    target.tvReminderSetting = null;
    target.layoutReminderSetting = null;
    target.fsvMenstrualReminderStart = null;
    target.fsvMenstrualReminderEnd = null;
  }
}
