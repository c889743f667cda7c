/*
 * Stores workout records in ObjectBox, scoped to the current user's database key through the TAG
 * field, and merges repeated uploads of the same workout. save fills a missing equipment name from
 * the device's Bluetooth name, then uses hasData to decide between a fresh insert and
 * checkHaveParams. checkHaveParams looks up the stored row by mac and timestamp and either
 * replaces it, patches its batting data, or inserts the bean when no row exists. The remaining
 * queries serve upload and display: rows not yet sent for a mac, the newest non-sub-sport row, and
 * rows after a given time.
 */
package com.evdevan.xunoversea.mibrofit.base.dao;

import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class BandSportDao {

    public static void save(BandSportModel bean) {
        // The equipment name is copied from the device record only when the bean has none; with no
        // device record or an empty Bluetooth name it stays empty.
        if (TextUtils.isEmpty(bean.getEquipmentName())) {
            DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(bean.getMac());
            if (deviceInfoModel != null && !TextUtils.isEmpty(deviceInfoModel.getBluetoothName())) {
                bean.setEquipmentName(deviceInfoModel.getBluetoothName());
            }
        }
        // For example, a bean with type 5 and timestamp T goes to the merge path when any row of
        // type 5 at T exists under the current user key; otherwise it is inserted directly.
        if (hasData(bean.getType(), bean.getTimestamp())) {
            checkHaveParams(bean);
        } else {
            // Every query in this class filters on TAG equal to the user database key, so a row
            // saved without it would never be found again.
            bean.setTAG(AppInfo.getUserDataBaseKey());
            SQLiteUtil.save(bean);
        }
    }

    /**
     * Matches on type, user key and timestamp but not on mac. So when this is true but no row
     * exists for the bean's mac, checkHaveParams still inserts the bean.
     */
    public static boolean hasData(int type, long timestamp) {
        Query<BandSportModel> query = MyBaseApp.getBoxStore()
                .boxFor(BandSportModel.class)
                .query()
                .equal(BandSportModel_.type, type)
                .equal(BandSportModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BandSportModel_.timestamp, timestamp)
                .build();
        List<BandSportModel> bandSportModels = query.find();
        return bandSportModels != null && !bandSportModels.isEmpty();
    }

    public static void edit(BandSportModel band) {
        SQLiteUtil.edit(band);
    }

    public static void editList(List<BandSportModel> bandSportModels) {
        SQLiteUtil.editList(bandSportModels);
    }


    /**
     * 检查数据库是否有当前运动
     */
    private static void checkHaveParams(BandSportModel bean) {
        BandSportModel oldBean = getBandSportModelById(bean.getMac(), bean.getTimestamp());
        // The stored row has no params, so the new bean takes over its locations, map type and
        // distribution speeds. The old row is removed by TAG, mac and timestamp before the new one
        // is saved, so only one row remains.
        if (oldBean != null && !oldBean.isHaveParams()) {
            bean.setLocations(oldBean.getLocations());
            bean.setMapType(oldBean.getMapType());
            bean.setDistributionSpeeds(oldBean.getDistributionSpeeds());
            MyBaseApp.getBoxStore()
                    .boxFor(BandSportModel.class)
                    .query()
                    .equal(BandSportModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(BandSportModel_.mac, oldBean.getMac(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(BandSportModel_.timestamp, oldBean.getTimestamp())
                    .build()
                    .remove();
            bean.setTAG(AppInfo.getUserDataBaseKey());
            SQLiteUtil.save(bean);
        } else if (oldBean != null && (bean.getType() == 178 || bean.getType() == 21)
            && TextUtils.isEmpty(oldBean.getBattingData()) && !TextUtils.isEmpty(bean.getBattingData())) {
            // Only for types 178 or 21, and only when stored batting data is empty and the new
            // data is not. Resetting upToService makes getNoUpToServiceDateListByAll return the
            // row again. When no row exists for this mac, the bean is saved; in every other case
            // the incoming bean is dropped.
            oldBean.setBattingData(bean.getBattingData());
            oldBean.setUpToService(false);
            edit(oldBean);
        } else if (oldBean == null) {
            bean.setTAG(AppInfo.getUserDataBaseKey());
            SQLiteUtil.save(bean);
        }
    }

    /**
     * Returns rows for the given mac under the current user key whose isUpToService flag is false,
     * and never returns null.
     */
    public static List<BandSportModel> getNoUpToServiceDateListByAll(String moto) {
        Query<BandSportModel> query = MyBaseApp.getBoxStore()
                .boxFor(BandSportModel.class)
                .query()
                .equal(BandSportModel_.mac, moto, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BandSportModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BandSportModel_.isUpToService, false)
                .build();
        List<BandSportModel> bandSportModels = query.find();
        return bandSportModels == null ? new ArrayList<>() : bandSportModels;
    }

    /**
     * Returns the first row matching the user key, mac and timestamp, or null. No order is set, so
     * if duplicates exist, the store decides which one comes back.
     */
    public static BandSportModel getBandSportModelById(String mac, long timestamp) {
        Query<BandSportModel> query = MyBaseApp.getBoxStore()
                .boxFor(BandSportModel.class)
                .query()
                .equal(BandSportModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BandSportModel_.mac, mac, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BandSportModel_.timestamp, timestamp)
                .build();
        List<BandSportModel> list = query.find();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * Sub-sport rows are excluded, and null is returned when the user has no matching rows.
     */
    public static BandSportModel getLatestBandSportModel() {
        Query<BandSportModel> query = MyBaseApp.getBoxStore()
                .boxFor(BandSportModel.class)
                .query()
                .equal(BandSportModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .order(BandSportModel_.timestamp, 1)//0:升序 1：降序
                .equal(BandSportModel_.subSport, false)
                .build();
        List<BandSportModel> list = query.find();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * The timestamp bound is strictly greater, so a row exactly at the given time is left out. An
     * empty result comes back as null rather than an empty list, so callers must check for null.
     */
    public static List<BandSportModel> getBandSportModelsUpTime(long timestamp) {
        Query<BandSportModel> query = MyBaseApp.getBoxStore()
                .boxFor(BandSportModel.class)
                .query()
                .equal(BandSportModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(BandSportModel_.timestamp, timestamp)
                .equal(BandSportModel_.subSport, false)
                .build();
        List<BandSportModel> list = query.find();
        if (list.size() > 0) {
            return list;
        } else {
            return null;
        }
    }

}
