/*
 * Describes WorldClockModel to the store: db and entity names, entity id 34, the class, the cursor
 * factory, the id getter and seven Property objects gathered in __ALL_PROPERTIES in declaration
 * order. WorldClockModelCursor reads the ids of these Property objects when it loads, and
 * getIdGetter hands out a getter that reads an object's key through getId.
 */
package com.evdevan.xunoversea.mibrofit.base.model.setting;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Describes the WorldClockModel entity to the ObjectBox store (ids as in MyObjectBox). */
public final class WorldClockModel_ implements EntityInfo<WorldClockModel> {
    public static final String __DB_NAME = "WorldClockModel";
    public static final int __ENTITY_ID = 34;
    public static final String __ENTITY_NAME = "WorldClockModel";
    public static final Class<WorldClockModel> __ENTITY_CLASS = WorldClockModel.class;
    public static final CursorFactory<WorldClockModel> __CURSOR_FACTORY = new WorldClockModelCursor.Factory();
    static final WorldClockModelIdGetter __ID_GETTER = new WorldClockModelIdGetter();
    /**
     * Must come before the Property fields: each takes __INSTANCE as owner, and static
     * initialization runs in text order.
     */
    public static final WorldClockModel_ __INSTANCE = new WorldClockModel_();

    public static final Property<WorldClockModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<WorldClockModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<WorldClockModel> cityId = new Property<>(__INSTANCE, 2, 3, int.class, "cityId");
    public static final Property<WorldClockModel> country = new Property<>(__INSTANCE, 3, 4, String.class, "country");
    public static final Property<WorldClockModel> city = new Property<>(__INSTANCE, 4, 5, String.class, "city");
    /**
     * Position and id differ here: cityPinyin sits at position 5 with id 7, and offset at 6 with
     * id 6. The cursor writes by id, so it is the id that must match the stored model.
     */
    public static final Property<WorldClockModel> cityPinyin = new Property<>(__INSTANCE, 5, 7, String.class, "cityPinyin");
    public static final Property<WorldClockModel> offset = new Property<>(__INSTANCE, 6, 6, String.class, "offset");

    @SuppressWarnings("unchecked")
    public static final Property<WorldClockModel>[] __ALL_PROPERTIES = new Property[]{
        id, TAG, cityId, country, city, cityPinyin, offset
    };
    public static final Property<WorldClockModel> __ID_PROPERTY = id;

    @Override public Property<WorldClockModel>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<WorldClockModel> getIdProperty() { return __ID_PROPERTY; }
    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public Class<WorldClockModel> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public String getDbName() { return __DB_NAME; }
    @Override public IdGetter<WorldClockModel> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<WorldClockModel> getCursorFactory() { return __CURSOR_FACTORY; }

    /**
     * Reads the key straight from getId, which is 0 for an object never put.
     */
    static final class WorldClockModelIdGetter implements IdGetter<WorldClockModel> {
        @Override public long getId(WorldClockModel object) { return object.getId(); }
    }
}
