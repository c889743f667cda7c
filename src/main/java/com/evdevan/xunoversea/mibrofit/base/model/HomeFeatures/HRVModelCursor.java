/*
 * Writes one HRV record into the store through a native cursor. put reads every field from the
 * entity and turns the three list fields into strings with their converters. It then passes all
 * values through three chained collect calls that must run in this order: the first is flagged
 * PUT_FLAG_FIRST and the last PUT_FLAG_COMPLETE. Property ids are read once from the HRVModel_
 * metadata, and the nested Factory lets that metadata build a cursor for each transaction.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.ArrayList;

public final class HRVModelCursor extends Cursor<HRVModel> {
    /**
     * Static id reader shared by every cursor of this type, so getId reads the id exactly as the
     * metadata's own getter does.
     */
    private static final HRVModel_.HRVModelIdGetter ID_GETTER = HRVModel_.__ID_GETTER;

    /**
     * Property ids cached from HRVModel_. Each collect call pairs an id with a value, and an id of
     * 0 marks that slot as unused.
     */
    private static final int __ID_nearHrv = HRVModel_.nearHrv.id;
    private static final int __ID_nearDayMax = HRVModel_.nearDayMax.id;
    private static final int __ID_nearDayAvg = HRVModel_.nearDayAvg.id;
    private static final int __ID_nearDayMin = HRVModel_.nearDayMin.id;
    private static final int __ID_maxHrv = HRVModel_.maxHrv.id;
    private static final int __ID_avgHrv = HRVModel_.avgHrv.id;
    private static final int __ID_minHrv = HRVModel_.minHrv.id;
    private static final int __ID_recent30AvgHrv = HRVModel_.recent30AvgHrv.id;
    private static final int __ID_list = HRVModel_.list.id;
    private static final int __ID_percentage = HRVModel_.percentage.id;
    private static final int __ID_segments = HRVModel_.segments.id;
    private static final int __ID_beginTime = HRVModel_.beginTime.id;
    private static final int __ID_endTime = HRVModel_.endTime.id;
    private static final int __ID_key = HRVModel_.key.id;
    private static final int __ID_hrvCalculateMode = HRVModel_.hrvCalculateMode.id;

    /**
     * One converter instance per cursor, used only inside put and only for non-null lists.
     */
    private final HRVListConverter listConverter = new HRVListConverter();

    private final HRVKvConverter percentageConverter = new HRVKvConverter();

    private final HRVSegmentsConverter segmentsConverter = new HRVSegmentsConverter();


    public HRVModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HRVModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(HRVModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(HRVModel entity) {
        ArrayList<HRVxYModel> list = entity.getList();
        // A null field gets id 0, so the collect calls skip it instead of writing a value. The
        // same pattern repeats for each nullable field below.
        int __id10 = list != null ? __ID_list : 0;
        ArrayList<KvModel> percentage = entity.getPercentage();
        int __id11 = percentage != null ? __ID_percentage : 0;
        ArrayList<SegmentsModel> segments = entity.getSegments();
        int __id12 = segments != null ? __ID_segments : 0;
        String beginTime = entity.getBeginTime();
        int __id13 = beginTime != null ? __ID_beginTime : 0;
        String endTime = entity.getEndTime();
        int __id14 = endTime != null ? __ID_endTime : 0;
        String key =entity.getKey();
        int __id15 = key != null ? __ID_key : 0;
        Integer hrvCalculateMode = entity.getHrvCalculateMode();
        int __id16 = hrvCalculateMode !=null ? __ID_hrvCalculateMode : 0;

        // Converters run only when the matching id is set, so they are never handed a null list.
        String list2 = __id10 != 0 ? listConverter.convertToDatabaseValue(list) : null;
        String percentage2 = __id11 != 0 ? percentageConverter.convertToDatabaseValue(percentage) : null;
        String segments2 = __id12 != 0 ? segmentsConverter.convertToDatabaseValue(segments) : null;

        // Opens the put with the four string slots: the three converted lists and beginTime.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id10, list2, __id11, percentage2, __id12, segments2, __id13, beginTime);
        // Middle call: endTime and key fill two string slots, while the third string slot and the
        // byte-array slot are unused. Three long slots carry nearHrv, nearDayMax and nearDayAvg,
        // and three int slots carry nearDayMin, maxHrv and avgHrv. The float and double slots get
        // id 0.
        collect313311(cursor, 0, 0, __id14, endTime, __id15, key, 0, null, 0, null, __ID_nearHrv, entity.getNearHrv(),
                __ID_nearDayMax, entity.getNearDayMax(), __ID_nearDayAvg, entity.getNearDayAvg(), __ID_nearDayMin, entity.getNearDayMin(),
                __ID_maxHrv, entity.getMaxHrv(), __ID_avgHrv, entity.getAvgHrv(), 0, 0, 0, 0);
        // The closing call passes the entity's current id as key, and PUT_FLAG_COMPLETE finishes
        // the record and returns its id, which is a new one when the key is 0. hrvCalculateMode is
        // unboxed only when non-null, because unboxing null would throw NullPointerException.
        long insertId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_minHrv, entity.getMinHrv(),
        __ID_recent30AvgHrv, entity.getRecent30AvgHrv(),__id16,__id16 != 0 ?hrvCalculateMode:0, 0, 0);
        // Writes the id back so that a later put of the same object updates this record instead of
        // inserting another.
        entity.setId(insertId);
        return insertId;
    }

    /**
     * Handed out through HRVModel_.__CURSOR_FACTORY so the store can build a cursor bound to a
     * transaction and a native cursor handle.
     */
    static final class Factory implements CursorFactory<HRVModel> {
        @Override
        public Cursor<HRVModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HRVModelCursor(tx, cursor, boxStore);
        }
    }
}
