/*
 * ObjectBox cursor that writes SportDetailedDataBean objects, which hold a key and two strings,
 * tag and dataStr. The nested Factory is what SportDetailedDataBean_ exposes to ObjectBox for
 * wrapping native cursor handles. Property ids come from the static descriptors in
 * SportDetailedDataBean_, and put writes the whole record in one native call before storing the
 * assigned key back into the entity.
 */
package com.evdevan.xunoversea.mibrofit.model.sport;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SportDetailedDataBeanCursor extends Cursor<SportDetailedDataBean> {
    static final class Factory implements CursorFactory<SportDetailedDataBean> {
        @Override
        public Cursor<SportDetailedDataBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new SportDetailedDataBeanCursor(tx, cursorHandle, boxStore);
        }
    }

    private static final SportDetailedDataBean_.SportDetailedDataBeanIdGetter ID_GETTER = SportDetailedDataBean_.__ID_GETTER;

    /**
     * Property ids, not ordinals: tag is sent as 3 and dataStr as 2.
     */
    private static final int __ID_tag = SportDetailedDataBean_.tag.id;
    private static final int __ID_dataStr = SportDetailedDataBean_.dataStr.id;

    public SportDetailedDataBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SportDetailedDataBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SportDetailedDataBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the entity (new or existing).
     */
    @Override
    public long put(SportDetailedDataBean entity) {
        String tag = entity.getTag();
        // Null strings are paired with id 0 so the native side skips them instead of storing empty
        // values.
        int __id1 = tag != null ? __ID_tag : 0;
        String dataStr = entity.getDataStr();
        int __id2 = dataStr != null ? __ID_dataStr : 0;

        // Both strings fit within one call's string slots, so FIRST and COMPLETE are combined and
        // the record opens and closes here; a key of 0 means insert.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, tag,
                __id2, dataStr, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // Storing the assigned key lets a later put update this record rather than insert another.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
