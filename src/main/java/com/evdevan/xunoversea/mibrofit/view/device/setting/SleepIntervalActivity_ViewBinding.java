/*
 * Connects SleepIntervalActivity's four view fields to views in its layout by id and clears them
 * again on unbind. Each lookup is required, so a layout lacking one of the ids fails during
 * binding rather than leaving a null field.
 */
package com.evdevan.xunoversea.mibrofit.view.device.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class SleepIntervalActivity_ViewBinding implements Unbinder {
  private SleepIntervalActivity target;

  public SleepIntervalActivity_ViewBinding(SleepIntervalActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SleepIntervalActivity_ViewBinding(SleepIntervalActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.layoutSleepStart = Utils.findRequiredViewAsType(source, R.id.layout_sleep_start, "field 'layoutSleepStart'", FunctionSettingView.class);
    target.layoutSleepEnd = Utils.findRequiredViewAsType(source, R.id.layout_sleep_end, "field 'layoutSleepEnd'", FunctionSettingView.class);
  }

  @Override
  public void unbind() {
    SleepIntervalActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.statusBar = null;
    target.mTopBar = null;
    target.layoutSleepStart = null;
    target.layoutSleepEnd = null;
  }
}
