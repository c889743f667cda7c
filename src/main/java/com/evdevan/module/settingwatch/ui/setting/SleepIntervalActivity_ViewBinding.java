/*
 * Finds the sleep screen's status bar spacer, title bar and two time rows by id, writes them into
 * the activity's fields, and sets them back to null on unbind. ButterKnife.bind(this) in the
 * activity reaches this class the same way as for the other settings screen.
 */
package com.evdevan.module.settingwatch.ui.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public class SleepIntervalActivity_ViewBinding implements Unbinder{
    /**
     * Null once unbind has run.
     */
    private SleepIntervalActivity target;

    public SleepIntervalActivity_ViewBinding(SleepIntervalActivity target) {
        // The window's decor view is the root for every lookup below.
        this(target, target.getWindow().getDecorView());
    }

    public SleepIntervalActivity_ViewBinding(SleepIntervalActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing, and the typed
        // lookups also throw when the view has another class.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView2.class);
        target.layoutSleepStart = Utils.findRequiredViewAsType(source, R.id.layout_sleep_start, "field 'layoutSleepStart'", FunctionSettingView.class);
        target.layoutSleepEnd = Utils.findRequiredViewAsType(source, R.id.layout_sleep_end, "field 'layoutSleepEnd'", FunctionSettingView.class);
    }

    @Override
    public void unbind() {
        SleepIntervalActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind reaches the null check and throws.
        this.target = null;

        target.statusBar = null;
        target.mTopBar = null;
        target.layoutSleepStart = null;
        target.layoutSleepEnd = null;
    }
}
