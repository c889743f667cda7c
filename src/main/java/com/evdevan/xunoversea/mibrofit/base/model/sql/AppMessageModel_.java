/*
 * Describes AppMessageModel to ObjectBox as entity 13 with eight properties, whose ordinals 0 to 7
 * run alongside model ids 1 to 8. The cursor takes its property ids from these Property fields,
 * and queries use the same fields. The store reaches the cursor factory and id getter through this
 * singleton's getters. Static fields initialize top to bottom, so __INSTANCE is built before the
 * properties that take it as their entity.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Describes the AppMessageModel entity to the ObjectBox store (ids as in MyObjectBox). */
public final class AppMessageModel_ implements EntityInfo<AppMessageModel> {
    public static final String __DB_NAME = "AppMessageModel";
    public static final int __ENTITY_ID = 13;
    public static final String __ENTITY_NAME = "AppMessageModel";
    public static final Class<AppMessageModel> __ENTITY_CLASS = AppMessageModel.class;
    public static final CursorFactory<AppMessageModel> __CURSOR_FACTORY = new AppMessageModelCursor.Factory();
    static final AppMessageModelIdGetter __ID_GETTER = new AppMessageModelIdGetter();
    public static final AppMessageModel_ __INSTANCE = new AppMessageModel_();

    /**
     * This is the only property flagged true as the id, and __ID_PROPERTY points to it.
     */
    public static final Property<AppMessageModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<AppMessageModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<AppMessageModel> appName = new Property<>(__INSTANCE, 2, 3, String.class, "appName");
    public static final Property<AppMessageModel> packageName = new Property<>(__INSTANCE, 3, 4, String.class, "packageName");
    public static final Property<AppMessageModel> versionName = new Property<>(__INSTANCE, 4, 5, String.class, "versionName");
    public static final Property<AppMessageModel> versionCode = new Property<>(__INSTANCE, 5, 6, int.class, "versionCode");
    /**
     * A boolean property, which the cursor writes as 1 or 0 under property id 7.
     */
    public static final Property<AppMessageModel> isOpen = new Property<>(__INSTANCE, 6, 7, boolean.class, "isOpen");
    public static final Property<AppMessageModel> messageId = new Property<>(__INSTANCE, 7, 8, int.class, "messageId");

    /**
     * Positions in this array equal the ordinals, from id at 0 to messageId at 7.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AppMessageModel>[] __ALL_PROPERTIES = new Property[]{
        id, TAG, appName, packageName, versionName, versionCode, isOpen, messageId
    };
    public static final Property<AppMessageModel> __ID_PROPERTY = id;

    @Override public Property<AppMessageModel>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<AppMessageModel> getIdProperty() { return __ID_PROPERTY; }
    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public Class<AppMessageModel> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public String getDbName() { return __DB_NAME; }
    @Override public IdGetter<AppMessageModel> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<AppMessageModel> getCursorFactory() { return __CURSOR_FACTORY; }

    /**
     * Reads the id straight from the entity, where 0 means it has not been put yet.
     */
    static final class AppMessageModelIdGetter implements IdGetter<AppMessageModel> {
        @Override public long getId(AppMessageModel object) { return object.getId(); }
    }
}
