/*
 * Lets the user switch several watch settings for the device whose MAC arrives in the "mac" extra.
 * The DeviceSettingModel loaded in initData is shared by all handlers. Each tap changes a value in
 * it, updates the row, saves the model through DeviceSettingDao and sends the new value with
 * DataSendManager. Each row is shown only when DeviceDao.isSupport accepts its feature code. The
 * activity registers with EventBus in initData, unregisters in onDestroy, and closes itself on a
 * matching BleConnectResultEvent.
 */
package com.evdevan.xunoversea.mibrofit.view.device.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceOtherSettingActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;

    @BindView(R.id.layout_measur)
    FunctionSwitchView layoutMeasur;
    @BindView(R.id.layout_screen)
    FunctionSwitchView layoutScreen;
    @BindView(R.id.layout_12H)
    FunctionSwitchView layout12H;

    @BindView(R.id.layout_wear)
    View layoutWear;
    @BindView(R.id.tv_wear)
    TextView tvWear;
    @BindView(R.id.fcv_wear_left)
    FunctionSwitchView fcvWearLeft;
    @BindView(R.id.fcv_wear_right)
    FunctionSwitchView fcvWearRight;

    /**
     * Loaded once in initData and changed in place by every listener; it must be non-null by the
     * time initViews reads it.
     */
    private DeviceSettingModel deviceSettingModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_deviceother_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering here lets events arrive from the start of initData; onDestroy undoes it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        String mac = getIntent().getStringExtra("mac");
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(this.activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(this.activity));


        mTopBar.setTitle(StringDao.getString("tip_21_0401_3"));

        //正点自动测量
        layoutMeasur.setVisibility(DeviceDao.isSupport(8) ? View.VISIBLE : View.GONE);
        layoutMeasur.setFctName(StringDao.getString("frequency_zhengdianzidongceliang"));
        layoutMeasur.setFctDesc(StringDao.getString("frequency_zhengdianzidongceliang"));
        layoutMeasur.setFctOnOff(deviceSettingModel.isHourMeasuringControl());

        //12小时制
        layout12H.setVisibility(DeviceDao.isSupport(25) ? View.VISIBLE : View.GONE);
        layout12H.setFctName(StringDao.getString("tip94"));
        layout12H.setFctDesc(StringDao.getString("hour_12h_desc"));
        // Only the stored value 1 counts as on; any other value shows the switch off.
        layout12H.setFctOnOff(deviceSettingModel.getIs12H() == 1);

        //抬手亮屏
        layoutScreen.setVisibility(DeviceDao.isSupport(19) ? View.VISIBLE : View.GONE);
        layoutScreen.setFctName(StringDao.getString("bright_taiwanliangpin"));
        layoutScreen.setFctDesc(StringDao.getString("bright_taiwanliangpin_desc"));
        layoutScreen.setFctOnOff(deviceSettingModel.getLightScreenControl() == 1);


        tvWear.setText(StringDao.getString("wear_method"));
        fcvWearLeft.setFctName(StringDao.getString("wear_method_left"));
        fcvWearRight.setFctName(StringDao.getString("wear_method_right"));

        // Applies the wear rows' initial state once; the two wear listeners call it again after
        // each change.
        updateWearMethod();
    }


    /**
     * Shows the two wear options as a radio pair by swapping the select_on and select_off
     * drawables: 0 marks the left row and 1 the right, while any other value marks neither. When
     * feature code 69 is not supported, the whole wear block is hidden.
     */
    private void updateWearMethod(){
        if (DeviceDao.isSupport(69)) {
            layoutWear.setVisibility(View.VISIBLE);
            fcvWearLeft.setSwitchDrawable(deviceSettingModel.getWearMethod() == 0 ? R.mipmap.select_on : R.mipmap.select_off);
            fcvWearRight.setSwitchDrawable(deviceSettingModel.getWearMethod() == 1 ? R.mipmap.select_on : R.mipmap.select_off);
        }else {
            layoutWear.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                DeviceOtherSettingActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });


        layoutMeasur.setSwitchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inverts the stored boolean into an int: true gives 0 and false gives 1. That one
                // int drives the switch, the model, the save and the device command in this order.
                int hourMeasuringControl = deviceSettingModel.isHourMeasuringControl() ? 0 : 1;
                layoutMeasur.setFctOnOff(hourMeasuringControl == 1);
                deviceSettingModel.setHourMeasuringControl(hourMeasuringControl == 1);
                DeviceSettingDao.save(deviceSettingModel);

                DataSendManager.setHourMeasure(hourMeasuringControl);
            }
        });

        layoutScreen.setSwitchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a stored 1 gives control 0, so the switch turns off and 0 is saved and
                // sent; any stored value other than 1 becomes 1.
                int control = deviceSettingModel.getLightScreenControl() == 1 ? 0 : 1;
                layoutScreen.setFctOnOff(control == 1);
                deviceSettingModel.setLightScreenControl(control);
                DeviceSettingDao.save(deviceSettingModel);

                DataSendManager.setUpHandLightScreen(control);
            }
        });

        layout12H.setSwitchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flip as the screen switch: only a stored 1 turns into 0, and everything
                // else turns into 1.
                int control = deviceSettingModel.getIs12H() == 1 ? 0 : 1;
                layout12H.setFctOnOff(control == 1);
                deviceSettingModel.setIs12H(control);
                DeviceSettingDao.save(deviceSettingModel);

                DataSendManager.set12HourSystem(control);
            }
        });

        fcvWearLeft.setSwitchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the current value is 1 (right). Tapping the already selected left
                // option does nothing, and so does any value other than 0 or 1.
                if (deviceSettingModel.getWearMethod()==1){
                    deviceSettingModel.setWearMethod(0);
                    DeviceSettingDao.save(deviceSettingModel);

                    DataSendManager.setWearMethod(0);
                    updateWearMethod();
                }
            }
        });
        fcvWearRight.setSwitchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the left handler: only a current value of 0 changes to 1, followed by
                // the same save, send and refresh.
                if (deviceSettingModel.getWearMethod()==0){
                    deviceSettingModel.setWearMethod(1);
                    DeviceSettingDao.save(deviceSettingModel);

                    DataSendManager.setWearMethod(1);
                    updateWearMethod();
                }

            }
        });
    }


    /**
     * Delivered on the main thread, so finish() can be called directly. The screen closes only
     * when event.getType() equals this fixed string, and all other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        if (event.getType().equals("\u8fde\u63a5\u65ad\u5f00")) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep the destroyed activity registered as a subscriber and
        // go on delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
