/*
 * Writes one HomeFeaturePressureInfo into the ObjectBox store through a chain of native collect
 * calls on one cursor handle. put first gathers four string slots: list as text, beginTime,
 * endTime and key. It then sends percentag as text in a second string call and the eight int
 * fields in two groups of four. The last call carries the entity id and returns the stored id,
 * which is set back on the entity. Null strings and a null percentag are skipped by passing
 * property id 0. Factory makes a new cursor for each transaction and native handle it is given.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import java.util.List;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes HomeFeaturePressureInfo records for the store; property ids come from HomeFeaturePressureInfo_. */
public final class HomeFeaturePressureInfoCursor extends Cursor<HomeFeaturePressureInfo> {
    private static final HomeFeaturePressureInfo_.HomeFeaturePressureInfoIdGetter ID_GETTER = HomeFeaturePressureInfo_.__ID_GETTER;
    private static final int __ID_nearPressure = HomeFeaturePressureInfo_.nearPressure.id;
    private static final int __ID_avgPressure = HomeFeaturePressureInfo_.avgPressure.id;
    private static final int __ID_maxPressure = HomeFeaturePressureInfo_.maxPressure.id;
    private static final int __ID_minPressure = HomeFeaturePressureInfo_.minPressure.id;
    private static final int __ID_nearDayAvg = HomeFeaturePressureInfo_.nearDayAvg.id;
    private static final int __ID_nearDayMax = HomeFeaturePressureInfo_.nearDayMax.id;
    private static final int __ID_nearDayMin = HomeFeaturePressureInfo_.nearDayMin.id;
    private static final int __ID_userId = HomeFeaturePressureInfo_.userId.id;
    private static final int __ID_list = HomeFeaturePressureInfo_.list.id;
    private static final int __ID_beginTime = HomeFeaturePressureInfo_.beginTime.id;
    private static final int __ID_endTime = HomeFeaturePressureInfo_.endTime.id;
    private static final int __ID_key = HomeFeaturePressureInfo_.key.id;
    private static final int __ID_percentag = HomeFeaturePressureInfo_.percentag.id;
    /**
     * Both converters live as long as the cursor and are called only from put. An empty list comes
     * out as an empty string, not null.
     */
    private final HomeFeaturePressureInfo.PressKeysConverter listConverter = new HomeFeaturePressureInfo.PressKeysConverter();
    private final HomeFeaturePressureInfo.PressPerConverter percentagConverter = new HomeFeaturePressureInfo.PressPerConverter();

    public HomeFeaturePressureInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HomeFeaturePressureInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(HomeFeaturePressureInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(HomeFeaturePressureInfo entity) {
        List<HomeFeaturePressureInfo.ListBean> list = entity.getList();
        // getList creates an empty list when none is set, so this check always picks __ID_list,
        // and an empty list is stored as an empty string.
        int __id_list = list != null ? __ID_list : 0;
        String beginTime = entity.getBeginTime();
        int __id_beginTime = beginTime != null ? __ID_beginTime : 0;
        String endTime = entity.getEndTime();
        int __id_endTime = endTime != null ? __ID_endTime : 0;
        String key = entity.getKey();
        int __id_key = key != null ? __ID_key : 0;
        List<HomeFeaturePressureInfo.PercentagBean> percentag = entity.getPercentag();
        // percentag has no such default: a null list gets id 0, and no text is built for it.
        int __id_percentag = percentag != null ? __ID_percentag : 0;
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id_list, __id_list != 0 ? listConverter.convertToDatabaseValue(list) : null, __id_beginTime, beginTime, __id_endTime, endTime, __id_key, key);
        // A second string call is needed because one collect400000 takes at most four string
        // slots. The three unused slots pass id 0 and null.
        collect400000(this.cursor, 0, 0, __id_percentag, __id_percentag != 0 ? percentagConverter.convertToDatabaseValue(percentag) : null, 0, null, 0, null, 0, null);
        collect004000(this.cursor, 0, 0, __ID_nearPressure, entity.getNearPressure(), __ID_avgPressure, entity.getAvgPressure(), __ID_maxPressure, entity.getMaxPressure(), __ID_minPressure, entity.getMinPressure());
        // PUT_FLAG_COMPLETE ends the record. An entity id of 0 asks the store for a new id, and
        // any other id replaces that record. For example, a fresh entity with id 0 gets its new id
        // through setId below.
        long __assignedId = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_nearDayAvg, entity.getNearDayAvg(), __ID_nearDayMax, entity.getNearDayMax(), __ID_nearDayMin, entity.getNearDayMin(), __ID_userId, entity.getUserId());
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<HomeFeaturePressureInfo> {
        @Override
        public Cursor<HomeFeaturePressureInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HomeFeaturePressureInfoCursor(tx, cursor, boxStore);
        }
    }
}
