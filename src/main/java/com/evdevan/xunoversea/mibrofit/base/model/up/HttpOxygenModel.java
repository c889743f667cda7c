/*
 * One blood oxygen reading for upload; its three fields are set only by the constructor.
 */
package com.evdevan.xunoversea.mibrofit.base.model.up;

public class HttpOxygenModel {
    private long appTime;//上传的时间
    private int oxygen;//血氧值
    private int type;//0:手动测量、1：自动测量

    public HttpOxygenModel(long appTime, int oxygen, int type) {
        this.appTime = appTime;
        this.oxygen = oxygen;
        this.type = type;
    }
}
