/*
 * Gives the ObjectBox library the stored layout of HomeFeatureValidActiveInfo in the same form: a
 * shared __INSTANCE, thirteen Property fields, the array holding all of them, the id property, a
 * cursor factory and an id getter. The EntityInfo methods hand back these static values, while
 * queries use the Property fields directly.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "HomeFeatureValidActiveInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HomeFeatureValidActiveInfo_ implements EntityInfo<HomeFeatureValidActiveInfo> {

    public static final String __DB_NAME = "HomeFeatureValidActiveInfo";

    /**
     * getEntityId returns the literal 45, which has to match this value.
     */
    public static final int __ENTITY_ID = 45;

    public static final String __ENTITY_NAME = "HomeFeatureValidActiveInfo";

    public static final Class<HomeFeatureValidActiveInfo> __ENTITY_CLASS = HomeFeatureValidActiveInfo.class;

    public static final CursorFactory<HomeFeatureValidActiveInfo> __CURSOR_FACTORY = new HomeFeatureValidActiveInfoCursor.Factory();

    static final HomeFeatureValidActiveInfoIdGetter __ID_GETTER = new HomeFeatureValidActiveInfoIdGetter();

    /**
     * Must stay above the Property fields, which pass it as their entity, because static
     * initialisation runs in textual order.
     */
    public static final HomeFeatureValidActiveInfo_ __INSTANCE = new HomeFeatureValidActiveInfo_();

    /**
     * Here the id property comes first, with ordinal 0 and model id 1; the true flag marks it as
     * the id, and "id" is its database name.
     */
    public static final Property<HomeFeatureValidActiveInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<HomeFeatureValidActiveInfo> allSum = new Property<>(__INSTANCE, 1, 2, int.class, "allSum");

    public static final Property<HomeFeatureValidActiveInfo> conutNum = new Property<>(__INSTANCE, 2, 3, int.class, "conutNum");

    public static final Property<HomeFeatureValidActiveInfo> dayAvg = new Property<>(__INSTANCE, 3, 4, int.class, "dayAvg");

    public static final Property<HomeFeatureValidActiveInfo> finishNum = new Property<>(__INSTANCE, 4, 5, int.class, "finishNum");

    public static final Property<HomeFeatureValidActiveInfo> goalActive = new Property<>(__INSTANCE, 5, 6, int.class, "goalActive");

    public static final Property<HomeFeatureValidActiveInfo> theWeekAvg = new Property<>(__INSTANCE, 6, 7, int.class, "theWeekAvg");

    public static final Property<HomeFeatureValidActiveInfo> theweekSum = new Property<>(__INSTANCE, 7, 8, int.class, "theweekSum");

    public static final Property<HomeFeatureValidActiveInfo> theDayAvg = new Property<>(__INSTANCE, 8, 9, int.class, "theDayAvg");

    public static final Property<HomeFeatureValidActiveInfo> userId = new Property<>(__INSTANCE, 9, 10, int.class, "userId");

    /**
     * key and beginTime carry model ids 14 and 15 while their ordinals are 10 and 11, so an id
     * cannot be inferred from a property's position.
     */
    public static final Property<HomeFeatureValidActiveInfo> key = new Property<>(__INSTANCE, 10, 14, String.class, "key");

    public static final Property<HomeFeatureValidActiveInfo> beginTime = new Property<>(__INSTANCE, 11, 15, String.class, "beginTime");

    /**
     * Held in the database as a String under the name "list" and converted to a List through
     * HomeFeatureValidActiveInfo.ValidConverter; its model id 11 is below those of key and
     * beginTime even though its ordinal, 12, is the last.
     */
    public static final Property<HomeFeatureValidActiveInfo> list = new Property<>(__INSTANCE, 12, 11, String.class, "list", false, "list", HomeFeatureValidActiveInfo.ValidConverter.class, List.class);

    /**
     * Each entry's position must match that property's ordinal, from id at 0 to list at 12, and
     * the array must come after every field it lists.
     */
    @SuppressWarnings("unchecked")
    public static final Property<HomeFeatureValidActiveInfo>[] __ALL_PROPERTIES = new Property[]{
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

    public static final Property<HomeFeatureValidActiveInfo> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return "HomeFeatureValidActiveInfo";
    }

    @Override
    public Class<HomeFeatureValidActiveInfo> getEntityClass() {
        return HomeFeatureValidActiveInfo.class;
    }

    @Override
    public String getDbName() {
        return "HomeFeatureValidActiveInfo";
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
    public IdGetter<HomeFeatureValidActiveInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HomeFeatureValidActiveInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 45;
    }

    static final class HomeFeatureValidActiveInfoIdGetter implements IdGetter<HomeFeatureValidActiveInfo> {

        @Override
        public long getId(HomeFeatureValidActiveInfo object) {
            // Takes the id from the entity's getter; passing null throws NullPointerException.
            return object.getId();
        }
    }
}
