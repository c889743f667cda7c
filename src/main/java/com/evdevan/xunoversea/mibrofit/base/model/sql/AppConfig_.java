/*
 * Supplies ObjectBox with the metadata for AppConfig: entity id 1, its name, five Property objects
 * used by AppConfigCursor and by queries, the id reader and the cursor factory. Static fields are
 * set up top to bottom, so the factory and id getter exist before __INSTANCE, and __INSTANCE
 * exists before the properties that take it as their entity. A Property declared above __INSTANCE
 * would get a null entity. Each getter below only returns one of these constants.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Describes the AppConfig entity to the ObjectBox store (ids as in MyObjectBox). */
public final class AppConfig_ implements EntityInfo<AppConfig> {
    public static final String __DB_NAME = "AppConfig";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "AppConfig";
    public static final Class<AppConfig> __ENTITY_CLASS = AppConfig.class;
    public static final CursorFactory<AppConfig> __CURSOR_FACTORY = new AppConfigCursor.Factory();
    static final AppConfigIdGetter __ID_GETTER = new AppConfigIdGetter();
    public static final AppConfig_ __INSTANCE = new AppConfig_();

    /**
     * The arguments are the entity info, the ordinal, the model property id, the Java type and the
     * name. For id, true marks it as the id property and the last "id" is its database name.
     */
    public static final Property<AppConfig> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<AppConfig> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    /**
     * Ordinal and model id differ here: agreePrivacy is ordinal 2 but property id 13. The cursor
     * writes by the id, so changing 13 would point writes at a different stored property.
     */
    public static final Property<AppConfig> agreePrivacy = new Property<>(__INSTANCE, 2, 13, boolean.class, "agreePrivacy");
    public static final Property<AppConfig> voiceSwitch = new Property<>(__INSTANCE, 3, 11, boolean.class, "voiceSwitch");
    public static final Property<AppConfig> mapType = new Property<>(__INSTANCE, 4, 12, String.class, "mapType");

    /**
     * Array positions match the ordinals given above, 0 through 4.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AppConfig>[] __ALL_PROPERTIES = new Property[]{
        id, TAG, agreePrivacy, voiceSwitch, mapType
    };
    public static final Property<AppConfig> __ID_PROPERTY = id;

    @Override public Property<AppConfig>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<AppConfig> getIdProperty() { return __ID_PROPERTY; }
    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public Class<AppConfig> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public String getDbName() { return __DB_NAME; }
    @Override public IdGetter<AppConfig> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<AppConfig> getCursorFactory() { return __CURSOR_FACTORY; }

    static final class AppConfigIdGetter implements IdGetter<AppConfig> {
        @Override public long getId(AppConfig object) { return object.getId(); }
    }
}
