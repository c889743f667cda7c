/*
 * Describes the DeviceModel entity to ObjectBox: database and entity names, entity id, id getter,
 * cursor factory and one Property per stored field. These Property objects serve queries and
 * DeviceModelCursor's id constants. All fields are static and initialised top to bottom, which
 * fixes how they must be ordered. The overridden methods return these statics unchanged.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DeviceModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DeviceModel_ implements EntityInfo<DeviceModel> {
// @formatter:off

    /** 数据库名称。 */
    public final static String __DB_NAME = "DeviceModel";

    /** 类名称。 */
    public final static Class<DeviceModel> __ENTITY_CLASS = DeviceModel.class;

    /** 实体名称。 */
    public final static String __ENTITY_NAME = "DeviceModel";

    /** 内部使用标识。 */
    public final static int __ENTITY_ID = 6;

    /**
     * Handed out by getCursorFactory so the store can create a DeviceModelCursor for each
     * transaction.
     */
    public final static CursorFactory<DeviceModel> __CURSOR_FACTORY = new DeviceModelCursor.Factory();

    /**
     * Shared by getIdGetter and by DeviceModelCursor's ID_GETTER.
     */
    final static DeviceModelIdGetter __ID_GETTER = new DeviceModelIdGetter();
    /**
     * Must precede the Property fields that pass it in; declared after them, they would get null.
     */
    public final static DeviceModel_ __INSTANCE = new DeviceModel_();

    /**
     * Assigned in the static block at the end, once every Property has been built.
     */
    public final static Property<DeviceModel>[] __ALL_PROPERTIES;
    /**
     * Arguments are entity info, index in __ALL_PROPERTIES, property id, Java type and name, and
     * only id passes true to mark the key. The third number is what DeviceModelCursor pairs with
     * each value. isShow is declared int here but is written into a long slot by the cursor.
     */
    public final static Property<DeviceModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<DeviceModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public final static Property<DeviceModel> adapterType = new Property<>(__INSTANCE, 2, 14, int.class, "adapterType");
    public final static Property<DeviceModel> described = new Property<>(__INSTANCE, 3, 4, String.class, "described");
    public final static Property<DeviceModel> mac = new Property<>(__INSTANCE, 4, 5, String.class, "mac");
    public final static Property<DeviceModel> name = new Property<>(__INSTANCE, 5, 6, String.class, "name");
    public final static Property<DeviceModel> url = new Property<>(__INSTANCE, 6, 7, String.class, "url");
    public final static Property<DeviceModel> code = new Property<>(__INSTANCE, 7, 8, String.class, "code");
    public final static Property<DeviceModel> sn = new Property<>(__INSTANCE, 8, 16, String.class, "sn");
    public final static Property<DeviceModel> uuid = new Property<>(__INSTANCE, 9, 17, String.class, "uuid");
    public final static Property<DeviceModel> supports = new Property<>(__INSTANCE, 10, 9, String.class, "supports");
    public final static Property<DeviceModel> version = new Property<>(__INSTANCE, 11, 10, String.class, "version");
    public final static Property<DeviceModel> bluetoothName = new Property<>(__INSTANCE, 12, 11, String.class, "bluetoothName");
    public final static Property<DeviceModel> messageIds = new Property<>(__INSTANCE, 13, 13, String.class, "messageIds");
    /** 是否展示这个数据 */
    public final static Property<DeviceModel> isShow = new Property<>(__INSTANCE, 14, 15, int.class, "isShow");
    public final static Property<DeviceModel> dialUrl = new Property<>(__INSTANCE, 15, 18, String.class, "dialUrl");

    @Override
    public Property<DeviceModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    @Override
    public  Property<DeviceModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<DeviceModel> getEntityClass() {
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
    public IdGetter<DeviceModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Gives the cursor each entity's key by reading getId.
     */
    static final class DeviceModelIdGetter implements IdGetter<DeviceModel> {
        @Override
        public long getId(DeviceModel object) {
            return object.getId();
        }
    }

    /** 显式引用数据库表Id属性。 */
    public final static Property<DeviceModel> __ID_PROPERTY = id;

    static {
        // Entries follow each Property's second argument, 0 to 15, so that number equals its index
        // in this array.
        __ALL_PROPERTIES = new Property[]{
                id,
                TAG,
                adapterType,
                described,
                mac,
                name,
                url,
                code,
                sn,
                uuid,
                supports,
                version,
                bluetoothName,
                messageIds,
                isShow,
                dialUrl
        };
        // @formatter:on
    }
}
