/*
 * Declares the ServiceCacheModel entity's metadata for ObjectBox: entity id 25, three Property
 * descriptors for id, url and jsonStr, and the cursor factory and id getter that
 * ServiceCacheModelCursor relies on. Each EntityInfo getter returns one of these static fields, so
 * queries and writes share the same objects.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ServiceCacheModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ServiceCacheModel_ implements EntityInfo<ServiceCacheModel> {

  public static final String __DB_NAME = "ServiceCacheModel";

  public static final int __ENTITY_ID = 25;

  public static final String __ENTITY_NAME = "ServiceCacheModel";

  public static final Class<ServiceCacheModel> __ENTITY_CLASS = ServiceCacheModel.class;

  public static final CursorFactory<ServiceCacheModel> __CURSOR_FACTORY = new ServiceCacheModelCursor.Factory();

  @Internal
  static final ServiceCacheModelIdGetter __ID_GETTER = new ServiceCacheModelIdGetter();

  /**
   * Created before the properties that reference it; static initialization runs top to bottom, and
   * a later position would leave their entity null.
   */
  public final static ServiceCacheModel_ __INSTANCE = new ServiceCacheModel_();

  /**
   * Ordinal 0 and property id 1, flagged as the id property. url and jsonStr take ordinals 1 and 2
   * with ids 2 and 3, and the cursor looks those ids up when writing.
   */
  public static final Property<ServiceCacheModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<ServiceCacheModel> url = new Property<>(__INSTANCE, 1, 2, String.class, "url");

  public static final Property<ServiceCacheModel> jsonStr = new Property<>(__INSTANCE, 2, 3, String.class, "jsonStr");

  /**
   * Order must follow the ordinals 0 to 2.
   */
  @SuppressWarnings("unchecked")
  public static final Property<ServiceCacheModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      url,
      jsonStr
  };

  public static final Property<ServiceCacheModel> __ID_PROPERTY = id;

  @Override
  public Class<ServiceCacheModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property<ServiceCacheModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<ServiceCacheModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<ServiceCacheModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<ServiceCacheModel> getCursorFactory() {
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
  static final class ServiceCacheModelIdGetter implements IdGetter<ServiceCacheModel> {
    @Override
    public long getId(ServiceCacheModel object) {
      return object.getId();
    }
  }
}
