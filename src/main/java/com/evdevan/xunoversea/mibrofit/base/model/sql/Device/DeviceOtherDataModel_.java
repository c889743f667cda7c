/*
 * Supplies ObjectBox with the metadata of DeviceOtherDataModel: entity name and id, ten Property
 * descriptors with schema ids and Java types, the id property, an id reader and the cursor
 * factory. The store queries these through the EntityInfo getters, and DeviceOtherDataModelCursor
 * takes its property ids from the Property constants. __INSTANCE is created before the Property
 * fields that reference it, because static initialisation runs top to bottom.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox-generated static properties for DeviceOtherDataModel.
 */
public final class DeviceOtherDataModel_ implements EntityInfo<DeviceOtherDataModel> {
    // @formatter:off
    public static final String __DB_NAME = "DeviceOtherDataModel";
    /**
     * Schema id of this entity; it and every property id must keep matching the store's schema, so
     * reordering fields must not renumber them.
     */
    public static final int __ENTITY_ID = 16;
    public static final String __ENTITY_NAME = "DeviceOtherDataModel";
    public static final Class<DeviceOtherDataModel> __ENTITY_CLASS = DeviceOtherDataModel.class;
    public static final CursorFactory<DeviceOtherDataModel> __CURSOR_FACTORY = new DeviceOtherDataModelCursor.Factory();
    static final DeviceOtherDataModelIdGetter __ID_GETTER = new DeviceOtherDataModelIdGetter();
    public final static DeviceOtherDataModel_ __INSTANCE = new DeviceOtherDataModel_();

    /**
     * Arguments are the position in __ALL_PROPERTIES, the schema id, the Java type, the name, the
     * id flag and the database name.
     */
    public final static Property<DeviceOtherDataModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<DeviceOtherDataModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    public final static Property<DeviceOtherDataModel> dataType = new Property<>(__INSTANCE, 2, 3, String.class, "dataType");

    public final static Property<DeviceOtherDataModel> typeCategory = new Property<>(__INSTANCE, 3, 8, String.class, "typeCategory");

    /**
     * value1 and value2 are floats; the cursor writes each one through the single float slot of a
     * separate collect call.
     */
    public final static Property<DeviceOtherDataModel> value1 = new Property<>(__INSTANCE, 4, 4, float.class, "value1");

    public final static Property<DeviceOtherDataModel> value2 = new Property<>(__INSTANCE, 5, 5, float.class, "value2");

    public final static Property<DeviceOtherDataModel> value3 = new Property<>(__INSTANCE, 6, 7, String.class, "value3");

    public final static Property<DeviceOtherDataModel> value4 = new Property<>(__INSTANCE, 7, 11, String.class, "value4");

    /**
     * timestamp is stored as a long; the cursor also writes the boolean isUpToService below into a
     * long slot, as 1 or 0.
     */
    public final static Property<DeviceOtherDataModel> timestamp = new Property<>(__INSTANCE, 8, 6, long.class, "timestamp");

    public final static Property<DeviceOtherDataModel> isUpToService = new Property<>(__INSTANCE, 9, 9, boolean.class, "isUpToService");

    /**
     * Positions 0 to 9 here must match the first Property argument of each entry.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DeviceOtherDataModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            dataType,
            typeCategory,
            value1,
            value2,
            value3,
            value4,
            timestamp,
            isUpToService
    };

    public final static Property<DeviceOtherDataModel> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<DeviceOtherDataModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<DeviceOtherDataModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DeviceOtherDataModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DeviceOtherDataModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceOtherDataModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    static final class DeviceOtherDataModelIdGetter implements IdGetter<DeviceOtherDataModel> {
        @Override
        public long getId(DeviceOtherDataModel object) {
            // Reads the id through the getter; DeviceOtherDataModelCursor.getId delegates to this
            // method.
            return object.getId();
        }
    }
}
