/*
 * Describes the HRVModel entity to ObjectBox: its database and entity names, entity id, id getter,
 * cursor factory and one Property per field. Each Property carries an ordinal, a property id that
 * HRVModelCursor reads through .id when writing, the Java type and the name. The three list fields
 * also carry the converter class that maps an ArrayList to a stored String. The overridden getters
 * only return these static values.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.ArrayList;

public final class HRVModel_ implements EntityInfo<HRVModel> {

    public static final String __DB_NAME = "HRVModel";

    public static final int __ENTITY_ID = 58;

    public static final String __ENTITY_NAME = "HRVModel";

    public static final Class<HRVModel> __ENTITY_CLASS = HRVModel.class;

    public static final CursorFactory<HRVModel> __CURSOR_FACTORY = new HRVModelCursor.Factory();

    static final HRVModelIdGetter __ID_GETTER = new HRVModelIdGetter();

    /**
     * Must stay above the Property fields. Static fields initialize in text order, and each
     * Property takes __INSTANCE, which would still be null if it were declared later.
     */
    public final static HRVModel_ __INSTANCE = new HRVModel_();

    /**
     * Ordinal 0, property id 1. The true flag marks it as the id property, whose value the
     * cursor's final collect call receives as the key.
     */
    public final static Property<HRVModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The plain int fields use ordinals 1 to 8 and ids 2 to 9. Every property here has an id one
     * above its ordinal.
     */
    public final static Property<HRVModel> nearHrv = new Property<>(__INSTANCE, 1, 2, int.class, "nearHrv");

    public final static Property<HRVModel> nearDayMax = new Property<>(__INSTANCE, 2, 3, int.class, "nearDayMax");

    public final static Property<HRVModel> nearDayAvg = new Property<>(__INSTANCE, 3, 4, int.class, "nearDayAvg");

    public final static Property<HRVModel> nearDayMin = new Property<>(__INSTANCE, 4, 5, int.class, "nearDayMin");

    public final static Property<HRVModel> maxHrv = new Property<>(__INSTANCE, 5, 6, int.class, "maxHrv");

    public final static Property<HRVModel> avgHrv = new Property<>(__INSTANCE, 6, 7, int.class, "avgHrv");

    public final static Property<HRVModel> minHrv = new Property<>(__INSTANCE, 7, 8, int.class, "minHrv");

    public final static Property<HRVModel> recent30AvgHrv = new Property<>(__INSTANCE, 8, 9, int.class, "recent30AvgHrv");

    /**
     * Stored as a String column but exposed as an ArrayList. HRVListConverter maps between the two
     * in both directions, and the cursor writes through the same converter class.
     */
    public final static Property<HRVModel> list = new Property<>(__INSTANCE, 9, 10, String.class, "list", false, "list", HRVListConverter.class, ArrayList.class);

    public final static Property<HRVModel> percentage = new Property<>(__INSTANCE, 10, 11, String.class, "percentage", false, "percentage", HRVKvConverter.class, ArrayList.class);

    public final static Property<HRVModel> segments = new Property<>(__INSTANCE, 11, 12, String.class, "segments", false, "segments", HRVSegmentsConverter.class, ArrayList.class);

    public final static Property<HRVModel> beginTime = new Property<>(__INSTANCE, 12, 13, String.class, "beginTime");

    public final static Property<HRVModel> endTime = new Property<>(__INSTANCE, 13, 14, String.class, "endTime");

    public final static Property<HRVModel> key = new Property<>(__INSTANCE, 14, 15, String.class, "key");

    /**
     * Declared as Integer rather than int so the field can be null, in which case the cursor
     * leaves it out of the record.
     */
    public final static Property<HRVModel> hrvCalculateMode = new Property<>(__INSTANCE, 15, 16, Integer.class, "hrvCalculateMode");

    /**
     * Lists all sixteen properties in ordinal order, 0 to 15, one entry per field.
     */
    @SuppressWarnings("unchecked")
    public final static Property<HRVModel>[] __ALL_PROPERTIES = new Property[] {id, nearHrv, nearDayMax, nearDayAvg, nearDayMin, maxHrv, avgHrv, minHrv, recent30AvgHrv, list, percentage, segments, beginTime, endTime, key,hrvCalculateMode};

    /**
     * The same object as id, returned by getIdProperty.
     */
    public final static Property<HRVModel> __ID_PROPERTY = id;

    @Override
    public Property<HRVModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HRVModel> getIdProperty() {
        return __ID_PROPERTY;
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
    public CursorFactory<HRVModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<HRVModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Class<HRVModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Returns the fixed entity id set above, unchanged.
        return __ENTITY_ID;
    }
    
    /**
     * Reads the id straight from the entity. HRVModelCursor shares this instance through
     * __ID_GETTER.
     */
    static final class HRVModelIdGetter implements IdGetter<HRVModel> {
        @Override
        public long getId(HRVModel entity) {
            return entity.getId();
        }
    }
}
