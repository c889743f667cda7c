/*
 * Links a connected band with the health data stored for it. It reports BLE connection outcomes to
 * analytics and turns a newly read DeviceInfoModel into a series of configuration commands sent
 * through DeviceOrderBiz. It also builds chart data for blood pressure, blood oxygen, heart rate,
 * fatigue, steps and sleep. deviceInfoBiz calls contactDevice first, then posts events and queues
 * follow-up requests. Each metric has day, week, month and year builders: week and month call the
 * day builder once per day, and year calls the month builder once per month. A level is stored
 * through PreferencesUtils only after the band's last refresh date has passed that period.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import com.evdevan.xunoversea.mibrofit.Biz.send.DeviceOrderBiz;

import android.content.Context;

import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceFeaturesDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSleepDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.setting.ClockModel;
import com.evdevan.xunoversea.mibrofit.model.ContactModel;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshHomeEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WeatherEvent;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturesBundle;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppMessageModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.SleepDayModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so callers share no instance state; the only state
 * shared between calls is what the DAOs and PreferencesUtils keys hold.
 */
public class DeviceBiz {

    /**
     * Builds one analytics event per connection step. The band name falls back to the stored
     * DeviceModel, and the band and firmware version codes come from DeviceInfoDao. The event map
     * always carries ConnectStatus and gets the name-keyed entries only when name and versions are
     * known.
     */
    public static void bleConnectStatistics(BleDevice bleDevice, int connectStatus){
        try{
            // Without a BleDevice there is no MAC for the lookups below, so the event is dropped
            // after a log line instead of being sent without a device.
            if(bleDevice == null){
                LogUtil.e("ble1012","蓝牙连接统计：无信息");
                return;
            }
            String bluetoothName = bleDevice.getName();
            // Scan results can carry no name; the name saved with the DeviceModel for the same MAC
            // is used, so a known band still gets a named event.
            if(Is.isEmpty(bluetoothName)){
                DeviceModel deviceModel = DeviceDao.getDevice(bleDevice.getMac());
                if(deviceModel != null && !Is.isEmpty(deviceModel.getBluetoothName())){
                    bluetoothName = deviceModel.getBluetoothName();
                }
            }
            // Spaces are removed so the name can form part of the underscore-joined key below as
            // one token; the null guard keeps replace from being called on a missing name.
            if (bluetoothName != null) {
                bluetoothName = bluetoothName.replace(" ","");
            }
            int deviceVersionCode = 0;
            float deviceFirmwareVersionCode = 0;
            // Both codes stay 0 when no DeviceInfoModel is stored for this MAC yet, which happens
            // before the first info packet arrives, and a zero code later keeps the name-keyed
            // entries out of the event.
            DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(bleDevice.getMac());
            if(deviceInfoModel != null){
                deviceVersionCode = deviceInfoModel.getBandVersionCode();
                deviceFirmwareVersionCode = deviceInfoModel.getOtaVersionCode();
            }
            // Example: name "Band X" with band version 3 and OTA version 1.5 becomes
            // "BandX_3_1.5". A null name would concatenate as the text "null", which is why the
            // check below compares against that string.
            String bleDeviceName = bluetoothName + "_" + deviceVersionCode + "_" + deviceFirmwareVersionCode;

            // Codes 1 to 5 get fixed labels in the switch; any other code keeps its plain number
            // as text, such as "7", so unknown statuses still reach analytics.
            String connectResult = String.valueOf(connectStatus);
            switch (connectStatus) {
                case 1:
                {
                    connectResult = "开始连接";
                }
                break;
                case 2:
                {
                    connectResult = "连接失败";
                }
                break;
                case 3:
                {
                    connectResult = "连接成功,但打开通知失败";
                }
                break;
                case 4:
                {
                    connectResult = "连接成功,但0x92接收失败";
                }
                break;
                case 5:
                {
                    connectResult = "连接成功";
                }
                break;
            }

            Map<String, Object> map = new HashMap<>();

            // The per-device entry is added only when the name is non-empty, is not the text
            // "null" and both version codes are nonzero; otherwise only the ConnectStatus entry is
            // sent, so partial keys like "BandX_0_0.0" never appear.
            if(!Is.isEmpty(bluetoothName) && !bluetoothName.equals("null") && deviceVersionCode != 0 && deviceFirmwareVersionCode != 0){
                map.put("BleDeviceName", bleDeviceName);
                map.put(bleDeviceName, connectResult);
            }
            map.put("ConnectStatus",connectResult);
            // The event id starts with the app version code, so statistics from different app
            // builds land in separate events.
            MobclickAgent.onEventObject(MyApp.getContext(), Get.getAppVersionCode() + "_BleConnectStatistics", map);
        }catch (Exception e){
            // Any exception in the lookups or in the analytics call is logged here and not
            // rethrown, so a failed statistic never breaks the connection flow that called this.
            LogUtil.e("ble1012","蓝牙连接统计异常2："+e.getMessage());
        }
    }


    /**
     * Reads the "Mac" field from a JSON QR payload. It returns null when the content is not JSON,
     * has no "Mac" key or holds an empty value, so callers only need to test for null.
     */
    public static String getMacByQr(String content) {
        try {
            JSONObject jsonObject=new JSONObject(content);
            // JSONObject.getString throws when the key is missing; the empty catch below turns
            // that into the null return as well.
            String mac=jsonObject.getString("Mac");
            if(!Is.isEmpty(mac)){
                return mac;
            }
        }catch (Exception e){}
        return null;
    }

    /**
     * Entry point for a freshly parsed band info packet. Settings are pushed first through
     * contactDevice, then the model is posted on EventBus for listeners, then feature flags
     * decoded by analyzeByte17 decide which extra events and requests follow.
     */
    public static void deviceInfoBiz(DeviceInfoModel deviceInfoModel) {
        LogUtil.e("FastBle","手环版本信息:"+deviceInfoModel.toString());
        // Runs before the EventBus post, so the info is already saved and the configuration
        // commands queued by the time subscribers react to the model.
        contactDevice(deviceInfoModel);
        EventBus.getDefault().post(deviceInfoModel);
        // When the band reports weather support, a WeatherEvent and then a RefreshHomeEvent are
        // posted so weather can be sent and the home screen redrawn; bands without the flag get
        // neither.
        if (deviceInfoModel.analyzeByte17().isHasWeather()) {
            EventBus.getDefault().post(new WeatherEvent());
            EventBus.getDefault().post(new RefreshHomeEvent());

        }
        // Only bands flagged as supporting this feature get the classic MAC query, handed to
        // ThreadSupport with 2000L, ahead of the serial-number request that follows with 3000L.
        if (deviceInfoModel.analyzeByte17().isHasConverse()) {
            (new ThreadSupport()).handel(new Runnable() {
                @Override
                public void run() {
                    DeviceOrderBiz.getClassicMac();
                }
            }, 2000L);
        }
        (new ThreadSupport()).handel(new Runnable() {
            @Override
            public void run() {
                // The serial-number request is queued for every band regardless of flags, with the
                // larger 3000L value so it follows the optional classic MAC query.
                DeviceOrderBiz.sendReqSnData();
            }
        }, 3000L);

    }

    /**
     * 连接设备
     *
     * @param deviceInfoModel
     */
    public static void contactDevice(DeviceInfoModel deviceInfoModel) {
        // Saved before anything else so that later reads of DeviceInfoDao for this MAC, such as in
        // bleConnectStatistics, see the new versions.
        DeviceInfoDao.save(deviceInfoModel);
        //重设设置
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.init(deviceInfoModel.getMac());
        //设置语言
        Locale locale = Get.getLanguage();
        // Starts from the bare language code ("zh", "en", ...); the check below can replace it
        // with the synthetic key "zh_TW" for traditional Chinese locales.
        String language = locale.getLanguage();
        //中文单独作为判断
        if ("zh_TW".equals(locale.toString()) ||
                ("zh_HK").equals(locale.toString()) ||
                ("zh_MO").equals(locale.toString()) ||
                ("zh_CN_#Hant").equals(locale.toString()) ||
                ("zh_HK_#Hant").equals(locale.toString()) ||
                ("zh_TW_#Hant").equals(locale.toString()) ||
                ("zh_MO_#Hant").equals(locale.toString())) {
            // Locales such as zh_HK, zh_MO or zh_CN_#Hant all map to "zh_TW" and so get index 7,
            // while plain zh_CN keeps "zh" and index 0.
            language = "zh_TW";
        }
        // Starts as 0xff (255), which stays as the value sent for any language not in the switch;
        // a Swedish locale "sv", for example, sends 255.
        int language_index = 0xff;
        // Maps the code to the band's language index; the switch has no default, so unmatched
        // codes keep the 0xff start value.
        switch (language) {
            case "zh":
                language_index = 0;
                break;
            case "en":
                language_index = 1;
                break;
            case "it":
                language_index = 2;
                break;
            case "es":
                language_index = 3;
                break;
            case "pt":
                language_index = 4;
                break;
            case "ru":
                language_index = 5;
                break;
            case "ja":
                language_index = 6;
                break;
            // Only reachable through the replacement above, because Locale.getLanguage returns a
            // bare code and never "zh_TW" by itself.
            case "zh_TW":
                language_index = 7;
                break;
            case "de":
                language_index = 8;
                break;
            case "ko":
                language_index = 9;
                break;
            case "th":
                language_index = 10;
                break;
            case "ar":
                language_index = 11;
                break;
            case "tr":
                language_index = 12;
                break;
            case "fr":
                language_index = 13;
                break;
            case "pl":
                language_index = 14;
                break;
            case "in":
                language_index = 15;
                break;
            case "ms":
                language_index = 16;
                break;
            case "fa":
                language_index = 17;
                break;
            case "el":
                language_index = 18;
                break;
            case "he":
                language_index = 19;
                break;
            case "cs":
                language_index = 20;
                break;
            case "la":
                language_index = 21;
                break;
            case "ro":
                language_index = 22;
                break;
            case "nl":
                language_index = 23;
                break;
            case "vi":
                language_index = 24;
                break;
            case "da":
                language_index = 25;
                break;
        }
        // Sent before user info and time sync; the commands that follow are queued in the order
        // written here.
        DeviceOrderBiz.setBandLanguage(language_index);
        //设置个人信息
        UserModel userModel = UserDao.getUser();
        // User info is only sent when a local user record exists; a first run without a profile
        // skips it and continues with time sync.
        if (userModel != null) {
            DeviceOrderBiz.sendUserInfo(userModel);
        }
        //设置时间
        DeviceOrderBiz.setTimeSync();
        //消息通知
        List<AppMessageModel> list = new Gson().fromJson(deviceSettingModel.getNoticeJson(),
                new TypeToken<List<AppMessageModel>>() {
                }.getType());
        // Each stored notification entry sends its message id with 1 when open and 0 when closed;
        // the list comes from the JSON saved with the device settings.
        for (AppMessageModel appMessageModel : list) {
            DeviceOrderBiz.smartWarnNoContent(appMessageModel.getMessageId(), appMessageModel.isOpen() ? 1 : 0);
        }
        //抬手亮屏
        DeviceOrderBiz.setUpHandLightScreen(deviceSettingModel.getLightScreenControl());
        //消息亮屏
        DeviceOrderBiz.setMessageBright(deviceSettingModel.isNoticeBrightControl() ? 1 : 0);
        //12小时制
        DeviceOrderBiz.set12HourSystem(deviceSettingModel.getIs12H());
        //闹钟
        List<ClockModel> clockModels = new Gson().fromJson(deviceSettingModel.getClockJson(),
                new TypeToken<List<ClockModel>>() {
                }.getType());
        // Clocks are sent through setClock so the band always receives at least eight clock slots,
        // including disabled padding entries.
        setClock(clockModels);
        //定时测量
        DeviceOrderBiz.setOnTimeMeasure(deviceSettingModel.isHourMeasuringControl() ? 1 : 0);
    }

    /**
     * 设置闹钟
     *
     * @param list
     */
    public static void setClock(List<ClockModel> list) {
        // Copies the list so padding below never changes the caller's list.
        List<ClockModel> clockList = new ArrayList<>();
        clockList.addAll(list);
        // Pads to eight slots with disabled 00:00 clocks whose repeat string is "10000000".
        // Example: three saved clocks yield slots 0 to 2 from the list and slots 3 to 7 as
        // padding, so stale alarms on the band are overwritten. A list already at eight or more
        // gets no padding.
        for (int i = clockList.size(); i < 8; i++) {
            clockList.add(new ClockModel(false, 0, 0, "", "10000000"));
        }

        // Each slot is sent with its index, on or off as 1 or 0, hour, minute and the repeat bit
        // string converted to a byte by CommonUtil.bit2Byte; a list longer than eight sends every
        // entry.
        for (int i = 0; i < clockList.size(); i++) {
            DeviceOrderBiz.setAlertClock(i, clockList.get(i).isOpen() ? 1 : 0,
                    clockList.get(i).getHour(), clockList.get(i).getMin()
                    , CommonUtil.bit2Byte(clockList.get(i).getRepeat()));
        }
    }

    /**
     * 设置紧急联系人列表及SOS联系人位置
     *
     * @param list
     */
    public static void setContactList(List<ContactModel> list) {
        // Finds the first contact flagged isSos; the loop breaks at the first match, so if several
        // are flagged only the lowest index is used.
        int SOSIndex = -1;
        for (int i = 0, size = list.size(); i < size; i++) {
            if (list.get(i).isSos()) {
                SOSIndex = i;
                break;
            }
        }
        // With no SOS contact, slot 0 is sent as the SOS position, which is also what an empty
        // list produces.
        if (SOSIndex == -1) {
            SOSIndex = 0;
        }
        // Count and SOS slot are sent before names and phones. Example: three contacts with the
        // second flagged sends setContactNum(1, 3), then name and phone for indices 0, 1 and 2; an
        // empty list sends setContactNum(0, 0) and nothing else.
        DeviceOrderBiz.setContactNum(SOSIndex, list.size());
        for (int i = 0, size = list.size(); i < size; i++) {
            DeviceOrderBiz.sendContactName(i, list.get(i).getName());
            DeviceOrderBiz.sendContactPhone(i, list.get(i).getPhone());
        }
    }


    /**
     * 返回的是设备的
     *
     * @return
     */
    public static List<DeviceFeaturesModel> getDeviceFeaturesList() {
        // Returns the feature cards for the current device, filling each known card type with the
        // matching summary from the last stored HomeFeaturesBundle.
        DeviceModel deviceModel = DeviceDao.getCurrentDevice();
        if (deviceModel == null) {
            // With no current device the DAO's device-less list is returned as is, without bundle
            // data.
            return DeviceFeaturesDao.getNotDeviceFeaturesList();
        }
        // Loads the features stored for this MAC, passing true as the DAO's second argument.
        List<DeviceFeaturesModel> list = DeviceFeaturesDao.getDeviceFeaturesList(deviceModel.getMac(), true);
        HomeFeaturesBundle featuresBundel = getLastHomeFeaturesBundel(deviceModel.getMac());
        // When no bundle is stored or it fails to parse, the list is returned without attached
        // objects.
        if (featuresBundel != null) {
            for (DeviceFeaturesModel deviceFeaturesModel : list) {
                // Type codes are matched to bundle getters: 7 gets sleep info, 5 heartbeat, 4
                // oxygen, 30 temperature, 49 valid activity, 47 movement, 31 immunity, 46 weight
                // and 48 the getTrieInfo value. Any other type keeps whatever object it already
                // had.
                switch (deviceFeaturesModel.getFeaturesType()) {
                    case 7: {
                        deviceFeaturesModel.setObject(featuresBundel.getSleepInfo());
                        break;
                    }
                    case 5: {
                        deviceFeaturesModel.setObject(featuresBundel.getHeartbeatInfo());
                        break;
                    }
                    case 4: {
                        deviceFeaturesModel.setObject(featuresBundel.getOxygenInfo());
                        break;
                    }
                    case 30: {
                        deviceFeaturesModel.setObject(featuresBundel.getTemperatureInfo());
                        break;
                    }
                    case 49: {
                        deviceFeaturesModel.setObject(featuresBundel.getValidActiveInfo());
                        break;
                    }
                    case 47: {
                        deviceFeaturesModel.setObject(featuresBundel.getMovementInfo());
                        break;
                    }
                    case 31: {
                        deviceFeaturesModel.setObject(featuresBundel.getImmunityInfo());
                        break;
                    }
                    case 46: {
                        deviceFeaturesModel.setObject(featuresBundel.getWeightInfo());
                        break;
                    }
                    case 48: {
                        deviceFeaturesModel.setObject(featuresBundel.getTrieInfo());
                        break;
                    }
                }
            }
        }
        // Returns the same list objects the DAO returned, with objects set in place rather than
        // copied.
        return list;
    }


    /**
     * 获取血压日数据
     *
     * @param context
     * @param deviceMac
     * @param time
     * @return
     */
    public static int[] getBloodPressureDayCash(Context context, String deviceMac, long time) {
        // Reads the last band refresh timestamp for this MAC, defaulting to now minus seven days,
        // then formats and parses it as yyyy-MM-dd to cut it to midnight. The same step opens
        // every builder below. With no stored refresh, for example, the cutoff is midnight seven
        // days ago.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        // The day is cacheable only when the refresh date lies after the requested day plus one.
        // Example: refreshed three days after the requested day, the cutoff passes day + 1 and the
        // result is stored; for today or yesterday it is rebuilt on each call, since new band data
        // may still arrive.
        boolean overDate = date.getTime() > DateSupport.addDay(time, 1);
        // Layout of 50 ints: indices 0 to 47 hold 24 hourly pairs of value1 and value2, and 48 and
        // 49 hold the day's averages of value1 and value2.
        int[] bloodPressureDay = new int[24 * 2 + 2];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        // The boolean flag, not the JSON string, decides whether storage is read, so a flag
        // without a string ends in the catch below.
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasBloodPressureDayCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getBloodPressureDayCachKey(deviceMac, timeStr));
                // Entries are copied by position, so a stored array with more than 50 entries
                // throws out of bounds and falls into the catch.
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    bloodPressureDay[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                // Any parse or copy failure zeroes the whole array, including entries copied
                // before the failure, so callers get an all-zero day instead of a mix of stored
                // values and zeros.
                for (int i = 0, size = bloodPressureDay.length; i < size; i++) {
                    bloodPressureDay[i] = 0;
                }
            }
            return bloodPressureDay;
        }
        // Fetches all records of the blood pressure category for the day of time; the category
        // string is a literal passed to DeviceOtherDataDao.
        List<DeviceOtherDataModel> dataModelList = DeviceOtherDataDao.getDateListByOneDay("血压", time);
        Map<String, DeviceOtherDataModel> dataModelMap = new HashMap<>();
        int low = 0;
        int high = 0;
        int autual = 0;
        for (DeviceOtherDataModel dataModel : dataModelList) {
            // Only records of the history data type are placed by hour. The key truncates minutes,
            // so two records in the same hour collide and the later one in list order wins.
            if (dataModel.getDataType().equals("历史运动数据")) {
                dataModelMap.put(DateSupport.toString(dataModel.getTimestamp(), "yyyy-MM-dd HH:00"), dataModel);
            }
            if (!hasCash) {
                // The average counts every record in the list, including ones not of the history
                // type, but only when both values are nonzero, so a half-filled reading does not
                // pull the average down.
                if (dataModel.getValue1() != 0 && dataModel.getValue2() != 0) {
                    autual++;
                    low += dataModel.getValue1();
                    high += dataModel.getValue2();
                }
            }
        }
        // Runs to 25 so index 24 clears slots 48 and 49 before the averages are written into them
        // just below.
        for (int i = 0, size = 25; i < size; i++) {
            if (i == 24) {
                bloodPressureDay[i * 2] = 0;
                bloodPressureDay[i * 2 + 1] = 0;
                continue;
            }
            // The lookup key is built in the same format as the map keys above, such as the day
            // string followed by " 07:00" for hour 7, so a missing hour yields null and zeros.
            DeviceOtherDataModel dataModel = dataModelMap.get(String.format("%s %02d:00", timeStr, i));
            bloodPressureDay[i * 2] = dataModel == null ? 0 : (int) dataModel.getValue1();
            bloodPressureDay[i * 2 + 1] = dataModel == null ? 0 : (int) dataModel.getValue2();
        }
        // Integer division truncates: readings of 80 and 85 for value1 give a sum of 165 over a
        // count of 2, stored as 82. With no counted readings both averages are 0.
        bloodPressureDay[24 * 2] = autual == 0 ? 0 : low / autual;
        bloodPressureDay[24 * 2 + 1] = autual == 0 ? 0 : high / autual;
        // The flag and the JSON array are written together; the flag is what later calls check, so
        // both must stay under keys built from the same MAC and date string.
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasBloodPressureDayCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getBloodPressureDayCachKey(deviceMac, timeStr), new Gson().toJson(bloodPressureDay));
        }
        return bloodPressureDay;
    }

    /**
     * 返回最后一次的
     *
     * @param deviceMac
     * @return
     */
    public static HomeFeaturesBundle getLastHomeFeaturesBundel(String deviceMac) {
        try {
            // Returns null when no bundle JSON is stored or the stored JSON cannot be parsed as a
            // HomeFeaturesBundle.
            String json = PreferencesUtils.getString(DeviceKeyInfo.getLastHomeFeaturesBundelJson(deviceMac));
            if (Is.isEmpty(json)) return null;
            // Gson builds the bundle from the stored JSON; values missing from the JSON are left
            // at the fields' defaults in HomeFeaturesBundle.
            return new Gson().fromJson(json, HomeFeaturesBundle.class);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * @param context
     * @param deviceMac
     * @param time      本周初始日
     * @return
     */
    public static int[] getBloodPressureWeekCash(Context context, String deviceMac, long time, long time2) {
        // Builds a week from seven calls to getBloodPressureDayCash. The result holds daily
        // average pairs plus the week's average pair, and is stored under a key that includes both
        // the start and the end date.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        // The cutoff is checked against time2, the week's end, plus one day, so a week is stored
        // only after the refresh date has moved beyond its last day.
        boolean overDate = date.getTime() > DateSupport.addDay(time2, 1);
        // Layout of 16 ints: indices 0 to 13 hold each day's value1 and value2 averages, and 14
        // and 15 hold the averages over days that had both.
        int[] ret = new int[7 * 2 + 2];
        // The key joins start and end dates, such as "start-end", so the same start with a
        // different end is stored separately.
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd")
                + "-" + DateSupport.toString(time2, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasBloodPressureWeekCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getBloodPressureWeekCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    ret[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = ret.length; i < size; i++) {
                    ret[i] = 0;
                }
            }
            return ret;
        }
        int autual = 0;
        int low = 0;
        int high = 0;
        for (int i = 0; i < 7; i++) {
            // time2 is reused as the loop date; overDate and timeStr were computed from the
            // caller's end date before this point, so the reassignment does not change the caching
            // decision or key.
            time2 = DateSupport.addDay(time, i);
            int[] bloodPressureDay = getBloodPressureDayCash(context, deviceMac, time2);
            ret[i * 2] = bloodPressureDay[24 * 2];
            ret[i * 2 + 1] = bloodPressureDay[24 * 2 + 1];
            // A day counts only when both of its averages are nonzero; days without readings are
            // shown as zero pairs but left out of the week average.
            if (bloodPressureDay[24 * 2] != 0 && bloodPressureDay[24 * 2 + 1] != 0) {
                autual++;
                low += bloodPressureDay[24 * 2];
                high += bloodPressureDay[24 * 2 + 1];
            }
        }
        // The week average averages the daily averages: days at 120 and 125 give 245 / 2 = 122
        // after truncation, whatever the number of readings each day had.
        ret[7 * 2] = autual == 0 ? 0 : low / autual;
        ret[7 * 2 + 1] = autual == 0 ? 0 : high / autual;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasBloodPressureWeekCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getBloodPressureWeekCachKey(deviceMac, timeStr), new Gson().toJson(ret));
        }
        return ret;
    }

    /**
     * 月，年也按这个规则
     *
     * @param context
     * @param deviceMac
     * @param time
     * @return
     */
    public static int[] getBloodPressureMonthCash(Context context, String deviceMac, long time) {
        // Builds a month of daily pairs from getBloodPressureDayCash; time is used as the first
        // day, and the loop adds 0 to maxDayCount - 1 days to it.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        // A month is stored only once the refresh date lies beyond time plus one month.
        boolean overDate = date.getTime() > DateSupport.addMonth(time, 1);
        // The day count comes from the year and month of time, for example 29 for February of a
        // leap year, so the array size varies with the month.
        int maxDayCount = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(time, "yyyy")), Integer.valueOf(DateSupport.toString(time, "MM")));
        // Length is days * 2 + 2: a 30-day month gives 62 entries, pairs at 0 to 59 and averages
        // at 60 and 61.
        int[] ret = new int[maxDayCount * 2 + 2];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasBloodPressureMonthCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getBloodPressureMonthCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    ret[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = ret.length; i < size; i++) {
                    ret[i] = 0;
                }
            }
            return ret;
        }
        int autual = 0;
        int low = 0;
        int high = 0;
        // Each call can be served from the day's own storage, so a month reuses days that were
        // already stored and only rebuilds days still open.
        for (int i = 0; i < maxDayCount; i++) {
            long time2 = DateSupport.addDay(time, i);
            int[] bloodPressureDay = getBloodPressureDayCash(context, deviceMac, time2);
            ret[i * 2] = bloodPressureDay[24 * 2];
            ret[i * 2 + 1] = bloodPressureDay[24 * 2 + 1];
            if (bloodPressureDay[24 * 2] != 0 && bloodPressureDay[24 * 2 + 1] != 0) {
                autual++;
                low += bloodPressureDay[24 * 2];
                high += bloodPressureDay[24 * 2 + 1];
            }
        }
        // The averages are indexed from the end because the array length depends on the month; the
        // year builder reads them the same way.
        ret[ret.length - 2] = autual == 0 ? 0 : low / autual;
        ret[ret.length - 1] = autual == 0 ? 0 : high / autual;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasBloodPressureMonthCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getBloodPressureMonthCachKey(deviceMac, timeStr), new Gson().toJson(ret));
        }
        return ret;
    }


    /**
     * 年
     * <p>
     * context
     *
     * @param deviceMac
     * @param time
     * @return
     */
    public static int[] getBloodPressureYearCash(Context context, String deviceMac, long time) {
        // Builds twelve monthly average pairs and a year average from getBloodPressureMonthCash,
        // stepping time forward by whole months.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        // A year is stored only once the refresh date lies beyond time plus twelve months; until
        // then the full chain of month and day builders runs on every call.
        boolean overDate = date.getTime() > DateSupport.addMonth(time, 12);
        // Layout of 26 ints: twelve month pairs at 0 to 23, then the average pair over months that
        // had both values at 24 and 25.
        int[] ret = new int[12 * 2 + 2];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasBloodPressureYearCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getBloodPressureYearCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    ret[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = ret.length; i < size; i++) {
                    ret[i] = 0;
                }
            }
            return ret;
        }
        int autual = 0;
        int low = 0;
        int high = 0;
        // Without stored data this costs up to twelve month builds, each with up to 31 day builds
        // and one DAO query per day.
        for (int i = 0; i < 12; i++) {
            long time2 = DateSupport.addMonth(time, i);
            int[] bloodPressureMonth = getBloodPressureMonthCash(context, deviceMac, time2);
            // Reads the month's last two entries because month arrays run from 60 to 64 ints
            // depending on the month's length.
            ret[i * 2] = bloodPressureMonth[bloodPressureMonth.length - 2];
            ret[i * 2 + 1] = bloodPressureMonth[bloodPressureMonth.length - 1];
            if (bloodPressureMonth[bloodPressureMonth.length - 2] != 0 && bloodPressureMonth[bloodPressureMonth.length - 1] != 0) {
                autual++;
                low += bloodPressureMonth[bloodPressureMonth.length - 2];
                high += bloodPressureMonth[bloodPressureMonth.length - 1];
            }
        }
        ret[ret.length - 2] = autual == 0 ? 0 : low / autual;
        ret[ret.length - 1] = autual == 0 ? 0 : high / autual;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasBloodPressureYearCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getBloodPressureYearCachKey(deviceMac, timeStr), new Gson().toJson(ret));
        }
        return ret;
    }


    /**
     * 获取血氧日数据
     *
     * @param context
     * @param deviceMac
     * @param time
     * @return
     */
    public static int[] getBloodOxygenDayCash(Context context, String deviceMac, long time) {
        // Blood oxygen day data: hourly values plus max, min and average of all positive readings
        // for the day, stored under the oxygen day keys once the day is past.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        boolean overDate = date.getTime() > DateSupport.addDay(time, 1);
        // Layout of 28 ints: 0 to 23 hourly value1, 24 left at zero, 25 max, 26 min and 27
        // average.
        int[] bloodPressureDay = new int[24 + 4];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasBloodOxygenDayCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getBloodOxygenDayCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    bloodPressureDay[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = bloodPressureDay.length; i < size; i++) {
                    bloodPressureDay[i] = 0;
                }
            }
            return bloodPressureDay;
        }
        List<DeviceOtherDataModel> dataModelList = DeviceOtherDataDao.getDateListByOneDay("血氧",  time);
        Map<String, DeviceOtherDataModel> dataModelMap = new HashMap<>();
        int max = -1;
        int min = -1;
        int autual = 0;
        int value = 0;
        for (DeviceOtherDataModel dataModel : dataModelList) {
            if (dataModel.getDataType().equals("历史运动数据")) {
                dataModelMap.put(DateSupport.toString(dataModel.getTimestamp(), "yyyy-MM-dd HH:00"), dataModel);
            }
            // Readings of zero or below are skipped, which is what lets -1 serve as the "nothing
            // seen yet" marker for max and min.
            if (dataModel.getValue1() > 0) {
                if (max == -1 || dataModel.getValue1() > max) {
                    max = (int) dataModel.getValue1();
                }
                if (min == -1 || dataModel.getValue1() < min) {
                    min = (int) dataModel.getValue1();
                }
                autual++;
                value += dataModel.getValue1();
            }
        }
        for (int i = 0, size = 25; i < size; i++) {
            if (i == 24) {
                // Index 24 is explicitly cleared and never filled, so the summary values start at
                // index 25.
                bloodPressureDay[i] = 0;
                continue;
            }
            DeviceOtherDataModel dataModel = dataModelMap.get(String.format("%s %02d:00", timeStr, i));
            bloodPressureDay[i] = dataModel == null ? 0 : (int) dataModel.getValue1();
        }
        // A day without positive readings keeps max and min at -1 and so reports 0 for both.
        bloodPressureDay[24 + 1] = max < 0 ? 0 : max;
        bloodPressureDay[24 + 2] = min < 0 ? 0 : min;
        // Average example: readings 97, 98 and 96 sum to 291 over 3 and store 97; with no positive
        // readings the average is 0.
        bloodPressureDay[24 + 3] = autual == 0 ? 0 : value / autual;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasBloodOxygenDayCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getBloodOxygenDayCachKey(deviceMac, timeStr), new Gson().toJson(bloodPressureDay));
        }
        return bloodPressureDay;
    }



    /**
     * @param context
     * @param deviceMac
     * @param time      本周初始日
     * @return
     */
    public static int[] getBloodOxygenWeekCash(Context context, String deviceMac, long time, long time2) {
        // Oxygen week from seven day builds: each day's max and min, then the week's max, min and
        // the average of daily averages.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        boolean overDate = date.getTime() > DateSupport.addDay(time2, 1);
        // Layout of 17 ints: pairs of daily max and min at 0 to 13, then week max at 14, week min
        // at 15 and average at 16.
        int[] ret = new int[7 * 2 + 3];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd")
                + "-" + DateSupport.toString(time2, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasBloodOxygenWeekCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getBloodOxygenWeekCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    ret[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = ret.length; i < size; i++) {
                    ret[i] = 0;
                }
            }
            return ret;
        }
        int autual = 0;
        int max = -1;
        int min = -1;
        int value = 0;
        for (int i = 0; i < 7; i++) {
            time2 = DateSupport.addDay(time, i);
            int[] bloodPressureDay = getBloodOxygenDayCash(context, deviceMac, time2);
            ret[i * 2] = bloodPressureDay[24 + 1];
            ret[i * 2 + 1] = bloodPressureDay[24 + 2];
            // A day joins the week figures only when its average is nonzero; its max and min are
            // still written into the per-day pair above.
            if (bloodPressureDay[24 + 3] != 0) {
                if(max == -1 || bloodPressureDay [24 + 1] > max) max = bloodPressureDay[24 + 1];
                if(min == -1 || bloodPressureDay [24 + 2] < min) min = bloodPressureDay[24 + 2];
                autual++;
                value += bloodPressureDay[24 + 3];

            }
        }
        // If no day qualified, max and min stay at -1 and are written as 0.
        ret[7 * 2] = max < 0 ? 0 : max;
        ret[7 * 2 + 1] = min < 0 ? 0 : min;;
        ret[7 * 2 + 2] = autual == 0 ? 0 : value / autual;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasBloodOxygenWeekCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getBloodOxygenWeekCachKey(deviceMac, timeStr), new Gson().toJson(ret));
        }
        return ret;
    }


    /**
     * 血氧月
     * *
     *
     * @param deviceMac
     * @param time
     * @return
     */
    public static int[] getBloodOxygenMonthCash(Context context, String deviceMac, long time) {
        // Oxygen month: daily max and min pairs from getBloodOxygenDayCash, then the month's max,
        // min and average, with time used as the first day.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        boolean overDate = date.getTime() > DateSupport.addMonth(time, 1);
        int maxDayCount = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(time, "yyyy")), Integer.valueOf(DateSupport.toString(time, "MM")));
        // Length is days * 2 + 3, so a 31-day month gives 65 entries with the summary in the last
        // three.
        int[] ret = new int[maxDayCount * 2 + 3];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasBloodOxygenMonthCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getBloodOxygenMonthCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    ret[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = ret.length; i < size; i++) {
                    ret[i] = 0;
                }
            }
            return ret;
        }
        int autual = 0;
        int max = -1;
        int min = -1;
        int value = 0;
        for (int i = 0; i < maxDayCount; i++) {
            long time2 = DateSupport.addDay(time, i);
            int[] bloodPressureDay = getBloodOxygenDayCash(context, deviceMac, time2);
            ret[i * 2] = bloodPressureDay[24 + 1];
            ret[i * 2 + 1] = bloodPressureDay[24 + 2];
            if (bloodPressureDay[24 + 3] != 0) {
                if(max == -1 || bloodPressureDay [24 + 1] > max) max = bloodPressureDay[24 + 1];
                if(min == -1 || bloodPressureDay [24 + 2] < min) min = bloodPressureDay[24 + 2];
                autual++;
                value += bloodPressureDay[24 + 3];

            }
        }
        // The summary sits at the array's last three positions, where getBloodOxygenYearCash reads
        // it whatever the month length.
        ret[ret.length - 3] = max < 0 ? 0 : max;
        ret[ret.length - 2] = min < 0 ? 0 : min;
        ret[ret.length - 1] = autual == 0 ? 0 : value / autual;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasBloodOxygenMonthCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getBloodOxygenMonthCachKey(deviceMac, timeStr), new Gson().toJson(ret));
        }
        return ret;
    }

    /**
     * 年
     * <p>
     * context
     *
     * @param deviceMac
     * @param time
     * @return
     */


    public static int[] getBloodOxygenYearCash(Context context, String deviceMac, long time) {
        // Oxygen year: each month's max and min and the year's max, min and average, built from
        // twelve calls to getBloodOxygenMonthCash.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        boolean overDate = date.getTime() > DateSupport.addMonth(time, 12);
        // Layout of 27 ints: twelve month pairs at 0 to 23, then year max, min and average at 24,
        // 25 and 26.
        int[] ret = new int[12 * 2 + 3];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasBloodOxygenYearCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getBloodOxygenYearCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    ret[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = ret.length; i < size; i++) {
                    ret[i] = 0;
                }
            }
            return ret;
        }
        int autual = 0;
        int max = -1;
        int min = -1;
        int value = 0;
        for (int i = 0; i < 12; i++) {
            long time2 = DateSupport.addMonth(time, i);
            int[] bloodPressureMonth = getBloodOxygenMonthCash(context, deviceMac, time2);
            // Takes max and min from the month's last three entries, indexed by length because
            // month arrays differ in size.
            ret[i * 2] = bloodPressureMonth[bloodPressureMonth.length - 3];
            ret[i * 2 + 1] = bloodPressureMonth[bloodPressureMonth.length - 2];
            // A month counts only when its average is nonzero, so empty months affect neither the
            // extremes nor the year average.
            if (bloodPressureMonth[bloodPressureMonth.length - 1] != 0) {
                if(max == -1 || bloodPressureMonth [bloodPressureMonth.length - 3] > max) max = bloodPressureMonth[bloodPressureMonth.length - 3];
                if(min == -1 || bloodPressureMonth [bloodPressureMonth.length - 2] < min) min = bloodPressureMonth[bloodPressureMonth.length - 2];
                autual++;
                value += bloodPressureMonth[bloodPressureMonth.length - 1];

            }
        }
        ret[ret.length - 3] = max < 0 ? 0 : max;
        ret[ret.length - 2] = min < 0 ? 0 : min;
        ret[ret.length - 1] = autual == 0 ? 0 : value / autual;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasBloodOxygenYearCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getBloodOxygenYearCachKey(deviceMac, timeStr), new Gson().toJson(ret));
        }
        return ret;
    }


    /**
     * 获取心率日数据
     *
     * @param context
     * @param deviceMac
     * @param time
     * @return
     */
    public static int[] getHeartDayCash(Context context, String deviceMac, long time) {
        // Heart rate day data with the same 28-int layout and steps as the oxygen day builder,
        // reading the heart rate category and the heart key family.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        boolean overDate = date.getTime() > DateSupport.addDay(time, 1);
        // Indices 0 to 23 hold hourly values, 24 stays zero, and 25, 26 and 27 hold max, min and
        // average.
        int[] bloodPressureDay = new int[24 + 4];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasHeartDayCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getHeartDayCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    bloodPressureDay[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = bloodPressureDay.length; i < size; i++) {
                    bloodPressureDay[i] = 0;
                }
            }
            return bloodPressureDay;
        }
        List<DeviceOtherDataModel> dataModelList = DeviceOtherDataDao.getDateListByOneDay("心率",  time);
        Map<String, DeviceOtherDataModel> dataModelMap = new HashMap<>();
        int max = -1;
        int min = -1;
        int autual = 0;
        int value = 0;
        for (DeviceOtherDataModel dataModel : dataModelList) {
            if (dataModel.getDataType().equals("历史运动数据")) {
                dataModelMap.put(DateSupport.toString(dataModel.getTimestamp(), "yyyy-MM-dd HH:00"), dataModel);
            }
            // Only positive readings feed max, min and average, so zero entries from the band do
            // not pull the minimum to 0.
            if (dataModel.getValue1() > 0) {
                if (max == -1 || dataModel.getValue1() > max) {
                    max = (int) dataModel.getValue1();
                }
                if (min == -1 || dataModel.getValue1() < min) {
                    min = (int) dataModel.getValue1();
                }
                autual++;
                value += dataModel.getValue1();
            }
        }
        for (int i = 0, size = 25; i < size; i++) {
            if (i == 24) {
                bloodPressureDay[i] = 0;
                continue;
            }
            DeviceOtherDataModel dataModel = dataModelMap.get(String.format("%s %02d:00", timeStr, i));
            bloodPressureDay[i] = dataModel == null ? 0 : (int) dataModel.getValue1();
        }
        bloodPressureDay[24 + 1] = max < 0 ? 0 : max;
        bloodPressureDay[24 + 2] = min < 0 ? 0 : min;
        // Integer average: readings 60, 75 and 80 give 215 / 3, stored as 71.
        bloodPressureDay[24 + 3] = autual == 0 ? 0 : value / autual;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasHeartDayCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getHeartDayCachKey(deviceMac, timeStr), new Gson().toJson(bloodPressureDay));
        }
        return bloodPressureDay;
    }

    /**
     * @param context
     * @param deviceMac
     * @param time      本周初始日
     * @return
     */
    public static int[] getHeartWeekCash(Context context, String deviceMac, long time, long time2) {
        // Heart rate week: seven getHeartDayCash results reduced to daily max and min pairs and
        // week-wide max, min and average.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        boolean overDate = date.getTime() > DateSupport.addDay(time2, 1);
        // 17 entries: day pairs at 0 to 13, then max, min and average at 14, 15 and 16.
        int[] ret = new int[7 * 2 + 3];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd")
                + "-" + DateSupport.toString(time2, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasHeartWeekCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getHeartWeekCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    ret[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = ret.length; i < size; i++) {
                    ret[i] = 0;
                }
            }
            return ret;
        }
        int autual = 0;
        int max = -1;
        int min = -1;
        int value = 0;
        for (int i = 0; i < 7; i++) {
            // time2 is overwritten only after the cutoff and key used the caller's end date.
            time2 = DateSupport.addDay(time, i);
            int[] bloodPressureDay = getHeartDayCash(context, deviceMac, time2);
            ret[i * 2] = bloodPressureDay[24 + 1];
            ret[i * 2 + 1] = bloodPressureDay[24 + 2];
            // Days whose average is zero are skipped for the week figures but still appear as zero
            // pairs.
            if (bloodPressureDay[24 + 3] != 0) {
                if(max == -1 || bloodPressureDay [24 + 1] > max) max = bloodPressureDay[24 + 1];
                if(min == -1 || bloodPressureDay [24 + 2] < min) min = bloodPressureDay[24 + 2];
                autual++;
                value += bloodPressureDay[24 + 3];

            }
        }
        ret[7 * 2] = max < 0 ? 0 : max;
        ret[7 * 2 + 1] = min < 0 ? 0 : min;;
        ret[7 * 2 + 2] = autual == 0 ? 0 : value / autual;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasHeartWeekCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getHeartWeekCachKey(deviceMac, timeStr), new Gson().toJson(ret));
        }
        return ret;
    }

    /**
     * 月
     * <p>
     * context
     *
     * @param deviceMac
     * @param time
     * @return
     */
    public static int[] getHeartMonthCash(Context context, String deviceMac, long time) {
        // Heart rate month built from getHeartDayCash for each day from time onward, sized by the
        // month's day count.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        boolean overDate = date.getTime() > DateSupport.addMonth(time, 1);
        int maxDayCount = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(time, "yyyy")), Integer.valueOf(DateSupport.toString(time, "MM")));
        // days * 2 + 3 entries: a 28-day month gives 59, with the summary at 56, 57 and 58.
        int[] ret = new int[maxDayCount * 2 + 3];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasHeartMonthCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getHeartMonthCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    ret[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = ret.length; i < size; i++) {
                    ret[i] = 0;
                }
            }
            return ret;
        }
        int autual = 0;
        int max = -1;
        int min = -1;
        int value = 0;
        for (int i = 0; i < maxDayCount; i++) {
            long time2 = DateSupport.addDay(time, i);
            int[] bloodPressureDay = getHeartDayCash(context, deviceMac, time2);
            ret[i * 2] = bloodPressureDay[24 + 1];
            ret[i * 2 + 1] = bloodPressureDay[24 + 2];
            if (bloodPressureDay[24 + 3] != 0) {
                if(max == -1 || bloodPressureDay [24 + 1] > max) max = bloodPressureDay[24 + 1];
                if(min == -1 || bloodPressureDay [24 + 2] < min) min = bloodPressureDay[24 + 2];
                autual++;
                value += bloodPressureDay[24 + 3];

            }
        }
        ret[ret.length - 3] = max < 0 ? 0 : max;
        ret[ret.length - 2] = min < 0 ? 0 : min;
        ret[ret.length - 1] = autual == 0 ? 0 : value / autual;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasHeartMonthCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getHeartMonthCachKey(deviceMac, timeStr), new Gson().toJson(ret));
        }
        return ret;
    }

    /**
     * 年
     * <p>
     * context
     *
     * @param deviceMac
     * @param time
     * @return
     */
    public static int[] getHeartYearCash(Context context, String deviceMac, long time) {
        // Heart rate year from twelve getHeartMonthCash calls, stored once the refresh date passes
        // time plus twelve months.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        boolean overDate = date.getTime() > DateSupport.addMonth(time, 12);
        int[] ret = new int[12 * 2 + 3];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasHeartYearCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getHeartYearCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    ret[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = ret.length; i < size; i++) {
                    ret[i] = 0;
                }
            }
            return ret;
        }
        int autual = 0;
        int max = -1;
        int min = -1;
        int value = 0;
        for (int i = 0; i < 12; i++) {
            long time2 = DateSupport.addMonth(time, i);
            // Each month is built or read from storage independently, so a stored month is reused
            // even while the year itself is still open.
            int[] bloodPressureMonth = getHeartMonthCash(context, deviceMac, time2);
            ret[i * 2] = bloodPressureMonth[bloodPressureMonth.length - 3];
            ret[i * 2 + 1] = bloodPressureMonth[bloodPressureMonth.length - 2];
            if (bloodPressureMonth[bloodPressureMonth.length - 1] != 0) {
                if(max == -1 || bloodPressureMonth [bloodPressureMonth.length - 3] > max) max = bloodPressureMonth[bloodPressureMonth.length - 3];
                if(min == -1 || bloodPressureMonth [bloodPressureMonth.length - 2] < min) min = bloodPressureMonth[bloodPressureMonth.length - 2];
                autual++;
                value += bloodPressureMonth[bloodPressureMonth.length - 1];

            }
        }
        ret[ret.length - 3] = max < 0 ? 0 : max;
        ret[ret.length - 2] = min < 0 ? 0 : min;
        ret[ret.length - 1] = autual == 0 ? 0 : value / autual;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasHeartYearCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getHeartYearCachKey(deviceMac, timeStr), new Gson().toJson(ret));
        }
        return ret;
    }

    /**
     * 获取疲劳度日数据
     *
     * @param context
     * @param deviceMac
     * @param time
     * @return
     */
    public static int[] getFatigueDayCash(Context context, String deviceMac, long time) {
        // Fatigue day data, built the same way as the heart rate day: 28 ints with hourly values,
        // an unused index 24 and then max, min and average.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        boolean overDate = date.getTime() > DateSupport.addDay(time, 1);
        int[] bloodPressureDay = new int[24 + 4];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasFatigueDayCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getFatigueDayCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    bloodPressureDay[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = bloodPressureDay.length; i < size; i++) {
                    bloodPressureDay[i] = 0;
                }
            }
            return bloodPressureDay;
        }
        // Fatigue records are selected by their category literal and the day of time.
        List<DeviceOtherDataModel> dataModelList = DeviceOtherDataDao.getDateListByOneDay("疲劳度",  time);
        Map<String, DeviceOtherDataModel> dataModelMap = new HashMap<>();
        int max = -1;
        int min = -1;
        int autual = 0;
        int value = 0;
        for (DeviceOtherDataModel dataModel : dataModelList) {
            if (dataModel.getDataType().equals("历史运动数据")) {
                dataModelMap.put(DateSupport.toString(dataModel.getTimestamp(), "yyyy-MM-dd HH:00"), dataModel);
            }
            // Only positive values are counted, so a day with only zero readings reports 0 for
            // max, min and average.
            if (dataModel.getValue1() > 0) {
                if (max == -1 || dataModel.getValue1() > max) {
                    max = (int) dataModel.getValue1();
                }
                if (min == -1 || dataModel.getValue1() < min) {
                    min = (int) dataModel.getValue1();
                }
                autual++;
                value += dataModel.getValue1();
            }
        }
        for (int i = 0, size = 25; i < size; i++) {
            if (i == 24) {
                bloodPressureDay[i] = 0;
                continue;
            }
            DeviceOtherDataModel dataModel = dataModelMap.get(String.format("%s %02d:00", timeStr, i));
            bloodPressureDay[i] = dataModel == null ? 0 : (int) dataModel.getValue1();
        }
        bloodPressureDay[24 + 1] = max < 0 ? 0 : max;
        bloodPressureDay[24 + 2] = min < 0 ? 0 : min;
        bloodPressureDay[24 + 3] = autual == 0 ? 0 : value / autual;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasFatigueDayCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getFatigueDayCachKey(deviceMac, timeStr), new Gson().toJson(bloodPressureDay));
        }
        return bloodPressureDay;
    }

    /**
     * @param context
     * @param deviceMac
     * @param time      本周初始日
     * @return
     */
    public static int[] getFatigueWeekCash(Context context, String deviceMac, long time, long time2) {
        // Fatigue week: daily max and min pairs plus week max, min and average from seven
        // getFatigueDayCash calls, keyed by start and end date.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        boolean overDate = date.getTime() > DateSupport.addDay(time2, 1);
        int[] ret = new int[7 * 2 + 3];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd")
                + "-" + DateSupport.toString(time2, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasFatigueWeekCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getFatigueWeekCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    ret[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = ret.length; i < size; i++) {
                    ret[i] = 0;
                }
            }
            return ret;
        }
        int autual = 0;
        int max = -1;
        int min = -1;
        int value = 0;
        for (int i = 0; i < 7; i++) {
            time2 = DateSupport.addDay(time, i);
            int[] bloodPressureDay = getFatigueDayCash(context, deviceMac, time2);
            ret[i * 2] = bloodPressureDay[24 + 1];
            ret[i * 2 + 1] = bloodPressureDay[24 + 2];
            if (bloodPressureDay[24 + 3] != 0) {
                if(max == -1 || bloodPressureDay [24 + 1] > max) max = bloodPressureDay[24 + 1];
                if(min == -1 || bloodPressureDay [24 + 2] < min) min = bloodPressureDay[24 + 2];
                autual++;
                value += bloodPressureDay[24 + 3];

            }
        }
        ret[7 * 2] = max < 0 ? 0 : max;
        ret[7 * 2 + 1] = min < 0 ? 0 : min;;
        ret[7 * 2 + 2] = autual == 0 ? 0 : value / autual;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasFatigueWeekCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getFatigueWeekCachKey(deviceMac, timeStr), new Gson().toJson(ret));
        }
        return ret;
    }

    /**
     * 月
     * <p>
     * context
     *
     * @param deviceMac
     * @param time
     * @return
     */
    public static int[] getFatigueMonthCash(Context context, String deviceMac, long time) {
        // Fatigue month from getFatigueDayCash per day, with max, min and average in the last
        // three entries.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        boolean overDate = date.getTime() > DateSupport.addMonth(time, 1);
        int maxDayCount = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(time, "yyyy")), Integer.valueOf(DateSupport.toString(time, "MM")));
        int[] ret = new int[maxDayCount * 2 + 3];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasFatigueMonthCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getFatigueMonthCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    ret[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = ret.length; i < size; i++) {
                    ret[i] = 0;
                }
            }
            return ret;
        }
        int autual = 0;
        int max = -1;
        int min = -1;
        int value = 0;
        for (int i = 0; i < maxDayCount; i++) {
            long time2 = DateSupport.addDay(time, i);
            int[] bloodPressureDay = getFatigueDayCash(context, deviceMac, time2);
            ret[i * 2] = bloodPressureDay[24 + 1];
            ret[i * 2 + 1] = bloodPressureDay[24 + 2];
            if (bloodPressureDay[24 + 3] != 0) {
                if(max == -1 || bloodPressureDay [24 + 1] > max) max = bloodPressureDay[24 + 1];
                if(min == -1 || bloodPressureDay [24 + 2] < min) min = bloodPressureDay[24 + 2];
                autual++;
                value += bloodPressureDay[24 + 3];

            }
        }
        ret[ret.length - 3] = max < 0 ? 0 : max;
        ret[ret.length - 2] = min < 0 ? 0 : min;
        ret[ret.length - 1] = autual == 0 ? 0 : value / autual;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasFatigueMonthCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getFatigueMonthCachKey(deviceMac, timeStr), new Gson().toJson(ret));
        }
        return ret;
    }

    /**
     * 年
     * <p>
     * context
     *
     * @param deviceMac
     * @param time
     * @return
     */
    public static int[] getFatigueYearCash(Context context, String deviceMac, long time) {
        // Fatigue year: twelve monthly max and min pairs and year-wide summaries from
        // getFatigueMonthCash, each read from the end of the month array.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        boolean overDate = date.getTime() > DateSupport.addMonth(time, 12);
        int[] ret = new int[12 * 2 + 3];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasFatigueYearCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getFatigueYearCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    ret[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = ret.length; i < size; i++) {
                    ret[i] = 0;
                }
            }
            return ret;
        }
        int autual = 0;
        int max = -1;
        int min = -1;
        int value = 0;
        for (int i = 0; i < 12; i++) {
            long time2 = DateSupport.addMonth(time, i);
            int[] bloodPressureMonth = getFatigueMonthCash(context, deviceMac, time2);
            ret[i * 2] = bloodPressureMonth[bloodPressureMonth.length - 3];
            ret[i * 2 + 1] = bloodPressureMonth[bloodPressureMonth.length - 2];
            if (bloodPressureMonth[bloodPressureMonth.length - 1] != 0) {
                if(max == -1 || bloodPressureMonth [bloodPressureMonth.length - 3] > max) max = bloodPressureMonth[bloodPressureMonth.length - 3];
                if(min == -1 || bloodPressureMonth [bloodPressureMonth.length - 2] < min) min = bloodPressureMonth[bloodPressureMonth.length - 2];
                autual++;
                value += bloodPressureMonth[bloodPressureMonth.length - 1];

            }
        }
        ret[ret.length - 3] = max < 0 ? 0 : max;
        ret[ret.length - 2] = min < 0 ? 0 : min;
        ret[ret.length - 1] = autual == 0 ? 0 : value / autual;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasFatigueYearCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getFatigueYearCachKey(deviceMac, timeStr), new Gson().toJson(ret));
        }
        return ret;
    }



    /**
     * 获取步数日数据
     *
     * @param context
     * @param deviceMac
     * @param time
     * @return
     */
    public static int[] getStepDayCash(Context context, String deviceMac, long time) {
        // Step day data: hourly steps from history records plus the day's total, stored under the
        // step day keys once the day is past.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        boolean overDate = date.getTime() > DateSupport.addDay(time, 1);
        // Layout of 26 ints: 0 to 23 hourly steps, 24 left at zero and 25 the day's total.
        int[] bloodPressureDay = new int[24 + 2];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasStepDayCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getStepDayCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    bloodPressureDay[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = bloodPressureDay.length; i < size; i++) {
                    bloodPressureDay[i] = 0;
                }
            }
            return bloodPressureDay;
        }
        // Steps come from DeviceStepDao rather than DeviceOtherDataDao, so no category string is
        // passed.
        List<DeviceStepModel> dataModelList = DeviceStepDao.getDateListByOneDay(time);
        Map<String, DeviceStepModel> dataModelMap = new HashMap<>();
        int value = 0;
        for (DeviceStepModel dataModel : dataModelList) {
            if (dataModel.getDataType().equals("历史运动数据")) {
                dataModelMap.put(DateSupport.toString(dataModel.getTimestamp(), "yyyy-MM-dd HH:00"), dataModel);
            }
            // The total adds every record in the list, including ones not of the history type, so
            // it can differ from the sum of the hourly slots.
            value += dataModel.getStep();
        }
        for (int i = 0, size = 25; i < size; i++) {
            if (i == 24) {
                bloodPressureDay[i] = 0;
                continue;
            }
            DeviceStepModel dataModel = dataModelMap.get(String.format("%s %02d:00", timeStr, i));
            // When two history records fall in the same hour, the slot shows only the later one in
            // list order.
            bloodPressureDay[i] = dataModel == null ? 0 : dataModel.getStep();
        }
        // A negative total from the records is reported as 0.
        bloodPressureDay[24 + 1] = value < 0 ? 0 : value;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasStepDayCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getStepDayCachKey(deviceMac, timeStr), new Gson().toJson(bloodPressureDay));
        }
        return bloodPressureDay;
    }

    /**
     * @param context
     * @param deviceMac
     * @param time      本周初始日
     * @return
     */
    public static int[] getStepWeekCash(Context context, String deviceMac, long time, long time2) {
        // Step week: seven daily totals, the week total and the average over days with steps.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        boolean overDate = date.getTime() > DateSupport.addDay(time2, 1);
        // Layout of 9 ints: daily totals at 0 to 6, week total at 7 and average at 8.
        int[] ret = new int[7 + 2];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd")
                + "-" + DateSupport.toString(time2, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasStepWeekCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getStepWeekCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    ret[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = ret.length; i < size; i++) {
                    ret[i] = 0;
                }
            }
            return ret;
        }
        int autual = 0;
        int value = 0;
        for (int i = 0; i < 7; i++) {
            time2 = DateSupport.addDay(time, i);
            int[] bloodPressureDay = getStepDayCash(context, deviceMac, time2);
            // Reads index 25 of the day array, the day total.
            ret[i] = bloodPressureDay[24 + 1];
            if (bloodPressureDay[24 + 1] != 0) {
                autual++;
                value += bloodPressureDay[24 + 1];

            }
        }
        // Example: days with 5000 and 7000 steps and five empty days give a total of 12000 and an
        // average of 12000 / 2 = 6000, because empty days are not counted.
        ret[7] = value < 0 ? 0 : value;
        ret[8] = autual == 0 ? 0 : value / autual;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasStepWeekCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getStepWeekCachKey(deviceMac, timeStr), new Gson().toJson(ret));
        }
        return ret;
    }

    /**
     * 月
     * <p>
     * context
     *
     * @param deviceMac
     * @param time
     * @return
     */
    public static int[] getStepMonthCash(Context context, String deviceMac, long time) {
        // Step month: daily totals for each day from time onward, then the month total and the
        // average over days with steps.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        boolean overDate = date.getTime() > DateSupport.addMonth(time, 1);
        int maxDayCount = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(time, "yyyy")), Integer.valueOf(DateSupport.toString(time, "MM")));
        // days + 2 entries: a 30-day month gives 32, with the total at 30 and the average at 31.
        int[] ret = new int[maxDayCount + 2];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasStepMonthCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getStepMonthCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    ret[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = ret.length; i < size; i++) {
                    ret[i] = 0;
                }
            }
            return ret;
        }
        int autual = 0;
        int value = 0;
        for (int i = 0; i < maxDayCount; i++) {
            long time2 = DateSupport.addDay(time, i);
            int[] bloodPressureDay = getStepDayCash(context, deviceMac, time2);
            ret[i] = bloodPressureDay[24 + 1];
            if (bloodPressureDay[24 + 1] != 0) {
                autual++;
                value += bloodPressureDay[24 + 1];

            }
        }
        // Total and average are placed at the end so getStepYearCash can find them as length - 2
        // and length - 1 whatever the month size.
        ret[ret.length - 2] = value < 0 ? 0 : value;
        ret[ret.length - 1] = autual == 0 ? 0 : value / autual;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasStepMonthCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getStepMonthCachKey(deviceMac, timeStr), new Gson().toJson(ret));
        }
        return ret;
    }

    /**
     * 年
     * <p>
     * context
     *
     * @param deviceMac
     * @param time
     * @return
     */
    public static int[] getStepYearCash(Context context, String deviceMac, long time) {
        // Step year: twelve monthly totals, the year total and the average over months with steps,
        // from getStepMonthCash.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        boolean overDate = date.getTime() > DateSupport.addMonth(time, 12);
        // Layout of 14 ints: months at 0 to 11, total at 12 and average at 13.
        int[] ret = new int[12 + 2];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasStepYearCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getStepYearCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    ret[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = ret.length; i < size; i++) {
                    ret[i] = 0;
                }
            }
            return ret;
        }
        int autual = 0;
        int value = 0;
        for (int i = 0; i < 12; i++) {
            long time2 = DateSupport.addMonth(time, i);
            int[] bloodPressureMonth = getStepMonthCash(context, deviceMac, time2);
            // Uses the month's total (length - 2), not its daily average, so the year average is
            // steps per active month.
            ret[i] = bloodPressureMonth[bloodPressureMonth.length - 2];
            if (bloodPressureMonth[bloodPressureMonth.length - 2] != 0) {
                autual++;
                value += bloodPressureMonth[bloodPressureMonth.length - 2];

            }
        }
        ret[ret.length - 2] = value < 0 ? 0 : value;
        ret[ret.length - 1] = autual == 0 ? 0 : value / autual;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasStepYearCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getStepYearCachKey(deviceMac, timeStr), new Gson().toJson(ret));
        }
        return ret;
    }


    /**
     * 获取睡眠日数据
     *
     * @param context
     * @param deviceMac
     * @param time
     * @return
     */
    public static SleepDayModel getSleepDayCash(Context context, String deviceMac, long time) {
        // Builds a day's sleep chart as a list of BaseChartModel segments plus total minutes
        // asleep, first start time and end time, and stores the model as JSON once the day is
        // past.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        boolean overDate = date.getTime() > DateSupport.addDay(time, 1);
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasSleepDayCachKey(deviceMac, timeStr));
        // A stored day is returned as deserialized by Gson; a parse failure yields an empty
        // SleepDayModel instead.
        if (hasCash) {
            //取缓存
            SleepDayModel sleepDayModel = null;
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getSleepDayCachKey(deviceMac, timeStr));
                sleepDayModel = new Gson().fromJson(jsonStr, SleepDayModel.class);
            } catch (Exception e) {
                sleepDayModel = new SleepDayModel();
            }
            return sleepDayModel;
        }
        // Records are processed in the order the DAO returns them, since every segment width is
        // measured from the previous record.
        List<DeviceSleepModel> dataModelList = DeviceSleepDao.getDateListByOneDay(time);
        List<BaseChartModel> sleepDataList = new ArrayList<>();
        DeviceSleepModel lastDeviceSleepModel = null;
        long lastTimeStart = 0;
        int sleepTime = 0;
        long startSleepTime = 0; //开始睡眠时间
        long endActivityTime = 0;//结束活动时间
        // lastTimeStart marks where the next segment begins in milliseconds, and
        // lastDeviceSleepModel is the latest type 1 record. Type 2 records only count after the
        // first type 1.
        for (DeviceSleepModel sleepModel : dataModelList) {
            switch (sleepModel.getDataType()) {
                // Type 1 opens a sleep block; durations are in minutes, as the multiplication by
                // 60 * 1000 below converts them to milliseconds.
                case 1: { //开始睡眠
                    if (startSleepTime == 0) {
                        startSleepTime = sleepModel.getTimestamp();
                    }
                    // Moves the end time to this block's end on every type 1 record, so the stored
                    // end belongs to the last block in list order.
                    endActivityTime = sleepModel.getTimestamp() + sleepModel.getDuration() * 60 * 1000;
                    // When an earlier block exists, its remaining part (other 2) is closed at that
                    // block's end and the gap up to this block (other 3) is added, both in
                    // minutes.
                    if (lastDeviceSleepModel != null) { //本段睡眠结束结点
                        long start = lastDeviceSleepModel.getTimestamp() + lastDeviceSleepModel.getDuration() * 60 * 1000;
                        BaseChartModel chartModel = new BaseChartModel();
                        chartModel.setOther(2);
                        // Example: the previous block started at minute 0 and ran 120 minutes with
                        // no type 2 inside, giving a segment of 120.
                        chartModel.setX((start - lastTimeStart) / 60 / 1000);
                        sleepDataList.add(chartModel);

                        BaseChartModel chartModel2 = new BaseChartModel();
                        chartModel2.setOther(3);
                        // Gap example: the previous block ended at minute 120 and this one starts
                        // at minute 150, giving an other 3 segment of 30.
                        chartModel2.setX((sleepModel.getTimestamp() - start) / 60 / 1000);
                        sleepDataList.add(chartModel2);
                    }
                    // The new block's start becomes the origin for the next segment, and only type
                    // 1 durations add to the total sleep minutes.
                    lastTimeStart = sleepModel.getTimestamp();
                    sleepTime += sleepModel.getDuration();
                    lastDeviceSleepModel = sleepModel;
                }

                break;
                // Type 2 splits the current block: an other 2 segment runs up to this record's
                // start, then an other 1 segment of its duration.
                case 2: {
                    if (lastDeviceSleepModel != null) {
                        BaseChartModel chartModel = new BaseChartModel();
                        chartModel.setOther(2);
                        // Example: a block starting at minute 0 with a type 2 at minute 30 gives
                        // an other 2 segment of 30.
                        chartModel.setX((sleepModel.getTimestamp() - lastTimeStart) / 60 / 1000);
                        sleepDataList.add(chartModel);

                        BaseChartModel chartModel2 = new BaseChartModel();
                        chartModel2.setOther(1);
                        // Duration is used as is, already in minutes, while the neighbouring
                        // widths are converted from milliseconds.
                        chartModel2.setX(sleepModel.getDuration());
                        sleepDataList.add(chartModel2);

                        // The origin moves past the type 2 record, so with a 10-minute record at
                        // minute 30 the next segment starts at minute 40.
                        lastTimeStart = sleepModel.getTimestamp() + sleepModel.getDuration() * 60 * 1000;
                    }
                }
                break;
            }
        }
        //最后一段
        if (lastDeviceSleepModel != null) {
            // Closes the last block at its end. In the example, a 120-minute block with a type 2
            // from minute 30 to 40 ends with a final segment of 120 - 40 = 80 minutes; with no
            // type 1 records nothing is added.
            long start = lastDeviceSleepModel.getTimestamp() + lastDeviceSleepModel.getDuration() * 60 * 1000;
            BaseChartModel chartModel = new BaseChartModel();
            chartModel.setOther(2);
            chartModel.setX((start - lastTimeStart) / 60 / 1000);
            sleepDataList.add(chartModel);
        }
        // Only the segment list, total minutes, first start and end are filled here; the other
        // arguments are passed as 0.
        SleepDayModel ret = new SleepDayModel(sleepDataList, sleepTime, 0, 0, 0, 0, startSleepTime, endActivityTime, 0);
        // The same refresh-date cutoff as the numeric day builders decides whether this model is
        // stored.
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasSleepDayCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getSleepDayCachKey(deviceMac, timeStr), new Gson().toJson(ret));
        }
        return ret;
    }

    /**
     * @param context
     * @param deviceMac
     * @param time      本周初始日
     * @return
     */
    public static int[] getSleepWeekCash(Context context, String deviceMac, long time, long time2) {
        // Sleep week: per-day deep, shallow and sober values read from each day's SleepDayModel,
        // plus averages over days with any sleep.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        boolean overDate = date.getTime() > DateSupport.addDay(time2, 1);
        // Layout of 25 ints: triples at 0 to 20 for the seven days, then average duration, deep,
        // shallow and sober at 21 to 24.
        int[] ret = new int[7 * 3 + 4];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd")
                + "-" + DateSupport.toString(time2, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasSleepWeekCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getSleepWeekCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    ret[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = ret.length; i < size; i++) {
                    ret[i] = 0;
                }
            }
            return ret;
        }
        int autual = 0;
        int sleepTime = 0;
        int deep = 0;
        int shallow = 0;
        int sober = 0;

        for (int i = 0; i < 7; i++) {
            time2 = DateSupport.addDay(time, i);
            // Each day comes from getSleepDayCash, so stored days are read from JSON and open days
            // are rebuilt from DeviceSleepDao.
            SleepDayModel sleepDayModel = getSleepDayCash(context, deviceMac, time2);
            ret[i * 3] = sleepDayModel.getDeepSleep();
            ret[i * 3 + 1] = sleepDayModel.getShallowSleep();
            ret[i * 3 + 2] = sleepDayModel.getSoberSleep();
            // A day counts toward the averages only when its duration is nonzero; its triple is
            // written either way.
            if (sleepDayModel.getDuration() != 0) {
                autual++;
                sleepTime += sleepDayModel.getDuration();
                deep += sleepDayModel.getDeepSleep();
                shallow += sleepDayModel.getShallowSleep();
                sober += sleepDayModel.getSoberSleep();

            }
        }
        // Average example: 420 and 480 minutes over two days give 450; days with no sleep are left
        // out of the divisor.
        ret[7 * 3] = autual == 0 ? 0 : sleepTime / autual;
        ret[7 * 3 + 1] = autual == 0 ? 0 : deep / autual;
        ret[7 * 3 + 2] = autual == 0 ? 0 : shallow / autual;
        ret[7 * 3 + 3] = autual == 0 ? 0 : sober / autual;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasSleepWeekCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getSleepWeekCachKey(deviceMac, timeStr), new Gson().toJson(ret));
        }
        return ret;
    }

    /**
     * 月
     * <p>
     * context
     *
     * @param deviceMac
     * @param time
     * @return
     */
    public static int[] getSleepMonthCash(Context context, String deviceMac, long time) {
        // Sleep month: one triple per day from getSleepDayCash, then four averages, with time used
        // as the first day.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        boolean overDate = date.getTime() > DateSupport.addMonth(time, 1);
        int maxDayCount = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(time, "yyyy")), Integer.valueOf(DateSupport.toString(time, "MM")));
        // days * 3 + 4 entries: a 30-day month gives 94, with the averages at 90 to 93.
        int[] ret = new int[maxDayCount * 3 + 4];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasSleepMonthCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getSleepMonthCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    ret[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = ret.length; i < size; i++) {
                    ret[i] = 0;
                }
            }
            return ret;
        }
        int autual = 0;
        int sleepTime = 0;
        int deep = 0;
        int shallow = 0;
        int sober = 0;
        for (int i = 0; i < maxDayCount; i++) {
            long time2 = DateSupport.addDay(time, i);
            SleepDayModel dayModel = getSleepDayCash(context, deviceMac, time2);
            ret[i * 3] = dayModel.getDeepSleep();
            ret[i * 3 + 1] = dayModel.getShallowSleep();
            ret[i * 3 + 2] = dayModel.getSoberSleep();
            if (dayModel.getDuration() != 0) {
                autual++;
                sleepTime += dayModel.getDuration();
                deep += dayModel.getDeepSleep();
                shallow += dayModel.getShallowSleep();
                sober += dayModel.getSoberSleep();

            }
        }
        // The four averages sit in the last four slots, where getSleepYearCash finds them by
        // length.
        ret[ret.length - 4] = autual == 0 ? 0 : sleepTime / autual;
        ret[ret.length - 3           ] = autual == 0 ? 0 : deep / autual;
        ret[ret.length - 2] = autual == 0 ? 0 : shallow / autual;
        ret[ret.length - 1] = autual == 0 ? 0 : sober / autual;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasSleepMonthCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getSleepMonthCachKey(deviceMac, timeStr), new Gson().toJson(ret));
        }
        return ret;
    }

    /**
     * 年
     * <p>
     * context
     *
     * @param deviceMac
     * @param time
     * @return
     */
    public static int[] getSleepYearCash(Context context, String deviceMac, long time) {
        // Sleep year: twelve monthly triples taken from each month's averages, then year averages
        // over months with sleep.
        Date date = DateSupport.String2Data(DateSupport.toString(
                PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                        DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd");
        boolean overDate = date.getTime() > DateSupport.addMonth(time, 12);
        // Layout of 40 ints: month triples at 0 to 35, then average duration, deep, shallow and
        // sober at 36 to 39.
        int[] ret = new int[12 * 3 + 4];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        boolean hasCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.
                getHasSleepYearCachKey(deviceMac, timeStr));
        if (hasCash) {
            //取缓存
            try {
                String jsonStr = PreferencesUtils.getString(context,
                        DeviceKeyInfo.getSleepYearCachKey(deviceMac, timeStr));
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    ret[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, size = ret.length; i < size; i++) {
                    ret[i] = 0;
                }
            }
            return ret;
        }
        int autual = 0;
        int sleepTime = 0;
        int deep = 0;
        int shallow = 0;
        int sober = 0;
        for (int i = 0; i < 12; i++) {
            long time2 = DateSupport.addMonth(time, i);
            int[] monthModel = getSleepMonthCash(context, deviceMac, time2);
            // The triple for each month is its average deep, shallow and sober per active day,
            // read from the month's last three entries.
            ret[i * 3] = monthModel[monthModel.length - 3];
            ret[i * 3 + 1] = monthModel[monthModel.length - 2];
            ret[i * 3 + 2] = monthModel[monthModel.length - 1];
            // A month counts when its average duration (length - 4) is nonzero, so the year
            // figures are averages of monthly averages.
            if (monthModel[monthModel.length - 4] != 0) {
                autual++;
                sleepTime += monthModel[monthModel.length - 4];
                deep += monthModel[monthModel.length - 3];
                shallow += monthModel[monthModel.length - 2];
                sober += monthModel[monthModel.length - 1];

            }
        }
        // With no qualifying months all four averages are 0.
        ret[ret.length - 4] = autual == 0 ? 0 : sleepTime / autual;
        ret[ret.length - 3           ] = autual == 0 ? 0 : deep / autual;
        ret[ret.length - 2] = autual == 0 ? 0 : shallow / autual;
        ret[ret.length - 1] = autual == 0 ? 0 : sober / autual;
        if (overDate) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.
                    getHasSleepYearCachKey(deviceMac, timeStr), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.
                    getSleepYearCachKey(deviceMac, timeStr), new Gson().toJson(ret));
        }
        return ret;
    }



}
