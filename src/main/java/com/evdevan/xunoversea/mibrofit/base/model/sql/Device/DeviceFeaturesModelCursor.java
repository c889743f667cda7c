/*
 * Saves a DeviceFeaturesModel through ObjectBox in two steps. TAG and mac go in a string collect
 * call. featuresType, index, show and the entity id go in the closing call, which returns the id
 * the store keeps and sets it back on the entity. Property ids are copied from
 * DeviceFeaturesModel_ once, and Factory creates a cursor for each transaction it is given.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device;

import java.util.List;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes DeviceFeaturesModel records for the store; property ids come from DeviceFeaturesModel_. */
public final class DeviceFeaturesModelCursor extends Cursor<DeviceFeaturesModel> {
    private static final DeviceFeaturesModel_.DeviceFeaturesModelIdGetter ID_GETTER = DeviceFeaturesModel_.__ID_GETTER;
    private static final int __ID_TAG = DeviceFeaturesModel_.TAG.id;
    private static final int __ID_mac = DeviceFeaturesModel_.mac.id;
    private static final int __ID_featuresType = DeviceFeaturesModel_.featuresType.id;
    private static final int __ID_index = DeviceFeaturesModel_.index.id;
    private static final int __ID_show = DeviceFeaturesModel_.show.id;

    public DeviceFeaturesModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceFeaturesModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DeviceFeaturesModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(DeviceFeaturesModel entity) {
        String TAG = entity.getTAG();
        // A null TAG or mac is sent with id 0 and so is not stored. The two remaining string slots
        // are empty for the same reason.
        int __id_TAG = TAG != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id_mac = mac != null ? __ID_mac : 0;
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id_TAG, TAG, __id_mac, mac, 0, null, 0, null);
        // show goes in as 1 or 0, and featuresType and index as longs. An entity id of 0 makes the
        // store assign a new one.
        long __assignedId = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_featuresType, entity.getFeaturesType(), __ID_index, entity.getIndex(), __ID_show, entity.isShow() ? 1 : 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<DeviceFeaturesModel> {
        @Override
        public Cursor<DeviceFeaturesModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceFeaturesModelCursor(tx, cursor, boxStore);
        }
    }
}
