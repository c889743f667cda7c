/*
 * Writes HomeFeatureRingInfo objects into ObjectBox and reads back their ids. HomeFeatureRingInfo_
 * supplies the property ids and id getter this cursor uses, and its Factory is what ObjectBox
 * calls to create a cursor for each transaction. put sends all 16 non-id values in three
 * collect313311 calls that form one write, then stores the id it gets back on the entity.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "HomeFeatureRingInfo".
 */
public final class HomeFeatureRingInfoCursor extends Cursor<HomeFeatureRingInfo> {
    /**
     * Property ids copied from HomeFeatureRingInfo_ when the class loads. put sends these ids, not
     * the list positions, so thisDayCalorie goes out as 18 and key as 16; the two must stay in
     * step.
     */
    private final static HomeFeatureRingInfo_.HomeFeatureRingInfoIdGetter ID_GETTER = HomeFeatureRingInfo_.__ID_GETTER;
    private final static int __ID_thisWeekAvgStep = HomeFeatureRingInfo_.thisWeekAvgStep.id;
    private final static int __ID_lastWeekAvgStep = HomeFeatureRingInfo_.lastWeekAvgStep.id;
    private final static int __ID_thisWeekAvgConsume = HomeFeatureRingInfo_.thisWeekAvgConsume.id;
    private final static int __ID_lastWeekAvgConsume = HomeFeatureRingInfo_.lastWeekAvgConsume.id;
    private final static int __ID_thisWeekAvgDistance = HomeFeatureRingInfo_.thisWeekAvgDistance.id;
    private final static int __ID_lastWeekAvgDistance = HomeFeatureRingInfo_.lastWeekAvgDistance.id;
    private final static int __ID_thisWeekAvgSport = HomeFeatureRingInfo_.thisWeekAvgSport.id;
    private final static int __ID_lastWeekAvgSport = HomeFeatureRingInfo_.lastWeekAvgSport.id;
    private final static int __ID_thisDayActive = HomeFeatureRingInfo_.thisDayActive.id;
    private final static int __ID_lastDayActive = HomeFeatureRingInfo_.lastDayActive.id;
    private final static int __ID_thisDayStep = HomeFeatureRingInfo_.thisDayStep.id;
    private final static int __ID_thisDayMovement = HomeFeatureRingInfo_.thisDayMovement.id;
    private final static int __ID_thisDayCalorie = HomeFeatureRingInfo_.thisDayCalorie.id;
    private final static int __ID_thisDayDistance = HomeFeatureRingInfo_.thisDayDistance.id;
    private final static int __ID_key = HomeFeatureRingInfo_.key.id;
    private final static int __ID_beginTime = HomeFeatureRingInfo_.beginTime.id;

    /**
     * Built by Factory with a native cursor handle. Passing __INSTANCE gives the base cursor the
     * entity's metadata.
     */
    public HomeFeatureRingInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HomeFeatureRingInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(HomeFeatureRingInfo entity) {
        // Delegates to the shared id getter, which reads entity.getId().
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes the entity in three chunks and sets the assigned id on it.
     */
    @Override
    public long put(HomeFeatureRingInfo entity) {
        String key = entity.getKey();
        // A null string gets property id 0, which marks its slot as unused, so that property is
        // left unset instead of being written as a value.
        int __id12 = key != null ? __ID_key : 0;
        String beginTime = entity.getBeginTime();
        int __id16 = beginTime != null ? __ID_beginTime : 0;

        // Each call has slots for three strings, one byte array, three longs, three ints, one
        // float and one double, each given as an id/value pair. With 11 int and 3 float properties
        // and one float slot per call, three calls are needed. This first call is flagged
        // PUT_FLAG_FIRST and takes both strings, six ints and thisWeekAvgDistance.
        collect313311(cursor, 0, Cursor.PUT_FLAG_FIRST,
                __id12, key, __id16, beginTime,
                0, null, 0, null,
                __ID_thisWeekAvgStep, entity.getThisWeekAvgStep(), __ID_lastWeekAvgStep, entity.getLastWeekAvgStep(), __ID_thisWeekAvgConsume, entity.getThisWeekAvgConsume(),
                __ID_lastWeekAvgConsume, entity.getLastWeekAvgConsume(), __ID_thisWeekAvgSport, entity.getThisWeekAvgSport(), __ID_lastWeekAvgSport, entity.getLastWeekAvgSport(),
                __ID_thisWeekAvgDistance, entity.getThisWeekAvgDistance(), 0, 0);
        // The middle call, with flags 0, takes five more ints and lastWeekAvgDistance. The unused
        // slots carry id 0.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0,
                null, 0, null, __ID_thisDayActive, entity.getThisDayActive(), __ID_lastDayActive, entity.getLastDayActive(), __ID_thisDayStep, entity.getThisDayStep(),
                __ID_thisDayMovement, entity.getThisDayMovement(), __ID_thisDayCalorie, entity.getThisDayCalorie(), 0, 0, __ID_lastWeekAvgDistance, entity.getLastWeekAvgDistance(), 0, 0);
        // The last call passes the entity's current id and PUT_FLAG_COMPLETE, which ends the
        // write, and it returns the stored id. An id of 0 asks ObjectBox to assign a new one.
        long id = collect313311(cursor, entity.getId(), Cursor.PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, __ID_thisDayDistance, entity.getThisDayDistance(), 0, 0);
        // Writing the id back lets a later put on the same object update that row instead of
        // inserting another.
        entity.setId(id);
        return id;
    }

    /**
     * Registered as HomeFeatureRingInfo_.__CURSOR_FACTORY. It holds no state, so one instance
     * serves every transaction.
     */
    static final class Factory implements CursorFactory<HomeFeatureRingInfo> {
        @Override
        public Cursor<HomeFeatureRingInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HomeFeatureRingInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
