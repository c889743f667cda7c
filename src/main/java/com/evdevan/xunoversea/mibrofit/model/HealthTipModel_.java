/*
 * ObjectBox metadata for HealthTipModel: entity name and id, one Property per field, the id getter
 * and the cursor factory. Query conditions use the static Property fields, and
 * HealthTipModelCursor reads their ids when it writes.
 */
package com.evdevan.xunoversea.mibrofit.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * All properties for {@link HealthTipModel} as static members. Can be used as the
 * property argument in query conditions.
 */
public final class HealthTipModel_ implements EntityInfo<HealthTipModel> {
    public static final String __DB_NAME = "HealthTipModel";

    /**
     * Entity id 28 identifies this type inside the ObjectBox model.
     */
    public static final int __ENTITY_ID = 28;

    public static final String __ENTITY_NAME = "HealthTipModel";

    public static final Class<HealthTipModel> __ENTITY_CLASS = HealthTipModel.class;

    public static final CursorFactory<HealthTipModel> __CURSOR_FACTORY = new HealthTipModelCursor.Factory();

    @Internal
    static final HealthTipModelIdGetter __ID_GETTER = new HealthTipModelIdGetter();

    public final static HealthTipModel_ __INSTANCE = new HealthTipModel_();

    /**
     * The Property arguments are: entity info, position in the entity, model property id, Java
     * type, name, an is-id flag and the database name. Only id is marked as the id.
     */
    public final static Property<HealthTipModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<HealthTipModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    public final static Property<HealthTipModel> oxygen = new Property<>(__INSTANCE, 2, 3, String.class, "oxygen");

    public final static Property<HealthTipModel> fatigue = new Property<>(__INSTANCE, 3, 4, String.class, "fatigue");

    public final static Property<HealthTipModel> sleep = new Property<>(__INSTANCE, 4, 5, String.class, "sleep");

    /**
     * Position and model id differ here (5 against 12), and for pressure (12 against 13). The
     * cursor writes with the model id, so the two numbers must not be swapped.
     */
    public final static Property<HealthTipModel> sporadicNap = new Property<>(__INSTANCE, 5, 12, String.class, "sporadicNap");

    public final static Property<HealthTipModel> mett = new Property<>(__INSTANCE, 6, 6, String.class, "mett");

    public final static Property<HealthTipModel> weight = new Property<>(__INSTANCE, 7, 7, String.class, "weight");

    public final static Property<HealthTipModel> step = new Property<>(__INSTANCE, 8, 8, String.class, "step");

    public final static Property<HealthTipModel> heartrate = new Property<>(__INSTANCE, 9, 9, String.class, "heartrate");

    public final static Property<HealthTipModel> brain = new Property<>(__INSTANCE, 10, 10, String.class, "brain");

    public final static Property<HealthTipModel> visual = new Property<>(__INSTANCE, 11, 11, String.class, "visual");

    public final static Property<HealthTipModel> pressure = new Property<>(__INSTANCE, 12, 13, String.class, "pressure");

    /**
     * Listed in the same order as the position numbers 0 to 12.
     */
    @SuppressWarnings("unchecked")
    public final static Property<HealthTipModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            oxygen,
            fatigue,
            sleep,
            sporadicNap,
            mett,
            weight,
            step,
            heartrate,
            brain,
            visual,
            pressure
    };

    public final static Property<HealthTipModel> __ID_PROPERTY = id;

    @Override
    public Class<HealthTipModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<HealthTipModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HealthTipModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HealthTipModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HealthTipModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    @Internal
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the id straight from the entity. HealthTipModelCursor.getId uses it through
     * __ID_GETTER.
     */
    @Internal
    static final class HealthTipModelIdGetter implements IdGetter<HealthTipModel> {
        @Override
        public long getId(HealthTipModel object) {
            return object.getId();
        }
    }
}
