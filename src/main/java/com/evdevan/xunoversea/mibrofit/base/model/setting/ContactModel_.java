/*
 * Describes ContactModel to the store: its names, entity id, class, cursor factory and one
 * Property per stored field, with __ALL_PROPERTIES listing them in declaration order.
 * ContactModelCursor reads each Property's id into its own constants, and ContactModelIdGetter
 * gives out the key through getId.
 */
package com.evdevan.xunoversea.mibrofit.base.model.setting;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Describes the ContactModel entity to the ObjectBox store (ids as in MyObjectBox). */
public final class ContactModel_ implements EntityInfo<ContactModel> {
    public static final String __DB_NAME = "ContactModel";
    public static final int __ENTITY_ID = 27;
    public static final String __ENTITY_NAME = "ContactModel";
    public static final Class<ContactModel> __ENTITY_CLASS = ContactModel.class;
    public static final CursorFactory<ContactModel> __CURSOR_FACTORY = new ContactModelCursor.Factory();
    static final ContactModelIdGetter __ID_GETTER = new ContactModelIdGetter();
    /**
     * Static fields initialize in text order, and each Property below takes __INSTANCE as its
     * owner, so it must stay declared above them or they would receive null.
     */
    public static final ContactModel_ __INSTANCE = new ContactModel_();

    /**
     * The arguments are position, property id, type and name, and the true flag marks id as the
     * key. Positions run 0 to 6 in order but ids do not: mac has id 7 while name has 3, and the
     * cursor writes mac under 7.
     */
    public static final Property<ContactModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ContactModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<ContactModel> mac = new Property<>(__INSTANCE, 2, 7, String.class, "mac");
    public static final Property<ContactModel> name = new Property<>(__INSTANCE, 3, 3, String.class, "name");
    public static final Property<ContactModel> phone = new Property<>(__INSTANCE, 4, 4, String.class, "phone");
    public static final Property<ContactModel> sos = new Property<>(__INSTANCE, 5, 5, boolean.class, "sos");
    public static final Property<ContactModel> isEdit = new Property<>(__INSTANCE, 6, 6, boolean.class, "isEdit");

    @SuppressWarnings("unchecked")
    public static final Property<ContactModel>[] __ALL_PROPERTIES = new Property[]{
        id, TAG, mac, name, phone, sos, isEdit
    };
    public static final Property<ContactModel> __ID_PROPERTY = id;

    @Override public Property<ContactModel>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<ContactModel> getIdProperty() { return __ID_PROPERTY; }
    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public Class<ContactModel> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public String getDbName() { return __DB_NAME; }
    @Override public IdGetter<ContactModel> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<ContactModel> getCursorFactory() { return __CURSOR_FACTORY; }

    static final class ContactModelIdGetter implements IdGetter<ContactModel> {
        @Override public long getId(ContactModel object) { return object.getId(); }
    }
}
