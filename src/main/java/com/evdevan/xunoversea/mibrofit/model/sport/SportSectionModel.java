/*
 * Carries one segment of a sport record in one of two shapes. The two-argument constructor fills a
 * per-kilometre index and time. The three-argument one fills a segment distance, a segment time
 * and an end time. Fields not set by the chosen constructor stay 0, so readers need to know which
 * form they hold.
 */
package com.evdevan.xunoversea.mibrofit.model.sport;

/**
 * Description:运动分段
 */
public class SportSectionModel {
    private int kmIndex;
    private int kmTime;
    private int sectionDistance;//分段距离
    private int sectionTime;//分段时间
    private int sectionAllTime;//分段结束时间

    /**
     * Leaves sectionDistance, sectionTime and sectionAllTime at 0.
     */
    public SportSectionModel(int kmIndex, int kmTime) {
        this.kmIndex = kmIndex;
        this.kmTime = kmTime;
    }

    /**
     * Leaves kmIndex and kmTime at 0.
     */
    public SportSectionModel(int sectionDistance, int sectionTime, int sectionAllTime) {
        this.sectionDistance = sectionDistance;
        this.sectionTime = sectionTime;
        this.sectionAllTime = sectionAllTime;
    }

    public int getKmIndex() {
        return kmIndex;
    }

    public void setKmIndex(int kmIndex) {
        this.kmIndex = kmIndex;
    }

    public int getKmTime() {
        return kmTime;
    }

    public void setKmTime(int kmTime) {
        this.kmTime = kmTime;
    }

    public int getSectionDistance() {
        return sectionDistance;
    }

    public void setSectionDistance(int sectionDistance) {
        this.sectionDistance = sectionDistance;
    }

    public int getSectionTime() {
        return sectionTime;
    }

    public void setSectionTime(int sectionTime) {
        this.sectionTime = sectionTime;
    }

    public int getSectionAllTime() {
        return sectionAllTime;
    }

    public void setSectionAllTime(int sectionAllTime) {
        this.sectionAllTime = sectionAllTime;
    }
}
