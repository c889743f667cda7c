/*
 * Stores trace records under the current user's database key, skipping a save when a record with
 * the same movementType and timestamp already exists for that user, and lists a mac's records not
 * yet uploaded. The two-argument hasData lets BandSportDao check for a trace without building a
 * model.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandTraceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandTraceModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import io.objectbox.query.QueryBuilder;

import java.util.List;

/**
 * 轨迹信息
 */
public class BandTraceDao {

    public static void save(BandTraceModel BandTraceModel) {
        // A duplicate returns before TAG is set, so the given model is left unchanged.
        if (hasData(BandTraceModel)){
            return;
        }
        BandTraceModel.setTAG(AppInfo.getUserDataBaseKey());
        SQLiteUtil.save(BandTraceModel);
    }

    public static boolean hasData(BandTraceModel BandTraceModel){
        List<BandTraceModel> BandTraceModelList = MyApp.getBoxStore().boxFor(BandTraceModel.class).query()
                .equal(BandTraceModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BandTraceModel_.movementType, BandTraceModel.getMovementType())
                .equal(BandTraceModel_.timestamp, BandTraceModel.getTimestamp())
                .build().find();
        return !BandTraceModelList.isEmpty() ;
    }

    /**
     * Same match as the model overload, using the raw type and timestamp; BandSportDao passes its
     * sport type as movementType.
     */
    public static boolean hasData(int movementType,long timestamp){
        List<BandTraceModel> BandTraceModelList = MyApp.getBoxStore().boxFor(BandTraceModel.class).query()
                .equal(BandTraceModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BandTraceModel_.movementType, movementType)
                .equal(BandTraceModel_.timestamp, timestamp)
                .build().find();
        return !BandTraceModelList.isEmpty() ;
    }

    public static void edit(BandTraceModel BandTraceModel) {
        SQLiteUtil.edit(BandTraceModel);
    }

    public static List<BandTraceModel> getNoUpToServiceDateListByAll(String mac) {
        // Filters by exact-case mac, the current user key and isUpToService false, and returns the
        // list from find() directly.
        List<BandTraceModel> list = MyApp.getBoxStore().boxFor(BandTraceModel.class).query()
                .equal(BandTraceModel_.mac, mac, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BandTraceModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BandTraceModel_.isUpToService, false)
                .build().find();
        return list;
    }
}
