/*
 * Keeps the menstrual period records of the current back end, tagged with
 * AppInfo.getDataBaseKey(). Saving a list first deletes every record under that key, so the new
 * list replaces them.
 */
package com.evdevan.xunoversea.mibrofit.base.dao;

import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualPeriodsBean;
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualPeriodsBean_;
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil;

import java.util.Collections;
import java.util.List;

public class MenstrualConfDao {

    public static void removeMenstrualConf() {
        SQLiteUtil.remove(MenstrualPeriodsBean.class, MenstrualPeriodsBean_.TAG, AppInfo.getDataBaseKey());
    }

    public static List<MenstrualPeriodsBean> getMenstrualConfList() {
        List<MenstrualPeriodsBean> list = SQLiteUtil.checkEqual(MenstrualPeriodsBean.class, AppInfo.getDataBaseKey(), MenstrualPeriodsBean_.TAG);
        // The query result is sorted in place by MenstrualPeriodsBean's own ordering before it is
        // returned.
        Collections.sort(list);
        return list;
    }

    public static void saveMenstrualConfList(List<MenstrualPeriodsBean> list) {
        removeMenstrualConf();
        for (MenstrualPeriodsBean model : list) {
            saveMenstrualConf(model);
        }
    }

    public static void saveMenstrualConf(MenstrualPeriodsBean model) {
        // Setting the tag here is what lets getMenstrualConfList find each saved record again and
        // removeMenstrualConf delete it.
        model.setTAG(AppInfo.getDataBaseKey());
        SQLiteUtil.save(model);
    }

}
