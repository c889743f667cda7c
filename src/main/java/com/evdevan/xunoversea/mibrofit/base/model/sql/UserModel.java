/*
 * Holds one user's profile, goals and preferences, both in memory and in the local store;
 * UserModelCursor persists whatever the getters return. Several getters repair unset values on
 * read: a zero sport time, intervals, len or active goal is replaced by a default and written back
 * to the field. The nickname getter never returns null, and setHeight also stamps when the height
 * changed. toString builds a JSON payload of the profile and goal fields with current timestamps
 * in seconds.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeCardModel;

import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class UserModel {

    private long id;

    private String TAG;

    private String token;//用户登录凭证

    private int areaId;

    private String avatar;

    private long birthday;

    private int gender;

    private int height;

    private String nickname;

    private int uid;

    private float weight;

    private long weightTime;


    private int info;


    private long lastDate;


    private String phone;
    private String areaCname;
    private String email;

    private int levelNum;
    private int medalNum;

    private int temperatureUnit; //温度单位

    private int unit;

    private int listType;

    private int healthType;
    private long heightSetTime;

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * Starts at 60.0 and has no getter fallback, so a stored 0 is read back as 0.
     */
    private float weightTarget = (float)60.0;

    /**
     * 28 here and len's 5 apply to new objects; their getters also restore these values whenever
     * the field is 0.
     */
    private int intervals = 28;

    private int len = 5;

    /*目标步数*/
    private int goalNum = 8000;

    /*目标热量*/
    private int kcalTarget = 300;

    /*目标运动时间*/
    private int sportTimeTarget = 30;

    /**
     * Starts at 12; getGoalActive also maps both 0 and 600 back to 12, so neither value can be
     * read back.
     */
    private int goalActive= 12;

    public String getAreaCname() {
        return areaCname;
    }

    public void setAreaCname(String areaCname) {
        this.areaCname = areaCname;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGoalNum() {
        return goalNum;
    }

    public void setGoalNum(int goalNum) {
        this.goalNum = goalNum;
    }

    /**
     * Returns the constant 2000 whatever setKcalTarget stored. toString serializes the field
     * itself, which starts at 300, while the cursor persists this 2000.
     */
    public int getKcalTarget() {
        return 2000;
    }

    public void setKcalTarget(int kcalTarget) {
        this.kcalTarget = kcalTarget;
    }

    public int getSportTimeTarget() {
        // A zero target becomes 30 and is written into the field, so the first read changes the
        // object.
        if (sportTimeTarget == 0){
            sportTimeTarget = 30;
        }
        return sportTimeTarget;
    }

    public void setSportTimeTarget(int sportTimeTarget) {
        this.sportTimeTarget = sportTimeTarget;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
        // Each height change records the current time in milliseconds. Code restoring a saved
        // heightSetTime must set it after the height, or this call overwrites it.
        setHeightSetTime(System.currentTimeMillis());
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        // Null and empty both come back as an empty string, so callers never receive null.
        if (TextUtils.isEmpty(nickname)){
            return "";
        }
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public float getWeightTarget() {
        return weightTarget;
    }

    public void setWeightTarget(float weightTarget) {
        this.weightTarget = weightTarget;
    }

    public int getInfo() {
        return info;
    }

    public void setInfo(int info) {
        this.info = info;
    }

    public int getGoalActive() {
        // 600 is treated like an unset value: a stored 600 reads as 12 and the field becomes 12.
        if (goalActive == 0 || goalActive==600){
            goalActive = 12;
        }
        return goalActive;
    }

    public void setGoalActive(int goalActive) {
        this.goalActive = goalActive;
    }

    public int getLevelNum() {
        return levelNum;
    }

    public void setLevelNum(int levelNum) {
        this.levelNum = levelNum;
    }

    public int getMedalNum() {
        return medalNum;
    }

    public void setMedalNum(int medalNum) {
        this.medalNum = medalNum;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }


    public int getTemperatureUnit() {
        return temperatureUnit;
    }

    public void setTemperatureUnit(int temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public int getHealthType() {
        return healthType;
    }

    public void setHealthType(int healthType) {
        this.healthType = healthType;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getIntervals() {
        // 0 becomes 28 and the field is updated, so a model holding intervals 0 reads back 28 from
        // then on.
        if (intervals == 0 )
        {
            intervals = 28;
        }
        return intervals;
    }

    public void setIntervals(int intervals) {
        this.intervals = intervals;
    }

    public int getLen() {
        if (len == 0 )
        {
            len = 5;
        }
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }



    public long getWeightTime() {
        return weightTime;
    }

    public void setWeightTime(long weightTime) {
        this.weightTime = weightTime;
    }




    public long getLastDate() {
        return lastDate;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getHeightSetTime() {
        return heightSetTime;
    }

    public void setHeightSetTime(long heightSetTime) {
        this.heightSetTime = heightSetTime;
    }

    @Override
    public String toString() {
        try {
            // Token, avatar, uid, id, level and medal counts, weightTime and heightSetTime are
            // left out of the payload.
            JSONObject jsonObject = new JSONObject();
            // Each timestamp is milliseconds divided by 1000 with truncation, so 12345678 ms
            // becomes 12345. The three calls are separate and can differ if a second boundary
            // passes between them.
            jsonObject.put("createTime",System.currentTimeMillis() / 1000);
            jsonObject.put("nowTime",System.currentTimeMillis() / 1000);
            jsonObject.put("updateTime",System.currentTimeMillis() / 1000);
            jsonObject.put("locale", LocaleUtil.getLanguage());
            jsonObject.put("system",1);
            jsonObject.put("areaId",areaId);

            // Only the nickname goes through its getter, so it is sent as an empty string when
            // unset. intervals, len, sportTimeTarget and goalActive are read raw and go out as 0
            // unless their getters have already repaired them.
            jsonObject.put("nickname",getNickname());
            jsonObject.put("birthday",birthday);
            jsonObject.put("gender",gender);
            jsonObject.put("height",height);
            // A NaN or infinite weight or weightTarget makes put throw JSONException, which lands
            // in the catch below.
            jsonObject.put("weight",weight);
            jsonObject.put("weightTarget",weightTarget);

            // With JSONObject, putting a null value removes the key, so a null phone or email is
            // absent from the output.
            jsonObject.put("phone",phone);
            jsonObject.put("email",email);

            jsonObject.put("intervals",intervals);
            jsonObject.put("lastDate",lastDate);
            jsonObject.put("len",len);
            jsonObject.put("goalNum",goalNum);
            jsonObject.put("kcalTarget",kcalTarget);
            jsonObject.put("sportTimeTarget",sportTimeTarget);
            jsonObject.put("goalActive",goalActive);
            jsonObject.put("temperatureUnit",temperatureUnit);
            jsonObject.put("unit",unit);
            jsonObject.put("listType",listType);
            jsonObject.put("healthType",healthType);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, giving Object's class-and-hash text instead of JSON.
        return super.toString();
    }

    // Grade and badges come with the user info from the server; they are not stored.
    private float nextInitialNum;
    private float experienceNum;
    private List<BadgeCardModel> badgeList;

    public float getNextInitialNum() {
        return nextInitialNum;
    }

    public void setNextInitialNum(float nextInitialNum) {
        this.nextInitialNum = nextInitialNum;
    }

    public float getExperienceNum() {
        return experienceNum;
    }

    public void setExperienceNum(float experienceNum) {
        this.experienceNum = experienceNum;
    }

    public List<BadgeCardModel> getBadgeList() {
        return badgeList;
    }

    public void setBadgeList(List<BadgeCardModel> badgeList) {
        this.badgeList = badgeList;
    }
}
