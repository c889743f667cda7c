/*
 * Describes MenstrualPeriodsBean to ObjectBox: the static block builds one Property per stored
 * field, and the getters hand those descriptors, the id getter and the cursor factory to the
 * library. MenstrualPeriodsBeanCursor reads each descriptor's id field, so these property ids
 * decide where put stores each value. __INSTANCE is declared above the static block because static
 * fields initialise in textual order and every Property needs a non-null owner.
 */
package com.evdevan.xunoversea.mibrofit.base.model.menstrual;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MenstrualPeriodsBean_ implements EntityInfo<MenstrualPeriodsBean> {
    public static final String __DB_NAME = "MenstrualPeriodsBean";
    /**
     * Must match the literal 33 returned by getEntityId.
     */
    public static final int __ENTITY_ID = 33;
    public static final String __ENTITY_NAME = "MenstrualPeriodsBean";
    public static final Class<MenstrualPeriodsBean> __ENTITY_CLASS = MenstrualPeriodsBean.class;
    public static final CursorFactory<MenstrualPeriodsBean> __CURSOR_FACTORY = new MenstrualPeriodsBeanCursor.Factory();
    static final MenstrualPeriodsBean_.MenstrualPeriodsBeanIdGetter __ID_GETTER = new MenstrualPeriodsBean_.MenstrualPeriodsBeanIdGetter();
    public static final MenstrualPeriodsBean_ __INSTANCE = new MenstrualPeriodsBean_();
    public static final Property<MenstrualPeriodsBean> id;
    public static final Property<MenstrualPeriodsBean> beginDate;
    public static final Property<MenstrualPeriodsBean> intervals;
    public static final Property<MenstrualPeriodsBean> length;
    public static final Property<MenstrualPeriodsBean> confType;
    public static final Property<MenstrualPeriodsBean> TAG;
    public static final Property<MenstrualPeriodsBean>[] __ALL_PROPERTIES;
    public static final Property<MenstrualPeriodsBean> __ID_PROPERTY;

    public MenstrualPeriodsBean_() {
    }

    public String getEntityName() {
        return "MenstrualPeriodsBean";
    }

    public Class<MenstrualPeriodsBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getDbName() {
        return "MenstrualPeriodsBean";
    }

    public Property<MenstrualPeriodsBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<MenstrualPeriodsBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<MenstrualPeriodsBean> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<MenstrualPeriodsBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public int getEntityId() {
        return 33;
    }

    static {
        Class idClass = Long.TYPE;
        id = new Property(__INSTANCE, 0, 1, idClass, "id", true, "id");
        // Ordinals run 0 to 5 in array order, but property ids do not: beginDate has 3, while TAG,
        // built last, has 2, and no property here uses 4, so ordinals and ids must not be
        // confused.
        beginDate = new Property(__INSTANCE, 1, 3, Long.TYPE, "beginDate");
        intervals = new Property(__INSTANCE, 2, 7, Integer.TYPE, "intervals");
        length = new Property(__INSTANCE, 3, 5, Integer.TYPE, "length");
        confType = new Property(__INSTANCE, 4, 6, Integer.TYPE, "confType");
        TAG = new Property(__INSTANCE, 5, 2, String.class, "TAG");
        // Each array position must equal that property's ordinal.
        __ALL_PROPERTIES = new Property[]{id, beginDate, intervals, length, confType, TAG};
        __ID_PROPERTY = id;
    }

    static final class MenstrualPeriodsBeanIdGetter implements IdGetter<MenstrualPeriodsBean> {
        MenstrualPeriodsBeanIdGetter() {
        }

        /**
         * Reads the id straight from the entity; ObjectBox treats an id of 0 as an entity that has
         * not yet been stored.
         */
        public long getId(MenstrualPeriodsBean object) {
            return object.getId();
        }
    }
}
