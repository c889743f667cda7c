/*
 * Writes UserModel objects into the ObjectBox store within a transaction. put reads each value
 * through the entity's getters and streams the values to the native cursor in a sequence of
 * collect calls. The first call opens the record, and the last one completes it and returns the
 * key. Property ids are copied once from UserModel_ in the static block, and the nested factory
 * lets the store create a cursor per transaction.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UserModelCursor extends Cursor<UserModel> {
    private static final UserModel_.UserModelIdGetter ID_GETTER;
    private static final int __ID_TAG;
    private static final int __ID_info;
    private static final int __ID_token;
    private static final int __ID_uid;
    private static final int __ID_nickname;
    private static final int __ID_areaId;
    private static final int __ID_avatar;
    private static final int __ID_birthday;
    private static final int __ID_gender;
    private static final int __ID_height;
    private static final int __ID_weight;
    private static final int __ID_weightTime;
    private static final int __ID_weightTarget;
    private static final int __ID_phone;
    private static final int __ID_email;
    private static final int __ID_lastDate;
    private static final int __ID_intervals;
    private static final int __ID_len;
    private static final int __ID_goalNum;
    private static final int __ID_kcalTarget;
    private static final int __ID_sportTimeTarget;
    private static final int __ID_goalActive;
    private static final int __ID_levelNum;
    private static final int __ID_medalNum;
    private static final int __ID_unit;
    private static final int __ID_temperatureUnit;
    private static final int __ID_healthType;
    private static final int __ID_listType;
    private static final int __ID_areaCname;
    private static final int __ID_heightSetTime;

    public UserModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserModel_.__INSTANCE, boxStore);
    }

    public long getId(UserModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Because values come from the getters, zero intervals, len, sportTimeTarget and goalActive
     * are stored as their defaults and written back into the entity. The kcal target is always
     * stored as 2000.
     */
    public long put(UserModel entity) {
        String TAG = entity.getTAG();
        // A property id of 0 tells the collect call to skip that slot, so a null string is left
        // out of the record rather than written.
        int __id11 = TAG != null ? __ID_TAG : 0;
        String token = entity.getToken();
        int __id16 = token != null ? __ID_token : 0;
        String nickname = entity.getNickname();
        // getNickname never returns null, so this always picks the real id and stores an empty
        // string for an unset nickname.
        int __id31 = nickname != null ? __ID_nickname : 0;
        String avatar = entity.getAvatar();
        int __id26 = avatar != null ? __ID_avatar : 0;
        // Flag 1 opens a new record; the 0L key is ignored until the final call. Unused slots in
        // this and the following calls are passed with id 0 and an ignored value.
        collect400000(this.cursor, 0L, 1, __id11, TAG, __id16, token, __id31, nickname, __id26, avatar);
        String phone = entity.getPhone();
        int __id61 = phone != null ? __ID_phone : 0;
        String email = entity.getEmail();
        int __id72 = email != null ? __ID_email : 0;
        String areaCname = entity.getAreaCname();
        int __id36 = areaCname != null ? __ID_areaCname : 0;
        collect313311(this.cursor, 0L, 0, __id61, phone, __id72, email, __id36, areaCname, 0, null, __ID_birthday, entity.getBirthday(), __ID_weightTime, entity.getWeightTime(), __ID_lastDate, entity.getLastDate(), __ID_info, entity.getInfo(), __ID_uid, entity.getUid(), __ID_areaId, entity.getAreaId(), __ID_weight, entity.getWeight(), 0, 0.0D);
        collect313311(this.cursor, 0L, 0, 0, null, 0, null, 0, null, 0, null, __ID_heightSetTime, entity.getHeightSetTime(), __ID_gender, entity.getGender(), __ID_height, entity.getHeight(), __ID_intervals, entity.getIntervals(), __ID_len, entity.getLen(), __ID_goalNum, entity.getGoalNum(), __ID_weightTarget, entity.getWeightTarget(), 0, 0.0D);
        collect313311(this.cursor, 0L, 0, 0, null, 0, null, 0, null, 0, null, __ID_kcalTarget, entity.getKcalTarget(), __ID_sportTimeTarget, entity.getSportTimeTarget(), __ID_goalActive, entity.getGoalActive(), __ID_levelNum, entity.getLevelNum(), __ID_medalNum, entity.getMedalNum(), __ID_unit, entity.getUnit(), 0, 0.0F, 0, 0.0D);
        // Flag 2 completes the record. Passing the entity's current id (0 for a new object) lets
        // the store update that row or assign a new key. That key is returned and written back, so
        // later puts update the same row; the ints travel in long slots, and the fourth slot is
        // unused.
        long __assignedId10 = collect004000(this.cursor, entity.getId(), 2, __ID_temperatureUnit, entity.getTemperatureUnit(), __ID_healthType, entity.getHealthType(), __ID_listType, entity.getListType(), 0, 0L);
        entity.setId(__assignedId10);
        return __assignedId10;
    }

    static {
        // Caching the ids means put does not read the Property objects on every call.
        ID_GETTER = UserModel_.__ID_GETTER;
        __ID_TAG = UserModel_.TAG.id;
        __ID_info = UserModel_.info.id;
        __ID_token = UserModel_.token.id;
        __ID_uid = UserModel_.uid.id;
        __ID_nickname = UserModel_.nickname.id;
        __ID_areaId = UserModel_.areaId.id;
        __ID_avatar = UserModel_.avatar.id;
        __ID_birthday = UserModel_.birthday.id;
        __ID_gender = UserModel_.gender.id;
        __ID_height = UserModel_.height.id;
        __ID_weight = UserModel_.weight.id;
        __ID_weightTime = UserModel_.weightTime.id;
        __ID_weightTarget = UserModel_.weightTarget.id;
        __ID_phone = UserModel_.phone.id;
        __ID_email = UserModel_.email.id;
        __ID_lastDate = UserModel_.lastDate.id;
        __ID_intervals = UserModel_.intervals.id;
        __ID_len = UserModel_.len.id;
        __ID_goalNum = UserModel_.goalNum.id;
        __ID_kcalTarget = UserModel_.kcalTarget.id;
        __ID_sportTimeTarget = UserModel_.sportTimeTarget.id;
        __ID_goalActive = UserModel_.goalActive.id;
        __ID_levelNum = UserModel_.levelNum.id;
        __ID_medalNum = UserModel_.medalNum.id;
        __ID_unit = UserModel_.unit.id;
        __ID_temperatureUnit = UserModel_.temperatureUnit.id;
        __ID_healthType = UserModel_.healthType.id;
        __ID_listType = UserModel_.listType.id;
        __ID_areaCname = UserModel_.areaCname.id;
        __ID_heightSetTime = UserModel_.heightSetTime.id;
    }

    static final class Factory implements CursorFactory<UserModel> {
        Factory() {
        }

        /**
         * Called by the store with a native cursor handle for the given transaction; each call
         * yields a new cursor.
         */
        public Cursor<UserModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserModelCursor(tx, cursor, boxStore);
        }
    }
}
