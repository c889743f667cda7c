/*
 * Gives the ObjectBox store the layout of DialBgModel: entity id 20 under the name "DialBgModel",
 * five properties, the id getter and the cursor factory. The EntityInfo getters return these
 * static fields. DialBgModelCursor takes each property's id from the constants here when it
 * writes.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Describes the DialBgModel entity to the ObjectBox store (ids as in MyObjectBox). */
public final class DialBgModel_ implements EntityInfo<DialBgModel> {
    public static final String __DB_NAME = "DialBgModel";
    public static final int __ENTITY_ID = 20;
    public static final String __ENTITY_NAME = "DialBgModel";
    public static final Class<DialBgModel> __ENTITY_CLASS = DialBgModel.class;
    public static final CursorFactory<DialBgModel> __CURSOR_FACTORY = new DialBgModelCursor.Factory();
    static final DialBgModelIdGetter __ID_GETTER = new DialBgModelIdGetter();
    /**
     * Declared before the Property fields, which pass it in while the class is initialised; moved
     * below them, they would receive null.
     */
    public static final DialBgModel_ __INSTANCE = new DialBgModel_();

    /**
     * The two numbers are the position in __ALL_PROPERTIES and the property id; true marks the id
     * property.
     */
    public static final Property<DialBgModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * dialId sits at position 1 but has property id 5, the highest here, so the cursor writes it
     * under 5.
     */
    public static final Property<DialBgModel> dialId = new Property<>(__INSTANCE, 1, 5, long.class, "dialId");
    public static final Property<DialBgModel> mac = new Property<>(__INSTANCE, 2, 2, String.class, "mac");
    public static final Property<DialBgModel> path = new Property<>(__INSTANCE, 3, 3, String.class, "path");
    public static final Property<DialBgModel> isSelect = new Property<>(__INSTANCE, 4, 4, boolean.class, "isSelect");

    /**
     * Kept in position order, from id at 0 through isSelect at 4; the entity's isAdd has no entry.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DialBgModel>[] __ALL_PROPERTIES = new Property[]{
        id, dialId, mac, path, isSelect
    };
    public static final Property<DialBgModel> __ID_PROPERTY = id;

    @Override public Property<DialBgModel>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<DialBgModel> getIdProperty() { return __ID_PROPERTY; }
    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public Class<DialBgModel> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public String getDbName() { return __DB_NAME; }
    @Override public IdGetter<DialBgModel> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<DialBgModel> getCursorFactory() { return __CURSOR_FACTORY; }

    static final class DialBgModelIdGetter implements IdGetter<DialBgModel> {
        /**
         * DialBgModelCursor.getId reads the id through this.
         */
        @Override public long getId(DialBgModel object) { return object.getId(); }
    }
}
