/*
 * Holds a fixed mac and an accepted flag that starts false.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event;

public class ManualWeatherSyncEvent {
    public final String mac;
    public boolean accepted;

    public ManualWeatherSyncEvent(String mac) {
        this.mac = mac;
    }
}
