/*
 * Edits one alarm for a connected device and hands the result back to the calling screen through
 * setResult rather than saving it itself. The intent supplies a device mac, an optional ClockModel
 * and a list position. A null ClockModel means a new alarm, while a present one is snapshotted as
 * JSON so back navigation can detect edits. Time, the eight-character repeat string and the tip
 * text are held in fields and changed by the inline hour and minute wheels and the repeat chips;
 * getClockModel packs them into a fresh ClockModel only when the screen closes with a result. A
 * disconnect event from EventBus ends the screen, either by jumping to MainActivity or by
 * finishing.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device.Clock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.setting.ClockModel;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.widget.CustomerPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClockDetailActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.statusBar) View statusBar;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_repeat) TextView tvRepeat;
    @BindView(R.id.tv_repeat_none) TextView tvRepeatNone;
    @BindView(R.id.tv_repeat_weekdays) TextView tvRepeatWeekdays;
    @BindView(R.id.tv_repeat_weekend) TextView tvRepeatWeekends;
    @BindView(R.id.tv_repeat_everyday) TextView tvRepeatEveryDay;
    @BindView(R.id.tv_repeat_mon) TextView tvRepeatMon;
    @BindView(R.id.tv_repeat_tues) TextView tvRepeatTues;
    @BindView(R.id.tv_repeat_wed) TextView tvRepeatWed;
    @BindView(R.id.tv_repeat_thr) TextView tvRepeatThr;
    @BindView(R.id.tv_repeat_fri) TextView tvRepeatFri;
    @BindView(R.id.tv_repeat_sat) TextView tvRepeatSat;
    @BindView(R.id.tv_repeat_sun) TextView tvRepeatSun;
    @BindView(R.id.et_tip) EditText etTip;
    @BindView(R.id.ll_del) LinearLayout llDel;
    @BindView(R.id.ll_save) LinearLayout llSave;
    @BindView(R.id.mTopBar) TopBar mTopBar;
    @BindView(R.id.tv_repeat_title) TextView tvRepeatTitle;
    @BindView(R.id.tv_time_title) TextView tvTimeTitle;
    @BindView(R.id.tv_tip) TextView tvTip;

    @BindView(R.id.tv_time_complete) TextView tvTimeComplete;
    @BindView(R.id.start_hour_pv) CustomerPickerView pvHour;
    @BindView(R.id.start_min_pv) CustomerPickerView pvMinute;
    @BindView(R.id.tv1) TextView tv1;
    @BindView(R.id.tv2) TextView tv2;

    @BindView(R.id.ll_time_select) LinearLayout llTimeSelect;

    private TimePickerView timePickerView;
    private String mac;
    /**
     * Repeat pattern as eight '0' or '1' characters, as the chip handlers and showRepeatByDay read
     * it: index 0 is the no-repeat flag, then 1 Sunday, 2 Saturday, 3 Friday, 4 Thursday, 5
     * Wednesday, 6 Tuesday and 7 Monday. The default marks a new alarm as not repeating.
     */
    private String clockRepeat="10000000";
    /**
     * Alarm being edited, or null when creating one. This null check chooses between showing the
     * confirm dialog and returning at once on save, and decides whether delete returns a result.
     */
    private ClockModel clockModel;
    /**
     * Gson JSON of the incoming alarm, set only when one was passed; onBackPressed compares it
     * with the current state to decide whether to ask before leaving.
     */
    private String jsonData;
    private CommonTipDialog commonBottomTipDialog;
    /**
     * List position of the edited alarm, echoed back on delete and on confirmed save; it is 0 when
     * the intent lacks it.
     */
    private int position;
    /**
     * Chosen time in 24-hour form, hour 0 to 23 and minute 0 to 59; getClockModel copies these
     * values into the result.
     */
    private int hour;
    private int minute;
    private List<String>listHour;
    private List<String>listMin;

    @Override
    protected int setLayout() {
        return R.layout.activity_clockdetail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy, and without it the disconnect
        // subscriber below would receive no events.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        mac = getIntent().getStringExtra("mac");
        clockModel = (ClockModel) getIntent().getSerializableExtra("clockModel");
        position = getIntent().getIntExtra("position", 0);
        // Only an existing alarm gets a JSON snapshot and supplies its repeat string; a new alarm
        // keeps the not-repeating default.
        if (clockModel != null){
            Gson gson = new Gson();
            jsonData = gson.toJson(clockModel);
            clockRepeat = clockModel.getRepeat();
        }
        listHour = new ArrayList<>();
        for (int i=0;i<24;i++){
            listHour.add(String.format("%02d",i));
        }
        listMin = new ArrayList<>();
        for (int i=0;i<60;i++){
            listMin.add(String.format("%02d",i));
        }

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("clock_bianjinaozhong"));
        tvTimeTitle.setText(StringDao.getString("time_title"));
        tvRepeatTitle.setText(StringDao.getString("repeat_title2"));
        tvTimeComplete.setText(StringDao.getString("device_wancheng"));
        tvRepeatWeekdays.setText(StringDao.getString("clock_weekdays"));
        tvRepeatWeekends.setText(StringDao.getString("clock_weekend"));
        tvRepeatEveryDay.setText(StringDao.getString("repeat_everyday"));
        tvRepeatNone.setText(StringDao.getString("clock_buchongfu"));
        tvTip.setText(StringDao.getString("tip_title"));
        etTip.setHint(StringDao.getString("clock_zaicishurubiaoqian"));
        tv1.setText(StringDao.getString("clock_shanchu"));
        tv2.setText(StringDao.getString("assistant_baocun"));

        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar,ViewGroup.LayoutParams.MATCH_PARENT,Get.getStatusBarHeight(activity));

        // Day labels are requested with 1 for Monday through 7 for Sunday, the reverse of the
        // repeat string indices, where Monday is 7 and Sunday is 1.
        tvRepeatMon.setText(CommonUtil.getWeekStr2(1,context));
        tvRepeatTues.setText(CommonUtil.getWeekStr2(2,context));
        tvRepeatWed.setText(CommonUtil.getWeekStr2(3,context));
        tvRepeatThr.setText(CommonUtil.getWeekStr2(4,context));
        tvRepeatFri.setText(CommonUtil.getWeekStr2(5,context));
        tvRepeatSat.setText(CommonUtil.getWeekStr2(6,context));
        tvRepeatSun.setText(CommonUtil.getWeekStr2(7,context));

        // Relies on clockModel having been read from the intent in initData. An existing alarm
        // starts from its stored time and tip; a new one starts from the current device time,
        // parsed from two-digit text so that "07" becomes 7.
        if(clockModel != null) {
            hour = clockModel.getHour();
            minute = clockModel.getMin();
            etTip.setText(clockModel.getTip());
        }
        else{
            Date date = new Date();
            hour = Integer.valueOf(DateSupport.toString(date,"HH"));
            minute = Integer.valueOf(DateSupport.toString(date,"mm"));
        }
        // The label is a morning or afternoon word chosen by hour < 12, followed by the 24-hour
        // time. For example, 7:05 shows the morning word and 07:05, and 13:30 shows the afternoon
        // word and 13:30.
        tvTime.setText( (hour<12?StringDao.getString("clock_morning"):StringDao.getString("clock_afternoon"))+" "+String.format("%02d:%02d",hour,minute));
        showRepeatByDay();
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }

            @Override
            public void onClickMenu() {
                // Same branching as the save button: an edited alarm asks for confirmation first,
                // while a new one is returned as a clockModel extra with no position.
                if (clockModel != null) {
                    showCommonBottomTipDialog();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("clockModel", getClockModel());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                if (clockModel != null){
                    // The fixed date has no effect. The wheel opens at the hour and minute held
                    // on this screen, including a time already picked here.
                    calendar.set(2020,3,27,clockModel.getHour(),clockModel.getMin());
                }
                // Hour and minute are passed unpadded, for example "7", which Integer.parseInt in
                // openSelectTimeView accepts.
                openSelectTimeView(String.valueOf(hour),String.valueOf(minute));
            }
        });

        tvTimeComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wheel values are committed to hour and minute only here, and the empty checks
                // keep the current value when none was stored. This step also refills tvTime,
                // which openSelectTimeView blanked.
                if (!TextUtils.isEmpty(timeHour)){
                    hour = Integer.parseInt(timeHour);
                }
                if (!TextUtils.isEmpty(timeMin)){
                    minute = Integer.parseInt(timeMin);
                }
                tvTime.setText((hour<12?StringDao.getString("clock_morning"):StringDao.getString("clock_afternoon"))+" "+String.format("%02d:%02d",hour,minute));
                closeSelectTimeView();
            }
        });

        llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting an existing alarm returns only its position, with no clockModel extra.
                // Deleting an unsaved new alarm just closes, because setResult is never called on
                // this path.
                if (clockModel!= null){
                    Intent intent = new Intent();
                    intent.putExtra("position",position);
                    setResult(RESULT_OK,intent);
                }
                finish();

            }
        });
        llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clockModel != null) {
                    showCommonBottomTipDialog();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("clockModel", getClockModel());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    public void showCommonBottomTipDialog(){
        // Any earlier dialog is dismissed first, so repeated taps do not stack two confirm
        // dialogs.
        if (commonBottomTipDialog != null){
            commonBottomTipDialog.dismiss();
        }

        commonBottomTipDialog = new CommonTipDialog(context,"",StringDao.getString("dialog_tip1"),new String[]{StringDao.getString("help_quxiao"),StringDao.getString("assistant_baocun")});
        commonBottomTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // Confirming returns both the rebuilt alarm and the position the screen was opened
                // with.
                Intent intent = new Intent();
                intent.putExtra("clockModel", getClockModel());
                intent.putExtra("position",position);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFail() {

            }
        });
        commonBottomTipDialog.show();

    }

    @Override
    @OnClick({R.id.tv_repeat_none, R.id.tv_repeat_weekdays, R.id.tv_repeat_weekend, R.id.tv_repeat_everyday, R.id.tv_repeat_mon, R.id.tv_repeat_tues, R.id.tv_repeat_wed, R.id.tv_repeat_thr, R.id.tv_repeat_fri, R.id.tv_repeat_sat, R.id.tv_repeat_sun})
    public void onClick(View view) {
        // Preset chips overwrite the whole pattern, while day chips toggle a single index. Every
        // branch falls through to showRepeatByDay, so the highlights are redrawn from clockRepeat
        // after each tap.
        switch (view.getId()) {
            case R.id.tv_repeat_none:
                clockRepeat="10000000";
                break;
            case R.id.tv_repeat_weekdays:
                clockRepeat="00011111";
                break;
            case R.id.tv_repeat_weekend:
                clockRepeat="01100000";
                break;
            case R.id.tv_repeat_everyday:
                clockRepeat="01111111";
                break;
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
        }
        showRepeatByDay();
    }
    /**
     * Flips the character at index day and then clears index 0. Starting from "10000000", tapping
     * Monday (index 7) gives "10000001" and then "00000001". Tapping Monday again gives
     * "00000000", which lights none of the preset chips.
     */
    private void modifyRepeatByDay(int day){
        if (clockRepeat.substring(day, day+1).equals("1")){
            clockRepeat = new StringBuilder(clockRepeat).replace(day, day+1, "0").toString();
        }else {
            clockRepeat = new StringBuilder(clockRepeat).replace(day, day+1, "1").toString();
        }
        clockRepeat = new StringBuilder(clockRepeat).replace(0, 1, "0").toString(); //清除"不重复"标记位
    }

    /**
     * Preset chips light only on an exact pattern match, so "00011111" lights weekdays but
     * "00011110" lights none. The none chip follows index 0 alone, and each day chip follows its
     * own index.
     */
    private void showRepeatByDay(){
        tvRepeat.setText(CommonUtil.getRepeatStr(clockRepeat));
        tvRepeatWeekdays.setBackgroundResource(clockRepeat.equals("00011111") ?R.drawable.shape_ff4c00_r12_line:R.drawable.shape_999999_r12_line);
        tvRepeatWeekdays.setTextColor(clockRepeat.equals("00011111") ? getResources().getColor(R.color.color_fe5d04):getResources().getColor(R.color.color_666666));
        tvRepeatWeekends.setBackgroundResource(clockRepeat.equals("01100000") ?R.drawable.shape_ff4c00_r12_line:R.drawable.shape_999999_r12_line);
        tvRepeatWeekends.setTextColor(clockRepeat.equals("01100000") ? getResources().getColor(R.color.color_fe5d04):getResources().getColor(R.color.color_666666));
        tvRepeatEveryDay.setBackgroundResource(clockRepeat.equals("01111111") ?R.drawable.shape_ff4c00_r12_line:R.drawable.shape_999999_r12_line);
        tvRepeatEveryDay.setTextColor(clockRepeat.equals("01111111") ? getResources().getColor(R.color.color_fe5d04):getResources().getColor(R.color.color_666666));
        tvRepeatNone.setBackgroundResource(clockRepeat.substring(0, 1).equals("1") ?R.drawable.shape_ff4c00_r12_line:R.drawable.shape_999999_r12_line);
        tvRepeatNone.setTextColor(clockRepeat.substring(0, 1).equals("1") ? getResources().getColor(R.color.color_fe5d04):getResources().getColor(R.color.color_666666));
        tvRepeatMon.setTextColor(clockRepeat.substring(7, 8).equals("1") ? getResources().getColor(R.color.color_fe5d04):getResources().getColor(R.color.black));
        tvRepeatTues.setTextColor(clockRepeat.substring(6, 7).equals("1") ? getResources().getColor(R.color.color_fe5d04):getResources().getColor(R.color.black));
        tvRepeatWed.setTextColor(clockRepeat.substring(5, 6).equals("1") ? getResources().getColor(R.color.color_fe5d04):getResources().getColor(R.color.black));
        tvRepeatThr.setTextColor(clockRepeat.substring(4, 5).equals("1") ? getResources().getColor(R.color.color_fe5d04):getResources().getColor(R.color.black));
        tvRepeatFri.setTextColor(clockRepeat.substring(3, 4).equals("1") ? getResources().getColor(R.color.color_fe5d04):getResources().getColor(R.color.black));
        tvRepeatSat.setTextColor(clockRepeat.substring(2, 3).equals("1") ? getResources().getColor(R.color.color_fe5d04):getResources().getColor(R.color.black));
        tvRepeatSun.setTextColor(clockRepeat.substring(1, 2).equals("1") ? getResources().getColor(R.color.color_fe5d04):getResources().getColor(R.color.black));
    }

    /**
     * Builds a dialog picker that shows only the hour and minute wheels. A selection writes hour
     * and minute and refreshes tvTime directly, with no separate complete step.
     */
    public void showTimeDialog(){
        if (timePickerView != null){
            timePickerView.dismiss();
        }
        timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                hour = Integer.valueOf(DateSupport.toString(date,"HH"));
                minute = Integer.valueOf(DateSupport.toString(date,"mm"));
                tvTime.setText( (hour<12?StringDao.getString("clock_morning"):StringDao.getString("clock_afternoon"))+" "+String.format("%02d:%02d",hour,minute));
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setSubmitText(StringDao.getString("dialog_queding"))//确定按钮文字
                .setCancelText(StringDao.getString("dialog_quxiao"))//取消按钮文字
                .setLabel("", "", "", "h", "m", "")
                .build();

        // This picker opens at the time stored in the incoming alarm, not at a time changed on
        // this screen; for a new alarm it opens at the current time.
        Calendar calendar = Calendar.getInstance();
        if(clockModel != null) {
            calendar.set(2020, 3, 27, clockModel.getHour(), clockModel.getMin());
        }
        timePickerView.setDate(calendar);//弹出前设置选择器的初始时间
        timePickerView.show();
    }

    /**
     * An empty tip is replaced by the default alarm name from StringDao. A new alarm is created
     * switched on, an edited one keeps its open state, and time and repeat come from the screen
     * fields.
     */
    private ClockModel getClockModel() {
        String tip = etTip.getText().toString();
        if (TextUtils.isEmpty(tip)) {
            tip = StringDao.getString("clock_naozhong");
        }
        ClockModel clockModel1 = new ClockModel(clockModel==null?true:clockModel.isOpen(), hour, minute,tip ,clockRepeat);
        return clockModel1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Only an event whose type equals this literal acts; other types are ignored. When
        // hasFront is true the app goes to MainActivity with the device mac; otherwise this screen
        // just finishes.
        if (event.getType().equals("\u8fde\u63a5\u65ad\u5f00")){
            if (hasFront){
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                JumpUtil.go(activity, MainActivity.class,bundle);
            }else {
                finish();
            }

        }
    }


    @Override
    public void onBackPressed() {
        // jsonData is empty for a new alarm, so back leaves without a result. For an edited alarm
        // the current state is serialized the same way and compared as text, and a difference in
        // any serialized field shows the confirm dialog instead of leaving.
        if (Is.isEmpty(jsonData)) {
            finish();
        } else {
            ClockModel clockModel1 = getClockModel();
            Gson gson = new Gson();
            String json = gson.toJson(clockModel1);
            if (jsonData.equals(json)) {
                finish();
            } else {
                showCommonBottomTipDialog();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register call in initData, so EventBus stops holding this
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Values pending on the inline wheels, set on open and then by the wheel listeners. They reach
     * hour and minute only when tvTimeComplete is tapped.
     */
    String timeHour;
    String timeMin;
    /**
     * Shows the wheels and the complete button, and blanks tvTime until completion. Each list
     * entry sits at the index equal to its value, so the parsed hour or minute is passed straight
     * to setSelected; for example, hour 7 is entry "07" at index 7.
     */
    private void openSelectTimeView(String hour,String min){
        llTimeSelect.setVisibility(View.VISIBLE);
        tvTimeComplete.setVisibility(View.VISIBLE);
        tvTime.setText("");
        pvHour.setMarginAlphaValue(3.8f,"H");
        pvMinute.setMarginAlphaValue(3.8f,"M");
        timeHour = hour;
        timeMin = min;

        List<String> listHour1 = new ArrayList<>();
        List<String> listMin1 = new ArrayList<>();
        for (int i=0;i<24;i++){
            listHour1.add((i<10?"0":"")+i);
        }
        for (int i=0;i<60;i++){
            listMin1.add((i<10?"0":"")+i);
        }
        pvHour.setData(listHour1);
        pvHour.setOnSelectListener(new CustomerPickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {

                timeHour = text;
            }
        });
        pvHour.setSelected(Integer.parseInt(hour));

        pvMinute.setData(listMin1);
        pvMinute.setOnSelectListener(new CustomerPickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                timeMin = text;
            }
        });
        pvMinute.setSelected(Integer.parseInt(min));
    }
    /**
     * Only hides the wheels and leaves timeHour and timeMin as they are; the next
     * openSelectTimeView resets them.
     */
    private void closeSelectTimeView(){
        llTimeSelect.setVisibility(View.GONE);
        tvTimeComplete.setVisibility(View.GONE);

    }
}
