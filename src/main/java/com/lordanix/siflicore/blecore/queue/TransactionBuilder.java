/*
 * Builds a named, ordered list of BLE actions and hands a copy of it to a BtLEQueue. notify adds
 * one ready-made action that turns on local notifications and then writes the characteristic's
 * configuration descriptor.
 */
package com.lordanix.siflicore.blecore.queue;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.lordanix.siflicore.blecore.actions.PlainAction;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Collects actions into one named transaction that BtLEQueue runs in order.
 */
public class TransactionBuilder {
    /**
     * The Bluetooth Client Characteristic Configuration descriptor, which the notify action writes
     * to switch notifications on the remote side.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private final String taskName;
    private final List<PlainAction> actions = new ArrayList<>();

    public TransactionBuilder(String taskName) {
        this.taskName = taskName;
    }

    /**
     * Returns the builder so calls can be chained; actions keep the order they were added in, and
     * adding the same action twice runs it twice.
     */
    public TransactionBuilder add(PlainAction action) {
        actions.add(action);
        return this;
    }

    /**
     * Turns notifications of the characteristic on or off and writes its client configuration
     * descriptor.
     */
    public TransactionBuilder notify(final BluetoothGattCharacteristic characteristic, final boolean enable) {
        return add(new PlainAction() {
            @SuppressLint("MissingPermission")
            @Override
            public boolean run(BluetoothGatt gatt) {
                // A missing characteristic, or the platform refusing the local notification
                // setting, makes the step fail, which drops the rest of the transaction.
                if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, enable)) {
                    return false;
                }
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
                // Without a configuration descriptor only the local setting is changed, and the
                // step counts as done with no callback to wait for.
                if (descriptor == null) {
                    return true;
                }
                descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                // Stored so that expectsResult is true only when a descriptor write was actually
                // started; a refused write makes run return false instead.
                waitsForDescriptor = gatt.writeDescriptor(descriptor);
                return waitsForDescriptor;
            }

            // Starts false, so expectsResult is false before run. Each notify call creates a new
            // action, so this flag is never shared between actions.
            private boolean waitsForDescriptor;

            @Override
            public boolean expectsResult() {
                return waitsForDescriptor;
            }
        });
    }

    /**
     * A null queue is ignored. The list is copied, so actions added to the builder later do not
     * change a transaction already queued, and the same builder can be queued again.
     */
    public void queue(BtLEQueue queue) {
        if (queue != null) {
            queue.add(taskName, new ArrayList<>(actions));
        }
    }
}
