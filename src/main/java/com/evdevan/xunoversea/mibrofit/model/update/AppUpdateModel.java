/*
 * Describes an available app update: version name, download location, a forced flag, release
 * notes, package size and a date string, plus six trailing int fields. It is Serializable and has
 * only the implicit no-argument constructor, so values arrive through setters or reflection. No
 * field is checked or given a default, so strings stay null and ints stay 0 until set.
 */
package com.evdevan.xunoversea.mibrofit.model.update;

import java.io.Serializable;

public class AppUpdateModel implements Serializable {
    private String versionName;
    private String downloadUrl;
    private int forced;//1 强制更新，0选择更新
    private String content;
    /**
     * Because this is an int, a size above 2147483647, in whatever unit it uses, cannot be held.
     */
    private int apkFileSize;
    /**
     * Kept as raw text; nothing here parses or validates it.
     */
    private String date;
    /**
     * The six int fields from here down have no documented values, and their getters and setters
     * pass them through unchanged.
     */
    private int xiaomi;
    private int huawei;
    private int vivo;
    private int oppo;
    private int tencent;
    private int google;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getForced() {
        return forced;
    }

    public void setForced(int forced) {
        this.forced = forced;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getApkFileSize() {
        return apkFileSize;
    }

    public void setApkFileSize(int apkFileSize) {
        this.apkFileSize = apkFileSize;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getXiaomi() {
        return xiaomi;
    }

    public void setXiaomi(int xiaomi) {
        this.xiaomi = xiaomi;
    }

    public int getHuawei() {
        return huawei;
    }

    public void setHuawei(int huawei) {
        this.huawei = huawei;
    }

    public int getOppo() {
        return oppo;
    }

    public void setOppo(int oppo) {
        this.oppo = oppo;
    }

    public int getVivo() {
        return vivo;
    }

    public void setVivo(int vivo) {
        this.vivo = vivo;
    }

    public int getTencent() {
        return tencent;
    }

    public void setTencent(int tencent) {
        this.tencent = tencent;
    }

    public int getGoogle() {
        return google;
    }

    public void setGoogle(int google) {
        this.google = google;
    }
}
