/*
 * Describes the HomeFeatureRingInfo entity to ObjectBox. It declares one Property per stored field
 * with ordinal, property id, type and name, and also holds the id property, entity id 48 and the
 * entity's names. HomeFeatureRingInfoCursor reads the property ids and the package-private id
 * getter from here. The runtime reaches the cursor factory through getCursorFactory. Every getter
 * returns a static field, so all callers share the same array and objects.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class HomeFeatureRingInfo_ implements EntityInfo<HomeFeatureRingInfo> {

    /**
     * This instance is created before the Property fields, which each take it as their owner.
     * Static fields initialise in source order, so moving it below them would leave them bound to
     * null.
     */
    public final static HomeFeatureRingInfo_ __INSTANCE = new HomeFeatureRingInfo_();

    // region Properties

    public final static Property<HomeFeatureRingInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * From id through thisDayMovement, each property id is its ordinal plus one; for example,
     * thisWeekAvgStep has ordinal 1 and id 2.
     */
    public final static Property<HomeFeatureRingInfo> thisWeekAvgStep = new Property<>(__INSTANCE, 1, 2, int.class, "thisWeekAvgStep");

    public final static Property<HomeFeatureRingInfo> lastWeekAvgStep = new Property<>(__INSTANCE, 2, 3, int.class, "lastWeekAvgStep");

    public final static Property<HomeFeatureRingInfo> thisWeekAvgConsume = new Property<>(__INSTANCE, 3, 4, int.class, "thisWeekAvgConsume");

    public final static Property<HomeFeatureRingInfo> lastWeekAvgConsume = new Property<>(__INSTANCE, 4, 5, int.class, "lastWeekAvgConsume");

    /**
     * The two distance averages are the only float properties; all other figures are int.
     */
    public final static Property<HomeFeatureRingInfo> thisWeekAvgDistance = new Property<>(__INSTANCE, 5, 6, float.class, "thisWeekAvgDistance");

    public final static Property<HomeFeatureRingInfo> lastWeekAvgDistance = new Property<>(__INSTANCE, 6, 7, float.class, "lastWeekAvgDistance");

    public final static Property<HomeFeatureRingInfo> thisWeekAvgSport = new Property<>(__INSTANCE, 7, 8, int.class, "thisWeekAvgSport");

    public final static Property<HomeFeatureRingInfo> lastWeekAvgSport = new Property<>(__INSTANCE, 8, 9, int.class, "lastWeekAvgSport");

    public final static Property<HomeFeatureRingInfo> thisDayActive = new Property<>(__INSTANCE, 9, 10, int.class, "thisDayActive");

    public final static Property<HomeFeatureRingInfo> lastDayActive = new Property<>(__INSTANCE, 10, 11, int.class, "lastDayActive");

    public final static Property<HomeFeatureRingInfo> thisDayStep = new Property<>(__INSTANCE, 11, 12, int.class, "thisDayStep");

    public final static Property<HomeFeatureRingInfo> thisDayMovement = new Property<>(__INSTANCE, 12, 13, int.class, "thisDayMovement");
    /**
     * The ids break that pattern here: key has ordinal 13 but id 15, while beginTime has ordinal
     * 14 and id 14. The cursor writes by id, so these ids, not the ordinals, tie each value to its
     * stored property.
     */
    public final static Property<HomeFeatureRingInfo> key = new Property<>(__INSTANCE, 13, 15, String.class, "key");
    public final static Property<HomeFeatureRingInfo> beginTime = new Property<>(__INSTANCE, 14, 14, String.class, "beginTime");


    /**
     * The properties are listed in ordinal order, so each one's index in this array equals its
     * ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<HomeFeatureRingInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            thisWeekAvgStep,
            lastWeekAvgStep,
            thisWeekAvgConsume,
            lastWeekAvgConsume,
            thisWeekAvgDistance,
            lastWeekAvgDistance,
            thisWeekAvgSport,
            lastWeekAvgSport,
            thisDayActive,
            lastDayActive,
            thisDayStep,
            thisDayMovement,
            key,
            beginTime
    };

    @SuppressWarnings("unchecked")
    public final static Property<HomeFeatureRingInfo> __ID_PROPERTY = id;

    public final static CursorFactory<HomeFeatureRingInfo> __CURSOR_FACTORY = new HomeFeatureRingInfoCursor.Factory();

    /**
     * This getter is package-private so HomeFeatureRingInfoCursor can keep a direct reference to
     * it. It reads the id through getId() and throws NullPointerException for a null object.
     */
    final static HomeFeatureRingInfoIdGetter __ID_GETTER = new HomeFeatureRingInfoIdGetter();

    final static class HomeFeatureRingInfoIdGetter implements IdGetter<HomeFeatureRingInfo> {

        @Override
        public long getId(HomeFeatureRingInfo object) {
            return object.getId();
        }

    }

    public Class<HomeFeatureRingInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public Property<HomeFeatureRingInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<HomeFeatureRingInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<HomeFeatureRingInfo> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<HomeFeatureRingInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public final static String __DB_NAME = "HomeFeatureRingInfo";
    /**
     * Entity id 48 and the names beside it identify this type in the store model. getEntityId,
     * getDbName and getEntityName return them unchanged.
     */
    public final static int __ENTITY_ID = 48;
    public final static String __ENTITY_NAME = "HomeFeatureRingInfo";
    public final static Class<HomeFeatureRingInfo> __ENTITY_CLASS = HomeFeatureRingInfo.class;

    public String getDbName() {
        return __DB_NAME;
    }

    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

}
