/*
 * Pairs a watch's classic Bluetooth address with the phone. startPinClassicMac parses the address
 * from raw data and saves it, then pinClassicMac validates it, cancels discovery and, after a
 * delay, registers a discovery receiver and scans. When discovery reports the address, onScanning
 * swaps to a bond receiver and starts pairing. If a scan finishes without a match it rescans up to
 * TYR_SCAN_TIME_MAX times, then pairs by address alone through pinClassicMacNoScan. The target
 * address, found flag, retry count and device are shared across these callbacks. Every outcome is
 * posted on EventBus as a ClassicBtBondEvent with code 1 (already bonded), 0 (bond success) or 2
 * (bond failure).
 */
package com.evdevan.xunoversea.mibrofit.Biz.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.Biz.bt.ConnectClassicMacBiz;
import com.evdevan.xunoversea.mibrofit.Receiver.PinBlueReceiver;
import com.evdevan.xunoversea.mibrofit.base.receiver.ScanBlueReceiver;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.ClassicBtBondEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.module.common.system.SystemUtils;
import com.evdevan.xunoversea.mibrofit.view.bind.BindUtils;

import leo.work.support.Support.Thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;

public class ClassicMacManager implements ScanBlueReceiver.ScanBlueCallBack, PinBlueReceiver.PinBlueCallBack {

    private static final String TAG = "ClassicMacManager";

    private final Context context;

    private static ClassicMacManager instance;
    private ScanBlueReceiver scanBlueReceiver = null;
    private PinBlueReceiver pinBlueReceiver = null;
    /**
     * Set by onScanning when discovery reports currentMac; onScanFinished retries or falls back
     * only while it is false.
     */
    private boolean isFind = false;
    /**
     * Upper-cased target address shared by the scan, retry and bond paths; onScanning matches it
     * with exact, case-sensitive equals.
     */
    private String currentMac;
    /**
     * Rescans already done in the current run. With TYR_SCAN_TIME_MAX = 1, the first unmatched
     * finish sees 0 < 1 and rescans, setting it to 1. The second sees 1 < 1 as false and pairs
     * without a scan.
     */
    private int tryTimes;
    private final static int TYR_SCAN_TIME_MAX = 1;

    /**
     * Device handed to the pairing call and cancelled on bond failure; it is taken from a
     * discovery result or built from the address.
     */
    private BluetoothDevice pinDevice;

    private ClassicMacManager(Context context) {
        this.context = context;
    }

    /**
     * Creates the single instance lazily without locking; only the first call's context is kept,
     * and later arguments are ignored.
     */
    public static ClassicMacManager getInstance(Context context) {
        if (instance == null) {
            instance = new ClassicMacManager(context);
        }
        return instance;
    }

    /**
     * Parses the address with BindUtils and stores it as the device's classic address when a
     * record exists for deviceId. It then pairs unless ClassicMacGuideActivity is on top.
     */
    public void startPinClassicMac(byte[] data, String deviceId) {
        String mac = BindUtils.analyzeBtMacWk(data);
        XunLogUtil.e(TAG, "连接经典蓝牙    " + mac);
        if ("00:00:00:00:00:00".equals(mac)) {
            return;
        }
        //保存获取到的mac
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(deviceId);
        if (deviceInfoModel != null) {
            deviceInfoModel.setBtMac(mac);
            DeviceInfoDao.save(deviceInfoModel);
        }

        // The address is saved before this check, so with the guide screen in front only the
        // automatic pairing is skipped.
        if (SystemUtils.getTopActivity(context).contains("ClassicMacGuideActivity")) {
            return;
        }

        pinClassicMac(mac);
    }

    public void pinClassicMac(String mac) {
        //1.判断mac地址是否合法
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            XunLogUtil.e(TAG, "pinClassicMac  mac不合法  mac:" + mac);
            return;
        }

        //2.判断是否已经配对
        if (ConnectClassicMacBiz.getInstance().isClassicBonded(mac)) {
            XunLogUtil.e(TAG, "pinClassicMac  已经配对了不需要配对");
            EventBus.getDefault().post(new ClassicBtBondEvent(mac, 1));
            return;
        }
        //3.注销上次扫描的广播，延时任务中再注册
        unRegisterScanBlueReceiver();

        //4.停止扫描
        ConnectClassicMacBiz.getInstance().cancelScanClassicDevice();

        // Runs one second after cancelling discovery. The receiver is registered again and the
        // per-run state is reset inside the task, so each run starts with no retries and nothing
        // found, and broadcasts from the cancelled scan reach no callback.
        new ThreadSupport().handel(() -> {
            tryTimes = 0;
            //5.扫描
            XunLogUtil.e(TAG, "pinClassicMac  扫描设备 ： " + mac);
            isFind = false;
            currentMac = mac.toUpperCase();
            registerScanBlueReceiver();
            ConnectClassicMacBiz.getInstance().scanClassicDevice(mac);
        }, 1000);
    }

    /**
     * getRemoteDevice builds the device object without discovery. The bond receiver is registered
     * before the delayed pairing call, so no bond state change is missed.
     */
    public void pinClassicMacNoScan(String mac) {
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            XunLogUtil.e(TAG, "pinClassicMac  mac不合法  mac:" + mac);
            return;
        }
        if (ConnectClassicMacBiz.getInstance().isClassicBonded(mac)) {
            XunLogUtil.e(TAG, "已经配对了不需要配对");
            EventBus.getDefault().post(new ClassicBtBondEvent(mac, 1));
            return;
        }
        pinDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        ConnectClassicMacBiz.getInstance().cancelScanClassicDevice();
        registerPinBlueReceiver();
        new ThreadSupport().handel(() -> {
            currentMac = mac.toUpperCase();
            ConnectClassicMacBiz.getInstance().pinClassicDevice(pinDevice);
        }, 1000);

    }

    /**
     * Acts only when the address is currently bonded; otherwise it just logs.
     */
    public void cancelPinClassicMac(String mac) {
        XunLogUtil.e(TAG, "attempt to 解除配对 mac : " + mac);
        if (ConnectClassicMacBiz.getInstance().isClassicBonded(mac)) {
            XunLogUtil.e(TAG, "解除配对 mac : " + mac);
            ConnectClassicMacBiz.getInstance().cancelPinClassicMac(mac);
        }
    }

    /**
     * Returns when already connected, so repeated calls don't start a second connection.
     */
    public void connectClassicMac(String mac) {
        if (ConnectClassicMacBiz.getInstance().isClassicConnect(mac)) {
            XunLogUtil.e(TAG, "bt已连接");
            return;
        }
        XunLogUtil.e(TAG, "发起bt连接 : " + mac);
        ConnectClassicMacBiz.getInstance().connectClassicMac(mac);
    }

    //广播
    private void registerScanBlueReceiver() {
        // Reuses an existing receiver object. The filter covers discovery start, discovery finish
        // and device found, reported through this class's ScanBlueCallBack methods.
        if (scanBlueReceiver == null) {
            scanBlueReceiver = new ScanBlueReceiver(this);
        }
        final IntentFilter intent = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intent.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intent.addAction(BluetoothDevice.ACTION_FOUND);
        context.registerReceiver(scanBlueReceiver, intent);
    }

    private void unRegisterScanBlueReceiver() {
        // The null guard, together with nulling after unregistering, makes a second call do
        // nothing. Unregistering a receiver that isn't registered makes the Context throw
        // IllegalArgumentException.
        if (scanBlueReceiver == null) {
            return;
        }
        context.unregisterReceiver(scanBlueReceiver);
        scanBlueReceiver = null;
    }

    @Override
    public void onScanStarted() {
        XunLogUtil.e(TAG, " onScanStarted");
    }

    @Override
    public void onScanning(BluetoothDevice device) {
        XunLogUtil.e(TAG, " onScanning address:" + device.getAddress() + " name:" + device.getName());
        // On a report of currentMac, stops discovery, swaps the scan receiver for the bond
        // receiver and pairs with the found device after a delay; other devices are only logged.
        if (!TextUtils.isEmpty(currentMac) && currentMac.equals(device.getAddress())) {
            XunLogUtil.e(TAG, "bt扫描到，发起配对");
            isFind = true;
            pinDevice = device;
            ConnectClassicMacBiz.getInstance().cancelScanClassicDevice();
            unRegisterScanBlueReceiver();
            registerPinBlueReceiver();
            new ThreadSupport().handel(() -> ConnectClassicMacBiz.getInstance().pinClassicDevice(pinDevice), 1000);
        }
    }

    @Override
    public void onScanFinished() {
        XunLogUtil.e(TAG, " onScanFinished ");

        // A bond that completed during the scan ends the run with code 1 and no retry.
        if (ConnectClassicMacBiz.getInstance().isClassicBonded(currentMac)) {
            XunLogUtil.e("ConnectClassicMacBiz", "已经配对了不需要配对");
            unRegisterScanBlueReceiver();
            EventBus.getDefault().post(new ClassicBtBondEvent(currentMac, 1));
            return;
        }

        // When isFind is true, pairing was already started from onScanning, so nothing is done
        // here.
        if (!isFind) {
            if (tryTimes < TYR_SCAN_TIME_MAX) {
                new ThreadSupport().handel(new Runnable() {
                    @Override
                    public void run() {
                        // The counter is raised inside the delayed task, so the next finish
                        // compares against the updated count.
                        tryTimes += 1;
                        ConnectClassicMacBiz.getInstance().scanClassicDevice(currentMac);
                    }
                }, 1000);
            } else {
                // The scan receiver is dropped before the fallback, since pinClassicMacNoScan
                // registers only the bond receiver.
                unRegisterScanBlueReceiver();
                XunLogUtil.e(TAG, "bt没有扫描到，直接根据mac发起配对");
                pinClassicMacNoScan(currentMac);
            }
        }
    }

    private void registerPinBlueReceiver() {
        if (pinBlueReceiver == null) {
            pinBlueReceiver = new PinBlueReceiver(this);
        }
        final IntentFilter intent = new IntentFilter();
        // This literal is the value of BluetoothDevice.ACTION_BOND_STATE_CHANGED.
        intent.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
        context.registerReceiver(pinBlueReceiver, intent);
    }

    private void unRegisterPinBlueReceiver() {
        if (pinBlueReceiver == null) {
            return;
        }
        // The field keeps the receiver object, so the next registration reuses it.
        context.unregisterReceiver(pinBlueReceiver);
    }

    @Override
    public void onBondRequest() {
        XunLogUtil.e(TAG, " onBondRequest ");
    }

    @Override
    public void onBondFail(BluetoothDevice device) {
        XunLogUtil.e(TAG, " onBondFail ");
        // Cancels pairing on the stored pinDevice rather than the argument, then posts code 2 with
        // the device address, or an empty one when the device is null.
        ConnectClassicMacBiz.getInstance().cancelPinClassicDevice(pinDevice);
        unRegisterPinBlueReceiver();
        EventBus.getDefault().post(new ClassicBtBondEvent(device != null ? device.getAddress() : "", 2));
    }

    @Override
    public void onBonding(BluetoothDevice device) {
        XunLogUtil.e(TAG, " onBonding ");
    }

    @Override
    public void onBondSuccess(BluetoothDevice device) {
        XunLogUtil.e(TAG, " onBondSuccess ");
        unRegisterPinBlueReceiver();
        // Code 0 here, beside 1 for already bonded and 2 for failure, lets subscribers tell the
        // three outcomes apart.
        EventBus.getDefault().post(new ClassicBtBondEvent(device != null ? device.getAddress() : "", 0));

    }
}
