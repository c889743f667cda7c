/*
 * Builds the server-side form of a stored band sport record. The constructor copies type, exercise
 * seconds, steps and kcal, and divides the timestamp by 1000. It also multiplies distance by
 * 1.609344 whenever the unit setting is not 1. After construction every field can still be changed
 * through its setter.
 */
package com.evdevan.xunoversea.mibrofit.model;

import com.evdevan.xunoversea.mibrofit.model.SQL.BandSportModel;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;

public class HttpSportModel {

    private int movementType;
    private String fromType;
    private long createTime;
    private int motionDuration;
    private int stepCount;
    private int consumeKcal;
    private float distance;
    /**
     * The constructor never sets avgSpeed, so it stays 0 unless setAvgSpeed is called.
     */
    private int avgSpeed;

    public HttpSportModel(BandSportModel bandSportModel) {
        this.movementType = bandSportModel.getType();
        // Integer division truncates, so 12345678 becomes 12345.
        this.createTime = bandSportModel.getTimestamp() / 1000;
        this.motionDuration = bandSportModel.getExerciseTimeSecond();
        this.stepCount = bandSportModel.getStep();
        this.consumeKcal = bandSportModel.getKcal();
        int unit = UnitConvertUtils.getInstance().getUnit();
        float tempDis =  bandSportModel.getDistance();
        // Any unit value other than 1 takes this branch. For example, 5.0f becomes about 8.04672f.
        if (unit != 1){  //英制单位，需要转为公制单位，返回给服务器
            tempDis = tempDis * 1.609344f;
        }
        this.distance = tempDis;
        // Every record built by this constructor gets fromType "2".
        this.fromType = "2";
    }

    public int getMovementType() {
        return movementType;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getMotionDuration() {
        return motionDuration;
    }

    public void setMotionDuration(int motionDuration) {
        this.motionDuration = motionDuration;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getConsumeKcal() {
        return consumeKcal;
    }

    public void setConsumeKcal(int consumeKcal) {
        this.consumeKcal = consumeKcal;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }
}
