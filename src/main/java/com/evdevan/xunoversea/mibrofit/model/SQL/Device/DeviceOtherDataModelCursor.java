/*
 * Writes a DeviceOtherDataModel into an ObjectBox store. put first sends the four string fields in
 * a PUT_FLAG_FIRST call. It then sends timestamp, isUpToService, value1 and value2 in a
 * PUT_FLAG_COMPLETE call that returns the row id, which is set back on the entity. Property ids
 * come from DeviceOtherDataModel_.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * {@link Cursor} implementation for "{@link DeviceOtherDataModel}" entity.
 */
public final class DeviceOtherDataModelCursor extends Cursor<DeviceOtherDataModel> {
    
    private final static int __ID_dataType = DeviceOtherDataModel_.dataType.id;
    private final static int __ID_typeCategory = DeviceOtherDataModel_.typeCategory.id;
    private final static int __ID_value3 = DeviceOtherDataModel_.value3.id;
    private final static int __ID_timestamp = DeviceOtherDataModel_.timestamp.id;
    private final static int __ID_TAG = DeviceOtherDataModel_.TAG.id;
    private final static int __ID_isUpToService = DeviceOtherDataModel_.isUpToService.id;
    private final static int __ID_value1 = DeviceOtherDataModel_.value1.id;
    private final static int __ID_value2 = DeviceOtherDataModel_.value2.id;

    @Override
    public long getId(DeviceOtherDataModel entity) {
        return ID_GETTER.getId(entity);
    }

    static final class Factory implements CursorFactory<DeviceOtherDataModel> {
        @Override
        public Cursor<DeviceOtherDataModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceOtherDataModelCursor(tx, cursor, boxStore);
        }
    }

    private static final DeviceOtherDataModel_.DeviceOtherDataModelIdGetter ID_GETTER = DeviceOtherDataModel_.__ID_GETTER;


    public DeviceOtherDataModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceOtherDataModel_.__INSTANCE, boxStore);
    }

    @Override
    public long put(DeviceOtherDataModel entity) {
        String TAG = entity.getTAG();
        // A null string gets id 0 so its slot is skipped; e.g. a reading built by either value
        // constructor has no value3 and sends (0, null).
        int __id1 = TAG != null ? __ID_TAG : 0;
        String dataType = entity.getDataType();
        int __id2 = dataType != null ? __ID_dataType : 0;
        String typeCategory = entity.getTypeCategory();
        int __id3 = typeCategory != null ? __ID_typeCategory : 0;
        String value3 = entity.getValue3();
        int __id4 = value3 != null ? __ID_value3 : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, TAG, __id2, dataType, __id3, typeCategory, __id4, value3);

        // Slots are two longs, three floats and three doubles. timestamp and isUpToService (1 or
        // 0) fill the longs, value1 and value2 take the first two floats, and the rest are zero.
        // An entity id of 0 lets the store assign a new one.
        long __assignedId = collect002033(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_timestamp, entity.getTimestamp(), __ID_isUpToService, entity.isUpToService() ? 1 : 0,
                __ID_value1, entity.getValue1(), __ID_value2, entity.getValue2(),
                    0, 0, 0, 0, 0, 0, 0, 0);
        // Ties the object to its row so a second put updates it instead of adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
