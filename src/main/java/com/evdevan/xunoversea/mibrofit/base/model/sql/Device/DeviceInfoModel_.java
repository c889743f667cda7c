/*
 * Describes the DeviceInfoModel entity to ObjectBox: one static Property descriptor per stored
 * field, the id property, a cursor factory and an id getter, all built once when the class loads.
 * The EntityInfo methods at the bottom only hand back these constants, so they never allocate.
 * Static fields initialize top to bottom, which is why __INSTANCE is created before the Property
 * fields that pass it as their owning entity; moving it below them would hand them null.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DeviceInfoModel". Can be used for
 * QueryBuilder and for referencing the name for ToOne/ToMany relations.
 */
public final class DeviceInfoModel_ implements EntityInfo<DeviceInfoModel> {

    // Leading underscores for static constants to avoid possible conflicts with property names.
    // Constants are generated based on `Entity.nameInDb()`.
    public static final String __DB_NAME = "DeviceInfoModel";

    /**
     * The entity id in the model; getEntityId returns the literal 10 rather than reading this
     * constant, so the two must be changed together.
     */
    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "DeviceInfoModel";

    @SuppressWarnings("unchecked")
    public static final Class<DeviceInfoModel> __ENTITY_CLASS = (Class) DeviceInfoModel.class;

    public static final CursorFactory<DeviceInfoModel> __CURSOR_FACTORY = new DeviceInfoModelCursor.Factory();

    /**
     * Package-private; outside code reaches it only through getIdGetter.
     */
    static final DeviceInfoModelIdGetter __ID_GETTER = new DeviceInfoModelIdGetter();

    public final static DeviceInfoModel_ __INSTANCE = new DeviceInfoModel_();

    /**
     * see {@link com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel#getId}
     */
    public final static io.objectbox.Property<DeviceInfoModel> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<DeviceInfoModel> TAG = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    /**
     * The model property id here is 94 while the ordinal is 2, so property ids are not in
     * declaration order and cannot be recomputed from position.
     */
    public final static io.objectbox.Property<DeviceInfoModel> bluetoothName = new io.objectbox.Property<>(__INSTANCE, 2, 94, String.class, "bluetoothName");

    public final static io.objectbox.Property<DeviceInfoModel> mac = new io.objectbox.Property<>(__INSTANCE, 3, 3, String.class, "mac");

    public final static io.objectbox.Property<DeviceInfoModel> sn = new io.objectbox.Property<>(__INSTANCE, 4, 86, String.class, "sn");

    public final static io.objectbox.Property<DeviceInfoModel> uuid = new io.objectbox.Property<>(__INSTANCE, 5, 87, String.class, "uuid");

    public final static io.objectbox.Property<DeviceInfoModel> protVersion = new io.objectbox.Property<>(__INSTANCE, 6, 92, int.class, "protVersion");

    public final static io.objectbox.Property<DeviceInfoModel> otaVersionCode = new io.objectbox.Property<>(__INSTANCE, 7, 4, float.class, "otaVersionCode");

    public final static io.objectbox.Property<DeviceInfoModel> bandVersionCode = new io.objectbox.Property<>(__INSTANCE, 8, 5, int.class, "bandVersionCode");

    /**
     * Stored as a String column and mapped by DeviceInfoModel.ResolutionConverter to and from the
     * int[] held in the entity; the false says it is not the id property.
     */
    public final static io.objectbox.Property<DeviceInfoModel> resolution = new io.objectbox.Property<>(__INSTANCE, 9, 88, String.class, "resolution",
            false, "resolution", DeviceInfoModel.ResolutionConverter.class, int[].class);

    public final static io.objectbox.Property<DeviceInfoModel> screenType = new io.objectbox.Property<>(__INSTANCE, 10, 89, int.class, "screenType");

    public final static io.objectbox.Property<DeviceInfoModel> running_mode = new io.objectbox.Property<>(__INSTANCE, 11, 90, int.class, "running_mode");

    public final static io.objectbox.Property<DeviceInfoModel> btMac = new io.objectbox.Property<>(__INSTANCE, 12, 91, String.class, "btMac");

    public final static io.objectbox.Property<DeviceInfoModel> supportPushCheck = new io.objectbox.Property<>(__INSTANCE, 13, 93, boolean.class, "supportPushCheck");

    public final static io.objectbox.Property<DeviceInfoModel> equipmentType = new io.objectbox.Property<>(__INSTANCE, 14, 95, int.class, "equipmentType");

    public final static io.objectbox.Property<DeviceInfoModel> btPaired = new io.objectbox.Property<>(__INSTANCE, 15, 96, int.class, "btPaired");

    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<DeviceInfoModel>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            TAG,
            bluetoothName,
            mac,
            sn,
            uuid,
            protVersion,
            otaVersionCode,
            bandVersionCode,
            resolution,
            screenType,
            running_mode,
            btMac,
            supportPushCheck,
            equipmentType,
            btPaired
    };

    public final static io.objectbox.Property<DeviceInfoModel> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        // Returns __DB_NAME, which holds the same text as __ENTITY_NAME here.
        return __DB_NAME;
    }

    @Override
    public Class<DeviceInfoModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<DeviceInfoModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<DeviceInfoModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DeviceInfoModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceInfoModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 10;
    }

    static final class DeviceInfoModelIdGetter implements IdGetter<DeviceInfoModel> {
        @Override
        public long getId(DeviceInfoModel object) {
            // Reads the entity's own id; a null object throws NullPointerException.
            return object.getId();
        }
    }
}
