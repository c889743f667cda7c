/*
 * Holds the ObjectBox metadata for DeviceFeaturesModel, entity 9: six properties with their
 * ordinals, model ids and types, plus the id getter and the cursor factory. The cursor reads its
 * property ids from these Property fields, and the getters hand the same constants to the store.
 * __INSTANCE is created before the properties because each Property takes it as its entity.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Describes the DeviceFeaturesModel entity to the ObjectBox store (ids as in MyObjectBox). */
public final class DeviceFeaturesModel_ implements EntityInfo<DeviceFeaturesModel> {
    public static final String __DB_NAME = "DeviceFeaturesModel";
    public static final int __ENTITY_ID = 9;
    public static final String __ENTITY_NAME = "DeviceFeaturesModel";
    public static final Class<DeviceFeaturesModel> __ENTITY_CLASS = DeviceFeaturesModel.class;
    public static final CursorFactory<DeviceFeaturesModel> __CURSOR_FACTORY = new DeviceFeaturesModelCursor.Factory();
    static final DeviceFeaturesModelIdGetter __ID_GETTER = new DeviceFeaturesModelIdGetter();
    public static final DeviceFeaturesModel_ __INSTANCE = new DeviceFeaturesModel_();

    public static final Property<DeviceFeaturesModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<DeviceFeaturesModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    /**
     * Model ids are not in ordinal order. mac is ordinal 2 with id 6, featuresType is 3 with id 9,
     * index is 4 with id 7, and show is 5 with id 8. Writes use the id, so changing one of these
     * numbers would reach a different stored property.
     */
    public static final Property<DeviceFeaturesModel> mac = new Property<>(__INSTANCE, 2, 6, String.class, "mac");
    public static final Property<DeviceFeaturesModel> featuresType = new Property<>(__INSTANCE, 3, 9, int.class, "featuresType");
    public static final Property<DeviceFeaturesModel> index = new Property<>(__INSTANCE, 4, 7, int.class, "index");
    public static final Property<DeviceFeaturesModel> show = new Property<>(__INSTANCE, 5, 8, boolean.class, "show");

    /**
     * Listed in ordinal order, 0 to 5.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DeviceFeaturesModel>[] __ALL_PROPERTIES = new Property[]{
        id, TAG, mac, featuresType, index, show
    };
    public static final Property<DeviceFeaturesModel> __ID_PROPERTY = id;

    @Override public Property<DeviceFeaturesModel>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<DeviceFeaturesModel> getIdProperty() { return __ID_PROPERTY; }
    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public Class<DeviceFeaturesModel> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public String getDbName() { return __DB_NAME; }
    @Override public IdGetter<DeviceFeaturesModel> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<DeviceFeaturesModel> getCursorFactory() { return __CURSOR_FACTORY; }

    /**
     * An id of 0 marks an entity that has not been stored yet.
     */
    static final class DeviceFeaturesModelIdGetter implements IdGetter<DeviceFeaturesModel> {
        @Override public long getId(DeviceFeaturesModel object) { return object.getId(); }
    }
}
