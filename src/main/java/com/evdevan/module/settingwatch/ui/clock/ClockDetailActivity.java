/*
 * Lets the user create or edit one alarm clock (hour, minute, repeat days, label) and hands the
 * result back to the calling screen through the activity result. onCreate runs initData, initViews
 * and initListener in that order. The edited values live in the hour, minute and clockRepeat
 * fields and the label box, and getClockModel turns them into a new ClockModel when saving or
 * leaving. A clock passed in as the clockModel extra means edit mode: it shows the delete row,
 * asks for confirmation before saving, and on back compares a Gson snapshot of the original with
 * the current values. Without that extra, save returns the new clock directly and back closes
 * without a result.
 */
package com.evdevan.module.settingwatch.ui.clock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.Gson;
import com.evdevan.model.selector.news.WheelView;
import com.evdevan.model.selector.news.listener.OnItemSelectedListener;
import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.module.settingwatch.utils.keybord.KeyboardStatusWatcher;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.setting.ClockModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.view.WheelViewUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class ClockDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private ClockModel clockModel;
    private List<String> listHour;
    private List<String> listMin;
    private int hour;
    private int minute;

    /**
     * Gson snapshot of the clock as it arrived, null for a new clock; onBackPressed compares the
     * current values against it to detect unsaved edits.
     */
    private String jsonData;
    private CommonTipDialog commonTipDialog;
    /**
     * Eight-character repeat mask: index 0 is the no-repeat flag, then index 1 Sunday, 2 Saturday,
     * 3 Friday, 4 Thursday, 5 Wednesday, 6 Tuesday, 7 Monday. A new clock starts as no-repeat.
     */
    private String clockRepeat = "10000000";
    /**
     * Index of the edited clock in the caller's list, 0 when the extra is absent; it is sent back
     * unchanged with save and delete results.
     */
    private int position;
    /**
     * True only between onResume and onPause.
     */
    boolean hasFront = false;
    private String mac;

    @BindView(R2.id.status_bar)
    View statusBar;
    @BindView(R2.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R2.id.nestView)
    NestedScrollView nestView;
    // Clock time
    @BindView(R2.id.tv_time_title)
    TextView tvTimeTitle;
    //It is combined of two WheelViews.
    @BindView(R2.id.wv_time_hour)
    WheelView wVTimeHour;
    @BindView(R2.id.wv_time_min)
    WheelView wVTimeMin;
    // Repeat switch
    @BindView(R2.id.tv_repeat_title)
    TextView tvRepeatTitle;
    @BindView(R2.id.tv_repeat)
    TextView tvRepeat;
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
    // Tips
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.et_tip)
    EditText etTip;
    // Delete
    @BindView(R2.id.tv_del)
    TextView tvDel;
    @BindView(R2.id.ll_del)
    LinearLayout llDel;
    @BindView(R2.id.view_point)
    View viewPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sett_watch_activity_clockdetail);
        // initData must come first: it binds the views and sets clockModel, and initViews reads
        // both.
        initData(getIntent().getExtras());
        initViews(getIntent().getExtras());
        initListener();
    }

    void initData(Bundle extra) {
        // Views are bound here, so every @BindView field is null until initData has run.
        ButterKnife.bind(this);
        mac = getIntent().getStringExtra("mac");
        clockModel = (ClockModel) getIntent().getSerializableExtra("clockModel");
        position = getIntent().getIntExtra("position",0);
        if (clockModel != null) {
            jsonData = new Gson().toJson(clockModel);
            clockRepeat = clockModel.getRepeat();
        }
        // Two-digit labels, "00" to "23" for hours and "00" to "59" for minutes, formatted with an
        // English locale so the digits stay ASCII.
        listHour = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            String str = String.format(Locale.ENGLISH, "%02d", i);
            listHour.add(str);
        }

        listMin = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String str = String.format(Locale.ENGLISH, "%02d", i);
            listMin.add(str);
        }
    }

    /**
     * To initialize views
     */
    void initViews(Bundle extra) {
        // The layout is drawn under the status bar, so the status_bar view is sized to the real
        // status bar height and painted white to fill that strip.
        LeoSupport.fullScreen(this);
        statusBar.setBackgroundColor(ContextCompat.getColor(this,R.color.color_bg_white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(this));

        mTopBar.setTitle(StringDao.getStringId(R.string.clock_bianjinaozhong));
        mTopBar.setMenu(StringDao.getStringId(R.string.set_baocun));
        mTopBar.setMenuVisible(true);
        tvTimeTitle.setText(StringDao.getStringId(R.string.time_title));
        tvRepeatTitle.setText(StringDao.getStringId(R.string.female_menstrual_cycle_length_title));
        tvRepeatWeekdays.setText(StringDao.getStringId(R.string.clock_weekdays));
        tvRepeatWeekends.setText(StringDao.getStringId(R.string.clock_weekend));
        tvRepeatEveryDay.setText(StringDao.getStringId(R.string.repeat_everyday));
        tvRepeatNone.setText(StringDao.getStringId(R.string.clock_buchongfu));
        tvTip.setText(StringDao.getStringId(R.string.tip_title));
        etTip.setHint(StringDao.getStringId(R.string.clock_zaicishurubiaoqian));
        tvDel.setText(StringDao.getStringId(R.string.clock_shanchu));
        tvRepeatMon.setText(CommonUtils.getWeekStr2(1, this));
        tvRepeatTues.setText(CommonUtils.getWeekStr2(2, this));
        tvRepeatWed.setText(CommonUtils.getWeekStr2(3, this));
        tvRepeatThr.setText(CommonUtils.getWeekStr2(4, this));
        tvRepeatFri.setText(CommonUtils.getWeekStr2(5, this));
        tvRepeatSat.setText(CommonUtils.getWeekStr2(6, this));
        tvRepeatSun.setText(CommonUtils.getWeekStr2(7, this));

        // Editing starts from the stored time and label; a new clock starts at the current time,
        // e.g. 07:05 gives hour 7 and minute 5.
        if (clockModel != null) {
            hour = clockModel.getHour();
            minute = clockModel.getMin();
            etTip.setText(clockModel.getTip());
        } else {
            hour = Integer.parseInt(DateSupport.toString(new Date(), "HH"));
            minute = Integer.parseInt(DateSupport.toString(new Date(), "mm"));
        }
        updateTimeValue();

        // Deleting only makes sense for an existing clock, so the row is hidden for a new one.
        llDel.setVisibility(clockModel != null ? View.VISIBLE : View.GONE);
        showRepeatByDay();
        // Repositions the 1dp viewPoint each time the keyboard changes. While the keyboard is
        // hidden, it sits 30dp above the delete row in edit mode, or 30dp above the bottom
        // otherwise. While the keyboard is shown, its bottom margin equals the keyboard height, so
        // it sits just above the keyboard.
        new KeyboardStatusWatcher(this, this,
                (isKeyBoardShow, keyboardHeight) -> {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(1));

            if (keyboardHeight == 0) {
                if (clockModel != null) {
                    params.addRule(RelativeLayout.ABOVE, R.id.ll_del);
                } else {
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                params.bottomMargin = ConvertUtils.dp2px(30);
            } else {
                params.bottomMargin = keyboardHeight;
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }

            viewPoint.setLayoutParams(params);
        });
    }

    /**
     * Fills the two wheels with 0–23 and 0–59 and preselects the current hour and minute. Each
     * wheel gets a touch listener so that dragging it scrolls the wheel rather than the
     * surrounding NestedScrollView.
     */
    private void updateTimeValue() {
        List<Integer> dataHour = new ArrayList<>();
        List<Integer> dataMin = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            dataHour.add(i);
        }

        for (int i = 0; i < 60; i++) {
            dataMin.add(i);
        }
        WheelViewUtils.initWheelView(this, wVTimeHour, dataHour, hour);
        WheelViewUtils.initWheelView(this, wVTimeMin, dataMin, minute);

        wVTimeHour.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.wv_time_hour) {
                    // Stops the parent and its ancestors from intercepting the gesture for the
                    // rest of the drag; the lock is released on ACTION_UP. Returning false lets
                    // the wheel still handle the event itself.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        wVTimeMin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.wv_time_min) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    void initListener() {
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                // Editing asks for confirmation through the dialog; a new clock is returned at
                // once in the clockModel extra without a position.
                if (clockModel != null) {
                    showCommonTipDialog();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("clockModel", getClockModel());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // The wheel selections are kept in hour and minute, which getClockModel reads on save and
        // on back.
        wVTimeHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int HH) {
                hour = HH;
            }
        });

        wVTimeMin.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int Mm) {
                minute = Mm;
            }
        });

        // The delete result carries only the position and no clockModel extra, unlike the save
        // paths.
        llDel.setOnClickListener(view->{
            if (clockModel != null) {
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
            }
            finish();
        });
    }

    /**
     * To show the Dialog of tip
     */
    public void showCommonTipDialog() {
        // Dismisses any earlier dialog so repeated save or back presses never stack two dialogs.
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(this, "",
                StringDao.getStringId(R.string.dialog_tip1),
                new String[]{StringDao.getStringId(R.string.dialog_quxiao),
                        StringDao.getStringId(R.string.set_baocun)});
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            // Cancel closes the screen without setting a result, discarding the edits.
            @Override
            public void onFail() {
                finish();
            }

            @Override
            public void onSuccess() {
                Intent intent = new Intent();
                intent.putExtra("clockModel", getClockModel());
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        commonTipDialog.show();
    }

    @Override
    @OnClick({R2.id.tv_repeat_weekdays, R2.id.tv_repeat_weekend, R2.id.tv_repeat_everyday, R2.id.tv_repeat_none,
            R2.id.tv_repeat_sun, R2.id.tv_repeat_mon, R2.id.tv_repeat_tues, R2.id.tv_repeat_wed, R2.id.tv_repeat_thr,
            R2.id.tv_repeat_fri,R2.id.tv_repeat_sat})
    public void onClick(View view) {
        int id = view.getId();

        // Weekdays sets indices 3–7 (Friday to Monday), Weekend sets 1–2 (Sunday, Saturday),
        // Everyday sets 1–7, and None sets only the index 0 flag.
        if (id == R.id.tv_repeat_weekdays) {
            clockRepeat = "00011111";

        } else if (id == R.id.tv_repeat_weekend) {
            clockRepeat = "01100000";

        } else if (id == R.id.tv_repeat_everyday) {
            clockRepeat = "01111111";

        } else if (id == R.id.tv_repeat_none) {
            clockRepeat = "10000000";

        } else if (id == R.id.tv_repeat_sun) {
            // Day chips map to mask indices in reverse week order: Sunday 1, Saturday 2, and so on
            // down to Monday 7.
            modifyRepeatByDay(1);

        } else if (id == R.id.tv_repeat_mon) {
            modifyRepeatByDay(7);

        } else if (id == R.id.tv_repeat_tues) {
            modifyRepeatByDay(6);

        } else if (id == R.id.tv_repeat_wed) {
            modifyRepeatByDay(5);

        } else if (id == R.id.tv_repeat_thr) {
            modifyRepeatByDay(4);

        } else if (id == R.id.tv_repeat_fri) {
            modifyRepeatByDay(3);

        } else if (id == R.id.tv_repeat_sat) {
            modifyRepeatByDay(2);
        }
        showRepeatByDay();
    }

    /**
     * Flips the character at pos, then always clears the index 0 no-repeat flag. E.g. "10000000"
     * with Monday (7) gives "10000001", then "00000001". Tapping Monday again gives "00000000".
     */
    private void modifyRepeatByDay(int pos) {
        if (clockRepeat.substring(pos, pos + 1).equals("1")) {
            clockRepeat = new StringBuilder(clockRepeat).replace(pos, pos + 1, "0").toString();
        } else {
            clockRepeat = new StringBuilder(clockRepeat).replace(pos, pos + 1, "1").toString();
        }
        clockRepeat = new StringBuilder(clockRepeat).replace(0, 1, "0").toString();
    }

    /**
     * Sets the summary text from the mask and highlights each chip whose condition holds. Presets
     * highlight only on an exact mask match, None follows index 0 alone, and each day chip follows
     * its own index. E.g. "00011111" lights Weekdays plus Monday to Friday.
     */
    private void showRepeatByDay() {
        tvRepeat.setText(CommonUtils.getRepeatStr(clockRepeat));
        tvRepeatWeekdays.setBackgroundResource(clockRepeat.equals("00011111") ? R.drawable.base_shape_button_confirm : R.drawable.base_shape_button_cancel);
        tvRepeatWeekdays.setTextColor(ContextCompat.getColor(this, clockRepeat.equals("00011111") ? R.color.always_white : R.color.color_txt_black_60));
        tvRepeatWeekends.setBackgroundResource(clockRepeat.equals("01100000") ? R.drawable.base_shape_button_confirm : R.drawable.base_shape_button_cancel);
        tvRepeatWeekends.setTextColor(ContextCompat.getColor(this, clockRepeat.equals("01100000") ? R.color.always_white : R.color.color_txt_black_60));
        tvRepeatEveryDay.setBackgroundResource(clockRepeat.equals("01111111") ? R.drawable.base_shape_button_confirm : R.drawable.base_shape_button_cancel);
        tvRepeatEveryDay.setTextColor(ContextCompat.getColor(this, clockRepeat.equals("01111111") ? R.color.always_white : R.color.color_txt_black_60));

        tvRepeatNone.setBackgroundResource(clockRepeat.substring(0, 1).equals("1") ? R.drawable.base_shape_button_confirm : R.drawable.base_shape_button_cancel);
        tvRepeatNone.setTextColor(ContextCompat.getColor(this, clockRepeat.substring(0, 1).equals("1") ? R.color.always_white : R.color.color_txt_black_60));
        tvRepeatMon.setBackgroundResource(clockRepeat.substring(7, 8).equals("1") ? R.drawable.base_shape_button_confirm : R.drawable.base_shape_button_cancel);
        tvRepeatMon.setTextColor(ContextCompat.getColor(this, clockRepeat.substring(7, 8).equals("1") ? R.color.always_white : R.color.color_txt_black_60));
        tvRepeatTues.setBackgroundResource(clockRepeat.substring(6, 7).equals("1") ? R.drawable.base_shape_button_confirm : R.drawable.base_shape_button_cancel);
        tvRepeatTues.setTextColor(ContextCompat.getColor(this, clockRepeat.substring(6, 7).equals("1") ? R.color.always_white : R.color.color_txt_black_60));
        tvRepeatWed.setBackgroundResource(clockRepeat.substring(5, 6).equals("1") ? R.drawable.base_shape_button_confirm : R.drawable.base_shape_button_cancel);
        tvRepeatWed.setTextColor(ContextCompat.getColor(this, clockRepeat.substring(5, 6).equals("1") ? R.color.always_white : R.color.color_txt_black_60));
        tvRepeatThr.setBackgroundResource(clockRepeat.substring(4, 5).equals("1") ? R.drawable.base_shape_button_confirm : R.drawable.base_shape_button_cancel);
        tvRepeatThr.setTextColor(ContextCompat.getColor(this, clockRepeat.substring(4, 5).equals("1") ? R.color.always_white : R.color.color_txt_black_60));
        tvRepeatFri.setBackgroundResource(clockRepeat.substring(3, 4).equals("1") ? R.drawable.base_shape_button_confirm : R.drawable.base_shape_button_cancel);
        tvRepeatFri.setTextColor(ContextCompat.getColor(this, clockRepeat.substring(3, 4).equals("1") ? R.color.always_white : R.color.color_txt_black_60));
        tvRepeatSat.setBackgroundResource(clockRepeat.substring(2, 3).equals("1") ? R.drawable.base_shape_button_confirm : R.drawable.base_shape_button_cancel);
        tvRepeatSat.setTextColor(ContextCompat.getColor(this, clockRepeat.substring(2, 3).equals("1") ? R.color.always_white : R.color.color_txt_black_60));
        tvRepeatSun.setBackgroundResource(clockRepeat.substring(1, 2).equals("1") ? R.drawable.base_shape_button_confirm : R.drawable.base_shape_button_cancel);
        tvRepeatSun.setTextColor(ContextCompat.getColor(this, clockRepeat.substring(1, 2).equals("1") ? R.color.always_white : R.color.color_txt_black_60));
    }

    @Override
    protected void onResume() {
        super.onResume();
        hasFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        hasFront = false;
    }

    /**
     * Builds a fresh ClockModel from the current fields. An empty label is replaced by the default
     * clock name, so the saved label is never empty.
     */
    private ClockModel getClockModel() {
        String tip = etTip.getText().toString();
        tip = TextUtils.isEmpty(tip) ? StringDao.getStringId(R.string.clock_naozhong) : tip;
        // A new clock is saved as switched on; an edited clock keeps its existing on/off state.
        return new ClockModel(clockModel == null || clockModel.isOpen(), hour, minute, tip, clockRepeat);
    }

    @Override
    public void onBackPressed() {
        // No snapshot means a new clock, so back simply closes with no result and nothing is
        // saved.
        if (TextUtils.isEmpty(jsonData)) {
            finish();
            return;
        }
        ClockModel clockModel = getClockModel();
        // Rebuilds the clock and compares its JSON with the snapshot. Any change, such as moving
        // only the minute from 05 to 06, makes the strings differ and brings up the save dialog
        // instead of closing.
        if (jsonData.equals(new Gson().toJson(clockModel))) {
            finish();
        } else {
            showCommonTipDialog();
        }
    }
}
