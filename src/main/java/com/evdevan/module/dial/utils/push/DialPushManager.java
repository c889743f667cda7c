/*
 * Pushes one dial file to a watch through one of several transfer implementations and reports each
 * stage as an OTAEvent over EventBus. start ignores calls while a push is running, stores the
 * dial, device name and mac, and registers for Bluetooth events. It then checks the platform id
 * and the file, and picks a transfer by the type AppConfigUtils.getBleType returns for the device
 * name. The callbacks onStart, onProgress, onSuccess and onFail post events, and both end states
 * call destroy, which resets the flags, unregisters and tears down the transfer chosen by the same
 * name. A disconnect of the stored mac, or Bluetooth being switched off, also ends the push as a
 * failure.
 */
package com.evdevan.module.dial.utils.push;

import android.content.Context;
import android.text.TextUtils;

import com.evdevan.module.dial.R;
import com.evdevan.module.dial.utils.DialParamsUtils;
import com.evdevan.module.dial.utils.send.DialPushBiz;
import com.evdevan.module.dial.utils.send.DialPushBizNotc;
import com.evdevan.module.dial.utils.send2.DialPushBiz2;
import com.evdevan.module.dial.utils.send3.DialPushBiz3;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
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

public class DialPushManager implements DialPushBiz3.Callback {

    private static final String TAG = "DialPushManager";

    private static DialPushManager instance;

    /**
     * Lazily creates the single shared instance; synchronized so that two concurrent first calls
     * cannot create two instances.
     */
    public static synchronized DialPushManager getInstance() {
        if (instance == null) {
            instance = new DialPushManager();
        }
        return instance;
    }

    private DialModel dialModel;

    private String bluetoothName;

    private String mac;

    /**
     * Starting at -1 lets the first progress report, including 0, pass the increase check in
     * onProgress.
     */
    private int lastProgress = -1;

    /**
     * Set in start and cleared only in destroy; while it is true, further start calls return at
     * once.
     */
    public boolean installing;

    public boolean deleting;

    private DialPushManager() {
    }

    public void start(Context context, String bluetoothName, String mac, DialModel dialModel) {
        if (installing) {
            return;
        }

        XunLogUtil.e(TAG, "开始推送表盘");

        installing = true;

        lastProgress = -1;

        this.dialModel = dialModel;

        this.bluetoothName = bluetoothName;

        this.mac = mac;

        // Registration happens before the checks below, so their early onFail paths rely on
        // destroy to unregister again.
        EventBus.getDefault().register(DialPushManager.this);

        try {
            // An empty platform id is accepted. A non-empty id that does not parse as a long
            // throws and ends the push through onFail.
            if (!TextUtils.isEmpty(dialModel.getPlatformId())) {
                XunLogUtil.e(TAG, "platformId : " + Long.parseLong(dialModel.getPlatformId()));
            }
        } catch (Exception e) {
            XunLogUtil.e("转换异常：" + e.getMessage());
            onFail(-1, "platformId为空");
            return;
        }


        if (!FileUtils.isExistFile(dialModel.getFilePath())) {
            onFail(-1, "dialPath为空");
            return;
        }


        // Type 1 chooses between two transfers by exact device name, and its default branch turns
        // gotoUpgrade into failure code 11. Types 2 and 4 first reject a dial whose major version
        // is above DialParamsUtils.dialVersion, using code 11. Types 3 and 4 share DialPushBiz3,
        // which is the only transfer given the Context and mac.
        if (AppConfigUtils.getBleType(bluetoothName) == 1) {

            if ("Mibro Air".equals(bluetoothName)) {
                DialPushBizNotc.getInstance().start(this, mac, bluetoothName, dialModel.getFilePath());
            } else {
                DialPushBiz.getInstance().start(DialPushManager.this, dialModel, dialModel.getFilePath(), new DialPushBiz.OnDialUtilCallBack() {
                    @Override
                    public void onEnterHighSpeedModeWait(int time) {

                    }

                    @Override
                    public void gotoUpgrade() {
                        onFail(11, StringDao.getStringId(R.string.dial_version_low));
                    }
                });
            }


        } else if (AppConfigUtils.getBleType(bluetoothName) == 2) {

            if (dialModel.getMajorVersion() > DialParamsUtils.dialVersion) {
                onFail(11, StringDao.getStringId(R.string.dial_version_low));
                return;
            }

            DialPushBiz2.getInstance().start(this, bluetoothName, dialModel, dialModel.getFilePath());

        } else if (AppConfigUtils.getBleType(bluetoothName) == 3) {

            DialPushBiz3.getInstance().start(context, this, bluetoothName, mac, dialModel, dialModel.getFilePath());

        } else if (AppConfigUtils.getBleType(bluetoothName) == 4) {

            if (dialModel.getMajorVersion() > DialParamsUtils.dialVersion) {
                onFail(11, StringDao.getStringId(R.string.dial_version_low));
                return;
            }

            DialPushBiz3.getInstance().start(context, this, bluetoothName, mac, dialModel, dialModel.getFilePath());

        }

    }


    /**
     * The type is recomputed from the stored bluetoothName so that the transfer started in start
     * is the one destroyed; that field must stay unchanged between the two calls.
     */
    public void destroy() {

        MyBaseApp.isPushFileIng = false;

        installing = false;

        lastProgress = -1;

        EventBus.getDefault().unregister(this);

        if (AppConfigUtils.getBleType(bluetoothName) == 1) {

            if ("Mibro Air".equals(bluetoothName)) {
                DialPushBizNotc.getInstance().destroy();
            } else {
                DialPushBiz.getInstance().destroy();
            }

        } else if (AppConfigUtils.getBleType(bluetoothName) == 2) {

            DialPushBiz2.getInstance().destroy();

        } else if (AppConfigUtils.getBleType(bluetoothName) == 3) {

            DialPushBiz3.getInstance().destroy();

        } else if (AppConfigUtils.getBleType(bluetoothName) == 4) {

            DialPushBiz3.getInstance().destroy();
        }

    }


    /**
     * Marks a file push as running app-wide; destroy clears the flag again.
     */
    public void onStart() {
        MyBaseApp.isPushFileIng = true;
        EventBus.getDefault().post(new OTAEvent(dialModel, "开始OTA"));
    }

    public void onProgress(int progress) {

        // Drops repeated or lower values, so each posted value is strictly higher than the last;
        // after 40, a report of 40 or 35 is ignored and 41 is posted.
        if (progress <= lastProgress) {
            return;
        }

        lastProgress = progress;

        XunLogUtil.e(TAG, "onProgressChanged = " + progress);
        EventBus.getDefault().post(new OTAEvent(dialModel, "正在OTA", progress));
    }


    public void onSuccess() {

        XunLogUtil.e(TAG, "推送表盘完成");

        // The pushed dial is recorded as current only when it has a platform id; start has already
        // checked that a non-empty id parses as a long.
        if (!TextUtils.isEmpty(dialModel.getPlatformId())) {
            DialParamsUtils.currentDialId = Long.parseLong(dialModel.getPlatformId());
        }

        EventBus.getDefault().post(new OTAEvent(dialModel, "OTA成功"));

        destroy();
    }

    public void onFail(int code, String info) {

        XunLogUtil.e(TAG, "error reason : " + info);
        // Code 11 means the dial version is too new for the device; -1 is used for local check
        // failures, disconnects and Bluetooth switching off.
        EventBus.getDefault().post(new OTAEvent(dialModel, code, "OTA失败"));

        destroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {

        // Only a disconnect of the device being pushed fails the transfer; events with an empty or
        // different mac are only logged.
        if (event.getType().equals("连接断开")) {

            if (!TextUtils.isEmpty(event.getMac()) && !TextUtils.isEmpty(mac) && mac.equals(event.getMac())) {
                onFail(-1, "ble disconnect");
            } else {
                XunLogUtil.e(TAG, "连接设备回调：连接断开  但是  event.getMac() = " + event.getMac() + "    mac = " + mac);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {

        // Bluetooth being switched off fails the push no matter which device the event concerns.
        if (event.getType().equals("蓝牙关闭")) {
            onFail(-1, "bluetooth close");
        }

    }

}
