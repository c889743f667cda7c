/*
 * Weather push settings screen for one device, identified by the "mac" intent extra. It loads that
 * device's info and settings and the user record, then shows the push switch and the current
 * temperature unit symbol. Toggling the switch saves the flag at once and posts a WeatherEvent
 * only when it is turned on. The unit row opens TemperatureUnitActivity, and this screen listens
 * on EventBus for the unit change and for a connection event. It registers in initData and
 * unregisters in onDestroy.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshTemperatureUnitEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WeatherEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeatherActivity extends BaseActivity {


    @BindView(R.id.statusBar)
    View statusBar;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.mTopBar)
    TopBar mTopBar;

    @BindView(R.id.mSwitch)
    Switch mSwitch;

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;

    /**
     * Key for both DAO lookups, and passed on to MainActivity when the connection event arrives.
     */
    private String mac;
    private DeviceInfoModel deviceInfoModel;
    private DeviceSettingModel deviceSettingModel;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.item_temperature)
    LinearLayout itemTemperature;

    private UserModel userModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_weather;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mac = getIntent().getStringExtra("mac");
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        userModel = UserDao.getUser();
        // Missing data closes the screen with a toast. finish does not return from this method, so
        // registration below still runs and still pairs with the unregister in onDestroy.
        if (deviceInfoModel == null || deviceSettingModel == null) {
            finish();
            Talk.showToast(StringDao.getString("tip18"));
        }

        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Skips all view setup when no settings row was found, since this screen is already
        // closing.
        if (deviceSettingModel == null) {
            return;
        }
        mTopBar.setTitle(StringDao.getString("weather_tianqituisong"));
        tvTip.setText(StringDao.getString("tip_21_0402_5"));
        tv1.setText(StringDao.getString("weather_tianqituisong"));
        tvText.setText(StringDao.getString("tip_21_0402_6"));
        // Same rule as TemperatureUnitActivity: 0 shows ℃ and any other value shows ℉.
        if (userModel.getTemperatureUnit() == 0) {
            tvTemperature.setText("℃");
        } else {
            tvTemperature.setText("℉");
        }
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        mSwitch.setChecked(deviceSettingModel.isWeatherControl());
        // The "bluetoothName" extra is required, because a null from getStringExtra here would
        // fail on equals. One exact device name hides the menu.
        llMenu.setVisibility(getIntent().getStringExtra("bluetoothName").equals("Mibro Air")?View.GONE:View.VISIBLE);
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });

        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is saved in both directions; only switching on sends the WeatherEvent.
                deviceSettingModel.setWeatherControl(isChecked);
                DeviceSettingDao.save(deviceSettingModel);
                if (!isChecked) {
                    return;
                }
                EventBus.getDefault().post(new WeatherEvent());
            }
        });

        itemTemperature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go(activity, TemperatureUnitActivity.class);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData so that the bus drops its reference to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Only events whose type equals this exact string act. When hasFront is true, MainActivity
        // is opened with the same mac; otherwise the screen just closes.
        if (event.getType().equals("连接断开")) {
            if (hasFront) {
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                JumpUtil.go(activity, MainActivity.class, bundle);
            } else {
                finish();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTemperatureUnitEvent(RefreshTemperatureUnitEvent event) {
        // Reads UserDao instead of the field, which this local hides. The field is not updated, so
        // it keeps the unit it had when the screen opened.
        UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            return;
        }

        if (userModel.getTemperatureUnit() == 0) {
            tvTemperature.setText("℃");
        } else {
            tvTemperature.setText("℉");
        }
    }

}
