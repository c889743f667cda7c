/*
 * Shows and edits the current device's sport heart-rate settings: an on/off high-rate reminder
 * with its upper limit, and the heart-rate-zone method with its max and resting values. initData
 * loads the DeviceSettingModel for the current MAC and parses its reminder JSON into mList.
 * checkMonitorWarning and checkHeartZonesSetting then paint the rows from that state. A switch tap
 * or a value picked in SetUserInfoDialog changes deviceSettingModel or an entry of mList. The
 * screen then repaints, saves the model through DeviceSettingDao, and only after that sends the
 * new setting to the device.
 */
package com.evdevan.xunoversea.mibrofit.view.device.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.util.health.HeartWarningUtils;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.sport.SportHeartZoneEffectView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class SportHeartSettingActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    public View statusBar;
    @BindView(R.id.mTopBar)
    public XunTitleView mTopBar;

    /*运动智能提醒*/
    @BindView(R.id.fcv_heart_warning_sport)
    FunctionSwitchView fcvHeartWarningSport;
    @BindView(R.id.fcv_heart_warning_sport_value)
    FunctionSettingView fcvHeartWarningSportValue;

    /*运动心率区间设置*/
    @BindView(R.id.fsv_heart_zones_type_max)
    FunctionSwitchView fsvHeartZonesTypeMax;
    @BindView(R.id.fsv_heart_zones_max)
    FunctionSettingView fsvHeartZonesMax;
    @BindView(R.id.sport_heart_effect_max)
    SportHeartZoneEffectView sportHeartEffectMax;
    @BindView(R.id.fsv_heart_zones_type_reserve)
    FunctionSwitchView fsvHeartZonesTypeReserve;
    @BindView(R.id.fsv_heart_zones_reserve_max)
    FunctionSettingView fsvHeartZonesReserveMax;
    @BindView(R.id.fsv_heart_zones_reserve_rest)
    FunctionSettingView fsvHeartZonesReserveRest;
    @BindView(R.id.sport_heart_effect_reserve)
    SportHeartZoneEffectView sportHeartEffectReserve;

    @BindView(R.id.tv_heart_zones_type)
    TextView tvHeartZonesType;
    @BindView(R.id.layout_heart_zones_type)
    View layoutHeartZonesType;

    @BindView(R.id.tv_heart_warning)
    TextView tvHeartWarning;
    @BindView(R.id.layout_heart_warning)
    View layoutHeartWarning;

    /**
     * Stored setting record for mac; holds the reminder list as JSON plus the zone type, max and
     * rest values, and is the object every handler saves.
     */
    private DeviceSettingModel deviceSettingModel;
    /**
     * The mList entry looked up with key 1; replaced on each checkMonitorWarning call, and the
     * limit dialog reads its current value from here.
     */
    private HealthReminderModel sportHeartModel;
    /**
     * Reminders decoded from the record's JSON; persisted by serialising the whole list again, so
     * only changes held in its elements reach storage.
     */
    private List<HealthReminderModel> mList;
    private String mac;

    @Override
    protected int setLayout() {
        return R.layout.activity_sport_heart_setting;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Must run before the two check methods below, which write into the bound views.
        ButterKnife.bind(this);
        mac = DeviceService.getCurrentDeviceMac();

        DeviceSettingModel model = DeviceSettingDao.getDeviceSettingModel(mac);
        // deviceSettingModel is taken from a second lookup made after this call rather than from
        // model.
        HealthReminderModel.initHealthReminderValue(model);

        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        // The TypeToken gives Gson the generic element type; without it the entries would be
        // decoded as maps instead of HealthReminderModel.
        mList = new Gson().fromJson(deviceSettingModel.getHealthReminderJson(), new TypeToken<ArrayList<HealthReminderModel>>(){}.getType());
        checkMonitorWarning();
        checkHeartZonesSetting();
    }

    @Override
    protected void initViews(Bundle bundle) {

        // Content is drawn under the system bar, so the statusBar placeholder is painted with the
        // page background and sized to the status-bar height to keep the title below it.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        /*标题*/
        mTopBar.setTitle(StringDao.getString("sport_heart_setting"));

        tvHeartWarning.setText(StringDao.getString("heart_rate_max_limit_reminder"));
        fcvHeartWarningSport.setFctName(StringDao.getString("heart_rate_warning_sport_title"));
        fcvHeartWarningSport.setFctDesc(StringDao.getString("heart_rate_warning_sport_desc"));
        fcvHeartWarningSportValue.setTitle(StringDao.getString("heart_warn_max"));


        tvHeartZonesType.setText(StringDao.getString("heart_zones_cal_type"));
        fsvHeartZonesTypeMax.setFctName(StringDao.getString("heart_zones_type_max"));
        fsvHeartZonesTypeMax.setFctDesc(StringDao.getString("heart_zones_type_max_desc"));
        fsvHeartZonesMax.setTitle(StringDao.getString("heart_rate_max_limit"));

        fsvHeartZonesTypeReserve.setFctName(StringDao.getString("heart_zones_type_reserve"));
        fsvHeartZonesTypeReserve.setFctDesc(StringDao.getString("heart_zones_type_reserve_desc"));
        fsvHeartZonesReserveMax.setTitle(StringDao.getString("heart_rate_max_limit"));
        fsvHeartZonesReserveRest.setTitle(StringDao.getString("xinlv_jingxi_xinlv"));

        // 100: heart rate zone feature flag
        tvHeartZonesType.setVisibility(DeviceDao.isSupport(100) ? View.VISIBLE : View.GONE);
        // Same test as the line above, written negated; the zone-type title and its layout are
        // shown or hidden together.
        layoutHeartZonesType.setVisibility(!DeviceDao.isSupport(100) ? View.GONE : View.VISIBLE);
    }

    private void checkMonitorWarning() {
        // Looked up again on every call, so sportHeartModel follows mList after
        // onReminderModelChange replaces an element.
        sportHeartModel = HeartWarningUtils.getHeartModel(1, mList);
        fcvHeartWarningSport.setSwitchDrawable(sportHeartModel.isOpen() ? R.mipmap.switch_on : R.mipmap.switch_off);
        // Limit followed by the localized unit string, e.g. 150 is shown as "150" plus that unit.
        fcvHeartWarningSportValue.setState(sportHeartModel.getWarnValueMax() + StringDao.getString("xinlv_ci_fenzhong"));
    }

    private void checkHeartZonesSetting() {
        // heart zones type: 0 = max heart rate, 1 = heart rate reserve
        fsvHeartZonesTypeMax.setSwitchDrawable(deviceSettingModel.getHeartZonesType() == 0 ? R.mipmap.select_on : R.mipmap.select_off);
        // A type other than 0 or 1 selects neither option and hides every zone row below.
        fsvHeartZonesTypeReserve.setSwitchDrawable(deviceSettingModel.getHeartZonesType() == 1 ? R.mipmap.select_on : R.mipmap.select_off);

        fsvHeartZonesMax.setState(deviceSettingModel.getHeartZonesMaxValue() + StringDao.getString("xinlv_ci_fenzhong"));
        // The max-method preview receives 0 as its rest input, where the reserve preview receives
        // the stored resting value.
        sportHeartEffectMax.setValue(1, 0 , deviceSettingModel.getHeartZonesMaxValue());

        // Both methods show the same stored max value, so a change made from either row appears in
        // both.
        fsvHeartZonesReserveMax.setState(deviceSettingModel.getHeartZonesMaxValue() + StringDao.getString("xinlv_ci_fenzhong"));
        fsvHeartZonesReserveRest.setState(deviceSettingModel.getHeartZonesRestValue() + StringDao.getString("xinlv_ci_fenzhong"));
        sportHeartEffectReserve.setValue(2, deviceSettingModel.getHeartZonesRestValue() , deviceSettingModel.getHeartZonesMaxValue());

        fsvHeartZonesMax.setVisibility(deviceSettingModel.getHeartZonesType() == 0 ? View.VISIBLE : View.GONE);
        sportHeartEffectMax.setVisibility(deviceSettingModel.getHeartZonesType() == 0 ? View.VISIBLE : View.GONE);

        sportHeartEffectReserve.setVisibility(deviceSettingModel.getHeartZonesType() == 1 ? View.VISIBLE : View.GONE);
        fsvHeartZonesReserveMax.setVisibility(deviceSettingModel.getHeartZonesType() == 1 ? View.VISIBLE : View.GONE);
        fsvHeartZonesReserveRest.setVisibility(deviceSettingModel.getHeartZonesType() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();

        /*标题*/
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });


        fcvHeartWarningSport.setSwitchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the entry from mList afresh rather than using sportHeartModel.
                onReminderChangeSwitch(HeartWarningUtils.getHeartModel(1, mList));
            }
        });

        fcvHeartWarningSportValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = StringDao.getString("heart_warn_max");
                String[] strs = {StringDao.getString("xinlv_ci_fenzhong")};
                // Pre-selects the current limit in the picker; the int passed to show comes back
                // to onSelect as its type.
                String[] values = {Integer.toString(sportHeartModel.getWarnValueMax())};
                SetUserInfoDialog.show(activity, 16, title, UserInfoData.getHeartSportDataList(), null, strs, values, setUserInfoDialogCallBack);
            }
        });

        // 心率区间最大值算法
        fsvHeartZonesTypeMax.setSwitchListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only sets the in-memory type; tapping the option that is already selected still
                // saves and resends the setting.
                deviceSettingModel.setHeartZonesType(0);
                onHeartZoneChangeSwitch();
            }
        });
        fsvHeartZonesTypeMax.setTipListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The explanation page's query carries a method code and the current language, so
                // it follows the app locale.
                WebActivity.openByUrl(activity,
                        StringDao.getString("heart_zones_type_max"),
                        "https://docs.example/explain/heartRateExplain.html?type=2&locale=" + Get.getLanguage().getLanguage());
            }
        });

        // 心率区间储备方案算法
        fsvHeartZonesTypeReserve.setSwitchListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deviceSettingModel.setHeartZonesType(1);
                onHeartZoneChangeSwitch();
            }
        });
        fsvHeartZonesTypeReserve.setTipListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same page as the max-method tip, with a different type code in the query.
                WebActivity.openByUrl(activity,
                        StringDao.getString("heart_zones_type_reserve"),
                        "https://docs.example/explain/heartRateExplain.html?type=1&locale=" + Get.getLanguage().getLanguage());
            }
        });

        fsvHeartZonesMax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = StringDao.getString("heart_rate_max_limit");
                String[] strs = {StringDao.getString("xinlv_ci_fenzhong")};
                String[] values = {Integer.toString(deviceSettingModel.getHeartZonesMaxValue())};
                // Offers the values from getHeartZoneMaxDataList with the current max
                // pre-selected.
                SetUserInfoDialog.show(activity, 12, title, UserInfoData.getHeartZoneMaxDataList(), null, strs, values, setUserInfoDialogCallBack);
            }
        });

        fsvHeartZonesReserveMax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the max row's listener, so both rows edit the one shared max value
                // through the same dialog.
                fsvHeartZonesMax.callOnClick();
            }
        });

        fsvHeartZonesReserveRest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = StringDao.getString("xinlv_jingxi_xinlv");
                String[] strs = {StringDao.getString("xinlv_ci_fenzhong")};
                String[] values = {Integer.toString(deviceSettingModel.getHeartZonesRestValue())};
                // Offers the values from getHeartZoneRestDataList with the current resting value
                // pre-selected.
                SetUserInfoDialog.show(activity, 13, title, UserInfoData.getHeartZoneRestDataList(), null, strs, values, setUserInfoDialogCallBack);
            }
        });
    }

    /**
     * Shared by all three pickers. Integer.parseInt throws NumberFormatException if value is not a
     * plain integer, and an unrecognised type changes nothing.
     */
    SetUserInfoDialog.OnSetUserInfoDialogCallBack setUserInfoDialogCallBack = new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
        @Override
        public void onSelect(int type, String value, String unit, String extra) {
            // type: 16 = sport heart warning, 12 = zone max value, 13 = zone rest value
            switch (type){
                case 16:
                    sportHeartModel.setWarnValueMax(Integer.parseInt(value));
                    onReminderModelChange(sportHeartModel);
                    break;
                case 12:
                    deviceSettingModel.setHeartZonesMaxValue(Integer.parseInt(value));
                    onHeartZoneChangeSwitch();
                    break;
                case 13:
                    deviceSettingModel.setHeartZonesRestValue(Integer.parseInt(value));
                    onHeartZoneChangeSwitch();
                    break;
            }
        }
    };

    public void onReminderModelChange(HealthReminderModel model) {
        // getPosition must be a valid index into mList, otherwise set throws
        // IndexOutOfBoundsException. The list is updated before serialising so the JSON holds the
        // new value.
        mList.set(model.getPosition(), model);
        deviceSettingModel.setHealthReminderJson(new Gson().toJson(mList));

        // The repaint re-fetches sportHeartModel from the updated list before the record is saved.
        checkMonitorWarning();
        DeviceSettingDao.save(deviceSettingModel);

        // The device command goes out only after the record has been saved locally.
        HeartWarningUtils.sendOrderToDevice(model, deviceSettingModel, mList);
    }

    public void onReminderChangeSwitch(HealthReminderModel model){
        // Flips the flag on the given object in place. The JSON below is built from mList, so the
        // change reaches storage only when model is an element of that list.
        model.setOpen(!model.isOpen());
        checkMonitorWarning();
        deviceSettingModel.setHealthReminderJson(new Gson().toJson(mList));
        DeviceSettingDao.save(deviceSettingModel);

        HeartWarningUtils.sendOrderToDevice(model, deviceSettingModel, mList);
    }

    public void onHeartZoneChangeSwitch(){
        checkHeartZonesSetting();
        DeviceSettingDao.save(deviceSettingModel);

        // Type, max and rest are always sent together, so the device receives the whole zone
        // setting rather than just the field that changed.
        DataSendManager.setSportHeartZoneSetting(deviceSettingModel.getHeartZonesType(), deviceSettingModel.getHeartZonesMaxValue(), deviceSettingModel.getHeartZonesRestValue());
    }

}
