/*
 * Holds the openid, access token and expiry text of a QQ sign-in, each field read and written
 * through a plain getter and setter.
 */
package com.evdevan.module.account.model;

/** QQ sign-in result (Gson-filled from the SDK's JSON). */
public class QQLoginModel {
    private String openid;
    private String access_token;
    /**
     * Kept as a String here, while WeChatTokenModel keeps its expires_in as an int.
     */
    private String expires_in;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }
}
