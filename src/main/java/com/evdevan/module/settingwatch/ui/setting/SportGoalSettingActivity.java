/*
 * Shows and edits the user's daily goals (steps, calories, exercise minutes, active hours) and an
 * activity-reminder switch for the device whose MAC arrives in the "mac" intent extra. initData
 * loads that device's settings and the current user, then fills each row's state text; initViews
 * sets titles and hides rows for features the device does not report. Tapping a goal row opens a
 * picker tagged with a where code. The shared callback writes the picked value into userModel and
 * uploads it, saving locally on success or reloading the stored user on failure. The reminder
 * switch instead saves to the device settings and sends them to the device.
 */
package com.evdevan.module.settingwatch.ui.setting;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.UserInfoData;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.net.BaseUserNet;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * 运动目标设置
 */
public class SportGoalSettingActivity extends BaseActivity {

    /**
     * Device address from the intent; it keys the settings lookup and every send to the device.
     */
    private String mac;
    /**
     * Per-device settings; only the daily activity reminder flag is read and written here.
     */
    private DeviceSettingModel deviceSettingModel;

    @BindView(R2.id.statusBar)
    View statusBar;
    @BindView(R2.id.mTopBar)
    XunTitleView2 mTopBar;
    @BindView(R2.id.layout_step_goal)
    FunctionSettingView layoutStepGoal;
    @BindView(R2.id.layout_kcal_goal)
    FunctionSettingView layoutKcalGoal;
    @BindView(R2.id.layout_sport_time)
    FunctionSettingView layoutSportTime;
    @BindView(R2.id.layout_activity_times)
    FunctionSettingView layoutActivityTimes;
    @BindView(R2.id.layout_reminder)
    FunctionSettingView layoutReminder;

    /**
     * Working copy of the user's goals; picked values land here before upload, so it can hold
     * unsaved values until the upload callback either persists it or replaces it with the stored
     * user.
     */
    private UserModel userModel;

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_sport_goal_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mac = getIntent().getStringExtra("mac");
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        userModel = UserDao.getUser();
        // Must come after the bind and the two loads above, since it reads the bound rows,
        // userModel and deviceSettingModel.
        showSettingState();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent));
        // The screen draws under the status bar, so this spacer's height is set to the status bar
        // height to keep the title below it.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getStringId(R.string.sport_goal_title));

        layoutStepGoal.setTitle(StringDao.getStringId(R.string.sport_goal_step));
        layoutKcalGoal.setTitle(StringDao.getStringId(R.string.user_msg_kcal_goal));
        layoutSportTime.setTitle(StringDao.getStringId(R.string.sport_goal_exercise_duration));
        layoutActivityTimes.setTitle(StringDao.getStringId(R.string.health_ring_active_time));
        layoutReminder.setTitle(StringDao.getStringId(R.string.sport_goal_reminder));
        // Rows appear only when DeviceDao.isSupport reports the matching feature code; the calorie
        // row is always hidden, though its click handler stays.
        layoutSportTime.setVisibility(DeviceDao.isSupport(93) ? View.VISIBLE : View.GONE);
        layoutActivityTimes.setVisibility(DeviceDao.isSupport(94) ? View.VISIBLE : View.GONE);
        layoutKcalGoal.setVisibility(View.GONE);
        layoutReminder.setVisibility(DeviceDao.isSupport(87) ? View.VISIBLE : View.GONE);
        // A row's divider shows only when the row below it is visible: the step row follows code
        // 93 (exercise time row) and the exercise time row follows 94 (active time row).
        layoutStepGoal.setLineVisible(DeviceDao.isSupport(93));
        layoutSportTime.setLineVisible(DeviceDao.isSupport(94));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The left title button closes the screen; the right button does nothing.
        mTopBar.setCallBack(
                new XunTitleView2.OnXunTitleViewCallBack() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                    }
                }
        );
        // Each goal row opens the same picker with one unit and the current value; the second
        // argument (5, 8, 9 or 10) comes back as where in the callback and selects which field to
        // set.
        layoutStepGoal.setOnClickListener(v -> {
            String title = StringDao.getStringId(R.string.sport_goal_step);
            String[] units = new String[1];
            units[0] = StringDao.getStringId(R.string.unit_bu);
            String[] upData = new String[1];
            upData[0] = Integer.toString(userModel.getGoalNum());
            SetUserInfoDialog.show(activity, 5, title, UserInfoData.getSportGoalList(), null, units, upData, setUserInfoDialogCallBack);
        });
        layoutKcalGoal.setOnClickListener(v -> {
            String title = StringDao.getStringId(R.string.user_msg_kcal_goal);
            String[] units = new String[1];
            units[0] = StringDao.getStringId(R.string.unit_kcal);
            String[] upData = new String[1];
            upData[0] = Integer.toString(userModel.getKcalTarget());
            SetUserInfoDialog.show(activity, 8, title, UserInfoData.getKcalGoalList(), null, units, upData, setUserInfoDialogCallBack);
        });
        layoutSportTime.setOnClickListener(v -> {
            String title = StringDao.getStringId(R.string.sport_goal_exercise_duration);
            String[] units = new String[1];
            units[0] = StringDao.getStringId(R.string.unit_fenzhong);
            String[] upData = new String[1];
            upData[0] = Integer.toString(userModel.getSportTimeTarget());
            SetUserInfoDialog.show(activity, 9, title, UserInfoData.getSportTimeGoalList(), null, units, upData, setUserInfoDialogCallBack);
        });
        layoutActivityTimes.setOnClickListener(v -> {
            String title = StringDao.getStringId(R.string.health_ring_active_time);
            String[] units = new String[1];
            units[0] = StringDao.getStringId(R.string.unit_xiaoshi2);
            String[] upData = new String[1];
            upData[0] = Integer.toString(userModel.getGoalActive());
            SetUserInfoDialog.show(activity, 10, title, UserInfoData.getActivityTimesList(), null, units, upData, setUserInfoDialogCallBack);
        });
        // Toggles the daily activity reminder and pushes it to the device
        layoutReminder.getIvArrow().setOnClickListener(v -> {
            // Maps 1 to 0 and any other value to 1, so a stored 0 becomes 1 (on) and a stored 1
            // becomes 0 (off).
            int control = deviceSettingModel.getDailyActivityControl() == 1 ? 0 : 1;
            // The icon follows the new value directly rather than reading it back after saving.
            layoutReminder.setIvArrow(BitmapFactory.decodeResource(getResources(), control == 1 ? R.mipmap.base_switch_on : R.mipmap.base_switch_off));
            deviceSettingModel.setDailyActivityControl(control);
            // Saved before the two sends, which receive only the MAC and not the model.
            DeviceSettingDao.save(deviceSettingModel);
            DataSendManager.sendHealthReminderControl(mac);
            DataSendManager.setOtherSetting(mac);
        });
    }

    /**
     * Shared by all four pickers; a where code other than 5, 8, 9 or 10 changes nothing but still
     * uploads the unchanged user.
     */
    SetUserInfoDialog.OnSetUserInfoDialogCallBack setUserInfoDialogCallBack =
            new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
                @Override
                public void onSelect(int where, String newValue, String oldValue, String title) {
                    switch (where) {
                        case 5:
                            // newValue must be an integer string such as "8000"; it replaces the
                            // goal in userModel at once, before the server has accepted it.
                            userModel.setGoalNum(Integer.parseInt(newValue));
                            break;
                        case 8:
                            userModel.setKcalTarget(Integer.parseInt(newValue));
                            break;
                        case 9:
                            userModel.setSportTimeTarget(Integer.parseInt(newValue));
                            break;
                        case 10:
                            userModel.setGoalActive(Integer.parseInt(newValue));
                            break;
                        default:
                            break;
                    }
                    updateByUserInfo();
                }
            };

    private void showSettingState() {
        // Each state is the number followed directly by its unit text, e.g. goal 8000 and unit U
        // give "8000U".
        layoutStepGoal.setState(String.format("%s%s", userModel.getGoalNum(), StringDao.getStringId(R.string.unit_bu)));
        layoutKcalGoal.setState(String.format("%s%s", userModel.getKcalTarget(), StringDao.getStringId(R.string.unit_kcal)));
        layoutSportTime.setState(String.format("%s%s", userModel.getSportTimeTarget(), StringDao.getStringId(R.string.unit_fenzhong)));
        layoutActivityTimes.setState(String.format("%s%s", userModel.getGoalActive(), StringDao.getStringId(R.string.unit_xiaoshi2)));
        // The switch icon is on only when the flag is exactly 1.
        layoutReminder.setIvArrow(BitmapFactory.decodeResource(getResources(), deviceSettingModel.getDailyActivityControl() == 1 ? R.mipmap.base_switch_on : R.mipmap.base_switch_off));
    }

    private void updateByUserInfo() {
        // The loading dialog stays up until either callback dismisses it.
        LoadingDialog.showLoading(context);
        // The whole user is uploaded as the string form of userModel, not only the changed goal.
        new BaseUserNet().upUserInfo(userModel.toString(), new BaseUserNet.OnUpUserInfoCallBack() {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(errorMessage);
                // Rolls back the unsaved edit by reloading the stored user, so the rows show the
                // last saved goals again.
                userModel = UserDao.getUser();
                showSettingState();
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // The local store is updated only after the server accepts the change.
                UserDao.editUser(userModel);
                showSettingState();
            }
        });
    }
}
