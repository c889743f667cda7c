/*
 * Writes DevicePadelScoreModel objects to an ObjectBox store in a single collect call, because its
 * three strings, one long and one boolean fit the slots of one collect313311. Property ids come
 * from DevicePadelScoreModel_, and the nested Factory lets the store create this cursor.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox-generated Cursor (database connector) for DevicePadelScoreModel.
 */
public final class DevicePadelScoreModelCursor extends Cursor<DevicePadelScoreModel> {
    // @formatter:off

    private static final DevicePadelScoreModel_.DevicePadelScoreModelIdGetter ID_GETTER = DevicePadelScoreModel_.__ID_GETTER;

    private final static int __ID_tag = DevicePadelScoreModel_.tag.id;
    private final static int __ID_mac = DevicePadelScoreModel_.mac.id;
    private final static int __ID_createTime = DevicePadelScoreModel_.createTime.id;
    private final static int __ID_padelInfo = DevicePadelScoreModel_.padelInfo.id;
    private final static int __ID_isUpToService = DevicePadelScoreModel_.isUpToService.id;

    public DevicePadelScoreModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DevicePadelScoreModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DevicePadelScoreModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(DevicePadelScoreModel entity) {
        String tag = entity.getTag();
        // A null value gets property id 0, and the collect call skips that slot; for example, a
        // null mac is simply not written.
        int __id1 = tag != null ? __ID_tag : 0;
        String mac = entity.getMac();
        int __id2 = mac != null ? __ID_mac : 0;
        String padelInfo = entity.getPadelInfo();
        int __id3 = padelInfo != null ? __ID_padelInfo : 0;

        long __assignedId;
        // Flag 3 marks this call as both first and completing, so the put commits here. The three
        // strings fill the string slots and the byte-array slot is unused; createTime takes the
        // first long slot and isUpToService the second, as 1 or 0.
        __assignedId = collect313311(cursor, entity.getId(), 3,
                __id1, tag,
                __id2, mac,
                __id3, padelInfo,
                0,null,
                __ID_createTime, entity.getCreateTime(),
                __ID_isUpToService, entity.isUpToService() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        // The store returns a newly assigned id when the entity's id was 0, or the existing id
        // otherwise; setting it makes the next put an update.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<DevicePadelScoreModel> {
        @Override
        public Cursor<DevicePadelScoreModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DevicePadelScoreModelCursor(tx, cursor, boxStore);
        }
    }
}
