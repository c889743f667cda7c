// Stand-in for FastBle's BleManager, the app's BLE link to the watch. No radio is here: it scans, connects,
// sets the MTU, opens notify and writes over the StandInWatches that the "fastble.watch" setting names (without
// it, scans find nothing and connects time out). Callbacks arrive on the main thread, as from the library.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.clj.fastble.bluetooth.MultipleBluetoothController;
import com.clj.fastble.bluetooth.SplitWriter;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final MultipleBluetoothController controller = new MultipleBluetoothController();
    private Application context;
    private BluetoothAdapter bluetoothAdapter;
    private StandInWatch watch;
    private boolean radioOn = true;
    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().build();
    private volatile BleScanState scanState = BleScanState.STATE_IDLE;
    private Runnable scanFinish;
    private final Runnable scanTimer = this::endScan;
    private long connectOverTime = 10000;
    private int splitWriteNum = 20;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        watch = StandInWatch.current();
    }

    /**
     * Ignores the flag; FastBle switches its log output with it.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    /** The stand-in link never fails a connect on a GATT error, so there is nothing to retry. */
    public BleManager setReConnectCount(int count, long intervalMillis) {
        return this;
    }

    public BleManager setConnectOverTime(long timeMillis) {
        connectOverTime = timeMillis;
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        if (num > 0) splitWriteNum = num;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRuleConfig = config;
    }

    public BleScanRuleConfig getScanRuleConfig() {
        return scanRuleConfig;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public MultipleBluetoothController getMultipleBluetoothController() {
        return controller;
    }

    /**
     * True whenever a watch is configured, whatever the hardware; FastBle checks the system
     * feature.
     */
    public boolean isSupportBle() {
        return watch != null || (context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE));
    }

    public boolean isBlueEnable() {
        if (watch != null) return radioOn;
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * With a watch configured this only sets a flag and never touches the adapter, where FastBle
     * asks the adapter to turn on.
     */
    public void enableBluetooth() {
        if (watch != null) radioOn = true;
        else if (bluetoothAdapter != null) bluetoothAdapter.enable();
    }

    public void disableBluetooth() {
        if (watch != null) {
            radioOn = false;
            disconnectAllDevice();
        } else if (bluetoothAdapter != null) {
            bluetoothAdapter.disable();
        }
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    /** The watches as a scan reports them, those on the air that fit the current rule. */
    private List<BleDevice> advertisedWatches() {
        List<BleDevice> found = new ArrayList<>();
        if (watch == null || !radioOn || bluetoothAdapter == null) return found;
        for (StandInWatch watch : StandInWatch.all()) {
            BleDevice device = advertised(watch);
            if (device != null) found.add(device);
        }
        return found;
    }

    private BleDevice advertised(StandInWatch watch) {
        BleScanRuleConfig rule = scanRuleConfig;
        if (!TextUtils.isEmpty(rule.getDeviceMac()) && !rule.getDeviceMac().equalsIgnoreCase(watch.mac)) return null;
        String[] names = rule.getDeviceNames();
        boolean nameFits = names == null || names.length == 0;
        for (int i = 0; !nameFits && i < names.length; i++) {
            nameFits = names[i] != null && watch.name != null
                    && (watch.name.equals(names[i]) || (rule.isFuzzy() && watch.name.contains(names[i])));
        }
        if (!nameFits) return null;
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(watch.mac);
        return new BleDevice(device, watch.name, watch.rssi, watch.scanRecord, System.nanoTime());
    }

    /**
     * No null check on the callback, which FastBle rejects with an IllegalArgumentException.
     */
    public void scan(BleScanCallback callback) {
        if (scanState == BleScanState.STATE_SCANNING) {
            main.post(() -> callback.onScanStarted(false));
            return;
        }
        scanState = BleScanState.STATE_SCANNING;
        List<BleDevice> found = new ArrayList<>();
        main.post(() -> {
            callback.onScanStarted(true);
            for (BleDevice device : advertisedWatches()) {
                found.add(device);
                callback.onScanning(device);
            }
        });
        startScanTimer(() -> callback.onScanFinished(found));
    }

    public void scanAndConnect(BleScanAndConnectCallback callback) {
        if (scanState == BleScanState.STATE_SCANNING) {
            main.post(() -> callback.onScanStarted(false));
            return;
        }
        scanState = BleScanState.STATE_SCANNING;
        main.post(() -> {
            callback.onScanStarted(true);
            List<BleDevice> found = advertisedWatches();
            if (!found.isEmpty()) {
                BleDevice device = found.get(0);
                scanFinish = null;
                endScan();
                callback.onScanning(device);
                callback.onScanFinished(device);
                connect(device, callback);
            }
        });
        startScanTimer(() -> callback.onScanFinished(null));
    }

    private void startScanTimer(Runnable finish) {
        scanFinish = finish;
        main.postDelayed(scanTimer, scanRuleConfig.getScanTimeOut());
    }

    private void endScan() {
        main.removeCallbacks(scanTimer);
        Runnable finish = scanFinish;
        scanFinish = null;
        scanState = BleScanState.STATE_IDLE;
        if (finish != null) main.post(finish);
    }

    public void cancelScan() {
        if (scanState == BleScanState.STATE_SCANNING) endScan();
    }

    public BleDevice connect(String mac, BleGattCallback callback) {
        return connect(mac, null, callback);
    }

    public BleDevice connect(String mac, String name, BleGattCallback callback) {
        BleDevice device = new BleDevice(bluetoothAdapter.getRemoteDevice(mac), name, 0, null, 0);
        connect(device, callback);
        return device;
    }

    public void connect(BleDevice device, BleGattCallback callback) {
        String mac = device.getMac();
        controller.connecting.add(mac);
        main.post(() -> {
            callback.onStartConnect();
            StandInWatch target = StandInWatch.of(mac);
            if (watch != null && radioOn && target != null) {
                controller.connecting.remove(mac);
                // Once connected, the system knows the device's own name.
                if (TextUtils.isEmpty(device.getName())) device.setBluetoothName(target.name);
                controller.addConnected(device, callback);
                // Passes a null gatt and status 0, where FastBle hands over the live
                // BluetoothGatt.
                callback.onConnectSuccess(device, null, 0);
            } else {
                main.postDelayed(() -> {
                    controller.connecting.remove(mac);
                    callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_TIMER, "Timeout Exception Occurred!"));
                }, connectOverTime);
            }
        });
    }

    public boolean isConnecting(String mac) {
        return mac != null && controller.connecting.contains(mac);
    }

    public boolean isConnected(String mac) {
        return mac != null && controller.connected.containsKey(mac);
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> devices = new ArrayList<>();
        synchronized (controller.connected) {
            for (MultipleBluetoothController.Link link : controller.connected.values()) devices.add(link.device);
        }
        return devices;
    }

    public void disconnect(BleDevice device) {
        MultipleBluetoothController.Link link = device == null ? null : controller.connected.remove(device.getMac());
        if (link != null) {
            main.post(() -> link.gattCallback.onDisConnected(true, link.device, null, 0));
        }
    }

    public void disconnectAllDevice() {
        for (BleDevice device : getAllConnectedDevice()) disconnect(device);
    }

    private static final BleException NOT_CONNECTED = new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!");

    public void setMtu(BleDevice device, int requiredMtu, BleMtuChangedCallback callback) {
        boolean connected = device != null && isConnected(device.getMac());
        main.post(() -> {
            // Requests below 23 are accepted here, while FastBle fails them as it does those above
            // 512.
            if (!connected) callback.onSetMTUFailure(NOT_CONNECTED);
            else if (requiredMtu > 512) callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_OTHER, "requiredMtu should lower than 512 !"));
            else callback.onMtuChanged(Math.min(requiredMtu, StandInWatch.of(device.getMac()).mtu));
        });
    }

    /** The connected watch sends a frame of its own, as when its wearer acts on it (a test supplies the bytes). */
    public void sendFromWatch(String mac, byte[] data) {
        MultipleBluetoothController.Link link = controller.connected.get(mac);
        main.post(() -> link.notifyCallback.onCharacteristicChanged(data));
    }

    /**
     * The service and characteristic UUIDs are ignored; FastBle looks them up and fails when they
     * are absent.
     */
    public void notify(BleDevice device, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        MultipleBluetoothController.Link link = device == null ? null : controller.connected.get(device.getMac());
        main.post(() -> {
            if (link == null) {
                callback.onNotifyFailure(NOT_CONNECTED);
                return;
            }
            link.notifyCallback = callback;
            callback.onNotifySuccess();
            for (byte[] data : StandInWatch.of(device.getMac()).notificationsOnOpen()) callback.onCharacteristicChanged(data);
        });
    }

    /**
     * The UUIDs are ignored here too, and every packet reports success at once instead of after
     * each GATT write acknowledgement.
     */
    public void write(BleDevice device, String uuidService, String uuidWrite, byte[] data, boolean split,
                      BleWriteCallback callback) {
        MultipleBluetoothController.Link link = device == null ? null : controller.connected.get(device.getMac());
        main.post(() -> {
            if (data == null || data.length == 0) {
                callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "the data to be written is empty"));
                return;
            }
            if (link == null) {
                callback.onWriteFailure(NOT_CONNECTED);
                return;
            }
            Queue<byte[]> packets = split && data.length > splitWriteNum
                    ? SplitWriter.splitByte(data, splitWriteNum) : SplitWriter.splitByte(data, data.length);
            int total = packets.size();
            for (int current = 1; current <= total; current++) {
                callback.onWriteSuccess(current, total, packets.poll());
            }
            List<byte[]> answer = StandInWatch.of(device.getMac()).receive(data);
            if (link.notifyCallback != null) {
                for (byte[] reply : answer) link.notifyCallback.onCharacteristicChanged(reply);
            }
        });
    }
}
