/*
 * Describes the HomeFeatureStepInfo entity to ObjectBox: its name, entity id, cursor factory, id
 * getter, and one Property for each persisted field. HomeFeatureStepInfoCursor takes its write ids
 * from these properties, and queries use them to name fields. The static fields initialize in
 * order, and __INSTANCE is created before the Property fields, each of which is built with it.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "HomeFeatureStepInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HomeFeatureStepInfo_ implements EntityInfo<HomeFeatureStepInfo> {

// Leading underscores for static constants to avoid conflicts with property names

    public static final String __ENTITY_NAME = "HomeFeatureStepInfo";

    /**
     * The stored name is the same as the class name.
     */
    public static final String __DB_NAME = "HomeFeatureStepInfo";

    /**
     * getEntityId returns this value to identify the entity in the store's model.
     */
    public static final int __ENTITY_ID = 40;

    public static final Class<HomeFeatureStepInfo> __ENTITY_CLASS = HomeFeatureStepInfo.class;

    public static final CursorFactory<HomeFeatureStepInfo> __CURSOR_FACTORY = new HomeFeatureStepInfoCursor.Factory();

    @Internal
    static final HomeFeatureStepInfoIdGetter __ID_GETTER = new HomeFeatureStepInfoIdGetter();

    public final static HomeFeatureStepInfo_ __INSTANCE = new HomeFeatureStepInfo_();

    /**
     * Each Property takes, in order, this info object, its position in __ALL_PROPERTIES, its
     * property id, its type and its name. The cursor writes with the property id, which need not
     * equal position + 1.
     */
    public final static Property<HomeFeatureStepInfo> allSumCalorie =
            new Property<>(__INSTANCE, 0, 1, float.class, "allSumCalorie");

    public final static Property<HomeFeatureStepInfo> allSumDistance =
            new Property<>(__INSTANCE, 1, 2, float.class, "allSumDistance");

    public final static Property<HomeFeatureStepInfo> allSumStepCount =
            new Property<>(__INSTANCE, 2, 3, int.class, "allSumStepCount");

    public final static Property<HomeFeatureStepInfo> avgDayStepCount =
            new Property<>(__INSTANCE, 3, 4, int.class, "avgDayStepCount");

    public final static Property<HomeFeatureStepInfo> calorie =
            new Property<>(__INSTANCE, 4, 5, float.class, "calorie");

    public final static Property<HomeFeatureStepInfo> distance =
            new Property<>(__INSTANCE, 5, 6, float.class, "distance");

    public final static Property<HomeFeatureStepInfo> goalDistance =
            new Property<>(__INSTANCE, 6, 7, float.class, "goalDistance");

    public final static Property<HomeFeatureStepInfo> MaxCalorie =
            new Property<>(__INSTANCE, 7, 8, float.class, "MaxCalorie");

    public final static Property<HomeFeatureStepInfo> MaxCalorieTime =
            new Property<>(__INSTANCE, 8, 9, long.class, "MaxCalorieTime");

    public final static Property<HomeFeatureStepInfo> MaxDistance =
            new Property<>(__INSTANCE, 9, 10, float.class, "MaxDistance");

    public final static Property<HomeFeatureStepInfo> MaxDistanceTime =
            new Property<>(__INSTANCE, 10, 11, long.class, "MaxDistanceTime");

    public final static Property<HomeFeatureStepInfo> MaxStepCount =
            new Property<>(__INSTANCE, 11, 12, int.class, "MaxStepCount");

    public final static Property<HomeFeatureStepInfo> MaxStepCountTime =
            new Property<>(__INSTANCE, 12, 13, long.class, "MaxStepCountTime");

    public final static Property<HomeFeatureStepInfo> oneStepCount =
            new Property<>(__INSTANCE, 13, 14, int.class, "oneStepCount");

    public final static Property<HomeFeatureStepInfo> proportion =
            new Property<>(__INSTANCE, 14, 15, int.class, "proportion");

    public final static Property<HomeFeatureStepInfo> stepCount =
            new Property<>(__INSTANCE, 15, 16, int.class, "stepCount");

    public final static Property<HomeFeatureStepInfo> sumTime =
            new Property<>(__INSTANCE, 16, 17, int.class, "sumTime");

    public final static Property<HomeFeatureStepInfo> userId =
            new Property<>(__INSTANCE, 17, 18, int.class, "userId");

    /**
     * key is at position 18 but has property id 21, because list and id hold ids 19 and 20.
     */
    public final static Property<HomeFeatureStepInfo> key =
            new Property<>(__INSTANCE, 18, 21, String.class, "key");

    public final static Property<HomeFeatureStepInfo> beginTime =
            new Property<>(__INSTANCE, 19, 22, String.class, "beginTime");

    /**
     * list is stored as a String column. The extra arguments give false for "not the id", the
     * stored name, StepKeysConverter as converter, and List as the entity-side type.
     */
    public final static Property<HomeFeatureStepInfo> list =
            new Property<>(__INSTANCE, 20, 19, String.class, "list", false, "list", HomeFeatureStepInfo.StepKeysConverter.class, List.class);

    /**
     * true marks id as the id property, which is also what __ID_PROPERTY and getIdProperty return.
     */
    public final static Property<HomeFeatureStepInfo> id =
            new Property<>(__INSTANCE, 21, 20, long.class, "id", true, "id");

    /**
     * The order follows each Property's position number, 0 through 21, so getAllProperties lists
     * the fields by position.
     */
    @SuppressWarnings("unchecked")
    public final static Property<HomeFeatureStepInfo>[] __ALL_PROPERTIES = new Property[]{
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
            key,
            beginTime,
            list,
            id
    };

    public final static Property<HomeFeatureStepInfo> __ID_PROPERTY = id;

    @Override
    public Class<HomeFeatureStepInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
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
        return __ENTITY_ID;
    }

    /**
     * Reads the id through the entity's getter. The cursor's getId calls this through
     * HomeFeatureStepInfo_.__ID_GETTER.
     */
    @Internal
    static final class HomeFeatureStepInfoIdGetter implements IdGetter<HomeFeatureStepInfo> {
        @Override
        public long getId(HomeFeatureStepInfo object) {
            return object.getId();
        }
    }
}
