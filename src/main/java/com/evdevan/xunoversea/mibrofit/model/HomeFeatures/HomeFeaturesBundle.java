/*
 * Extends HomeSecondShowModel with a set of per-feature records: heartbeat, today's heartbeat,
 * movement, oxygen, pressure, sleep, steps, valid activity, weight, temperature, immunity and
 * trieInfo. After the setters fill a bundle, convert prepares the heartbeat, oxygen and pressure
 * records, and convertWeekData turns every record that has a list into week data for the given
 * time. Neither method touches movement, temperature, immunity or trieInfo. Both skip any feature
 * that is null.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import com.evdevan.xunoversea.mibrofit.model.MovementModel;
import com.evdevan.xunoversea.mibrofit.model.login.WeightModel;
import com.evdevan.xunoversea.mibrofit.view.home.second.model.HomeSecondShowModel;

public class HomeFeaturesBundle extends HomeSecondShowModel {
    private HomeFeatureHeartbeatInfo heartbeatInfo;
    private MovementModel movementInfo;
    private HomeFeatureOxygenInfo oxygenInfo;
    private HomeFeaturePressureInfo pressure2Info;
    private HomeFeatureSleepInfo sleepInfo;
    private HomeFeatureStepInfo stepInfo;
    private HomeFeatureValidActiveInfo validActiveInfo;
    private WeightModel weightInfo;
    private HomeFeatureTemperatureInfo temperatureInfo;
    private HomeFeatureImmunityInfo immunityInfo;
    private HomeFeatureTrieInfo trieInfo;

    /**
     * 转换成周数据
     */
    public void convertWeekData(String curTime) {
        // A feature is converted only when both it and its list are non-null, so an empty bundle
        // does nothing. curTime is passed unchanged to every feature.
        if (heartbeatInfo != null && heartbeatInfo.getList() != null) this.heartbeatInfo.convertWeekData(curTime);
        // The today heartbeat record goes through the same week conversion as the main heartbeat
        // record.
        if (todayHeartbeatInfo != null && todayHeartbeatInfo.getList() != null) this.todayHeartbeatInfo.convertWeekData(curTime);
        if (oxygenInfo != null && oxygenInfo.getList() != null) this.oxygenInfo.convertWeekData(curTime);
        if (pressure2Info != null && pressure2Info.getList() != null) this.pressure2Info.convertWeekData(curTime);
        if (sleepInfo != null && sleepInfo.getList() != null) this.sleepInfo.convertWeekData(curTime);
        if (stepInfo != null && stepInfo.getList() != null) this.stepInfo.convertWeekData(curTime);
        if (validActiveInfo != null && validActiveInfo.getList() != null)
            this.validActiveInfo.convertWeekData(curTime);
        // WeightModel comes from the login model package but follows the same getList and
        // convertWeekData pattern as the feature records.
        if (weightInfo != null && weightInfo.getList() != null) this.weightInfo.convertWeekData(curTime);
    }

    /**
     * 解析心率、血氧和压力
     */
    public void convert() {
        // Heartbeat is converted whenever it is present, with no list check, unlike oxygen and
        // pressure below.
        if (heartbeatInfo != null) {
            this.heartbeatInfo.convert();
        }
        if (todayHeartbeatInfo != null) {
            // Today's record uses convert2 instead of convert, so the two heartbeat records are
            // parsed differently.
            this.todayHeartbeatInfo.convert2();
        }
        // Oxygen and pressure are skipped when their list is null, so their convert is only
        // reached with a list present.
        if (oxygenInfo != null && oxygenInfo.getList() != null) {
            this.oxygenInfo.convert();
        }
        if (pressure2Info != null && pressure2Info.getList() != null) {
            this.pressure2Info.convert();
        }
    }

    public HomeFeatureHeartbeatInfo getHeartbeatInfo() {
        return heartbeatInfo;
    }

    public void setHeartbeatInfo(HomeFeatureHeartbeatInfo heartbeatInfo) {
        this.heartbeatInfo = heartbeatInfo;
    }

    /**
     * A second heartbeat record, separate from heartbeatInfo. Both conversion methods handle it.
     */
    private HomeFeatureHeartbeatInfo todayHeartbeatInfo;

    public HomeFeatureHeartbeatInfo getTodayHeartbeatInfo() {
        return todayHeartbeatInfo;
    }

    public void setTodayHeartbeatInfo(HomeFeatureHeartbeatInfo todayHeartbeatInfo) {
        this.todayHeartbeatInfo = todayHeartbeatInfo;
    }

    public MovementModel getMovementInfo() {
        return movementInfo;
    }

    public void setMovementInfo(MovementModel movementInfo) {
        this.movementInfo = movementInfo;
    }

    public HomeFeatureOxygenInfo getOxygenInfo() {
        return oxygenInfo;
    }

    public void setOxygenInfo(HomeFeatureOxygenInfo oxygenInfo) {
        this.oxygenInfo = oxygenInfo;
    }

    public HomeFeaturePressureInfo getPressure2Info() {
        return pressure2Info;
    }

    public void setPressure2Info(HomeFeaturePressureInfo pressure2Info) {
        this.pressure2Info = pressure2Info;
    }

    public HomeFeatureSleepInfo getSleepInfo() {
        return sleepInfo;
    }

    public void setSleepInfo(HomeFeatureSleepInfo sleepInfo) {
        this.sleepInfo = sleepInfo;
    }

    public HomeFeatureStepInfo getStepInfo() {
        return stepInfo;
    }

    public void setStepInfo(HomeFeatureStepInfo stepInfo) {
        this.stepInfo = stepInfo;
    }

    public HomeFeatureValidActiveInfo getValidActiveInfo() {
        return validActiveInfo;
    }

    public void setValidActiveInfo(HomeFeatureValidActiveInfo validActiveInfo) {
        this.validActiveInfo = validActiveInfo;
    }

    public WeightModel getWeightInfo() {
        return weightInfo;
    }

    public void setWeightInfo(WeightModel weightInfo) {
        this.weightInfo = weightInfo;
    }



    /**
     * Temperature, immunity and trieInfo are only read here; neither conversion method processes
     * them.
     */
    public HomeFeatureTemperatureInfo getTemperatureInfo() {
        return temperatureInfo;
    }

    public HomeFeatureImmunityInfo getImmunityInfo() {
        return immunityInfo;
    }

    public HomeFeatureTrieInfo getTrieInfo() {
        return trieInfo;
    }
}
