/*
 * Writes HomeFeatureTrieInfo records into an ObjectBox store. put reads each persisted field from
 * the entity and turns the two list fields into strings through its own PressKeysConverter and
 * PressPerConverter. It passes the values to the native cursor in three collect calls, the first
 * flagged PUT_FLAG_FIRST and the last PUT_FLAG_COMPLETE with the entity id. Property ids are read
 * from HomeFeatureTrieInfo_, whose cursor factory builds this class through Factory.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class HomeFeatureTrieInfoCursor extends Cursor<HomeFeatureTrieInfo> {
    /**
     * Shares the metadata class's getter, which just returns entity.getId().
     */
    private static final HomeFeatureTrieInfo_.HomeFeatureTrieInfoIdGetter ID_GETTER = HomeFeatureTrieInfo_.__ID_GETTER;

    private final HomeFeatureTrieInfo.PressKeysConverter listConverter = new HomeFeatureTrieInfo.PressKeysConverter();
    private final HomeFeatureTrieInfo.PressPerConverter percentagConverter = new HomeFeatureTrieInfo.PressPerConverter();

    /**
     * Read once at class load from HomeFeatureTrieInfo_, so they always follow the ids declared
     * there.
     */
    private static final int __ID_nearTire = HomeFeatureTrieInfo_.nearTire.id;
    private static final int __ID_theDayAvg = HomeFeatureTrieInfo_.theDayAvg.id;
    private static final int __ID_theDayMax = HomeFeatureTrieInfo_.theDayMax.id;
    private static final int __ID_theDayMin = HomeFeatureTrieInfo_.theDayMin.id;
    private static final int __ID_todayAvg = HomeFeatureTrieInfo_.todayAvg.id;
    private static final int __ID_todayMax = HomeFeatureTrieInfo_.todayMax.id;
    private static final int __ID_todayMin = HomeFeatureTrieInfo_.todayMin.id;
    private static final int __ID_userId = HomeFeatureTrieInfo_.userId.id;
    private static final int __ID_list = HomeFeatureTrieInfo_.list.id;
    private static final int __ID_beginTime = HomeFeatureTrieInfo_.beginTime.id;
    private static final int __ID_endTime = HomeFeatureTrieInfo_.endTime.id;
    private static final int __ID_percentag = HomeFeatureTrieInfo_.percentag.id;
    private static final int __ID_key = HomeFeatureTrieInfo_.key.id;

    public HomeFeatureTrieInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HomeFeatureTrieInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HomeFeatureTrieInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(HomeFeatureTrieInfo entity) {
        List<HomeFeatureTrieInfo.ListBean> list = entity.getList();
        // A null field gets id 0 and a null value, which leaves that slot unused. getList never
        // returns null, so list is always written.
        int __id_paramedics = list != null ? __ID_list : 0;

        String beginTime = entity.getBeginTime();
        int __id_beginTime = beginTime != null ? __ID_beginTime : 0;
        String endTime = entity.getEndTime();
        int __id_endTime = endTime != null ? __ID_endTime : 0;
        String key = entity.getKey();
        int __id_key = key != null ? __ID_key : 0;

        // Carries the four string-based properties, and PUT_FLAG_FIRST opens the multi-call put.
        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST,
                __id_paramedics, __id_paramedics != 0 ? listConverter.convertToDatabaseValue(list) : null,
                __id_beginTime, beginTime,
                __id_endTime, endTime,
                __id_key, key
        );

        List<HomeFeatureTrieInfo.PercentagBean> percentag = entity.getPercentag();
        int __id_percentag = percentag != null ? __ID_percentag : 0;
        // Flag 0 marks a middle call. It carries the percentag string and six int fields, with the
        // unused slots padded with 0 and null.
        collect313311(cursor, 0, 0,
                __id_percentag, __id_percentag != 0 ? percentagConverter.convertToDatabaseValue(percentag) : null, 0, null, 0, null, 0, null,
                __ID_nearTire, entity.getNearTire(), __ID_theDayAvg, entity.getTheDayAvg(),
                __ID_theDayMax, entity.getTheDayMax(), __ID_theDayMin, entity.getTheDayMin(), __ID_todayAvg, entity.getTodayAvg(),
                __ID_todayMax, entity.getTodayMax(), 0, 0, 0, 0);

        // The last call passes the entity id with PUT_FLAG_COMPLETE, adds the remaining two ints,
        // and returns the id the record was stored under.
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_todayMin, entity.getTodayMin(),
                __ID_userId, entity.getUserId(),
                0, 0, 0, 0);

        // Writing the id back makes a later put of the same object update this record instead of
        // adding a new one.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<HomeFeatureTrieInfo> {
        @Override
        public Cursor<HomeFeatureTrieInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HomeFeatureTrieInfoCursor(tx, cursor, boxStore);
        }
    }
}
