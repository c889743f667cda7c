/*
 * Holds the signed-in user as a row under the current database key in its TAG field; the first row
 * for that key is the user, and none means logged out. Accessors return an empty string or 0 when
 * there is no user. Edits save the row, then push the profile to the device through
 * DataSendManager.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshUserInfoEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.List;

import leo.work.support.Support.Common.Is;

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
        UserModel user = getUser();
        return user != null ? user.getToken() : "";
    }

    public static int getUid() {
        UserModel user = getUser();
        return user != null ? user.getUid() : 0;
    }

    public static String getBind() {
        UserModel user = getUser();
        if (user == null) {
            return "";
        }
        // Phone takes priority; email is used only when the phone is empty, and an empty string
        // when both are.
        if (!Is.isEmpty(user.getPhone())) {
            return user.getPhone();
        }
        if (!Is.isEmpty(user.getEmail())) {
            return user.getEmail();
        }
        return "";
    }

    public static void saveUser(UserModel user) {
        // Stamping TAG first makes the new row findable by getUser; removeUser runs before save,
        // so it deletes only the previous user and not this one.
        user.setTAG(AppInfo.getDataBaseKey());

        UserDao.removeUser();  //先删除旧用户

        SQLiteUtil.save(user);

    }


    /**
     * @param user 修改用户资料
     */
    public static void editUser(UserModel user) {
        SQLiteUtil.edit(user);
        // Listeners get a RefreshUserInfoEvent with value 1 before the profile is sent to the
        // device.
        EventBus.getDefault().post(new RefreshUserInfoEvent(1));
        DataSendManager.sendUserInfo(user);
    }

    /**
     * Copies the listed profile, goal and cycle fields from model onto the stored user, then saves
     * and sends it; the token and any field not listed keep their stored values. Returns null
     * without saving when nobody is logged in, and unlike editUser posts no refresh event.
     */
    public static UserModel saveUserByInfo(UserModel model) {
        UserModel user = getUser();
        if (user == null) {
            return null;
        }
        user.setAvatar(model.getAvatar());
        user.setLevelNum(model.getLevelNum());
        user.setMedalNum(model.getMedalNum());
        user.setNickname(model.getNickname());

        user.setAreaId(model.getAreaId());
        user.setBirthday(model.getBirthday());
        user.setGender(model.getGender());
        user.setHeight(model.getHeight());
        user.setInfo(model.getInfo());
        user.setUid(model.getUid());
        user.setWeight(model.getWeight());

        user.setPhone(model.getPhone());
        user.setEmail(model.getEmail());
        user.setLastDate(model.getLastDate());
        user.setIntervals(model.getIntervals());
        user.setLen(model.getLen());

        user.setGoalNum(model.getGoalNum());
        user.setKcalTarget(model.getKcalTarget());
        user.setSportTimeTarget(model.getSportTimeTarget());
        user.setGoalActive(model.getGoalActive());
        user.setUnit(model.getUnit());
        user.setHealthType(model.getHealthType());
        user.setListType(model.getListType());
        user.setSportTimeTarget(model.getSportTimeTarget());

        user.setHeightSetTime(model.getHeightSetTime());

        SQLiteUtil.edit(user);
        DataSendManager.sendUserInfo(user);
        return user;
    }


    public static void removeUser() {
        SQLiteUtil.remove(UserModel.class, UserModel_.TAG, AppInfo.getDataBaseKey());
    }

}
