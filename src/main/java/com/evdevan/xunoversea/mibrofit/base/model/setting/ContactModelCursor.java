/*
 * Turns a ContactModel into one stored record in two collect calls. The four string properties go
 * first, then the two flags together with the object's id, which closes the write and returns the
 * key. Property ids are read once from ContactModel_ into static fields, so the two files must
 * describe the same properties.
 */
package com.evdevan.xunoversea.mibrofit.base.model.setting;

import java.util.List;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes ContactModel records for the store; property ids come from ContactModel_. */
public final class ContactModelCursor extends Cursor<ContactModel> {
    private static final ContactModel_.ContactModelIdGetter ID_GETTER = ContactModel_.__ID_GETTER;
    private static final int __ID_TAG = ContactModel_.TAG.id;
    private static final int __ID_mac = ContactModel_.mac.id;
    private static final int __ID_name = ContactModel_.name.id;
    private static final int __ID_phone = ContactModel_.phone.id;
    private static final int __ID_sos = ContactModel_.sos.id;
    private static final int __ID_isEdit = ContactModel_.isEdit.id;

    public ContactModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ContactModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ContactModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(ContactModel entity) {
        String TAG = entity.getTAG();
        // A slot whose property id is 0 is skipped, so a null TAG, mac, name or phone is left out
        // of the record rather than written as an empty string.
        int __id_TAG = TAG != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id_mac = mac != null ? __ID_mac : 0;
        String name = entity.getName();
        int __id_name = name != null ? __ID_name : 0;
        String phone = entity.getPhone();
        int __id_phone = phone != null ? __ID_phone : 0;
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id_TAG, TAG, __id_mac, mac, __id_name, name, __id_phone, phone);
        // Only this last call carries PUT_FLAG_COMPLETE and the entity's id; an id of 0 gets a new
        // key. The booleans go in as 1 or 0 in the long slots.
        long __assignedId = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_sos, entity.isSos() ? 1 : 0, __ID_isEdit, entity.isEdit() ? 1 : 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<ContactModel> {
        @Override
        public Cursor<ContactModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ContactModelCursor(tx, cursor, boxStore);
        }
    }
}
