/*
 * Holds the openid, nickname and headimgurl of a WeChat user profile reply, with plain accessors
 * and no checks.
 */
package com.evdevan.module.account.model;

/** WeChat user profile reply (Gson-filled). */
public class WeChatUserInfoModel {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
