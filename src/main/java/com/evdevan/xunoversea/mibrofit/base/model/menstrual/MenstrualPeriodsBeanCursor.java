/*
 * ObjectBox cursor for MenstrualPeriodsBean: put packs the entity's fields into one native collect
 * call keyed by the property ids cached below, then writes the id it returns back onto the entity.
 */
package com.evdevan.xunoversea.mibrofit.base.model.menstrual;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MenstrualPeriodsBeanCursor extends Cursor<MenstrualPeriodsBean> {
    private static final MenstrualPeriodsBean_.MenstrualPeriodsBeanIdGetter ID_GETTER = MenstrualPeriodsBean_.__ID_GETTER;
    /**
     * Cached from MenstrualPeriodsBean_, giving beginDate 3, intervals 7, length 5, confType 6 and
     * TAG 2.
     */
    private static final int __ID_beginDate = MenstrualPeriodsBean_.beginDate.id;
    private static final int __ID_intervals = MenstrualPeriodsBean_.intervals.id;
    private static final int __ID_length = MenstrualPeriodsBean_.length.id;
    private static final int __ID_confType = MenstrualPeriodsBean_.confType.id;
    private static final int __ID_TAG = MenstrualPeriodsBean_.TAG.id;

    public MenstrualPeriodsBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MenstrualPeriodsBean_.__INSTANCE, boxStore);
    }

    public long getId(MenstrualPeriodsBean entity) {
        return ID_GETTER.getId(entity);
    }

    public long put(MenstrualPeriodsBean entity) {
        String TAG = entity.getTAG();
        // A null TAG passes property id 0, marking that string slot as unused so nothing is
        // written for it.
        int __id3 = TAG != null ? __ID_TAG : 0;
        // Unused slots pass id 0; intervals and length are widened from int into long slots, and
        // confType fills the first int slot.
        long __assignedId = collect313311(this.cursor, entity.getId(), 3, __id3, TAG, 0, (String)null, 0, (String)null, 0, (byte[])null, __ID_beginDate, entity.getBeginDate(), __ID_intervals, (long)entity.getIntervals(), __ID_length, (long)entity.getLength(), __ID_confType, entity.getConfType(), 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<MenstrualPeriodsBean> {
        Factory() {
        }

        public Cursor<MenstrualPeriodsBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MenstrualPeriodsBeanCursor(tx, cursor, boxStore);
        }
    }
}
