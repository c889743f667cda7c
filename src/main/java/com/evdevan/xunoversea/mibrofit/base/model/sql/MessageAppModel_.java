/*
 * Holds the ObjectBox metadata for MessageAppModel: its database name, entity id, a Property
 * constant for each of its six stored fields, the cursor factory and the id getter. The single
 * __INSTANCE is passed into every Property and is what the EntityInfo getters describe, so queries
 * built from these constants and the cursors made by the factory refer to one descriptor. The
 * getters only hand back the static constants.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Describes the MessageAppModel entity to the ObjectBox store (ids as in MyObjectBox). */
public final class MessageAppModel_ implements EntityInfo<MessageAppModel> {
    public static final String __DB_NAME = "MessageAppModel";
    /**
     * Identifies this entity inside the store's model, so it has to agree with the id the model
     * gives MessageAppModel.
     */
    public static final int __ENTITY_ID = 24;
    public static final String __ENTITY_NAME = "MessageAppModel";
    public static final Class<MessageAppModel> __ENTITY_CLASS = MessageAppModel.class;
    public static final CursorFactory<MessageAppModel> __CURSOR_FACTORY = new MessageAppModelCursor.Factory();
    static final MessageAppModelIdGetter __ID_GETTER = new MessageAppModelIdGetter();
    /**
     * Declared before the Property fields because each is built with __INSTANCE; Java runs static
     * initializers top to bottom, so moving this line below them would pass null.
     */
    public static final MessageAppModel_ __INSTANCE = new MessageAppModel_();

    /**
     * Arguments are ordinal, property id, type, name, the id flag and the database name; only id
     * is flagged as the id, and each property id here is its ordinal plus one.
     */
    public static final Property<MessageAppModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<MessageAppModel> mac = new Property<>(__INSTANCE, 1, 2, String.class, "mac");
    public static final Property<MessageAppModel> appName = new Property<>(__INSTANCE, 2, 3, String.class, "appName");
    public static final Property<MessageAppModel> iconUrl = new Property<>(__INSTANCE, 3, 4, String.class, "iconUrl");
    public static final Property<MessageAppModel> messageId = new Property<>(__INSTANCE, 4, 5, int.class, "messageId");
    public static final Property<MessageAppModel> packageName = new Property<>(__INSTANCE, 5, 6, String.class, "packageName");

    /**
     * The array lists the properties in ordinal order (0 to 5) and must stay below their
     * declarations, or its slots would be filled with null.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MessageAppModel>[] __ALL_PROPERTIES = new Property[]{
        id, mac, appName, iconUrl, messageId, packageName
    };
    public static final Property<MessageAppModel> __ID_PROPERTY = id;

    @Override public Property<MessageAppModel>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<MessageAppModel> getIdProperty() { return __ID_PROPERTY; }
    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public Class<MessageAppModel> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public String getDbName() { return __DB_NAME; }
    @Override public IdGetter<MessageAppModel> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<MessageAppModel> getCursorFactory() { return __CURSOR_FACTORY; }

    static final class MessageAppModelIdGetter implements IdGetter<MessageAppModel> {
        /**
         * Reads the id from the entity itself; a null entity throws NullPointerException.
         */
        @Override public long getId(MessageAppModel object) { return object.getId(); }
    }
}
