/*
 * Shows and edits a watch's sport settings for the device whose MAC arrives in the "mac" extra,
 * keeping them in one DeviceSettingModel loaded from DeviceSettingDao. initData binds views,
 * registers on EventBus, paints the switches and the recognition-type summary from the model, then
 * queries the device. initViews labels the rows and hides them according to device support codes.
 * Switch and dialog listeners change model fields, repaint, then save and send through one of two
 * DataSendManager paths. Device replies arrive as SettingFromDeviceEvent and are merged by
 * comparing their timestamp with the model's stored recognition time.
 */
package com.evdevan.module.settingwatch.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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
import com.evdevan.xunoversea.mibrofit.base.model.event.SettingFromDeviceEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.SelectListDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

import java.util.ArrayList;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * -运动设置
 */
public class SportSettingActivity extends BaseActivity {

    /**
     * Transparent spacer that initViews sizes to the status bar height, so the full-screen content
     * starts below the status bar.
     */
    @BindView(R2.id.statusBar)
    View            statusBar;
    @BindView(R2.id.mTopBar)
    XunTitleView2   mTopBar;

                          // 运动识别
    @BindView(R2.id.tv_sport_recognition)
    TextView              tvSportRecognition;
    @BindView(R2.id.layout_sport_recognition)
    FunctionSwitchView    layoutSportRecognition;
    @BindView(R2.id.layout_sport_recognition_type)
    FunctionSettingView layoutSportRecognitionType;
    // 运动自动暂停
    @BindView(R2.id.layout_sport_auto_pause)
    FunctionSwitchView    layoutSportAutoPause;
    // 运动结束提示
    @BindView(R2.id.layout_sport_end_prompt)
    FunctionSwitchView    layoutSportEndPrompt;
    // 其他设置
    @BindView(R2.id.layout_sport_other)
        View layoutSportOther;
    @BindView(R2.id.tv_sport_other)
    TextView              tvSportOther;

    @BindView(R2.id.layout_sport_key_pause)
    FunctionSwitchView    layoutSportKeyPause;
    // 心率设置
    @BindView(R2.id.tv_sport_heart)
    TextView tvSportHeart;
    @BindView(R2.id.layout_sport_heart)
    FunctionSettingView layoutSportHeart;

    /**
     * Device MAC from the launching intent; it keys the stored settings and every send to the
     * device, and it is forwarded to the heart-rate screen.
     */
    private String mac;

    /**
     * Single in-memory copy of this device's settings; listeners change it and both send helpers
     * save it, so the UI, the database and outgoing commands all read from this object.
     */
    private DeviceSettingModel deviceSettingModel;
    /**
     * Run and walk recognition flags mirrored from the model's type string by checkRecognitionType
     * and used to preselect the dialog; both stay true until the model is read.
     */
    private boolean runRecognition = true;
    private boolean walkRecognition = true;

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_sport_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views must be bound before checkSwitchState and checkRecognitionType below touch them.
        ButterKnife.bind(SportSettingActivity.this);
        // Registered here and unregistered in onDestroy, so onReceiveSportListEvent only runs
        // while this screen exists.
        EventBus.getDefault().register(SportSettingActivity.this);
        mac = getIntent().getStringExtra("mac");
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        checkSwitchState();
        checkRecognitionType();
        // Sends setSportSetting2 with 0, where saving a change sends it with 1.
        reqDeviceSportRecognition();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Full-screen mode draws under the status bar, so the spacer below is resized to the
        // status bar height to keep the title bar clear of it.
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent));
        LeoSupport.setParams(statusBar, WindowManager.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getStringId(R.string.sport_setting));
        tvSportRecognition.setText(StringDao.getStringId(R.string.sport_recognition));
        layoutSportRecognition.setFctName(StringDao.getStringId(R.string.sport_auto_recognition));
        layoutSportRecognition.setFctDesc(StringDao.getStringId(R.string.sport_auto_recognition_desc));
        layoutSportAutoPause.setFctName(StringDao.getStringId(R.string.sport_auto_pause));
        layoutSportAutoPause.setFctDesc(StringDao.getStringId(R.string.sport_auto_pause_desc));
        layoutSportEndPrompt.setFctName(StringDao.getStringId(R.string.sport_end_prompt));
        layoutSportEndPrompt.setFctDesc(StringDao.getStringId(R.string.sport_end_prompt_desc));
        layoutSportRecognitionType.setTitle(StringDao.getStringId(R.string.sport_type_item));
        tvSportOther.setText(StringDao.getStringId(R.string.other_setting));
        layoutSportKeyPause.setFctName(StringDao.getStringId(R.string.sport_key_pause));
        tvSportHeart.setText(StringDao.getStringId(R.string.bind_guide_sport_setting));
        layoutSportHeart.setTitle(StringDao.getStringId(R.string.sport_heart_setting));

        // Support codes gate the rows: the auto-recognition separator and the auto-pause row need
        // code 85 or 103, the end-prompt row and the other-settings block need 85, and the type
        // row needs 98.
        layoutSportRecognition.setLineVisible(DeviceDao.isSupport(85) || DeviceDao.isSupport(103));
        layoutSportAutoPause.setVisibility((DeviceDao.isSupport(85) || DeviceDao.isSupport(103)) ? View.VISIBLE : View.GONE);
        // Auto-pause shows its separator only under code 85, the same condition that shows the
        // end-prompt row.
        if(layoutSportAutoPause.getVisibility() == View.VISIBLE){
            layoutSportAutoPause.setLineVisible(DeviceDao.isSupport(85));
        }
        layoutSportEndPrompt.setVisibility((DeviceDao.isSupport(85) ? View.VISIBLE : View.GONE));
        layoutSportOther.setVisibility(DeviceDao.isSupport(85) ? View.VISIBLE : View.GONE);
        layoutSportRecognitionType.setVisibility((DeviceDao.isSupport(98) ? View.VISIBLE : View.GONE));
        layoutSportRecognitionType.setLineVisible(DeviceDao.isSupport(85) || DeviceDao.isSupport(103));
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Paints the four switches from the model, treating 1 as on and any other value as off; it
     * runs after every toggle, so each switch shows the model value rather than its own state.
     */
    private void checkSwitchState(){
        layoutSportRecognition.setFctOnOff(deviceSettingModel.getSportRecognition() == 1);
        layoutSportAutoPause.setFctOnOff(deviceSettingModel.getSportAutoPause() == 1);
        layoutSportEndPrompt.setFctOnOff(deviceSettingModel.getSportEndPrompt() == 1);
        layoutSportKeyPause.setFctOnOff(deviceSettingModel.getSportKeyPause() == 1);
    }

    /**
     * Derives the walk and run flags by searching the type string for "1" and "2", then shows the
     * count of enabled types followed by a unit string; a null string counts as both types
     * enabled.
     */
    private void checkRecognitionType(){
        if (deviceSettingModel.getSportRecognitionType() == null){
            walkRecognition = runRecognition = true;
        } else {
            // 1 走路
            // 2 跑步
            walkRecognition = deviceSettingModel.getSportRecognitionType().contains("1");
            runRecognition = deviceSettingModel.getSportRecognitionType().contains("2");
        }
        // Example: "1,2" sets both flags and shows "2…", "2" alone shows "1…", and "" shows "0…".
        if(runRecognition && walkRecognition){
            layoutSportRecognitionType.setState("2" + StringDao.getStringId(R.string.title_term));
        } else if(!runRecognition && !walkRecognition){
            layoutSportRecognitionType.setState("0" + StringDao.getStringId(R.string.title_term));
        }else{
            layoutSportRecognitionType.setState("1" + StringDao.getStringId(R.string.title_term));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        // Each switch toggles its model value between 0 and 1, with any value other than 1
        // becoming 1, repaints, then sends.
        layoutSportRecognition.setSwitchListener(view -> {
            deviceSettingModel.setSportRecognition(deviceSettingModel.getSportRecognition() == 1 ? 0 : 1);
            checkSwitchState();
            // Devices with code 98 send recognition through the timestamped setSportSetting2 path;
            // other devices send it with the combined four-value setSportSetting.
            if (DeviceDao.isSupport(98)) {
                setSportSetting2();
            } else {
                setSportSetting();
            }
        });
        // The save callback reads selectValue from the list built here, not from selectModelList,
        // so it relies on the dialog updating these SelectModel objects.
        layoutSportRecognitionType.setOnClickListener(view -> {
            ArrayList<SelectListDialog.SelectModel> list = new ArrayList<>();
            list.add(new SelectListDialog.SelectModel(StringDao.getStringId(R.string.sport_report_type_walk), walkRecognition));
            list.add(new SelectListDialog.SelectModel(StringDao.getStringId(R.string.sport_report_type_run), runRecognition));
            SelectListDialog.show(activity, StringDao.getStringId(R.string.sport_type_item),
                    list,
                    new String[]{StringDao.getStringId(R.string.dialog_quxiao),StringDao.getStringId(R.string.set_baocun)},
                    true,
                    selectModelList -> {
                        // 1 走路
                        // 2 跑步
                        boolean state1 = list.get(0).selectValue;
                        walkRecognition = state1;
                        boolean state2 = list.get(1).selectValue;
                        runRecognition = state2;
                        // Rebuilds the type string: walk only gives "1,", run only gives "2", both
                        // give "1,2" and neither gives "". The contains checks in
                        // checkRecognitionType accept the trailing comma.
                        deviceSettingModel.setSportRecognitionType( (state1 ? "1," : "") + (state2 ? "2" : ""));
                        // Saved and sent first; checkRecognitionType then repaints the summary
                        // from the new string.
                        setSportSetting2();
                        checkRecognitionType();
                    });
        });

        layoutSportAutoPause.setSwitchListener(view -> {
            deviceSettingModel.setSportAutoPause(deviceSettingModel.getSportAutoPause() == 1 ? 0 : 1);
            checkSwitchState();
            // Auto-pause uses setSportSetting2 on code 103 devices, since it can also travel in
            // the type 2 payload read below.
            if(DeviceDao.isSupport(103)){
                setSportSetting2();
            }else{
                setSportSetting();
            }
        });
        layoutSportEndPrompt.setSwitchListener(view -> {

            deviceSettingModel.setSportEndPrompt(deviceSettingModel.getSportEndPrompt() == 1 ? 0 : 1);
            checkSwitchState();
            // End prompt and key pause are carried only by the four-value command, so these two
            // switches always use setSportSetting.
            setSportSetting();
        });
        layoutSportKeyPause.setSwitchListener(view -> {

            deviceSettingModel.setSportKeyPause(deviceSettingModel.getSportKeyPause() == 1 ? 0 : 1);
            checkSwitchState();
            setSportSetting();
        });
        // Opens the heart-rate settings screen for the same device by passing the MAC on.
        layoutSportHeart.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("mac",mac);
            JumpUtil.go(activity, SportHeartSettingActivity.class,bundle);
        });
    }

    /**
     * Handles only type 2 events. A newer event timestamp overwrites the model from the device, an
     * older one triggers a resend of the local settings, and an equal one does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSportListEvent(SettingFromDeviceEvent event) {
        switch (event.getType()) {
            case 2:
                if (event.getTimestamp() > deviceSettingModel.getSportRecognitionTime()) {
                    // Example payload {1, 2, 1, 2, 0}: recognition on, length 2 gives type string
                    // "1,2", and auto-pause 0 is read from index 4.
                    byte[] bytes = event.getValueBytes();
                    // [运动识别开关(0关 1开), 类型数量, 运动类型..., 运动自动暂停(0关 1开)(可选)]
                    deviceSettingModel.setSportRecognition(bytes[0]);
                    byte length = bytes[1];
                    if(length == 0){
                        deviceSettingModel.setSportRecognitionType("");
                    }else if(length == 1){
                        deviceSettingModel.setSportRecognitionType(String.valueOf(bytes[2]));
                    }else if(length == 2){
                        deviceSettingModel.setSportRecognitionType(String.valueOf(bytes[2]) + "," + String.valueOf(bytes[3]));
                    }
                    // Auto-pause is optional and is read only when a byte follows the type list,
                    // for example from index 3 for one type in a 4-byte payload.
                    if((2 + length) < bytes.length){
                        deviceSettingModel.setSportAutoPause(bytes[2 + length]);
                    }
                    // Storing the device's timestamp makes a later event with the same timestamp a
                    // no-op.
                    deviceSettingModel.setSportRecognitionTime(event.getTimestamp());
                    DeviceSettingDao.save(deviceSettingModel);
                    checkRecognitionType();
                    checkSwitchState();
                } else if (event.getTimestamp() < deviceSettingModel.getSportRecognitionTime()) {
                    setSportSetting2();
                }
                break;
        }
    }

    /**
     * Saves locally, then sends auto-pause, recognition, end prompt and key pause together, in
     * that argument order.
     */
    private void setSportSetting() {
        DeviceSettingDao.save(deviceSettingModel);
        DataSendManager.setSportSetting(mac, deviceSettingModel.getSportAutoPause(),
                deviceSettingModel.getSportRecognition(),
                deviceSettingModel.getSportEndPrompt(),
                deviceSettingModel.getSportKeyPause());
    }

    /**
     * Stamps the model with the current time in seconds before saving, so a later device event
     * carrying an older timestamp triggers a resend instead of overwriting these local changes.
     */
    private void setSportSetting2() {
        deviceSettingModel.setSportRecognitionTime(System.currentTimeMillis() / 1000);
        DeviceSettingDao.save(deviceSettingModel);
        DataSendManager.setSportSetting2(mac,1);
    }

    private void reqDeviceSportRecognition() {
        DataSendManager.setSportSetting2(mac,0);
    }
}
