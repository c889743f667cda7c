/*
 * Stores timestamped records grouped by a category string under the user database key,
 * AppInfo.getUserDataBaseKey(). Reads return them for one day, after a given time, all at once, as
 * the ones not yet uploaded, or as the latest in a time window. Writes go through save, which
 * skips a record whose category and timestamp already exist under that key, or through forceSave,
 * which deletes such records first. hasData is the existence check both writes share. The
 * list-returning reads filter on category and key and sort by timestamp in Java, newest first
 * except for the upload list, which runs oldest first.
 */
package com.evdevan.xunoversea.mibrofit.base.dao;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceOtherDataModel_;
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Description:设备其它数据存储
 */

@SuppressWarnings("All")
public class DeviceOtherDataDao {

    /**
     * 添加各分类统计时间戳数据
     * 已存在同类别同时间戳的数据时不保存
     * @param model
     */
    public static void save(DeviceOtherDataModel model) {
        // A duplicate means the same category, timestamp and user key; other fields are not
        // compared, so a changed value at an existing timestamp is dropped, and forceSave is the
        // way to replace it.
        if (hasData(model.getTypeCategory(), model.getTimestamp())) {
            return;
        }
        // The tag is set before saving so that hasData and every read here, all of which filter on
        // this key, can find the record.
        model.setTAG(AppInfo.getUserDataBaseKey());
        SQLiteUtil.save(model);
    }

    /**
     * 添加各分类统计时间戳数据
     * 强制覆盖老数据
     * @param model
     */
    public static void forceSave(DeviceOtherDataModel model) {
        if (hasData(model.getTypeCategory(), model.getTimestamp())) {
            // Every matching record is deleted, so after the save exactly one record remains for
            // that category and timestamp under this key.
            MyBaseApp.getBoxStore()
                    .boxFor(DeviceOtherDataModel.class)
                    .query()
                    .equal(DeviceOtherDataModel_.typeCategory, model.getTypeCategory(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(DeviceOtherDataModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(DeviceOtherDataModel_.timestamp, model.getTimestamp())
                    .build()
                    .remove();
        }
        model.setTAG(AppInfo.getUserDataBaseKey());
        SQLiteUtil.save(model);
    }

    /**
     * 更新各分类统计时间戳数据
     *
     * @param model
     */
    public static void edit(DeviceOtherDataModel model) {
        // The model is passed through without its TAG being set, so it keeps whatever TAG it
        // already carries.
        SQLiteUtil.edit(model);
    }

    /**
     * 是否存在数据
     *
     * @param typeCategory 类别
     * @param timestamp    时间戳
     */
    public static boolean hasData(String typeCategory, long timestamp) {
        // The category must match exactly and case-sensitively, and the timestamp must match
        // exactly; 1000 and 1001 count as different records.
        List<DeviceOtherDataModel> models = MyBaseApp.getBoxStore()
                .boxFor(DeviceOtherDataModel.class)
                .query()
                .equal(DeviceOtherDataModel_.typeCategory, typeCategory, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceOtherDataModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceOtherDataModel_.timestamp, timestamp)
                .build()
                .find();
        return !models.isEmpty();
    }

    public static void removeData(String typeCategory, long timestamp) {
        // Unlike the queries here, no user key is passed, only category and timestamp.
        SQLiteUtil.remove(DeviceOtherDataModel.class, DeviceOtherDataModel_.typeCategory, typeCategory, DeviceOtherDataModel_.timestamp, timestamp);
    }

    /**
     * 某天的数据
     * 排序时间降序
     * @param typeCategory 类别
     * @param timestamp    时间戳 （如果时间戳是当天开始的时间戳86400000（一天）为当天结束时间戳）
     */
    public static List<DeviceOtherDataModel> getDateListByOneDay(String typeCategory, long timestamp) {
        // 按时间降序排序
        Comparator<DeviceOtherDataModel> comparator = new Comparator<DeviceOtherDataModel>() {
            @Override
            public int compare(DeviceOtherDataModel o1, DeviceOtherDataModel o2) {
                // Returning -1 for the later timestamp puts newer records first.
                if (o1.getTimestamp() > o2.getTimestamp()) {
                    return -1;
                } else if (o1.getTimestamp() < o2.getTimestamp()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        };
        // ObjectBox between is inclusive at both ends, so for a start of 0 the window is 0 to
        // 86400000 and a record stamped exactly at the next day's start is included too.
        List<DeviceOtherDataModel> list = MyBaseApp.getBoxStore()
                .boxFor(DeviceOtherDataModel.class)
                .query()
                .sort(comparator)
                .equal(DeviceOtherDataModel_.typeCategory, typeCategory, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceOtherDataModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .between(DeviceOtherDataModel_.timestamp, timestamp, timestamp + 86400000)
                .build()
                .find();
        // The null guard covers the query result; otherwise the list comes back as found.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 大于某个时间后的数据
     * @param typeCategory 类别
     * @param timestamp    时间戳
     */
    public static List<DeviceOtherDataModel> getDateListUpTime(String typeCategory, long timestamp) {
        // 按时间降序排序
        Comparator<DeviceOtherDataModel> comparator = new Comparator<DeviceOtherDataModel>() {
            @Override
            public int compare(DeviceOtherDataModel o1, DeviceOtherDataModel o2) {
                // Same newest-first ordering as in getDateListByOneDay.
                if (o1.getTimestamp() > o2.getTimestamp()) {
                    return -1;
                } else if (o1.getTimestamp() < o2.getTimestamp()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        };

        // greater is strict, so a record stamped exactly at the given timestamp is excluded.
        List<DeviceOtherDataModel> list = MyBaseApp.getBoxStore()
                .boxFor(DeviceOtherDataModel.class)
                .query()
                .sort(comparator)
                .equal(DeviceOtherDataModel_.typeCategory, typeCategory, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceOtherDataModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(DeviceOtherDataModel_.timestamp, timestamp)
                .build()
                .find();
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * @param typeCategory 类别
     */
    public static List<DeviceOtherDataModel> getDateListByAll(String typeCategory) {
        // 按时间降序排序
        Comparator<DeviceOtherDataModel> comparator = new Comparator<DeviceOtherDataModel>() {
            @Override
            public int compare(DeviceOtherDataModel o1, DeviceOtherDataModel o2) {
                // Same newest-first ordering as in getDateListByOneDay.
                if (o1.getTimestamp() > o2.getTimestamp()) {
                    return -1;
                } else if (o1.getTimestamp() < o2.getTimestamp()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        };

        // Returns every record of the category under the user key, with no time bound.
        List<DeviceOtherDataModel> list = MyBaseApp.getBoxStore()
                .boxFor(DeviceOtherDataModel.class)
                .query()
                .sort(comparator)
                .equal(DeviceOtherDataModel_.typeCategory, typeCategory, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceOtherDataModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .find();
        return list;
    }

    /**
     * @param typeCategory 类别
     */
    public static List<DeviceOtherDataModel> getNoUpToServiceDateListByAll(String typeCategory) {
        // 按时间升序排序
        Comparator<DeviceOtherDataModel> comparator = new Comparator<DeviceOtherDataModel>() {
            @Override
            public int compare(DeviceOtherDataModel o1, DeviceOtherDataModel o2) {
                // Returning 1 for the later timestamp gives oldest first, the reverse of the other
                // list reads.
                if (o1.getTimestamp() > o2.getTimestamp()) {
                    return 1;
                } else if (o1.getTimestamp() < o2.getTimestamp()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        };

        // Only records still flagged as not uploaded and stamped strictly before the current time
        // qualify, so records with a future timestamp are left out until that time passes; the
        // clock is read once, while the query is built.
        List<DeviceOtherDataModel> list = MyBaseApp.getBoxStore()
                .boxFor(DeviceOtherDataModel.class)
                .query()
                .sort(comparator)
                .equal(DeviceOtherDataModel_.typeCategory, typeCategory, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceOtherDataModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceOtherDataModel_.isUpToService, false)
                .less(DeviceOtherDataModel_.timestamp, System.currentTimeMillis())
                .build()
                .find();
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 某时间之后、当前时间之前的最新一条数据
     *
     * @param typeCategory 类别
     * @param timestamp    时间戳
     */
    public static DeviceOtherDataModel getLatestDataByTime(String typeCategory, long timestamp) {
        // The window is open at both ends, after the given timestamp and before now, and the
        // database orders it newest first, so the first element is the latest record.
        List<DeviceOtherDataModel> list = MyBaseApp.getBoxStore()
                .boxFor(DeviceOtherDataModel.class)
                .query()
                .equal(DeviceOtherDataModel_.typeCategory, typeCategory, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceOtherDataModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(DeviceOtherDataModel_.timestamp, timestamp)
                .less(DeviceOtherDataModel_.timestamp, System.currentTimeMillis())
                .order(DeviceOtherDataModel_.timestamp, QueryBuilder.DESCENDING)
                .build()
                .find();
        // An empty window yields null rather than an empty object.
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }
}
