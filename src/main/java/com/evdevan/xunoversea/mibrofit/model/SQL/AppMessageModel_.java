package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * EntityInfo class for the AppMessageModel entity.
 * This class provides metadata and getter methods for the AppMessageModel entity.
 */
public final class AppMessageModel_ implements EntityInfo<AppMessageModel> {

    // Entity metadata
    public static final String __DB_NAME = "AppMessageModel"; // Database table name
    /**
     * This must match the entity ID in the ObjectBox model the store was built with. AppConfig
     * uses 1 and AdUpDataFailModel uses 21, so each entity needs its own value.
     */
    public static final int __ENTITY_ID = 13; // Entity ID
    public static final String __ENTITY_NAME = "AppMessageModel"; // Entity name
    public static final Class<AppMessageModel> __ENTITY_CLASS = AppMessageModel.class; // Entity class reference

    // CursorFactory is used to create cursor instances for the database
    public static final CursorFactory<AppMessageModel> __CURSOR_FACTORY = new AppMessageModelCursor.Factory();

    // IdGetter to retrieve the ID from the AppMessageModel object
    static final AppMessageModelIdGetter __ID_GETTER = new AppMessageModelIdGetter();

    // Singleton instance for accessing the entity properties
    public static final AppMessageModel_ __INSTANCE = new AppMessageModel_();

    // Properties representing fields in the AppMessageModel entity
    public static final Property<AppMessageModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Static fields initialise in textual order. These properties must stay below __INSTANCE, or
     * they would be built with a null entity. The second number is the ordinal, from 0 to 7. The
     * third is the property ID that AppMessageModelCursor writes under. Here the two happen to
     * differ by exactly one.
     */
    public static final Property<AppMessageModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<AppMessageModel> appName = new Property<>(__INSTANCE, 2, 3, String.class, "appName");
    public static final Property<AppMessageModel> packageName = new Property<>(__INSTANCE, 3, 4, String.class, "packageName");
    public static final Property<AppMessageModel> versionName = new Property<>(__INSTANCE, 4, 5, String.class, "versionName");
    /**
     * Declared as int, so it must be written through an int slot.
     */
    public static final Property<AppMessageModel> versionCode = new Property<>(__INSTANCE, 5, 6, int.class, "versionCode");
    /**
     * A boolean property that the cursor stores as 1 for true and 0 for false.
     */
    public static final Property<AppMessageModel> isOpen = new Property<>(__INSTANCE, 6, 7, boolean.class, "isOpen");
    /**
     * The highest ordinal and property ID in this entity. A new property needs a new ordinal and a
     * matching entry in __ALL_PROPERTIES.
     */
    public static final Property<AppMessageModel> messageId = new Property<>(__INSTANCE, 7, 8, int.class, "messageId");

    // Array containing all properties for this entity
    @SuppressWarnings("unchecked")
    public static final Property<AppMessageModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            appName,
            packageName,
            versionName,
            versionCode,
            isOpen,
            messageId
    };

    // Specific reference to the ID property
    public static final Property<AppMessageModel> __ID_PROPERTY = id;

    /**
     * Return the class type of the AppMessageModel entity.
     *
     * @return Class type of AppMessageModel.
     */
    @Override
    public Class<AppMessageModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Return the entity name (used in ObjectBox).
     *
     * @return Name of the entity.
     */
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Return all the properties of the AppMessageModel entity.
     *
     * @return Array of Property objects representing all entity fields.
     */
    @Override
    public Property<AppMessageModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Return the ID property of the AppMessageModel entity.
     *
     * @return Property representing the ID field.
     */
    @Override
    public Property<AppMessageModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Return the ID getter for retrieving the ID of AppMessageModel objects.
     *
     * @return IdGetter to extract the ID of AppMessageModel objects.
     */
    @Override
    public IdGetter<AppMessageModel> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Return the CursorFactory used to create cursor instances for the AppMessageModel entity.
     *
     * @return CursorFactory for AppMessageModel.
     */
    @Override
    public CursorFactory<AppMessageModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Return the database name where AppMessageModel data is stored.
     *
     * @return Database name string for the entity.
     */
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Return the entity's specific ID in ObjectBox.
     *
     * @return Entity ID in ObjectBox.
     */
    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Implementation of {@link IdGetter} for retrieving the ID of an AppMessageModel instance.
     */
    static final class AppMessageModelIdGetter implements IdGetter<AppMessageModel> {
        @Override
        public long getId(AppMessageModel object) {
            // The object must not be null. An id of 0 means the object has not yet been stored.
            return object.getId(); // Retrieve the identifier id of AppMessageModel
        }
    }
}
