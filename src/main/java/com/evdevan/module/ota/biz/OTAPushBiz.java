/*
 * Runs a Nordic DFU firmware update from a zip file and reports each stage on the EventBus as an
 * OTAEvent. A single process-wide instance registers one progress listener when it is built. start
 * configures a DfuServiceInitiator and launches DfuService in the background, and the listener
 * callbacks then post progress, success or failure. The shared MyBaseApp.isPushFileIng flag lets
 * only one transfer run at a time: start sets it after launching, and cancelOtaPush clears it on
 * completion, abort or error. On success the stored device record's version code is set to the
 * update model's code.
 */
package com.evdevan.module.ota.biz;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.evdevan.module.ota.biz.nordicsemi.DfuService;
import com.evdevan.module.ota.model.DeviceUpdateModel;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.io.File;

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe OTA工具类
 */
public class OTAPushBiz {
    private final static String TAG = "OtaPushBiz";
    /**
     * Stored by start and read by every listener callback, so events carry whichever model the
     * latest start stored.
     */
    private DeviceUpdateModel updateModel;
    private static OTAPushBiz instance;
    /**
     * Holds the int default 0 on the first run and -1 after each finish. So a percent of 0 is
     * dropped on the first transfer but posted on later ones.
     */
    private int lastProgress;

    /**
     * Lazily creates the one instance. Its constructor is the only place the DFU listener is
     * registered.
     */
    public static synchronized OTAPushBiz getInstance() {
        if (instance == null) {
            instance = new OTAPushBiz();
        }
        return instance;
    }

    private OTAPushBiz() {
        DfuProgressListenerAdapter dfuProgressListenerAdapter = new DfuProgressListenerAdapter() {

            @Override
            public void onProgressChanged(String deviceAddress, int percent,
                                          float speed, float avgSpeed, int currentPart, int partsTotal) {
                XunLogUtil.e(TAG,"percent = "+percent);
                // Drops non-increasing values: for reports of 40, 40, 41 only 40 and 41 are
                // posted.
                if (percent <= lastProgress) {
                    return;
                }
                lastProgress = percent;
                EventBus.getDefault().post(new OTAEvent(updateModel, "正在OTA",lastProgress));
            }

            @Override
            public void onDfuCompleted(String deviceAddress) {
                XunLogUtil.e(TAG,"OTA成功    "  + deviceAddress);
                if(updateModel!=null){
                    DeviceUpdateModel mUpdateModel = updateModel;
                    // The record is looked up by the model's MAC. If none is stored, only the
                    // success event below is posted.
                    DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mUpdateModel.getMac());
                    if(deviceInfoModel!=null) {
                        XunLogUtil.e(TAG,"将值改为："+mUpdateModel.getCode());
                        deviceInfoModel.setBandVersionCode(mUpdateModel.getCode());
                        DeviceInfoDao.edit(deviceInfoModel);
                    }
                }
                EventBus.getDefault().post(new OTAEvent(updateModel, "OTA成功"));
                // Runs after the success event is posted, so subscribers see the event while
                // isPushFileIng is still true.
                cancelOtaPush();
            }

            @Override
            public void onDfuAborted(String deviceAddress) {
                XunLogUtil.e(TAG,"OTA中止    " + deviceAddress);
                EventBus.getDefault().post(new OTAEvent(updateModel, "OTA失败"));
                cancelOtaPush();
            }

            @Override
            public void onError(String deviceAddress, int error,
                                int errorType, String message) {
                XunLogUtil.e(TAG,"OTA失败    " + deviceAddress+ "    error = "
                                + error + "    errorType = " + errorType + "    message = "
                                + message);
                EventBus.getDefault().post(new OTAEvent(updateModel, "OTA失败"));
                cancelOtaPush();
            }
        };
        // Registered with the application context, so progress from the DfuService launched in
        // start reaches this listener.
        DfuServiceListenerHelper.registerProgressListener(MyBaseApp.getContext(), dfuProgressListenerAdapter);
    }

    public void start(String address,String deviceName,String path,DeviceUpdateModel updateModel) {
        // A second request while a transfer runs returns without posting any event.
        if (MyBaseApp.isPushFileIng) {
            XunLogUtil.e(TAG,"正在OTA中请一个一个来");
            return;
        }
        // Set before the service starts so the callbacks have the model to attach.
        this.updateModel = updateModel;
        // Keeps the bond, does not force DFU, and skips the MTU request. The device sends a
        // receipt notification every 12 packets, and the service waits 400 ms before preparing
        // each data object.
        final DfuServiceInitiator starter = new DfuServiceInitiator(address)
                .setDeviceName(deviceName)
                .setKeepBond(true)
                .setForceDfu(false)
                .disableMtuRequest()
                .setPacketsReceiptNotificationsEnabled(true)
                .setPacketsReceiptNotificationsValue(12)
                .setPrepareDataObjectDelay(400L)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(false);
        // Notification channels exist only from Android 8.0 (API 26), so the channel is created
        // only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(MyBaseApp.getContext());
        }
        starter.setZip(Uri.fromFile(new File(path)), path);//升级包
        starter.start(MyBaseApp.getContext(), DfuService.class);//后台ota服务
        EventBus.getDefault().post(new OTAEvent(updateModel,"开始OTA"));
        // Set right after the service is started; start itself returns before the transfer
        // finishes.
        MyBaseApp.isPushFileIng=true;
        XunLogUtil.e(TAG,"开始OTA");
    }

    private void cancelOtaPush() {
        MyBaseApp.isPushFileIng = false;
        // -1 lets a later transfer post a first progress of 0.
        lastProgress = -1;
        cancelNotification();
    }

    private void cancelNotification() {
        // Posts to the main looper so the notification is cancelled on the UI thread 200 ms after
        // the transfer ends.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(() -> {
            NotificationManager mNotificationManager = (NotificationManager) MyBaseApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(283);//DFU服务的通知
            XunLogUtil.e(TAG,"通知栏取消");
        }, 200);
    }


}
