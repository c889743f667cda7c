/*
 * Describes WorldClockModel to ObjectBox: its entity name and id, its seven properties, the id
 * property, an id reader and the cursor factory. WorldClockModelCursor takes its numeric property
 * ids from the Property fields here. The getters only return these static values.
 */
package com.evdevan.xunoversea.mibrofit.model.device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox entity metadata for WorldClockModel.
 */
public final class WorldClockModel_ implements EntityInfo<WorldClockModel>{
    public static final Class<WorldClockModel> __ENTITY_CLASS = WorldClockModel.class;
    /**
     * Static fields initialize in text order, so __INSTANCE must stay above the Property fields
     * that pass it, or they would receive null.
     */
    public static final CursorFactory<WorldClockModel> __CURSOR_FACTORY = new WorldClockModelCursor.Factory();

    public static final WorldClockModel_ __INSTANCE = new WorldClockModel_();
    public static final String __DB_NAME = "WorldClockModel";
    /**
     * The entity id is 34, while ReplySmsModel_ uses 35, so the two entities are kept apart by
     * number.
     */
    public static final int __ENTITY_ID = 34;
    public static final String __ENTITY_NAME = "WorldClockModel";

    final static WorldClockModelIdGetter __ID_GETTER = new WorldClockModelIdGetter();

    public final static Property<WorldClockModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<WorldClockModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    /**
     * The index and the stored id differ from here on. cityId has index 2 and id 3, cityPinyin has
     * index 5 and id 7, and offset has index 6 and id 6. The cursor always writes with the id,
     * never the index.
     */
    public final static Property<WorldClockModel> cityId = new Property<>(__INSTANCE, 2, 3, int.class, "cityId");
    public final static Property<WorldClockModel> country = new Property<>(__INSTANCE, 3, 4, String.class, "country");
    public final static Property<WorldClockModel> city = new Property<>(__INSTANCE, 4, 5, String.class, "city");
    public final static Property<WorldClockModel> cityPinyin = new Property<>(__INSTANCE, 5, 7, String.class, "cityPinyin");
    public final static Property<WorldClockModel> offset = new Property<>(__INSTANCE, 6, 6, String.class, "offset");

    /**
     * The order follows each property's index argument, 0 through 6, with id first as
     * __ID_PROPERTY.
     */
    public final static Property<WorldClockModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            cityId,
            country,
            city,
            cityPinyin,
            offset
    };
    public final static Property<WorldClockModel> __ID_PROPERTY = id;

    @Override
    public Class<WorldClockModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<WorldClockModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<WorldClockModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<WorldClockModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<WorldClockModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id through the entity's getter; WorldClockModelCursor.getId delegates here.
     */
    static final class WorldClockModelIdGetter implements IdGetter<WorldClockModel> {
        @Override
        public long getId(WorldClockModel object) {
            return object.getId();
        }
    }

}
