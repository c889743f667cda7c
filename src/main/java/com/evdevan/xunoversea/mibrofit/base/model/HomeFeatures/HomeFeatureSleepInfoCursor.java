/*
 * Writes HomeFeatureSleepInfo entities into an ObjectBox store, one put at a time, by passing
 * their fields to the native cursor in fixed-size batches. put spreads about fifty properties over
 * nine collect calls. Each call carries a few string, long, int, float and double slots, each slot
 * given as a property id and a value. The first call opens the put, the middle calls add more
 * values, and the last one commits it under the entity's id and returns the stored id. The Factory
 * builds a cursor for each transaction that needs one.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class HomeFeatureSleepInfoCursor extends Cursor<HomeFeatureSleepInfo> {
    /**
     * Reads the id field from the entity; getId relies on it to tell the store which object a put
     * targets.
     */
    private static final HomeFeatureSleepInfo_.HomeFeatureSleepInfoIdGetter ID_GETTER = HomeFeatureSleepInfo_.__ID_GETTER;


    /**
     * Each constant is the store's numeric id for one property. Passing it to a collect call
     * writes the value beside it, while passing 0 in its place leaves that slot empty.
     */
    private static final int __ID_userId = HomeFeatureSleepInfo_.userId.id;
    private static final int __ID_goalSleep = HomeFeatureSleepInfo_.goalSleep.id;
    private static final int __ID_proportion = HomeFeatureSleepInfo_.proportion.id;
    private static final int __ID_avgDayAwakeShare = HomeFeatureSleepInfo_.avgDayAwakeShare.id;
    private static final int __ID_avgDayDeepSleepShare = HomeFeatureSleepInfo_.avgDayDeepSleepShare.id;
    private static final int __ID_avgDayLightSleepShare = HomeFeatureSleepInfo_.avgDayLightSleepShare.id;
    private static final int __ID_avgDayRemSleepShare = HomeFeatureSleepInfo_.avgDayRemSleepShare.id;
    private static final int __ID_awakeShare = HomeFeatureSleepInfo_.awakeShare.id;
    private static final int __ID_deepSleepShare = HomeFeatureSleepInfo_.deepSleepShare.id;
    private static final int __ID_lightSleepShare = HomeFeatureSleepInfo_.lightSleepShare.id;
    private static final int __ID_remSleepShare = HomeFeatureSleepInfo_.remSleepShare.id;
    private static final int __ID_sleepTimeCount = HomeFeatureSleepInfo_.sleepTimeCount.id;
    private static final int __ID_awakeTimeCount = HomeFeatureSleepInfo_.awakeTimeCount.id;
    private static final int __ID_beginTime = HomeFeatureSleepInfo_.beginTime.id;
    private static final int __ID_avgDayAwakeTimes = HomeFeatureSleepInfo_.avgDayAwakeTimes.id;
    private static final int __ID_sleepScore = HomeFeatureSleepInfo_.sleepScore.id;
    private static final int __ID_deepSleepScore = HomeFeatureSleepInfo_.deepSleepScore.id;
    private static final int __ID_beginTimeStr = HomeFeatureSleepInfo_.beginTimeStr.id;
    private static final int __ID_endTime = HomeFeatureSleepInfo_.endTime.id;
    private static final int __ID_key = HomeFeatureSleepInfo_.key.id;
    private static final int __ID_avgSporadicNapTimeCount = HomeFeatureSleepInfo_.avgSporadicNapTimeCount.id;
    private static final int __ID_sporadicNapTimeCount = HomeFeatureSleepInfo_.sporadicNapTimeCount.id;
    private static final int __ID_avgTotalScore = HomeFeatureSleepInfo_.avgTotalScore.id;
    private static final int __ID_durationScore = HomeFeatureSleepInfo_.durationScore.id;
    private static final int __ID_remScore = HomeFeatureSleepInfo_.remScore.id;
    private static final int __ID_efficiencyScore = HomeFeatureSleepInfo_.efficiencyScore.id;
    private static final int __ID_sufficiencyScore = HomeFeatureSleepInfo_.sufficiencyScore.id;
    private static final int __ID_recoveryScore = HomeFeatureSleepInfo_.recoveryScore.id;
    private static final int __ID_durationScoreAvg7 = HomeFeatureSleepInfo_.durationScoreAvg7.id;
    private static final int __ID_deepSleepScoreAvg7 = HomeFeatureSleepInfo_.deepSleepScoreAvg7.id;
    private static final int __ID_remScoreAvg7 = HomeFeatureSleepInfo_.remScoreAvg7.id;
    private static final int __ID_efficiencyScoreAvg7 = HomeFeatureSleepInfo_.efficiencyScoreAvg7.id;
    private static final int __ID_sufficiencyScoreAvg7 = HomeFeatureSleepInfo_.sufficiencyScoreAvg7.id;
    private static final int __ID_recoveryScoreAvg7 = HomeFeatureSleepInfo_.recoveryScoreAvg7.id;
    private static final int __ID_restingHeartRateCount = HomeFeatureSleepInfo_.restingHeartRateCount.id;
    private static final int __ID_avgSleepDuration = HomeFeatureSleepInfo_.avgSleepDuration.id;
    private static final int __ID_deepSleepTime = HomeFeatureSleepInfo_.deepSleepTime.id;
    private static final int __ID_lightSleepTime = HomeFeatureSleepInfo_.lightSleepTime.id;
    private static final int __ID_remSleepTime = HomeFeatureSleepInfo_.remSleepTime.id;
    private static final int __ID_awakeTime = HomeFeatureSleepInfo_.awakeTime.id;
    private static final int __ID_deepRatio = HomeFeatureSleepInfo_.deepRatio.id;
    private static final int __ID_lightRatio = HomeFeatureSleepInfo_.lightRatio.id;
    private static final int __ID_remRatio = HomeFeatureSleepInfo_.remRatio.id;
    private static final int __ID_awakeRatio = HomeFeatureSleepInfo_.awakeRatio.id;
    private static final int __ID_awakeCount = HomeFeatureSleepInfo_.awakeCount.id;
    private static final int __ID_totalSleepDebt = HomeFeatureSleepInfo_.totalSleepDebt.id;
    private static final int __ID_avgSufficiency = HomeFeatureSleepInfo_.avgSufficiency.id;
    private static final int __ID_avgSleepDebt = HomeFeatureSleepInfo_.avgSleepDebt.id;
    private static final int __ID_avgSleepPoint = HomeFeatureSleepInfo_.avgSleepPoint.id;
    private static final int __ID_avgWakePoint = HomeFeatureSleepInfo_.avgWakePoint.id;
    private static final int __ID_avgEfficiency = HomeFeatureSleepInfo_.avgEfficiency.id;
    private static final int __ID_list = HomeFeatureSleepInfo_.list.id;

/**
 split中转换器
 */
    private final HomeFeatureSleepInfo.SleepKeysConverter listConverter = new HomeFeatureSleepInfo.SleepKeysConverter();

    /**
     * Binds to a native cursor handle that belongs to the given transaction, so the cursor is only
     * usable while that transaction is open.
     */
    public HomeFeatureSleepInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HomeFeatureSleepInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HomeFeatureSleepInfo entity) {
        return ID_GETTER.getId(entity);

    }

    @Override
    public final long put(HomeFeatureSleepInfo entity) {

        String beginTimeStr = entity.getBeginTimeStr();
        // A null string gets property id 0, so its slot is skipped rather than written; the same
        // rule covers key and list below.
        int __id1 = beginTimeStr != null ? __ID_beginTimeStr : 0;
        String key = entity.getKey();
        int __id15 = key != null ? __ID_key : 0;

        List<HomeFeatureSleepInfo.ListBean> list = entity.getList();
        // The list is stored as one string made by listConverter, and the converter runs only when
        // the list is non-null.
        int __id48 = list != null ? __ID_list : 0;

        // Slot layout of collect313311 after the flags: three strings, one byte array, three
        // longs, three ints, one float and one double. Here beginTimeStr, key and the converted
        // list fill the string slots, the byte-array slot is unused, beginTime, endTime and
        // avgSleepPoint fill the longs, userId, goalSleep and proportion the ints, avgTotalScore
        // the float, and the double slot is empty.
        collect313311(this.cursor, 0L, 1, __id1, beginTimeStr, __id15, key, __id48, __id48 != 0 ? this.listConverter
                .convertToDatabaseValue(list) : null, 0, null
                , __ID_beginTime, entity.getBeginTime()
                , __ID_endTime, entity.getEndTime()
                , __ID_avgSleepPoint, entity.getAvgSleepPoint()
                , __ID_userId, entity.getUserId()
                , __ID_goalSleep, entity.getGoalSleep()
                , __ID_proportion, entity.getProportion()
                , __ID_avgTotalScore, entity.getAvgTotalScore()
                , 0, 0);

        // From here on every string and byte-array slot is 0/null, so these calls add only numeric
        // values to the put opened above.
        collect313311(this.cursor, 0L, 0, 0, null, 0, null, 0, null, 0, null,

                __ID_avgWakePoint, entity.getAvgWakePoint(),
                __ID_avgDayAwakeShare, entity.getAvgDayAwakeShare(),
                __ID_avgDayDeepSleepShare, entity.getAvgDayDeepSleepShare(),
                __ID_avgDayLightSleepShare, entity.getAvgDayLightSleepShare(),
                __ID_avgDayRemSleepShare, entity.getAvgDayRemSleepShare(),
                __ID_awakeShare, entity.getAwakeShare(),
                __ID_durationScore, entity.getDurationScore()
                , 0, 0);

        // collect002033 takes two longs, three floats and three doubles. deepSleepShare and
        // lightSleepShare go to the long slots, the three scores to the float slots, and the
        // double slots are left at 0.
        collect002033(this.cursor, 0L, 0, __ID_deepSleepShare, entity.getDeepSleepShare(), __ID_lightSleepShare,
                entity.getLightSleepShare()
                , __ID_remScore, entity.getRemScore()
                , __ID_efficiencyScore, entity.getEfficiencyScore()
                , __ID_sufficiencyScore, entity.getSufficiencyScore()
                , 0, 0, 0, 0, 0, 0);

        // Seven values fill all three long, three int and the single float slot; recoveryScore
        // lands in the float slot.
        collect313311(this.cursor, 0L, 0,0, null, 0, null, 0, null, 0, null,

                __ID_remSleepShare, entity.getRemSleepShare()
                , __ID_sleepTimeCount, entity.getSleepTimeCount()
                , __ID_awakeTimeCount, entity.getAwakeTimeCount()
                , __ID_avgDayAwakeTimes, entity.getAvgDayAwakeTimes()
                , __ID_sleepScore, entity.getSleepScore()
                , __ID_deepSleepScore, entity.getDeepSleepScore()

                , __ID_recoveryScore, entity.getRecoveryScore()
                , 0, 0);

        // Same layout as the call above: the two nap counts in the long slots and the three
        // seven-day averages in the float slots.
        collect002033(this.cursor, 0L, 0, __ID_avgSporadicNapTimeCount, entity.getAvgSporadicNapTimeCount(),
                __ID_sporadicNapTimeCount, entity.getSporadicNapTimeCount()
                , __ID_durationScoreAvg7, entity.getDurationScoreAvg7()
                , __ID_deepSleepScoreAvg7, entity.getDeepSleepScoreAvg7()
                , __ID_remScoreAvg7, entity.getRemScoreAvg7()
                , 0, 0, 0, 0, 0, 0);


        // efficiencyScoreAvg7 ends up in the float slot of this call, after the three long and
        // three int slots.
        collect313311(this.cursor, 0L, 0, 0,null, 0, null, 0, null, 0, null,

                __ID_avgSleepDuration, entity.getAvgSleepDuration()
                , __ID_deepSleepTime, entity.getDeepSleepTime()
                , __ID_lightSleepTime, entity.getLightSleepTime()
                , __ID_remSleepTime, entity.getRemSleepTime()
                , __ID_awakeTime, entity.getAwakeTime()
                , __ID_deepRatio, entity.getDeepRatio()

                , __ID_efficiencyScoreAvg7, entity.getEfficiencyScoreAvg7()
                , 0, 0);


        // restingHeartRateCount goes into the third float slot along with the two ratios and
        // averages before it.
        collect002033(this.cursor, 0L, 0, __ID_lightRatio, entity.getLightRatio(),
                __ID_remRatio, entity.getRemRatio()
                , __ID_sufficiencyScoreAvg7, entity.getSufficiencyScoreAvg7()
                , __ID_recoveryScoreAvg7, entity.getRecoveryScoreAvg7()

                , __ID_restingHeartRateCount, entity.getRestingHeartRateCount()
                , 0, 0, 0, 0, 0, 0);



        // The last two int pairs are 0, 0, so avgSleepDebt sits in the float slot rather than an
        // int slot.
        collect313311(this.cursor, 0L, 0, 0,null, 0, null, 0, null, 0, null,

                __ID_awakeRatio, entity.getAwakeRatio()
                , __ID_awakeCount, entity.getAwakeCount()
                , __ID_totalSleepDebt, entity.getTotalSleepDebt()
                , __ID_avgSufficiency, entity.getAvgSufficiency()
                , 0, 0, 0, 0, __ID_avgSleepDebt, entity.getAvgSleepDebt()
                , 0, 0);


        // Flag 2 completes the put, keyed by the entity's id, and carries only avgEfficiency in
        // the float slot. The returned value is the id the store used for this object.
        long id = collect313311(this.cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0,

                0, 0
                , 0, 0
                , 0, 0,
                0, 0,
                __ID_avgEfficiency, entity.getAvgEfficiency(),
                 0, 0);
        // Writes the stored id back into the entity, so a later put of the same object updates it
        // instead of adding a new one.
        entity.setId(id);
        return id;
    }

    /**
     * ObjectBox calls createCursor to get a cursor for this entity type within a transaction.
     */
    static final class Factory implements CursorFactory<HomeFeatureSleepInfo> {
        public Factory() {
        }

        public Cursor<HomeFeatureSleepInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HomeFeatureSleepInfoCursor(tx, cursor, boxStore);
        }
    }
}
