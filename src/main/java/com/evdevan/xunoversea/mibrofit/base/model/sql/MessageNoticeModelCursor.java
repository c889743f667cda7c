/*
 * Writes MessageNoticeModel objects into an ObjectBox store in a single put call: fields are read
 * through getters, paired with property ids from MessageNoticeModel_, and the id the store assigns
 * is written back into the entity.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MessageNoticeModelCursor extends Cursor<MessageNoticeModel> {
  private static final MessageNoticeModel_.MessageNoticeModelIdGetter ID_GETTER = MessageNoticeModel_.__ID_GETTER;

  private static final int __ID_TAG = MessageNoticeModel_.TAG.id;
  private static final int __ID_messageId = MessageNoticeModel_.messageId.id;
  private static final int __ID_type = MessageNoticeModel_.type.id;
  private static final int __ID_title = MessageNoticeModel_.title.id;
  private static final int __ID_content = MessageNoticeModel_.content.id;
  private static final int __ID_timestamp = MessageNoticeModel_.timestamp.id;
  private static final int __ID_failCount = MessageNoticeModel_.failCount.id;

  public MessageNoticeModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, MessageNoticeModel_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(MessageNoticeModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(MessageNoticeModel entity) {
    // Only the three strings need null checks; a null one gets slot id 0 and is not stored.
    String TAG = entity.getTAG();
    int __id1 = TAG != null ? __ID_TAG : 0;
    String title = entity.getTitle();
    int __id4 = title != null ? __ID_title : 0;
    String content = entity.getContent();
    int __id5 = content != null ? __ID_content : 0;
    // The fourth string slot and the byte-array slot stay empty; timestamp, messageId, type and
    // failCount always go in with their real ids, so a zero value is still stored.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, TAG, __id4, title, __id5, content, 0, null, __ID_timestamp, entity.getTimestamp(), __ID_messageId, entity.getMessageId(), __ID_type, entity.getType(), __ID_failCount, entity.getFailCount(), 0, 0, 0, 0, 0, 0, 0, 0);
    // Setting the returned id makes a later put of the same object update that row.
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<MessageNoticeModel> {
    @Override
    public Cursor<MessageNoticeModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new MessageNoticeModelCursor(tx, cursor, boxStore);
    }
  }
}
