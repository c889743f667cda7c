/*
 * Describes one device as an ObjectBox record: identity strings, a version, a supports text that
 * getSupportList parses into function numbers, and display fields. Two @Transient fields carry
 * state that is never stored. A full row is built with the no-argument constructor and then
 * setters. A placeholder row is built with only an adapterType and leaves every other field unset.
 * The class is Serializable, so whole instances can be written with Java serialization.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import android.text.TextUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Transient;

import com.evdevan.xunoversea.mibrofit.model.SQL.MessageAppModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import io.objectbox.annotation.Id;

/**
 * Entity of the older BoxStore (model.MyObjectBox); its fields are the properties DeviceModel_ declares.
 */
@Entity
public class DeviceModel implements Serializable, Comparable<DeviceModel> {

    @Id
    private long id;
    private String TAG;
    private int adapterType;
    private String described;
    private String mac;
    private String name;
    private String url;
    private String code;
    private String sn;
    private String uuid;
    /**
     * Kept as text such as "[1,2,3]". getSupportList parses it again on every call and caches
     * nothing.
     */
    private String supports;
    private String version;
    private String bluetoothName;
    private String messageIds;
    private int isShow;
    private String dialUrl;

    /**
     * A device kept only on the phone because binding it on the server failed; not stored.
     */
    @Transient
    private boolean temp;

    /**
     * The message apps the server lists for this device; not stored.
     */
    @Transient
    private List<MessageAppModel> messageAppList;

    public DeviceModel() {
    }

    /**
     * Every device compares equal to every other, so a stable sort such as Collections.sort keeps
     * the existing order.
     */
    @Override
    public int compareTo(DeviceModel o) {
        return 0;
    }

    /**
     * A list row of this adapter type that is no device, such as the "add device" entry (2).
     */
    public DeviceModel(int adapterType) {
        // Only adapterType is set here; every other field stays null, 0 or false.
        this.adapterType = adapterType;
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

    public int getAdapterType() {
        return adapterType;
    }

    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
    }

    public String getDescribed() {
        return described;
    }

    public void setDescribed(String described) {
        this.described = described;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSupports() {
        return supports;
    }

    public void setSupports(String supports) {
        this.supports = supports;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public String getMessageIds() {
        return messageIds;
    }

    public void setMessageIds(String messageIds) {
        this.messageIds = messageIds;
    }

    /**
     * Despite the boolean-style name, the getter returns the stored int unchanged.
     */
    public int isShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getDialUrl() {
        return dialUrl;
    }

    public void setDialUrl(String dialUrl) {
        this.dialUrl = dialUrl;
    }

    /**
     * The function numbers in supports, e.g. "[1,2,x]" gives 1 and 2; entries that are no number
     * are left out.
     */
    public List<Integer> getSupportList() {
        List<Integer> list = new ArrayList<>();
        if (!TextUtils.isEmpty(supports)) {
            // Example: "[1, 2]" loses its brackets to become "1, 2", splits into "1" and " 2", and
            // is trimmed and parsed to 1 and 2.
            for (String support : supports.replace("[", "").replace("]", "").split(",")) {
                try {
                    list.add(Integer.parseInt(support.trim()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    public boolean isTemp() {
        return temp;
    }

    public void setTemp(boolean temp) {
        this.temp = temp;
    }

    /**
     * No constructor here fills this list, and the class has no setter for it.
     */
    public List<MessageAppModel> getMessageAppList() {
        return messageAppList;
    }
}
