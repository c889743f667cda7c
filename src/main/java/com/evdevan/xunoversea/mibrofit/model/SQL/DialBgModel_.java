/*
 * Supplies ObjectBox with the layout of DialBgModel: entity name and id 20, five properties, the
 * id property, an id reader and a factory for DialBgModelCursor. DialBgModelCursor takes each
 * property id from the constants here. Static initialization runs in textual order, so __INSTANCE
 * has to stay above the properties and the array below them.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DialBgModel_ implements EntityInfo<DialBgModel> {

  public static final String __DB_NAME = "DialBgModel";

  public static final int __ENTITY_ID = 20;

  public static final String __ENTITY_NAME = "DialBgModel";

  public static final Class<DialBgModel> __ENTITY_CLASS = DialBgModel.class;

  public static final CursorFactory<DialBgModel> __CURSOR_FACTORY = new DialBgModelCursor.Factory();

  static final DialBgModelIdGetter __ID_GETTER = new DialBgModelIdGetter();

  public final static DialBgModel_ __INSTANCE = new DialBgModel_();

  public final static Property<DialBgModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
      "id");

  /**
   * Ordinal 1 but id 5: the position in __ALL_PROPERTIES and the stored id differ, and the id is
   * what identifies the column.
   */
  public final static Property<DialBgModel> dialId = new Property<>(__INSTANCE, 1, 5, long.class, "dialId");

  public final static Property<DialBgModel> mac = new Property<>(__INSTANCE, 2, 2, String.class, "mac");

  public final static Property<DialBgModel> path = new Property<>(__INSTANCE, 3, 3, String.class, "path");

  /**
   * Declared boolean, while DialBgModelCursor writes it through a long slot as 1 or 0.
   */
  public final static Property<DialBgModel> isSelect = new Property<>(__INSTANCE, 4, 4, boolean.class, "isSelect");

  @SuppressWarnings("unchecked")
  public final static Property<DialBgModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      dialId,
      mac,
      path,
      isSelect
  };

  public final static Property<DialBgModel> __ID_PROPERTY = id;

  @Override
  public Class<DialBgModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property<DialBgModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<DialBgModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<DialBgModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<DialBgModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return "DialBgModel";
  }

  @Override
  public int getEntityId() {
    // Hard-coded duplicate of __ENTITY_ID; both are 20.
    return 20;
  }

  @Override
  public String getEntityName() {
    return "DialBgModel";
  }

  /**
   * Returns the entity's own id; DialBgModelCursor.getId delegates to it.
   */
  static final class DialBgModelIdGetter implements IdGetter<DialBgModel> {
    @Override
    public long getId(DialBgModel object) {
      return object.getId();
    }
  }
}
