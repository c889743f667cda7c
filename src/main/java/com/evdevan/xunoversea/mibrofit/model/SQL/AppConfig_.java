/*
 * Describes the AppConfig entity to ObjectBox: its database name, entity ID, one Property per
 * field, and the objects that read ids and create cursors. AppConfigCursor reads each Property's
 * id to tag the values it writes. AppConfigIdGetter reads AppConfig.getId for the store. Each
 * getter returns a static constant, so all callers share __INSTANCE and the same property array.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * EntityInfo class for the AppConfig entity.
 * This class contains metadata and getter methods for the AppConfig entity.
 */
public final class AppConfig_ implements EntityInfo<AppConfig> {

    // Entity metadata
    public static final String __DB_NAME = "AppConfig";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "AppConfig";
    public static final Class<AppConfig> __ENTITY_CLASS = AppConfig.class;
    public static final CursorFactory<AppConfig> __CURSOR_FACTORY = new AppConfigCursor.Factory();
    /**
     * Shared by getIdGetter and by AppConfigCursor, which copies it into its own ID_GETTER to read
     * an entity's id.
     */
    static final AppConfig_.AppConfigIdGetter __ID_GETTER = new AppConfig_.AppConfigIdGetter();

    // Singleton instance of this entity info class
    public static final AppConfig_ __INSTANCE = new AppConfig_();

    // Properties for the AppConfig entity
    public static final Property<AppConfig> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the property ID
     * that AppConfigCursor sends with the value; for TAG both give 1 and 2. The Java type and
     * field name follow.
     */
    public static final Property<AppConfig> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    /**
     * Property IDs do not follow position: isFirst sits at position 2 but has ID 6. IDs 3 to 5
     * belong to no property here.
     */
    public static final Property<AppConfig> isFirst = new Property<>(__INSTANCE, 2, 6, boolean.class, "isFirst");
    public static final Property<AppConfig> agreePrivacy = new Property<>(__INSTANCE, 3, 13, boolean.class, "agreePrivacy");
    public static final Property<AppConfig> showPermissionDesc = new Property<>(__INSTANCE, 4, 15, boolean.class, "showPermissionDesc");
    public static final Property<AppConfig> voiceSwitch = new Property<>(__INSTANCE, 5, 11, boolean.class, "voiceSwitch");
    public static final Property<AppConfig> isWhiteList = new Property<>(__INSTANCE, 6, 14, boolean.class, "isWhiteList");
    /**
     * Position 7, ID 12; AppConfigCursor.put writes this in its first collect call, together with
     * TAG, startBackground and guideBackground.
     */
    public static final Property<AppConfig> mapType = new Property<>(__INSTANCE, 7, 12, String.class, "mapType");
    public static final Property<AppConfig> startBackground = new Property<>(__INSTANCE, 8, 7, String.class, "startBackground");
    public static final Property<AppConfig> guideBackground = new Property<>(__INSTANCE, 9, 8, String.class, "guideBackground");
    /**
     * This and registeredBackground go into the second collect call of put, the one that completes
     * the write.
     */
    public static final Property<AppConfig> loginBackground = new Property<>(__INSTANCE, 10, 9, String.class, "loginBackground");
    public static final Property<AppConfig> registeredBackground = new Property<>(__INSTANCE, 11, 10, String.class, "registeredBackground");

    // Array containing all the properties of the entity
    @SuppressWarnings("unchecked")
    public static final Property<AppConfig>[] __ALL_PROPERTIES = new Property[] {
            id,
            TAG,
            isFirst,
            agreePrivacy,
            showPermissionDesc,
            voiceSwitch,
            isWhiteList,
            mapType,
            startBackground,
            guideBackground,
            loginBackground,
            registeredBackground
    };

    // Primary property
    public static final Property<AppConfig> __ID_PROPERTY = id;

    @Override
    public Class<AppConfig> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<AppConfig>[] getAllProperties() {
        // Returns the shared static array itself, so a write into it changes it for every caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AppConfig> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AppConfig> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AppConfig> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * The IdGetter implementation for retrieving the entity's ID.
     */
    static final class AppConfigIdGetter implements IdGetter<AppConfig> {
        @Override
        public long getId(AppConfig entity) {
            // Reads the id field directly. It stays 0 until setId is called, which
            // AppConfigCursor.put does after storing.
            return entity.getId(); // the identifier id
        }
    }

}
