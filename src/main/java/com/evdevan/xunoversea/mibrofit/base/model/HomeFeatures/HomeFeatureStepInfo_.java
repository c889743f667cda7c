/*
 * Describes the stored layout of HomeFeatureStepInfo to the ObjectBox library, all reachable
 * through the single __INSTANCE: one static Property per persisted field, the full property array,
 * the id property, a cursor factory and an id getter. Each Property pairs an ordinal, which is its
 * index in __ALL_PROPERTIES, with a model property id, which identifies the column in the store.
 * Queries reference these static fields directly, and the store reads the same objects back
 * through the EntityInfo methods. Java initialises the static fields in textual order, so each one
 * must appear after the fields it uses.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "HomeFeatureStepInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HomeFeatureStepInfo_ implements EntityInfo<HomeFeatureStepInfo> {

    public static final String __DB_NAME = "HomeFeatureStepInfo";

    /**
     * Entity id in the store's model; getEntityId returns the same literal 40, so both must change
     * together.
     */
    public static final int __ENTITY_ID = 40;

    public static final String __ENTITY_NAME = "HomeFeatureStepInfo";

    public static final Class<HomeFeatureStepInfo> __ENTITY_CLASS = HomeFeatureStepInfo.class;

    /**
     * The store uses this factory to create the cursors that read and write HomeFeatureStepInfo
     * objects.
     */
    public static final CursorFactory<HomeFeatureStepInfo> __CURSOR_FACTORY = new HomeFeatureStepInfoCursor.Factory();

    static final HomeFeatureStepInfoIdGetter __ID_GETTER = new HomeFeatureStepInfoIdGetter();

    /**
     * Declared before every Property because static initialisers run top to bottom; placed below
     * them, each Property would receive a null entity.
     */
    public static final HomeFeatureStepInfo_ __INSTANCE = new HomeFeatureStepInfo_();

    /**
     * Arguments are entity, ordinal, model property id, Java type and name; for allSumCalorie the
     * ordinal is 0 and the id is 1.
     */
    public static final Property<HomeFeatureStepInfo> allSumCalorie = new Property<>(__INSTANCE, 0, 1, float.class, "allSumCalorie");

    public static final Property<HomeFeatureStepInfo> allSumDistance = new Property<>(__INSTANCE, 1, 2, float.class, "allSumDistance");

    public static final Property<HomeFeatureStepInfo> allSumStepCount = new Property<>(__INSTANCE, 2, 3, int.class, "allSumStepCount");

    public static final Property<HomeFeatureStepInfo> avgDayStepCount = new Property<>(__INSTANCE, 3, 4, int.class, "avgDayStepCount");

    public static final Property<HomeFeatureStepInfo> calorie = new Property<>(__INSTANCE, 4, 5, float.class, "calorie");

    public static final Property<HomeFeatureStepInfo> distance = new Property<>(__INSTANCE, 5, 6, float.class, "distance");

    public static final Property<HomeFeatureStepInfo> goalDistance = new Property<>(__INSTANCE, 6, 7, float.class, "goalDistance");

    public static final Property<HomeFeatureStepInfo> MaxCalorie = new Property<>(__INSTANCE, 7, 8, float.class, "MaxCalorie");

    public static final Property<HomeFeatureStepInfo> MaxCalorieTime = new Property<>(__INSTANCE, 8, 9, long.class, "MaxCalorieTime");

    public static final Property<HomeFeatureStepInfo> MaxDistance = new Property<>(__INSTANCE, 9, 10, float.class, "MaxDistance");

    public static final Property<HomeFeatureStepInfo> MaxDistanceTime = new Property<>(__INSTANCE, 10, 11, long.class, "MaxDistanceTime");

    public static final Property<HomeFeatureStepInfo> MaxStepCount = new Property<>(__INSTANCE, 11, 12, int.class, "MaxStepCount");

    public static final Property<HomeFeatureStepInfo> MaxStepCountTime = new Property<>(__INSTANCE, 12, 13, long.class, "MaxStepCountTime");

    public static final Property<HomeFeatureStepInfo> oneStepCount = new Property<>(__INSTANCE, 13, 14, int.class, "oneStepCount");

    public static final Property<HomeFeatureStepInfo> proportion = new Property<>(__INSTANCE, 14, 15, int.class, "proportion");

    public static final Property<HomeFeatureStepInfo> stepCount = new Property<>(__INSTANCE, 15, 16, int.class, "stepCount");

    public static final Property<HomeFeatureStepInfo> sumTime = new Property<>(__INSTANCE, 16, 17, int.class, "sumTime");

    public static final Property<HomeFeatureStepInfo> userId = new Property<>(__INSTANCE, 17, 18, int.class, "userId");

    /**
     * From here the ids no longer follow the ordinals: oneDistance has ordinal 18 but id 25, and
     * key has ordinal 20 but id 23, so an id must be read from this list and never computed from
     * its position.
     */
    public static final Property<HomeFeatureStepInfo> oneDistance = new Property<>(__INSTANCE, 18, 25, float.class, "oneDistance");

    public static final Property<HomeFeatureStepInfo> oneCalorie = new Property<>(__INSTANCE, 19, 26, int.class, "oneCalorie");

    public static final Property<HomeFeatureStepInfo> key = new Property<>(__INSTANCE, 20, 23, String.class, "key");

    public static final Property<HomeFeatureStepInfo> beginTime = new Property<>(__INSTANCE, 21, 24, String.class, "beginTime");

    /**
     * Stored as a String column and turned into a List on load by
     * HomeFeatureStepInfo.StepKeysConverter; the false marks it as not the id property, and the
     * extra "list" is its database name.
     */
    public static final Property<HomeFeatureStepInfo> list = new Property<>(__INSTANCE, 22, 19, String.class, "list", false, "list", HomeFeatureStepInfo.StepKeysConverter.class, List.class);

    /**
     * The true flag marks this as the entity's id property; it sits last, with ordinal 23 and
     * model id 20.
     */
    public static final Property<HomeFeatureStepInfo> id = new Property<>(__INSTANCE, 23, 20, long.class, "id", true, "id");

    /**
     * Must follow all the property fields so that no entry is still null when the array is built;
     * each entry's position has to equal its ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<HomeFeatureStepInfo>[] __ALL_PROPERTIES = new Property[]{
        allSumCalorie,
        allSumDistance,
        allSumStepCount,
        avgDayStepCount,
        calorie,
        distance,
        goalDistance,
        MaxCalorie,
        MaxCalorieTime,
        MaxDistance,
        MaxDistanceTime,
        MaxStepCount,
        MaxStepCountTime,
        oneStepCount,
        proportion,
        stepCount,
        sumTime,
        userId,
        oneDistance,
        oneCalorie,
        key,
        beginTime,
        list,
        id
    };

    public static final Property<HomeFeatureStepInfo> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        // Returns the same literal held in __ENTITY_NAME, so the two must be kept equal.
        return "HomeFeatureStepInfo";
    }

    @Override
    public Class<HomeFeatureStepInfo> getEntityClass() {
        return HomeFeatureStepInfo.class;
    }

    @Override
    public String getDbName() {
        return "HomeFeatureStepInfo";
    }

    @Override
    public Property<HomeFeatureStepInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HomeFeatureStepInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HomeFeatureStepInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HomeFeatureStepInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 40;
    }

    static final class HomeFeatureStepInfoIdGetter implements IdGetter<HomeFeatureStepInfo> {

        @Override
        public long getId(HomeFeatureStepInfo object) {
            // Reads the id straight from the entity's getter; a null object throws
            // NullPointerException.
            return object.getId();
        }
    }
}
