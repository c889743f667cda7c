/*
 * Writes a DialBgModel as one record in two calls: first the mac and path strings, then dialId,
 * the selection flag and the entity's id. The id the store returns is then set back on the entity.
 * isAdd is not among the values written. DialBgModel_ hands the store the Factory that creates
 * this cursor.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import java.util.List;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes DialBgModel records for the store; property ids come from DialBgModel_. */
public final class DialBgModelCursor extends Cursor<DialBgModel> {
    private static final DialBgModel_.DialBgModelIdGetter ID_GETTER = DialBgModel_.__ID_GETTER;
    private static final int __ID_dialId = DialBgModel_.dialId.id;
    private static final int __ID_mac = DialBgModel_.mac.id;
    private static final int __ID_path = DialBgModel_.path.id;
    private static final int __ID_isSelect = DialBgModel_.isSelect.id;

    public DialBgModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DialBgModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DialBgModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(DialBgModel entity) {
        String mac = entity.getMac();
        // A null mac or path is sent under property id 0, so that slot is skipped and the record
        // has no value for it.
        int __id_mac = mac != null ? __ID_mac : 0;
        String path = entity.getPath();
        int __id_path = path != null ? __ID_path : 0;
        // Opens the record with PUT_FLAG_FIRST; the two unused string slots carry id 0 and are
        // ignored.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id_mac, mac, __id_path, path, 0, null, 0, null);
        // isSelect is stored as 1 or 0. This call carries PUT_FLAG_COMPLETE and the entity's id,
        // so it has to come after the strings.
        long __assignedId = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_dialId, entity.getDialId(), __ID_isSelect, entity.isSelect() ? 1 : 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<DialBgModel> {
        @Override
        public Cursor<DialBgModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DialBgModelCursor(tx, cursor, boxStore);
        }
    }
}
