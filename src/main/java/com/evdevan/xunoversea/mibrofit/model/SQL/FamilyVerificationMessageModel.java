/*
 * Stores one message record with sender fields (fromUsername, avatar, nickName), a
 * messageCreateTime, content and a type string. The class has only the default constructor, so
 * every field comes through a setter and starts as null or 0.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Entity of the older BoxStore (model.MyObjectBox); its fields are the properties FamilyVerificationMessageModel_ declares.
 */
@Entity
public class FamilyVerificationMessageModel {

    @Id
    private long id;
    /**
     * Nothing in this class sets TAG; it stays null until setTAG.
     */
    private String TAG;
    private String fromUsername;
    private String avatar;
    private String nickName;
    /**
     * Stays 0 until set. In an ascending sort on this field, unset records come first.
     */
    private long messageCreateTime;
    private String content;
    /**
     * Free text; nothing here limits which values it may take.
     */
    private String type;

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

    public String getFromUsername() {
        return fromUsername;
    }

    public void setFromUsername(String fromUsername) {
        this.fromUsername = fromUsername;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getMessageCreateTime() {
        return messageCreateTime;
    }

    public void setMessageCreateTime(long messageCreateTime) {
        this.messageCreateTime = messageCreateTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
