/*
 * Screen where the user edits the start of the last period, the cycle length and the period
 * length, plus two device reminder options that are shown only when the device supports them.
 * initData loads the stored user, the first saved period record and the current device's settings,
 * and initViews renders them. initListener opens a SetUserInfoDialog for each row, and a numeric
 * tag routes each choice back through one shared callback. Period edits go through
 * saveMenstruation, which uploads the user profile, stores it locally on success and, while a
 * period is in progress, also uploads the period parameters. Each successful path ends in
 * saveMenstruationSetting, which stores the device settings, redraws the rows and sends the period
 * data to the device.
 */
package com.evdevan.module.menstrual.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdevan.module.menstrual.R;
import com.evdevan.module.menstrual.net.MenstrualNet;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.MenstrualConfDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.UserInfoData;
import com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService;
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualPeriodsBean;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;

public class MenstrualSettingActivity extends BaseActivity {

    View statusBar;
    XunTitleView mTopBar;
    FunctionSettingView fsvMenstrualTime;
    FunctionSettingView fsvMenstrualCycleLength;
    FunctionSettingView fsvMenstrualLength;
    TextView tvReminderSetting;
    ConstraintLayout layoutReminderSetting;
    FunctionSettingView fsvMenstrualReminderStart;
    FunctionSettingView fsvMenstrualReminderEnd;

    /**
     * Start of the current period in seconds since the epoch; it is 0 when today falls outside the
     * most recent recorded period, and it is replaced by the date picked in the dialog.
     */
    private long beginDate;
    /** The stored last period start, in seconds; shown while beginDate is 0. */
    private long lastDate;
    /**
     * The defaults of 28 and 3 days last only until initData copies the stored user's values over
     * them.
     */
    private int cycle = 28;
    private int length = 3;
    private UserModel userModel;
    /**
     * mac and deviceSettingModel stay null when there is no current device; the reminder handlers
     * check the model before using it.
     */
    private String mac;
    private DeviceSettingModel deviceSettingModel;

    /**
     * Filled by ARouter.inject in initData; when it is null, saveMenstruation only dismisses the
     * loading dialog.
     */
    @Autowired
    IAccountNetService icNetService;

    @Override
    protected int setLayout() {
        return R.layout.mtl_activity_menstrual_setting;
    }

    @Override
    protected void initData(Bundle bundle) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        fsvMenstrualTime = findViewById(R.id.view_menstrual_time);
        fsvMenstrualCycleLength = findViewById(R.id.view_menstrual_cycle_length);
        fsvMenstrualLength = findViewById(R.id.view_menstrual_length);
        tvReminderSetting = findViewById(R.id.tv_reminder_setting);
        layoutReminderSetting = findViewById(R.id.layout_reminder_setting);
        fsvMenstrualReminderStart = findViewById(R.id.view_menstrual_reminder_start);
        fsvMenstrualReminderEnd = findViewById(R.id.view_menstrual_reminder_end);

        // Injection must happen before any save so that icNetService is set.
        ARouter.getInstance().inject(this);

        userModel = UserDao.getUser();
        List<MenstrualPeriodsBean> list = MenstrualConfDao.getMenstrualConfList();
        // With no recorded period there is nothing to edit, so the init screen is opened and this
        // one closes; returning here keeps the rest of initData from reading list.get(0).
        if (list.size() == 0) {
            ARouter.getInstance().build("/menstrual/init").navigation();
            finish();
            return;
        }
        // The first list entry is taken as the most recent period; its begin date is in seconds,
        // which is why it is multiplied by 1000 below.
        lastDate = list.get(0).getBeginDate();
        cycle = userModel.getIntervals();
        length = userModel.getLen();

        // Formatting today as yyyy/MM/dd and parsing it back drops the time of day, giving local
        // midnight in milliseconds.
        long todayDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy/MM/dd"), "yyyy/MM/dd").getTime();
        //构造数据：不处于经期时last_date=0
        if (CommonUtils.differentDaysByMillisecond(lastDate * 1000, todayDate) < list.get(0).getLength()) {
            // Example: if the day difference is 2 and the record's length is 5, then 2 < 5, so the
            // period is in progress and beginDate keeps the start; at a difference of 5 or more,
            // beginDate drops to 0.
            beginDate = lastDate;
        } else {
            beginDate = 0;
        }

        // Without a current device, the reminder settings stay unset and mac stays null.
        DeviceModel deviceModel = DeviceDao.getCurrentDevice();
        if (deviceModel != null) {
            mac = deviceModel.getMac();
            deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(deviceModel.getMac());
        }
    }

    @Override
    protected void initViews(Bundle bundle) {
        // The layout is drawn under the status bar, so the statusBar view is sized to the bar's
        // height to act as a spacer.
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg_white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getStringId(R.string.female_menstrual_setting_title));
        fsvMenstrualTime.setTitle(StringDao.getStringId(R.string.female_menstrual_last_time));
        fsvMenstrualCycleLength.setTitle(StringDao.getStringId(R.string.female_menstrual_cycle_length));
        fsvMenstrualLength.setTitle(StringDao.getStringId(R.string.female_menstrual_length));

        tvReminderSetting.setText(StringDao.getStringId(R.string.reminder_setting));
        fsvMenstrualReminderStart.setTitle(StringDao.getStringId(R.string.female_menstrual_start_reminder));
        fsvMenstrualReminderEnd.setTitle(StringDao.getStringId(R.string.female_menstrual_end_reminder));

        // The heading and the reminder rows are hidden together whenever DeviceDao.isSupport(90)
        // is false.
        tvReminderSetting.setVisibility(DeviceDao.isSupport(90)? View.VISIBLE : View.GONE);
        layoutReminderSetting.setVisibility(DeviceDao.isSupport(90)? View.VISIBLE : View.GONE);

        showMenstrualInfo();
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

        //上次生理期时间
        fsvMenstrualTime.setOnClickListener(view -> {
            String title = StringDao.getStringId(R.string.female_menstrual_last_time);
            String[] units = {"", "", ""};

            //获取显示的时间
            Calendar calendar = Calendar.getInstance();
            // Outside a period beginDate is 0, so the picker opens on today rather than on the
            // stored last start shown in the row.
            if (beginDate > 0) {
                calendar.setTimeInMillis(beginDate * 1000);
            }
            String[] values = new String[3];
            values[0] = Integer.toString(calendar.get(Calendar.YEAR));
            // Calendar months count from 0, so 1 is added to match the 1-based month list.
            values[1] = Integer.toString(calendar.get(Calendar.MONTH) + 1);
            values[2] = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
            // Tag 8 tells the shared callback which row answered; 9, 10 and 11 do the same for the
            // other rows. The three wheels are the year, month and day lists, with empty unit
            // labels.
            SetUserInfoDialog.show(activity, 8, title, UserInfoData.getBirthDayYearList(),
                    UserInfoData.getBirthDayMonthList(true), UserInfoData.getBirthDayDayList(true),
                    units, values, setUserInfoDialogCallBack);
        });

        //月经周期
        fsvMenstrualCycleLength.setOnClickListener(view -> {
            String title = StringDao.getStringId(R.string.female_menstrual_cycle_length);
            String[] units = {StringDao.getStringId(R.string.assistant_tian)};
            // The current value preselects the wheel; the chosen entry comes back as text and is
            // parsed in case 9.
            String[] values = {Integer.toString(cycle)};
            SetUserInfoDialog.show(activity, 9, title, UserInfoData.getMenstrualCycleLengthList(),
                    null, units, values, setUserInfoDialogCallBack);
        });

        //月经期时长
        fsvMenstrualLength.setOnClickListener(view -> {
            String title = StringDao.getStringId(R.string.female_menstrual_length);
            String[] units = {StringDao.getStringId(R.string.assistant_tian)};
            String[] values = {Integer.toString(length)};
            SetUserInfoDialog.show(activity, 10, title, UserInfoData.getMenstrualLengthList(),
                    null, units, values, setUserInfoDialogCallBack);
        });

        //月经期开始前提前提醒
        fsvMenstrualReminderStart.setOnClickListener(view -> {
            // Without device settings there is nothing to edit, so the tap is ignored.
            if (deviceSettingModel == null) {
                return;
            }
            String title = StringDao.getStringId(R.string.female_menstrual_start_reminder);
            String[] units = {""};
            // The stored value is a list position; it is converted to its display text here and
            // back to a position in case 11.
            String[] values = {UserInfoData.getReminderByPosition(deviceSettingModel.getMenstrualReminderStartValue())};
            SetUserInfoDialog.show(activity, 11, title, UserInfoData.getReminderAdvanceList(),
                    null, units, values, setUserInfoDialogCallBack);
        });

        //月经期结束后提醒
        fsvMenstrualReminderEnd.getIvArrow().setOnClickListener(view -> {
            if (deviceSettingModel == null) {
                return;
            }
            // Only the arrow icon reacts, acting as a switch where 1 means on, so 1 becomes 0 and
            // any other value becomes 1. The change is saved and sent to the device without a
            // network upload.
            int value = deviceSettingModel.getMenstrualReminderEndValue() == 1 ? 0 : 1;
            deviceSettingModel.setMenstrualReminderEndValue(value);
            saveMenstruationSetting();
        });
    }

    /**
     * One callback serves all four dialogs; the tag passed to SetUserInfoDialog.show selects the
     * branch, and value2 and value3 are used only by the date picker.
     */
    SetUserInfoDialog.OnSetUserInfoDialogCallBack setUserInfoDialogCallBack = new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {

        @Override
        public void onSelect(int tag, String value1, String value2, String value3) {

            switch (tag) {

                //上个生理期第一天
                case 8:
                    String value = value1 + "-" + value2 + "-" + value3;
                    XunLogUtil.e("value =" + value);
                    // The single-letter M and d accept a month and day with or without a leading
                    // zero.
                    String formatStr = "yyyy-M-d";
                    // The parsed midnight in milliseconds is divided by 1000 to keep beginDate in
                    // seconds; since it is then above 0, saveMenstruation takes the path that also
                    // uploads period parameters.
                    beginDate = DateSupport.String2Data(value, formatStr).getTime() / 1000;
                    saveMenstruation();
                    break;

                //月经周期
                case 9:
                    // Example: choosing "30" sets cycle to 30; text that is not a number would
                    // throw NumberFormatException here.
                    cycle = Integer.parseInt(value1);
                    saveMenstruation();
                    break;

                //月经时长
                case 10:
                    length = Integer.parseInt(value1);
                    saveMenstruation();
                    break;

                //月经期开始前提醒
                case 11:
                    int position = UserInfoData.getPositionByReminder(value1);
                    // deviceSettingModel is non-null here because the dialog for tag 11 opens only
                    // when it is set.
                    deviceSettingModel.setMenstrualReminderStartValue(position);
                    saveMenstruationSetting();
                    break;

            }
        }
    };

    private void showMenstrualInfo() {
        String strDay = StringDao.getStringId(R.string.assistant_tian);
        // Example: a cycle of 28 is shown as 28 followed by the localized day unit.
        fsvMenstrualCycleLength.setState(cycle + strDay);
        fsvMenstrualLength.setState(length + strDay);

        // Outside a period beginDate is 0 and the stored last start is shown; both are in seconds,
        // so they are scaled to milliseconds for formatting.
        String timeStr = DateSupport.toString((beginDate > 0 ? beginDate : lastDate) * 1000, "yyyy/M/d");
        fsvMenstrualTime.setState(timeStr);

        if (deviceSettingModel != null) {
            fsvMenstrualReminderStart.setState(UserInfoData.getReminderByPosition(deviceSettingModel.getMenstrualReminderStartValue()));
            // A value of 1 shows the switch-on image and any other value shows it off, matching
            // the toggle in initListener.
            fsvMenstrualReminderEnd.getIvArrow().setImageResource(deviceSettingModel.getMenstrualReminderEndValue() == 1 ? R.mipmap.base_switch_on : R.mipmap.base_switch_off);
        }
    }

    private void saveMenstruation() {
        // A zero cycle or length is rejected with a hint before anything is changed or uploaded.
        if (cycle == 0 || length == 0) {
            ToastUtils.show(StringDao.getStringId(R.string.female_menstrual_desc1));
            return;
        }
        LoadingDialog.showLoading(context);
        // The fields are written into userModel before the upload so the request carries the new
        // values; the failure branch undoes this by reloading the stored user.
        userModel.setLastDate(beginDate);
        userModel.setIntervals(cycle);
        userModel.setLen(length);
        if (icNetService != null) {
            // The result is observed with this activity as lifecycle owner, so delivery is tied to
            // the screen's lifecycle.
            icNetService.uploadUsInfo(userModel.toString()).observe(this, success -> {
                LoadingDialog.dismissLoading();
                if (success) {
                    // The profile is stored locally only after the server accepts it.
                    UserDao.editUser(userModel);
                    // While a period is in progress, the period parameters are uploaded too, and
                    // that call finishes the loading dialog and the device sync; otherwise the
                    // sync happens here directly.
                    if (beginDate > 0) {
                        uploadMenstrualParams();
                    } else {
                        LoadingDialog.dismissLoading();
                        saveMenstruationSetting();
                        EventBus.getDefault().post(new MenstrualPeriodsBean());
                    }
                } else {
                    // On a failed upload, the stored user is reloaded in place of the edited one,
                    // its values are restored, and the screen is redrawn.
                    userModel = UserDao.getUser();
                    cycle = userModel.getIntervals();
                    length = userModel.getLen();
                    beginDate = userModel.getLastDate();
                    showMenstrualInfo();
                }
            });
        } else {
            // Without the service nothing is uploaded or stored, although userModel already holds
            // the edited values in memory.
            LoadingDialog.dismissLoading();
        }
    }

    private void uploadMenstrualParams() {
        // beginDate is passed for both date arguments, together with cycle, length and the fixed
        // 2.
        new MenstrualNet().uploadMenstrualParams(beginDate, cycle, length, 2, beginDate, new MenstrualNet.OnUploadMenstrualParamsCallBack() {
            @Override
            public void onFail(int code, String error) {
                // On failure only the server's error text is shown; the user profile already
                // stored in saveMenstruation stays saved, and the device is not updated.
                LoadingDialog.dismissLoading();
                ToastUtils.show(error);
            }

            @Override
            public void onSuccess() {
                // On success the device settings are saved, the rows are redrawn and the data is
                // sent to the device, then a new MenstrualPeriodsBean is posted on the default
                // EventBus so subscribers learn the period data changed.
                LoadingDialog.dismissLoading();
                saveMenstruationSetting();
                EventBus.getDefault().post(new MenstrualPeriodsBean());
            }
        });
    }

    /**
     * 保存设置
     */
    private void saveMenstruationSetting() {
        // Storing comes first, then the rows are redrawn from the same fields, and then the period
        // data is sent to the device at mac with no callback.
        DeviceSettingDao.save(deviceSettingModel);
        showMenstrualInfo();
        DataSendManager.sendMenstrualInfo(mac, null);
    }

}
