/*
 * Writes BandSportModel objects into the ObjectBox store by splitting each object's properties
 * across several native collect calls that together make one put. Property ids are copied once
 * from the BandSportModel_ metadata into static fields. put reads every value through the entity's
 * getters and writes the id returned by the final call back into the entity. Instances come from
 * the nested Factory, which BandSportModel_ hands out as its cursor factory, and each cursor is
 * tied to the Transaction passed to its constructor.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class BandSportModelCursor extends Cursor<BandSportModel> {
    /**
     * The same getter instance that BandSportModel_ exposes, so the id read here is whatever
     * BandSportModel.getId returns.
     */
    private static final BandSportModel_.BandSportModelIdGetter ID_GETTER = BandSportModel_.__ID_GETTER;
    /**
     * Each __ID_ constant is the model property id, the second number given to the Property
     * constructor in BandSportModel_, not its ordinal; for example __ID_heartPercentage is 33
     * while its ordinal is 19.
     */
    private static final int __ID_TAG = BandSportModel_.TAG.id;
    private static final int __ID_mac = BandSportModel_.mac.id;
    private static final int __ID_type = BandSportModel_.type.id;
    private static final int __ID_timestamp = BandSportModel_.timestamp.id;
    private static final int __ID_exerciseTimeSecond = BandSportModel_.exerciseTimeSecond.id;
    private static final int __ID_step = BandSportModel_.step.id;
    private static final int __ID_kcal = BandSportModel_.kcal.id;
    private static final int __ID_distance = BandSportModel_.distance.id;
    private static final int __ID_maxHeartRate = BandSportModel_.maxHeartRate.id;
    private static final int __ID_minHeartRate = BandSportModel_.minHeartRate.id;
    private static final int __ID_avgHeartRate = BandSportModel_.avgHeartRate.id;
    private static final int __ID_times = BandSportModel_.times.id;
    private static final int __ID_avgStepDistance = BandSportModel_.avgStepDistance.id;
    private static final int __ID_avgStepFrequency = BandSportModel_.avgStepFrequency.id;
    private static final int __ID_accumulatedClimb = BandSportModel_.accumulatedClimb.id;
    private static final int __ID_accumulatedDecrease = BandSportModel_.accumulatedDecrease.id;
    private static final int __ID_maxOxygenUptake = BandSportModel_.maxOxygenUptake.id;
    private static final int __ID_recoveryDuration = BandSportModel_.recoveryDuration.id;
    private static final int __ID_heartPercentage = BandSportModel_.heartPercentage.id;
    private static final int __ID_heartPercentageType = BandSportModel_.heartPercentageType.id;
    private static final int __ID_avgDistributionSpeed = BandSportModel_.avgDistributionSpeed.id;
    private static final int __ID_avgSpeed = BandSportModel_.avgSpeed.id;
    private static final int __ID_mainStroke = BandSportModel_.mainStroke.id;
    private static final int __ID_maxTimes = BandSportModel_.maxTimes.id;
    private static final int __ID_stopTimes = BandSportModel_.stopTimes.id;
    private static final int __ID_avgSwolf = BandSportModel_.avgSwolf.id;
    private static final int __ID_avgStrokeFrequency = BandSportModel_.avgStrokeFrequency.id;
    private static final int __ID_poolLength = BandSportModel_.poolLength.id;
    private static final int __ID_statisData = BandSportModel_.statisData.id;
    private static final int __ID_isUpToService = BandSportModel_.isUpToService.id;

    @Override
    public long getId(BandSportModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Each collect call fills fixed typed slots (strings, byte array, longs, ints, float, double),
     * and a slot given property id 0 is skipped, which is how null strings and spare slots are
     * left out. The first call carries flag 1 to open the object and the last carries flag 2 to
     * finish it, so the complete call must stay last.
     */
    @Override
    public long put(BandSportModel entity) {
        String tag = entity.getTAG();
        // A null TAG maps to id 0, so nothing is written for it; with a non-null TAG and a null
        // mac, only the TAG string is written by this call.
        int __id = tag != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id2 = mac != null ? __ID_mac : 0;
        String heartPercentage = entity.getHeartPercentage();
        int __id3 = heartPercentage != null ? __ID_heartPercentage : 0;
        String avgDistributionSpeed = entity.getAvgDistributionSpeed();
        int __id4 = avgDistributionSpeed != null ? __ID_avgDistributionSpeed : 0;
        collect400000(this.cursor, 0, 1, __id, tag, __id2, mac, __id3, heartPercentage, __id4, avgDistributionSpeed);
        String statisData = entity.getStatisData();
        int __id5 = statisData != null ? __ID_statisData : 0;
        // Ints such as type and exerciseTimeSecond ride in the long slots here, distance fills the
        // float slot and accumulatedClimb the double slot.
        collect313311(this.cursor, 0, 0, __id5, statisData, 0, null, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), __ID_type, entity.getType(), __ID_exerciseTimeSecond, entity.getExerciseTimeSecond(), __ID_step, entity.getStep(), __ID_kcal, entity.getKcal(), __ID_maxHeartRate, entity.getMaxHeartRate(), __ID_distance, entity.getDistance(), __ID_accumulatedClimb, entity.getAccumulatedClimb());
        // The float slot is unused (id 0, value 0.0f) because distance, the only float, was
        // already written in the previous call.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_minHeartRate, entity.getMinHeartRate(), __ID_avgHeartRate, entity.getAvgHeartRate(), __ID_times, entity.getTimes(), __ID_avgStepDistance, entity.getAvgStepDistance(), __ID_avgStepFrequency, entity.getAvgStepFrequency(), __ID_maxOxygenUptake, entity.getMaxOxygenUptake(), 0, 0.0f, __ID_accumulatedDecrease, entity.getAccumulatedDecrease());
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_recoveryDuration, entity.getRecoveryDuration(), __ID_heartPercentageType, entity.getHeartPercentageType(), __ID_mainStroke, entity.getMainStroke(), __ID_maxTimes, entity.getMaxTimes(), __ID_stopTimes, entity.getStopTimes(), __ID_avgSwolf, entity.getAvgSwolf(), 0, 0.0f, __ID_avgSpeed, entity.getAvgSpeed());
        // The current id is the key: with ObjectBox an id of 0 asks the store for a new id, and a
        // non-zero id overwrites that object. The boolean goes in as a long 1 or 0, and flag 2
        // closes the put and returns the id.
        long __assignedId = collect004000(this.cursor, entity.getId(), 2, __ID_avgStrokeFrequency, entity.getAvgStrokeFrequency(), __ID_poolLength, entity.getPoolLength(), __ID_isUpToService, entity.isUpToService() ? 1L : 0L, 0, 0);
        // Writing the id back lets a later put of the same object update it instead of inserting a
        // copy.
        entity.setId(__assignedId);
        return __assignedId;
    }


    public BandSportModelCursor(Transaction transaction, long j, BoxStore boxStore) {
        super(transaction, j, BandSportModel_.__INSTANCE, boxStore);
    }

    /**
     * Lets ObjectBox build a cursor per transaction without knowing the concrete class.
     */
    static final class Factory implements CursorFactory<BandSportModel> {
        @Override
        public Cursor<BandSportModel> createCursor(Transaction transaction, long j, BoxStore boxStore) {
            return new BandSportModelCursor(transaction, j, boxStore);
        }
    }
}
