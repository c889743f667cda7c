/*
 * Serializable holder for four image file paths and the pixel size of the trace image, passed
 * along when images are shared.
 */
package com.evdevan.xunoversea.mibrofit.model;

import java.io.Serializable;

public class ImageSharedModel  implements Serializable {

    /**
     * The paths start as empty strings rather than null, so callers can check their length before
     * a setter has run.
     */
    private String tracePath = "";
    private String speedPath = "";
    private String detailedPath = "";
    private String chartPath = "";
    /**
     * Width and height stay 0 until they are set.
     */
    private int tracePicHeight;
    private int tracePicWidth;

    public int getTracePicHeight() {
        return tracePicHeight;
    }

    public void setTracePicHeight(int tracePicHeight) {
        this.tracePicHeight = tracePicHeight;
    }

    public int getTracePicWidth() {
        return tracePicWidth;
    }

    public void setTracePicWidth(int tracePicWidth) {
        this.tracePicWidth = tracePicWidth;
    }

    public String getTracePath() {
        return tracePath;
    }

    public void setTracePath(String tracePath) {
        this.tracePath = tracePath;
    }

    public String getSpeedPath() {
        return speedPath;
    }

    public void setSpeedPath(String speedPath) {
        this.speedPath = speedPath;
    }

    public String getDetailedPath() {
        return detailedPath;
    }

    public void setDetailedPath(String detailedPath) {
        this.detailedPath = detailedPath;
    }

    public String getChartPath() {
        return chartPath;
    }

    public void setChartPath(String chartPath) {
        this.chartPath = chartPath;
    }
}
