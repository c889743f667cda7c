/*
 * Writes a ReplySmsModel as one record: the three strings TAG, mac and sms in a first collect
 * call, then type and smsId with the object's id in a final call that returns the key, which put
 * stores back into the object.
 */
package com.evdevan.xunoversea.mibrofit.base.model.setting;

import java.util.List;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes ReplySmsModel records for the store; property ids come from ReplySmsModel_. */
public final class ReplySmsModelCursor extends Cursor<ReplySmsModel> {
    private static final ReplySmsModel_.ReplySmsModelIdGetter ID_GETTER = ReplySmsModel_.__ID_GETTER;
    private static final int __ID_TAG = ReplySmsModel_.TAG.id;
    private static final int __ID_type = ReplySmsModel_.type.id;
    private static final int __ID_mac = ReplySmsModel_.mac.id;
    private static final int __ID_smsId = ReplySmsModel_.smsId.id;
    private static final int __ID_sms = ReplySmsModel_.sms.id;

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
        // Passing property id 0 makes the store skip that slot, so null strings are not written;
        // the fourth string slot is unused and passed as 0, null.
        int __id_TAG = TAG != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id_mac = mac != null ? __ID_mac : 0;
        String sms = entity.getSms();
        int __id_sms = sms != null ? __ID_sms : 0;
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id_TAG, TAG, __id_mac, mac, __id_sms, sms, 0, null);
        // PUT_FLAG_COMPLETE must be on this last call, which also carries the id; the int fields
        // type and smsId ride in the long slots and the rest are zero-filled.
        long __assignedId = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_type, entity.getType(), __ID_smsId, entity.getSmsId(), 0, 0, 0, 0);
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
