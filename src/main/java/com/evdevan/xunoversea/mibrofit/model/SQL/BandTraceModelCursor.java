/*
 * Writes BandTraceModel objects into the ObjectBox store through four collect calls that make up
 * one put: two batches of four strings, one mixed batch of the last string with longs, ints and a
 * double, and a final batch of three doubles. Property ids come from BandTraceModel_ at class
 * load, values come from the entity's getters, and the id returned by the last call is stored back
 * on the entity. The nested Factory builds a cursor for a given transaction.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class BandTraceModelCursor extends Cursor<BandTraceModel> {
    private static final BandTraceModel_.BandTraceModelIdGetter ID_GETTER = BandTraceModel_.__ID_GETTER;
    /**
     * Model ids of each property, read once from BandTraceModel_; put writes each value under
     * these ids.
     */
    private static final int __ID_TAG = BandTraceModel_.TAG.id;
    private static final int __ID_mac = BandTraceModel_.mac.id;
    private static final int __ID_timestamp = BandTraceModel_.timestamp.id;
    private static final int __ID_fromType = BandTraceModel_.fromType.id;
    private static final int __ID_mapType = BandTraceModel_.mapType.id;
    private static final int __ID_movementType = BandTraceModel_.movementType.id;
    private static final int __ID_motionDuration = BandTraceModel_.motionDuration.id;
    private static final int __ID_stepCount = BandTraceModel_.stepCount.id;
    private static final int __ID_consumeKcal = BandTraceModel_.consumeKcal.id;
    private static final int __ID_distance = BandTraceModel_.distance.id;
    private static final int __ID_avgHeartRate = BandTraceModel_.avgHeartRate.id;
    private static final int __ID_avgDistributionSpeed = BandTraceModel_.avgDistributionSpeed.id;
    private static final int __ID_avgSpeed = BandTraceModel_.avgSpeed.id;
    private static final int __ID_distanceCorrect = BandTraceModel_.distanceCorrect.id;
    private static final int __ID_distributionSpeeds = BandTraceModel_.distributionSpeeds.id;
    private static final int __ID_sections = BandTraceModel_.sections.id;
    private static final int __ID_onTimeData = BandTraceModel_.onTimeData.id;
    private static final int __ID_locations = BandTraceModel_.locations.id;
    private static final int __ID_isUpToService = BandTraceModel_.isUpToService.id;

    @Override
    public long getId(BandTraceModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Flag 1 on the first call opens the object and flag 2 on the last finishes it and returns the
     * id, while the calls in between pass 0, so the complete call has to stay last.
     */
    @Override
    public long put(BandTraceModel entity) {
        String tag = entity.getTAG();
        int __id = tag != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id2 = mac != null ? __ID_mac : 0;
        String fromType = entity.getFromType();
        int __id3 = fromType != null ? __ID_fromType : 0;
        String mapType = entity.getMapType();
        int __id4 = mapType != null ? __ID_mapType : 0;
        // A null string's id becomes 0, which makes the native side skip that slot; with only mac
        // set, this call writes only mac.
        collect400000(this.cursor, 0, 1, __id, tag, __id2, mac, __id3, fromType, __id4, mapType);
        String avgDistributionSpeed = entity.getAvgDistributionSpeed();
        int __id5 = avgDistributionSpeed != null ? __ID_avgDistributionSpeed : 0;
        String distributionSpeeds = entity.getDistributionSpeeds();
        int __id6 = distributionSpeeds != null ? __ID_distributionSpeeds : 0;
        String sections = entity.getSections();
        int __id8 = sections != null ? __ID_sections : 0;
        String onTimeData = entity.getOnTimeData();
        int __id7 = onTimeData != null ? __ID_onTimeData : 0;
        // Values are paired with ids by argument position, so sections goes with __id8 and
        // onTimeData with __id7 despite the numbering.
        collect400000(this.cursor, 0, 0, __id5, avgDistributionSpeed, __id6, distributionSpeeds, __id8, sections, __id7, onTimeData);
        String locations = entity.getLocations();
        int __id9 = locations != null ? __ID_locations : 0;
        // The long slots carry timestamp, movementType and motionDuration; the int slots carry
        // stepCount, avgHeartRate and the flag as 1 or 0; the float slot is unused.
        collect313311(this.cursor, 0, 0, __id9, locations, 0, null, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), __ID_movementType, entity.getMovementType(), __ID_motionDuration, entity.getMotionDuration(), __ID_stepCount, entity.getStepCount(), __ID_avgHeartRate, entity.getAvgHeartRate(), __ID_isUpToService, entity.isUpToService() ? 1 : 0, 0, 0.0f, __ID_consumeKcal, entity.getConsumeKcal());
        // Only the three double slots are used, and the long and float slots get id 0. The
        // entity's current id is the key: 0 asks for a new id, and any other value replaces that
        // stored object.
        long __assignedId = collect002033(this.cursor, entity.getId(), 2, 0, 0L, 0, 0L, 0, 0.0f, 0, 0.0f, 0, 0.0f, __ID_distance, entity.getDistance(), __ID_avgSpeed, entity.getAvgSpeed(), __ID_distanceCorrect, entity.getDistanceCorrect());
        entity.setId(__assignedId);
        return __assignedId;
    }


    public BandTraceModelCursor(Transaction transaction, long j, BoxStore boxStore) {
        super(transaction, j, BandTraceModel_.__INSTANCE, boxStore);
    }

    /**
     * Creates a new cursor bound to the given transaction each time the store asks for one.
     */
    static final class Factory implements CursorFactory<BandTraceModel> {
        @Override
        public Cursor<BandTraceModel> createCursor(Transaction transaction, long j, BoxStore boxStore) {
            return new BandTraceModelCursor(transaction, j, boxStore);
        }
    }
}
