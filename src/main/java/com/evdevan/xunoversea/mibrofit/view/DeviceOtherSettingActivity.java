/*
 * Shows a settings screen with three device toggles: on-the-hour measuring, raise-to-light screen
 * and 12-hour time. initData binds the views and loads the stored DeviceSettingModel for the "mac"
 * extra. initViews fills the labels and switch states from that model, so it relies on initData
 * having run first. initListener wires each switch so that a change updates the model, saves it
 * through DeviceSettingDao and sends the matching DeviceOrderBiz command, with 1 for on and 0 for
 * off. The screen stays registered on EventBus from initData until onDestroy and closes on a
 * matching connection-result event.
 */
package com.evdevan.xunoversea.mibrofit.view;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.Biz.send.DeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceOtherSettingActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv25)
    TextView tv25;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.ll_measur)
    View llMeasur;
    @BindView(R.id.mSwitchMeasur)
    Switch mSwitchMeasur;
    @BindView(R.id.mSwitch)
    Switch mSwitch;
    @BindView(R.id.mSwitch12H)
    Switch mSwitch12H;

    /**
     * Loaded once per screen and changed in place by every switch listener, then saved whole, so
     * each save also writes the current values of the other two settings.
     */
    private DeviceSettingModel deviceSettingModel;

    /**
     * Taken from the serializable "deviceModel" extra; null if the caller did not pass it.
     */
    private DeviceModel deviceModel;

    /**
     * Runs on the main thread because it calls finish(); only an event whose type equals this
     * exact literal closes the screen, and every other result is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent bleConnectResultEvent) {
        if (bleConnectResultEvent.getType().equals("连接断开")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; without it the bus would keep a reference to
        // the destroyed activity and still deliver events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_deviceothersetting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // EventBus rejects a second registration of the same subscriber, so this must run once per
        // instance.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Must not be null, since initViews and every listener dereference it without a check.
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(getIntent().getStringExtra("mac"));
        deviceModel = (DeviceModel) getIntent().getSerializableExtra("deviceModel");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // Sizes the transparent spacer to full width and the system status bar height.
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("tip_21_0401_3"));
        tv1.setText(StringDao.getString("bright_taiwanliangpin"));
        tv2.setText(StringDao.getString("tip_21_0125_04"));
        tv3.setText(StringDao.getString("tip94"));
        tv4.setText(StringDao.getString("tip_21_0125_05"));
        tv25.setText(StringDao.getString("frequency_zhengdianzidongceliang"));
        // Because the change listeners are set in initListener, these calls send no device
        // commands, provided that method runs afterward.
        mSwitchMeasur.setChecked(deviceSettingModel.isHourMeasuringControl());
        // Only a stored value of exactly 1 shows the switch on; 0 or any other code shows it off,
        // and the same holds for is12H below.
        mSwitch.setChecked(deviceSettingModel.getLightScreenControl() == 1);
        mSwitch12H.setChecked(deviceSettingModel.getIs12H() == 1);
        // 8: device feature id for on-the-hour measuring
        llMeasur.setVisibility(DeviceDao.isSupport(8) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // Each toggle saves as soon as it changes, so nothing is pending when the screen
                // is closed.
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        mSwitchMeasur.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Here the model is saved before the command is sent; turning the switch on stores
                // true and sends setOnTimeMeasure(1).
                deviceSettingModel.setHourMeasuringControl(isChecked);
                DeviceSettingDao.save(deviceSettingModel);
                DeviceOrderBiz.setOnTimeMeasure(isChecked?1:0);
            }
        });
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The command is sent first and the model saved right after, with no reply
                // checked, so the stored value follows the switch: on sends
                // setUpHandLightScreen(1) and stores 1.
                DeviceOrderBiz.setUpHandLightScreen(isChecked?1:0);
                deviceSettingModel.setLightScreenControl(isChecked?1:0);
                DeviceSettingDao.save(deviceSettingModel);
            }
        });
        mSwitch12H.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning this on sends set12HourSystem(1) and stores is12H as 1, which initViews
                // later reads back as checked.
                DeviceOrderBiz.set12HourSystem(isChecked?1:0);
                deviceSettingModel.setIs12H(isChecked?1:0);
                DeviceSettingDao.save(deviceSettingModel);
            }
        });
    }
}
