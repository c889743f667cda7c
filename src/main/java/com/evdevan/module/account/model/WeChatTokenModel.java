/*
 * Holds the fields of a WeChat token reply: access and refresh tokens, openid, scope and expiry.
 * Each field has a plain getter and setter with no checks.
 */
package com.evdevan.module.account.model;

/** WeChat OAuth token reply (Gson-filled). */
public class WeChatTokenModel {
    private String access_token;
    /**
     * An int, unlike the String expiry in QQLoginModel; if the JSON has no such field, Gson leaves
     * it at 0.
     */
    private int expires_in;
    private String refresh_token;
    private String openid;
    private String scope;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
