/*
 * Describes the DeviceOtherDataModel entity to ObjectBox. Static Property descriptors record each
 * stored field's Java type and column name, and queries use them as handles. The instance methods
 * give ObjectBox the property list, the id property, a cursor factory and an id getter. One shared
 * __INSTANCE is built before the properties so that each descriptor can point back at it.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DeviceOtherDataModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DeviceOtherDataModel_ implements EntityInfo<DeviceOtherDataModel> {

    public static final String __DB_NAME = "DeviceOtherDataModel";

    public static final int __ENTITY_ID = 16;

    public static final String __ENTITY_NAME = "DeviceOtherDataModel";

    public static final Class<DeviceOtherDataModel> __ENTITY_CLASS = DeviceOtherDataModel.class;

    // Leave INSTANCE above the properties.
    // Static fields are initialized in textual order,
    // keeping the following references to __INSTANCE intact.
    public static final DeviceOtherDataModel_ __INSTANCE = new DeviceOtherDataModel_();

    /**
     * Arguments are owner, ordinal, property id, Java type and name; the trailing true marks this
     * as the id property, and "id" is its column name.
     */
    public static final Property<DeviceOtherDataModel> id = new Property<>(__INSTANCE,0,1, long.class,"id",true,"id");
    public static final Property<DeviceOtherDataModel> TAG = new Property<>(__INSTANCE,1,2, String.class,"TAG");
    public static final Property<DeviceOtherDataModel> dataType = new Property<>(__INSTANCE,2,3, String.class,"dataType");
    /**
     * The ordinal is 3, matching this field's place in __ALL_PROPERTIES, but the property id is 8,
     * so ordinals and ids are not interchangeable; value3 (6 vs 7) and timestamp (7 vs 6) differ
     * as well.
     */
    public static final Property<DeviceOtherDataModel> typeCategory = new Property<>(__INSTANCE,3,8, String.class,"typeCategory");
    public static final Property<DeviceOtherDataModel> value1 = new Property<>(__INSTANCE,4,4, float.class,"value1");
    public static final Property<DeviceOtherDataModel> value2 = new Property<>(__INSTANCE,5,5, float.class,"value2");
    public static final Property<DeviceOtherDataModel> value3 = new Property<>(__INSTANCE, 6, 7, String.class, "value3");
    public static final Property<DeviceOtherDataModel> timestamp = new Property<>(__INSTANCE,7,6, long.class,"timestamp");
    public static final Property<DeviceOtherDataModel> isUpToService = new Property<>(__INSTANCE,8,9, boolean.class,"isUpToService");

    /**
     * Array order matches each property's ordinal, 0 through 8.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DeviceOtherDataModel>[] __ALL_PROPERTIES = new Property[] {
        id,
        TAG,
        dataType,
        typeCategory,
        value1,
        value2,
        value3,
        timestamp,
        isUpToService
    };

    /**
     * Same object as id, so getIdProperty and the id field always agree.
     */
    public static final Property<DeviceOtherDataModel> __ID_PROPERTY = id;

    @Override
    public Property<DeviceOtherDataModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DeviceOtherDataModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<DeviceOtherDataModel> getCursorFactory() {
        // Reads __CURSOR_FACTORY when called, so declaring that field below the methods does not
        // matter once static setup of the class has finished.
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<DeviceOtherDataModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getEntityName() {
        // Returns a literal rather than __ENTITY_NAME, so the two must change together; the same
        // holds for getDbName with __DB_NAME and getEntityId with __ENTITY_ID.
        return "DeviceOtherDataModel";
    }

    @Override
    public String getDbName() {
        return "DeviceOtherDataModel";
    }

    @Override
    public Class<DeviceOtherDataModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 16;
    }

    static final class DeviceOtherDataModelIdGetter implements IdGetter<DeviceOtherDataModel> {
        @Override
        public long getId(DeviceOtherDataModel object) {
            // A null object throws NullPointerException here; otherwise the result is whatever the
            // entity's getId reports.
            return object.getId();
        }
    }

    /** CURSOR FACTORY */
    public static final CursorFactory<DeviceOtherDataModel> __CURSOR_FACTORY = new DeviceOtherDataModelCursor.Factory();

    /** ID GETTER */
    static final DeviceOtherDataModelIdGetter __ID_GETTER = new DeviceOtherDataModelIdGetter();
}
