/*
 * Writes HomeFeatureStepInfo objects into the ObjectBox store. put spreads the entity's values
 * over four native collect calls that together form one record. The first call opens the record
 * with PUT_FLAG_FIRST, and the last closes it with PUT_FLAG_COMPLETE and the entity's id. The
 * store returns the record's id, which is copied back onto the entity. Property ids are read once
 * from the entity info, and the point list goes through StepKeysConverter before it is written.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class HomeFeatureStepInfoCursor extends Cursor<HomeFeatureStepInfo> {
    /**
     * The runtime calls this to create a cursor for a transaction, passing the native cursor
     * handle.
     */
    static final class Factory implements CursorFactory<HomeFeatureStepInfo> {
        @Override
        @SuppressWarnings("unchecked")
        public Cursor<HomeFeatureStepInfo> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new HomeFeatureStepInfoCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final HomeFeatureStepInfo_.HomeFeatureStepInfoIdGetter ID_GETTER = HomeFeatureStepInfo_.__ID_GETTER;

    /**
     * Cached statically so each put reuses the property ids rather than reading them from the
     * Property objects every time.
     */
    private final static int __ID_allSumCalorie = HomeFeatureStepInfo_.allSumCalorie.id;
    private final static int __ID_allSumDistance = HomeFeatureStepInfo_.allSumDistance.id;
    private final static int __ID_allSumStepCount = HomeFeatureStepInfo_.allSumStepCount.id;
    private final static int __ID_avgDayStepCount = HomeFeatureStepInfo_.avgDayStepCount.id;
    private final static int __ID_calorie = HomeFeatureStepInfo_.calorie.id;
    private final static int __ID_distance = HomeFeatureStepInfo_.distance.id;
    private final static int __ID_goalDistance = HomeFeatureStepInfo_.goalDistance.id;
    private final static int __ID_MaxCalorie = HomeFeatureStepInfo_.MaxCalorie.id;
    private final static int __ID_MaxCalorieTime = HomeFeatureStepInfo_.MaxCalorieTime.id;
    private final static int __ID_MaxDistance = HomeFeatureStepInfo_.MaxDistance.id;
    private final static int __ID_MaxDistanceTime = HomeFeatureStepInfo_.MaxDistanceTime.id;
    private final static int __ID_MaxStepCount = HomeFeatureStepInfo_.MaxStepCount.id;
    private final static int __ID_MaxStepCountTime = HomeFeatureStepInfo_.MaxStepCountTime.id;
    private final static int __ID_oneStepCount = HomeFeatureStepInfo_.oneStepCount.id;
    private final static int __ID_proportion = HomeFeatureStepInfo_.proportion.id;
    private final static int __ID_stepCount = HomeFeatureStepInfo_.stepCount.id;
    private final static int __ID_sumTime = HomeFeatureStepInfo_.sumTime.id;
    private final static int __ID_userId = HomeFeatureStepInfo_.userId.id;
    private final static int __ID_oneDistance = HomeFeatureStepInfo_.oneDistance.id;
    private final static int __ID_oneCalorie = HomeFeatureStepInfo_.oneCalorie.id;

    private final static int __ID_key = HomeFeatureStepInfo_.key.id;
    private final static int __ID_beginTime = HomeFeatureStepInfo_.beginTime.id;
    private final static int __ID_list = HomeFeatureStepInfo_.list.id;

    /**
     * Each cursor has its own converter instance, and it is used only to serialise the list in
     * put.
     */
    private final HomeFeatureStepInfo.StepKeysConverter listConverter = new HomeFeatureStepInfo.StepKeysConverter();

    public HomeFeatureStepInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HomeFeatureStepInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(HomeFeatureStepInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(HomeFeatureStepInfo entity) {
        String key = entity.getKey();
        // A property id of 0 tells the collect call to skip that slot. A null key or beginTime is
        // therefore left out instead of being written.
        int __id1 = key != null ? __ID_key : 0;
        String beginTime = entity.getBeginTime();
        int __id2 = beginTime != null ? __ID_beginTime : 0;

        // getList never returns null, so __id20 is always __ID_list and the list is always
        // written. An empty list is stored as "".
        List<HomeFeatureStepInfo.ListBean> list = entity.getList();
        int __id20 = list != null ? __ID_list : 0;
        String list__str = __id20 != 0 ? listConverter.convertToDatabaseValue(list) : null;


        // The digits in the method name count the slots for strings, byte arrays, longs, ints,
        // floats and doubles (3, 1, 3, 3, 1, 1). The byte-array and double slots are unused here.
        // A key of 0 is passed because the id is only given in the completing call.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id1, key, __id2, beginTime, __id20, list__str, 0,
                null, __ID_MaxCalorieTime, entity.getMaxCalorieTime(), __ID_MaxDistanceTime, entity.getMaxDistanceTime(),
                __ID_MaxStepCountTime, entity.getMaxStepCountTime(), __ID_allSumStepCount, entity.getAllSumStepCount(), __ID_avgDayStepCount, entity.getAvgDayStepCount(),
                __ID_MaxStepCount, entity.getMaxStepCount(), __ID_allSumCalorie, entity.getAllSumCalorie(),
                0, 0);

        // This middle batch takes no flag. Its two long slots receive the int counters
        // oneStepCount and proportion, widened to long, and its three float slots take distance
        // and calorie values.
        collect002033(cursor, 0, 0,
                __ID_oneStepCount, entity.getOneStepCount(), __ID_proportion, entity.getProportion(), __ID_allSumDistance, entity.getAllSumDistance(), __ID_calorie, entity.getCalorie(), __ID_distance, entity.getDistance(),
                0, 0, 0, 0, 0, 0);

        collect002033(cursor, 0, 0,
                __ID_stepCount, entity.getStepCount(), __ID_sumTime, entity.getSumTime(), __ID_goalDistance, entity.getGoalDistance(), __ID_MaxCalorie, entity.getMaxCalorie(), __ID_MaxDistance, entity.getMaxDistance(),
                0, 0, 0, 0, 0, 0);

        // The completing call supplies the entity's id. An id of 0 lets the store assign a new
        // one, and a non-zero id makes it write to that record. The remaining int and float slots
        // carry userId, oneCalorie and oneDistance.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0,
                null, __ID_userId, entity.getUserId(), __ID_oneCalorie, entity.getOneCalorie(), 0, 0, 0, 0,
                0, 0, 0, 0, __ID_oneDistance, entity.getOneDistance(), 0, 0);
        // Copying the assigned id back means a later put of the same object updates this record
        // instead of creating another.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
