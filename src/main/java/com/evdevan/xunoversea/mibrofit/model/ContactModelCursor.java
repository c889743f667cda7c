/*
 * ObjectBox cursor that writes ContactModel fields into the store within a transaction. Its
 * property ids and id getter are copied from ContactModel_, and Factory lets ContactModel_ create
 * a cursor for each transaction.
 */
package com.evdevan.xunoversea.mibrofit.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link ContactModel}.
 */
 public final class ContactModelCursor extends Cursor<ContactModel> {
    private static final ContactModel_.ContactModelIdGetter ID_GETTER = ContactModel_.__ID_GETTER;

    /**
     * Property ids cached from ContactModel_; put passes each one next to its value to name the
     * column being filled.
     */
    private final static int __ID_TAG = ContactModel_.TAG.id;
    private final static int __ID_mac = ContactModel_.mac.id;
    private final static int __ID_name = ContactModel_.name.id;
    private final static int __ID_phone = ContactModel_.phone.id;
    private final static int __ID_sos = ContactModel_.sos.id;
    private final static int __ID_isEdit = ContactModel_.isEdit.id;

    public ContactModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ContactModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ContactModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(ContactModel entity) {
        String TAG = entity.getTAG();
        // A null string gets id 0, which leaves that slot unused, so the property is not written.
        int __id1 = TAG != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id2 = mac != null ? __ID_mac : 0;
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String phone = entity.getPhone();
        int __id4 = phone != null ? __ID_phone : 0;

        // The FIRST call carries the four strings. The COMPLETE call carries the two booleans as 1
        // or 0, pads its unused slots with id 0, and finishes the put.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, TAG,
                __id2, mac,
                __id3, name,
                __id4, phone);
        // An id of 0 makes ObjectBox assign a new one. The returned id is written back to the
        // entity, so a later put of the same object updates it instead of inserting it again.
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_sos, entity.isSos() ? 1 : 0,
                __ID_isEdit, entity.isEdit() ? 1 : 0,
                0, 0,
                0, 0);

        entity.setId(id);

        return id;
    }

    static final class Factory implements CursorFactory<ContactModel> {
        @Override
        public Cursor<ContactModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ContactModelCursor(tx, cursor, boxStore);
        }
    }
}
