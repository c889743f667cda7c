/*
 * Writes ContactInfoModel objects. put sends name and phone with their property ids in a single
 * native collect call and stores the returned id on the entity.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ContactInfoModelCursor extends Cursor<ContactInfoModel> {
  static final class Factory implements CursorFactory<ContactInfoModel> {
    @Override
    public Cursor<ContactInfoModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new ContactInfoModelCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  private static final ContactInfoModel_.ContactInfoModelIdGetter ID_GETTER = ContactInfoModel_.__ID_GETTER;

  private final static int __ID_name = ContactInfoModel_.name.id;

  private final static int __ID_phone = ContactInfoModel_.phone.id;

  public ContactInfoModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ContactInfoModel_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(ContactInfoModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(ContactInfoModel entity) {
    String name = entity.getName();
    // A null name or phone gets id 0, which leaves that slot out of the write.
    int __id2 = name != null ? __ID_name : 0;
    String phone = entity.getPhone();
    int __id3 = phone != null ? __ID_phone : 0;

    // The entity's id is the key. Flag 3 marks this as the only call of the put, and every slot
    // after the two strings is unused with id 0.
    long id = collect313311(cursor, entity.getId(), 3,
        __id2, name, __id3, phone,
        0, null, 0, null,
        0, 0, 0, 0,
        0, 0,  0, 0,
        0, 0, 0, 0,  0, 0,
        0, 0);
    // Writing the id back lets a later put of the same object reach the record this call wrote.
    entity.setId(id);
    return id;
  }
}
