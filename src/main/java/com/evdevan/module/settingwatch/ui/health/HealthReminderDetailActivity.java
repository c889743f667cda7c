/*
 * Edits one health reminder on a single screen and reports the result over EventBus. The reminder
 * model arrives in the launch extras and is read twice: once as the working copy that every
 * control edits in place, and once as a baseline for change detection. The reminder type decides
 * the title and which sections are shown: a single time with a repeat pattern, a start/end time
 * frame, or an interval. Each section is seeded from the model, and defaults are written back into
 * it. Save, delete, or confirming on back posts the working model and finishes; initViews and
 * initListener rely on fields that initData fills.
 */
package com.evdevan.module.settingwatch.ui.health;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.model.selector.news.WheelView;
import com.evdevan.model.selector.news.listener.OnItemSelectedListener;
import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.setting.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.view.WheelViewUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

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
 * 健康提醒设置页
 */
public class HealthReminderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra keys shared by startDetailActivity and initData; both sides must use the same strings.
     */
    public static final String EXTRA_MAC = "mac";
    public static final String EXTRA_REMINDER_TYPE = "reminderType";
    public static final String EXTRA_REMINDER_MODEL = "reminderModel";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_CANDEL = "canDel";
    /**
     * Read from the extras but not used anywhere else in this screen.
     */
    private String mac;
    private int reminderType;
    /**
     * Working copy that the wheels, chips and title code edit in place; this object is what gets
     * posted on save or delete.
     */
    private HealthReminderModel reminderModel;
    /**
     * Baseline read from the same extra, compared with equals against reminderModel to decide
     * whether anything changed; it stays null when no model was passed.
     */
    private HealthReminderModel oldReminderModel;
    /**
     * Equals -1 when the reminder is new, which is why initData switches it on.
     */
    private int position;
    /**
     * Controls whether the title bar's delete menu is visible.
     */
    private boolean canDel;
    /**
     * Local mirror of the model's eight-character repeat pattern; updateRepeatValue refreshes it
     * from the model, and modifyRepeatByDay edits it and writes it back.
     */
    private String clockRepeat;
    /**
     * Held so that an earlier dialog can be dismissed before a new one is shown, which keeps two
     * save prompts from stacking.
     */
    private CommonTipDialog commonTipDialog;

    @BindView(R2.id.status_bar)
    View statusBar;
    @BindView(R2.id.top_bar)
    XunTitleView mTopBar;
    @BindView(R2.id.tv_time_title)
    TextView tvTimeTitle;
    @BindView(R2.id.layout_time)
    View layoutTime;
    @BindView(R2.id.wv_time_hour)
    WheelView wVTimeHour;
    @BindView(R2.id.wv_time_min)
    WheelView wVTimeMin;
    @BindView(R2.id.tv_time_start_title)
    TextView tvTimeStartTitle;
    @BindView(R2.id.wv_time_start_hour)
    WheelView wVTimeStartHour;
    @BindView(R2.id.wv_time_start_min)
    WheelView wVTimeStartMin;
    @BindView(R2.id.layout_time_frame)
    View layoutTimeFrame;
    @BindView(R2.id.tv_time_end_title)
    TextView tvTimeEndTitle;
    @BindView(R2.id.wv_time_end_hour)
    WheelView wVTimeEndHour;
    @BindView(R2.id.wv_time_end_min)
    WheelView wVTimeEndMin;
    @BindView(R2.id.tv_repeat_title)
    TextView tvRepeatTitle;
    @BindView(R2.id.tv_repeat)
    TextView tvRepeat;
    @BindView(R2.id.layout_repeat)
    View layoutRepeat;
    @BindView(R2.id.tv_repeat_weekdays)
    TextView tvRepeatWeekdays;
    @BindView(R2.id.tv_repeat_weekend)
    TextView tvRepeatWeekends;
    @BindView(R2.id.tv_repeat_everyday)
    TextView tvRepeatEveryDay;
    @BindView(R2.id.tv_repeat_none)
    TextView tvRepeatNone;
    @BindView(R2.id.tv_repeat_mon)
    TextView tvRepeatMon;
    @BindView(R2.id.tv_repeat_tues)
    TextView tvRepeatTues;
    @BindView(R2.id.tv_repeat_wed)
    TextView tvRepeatWed;
    @BindView(R2.id.tv_repeat_thr)
    TextView tvRepeatThr;
    @BindView(R2.id.tv_repeat_fri)
    TextView tvRepeatFri;
    @BindView(R2.id.tv_repeat_sat)
    TextView tvRepeatSat;
    @BindView(R2.id.tv_repeat_sun)
    TextView tvRepeatSun;
    @BindView(R2.id.tv_interval_title)
    TextView tvIntervalTitle;
    @BindView(R2.id.layout_interval)
    View layoutInterval;
    @BindView(R2.id.tv_interval)
    TextView tvInterval;
    @BindView(R2.id.tv_interval_30)
    TextView tvInterval30;
    @BindView(R2.id.tv_interval_45)
    TextView tvInterval45;
    @BindView(R2.id.tv_interval_60)
    TextView tvInterval60;
    @BindView(R2.id.tv_interval_90)
    TextView tvInterval90;
    @BindView(R2.id.tv_interval_120)
    TextView tvInterval120;
    @BindView(R2.id.tv_interval_150)
    TextView tvInterval150;
    @BindView(R2.id.tv_interval_200)
    TextView tvInterval200;
    @BindView(R2.id.tv_interval_250)
    TextView tvInterval250;
    @BindView(R2.id.ll_save)
    LinearLayout llSave;
    @BindView(R2.id.tv_save)
    TextView tvSave;

    /**
     * Packs the arguments under the EXTRA keys and opens this screen through JumpUtil; a null
     * model is allowed, and initData then creates an empty one.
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

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_health_reminder_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding has to come first, because every BindView field is null until ButterKnife fills
        // it.
        ButterKnife.bind(this);
        // Assumes the screen was started with extras, as startDetailActivity always does;
        // getExtras() would return null otherwise.
        mac = getIntent().getExtras().getString(EXTRA_MAC, "");
        // Falls back to type 12 when the extra is missing; that type has no case in
        // showReminderTitle or switchViewShow.
        reminderType = getIntent().getExtras().getInt(EXTRA_REMINDER_TYPE, 12);
        reminderModel = (HealthReminderModel) getIntent().getExtras().getSerializable(EXTRA_REMINDER_MODEL);
        // Second read of the same extra; it is left untouched by every edit and exists only for
        // the equals checks in the save handler and onBackPressed.
        oldReminderModel = (HealthReminderModel) getIntent().getExtras().getSerializable(EXTRA_REMINDER_MODEL);
        position = getIntent().getExtras().getInt(EXTRA_POSITION, -1);
        canDel = getIntent().getExtras().getBoolean(EXTRA_CANDEL, false);
        if (reminderModel == null)
            reminderModel = new HealthReminderModel();
        // The model always takes its type and list position from the extras, even if the
        // serialized model held other values.
        reminderModel.setReminderType(reminderType);
        reminderModel.setPosition(position);
        // A new entry (position -1) starts switched on, so a freshly created reminder is enabled
        // when it is saved.
        if (position == -1)
            reminderModel.setOpen(true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Makes the activity draw full screen and sizes the status-bar spacer view to the real
        // status bar height, so the title bar sits below it.
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        // Generic title used for any type that showReminderTitle does not override.
        mTopBar.setTitle(StringDao.getStringId(R.string.tip_21_0401_2));
        mTopBar.setMenu(StringDao.getStringId(R.string.clock_shanchu));
        // The delete text is always set, but it only shows when the caller allowed deletion.
        mTopBar.setMenuVisible(canDel);
        tvTimeTitle.setText(StringDao.getStringId(R.string.time_title));
        tvTimeStartTitle.setText(StringDao.getStringId(R.string.sit_kaishishijian));
        tvTimeEndTitle.setText(StringDao.getStringId(R.string.sit_jiesushijian));
        tvRepeatTitle.setText(StringDao.getStringId(R.string.female_menstrual_cycle_length_title));
        tvRepeatWeekdays.setText(StringDao.getStringId(R.string.clock_weekdays));
        tvRepeatWeekends.setText(StringDao.getStringId(R.string.clock_weekend));
        tvRepeatEveryDay.setText(StringDao.getStringId(R.string.repeat_everyday));
        tvRepeatNone.setText(StringDao.getStringId(R.string.clock_buchongfu));
        tvRepeatMon.setText(CommonUtils.getWeekStr2(1, context));
        tvRepeatTues.setText(CommonUtils.getWeekStr2(2, context));
        tvRepeatWed.setText(CommonUtils.getWeekStr2(3, context));
        tvRepeatThr.setText(CommonUtils.getWeekStr2(4, context));
        tvRepeatFri.setText(CommonUtils.getWeekStr2(5, context));
        tvRepeatSat.setText(CommonUtils.getWeekStr2(6, context));
        tvRepeatSun.setText(CommonUtils.getWeekStr2(7, context));
        tvIntervalTitle.setText(StringDao.getStringId(R.string.tip_21_0401_1));
        tvSave.setText(StringDao.getStringId(R.string.set_baocun));
        // showReminderTitle runs before switchViewShow; for types 58–61 it also stores the
        // localized reminder text in the model, so that text is saved with it.
        showReminderTitle();
        switchViewShow();
    }

    /**
     * Types 58–61 get a fixed localized name, written both to the title and to the model's
     * reminder text. Types 55 and 57 keep the model's own text as the title. Any other type keeps
     * the generic title from initViews.
     */
    private void showReminderTitle() {
        switch (reminderType) {
            case 58:
                reminderModel.setReminderText(StringDao.getStringId(R.string.sport_reminder));
                mTopBar.setTitle(StringDao.getStringId(R.string.sport_reminder));
                break;
            case 59:
                reminderModel.setReminderText(StringDao.getStringId(R.string.take_medicine_reminder));
                mTopBar.setTitle(StringDao.getStringId(R.string.take_medicine_reminder));
                break;
            case 60:
                reminderModel.setReminderText(StringDao.getStringId(R.string.read_reminder));
                mTopBar.setTitle(StringDao.getStringId(R.string.read_reminder));
                break;
            case 61:
                reminderModel.setReminderText(StringDao.getStringId(R.string.travel_reminder));
                mTopBar.setTitle(StringDao.getStringId(R.string.travel_reminder));
                break;
            case 55:
            case 57:
                mTopBar.setTitle(reminderModel.getReminderText());
                break;
        }
    }

    /**
     * Shows one set of sections per type and seeds only those: 58–61 show a single time and a
     * repeat pattern, 57 shows only an interval, and 55 shows a time frame plus an interval. Other
     * types change no visibility and seed nothing.
     */
    private void switchViewShow() {
        switch (reminderType) {
            case 58:
            case 59:
            case 60:
            case 61:
                layoutTime.setVisibility(View.VISIBLE);
                layoutTimeFrame.setVisibility(View.GONE);
                layoutRepeat.setVisibility(View.VISIBLE);
                layoutInterval.setVisibility(View.GONE);
                updateTimeValue();
                updateRepeatValue();
                break;
            case 57:
                layoutTime.setVisibility(View.GONE);
                layoutTimeFrame.setVisibility(View.GONE);
                layoutRepeat.setVisibility(View.GONE);
                layoutInterval.setVisibility(View.VISIBLE);
                updateIntervalValue();
                break;
            case 55:
                layoutTime.setVisibility(View.GONE);
                layoutTimeFrame.setVisibility(View.VISIBLE);
                layoutRepeat.setVisibility(View.GONE);
                layoutInterval.setVisibility(View.VISIBLE);
                updateTimeFrameValue();
                updateIntervalValue();
                break;
            default:
                break;
        }
    }

    /**
     * An hour or minute of -1 means unset and is replaced with the current hour or minute. For
     * example, opening a new reminder at 14:05 writes startHour 14 and startMin 5 into the model.
     */
    private void updateTimeValue() {
        if (reminderModel.getStartHour() == -1)
            reminderModel.setStartHour(Integer.valueOf(DateSupport.toString(new Date(), "HH")));
        if (reminderModel.getStartMin() == -1)
            reminderModel.setStartMin(Integer.valueOf(DateSupport.toString(new Date(), "mm")));
        List<String> hours = new ArrayList<>();
        List<String> minutes = new ArrayList<>();
        // Zero-padded labels "00".."23" and "00".."59"; list index equals the numeric value, so
        // index 7 is "07", which lets the wheel listeners store the index directly.
        for (int i = 0; i < 24; i++) {
            if (i <= 9)
                hours.add(String.format("0%s", i));
            else
                hours.add(Integer.toString(i));
        }
        for (int i = 0; i < 60; i++) {
            if (i <= 9)
                minutes.add(String.format("0%s", i));
            else
                minutes.add(Integer.toString(i));
        }
        // Each wheel opens at the model's current value, which serves as the index into its list.
        WheelViewUtils.initWheelView2(context, wVTimeHour, hours, reminderModel.getStartHour());
        WheelViewUtils.initWheelView2(context, wVTimeMin, minutes, reminderModel.getStartMin());
    }

    /**
     * Unset bounds default to a 09:00 start and a 21:00 end; values that are already set are kept
     * as they are.
     */
    private void updateTimeFrameValue() {
        if (reminderModel.getStartHour() == -1)
            reminderModel.setStartHour(9);
        if (reminderModel.getStartMin() == -1)
            reminderModel.setStartMin(0);
        if (reminderModel.getEndHour() == -1)
            reminderModel.setEndHour(21);
        if (reminderModel.getEndMin() == -1)
            reminderModel.setEndMin(0);
        List<String> hours = new ArrayList<>();
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i <= 9)
                hours.add(String.format("0%s", i));
            else
                hours.add(Integer.toString(i));
        }
        for (int i = 0; i < 60; i++) {
            if (i <= 9)
                minutes.add(String.format("0%s", i));
            else
                minutes.add(Integer.toString(i));
        }
        // The same hour and minute lists back both the start and end wheels, because they are only
        // read here.
        WheelViewUtils.initWheelView2(context, wVTimeStartHour, hours, reminderModel.getStartHour());
        WheelViewUtils.initWheelView2(context, wVTimeStartMin, minutes, reminderModel.getStartMin());
        WheelViewUtils.initWheelView2(context, wVTimeEndHour, hours, reminderModel.getEndHour());
        WheelViewUtils.initWheelView2(context, wVTimeEndMin, minutes, reminderModel.getEndMin());
    }

    private void updateRepeatValue() {
        // Requires a non-null pattern of at least eight characters; the substring calls below
        // would throw on anything shorter.
        clockRepeat = reminderModel.getRepeat();
        tvRepeat.setText(CommonUtils.getRepeatStr(clockRepeat));
        // A preset chip is highlighted only on an exact match of the whole pattern. For example,
        // "00011111" lights the weekdays chip and, through the per-day checks, Monday to Friday.
        tvRepeatWeekdays.setBackgroundResource(clockRepeat.equals("00011111") ? R.drawable.base_shape_button_next_step : R.drawable.base_shape_button_cancel);
        tvRepeatWeekdays.setTextColor(ContextCompat.getColor(this, clockRepeat.equals("00011111") ? R.color.always_white : R.color.color_txt_black_60));
        tvRepeatWeekends.setBackgroundResource(clockRepeat.equals("01100000") ? R.drawable.base_shape_button_next_step : R.drawable.base_shape_button_cancel);
        tvRepeatWeekends.setTextColor(ContextCompat.getColor(this, clockRepeat.equals("01100000") ? R.color.always_white : R.color.color_txt_black_60));
        tvRepeatEveryDay.setBackgroundResource(clockRepeat.equals("01111111") ? R.drawable.base_shape_button_next_step : R.drawable.base_shape_button_cancel);
        tvRepeatEveryDay.setTextColor(ContextCompat.getColor(this, clockRepeat.equals("01111111") ? R.color.always_white : R.color.color_txt_black_60));
        // The no-repeat chip follows only the flag at index 0, whatever the day characters hold.
        tvRepeatNone.setBackgroundResource(clockRepeat.substring(0, 1).equals("1") ? R.drawable.base_shape_button_next_step : R.drawable.base_shape_button_cancel);
        tvRepeatNone.setTextColor(ContextCompat.getColor(this, clockRepeat.substring(0, 1).equals("1") ? R.color.always_white : R.color.color_txt_black_60));
        // Each day chip reads its own index (Monday 7 down to Saturday 2, Sunday 1). So "01100000"
        // lights Sunday and Saturday along with the weekend chip.
        tvRepeatMon.setBackgroundResource(clockRepeat.substring(7, 8).equals("1") ? R.drawable.base_shape_button_next_step : R.drawable.base_shape_button_cancel);
        tvRepeatMon.setTextColor(ContextCompat.getColor(this, clockRepeat.substring(7, 8).equals("1") ? R.color.always_white : R.color.color_txt_black_60));
        tvRepeatTues.setBackgroundResource(clockRepeat.substring(6, 7).equals("1") ? R.drawable.base_shape_button_next_step : R.drawable.base_shape_button_cancel);
        tvRepeatTues.setTextColor(ContextCompat.getColor(this, clockRepeat.substring(6, 7).equals("1") ? R.color.always_white : R.color.color_txt_black_60));
        tvRepeatWed.setBackgroundResource(clockRepeat.substring(5, 6).equals("1") ? R.drawable.base_shape_button_next_step : R.drawable.base_shape_button_cancel);
        tvRepeatWed.setTextColor(ContextCompat.getColor(this, clockRepeat.substring(5, 6).equals("1") ? R.color.always_white : R.color.color_txt_black_60));
        tvRepeatThr.setBackgroundResource(clockRepeat.substring(4, 5).equals("1") ? R.drawable.base_shape_button_next_step : R.drawable.base_shape_button_cancel);
        tvRepeatThr.setTextColor(ContextCompat.getColor(this, clockRepeat.substring(4, 5).equals("1") ? R.color.always_white : R.color.color_txt_black_60));
        tvRepeatFri.setBackgroundResource(clockRepeat.substring(3, 4).equals("1") ? R.drawable.base_shape_button_next_step : R.drawable.base_shape_button_cancel);
        tvRepeatFri.setTextColor(ContextCompat.getColor(this, clockRepeat.substring(3, 4).equals("1") ? R.color.always_white : R.color.color_txt_black_60));
        tvRepeatSat.setBackgroundResource(clockRepeat.substring(2, 3).equals("1") ? R.drawable.base_shape_button_next_step : R.drawable.base_shape_button_cancel);
        tvRepeatSat.setTextColor(ContextCompat.getColor(this, clockRepeat.substring(2, 3).equals("1") ? R.color.always_white : R.color.color_txt_black_60));
        tvRepeatSun.setBackgroundResource(clockRepeat.substring(1, 2).equals("1") ? R.drawable.base_shape_button_next_step : R.drawable.base_shape_button_cancel);
        tvRepeatSun.setTextColor(ContextCompat.getColor(this, clockRepeat.substring(1, 2).equals("1") ? R.color.always_white : R.color.color_txt_black_60));
    }

    private void updateIntervalValue() {
        // An interval of 0 means unset; it becomes 120 and is written back into the model. The
        // label then reads "120min".
        int interval = reminderModel.getInterval();
        if (interval == 0) {
            interval = 120;
            reminderModel.setInterval(interval);
        }
        tvInterval.setText(interval + "min");
        // Only the eight offered values can light a chip; any other stored interval still shows in
        // the label, but with no chip selected.
        tvInterval30.setTextColor(ContextCompat.getColor(this, interval == 30 ? R.color.always_white : R.color.color_txt_black_60));
        tvInterval30.setBackgroundResource(interval == 30 ? R.drawable.base_shape_button_confirm : R.drawable.base_shape_button_cancel);
        tvInterval45.setTextColor(ContextCompat.getColor(this, interval == 45 ? R.color.always_white : R.color.color_txt_black_60));
        tvInterval45.setBackgroundResource(interval == 45 ? R.drawable.base_shape_button_confirm : R.drawable.base_shape_button_cancel);
        tvInterval60.setTextColor(ContextCompat.getColor(this, interval == 60 ? R.color.always_white : R.color.color_txt_black_60));
        tvInterval60.setBackgroundResource(interval == 60 ? R.drawable.base_shape_button_confirm : R.drawable.base_shape_button_cancel);
        tvInterval90.setTextColor(ContextCompat.getColor(this, interval == 90 ? R.color.always_white : R.color.color_txt_black_60));
        tvInterval90.setBackgroundResource(interval == 90 ? R.drawable.base_shape_button_confirm : R.drawable.base_shape_button_cancel);
        tvInterval120.setTextColor(ContextCompat.getColor(this, interval == 120 ? R.color.always_white : R.color.color_txt_black_60));
        tvInterval120.setBackgroundResource(interval == 120 ? R.drawable.base_shape_button_confirm : R.drawable.base_shape_button_cancel);
        tvInterval150.setTextColor(ContextCompat.getColor(this, interval == 150 ? R.color.always_white : R.color.color_txt_black_60));
        tvInterval150.setBackgroundResource(interval == 150 ? R.drawable.base_shape_button_confirm : R.drawable.base_shape_button_cancel);
        tvInterval200.setTextColor(ContextCompat.getColor(this, interval == 200 ? R.color.always_white : R.color.color_txt_black_60));
        tvInterval200.setBackgroundResource(interval == 200 ? R.drawable.base_shape_button_confirm : R.drawable.base_shape_button_cancel);
        tvInterval250.setTextColor(ContextCompat.getColor(this, interval == 250 ? R.color.always_white : R.color.color_txt_black_60));
        tvInterval250.setBackgroundResource(interval == 250 ? R.drawable.base_shape_button_confirm : R.drawable.base_shape_button_cancel);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Left closes without posting anything. Right is delete: it switches the reminder off,
        // marks it with execute type 2 and posts it even if nothing else changed.
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                reminderModel.setOpen(false);
                reminderModel.setExcuteType(2);
                EventBus.getDefault().post(reminderModel);
                finish();
            }
        });
        // Saving with no changes just closes the screen. When the model changed and the type is 56
        // with a subtype other than 1, the maximum warn value must exceed the minimum; otherwise
        // the handler returns, and nothing is posted and the screen stays open.
        llSave.setOnClickListener(v -> {
            if (!reminderModel.equals(oldReminderModel)) {
                if ((reminderType == 56) && (reminderModel.getReminderSubType() != 1)) {
                    if (reminderModel.getWarnValueMax() <= reminderModel.getWarnValueMin())
                        return;
                }
                EventBus.getDefault().post(reminderModel);
            }
            finish();
        });
        // The wheel lists start at "00", so the selected index is the hour or minute itself.
        // wVTimeHour and wVTimeStartHour both write startHour, but switchViewShow never shows both
        // at once.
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
    }

    @Override
    public void onBackPressed() {
        // Leaves straight away when the working model still equals the baseline; otherwise it asks
        // whether to save before leaving.
        if (reminderModel.equals(oldReminderModel)) {
            finish();
        } else {
            showCommonTipDialog();
        }
    }

    public void showCommonTipDialog() {
        // Dismisses any dialog still showing before replacing the reference, so only one prompt
        // exists.
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(context, "", StringDao.getStringId(R.string.dialog_tip1), new String[]{StringDao.getStringId(R.string.dialog_quxiao), StringDao.getStringId(R.string.set_baocun)});
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // Applies the same type 56 warn-range rule as the save button. On an invalid range
                // it returns without posting or finishing, so the user stays on the screen.
                if ((reminderType == 56) && (reminderModel.getReminderSubType() != 1)) {
                    if (reminderModel.getWarnValueMax() <= reminderModel.getWarnValueMin())
                        return;
                }
                // No equals check is needed here, because the dialog is only reached when the
                // model differs from the baseline.
                EventBus.getDefault().post(reminderModel);
                finish();
            }

            @Override
            public void onFail() {
                finish();
            }
        });
        commonTipDialog.show();
    }

    /**
     * The annotation uses R2 ids because ButterKnife annotations need those constants in a library
     * module; at runtime the view ids are compared with R ids.
     */
    @OnClick({R2.id.tv_interval_30, R2.id.tv_interval_45, R2.id.tv_interval_60, R2.id.tv_interval_90, R2.id.tv_interval_120, R2.id.tv_interval_150, R2.id.tv_interval_200, R2.id.tv_interval_250, R2.id.tv_repeat_weekdays, R2.id.tv_repeat_weekend, R2.id.tv_repeat_everyday, R2.id.tv_repeat_none, R2.id.tv_repeat_sun, R2.id.tv_repeat_mon, R2.id.tv_repeat_tues, R2.id.tv_repeat_wed, R2.id.tv_repeat_thr, R2.id.tv_repeat_fri, R2.id.tv_repeat_sat})
    @Override
    public void onClick(View v) {
        // The interval chips and the repeat chips are checked in two separate chains; a click can
        // match at most one id, so only one branch runs.
        if (v.getId() == R.id.tv_interval_30)
            modifyIntervalValue(30);
        else if (v.getId() == R.id.tv_interval_45)
            modifyIntervalValue(45);
        else if (v.getId() == R.id.tv_interval_60)
            modifyIntervalValue(60);
        else if (v.getId() == R.id.tv_interval_90)
            modifyIntervalValue(90);
        else if (v.getId() == R.id.tv_interval_120)
            modifyIntervalValue(120);
        else if (v.getId() == R.id.tv_interval_150)
            modifyIntervalValue(150);
        else if (v.getId() == R.id.tv_interval_200)
            modifyIntervalValue(200);
        else if (v.getId() == R.id.tv_interval_250)
            modifyIntervalValue(250);
        // Repeat string: index 0 = no repeat, 1 = Sunday, 2..7 = Saturday..Monday
        if (v.getId() == R.id.tv_repeat_weekdays)
            modifyRepeatByWeek("00011111");
        else if (v.getId() == R.id.tv_repeat_weekend)
            modifyRepeatByWeek("01100000");
        else if (v.getId() == R.id.tv_repeat_everyday)
            modifyRepeatByWeek("01111111");
        else if (v.getId() == R.id.tv_repeat_none)
            modifyRepeatByWeek("10000000");
        else if (v.getId() == R.id.tv_repeat_sun)
            modifyRepeatByDay(1);
        else if (v.getId() == R.id.tv_repeat_mon)
            modifyRepeatByDay(7);
        else if (v.getId() == R.id.tv_repeat_tues)
            modifyRepeatByDay(6);
        else if (v.getId() == R.id.tv_repeat_wed)
            modifyRepeatByDay(5);
        else if (v.getId() == R.id.tv_repeat_thr)
            modifyRepeatByDay(4);
        else if (v.getId() == R.id.tv_repeat_fri)
            modifyRepeatByDay(3);
        else if (v.getId() == R.id.tv_repeat_sat)
            modifyRepeatByDay(2);
    }

    /**
     * Stores the chosen interval and redraws the chips; 0 is never passed here, so the 120 default
     * in updateIntervalValue cannot apply.
     */
    private void modifyIntervalValue(int interval) {
        reminderModel.setInterval(interval);
        updateIntervalValue();
    }

    /**
     * Flips the character at the tapped day's index and then always clears the no-repeat flag at
     * index 0. For example, "10000000" with Monday (7) tapped becomes "10000001", then "00000001".
     * Clearing the last day leaves "00000000", which lights no chip at all.
     */
    private void modifyRepeatByDay(int day) {
        if (clockRepeat.substring(day, day + 1).equals("1"))
            clockRepeat = new StringBuilder(clockRepeat).replace(day, day + 1, "0").toString();
        else
            clockRepeat = new StringBuilder(clockRepeat).replace(day, day + 1, "1").toString();
        clockRepeat = new StringBuilder(clockRepeat).replace(0, 1, "0").toString();
        // Writes the pattern back to the model and redraws, which re-reads clockRepeat from the
        // model.
        reminderModel.setRepeat(clockRepeat);
        updateRepeatValue();
    }

    /**
     * Replaces the whole pattern with a preset; the no-repeat preset sets only the index 0 flag
     * and clears every day.
     */
    private void modifyRepeatByWeek(String repeatStr) {
        reminderModel.setRepeat(repeatStr);
        updateRepeatValue();
    }
}
