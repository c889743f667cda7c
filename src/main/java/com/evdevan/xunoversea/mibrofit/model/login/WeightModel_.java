/*
 * Describes the WeightModel entity to ObjectBox. It holds the database name, entity id, one
 * Property per saved field, the id getter and the cursor factory, all as static constants returned
 * by the EntityInfo methods. WeightModelCursor reads its property ids from these constants, and
 * the Property constants can also serve in queries.
 */
package com.evdevan.xunoversea.mibrofit.model.login;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class WeightModel_ implements EntityInfo<WeightModel> {
    public static final String __DB_NAME = "WeightModel";
    /**
     * getEntityId returns the same literal, so the two must stay equal.
     */
    public static final int __ENTITY_ID = 46;
    public static final String __ENTITY_NAME = "WeightModel";
    public static final Class<WeightModel> __ENTITY_CLASS = WeightModel.class;
    public static final CursorFactory<WeightModel> __CURSOR_FACTORY = new WeightModelCursor.Factory();
    static final WeightModelIdGetter __ID_GETTER = new WeightModelIdGetter();
    /**
     * Java runs static initializers in text order. This line must stay after the factory and id
     * getter and before the Property fields, which all take __INSTANCE; moving it below them would
     * hand them null.
     */
    public static final WeightModel_ __INSTANCE = new WeightModel_();

    /**
     * The arguments are entity info, ordinal, property id, Java type, name, id flag and database
     * name.
     */
    public static final Property<WeightModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<WeightModel> userId = new Property<>(__INSTANCE, 1, 2, int.class, "userId");
    public static final Property<WeightModel> nowWeight = new Property<>(__INSTANCE, 2, 3, float.class, "nowWeight");
    public static final Property<WeightModel> nowBMI = new Property<>(__INSTANCE, 3, 4, float.class, "nowBMI");
    public static final Property<WeightModel> avgBMI = new Property<>(__INSTANCE, 4, 5, float.class, "avgBMI");
    public static final Property<WeightModel> lastWeight = new Property<>(__INSTANCE, 5, 6, float.class, "lastWeight");
    public static final Property<WeightModel> weightChange = new Property<>(__INSTANCE, 6, 7, float.class, "weightChange");
    public static final Property<WeightModel> avgWeight = new Property<>(__INSTANCE, 7, 8, float.class, "avgWeight");
    public static final Property<WeightModel> weightCyclicalChange = new Property<>(__INSTANCE, 8, 9, float.class, "weightCyclicalChange");
    public static final Property<WeightModel> bmiIndex = new Property<>(__INSTANCE, 9, 10, int.class, "bmiIndex");
    public static final Property<WeightModel> nowWeightTime = new Property<>(__INSTANCE, 10, 11, String.class, "nowWeightTime");
    /**
     * Here the ordinal is 11 but the property id is 14, while list and key keep 12 and 13. Ids
     * need not follow ordinals, and the cursor uses the ids.
     */
    public static final Property<WeightModel> beginTime = new Property<>(__INSTANCE, 11, 14, String.class, "beginTime");
    /**
     * Stored as a String column, with WeightConverter and List given as the converter and custom
     * type.
     */
    public static final Property<WeightModel> list = new Property<>(__INSTANCE, 12, 12, String.class, "list", false, "list", WeightModel.WeightConverter.class, List.class);
    public static final Property<WeightModel> key = new Property<>(__INSTANCE, 13, 13, String.class, "key");

    /**
     * Entries follow the ordinals 0 to 13.
     */
    @SuppressWarnings("unchecked")
    public static final Property<WeightModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            nowWeight,
            nowBMI,
            avgBMI,
            lastWeight,
            weightChange,
            avgWeight,
            weightCyclicalChange,
            bmiIndex,
            nowWeightTime,
            beginTime,
            list,
            key
    };

    public static final Property<WeightModel> __ID_PROPERTY = id;

    @Override
    public Class<WeightModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<WeightModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<WeightModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<WeightModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<WeightModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * WeightModelCursor.getId reaches the entity's id through this getter.
     */
    static final class WeightModelIdGetter implements IdGetter<WeightModel> {
        @Override
        public long getId(WeightModel entity) {
            return entity.getId();
        }
    }

    /**
     * Returns the same text as __DB_NAME.
     */
    @Override
    public String getDbName() {
        return "WeightModel";
    }

    @Override
    public int getEntityId() {
        return 46;
    }

    @Override
    public String getEntityName() {
        return "WeightModel";
    }


}
