/*
 * Writes HomeFeatureStepInfo objects into the ObjectBox store. put reads every field and turns the
 * point list into its string form with its own StepKeysConverter. It then sends the values in four
 * collect calls that together record one object. The last call returns the id the store used, and
 * put writes that id back onto the entity. Property ids come from HomeFeatureStepInfo_, and
 * Factory lets the store create this cursor for a transaction.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor for {@link HomeFeatureStepInfo} entities.
 */
// Database entities are provided by the user so we should suppress warnings we can't control.
@SuppressWarnings("all")
public final class HomeFeatureStepInfoCursor extends Cursor<HomeFeatureStepInfo> {
    /**
     * Reads an entity's id through the shared getter in HomeFeatureStepInfo_.
     */
    private static final HomeFeatureStepInfo_.HomeFeatureStepInfoIdGetter ID_GETTER = HomeFeatureStepInfo_.__ID_GETTER;

    /**
     * StepKeysConverter has no fields, so this per-cursor instance behaves the same as any other.
     */
    private final HomeFeatureStepInfo.StepKeysConverter listConverter = new HomeFeatureStepInfo.StepKeysConverter();

    /**
     * Property ids are read once from HomeFeatureStepInfo_. A slot that put leaves empty gets 0 in
     * place of one of these.
     */
    private static final int __ID_allSumCalorie = HomeFeatureStepInfo_.allSumCalorie.id;
    private static final int __ID_allSumDistance = HomeFeatureStepInfo_.allSumDistance.id;
    private static final int __ID_allSumStepCount = HomeFeatureStepInfo_.allSumStepCount.id;
    private static final int __ID_avgDayStepCount = HomeFeatureStepInfo_.avgDayStepCount.id;
    private static final int __ID_calorie = HomeFeatureStepInfo_.calorie.id;
    private static final int __ID_distance = HomeFeatureStepInfo_.distance.id;
    private static final int __ID_goalDistance = HomeFeatureStepInfo_.goalDistance.id;
    private static final int __ID_MaxCalorie = HomeFeatureStepInfo_.MaxCalorie.id;
    private static final int __ID_MaxCalorieTime = HomeFeatureStepInfo_.MaxCalorieTime.id;
    private static final int __ID_MaxDistance = HomeFeatureStepInfo_.MaxDistance.id;
    private static final int __ID_MaxDistanceTime = HomeFeatureStepInfo_.MaxDistanceTime.id;
    private static final int __ID_MaxStepCount = HomeFeatureStepInfo_.MaxStepCount.id;
    private static final int __ID_MaxStepCountTime = HomeFeatureStepInfo_.MaxStepCountTime.id;
    private static final int __ID_oneStepCount = HomeFeatureStepInfo_.oneStepCount.id;
    private static final int __ID_proportion = HomeFeatureStepInfo_.proportion.id;
    private static final int __ID_stepCount = HomeFeatureStepInfo_.stepCount.id;
    private static final int __ID_sumTime = HomeFeatureStepInfo_.sumTime.id;
    private static final int __ID_userId = HomeFeatureStepInfo_.userId.id;
    private static final int __ID_key = HomeFeatureStepInfo_.key.id;
    private static final int __ID_beginTime = HomeFeatureStepInfo_.beginTime.id;
    private static final int __ID_list = HomeFeatureStepInfo_.list.id;

    public HomeFeatureStepInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HomeFeatureStepInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(HomeFeatureStepInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table.
     *
     * @return The ID of the object within its database table.
     */
    @Override
    public final long put(HomeFeatureStepInfo entity) {
        String key = entity.getKey();
        // A null string is paired with id 0 so the store skips it instead of writing a value.
        int __id11 = key != null ? __ID_key : 0;
        String beginTime = entity.getBeginTime();
        int __id12 = beginTime != null ? __ID_beginTime : 0;
        List<HomeFeatureStepInfo.ListBean> list = entity.getList();
        int __id13 = list != null ? __ID_list : 0;
        // The list is converted only when present. Since getList never returns null, this always
        // runs.
        String listConverted = __id13 != 0 ? listConverter.convertToDatabaseValue(list) : null;

        // Flag 1 marks the first part of one put, which ends with flag 2 on the last call. This
        // call carries the three strings, the three long times, three ints and allSumCalorie. The
        // pairs of 0 fill slots this entity does not use.
        collect313311(cursor, 0, 1,
                __id11, key,
                __id12, beginTime,
                __id13, listConverted,
                0, null,
                __ID_MaxCalorieTime, entity.getMaxCalorieTime(),
                __ID_MaxDistanceTime, entity.getMaxDistanceTime(),
                __ID_MaxStepCountTime, entity.getMaxStepCountTime(),
                __ID_allSumStepCount, entity.getAllSumStepCount(),
                __ID_avgDayStepCount, entity.getAvgDayStepCount(),
                __ID_MaxStepCount, entity.getMaxStepCount(),
                __ID_allSumCalorie, entity.getAllSumCalorie(),
                0, 0);
        // The middle calls pass id 0 and flag 0. Each adds two ints and three floats to the same
        // pending object.
        collect002033(cursor, 0, 0,
                __ID_oneStepCount, entity.getOneStepCount(),
                __ID_proportion, entity.getProportion(),
                __ID_allSumDistance, entity.getAllSumDistance(),
                __ID_calorie, entity.getCalorie(),
                __ID_distance, entity.getDistance(),
                0, 0,
                0, 0,
                0, 0);
        // Sends the remaining ints and floats not covered by the calls before it.
        collect002033(cursor, 0, 0,
                __ID_stepCount, entity.getStepCount(),
                __ID_sumTime, entity.getSumTime(),
                __ID_goalDistance, entity.getGoalDistance(),
                __ID_MaxCalorie, entity.getMaxCalorie(),
                __ID_MaxDistance, entity.getMaxDistance(),
                0, 0,
                0, 0,
                0, 0);
        // The final call passes the entity's current id and flag 2, which completes the object. It
        // returns the id the store used, which is new when the entity's id was 0.
        long id = collect004000(cursor, entity.getId(), 2,
                __ID_userId, entity.getUserId(),
                0, 0,
                0, 0,
                0, 0);
        // Writing the id back means a later put of the same object overwrites that record instead
        // of adding another.
        entity.setId(id);
        return id;
    }

    /**
     * The store reaches this class through HomeFeatureStepInfo_.__CURSOR_FACTORY and uses it to
     * build a cursor for a transaction.
     */
    @Internal
    static final class Factory implements CursorFactory<HomeFeatureStepInfo> {
        @Override
        public Cursor<HomeFeatureStepInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HomeFeatureStepInfoCursor(tx, cursor, boxStore);
        }
    }
}
