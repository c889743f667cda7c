/*
 * Shows a device's weather-push setting and the user's temperature unit, and lets the user change
 * both. initData reads the device MAC and Bluetooth name from the launching intent and loads the
 * device settings and user records; it closes the screen with a toast when no settings exist for
 * that MAC. initViews fills labels and icons from those records, and initListener wires the
 * clicks. The push switch is stored locally in the device settings, while a unit change is
 * uploaded through the injected account service and saved locally only after the server reports
 * success.
 */
package com.evdevan.module.weather.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdevan.module.weather.R;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService;
import com.evdevan.xunoversea.mibrofit.base.model.event.WeatherEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;

public class WeatherActivity extends BaseActivity {
    View statusBar;
    XunTitleView2 mTopBar;
    FunctionSwitchView fsvPushWeatherSwitch;
    View layoutWeatherUnit;
    TextView tvWeatherUnit;
    FunctionSwitchView fcvWeatherUnitC;
    FunctionSwitchView fcvWeatherUnitF;


    private String mac;
    private DeviceSettingModel deviceSettingModel;
    private UserModel userModel;

    /**
     * Filled by ARouter.inject in initData. When it stays null, tapping a unit row changes
     * nothing.
     */
    @Autowired
    IAccountNetService icNetService;

    @Override
    protected int setLayout() {
        return R.layout.wth_activity_push;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        fsvPushWeatherSwitch = findViewById(R.id.fcv_push_weather_switch);
        layoutWeatherUnit = findViewById(R.id.layout_weather_unit);
        tvWeatherUnit = findViewById(R.id.tv_weather_unit);
        fcvWeatherUnitC = findViewById(R.id.fcv_weather_unit_c);
        fcvWeatherUnitF = findViewById(R.id.fcv_weather_unit_f);

        ARouter.getInstance().inject(this);
        mac = getIntent().getStringExtra("mac");
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        userModel = UserDao.getUser();
        // Without device settings the screen cannot render, so it closes. finish() does not end
        // this method, and initViews repeats the null check before touching the model.
        if (deviceSettingModel == null){
            finish();
            ToastUtils.show(StringDao.getStringId(R.string.tip18));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (deviceSettingModel == null) {
            return;
        }
        // The activity is drawn full screen, so the statusBar view is sized to the system status
        // bar height to keep the title below it.
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg_white));
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getStringId(R.string.device_tianqituisong));
        fsvPushWeatherSwitch.setFctName(StringDao.getStringId(R.string.device_tianqituisong));
        fsvPushWeatherSwitch.setFctDesc(StringDao.getStringId(R.string.weather_push_desc));
        fsvPushWeatherSwitch.setSwitchDrawable(deviceSettingModel.isWeatherControl() ? R.mipmap.base_switch_on : R.mipmap.base_switch_off);

        tvWeatherUnit.setText(StringDao.getStringId(R.string.weather_unit));

        fcvWeatherUnitC.setFctName(StringDao.getStringId(R.string.weather_unit_c));
        fcvWeatherUnitF.setFctName(StringDao.getStringId(R.string.weather_unit_f));
        fcvWeatherUnitC.getTvFctName().setTypeface(Typeface.DEFAULT);
        fcvWeatherUnitF.getTvFctName().setTypeface(Typeface.DEFAULT);
        String bleDeviceName = getIntent().getStringExtra("bluetoothName");
        // The unit section is hidden only for one exact Bluetooth name. The extra must be present,
        // since equals is called on it.
        layoutWeatherUnit.setVisibility(bleDeviceName.equals("Mibro Air") ? View.GONE : View.VISIBLE);
        checkWeatherUnit();
    }

    /**
     * Redraws the two unit rows from userModel: unit 0 selects the C row and 1 selects the F row.
     * Any other value leaves both rows unselected.
     */
    private void checkWeatherUnit(){
        tvWeatherUnit.setText(StringDao.getStringId(R.string.weather_unit));
        fcvWeatherUnitC.setSwitchDrawable(userModel.getTemperatureUnit() == 0 ? R.mipmap.base_select_on : R.mipmap.base_select_off);
        fcvWeatherUnitF.setSwitchDrawable(userModel.getTemperatureUnit() == 1 ? R.mipmap.base_select_on : R.mipmap.base_select_off);
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        fsvPushWeatherSwitch.setSwitchListener(view -> {
            // Flips the flag and saves it at once, then redraws the switch from the new value. A
            // WeatherEvent is posted only when push was turned on, never when it was turned off.
            deviceSettingModel.setWeatherControl(!deviceSettingModel.isWeatherControl());
            DeviceSettingDao.save(deviceSettingModel);
            fsvPushWeatherSwitch.setSwitchDrawable(deviceSettingModel.isWeatherControl() ? R.mipmap.base_switch_on : R.mipmap.base_switch_off);
            if (!deviceSettingModel.isWeatherControl()){
                return;
            }
            EventBus.getDefault().post(new WeatherEvent(0, "", ""));
        });
        fcvWeatherUnitC.setSwitchListener(view -> {
            // Tapping the unit that is already selected is ignored, so no upload happens.
            if (userModel.getTemperatureUnit() == 0){
                return;
            }
            setTemperatureUnit(0);
        });
        fcvWeatherUnitF.setSwitchListener(view -> {
            if (userModel.getTemperatureUnit() == 1){
                return;
            }
            setTemperatureUnit(1);
        });
    }

    /**
     * Sets the unit on userModel before uploading so the uploaded string already carries it. On
     * success the user record is saved and UnitConvertUtils re-reads the user. On failure
     * userModel is reloaded from UserDao, which rolls the choice back, and the rows are redrawn
     * either way. Example: a user on 0 taps F and the upload fails, so userModel returns to 0 and
     * the C row stays selected.
     */
    private void setTemperatureUnit(int unit){
        if (icNetService != null) {
            LoadingDialog.showLoading(context);
            userModel.setTemperatureUnit(unit);
            // The result is observed with this activity as lifecycle owner, and the loading dialog
            // is dismissed before either branch runs.
            icNetService.uploadUsInfo(userModel.toString()).observe(this, isSuccess -> {
                LoadingDialog.dismissLoading();
                if (isSuccess) {
                    UserDao.editUser(userModel);
                    UnitConvertUtils.getInstance().setUser();
                    checkWeatherUnit();
                } else {
                    userModel = UserDao.getUser();
                    checkWeatherUnit();
                }
            });
        }
    }

}
