/*
 * Gives the store the metadata of ReplySmsModel: names, entity id, class, cursor factory, id
 * getter and one Property per field, listed in __ALL_PROPERTIES. ReplySmsModelCursor copies each
 * Property's id into its constants when the class loads, so renumbering a Property here changes
 * where the cursor writes.
 */
package com.evdevan.xunoversea.mibrofit.base.model.setting;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Describes the ReplySmsModel entity to the ObjectBox store (ids as in MyObjectBox). */
public final class ReplySmsModel_ implements EntityInfo<ReplySmsModel> {
    public static final String __DB_NAME = "ReplySmsModel";
    public static final int __ENTITY_ID = 35;
    public static final String __ENTITY_NAME = "ReplySmsModel";
    public static final Class<ReplySmsModel> __ENTITY_CLASS = ReplySmsModel.class;
    public static final CursorFactory<ReplySmsModel> __CURSOR_FACTORY = new ReplySmsModelCursor.Factory();
    static final ReplySmsModelIdGetter __ID_GETTER = new ReplySmsModelIdGetter();
    /**
     * Declared before the Property fields that take it as their owner; static fields initialize in
     * text order, so moving it below them would hand them null.
     */
    public static final ReplySmsModel_ __INSTANCE = new ReplySmsModel_();

    public static final Property<ReplySmsModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ReplySmsModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<ReplySmsModel> type = new Property<>(__INSTANCE, 2, 3, int.class, "type");
    /**
     * The third argument is the property id: mac is at position 3 but has id 6, while smsId and
     * sms keep ids 4 and 5, so ids need not follow position.
     */
    public static final Property<ReplySmsModel> mac = new Property<>(__INSTANCE, 3, 6, String.class, "mac");
    public static final Property<ReplySmsModel> smsId = new Property<>(__INSTANCE, 4, 4, int.class, "smsId");
    public static final Property<ReplySmsModel> sms = new Property<>(__INSTANCE, 5, 5, String.class, "sms");

    @SuppressWarnings("unchecked")
    public static final Property<ReplySmsModel>[] __ALL_PROPERTIES = new Property[]{
        id, TAG, type, mac, smsId, sms
    };
    /**
     * The key property, built with the true flag; the id getter below reads the same long through
     * getId.
     */
    public static final Property<ReplySmsModel> __ID_PROPERTY = id;

    @Override public Property<ReplySmsModel>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<ReplySmsModel> getIdProperty() { return __ID_PROPERTY; }
    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public Class<ReplySmsModel> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public String getDbName() { return __DB_NAME; }
    @Override public IdGetter<ReplySmsModel> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<ReplySmsModel> getCursorFactory() { return __CURSOR_FACTORY; }

    static final class ReplySmsModelIdGetter implements IdGetter<ReplySmsModel> {
        @Override public long getId(ReplySmsModel object) { return object.getId(); }
    }
}
