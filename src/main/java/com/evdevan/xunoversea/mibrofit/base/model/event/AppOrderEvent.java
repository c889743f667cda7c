/*
 * Carries one app-level notification: an int type taken from the constants below and set at
 * construction, plus an optional int argument and UserModel attached through setters.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event;

import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;

public class AppOrderEvent {
    /**
     * The type codes run from 1 to 16 without gaps; the constructor does not check that a passed
     * value is one of them.
     */
    public static final int EVENT_APP_UPDATE_RESULT=1;
    public static final int EVENT_APP_UNIT_CHANGE=2;
    public static final int EVENT_APP_DEVICE_COUNT_CHANGE=3;
    public static final int EVENT_APP_USER_INFO_CHANGE=4;
    public static final int EVENT_APP_TOKEN_INVALID=5;
    public static final int EVENT_APP_HOME_CUSTOMIZE=6;
    public static final int EVENT_APP_USER_INFO_SEND=7;
    public static final int EVENT_APP_SWITCH_HOME_TAB=8;
    public static final int EVENT_APP_STORE_SCORE_GUIDE=9;
    public static final int EVENT_CHECK_NOTIFICATION_SERVICE=10;
    public static final int EVENT_ENTER_SPORT_DETAIL_ACTIVITY=11;
    public static final int EVENT_APP_CURRENT_DEVICE_CHANGE=12;
    public static final int EVENT_APP_DIAL_CHANGE=13;
    public static final int EVENT_APP_TRAIN_PLAN_STATE_CHANGE=14;
    public static final int EVENT_APP_TRAIN_PLAN_EXECUTE_CHANGE=15;
    public static final int EVENT_APP_TRAIN_PLAN_SYNC=16;
    private int eventType;
    /**
     * The constructor sets neither arg1 nor userModel, so they are 0 and null until their setters
     * run.
     */
    private int arg1;
    private UserModel userModel;

    public AppOrderEvent(int eventType) {
        this.eventType = eventType;

    }
    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getArg1() {
        return arg1;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }
}
