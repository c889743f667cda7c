/*
 * Lets the user edit the last period start date, the cycle length and the period length. When
 * DeviceDao.isSupport(90) is true, it also edits a start-reminder advance and an end-reminder
 * switch. initData loads the user and the stored period list, derives beginDate and loads the
 * current device's settings; initViews sets the labels and fills the rows. Each row opens
 * SetUserInfoDialog with a code from 8 to 11, and one shared callback applies the result. Period
 * values go through saveMenstruation, which uploads them. Reminder values go straight to
 * saveMenstruationSetting, which stores them, redraws the rows and sends them to the device.
 */
package com.evdevan.xunoversea.mibrofit.view.user.menstrual;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.MenstrualConfDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.info.UserInfoData;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.menstrual.MenstrualPeriodsBean;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;

public class MenstrualSettingActivity extends BaseActivity {

    /**
     * These fields are set by ButterKnife.bind in initData; every view access below depends on
     * that call.
     */
    @BindView(R.id.statusBar)
    View             statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView     mTopBar;
    @BindView(R.id.view_menstrual_time)
    FunctionSettingView fsvMenstrualTime;
    @BindView(R.id.view_menstrual_cycle_length)
    FunctionSettingView fsvMenstrualCycleLength;
    @BindView(R.id.view_menstrual_length)
    FunctionSettingView fsvMenstrualLength;
    @BindView(R.id.tv_reminder_setting)
    TextView         tvReminderSetting;
    @BindView(R.id.view_menstrual_reminder_start)
    FunctionSettingView fsvMenstrualReminderStart;
    @BindView(R.id.view_menstrual_reminder_end)
    FunctionSettingView fsvMenstrualReminderEnd;
    @BindView(R.id.layout_reminder_setting)
    ConstraintLayout layoutReminderSetting;

    private UserModel    userModel;   // 用户数据对象容器
    /**
     * 0 when the stored period has already ended by today. A value above 0 also makes a successful
     * user-info upload continue with uploadMenstrualParams.
     */
    private long         beginDate;   // 最后一次生理期开始时间戳，秒
    private long         lastDate;    // stored last period start, seconds; shown while beginDate is 0
    /**
     * Both defaults are replaced in initData by the user's stored interval and length.
     */
    private int          cycle = 28;  // 生理周期
    private int          length = 3;  // 生理期长度

    /**
     * Null when there is no current device; the reminder listeners then return early, and
     * showMenstrualInfo leaves the reminder rows unset.
     */
    private DeviceSettingModel deviceSettingModel;

    @Override
    protected int setLayout() {

        return R.layout.activity_menstrual_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        userModel = UserDao.getUser();

        List<MenstrualPeriodsBean> menstrualPeriodsBeans = MenstrualConfDao.getMenstrualConfList();
        // With no stored period, the page redirects to MenstrualInitActivity, finishes itself and
        // returns, so nothing below runs.
        if(menstrualPeriodsBeans.size() == 0) {
            JumpUtil.go(activity, MenstrualInitActivity.class, true);
            this.finish();
            return;
        }

        // Only the first entry of the list is read, both here and for the length check below.
        lastDate = menstrualPeriodsBeans.get(0).getBeginDate();
        cycle  = userModel.getIntervals();
        length = userModel.getLen();

        // Formatting today with a date-only pattern and parsing it back drops the time of day, so
        // now is today's local midnight in milliseconds.
        long now = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy/MM/dd"), "yyyy/MM/dd").getTime();
        // lastDate is in seconds and is scaled to milliseconds. With a stored length of 5, a day
        // count of 2 keeps beginDate = lastDate, while a count of 5 or more sets it to 0. The
        // comparison uses the list entry's length, not userModel.getLen().
        int day = CommonUtil.differentDaysByMillisecond(lastDate * 1000, now);
        if (day < menstrualPeriodsBeans.get(0).getLength()) {
            beginDate = lastDate;
        } else {
            beginDate = 0;
        }
        // Without a current device, deviceSettingModel stays null.
        DeviceModel deviceModel = DeviceDao.getCurrentDevice();
        if(deviceModel != null)
            deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(deviceModel.getMac());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        // The statusBar view gets the system status bar's height and the page background colour,
        // so it fills the top strip of the full-screen page.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        // Labels come from StringDao by key, not from string resources.
        mTopBar.setTitle(StringDao.getString("female_menstrual_set_title"));
        fsvMenstrualTime.setTitle(StringDao.getString("female_menstrual_last_time"));
        fsvMenstrualCycleLength.setTitle(StringDao.getString("female_menstrual_cycle_length"));
        fsvMenstrualLength.setTitle(StringDao.getString("female_menstrual_length"));
        tvReminderSetting.setText(StringDao.getString("reminder_setting"));
        fsvMenstrualReminderStart.setTitle(StringDao.getString("female_menstrual_start_reminder"));
        fsvMenstrualReminderEnd.setTitle(StringDao.getString("female_menstrual_end_reminder"));

        // Both reminder views follow the same isSupport(90) check; the two conditions are written
        // differently but give the same result.
        tvReminderSetting.setVisibility(DeviceDao.isSupport(90) ? View.VISIBLE : View.GONE);
        layoutReminderSetting.setVisibility(!DeviceDao.isSupport(90) ? View.GONE : View.VISIBLE);

        showMenstrualInfo();
    }


    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {

                MenstrualSettingActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        fsvMenstrualTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title            = StringDao.getString("female_menstrual_last_time");
                String[] units = new String[]{"", "", ""};
                Calendar calendar   = Calendar.getInstance();
                // When beginDate is 0, the calendar keeps the current time, so the picker opens on
                // today even though the row shows lastDate.
                if (beginDate > 0)
                    calendar.setTimeInMillis(beginDate * 1000);
                // Calendar months are 0-based, so 1 is added to match the picker's month values.
                String[] defaultValue = {
                        Integer.toString(calendar.get(Calendar.YEAR)),
                        Integer.toString(calendar.get(Calendar.MONTH) + 1),
                        Integer.toString(calendar.get(Calendar.DAY_OF_MONTH))
                };

                // Code 8 sends the picked year, month and day to the date branch of
                // setUserInfoDialogCallBack.
                SetUserInfoDialog.show(activity,  8, title, UserInfoData.getBirthDayYearList(),
                        UserInfoData.getBirthDayMonthList(true), UserInfoData.getBirthDayDayList(),
                        units, defaultValue, setUserInfoDialogCallBack);
            }
        });
        fsvMenstrualCycleLength.setOnClickListener(v -> {
            String title            = StringDao.getString("female_menstrual_cycle_length");
            String[] units = new String[] {StringDao.getString("assistant_tian")};
            String[] defaultValue = {
                    Integer.toString(cycle)
            };
            // Code 9 uses a single column; the null second list leaves only one value for the
            // callback to read.
            SetUserInfoDialog.show(activity, 9, title, UserInfoData.getMenstrualCycleLengthList(),
                    null, units, defaultValue, setUserInfoDialogCallBack);
        });
        fsvMenstrualLength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title            = StringDao.getString("female_menstrual_length");
                String[] units = new String[] {StringDao.getString("assistant_tian")};
                String[] defaultValue = {
                        Integer.toString(length)
                };
                // Code 10 opens the single-column picker for period length, starting at the
                // current length.
                SetUserInfoDialog.show(activity, 10, title, UserInfoData.getMenstrualLengthList(),
                        null, units, defaultValue, setUserInfoDialogCallBack);
            }
        });

        fsvMenstrualReminderStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without device settings, no dialog opens.
                if(deviceSettingModel == null) return;

                String title            = StringDao.getString("female_menstrual_start_reminder");
                String[] units = new String[] {""};
                // The setting is stored as a list position. getReminderByPosition turns it into
                // the label the picker shows, and case 11 turns the chosen label back with
                // getPositionByReminder.
                String[] defaultValue = {
                        UserInfoData.getReminderByPosition(deviceSettingModel.getMenstrualReminderStartValue())
                };
                SetUserInfoDialog.show(activity, 11, title, UserInfoData.getReminderAdvanceList(), null, units, defaultValue, setUserInfoDialogCallBack);
            }
        });

        // The listener is set on the arrow image, not on the row. That image shows the switch
        // state in showMenstrualInfo.
        fsvMenstrualReminderEnd.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deviceSettingModel == null) return;

                // Toggles 1 to 0, and any other value to 1. The change is only stored locally and
                // sent to the device, with no network upload.
                int value = deviceSettingModel.getMenstrualReminderEndValue() == 1 ? 0 : 1;
                deviceSettingModel.setMenstrualReminderEndValue(value);
                saveMenstruationSetting();
            }
        });
    }

    /**
     * One callback serves all four dialogs, and the code picks which value changes; any other code
     * is ignored.
     */
    SetUserInfoDialog.OnSetUserInfoDialogCallBack setUserInfoDialogCallBack = new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
        @Override
        public void onSelect(int code, String value1, String value2, String value3) {
            switch (code) {
                case 8:  // 设置最后一次生理期
                    // The three picker values are joined with dashes to match the yyyy-M-d pattern
                    // passed to the parser.
                    String time = value1 + "-" + value2 + "-" + value3;
                    XunLogUtil.e("value =" + time);
                    Date date_time = DateSupport.String2Data(time, "yyyy-M-d");
                    // Milliseconds become seconds. Any picked date gives a value above 0, so the
                    // save goes on to uploadMenstrualParams.
                    beginDate = date_time.getTime() / 1000;
                    saveMenstruation();
                    break;
                case 9: // 设置生理周期
                    cycle = Integer.parseInt(value1);
                    saveMenstruation();
                    break;
                case 10: // 设置生理期长度
                    length = Integer.parseInt(value1);
                    saveMenstruation();
                    break;
                case 11:
                    int i = UserInfoData.getPositionByReminder(value1);
                    // Code 11 comes only from the start-reminder listener, which has already
                    // checked that deviceSettingModel is not null.
                    deviceSettingModel.setMenstrualReminderStartValue(i);
                    saveMenstruationSetting();
                    break;
            }
        }
    };

    /**
     * 显示生理期基本信息
     */
    private void showMenstrualInfo() {
        fsvMenstrualCycleLength.setState(cycle + StringDao.getString("assistant_tian"));
        fsvMenstrualLength.setState(length + StringDao.getString("assistant_tian"));
        // The date row shows beginDate when it is above 0, and otherwise falls back to lastDate;
        // the seconds are scaled to milliseconds for formatting.
        fsvMenstrualTime.setState(DateSupport.toString((beginDate > 0 ? beginDate : lastDate) * 1000, "yyyy/M/d"));

        if(deviceSettingModel != null) {
            fsvMenstrualReminderStart.setState(UserInfoData.getReminderByPosition(deviceSettingModel.getMenstrualReminderStartValue()));
            fsvMenstrualReminderEnd.getIvArrow().setImageResource(deviceSettingModel.getMenstrualReminderEndValue() == 1 ? R.mipmap.switch_on : R.mipmap.switch_off);
        }
    }

    /**
     * 生理周期及生理期天数或生理期开始时间有修改时调用此方法
     */
    private void saveMenstruation() {

        // A zero cycle or length shows a message and nothing is saved; no other range check is
        // made here.
        if (cycle == 0 || length == 0) {
            ToastUtils.show(StringDao.getString("female_menstrual_desc1"));
        } else {
            // The loading dialog opened here is dismissed on each callback path below, including
            // the two in uploadMenstrualParams.
            LoadingDialog.showLoading(context);
            // userModel is changed before the upload, and lastDate is set even when beginDate is
            // 0. onFail reloads the stored user to undo these changes.
            userModel.setLastDate(beginDate);
            userModel.setIntervals(cycle);
            userModel.setLen(length);

            UserNet net = new UserNet();
            net.upUserInfo(userModel.toString(), new UserNet.OnUpUserInfoCallBack() {
                @Override
                public void onSuccess() {

                    // The user is saved locally only after the server accepts the upload.
                    UserDao.editUser(userModel);
                    if (beginDate > 0) {
                        uploadMenstrualParams();
                    } else {
                        LoadingDialog.dismissLoading();
                        saveMenstruationSetting();
                        // A new, unfilled MenstrualPeriodsBean is posted on the default EventBus
                        // at the end of each successful save path.
                        EventBus.getDefault().post(new MenstrualPeriodsBean());
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    LoadingDialog.dismissLoading();
                    ToastUtils.show(msg);
                    // userModel is replaced with the stored user, which drops the values set
                    // before the upload, and its values are restored.
                    userModel = UserDao.getUser();
                    // The fields are restored from the reloaded user, and the rows are redrawn so
                    // they match the stored values again.
                    cycle = userModel.getIntervals();
                    length = userModel.getLen();
                    beginDate = userModel.getLastDate();
                    showMenstrualInfo();
                }
            });
        }
    }

    private void uploadMenstrualParams() {
        UserNet net = new UserNet();
        // This runs only when beginDate is above 0, and beginDate is passed in two positions.
        net.uploadMenstrualParams(beginDate, cycle, length, 2, beginDate, new UserNet.OnUploadMenstrualParamsCallBack() {
            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                saveMenstruationSetting();
                EventBus.getDefault().post(new MenstrualPeriodsBean());
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the user info has already been uploaded and saved locally, but the
                // device settings are not saved and no event is posted.
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);

            }
        });
    }

    /**
     * Called directly by the reminder edits and at the end of each successful period save. It
     * stores deviceSettingModel, redraws every row, then sends the menstrual info to the device
     * with no callback.
     */
    private void saveMenstruationSetting() {
        DeviceSettingDao.save(deviceSettingModel);
        showMenstrualInfo();
        DataSendManager.sendMenstrualInfo(null);
    }

}
