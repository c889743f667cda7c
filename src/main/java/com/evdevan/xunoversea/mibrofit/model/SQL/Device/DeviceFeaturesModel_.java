/*
 * Describes the DeviceFeaturesModel entity to ObjectBox: its name, entity id 9, the class to
 * create, its id getter, its cursor factory and one Property per stored field.
 * DeviceFeaturesModelCursor takes its property ids from these Property objects, and queries can
 * name fields through them. Everything is static and shared, and each interface method returns one
 * of those statics.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DeviceFeaturesModel_ implements EntityInfo<DeviceFeaturesModel> {

    public static final String __DB_NAME = "DeviceFeaturesModel";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "DeviceFeaturesModel";

    /** Used to create an instance of DeviceFeaturesModel during cursor operations. */
    public static final Class<DeviceFeaturesModel> __ENTITY_CLASS = DeviceFeaturesModel.class;

    /** Used for {@link Cursor} transaction. */
    public static final CursorFactory<DeviceFeaturesModel> __CURSOR_FACTORY = new DeviceFeaturesModelCursor.Factory();

    final static DeviceFeaturesModelIdGetter __ID_GETTER = new DeviceFeaturesModelIdGetter();

    /**
     * This must stay above the Property fields, which pass it to their constructors. Java runs
     * static initializers top to bottom, so moving it below them would give each Property a null
     * entity info.
     */
    public final static DeviceFeaturesModel_ __INSTANCE = new DeviceFeaturesModel_();

    /* ----------build from entity !---------------*/
    public static final Property<DeviceFeaturesModel> id = new Property<DeviceFeaturesModel>(__INSTANCE, 0, 1, long.class, "id",
            true, "id");
    /**
     * The second argument is the ordinal and matches the position in __ALL_PROPERTIES. The third
     * is the property id the cursor writes under. For example, mac has ordinal 2 but id 6.
     */
    public static final Property<DeviceFeaturesModel> TAG = new Property<DeviceFeaturesModel>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<DeviceFeaturesModel> mac = new Property<DeviceFeaturesModel>(__INSTANCE, 2, 6, String.class, "mac");
    public static final Property<DeviceFeaturesModel> featuresType = new Property<DeviceFeaturesModel>(__INSTANCE, 3, 9, int.class, "featuresType");
    public static final Property<DeviceFeaturesModel> index = new Property<DeviceFeaturesModel>(__INSTANCE, 4, 7, int.class, "index");
    public static final Property<DeviceFeaturesModel> show = new Property<DeviceFeaturesModel>(__INSTANCE, 5, 8, boolean.class, "show");

    @Override
    public Class<DeviceFeaturesModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * This returns the shared array itself, so a caller that writes into it changes it for every
     * other user.
     */
    @Override
    public Property<DeviceFeaturesModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DeviceFeaturesModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<DeviceFeaturesModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<DeviceFeaturesModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    static final class DeviceFeaturesModelIdGetter implements IdGetter<DeviceFeaturesModel> {
        @Override
        public long getId(DeviceFeaturesModel object) {
            // This reads the id straight from the entity, so it is 0 for an entity that has not
            // been put yet.
            return object.getId();
        }
    }

    /**
     * This is declared after every Property field so it is built from initialized values. Placed
     * above them, it would hold nulls.
     */
    public final static Property<DeviceFeaturesModel>[] __ALL_PROPERTIES = new Property[] {
            id,
            TAG,
            mac,
            featuresType,
            index,
            show
    };

    public final static Property<DeviceFeaturesModel> __ID_PROPERTY = id;
}
