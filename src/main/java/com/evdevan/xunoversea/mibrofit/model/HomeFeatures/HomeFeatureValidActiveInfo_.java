/*
 * Describes HomeFeatureValidActiveInfo to ObjectBox: one static Property per stored field, the
 * entity's names and numeric id, the cursor factory and the id getter. The Property objects can
 * also be used in queries. Their id values are what HomeFeatureValidActiveInfoCursor passes when
 * it writes. Each EntityInfo method returns one of these static constants, so every caller shares
 * the same objects.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * ObjectBox properties of {@link HomeFeatureValidActiveInfo}. Can also be used as part of queries.
 * Also contains meta information required to make ObjectBox work.
 */
public final class HomeFeatureValidActiveInfo_ implements EntityInfo<HomeFeatureValidActiveInfo> {

    /**
     * This must be declared before the Property fields. Static initializers run top to bottom, and
     * each Property receives this instance, which would still be null if it were declared later.
     */
    public final static HomeFeatureValidActiveInfo_ __INSTANCE = new HomeFeatureValidActiveInfo_();

    /**
     * The arguments are the entity info, ordinal, property id, Java type and name. The extra true
     * marks this as the id property, with "id" as its database name.
     */
    public final static io.objectbox.Property<HomeFeatureValidActiveInfo> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<HomeFeatureValidActiveInfo> allSum = new io.objectbox.Property<>(__INSTANCE, 1, 2, int.class, "allSum");

    public final static io.objectbox.Property<HomeFeatureValidActiveInfo> conutNum = new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "conutNum");

    public final static io.objectbox.Property<HomeFeatureValidActiveInfo> dayAvg = new io.objectbox.Property<>(__INSTANCE, 3, 4, int.class, "dayAvg");

    public final static io.objectbox.Property<HomeFeatureValidActiveInfo> finishNum = new io.objectbox.Property<>(__INSTANCE, 4, 5, int.class, "finishNum");

    public final static io.objectbox.Property<HomeFeatureValidActiveInfo> goalActive = new io.objectbox.Property<>(__INSTANCE, 5, 6, int.class, "goalActive");

    public final static io.objectbox.Property<HomeFeatureValidActiveInfo> theWeekAvg = new io.objectbox.Property<>(__INSTANCE, 6, 7, int.class, "theWeekAvg");

    public final static io.objectbox.Property<HomeFeatureValidActiveInfo> theweekSum = new io.objectbox.Property<>(__INSTANCE, 7, 8, int.class, "theweekSum");

    public final static io.objectbox.Property<HomeFeatureValidActiveInfo> theDayAvg = new io.objectbox.Property<>(__INSTANCE, 8, 9, int.class, "theDayAvg");
    public final static io.objectbox.Property<HomeFeatureValidActiveInfo> userId = new io.objectbox.Property<>(__INSTANCE, 9, 10, int.class, "userId");

    /**
     * From here on, ordinal and property id differ: key is ordinal 10 with id 12, beginTime is 11
     * with 13, and list is 12 with 11. The cursor writes by id, so these pairs must not be
     * swapped.
     */
    public final static io.objectbox.Property<HomeFeatureValidActiveInfo> key = new io.objectbox.Property<>(__INSTANCE, 10, 12, String.class, "key");

    public final static io.objectbox.Property<HomeFeatureValidActiveInfo> beginTime = new io.objectbox.Property<>(__INSTANCE, 11, 13, String.class, "beginTime");

    /**
     * Stored as a String column. ValidConverter maps it to and from the entity's List field, and
     * false means it is not the id property.
     */
    public final static io.objectbox.Property<HomeFeatureValidActiveInfo> list = new io.objectbox.Property<>(__INSTANCE, 12, 11, String.class, "list", false, "list", HomeFeatureValidActiveInfo.ValidConverter.class, List.class);

    /**
     * Listed in ordinal order, so each Property sits at the index equal to its ordinal: id at 0,
     * list at 12.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<HomeFeatureValidActiveInfo>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            allSum,
            conutNum,
            dayAvg,
            finishNum,
            goalActive,
            theWeekAvg,
            theweekSum,
            theDayAvg,
            userId,
            key,
            beginTime,
            list
    };

    public final static io.objectbox.Property<HomeFeatureValidActiveInfo> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    public static final Class<HomeFeatureValidActiveInfo> __ENTITY_CLASS = HomeFeatureValidActiveInfo.class;

    public static final String __DB_NAME = "HomeFeatureValidActiveInfo";

    public static final String __ENTITY_NAME = "HomeFeatureValidActiveInfo";

    /**
     * getEntityId returns this number to identify the entity type to the store.
     */
    public static final int __ENTITY_ID = 45;

    /**
     * Creates a HomeFeatureValidActiveInfoCursor for each transaction that reads or writes this
     * entity.
     */
    @SuppressWarnings("unchecked")
    public static final CursorFactory<HomeFeatureValidActiveInfo> __CURSOR_FACTORY = new HomeFeatureValidActiveInfoCursor.Factory();

    static final HomeFeatureValidActiveInfoIdGetter __ID_GETTER = new HomeFeatureValidActiveInfoIdGetter();


    @Override
    public Class<HomeFeatureValidActiveInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<HomeFeatureValidActiveInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HomeFeatureValidActiveInfo> getIdProperty() {
        return __ID_PROPERTY;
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
    public CursorFactory<HomeFeatureValidActiveInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<HomeFeatureValidActiveInfo> getIdGetter() {
        return __ID_GETTER;
    }



    /**
     * Reads the id straight from the entity's getter. The cursor reaches this same instance
     * through __ID_GETTER.
     */
    static final class HomeFeatureValidActiveInfoIdGetter implements IdGetter<HomeFeatureValidActiveInfo> {
        public long getId(HomeFeatureValidActiveInfo object) {
            return object.getId();
        }
    }


}
