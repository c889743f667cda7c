/*
 * Runs one watch-face transfer at a time through a process-wide singleton. start stores the
 * target, registers for EventBus and refuses while an avatar push is running. It then picks the
 * transport class from the BLE type of the Bluetooth name: 1, 2, or 3 and 4, which share one
 * class. The transport reports back through onStart, onProgress, onSuccess and onFail, and each is
 * posted as an OTAEvent on EventBus. Success and failure both end in destroy, which clears the
 * busy flag, unregisters and tears down the transport matching the stored name. A disconnect of
 * the stored MAC or Bluetooth switching off aborts the transfer.
 */
package com.evdevan.xunoversea.mibrofit.Biz.manager;

import android.content.Context;
import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.Biz.send.DialPushBiz;
import com.evdevan.xunoversea.mibrofit.Biz.send2.DialPushBiz2;
import com.evdevan.xunoversea.mibrofit.Biz.send3.DialPushBiz3;
import com.evdevan.xunoversea.mibrofit.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.view.device.dial.DialParamsUtils;

import leo.work.support.Support.Common.Is;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialPushManager {

    private static final String TAG = "DialPushManager";

    private static DialPushManager instance;
    private String mac;
    private String bluetoothName;
    private DialModel dialModel;

    /**
     * Busy flag, set by start and cleared only in destroy. While it is true, any further start
     * call returns without doing anything.
     */
    public boolean installing;

    private DialPushManager() {

    }

    public static synchronized DialPushManager getInstance() {
        if (instance == null) {
            instance = new DialPushManager();
        }
        return instance;
    }

    public void start(Context context, String bluetoothName, String mac, DialModel dialModel) {

        if (installing) {
            return;
        }
        XunLogUtil.e(TAG, "开始推送表盘");
        installing = true;
        this.dialModel = dialModel;
        this.bluetoothName = bluetoothName;
        this.mac = mac;

        // Registration comes before the early-failure checks below because onFail calls destroy,
        // which unregisters. This keeps register and unregister paired on every path.
        EventBus.getDefault().register(this);

        if (HeadImageManager.getInstance().installing) {
            onFail(-1, "error : install headImage");
            return;
        }
        if (AppConfigUtils.getBleType(bluetoothName) == 1) {
            DialPushBiz.getInstance().start(this, mac, dialModel, dialModel.getFilePath(), new DialPushBiz.OnDialUtilCallBack() {
                @Override
                public void onEnterHighSpeedModeWait(int neededTime) {

                }

                @Override
                public void gotoUpgrade() {
                    DialPushManager.this.onFail(11, StringDao.getString("dial_version_low"));
                }
            });
        } else if (AppConfigUtils.getBleType(bluetoothName) == 2) {
            // Types 2 and 4 reject a face whose major version exceeds what the app supports. For
            // example, getMajorVersion() 3 with dialVersion 2 fails with reason 11. Type 3 goes
            // straight to the transfer, and type 1 reports the same reason through gotoUpgrade.
            if (dialModel.getMajorVersion() > DialParamsUtils.dialVersion) {
                onFail(11, StringDao.getString("dial_version_low"));
                return;
            }
            DialPushBiz2.getInstance().start(this, mac, dialModel, dialModel.getFilePath());
        } else if (AppConfigUtils.getBleType(bluetoothName) == 3) {
            DialPushBiz3.getInstance().start(context, this, mac, dialModel, dialModel.getFilePath());
        } else if (AppConfigUtils.getBleType(bluetoothName) == 4) {
            if (dialModel.getMajorVersion() > DialParamsUtils.dialVersion) {
                onFail(11, StringDao.getString("dial_version_low"));
                return;
            }
            DialPushBiz3.getInstance().start(context, this, mac, dialModel, dialModel.getFilePath());
        }
    }

    public void destroy() {
        installing = false;
        EventBus.getDefault().unregister(this);

        // Picks the transport again from the bluetoothName stored by start, so it tears down the
        // one that was started. Types 3 and 4 both map to DialPushBiz3.
        if (AppConfigUtils.getBleType(bluetoothName) == 1) {
            DialPushBiz.getInstance().destroy();
        } else if (AppConfigUtils.getBleType(bluetoothName) == 2) {
            DialPushBiz2.getInstance().destroy();
        } else if (AppConfigUtils.getBleType(bluetoothName) == 3 || AppConfigUtils.getBleType(bluetoothName) == 4) {
            DialPushBiz3.getInstance().destroy();
        }
    }

    public void onStart() {
        EventBus.getDefault().post(new OTAEvent(dialModel, "开始OTA"));
    }

    public void onProgress(int progress) {
        XunLogUtil.e(TAG, "onProgressChanged = " + progress);

        EventBus.getDefault().post(new OTAEvent(dialModel, "正在OTA", progress));
    }

    public void onSuccess() {
        XunLogUtil.e(TAG, "推送表盘完成");
        // A non-empty platformId must be decimal digits, or Long.parseLong throws before the
        // success event is posted. An empty id leaves currentDialId unchanged.
        if (!TextUtils.isEmpty(dialModel.getPlatformId())) {
            DialParamsUtils.currentDialId = Long.parseLong(dialModel.getPlatformId());
        }
        EventBus.getDefault().post(new OTAEvent(dialModel, "OTA成功"));
        destroy();
    }

    /**
     * Reason codes used here: -1 for a concurrent avatar push, a disconnect or Bluetooth off, and
     * 11 for a face newer than supported.
     */
    public void onFail(int reason, String msg) {
        XunLogUtil.e(TAG, "error reason : " + msg);
        EventBus.getDefault().post(new OTAEvent(dialModel, reason, "OTA失败"));
        destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        if (event.getType().equals("连接断开")) {
            // Only a disconnect of the device being pushed to aborts. Disconnects of other MACs,
            // or events where either MAC is empty, are only logged.
            if (!Is.isEmpty(event.getMac()) && !Is.isEmpty(mac) && mac.equals(event.getMac())) {
                onFail(-1, "ble disconnect");
                return;
            }
            XunLogUtil.e(TAG, "连接设备回调：连接断开  但是  event.getMac() = " + event.getMac() + "    mac = " + mac);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        // Turning Bluetooth off aborts whichever device the transfer targets.
        if (event.getType().equals("蓝牙关闭")) {
            onFail(-1, "bluetooth close");
        }
    }
}
