/*
 * Edits one alarm entry: an hour and minute wheel, an eight-character repeat pattern and a label,
 * and hands the result back to the calling screen through setResult. onCreate runs initData first,
 * which registers with EventBus, binds views and reads the mac, clockModel and position extras. It
 * then runs initViews, which fills texts and wheels from that data, and then initListener. The
 * wheels, repeat buttons and label feed shared fields that getClockModel turns into a fresh
 * ClockModel, both for saving and for the unsaved-change check on back. A null clockModel extra
 * means a new alarm: saving returns it at once and the delete row is hidden.
 */
package com.evdevan.xunoversea.mibrofit.view.device.clock;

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
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.Gson;
import com.evdevan.model.selector.news.WheelView;
import com.evdevan.model.selector.news.listener.OnItemSelectedListener;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.setting.ClockModel;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.module.settingwatch.utils.keybord.KeyboardStatusWatcher;
import com.evdevan.xunoversea.mibrofit.util.view.WheelViewUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClockDetailActivity extends AppCompatActivity implements View.OnClickListener {
    // ===========================================================
    // Fields
    // ===========================================================
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;
    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.wv_time_hour)
    WheelView wVTimeHour;
    @BindView(R.id.wv_time_min)
    WheelView wVTimeMin;
    @BindView(R.id.tv_repeat_title)
    TextView tvRepeatTitle;
    @BindView(R.id.tv_repeat_weekdays)
    TextView tvRepeatWeekdays;
    @BindView(R.id.tv_repeat_weekend)
    TextView tvRepeatWeekends;
    @BindView(R.id.tv_repeat_everyday)
    TextView tvRepeatEveryDay;
    @BindView(R.id.tv_repeat_none)
    TextView tvRepeatNone;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.et_tip)
    EditText etTip;
    @BindView(R.id.ll_del)
    LinearLayout llDel;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.tv_repeat_mon)
    TextView tvRepeatMon;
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
    @BindView(R.id.viewPoint)
    View viewPoint;
    @BindView(R.id.nestView)
    NestedScrollView nestView;


    private List<String> listHour;
    private List<String> listMin;

    private CommonTipDialog commonTipDialog;

    /**
     * Alarm passed in by the caller, or null when creating a new one; many branches below switch
     * between edit and create mode on this null check.
     */
    private ClockModel clockModel;
    /**
     * Eight characters of '0'/'1': index 0 is the no-repeat flag, then indexes 1 to 7 are Sun,
     * Sat, Fri, Thu, Wed, Tue and Mon, as read by showRepeatByDay. The default has only the
     * no-repeat flag set and is kept for new alarms.
     */
    private String clockRepeat = "10000000";
    /**
     * Index of the edited alarm in the caller's list, sent back unchanged with save and delete
     * results; it defaults to 0 when the extra is absent.
     */
    private int position;

    /**
     * Current wheel selections; wheel items are 0..23 and 0..59, so a selected index is also the
     * stored value.
     */
    private int hour;
    private int minute;
    /**
     * JSON snapshot of the incoming alarm, compared on back against a freshly built model to
     * detect edits; it stays null for a new alarm.
     */
    private String jsonData;
    private String mac;

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clockdetail);
        initData(getIntent().getExtras());
        initViews(getIntent().getExtras());
        initListener();
    }

    // ===========================================================
    // Methods
    // ===========================================================
    void initData(Bundle bundle) {
        // Registration happens here and is paired with the unregister in onDestroy;
        // onBleConnectResultEvent only receives events in between.
        EventBus.getDefault().register(this);
        // Views must be bound before initViews runs, which is why onCreate calls initData first.
        ButterKnife.bind(this);

        mac = getIntent().getStringExtra("mac");
        clockModel = (ClockModel) getIntent().getSerializableExtra("clockModel");
        position = getIntent().getIntExtra("position", 0);
        if (clockModel != null) {
            jsonData = new Gson().toJson(clockModel);
            clockRepeat = clockModel.getRepeat();
        }
        listHour = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            listHour.add(String.format(Locale.ENGLISH, "%02d", i));
        }
        listMin = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            listMin.add(String.format(Locale.ENGLISH, "%02d", i));
        }
    }

    void initViews(Bundle bundle) {
        LeoSupport.fullScreen(this, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(this));

        mTopBar.setTitle(StringDao.getString("clock_bianjinaozhong"));
        mTopBar.setMenu(StringDao.getString("set_baocun"));
        mTopBar.setMenuVisible(true);

        tvTimeTitle.setText(StringDao.getString("time_title"));
        tvRepeatTitle.setText(StringDao.getString("repeat_title2"));
        tvRepeatWeekdays.setText(StringDao.getString("clock_weekdays"));
        tvRepeatWeekends.setText(StringDao.getString("clock_weekend"));
        tvRepeatEveryDay.setText(StringDao.getString("repeat_everyday"));
        tvRepeatNone.setText(StringDao.getString("clock_buchongfu"));
        tvTip.setText(StringDao.getString("tip_title"));
        etTip.setHint(StringDao.getString("clock_zaicishurubiaoqian"));
        tvDel.setText(StringDao.getString("clock_shanchu"));

        tvRepeatMon.setText(CommonUtil.getWeekStr2(1, this));
        tvRepeatTues.setText(CommonUtil.getWeekStr2(2, this));
        tvRepeatWed.setText(CommonUtil.getWeekStr2(3, this));
        tvRepeatThr.setText(CommonUtil.getWeekStr2(4, this));
        tvRepeatFri.setText(CommonUtil.getWeekStr2(5, this));
        tvRepeatSat.setText(CommonUtil.getWeekStr2(6, this));
        tvRepeatSun.setText(CommonUtil.getWeekStr2(7, this));

        // Edit mode shows the stored time and label; create mode starts the wheels at the current
        // hour and minute read from two "HH"/"mm" formatted strings.
        if (clockModel != null) {
            hour = clockModel.getHour();
            minute = clockModel.getMin();
            etTip.setText(clockModel.getTip());
        } else {
            hour = Integer.parseInt(DateSupport.toString(new Date(), "HH"));
            minute = Integer.parseInt(DateSupport.toString(new Date(), "mm"));
        }
        /**
         *  初始化时间数据
         */
        updateTimeValue();
        // The delete row only makes sense for an existing alarm, so it is hidden in create mode.
        llDel.setVisibility(clockModel != null ? View.VISIBLE : View.GONE);

        showRepeatByDay();
        // Keep the anchor view above the soft keyboard while it is shown
        new KeyboardStatusWatcher(this, this, (isShow, keyboardHeight) -> {
            // Keyboard hidden: the 1dp anchor returns to 30dp above the delete row in edit mode,
            // or 30dp above the parent bottom in create mode. Keyboard shown: its bottom margin
            // equals the keyboard height so it sits just on top of it.
            if (keyboardHeight == 0) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(1));
                if (clockModel != null) {
                    params.addRule(RelativeLayout.ABOVE, R.id.ll_del);
                } else {
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                params.bottomMargin = ConvertUtils.dp2px(30);
                viewPoint.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(1));
                params.bottomMargin = keyboardHeight;
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                viewPoint.setLayoutParams(params);
            }
        });

    }

    /**
     * Seeds both wheels with integer items and the current hour and minute. It also stops the
     * enclosing scroll view from taking over drags that start on a wheel.
     */
    private void updateTimeValue(){
        List<Integer> hourList = new ArrayList<>();
        List<Integer> minuteList = new ArrayList<>();

        int i, j;
        for (i = 0; i < 24; i++) {
            hourList.add(i);
        }
        for (j = 0; j < 60; j++) {
            minuteList.add(j);
        }
        WheelViewUtils.initWheelView(this, wVTimeHour, hourList, hour);
        WheelViewUtils.initWheelView(this, wVTimeMin, minuteList, minute);

        wVTimeHour.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While a finger is down on the wheel the parent may not intercept, so a vertical
                // drag turns the wheel instead of scrolling nestView. Interception is allowed
                // again on ACTION_UP, and returning false leaves the wheel's own touch handling in
                // place.
                if (view.getId() == R.id.wv_time_hour) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        wVTimeMin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == R.id.wv_time_min) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Wires the title bar, both wheels and the delete row. Each path that ends the screen sets a
     * different result shape, so the caller can tell new, edited and deleted alarms apart by the
     * extras present.
     */
    void initListener() {
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                // Saving an existing alarm always goes through the confirm dialog. A new alarm is
                // returned straight away with only a clockModel extra and no position.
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
        wVTimeHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Index equals hour because the wheel items are 0..23, so no lookup is needed.
                hour = index;
            }
        });

        wVTimeMin.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                minute = index;
            }
        });

        llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete returns RESULT_OK with only a position extra, which separates it from a
                // save result that always carries clockModel. In create mode the row is hidden,
                // but a click there would just finish with no result.
                if (clockModel != null) {
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });

    }

    /**
     * Any earlier dialog is dismissed first so repeated taps never stack dialogs. The first button
     * discards and finishes with no result set. The second returns the rebuilt model together with
     * position.
     */
    public void showCommonTipDialog() {
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(this, "", StringDao.getString("dialog_tip1"),
                new String[]{StringDao.getString("qinyou_quxiao"), StringDao.getString("dialog_baocun")});
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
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
    @OnClick({R.id.tv_repeat_everyday, R.id.tv_repeat_none, R.id.tv_repeat_mon,
            R.id.tv_repeat_tues, R.id.tv_repeat_wed, R.id.tv_repeat_thr,
            R.id.tv_repeat_fri, R.id.tv_repeat_sat, R.id.tv_repeat_sun,
            R.id.tv_repeat_weekdays, R.id.tv_repeat_weekend})
    public void onClick(View view) {
        // Day buttons pass the string index of that day, so Mon maps to 7 and Sun to 1, matching
        // the layout read in showRepeatByDay. Presets replace the whole string: weekdays sets
        // indexes 3 to 7, weekend sets indexes 1 and 2. Every case then redraws through
        // showRepeatByDay.
        switch (view.getId()) {
            case R.id.tv_repeat_mon:
                modifyRepeatByDay(7);
                break;
            case R.id.tv_repeat_tues:
                modifyRepeatByDay(6);
                break;
            case R.id.tv_repeat_wed:
                modifyRepeatByDay(5);
                break;
            case R.id.tv_repeat_thr:
                modifyRepeatByDay(4);
                break;
            case R.id.tv_repeat_fri:
                modifyRepeatByDay(3);
                break;
            case R.id.tv_repeat_sat:
                modifyRepeatByDay(2);
                break;
            case R.id.tv_repeat_sun:
                modifyRepeatByDay(1);
                break;
            case R.id.tv_repeat_weekdays:
                clockRepeat = "00011111";
                break;
            case R.id.tv_repeat_weekend:
                clockRepeat = "01100000";
                break;
            case R.id.tv_repeat_everyday:
                clockRepeat = "01111111";
                break;
            case R.id.tv_repeat_none:
                clockRepeat = "10000000";
                break;
            default:
                break;
        }
        showRepeatByDay();
    }

    /**
     * Flips one day character and always clears the no-repeat flag at index 0. For example
     * "10000000" with Mon (7) becomes "10000001", then "00000001". Turning off the last selected
     * day leaves "00000000", not the no-repeat pattern.
     */
    private void modifyRepeatByDay(int index) {
        if (clockRepeat.substring(index, index + 1).equals("1")) {
            clockRepeat = new StringBuilder(clockRepeat).replace(index, index + 1, "0").toString();
        } else {
            clockRepeat = new StringBuilder(clockRepeat).replace(index, index + 1, "1").toString();
        }
        clockRepeat = new StringBuilder(clockRepeat).replace(0, 1, "0").toString();
    }

    /**
     * Redraws the summary text and every button from clockRepeat alone, so it is the single place
     * button states come from. A preset is highlighted only on an exact string match, so
     * "00011111" lights weekdays but "00011110" does not. No-repeat lights whenever index 0 is
     * '1'.
     */
    private void showRepeatByDay() {
        tvRepeat.setText(CommonUtil.getRepeatStr(clockRepeat));
        tvRepeatWeekdays.setBackgroundResource(clockRepeat.equals("00011111") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatWeekdays.setTextColor(clockRepeat.equals("00011111") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvRepeatWeekends.setBackgroundResource(clockRepeat.equals("01100000") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatWeekends.setTextColor(clockRepeat.equals("01100000") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvRepeatEveryDay.setBackgroundResource(clockRepeat.equals("01111111") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatEveryDay.setTextColor(clockRepeat.equals("01111111") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvRepeatNone.setBackgroundResource(clockRepeat.substring(0, 1).equals("1") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatNone.setTextColor(clockRepeat.substring(0, 1).equals("1") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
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
     * Tracks whether the screen is between onResume and onPause, which decides how a connection
     * event is handled.
     */
    boolean hasFront = false;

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
     * Builds a new model from the current UI fields, never from the incoming object except for its
     * open flag. A new alarm is always created open, and an edited one keeps its previous open
     * state. An empty label is replaced by a default localized name.
     */
    private ClockModel getClockModel() {
        String tip = etTip.getText().toString();
        if (TextUtils.isEmpty(tip)) {
            tip = StringDao.getString("clock_naozhong");
        }
        return new ClockModel(clockModel == null || clockModel.isOpen(), hour, minute, tip, clockRepeat);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(final BleConnectResultEvent event) {
        // Only the one event type compared here acts. In the foreground the app jumps to
        // MainActivity carrying the mac extra; in the background the screen just finishes, since
        // it cannot show anything.
        if (event.getType().equals("\u8fde\u63a5\u65ad\u5f00")) {
            if (hasFront) {
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                JumpUtil.go(this, MainActivity.class, bundle);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With no snapshot (create mode) back always closes without returning a result, even if
        // the user picked a time or days.
        if (Is.isEmpty(jsonData)) {
            finish();
            return;
        }
        ClockModel clockModel = getClockModel();
        // Unsaved changes are detected by comparing Gson output of the original and rebuilt
        // models, so any field that differs, including the defaulted label, opens the confirm
        // dialog instead of closing.
        if (jsonData.equals(new Gson().toJson(clockModel))) {
            finish();
        } else {
            showCommonTipDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
