/*
 * Edits a device's reminder settings by showing up to six HealthReminderView rows, each visible
 * only when DeviceDao.isSupport reports its code, and filling them from a DeviceSettingModel
 * passed in the intent. initData binds the views and sets titles and switch states, initViews
 * renders the stored values, and initListener wires the switches, interval dialogs, time picker
 * and repeat-day screen. Every handler follows the same path: change a field on the shared model,
 * save it through DeviceSettingDao, send the matching command through DataSendManager, then call
 * initViews again to redraw. Repeat-day results and connection results arrive as EventBus events,
 * and the subscription lasts from initData until onDestroy.
 */
package com.evdevan.xunoversea.mibrofit.view.device.health;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.model.selector.news.picker.builder.TimePickerBuilder;
import com.evdevan.model.selector.news.picker.listener.OnTimeSelectListener;
import com.evdevan.model.selector.news.picker.view.TimePickerView;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.view.dialog.SetHrDialog;
import com.evdevan.xunoversea.mibrofit.widget.HealthReminderView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :健康提醒
 */
public class HealthReminderActivity extends BaseActivity{

    /**
     * Spacer view that initData resizes to the status bar height and makes transparent, so content
     * starts below the status bar in full-screen mode.
     */
    @BindView(R.id.statusBar)
    View statusBar;
    /**
     * Title bar whose left button closes the screen and whose right button does nothing.
     */
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    /**
     * Each row below is shown only when DeviceDao.isSupport returns true for its code, in field
     * order 55, 57, 58, 59, 60 and 61; the last four codes are also the fctType values exchanged
     * with DayRepeatActivity.
     */
    @BindView(R.id.ll_reminder_drink)
    HealthReminderView layoutDrinkReminder;
    @BindView(R.id.ll_reminder_overlook)
    HealthReminderView layoutOverlookReminder;
    @BindView(R.id.ll_reminder_sport)
    HealthReminderView layoutSportReminder;
    @BindView(R.id.ll_reminder_take_medicine)
    HealthReminderView layoutTakeMedicineReminder;
    @BindView(R.id.ll_reminder_read)
    HealthReminderView layoutReadReminder;
    @BindView(R.id.ll_reminder_travel)
    HealthReminderView layoutTravelReminder;

    /**
     * The single settings instance every listener edits in place and then saves, so what is shown,
     * saved and sent to the device comes from the same object; it must be non-null for any part of
     * this screen to work.
     */
    private DeviceSettingModel deviceSettingModel;
    /**
     * The most recently built time picker, kept only so showTimeDialog can dismiss it before
     * building the next one.
     */
    private TimePickerView timePickerView;

    @Override
    protected int setLayout() {
        // Layout inflated for this screen; the @BindView ids above must exist in it.
        return R.layout.activity_health_reminder;
    }

    @Override
    protected void initData( Bundle savedBundle ) {
        // Settings are read from the "deviceSettingModel" intent extra, so the caller must put a
        // serializable DeviceSettingModel under that key.
        deviceSettingModel = (DeviceSettingModel) getIntent().getSerializableExtra("deviceSettingModel");
        // Registration here must be matched by the unregister in onDestroy, or the bus keeps a
        // reference to the finished activity and keeps delivering events to it.
        EventBus.getDefault().register(this);
        // Binding has to come before any @BindView field is used, and every following line in this
        // method uses them.
        ButterKnife.bind(this);
        // Sets the spacer's height to the measured status bar height with full width, so the
        // full-screen content below is not covered.
        LeoSupport.setParams(statusBar , LinearLayout.LayoutParams.MATCH_PARENT , Get.getStatusBarHeight(activity));
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // Puts the activity in full-screen mode, which is why the transparent spacer above is
        // needed.
        LeoSupport.fullScreen(activity , true);
        mTopBar.setTitle(StringDao.getString("tip_21_0401_2"));

        // 喝水提醒
        layoutDrinkReminder.setVisibility(DeviceDao.isSupport(55)?View.VISIBLE:View.GONE);
        // The six flags choose which sub-rows of the view appear; this row is the one whose
        // interval, start and end values initViews fills.
        layoutDrinkReminder.setItemVisiable(true, false, false, true, true, false);
        // Seven labels are passed in order: title, interval, time, an unused slot, start, end and
        // repeat; null leaves a slot without text.
        layoutDrinkReminder.setDefaultText(StringDao.getString("tip_0928_10"), StringDao.getString("tip_21_0401_1"),
                null, null, StringDao.getString("sit_kaishishijian"), StringDao.getString("sit_jiesushijian"), null);
        // The switch shows on only when the stored value is exactly 1; any other stored value
        // shows it off.
        layoutDrinkReminder.setSwitchReminderState(deviceSettingModel.getDrinkWaterControl() == 1);

        // 趴桌提醒
        layoutOverlookReminder.setVisibility(DeviceDao.isSupport(57)?View.VISIBLE:View.GONE);
        // Only the first flag is enabled, which matches initViews filling nothing but the interval
        // for this row.
        layoutOverlookReminder.setItemVisiable(true, false, false, false, false, false);
        layoutOverlookReminder.setDefaultText(StringDao.getString("over_look_reminder"), StringDao.getString("tip_21_0401_1"),
                null, null, StringDao.getString("sit_kaishishijian"), StringDao.getString("sit_jiesushijian"), null);
        // Same rule as the other switches: on only for a stored value of 1.
        layoutOverlookReminder.setSwitchReminderState(deviceSettingModel.getOverLookControl() == 1);

        // 运动提醒
        layoutSportReminder.setVisibility(DeviceDao.isSupport(58)?View.VISIBLE:View.GONE);
        // This row and the next three share the second-and-sixth flag pattern and get only a time
        // and a repeat value in initViews.
        layoutSportReminder.setItemVisiable(false, true, false, false, false, true);
        // Only the title, time and repeat labels are given for this time-based row; the other
        // slots stay null.
        layoutSportReminder.setDefaultText(StringDao.getString("sport_reminder"), null,
                StringDao.getString("reminder_time"), null, null, null, StringDao.getString("repeat_title"));
        // Switch state follows the stored sport control value, on only when it equals 1.
        layoutSportReminder.setSwitchReminderState(deviceSettingModel.getSportControl() == 1);

        // 吃药提醒
        layoutTakeMedicineReminder.setVisibility(DeviceDao.isSupport(59)?View.VISIBLE:View.GONE);
        // Same layout as the sport row: a single time and a repeat pattern.
        layoutTakeMedicineReminder.setItemVisiable(false, true, false, false, false, true);
        layoutTakeMedicineReminder.setDefaultText(StringDao.getString("take_medicine_reminder"), null,
                StringDao.getString("reminder_time"), null, null, null, StringDao.getString("repeat_title"));
        // On only when the stored medicine control value equals 1.
        layoutTakeMedicineReminder.setSwitchReminderState(deviceSettingModel.getTakeMedicineControl() == 1);

        // 读书提醒
        layoutReadReminder.setVisibility(DeviceDao.isSupport(60)?View.VISIBLE:View.GONE);
        // Same time-and-repeat layout as the sport row.
        layoutReadReminder.setItemVisiable(false, true, false, false, false, true);
        layoutReadReminder.setDefaultText(StringDao.getString("read_reminder"), null,
                StringDao.getString("reminder_time"), null, null, null, StringDao.getString("repeat_title"));
        // On only when the stored read control value equals 1.
        layoutReadReminder.setSwitchReminderState(deviceSettingModel.getReadControl() == 1);

        // 出行提醒
        layoutTravelReminder.setVisibility(DeviceDao.isSupport(61)?View.VISIBLE:View.GONE);
        // Same time-and-repeat layout as the sport row.
        layoutTravelReminder.setItemVisiable(false, true, false, false, false, true);
        layoutTravelReminder.setDefaultText(StringDao.getString("travel_reminder"), null,
                StringDao.getString("reminder_time"), null, null, null, StringDao.getString("repeat_title"));
        // On only when the stored travel control value equals 1.
        layoutTravelReminder.setSwitchReminderState(deviceSettingModel.getTravelControl() == 1);
    }

    /**
     * Redraws every supported row from the model; the bundle is never read, so handlers call it
     * with null after each change.
     */
    @Override
    protected void initViews( Bundle savedBundle ) {
        // 喝水提醒
        if( DeviceDao.isSupport(55)) {
            // The interval is shown as the stored number followed by the home_fenzhong unit text,
            // for example a stored 45 followed by that text.
            layoutDrinkReminder.setIntervalReminderInfo(deviceSettingModel.getDrinkWaterInterval() + StringDao.getString("home_fenzhong"));
            // %02d pads each part to two digits, so hour 7 and minute 5 show as "07:05";
            // Locale.ENGLISH keeps ASCII digits whatever the device locale is.
            layoutDrinkReminder.setStartReminderInfo(String.format(Locale.ENGLISH, "%02d:%02d", deviceSettingModel.getDrinkWaterStartHour(), deviceSettingModel.getDrinkWaterStartMinute()));
            layoutDrinkReminder.setEndReminderInfo(String.format(Locale.ENGLISH, "%02d:%02d", deviceSettingModel.getDrinkWaterEndHour(), deviceSettingModel.getDrinkWaterEndMinute()));
        }

        // 趴桌提醒
        if( DeviceDao.isSupport(57)) {
            // Only the interval is shown for this row, with the same unit text as the drink row.
            layoutOverlookReminder.setIntervalReminderInfo(deviceSettingModel.getOverLookInterval() + StringDao.getString("home_fenzhong"));
        }

        // 运动提醒
        if( DeviceDao.isSupport(58)) {
            // Shows the single sport time, padded to two digits per part as above.
            layoutSportReminder.setTimeReminderInfo(String.format(Locale.ENGLISH, "%02d:%02d", deviceSettingModel.getSportTimeHour(), deviceSettingModel.getSportTimeMinute()));
            // The stored repeat string is turned into readable day labels by getRepeatStr.
            layoutSportReminder.setRepeatReminderInfo(getRepeatStr(deviceSettingModel.getSportRepeat()));
        }

        // 吃药提醒
        if( DeviceDao.isSupport(59)) {
            // Same time and repeat rendering for the medicine row.
            layoutTakeMedicineReminder.setTimeReminderInfo(String.format(Locale.ENGLISH, "%02d:%02d", deviceSettingModel.getTakeMedicineTimeHour(), deviceSettingModel.getTakeMedicineTimeMinute()));
            layoutTakeMedicineReminder.setRepeatReminderInfo(getRepeatStr(deviceSettingModel.getTakeMedicineRepeat()));
        }

        // 读书提醒
        if( DeviceDao.isSupport(60)) {
            // Same time and repeat rendering for the read row.
            layoutReadReminder.setTimeReminderInfo(String.format(Locale.ENGLISH, "%02d:%02d", deviceSettingModel.getReadTimeHour(), deviceSettingModel.getReadTimeMinute()));
            layoutReadReminder.setRepeatReminderInfo(getRepeatStr(deviceSettingModel.getReadRepeat()));
        }

        // 出行提醒
        if( DeviceDao.isSupport(61)) {
            // Same time and repeat rendering for the travel row.
            layoutTravelReminder.setTimeReminderInfo(String.format(Locale.ENGLISH, "%02d:%02d", deviceSettingModel.getTravelTimeHour(), deviceSettingModel.getTravelTimeMinute()));
            layoutTravelReminder.setRepeatReminderInfo(getRepeatStr(deviceSettingModel.getTravelRepeat()));
        }
    }

    @Override
    protected void initListener() {
        // The base class gets to attach its own listeners before this screen adds the row
        // handlers.
        super.initListener();
        // Only the left click has an effect, and it closes the screen.
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // 喝水提醒
        layoutDrinkReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch is stored as 1 or 0, saved, and then the whole drink setting is
                // resent so the device gets the control flag together with both times and the
                // interval.
                deviceSettingModel.setDrinkWaterControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.setDrinkWater(deviceSettingModel.getDrinkWaterControl(), deviceSettingModel.getDrinkWaterStartHour(),
                        deviceSettingModel.getDrinkWaterStartMinute(), deviceSettingModel.getDrinkWaterEndHour(),
                        deviceSettingModel.getDrinkWaterEndMinute(), deviceSettingModel.getDrinkWaterInterval());
                // The five switch handlers are the only places that also send the combined
                // reminder control; the interval, time and repeat handlers send only their own
                // command.
                sendHealthReminderControl();
            }
        });
        layoutDrinkReminder.setIntervalReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog offers these eight values with the unit text and gets the current
                // interval as its preselection.
                SetHrDialog.show(context , new String[]{ "30" , "45" , "60" , "90" , "120" , "150" , "200" , "250" }
                        , StringDao.getString("home_fenzhong") , deviceSettingModel.getDrinkWaterInterval() ,
                        new SetHrDialog.OnSetHrDialogCallBack() {
                            @Override
                            public void onSelect( int position ) {
                                // The int passed to onSelect is stored as the interval and sent to
                                // the device unchanged, then the screen is redrawn.
                                deviceSettingModel.setDrinkWaterInterval(position);
                                DeviceSettingDao.save(deviceSettingModel);
                                DataSendManager.setDrinkWater(deviceSettingModel.getDrinkWaterControl(), deviceSettingModel.getDrinkWaterStartHour(),
                                        deviceSettingModel.getDrinkWaterStartMinute(), deviceSettingModel.getDrinkWaterEndHour(),
                                        deviceSettingModel.getDrinkWaterEndMinute(), deviceSettingModel.getDrinkWaterInterval());
                                // Redraw so the interval row shows the new value.
                                initViews(null);
                            }
                        });
            }
        });
        layoutDrinkReminder.setStartReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 4 makes showTimeDialog edit the drink start time.
                showTimeDialog(4);
            }
        });
        layoutDrinkReminder.setEndReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 5 makes showTimeDialog edit the drink end time.
                showTimeDialog(5);
            }
        });

        // 趴桌提醒
        layoutOverlookReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored as 1 or 0 before saving, the same as the other switches.
                deviceSettingModel.setOverLookControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                // This command carries only the control flag and the interval, since this row has
                // no times.
                DataSendManager.sendOverlook(deviceSettingModel.getOverLookControl(), deviceSettingModel.getOverLookInterval());
                sendHealthReminderControl();
            }
        });
        layoutOverlookReminder.setIntervalReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same eight choices and unit text as the drink interval, preselected with the
                // current value.
                SetHrDialog.show(context , new String[]{ "30" , "45" , "60" , "90" , "120" , "150" , "200" , "250" }
                        , StringDao.getString("home_fenzhong") , deviceSettingModel.getOverLookInterval() ,
                        new SetHrDialog.OnSetHrDialogCallBack() {
                            @Override
                            public void onSelect( int position ) {
                                // The int from onSelect is stored, saved and sent as the interval,
                                // and the screen is then redrawn.
                                deviceSettingModel.setOverLookInterval(position);
                                DeviceSettingDao.save(deviceSettingModel);
                                DataSendManager.sendOverlook(deviceSettingModel.getOverLookControl(), deviceSettingModel.getOverLookInterval());
                                initViews(null);
                            }
                        });
            }
        });

        // 运动提醒
        layoutSportReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored as 1 or 0, then the full sport setting of control, time and repeat is
                // sent together.
                deviceSettingModel.setSportControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.sendSport(deviceSettingModel.getSportControl(), deviceSettingModel.getSportTimeHour(),
                        deviceSettingModel.getSportTimeMinute(), deviceSettingModel.getSportRepeat());
                sendHealthReminderControl();
            }
        });
        layoutSportReminder.setTimeReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 7 makes showTimeDialog edit the sport time.
                showTimeDialog(7);
            }
        });
        layoutSportReminder.setRepeatReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the repeat-day screen with code 58 and the current pattern; the choice
                // comes back through onDayRepeatEvent carrying the same code.
                DayRepeatActivity.startActivity(HealthReminderActivity.this, 58, deviceSettingModel.getSportRepeat());
            }
        });

        // 吃药提醒
        layoutTakeMedicineReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored as 1 or 0, then control, time and repeat are sent together.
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
                // Code 8 makes showTimeDialog edit the medicine time.
                showTimeDialog(8);
            }
        });
        layoutTakeMedicineReminder.setRepeatReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 59 routes the returned pattern to the medicine branch of onDayRepeatEvent.
                DayRepeatActivity.startActivity(HealthReminderActivity.this, 59, deviceSettingModel.getTakeMedicineRepeat());
            }
        });

        // 读书提醒
        layoutReadReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored as 1 or 0, then control, time and repeat are sent together.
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
                // Code 9 makes showTimeDialog edit the read time.
                showTimeDialog(9);
            }
        });
        layoutReadReminder.setRepeatReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 60 routes the returned pattern to the read branch of onDayRepeatEvent.
                DayRepeatActivity.startActivity(HealthReminderActivity.this, 60, deviceSettingModel.getReadRepeat());
            }
        });

        // 出行提醒
        layoutTravelReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored as 1 or 0, then control, time and repeat are sent together.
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
                // Code 10 makes showTimeDialog edit the travel time.
                showTimeDialog(10);
            }
        });
        layoutTravelReminder.setRepeatReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 61 routes the returned pattern to the travel branch of onDayRepeatEvent.
                DayRepeatActivity.startActivity(HealthReminderActivity.this, 61, deviceSettingModel.getTravelRepeat());
            }
        });
    }

    /**
     * Builds an hour-and-minute picker whose type code (4, 5, 7, 8, 9 or 10) selects both the
     * stored time it opens on and the field it writes; any other code opens on the current time
     * and writes nothing.
     */
    public void showTimeDialog( int type ) {
        // Closes any earlier picker so that only one is on screen at a time.
        if (timePickerView != null) {
            timePickerView.dismiss();
        }
        // The listener captures type, so each picker writes back to the field it was opened for.
        timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect( Date date , View v ) {
                // Every branch parses hour and minute from the chosen date, saves the model and
                // sends the command for that reminder with all of its fields.
                switch (type){
                    case 4:
                        // Formatting with "HH" gives 00 to 23 and "mm" gives 00 to 59, so parseInt
                        // yields 0 to 23 and 0 to 59; a choice of 09:30 stores hour 9 and minute
                        // 30.
                        deviceSettingModel.setDrinkWaterStartHour(Integer.parseInt(DateSupport.toString(date , "HH")));
                        deviceSettingModel.setDrinkWaterStartMinute(Integer.parseInt(DateSupport.toString(date , "mm")));
                        DeviceSettingDao.save(deviceSettingModel);
                        DataSendManager.setDrinkWater(deviceSettingModel.getDrinkWaterControl(), deviceSettingModel.getDrinkWaterStartHour(),
                                deviceSettingModel.getDrinkWaterStartMinute(), deviceSettingModel.getDrinkWaterEndHour(),
                                deviceSettingModel.getDrinkWaterEndMinute(), deviceSettingModel.getDrinkWaterInterval());
                        break;
                    case 5:
                        // The end time is sent together with the unchanged start time and
                        // interval.
                        deviceSettingModel.setDrinkWaterEndHour(Integer.parseInt(DateSupport.toString(date , "HH")));
                        deviceSettingModel.setDrinkWaterEndMinute(Integer.parseInt(DateSupport.toString(date , "mm")));
                        DeviceSettingDao.save(deviceSettingModel);
                        DataSendManager.setDrinkWater(deviceSettingModel.getDrinkWaterControl(), deviceSettingModel.getDrinkWaterStartHour(),
                                deviceSettingModel.getDrinkWaterStartMinute(), deviceSettingModel.getDrinkWaterEndHour(),
                                deviceSettingModel.getDrinkWaterEndMinute(), deviceSettingModel.getDrinkWaterInterval());
                        break;
                    case 7:
                        // For the time-based reminders the current control flag and repeat pattern
                        // are resent along with the new time.
                        deviceSettingModel.setSportTimeHour(Integer.parseInt(DateSupport.toString(date , "HH")));
                        deviceSettingModel.setSportTimeMinute(Integer.parseInt(DateSupport.toString(date , "mm")));
                        DeviceSettingDao.save(deviceSettingModel);
                        DataSendManager.sendSport(deviceSettingModel.getSportControl(), deviceSettingModel.getSportTimeHour(),
                                deviceSettingModel.getSportTimeMinute(), deviceSettingModel.getSportRepeat());
                        break;
                    case 8:
                        deviceSettingModel.setTakeMedicineTimeHour(Integer.parseInt(DateSupport.toString(date , "HH")));
                        deviceSettingModel.setTakeMedicineTimeMinute(Integer.parseInt(DateSupport.toString(date , "mm")));
                        DeviceSettingDao.save(deviceSettingModel);
                        DataSendManager.sendTakeMedicine(deviceSettingModel.getTakeMedicineControl(), deviceSettingModel.getTakeMedicineTimeHour(),
                                deviceSettingModel.getTakeMedicineTimeMinute(), deviceSettingModel.getTakeMedicineRepeat());
                        break;
                    case 9:
                        deviceSettingModel.setReadTimeHour(Integer.parseInt(DateSupport.toString(date , "HH")));
                        deviceSettingModel.setReadTimeMinute(Integer.parseInt(DateSupport.toString(date , "mm")));
                        DeviceSettingDao.save(deviceSettingModel);
                        DataSendManager.sendRead(deviceSettingModel.getReadControl(), deviceSettingModel.getReadTimeHour(),
                                deviceSettingModel.getReadTimeMinute(), deviceSettingModel.getReadRepeat());
                        break;
                    case 10:
                        deviceSettingModel.setTravelTimeHour(Integer.parseInt(DateSupport.toString(date , "HH")));
                        deviceSettingModel.setTravelTimeMinute(Integer.parseInt(DateSupport.toString(date , "mm")));
                        DeviceSettingDao.save(deviceSettingModel);
                        DataSendManager.sendTravel(deviceSettingModel.getTravelControl(), deviceSettingModel.getTravelTimeHour(),
                                deviceSettingModel.getTravelTimeMinute(), deviceSettingModel.getTravelRepeat());
                        break;
                }
                // Redraws after any branch; an unmatched type still triggers the redraw.
                initViews(null);
            }
        }).setType(new boolean[] { false, false, false, true, true, false })
                .setSubmitText(StringDao.getString("dialog_queding"))
                .setCancelText(StringDao.getString("dialog_quxiao"))
                .setLabel("", "", "", "h", "m", "").build();
        // Only the hour and minute columns are enabled, labelled h and m, so the fixed year, month
        // and day merely fill the calendar while the hour and minute make the picker open on the
        // stored time.
        Calendar calendar = Calendar.getInstance();
        if (type == 4) {
            calendar.set(2020 , 3 , 27 , deviceSettingModel.getDrinkWaterStartHour() , deviceSettingModel.getDrinkWaterStartMinute());//设置默认年月
        }else if(type == 5){
            calendar.set(2020 , 3 , 27 , deviceSettingModel.getDrinkWaterEndHour() , deviceSettingModel.getDrinkWaterEndMinute());//设置默认年月
        }else if(type == 7){
            calendar.set(2020 , 3 , 27 , deviceSettingModel.getSportTimeHour() , deviceSettingModel.getSportTimeMinute());
        } else if (type == 8){
            calendar.set(2020 , 3, 27, deviceSettingModel.getTakeMedicineTimeHour() , deviceSettingModel.getTakeMedicineTimeMinute());
        } else if(type == 9){
            calendar.set(2020 , 3, 27, deviceSettingModel.getReadTimeHour() , deviceSettingModel.getReadTimeMinute());
        } else if (type == 10){
            calendar.set(2020 , 3, 27, deviceSettingModel.getTravelTimeHour() , deviceSettingModel.getTravelTimeMinute());
        }
        // The preset time has to be applied before show so the picker opens on it rather than on
        // the current time.
        timePickerView.setDate(calendar);
        timePickerView.show();
    }

    /**
     * Delivered on the main thread, so finishing the activity here is done from the UI thread.
     */
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onBleConnectResultEvent( BleConnectResultEvent event ) { // 连接结果更新
        // Only an event whose type equals this exact string closes the screen; every other type is
        // ignored.
        if( event.getType().equals("\u8fde\u63a5\u65ad\u5f00") ){ // 连接断开
            finish();
        }
    }

    /**
     * Receives the pattern picked on the repeat-day screen; fctType is the code passed when that
     * screen was opened and selects which reminder to update.
     */
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onDayRepeatEvent( DayRepeatActivity.DayRepeatBean dayRepeatBean ) {
        // Logs every event received, including ones that end up changing nothing.
        XunLogUtil.e("onDayRepeatEvent dayRepeatBean.fctType:" + dayRepeatBean.fctType + " dayRepeatBean.repeat:" + dayRepeatBean.repeat);
        switch (dayRepeatBean.fctType) {
            case 58:     // 运动提醒
                // An unchanged pattern returns early, which skips the save, the send and the
                // redraw.
                if (deviceSettingModel.getSportRepeat().equals(dayRepeatBean.repeat)) {
                    return;
                }
                // The new pattern is stored, saved and sent with the current control flag and
                // time.
                deviceSettingModel.setSportRepeat(dayRepeatBean.repeat);
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.sendSport(deviceSettingModel.getSportControl(), deviceSettingModel.getSportTimeHour(),
                        deviceSettingModel.getSportTimeMinute(), deviceSettingModel.getSportRepeat());
                break;
            case 59: // 吃药提醒
                // Same early return when the medicine pattern is unchanged.
                if (deviceSettingModel.getTakeMedicineRepeat().equals(dayRepeatBean.repeat)) {
                    return;
                }
                deviceSettingModel.setTakeMedicineRepeat(dayRepeatBean.repeat);
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.sendTakeMedicine(deviceSettingModel.getTakeMedicineControl(), deviceSettingModel.getTakeMedicineTimeHour(),
                        deviceSettingModel.getTakeMedicineTimeMinute(), deviceSettingModel.getTakeMedicineRepeat());
                break;
            case 60:      // 读书提醒
                // Same early return when the read pattern is unchanged.
                if (deviceSettingModel.getReadRepeat().equals(dayRepeatBean.repeat)) {
                    return;
                }
                deviceSettingModel.setReadRepeat(dayRepeatBean.repeat);
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.sendRead(deviceSettingModel.getReadControl(), deviceSettingModel.getReadTimeHour(),
                        deviceSettingModel.getReadTimeMinute(), deviceSettingModel.getReadRepeat());
                break;
            case 61:     // 出行提醒
                // Same early return when the travel pattern is unchanged.
                if (deviceSettingModel.getTravelRepeat().equals(dayRepeatBean.repeat)) {
                    return;
                }
                deviceSettingModel.setTravelRepeat(dayRepeatBean.repeat);
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.sendTravel(deviceSettingModel.getTravelControl(), deviceSettingModel.getTravelTimeHour(),
                        deviceSettingModel.getTravelTimeMinute(), deviceSettingModel.getTravelRepeat());
                break;
        }
        // Reached after any updated branch, and also when fctType matches no case, in which case
        // it only redraws.
        initViews(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData so that no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取重复提醒描述
     * @param repeatStr 每一位为0或1，表示该位对应的日子是否重复
     */
    public String getRepeatStr( String repeatStr) {
        // A null or empty pattern shows the clock_buchongfu text.
        if (TextUtils.isEmpty(repeatStr)) {
            return StringDao.getString("clock_buchongfu");
        }
        List<String> repeatList = new ArrayList<>();
        // Walks from the last character to the first, so higher indexes come first; for "00000011"
        // index 7 adds clock_zhouyi and index 6 adds clock_zhouer, giving those two texts joined
        // by a comma.
        for (int i = repeatStr.length() - 1 ; i >= 0 ; i --) {
            // Takes one character at position i as a one-letter string.
            String singleStr = repeatStr.substring(i, i + 1);

            // Only the character "1" counts; any other character at that position adds nothing.
            if (singleStr.equals("1")) {
                // Only indexes 0 to 7 have a label, so a "1" past index 7 is skipped.
                switch (i) {
                    // Index 0 maps to the same clock_buchongfu text used for an empty pattern.
                    case 0:
                        repeatList.add(StringDao.getString("clock_buchongfu"));
                        break;
                    case 1:
                        repeatList.add(StringDao.getString("clock_zhouri"));
                        break;
                    case 2:
                        repeatList.add(StringDao.getString("clock_zhouliu"));
                        break;
                    case 3:
                        repeatList.add(StringDao.getString("clock_zhouwu"));
                        break;
                    case 4:
                        repeatList.add(StringDao.getString("clock_zhousi"));
                        break;
                    case 5:
                        repeatList.add(StringDao.getString("clock_zhousan"));
                        break;
                    case 6:
                        repeatList.add(StringDao.getString("clock_zhouer"));
                        break;
                    case 7:
                        repeatList.add(StringDao.getString("clock_zhouyi"));
                        break;
                }
            }
        }
        // Joins the labels with commas and no trailing comma; a pattern with no "1" at indexes 0
        // to 7 yields an empty result.
        StringBuilder toStrBuilder = new StringBuilder();
        int size = repeatList.size();
        for (int j = 0 ; j < size ; j++) {
            toStrBuilder.append(repeatList.get(j));
            if (j + 1 != size) {
                toStrBuilder.append(",");
            }
        }
        return toStrBuilder.toString();
    }

    /**
     * 发送健康提醒设置数据
     */
    private void sendHealthReminderControl() {
        // Sends the combined reminder control command with no arguments; only the switch handlers
        // call it.
        DataSendManager.sendHealthReminderControl();
    }

}
