/*
 * Turns a DeviceSleepModel into one stored record and returns the record's id. put reads the
 * entity's getters and hands the values to the base Cursor in three calls: first the two strings,
 * then the four numbers, then the flag together with the entity's id. It then writes the id the
 * store returns back onto the entity. Property ids and the id getter come from DeviceSleepModel_,
 * whose Factory lets the store open this cursor inside a transaction.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device;

import java.util.List;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes DeviceSleepModel records for the store; property ids come from DeviceSleepModel_. */
public final class DeviceSleepModelCursor extends Cursor<DeviceSleepModel> {
    private static final DeviceSleepModel_.DeviceSleepModelIdGetter ID_GETTER = DeviceSleepModel_.__ID_GETTER;
    private static final int __ID_TAG = DeviceSleepModel_.TAG.id;
    /**
     * Each constant is a property id from DeviceSleepModel_, not a position; sleepType is the
     * third property but is written under id 12.
     */
    private static final int __ID_sleepType = DeviceSleepModel_.sleepType.id;
    private static final int __ID_timestamp = DeviceSleepModel_.timestamp.id;
    private static final int __ID_dataType = DeviceSleepModel_.dataType.id;
    private static final int __ID_duration = DeviceSleepModel_.duration.id;
    private static final int __ID_mac = DeviceSleepModel_.mac.id;
    private static final int __ID_isUpToService = DeviceSleepModel_.isUpToService.id;

    public DeviceSleepModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceSleepModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DeviceSleepModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(DeviceSleepModel entity) {
        String TAG = entity.getTAG();
        // A null string gets property id 0, which makes the collect call skip that slot, so the
        // record holds no value for it.
        int __id_TAG = TAG != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id_mac = mac != null ? __ID_mac : 0;
        // PUT_FLAG_FIRST opens the record and only the last call carries PUT_FLAG_COMPLETE, so the
        // three calls must keep this order.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id_TAG, TAG, __id_mac, mac, 0, null, 0, null);
        // With flags 0 and id 0 this call only adds the four numbers to the open record; the ints
        // go in widened to long.
        collect004000(this.cursor, 0, 0, __ID_sleepType, entity.getSleepType(), __ID_timestamp, entity.getTimestamp(), __ID_dataType, entity.getDataType(), __ID_duration, entity.getDuration());
        // isUpToService goes in as 1 or 0. An id of 0 asks for a new record; the id the store
        // gives, say 5, is set on the entity, so a later put of it replaces record 5.
        long __assignedId = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_isUpToService, entity.isUpToService() ? 1 : 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<DeviceSleepModel> {
        @Override
        public Cursor<DeviceSleepModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceSleepModelCursor(tx, cursor, boxStore);
        }
    }
}
