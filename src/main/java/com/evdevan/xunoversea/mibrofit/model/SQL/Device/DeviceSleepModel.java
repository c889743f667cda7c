/*
 * Stores one sleep entry for the device with the given mac as an ObjectBox record. It holds a
 * sleepType, timestamp, dataType, duration and an isUpToService flag. The two argument-taking
 * constructors fill the data fields and leave TAG and the flag unset.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Entity of the older BoxStore (model.MyObjectBox); its fields are the properties DeviceSleepModel_ declares.
 */
@Entity
public class DeviceSleepModel {

    @Id
    private long id;
    private String TAG;
    private int sleepType;
    private long timestamp;
    private int dataType;
    private int duration;
    private String mac;
    /**
     * Starts false in every constructor and changes only through setUpToService.
     */
    private boolean isUpToService;

    public DeviceSleepModel() {
    }

    public DeviceSleepModel(String mac, long timestamp, int dataType, int duration) {
        // Delegates with sleepType 0, so every record built this way has sleepType 0. TAG stays
        // null and isUpToService false.
        this(0, mac, timestamp, dataType, duration);
    }

    public DeviceSleepModel(int sleepType, String mac, long timestamp, int dataType, int duration) {
        this.sleepType = sleepType;
        this.mac = mac;
        this.timestamp = timestamp;
        this.dataType = dataType;
        this.duration = duration;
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

    public int getSleepType() {
        return sleepType;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public boolean isUpToService() {
        return isUpToService;
    }

    /**
     * The setter takes the field's name as its parameter, so the this. prefix is what writes the
     * field.
     */
    public void setUpToService(boolean isUpToService) {
        this.isUpToService = isUpToService;
    }
}
