/*
 * Writes HomeFeatureValidActiveInfo entities to an ObjectBox store, using the property ids defined
 * in HomeFeatureValidActiveInfo_. Factory builds a cursor for each transaction handle. put reads
 * the entity's getters, turns the list into a string through ValidConverter, sends the values to
 * the native cursor in two collect calls, and then writes the returned id back onto the entity.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor for {@link HomeFeatureValidActiveInfo}.
 */
public final class HomeFeatureValidActiveInfoCursor extends Cursor<HomeFeatureValidActiveInfo> {
    @Override
    public long getId(HomeFeatureValidActiveInfo entity) {
        return ID_GETTER.getId(entity);
    }


    /**
     * getId uses the same getter instance that the metadata class exposes through getIdGetter.
     */
    private final static HomeFeatureValidActiveInfo_.HomeFeatureValidActiveInfoIdGetter ID_GETTER = HomeFeatureValidActiveInfo_.__ID_GETTER;
    static final class Factory implements CursorFactory<HomeFeatureValidActiveInfo> {
        public Cursor<HomeFeatureValidActiveInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HomeFeatureValidActiveInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }


    /**
     * These are property ids, not ordinals: __ID_key resolves to 12 even though key has ordinal
     * 10, so each one must come from the .id field.
     */
    private static final int __ID_allSum = HomeFeatureValidActiveInfo_.allSum.id;
    private static final int __ID_conutNum = HomeFeatureValidActiveInfo_.conutNum.id;
    private static final int __ID_dayAvg = HomeFeatureValidActiveInfo_.dayAvg.id;
    private static final int __ID_finishNum = HomeFeatureValidActiveInfo_.finishNum.id;
    private static final int __ID_goalActive = HomeFeatureValidActiveInfo_.goalActive.id;
    private static final int __ID_theWeekAvg = HomeFeatureValidActiveInfo_.theWeekAvg.id;
    private static final int __ID_theweekSum = HomeFeatureValidActiveInfo_.theweekSum.id;
    private static final int __ID_theDayAvg = HomeFeatureValidActiveInfo_.theDayAvg.id;
    private static final int __ID_userId = HomeFeatureValidActiveInfo_.userId.id;
    private static final int __ID_key = HomeFeatureValidActiveInfo_.key.id;
    private static final int __ID_beginTime = HomeFeatureValidActiveInfo_.beginTime.id;
    private static final int __ID_list = HomeFeatureValidActiveInfo_.list.id;

    /**
     * Each cursor has its own converter, which turns the ListBean list into the string stored
     * under the list property.
     */
    private final HomeFeatureValidActiveInfo.ValidConverter listConverter = new HomeFeatureValidActiveInfo.ValidConverter();

    public HomeFeatureValidActiveInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HomeFeatureValidActiveInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(HomeFeatureValidActiveInfo entity) {
        String key = entity.getKey();
        // A property id of 0 makes the collect call skip that slot, so null strings and a null
        // list are left out instead of written.
        int __id10 = key != null ? __ID_key : 0;
        String beginTime = entity.getBeginTime();
        int __id11 = beginTime != null ? __ID_beginTime : 0;
        List<HomeFeatureValidActiveInfo.ListBean> list = entity.getList();
        int __id12 = list != null ? __ID_list : 0;
        String listStr = __id12 != 0 ? listConverter.convertToDatabaseValue(list) : null;

        // First call, with flag 1: it sends key, beginTime, the list string and six int fields.
        // The unused byte-array, float and double slots get id 0.
        collect313311(cursor, 0, 1, __id10, key, __id11, beginTime, __id12, listStr, 0, null, __ID_allSum, entity.getAllSum(),
                __ID_conutNum, entity.getConutNum(), __ID_dayAvg, entity.getDayAvg(), __ID_finishNum, entity.getFinishNum()
                , __ID_goalActive, entity.getGoalActive(), __ID_theWeekAvg, entity.getTheWeekAvg(), 0, 0, 0, 0);

        // Second call, with flag 2: it passes the entity id with the last three ints and returns
        // the id now stored for the object, which is copied back onto the entity.
        long insertId = collect004000(cursor, entity.getId(), 2, __ID_theweekSum, entity.getTheweekSum(), __ID_theDayAvg, entity.getTheDayAvg(), __ID_userId, entity.getUserId(), 0, 0);
        entity.setId(insertId);
        return insertId;
    }
}
