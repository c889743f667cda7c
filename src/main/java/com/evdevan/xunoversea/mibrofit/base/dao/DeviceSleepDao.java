/*
 * Stores and reads sleep records in the ObjectBox store, each tied to the current user through the
 * TAG field, which is matched against AppInfo.getUserDataBaseKey(). Saving goes through
 * getDeviceSleep, which finds an existing record by data type and timestamp. A repeat with the
 * same duration is ignored, and a changed duration replaces the old row. The read methods return
 * either the records for one device not yet sent to the server, oldest first, or the records in
 * the latest sleep window, newest first.
 */
package com.evdevan.xunoversea.mibrofit.base.dao;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSleepModel_;
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;

public class DeviceSleepDao {
    public static void edit(DeviceSleepModel model){
        SQLiteUtil.edit(model);
    }
    
    public static void saveCommonData(DeviceSleepModel model) {
        // A record is identified by its data type plus timestamp under the current user key. A
        // match with an equal duration means the data is already stored, so nothing is written.
        DeviceSleepModel sleepModel = getDeviceSleep(model.getDataType(), model.getTimestamp());
        if (sleepModel != null) {
            if (sleepModel.getDuration() == model.getDuration()) {
                return;
            }
            // The old row is removed before saving, so one type and timestamp never holds two rows
            // with different durations.
            SQLiteUtil.remove(DeviceSleepModel.class, sleepModel.getId());
        }
        SQLiteUtil.save(model);
    }
    
    public static DeviceSleepModel getDeviceSleep(int dataType, long timestamp) {
        List<DeviceSleepModel> deviceSleepList = MyBaseApp.getBoxStore().boxFor(DeviceSleepModel.class).query()
                .equal(DeviceSleepModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceSleepModel_.dataType, dataType)
                .equal(DeviceSleepModel_.timestamp, timestamp)
                .build()
                .find();
        // Only the first match is returned; null means no record exists for this type and
        // timestamp.
        return deviceSleepList.isEmpty() ? null : deviceSleepList.get(0);
    }
    
    public static List<DeviceSleepModel> getNoUpToServiceDateListByAll(int sleepType, String mac) {
        // Orders by timestamp ascending, so the oldest unsent record comes first. The sort runs in
        // memory on the found results.
        Comparator<DeviceSleepModel> comparator = (DeviceSleepModel o1, DeviceSleepModel o2) -> {
            if (o1.getTimestamp() > o2.getTimestamp()) {
                return 1;
            } else if (o1.getTimestamp() < o2.getTimestamp()) {
                return -1;
            } else {
                return 0;
            }
        };
        return MyBaseApp.getBoxStore().boxFor(DeviceSleepModel.class).query()
                .sort(comparator)
                .equal(DeviceSleepModel_.mac, mac, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceSleepModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceSleepModel_.sleepType, sleepType)
                .equal(DeviceSleepModel_.isUpToService, false)
                .build()
                .find();
    }
    
    /**
     * 获取最新数据
     * @param sleepType
     * @param macStr
     * @param startTime
     * @return
     */
    public static List<DeviceSleepModel> getLatestData(int sleepType, String macStr, long startTime) {
        // A startTime of 0 means the newest stored record's timestamp becomes the anchor. With no
        // records at all, an empty list is returned.
        if(startTime == 0){
            QueryBuilder<DeviceSleepModel> startQueryBuilder = MyBaseApp.getBoxStore().boxFor(DeviceSleepModel.class)
                    .query()
                    .equal(DeviceSleepModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(DeviceSleepModel_.sleepType, sleepType)
                    .orderDesc(DeviceSleepModel_.timestamp);
            // An empty MAC string applies no device filter, so records from every device count.
            if(!macStr.isEmpty()){
                startQueryBuilder.equal(DeviceSleepModel_.mac, macStr, QueryBuilder.StringOrder.CASE_SENSITIVE);
            }
            List<DeviceSleepModel> startList = startQueryBuilder.build().find();
            if (startList.isEmpty()) {
                return new ArrayList<>();
            }
            startTime = startList.get(0).getTimestamp();
        }
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(startTime);
        // The window normally starts at 18:00 of the previous day, which is midnight of
        // startTime's date minus 6 hours. For example, a startTime at 03:00 or at 18:45 gives
        // 18:00 of the day before, since hour 18 is not greater than 18.
        long zeroTime = DateSupport.String2Data(DateSupport.toString(startTime, "yyyy-MM-dd"), "yyyy-MM-dd").getTime() - 6 * 60 * 60 * 1000;
        // From 19:00 on, the window starts at 18:00 of the same date instead; a startTime at 20:30
        // gives 18:00 that day.
        if (mCalendar.get(Calendar.HOUR_OF_DAY) > 18) {
            zeroTime = DateSupport.String2Data(DateSupport.toString(startTime, "yyyy-MM-dd"), "yyyy-MM-dd").getTime() + 18 * 60 * 60 * 1000;
        }
        QueryBuilder<DeviceSleepModel> queryBuilder = MyBaseApp.getBoxStore().boxFor(DeviceSleepModel.class)
                .query()
                .equal(DeviceSleepModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceSleepModel_.sleepType, sleepType)
                .greater(DeviceSleepModel_.timestamp, zeroTime)
                .orderDesc(DeviceSleepModel_.timestamp);
        if(!macStr.isEmpty()){
            queryBuilder.equal(DeviceSleepModel_.mac, macStr, QueryBuilder.StringOrder.CASE_SENSITIVE);
        }
        List<DeviceSleepModel> deviceDataList = queryBuilder.build()
                .find();
        return deviceDataList.isEmpty() ? new ArrayList<>() : deviceDataList;
    }
}
