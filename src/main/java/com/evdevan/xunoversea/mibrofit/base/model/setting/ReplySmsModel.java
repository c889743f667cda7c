/*
 * Holds one SMS text entry tied to a device mac, with a type, its own smsId and the text.
 * ReplySmsModelCursor reads the getters on put and stores the assigned key through setId.
 */
package com.evdevan.xunoversea.mibrofit.base.model.setting;

/**
 * type is TYPE_PRESET or TYPE_ADD. Because TYPE_PRESET is 0, an object from the empty constructor
 * reads as preset. Neither constructor sets id or TAG.
 */
public class ReplySmsModel {
    public static final int TYPE_PRESET = 0;
    public static final int TYPE_ADD = 1;
    /**
     * Starts at 0; a put with id 0 inserts a new record and the cursor writes the new key back
     * here.
     */
    private long id;
    private String TAG;
    private int type; // 类型：预设sms、自定义sms
    private String mac; // mac地址
    /**
     * Kept apart from id: the cursor stores it as a plain int property, so it is not the storage
     * key.
     */
    private int smsId; // sms的id
    private String sms;

    public ReplySmsModel() {
    }

    public ReplySmsModel(int type, String mac, int smsId, String sms) {
        this.type = type;
        this.mac = mac;
        this.smsId = smsId;
        this.sms = sms;
    }

    public long getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public String getSms() {
        return sms;
    }

    public int getSmsId() {
        return smsId;
    }

    public String getTAG() {
        return TAG;
    }

    public int getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public void setSmsId(int smsId) {
        this.smsId = smsId;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public void setType(int type) {
        this.type = type;
    }
}
