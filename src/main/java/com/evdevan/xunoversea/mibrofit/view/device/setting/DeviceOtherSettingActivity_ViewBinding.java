/*
 * Binds DeviceOtherSettingActivity's nine view fields by id and clears them in unbind(). The
 * one-argument constructor searches from the window's decor view, so the views must already be in
 * the layout when it runs. statusBar and layoutWear are looked up as plain Views to match their
 * field types. The others are cast to TextView or FunctionSwitchView, and a missing or wrongly
 * typed id throws with the quoted field name.
 */
package com.evdevan.xunoversea.mibrofit.view.device.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class DeviceOtherSettingActivity_ViewBinding implements Unbinder {
  private DeviceOtherSettingActivity target;

  public DeviceOtherSettingActivity_ViewBinding(DeviceOtherSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceOtherSettingActivity_ViewBinding(DeviceOtherSettingActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.layoutMeasur = Utils.findRequiredViewAsType(source, R.id.layout_measur, "field 'layoutMeasur'", FunctionSwitchView.class);
    target.layoutScreen = Utils.findRequiredViewAsType(source, R.id.layout_screen, "field 'layoutScreen'", FunctionSwitchView.class);
    target.layout12H = Utils.findRequiredViewAsType(source, R.id.layout_12H, "field 'layout12H'", FunctionSwitchView.class);
    target.layoutWear = Utils.findRequiredView(source, R.id.layout_wear, "field 'layoutWear'");
    target.tvWear = Utils.findRequiredViewAsType(source, R.id.tv_wear, "field 'tvWear'", TextView.class);
    target.fcvWearLeft = Utils.findRequiredViewAsType(source, R.id.fcv_wear_left, "field 'fcvWearLeft'", FunctionSwitchView.class);
    target.fcvWearRight = Utils.findRequiredViewAsType(source, R.id.fcv_wear_right, "field 'fcvWearRight'", FunctionSwitchView.class);
  }

  @Override
  public void unbind() {
    DeviceOtherSettingActivity target = this.target;
    // target is nulled before the fields are touched, so a repeat call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the activity holding none of its bound views.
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
