/*
 * Installs a dial file that already exists at dialPath by passing it to the watchface service with
 * mode 0. start picks one of two paths based on the BLE type configured for the current device
 * name. Type 4 sends a dial request and waits for OtaPushEvent: order 14 starts the install and
 * order 13 reports the result. Other types optionally send a push check, answered by
 * WkPushCheckEvent, or install at once. Outcomes go only to DialPushManager, and no end command is
 * sent to the device. destroy restores the configured MTU before it unregisters.
 */
package com.evdevan.xunoversea.mibrofit.Biz.send3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.exception.BleException;
import com.lordanix.watchfacelibrary.LordanixWatchfaceService;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DialPushManager;
import com.evdevan.xunoversea.mibrofit.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.model.Event.OtaPushEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WkPushCheckEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Singleton that installs a prebuilt dial file through LordanixWatchfaceService. Unlike the other
 * pushers, destroy keeps the instance, so fields from the last start stay until overwritten.
 */
public class DialPushBiz3 {
    private final String TAG = "DialPushBiz3";
    private static DialPushBiz3 instance;
    private Context context;
    private DialPushManager mDialPushManager;
    private LordanixWatchFaceReceiver watchFaceReceiver;
    /**
     * dialPath is read only by enterDialInstall, which may run later from an event handler.
     */
    private String mac, dialPath;
    /**
     * The model is kept so that an order 13 result with state 7 can switch to this dial by its
     * platform id.
     */
    private DialModel dialModel;

    private DialPushBiz3() {

    }

    public static synchronized DialPushBiz3 getInstance() {
        if (instance == null) {
            instance = new DialPushBiz3();
        }
        return instance;
    }

    public void start(Context context,
                      DialPushManager mDialPushManager,
                      String mac, DialModel dialModel, String dialPath) {
        this.context = context;
        this.mDialPushManager = mDialPushManager;
        this.mac = mac;
        this.dialPath = dialPath;
        this.dialModel = dialModel;

        // Registered on every start without unregistering an earlier receiver first.
        registerDfuReceiver(context);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mDialPushManager.onStart();
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        // The BLE type is looked up from the current connected device name, not from the mac
        // passed in.
        if (AppConfigUtils.getBleType(DeviceService.getCurrentDeviceName()) == 4) {
            // A null or empty platformId fails here, before Long.parseLong is reached; the id must
            // otherwise be a decimal number, or parseLong throws NumberFormatException.
            if (TextUtils.isEmpty(dialModel.getPlatformId())) {
                onFail(-1, "platformId为空");
                return;
            }
            if (deviceInfoModel != null) {
                // Sends the numeric platform id, the dial name and the major version, with zeros
                // and a one-byte array for the other arguments.
                DataSendManager.sendDialReq(Long.parseLong(dialModel.getPlatformId()), dialModel.getName(), 0, 0, 0, dialModel.getMajorVersion(), 0, 0, new byte[]{0});
            } else {
                onFail(-1, "deviceInfoModel为空");
            }
        } else {
            if (deviceInfoModel != null && deviceInfoModel.isSupportPushCheck()) {
                // Argument 1 here, where the custom dial push uses 2.
                DataSendManager.sendPushCheck(1);
            } else {
                enterDialInstall();
            }
        }
    }

    /**
     * 进入表盘安装方法
     */
    private void enterDialInstall() {
        // Mode 0, where the custom dial and avatar pushes hand over a zip with mode 3.
        LordanixWatchfaceService.startActionWatchface(
                context,
                dialPath,
                mac,
                0);
    }

    private void onProgressChanged(int p) {
        mDialPushManager.onProgress(p);
    }

    private void onSuccess() {
        mDialPushManager.onSuccess();
    }

    /**
     * The code is -1 for local errors and broadcast failures, and the device's state or status for
     * event failures.
     */
    private void onFail(int code, String reason) {
        mDialPushManager.onFail(code, reason);
    }

    /**
     * mac is cleared, but context, the manager and dialModel stay set until the next start.
     */
    public void destroy() {
        resetMtu();
        unRegisterDfuReceiver(context);
        EventBus.getDefault().unregister(this);
        mac = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaPushEvent(OtaPushEvent pushEvent) {
        XunLogUtil.e(TAG, "onOtaPushEvent pushEvent:" + pushEvent.toString());
        // Orders other than 13 and 14 are ignored.
        if (pushEvent.getOrder() == 14) {
            //进入安装
            enterDialInstall();
        } else if (pushEvent.getOrder() == 13) {
            // States 0 and 7 both count as success; for state 7 the dial is also switched to after
            // onSuccess, using the stored platform id.
            if (pushEvent.getState() == 0 || pushEvent.getState() == 7) {
                //安装成功
                onSuccess();
                if (pushEvent.getState() == 7) {
                    DataSendManager.switchDial(Long.parseLong(dialModel.getPlatformId()));
                }
            } else {
                onFail(pushEvent.getState(), "error:" + pushEvent.getState());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWkPushCheckEvent(WkPushCheckEvent pushEvent) {
        XunLogUtil.e(TAG, "onWkPushCheckEvent pushEvent:" + pushEvent.toString());
        // A non-zero status is passed on as the failure code and also appears in the reason.
        if (pushEvent.getStatus() == 0) {
            //进入安装
            enterDialInstall();
        } else {
            onFail(pushEvent.getStatus(), "error:" + pushEvent.getStatus());
        }
    }

    private void registerDfuReceiver(Context context) {

        watchFaceReceiver = new LordanixWatchFaceReceiver();
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.lordanix.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE");
        intentFilter.addAction("com.lordanix.watchfacelibrary.broadcast.BROADCAST_PROGRESS");

        //Register receiver
        LocalBroadcastManager.getInstance(context).registerReceiver(watchFaceReceiver, intentFilter);
    }

    private void unRegisterDfuReceiver(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(watchFaceReceiver);
    }


    class LordanixWatchFaceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case "com.lordanix.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE": {
                    int watchface_state = intent.getIntExtra("Lordanix.watchfacelibrary.broadcast.EXTRA_WATCHFACE_STATE", -1);
                    XunLogUtil.e(TAG, "watchface state : " + watchface_state);
                    if (watchface_state == 0) {
                        onSuccess();
                    } else {
                        // Unlike the event paths, a broadcast failure always reports code -1, with
                        // the state number only in the reason.
                        onFail(-1, Integer.toString(watchface_state));
                    }
                }
                break;
                case "com.lordanix.watchfacelibrary.broadcast.BROADCAST_PROGRESS": {
                    final int dfu_progress = intent.getIntExtra("Lordanix.watchfacelibrary.broadcast.EXTRA_WATCHFACE_PROGRESS", -1);
                    XunLogUtil.e(TAG, "watchface progress : " + dfu_progress);
                    onProgressChanged(dfu_progress);
                }
                break;
            }
        }
    }

    /**
     * Reads the configured MTU for the current device and requests it only when it is above 23,
     * the BLE default. Success and failure are only logged.
     */
    private void resetMtu() {
        int mtu = AppConfigUtils.getMTU(DeviceService.getCurrentDeviceName());
        if (mtu > 23) {
            XunLogUtil.e(TAG, " setMtu mtu ： " + mtu);
            BleManager.getInstance().setMtu(DeviceService.getConnectedDevice(), mtu, new BleMtuChangedCallback() {
                @Override
                public void onSetMTUFailure(BleException exception) {
                    XunLogUtil.e(TAG, " setMtu失败 BleException ： " + exception.getDescription());
                }

                @Override
                public void onMtuChanged(int mtu) {
                    XunLogUtil.e(TAG, " setMtu成功 mtu ： " + mtu);
                }
            });
        }
    }

}
