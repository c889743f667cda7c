/*
 * Writes DeviceSleepModel objects into an ObjectBox store: put gathers each field's value and its
 * property ID from DeviceSleepModel_, hands them to the native collect call in one step and writes
 * the resulting key back onto the object. The nested Factory lets the store create this cursor for
 * a transaction.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "DeviceSleepModel".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class DeviceSleepModelCursor extends Cursor<DeviceSleepModel> {
    /**
     * Reuses the accessor defined in DeviceSleepModel_ instead of creating its own.
     */
    private static final DeviceSleepModel_.DeviceSleepModelIdGetter ID_GETTER = DeviceSleepModel_.__ID_GETTER;

    /**
     * Property IDs are copied once into static ints; the id property is absent because the key
     * travels as its own argument to collect313311.
     */
    private final static int __ID_TAG = DeviceSleepModel_.TAG.id;
    private final static int __ID_sleepType = DeviceSleepModel_.sleepType.id;
    private final static int __ID_timestamp = DeviceSleepModel_.timestamp.id;
    private final static int __ID_dataType = DeviceSleepModel_.dataType.id;
    private final static int __ID_duration = DeviceSleepModel_.duration.id;
    private final static int __ID_mac = DeviceSleepModel_.mac.id;
    private final static int __ID_isUpToService = DeviceSleepModel_.isUpToService.id;


    public DeviceSleepModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceSleepModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DeviceSleepModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(DeviceSleepModel entity) {
        String TAG = entity.getTAG();
        // A null string is passed with property ID 0 so no value is written for it; for example a
        // null mac gives __id11 = 0.
        int __id2 = TAG != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id11 = mac != null ? __ID_mac : 0;

        // Unused slots are filled with ID 0 and a null or zero value, and the boolean goes in as 1
        // or 0. An entity id of 0 asks ObjectBox for a new key; a nonzero id overwrites that
        // object.
        long __key = collect313311(cursor, entity.getId(), 3,
                __id2, TAG, __id11, mac, 0, null, 0, null,
                __ID_timestamp, entity.getTimestamp(),
                __ID_sleepType, entity.getSleepType(),
                __ID_dataType, entity.getDataType(),
                __ID_duration, entity.getDuration(),
                __ID_isUpToService, entity.isUpToService() ? 1 : 0,
                0, 0, 0, 0.0F, 0, 0.0);
        // Storing the key back means that putting the same object again updates it instead of
        // adding a copy.
        entity.setId(__key);
        return __key;
    }

    static final class Factory implements CursorFactory<DeviceSleepModel> {
        @Override
        public Cursor<DeviceSleepModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceSleepModelCursor(tx, cursor, boxStore);
        }
    }
}
