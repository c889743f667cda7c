/*
 * One immunity index reading for upload; time, value and type are set only by the constructor.
 */
package com.evdevan.xunoversea.mibrofit.base.model.up;

public class HttpImmunitybeatModel {
    private long appTime;//上传的时间
    private int immunity;//指数值
    private int type;//0:手动测量、1：自动测量

    public HttpImmunitybeatModel(long appTime, int immunity, int type) {
        this.appTime = appTime;
        this.immunity = immunity;
        this.type = type;
    }
}
