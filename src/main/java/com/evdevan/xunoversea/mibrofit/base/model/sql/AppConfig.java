/*
 * A plain record of app-wide settings: a primary key, a TAG key, first-run, privacy and
 * permission-notice flags, four background image strings, a voice switch, a map type string and a
 * whitelist flag. The no-argument constructor leaves everything at Java defaults, while the
 * four-argument one fills only the four settings it takes plus TAG. Every field has a plain getter
 * and setter with no checks.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;

/**
 * AppConfig
 */
public class AppConfig {

    // Map type value for Google Maps
    public static final String MAPTYPE_GOOGLEMAP = "谷歌";

    // Map type value for Amap
    public static final String MAPTYPE_AMAP = "高德";
    /**
     * Null after the no-argument constructor; the four-argument constructor fills it from
     * AppInfo.getDataBaseKey(), and setTAG can replace it.
     */
    private String TAG;
    // Primary key
    private long id;
    /**
     * Neither constructor sets this, so it stays false until setFirst is called.
     */
    private boolean isFirst;
    /**
     * The four background strings stay null after either constructor until their setters run.
     */
    private String startBackground;
    private String guideBackground;
    private String loginBackground;
    private String registeredBackground;
    private boolean agreePrivacy;
    /**
     * Starts false after either constructor, unlike agreePrivacy, which the four-argument
     * constructor sets.
     */
    private boolean showPermissionDesc;
    private boolean voiceSwitch;
    /**
     * Any string is accepted; nothing here compares it with MAPTYPE_GOOGLEMAP or MAPTYPE_AMAP, so
     * code that branches on it must store one of those constants exactly.
     */
    private String mapType;
    private boolean isWhiteList;

    /**
     * Leaves id at 0, every boolean false and every string, TAG included, null.
     */
    public AppConfig() {
    }

    /**
     * id stays 0, isFirst and showPermissionDesc false, and the background strings null.
     */
    public AppConfig(boolean agreePrivacy, boolean voiceSwitch, String mapType, boolean isWhiteList) {
        this.TAG = AppInfo.getDataBaseKey();
        this.agreePrivacy = agreePrivacy;
        this.voiceSwitch = voiceSwitch;
        this.mapType = mapType;
        this.isWhiteList = isWhiteList;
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

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getStartBackground() {
        return startBackground;
    }

    public void setStartBackground(String startBackground) {
        this.startBackground = startBackground;
    }

    public String getGuideBackground() {
        return guideBackground;
    }

    public void setGuideBackground(String guideBackground) {
        this.guideBackground = guideBackground;
    }

    public String getLoginBackground() {
        return loginBackground;
    }

    public void setLoginBackground(String loginBackground) {
        this.loginBackground = loginBackground;
    }

    public String getRegisteredBackground() {
        return registeredBackground;
    }

    public void setRegisteredBackground(String registeredBackground) {
        this.registeredBackground = registeredBackground;
    }

    public boolean isVoiceSwitch() {
        return voiceSwitch;
    }

    public void setVoiceSwitch(boolean voiceSwitch) {
        this.voiceSwitch = voiceSwitch;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public boolean isAgreePrivacy() {
        return agreePrivacy;
    }

    public void setAgreePrivacy(boolean agreePrivacy) {
        this.agreePrivacy = agreePrivacy;
    }

    public boolean isShowPermissionDesc() {
        return showPermissionDesc;
    }

    public void setShowPermissionDesc(boolean showPermissionDesc) {
        this.showPermissionDesc = showPermissionDesc;
    }

    public boolean isWhiteList() {
        return isWhiteList;
    }

    public void setWhiteList(boolean whiteList) {
        isWhiteList = whiteList;
    }
}
