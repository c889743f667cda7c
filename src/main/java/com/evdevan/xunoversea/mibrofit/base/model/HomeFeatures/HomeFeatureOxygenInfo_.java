/*
 * Registers HomeFeatureOxygenInfo with ObjectBox by exposing its fourteen stored properties, the
 * long id property, entity names and id, a cursor factory and an id getter. The store calls the
 * EntityInfo overrides, each returning a static constant, when it opens a box for this entity, and
 * code building queries refers to the public Property fields. The fields map one to one onto the
 * entity's members, with nearOxygen in the second slot.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class HomeFeatureOxygenInfo_ implements EntityInfo<HomeFeatureOxygenInfo> {

    /**
     * Created first so that every Property initializer below captures a non-null owner; moving it
     * lower would leave them referring to null.
     */
    public static final HomeFeatureOxygenInfo_ __INSTANCE = new HomeFeatureOxygenInfo_();

    /**
     * Ordinal 0, model id 1, long type; the true flag marks it as the id, matching __ID_PROPERTY.
     */
    public static final Property<HomeFeatureOxygenInfo> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The five-argument form leaves the id flag off and uses the field name as the column name.
     */
    public static final Property<HomeFeatureOxygenInfo> nearOxygen = new io.objectbox.Property<>(__INSTANCE, 1, 2, int.class, "nearOxygen");

    public static final Property<HomeFeatureOxygenInfo> theDayAvg = new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "theDayAvg");

    public static final Property<HomeFeatureOxygenInfo> theDayMax = new io.objectbox.Property<>(__INSTANCE, 3, 4, int.class, "theDayMax");

    public static final Property<HomeFeatureOxygenInfo> theDayMin = new io.objectbox.Property<>(__INSTANCE, 4, 5, int.class, "theDayMin");

    public static final Property<HomeFeatureOxygenInfo> todayAvg = new io.objectbox.Property<>(__INSTANCE, 5, 6, int.class, "todayAvg");

    public static final Property<HomeFeatureOxygenInfo> todayMax = new io.objectbox.Property<>(__INSTANCE, 6, 7, int.class, "todayMax");

    public static final Property<HomeFeatureOxygenInfo> todayMin = new io.objectbox.Property<>(__INSTANCE, 7, 8, int.class, "todayMin");

    public static final Property<HomeFeatureOxygenInfo> userId = new io.objectbox.Property<>(__INSTANCE, 8, 9, int.class, "userId");

    /**
     * Persisted as text: OxygenKeysConverter maps the List field to a String column and back, so
     * the converter must be able to read every String it has written.
     */
    public static final Property<HomeFeatureOxygenInfo> list = new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "list", false, "list", HomeFeatureOxygenInfo.OxygenKeysConverter.class, List.class);

    /**
     * The ordinal keeps counting up (10) while the model id jumps to 16; ordinals follow the order
     * in this class, and ids come from the model.
     */
    public static final Property<HomeFeatureOxygenInfo> beginTime = new io.objectbox.Property<>(__INSTANCE, 10, 16, String.class, "beginTime");

    public static final Property<HomeFeatureOxygenInfo> endTime = new io.objectbox.Property<>(__INSTANCE, 11, 12, String.class, "endTime");

    public static final Property<HomeFeatureOxygenInfo> lastAppTime = new io.objectbox.Property<>(__INSTANCE, 12, 13, long.class, "lastAppTime");

    public static final Property<HomeFeatureOxygenInfo> key = new io.objectbox.Property<>(__INSTANCE, 13, 15, String.class, "key");

    /**
     * Indexed by ordinal, so id sits at 0 and key at 13; adding a property means appending it here
     * with the next ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<HomeFeatureOxygenInfo>[] __ALL_PROPERTIES = new Property[] {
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

    @SuppressWarnings("unchecked")
    public static final Property<HomeFeatureOxygenInfo> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return "HomeFeatureOxygenInfo";
    }

    @Override
    public Class<HomeFeatureOxygenInfo> getEntityClass() {
        return HomeFeatureOxygenInfo.class;
    }

    @Override
    public String getDbName() {
        return "HomeFeatureOxygenInfo";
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
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public static final String __DB_NAME = "HomeFeatureOxygenInfo";

    public static final String __ENTITY_NAME = "HomeFeatureOxygenInfo";

    /**
     * Model entity id 42, handed out by getEntityId; it differs from the ids of sibling entities.
     */
    public static final int __ENTITY_ID = 42;

    public static final Class<HomeFeatureOxygenInfo> __ENTITY_CLASS = HomeFeatureOxygenInfo.class;

    /**
     * Supplies the HomeFeatureOxygenInfoCursor objects the store uses for row access to this
     * entity.
     */
    public static final CursorFactory<HomeFeatureOxygenInfo> __CURSOR_FACTORY = new HomeFeatureOxygenInfoCursor.Factory();

    @Internal
    static final HomeFeatureOxygenInfoIdGetter __ID_GETTER = new HomeFeatureOxygenInfoIdGetter();

    /**
     * Returns object.getId() as the row key; calling it with null throws NullPointerException.
     */
    static final class HomeFeatureOxygenInfoIdGetter implements IdGetter<HomeFeatureOxygenInfo> {
        @Override
        public long getId(HomeFeatureOxygenInfo object) {
            return object.getId();
        }
    }

}
