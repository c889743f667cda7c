/*
 * Builds the data behind the home-page cards. getDeviceFeaturesList takes the feature list of the
 * current device, or a default list when there is no device or user. It attaches to each
 * recognised card type a bundle taken from a caller-supplied map, or locally computed menstrual
 * data, and drops every other type. getDeviceFeaturesShowKeyList yields the comma-joined keys for
 * the same card types. getLastHomeFeaturesBundleMap rebuilds a bundle map, keyed by each bundle's
 * type, from JSON cached in preferences per page. getLocalSleepInfo turns the latest stored sleep
 * records of a mac into begin and end times and stage percentages.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.home;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceFeaturesDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSleepDao;
import com.evdevan.xunoversea.mibrofit.base.dao.MenstrualConfDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo;
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeaturesBundleV2;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.base.utils.MenstrualManager;
import com.evdevan.xunoversea.mibrofit.base.utils.MenstrualUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeDataBiz {
    /**
     * 获取设备功能列表
     * 进行数据填充，未识别的功能类型不加入结果
     */
    public static List<DeviceFeaturesModel> getDeviceFeaturesList(boolean isItem3, Map<String,HomeFeaturesBundleV2> homeFeaturesBundleV2Map) {
        List<DeviceFeaturesModel> list;
        // True only when both a current device and a user exist. Most cases fill data only then,
        // so cards from the default list stay without an object, weight excepted.
        boolean device = false;
        DeviceModel deviceModel = DeviceDao.getCurrentDevice();
        if(deviceModel != null && UserDao.getUser() != null) {
            device = true;
            //获取设备首页展示功能列表
            list = DeviceFeaturesDao.getDeviceFeaturesList(deviceModel.getMac(), true);
        }else{
            //默认首页功能列表
            list = DeviceFeaturesDao.getNotDeviceFeaturesList();
        }
        List<DeviceFeaturesModel> dataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++){
            DeviceFeaturesModel model = list.get(i);
            int type = model.getFeaturesType();
            // Each recognised type reads one map key. A key that is absent from the map makes
            // Map.get return null, so that card's object is set to null rather than left
            // unchanged.
            switch (type){
                case 7:
                    //填充睡眠数据，无睡眠时使用午睡数据
                    if(device && homeFeaturesBundleV2Map != null) {
                        HomeFeaturesBundleV2 sleep = homeFeaturesBundleV2Map.get("sleep");
                        HomeFeaturesBundleV2 nap = homeFeaturesBundleV2Map.get("nap");
                        if(sleep != null){
                            model.setObject(sleep);
                        }else if(nap != null){
                            model.setObject(nap);
                        }
                    }
                    break;
                case 5:
                    if(device && homeFeaturesBundleV2Map != null) {
                        HomeFeaturesBundleV2 heart = homeFeaturesBundleV2Map.get("hr");
                        model.setObject(heart);
                    }
                    break;
                case 83:
                    if(device && homeFeaturesBundleV2Map != null) {
                        HomeFeaturesBundleV2 pressure2 = homeFeaturesBundleV2Map.get("pressure2");
                        model.setObject(pressure2);
                    }
                    break;
                case 4:
                    if(device && homeFeaturesBundleV2Map != null) {
                        HomeFeaturesBundleV2 oxygen = homeFeaturesBundleV2Map.get("oxygen");
                        model.setObject(oxygen);
                    }
                    break;
                case 46:
                    // Weight is the only map-backed card filled without a device; it only needs
                    // the map to be non-null.
                    if(homeFeaturesBundleV2Map != null) {
                        HomeFeaturesBundleV2 weight = homeFeaturesBundleV2Map.get("weight");
                        model.setObject(weight);
                    }
                    break;
                case 49:
                    if(device && homeFeaturesBundleV2Map != null) {
                        HomeFeaturesBundleV2 met = homeFeaturesBundleV2Map.get("met");
                        model.setObject(met);
                    }
                    break;
                case 34:
                    // This case ignores the map. The singleton must be refreshed from the stored
                    // menstrual configuration before the three-week data is read from it, or it
                    // would answer from older settings.
                    if(device) {
                        MenstrualUtils menstrualUtils = MenstrualUtils.getInstance();
                        menstrualUtils.updateMenstrualModel(MenstrualConfDao.getMenstrualConfList());
                        model.setObject(MenstrualManager.INSTANCE.get3WeekMenstrualData(menstrualUtils));
                    }
                    break;
                case 106:
                    if(device && homeFeaturesBundleV2Map != null) {
                        HomeFeaturesBundleV2 vo2max = homeFeaturesBundleV2Map.get("vo2Max");
                        model.setObject(vo2max);
                    }
                    break;
                case 107:
                    if(device && homeFeaturesBundleV2Map != null) {
                        HomeFeaturesBundleV2 load = homeFeaturesBundleV2Map.get("load");
                        model.setObject(load);
                    }
                    break;
                case 108:
                    if(device && homeFeaturesBundleV2Map != null) {
                        HomeFeaturesBundleV2 runAbility = homeFeaturesBundleV2Map.get("runAbility");
                        model.setObject(runAbility);
                    }
                    break;
                default:
                    // Skips the add below, so unrecognised feature types never reach the result.
                    continue;
            }
            // Recognised types are kept even when their object could not be filled.
            dataList.add(model);
        }
        return dataList;
    }

    /**
     * Item types ("itemTypes" of getHomeInfoListV2) of the cards the device shows on the home page, joined by
     * ",": the sport and activity rings always, then one key (sleep also nap) per shown card type read by
     * getDeviceFeaturesList. Empty without a mac.
     */
    public static String getDeviceFeaturesShowKeyList(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return "";
        }
        // Movement and activity come first and are present whenever a mac is given, even if the
        // device shows no other card.
        List<String> keys = new ArrayList<>();
        keys.add(HomeFeaturesBundleV2.TYPE_MOVEMENT);
        keys.add(HomeFeaturesBundleV2.TYPE_ACTIVITY);
        // Uses the same list and flag as getDeviceFeaturesList, so the keys follow the shown
        // cards. Type 34 adds no key because its data is computed locally. A type listed twice
        // adds its key twice. Example: types [7, 5, 99] give movement, activity, sleep, nap, hr.
        for (DeviceFeaturesModel model : DeviceFeaturesDao.getDeviceFeaturesList(mac, true)) {
            switch (model.getFeaturesType()) {
                case 7: keys.add(HomeFeaturesBundleV2.TYPE_SLEEP); keys.add(HomeFeaturesBundleV2.TYPE_NAP); break;
                case 5: keys.add(HomeFeaturesBundleV2.TYPE_HR); break;
                case 83: keys.add(HomeFeaturesBundleV2.TYPE_PRESSURE2); break;
                case 4: keys.add(HomeFeaturesBundleV2.TYPE_OXYGEN); break;
                case 46: keys.add(HomeFeaturesBundleV2.TYPE_WEIGHT); break;
                case 49: keys.add(HomeFeaturesBundleV2.TYPE_MET); break;
                case 106: keys.add(HomeFeaturesBundleV2.TYPE_VO2MAX); break;
                case 107: keys.add(HomeFeaturesBundleV2.TYPE_LOAD); break;
                case 108: keys.add(HomeFeaturesBundleV2.TYPE_RUNABILITY); break;
                default: break;
            }
        }
        return TextUtils.join(",", keys);
    }

    /**
     * 获取上一次使用的同步功能列表集合
     */
    public static Map<String, HomeFeaturesBundleV2> getLastHomeFeaturesBundleMap(int page) {
        Map<String, HomeFeaturesBundleV2> dataMap = new HashMap<>();
        try {
            // The preference key depends on page, so each page keeps its own cached list.
            String json = PreferencesUtils.getString(DeviceKeyInfo.getLastHomeFeaturesBundleJson(page));
            if (TextUtils.isEmpty(json)) {
                // Returns null when nothing is stored, but an empty map when the stored list is
                // empty. Callers can therefore tell "never cached" from "cached empty".
                return null;
            }
            Gson gson = new Gson();
            Type dataType = new TypeToken<List<HomeFeaturesBundleV2>>() {
            }.getType();
            ArrayList<HomeFeaturesBundleV2> dataList = gson.fromJson(json, dataType);
            if (dataList == null || dataList.isEmpty()) {
                return dataMap;
            }
            for (HomeFeaturesBundleV2 item : dataList) {
                // Items sharing a type overwrite one another, so the last one in the JSON wins.
                dataMap.put(item.getType(), item);
            }
        } catch (Exception e) {
            // On a parse failure the map built so far is returned, which is usually empty.
            XunLogUtil.e("getLastHomeFeaturesBundleMap json解析异常 =" + e.getMessage());
        }
        return dataMap;
    }

    /**
     * 获取睡眠数据
     */
    public static HomeFeatureSleepInfo getLocalSleepInfo(String mac,long startTime) {
        //获取最新睡眠数据
        List<DeviceSleepModel> deviceSleepModel = DeviceSleepDao.getLatestData(0,mac, startTime);
        // No records means there is no sleep to show.
        if(deviceSleepModel.isEmpty()) {
            return null;
        }
        HomeFeatureSleepInfo info = new HomeFeatureSleepInfo();

        // Timestamps are divided by 1000 to get seconds, and durations are in minutes, hence the
        // ×60. The last element is taken as the start and the first as the end, so the list is
        // treated as newest first.
        long startTime1 = deviceSleepModel.get(deviceSleepModel.size() - 1).getTimestamp()/1000;
        long endTime1 = deviceSleepModel.get(0).getTimestamp()/1000 + deviceSleepModel.get(0).getDuration()*60L;
        // The end is moved to the end of the newest record with data type 1, when one exists.
        // Otherwise the newest record of any type sets it.
        for (int y = 0; y < deviceSleepModel.size(); y++){
            if(deviceSleepModel.get(y).getDataType()==1){
                endTime1 = deviceSleepModel.get(y).getTimestamp()/1000 + deviceSleepModel.get(y).getDuration()*60L;
                break;
            }
        }
        // The span is in whole minutes. A zero span returns null, because every share below
        // divides by it.
        int zonNum1 = (int)((endTime1 - startTime1)/(60));
        if(zonNum1 == 0)
            return null;
        int sleepTime = 0;
        int deep = 0;
        int light = 0;
        int rem = 0;
        int awake = 0;
        //同步睡眠最后一次数据统计当前最新睡眠
        for(int i = deviceSleepModel.size() - 1; i >= 0 ; i--){
            if(deviceSleepModel.get(i).getDataType() == 1)
                sleepTime += deviceSleepModel.get(i).getDuration();
            else if(deviceSleepModel.get(i).getDataType() == 2)
                deep += deviceSleepModel.get(i).getDuration();
            else if(deviceSleepModel.get(i).getDataType() == 4)
                rem += deviceSleepModel.get(i).getDuration();
        }

        info.setBeginTime(startTime1);
        info.setEndTime(endTime1);
        // Stored as raw minutes, before any percentage is computed.
        info.setSleepTimeCount(sleepTime);
        // Shares use integer division and truncate. Light is whatever remains, so the four shares
        // always add up to 100. Example: a span of 480 with sleep 450, deep 120 and REM 90 gives
        // deep 25, REM 18 (9000/480), awake 6 (3000/480) and light 51.
        deep = deep*100/zonNum1;
        info.setDeepSleepShare(deep);
        rem = rem*100/zonNum1;
        awake = zonNum1 - sleepTime;
        awake = awake*100/zonNum1;
        light = 100 - deep - rem - awake;
        info.setLightSleepShare(light);
        info.setRemSleepShare(rem);
        info.setAwakeShare(awake);
        return info;
    }
}
