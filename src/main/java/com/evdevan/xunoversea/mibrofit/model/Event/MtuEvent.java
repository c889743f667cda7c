/*
 * Carries an MTU value with a versionCode, both plain ints stored unchecked.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

public class MtuEvent {

    private int mtu;

    private int versionCode;

    /**
     * Argument order is mtu then versionCode; swapping them compiles, since both are int.
     */
    public MtuEvent(int mtu, int versionCode) {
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
