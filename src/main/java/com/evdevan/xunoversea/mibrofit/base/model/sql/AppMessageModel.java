/*
 * Holds one phone app's message settings as an ObjectBox record. Name, package, version, an open
 * flag and messageId are stored, while the icon lives only in memory. AppMessageModelCursor reads
 * these fields through the getters when writing and sets id to the value the store assigns.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import android.graphics.drawable.Drawable;
import io.objectbox.annotation.Transient;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Entity of the older BoxStore (model.MyObjectBox); its fields are the properties AppMessageModel_ declares.
 */
@Entity
public class AppMessageModel {

    /**
     * Starts at 0, which the store treats as a new record on put. After the put it holds the
     * assigned id.
     */
    @Id
    private long id;
    private String TAG;
    private String appName;
    private String packageName;
    private String versionName;
    private int versionCode;
    private boolean isOpen;
    private int messageId;

    /**
     * The app's icon as the phone shows it; not stored.
     */
    @Transient
    private transient Drawable appIcon;

    /**
     * Leaves every field at its Java default: null strings, zero numbers, isOpen false and id 0.
     */
    public AppMessageModel() {
    }

    /** An app of the phone whose notices go to the watch as message type messageId. */
    public AppMessageModel(String appName, String packageName, int messageId) {
        // versionName, versionCode, TAG and isOpen keep their defaults here, so an app built this
        // way has isOpen false and no version until setters run.
        this.appName = appName;
        this.packageName = packageName;
        this.messageId = messageId;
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

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * The setter is named setOpen, while the getter and the stored property keep the name isOpen.
     * The cursor reads it through isOpen() and stores true as 1.
     */
    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    /**
     * The store skips this field, so an object read back from the store has a null icon until it
     * is set again.
     */
    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }
}
