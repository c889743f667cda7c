/*
 * Describes HomeFeatureTrieInfo to the ObjectBox store: its names, entity id 47, one Property per
 * persisted field, the id property, the id getter and the cursor factory. Each Property gets an
 * ordinal from 0 to 13 and a property id from 1 to 14. list and percentag are stored as String
 * columns, with their converter class and List as the entity-side type. HomeFeatureTrieInfoCursor
 * reads the property ids from here when it writes, and the interface methods return these same
 * static values.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class HomeFeatureTrieInfo_ implements EntityInfo<HomeFeatureTrieInfo> {
    public static final String __DB_NAME = "HomeFeatureTrieInfo";

    public static final int __ENTITY_ID = 47;

    public static final String __ENTITY_NAME = "HomeFeatureTrieInfo";

    public final static Class<HomeFeatureTrieInfo> __ENTITY_CLASS = HomeFeatureTrieInfo.class;

    /**
     * Gives the store a way to open a HomeFeatureTrieInfoCursor for each transaction.
     */
    public final static CursorFactory<HomeFeatureTrieInfo> __CURSOR_FACTORY = new HomeFeatureTrieInfoCursor.Factory();

    static final HomeFeatureTrieInfo_.HomeFeatureTrieInfoIdGetter __ID_GETTER = new HomeFeatureTrieInfo_.HomeFeatureTrieInfoIdGetter();

    /**
     * Must stay above the Property fields. Static fields initialize in textual order, and each
     * Property takes __INSTANCE, which would still be null if this line moved below them.
     */
    public final static HomeFeatureTrieInfo_ __INSTANCE = new HomeFeatureTrieInfo_();

    /**
     * The trailing true and "id" mark this as the id property; the first number is the ordinal and
     * the second the property id.
     */
    public static final Property<HomeFeatureTrieInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<HomeFeatureTrieInfo> nearTire = new Property<>(__INSTANCE, 1, 2, int.class, "nearTire");
    public static final Property<HomeFeatureTrieInfo> theDayAvg = new Property<>(__INSTANCE, 2, 3, int.class, "theDayAvg");
    public static final Property<HomeFeatureTrieInfo> theDayMax = new Property<>(__INSTANCE, 3, 4, int.class, "theDayMax");
    public static final Property<HomeFeatureTrieInfo> theDayMin = new Property<>(__INSTANCE, 4, 5, int.class, "theDayMin");
    public static final Property<HomeFeatureTrieInfo> todayAvg = new Property<>(__INSTANCE, 5, 6, int.class, "todayAvg");
    public static final Property<HomeFeatureTrieInfo> todayMax = new Property<>(__INSTANCE, 6, 7, int.class, "todayMax");
    public static final Property<HomeFeatureTrieInfo> todayMin = new Property<>(__INSTANCE, 7, 8, int.class, "todayMin");
    public static final Property<HomeFeatureTrieInfo> userId = new Property<>(__INSTANCE, 8, 9, int.class, "userId");
    /**
     * The converter class and List.class let the store map this String column to and from the
     * entity's List of ListBean.
     */
    public static final Property<HomeFeatureTrieInfo> list = new Property<>(__INSTANCE, 9, 10, String.class, "list", false, "list", HomeFeatureTrieInfo.PressKeysConverter.class, List.class);
    public static final Property<HomeFeatureTrieInfo> beginTime = new Property<>(__INSTANCE, 10, 11, String.class, "beginTime");
    public static final Property<HomeFeatureTrieInfo> endTime = new Property<>(__INSTANCE, 11, 12, String.class, "endTime");
    public static final Property<HomeFeatureTrieInfo> key = new Property<>(__INSTANCE, 12, 13, String.class, "key");
    public static final Property<HomeFeatureTrieInfo> percentag = new Property<>(__INSTANCE, 13, 14, String.class, "percentag", false, "percentag", HomeFeatureTrieInfo.PressPerConverter.class, List.class);

    @SuppressWarnings("unchecked")
    public final static Property<HomeFeatureTrieInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            nearTire,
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
            key,
            percentag
    };

    /**
     * getIdProperty returns this, and it is the same object as id.
     */
    public final static Property<HomeFeatureTrieInfo> __ID_PROPERTY = id;

    @Override
    public Property<HomeFeatureTrieInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HomeFeatureTrieInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HomeFeatureTrieInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HomeFeatureTrieInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "HomeFeatureTrieInfo";
    }

    @Override
    public Class<HomeFeatureTrieInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "HomeFeatureTrieInfo";
    }

    @Override
    public int getEntityId() {
        // Repeats the value of __ENTITY_ID, so the two must change together.
        return 47;
    }

    /**
     * Used by the cursor's getId and returned by getIdGetter; it reads the entity's id field.
     */
    static final class HomeFeatureTrieInfoIdGetter implements IdGetter<HomeFeatureTrieInfo> {
        public long getId(HomeFeatureTrieInfo object) {
            return object.getId();
        }
    }
}
