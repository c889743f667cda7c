/*
 * Wraps the default BluetoothAdapter for classic Bluetooth: checking bonds and connection by MAC,
 * starting and cancelling discovery, creating and removing bonds, and launching a connect task.
 * Most operations first require an enabled adapter and, from API 31 on, the needed runtime
 * permission, and they return quietly (false or nothing) when either is missing. Bonding and
 * connecting cancel any running discovery first. Connections run in a ConnectBlueTask whose
 * callback only logs. The singleton's getInstance and operations are protected, so they are
 * reached from this package or subclasses.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.bt;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.io.IOException;
import java.util.Set;

public class ClassicMacBiz {


    private final String TAG = "ClassicMacBiz";

    private static ClassicMacBiz instance;
    /**
     * Shared by every connect task; it reports start, success and failure to the log only.
     */
    private final ConnectBlueTask.ConnectBlueCallBack connectBlueCallBack;

    /**
     * Null on hardware without Bluetooth, which isSupportBlue guards against.
     */
    private final BluetoothAdapter mBluetoothAdapter;
    private BluetoothSocket mBluetoothSocket;

    private ClassicMacBiz() {

        connectBlueCallBack = new ConnectBlueTask.ConnectBlueCallBack() {
            @Override
            public void onStartConnect() {
                XunLogUtil.e(TAG, "Bt Connect onStartConnect");
            }

            @Override
            public void onConnectSuccess(BluetoothDevice device, BluetoothSocket socket) {
                XunLogUtil.e(TAG, "Bt Connect onConnectSuccess");
            }

            @Override
            public void onConnectFail(BluetoothDevice device, String msg) {
                XunLogUtil.e(TAG, "Bt Connect onConnectFail msg : " + msg);
            }
        };

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    protected static synchronized ClassicMacBiz getInstance() {
        if (instance == null) {
            instance = new ClassicMacBiz();
        }
        return instance;
    }

    /**
     * Returns false from API 31 on without BLUETOOTH_CONNECT. The MAC must equal getAddress()
     * exactly, because String.equals is case-sensitive.
     */
    protected boolean isClassicBonded(Context context, String mac) {

        if (Build.VERSION.SDK_INT >= 31) {

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

                return false;
            }
        }

        Set<BluetoothDevice> bondDevices = mBluetoothAdapter.getBondedDevices();

        for (BluetoothDevice bondDevice : bondDevices) {
            if (bondDevice.getAddress().equals(mac)) {
                return true;
            }
        }

        return false;
    }


    /**
     * Returns the startDiscovery result; false when the adapter is off, BLUETOOTH_SCAN is denied
     * on API 31+, or the adapter refuses to start.
     */
    protected boolean scanClassicDevice(Context context) {

        if (!isSupportBlue()) {
            XunLogUtil.e(TAG, "Bluetooth not enable!");
            return false;
        }

        if (Build.VERSION.SDK_INT >= 31) {

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {

                return false;
            }
        }

        //如果正在扫描，先停止扫描
        if (mBluetoothAdapter.isDiscovering()) {

            // A running discovery is cancelled and then restarted, so each call begins a fresh
            // scan.
            cancelScanClassicDevice(context);
        }

        return mBluetoothAdapter.startDiscovery();
    }


    /**
     * Returns without doing anything when permission is missing, the adapter is off, or no
     * discovery is running.
     */
    protected void cancelScanClassicDevice(Context context) {

        if (Build.VERSION.SDK_INT >= 31) {

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
        }

        if (!isSupportBlue()) return;
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
    }


    /**
     * From API 31 on, both scan and connect permissions are required here, because cancelling
     * discovery and bonding each need one.
     */
    protected void pinClassicDevice(Context context, BluetoothDevice bluetoothDevice) {

        if (null == bluetoothDevice) {
            XunLogUtil.e(TAG, "bond device null");
            return;
        }

        if (!isSupportBlue()) {
            XunLogUtil.e(TAG, "Bluetooth not enable!");
            return;
        }

        if (Build.VERSION.SDK_INT >= 31) {

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
        }

        // Discovery is stopped before bonding starts.
        if (mBluetoothAdapter.isDiscovering()) {
            cancelScanClassicDevice(context);
        }


        //判断设备是否经配对过
        if (bluetoothDevice.getBondState() != BluetoothDevice.BOND_NONE) {
            // Already bonding or bonded, so createBond runs only from BOND_NONE.
            return;
        }

        XunLogUtil.e(TAG, "开始配对:" + bluetoothDevice.getName() + "  " + bluetoothDevice.getAddress());
        try {

            // createBond starts bonding asynchronously; its boolean result is ignored, and any
            // exception is printed and swallowed.
            bluetoothDevice.createBond();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the MAC to a device and hands it to cancelPinClassicDevice.
     */
    protected void cancelPinClassicMac(Context context, String mac) {


        if (Build.VERSION.SDK_INT >= 31) {

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
        }

        BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(mac);

        if (bluetoothDevice == null) {

            // Falls back to the bonded list and uses the first device whose address matches.
            Set<BluetoothDevice> bluetoothDevices = mBluetoothAdapter.getBondedDevices();
            for (BluetoothDevice device : bluetoothDevices) {

                if (device.getAddress().equals(mac)) {
                    cancelPinClassicDevice(context, device);
                    break;
                }
            }

        } else {

            cancelPinClassicDevice(context, bluetoothDevice);
        }

    }



    protected void cancelPinClassicDevice(Context context, BluetoothDevice bluetoothDevice) {

        if (bluetoothDevice == null) {
            XunLogUtil.e(TAG, "cancel bond device null");
            return;
        }
        if (!isSupportBlue()) {
            XunLogUtil.e(TAG, "Bluetooth not enable!");
            return;
        }

        if (Build.VERSION.SDK_INT >= 31) {

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
        }


        // Removal is attempted only while the device is bonding or bonded.
        if (bluetoothDevice.getBondState() != BluetoothDevice.BOND_NONE) {

            XunLogUtil.e(TAG, "attempt to cancel bond:" + bluetoothDevice.getName());

            try {

                // The removeBond result is logged, and a throw is logged as a failure rather than
                // propagated.
                XunLogUtil.e(TAG, "attempt to cancel bond result : " + ClassicConnectUtils.removeBond(bluetoothDevice.getClass(), bluetoothDevice));

            } catch (Exception e) {
                XunLogUtil.e(TAG, "attempt to cancel bond fail!");
            }
        }
    }

    /**
     * Delegates entirely to ClassicConnectUtils.isBtConnect with this adapter.
     */
    protected boolean isClassicConnect(Context context, String mac) {

        return ClassicConnectUtils.isBtConnect(context, mBluetoothAdapter, mac);
    }

    /**
     * Returns silently when the adapter is missing or off; the other checks happen in
     * connectClassicDevice.
     */
    protected void connectClassicMac(Context context, String mac) {

        if (!isSupportBlue()) {
            return;
        }


        BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(mac);

        connectClassicDevice(context, bluetoothDevice);

    }

    private void connectClassicDevice(Context context, BluetoothDevice bluetoothDevice) {

        if (bluetoothDevice == null) {
            XunLogUtil.e(TAG, "bond device null");
            return;
        }
        if (!isSupportBlue()) {
            XunLogUtil.e(TAG, "Bluetooth not enable!");
            return;
        }

        if (Build.VERSION.SDK_INT >= 31) {

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
        }

        //如果正在扫描，先停止扫描
        if (mBluetoothAdapter.isDiscovering()) {

            cancelScanClassicDevice(context);
        }

        // Each call builds its own task, and all tasks share the logging callback.
        ConnectBlueTask connectBlueTask = new ConnectBlueTask(connectBlueCallBack);

        connectBlueTask.execute(bluetoothDevice);
    }


    /**
     * Closes the socket only if it is connected. Returns false only when close throws, leaving the
     * field set; otherwise it clears the field and returns true, also when there was no socket.
     */
    private boolean cancelConnectClassicDevice() {

        if (mBluetoothSocket != null && mBluetoothSocket.isConnected()) {
            try {
                mBluetoothSocket.close();
            } catch (IOException e) {
                XunLogUtil.e(TAG, "断开连接失败：" + e.getMessage());
                return false;
            }
        }

        mBluetoothSocket = null;

        return true;

    }


    /**
     * True only when an adapter exists and is enabled.
     */
    private boolean isSupportBlue() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    /**
     * Requests enabling only when an adapter exists and is off; enable() returns before the
     * adapter is actually on.
     */
    private void openBlueSync() {
        if (mBluetoothAdapter == null || mBluetoothAdapter.isEnabled()) return;
        mBluetoothAdapter.enable();
    }

}
