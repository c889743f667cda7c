/*
 * Gives ObjectBox the metadata for BindKeysModel, entity 29 with four properties. keys is declared
 * with String as its stored type, plus KeysConverter and List as the entity-side type, so the
 * store keeps text while the field is a List. Each getter returns a static constant. __INSTANCE is
 * set before the Property fields, because each of them takes it as its entity.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import java.util.List;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Describes the BindKeysModel entity to the ObjectBox store (ids as in MyObjectBox). */
public final class BindKeysModel_ implements EntityInfo<BindKeysModel> {
    public static final String __DB_NAME = "BindKeysModel";
    public static final int __ENTITY_ID = 29;
    public static final String __ENTITY_NAME = "BindKeysModel";
    public static final Class<BindKeysModel> __ENTITY_CLASS = BindKeysModel.class;
    public static final CursorFactory<BindKeysModel> __CURSOR_FACTORY = new BindKeysModelCursor.Factory();
    static final BindKeysModelIdGetter __ID_GETTER = new BindKeysModelIdGetter();
    public static final BindKeysModel_ __INSTANCE = new BindKeysModel_();

    public static final Property<BindKeysModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<BindKeysModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<BindKeysModel> bluetoothName = new Property<>(__INSTANCE, 2, 3, String.class, "bluetoothName");
    /**
     * The trailing arguments are isId false, the database name, the converter class and the
     * field's Java type List. String.class is the type actually stored.
     */
    public static final Property<BindKeysModel> keys = new Property<>(__INSTANCE, 3, 4, String.class, "keys", false, "keys", BindKeysModel.KeysConverter.class, List.class);

    @SuppressWarnings("unchecked")
    public static final Property<BindKeysModel>[] __ALL_PROPERTIES = new Property[]{
        id, TAG, bluetoothName, keys
    };
    public static final Property<BindKeysModel> __ID_PROPERTY = id;

    @Override public Property<BindKeysModel>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<BindKeysModel> getIdProperty() { return __ID_PROPERTY; }
    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public Class<BindKeysModel> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public String getDbName() { return __DB_NAME; }
    @Override public IdGetter<BindKeysModel> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<BindKeysModel> getCursorFactory() { return __CURSOR_FACTORY; }

    /**
     * Returns the id from getId, which is 0 until the entity is first put.
     */
    static final class BindKeysModelIdGetter implements IdGetter<BindKeysModel> {
        @Override public long getId(BindKeysModel object) { return object.getId(); }
    }
}
