/*
 * Assigns each of the thirteen @BindView fields of HeartMonitorSettingActivity from a root view
 * and nulls them all in unbind, which is allowed once per binding; the activity's
 * ButterKnife.bind(this) call in initData creates one.
 */
package com.evdevan.xunoversea.mibrofit.view.device.health;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class HeartMonitorSettingActivity_ViewBinding implements Unbinder {
  private HeartMonitorSettingActivity target;

  public HeartMonitorSettingActivity_ViewBinding(HeartMonitorSettingActivity target) {
    // Searches from the window's decor view, the form ButterKnife.bind(activity) uses, so every id
    // must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of another class, stops binding with an
   * error naming the quoted field.
   */
  public HeartMonitorSettingActivity_ViewBinding(HeartMonitorSettingActivity target,
      View source) {
    this.target = target;

    // statusBar, layoutHealthMonitorSwitch and layoutHeartWarning are declared as plain View, so
    // they use the untyped lookup.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.fcvHealthMonitorOnoff = Utils.findRequiredViewAsType(source, R.id.fcv_health_monitor_onoff, "field 'fcvHealthMonitorOnoff'", FunctionSwitchView.class);
    target.tvHealthMonitorSwitch = Utils.findRequiredViewAsType(source, R.id.tv_health_monitor_switch, "field 'tvHealthMonitorSwitch'", TextView.class);
    target.layoutHealthMonitorSwitch = Utils.findRequiredView(source, R.id.layout_health_monitor_switch, "field 'layoutHealthMonitorSwitch'");
    target.fcvHealthMonitorSwitch1 = Utils.findRequiredViewAsType(source, R.id.fcv_health_monitor_switch1, "field 'fcvHealthMonitorSwitch1'", FunctionSwitchView.class);
    target.fcvHealthMonitorSwitch2 = Utils.findRequiredViewAsType(source, R.id.fcv_health_monitor_switch2, "field 'fcvHealthMonitorSwitch2'", FunctionSwitchView.class);
    target.tvHeartWarning = Utils.findRequiredViewAsType(source, R.id.tv_heart_warning, "field 'tvHeartWarning'", TextView.class);
    target.layoutHeartWarning = Utils.findRequiredView(source, R.id.layout_heart_warning, "field 'layoutHeartWarning'");
    target.fcvHeartWarningRest = Utils.findRequiredViewAsType(source, R.id.fcv_heart_warning_rest, "field 'fcvHeartWarningRest'", FunctionSwitchView.class);
    // The max and min rows are FunctionSettingView, not FunctionSwitchView like the other fcv
    // fields; the cast class must match what the layout inflates.
    target.fcvHeartWarningRestMax = Utils.findRequiredViewAsType(source, R.id.fcv_heart_warning_rest_max, "field 'fcvHeartWarningRestMax'", FunctionSettingView.class);
    target.fcvHeartWarningRestMin = Utils.findRequiredViewAsType(source, R.id.fcv_heart_warning_rest_min, "field 'fcvHeartWarningRestMin'", FunctionSettingView.class);
    target.tvHealthMonitorTip = Utils.findRequiredViewAsType(source, R.id.tv_health_monitor_tip, "field 'tvHealthMonitorTip'", TextView.class);
  }

  @Override
  public void unbind() {
    HeartMonitorSettingActivity target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the views be collected while the activity object lives on; the
    // activity must not touch these fields afterwards.
    target.statusBar = null;
    target.mTopBar = null;
    target.fcvHealthMonitorOnoff = null;
    target.tvHealthMonitorSwitch = null;
    target.layoutHealthMonitorSwitch = null;
    target.fcvHealthMonitorSwitch1 = null;
    target.fcvHealthMonitorSwitch2 = null;
    target.tvHeartWarning = null;
    target.layoutHeartWarning = null;
    target.fcvHeartWarningRest = null;
    target.fcvHeartWarningRestMax = null;
    target.fcvHeartWarningRestMin = null;
    target.tvHealthMonitorTip = null;
  }
}
