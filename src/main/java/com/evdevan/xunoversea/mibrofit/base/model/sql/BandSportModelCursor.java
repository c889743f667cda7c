/*
 * Turns a BandSportModel into a stored ObjectBox row. The class caches each property's numeric id
 * from BandSportModel_ when it loads. put reads every field through its getter and hands the
 * values to native collect calls in a fixed sequence: four batches of strings, then five batches
 * of numbers. Only the last numeric batch carries the entity's id and returns the id actually
 * stored, which put writes back onto the entity. Factory lets the store build this cursor for a
 * given transaction.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class BandSportModelCursor extends Cursor<BandSportModel> {
    /**
     * getId goes through this metadata getter instead of calling entity.getId directly.
     */
    private static final BandSportModel_.BandSportModelIdGetter ID_GETTER = BandSportModel_.__ID_GETTER;

    /**
     * Each constant must match the getter value passed next to it in put. Their order here does
     * not matter, but the pairing in put does.
     */
    private static final int __ID_TAG = BandSportModel_.TAG.id;
    private static final int __ID_mac = BandSportModel_.mac.id;
    private static final int __ID_type = BandSportModel_.type.id;
    private static final int __ID_timestamp = BandSportModel_.timestamp.id;
    private static final int __ID_exerciseTimeSecond = BandSportModel_.exerciseTimeSecond.id;
    private static final int __ID_step = BandSportModel_.step.id;
    private static final int __ID_kcal = BandSportModel_.kcal.id;
    private static final int __ID_distance = BandSportModel_.distance.id;
    private static final int __ID_distanceCorrect = BandSportModel_.distanceCorrect.id;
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
    private static final int __ID_trainingLoad = BandSportModel_.trainingLoad.id;
    private static final int __ID_divingTime = BandSportModel_.divingTime.id;
    private static final int __ID_divingTimeMax = BandSportModel_.divingTimeMax.id;
    private static final int __ID_surfaceTime = BandSportModel_.surfaceTime.id;
    private static final int __ID_subSport = BandSportModel_.subSport.id;
    private static final int __ID_activeDuration = BandSportModel_.activeDuration.id;
    private static final int __ID_battingData = BandSportModel_.battingData.id;
    private static final int __ID_courseId = BandSportModel_.courseId.id;
    private static final int __ID_equipmentName = BandSportModel_.equipmentName.id;
    private static final int __ID_tgcData = BandSportModel_.tgcData.id;
    private static final int __ID_partitionList = BandSportModel_.partitionList.id;
    private static final int __ID_statisData = BandSportModel_.statisData.id;
    private static final int __ID_subSportList = BandSportModel_.subSportList.id;
    private static final int __ID_mapType = BandSportModel_.mapType.id;
    private static final int __ID_onTimeData = BandSportModel_.onTimeData.id;
    private static final int __ID_distributionSpeeds = BandSportModel_.distributionSpeeds.id;
    private static final int __ID_sections = BandSportModel_.sections.id;
    private static final int __ID_locations = BandSportModel_.locations.id;
    private static final int __ID_haveParams = BandSportModel_.haveParams.id;
    private static final int __ID_isUpToService = BandSportModel_.isUpToService.id;

    /**
     * Ties the native cursor handle to its transaction and to the entity metadata from
     * BandSportModel_. Instances are made through Factory.
     */
    public BandSportModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BandSportModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BandSportModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(BandSportModel entity) {
        String TAG = entity.getTAG();
        // A property id of 0 leaves this slot out, so a null string is omitted from the row
        // instead of being stored. Every string in put follows this pattern.
        int __id4 = TAG != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id5 = mac != null ? __ID_mac : 0;
        String heartPercentage = entity.getHeartPercentage();
        int __id11 = heartPercentage != null ? __ID_heartPercentage : 0;
        String avgDistributionSpeed = entity.getAvgDistributionSpeed();
        int __id12 = avgDistributionSpeed != null ? __ID_avgDistributionSpeed : 0;
        // Only this first batch passes 1 as its third argument. All later batches pass 0, except
        // the final one, which passes 2, so this call must stay first.
        collect400000(this.cursor, 0, 1, __id4, TAG, __id5, mac, __id11, heartPercentage, __id12, avgDistributionSpeed);
        String battingData = entity.getBattingData();
        int __id31 = battingData != null ? __ID_battingData : 0;
        String statisData = entity.getStatisData();
        int __id32 = statisData != null ? __ID_statisData : 0;
        String subSportList = entity.getSubSportList();
        int __id36 = subSportList != null ? __ID_subSportList : 0;
        String mapType = entity.getMapType();
        int __id37 = mapType != null ? __ID_mapType : 0;
        // Second string batch, third argument 0. Each batch carries up to four id and value pairs.
        collect400000(this.cursor, 0, 0, __id31, battingData, __id32, statisData, __id36, subSportList, __id37, mapType);
        String onTimeData = entity.getOnTimeData();
        int __id38 = onTimeData != null ? __ID_onTimeData : 0;
        String distributionSpeeds = entity.getDistributionSpeeds();
        int __id39 = distributionSpeeds != null ? __ID_distributionSpeeds : 0;
        String sections = entity.getSections();
        int __id40 = sections != null ? __ID_sections : 0;
        String locations = entity.getLocations();
        int __id41 = locations != null ? __ID_locations : 0;
        // Third string batch, which holds the longer payloads: timed data, distribution speeds,
        // sections and locations.
        collect400000(this.cursor, 0, 0, __id38, onTimeData, __id39, distributionSpeeds, __id40, sections, __id41, locations);
        String equipmentName = entity.getEquipmentName();
        String tgcData = entity.getTgcData();
        String partitionList = entity.getPartitionList();
        // Only three strings are left, so the fourth pair is padded with id 0 and null, which
        // leaves it unused.
        collect400000(this.cursor, 0L, 0, equipmentName != null ? __ID_equipmentName : 0, equipmentName,
                tgcData != null ? __ID_tgcData : 0, tgcData, partitionList != null ? __ID_partitionList : 0, partitionList, 0, null);
        // Every numeric batch has the same layout: four empty leading slots (0, null), six integer
        // pairs, one float pair and one double pair. This batch uses the only float, distance, and
        // the double distanceCorrect.
        collect313311(this.cursor, 0L, 0, 0, null, 0, null, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), __ID_type, entity.getType(), __ID_exerciseTimeSecond, entity.getExerciseTimeSecond(), __ID_step, entity.getStep(), __ID_kcal, entity.getKcal(), __ID_maxHeartRate, entity.getMaxHeartRate(), __ID_distance, entity.getDistance(), __ID_distanceCorrect, entity.getDistanceCorrect());
        // The float slot is padded with 0 and 0.0f because distance was the only float, and the
        // double slot carries accumulatedClimb.
        collect313311(this.cursor, 0L, 0, 0, null, 0, null, 0, null, 0, null, __ID_minHeartRate, entity.getMinHeartRate(), __ID_avgHeartRate, entity.getAvgHeartRate(), __ID_times, entity.getTimes(), __ID_avgStepDistance, entity.getAvgStepDistance(), __ID_avgStepFrequency, entity.getAvgStepFrequency(), __ID_maxOxygenUptake, entity.getMaxOxygenUptake(), 0, 0.0f, __ID_accumulatedClimb, entity.getAccumulatedClimb());
        // Same layout: six ints, an unused float slot, and accumulatedDecrease as the double.
        collect313311(this.cursor, 0L, 0, 0, null, 0, null, 0, null, 0, null, __ID_recoveryDuration, entity.getRecoveryDuration(), __ID_heartPercentageType, entity.getHeartPercentageType(), __ID_mainStroke, entity.getMainStroke(), __ID_maxTimes, entity.getMaxTimes(), __ID_stopTimes, entity.getStopTimes(), __ID_avgSwolf, entity.getAvgSwolf(), 0, 0.0f, __ID_accumulatedDecrease, entity.getAccumulatedDecrease());
        // The stroke and dive ints fill the integer slots, and avgSpeed takes the double slot.
        collect313311(this.cursor, 0L, 0, 0, null, 0, null, 0, null, 0, null, __ID_avgStrokeFrequency, entity.getAvgStrokeFrequency(), __ID_poolLength, entity.getPoolLength(), __ID_trainingLoad, entity.getTrainingLoad(), __ID_divingTime, entity.getDivingTime(), __ID_divingTimeMax, entity.getDivingTimeMax(), __ID_surfaceTime, entity.getSurfaceTime(), 0, 0.0f, __ID_avgSpeed, entity.getAvgSpeed());
        // Final batch: the entity's current id is the key and 2 is the third argument. The three
        // booleans are turned into 1 or 0 to fill integer slots, and the unused sixth integer, the
        // float and the double slots are padded with 0 values. The returned value is the id under
        // which the row was stored.
        long __insertedId = collect313311(this.cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, __ID_activeDuration, entity.getActiveDuration(), __ID_courseId, entity.getCourseId(), __ID_subSport, entity.isSubSport() ? 1 : 0, __ID_haveParams, entity.isHaveParams() ? 1 : 0, __ID_isUpToService, entity.isUpToService() ? 1 : 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // Writes the stored id back onto the entity, so a record saved with id 0 now carries the
        // id the store assigned. Saving the same object again then targets that row instead of
        // adding another.
        entity.setId(__insertedId);
        return __insertedId;
    }

    /**
     * Hands the store a new BandSportModelCursor for each transaction and native cursor handle it
     * supplies.
     */
    static final class Factory implements CursorFactory<BandSportModel> {
        @Override
        public Cursor<BandSportModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BandSportModelCursor(tx, cursor, boxStore);
        }
    }
}
