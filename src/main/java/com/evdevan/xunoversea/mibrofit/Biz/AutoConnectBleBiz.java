/*
 * Runs a repeating Bluetooth auto-reconnect check on a Handler. startAutoConnect backdates the
 * shared timestamp and schedules the single shared runnable. That runnable asks needConnectBle
 * whether the current device should be reconnected, holds off until 5 s have passed since the
 * timestamp, and posts a BleEvent to EventBus: a direct MAC connect in the background, or a
 * scan-and-connect in the foreground. Every path that returns normally reschedules the runnable,
 * so once started the check keeps repeating. A separate map records MACs seen during scans.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import android.os.Build;
import android.os.Handler;

import com.clj.fastble.BleManager;
import com.evdevan.xunoversea.mibrofit.Biz.send3.OtaPushBiz3;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;

import java.util.HashMap;
import java.util.Map;

import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Permissions.PermissionsSupport;

import org.greenrobot.eventbus.EventBus;

public class AutoConnectBleBiz {
    /*蓝牙自动连接 策略*/
    private static final String TAG = "AutoConnectBleBiz";

    private static AutoConnectBleBiz instance = null;

    /*蓝牙连接间隔 最小值 5秒*/
    private static final int connectInterval = 5 * 1000;
    /*表示手动拒绝过自动连接*/
    private static boolean manualRejectConnect = false;

    private Handler handler;
    private Runnable runnable;
    /**
     * Boxed so that null means unset; getTimestamp fills it with the current time on first read.
     */
    private Long timestamp;
    /**
     * Used as a set of MAC addresses; the values are always empty strings.
     */
    private Map<String,String> searchedDevices;

    //前台检测间隔
    private final int FRONTDESK_CHECK_INTERVAL = 6000;
    //后台检测间隔
    private final int BACKGROUND_CHECK_INTERVAL = 6000;

    public AutoConnectBleBiz() {}

    /*启动或重启蓝牙自动连接策略*/
    public synchronized void startAutoConnect(){
        // Backdating by 35 s puts the gap past connectInterval, so the first run is not throttled:
        // about 3000 ms later, t ≈ 38000 ≥ 5000.
        setTimestamp(System.currentTimeMillis() - 35 * 1000);
        startAutoConnect(3000L);
    }

    //扫描到设备时，记录设备地址，用于判断是否已扫描过该设备
    public synchronized void deviceFound(String mac) {
        // Empty MACs are ignored, so they are never reported as searched.
        if (Is.isEmpty(mac)) return;
        if (searchedDevices == null) {
            searchedDevices = new HashMap<>();
        }
        searchedDevices.put(mac,"");
    }

    public synchronized void cleanSearchedDevices () {
        if (searchedDevices == null) {
            searchedDevices = new HashMap<>();
        }
        searchedDevices.clear();
    }

    /**
     * Removes an earlier post that is still waiting, then posts the shared runnable again.
     */
    private synchronized void startAutoConnect(long delay){
        // Removing first leaves at most one pending run of the shared runnable, so repeated calls
        // never stack up parallel checks.
        getHandler().removeCallbacks(getRunnable());
        getHandler().postDelayed(getRunnable(),delay);
    }

    private synchronized Handler getHandler() {
        if (handler == null) {
            // The no-argument Handler binds to the looper of the thread that first calls this, and
            // every later post runs on that thread.
            handler = new Handler();
        }
        return handler;
    }

    private synchronized Runnable getRunnable() {
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    DeviceModel currentDevice = DeviceDao.getCurrentDevice();
                    boolean needConnect = needConnectBle(currentDevice);
                    if (!needConnect) {
                        startAutoConnect(MyApp.isRunInBackground() ? BACKGROUND_CHECK_INTERVAL : FRONTDESK_CHECK_INTERVAL);
                        return;
                    }

                    // Example: with the timestamp set 2000 ms ago, t = 2000 < 5000, so the retry
                    // comes 3000 ms later, just when the gap reaches 5 s.
                    long t = System.currentTimeMillis() - getTimestamp();
                    if (t < connectInterval) {
                        XunLogUtil.e(TAG,"自动连接 ---- 连接间隔太短 稍候再来");
                        startAutoConnect(connectInterval - t);
                        return;
                    }

                    // The choice is made at fire time, so the event type follows the app's
                    // foreground or background state at that moment.
                    if (MyApp.isRunInBackground()) {
                        // 后台回连
                        XunLogUtil.e(TAG,"自动连接 ---- 开始 “Mac” 回连");
                        EventBus.getDefault().post(new BleEvent("Mac连接",currentDevice.getMac()));
                    } else {
                        // 前台扫描并回连
                        XunLogUtil.e(TAG,"自动连接 ---- 开始 “搜索并连接” 回连");
                        EventBus.getDefault().post(new BleEvent("Mac搜连",currentDevice.getMac()));
                    }

                    /*再次进行定时回连*/
                    startAutoConnect(MyApp.isRunInBackground() ? BACKGROUND_CHECK_INTERVAL : FRONTDESK_CHECK_INTERVAL);
                }
            };
        }
        return runnable;
    }

    /**
     * Creates the map lazily like the other methods, so a lookup before any scan returns false
     * rather than failing.
     */
    public boolean hasSearchedDevice(String mac){
        if (searchedDevices == null) {
            searchedDevices = new HashMap<>();
        }
        return searchedDevices.containsKey(mac);
    }

    public synchronized void setTimestamp(long newTimestamp) {
        timestamp = newTimestamp;
    }

    private synchronized long getTimestamp() {
        if (timestamp == null) {
            timestamp = System.currentTimeMillis();
        }
        return timestamp;
    }

    public static void setManualRejectConnect(boolean manualRejectConnect) {
        AutoConnectBleBiz.manualRejectConnect = manualRejectConnect;
    }

    /**
     * Checks run in order, and the first failing one logs its reason and returns false. True only
     * when a device exists, the add-device page is closed, DFU is idle, no device is connected,
     * permissions are granted, BLE is supported and enabled, no manual rejection is set, and the
     * status text is none of searching, connecting or connected.
     */
    public static synchronized boolean needConnectBle(DeviceModel lastestDevice) {

        //判断是否有可以连接的设备
        if (lastestDevice == null) {
            XunLogUtil.e(TAG, "自动连接 ---- 不需要连接：没有可以连接的设备");
            return false;
        }

        // 添加设备页面时
        if (MyApp.iSBinding) {
            XunLogUtil.e(TAG, "自动连接 ---- 不需要连接：打开了添加设备页面");
            return false;
        }
        // Lordanix DFU 进行中
        if (OtaPushBiz3.getInstance(MyApp.getContext()).isStart) {
            XunLogUtil.e(TAG, "自动连接 ---- 不需要连接：Lordanix DFU 进行中");
            return false;
        }
        if (DeviceService.isConnected()) {
            XunLogUtil.e(TAG,"自动连接 ---- 不需要连接：设备已连接");
            return false;
        }

        if (!PermissionsSupport.hasPermissions(MyApp.getContext(), "android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION")) {
            XunLogUtil.e(TAG,"自动连接 ---- 不需要连接：没有定位权限");
            return false;
        }

        // API 31 is Android 12, where scanning and connecting need these runtime permissions on
        // top of location.
        if (Build.VERSION.SDK_INT >= 31) {
            //发起蓝牙连接或扫描权限没有时
            if (!PermissionsSupport.hasPermissions(MyApp.getContext(), "android.permission.BLUETOOTH_SCAN","android.permission.BLUETOOTH_CONNECT")) {
                XunLogUtil.e(TAG,"自动连接 ---- 不需要连接：没有蓝牙连接、扫描权限");
                return false;
            }
        }

        if (!BleManager.getInstance().isSupportBle()) {
            XunLogUtil.e(TAG,"自动连接 ---- 不需要连接：不支持蓝牙功能");
            return false;
        }
        if (!BleManager.getInstance().isBlueEnable()) {
            XunLogUtil.e(TAG,"自动连接 ---- 不需要连接：没有打开蓝牙");
            return false;
        }
        if (manualRejectConnect) {
            XunLogUtil.e(TAG, "自动连接 ---- 不需要连接：手动拒绝过连接");
            return false;
        }
        String statueText = DeviceService.getBleStatus();

        if (!statueText.equals("搜索中") &&  //搜索中
                !statueText.equals("连接中") &&   //连接中
                !statueText.equals("已连接")) {   //已连接
            // 当前未在搜索、连接，也未连接，需要连接
            return true;
        }
        XunLogUtil.e(TAG,"自动连接 ---- 不需要连接：连接状态不在预期    "+statueText);
        return false;
    }

    /**
     * Lazily creates the shared instance; synchronized so that concurrent first calls get the same
     * object.
     */
    public static synchronized AutoConnectBleBiz getInstance (){
        if (instance == null) {
            instance = new AutoConnectBleBiz();
        }
        return instance;
    }

}
