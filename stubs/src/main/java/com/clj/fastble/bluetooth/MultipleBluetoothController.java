// Stand-in for FastBle's MultipleBluetoothController: the MACs being connected and the live connections.
package com.clj.fastble.bluetooth;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MultipleBluetoothController {

    /** One connection: its device, the callback that hears of its end, and the open notify callback. */
    public static class Link {
        public final BleDevice device;
        public final BleGattCallback gattCallback;
        public BleNotifyCallback notifyCallback;

        Link(BleDevice device, BleGattCallback gattCallback) {
            this.device = device;
            this.gattCallback = gattCallback;
        }
    }

    public final Set<String> connecting = Collections.synchronizedSet(new LinkedHashSet<>());
    public final Map<String, Link> connected = Collections.synchronizedMap(new LinkedHashMap<>());

    public boolean isConnecting() {
        return !connecting.isEmpty();
    }

    public Link addConnected(BleDevice device, BleGattCallback callback) {
        Link link = new Link(device, callback);
        connected.put(device.getMac(), link);
        return link;
    }
}
