/*
 * Keeps each watch's quick-reply texts in ObjectBox, found by the watch MAC address, matched
 * case-sensitively, plus an smsId within that watch. Reads also filter by type. Each record is
 * tagged with the current back-end key when it is saved.
 */
package com.evdevan.xunoversea.mibrofit.base.dao;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.setting.ReplySmsModel;
import com.evdevan.xunoversea.mibrofit.base.model.setting.ReplySmsModel_;
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil;

import io.objectbox.query.QueryBuilder;

import java.util.Comparator;
import java.util.List;

public class ReplySmsDao {

    public static void addReplySms(ReplySmsModel model) {
        model.setTAG(AppInfo.getDataBaseKey());
        SQLiteUtil.save(model);
    }

    public static void addReplySmsList(String mac, List<ReplySmsModel> list) {
        //先删除老的
        SQLiteUtil.remove(ReplySmsModel.class, ReplySmsModel_.mac, mac);
        // The old records of this MAC are already deleted. Each new model keeps its own mac field,
        // which is not set from the argument, so it must already carry that MAC to be found by mac
        // later.
        for (ReplySmsModel model : list) {
            addReplySms(model);
        }
    }

    public static void removeReplySms(ReplySmsModel model) {
        // Deletion matches the mac and smsId pair, so a record with the same smsId on another
        // watch stays.
        SQLiteUtil.remove(ReplySmsModel.class, ReplySmsModel_.mac, model.getMac(), ReplySmsModel_.smsId, model.getSmsId());
    }

    public static ReplySmsModel getReplySmsModelById(String mac, int smsId) {
        List<ReplySmsModel> list = MyBaseApp.getBoxStore().boxFor(ReplySmsModel.class).query()
                .equal(ReplySmsModel_.mac, mac, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ReplySmsModel_.smsId, smsId)
                .build()
                .find();
        // With several matches the first in query order is returned; with none the result is null.
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public static List<ReplySmsModel> getReplySmsModelList(String mac, int type) {
        // Orders the results by smsId ascending, so ids 3, 1, 2 come back as 1, 2, 3.
        Comparator<ReplySmsModel> comparator = new Comparator<ReplySmsModel>() {
            @Override
            public int compare(ReplySmsModel o1, ReplySmsModel o2) {
                if (o1.getSmsId() > o2.getSmsId()) {
                    return 1;
                } else if (o1.getSmsId() < o2.getSmsId()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        };
        List<ReplySmsModel> list = MyBaseApp.getBoxStore().boxFor(ReplySmsModel.class).query()
                .sort(comparator)
                .equal(ReplySmsModel_.mac, mac, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ReplySmsModel_.type, type)
                .build()
                .find();
        return list;
    }

}
