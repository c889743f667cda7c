/*
 * Gives ObjectBox the layout of ContactInfoModel: entity name and id 22, the id, name and phone
 * properties, the id property, an id reader and a factory for ContactInfoModelCursor.
 * ContactInfoModelCursor takes the name and phone ids from the constants here. Static fields
 * initialize top to bottom, so __INSTANCE must precede the Property constants that receive it, and
 * the property array must follow them.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ContactInfoModel_ implements EntityInfo<ContactInfoModel> {

  public static final String __DB_NAME = "ContactInfoModel";

  public static final int __ENTITY_ID = 22;

  public static final String __ENTITY_NAME = "ContactInfoModel";

  public static final Class<ContactInfoModel> __ENTITY_CLASS = ContactInfoModel.class;

  public static final CursorFactory<ContactInfoModel> __CURSOR_FACTORY = new ContactInfoModelCursor.Factory();

  static final ContactInfoModelIdGetter __ID_GETTER = new ContactInfoModelIdGetter();

  public final static ContactInfoModel_ __INSTANCE = new ContactInfoModel_();

  /**
   * Ordinal 0, id 1; the true flag marks this as the id property, with column name id.
   */
  public final static Property<ContactInfoModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
      "id");

  public final static Property<ContactInfoModel> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

  public final static Property<ContactInfoModel> phone = new Property<>(__INSTANCE, 2, 3, String.class, "phone");

  @SuppressWarnings("unchecked")
  public final static Property<ContactInfoModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      name,
      phone
  };

  public final static Property<ContactInfoModel> __ID_PROPERTY = id;

  @Override
  public Class<ContactInfoModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property<ContactInfoModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<ContactInfoModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<ContactInfoModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<ContactInfoModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return "ContactInfoModel";
  }

  @Override
  public int getEntityId() {
    // Hard-coded copy of __ENTITY_ID; keep both at 22.
    return 22;
  }

  @Override
  public String getEntityName() {
    return "ContactInfoModel";
  }

  /**
   * Returns the entity's stored id; ContactInfoModelCursor.getId goes through this.
   */
  static final class ContactInfoModelIdGetter implements IdGetter<ContactInfoModel> {
    @Override
    public long getId(ContactInfoModel object) {
      return object.getId();
    }
  }
}
