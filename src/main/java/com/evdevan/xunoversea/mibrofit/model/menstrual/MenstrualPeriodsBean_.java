/*
 * ObjectBox entity metadata for MenstrualPeriodsBean: its name, entity id 33, six properties, id
 * getter and cursor factory. These are exposed both as static fields and through the EntityInfo
 * methods. The Property fields also supply the ids that MenstrualPeriodsBeanCursor writes with.
 */
package com.evdevan.xunoversea.mibrofit.model.menstrual;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MenstrualPeriodsBean_ implements EntityInfo<MenstrualPeriodsBean> {

    public static final String __ENTITY_NAME = "MenstrualPeriodsBean";

    public static final int __ENTITY_ID = 33;

    public static final Class<MenstrualPeriodsBean> __ENTITY_CLASS = MenstrualPeriodsBean.class;

    public static final String __DB_NAME = "MenstrualPeriodsBean";

    public static final CursorFactory<MenstrualPeriodsBean> __CURSOR_FACTORY = new MenstrualPeriodsBeanCursor.Factory();

    static final MenstrualPeriodsBeanIdGetter __ID_GETTER = new MenstrualPeriodsBeanIdGetter();

    public final static MenstrualPeriodsBean_ __INSTANCE = new MenstrualPeriodsBean_();

    /**
     * Each Property takes the entity info, ordinal, property id, Java type and name. Only id adds
     * true to mark itself as the id property. The ids 1 to 6 are the numbers the cursor passes
     * when storing values.
     */
    public final static Property<MenstrualPeriodsBean> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<MenstrualPeriodsBean> TAG =
            new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    public final static Property<MenstrualPeriodsBean> beginDate =
            new Property<>(__INSTANCE, 2, 3, long.class, "beginDate");

    public final static Property<MenstrualPeriodsBean> cycle =
            new Property<>(__INSTANCE, 3, 4, int.class, "cycle");

    public final static Property<MenstrualPeriodsBean> length =
            new Property<>(__INSTANCE, 4, 5, int.class, "length");

    public final static Property<MenstrualPeriodsBean> confType =
            new Property<>(__INSTANCE, 5, 6, int.class, "confType");

    /**
     * The array order follows the ordinals 0 to 5 given to each property, and getAllProperties
     * returns this same array.
     */
    @SuppressWarnings("unchecked")
    public final static Property<MenstrualPeriodsBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            beginDate,
            cycle,
            length,
            confType
    };

    public final static Property<MenstrualPeriodsBean> __ID_PROPERTY = id;

    @Override
    public Property<MenstrualPeriodsBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MenstrualPeriodsBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        // Returns the literal 33 instead of __ENTITY_ID, so both must be changed together.
        return 33;
    }

    @Override
    public Class<MenstrualPeriodsBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public IdGetter<MenstrualPeriodsBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MenstrualPeriodsBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class MenstrualPeriodsBeanIdGetter implements IdGetter<MenstrualPeriodsBean> {
        @Override
        public long getId(MenstrualPeriodsBean object) {
            // Reads getId, which is 0 on a new bean until the cursor's put sets the assigned id.
            return object.getId();
        }
    }

}
