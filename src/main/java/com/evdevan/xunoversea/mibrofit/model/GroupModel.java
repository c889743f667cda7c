/*
 * Plain holder for one group's details: an id, a name, a note name, an avatar string, and int
 * fields for owner, invite type, location and data display. Each field has a getter and setter
 * that perform no checks.
 */
package com.evdevan.xunoversea.mibrofit.model;

public class GroupModel {

    private String avatar;
    /**
     * These settings are ints rather than booleans or enums, so any int is accepted, and unset
     * ones read as 0.
     */
    private int dataShow;
    /**
     * 0 when unset, which cannot be told apart from a real id of 0.
     */
    private int groupId;
    private String groupName;
    private int inviteType;
    private int location;
    private String noteName;
    private int owner;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getDataShow() {
        return dataShow;
    }

    public void setDataShow(int dataShow) {
        this.dataShow = dataShow;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getInviteType() {
        return inviteType;
    }

    public void setInviteType(int inviteType) {
        this.inviteType = inviteType;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }
}
