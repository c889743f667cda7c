/*
 * Writes a UserModel into ObjectBox by spreading its 28 non-id properties over five collect calls
 * in one sequence. The first call carries flag 1 and the middle ones carry 0. The last carries
 * flag 2 together with the entity's id and returns the id the store used. Values are read through
 * the entity's getters, so their zero-to-default rules apply and can change the object during put.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation.
 */
public final class UserModelCursor extends Cursor<UserModel> {

  private final static UserModel_.UserModelIdGetter ID_GETTER = UserModel_.__ID_GETTER;

  /**
   * Property ids are looked up once from UserModel_ so put can pass them straight through.
   */
  private final static int __ID_TAG = UserModel_.TAG.id;
  private final static int __ID_info = UserModel_.info.id;
  private final static int __ID_token = UserModel_.token.id;
  private final static int __ID_uid = UserModel_.uid.id;
  private final static int __ID_nickname = UserModel_.nickname.id;
  private final static int __ID_areaId = UserModel_.areaId.id;
  private final static int __ID_avatar = UserModel_.avatar.id;
  private final static int __ID_birthday = UserModel_.birthday.id;
  private final static int __ID_gender = UserModel_.gender.id;
  private final static int __ID_height = UserModel_.height.id;
  private final static int __ID_weight = UserModel_.weight.id;
  private final static int __ID_weightTarget = UserModel_.weightTarget.id;
  private final static int __ID_phone = UserModel_.phone.id;
  private final static int __ID_email = UserModel_.email.id;
  private final static int __ID_lastDate = UserModel_.lastDate.id;
  private final static int __ID_intervals = UserModel_.intervals.id;
  private final static int __ID_len = UserModel_.len.id;
  private final static int __ID_goalNum = UserModel_.goalNum.id;
  private final static int __ID_kcalTarget = UserModel_.kcalTarget.id;
  private final static int __ID_sportTimeTarget = UserModel_.sportTimeTarget.id;
  private final static int __ID_goalActive = UserModel_.goalActive.id;
  private final static int __ID_levelNum = UserModel_.levelNum.id;
  private final static int __ID_medalNum = UserModel_.medalNum.id;
  private final static int __ID_unit = UserModel_.unit.id;
  private final static int __ID_temperatureUnit = UserModel_.temperatureUnit.id;
  private final static int __ID_healthType = UserModel_.healthType.id;
  private final static int __ID_listType = UserModel_.listType.id;
  private final static int __ID_heightSetTime = UserModel_.heightSetTime.id;

  public UserModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, UserModel_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(UserModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(UserModel entity) {
    String TAG = entity.getTAG();
    // A null string is paired with property id 0, leaving its slot unused.
    int __id1 = TAG != null ? __ID_TAG : 0;
    String token = entity.getToken();
    int __id2 = token != null ? __ID_token : 0;
    // getNickname substitutes an empty string where Is.isEmpty holds, so this value can differ
    // from the stored field.
    String nickname = entity.getNickname();
    int __id3 = nickname != null ? __ID_nickname : 0;
    String avatar = entity.getAvatar();
    int __id5 = avatar != null ? __ID_avatar : 0;

    // Opens the put with flag 1 and key 0, because only the closing call passes the real id.
    collect400000(cursor, 0, 1, __id1, TAG, __id2, token, __id3, nickname, __id5, avatar);
    String phone = entity.getPhone();
    int __id14 = phone != null ? __ID_phone : 0;
    String email = entity.getEmail();
    int __id15 = email != null ? __ID_email : 0;

    // The remaining string and byte-array slots are left empty. The numeric pairs follow as three
    // longs (birthday, lastDate, heightSetTime), three ints (info, uid, areaId), one float
    // (weight) and an unused double pair.
    collect313311(cursor, 0, 0, __id14, phone, __id15, email, 0, null, 0, null, __ID_birthday, entity.getBirthday(), __ID_lastDate, entity.getLastDate(), __ID_heightSetTime, entity.getHeightSetTime(), __ID_info, entity.getInfo(), __ID_uid, entity.getUid(), __ID_areaId, entity.getAreaId(), __ID_weight, entity.getWeight(), 0, 0);
    // gender and height travel in long slots and are widened. getIntervals, getLen and
    // getKcalTarget turn a 0 into 28, 5 and 300, so those defaults are what gets saved.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_gender, entity.getGender(), __ID_height, entity.getHeight(), __ID_intervals, entity.getIntervals(), __ID_len, entity.getLen(), __ID_goalNum, entity.getGoalNum(), __ID_kcalTarget, entity.getKcalTarget(), __ID_weightTarget, entity.getWeightTarget(),  0, 0);
    // getSportTimeTarget and getGoalActive apply their fallbacks here too; for example, a
    // goalActive of 600 is saved as 12.
    collect004000(cursor, 0, 0, __ID_sportTimeTarget, entity.getSportTimeTarget(), __ID_goalActive, entity.getGoalActive(), __ID_levelNum, entity.getLevelNum(), __ID_medalNum, entity.getMedalNum());
    // Flag 2 completes the put, and this call alone carries the entity's id; its return value is
    // the id the store used.
    long __assignedId = collect004000(cursor, entity.getId(), 2, __ID_unit, entity.getUnit(), __ID_temperatureUnit, entity.getTemperatureUnit(), __ID_healthType, entity.getHealthType(), __ID_listType, entity.getListType());
    // Written back so the object and the store agree on the id after put.
    entity.setId(__assignedId);
    return __assignedId;
  }
  @Internal
  static final class Factory implements CursorFactory<UserModel> {
    @Override
    public Cursor<UserModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new UserModelCursor(tx, cursor, boxStore);
    }
  }
}
