/*
 * Shows and changes which wrist the current device is worn on, then leaves the setup guide.
 * initData looks up the current device's mac, loads that device's settings model and draws the two
 * choices from its wear method. Tapping the side that is not selected updates the model, saves it,
 * sends the value through DataSendManager and redraws. The finish button opens the device message
 * screen when a mac is known, otherwise the main screen, and closes this one.
 */
package com.evdevan.xunoversea.mibrofit.view.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.device.message.DeviceMessageActivity;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class GuideWearSettingActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_desc)
    TextView tvTitleDesc;
    @BindView(R.id.layout_left)
    View layoutLeft;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_left_select)
    ImageView ivLeftSelect;
    @BindView(R.id.tv_left_select)
    TextView tvLeftSelect;
    @BindView(R.id.layout_right)
    View layoutRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right_select)
    ImageView ivRightSelect;
    @BindView(R.id.tv_right_select)
    TextView tvRightSelect;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Mac of the current device, read once in initData; null or empty sends the finish button to
     * the main screen instead of the device screen.
     */
    private String mac;
    /**
     * Settings row for mac, shared by showWearSetting and both side listeners, which change its
     * wear method and save it back.
     */
    private DeviceSettingModel deviceSettingModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_guide_wear_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding has to come before showWearSetting, which sets backgrounds on the bound image
        // views.
        ButterKnife.bind(this);
        mac = DeviceService.getCurrentDeviceMac();
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        showWearSetting();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        // Gives the status bar placeholder a height equal to the system status bar, with -1 passed
        // as its width.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        tvTitle.setText(StringDao.getString("bind_guide_wear_setting"));
        tvTitleDesc.setText(StringDao.getString("bind_guide_wear_setting_desc"));
        tvLeftSelect.setText(StringDao.getString("hand_left"));
        tvRightSelect.setText(StringDao.getString("hand_right"));
        btnNext.setText(StringDao.getString("device_wancheng"));
    }

    // wear method: 0 = left hand, 1 = right hand
    private void showWearSetting() {
        // The chosen side gets its "_1" icon and select_on, the other its "_0" icon and
        // select_off. With wear method 1: the left side shows icon_wear_left_0 and select_off, the
        // right side icon_wear_right_1 and select_on. A value other than 0 or 1 shows both sides
        // unselected.
        ivLeft.setBackgroundResource(deviceSettingModel.getWearMethod() == 0 ? R.mipmap.icon_wear_left_1 : R.mipmap.icon_wear_left_0);
        ivLeftSelect.setBackgroundResource(deviceSettingModel.getWearMethod() == 0 ? R.mipmap.select_on : R.mipmap.select_off);
        ivRight.setBackgroundResource(deviceSettingModel.getWearMethod() == 1 ? R.mipmap.icon_wear_right_1 : R.mipmap.icon_wear_right_0);
        ivRightSelect.setBackgroundResource(deviceSettingModel.getWearMethod() == 1 ? R.mipmap.select_on : R.mipmap.select_off);
    }

    @Override
    protected void initListener() {
        super.initListener();
        layoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when switching away from right, so tapping the already selected left
                // side saves and sends nothing. If the stored value is neither 0 nor 1, neither
                // listener changes it.
                if (deviceSettingModel.getWearMethod() == 1) {
                    deviceSettingModel.setWearMethod(0);
                    // The model is saved locally before the value goes to the device, and the view
                    // is redrawn last from the updated model.
                    DeviceSettingDao.save(deviceSettingModel);
                    DataSendManager.setWearMethod(0);
                    showWearSetting();
                }
            }
        });
        layoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the left handler: only a switch from 0 to 1 is saved, sent and
                // redrawn.
                if (deviceSettingModel.getWearMethod() == 0) {
                    deviceSettingModel.setWearMethod(1);
                    DeviceSettingDao.save(deviceSettingModel);
                    DataSendManager.setWearMethod(1);
                    showWearSetting();
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats both null and "" as empty.
                if (!TextUtils.isEmpty(mac)) {
                    DeviceMessageActivity.open(activity, mac, 1);
                } else {
                    JumpUtil.go(activity, MainActivity.class);
                }
                // Runs after either navigation, so back does not return to this step.
                finish();
            }
        });
    }
}
