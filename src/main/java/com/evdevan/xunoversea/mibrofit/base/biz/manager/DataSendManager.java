/*
 * Turns app-level watch commands into calls on one of two protocol encoders, picked by the static
 * bleType that setBleType or deviceInfoBiz take from the Bluetooth name: types 1 and 3 go to
 * DeviceOrderBiz, types 2 and 4 go to DeviceOrderBiz2, and any other value makes most senders do
 * nothing. Once device info arrives, deviceInfoBiz hands the DeviceInfoModel to syncData2Watch and
 * contactDevice, which replay stored settings to the watch as main-thread posts spaced from 100 to
 * 1000 ms. Some v2 senders near the end build their own bytes, a head from frame plus a
 * little-endian body, and post them as BleDataEvent on the default EventBus. The menstrual senders
 * work out period, ovulation and pregnancy spans in epoch seconds from the stored records and the
 * user's cycle settings.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.send.DeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.base.biz.send2.DeviceOrderBiz2;
import com.evdevan.module.common.math.DataConvertUtils;
import com.evdevan.mapadapter.utils.CoordinateConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.base.biz.ai.VoiceSessionManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.MenstrualConfDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.dao.WorldClockDao;
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.SegmentsModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDataEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.RefreshHomeEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WeatherEvent;
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualPeriodsBean;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.AstronomyWeatherModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.OceanWeatherModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.PopsResultModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.TrueTimeForecastWeatherModel;
import com.evdevan.xunoversea.mibrofit.base.model.setting.ClockModel;
import com.evdevan.xunoversea.mibrofit.base.model.setting.EarPhoneSettingModel;
import com.evdevan.xunoversea.mibrofit.base.model.setting.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.base.model.setting.WorldClockModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.service.SendMessageBiz;
import com.evdevan.xunoversea.mibrofit.base.utils.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.MenstrualUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * Never instantiated; all state is static, so every caller sees the bleType of whichever device
 * last set it.
 */
public class DataSendManager {

    /**
     * Protocol family of the connected watch as AppConfigUtils maps it from the Bluetooth name. It
     * starts at 0, which no dispatch branch matches, so guarded senders called before setBleType
     * or deviceInfoBiz send nothing.
     */
    private static int bleType;
    /**
     * Cleared by setBleType and set by deviceInfoBiz once device info arrives; no method in this
     * class reads it.
     */
    public static boolean isHandShakeSuccess;

    /**
     * Sets the family as soon as the name is known, so guarded senders used before device info
     * arrives already route correctly. The handshake flag goes back to false until deviceInfoBiz
     * sees this device's info.
     */
    public static void setBleType(String bluetoothName) {
        DataSendManager.bleType = AppConfigUtils.getBleType(bluetoothName);
        isHandShakeSuccess = false;

    }

    /**
     * The family is derived again from the reported name and the model is posted to subscribers.
     * The settings sync starts only when running mode is non-zero and MyBaseApp.isBinding is
     * false; while binding, only the model post happens.
     */
    public static void deviceInfoBiz(DeviceInfoModel deviceInfoModel) {
        XunLogUtil.e("FastBle", "手表信息 : " + deviceInfoModel.toString());
        bleType = AppConfigUtils.getBleType(deviceInfoModel.getBluetoothName());
        isHandShakeSuccess = true;
        EventBus.getDefault().post(deviceInfoModel);

        //设备运行模式为0时不继续同步
        if (deviceInfoModel.getRunning_mode() == 0) {
            return;
        }
        if (!MyBaseApp.isBinding) {
            // The connect event carries the name and mac of the watch whose handshake finished,
            // and it is posted before syncData2Watch queues any writes.
            EventBus.getDefault().post(new BleConnectEvent("连接成功且握手成功", deviceInfoModel.getBluetoothName(), deviceInfoModel.getMac()));
            syncData2Watch(deviceInfoModel);
        }
    }

    /**
     * Equipment type 3 gets no settings sync, no home refresh and no weather event. For other
     * types, contactDevice queues the delayed writes and the home refresh is posted at once.
     */
    public static void syncData2Watch(DeviceInfoModel deviceInfoModel) {
        if (deviceInfoModel.getEquipmentType() == 3) {
            return;
        }
        //连接成功，开始同步数据
        contactDevice(deviceInfoModel);

        //刷新首页
        EventBus.getDefault().post(new RefreshHomeEvent());
        // The weather event is posted 3000 ms later, after the last contactDevice step, which runs
        // at 1000 ms.
        new ThreadSupport().handel(() -> {
            //延时发出天气事件
            EventBus.getDefault().post(new WeatherEvent(0));
        }, 3000);
    }

    /**
     * Returns at once when no DeviceSettingModel is stored for the mac, since most steps read it.
     * The language goes out immediately; the rest is spread over main-looper posts at 100, 200,
     * 300, 400, 500, 600 and 1000 ms, so the writes are issued in a fixed order. The steps at 200
     * to 400 ms reuse the model read here, so a setting saved after this call is not seen by them;
     * the 1000 ms step reads the model again.
     */
    public static void contactDevice(DeviceInfoModel deviceInfoModel) {
        DeviceSettingModel model = DeviceSettingDao.getDeviceSettingModel(deviceInfoModel.getMac());
        if (model == null)
            return;

        //语言
        setBandLanguage(BizUtils.getLanguage());
        //用户信息
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The profile is skipped when no user is stored, and the goal values that sendUserInfo
            // adds are skipped with it.
            UserModel user = UserDao.getUser();
            if (user != null) {
                sendUserInfo(user);
            }
        }, 100);

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            //时间同步
            setTimeSync(deviceInfoModel.getMac());
            //12H时制
            set12HourSystem(deviceInfoModel.getMac(), model.getIs12H());
            //提醒类别
            sendHealthReminderControl(deviceInfoModel.getMac());
            //设置睡眠时段
            if (DeviceDao.isSupport(72)) {
                // Sleep hours and minutes are stored as strings and parsed here; a non-numeric
                // value throws NumberFormatException inside the posted runnable, and the remaining
                // steps of that runnable are lost.
                setSleepTimeRange(1, Integer.parseInt(model.getSleepStartHour()), Integer.parseInt(model.getSleepStartMinute()),
                        Integer.parseInt(model.getSleepEndHour()), Integer.parseInt(model.getSleepEndMinute()));
            }
        }, 200);

        // The sedentary call passes feature 95 as isSupportV2, which selects between the two v2
        // sedentary commands; the noon values come from the stored model.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            //灭屏/抬腕亮屏/血氧测量/心率测量/运动设置一键设置
            setOtherSetting(deviceInfoModel.getMac());
            //久坐提醒
            setSedentaryWarn(model.getSedentaryWarnControl(), DeviceDao.isSupport(95), model.getSedentaryWarnNoonControl(), model.getNoonStartHour(), model.getNoonStartMinute(), model.getNoonEndHour(), model.getNoonEndMinute());
        }, 300);

        // Sport management is always sent with open 1 and the heart-zone values come from the
        // stored model. Both calls do nothing on families 1 and 3.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            //运动管理设置
            setSportSetting2(deviceInfoModel.getMac(), 1);
            //运动心率区间设置
            setSportHeartZoneSetting(model.getHeartZonesType(), model.getHeartZonesMaxValue(), model.getHeartZonesRestValue());

            //常用运动设置
            if (DeviceDao.isSupport(97)) {
                // The stored frequent-sport list goes out only when feature 97 is reported, and
                // only if its stored time is non-zero.
                setFrequentlySportList(deviceInfoModel.getMac(), 1);
            }
        }, 400);

        //设置经期信息
        if (DeviceDao.isSupport(34)) {
            // Passing null makes sendMenstrualInfo load the periods from MenstrualConfDao itself.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                sendMenstrualInfo(deviceInfoModel.getMac(), null);
            }, 500);
        }

        //设置世界时钟
        if (DeviceDao.isSupport(86)) {
            //世界时钟id列表字符串
            String worldClockList = PreferencesUtils.getString(deviceInfoModel.getMac() + "sp_key_world_clock_select_id_list");
            // The id list is stored per device under the mac plus a fixed suffix, as
            // comma-separated integers. When that entry is empty or missing nothing is sent, not
            // even an empty list.
            if (!TextUtils.isEmpty(worldClockList)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    List<WorldClockModel> worldClockModelList = new ArrayList<>();
                    // Each id must parse as an integer or the runnable throws. Ids with no stored
                    // clock are dropped, so "3,7" where only clock 7 exists sends one clock.
                    String[] idList = worldClockList.split(",");
                    for (String idStr : idList) {
                        WorldClockModel worldClockModel = WorldClockDao.getWorldClockById(Integer.parseInt(idStr));
                        if (worldClockModel != null) {
                            worldClockModelList.add(worldClockModel);
                        }
                    }
                    //调用方法设置世界时钟
                    sendWorldClock(worldClockModelList);
                }, 600);
            }
        }

        //免打扰
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            //消息，电话免打扰
            DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(deviceInfoModel.getMac());
            // The model is read again here, so notification switches saved after contactDevice
            // started are still the ones sent.
            if (deviceSettingModel != null) {
                setRejectCallBySms(deviceSettingModel.isRejectCallBySms() ? 1 : 0);
                setMessageBright(deviceSettingModel.isNoticeControl() ? 1 : 0, deviceSettingModel.isNoticeBrightControl() ? 1 : 0);
                // Type 100 is the master switch and goes first. On families 2 and 4,
                // setNoticeControl forwards only type 100, so the loop below sends nothing there.
                setNoticeControl(100, deviceSettingModel.isNoticeControl() ? 1 : 0, deviceSettingModel.isNoticeBrightControl() ? 1 : 0);

                // On families 1 and 3, every reminder type from 1 to 31 gets its own on/off
                // command with the master value: 31 writes in a row.
                for (int i = 1; i <= 31; i++) {
                    setNoticeControl(i, deviceSettingModel.isNoticeControl() ? 1 : 0, deviceSettingModel.isNoticeBrightControl() ? 1 : 0);
                }
            }
        }, 1000);
    }

    /**
     * Goes to DeviceOrderBiz2 with no bleType check, so it is sent even while bleType is still 0.
     */
    public static void sendHandShakeFirst(boolean phoneEnglish) {
        DeviceOrderBiz2.sendHandShakeFirst(phoneEnglish);
    }

    /**
     * Also unconditional, like the first step. The second step carries app type, version and the
     * OAD, rebind and language flags.
     */
    public static void sendHandShakeSecond(int appType, String appVersion, boolean isSupportOAD, boolean isAppRebind, boolean phoneEnglish) {
        DeviceOrderBiz2.sendHandShakeSecond(appType, appVersion, isSupportOAD, isAppRebind, phoneEnglish);
    }

    /**
     * Goes to the v1 encoder with no bleType check, as does sendPhoneConnectInfo below.
     */
    public static void sendPhoneInfo() {
        DeviceOrderBiz.sendPhoneInfo();
    }

    public static void sendPhoneConnectInfo(int connectState) {
        DeviceOrderBiz.sendPhoneConnectInfo(connectState);
    }

    /**
     * Only families 1 and 3 have a bond-state command; other values send nothing.
     */
    public static void sendPhoneBondState(int bondState) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendPhoneBondState(bondState);
        }
    }

    /**
     * Families 1 and 3 take alarms one slot at a time in eight fixed slots, so a copy is padded
     * and each slot index is sent; the caller's list is left unchanged. The v2 family gets the
     * original, unpadded list in one call.
     */
    public static void setClock(List<ClockModel> list) {
        if (bleType == 1 || bleType == 3) {
            List<ClockModel> clockModelList6HB = new ArrayList<>(list);
            //如果闹钟列表不足8个，填充空闹钟
            for (int size = clockModelList6HB.size(); size < 8; size++) {
                // A filler alarm is off, at 00:00, with repeat "10000000". With three alarms,
                // slots 3 to 7 get fillers. Lists longer than eight are sent in full, one command
                // per entry.
                clockModelList6HB.add(new ClockModel(false, 0, 0, "", "10000000"));
            }
            for (int i = 0; i < clockModelList6HB.size(); i++) {
                // bit2Byte packs the eight-character repeat string into the single value the v1
                // command takes.
                DeviceOrderBiz.setAlertClock(i, clockModelList6HB.get(i).isOpen() ? 1 : 0, clockModelList6HB.get(i).getHour(),
                        clockModelList6HB.get(i).getMin(), CommonUtils.bit2Byte(clockModelList6HB.get(i).getRepeat()));
            }
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setAlertClockList(list);
        }
    }

    /**
     * Unlike setClock, the padding goes into the passed list itself, so after a call on families 1
     * or 3 the caller's list holds at least eight entries. Each entry is sent with its slot index,
     * the group switch open, its own switch and start time, its repeat, and the shared repeat
     * string last. v2 gets the list, open and repeat in one call.
     */
    public static void sendHealthReminderList(int remindType, List<HealthReminderModel> modelList, int open, String repeat) {
        if (bleType == 1 || bleType == 3) {
            //如果提醒列表不足8个，填充空提醒
            for (int size = modelList.size(); size < 8; size++) {
                // A filler keeps remindType, is off, has all times at zero and repeat "10000000".
                modelList.add(new HealthReminderModel(remindType, 0, "", false, 0, 0, 0, 0, 0, 0, 0, "10000000"));
            }
            for (int i = 0; i < modelList.size(); i++) {
                DeviceOrderBiz.sendHealthReminder(i, open, modelList.get(i).isOpen() ? 1 : 0, modelList.get(i).getStartHour(), modelList.get(i).getStartMin(),
                        modelList.get(i).getRepeat(), repeat);
            }
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendHealthReminderList(modelList, open, repeat);
        }
    }

    /**
     * sendSport, sendTakeMedicine, sendRead and sendTravel differ only in the second argument, 0
     * to 3, and in the log label. All four use slot 0 and send nothing on families 2 and 4.
     */
    public static void sendSport(int open, int hour, int min, String repeat) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendHealthReminder(0, 0, open, hour, min, repeat, "设置运动提醒");
        }
    }

    public static void sendTakeMedicine(int open, int hour, int min, String repeat) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendHealthReminder(0, 1, open, hour, min, repeat, "设置吃药提醒");
        }
    }

    public static void sendRead(int open, int hour, int min, String repeat) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendHealthReminder(0, 2, open, hour, min, repeat, "设置看书提醒");
        }
    }

    public static void sendTravel(int open, int hour, int min, String repeat) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendHealthReminder(0, 3, open, hour, min, repeat, "设置出行提醒");
        }
    }

    /**
     * Only families 1 and 3 send this; contactDevice calls it in the 200 ms step and
     * setSportSetting calls it for family 1.
     */
    public static void sendHealthReminderControl(String deviceMac) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendHealthReminderControl(deviceMac);
        }
    }

    /**
     * The day window is fixed at 08:00 to 21:00. Families 1 and 3, and v2 watches without
     * isSupportV2, also get a fixed 60-minute interval. The V2 command drops the interval and adds
     * the noon break from the arguments; isOpenNoon and the noon times are ignored on every other
     * path.
     */
    public static void setSedentaryWarn(int open, boolean isSupportV2, int isOpenNoon, int startHour, int startMin, int endHour, int endMin) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setSedentaryWarn(open, 8, 0, 21, 0, 60);
        } else if (bleType == 2 || bleType == 4) {
            if (isSupportV2) {
                DeviceOrderBiz2.setSedentaryWarnV2(open, 8, 0, 21, 0, isOpenNoon, startHour, startMin, endHour, endMin);
            } else {
                DeviceOrderBiz2.sendHealthReminderOnce(0, open, 8, 0, 21, 0, 60, "设置久坐提醒");
            }
        }
    }

    /**
     * On v2, the drink reminder uses sendHealthReminderOnce with kind 1, the same call as
     * sedentary (kind 0) and overlook (kind 2), with the caller's window and interval.
     */
    public static void setDrinkWater(int open, int startHour, int startMin, int endHour, int endMin, int duration) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setDrinkWater(open, startHour, startMin, endHour, endMin, duration);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendHealthReminderOnce(1, open, startHour, startMin, endHour, endMin, duration, "设置喝水提醒");
        }
    }

    /**
     * Families 1 and 3 take only the switch and the interval; v2 adds a fixed 08:00 to 22:00
     * window.
     */
    public static void sendOverlook(int open, int duration) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendOverlook(open, duration);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendHealthReminderOnce(2, open, 8, 0, 22, 0, duration, "设置远眺提醒");
        }
    }

    /**
     * Family 1 takes one high and one low threshold; family 3 and the v2 family take the full
     * list. The arguments a branch does not use are ignored.
     */
    public static void sendHeartRateWarnList(int open, int highValue, int lowValue, List<HealthReminderModel> heartRateWarnList) {
        if (bleType == 1) {
            DeviceOrderBiz.sendHeartRateWarn(open, highValue, lowValue);
        } else if (bleType == 3) {
            DeviceOrderBiz.sendHeartRateWarnList(heartRateWarnList);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendHeartRateWarnList(heartRateWarnList);
        }
    }

    /**
     * Each family uses a different command: family 1 resends reminder control for the mac, family
     * 3 sends the four switches, and v2 resends the other-settings block, which takes only the
     * mac, so open1 to open4 are not passed.
     */
    public static void setSportSetting(String deviceMac, int open1, int open2, int open3, int open4) {
        if (bleType == 1) {
            DeviceOrderBiz.sendHealthReminderControl(deviceMac);
        } else if (bleType == 3) {
            DeviceOrderBiz.setSportSetting(open1, open2, open3, open4);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setOtherSetting(deviceMac);
        }
    }

    /**
     * Families 1 and 3 have no such command; the empty branch keeps them away from the v2 call.
     * setSportHeartZoneSetting below follows the same pattern.
     */
    public static void setSportSetting2(String deviceMac, int open) {
        if (bleType == 1 || bleType == 3) {
            //1&3动平台没有这个指令
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setSportSetting2(deviceMac, open);
        }
    }

    public static void setSportHeartZoneSetting(int type, int maxHr, int restingHr) {
        if (bleType == 1 || bleType == 3) {
            //1&3动平台没有这个指令
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setSportHeartZoneSetting(type, maxHr, restingHr);
        }
    }

    /**
     * The stored model is needed even to turn the list off: with no model, nothing is sent.
     */
    public static void setFrequentlySportList(String deviceMac, int open) {
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(deviceMac);
        if (deviceSettingModel == null) {
            return;
        }
        if (bleType == 1 || bleType == 3) {
            //1&3动平台没有这个指令
        } else if (bleType == 2 || bleType == 4) {
            // open 0 clears the list on the watch with a zero time and a null list.
            if (open == 0) {
                DeviceOrderBiz2.setFrequentlySportList(0, 0, null);
            } else {
                // While open is non-zero, a stored time of 0 sends nothing.
                if (deviceSettingModel.getFrequentlySportListTime() == 0) {
                    return;
                }
                DeviceOrderBiz2.setFrequentlySportList(open, deviceSettingModel.getFrequentlySportListTime(), deviceSettingModel.getFrequentlySportList());
            }
        }
    }

    public static void setSyncDataHr(long timestamp) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setSyncDataHr(timestamp);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setSyncDataHr(timestamp);
        }
    }

    /**
     * The timestamp is in milliseconds. 24 * 3600 * 1000 is 86,400,000, which fits in an int
     * before widening, so the request starts one day earlier. Families 2 and 4 get no sleep
     * request from this method.
     */
    public static void syncSleepData(long timestamp) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.syncSleepData(timestamp - 24 * 3600 * 1000);
        }
    }

    /**
     * The trace calls here send only on families 2 and 4; the empty branches keep 1 and 3 silent.
     */
    public static void syncTraceData() {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.syncTraceData();
        }
    }

    /**
     * The start time, offset and total length go to the encoder unchanged; the range they describe
     * is up to the caller.
     */
    public static void syncTraceDataById(long startTime, long offset, long totalLength) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.syncTraceDataById(startTime, offset, totalLength);
        }
    }

    public static void delTraceDataById(long startTime) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.delTraceDataById(startTime);
        }
    }

    /**
     * Families 1 and 3 take no parameters, so withLight and shakeTimes only matter on v2.
     */
    public static void findBand(int withLight, int shakeTimes) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.findBand();
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.findBand(withLight, shakeTimes);
        }
    }

    /**
     * Families 1 and 3 take only isNoLight; v2 uses the notice-control command with type 0 and
     * both values.
     */
    public static void setMessageBright(int screenLight, int isNoLight) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setMessageBright(isNoLight);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setNoticeControl(0, screenLight, isNoLight);
        }
    }

    //公共提醒开关
    public static void setNoticeControl(int reminderType, int isOpen, int isNoLight) {
        // Families 1 and 3 drop isNoLight and send the type with its switch. On v2 only type 100
        // is sent, so per-type calls are ignored there.
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.smartWarnNoContent(reminderType, isOpen);
        } else if (bleType == 2 || bleType == 4) {
            //只对总开关做处理
            if (reminderType == 100) {
                DeviceOrderBiz2.setNoticeControl(reminderType, isOpen, isNoLight);
            }
        }
    }

    public static void setSmartWarnCarryContent(int remindType, int isOpen, String packageName, String content) {
        // Empty content sends nothing, even when only the switch changes.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (bleType == 1 || bleType == 3) {
            // Families 1 and 3 get a single string: package and content joined by a colon, so
            // "app" and "hi" become "app:hi"; with no package, only the content is sent. v2 keeps
            // the two separate.
            DeviceOrderBiz.setSmartWarnCarryContent(remindType, isOpen, !TextUtils.isEmpty(packageName) ? packageName + ":" + content : content);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setSmartWarnCarryContent(remindType, isOpen, packageName, content);
        }
    }

    public static void sendPhoneState(int remindType, String callName, String callNumber) {
        // With no number the call is dropped, even when a name is known.
        if (TextUtils.isEmpty(callNumber)) {
            return;
        }
        if (bleType == 1 || bleType == 3) {
            // Remind types 0 and 2 close the call alert with type 2 and value 2. Type 1 queues an
            // incoming-call message showing the name, or the number when the name is empty. Any
            // other value sends nothing on these families.
            switch (remindType) {
                case 0: //通话挂断
                case 2: //通话拒接
                    setNoticeControl(2, 2, 0);
                    break;
                case 1: //电话呼入
                    // The message goes through the SendMessageBiz queue instead of straight to the
                    // encoder, stamped with the current time.
                    SendMessageBiz.getInstance().add(new SendMessageBiz.MessageModel(1, 2, "", TextUtils.isEmpty(callName) ? callNumber : callName, System.currentTimeMillis()));
                    break;
            }
        } else if (bleType == 2 || bleType == 4) {
            // v2 gets the number and a display name that falls back to the number.
            DeviceOrderBiz2.sendPhoneState(remindType, callNumber, TextUtils.isEmpty(callName) ? callNumber : callName);
        }
    }

    public static void setRejectCallBySms(int open) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setRejectCallBySms(open);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setRejectCallBySms(open);
        }
    }

    //手动挂断回复短信
    public static void sendRejectSms(int open, int callType, String content) {
        // v2 takes only the text, and only for callType 0; any other callType sends an empty text,
        // and open is not passed on v2.
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendRejectSms(open, callType, content);
        } else if (bleType == 2 || bleType == 4) {
            //callType 不为0时传递空内容
            DeviceOrderBiz2.sendRejectSms(callType != 0 ? "" : content);
        }
    }

    public static void sendMusicInfo(int type, long durationTime, long nowTime, String songName, String eqName) {
        // A null or empty song name sends nothing. eqName gets no such check and must not be null
        // here, since its length is read below.
        if (songName == null || TextUtils.isEmpty(songName)) {
            return;
        }
        // 音乐名称最多30个字符，Eq 名称最多20个字符
        if (songName.length() > 30) {
            // Truncation counts UTF-16 chars, so a 35-char title keeps its first 30.
            songName = songName.substring(0, 30);
        }
        if (eqName.length() > 20) {
            eqName = eqName.substring(0, 20);
        }

        // Families 1 and 3 get only the title; the type, the times and the EQ name are for v2.
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendMusicName(songName);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendMusicInfo(type, durationTime, nowTime, songName, eqName);
        }
    }

    /**
     * On v2 the play state goes as the type of a full music-info frame, and unlike sendMusicInfo
     * the names are neither shortened nor checked.
     */
    public static void sendMusicPlayState(int state, long totalTime, long nowTime, String songName, String eqName) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendMusicState(state);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendMusicInfo(state, totalTime, nowTime, songName, eqName);
        }
    }

    /**
     * After the profile, the exercise-duration and activity-count goals go out separately when
     * feature 87 is reported; those two senders act only on families 1 and 3.
     */
    public static void sendUserInfo(UserModel userModel) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendUserInfo(userModel);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendUserInfo(userModel);
        }
        //单独发送目标数据
        if (DeviceDao.isSupport(87)) {
            setExerciseDuration(userModel.getSportTimeTarget());
            setActivityTimes(userModel.getGoalActive());
        }
    }

    /**
     * v2 only. The loop treats the list as ordered from the latest period back and stops at the
     * first period that ended before this month began. Start and end seconds go into
     * lastThreePeriods in pairs; if no period reaches this month, the first list entry is sent
     * alone, so at least one pair always goes out.
     */
    public static void sendMenstrualInfo(String deviceMac, List<MenstrualPeriodsBean> menstrualPeriodsBeans) {
        if (bleType != 2 && bleType != 4) {
            return;
        }
        if (menstrualPeriodsBeans == null) {
            // A caller may pass its own list, for example right after editing, or null to read the
            // stored one.
            menstrualPeriodsBeans = MenstrualConfDao.getMenstrualConfList();
        }
        //如果生理期设置为空
        if (menstrualPeriodsBeans.size() == 0) {
            // An empty list still produces a send: zeros for every value and a null array.
            DeviceOrderBiz2.sendMenstrualInfo(deviceMac, 0, 0, 0, 0, null);
            return;
        }
        UserModel user = UserDao.getUser();
        // Without a user nothing is sent, since the cycle interval and length come from UserModel.
        if (user == null) {
            return;
        }
        MenstrualPeriodsBean menstrualPeriodsBean = menstrualPeriodsBeans.get(0);

        long[] lastThreePeriods = new long[3 * 4]; //生理期每次的开始时间和结束时间
        int index = 0;
        //从本月1号开始记算最近的生理期
        long startTime = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy/MM") + "/01", "yyyy/MM/dd").getTime() / 1000;

        // startTime is 00:00 on the 1st of the current month, local time, in seconds, matching the
        // begin dates. A period ends at its begin plus (length - 1) days: a 5-day period beginning
        // at T ends at T + 345600.
        for (MenstrualPeriodsBean periodsModel : menstrualPeriodsBeans) {
            //相比本月1号，当前生理期结束时间小，就跳出
            if (periodsModel.getBeginDate() + (periodsModel.getLength() - 1) * 24 * 3600L < startTime) {
                break;
            }
            // Each period takes two slots, start then end, so index counts periods and slot 2 *
            // index is the next free start.
            lastThreePeriods[index * 2] = periodsModel.getBeginDate();
            lastThreePeriods[index * 2 + 1] = periodsModel.getBeginDate() + (periodsModel.getLength() - 1) * 24 * 3600L;
            index++;
        }
        if (index == 0) {
            // Fallback for when every period ended before this month: the first list entry is
            // still sent as one pair.
            lastThreePeriods[index * 2] = menstrualPeriodsBean.getBeginDate();
            lastThreePeriods[index * 2 + 1] = menstrualPeriodsBean.getBeginDate() + (menstrualPeriodsBean.getLength() - 1) * 24 * 3600L;
            index++;
        }

        if (bleType == 2 || bleType == 4) {
            // The first value is the first period's begin plus cycle days, for example begin + 28
            // * 86400 for a 28-day cycle. Interval and length come from the user, and index tells
            // how many pairs are filled.
            DeviceOrderBiz2.sendMenstrualInfo(deviceMac, menstrualPeriodsBean.getBeginDate() + menstrualPeriodsBean.getCycle() * 24 * 3600L, user.getIntervals(), user.getLen(), index, lastThreePeriods);
        }
    }

    /**
     * Families 1 and 3. Fills menstrualData for one month with triples of start second, day count
     * and kind: kind 1 marks periods, 2 ovulation and 3 the span the comments call pregnancy.
     * monthType 0, 1 or 2 moves the window [startTime, endTime) to the previous, current or next
     * month. State 0 is sent when there are no periods, no user, or no span in the month.
     */
    public static void sendMenstrualInfo2(int monthType) {
        if (bleType != 1 && bleType != 3) {
            return;
        }
        List<MenstrualPeriodsBean> menstrualPeriodsBeans = MenstrualConfDao.getMenstrualConfList();
        //如果生理期设置为空
        if (menstrualPeriodsBeans.size() == 0) {
            DeviceOrderBiz.sendMenstrualState(monthType, 0);
            return;
        }
        UserModel user = UserDao.getUser();
        if (user == null) {
            DeviceOrderBiz.sendMenstrualState(monthType, 0);
            return;
        }
        // The first entry is the base for the pregnancy and ovulation predictions below.
        MenstrualPeriodsBean menstrualPeriodsBean = menstrualPeriodsBeans.get(0);

        int index = 0;
        // Twenty slots hold six full triples, with two values to spare.
        long[] menstrualData = new long[20];
        //月类型：0=上月，1=本月，2=下月
        long startTime = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy/MM") + "/01", "yyyy/MM/dd").getTime() / 1000;
        //下月1号的时间戳
        long endTime = TimeUtils.addMonth(startTime * 1000, 1) / 1000;
        // TimeUtils.addMonth works in milliseconds, hence the * 1000 and / 1000. For monthType 0
        // both bounds move back one month; for 2 both move forward one.
        if (monthType == 0) {
            startTime = TimeUtils.addMonth(startTime * 1000, -1) / 1000;
            endTime = TimeUtils.addMonth(endTime * 1000, -1) / 1000;
        } else if (monthType == 2) {
            startTime = TimeUtils.addMonth(startTime * 1000, 1) / 1000;
            endTime = TimeUtils.addMonth(endTime * 1000, 1) / 1000;
        }
        //标记生理期
        for (MenstrualPeriodsBean periodsModel : menstrualPeriodsBeans) {
            //当前生理期的结束时间
            long periodEndTime = periodsModel.getBeginDate() + (periodsModel.getLength() - 1) * 24 * 3600L;
            // A period that began before the month but ends inside it is clipped to the 1st:
            // starting two days before the 1st with length 5 gives start = the 1st and 5 - 2 = 3
            // days.
            if (periodEndTime >= startTime && periodsModel.getBeginDate() < startTime) {
                //生理期靠前，在所选月中的实际开始时间为所选月1号
                menstrualData[index * 3] = startTime;
                menstrualData[index * 3 + 1] = periodsModel.getLength() - (startTime - periodsModel.getBeginDate()) / (24 * 3600);
                menstrualData[index * 3 + 2] = 1;
                index++;
            } else if (periodEndTime >= startTime && periodEndTime < endTime) {
                //生理期正好在所选月中
                menstrualData[index * 3] = Math.max(periodsModel.getBeginDate(), startTime);
                // This branch is reached only when begin is not before startTime, so the max keeps
                // begin and the full length is sent even if the period runs past endTime.
                menstrualData[index * 3 + 1] = periodsModel.getLength();
                menstrualData[index * 3 + 2] = 1;
                index++;
            } else if (periodsModel.getBeginDate() < endTime && periodEndTime >= endTime) {
                //生理期靠后，在所选月中截止到下个月1号
                menstrualData[index * 3] = periodsModel.getBeginDate();
                // A period running into the next month keeps only its days before endTime:
                // beginning two days before endTime gives 2 days.
                menstrualData[index * 3 + 1] = (endTime - periodsModel.getBeginDate()) / (24 * 3600);
                menstrualData[index * 3 + 2] = 1;
                index++;
            } else if (periodEndTime < startTime) {
                //相比所选月1号，当前生理期结束时间小，就跳出
                break;
            }
        }

        //怀孕期
        int[] userPregnantPeriods = MenstrualUtils.getPregnantLength(menstrualPeriodsBean.getLength(), menstrualPeriodsBean.getCycle());
        // The pregnancy span starts at the first period's begin plus the MenstrualUtils offset
        // plus the period length, in days: with offset 9 and length 5 that is begin + 14 days.
        // Only this one span is tested here; later ones come from the ovulation loop.
        long pregnantStartTime = menstrualPeriodsBean.getBeginDate() + (userPregnantPeriods[0] + menstrualPeriodsBean.getLength()) * 24 * 3600L;//怀孕开始时间
        int pregnantLength = userPregnantPeriods[1];//怀孕长度
        long pregnantEndTime = pregnantStartTime + pregnantLength * 24 * 3600L;//怀孕结束时间
        if (pregnantStartTime >= startTime && pregnantStartTime < endTime) {
            //怀孕正好在所选月中
            menstrualData[index * 3] = pregnantStartTime;
            // Clipped at the month end: a span starting 3 days before endTime keeps min(its
            // length, 3) days.
            menstrualData[index * 3 + 1] = Math.min(pregnantLength, (endTime - pregnantStartTime) / (24 * 3600));
            menstrualData[index * 3 + 2] = 3;
            index++;
        } else if (pregnantStartTime < startTime && pregnantEndTime >= startTime) {
            //怀孕靠前，在所选月中的实际开始时间为所选月1号
            menstrualData[index * 3] = startTime;
            // A span that began before the month keeps only the days from the 1st to its end.
            menstrualData[index * 3 + 1] = (pregnantEndTime - startTime) / (24 * 3600);
            menstrualData[index * 3 + 2] = 3;
            index++;
        }

        //标记排卵期
        long ovulationTime = menstrualPeriodsBean.getBeginDate() + menstrualPeriodsBean.getCycle() * 24 * 3600L;//第1次预计排卵时间

        // Predicted ovulation starts at the first period's begin plus cycle days and repeats every
        // user interval, each window lasting the user's length. The loop moves one interval per
        // pass and stops at the first window that starts at or after endTime; it can only reach
        // that point when the interval is positive.
        int times = 0;
        // Unlike the span above, these pregnancy offsets come from the user's length and interval,
        // not from the stored period.
        int[] pregnantPeriods = MenstrualUtils.getPregnantLength(user.getLen(), user.getIntervals());

        while (true) {

            long ovulationStartTime = ovulationTime + times * user.getIntervals() * 24 * 3600L;               //本次排卵期开始时间
            long ovulationEndTime = ovulationStartTime + user.getLen() * 24 * 3600L;                             //本次排卵期结束时间

            if (ovulationEndTime < startTime) {
                // A window entirely before the month adds nothing itself, but its pregnancy span
                // may still reach into the month.
                pregnantStartTime = ovulationStartTime + (pregnantPeriods[0] + user.getLen()) * 24 * 3600L;//怀孕开始时间
                pregnantLength = pregnantPeriods[1];//怀孕长度
                pregnantEndTime = pregnantStartTime + pregnantLength * 24 * 3600L;//怀孕结束时间
                if (pregnantStartTime >= startTime && pregnantStartTime < endTime) {
                    //怀孕正好在所选月中
                    menstrualData[index * 3] = pregnantStartTime;
                    menstrualData[index * 3 + 1] = Math.min(pregnantLength, (endTime - pregnantStartTime) / (24 * 3600));
                    menstrualData[index * 3 + 2] = 3;
                    index++;
                } else if (pregnantStartTime < startTime && pregnantEndTime >= startTime) {
                    //怀孕靠前，在所选月中的实际开始时间为所选月1号
                    menstrualData[index * 3] = startTime;
                    menstrualData[index * 3 + 1] = (pregnantEndTime - startTime) / (24 * 3600);
                    menstrualData[index * 3 + 2] = 3;
                    index++;
                }
                times++;
            } else if (ovulationEndTime < endTime) {
                // A window ending inside the month is clipped at its start: a window ending 2 days
                // after the 1st gives min(length, 2) days counted from the 1st.
                menstrualData[index * 3] = Math.max(ovulationStartTime, startTime);
                menstrualData[index * 3 + 1] = Math.min(user.getLen(), (ovulationEndTime - startTime) / (24 * 3600));
                menstrualData[index * 3 + 2] = 2;
                index++;
                pregnantStartTime = ovulationStartTime + (pregnantPeriods[0] + user.getLen()) * 24 * 3600L;//怀孕开始时间
                // Its pregnancy span is added only when it begins before endTime, clipped to the
                // month end.
                if (pregnantStartTime < endTime) {
                    menstrualData[index * 3] = pregnantStartTime;
                    menstrualData[index * 3 + 1] = Math.min(pregnantPeriods[1], (endTime - pregnantStartTime) / (24 * 3600));
                    menstrualData[index * 3 + 2] = 3;
                    index++;
                }
                times++;
            } else if (ovulationStartTime < endTime) {
                // A window that starts inside the month but ends after it keeps the days up to
                // endTime; no pregnancy span is added for it.
                menstrualData[index * 3] = ovulationStartTime;
                menstrualData[index * 3 + 1] = (endTime - ovulationStartTime) / (24 * 3600);
                menstrualData[index * 3 + 2] = 2;
                index++;
                times++;
            } else {
                break;
            }
        }


        // The month sent is taken from startTime, so it follows monthType.
        if (index == 0) {
            DeviceOrderBiz.sendMenstrualState(monthType, 0);
        } else if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendMenstrualData(TimeUtils.getMonth(startTime), index, menstrualData);
        }
    }

    /**
     * v2 has no separate command here and resends setOtherSetting for the mac; open is not passed.
     */
    public static void setUpHandLightScreen(String deviceMac, int open) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setUpHandLightScreen(open);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setOtherSetting(deviceMac);
        }
    }

    /**
     * open 1 selects hourly measuring and open 2 on-time measuring. Family 1 sends both switches
     * on every call, so choosing one turns the other off; family 3 sends only the on-time switch.
     */
    public static void setHeartRateMonitor(String deviceMac, int open) {
        if (bleType == 1) {
            DeviceOrderBiz.setHourMeasure(open == 1 ? 1 : 0);
            DeviceOrderBiz.setOnTimeMeasure(open == 2 ? 1 : 0);
        } else if (bleType == 3) {
            DeviceOrderBiz.setOnTimeMeasure(open == 2 ? 1 : 0);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setOtherSetting(deviceMac);
        }
    }

    /**
     * Family 1 sends nothing for blood oxygen; family 3 uses the hourly switch for it, turned on
     * by open 1.
     */
    public static void setBloodOxygenMonitor(String deviceMac, int open) {
        if (bleType == 1) {

        } else if (bleType == 3) {
            DeviceOrderBiz.setHourMeasure(open == 1 ? 1 : 0);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setOtherSetting(deviceMac);
        }
    }

    public static void setHourMeasure(int open) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setHourMeasure(open);
        }
    }

    /**
     * Families 1 and 3 rebuild the block from the stored model as separate commands: blood oxygen,
     * heart rate, sport and the wrist-raise screen, in that order. On family 3 the first two drive
     * the hourly and on-time switches separately. v2 sends the whole block as one command keyed by
     * mac.
     */
    public static void setOtherSetting(String deviceMac) {
        if (bleType == 1 || bleType == 3) {
            DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(deviceMac);
            if (deviceSettingModel == null) {
                return;
            }
            //血氧测量
            setBloodOxygenMonitor(deviceMac, deviceSettingModel.getBloodOxygenMonitorControlState());
            //心率测量
            setHeartRateMonitor(deviceMac, deviceSettingModel.getHeartRateMonitorControlState());
            //运动设置
            DeviceOrderBiz.setSportSetting(deviceSettingModel.getSportAutoPause(), deviceSettingModel.getSportRecognition(), deviceSettingModel.getSportEndPrompt(), deviceSettingModel.getSportKeyPause());
            //灭屏/抬腕亮屏
            DeviceOrderBiz.setUpHandLightScreen(deviceSettingModel.getLightScreenControl());
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setOtherSetting(deviceMac);
        }
    }

    public static void setSharkTakePhoto(int open) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setSharkTakePhoto(open);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setSharkTakePhoto(open);
        }
    }

    /**
     * Only families 1 and 3 get a language command; contactDevice sends it first, before any
     * delay.
     */
    public static void setBandLanguage(int language) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setBandLanguage(language);
        }
    }

    public static void setSleepTimeRange(int snoringReminder, int startHour, int startMin, int endHour, int endMin) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setSleepTimeRange(snoringReminder, startHour, startMin, endHour, endMin);
        }else if (bleType == 2 || bleType == 4){
            DeviceOrderBiz2.setSleepTimeRange(snoringReminder, startHour, startMin, endHour, endMin);
        }
    }

    /**
     * Called from sendUserInfo when feature 87 is reported; setActivityTimes below works the same
     * way, and neither has a v2 path.
     */
    public static void setExerciseDuration(int duration) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setExerciseDuration(duration);
        }
    }

    public static void setActivityTimes(int times) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setActivityTimes(times);
        }
    }

    /**
     * v2 has no separate 12-hour flag here: it resends time sync for the mac, and open is not
     * passed.
     */
    public static void set12HourSystem(String deviceMac, int open) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.set12HourSystem(open);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setTimeSync(deviceMac);
        }
    }

    public static void setTimeSync(String deviceMac) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setTimeSync();
        } else if (bleType == 2 || bleType == 4) {
            //配置时间同步
            DeviceOrderBiz2.setTimeSync(deviceMac);
        }
    }

    public static void setGpsState(int state) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setGpsState(state);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setGpsState(state);
        }
    }

    /**
     * Both families can clear data; resetting, below, exists only for families 1 and 3.
     */
    public static void setClearData() {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setClearData();
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setClearData();
        }
    }

    public static void setResetBand() {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setResetBand();
        }
    }

    /**
     * Families 1 and 3 unbind by sending connect state 2 through the phone-connect command.
     */
    public static void setUnBindWatch() {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendPhoneConnectInfo(2);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setUnBindWatch();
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
     * Only family 1 takes a speed switch.
     */
    public static void switchSpeed(int speed) {
        if (bleType == 1) {
            DeviceOrderBiz.switchSpeed(speed);
        }
    }

    public static void sendPicNumber(int length) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendPicNumber(length);
        }
    }

    /**
     * Families 1 and 3 get the image type, size, format and length; v2 gets only the dial id, the
     * length and the height.
     */
    public static void startSendPic(long dialId, int type, int width, int height, int format, long dataLength) {
        if (bleType == 1 || bleType == 3) {
            //1&3动平台发送自定义表盘图片
            DeviceOrderBiz.startSendPic(type, width, height, format, dataLength);
        } else if (bleType == 2 || bleType == 4) {
            //6六平台发送自定义表盘图片
            DeviceOrderBiz2.sendCustomDialReq(dialId, dataLength, height);
        }
    }

    public static void sendStyle(int paramAlpha, int paramStartColor, int paramEndColor, int paramY, int paramCycle) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendStyle(paramAlpha, paramStartColor, paramEndColor, paramY, paramCycle);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendStyle(paramAlpha, paramStartColor, paramEndColor, paramY, paramCycle);
        }
    }

    /**
     * Only family 1 gets custom dial data here; family 3 sends nothing, unlike sendHeadImageData,
     * which sends on both.
     */
    public static void sendCustomDialData(long dialId, long offset, byte[] content) {
        if (bleType == 1) {
            //1动平台发送自定义表盘信息
            DeviceOrderBiz.sendCustomDialData(content);
        } else if (bleType == 2 || bleType == 4) {
            //6六平台发送自定义表盘信息
            DeviceOrderBiz2.sendCustomDialData(dialId, offset, content);
        }
    }

    /**
     * Runs the v1 chunking helper whatever bleType holds and returns its result as it is.
     */
    public static byte[] getCustomDialContent(int index, byte[] data) {
        return DeviceOrderBiz.getCustomDialContent(index, data);
    }

    /**
     * v2 sends the head-image request only for state 0; other states are ignored there.
     */
    public static void sendHeadImageState(int state, int customSize, long dialId, long dataLength) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setHeadImageState(state, customSize);
        } else if (bleType == 2 || bleType == 4) {
            if (state != 0) {
                return;
            }
            DeviceOrderBiz2.sendHeadImageReq(dialId, dataLength, customSize);
        }
    }

    public static void sendHeadImageData(long dialId, long offset, byte[] content) {
        if (bleType == 1 || bleType == 3) {
            //1&3动平台发送自定义头像信息
            DeviceOrderBiz.sendCustomDialData(content);
        } else if (bleType == 2 || bleType == 4) {
            //6六平台发送自定义头像信息
            DeviceOrderBiz2.sendHeadImageData(dialId, offset, content);
        }
    }

    /**
     * v2 starts a contact sync only for type 0, sending an empty packet with index, type and count
     * all 0.
     */
    public static void setContactNum(int packageNumber, int type) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setContactNum(packageNumber, type);
        } else if (bleType == 2 || bleType == 4) {
            if (type != 0) {
                return;
            }
            DeviceOrderBiz2.sendContactNamePhone(0, 0, 0, "", "");
        }
    }

    /**
     * Null names are dropped; only families 1 and 3 send here, since v2 uses sendContactNamePhone.
     * sendContactPhone below works the same way.
     */
    public static void sendContactName(int packageNumber, String contactName) {
        if (contactName == null) {
            return;
        }
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendContactName(packageNumber, contactName);
        }
    }

    public static void sendContactPhone(int packageNumber, String contactPhone) {
        if (contactPhone == null) {
            return;
        }
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendContactPhone(packageNumber, contactPhone);
        }
    }

    /**
     * Both strings must be non-null; only v2 sends the combined packet.
     */
    public static void sendContactNamePhone(int packIndex, int packType, int totalPackCount, String name, String phone) {
        if (name == null || phone == null) {
            return;
        }
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendContactNamePhone(packIndex, packType, totalPackCount, name, phone);
        }
    }

    /**
     * v2 resends setOtherSetting for the mac; method is not passed.
     */
    public static void setWearMethod(String deviceMac, int method) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.setWearMethod(method);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setOtherSetting(deviceMac);
        }
    }

    public static void getMtu(int type) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.getMtu(type);
        }
    }

    public static void sendPushCheck(int type) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendPushCheck(type);
        }
    }

    /**
     * The two families read different arguments. Families 1 and 3 use type, p1, p2, p4 and p5
     * narrowed to int; v2 uses dialId, the name, p5, p2, p3 and p6. A p5 above Integer.MAX_VALUE
     * wraps in the narrowing.
     */
    public static void sendDialReq(long dialId, String dialDisplayName, int type, int p1, int p2, int p3, int p4, long p5, byte[] p6) {
        if (bleType == 1 || bleType == 3) {
            //1&3动平台发送表盘发送请求
            DeviceOrderBiz.sendDialReq(type, p1, p2, p4, (int) p5);
        } else if (bleType == 2 || bleType == 4) {
            //6六平台发送表盘发送请求
            DeviceOrderBiz2.sendDialReq(dialId, dialDisplayName, p5, p2, p3, p6);
        }
    }

    public static void sendDialData(long dialId, long offset, byte[] data) {
        if (bleType == 1 || bleType == 3) {
            //1&3动平台发送表盘信息
            DeviceOrderBiz.sendDialData(data);
        } else if (bleType == 2 || bleType == 4) {
            //6六平台发送表盘信息
            DeviceOrderBiz2.sendDialData(dialId, offset, data);
        }
    }

    /**
     * The dial queries, switch, remove, trial and trial-notice calls below all send only on
     * families 2 and 4.
     */
    public static void reqCurrentDialId() {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.reqCurrentDialId();
        }
    }

    public static void switchDial(long dialId) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.switchDial(dialId);
        }
    }

    public static void removeDial(long id, String wildStyleId) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.removeDial(id, wildStyleId);
        }
    }

    public static void trialDial(long dialId) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.trialDial(dialId);
        }
    }

    //6B 平台试用表盘状态上报
    public static void trialDialNotice(long dialId, int commandType) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.trialDialNotice(dialId, commandType);
        }
    }

    //6B 平台删除自定义表盘
    public static void removeCustomizeDial(long dialId) {

        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.removeCustomizeDial(dialId);
        }
    }

    /**
     * Family 3 has its own SN request; families 2 and 4 share the v2 one.
     */
    public static void sendReqSnData() {
        if (bleType == 1) {
            DeviceOrderBiz.sendReqSnData();
        } else if (bleType == 3) {
            DeviceOrderBiz.sendReqSnData2();
        } else if (bleType == 2 || bleType == 4) {
            //6B、6W
            DeviceOrderBiz2.sendReqSnData();
        }
    }

    public static void sendVolumeData(int maxVolume, int currentVolume) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendVolumeData(maxVolume, currentVolume);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendVolumeData(maxVolume, currentVolume);
        }
    }

    /**
     * Families 1 and 3 insert the phone's time-zone offset as an unnamed clock at index 0 of the
     * passed list, so the caller's list grows by one before it is sent.
     */
    public static void sendWorldClock(List<WorldClockModel> worldClockStr) {
        if (bleType == 1 || bleType == 3) {
            //在列表开头添加手机设置的时区
            WorldClockModel worldClockModel = new WorldClockModel();
            worldClockModel.setOffset(Float.toString(TimeUtils.getTimeZone()));
            worldClockModel.setCity("");
            worldClockModel.setCountry("");
            worldClockStr.add(0, worldClockModel);
            DeviceOrderBiz.sendWorldClock(worldClockStr);
        } else if (bleType == 2 || bleType == 4) {
            //每次最多发送3个世界时钟
            if (worldClockStr.isEmpty()) {
                // An empty list still produces a send, with zeros and a null list.
                DeviceOrderBiz2.sendWorldClockList(0, 0, 0, null);
                return;
            }
            // Up to three clocks go in one call as from-index, to-index and total: two clocks go
            // as (0, 1, 2).
            if (worldClockStr.size() <= 3) {
                DeviceOrderBiz2.sendWorldClockList(0, worldClockStr.size() - 1, worldClockStr.size(), worldClockStr);
            } else {
                // Larger lists are split once: five clocks go as (0, 2, 5), then (3, 4, 5).
                DeviceOrderBiz2.sendWorldClockList(0, 2, worldClockStr.size(), worldClockStr);
                DeviceOrderBiz2.sendWorldClockList(3, worldClockStr.size() - 1, worldClockStr.size(), worldClockStr);
            }
        }
    }

    //基站数据，发送第一包数据
    public static void startSendEph(long dialId, int addressType, long ephSize, double latitude, double longitude, int userVer) {
        // This overload passes the location, size, map type and version straight to the v2
        // encoder; the overload further down builds its own header.
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendEphReq(dialId, latitude, longitude, ephSize, addressType, userVer);
        }
    }

    /**
     * Asks for the ephemeris status, whose answer the device page reads as EphemerisEvent. The tree
     * names no command for it: it is 0x2F without a body, the command under which the watch asks
     * for ephemeris with its offline day count; the watch answers under 0x2F with that day count
     * and then its online total, online valid and offline valid periods (4 bytes each).
     */
    public static void getEphemerisStatus() {
        // With an empty body, frame(0x2F) is just the 4 bytes 0x88 0x01 0x2F 0x00.
        if (bleType != 2 && bleType != 4) return;
        EventBus.getDefault().post(new BleDataEvent("写数据", "星历状态查询", frame(0x2F, new byte[0])));
    }

    //基站数据，发送后续数据包
    public static void sendEphContent(long dialId, long offset, byte[] content) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendEphData(dialId, offset, content);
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

    public static void sendActivateCode(byte[] paramActivationCode) {
        if (bleType == 1 || bleType == 3) {
            DeviceOrderBiz.sendActivateCode(paramActivationCode);
        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendActivateCode(paramActivationCode);
        }
    }

    /**
     * The watch-log, crash-log and algorithm-log calls send only on families 2 and 4.
     */
    public static void setWatchLogControl(int enable) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setWatchLogControl(enable);
        }
    }

    public static void reqWatchLog(int version) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.reqWatchLog(version);
        }
    }

    public static void clearWatchLog() {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.clearWatchLog();
        }
    }

    public static void reqCrashLog(int version) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.reqCrashLog(version);
        }
    }

    public static void clearCrashLog() {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.clearCrashLog();
        }
    }

    public static void setAlgorithmLogState(int state) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setAlgorithmLogState(state);
        }
    }

    //OAD升级，进入升级模式指令
    public static void enterOta(int maxBlock, int maxSproutDelayTime, int delayUnit, long blockDataLength, long offset, long totalDataLength) {
        // enterOta, startOta and sendOtaData go straight to DeviceOrderBiz2 with no bleType check,
        // so they send even when bleType is 1 or 3.
        DeviceOrderBiz2.enterOta(maxBlock, maxSproutDelayTime, delayUnit, blockDataLength, offset, totalDataLength);
    }

    public static void startOta(int customCmdBit, int version, long enterOtaSize, long enterOtaOffset, long totalDataLength, int isRecover, int isRecoverData, int recoverDataSize) {
        DeviceOrderBiz2.startOta(customCmdBit, version, enterOtaSize, enterOtaOffset, totalDataLength, isRecover, isRecoverData, recoverDataSize);
    }

    public static void sendOtaData(int isLastPackage, long offset, int dataLength, byte[] content) {
        DeviceOrderBiz2.sendOtaData(isLastPackage, offset, dataLength, content);
    }

    //气象天气接口
    public static void sendQWeatherData(TrueTimeForecastWeatherModel model, int listNumber, int deviceDays) {
        // Families 1 and 3 send in steps 100 ms apart on the main looper. For deviceDays 2: daily
        // weather now, city name at 100 ms and hourly weather at 200 ms. For other day counts: the
        // weather code, then temperatures 100 ms later. listNumber is ignored on these families.
        if (bleType == 1 || bleType == 3) {
            if (deviceDays == 2) {//2天
                DeviceOrderBiz.sendDailyWeatherInfoV1(model);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    DeviceOrderBiz.sendWeatherCityName(model);
                }, 100);

                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    DeviceOrderBiz.sendHourlyWeatherInfoV1(model);
                }, 200);
            } else {
                //旧功能
                DeviceOrderBiz.sendWeatherCodeV0(model);

                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    DeviceOrderBiz.sendWeatherTemperListV0(model.getDaily());
                }, 100);
            }

        } else if (bleType == 2 || bleType == 4) {
            //deviceDays 2 , 3天
            if (deviceDays == 2 || deviceDays == 3) {
                // listNumber picks one part. Any value other than 1, 2, 3 and 10 sends all four in
                // order: current, hourly, daily and air quality.
                switch (listNumber) {
                    case 1:
                        //真实温度
                        DeviceOrderBiz2.sendQWeatherTrueTime(model, deviceDays);
                        break;
                    case 2:
                        //逐小时天气
                        DeviceOrderBiz2.sendQWeatherFuture8Houre(model);
                        break;
                    case 3:
                        //昨日今日6日天气
                        DeviceOrderBiz2.sendQWeatherYesterdayToday_6Future(model);

                        break;
                    case 10:
                        //空气质量
                        DeviceOrderBiz2.sendAirQuality(model, deviceDays);

                        break;
                    default:
                        DeviceOrderBiz2.sendQWeatherTrueTime(model, deviceDays);
                        DeviceOrderBiz2.sendQWeatherFuture8Houre(model);
                        DeviceOrderBiz2.sendQWeatherYesterdayToday_6Future(model);
                        DeviceOrderBiz2.sendAirQuality(model, deviceDays);

                }
            } else {
                //旧功能
                DeviceOrderBiz2.sendWeatherCodeV1(model);
                // For other day counts, v2 sends the code and the temperature list back to back
                // with no delay.
                DeviceOrderBiz2.sendWeatherTemperListV1(model.getDaily());
            }
        }

    }

    //气象天文接口，日出日落、月升月落、月相
    public static void sendQWeatherAstronomyData(AstronomyWeatherModel model, int listNumber, int deviceDays, boolean isToday) {
        // Families 1 and 3 send everything in one command 400 ms later, ignoring listNumber and
        // deviceDays.
        if (bleType == 1 || bleType == 3) {
            //延迟400毫秒发送
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                DeviceOrderBiz.sendAstronomyData(model, isToday);
            }, 400);

        } else if (bleType == 2 || bleType == 4) {
            // Moon phase depends on deviceDays: counts 2 and 3 use different commands, and any
            // other count sends no phase.
            switch (listNumber) {
                case 4://日出日落
                    DeviceOrderBiz2.sendQWeatherTodayFuture4SunriseSunset(model, deviceDays);
                    break;
                case 5://月升月落
                    DeviceOrderBiz2.sendQWeatherFuture4MoonrisesMoonsets(model, deviceDays);
                    break;
                case 6://月相
                    if (deviceDays == 2) {
                        DeviceOrderBiz2.sendQWeatherTodayMAfPhaseMoon(model, isToday, deviceDays);
                    } else if (deviceDays == 3) {
                        DeviceOrderBiz2.sendPhaseMoonMore(model, isToday, deviceDays);
                    }
                    break;
                default:
                    DeviceOrderBiz2.sendQWeatherTodayFuture4SunriseSunset(model, deviceDays);
                    DeviceOrderBiz2.sendQWeatherFuture4MoonrisesMoonsets(model, deviceDays);
                    if (deviceDays == 2) {
                        DeviceOrderBiz2.sendQWeatherTodayMAfPhaseMoon(model, isToday, deviceDays);
                    } else if (deviceDays == 3) {
                        DeviceOrderBiz2.sendPhaseMoonMore(model, isToday, deviceDays);
                    }
            }
        }
    }

    //气象海洋接口,逐日潮汐、逐日潮汐高度
    public static void sendQWeatherOceanData(OceanWeatherModel model, int listNumber, int deviceDays, int indexType) {
        // Families 1 and 3 send tide data 500 ms later, ignoring the list, day and index
        // arguments.
        if (bleType == 1 || bleType == 3) {
            //延迟500毫秒发送
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        DeviceOrderBiz.sendTideData(model);
                    },
                    500);

        } else if (bleType == 2 || bleType == 4) {
            switch (listNumber) {
                case 7://逐日潮汐
                    if (deviceDays == 2) {
                        DeviceOrderBiz2.sendQWeathertodayTodayMAfTide(model, deviceDays);
                    } else if (deviceDays == 3) {
                        // indexType -1 adds tide heights to the daily tides on three-day watches;
                        // any other value sends tides only.
                        if (indexType == -1) {
                            DeviceOrderBiz2.sendTideMore(model, deviceDays);
                            DeviceOrderBiz2.sendTideHeightMore(model, deviceDays);
                        } else {
                            DeviceOrderBiz2.sendTideMore(model, deviceDays);
                        }
                    }
                    break;
                case 8://逐日潮汐高度
                    if (deviceDays == 2) {
                        DeviceOrderBiz2.sendQWeathertodayTodayMAfTideHeight(model, deviceDays);
                    } else if (deviceDays == 3) {
                        DeviceOrderBiz2.sendTideHeightMore(model, deviceDays);
                    }
                    break;
                default:
                    // Day counts other than 2 and 3 send nothing on v2, in this branch and in the
                    // two above.
                    if (deviceDays == 2) {
                        DeviceOrderBiz2.sendQWeathertodayTodayMAfTide(model, deviceDays);
                        DeviceOrderBiz2.sendQWeathertodayTodayMAfTideHeight(model, deviceDays);
                    } else if (deviceDays == 3) {
                        DeviceOrderBiz2.sendTideMore(model, deviceDays);
                        DeviceOrderBiz2.sendTideHeightMore(model, deviceDays);
                    }
            }
        }

    }

    public static void sendQWeatherPopData(PopsResultModel model, int listNumber) {
        //6六平台多日降雨概率
        if (bleType == 2 || bleType == 4) {
            // Only listNumber 3 sends, only on v2, and the number is passed on with the model.
            switch (listNumber) {
                case 3://多日降雨概率
                    DeviceOrderBiz2.rainfallProbability(model, listNumber);
                    break;
            }
        }
    }

    //发送手机气压
    public static void sendPhonePressure(int pressure) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendPhonePressure(pressure);
        }
    }

    //发送手机位置
    public static void sendPhoneLocation(double latitude, double longitude) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendPhoneLocation(latitude, longitude);
        }
    }

    /**
     * The trace-route, sensor, socket, card and sport-train calls below send only on families 2
     * and 4.
     */
    public static void sendTraceRouteReq(long dataId, String sportMode, long timestamp, int length, long dataSize) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendTraceRouteReq(dataId, sportMode, timestamp, length, dataSize);
        }
    }

    public static void sendTraceRouteData(long fileId, long offset, byte[] content) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendTraceRouteData(fileId, offset, content);
        }
    }

    public static void checkTraceRouteExistState(long id) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.checkTraceRouteExistState(id);
        }
    }

    public static void setEarPhoneSetting(String deviceMac, EarPhoneSettingModel earPhoneSettingModel) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.setEarphoneSetting(deviceMac, earPhoneSettingModel);
        }
    }

    public static void syncSensorDataById(long startTime, long packNum, long packSize) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.syncSensorDataById(startTime, packNum, packSize);
        }
    }

    public static void sendSensorDataReq(long dataId, long dataSize) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendSensorDataReq(dataId, dataSize);
        }
    }

    public static void sendSensorData(long fileId, long offset, byte[] content) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendSensorData(fileId, offset, content);
        }
    }

    public static void sendSocketResponseReq(int isNeedResponse, int dataType, int socketDataMac, long dataSize) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendSocketResponseReq(isNeedResponse, dataType, socketDataMac, dataSize);
        }
    }

    public static void sendSocketResponseData(int isMoreData, int dataType, int socketDataMac, long dataId, byte[] content) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendSocketResponseData(isMoreData, dataType, socketDataMac, dataId, content);
        }
    }

    public static void editCardShowState(boolean changeState) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.editCardShowState(changeState);
        }
    }

    public static void sendAlgorithmAssistData(int dataType, byte[] content) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendAlgorithmAssistData(dataType, content);
        }
    }

    public static void syncSportTrainData(long dataId, long dataSize) {
        // A dataId of zero or below is dropped before the family check.
        if (dataId <= 0) {
            return;
        }
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.syncSportTrainData(dataId, dataSize);
        }
    }

    public static void sendSportTrainReq(long dataId, String dataType, long offset, int packTotalNumber, long dataLength) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendSportTrainReq(dataId, dataType, offset, packTotalNumber, dataLength);
        }
    }

    public static void cancelSportTrainReq(long dataId) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.cancelSportTrainReq(dataId);
        }
    }

    public static void sendSportTrainData(long dataId, long offset, byte[] content) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.sendSportTrainData(dataId, offset, content);
        }
    }

    public static void checkSportTrainExistState(long dataId) {
        if (bleType == 1 || bleType == 3) {

        } else if (bleType == 2 || bleType == 4) {
            DeviceOrderBiz2.checkSportTrainExistState(dataId);
        }
    }

    /**
     * Reply to the watch's training-plan request (command 109): the plan id, then for each
     * completed course of the week its day, completion ratio and movement start time.
     */
    public static void sendCompleteCourse(long userPlanId, List<Long> values) {
        // values holds triples of day, ratio and start time, so the count byte is size / 3. Six
        // values give 2 courses and a 29-byte body: 4 bytes of id, 1 of count and 4 per value.
        // Each value is cut to 4 little-endian bytes.
        if (bleType != 2 && bleType != 4) return;
        byte[] body = new byte[5 + values.size() * 4];
        System.arraycopy(DataConvertUtils.long2littleEndian(userPlanId, 4), 0, body, 0, 4);
        body[4] = (byte) (values.size() / 3);
        for (int i = 0; i < values.size(); i++) {
            System.arraycopy(DataConvertUtils.long2littleEndian(values.get(i), 4), 0, body, 5 + i * 4, 4);
        }
        // The frame goes to EventBus subscribers; this method gets no write result back.
        EventBus.getDefault().post(new BleDataEvent("写数据", "训练计划完成情况", frame(109, body)));
    }

    /*
     * The four senders below are the v2 platform's newer commands. The tree names no command code
     * for them, so the codes (0x70 to 0x73) are this file's own choice, outside those DeviceOrderBiz2
     * uses; the layouts follow the callers and the v2 frames beside them (0x88, 0x01, 2-byte code).
     */
    private static byte[] frame(int command, byte[] body) {
        // The head is 0x88, 0x01, then the command as two little-endian bytes: command 109 gives
        // 88 01 6D 00. The body follows directly, with no length field.
        byte[] head = new byte[]{(byte) 0x88, (byte) 0x01, 0, 0};
        System.arraycopy(DataConvertUtils.int2littleEndian(command, 2), 0, head, 2, 2);
        return CommonUtils.addBytes(head, body);
    }

    /**
     * AI voice data to the watch: type, command id (-1 none), offset and total length of a text in
     * chunks, then the chunk, after the current session and message id.
     */
    public static void sendAIVoiceAsData(int type, int cmdId, int offset, byte[] data, int totalLen) {
        if (bleType != 2 && bleType != 4) return;
        VoiceSessionManager session = VoiceSessionManager.getInstance();
        // 42 bytes come before the chunk: type at 0, session id in a 26-byte field at 1, message
        // id in 8 bytes at 27, command id at 35, then offset, total length and chunk length as
        // 2-byte little-endian values at 36, 38 and 40. A cmdId of -1 is stored as 0xFF.
        byte[] body = new byte[1 + 26 + 8 + 1 + 2 + 2 + 2];
        body[0] = (byte) type;
        System.arraycopy(CommonUtils.getTextBytes(session.getSessionId(), 26), 0, body, 1, 26);
        System.arraycopy(CommonUtils.getTextBytes(session.getMsgId(), 8), 0, body, 27, 8);
        body[35] = (byte) cmdId;
        System.arraycopy(DataConvertUtils.int2littleEndian(offset, 2), 0, body, 36, 2);
        System.arraycopy(DataConvertUtils.int2littleEndian(totalLen, 2), 0, body, 38, 2);
        System.arraycopy(DataConvertUtils.int2littleEndian(data.length, 2), 0, body, 40, 2);
        EventBus.getDefault().post(new BleDataEvent("写数据", "AI语音助手", frame(0x70, CommonUtils.addBytes(body, data))));
    }

    /** The WeChat licence result: 0 with the auth code, or 1 (failed) with none. */
    public static void sendWkWechatAuthCode(int result, String authCode) {
        if (bleType != 2 && bleType != 4) return;
        // A null code is sent with length 0. The 2-byte length counts UTF-8 bytes, not characters.
        byte[] code = authCode == null ? new byte[0] : authCode.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] body = new byte[3];
        body[0] = (byte) result;
        System.arraycopy(DataConvertUtils.int2littleEndian(code.length, 2), 0, body, 1, 2);
        EventBus.getDefault().post(new BleDataEvent("写数据", "微信授权码", frame(0x71, CommonUtils.addBytes(body, code))));
    }

    /** HRV grading: the 30-day average, the mode and each segment's type, min and max. */
    public static void sendHRVSegments(int avgNear30, List<SegmentsModel> segments, int mode) {
        if (bleType != 2 && bleType != 4) return;
        // The body is 4 bytes plus 5 per segment: three segments give 19 bytes, with segment i's
        // type at 4 + 5i and its min and max at 5 + 5i and 7 + 5i.
        byte[] body = new byte[4 + segments.size() * 5];
        System.arraycopy(DataConvertUtils.int2littleEndian(avgNear30, 2), 0, body, 0, 2);
        body[2] = (byte) mode;
        body[3] = (byte) segments.size();
        for (int i = 0; i < segments.size(); i++) {
            SegmentsModel segment = segments.get(i);
            body[4 + i * 5] = (byte) segment.getType();
            System.arraycopy(DataConvertUtils.int2littleEndian(segment.getMin(), 2), 0, body, 5 + i * 5, 2);
            System.arraycopy(DataConvertUtils.int2littleEndian(segment.getMax(), 2), 0, body, 7 + i * 5, 2);
        }
        EventBus.getDefault().post(new BleDataEvent("写数据", "HRV分级", frame(0x72, body)));
    }

    /** Safety guardian: SOS calling and location sharing switches and the emergency number. */
    public static void sendSafetyGuardianSetting(int sosSwitch, int locationSharing, String number) {
        if (bleType != 2 && bleType != 4) return;
        // 22 bytes: the two switches, then the number in a 20-byte field built by getTextBytes.
        byte[] body = new byte[2 + 20];
        body[0] = (byte) sosSwitch;
        body[1] = (byte) locationSharing;
        System.arraycopy(CommonUtils.getTextBytes(number, 20), 0, body, 2, 20);
        EventBus.getDefault().post(new BleDataEvent("写数据", "安全守护设置", frame(0x73, body)));
    }

    /**
     * Emergency contacts for the safety guardian, one packet of a list: the total count, the index of
     * this packet's first contact, then per contact its index (1 byte), name (50) and number (50),
     * 101 bytes each. The tree names no command code for it, so 0x76 is this file's own choice.
     */
    public static void sendSafetyGuardianInd(int totalCount, int start, String[] names, String[] phones) {
        if (bleType != 2 && bleType != 4) return;
        // phones must hold at least names.length entries. Each contact's index byte is start + i:
        // start 3 with two names gives indexes 3 and 4 in a 204-byte body.
        byte[] body = new byte[2 + names.length * 101];
        body[0] = (byte) totalCount;
        body[1] = (byte) start;
        for (int i = 0; i < names.length; i++) {
            body[2 + i * 101] = (byte) (start + i);
            System.arraycopy(CommonUtils.getTextBytes(names[i], 50), 0, body, 3 + i * 101, 50);
            System.arraycopy(CommonUtils.getTextBytes(phones[i], 50), 0, body, 53 + i * 101, 50);
        }
        EventBus.getDefault().post(new BleDataEvent("写数据", "安全守护紧急联系人", frame(0x76, body)));
    }

    /*
     * Offline maps (v2 platform): the watch answers on the same command codes (104 map list, 106 delete, 107
     * device uuid) and itself sends 102 (transfer result) and 103 (offset request), as OffLineMapDataService
     * decodes them; 101 and 105 carry the app's map header and data.
     */
    /** Device uuid and map sdk version of the watch (answer 107). */
    public static void getDeviceYZLUUid() {
        // These map calls post a frame with an empty body, except delete, which carries the 4-byte
        // map id.
        if (bleType != 2 && bleType != 4) return;
        EventBus.getDefault().post(new BleDataEvent("写数据", "离线地图设备uuid", frame(107, new byte[0])));
    }

    /** Ids of the maps on the watch (answer 104). */
    public static void getOfflineMapList() {
        if (bleType != 2 && bleType != 4) return;
        EventBus.getDefault().post(new BleDataEvent("写数据", "离线地图列表", frame(104, new byte[0])));
    }

    /** Deletes one map on the watch (answer 106). */
    public static void deleteOfflineMap(long mapId) {
        if (bleType != 2 && bleType != 4) return;
        EventBus.getDefault().post(new BleDataEvent("写数据", "离线地图删除", frame(106, DataConvertUtils.long2littleEndian(mapId, 4))));
    }

    /**
     * Map header before a transfer: id, name, the four corners (degrees x 1e6), the child file count and
     * each file's size and crc. The watch then asks for data with 103.
     */
    public static void checkOffLineMapStatus(long mapId, String mapName, List<com.evdevan.mapadapter.bean.XunLatLng> points,
                                             List<Long> fileSizeList, List<Integer> crcList, int childFileCount) {
        if (bleType != 2 && bleType != 4) return;
        // The size is a 4-byte id, a 32-byte name, 8 bytes per corner, 2 count bytes and 6 bytes
        // per file: four corners and two files give 82 bytes. crcList must be at least as long as
        // fileSizeList.
        byte[] body = new byte[4 + 32 + points.size() * 8 + 2 + fileSizeList.size() * 6];
        System.arraycopy(DataConvertUtils.long2littleEndian(mapId, 4), 0, body, 0, 4);
        System.arraycopy(CommonUtils.getTextBytes(mapName, 32), 0, body, 4, 32);
        int pos = 36;
        for (com.evdevan.mapadapter.bean.XunLatLng point : points) {
            // Degrees times 1e6, rounded: 31.2304 becomes 31230400, written as 4 little-endian
            // bytes.
            System.arraycopy(DataConvertUtils.long2littleEndian(Math.round(point.latitude * 1000000), 4), 0, body, pos, 4);
            System.arraycopy(DataConvertUtils.long2littleEndian(Math.round(point.longitude * 1000000), 4), 0, body, pos + 4, 4);
            pos += 8;
        }
        // Two count bytes: the caller's childFileCount, then the number of size and CRC pairs that
        // follow.
        body[pos++] = (byte) childFileCount;
        body[pos++] = (byte) fileSizeList.size();
        for (int i = 0; i < fileSizeList.size(); i++) {
            System.arraycopy(DataConvertUtils.long2littleEndian(fileSizeList.get(i), 4), 0, body, pos, 4);
            System.arraycopy(DataConvertUtils.int2littleEndian(crcList.get(i), 2), 0, body, pos + 4, 2);
            pos += 6;
        }
        EventBus.getDefault().post(new BleDataEvent("写数据", "离线地图检查", frame(101, body)));
    }

    /**
     * One piece of a child file: child file index, length, offset (MapPushBiz reads it back from byte 7 of the
     * frame as the length sent), last-piece flag, map id, then the data. Its write result goes to MapPushBiz.
     */
    public static void sendOffLineMapData(long mapId, int childFileIndex, long offset, byte[] data, int lastFlag) {
        if (bleType != 2 && bleType != 4) return;
        // A 12-byte header comes before the data: index at 0, data length at 1, offset at 3, last
        // flag at 7 and map id at 8.
        byte[] body = new byte[1 + 2 + 4 + 1 + 4];
        body[0] = (byte) childFileIndex;
        System.arraycopy(DataConvertUtils.int2littleEndian(data.length, 2), 0, body, 1, 2);
        System.arraycopy(DataConvertUtils.long2littleEndian(offset, 4), 0, body, 3, 4);
        body[7] = (byte) lastFlag;
        System.arraycopy(DataConvertUtils.long2littleEndian(mapId, 4), 0, body, 8, 4);
        // The data follows the header inside a 0x01 frame with command 105.
        EventBus.getDefault().post(new BleDataEvent("写数据", "圆周率地图文件推送", frame(105, CommonUtils.addBytes(body, data))));
    }

    /*
     * Sport files (v2 platform), sent by DeviceSportFileUtils: request a byte range of one file
     * and delete one file. The layouts follow syncTraceDataById / delTraceDataById (4-byte id in
     * seconds, then the range) with the file type added after the id. The tree names no command
     * code for them, so 0x74 and 0x75 are this file's own choice, like 0x70 to 0x73 above.
     */
    private static final int CMD_SPORT_FILE_REQ = 0x74;
    private static final int CMD_SPORT_FILE_DEL = 0x75;

    public static void reqSportFileData(long fileId, int fileType, long start, long end) {
        if (bleType != 2 && bleType != 4) return;
        // 13 bytes: id at 0, type at 4, start at 5 and end at 9; every field is 4 little-endian
        // bytes except the 1-byte type.
        byte[] body = new byte[4 + 1 + 4 + 4];
        System.arraycopy(DataConvertUtils.long2littleEndian(fileId, 4), 0, body, 0, 4);
        body[4] = (byte) fileType;
        System.arraycopy(DataConvertUtils.long2littleEndian(start, 4), 0, body, 5, 4);
        System.arraycopy(DataConvertUtils.long2littleEndian(end, 4), 0, body, 9, 4);
        EventBus.getDefault().post(new BleDataEvent("写数据", "请求同步运动文件", frame(CMD_SPORT_FILE_REQ, body)));
    }

    public static void delSportFileData(long fileId, int fileType) {
        if (bleType != 2 && bleType != 4) return;
        // 5 bytes: the 4-byte id, then the file type.
        byte[] body = new byte[4 + 1];
        System.arraycopy(DataConvertUtils.long2littleEndian(fileId, 4), 0, body, 0, 4);
        body[4] = (byte) fileType;
        EventBus.getDefault().post(new BleDataEvent("写数据", "请求删除运动文件", frame(CMD_SPORT_FILE_DEL, body)));
    }

    /*
     * Asks for the list of sport files (answered through DeviceSportFileUtils.decodeSportFileList) and for the
     * watch's contact name length (its answer resyncs the contacts, IContactSyncService). No body; the tree
     * names no command code for them, so 0x77 and 0x78 are this file's own choice, like those above.
     */
    public static void reqSportFileList() {
        if (bleType != 2 && bleType != 4) return;
        EventBus.getDefault().post(new BleDataEvent("写数据", "请求sport文件列表", frame(0x77, new byte[0])));
    }

    public static void reqContactNameLength(String mac) {
        // An empty mac sends nothing; the mac itself is not written into the frame.
        if (TextUtils.isEmpty(mac) || (bleType != 2 && bleType != 4)) return;
        EventBus.getDefault().post(new BleDataEvent("写数据", "请求联系人姓名长度", frame(0x78, new byte[0])));
    }

    /**
     * Answer to the watch's REAL_TIME_SHARING_SWITCH request (command 121, as SafetyGuardianUtil
     * logs it): one status byte, 1 = sharing started, 0 = not.
     */
    public static void sendRealTimeSharingSwitchResponse(int statusCode) {
        if (bleType != 2 && bleType != 4) return;
        // The status byte is the whole body: 88 01 79 00 01 when sharing has started.
        EventBus.getDefault().post(new BleDataEvent("写数据", "实时共享开关应答", frame(121, new byte[]{(byte) statusCode})));
    }

    /**
     * Ephemeris header for EphPushBiz2V2 (one file holding four constellations). It is the 0x26
     * request that startSendEph sends (map type, latitude, longitude as whole degrees plus
     * millionths, after the GCJ-02 to WGS-84 change inside mainland China), followed by the file
     * id, the file size, its CRC, the four constellation sizes and the day count. The watch then
     * asks for data with 39 and answers the result with 38, as BaseFilePushBiz2V2 expects. The
     * tail after the coordinates is this file's own layout: the tree holds no v2 header.
     */
    public static void startSendEph(long ephId, int crc, long fileSize, long gpsSize, long galileoSize,
                                    long beidouSize, long qzssSize, double latitude, double longitude, int dayCount) {
        if (bleType != 2 && bleType != 4) return;
        // The mainland check uses the coordinates as passed, and the converted pair replaces both
        // before anything is written.
        if (CoordinateConvertUtils.isChinaMainLand(latitude, longitude)) {
            double[] latLon = CoordinateConvertUtils.convertGCJ02ToWGS84(latitude, longitude);
            latitude = latLon[0];
            longitude = latLon[1];
        }
        // 40 bytes: map type at 0, latitude at 1 to 6, longitude at 7 to 12, id at 13, file size
        // at 17, CRC at 21, the GPS, Galileo, BeiDou and QZSS sizes at 23, 27, 31 and 35, and the
        // day count at 39.
        byte[] body = new byte[1 + 6 + 6 + 4 + 4 + 2 + 16 + 1];
        // The map type byte is 1 when the configured map type equals the compared name and 2
        // otherwise; getMapType must not return null.
        body[0] = (byte) (AppConfigDao.getConfig().getMapType().equals("高德") ? 1 : 2);
        // Each coordinate is written as its whole part in 2 bytes and the absolute fraction times
        // 1e6 in 4. 39.9042 gives 39 and about 904200; -33.8688 gives -33 and 868800, so the sign
        // is carried only by the whole part.
        System.arraycopy(DataConvertUtils.int2littleEndian((int) latitude, 2), 0, body, 1, 2);
        System.arraycopy(DataConvertUtils.long2littleEndian((long) Math.abs((latitude - (int) latitude) * 1000000), 4), 0, body, 3, 4);
        System.arraycopy(DataConvertUtils.int2littleEndian((int) longitude, 2), 0, body, 7, 2);
        System.arraycopy(DataConvertUtils.long2littleEndian((long) Math.abs((longitude - (int) longitude) * 1000000), 4), 0, body, 9, 4);
        System.arraycopy(DataConvertUtils.long2littleEndian(ephId, 4), 0, body, 13, 4);
        System.arraycopy(DataConvertUtils.long2littleEndian(fileSize, 4), 0, body, 17, 4);
        System.arraycopy(DataConvertUtils.int2littleEndian(crc, 2), 0, body, 21, 2);
        System.arraycopy(DataConvertUtils.long2littleEndian(gpsSize, 4), 0, body, 23, 4);
        System.arraycopy(DataConvertUtils.long2littleEndian(galileoSize, 4), 0, body, 27, 4);
        System.arraycopy(DataConvertUtils.long2littleEndian(beidouSize, 4), 0, body, 31, 4);
        System.arraycopy(DataConvertUtils.long2littleEndian(qzssSize, 4), 0, body, 35, 4);
        body[39] = (byte) dayCount;
        EventBus.getDefault().post(new BleDataEvent("写数据", "星历推送请求V2", frame(0x26, body)));
    }

    /**
     * One ephemeris data packet for EphPushBiz2V2: bulk packet type 0x06 as in sendEphData, with
     * the file id, the byte offset of this packet, the window-end flag BaseFilePushBiz2V2 computes
     * (1 = the watch should answer before more data) and the length, then the data.
     */
    public static void sendEphContentV2(long ephId, long offset, byte[] content, int flag) {
        if (bleType != 2 && bleType != 4) return;
        // A 13-byte head that does not use frame: 0x88, 0x06, id at 2, offset at 6, flag at 10 and
        // content length at 11.
        byte[] head = new byte[2 + 4 + 4 + 1 + 2];
        head[0] = (byte) 0x88;
        head[1] = (byte) 0x06;
        System.arraycopy(DataConvertUtils.long2littleEndian(ephId, 4), 0, head, 2, 4);
        System.arraycopy(DataConvertUtils.long2littleEndian(offset, 4), 0, head, 6, 4);
        head[10] = (byte) flag;
        System.arraycopy(DataConvertUtils.int2littleEndian(content.length, 2), 0, head, 11, 2);
        // Posted as raw bytes, so no 0x01 command code is added in front.
        EventBus.getDefault().post(new BleDataEvent("写数据", "星历推送内容V2", CommonUtils.addBytes(head, content)));
    }
}
