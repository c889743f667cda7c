package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for the AppMessageModel entity.
 * Provides database operations for managing application messages in a BoxStore.
 */
public final class AppMessageModelCursor extends Cursor<AppMessageModel> {
    // Getter for extracting the ID of an AppMessageModel object
    private static final AppMessageModel_.AppMessageModelIdGetter ID_GETTER = AppMessageModel_.__ID_GETTER;

    // Constants representing the property IDs for each property of the AppMessageModel entity
    private static final int __ID_TAG = AppMessageModel_.TAG.id;
    private static final int __ID_appName = AppMessageModel_.appName.id;
    private static final int __ID_packageName = AppMessageModel_.packageName.id;
    private static final int __ID_versionName = AppMessageModel_.versionName.id;
    /**
     * versionCode and messageId are int properties, so the cursor writes them into int slots.
     */
    private static final int __ID_versionCode = AppMessageModel_.versionCode.id;
    private static final int __ID_isOpen = AppMessageModel_.isOpen.id;
    private static final int __ID_messageId = AppMessageModel_.messageId.id;

    /**
     * Constructor for the AppMessageModelCursor.
     *
     * @param tx                  The current transaction.
     * @param cursor              The native cursor pointer.
     * @param boxStoreForEntities The BoxStore instance.
     */
    public AppMessageModelCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, AppMessageModel_.__INSTANCE, boxStoreForEntities);
    }

    /**
     * Gets the ID of the provided AppMessageModel object.
     *
     * @param entity The AppMessageModel object.
     * @return The ID of the AppMessageModel object.
     */
    @Override
    public long getId(AppMessageModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the provided AppMessageModel object into the database.
     *
     * @param entity The AppMessageModel object to be stored.
     * @return The ID of the stored record.
     */
    @Override
    public long put(AppMessageModel entity) {
        // Null string properties are skipped by passing property ID 0
        String TAG = entity.getTAG();
        // A null string gets property ID 0, which leaves it out of the record.
        int __ID_TAG = null != TAG ? AppMessageModelCursor.__ID_TAG : 0;
        String appName = entity.getAppName();
        int __ID_appName = null != appName ? AppMessageModelCursor.__ID_appName : 0;
        String packageName = entity.getPackageName();
        int __ID_packageName = null != packageName ? AppMessageModelCursor.__ID_packageName : 0;
        // The four strings fill every slot of the collect400000 call, which runs first with id 0
        // and PUT_FLAG_FIRST. The int-valued properties follow in the collect004000 call, which
        // carries the real id and PUT_FLAG_COMPLETE and returns the stored id. The two calls must
        // stay in this order. isOpen is written as 1 or 0, and the fourth int slot is unused, with
        // ID 0.
        String versionName = entity.getVersionName();
        int __ID_versionName = null != versionName ? AppMessageModelCursor.__ID_versionName : 0;

        // Collect string properties into the cursor
        collect400000(cursor, 0, PUT_FLAG_FIRST, __ID_TAG, TAG, __ID_appName,
                appName, __ID_packageName, packageName, __ID_versionName, versionName);

        // Collect other non-string properties into the cursor
        long insertedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_versionCode,
                entity.getVersionCode(), __ID_messageId, entity.getMessageId(),
                __ID_isOpen, entity.isOpen() ? 1 : 0, 0, 0);

        entity.setId(insertedId); // Set the stored ID to the entity's primary key field
        return insertedId; // Return the stored ID
    }

    /**
     * Factory class for creating AppMessageModelCursor instances.
     */
    static final class Factory implements CursorFactory<AppMessageModel> {
        @Override
        public Cursor<AppMessageModel> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new AppMessageModelCursor(tx, cursor, boxStoreForEntities); // Create a new AppMessageModelCursor instance
        }
    }
}
