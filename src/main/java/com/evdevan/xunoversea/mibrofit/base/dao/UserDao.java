/*
 * Manages the single logged-in user row, tagged with the general database key, and the app events
 * that follow a user update. A user counts as logged in when that row exists. The getters fall
 * back to an empty string or 0 when there is no user. saveUser replaces the row outright. editUser
 * and saveUserByInfo persist changes and post AppOrderEvent events through EventBus, and the
 * type-7 event carries the updated model.
 */
package com.evdevan.xunoversea.mibrofit.base.dao;

import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel_;
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserDao {

    public static boolean hasLogin() {
        return getUser() != null;
    }

    public static UserModel getUser() {
        List<UserModel> list = SQLiteUtil.checkEqual(UserModel.class, AppInfo.getDataBaseKey(), UserModel_.TAG);
        return list.isEmpty() ? null : list.get(0);
    }

    public static String getToken() {
        UserModel userModel = getUser();
        return userModel != null ? userModel.getToken() : "";
    }

    public static int getUid(){
        UserModel userModel = getUser();
        return userModel != null ? userModel.getUid() : 0;
    }

    /**
     * The phone number takes priority over the email. An empty string is returned when there is no
     * user or when both are empty.
     */
    public static String getBind() {
        UserModel userModel = getUser();
        if (userModel == null)
            return "";
        if (!TextUtils.isEmpty(userModel.getPhone()))
            return userModel.getPhone();
        if (!TextUtils.isEmpty(userModel.getEmail()))
            return userModel.getEmail();
        return "";
    }

    public static String getEmail() {
        UserModel userModel = getUser();
        if (userModel == null)
            return "";
        if (!TextUtils.isEmpty(userModel.getEmail()))
            return userModel.getEmail();
        return "";
    }

    /**
     * The TAG is set before the removal, and removeUser deletes every row under the current key,
     * so only the new row remains afterwards.
     */
    public static void saveUser(UserModel userModel) {
        userModel.setTAG(AppInfo.getDataBaseKey());
        removeUser();
        SQLiteUtil.save(userModel);
    }

    /**
     * The row is saved first, and then two events are posted in order: type 4 with no payload,
     * then type 7 carrying the model.
     */
    public static void editUser(UserModel userModel) {
        SQLiteUtil.edit(userModel);
        EventBus.getDefault().post(new AppOrderEvent(4));
        AppOrderEvent appOrderEvent = new AppOrderEvent(7);
        appOrderEvent.setUserModel(userModel);
        EventBus.getDefault().post(appOrderEvent);
    }

    /**
     * Copies the profile, goal and badge fields from u onto the stored user, leaving fields such
     * as the token and TAG as they were. When no user is stored, nothing is saved and null is
     * returned.
     */
    public static UserModel saveUserByInfo(UserModel u) {
        UserModel userModel = getUser();
        if (userModel == null)
            return null;
        userModel.setAreaCname(u.getAreaCname());
        userModel.setAvatar(u.getAvatar());
        userModel.setLevelNum(u.getLevelNum());
        userModel.setMedalNum(u.getMedalNum());
        userModel.setNickname(u.getNickname());
        userModel.setAreaId(u.getAreaId());
        userModel.setBirthday(u.getBirthday());
        userModel.setGender(u.getGender());
        userModel.setHeight(u.getHeight());
        userModel.setInfo(u.getInfo());
        userModel.setUid(u.getUid());
        userModel.setWeight(u.getWeight());
        userModel.setPhone(u.getPhone());
        userModel.setEmail(u.getEmail());

        userModel.setLastDate(u.getLastDate());
        userModel.setIntervals(u.getIntervals());
        userModel.setLen(u.getLen());
        userModel.setGoalNum(u.getGoalNum());
        userModel.setKcalTarget(u.getKcalTarget());
        userModel.setSportTimeTarget(u.getSportTimeTarget());
        userModel.setGoalActive(u.getGoalActive());
        userModel.setUnit(u.getUnit());
        userModel.setHealthType(u.getHealthType());
        userModel.setListType(u.getListType());
        userModel.setSportTimeTarget(u.getSportTimeTarget());
        userModel.setHeightSetTime(u.getHeightSetTime());
        userModel.setNextInitialNum(u.getNextInitialNum());
        userModel.setExperienceNum(u.getExperienceNum());

        userModel.setBadgeList(u.getBadgeList());

        SQLiteUtil.edit(userModel);

        // Only the type-7 event is posted here, not type 4 as in editUser.
        AppOrderEvent appOrderEvent = new AppOrderEvent(7);
        appOrderEvent.setUserModel(userModel);
        EventBus.getDefault().post(appOrderEvent);
        return userModel;
    }

    /**
     * Deletes every user row tagged with the current database key.
     */
    public static void removeUser() {
        SQLiteUtil.remove(UserModel.class, UserModel_.TAG, AppInfo.getDataBaseKey());
    }

}
