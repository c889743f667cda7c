/*
 * Holds one device's firmware update description: a device identifier, a result code, version
 * strings, release text and time, a forced flag, and a size and URL pair for each separately
 * downloadable package. Callers fill it through setters and read it back through getters, with no
 * validation on either side. Only two members compute anything: getCurrentVersion replaces an
 * unset version with "0", and getAllFileSize adds every package size into one total. Implementing
 * Serializable lets the whole object, all pairs included, be passed as one serialized value.
 */
package com.evdevan.module.ota.model;

import java.io.Serializable;

public class DeviceUpdateModel implements Serializable {
    private String mac;
    /**
     * Primitive int, so it reads 0 until setCode is called; a zero here cannot be told apart from
     * a code that was never set.
     */
    private int code;
    /**
     * Size of the base package; getAllFileSize counts it together with every named package size
     * below.
     */
    private int fileSize;
    private String fileUrl;
    /**
     * Unlike currentVersion, no fallback is applied, so getNextVersion returns null when this was
     * never set.
     */
    private String nextVersion;
    private String currentVersion;
    private String noteMsg;
    private long releaseTime;
    private String updateMsg;
    /**
     * Kept as an int rather than a boolean, so whatever number a caller stores is returned
     * unchanged by getForced.
     */
    private int forced;//是否强制升级的标位

    /**
     * From here on, each package is a size and URL pair; sizes are int, so one package can record
     * at most 2147483647.
     */
    private int codeFileSize;//主程序超大文件
    private String codeFileUrl;

    private int uiFileSize;//ui超大文件
    private String uiFileUrl;

    private int fontFileSize;//字库超大文件
    private String fontFileUrl;

    private int initFileSize;//字mipi库超大文件
    private String initFileUrl;

    private int hcpuFileSize;//hcpu包
    private String hcpuFileUrl;

    private int lcpuFileSize;//lcpu包
    private String lcpuFileUrl;

    private int tinyFontFileSize;//tinyfont超大文件
    private String tinyFontFileUrl;

    private int exFileSize;//ex超大文件
    private String exFileUrl;

    private int otaManagerFileSize;//otaManager超大文件
    private String otaManagerFileUrl;

    /**
     * This pair drops the word File from its names, so its accessors are getLcpuPatchSize and
     * getLcpuPatchUrl.
     */
    private int lcpuPatchSize;//lcpuPatch超大文件
    private String lcpuPatchUrl;

    private int acpuFileSize;//acpuFile包
    private String acpuFileUrl;

    private int imageFileSize;//image包
    private String imageFileUrl;

    private int imageUpdateFileSize;//imageUpdate包
    private String imageUpdateFileUrl;

    /**
     * The language and bootloader pairs are also included in getAllFileSize, just like the
     * commented pairs above.
     */
    private int languageFileSize;
    private String languageFileUrl;

    private int bootloaderFileSize;
    private String bootloaderFileUrl;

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

    /**
     * Returns null when unset, unlike getCurrentVersion, which never returns null.
     */
    public String getNextVersion() {
        return nextVersion;
    }

    public void setNextVersion(String nextVersion) {
        this.nextVersion = nextVersion;
    }

    public String getCurrentVersion() {
        // Only null is replaced; for example, a model created without setCurrentVersion returns
        // "0", while an explicitly set empty string is returned as the empty string.
        if(currentVersion == null){
            return "0";
        }
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getNoteMsg() {
        return noteMsg;
    }

    public void setNoteMsg(String noteMsg) {
        this.noteMsg = noteMsg;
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

    /**
     * Returns the raw stored number; nothing here maps it to a yes or no.
     */
    public int getForced() {
        return forced;
    }

    public void setForced(int forced) {
        this.forced = forced;
    }


    /**
     * The code, UI, font, init, hcpu, lcpu, tinyFont, ex and otaManager accessors below only read
     * or write their own field and touch nothing else.
     */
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


    /**
     * Accessors named without the word File, matching the lcpuPatch field names.
     */
    public String getLcpuPatchUrl() {
        return lcpuPatchUrl;
    }

    public void setLcpuPatchUrl(String lcpuPatchUrl) {
        this.lcpuPatchUrl = lcpuPatchUrl;
    }

    public int getLcpuPatchSize() {
        return lcpuPatchSize;
    }

    public void setLcpuPatchSize(int lcpuPatchSize) {
        this.lcpuPatchSize = lcpuPatchSize;
    }

    /**
     * The acpu, image, imageUpdate, language and bootloader accessors below follow the same plain
     * pattern as the other package pairs.
     */
    public String getAcpuFileUrl() {
        return acpuFileUrl;
    }

    public void setAcpuFileUrl(String acpuFileUrl) {
        this.acpuFileUrl = acpuFileUrl;
    }

    public int getAcpuFileSize() {
        return acpuFileSize;
    }

    public void setAcpuFileSize(int acpuFileSize) {
        this.acpuFileSize = acpuFileSize;
    }

    public String getImageFileUrl() {
        return imageFileUrl;
    }

    public void setImageFileUrl(String imageFileUrl) {
        this.imageFileUrl = imageFileUrl;
    }

    public int getImageFileSize() {
        return imageFileSize;
    }

    public void setImageFileSize(int imageFileSize) {
        this.imageFileSize = imageFileSize;
    }

    public String getImageUpdateFileUrl() {
        return imageUpdateFileUrl;
    }

    public void setImageUpdateFileUrl(String imageUpdateFileUrl) {
        this.imageUpdateFileUrl = imageUpdateFileUrl;
    }

    public int getImageUpdateFileSize() {
        return imageUpdateFileSize;
    }

    public void setImageUpdateFileSize(int imageUpdateFileSize) {
        this.imageUpdateFileSize = imageUpdateFileSize;
    }

    public String getLanguageFileUrl() {
        return languageFileUrl;
    }

    public void setLanguageFileUrl(String languageFileUrl) {
        this.languageFileUrl = languageFileUrl;
    }

    public int getLanguageFileSize() {
        return languageFileSize;
    }

    public void setLanguageFileSize(int languageFileSize) {
        this.languageFileSize = languageFileSize;
    }

    public String getBootloaderFileUrl() {
        return bootloaderFileUrl;
    }

    public void setBootloaderFileUrl(String bootloaderFileUrl) {
        this.bootloaderFileUrl = bootloaderFileUrl;
    }

    public int getBootloaderFileSize() {
        return bootloaderFileSize;
    }

    public void setBootloaderFileSize(int bootloaderFileSize) {
        this.bootloaderFileSize = bootloaderFileSize;
    }

    /**
     * Adds the base fileSize and the fifteen package sizes, sixteen terms in total; for example,
     * codeFileSize 1000, uiFileSize 500 and all others 0 give 1500. A new size field added to this
     * class only affects the total once it is added to this sum.
     */
    public int getAllFileSize(){
        // The sum uses int arithmetic, so by Java's rules a total above 2147483647 wraps around to
        // a negative number instead of growing further.
        return fileSize + codeFileSize + uiFileSize + fontFileSize
                + initFileSize + hcpuFileSize + lcpuFileSize + tinyFontFileSize + exFileSize + acpuFileSize
                + imageFileSize + imageUpdateFileSize + languageFileSize + bootloaderFileSize + otaManagerFileSize
                + lcpuPatchSize;
    }
}
