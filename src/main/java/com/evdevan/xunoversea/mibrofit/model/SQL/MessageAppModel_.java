/*
 * Describes the MessageAppModel entity to ObjectBox. A single shared instance holds six Property
 * descriptors: the id plus five stored fields. The EntityInfo getters return the static fields
 * below, so the store, queries and the cursor all read the same metadata. Writes go through the
 * cursor that __CURSOR_FACTORY creates, and id reads go through the nested getter.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "MessageAppModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class MessageAppModel_ implements EntityInfo<MessageAppModel> {

  public static final String __DB_NAME = "MessageAppModel";

  /**
   * Entity id reported by getEntityId; the Property ids below are a separate numbering that starts
   * at 1 inside this entity.
   */
  public static final int __ENTITY_ID = 24;

  public static final String __ENTITY_NAME = "MessageAppModel";

  public static final Class<MessageAppModel> __ENTITY_CLASS = MessageAppModel.class;

  public static final CursorFactory<MessageAppModel> __CURSOR_FACTORY = new MessageAppModelCursor.Factory();

  @Internal
  static final MessageAppModelIdGetter __ID_GETTER = new MessageAppModelIdGetter();

  /**
   * Must stay above the Property fields: static fields initialize in textual order, so moving it
   * lower would give each Property a null entity.
   */
  public final static MessageAppModel_ __INSTANCE = new MessageAppModel_();

  /**
   * Arguments are ordinal 0, property id 1, Java type, name, true for "is the id property", and
   * the stored name. The other properties follow the same pattern with ordinals 1 to 5 and ids 2
   * to 6.
   */
  public static final Property<MessageAppModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<MessageAppModel> mac = new Property<>(__INSTANCE, 1, 2, String.class, "mac");

  public static final Property<MessageAppModel> appName = new Property<>(__INSTANCE, 2, 3, String.class, "appName");

  public static final Property<MessageAppModel> iconUrl = new Property<>(__INSTANCE, 3, 4, String.class, "iconUrl");

  public static final Property<MessageAppModel> messageId = new Property<>(__INSTANCE, 4, 5, int.class, "messageId");

  public static final Property<MessageAppModel> packageName = new Property<>(__INSTANCE, 5, 6, String.class, "packageName");

  /**
   * Listed in ordinal order, so each Property's array index equals its ordinal.
   */
  @SuppressWarnings("unchecked")
  public static final Property<MessageAppModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      mac,
      appName,
      iconUrl,
      messageId,
      packageName
  };

  public static final Property<MessageAppModel> __ID_PROPERTY = id;

  @Override
  public Class<MessageAppModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property<MessageAppModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<MessageAppModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<MessageAppModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<MessageAppModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Internal
  static final class MessageAppModelIdGetter implements IdGetter<MessageAppModel> {
    @Override
    public long getId(MessageAppModel object) {
      return object.getId();
    }
  }
}
