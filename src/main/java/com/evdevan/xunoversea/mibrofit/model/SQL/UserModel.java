/*
 * Stores a user's profile, targets and settings as an ObjectBox entity and serializes them to JSON
 * in toString. Several getters replace a zero field with a default and write that default back
 * into the field. UserModelCursor reads through these getters, so a zero is saved as the default
 * on the next put. setHeight also stamps heightSetTime, which couples the two fields.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;

import org.json.JSONException;
import org.json.JSONObject;

@Entity
public class UserModel {
    /**
     * assignable lets the caller set this id; UserModelCursor passes it unchanged to the store on
     * put.
     */
    @Id(assignable = true)
    private long id;
    private String TAG;
    private String token;
    private int uid;
    private String nickname;
    private int areaId;
    private String avatar;
    private long birthday;
    private int gender;
    private int height;
    private float weight;
    /**
     * Field initializers only cover newly built objects. weightTarget and goalNum have no zero
     * fallback in their getters, so a stored 0 comes back as 0.
     */
    private float weightTarget=60;//目标体重
    private String phone;
    private String email;
    private int intervals = 28;
    private long lastDate;
    private int len=5;
    private int goalNum=8000;  //每日目标步数
    private int kcalTarget=300;//消耗的热量目标
    private int sportTimeTarget=30;//运动时间目标
    private int goalActive=12;//每日活动目标
    private int info;
    private int levelNum;
    private int medalNum;
    private int unit;
    private int temperatureUnit;
    private int healthType;
    private int listType;
    /**
     * Milliseconds from System.currentTimeMillis, written by setHeight.
     */
    private long heightSetTime;  //身高设置时间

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

    public int getKcalTarget() {
        // Example: a loaded kcalTarget of 0 returns 300 and leaves the field at 300, so calling
        // this getter changes the object.
        if (kcalTarget == 0){
            kcalTarget = 300;//消耗的热量目标
        }
        return kcalTarget;
    }

    public void setKcalTarget(int kcalTarget) {
        this.kcalTarget = kcalTarget;
    }

    public int getSportTimeTarget() {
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
        // Stamps the current time on every call, even when the height is unchanged; calling
        // setHeightSetTime afterwards is the only way to keep an earlier time.
        setHeightSetTime(System.currentTimeMillis());
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        // When Is.isEmpty holds for the field, the caller and the cursor receive an empty string
        // instead of the raw value.
        if (Is.isEmpty(nickname)){
            return "";
        }
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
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
        // Two stored values fall back: both 0 and 600 become 12. The field is rewritten, so 600
        // does not survive a later put.
        if (goalActive == 0 || goalActive == 600){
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

    public long getLastDate() {
        return lastDate;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }

    public int getIntervals() {
        // Like len below, 0 resets to the field default (28 here), and the reset stays in the
        // field.
        if(intervals == 0){
            intervals = 28;
        }
        return intervals;
    }

    public void setIntervals(int intervals) {
        this.intervals = intervals;
    }

    public int getLen() {
        if (len == 0){
            len = 5;
        }
        return len;
    }

    public void setLen(int len) {
        this.len = len;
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
            // Reads most fields directly rather than through the defaulting getters, so a
            // kcalTarget of 0 is sent as 0 unless getKcalTarget ran first; nickname is the
            // exception. token, uid, avatar, id, info, levelNum, medalNum and heightSetTime are
            // not included.
            JSONObject obj = new JSONObject();
            // Each timestamp is its own clock read in seconds, so the three can differ by one
            // second at a boundary.
            obj.put("createTime",System.currentTimeMillis()/1000);
            obj.put("nowTime",System.currentTimeMillis()/1000);
            obj.put("updateTime",System.currentTimeMillis()/1000);
            obj.put("locale", Get.getLanguage().getLanguage());
            obj.put("system", 1);
            obj.put("areaId",areaId);
            obj.put("nickname",getNickname());
            obj.put("birthday",birthday);
            obj.put("gender",gender);
            obj.put("height",height);
            // weight is widened to double; a NaN or infinite value makes put throw JSONException.
            obj.put("weight",weight);
            obj.put("weightTarget",weightTarget);
            // org.json's put with a null value removes the key, so a missing phone or email is
            // simply absent from the JSON.
            obj.put("phone",phone);
            obj.put("email",email);
            obj.put("intervals",intervals);
            obj.put("lastDate",lastDate);
            obj.put("len",len);
            obj.put("goalNum",goalNum);
            obj.put("kcalTarget",kcalTarget);
            obj.put("sportTimeTarget",sportTimeTarget);
            obj.put("goalActive",goalActive);
            obj.put("temperatureUnit",temperatureUnit);
            obj.put("unit",unit);
            obj.put("listType",listType);
            obj.put("healthType",healthType);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, returning the default Object.toString instead of
        // partial JSON.
        return super.toString();
    }
}
