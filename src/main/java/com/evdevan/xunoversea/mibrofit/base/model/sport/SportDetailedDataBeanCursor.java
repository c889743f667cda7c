/*
 * Writes a SportDetailedDataBean in a single collect call, since its only stored values besides
 * the key are two strings. That call carries both the first and complete flags together with the
 * object's id and returns the key, which put writes back into the object.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sport;

import java.util.List;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes SportDetailedDataBean records for the store; property ids come from SportDetailedDataBean_. */
public final class SportDetailedDataBeanCursor extends Cursor<SportDetailedDataBean> {
    private static final SportDetailedDataBean_.SportDetailedDataBeanIdGetter ID_GETTER = SportDetailedDataBean_.__ID_GETTER;
    private static final int __ID_tag = SportDetailedDataBean_.tag.id;
    private static final int __ID_dataStr = SportDetailedDataBean_.dataStr.id;

    public SportDetailedDataBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SportDetailedDataBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SportDetailedDataBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(SportDetailedDataBean entity) {
        String tag = entity.getTag();
        // A null tag or dataStr gets property id 0, so that slot is skipped instead of written.
        int __id_tag = tag != null ? __ID_tag : 0;
        String dataStr = entity.getDataStr();
        int __id_dataStr = dataStr != null ? __ID_dataStr : 0;
        // FIRST and COMPLETE are combined because no other call follows; the two spare string
        // slots pass 0, null. An id of 0 gets a new key.
        long __assignedId = collect400000(this.cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id_tag, tag, __id_dataStr, dataStr, 0, null, 0, null);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<SportDetailedDataBean> {
        @Override
        public Cursor<SportDetailedDataBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SportDetailedDataBeanCursor(tx, cursor, boxStore);
        }
    }
}
