/*
 * Mutable holder of the server's card fields, each with a getter and setter and only the default
 * constructor, so numbers read 0 and strings null until set. uid and timestamp are long, the
 * totals int and float.
 */
package com.evdevan.xunoversea.mibrofit.model;

/**
 * The user's card for the QR screen, as the server returns it.
 */
public class QrCodeModel {
    private long uid;
    private String avatar;
    private String nickname;
    /**
     * The code text is kept exactly as received; nothing in this class renders, parses or checks
     * it.
     */
    private String qrcode;
    private long timestamp;
    private int totalSteps;
    private int totalCalories;
    /**
     * Distance is a float while steps and calories are whole numbers; no unit conversion is done
     * here.
     */
    private float totalDistance;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public int getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(int totalCalories) {
        this.totalCalories = totalCalories;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }
}
