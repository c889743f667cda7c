/*
 * Connects to one BLE device and runs batches of GATT actions strictly one after another. Callers
 * queue a Transaction with add. A dedicated thread takes transactions in order and runs each
 * action against the current gatt, blocking on a CountDownLatch when the action expects a result.
 * The GATT callback object forwards each event to the GattCallback. For read, write, descriptor
 * and MTU results it also counts the latch down, which lets the next action start. dispose stops
 * the thread and closes the link.
 */
package com.lordanix.siflicore.blecore.queue;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.lordanix.siflicore.blecore.actions.PlainAction;
import com.lordanix.siflicore.log.SFLog;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Owns one GATT connection and runs queued transactions one action at a time on its own thread.
 * An action that expects a result holds the queue until its GATT callback (or a disconnect)
 * arrives, so writes never overlap.
 */
@SuppressLint("MissingPermission")
public class BtLEQueue {
    private static final String TAG = "BtLEQueue";

    private final BluetoothAdapter adapter;
    private final GBDevice device;
    private final GattCallback callback;
    private final Context context;
    /**
     * Filled with the discovered services; the caller's set is changed in place.
     */
    private final Set<BluetoothGattService> supportedServices;

    /**
     * The queue is unbounded and thread-safe: add never blocks, and take parks the dispatch thread
     * while the queue is empty.
     */
    private final LinkedBlockingQueue<Transaction> transactions = new LinkedBlockingQueue<>();
    private volatile BluetoothGatt gatt;
    private volatile boolean disposed;
    /**
     * Holds the latch of the action now running. It is replaced for each action, so a callback
     * only ever releases the newest latch.
     */
    private volatile CountDownLatch waitLatch;
    private final Thread dispatchThread;

    private static class Transaction {
        final String name;
        final List<PlainAction> actions;

        Transaction(String name, List<PlainAction> actions) {
            this.name = name;
            this.actions = actions;
        }
    }

    public BtLEQueue(BluetoothAdapter adapter, GBDevice device, GattCallback callback, Context context, Set<BluetoothGattService> supportedServices) {
        this.adapter = adapter;
        this.device = device;
        this.callback = callback;
        this.context = context;
        this.supportedServices = supportedServices;
        dispatchThread = new Thread(new Runnable() {
            @Override
            public void run() {
                dispatch();
            }
        }, "BtLEQueue");
        // The thread starts in the constructor, before connect, and waits on the empty queue until
        // work arrives.
        dispatchThread.start();
    }

    /**
     * Starts connecting. False when no GATT client could be created.
     */
    public boolean connect() {
        if (disposed || adapter == null) {
            return false;
        }
        // The address comes from the device object. autoConnect false below means one direct
        // attempt over LE.
        BluetoothDevice remote = adapter.getRemoteDevice(device.getAddress());
        device.setState(GBDevice.State.CONNECTING);
        gatt = remote.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        // A true result only means the attempt began; success or failure arrives later through
        // onConnectionStateChange.
        return gatt != null;
    }

    void add(String name, List<PlainAction> actions) {
        // After dispose, new transactions are silently discarded.
        if (!disposed) {
            transactions.add(new Transaction(name, actions));
        }
    }

    public void dispose() {
        disposed = true;
        // The order matters. Releasing the latch and then interrupting wakes a dispatch thread
        // blocked in await or take. The volatile disposed flag then makes that thread return
        // instead of running more actions.
        releaseWait();
        dispatchThread.interrupt();
        // gatt is cleared before disconnect so that no further action is run on a closed client.
        BluetoothGatt g = gatt;
        gatt = null;
        if (g != null) {
            g.disconnect();
            g.close();
        }
        device.setState(GBDevice.State.NOT_CONNECTED);
    }

    private void dispatch() {
        while (!disposed) {
            Transaction transaction;
            try {
                // Blocks until a transaction arrives; an interruption from dispose ends the loop.
                transaction = transactions.take();
            } catch (InterruptedException e) {
                return;
            }
            SFLog.d(TAG, "run transaction:%s (%d actions)", transaction.name, transaction.actions.size());
            for (PlainAction action : transaction.actions) {
                BluetoothGatt g = gatt;
                if (disposed || g == null) {
                    return;
                }
                CountDownLatch latch = new CountDownLatch(1);
                // The latch is published before run. Otherwise a fast GATT callback could count
                // down the previous, already spent latch and leave this action waiting.
                waitLatch = latch;
                // false means the request could not be issued. The remaining actions of this
                // transaction are skipped, and the loop goes on to the next transaction.
                if (!action.run(g)) {
                    SFLog.e(TAG, "action fail in transaction:%s", transaction.name);
                    callback.onWriteFail();
                    break;
                }
                // Plain actions move on at once. The others wait until a matching callback, a
                // disconnect or dispose counts the latch down.
                if (action.expectsResult()) {
                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }

    private void releaseWait() {
        CountDownLatch latch = waitLatch;
        if (latch != null) {
            latch.countDown();
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Discovery starts only after a successful connect; a connect with a failure status is
            // just forwarded.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // On disconnect, pending work is dropped and a waiting action is released, so old
                // requests do not run on a later link.
                transactions.clear();
                releaseWait();
                g.close();
                // The field is cleared only when this callback belongs to the current client, so a
                // newer gatt from another connect is kept.
                if (gatt == g) {
                    gatt = null;
                }
            }
            callback.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            // Services are added to the shared set before the callback is told, so the callback
            // can already use them.
            supportedServices.addAll(g.getServices());
            callback.onServicesDiscovered(g);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            callback.onCharacteristicRead(g, characteristic, status);
            releaseWait();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            callback.onCharacteristicWrite(g, characteristic, status);
            releaseWait();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Notifications do not release the latch, since no action waits for them; the same
            // holds for RSSI reads.
            callback.onCharacteristicChanged(g, characteristic);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            callback.onDescriptorRead(g, descriptor, status);
            releaseWait();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            callback.onDescriptorWrite(g, descriptor, status);
            releaseWait();
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            callback.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            callback.onMtuChanged(g, mtu, status);
            releaseWait();
        }
    };
}
