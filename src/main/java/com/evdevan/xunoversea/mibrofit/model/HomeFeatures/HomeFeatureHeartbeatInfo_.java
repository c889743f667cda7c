/*
 * Describes HomeFeatureHeartbeatInfo to ObjectBox. It defines one Property per stored field, each
 * with an ordinal, property id, Java type and name. The point list is declared as a String column
 * converted by HeartKeysConverter into a List. It also supplies the entity id and name, the cursor
 * factory and the id getter the store uses, and query code can refer to the Property constants.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "HomeFeatureHeartbeatInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HomeFeatureHeartbeatInfo_ implements EntityInfo<HomeFeatureHeartbeatInfo> {

    public static final String __DB_NAME = "HomeFeatureHeartbeatInfo";

    /**
     * The entity id; getEntityId repeats the same literal 41, so both must change together.
     */
    public static final int __ENTITY_ID = 41;
    public static final String __ENTITY_NAME = "HomeFeatureHeartbeatInfo";

    public static final Class<HomeFeatureHeartbeatInfo> __ENTITY_CLASS = HomeFeatureHeartbeatInfo.class;
    public static final CursorFactory<HomeFeatureHeartbeatInfo> __CURSOR_FACTORY = new HomeFeatureHeartbeatInfoCursor.Factory();

    /**
     * Used by the cursor's getId to read an object's id without reflection.
     */
    static final HomeFeatureHeartbeatInfoIdGetter __ID_GETTER = new HomeFeatureHeartbeatInfoIdGetter();

    /**
     * Declared before the Property constants because each of them passes __INSTANCE and would
     * otherwise receive null during static initialisation.
     */
    public final static HomeFeatureHeartbeatInfo_ __INSTANCE = new HomeFeatureHeartbeatInfo_();

    /**
     * The arguments are ordinal 0, property id 1, type long and name "id"; true marks it as the id
     * property, stored under the name "id".
     */
    public final static Property<HomeFeatureHeartbeatInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<HomeFeatureHeartbeatInfo> nearHeartBeat = new Property<>(__INSTANCE, 1, 2, int.class, "nearHeartBeat");

    public final static Property<HomeFeatureHeartbeatInfo> theDayAvg = new Property<>(__INSTANCE, 2, 3, int.class, "theDayAvg");

    public final static Property<HomeFeatureHeartbeatInfo> theDayMax = new Property<>(__INSTANCE, 3, 4, int.class, "theDayMax");

    public final static Property<HomeFeatureHeartbeatInfo> theDayMin = new Property<>(__INSTANCE, 4, 5, int.class, "theDayMin");

    public final static Property<HomeFeatureHeartbeatInfo> todayAvg = new Property<>(__INSTANCE, 5, 6, int.class, "todayAvg");

    public final static Property<HomeFeatureHeartbeatInfo> todayMax = new Property<>(__INSTANCE, 6, 7, int.class, "todayMax");

    public final static Property<HomeFeatureHeartbeatInfo> todayMin = new Property<>(__INSTANCE, 7, 8, int.class, "todayMin");

    public final static Property<HomeFeatureHeartbeatInfo> userId = new Property<>(__INSTANCE, 8, 9, int.class, "userId");

    /**
     * Kept in the store as a String, and read back into a List through HeartKeysConverter.
     */
    public final static Property<HomeFeatureHeartbeatInfo> list = new Property<>(__INSTANCE, 9, 10, String.class, "list", false, "list", HomeFeatureHeartbeatInfo.HeartKeysConverter.class, List.class);

    public final static Property<HomeFeatureHeartbeatInfo> beginTime = new Property<>(__INSTANCE, 10, 11, String.class, "beginTime");

    public final static Property<HomeFeatureHeartbeatInfo> endTime = new Property<>(__INSTANCE, 11, 12, String.class, "endTime");

    public final static Property<HomeFeatureHeartbeatInfo> lastAppTime = new Property<>(__INSTANCE, 12, 13, long.class, "lastAppTime");

    public final static Property<HomeFeatureHeartbeatInfo> key = new Property<>(__INSTANCE, 13, 14, String.class, "key");

    /**
     * Listed in ordinal order, 0 through 13, matching the second constructor argument of each
     * Property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<HomeFeatureHeartbeatInfo>[] __ALL_PROPERTIES = new Property[]{
    id,
    nearHeartBeat,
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

    /**
     * The id property is the same object as id.
     */
    public final static Property<HomeFeatureHeartbeatInfo> __ID_PROPERTY = id;

    @Override
    public Class<HomeFeatureHeartbeatInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<HomeFeatureHeartbeatInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HomeFeatureHeartbeatInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HomeFeatureHeartbeatInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HomeFeatureHeartbeatInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Returns the literal rather than __ENTITY_ID, so the two must be kept equal.
        return 41;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }


    /**
     * Reads the id straight from the getter, so an unsaved object reports 0.
     */
    @Internal
    static final class HomeFeatureHeartbeatInfoIdGetter implements IdGetter<HomeFeatureHeartbeatInfo> {
        @Override
        public long getId(HomeFeatureHeartbeatInfo object) {
            return object.getId();
        }
    }

}
