/*
 * Shows the read-only name, serial number and MAC of one stored device, chosen by the MAC passed
 * to open(). open() puts the MAC in a Bundle for JumpUtil.go. initData reads it back and loads the
 * DeviceModel from DeviceDao, and initViews sets the row titles and removes the row arrows. If the
 * device record has no serial number, the one stored through DeviceInfoDao is shown instead.
 */
package com.evdevan.xunoversea.mibrofit.view.device.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class DeviceInfoActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.view_device_name)
    FunctionSettingView viewDeviceName;
    @BindView(R.id.view_device_sn)
    FunctionSettingView viewDeviceSn;
    @BindView(R.id.view_device_mac)
    FunctionSettingView viewDeviceMac;


    /**
     * Returns without opening anything when Is.isEmpty treats the MAC as empty, so the screen is
     * not started without a key to look up.
     */
    public static void open(final Activity oContext, String mac) {
        if (Is.isEmpty(mac)) {
            return;
        }
        Bundle bundle = new Bundle();
        // initData reads this same "mac" key with getStringExtra, which matches because the value
        // stored here is a String.
        bundle.putSerializable("mac", mac);
        JumpUtil.go(oContext, DeviceInfoActivity.class, bundle);
    }



    @Override
    protected int setLayout() {
        return R.layout.activity_device_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);


        Intent intent = getIntent();
        String mac = intent.getStringExtra("mac");
        DeviceModel device = DeviceDao.getDevice(mac);

        // With no record for this MAC, all three rows keep whatever state the layout gives them.
        if (device!=null){
            viewDeviceName.setState(device.getName());
            viewDeviceSn.setState(device.getSn());
            viewDeviceMac.setState(device.getMac());

            // TextUtils.isEmpty is true for null and for zero length, so both fall through to the
            // lookup below; a non-empty SN ends initData here.
            if (!TextUtils.isEmpty(device.getSn())) {
                return;
            }

            // No SN on the device record, fall back to the stored device info
            DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
            // If DeviceInfoDao has no record either, the SN row keeps the value already set from
            // device.getSn().
            if (deviceInfoModel!=null){
                viewDeviceSn.setState(deviceInfoModel.getSn());
            }

        }



    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(this.activity, true);
        // Same status bar handling as the other device screens, but painted with color_bg instead
        // of white.
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(this.activity));


        mTopBar.setTitle(StringDao.getString("device_info_title"));
        viewDeviceName.setTitle(StringDao.getString("device_info_name"));
        // Each row gets setIvArrow(null), and none of the rows receives a click listener, so the
        // rows only display values.
        viewDeviceName.setIvArrow(null);
        viewDeviceSn.setTitle(StringDao.getString("device_info_sn"));
        viewDeviceSn.setIvArrow(null);
        viewDeviceMac.setTitle(StringDao.getString("device_info_mac"));
        viewDeviceMac.setIvArrow(null);
    }

    @Override
    protected void initListener() {
        super.initListener();

        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                DeviceInfoActivity.this.finish();

            }

            @Override
            public void onRightClick() {

            }
        });
    }
}
