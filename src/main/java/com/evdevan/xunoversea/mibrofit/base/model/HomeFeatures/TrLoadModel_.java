/*
 * Describes the TrLoadModel entity to ObjectBox: the static block builds one Property descriptor
 * per stored field, and the getters hand those descriptors, the id getter and the cursor factory
 * to the library. The single __INSTANCE is passed into every Property so each descriptor knows its
 * owning entity. Static fields initialise in textual order, so __INSTANCE must stay declared above
 * the static block, or the properties would be built with a null owner.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class TrLoadModel_ implements EntityInfo<TrLoadModel> {
    public static final String __DB_NAME = "TrLoadModel";
    /**
     * Must match the literal 59 returned by getEntityId; the two are kept separately, so changing
     * one without the other leaves the metadata inconsistent.
     */
    public static final int __ENTITY_ID = 59;
    public static final String __ENTITY_NAME = "TrLoadModel";
    public static final Class<TrLoadModel> __ENTITY_CLASS = TrLoadModel.class;
    public static final CursorFactory<TrLoadModel> __CURSOR_FACTORY = new TrLoadModelCursor.Factory();
    static final TrLoadModelIdGetter __ID_GETTER = new TrLoadModelIdGetter();
    public static final TrLoadModel_ __INSTANCE = new TrLoadModel_();
    public static final Property<TrLoadModel> id;
    public static final Property<TrLoadModel> endTime;
    public static final Property<TrLoadModel> xyList;
    public static final Property<TrLoadModel> predictedScoreList;
    public static final Property<TrLoadModel> weekLoad;
    public static final Property<TrLoadModel> nearTrend;
    public static final Property<TrLoadModel> nearVdot;
    public static final Property<TrLoadModel> nearVo2Max;
    public static final Property<TrLoadModel> vo2Max;
    public static final Property<TrLoadModel> beginTime;
    public static final Property<TrLoadModel> key;
    public static final Property<TrLoadModel>[] __ALL_PROPERTIES;
    public static final Property<TrLoadModel> __ID_PROPERTY;

    public TrLoadModel_() {
    }

    public String getEntityName() {
        return "TrLoadModel";
    }

    public Class<TrLoadModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getDbName() {
        return "TrLoadModel";
    }

    public Property<TrLoadModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<TrLoadModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<TrLoadModel> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<TrLoadModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public int getEntityId() {
        return 59;
    }

    static {
        Class idClass = Long.TYPE;
        // Arguments are owner, ordinal, property id, Java type, name, id flag and database name;
        // ordinal 0 with the id flag set to true makes this the primary key, held as a primitive
        // long.
        id = new Property(__INSTANCE, 0, 1, idClass, "id", true, "id");
        endTime = new Property(__INSTANCE, 1, 2, String.class, "endTime");
        // Stored as a String column while the entity field is a List, with TrLoadXyConverter
        // translating between the two on read and write; predictedScoreList below uses the same
        // converter.
        xyList = (new Property(__INSTANCE, 2, 3, String.class, "xyList", false, "xyList", TrLoadXyConverter.class, List.class));
        predictedScoreList = new Property(__INSTANCE, 3, 4, String.class, "predictedScoreList", false, "predictedScoreList", TrLoadXyConverter.class, List.class);
        weekLoad = new Property(__INSTANCE, 4, 5, Integer.TYPE, "weekLoad");
        nearTrend = new Property(__INSTANCE, 5, 6, Float.TYPE, "nearTrend");
        nearVdot = new Property(__INSTANCE, 6, 7, Float.TYPE, "nearVdot");
        nearVo2Max = new Property(__INSTANCE, 7, 8, Float.TYPE, "nearVo2Max");
        vo2Max = new Property(__INSTANCE, 8, 9, Float.TYPE, "vo2Max");
        beginTime = new Property(__INSTANCE, 9, 10, String.class, "beginTime");
        key = new Property(__INSTANCE, 10, 11, String.class, "key");
        // Array order must follow the ordinals 0 to 10 given above, so that position and ordinal
        // agree for every property.
        __ALL_PROPERTIES = new Property[]{id, endTime, xyList, predictedScoreList, weekLoad, nearTrend, nearVdot, nearVo2Max, vo2Max, beginTime, key};
        __ID_PROPERTY = id;
    }

    static final class TrLoadModelIdGetter implements IdGetter<TrLoadModel> {
        TrLoadModelIdGetter() {
        }

        public long getId(TrLoadModel object) {
            return object.getId();
        }
    }
}
