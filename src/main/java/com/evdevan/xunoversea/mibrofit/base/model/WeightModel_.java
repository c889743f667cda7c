/*
 * Gives ObjectBox the metadata for WeightModel. This covers its database name, entity id, the
 * fourteen properties with their ordinals and model ids, and the id property. It also says how to
 * read an object's id and which factory makes its cursors. The store reads all of this through the
 * EntityInfo getters. Every member is static and shared, and __INSTANCE is the single instance the
 * properties point back to.
 */
package com.evdevan.xunoversea.mibrofit.base.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/** Describes the WeightModel entity to the ObjectBox store (ids as in MyObjectBox). */
public final class WeightModel_ implements EntityInfo<WeightModel> {
    public static final String __DB_NAME = "WeightModel";
    public static final int __ENTITY_ID = 46;
    public static final String __ENTITY_NAME = "WeightModel";
    public static final Class<WeightModel> __ENTITY_CLASS = WeightModel.class;
    public static final CursorFactory<WeightModel> __CURSOR_FACTORY = new WeightModelCursor.Factory();
    static final WeightModelIdGetter __ID_GETTER = new WeightModelIdGetter();
    /**
     * Static fields initialise in source order, so __INSTANCE must stay above the Property
     * constants. If it were moved below them, each Property would receive a null entity info.
     */
    public static final WeightModel_ __INSTANCE = new WeightModel_();

    /**
     * The arguments run entity info, ordinal (position in __ALL_PROPERTIES), model id, Java type
     * and name. For id, true marks the id property, and the last string is its database name.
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
     * The model id need not follow the ordinal: beginTime is ordinal 11 but id 14, after list (12)
     * and key (13). Ids keep their assigned values, while ordinals follow the array order.
     */
    public static final Property<WeightModel> beginTime = new Property<>(__INSTANCE, 11, 14, String.class, "beginTime");
    /**
     * list is held in the database as a String and converted by WeightModel.WeightConverter to and
     * from a List on the entity. false says it is not the id property.
     */
    public static final Property<WeightModel> list = new Property<>(__INSTANCE, 12, 12, String.class, "list", false, "list", WeightModel.WeightConverter.class, List.class);
    public static final Property<WeightModel> key = new Property<>(__INSTANCE, 13, 13, String.class, "key");

    /**
     * The order here must match each property's ordinal argument, 0 through 13.
     */
    @SuppressWarnings("unchecked")
    public static final Property<WeightModel>[] __ALL_PROPERTIES = new Property[]{
        id, userId, nowWeight, nowBMI, avgBMI, lastWeight, weightChange, avgWeight, weightCyclicalChange, bmiIndex, nowWeightTime, beginTime, list, key
    };
    public static final Property<WeightModel> __ID_PROPERTY = id;

    @Override public Property<WeightModel>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<WeightModel> getIdProperty() { return __ID_PROPERTY; }
    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public Class<WeightModel> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public String getDbName() { return __DB_NAME; }
    @Override public IdGetter<WeightModel> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<WeightModel> getCursorFactory() { return __CURSOR_FACTORY; }

    static final class WeightModelIdGetter implements IdGetter<WeightModel> {
        /**
         * Returns getId() unchanged. There is no null check, so a null object throws
         * NullPointerException.
         */
        @Override public long getId(WeightModel object) { return object.getId(); }
    }
}
