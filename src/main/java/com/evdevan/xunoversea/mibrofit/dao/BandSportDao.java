/*
 * Stores band sport records under the logged-in user's database key and reads them back by upload
 * state, timestamp or recency. Saving is skipped when the same type and timestamp already exist
 * here or as a trace in BandTraceDao, so a workout is kept in only one of the two tables.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandSportModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandSportModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class BandSportDao {

    public static void save(BandSportModel bandSportModel) {
        // Example: a sport of type 3 at timestamp 1000 is dropped if a trace with movementType 3
        // at 1000 exists for the user. TAG is set only after both checks pass.
        if (!hasData(bandSportModel) && !BandTraceDao.hasData(bandSportModel.getType(),bandSportModel.getTimestamp())){
            bandSportModel.setTAG(AppInfo.getUserDataBaseKey());
            SQLiteUtil.save(bandSportModel);
        }
    }

    public static boolean hasData(BandSportModel bandSportModel){
        // Matches on type, timestamp and the current user key, not on the model's own TAG, which
        // may still be unset before save.
        List<BandSportModel> bandSportModelList = MyApp.getBoxStore().boxFor(BandSportModel.class).query()
                .equal(BandSportModel_.type, bandSportModel.getType())
                .equal(BandSportModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BandSportModel_.timestamp, bandSportModel.getTimestamp())
                .build().find();
        return bandSportModelList != null && !bandSportModelList.isEmpty();
    }

    public static void edit(BandSportModel bandSportModel) {
        SQLiteUtil.edit(bandSportModel);
    }

    public static List<BandSportModel> getNoUpToServiceDateListByAll(String mac) {
        // Returns records for this mac, compared case-sensitively, that are not yet marked
        // uploaded; a null result becomes an empty list.
        List<BandSportModel> unloadSuccess = MyApp.getBoxStore().boxFor(BandSportModel.class).query()
                .equal(BandSportModel_.mac, mac, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BandSportModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BandSportModel_.isUpToService, false)
                .build().find();
        return unloadSuccess == null ? new ArrayList<>() : unloadSuccess;
    }

    /**
     * The id argument is compared with timestamp, not the row id; returns the first match or null.
     */
    public static BandSportModel getBandSportModelById(long id) {
        List<BandSportModel> list = MyApp.getBoxStore().boxFor(BandSportModel.class).query()
                .equal(BandSportModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BandSportModel_.timestamp, id)
                .build().find();
        if (list.size() > 0)
            return list.get(0);
        return null;
    }

    public static BandSportModel getLatestBandSportModel() {
        // Loads every record of the user sorted by timestamp descending and takes the first, the
        // newest, or null when none.
        List<BandSportModel> list = MyApp.getBoxStore().boxFor(BandSportModel.class).query()
                .equal(BandSportModel_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .order(BandSportModel_.timestamp,QueryBuilder.DESCENDING)
                .build().find();
        if (list.size() > 0)
            return list.get(0);
        return null;
    }

}
