/*
 * Static ObjectBox metadata for ReplySmsModel: entity id 35, its names, one Property per field,
 * the ordered property array and the id property, plus the cursor factory and id getter returned
 * by the EntityInfo methods. ReplySmsModelCursor takes its property ids from these fields and
 * writes all of them in a single native call.
 */
package com.evdevan.xunoversea.mibrofit.model.setting;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ENTITY Meta-data and helper methods for ReplySmsModel.
 */
public final class ReplySmsModel_ implements EntityInfo<ReplySmsModel> {

    public static final Class<ReplySmsModel> __ENTITY_CLASS = ReplySmsModel.class;
    public static final String __DB_NAME = "ReplySmsModel";
    public static final int __ENTITY_ID = 35;
    public static final String __ENTITY_NAME = "ReplySmsModel";
    public static final CursorFactory<ReplySmsModel> __CURSOR_FACTORY = new ReplySmsModelCursor.Factory();
    static final ReplySmsModelIdGetter __ID_GETTER = new ReplySmsModelIdGetter();
    /**
     * Must be declared ahead of the Property fields, because each passes __INSTANCE to its
     * constructor and static fields initialise in textual order.
     */
    public static final ReplySmsModel_ __INSTANCE = new ReplySmsModel_();
    /**
     * The arguments are entity, ordinal, property id, type and name. The extra true flags the id
     * property, and the final string is its database name.
     */
    public static final io.objectbox.Property<ReplySmsModel> id =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final io.objectbox.Property<ReplySmsModel> TAG =
            new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    public static final io.objectbox.Property<ReplySmsModel> type =
            new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "type");
    /**
     * Ordinal 3 but property id 6. ReplySmsModelCursor sends the id, while the ordinal is the
     * index in __ALL_PROPERTIES.
     */
    public static final io.objectbox.Property<ReplySmsModel> mac =
            new io.objectbox.Property<>(__INSTANCE, 3, 6, String.class, "mac");
    public static final io.objectbox.Property<ReplySmsModel> smsId =
            new io.objectbox.Property<>(__INSTANCE, 4, 4, int.class, "smsId");
    public static final io.objectbox.Property<ReplySmsModel> sms =
            new io.objectbox.Property<>(__INSTANCE, 5, 5, String.class, "sms");
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<ReplySmsModel>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        TAG,
        type,
        mac,
            smsId,
            sms
    };
    public static final io.objectbox.Property<ReplySmsModel> __ID_PROPERTY = id;

    @Override
    public Class<ReplySmsModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<ReplySmsModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<ReplySmsModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<ReplySmsModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ReplySmsModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }


    /**
     * Reads the id straight from the entity. It is 0 for an object that has not been put yet, and
     * the assigned id afterwards, because the cursor's put calls setId.
     */
    static final class ReplySmsModelIdGetter implements IdGetter<ReplySmsModel> {
        @Override
        public long getId(ReplySmsModel object) {
            return object.getId();
        }
    }


}
