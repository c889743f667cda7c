/*
 * Stores per-hour activity records and one current daily summary for the signed-in user, tagged
 * with AppInfo.getUserDataBaseKey(). Historical records arrive as running totals, and
 * saveCommonData turns them into per-hour amounts by subtracting the record stored one hour
 * earlier. Hours therefore need to be saved in time order for the subtraction to find the previous
 * hour. saveCurrentDate replaces the current summary, and getCurrentDate reads it back by today's
 * midnight timestamp. The upload queries pick historical rows whose step, sport-time or
 * active-time flag is still false, skip empty and future rows, and sort the results oldest first.
 */
package com.evdevan.xunoversea.mibrofit.base.dao;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceStepModel_;
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil;

import io.objectbox.query.QueryBuilder;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;

public class DeviceStepDao {
    public static void edit(DeviceStepModel model){
        SQLiteUtil.edit(model);
    }

    public static void saveCommonData(DeviceStepModel model) {
        // A row with the same data type and timestamp already exists under the current user key,
        // so the new one is dropped rather than overwriting it.
        DeviceStepModel stepModel = getData(model.getDataType(), model.getTimestamp());
        if (stepModel != null) {
            return;
        }
        // The previous record is looked up exactly one hour (3,600,000 ms) earlier with the same
        // data type. With no such row, every previous total counts as 0 and each hourly value
        // equals its total.
        long preTimestamp = model.getTimestamp() - 3600 * 1000;
        DeviceStepModel stepModelPre = getData(model.getDataType(), preTimestamp);
        int preStep = stepModelPre == null ? 0 : stepModelPre.getStepAll();
        // For example, a stepAll of 1500 with the previous hour at 1200 gives a step of 300. If
        // the total is below the previous one, the value is clamped to 0 rather than going
        // negative. The same rule applies to kcal, distance, sport time and active time below.
        int step = model.getStepAll() - preStep;
        model.setStep(step >= 0 ? step : 0);
        int preKcal = stepModelPre == null ? 0 : stepModelPre.getKcalAll();
        int kcal = model.getKcalAll() - preKcal;
        model.setKcal(kcal >= 0 ? kcal : 0);
        // Distance totals are long, so this difference is taken in long arithmetic.
        long preDistance = stepModelPre == null ? 0 : stepModelPre.getDistanceAll();
        long distance = model.getDistanceAll() - preDistance;
        model.setDistance(distance >= 0 ? distance : 0);
        int preSportTime = stepModelPre == null ? 0 : stepModelPre.getSportTimeAll();
        int sportTime = model.getSportTimeAll() - preSportTime;
        model.setSportTime(sportTime >= 0 ? sportTime : 0);
        int preActiveTime = stepModelPre == null ? 0 : stepModelPre.getActiveTimeAll();
        int activeTime = model.getActiveTimeAll() - preActiveTime;
        model.setActiveTime(activeTime >= 0 ? activeTime : 0);
        model.setTAG(AppInfo.getUserDataBaseKey());
        SQLiteUtil.save(model);
    }
    
    /**
     * Uses the same duplicate check as saveCommonData but stores the per-hour values as given,
     * with no subtraction.
     */
    public static void saveCommonData2(DeviceStepModel model) {
        DeviceStepModel stepModel = getData(model.getDataType(), model.getTimestamp());
        if (stepModel != null) {
            return;
        }
        model.setTAG(AppInfo.getUserDataBaseKey());
        SQLiteUtil.save(model);
    }
    
    /**
     * dataType is a string here, unlike the integer type used for sleep records. The first match
     * is returned, or null when none exists.
     */
    public static DeviceStepModel getData(String dataType, long timestamp) {
        List<DeviceStepModel> deviceDataList = MyBaseApp.getBoxStore().boxFor(DeviceStepModel.class).query()
                .equal(DeviceStepModel_.dataType, dataType, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceStepModel_.timestamp, timestamp)
                .equal(DeviceStepModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .find();
        return deviceDataList.isEmpty() ? null : deviceDataList.get(0);
    }
    
    public static void saveCurrentDate(DeviceStepModel model) {
        // Rows with the current-data type are removed first, so the saved model takes the place of
        // the previous summary.
        removeCurrentDate();
        model.setTAG(AppInfo.getUserDataBaseKey());
        SQLiteUtil.save(model);
    }
    
    public static void removeCurrentDate() {
        SQLiteUtil.remove(DeviceStepModel.class, DeviceStepModel_.dataType, "当前运动数据");
    }
    
    public static DeviceStepModel getCurrentDate() {
        // Today's midnight comes from formatting the current date as yyyy-MM-dd and parsing it
        // back. The current row is found only if it carries this timestamp.
        long currentTime = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        List<DeviceStepModel> deviceDataList = MyBaseApp.getBoxStore().boxFor(DeviceStepModel.class).query()
                .equal(DeviceStepModel_.dataType, "当前运动数据", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceStepModel_.timestamp, currentTime)
                .equal(DeviceStepModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().find();
        return deviceDataList.isEmpty() ? null : deviceDataList.get(0);
    }

    /**
     * 通过单天时间的凌晨时间获取全部数据列表
     * @param startTime
     * @return
     */
    public static List<DeviceStepModel> getDateListByOneDay(long startTime) {
        // Sorts newest first, unlike the upload queries below.
        Comparator<DeviceStepModel> comparator = new Comparator<DeviceStepModel>() {
            @Override
            public int compare(DeviceStepModel o1, DeviceStepModel o2) {
                if (o1.getTimestamp() > o2.getTimestamp()) {
                    return -1;
                } else if (o1.getTimestamp() < o2.getTimestamp()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        };
        return MyBaseApp.getBoxStore().boxFor(DeviceStepModel.class).query()
                .sort(comparator)
                .between(DeviceStepModel_.timestamp, startTime, startTime + 60 * 60 * 24 * 1000)
                .build()
                .find();
    }
    
    /**
     * 获取未上传的步数表
     */
    public static List<DeviceStepModel> getNoUpToServiceStepList() {
        // Sorts oldest first, so records are returned in time order for upload.
        Comparator<DeviceStepModel> comparator = new Comparator<DeviceStepModel>() {
            @Override
            public int compare(DeviceStepModel o1, DeviceStepModel o2) {
                if (o1.getTimestamp() > o2.getTimestamp()) {
                    return 1;
                } else if (o1.getTimestamp() < o2.getTimestamp()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        };
        return MyBaseApp.getBoxStore().boxFor(DeviceStepModel.class).query()
                .sort(comparator)
                .equal(DeviceStepModel_.dataType, "历史运动数据", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceStepModel_.isUpToService, false)
                .equal(DeviceStepModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .filter(stepModel -> stepModel.getStep() != 0 || stepModel.getKcal() != 0 || stepModel.getDistance() != 0)
                .less(DeviceStepModel_.timestamp, System.currentTimeMillis())
                .build()
                .find();
    }
    
    /**
     * 获取未上传的运动时长表
     */
    public static List<DeviceStepModel> getNoUpToServiceSportList() {
        Comparator<DeviceStepModel> comparator = new Comparator<DeviceStepModel>() {
            @Override
            public int compare(DeviceStepModel o1, DeviceStepModel o2) {
                if (o1.getTimestamp() > o2.getTimestamp()) {
                    return 1;
                } else if (o1.getTimestamp() < o2.getTimestamp()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        };
        return MyBaseApp.getBoxStore().boxFor(DeviceStepModel.class).query()
                .sort(comparator)
                .equal(DeviceStepModel_.dataType, "历史运动数据", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceStepModel_.isSportUpToService, false)
                .equal(DeviceStepModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notEqual(DeviceStepModel_.sportTime, 0)
                .less(DeviceStepModel_.timestamp, System.currentTimeMillis())
                .build()
                .find();
    }
    
    /**
     * 获取未上传的活动时长表
     * @return
     */
    public static List<DeviceStepModel> getNoUpToServiceActiveList() {
        Comparator<DeviceStepModel> comparator = new Comparator<DeviceStepModel>() {
            @Override
            public int compare(DeviceStepModel o1, DeviceStepModel o2) {
                if (o1.getTimestamp() > o2.getTimestamp()) {
                    return 1;
                } else if (o1.getTimestamp() < o2.getTimestamp()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        };
        return MyBaseApp.getBoxStore().boxFor(DeviceStepModel.class).query()
                .sort(comparator)
                .equal(DeviceStepModel_.dataType, "历史运动数据", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceStepModel_.isActiveUpToService, false)
                .equal(DeviceStepModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notEqual(DeviceStepModel_.activeTime, 0)
                .less(DeviceStepModel_.timestamp, System.currentTimeMillis())
                .build()
                .find();
    }
    
    /**
     * 获取指定时间之后的历史运动数据
     * @param startDate
     * @return
     */
    public static List<DeviceStepModel> getAllStepUpTime(long startDate) {
        Comparator<DeviceStepModel> comparator = new Comparator<DeviceStepModel>() {
            @Override
            public int compare(DeviceStepModel o1, DeviceStepModel o2) {
                if (o1.getTimestamp() > o2.getTimestamp()) {
                    return 1;
                } else if (o1.getTimestamp() < o2.getTimestamp()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        };
        return MyBaseApp.getBoxStore().boxFor(DeviceStepModel.class).query()
                .sort(comparator)
                .equal(DeviceStepModel_.dataType, "历史运动数据", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceStepModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(DeviceStepModel_.timestamp, startDate)
                .build()
                .find();
    }
}
