/*
 * Writes DeviceFeaturesModel entries into the ObjectBox store. put reads each stored field from
 * the entity and passes it, with its property id from DeviceFeaturesModel_, to one native collect
 * call. It then stores the returned id back on the entity. DeviceFeaturesModel_.__CURSOR_FACTORY
 * hands out the nested Factory, which is how these cursors are created.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DeviceFeaturesModelCursor extends Cursor<DeviceFeaturesModel> {
    private static final DeviceFeaturesModel_.DeviceFeaturesModelIdGetter ID_GETTER = DeviceFeaturesModel_.__ID_GETTER;

    /**
     * Property ids are read from DeviceFeaturesModel_, so a changed id there reaches put without
     * editing this class.
     */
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
        // A null string gets property id 0, which makes collect skip that slot, so a null TAG or
        // mac is stored as absent rather than as text.
        int __id1 = TAG != null ? __ID_TAG : 0;

        String mac = entity.getMac();
        int __id2 = mac != null ? __ID_mac : 0;

        // The unused string, byte-array, int, float and double slots get id 0 and empty values.
        // featuresType, index and show go in the long slots, with show stored as 1 or 0.
        long id = collect313311(cursor, entity.getId(), 3,
                __id1, TAG, __id2, mac, 0, null, 0, null,
                __ID_featuresType,entity.getFeaturesType(),
                __ID_index,entity.getIndex(),
                __ID_show,entity.isShow() ? 1:0,
                0, 0, 0, 0, 0, 0,
                0, 0.0f, 0, 0.0);

        // Writing the id back means a new entity (id 0) holds its assigned id after put, so a
        // second put updates the same row instead of adding one.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<DeviceFeaturesModel> {
        @Override
        public Cursor<DeviceFeaturesModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceFeaturesModelCursor(tx, cursor, boxStore);
        }
    }
}
