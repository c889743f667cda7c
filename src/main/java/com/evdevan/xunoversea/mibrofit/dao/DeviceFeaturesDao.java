/*
 * Manages the feature list shown for a device, where each row pairs a feature code with a sort
 * index and a show flag. When a query finds no rows for a mac, rows are built from the device's
 * support list through a fixed code-to-index table, and results come back sorted by index
 * ascending. saveList and removeAll rewrite or clear a device's rows, and init seeds a default set
 * built without a mac.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import leo.work.support.Support.Common.Is;

public class DeviceFeaturesDao {

    public static void init() {//保存常用功能
        // Seeds the eight defaults only when nothing is stored under the database key; each second
        // number matches the index checkFeatures gives the same code, for example 47 gets 3.
        List<DeviceFeaturesModel> deviceFeaturesModelList = SQLiteUtil.checkEqual(DeviceFeaturesModel.class, AppInfo.getDataBaseKey(), DeviceFeaturesModel_.TAG);
        if (deviceFeaturesModelList.isEmpty()) {
            SQLiteUtil.save(new DeviceFeaturesModel(47, 3, true));
            SQLiteUtil.save(new DeviceFeaturesModel(5, 1, true));
            SQLiteUtil.save(new DeviceFeaturesModel(7, 4, true));
            SQLiteUtil.save(new DeviceFeaturesModel(4, 2, true));
            SQLiteUtil.save(new DeviceFeaturesModel(46, 7, true));
            SQLiteUtil.save(new DeviceFeaturesModel(49, 6, true));
            SQLiteUtil.save(new DeviceFeaturesModel(83, 5, true));

            SQLiteUtil.save(new DeviceFeaturesModel(34, 9, true));
        }
    }

    /**
     * @param mac
     * @param show      true常用位 false其他位 null 全部
     * @return
     */
    public static List<DeviceFeaturesModel> getDeviceFeaturesList(String mac, Boolean show) {
        // Orders rows by index ascending, so the feature with index 1 comes first.
        Comparator<DeviceFeaturesModel> listComparator = new Comparator<DeviceFeaturesModel>() {
            @Override
            public int compare(DeviceFeaturesModel o1, DeviceFeaturesModel o2) {
                if (o1.getIndex() > o2.getIndex()) {
                    return 1;
                }
                if (o1.getIndex() < o2.getIndex()) {
                    return -1;
                }
                return 0;
            }
        };
        // sort applies this Java comparator to the results in memory after the query runs.
        QueryBuilder<DeviceFeaturesModel> builder = MyApp.getBoxStore().boxFor(DeviceFeaturesModel.class).query()
                .sort(listComparator);
        builder.equal(DeviceFeaturesModel_.mac, mac, QueryBuilder.StringOrder.CASE_SENSITIVE);
        // A null show returns rows of both flags; true or false narrows to that flag.
        if (show != null) {
            builder.equal(DeviceFeaturesModel_.show, show);
        }
        List<DeviceFeaturesModel> list = builder.build().find();
        // Rows are regenerated whenever this filtered query is empty, including when rows exist
        // but none match the show flag; nothing is generated for a mac with no stored device.
        if (list.isEmpty()) {
            DeviceModel deviceModel = DeviceDao.getDevice(mac);
            if (deviceModel != null) {
                List<DeviceFeaturesModel> features = checkFeatures(mac, deviceModel.getSupportList(), show, listComparator);
                list.addAll(features);
            }
        }
        return list;
    }

    public static List<DeviceFeaturesModel> getNotDeviceFeaturesList() {
        List<DeviceFeaturesModel> list = SQLiteUtil.checkEqual(DeviceFeaturesModel.class, AppInfo.getDataBaseKey(), DeviceFeaturesModel_.TAG);
        List<DeviceFeaturesModel> filter = new ArrayList<>();
        for (DeviceFeaturesModel deviceFeaturesModel : list) {
            // Keeps rows under the database key whose mac is empty.
            if (Is.isEmpty(deviceFeaturesModel.getMac())) {
                filter.add(deviceFeaturesModel);
            }
        }
        return filter;
    }

    private static List<DeviceFeaturesModel> checkFeatures(String mac, List<Integer> list, Boolean show, Comparator<DeviceFeaturesModel> listComparator) {
        List<DeviceFeaturesModel> deviceFeaturesModelList = SQLiteUtil.checkEqual(DeviceFeaturesModel.class, mac, DeviceFeaturesModel_.mac);
        //有旧数据 删除
        if (!deviceFeaturesModelList.isEmpty()) {
            // Old rows of the mac are deleted first so regenerated rows don't add to them.
            removeAll(mac);
        }
        //插入数据
        try {
            // A null support list skips the loop, leaving the mac with no rows after the removal
            // above.
            for (int i = 0; list != null && i < list.size(); i++) {
                // Known codes get fixed indexes, 5→1, 4→2, 47→3, 7→4, 83→5, 49→6, 46→7, 34→9, all
                // shown; any other code is skipped. Example: support list [5, 47, 12] stores 5 at
                // index 1 and 47 at index 3 and drops 12. A null element fails unboxing and falls
                // to the catch.
                switch (list.get(i)) {
                    case 4:
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, list.get(i), 2, true));
                        break;
                    case 5:
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, list.get(i), 1, true));
                        break;
                    case 7:
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, list.get(i), 4, true));
                        break;
                    case 47:
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, list.get(i), 3, true));
                        break;
                    case 83:
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, list.get(i), 5, true));
                        break;
                    case 46:
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, list.get(i), 7, true));
                        break;
                    case 49:
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, list.get(i), 6, true));
                        break;
                    case 34:
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, 34, 9, true));
                        break;
                }
            }
            //查询
            QueryBuilder<DeviceFeaturesModel> builder = MyApp.getBoxStore().boxFor(DeviceFeaturesModel.class).query().sort(listComparator);
            // Re-reads with the caller's mac and show filter so the returned list matches what
            // getDeviceFeaturesList queries.
            builder.equal(DeviceFeaturesModel_.mac, mac, QueryBuilder.StringOrder.CASE_SENSITIVE);
            if (show != null) {
                builder.equal(DeviceFeaturesModel_.show, show);
            }
            return builder.build().find();
        } catch (Exception e) {
            // Any failure is logged and an empty list is returned; rows saved before the failure
            // stay stored.
            XunLogUtil.e("数据库功能"+e.getMessage());
        }
        return new ArrayList<>();
    }

    //保存功能列表
    public static void saveList(List<DeviceFeaturesModel> list, String mac, boolean show) {
        // Only rows of this mac with the same show flag are removed, so saving the shown list
        // leaves hidden rows untouched. The models are saved as given; mac and show are not set
        // here.
        removeAll(mac, show);
        for (DeviceFeaturesModel deviceFeaturesModel : list) {
            SQLiteUtil.save(deviceFeaturesModel);
        }
    }

    public static void removeAll(String mac, boolean show) {
        QueryBuilder<DeviceFeaturesModel> builder = MyApp.getBoxStore().boxFor(DeviceFeaturesModel.class).query();
        builder.equal(DeviceFeaturesModel_.mac, mac, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.equal(DeviceFeaturesModel_.show, show);
        // Deletes every matching row directly through the query.
        builder.build().remove();
    }

    public static void removeAll(String mac) {
        QueryBuilder<DeviceFeaturesModel> builder = MyApp.getBoxStore().boxFor(DeviceFeaturesModel.class).query();
        builder.equal(DeviceFeaturesModel_.mac, mac, QueryBuilder.StringOrder.CASE_SENSITIVE);
        // Deletes all rows of this mac regardless of show.
        builder.build().remove();
    }
}
