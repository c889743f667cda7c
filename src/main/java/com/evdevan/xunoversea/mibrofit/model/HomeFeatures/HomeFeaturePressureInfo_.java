/*
 * Describes the HomeFeaturePressureInfo entity to the ObjectBox runtime. It declares one Property
 * per stored field, giving each its ordinal, property id, Java type and name, and it also holds
 * the id property, the entity id and the entity's names. Every Property is bound to the shared
 * __INSTANCE. The runtime reaches the cursor factory and id getter through the EntityInfo methods,
 * which only return the static fields. The list and percentag fields are stored as strings through
 * converter classes nested in HomeFeaturePressureInfo, so their declared custom type is List.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class HomeFeaturePressureInfo_ implements EntityInfo<HomeFeaturePressureInfo> {

    /**
     * This single shared instance must be created before the Property fields below, because each
     * one takes it as its owner. Static fields initialise in source order, so moving it lower
     * would leave them bound to null.
     */
    public final static HomeFeaturePressureInfo_ __INSTANCE = new HomeFeaturePressureInfo_();

    // region Properties

    public final static Property<HomeFeaturePressureInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Each plain property passes ordinal, property id, type and name. Across this class the
     * property id is always the ordinal plus one, from id (0, 1) through percentag (13, 14).
     */
    public final static Property<HomeFeaturePressureInfo> nearPressure = new Property<>(__INSTANCE, 1, 2, int.class, "nearPressure");

    public final static Property<HomeFeaturePressureInfo> avgPressure = new Property<>(__INSTANCE, 2, 3, int.class, "avgPressure");

    public final static Property<HomeFeaturePressureInfo> maxPressure = new Property<>(__INSTANCE, 3, 4, int.class, "maxPressure");

    public final static Property<HomeFeaturePressureInfo> minPressure = new Property<>(__INSTANCE, 4, 5, int.class, "minPressure");

    public final static Property<HomeFeaturePressureInfo> nearDayAvg = new Property<>(__INSTANCE, 5, 6, int.class, "nearDayAvg");

    public final static Property<HomeFeaturePressureInfo> nearDayMax = new Property<>(__INSTANCE, 6, 7, int.class, "nearDayMax");

    public final static Property<HomeFeaturePressureInfo> nearDayMin = new Property<>(__INSTANCE, 7, 8, int.class, "nearDayMin");

    public final static Property<HomeFeaturePressureInfo> userId = new Property<>(__INSTANCE, 8, 9, int.class, "userId");

    /**
     * The extra arguments mark this as not the id and keep the column name. They also name
     * PressKeysConverter, which converts between the stored String and the List value.
     */
    public final static Property<HomeFeaturePressureInfo> list = new Property<>(__INSTANCE, 9, 10, String.class, "list", false, "list",HomeFeaturePressureInfo.PressKeysConverter.class, List.class);

    public final static Property<HomeFeaturePressureInfo> beginTime = new Property<>(__INSTANCE, 10, 11, String.class, "beginTime");

    public final static Property<HomeFeaturePressureInfo> endTime = new Property<>(__INSTANCE, 11, 12, String.class, "endTime");

    public final static Property<HomeFeaturePressureInfo> key = new Property<>(__INSTANCE, 12, 13, String.class, "key");

    /**
     * This uses the same converter setup as list, but through PressPerConverter.
     */
    public final static Property<HomeFeaturePressureInfo> percentag = new Property<>(__INSTANCE, 13, 14, String.class, "percentag",false,"percentag",HomeFeaturePressureInfo.PressPerConverter.class,List.class);


    /**
     * The properties are listed in ordinal order, so each one's index in this array equals its
     * ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<HomeFeaturePressureInfo>[] __ALL_PROPERTIES = new Property[]{
        id,
        nearPressure,
        avgPressure,
        maxPressure,
        minPressure,
        nearDayAvg,
        nearDayMax,
        nearDayMin,
        userId,
        list,
        beginTime,
        endTime,
        key,
        percentag
    };

    @SuppressWarnings("unchecked")
    public final static Property<HomeFeaturePressureInfo> __ID_PROPERTY = id;

    public final static CursorFactory<HomeFeaturePressureInfo> __CURSOR_FACTORY = new HomeFeaturePressureInfoCursor.Factory();

    /**
     * The runtime uses this to read each object's id through getId(). A null object makes getId
     * throw NullPointerException.
     */
    final static HomeFeaturePressureInfoIdGetter __ID_GETTER = new HomeFeaturePressureInfoIdGetter();

    final static class HomeFeaturePressureInfoIdGetter implements IdGetter<HomeFeaturePressureInfo> {


        @Override
        public long getId(HomeFeaturePressureInfo object) {
            return object.getId();
        }

    }

    public Class<HomeFeaturePressureInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public Property<HomeFeaturePressureInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<HomeFeaturePressureInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<HomeFeaturePressureInfo> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<HomeFeaturePressureInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public final static String __DB_NAME = "HomeFeaturePressureInfo";
    /**
     * Entity id 44 and the names around it identify this type in the store model. getEntityId,
     * getDbName and getEntityName return them unchanged.
     */
    public final static int __ENTITY_ID = 44;
    public final static String __ENTITY_NAME = "HomeFeaturePressureInfo";
    public final static Class<HomeFeaturePressureInfo> __ENTITY_CLASS = HomeFeaturePressureInfo.class;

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
