/*
 * Holds ObjectBox metadata for BindKeysModel: entity name and id 29, four properties, the id
 * property, an id reader and the factory that builds BindKeysModelCursor. BindKeysModelCursor
 * copies TAG, bluetoothName and keys ids from the constants here, so an id changed here changes
 * what that cursor writes. Static fields initialize in order, so __INSTANCE stays above the
 * properties that take it, and the array below them.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class BindKeysModel_ implements EntityInfo<BindKeysModel> {

  public static final String __DB_NAME = "BindKeysModel";

  public static final int __ENTITY_ID = 29;

  public static final String __ENTITY_NAME = "BindKeysModel";

  public static final Class<BindKeysModel> __ENTITY_CLASS = BindKeysModel.class;

  public static final CursorFactory<BindKeysModel> __CURSOR_FACTORY = new BindKeysModelCursor.Factory();

  static final BindKeysModelIdGetter __ID_GETTER = new BindKeysModelIdGetter();

  public final static BindKeysModel_ __INSTANCE = new BindKeysModel_();

  /**
   * Ordinal 0 and id 1; the true flag marks it as the id property, and __ID_PROPERTY points back
   * at it.
   */
  public final static Property<BindKeysModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
      "id");

  public final static Property<BindKeysModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

  public final static Property<BindKeysModel> bluetoothName = new Property<>(__INSTANCE, 2, 3, String.class, "bluetoothName");

  /**
   * Stored as a String while the entity holds a List. The last two arguments name KeysConverter as
   * the bridge, which is the same converter BindKeysModelCursor applies before writing.
   */
  public final static Property<BindKeysModel> keys = new Property<>(__INSTANCE, 3, 4, String.class, "keys", false, "keys", BindKeysModel.KeysConverter.class, List.class);

  @SuppressWarnings("unchecked")
  public final static Property<BindKeysModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      TAG,
      bluetoothName,
      keys
  };

  public final static Property<BindKeysModel> __ID_PROPERTY = id;

  @Override
  public Class<BindKeysModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property<BindKeysModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<BindKeysModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<BindKeysModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<BindKeysModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    // Repeats __DB_NAME as a literal; the two must stay equal.
    return "BindKeysModel";
  }

  @Override
  public int getEntityId() {
    return 29;
  }

  @Override
  public String getEntityName() {
    return "BindKeysModel";
  }

  /**
   * Returns the entity's own id; BindKeysModelCursor.getId delegates here through __ID_GETTER.
   */
  static final class BindKeysModelIdGetter implements IdGetter<BindKeysModel> {
    @Override
    public long getId(BindKeysModel object) {
      return object.getId();
    }
  }
}
