/*
 * Wraps one connection interval value. It is set by the constructor or by setConnectInterval and
 * printed by toString, with no range check.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event;

public class ConnectIntervalModel {

    //连接间隔
    private int connectInterval;

    public ConnectIntervalModel(int connectInterval) {
        this.connectInterval = connectInterval;
    }

    public int getConnectInterval() {
        return connectInterval;
    }

    public void setConnectInterval(int connectInterval) {
        this.connectInterval = connectInterval;
    }

    @Override
    public String toString() {
        return "ConnectIntervalModel{" +
                "connectInterval=" + connectInterval +
                '}';
    }
}
