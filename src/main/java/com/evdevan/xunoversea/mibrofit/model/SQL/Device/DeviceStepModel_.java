/*
 * Describes the DeviceStepModel entity to ObjectBox: its names, entity id 15, the sixteen stored
 * properties, which one is the id, how to read that id and how to build a cursor.
 * DeviceStepModelCursor reads its property ids from the static Property fields here, and the
 * getters hand these same static objects to the store. Static fields start in written order, so
 * __INSTANCE is set before the Property fields that pass it in.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DeviceStepModel_ implements EntityInfo<DeviceStepModel> {

    public static final String __DB_NAME = "DeviceStepModel";

    public static final String __ENTITY_NAME = "DeviceStepModel";

    public static final int __ENTITY_ID = 15;

    public static final Class<DeviceStepModel> __ENTITY_CLASS = DeviceStepModel.class;

    /**
     * Lets the store create a DeviceStepModelCursor for each transaction it opens on this entity.
     */
    public static final CursorFactory<DeviceStepModel> __CURSOR_FACTORY = new DeviceStepModelCursor.Factory();

    static final DeviceStepModelIdGetter __ID_GETTER = new DeviceStepModelIdGetter();

    /**
     * This is the single shared instance, and each Property below points back to it. It must stay
     * declared above them, or they would receive null during static setup.
     */
    public final static DeviceStepModel_ __INSTANCE = new DeviceStepModel_();

    /**
     * The second argument is the position in __ALL_PROPERTIES, and the third is the property id
     * the cursor sends with each value. The extra true marks this as the id property, stored under
     * the name id.
     */
    public final static Property<DeviceStepModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<DeviceStepModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    public final static Property<DeviceStepModel> step = new Property<>(__INSTANCE, 2, 3, int.class, "step");

    /**
     * Positions run 0 to 15 in array order while ids do not. For example, stepAll has position 3
     * but id 8, so the two numbers must not be swapped when editing.
     */
    public final static Property<DeviceStepModel> stepAll = new Property<>(__INSTANCE, 3, 8, int.class, "stepAll");

    public final static Property<DeviceStepModel> kacl = new Property<>(__INSTANCE, 4, 4, int.class, "kacl");

    public final static Property<DeviceStepModel> sportTime = new Property<>(__INSTANCE, 5, 9, int.class, "sportTime");

    public final static Property<DeviceStepModel> sportTimeAll = new Property<>(__INSTANCE, 6, 13, int.class, "sportTimeAll");

    public final static Property<DeviceStepModel> activeTime = new Property<>(__INSTANCE, 7, 10, int.class, "activeTime");

    public final static Property<DeviceStepModel> activeTimeAll = new Property<>(__INSTANCE, 8, 14, int.class, "activeTimeAll");

    /**
     * distance and distanceAll are long while the step, kcal and time counters are int, which is
     * why the cursor sends them in different collect slots.
     */
    public final static Property<DeviceStepModel> distance = new Property<>(__INSTANCE, 9, 15, long.class, "distance");

    public final static Property<DeviceStepModel> distanceAll = new Property<>(__INSTANCE, 10, 16, long.class, "distanceAll");

    public final static Property<DeviceStepModel> timestamp = new Property<>(__INSTANCE, 11, 5, long.class, "timestamp");

    public final static Property<DeviceStepModel> dataType = new Property<>(__INSTANCE, 12, 6, String.class, "dataType");

    public final static Property<DeviceStepModel> isUpToService = new Property<>(__INSTANCE, 13, 7, boolean.class, "isUpToService");

    public final static Property<DeviceStepModel> isSportUpToService = new Property<>(__INSTANCE, 14, 11, boolean.class, "isSportUpToService");

    public final static Property<DeviceStepModel> isActiveUpToService = new Property<>(__INSTANCE, 15, 12, boolean.class, "isActiveUpToService");

    /**
     * Listed in the same order as the positions given to each Property, from 0 for id to 15 for
     * isActiveUpToService.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DeviceStepModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            step,
            stepAll,
            kacl,
            sportTime,
            sportTimeAll,
            activeTime,
            activeTimeAll,
            distance,
            distanceAll,
            timestamp,
            dataType,
            isUpToService,
            isSportUpToService,
            isActiveUpToService
    };

    public final static Property<DeviceStepModel> __ID_PROPERTY = id;

    @Override
    public Class<DeviceStepModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<DeviceStepModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DeviceStepModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DeviceStepModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceStepModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        // Returns the same text as __DB_NAME.
        return "DeviceStepModel";
    }


    /**
     * Reads the id through the entity getter, and the cursor's getId goes through this.
     */
    static final class DeviceStepModelIdGetter implements IdGetter<DeviceStepModel> {
        @Override
        public long getId(DeviceStepModel entity) {
            return entity.getId();
        }
    }


}
