/*
 * Tells the ObjectBox store how DeviceSleepModel is laid out: its entity id and name, its eight
 * properties with their ids and types, how to read an entity's id and how to open a
 * DeviceSleepModelCursor. The store reaches this through the EntityInfo getters, which only return
 * the static fields. DeviceSleepModelCursor reads its property ids straight from the Property
 * constants here.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Describes the DeviceSleepModel entity to the ObjectBox store (ids as in MyObjectBox). */
public final class DeviceSleepModel_ implements EntityInfo<DeviceSleepModel> {
    public static final String __DB_NAME = "DeviceSleepModel";
    public static final int __ENTITY_ID = 14;
    public static final String __ENTITY_NAME = "DeviceSleepModel";
    public static final Class<DeviceSleepModel> __ENTITY_CLASS = DeviceSleepModel.class;
    public static final CursorFactory<DeviceSleepModel> __CURSOR_FACTORY = new DeviceSleepModelCursor.Factory();
    static final DeviceSleepModelIdGetter __ID_GETTER = new DeviceSleepModelIdGetter();
    /**
     * Must stay declared above the Property fields, which pass __INSTANCE in while the class is
     * initialised; declared below them, they would receive null.
     */
    public static final DeviceSleepModel_ __INSTANCE = new DeviceSleepModel_();

    /**
     * Arguments are the position in __ALL_PROPERTIES, the property id, the Java type and the name;
     * the trailing true marks this as the id property, stored under the name "id".
     */
    public static final Property<DeviceSleepModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<DeviceSleepModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    /**
     * Position and id differ: sleepType is at position 2 but is stored as property 12, and the
     * cursor writes it under 12.
     */
    public static final Property<DeviceSleepModel> sleepType = new Property<>(__INSTANCE, 2, 12, int.class, "sleepType");
    public static final Property<DeviceSleepModel> timestamp = new Property<>(__INSTANCE, 3, 7, long.class, "timestamp");
    public static final Property<DeviceSleepModel> dataType = new Property<>(__INSTANCE, 4, 8, int.class, "dataType");
    public static final Property<DeviceSleepModel> duration = new Property<>(__INSTANCE, 5, 9, int.class, "duration");
    public static final Property<DeviceSleepModel> mac = new Property<>(__INSTANCE, 6, 11, String.class, "mac");
    public static final Property<DeviceSleepModel> isUpToService = new Property<>(__INSTANCE, 7, 10, boolean.class, "isUpToService");

    /**
     * The order here must match the first number each Property was given, from 0 for id through 7
     * for isUpToService.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DeviceSleepModel>[] __ALL_PROPERTIES = new Property[]{
        id, TAG, sleepType, timestamp, dataType, duration, mac, isUpToService
    };
    public static final Property<DeviceSleepModel> __ID_PROPERTY = id;

    @Override public Property<DeviceSleepModel>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<DeviceSleepModel> getIdProperty() { return __ID_PROPERTY; }
    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public Class<DeviceSleepModel> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public String getDbName() { return __DB_NAME; }
    @Override public IdGetter<DeviceSleepModel> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<DeviceSleepModel> getCursorFactory() { return __CURSOR_FACTORY; }

    static final class DeviceSleepModelIdGetter implements IdGetter<DeviceSleepModel> {
        /**
         * Reads the id straight off the entity; DeviceSleepModelCursor.getId calls this through
         * its ID_GETTER.
         */
        @Override public long getId(DeviceSleepModel object) { return object.getId(); }
    }
}
