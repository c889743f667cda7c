/*
 * Builds an upload form of a stored sport trace. The constructor copies a BandTraceModel's fields,
 * turns its timestamp into seconds, and replaces an infinite average speed with 0. It also parses
 * the JSON per-record data into a list and, when the trace has no locations string, rebuilds one
 * from those records. All other members are plain getters and setters, so later changes go
 * unchecked.
 */
package com.evdevan.xunoversea.mibrofit.model.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandTraceModel;
import com.evdevan.xunoversea.mibrofit.model.sport.BandTraceRecordModel;

import java.util.List;

public class HttpTraceModel {

    private long createTime;
    private String fromType;
    private String mapType;
    private int motionDuration;
    private int movementType;
    private int stepCount;
    private int avgHeartRate;
    private double consumeKcal;
    private double distance;
    private double distanceCorrect;
    private double avgSpeed;
    private String avgDistributionSpeed;
    private String distributionSpeeds;
    private String sections;
    private List<BandTraceRecordModel> onTimeData;
    private String locations;

    public HttpTraceModel(BandTraceModel bandTraceModel) {
        // Integer division by 1000 turns the millisecond timestamp into seconds and drops the
        // remainder; for example 12345 becomes 12.
        createTime = bandTraceModel.getTimestamp() /1000;
        fromType = bandTraceModel.getFromType();
        mapType = bandTraceModel.getMapType();
        motionDuration = bandTraceModel.getMotionDuration();
        movementType = bandTraceModel.getMovementType();
        stepCount = bandTraceModel.getStepCount();
        avgHeartRate = bandTraceModel.getAvgHeartRate();
        consumeKcal = bandTraceModel.getConsumeKcal();
        distance = bandTraceModel.getDistance();
        distanceCorrect = bandTraceModel.getDistanceCorrect();
        avgDistributionSpeed = bandTraceModel.getAvgDistributionSpeed();

        // An infinite average speed, positive or negative, is stored as 0, so later code gets a
        // finite number.
        if (Double.isInfinite(bandTraceModel.getAvgSpeed())) {
            avgSpeed = 0f;
        } else {
            avgSpeed = bandTraceModel.getAvgSpeed();
        }

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<BandTraceRecordModel> type for
        // Gson. A null or empty source string yields null, which the loop below checks for.
        onTimeData = gson.fromJson(bandTraceModel.getOnTimeData(), new TypeToken<List<BandTraceRecordModel>>(){}.getType());

        distributionSpeeds = bandTraceModel.getDistributionSpeeds();
        sections = bandTraceModel.getSections();
        // After the block below, locations is never null: a null or empty source is replaced.
        locations = bandTraceModel.getLocations();
        // 没有轨迹坐标时由实时数据拼接 "lat,lon;"
        if (TextUtils.isEmpty(locations)) {
            // Starting from an empty string means the result is "" rather than null when
            // onTimeData is null or no record qualifies.
            locations = "";
            for (int i = 0; onTimeData != null && i < onTimeData.size(); i++) {
                BandTraceRecordModel bandTraceRecordModel = onTimeData.get(i);
                // A record with a zero latitude or zero longitude is skipped. Each kept record
                // appends a pair such as "1.5,2.5;", so a non-empty result always ends with a
                // semicolon.
                if (bandTraceRecordModel.getLat() != 0 && bandTraceRecordModel.getLon() != 0) {
                    locations = locations + bandTraceRecordModel.getLat() + "," + bandTraceRecordModel.getLon() + ";";
                }
            }
        }

    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public int getMotionDuration() {
        return motionDuration;
    }

    public void setMotionDuration(int motionDuration) {
        this.motionDuration = motionDuration;
    }

    public int getMovementType() {
        return movementType;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    public double getConsumeKcal() {
        return consumeKcal;
    }

    public void setConsumeKcal(double consumeKcal) {
        this.consumeKcal = consumeKcal;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDistanceCorrect() {
        return distanceCorrect;
    }

    public void setDistanceCorrect(double distanceCorrect) {
        this.distanceCorrect = distanceCorrect;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public double getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public String getAvgDistributionSpeed() {
        return avgDistributionSpeed;
    }

    public void setAvgDistributionSpeed(String avgDistributionSpeed) {
        this.avgDistributionSpeed = avgDistributionSpeed;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    /**
     * Only replaces the list; locations was derived once in the constructor and is not rebuilt
     * from the new data.
     */
    public void setOnTimeData(List<BandTraceRecordModel> onTimeData) {
        this.onTimeData = onTimeData;
    }

    public List<BandTraceRecordModel> getOnTimeData() {
        return onTimeData;
    }

    public String getDistributionSpeeds() {
        return distributionSpeeds;
    }

    public void setDistributionSpeeds(String distributionSpeeds) {
        this.distributionSpeeds = distributionSpeeds;
    }

    public String getSections() {
        return sections;
    }

    public void setSections(String sections) {
        this.sections = sections;
    }

    public String getLocations() {
        return locations;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }
}
