/*
 * Describes the DevicePadelScoreModel entity to ObjectBox: its names, entity id, six Property
 * descriptors and which of them is the id, an id reader and the cursor factory. The store reads
 * these through the EntityInfo getters, and DevicePadelScoreModelCursor uses the Property ids when
 * writing. __INSTANCE must be declared before the Property fields that take it, since static
 * fields initialise in order.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox-generated static properties for @Entity class DevicePadelScoreModel.
 */
public final class DevicePadelScoreModel_ implements EntityInfo<DevicePadelScoreModel> {
    // @formatter:off
    public static final String __DB_NAME = "DevicePadelScoreModel";
    /**
     * Identifies the entity in the store's schema; like the property ids, it has to stay as the
     * schema has it.
     */
    public static final int __ENTITY_ID = 57;
    public static final String __ENTITY_NAME = "DevicePadelScoreModel";
    public static final Class<DevicePadelScoreModel> __ENTITY_CLASS = DevicePadelScoreModel.class;
    public static final CursorFactory<DevicePadelScoreModel> __CURSOR_FACTORY = new DevicePadelScoreModelCursor.Factory();
    static final DevicePadelScoreModelIdGetter __ID_GETTER = new DevicePadelScoreModelIdGetter();
    public final static DevicePadelScoreModel_ __INSTANCE = new DevicePadelScoreModel_();

    /**
     * Arguments are the position in __ALL_PROPERTIES, the schema id, the type, the name, the id
     * flag and the database name.
     */
    public final static Property<DevicePadelScoreModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<DevicePadelScoreModel> tag = new Property<>(__INSTANCE, 1, 2, String.class, "tag");
    public final static Property<DevicePadelScoreModel> mac = new Property<>(__INSTANCE, 2, 3, String.class, "mac");
    /**
     * Positions and schema ids need not agree: createTime sits at position 3 with id 7, and
     * isUpToService at position 5 with id 6.
     */
    public final static Property<DevicePadelScoreModel> createTime = new Property<>(__INSTANCE, 3, 7, long.class, "createTime");
    public final static Property<DevicePadelScoreModel> padelInfo = new Property<>(__INSTANCE, 4, 8, String.class, "padelInfo");
    public final static Property<DevicePadelScoreModel> isUpToService = new Property<>(__INSTANCE, 5, 6, boolean.class, "isUpToService");

    /**
     * Entries follow the position argument, 0 to 5.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DevicePadelScoreModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            tag,
            mac,
            createTime,
            padelInfo,
            isUpToService
    };

    public final static Property<DevicePadelScoreModel> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<DevicePadelScoreModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<DevicePadelScoreModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DevicePadelScoreModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DevicePadelScoreModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DevicePadelScoreModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    static final class DevicePadelScoreModelIdGetter implements IdGetter<DevicePadelScoreModel> {
        @Override
        public long getId(DevicePadelScoreModel object) {
            // Reads the id through the getter; DevicePadelScoreModelCursor.getId uses this method.
            return object.getId();
        }
    }
}
