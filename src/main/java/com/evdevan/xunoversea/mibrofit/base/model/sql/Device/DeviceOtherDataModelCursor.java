/*
 * Writes DeviceOtherDataModel objects, which mix strings, two floats, a long and a boolean, into
 * an ObjectBox store through three native collect calls per put. Property ids come from
 * DeviceOtherDataModel_, and the nested Factory lets the store create this cursor. The id is read
 * and set through the entity's getter and setter, not through a field.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox-generated Cursor (database connector) for DeviceOtherDataModel.
 */
public final class DeviceOtherDataModelCursor extends Cursor<DeviceOtherDataModel> {
    // @formatter:off

    private static final DeviceOtherDataModel_.DeviceOtherDataModelIdGetter ID_GETTER = DeviceOtherDataModel_.__ID_GETTER;

    /**
     * These are cached schema ids; put writes each value under one of these ids, not by the
     * position of its variable.
     */
    private final static int __ID_TAG = DeviceOtherDataModel_.TAG.id;
    private final static int __ID_dataType = DeviceOtherDataModel_.dataType.id;
    private final static int __ID_typeCategory = DeviceOtherDataModel_.typeCategory.id;
    private final static int __ID_value1 = DeviceOtherDataModel_.value1.id;
    private final static int __ID_value2 = DeviceOtherDataModel_.value2.id;
    private final static int __ID_value3 = DeviceOtherDataModel_.value3.id;
    private final static int __ID_value4 = DeviceOtherDataModel_.value4.id;
    private final static int __ID_timestamp = DeviceOtherDataModel_.timestamp.id;
    private final static int __ID_isUpToService = DeviceOtherDataModel_.isUpToService.id;

    public DeviceOtherDataModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceOtherDataModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DeviceOtherDataModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(DeviceOtherDataModel entity) {
        String TAG = entity.getTAG();
        int __id1 = TAG != null ? __ID_TAG : 0;
        String dataType = entity.getDataType();
        int __id2 = dataType != null ? __ID_dataType : 0;
        String typeCategory = entity.getTypeCategory();
        int __id3 = typeCategory != null ? __ID_typeCategory : 0;
        // Local names do not follow property order: value3 is the fourth string here because the
        // first call has only four string slots, and value4 goes into the next call.
        String value3 = entity.getValue3();
        int __id6 = value3 != null ? __ID_value3 : 0;
        long __assignedId2;
        collect400000(cursor, 0, 1,
                __id1, TAG,
                __id2, dataType,
                __id3, typeCategory,
                __id6, value3);

        String value4 = entity.getValue4();
        int __id7 = value4 != null ? __ID_value4 : 0;

        // collect313311 has one float slot per call, so value1 goes here and value2 needs a call
        // of its own. This call also carries value4 in the first string slot, timestamp in the
        // first long slot and isUpToService as 1 or 0 in the second; slots with id 0 are ignored.
        collect313311(cursor, 0, 0,
                __id7, value4, 0, null, 0, null, 0, null,
                __ID_timestamp, entity.getTimestamp(),
                __ID_isUpToService, entity.isUpToService() ? 1 : 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                __ID_value1, entity.getValue1(),
                0, 0);

        // The completing call (flag 2) carries only value2 and uses the entity's id as key; an id
        // of 0 means a new object, and the store assigns its id.
        __assignedId2 = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                __ID_value2, entity.getValue2(),
                0, 0);

        // Storing the returned id on the entity turns its next put into an update.
        entity.setId(__assignedId2);
        return __assignedId2;
    }

    static final class Factory implements CursorFactory<DeviceOtherDataModel> {
        @Override
        public Cursor<DeviceOtherDataModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceOtherDataModelCursor(tx, cursor, boxStore);
        }
    }
}
