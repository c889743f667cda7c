/*
 * Links SedentaryWarnActivity's @BindView fields to views in its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view; the two-argument one takes
 * any root view. Each lookup uses Butter Knife's required finders, which throw when the id is
 * missing or, for typed lookups, the view has another class. unbind nulls every field and works
 * once only.
 */
package com.evdevan.xunoversea.mibrofit.view.device.health;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class SedentaryWarnActivity_ViewBinding implements Unbinder {
    private SedentaryWarnActivity target;

    public SedentaryWarnActivity_ViewBinding(SedentaryWarnActivity target) {
        // The decor view is the root of the whole window, so it contains every id from the
        // activity's content layout.
        this(target, target.getWindow().getDecorView());
    }

    public SedentaryWarnActivity_ViewBinding(SedentaryWarnActivity target, View source) {
        this.target = target;

        // statusBar and groupNoon are looked up as plain View, so no type check is made for them.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
        target.fcvHealthMonitor = Utils.findRequiredViewAsType(source, R.id.fcv_health_monitor, "field 'fcvHealthMonitor'", FunctionSwitchView.class);
        target.fcvHealthMonitorNoon = Utils.findRequiredViewAsType(source, R.id.fcv_health_monitor_noon, "field 'fcvHealthMonitorNoon'", FunctionSwitchView.class);
        target.fsvNoonStartTime = Utils.findRequiredViewAsType(source, R.id.fsv_noon_start_time, "field 'fsvNoonStartTime'", FunctionSettingView.class);
        target.fsvNoonEndTime = Utils.findRequiredViewAsType(source, R.id.fsv_noon_end_time, "field 'fsvNoonEndTime'", FunctionSettingView.class);
        target.groupNoon = Utils.findRequiredView(source, R.id.layout_health_monitor_noon, "field 'groupNoon'");
    }

    @Override
    public void unbind() {
        SedentaryWarnActivity target = this.target;
        // target is cleared before the fields, so a second unbind fails here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.statusBar = null;
        target.mTopBar = null;
        target.fcvHealthMonitor = null;
        target.fcvHealthMonitorNoon = null;
        target.fsvNoonStartTime = null;
        target.fsvNoonEndTime = null;
        target.groupNoon = null;
    }
}
