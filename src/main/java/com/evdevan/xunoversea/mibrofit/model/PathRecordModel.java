/*
 * Accumulates a live workout session from three inputs: an elapsed-time clock advanced one second
 * per addSecond call, GPS points fed to addLocation, and raw step counts fed to settleStep. GPS
 * points and step counts both write the shared total distance and current speed. Every distance
 * change passes through setTotalDistance, which appends a per-kilometre pace when the
 * whole-kilometre count changes. Every non-zero speed passes through setCurrentSpeed, which tracks
 * the fastest and slowest. On each elapsed minute, addSecond appends steps, altitude and a heart
 * value to per-minute lists, and setEndStep and getEndPace close out the final partial minute and
 * kilometre.
 */
package com.evdevan.xunoversea.mibrofit.model;

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.util.location.MapUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class PathRecordModel {
    private static final String TAG = "PathRecordModel";

    //当前速度
    private float currentSpeed;

    private List<LocationEvent> locationList;

    private float totalDistance;
    //累计步数
    private int step;

    //上一次传入的原始步数，用于计算增量
    private int lastRecordingStep;
    /**
     * The setter calls run before currentSecondDate and distributionSpeedList are assigned.
     * setTotalDistance(0) still works because it compares 0 km with 0 km and skips its branch that
     * reads both. setCurrentSpeed(0) returns before touching the extremes, which are then set to
     * the -1 "no value yet" marker.
     */
    public PathRecordModel() {
        locationList = new ArrayList<>();
        this.setTotalDistance(0);
        this.setCurrentSpeed(0);
        currentSecondDate = new Date(0);
        lastRecordingStep = 0;
        step = 0;
        fastestSpeed = -1;
        slowestSpeed = -1;
        highestAltitude = -1;
        lowestAltitude = -1;
        distributionSpeedList = new ArrayList<>();
        lastSecond = 0;
        lastDistance = 0;
        stepFrequencyList = new ArrayList<>();
        lastTotalStep = 0;
        altitudeList = new ArrayList<>();
        heartList = new ArrayList<>();
        lastHeart = 0;
        // stepFrequencyList and heartList get a leading 0, so index n holds the entry appended at
        // minute n. altitudeList also starts with 0 but gets no entry for minutes with no location
        // yet.
        stepFrequencyList.add(0);
        altitudeList.add(0D);
        heartList.add(0);
    }

    private Date currentSecondDate;

    public void addSecond() {

        long oldTime = currentSecondDate.getTime();
        oldTime = oldTime + 1000;
        currentSecondDate.setTime(oldTime);

        // Fires when the clock lands on a whole minute; after the 60th call it holds 60000 ms.
        // Steps are estimated from distance at 0.7 m each: 140 m gives 200 steps, and with
        // lastTotalStep at 120 the minute records 80.
        if (oldTime % (60 * 1000) == 0) {
            //每分钟计算
            int totalStep = (int) (totalDistance / 0.7f);
            stepFrequencyList.add(totalStep - lastTotalStep);
            lastTotalStep = totalStep;

            if (locationList != null && !locationList.isEmpty()) {
                altitudeList.add(locationList.get(locationList.size() - 1).getAltitude());
            }
            // Setting then reading through getLastHeart appends the random value, 0 to 119, and
            // leaves lastHeart at 0, because that getter clears it.
            this.setLastHeart(new Random().nextInt(120));
            heartList.add(this.getLastHeart());
        }

    }

    /**
     * Meant for the end of a session, after the last addSecond. It does not update lastTotalStep,
     * so each further call adds the same remainder again.
     */
    public void setEndStep() {
        int totalStep = (int) (totalDistance / 0.7f);
        int s = totalStep - lastTotalStep;
        // If the session ends exactly on a minute mark, addSecond has already appended that
        // minute. Any later steps are added to that entry so the minute is not counted twice.
        if (currentSecondDate.getTime() % (60 * 1000) == 0) {
            //每分钟计算
            stepFrequencyList.set(stepFrequencyList.size() - 1, stepFrequencyList.get(stepFrequencyList.size() - 1) + s);
        } else {
            stepFrequencyList.add(s);
        }
    }

    private float fastestSpeed;
    private float slowestSpeed;
    private double highestAltitude;
    private double lowestAltitude;
    private List<Integer> stepFrequencyList;
    private List<Double> altitudeList;
    private List<Integer> distributionSpeedList;
    private int lastTotalStep;
    private int lastSecond;
    private float lastDistance;
    private List<Integer> heartList;

    private int lastHeart;

    public void addLocation(LocationEvent data) {
        // Altitude extremes are updated before the 10 m filter, so a point that is then dropped
        // still counts toward highest and lowest.
        if (highestAltitude == -1 || data.getAltitude() > highestAltitude) {
            highestAltitude = data.getAltitude();
        }
        if (lowestAltitude == -1 || data.getAltitude() < lowestAltitude) {
            lowestAltitude = data.getAltitude();
        }
        if (locationList.isEmpty()) {
            data.setDistance(0);
            data.setSpeed(0);
            locationList.add(data);
            this.setTotalDistance(0);
            this.setCurrentSpeed(0);
            XunLogUtil.e(TAG, "B:第一个数据点：" + data.getLongitude() + "    " + data.getLatitude());
            return;
        }

        float movingDistance = MapUtils.getDistance(locationList.get(locationList.size() - 1), data);

        // Distance is measured from the last kept point, not the last received one, so slow drift
        // builds up against that kept point until it reaches 10 m.
        if (movingDistance < 10) {
            XunLogUtil.e(TAG, "B：移动小于10米就不记录:" + data.getLongitude() + "," + data.getLatitude());
            return;
        }

        float sportSpeed = MapUtils.getAverageSpeed(movingDistance, (data.getCreateTime() - locationList.get(locationList.size() - 1).getCreateTime()) / 1000);

        data.setDistance(locationList.get(locationList.size() - 1).getDistance() + movingDistance);
        data.setSpeed(sportSpeed);
        locationList.add(data);

        this.setTotalDistance(MapUtils.getDistance(locationList));
        this.setCurrentSpeed(sportSpeed);

        XunLogUtil.e(TAG, "B：记录:" + data.getLongitude() + "," + data.getLatitude() + "    movingDistance = " + movingDistance);
    }

    private int stepEmptyCount;

    /**
     * A dropped reading zeroes the speed first, even when the call then returns early. Zero deltas
     * are absorbed for five calls, and the sixth in a row goes through and resets the counter. For
     * example, lastRecordingStep 100 and realStep 110 give a delta of 10, so step grows by 10 and
     * speed comes from 7 m over 1 s.
     */
    public void settleStep(int realStep, boolean dropped) {
        if (dropped) {
            this.setCurrentSpeed(0);
        }
        float recordingStep = realStep - lastRecordingStep;
        if (recordingStep == 0) {
            if (stepEmptyCount < 5) {
                stepEmptyCount++;
                return;
            }
        }
        stepEmptyCount = 0;
        step += recordingStep;
        lastRecordingStep = realStep;
        // This overwrites whatever distance addLocation last set, so step-based and GPS-based
        // distances are never summed.
        this.setTotalDistance(step * 0.7f);
        if (!dropped) {
            this.setCurrentSpeed(MapUtils.getAverageSpeed(recordingStep * 0.7f, 1));
        }
    }

    public List<Double> getAltitudeList() {
        return altitudeList;
    }

    public void setAltitudeList(List<Double> altitudeList) {
        this.altitudeList = altitudeList;
    }

    public List<Integer> getStepFrequencyList() {
        return stepFrequencyList;
    }

    public List<Integer> getDistributionSpeedList() {
        return distributionSpeedList;
    }

    public void setDistributionSpeedList(List<Integer> distributionSpeedList) {
        this.distributionSpeedList = distributionSpeedList;
    }

    public double getHighestAltitude() {
        return highestAltitude;
    }

    public void setHighestAltitude(double highestAltitude) {
        this.highestAltitude = highestAltitude;
    }

    public double getLowestAltitude() {
        return lowestAltitude;
    }

    public void setLowestAltitude(double lowestAltitude) {
        this.lowestAltitude = lowestAltitude;
    }

    public int getStepEmptyCount() {
        return stepEmptyCount;
    }

    public void setStepEmptyCount(int stepEmptyCount) {
        this.stepEmptyCount = stepEmptyCount;
    }

    public List<Integer> getHeartList() {
        return heartList;
    }

    public void setHeartList(List<Integer> heartList) {
        this.heartList = heartList;
    }

    public int getLastRecordingStep() {
        return lastRecordingStep;
    }

    public void setLastRecordingStep(int lastRecordingStep) {
        this.lastRecordingStep = lastRecordingStep;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public List<LocationEvent> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<LocationEvent> locationList) {
        this.locationList = locationList;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(float totalDistance) {
        // Compares whole kilometres before and after, and on any change, up or down, appends a
        // pace in seconds per kilometre over the stretch since the last split. For example, a last
        // split at 0 s and 0 m, now at 300 s and 1000.5 m, gives 300*1000/1000.5, truncated to
        // 299.
        if ((int) (totalDistance / 1000) != (int) (this.totalDistance / 1000)) {
            //km数增加了
            int currentSecond = (int) (currentSecondDate.getTime() / 1000);
            int timeDuration = currentSecond - lastSecond;
            float d = totalDistance - lastDistance;
            int pace = d == 0 ? 0 : (int) (timeDuration * 1000 / d);
            distributionSpeedList.add(pace);
            lastSecond = currentSecond;
            lastDistance = totalDistance;
        }
        this.totalDistance = totalDistance;
    }

    /**
     * Seconds on the elapsed clock since the last kilometre split, giving the time of the final
     * partial kilometre.
     */
    public int getEndPace() {
        int currentSecond = (int) (currentSecondDate.getTime() / 1000);
        return (currentSecond - lastSecond);
    }

    public float getCurrentSpeed() {
        return currentSpeed;
    }

    public void setCurrentSpeed(float currentSpeed) {
        this.currentSpeed = currentSpeed;
        // A zero speed is stored but never counts as the slowest, so stops do not pull
        // slowestSpeed down to 0.
        if (currentSpeed == 0) {
            return;
        }
        if (fastestSpeed == -1 || currentSpeed > fastestSpeed) {
            fastestSpeed = currentSpeed;
        }
        if (slowestSpeed == -1 || currentSpeed < slowestSpeed) {
            slowestSpeed = currentSpeed;
        }
    }

    public Date getCurrentSecondDate() {
        return currentSecondDate;
    }

    public void setCurrentSecondDate(Date currentSecondDate) {
        this.currentSecondDate = currentSecondDate;
    }

    public float getFastestSpeed() {
        return fastestSpeed;
    }

    public void setFastestSpeed(float fastestSpeed) {
        this.fastestSpeed = fastestSpeed;
    }

    public float getSlowestSpeed() {
        return slowestSpeed;
    }

    public void setSlowestSpeed(float slowestSpeed) {
        this.slowestSpeed = slowestSpeed;
    }

    /**
     * Read-and-clear: returns the stored value and resets it to 0, so a second read returns 0
     * until the next set.
     */
    public int getLastHeart() {
        int result = this.lastHeart;
        this.setLastHeart(0);
        return result;
    }

    public void setLastHeart(int lastHeart) {
        this.lastHeart = lastHeart;
    }
}
