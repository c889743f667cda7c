/*
 * Lets the user turn a sedentary reminder and its noon sub-setting on or off and pick the noon
 * start and end times, with one DeviceSettingModel holding all the state. initData loads that
 * model for the device named by the "mac" extra, and initViews labels the widgets and calls
 * checkMonitorState to draw it. Every user change, whether a switch tap or a time picked in
 * SetUserInfoDialog, runs in the same order: change the model, save it through DeviceSettingDao,
 * send the full setting set with sendSedentaryWarnOrder, then redraw with checkMonitorState.
 */
package com.evdevan.module.settingwatch.ui.health;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.UserInfoData;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class SedentaryWarnActivity extends BaseActivity {
    @BindView(R2.id.statusBar)
    View statusBar;
    @BindView(R2.id.mTopBar)
    XunTitleView2 mTopBar;

    @BindView(R2.id.fcv_health_monitor)
    FunctionSwitchView fcvHealthMonitor;
    @BindView(R2.id.fcv_health_monitor_noon)
    FunctionSwitchView fcvHealthMonitorNoon;
    @BindView(R2.id.fsv_noon_start_time)
    FunctionSettingView fsvNoonStartTime;
    @BindView(R2.id.fsv_noon_end_time)
    FunctionSettingView fsvNoonEndTime;
    @BindView(R2.id.layout_health_monitor_noon)
    View groupNoon;

    String mac;
    /**
     * Shared mutable state read by every handler; all UI text and every command sent to the device
     * come from this model.
     */
    DeviceSettingModel deviceSettingModel;

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_sedentary_warn;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // The "mac" extra falls back to "" when it is absent, but getExtras itself must return a
        // Bundle here.
        mac=getIntent().getExtras().getString("mac","");

        deviceSettingModel= DeviceSettingDao.getDeviceSettingModel(mac);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this,R.color.color_transparent));
        LeoSupport.setParams(statusBar,-1, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getStringId(R.string.device_sedentary_reminder));
        fcvHealthMonitor.setFctName(StringDao.getStringId(R.string.device_sedentary_reminder));
        fcvHealthMonitor.setFctDesc(StringDao.getStringId(R.string.device_sedentary_reminder_desc));
        // The noon controls are shown only when DeviceDao.isSupport(95) is true;
        // sendSedentaryWarnOrder passes the same check to the device command.
        groupNoon.setVisibility(DeviceDao.isSupport(95)?View.VISIBLE:View.GONE);
        fcvHealthMonitorNoon.setFctName(StringDao.getStringId(R.string.device_sedentary_reminder_noon));
        fsvNoonStartTime.setTitle(StringDao.getStringId(R.string.sit_kaishishijian));
        fsvNoonEndTime.setTitle(StringDao.getStringId(R.string.sit_jiesushijian));

        fsvNoonStartTime.setViewHeight(22);
        fsvNoonEndTime.setViewHeight(22);

        checkMonitorState();
    }

    /**
     * Redraws both switches and both time labels from deviceSettingModel, so the model must
     * already be loaded and this must run after each change. A control value of exactly 1 shows as
     * on; any other value shows as off.
     */
    private void checkMonitorState() {
        fcvHealthMonitor.setFctOnOff(deviceSettingModel.getSedentaryWarnControl()==1);
        fcvHealthMonitorNoon.setFctOnOff(deviceSettingModel.getSedentaryWarnNoonControl()==1);

        // Only the minute is zero-padded: hour 7, minute 5 shows as "7:05", and hour 13, minute 30
        // shows as "13:30".
        fsvNoonStartTime.setState(deviceSettingModel.getNoonStartHour() + ":" + (deviceSettingModel.getNoonStartMinute() < 10 ? "0" : "") + deviceSettingModel.getNoonStartMinute());
        fsvNoonEndTime.setState(deviceSettingModel.getNoonEndHour() + ":" + (deviceSettingModel.getNoonEndMinute() < 10 ? "0" : "") + deviceSettingModel.getNoonEndMinute());
    }

    @Override
    protected void initListener() {
        super.initListener();

        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // The toggle maps 1 to 0 and any other value to 1. The model changes before sending
        // because sendSedentaryWarnOrder reads from it, and checkMonitorState comes last so the
        // switch shows the saved value.
        fcvHealthMonitor.setSwitchListener(view -> {
            deviceSettingModel.setSedentaryWarnControl(deviceSettingModel.getSedentaryWarnControl() == 1 ? 0 : 1);
            DeviceSettingDao.save(deviceSettingModel);
            sendSedentaryWarnOrder();
            checkMonitorState();
        });
        fcvHealthMonitorNoon.setSwitchListener(view -> {
            deviceSettingModel.setSedentaryWarnNoonControl(deviceSettingModel.getSedentaryWarnNoonControl() == 1 ? 0 : 1);
            DeviceSettingDao.save(deviceSettingModel);
            sendSedentaryWarnOrder();
            checkMonitorState();
        });
        fsvNoonStartTime.setOnClickListener(view -> {
            String title = StringDao.getStringId(R.string.sit_kaishishijian);
            String[] selectStrArr = new String[]{"", ""};
            // Both parts are padded to two digits for the picker's default, so hour 9 gives "09",
            // unlike the unpadded hour in the label.
            String hour = (deviceSettingModel.getNoonStartHour() < 10 ? "0" : "") + deviceSettingModel.getNoonStartHour();
            String minute = (deviceSettingModel.getNoonStartMinute() < 10 ? "0" : "") + deviceSettingModel.getNoonStartMinute();
            String[] default_select_value = new String[]{hour, minute};
            // 6: noon start time
            SetUserInfoDialog.show(activity, 6, title, UserInfoData.geHourList(), UserInfoData.geMinuteList(), selectStrArr, default_select_value, setUserInfoDialogCallBack);
        });
        fsvNoonEndTime.setOnClickListener(v -> {
            String title = StringDao.getStringId(R.string.sit_jiesushijian);
            String[] selectStrArr = new String[]{"", ""};
            String hour = (deviceSettingModel.getNoonEndHour() < 10 ? "0" : "") + deviceSettingModel.getNoonEndHour();
            String minute = (deviceSettingModel.getNoonEndMinute() < 10 ? "0" : "") + deviceSettingModel.getNoonEndMinute();
            String[] default_select_value = new String[]{hour.toString(), minute};
            // 7: noon end time
            SetUserInfoDialog.show(activity, 7, title, UserInfoData.geHourList(), UserInfoData.geMinuteList(), selectStrArr, default_select_value, setUserInfoDialogCallBack);
        });
    }

    /**
     * Sends every sedentary setting in one call, so changing any single value resends the whole
     * set, including both noon times even when the noon switch is off.
     */
    private void sendSedentaryWarnOrder() {
        DataSendManager.setSedentaryWarn(deviceSettingModel.getSedentaryWarnControl(),DeviceDao.isSupport(95),
                deviceSettingModel.getSedentaryWarnNoonControl(),
                deviceSettingModel.getNoonStartHour(), deviceSettingModel.getNoonStartMinute(),
                deviceSettingModel.getNoonEndHour(), deviceSettingModel.getNoonEndMinute());
    }

    /**
     * Receives the picked values keyed by the type passed to SetUserInfoDialog.show: 6 writes the
     * noon start and 7 writes the noon end. data1 and data2 must parse as integers, or
     * Integer.parseInt throws NumberFormatException; data3 is ignored.
     */
    SetUserInfoDialog.OnSetUserInfoDialogCallBack setUserInfoDialogCallBack = new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
        @Override
        public void onSelect(int type, String data1, String data2, String data3) {
            switch (type) {
                case 6:
                    deviceSettingModel.setNoonStartHour(Integer.parseInt(data1));
                    deviceSettingModel.setNoonStartMinute(Integer.parseInt(data2));
                    break;
                case 7:
                    deviceSettingModel.setNoonEndHour(Integer.parseInt(data1));
                    deviceSettingModel.setNoonEndMinute(Integer.parseInt(data2));
                    break;
            }
            // Runs for any type, so a type matching neither case still saves and resends the
            // unchanged model.
            DeviceSettingDao.save(deviceSettingModel);
            sendSedentaryWarnOrder();
            checkMonitorState();
        }
    };

}
