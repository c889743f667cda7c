/*
 * A queue step that writes a fixed byte value to one characteristic and holds the queue until the
 * write callback arrives.
 */
package com.lordanix.siflicore.blecore.actions;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Writes one value to a characteristic and waits for onCharacteristicWrite.
 */
@SuppressLint("MissingPermission")
public class WriteAction extends PlainAction {
    private final BluetoothGattCharacteristic characteristic;
    private final byte[] value;

    public WriteAction(BluetoothGattCharacteristic characteristic, byte[] value) {
        this.characteristic = characteristic;
        this.value = value;
    }

    @Override
    public boolean run(BluetoothGatt gatt) {
        // A null characteristic fails the step, so BtLEQueue reports onWriteFail and drops the
        // transaction's remaining actions.
        if (characteristic == null) {
            return false;
        }
        // The value is stored on the characteristic object itself, so it is set right before the
        // write.
        characteristic.setValue(value);
        return gatt.writeCharacteristic(characteristic);
    }

    @Override
    public boolean expectsResult() {
        return true;
    }
}
