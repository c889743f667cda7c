/*
 * Describes the DeviceInfoModel entity to ObjectBox: its names, entity id, id getter, cursor
 * factory and one Property per stored field. Queries use these Property objects, and
 * DeviceInfoModelCursor reads its property ids from them. Every field is static and initialised
 * top to bottom, so declaration order matters. The overridden methods only return these statics.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DeviceInfoModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DeviceInfoModel_ implements EntityInfo<DeviceInfoModel> {
// @formatter:off

    /** 数据库名称。 */
    public final static String __DB_NAME = "DeviceInfoModel";

    /** 类名称。 */
    public final static Class<DeviceInfoModel> __ENTITY_CLASS = DeviceInfoModel.class;

    /** 实体名称。 */
    public final static String __ENTITY_NAME = "DeviceInfoModel";

    /** 内部使用标识。 */
    public final static int __ENTITY_ID = 10;

    /**
     * The store reaches this through getCursorFactory to build a DeviceInfoModelCursor for a
     * transaction.
     */
    public final static CursorFactory<DeviceInfoModel> __CURSOR_FACTORY = new DeviceInfoModelCursor.Factory();

    /**
     * Shared by getIdGetter and by DeviceInfoModelCursor's ID_GETTER.
     */
    final static DeviceInfoModelIdGetter __ID_GETTER = new DeviceInfoModelIdGetter();
    /**
     * Must stay above the Property fields, which each pass __INSTANCE in; declared below them,
     * they would receive null.
     */
    public final static DeviceInfoModel_ __INSTANCE = new DeviceInfoModel_();

    /**
     * Filled in the static block at the end, because the array needs every Property to exist
     * first.
     */
    public final static Property<DeviceInfoModel>[] __ALL_PROPERTIES;
    /**
     * Each Property takes entity info, its index in __ALL_PROPERTIES, its property id, Java type
     * and name. Only id passes true, marking it as the key. The third number is the id the cursor
     * pairs with each value. resolution also names ResolutionConverter and int[], so its int[]
     * field is kept in a String column.
     */
    public final static Property<DeviceInfoModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<DeviceInfoModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public final static Property<DeviceInfoModel> mac = new Property<>(__INSTANCE, 2, 3, String.class, "mac");
    public final static Property<DeviceInfoModel> sn = new Property<>(__INSTANCE, 3, 86, String.class, "sn");
    /** UUID */
    public final static Property<DeviceInfoModel> uuid = new Property<>(__INSTANCE, 4, 87, String.class, "uuid");
    public final static Property<DeviceInfoModel> protVersion = new Property<>(__INSTANCE, 5, 92, int.class, "protVersion");
    public final static Property<DeviceInfoModel> otaVersionCode = new Property<>(__INSTANCE, 6, 4, float.class, "otaVersionCode");
    public final static Property<DeviceInfoModel> bandVersionCode = new Property<>(__INSTANCE, 7, 5, int.class, "bandVersionCode");
    /** 通过 {@link DeviceInfoModel.ResolutionConverter} 以字符串存储。 */
    public final static Property<DeviceInfoModel> resolution = new Property<>(__INSTANCE, 8, 88, String.class, "resolution", false, "resolution", DeviceInfoModel.ResolutionConverter.class, int[].class);
    /** 屏幕类型 */
    public final static Property<DeviceInfoModel> screenType = new Property<>(__INSTANCE, 9, 89, int.class, "screenType");
    public final static Property<DeviceInfoModel> running_mode = new Property<>(__INSTANCE, 10, 90, int.class, "running_mode");
    public final static Property<DeviceInfoModel> btMac = new Property<>(__INSTANCE, 11, 91, String.class, "btMac");
    public final static Property<DeviceInfoModel> supportPushCheck = new Property<>(__INSTANCE, 12, 93, boolean.class, "supportPushCheck");

    @Override
    public Property<DeviceInfoModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    @Override
    public  Property<DeviceInfoModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<DeviceInfoModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /** 数据库名称。 */
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<DeviceInfoModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceInfoModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Supplies an entity's key by calling getId; DeviceInfoModelCursor.getId goes through this.
     */
    static final class DeviceInfoModelIdGetter implements IdGetter<DeviceInfoModel> {
        @Override
        public long getId(DeviceInfoModel object) {
            return object.getId();
        }
    }

    /** 显式引用数据库表Id属性。 */
    public final static Property<DeviceInfoModel> __ID_PROPERTY = id;

    static {
        // Entries follow each Property's second argument, 0 to 12, so that number equals its index
        // here.
        __ALL_PROPERTIES = new Property[]{
                id,
                TAG,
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
                supportPushCheck
        };
        // @formatter:on
    }
}
