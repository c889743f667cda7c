/*
 * Holds one update offer: versionName, a date string, a forced int and a downloadUrl, all set
 * through setters. The class is Serializable, so it can be written whole.
 */
package com.evdevan.xunoversea.mibrofit.model;

import java.io.Serializable;

/**
 * An app update offered by the server; forced 0 lets the user skip it.
 */
public class UpAppModel implements Serializable {
    private String versionName;
    /**
     * Plain text; no date format is parsed or checked here.
     */
    private String date;
    /**
     * Kept as an int. Only 0 has a meaning stated here, and any other value passes through
     * unchanged.
     */
    private int forced;
    private String downloadUrl;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getForced() {
        return forced;
    }

    public void setForced(int forced) {
        this.forced = forced;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
