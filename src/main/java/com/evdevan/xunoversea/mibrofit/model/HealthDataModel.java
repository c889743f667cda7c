package com.evdevan.xunoversea.mibrofit.model;

/**
 * A friend's health summary: for each kind the first, middle and last value texts, and when it was updated (seconds).
 */
public class HealthDataModel {
    private long timestamp;
    private DataBean stepsData;
    private DataBean temperatureData;
    private DataBean heartRateData;
    private DataBean bloodOxygenData;
    private DataBean bloodPressureData;
    private DataBean sleepData;

    public long getTimestamp() {
        return timestamp;
    }

    public DataBean getStepsData() {
        return stepsData;
    }

    public DataBean getTemperatureData() {
        return temperatureData;
    }

    public DataBean getHeartRateData() {
        return heartRateData;
    }

    public DataBean getBloodOxygenData() {
        return bloodOxygenData;
    }

    public DataBean getBloodPressureData() {
        return bloodPressureData;
    }

    public DataBean getSleepData() {
        return sleepData;
    }

    /**
     * Three value texts of one kind of data.
     */
    public static class DataBean {
        private String firstData;
        private String middleData;
        private String lastData;

        public String getFirstData() {
            return firstData;
        }

        public String getMiddleData() {
            return middleData;
        }

        public String getLastData() {
            return lastData;
        }
    }
}
