/*
 * Keeps the dial background images stored for each device mac, one row per image path, along with
 * a selected flag. Reads leave out entries whose image file no longer exists on disk. select
 * rewrites the flag on each remaining entry, and remove deletes rows by mac and path.
 */
package com.evdevan.xunoversea.mibrofit.base.dao;

import com.evdevan.module.common.file.FileUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialBgModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialBgModel_;
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DialBgDao {

    /**
     * Entries whose path does not point to an existing file are dropped from the returned list.
     */
    public static List<DialBgModel> getDialBgList(String mac) {
        List<DialBgModel> list = SQLiteUtil.checkEqual(DialBgModel.class, mac, DialBgModel_.mac);
        Iterator<DialBgModel> itr = list.iterator();
        while (itr.hasNext()) {
            DialBgModel model = itr.next();
            if (!FileUtils.isExistFile(model.getPath())) {
                itr.remove();
            }
        }
        return list;
    }

    /**
     * Only the mac is stamped here; unlike the other DAOs, no TAG is set.
     */
    public static void save(String mac, DialBgModel bandDialBgModel) {
        bandDialBgModel.setMac(mac);
        SQLiteUtil.save(bandDialBgModel);
    }

    public static void saveList(String mac, List<DialBgModel> dialBgModels) {
        for (DialBgModel dialBgModel : dialBgModels) {
            save(mac, dialBgModel);
        }
    }

    /**
     * After this call, only the entry whose path equals the argument is selected. Because the list
     * comes from getDialBgList, entries with missing files are not touched.
     */
    public static void select(String mac, String path) {
        List<DialBgModel> list = getDialBgList(mac);
        for (DialBgModel dialBgModel : list) {
            dialBgModel.setSelect(dialBgModel.getPath().equals(path));
            save(mac, dialBgModel);
        }
    }

    public static void remove(String mac, String path) {
        Box<DialBgModel> box = MyBaseApp.getBoxStore().boxFor(DialBgModel.class);
        Query<DialBgModel> query = box.query()
                .equal(DialBgModel_.mac, mac, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DialBgModel_.path, path, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build();
        List<DialBgModel> list = query.find();
        // A null result is replaced by an empty list so box.remove always receives a list.
        if (list == null) {
            list = new ArrayList<>();
        }
        box.remove(list);
    }


}
