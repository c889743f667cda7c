/*
 * Stores the world clock city list under the current database key. The public list save replaces
 * every row for that key, and reads fetch either all rows for the key or one row by city id.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.device.WorldClockModel;
import com.evdevan.xunoversea.mibrofit.model.device.WorldClockModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import io.objectbox.Box;

import java.util.List;

public class WorldClockDao {

    private static void addWorldClock(WorldClockModel model) {
        model.setTAG(AppInfo.getDataBaseKey());
        SQLiteUtil.save(model);
    }

    public static void addWorldClockList(List<WorldClockModel> list) {
        //先删除老的
        removeAllWorldClock();
        for (WorldClockModel model : list) {
            addWorldClock(model);
        }
    }

    private static void removeWorldClock(WorldClockModel model) {
        Box<WorldClockModel> box = MyApp.getBoxStore().boxFor(WorldClockModel.class);
        box.remove(box.query().equal(WorldClockModel_.cityId, model.getCityId()).build().find());
    }

    private static void removeAllWorldClock() {
        SQLiteUtil.remove(WorldClockModel.class, WorldClockModel_.TAG, AppInfo.getDataBaseKey());
    }

    public static WorldClockModel getWorldClockById(int cityId) {
        // The city id lookup does not filter by TAG, so it can return a row saved under another
        // database key; the first match is returned, or null if there is none.
        List<WorldClockModel> list = MyApp.getBoxStore().boxFor(WorldClockModel.class).query()
                .equal(WorldClockModel_.cityId, cityId)
                .build()
                .find();
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public static List<WorldClockModel> getWorldClockList() {
        List<WorldClockModel> list = SQLiteUtil.checkEqual(WorldClockModel.class, AppInfo.getDataBaseKey(), WorldClockModel_.TAG);
        return list;
    }

}
