/*
 * Holds one long last-time value for each data kind: steps, heartbeat, sleep, pressure, oxygen,
 * trie, immunity and temperature. Each has a getter and setter and there is no other logic. Every
 * value defaults to 0 when unset, so a caller cannot tell a missing time from a time of 0.
 */
package com.evdevan.xunoversea.mibrofit.model;

public class HttpLastTimeModel {

    /**
     * Longs cover the full range of epoch-style times. This class fixes no unit, so the setter and
     * the reader must agree on one.
     */
    private long stepLastTime;
    private long heartbeatLastTime;
    private long sleepLastTime;
    private long pressureLastTime;
    private long oxygenLastTime;
    private long trieLastTime;
    private long immunityLastTime;
    private long temperatureLastTime;

    public long getStepLastTime() {
        return stepLastTime;
    }

    public void setStepLastTime(long stepLastTime) {
        this.stepLastTime = stepLastTime;
    }

    public long getHeartbeatLastTime() {
        return heartbeatLastTime;
    }

    public void setHeartbeatLastTime(long heartbeatLastTime) {
        this.heartbeatLastTime = heartbeatLastTime;
    }

    public long getSleepLastTime() {
        return sleepLastTime;
    }

    public void setSleepLastTime(long sleepLastTime) {
        this.sleepLastTime = sleepLastTime;
    }

    public long getPressureLastTime() {
        return pressureLastTime;
    }

    public void setPressureLastTime(long pressureLastTime) {
        this.pressureLastTime = pressureLastTime;
    }

    public long getOxygenLastTime() {
        return oxygenLastTime;
    }

    public void setOxygenLastTime(long oxygenLastTime) {
        this.oxygenLastTime = oxygenLastTime;
    }

    public long getTrieLastTime() {
        return trieLastTime;
    }

    public void setTrieLastTime(long trieLastTime) {
        this.trieLastTime = trieLastTime;
    }

    public long getImmunityLastTime() {
        return immunityLastTime;
    }

    public void setImmunityLastTime(long immunityLastTime) {
        this.immunityLastTime = immunityLastTime;
    }

    public long getTemperatureLastTime() {
        return temperatureLastTime;
    }

    public void setTemperatureLastTime(long temperatureLastTime) {
        this.temperatureLastTime = temperatureLastTime;
    }
}
