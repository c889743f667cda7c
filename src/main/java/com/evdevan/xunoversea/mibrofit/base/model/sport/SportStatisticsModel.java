package com.evdevan.xunoversea.mibrofit.base.model.sport;

/**
 * The minimum, maximum and average of one quantity of a sport (type: "hr", "pace", "altitude",
 * "stride", ...), as display text.
 */
public class SportStatisticsModel {
    private String type;
    private String min;
    private String max;
    private String avg;

    public SportStatisticsModel(String type) {
        this.type = type;
    }

    public SportStatisticsModel(String type, String min, String max, String avg) {
        this.type = type;
        this.min = min;
        this.max = max;
        this.avg = avg;
    }

    public String getType() {
        return type;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }
}
