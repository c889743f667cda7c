/*
 * Supplies the store with SportDetailedDataBean metadata: names, entity id 49, class, cursor
 * factory, id getter and three Property objects listed in __ALL_PROPERTIES.
 * SportDetailedDataBeanCursor copies the tag and dataStr ids from here into static constants, and
 * getIdGetter gives out a getter that reads getId.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sport;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Describes the SportDetailedDataBean entity to the ObjectBox store (ids as in MyObjectBox). */
public final class SportDetailedDataBean_ implements EntityInfo<SportDetailedDataBean> {
    public static final String __DB_NAME = "SportDetailedDataBean";
    public static final int __ENTITY_ID = 49;
    public static final String __ENTITY_NAME = "SportDetailedDataBean";
    public static final Class<SportDetailedDataBean> __ENTITY_CLASS = SportDetailedDataBean.class;
    public static final CursorFactory<SportDetailedDataBean> __CURSOR_FACTORY = new SportDetailedDataBeanCursor.Factory();
    static final SportDetailedDataBeanIdGetter __ID_GETTER = new SportDetailedDataBeanIdGetter();
    /**
     * Declared ahead of the Property fields, which take it as owner; static initialization follows
     * text order.
     */
    public static final SportDetailedDataBean_ __INSTANCE = new SportDetailedDataBean_();

    public static final Property<SportDetailedDataBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * tag is at position 1 but has property id 3, and dataStr at position 2 has id 2; the cursor
     * writes tag under id 3.
     */
    public static final Property<SportDetailedDataBean> tag = new Property<>(__INSTANCE, 1, 3, String.class, "tag");
    public static final Property<SportDetailedDataBean> dataStr = new Property<>(__INSTANCE, 2, 2, String.class, "dataStr");

    @SuppressWarnings("unchecked")
    public static final Property<SportDetailedDataBean>[] __ALL_PROPERTIES = new Property[]{
        id, tag, dataStr
    };
    /**
     * getIdProperty returns this, the id Property built with the true key flag.
     */
    public static final Property<SportDetailedDataBean> __ID_PROPERTY = id;

    @Override public Property<SportDetailedDataBean>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<SportDetailedDataBean> getIdProperty() { return __ID_PROPERTY; }
    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public Class<SportDetailedDataBean> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public String getDbName() { return __DB_NAME; }
    @Override public IdGetter<SportDetailedDataBean> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<SportDetailedDataBean> getCursorFactory() { return __CURSOR_FACTORY; }

    static final class SportDetailedDataBeanIdGetter implements IdGetter<SportDetailedDataBean> {
        /**
         * Returns the stored key, 0 for an object never put.
         */
        @Override public long getId(SportDetailedDataBean object) { return object.getId(); }
    }
}
