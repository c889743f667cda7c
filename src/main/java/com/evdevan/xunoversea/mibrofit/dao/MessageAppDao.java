/*
 * Keeps per-device app entries keyed by a mac string in an ObjectBox store. saveData writes the
 * mac into each entry and saves it, getAll queries for an exact mac match, and removeAll deletes
 * by mac through SQLiteUtil.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.model.SQL.MessageAppModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.MessageAppModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder.StringOrder;

public class MessageAppDao {

    public static void removeAll(String mac){
        SQLiteUtil.remove(
                MessageAppModel.class,
                MessageAppModel_.mac,
                mac);
    }

    public static void saveData(String mac, List<MessageAppModel> list) {
        // A null list is ignored. Entries are saved one by one, and earlier entries for the same
        // mac are not cleared first.
        if (list == null) {
            return;
        }
        for (MessageAppModel messageAppModel : list) {
            messageAppModel.setMac(mac);
            SQLiteUtil.save(messageAppModel);
        }
    }

    public static List<MessageAppModel> getAll(String mac) {
        // A null mac becomes an empty string, so the query then matches entries stored with an
        // empty mac.
        if (mac == null) {
            mac = "";
        }

        Query<MessageAppModel> query = MyApp.getBoxStore().boxFor(MessageAppModel.class)
                .query()
                .equal(MessageAppModel_.mac, mac, StringOrder.CASE_SENSITIVE)
                .build();
        List<MessageAppModel> list = query.find();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

}
