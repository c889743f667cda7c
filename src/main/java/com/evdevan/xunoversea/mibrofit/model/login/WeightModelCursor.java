/*
 * Writes WeightModel entities into ObjectBox storage. put reads each field from the entity and
 * passes them to the native cursor in four collect calls. The first call is flagged PUT_FLAG_FIRST
 * and the last PUT_FLAG_COMPLETE, and the id that last call returns is stored back on the entity.
 * Property ids come from WeightModel_, and the nested Factory builds this cursor for a
 * transaction.
 */
package com.evdevan.xunoversea.mibrofit.model.login;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class WeightModelCursor extends Cursor<WeightModel> {
    /**
     * One converter per cursor turns the point list into its string column.
     */
    private final WeightModel.WeightConverter listConverter = new WeightModel.WeightConverter();
    private static final WeightModel_.WeightModelIdGetter ID_GETTER = WeightModel_.__ID_GETTER;

    /**
     * Property ids are copied once from the WeightModel_ metadata.
     */
    private static final int __ID_userId = WeightModel_.userId.id;
    private static final int __ID_nowWeight = WeightModel_.nowWeight.id;
    private static final int __ID_nowBMI = WeightModel_.nowBMI.id;
    private static final int __ID_avgBMI = WeightModel_.avgBMI.id;
    private static final int __ID_lastWeight = WeightModel_.lastWeight.id;
    private static final int __ID_weightChange = WeightModel_.weightChange.id;
    private static final int __ID_avgWeight = WeightModel_.avgWeight.id;
    private static final int __ID_weightCyclicalChange = WeightModel_.weightCyclicalChange.id;
    private static final int __ID_bmiIndex = WeightModel_.bmiIndex.id;
    private static final int __ID_nowWeightTime = WeightModel_.nowWeightTime.id;
    private static final int __ID_beginTime = WeightModel_.beginTime.id;
    private static final int __ID_list = WeightModel_.list.id;
    private static final int __ID_key = WeightModel_.key.id;

    public WeightModelCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, WeightModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(WeightModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(WeightModel entity) {
        String nowWeightTime = entity.getNowWeightTime();
        // A null string gets property id 0, the same value used for the unused slots below, so
        // nothing is written for that field.
        int __id10 = nowWeightTime != null ? __ID_nowWeightTime : 0;
        String beginTime = entity.getBeginTime();
        int __id11 = beginTime != null ? __ID_beginTime : 0;
        // getList never returns null, so __id12 is always set here. The converter therefore always
        // runs, and an empty list is saved as "".
        List<WeightModel.ListBean> list = entity.getList();
        int __id12 = list != null ? __ID_list : 0;
        String key = entity.getKey();
        int __id13 = key != null ? __ID_key : 0;

        // All four string columns go in the first call. The ints and floats follow in the next two
        // calls, two slots of each carrying a value.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id10, nowWeightTime, __id11, beginTime, __id12, __id12 != 0 ? listConverter.convertToDatabaseValue(list) : null, __id13, key);
        collect002033(cursor, 0, 0, __ID_userId, entity.getUserId(), __ID_bmiIndex, entity.getBmiIndex(), __ID_nowWeight, entity.getNowWeight(), __ID_nowBMI, entity.getNowBMI(), __ID_avgBMI, entity.getAvgBMI(), 0, 0, 0, 0, 0, 0);
        collect002033(cursor, 0, 0, 0, 0, 0, 0, __ID_lastWeight, entity.getLastWeight(), __ID_weightChange, entity.getWeightChange(), __ID_avgWeight, entity.getAvgWeight(), 0, 0, 0, 0, 0, 0);
        // The entity's current id is passed with the complete flag, and the returned id is the one
        // the store used. Writing it back lets a later put of the same object update that row.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_weightCyclicalChange, entity.getWeightCyclicalChange(), 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }
    @Internal
    static final class Factory implements CursorFactory<WeightModel> {
        @Override
        public Cursor<WeightModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new WeightModelCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
