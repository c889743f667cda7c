/*
 * Stores and reads per-category device readings for the current user, keyed by a typeCategory
 * string and a timestamp. Every write stamps the row's TAG with AppInfo.getUserDataBaseKey(), and
 * every query filters on that same key, so rows saved under one key are not returned once the key
 * changes. save and forceSave both use hasData to detect a row with the same category and
 * timestamp. save keeps the stored row, while forceSave replaces it through removeData. The reads
 * return one day, all rows, rows not yet uploaded, or only the newest row.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryBuilder.StringOrder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DeviceOtherDataDao {

    /**
     * 保存一个数据点，已存在则不保存
     */
    public static void save(DeviceOtherDataModel deviceOtherDataModel){
        // Duplicate rule: an existing row with the same category and timestamp under the current
        // key wins, and the incoming model is dropped without being written.
        if(hasData(deviceOtherDataModel.getTypeCategory(),deviceOtherDataModel.getTimestamp())){
            return;
        }
        // TAG must be set before saving, or none of the queries here would match the row.
        deviceOtherDataModel.setTAG(AppInfo.getUserDataBaseKey());
        SQLiteUtil.save(deviceOtherDataModel);
    }

    public static void forceSave(DeviceOtherDataModel deviceOtherDataModel){
        if(hasData(deviceOtherDataModel.getTypeCategory(),deviceOtherDataModel.getTimestamp())){
            // The incoming model wins here: removeData deletes every matching row, not just one,
            // before the insert.
            removeData(deviceOtherDataModel.getTypeCategory(),deviceOtherDataModel.getTimestamp());
        }
        deviceOtherDataModel.setTAG(AppInfo.getUserDataBaseKey());
        SQLiteUtil.save(deviceOtherDataModel);
    }

    public static void edit(DeviceOtherDataModel deviceOtherDataModel){
        // Writes the model as given; TAG is not restamped, so the row keeps whatever key it
        // already carries.
        SQLiteUtil.edit(deviceOtherDataModel);
    }

    /**
     * 判断是否拥有有关数据
     */
    public static boolean hasData(String typeCategory,long timestamp){
        Box<DeviceOtherDataModel> userBox = MyApp.getBoxStore().boxFor(DeviceOtherDataModel.class);
        List<DeviceOtherDataModel> userList = userBox.query()
                .equal(DeviceOtherDataModel_.typeCategory,typeCategory, StringOrder.CASE_SENSITIVE)
                .equal(DeviceOtherDataModel_.TAG, AppInfo.getUserDataBaseKey(), StringOrder.CASE_SENSITIVE)
                .equal(DeviceOtherDataModel_.timestamp,timestamp)
                .build().find();
        // Only existence matters; the matching rows themselves are discarded.
        return !userList.isEmpty();
    }

    /**
     * 删除有关数据
     */
    public static void removeData(String typeCategory, long timestamp){
        MyApp.getBoxStore().boxFor(DeviceOtherDataModel.class).query()
                .equal(DeviceOtherDataModel_.typeCategory,typeCategory,StringOrder.CASE_SENSITIVE)
                .equal(DeviceOtherDataModel_.TAG,AppInfo.getUserDataBaseKey(),StringOrder.CASE_SENSITIVE)
                .equal(DeviceOtherDataModel_.timestamp,timestamp)
                .build().remove();
    }

    /**
     * 获取单天的数据
     */
    public static List<DeviceOtherDataModel> getDateListByOneDay(String typeCategory, long time){
        // Orders by timestamp descending, so the newest reading comes first.
        Comparator<DeviceOtherDataModel> comparator = new Comparator<DeviceOtherDataModel>() {
            @Override
            public int compare(DeviceOtherDataModel o1, DeviceOtherDataModel o2) {
                if(o1.getTimestamp() > o2.getTimestamp()){
                    return -1;
                }else if(o1.getTimestamp() <  o2.getTimestamp()){
                    return 1;
                }else {
                    return 0;
                }
            }
        };
        List<DeviceOtherDataModel> mList =  MyApp.getBoxStore().boxFor(DeviceOtherDataModel.class).query().sort(comparator)
                .equal(DeviceOtherDataModel_.typeCategory,typeCategory,StringOrder.CASE_SENSITIVE)
                .equal(DeviceOtherDataModel_.TAG,AppInfo.getUserDataBaseKey(),StringOrder.CASE_SENSITIVE)
                .between(DeviceOtherDataModel_.timestamp,time,time + 24 * 60 * 60 * 1000)
                .build().find();
        return  mList == null ? new ArrayList<>() : mList;
    }

    /**
     * 获取全部数据
     */
    public static List<DeviceOtherDataModel> getDateListByAll(String typeCategory){
        Comparator<DeviceOtherDataModel> comparator = new Comparator<DeviceOtherDataModel>() {
            @Override
            public int compare(DeviceOtherDataModel o1, DeviceOtherDataModel o2) {
                if(o1.getTimestamp() > o2.getTimestamp()){
                    return -1;
                }else if(o1.getTimestamp() <  o2.getTimestamp()){
                    return 1;
                }else {
                    return 0;
                }
            }
        };
        List<DeviceOtherDataModel> mList =  MyApp.getBoxStore().boxFor(DeviceOtherDataModel.class).query().sort(comparator)
                .equal(DeviceOtherDataModel_.typeCategory,typeCategory,StringOrder.CASE_SENSITIVE)
                .equal(DeviceOtherDataModel_.TAG,AppInfo.getUserDataBaseKey(),StringOrder.CASE_SENSITIVE)
                .build().find();
        return  mList == null ? new ArrayList<>() : mList;
    }

    /**
     * 获取还未提交服务器的数据
     */
    public static List<DeviceOtherDataModel> getNoUpToServiceDateListByAll(String typeCategory){
        // Unlike the day and all-data queries, this comparator sorts ascending, so the oldest
        // unsent reading comes first.
        Comparator<DeviceOtherDataModel> comparator = new Comparator<DeviceOtherDataModel>() {
            @Override
            public int compare(DeviceOtherDataModel o1, DeviceOtherDataModel o2) {
                if(o1.getTimestamp() > o2.getTimestamp()){
                    return 1;
                }else if(o1.getTimestamp() <  o2.getTimestamp()){
                    return -1;
                }else {
                    return 0;
                }
            }
        };
        List<DeviceOtherDataModel> mList =  MyApp.getBoxStore().boxFor(DeviceOtherDataModel.class).query().sort(comparator)
                .equal(DeviceOtherDataModel_.typeCategory,typeCategory,StringOrder.CASE_SENSITIVE)
                .equal(DeviceOtherDataModel_.TAG,AppInfo.getUserDataBaseKey(),StringOrder.CASE_SENSITIVE)
                .equal(DeviceOtherDataModel_.isUpToService, false)
                .less(DeviceOtherDataModel_.timestamp,System.currentTimeMillis())
                .build().find();
        return  mList == null ? new ArrayList<>() : mList;
    }

    public static DeviceOtherDataModel getLatestData(String typeCategory){
        Box<DeviceOtherDataModel> deviceOtherDataBox = MyApp.getBoxStore().boxFor(DeviceOtherDataModel.class);
        List<DeviceOtherDataModel> deviceOtherDataModelList = deviceOtherDataBox.query()
                .equal(DeviceOtherDataModel_.typeCategory,typeCategory,StringOrder.CASE_SENSITIVE)
                .equal(DeviceOtherDataModel_.TAG,AppInfo.getUserDataBaseKey(),StringOrder.CASE_SENSITIVE)
                .order(DeviceOtherDataModel_.timestamp,QueryBuilder.DESCENDING)
                .build().find();
        if(deviceOtherDataModelList.size() > 0){
            return deviceOtherDataModelList.get(0);
        }else {
            // Returns null when the current key has no row of this category, so callers must check
            // for it.
            return null;
        }
    }
}
