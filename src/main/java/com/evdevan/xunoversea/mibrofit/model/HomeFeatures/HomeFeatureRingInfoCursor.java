/*
 * Writes HomeFeatureRingInfo objects into an ObjectBox store through a native cursor handle. The
 * nested Factory, handed out by HomeFeatureRingInfo_, lets the runtime build one of these cursors
 * per transaction. put reads every field through the entity's getters and sends the values in two
 * chained collect calls. Each value is keyed by a property id cached from HomeFeatureRingInfo_.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class HomeFeatureRingInfoCursor extends Cursor<HomeFeatureRingInfo> {
    static final class Factory implements CursorFactory<HomeFeatureRingInfo> {
        @Override
        public Cursor<HomeFeatureRingInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new HomeFeatureRingInfoCursor(tx, cursorHandle, boxStore);
        }
    }
    /**
     * This is the same id getter the EntityInfo exposes, so ids are read identically here and in
     * the runtime.
     */
    private static final HomeFeatureRingInfo_.HomeFeatureRingInfoIdGetter ID_GETTER = HomeFeatureRingInfo_.__ID_GETTER;

    /**
     * Property ids are copied from HomeFeatureRingInfo_ once, at class load. put writes each value
     * under these ids, so they follow that class; for example, key maps to 15 and beginTime to 14.
     */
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
    private final static int __ID_key = HomeFeatureRingInfo_.key.id;
    private final static int __ID_beginTime = HomeFeatureRingInfo_.beginTime.id;


    public HomeFeatureRingInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HomeFeatureRingInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HomeFeatureRingInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final long put(HomeFeatureRingInfo entity) {
        String key = entity.getKey();
        // A null string gets property id 0 instead of its real id, which makes the collect call
        // skip that slot. As a result, a null key or beginTime writes no value for that column.
        int __id4 = key != null ? __ID_key : 0;
        String beginTime = entity.getBeginTime();
        int __id12 = beginTime != null ? __ID_beginTime : 0;
        // This first call uses PUT_FLAG_FIRST with id 0 to start the object. It carries the two
        // strings, the six weekly int averages and thisWeekAvgDistance. Unused slots are passed as
        // id 0 with a null or 0 value.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id4, key, __id12, beginTime,
                0, null,
                0, null, __ID_thisWeekAvgStep, entity.getThisWeekAvgStep(), __ID_lastWeekAvgStep, entity.getLastWeekAvgStep(), __ID_thisWeekAvgConsume, entity.getThisWeekAvgConsume(), __ID_lastWeekAvgConsume, entity.getLastWeekAvgConsume(), __ID_thisWeekAvgSport, entity.getThisWeekAvgSport(), __ID_lastWeekAvgSport, entity.getLastWeekAvgSport(), __ID_thisWeekAvgDistance, entity.getThisWeekAvgDistance(), 0, 0);

     // PUT_FLAG_COMPLETE finishes the same object with the four daily ints and
     // lastWeekAvgDistance, this time passing entity.getId(). Together the two calls cover all 14
     // non-id properties. The returned value is the id the store used, which is a new one when the
     // entity id was 0.
     long __assignedId1 = collect313311(cursor,  entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null,
                0, null, 0, null, __ID_thisDayActive, entity.getThisDayActive(), __ID_lastDayActive, entity.getLastDayActive(), __ID_thisDayStep, entity.getThisDayStep(), __ID_thisDayMovement, entity.getThisDayMovement(), 0, 0, 0, 0, __ID_lastWeekAvgDistance, entity.getLastWeekAvgDistance(), 0, 0);

        // Writing the id back lets a later put of the same object update its row rather than
        // insert a duplicate.
        entity. setId(__assignedId1);
        return __assignedId1;
    }

}
