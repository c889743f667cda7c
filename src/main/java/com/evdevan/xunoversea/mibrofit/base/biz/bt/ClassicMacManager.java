/*
 * Drives classic Bluetooth pairing for one target address at a time, as a process-wide singleton
 * tied to the application context. pinClassicMac starts a discovery scan and listens through
 * ScanBlueReceiver. When the target is found, or after a retry with no hit, it switches to
 * PinBlueReceiver and asks ClassicMacBiz to pair. Bond outcomes arrive as callbacks and are
 * published on the default EventBus as ClassicBtBondEvent: code 0 for success, 1 when already
 * bonded, 2 for failure. currentMac, isFind, tryTimes and pinDevice are shared between the entry
 * points and the receiver callbacks, so a new pairing replaces the state of the last one.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import leo.work.support.Support.Thread.ThreadSupport;
import com.evdevan.xunoversea.mibrofit.base.model.event.ClassicBtBondEvent;
import com.evdevan.xunoversea.mibrofit.base.receiver.PinBlueReceiver;
import com.evdevan.xunoversea.mibrofit.base.receiver.ScanBlueReceiver;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import org.greenrobot.eventbus.EventBus;

public class ClassicMacManager implements ScanBlueReceiver.ScanBlueCallBack, PinBlueReceiver.PinBlueCallBack {
    private static final String TAG = "ClassicMacManager";
    private static volatile ClassicMacManager instance;
    private Context appContext;

    private ClassicMacManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile instance builds the singleton once; later calls
     * overwrite appContext with the caller's application context rather than keeping the first.
     */
    public static ClassicMacManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (ClassicMacManager.class) {
                if (instance == null) {
                    instance = new ClassicMacManager(appContext);
                }
            }
        } else {
            instance.appContext = appContext;
        }
        return instance;
    }

    /**
     * Rejects addresses that checkBluetoothAddress refuses, and posts code 1 at once if the
     * address is already bonded. Otherwise it stops any running scan and receiver before starting
     * a fresh scan.
     */
    public void pinClassicMac(String mac) {
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            XunLogUtil.e(TAG, "pinClassicMac  mac不合法  mac:" + mac);
            return;
        }
        if (isClassicBonded(appContext, mac)) {
            XunLogUtil.e(TAG, "pinClassicMac  已经配对了不需要配对");
            EventBus.getDefault().post(new ClassicBtBondEvent(mac, 1));
            return;
        }
        unRegisterScanBlueReceiver();
        ClassicMacBiz.getInstance().cancelScanClassicDevice(appContext);
        // The scan receiver is registered again and state is reset inside the delayed task, so
        // broadcasts from the cancelled scan during the delay reach no callback.
        new ThreadSupport().handel(() -> {
            // Scan state is reset here so onScanning and onScanFinished judge only this attempt;
            // currentMac is upper-cased because onScanning compares it to device addresses with
            // equals.
            tryTimes = 0;
            XunLogUtil.e(TAG, "pinClassicMac  扫描设备 ： " + mac);
            isFind = false;
            currentMac = mac.toUpperCase();
            registerScanBlueReceiver();
            ClassicMacBiz.getInstance().scanClassicDevice(appContext);
        }, 1000);

    }

    /**
     * Pairs straight from the address via getRemoteDevice, skipping discovery; onScanFinished also
     * falls back to it after the retry scan finds nothing.
     */
    public void pinClassicMacNoScan(String mac) {
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            XunLogUtil.e(TAG, "pinClassicMac  mac不合法  mac:" + mac);
            return;
        }
        if (isClassicBonded(appContext, mac)) {
            XunLogUtil.e(TAG, "已经配对了不需要配对");
            EventBus.getDefault().post(new ClassicBtBondEvent(mac, 1));
            return;
        }
        pinDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        ClassicMacBiz.getInstance().cancelScanClassicDevice(appContext);
        // The bond receiver is registered before the delayed pairing call so the first bond state
        // change is not missed.
        registerPinBlueReceiver();
        new ThreadSupport().handel(() -> {
            currentMac = mac.toUpperCase();
            ClassicMacBiz.getInstance().pinClassicDevice(appContext, pinDevice);
        }, 1000);
    }

    /**
     * Returns early for an empty address or the fixed address checked below, and asks
     * ClassicMacBiz to unpair only when the address is currently bonded.
     */
    public void cancelPinClassicMac(String mac) {
        XunLogUtil.e(TAG, "attempt to 解除配对 mac : " + mac);
        if (TextUtils.isEmpty(mac) || "00:00:00:00:00:00".equals(mac)) {
            return;
        }
        boolean bonded = isClassicBonded(appContext, mac);
        if (bonded) {
            XunLogUtil.e(TAG, "解除配对 mac : " + mac);
            ClassicMacBiz.getInstance().cancelPinClassicMac(appContext, mac);
        }
    }

    public void connectClassicMac(Context context, String mac) {
        boolean connect = isClassicConnect(context, mac);
        if (connect) {
            XunLogUtil.e(TAG, "bt已连接");
            return;
        }
        XunLogUtil.e(TAG, "发起bt连接 : " + mac);
        ClassicMacBiz.getInstance().connectClassicMac(context, mac);
    }

    public boolean isClassicBonded(Context context, String mac) {
        boolean bonded = ClassicMacBiz.getInstance().isClassicBonded(context, mac);
        return bonded;
    }

    public boolean isClassicConnect(Context context, String mac) {
        boolean connect = ClassicMacBiz.getInstance().isClassicConnect(context, mac);
        return connect;
    }


    private ScanBlueReceiver scanBlueReceiver = null;

    private void registerScanBlueReceiver() {
        if (scanBlueReceiver == null) {
            scanBlueReceiver = new ScanBlueReceiver(this);
        }
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        // API 33 and above accept an explicit exported flag; the receiver listens to system
        // Bluetooth broadcasts, which come from outside the app.
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(scanBlueReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(scanBlueReceiver, intentFilter);
        }
    }

    private void unRegisterScanBlueReceiver() {
        if (scanBlueReceiver == null) {
            return;
        }
        appContext.unregisterReceiver(scanBlueReceiver);
        // Clearing the field makes a second unregister a no-op and makes the next register build a
        // new receiver.
        scanBlueReceiver = null;
    }

    /**
     * Number of retry scans after a miss. With 1, a first scan at tryTimes 0 that misses triggers
     * one retry that sets tryTimes to 1, and a miss on that retry falls back to
     * pinClassicMacNoScan.
     */
    private static final int TYR_SCAN_TIME_MAX = 1;
    private int tryTimes;
    private String currentMac;
    private BluetoothDevice pinDevice;
    private boolean isFind = false;

    @Override
    public void onScanStarted() {
        XunLogUtil.e(TAG, " onScanStarted");
    }

    @Override
    public void onScanning(BluetoothDevice pinDevice) {
        XunLogUtil.e(TAG, " onScanning address:" + pinDevice.getAddress() + "" + " name:" + pinDevice.getName());
        // An empty currentMac means no scan target is set, so every found device is ignored.
        if (TextUtils.isEmpty(currentMac) || !currentMac.equals(pinDevice.getAddress())) {
            return;
        }
        XunLogUtil.e(TAG, "bt扫描到，发起配对");
        // Setting isFind keeps onScanFinished from retrying or falling back; unregistering the
        // scan receiver right after cancelling discovery also keeps the cancelled scan's finish
        // broadcast from reaching onScanFinished.
        isFind = true;
        this.pinDevice = pinDevice;
        ClassicMacBiz.getInstance().cancelScanClassicDevice(appContext);
        unRegisterScanBlueReceiver();
        registerPinBlueReceiver();
        new ThreadSupport().handel(() -> {
            ClassicMacBiz.getInstance().pinClassicDevice(appContext, this.pinDevice);
        }, 1000);
    }

    @Override
    public void onScanFinished() {
        XunLogUtil.e(TAG, " onScanFinished ");
        // A finished scan is first checked for an existing bond, which ends the flow with code 1
        // even if the target was never seen.
        boolean bonded = isClassicBonded(appContext, currentMac);
        if (bonded) {
            XunLogUtil.e("ConnectClassicMacBiz", "已经配对了不需要配对");
            unRegisterScanBlueReceiver();
            EventBus.getDefault().post(new ClassicBtBondEvent(currentMac, 1));
            return;
        }
        if (!isFind) {
            if (tryTimes < TYR_SCAN_TIME_MAX) {
                new ThreadSupport().handel(() -> {
                    // tryTimes is raised inside the delayed task, so the count changes only when
                    // the retry scan actually starts.
                    tryTimes++;
                    ClassicMacBiz.getInstance().scanClassicDevice(appContext);
                }, 1000);
            } else {
                unRegisterScanBlueReceiver();
                XunLogUtil.e(TAG, "bt没有扫描到，直接根据mac发起配对");
                pinClassicMacNoScan(currentMac);
            }
        }

    }

    private PinBlueReceiver pinBlueReceiver = null;

    private void registerPinBlueReceiver() {
        if (pinBlueReceiver == null) {
            pinBlueReceiver = new PinBlueReceiver(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(pinBlueReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(pinBlueReceiver, intentFilter);
        }
    }

    private void unRegisterPinBlueReceiver() {
        if (pinBlueReceiver == null) {
            return;
        }
        appContext.unregisterReceiver(pinBlueReceiver);
    }

    @Override
    public void onBondRequest() {
        XunLogUtil.e(TAG, " onBondRequest ");
    }

    /**
     * Cancels the pending pairing of the stored pinDevice, stops listening for bond changes, and
     * posts code 2 with the device address, or an empty address when the callback gives no device.
     */
    @Override
    public void onBondFail(BluetoothDevice device) {
        XunLogUtil.e(TAG, " onBondFail ");
        ClassicMacBiz.getInstance().cancelPinClassicDevice(appContext, pinDevice);
        unRegisterPinBlueReceiver();
        String address = device != null ? device.getAddress() : "";
        EventBus.getDefault().post(new ClassicBtBondEvent(address, 2));
    }

    @Override
    public void onBonding(BluetoothDevice device) {
        XunLogUtil.e(TAG, " onBonding ");
    }

    /**
     * Posts code 0 with the bonded device's address once the bond receiver is unregistered.
     */
    @Override
    public void onBondSuccess(BluetoothDevice device) {
        XunLogUtil.e(TAG, " onBondSuccess ");
        unRegisterPinBlueReceiver();
        String address = device != null ? device.getAddress() : "";
        EventBus.getDefault().post(new ClassicBtBondEvent(address, 0));
    }
}
