/*
 * Collects a user's last period start date, cycle length and period length through picker dialogs,
 * then saves them in two network steps. Each of the three rows opens SetUserInfoDialog with its
 * own type number. One shared callback writes the chosen value into beginDate, cycle or length and
 * refreshes the rows. Saving first sends the updated UserModel and stores it locally on success,
 * then uploads the menstrual parameters. Only when both succeed does the activity close and open
 * MenstrualActivity; the loading dialog stays up across both calls.
 */
package com.evdevan.xunoversea.mibrofit.view.user.menstrual;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.info.UserInfoData;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.Calendar;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class MenstrualInitActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.tv_menstrual_desc1)
    TextView tvMenstrualDesc1;
    @BindView(R.id.tv_menstrual_desc2)
    TextView tvMenstrualDesc2;
    @BindView(R.id.view_menstrual_time)
    FunctionSettingView fsvMenstrualTime;
    @BindView(R.id.view_menstrual_cycle_length)
    FunctionSettingView fsvMenstrualCycleLength;
    @BindView(R.id.view_menstrual_length)
    FunctionSettingView fsvMenstrualLength;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Loaded from UserDao in initData and edited in place before upload. It is replaced by a fresh
     * stored copy when the profile upload fails.
     */
    private UserModel userModel;
    /**
     * Start date in seconds since the epoch, with 0 meaning not chosen. It is multiplied by 1000
     * wherever a millisecond API needs it.
     */
    private long beginDate;
    /**
     * Default in days used as the preselected picker value until the user chooses; length below
     * works the same way.
     */
    private int cycle = 28;
    private int length = 5;

    @Override
    protected int setLayout() {
        return R.layout.activity_menstrual_init;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fields annotated with @BindView stay null until this call, so it must come before any
        // view access.
        ButterKnife.bind(this);
        userModel = UserDao.getUser();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        // Sizes the statusBar spacer to the system status bar height, so the content sits below
        // the bar in full-screen mode.
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("female_menstrual_title"));
        tvMenstrualDesc1.setText(StringDao.getString("female_menstrual_desc1"));
        tvMenstrualDesc2.setText(StringDao.getString("female_menstrual_desc2"));
        fsvMenstrualTime.setTitle(StringDao.getString("female_menstrual_last_time"));
        fsvMenstrualCycleLength.setTitle(StringDao.getString("female_menstrual_cycle_length"));
        fsvMenstrualLength.setTitle(StringDao.getString("female_menstrual_length"));
        btnSave.setText(StringDao.getString("female_menstrual_save"));

        showUserInfo();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finishAfterTransition();
            }

            @Override
            public void onRightClick() {

            }
        });

        fsvMenstrualTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = StringDao.getString("female_menstrual_last_time");
                // Empty units mean the three columns show bare year, month and day numbers.
                String[] unit = new String[] { "", "", "" };
                int year, month, day;
                Calendar calendar = Calendar.getInstance();
                // With no chosen date the picker opens on the current date; otherwise the stored
                // seconds are turned back into milliseconds.
                if (beginDate > 0) {
                    calendar.setTimeInMillis(beginDate * 1000);
                }
                // Calendar.MONTH is zero-based, so January's 0 becomes 1 to match the 1-based
                // month list.
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
                String[] selectValue = new String[] { Integer.toString(calendar.get(Calendar.YEAR)), month + "", day + "" };
                // 8: last period start date
                SetUserInfoDialog.show(activity, 8, title,
                        UserInfoData.getBirthDayYearList(),
                        UserInfoData.getBirthDayMonthList(true), UserInfoData.getBirthDayDayList(), unit,
                        selectValue, setUserInfoDialogCallBack);
            }
        });

        fsvMenstrualCycleLength.setOnClickListener(view -> {
            String title = StringDao.getString("female_menstrual_cycle_length");
            String[] unit = new String[] { StringDao.getString("assistant_tian") };
            String[] selectValue = new String[] { Integer.toString(cycle) };
            // 9: cycle length
            SetUserInfoDialog.show(activity, 9, title,
                    UserInfoData.getMenstrualCycleLengthList(),
                    null, unit, selectValue, setUserInfoDialogCallBack);
        });

        fsvMenstrualLength.setOnClickListener(view -> {
            String title = StringDao.getString("female_menstrual_length");
            String[] unit = new String[] { StringDao.getString("assistant_tian") };
            String[] selectValue = new String[] { Integer.toString(length) };
            // 10: period length
            SetUserInfoDialog.show(activity, 10, title,
                    UserInfoData.getMenstrualLengthList(),
                    null, unit, selectValue, setUserInfoDialogCallBack);
        });

        btnSave.setOnClickListener(view -> {
            saveMenstruation();
        });
    }

    /**
     * Shared by all three rows, with dialogType telling which field the picked value belongs to.
     * Unknown types change nothing but still refresh the rows.
     */
    SetUserInfoDialog.OnSetUserInfoDialogCallBack setUserInfoDialogCallBack = new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
        @Override
        public void onSelect(int dialogType, String value1, String value2, String value3) {
            switch (dialogType) {
                case 8:
                    // Joins the three picks into a Y-M-D string. The yyyy-M-d pattern accepts one-
                    // or two-digit month and day. Dividing by 1000 turns milliseconds into seconds
                    // and drops any remainder.
                    value1 += "-" + value2 + "-" + value3;
                    XunLogUtil.e("value =" + value1);

                    beginDate = DateSupport.String2Data(value1, "yyyy-M-d").getTime() / 1000;
                    break;
                case 9:
                    // parseInt throws NumberFormatException if the picker hands back a non-numeric
                    // value.
                    cycle = Integer.parseInt(value1);
                    break;
                case 10:
                    length = Integer.parseInt(value1);
                    break;
            }
            showUserInfo();
        }
    };

    private void showUserInfo() {
        // Until a start date is picked, all three rows show the prompt, even though cycle and
        // length already hold 28 and 5.
        if (beginDate == 0) {
            fsvMenstrualTime.setState(StringDao.getString("please_select"));
            fsvMenstrualCycleLength.setState(StringDao.getString("please_select"));
            fsvMenstrualLength.setState(StringDao.getString("please_select"));
        } else {
            fsvMenstrualTime.setState(DateSupport.toString(beginDate * 1000, "yyyy/M/d"));
            // Shown as the number followed by the day unit string, for example 28 and then that
            // string.
            fsvMenstrualCycleLength.setState(cycle + StringDao.getString("assistant_tian"));
            fsvMenstrualLength.setState(length + StringDao.getString("assistant_tian"));
        }
    }

    private void saveMenstruation(){
        // The message reuses the first description text. cycle and length start nonzero, so unless
        // a picker returns 0 this only blocks a missing start date.
        if(beginDate == 0 || cycle == 0 || length == 0){
            ToastUtils.show(StringDao.getString("female_menstrual_desc1"));
        }else {
            LoadingDialog.showLoading(context);
            userModel.setLastDate(beginDate);
            userModel.setIntervals(cycle);
            userModel.setLen(length);
            UserNet userNet = new UserNet();
            // The whole edited model is sent in its toString form.
            userNet.upUserInfo(userModel.toString(), new UserNet.OnUpUserInfoCallBack() {
                @Override
                public void onFail(int errCode, String Msg) {
                    LoadingDialog.dismissLoading();
                    ToastUtils.show(Msg);
                    // On failure the edited model is discarded by reloading the stored user. The
                    // loading dialog is dismissed here because the second upload will not run.
                    userModel = UserDao.getUser();
                    showUserInfo();
                }

                @Override
                public void onSuccess() {
                    // Local storage is updated only after the server accepts the profile. The
                    // second upload then starts while the loading dialog keeps showing.
                    UserDao.editUser(userModel);
                    uploadMenstrualParams();
                }
            });

        }
    }

    private void uploadMenstrualParams() {
        UserNet userNet = new UserNet();
        // Sends the three values held in the activity's fields, not values re-read from userModel.
        userNet.uploadMenstrualParams(beginDate, cycle, length, 2,
                0L, new UserNet.OnUploadMenstrualParamsCallBack() {

                    @Override
                    public void onFail(int errCode, String Msg) {
                        // When this step fails, the profile is already stored locally and on the
                        // server. The user stays on this screen, and saving again repeats both
                        // calls.
                        LoadingDialog.dismissLoading();
                        ToastUtils.show(Msg);
                    }

                    @Override
                    public void onSuccess() {
                        LoadingDialog.dismissLoading();
                        // This screen is finished before MenstrualActivity opens, so going back
                        // from there does not return here.
                        finishAfterTransition();
                        JumpUtil.go(activity, MenstrualActivity.class,true);
                    }

                });
    }
}
