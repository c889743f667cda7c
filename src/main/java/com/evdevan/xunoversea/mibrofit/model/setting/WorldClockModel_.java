/*
 * Static metadata that tells ObjectBox how WorldClockModel maps to the store: its names, model
 * entity id, per-field Property descriptors, cursor factory and id getter. The EntityInfo methods
 * just return these constants. WorldClockModelCursor reads each descriptor's id to label values in
 * its put calls, and query code can reference the same static Property fields.
 */
package com.evdevan.xunoversea.mibrofit.model.setting;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "WorldClockModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class WorldClockModel_ implements EntityInfo<WorldClockModel> {

	public static final String __ENTITY_NAME = "WorldClockModel";

	public static final String __DB_NAME = "WorldClockModel";

    /**
     * Must match the entity id in the ObjectBox model, or the store will not recognise this
     * entity.
     */
    public static final int __ENTITY_ID = 34;

    public static final Class<WorldClockModel> __ENTITY_CLASS = WorldClockModel.class;

    public static final CursorFactory<WorldClockModel> __CURSOR_FACTORY = new WorldClockModelCursor.Factory();
    
	/**
	 * Used both by getIdGetter and, through WorldClockModelCursor.ID_GETTER, by the cursor's
	 * getId.
	 */
	@Internal
    static final WorldClockModelIdGetter __ID_GETTER = new WorldClockModelIdGetter();

    /**
     * Declared before the Property fields because Java runs static initializers in source order
     * and each Property is built with __INSTANCE; moved below them, it would be passed as null.
     */
    public final static WorldClockModel_ __INSTANCE = new WorldClockModel_();

	/**
	 * Arguments are ordinal, property id, Java type, field name, id flag and database name; only
	 * this descriptor is marked as the key.
	 */
	public final static io.objectbox.Property<WorldClockModel> id =
        new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
	
	public final static io.objectbox.Property<WorldClockModel> TAG =
        new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "TAG");
	
	public final static io.objectbox.Property<WorldClockModel> cityId =
        new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "cityId");
	
	public final static io.objectbox.Property<WorldClockModel> country =
        new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "country");
	
	public final static io.objectbox.Property<WorldClockModel> city =
        new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "city");
	
	/**
	 * Ordinal and property id differ here: cityPinyin is ordinal 5 but id 7, while offset is
	 * ordinal 6 with id 6. The cursor sends the id, so neither number can be swapped without
	 * breaking stored data.
	 */
	public final static io.objectbox.Property<WorldClockModel> cityPinyin =
        new io.objectbox.Property<>(__INSTANCE, 5, 7, String.class, "cityPinyin");
	
	public final static io.objectbox.Property<WorldClockModel> offset =
        new io.objectbox.Property<>(__INSTANCE, 6, 6, String.class, "offset");

	/**
	 * Listed in ordinal order 0 through 6, matching the first constructor argument of each
	 * descriptor.
	 */
	@SuppressWarnings("unchecked")
    public final static io.objectbox.Property<WorldClockModel>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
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
    public io.objectbox.Property<WorldClockModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

	@Override
    public Property<WorldClockModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<WorldClockModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<WorldClockModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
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
    public Class<WorldClockModel> getEntityClass() {
        return __ENTITY_CLASS;
    }
    
    /**
     * Returns the entity's own id field; no lookup in the store is made.
     */
    @Internal
    static final class WorldClockModelIdGetter implements IdGetter<WorldClockModel> {
        @Override
        public long getId(WorldClockModel object) {
            return object.getId();
        }
    }

}
