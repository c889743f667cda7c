/*
 * Writes a HomeFeatureOxygenInfo object into an ObjectBox store. The Factory creates this cursor
 * for a transaction. put reads every field from the entity and turns the point list into a string
 * through OxygenKeysConverter. It then passes the values to the store in three collect calls that
 * must run in order: the first opens the record, the middle one adds more values, and the last one
 * completes the record and returns its id. Every property id comes from HomeFeatureOxygenInfo_, so
 * the two classes must agree.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class HomeFeatureOxygenInfoCursor extends Cursor<HomeFeatureOxygenInfo> {
    /**
     * Shared id reader from HomeFeatureOxygenInfo_; getId delegates to it.
     */
    private static final HomeFeatureOxygenInfo_.HomeFeatureOxygenInfoIdGetter ID_GETTER = HomeFeatureOxygenInfo_.__ID_GETTER;

    /**
     * Property ids are read once, when the class loads. put passes each one next to its value so
     * the store knows which property the value fills.
     */
    private static final int __ID_nearOxygen = HomeFeatureOxygenInfo_.nearOxygen.id;
    private static final int __ID_theDayAvg = HomeFeatureOxygenInfo_.theDayAvg.id;
    private static final int __ID_theDayMax = HomeFeatureOxygenInfo_.theDayMax.id;
    private static final int __ID_theDayMin = HomeFeatureOxygenInfo_.theDayMin.id;
    private static final int __ID_todayAvg = HomeFeatureOxygenInfo_.todayAvg.id;
    private static final int __ID_todayMax = HomeFeatureOxygenInfo_.todayMax.id;
    private static final int __ID_todayMin = HomeFeatureOxygenInfo_.todayMin.id;
    private static final int __ID_userId = HomeFeatureOxygenInfo_.userId.id;
    private static final int __ID_list = HomeFeatureOxygenInfo_.list.id;
    private static final int __ID_beginTime = HomeFeatureOxygenInfo_.beginTime.id;
    private static final int __ID_endTime = HomeFeatureOxygenInfo_.endTime.id;
    private static final int __ID_lastAppTime = HomeFeatureOxygenInfo_.lastAppTime.id;
    private static final int __ID_key = HomeFeatureOxygenInfo_.key.id;

    /**
     * One converter per cursor, used only in put to flatten the point list into a string.
     */
    private final HomeFeatureOxygenInfo.OxygenKeysConverter listConverter = new HomeFeatureOxygenInfo.OxygenKeysConverter();


    public HomeFeatureOxygenInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HomeFeatureOxygenInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(HomeFeatureOxygenInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(HomeFeatureOxygenInfo entity) {


        java.util.List<HomeFeatureOxygenInfo.ListBean> list = entity.getList();
        // A null reference gets id 0, which marks an unused slot, so that property is not written.
        // The same holds for the three strings below.
        int __id_list = list != null ? __ID_list : 0;
        String beginTime = entity.getBeginTime();
        int __id_beginTime = beginTime != null ? __ID_beginTime : 0;
        String endTime = entity.getEndTime();
        int __id_endTime = endTime != null ? __ID_endTime : 0;
        String key = entity.getKey();
        int __id_key = key != null ? __ID_key : 0;

        // PUT_FLAG_FIRST opens the record with the four nullable string properties, one for each
        // string slot of this call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_list, __id_list != 0 ? listConverter.convertToDatabaseValue(list) : null,
                __id_beginTime, beginTime,
                __id_endTime, endTime,
                __id_key, key);

        // This middle call, with flags 0, adds the numeric fields. All of its string slots and its
        // last two slots carry id 0, so they write nothing.
        collect313311(cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_lastAppTime, entity.getLastAppTime(),
                __ID_nearOxygen, entity.getNearOxygen(),
                __ID_theDayAvg, entity.getTheDayAvg(),
                __ID_theDayMax, entity.getTheDayMax(),
                __ID_theDayMin, entity.getTheDayMin(),
                __ID_todayAvg, entity.getTodayAvg(),
                0, 0,
                0, 0);

        // PUT_FLAG_COMPLETE closes the record under entity.getId(). An id of 0 makes the store
        // assign a new id, and a non-zero id overwrites the stored object with that id.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_todayMax, entity.getTodayMax(),
                __ID_todayMin, entity.getTodayMin(),
                __ID_userId, entity.getUserId(),
                0, 0);

        // Writing the assigned id back means the next put of the same object updates it instead of
        // inserting a second one.
        entity.setId(__assignedId);


        return __assignedId;
    }

    /**
     * Returned by HomeFeatureOxygenInfo_.__CURSOR_FACTORY so that the store can create this cursor
     * for each transaction.
     */
    static final class Factory implements CursorFactory<HomeFeatureOxygenInfo> {
        @Override
        public Cursor<HomeFeatureOxygenInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HomeFeatureOxygenInfoCursor(tx, cursor, boxStore);
        }
    }
}
