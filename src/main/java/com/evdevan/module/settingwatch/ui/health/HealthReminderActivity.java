/*
 * Shows and edits six reminder settings for one watch: drink, overlook, sport, take-medicine, read
 * and travel. The settings model for the device's mac is loaded once into a field that every
 * handler shares. initData sets up each panel's visibility, labels and switch state, and initViews
 * fills in the value texts. Each switch, interval picker, time picker and repeat result changes
 * that model, saves the whole model, sends the category's full settings through DataSendManager
 * and then calls initViews again. EventBus delivers day-repeat results and connection events; the
 * subscription starts in initData and ends in onDestroy.
 */
package com.evdevan.module.settingwatch.ui.health;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.xunoversea.mibrofit.widget.HealthReminderView;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.UserInfoData;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 健康设置
 */
public class HealthReminderActivity extends BaseActivity {

    /**
     * Device address from the launching intent's "mac" extra. It is the key used to load the
     * settings model and is the only argument to sendHealthReminderControl.
     */
    private String mac;
    /**
     * The single in-memory settings copy shared by every listener and by initViews. Each edit
     * changes a field here and then saves the whole object, so edits made earlier on this screen
     * are always saved along with the new one.
     */
    private DeviceSettingModel deviceSettingModel;

    @BindView(R2.id.statusBar)
    View statusBar;
    @BindView(R2.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R2.id.layout_drink_reminder)
    HealthReminderView layoutDrinkReminder;
    @BindView(R2.id.layout_overlook_reminder)
    HealthReminderView layoutOverlookReminder;
    @BindView(R2.id.layout_sport_reminder)
    HealthReminderView layoutSportReminder;
    @BindView(R2.id.layout_take_medicine_reminder)
    HealthReminderView layoutTakeMedicineReminder;
    @BindView(R2.id.layout_read_reminder)
    HealthReminderView layoutReadReminder;
    @BindView(R2.id.layout_travel_reminder)
    HealthReminderView layoutTravelReminder;


    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_health_reminder;
    }

    /**
     * Registers for events, binds views, loads the model and configures each panel. initViews
     * reads deviceSettingModel, so it depends on this method having run first.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering here is paired with the unregister in onDestroy. Without it, the day-repeat
        // results and connection events below never arrive.
        EventBus.getDefault().register(this);
        // Binding must happen before any @BindView field is used in the rest of this method.
        ButterKnife.bind(this);
        mac = getIntent().getStringExtra("mac");
        // From this point every reminder getter and setter in the class goes through this object.
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);

        // The statusBar view is given the system status bar height and a transparent colour, so it
        // fills the space the status bar takes once the screen is made full screen.
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent));
        LeoSupport.fullScreen(activity);
        mTopBar.setTitle(StringDao.getStringId(R.string.tip_21_0401_2));

        // Each panel is shown only when DeviceDao.isSupport returns true for its number. The same
        // number is checked again in initViews. For the sport, medicine, read and travel panels,
        // that number is also the fctType sent to DayRepeatActivity and matched in
        // onDayRepeatEvent.
        layoutDrinkReminder.setVisibility(DeviceDao.isSupport(55) ? View.VISIBLE : View.GONE);
        layoutDrinkReminder.setItemVisiable(true, false, false, true, true, false);
        layoutDrinkReminder.setDefaultText(StringDao.getStringId(R.string.tip_0928_10),
                StringDao.getStringId(R.string.tip_21_0401_1),
                null, null, StringDao.getStringId(R.string.sit_kaishishijian), StringDao.getStringId(R.string.sit_jiesushijian),
                null);

        // A stored control value of 1 means on. Any other value, including 0, leaves the switch
        // off.
        layoutDrinkReminder.setSwitchReminderState(deviceSettingModel.getDrinkWaterControl() == 1);
        layoutOverlookReminder.setVisibility(DeviceDao.isSupport(57) ? View.VISIBLE : View.GONE);
        layoutOverlookReminder.setItemVisiable(true, false, false, false, false, false);
        layoutOverlookReminder.setDefaultText(StringDao.getStringId(R.string.over_look_reminder),
                StringDao.getStringId(R.string.tip_21_0401_1),
                null, null, StringDao.getStringId(R.string.sit_kaishishijian), StringDao.getStringId(R.string.sit_jiesushijian),
                null);

        layoutOverlookReminder.setSwitchReminderState(deviceSettingModel.getOverLookControl() == 1);
        // Sport, take-medicine, read and travel panels all use the same layout: a single time row
        // plus a repeat row, with labels for those two rows and no interval or start/end text.
        layoutSportReminder.setVisibility(DeviceDao.isSupport(58) ? View.VISIBLE : View.GONE);
        layoutSportReminder.setItemVisiable(false, true, false, false, false, true);
        layoutSportReminder.setDefaultText(StringDao.getStringId(R.string.sport_reminder),
                null, StringDao.getStringId(R.string.reminder_time), null,
                null, null, StringDao.getStringId(R.string.repeat_title));
        layoutSportReminder.setSwitchReminderState(deviceSettingModel.getSportControl() == 1);

        layoutTakeMedicineReminder.setVisibility(DeviceDao.isSupport(59) ? View.VISIBLE : View.GONE);
        layoutTakeMedicineReminder.setItemVisiable(false, true, false, false, false, true);
        layoutTakeMedicineReminder.setDefaultText(StringDao.getStringId(R.string.take_medicine_reminder),
                null, StringDao.getStringId(R.string.reminder_time), null,
                null, null, StringDao.getStringId(R.string.repeat_title));
        layoutTakeMedicineReminder.setSwitchReminderState(deviceSettingModel.getTakeMedicineControl() == 1);

        layoutReadReminder.setVisibility(DeviceDao.isSupport(60) ? View.VISIBLE : View.GONE);
        layoutReadReminder.setItemVisiable(false, true, false, false, false, true);
        layoutReadReminder.setDefaultText(StringDao.getStringId(R.string.read_reminder),
                null, StringDao.getStringId(R.string.reminder_time), null,
                null, null, StringDao.getStringId(R.string.repeat_title));
        layoutReadReminder.setSwitchReminderState(deviceSettingModel.getReadControl() == 1);

        layoutTravelReminder.setVisibility(DeviceDao.isSupport(61) ? View.VISIBLE : View.GONE);
        layoutTravelReminder.setItemVisiable(false, true, false, false, false, true);
        layoutTravelReminder.setDefaultText(StringDao.getStringId(R.string.travel_reminder),
                null, StringDao.getStringId(R.string.reminder_time), null,
                null, null, StringDao.getStringId(R.string.repeat_title));
        layoutTravelReminder.setSwitchReminderState(deviceSettingModel.getTravelControl() == 1);

    }

    /**
     * Fills each visible panel's value texts from deviceSettingModel. It is also called with null
     * after every edit to refresh the display, and it changes only the texts, not switch state or
     * visibility.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The same support check as in initData, so panels that are hidden are never filled.
        if (DeviceDao.isSupport(55)) {
            // Joins the interval number with the localised unit text. For example, an interval of
            // 60 shows as 60 followed by that unit.
            layoutDrinkReminder.setIntervalReminderInfo(deviceSettingModel.getDrinkWaterInterval() + StringDao.getStringId(R.string.unit_fenzhong));
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale is. %02d pads to
            // two digits, so hour 8 and minute 5 give "08:05".
            layoutDrinkReminder.setStartReminderInfo(String.format(Locale.ENGLISH, "%02d:%02d", deviceSettingModel.getDrinkWaterStartHour(), deviceSettingModel.getDrinkWaterStartMinute()));
            layoutDrinkReminder.setEndReminderInfo(String.format(Locale.ENGLISH, "%02d:%02d", deviceSettingModel.getDrinkWaterEndHour(), deviceSettingModel.getDrinkWaterEndMinute()));
        }

        if (DeviceDao.isSupport(57)) {
            layoutOverlookReminder.setIntervalReminderInfo(deviceSettingModel.getOverLookInterval() + StringDao.getStringId(R.string.unit_fenzhong));
        }

        if (DeviceDao.isSupport(58)) {
            layoutSportReminder.setTimeReminderInfo(String.format(Locale.ENGLISH, "%02d:%02d", deviceSettingModel.getSportTimeHour(), deviceSettingModel.getSportTimeMinute()));
            // The stored repeat string is turned into readable day names by getRepeatStr.
            layoutSportReminder.setRepeatReminderInfo(getRepeatStr(deviceSettingModel.getSportRepeat()));
        }

        if (DeviceDao.isSupport(59)) {
            layoutTakeMedicineReminder.setTimeReminderInfo(String.format(Locale.ENGLISH, "%02d:%02d", deviceSettingModel.getTakeMedicineTimeHour(), deviceSettingModel.getTakeMedicineTimeMinute()));
            layoutTakeMedicineReminder.setRepeatReminderInfo(getRepeatStr(deviceSettingModel.getTakeMedicineRepeat()));
        }

        if (DeviceDao.isSupport(60)) {
            layoutReadReminder.setTimeReminderInfo(String.format(Locale.ENGLISH, "%02d:%02d", deviceSettingModel.getReadTimeHour(), deviceSettingModel.getReadTimeMinute()));
            layoutReadReminder.setRepeatReminderInfo(getRepeatStr(deviceSettingModel.getReadRepeat()));
        }

        if (DeviceDao.isSupport(61)) {
            layoutTravelReminder.setTimeReminderInfo(String.format(Locale.ENGLISH, "%02d:%02d", deviceSettingModel.getTravelTimeHour(), deviceSettingModel.getTravelTimeMinute()));
            layoutTravelReminder.setRepeatReminderInfo(getRepeatStr(deviceSettingModel.getTravelRepeat()));
        }
    }

    /**
     * Attaches every click and switch handler. Switch handlers save, send the category's full
     * settings and then the mac-level control call. Interval and time edits save, send and
     * refresh.
     */
    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                // The title bar's left click closes the screen. The right click does nothing.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // On toggle, the control value is stored as 1 or 0, the model is saved, and all drink
        // settings go to the device together, so a toggle sends both window times and the interval
        // as well.
        layoutDrinkReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceSettingModel.setDrinkWaterControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.setDrinkWater(deviceSettingModel.getDrinkWaterControl(),
                        deviceSettingModel.getDrinkWaterStartHour(),
                        deviceSettingModel.getDrinkWaterStartMinute(),
                        deviceSettingModel.getDrinkWaterEndHour(),
                        deviceSettingModel.getDrinkWaterEndMinute(),
                        deviceSettingModel.getDrinkWaterInterval());
                // Only the switch handlers call this. Interval, time and repeat edits send only
                // their own category's settings.
                sendHealthReminderControl();
            }
        });
        // Opens a picker with the current drink interval preselected. The chosen value is saved,
        // sent and shown.
        layoutDrinkReminder.setIntervalReminderListener(v -> {
            String title = StringDao.getStringId(R.string.tip_21_0401_1);
            String[] unit = {StringDao.getStringId(R.string.unit_fenzhong)};
            String interval = Integer.toString(deviceSettingModel.getDrinkWaterInterval());
            String[] initialize = {interval};
            // These are the only minute values the picker offers, so value1 in the callback is
            // always one of these numeric strings and parseInt cannot fail on it.
            String[] minuteList = {"30", "45", "60", "90", "120", "150", "200", "250"};
            // 17 is passed as the dialog type. This callback ignores the type argument and uses
            // only value1.
            SetUserInfoDialog.show(activity, 17, title, Arrays.asList(minuteList), null, unit, initialize, new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
                @Override
                public void onSelect(int type, String value1, String value2, String value3) {
                    int interval = Integer.parseInt(value1);
                    deviceSettingModel.setDrinkWaterInterval(interval);
                    DeviceSettingDao.save(deviceSettingModel);
                    DataSendManager.setDrinkWater(deviceSettingModel.getDrinkWaterControl(),
                            deviceSettingModel.getDrinkWaterStartHour(),
                            deviceSettingModel.getDrinkWaterStartMinute(),
                            deviceSettingModel.getDrinkWaterEndHour(),
                            deviceSettingModel.getDrinkWaterEndMinute(),
                            deviceSettingModel.getDrinkWaterInterval());
                    // Redraws the value texts so the new interval appears at once.
                    initViews(null);

                }
            });
        });
        // Numbers 4 and 5 tell showTimeDialog to read and write the drink start time and end time.
        layoutDrinkReminder.setStartReminderListener(v -> {
            showTimeDialog(4, StringDao.getStringId(R.string.sit_kaishishijian));
        });
        layoutDrinkReminder.setEndReminderListener(v -> {
            showTimeDialog(5, StringDao.getStringId(R.string.sit_jiesushijian));
        });
        // Overlook sends only its control value and interval. Like the other switches, it then
        // makes the mac-level control call.
        layoutOverlookReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceSettingModel.setOverLookControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.sendOverlook(deviceSettingModel.getOverLookControl(), deviceSettingModel.getOverLookInterval());
                sendHealthReminderControl();
            }
        });
        // The same picker and value list as the drink interval, but for the overlook interval. The
        // result goes out through sendOverlook.
        layoutOverlookReminder.setIntervalReminderListener(v -> {
            String title = StringDao.getStringId(R.string.tip_21_0401_1);
            String[] unit = {StringDao.getStringId(R.string.unit_fenzhong)};
            String interval = Integer.toString(deviceSettingModel.getOverLookInterval());
            String[] initialize = {interval};
            String[] minuteList = {"30", "45", "60", "90", "120", "150", "200", "250"};
            SetUserInfoDialog.show(activity, 17, title, Arrays.asList(minuteList), null, unit, initialize, new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
                @Override
                public void onSelect(int type, String value1, String value2, String value3) {
                    int interval = Integer.parseInt(value1);
                    deviceSettingModel.setOverLookInterval(interval);
                    DeviceSettingDao.save(deviceSettingModel);
                    DataSendManager.sendOverlook(deviceSettingModel.getOverLookControl(), deviceSettingModel.getOverLookInterval());
                    initViews(null);
                }
            });
        });
        // The sport toggle sends control, time and repeat together. The medicine, read and travel
        // switches below follow the same pattern with their own fields.
        layoutSportReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceSettingModel.setSportControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.sendSport(deviceSettingModel.getSportControl(), deviceSettingModel.getSportTimeHour(), deviceSettingModel.getSportTimeMinute(), deviceSettingModel.getSportRepeat());
                sendHealthReminderControl();
            }
        });
        // Time selectors 7, 8, 9 and 10 stand for sport, medicine, read and travel in
        // showTimeDialog's switch.
        layoutSportReminder.setTimeReminderListener(v -> {
            showTimeDialog(7, StringDao.getStringId(R.string.reminder_time));
        });
        layoutSportReminder.setRepeatReminderListener(v -> {
            // DayRepeatActivity gets 58 and the current repeat string. The result comes back as an
            // EventBus DayRepeatBean with fctType 58, which onDayRepeatEvent handles.
            DayRepeatActivity.startActivity(this, 58, deviceSettingModel.getSportRepeat());
        });
        layoutTakeMedicineReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceSettingModel.setTakeMedicineControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.sendTakeMedicine(deviceSettingModel.getTakeMedicineControl(), deviceSettingModel.getTakeMedicineTimeHour(), deviceSettingModel.getTakeMedicineTimeMinute(), deviceSettingModel.getTakeMedicineRepeat());
                sendHealthReminderControl();
            }
        });
        layoutTakeMedicineReminder.setTimeReminderListener(v -> {
            showTimeDialog(8, StringDao.getStringId(R.string.reminder_time));
        });
        layoutTakeMedicineReminder.setRepeatReminderListener(v -> {
            // The medicine repeat result returns with fctType 59.
            DayRepeatActivity.startActivity(this, 59, deviceSettingModel.getTakeMedicineRepeat());
        });
        layoutReadReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceSettingModel.setReadControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.sendRead(deviceSettingModel.getReadControl(), deviceSettingModel.getReadTimeHour(), deviceSettingModel.getReadTimeMinute(), deviceSettingModel.getReadRepeat());
                sendHealthReminderControl();
            }
        });
        layoutReadReminder.setTimeReminderListener(v -> {
            showTimeDialog(9, StringDao.getStringId(R.string.reminder_time));
        });
        layoutReadReminder.setRepeatReminderListener(v -> {
            // The read repeat result returns with fctType 60.
            DayRepeatActivity.startActivity(this, 60, deviceSettingModel.getReadRepeat());
        });
        layoutTravelReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceSettingModel.setTravelControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.sendTravel(deviceSettingModel.getTravelControl(), deviceSettingModel.getTravelTimeHour(), deviceSettingModel.getTravelTimeMinute(), deviceSettingModel.getTravelRepeat());
                sendHealthReminderControl();
            }
        });
        layoutTravelReminder.setTimeReminderListener(v -> {
            showTimeDialog(10, StringDao.getStringId(R.string.reminder_time));
        });
        layoutTravelReminder.setRepeatReminderListener(v -> {
            // The travel repeat result returns with fctType 61.
            DayRepeatActivity.startActivity(this, 61, deviceSettingModel.getTravelRepeat());
        });
    }

    /**
     * 时间提醒对话框
     */
    public void showTimeDialog(int type, String warn) {
        // Reads the stored hour and minute chosen by type. A type not listed below leaves both at
        // 0, so the picker opens at "00" and "00".
        int hour = 0, minute = 0;
        switch (type) {
            case 4:
                hour = deviceSettingModel.getDrinkWaterStartHour();
                minute = deviceSettingModel.getDrinkWaterStartMinute();
                break;
            case 5:
                hour = deviceSettingModel.getDrinkWaterEndHour();
                minute = deviceSettingModel.getDrinkWaterEndMinute();
                break;
            case 7:
                hour = deviceSettingModel.getSportTimeHour();
                minute = deviceSettingModel.getSportTimeMinute();
                break;
            case 8:
                hour = deviceSettingModel.getTakeMedicineTimeHour();
                minute = deviceSettingModel.getTakeMedicineTimeMinute();
                break;
            case 9:
                hour = deviceSettingModel.getReadTimeHour();
                minute = deviceSettingModel.getReadTimeMinute();
                break;
            case 10:
                hour = deviceSettingModel.getTravelTimeHour();
                minute = deviceSettingModel.getTravelTimeMinute();
                break;
        }

        // Pads by hand to two digits for the picker's starting selection. Hour 7 becomes "07" and
        // hour 13 stays "13", matching the %02d form used in initViews.
        String hourStr, minuteStr;
        if (hour <= 9) {
            hourStr = "0" + Integer.toString(hour);
        } else {
            hourStr = Integer.toString(hour);
        }
        if (minute <= 9) {
            minuteStr = "0" + Integer.toString(minute);
        } else {
            minuteStr = Integer.toString(minute);
        }
        // The current hour and minute are the picker's starting values, in the same order as the
        // hour list and minute list passed to show.
        String[] initialize = {hourStr, minuteStr};
        // The lambda keeps the outer type to choose which field to write. type_ is the dialog's
        // own type, reported back by the dialog.
        SetUserInfoDialog.OnSetUserInfoDialogCallBack callBack = (type_, value1, value2, value3) -> {
            // Only acts when the dialog reports 6, the same value passed to show below. Any other
            // value means nothing is saved, sent or refreshed.
            if (type_ == 6) {
                // value1 and value2 are the chosen hour and minute strings, taken from
                // UserInfoData's hour and minute lists.
                int hour1 = Integer.parseInt(value1);
                int minute1 = Integer.parseInt(value2);

                // Each case writes hour and minute, saves the whole model and resends that
                // category's full settings. Cases 4 and 5 both resend the complete drink window
                // and interval.
                switch (type) {
                    case 4:
                        deviceSettingModel.setDrinkWaterStartHour(hour1);
                        deviceSettingModel.setDrinkWaterStartMinute(minute1);
                        DeviceSettingDao.save(deviceSettingModel);
                        DataSendManager.setDrinkWater(deviceSettingModel.getDrinkWaterControl(),
                                deviceSettingModel.getDrinkWaterStartHour(),
                                deviceSettingModel.getDrinkWaterStartMinute(),
                                deviceSettingModel.getDrinkWaterEndHour(),
                                deviceSettingModel.getDrinkWaterEndMinute(),
                                deviceSettingModel.getDrinkWaterInterval());
                        break;
                    case 5:
                        deviceSettingModel.setDrinkWaterEndHour(hour1);
                        deviceSettingModel.setDrinkWaterEndMinute(minute1);
                        DeviceSettingDao.save(deviceSettingModel);
                        DataSendManager.setDrinkWater(deviceSettingModel.getDrinkWaterControl(),
                                deviceSettingModel.getDrinkWaterStartHour(),
                                deviceSettingModel.getDrinkWaterStartMinute(),
                                deviceSettingModel.getDrinkWaterEndHour(),
                                deviceSettingModel.getDrinkWaterEndMinute(),
                                deviceSettingModel.getDrinkWaterInterval());
                        break;
                    case 7:
                        deviceSettingModel.setSportTimeHour(hour1);
                        deviceSettingModel.setSportTimeMinute(minute1);
                        DeviceSettingDao.save(deviceSettingModel);
                        DataSendManager.sendSport(deviceSettingModel.getSportControl(), deviceSettingModel.getSportTimeHour(), deviceSettingModel.getSportTimeMinute(), deviceSettingModel.getSportRepeat());
                        break;
                    case 8:
                        deviceSettingModel.setTakeMedicineTimeHour(hour1);
                        deviceSettingModel.setTakeMedicineTimeMinute(minute1);
                        DeviceSettingDao.save(deviceSettingModel);
                        DataSendManager.sendTakeMedicine(deviceSettingModel.getTakeMedicineControl(), deviceSettingModel.getTakeMedicineTimeHour(), deviceSettingModel.getTakeMedicineTimeMinute(), deviceSettingModel.getTakeMedicineRepeat());
                        break;
                    case 9:
                        deviceSettingModel.setReadTimeHour(hour1);
                        deviceSettingModel.setReadTimeMinute(minute1);
                        DeviceSettingDao.save(deviceSettingModel);
                        DataSendManager.sendRead(deviceSettingModel.getReadControl(), deviceSettingModel.getReadTimeHour(), deviceSettingModel.getReadTimeMinute(), deviceSettingModel.getReadRepeat());
                        break;
                    case 10:
                        deviceSettingModel.setTravelTimeHour(hour1);
                        deviceSettingModel.setTravelTimeMinute(minute1);
                        DeviceSettingDao.save(deviceSettingModel);
                        DataSendManager.sendTravel(deviceSettingModel.getTravelControl(), deviceSettingModel.getTravelTimeHour(), deviceSettingModel.getTravelTimeMinute(), deviceSettingModel.getTravelRepeat());
                        break;
                }
                // Runs for every type_ 6 result, even when type matched no case, so the texts
                // always match the model afterwards.
                initViews(null);
            }

        };
        // Hour and minute columns with "h" and "min" unit labels. The warn text given by the
        // caller is shown as the dialog title.
        SetUserInfoDialog.show(activity, 6, warn, UserInfoData.geHourList(), UserInfoData.geMinuteList(), new String[]{"h", "min"}, initialize, callBack);
    }

    /**
     * Runs on the main thread, so finish() is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {
        // The screen closes only when the event type equals this exact literal. Every other
        // connection event is ignored.
        if (event.getType().equals("连接断开")) {
            finish();
        }
    }

    /**
     * Receives DayRepeatActivity's result on the main thread. fctType picks the category by the
     * same number used in isSupport and startActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDayRepeatEvent(DayRepeatActivity.DayRepeatBean dayRepeatBean) {
        XunLogUtil.e("onDayRepeatEvent dayRepeatBean.fctType:" + dayRepeatBean.fctType + " dayRepeatBean.repeat:" + dayRepeatBean.repeat);
        switch (dayRepeatBean.fctType) {
            case 58:
                // If the repeat is unchanged, the method returns before save, send and refresh, so
                // no command is sent for a no-op.
                if (deviceSettingModel.getSportRepeat().equals(dayRepeatBean.repeat)) {
                    return;
                }
                // The new repeat string is stored, saved and sent along with the category's
                // control value and time.
                deviceSettingModel.setSportRepeat(dayRepeatBean.repeat);
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.sendSport(deviceSettingModel.getSportControl(), deviceSettingModel.getSportTimeHour(), deviceSettingModel.getSportTimeMinute(), deviceSettingModel.getSportRepeat());
                break;
            case 59:
                if (deviceSettingModel.getTakeMedicineRepeat().equals(dayRepeatBean.repeat)) {
                    return;
                }
                deviceSettingModel.setTakeMedicineRepeat(dayRepeatBean.repeat);
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.sendTakeMedicine(deviceSettingModel.getTakeMedicineControl(), deviceSettingModel.getTakeMedicineTimeHour(), deviceSettingModel.getTakeMedicineTimeMinute(), deviceSettingModel.getTakeMedicineRepeat());
                break;
            case 60:
                if (deviceSettingModel.getReadRepeat().equals(dayRepeatBean.repeat)) {
                    return;
                }
                deviceSettingModel.setReadRepeat(dayRepeatBean.repeat);
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.sendRead(deviceSettingModel.getReadControl(), deviceSettingModel.getReadTimeHour(), deviceSettingModel.getReadTimeMinute(), deviceSettingModel.getReadRepeat());
                break;
            case 61:
                if (deviceSettingModel.getTravelRepeat().equals(dayRepeatBean.repeat)) {
                    return;
                }
                deviceSettingModel.setTravelRepeat(dayRepeatBean.repeat);
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.sendTravel(deviceSettingModel.getTravelControl(), deviceSettingModel.getTravelTimeHour(), deviceSettingModel.getTravelTimeMinute(), deviceSettingModel.getTravelRepeat());
                break;
        }
        // Reached after any changed repeat, and also for an fctType that matches no case. In that
        // case it only redraws the texts.
        initViews(null);
    }

    /**
     * Stops event delivery once the activity is destroyed, matching the register in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 星期几
     */
    public String getRepeatStr(String repeatStr) {
        // A null or empty repeat string is shown as the clock_buchongfu text.
        if (TextUtils.isEmpty(repeatStr)) {
            return StringDao.getStringId(R.string.clock_buchongfu);
        }
        // Each character is a flag where "1" means set. Indexes 0 to 7 each map to a day text, and
        // characters beyond index 7 or other than "1" add nothing.
        List<String> strings = new ArrayList<>();
        // Walks from the last index to the first, so higher indexes come first in the output. For
        // "00000011", index 7 adds clock_zhouyi and then index 6 adds clock_zhouer.
        for (int i = repeatStr.length() - 1; i >= 0; i--) {
            String repeat = repeatStr.substring(i, i + 1);
            if (repeat.equals("1")) {
                switch (i) {
                    case 0:
                        // A "1" at index 0 adds the same text used for an empty string.
                        strings.add(StringDao.getStringId(R.string.clock_buchongfu));
                        break;
                    case 1:
                        strings.add(StringDao.getStringId(R.string.clock_zhouri));
                        break;
                    case 2:
                        strings.add(StringDao.getStringId(R.string.clock_zhouliu));
                        break;
                    case 3:
                        strings.add(StringDao.getStringId(R.string.clock_zhouwu));
                        break;
                    case 4:
                        strings.add(StringDao.getStringId(R.string.clock_zhousi));
                        break;
                    case 5:
                        strings.add(StringDao.getStringId(R.string.clock_zhousan));
                        break;
                    case 6:
                        strings.add(StringDao.getStringId(R.string.clock_zhouer));
                        break;
                    case 7:
                        strings.add(StringDao.getStringId(R.string.clock_zhouyi));
                        break;
                }
            }
        }
        // Joins the collected texts with commas and puts none after the last. A non-empty string
        // with no "1" gives an empty result.
        StringBuilder stringBuilder = new StringBuilder();
        int index = 0;
        int size = strings.size();
        for (String str : strings) {
            stringBuilder.append(str);
            index++;
            // Comparing the running count with the list size keeps the trailing comma off. For
            // three texts the commas go after the first and second only.
            if (index != size) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Sends the mac-level health reminder control through DataSendManager. It is called after each
     * of the six switch handlers has sent its own category settings.
     */
    private void sendHealthReminderControl() {
        DataSendManager.sendHealthReminderControl(mac);
    }
}
