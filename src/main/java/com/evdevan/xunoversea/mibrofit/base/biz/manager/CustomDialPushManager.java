/*
 * Singleton that runs one push of a photo-based custom watch dial and turns the pusher's callbacks
 * into OTAEvent posts on EventBus. start picks one of three pusher singletons from the BLE type of
 * the device name, stores the name and image list, and registers for Bluetooth events. onStart,
 * onProgress, onSuccess and onFail report using the first DialBgModel of the list. Success and
 * failure both end in destroy, which unregisters and stops the pusher chosen from the stored name.
 * A lost connection or Bluetooth switched off is reported as a failure with code -1.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.manager;

import android.content.Context;

import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.send.CustomDialPushBiz;
import com.evdevan.xunoversea.mibrofit.base.biz.send2.CustomDialPushBiz2;
import com.evdevan.module.dial.utils.send3.CustomDialPushBiz3;
import com.evdevan.module.dial.utils.send3.DialPushBiz3;
import com.evdevan.module.dial.utils.DialParamsUtils;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialBgModel;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义表盘推送
 */
public class CustomDialPushManager implements DialPushBiz3.Callback {

    private static final String TAG = "CustomDialPushManager";

    /**
     * Set by start and cleared by destroy; while it is true, start returns at once.
     */
    public boolean installing;

    private static CustomDialPushManager instance;

    /**
     * Every OTAEvent uses element 0 as its model, so the list must be non-empty before start.
     */
    private List<DialBgModel> dialBgModelList;

    /**
     * Highest progress already posted; -1 means nothing yet, so a first value of 0 is still
     * posted.
     */
    private int lastProgress;

    /**
     * Kept so destroy stops the same pusher that start chose.
     */
    private String bluetoothName;

    private CustomDialPushManager() {
    }

    /**
     * Lazily creates the single shared instance; synchronized so concurrent first calls get the
     * same object.
     */
    public static synchronized CustomDialPushManager getInstance() {
        if (instance == null) {
            instance = new CustomDialPushManager();
        }
        return instance;
    }

    public void start(Context context, String bluetoothName, String mac , List<DialBgModel> dialBgModelList,
                      int colorR, int colorG, int colorB, int colorTime, int position) {
        // A second call during a push is ignored and posts no event.
        if (installing) {
            return;
        }
        XunLogUtil.e(TAG, "开始推送相册表盘");
        installing = true;
        this.bluetoothName = bluetoothName;
        this.dialBgModelList = dialBgModelList;
        lastProgress = -1;

        // Registered once per push; destroy unregisters, so start and destroy must alternate.
        EventBus.getDefault().register(this);

        // Type 1 receives only the first image's path plus the shared resolution. Types 2 and 4
        // share one pusher. Type 3 also needs the Context.
        if(AppConfigUtils.getBleType(bluetoothName)==1) {
            CustomDialPushBiz.getInstance().startPush(this, dialBgModelList.get(0).getPath(), DialParamsUtils.resolution, colorR, colorG, colorB, colorTime, position);
        }else if(AppConfigUtils.getBleType(bluetoothName)==2||AppConfigUtils.getBleType(bluetoothName)==4){
            CustomDialPushBiz2.getInstance().start(this,bluetoothName, mac, dialBgModelList,colorR, colorG, colorB, colorTime, position) ;
        }else if(AppConfigUtils.getBleType(bluetoothName)==3){
            CustomDialPushBiz3.getInstance().start(this, context, bluetoothName,mac, dialBgModelList, colorR, colorG, colorB, colorTime, position);
        }
    }

    /**
     * Called from onSuccess and onFail; resets progress and selects the pusher through the stored
     * bluetoothName.
     */
    public void destroy() {
        installing = false;
        lastProgress = -1;
        EventBus.getDefault().unregister(this);
        if(AppConfigUtils.getBleType(bluetoothName)==1) {
            CustomDialPushBiz.getInstance().destroy();
        }else if(AppConfigUtils.getBleType(bluetoothName)==2||AppConfigUtils.getBleType(bluetoothName)==4){
            CustomDialPushBiz2.getInstance().destroy();
        }else if(AppConfigUtils.getBleType(bluetoothName)==3){
            CustomDialPushBiz3.getInstance().destroy();
        }
    }

    /**
     * 开始推送
     */
    public void onStart() {
        EventBus.getDefault().post(new OTAEvent(dialBgModelList.get(0), "开始OTA"));
    }

    /**
     * 进度
     */
    public void onProgress(int progress) {
        // Drops repeated or backward values: with lastProgress at 40, a report of 40 or 35 is
        // ignored and 41 is posted.
        if (progress <= lastProgress) {
            return;
        }
        XunLogUtil.e(TAG,"onProgressChanged = "+progress);
        lastProgress = progress;
        EventBus.getDefault().post(new OTAEvent(dialBgModelList.get(0), "正在OTA", progress));
    }

    /**
     * 推送成功
     */
    public void onSuccess() {
        XunLogUtil.e(TAG, "推送相册表盘完成");
        EventBus.getDefault().post(new OTAEvent(dialBgModelList.get(0), "OTA成功"));
        // Posts before destroying, so subscribers get the result before the state resets.
        destroy();
    }

    /**
     * 推送失败
     */
    public void onFail(int code, String reason) {
        XunLogUtil.e(TAG, "error reason : " + reason);
        EventBus.getDefault().post(new OTAEvent(dialBgModelList.get(0), code, "OTA失败"));
        destroy();
    }

    /**
     * Delivered on the main thread, and only while registered, that is between start and destroy.
     * Any disconnect fails the push, with no check of which device dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {
        if (event.getType().equals("连接断开")) {
            onFail(-1, "ble disconnect");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        // Turning Bluetooth off fails the running push through the same path as a disconnect.
        if (event.getType().equals("蓝牙关闭")) {
            onFail(-1, "bluetooth close");
        }
    }

}
