/*
 * Holds the nickname and the figureurl_qq_1 picture address of a QQ user profile, with plain
 * accessors.
 */
package com.evdevan.module.account.model;

/** QQ user profile (Gson-filled from the SDK's JSON). */
public class QQUser {
    private String nickname;
    private String figureurl_qq_1;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFigureurl_qq_1() {
        return figureurl_qq_1;
    }

    public void setFigureurl_qq_1(String figureurl_qq_1) {
        this.figureurl_qq_1 = figureurl_qq_1;
    }
}
