/*
 * Holds the ObjectBox metadata for StringModel: names, entity id 19, Property constants for id,
 * TAG, key and value, the cursor factory and the id getter. StringModelCursor reads its property
 * ids from these constants, so changing a property id here changes which field the cursor writes.
 * Every EntityInfo method returns one of the static constants.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Describes the StringModel entity to the ObjectBox store (ids as in MyObjectBox). */
public final class StringModel_ implements EntityInfo<StringModel> {
    public static final String __DB_NAME = "StringModel";
    /**
     * Has to agree with the id the store's model gives StringModel, or the store would not match
     * this descriptor to the entity.
     */
    public static final int __ENTITY_ID = 19;
    public static final String __ENTITY_NAME = "StringModel";
    public static final Class<StringModel> __ENTITY_CLASS = StringModel.class;
    public static final CursorFactory<StringModel> __CURSOR_FACTORY = new StringModelCursor.Factory();
    static final StringModelIdGetter __ID_GETTER = new StringModelIdGetter();
    /**
     * Must come before the Property fields, which are built with __INSTANCE; Java initializes
     * statics in order, so placed lower it would be passed as null.
     */
    public static final StringModel_ __INSTANCE = new StringModel_();

    /**
     * Arguments are ordinal, property id, type, name, the id flag and the database name; id alone
     * is the id property, and each property id is its ordinal plus one (TAG 2, key 3, value 4).
     */
    public static final Property<StringModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<StringModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<StringModel> key = new Property<>(__INSTANCE, 2, 3, String.class, "key");
    public static final Property<StringModel> value = new Property<>(__INSTANCE, 3, 4, String.class, "value");

    /**
     * Keeps the properties in ordinal order and has to follow their declarations, or it would hold
     * nulls.
     */
    @SuppressWarnings("unchecked")
    public static final Property<StringModel>[] __ALL_PROPERTIES = new Property[]{
        id, TAG, key, value
    };
    public static final Property<StringModel> __ID_PROPERTY = id;

    @Override public Property<StringModel>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<StringModel> getIdProperty() { return __ID_PROPERTY; }
    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public Class<StringModel> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public String getDbName() { return __DB_NAME; }
    @Override public IdGetter<StringModel> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<StringModel> getCursorFactory() { return __CURSOR_FACTORY; }

    static final class StringModelIdGetter implements IdGetter<StringModel> {
        /**
         * Takes the id from the entity; a null entity throws NullPointerException.
         */
        @Override public long getId(StringModel object) { return object.getId(); }
    }
}
