/*
 * Keeps the user's list of world clocks, tagged with AppInfo.getDataBaseKey(). addWorldClockList
 * replaces the whole list: it removes the clocks stored under the current key, then saves each
 * given clock with that key. getWorldClockList reads the list back by the key, while
 * getWorldClockById looks a clock up by city id alone.
 */
package com.evdevan.xunoversea.mibrofit.base.dao;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.setting.WorldClockModel;
import com.evdevan.xunoversea.mibrofit.base.model.setting.WorldClockModel_;
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.List;

public class WorldClockDao {
    private static void addWorldClock(WorldClockModel worldClockModel) {
        worldClockModel.setTAG(AppInfo.getDataBaseKey());
        SQLiteUtil.save(worldClockModel);
    }

    public static void addWorldClockList(List<WorldClockModel> worldClockList) {
        // Clearing first makes this call a replacement, so an empty list leaves no clocks under
        // the current key.
        removeAllWorldClock();
        for (WorldClockModel worldClockModel : worldClockList) {
            worldClockModel.setTAG(AppInfo.getDataBaseKey());
            addWorldClock(worldClockModel);
        }
    }

    private static void removeWorldClock(WorldClockModel worldClockModel) {
        Box<WorldClockModel> worldClockModelBox = MyBaseApp.getBoxStore().boxFor(WorldClockModel.class);
        Query<WorldClockModel> worldClockModelQuery = worldClockModelBox.query().equal(WorldClockModel_.cityId,
                worldClockModel.getCityId()).build();
        worldClockModelBox.remove(worldClockModelQuery.find());
    }

    private static void removeAllWorldClock() {
        SQLiteUtil.remove(WorldClockModel.class, WorldClockModel_.TAG, AppInfo.getDataBaseKey());
    }

    public static WorldClockModel getWorldClockById(int cityId) {
        List<WorldClockModel> worldClockModelList = MyBaseApp.getBoxStore().boxFor(WorldClockModel.class).query().equal(WorldClockModel_.cityId,
                cityId).build().find();
        // Returns the first clock with this city id under any key; null means none is stored.
        if (worldClockModelList.size() > 0) {
            return worldClockModelList.get(0);
        } else {
            return null;
        }
    }

    public static List<WorldClockModel> getWorldClockList() {
        return SQLiteUtil.checkEqual(WorldClockModel.class, AppInfo.getDataBaseKey(), WorldClockModel_.TAG);
    }
}
