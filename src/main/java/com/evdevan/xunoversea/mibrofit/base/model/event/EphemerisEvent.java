/*
 * Mutable value object that carries two online periods, an offline valid period and an offline day
 * count; the constructor sets all four, and each accessor pair reads or replaces one field.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event;

public class EphemerisEvent {

    private long onlineTotalPeriod;
    private long onlineValidPeriod;
    private long offlineValidPeriod;
    private int offlineDays;

    /**
     * No checks are made, so zero or negative values pass through unchanged; the three periods are
     * long while offlineDays is int.
     */
    public EphemerisEvent(long onlineTotalPeriod, long onlineValidPeriod,long offlineValidPeriod,int offlineDays) {
        this.onlineTotalPeriod = onlineTotalPeriod;
        this.onlineValidPeriod = onlineValidPeriod;
        this.offlineValidPeriod = offlineValidPeriod;
        this.offlineDays = offlineDays;
    }

    public long getOnlineTotalPeriod() {
        return onlineTotalPeriod;
    }

    public void setOnlineTotalPeriod(long onlineTotalPeriod) {
        this.onlineTotalPeriod = onlineTotalPeriod;
    }

    public long getOnlineValidPeriod() {
        return onlineValidPeriod;
    }

    public void setOnlineValidPeriod(long onlineValidPeriod) {
        this.onlineValidPeriod = onlineValidPeriod;
    }

    public long getOfflineValidPeriod() {
        return offlineValidPeriod;
    }

    public void setOfflineValidPeriod(long offlineValidPeriod) {
        this.offlineValidPeriod = offlineValidPeriod;
    }

    public int getOfflineDays() {
        return offlineDays;
    }

    public void setOfflineDays(int offlineDays) {
        this.offlineDays = offlineDays;
    }
}
