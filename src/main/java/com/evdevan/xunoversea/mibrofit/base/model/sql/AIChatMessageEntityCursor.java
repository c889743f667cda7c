/*
 * Writes AIChatMessageEntity objects into an ObjectBox store. Each field is read through the
 * entity's getters, paired with its property id from AIChatMessageEntity_, and passed to the
 * native collect calls of the Cursor base class. put writes the id the store assigns back into the
 * entity, and the nested factory lets the store build a cursor per transaction.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AIChatMessageEntityCursor extends Cursor<AIChatMessageEntity> {
  private static final AIChatMessageEntity_.AIChatMessageEntityIdGetter ID_GETTER = AIChatMessageEntity_.__ID_GETTER;

  /**
   * These ids come from the third Property constructor argument, not the position, so
   * __ID_conversationId is 11 while __ID_TAG is 9.
   */
  private static final int __ID_conversationId = AIChatMessageEntity_.conversationId.id;
  private static final int __ID_content = AIChatMessageEntity_.content.id;
  private static final int __ID_isUser = AIChatMessageEntity_.isUser.id;
  private static final int __ID_timestamp = AIChatMessageEntity_.timestamp.id;
  private static final int __ID_isTyping = AIChatMessageEntity_.isTyping.id;
  private static final int __ID_sendStatus = AIChatMessageEntity_.sendStatus.id;
  private static final int __ID_messageId = AIChatMessageEntity_.messageId.id;
  private static final int __ID_type = AIChatMessageEntity_.type.id;
  private static final int __ID_rating = AIChatMessageEntity_.rating.id;
  private static final int __ID_metadataJson = AIChatMessageEntity_.metadataJson.id;
  private static final int __ID_opaqueMetadataJson = AIChatMessageEntity_.opaqueMetadataJson.id;
  private static final int __ID_welcomeContent = AIChatMessageEntity_.welcomeContent.id;
  private static final int __ID_TAG = AIChatMessageEntity_.TAG.id;

  public AIChatMessageEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, AIChatMessageEntity_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(AIChatMessageEntity entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final long put(AIChatMessageEntity entity) {
    // A null string gets slot id 0, which makes the store skip that slot, so the field is left
    // absent rather than stored as an empty string.
    String conversationId = entity.getConversationId();
    int __id1 = conversationId != null ? __ID_conversationId : 0;
    String content = entity.getContent();
    int __id2 = content != null ? __ID_content : 0;
    String messageId = entity.getMessageId();
    int __id7 = messageId != null ? __ID_messageId : 0;
    String rating = entity.getRating();
    int __id10 = rating != null ? __ID_rating : 0;
    // The eight strings span two calls of four string slots each; the first opens the put with
    // PUT_FLAG_FIRST and no id, the second passes no flag, so neither finishes the object.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, conversationId, __id2, content, __id7, messageId, __id10, rating);
    String metadataJson = entity.getMetadataJson();
    int __id11 = metadataJson != null ? __ID_metadataJson : 0;
    String opaqueMetadataJson = entity.getOpaqueMetadataJson();
    int __id12 = opaqueMetadataJson != null ? __ID_opaqueMetadataJson : 0;
    String welcomeContent = entity.getWelcomeContent();
    int __id13 = welcomeContent != null ? __ID_welcomeContent : 0;
    String TAG = entity.getTAG();
    int __id14 = TAG != null ? __ID_TAG : 0;
    collect400000(cursor, 0, 0, __id11, metadataJson, __id12, opaqueMetadataJson, __id13, welcomeContent, __id14, TAG);
    // The closing call carries the entity id, PUT_FLAG_COMPLETE and the numeric fields, with
    // booleans sent as 1 or 0 and unused slots zeroed; it returns the id the store uses, a fresh
    // one when the entity's id is 0.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), __ID_sendStatus, entity.getSendStatus(), __ID_type, entity.getType(), __ID_isUser, entity.isUser() ? 1 : 0, __ID_isTyping, entity.isTyping() ? 1 : 0, 0, 0, 0, 0, 0, 0);
    // Writing the id back lets a later put of the same object update its row instead of adding
    // another.
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<AIChatMessageEntity> {
    @Override
    public Cursor<AIChatMessageEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new AIChatMessageEntityCursor(tx, cursor, boxStore);
    }
  }
}
