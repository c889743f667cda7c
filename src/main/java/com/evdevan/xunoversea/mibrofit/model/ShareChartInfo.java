/*
 * A plain Serializable holder, filled by setters and read by getters, that checks nothing. The
 * three arrays are kept by reference, so a change a caller makes to an array after setting it
 * shows in later reads.
 */
package com.evdevan.xunoversea.mibrofit.model;

import java.io.Serializable;

/**
 * What a chart share card shows: the backgrounds, the user, the title with its value texts, the chart picture and its legend.
 */
public class ShareChartInfo implements Serializable {
    private int bgTop;
    private int bgBottom;
    private String avatar;
    private String nickName;
    private String timeStr;
    private String title;
    /**
     * No length is fixed here, and the field is null until setValues.
     */
    private String[] values;
    private String chartTimeStr;
    /**
     * Only the path string is kept; nothing here checks that the file exists.
     */
    private String chartPath;
    /**
     * Kept as two separate arrays. Nothing keeps their lengths equal, so code pairing them by
     * index must check.
     */
    private int[] menuImages;
    private String[] menus;

    public int getBgTop() {
        return bgTop;
    }

    public void setBgTop(int bgTop) {
        this.bgTop = bgTop;
    }

    public int getBgBottom() {
        return bgBottom;
    }

    public void setBgBottom(int bgBottom) {
        this.bgBottom = bgBottom;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    public String getChartTimeStr() {
        return chartTimeStr;
    }

    public void setChartTimeStr(String chartTimeStr) {
        this.chartTimeStr = chartTimeStr;
    }

    public String getChartPath() {
        return chartPath;
    }

    public void setChartPath(String chartPath) {
        this.chartPath = chartPath;
    }

    public int[] getMenuImages() {
        return menuImages;
    }

    public void setMenuImages(int[] menuImages) {
        this.menuImages = menuImages;
    }

    public String[] getMenus() {
        return menus;
    }

    public void setMenus(String[] menus) {
        this.menus = menus;
    }
}
