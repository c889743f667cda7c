/*
 * Shows and edits one device's sedentary reminder: a main switch, an optional noon switch, and a
 * noon start and end time. initData reads the MAC passed by open and loads the DeviceSettingModel,
 * which every listener then changes in place. Every change follows the same order: update the
 * model, save it with DeviceSettingDao, send the whole setting to the device with
 * sendSedentaryWarnOrder, then redraw with checkMonitorState. The noon controls are shown only
 * when DeviceDao.isSupport(95) is true, and that same check is sent with every order.
 */
package com.evdevan.xunoversea.mibrofit.view.device.health;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.info.UserInfoData;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * 久坐提醒
 */
public class SedentaryWarnActivity extends BaseActivity {

    /**
     * MAC of the device being configured, or an empty string when the launching bundle has no
     * "mac" entry.
     */
    String mac;

    /**
     * Loaded for mac in initData. It is shared by every listener and the dialog callback, which
     * change it before each save and send.
     */
    DeviceSettingModel deviceSettingModel;

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.fcv_health_monitor)
    FunctionSwitchView fcvHealthMonitor;
    @BindView(R.id.fcv_health_monitor_noon)
    FunctionSwitchView fcvHealthMonitorNoon;
    @BindView(R.id.fsv_noon_start_time)
    FunctionSettingView fsvNoonStartTime;
    @BindView(R.id.fsv_noon_end_time)
    FunctionSettingView fsvNoonEndTime;
    @BindView(R.id.layout_health_monitor_noon)
    View groupNoon;

    /**
     * Puts the MAC under the "mac" key, which initData reads back.
     */
    public static void open(Activity activity, String mac) {
        Bundle bundle = new Bundle();
        bundle.putString("mac", mac);
        JumpUtil.go(activity, SedentaryWarnActivity.class, bundle);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_sedentary_warn;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding has to come first because initViews and initListener use the @BindView fields.
        ButterKnife.bind(this);
        mac = getIntent().getExtras().getString("mac","");
        // The model must be loaded here, before initViews, because initViews ends with
        // checkMonitorState, which reads it.
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The screen draws under the status bar, so the statusBar view is given the status bar's
        // height and filled with color_bg.
        LeoSupport.fullScreen(activity,true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar,-1,Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getString("device_sedentary_reminder"));

        fcvHealthMonitor.setFctName(StringDao.getString("device_sedentary_reminder"));
        fcvHealthMonitor.setFctDesc(StringDao.getString("device_sedentary_reminder_desc"));

        // Hides the noon switch and both noon times as one group unless the device reports support
        // for 95.
        groupNoon.setVisibility(DeviceDao.isSupport(95)?
                View.VISIBLE:View.GONE);

        fcvHealthMonitorNoon.setFctName(StringDao.getString("device_sedentary_reminder_noon"));

        fsvNoonStartTime.setTitle(StringDao.getString("sit_kaishishijian"));
        fsvNoonEndTime.setTitle(StringDao.getString("sit_jiesushijian"));

        checkMonitorState();
    }

    /**
     * Rebuilds the switches and time labels from the model after every change. Minutes are padded
     * to two digits but hours are not, so hour 9 with minute 5 shows "9:05" and hour 13 with
     * minute 30 shows "13:30".
     */
    private void checkMonitorState() {
        fcvHealthMonitor.setFctOnOff(deviceSettingModel.getSedentaryWarnControl() == 1);
        fcvHealthMonitorNoon.setFctOnOff(deviceSettingModel.getSedentaryWarnNoonControl() == 1);

        fsvNoonStartTime.setState(deviceSettingModel.getNoonStartHour() + ":" +
                ((deviceSettingModel.getNoonStartMinute()<10)?"0":"") + deviceSettingModel.getNoonStartMinute());

        fsvNoonEndTime.setState(deviceSettingModel.getNoonEndHour() + ":" +
                ((deviceSettingModel.getNoonEndMinute()<10)?"0":"") + deviceSettingModel.getNoonEndMinute());
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                // Leaves without extra saving, since each change was already saved and sent when
                // it was made.
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        fcvHealthMonitor.setSwitchListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The control is stored as an int where 1 means on, so this maps 1 to 0 and any
                // other value to 1.
                deviceSettingModel.setSedentaryWarnControl(deviceSettingModel.getSedentaryWarnControl()==1?0:1);
                DeviceSettingDao.save(deviceSettingModel);
                sendSedentaryWarnOrder();
                checkMonitorState();
            }
        });

        fcvHealthMonitorNoon.setSwitchListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Same flip as the main switch. The new noon state is sent even when the noon
                // group is hidden.
                deviceSettingModel.setSedentaryWarnNoonControl(deviceSettingModel.getSedentaryWarnNoonControl()==1?0:1);
                DeviceSettingDao.save(deviceSettingModel);
                sendSedentaryWarnOrder();
                checkMonitorState();
            }
        });

        fsvNoonStartTime.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                String title = StringDao.getString("sit_kaishishijian");
                String[] str = new String[]{
                        "",
                        ""
                };

                // Both parts are padded to two digits to preselect the current time, so 8 and 0
                // become "08" and "00".
                String[] current = new String[]{
                        (deviceSettingModel.getNoonStartHour()< 10 ? "0" : "") + deviceSettingModel.getNoonStartHour(),
                        (deviceSettingModel.getNoonStartMinute() < 10 ? "0" : "") + deviceSettingModel.getNoonStartMinute()
                };

                // Type 6 tells setUserInfoDialogCallBack to write the result into the noon start
                // time.
                SetUserInfoDialog.show(activity, 6,
                        title,
                        UserInfoData.geHourList(),
                        UserInfoData.geMinuteList(),
                        str,
                        current,
                        setUserInfoDialogCallBack);
            }
        });

        fsvNoonEndTime.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                String title = StringDao.getString("sit_jiesushijian");
                String[] str = new String[]{
                        "",
                        ""
                };

                String[] current = new String[]{
                        (deviceSettingModel.getNoonEndHour()< 10 ? "0" : "") + deviceSettingModel.getNoonEndHour(),
                        (deviceSettingModel.getNoonEndMinute() < 10 ? "0" : "") + deviceSettingModel.getNoonEndMinute()
                };

                // Type 7 routes the result to the noon end time through the shared callback.
                SetUserInfoDialog.show(activity, 7,
                        title,
                        UserInfoData.geHourList(),
                        UserInfoData.geMinuteList(),
                        str,
                        current,
                        setUserInfoDialogCallBack);
            }
        });

    }

    /**
     * Handles both pickers; type picks the target fields. data1 and data2 are parsed with
     * Integer.parseInt, so "08" becomes 8; data3 is not read. A type other than 6 or 7 changes
     * nothing, but the model is still saved, sent and redrawn.
     */
    SetUserInfoDialog.OnSetUserInfoDialogCallBack setUserInfoDialogCallBack = new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
        @Override
        public void onSelect(int type, String data1, String data2, String data3) {
            switch (type){
                case 6:
                    deviceSettingModel.setNoonStartHour(Integer.parseInt(data1));
                    deviceSettingModel.setNoonStartMinute(Integer.parseInt(data2));
                    break;
                case 7:
                    deviceSettingModel.setNoonEndHour(Integer.parseInt(data1));
                    deviceSettingModel.setNoonEndMinute(Integer.parseInt(data2));
                    break;
            }

            DeviceSettingDao.save(deviceSettingModel);
            sendSedentaryWarnOrder();
            checkMonitorState();
        }
    };

    private void sendSedentaryWarnOrder(){
        // All seven values go out in one call, so every change resends the full setting, not just
        // the field that changed. Noon support is checked again on each send.
        DataSendManager.setSedentaryWarn(
                deviceSettingModel.getSedentaryWarnControl(),
                DeviceDao.isSupport(95),
                deviceSettingModel.getSedentaryWarnNoonControl(),
                deviceSettingModel.getNoonStartHour(),
                deviceSettingModel.getNoonStartMinute(),
                deviceSettingModel.getNoonEndHour(),
                deviceSettingModel.getNoonEndMinute()
        );
    }
}
