/*
 * Describes the HomeFeatureRingInfo entity to ObjectBox: its names, entity id 48, one Property per
 * stored field, the id property, how to read an id, and how to make a cursor. Every interface
 * method returns one of these static constants, so repeated calls hand back the same objects.
 * HomeFeatureRingInfoCursor reads its property ids and id getter from here, and the Property
 * constants can also be used to build queries. Static fields start in the order they are written,
 * which is why __INSTANCE exists before any Property that refers to it.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "HomeFeatureRingInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HomeFeatureRingInfo_ implements EntityInfo<HomeFeatureRingInfo> {

    /**
     * The stored name, the same text as __ENTITY_NAME and returned by getDbName.
     */
    public static final String __DB_NAME = "HomeFeatureRingInfo";

    /**
     * The fixed model id returned by getEntityId.
     */
    public static final int __ENTITY_ID = 48;

    public static final String __ENTITY_NAME = "HomeFeatureRingInfo";

    public static final Class<HomeFeatureRingInfo> __ENTITY_CLASS = HomeFeatureRingInfo.class;

    /**
     * Created before __INSTANCE. This is fine because the factory only builds cursors when
     * ObjectBox asks for one.
     */
    public static final CursorFactory<HomeFeatureRingInfo> __CURSOR_FACTORY = new HomeFeatureRingInfoCursor.Factory();

    /**
     * Package-visible so that HomeFeatureRingInfoCursor can take it as its ID_GETTER.
     */
    static final HomeFeatureRingInfoIdGetter __ID_GETTER = new HomeFeatureRingInfoIdGetter();

    /**
     * Must stay above the Property fields. They pass __INSTANCE to their constructors, and if it
     * were declared below them they would receive null during static initialization.
     */
    public final static HomeFeatureRingInfo_ __INSTANCE = new HomeFeatureRingInfo_();

    /**
     * The arguments are the entity info, the position in __ALL_PROPERTIES, the property id, the
     * Java type and the name. The id property adds true to mark itself as the id, plus its stored
     * name.
     */
    public final static Property<HomeFeatureRingInfo> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<HomeFeatureRingInfo> thisWeekAvgStep =
            new Property<>(__INSTANCE, 1, 2, int.class, "thisWeekAvgStep");

    public final static Property<HomeFeatureRingInfo> lastWeekAvgStep =
            new Property<>(__INSTANCE, 2, 3, int.class, "lastWeekAvgStep");

    public final static Property<HomeFeatureRingInfo> thisWeekAvgConsume =
            new Property<>(__INSTANCE, 3, 4, int.class, "thisWeekAvgConsume");

    public final static Property<HomeFeatureRingInfo> lastWeekAvgConsume =
            new Property<>(__INSTANCE, 4, 5, int.class, "lastWeekAvgConsume");

    public final static Property<HomeFeatureRingInfo> thisWeekAvgDistance =
            new Property<>(__INSTANCE, 5, 6, float.class, "thisWeekAvgDistance");

    public final static Property<HomeFeatureRingInfo> lastWeekAvgDistance =
            new Property<>(__INSTANCE, 6, 7, float.class, "lastWeekAvgDistance");

    public final static Property<HomeFeatureRingInfo> thisWeekAvgSport =
            new Property<>(__INSTANCE, 7, 8, int.class, "thisWeekAvgSport");

    public final static Property<HomeFeatureRingInfo> lastWeekAvgSport =
            new Property<>(__INSTANCE, 8, 9, int.class, "lastWeekAvgSport");

    public final static Property<HomeFeatureRingInfo> thisDayActive =
            new Property<>(__INSTANCE, 9, 10, int.class, "thisDayActive");

    public final static Property<HomeFeatureRingInfo> lastDayActive =
            new Property<>(__INSTANCE, 10, 11, int.class, "lastDayActive");

    public final static Property<HomeFeatureRingInfo> thisDayStep =
            new Property<>(__INSTANCE, 11, 12, int.class, "thisDayStep");

    public final static Property<HomeFeatureRingInfo> thisDayMovement =
            new Property<>(__INSTANCE, 12, 13, int.class, "thisDayMovement");

    /**
     * The position (13) and the property id (18) differ here, as they do for thisDayDistance (14,
     * 19), key (15, 16) and beginTime (16, 17). The cursor writes using the id, so ids cannot be
     * renumbered to match positions.
     */
    public final static Property<HomeFeatureRingInfo> thisDayCalorie =
            new Property<>(__INSTANCE, 13, 18, int.class, "thisDayCalorie");

    public final static Property<HomeFeatureRingInfo> thisDayDistance =
            new Property<>(__INSTANCE, 14, 19, float.class, "thisDayDistance");

    public final static Property<HomeFeatureRingInfo> key =
            new Property<>(__INSTANCE, 15, 16, String.class, "key");

    public final static Property<HomeFeatureRingInfo> beginTime =
            new Property<>(__INSTANCE, 16, 17, String.class, "beginTime");

    /**
     * The order follows each Property's position argument, 0 through 16, and must stay aligned
     * with it.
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
            thisDayCalorie,
            thisDayDistance,
            key,
            beginTime
    };

    /**
     * The same object as id. getIdProperty returns it.
     */
    public final static Property<HomeFeatureRingInfo> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<HomeFeatureRingInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<HomeFeatureRingInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HomeFeatureRingInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HomeFeatureRingInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HomeFeatureRingInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id straight from the entity. The cursor's getId goes through this.
     */
    static final class HomeFeatureRingInfoIdGetter implements IdGetter<HomeFeatureRingInfo> {
        @Override
        public long getId(HomeFeatureRingInfo object) {
            return object.getId();
        }
    }

}
