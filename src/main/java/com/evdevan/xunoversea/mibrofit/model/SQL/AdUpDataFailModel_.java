package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity information for the `AdUpDataFailModel` entity.
 * This class provides access to entity metadata, property details, ID management, and
 * utility methods for handling `AdUpDataFailModel` instances.
 */
public final class AdUpDataFailModel_ implements EntityInfo<AdUpDataFailModel> {

    // Entity metadata
    public static final String __DB_NAME = "AdUpDataFailModel"; // Database table/entity name
    /**
     * This must match the entity ID in the ObjectBox model the store was built with.
     */
    public static final int __ENTITY_ID = 21; // Unique entity ID
    public static final String __ENTITY_NAME = "AdUpDataFailModel"; // Entity name
    public static final Class<AdUpDataFailModel> __ENTITY_CLASS = AdUpDataFailModel.class; // Entity class reference
    /**
     * ObjectBox calls this factory whenever it needs a cursor for this entity.
     */
    public static final CursorFactory<AdUpDataFailModel> __CURSOR_FACTORY = new AdUpDataFailModelCursor.Factory(); // Cursor factory

    // ID getter instance
    static final AdUpDataFailModelIdGetter __ID_GETTER = new AdUpDataFailModelIdGetter();

    // Singleton instance of the entity info
    public static final AdUpDataFailModel_ __INSTANCE = new AdUpDataFailModel_();

    // Properties for each field in the `AdUpDataFailModel` entity
    public static final Property<AdUpDataFailModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Static fields initialise in textual order. These properties must stay below __INSTANCE, or
     * they would be built with a null entity. The second number is the ordinal and the third is
     * the property ID that AdUpDataFailModelCursor writes under. The extra flag on id marks it as
     * the primary key.
     */
    public static final Property<AdUpDataFailModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<AdUpDataFailModel> adType = new Property<>(__INSTANCE, 2, 3, String.class, "adType");

    /**
     * This array must stay below the property fields, or it would hold nulls. Its order follows
     * the ordinals 0 to 2.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AdUpDataFailModel>[] __ALL_PROPERTIES = new Property[]{
            id, TAG, adType // Array of all properties
    };

    // ID property
    public static final Property<AdUpDataFailModel> __ID_PROPERTY = id;

    @Override
    public Class<AdUpDataFailModel> getEntityClass() {
        return __ENTITY_CLASS; // Return entity class
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME; // Return entity name
    }

    @Override
    public Property<AdUpDataFailModel>[] getAllProperties() {
        return __ALL_PROPERTIES; // Return all properties
    }

    @Override
    public Property<AdUpDataFailModel> getIdProperty() {
        return __ID_PROPERTY; // Return ID property
    }

    @Override
    public IdGetter<AdUpDataFailModel> getIdGetter() {
        return __ID_GETTER; // Return ID getter
    }

    @Override
    public CursorFactory<AdUpDataFailModel> getCursorFactory() {
        return __CURSOR_FACTORY; // Return cursor factory
    }

    @Override
    public String getDbName() {
        return __DB_NAME; // Return database table/entity name
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID; // Return unique entity ID
    }

    /**
     * Implementation of {@link IdGetter} for retrieving the ID of an `AdUpDataFailModel` instance.
     */
    static final class AdUpDataFailModelIdGetter implements IdGetter<AdUpDataFailModel> {
        @Override
        public long getId(AdUpDataFailModel object) {
            // The object must not be null.
            return object.getId(); // Get identifier
        }
    }
}
