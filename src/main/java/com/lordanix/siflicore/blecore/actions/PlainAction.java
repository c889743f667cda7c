package com.lordanix.siflicore.blecore.actions;

import android.bluetooth.BluetoothGatt;

/**
 * One step of a BLE transaction, run in order by BtLEQueue. A plain action finishes when run
 * returns; actions that expect a result make the queue wait for the matching GATT callback.
 */
public abstract class PlainAction {

    /**
     * @return false when the step could not be started; the rest of the transaction is dropped
     */
    public abstract boolean run(BluetoothGatt gatt);

    public boolean expectsResult() {
        return false;
    }
}
