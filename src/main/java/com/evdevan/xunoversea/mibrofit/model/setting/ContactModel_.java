/*
 * Static ObjectBox metadata for ContactModel: the entity id and names, one Property per field, the
 * ordered property array, the id property, the cursor factory and the id getter, all returned by
 * the EntityInfo methods. ContactModelCursor reads its property ids from these fields when it
 * loads, and the id getter simply calls getId on the entity.
 */
package com.evdevan.xunoversea.mibrofit.model.setting;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ENTITY Meta-data and helper methods for ContactModel.
 */
public final class ContactModel_ implements EntityInfo<ContactModel> {

    public static final Class<ContactModel> __ENTITY_CLASS = ContactModel.class;
    public static final String __DB_NAME = "ContactModel";
    public static final int __ENTITY_ID = 27;
    public static final String __ENTITY_NAME = "ContactModel";
    public static final CursorFactory<ContactModel> __CURSOR_FACTORY = new ContactModelCursor.Factory();
    static final ContactModelIdGetter __ID_GETTER = new ContactModelIdGetter();
    /**
     * Must be declared before the Property fields below, because each of them passes __INSTANCE to
     * its constructor. Static fields initialise in textual order, so moving this line lower would
     * hand them null.
     */
    public static final ContactModel_ __INSTANCE = new ContactModel_();
    /**
     * The arguments are entity, ordinal, property id, Java type and name. The extra true marks
     * this as the id property, and the last string is its database name.
     */
    public static final io.objectbox.Property<ContactModel> id =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final io.objectbox.Property<ContactModel> TAG =
            new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    /**
     * Ordinal 2 but property id 7. The ordinal is the position in __ALL_PROPERTIES, while the id
     * is what ContactModelCursor passes to the native put, so the two need not match.
     */
    public static final io.objectbox.Property<ContactModel> mac =
            new io.objectbox.Property<>(__INSTANCE, 2, 7, String.class, "mac");
    public static final io.objectbox.Property<ContactModel> name =
            new io.objectbox.Property<>(__INSTANCE, 3, 3, String.class, "name");

    public static final io.objectbox.Property<ContactModel> phone =
            new io.objectbox.Property<>(__INSTANCE, 4, 4, String.class, "phone");
    public static final io.objectbox.Property<ContactModel> sos =
            new io.objectbox.Property<>(__INSTANCE, 5, 5, boolean.class, "sos");
    public static final io.objectbox.Property<ContactModel> isEdit =
            new io.objectbox.Property<>(__INSTANCE, 6, 6, boolean.class, "isEdit");
    /**
     * The entries are listed in ordinal order, 0 to 6, so each Property's ordinal equals its index
     * in this array.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<ContactModel>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        TAG,
        mac,
            name,
            phone,
            sos,
            isEdit
    };
    public static final io.objectbox.Property<ContactModel> __ID_PROPERTY = id;

    @Override
    public Class<ContactModel> getEntityClass() {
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
    public io.objectbox.Property<ContactModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<ContactModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<ContactModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ContactModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }


    static final class ContactModelIdGetter implements IdGetter<ContactModel> {
        @Override
        public long getId(ContactModel object) {
            return object.getId();
        }
    }


}
