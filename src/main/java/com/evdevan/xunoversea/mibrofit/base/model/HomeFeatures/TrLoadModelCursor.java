/*
 * Writes TrLoadModel entities into an ObjectBox store in three native collect calls. The first
 * call opens the put with the four string columns, two of them lists encoded by TrLoadXyConverter.
 * The middle call adds key, weekLoad and nearTrend. The last call commits under the entity's id
 * with nearVdot, nearVo2Max and vo2Max and returns the stored id, which put sets on the entity.
 * The Factory builds a cursor for each transaction.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class TrLoadModelCursor extends Cursor<TrLoadModel> {
  private static final TrLoadModel_.TrLoadModelIdGetter ID_GETTER = TrLoadModel_.__ID_GETTER;


  private static final int __ID_endTime = TrLoadModel_.endTime.id;
  private static final int __ID_xyList = TrLoadModel_.xyList.id;
  private static final int __ID_predictedScoreList = TrLoadModel_.predictedScoreList.id;
  private static final int __ID_weekLoad = TrLoadModel_.weekLoad.id;
  private static final int __ID_nearTrend = TrLoadModel_.nearTrend.id;
  private static final int __ID_nearVdot = TrLoadModel_.nearVdot.id;
  private static final int __ID_nearVo2Max = TrLoadModel_.nearVo2Max.id;
  private static final int __ID_vo2Max = TrLoadModel_.vo2Max.id;
  private static final int __ID_beginTime = TrLoadModel_.beginTime.id;
  private static final int __ID_key = TrLoadModel_.key.id;

  /**
   * One converter instance per list column, each turning its list into a string before the write.
   */
  private final TrLoadXyConverter xyListConverter = new TrLoadXyConverter();
  private final TrLoadXyConverter predictedScoreListConverter = new TrLoadXyConverter();

  public TrLoadModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, TrLoadModel_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(TrLoadModel entity) {
    return ID_GETTER.getId(entity);

  }

  @Override
  public final long put(TrLoadModel entity) {

    String endTime = entity.getEndTime();
    int __id1 = endTime != null ? __ID_endTime : 0;

    List<TrXyModel> xyList = entity.getXyList();
    int __id12 = xyList != null ? __ID_xyList : 0;

    List<TrXyModel> predictedScoreList = entity.getPredictedScoreList();
    int __id18 = predictedScoreList != null ? __ID_predictedScoreList : 0;

    String beginTime = entity.getBeginTime();
    int __id20 = beginTime != null ? __ID_beginTime : 0;



    // Flag 1 opens the put. Each null string or list gets property id 0 and a null value, so that
    // column is skipped, and a converter runs only when its list is non-null.
    collect400000(this.cursor, 0L,1,
            __id1, endTime, __id12, __id12 == 0? null:xyListConverter.convertToDatabaseValue(xyList),
            __id18, __id18 == 0? null:predictedScoreListConverter.convertToDatabaseValue(predictedScoreList),
            __id20, beginTime
          );

    String key = entity.getKey();
    int __id19 = key != null ? __ID_key : 0;
    // Flag 0 adds values to the open put: key in the first string slot, weekLoad in the first long
    // slot and nearTrend in the float slot.
    collect313311(this.cursor,0, 0,__id19, key,
            0,null,0,null,0,null,
            __ID_weekLoad, entity.getWeekLoad()
            ,0,0
            ,0,0
            ,0,0
            ,0,0
            ,0,0,
            __ID_nearTrend, entity.getNearTrend()
            ,0, 0);


    // Flag 2 completes the put under entity.getId(). The two long slots are empty, and the three
    // float slots carry nearVdot, nearVo2Max and vo2Max.
    long id = collect002033(this.cursor, entity.getId(),
            2,
            0,0
    , 0,0
            ,__ID_nearVdot, entity.getNearVdot()
            ,__ID_nearVo2Max, entity.getNearVo2Max()

            ,__ID_vo2Max, entity.getVo2Max()
            ,0,0,
            0,0,
            0, 0);
    // Sets the id the store used, so the same object updates its row when put again.
    entity.setId(id);
    return id;
  }

  static final class Factory implements CursorFactory<TrLoadModel> {
    @Override
    public Cursor<TrLoadModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new TrLoadModelCursor(tx, cursor, boxStore);
    }
  }
}
