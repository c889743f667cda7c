/*
 * Describes the BandSportModel entity to ObjectBox: its name, numeric entity id, class, id
 * property, full property list, and the factory and id getter the store uses to make cursors and
 * read ids. The static block builds one Property per field with an ordinal, its position in
 * __ALL_PROPERTIES, and a model id. BandSportModelCursor copies those model ids into its own
 * constants and writes values under them, so both classes depend on the same numbers. All state is
 * static and set once at class load, and the interface methods hand back those fields or matching
 * literals.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BandSportModel_ implements EntityInfo<BandSportModel> {
    /**
     * Returned by getDbName; it is the same text as the entity name.
     */
    public static final String __DB_NAME = "BandSportModel";
    public static final Class<BandSportModel> __ENTITY_CLASS = BandSportModel.class;
    /**
     * Creating the Factory here builds no cursor; the store calls createCursor on it for each
     * transaction.
     */
    public static final CursorFactory<BandSportModel> __CURSOR_FACTORY = new BandSportModelCursor.Factory();
    /**
     * Shared with BandSportModelCursor, which keeps this same instance as its ID_GETTER.
     */
    static final BandSportModelIdGetter __ID_GETTER = new BandSportModelIdGetter();
    /**
     * Static initializers run in textual order, and the static block below passes __INSTANCE to
     * every Property, so this declaration has to stay above that block or each Property would
     * receive null.
     */
    public static final BandSportModel_ __INSTANCE = new BandSportModel_();
    /**
     * getEntityId returns the literal 23 instead of reading this field, so a change to one has to
     * be copied to the other.
     */
    public static final int __ENTITY_ID = 23;
    public static final String __ENTITY_NAME = "BandSportModel";
    public static final Property<BandSportModel> accumulatedClimb;
    public static final Property<BandSportModel> accumulatedDecrease;
    public static final Property<BandSportModel> avgDistributionSpeed;
    public static final Property<BandSportModel> avgHeartRate;
    public static final Property<BandSportModel> avgSpeed;
    public static final Property<BandSportModel> avgStepDistance;
    public static final Property<BandSportModel> avgStepFrequency;
    public static final Property<BandSportModel> avgStrokeFrequency;
    public static final Property<BandSportModel> avgSwolf;
    public static final Property<BandSportModel> distance;
    public static final Property<BandSportModel> exerciseTimeSecond;
    public static final Property<BandSportModel> heartPercentage;
    public static final Property<BandSportModel> heartPercentageType;
    public static final Property<BandSportModel> id;
    public static final Property<BandSportModel> isUpToService;
    public static final Property<BandSportModel> kcal;
    public static final Property<BandSportModel> mac;
    public static final Property<BandSportModel> mainStroke;
    public static final Property<BandSportModel> maxHeartRate;
    public static final Property<BandSportModel> maxOxygenUptake;
    public static final Property<BandSportModel> maxTimes;
    public static final Property<BandSportModel> minHeartRate;
    public static final Property<BandSportModel> poolLength;
    public static final Property<BandSportModel> recoveryDuration;
    public static final Property<BandSportModel> stopTimes;
    public static final Property<BandSportModel> TAG;
    public static final Property<BandSportModel> statisData;
    public static final Property<BandSportModel> step;
    public static final Property<BandSportModel> times;
    public static final Property<BandSportModel> timestamp;
    public static final Property<BandSportModel> type;
    public static final Property<BandSportModel>[] __ALL_PROPERTIES;
    public static final Property<BandSportModel> __ID_PROPERTY;

    static {
        // Long.TYPE is the primitive long class, reused for both id and timestamp.
        Class cls = Long.TYPE;
        // Arguments are entity info, ordinal, model property id, type and name; the extra true
        // marks this as the id property and the last argument is its database name.
        id = new Property<>(__INSTANCE, 0, 1, cls, "id", true, "id");
        TAG = new Property<>(__INSTANCE, 1, 9, String.class, "TAG");
        mac = new Property<>(__INSTANCE, 2, 10, String.class, "mac");
        // Ordinals run from 0 to 30 in order, but model ids do not: type has ordinal 3 and id 2,
        // while isUpToService has ordinal 30 and id 8. The cursor writes by model id, so
        // renumbering an id here changes which stored property its value lands in.
        type = new Property<>(__INSTANCE, 3, 2, Integer.TYPE, "type");
        timestamp = new Property<>(__INSTANCE, 4, 3, cls, "timestamp");
        exerciseTimeSecond = new Property<>(__INSTANCE, 5, 4, Integer.TYPE, "exerciseTimeSecond");
        step = new Property<>(__INSTANCE, 6, 5, Integer.TYPE, "step");
        kcal = new Property<>(__INSTANCE, 7, 6, Integer.TYPE, "kcal");
        distance = new Property<>(__INSTANCE, 8, 7, Float.TYPE, "distance");
        maxHeartRate = new Property<>(__INSTANCE, 9, 12, Integer.TYPE, "maxHeartRate");
        minHeartRate = new Property<>(__INSTANCE, 10, 13, Integer.TYPE, "minHeartRate");
        avgHeartRate = new Property<>(__INSTANCE, 11, 15, Integer.TYPE, "avgHeartRate");
        times = new Property<>(__INSTANCE, 12, 14, Integer.TYPE, "times");
        avgStepDistance = new Property<>(__INSTANCE, 13, 16, Integer.TYPE, "avgStepDistance");
        avgStepFrequency = new Property<>(__INSTANCE, 14, 17, Integer.TYPE, "avgStepFrequency");
        accumulatedClimb = new Property<>(__INSTANCE, 15, 18, Double.TYPE, "accumulatedClimb");
        accumulatedDecrease = new Property<>(__INSTANCE, 16, 19, Double.TYPE, "accumulatedDecrease");
        maxOxygenUptake = new Property<>(__INSTANCE, 17, 20, Integer.TYPE, "maxOxygenUptake");
        recoveryDuration = new Property<>(__INSTANCE, 18, 21, Integer.TYPE, "recoveryDuration");
        heartPercentage = new Property<>(__INSTANCE, 19, 33, String.class, "heartPercentage");
        heartPercentageType = new Property<>(__INSTANCE, 20, 23, Integer.TYPE, "heartPercentageType");
        avgDistributionSpeed = new Property<>(__INSTANCE, 21, 30, String.class, "avgDistributionSpeed");
        avgSpeed = new Property<>(__INSTANCE, 22, 31, Double.TYPE, "avgSpeed");
        mainStroke = new Property<>(__INSTANCE, 23, 24, Integer.TYPE, "mainStroke");
        maxTimes = new Property<>(__INSTANCE, 24, 25, Integer.TYPE, "maxTimes");
        stopTimes = new Property<>(__INSTANCE, 25, 26, Integer.TYPE, "stopTimes");
        avgSwolf = new Property<>(__INSTANCE, 26, 27, Integer.TYPE, "avgSwolf");
        avgStrokeFrequency = new Property<>(__INSTANCE, 27, 28, Integer.TYPE, "avgStrokeFrequency");
        poolLength = new Property<>(__INSTANCE, 28, 29, Integer.TYPE, "poolLength");
        statisData = new Property<>(__INSTANCE, 29, 32, String.class, "statisData");
        // The cursor stores this boolean as a long, 1 for true and 0 for false.
        isUpToService = new Property<>(__INSTANCE, 30, 8, Boolean.TYPE, "isUpToService");
        // Each element's index has to equal the ordinal given above; for example statisData,
        // ordinal 29, sits at index 29.
        __ALL_PROPERTIES = new Property[]{id, TAG, mac, type, timestamp, exerciseTimeSecond, step, kcal, distance, maxHeartRate, minHeartRate, avgHeartRate, times, avgStepDistance, avgStepFrequency, accumulatedClimb, accumulatedDecrease, maxOxygenUptake, recoveryDuration, heartPercentage, heartPercentageType, avgDistributionSpeed, avgSpeed, mainStroke, maxTimes, stopTimes, avgSwolf, avgStrokeFrequency, poolLength, statisData, isUpToService};
        // The same Property object as id, and the one getIdProperty returns.
        __ID_PROPERTY = id;
    }

    @Override
    public Class<BandSportModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // A literal equal to __ENTITY_NAME, so the two have to be kept in step.
        return "BandSportModel";
    }

    @Override
    public int getEntityId() {
        return 23;
    }

    @Override
    public IdGetter<BandSportModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BandSportModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Property<BandSportModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BandSportModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }


    /**
     * Reads the id straight from the entity's getter, returning whatever the entity holds, 0
     * included.
     */
    static final class BandSportModelIdGetter implements IdGetter<BandSportModel> {
        BandSportModelIdGetter() {
        }

        @Override
        public long getId(BandSportModel bandSportModel) {
            return bandSportModel.getId();
        }
    }
}
