/*
 * Describes the DeviceJourneyModel entity to ObjectBox in the same shape as its sibling metadata
 * class: ten static Property descriptors, the id property, a cursor factory and an id getter,
 * built once at class load and returned unchanged by the EntityInfo methods. __INSTANCE is
 * declared before the Property fields because each of them takes it as its owner during static
 * initialization, which runs in textual order.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DeviceJourneyModel". Can be used for
 * QueryBuilder and for referencing the name for ToOne/ToMany relations.
 */
public final class DeviceJourneyModel_ implements EntityInfo<DeviceJourneyModel> {

    // Leading underscores for static constants to avoid possible conflicts with property names.
    // Constants are generated based on `Entity.nameInDb()`.
    public static final String __DB_NAME = "DeviceJourneyModel";

    /**
     * getEntityId returns the literal 52 instead of reading this, so both must stay equal.
     */
    public static final int __ENTITY_ID = 52;

    public static final String __ENTITY_NAME = "DeviceJourneyModel";

    @SuppressWarnings("unchecked")
    public static final Class<DeviceJourneyModel> __ENTITY_CLASS = (Class) DeviceJourneyModel.class;

    /**
     * One shared cursor factory, handed out by getCursorFactory on every call.
     */
    public static final CursorFactory<DeviceJourneyModel> __CURSOR_FACTORY = new DeviceJourneyModelCursor.Factory();

    static final DeviceJourneyModelIdGetter __ID_GETTER = new DeviceJourneyModelIdGetter();

    public final static DeviceJourneyModel_ __INSTANCE = new DeviceJourneyModel_();

    /**
     * see {@link com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceJourneyModel#getId}
     */
    public final static io.objectbox.Property<DeviceJourneyModel> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<DeviceJourneyModel> TAG = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    /**
     * Ordinal 2 but property id 8: the model ids are not in declaration order (showText is 10 and
     * isOpen 11 at ordinals 8 and 9), so a new property needs its own id rather than one derived
     * from position.
     */
    public final static io.objectbox.Property<DeviceJourneyModel> mac = new io.objectbox.Property<>(__INSTANCE, 2, 8, String.class, "mac");

    public final static io.objectbox.Property<DeviceJourneyModel> journeyType = new io.objectbox.Property<>(__INSTANCE, 3, 3, int.class, "journeyType");

    public final static io.objectbox.Property<DeviceJourneyModel> timestamp = new io.objectbox.Property<>(__INSTANCE, 4, 4, long.class, "timestamp");

    public final static io.objectbox.Property<DeviceJourneyModel> valueTitle = new io.objectbox.Property<>(__INSTANCE, 5, 5, int.class, "valueTitle");

    public final static io.objectbox.Property<DeviceJourneyModel> valueDesc = new io.objectbox.Property<>(__INSTANCE, 6, 6, int.class, "valueDesc");

    public final static io.objectbox.Property<DeviceJourneyModel> hasRead = new io.objectbox.Property<>(__INSTANCE, 7, 7, boolean.class, "hasRead");

    public final static io.objectbox.Property<DeviceJourneyModel> showText = new io.objectbox.Property<>(__INSTANCE, 8, 10, String.class, "showText");

    public final static io.objectbox.Property<DeviceJourneyModel> isOpen = new io.objectbox.Property<>(__INSTANCE, 9, 11, boolean.class, "isOpen");

    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<DeviceJourneyModel>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            TAG,
            mac,
            journeyType,
            timestamp,
            valueTitle,
            valueDesc,
            hasRead,
            showText,
            isOpen
    };

    public final static io.objectbox.Property<DeviceJourneyModel> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    @Override
    public Class<DeviceJourneyModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<DeviceJourneyModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<DeviceJourneyModel> getIdProperty() {
        // Returns id, the only property built with the id flag.
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DeviceJourneyModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceJourneyModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 52;
    }

    static final class DeviceJourneyModelIdGetter implements IdGetter<DeviceJourneyModel> {
        @Override
        public long getId(DeviceJourneyModel object) {
            // A null object throws NullPointerException when getId is called.
            return object.getId();
        }
    }
}
