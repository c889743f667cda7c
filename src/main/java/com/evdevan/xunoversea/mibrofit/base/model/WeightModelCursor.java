/*
 * ObjectBox cursor that writes WeightModel entities. put gathers the nullable strings, the
 * converter-encoded point list, the ints and the floats into a chain of collect calls. The first
 * call is flagged PUT_FLAG_FIRST and the last PUT_FLAG_COMPLETE, and put then stores the returned
 * id back on the entity. Property ids come from the WeightModel_ metadata and are cached in static
 * fields. The nested Factory lets the store build cursors for a transaction.
 */
package com.evdevan.xunoversea.mibrofit.base.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class WeightModelCursor extends Cursor<WeightModel> {
    /**
     * Converter instance held by this cursor, used to encode the point list into its string
     * column.
     */
    private final WeightModel.WeightConverter listConverter = new WeightModel.WeightConverter();
    private static final WeightModel_.WeightModelIdGetter ID_GETTER =
            WeightModel_.__ID_GETTER;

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

    public WeightModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WeightModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(WeightModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(WeightModel entity) {
        String nowWeightTime = entity.getNowWeightTime();
        // A property id of 0 leaves that slot unused, so a null string is simply not written.
        int __id10 = nowWeightTime != null ? __ID_nowWeightTime : 0;
        String beginTime = entity.getBeginTime();
        int __id11 = beginTime != null ? __ID_beginTime : 0;
        List<WeightModel.ListBean> list = entity.getList();
        int __id12 = list != null ? __ID_list : 0;
        String key = entity.getKey();
        int __id13 = key != null ? __ID_key : 0;

        // Opens the put with PUT_FLAG_FIRST. The list is encoded only when its slot is active,
        // which avoids calling the converter on null.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id10, nowWeightTime, __id11, beginTime, __id12, __id12 != 0 ? listConverter.convertToDatabaseValue(list) : null, __id13, key);
        // The int and float properties are spread over two calls because each call has a fixed set
        // of slots; unused slots are passed as id 0.
        collect002033(cursor, 0, 0,
                __ID_userId, entity.getUserId(), __ID_bmiIndex, entity.getBmiIndex(), __ID_nowWeight, entity.getNowWeight(), __ID_nowBMI, entity.getNowBMI(), __ID_avgBMI, entity.getAvgBMI(), 0, 0, 0,0,0,0);
        collect002033(cursor, 0, 0,
                0, 0, 0, 0, __ID_lastWeight, entity.getLastWeight(), __ID_weightChange, entity.getWeightChange(), __ID_avgWeight, entity.getAvgWeight(),0,0,0,0,0,0);
        // The final call carries the entity's current id and PUT_FLAG_COMPLETE and returns the id
        // actually stored. Because the id is assignable, a non-zero id is written as given.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null,  0, null, 0, null, 0, 0,
                0, 0, 0, 0,
                0, 0,0, 0, 0,0, __ID_weightCyclicalChange, entity.getWeightCyclicalChange(),0,0);
        // Writes the stored id back so that a later put of the same instance updates that record
        // instead of inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Lets the store create a WeightModelCursor for a given transaction and native cursor handle.
     */
    static final class Factory implements CursorFactory<WeightModel> {
        @Override
        public Cursor<WeightModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new WeightModelCursor(tx, cursor, boxStore);
        }
    }
}
