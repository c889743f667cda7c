/*
 * Mutable record of one friend, with a getter and setter per field. It joins the pinyin index bar
 * through its base class, whose getTarget override below supplies the text to index. Being
 * Serializable, it can be passed whole, for example as an Intent extra; fields the base class
 * declares travel only if that class is Serializable too.
 */
package com.evdevan.xunoversea.mibrofit.model;

import com.evdevan.xunoversea.mibrofit.base.widget.indexbar.BaseIndexPinyinBean;
import java.io.Serializable;

/**
 * A friend of the circle as the server returns it; flags are 1 for on and 0 for off.
 */
public class IMContactModel extends BaseIndexPinyinBean implements Serializable {
    /**
     * friendId is text while every flag below is an int, so comparisons with it must use equals,
     * not ==.
     */
    private String friendId;
    private String username;
    private String noteName;
    private String avatar;
    /**
     * Each flag is stored exactly as the server sends it; nothing limits it to 0 or 1.
     */
    private int friendDeleted;
    private int star;
    private int location;
    /**
     * dataShow and friendDataShow are separate fields; setting one never changes the other.
     */
    private int dataShow;
    private int friendDataShow;
    /**
     * The three alert flags are independent of each other and of dataShow; changing one leaves the
     * others as they were.
     */
    private int temperatureAlert;
    private int bloodOxygenAlert;
    private int bloodPressureAlert;

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFriendDeleted() {
        return friendDeleted;
    }

    public void setFriendDeleted(int friendDeleted) {
        this.friendDeleted = friendDeleted;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getDataShow() {
        return dataShow;
    }

    public void setDataShow(int dataShow) {
        this.dataShow = dataShow;
    }

    public int getFriendDataShow() {
        return friendDataShow;
    }

    public void setFriendDataShow(int friendDataShow) {
        this.friendDataShow = friendDataShow;
    }

    public int getTemperatureAlert() {
        return temperatureAlert;
    }

    public void setTemperatureAlert(int temperatureAlert) {
        this.temperatureAlert = temperatureAlert;
    }

    public int getBloodOxygenAlert() {
        return bloodOxygenAlert;
    }

    public void setBloodOxygenAlert(int bloodOxygenAlert) {
        this.bloodOxygenAlert = bloodOxygenAlert;
    }

    public int getBloodPressureAlert() {
        return bloodPressureAlert;
    }

    public void setBloodPressureAlert(int bloodPressureAlert) {
        this.bloodPressureAlert = bloodPressureAlert;
    }

    /**
     * The index bar groups friends by their user name.
     */
    @Override
    public String getTarget() {
        // Returns username even when noteName is set, so entries are grouped by user name, not by
        // the note name. A null username is passed to the index bar unchanged.
        return username;
    }
}
