/*
 * ObjectBox cursor that writes HealthTipModel rows. put reads the twelve string getters and passes
 * them to the native store in three batches of four through collect400000. The first batch carries
 * PUT_FLAG_FIRST and the last carries PUT_FLAG_COMPLETE with the entity id, so the calls must stay
 * in that order. The id returned by the last call is written back to the entity. HealthTipModel_
 * supplies both the property ids and the Factory that creates this cursor.
 */
package com.evdevan.xunoversea.mibrofit.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "HealthTipModel".
 */
public final class HealthTipModelCursor extends Cursor<HealthTipModel> {
    /**
     * Property ids are copied once from HealthTipModel_, so put uses the model ids, e.g. 12 for
     * sporadicNap rather than its field position.
     */
    private final static HealthTipModel_.HealthTipModelIdGetter ID_GETTER = HealthTipModel_.__ID_GETTER;

    private final static int __ID_TAG = HealthTipModel_.TAG.id;
    private final static int __ID_oxygen = HealthTipModel_.oxygen.id;
    private final static int __ID_fatigue = HealthTipModel_.fatigue.id;
    private final static int __ID_sleep = HealthTipModel_.sleep.id;
    private final static int __ID_sporadicNap = HealthTipModel_.sporadicNap.id;
    private final static int __ID_mett = HealthTipModel_.mett.id;
    private final static int __ID_weight = HealthTipModel_.weight.id;
    private final static int __ID_step = HealthTipModel_.step.id;
    private final static int __ID_heartrate = HealthTipModel_.heartrate.id;
    private final static int __ID_brain = HealthTipModel_.brain.id;
    private final static int __ID_visual = HealthTipModel_.visual.id;
    private final static int __ID_pressure = HealthTipModel_.pressure.id;

    public HealthTipModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HealthTipModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(HealthTipModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(HealthTipModel entity) {
        String TAG = entity.getTAG();
        // A null string is passed with property id 0 instead of its real id, so that value is not
        // written. The same pattern repeats for every field.
        int __id_TAG = TAG != null ? __ID_TAG : 0;
        String oxygen = entity.getOxygen();
        int __id_oxygen = oxygen != null ? __ID_oxygen : 0;
        String fatigue = entity.getFatigue();
        int __id_fatigue = fatigue != null ? __ID_fatigue : 0;
        String sleep = entity.getSleep();
        int __id_sleep = sleep != null ? __ID_sleep : 0;

        // Opens the put. The id argument is 0 here because the entity id is only given with the
        // final batch.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_TAG, TAG, __id_oxygen, oxygen, __id_fatigue, fatigue, __id_sleep, sleep);

        String sporadicNap = entity.getSporadicNap();
        int __id_sporadicNap = sporadicNap != null ? __ID_sporadicNap : 0;
        String mett = entity.getMett();
        int __id_mett = mett != null ? __ID_mett : 0;
        String weight = entity.getWeight();
        int __id_weight = weight != null ? __ID_weight : 0;
        String step = entity.getStep();
        int __id_step = step != null ? __ID_step : 0;

        // Middle batch: flag 0 marks it as neither the start nor the end of the put.
        collect400000(cursor, 0, 0,
                __id_sporadicNap, sporadicNap, __id_mett, mett, __id_weight, weight, __id_step, step);

        String heartrate = entity.getHeartrate();
        int __id_heartrate = heartrate != null ? __ID_heartrate : 0;
        String brain = entity.getBrain();
        int __id_brain = brain != null ? __ID_brain : 0;
        String visual = entity.getVisual();
        int __id_visual = visual != null ? __ID_visual : 0;
        String pressure = entity.getPressure();
        int __id_pressure = pressure != null ? __ID_pressure : 0;

        // Closes the put with the entity's current id. An id of 0 makes the store assign a new
        // one, and the call returns the id actually used.
        long id = collect400000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id_heartrate, heartrate, __id_brain, brain, __id_visual, visual, __id_pressure, pressure);
        // Keeps the entity in step with the store, so putting the same object again updates its
        // row.
        entity.setId(id);
        return id;
    }

    /**
     * Exposed through HealthTipModel_.__CURSOR_FACTORY, so the box can create cursors for this
     * entity.
     */
    static final class Factory implements CursorFactory<HealthTipModel> {
        @Override
        public Cursor<HealthTipModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HealthTipModelCursor(tx, cursor, boxStore);
        }
    }
}
