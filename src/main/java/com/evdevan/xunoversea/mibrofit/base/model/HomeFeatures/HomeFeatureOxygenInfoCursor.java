/*
 * Writes one HomeFeatureOxygenInfo into the ObjectBox store as a chain of native collect calls on
 * a single cursor handle. put reads the entity's fields and passes property id 0 for null strings
 * and a null list, so those slots are skipped. It turns the list into its stored string through
 * OxygenKeysConverter and sends the numbers in two groups of four, then a last call with
 * lastAppTime. That last call returns the stored id, which put writes back into the entity.
 * Factory builds a cursor for a given transaction and native handle.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import java.util.List;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes HomeFeatureOxygenInfo records for the store; property ids come from HomeFeatureOxygenInfo_. */
public final class HomeFeatureOxygenInfoCursor extends Cursor<HomeFeatureOxygenInfo> {
    private static final HomeFeatureOxygenInfo_.HomeFeatureOxygenInfoIdGetter ID_GETTER = HomeFeatureOxygenInfo_.__ID_GETTER;
    /**
     * The property ids are read once, when the class loads. Each collect call below pairs one of
     * these ids with its value, so they must match the store's model.
     */
    private static final int __ID_nearOxygen = HomeFeatureOxygenInfo_.nearOxygen.id;
    private static final int __ID_theDayAvg = HomeFeatureOxygenInfo_.theDayAvg.id;
    private static final int __ID_theDayMax = HomeFeatureOxygenInfo_.theDayMax.id;
    private static final int __ID_theDayMin = HomeFeatureOxygenInfo_.theDayMin.id;
    private static final int __ID_todayAvg = HomeFeatureOxygenInfo_.todayAvg.id;
    private static final int __ID_todayMax = HomeFeatureOxygenInfo_.todayMax.id;
    private static final int __ID_todayMin = HomeFeatureOxygenInfo_.todayMin.id;
    private static final int __ID_userId = HomeFeatureOxygenInfo_.userId.id;
    private static final int __ID_list = HomeFeatureOxygenInfo_.list.id;
    private static final int __ID_beginTime = HomeFeatureOxygenInfo_.beginTime.id;
    private static final int __ID_endTime = HomeFeatureOxygenInfo_.endTime.id;
    private static final int __ID_lastAppTime = HomeFeatureOxygenInfo_.lastAppTime.id;
    private static final int __ID_key = HomeFeatureOxygenInfo_.key.id;
    /**
     * There is one converter per cursor, used only in put to turn the list into its database
     * string.
     */
    private final HomeFeatureOxygenInfo.OxygenKeysConverter listConverter = new HomeFeatureOxygenInfo.OxygenKeysConverter();

    public HomeFeatureOxygenInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HomeFeatureOxygenInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(HomeFeatureOxygenInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(HomeFeatureOxygenInfo entity) {
        List<HomeFeatureOxygenInfo.ListBean> list = entity.getList();
        // An id of 0 tells the native call to skip that slot, so a null value is left out of the
        // record rather than written.
        int __id_list = list != null ? __ID_list : 0;
        String beginTime = entity.getBeginTime();
        int __id_beginTime = beginTime != null ? __ID_beginTime : 0;
        String endTime = entity.getEndTime();
        int __id_endTime = endTime != null ? __ID_endTime : 0;
        String key = entity.getKey();
        int __id_key = key != null ? __ID_key : 0;
        // PUT_FLAG_FIRST opens the record, and the id argument 0 is not used until the closing
        // call. The converter runs only when the list is non-null.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id_list, __id_list != 0 ? listConverter.convertToDatabaseValue(list) : null, __id_beginTime, beginTime, __id_endTime, endTime, __id_key, key);
        collect004000(this.cursor, 0, 0, __ID_nearOxygen, entity.getNearOxygen(), __ID_theDayAvg, entity.getTheDayAvg(), __ID_theDayMax, entity.getTheDayMax(), __ID_theDayMin, entity.getTheDayMin());
        collect004000(this.cursor, 0, 0, __ID_todayAvg, entity.getTodayAvg(), __ID_todayMax, entity.getTodayMax(), __ID_todayMin, entity.getTodayMin(), __ID_userId, entity.getUserId());
        // PUT_FLAG_COMPLETE closes the record and passes entity.getId(). An id of 0 makes the
        // store assign a new one, while a non-zero id overwrites that record. The three unused
        // slots pass id 0.
        long __assignedId = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_lastAppTime, entity.getLastAppTime(), 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<HomeFeatureOxygenInfo> {
        @Override
        public Cursor<HomeFeatureOxygenInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HomeFeatureOxygenInfoCursor(tx, cursor, boxStore);
        }
    }
}
