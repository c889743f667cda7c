/*
 * Static ObjectBox metadata for ContactModel: the entity name and id, a Property object for each
 * of its seven fields, the id getter and the cursor factory. ContactModelCursor reads the property
 * ids and __ID_GETTER from here, while this class creates cursors through
 * ContactModelCursor.Factory, so the two classes refer to each other's statics.
 */
package com.evdevan.xunoversea.mibrofit.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated metadata info for type {@link ContactModel}.
 */
public final class ContactModel_ implements EntityInfo<ContactModel> {

    @SuppressWarnings("unchecked")
    public final static Class<ContactModel> __ENTITY_CLASS = ContactModel.class;

    public java.lang.String getDbName() {
        return __DB_NAME;
    }

    public static final String __DB_NAME = "ContactModel";

    /**
     * ObjectBox uses the entity id 27 and the DB IDs below to match this class to its stored
     * schema.
     */
    public static final int __ENTITY_ID = 27;

    public static final String __ENTITY_NAME = "ContactModel";

    @SuppressWarnings("unchecked")
    public final static CursorFactory<ContactModel> __CURSOR_FACTORY = new ContactModelCursor.Factory();

    
    public Class<ContactModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Note: internal usage only
     */
    static final ContactModelIdGetter __ID_GETTER = new ContactModelIdGetter();
    
    public CursorFactory<ContactModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public IdGetter<ContactModel> getIdGetter() {
        return __ID_GETTER;
    }

    
    /**
     * Note: internal usage only
     */
    static final class ContactModelIdGetter implements IdGetter<ContactModel> {

        public long getId(ContactModel object) {
            return object.getId();
        }
    }
    

    /**
     * Must be initialised before the Property fields below, because each of them passes __INSTANCE
     * to its constructor. Static fields initialise in text order, so moving this line below them
     * would hand them null.
     */
    public static final ContactModel_ __INSTANCE = new ContactModel_();

    
    

    /** Id Property  */
    public final static Property<ContactModel> id = new Property<>(__INSTANCE,
        0/* entity property ID */, 1/* DB ID */,
        long.class, "id", true, "id");
    public final static Property<ContactModel> TAG = new Property<>(__INSTANCE,
        1/* entity property ID */, 2/* DB ID */,
        String.class, "TAG");
    /**
     * mac has entity property ID 2 but DB ID 7, so the two numberings differ and neither can be
     * derived from the other or from declaration order.
     */
    public final static Property<ContactModel> mac = new Property<>(__INSTANCE,
        2/* entity property ID */, 7/* DB ID */,
        String.class, "mac");
    public final static Property<ContactModel> name = new Property<>(__INSTANCE,
        3/* entity property ID */, 3/* DB ID */,
        String.class, "name");
    public final static Property<ContactModel> phone = new Property<>(__INSTANCE,
        4/* entity property ID */, 4/* DB ID */,
        String.class, "phone");
    public final static Property<ContactModel> sos = new Property<>(__INSTANCE,
        5/* entity property ID */, 5/* DB ID */,
        boolean.class, "sos");
    public final static Property<ContactModel> isEdit = new Property<>(__INSTANCE,
        6/* entity property ID */, 6/* DB ID */,
        boolean.class, "isEdit");

    /**
     * The array order follows entity property IDs 0 to 6, so each property's entity ID is also its
     * index here.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ContactModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            mac,
            name,
            phone,
            sos,
            isEdit
    };
    
    /**
     * Points at id, the one property built with the true argument that marks the id field.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ContactModel> __ID_PROPERTY = id;
    
    public Property<ContactModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<ContactModel> getIdProperty() {
        return __ID_PROPERTY;
    }

}
