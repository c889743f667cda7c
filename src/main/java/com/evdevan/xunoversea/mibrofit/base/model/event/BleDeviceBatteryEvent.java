/*
 * Immutable battery report keyed by the device mac: three constructors fill more fields as more is
 * known, and there are no setters, so nothing changes after construction.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event;

/**
 * Battery level of the watch, or of the earbuds (left, right, case) and whether they charge.
 */
public class BleDeviceBatteryEvent {
    private String mac;
    private boolean charge;
    private int battery;
    private int batteryRight;
    private int batteryBox;

    /**
     * Watch form: batteryRight and batteryBox stay 0 and charge stays false, so a reader cannot
     * tell an unreported value from a real zero.
     */
    public BleDeviceBatteryEvent(String mac, int battery) {
        this.mac = mac;
        this.battery = battery;
    }

    /**
     * Earbud form without the case: batteryBox stays 0 and charge stays false.
     */
    public BleDeviceBatteryEvent(String mac, int battery, int batteryRight) {
        this.mac = mac;
        this.battery = battery;
        this.batteryRight = batteryRight;
    }

    public BleDeviceBatteryEvent(String mac, boolean charge, int battery, int batteryRight, int batteryBox) {
        this.mac = mac;
        this.charge = charge;
        this.battery = battery;
        this.batteryRight = batteryRight;
        this.batteryBox = batteryBox;
    }

    public String getMac() {
        return mac;
    }

    public boolean isCharge() {
        return charge;
    }

    public int getBattery() {
        return battery;
    }

    public int getBatteryRight() {
        return batteryRight;
    }

    public int getBatteryBox() {
        return batteryBox;
    }
}
