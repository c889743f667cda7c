/*
 * Writes a StringModel into the store with one native call and returns the id the store assigned.
 * The property ids are read from StringModel_ once when the class loads; put pairs each string
 * with its id, or with 0 when the string is null, so that field is left out of the record.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import java.util.List;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes StringModel records for the store; property ids come from StringModel_. */
public final class StringModelCursor extends Cursor<StringModel> {
    private static final StringModel_.StringModelIdGetter ID_GETTER = StringModel_.__ID_GETTER;
    private static final int __ID_TAG = StringModel_.TAG.id;
    private static final int __ID_key = StringModel_.key.id;
    private static final int __ID_value = StringModel_.value.id;

    public StringModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StringModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(StringModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(StringModel entity) {
        String TAG = entity.getTAG();
        // Example: key "a" with value null sends key's id (3) with "a", and 0 with null in the
        // value slot, so no value is stored.
        int __id_TAG = TAG != null ? __ID_TAG : 0;
        String key = entity.getKey();
        int __id_key = key != null ? __ID_key : 0;
        String value = entity.getValue();
        int __id_value = value != null ? __ID_value : 0;
        // collect400000 takes up to four string fields; the fourth slot is unused (0, null).
        // PUT_FLAG_FIRST together with PUT_FLAG_COMPLETE marks this single call as the whole
        // record, and an entity id of 0 asks the store for a new id.
        long __assignedId = collect400000(this.cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id_TAG, TAG, __id_key, key, __id_value, value, 0, null);
        // Writing the assigned id back makes a later put of the same object update this record
        // instead of inserting another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<StringModel> {
        @Override
        public Cursor<StringModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StringModelCursor(tx, cursor, boxStore);
        }
    }
}
