/*
 * Shows the user's step, calorie, exercise-duration and active-time goals as one step of the
 * device binding guide, lets each goal be changed through a picker dialog, then moves on to the
 * next guide screen. initData binds the views with ButterKnife, loads userModel from UserDao and
 * draws it with showSportData. initViews sets the texts and hides any of the last two rows whose
 * device feature check fails. A pick in a dialog updates userModel, sends two of the goals to the
 * device as well, and then uploads the whole model. On success the model is persisted through
 * UserDao; on failure the stored user is reloaded, so in both cases the rows show what UserDao
 * holds.
 */
package com.evdevan.module.settingwatch.ui.bind;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.UserInfoData;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.net.BaseUserNet;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;

public class GuideHealthSettingActivity extends BaseActivity {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_title_desc)
    TextView tvTitleDesc;
    @BindView(R2.id.tv_sport_goal_title)
    TextView tvSportGoalTitle;
    @BindView(R2.id.layout_step_goal)
    FunctionSettingView layoutStepGoal;
    @BindView(R2.id.layout_kcal_goal)
    FunctionSettingView layoutKcalGoal;
    @BindView(R2.id.layout_sport_time)
    FunctionSettingView layoutSportTime;
    @BindView(R2.id.layout_activity_times)
    FunctionSettingView layoutActivityTimes;
    @BindView(R2.id.btn_next)
    Button btnNext;
    /**
     * Device MAC read from the "mac" intent extra; it is only passed on to the next guide screen.
     */
    private String mac;
    /**
     * Working copy of the user that the dialogs edit before upload; onFail replaces it with a
     * fresh UserDao.getUser() to drop the unsent change.
     */
    private UserModel userModel;

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_guide_health_setting;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Binding has to come before showSportData, which writes into the bound rows.
        ButterKnife.bind(this);
        mac = getIntent().getStringExtra("mac");
        userModel = UserDao.getUser();
        showSportData();
    }

    @Override
    protected void initViews(Bundle bundle) {
        //设置状态栏、导航栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_bg_white)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.color_bg_white)
                .fitsSystemWindows(true)
                .navigationBarDarkIcon(false)
                .init();

        tvTitle.setText(StringDao.getStringId(R.string.bind_guide_health_setting));
        tvTitleDesc.setText(StringDao.getStringId(R.string.bind_guide_health_setting_desc));
        tvSportGoalTitle.setText(StringDao.getStringId(R.string.sport_goal_title));
        layoutStepGoal.setTitle(StringDao.getStringId(R.string.sport_goal_step));
        layoutKcalGoal.setTitle(StringDao.getStringId(R.string.user_msg_kcal_goal));
        layoutSportTime.setTitle(StringDao.getStringId(R.string.sport_goal_exercise_duration));
        layoutActivityTimes.setTitle(StringDao.getStringId(R.string.health_ring_active_time));

        // The exercise-duration and active-time rows stay visible only when DeviceDao.isSupport
        // reports their feature numbers; the step and calorie rows always show.
        layoutSportTime.setVisibility(DeviceDao.isSupport(93) ? View.VISIBLE : View.GONE);
        layoutActivityTimes.setVisibility(DeviceDao.isSupport(94) ? View.VISIBLE : View.GONE);

        btnNext.setText(StringDao.getStringId(R.string.registered_xiayibu));
    }

    private void showSportData() {
        // Each row shows the number followed directly by its unit string with no space. For
        // example, a step goal of 8000 becomes "8000" plus the localized step unit.
        layoutStepGoal.setState(String.format("%s%s", userModel.getGoalNum(), StringDao.getStringId(R.string.unit_bu)));
        layoutKcalGoal.setState(String.format("%s%s", userModel.getKcalTarget(), StringDao.getStringId(R.string.unit_kcal)));
        layoutSportTime.setState(String.format("%s%s", userModel.getSportTimeTarget(), StringDao.getStringId(R.string.unit_fenzhong)));
        layoutActivityTimes.setState(String.format("%s%s", userModel.getGoalActive(), StringDao.getStringId(R.string.unit_xiaoshi2)));
    }

    @Override
    protected void initListener() {
        super.initListener();
        layoutStepGoal.setOnClickListener(view -> {
            String title = StringDao.getStringId(R.string.set_yundongmubiao);
            String[] unitList = {StringDao.getStringId(R.string.unit_bu)};
            String[] contentList = {Integer.toString(userModel.getGoalNum())};
            // The second argument is a type number that the switch in onSelect uses to pick which
            // goal to update; the four rows pass 5, 8, 9 and 10. contentList holds the row's
            // current value as a string.
            SetUserInfoDialog.show(activity, 5, title, UserInfoData.getSportGoalList(), null, unitList, contentList, setSportDialogCallBack);
        });

        layoutKcalGoal.setOnClickListener(view -> {
            String title = StringDao.getStringId(R.string.user_msg_kcal_goal);
            String[] unitList = {StringDao.getStringId(R.string.unit_kcal)};
            String[] contentList = {Integer.toString(userModel.getKcalTarget())};
            SetUserInfoDialog.show(activity, 8, title, UserInfoData.getKcalGoalList(), null, unitList, contentList, setSportDialogCallBack);
        });

        layoutSportTime.setOnClickListener(view -> {
            String title = StringDao.getStringId(R.string.sport_goal_sport_time);
            String[] unitList = {StringDao.getStringId(R.string.unit_fenzhong)};
            String[] contentList = {Integer.toString(userModel.getSportTimeTarget())};
            SetUserInfoDialog.show(activity, 9, title, UserInfoData.getSportTimeGoalList(), null, unitList, contentList, setSportDialogCallBack);
        });

        layoutActivityTimes.setOnClickListener(view -> {
            String title = StringDao.getStringId(R.string.sport_goal_activity_times);
            String[] unitList = {StringDao.getStringId(R.string.unit_xiaoshi2)};
            String[] contentList = {Integer.toString(userModel.getGoalActive())};
            SetUserInfoDialog.show(activity, 10, title, UserInfoData.getActivityTimesList(), null, unitList, contentList, setSportDialogCallBack);
        });


        btnNext.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("mac", mac);
            // If DeviceDao feature 65 is supported, the guide continues to the sport settings
            // screen; otherwise it goes straight to the wear settings screen. finish removes this
            // screen, so back navigation does not return to it.
            if (DeviceDao.isSupport(65)) {
                JumpUtil.go(activity, GuideSportSettingActivity.class, bundle);
            } else {
                JumpUtil.go(activity, GuideWearSettingActivity.class, bundle);
            }
            finish();
        });
    }

    /**
     * Writes the picked value into the userModel field chosen by type. id is the chosen value as a
     * string and is parsed as an int, so a non-numeric id throws NumberFormatException. Types 9
     * and 10 are also sent to the device through DataSendManager before the upload.
     */
    SetUserInfoDialog.OnSetUserInfoDialogCallBack setSportDialogCallBack = new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {

        @Override
        public void onSelect(int type, String id, String title, String selectDesc) {
            switch (type) {
                case 5:
                    userModel.setGoalNum(Integer.parseInt(id));
                    break;
                case 10:
                    userModel.setGoalActive(Integer.parseInt(id));
                    DataSendManager.setActivityTimes(Integer.parseInt(id));
                    break;
                case 8:
                    userModel.setKcalTarget(Integer.parseInt(id));
                    break;
                case 9:
                    userModel.setSportTimeTarget(Integer.parseInt(id));
                    DataSendManager.setExerciseDuration(Integer.parseInt(id));
                    break;
                default:
                    break;
            }
            // Runs for every type, including unknown ones that changed nothing, so each pick
            // triggers an upload.
            updateByUserInfo();
        }

    };

    private void updateByUserInfo() {
        // The loading dialog covers the request and is dismissed in both callbacks.
        LoadingDialog.showLoading(context);
        BaseUserNet net = new BaseUserNet();
        // The whole model is uploaded as its toString() text, not just the changed field.
        net.upUserInfo(userModel.toString(), new BaseUserNet.OnUpUserInfoCallBack() {

            @Override
            public void onFail(int errCode, String errInfo) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(errInfo);
                userModel = UserDao.getUser();
                showSportData();
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // Local storage is updated only after the server has accepted the change.
                UserDao.editUser(userModel);
                showSportData();
            }
        });
    }

}
