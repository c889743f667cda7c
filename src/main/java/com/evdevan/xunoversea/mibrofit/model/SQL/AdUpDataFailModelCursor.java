package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for AdUpDataFailModel entities.
 * Writes AdUpDataFailModel objects into the database.
 */
public final class AdUpDataFailModelCursor extends Cursor<AdUpDataFailModel> {
    // ID getter for extracting the unique identifier from an AdUpDataFailModel object
    private static final AdUpDataFailModel_.AdUpDataFailModelIdGetter ID_GETTER = AdUpDataFailModel_.__ID_GETTER;

    // Constants representing property IDs for the AdUpDataFailModel entity
    private static final int __ID_TAG = AdUpDataFailModel_.TAG.id;
    /**
     * These IDs must equal the property IDs declared in AdUpDataFailModel_ (TAG is 2, adType is
     * 3), since put writes values under them.
     */
    private static final int __ID_adType = AdUpDataFailModel_.adType.id;

    /**
     * Constructor to initialize the cursor with transaction, cursor pointer, and BoxStore.
     *
     * @param tx                Transaction for the current operation.
     * @param cursor            Native cursor pointer.
     * @param boxStoreForEntities BoxStore instance for entity management.
     */
    public AdUpDataFailModelCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, AdUpDataFailModel_.__INSTANCE, boxStoreForEntities);
    }

    /**
     * Retrieves the ID of a given AdUpDataFailModel object.
     *
     * @param adUpDataFailModel The AdUpDataFailModel object whose ID is required.
     * @return The ID of the AdUpDataFailModel object.
     */
    @Override
    public long getId(AdUpDataFailModel adUpDataFailModel) {
        return ID_GETTER.getId(adUpDataFailModel);
    }

    /**
     * Puts an AdUpDataFailModel object into the database.
     *
     * @param entity The AdUpDataFailModel object to be stored.
     * @return The ID of the stored entity.
     */
    @Override
    public long put(AdUpDataFailModel entity) {
        // Null string properties are skipped by passing property ID 0
        String TAG = entity.getTAG();
        String adType = entity.getAdType();
        // A property ID of 0 marks the slot as unused, so a null string is left out of the record.
        int __ID_TAG = (TAG != null) ? AdUpDataFailModelCursor.__ID_TAG : 0;
        int __ID_adType = (adType != null) ? AdUpDataFailModelCursor.__ID_adType : 0;
        // One call writes the whole object, so it carries both PUT_FLAG_FIRST and
        // PUT_FLAG_COMPLETE. The argument groups are 3 strings, 1 byte array, 3 longs, 3 ints, 1
        // float and 1 double. Only two strings are used; the other slots get ID 0. An entity id of
        // 0 makes ObjectBox assign a new id.
        long insertedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                // String fields
                __ID_TAG, TAG, __ID_adType, adType,
                // Other fields with default values
                0, null, 0, null,
                0, 0L, 0, 0L,
                0, 0L, 0, 0,
                0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // Writing the id back means a later put of this same object updates this record instead of
        // inserting another.
        entity.setId(insertedId); // Set the stored ID to the entity's primary key field
        return insertedId; // Return the stored ID
    }

    /**
     * Factory class to create cursors for AdUpDataFailModel entities.
     * This is used internally to obtain cursor instances.
     */
    static final class Factory implements CursorFactory<AdUpDataFailModel> {
        @Override
        public Cursor<AdUpDataFailModel> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new AdUpDataFailModelCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
