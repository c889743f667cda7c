/*
 * Saves, lists and deletes failed upload records through SQLiteUtil, scoped to the current
 * database key. add writes that key into TAG before saving, and getDeviceList returns only rows
 * whose TAG equals it.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.AdUpDataFailModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.AdUpDataFailModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.List;

public class AdUpDataFailDao {

    public static List<AdUpDataFailModel> getDeviceList(){
        return SQLiteUtil.checkEqual(
                AdUpDataFailModel.class,
                AppInfo.getDataBaseKey(),
                AdUpDataFailModel_.TAG);
    }

    public static void add(AdUpDataFailModel model){
        model.setTAG(AppInfo.getDataBaseKey());
        SQLiteUtil.save(model);
    }

    public static void remove(AdUpDataFailModel model){
        // Deletion goes by id alone, so the record is removed whatever key it was stored under.
        SQLiteUtil.remove(AdUpDataFailModel.class,model.getId());
    }

}
