/*
 * Writes ReplySmsModel entities into an ObjectBox store. put reads each field through the entity's
 * getters and pairs it with the numeric property id published by ReplySmsModel_. It then passes
 * all the pairs to one collect call, which returns the stored id. The nested Factory lets
 * ReplySmsModel_ create this cursor for a given transaction, so the two classes rely on each
 * other's static fields.
 */
package com.evdevan.xunoversea.mibrofit.model.device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor that writes ReplySmsModel entities.
 */
public final class ReplySmsModelCursor extends Cursor<ReplySmsModel>{
    private final static ReplySmsModel_.ReplySmsModelIdGetter ID_GETTER = ReplySmsModel_.__ID_GETTER;

    /**
     * Property ids are copied once from ReplySmsModel_, so in put each value must sit next to the
     * id of the same property.
     */
    private final static int __ID_TAG = ReplySmsModel_.TAG.id;
    private final static int __ID_type = ReplySmsModel_.type.id;
    private final static int __ID_mac = ReplySmsModel_.mac.id;
    private final static int __ID_smsId = ReplySmsModel_.smsId.id;
    private final static int __ID_sms = ReplySmsModel_.sms.id;

    public ReplySmsModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReplySmsModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ReplySmsModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(ReplySmsModel entity) {
        String TAG = entity.getTAG();
        // A null string is passed with id 0 instead of its property id, the same id used for every
        // unused slot in the call below.
        int __id1 = TAG != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id6 = mac != null ? __ID_mac : 0;
        String sms = entity.getSms();
        int __id5 = sms != null ? __ID_sms : 0;

        // The flag 3 marks this single call as both opening and closing the write;
        // WorldClockModelCursor splits its write into a call with 1 and a call with 2. The
        // entity's current id goes in, and the id that comes back is the one the store used.
        long __assignedId = collect313311(cursor, entity.getId(),
                3, __id1, TAG, __id6, mac, __id5, sms, 0, null,
                __ID_type, entity.getType(), __ID_smsId, entity.getSmsId(),
                0, 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // The assigned id is written back so getId and later puts of this object see the stored
        // id.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<ReplySmsModel> {
        @Override
        public Cursor<ReplySmsModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ReplySmsModelCursor(tx, cursor, boxStore);
        }
    }
}
