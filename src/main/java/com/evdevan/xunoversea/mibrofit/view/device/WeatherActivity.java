/*
 * Shows one device's weather-push switch and the user's temperature unit choice; the device's mac
 * arrives in the intent. initData loads the DeviceSettingModel for that mac and the current
 * UserModel. initViews fills the labels and switch states from them, and initListener wires the
 * clicks. The push switch is saved locally through DeviceSettingDao at once. A unit change is
 * uploaded first and written to UserDao only after the server accepts it, and userModel is shared
 * between the screen and the upload callbacks.
 */
package com.evdevan.xunoversea.mibrofit.view.device;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.WeatherEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;

public class WeatherActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.fcv_push_weather_switch)
    FunctionSwitchView fsvPushWeatherSwitch;
    @BindView(R.id.layout_weather_unit)
    View layoutWeatherUnit;
    @BindView(R.id.tv_weather_unit)
    TextView tvWeatherUnit;
    @BindView(R.id.fcv_weather_unit_c)
    FunctionSwitchView fcvWeatherUnitC;
    @BindView(R.id.fcv_weather_unit_f)
    FunctionSwitchView fcvWeatherUnitF;


    /**
     * Settings row for this device's mac; null means none is stored, and the screen then closes.
     */
    private DeviceSettingModel deviceSettingModel;

    private String mac;
    /**
     * Held in memory and changed before the upload; it is reloaded from UserDao if the upload
     * fails.
     */
    private UserModel userModel;

    @Override
    protected int setLayout() {return R.layout.activity_weather;}

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mac = getIntent().getStringExtra("mac");
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        userModel = UserDao.getUser();
        // With no stored settings there is nothing to show, so the activity closes with a toast;
        // userModel has still been loaded.
        if (deviceSettingModel == null) {
            finish();
            ToastUtils.show(StringDao.getString("tip18"));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Same guard as in initData: every line below dereferences deviceSettingModel, so nothing
        // is filled when the activity is already closing.
        if (deviceSettingModel == null) {
            return;
        }
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getString("device_tianqituisong"));

        fsvPushWeatherSwitch.setFctName(StringDao.getString("device_tianqituisong"));
        fsvPushWeatherSwitch.setFctDesc(StringDao.getString("weather_push_desc"));
        fsvPushWeatherSwitch.setSwitchDrawable(deviceSettingModel.isWeatherControl() ? R.mipmap.switch_on : R.mipmap.switch_off);

        tvWeatherUnit.setText(StringDao.getString("weather_unit"));
        fcvWeatherUnitC.setFctName(StringDao.getString("weather_unit_c"));
        fcvWeatherUnitF.setFctName(StringDao.getString("weather_unit_f"));

        String bluetoothName = getIntent().getStringExtra("bluetoothName");
        // Mibro Air 不显示温度单位选择
      layoutWeatherUnit.setVisibility(bluetoothName.equals("Mibro Air") ? View.GONE : View.VISIBLE);
        // Runs even when the unit section is hidden, so the two rows still match the user's
        // current unit.
        checkWeatherUnit();
    }

    /**
     * Redraws the two unit rows from userModel: unit 0 marks the C row selected, 1 marks the F
     * row, and any other value leaves both unselected. It is called at start and after each upload
     * result.
     */
    private void checkWeatherUnit(){
        tvWeatherUnit.setText(StringDao.getString("weather_unit"));
        fcvWeatherUnitC.setSwitchDrawable(userModel.getTemperatureUnit() == 0 ? R.mipmap.select_on : R.mipmap.select_off);
        fcvWeatherUnitF.setSwitchDrawable(userModel.getTemperatureUnit() == 1 ? R.mipmap.select_on : R.mipmap.select_off);
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() { }
        });
        //天气推送
        fsvPushWeatherSwitch.setSwitchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored flag and saves it at once, with no server round trip here.
                deviceSettingModel.setWeatherControl(!deviceSettingModel.isWeatherControl());
                DeviceSettingDao.save(deviceSettingModel);
                fsvPushWeatherSwitch.setSwitchDrawable(deviceSettingModel.isWeatherControl() ? R.mipmap.switch_on : R.mipmap.switch_off);
                // Only turning the switch on posts WeatherEvent(0) on the default EventBus. For
                // example, off to on saves true, shows switch_on and posts, while on to off saves
                // false and posts nothing.
                if (!deviceSettingModel.isWeatherControl()) return;
                WeatherEvent event = new WeatherEvent(0);
                EventBus.getDefault().post(event);
            }
        });
        //摄氏度还是华氏度
        fcvWeatherUnitC.setSwitchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the unit that is already selected does nothing, so no upload is made for
                // an unchanged value.
                if(userModel.getTemperatureUnit() == 0) return;
                setPrivacy(0);
            }
        });
        fcvWeatherUnitF.setSwitchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userModel.getTemperatureUnit() == 1) return;
                setPrivacy(1);
            }
        });
    }

    /**
     * Uploads the chosen temperature unit (0 for the C row, 1 for the F row) together with the
     * rest of the user record, under a loading dialog that both callbacks dismiss.
     */
    private void setPrivacy(int temperature){
        LoadingDialog.showLoading(context);
        // Set before the upload so that userModel.toString() carries the new unit.
        userModel.setTemperatureUnit(temperature);
        UserNet userNet = new UserNet();
        userNet.upUserInfo(userModel.toString(), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // The change is persisted only after success; UnitConvertUtils then refreshes from
                // the saved user, and the rows are redrawn.
                UserDao.editUser(userModel);
                UnitConvertUtils.getInstance().setUser();
                checkWeatherUnit();
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
                // Reloading from UserDao drops the in-memory unit set above, so the rows return to
                // the last saved choice.
                userModel = UserDao.getUser();
                checkWeatherUnit();
            }
        });
    }
}
