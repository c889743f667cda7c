/*
 * Writes HomeFeatureHeartbeatInfo objects into ObjectBox. put reads every persisted field and
 * turns the point list into its string form with its own HeartKeysConverter. It hands the values
 * to the native collect calls in three batches, the last of which returns the stored id, and
 * writes that id back onto the object. Property ids come from HomeFeatureHeartbeatInfo_, and
 * Factory builds one cursor per transaction handle.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor for "HomeFeatureHeartbeatInfo".
 */
public final class HomeFeatureHeartbeatInfoCursor extends Cursor<HomeFeatureHeartbeatInfo> {
    /**
     * Each cursor holds its own converter, used only to serialise the point list inside put.
     */
    private final HomeFeatureHeartbeatInfo.HeartKeysConverter listConverter = new HomeFeatureHeartbeatInfo.HeartKeysConverter();

    private static final HomeFeatureHeartbeatInfo_.HomeFeatureHeartbeatInfoIdGetter ID_GETTER = HomeFeatureHeartbeatInfo_.__ID_GETTER;


    /**
     * Property ids are resolved once from HomeFeatureHeartbeatInfo_; the collect calls identify
     * each value by these ids.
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

    public HomeFeatureHeartbeatInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HomeFeatureHeartbeatInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HomeFeatureHeartbeatInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database. The ID property will be set on the object.
     *
     * @return ID of the inserted object
     */
    @Override
    public final long put(HomeFeatureHeartbeatInfo entity) {
        // Each reference field gets its property id only when it is non-null; id 0 makes collect
        // skip that slot. getList never returns null, so the list column is always written.
        List<HomeFeatureHeartbeatInfo.ListBean> list = entity.getList();
        int __id11 = list != null ? __ID_list : 0;
        String beginTime = entity.getBeginTime();
        int __id12 = beginTime != null ? __ID_beginTime : 0;
        String endTime = entity.getEndTime();
        int __id13 = endTime != null ? __ID_endTime : 0;
        String key = entity.getKey();
        int __id14 = key != null ? __ID_key : 0;

        // The first batch opens the put with PUT_FLAG_FIRST and carries the four string columns.
        // The list is converted only when its slot is active.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id11, __id11 != 0 ? listConverter.convertToDatabaseValue(list) : null, __id12, __id12 != 0 ? beginTime : null, __id13, __id13 != 0 ? endTime : null, __id14, __id14 != 0 ? key : null);


        // The middle batch carries lastAppTime and five of the int fields, with unused slots
        // zeroed.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_lastAppTime, entity.getLastAppTime(), __ID_nearHeartBeat, entity.getNearHeartBeat(), __ID_theDayAvg, entity.getTheDayAvg(), __ID_theDayMax, entity.getTheDayMax(), __ID_theDayMin, entity.getTheDayMin(), __ID_todayAvg, entity.getTodayAvg(), 0, 0, 0, 0);
        // The last batch carries the remaining three ints and the entity's current id, and returns
        // the id actually stored.
        long __assignedId = collect004000(cursor, entity.getId(), 2, __ID_todayMax, entity.getTodayMax(), __ID_todayMin, entity.getTodayMin(), __ID_userId, entity.getUserId(), 0, 0);

        // A new object (id 0) learns its assigned id here, so a later put updates the same row
        // instead of adding another.
        entity.setId(__assignedId);

        return __assignedId;
    }

    /**
     * Lets the store build a cursor bound to a transaction and a native cursor handle.
     */
    static final class Factory implements CursorFactory<HomeFeatureHeartbeatInfo> {
        @Override
        public Cursor<HomeFeatureHeartbeatInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HomeFeatureHeartbeatInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
