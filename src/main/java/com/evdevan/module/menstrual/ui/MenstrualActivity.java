/*
 * Shows a monthly menstrual calendar, lets the user select a day to view cycle details, and lets
 * them confirm a period start or end for that day. Loading the screen fetches the period
 * configuration for the displayed month from MenstrualNet and feeds it to the shared
 * MenstrualUtils. The grid model list is then rebuilt, and the user's daily record codes for the
 * month's query window are fetched and merged into the cells. Selecting a day sets
 * chooseTimestamp; the info panel, the start/end switch, the record icons and the record launcher
 * all read that value. Uploading a change re-runs the fetch chain and marks the home screen for a
 * refresh when the user leaves.
 */
package com.evdevan.module.menstrual.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.gyf.immersionbar.ImmersionBar;
import com.evdevan.module.menstrual.R;
import com.evdevan.module.menstrual.model.MenstrualCalendarAdapter;
import com.evdevan.module.menstrual.net.MenstrualNet;
import com.evdevan.module.menstrual.ui.record.MenstrualRecordActivity;
import com.evdevan.module.menstrual.ui.record.MenstrualRecordCodeUtilsKt;
import com.evdevan.module.menstrual.model.MenstrualUserInfoModel;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.MenstrualConfDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.MenstrualModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent;
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.CorrectMenstrualDiffBean;
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualCalendarModel;
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualDiffBean;
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualPeriodsBean;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.MenstrualUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenstrualActivity extends BaseActivity {


    /**
     * Used both as the request code for the record screen and as the result code that
     * onActivityResult requires before it reads the returned codes.
     */
    public static final int RECORD_RESULT = 1000;
    FunctionSettingView fsvMenstrualStart;
    Group groupMenstrualInfo;
    ImageView ivIconOne;
    ImageView ivIconTwo;
    ImageView ivLastMonth;
    ImageView ivNextMonth;
    ConstraintLayout layoutMenstrualModifyTip;
    ConstraintLayout layoutMenstrualRecord;
    GridView rcvMenstrualCalendar;
    TextView tvCurrentMonth;
    TextView tvDayCycleTitle;
    TextView tvDayCycleValue;
    TextView tvDaySinceTitle;
    TextView tvDaySinceValue;
    TextView tvFlagMenstrual;
    TextView tvFlagMenstrualForever;
    TextView tvFlagMenstrualPregnant;
    TextView tvHasRecordTitle;
    TextView tvMenstrualDesc;
    TextView tvMenstrualModifyTip;
    TextView tvMenstrualModifyTipTwo;
    TextView tvPlus;
    private MenstrualCalendarAdapter adapter;
    /**
     * Start of the window passed to getUserData: the first day of the displayed month at midnight;
     * endTime is built from the month's last day by TimeUtils.
     */
    private String beginTime;
    /**
     * Comma-separated record codes of the selected day, as last rendered by codeToShow or returned
     * by the record screen.
     */
    private String chooseCode;
    /**
     * Set only in showSelectCalendarState for a day inside the 60-day range; the switch click
     * uploads its begin date, cycle and length.
     */
    private CorrectMenstrualDiffBean correctMenstrualTypeBean;
    /**
     * Displayed month plus a day-of-month, so Calendar.set can rebuild a full date; currDay starts
     * as today and may be clamped by changeMonth.
     */
    private int currDay;
    private int currMonth;
    private int currYear;
    /**
     * Today at midnight, made by formatting now as yyyy/MM/dd and parsing it back; it is the
     * reference for every day-distance check.
     */
    private Date currentDate;
    private String endTime;
    /**
     * True until the first grid build or user action; while set, generateCalendarListData
     * preselects currDay and then clears it.
     */
    private boolean firstShowMenInfo = true;
    /**
     * Millisecond timestamp of the selected cell, used to match cells and records; the record
     * screen receives it divided by 1000.
     */
    private long chooseTimestamp = 0;
    /**
     * Set after a successful upload; back navigation then posts AppOrderEvent(4).
     */
    private boolean isRefreshHome = false;

    /**
     * Grid cells in order: seven weekday headers, padding days of the previous month, then one
     * cell per day of the displayed month.
     */
    private List<MenstrualCalendarModel> mList;
    private MenstrualUtils mMenstrualUtils;
    private String mac;

    private MenstrualCalendarModel selectMenstrualCalendarModel;

    @Override
    protected int setLayout() {
        return R.layout.mtl_activity_menstrual_main;
    }

    @Override
    protected void initData(Bundle bundle) {
        // The first click handler posts the home refresh event only after an upload succeeded; the
        // second opens the settings screen.
        ToolbarUtils.setToolbarCenter2(this, StringDao.getStringId(R.string.female_menstrual_title), 0, v -> {

            if (isRefreshHome) {
                EventBus.getDefault().post(new AppOrderEvent(4));
            }

        }, R.mipmap.base_set_health, v -> {
            JumpUtil.go(activity, MenstrualSettingActivity.class, true);
        }, R.color.color_bg_white);

        ImmersionBar.with(this).statusBarColor(R.color.color_bg_white).navigationBarDarkIcon(!NightModeManager.isNightModeYes(this)).statusBarDarkFont(!NightModeManager.isNightModeYes(this)).navigationBarColor(R.color.color_bg_white).fitsSystemWindows(true).init();

        rcvMenstrualCalendar = findViewById(R.id.rcv_menstrual_calendar);
        ivLastMonth = findViewById(R.id.iv_last_month);
        ivNextMonth = findViewById(R.id.iv_next_month);
        tvCurrentMonth = findViewById(R.id.tv_current_month);
        tvFlagMenstrual = findViewById(R.id.tv_flag_menstrual);
        tvFlagMenstrualForever = findViewById(R.id.tv_flag_menstrual_forever);
        tvFlagMenstrualPregnant = findViewById(R.id.tv_flag_menstrual_pregnant);
        tvHasRecordTitle = findViewById(R.id.tvHasRecordTitle);
        groupMenstrualInfo = findViewById(R.id.group_menstrual_info);
        tvDaySinceTitle = findViewById(R.id.tv_day_since_title);
        tvDayCycleTitle = findViewById(R.id.tv_day_cycle_title);
        tvDaySinceValue = findViewById(R.id.tv_day_since_value);
        tvDayCycleValue = findViewById(R.id.tv_day_cycle_value);
        tvMenstrualDesc = findViewById(R.id.tv_menstrual_desc);
        fsvMenstrualStart = findViewById(R.id.view_menstrual_start);
        tvMenstrualModifyTip = findViewById(R.id.tv_menstrual_modify_tip);
        tvMenstrualModifyTipTwo = findViewById(R.id.tv_menstrual_modify_tip_two);
        layoutMenstrualModifyTip = findViewById(R.id.layout_menstrual_modify_tip);
        layoutMenstrualRecord = findViewById(R.id.layoutMenstrualRecord);
        ivIconOne = findViewById(R.id.ivIconOne);
        ivIconTwo = findViewById(R.id.ivIconTwo);
        tvPlus = findViewById(R.id.tvPlus);
        tvDaySinceLeftUnit = findViewById(R.id.tvDaySinceLeftUnit);
        tvDaySinceRightUnit = findViewById(R.id.tvDaySinceRightUnit);
        tvCycleLeftUnit = findViewById(R.id.tvCycleLeftUnit);
        tvCycleRightUnit = findViewById(R.id.tvCycleRightUnit);

        EventBus.getDefault().register(this);

        mMenstrualUtils = MenstrualUtils.getInstance();
        // Seed the calculator from the locally stored configuration, so cells can get type beans
        // before the network copy arrives.
        mMenstrualUtils.updateMenstrualModel(MenstrualConfDao.getMenstrualConfList());

        mList = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        currYear = calendar.get(Calendar.YEAR);
        currMonth = calendar.get(Calendar.MONTH) + 1;
        currDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Format then parse drops the time of day, giving a midnight value comparable to the cell
        // timestamps.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy/MM/dd"), "yyyy/MM/dd");

        tvCurrentMonth.setText(String.format("%s/%02d", currYear, currMonth));
        adapter = new MenstrualCalendarAdapter(context, mList);
        rcvMenstrualCalendar.setAdapter(adapter);

        // This request leads to getUserData in its success callback, and getUserData reads
        // beginTime and endTime.
        getMenstrualConfData(true);

        beginTime = TimeUtils.getFirstDayOfMonth(currYear, currMonth) + " 00:00:00";
        endTime = TimeUtils.getWeekEndDayNoLocalAddOneDay(TimeUtils.getYearLastDayOfMonth(currYear, currMonth)) + "  00:00:00";

        // Initial selection is today, matching the cell that the first grid build preselects.
        chooseTimestamp = currentDate.getTime();

        DeviceModel currentDevice = DeviceDao.getCurrentDevice();
        if (currentDevice != null)
            mac = currentDevice.getMac();
    }

    @Override
    protected void initViews(Bundle bundle) {
        tvDaySinceTitle.setText(StringDao.getStringId(R.string.female_menstrual_flag_menstrual));
        tvDayCycleTitle.setText(StringDao.getStringId(R.string.female_menstrual_cycle_length_title));
        tvMenstrualDesc.setText(StringDao.getStringId(R.string.female_menstrual_desc));
        tvFlagMenstrual.setText(StringDao.getStringId(R.string.female_menstrual_flag_menstrual));
        tvFlagMenstrualForever.setText(StringDao.getStringId(R.string.female_menstrual_flag_menstrual_forever));
        tvFlagMenstrualPregnant.setText(StringDao.getStringId(R.string.female_menstrual_flag_menstrual_pregnant));
        tvHasRecordTitle.setText(StringDao.getStringId(R.string.menstrual_has_record));
        fsvMenstrualStart.setTitle(StringDao.getStringId(R.string.female_menstrual_start_confirm));
        tvMenstrualModifyTipTwo.setText(StringDao.getStringId(R.string.menstual_symptoms_and_mood));
        tvMenstrualModifyTip.setText(StringDao.getStringId(R.string.menstrual_modify_tip));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The record row is hidden while switching months; parserMonthData calls isShowEditInfo,
        // which brings it back for an eligible selected day.
        ivLastMonth.setOnClickListener(view -> {
            layoutMenstrualRecord.setVisibility(View.GONE);
            changeMonth(-1);
        });

        ivNextMonth.setOnClickListener(view -> {
            layoutMenstrualRecord.setVisibility(View.GONE);
            changeMonth(1);
        });

        // Tapping a day recomputes the info panel, the switch, the record icons and the record
        // row, all from the tapped cell.
        adapter.setOnItemClickListener(data -> {
            firstShowMenInfo = false;
            chooseTimestamp = data.getTimestamp();
            showSelectMenstrualDateInfo(data);
            codeToShow(data.getDayUserCodes());

            isShowEditInfo();
        });

        // The switch acts only after showSelectCalendarState has produced a corrected bean;
        // otherwise the click does nothing.
        fsvMenstrualStart.getIvArrow().setOnClickListener(view -> {
            firstShowMenInfo = false;
            if (correctMenstrualTypeBean != null) {
                saveMenstruation(correctMenstrualTypeBean.getBeginDate(), correctMenstrualTypeBean.getCycle(), correctMenstrualTypeBean.getLength(), correctMenstrualTypeBean.getOldBeginDate());
            }
        });

        layoutMenstrualRecord.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // Existing codes are passed on only while at least one icon shows; otherwise the
            // record screen gets an empty code string.
            if (ivIconOne.getVisibility() == View.VISIBLE || ivIconTwo.getVisibility() == View.VISIBLE) {
                bundle.putString("chooseCode", chooseCode);
            } else {
                bundle.putString("chooseCode", "");
            }
            // The record screen receives seconds, not milliseconds.
            bundle.putLong("chooseTimestamp", chooseTimestamp / 1000);
            JumpUtil.go(this, MenstrualRecordActivity.class, bundle, RECORD_RESULT);
        });
    }

    @Override
    protected void onDestroy() {
        // Unregister to match the register in initData, so the bus holds no reference to the
        // finished activity.
        EventBus.getDefault().unregister(this);
        getWindow().setExitTransition(Get.getSlideAnimation());
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenstrualPeriodsChange(MenstrualPeriodsBean bean) {
        getMenstrualConfData(true);
    }

    /**
     * A null model hides both the info group and the switch row; otherwise it fills the panel and
     * sets the switch state for that day.
     */
    public void showSelectMenstrualDateInfo(MenstrualCalendarModel model) {
        if (model == null) {
            groupMenstrualInfo.setVisibility(View.GONE);
            fsvMenstrualStart.setVisibility(View.GONE);
        } else {
            showMenstrualDateInfo(model.getTimestamp(), model.getMenstrualTypeBean());
            showSelectCalendarState(model.getTimestamp(), model.getMenstrualTypeBean());
        }
    }

    /**
     * Fills the cycle-length and day-count panel from the day's diff bean, or hides the panel when
     * the day has no bean.
     */
    public void showMenstrualDateInfo(long timestamp, MenstrualDiffBean bean) {
        if (bean == null) {
            groupMenstrualInfo.setVisibility(View.GONE);
        } else {
            groupMenstrualInfo.setVisibility(View.VISIBLE);

            String cylend = StringDao.getStringId(R.string.female_menstrual_day_all);

            int interval = 0;
            // Cycle length comes from the stored user intervals and is 0 when there is no user.
            UserModel user = UserDao.getUser();
            if (user != null) {
                interval = user.getIntervals();
            }
            // A localized label with a '-' is split around its first '-': for "A-B", A goes to the
            // left unit, B to the right unit and the number sits between. Without a '-', only the
            // number is set and the unit views keep earlier text.
            if (cylend.contains("-")) {
                int i = cylend.indexOf("-");
                tvCycleLeftUnit.setText(cylend.substring(0, i));
                tvDayCycleValue.setText(String.valueOf(interval));
                tvCycleRightUnit.setText(cylend.substring(i + 1));
            } else {
                tvDayCycleValue.setText(String.valueOf(interval));
            }

            int resId = 0;
            // Types 1 to 3 use the days-since label split the same way as the cycle label.
            if (bean.getMenstrualType() == 1 || bean.getMenstrualType() == 2 || bean.getMenstrualType() == 3) {
                String day = StringDao.getStringId(R.string.female_menstrual_day_since);
                if (day.contains("-")) {
                    int i = day.indexOf("-");
                    tvDaySinceLeftUnit.setText(day.substring(0, i));
                    tvDaySinceValue.setText(String.valueOf(bean.getDiff()));
                    tvDaySinceRightUnit.setText(day.substring(i + 1));
                } else {
                    tvDaySinceValue.setText(String.valueOf(bean.getDiff()));
                }
            } else {
                tvDaySinceValue.setText("--");
            }

            // The type picks the title; types 2 and 3 show the left unit, while types 4 to 6 hide
            // it. A type outside 1 to 6 leaves resId at 0.
            switch (bean.getMenstrualType()) {
                case 1:
                    resId = R.string.female_menstrual_flag_menstrual;
                    break;
                case 2:
                    tvDaySinceLeftUnit.setVisibility(View.VISIBLE);
                    resId = R.string.female_menstrual_flag_menstrual_forever;
                    break;
                case 3:
                    tvDaySinceLeftUnit.setVisibility(View.VISIBLE);
                    resId = R.string.female_menstrual_flag_menstrual_pregnant;
                    break;
                case 4:
                    tvDaySinceLeftUnit.setVisibility(View.GONE);
                    resId = R.string.home_before_menstruation;
                    break;
                case 5:
                    tvDaySinceLeftUnit.setVisibility(View.GONE);
                    resId = R.string.home_predicting_menstrual_period;
                    break;
                case 6:
                    tvDaySinceLeftUnit.setVisibility(View.GONE);
                    resId = R.string.home_distance_from_easy_pregnancy;
                    break;
            }

            tvDaySinceRightUnit.setVisibility(View.VISIBLE);
            // Runs for every type, so the value view always ends up showing bean.getDiff().
            tvDaySinceValue.setText("" + bean.getDiff());
            tvDaySinceTitle.setText(StringDao.getStringId(resId));
        }
    }

    /**
     * Sets the start/end switch for a day whose CommonUtils day distance from today is in [0, 60);
     * any other day hides the switch.
     */
    private void showSelectCalendarState(long timestamp, MenstrualDiffBean bean) {
        int difference = CommonUtils.differentDaysByMillisecond(timestamp, currentDate.getTime());
        if (difference < 60 && difference >= 0) {
            correctMenstrualTypeBean = mMenstrualUtils.updateMenstrualTypeBean(bean, timestamp);
            fsvMenstrualStart.setVisibility(View.VISIBLE);
            // Sign type 1 offers a period start that is not yet confirmed, with the switch drawn
            // off.
            if (correctMenstrualTypeBean.getSignType() == 1) {
                fsvMenstrualStart.setTitle(StringDao.getStringId(R.string.female_menstrual_start_confirm));
                fsvMenstrualStart.getIvArrow().setImageResource(R.mipmap.base_switch_off);
            } else if (correctMenstrualTypeBean.getSignType() == 2) {
                // For sign type 2, a zero begin date shows the start title with the switch drawn
                // on. Otherwise the end title is shown, drawn on only when offset + 2 equals
                // length. For example, offset 3 and length 5 turn it on, while offset 2 and length
                // 5 leave it off.
                if (correctMenstrualTypeBean.getBeginDate() == 0) {
                    fsvMenstrualStart.setTitle(StringDao.getStringId(R.string.female_menstrual_start_confirm));
                    fsvMenstrualStart.getIvArrow().setImageResource(R.mipmap.base_switch_on);
                } else if ((correctMenstrualTypeBean.getOffset() + 2) == correctMenstrualTypeBean.getLength()) {
                    fsvMenstrualStart.setTitle(StringDao.getStringId(R.string.female_menstrual_end_confirm));
                    fsvMenstrualStart.getIvArrow().setImageResource(R.mipmap.base_switch_on);
                } else {
                    fsvMenstrualStart.setTitle(StringDao.getStringId(R.string.female_menstrual_end_confirm));
                    fsvMenstrualStart.getIvArrow().setImageResource(R.mipmap.base_switch_off);
                }
            } else {
                fsvMenstrualStart.setVisibility(View.GONE);
            }
        } else {
            fsvMenstrualStart.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the displayed month by the given count, rebuilds the grid and fetches that month's
     * record codes.
     */
    private void changeMonth(int month) {
        firstShowMenInfo = false;
        Calendar calendar = Calendar.getInstance();
        calendar.set(currYear, currMonth - 1, currDay);
        // Calendar.add pins the day to the target month's length, so moving from 31 January lands
        // on the 28th or 29th of February. The smaller currDay is kept from then on.
        calendar.add(Calendar.MONTH, month);
        currYear = calendar.get(Calendar.YEAR);
        currMonth = calendar.get(Calendar.MONTH) + 1;
        currDay = calendar.get(Calendar.DAY_OF_MONTH);
        tvCurrentMonth.setText(String.format("%s/%02d", currYear, currMonth));

        generateCalendarListData(true);

        // The previous-month arrow is hidden once the displayed date is 180 or more days from
        // today by CommonUtils, which limits how far back the user can go.
        if (CommonUtils.differentDaysByMillisecond(calendar.getTimeInMillis(), currentDate.getTime()) >= 180) {
            ivLastMonth.setVisibility(View.INVISIBLE);
        } else {
            ivLastMonth.setVisibility(View.VISIBLE);
        }

        resetWidget();

        beginTime = TimeUtils.getFirstDayOfMonth(currYear, currMonth) + " 00:00:00";
        endTime = TimeUtils.getWeekEndDayNoLocalAddOneDay(TimeUtils.getYearLastDayOfMonth(currYear, currMonth)) + " 00:00:00";

        // The loading dialog shown by generateCalendarListData is dismissed in getUserData's
        // callbacks.
        getUserData();
    }

    /**
     * Rebuilds mList from scratch. Padding cells use data type 1 and current-month cells use type
     * 2; only type 2 cells get a type bean, can be selected or take record codes.
     */
    private void generateCalendarListData(boolean showLoading) {
        if (showLoading) {
            LoadingDialog.showLoading(this);
        }
        mList.clear();
        mList.add(new MenstrualCalendarModel(StringDao.getStringId(R.string.calender_1)));
        mList.add(new MenstrualCalendarModel(StringDao.getStringId(R.string.calender_2)));
        mList.add(new MenstrualCalendarModel(StringDao.getStringId(R.string.calender_3)));
        mList.add(new MenstrualCalendarModel(StringDao.getStringId(R.string.calender_4)));
        mList.add(new MenstrualCalendarModel(StringDao.getStringId(R.string.calender_5)));
        mList.add(new MenstrualCalendarModel(StringDao.getStringId(R.string.calender_6)));
        mList.add(new MenstrualCalendarModel(StringDao.getStringId(R.string.calender_7)));

        Calendar calendar = Calendar.getInstance();
        calendar.set(currYear, currMonth - 1, currDay);
        // Steps one month back from the displayed date to find the previous month's trailing days
        // that fill the first row.
        calendar.add(Calendar.MONTH, -1);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int days = TimeUtils.getDaysOfMonth(year, month);
        // getWeek of the previous month's last day sets the number of padding cells. For example,
        // 30 days and a result of 3 give days 28, 29 and 30.
        int firstWeek = TimeUtils.getWeek(year, month, days);
        for (int i = 0; i < firstWeek; i++) {
            int day = days - firstWeek + 1 + i;
            String date = String.format("%s-%s-%s", year, month, day);
            long time = DateSupport.String2Data(date, "yyyy-MM-dd").getTime();
            MenstrualCalendarModel model = new MenstrualCalendarModel(time, day, 1);
            mList.add(model);
        }

        boolean selected = false;
        int monthDays = TimeUtils.getDaysOfMonth(currYear, currMonth);
        for (int i = 0; i < monthDays; i++) {
            int day = i + 1;
            String date = String.format("%s-%s-%s", currYear, currMonth, day);
            long time = DateSupport.String2Data(date, "yyyy-MM-dd").getTime();
            MenstrualCalendarModel model = new MenstrualCalendarModel(time, day, 2);
            model.setMenstrualTypeBean(mMenstrualUtils.getMenstrualTypeBean(model.getTimestamp()));
            // On the first build the displayed currDay, which is today, is selected and the
            // one-time flag is cleared.
            if (firstShowMenInfo && day == currDay) {
                firstShowMenInfo = false;
                selected = true;
                model.setSelect(true);
                selectMenstrualCalendarModel = model;
            } else {
                if (adapter != null) {
                    // Later builds restore the adapter's checked day in the new month. A checked
                    // day past the month's end selects the last day, so day 31 in a 30-day month
                    // selects the 30th and moves chooseTimestamp there.
                    int checkDay = adapter.getCheckDay();
                    if (checkDay != -1) {
                        if (checkDay > monthDays && i == (monthDays - 1)) {
                            selected = true;
                            chooseTimestamp = model.getTimestamp();
                            model.setSelect(true);
                            selectMenstrualCalendarModel = model;
                        } else if (model.getDay() == checkDay) {
                            selected = true;
                            model.setSelect(true);
                            chooseTimestamp = model.getTimestamp();
                            selectMenstrualCalendarModel = model;
                        }
                    } else {
                        model.setSelect(false);
                    }
                } else {
                    model.setSelect(false);
                }
            }
            mList.add(model);
        }
        // The info panel is refreshed only when some cell was selected in this build.
        if (selected) {
            showSelectMenstrualDateInfo(selectMenstrualCalendarModel);
        }
    }

    /**
     * Fetches the period configuration for the displayed date, sent in seconds, then rebuilds the
     * grid and chains into getUserData.
     */
    private void getMenstrualConfData(boolean showLoading) {
        if (showLoading)
            LoadingDialog.showLoading(this);
        Calendar calendar = Calendar.getInstance();
        calendar.set(currYear, currMonth - 1, currDay);
        new MenstrualNet().getMenstrualData(calendar.getTimeInMillis() / 1000, new MenstrualNet.OnGetMenstrualDataCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(MenstrualModel data) {
                // The calculator must hold the new configuration before the rebuild, because each
                // cell's type bean is read from it.
                mMenstrualUtils.updateMenstrualModel(data.getPeriodsConf());
                generateCalendarListData(false);
                adapter.notifyDataSetChanged();
                // generateCalendarListData may have just cleared the flag by preselecting currDay,
                // so this also runs on the first load.
                if (!firstShowMenInfo) {
                    showSelectMenstrualDateInfo(selectMenstrualCalendarModel);
                }

                getUserData();

                // Sends the fetched configuration to the current device by its MAC, which stays
                // null when no device was found in initData.
                DataSendManager.sendMenstrualInfo(mac, data.getPeriodsConf());

                DataSendManager.sendMenstrualInfo2(0);
            }
        });
    }

    /**
     * Uploads the corrected period parameters, using type 0 when beginDate is 0 and type 2
     * otherwise, then reloads everything on success.
     */
    private void saveMenstruation(long beginDate, int cycle, int length, long oldBeginDate) {
        // This dialog stays up through the refetch, because getMenstrualConfData(false) does not
        // dismiss it and getUserData's callbacks do.
        LoadingDialog.showLoading(context);
        new MenstrualNet().uploadMenstrualParams(beginDate, cycle, length, beginDate == 0 ? 0 : 2, oldBeginDate, new MenstrualNet.OnUploadMenstrualParamsCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess() {
                firstShowMenInfo = false;
                getMenstrualConfData(false);
                isRefreshHome = true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RECORD_RESULT:
                // Returned codes are used only when the record screen finishes with the same code;
                // a missing intent or missing extras changes nothing.
                if (resultCode == RECORD_RESULT) {
                    if (data == null) {
                        return;
                    }
                    Bundle extras = data.getExtras();
                    if (extras == null) {
                        return;
                    }
                    String cCode = "";
                    if (extras.containsKey("chooseCode")) {
                        cCode = extras.getString("chooseCode");
                    }

                    if (TextUtils.isEmpty(cCode)) {
                        resetWidget();
                    }
                    chooseCode = cCode;
                    codeToShow(cCode);
                    int index = -1;
                    // Writes the returned codes into the cell for the selected day and sets its
                    // dot from whether any codes remain. If no cell matches, the grid is not
                    // redrawn.
                    for (int i = 0; i < mList.size(); i++) {
                        MenstrualCalendarModel d = mList.get(i);
                        if (d == null)
                            continue;
                        if (chooseTimestamp != d.getTimestamp()) {
                            continue;
                        }
                        index = i;
                        d.setDayUserCodes(chooseCode);
                        if (!TextUtils.isEmpty(cCode)) {
                            d.setShowPoint(true);
                        } else {
                            d.setShowPoint(false);
                        }
                        mList.set(index, d);
                        break;
                    }
                    if (index != -1) {
                        adapter.notifyDataSetChanged();
                    }
                }

                break;
        }
    }

    /**
     * Unit labels around the day-count and cycle values, filled from the parts of localized
     * strings before and after the first '-'.
     */
    TextView tvDaySinceLeftUnit, tvDaySinceRightUnit, tvCycleLeftUnit, tvCycleRightUnit;

    private void getUserData() {
        // Both window bounds go through TimeUtils and are divided by 1000 before being sent.
        new MenstrualNet().getUserMenstrualData(TimeUtils.getDateTimeToSeconds(beginTime) / 1000, TimeUtils.getDateTimeToSeconds(endTime) / 1000, new MenstrualNet.OnGegUserMenstrualDataCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(errorMsg);

                // On failure the record icons are cleared, so codes from another day do not stay
                // on screen.
                resetWidget();
            }

            @Override
            public void onSuccess(List<MenstrualUserInfoModel> menstrualUserInfoModels) {
                LoadingDialog.dismissLoading();
                parserMonthData(menstrualUserInfoModels);
            }
        });
    }

    /**
     * Renders up to two record icons for a comma-separated code string, with a "+n" badge for the
     * rest. Empty or null input only clears the icons.
     */
    private void codeToShow(String code) {
        if (code == null || code.isEmpty()) {
            resetWidget();
            return;
        }
        Map<String, Integer> icons = MenstrualRecordCodeUtilsKt.getMenstualRecordBodyWholeIconData();
        if (code.contains(",")) {
            // String.split drops trailing empty parts, so "a," yields one code and hides the
            // second icon, while ",b" hides the first icon and shows b as the second.
            String[] codes = code.split(",");
            //多于两条
            if (codes.length > 2) {
                tvPlus.setVisibility(View.VISIBLE);
                // Four codes "a,b,c,d" show icons a and b and the badge "+2".
                tvPlus.setText("+" + (codes.length - 2));
            } else {
                tvPlus.setVisibility(View.GONE);
            }

            //第一条
            String data = codes[0];
            if (!data.isEmpty()) {
                int res = icons.get(data);
                ivIconOne.setImageResource(res);
                ivIconOne.setVisibility(View.VISIBLE);
            } else {
                ivIconOne.setVisibility(View.INVISIBLE);
            }

            //第二条
            String dataTwo = codes.length > 1 ? codes[1] : "";
            if (!dataTwo.isEmpty()) {
                int res = icons.get(dataTwo);
                ivIconTwo.setImageResource(res);
                ivIconTwo.setVisibility(View.VISIBLE);
            } else {
                ivIconTwo.setVisibility(View.GONE);
            }
        } else {

            int res = icons.get(code);
            ivIconOne.setImageResource(res);
            ivIconOne.setVisibility(View.VISIBLE);
            ivIconTwo.setVisibility(View.GONE);
            tvPlus.setVisibility(View.GONE);
        }

        // Stored so the record launcher can pass the codes on.
        chooseCode = code;
    }

    /**
     * Merges the month's user records into type 2 cells whose timestamp equals the record key plus
     * "000". For example, key "1700000000" matches a cell timestamp of 1700000000000.
     */
    private void parserMonthData(List<MenstrualUserInfoModel> datas) {
        // Runs first so the record row and modify tip match the selected day even when no records
        // came back.
        isShowEditInfo();
        if (datas.isEmpty()) {
            adapter.notifyDataSetChanged();
            resetWidget();
            return;
        }
        String dayCodes = "";
        for (int i = 0; i < datas.size(); i++) {
            MenstrualUserInfoModel d = datas.get(i);
            // A null record or an empty key clears the icons and stops processing the records
            // after it.
            if (d == null) {
                resetWidget();
                break;
            }

            String m = d.getK();
            if (m.isEmpty()) {
                resetWidget();
                break;
            }

            for (int x = 0; x < mList.size(); x++) {
                MenstrualCalendarModel item = mList.get(x);
                if (item == null) {
                    break;
                }
                if (2 == item.getDataType()) {
                    if ((m + "000").equals("" + item.getTimestamp())) {
                        item.setShowPoint(true);
                        item.setDayUserCodes(d.getV());
                        mList.set(x, item);

                        // Codes of the selected day are collected to redraw the icons after the
                        // loop; if the day has no codes, the icons are left as they were.
                        if (chooseTimestamp == item.getTimestamp()) {
                            dayCodes = item.getDayUserCodes();
                        }
                        item.setDayUserCodes(item.getDayUserCodes());
                        mList.set(x, item);
                    }
                }
            }
        }
        if (dayCodes.length() > 0)
            codeToShow(dayCodes);
        adapter.notifyDataSetChanged();
    }

    /**
     * The first icon becomes INVISIBLE, keeping its space, while the second icon and the badge
     * become GONE.
     */
    private void resetWidget() {
        ivIconOne.setVisibility(View.INVISIBLE);
        ivIconTwo.setVisibility(View.GONE);
        tvPlus.setVisibility(View.GONE);
    }

    /**
     * Decides between the modify tip and the record row for the selected day. A dateDiff of 60 or
     * more from today shows only the tip. A nearer day in the future shows neither, and any other
     * day shows the record row.
     */
    private void isShowEditInfo() {
        if (TimeUtils.dateDiff(chooseTimestamp, currentDate.getTime()) >= 60) {
            layoutMenstrualModifyTip.setVisibility(View.VISIBLE);
            layoutMenstrualRecord.setVisibility(View.GONE);
        } else {
            layoutMenstrualModifyTip.setVisibility(View.GONE);
            if (chooseTimestamp > currentDate.getTime()) {
                layoutMenstrualRecord.setVisibility(View.GONE);
            } else {
                layoutMenstrualRecord.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same home refresh as the toolbar back handler, so a successful upload is reported
        // whichever way the user leaves.
        super.onBackPressed();
        if (isRefreshHome) {
            EventBus.getDefault().post(new AppOrderEvent(4));
        }
    }
}
