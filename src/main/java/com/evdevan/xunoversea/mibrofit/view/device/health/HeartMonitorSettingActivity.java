/*
 * Shows and edits a device's heart-rate monitoring settings for the mac string passed in the
 * launch bundle. initData loads the DeviceSettingModel for that mac and parses its health-reminder
 * JSON into mList; initViews fills the labels, then calls checkMonitorState and
 * checkMonitorWarning, which redraw the switches from those two objects. Each listener changes the
 * shared deviceSettingModel or an entry of mList, saves the model through DeviceSettingDao, sends
 * the new value with DataSendManager or HeartWarningUtils, and redraws. The warning max and min
 * values are picked in a SetUserInfoDialog whose result comes back through
 * setUserInfoDialogCallBack.
 */
package com.evdevan.xunoversea.mibrofit.view.device.health;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.info.UserInfoData;
import com.evdevan.xunoversea.mibrofit.model.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.util.health.HeartWarningUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class HeartMonitorSettingActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;

    @BindView(R.id.fcv_health_monitor_onoff)
    FunctionSwitchView fcvHealthMonitorOnoff;

    @BindView(R.id.tv_health_monitor_switch)
    TextView tvHealthMonitorSwitch;

    @BindView(R.id.layout_health_monitor_switch)
    View layoutHealthMonitorSwitch;
    @BindView(R.id.fcv_health_monitor_switch1)
    FunctionSwitchView fcvHealthMonitorSwitch1;
    @BindView(R.id.fcv_health_monitor_switch2)
    FunctionSwitchView fcvHealthMonitorSwitch2;

    @BindView(R.id.tv_heart_warning)
    TextView tvHeartWarning;
    @BindView(R.id.layout_heart_warning)
    View layoutHeartWarning;
    @BindView(R.id.fcv_heart_warning_rest)
    FunctionSwitchView fcvHeartWarningRest;

    @BindView(R.id.fcv_heart_warning_rest_max)
    FunctionSettingView fcvHeartWarningRestMax;

    @BindView(R.id.fcv_heart_warning_rest_min)
    FunctionSettingView fcvHeartWarningRestMin;

    @BindView(R.id.tv_health_monitor_tip)
    TextView tvHealthMonitorTip;

    /**
     * Device address read from the launch extras; an absent extra becomes the empty string.
     */
    String mac;
    DeviceSettingModel deviceSettingModel;
    /**
     * Reminder entries parsed from the model's health-reminder JSON; changes here reach storage
     * only after the list is serialized back into deviceSettingModel.
     */
    private List<HealthReminderModel> mList;
    /**
     * Entry returned by HeartWarningUtils.getHeartModel(2, mList), refreshed on every
     * checkMonitorWarning call; the max/min dialogs read and write it.
     */
    private HealthReminderModel restModel;

    /**
     * Starts this screen with the device address stored under the "mac" key that initData reads.
     */
    public static void open(Activity activity, String mac) {
        Bundle bundle = new Bundle();
        bundle.putString("mac", mac);
        JumpUtil.go(activity, HeartMonitorSettingActivity.class, bundle);
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_health_heart_monitor_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binds the @BindView fields; until this runs they are null.
        ButterKnife.bind(this);
        mac = getIntent().getExtras().getString("mac", "");
        HealthReminderModel.initHealthReminderValue(DeviceSettingDao.getDeviceSettingModel(mac));
        // The model is read again after initHealthReminderValue has been given one, so
        // deviceSettingModel holds whatever the DAO returns after that call.
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        String dataJson = deviceSettingModel.getHealthReminderJson();
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<HealthReminderModel>>() {
        }.getType();
        // The TypeToken supplies the generic list type, so Gson builds HealthReminderModel
        // elements rather than untyped maps.
        mList = gson.fromJson(dataJson, listType);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        // Sizes the status-bar spacer to the system status-bar height, since the activity is drawn
        // full screen.
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getString("health_monitor_heart_rate"));

        fcvHealthMonitorOnoff.setFctName(StringDao.getString("health_monitor_heart_rate"));
        // The on/off row and the warning rows below are shown only when DeviceDao.isSupport
        // returns true for the code passed.
        fcvHealthMonitorOnoff.setVisibility(DeviceDao.isSupport(101) ? View.VISIBLE : View.GONE);

        tvHealthMonitorSwitch.setText(StringDao.getString("health_monitor_heart_rate_method"));

        fcvHealthMonitorSwitch1.setFctName(StringDao.getString("health_monitor_heart_rate_hour"));
        fcvHealthMonitorSwitch1.setFctDesc(StringDao.getString("health_monitor_heart_rate_hour_desc"));

        fcvHealthMonitorSwitch2.setFctName(StringDao.getString("health_monitor_heart_rate_ontime"));
        fcvHealthMonitorSwitch2.setFctDesc(StringDao.getString("health_monitor_heart_rate_ontime_desc"));

        tvHeartWarning.setText(StringDao.getString("heart_rate_reminder"));
        tvHeartWarning.setVisibility(DeviceDao.isSupport(56) ? View.VISIBLE : View.GONE);
        layoutHeartWarning.setVisibility(DeviceDao.isSupport(56) ? View.VISIBLE : View.GONE);
        fcvHeartWarningRest.setFctName(StringDao.getString("heart_rate_warning_rest_title"));
        fcvHeartWarningRest.setFctDesc(StringDao.getString("heart_rate_warning_rest_desc"));

        fcvHeartWarningRestMax.setVisibility(DeviceDao.isSupport(56) ? View.VISIBLE : View.GONE);
        fcvHeartWarningRestMax.setTitle(StringDao.getString("heart_monitor_value_max"));

        fcvHeartWarningRestMin.setVisibility(DeviceDao.isSupport(56) ? View.VISIBLE : View.GONE);
        fcvHeartWarningRestMin.setTitle(StringDao.getString("heart_monitor_value_min"));

        tvHealthMonitorTip.setText(StringDao.getString("health_monitor_heart_rate_tip"));

        checkMonitorState();
        checkMonitorWarning();
    }

    /**
     * State 0 means monitoring is off, and values above 0 select a mode; stateTemp holds the mode
     * to show and falls back to state when it is 0. Example: state 0 with temp 2 draws the switch
     * off, option 2 selected, and the options at half opacity and unclickable; state 1 with temp 0
     * gives temp 1 and selects option 1.
     */
    private void checkMonitorState() {
        int state = deviceSettingModel.getHeartRateMonitorControlState();
        int stateTemp = deviceSettingModel.getHeartRateMonitorControlStateTemp();
        if (stateTemp == 0) {
            stateTemp = state;
        }
        fcvHealthMonitorOnoff.setSwitchDrawable(state > 0 ? R.mipmap.switch_on : R.mipmap.switch_off);

        fcvHealthMonitorSwitch1.setSwitchDrawable(stateTemp == 1 ? R.mipmap.select_on : R.mipmap.select_off);
        fcvHealthMonitorSwitch2.setSwitchDrawable(stateTemp == 2 ? R.mipmap.select_on : R.mipmap.select_off);
        layoutHealthMonitorSwitch.setAlpha(state == 0 ? 0.5f : 1F);
        fcvHealthMonitorSwitch1.setSwitchClickable(state > 0);
        fcvHealthMonitorSwitch2.setSwitchClickable(state > 0);
    }

    /**
     * Refreshes restModel from mList before drawing, so the labels and later dialogs use the
     * list's current entry; each value label is the number followed by the unit string.
     */
    private void checkMonitorWarning() {
        restModel = HeartWarningUtils.getHeartModel(2, mList);

        fcvHeartWarningRest.setSwitchDrawable(restModel.isOpen() ? R.mipmap.switch_on : R.mipmap.switch_off);
        fcvHeartWarningRestMax.setState(restModel.getWarnValueMax() + StringDao.getString("xinlv_ci_fenzhong"));
        fcvHeartWarningRestMin.setState(restModel.getWarnValueMin() + StringDao.getString("xinlv_ci_fenzhong"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        fcvHealthMonitorOnoff.setSwitchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Turning on restores the remembered mode (temp, or 1 if temp is 0), and turning
                // off forces 0 whenever the current state is nonzero. Example: current 2 becomes
                // 0; current 0 with temp 2 becomes 2; current 0 with temp 0 becomes 1. The temp
                // value itself is not written here.
                int state = deviceSettingModel.getHeartRateMonitorControlStateTemp();
                if (state == 0) {
                    state = 1;
                }

                if (deviceSettingModel.getHeartRateMonitorControlState() != 0) {
                    state = 0;
                }

                deviceSettingModel.setHeartRateMonitorControlState(state);
                DeviceSettingDao.save(deviceSettingModel);

                // The model is saved before the value is sent to the device, and the screen is
                // then redrawn from the saved model.
                DataSendManager.setHeartRateMonitor(state);

                checkMonitorState();
            }
        });

        // Selects mode 1 directly; checkMonitorState leaves this row clickable only while state is
        // above 0.
        fcvHealthMonitorSwitch1.setSwitchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int state = 1;
                deviceSettingModel.setHeartRateMonitorControlState(state);
                DeviceSettingDao.save(deviceSettingModel);

                DataSendManager.setHeartRateMonitor(state);
                checkMonitorState();
            }
        });

        // Same as option 1 but writes mode 2.
        fcvHealthMonitorSwitch2.setSwitchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int state = 2;
                deviceSettingModel.setHeartRateMonitorControlState(state);
                DeviceSettingDao.save(deviceSettingModel);

                DataSendManager.setHeartRateMonitor(state);
                checkMonitorState();
            }
        });

        fcvHeartWarningRest.setSwitchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the entry up in mList again rather than using restModel, so the toggle
                // changes the object held by the list.
                HealthReminderModel model = HeartWarningUtils.getHeartModel(2, HeartMonitorSettingActivity.this.mList);
                onChangeSwitch(model);
            }
        });

        fcvHeartWarningRestMax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = StringDao.getString("heart_monitor_value_max");
                String[] unit = {StringDao.getString("xinlv_ci_fenzhong")};
                // The current maximum is passed as the dialog's preselected value; 14 is the type
                // tag echoed back to onSelect to tell max from min.
                String[] select = {Integer.toString(restModel.getWarnValueMax())};

                SetUserInfoDialog.show(activity, 14, title, UserInfoData.getHeartRestMaxDataList(), null, unit, select, setUserInfoDialogCallBack);
            }
        });

        fcvHeartWarningRestMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = StringDao.getString("heart_monitor_value_min");
                String[] unit = {StringDao.getString("xinlv_ci_fenzhong")};
                // Tag 15 routes the chosen value to setWarnValueMin in the callback.
                String[] select = {Integer.toString(restModel.getWarnValueMin())};

                SetUserInfoDialog.show(activity, 15, title, UserInfoData.getHeartRestMinDataList(), null, unit, select, setUserInfoDialogCallBack);
            }
        });
    }

    /**
     * Receives the dialog choice: data is parsed as an int and data2 and data3 are ignored. Any
     * other type tag leaves restModel unchanged but still saves and sends it.
     */
    SetUserInfoDialog.OnSetUserInfoDialogCallBack setUserInfoDialogCallBack = new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
        @Override
        public void onSelect(int type, String data, String data2, String data3) {
            switch (type) {
                case 14:
                    restModel.setWarnValueMax(Integer.parseInt(data));
                    break;
                case 15:
                    restModel.setWarnValueMin(Integer.parseInt(data));
                    break;
            }
            onReminderModelChange(restModel);
        }
    };

    /**
     * Writes the entry back at its getPosition index, which must lie within mList or set throws;
     * the JSON is rebuilt from the whole list, so every entry is saved, not just this one.
     */
    public void onReminderModelChange(HealthReminderModel healthReminderModel) {
        mList.set(healthReminderModel.getPosition(), healthReminderModel);
        deviceSettingModel.setHealthReminderJson(new Gson().toJson(mList));
        checkMonitorWarning();
        DeviceSettingDao.save(deviceSettingModel);
        HeartWarningUtils.sendOrderToDevice(healthReminderModel, deviceSettingModel, mList);
    }

    /**
     * Toggles open in place on the list's own object, so the JSON built afterwards already carries
     * the new flag; building it before the toggle would save the old value.
     */
    public void onChangeSwitch(HealthReminderModel model) {
        model.setOpen(!model.isOpen());
        checkMonitorWarning();
        deviceSettingModel.setHealthReminderJson(new Gson().toJson(mList));
        DeviceSettingDao.save(deviceSettingModel);
        HeartWarningUtils.sendOrderToDevice(model, deviceSettingModel, mList);
    }
}
