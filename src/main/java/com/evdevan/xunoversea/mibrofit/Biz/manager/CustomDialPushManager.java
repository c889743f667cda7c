/*
 * Runs one custom dial push to the watch and reports it as OTA events. start refuses re-entry,
 * remembers the Bluetooth name and dial list, and registers on EventBus. It then hands the job to
 * one of three push implementations chosen by AppConfigUtils.getBleType. That implementation calls
 * back onStart, onProgress, onSuccess or onFail, and each is re-posted as an OTAEvent tagged with
 * the first dial model. Success and failure both end in destroy, which clears the flag,
 * unregisters and tears down the same implementation. A BLE disconnect or Bluetooth switch-off
 * while registered is turned into a failure.
 */
package com.evdevan.xunoversea.mibrofit.Biz.manager;

import android.content.Context;

import com.evdevan.xunoversea.mibrofit.Biz.send.CustomDialPushBiz;
import com.evdevan.xunoversea.mibrofit.Biz.send2.CustomDialPushBiz2;
import com.evdevan.xunoversea.mibrofit.Biz.send3.CustomDialPushBiz3;
import com.evdevan.xunoversea.mibrofit.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialBgModel;
import com.evdevan.xunoversea.mibrofit.view.device.dial.DialParamsUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/********************************************************************
 * @describe 表盘推送管理器
 *
 *********************************************************************/
public class CustomDialPushManager {
    private final static String TAG = "CustomDialPushManager";

    private static CustomDialPushManager instance;

    /**
     * Saved by start and read through get(0) by every callback, so callbacks need start to have
     * set a non-empty list; an empty one throws IndexOutOfBoundsException.
     */
    private List<DialBgModel> dialBgModelList;
    /**
     * Selects the implementation in both start and destroy, so the one torn down is the one
     * started.
     */
    private String bluetoothName;
    /**
     * True from start until destroy; start returns at once while it is set.
     */
    public boolean installing;

    private CustomDialPushManager() {

    }

    /**
     * Synchronized lazy creation, so concurrent first callers share one instance.
     */
    public synchronized static CustomDialPushManager getInstance() {
        if (instance == null) {
            instance = new CustomDialPushManager();
        }
        return instance;
    }


    /********************************************************************
     * @describe 开始安装表盘
     * @param   context 上下文
     * @param   bluetoothName 蓝牙名字
     * @param   dialBgModelList 表盘文件
    *********************************************************************/
    public void start(Context context, String bluetoothName, String model, List<DialBgModel> dialBgModelList, int width, int height, int blockSize, int previewSize, int previewGapSize) {
        if (installing) {
            return;
        }
        XunLogUtil.e(TAG, "开始推送相册表盘");
        installing = true;
        this.bluetoothName = bluetoothName;
        this.dialBgModelList = dialBgModelList;
        // Registration happens before the head-image check because onFail ends in destroy, which
        // unregisters and clears installing, so the failure path undoes what start set.
        EventBus.getDefault().register(this);
        // A head-image install already running fails this push at once with code -1.
        if(HeadImageManager.getInstance().installing){
            onFail(-1, "error : install headImage");
            return;
        }
        // Type 1 sends only the first dial's path plus DialParamsUtils.resolution. Types 2 and 4
        // share one implementation, and type 3 also receives the context. Any other type starts no
        // push.
        if (AppConfigUtils.getBleType(bluetoothName) == 1) {
            CustomDialPushBiz.getInstance().startPush(this, dialBgModelList.get(0).getPath(), DialParamsUtils.resolution, width, height, blockSize, previewSize, previewGapSize);
        } else if (AppConfigUtils.getBleType(bluetoothName) == 2
                || AppConfigUtils.getBleType(bluetoothName) == 4) {
            CustomDialPushBiz2.getInstance().start(this, model, dialBgModelList, width, height, blockSize, previewSize, previewGapSize);
        } else if (AppConfigUtils.getBleType(bluetoothName) == 3) {
            CustomDialPushBiz3.getInstance().start(this, context, model, dialBgModelList, width, height, blockSize, previewSize, previewGapSize);
        }
    }

    /********************************************************************
     * @describe 销毁
    *********************************************************************/
    public void destroy() {
        // Clears the flag first so a new start is accepted, then unregisters and tears down the
        // implementation picked by the same type rule as start.
        installing = false;
        EventBus.getDefault().unregister(this);
        if (AppConfigUtils.getBleType(bluetoothName) == 1) {
            CustomDialPushBiz.getInstance().destroy();
        } else if (AppConfigUtils.getBleType(bluetoothName) == 2
                || AppConfigUtils.getBleType(bluetoothName) == 4) {
            CustomDialPushBiz2.getInstance().destroy();
        } else if (AppConfigUtils.getBleType(bluetoothName) == 3) {
            CustomDialPushBiz3.getInstance().destroy();
        }
    }

    /********************************************************************
     * @describe 开始推送回调
    *********************************************************************/
    public void onStart() {
        // Called by the push implementation when it begins; the event carries the first dial model
        // so subscribers know which dial it is.
        EventBus.getDefault().post(new OTAEvent(dialBgModelList.get(0), "开始OTA"));
    }

    /********************************************************************
     * @describe 推送进度回调
    *********************************************************************/
    public void onProgress(int progress) {
        XunLogUtil.e(TAG, "onProgressChanged = " + progress);
        EventBus.getDefault().post(new OTAEvent(dialBgModelList.get(0), "正在OTA", progress));
    }

    /********************************************************************
     * @describe 推送成功
    *********************************************************************/
    public void onSuccess() {
        XunLogUtil.e(TAG, "推送相册表盘完成");
        // Success and failure both finish with destroy, freeing installing for the next push.
        EventBus.getDefault().post(new OTAEvent(dialBgModelList.get(0), "OTA成功"));
        destroy();
    }

    /********************************************************************
     * @describe 推送失败
    *********************************************************************/
    public void onFail(int code, String msg) {
        XunLogUtil.e(TAG, "error reason : " + msg);
        // The code is passed through, e.g. -1 from the head-image, disconnect and Bluetooth-off
        // paths.
        EventBus.getDefault().post(new OTAEvent(dialBgModelList.get(0), code, "OTA失败"));
        destroy();
    }

    /**
     * Delivered on the main thread only while registered between start and destroy; a disconnect
     * type turns into onFail(-1).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        if (event.getType().equals("连接断开")) {
            onFail(-1, "ble disconnect");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        // Bluetooth switching off likewise fails the push with -1.
        if (event.getType().equals("蓝牙关闭")) {
            onFail(-1, "bluetooth close");
        }
    }
}
