/*
 * Keeps the ordered list of feature entries, each with a feature type, display index and shown
 * flag, either as a default set with an empty mac or per device mac. init seeds ten default
 * entries when none exist for the current database key. getDeviceFeaturesList reads a mac's
 * entries sorted by index; when a mac has no shown entries, it rebuilds them from the bound
 * device's support list through checkFeatures. saveList, editModel and the removeAll overloads let
 * callers rewrite the shown or hidden part of a mac's list. init and checkFeatures give each
 * feature type the same index and flag, so a device's entries keep the default order.
 */
package com.evdevan.xunoversea.mibrofit.base.dao;

import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceFeaturesModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Description:功能展示管理类
 */

@SuppressWarnings("All")
public class DeviceFeaturesDao {

    /**
     * 初始化默认数据
     */
    public static void init() {
        // Seeding happens only when this TAG query finds nothing, so repeated calls add no
        // duplicates as long as the seeded rows match that query.
        List<DeviceFeaturesModel> supportLis = SQLiteUtil.checkEqual(DeviceFeaturesModel.class, AppInfo.getDataBaseKey(), DeviceFeaturesModel_.TAG);
        if (supportLis.isEmpty()) {
            // As in checkFeatures, where the value matched by the switch comes right after the
            // mac, the arguments read as feature type, display index and shown flag; indexes 1 to
            // 10 fix the display order.
            SQLiteUtil.save(new DeviceFeaturesModel(5, 1, true));
            SQLiteUtil.save(new DeviceFeaturesModel(108, 2, false));
            SQLiteUtil.save(new DeviceFeaturesModel(83, 3, true));
            SQLiteUtil.save(new DeviceFeaturesModel(4, 4, true));
            SQLiteUtil.save(new DeviceFeaturesModel(106, 5, false));
            SQLiteUtil.save(new DeviceFeaturesModel(107, 6, true));
            SQLiteUtil.save(new DeviceFeaturesModel(7, 7, true));
            SQLiteUtil.save(new DeviceFeaturesModel(49, 8, false));
            SQLiteUtil.save(new DeviceFeaturesModel(46, 9, true));
            SQLiteUtil.save(new DeviceFeaturesModel(34, 10, true));
        }
    }

    /**
     * 获取展示的功能列表
     *
     * @param mac  设备mac 或空字符
     * @param show 是否展示
     */
    public static List<DeviceFeaturesModel> getDeviceFeaturesList(String mac, boolean show) {
        // 按 index 升序排序
        Comparator<DeviceFeaturesModel> comparator = (o1, o2) -> {
            // Plain ascending order on getIndex; equal indexes compare as 0.
            if (o1.getIndex() > o2.getIndex()) {
                return 1;
            } else if (o1.getIndex() < o2.getIndex()) {
                return -1;
            } else {
                return 0;
            }
        };
        // The mac match is exact and case-sensitive, and TAG is not filtered, so passing an empty
        // mac returns the default entries.
        List<DeviceFeaturesModel> list = MyBaseApp.getBoxStore()
                .boxFor(DeviceFeaturesModel.class)
                .query()
                .sort(comparator)
                .equal(DeviceFeaturesModel_.mac, mac, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceFeaturesModel_.show, show)
                .build()
                .find();

        // A rebuild happens only for a shown query on a mac that has a stored device. For example,
        // a support list of [5, 108, 34] saves three entries with indexes 1, 2 and 10, and the
        // returned list holds only indexes 1 and 10, because 108 is saved hidden.
        if (list.isEmpty() && show) {
            DeviceModel deviceModel = DeviceDao.getDevice(mac);
            if (deviceModel != null) {
                list.addAll(checkFeatures(mac, deviceModel.getSupportList(), show, comparator));
            }
        }
        return list;
    }

    /**
     * 获取不属于设备的操作列表
     */
    public static List<DeviceFeaturesModel> getNotDeviceFeaturesList() {
        // Default entries are those carrying the current key, an empty mac and the shown flag.
        List<DeviceFeaturesModel> list = MyBaseApp.getBoxStore()
                .boxFor(DeviceFeaturesModel.class)
                .query()
                .equal(DeviceFeaturesModel_.TAG, AppInfo.getDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceFeaturesModel_.mac, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceFeaturesModel_.show, true)
                .build()
                .find();

        List<DeviceFeaturesModel> deviceFeaturesModelList = new ArrayList<>();
        // Copies into a new list only the models whose mac TextUtils treats as empty.
        for (DeviceFeaturesModel model : list) {
            if (TextUtils.isEmpty(model.getMac())) {
                deviceFeaturesModelList.add(model);
            }
        }
        return deviceFeaturesModelList;
    }

    /**
     * 初始化当前设备功能
     *
     * @param mac  设备mac
     * @param list 设备支持指令功能列表
     */
    private static List<DeviceFeaturesModel> checkFeatures(String mac
            , List<Integer> list
            , Boolean show
            , Comparator<DeviceFeaturesModel> comparator) {
        // This stays null if anything below throws, and in that case an empty list is returned.
        List<DeviceFeaturesModel> resultLis = null;

        int position = 0;
        // All existing entries for the mac are wiped, shown and hidden alike, so a rebuild
        // replaces the set rather than appending to it.
        List<DeviceFeaturesModel> models = SQLiteUtil.checkEqual(DeviceFeaturesModel.class, mac, DeviceFeaturesModel_.mac);
        if (!models.isEmpty()) {
            removeAll(mac);
        }

        try {
            // Each recognised code saves one entry; codes outside the ten cases are skipped,
            // duplicate codes save duplicate entries, a null list saves nothing, and a null
            // element throws during unboxing and ends in the catch below.
            while (list != null && position < list.size()) {
                switch (list.get(position)) {
                    // Index and shown flag per code mirror init, so per-device order matches the
                    // defaults.
                    case 5:
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, list.get(position), 1, true));
                        break;
                    case 108:
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, 108, 2, false));
                        break;
                    case 83:
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, list.get(position), 3, true));
                        break;
                    case 4:
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, list.get(position), 4, true));
                        break;
                    case 106:
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, 106, 5, false));
                        break;
                    case 107:
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, 107, 6, true));
                        break;
                    case 7:
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, list.get(position), 7, true));
                        break;
                    case 49:
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, list.get(position), 8, false));
                        break;
                    case 46:
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, list.get(position), 9, true));
                        break;
                    case 34:
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, 34, 10, true));
                        break;
                    default:
                        break;
                }
                position++;
            }

            // The result is re-read from the database rather than built from the saved objects, so
            // it comes back sorted by index.
            QueryBuilder query =  MyBaseApp.getBoxStore()
                    .boxFor(DeviceFeaturesModel.class)
                    .query()
                    .sort(comparator)
                    .equal(DeviceFeaturesModel_.mac, mac, QueryBuilder.StringOrder.CASE_SENSITIVE);
            // A null show returns entries of both flags.
            if (show != null) {
                query.equal(DeviceFeaturesModel_.show, show);
            }
            resultLis = query.build().find();
        } catch (Exception e) {
            // The failure is only logged; entries saved before it stay in the database.
            XunLogUtil.e("数据库功能" + e.getMessage());
        }

        if (resultLis == null) {
            return new ArrayList();
        }
        return resultLis;
    }


    public static void saveList(List<DeviceFeaturesModel> list, String mac, boolean show) {
        // Only entries with the same mac and flag are deleted, and the given models are saved
        // unchanged, so entries with the other flag survive. This lets a caller reorder the shown
        // list without touching the hidden one.
        removeAll(mac, show);
        for (DeviceFeaturesModel model : list) {
            SQLiteUtil.save(model);
        }
    }

    public static void editModel(DeviceFeaturesModel deviceFeaturesModel, boolean show) {
        // Changing the flag on the same object and saving it moves the entry between the shown and
        // hidden results of getDeviceFeaturesList.
        deviceFeaturesModel.setShow(show);
        SQLiteUtil.save(deviceFeaturesModel);
    }

    public static DeviceFeaturesModel getModelByFeaturesType(int featuresType, String mac) {
        // Exact, case-sensitive match on mac and feature type with no TAG filter; returns the
        // first match, or null when there is none.
        List<DeviceFeaturesModel> list = MyBaseApp.getBoxStore()
                .boxFor(DeviceFeaturesModel.class)
                .query()
                .equal(DeviceFeaturesModel_.mac, mac, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceFeaturesModel_.featuresType, featuresType)
                .build()
                .find();
        return list.isEmpty() ? null : list.get(0);
    }

    public static void removeAll(String mac, boolean show) {
        // Removes only the entries of one flag for the mac.
        MyBaseApp.getBoxStore()
                .boxFor(DeviceFeaturesModel.class)
                .query()
                .equal(DeviceFeaturesModel_.mac, mac, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DeviceFeaturesModel_.show, show)
                .build()
                .remove();
    }

    public static void removeAll(String mac) {
        // Removes every entry for the mac regardless of flag; checkFeatures uses this before
        // rebuilding.
        MyBaseApp.getBoxStore()
                .boxFor(DeviceFeaturesModel.class)
                .query()
                .equal(DeviceFeaturesModel_.mac, mac, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .remove();
    }
}
