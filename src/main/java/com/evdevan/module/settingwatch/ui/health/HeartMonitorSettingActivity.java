/*
 * Shows and edits the heart-rate monitoring settings of the watch whose address comes in the "mac"
 * intent extra. initData loads the stored DeviceSettingModel and parses its health-reminder JSON
 * into mList. initViews labels the rows and draws them through checkMonitorState and
 * checkMonitorWarning, so it depends on both fields already being set. Each switch, or each value
 * picked in a dialog, follows the same path: change the model, save it with DeviceSettingDao, send
 * the new value to the device, then redraw. The threshold dialogs and their callback read
 * restModel, which only checkMonitorWarning assigns.
 */
package com.evdevan.module.settingwatch.ui.health;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager;
import com.gyf.immersionbar.ImmersionBar;
import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.module.settingwatch.utils.HeartWarningUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.UserInfoData;
import com.evdevan.xunoversea.mibrofit.base.model.setting.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;

public class HeartMonitorSettingActivity extends BaseActivity {

    /**
     * Device address read from the launching intent. Every DAO lookup and every command sent to
     * the device is keyed by it.
     */
    String mac;
    @BindView(R2.id.fcv_health_monitor_onoff)    FunctionSwitchView fcvHealthMonitorOnoff;
    @BindView(R2.id.tv_health_monitor_switch)    TextView tvHealthMonitorSwitch;
    @BindView(R2.id.layout_health_monitor_switch)   View layoutHealthMonitorSwitch;
    @BindView(R2.id.fcv_health_monitor_switch1)   FunctionSwitchView fcvHealthMonitorSwitch1;
    @BindView(R2.id.fcv_health_monitor_switch2)   FunctionSwitchView fcvHealthMonitorSwitch2;
    @BindView(R2.id.tv_heart_warning)   TextView tvHeartWarning;
    @BindView(R2.id.layout_heart_warning)   View layoutHeartWarning;
    @BindView(R2.id.fcv_heart_warning_rest)   FunctionSwitchView fcvHeartWarningRest;
    @BindView(R2.id.fcv_heart_warning_rest_max)   FunctionSettingView fcvHeartWarningRestMax;
    @BindView(R2.id.fcv_heart_warning_rest_min)   FunctionSettingView fcvHeartWarningRestMin;
    @BindView(R2.id.tv_health_monitor_tip)   TextView tvHealthMonitorTip;
    /**
     * Stored settings for this device. Every listener changes this one instance and saves it back.
     */
    DeviceSettingModel deviceSettingModel;

    /**
     * Health reminders parsed from the model's JSON. After each reminder change the whole list is
     * serialized back into the model.
     */
    private List<HealthReminderModel> mList;
    /**
     * The type-2 (resting heart rate) reminder found by checkMonitorWarning. The max/min dialogs
     * and their callback read and change this object.
     */
    private HealthReminderModel restModel;

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_health_heart_monitor_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mac = getIntent().getStringExtra("mac");
        // The reminder helper gets the stored model first. The model is then read again, and that
        // copy is the one whose reminder JSON gets parsed.
        HealthReminderModel.initHealthReminderValue(DeviceSettingDao.getDeviceSettingModel(mac));
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        Gson gson = new Gson();
        // The TypeToken gives Gson the generic element type, so the list holds HealthReminderModel
        // objects rather than generic maps.
        mList = gson.fromJson(deviceSettingModel.getHealthReminderJson(),
                new TypeToken<ArrayList<HealthReminderModel>>() {
                }.getType());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        ImmersionBar.with(this).statusBarColor(R.color.color_bg_white).statusBarDarkFont(!NightModeManager.isNightModeYes(this)).navigationBarColor(R.color.color_bg_white).fullScreen(true).navigationBarDarkIcon(!NightModeManager.isNightModeYes(this)).init();
        ToolbarUtils.setToolbarCenter2(this,
                StringDao.getStringId(R.string.health_monitor_heart_rate),
                0,
                null,
                0,
                null,
                R.color.color_bg_white);
        fcvHealthMonitorOnoff.setFctName(StringDao.getStringId(R.string.health_monitor_heart_rate));
        // The on/off row appears only when the device reports support for feature 101. The warning
        // section further down depends on feature 56 in the same way.
        fcvHealthMonitorOnoff.setVisibility(DeviceDao.isSupport(101) ? View.VISIBLE : View.GONE);
        tvHealthMonitorSwitch.setText(StringDao.getStringId(R.string.health_monitor_heart_rate_method));
        fcvHealthMonitorSwitch1.setFctName(StringDao.getStringId(R.string.health_monitor_heart_rate_hour));
        fcvHealthMonitorSwitch1.setFctDesc(StringDao.getStringId(R.string.health_monitor_heart_rate_hour_desc));
        fcvHealthMonitorSwitch2.setFctName(StringDao.getStringId(R.string.health_monitor_heart_rate_ontime));
        fcvHealthMonitorSwitch2.setFctDesc(StringDao.getStringId(R.string.health_monitor_heart_rate_ontime_desc));
        layoutHeartWarning.setVisibility(DeviceDao.isSupport(56) ? View.VISIBLE : View.GONE);
        tvHeartWarning.setText(StringDao.getStringId(R.string.heart_rate_reminder));
        fcvHeartWarningRest.setFctName(StringDao.getStringId(R.string.heart_rate_warning_rest_title));
        fcvHeartWarningRest.setFctDesc(StringDao.getStringId(R.string.heart_rate_warning_rest_desc));
        fcvHeartWarningRestMax.setTitle(StringDao.getStringId(R.string.heart_monitor_value_max));
        fcvHeartWarningRestMin.setTitle(StringDao.getStringId(R.string.heart_monitor_value_min));
        tvHealthMonitorTip.setText(StringDao.getStringId(R.string.health_monitor_heart_rate_tip));
        checkMonitorState();
        checkMonitorWarning();

    }

    /**
     * controlState is the saved mode: 0 means off, and 1 or 2 is the selected method. The Temp
     * value, when non-zero, decides which method row looks selected. For example, controlState 0
     * with temp 2 gives: switch off, row 2 drawn selected but dimmed and not clickable.
     */
    private void checkMonitorState() {
        int controlState = deviceSettingModel.getHeartRateMonitorControlState();
        int showState = deviceSettingModel.getHeartRateMonitorControlStateTemp();
        // A temp value of 0 means none was recorded, so the selection falls back to the saved
        // mode.
        showState = showState == 0 ? controlState : showState;
        fcvHealthMonitorOnoff.setSwitchDrawable(controlState > 0 ? R.mipmap.base_switch_on : R.mipmap.base_switch_off);
        fcvHealthMonitorSwitch1.setSwitchDrawable(showState == 1 ? R.mipmap.base_select_on : R.mipmap.base_select_off);
        fcvHealthMonitorSwitch2.setSwitchDrawable(showState == 2 ? R.mipmap.base_select_on : R.mipmap.base_select_off);
        // The method rows stay visible while monitoring is off. They are half-transparent and
        // cannot be clicked.
        layoutHealthMonitorSwitch.setAlpha(controlState != 0 ? 1f : 0.5f);
        fcvHealthMonitorSwitch1.setSwitchClickable(controlState > 0);
        fcvHealthMonitorSwitch2.setSwitchClickable(controlState > 0);
        // Resting-rate warnings can only be edited in mode 2, which is the real-time method. Mode
        // 1 and off both dim and lock this section.
        layoutHeartWarning.setAlpha(controlState == 2 ? 1f : 0.5f);
        fcvHeartWarningRest.setSwitchClickable(controlState == 2);
        fcvHeartWarningRestMax.setEnabled(controlState == 2);
        fcvHeartWarningRestMin.setEnabled(controlState == 2);
    }

    /**
     * Reloads restModel from mList and shows its switch state and its two thresholds.
     */
    private void checkMonitorWarning() {
        // reminder type 2: resting heart rate
        restModel = HeartWarningUtils.getHeartModel(2, mList);
        fcvHeartWarningRest.setSwitchDrawable(restModel.isOpen() ? R.mipmap.base_switch_on : R.mipmap.base_switch_off);
        // The label joins the number and the unit string, for example 100 followed by the
        // per-minute unit text.
        fcvHeartWarningRestMax.setState(restModel.getWarnValueMax() + StringDao.getStringId(R.string.xinlv_ci_fenzhong));
        fcvHeartWarningRestMin.setState(restModel.getWarnValueMin() + StringDao.getStringId(R.string.xinlv_ci_fenzhong));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Toggles monitoring. If it is currently on (non-zero), the new state is 0. If it is off,
        // the Temp mode is restored, or 1 if Temp is 0. For example: saved 0, temp 2 gives 2;
        // saved 1 gives 0.
        fcvHealthMonitorOnoff.setSwitchListener(view -> {
            int showState = deviceSettingModel.getHeartRateMonitorControlStateTemp();
            showState = showState == 0 ? 1 : showState;
            showState = deviceSettingModel.getHeartRateMonitorControlState() != 0 ? 0
                    : showState;
            deviceSettingModel.setHeartRateMonitorControlState(showState);
            DeviceSettingDao.save(deviceSettingModel);
            DataSendManager.setHeartRateMonitor(mac, showState);
            checkMonitorState();
        });
        // Selects the hourly method (1). These rows only accept clicks while monitoring is on, so
        // this changes the method rather than turning monitoring on.
        fcvHealthMonitorSwitch1.setSwitchListener(view -> {
            int showState = 1;
            deviceSettingModel.setHeartRateMonitorControlState(showState);
            DeviceSettingDao.save(deviceSettingModel);
            DataSendManager.setHeartRateMonitor(mac, showState);
            checkMonitorState();
        });
        fcvHealthMonitorSwitch2.setSwitchListener(view -> {
            int showState = 2;
            deviceSettingModel.setHeartRateMonitorControlState(showState);
            DeviceSettingDao.save(deviceSettingModel);
            DataSendManager.setHeartRateMonitor(mac, showState);
            checkMonitorState();
        });

        // Looks up the same type-2 reminder again rather than using the cached restModel.
        fcvHeartWarningRest.setSwitchListener(view -> onChangeSwitch(HeartWarningUtils.getHeartModel(2, mList)));
        fcvHeartWarningRestMax.setOnClickListener(view -> {
            // The dialog gets a single column: one unit and the current value as the preselected
            // entry.
            String[] unit = new String[1];
            unit[0] = StringDao.getStringId(R.string.xinlv_ci_fenzhong);
            String[] list = new String[1];
            list[0] = Integer.toString(restModel.getWarnValueMax());
            // Selection id 14 is echoed back to onSelect, which uses it to tell the max dialog
            // from the min dialog (15).
            SetUserInfoDialog.show(activity, 14, StringDao.getStringId(R.string.heart_monitor_value_max), UserInfoData.getHeartRestMaxDataList(), null, unit, list, setUserInfoDialogCallBack);
        });
        fcvHeartWarningRestMin.setOnClickListener(view -> {
            String[] unit = new String[1];
            unit[0] = StringDao.getStringId(R.string.xinlv_ci_fenzhong);
            String[] list = new String[1];
            list[0] = Integer.toString(restModel.getWarnValueMin());
            SetUserInfoDialog.show(activity, 15, StringDao.getStringId(R.string.heart_monitor_value_min), UserInfoData.getHeartRestMinDataList(), null, unit, list, setUserInfoDialogCallBack);
        });
    }

    /**
     * Receives the picked value from either threshold dialog. firstData is parsed as an int, so it
     * must be a number string. Any other id skips both setters but still saves and sends
     * restModel.
     */
    SetUserInfoDialog.OnSetUserInfoDialogCallBack setUserInfoDialogCallBack = new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
        @Override
        public void onSelect(int selectId, String firstData, String secondData, String thirdData) {
            switch (selectId) {
                case 14:
                    restModel.setWarnValueMax(Integer.parseInt(firstData));
                    break;
                case 15:
                    restModel.setWarnValueMin(Integer.parseInt(firstData));
                    break;
            }
            onReminderModelChange(restModel);
        }
    };

    /**
     * Replaces the reminder at the model's own position, serializes the list into the model,
     * redraws, saves, then sends. getPosition must be a valid index into mList, or set throws.
     */
    public void onReminderModelChange(HealthReminderModel model) {
        mList.set(model.getPosition(), model);
        deviceSettingModel.setHealthReminderJson(new Gson().toJson(mList));
        checkMonitorWarning();
        DeviceSettingDao.save(deviceSettingModel);
        HeartWarningUtils.sendOrderToDevice(mac, model, deviceSettingModel, mList);
    }

    /**
     * Flips the reminder's open flag in place, then serializes mList and saves it and sends it
     * like onReminderModelChange. Unlike that method, it does not write the model back into mList
     * by position.
     */
    public void onChangeSwitch(HealthReminderModel model) {
        model.setOpen(!model.isOpen());
        checkMonitorWarning();
        deviceSettingModel.setHealthReminderJson(new Gson().toJson(mList));
        DeviceSettingDao.save(deviceSettingModel);
        HeartWarningUtils.sendOrderToDevice(mac, model, deviceSettingModel, mList);
    }

}
