/*
 * Describes the HomeFeatureHeartbeatInfo entity to ObjectBox: one static Property per persisted
 * field, their ordered array, the id property, and the cursor factory and id getter the store uses
 * to read and write objects. The EntityInfo overrides only hand back these static fields. Queries
 * can also use the public Property constants directly to build conditions on columns.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class HomeFeatureHeartbeatInfo_ implements EntityInfo<HomeFeatureHeartbeatInfo> {

    /**
     * Must stay declared before the Property fields: static fields initialise in text order, so
     * each Property constructor below receives this instance rather than null.
     */
    public static final HomeFeatureHeartbeatInfo_ __INSTANCE = new HomeFeatureHeartbeatInfo_();

    /**
     * Arguments are owning info, ordinal (position in __ALL_PROPERTIES), model property id, Java
     * type, name, an id flag and the database column name; this is the only property flagged as
     * the id.
     */
    public static final Property<HomeFeatureHeartbeatInfo> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<HomeFeatureHeartbeatInfo> nearHeartBeat = new io.objectbox.Property<>(__INSTANCE, 1, 2, int.class, "nearHeartBeat");

    public static final Property<HomeFeatureHeartbeatInfo> theDayAvg = new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "theDayAvg");

    public static final Property<HomeFeatureHeartbeatInfo> theDayMax = new io.objectbox.Property<>(__INSTANCE, 3, 4, int.class, "theDayMax");

    public static final Property<HomeFeatureHeartbeatInfo> theDayMin = new io.objectbox.Property<>(__INSTANCE, 4, 5, int.class, "theDayMin");

    public static final Property<HomeFeatureHeartbeatInfo> todayAvg = new io.objectbox.Property<>(__INSTANCE, 5, 6, int.class, "todayAvg");

    public static final Property<HomeFeatureHeartbeatInfo> todayMax = new io.objectbox.Property<>(__INSTANCE, 6, 7, int.class, "todayMax");

    public static final Property<HomeFeatureHeartbeatInfo> todayMin = new io.objectbox.Property<>(__INSTANCE, 7, 8, int.class, "todayMin");

    public static final Property<HomeFeatureHeartbeatInfo> userId = new io.objectbox.Property<>(__INSTANCE, 8, 9, int.class, "userId");

    /**
     * Kept in the database as a String; HeartKeysConverter turns the entity's List into that
     * String on write and back on read, so a change to the converter's format affects rows already
     * stored.
     */
    public static final Property<HomeFeatureHeartbeatInfo> list = new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "list", false, "list", HomeFeatureHeartbeatInfo.HeartKeysConverter.class, List.class);

    /**
     * Ordinal and model property id need not match: here ordinal 10 pairs with id 16, because the
     * ordinal follows the array order while the id is whatever the model assigns.
     */
    public static final Property<HomeFeatureHeartbeatInfo> beginTime = new io.objectbox.Property<>(__INSTANCE, 10, 16, String.class, "beginTime");

    public static final Property<HomeFeatureHeartbeatInfo> endTime = new io.objectbox.Property<>(__INSTANCE, 11, 12, String.class, "endTime");

    public static final Property<HomeFeatureHeartbeatInfo> lastAppTime = new io.objectbox.Property<>(__INSTANCE, 12, 13, long.class, "lastAppTime");

    public static final Property<HomeFeatureHeartbeatInfo> key = new io.objectbox.Property<>(__INSTANCE, 13, 15, String.class, "key");

    /**
     * Entries sit at the index given by each Property's ordinal, from id at 0 to key at 13;
     * reordering one without the other breaks that match.
     */
    @SuppressWarnings("unchecked")
    public static final Property<HomeFeatureHeartbeatInfo>[] __ALL_PROPERTIES = new Property[] {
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
     * Same object as id, returned by getIdProperty so the store knows which column holds the long
     * key.
     */
    @SuppressWarnings("unchecked")
    public static final Property<HomeFeatureHeartbeatInfo> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return "HomeFeatureHeartbeatInfo";
    }

    @Override
    public Class<HomeFeatureHeartbeatInfo> getEntityClass() {
        return HomeFeatureHeartbeatInfo.class;
    }

    @Override
    public String getDbName() {
        return "HomeFeatureHeartbeatInfo";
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
        return __ENTITY_ID;
    }

    public static final String __DB_NAME = "HomeFeatureHeartbeatInfo";

    public static final String __ENTITY_NAME = "HomeFeatureHeartbeatInfo";

    /**
     * Entity id within the ObjectBox model, returned by getEntityId; other entities use their own
     * values, such as 42 for HomeFeatureOxygenInfo.
     */
    public static final int __ENTITY_ID = 41;

    public static final Class<HomeFeatureHeartbeatInfo> __ENTITY_CLASS = HomeFeatureHeartbeatInfo.class;

    /**
     * Builds HomeFeatureHeartbeatInfoCursor instances, through which the store reads and writes
     * this entity's rows.
     */
    public static final CursorFactory<HomeFeatureHeartbeatInfo> __CURSOR_FACTORY = new HomeFeatureHeartbeatInfoCursor.Factory();

    @Internal
    static final HomeFeatureHeartbeatInfoIdGetter __ID_GETTER = new HomeFeatureHeartbeatInfoIdGetter();

    /**
     * Lets the store read an object's id by calling getId rather than by reflection; a null object
     * throws NullPointerException, and the returned value is what the store treats as the row key.
     */
    static final class HomeFeatureHeartbeatInfoIdGetter implements IdGetter<HomeFeatureHeartbeatInfo> {
        @Override
        public long getId(HomeFeatureHeartbeatInfo object) {
            return object.getId();
        }
    }

}
