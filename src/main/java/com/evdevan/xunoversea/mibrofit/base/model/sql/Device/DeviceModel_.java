/*
 * Describes the DeviceModel entity to ObjectBox: its names, its entity id, one Property per
 * persisted field, which property is the id, how to read the id and which factory builds its
 * cursor. The store reads these through the EntityInfo getters, and DeviceModelCursor reads the
 * Property ids when it writes values. The static fields depend on each other, so their declaration
 * order matters.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox-generated static properties for DeviceModel.
 */
public final class DeviceModel_ implements EntityInfo<DeviceModel> {
    // @formatter:off
    public static final String __DB_NAME = "DeviceModel";
    /**
     * Identifies this entity in the store's schema; the Property ids below do the same for each
     * field, so none of them may be renumbered on its own.
     */
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "DeviceModel";
    public static final Class<DeviceModel> __ENTITY_CLASS = DeviceModel.class;
    public static final CursorFactory<DeviceModel> __CURSOR_FACTORY = new DeviceModelCursor.Factory();
    static final DeviceModelIdGetter __ID_GETTER = new DeviceModelIdGetter();
    /**
     * Static fields initialise in textual order, so __INSTANCE must come before the Property
     * fields that receive it; if it were declared after them, they would be built with a null
     * entity info.
     */
    public final static DeviceModel_ __INSTANCE = new DeviceModel_();

    /**
     * The arguments are the position in __ALL_PROPERTIES, the schema id, the Java type, the name,
     * the id flag and the database name; only this property sets the id flag.
     */
    public final static Property<DeviceModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<DeviceModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    /**
     * Position and schema id are independent: bluetoothName sits at position 2 but has id 11, and
     * the cursor writes it under 11.
     */
    public final static Property<DeviceModel> bluetoothName = new Property<>(__INSTANCE, 2, 11, String.class, "bluetoothName");

    public final static Property<DeviceModel> mac = new Property<>(__INSTANCE, 3, 5, String.class, "mac");

    public final static Property<DeviceModel> name = new Property<>(__INSTANCE, 4, 6, String.class, "name");

    public final static Property<DeviceModel> url = new Property<>(__INSTANCE, 5, 7, String.class, "url");
    public final static Property<DeviceModel> code = new Property<>(__INSTANCE, 6, 8, String.class, "code");
    public final static Property<DeviceModel> sn = new Property<>(__INSTANCE, 7, 16, String.class, "sn");
    public final static Property<DeviceModel> uuid = new Property<>(__INSTANCE, 8, 17, String.class, "uuid");
    public final static Property<DeviceModel> supports = new Property<>(__INSTANCE, 9, 9, String.class, "supports");
    public final static Property<DeviceModel> version = new Property<>(__INSTANCE, 10, 10, String.class, "version");
    public final static Property<DeviceModel> dialUrl = new Property<>(__INSTANCE, 11, 25, String.class, "dialUrl");
    public final static Property<DeviceModel> dialFrameImgUrl = new Property<>(__INSTANCE, 12, 26, String.class, "dialFrameImgUrl");
    /**
     * Apart from id, this is the only field that is not a string; DeviceModelCursor writes it
     * through a long slot.
     */
    public final static Property<DeviceModel> equipmentType = new Property<>(__INSTANCE, 13, 20, int.class, "equipmentType");

    /**
     * Array order must follow each property's position argument, 0 to 13.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DeviceModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            bluetoothName,
            mac,
            name,
            url,
            code,
            sn,
            uuid,
            supports,
            version,
            dialUrl,
            dialFrameImgUrl,
            equipmentType
    };

    public final static Property<DeviceModel> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<DeviceModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<DeviceModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DeviceModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DeviceModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    static final class DeviceModelIdGetter implements IdGetter<DeviceModel> {
        @Override
        public long getId(DeviceModel object) {
            // Reads the public id field directly; DeviceModelCursor.getId and put both depend on
            // it.
            return object.id;
        }
    }
}
