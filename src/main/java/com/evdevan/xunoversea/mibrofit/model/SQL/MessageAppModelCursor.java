/*
 * Writes MessageAppModel objects in two native steps. The first call collects the four strings,
 * and the second adds the long messageId, completes the put and returns the id, which is set back
 * on the entity. Each string's property id comes from MessageAppModel_. A null string is sent with
 * id 0, so it is not written.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MessageAppModelCursor extends Cursor<MessageAppModel> {
  static final class Factory implements CursorFactory<MessageAppModel> {
    @Override
    public Cursor<MessageAppModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new MessageAppModelCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  /**
   * Used only by getId to read the entity's current id.
   */
  private static final MessageAppModel_.MessageAppModelIdGetter ID_GETTER = MessageAppModel_.__ID_GETTER;

  private final static int __ID_mac = MessageAppModel_.mac.id;

  private final static int __ID_appName = MessageAppModel_.appName.id;

  private final static int __ID_iconUrl = MessageAppModel_.iconUrl.id;

  private final static int __ID_messageId = MessageAppModel_.messageId.id;

  private final static int __ID_packageName = MessageAppModel_.packageName.id;

  public MessageAppModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, MessageAppModel_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(MessageAppModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(MessageAppModel entity) {
    String mac = entity.getMac();
    // A null value is paired with id 0, so its slot is skipped.
    int __id2 = mac != null ? __ID_mac : 0;
    String appName = entity.getAppName();
    int __id3 = appName != null ? __ID_appName : 0;
    String iconUrl = entity.getIconUrl();
    int __id4 = iconUrl != null ? __ID_iconUrl : 0;
    String packageName = entity.getPackageName();
    int __id5 = packageName != null ? __ID_packageName : 0;

    // The four strings are collected first; the second call adds the long property and completes the put
    collect400000(cursor, 0, 1,
        __id2, mac, __id3, appName,
        __id4, iconUrl, __id5, packageName);

    // Only this call carries the entity's id as key and flag 2, which ends the put; the earlier
    // call passes key 0 and its result is ignored. messageId fills the first of four long slots,
    // and the rest are unused.
    long id = collect004000(cursor, entity.getId(), 2,
        __ID_messageId, entity.getMessageId(), 0, 0,
        0, 0, 0, 0);
    // Setting the returned id keeps the entity tied to the record just written.
    entity.setId(id);
    return id;
  }
}
