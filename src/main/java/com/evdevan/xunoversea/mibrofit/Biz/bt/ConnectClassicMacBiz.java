/*
 * Wraps the default BluetoothAdapter for classic Bluetooth: checking bonds, running discovery,
 * pairing and unpairing, and opening or closing a socket connection by MAC address. getInstance
 * hands out one shared instance, though the public constructor also allows separate instances,
 * each with its own socket field. Scanning, pairing and connecting first check that an adapter
 * exists and is enabled. Connecting runs in a ConnectBlueTask, and only its success callback
 * stores the socket that cancelConnectClassicDevice later closes and clears. Unpairing and
 * connection checks go through BtConnectUtils reflection.
 */
package com.evdevan.xunoversea.mibrofit.Biz.bt;

import com.evdevan.xunoversea.mibrofit.base.biz.bt.ConnectBlueTask;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.io.IOException;
import java.util.Set;

public class ConnectClassicMacBiz {
    private final String TAG = "ConnectClassicMacBiz";

    /**
     * BluetoothAdapter
     */
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Null until a ConnectBlueTask reports success; cancelConnectClassicDevice sets it back to
     * null.
     */
    private BluetoothSocket mBluetoothSocket;

    /**
     * Created lazily in getInstance under the class lock, so concurrent first calls still build
     * only one.
     */
    private static ConnectClassicMacBiz instance;

    public ConnectClassicMacBiz() {
        // getDefaultAdapter returns null on hardware without Bluetooth; isSupportBlue and
        // isBlueEnable test for that.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public static synchronized ConnectClassicMacBiz getInstance() {
        if (instance == null) {
            instance = new ConnectClassicMacBiz();
        }
        return instance;
    }

    /**
     * Uses case-sensitive equals, unlike isBtConnect's case-insensitive match, so macStr must use
     * the same letter case as the addresses the adapter reports.
     */
    public boolean isClassicBonded(String macStr){
        boolean result = false;
        Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
        for (BluetoothDevice device : bondedDevices){
            String curMac = device.getAddress();
            if(curMac.equals(macStr)){
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 扫描设备
     * @return 是否操作成功
     */
    public boolean scanClassicDevice(String deviceMac) {
        // With Bluetooth off, this returns false without touching discovery.
        if (!isBlueEnable()) {
            XunLogUtil.e(TAG, "Bluetooth not enable!");
            return false;
        }
        // 如果正在搜索，就先取消搜索
        if (mBluetoothAdapter.isDiscovering()) {
            cancelScanClassicDevice();
        }
        // 开始搜索蓝牙设备,搜索到的设备通过广播返回
        return mBluetoothAdapter.startDiscovery();
    }

    /**
     * 取消扫描设备
     * @return 是否操作成功
     */
    public boolean cancelScanClassicDevice() {
        // 关闭扫描
        if (!isSupportBlue()) {
            // With no adapter there is no discovery to stop, so this counts as success.
            return true;
        }
        // 如果正在搜索，就先取消搜索
        if (mBluetoothAdapter.isDiscovering()) {
            // Returns the adapter's own result, which can be false if the cancel request fails.
            return mBluetoothAdapter.cancelDiscovery();
        }
        return true;
    }


    /**
     * 配对蓝牙
     *
     */
    public void pinClassicDevice(BluetoothDevice btDevice) {
        if (btDevice == null) {
            XunLogUtil.e(TAG, "bond device null");
            return;
        }
        if (!isBlueEnable()) {
            XunLogUtil.e(TAG, "Bluetooth not enable!");
            return;
        }
        // 如果正在搜索，就先取消搜索
        if (mBluetoothAdapter.isDiscovering()) {
            cancelScanClassicDevice();
        }
        int bondState = btDevice.getBondState();
        // A device in BOND_BONDING or BOND_BONDED also returns here, so a pairing already under
        // way is not restarted.
        if (bondState != BluetoothDevice.BOND_NONE) {// 只有未配对时才进行配对
            return;
        }

        XunLogUtil.e(TAG,"开始配对:" + btDevice.getName() + "  " + btDevice.getAddress());
        // The returned boolean only says whether the request started; the pairing outcome arrives
        // later through the system's bond-state changes.
        btDevice.createBond();
    }

    /**
     * 取消配对
     *
     */
    public void cancelPinClassicMac(String macStr) {
        // getRemoteDevice throws IllegalArgumentException for a malformed address. If no device
        // object comes back, the bonded list is searched by exact address, and with no match
        // nothing is done.
        BluetoothDevice btDevice = mBluetoothAdapter.getRemoteDevice(macStr);
        if(btDevice == null){
            Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
            for (BluetoothDevice device : bondedDevices){
                String curMac = device.getAddress();
                if(curMac.equals(macStr)){
                    btDevice = device;
                    break;
                }
            }
            if(btDevice == null){
                return;
            }
        }
        cancelPinClassicDevice(btDevice);
    }

    /**
     * 取消配对
     *
     */
    public void cancelPinClassicDevice(BluetoothDevice btDevice) {
        if (btDevice == null) {
            XunLogUtil.e(TAG, "cancel bond device null");
            return;
        }
        if (!isBlueEnable()) {
            XunLogUtil.e(TAG, "Bluetooth not enable!");
            return;
        }
        int bondState = btDevice.getBondState();
        if (bondState == BluetoothDevice.BOND_NONE) {// 如果未进行配对，则不需要取消配对
            return;
        }
        XunLogUtil.e(TAG,"attempt to cancel bond:" + btDevice.getName());
        try {
            // Failures are caught and logged here, so callers of cancelPinClassicDevice never see
            // an exception or a result.
            boolean removeBondRes = BtConnectUtils.removeBond(btDevice.getClass(), btDevice);
            XunLogUtil.e(TAG, "attempt to cancel bond result : " + removeBondRes);
        } catch (Exception exception) {
            XunLogUtil.e(TAG,"attempt to cancel bond fail!");
        }

    }

    /**
     * 是否连接
     *
     */
    public boolean isClassicConnect(String macStr){
        boolean isConnected;
        // Returns false when the adapter is missing, the address is not bonded, or the reflective
        // query fails.
        isConnected = BtConnectUtils.isBtConnect(mBluetoothAdapter,macStr);
        return isConnected;
    }

    /**
     * 连接设备
     *
     */
    public void connectClassicMac(String deviceMac) {
        if (!isBlueEnable()) {
            return;
        }

        // getRemoteDevice returns a device object for any well-formed address, even one never
        // discovered; whether it is reachable shows only when ConnectBlueTask reports back.
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(deviceMac);
        connectClassicDevice(device);
    }

    /**
     * 连接设备
     *
     */
    public void connectClassicDevice(BluetoothDevice device) {
        if (device == null) {
            XunLogUtil.e(TAG, "bond device null");
            return;
        }
        if (!isBlueEnable()) {
            XunLogUtil.e(TAG, "Bluetooth not enable!");
            return;
        }
        // 如果正在搜索，就先取消搜索
        if (mBluetoothAdapter.isDiscovering()) {
            cancelScanClassicDevice();
        }
        // Each call starts a new task. Its results go to connectBlueCallBack, which logs them and
        // keeps the connected socket.
        ConnectBlueTask connectBlueTask = new ConnectBlueTask(connectBlueCallBack);
        connectBlueTask.execute(device);
    }

    /**
     * 取消连接设备
     *
     */
    public boolean cancelConnectClassicDevice( ) {
        // The socket is closed only when it exists and is connected. If close throws, the method
        // returns false and the field keeps the socket; otherwise it is cleared and the result is
        // true.
        if (mBluetoothSocket !=  null && mBluetoothSocket.isConnected()) {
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
     * 判断当前设备是否支持蓝牙功能
     */
    public boolean isSupportBlue() {
        return mBluetoothAdapter != null;
    }

    /**
     * 判断当前设备蓝牙是否开启
     */
    public boolean isBlueEnable() {
        return isSupportBlue() && mBluetoothAdapter.isEnabled();
    }

    /**
     * 打开系统蓝牙(无返回错误)
     */
    public void openBlueSync() {
        if (!isSupportBlue()) {
            return;
        }
        // enable() only starts turning the radio on and returns before it is ready, so an
        // immediate isBlueEnable call may still return false.
        mBluetoothAdapter.enable();
    }

    /**
     * One listener shared by every task this instance starts, so each success replaces
     * mBluetoothSocket with the newest socket.
     */
    private ConnectBlueTask.ConnectBlueCallBack connectBlueCallBack = new ConnectBlueTask.ConnectBlueCallBack() {

        @Override
        public void onStartConnect() {
            XunLogUtil.e(TAG, "Bt Connect onStartConnect");
        }

        @Override
        public void onConnectSuccess(BluetoothDevice mConnectBle, BluetoothSocket mBTSocket) {
            XunLogUtil.e(TAG, "Bt Connect onConnectSuccess");
            mBluetoothSocket = mBTSocket;
        }

        @Override
        public void onConnectFail(BluetoothDevice mConnectBle, String errorMsg) {
            // A failure is only logged; mBluetoothSocket keeps whatever it held before.
            XunLogUtil.e(TAG, "Bt Connect onConnectFail msg : " + errorMsg);
        }
    };


}
