/*
 * Runs a singleton polling loop on a main-thread Handler that decides whether the stored current
 * device should be reconnected and, if so, posts a BleEvent over EventBus. In the background it
 * asks for a direct MAC connect; in the foreground it asks for scan-and-connect. The one Runnable
 * reschedules itself at the end of every pass: 6 s in the foreground, 10 s in the background, or
 * sooner when it is only waiting out the 5 s spacing measured from timestamp. needConnectBle
 * applies the gating rules, driven partly by the static flags set from outside. The class also
 * keeps a set of MACs reported by scans, plus two side flags that are only stored.
 */
package com.evdevan.xunoversea.mibrofit.base.biz;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleEvent;
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.HashMap;
import java.util.Map;

import leo.work.support.Support.Permissions.PermissionsSupport;

import org.greenrobot.eventbus.EventBus;

public class AutoConnectBleBiz {

    private static final String TAG = "AutoConnectBleBiz";

    private static AutoConnectBleBiz instance;

    private Handler handler;
    private Runnable runnable;
    /**
     * Counts runnable passes, including passes with no device; it is reset by startAutoConnect()
     * and wraps to 0 when it equals 10000.
     */
    private long checkIndex;

    /**
     * Delay in milliseconds between passes while the app is in the foreground.
     */
    private final int FRONT_DESK_CHECK_INTERVAL = 6 * 1000;
    /**
     * Delay in milliseconds between passes while the app is in the background.
     */
    private final int BACKGROUND_CHECK_INTERVAL = 10 * 1000;

    /**
     * Minimum gap in milliseconds between the reference timestamp and a connect request.
     */
    private static final int connectInterval = 5 * 1000;
    /**
     * Reference time for the 5 s spacing; it is boxed so that null means unset. The runnable never
     * updates it, only setTimestamp does.
     */
    private Long timestamp;

    /**
     * Used as a set of MACs: only the keys matter, and every value is "".
     */
    private Map<String, String> searchedDevices;

    /**
     * Read by needConnectBle; while true, no connect event is posted.
     */
    private static boolean manualRejectConnect = false;

    private static boolean blockConnect = false;


    /**
     * Default true; these flags are only stored and returned here.
     */
    private boolean leftConnectState = true;
    private boolean rightConnectState = true;



    public static synchronized AutoConnectBleBiz getInstance() {

        if (instance == null) {
            instance = new AutoConnectBleBiz();
        }

        return instance;
    }


    /**
     * The timestamp is backdated 35 s so the first pass, 3 s later, sees a duration of about 38 s
     * and is not held by the 5 s spacing.
     */
    public synchronized void startAutoConnect() {

        checkIndex = 0;
        setTimestamp(System.currentTimeMillis() - 35 * 1000);

        startAutoConnect(3 * 1000);
    }

    private synchronized void startAutoConnect(long delayTime) {

        if (checkIndex == 10 * 1000) {
            checkIndex = 0;
        }

        // The same Runnable instance is reused; an earlier post still waiting is removed first.
        getHandler().removeCallbacks(getRunnable());
        getHandler().postDelayed(getRunnable(), delayTime);
    }

    private synchronized Handler getHandler() {

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        return handler;
    }

    private synchronized Runnable getRunnable() {

        if (runnable == null) {

            // Built once and cached, so removeCallbacks in startAutoConnect(long) matches the
            // pending post.
            runnable = () -> {

                checkIndex++;


                DeviceModel currentDeviceModel = DeviceDao.getCurrentDevice();

                if (null == currentDeviceModel) {

                    XunLogUtil.e(TAG, "自动连接 ---- 不需要连接：没有可以连接的设备");

                    // With no stored device, the loop keeps polling at the normal interval instead
                    // of stopping.
                    startAutoConnect(MyBaseApp.isRunInBackground() ? BACKGROUND_CHECK_INTERVAL : FRONT_DESK_CHECK_INTERVAL);

                    return;
                }

                // When a device exists, passes 6, 12, 18 and so on post AppOrderEvent(10), before
                // the connect gating is checked.
                if (checkIndex % 6 == 0) {
                    AppOrderEvent appOrderEvent = new AppOrderEvent(10);
                    EventBus.getDefault().post(appOrderEvent);
                }

                if (!needConnectBle()) {
                    startAutoConnect(MyBaseApp.isRunInBackground() ? BACKGROUND_CHECK_INTERVAL : FRONT_DESK_CHECK_INTERVAL);
                    return;
                }


                long currentTimestamp = System.currentTimeMillis();

                long duration = currentTimestamp - getTimestamp();

                // Example: if setTimestamp was called 2000 ms ago, duration is 2000 and the next
                // pass runs in 3000 ms, just when the spacing ends.
                if (duration < connectInterval) {

                    XunLogUtil.e(TAG, "自动连接 ---- 连接间隔太短 稍候再来");

                    startAutoConnect(connectInterval - duration);

                    return;
                }

                // Background passes post the "Mac连接" event type and foreground passes post
                // "Mac搜连"; both carry the stored name and MAC.
                if (MyBaseApp.isRunInBackground()) {

                    XunLogUtil.e(TAG, "自动连接 ---- 开始 “Mac” 回连");

                    EventBus.getDefault().post(new BleEvent(
                            "Mac连接",
                            currentDeviceModel.getBluetoothName(),
                            currentDeviceModel.getMac()
                            ));

                } else {

                    XunLogUtil.e(TAG, "自动连接 ---- 开始 “搜索并连接” 回连");

                    EventBus.getDefault().post(new BleEvent(
                                    "Mac搜连",
                                    currentDeviceModel.getBluetoothName(),
                                    currentDeviceModel.getMac()
                            ));
                }

                // The timestamp is not touched here, so the next pass is spaced only by the
                // regular interval.
                startAutoConnect(MyBaseApp.isRunInBackground() ? BACKGROUND_CHECK_INTERVAL : FRONT_DESK_CHECK_INTERVAL);

            };
        }

        return runnable;
    }


    public synchronized void setTimestamp(long timestamp) {

        this.timestamp = timestamp;
    }

    private synchronized long getTimestamp() {

        // The first read with nothing set stores now, so the first spacing check waits the full 5
        // s.
        if (null == timestamp) {
            timestamp = System.currentTimeMillis();
        }

        return timestamp;
    }


    public synchronized void deviceFound(String mac) {

        // Null or empty MACs are ignored, so they are never reported as found.
        if (TextUtils.isEmpty(mac)) return;

        if (null == searchedDevices) {
            searchedDevices = new HashMap<>();
        }

        searchedDevices.put(mac, "");
    }

    /**
     * Creates the map if needed and returns false for any MAC not reported since the last clear.
     */
    public boolean hasSearchedDevice(String mac) {

        if (null == searchedDevices) {
            searchedDevices = new HashMap<>();
        }

        return searchedDevices.containsKey(mac);
    }

    public synchronized void cleanSearchedDevices() {

        if (null == searchedDevices) {
            searchedDevices = new HashMap<>();
        }

        searchedDevices.clear();
    }

    public static void setManualRejectConnect(boolean reject) {

        manualRejectConnect = reject;
    }

    public static void setBlockConnect(boolean b) {

        blockConnect = b;
    }

    public boolean isLeftConnectState() {
        return leftConnectState;
    }

    public void setLeftConnectState(boolean leftConnectState) {
        this.leftConnectState = leftConnectState;
    }

    public boolean isRightConnectState() {
        return rightConnectState;
    }

    public void setRightConnectState(boolean rightConnectState) {
        this.rightConnectState = rightConnectState;
    }

    /**
     * Checks run in order and the first failing one returns false after logging its reason. Any
     * exception, including the NullPointerException from a null bleStatus, also yields false.
     */
    public static synchronized boolean needConnectBle() {

        try {

            if (MyBaseApp.isBinding) {

                XunLogUtil.e(TAG, "自动连接 ---- 不需要连接：正在进行绑定操作");

                return false;
            }

            if (blockConnect) {

                XunLogUtil.e(TAG, "自动连接 ---- 不需要连接：因业务需求阻塞下自动连接");

                return false;
            }

            if (DeviceService.isConnected(false)) {

                XunLogUtil.e(TAG, "自动连接 ---- 不需要连接：设备已连接");

                return false;
            }

            // Both permission sets come from AppPermissionReqModel; the second one is required
            // only from API 31 on.
            if (!PermissionsSupport.hasPermissions(MyBaseApp.getContext(), new AppPermissionReqModel(1).getPermissions())) {

                XunLogUtil.e(TAG, "自动连接 ---- 不需要连接：没有定位权限");

                return false;
            }

            if (Build.VERSION.SDK_INT >= 31) {
                if (!PermissionsSupport.hasPermissions(MyBaseApp.getContext(), new AppPermissionReqModel(8).getPermissions())) {

                    XunLogUtil.e(TAG, "自动连接 ---- 不需要连接：没有蓝牙连接、扫描权限");

                    return false;
                }
            }

            if (!BleManager.getInstance().isSupportBle()) {

                XunLogUtil.e(TAG, "自动连接 ---- 不需要连接：不支持蓝牙功能");

                return false;
            }

            if (!BleManager.getInstance().isBlueEnable()) {

                XunLogUtil.e(TAG, "自动连接 ---- 不需要连接：没有打开蓝牙");

                return false;
            }

            if (manualRejectConnect) {

                XunLogUtil.e(TAG, "自动连接 ---- 不需要连接：手动拒绝过连接");

                return false;
            }

            String bleStatus = DeviceService.getBleStatus();

            // A status of searching, connecting or connected means a link is already in progress,
            // so no new request is made.
            if (bleStatus.equals("搜索中") || bleStatus.equals("连接中") || bleStatus.equals("已连接")) {

                XunLogUtil.e(TAG, "自动连接 ---- 不需要连接：连接状态不在预期    " + bleStatus);

                return false;
            }

            return true;

        } catch (Exception e) {

            e.printStackTrace();

            return false;
        }
    }

}
