/*
 * Describes the AIChatMessageEntity type to ObjectBox with static constants: names, entity id, one
 * Property per field, the id getter and the cursor factory, which the EntityInfo methods return.
 * AIChatMessageEntityCursor takes its property ids from these Property fields.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AIChatMessageEntity_ implements EntityInfo<AIChatMessageEntity> {
  public static final String __DB_NAME = "AIChatMessageEntity";

  public static final String __ENTITY_NAME = "AIChatMessageEntity";

  /**
   * Identifies this type inside the store's model; getEntityId returns it.
   */
  public static final int __ENTITY_ID = 56;

  public static final Class<AIChatMessageEntity> __ENTITY_CLASS = AIChatMessageEntity.class;

  /**
   * Static fields initialise in textual order, so __INSTANCE must stay above the Property fields
   * that pass it to their constructors; moving it below them would give each Property a null
   * entity.
   */
  public static final CursorFactory<AIChatMessageEntity> __CURSOR_FACTORY = new AIChatMessageEntityCursor.Factory();

  static final AIChatMessageEntityIdGetter __ID_GETTER = new AIChatMessageEntityIdGetter();

  public static final AIChatMessageEntity_ __INSTANCE = new AIChatMessageEntity_();

  /**
   * Arguments are the owning entity, the position in __ALL_PROPERTIES, the property id in the
   * model, the Java type and the name; the two extra arguments mark id as the id property and give
   * its database name.
   */
  public static final Property<AIChatMessageEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  /**
   * Position and id differ here: conversationId sits at position 1 with id 11, and TAG sits at
   * position 13 with id 9, so the two numbers are not interchangeable.
   */
  public static final Property<AIChatMessageEntity> conversationId = new Property<>(__INSTANCE, 1, 11, String.class, "conversationId");

  public static final Property<AIChatMessageEntity> content = new Property<>(__INSTANCE, 2, 2, String.class, "content");

  public static final Property<AIChatMessageEntity> isUser = new Property<>(__INSTANCE, 3, 3, boolean.class, "isUser");

  public static final Property<AIChatMessageEntity> timestamp = new Property<>(__INSTANCE, 4, 4, long.class, "timestamp");

  public static final Property<AIChatMessageEntity> isTyping = new Property<>(__INSTANCE, 5, 5, boolean.class, "isTyping");

  public static final Property<AIChatMessageEntity> sendStatus = new Property<>(__INSTANCE, 6, 6, int.class, "sendStatus");

  public static final Property<AIChatMessageEntity> messageId = new Property<>(__INSTANCE, 7, 7, String.class, "messageId");

  public static final Property<AIChatMessageEntity> type = new Property<>(__INSTANCE, 8, 8, int.class, "type");

  public static final Property<AIChatMessageEntity> rating = new Property<>(__INSTANCE, 9, 10, String.class, "rating");

  public static final Property<AIChatMessageEntity> metadataJson = new Property<>(__INSTANCE, 10, 12, String.class, "metadataJson");

  public static final Property<AIChatMessageEntity> opaqueMetadataJson = new Property<>(__INSTANCE, 11, 13, String.class, "opaqueMetadataJson");

  public static final Property<AIChatMessageEntity> welcomeContent = new Property<>(__INSTANCE, 12, 14, String.class, "welcomeContent");

  public static final Property<AIChatMessageEntity> TAG = new Property<>(__INSTANCE, 13, 9, String.class, "TAG");

  /**
   * The array follows the position argument of each Property, from 0 for id to 13 for TAG, and
   * getAllProperties returns this same array.
   */
  @SuppressWarnings("unchecked")
  public static final Property<AIChatMessageEntity>[] __ALL_PROPERTIES = new Property[]{
      id,
      conversationId,
      content,
      isUser,
      timestamp,
      isTyping,
      sendStatus,
      messageId,
      type,
      rating,
      metadataJson,
      opaqueMetadataJson,
      welcomeContent,
      TAG
  };

  public static final Property<AIChatMessageEntity> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Class<AIChatMessageEntity> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<AIChatMessageEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<AIChatMessageEntity> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<AIChatMessageEntity> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<AIChatMessageEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  /**
   * The cursor's getId delegates here, which reads the id through the entity's getter.
   */
  static final class AIChatMessageEntityIdGetter implements IdGetter<AIChatMessageEntity> {
    @Override
    public long getId(AIChatMessageEntity object) {
      return object.getId();
    }
  }
}
