/*
 * Writes a HomeFeatureHeartbeatInfo into the store. put gathers the entity's fields, turns the
 * point list into a string with HeartKeysConverter and sends everything through three collect
 * calls that must run in this order. The first is flagged PUT_FLAG_FIRST, and the last, flagged
 * PUT_FLAG_COMPLETE, returns the record id. Property ids come from the HomeFeatureHeartbeatInfo_
 * metadata, and the nested Factory builds one cursor for each transaction.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class HomeFeatureHeartbeatInfoCursor extends Cursor<HomeFeatureHeartbeatInfo> {
    private static final HomeFeatureHeartbeatInfo_.HomeFeatureHeartbeatInfoIdGetter ID_GETTER = HomeFeatureHeartbeatInfo_.__ID_GETTER;

    /**
     * Cached property ids. An id of 0 in a collect call marks that slot as unused.
     */
    private static final int __ID_nearHeartBeat = HomeFeatureHeartbeatInfo_.nearHeartBeat.id;
    private static final int __ID_theDayAvg = HomeFeatureHeartbeatInfo_.theDayAvg.id;
    private static final int __ID_theDayMax = HomeFeatureHeartbeatInfo_.theDayMax.id;
    private static final int __ID_theDayMin = HomeFeatureHeartbeatInfo_.theDayMin.id;
    private static final int __ID_todayAvg = HomeFeatureHeartbeatInfo_.todayAvg.id;
    private static final int __ID_todayMax = HomeFeatureHeartbeatInfo_.todayMax.id;
    private static final int __ID_todayMin = HomeFeatureHeartbeatInfo_.todayMin.id;
    private static final int __ID_userId = HomeFeatureHeartbeatInfo_.userId.id;
    private static final int __ID_list = HomeFeatureHeartbeatInfo_.list.id;
    private static final int __ID_beginTime = HomeFeatureHeartbeatInfo_.beginTime.id;
    private static final int __ID_endTime = HomeFeatureHeartbeatInfo_.endTime.id;
    private static final int __ID_lastAppTime = HomeFeatureHeartbeatInfo_.lastAppTime.id;
    private static final int __ID_key = HomeFeatureHeartbeatInfo_.key.id;


    /**
     * One converter per cursor, used only for the point list in put.
     */
    private final HomeFeatureHeartbeatInfo.HeartKeysConverter listConverter = new HomeFeatureHeartbeatInfo.HeartKeysConverter();

    public HomeFeatureHeartbeatInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HomeFeatureHeartbeatInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(HomeFeatureHeartbeatInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(HomeFeatureHeartbeatInfo entity) {
        List<HomeFeatureHeartbeatInfo.ListBean> list = entity.getList();
        // getList never returns null, so this id is always set and an empty list is written as "".
        int __id10 = list != null ? __ID_list : 0;
        String beginTime = entity.getBeginTime();
        // A null beginTime, endTime or key gets id 0 and is left out of the record.
        int __id11 = beginTime != null ? __ID_beginTime : 0;
        String endTime = entity.getEndTime();
        int __id12 = endTime != null ? __ID_endTime : 0;
        String key =entity.getKey();
        int __id13 = key != null ? __ID_key : 0;

        String list2 = __id10 != 0 ? listConverter.convertToDatabaseValue(list) : null;
        // First call, carrying all four string fields: the converted list, beginTime, endTime and
        // key.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id10, list2, __id11, beginTime, __id12, endTime,__id13,key);

        // No string or byte-array slots are used here. lastAppTime, nearHeartBeat and theDayAvg
        // fill the three long slots, and the ints widen without loss. theDayMax, theDayMin and
        // todayAvg fill the three int slots.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_lastAppTime, entity.getLastAppTime(),
                __ID_nearHeartBeat, entity.getNearHeartBeat(), __ID_theDayAvg, entity.getTheDayAvg(), __ID_theDayMax, entity.getTheDayMax(),
                __ID_theDayMin, entity.getTheDayMin(), __ID_todayAvg, entity.getTodayAvg(), 0, 0, 0, 0);
        // Closing call with the remaining three ints and the entity's id as key. A key of 0 gets a
        // newly assigned id.
        long insertId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_todayMax, entity.getTodayMax(), __ID_todayMin, entity.getTodayMin(),
                __ID_userId, entity.getUserId(), 0, 0);
        // Storing the id back makes the next put of this object update the same record.
        entity.setId(insertId);
        return insertId;
    }


    /**
     * Builds one cursor bound to the given transaction and native cursor handle.
     */
    static final class Factory implements CursorFactory<HomeFeatureHeartbeatInfo> {
        @Override
        public Cursor<HomeFeatureHeartbeatInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HomeFeatureHeartbeatInfoCursor(tx, cursor, boxStore);
        }
    }
}
