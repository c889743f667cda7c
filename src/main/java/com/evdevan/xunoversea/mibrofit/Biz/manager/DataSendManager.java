/*
 * Relays phone-side settings, sync requests, notifications, dial and file transfers, weather and
 * OTA data to the connected band, choosing per call between the DeviceOrderBiz and DeviceOrderBiz2
 * command builders. The choice rests on the shared static bleType. Values 1 and 3 route to
 * DeviceOrderBiz, values 2 and 4 to DeviceOrderBiz2, and some calls further split 1 from 3.
 * bleType must be set through setBleType or deviceInfoBiz before other calls. While it holds any
 * other value, including the initial 0, gated methods send nothing. After a device reports its
 * info, deviceInfoBiz runs contactDevice, which pushes stored settings to the band in a staggered
 * series of delayed posts.
 */
package com.evdevan.xunoversea.mibrofit.Biz.manager;

import android.os.Handler;
import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.Biz.send.DeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.Biz.send2.DeviceOrderBiz2;
import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils;
import com.evdevan.xunoversea.mibrofit.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.MenstrualConfDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.dao.WorldClockDao;
import com.evdevan.xunoversea.mibrofit.model.setting.ClockModel;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshHomeEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WeatherEvent;
import com.evdevan.xunoversea.mibrofit.model.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.device.WorldClockModel;
import com.evdevan.xunoversea.mibrofit.model.menstrual.MenstrualPeriodsBean;
import com.evdevan.xunoversea.mibrofit.model.qweather.AstronomyWeatherModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.OceanWeatherModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.TrueTimeForecastWeatherModel;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.service.SendMessageBiz;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.user.menstrual.MenstrualUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;

public class DataSendManager {

    /**
     * Protocol selector read by almost every method, shared by all callers and refreshed from the
     * connected device's name. Methods that branch only on 1–4 drop the call silently for any
     * other value.
     */
    private static int bleType;

    /**
     * Reloads bleType for the current device name without any other side effect, for callers that
     * need routing before deviceInfoBiz has run.
     */
    public static void setBleType() {
        bleType = AppConfigUtils.getBleType(DeviceService.getCurrentDeviceName());
    }

    /**
     * Entry point once the band reports its version info. It refreshes bleType first so that every
     * later call routes correctly, then posts the model on EventBus. A running_mode of 0 stops
     * here, so no settings push, home refresh or weather request happens in that mode.
     */
    public static void deviceInfoBiz(DeviceInfoModel deviceInfoModel) {
        XunLogUtil.e("FastBle", "手环版本信息:" + deviceInfoModel.toString());
        bleType = AppConfigUtils.getBleType(DeviceService.getCurrentDeviceName());
        EventBus.getDefault().post(deviceInfoModel);
        if (deviceInfoModel.getRunning_mode() == 0) {
            return;
        }
        // contactDevice only schedules delayed posts and returns at once, so the events below are
        // posted before most settings actually reach the band.
        DataSendManager.contactDevice(deviceInfoModel);
        EventBus.getDefault().post(new RefreshHomeEvent());
        // Asks for weather two seconds after connection, through a WeatherEvent with argument 0,
        // once the settings burst scheduled by contactDevice (up to 1000 ms) has been queued.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new WeatherEvent(0));
            }
        }, 2000L);

        // Feature code 73 gates the activation-state query, which runs after three seconds.
        if (DeviceDao.isSupport(73)) {
            new ThreadSupport().handel(new Runnable() {
                @Override
                public void run() {
                    DataSendManager.getActivateState();
                }
            }, 3000L);
        }
    }

    /**
     * Pushes the stored per-device settings to the band. Language goes immediately, and the rest
     * is spread over Handler posts at 100, 200, 300, 400, 500, 600 and 1000 ms, so that commands
     * are not issued at the same instant. new Handler() binds to the calling thread's Looper, so
     * this must be called on a thread that has one. If no settings row exists for the current MAC,
     * nothing is sent, not even the language.
     */
    public static void contactDevice(DeviceInfoModel deviceInfoModel) {
        final DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(DeviceService.getCurrentDeviceMac());
        if (deviceSettingModel == null) {
            return;
        }
        DataSendManager.setBandLanguage(BizUtils.getLanguage());
        // The user profile is read when the post runs, not when it is scheduled. A missing user
        // skips only this step.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UserModel userModel = UserDao.getUser();
                if (userModel != null)
                    DataSendManager.sendUserInfo(userModel);
            }
        }, 100);
        // Time sync and the 12-hour flag run together. On types 2 and 4, set12HourSystem issues a
        // second setTimeSync instead of a separate flag command.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DataSendManager.setTimeSync();
                DataSendManager.set12HourSystem(deviceSettingModel.getIs12H());
                DataSendManager.sendHealthReminderControl();
                if (DeviceDao.isSupport(72)) {
                    // Sleep fields are stored as strings and are parsed as decimal integers here.
                    // They are sent with dayOfWeek 1 and only when feature code 72 is reported.
                    DataSendManager.setSleepTimeRange(1, Integer.parseInt(deviceSettingModel.getSleepStartHour()),
                            Integer.parseInt(deviceSettingModel.getSleepStartMinute()), Integer.parseInt(deviceSettingModel.getSleepEndHour()),
                            Integer.parseInt(deviceSettingModel.getSleepEndMinute()));
                }
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DataSendManager.setOtherSetting();
                // Feature code 95 decides whether types 2 and 4 get the V2 sedentary command that
                // carries the noon-break window.
                DataSendManager.setSedentaryWarn(deviceSettingModel.getSedentaryWarnControl(), DeviceDao.isSupport(95),
                        deviceSettingModel.getSedentaryWarnNoonControl(), deviceSettingModel.getNoonStartHour(), deviceSettingModel.getNoonStartMinute(),
                        deviceSettingModel.getNoonEndHour(), deviceSettingModel.getNoonEndMinute());
            }
        }, 300);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sport recognition is always switched on (1) at connect. Both this and the
                // heart-zone call reach only types 2 and 4.
                DataSendManager.setSportRecognition2(1);
                DataSendManager.setSportHeartZoneSetting(deviceSettingModel.getHeartZonesType(), deviceSettingModel.getHeartZonesMaxValue(),
                        deviceSettingModel.getHeartZonesRestValue());
                if (DeviceDao.isSupport(97)) {
                    DataSendManager.setFrequentlySportList(1);
                }

            }
        }, 400);

        if (DeviceDao.isSupport(34)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A null list makes sendMenstrualInfo load the stored period list itself.
                    DataSendManager.sendMenstrualInfo(null);
                }
            }, 500);
        }

        if (DeviceDao.isSupport(86)) {
            // Selected world-clock ids are stored per device as a comma-separated id string under
            // a key prefixed with the MAC. Nothing is scheduled when that string is empty.
            final String cityListStr = PreferencesUtils.getString(DeviceService.getCurrentDeviceMac() + "sp_key_world_clock_select_id_list");
            if (!TextUtils.isEmpty(cityListStr)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        List<WorldClockModel> modelList = new ArrayList<>();
                        // Ids that no longer resolve to a stored WorldClockModel are skipped, so
                        // fewer clocks than ids may be sent. A non-numeric id makes parseInt throw
                        // inside the posted runnable.
                        String[] model = cityListStr.split(",");
                        for (String m : model) {
                            WorldClockModel clockModel = WorldClockDao.getWorldClockById(Integer.parseInt(m));
                            if (clockModel != null) {
                                modelList.add(clockModel);
                            }
                        }
                        DataSendManager.sendWorldClock(modelList);
                    }
                }, 600);
            }
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Settings are re-read at 1000 ms rather than taken from the captured model, so
                // edits made during the first second are what gets sent.
                DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(DeviceService.getCurrentDeviceMac());
                if (deviceSettingModel != null) {
                    DataSendManager.setRejectCallBySms(deviceSettingModel.isRejectCallBySms() ? 1 : 0);
                    DataSendManager.setMessageBright(deviceSettingModel.isNoticeControl() ? 1 : 0, deviceSettingModel.isNoticeBrightControl() ? 1 : 0);
                    // Id 100 carries the master notice switch. On types 2 and 4, setNoticeControl
                    // forwards only id 100, so the per-app loop that follows sends commands only
                    // on types 1 and 3.
                    DataSendManager.setNoticeControl(100, deviceSettingModel.isNoticeControl() ? 1 : 0, deviceSettingModel.isNoticeBrightControl() ? 1 : 0);
                    // Ids 1 to 31 each receive the same global on/off value. Per-app choices are
                    // not read here.
                    for (int i = 1; i <= 31; i++) {
                        DataSendManager.setNoticeControl(i, deviceSettingModel.isNoticeControl() ? 1 : 0, deviceSettingModel.isNoticeBrightControl() ? 1 : 0);
                    }
                }
            }
        }, 1000);

    }

    /**
     * Handshake and phone-info calls are not gated by bleType, so they go out even before bleType
     * has been set.
     */
    public static void sendHandShakeFirst() {
        DeviceOrderBiz2.sendHandShakeFirst();
    }

    public static void sendHandShakeSecond(int isSuccess, String mac, boolean is2G, boolean isCnTime) {
        DeviceOrderBiz2.sendHandShakeSecond(isSuccess, mac, is2G, isCnTime);
    }


    public static void sendPhoneInfo() {
        DeviceOrderBiz.sendPhoneInfo();
    }

    public static void sendPhoneConnectInfo(int state) {
        DeviceOrderBiz.sendPhoneConnectInfo(state);
    }

    /**
     * Only types 1 and 3 have a bond-state command. Other types ignore the call.
     */
    public static void sendPhoneBondState(int state) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendPhoneBondState(state);
        }
    }

    /**
     * Types 1 and 3 take fixed alarm slots. A copy of the list is padded with disabled alarms up
     * to 8 entries, so the caller's list stays unchanged. Each slot is then sent by index, with
     * the repeat bit string packed by CommonUtil.bit2Byte. For example, 3 alarms produce sends for
     * indices 0–2 plus 5 disabled ones for 3–7. Lists longer than 8 are sent in full. Types 2 and
     * 4 receive the original, unpadded list in one call.
     */
    public static void setClock(List<ClockModel> list) {
        if (bleType == 1 || bleType == 3) {
            List<ClockModel> models = new ArrayList<>(list);
            for (int i = models.size(); i < 8; i++) {
                models.add(new ClockModel(false, 0, 0, "", "10000000"));
            }
            for (int i = 0; i < models.size(); i++) {
                DeviceOrderBiz.setAlertClock(i, models.get(i).isOpen() ? 1 : 0, models.get(i).getHour(), models.get(i).getMin(), CommonUtil.bit2Byte(models.get(i).getRepeat()));
            }
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setAlertClockList(list);
        }
    }

    /**
     * On types 1 and 3, padding is applied to the caller's own list, which grows to at least 8
     * entries as a side effect. Each padding entry carries the given type and is disabled. Every
     * slot is sent with the shared control value and content text, and its repeat string is passed
     * unconverted.
     */
    public static void sendHealthReminderList(int type, List<HealthReminderModel> list, int control, String content) {
        if (bleType == 1 || bleType == 3) {
            for (int i = list.size(); i < 8; i++) {
                list.add(new HealthReminderModel(type, 0, "", false, 0, 0, 0, 0, 0, 0, 0, "10000000"));
            }
            for (int i = 0; i < list.size(); i++) {
                DeviceOrderBiz.sendHealthReminder(i, control, list.get(i).isOpen() ? 1 : 0, list.get(i).getStartHour(), list.get(i).getStartMin(), list.get(i).getRepeat(), content);
            }
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendHealthReminderList(list, control, content);
        }
    }

    /**
     * The four single-reminder helpers that follow all write slot 0 and differ only in the control
     * code (0 to 3) and description text. They act only on types 1 and 3.
     */
    public static void sendSport(int isOpen, int hour, int min, String repeat) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendHealthReminder(0, 0, isOpen, hour, min, repeat, "设置运动提醒");
        }
    }

    public static void sendTakeMedicine(int isOpen, int hour, int min, String repeat) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendHealthReminder(0, 1, isOpen, hour, min, repeat, "设置吃药提醒");
        }
    }

    public static void sendRead(int isOpen, int hour, int min, String repeat) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendHealthReminder(0, 2, isOpen, hour, min, repeat, "设置看书提醒");
        }
    }

    public static void sendTravel(int isOpen, int hour, int min, String repeat) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendHealthReminder(0, 3, isOpen, hour, min, repeat, "设置出行提醒");
        }
    }

    public static void sendHealthReminderControl() {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendHealthReminderControl();
        }
    }

    /**
     * Types 1 and 3 ignore the caller's noon window and always send an 8:00–21:00 window with a
     * 60-minute interval. Only isOpen passes through.
     */
    public static void setSedentaryWarn(int isOpen, boolean isSupportV2, int noonControl, int startHour, int startMin, int endHour, int endMin) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setSedentaryWarn(isOpen, 8, 0, 21, 0, 60);
        } else if (bleType == 2 || bleType == 4) {
            if (isSupportV2) {
                DeviceOrderBiz2.setSedentaryWarnV2(isOpen, 8, 0, 21, 0, noonControl, startHour, startMin, endHour, endMin);
            } else {
                // Without V2 support, the sedentary warning is sent as health reminder type 0 with
                // the same fixed window and interval. Drink water uses type 1 and overlook type 2.
                DeviceOrderBiz2.sendHealthReminderOnce(0, isOpen, 8, 0, 21, 0, 60, "设置久坐提醒");
            }
        }
    }

    public static void setDrinkWater(int isOpen, int startHour, int startMin, int endHour, int endMin, int interVal) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setDrinkWater(isOpen, startHour, startMin, endHour, endMin, interVal);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendHealthReminderOnce(1, isOpen, startHour, startMin, endHour, endMin, interVal, "设置喝水提醒");
        }
    }

    public static void sendOverlook(int control, int time) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendOverlook(control, time);
        } else if (bleType == 2 || bleType == 4) {
            // For types 2 and 4, the overlook window is fixed at 8:00–22:00. Only control and
            // interval come from the caller.
            DeviceOrderBiz2.sendHealthReminderOnce(2, control, 8, 0, 22, 0, time, "设置远眺提醒");
        }
    }

    /**
     * Type 1 takes a single on/high/low threshold and ignores the list. Type 3 and types 2/4 take
     * the list and ignore the three scalars.
     */
    public static void sendHeartRateWarnList(int on, int high, int low, List<HealthReminderModel> list) {
        if (bleType == 1) {
            DeviceOrderBiz.sendHeartRateWarn(on, high, low);
        } else if (bleType == 3) {
            DeviceOrderBiz.sendHeartRateWarnList(list);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendHeartRateWarnList(list);
        }
    }

    /**
     * No branch forwards all four arguments except type 3. Type 1 resends the health reminder
     * control block instead, and types 2 and 4 call setOtherSetting, which takes no arguments.
     */
    public static void setSportSetting(int isAutoOpen, int isSportRecognize, int isStopPrompt, int isPressKeyPause) {
        if (bleType == 1) {
            DeviceOrderBiz.sendHealthReminderControl();
        } else if (bleType == 3) {
            DeviceOrderBiz.setSportSetting(isAutoOpen, isSportRecognize, isStopPrompt, isPressKeyPause);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setOtherSetting();
        }
    }

    public static void setSportRecognition2(int state) {
        if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setSportRecognition2(state);
        }
    }

    public static void setSportHeartZoneSetting(int state, int value1, int value2) {
        if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setSportHeartZoneSetting(state, value1, value2);
        }
    }

    /**
     * Type 0 clears the band's list with a zero time and null list. Any other type sends the
     * stored list only if its stored time is non-zero, so a list that was never saved is not
     * pushed. The settings row is read before the bleType check, so types 1 and 3 read it and then
     * send nothing.
     */
    public static void setFrequentlySportList(int type) {
        DeviceSettingModel settingModel = DeviceSettingDao.getDeviceSettingModel(DeviceService.getCurrentDeviceMac());
        if (settingModel == null) {
            return;
        }

        if (bleType == 2 || bleType == 4) {
            if (type == 0) {
                DeviceOrderBiz2.setFrequentlySportList(0, 0, null);
            } else {
                if (settingModel.getFrequentlySportListTime() == 0) {
                    return;
                }
                DeviceOrderBiz2.setFrequentlySportList(type, settingModel.getFrequentlySportListTime(), settingModel.getFrequentlySportList());
            }
        }

    }

    /**
     * The timestamp tells the band where to resume heart-rate sync. Types 1 and 3 use the same
     * call.
     */
    public static void setSyncDataHr(long millisecond) {
        if (bleType == 1) {
            DeviceOrderBiz.setSyncDataHr(millisecond);
        } else if (bleType == 3) {
            DeviceOrderBiz.setSyncDataHr(millisecond);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setSyncDataHr(millisecond);
        }
    }

    public static void syncSleepData(long millisecond) {
        if (bleType == 1) {
            DeviceOrderBiz.syncSleepData(millisecond);
        } else if (bleType == 3) {
            DeviceOrderBiz.syncSleepData(millisecond);
        }
    }

    /**
     * Types 2 and 4 ignore the timestamp. Per-record trace sync for them goes through
     * syncTraceDataById.
     */
    public static void syncTraceData(long millisecond) {
        if (bleType == 1) {
            DeviceOrderBiz.syncTraceData(millisecond);
        } else if (bleType == 3) {
            DeviceOrderBiz.syncTraceData(millisecond);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.syncTraceData();
        }
    }

    public static void syncTraceDataById(long traceId, long syncTime, long dataId) {
        if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.syncTraceDataById(traceId, syncTime, dataId);
        }
    }

    public static void delTraceDataById(long traceId) {
        if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.delTraceDataById(traceId);
        }
    }

    /**
     * Types 1 and 3 take no on/off argument, so the value is used only on types 2 and 4.
     */
    public static void findBand(int on) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.findBand();
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.findBand(on);
        }
    }

    /**
     * Types 2 and 4 store the global message switch and brightness as notice id 0. Types 1 and 3
     * send only the brightness flag.
     */
    public static void setMessageBright(int on, int bright) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setMessageBright(bright);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setNoticeControl(0, on, bright);
        }
    }

    /**
     * On types 1 and 3, every id is sent as a content-less smart warning. On types 2 and 4, only
     * the master id 100 is forwarded and all other ids are dropped.
     */
    public static void setNoticeControl(int id, int on, int bright) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.smartWarnNoContent(id, on);
        } else if (bleType == 2 || bleType == 4) {
            if (id == 100) {
                DeviceOrderBiz2.setNoticeControl(id, on, bright);
            }
        }
    }

    /**
     * Empty content sends nothing, even when a title is present. Types 1 and 3 have no title
     * field, so the title is prefixed to the body. For example, title "Mail" and content "Hi"
     * become "Mail:Hi".
     */
    public static void setSmartWarnCarryContent(int appId, int type, String title, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (bleType == 1 || bleType == 3) {
            if (!TextUtils.isEmpty(title)) {
                content = title + ":" + content;
            }
            DeviceOrderBiz.setSmartWarnCarryContent(appId, type, content);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setSmartWarnCarryContent(appId, type, title, content);
        }
    }

    /**
     * Nothing is sent without a phone number.
     */
    public static void sendPhoneState(int state, String name, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // On types 1 and 3, state 0 or 2 sends notice id 2 with value 2. State 1 queues an
        // incoming-call message through SendMessageBiz, labelled with the caller's name or,
        // failing that, the number. Other states send nothing.
        if (bleType == 1 || bleType == 3) {
            switch (state) {
                case 0:
                case 2:
                    setNoticeControl(2, 2, 0);
                    break;
                case 1:
                    SendMessageBiz.getInstance().add(new SendMessageBiz.MessageModel(1, 2, "", Is.isEmpty(name) ? phone : name));
                    break;
            }
        } else if (bleType == 2 || bleType == 4) {
            // The name sent falls back to the number when empty, so the band always has a label.
            DeviceOrderBiz2.sendPhoneState(state, TextUtils.isEmpty(name) ? phone : name, phone);
        }
    }

    public static void setRejectCallBySms(int state) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setRejectCallBySms(state);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setRejectCallBySms(state);
        }
    }

    /**
     * Types 2 and 4 ignore appId. The message text is sent only when way is 0, and an empty string
     * is sent otherwise.
     */
    public static void sendRejectSms(int appId, int way, String msg) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendRejectSms(appId, way, msg);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendRejectSms(way == 0 ? msg : "");
        }
    }

    /**
     * Empty or null titles send nothing. The title is cut to its first 30 characters and the
     * artist to 20 before either protocol is chosen. Types 1 and 3 receive only the title, and
     * types 2 and 4 receive both with timestamps.
     */
    public static void sendMusicInfo(int type, long musicTimeStamp, long musicCurrentTime, String musicName, String singer) {
        if (musicName == null || TextUtils.isEmpty(musicName)) {
            return;
        }
        final String name;
        final String artistsName;
        if (musicName.length() > 30) {
            name = musicName.substring(0, 30);
        } else {
            name = musicName;
        }
        if (singer.length() > 20) {
            artistsName = singer.substring(0, 20);
        } else {
            artistsName = singer;
        }
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendMusicName(name);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendMusicInfo(type, musicTimeStamp, musicCurrentTime, name, artistsName);
        }
    }

    /**
     * Unlike sendMusicInfo, titles here are passed through untruncated. Types 2 and 4 send the
     * state through the same info command.
     */
    public static void sendMusicPlayState(int state, long musicTimeStamp, long musicCurrentTime, String musicName, String singer) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendMusicState(state);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendMusicInfo(state, musicTimeStamp, musicCurrentTime, musicName, singer);
        }
    }

    public static void sendUserInfo(UserModel userModel) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendUserInfo(userModel);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendUserInfo(userModel);
        }

        // Feature code 87 adds the exercise-duration and activity-count goals. Both calls act only
        // on types 1 and 3.
        if (DeviceDao.isSupport(87)) {
            DataSendManager.setExerciseDuration(userModel.getSportTimeTarget());
            DataSendManager.setActivityTimes(userModel.getGoalActive());
        }
    }

    /**
     * Sends the last recorded period, the predicted next start and up to six recorded spans to
     * types 2 and 4. The next start is the first list entry's begin date plus its cycle in days.
     * Times are in seconds, and a span of length L days ends on day L-1 after its begin date.
     */
    public static void sendMenstrualInfo(List<MenstrualPeriodsBean> menstrualPeriodsList) {
        if (bleType != 2 && bleType != 4) {
            return;
        }
        // A null list loads the stored list. An empty list, or a missing user, sends nothing.
        if (menstrualPeriodsList == null) {
            menstrualPeriodsList = MenstrualConfDao.getMenstrualConfList();
        }
        if (menstrualPeriodsList.size() == 0) {
            return;
        }
        UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            return;
        }
        // The first list entry serves as the reference period for the prediction and for the
        // fallback span.
        MenstrualPeriodsBean periodsBean = menstrualPeriodsList.get(0);
        int count = 0;
        // Twelve slots hold up to six begin/end pairs, written at indices 2n and 2n+1.
        long[] dateArray = new long[6 * 2];
        Date now = new Date();
        // Midnight on the first day of the current month in local time, in seconds, formed by
        // parsing the "yyyy/MM" text with day 01.
        long beginTime = DateSupport.String2Data(DateSupport.toString(now, "yyyy/MM") + "/01", "yyyy/MM/dd").getTime() / 1000;

        // Entries are taken in list order, and the loop stops at the first period that ended
        // before this month, so later entries are not examined. For example, a 5-day period
        // beginning on 28 March ends on 1 April and is still included when the current month is
        // April.
        for (MenstrualPeriodsBean model : menstrualPeriodsList) {
            long t = model.getBeginDate() + (model.getLength() - 1) * 86400L;
            if (t < beginTime) {
                break;
            }
            dateArray[count * 2] = model.getBeginDate();
            dateArray[count * 2 + 1] = model.getBeginDate() + (model.getLength() - 1) * 86400L;
            count++;
        }
        // If no span touches this month, the reference period is sent anyway, so count is at least
        // 1.
        if (count == 0) {
            dateArray[count * 2] = periodsBean.getBeginDate();
            dateArray[count * 2 + 1] = periodsBean.getBeginDate() + (periodsBean.getLength() - 1) * 86400L;
            count++;
        }
        if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendMenstrualInfo(periodsBean.getBeginDate() + periodsBean.getCycle() * 86400L, userModel.getIntervals(), userModel.getLen(), count, dateArray);
        }
    }

    /**
     * Builds a one-month calendar for types 1 and 3. It is made of triples (start in seconds,
     * length in days, marker), with marker 1 for recorded spans, 3 for the window from
     * MenstrualUtils.getPregnantLength and 2 for predicted spans from the user's interval and
     * length. type 0 selects the previous month and type 2 the next month, and any other value
     * keeps the current month. An empty list, a missing user or no overlapping entry sends a
     * menstrual state of 0 for that type instead.
     */
    public static void sendMenstrualInfo2(int type) {
        if (bleType == 1 || bleType == 3) {
            List<MenstrualPeriodsBean> menstrualPeriodsList = MenstrualConfDao.getMenstrualConfList();
            if (menstrualPeriodsList.size() == 0) {
                DeviceOrderBiz.sendMenstrualState(type, 0);
                return;
            }
            UserModel userModel = UserDao.getUser();
            if (userModel == null) {
                DeviceOrderBiz.sendMenstrualState(type, 0);
                return;
            }
            MenstrualPeriodsBean periodsBean = menstrualPeriodsList.get(0);
            int count = 0;
            // Twenty slots fit six full triples plus two values. Each triple is written at indices
            // 3n, 3n+1 and 3n+2.
            long[] dateArray = new long[20];
            Date now = new Date();
            long beginTime = DateSupport.String2Data(DateSupport.toString(now, "yyyy/MM") + "/01", "yyyy/MM/dd").getTime() / 1000;
            // endTime is exclusive: the first second of the following month.
            long endTime = TimeUtils.addMonth(beginTime * 1000, 1) / 1000;

            // Both bounds move together, so the window always covers exactly one calendar month.
            if (type == 0) {
                beginTime = TimeUtils.addMonth(beginTime * 1000, -1) / 1000;
                endTime = TimeUtils.addMonth(endTime * 1000, -1) / 1000;
            } else if (type == 2) {
                beginTime = TimeUtils.addMonth(beginTime * 1000, 1) / 1000;
                endTime = TimeUtils.addMonth(endTime * 1000, 1) / 1000;
            }
            // Each recorded span is clipped to [beginTime, endTime). As in sendMenstrualInfo, the
            // loop stops at the first span ending before the month.
            for (MenstrualPeriodsBean model : menstrualPeriodsList) {
                long t = model.getBeginDate() + (model.getLength() - 1) * 86400L;
                // A span that starts before the month but reaches into it starts at beginTime and
                // loses the whole days before it. For example, a 5-day span beginning 2 days
                // before the month gives length 5 - 2 = 3.
                if (t >= beginTime && model.getBeginDate() < beginTime) {
                    dateArray[count * 3] = beginTime;
                    dateArray[count * 3 + 1] = model.getLength() - (beginTime - model.getBeginDate()) / 86400L;
                    dateArray[count * 3 + 2] = 1;
                    count++;
                } else if (t >= beginTime && t < endTime) {
                    // A span that ends inside the month keeps its full length, with its start
                    // raised to beginTime if needed.
                    dateArray[count * 3] = Math.max(model.getBeginDate(), beginTime);
                    dateArray[count * 3 + 1] = model.getLength();
                    dateArray[count * 3 + 2] = 1;
                    count++;
                } else if (model.getBeginDate() < endTime && t >= endTime) {
                    // A span that starts inside the month but ends at or after endTime is cut to
                    // the whole days left in the month.
                    dateArray[count * 3] = model.getBeginDate();
                    dateArray[count * 3 + 1] = (endTime - model.getBeginDate()) / 86400L;
                    dateArray[count * 3 + 2] = 1;
                    count++;
                } else if (t < beginTime) {
                    // A span that ended before the month stops the scan without adding an entry.
                    break;
                }
            }

            // getPregnantLength returns two day counts: element 0 is the offset after the period's
            // last day, and element 1 is the window length.
            int[] pregnentArray = MenstrualUtils.getPregnantLength(periodsBean.getLength(), periodsBean.getCycle());
            // The window starts (offset + period length) days after the reference period's begin
            // date and lasts element 1 days.
            long pregnantStart = periodsBean.getBeginDate() + (pregnentArray[0] + periodsBean.getLength()) * 86400L;
            long pregnantEnd = pregnantStart + pregnentArray[1] * 86400L;
            // A window starting inside the month is cut at endTime. A window that began earlier
            // but reaches the month is clipped to start at beginTime.
            if (pregnantStart >= beginTime && pregnantStart < endTime) {
                dateArray[count * 3] = pregnantStart;
                dateArray[count * 3 + 1] = Math.min(pregnentArray[1], (endTime - pregnantStart) / 86400L);
                dateArray[count * 3 + 2] = 3;
                count++;
            } else if (pregnantStart < beginTime && pregnantEnd >= beginTime) {
                dateArray[count * 3] = beginTime;
                dateArray[count * 3 + 1] = (pregnantEnd - beginTime) / 86400L;
                dateArray[count * 3 + 2] = 3;
                count++;
            }

            // Predictions start one stored cycle after the reference period and then repeat every
            // user interval. Window sizes are recomputed from the user's length and interval
            // rather than from the recorded period.
            long start = periodsBean.getBeginDate() + periodsBean.getCycle() * 86400L;
            pregnentArray = MenstrualUtils.getPregnantLength(userModel.getLen(), userModel.getIntervals());
            // The loop ends only when a predicted start reaches endTime, so each pass must advance
            // mstart. This depends on a positive interval.
            for (int i = 0; ; i++) {
                long mstart = start + i * userModel.getIntervals() * 86400L;
                long mend = mstart + userModel.getLen() * 86400L;
                // A prediction that ended before the month adds no span of its own, but its window
                // may still overlap the month.
                if (mend < beginTime) {
                    // 没到整月显示区间
                    pregnantStart = mstart + (pregnentArray[0] + userModel.getLen()) * 86400L;
                    // The window end is checked only here. In the in-month branch that follows,
                    // only the start is compared with endTime.
                    pregnantEnd = pregnantStart + pregnentArray[1] * 86400L;
                    if (pregnantStart >= beginTime && pregnantStart < endTime) {
                        dateArray[count * 3] = pregnantStart;
                        dateArray[count * 3 + 1] = Math.min(pregnentArray[1], (endTime - pregnantStart) / 86400L);
                        dateArray[count * 3 + 2] = 3;
                        count++;
                    } else if (pregnantStart < beginTime && pregnantEnd >= beginTime) {
                        dateArray[count * 3] = beginTime;
                        dateArray[count * 3 + 1] = (pregnantEnd - beginTime) / 86400L;
                        dateArray[count * 3 + 2] = 3;
                        count++;
                    }
                } else if (mend < endTime) {
                    // 是步到整月的显示区间，需要加上预测时期
                    dateArray[count * 3] = Math.max(mstart, beginTime);
                    // The length is capped by the days from beginTime to the predicted end. For
                    // example, length 5 with mstart 2 days before the month and mend 3 days into
                    // it gives min(5, 3) = 3.
                    dateArray[count * 3 + 1] = Math.min(userModel.getLen(), (mend - beginTime) / 86400L);
                    dateArray[count * 3 + 2] = 2;
                    count++;
                    // 预测时期
                    pregnantStart = mstart + (pregnentArray[0] + userModel.getLen()) * 86400L;
                    if (pregnantStart < endTime) {
                        dateArray[count * 3] = pregnantStart;
                        dateArray[count * 3 + 1] = Math.min(pregnentArray[1], (endTime - pregnantStart) / 86400L);
                        dateArray[count * 3 + 2] = 3;
                        count++;
                    }
                } else if (mstart < endTime) {
                    // 超出上限了
                    dateArray[count * 3] = mstart;
                    // A prediction that starts inside the month and runs past endTime keeps only
                    // its whole days up to endTime.
                    dateArray[count * 3 + 1] = (endTime - mstart) / 86400L;
                    dateArray[count * 3 + 2] = 2;
                    count++;
                } else {
                    // The first prediction starting at or after endTime ends the loop, since all
                    // later ones start even later.
                    break;
                }
            }
            // Only types 1 and 3 reach this point, so exactly one of the two identical calls runs.
            // The month value comes from TimeUtils.getMonth applied to the possibly shifted
            // beginTime.
            if (count == 0) {
                DeviceOrderBiz.sendMenstrualState(type, 0);
                return;
            } else {
                if (bleType == 1) {
                    DeviceOrderBiz.sendMenstrualData(TimeUtils.getMonth(beginTime), count, dateArray);
                } else if (bleType == 3) {
                    DeviceOrderBiz.sendMenstrualData(TimeUtils.getMonth(beginTime), count, dateArray);
                }
            }
        }
    }


    /**
     * Types 2 and 4 do not take the value here. They call setOtherSetting with no arguments
     * instead.
     */
    public static void setUpHandLightScreen(int on) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setUpHandLightScreen(on);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setOtherSetting();
        }
    }

    /**
     * State 1 maps to hourly measuring and state 2 to continuous measuring. Type 1 always sends
     * both flags, so choosing one clears the other. Type 3 sends only the continuous flag.
     */
    public static void setHeartRateMonitor(int state) {
        if (bleType == 1) {
            DeviceOrderBiz.setHourMeasure(state == 1 ? 1 : 0);
            DeviceOrderBiz.setOnTimeMeasure(state == 2 ? 1 : 0);
        } else if (bleType == 3) {
            DeviceOrderBiz.setOnTimeMeasure(state == 2 ? 1 : 0);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setOtherSetting();
        }
    }

    /**
     * Type 3 drives its hourly measure flag from the blood-oxygen state. Type 1 has no branch
     * here.
     */
    public static void setBloodOxygenMonitor(int state) {
        if (bleType == 3) {
            DeviceOrderBiz.setHourMeasure(state == 1 ? 1 : 0);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setOtherSetting();
        }
    }

    public static void setHourMeasure(int open) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setHourMeasure(open);
        }
    }

    /**
     * Types 1 and 3 rebuild the whole block from the stored settings row: monitors, sport options
     * and raise-to-light. A missing row sends nothing. Types 2 and 4 send their combined setting
     * without reading the row here.
     */
    public static void setOtherSetting() {
        if (bleType == 1 || bleType == 3) {
            DeviceSettingModel settingModel = DeviceSettingDao.getDeviceSettingModel(DeviceService.getCurrentDeviceMac());
            if (settingModel == null) {
                return;
            }
            DataSendManager.setBloodOxygenMonitor(settingModel.getBloodOxygenMonitorControlState());
            DataSendManager.setHeartRateMonitor(settingModel.getHeartRateMonitorControlState());
            DeviceOrderBiz.setSportSetting(settingModel.getSportAutoPause(), settingModel.getSportRecognition(), settingModel.getSportEndPrompt(), settingModel.getSportKeyPause());
            DeviceOrderBiz.setUpHandLightScreen(settingModel.getLightScreenControl());
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setOtherSetting();
        }
    }

    public static void setSharkTakePhoto(int control) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setSharkTakePhoto(control);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setSharkTakePhoto(control);
        }
    }

    /**
     * Only types 1 and 3 have a language command.
     */
    public static void setBandLanguage(int language) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setBandLanguage(language);
        }
    }

    public static void setSleepTimeRange(int dayOfWeek, int startHour, int startMin, int endHour, int endMin) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setSleepTimeRange(dayOfWeek, startHour, startMin, endHour, endMin);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setSleepTimeRange(dayOfWeek, startHour, startMin, endHour, endMin);
        }
    }

    public static void setExerciseDuration(int exerciseDuration) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setExerciseDuration(exerciseDuration);
        }
    }

    public static void setActivityTimes(int activityNumber) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setActivityTimes(activityNumber);
        }
    }

    /**
     * Types 2 and 4 ignore is12 and resend time sync instead.
     */
    public static void set12HourSystem(int is12) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.set12HourSystem(is12);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setTimeSync();
        }
    }

    public static void setTimeSync() {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setTimeSync();
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setTimeSync();
        }
    }

    public static void setGpsState(int on) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setGpsState(on);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setGpsState(on);
        }
    }

    public static void setClearData() {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setClearData();
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setClearData();
        }
    }

    /**
     * Types 1 and 3 unbind by sending phone connect state 2.
     */
    public static void setUnBindWatch() {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendPhoneConnectInfo(2);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setUnBindWatch();
        }
    }

    public static void setResetBand() {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setResetBand();
        }
    }

    public static void getClassicMac() {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.getClassicMac();
        }
    }

    public static void openBt() {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.openBT();
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.openBT();
        }
    }

    /**
     * Speed switching exists only for type 1.
     */
    public static void switchSpeed(int speed) {
        if (bleType == 1) {
            DeviceOrderBiz.switchSpeed(speed);
        }
    }

    public static void sendPicNumber(int number) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendPicNumber(number);
        }

    }

    /**
     * Types 1 and 3 use place, size, sum and length. Types 2 and 4 use the picture id, length and
     * index, and ignore the rest.
     */
    public static void startSendPic(long picId, int place, int size, int idx, int sum, long lenth) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.startSendPic(place, size, idx, sum, lenth);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendCustomDialReq(picId, lenth, idx);
        }
    }

    public static void sendStyle(int styleNumber, int styleSize, int blockNumber, int blockSize, int totalSize) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendStyle(styleNumber, styleSize, blockNumber, blockSize, totalSize);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendStyle(styleNumber, styleSize, blockNumber, blockSize, totalSize);
        }
    }

    /**
     * Only types 1, 2 and 4 are handled. Type 3 receives no custom dial data through this method.
     */
    public static void sendCustomDialData(long picId, long blockOffset, byte[] data) {
        if (bleType == 1) {
            DeviceOrderBiz.sendCustomDialData(data);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendCustomDialData(picId, blockOffset, data);
        }
    }

    /**
     * Ungated. The result comes from DeviceOrderBiz whatever the bleType.
     */
    public static byte[] getCustomDialContent(int sumNum, byte[] aim) {
        return DeviceOrderBiz.getCustomDialContent(sumNum, aim);
    }

    /**
     * On types 2 and 4, only value 0 issues the head-image transfer request. Other values send
     * nothing.
     */
    public static void sendHeadImageState(int value, int id, long picId, long lenth) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setHeadImageState(value, id);
        } else if (bleType == 2 || bleType == 4) {
            if (value == 0) {
                DeviceOrderBiz2.sendHeadImageReq(picId, lenth, id);
            }
        }
    }

    /**
     * Types 1 and 3 reuse the custom-dial data command for head-image bytes.
     */
    public static void sendHeadImageData(long picId, long blockOffset, byte[] data) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendCustomDialData(data);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendHeadImageData(picId, blockOffset, data);
        }
    }

    /**
     * On types 2 and 4, only mode 0 acts: it sends an all-zero, empty contact entry. Other modes
     * send nothing.
     */
    public static void setContactNum(int isOpen, int mode) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setContactNum(isOpen, mode);
        } else if (bleType == 2 || bleType == 4) {
            if (mode == 0) {
                DeviceOrderBiz2.sendContactNamePhone(0, 0, 0, "", "");
            }
        }
    }

    /**
     * Separate name and phone commands exist only for types 1 and 3. Types 2 and 4 use
     * sendContactNamePhone. A null value sends nothing.
     */
    public static void sendContactName(int index, String contactName) {
        if (contactName == null) {
            return;
        }
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendContactName(index, contactName);
        }
    }

    public static void sendContactPhone(int index, String contactPhone) {
        if (contactPhone == null) {
            return;
        }
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendContactPhone(index, contactPhone);
        }
    }

    /**
     * Either value being null cancels the send. Types 1 and 3 ignore this call.
     */
    public static void sendContactNamePhone(int index, int IsDele, int MaxNum, String contactName, String contactPhone) {
        if (contactName == null || contactPhone == null) {
            return;
        }
        if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendContactNamePhone(index, IsDele, MaxNum, contactName, contactPhone);
        }
    }

    public static void setWearMethod(int state) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setWearMethod(state);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setOtherSetting();
        }
    }

    public static void getMtu(int state) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.getMtu(state);
        }
    }

    public static void sendPushCheck(int state) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendPushCheck(state);
        }
    }

    /**
     * Types 1 and 3 get mode, place, size, block count and a length narrowed to int. Types 2 and 4
     * get the dial id, serial, full length, size, total and CRC bytes.
     */
    public static void sendDialReq(long dialId, String sn, int mode, int placeIn, int sizeIn, int totalIn, int sumIn, long lengthIn, byte[] crcIn) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendDialReq(mode, placeIn, sizeIn, sumIn, (int) lengthIn);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendDialReq(dialId, sn, lengthIn, sizeIn, totalIn, crcIn);
        }
    }

    public static void sendDialData(long dialId, long blockOffset, byte[] data) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendDialData(data);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendDialData(dialId, blockOffset, data);
        }
    }

    public static void reqCurrentDialId() {
        if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.reqCurrentDialId();
        }
    }

    public static void switchDial(long dialId) {
        if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.switchDial(dialId);
        }
    }

    public static void removeDial(long dialId, String sn) {
        if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.removeDial(dialId, sn);
        }
    }

    public static void trialDial(long dialId) {
        if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.trialDial(dialId);
        }
    }

    public static void trialDialNotice(long dialId, int countId) {
        if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.trialDialNotice(dialId, countId);
        }
    }

    public static void removeCustomizeDial(long dialId) {
        if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.removeCustomizeDial(dialId);
        }
    }

    /**
     * Type 3 uses a separate serial-number request from type 1.
     */
    public static void sendReqSnData() {
        if (bleType == 1) {
            DeviceOrderBiz.sendReqSnData();
        } else if (bleType == 3) {
            DeviceOrderBiz.sendReqSnData2();
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendReqSnData();
        }
    }

    public static void sendVolumeData(int isPhone, int value) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendVolumeData(isPhone, value);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendVolumeData(isPhone, value);
        }
    }

    /**
     * Types 1 and 3 insert an entry for the phone's local time zone, with empty city and country,
     * at index 0 of the caller's list, which changes that list. Types 2 and 4 send one command per
     * clock with its index and the total. An empty list sends a single (0, 0, null) command.
     */
    public static void sendWorldClock(List<WorldClockModel> models) {
        if (bleType == 1 || bleType == 3) {
            WorldClockModel model = new WorldClockModel();
            model.setOffset(Float.toString(TimeUtils.getTimeZone()));
            model.setCity("");
            model.setCountry("");
            models.add(0, model);
            DeviceOrderBiz.sendWorldClock(models);
        } else if (bleType == 2 || bleType == 4) {
            if (models.size() == 0) {
                DeviceOrderBiz2.sendWorldClock(0, 0, null);
            } else {
                for (int i = 0; i < models.size(); i++) {
                    DeviceOrderBiz2.sendWorldClock(i, models.size(), models.get(i));
                }
            }
        }
    }

    public static void reqWatchVersion() {
        if (bleType == 1 || bleType == 3)
            DeviceOrderBiz.reqWatchVersion();
    }

    /**
     * Ephemeris upload mirrors the picture transfer. Types 2 and 4 also carry the location and
     * expand value.
     */
    public static void startSendEph(long ephId, int place, int size, int idx, int sum, long lenth, double latitude, double longitude, int expand) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.startSendEph(place, size, idx, sum, lenth);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendEphReq(ephId, latitude, longitude, lenth, idx, expand);
        }
    }

    public static void sendEphContent(long ephId, long blockOffset, byte[] data) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendEphContent(data);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendEphData(ephId, blockOffset, data);
        }
    }

    public static void getActivateState() {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.getActivateState();
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.getActivateState();
        }
    }

    public static void getActivateReqCode() {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.getActivateReqCode();
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.getActivateReqCode();
        }
    }

    public static void sendActivateCode(byte[] code) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendActivateCode(code);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendActivateCode(code);
        }
    }

    public static void setWatchLogControl(int state) {
        if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setWatchLogControl(state);
        }
    }

    public static void reqWatchLog(int index) {
        if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.reqWatchLog(index);
        }
    }

    public static void clearWatchLog() {
        if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.clearWatchLog();
        }
    }

    public static void reqCrashLog(int id) {
        if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.reqCrashLog(id);
        }
    }

    public static void clearCrashLog() {
        if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.clearCrashLog();
        }
    }

    public static void setAlgorithmLogState(int state) {
        if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setAlgorithmLogState(state);
        }
    }

    /**
     * The OTA calls that follow are not gated by bleType and always use DeviceOrderBiz2.
     */
    public static void enterOta(int id, int status, int code, long data0, long data1, long data2) {
        DeviceOrderBiz2.enterOta(id, status, code, data0, data1, data2);
    }

    public static void startOta(int id, int status, long dataOffset, long dataTotal, long dataCrc, int slave_size, int patch, int slave) {
        DeviceOrderBiz2.startOta(id, status, dataOffset, dataTotal, dataCrc, slave_size, patch, slave);
    }

    public static void sendOtaData(int id, long offset, int length, byte[] data) {
        DeviceOrderBiz2.sendOtaData(id, offset, length, data);
    }

    /**
     * For types 1 and 3, imageType 2 sends daily data at once, the city name after 100 ms and
     * hourly data after 200 ms. Other image types send the weather code and then the daily
     * temperature list after 100 ms. For types 2 and 4, imageType 2 lets type 1, 2 or 3 pick a
     * single part, and any other type sends all three in order.
     */
    public static void sendQWeatherData(final TrueTimeForecastWeatherModel trueTimeForecastWeatherModel, int type, int imageType) {
        if (bleType == 1 || bleType == 3) {
            if (imageType == 2) {
                DeviceOrderBiz.sendDailyWeatherInfoV1(trueTimeForecastWeatherModel);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DeviceOrderBiz.sendWeatherCityName(trueTimeForecastWeatherModel);
                    }
                }, 100);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DeviceOrderBiz.sendHourlyWeatherInfoV1(trueTimeForecastWeatherModel);
                    }
                }, 200);
            } else {
                DeviceOrderBiz.sendWeatherCodeV0(trueTimeForecastWeatherModel);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DeviceOrderBiz.sendWeatherTemperListV0(trueTimeForecastWeatherModel.getDaily());
                    }
                }, 100);
            }
        } else if (bleType == 2 || bleType == 4) {
            if (imageType == 2) {
                // A WeatherEvent type of 0, as posted from deviceInfoBiz, reaches the final branch
                // and sends all three parts.
                if (type == 1) {
                    DeviceOrderBiz2.sendQWeatherTrueTime(trueTimeForecastWeatherModel);
                } else if (type == 2) {
                    DeviceOrderBiz2.sendQWeatherFuture8Houre(trueTimeForecastWeatherModel);
                } else if (type == 3) {
                    DeviceOrderBiz2.sendQWeatherYesterdayToday_6Future(trueTimeForecastWeatherModel);
                } else {
                    DeviceOrderBiz2.sendQWeatherTrueTime(trueTimeForecastWeatherModel);
                    DeviceOrderBiz2.sendQWeatherFuture8Houre(trueTimeForecastWeatherModel);
                    DeviceOrderBiz2.sendQWeatherYesterdayToday_6Future(trueTimeForecastWeatherModel);
                }
            } else {
                DeviceOrderBiz2.sendWeatherCodeV1(trueTimeForecastWeatherModel);
                DeviceOrderBiz2.sendWeatherTemperListV1(trueTimeForecastWeatherModel.getDaily());
            }

        }
    }

    /**
     * Types 1 and 3 ignore type and send all astronomy data after 400 ms. Types 2 and 4 pick
     * sunrise/sunset (4), moonrise/moonset (5) or moon phase (6), and send all three for any other
     * value.
     */
    public static void sendQWeatherAstronomyData(final AstronomyWeatherModel astronomyWeatherModel, int type, final boolean isSouth) {
        if (bleType == 1 || bleType == 3) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DeviceOrderBiz.sendAstronomyData(astronomyWeatherModel, isSouth);
                }
            }, 400);
        } else if (bleType == 2 || bleType == 4) {
            if (type == 4) {
                DeviceOrderBiz2.sendQWeatherTodayFuture4SunriseSunset(astronomyWeatherModel);
            } else if (type == 5) {
                DeviceOrderBiz2.sendQWeatherFuture4MoonrisesMoonsets(astronomyWeatherModel);
            } else if (type == 6) {
                DeviceOrderBiz2.sendQWeatherTodayMAfPhaseMoon(astronomyWeatherModel, isSouth);
            } else {
                DeviceOrderBiz2.sendQWeatherTodayFuture4SunriseSunset(astronomyWeatherModel);
                DeviceOrderBiz2.sendQWeatherFuture4MoonrisesMoonsets(astronomyWeatherModel);
                DeviceOrderBiz2.sendQWeatherTodayMAfPhaseMoon(astronomyWeatherModel, isSouth);
            }

        }
    }

    /**
     * Types 1 and 3 send tide data after 500 ms whatever the type. Types 2 and 4 pick tide (7) or
     * tide height (8), and send both for any other value.
     */
    public static void sendQWeatherOceanData(final OceanWeatherModel oceanWeatherModel, int type) {
        if (bleType == 1 || bleType == 3) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DeviceOrderBiz.sendTideData(oceanWeatherModel);
                }
            }, 500);
        } else if (bleType == 2 || bleType == 4) {
            if (type == 7) {
                DeviceOrderBiz2.sendQWeathertodayTodayMAfTide(oceanWeatherModel);
            } else if (type == 8) {
                DeviceOrderBiz2.sendQWeathertodayTodayMAfTideHeight(oceanWeatherModel);
            } else {
                DeviceOrderBiz2.sendQWeathertodayTodayMAfTide(oceanWeatherModel);
                DeviceOrderBiz2.sendQWeathertodayTodayMAfTideHeight(oceanWeatherModel);
            }
        }
    }

    /**
     * Pressure and location go only to types 2 and 4.
     */
    public static void sendPhonePressure(int value) {
        if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendPhonePressure(value);
        }
    }

    public static void sendPhoneLocation(double latitude, double longitude) {
        if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendPhoneLocation(latitude, longitude);
        }
    }

}
