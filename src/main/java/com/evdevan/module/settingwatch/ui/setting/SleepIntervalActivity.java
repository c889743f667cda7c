/*
 * Lets the user choose the sleep start and end times for the device named by the "mac" intent
 * extra, which open() supplies. The DeviceSettingModel keeps hours and minutes as strings, and
 * showSleepData writes them into the two rows. A tap on a row opens SetUserInfoDialog with hour
 * and minute lists and the current values. Its callback accepts a choice only when the forward
 * span from start to end, wrapping past midnight, is at most 12 hours. An accepted choice is
 * stored, saved, sent as a whole range through DataSendManager.setSleepTimeRange and shown again;
 * a rejected one only shows a toast.
 */
package com.evdevan.module.settingwatch.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.UserInfoData;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.utils.LanguageUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class SleepIntervalActivity extends BaseActivity {

    @BindView(R2.id.statusBar)
    View statusBar;
    @BindView(R2.id.mTopBar)
    XunTitleView2 mTopBar;
    @BindView(R2.id.layout_sleep_start)
    FunctionSettingView layoutSleepStart;
    @BindView(R2.id.layout_sleep_end)
    FunctionSettingView layoutSleepEnd;
    private String mac;
    private DeviceSettingModel deviceSettingModel;

    /**
     * Starting the screen this way makes sure the "mac" extra that initData reads is present.
     */
    public static void open(Activity activity, String mac) {
        Intent intent = new Intent(activity, SleepIntervalActivity.class);
        intent.putExtra("mac", mac);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_sleep_interval;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mac = getIntent().getStringExtra("mac");
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        // showSleepData writes into bound rows, so it comes after ButterKnife.bind here.
        showSleepData();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);

        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent));

        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getStringId(R.string.sleep_setting));

        layoutSleepStart.setTitle(StringDao.getStringId(R.string.time_sleep_start));
        layoutSleepEnd.setTitle(StringDao.getStringId(R.string.time_sleep_end));
    }

    private void showSleepData() {
        // Joins the stored strings with a colon exactly as saved, e.g. "23" and "30" give "23:30".
        layoutSleepStart.setState(deviceSettingModel.getSleepStartHour()+":"+deviceSettingModel.getSleepStartMinute());
        layoutSleepEnd.setState(deviceSettingModel.getSleepEndHour()+":"+deviceSettingModel.getSleepEndMinute());
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        // Picker units are the literal h and min by default; in a Chinese-language environment
        // they are replaced by string resources.
        String[] unit = new String[]{"h", "min"};
        boolean chineseEnvironment = LanguageUtils.INSTANCE.isChineseEnvironment();
        if (chineseEnvironment) {
            unit = new String[]{StringDao.getStringId(R.string.home_xiaoshi), StringDao.getStringId(R.string.score_unit)};
        }
        // Copied into a variable that is never reassigned so the lambdas below can capture it.
        String[] finalUnit = unit;
        // dialog type 6: sleep start time, 7: sleep end time
        layoutSleepStart.setOnClickListener(v -> SetUserInfoDialog.show(activity, 6, StringDao.getStringId(R.string.time_sleep_start), UserInfoData.geHourList(), UserInfoData.geMinuteList(), finalUnit, new String[]{deviceSettingModel.getSleepStartHour(), deviceSettingModel.getSleepStartMinute()}, setUserInfoDialogCallBack));
        layoutSleepEnd.setOnClickListener(v -> SetUserInfoDialog.show(activity, 7, StringDao.getStringId(R.string.time_sleep_end), UserInfoData.geHourList(), UserInfoData.geMinuteList(), finalUnit, new String[]{deviceSettingModel.getSleepEndHour(), deviceSettingModel.getSleepEndMinute()}, setUserInfoDialogCallBack));
    }

    /**
     * Shared by both pickers: type tells which end changed, and one and to carry the chosen hour
     * and minute strings.
     */
    SetUserInfoDialog.OnSetUserInfoDialogCallBack setUserInfoDialogCallBack=new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
        @Override
        public void onSelect(int type, String one, String to, String three) {
            switch (type){
                case 6:
                    //睡眠开始时间 加 12小时是不是小于结束时间
                    int startTime = (Integer.parseInt(TextUtils.isEmpty(deviceSettingModel.getSleepEndHour()) ? "9" : deviceSettingModel.getSleepEndHour()) * 60) + Integer.parseInt(TextUtils.isEmpty(deviceSettingModel.getSleepEndMinute()) ? "0" : deviceSettingModel.getSleepEndMinute());
                    int sleepStartTime = (Integer.parseInt(one) * 60) + Integer.parseInt(to);
                    int disVar = 0;
                    // Forward gap from the new start to the end. For example, start 22:00 (1320)
                    // and end 07:00 (420) give 420 + 1440 − 1320 = 540, which is accepted. Start
                    // 18:00 gives 780, which is over 720 and rejected. Equal times take the else
                    // branch, give 1440 and are always rejected.
                    if (startTime > sleepStartTime){
                        disVar = startTime - sleepStartTime;
                    }else{
                        disVar = startTime + ((24*60)-sleepStartTime);
                    }
                    //如果大于12小时,最大时间是12小时
                    if (disVar > (12*60)) {
                        ToastUtils.show(StringDao.getStringId(R.string.time_sleep_limit));
                        // Returning here skips saving, sending and redrawing, so the model and
                        // both rows keep their old values.
                        return;
                    }
                    deviceSettingModel.setSleepStartHour(one);
                    deviceSettingModel.setSleepStartMinute(to);
                    break;
                case 7:
                    //睡眠结束时间 加 12小时是不是大于开始时间
                    int sleepEndTime = (Integer.parseInt(TextUtils.isEmpty(deviceSettingModel.getSleepStartHour()) ? "9" : deviceSettingModel.getSleepStartHour()) * 60) + Integer.parseInt(TextUtils.isEmpty(deviceSettingModel.getSleepStartMinute()) ? "0" : deviceSettingModel.getSleepStartMinute());
                    int waked = (Integer.parseInt(one) * 60) + Integer.parseInt(to);
                    disVar = 0;
                    // Forward gap from the stored start to the new end. For example, start 23:30
                    // (1410) and end 08:00 (480) give 480 + 30 = 510, which is accepted; an end of
                    // 12:00 gives 750 and is rejected.
                    if (waked > sleepEndTime){
                        disVar = waked - sleepEndTime;
                    }else{
                        disVar = waked + ((24*60)-sleepEndTime);
                    }
                    //如果大于12小时,最大时间是12小时
                    if (disVar > (12*60)) {
                        ToastUtils.show(StringDao.getStringId(R.string.time_sleep_limit));
                        return;
                    }
                    deviceSettingModel.setSleepEndHour(one);
                    deviceSettingModel.setSleepEndMinute(to);
                    break;

            }
            // Reached after an accepted choice, or for any other type, in which case the unchanged
            // model is saved and sent. Both ends are parsed from the stored strings and sent
            // together.
            DeviceSettingDao.save(deviceSettingModel);
            DataSendManager.setSleepTimeRange(1, Integer.parseInt(deviceSettingModel.getSleepStartHour()), Integer.parseInt(deviceSettingModel.getSleepStartMinute()), Integer.parseInt(deviceSettingModel.getSleepEndHour()), Integer.parseInt(deviceSettingModel.getSleepEndMinute()));
            showSleepData();
        }
    };
}
