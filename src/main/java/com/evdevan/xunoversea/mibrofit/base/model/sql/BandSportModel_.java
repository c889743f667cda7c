/*
 * Describes the BandSportModel entity to ObjectBox: one Property per stored field, each carrying
 * its position, a schema property id, its Java type and its name, plus constants for the entity
 * name, the schema id 23 and the class. The store reaches this metadata through the EntityInfo
 * getters, gets cursors from the cursor factory, and reads an entity's key through the nested id
 * getter. Everything is static and built once during class initialization in text order, so the
 * singleton and the properties that point at it exist before the array and the id property that
 * refer to them.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;

public final class BandSportModel_ implements EntityInfo<BandSportModel> {
    /**
     * Created first because every Property below passes it as its owning entity; declared later,
     * it would still be null when those constructors run.
     */
    public static final BandSportModel_ __INSTANCE = new BandSportModel_();
    /**
     * The arguments are owning entity, ordinal, schema property id, Java type and name; the
     * trailing true marks this as the id property and the last argument is its database name.
     * Ordinal and schema id differ throughout (distanceCorrect has ordinal 9 but id 41), so
     * neither can be derived from the other.
     */
    public static final io.objectbox.Property<BandSportModel> id = new io.objectbox.Property(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final io.objectbox.Property<BandSportModel> TAG = new io.objectbox.Property(__INSTANCE, 1, 9, String.class, "TAG");
    public static final io.objectbox.Property<BandSportModel> mac = new io.objectbox.Property(__INSTANCE, 2, 10, String.class, "mac");
    public static final io.objectbox.Property<BandSportModel> type = new io.objectbox.Property(__INSTANCE, 3, 2, int.class, "type");
    public static final io.objectbox.Property<BandSportModel> timestamp = new io.objectbox.Property(__INSTANCE, 4, 3, long.class, "timestamp");
    public static final io.objectbox.Property<BandSportModel> exerciseTimeSecond = new io.objectbox.Property(__INSTANCE, 5, 4, int.class, "exerciseTimeSecond");
    public static final io.objectbox.Property<BandSportModel> step = new io.objectbox.Property(__INSTANCE, 6, 5, int.class, "step");
    public static final io.objectbox.Property<BandSportModel> kcal = new io.objectbox.Property(__INSTANCE, 7, 6, int.class, "kcal");
    public static final io.objectbox.Property<BandSportModel> distance = new io.objectbox.Property(__INSTANCE, 8, 7, float.class, "distance");
    public static final io.objectbox.Property<BandSportModel> distanceCorrect = new io.objectbox.Property(__INSTANCE, 9, 41, double.class, "distanceCorrect");
    public static final io.objectbox.Property<BandSportModel> maxHeartRate = new io.objectbox.Property(__INSTANCE, 10, 12, int.class, "maxHeartRate");
    public static final io.objectbox.Property<BandSportModel> minHeartRate = new io.objectbox.Property(__INSTANCE, 11, 13, int.class, "minHeartRate");
    public static final io.objectbox.Property<BandSportModel> avgHeartRate = new io.objectbox.Property(__INSTANCE, 12, 15, int.class, "avgHeartRate");
    public static final io.objectbox.Property<BandSportModel> times = new io.objectbox.Property(__INSTANCE, 13, 14, int.class, "times");
    public static final io.objectbox.Property<BandSportModel> avgStepDistance = new io.objectbox.Property(__INSTANCE, 14, 16, int.class, "avgStepDistance");
    public static final io.objectbox.Property<BandSportModel> avgStepFrequency = new io.objectbox.Property(__INSTANCE, 15, 17, int.class, "avgStepFrequency");
    public static final io.objectbox.Property<BandSportModel> accumulatedClimb = new io.objectbox.Property(__INSTANCE, 16, 18, double.class, "accumulatedClimb");
    public static final io.objectbox.Property<BandSportModel> accumulatedDecrease = new io.objectbox.Property(__INSTANCE, 17, 19, double.class, "accumulatedDecrease");
    public static final io.objectbox.Property<BandSportModel> maxOxygenUptake = new io.objectbox.Property(__INSTANCE, 18, 20, int.class, "maxOxygenUptake");
    public static final io.objectbox.Property<BandSportModel> recoveryDuration = new io.objectbox.Property(__INSTANCE, 19, 21, int.class, "recoveryDuration");
    public static final io.objectbox.Property<BandSportModel> heartPercentage = new io.objectbox.Property(__INSTANCE, 20, 33, String.class, "heartPercentage");
    public static final io.objectbox.Property<BandSportModel> heartPercentageType = new io.objectbox.Property(__INSTANCE, 21, 23, int.class, "heartPercentageType");
    public static final io.objectbox.Property<BandSportModel> avgDistributionSpeed = new io.objectbox.Property(__INSTANCE, 22, 30, String.class, "avgDistributionSpeed");
    public static final io.objectbox.Property<BandSportModel> avgSpeed = new io.objectbox.Property(__INSTANCE, 23, 31, double.class, "avgSpeed");
    public static final io.objectbox.Property<BandSportModel> mainStroke = new io.objectbox.Property(__INSTANCE, 24, 24, int.class, "mainStroke");
    public static final io.objectbox.Property<BandSportModel> maxTimes = new io.objectbox.Property(__INSTANCE, 25, 25, int.class, "maxTimes");
    public static final io.objectbox.Property<BandSportModel> stopTimes = new io.objectbox.Property(__INSTANCE, 26, 26, int.class, "stopTimes");
    public static final io.objectbox.Property<BandSportModel> avgSwolf = new io.objectbox.Property(__INSTANCE, 27, 27, int.class, "avgSwolf");
    public static final io.objectbox.Property<BandSportModel> avgStrokeFrequency = new io.objectbox.Property(__INSTANCE, 28, 28, int.class, "avgStrokeFrequency");
    public static final io.objectbox.Property<BandSportModel> poolLength = new io.objectbox.Property(__INSTANCE, 29, 29, int.class, "poolLength");
    public static final io.objectbox.Property<BandSportModel> trainingLoad = new io.objectbox.Property(__INSTANCE, 30, 34, int.class, "trainingLoad");
    public static final io.objectbox.Property<BandSportModel> divingTime = new io.objectbox.Property(__INSTANCE, 31, 35, int.class, "divingTime");
    public static final io.objectbox.Property<BandSportModel> divingTimeMax = new io.objectbox.Property(__INSTANCE, 32, 36, int.class, "divingTimeMax");
    public static final io.objectbox.Property<BandSportModel> surfaceTime = new io.objectbox.Property(__INSTANCE, 33, 37, int.class, "surfaceTime");
    public static final io.objectbox.Property<BandSportModel> subSport = new io.objectbox.Property(__INSTANCE, 34, 38, boolean.class, "subSport");
    public static final io.objectbox.Property<BandSportModel> activeDuration = new io.objectbox.Property(__INSTANCE, 35, 47, int.class, "activeDuration");
    public static final io.objectbox.Property<BandSportModel> battingData = new io.objectbox.Property(__INSTANCE, 36, 48, String.class, "battingData");
    public static final io.objectbox.Property<BandSportModel> courseId = new io.objectbox.Property(__INSTANCE, 37, 49, int.class, "courseId");
    /**
     * Ordinal 47 is declared here among the ordinals in the 30s, but in the array below it sits at
     * index 47, after isUpToService. The array, not the declaration order, is what lines up with
     * the ordinals.
     */
    public static final io.objectbox.Property<BandSportModel> equipmentName = new io.objectbox.Property(__INSTANCE, 47, 50, String.class, "equipmentName");
    public static final io.objectbox.Property<BandSportModel> tgcData = new io.objectbox.Property(__INSTANCE, 48, 51, String.class, "tgcData");
    public static final io.objectbox.Property<BandSportModel> partitionList = new io.objectbox.Property(__INSTANCE, 49, 52, String.class, "partitionList");
    /**
     * The ordinal sequence resumes at 38, right after courseId's 37.
     */
    public static final io.objectbox.Property<BandSportModel> statisData = new io.objectbox.Property(__INSTANCE, 38, 32, String.class, "statisData");
    public static final io.objectbox.Property<BandSportModel> subSportList = new io.objectbox.Property(__INSTANCE, 39, 39, String.class, "subSportList");
    public static final io.objectbox.Property<BandSportModel> mapType = new io.objectbox.Property(__INSTANCE, 40, 40, String.class, "mapType");
    public static final io.objectbox.Property<BandSportModel> onTimeData = new io.objectbox.Property(__INSTANCE, 41, 44, String.class, "onTimeData");
    public static final io.objectbox.Property<BandSportModel> distributionSpeeds = new io.objectbox.Property(__INSTANCE, 42, 42, String.class, "distributionSpeeds");
    public static final io.objectbox.Property<BandSportModel> sections = new io.objectbox.Property(__INSTANCE, 43, 43, String.class, "sections");
    public static final io.objectbox.Property<BandSportModel> locations = new io.objectbox.Property(__INSTANCE, 44, 45, String.class, "locations");
    public static final io.objectbox.Property<BandSportModel> haveParams = new io.objectbox.Property(__INSTANCE, 45, 46, boolean.class, "haveParams");
    public static final io.objectbox.Property<BandSportModel> isUpToService = new io.objectbox.Property(__INSTANCE, 46, 8, boolean.class, "isUpToService");
    /**
     * Holds all 50 properties, each at the index equal to its ordinal, from id at 0 to
     * partitionList at 49. A new field needs the next ordinal and must go at that index.
     */
    public static final io.objectbox.Property<BandSportModel>[] __ALL_PROPERTIES = new io.objectbox.Property[]{id, TAG, mac, type, timestamp, exerciseTimeSecond, step, kcal, distance, distanceCorrect, maxHeartRate, minHeartRate, avgHeartRate, times, avgStepDistance, avgStepFrequency, accumulatedClimb, accumulatedDecrease, maxOxygenUptake, recoveryDuration, heartPercentage, heartPercentageType, avgDistributionSpeed, avgSpeed, mainStroke, maxTimes, stopTimes, avgSwolf, avgStrokeFrequency, poolLength, trainingLoad, divingTime, divingTimeMax, surfaceTime, subSport, activeDuration, battingData, courseId, statisData, subSportList, mapType, onTimeData, distributionSpeeds, sections, locations, haveParams, isUpToService, equipmentName, tgcData, partitionList};
    /**
     * Left unassigned here and set in the static block at the end, which runs after id has been
     * built.
     */
    public static final io.objectbox.Property<BandSportModel> __ID_PROPERTY;
    public static final String __DB_NAME = "BandSportModel";
    /**
     * Must stay equal to the literal returned by getEntityId.
     */
    public static final int __ENTITY_ID = 23;
    public static final String __ENTITY_NAME = "BandSportModel";
    public static final Class<BandSportModel> __ENTITY_CLASS = BandSportModel.class;
    /**
     * Shared factory handed out through getCursorFactory whenever the store needs a cursor for
     * this entity.
     */
    public static final io.objectbox.internal.CursorFactory<BandSportModel> __CURSOR_FACTORY = new BandSportModelCursor.Factory();
    /**
     * One stateless getter reused for every entity.
     */
    static final BandSportModel_.BandSportModelIdGetter __ID_GETTER = new BandSportModel_.BandSportModelIdGetter();

    public BandSportModel_() {
    }

    /**
     * Returns a literal rather than __ENTITY_NAME, so the two must be kept equal by hand. The same
     * holds for getDbName and getEntityId.
     */
    public String getEntityName() {
        return "BandSportModel";
    }

    public Class<BandSportModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public int getEntityId() {
        return 23;
    }

    public String getDbName() {
        return "BandSportModel";
    }

    /**
     * Returns the shared array itself, so a caller that writes into it changes the metadata for
     * every user of this class.
     */
    public io.objectbox.Property<BandSportModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.Property<BandSportModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<BandSportModel> getIdGetter() {
        return __ID_GETTER;
    }

    public io.objectbox.internal.CursorFactory<BandSportModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static {
        // Static blocks and field initializers run in text order, so id is already set when this
        // line runs.
        __ID_PROPERTY = id;
    }

    /**
     * Reads the key straight from the entity's getId; a null entity throws NullPointerException.
     */
    static final class BandSportModelIdGetter implements IdGetter<BandSportModel> {
        BandSportModelIdGetter() {
        }

        public long getId(BandSportModel object) {
            return object.getId();
        }
    }
}
