/*
 * Stores and queries sleep records for the current user, scoping every write and query to
 * AppInfo.getUserDataBaseKey() through the TAG field. saveCommonData relies on getDeviceSleep to
 * find a record with the same dataType and timestamp, and replaces it only when the duration has
 * changed. Time windows start from the beginning of a day, found by formatting a timestamp as
 * yyyy-MM-dd and parsing it back, and are then shifted to 09:00.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder.StringOrder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;

public class DeviceSleepDao {

    public static void edit(DeviceSleepModel deviceSleepModel){
        SQLiteUtil.edit(deviceSleepModel);
    }
    /**
     * 保存默认数据
     */
    public static void saveCommonData(DeviceSleepModel deviceSleepModel){
        DeviceSleepModel mDeviceSleepModel = getDeviceSleep(deviceSleepModel.getDataType(),deviceSleepModel.getTimestamp());
        if(mDeviceSleepModel != null){
            // Same slot and same duration means nothing changed, so the stored row is kept and no
            // write happens.
            if(mDeviceSleepModel.getDuration() == deviceSleepModel.getDuration()){
                return;
            }
            // Only the first matching row is removed by id; the new model is then inserted with a
            // fresh TAG rather than edited in place.
            SQLiteUtil.remove(DeviceSleepModel.class, mDeviceSleepModel.getId());
        }
        deviceSleepModel.setTAG(AppInfo.getUserDataBaseKey());
        SQLiteUtil.save(deviceSleepModel);
    }

    public static DeviceSleepModel getDeviceSleep(int dataType, long timestamp){
        Box<DeviceSleepModel> deviceSleepBox = MyApp.getBoxStore().boxFor(DeviceSleepModel.class);
        List<DeviceSleepModel> deviceSleepModelList = deviceSleepBox.query()
                .equal(DeviceSleepModel_.TAG,AppInfo.getUserDataBaseKey(), StringOrder.CASE_SENSITIVE)
                .equal(DeviceSleepModel_.dataType,dataType)
                .equal(DeviceSleepModel_.timestamp,timestamp)
                .build().find();
        // Returns null when there is no record for this dataType and timestamp under the current
        // key.
        return deviceSleepModelList.isEmpty() ? null : deviceSleepModelList.get(0);
    }

    /**
     * 获取还未提交服务器的数据
     */
    public static List<DeviceSleepModel> getNoUpToServiceDateListByAll(int sleepType, String mac,long endTime){
        // Start of endTime's day minus 15 hours, which is 09:00 on the previous day: an endTime of
        // 14:00 on the 10th opens the window at 09:00 on the 9th.
        long time = DateSupport.String2Data(DateSupport.toString(endTime,"yyyy-MM-dd"),"yyyy-MM-dd").getTime() - 15*60*60*1000;
        Comparator<DeviceSleepModel> comparator = new Comparator<DeviceSleepModel>() {
            @Override
            public int compare(DeviceSleepModel o1, DeviceSleepModel o2) {
                if(o1.getTimestamp() > o2.getTimestamp()){
                    return 1;
                }else if(o1.getTimestamp() <  o2.getTimestamp()){
                    return -1;
                }else {
                    return 0;
                }
            }
        };
        // Results come oldest first and are limited to this mac and sleepType. Both bounds are
        // strict, so rows exactly at the start, and rows stamped now or later, are left out.
        return MyApp.getBoxStore().boxFor(DeviceSleepModel.class).query().sort(comparator)
                .equal(DeviceSleepModel_.mac,mac,StringOrder.CASE_SENSITIVE)
                .equal(DeviceSleepModel_.TAG,AppInfo.getUserDataBaseKey(),StringOrder.CASE_SENSITIVE)
                .equal(DeviceSleepModel_.sleepType,sleepType)
                .greater(DeviceSleepModel_.timestamp,time)
                .less(DeviceSleepModel_.timestamp, System.currentTimeMillis())
                .build().find();
    }

    /**
     * 获取单天的数据: the records of the 24 hours from time, oldest first (the day chart reads them in that order).
     */
    public static List<DeviceSleepModel> getDateListByOneDay(long time){
        return MyApp.getBoxStore().boxFor(DeviceSleepModel.class).query()
                .equal(DeviceSleepModel_.TAG,AppInfo.getUserDataBaseKey(),StringOrder.CASE_SENSITIVE)
                .between(DeviceSleepModel_.timestamp,time,time + 24 * 60 * 60 * 1000)
                .order(DeviceSleepModel_.timestamp)
                .build().find();
    }

    /**
     * 获取单天的数据
     */
    public static List<DeviceSleepModel> getLatestData(int sleepType){
        Box<DeviceSleepModel> deviceHeartRateBox = MyApp.getBoxStore().boxFor(DeviceSleepModel.class);
        List<DeviceSleepModel> deviceHeartRateModelList = deviceHeartRateBox.query()
                .equal(DeviceSleepModel_.TAG,AppInfo.getUserDataBaseKey(),StringOrder.CASE_SENSITIVE)
                .equal(DeviceSleepModel_.sleepType,sleepType)
                .orderDesc(DeviceSleepModel_.timestamp)
                .build().find();
        if(deviceHeartRateModelList.size() == 0){
            return new ArrayList<>();
        }else {
            // The newest record's time sets the window used by the second query.
            long testTime = deviceHeartRateModelList.get(0).getTimestamp();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(deviceHeartRateModelList.get(0).getTimestamp());
            long startTime =  DateSupport.String2Data(
                    DateSupport.toString(testTime,"yyyy-MM-dd"),"yyyy-MM-dd").getTime() - 15*60*60*1000;
            // From 10:00 onward the window opens at 09:00 the same day; up to 09:59 it opens at
            // 09:00 the day before. For example, newest at 07:30 on the 10th gives 09:00 on the
            // 9th, and newest at 23:00 gives 09:00 on the 10th. Calendar uses the default time
            // zone.
            if(calendar.get(Calendar.HOUR_OF_DAY) > 9){
                startTime =  DateSupport.String2Data(
                        DateSupport.toString(testTime,"yyyy-MM-dd"),"yyyy-MM-dd").getTime() + 9*60*60*1000;
            }
            deviceHeartRateBox = MyApp.getBoxStore().boxFor(DeviceSleepModel.class);
            deviceHeartRateModelList = deviceHeartRateBox.query()
                    .equal(DeviceSleepModel_.TAG,AppInfo.getUserDataBaseKey(),StringOrder.CASE_SENSITIVE)
                    .equal(DeviceSleepModel_.sleepType,sleepType)
                    .greater(DeviceSleepModel_.timestamp,startTime)
                    .orderDesc(DeviceSleepModel_.timestamp)
                    .build().find();

            // Returns the records after startTime, newest first, or an empty list when none match.
            return deviceHeartRateModelList.size() == 0 ? new ArrayList<>() : deviceHeartRateModelList;
        }
    }
}
