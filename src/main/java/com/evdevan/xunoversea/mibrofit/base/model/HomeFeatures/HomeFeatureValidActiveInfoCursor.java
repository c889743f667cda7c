/*
 * Writes HomeFeatureValidActiveInfo entities into an ObjectBox store in two native collect calls.
 * The first call opens the put with the strings and six numbers. The second commits it under the
 * entity's id with the three remaining numbers and returns the stored id, which put writes back
 * into the entity. The Factory builds a cursor for each transaction.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class HomeFeatureValidActiveInfoCursor extends Cursor<HomeFeatureValidActiveInfo> {
  private static final HomeFeatureValidActiveInfo_.HomeFeatureValidActiveInfoIdGetter ID_GETTER = HomeFeatureValidActiveInfo_.__ID_GETTER;


  private static final int __ID_allSum = HomeFeatureValidActiveInfo_.allSum.id;
  private static final int __ID_conutNum = HomeFeatureValidActiveInfo_.conutNum.id;
  private static final int __ID_dayAvg = HomeFeatureValidActiveInfo_.dayAvg.id;
  private static final int __ID_finishNum = HomeFeatureValidActiveInfo_.finishNum.id;
  private static final int __ID_goalActive = HomeFeatureValidActiveInfo_.goalActive.id;
  private static final int __ID_theWeekAvg = HomeFeatureValidActiveInfo_.theWeekAvg.id;
  private static final int __ID_theweekSum = HomeFeatureValidActiveInfo_.theweekSum.id;
  private static final int __ID_theDayAvg = HomeFeatureValidActiveInfo_.theDayAvg.id;
  private static final int __ID_userId = HomeFeatureValidActiveInfo_.userId.id;
  private static final int __ID_key = HomeFeatureValidActiveInfo_.key.id;
  private static final int __ID_beginTime = HomeFeatureValidActiveInfo_.beginTime.id;
  private static final int __ID_list = HomeFeatureValidActiveInfo_.list.id;

  /**
   * Turns the point list into the single string written to the list column.
   */
  private final HomeFeatureValidActiveInfo.ValidConverter listConverter = new HomeFeatureValidActiveInfo.ValidConverter();

  public HomeFeatureValidActiveInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, HomeFeatureValidActiveInfo_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(HomeFeatureValidActiveInfo entity) {
    return ID_GETTER.getId(entity);

  }

  @Override
  public final long put(HomeFeatureValidActiveInfo entity) {

    String key = entity.getKey();
    int __id15 = key != null ? __ID_key : 0;

    String beginTime = entity.getBeginTime();
    int __id1 = beginTime != null ? __ID_beginTime : 0;

    List<HomeFeatureValidActiveInfo.ListBean> list = entity.getList();
    // getList on this entity never returns null, so the list column is always written; an empty
    // list is stored as an empty string.
    int __id12 = list != null ? __ID_list : 0;


    // key, beginTime and the converted list go to the three string slots, allSum, conutNum and
    // dayAvg to the long slots, and finishNum, goalActive and theWeekAvg to the int slots; the
    // byte-array, float and double slots are unused.
    collect313311(this.cursor, 0L,1, __id15, key, __id1, beginTime,
            __id12, __id12 != 0 ? listConverter.convertToDatabaseValue(list) : null,
            0, null,
            __ID_allSum, entity.getAllSum()
            , __ID_conutNum, entity.getConutNum()
            , __ID_dayAvg, entity.getDayAvg()
            , __ID_finishNum, entity.getFinishNum()
            , __ID_goalActive, entity.getGoalActive()
            , __ID_theWeekAvg, entity.getTheWeekAvg()

            , 0, 0
            ,0,0);
    // collect004000 has four long slots: three carry theweekSum, theDayAvg and userId and the
    // fourth is 0. The result is the id the store used.
    long id = collect004000(this.cursor,  entity.getId(),2,
            __ID_theweekSum, entity.getTheweekSum(),
            __ID_theDayAvg, entity.getTheDayAvg(),

            __ID_userId, entity.getUserId()
            ,0, 0);
    // Writing the id back lets a later put of this object update the same row.
    entity.setId(id);
    return id;
  }

  static final class Factory implements CursorFactory<HomeFeatureValidActiveInfo> {
    @Override
    public Cursor<HomeFeatureValidActiveInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new HomeFeatureValidActiveInfoCursor(tx, cursor, boxStore);
    }
  }
}
