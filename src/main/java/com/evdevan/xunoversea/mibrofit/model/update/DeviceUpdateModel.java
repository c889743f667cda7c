/*
 * Describes the result of an update check for one device, keyed by mac. It holds a status code,
 * version strings, messages, a forced flag, and many pairs of a download URL and an int size, one
 * pair per file part. It is Serializable and has only the implicit constructor. Every accessor
 * passes its value straight through, except getCurrentVersion, which turns a missing value into
 * "0". Nothing here checks that a URL and its size match, or that the code agrees with which files
 * are present.
 */
package com.evdevan.xunoversea.mibrofit.model.update;

import java.io.Serializable;

/**
 * 设备更新信息模型
 */

public class DeviceUpdateModel implements Serializable {
    private String mac;
    private int code;//200表示有更新  -200表示没有更新
    /**
     * Each ...FileSize field sits beside its ...FileUrl field. Sizes are int, so a value above
     * 2147483647 cannot be held.
     */
    private int confgFileSize;
    private String confgFileUrl;
    private int fileSize;
    private String fileUrl;
    private String nextVersion;//更新新版本号
    private String currentVersion;//当前版本号
    private String noteMsg;//更新提示
    /**
     * This pairs with patchFileUrl and is separate from lcpuPatchSize and lcpuPatchUrl lower down.
     */
    private int patchFileSize;
    private String patchFileUrl;
    /**
     * Held as a long, unlike the int sizes; this class does not fix its unit.
     */
    private long releaseTime;
    private String updateMsg;//更新信息

    /**
     * Kept as a string beside userDataSize and userDataUrl; like the other strings, it stays null
     * until set.
     */
    private String userDataAddress;
    private int userDataSize;
    private String userDataUrl;

    private int forced;//1 强制更新，0选择更新

    /**
     * Each file part from here down repeats the same pattern of a URL string and an int size,
     * stored and returned unchanged.
     */
    private String codeFileUrl;
    private int codeFileSize;
    private String uiFileUrl;
    private int uiFileSize;
    private String fontFileUrl;
    private int fontFileSize;
    private String initFileUrl;
    private int initFileSize;

    private String hcpuFileUrl;
    private int hcpuFileSize;
    private String lcpuFileUrl;
    private int lcpuFileSize;

    private String tinyFontFileUrl;
    private int tinyFontFileSize;

    private String exFileUrl;
    private int exFileSize;

    private String otaManagerFileUrl;
    private int otaManagerFileSize;

    /**
     * Named lcpuPatchUrl and lcpuPatchSize, without the File word that the other pairs carry.
     */
    private String lcpuPatchUrl;
    private int lcpuPatchSize;

    public String getMac() {
        return mac;
    }

    /**
     * Stores any string, null included, with no format check.
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Values other than 200 and -200 are passed through as well; nothing here rejects them.
     */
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

    /**
     * Size for fileUrl, the one pair without a part prefix.
     */
    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Unlike getCurrentVersion, this returns null when unset, with no "0" fallback.
     */
    public String getNextVersion() {
        return nextVersion;
    }

    public void setNextVersion(String nextVersion) {
        this.nextVersion = nextVersion;
    }

    /**
     * Returns "0" when the version was never set or was set to null, so a fresh instance gives "0"
     * while the field itself stays null.
     */
    public String getCurrentVersion() {
        return currentVersion==null?"0":currentVersion;
    }

    /**
     * Accepts null, which the getter then reports as "0", so null and "0" read the same.
     */
    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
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

    /**
     * Reads 0 both when never set and when set to zero, so the two cases cannot be told apart
     * here.
     */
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

    /**
     * Returned as stored; values other than 1 or 0 are not rejected.
     */
    public int getForced() {
        return forced;
    }

    public void setForced(int forced) {
        this.forced = forced;
    }

    public String getCodeFileUrl() {
        return codeFileUrl;
    }

    public void setCodeFileUrl(String codeFileUrl) {
        this.codeFileUrl = codeFileUrl;
    }

    public int getCodeFileSize() {
        return codeFileSize;
    }

    public void setCodeFileSize(int codeFileSize) {
        this.codeFileSize = codeFileSize;
    }

    public String getUiFileUrl() {
        return uiFileUrl;
    }

    public void setUiFileUrl(String uiFileUrl) {
        this.uiFileUrl = uiFileUrl;
    }

    public int getUiFileSize() {
        return uiFileSize;
    }

    public void setUiFileSize(int uiFileSize) {
        this.uiFileSize = uiFileSize;
    }

    public String getFontFileUrl() {
        return fontFileUrl;
    }

    public void setFontFileUrl(String fontFileUrl) {
        this.fontFileUrl = fontFileUrl;
    }

    public int getFontFileSize() {
        return fontFileSize;
    }

    public void setFontFileSize(int fontFileSize) {
        this.fontFileSize = fontFileSize;
    }

    public String getInitFileUrl() {
        return initFileUrl;
    }

    public void setInitFileUrl(String initFileUrl) {
        this.initFileUrl = initFileUrl;
    }

    public int getInitFileSize() {
        return initFileSize;
    }

    public void setInitFileSize(int initFileSize) {
        this.initFileSize = initFileSize;
    }

    public String getHcpuFileUrl() {
        return hcpuFileUrl;
    }

    public void setHcpuFileUrl(String hcpuFileUrl) {
        this.hcpuFileUrl = hcpuFileUrl;
    }

    public int getHcpuFileSize() {
        return hcpuFileSize;
    }

    public void setHcpuFileSize(int hcpuFileSize) {
        this.hcpuFileSize = hcpuFileSize;
    }

    public String getLcpuFileUrl() {
        return lcpuFileUrl;
    }

    public void setLcpuFileUrl(String lcpuFileUrl) {
        this.lcpuFileUrl = lcpuFileUrl;
    }

    public int getLcpuFileSize() {
        return lcpuFileSize;
    }

    public void setLcpuFileSize(int lcpuFileSize) {
        this.lcpuFileSize = lcpuFileSize;
    }

    public String getTinyFontFileUrl() {
        return tinyFontFileUrl;
    }

    public void setTinyFontFileUrl(String tinyFontFileUrl) {
        this.tinyFontFileUrl = tinyFontFileUrl;
    }

    public int getTinyFontFileSize() {
        return tinyFontFileSize;
    }

    public void setTinyFontFileSize(int tinyFontFileSize) {
        this.tinyFontFileSize = tinyFontFileSize;
    }

    public String getExFileUrl() {
        return exFileUrl;
    }

    public void setExFileUrl(String exFileUrl) {
        this.exFileUrl = exFileUrl;
    }

    public int getExFileSize() {
        return exFileSize;
    }

    public void setExFileSize(int exFileSize) {
        this.exFileSize = exFileSize;
    }

    public String getOtaManagerFileUrl() {
        return otaManagerFileUrl;
    }

    public void setOtaManagerFileUrl(String otaManagerFileUrl) {
        this.otaManagerFileUrl = otaManagerFileUrl;
    }

    public int getOtaManagerFileSize() {
        return otaManagerFileSize;
    }

    public void setOtaManagerFileSize(int otaManagerFileSize) {
        this.otaManagerFileSize = otaManagerFileSize;
    }

    public String getLcpuPatchUrl() {
        return lcpuPatchUrl;
    }

    public void setLcpuPatchUrl(String lcpuPatchUrl) {
        this.lcpuPatchUrl = lcpuPatchUrl;
    }

    public int getLcpuPatchSize() {
        return lcpuPatchSize;
    }

    /**
     * The last of the URL-and-size pairs; like the rest, it stores any int, including negatives,
     * without checks.
     */
    public void setLcpuPatchSize(int lcpuPatchSize) {
        this.lcpuPatchSize = lcpuPatchSize;
    }
}
