/*
 * Lets the user choose which wrist the watch is worn on, showing the stored choice and writing any
 * change both to local storage and to the device. initData reads the "mac" extra, loads that
 * device's setting model and draws the current choice. The two side panels switch the value, save
 * it, send it and redraw; the finish button may route to the notice home screen and then closes
 * this screen. The loaded model is the one state every handler reads and changes.
 */
package com.evdevan.module.settingwatch.ui.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;

import leo.work.support.Base.Activity.BaseActivity;

public class GuideWearSettingActivity extends BaseActivity {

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
     * Device address from the "mac" intent extra; it keys both the stored settings and the command
     * sent to the device, and when it is empty the finish button skips navigation.
     */
    private String mac;
    /**
     * Loaded once in initData; the click handlers change and save this same instance, so the drawn
     * state and the stored state stay in step.
     */
    private DeviceSettingModel deviceSettingModel;

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_guide_wear_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must happen before showWearSetting on the next lines reads the image views.
        ButterKnife.bind(this);
        mac = getIntent().getStringExtra("mac");
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        showWearSetting();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_bg_white)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.color_bg_white).fitsSystemWindows(true)
                .navigationBarDarkIcon(false).init();

        tvTitle.setText(StringDao.getStringId(R.string.bind_guide_wear_setting));
        tvTitleDesc.setText(StringDao.getStringId(R.string.bind_guide_wear_setting_desc));
        tvLeftSelect.setText(StringDao.getStringId(R.string.hand_left));
        tvRightSelect.setText(StringDao.getStringId(R.string.hand_right));
        btnNext.setText(StringDao.getStringId(R.string.device_wancheng));
    }

    // Wear method: 0 = left hand, 1 = right hand
    private void showWearSetting(){
        // Each side tests the value on its own, so a stored value other than 0 or 1 (for example
        // 2) leaves both sides showing the unselected images.
        ivLeft.setImageResource(deviceSettingModel.getWearMethod() == 0 ? R.mipmap.sett_watch_icon_wear_left_1 :R.mipmap.sett_watch_icon_wear_left_0);
        ivLeftSelect.setBackgroundResource(deviceSettingModel.getWearMethod() == 0 ? R.mipmap.base_select_on2:R.mipmap.base_select_off);

        ivRight.setImageResource(deviceSettingModel.getWearMethod() == 1 ? R.mipmap.sett_watch_icon_wear_right_1 :R.mipmap.sett_watch_icon_wear_right_0 );
        ivRightSelect.setBackgroundResource(deviceSettingModel.getWearMethod() == 1?R.mipmap.base_select_on2:R.mipmap.base_select_off);
    }

    @Override
    protected void initListener() {
        super.initListener();
        layoutLeft.setOnClickListener(view -> {
            // Acts only when right is currently selected, so tapping the side that is already
            // chosen sends nothing; with any value other than 0 or 1, neither handler changes it.
            if(deviceSettingModel.getWearMethod() == 1){
                deviceSettingModel.setWearMethod(0);
                // Save locally first, then push to the device, then redraw from the updated model.
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.setWearMethod(mac,0);
                showWearSetting();
            }
        });
        layoutRight.setOnClickListener(view -> {
            if(deviceSettingModel.getWearMethod() == 0){
                deviceSettingModel.setWearMethod(1);
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.setWearMethod(mac,1);
                showWearSetting();
            }
        });
        btnNext.setOnClickListener(view -> {
            // With an empty or missing address the route is skipped, but the screen still finishes
            // below.
            if(!TextUtils.isEmpty(mac)){
                ARouter.getInstance().build("/notice/home")
                        .withString("mac",mac)
                        .withInt("type",1)
                        .navigation();
            }
            finish();
        });
    }
}
