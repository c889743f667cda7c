/*
 * Runs one firmware update at a time through the Nordic DFU library and reports its course over
 * EventBus. The singleton registers one progress listener when it is built. start sets up a
 * DfuServiceInitiator with the zip file and launches DfuService. The listener's callbacks post
 * OTAEvent objects, keep the latest percent and, on success, save the new version code in the
 * stored device info. The installing flag is set by start and cleared by the completed, aborted
 * and error callbacks, so a second start is refused until the running update ends.
 */
package com.evdevan.xunoversea.mibrofit.Biz.nordicsemi;

import com.evdevan.module.ota.biz.nordicsemi.DfuService;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.update.DeviceUpdateModel;

import java.io.File;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 固件升级
 */

public class OTAPushBiz {

    /**
     * Created lazily by getInstance, so the listener is registered once for the life of the
     * process.
     */
    private static OTAPushBiz instance;
    private static final String TAG = "OtaPushBiz";
    /**
     * Kept for the whole run so every callback event names the device being updated. It is not
     * cleared when a run ends.
     */
    private DeviceUpdateModel updateModel;//当前更新的设备的model
    private boolean installing = false;
    /**
     * Holds 0 before any run, the last reported percent during a run, and -1 after a run
     * completes, aborts or fails.
     */
    private int progress;//进度

    /**
     * Synchronized so that two threads calling it at once cannot build two instances and register
     * the listener twice.
     */
    public synchronized static OTAPushBiz getInstance(){
        if (instance==null){
            instance = new OTAPushBiz();
        }
        return instance;
    }

    private OTAPushBiz(){
        // Field initializers run before this constructor body, so dfuProgressListener is already
        // assigned here. The application context lets the listener outlive any screen.
        DfuServiceListenerHelper.registerProgressListener(MyApp.getContext(), dfuProgressListener);
    }




    /**
     * ota固件升级
     * @param deviceMac 设备的mac地址
     * @param deviceName 设备名字
     * @param filePath 文件地址
     */
    public void start(String deviceMac,String deviceName,String filePath,DeviceUpdateModel updateModel) {
        // A request made while an update is running is only logged and dropped. The running update
        // and its updateModel stay unchanged.
        if (isInstalling()){
            XunLogUtil.e(TAG,"正在OTA中请一个一个来");
            return;
        }
        this.updateModel=updateModel;
        final DfuServiceInitiator starter = new DfuServiceInitiator(deviceMac)
                .setDeviceName(deviceName)
                .setKeepBond(true)
                .setForceDfu(false)
                .setPacketsReceiptNotificationsEnabled(true)
                .setPacketsReceiptNotificationsValue(12)
                .setPrepareDataObjectDelay(400L)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);

        // Android 8.0 and later need a notification channel before the DFU service can show its
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(MyApp.getContext());
        }



        // The same path is passed both as a file Uri and as a plain path for the zip.
        starter.setZip(Uri.fromFile(new File(filePath)),filePath);
        starter.start(MyApp.getContext(), DfuService.class);
        // The flag is set only after start returns, so an exception thrown by start leaves
        // installing false.
        installing=true;
        EventBus.getDefault().post(new OTAEvent(updateModel,"开始OTA"));
        XunLogUtil.e(TAG,"开始OTA");
    }


    private DfuProgressListener dfuProgressListener=new DfuProgressListenerAdapter(){

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            XunLogUtil.e(TAG,"percent = "+percent);
            progress=percent;
            EventBus.getDefault().post(new OTAEvent(updateModel,"正在OTA",progress));
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            XunLogUtil.e(TAG,"OTA成功    "+deviceAddress);
            if (updateModel!=null){
                // The version code is saved only when a stored record exists for this mac.
                // Otherwise only the success event is posted.
                DeviceInfoModel infoModel = DeviceInfoDao.getDeviceInfoModel(updateModel.getMac());
                if (infoModel!=null){
                    XunLogUtil.e(TAG,"将值改为："+updateModel.getCode());
                    infoModel.setBandVersionCode(updateModel.getCode());
                    DeviceInfoDao.edit(infoModel);
                }
            }

            EventBus.getDefault().post(new OTAEvent(updateModel,"OTA成功"));

            // Clearing the flag here allows the next start. The abort and error callbacks below
            // reset the same two fields.
            installing=false;
            progress=-1;

            cancelNotification();
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            XunLogUtil.e(TAG,"OTA中止    "+deviceAddress);
            EventBus.getDefault().post(new OTAEvent(updateModel,"OTA失败"));

            installing=false;
            progress=-1;
            cancelNotification();
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            XunLogUtil.e(TAG,"OTA失败    "+deviceAddress+"    error = "+error+"    errorType = "+errorType+"    message = "+message);

            EventBus.getDefault().post(new OTAEvent(updateModel,"OTA失败"));
            installing=false;
            progress=-1;
            cancelNotification();
        }

    };

    /**
     * Waits 200 ms, then cancels notification id 283 through the Handler's looper, the one of the
     * calling thread.
     */
    private void cancelNotification(){
        //稍作延迟后取消DFU通知
        new Handler().postDelayed(() -> {
            NotificationManager notificationManager=(NotificationManager) MyApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(283);
            XunLogUtil.e(TAG,"通知栏取消");
        },200);
    }

    /**
     * Callers can check this before start, because start rejects a new request without telling
     * them.
     */
    public boolean isInstalling() {
        return installing;
    }

    public int getProgress() {
        return progress;
    }
}
