/*
 * Collects a user's last period start date, cycle length and period length through picker dialogs,
 * then saves them to the server before opening the menstrual screen. Each row opens a
 * SetUserInfoDialog with id 8, 9 or 10. One shared callback writes the choice into beginDate,
 * cycle or length and redraws the rows through showUserInfo. initData must bind the views and
 * inject icNetService before initViews and the listeners use them. Saving runs in two network
 * steps: the user profile goes through icNetService, and only if that succeeds is the local user
 * stored and the menstrual parameters sent through MenstrualNet, whose success closes this screen.
 */
package com.evdevan.module.menstrual.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdevan.module.menstrual.R;
import com.evdevan.module.menstrual.net.MenstrualNet;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.UserInfoData;
import com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.view.WheelViewUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.Calendar;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class MenstrualInitActivity extends BaseActivity {
    View statusBar;
    XunTitleView2 mTopBar;
    TextView tvMenstrualDesc1;
    TextView tvMenstrualDesc2;
    FunctionSettingView fsvMenstrualTime;
    FunctionSettingView fsvMenstrualCycleLength;
    FunctionSettingView fsvMenstrualLength;
    Button btnSave;

    /**
     * Filled by the ARouter inject call in initData and null before that; saveMenstruation checks
     * for null before using it.
     */
    @Autowired
    IAccountNetService icNetService;

    /**
     * Loaded from UserDao in initData; saveMenstruation writes the chosen values into it and swaps
     * in a fresh stored copy when the profile upload fails.
     */
    private UserModel userModel;

    /**
     * Start of the last period in epoch seconds; 0 means no date has been picked yet, and both
     * showUserInfo and the save check rely on that.
     */
    private long beginDate;
    /**
     * Defaults, in days, that are preselected when the cycle and period length pickers first open.
     */
    private int cycle=28;
    private int length=5;

    /**
     * Shared by all three pickers: id tells which one answered and matches the id passed when that
     * dialog was shown, and an unknown id only triggers the redraw.
     */
    SetUserInfoDialog.OnSetUserInfoDialogCallBack setUserInfoDialogCallBack = new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
        @Override
        public void onSelect(int id, String value1, String value2, String value3) {

            switch (id){
               case 8:
                    // start date of the last period, in seconds
                    String value = value1+"-"+value2+"-"+value3;
                    XunLogUtil.e("value ="+value);
                    // The joined parts are parsed with the pattern yyyy-M-d, and the millisecond
                    // time is divided by 1000, dropping the remainder.
                    beginDate = DateSupport.String2Data(value, "yyyy-M-d").getTime()/1000;
                    break;

                case 9:
                    // parseInt throws NumberFormatException on non-numeric text, so the picker
                    // lists must hold plain numbers.
                    cycle = Integer.parseInt(value1);
                    break;

                case 10:
                    length = Integer.parseInt(value1);
                    break;
            }

            // Redraws after every selection so the rows reflect the new field values.
            showUserInfo();
        }

    };

    @Override
    protected int setLayout(){
        return R.layout.mtl_activity_menstrual_init;
    }

    @Override
    protected void initData(Bundle bundle){
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        tvMenstrualDesc1 = findViewById(R.id.tv_menstrual_desc1);
        tvMenstrualDesc2 = findViewById(R.id.tv_menstrual_desc2);
        fsvMenstrualTime = findViewById(R.id.view_menstrual_time);
        fsvMenstrualCycleLength = findViewById(R.id.view_menstrual_cycle_length);
        fsvMenstrualLength = findViewById(R.id.view_menstrual_length);
        btnSave = findViewById(R.id.btn_save);

        userModel = UserDao.getUser();

        // Fills the @Autowired fields, so icNetService is set before any save can run.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initViews(Bundle bundle){
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg_white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getStringId(R.string.female_menstrual_title));

        tvMenstrualDesc1.setText(StringDao.getStringId(R.string.female_menstrual_desc1));
        tvMenstrualDesc2.setText(StringDao.getStringId(R.string.female_menstrual_desc2));
        fsvMenstrualTime.setTitle(StringDao.getStringId(R.string.female_menstrual_last_time));
        fsvMenstrualCycleLength.setTitle(StringDao.getStringId(R.string.female_menstrual_cycle_length));
        fsvMenstrualLength.setTitle(StringDao.getStringId(R.string.female_menstrual_length));
        btnSave.setText(StringDao.getStringId(R.string.female_menstrual_save));

        // On first open beginDate is still 0, so every row shows the select prompt.
        showUserInfo();
    }

    @Override
    protected void initListener(){
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finishAfterTransition();
            }

            @Override
            public void onRightClick() {

            }
        });

        fsvMenstrualTime.setOnClickListener(v -> {
            String title = StringDao.getStringId(R.string.female_menstrual_last_time);
            String[] melhilo = new String[]{"", "", ""};

            // Seeds the wheels with the saved date if one was picked, otherwise with the current
            // date.
            Calendar calendar =  Calendar.getInstance();
            if (beginDate > 0L) {
                calendar.setTimeInMillis(beginDate * 1000L);
            }

            int iYear = calendar.get(Calendar.YEAR);
            // Calendar months are 0-based, so 1 is added to get the 1 to 12 month number.
            int iMonth = calendar.get(Calendar.MONTH) + 1;
            int iDay = calendar.get(Calendar.DAY_OF_MONTH);

            String[] value = new String[]{Integer.toString(calendar.get(Calendar.YEAR)), "" + iMonth, "" + iDay};

            int nowYear = DateSupport.getYear();
            int nowMonth = DateSupport.getMonth();

            // The month list is cut at the current month only when the seeded year is this year,
            // and the day list at today only when both the year and the month are current.
            List<String> yearList = UserInfoData.getBirthDayYearNewList();
            List<String> monthList = UserInfoData.getBirthDayMonthList(nowYear == iYear);
            List<String> dayList = UserInfoData.getBirthDayDayList(nowYear == iYear && nowMonth == iMonth);
            // Unlike the other pickers this uses showAndListener, which returns the dialog so the
            // wheel callbacks below can be attached.
            SetUserInfoDialog dialog = SetUserInfoDialog.showAndListener(activity,
                    8,
                    title,
                    yearList,
                    monthList,
                    dayList,melhilo,value, setUserInfoDialogCallBack);
            // limit months and days to the current date when the current year/month is selected
            dialog.setYearCallBack(year -> {
                boolean needRefresh = false;

                if(nowYear == year){
                    needRefresh = true;
                }

                // The lists are cleared and refilled in place rather than replaced, because both
                // wheel callbacks capture these same list objects.
                monthList.clear();
                List<String> emppMonthList = UserInfoData.getBirthDayMonthList(needRefresh);
                monthList.addAll(emppMonthList);
                // Rebinds the month wheel, passing its current index so the selection stays where
                // it was.
                WheelViewUtils.initWheelView2(context, dialog.getmWheelView2(), monthList,dialog.getmWheelView2().getCurrentItem());

                int mont = dialog.getmWheelView2().getCurrentItem();
                // Clamps the index when the new list is shorter: with index 11 selected and only 4
                // months allowed this year, mont becomes 3.
                if(mont > monthList.size()-1){
                    mont = monthList.size()-1;
                }

                // Turns the wheel index into the month number read from the list.
                mont = Integer.parseInt(monthList.get(mont));
                // Days are limited only when the chosen month is this month; for any other year
                // needRefresh is already false.
                if(nowMonth != mont){
                    needRefresh = false;
                }
                dayList.clear();
                List<String> emppDayList = UserInfoData.getBirthDayDayList(needRefresh);
                dayList.addAll(emppDayList);
                WheelViewUtils.initWheelView2(context, dialog.getmWheelView3(), dayList,dialog.getmWheelView3().getCurrentItem());
            });

            dialog.setMonthCallBack(month -> {
                boolean needRefresh = false;

                // The year wheel only gives an index, so it is mapped through a fresh year list,
                // which assumes getBirthDayYearNewList keeps the order the dialog was built with.
                int year = dialog.getmWheelView1().getCurrentItem();
                year = Integer.parseInt(UserInfoData.getBirthDayYearNewList().get(year));

                if(nowYear == year){
                    needRefresh = true;
                }

                // Compares the callback's month value with nowMonth, so days are cut at today only
                // in the current month of the current year.
                if(nowMonth != month){
                    needRefresh = false;
                }
                dayList.clear();
                List<String> emppDayList = UserInfoData.getBirthDayDayList(needRefresh);
                dayList.addAll(emppDayList);
                WheelViewUtils.initWheelView2(context, dialog.getmWheelView3(), dayList,dialog.getmWheelView3().getCurrentItem());
            });
        });

        fsvMenstrualCycleLength.setOnClickListener(v -> {
            int id = 9;
            String title = StringDao.getStringId(R.string.female_menstrual_cycle_length);
            String[] melhilo = new String[]{StringDao.getStringId(R.string.assistant_tian)};
            String[] value = new String[]{Integer.toString(cycle)};
            // Single-wheel picker: id 9 routes the choice to cycle in the shared callback, and the
            // current cycle is passed as the preselected value.
            SetUserInfoDialog.show(activity, id, title, UserInfoData.getMenstrualCycleLengthList(),null,melhilo,value, setUserInfoDialogCallBack);
        });

        fsvMenstrualLength.setOnClickListener(v -> {
            int id = 10;
            String title = StringDao.getStringId(R.string.female_menstrual_length);
            String[] melhilo = new String[]{StringDao.getStringId(R.string.assistant_tian)};
            String[] value = new String[]{Integer.toString(length)};
            // Same as the cycle picker, but id 10 routes the choice to length.
            SetUserInfoDialog.show(activity, id, title, UserInfoData.getMenstrualLengthList(),null,melhilo,value, setUserInfoDialogCallBack);
        });

        btnSave.setOnClickListener(v -> {
            saveMenstruation();
        });
    }

    @Override
    protected void loadData(){
    }

    /**
     * While beginDate is 0, all three rows show the prompt, even after a cycle or length was
     * chosen; once a date exists, the date is shown as yyyy/M/d and both lengths get the day unit
     * appended.
     */
    private void showUserInfo(){
        if(beginDate==0L){
            fsvMenstrualTime.setState(StringDao.getStringId(R.string.please_select));
            fsvMenstrualCycleLength.setState(StringDao.getStringId(R.string.please_select));
            fsvMenstrualLength.setState(StringDao.getStringId(R.string.please_select));
        }else {
            fsvMenstrualTime.setState(DateSupport.toString(beginDate * 1000L, "yyyy/M/d"));
            fsvMenstrualCycleLength.setState(cycle+StringDao.getStringId(R.string.assistant_tian));
            fsvMenstrualLength.setState(length+StringDao.getStringId(R.string.assistant_tian));
        }
    }

    private void saveMenstruation() {
        // Blocks saving until a date is picked; cycle and length start non-zero, and the hint
        // reuses the first description text.
        if(beginDate==0L || cycle==0 || length==0){
            ToastUtils.show(StringDao.getStringId(R.string.female_menstrual_desc1));
            return;
        }

        LoadingDialog.showLoading(context);

        // The values are written into userModel before the upload, because uploadUsInfo sends its
        // toString form.
        userModel.setLastDate(beginDate);
        userModel.setIntervals(cycle);
        userModel.setLen(length);
        // Without the injected service nothing is saved; only the loading dialog is closed.
        if(icNetService!=null) {
            icNetService.uploadUsInfo(userModel.toString()).observe(this, aBoolean -> {
                LoadingDialog.dismissLoading();
                // Only a successful profile upload stores the user locally and moves on to the
                // menstrual parameters.
                if (aBoolean) {
                    UserDao.editUser(userModel);
                    uploadMenstrualParams();
                } else {
                    // Restores the stored user into userModel, while the picker fields keep the
                    // user's choices for another try.
                    userModel = UserDao.getUser();
                    showUserInfo();
                }
            });
        } else {
            LoadingDialog.dismissLoading();
        }
    }

    /**
     * Second save step, run only after the profile upload succeeded; it sends the same three
     * values plus the 2 and 0L passed here.
     */
    private void uploadMenstrualParams() {
        MenstrualNet menstrualNet = new MenstrualNet();
        menstrualNet.uploadMenstrualParams(beginDate, cycle, length,
                2,
                0L, new MenstrualNet.OnUploadMenstrualParamsCallBack() {
                    @Override
                    public void onSuccess() {
                        LoadingDialog.dismissLoading();
                        // Finishes this screen before opening MenstrualActivity, so back
                        // navigation does not return to setup.
                        finishAfterTransition();
                        JumpUtil.go(activity, MenstrualActivity.class,true);

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The screen stays open with the server message shown, and pressing save
                        // again repeats both uploads.
                        LoadingDialog.dismissLoading();
                        ToastUtils.show(msg);
                    }
                });
    }
}
