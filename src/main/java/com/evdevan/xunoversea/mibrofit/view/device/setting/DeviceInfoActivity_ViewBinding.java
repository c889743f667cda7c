/*
 * Binds DeviceInfoActivity's status bar, top bar and three FunctionSettingView rows by id, and
 * clears them in unbind(). The one-argument constructor searches from the window's decor view.
 * findRequiredViewAsType fails with the quoted field name when an id is missing or has the wrong
 * type.
 */
package com.evdevan.xunoversea.mibrofit.view.device.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
  private DeviceInfoActivity target;

  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.viewDeviceName = Utils.findRequiredViewAsType(source, R.id.view_device_name, "field 'viewDeviceName'", FunctionSettingView.class);
    target.viewDeviceSn = Utils.findRequiredViewAsType(source, R.id.view_device_sn, "field 'viewDeviceSn'", FunctionSettingView.class);
    target.viewDeviceMac = Utils.findRequiredViewAsType(source, R.id.view_device_mac, "field 'viewDeviceMac'", FunctionSettingView.class);
  }

  @Override
  public void unbind() {
    DeviceInfoActivity target = this.target;
    // Nulling target before the fields makes a repeat call throw, so the fields are cleared at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.viewDeviceName = null;
    target.viewDeviceSn = null;
    target.viewDeviceMac = null;
  }
}
