/*
 * Describes the HomeFeatureOxygenInfo entity to ObjectBox: its name, entity id, fourteen
 * properties, which property is the id, how to read that id and which factory makes its cursor.
 * The Property constants also serve queries, and they supply the property ids that
 * HomeFeatureOxygenInfoCursor.put passes when writing. Each constant is built once when the class
 * loads, and every getter returns that same shared object.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "HomeFeatureOxygenInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HomeFeatureOxygenInfo_ implements EntityInfo<HomeFeatureOxygenInfo> {

    /**
     * Database name returned by getDbName; it is the same text as the entity name.
     */
    public static final String __DB_NAME = "HomeFeatureOxygenInfo";

    public static final int __ENTITY_ID = 42;
    public static final String __ENTITY_NAME = "HomeFeatureOxygenInfo";

    public static final Class<HomeFeatureOxygenInfo> __ENTITY_CLASS = HomeFeatureOxygenInfo.class;

    /**
     * Factory for HomeFeatureOxygenInfoCursor, which in turn reads __ID_GETTER and the property
     * ids from this class.
     */
    public static final CursorFactory<HomeFeatureOxygenInfo> __CURSOR_FACTORY = new HomeFeatureOxygenInfoCursor.Factory();

    static final HomeFeatureOxygenInfoIdGetter __ID_GETTER = new HomeFeatureOxygenInfoIdGetter();

    /**
     * This must be declared before the properties, because each Property takes __INSTANCE as its
     * owner. Static fields initialise in source order, so moving it below them would hand them
     * null.
     */
    public final static HomeFeatureOxygenInfo_ __INSTANCE = new HomeFeatureOxygenInfo_();

    /**
     * The second argument is the property's position in __ALL_PROPERTIES and the third is its
     * property id; here the id is always one higher than the position. The true flag marks id as
     * the primary key.
     */
    public static final io.objectbox.Property<HomeFeatureOxygenInfo> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<HomeFeatureOxygenInfo> nearOxygen = new io.objectbox.Property<>(__INSTANCE, 1, 2, int.class, "nearOxygen");

    public static final io.objectbox.Property<HomeFeatureOxygenInfo> theDayAvg = new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "theDayAvg");

    public static final io.objectbox.Property<HomeFeatureOxygenInfo> theDayMax = new io.objectbox.Property<>(__INSTANCE, 3, 4, int.class, "theDayMax");

    public static final io.objectbox.Property<HomeFeatureOxygenInfo> theDayMin = new io.objectbox.Property<>(__INSTANCE, 4, 5, int.class, "theDayMin");

    public static final io.objectbox.Property<HomeFeatureOxygenInfo> todayAvg = new io.objectbox.Property<>(__INSTANCE, 5, 6, int.class, "todayAvg");

    public static final io.objectbox.Property<HomeFeatureOxygenInfo> todayMax = new io.objectbox.Property<>(__INSTANCE, 6, 7, int.class, "todayMax");

    public static final io.objectbox.Property<HomeFeatureOxygenInfo> todayMin = new io.objectbox.Property<>(__INSTANCE, 7, 8, int.class, "todayMin");

    public static final io.objectbox.Property<HomeFeatureOxygenInfo> userId = new io.objectbox.Property<>(__INSTANCE, 8, 9, int.class, "userId");

    /**
     * Stored as a String but exposed as a List, with OxygenKeysConverter translating between the
     * two. The false flag says this property is not the id.
     */
    public static final io.objectbox.Property<HomeFeatureOxygenInfo> list = new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "list", false, "list", HomeFeatureOxygenInfo.OxygenKeysConverter.class, List.class);

    public static final io.objectbox.Property<HomeFeatureOxygenInfo> beginTime = new io.objectbox.Property<>(__INSTANCE, 10, 11, String.class, "beginTime");

    public static final io.objectbox.Property<HomeFeatureOxygenInfo> endTime = new io.objectbox.Property<>(__INSTANCE, 11, 12, String.class, "endTime");

    public static final io.objectbox.Property<HomeFeatureOxygenInfo> lastAppTime = new io.objectbox.Property<>(__INSTANCE, 12, 13, long.class, "lastAppTime");

    public static final io.objectbox.Property<HomeFeatureOxygenInfo> key = new io.objectbox.Property<>(__INSTANCE, 13, 14, String.class, "key");

    /**
     * The array follows each property's position number, from 0 to 13. getAllProperties returns
     * this array itself, so every caller shares one instance.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<HomeFeatureOxygenInfo>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            nearOxygen,
            theDayAvg,
            theDayMax,
            theDayMin,
            todayAvg,
            todayMax,
            todayMin,
            userId,
            list,
            beginTime,
            endTime,
            lastAppTime,
            key
    };

    public static final io.objectbox.Property<HomeFeatureOxygenInfo> __ID_PROPERTY = id;

    @Override
    public Class<HomeFeatureOxygenInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<HomeFeatureOxygenInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HomeFeatureOxygenInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HomeFeatureOxygenInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HomeFeatureOxygenInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the id straight from the entity; the cursor's getId goes through this getter.
     */
    static final class HomeFeatureOxygenInfoIdGetter implements IdGetter<HomeFeatureOxygenInfo> {
        @Override
        public long getId(HomeFeatureOxygenInfo object) {
            return object.getId();
        }
    }

}
