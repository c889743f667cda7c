/*
 * Lets the user edit one health reminder and hands the result back through EventBus. The screen
 * reads the device mac, a numeric reminder type, the reminder model, its list position and a
 * delete flag from the launch extras. initViews then chooses the title and which of five sections
 * to show for that type. Wheel and chip listeners write every change straight into reminderModel.
 * Saving, the back-press dialog and the title's right-hand delete menu each post that same model
 * object and close the screen. Saving and the dialog post it only when the values are valid, and
 * saving posts it only when the model no longer equals the copy read at launch.
 */
package com.evdevan.xunoversea.mibrofit.view.device.health;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.model.selector.news.WheelView;
import com.evdevan.model.selector.news.listener.OnItemSelectedListener;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.util.view.WheelViewUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * One activity serves several reminder types; only the layout sections for the current type are
 * visible, so the time wheels of one type and the time-frame wheels of another never compete for
 * the shared start fields of the model.
 */
public class HealthReminderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bundle keys shared between startDetailActivity and initData; both sides must use the same
     * keys or the defaults in initData take over.
     */
    public static final String EXTRA_MAC = "mac";
    public static final String EXTRA_REMINDER_TYPE = "reminderType";
    public static final String EXTRA_REMINDER_MODEL = "reminderModel";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_CANDEL = "canDel";

    private String mac;
    private int reminderType;
    /**
     * Model the user edits in place; every listener writes into it and it is the object posted on
     * save, delete or dialog confirm.
     */
    private HealthReminderModel reminderModel;
    /**
     * Read from the same extra as reminderModel and used only as the equals() baseline deciding
     * whether anything changed.
     */
    private HealthReminderModel oldReminderModel;
    private String clockRepeat;//闹钟重复 未设置：10000000   周一：00000001 。。。。。  周一到周五：00011111   周末：01100000  每天：01111111
    /**
     * Wheel value lists for the heart-rate thresholds, built in updateWarnValue; the warn wheels'
     * listeners map a selected index back through these lists.
     */
    private List<Integer> warnValueMaxList;
    private List<Integer> warnValueMinList;
    /**
     * List index passed in by the caller; -1 (also the default when the extra is absent) marks a
     * reminder that does not exist yet.
     */
    private int position;
    /**
     * Controls whether the title bar shows the delete menu.
     */
    private boolean canDel;

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.layout_reminder_time)
    View layoutTime;
    @BindView(R.id.layout_reminder_timeframe)
    View layoutTimeFrame;
    @BindView(R.id.wv_time_hour)
    WheelView wVTimeHour;
    @BindView(R.id.wv_time_min)
    WheelView wVTimeMin;
    @BindView(R.id.wv_time_start_hour)
    WheelView wVTimeStartHour;
    @BindView(R.id.wv_time_start_min)
    WheelView wVTimeStartMin;
    @BindView(R.id.wv_time_end_hour)
    WheelView wVTimeEndHour;
    @BindView(R.id.wv_time_end_min)
    WheelView wVTimeEndMin;
    @BindView(R.id.layout_repeat)
    View layoutRepeat;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;
    @BindView(R.id.tv_repeat_weekdays)
    TextView tvRepeatWeekdays;//周一到周五
    @BindView(R.id.tv_repeat_weekend)
    TextView tvRepeatWeekends;//周末
    @BindView(R.id.tv_repeat_everyday)
    TextView tvRepeatEveryDay;//每天
    @BindView(R.id.tv_repeat_none)
    TextView tvRepeatNone;//不重复
    @BindView(R.id.tv_repeat_mon)
    TextView tvRepeatMon;//周一~周日
    @BindView(R.id.tv_repeat_tues)
    TextView tvRepeatTues;
    @BindView(R.id.tv_repeat_wed)
    TextView tvRepeatWed;
    @BindView(R.id.tv_repeat_thr)
    TextView tvRepeatThr;
    @BindView(R.id.tv_repeat_fri)
    TextView tvRepeatFri;
    @BindView(R.id.tv_repeat_sat)
    TextView tvRepeatSat;
    @BindView(R.id.tv_repeat_sun)
    TextView tvRepeatSun;
    @BindView(R.id.layout_interval)
    View layoutInterval;
    @BindView(R.id.tv_interval)
    TextView tvInterval;
    @BindView(R.id.tv_interval_30)
    TextView tvInterval30;
    @BindView(R.id.tv_interval_45)
    TextView tvInterval45;
    @BindView(R.id.tv_interval_60)
    TextView tvInterval60;
    @BindView(R.id.tv_interval_90)
    TextView tvInterval90;
    @BindView(R.id.tv_interval_120)
    TextView tvInterval120;
    @BindView(R.id.tv_interval_150)
    TextView tvInterval150;
    @BindView(R.id.tv_interval_200)
    TextView tvInterval200;
    @BindView(R.id.tv_interval_250)
    TextView tvInterval250;
    @BindView(R.id.layout_warn_value)
    View layoutWarnVale;
    @BindView(R.id.wv_warn_value_max)
    WheelView wvWarnValueMax;
    @BindView(R.id.wv_warn_value_min)
    WheelView wvWarnValueMin;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_unit)
    TextView tvWarnValueUnit;

    @BindView(R.id.tv_interval_title)
    TextView tvIntervalTitle;
    @BindView(R.id.tv_repeat_title)
    TextView tvRepeatTitle;
    @BindView(R.id.tv_warn_value_title)
    TextView tvWarnvalueTitle;

    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @BindView(R.id.tv_time_start_title)
    TextView tvTimeStartTitle;
    @BindView(R.id.tv_time_end_title)
    TextView tvTimeEndTitle;
    /**
     * Kept so a second call to showCommonTipDialog can dismiss the earlier dialog before creating
     * a new one.
     */
    private CommonTipDialog commonTipDialog;

    /**
     * Packs the five extras read back in initData and opens this screen; the model goes in with
     * putSerializable, so HealthReminderModel must be Serializable for this call to compile.
     */
    public static void startDetailActivity(Activity activity, String mac, int reminderType, HealthReminderModel reminderModel, int position, boolean canDel) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_MAC, mac);
        bundle.putInt(EXTRA_REMINDER_TYPE, reminderType);
        bundle.putSerializable(EXTRA_REMINDER_MODEL, reminderModel);
        bundle.putInt(EXTRA_POSITION, position);
        bundle.putBoolean(EXTRA_CANDEL, canDel);
        JumpUtil.go(activity, HealthReminderDetailActivity.class, bundle);

    }

    /**
     * Restores state from the launch extras before the views are filled; the type and position are
     * then forced onto the model so the posted object always carries them.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mac = getIntent().getExtras().getString("mac", "");
        // When no type is passed, 12 is used, which selects the time-frame plus interval layout in
        // switchViewShow.
        reminderType = getIntent().getExtras().getInt(EXTRA_REMINDER_TYPE, 12);
        reminderModel = (HealthReminderModel) getIntent().getExtras().getSerializable(EXTRA_REMINDER_MODEL);
        oldReminderModel = (HealthReminderModel) getIntent().getExtras().getSerializable(EXTRA_REMINDER_MODEL);
        position = getIntent().getExtras().getInt(EXTRA_POSITION, -1);
        canDel = getIntent().getExtras().getBoolean(EXTRA_CANDEL, false);
        // A missing model starts as a fresh HealthReminderModel, so the later getters never see
        // null; oldReminderModel stays null in that case.
        if (reminderModel == null) {
            reminderModel = new HealthReminderModel();
        }
        reminderModel.setReminderType(reminderType);
        reminderModel.setPosition(position);
        // A new entry (position -1) starts switched on; an existing entry keeps its stored open
        // state.
        if (position == -1) {
            reminderModel.setOpen(true);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_health_reminder_detail;
    }

    /**
     * Fills every static label from StringDao before showReminderTitle and switchViewShow run,
     * since those may overwrite the title and depend on the model read in initData.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {

        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        // Generic title; showReminderTitle replaces it for the types it knows, and any other type
        // keeps this text.
        mTopBar.setTitle(StringDao.getString("tip_21_0401_2"));
        mTopBar.setMenu(StringDao.getString("clock_shanchu"));
        // The delete menu appears only when the caller passed canDel = true.
        mTopBar.setMenuVisible(canDel);
        tvTimeTitle.setText(StringDao.getString("time_title"));
        tvTimeStartTitle.setText(StringDao.getString("sit_kaishishijian"));
        tvTimeEndTitle.setText(StringDao.getString("sit_jiesushijian"));
        tvRepeatTitle.setText(StringDao.getString("repeat_title2"));
        tvRepeatWeekdays.setText(StringDao.getString("clock_weekdays"));
        tvRepeatWeekends.setText(StringDao.getString("clock_weekend"));
        tvRepeatEveryDay.setText(StringDao.getString("repeat_everyday"));
        tvRepeatNone.setText(StringDao.getString("clock_buchongfu"));
        tvRepeatMon.setText(CommonUtil.getWeekStr2(1, context));
        tvRepeatTues.setText(CommonUtil.getWeekStr2(2, context));
        tvRepeatWed.setText(CommonUtil.getWeekStr2(3, context));
        tvRepeatThr.setText(CommonUtil.getWeekStr2(4, context));
        tvRepeatFri.setText(CommonUtil.getWeekStr2(5, context));
        tvRepeatSat.setText(CommonUtil.getWeekStr2(6, context));
        tvRepeatSun.setText(CommonUtil.getWeekStr2(7, context));
        tvIntervalTitle.setText(StringDao.getString("tip_21_0401_1"));
        tvWarnvalueTitle.setText(StringDao.getString("heart_warn_section"));
        // Subtype 1 has only an upper threshold, so the section title switches to the single-value
        // wording; updateWarnValue hides the lower wheel for the same case.
        if (reminderModel.getReminderSubType() == 1) {
            tvWarnvalueTitle.setText(StringDao.getString("heart_warn_max"));
        }
        tvSave.setText(StringDao.getString("set_baocun"));

        showReminderTitle();
        switchViewShow();

    }

    /**
     * Types 12 and 55 to 57 show the text already stored in the model, while 58 to 61 write a
     * fixed localized text into the model first, so that text travels with the posted model.
     */
    private void showReminderTitle() {
        switch (reminderType) {
            case 12:
            case 55:
            case 56:
            case 57:
                mTopBar.setTitle(reminderModel.getReminderText());
                break;
            case 58:
                reminderModel.setReminderText(StringDao.getString("sport_reminder"));
                mTopBar.setTitle(StringDao.getString("sport_reminder"));
                break;
            case 59:
                reminderModel.setReminderText(StringDao.getString("take_medicine_reminder"));
                mTopBar.setTitle(StringDao.getString("take_medicine_reminder"));
                break;
            case 60:
                reminderModel.setReminderText(StringDao.getString("read_reminder"));
                mTopBar.setTitle(StringDao.getString("read_reminder"));
                break;
            case 61:
                reminderModel.setReminderText(StringDao.getString("travel_reminder"));
                mTopBar.setTitle(StringDao.getString("travel_reminder"));
                break;
            default:
                break;

        }
    }

    /**
     * 根据提醒类型显示对应view
     */
    private void switchViewShow() {
        // Each case sets all five sections explicitly and then fills only the visible ones; an
        // unlisted type leaves the layout's own visibility untouched and fills nothing.
        switch (reminderType) {
            // Types 12 and 55 share the same layout: a start/end time frame plus an interval
            // choice.
            case 12:
                layoutTime.setVisibility(View.GONE);
                layoutTimeFrame.setVisibility(View.VISIBLE);
                layoutRepeat.setVisibility(View.GONE);
                layoutInterval.setVisibility(View.VISIBLE);
                layoutWarnVale.setVisibility(View.GONE);
                updateTimeFrameValue();
                updateIntervalValue();
                break;
            // Types 58 to 61 use a single time of day and the weekly repeat chips.
            case 58:
            case 59:
            case 60:
            case 61:
                layoutTime.setVisibility(View.VISIBLE);
                layoutTimeFrame.setVisibility(View.GONE);
                layoutRepeat.setVisibility(View.VISIBLE);
                layoutInterval.setVisibility(View.GONE);
                layoutWarnVale.setVisibility(View.GONE);
                updateTimeValue();
                updateRepeatValue();
                break;
            // Type 57 shows only the interval choice.
            case 57:
                layoutTime.setVisibility(View.GONE);
                layoutTimeFrame.setVisibility(View.GONE);
                layoutRepeat.setVisibility(View.GONE);
                layoutInterval.setVisibility(View.VISIBLE);
                layoutWarnVale.setVisibility(View.GONE);
                updateIntervalValue();
                break;
            // Type 56 shows only the heart-rate threshold wheels.
            case 56:
                layoutTime.setVisibility(View.GONE);
                layoutTimeFrame.setVisibility(View.GONE);
                layoutRepeat.setVisibility(View.GONE);
                layoutInterval.setVisibility(View.GONE);
                layoutWarnVale.setVisibility(View.VISIBLE);
                updateWarnValue();
                break;
            case 55:
                layoutTime.setVisibility(View.GONE);
                layoutTimeFrame.setVisibility(View.VISIBLE);
                layoutRepeat.setVisibility(View.GONE);
                layoutInterval.setVisibility(View.VISIBLE);
                layoutWarnVale.setVisibility(View.GONE);
                updateTimeFrameValue();
                updateIntervalValue();
                break;
            // No section is filled here, so clockRepeat and the warn lists stay unset for such
            // types.
            default:
                break;

        }
    }

    /**
     * 更新时间
     */
    private void updateTimeValue() {
        // -1 marks an unset time; it is replaced with the current clock time, for example 14:07
        // gives start hour 14 and start minute 7.
        if (reminderModel.getStartHour() == -1) {
            reminderModel.setStartHour(Integer.valueOf(DateSupport.toString(new Date(), "HH")));
        }
        if (reminderModel.getStartMin() == -1) {
            reminderModel.setStartMin(Integer.valueOf(DateSupport.toString(new Date(), "mm")));
        }
        List<String> hourList = new ArrayList<>();
        List<String> minList = new ArrayList<>();

        // Labels are zero-padded so 0 to 9 read "00" to "09"; the list index equals the hour or
        // minute value, which is why the model value is used directly as the wheel position and
        // the selection listeners store the index as the value.
        for (int i = 0; i < 24; i++) {
            if (i <= 9) {
                hourList.add(String.format("0%s", i));
            } else {
                hourList.add(Integer.toString(i));
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i <= 9) {
                minList.add(String.format("0%s", i));
            } else {
                minList.add(Integer.toString(i));
            }
        }
        // These are the single-time wheels; they share startHour/startMin with the time-frame
        // wheels.
        WheelViewUtils.initWheelView2(context, wVTimeHour, hourList, reminderModel.getStartHour());
        WheelViewUtils.initWheelView2(context, wVTimeMin, minList, reminderModel.getStartMin());

    }

    /**
     * 更新时间段
     */
    private void updateTimeFrameValue() {
        // Unset time-frame fields default to a 09:00 to 21:00 window, and the defaults are written
        // into the model, not just shown.
        if (reminderModel.getStartHour() == -1) {
            reminderModel.setStartHour(9);
        }
        if (reminderModel.getStartMin() == -1) {
            reminderModel.setStartMin(0);
        }
        if (reminderModel.getEndHour() == -1) {
            reminderModel.setEndHour(21);
        }
        if (reminderModel.getEndMin() == -1) {
            reminderModel.setEndMin(0);
        }
        List<String> hourList = new ArrayList<>();
        List<String> minList = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            if (i <= 9) {
                hourList.add(String.format("0%s", i));
            } else {
                hourList.add(Integer.toString(i));
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i <= 9) {
                minList.add(String.format("0%s", i));
            } else {
                minList.add(Integer.toString(i));
            }
        }
        WheelViewUtils.initWheelView2(context, wVTimeStartHour, hourList, reminderModel.getStartHour());
        WheelViewUtils.initWheelView2(context, wVTimeStartMin, minList, reminderModel.getStartMin());
        WheelViewUtils.initWheelView2(context, wVTimeEndHour, hourList, reminderModel.getEndHour());
        WheelViewUtils.initWheelView2(context, wVTimeEndMin, minList, reminderModel.getEndMin());

    }

    /**
     * 更新提醒重复
     */
    private void updateRepeatValue() {
        // Also refreshes the clockRepeat field that modifyRepeatByDay edits, so this must run
        // before any day chip is tapped; every substring below needs a repeat string of at least
        // eight characters.
        clockRepeat = reminderModel.getRepeat();
        tvRepeat.setText(CommonUtil.getRepeatStr(clockRepeat));
        // Preset chips light up only on an exact match: "00011111" highlights the weekday preset
        // and, through the per-day checks below, the five chips at indices 3 to 7.
        tvRepeatWeekdays.setBackgroundResource(clockRepeat.equals("00011111") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatWeekdays.setTextColor(clockRepeat.equals("00011111") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvRepeatWeekends.setBackgroundResource(clockRepeat.equals("01100000") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatWeekends.setTextColor(clockRepeat.equals("01100000") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvRepeatEveryDay.setBackgroundResource(clockRepeat.equals("01111111") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatEveryDay.setTextColor(clockRepeat.equals("01111111") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        // Index 0 is the no-repeat flag, so "10000000" highlights only the no-repeat chip.
        tvRepeatNone.setBackgroundResource(clockRepeat.substring(0, 1).equals("1") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatNone.setTextColor(clockRepeat.substring(0, 1).equals("1") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        // Day chips read the string back to front: index 7 is Monday and index 1 is Sunday.
        tvRepeatMon.setBackgroundResource(clockRepeat.substring(7, 8).equals("1") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatMon.setTextColor(clockRepeat.substring(7, 8).equals("1") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvRepeatTues.setBackgroundResource(clockRepeat.substring(6, 7).equals("1") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatTues.setTextColor(clockRepeat.substring(6, 7).equals("1") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvRepeatWed.setBackgroundResource(clockRepeat.substring(5, 6).equals("1") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatWed.setTextColor(clockRepeat.substring(5, 6).equals("1") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvRepeatThr.setBackgroundResource(clockRepeat.substring(4, 5).equals("1") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatThr.setTextColor(clockRepeat.substring(4, 5).equals("1") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvRepeatFri.setBackgroundResource(clockRepeat.substring(3, 4).equals("1") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatFri.setTextColor(clockRepeat.substring(3, 4).equals("1") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvRepeatSat.setBackgroundResource(clockRepeat.substring(2, 3).equals("1") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatSat.setTextColor(clockRepeat.substring(2, 3).equals("1") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvRepeatSun.setBackgroundResource(clockRepeat.substring(1, 2).equals("1") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatSun.setTextColor(clockRepeat.substring(1, 2).equals("1") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));

    }

    /**
     * 更新提醒时间间隔
     */
    private void updateIntervalValue() {
        // An interval of 0 means unset and is replaced with 120 minutes in both the model and the
        // local copy, so the chip and the label agree.
        int interval = reminderModel.getInterval();
        if (interval == 0) {
            reminderModel.setInterval(120);
            interval = 120;
        }
        // Exactly one chip is highlighted when the interval is one of the eight offered values;
        // any other stored value shows in the label with no chip highlighted.
        tvInterval.setText(String.valueOf(interval) + "min");
        tvInterval30.setTextColor(interval == 30 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvInterval30.setBackgroundResource(interval == 30 ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvInterval45.setTextColor(interval == 45 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvInterval45.setBackgroundResource(interval == 45 ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvInterval60.setTextColor(interval == 60 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvInterval60.setBackgroundResource(interval == 60 ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvInterval90.setTextColor(interval == 90 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvInterval90.setBackgroundResource(interval == 90 ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvInterval120.setTextColor(interval == 120 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvInterval120.setBackgroundResource(interval == 120 ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvInterval150.setTextColor(interval == 150 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvInterval150.setBackgroundResource(interval == 150 ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvInterval200.setTextColor(interval == 200 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvInterval200.setBackgroundResource(interval == 200 ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvInterval250.setTextColor(interval == 250 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvInterval250.setBackgroundResource(interval == 250 ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);

    }

    /**
     * 更新心率阈值
     */
    private void updateWarnValue() {
        // Reads the stored thresholds before rebuilding the lists so the wheels can open on them.
        int maxValue = reminderModel.getWarnValueMax();
        int minValue = reminderModel.getWarnValueMin();

        warnValueMaxList = new ArrayList<>();
        warnValueMinList = new ArrayList<>();
        // Ranges depend on subtype: 1 gives upper values 130 to 180 and no lower list; 2 gives
        // upper 50 to 110 and lower 40 to 100; 3 gives upper 50 to 130 and lower 40 to 120, all in
        // steps of 10; any other subtype leaves both lists empty.
        if (reminderModel.getReminderSubType() == 1) {
            for (int i = 13; i <= 18; i++) {
                warnValueMaxList.add(i * 10);
            }
        } else if (reminderModel.getReminderSubType() == 2) {
            for (int i = 5; i <= 11; i++) {
                warnValueMaxList.add(i * 10);
            }
            for (int i = 4; i <= 10; i++) {
                warnValueMinList.add(i * 10);
            }
        } else if (reminderModel.getReminderSubType() == 3) {
            for (int i = 5; i <= 13; i++) {
                warnValueMaxList.add(i * 10);
            }
            for (int i = 4; i <= 12; i++) {
                warnValueMinList.add(i * 10);
            }
        }
        // Wheel positions default to 0; a stored value not in the list, such as 95, leaves the
        // wheel on its first entry while the model keeps 95 until the user scrolls.
        int maxPosition = 0;
        int minPosition = 0;

        for (int i = 0; i < warnValueMaxList.size(); i++) {
            if (warnValueMaxList.get(i) == maxValue) {
                maxPosition = i;
            }
        }
        for (int i = 0; i < warnValueMinList.size(); i++) {
            if (warnValueMinList.get(i) == minValue) {
                minPosition = i;
            }
        }
        // Subtype 1 hides the lower wheel, so only the upper threshold can be edited for it.
        WheelViewUtils.initWheelView(context, wvWarnValueMax, warnValueMaxList, maxPosition);
        if (reminderModel.getReminderSubType() != 1) {
            WheelViewUtils.initWheelView(context, wvWarnValueMin, warnValueMinList, minPosition);
        } else {
            wvWarnValueMin.setVisibility(View.GONE);
        }
        tvWarnValueUnit.setText(StringDao.getString("xinlv_ci_fenzhong"));

    }

    @Override
    protected void initListener() {
        super.initListener();
        // The left button closes without saving or asking; the right-hand menu deletes.
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Delete is sent as the same model, switched off and with execute type 2, posted
                // on EventBus for whichever subscriber handles it, after which the screen closes
                // at once.
                reminderModel.setOpen(false);
                reminderModel.setExcuteType(2);
                EventBus.getDefault().post(reminderModel);
                finish();
            }
        });
        llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is posted when the model still equals the launch copy; the screen closes
                // either way, except when validation fails.
                if (!reminderModel.equals(oldReminderModel)) {
                    // For type 56 with a two-value subtype, the upper threshold must be strictly
                    // above the lower, so 60/60 is rejected with a toast and the screen stays
                    // open.
                    if (reminderType == 56 &&
                            reminderModel.getReminderSubType() != 1 &&
                            reminderModel.getWarnValueMax() <= reminderModel.getWarnValueMin()) {
                        ToastUtils.show(StringDao.getString("heart_warn_value_unlegal"));
                        return;
                    }
                    EventBus.getDefault().post(reminderModel);
                }
                finish();
            }
        });
        // The wheel index is the hour itself because the lists are built in order from 0; this
        // wheel and the start-hour wheel below both write startHour.
        wVTimeHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                reminderModel.setStartHour(index);
            }
        });

        wVTimeMin.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                reminderModel.setStartMin(index);
            }
        });
        wVTimeStartHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                reminderModel.setStartHour(index);
            }
        });

        wVTimeStartMin.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                reminderModel.setStartMin(index);
            }
        });
        wVTimeEndHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                reminderModel.setEndHour(index);
            }
        });

        wVTimeEndMin.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                reminderModel.setEndMin(index);
            }
        });
        // Maps the index through warnValueMaxList, so the stored value is a real threshold such as
        // 130, not the position.
        wvWarnValueMax.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                reminderModel.setWarnValueMax(warnValueMaxList.get(index));
            }
        });
        wvWarnValueMin.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                reminderModel.setWarnValueMin(warnValueMinList.get(index));
            }
        });

    }

    /**
     * Unchanged models close directly; a changed one asks whether to save first.
     */
    @Override
    public void onBackPressed() {
        boolean hasChanged = false;

        if (!reminderModel.equals(oldReminderModel)) {
            hasChanged = true;
        }
        if (hasChanged) {
            showCommonTipDialog();
        } else {
            finish();
        }
    }

    /**
     * A previous dialog is dismissed before a new one is built, so repeated back presses never
     * stack dialogs.
     */
    public void showCommonTipDialog() {
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(context, "",
                StringDao.getString("dialog_tip1"),
                new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_baocun")}
        );
        // onFail closes without posting, dropping the edits; onSuccess repeats the save button's
        // threshold check before posting.
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onFail() {
                finish();
            }

            @Override
            public void onSuccess() {
                // Same rule as the save button: for type 56 with a lower threshold, the upper must
                // exceed it, or the toast shows and both dialog and screen stay.
                if (reminderType == 56 &&
                        reminderModel.getReminderSubType() != 1 &&
                        reminderModel.getWarnValueMax() <= reminderModel.getWarnValueMin()) {
                    ToastUtils.show(StringDao.getString("heart_warn_value_unlegal"));
                    return;
                }
                EventBus.getDefault().post(reminderModel);
                finish();
            }
        });
        commonTipDialog.show();
    }

    /**
     * ButterKnife routes all interval and repeat chips here; the first switch handles interval ids
     * and the second handles repeat ids, so any click matches at most one case.
     */
    @OnClick({R.id.tv_interval_30, R.id.tv_interval_45, R.id.tv_interval_60, R.id.tv_interval_90,
            R.id.tv_interval_120, R.id.tv_interval_150, R.id.tv_interval_200, R.id.tv_interval_250,
            R.id.tv_repeat_none, R.id.tv_repeat_mon, R.id.tv_repeat_tues, R.id.tv_repeat_wed, R.id.tv_repeat_thr, R.id.tv_repeat_fri,
            R.id.tv_repeat_sat, R.id.tv_repeat_sun, R.id.tv_repeat_weekdays, R.id.tv_repeat_weekend, R.id.tv_repeat_everyday})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_interval_30:
                modifyIntervalValue(30);
                break;
            case R.id.tv_interval_45:
                modifyIntervalValue(45);
                break;
            case R.id.tv_interval_60:
                modifyIntervalValue(60);
                break;
            case R.id.tv_interval_90:
                modifyIntervalValue(90);
                break;
            case R.id.tv_interval_120:
                modifyIntervalValue(120);
                break;
            case R.id.tv_interval_150:
                modifyIntervalValue(150);
                break;
            case R.id.tv_interval_200:
                modifyIntervalValue(200);
                break;
            case R.id.tv_interval_250:
                modifyIntervalValue(250);
                break;
        }
        // 重复字符串下标：0 不重复，1 周日，2 周六 …… 7 周一
        switch (v.getId()) {
            // Each day chip passes its index in the repeat string: Sunday 1 up to Monday 7.
            case R.id.tv_repeat_sun:
                modifyRepeatByDay(1);
                break;
            case R.id.tv_repeat_fri:
                modifyRepeatByDay(3);
                break;
            case R.id.tv_repeat_mon:
                modifyRepeatByDay(7);
                break;
            case R.id.tv_repeat_sat:
                modifyRepeatByDay(2);
                break;
            case R.id.tv_repeat_thr:
                modifyRepeatByDay(4);
                break;
            case R.id.tv_repeat_tues:
                modifyRepeatByDay(6);
                break;
            case R.id.tv_repeat_wed:
                modifyRepeatByDay(5);
                break;
            case R.id.tv_repeat_none:
                modifyRepeatByWeek("10000000");
                break;
            case R.id.tv_repeat_weekdays:
                modifyRepeatByWeek("00011111");
                break;
            case R.id.tv_repeat_weekend:
                modifyRepeatByWeek("01100000");
                break;
            case R.id.tv_repeat_everyday:
                modifyRepeatByWeek("01111111");
                break;

        }
    }

    /**
     * 修改提醒间隔
     */
    private void modifyIntervalValue(int value) {
        // Stores the chosen minutes, then redraws so only that chip is highlighted.
        reminderModel.setInterval(value);
        updateIntervalValue();
    }

    /**
     * 通过具体的周来修改提醒重复
     */
    private void modifyRepeatByDay(int position) {
        // Toggles one day and then clears index 0, so picking a day always cancels no-repeat: from
        // "10000000", tapping Monday (7) gives "10000001" and then "00000001".
        if (clockRepeat.substring(position, position + 1).equals("1")) {
            clockRepeat = new StringBuilder(clockRepeat).replace(position, position + 1, "0").toString();
        } else {
            clockRepeat = new StringBuilder(clockRepeat).replace(position, position + 1, "1").toString();
        }
        // Index 0 is not set back when the last day is removed, so tapping Monday again gives
        // "00000000", which highlights no chip.
        clockRepeat = new StringBuilder(clockRepeat).replace(0, 1, "0").toString();
        reminderModel.setRepeat(clockRepeat);
        updateRepeatValue();

    }

    /**
     * 通过一周枚举来修改提醒重复
     */
    private void modifyRepeatByWeek(String repeatStr) {
        // Replaces the whole string; updateRepeatValue then copies it into clockRepeat, which
        // keeps later per-day toggles starting from the preset.
        reminderModel.setRepeat(repeatStr);
        updateRepeatValue();
    }
}
