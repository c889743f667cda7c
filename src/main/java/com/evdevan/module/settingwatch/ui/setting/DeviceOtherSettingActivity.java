/*
 * Shows the device's "other" settings as rows for hourly automatic measuring, 12-hour time,
 * raise-to-light screen and wearing hand. Each row is shown only when DeviceDao.isSupport returns
 * true for its number. The device address comes from the "mac" intent extra and selects one
 * DeviceSettingModel that every row reads its state from. On a tap, a row changes that model in
 * place, saves the whole model with DeviceSettingDao and sends the new value through
 * DataSendManager. The screen is subscribed to EventBus from initData until onDestroy, and it
 * closes itself when a connection event reports disconnection.
 */
package com.evdevan.module.settingwatch.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  其他设置
 */

public class DeviceOtherSettingActivity extends BaseActivity {

    @BindView(R2.id.statusBar)
    View statusBar;
    @BindView(R2.id.mTopBar)
    XunTitleView2 mTopBar;
    //整点自动测量
    @BindView(R2.id.layout_measur)
    FunctionSwitchView layoutMeasur;

    /**
     * Unlike the measuring row, this row stores an int: it shows on only for 1, and any other
     * stored value shows off.
     */
    @BindView(R2.id.layout_12H)
    FunctionSwitchView layout12H;
    //抬手亮屏
    @BindView(R2.id.layout_screen)
    FunctionSwitchView layoutScreen;
    /**
     * Holds the wear label and both wear options; updateWearMethod hides the whole group when
     * feature 69 is not supported.
     */
    @BindView(R2.id.layout_wear)
    View layoutWear;

    @BindView(R2.id.tv_wear)
    TextView tvWear;

    /**
     * fcvWearLeft and fcvWearRight form one two-way choice: left stands for wear method 0 and
     * right for 1, and the selected one gets the base_select_on image.
     */
    @BindView(R2.id.fcv_wear_left)
    FunctionSwitchView fcvWearLeft;
    @BindView(R2.id.fcv_wear_right)
    FunctionSwitchView fcvWearRight;

    /**
     * Device address from the "mac" extra; it loads the settings model and is passed to every
     * DataSendManager call here except setHourMeasure.
     */
    private String mac;
    /**
     * Loaded once and shared by all listeners; each change mutates this object and saves it whole.
     */
    private DeviceSettingModel deviceSettingModel;

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_deviceother_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without that pair the destroyed activity would
        // stay subscribed and keep receiving events.
        EventBus.getDefault().register(this);
        // Until this call assigns them from the layout, the @BindView fields are null.
        ButterKnife.bind(this);

        mac = getIntent().getStringExtra("mac");
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);

        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent));
        // The spacer is made transparent and given the status bar's height, which keeps the title
        // bar below the status bar area.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getStringId(R.string.setting_other));

        // A row hidden with GONE takes no space and cannot be tapped, so its listener never fires.
        layoutMeasur.setVisibility(DeviceDao.isSupport(8) ? View.VISIBLE : View.GONE);
        layoutMeasur.setFctName(StringDao.getStringId(R.string.frequency_zhengdianzidongceliang));
        layoutMeasur.setFctDesc(StringDao.getStringId(R.string.frequency_zhengdianzidongceliang));
        layoutMeasur.setFctOnOff(deviceSettingModel.isHourMeasuringControl());

        layout12H.setVisibility(DeviceDao.isSupport(25) ? View.VISIBLE : View.GONE);
        layout12H.setFctName(StringDao.getStringId(R.string.tip94));
        layout12H.setFctDesc(StringDao.getStringId(R.string.hour_12h_desc));
        layout12H.setFctOnOff(deviceSettingModel.getIs12H() == 1);

        layoutScreen.setVisibility(DeviceDao.isSupport(19) ? View.VISIBLE : View.GONE);
        layoutScreen.setFctName(StringDao.getStringId(R.string.bright_taiwanliangpin));
        layoutScreen.setFctDesc(StringDao.getStringId(R.string.bright_taiwanliangpin_desc));
        layoutScreen.setFctOnOff(deviceSettingModel.getLightScreenControl() == 1);


        tvWear.setText(StringDao.getStringId(R.string.wear_method));
        fcvWearLeft.setFctName(StringDao.getStringId(R.string.wear_method_left));
        fcvWearRight.setFctName(StringDao.getStringId(R.string.wear_method_right));

        // Sets the wear group's visibility and marks the selected option from the model as loaded.
        updateWearMethod();

    }

    /**
     * Called again after every wear change so the markers follow the model: 0 marks left, 1 marks
     * right, and any other value leaves both showing base_select_off.
     */
    private void updateWearMethod(){
        if (DeviceDao.isSupport(69)) {
            layoutWear.setVisibility(View.VISIBLE);
            fcvWearLeft.setSwitchDrawable(deviceSettingModel.getWearMethod() == 0 ? R.mipmap.base_select_on : R.mipmap.base_select_off);
            fcvWearRight.setSwitchDrawable(deviceSettingModel.getWearMethod() == 1 ? R.mipmap.base_select_on : R.mipmap.base_select_off);
        } else {
            layoutWear.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only the left title button acts; it closes the screen.
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        // Flips the boolean flag and applies the new value to the switch, the database and the
        // device in that order, e.g. stored true becomes false and sends 0.
        layoutMeasur.setSwitchListener(view -> {
            boolean aBoolean = !deviceSettingModel.isHourMeasuringControl();
            int data = aBoolean ? 1 : 0;
            layoutMeasur.setFctOnOff(aBoolean);
            deviceSettingModel.setHourMeasuringControl(aBoolean);
            DeviceSettingDao.save(deviceSettingModel);
            DataSendManager.setHourMeasure(data);
        });
        // Any stored value other than 1 counts as off, so a tap writes 1; only 1 turns into 0. The
        // switch, the model and the device all receive the same new value.
        layoutScreen.setSwitchListener(view -> {
            int lightScreenControl = deviceSettingModel.getLightScreenControl();
            int data = lightScreenControl == 1 ? 0 : 1;
            layoutScreen.setFctOnOff(data == 1);
            deviceSettingModel.setLightScreenControl(data);
            DeviceSettingDao.save(deviceSettingModel);
            DataSendManager.setUpHandLightScreen(mac, data);
        });
        // Same toggle as the screen row, e.g. stored 0 becomes 1, and 1 is sent with the mac to
        // set12HourSystem.
        layout12H.setSwitchListener(view -> {
            int is12 = deviceSettingModel.getIs12H();
            int data = is12 == 1 ? 0 : 1;
            layout12H.setFctOnOff(data == 1);
            deviceSettingModel.setIs12H(data);
            DeviceSettingDao.save(deviceSettingModel);
            DataSendManager.set12HourSystem(mac, data);
        });
        // Acts only when right (1) is currently selected. Tapping the already selected left option
        // saves and sends nothing, and a stored value other than 0 or 1 blocks both options.
        fcvWearLeft.setSwitchListener(view -> {
            if(deviceSettingModel.getWearMethod() ==1){
                deviceSettingModel.setWearMethod(0);
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.setWearMethod(mac, 0);
                updateWearMethod();
            }

        });
        // Mirror of the left option: it moves 0 to 1, saves, sends and redraws both markers.
        fcvWearRight.setSwitchListener(view -> {
            if(deviceSettingModel.getWearMethod() ==0){
                deviceSettingModel.setWearMethod(1);
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.setWearMethod(mac, 1);
                updateWearMethod();
            }

        });
    }


    /**
     * Runs on the main thread because it calls finish(). Any event type other than the exact
     * disconnect text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {
        if (event.getType().equals("连接断开")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
