/*
 * Shows and edits the user's activity goals (steps, calories, exercise minutes, active count) and
 * the activity reminder switch for the current device. Goal picks go through one shared dialog
 * callback into the user model. That model is uploaded to the server and saved locally only after
 * success; a failed upload reloads the stored user and redraws the rows. The reminder switch
 * writes the device settings record and sends it to the device instead. Which rows appear depends
 * on features the device reports as supported.
 */
package com.evdevan.xunoversea.mibrofit.view.device.setting;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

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
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * description ：设置运动目标
 */
public class SportGoalSettingActivity extends BaseActivity {


    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.layout_step_goal)
    FunctionSettingView layoutStepGoal;
    @BindView(R.id.layout_kcal_goal)
    FunctionSettingView layoutKcalGoal;
    @BindView(R.id.layout_sport_time)
    FunctionSettingView layoutSportTime;
    @BindView(R.id.layout_activity_times)
    FunctionSettingView layoutActivityTimes;
    @BindView(R.id.layout_reminder)
    FunctionSettingView layoutReminder;

    /**
     * MAC of the current device, taken from DeviceService rather than from the intent.
     */
    private String mac;
    /**
     * Holds the reminder switch; it is saved and sent on every toggle.
     */
    private DeviceSettingModel deviceSettingModel;
    /**
     * Working copy of the user. Goal picks edit it before upload, and a failed upload replaces it
     * with the stored copy.
     */
    private UserModel userModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_sport_goal_setting;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binds the view fields; initViews and showSettingState need them.
        ButterKnife.bind(this);
        mac = DeviceService.getCurrentDeviceMac();
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        userModel = UserDao.getUser();
        showSettingState();
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, RelativeLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("sport_goal_title"));
        layoutStepGoal.setTitle(StringDao.getString("sport_goal_step"));
        layoutKcalGoal.setTitle(StringDao.getString("user_msg_kcal_goal"));
        layoutSportTime.setTitle(StringDao.getString("health_ring_sport_time"));
        layoutActivityTimes.setTitle(StringDao.getString("health_ring_active_time"));
        layoutReminder.setTitle(StringDao.getString("sport_goal_reminder"));

        // Feature 94 sets the active-count row and the calorie row in opposite directions, so
        // exactly one of the two shows; 93 and 87 gate the exercise-time and reminder rows.
        layoutSportTime.setVisibility(DeviceDao.isSupport(93) ? View.VISIBLE : View.GONE);
        layoutActivityTimes.setVisibility(DeviceDao.isSupport(94) ? View.VISIBLE : View.GONE);
        layoutKcalGoal.setVisibility(DeviceDao.isSupport(94) ? View.GONE : View.VISIBLE);
        layoutReminder.setVisibility(DeviceDao.isSupport(87) ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        //设置步数目标
        layoutStepGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = StringDao.getString("sport_goal_step");
                String[] itemNames = {StringDao.getString("set_bu")};
                // Flag 5 routes the result to the step case; there is one column, so the second
                // list is null.
                String[] defaultList = {Integer.toString(userModel.getGoalNum())};
                SetUserInfoDialog.show(activity, 5, str, UserInfoData.getSportGoalList(), null,
                        itemNames, defaultList, setUserInfoDialogCallBack);
            }
        });

        //设置卡路里目标
        layoutKcalGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = StringDao.getString("user_msg_kcal_goal");
                String[] itemNames = {StringDao.getString("unit_kcal")};
                String[] defaultList = {Integer.toString(userModel.getKcalTarget())};
                // Flag 8 routes the result to the calorie case.
                SetUserInfoDialog.show(activity, 8, str, UserInfoData.getKcalGoalList(), null,
                        itemNames, defaultList, setUserInfoDialogCallBack);
            }
        });

        //设置运动时间目标
        layoutSportTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = StringDao.getString("health_ring_sport_time");
                String[] itemNames = {StringDao.getString("sport_situation_minit")};
                String[] defaultList = {Integer.toString(userModel.getSportTimeTarget())};
                // Flag 9 routes the result to the exercise-time case.
                SetUserInfoDialog.show(activity, 9, str, UserInfoData.getSportTimeGoalList(), null,
                        itemNames, defaultList, setUserInfoDialogCallBack);
            }
        });

        //设置活动次数目标
        layoutActivityTimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = StringDao.getString("health_ring_active_time");
                String[] itemNames = {StringDao.getString("sport_summery_time_unit")};
                String[] defaultList = {Integer.toString(userModel.getGoalActive())};
                // Flag 10 routes the result to the active-count case.
                SetUserInfoDialog.show(activity, 10, str, UserInfoData.getActivityTimesList(), null,
                        itemNames, defaultList, setUserInfoDialogCallBack);
            }
        });

        //活动提醒
        layoutReminder.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the switch icon listens, not the whole row. A stored 1 becomes 0, and any
                // other value becomes 1.
                int dailyActivityControl = deviceSettingModel.getDailyActivityControl() == 1 ? 0 : 1;
                layoutReminder.setIvArrow(BitmapFactory.decodeResource(getResources(), dailyActivityControl == 1 ? R.mipmap.switch_on : R.mipmap.switch_off));
                deviceSettingModel.setDailyActivityControl(dailyActivityControl);
                // The switch is stored locally and then pushed to the device in two messages; it
                // is not uploaded to the server.
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.sendHealthReminderControl();
                DataSendManager.setOtherSetting();
            }
        });
    }

    /**
     * 显示设置
     */
    private void showSettingState() {
        // Each row shows the number followed by its unit string, e.g. 8000 and then the step unit.
        layoutStepGoal.setState(String.format("%s%s", userModel.getGoalNum(), StringDao.getString("set_bu")));
        layoutKcalGoal.setState(String.format("%s%s", userModel.getKcalTarget(), StringDao.getString("unit_kcal")));
        layoutSportTime.setState(String.format("%s%s", userModel.getSportTimeTarget(), StringDao.getString("sport_situation_minit")));
        layoutActivityTimes.setState(String.format("%s%s", userModel.getGoalActive(), StringDao.getString("sport_summery_time_unit")));
        // Icon reflects the stored reminder switch.
        layoutReminder.setIvArrow(BitmapFactory.decodeResource(getResources(), deviceSettingModel.getDailyActivityControl() == 1 ? R.mipmap.switch_on : R.mipmap.switch_off));
    }

    /**
     * 更新
     */
    private void updateByUserInfo() {
        // A loading dialog shows until the upload answers, and both branches dismiss it.
        LoadingDialog.showLoading(context);
        UserNet net = new UserNet();
        // The whole user model is sent in its toString form.
        net.upUserInfo(userModel.toString(), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
                // Drops the in-memory edit by reloading the stored user, so the rows fall back to
                // the last saved goals.
                userModel = UserDao.getUser();
                showSettingState();
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // Saved locally only after the server accepts the change.
                UserDao.editUser(userModel);
                showSettingState();
            }
        });
    }

    /**
     * Each flag sets one goal from value1, and the other values are unread. An unmatched flag
     * changes nothing but still triggers an upload.
     */
    SetUserInfoDialog.OnSetUserInfoDialogCallBack setUserInfoDialogCallBack = new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
        @Override
        public void onSelect(int flag, String value1, String value2, String value3) {
            switch (flag) {
                case 5:
                    userModel.setGoalNum(Integer.parseInt(value1));
                    break;
                case 9:
                    userModel.setSportTimeTarget(Integer.parseInt(value1));
                    break;
                case 8:
                    userModel.setKcalTarget(Integer.parseInt(value1));
                    break;
                case 10:
                    userModel.setGoalActive(Integer.parseInt(value1));
                    break;
            }
            // Every pick, accepted or not, leads to a server round trip.
            updateByUserInfo();
        }
    };


}
