/*
 * Holds one update description for a device, with plain getters and setters and no checks. It
 * carries a result code, the next version string, note and update messages, a release time and an
 * int forced value. It also holds URL and size pairs for a main file, a config file, a patch file
 * and user data, which also has an address. Implementing Serializable lets the whole object be put
 * into an Android Intent or Bundle, and because every field is a primitive or a String, default
 * serialization covers them all.
 */
package com.evdevan.xunoversea.mibrofit.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so one is computed from the class shape and changes when fields
 * change, which stops older serialized copies from being read back.
 */
public class DeviceUpdataModel implements Serializable {

    /**
     * null until setMac is called, like every String field here.
     */
    private String mac;

    private int code;
    /**
     * Sizes are ints, so they top out at Integer.MAX_VALUE and read 0 when unset.
     */
    private int confgFileSize;
    private String confgFileUrl;
    private int fileSize;
    private String fileUrl;
    private String nextVersion;
    private String noteMsg;
    private int patchFileSize;
    private String patchFileUrl;
    /**
     * A long with no unit fixed by this class, and 0 when unset.
     */
    private long releaseTime;
    private String updateMsg;
    private String userDataAddress;
    private int userDataSize;
    private String userDataUrl;
    /**
     * An int rather than a boolean, so any value is accepted and its meaning lies with whoever
     * reads it. It is 0 when unset.
     */
    private int forced;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getConfgFileSize() {
        return confgFileSize;
    }

    public void setConfgFileSize(int confgFileSize) {
        this.confgFileSize = confgFileSize;
    }

    public String getConfgFileUrl() {
        return confgFileUrl;
    }

    public void setConfgFileUrl(String confgFileUrl) {
        this.confgFileUrl = confgFileUrl;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getNextVersion() {
        return nextVersion;
    }

    public void setNextVersion(String nextVersion) {
        this.nextVersion = nextVersion;
    }

    public String getNoteMsg() {
        return noteMsg;
    }

    public void setNoteMsg(String noteMsg) {
        this.noteMsg = noteMsg;
    }

    public int getPatchFileSize() {
        return patchFileSize;
    }

    public void setPatchFileSize(int patchFileSize) {
        this.patchFileSize = patchFileSize;
    }

    public String getPatchFileUrl() {
        return patchFileUrl;
    }

    public void setPatchFileUrl(String patchFileUrl) {
        this.patchFileUrl = patchFileUrl;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }

    public String getUserDataAddress() {
        return userDataAddress;
    }

    public void setUserDataAddress(String userDataAddress) {
        this.userDataAddress = userDataAddress;
    }

    public int getUserDataSize() {
        return userDataSize;
    }

    public void setUserDataSize(int userDataSize) {
        this.userDataSize = userDataSize;
    }

    public String getUserDataUrl() {
        return userDataUrl;
    }

    public void setUserDataUrl(String userDataUrl) {
        this.userDataUrl = userDataUrl;
    }

    public int getForced() {
        return forced;
    }

    public void setForced(int forced) {
        this.forced = forced;
    }
}
