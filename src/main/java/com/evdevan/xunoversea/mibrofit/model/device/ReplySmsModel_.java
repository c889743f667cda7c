/*
 * Describes ReplySmsModel to ObjectBox: its entity name and id, its property list, which property
 * is the id, how to read an id from an object and which factory builds the cursor.
 * ReplySmsModelCursor reads the Property fields here to get the numeric ids it writes with. Every
 * getter just returns one of these static values.
 */
package com.evdevan.xunoversea.mibrofit.model.device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox entity metadata for ReplySmsModel.
 */
public final class ReplySmsModel_ implements EntityInfo<ReplySmsModel>{
    public static final Class<ReplySmsModel> __ENTITY_CLASS = ReplySmsModel.class;
    /**
     * Static fields initialize in text order, so __INSTANCE must stay above every Property that
     * passes it; otherwise those properties would get null.
     */
    public static final CursorFactory<ReplySmsModel> __CURSOR_FACTORY = new ReplySmsModelCursor.Factory();

    public static final ReplySmsModel_ __INSTANCE = new ReplySmsModel_();
    public static final String __DB_NAME = "ReplySmsModel";
    public static final int __ENTITY_ID = 35;
    public static final String __ENTITY_NAME = "ReplySmsModel";

    final static ReplySmsModelIdGetter __ID_GETTER = new ReplySmsModelIdGetter();

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the id used when
     * storing, and they need not match: type is at index 2 with id 3, and mac is at index 3 with
     * id 6. The extra true and "id" arguments appear only on this entry, which is also returned as
     * __ID_PROPERTY.
     */
    public final static Property<ReplySmsModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<ReplySmsModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public final static Property<ReplySmsModel> type = new Property<>(__INSTANCE, 2, 3, int.class, "type");
    public final static Property<ReplySmsModel> mac = new Property<>(__INSTANCE, 3, 6, String.class, "mac");
    public final static Property<ReplySmsModel> smsId = new Property<>(__INSTANCE, 4, 4, int.class, "smsId");
    public final static Property<ReplySmsModel> sms = new Property<>(__INSTANCE, 5, 5, String.class, "sms");

    /**
     * The order here follows the index argument of each property, 0 through 5.
     */
    public final static Property<ReplySmsModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            type,
            mac,
            smsId,
            sms
    };
    public final static Property<ReplySmsModel> __ID_PROPERTY = id;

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
    public Property<ReplySmsModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ReplySmsModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ReplySmsModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ReplySmsModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id through the entity's own getter; the cursor's getId delegates here.
     */
    static final class ReplySmsModelIdGetter implements IdGetter<ReplySmsModel> {
        @Override
        public long getId(ReplySmsModel object) {
            return object.getId();
        }
    }

}
