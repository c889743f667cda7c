/*
 * ObjectBox cursor for ContactModel. The factory builds it over a transaction's native cursor
 * handle, and getId reads the id through ContactModel_'s getter. put writes an entity in two
 * native calls, strings first and booleans second, then stores the assigned id back on the object.
 * The property ids are copied from ContactModel_ once, when the class loads.
 */
package com.evdevan.xunoversea.mibrofit.model.setting;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR Cursor to write and read ContactModel entity to and from the database.
 */
public final class ContactModelCursor extends Cursor<ContactModel> {
  private static final ContactModel_.ContactModelIdGetter ID_GETTER = ContactModel_.__ID_GETTER;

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
   * Puts an object into its database table.
   * 
   * @return The ID of the object within its table.
   */
  @Override
  public long put(ContactModel entity) {
    String TAG = entity.getTAG();
    // A property id of 0 tells the native collect call to skip that slot, so a null string is left
    // out of the put rather than stored.
    int __id1 = TAG != null ? __ID_TAG : 0;
    String mac = entity.getMac();
    int __id2 = mac != null ? __ID_mac : 0;
    String name = entity.getName();
    int __id3 = name != null ? __ID_name : 0;
    String phone = entity.getPhone();
    int __id4 = phone != null ? __ID_phone : 0;

    collect400000(cursor, 0, PUT_FLAG_FIRST,
            __id1, TAG, __id2, mac, __id3, name, __id4, phone);

    // PUT_FLAG_COMPLETE ends the put started by the call above. An entity id of 0 makes ObjectBox
    // insert a new object and return its new id, while a non-zero id overwrites that object. The
    // two booleans go in as 1 or 0 in long slots.
    long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
            __ID_sos, entity.isSos() ? 1 : 0, __ID_isEdit, entity.isEdit() ? 1 : 0,
            0, 0, 0, 0);
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<ContactModel> {
    @Override
    public Cursor<ContactModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new ContactModelCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

}
