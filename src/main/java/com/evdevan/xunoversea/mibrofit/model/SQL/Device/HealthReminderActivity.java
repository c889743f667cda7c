/*
 * Builds a settings screen of eight health reminder rows for a connected device, each row backed
 * by fields of one DeviceSettingModel passed in the launching intent. A change made by the user
 * follows one path: the field is set on the model, the model is stored with DeviceSettingDao.save,
 * and the feature's command is sent through DeviceOrderBiz or DataSendManager. Switch toggles then
 * also send the combined on/off command, while interval, time and repeat changes instead call
 * initViews(null) to redraw the rows from the model. Times are picked in one shared TimePickerView
 * keyed by an integer type. Weekday repeats come back from DayRepeatActivity as an EventBus event
 * keyed by the same feature code used for the support check, which is why the activity stays
 * registered with EventBus until onDestroy.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evdevan.xunoversea.mibrofit.Biz.send.DeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.view.dialog.SetHrDialog;
import com.evdevan.xunoversea.mibrofit.widget.HealthReminderView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps one mutable DeviceSettingModel as the only source for all eight rows; the views only
 * display it, and every handler writes to it before saving and sending, so the stored copy and
 * each command carry the same values.
 */
public class HealthReminderActivity extends BaseActivity {

    /**
     * Spacer that initData sizes to the status bar height, so the top bar sits below the status
     * bar once the layout is switched to full screen.
     */
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;

    /**
     * The sit row is the only reminder row with no support check; the other seven are shown only
     * when DeviceDao.isSupport accepts their feature code.
     */
    @BindView(R.id.ll_reminder_sit)
    HealthReminderView layoutSitReminder;
    /**
     * Gated by feature code 55, both for visibility in initData and for value refresh in
     * initViews.
     */
    @BindView(R.id.ll_reminder_drink)
    HealthReminderView layoutDrinkReminder;
    /**
     * Gated by feature code 56.
     */
    @BindView(R.id.ll_reminder_heart_rate)
    HealthReminderView layoutHeartRateReminder;
    /**
     * Gated by feature code 57.
     */
    @BindView(R.id.ll_reminder_overlook)
    HealthReminderView layoutOverlookReminder;
    /**
     * Gated by feature code 58, which is also passed to DayRepeatActivity and matched in
     * onDayRepeatEvent.
     */
    @BindView(R.id.ll_reminder_sport)
    HealthReminderView layoutSportReminder;
    /**
     * Gated by feature code 59, also used as its repeat event code.
     */
    @BindView(R.id.ll_reminder_take_medicine)
    HealthReminderView layoutTakeMedicineReminder;
    /**
     * Gated by feature code 60, also used as its repeat event code.
     */
    @BindView(R.id.ll_reminder_read)
    HealthReminderView layoutReadReminder;
    /**
     * Gated by feature code 61, also used as its repeat event code.
     */
    @BindView(R.id.ll_reminder_travel)
    HealthReminderView layoutTravelReminder;


    /**
     * Received from the intent and changed in place by every handler; since there is no second
     * copy, a change is seen at once by every later send and redraw. Nearly every method reads it
     * with no null check.
     */
    private DeviceSettingModel deviceSettingModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_healthreminder;
    }

    /**
     * Reads the settings, registers for events, binds the views and sets each row's labels,
     * visibility and switch state; the numbers shown in the rows are filled separately by
     * initViews.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The intent must carry a serialized DeviceSettingModel under the key
        // "deviceSettingModel"; without it the field stays null and the row setup below throws.
        deviceSettingModel = (DeviceSettingModel) getIntent().getSerializableExtra("deviceSettingModel");
        // Registration lets this instance receive BleConnectResultEvent and DayRepeatBean events;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Must come before any use of the @BindView fields, which are all null until this call.
        ButterKnife.bind(this);
        // Full width and exactly the status bar height, so the spacer covers the area that
        // full-screen mode leaves under the status bar.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.fullScreen(activity, true);
        mTopBar.setTitle(StringDao.getString("tip_21_0401_2"));

        //静坐提醒
        layoutSitReminder.setItemVisiable(true, false, false, true, true, false);
        // Text arguments are positional; here the non-null texts after the title sit at the first,
        // fourth and fifth places, the same places as the true flags in the line above.
        layoutSitReminder.setDefaultText(StringDao.getString("sit_jiuzuotixing"),
                StringDao.getString("tip_21_0401_1"), null, null,
                StringDao.getString("sit_kaishishijian"), StringDao.getString("sit_jiesushijian"), null);
        // The switch shows on only when the stored flag is exactly 1; any other value shows off.
        layoutSitReminder.setSwitchReminderState(deviceSettingModel.getSedentarinessWarnControl() == 1);

        //喝水提醒，支持才显示
        layoutDrinkReminder.setVisibility(DeviceDao.isSupport(55) ? View.VISIBLE : View.GONE);
        // The row is still configured even when the support check on code 55 above hides it;
        // initViews repeats the same check before filling values.
        layoutDrinkReminder.setItemVisiable(true, false, false, true, true, false);
        layoutDrinkReminder.setDefaultText(StringDao.getString("tip_0928_10"),
                StringDao.getString("tip_21_0401_1"), null, null,
                StringDao.getString("sit_kaishishijian"), StringDao.getString("sit_jiesushijian"), null);
        layoutDrinkReminder.setSwitchReminderState(deviceSettingModel.getDrinkWaterControl()  == 1);

        //心率提醒，支持才显示
        layoutHeartRateReminder.setVisibility(DeviceDao.isSupport(56) ? View.VISIBLE : View.GONE);
        // Only the third flag is true, matching the single non-null text, the "warning_value"
        // label, in the next call.
        layoutHeartRateReminder.setItemVisiable(false, false, true, false, false, false);
        layoutHeartRateReminder.setDefaultText(StringDao.getString("heart_rate_reminder"), null, null,
                StringDao.getString("warning_value"), null, null, null);
        // Same rule as the other switches: on only for a stored value of 1.
        layoutHeartRateReminder.setSwitchReminderState(deviceSettingModel.getHeartRateControl() == 1);

        //低头提醒，支持才显示
        layoutOverlookReminder.setVisibility(DeviceDao.isSupport(57) ? View.VISIBLE : View.GONE);
        // Unlike the sit and drink rows only the first flag is set, though start and end labels
        // are still passed below; initViews fills just the interval for this row.
        layoutOverlookReminder.setItemVisiable(true, false, false, false, false, false);
        layoutOverlookReminder.setDefaultText(StringDao.getString("over_look_reminder"),
                StringDao.getString("tip_21_0401_1"), null, null,
                StringDao.getString("sit_kaishishijian"), StringDao.getString("sit_jiesushijian"), null);
        layoutOverlookReminder.setSwitchReminderState(deviceSettingModel.getOverLookControl() == 1);

        // Codes 58 to 61 gate these four rows and are reused as the fctType sent to
        // DayRepeatActivity and matched in onDayRepeatEvent, so the numbers must agree in all
        // three places.
        layoutSportReminder.setVisibility(DeviceDao.isSupport(58) ? View.VISIBLE : View.GONE);
        // The second and sixth flags are true, matching the non-null "reminder_time" and
        // "repeat_title" texts; the same pattern repeats for the next three rows.
        layoutSportReminder.setItemVisiable(false, true, false, false, false, true);
        layoutSportReminder.setDefaultText(StringDao.getString("sport_reminder"), null, StringDao.getString("reminder_time"),
                null, null, null, StringDao.getString("repeat_title"));
        layoutSportReminder.setSwitchReminderState(deviceSettingModel.getSportControl() == 1);

        layoutTakeMedicineReminder.setVisibility(DeviceDao.isSupport(59) ? View.VISIBLE : View.GONE);
        layoutTakeMedicineReminder.setItemVisiable(false, true, false, false, false, true);
        layoutTakeMedicineReminder.setDefaultText(StringDao.getString("take_medicine_reminder"), null, StringDao.getString("reminder_time"),
                null, null, null, StringDao.getString("repeat_title"));
        layoutTakeMedicineReminder.setSwitchReminderState(deviceSettingModel.getTakeMedicineControl() == 1);

        layoutReadReminder.setVisibility(DeviceDao.isSupport(60) ? View.VISIBLE : View.GONE);
        layoutReadReminder.setItemVisiable(false, true, false, false, false, true);
        layoutReadReminder.setDefaultText(StringDao.getString("read_reminder"), null, StringDao.getString("reminder_time"),
                null, null, null, StringDao.getString("repeat_title"));
        layoutReadReminder.setSwitchReminderState(deviceSettingModel.getReadControl() == 1);

        layoutTravelReminder.setVisibility(DeviceDao.isSupport(61) ? View.VISIBLE : View.GONE);
        layoutTravelReminder.setItemVisiable(false, true, false, false, false, true);
        layoutTravelReminder.setDefaultText(StringDao.getString("travel_reminder"), null, StringDao.getString("reminder_time"),
                null, null, null, StringDao.getString("repeat_title"));
        layoutTravelReminder.setSwitchReminderState(deviceSettingModel.getTravelControl() == 1);
    }

    /**
     * Writes the current model values into the rows as text. Handlers call it again with null
     * after each interval, time or repeat change, so it only sets text and can run any number of
     * times.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Interval plus unit text with no space between, e.g. 45 becomes "45" followed by the
        // "home_fenzhong" text.
        layoutSitReminder.setIntervalReminderInfo(deviceSettingModel.getSedentarinessWarnInterval() + StringDao.getString("home_fenzhong"));
        // %02d pads both parts to two digits, so hour 7 and minute 5 give "07:05".
        layoutSitReminder.setStartReminderInfo(String.format("%02d:%02d", deviceSettingModel.getSedentarinessWarnStartHour(), deviceSettingModel.getSedentarinessWarnStartMinute()));
        layoutSitReminder.setEndReminderInfo(String.format("%02d:%02d", deviceSettingModel.getSedentarinessWarnEndHour(), deviceSettingModel.getSedentarinessWarnEndMinute()));

        // Same support check as the visibility in initData, so rows that are hidden are never
        // filled.
        if (DeviceDao.isSupport(55)) {
            layoutDrinkReminder.setIntervalReminderInfo(deviceSettingModel.getDrinkWaterInterval() + StringDao.getString("home_fenzhong"));
            layoutDrinkReminder.setStartReminderInfo(String.format("%02d:%02d", deviceSettingModel.getDrinkWaterStartHour(), deviceSettingModel.getDrinkWaterStartMinute()));
            layoutDrinkReminder.setEndReminderInfo(String.format("%02d:%02d", deviceSettingModel.getDrinkWaterEndHour(), deviceSettingModel.getDrinkWaterEndMinute()));
        }
        if (DeviceDao.isSupport(56)) {
            // Stored warning value followed by the "qinyou_cifenzhong" text, e.g. 120 and that
            // text.
            layoutHeartRateReminder.setContentReminderInfo(deviceSettingModel.getHeartRateWarningValue() + StringDao.getString("qinyou_cifenzhong"));
        }
        if (DeviceDao.isSupport(57)) {
            // Only the interval is refreshed for this row; its start and end stay as their default
            // labels.
            layoutOverlookReminder.setIntervalReminderInfo(deviceSettingModel.getOverLookInterval() + StringDao.getString("home_fenzhong"));
        }
        if (DeviceDao.isSupport(58)) {
            // Single reminder time, padded the same way as the sit times.
            layoutSportReminder.setTimeReminderInfo(String.format("%02d:%02d", deviceSettingModel.getSportTimeHour(), deviceSettingModel.getSportTimeMinute()));
            // The stored repeat string is turned into comma-separated labels by getRepeatStr.
            layoutSportReminder.setRepeatReminderInfo(getRepeatStr(deviceSettingModel.getSportRepeat()));
        }
        if (DeviceDao.isSupport(59)) {
            layoutTakeMedicineReminder.setTimeReminderInfo(String.format("%02d:%02d", deviceSettingModel.getTakeMedicineTimeHour(), deviceSettingModel.getTakeMedicineTimeMinute()));
            layoutTakeMedicineReminder.setRepeatReminderInfo(getRepeatStr(deviceSettingModel.getTakeMedicineRepeat()));
        }
        if (DeviceDao.isSupport(60)) {
            layoutReadReminder.setTimeReminderInfo(String.format("%02d:%02d", deviceSettingModel.getReadTimeHour(), deviceSettingModel.getReadTimeMinute()));
            layoutReadReminder.setRepeatReminderInfo(getRepeatStr(deviceSettingModel.getReadRepeat()));
        }
        if (DeviceDao.isSupport(61)) {
            layoutTravelReminder.setTimeReminderInfo(String.format("%02d:%02d", deviceSettingModel.getTravelTimeHour(), deviceSettingModel.getTravelTimeMinute()));
            layoutTravelReminder.setRepeatReminderInfo(getRepeatStr(deviceSettingModel.getTravelRepeat()));
        }
    }

    /**
     * Attaches one handler per row item. Switch handlers set the flag, save, send that feature's
     * full command and then the combined control; dialog handlers set, save and send the one
     * command, then redraw with initViews.
     */
    @Override
    protected void initListener() {
        // Keeps the listener setup of the base class before adding this screen's handlers.
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // Nothing needs flushing on exit, because each change was already saved and sent
                // when it was made.
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });

        //静坐提醒
        layoutSitReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag goes into the model first, so both the save and the command below carry
                // the new state.
                deviceSettingModel.setSedentarinessWarnControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);

                // Sends the whole sit configuration, not just the flag, so start, end and interval
                // travel together with the switch state.
                DeviceOrderBiz.setSedentaryWarn(deviceSettingModel.getSedentarinessWarnControl(),
                        deviceSettingModel.getSedentarinessWarnStartHour(),
                        deviceSettingModel.getSedentarinessWarnStartMinute(),
                        deviceSettingModel.getSedentarinessWarnEndHour(),
                        deviceSettingModel.getSedentarinessWarnEndMinute(),
                        deviceSettingModel.getSedentarinessWarnInterval());
                // The combined command follows the per-feature one on every switch toggle.
                sendHealthReminderControl();
            }
        });
        layoutSitReminder.setIntervalReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers fixed minute choices from 30 to 250, with the stored interval passed as
                // the current value.
                SetHrDialog.show(context, new String[]{"30","45","60","90","120","150","200","250"},
                        StringDao.getString("home_fenzhong"), deviceSettingModel.getSedentarinessWarnInterval(), new SetHrDialog.OnSetHrDialogCallBack() {
                            @Override
                            public void onSelect(int value) {
                                deviceSettingModel.setSedentarinessWarnInterval(value);
                                DeviceSettingDao.save(deviceSettingModel);
                                DeviceOrderBiz.setSedentaryWarn(deviceSettingModel.getSedentarinessWarnControl(),
                                        deviceSettingModel.getSedentarinessWarnStartHour(),
                                        deviceSettingModel.getSedentarinessWarnStartMinute(),
                                        deviceSettingModel.getSedentarinessWarnEndHour(),
                                        deviceSettingModel.getSedentarinessWarnEndMinute(),
                                        deviceSettingModel.getSedentarinessWarnInterval());
                                // Redraws the rows so the new interval text appears; the switch is
                                // not touched.
                                initViews(null);
                            }
                        });
            }
        });
        layoutSitReminder.setStartReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 stands for the sit start time and type 2 for its end; these are the
                // switch cases in showTimeDialog, and only these two open the picker at the stored
                // time.
                showTimeDialog(1);
            }
        });
        layoutSitReminder.setEndReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog(2);
            }
        });

        //喝水提醒
        layoutDrinkReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceSettingModel.setDrinkWaterControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);

                // Same order as the sit switch: flag set, saved, full drink configuration sent.
                DeviceOrderBiz.setDrinkWater(deviceSettingModel.getDrinkWaterControl(),
                        deviceSettingModel.getDrinkWaterStartHour(),
                        deviceSettingModel.getDrinkWaterStartMinute(),
                        deviceSettingModel.getDrinkWaterEndHour(),
                        deviceSettingModel.getDrinkWaterEndMinute(),
                        deviceSettingModel.getDrinkWaterInterval());
                sendHealthReminderControl();
            }
        });
        layoutDrinkReminder.setIntervalReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same minute choices as the sit interval.
                SetHrDialog.show(context, new String[]{"30","45","60","90","120","150","200","250"},
                        StringDao.getString("home_fenzhong"), deviceSettingModel.getDrinkWaterInterval(), new SetHrDialog.OnSetHrDialogCallBack() {
                            @Override
                            public void onSelect(int value) {
                                deviceSettingModel.setDrinkWaterInterval(value);
                                DeviceSettingDao.save(deviceSettingModel);
                                DeviceOrderBiz.setDrinkWater(deviceSettingModel.getDrinkWaterControl(),
                                        deviceSettingModel.getDrinkWaterStartHour(),
                                        deviceSettingModel.getDrinkWaterStartMinute(),
                                        deviceSettingModel.getDrinkWaterEndHour(),
                                        deviceSettingModel.getDrinkWaterEndMinute(),
                                        deviceSettingModel.getDrinkWaterInterval());
                                initViews(null);
                            }
                        });
            }
        });
        layoutDrinkReminder.setStartReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drink uses types 4 and 5; unlike types 1 and 2, the picker opens at the current
                // time rather than at the stored value.
                showTimeDialog(4);
            }
        });
        layoutDrinkReminder.setEndReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog(5);
            }
        });
        //心率提醒
        layoutHeartRateReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flag set and saved before the command so it carries the new state.
                deviceSettingModel.setHeartRateControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);

                DeviceOrderBiz.sendHeartRateWarn(deviceSettingModel.getHeartRateControl(), deviceSettingModel.getHeartRateWarningValue(), 0); // no interval is kept for it
                sendHealthReminderControl();
            }
        });
        layoutHeartRateReminder.setContentReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Warning values from 100 to 150 in steps of 10, with the stored value passed as
                // the current one.
                SetHrDialog.show(context, new String[]{"100", "110", "120", "130", "140", "150"},
                        StringDao.getString("xinlv_ci_fenzhong"), deviceSettingModel.getHeartRateWarningValue(), new SetHrDialog.OnSetHrDialogCallBack() {
                            @Override
                            public void onSelect(int value) {
                                deviceSettingModel.setHeartRateWarningValue(value);
                                DeviceSettingDao.save(deviceSettingModel);
                                // Sends the stored switch flag with the new value, so the value is
                                // sent even while the switch is off.
                                DeviceOrderBiz.sendHeartRateWarn(deviceSettingModel.getHeartRateControl(), deviceSettingModel.getHeartRateWarningValue(), 0); // no interval is kept for it
                                initViews(null);
                            }
                        });
            }
        });

        //低头提醒
        layoutOverlookReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceSettingModel.setOverLookControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);

                // The overlook command takes only the flag and the interval.
                DeviceOrderBiz.sendOverlook(deviceSettingModel.getOverLookControl(), deviceSettingModel.getOverLookInterval());
                sendHealthReminderControl();
            }
        });
        layoutOverlookReminder.setIntervalReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same minute choices as the sit interval.
                SetHrDialog.show(context, new String[]{"30","45","60","90","120","150","200","250"},
                        StringDao.getString("home_fenzhong"), deviceSettingModel.getOverLookInterval(), new SetHrDialog.OnSetHrDialogCallBack() {
                            @Override
                            public void onSelect(int value) {
                                deviceSettingModel.setOverLookInterval(value);
                                DeviceSettingDao.save(deviceSettingModel);
                                DeviceOrderBiz.sendOverlook(deviceSettingModel.getOverLookControl(), deviceSettingModel.getOverLookInterval());
                                initViews(null);
                            }
                        });
            }
        });

        //运动提醒
        layoutSportReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceSettingModel.setSportControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);

                // Sport, medicine, read and travel go through DataSendManager with flag, hour,
                // minute and repeat string, instead of through DeviceOrderBiz.
                DataSendManager.sendSport(deviceSettingModel.getSportControl(), deviceSettingModel.getSportTimeHour(),
                        deviceSettingModel.getSportTimeMinute(), deviceSettingModel.getSportRepeat());
                sendHealthReminderControl();
            }
        });
        layoutSportReminder.setTimeReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 7; the next three rows use types 8, 9 and 10.
                showTimeDialog(7);
            }
        });
        layoutSportReminder.setRepeatReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens DayRepeatActivity with code 58 and the current repeat string; this class
                // handles the result only in onDayRepeatEvent, through a DayRepeatBean event.
                DayRepeatActivity.startActivity(HealthReminderActivity.this, 58, deviceSettingModel.getSportRepeat());
            }
        });
        //喝药提醒
        layoutTakeMedicineReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceSettingModel.setTakeMedicineControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);

                DataSendManager.sendTakeMedicine(deviceSettingModel.getTakeMedicineControl(), deviceSettingModel.getTakeMedicineTimeHour(),
                        deviceSettingModel.getTakeMedicineTimeMinute(), deviceSettingModel.getTakeMedicineRepeat());
                sendHealthReminderControl();
            }
        });
        layoutTakeMedicineReminder.setTimeReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog(8);
            }
        });
        layoutTakeMedicineReminder.setRepeatReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 59 here must match the case that updates the medicine repeat in
                // onDayRepeatEvent.
                DayRepeatActivity.startActivity(HealthReminderActivity.this, 59, deviceSettingModel.getTakeMedicineRepeat());
            }
        });
        //阅读提醒
        layoutReadReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceSettingModel.setReadControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);

                DataSendManager.sendRead(deviceSettingModel.getReadControl(), deviceSettingModel.getReadTimeHour(),
                        deviceSettingModel.getReadTimeMinute(), deviceSettingModel.getReadRepeat());
                sendHealthReminderControl();
            }
        });
        layoutReadReminder.setTimeReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog(9);
            }
        });
        layoutReadReminder.setRepeatReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 60 here must match the read case in onDayRepeatEvent.
                DayRepeatActivity.startActivity(HealthReminderActivity.this, 60, deviceSettingModel.getReadRepeat());
            }
        });
        //旅行提醒
        layoutTravelReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceSettingModel.setTravelControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);

                DataSendManager.sendTravel(deviceSettingModel.getTravelControl(), deviceSettingModel.getTravelTimeHour(),
                        deviceSettingModel.getTravelTimeMinute(), deviceSettingModel.getTravelRepeat());
                sendHealthReminderControl();
            }
        });
        layoutTravelReminder.setTimeReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog(10);
            }
        });
        layoutTravelReminder.setRepeatReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 61 here must match the travel case in onDayRepeatEvent.
                DayRepeatActivity.startActivity(HealthReminderActivity.this, 61, deviceSettingModel.getTravelRepeat());
            }
        });
    }

    /**
     * One shared picker; showTimeDialog dismisses the previous one before building a new one, so
     * this class shows at most one at a time.
     */
    private TimePickerView timePickerView;

    /**
     * Type decides which model fields get the picked hour and minute: 1 and 2 for sit start and
     * end, 4 and 5 for drink start and end, 7 to 10 for the single reminder times. Any other type
     * saves nothing but still redraws.
     */
    public void showTimeDialog(final int type) {
        if (timePickerView != null) {
            timePickerView.dismiss();
        }
        timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (type) {
                    case 1:
                        // The time is formatted as two-digit text and parsed back, so a pick of
                        // 07:05 stores 7 and 5.
                        deviceSettingModel.setSedentarinessWarnStartHour(Integer.valueOf(DateSupport.toString(date, "HH")));
                        deviceSettingModel.setSedentarinessWarnStartMinute(Integer.valueOf(DateSupport.toString(date, "mm")));
                        DeviceSettingDao.save(deviceSettingModel);
                        // Resends the whole sit configuration after saving, as the sit switch and
                        // interval handlers do.
                        DeviceOrderBiz.setSedentaryWarn(deviceSettingModel.getSedentarinessWarnControl(),
                                deviceSettingModel.getSedentarinessWarnStartHour(),
                                deviceSettingModel.getSedentarinessWarnStartMinute(),
                                deviceSettingModel.getSedentarinessWarnEndHour(),
                                deviceSettingModel.getSedentarinessWarnEndMinute(),
                                deviceSettingModel.getSedentarinessWarnInterval());
                        break;
                    case 2:
                        deviceSettingModel.setSedentarinessWarnEndHour(Integer.valueOf(DateSupport.toString(date, "HH")));
                        deviceSettingModel.setSedentarinessWarnEndMinute(Integer.valueOf(DateSupport.toString(date, "mm")));
                        DeviceSettingDao.save(deviceSettingModel);
                        DeviceOrderBiz.setSedentaryWarn(deviceSettingModel.getSedentarinessWarnControl(),
                                deviceSettingModel.getSedentarinessWarnStartHour(),
                                deviceSettingModel.getSedentarinessWarnStartMinute(),
                                deviceSettingModel.getSedentarinessWarnEndHour(),
                                deviceSettingModel.getSedentarinessWarnEndMinute(),
                                deviceSettingModel.getSedentarinessWarnInterval());
                        break;
                    case 4:
                        deviceSettingModel.setDrinkWaterStartHour(Integer.valueOf(DateSupport.toString(date, "HH")));
                        deviceSettingModel.setDrinkWaterStartMinute(Integer.valueOf(DateSupport.toString(date, "mm")));
                        DeviceSettingDao.save(deviceSettingModel);
                        // Drink start change sends the full drink configuration with the new
                        // start.
                        DeviceOrderBiz.setDrinkWater(deviceSettingModel.getDrinkWaterControl(),
                                deviceSettingModel.getDrinkWaterStartHour(),
                                deviceSettingModel.getDrinkWaterStartMinute(),
                                deviceSettingModel.getDrinkWaterEndHour(),
                                deviceSettingModel.getDrinkWaterEndMinute(),
                                deviceSettingModel.getDrinkWaterInterval());
                        break;
                    case 5:
                        deviceSettingModel.setDrinkWaterEndHour(Integer.valueOf(DateSupport.toString(date, "HH")));
                        deviceSettingModel.setDrinkWaterEndMinute(Integer.valueOf(DateSupport.toString(date, "mm")));
                        DeviceSettingDao.save(deviceSettingModel);
                        DeviceOrderBiz.setDrinkWater(deviceSettingModel.getDrinkWaterControl(),
                                deviceSettingModel.getDrinkWaterStartHour(),
                                deviceSettingModel.getDrinkWaterStartMinute(),
                                deviceSettingModel.getDrinkWaterEndHour(),
                                deviceSettingModel.getDrinkWaterEndMinute(),
                                deviceSettingModel.getDrinkWaterInterval());
                        break;
                    case 7:
                        deviceSettingModel.setSportTimeHour(Integer.valueOf(DateSupport.toString(date, "HH")));
                        deviceSettingModel.setSportTimeMinute(Integer.valueOf(DateSupport.toString(date, "mm")));
                        DeviceSettingDao.save(deviceSettingModel);

                        // Only the time changed, but the command still carries the current flag
                        // and repeat string.
                        DataSendManager.sendSport(deviceSettingModel.getSportControl(), deviceSettingModel.getSportTimeHour(),
                                deviceSettingModel.getSportTimeMinute(), deviceSettingModel.getSportRepeat());
                        break;
                    case 8:
                        deviceSettingModel.setTakeMedicineTimeHour(Integer.valueOf(DateSupport.toString(date, "HH")));
                        deviceSettingModel.setTakeMedicineTimeMinute(Integer.valueOf(DateSupport.toString(date, "mm")));
                        DeviceSettingDao.save(deviceSettingModel);

                        DataSendManager.sendTakeMedicine(deviceSettingModel.getTakeMedicineControl(), deviceSettingModel.getTakeMedicineTimeHour(),
                                deviceSettingModel.getTakeMedicineTimeMinute(), deviceSettingModel.getTakeMedicineRepeat());
                        break;
                    case 9:
                        deviceSettingModel.setReadTimeHour(Integer.valueOf(DateSupport.toString(date, "HH")));
                        deviceSettingModel.setReadTimeMinute(Integer.valueOf(DateSupport.toString(date, "mm")));
                        DeviceSettingDao.save(deviceSettingModel);

                        DataSendManager.sendRead(deviceSettingModel.getReadControl(), deviceSettingModel.getReadTimeHour(),
                                deviceSettingModel.getReadTimeMinute(), deviceSettingModel.getReadRepeat());
                        break;
                    case 10:
                        deviceSettingModel.setTravelTimeHour(Integer.valueOf(DateSupport.toString(date, "HH")));
                        deviceSettingModel.setTravelTimeMinute(Integer.valueOf(DateSupport.toString(date, "mm")));
                        DeviceSettingDao.save(deviceSettingModel);

                        DataSendManager.sendTravel(deviceSettingModel.getTravelControl(), deviceSettingModel.getTravelTimeHour(),
                                deviceSettingModel.getTravelTimeMinute(), deviceSettingModel.getTravelRepeat());
                        break;
                    default:
                        break;
                }
                // Runs for every type, including ones with no case, so the rows always show the
                // model after a pick.
                initViews(null);
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setSubmitText(StringDao.getString("dialog_queding"))
                .setCancelText(StringDao.getString("dialog_quxiao"))
                .setLabel("", "", "", "h", "m", "").build();
        // Starts at the current time; only types 1 and 2 overwrite it with the stored time.
        Calendar calendar = Calendar.getInstance();
        if (type == 1) {
            // The year, month and day only fill the required arguments; the picker is set to show
            // hour and minute only, so just the last two values matter.
            calendar.set(2020, 3, 27, deviceSettingModel.getSedentarinessWarnStartHour(), deviceSettingModel.getSedentarinessWarnStartMinute());
        } else if (type == 2) {
            calendar.set(2020, 3, 27, deviceSettingModel.getSedentarinessWarnEndHour(), deviceSettingModel.getSedentarinessWarnEndMinute());
        }
        // The time must be set before show so the picker opens at it.
        timePickerView.setDate(calendar);
        timePickerView.show();
    }

    /**
     * Delivered on the main thread, so finish is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Compares the event type with one fixed string and closes the screen on a match; all
        // other types are ignored.
        if (event.getType().equals("\u8fde\u63a5\u65ad\u5f00")) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDayRepeatEvent(DayRepeatActivity.DayRepeatBean dayRepeatBean) {
        // Logs the feature code and repeat string for each event received.
        LogUtil.e("onDayRepeatEvent dayRepeatBean.fctType:" + dayRepeatBean.fctType + " dayRepeatBean.repeat:" + dayRepeatBean.repeat);
        // fctType is the code this screen passed to DayRepeatActivity, 58 to 61.
        switch (dayRepeatBean.fctType) {
            case 58:
                // An unchanged repeat returns early, so nothing is saved, sent or redrawn.
                if (deviceSettingModel.getSportRepeat().equals(dayRepeatBean.repeat)) {
                    return;
                }
                // Only the repeat string changes; the command still carries the current flag and
                // time, so it is sent even when the flag is 0.
                deviceSettingModel.setSportRepeat(dayRepeatBean.repeat);
                DeviceSettingDao.save(deviceSettingModel);

                DataSendManager.sendSport(deviceSettingModel.getSportControl(), deviceSettingModel.getSportTimeHour(),
                        deviceSettingModel.getSportTimeMinute(), deviceSettingModel.getSportRepeat());
                break;
            case 59:
                if (deviceSettingModel.getTakeMedicineRepeat().equals(dayRepeatBean.repeat)) {
                    return;
                }
                // Same update, save and send order for the medicine repeat.
                deviceSettingModel.setTakeMedicineRepeat(dayRepeatBean.repeat);
                DeviceSettingDao.save(deviceSettingModel);

                DataSendManager.sendTakeMedicine(deviceSettingModel.getTakeMedicineControl(), deviceSettingModel.getTakeMedicineTimeHour(),
                        deviceSettingModel.getTakeMedicineTimeMinute(), deviceSettingModel.getTakeMedicineRepeat());
                break;
            case 60:
                if (deviceSettingModel.getReadRepeat().equals(dayRepeatBean.repeat)) {
                    return;
                }
                // Same order for the read repeat.
                deviceSettingModel.setReadRepeat(dayRepeatBean.repeat);
                DeviceSettingDao.save(deviceSettingModel);

                DataSendManager.sendRead(deviceSettingModel.getReadControl(), deviceSettingModel.getReadTimeHour(),
                        deviceSettingModel.getReadTimeMinute(), deviceSettingModel.getReadRepeat());
                break;
            case 61:
                if (deviceSettingModel.getTravelRepeat().equals(dayRepeatBean.repeat)) {
                    return;
                }
                // Same order for the travel repeat.
                deviceSettingModel.setTravelRepeat(dayRepeatBean.repeat);
                DeviceSettingDao.save(deviceSettingModel);

                DataSendManager.sendTravel(deviceSettingModel.getTravelControl(), deviceSettingModel.getTravelTimeHour(),
                        deviceSettingModel.getTravelTimeMinute(), deviceSettingModel.getTravelRepeat());
                break;
            default:
                break;
        }
        // Also runs for an unknown fctType, which only redraws.
        initViews(null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; without it EventBus would keep a reference to
        // the destroyed activity and go on delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取重复星期的文本字符串
     *
     * @param repeatStr repeat字符串
     * @return 以逗号分隔的星期文本
     */
    public String getRepeatStr(String repeatStr) {
        // Null or empty input returns the "clock_buchongfu" text at once.
        if (TextUtils.isEmpty(repeatStr)) {
            return StringDao.getString("clock_buchongfu");
        }
        // Labels in scan order, later joined with commas.
        List<String> tempList = new ArrayList<>();
        // Scans from the last character back to the first, so higher positions are listed first:
        // position 7 comes before position 1.
        for (int i = repeatStr.length() - 1; i >= 0; i--) {
            // Only the character "1" counts; any other character skips its position.
            if (repeatStr.substring(i, i + 1).equals("1")) {
                // Positions above 7 match no case and add nothing. For "10000011", i = 7 adds the
                // "clock_zhouyi" text, i = 6 the "clock_zhouer" text and i = 0 the
                // "clock_buchongfu" text, giving three labels.
                switch (i) {
                    case 0:
                        // Position 0 adds the same text that empty input returns.
                        tempList.add(StringDao.getString("clock_buchongfu"));
                        break;
                    case 1:
                        tempList.add(StringDao.getString("clock_zhouri"));
                        break;
                    case 2:
                        tempList.add(StringDao.getString("clock_zhouliu"));
                        break;
                    case 3:
                        tempList.add(StringDao.getString("clock_zhouwu"));
                        break;
                    case 4:
                        tempList.add(StringDao.getString("clock_zhousi"));
                        break;
                    case 5:
                        tempList.add(StringDao.getString("clock_zhousan"));
                        break;
                    case 6:
                        tempList.add(StringDao.getString("clock_zhouer"));
                        break;
                    case 7:
                        tempList.add(StringDao.getString("clock_zhouyi"));
                        break;
                }
            }
        }
        // Joins labels with a bare comma and no space; a string with no "1" in positions 0 to 7
        // yields an empty result.
        StringBuilder result = new StringBuilder();
        for (int i = 0, len = tempList.size(); i < len; i++) {
            result.append(tempList.get(i));
            // A comma goes only between items, never after the last one.
            if (i + 1 != len) {
                result.append(",");
            }
        }
        return result.toString();
    }

    /**
     * Sends all on/off flags in one command; DeviceOrderBiz.sendHealthReminderControl reads them
     * from the stored settings of the connected watch, which the listeners save first. Only the
     * switch listeners call this; interval, time, value and repeat changes send only their own command.
     */
    private void sendHealthReminderControl() {
        DeviceOrderBiz.sendHealthReminderControl();
    }
}
