/*
 * ObjectBox cursor for MenstrualPeriodsBean. put writes the bean's fields to the store in one
 * native collect call and copies the returned id back onto the bean. The nested Factory lets the
 * entity info create cursors for a transaction.
 */
package com.evdevan.xunoversea.mibrofit.model.menstrual;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MenstrualPeriodsBeanCursor extends Cursor<MenstrualPeriodsBean> {
    private static final MenstrualPeriodsBean_.MenstrualPeriodsBeanIdGetter ID_GETTER = MenstrualPeriodsBean_.__ID_GETTER;

    /**
     * Property ids are read from MenstrualPeriodsBean_, so the two classes must stay in step.
     */
    private static final int __ID_TAG = MenstrualPeriodsBean_.TAG.id;
    private static final int __ID_beginDate = MenstrualPeriodsBean_.beginDate.id;
    private static final int __ID_cycle = MenstrualPeriodsBean_.cycle.id;
    private static final int __ID_length = MenstrualPeriodsBean_.length.id;
    private static final int __ID_confType = MenstrualPeriodsBean_.confType.id;

    public MenstrualPeriodsBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MenstrualPeriodsBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MenstrualPeriodsBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(MenstrualPeriodsBean entity) {
        String TAG = entity.getTAG();
        // A null TAG gets property id 0, so its string slot is skipped instead of written.
        int __id2 = TAG != null ? __ID_TAG : 0;

        // The values come through getBeginDate and getCycle. The stored begin date is therefore
        // the start of its day, and a zero cycle is saved as the user's intervals when a user
        // exists.
        long __assignedId = collect313311(this.cursor, entity.getId(), 3, __id2, TAG, 0, null, 0, null, 0,
                null, __ID_beginDate, entity.getBeginDate(), __ID_cycle, entity.getCycle(), __ID_length,
                entity.getLength(), __ID_confType, entity.getConfType(), 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<MenstrualPeriodsBean> {
        @Override
        public Cursor<MenstrualPeriodsBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MenstrualPeriodsBeanCursor(tx, cursor, boxStore);
        }
    }
}
