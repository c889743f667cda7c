/*
 * Static metadata that maps SportDetailedDataBean to ObjectBox: entity names, model entity id 49,
 * three Property descriptors (id, tag, dataStr), the cursor factory and the id getter. Each
 * EntityInfo method returns one of these constants. SportDetailedDataBeanCursor takes property ids
 * from the descriptors here, so their ids must stay as recorded in the ObjectBox model.
 */
package com.evdevan.xunoversea.mibrofit.model.sport;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SportDetailedDataBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SportDetailedDataBean_ implements EntityInfo<SportDetailedDataBean> {

	public static final String __ENTITY_NAME = "SportDetailedDataBean";

	public static final String __DB_NAME = "SportDetailedDataBean";

    /**
     * Must equal the id this entity has in the ObjectBox model.
     */
    public static final int __ENTITY_ID = 49;

    public static final Class<SportDetailedDataBean> __ENTITY_CLASS = SportDetailedDataBean.class;

    public static final CursorFactory<SportDetailedDataBean> __CURSOR_FACTORY = new SportDetailedDataBeanCursor.Factory();
    
	@Internal
    static final SportDetailedDataBeanIdGetter __ID_GETTER = new SportDetailedDataBeanIdGetter();

    /**
     * Must precede the Property fields because static initializers run in source order and each
     * Property receives __INSTANCE.
     */
    public final static SportDetailedDataBean_ __INSTANCE = new SportDetailedDataBean_();

	/**
	 * Arguments are ordinal, property id, type, field name, id flag and database name; only this
	 * descriptor is flagged as the key.
	 */
	public final static io.objectbox.Property<SportDetailedDataBean> id =
        new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
	
	/**
	 * Ordinal 1 but property id 3, while dataStr is ordinal 2 with id 2; the cursor sends the id,
	 * so the two must not be swapped.
	 */
	public final static io.objectbox.Property<SportDetailedDataBean> tag =
        new io.objectbox.Property<>(__INSTANCE, 1, 3, String.class, "tag");
	
	public final static io.objectbox.Property<SportDetailedDataBean> dataStr =
        new io.objectbox.Property<>(__INSTANCE, 2, 2, String.class, "dataStr");

	/**
	 * Listed in ordinal order 0, 1, 2, matching each descriptor's first argument.
	 */
	@SuppressWarnings("unchecked")
    public final static io.objectbox.Property<SportDetailedDataBean>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
		id,
		tag,
		dataStr
    };

    public final static Property<SportDetailedDataBean> __ID_PROPERTY = id;

	@Override
    public io.objectbox.Property<SportDetailedDataBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

	@Override
    public Property<SportDetailedDataBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<SportDetailedDataBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<SportDetailedDataBean> getIdGetter() {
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
    public Class<SportDetailedDataBean> getEntityClass() {
        return __ENTITY_CLASS;
    }
    
    /**
     * Reads the key straight from the entity; SportDetailedDataBeanCursor.getId delegates here.
     */
    @Internal
    static final class SportDetailedDataBeanIdGetter implements IdGetter<SportDetailedDataBean> {
        @Override
        public long getId(SportDetailedDataBean object) {
            return object.getId();
        }
    }

}
