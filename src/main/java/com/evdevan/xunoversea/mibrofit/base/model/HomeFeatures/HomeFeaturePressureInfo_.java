/*
 * Supplies ObjectBox with the schema of HomeFeaturePressureInfo: fourteen Property constants, the
 * id property, names, entity id 44, a cursor factory and an id getter, all read back through the
 * EntityInfo overrides. Unlike HomeFeatureHeartbeatInfo_ and HomeFeatureOxygenInfo_, it has two
 * converted List fields, list and percentag, and no lastAppTime. Here key takes ordinal 12 and
 * percentag takes the last slot.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class HomeFeaturePressureInfo_ implements EntityInfo<HomeFeaturePressureInfo> {

    /**
     * Static initialisers run top to bottom, so this must precede the Property fields that pass it
     * as their owner.
     */
    public static final HomeFeaturePressureInfo_ __INSTANCE = new HomeFeaturePressureInfo_();

    /**
     * Sole id property (flag true), long-typed, at ordinal 0 with model id 1.
     */
    public static final Property<HomeFeaturePressureInfo> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<HomeFeaturePressureInfo> nearPressure = new io.objectbox.Property<>(__INSTANCE, 1, 2, int.class, "nearPressure");

    /**
     * avgPressure through nearDayMin are plain int columns at ordinals 2 to 7 with model ids 3 to
     * 8, one above each ordinal.
     */
    public static final Property<HomeFeaturePressureInfo> avgPressure = new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "avgPressure");

    public static final Property<HomeFeaturePressureInfo> maxPressure = new io.objectbox.Property<>(__INSTANCE, 3, 4, int.class, "maxPressure");

    public static final Property<HomeFeaturePressureInfo> minPressure = new io.objectbox.Property<>(__INSTANCE, 4, 5, int.class, "minPressure");

    public static final Property<HomeFeaturePressureInfo> nearDayAvg = new io.objectbox.Property<>(__INSTANCE, 5, 6, int.class, "nearDayAvg");

    public static final Property<HomeFeaturePressureInfo> nearDayMax = new io.objectbox.Property<>(__INSTANCE, 6, 7, int.class, "nearDayMax");

    public static final Property<HomeFeaturePressureInfo> nearDayMin = new io.objectbox.Property<>(__INSTANCE, 7, 8, int.class, "nearDayMin");

    public static final Property<HomeFeaturePressureInfo> userId = new io.objectbox.Property<>(__INSTANCE, 8, 9, int.class, "userId");

    /**
     * List field stored as a String column through PressKeysConverter, which converts it on every
     * write and read.
     */
    public static final Property<HomeFeaturePressureInfo> list = new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "list", false, "list", HomeFeaturePressureInfo.PressKeysConverter.class, List.class);

    public static final Property<HomeFeaturePressureInfo> beginTime = new io.objectbox.Property<>(__INSTANCE, 10, 16, String.class, "beginTime");

    public static final Property<HomeFeaturePressureInfo> endTime = new io.objectbox.Property<>(__INSTANCE, 11, 12, String.class, "endTime");

    /**
     * Ordinal 12 but model id 15, while percentag below has ordinal 13 and id 14; ordinals need
     * not rise with ids.
     */
    public static final Property<HomeFeaturePressureInfo> key = new io.objectbox.Property<>(__INSTANCE, 12, 15, String.class, "key");

    /**
     * Second converted column: PressPerConverter turns the entity's List into the stored String
     * and back, and the dbName given here must match the column name the store uses.
     */
    public static final Property<HomeFeaturePressureInfo> percentag = new io.objectbox.Property<>(__INSTANCE, 13, 14, String.class, "percentag", false, "percentag", HomeFeaturePressureInfo.PressPerConverter.class, List.class);

    /**
     * Array slots equal ordinals; key sits at 12 and percentag at 13, the reverse of their model
     * id order.
     */
    @SuppressWarnings("unchecked")
    public static final Property<HomeFeaturePressureInfo>[] __ALL_PROPERTIES = new Property[] {
            id,
            nearPressure,
            avgPressure,
            maxPressure,
            minPressure,
            nearDayAvg,
            nearDayMax,
            nearDayMin,
            userId,
            list,
            beginTime,
            endTime,
            key,
            percentag
    };

    @SuppressWarnings("unchecked")
    public static final Property<HomeFeaturePressureInfo> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return "HomeFeaturePressureInfo";
    }

    @Override
    public Class<HomeFeaturePressureInfo> getEntityClass() {
        return HomeFeaturePressureInfo.class;
    }

    @Override
    public String getDbName() {
        return "HomeFeaturePressureInfo";
    }

    @Override
    public Property<HomeFeaturePressureInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HomeFeaturePressureInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HomeFeaturePressureInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HomeFeaturePressureInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public static final String __DB_NAME = "HomeFeaturePressureInfo";

    public static final String __ENTITY_NAME = "HomeFeaturePressureInfo";

    /**
     * Entity id 44 in the model, reported by getEntityId.
     */
    public static final int __ENTITY_ID = 44;

    public static final Class<HomeFeaturePressureInfo> __ENTITY_CLASS = HomeFeaturePressureInfo.class;

    /**
     * Creates the HomeFeaturePressureInfoCursor used for this entity's reads and writes.
     */
    public static final CursorFactory<HomeFeaturePressureInfo> __CURSOR_FACTORY = new HomeFeaturePressureInfoCursor.Factory();

    @Internal
    static final HomeFeaturePressureInfoIdGetter __ID_GETTER = new HomeFeaturePressureInfoIdGetter();

    /**
     * Reads the id through getId for the store; a null argument throws NullPointerException.
     */
    static final class HomeFeaturePressureInfoIdGetter implements IdGetter<HomeFeaturePressureInfo> {
        @Override
        public long getId(HomeFeaturePressureInfo object) {
            return object.getId();
        }
    }

}
