/*
 * Singleton that pushes one downloaded dial file, described by a DialModel, to the watch and
 * reports its course as OTAEvent posts on EventBus. start checks that a non-empty platform id
 * parses as a long and that the file exists, failing early otherwise. It then dispatches by BLE
 * type: type 1 goes to DialPushBiz, type 2 to DialPushBiz2, and types 3 and 4 to DialPushBiz3.
 * Types 2 and 4 first reject dials whose major version is above DialParamsUtils.dialVersion.
 * Success records the dial's platform id as the current dial, and both success and failure end in
 * destroy. A disconnect fails the push only when its MAC matches the device being pushed to.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.manager;

import android.content.Context;
import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.send.DialPushBiz;
import com.evdevan.xunoversea.mibrofit.base.biz.send2.DialPushBiz2;
import com.evdevan.module.dial.utils.send3.DialPushBiz3;
import com.evdevan.module.dial.utils.DialParamsUtils;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.module.common.file.FileUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推送表盘
 */
public class DialPushManager implements DialPushBiz3.Callback {

    private static final String TAG = "DialPushManager";

    /**
     * Set by start and cleared by destroy; while it is true, start returns at once.
     */
    public boolean installing;

    public boolean deleting;

    /**
     * The target device's address, compared against the address in disconnect events.
     */
    private String mac;

    private DialModel dialModel;

    /**
     * Highest progress already posted; -1 lets a first value of 0 through.
     */
    private int lastProgress = -1;

    private String bluetoothName;


    private static DialPushManager instance;

    private DialPushManager() {
    }

    /**
     * Lazily creates the single shared instance; synchronized so concurrent first calls agree.
     */
    public static synchronized DialPushManager getInstance() {
        if (instance == null) {
            instance = new DialPushManager();
        }
        return instance;
    }

    public void start(Context context, String bluetoothName, String mac,DialModel dialModel) {
        if (installing) {
            return;
        }
        XunLogUtil.e(TAG, "开始推送表盘");
        installing = true;

        this.bluetoothName = bluetoothName;
        this.dialModel = dialModel;
        this.mac = mac;
        lastProgress = -1;

        // Registered before validation because each early failure calls destroy, which
        // unregisters. Registering first keeps register and unregister balanced.
        EventBus.getDefault().register(this);

        long platformId;
        // A non-empty id that is not a number, such as "abc", throws and fails the push with code
        // -1. An empty id passes, and the parsed value is only logged.
        try {
            if (!TextUtils.isEmpty(dialModel.getPlatformId())) {
                platformId = Long.parseLong(dialModel.getPlatformId());
                XunLogUtil.e(TAG, "platformId : " + platformId);
            }
        } catch (Exception e) {
            XunLogUtil.e("转换异常：" + e.getMessage());
            onFail(-1, "platformId为空");
            return;
        }

        // A missing file fails with -1 before any pusher starts.
        if (!FileUtils.isExistFile(dialModel.getFilePath())) {
            onFail(-1, "dialPath为空");
            return;
        }

        if (AppConfigUtils.getBleType(bluetoothName) == 1) {
            // The pusher asking for an upgrade is reported as failure code 11 with the localized
            // dial_version_low text. The high-speed wait notice is ignored.
            DialPushBiz.getInstance().start(this, dialModel, dialModel.getFilePath(), new DialPushBiz.OnDialUtilCallBack() {
                @Override
                public void gotoUpgrade() {
                    DialPushManager.this.onFail(11, StringDao.getString("dial_version_low"));
                }

                @Override
                public void onEnterHighSpeedModeWait(int second) {
                }
            });
        } else if (AppConfigUtils.getBleType(bluetoothName) == 2) {
            // For example, major version 3 against a dialVersion of 2 fails with code 11 and sends
            // nothing, while equal versions go ahead.
            if(dialModel.getMajorVersion()>DialParamsUtils.dialVersion){
                onFail(11, StringDao.getString("dial_version_low"));
                return;
            }
            DialPushBiz2.getInstance().start(this,mac, dialModel, dialModel.getFilePath());
        }else if (AppConfigUtils.getBleType(bluetoothName) == 3) {
            // Type 3 goes straight to DialPushBiz3 without the version check that type 4 has.
            DialPushBiz3.getInstance().start(context,this,bluetoothName,mac, dialModel, dialModel.getFilePath());
        }else if (AppConfigUtils.getBleType(bluetoothName) == 4) {
            if(dialModel.getMajorVersion()>DialParamsUtils.dialVersion){
                onFail(11, StringDao.getString("dial_version_low"));
                return;
            }
            DialPushBiz3.getInstance().start(context,this,bluetoothName,mac, dialModel, dialModel.getFilePath());
        }
    }

    public void destroy() {
        installing = false;
        lastProgress = -1;
        EventBus.getDefault().unregister(this);
        if (AppConfigUtils.getBleType(bluetoothName) == 1) {
            DialPushBiz.getInstance().destroy();
        } else if (AppConfigUtils.getBleType(bluetoothName) == 2) {
            DialPushBiz2.getInstance().destroy();
        }else if (AppConfigUtils.getBleType(bluetoothName) == 3||AppConfigUtils.getBleType(bluetoothName) == 4) {
            // Types 3 and 4 both stop DialPushBiz3, matching how start dispatched them.
            DialPushBiz3.getInstance().destroy();
        }
    }

    /**
     * 开始推送
     */
    public void onStart() {
        EventBus.getDefault().post(new OTAEvent(dialModel, "开始OTA"));
    }

    /**
     * 进度
     */
    public void onProgress(int progress) {
        // Ignores repeated or backward values: with lastProgress at 60, a report of 60 is dropped
        // and 61 is posted.
        if (progress <= lastProgress) {
            return;
        }
        lastProgress = progress;

        XunLogUtil.e(TAG, "onProgressChanged = " + progress);

        EventBus.getDefault().post(new OTAEvent(dialModel, "正在OTA", progress));
    }

    /**
     * 推送成功
     */
    public void onSuccess() {
        XunLogUtil.e(TAG, "推送表盘完成");

        // Saves the pushed dial's id as the current dial. start already rejected non-numeric ids
        // for this model.
        if (!TextUtils.isEmpty(dialModel.getPlatformId())) {
            DialParamsUtils.currentDialId = Long.parseLong(dialModel.getPlatformId());
        }

        EventBus.getDefault().post(new OTAEvent(dialModel, "OTA成功"));

        destroy();
    }

    /**
     * 推送失败
     */
    public void onFail(int code, String reason) {
        XunLogUtil.e(TAG, "error reason : " + reason);

        // The code is 11 for a dial version that is too low and -1 for validation, disconnect or
        // Bluetooth-off failures. Pushers may pass their own codes.
        EventBus.getDefault().post(new OTAEvent(dialModel, code, "OTA失败"));

        destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {
        if (event.getType().equals("连接断开")) {
            // Only a disconnect of this push's own device fails it. If either address is empty or
            // they differ, the event is only logged.
            if (!TextUtils.isEmpty(event.getMac()) && !TextUtils.isEmpty(mac) && mac.equals(event.getMac())) {
                onFail(-1, "ble disconnect");
            } else {
                XunLogUtil.e(TAG, "连接设备回调：连接断开  但是  event.getMac() = " + event.getMac() + "    mac = " + mac);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        // Turning Bluetooth off fails the push whatever device is involved.
        if (event.getType().equals("蓝牙关闭")) {
            onFail(-1, "bluetooth close");
        }
    }
}
