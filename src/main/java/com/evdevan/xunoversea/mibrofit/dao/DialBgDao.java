/*
 * Keeps dial background records per device MAC in ObjectBox, via SQLiteUtil or a direct Box query.
 * Reads drop entries whose image file is gone, saves stamp the MAC onto the model first, select
 * rewrites the selected flag, and remove deletes rows matching both MAC and path.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialBgModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialBgModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import leo.work.support.Support.File.FileSupport;

public class DialBgDao {

    /**
     * Entries with a missing file leave only the returned list, not the database; Iterator.remove
     * is used because removing inside a for-each loop would throw ConcurrentModificationException.
     */
    public static List<DialBgModel> getDialBgList(String mac) {
        List<DialBgModel> list = SQLiteUtil.checkEqual(DialBgModel.class, mac, DialBgModel_.mac);
        Iterator<DialBgModel> it = list.iterator();
        while (it.hasNext()) {
            DialBgModel model = it.next();
            if (!FileSupport.hasFile(model.getPath())) {
                it.remove();
            }
        }
        return list;
    }

    public static void save(String mac, DialBgModel model) {
        model.setMac(mac);
        SQLiteUtil.save(model);
    }

    public static void saveList(String mac, List<DialBgModel> list) {
        for (DialBgModel model : list) {
            save(mac, model);
        }
    }

    public static void select(String mac, String path) {
        List<DialBgModel> list = getDialBgList(mac);
        for (DialBgModel item : list) {
            // For stored paths a, b, c and path b, only b becomes selected; entries dropped for
            // missing files are not saved here and keep their old flag.
            item.setSelect(item.getPath().equals(path));
            save(mac, item);
        }
    }

    public static void remove(String mac, String path) {
        Box<DialBgModel> box = MyApp.getBoxStore().boxFor(DialBgModel.class);
        // Both comparisons are case-sensitive, so a path differing only in letter case is not
        // removed.
        List<DialBgModel> list = box.query()
                .equal(DialBgModel_.mac, mac, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DialBgModel_.path, path, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().find();
        if (list == null) {
            list = new ArrayList<>();
        }
        box.remove(list);
    }

}
