/*
 * Bundles display-ready totals for duration, distance, calories and steps, each already held as a
 * String, with a list of MovementModel entries. The fields are public and also reached through
 * getters and setters, so both routes read and write the same values. Nothing here computes the
 * totals or checks them against the list.
 */
package com.evdevan.xunoversea.mibrofit.model.sport;

import com.evdevan.xunoversea.mibrofit.model.MovementModel;

import java.util.List;

public class MovementSummaryModel {
    public String sumMotionDuration;//运动总时长
    public String sumDistance;//运动总距离
    public String sumConsumeKcal;//运动总消耗
    public String sumStepCount;//总步数
    /**
     * Null until setList is called, since no initial list is created.
     */
    public List<MovementModel> list;

    public String getSumMotionDuration() {
        return sumMotionDuration;
    }

    public void setSumMotionDuration(String sumMotionDuration) {
        this.sumMotionDuration = sumMotionDuration;
    }

    public String getSumDistance() {
        return sumDistance;
    }

    public void setSumDistance(String sumDistance) {
        this.sumDistance = sumDistance;
    }

    public String getSumConsumeKcal() {
        return sumConsumeKcal;
    }

    public void setSumConsumeKcal(String sumConsumeKcal) {
        this.sumConsumeKcal = sumConsumeKcal;
    }

    public String getSumStepCount() {
        return sumStepCount;
    }

    public void setSumStepCount(String sumStepCount) {
        this.sumStepCount = sumStepCount;
    }

    public List<MovementModel> getList() {
        return list;
    }

    public void setList(List<MovementModel> list) {
        this.list = list;
    }
}
