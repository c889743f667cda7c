/*
 * Supplies ObjectBox with the metadata for DeviceSleepModel: the entity name, entity ID 14, eight
 * Property handles with their ordinals and model IDs, the primary-key accessor and a factory for
 * DeviceSleepModelCursor. DeviceSleepModelCursor reads its property IDs and __ID_GETTER from here,
 * so these values fix which stored field each value in its put lands in.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DeviceSleepModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DeviceSleepModel_ implements EntityInfo<DeviceSleepModel> {

    public static final String __DB_NAME = "DeviceSleepModel";
    /**
     * Must stay equal to the literal returned by getEntityId.
     */
    public static final int __ENTITY_ID = 14;
    public static final String __ENTITY_NAME = "DeviceSleepModel";
    public static final Class<DeviceSleepModel> __ENTITY_CLASS = DeviceSleepModel.class;
    public static final CursorFactory<DeviceSleepModel> __CURSOR_FACTORY = new DeviceSleepModelCursor.Factory();
    /**
     * Package-private so DeviceSleepModelCursor can reuse this instance in its getId.
     */
    static final DeviceSleepModelIdGetter __ID_GETTER = new DeviceSleepModelIdGetter();
    /**
     * Created before the Property fields because each passes it to its constructor, and static
     * fields initialize top to bottom.
     */
    public final static DeviceSleepModel_ __INSTANCE = new DeviceSleepModel_();

    /**
     * Ordinal 0, property ID 1, flagged true as the primary key.
     */
    public final static Property<DeviceSleepModel> id = new Property<DeviceSleepModel>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<DeviceSleepModel> TAG = new Property<DeviceSleepModel>(__INSTANCE, 1, 2, String.class, "TAG");
    /**
     * Ordinal 2 maps to property ID 12; the cursor writes each field under this ID, not under its
     * position.
     */
    public final static Property<DeviceSleepModel> sleepType = new Property<DeviceSleepModel>(__INSTANCE, 2, 12, int.class, "sleepType");
    public final static Property<DeviceSleepModel> timestamp = new Property<DeviceSleepModel>(__INSTANCE, 3, 7, long.class, "timestamp");
    public final static Property<DeviceSleepModel> dataType = new Property<DeviceSleepModel>(__INSTANCE, 4, 8, int.class, "dataType");
    public final static Property<DeviceSleepModel> duration = new Property<DeviceSleepModel>(__INSTANCE, 5, 9, int.class, "duration");
    /**
     * The cursor skips this field when it is null.
     */
    public final static Property<DeviceSleepModel> mac = new Property<DeviceSleepModel>(__INSTANCE, 6, 11, String.class, "mac");
    /**
     * The cursor stores this as 1 or 0.
     */
    public final static Property<DeviceSleepModel> isUpToService = new Property<DeviceSleepModel>(__INSTANCE, 7, 10, boolean.class, "isUpToService");

    @Override
    public Class<DeviceSleepModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "DeviceSleepModel";
    }

    @Override
    public Property<DeviceSleepModel>[] getAllProperties() {
        // Returns the shared array itself, not a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DeviceSleepModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DeviceSleepModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceSleepModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "DeviceSleepModel";
    }

    @Override
    public int getEntityId() {
        // Must stay equal to __ENTITY_ID.
        return 14;
    }

    static final class DeviceSleepModelIdGetter implements IdGetter<DeviceSleepModel> {
        @Override
        public long getId(DeviceSleepModel object) {
            // A null entity throws NullPointerException here.
            return object.getId();
        }
    }

    /**
     * Ordinal order, so index i holds the property with ordinal i; declared after the fields so
     * none of them is null here.
     */
    public static final Property<DeviceSleepModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            sleepType,
            timestamp,
            dataType,
            duration,
            mac,
            isUpToService
    };

    /**
     * Declared after id, since an earlier line would capture null.
     */
    public static final Property<DeviceSleepModel> __ID_PROPERTY = id;

}
