/*
 * Lets the user pick sleep start and end times for one device, identified by the MAC passed in the
 * launching intent. initData loads that device's stored settings and shows them. Tapping either
 * row opens a two-column hour/minute picker, and its result comes back to one shared callback.
 * That callback rejects a span over 720 minutes; otherwise it saves the settings locally, sends
 * the range to the device and redraws the rows.
 */
package com.evdevan.xunoversea.mibrofit.view.device.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.info.UserInfoData;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * description ：设置睡眠时间
 */
public class SleepIntervalActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.layout_sleep_start)
    FunctionSettingView layoutSleepStart;
    @BindView(R.id.layout_sleep_end)
    FunctionSettingView layoutSleepEnd;

    /**
     * MAC read from the intent extra "mac"; it keys the settings lookup in initData.
     */
    private String mac;
    /**
     * Settings record loaded in initData. The pickers seed from it and the callback edits, saves
     * and sends it, so it must be loaded before any row is tapped.
     */
    private DeviceSettingModel deviceSettingModel;


    @Override
    protected int setLayout() {
        return R.layout.activity_sleep_interval;
    }


    /**
     * Starts this screen with the device MAC under the "mac" extra, which initData reads back;
     * without the extra, mac is null.
     */
    public static void open(Activity activity, String mac) {
        Intent intent = new Intent(activity, SleepIntervalActivity.class);
        intent.putExtra("mac", mac);
        activity.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binds the annotated view fields; each stays null until this runs, so it must come before
        // any use of them.
        ButterKnife.bind(this);
        mac = getIntent().getStringExtra("mac");
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        showSleepData();
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, RelativeLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("sleep_setting"));
        layoutSleepStart.setTitle(StringDao.getString("time_sleep_start"));
        layoutSleepEnd.setTitle(StringDao.getString("time_sleep_end"));
    }

    /**
     * Joins the stored hour and minute strings with a colon as they are; no zero padding is added
     * here.
     */
    private void showSleepData() {
        // 睡眠时间
        String sleepStart = deviceSettingModel.getSleepStartHour() + ":" + deviceSettingModel.getSleepStartMinute();
        layoutSleepStart.setState(sleepStart);
        String sleepEnd = deviceSettingModel.getSleepEndHour() + ":" + deviceSettingModel.getSleepEndMinute();
        layoutSleepEnd.setState(sleepEnd);

    }


    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                // Back only closes the screen; each accepted pick was already saved and sent when
                // it was made, so nothing is pending.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        //开始睡眠时间
        layoutSleepStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = StringDao.getString("time_sleep_start");
                String[] itemNames = {"h", "min"};
                // The current start hour and minute preselect the two picker columns.
                String[] defaultList = {deviceSettingModel.getSleepStartHour(), deviceSettingModel.getSleepStartMinute()};
                // Flag 6 tags the result as a start time for the shared callback.
                SetUserInfoDialog.show(activity, 6, str, UserInfoData.geHourList(), UserInfoData.geMinuteList(),
                        itemNames, defaultList, setUserInfoDialogCallBack);
            }
        });

        //结束睡眠时间
        layoutSleepEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = StringDao.getString("time_sleep_end");
                String[] itemNames = {"h", "min"};
                String[] defaultList = {deviceSettingModel.getSleepEndHour(), deviceSettingModel.getSleepEndMinute()};
                // Flag 7 tags the result as an end time.
                SetUserInfoDialog.show(activity, 7, str, UserInfoData.geHourList(), UserInfoData.geMinuteList(),
                        itemNames, defaultList, setUserInfoDialogCallBack);
            }
        });

    }

    /**
     * Receives picks from both time dialogs: value1 is the hour and value2 the minute, while
     * value3 is not read.
     */
    SetUserInfoDialog.OnSetUserInfoDialogCallBack setUserInfoDialogCallBack = new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
        @Override
        public void onSelect(int flag, String value1, String value2, String value3) {
            switch (flag) {
                case 6: {
                    // 睡眠时长不得超过12小时，未设置时默认结束时间为 9:00
                    int endMinutes = Integer.parseInt(!TextUtils.isEmpty(deviceSettingModel.getSleepEndHour()) ? deviceSettingModel.getSleepEndHour() : "9") * 60
                            + Integer.parseInt(!TextUtils.isEmpty(deviceSettingModel.getSleepEndMinute()) ? deviceSettingModel.getSleepEndMinute() : "0");
                    int startMinutes = Integer.parseInt(value1) * 60 + Integer.parseInt(value2);
                    // Minutes from start to end, wrapping past midnight. Start 23:00 (1380) with
                    // end 7:00 (420) gives 420 + (1440 − 1380) = 480. Equal times give a full
                    // 1440.
                    int duration = endMinutes > startMinutes ? endMinutes - startMinutes : endMinutes + (1440 - startMinutes);
                    // Spans over 720 minutes (12 hours) show a toast and return before anything is
                    // changed, saved or sent. For example, start 18:00 with end 9:00 gives 540 +
                    // 360 = 900, which is rejected.
                    if (duration > 720) {
                        ToastUtils.show(StringDao.getString("time_sleep_limit"));
                        return;
                    }
                    deviceSettingModel.setSleepStartHour(value1);
                    deviceSettingModel.setSleepStartMinute(value2);
                    break;
                }
                case 7: {
                    // 睡眠时长不得超过12小时，未设置时默认开始时间为 9:00
                    int startMinutes = Integer.parseInt(!TextUtils.isEmpty(deviceSettingModel.getSleepStartHour()) ? deviceSettingModel.getSleepStartHour() : "9") * 60
                            + Integer.parseInt(!TextUtils.isEmpty(deviceSettingModel.getSleepStartMinute()) ? deviceSettingModel.getSleepStartMinute() : "0");
                    // This case applies the same wrap-around rule, with the stored start as the
                    // fixed end of the span.
                    int endMinutes = Integer.parseInt(value1) * 60 + Integer.parseInt(value2);
                    int duration = endMinutes > startMinutes ? endMinutes - startMinutes : endMinutes + (1440 - startMinutes);
                    if (duration > 720) {
                        ToastUtils.show(StringDao.getString("time_sleep_limit"));
                        return;
                    }
                    deviceSettingModel.setSleepEndHour(value1);
                    deviceSettingModel.setSleepEndMinute(value2);
                    break;
                }
            }
            //本地保存
            DeviceSettingDao.save(deviceSettingModel);
            //down设置
            DataSendManager.setSleepTimeRange(1, Integer.parseInt(deviceSettingModel.getSleepStartHour()), Integer.parseInt(deviceSettingModel.getSleepStartMinute()), Integer.parseInt(deviceSettingModel.getSleepEndHour()), Integer.parseInt(deviceSettingModel.getSleepEndMinute()));
            // Redraws both rows from the model only after the save and the send.
            showSleepData();
        }
    };


}
