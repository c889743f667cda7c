/*
 * Links HeartMonitorSettingActivity's view fields to the views in its layout and clears them
 * again. Construction looks up each id under a root view and assigns the result to the matching
 * field. unbind nulls the same fields and drops the target.
 */
package com.evdevan.module.settingwatch.ui.health;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;

public class HeartMonitorSettingActivity_ViewBinding implements Unbinder {
    private HeartMonitorSettingActivity target;

    /**
     * With no root given, the search starts at the activity window's decor view, so the layout
     * must already be set.
     */
    public HeartMonitorSettingActivity_ViewBinding(HeartMonitorSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is "required": a missing id, or a view of the wrong class, fails here with a
     * message naming the field. That makes a layout mismatch show up as soon as the screen is
     * bound.
     */
    public HeartMonitorSettingActivity_ViewBinding(HeartMonitorSettingActivity target, View source) {
        this.target = target;

        target.fcvHealthMonitorOnoff = Utils.findRequiredViewAsType(source, R.id.fcv_health_monitor_onoff, "field 'fcvHealthMonitorOnoff'", FunctionSwitchView.class);
        target.tvHealthMonitorSwitch = Utils.findRequiredViewAsType(source, R.id.tv_health_monitor_switch, "field 'tvHealthMonitorSwitch'", TextView.class);
        // The two layout containers are only hidden and dimmed, so they are bound as plain View
        // with no cast.
        target.layoutHealthMonitorSwitch = Utils.findRequiredView(source, R.id.layout_health_monitor_switch, "field 'layoutHealthMonitorSwitch'");
        target.fcvHealthMonitorSwitch1 = Utils.findRequiredViewAsType(source, R.id.fcv_health_monitor_switch1, "field 'fcvHealthMonitorSwitch1'", FunctionSwitchView.class);
        target.fcvHealthMonitorSwitch2 = Utils.findRequiredViewAsType(source, R.id.fcv_health_monitor_switch2, "field 'fcvHealthMonitorSwitch2'", FunctionSwitchView.class);
        target.tvHeartWarning = Utils.findRequiredViewAsType(source, R.id.tv_heart_warning, "field 'tvHeartWarning'", TextView.class);
        target.layoutHeartWarning = Utils.findRequiredView(source, R.id.layout_heart_warning, "field 'layoutHeartWarning'");
        target.fcvHeartWarningRest = Utils.findRequiredViewAsType(source, R.id.fcv_heart_warning_rest, "field 'fcvHeartWarningRest'", FunctionSwitchView.class);
        target.fcvHeartWarningRestMax = Utils.findRequiredViewAsType(source, R.id.fcv_heart_warning_rest_max, "field 'fcvHeartWarningRestMax'", FunctionSettingView.class);
        target.fcvHeartWarningRestMin = Utils.findRequiredViewAsType(source, R.id.fcv_heart_warning_rest_min, "field 'fcvHeartWarningRestMin'", FunctionSettingView.class);
        target.tvHealthMonitorTip = Utils.findRequiredViewAsType(source, R.id.tv_health_monitor_tip, "field 'tvHealthMonitorTip'", TextView.class);
    }

    @Override
    public void unbind() {
        HeartMonitorSettingActivity target = this.target;
        // A second unbind call fails, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views, so any later use of a
        // field after unbind gets null.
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
