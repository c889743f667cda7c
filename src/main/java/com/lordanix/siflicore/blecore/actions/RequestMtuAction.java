/*
 * Asks the peer for a given MTU as one queue step. Because expectsResult is true, BtLEQueue holds
 * the next step until onMtuChanged arrives.
 */
package com.lordanix.siflicore.blecore.actions;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;

/**
 * Asks for a larger MTU and waits for onMtuChanged.
 */
@SuppressLint("MissingPermission")
public class RequestMtuAction extends PlainAction {
    private final int mtu;

    public RequestMtuAction(int mtu) {
        this.mtu = mtu;
    }

    @Override
    public boolean run(BluetoothGatt gatt) {
        return gatt.requestMtu(mtu);
    }

    @Override
    public boolean expectsResult() {
        return true;
    }
}
