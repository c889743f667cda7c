/*
 * Stores and reads step, sport-time and active-time records for the current user, setting TAG to
 * AppInfo.getUserDataBaseKey() on every save and filtering on it in every query. Two dataType
 * values split the table: 历史运动数据 rows hold per-timestamp history, and 当前运动数据 holds a snapshot for
 * today. saveCommonData turns the device's cumulative totals into per-hour amounts by subtracting
 * the row one hour earlier, which it finds through getData. Each of the three upload queries
 * checks its own flag and non-zero field, so steps, sport time and active time are selected for
 * upload separately.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder.StringOrder;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;

public class DeviceStepDao {

    /**
     * 修改
     */
    public static void edit(DeviceStepModel deviceStepModel){
        // Writes the model as given, without restamping TAG or recomputing the hourly differences.
        SQLiteUtil.edit(deviceStepModel);
    }

    /**
     * 保存默认数据
     */
    public static void saveCommonData(DeviceStepModel deviceStepModel){
        DeviceStepModel mDeviceStepModel = getData(deviceStepModel.getDataType(),deviceStepModel.getTimestamp());
        if(mDeviceStepModel != null){
            // An existing row for this dataType and timestamp wins, and the incoming totals are
            // ignored.
            return;
        }
        //获取上一个小时的数据
        DeviceStepModel mDeviceStepModelLast = getData(deviceStepModel.getDataType(), deviceStepModel.getTimestamp()-3600000);
        int lastStep = mDeviceStepModelLast == null ? 0 : mDeviceStepModelLast.getStepAll();
        int deviceStep = deviceStepModel.getStepAll() - lastStep;
        // The difference is clamped at zero: a previous total of 1,200 and a current total of
        // 1,500 give 300, while a counter that restarted and now reads 100 gives -1,100, which is
        // stored as 0.
        deviceStepModel.setStep(deviceStep < 0 ? 0 : deviceStep);

        int lastSportTime = mDeviceStepModelLast == null ? 0 : mDeviceStepModelLast.getSportTimeAll();
        int deviceSportTime = deviceStepModel.getSportTimeAll() - lastSportTime;
        // Sport time and active time follow the same subtract-and-clamp rule against the same
        // previous row.
        deviceStepModel.setSportTime(deviceSportTime < 0 ? 0 : deviceSportTime);

        int lastActiveTime = mDeviceStepModelLast == null ? 0 : mDeviceStepModelLast.getActiveTimeAll();
        int deviceActiveTime = deviceStepModel.getActiveTimeAll() - lastActiveTime;
        deviceStepModel.setActiveTime(deviceActiveTime < 0 ? 0 : deviceActiveTime);
        deviceStepModel.setTAG(AppInfo.getUserDataBaseKey());
        SQLiteUtil.save(deviceStepModel);
    }
    /**
     * 保存默认数据，直接保存数据，含有冗余数据，不计算其中的差距
     */
    public static void saveCommonData2(DeviceStepModel deviceStepModel){
        // Only the duplicate check is kept; step, sportTime and activeTime stay as the caller set
        // them.
        DeviceStepModel mDeviceStepModel = getData(deviceStepModel.getDataType(),deviceStepModel.getTimestamp());
        if(mDeviceStepModel != null){
            return;
        }
        deviceStepModel.setTAG(AppInfo.getUserDataBaseKey());
        SQLiteUtil.save(deviceStepModel);
    }


    /**
     * 获取某一个时间点的数据
     */
    public static DeviceStepModel getData(String dataType, long timestamp){
        Box<DeviceStepModel> HeartRateBox = MyApp.getBoxStore().boxFor(DeviceStepModel.class);
        List<DeviceStepModel> deviceStepModelList = HeartRateBox.query()
                .equal(DeviceStepModel_.dataType,dataType,StringOrder.CASE_SENSITIVE)
                .equal(DeviceStepModel_.timestamp,timestamp)
                .equal(DeviceStepModel_.TAG,AppInfo.getUserDataBaseKey(),StringOrder.CASE_SENSITIVE)
                .build().find();
        // Returns the first match, or null; the dataType comparison is case-sensitive.
        return deviceStepModelList.isEmpty() ? null:deviceStepModelList.get(0);
    }


    /**
     * 保存当中的日期数据，覆盖之前的数据
     */
    public static void saveCurrentDate(DeviceStepModel deviceStepModel){
        // Delete-then-insert leaves a single current snapshot in place of any earlier one.
        removeCurrentDate();
        deviceStepModel.setTAG(AppInfo.getUserDataBaseKey());
        SQLiteUtil.save(deviceStepModel);
    }

    /**
     * 清除当中的日期数据
     */
    public static void removeCurrentDate(){
        // The removal is by dataType alone, without the TAG filter that the queries here apply.
        SQLiteUtil.remove(DeviceStepModel.class, DeviceStepModel_.dataType,"当前运动数据");
    }

    /**
     * 获取今天的当前运动数据
     */
    public static DeviceStepModel getCurrentDate(){
        // Start of today from the yyyy-MM-dd round trip. Only a snapshot whose timestamp equals
        // exactly this value is found, so it must be saved with today's start as its timestamp, or
        // this method returns null.
        long time = DateSupport.String2Data(DateSupport.toString(new Date(),"yyyy-MM-dd"),"yyyy-MM-dd").getTime();
        Box<DeviceStepModel> HeartRateBox = MyApp.getBoxStore().boxFor(DeviceStepModel.class);
        List<DeviceStepModel> deviceStepModelList = HeartRateBox.query()
                .equal(DeviceStepModel_.dataType,"当前运动数据",StringOrder.CASE_SENSITIVE)
                .equal(DeviceStepModel_.timestamp,time)
                .equal(DeviceStepModel_.TAG,AppInfo.getUserDataBaseKey(),StringOrder.CASE_SENSITIVE)
                .build().find();
        return deviceStepModelList.isEmpty() ? null:deviceStepModelList.get(0);
    }


    /**
     * 获取单天的数据
     */
    public static List<DeviceStepModel> getDateListByOneDay(long time){
        // Descending order puts the newest history row first, the reverse of the upload queries
        // below.
        Comparator<DeviceStepModel> comparator = new Comparator<DeviceStepModel>() {
            @Override
            public int compare(DeviceStepModel o1, DeviceStepModel o2) {
                if(o1.getTimestamp() > o2.getTimestamp()){
                    return -1;
                }else if(o1.getTimestamp() <  o2.getTimestamp()){
                    return 1;
                }else {
                    return 0;
                }
            }
        };
        // The window includes both ends. Only the current user's hourly history rows are returned.
        return  MyApp.getBoxStore().boxFor(DeviceStepModel.class).query().sort(comparator)
                .equal(DeviceStepModel_.dataType,"历史运动数据",StringOrder.CASE_SENSITIVE)
                .equal(DeviceStepModel_.TAG,AppInfo.getUserDataBaseKey(),StringOrder.CASE_SENSITIVE)
                .between(DeviceStepModel_.timestamp,time,time + 24 * 60 * 60 * 1000)
                .build().find();
    }

    /**
     * 获取还未提交服务器的步数数据
     */
    public static List<DeviceStepModel> getNoUpToServiceStepList(){
        // Ascending order, so the oldest unsent hour comes first.
        Comparator<DeviceStepModel> comparator = new Comparator<DeviceStepModel>() {
            @Override
            public int compare(DeviceStepModel o1, DeviceStepModel o2) {
                if(o1.getTimestamp() > o2.getTimestamp()){
                    return 1;
                }else if(o1.getTimestamp() <  o2.getTimestamp()){
                    return -1;
                }else {
                    return 0;
                }
            }
        };
        return MyApp.getBoxStore().boxFor(DeviceStepModel.class).query().sort(comparator)
                .equal(DeviceStepModel_.dataType,"历史运动数据",StringOrder.CASE_SENSITIVE)
                .equal(DeviceStepModel_.isUpToService, false)
                .equal(DeviceStepModel_.TAG,AppInfo.getUserDataBaseKey(),StringOrder.CASE_SENSITIVE)
                .notEqual(DeviceStepModel_.step , 0)
                .less(DeviceStepModel_.timestamp, System.currentTimeMillis())
                .build().find();
    }

    /**
     * Same selection as getNoUpToServiceStepList, but driven by isSportUpToService and a non-zero
     * sportTime, so a row can be sent for steps and still be pending for sport time.
     */
    public static List<DeviceStepModel> getNoUpToServiceSportList(){
        Comparator<DeviceStepModel> comparator = new Comparator<DeviceStepModel>() {
            @Override
            public int compare(DeviceStepModel o1, DeviceStepModel o2) {
                if(o1.getTimestamp() > o2.getTimestamp()){
                    return 1;
                }else if(o1.getTimestamp() <  o2.getTimestamp()){
                    return -1;
                }else {
                    return 0;
                }
            }
        };
        return MyApp.getBoxStore().boxFor(DeviceStepModel.class).query().sort(comparator)
                .equal(DeviceStepModel_.dataType,"历史运动数据",StringOrder.CASE_SENSITIVE)
                .equal(DeviceStepModel_.isSportUpToService, false)
                .equal(DeviceStepModel_.TAG,AppInfo.getUserDataBaseKey(),StringOrder.CASE_SENSITIVE)
                .notEqual(DeviceStepModel_.sportTime , 0)
                .less(DeviceStepModel_.timestamp, System.currentTimeMillis())
                .build().find();
    }

    /**
     * Active-time counterpart, using isActiveUpToService and a non-zero activeTime.
     */
    public static List<DeviceStepModel> getNoUpToServiceActiveList(){
        Comparator<DeviceStepModel> comparator = new Comparator<DeviceStepModel>() {
            @Override
            public int compare(DeviceStepModel o1, DeviceStepModel o2) {
                if(o1.getTimestamp() > o2.getTimestamp()){
                    return 1;
                }else if(o1.getTimestamp() <  o2.getTimestamp()){
                    return -1;
                }else {
                    return 0;
                }
            }
        };
        return MyApp.getBoxStore().boxFor(DeviceStepModel.class).query().sort(comparator)
                .equal(DeviceStepModel_.dataType,"历史运动数据",StringOrder.CASE_SENSITIVE)
                .equal(DeviceStepModel_.isActiveUpToService, false)
                .equal(DeviceStepModel_.TAG,AppInfo.getUserDataBaseKey(),StringOrder.CASE_SENSITIVE)
                .notEqual(DeviceStepModel_.activeTime , 0)
                .less(DeviceStepModel_.timestamp, System.currentTimeMillis())
                .build().find();
    }
    /**
     * 获取某个时间之后的历史运动数据
     */
    public static List<DeviceStepModel> getAllStepUpTime(long uploadTime){
        Comparator<DeviceStepModel> comparator = new Comparator<DeviceStepModel>() {
            @Override
            public int compare(DeviceStepModel o1, DeviceStepModel o2) {
                if(o1.getTimestamp() > o2.getTimestamp()){
                    return 1;
                }else if(o1.getTimestamp() <  o2.getTimestamp()){
                    return -1;
                }else {
                    return 0;
                }
            }
        };
        // History rows strictly after uploadTime, oldest first, whatever their upload flags; a row
        // stamped exactly at uploadTime is excluded.
        return MyApp.getBoxStore().boxFor(DeviceStepModel.class).query().sort(comparator)
                .equal(DeviceStepModel_.dataType,"历史运动数据",StringOrder.CASE_SENSITIVE)
                .equal(DeviceStepModel_.TAG,AppInfo.getUserDataBaseKey(),StringOrder.CASE_SENSITIVE)
                .greater(DeviceStepModel_.timestamp,uploadTime)

                .build().find();
    }

}
