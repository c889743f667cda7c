/*
 * Pushes an album (custom) dial to the watch. It picks one of three push implementations from
 * AppConfigUtils.getCustomDialType for the Bluetooth name. Their callbacks are relayed as
 * FilePushStateEvent for the first background model. start sets installing and registers on
 * EventBus. onSuccess and onFail post the final state and call destroy. destroy clears the flags,
 * unregisters and destroys the implementation chosen in start. A BLE disconnect or Bluetooth being
 * switched off ends the push as a failure. The app-wide push-file flag is set in onStart and
 * cleared in destroy.
 */
package com.evdevan.module.dial.utils.push;

import android.content.Context;

import com.evdevan.module.dial.utils.DialParamsUtils;
import com.evdevan.module.dial.utils.send.CustomDialPushBiz;
import com.evdevan.module.dial.utils.send2.CustomDialPushBiz2;
import com.evdevan.module.dial.utils.send3.CustomDialPushBiz3;
import com.evdevan.module.dial.utils.send3.DialPushBiz3;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.FilePushStateEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialBgModel;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomDialPushManager implements DialPushBiz3.Callback {

    private static final String TAG = "CustomDialPushManager";

    /**
     * These are compared with the value from getCustomDialType; the same number is used again in
     * destroy to pick what to tear down.
     */
    private static final int CUSTOM_DIAL_TYPE_V1 = 1;
    private static final int CUSTOM_DIAL_TYPE_V2 = 2;
    private static final int CUSTOM_DIAL_TYPE_V3 = 3;

    private static CustomDialPushManager instance;
    private int customDialType;
    /**
     * true from start until destroy; it makes a second start return at once.
     */
    public boolean installing;
    private List<DialBgModel> dialBgModelList;
    /**
     * Reset to -1 so that a first progress of 0 is still posted.
     */
    private int lastProgress;

    private CustomDialPushManager() {

    }

    public static synchronized CustomDialPushManager getInstance() {
        if (instance == null) {
            instance = new CustomDialPushManager();
        }
        return instance;
    }

    /**
     * The time window and type go through unchanged to the chosen implementation; the list must
     * hold at least one item, since index 0 is read here and in every callback.
     */
    public void start(Context context, String bluetoothName, String mac, List<DialBgModel> dialBgModelList, int startTimeHour, int startTimeMinute, int endTimeHour, int endTimeMinute, int type) {
        if (installing) {
            return;
        }
        XunLogUtil.e(TAG, "开始推送相册表盘");
        installing = true;
        this.dialBgModelList = dialBgModelList;
        lastProgress = -1;
        // The installing guard keeps this from registering twice, which EventBus rejects with an
        // exception.
        EventBus.getDefault().register(this);
        customDialType = AppConfigUtils.getCustomDialType(bluetoothName);
        if (customDialType == CUSTOM_DIAL_TYPE_V1) {
            // V1 gets only the first background's path plus the shared resolution; V2 and V3 get
            // the whole list, and V3 also gets the context.
            CustomDialPushBiz.getInstance().startPush(this, dialBgModelList.get(0).getPath(), DialParamsUtils.resolution, startTimeHour, startTimeMinute, endTimeHour, endTimeMinute, type);
        } else if (customDialType == CUSTOM_DIAL_TYPE_V2) {
            CustomDialPushBiz2.getInstance().start(this, bluetoothName, mac, dialBgModelList, startTimeHour, startTimeMinute, endTimeHour, endTimeMinute, type);
        } else if (customDialType == CUSTOM_DIAL_TYPE_V3) {
            CustomDialPushBiz3.getInstance().start(this, context, bluetoothName, mac, dialBgModelList, startTimeHour, startTimeMinute, endTimeHour, endTimeMinute, type);
        }
    }

    public void destroy() {
        installing = false;
        lastProgress = -1;
        EventBus.getDefault().unregister(this);
        if (customDialType == CUSTOM_DIAL_TYPE_V1) {
            CustomDialPushBiz.getInstance().destroy();
        } else if (customDialType == CUSTOM_DIAL_TYPE_V2) {
            CustomDialPushBiz2.getInstance().destroy();
        } else if (customDialType == CUSTOM_DIAL_TYPE_V3) {
            CustomDialPushBiz3.getInstance().destroy();
        }
        // Clears the shared flag that HeadImageManager.start checks before it pushes an avatar.
        MyBaseApp.setPushFileIng(false);
    }

    public void onStart(){
        // The flag is raised only when the implementation reports it has started, not in start.
        MyBaseApp.setPushFileIng(true);
        EventBus.getDefault().post(new FilePushStateEvent(dialBgModelList.get(0), "开始传输"));
    }
    //progress
    public void onProgress(int progress) {
        // Values not above the last posted one are dropped: 5, 5, 4, 6 posts only 5 and 6.
        if (progress <= lastProgress) return;
        XunLogUtil.e(TAG, "onProgressChanged = " + progress);
        lastProgress = progress;
        EventBus.getDefault().post(new FilePushStateEvent(dialBgModelList.get(0), "正在传输",progress));
    }


    //success
    public void onSuccess() {
        XunLogUtil.e(TAG, "推送相册表盘完成");
        EventBus.getDefault().post(new FilePushStateEvent(dialBgModelList.get(0), "传输成功"));
        destroy();
    }

    public void onFail(int code, String reason) {
        XunLogUtil.e(TAG, "error reason : " + reason);
        // The code goes into the event; both event handlers below pass -1.
        EventBus.getDefault().post(new FilePushStateEvent(dialBgModelList.get(0), code,"传输失败"));
        destroy();
    }

    /**
     * Any disconnect ends the push, whatever device it names.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent e) {
        if (e.getType().equals("连接断开")) {
            onFail(-1, "ble disconnect");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent e) {
        if (e.getType().equals("蓝牙关闭")) {
            onFail(-1, "bluetooth close");
        }
    }
}
