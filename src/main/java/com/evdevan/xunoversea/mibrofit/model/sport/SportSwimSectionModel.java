/*
 * Holds one swim segment's main stroke, distance, duration, stroke count, SWOLF and speed as
 * integers, all supplied together by the constructor. Setters change single fields, and toString
 * prints all six values.
 */
package com.evdevan.xunoversea.mibrofit.model.sport;

/**
 * Description:游泳分段
 */
public class SportSwimSectionModel {

    private int mainStroke;//最主要泳姿
    private int distance;//总距离
    private int duration;//总用时
    private int strokeCount;//总划水数
    private int swolf;//SWOLF值
    /**
     * Stored as an int, unlike the float speed in BandTraceRecordModel, so any fractional part has
     * to be dropped or scaled before it is passed in.
     */
    private int speed;//速度

    /**
     * All six arguments are ints in the same order as the fields above, so swapping two of them
     * still compiles and silently stores values in the wrong fields.
     */
    public SportSwimSectionModel(int mainStroke, int distance, int duration, int strokeCount, int swolf, int speed) {
        this.mainStroke = mainStroke;
        this.distance = distance;
        this.duration = duration;
        this.strokeCount = strokeCount;
        this.swolf = swolf;
        this.speed = speed;
    }

    public int getMainStroke() {
        return mainStroke;
    }

    public void setMainStroke(int mainStroke) {
        this.mainStroke = mainStroke;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStrokeCount() {
        return strokeCount;
    }

    public void setStrokeCount(int strokeCount) {
        this.strokeCount = strokeCount;
    }

    public int getSwolf() {
        return swolf;
    }

    public void setSwolf(int swolf) {
        this.swolf = swolf;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    @Override
    public String toString() {
        return "SportSwimSectionModel{" +
                "mainStroke=" + mainStroke +
                ", distance=" + distance +
                ", duration=" + duration +
                ", strokeCount=" + strokeCount +
                ", swolf=" + swolf +
                ", speed=" + speed +
                '}';
    }
}
