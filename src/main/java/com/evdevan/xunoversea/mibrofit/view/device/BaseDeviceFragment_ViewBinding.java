/*
 * Binds fifteen views from the fragment's layout into its package-private fields by resource id.
 * ButterKnife.bind(this, view) in BaseDeviceFragment.initData creates it. Each lookup is required,
 * so a missing id or a view of the wrong type makes binding throw with the quoted field name.
 * unbind clears every field and may be called only once.
 */
package com.evdevan.xunoversea.mibrofit.view.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.youth.banner.Banner;

public class BaseDeviceFragment_ViewBinding implements Unbinder {
  private BaseDeviceFragment target;

  public BaseDeviceFragment_ViewBinding(BaseDeviceFragment target, View source) {
    this.target = target;

    // The assignment order follows no layout order; each field is independent, so the order does
    // not matter.
    target.layoutWatchShow = Utils.findRequiredView(source, R.id.layout_watch_show, "field 'layoutWatchShow'");
    target.layoutDeviceInfo = Utils.findRequiredView(source, R.id.layout_device_info, "field 'layoutDeviceInfo'");
    target.layoutDeviceInfoDesc = Utils.findRequiredView(source, R.id.layout_device_info_desc, "field 'layoutDeviceInfoDesc'");
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivBleStatus = Utils.findRequiredViewAsType(source, R.id.iv_ble_status, "field 'ivBleStatus'", ImageView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'ivBattery'", ImageView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.layoutWatchNo = Utils.findRequiredView(source, R.id.layout_watch_no, "field 'layoutWatchNo'");
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.layoutNoConnectTip = Utils.findRequiredView(source, R.id.layout_no_connect_tip, "field 'layoutNoConnectTip'");
    target.tvNoConnectTip = Utils.findRequiredViewAsType(source, R.id.tv_no_connect_tip, "field 'tvNoConnectTip'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @Override
  public void unbind() {
    BaseDeviceFragment target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.layoutWatchShow = null;
    target.layoutDeviceInfo = null;
    target.layoutDeviceInfoDesc = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvStatus = null;
    target.ivBleStatus = null;
    target.tvBattery = null;
    target.ivBattery = null;
    target.ivSwitch = null;
    target.layoutWatchNo = null;
    target.btnAdd = null;
    target.layoutNoConnectTip = null;
    target.tvNoConnectTip = null;
    target.mBanner = null;
  }
}
