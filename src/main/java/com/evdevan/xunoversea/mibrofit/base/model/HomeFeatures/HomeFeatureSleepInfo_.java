/*
 * Describes the stored layout of the HomeFeatureSleepInfo entity to the ObjectBox runtime. Each
 * static Property pairs a field name and Java type with an ordinal, which is its position in
 * __ALL_PROPERTIES, and a model property id, which identifies the stored value. The EntityInfo
 * getters hand the runtime these tables together with the id getter and the cursor factory. The
 * runtime uses them to read and write rows and to build queries. Because every Property is built
 * from __INSTANCE, the static fields must keep their top-to-bottom order.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "HomeFeatureSleepInfo"
 */
public final class HomeFeatureSleepInfo_ implements EntityInfo<HomeFeatureSleepInfo> {
    public static final Class<HomeFeatureSleepInfo> __ENTITY_CLASS = HomeFeatureSleepInfo.class;
    /**
     * The factory produces the cursor that moves HomeFeatureSleepInfo objects to and from the
     * store, addressing each value by the property ids declared below.
     */
    public static final CursorFactory<HomeFeatureSleepInfo> __CURSOR_FACTORY = new HomeFeatureSleepInfoCursor.Factory();
    static final HomeFeatureSleepInfoIdGetter __ID_GETTER = new HomeFeatureSleepInfoIdGetter();
    /**
     * This must be initialised before any Property field, because each one passes __INSTANCE as
     * its owner. Declared further down, it would still be null when those constructors run.
     */
    public static final HomeFeatureSleepInfo_ __INSTANCE = new HomeFeatureSleepInfo_();

    /**
     * The arguments are owner, ordinal, property id, Java type and name. The extra true and "id"
     * mark this property as the entity id and give its database name.
     */
    public static final Property<HomeFeatureSleepInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<HomeFeatureSleepInfo> userId = new Property<>(__INSTANCE, 1, 2, int.class, "userId");
    public static final Property<HomeFeatureSleepInfo> goalSleep = new Property<>(__INSTANCE, 2, 3, int.class, "goalSleep");
    public static final Property<HomeFeatureSleepInfo> proportion = new Property<>(__INSTANCE, 3, 4, int.class, "proportion");
    public static final Property<HomeFeatureSleepInfo> avgDayAwakeShare = new Property<>(__INSTANCE, 4, 5, int.class, "avgDayAwakeShare");
    public static final Property<HomeFeatureSleepInfo> avgDayDeepSleepShare = new Property<>(__INSTANCE, 5, 6, int.class, "avgDayDeepSleepShare");
    public static final Property<HomeFeatureSleepInfo> avgDayLightSleepShare = new Property<>(__INSTANCE, 6, 7, int.class, "avgDayLightSleepShare");
    public static final Property<HomeFeatureSleepInfo> avgDayRemSleepShare = new Property<>(__INSTANCE, 7, 8, int.class, "avgDayRemSleepShare");
    public static final Property<HomeFeatureSleepInfo> awakeShare = new Property<>(__INSTANCE, 8, 9, int.class, "awakeShare");
    public static final Property<HomeFeatureSleepInfo> deepSleepShare = new Property<>(__INSTANCE, 9, 10, int.class, "deepSleepShare");
    public static final Property<HomeFeatureSleepInfo> lightSleepShare = new Property<>(__INSTANCE, 10, 11, int.class, "lightSleepShare");
    public static final Property<HomeFeatureSleepInfo> remSleepShare = new Property<>(__INSTANCE, 11, 12, int.class, "remSleepShare");
    public static final Property<HomeFeatureSleepInfo> sleepTimeCount = new Property<>(__INSTANCE, 12, 13, int.class, "sleepTimeCount");
    public static final Property<HomeFeatureSleepInfo> avgDaySleepTimeCount = new Property<>(__INSTANCE, 13, 14, int.class, "avgDaySleepTimeCount");
    public static final Property<HomeFeatureSleepInfo> deepSleepTimeCount = new Property<>(__INSTANCE, 14, 15, int.class, "deepSleepTimeCount");
    public static final Property<HomeFeatureSleepInfo> lightSleepTimeCount = new Property<>(__INSTANCE, 15, 16, int.class, "lightSleepTimeCount");
    public static final Property<HomeFeatureSleepInfo> remSleepTimeCount = new Property<>(__INSTANCE, 16, 17, int.class, "remSleepTimeCount");
    public static final Property<HomeFeatureSleepInfo> awakeTimeCount = new Property<>(__INSTANCE, 17, 18, int.class, "awakeTimeCount");
    /**
     * From here the ordinals and ids no longer rise together. beginTime is ordinal 18 but id 32,
     * and endTime is ordinal 23 but id 20. A property must therefore be found by its id, not by
     * its ordinal.
     */
    public static final Property<HomeFeatureSleepInfo> beginTime = new Property<>(__INSTANCE, 18, 32, long.class, "beginTime");
    public static final Property<HomeFeatureSleepInfo> avgDayAwakeTimes = new Property<>(__INSTANCE, 19, 30, int.class, "avgDayAwakeTimes");
    public static final Property<HomeFeatureSleepInfo> sleepScore = new Property<>(__INSTANCE, 20, 27, int.class, "sleepScore");
    public static final Property<HomeFeatureSleepInfo> deepSleepScore = new Property<>(__INSTANCE, 21, 28, int.class, "deepSleepScore");
    public static final Property<HomeFeatureSleepInfo> beginTimeStr = new Property<>(__INSTANCE, 22, 25, String.class, "beginTimeStr");
    public static final Property<HomeFeatureSleepInfo> endTime = new Property<>(__INSTANCE, 23, 20, long.class, "endTime");
    public static final Property<HomeFeatureSleepInfo> key = new Property<>(__INSTANCE, 24, 31, String.class, "key");
    public static final Property<HomeFeatureSleepInfo> avgSporadicNapTimeCount = new Property<>(__INSTANCE, 25, 22, int.class, "avgSporadicNapTimeCount");
    public static final Property<HomeFeatureSleepInfo> sporadicNapTimeCount = new Property<>(__INSTANCE, 26, 23, int.class, "sporadicNapTimeCount");
    /**
     * The value is stored as a String column, while the Java field is a List. SleepKeysConverter
     * translates between the two on every read and write. The false means this is not the id
     * property.
     */
    public static final Property<HomeFeatureSleepInfo> list = new Property<HomeFeatureSleepInfo>(__INSTANCE, 27, 24, String.class, "list", false,
            "list", HomeFeatureSleepInfo.SleepKeysConverter.class, List.class);

    /**
     * From avgTotalScore to avgSufficiency, each id is the ordinal plus 5. For example, ordinal 28
     * has id 33 and ordinal 56 has id 61.
     */
    @SuppressWarnings("unchecked")
    public static final Property<HomeFeatureSleepInfo> avgTotalScore = new Property<>(__INSTANCE, 28, 33, float.class, "avgTotalScore");
    public static final Property<HomeFeatureSleepInfo> durationScore = new Property<>(__INSTANCE, 29, 34, float.class, "durationScore");
    public static final Property<HomeFeatureSleepInfo> remScore = new Property<>(__INSTANCE, 30, 35, float.class, "remScore");
    public static final Property<HomeFeatureSleepInfo> efficiencyScore = new Property<>(__INSTANCE, 31, 36, float.class, "efficiencyScore");
    public static final Property<HomeFeatureSleepInfo> sufficiencyScore = new Property<>(__INSTANCE, 32, 37, float.class, "sufficiencyScore");
    public static final Property<HomeFeatureSleepInfo> recoveryScore = new Property<>(__INSTANCE, 33, 38, float.class, "recoveryScore");
    public static final Property<HomeFeatureSleepInfo> durationScoreAvg7 = new Property<>(__INSTANCE, 34, 39, float.class, "durationScoreAvg7");
    public static final Property<HomeFeatureSleepInfo> deepSleepScoreAvg7 = new Property<>(__INSTANCE, 35, 40, float.class, "deepSleepScoreAvg7");
    public static final Property<HomeFeatureSleepInfo> remScoreAvg7 = new Property<>(__INSTANCE, 36, 41, float.class, "remScoreAvg7");
    public static final Property<HomeFeatureSleepInfo> efficiencyScoreAvg7 = new Property<>(__INSTANCE, 37, 42, float.class, "efficiencyScoreAvg7");
    public static final Property<HomeFeatureSleepInfo> sufficiencyScoreAvg7 = new Property<>(__INSTANCE, 38, 43, float.class, "sufficiencyScoreAvg7");
    public static final Property<HomeFeatureSleepInfo> recoveryScoreAvg7 = new Property<>(__INSTANCE, 39, 44, float.class, "recoveryScoreAvg7");
    public static final Property<HomeFeatureSleepInfo> restingHeartRateCount = new Property<>(__INSTANCE, 40, 45, float.class, "restingHeartRateCount");
    public static final Property<HomeFeatureSleepInfo> avgSleepDebt = new Property<>(__INSTANCE, 41, 46, float.class, "avgSleepDebt");
    public static final Property<HomeFeatureSleepInfo> avgEfficiency = new Property<>(__INSTANCE, 42, 47, float.class, "avgEfficiency");
    public static final Property<HomeFeatureSleepInfo> avgSleepPoint = new Property<>(__INSTANCE, 43, 48, int.class, "avgSleepPoint");
    public static final Property<HomeFeatureSleepInfo> avgWakePoint = new Property<>(__INSTANCE, 44, 49, int.class, "avgWakePoint");
    public static final Property<HomeFeatureSleepInfo> avgSleepDuration = new Property<>(__INSTANCE, 45, 50, int.class, "avgSleepDuration");
    public static final Property<HomeFeatureSleepInfo> deepSleepTime = new Property<>(__INSTANCE, 46, 51, int.class, "deepSleepTime");
    public static final Property<HomeFeatureSleepInfo> lightSleepTime = new Property<>(__INSTANCE, 47, 52, int.class, "lightSleepTime");
    public static final Property<HomeFeatureSleepInfo> remSleepTime = new Property<>(__INSTANCE, 48, 53, int.class, "remSleepTime");
    public static final Property<HomeFeatureSleepInfo> awakeTime = new Property<>(__INSTANCE, 49, 54, int.class, "awakeTime");
    public static final Property<HomeFeatureSleepInfo> deepRatio = new Property<>(__INSTANCE, 50, 55, int.class, "deepRatio");
    public static final Property<HomeFeatureSleepInfo> lightRatio = new Property<>(__INSTANCE, 51, 56, int.class, "lightRatio");
    public static final Property<HomeFeatureSleepInfo> remRatio = new Property<>(__INSTANCE, 52, 57, int.class, "remRatio");
    public static final Property<HomeFeatureSleepInfo> awakeRatio = new Property<>(__INSTANCE, 53, 58, int.class, "awakeRatio");
    public static final Property<HomeFeatureSleepInfo> awakeCount = new Property<>(__INSTANCE, 54, 59, int.class, "awakeCount");
    public static final Property<HomeFeatureSleepInfo> totalSleepDebt = new Property<>(__INSTANCE, 55, 60, int.class, "totalSleepDebt");
    public static final Property<HomeFeatureSleepInfo> avgSufficiency = new Property<>(__INSTANCE, 56, 61, int.class, "avgSufficiency");

    /**
     * The index of each entry equals that property's ordinal: id at 0, list at 27, avgSufficiency
     * at 56. Insertions must keep that match. The raw Property[] is used because Java cannot
     * create a generic array directly. This array has to come after every Property field, or it
     * would hold nulls.
     */
    public static final Property<HomeFeatureSleepInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            goalSleep,
            proportion,
            avgDayAwakeShare,
            avgDayDeepSleepShare,
            avgDayLightSleepShare,
            avgDayRemSleepShare,
            awakeShare,
            deepSleepShare,
            lightSleepShare,
            remSleepShare,
            sleepTimeCount,
            avgDaySleepTimeCount,
            deepSleepTimeCount,
            lightSleepTimeCount,
            remSleepTimeCount,
            awakeTimeCount,
            beginTime,
            avgDayAwakeTimes,
            sleepScore,
            deepSleepScore,
            beginTimeStr,
            endTime,
            key,
            avgSporadicNapTimeCount,
            sporadicNapTimeCount,
            list,
            avgTotalScore,
            durationScore,
            remScore,
            efficiencyScore,
            sufficiencyScore,
            recoveryScore,
            durationScoreAvg7,
            deepSleepScoreAvg7,
            remScoreAvg7,
            efficiencyScoreAvg7,
            sufficiencyScoreAvg7,
            recoveryScoreAvg7,
            restingHeartRateCount,
            avgSleepDebt,
            avgEfficiency,
            avgSleepPoint,
            avgWakePoint,
            avgSleepDuration,
            deepSleepTime,
            lightSleepTime,
            remSleepTime,
            awakeTime,
            deepRatio,
            lightRatio,
            remRatio,
            awakeRatio,
            awakeCount,
            totalSleepDebt,
            avgSufficiency
    };
    /**
     * This is assigned after id has been initialised, so it refers to the same object as id.
     */
    public static final Property<HomeFeatureSleepInfo> __ID_PROPERTY = id;

    /**
     * Returns __DB_NAME, which holds the same text as __ENTITY_NAME, so the entity name and the
     * database name agree.
     */
    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    @Override
    public Class<HomeFeatureSleepInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }


    /**
     * Returns the shared static array itself, so any change a caller makes to its elements is seen
     * by every user of this class.
     */
    @Override
    public Property<HomeFeatureSleepInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HomeFeatureSleepInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HomeFeatureSleepInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HomeFeatureSleepInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * These are compile-time constants that Java inlines where they are used. So, unlike the
     * Property fields, declaring them below the methods and after __INSTANCE does not affect their
     * values.
     */
    public static final int __ENTITY_ID = 43;
    public static final String __DB_NAME = "HomeFeatureSleepInfo";
    public static final String __ENTITY_NAME = "HomeFeatureSleepInfo";

    /**
     * Lets the runtime read an object's id without reflection. A null object makes getId throw a
     * NullPointerException.
     */
    @SuppressWarnings("unchecked")
    static final class HomeFeatureSleepInfoIdGetter implements IdGetter<HomeFeatureSleepInfo> {
        @Override
        public long getId(HomeFeatureSleepInfo object) {
            return object.getId();
        }
    }
}
