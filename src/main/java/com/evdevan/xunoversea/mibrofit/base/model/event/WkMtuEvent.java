/*
 * Pairs an MTU value with a version code. Both are set by the constructor and can be replaced
 * through the setters, with no range check on either.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event;

public class WkMtuEvent {
    private int mtu;
    private int versionCode;

    public WkMtuEvent (int mtu, int versionCode){
        this.mtu = mtu;
        this.versionCode = versionCode;
    }

    public int getMtu() {
        return mtu;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
