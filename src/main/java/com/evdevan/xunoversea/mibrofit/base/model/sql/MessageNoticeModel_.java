/*
 * Describes the MessageNoticeModel type to ObjectBox through static constants: names, entity id
 * 60, eight Property fields, the id getter and the cursor factory. The EntityInfo methods return
 * these, and MessageNoticeModelCursor reads its property ids from them.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MessageNoticeModel_ implements EntityInfo<MessageNoticeModel> {
  public static final String __DB_NAME = "MessageNoticeModel";

  public static final String __ENTITY_NAME = "MessageNoticeModel";

  public static final int __ENTITY_ID = 60;

  public static final Class<MessageNoticeModel> __ENTITY_CLASS = MessageNoticeModel.class;

  public static final CursorFactory<MessageNoticeModel> __CURSOR_FACTORY = new MessageNoticeModelCursor.Factory();

  static final MessageNoticeModelIdGetter __ID_GETTER = new MessageNoticeModelIdGetter();

  /**
   * __INSTANCE must be declared above the Property fields, since static fields initialise in
   * textual order and each Property constructor receives it; placing it later would hand them
   * null.
   */
  public static final MessageNoticeModel_ __INSTANCE = new MessageNoticeModel_();

  /**
   * Here each property id is its position plus one, from id at position 0 with id 1 to failCount
   * at position 7 with id 8; the extra arguments mark id as the id property named "id".
   */
  public static final Property<MessageNoticeModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<MessageNoticeModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

  public static final Property<MessageNoticeModel> messageId = new Property<>(__INSTANCE, 2, 3, int.class, "messageId");

  public static final Property<MessageNoticeModel> type = new Property<>(__INSTANCE, 3, 4, int.class, "type");

  public static final Property<MessageNoticeModel> title = new Property<>(__INSTANCE, 4, 5, String.class, "title");

  public static final Property<MessageNoticeModel> content = new Property<>(__INSTANCE, 5, 6, String.class, "content");

  public static final Property<MessageNoticeModel> timestamp = new Property<>(__INSTANCE, 6, 7, long.class, "timestamp");

  public static final Property<MessageNoticeModel> failCount = new Property<>(__INSTANCE, 7, 8, int.class, "failCount");

  /**
   * Lists the properties in position order; getAllProperties returns this same array to every
   * caller.
   */
  @SuppressWarnings("unchecked")
  public static final Property<MessageNoticeModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      TAG,
      messageId,
      type,
      title,
      content,
      timestamp,
      failCount
  };

  public static final Property<MessageNoticeModel> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Class<MessageNoticeModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<MessageNoticeModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<MessageNoticeModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<MessageNoticeModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<MessageNoticeModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  /**
   * Used by the cursor's getId and returned by getIdGetter; it reads the id through the entity's
   * getter.
   */
  static final class MessageNoticeModelIdGetter implements IdGetter<MessageNoticeModel> {
    @Override
    public long getId(MessageNoticeModel object) {
      return object.getId();
    }
  }
}
