/*
 * Mutable holder of one member's server fields, with a getter and setter for each and only the
 * default constructor. Numbers read 0 and strings null until a setter runs.
 */
package com.evdevan.xunoversea.mibrofit.model;

/**
 * A family member as the server returns it.
 */
public class FamilyModel {
    private int uid;
    private String account;
    private String avatar;
    private String nickname;
    /**
     * Count stored as delivered; nothing here bounds it or keeps it in step with any list.
     */
    private int careCount;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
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

    public int getCareCount() {
        return careCount;
    }

    public void setCareCount(int careCount) {
        this.careCount = careCount;
    }
}
