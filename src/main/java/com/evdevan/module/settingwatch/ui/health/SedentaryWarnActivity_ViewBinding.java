/*
 * Connects the sedentary activity's view fields to views found by id in the layout, and
 * disconnects them again. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. unbind clears the fields and the stored target, so a
 * second call fails.
 */
package com.evdevan.module.settingwatch.ui.health;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public class SedentaryWarnActivity_ViewBinding implements Unbinder {
  private SedentaryWarnActivity target;

  public SedentaryWarnActivity_ViewBinding(SedentaryWarnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SedentaryWarnActivity_ViewBinding(SedentaryWarnActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not found under source and puts the field name in the
    // message; the AsType variant also checks the view's class.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView2.class);
    target.fcvHealthMonitor = Utils.findRequiredViewAsType(source, R.id.fcv_health_monitor, "field 'fcvHealthMonitor'", FunctionSwitchView.class);
    target.fcvHealthMonitorNoon = Utils.findRequiredViewAsType(source, R.id.fcv_health_monitor_noon, "field 'fcvHealthMonitorNoon'", FunctionSwitchView.class);
    target.fsvNoonStartTime = Utils.findRequiredViewAsType(source, R.id.fsv_noon_start_time, "field 'fsvNoonStartTime'", FunctionSettingView.class);
    target.fsvNoonEndTime = Utils.findRequiredViewAsType(source, R.id.fsv_noon_end_time, "field 'fsvNoonEndTime'", FunctionSettingView.class);
    target.groupNoon = Utils.findRequiredView(source, R.id.layout_health_monitor_noon, "field 'groupNoon'");
  }

  @Override
  public void unbind() {
    SedentaryWarnActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind finds null and throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.fcvHealthMonitor = null;
    target.fcvHealthMonitorNoon = null;
    target.fsvNoonStartTime = null;
    target.fsvNoonEndTime = null;
    target.groupNoon = null;
  }
}
