/*
 * Stores one app entry for the device with the given mac: appName, iconUrl, packageName and an int
 * messageId. ObjectBox keeps each entry as its own record keyed by id. DeviceModel holds such
 * entries in its transient messageAppList.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Entity of the older BoxStore (model.MyObjectBox); its fields are the properties MessageAppModel_ declares.
 */
@Entity
public class MessageAppModel {

    @Id
    private long id;
    private String mac;
    private String appName;
    private String iconUrl;
    /**
     * An int here, while DeviceModel keeps its messageIds as one string; nothing here converts
     * between them.
     */
    private int messageId;
    private String packageName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
