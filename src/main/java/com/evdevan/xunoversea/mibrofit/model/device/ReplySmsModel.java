/*
 * Stores one reply text for the device with the given mac as an ObjectBox record. Next to the
 * store's own id, it holds an int type and an smsId.
 */
package com.evdevan.xunoversea.mibrofit.model.device;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Entity of the older BoxStore (model.MyObjectBox); its fields are the properties ReplySmsModel_ declares.
 */
@Entity
public class ReplySmsModel {

    @Id
    private long id;
    private String TAG;
    private int type;
    private String mac;
    /**
     * Separate from the ObjectBox id: id is assigned on put, while smsId is whatever the caller
     * passes.
     */
    private int smsId;
    private String sms;

    public ReplySmsModel() {
    }

    /**
     * Leaves id 0, so a put inserts a new record, and leaves TAG null until setTAG.
     */
    public ReplySmsModel(int type, String mac, int smsId, String sms) {
        this.type = type;
        this.mac = mac;
        this.smsId = smsId;
        this.sms = sms;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getSmsId() {
        return smsId;
    }

    public void setSmsId(int smsId) {
        this.smsId = smsId;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }
}
