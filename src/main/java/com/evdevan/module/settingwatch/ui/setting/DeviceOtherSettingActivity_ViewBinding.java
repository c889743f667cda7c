/*
 * Finds each view the other-settings activity uses by its id, writes it into the activity's
 * package-visible fields, and sets those fields back to null on unbind. ButterKnife.bind(this) in
 * the activity finds this class by its name and calls the constructor that takes the target and a
 * source view.
 */
package com.evdevan.module.settingwatch.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public class DeviceOtherSettingActivity_ViewBinding implements Unbinder{
    /**
     * Set during binding; null means the bindings are already cleared.
     */
    private DeviceOtherSettingActivity target;

    public DeviceOtherSettingActivity_ViewBinding(DeviceOtherSettingActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceOtherSettingActivity_ViewBinding(DeviceOtherSettingActivity target, View source) {
        this.target = target;

        // Each findRequired call throws if the id is absent, naming the quoted field in the
        // message; the AsType calls also throw when the view has a different class.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView2.class);
        target.layoutMeasur = Utils.findRequiredViewAsType(source, R.id.layout_measur, "field 'layoutMeasur'", FunctionSwitchView.class);
        target.layoutScreen = Utils.findRequiredViewAsType(source, R.id.layout_screen, "field 'layoutScreen'", FunctionSwitchView.class);
        target.layout12H = Utils.findRequiredViewAsType(source, R.id.layout_12H, "field 'layout12H'", FunctionSwitchView.class);

        // statusBar and layoutWear are looked up as plain View because the activity declares them
        // that way.
        target.layoutWear = Utils.findRequiredView(source, R.id.layout_wear, "field 'layoutWear'");
        target.tvWear = Utils.findRequiredViewAsType(source, R.id.tv_wear, "field 'tvWear'", TextView.class);
        target.fcvWearLeft = Utils.findRequiredViewAsType(source, R.id.fcv_wear_left, "field 'fcvWearLeft'", FunctionSwitchView.class);
        target.fcvWearRight = Utils.findRequiredViewAsType(source, R.id.fcv_wear_right, "field 'fcvWearRight'", FunctionSwitchView.class);
    }

    @Override
    public void unbind() {
        DeviceOtherSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Set to null before the fields are cleared, so a later unbind sees null and throws.
        this.target = null;

        target.statusBar = null;
        target.mTopBar = null;
        target.layoutMeasur = null;
        target.layoutScreen = null;
        target.layout12H = null;
        target.layoutWear = null;
        target.tvWear = null;
        target.fcvWearLeft = null;
        target.fcvWearRight = null;
    }
}
