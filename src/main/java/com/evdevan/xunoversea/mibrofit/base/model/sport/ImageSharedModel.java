/*
 * Holds the size of a trace picture and four path strings in a serializable bean, with plain
 * getters and setters and no validation.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sport;

import java.io.Serializable;

public class ImageSharedModel implements Serializable {

    /**
     * A fixed serialVersionUID lets Java serialization read back instances written before
     * compatible field changes; without it the runtime computes one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private int tracePicWidth;
    private int tracePicHeight;
    /**
     * The four paths start as empty strings, so getters return non-null until a setter is handed
     * null; width and height start at 0.
     */
    private String tracePath = "";
    private String speedPath = "";
    private String detailedPath = "";
    private String chartPath = "";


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
