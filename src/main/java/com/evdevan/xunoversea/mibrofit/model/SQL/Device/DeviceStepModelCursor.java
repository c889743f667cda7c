/*
 * Writes DeviceStepModel entities into an ObjectBox store through the native cursor. put splits
 * the entity's values into three collect calls, each value paired with a property id cached from
 * DeviceStepModel_. The first call opens the object, and only the last one carries the entity id
 * and returns the stored id, which put copies back onto the entity. Factory builds one cursor for
 * a given transaction and store handle.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DeviceStepModelCursor extends Cursor<DeviceStepModel> {
    private static final DeviceStepModel_.DeviceStepModelIdGetter ID_GETTER = DeviceStepModel_.__ID_GETTER;

    /**
     * Property ids are copied once from DeviceStepModel_, and put passes each one beside its value
     * so the store knows which column that value fills.
     */
    private static final int __ID_TAG = DeviceStepModel_.TAG.id;
    private static final int __ID_step = DeviceStepModel_.step.id;
    private static final int __ID_stepAll = DeviceStepModel_.stepAll.id;
    private static final int __ID_kacl = DeviceStepModel_.kacl.id;
    private static final int __ID_sportTime = DeviceStepModel_.sportTime.id;
    private static final int __ID_sportTimeAll = DeviceStepModel_.sportTimeAll.id;
    private static final int __ID_activeTime = DeviceStepModel_.activeTime.id;
    private static final int __ID_activeTimeAll = DeviceStepModel_.activeTimeAll.id;
    private static final int __ID_distance = DeviceStepModel_.distance.id;
    private static final int __ID_distanceAll = DeviceStepModel_.distanceAll.id;
    private static final int __ID_timestamp = DeviceStepModel_.timestamp.id;
    private static final int __ID_dataType = DeviceStepModel_.dataType.id;
    private static final int __ID_isUpToService = DeviceStepModel_.isUpToService.id;
    private static final int __ID_isSportUpToService = DeviceStepModel_.isSportUpToService.id;
    private static final int __ID_isActiveUpToService = DeviceStepModel_.isActiveUpToService.id;

    public DeviceStepModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceStepModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DeviceStepModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(DeviceStepModel entity) {
        String TAG = entity.getTAG();
        // A null string is sent with property id 0, so that slot is skipped rather than written,
        // and dataType below is handled the same way.
        int __id1 = TAG != null ? __ID_TAG : 0;
        String dataType = entity.getDataType();
        int __id6 = dataType != null ? __ID_dataType : 0;
        // The first batch holds both strings plus distance, distanceAll, timestamp, step, stepAll
        // and kacl, and unused slots get id 0. Flag 1 marks the start of the object.
        collect313311(cursor, 0, 1, __id1, TAG, __id6, dataType, 0, null, 0, null,
                __ID_distance, entity.distance, __ID_distanceAll, entity.distanceAll, __ID_timestamp, entity.getTimestamp(), __ID_step, entity.step,
                __ID_stepAll, entity.stepAll, __ID_kacl, entity.kacl, 0, 0, 0, 0);
        collect004000(cursor, 0, 0, __ID_sportTime, entity.sportTime, __ID_sportTimeAll, entity.sportTimeAll, __ID_activeTime, entity.activeTime, __ID_activeTimeAll, entity.activeTimeAll);
        // The last batch is flagged 2 to complete the object. Booleans are stored as 1 or 0, and
        // the entity id is passed here, so a new entity with id 0 gets one assigned by the store.
        long id = collect004000(cursor, entity.getId(), 2, __ID_isUpToService, entity.isUpToService() ? 1 : 0, __ID_isSportUpToService, entity.isSportUpToService() ? 1 : 0, __ID_isActiveUpToService, entity.isActiveUpToService() ? 1 : 0, 0, 0);
        // Writing the id back makes a later put of the same object update it rather than insert a
        // second one.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<DeviceStepModel> {
        @Override
        public Cursor<DeviceStepModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceStepModelCursor(tx, cursor, boxStore);
        }
    }
}
