/*
 * Shows and edits a watch's sport heart-rate settings: a high heart-rate warning and a heart-zone
 * calculation mode with its maximum and resting values. initData loads the DeviceSettingModel for
 * the device address passed in the intent and decodes its reminder JSON into mList. The two check
 * methods paint the views from that state. Switch taps and SetUserInfoDialog picks change the
 * model in place, then the three on...Change methods refresh the views, save through
 * DeviceSettingDao and push the new values to the device.
 */
package com.evdevan.module.settingwatch.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dylanc.loadingstateview.LoadingStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.module.settingwatch.utils.HeartWarningUtils;
import com.evdevan.module.settingwatch.widget.SportHeartZoneEffectView;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.UserInfoData;
import com.evdevan.xunoversea.mibrofit.base.model.setting.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;

/**
 * 心率运动提醒
 */
public class SportHeartSettingActivity extends BaseActivity {
    @BindView(R2.id.tv_heart_warning)
    TextView tvHeartWarning;
    @BindView(R2.id.layout_heart_warning)
    View layoutHeartWarning;
    @BindView(R2.id.fcv_heart_warning_sport)
    FunctionSwitchView fcvHeartWarningSport;
    @BindView(R2.id.fcv_heart_warning_sport_value)
    FunctionSettingView fcvHeartWarningSportValue;
    @BindView(R2.id.tv_heart_zones_type)
    TextView tvHeartZonesType;
    @BindView(R2.id.layout_heart_zones_type)
    View layoutHeartZonesType;
    @BindView(R2.id.fsv_heart_zones_type_max)
    FunctionSwitchView fsvHeartZonesTypeMax;
    @BindView(R2.id.fsv_heart_zones_max)
    FunctionSettingView fsvHeartZonesMax;
    @BindView(R2.id.fsv_heart_zones_type_reserve)
    FunctionSwitchView fsvHeartZonesTypeReserve;
    @BindView(R2.id.fsv_heart_zones_reserve_max)
    FunctionSettingView fsvHeartZonesReserveMax;
    @BindView(R2.id.fsv_heart_zones_reserve_rest)
    FunctionSettingView fsvHeartZonesReserveRest;
    @BindView(R2.id.sport_heart_effect_max)
    SportHeartZoneEffectView sportHeartEffectMax;
    @BindView(R2.id.sport_heart_effect_reserve)
    SportHeartZoneEffectView sportHeartEffectReserve;

    /**
     * Returned by the toolbar helper in initStatusAndTitle; nothing else in this class reads it.
     */
    public LoadingStateView loadingStateView;
    /**
     * The reminder that checkMonitorWarning last picked from mList; dialog type 16 writes its new
     * maximum here.
     */
    private HealthReminderModel sportHeartModel;
    /**
     * Device address from the "mac" intent extra; it keys the DAO lookup and every send to the
     * device.
     */
    protected String mac;
    /**
     * Decoded copy of deviceSettingModel's health reminder JSON; each change serializes this whole
     * list back into the model before saving.
     */
    private List<HealthReminderModel> mList;

    /**
     * The one settings instance that all edits, saves and device sends use for the life of the
     * screen.
     */
    private DeviceSettingModel deviceSettingModel;
    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_sport_heart_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views must be bound here because the two check calls at the end of this method already
        // write to them.
        ButterKnife.bind(this);

        mac = getIntent().getStringExtra("mac");
        // This first instance is only handed to initHealthReminderValue; the field below gets its
        // own, second lookup.
        DeviceSettingModel deviceSetting = DeviceSettingDao.getDeviceSettingModel(mac);
        HealthReminderModel.initHealthReminderValue(deviceSetting);


        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);


        // Gson needs the TypeToken's generic type to build HealthReminderModel elements instead of
        // untyped maps.
        mList = new Gson().fromJson(deviceSettingModel.getHealthReminderJson(), new TypeToken<ArrayList<HealthReminderModel>>() {
        }.getType());

        checkMonitorWarning();
        checkHeartZonesSetting();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initStatusAndTitle();
        tvHeartWarning.setText(StringDao.getStringId(R.string.heart_rate_max_limit_reminder));
        fcvHeartWarningSport.setFctName(StringDao.getStringId(R.string.heart_rate_warning_sport_title));
        fcvHeartWarningSport.setFctDesc(StringDao.getStringId(R.string.heart_rate_warning_sport_desc));
        fcvHeartWarningSportValue.setTitle(StringDao.getStringId(R.string.heart_warn_max));

        tvHeartZonesType.setText(StringDao.getStringId(R.string.heart_zones_cal_type));
        fsvHeartZonesTypeMax.setFctName(StringDao.getStringId(R.string.heart_zones_type_max));
        fsvHeartZonesTypeMax.setFctDesc(StringDao.getStringId(R.string.heart_zones_type_max_desc));
        fsvHeartZonesMax.setTitle(StringDao.getStringId(R.string.heart_rate_max_limit));//最大心率

        fsvHeartZonesTypeReserve.setFctName(StringDao.getStringId(R.string.heart_zones_type_reserve));
        fsvHeartZonesTypeReserve.setFctDesc(StringDao.getStringId(R.string.heart_zones_type_reserve_desc));
        fsvHeartZonesReserveMax.setTitle(StringDao.getStringId(R.string.heart_rate_max_limit));//最大心率
        fsvHeartZonesReserveRest.setTitle(StringDao.getStringId(R.string.xinlv_jingxi_xinlv));//静息心率
        // GONE also frees the section's space; checkHeartZonesSetting still updates its rows while
        // it is hidden.
        layoutHeartZonesType.setVisibility(DeviceDao.isSupport(100) ? View.VISIBLE : View.GONE);
    }

    protected void initStatusAndTitle() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_bg_white)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.color_bg_white)
                .fullScreen(true)
                .navigationBarDarkIcon(false)
                .init();
        loadingStateView = ToolbarUtils.setToolbarCenter2(this,
                StringDao.getStringId(R.string.sport_heart_setting), 0,
                null,0,null, R.color.color_bg_white);
    }

    private void checkMonitorWarning() {
        // Looked up again on each refresh, so the switch icon and value always show what mList
        // holds now.
        HealthReminderModel model = HeartWarningUtils.getHeartModel(1,mList);
        sportHeartModel = model;
        fcvHeartWarningSport.setSwitchDrawable(model.isOpen() ? R.mipmap.base_switch_on : R.mipmap.base_switch_off);
        // Shows the number with the per-minute unit string appended, e.g. 150 becomes "150" plus
        // that unit.
        fcvHeartWarningSportValue.setState(sportHeartModel.getWarnValueMax() + StringDao.getStringId(R.string.xinlv_ci_fenzhong));
    }

    /**
     * Heart zone type 0 and type 1 act as two radio choices: exactly one select icon is on for
     * either value. Type 0 shows only the maximum row and its effect view. Type 1 shows the
     * reserve effect view with the maximum and resting rows. All rows are filled in first whatever
     * the type, so switching type only flips visibility.
     */
    private void checkHeartZonesSetting() {
        fsvHeartZonesTypeMax.setSwitchDrawable(deviceSettingModel.getHeartZonesType() == 0 ? R.mipmap.base_select_on : R.mipmap.base_select_off);
        fsvHeartZonesTypeReserve.setSwitchDrawable(deviceSettingModel.getHeartZonesType() == 1 ? R.mipmap.base_select_on : R.mipmap.base_select_off);

        fsvHeartZonesMax.setState(deviceSettingModel.getHeartZonesMaxValue() + StringDao.getStringId(R.string.xinlv_ci_fenzhong));
        // The type-0 effect view gets a fixed 0 in place of the resting value.
        sportHeartEffectMax.setValue(1, 0, deviceSettingModel.getHeartZonesMaxValue());

        // Both maximum rows show the same stored maximum, so editing either one keeps them equal.
        fsvHeartZonesReserveMax.setState(deviceSettingModel.getHeartZonesMaxValue() + StringDao.getStringId(R.string.xinlv_ci_fenzhong));
        fsvHeartZonesReserveRest.setState(deviceSettingModel.getHeartZonesRestValue() + StringDao.getStringId(R.string.xinlv_ci_fenzhong));
        // E.g. resting 60 and maximum 190 give setValue(2, 60, 190).
        sportHeartEffectReserve.setValue(2, deviceSettingModel.getHeartZonesRestValue(), deviceSettingModel.getHeartZonesMaxValue());

        fsvHeartZonesMax.setVisibility(deviceSettingModel.getHeartZonesType() == 0 ? View.VISIBLE : View.GONE);
        sportHeartEffectMax.setVisibility(deviceSettingModel.getHeartZonesType() == 0 ? View.VISIBLE : View.GONE);

        sportHeartEffectReserve.setVisibility(deviceSettingModel.getHeartZonesType() == 1 ? View.VISIBLE : View.GONE);
        fsvHeartZonesReserveMax.setVisibility(deviceSettingModel.getHeartZonesType() == 1 ? View.VISIBLE : View.GONE);
        fsvHeartZonesReserveRest.setVisibility(deviceSettingModel.getHeartZonesType() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();

        fcvHeartWarningSport.setSwitchListener(v -> {
            // Passes the model read from mList at tap time, not the sportHeartModel cache.
            onReminderChangeSwitch(HeartWarningUtils.getHeartModel(1,mList));
        });

        fcvHeartWarningSportValue.setOnClickListener(v -> {
            String title = StringDao.getStringId(R.string.heart_warn_max);
            String[] unitArray = new String[]{StringDao.getStringId(R.string.xinlv_ci_fenzhong)};
            String[] currentValue = new String[]{Integer.toString(sportHeartModel.getWarnValueMax())};
            // The type 16 given here must match the case in setUserInfoDialogCallBack that writes
            // the warning maximum.
            SetUserInfoDialog.show(activity, 16, title, UserInfoData.getHeartSportDataList(),
                    null, unitArray, currentValue, setUserInfoDialogCallBack);
        });
        fsvHeartZonesTypeMax.setSwitchListener(v -> {
            // Tapping the already chosen mode still saves and resends the settings.
            deviceSettingModel.setHeartZonesType(0);
            onHeartZoneChangeSwitch();
        });
        fsvHeartZonesTypeMax.setTipListener(v -> {
            ARouter.getInstance().build("/app/web")
                    .withString("title", StringDao.getStringId(R.string.heart_zones_type_max))
                    .withString("url", "https://cdn.example/explain/heartRateExplain.html?type=2&locale=" + LocaleUtil.getLanguage())
                    .navigation();
        });
        fsvHeartZonesTypeReserve.setSwitchListener(v -> {
            deviceSettingModel.setHeartZonesType(1);
            onHeartZoneChangeSwitch();
        });
        fsvHeartZonesTypeReserve.setTipListener(v -> {
            ARouter.getInstance().build("/app/web")
                    .withString("title", StringDao.getStringId(R.string.heart_zones_type_reserve))
                    .withString("url", "https://cdn.example/explain/heartRateExplain.html?type=1&locale=" + LocaleUtil.getLanguage())
                    .navigation();
        });
        fsvHeartZonesMax.setOnClickListener(v -> {
            String title = StringDao.getStringId(R.string.heart_rate_max_limit);
            String[] unitArray = new String[]{StringDao.getStringId(R.string.xinlv_ci_fenzhong)};
            String[] currentValue = new String[]{Integer.toString(deviceSettingModel.getHeartZonesMaxValue())};
            // Type 12 sends the pick to the maximum-value case of the shared callback.
            SetUserInfoDialog.show(activity, 12, title, UserInfoData.getHeartZoneMaxDataList(),
                    null, unitArray, currentValue, setUserInfoDialogCallBack);
        });
        // Reuses the maximum row's click handler, so both maximum rows open the same type 12
        // dialog and edit one stored value.
        fsvHeartZonesReserveMax.setOnClickListener(v -> fsvHeartZonesMax.callOnClick());
        fsvHeartZonesReserveRest.setOnClickListener(v -> {
            String title = StringDao.getStringId(R.string.xinlv_jingxi_xinlv);
            String[] unitArray = new String[]{StringDao.getStringId(R.string.xinlv_ci_fenzhong)};
            String[] currentValue = new String[]{Integer.toString(deviceSettingModel.getHeartZonesRestValue())};
            // Type 13 sends the pick to the resting-value case of the shared callback.
            SetUserInfoDialog.show(activity, 13, title, UserInfoData.getHeartZoneRestDataList(),
                    null, unitArray, currentValue, setUserInfoDialogCallBack);

        });
    }

    /**
     * One callback serves all three dialogs, told apart by the type code each show call passed.
     * value must be a decimal integer, or Integer.parseInt throws NumberFormatException. Any other
     * type code is ignored.
     */
    SetUserInfoDialog.OnSetUserInfoDialogCallBack setUserInfoDialogCallBack = new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
        @Override
        public void onSelect(int type, String value, String value1, String value2) {
            switch (type) {
                case 12:
                    deviceSettingModel.setHeartZonesMaxValue(Integer.parseInt(value));
                    onHeartZoneChangeSwitch();
                    break;
                case 13:
                    deviceSettingModel.setHeartZonesRestValue(Integer.parseInt(value));
                    onHeartZoneChangeSwitch();
                    break;
                case 16:
                    sportHeartModel.setWarnValueMax(Integer.parseInt(value));
                    onReminderModelChange(sportHeartModel);
                    break;
            }
        }
    };

    public void onReminderModelChange(HealthReminderModel model) {
        // model.getPosition() must be a valid index into mList; set replaces that element in
        // place.
        mList.set(model.getPosition(), model);
        // The JSON is rebuilt from mList before the UI refresh and the save, so the saved model
        // and the device send carry the new value.
        deviceSettingModel.setHealthReminderJson(new Gson().toJson(mList));
        checkMonitorWarning();
        DeviceSettingDao.save(deviceSettingModel);
        HeartWarningUtils.sendOrderToDevice(mac, model, deviceSettingModel, mList);

    }

    public void onReminderChangeSwitch(HealthReminderModel model) {
        // The flip is made on the passed model. What gets serialized is mList, so the change is
        // only stored if this model is the element held in mList.
        model.setOpen(!model.isOpen());
        checkMonitorWarning();
        deviceSettingModel.setHealthReminderJson(new Gson().toJson(mList));
        DeviceSettingDao.save(deviceSettingModel);
        HeartWarningUtils.sendOrderToDevice(mac, model, deviceSettingModel, mList);
    }


    /**
     * Used for mode switches and for both zone value edits. The views refresh first, then the
     * model is saved, then the type, maximum and resting values go out as one command.
     */
    public void onHeartZoneChangeSwitch() {
        checkHeartZonesSetting();
        DeviceSettingDao.save(deviceSettingModel);
        DataSendManager.setSportHeartZoneSetting(deviceSettingModel.getHeartZonesType(),deviceSettingModel.getHeartZonesMaxValue(),deviceSettingModel.getHeartZonesRestValue());

    }
}
