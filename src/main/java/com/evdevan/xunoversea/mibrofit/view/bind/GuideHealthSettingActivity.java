/*
 * Runs one step of the post-binding setup guide, where the user sets sport goals and a nightly
 * sleep window before moving on. The user profile and the current device's settings are loaded
 * once in initData, and each row opens a picker dialog seeded with the current value. Sport picks
 * update the in-memory user model, send two of the goals to the device and upload the profile,
 * rolling back to the stored profile if the upload fails. Sleep picks are checked against a
 * 12-hour limit, then saved locally, sent to the device and redrawn; nothing is uploaded for them.
 */
package com.evdevan.xunoversea.mibrofit.view.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.info.UserInfoData;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class GuideHealthSettingActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_desc)
    TextView tvTitleDesc;
    @BindView(R.id.tv_sport_goal_title)
    TextView tvSportGoalTitle;
    @BindView(R.id.layout_step_goal)
    FunctionSettingView layoutStepGoal;
    @BindView(R.id.layout_kcal_goal)
    FunctionSettingView layoutKcalGoal;
    @BindView(R.id.layout_sport_time)
    FunctionSettingView layoutSportTime;
    @BindView(R.id.layout_activity_times)
    FunctionSettingView layoutActivityTimes;
    @BindView(R.id.tv_sleep_interval_title)
    TextView tvSleepIntervalTitle;
    @BindView(R.id.layout_sleep_interval)
    View layoutSleepInterval;
    @BindView(R.id.layout_sleep_start)
    FunctionSettingView layoutSleepStart;
    @BindView(R.id.layout_sleep_end)
    FunctionSettingView layoutSleepEnd;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Working copy of the stored user; edits land here before the upload, and a failed upload
     * replaces it with a fresh read from UserDao.
     */
    private UserModel userModel;
    /**
     * Sleep settings of the device whose MAC is held in mac; the sleep callback edits this object
     * and then saves it.
     */
    private DeviceSettingModel deviceSettingModel;
    private String mac;

    @Override
    protected int setLayout() {
        return R.layout.activity_guide_health_setting;
    }

    /**
     * mac must be read before the settings lookup that is keyed by it, and both models must be
     * loaded before the show methods dereference them.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        mac = DeviceService.getCurrentDeviceMac();
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        userModel = UserDao.getUser();

        showSportData();
        showSleepData();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        tvTitle.setText(StringDao.getString("bind_guide_health_setting"));
        tvTitleDesc.setText(StringDao.getString("bind_guide_health_setting_desc"));

        tvSportGoalTitle.setText(StringDao.getString("sport_goal_title"));
        layoutStepGoal.setTitle(StringDao.getString("sport_goal_step"));
        layoutKcalGoal.setTitle(StringDao.getString("user_msg_kcal_goal"));

        layoutSportTime.setTitle(StringDao.getString("health_ring_sport_time"));
        layoutActivityTimes.setTitle(StringDao.getString("health_ring_active_time"));
        // Optional rows are hidden unless DeviceDao.isSupport reports the given feature number;
        // the sleep title and its block share one check.
        layoutSportTime.setVisibility(DeviceDao.isSupport(93) ? View.VISIBLE : View.GONE);
        layoutActivityTimes.setVisibility(DeviceDao.isSupport(94) ? View.VISIBLE : View.GONE);

        tvSleepIntervalTitle.setText(StringDao.getString("home_shuimian"));
        layoutSleepStart.setTitle(StringDao.getString("time_sleep_start"));
        layoutSleepEnd.setTitle(StringDao.getString("time_sleep_end"));

        tvSleepIntervalTitle.setVisibility(DeviceDao.isSupport(72) ? View.VISIBLE : View.GONE);
        layoutSleepInterval.setVisibility(DeviceDao.isSupport(72) ? View.VISIBLE : View.GONE);

        btnNext.setText(StringDao.getString("registered_xiayibu"));
    }

    /**
     * Each row shows the value followed directly by its unit text with no space, for example a
     * goal of 8000 followed by the step unit.
     */
    private void showSportData() {
        layoutStepGoal.setState(String.format("%s%s", userModel.getGoalNum(), StringDao.getString("set_bu")));
        layoutKcalGoal.setState(String.format("%s%s", userModel.getKcalTarget(), StringDao.getString("unit_kcal")));
        layoutSportTime.setState(String.format("%s%s", userModel.getSportTimeTarget(), StringDao.getString("sport_situation_minit")));
        layoutActivityTimes.setState(String.format("%s%s", userModel.getGoalActive(), StringDao.getString("sport_summery_time_unit")));
    }

    /**
     * Hour and minute strings are joined as stored with no padding, so 22 and "0" display as
     * "22:0".
     */
    private void showSleepData() {
        layoutSleepStart.setState(deviceSettingModel.getSleepStartHour() + ":" + deviceSettingModel.getSleepStartMinute());
        layoutSleepEnd.setState(deviceSettingModel.getSleepEndHour() + ":" + deviceSettingModel.getSleepEndMinute());
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Each sport row opens a one-column picker preselected with the current value; the numeric
        // id passed to show is the case that setSportDialogCallBack switches on.
        layoutStepGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = StringDao.getString("set_yundongmubiao");
                String[] leftUnit = {StringDao.getString("set_bu")};
                String[] leftSelected = {Integer.toString(userModel.getGoalNum())};
                SetUserInfoDialog.show(activity, 5, title, UserInfoData.getSportGoalList(), null, leftUnit, leftSelected, setSportDialogCallBack);
            }
        });

        layoutKcalGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = StringDao.getString("user_msg_kcal_goal");
                String[] leftUnit = {StringDao.getString("unit_kcal")};
                String[] leftSelected = {Integer.toString(userModel.getKcalTarget())};
                SetUserInfoDialog.show(activity, 8, title, UserInfoData.getKcalGoalList(), null, leftUnit, leftSelected, setSportDialogCallBack);
            }
        });

        layoutSportTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = StringDao.getString("sport_goal_sport_time");
                String[] leftUnit = {StringDao.getString("sport_situation_minit")};
                String[] leftSelected = {Integer.toString(userModel.getSportTimeTarget())};
                SetUserInfoDialog.show(activity, 9, title, UserInfoData.getSportTimeGoalList(), null, leftUnit, leftSelected, setSportDialogCallBack);
            }
        });

        layoutActivityTimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = StringDao.getString("sport_goal_activity_times");
                String[] leftUnit = {StringDao.getString("sport_summery_time_unit")};
                String[] leftSelected = {Integer.toString(userModel.getGoalActive())};
                SetUserInfoDialog.show(activity, 10, title, UserInfoData.getActivityTimesList(), null, leftUnit, leftSelected, setSportDialogCallBack);
            }
        });

        layoutSleepStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = StringDao.getString("time_sleep_start");
                // Sleep pickers use two columns, hour then minute, which come back as leftSelected
                // and centerSelected.
                String[] leftUnit = {"h", "min"};
                String[] leftSelected = {deviceSettingModel.getSleepStartHour(), deviceSettingModel.getSleepStartMinute()};
                SetUserInfoDialog.show(activity, 6, title, UserInfoData.geHourList(), UserInfoData.geMinuteList(), leftUnit, leftSelected, setSleepDialogCallBack);
            }
        });

        layoutSleepEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = StringDao.getString("time_sleep_end");
                String[] leftUnit = {"h", "min"};
                String[] leftSelected = {deviceSettingModel.getSleepEndHour(), deviceSettingModel.getSleepEndMinute()};
                SetUserInfoDialog.show(activity, 7, title, UserInfoData.geHourList(), UserInfoData.geMinuteList(), leftUnit, leftSelected, setSleepDialogCallBack);
            }
        });

        // The next screen depends on feature 65: without it the sport-settings step is skipped;
        // finish() removes this step from the back stack.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DeviceDao.isSupport(65)) {
                    JumpUtil.go(activity, GuideSportSettingActivity.class);
                } else {
                    JumpUtil.go(activity, GuideWearSettingActivity.class);
                }
                finish();
            }
        });
    }

    /**
     * Applies a sport pick to userModel; Integer.parseInt throws if the picked text is not a plain
     * integer.
     */
    SetUserInfoDialog.OnSetUserInfoDialogCallBack setSportDialogCallBack = new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {

        @Override
        public void onSelect(int dialogId, String leftSelected, String centerSelected, String rightSelected) {

            switch (dialogId) {

                case 5:
                    userModel.setGoalNum(Integer.parseInt(leftSelected));
                    break;

                case 8:
                    userModel.setKcalTarget(Integer.parseInt(leftSelected));
                    break;

                case 9:
                    userModel.setSportTimeTarget(Integer.parseInt(leftSelected));
                    // Only the sport-time and activity-count goals are also sent to the device
                    // here; steps and kcal change only the profile.
                    DataSendManager.setExerciseDuration(Integer.parseInt(leftSelected));
                    break;

                case 10:
                    userModel.setGoalActive(Integer.parseInt(leftSelected));
                    DataSendManager.setActivityTimes(Integer.parseInt(leftSelected));
                    break;
            }

            // Runs for every dialog id, including one that matched no case, so the profile is
            // uploaded even when nothing changed.
            updateByUserInfo();
        }

    };

    /**
     * Validates a new sleep start or end against the other stored end so the window never exceeds
     * 12 hours, wrapping past midnight.
     */
    SetUserInfoDialog.OnSetUserInfoDialogCallBack setSleepDialogCallBack = new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {

        @Override
        public void onSelect(int dialogId, String leftSelected, String centerSelected, String rightSelected) {

            // Empty stored fields fall back to 9:00 so the parse calls below do not fail on a
            // fresh device record.
            String sleepStartHour = TextUtils.isEmpty(deviceSettingModel.getSleepStartHour()) ? "9" : deviceSettingModel.getSleepStartHour();
            String sleepStartMinute = TextUtils.isEmpty(deviceSettingModel.getSleepStartMinute()) ? "0" : deviceSettingModel.getSleepStartMinute();

            String sleepEndHour = TextUtils.isEmpty(deviceSettingModel.getSleepEndHour()) ? "9" : deviceSettingModel.getSleepEndHour();
            String sleepEndMinute = TextUtils.isEmpty(deviceSettingModel.getSleepEndMinute()) ? "0" : deviceSettingModel.getSleepEndMinute();

            switch (dialogId) {

                case 6:
                    // Times become minutes after midnight; with end 7:00 (420) and a new start of
                    // 22:30 (1350), end is not greater, so the interval is 420 + 1440 − 1350 = 510
                    // minutes and is accepted.
                    int sleepEnd = Integer.parseInt(sleepEndHour) * 60 + Integer.parseInt(sleepEndMinute);
                    int currentStart = Integer.parseInt(leftSelected) * 60 + Integer.parseInt(centerSelected);
                    int sleepIntervalStart = 0;

                    if (sleepEnd > currentStart) {
                        sleepIntervalStart = sleepEnd - currentStart;
                    } else {
                        // Equal start and end also land here and give 1440 minutes, which the
                        // limit below rejects.
                        sleepIntervalStart = sleepEnd + 24 * 60 - currentStart;
                    }

                    // For a start of 18:00 against end 7:00 the interval is 780 minutes, over 720,
                    // so the toast shows.
                    if (sleepIntervalStart > 12 * 60) {

                        ToastUtils.show(StringDao.getString("time_sleep_limit"));

                        // Returning here leaves the model, storage, device and display unchanged.
                        return;
                    }

                    deviceSettingModel.setSleepStartHour(leftSelected);
                    deviceSettingModel.setSleepStartMinute(centerSelected);
                    break;

                case 7:
                    // Mirror of the start case: the new end is measured forward from the stored
                    // start.
                    int sleepStart = Integer.parseInt(sleepStartHour) * 60 + Integer.parseInt(sleepStartMinute);
                    int currentEnd = Integer.parseInt(leftSelected) * 60 + Integer.parseInt(centerSelected);
                    int sleepIntervalEnd = 0;

                    if (currentEnd > sleepStart) {
                        sleepIntervalEnd = currentEnd - sleepStart;
                    } else {
                        sleepIntervalEnd = currentEnd + 24 * 60 - sleepStart;
                    }

                    if (sleepIntervalEnd > 12 * 60) {

                        ToastUtils.show(StringDao.getString("time_sleep_limit"));

                        return;
                    }

                    deviceSettingModel.setSleepEndHour(leftSelected);
                    deviceSettingModel.setSleepEndMinute(centerSelected);
                    break;
            }

            // Stored values are re-read from the model after the update, so the device gets the
            // full window even though only one end changed.
            DeviceSettingDao.save(deviceSettingModel);
            DataSendManager.setSleepTimeRange(1, Integer.parseInt(deviceSettingModel.getSleepStartHour()), Integer.parseInt(deviceSettingModel.getSleepStartMinute()),
                    Integer.parseInt(deviceSettingModel.getSleepEndHour()), Integer.parseInt(deviceSettingModel.getSleepEndMinute()));

            // Redraws only the sleep rows.
            showSleepData();
        }

    };

    /**
     * Uploads the whole profile with a blocking loading dialog; local storage is written only on
     * success.
     */
    private void updateByUserInfo() {

        LoadingDialog.showLoading(context);

        UserNet net = new UserNet();
        net.upUserInfo(userModel.toString(), new UserNet.OnUpUserInfoCallBack() {

            @Override
            public void onFail(int code, String msg) {

                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);

                // Reloading from storage discards the pick that failed to upload, but any value
                // already sent to the device in the callback stays sent.
                userModel = UserDao.getUser();
                showSportData();
            }

            @Override
            public void onSuccess() {

                LoadingDialog.dismissLoading();

                // The profile is persisted locally only after the server accepted it.
                UserDao.editUser(userModel);
                showSportData();
            }

        });
    }

}
