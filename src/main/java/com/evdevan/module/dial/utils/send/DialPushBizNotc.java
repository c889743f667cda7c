/*
 * Runs a Nordic DFU update of a dial zip file on a watch and passes its progress, completion,
 * abort and error events on to a DialPushManager. The class is a singleton. Its constructor
 * registers one progress listener with the application context, so every update reports to the
 * manager given to the most recent start call. Forwarding progress assumes start has already set
 * that manager. destroy unregisters the listener, cancels the notification after a delay and
 * clears the instance, so the next getInstance builds and registers a new listener.
 */
package com.evdevan.module.dial.utils.send;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.evdevan.module.dial.utils.nordicsemi.DfuService;
import com.evdevan.module.dial.utils.push.DialPushManager;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.io.File;

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class DialPushBizNotc {

    private static final String TAG = "DialPushBizNotc";

    /**
     * Set by start and replaced on each call; all listener callbacks read it.
     */
    private DialPushManager mDialPushManager;
    private DfuProgressListenerAdapter mListener;
    private static DialPushBizNotc instance;

    /**
     * Created lazily under the class lock; destroy sets the instance back to null so it can be
     * created again.
     */
    public synchronized static DialPushBizNotc getInstance() {
        if (instance == null) {
            instance = new DialPushBizNotc();
        }
        return instance;
    }

    private DialPushBizNotc() {
        mListener = new DfuProgressListenerAdapter() {
            @Override
            public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
                XunLogUtil.e(TAG,"percent = " + percent);
                // A report of 100 percent is only progress; success waits for onDfuCompleted.
                DialPushBizNotc.this.onProgressChanged(percent);
            }

            @Override
            public void onDfuCompleted(String deviceAddress) {
                XunLogUtil.e(TAG,"OTA成功    " + deviceAddress);
                onSuccess();
            }

            @Override
            public void onDfuAborted(String deviceAddress) {
                XunLogUtil.e(TAG, "OTA中止    " + deviceAddress);
                onFail("onDfuAborted");
            }

            @Override
            public void onError(String deviceAddress, int error, int errorType, String message) {
                XunLogUtil.e(TAG, "OTA失败    " + deviceAddress + "    error = " + error + "    errorType = " + errorType + "    message = " + message);
                onFail(message);
            }
        };
        // The listener is registered once per instance, not per update, so destroy must unregister
        // it before the instance is dropped.
        DfuServiceListenerHelper.registerProgressListener(MyBaseApp.getContext(), mListener);
    }

    public void start(DialPushManager mDialPushManager, String address, String name, String zipPath) {
        this.mDialPushManager = mDialPushManager;
        // Keeps the bond, does not force DFU mode, asks for a packet receipt notification every 12
        // packets, waits 400 ms before each data object is prepared and allows buttonless entry
        // into secure DFU.
        DfuServiceInitiator starter = new DfuServiceInitiator(address)
                .setDeviceName(name)
                .setKeepBond(true)
                .setForceDfu(false)
                .setPacketsReceiptNotificationsEnabled(true)
                .setPacketsReceiptNotificationsValue(12)
                .setPrepareDataObjectDelay(400L)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        // From Android 8 on, notifications need a channel, so the library creates its DFU channel
        // before the service starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(MyBaseApp.getContext());
        }
        // From Android 14 on, the MTU request is turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            starter.disableMtuRequest();
        }
        File file = new File(zipPath);
        Uri zip = Uri.fromFile(file);
        starter.setZip(zip, zipPath);
        // Only requests that DfuService start; progress arrives later through the registered
        // listener.
        starter.start(MyBaseApp.getContext(), DfuService.class);
        // onStart is reported right after the service start request, before any device event.
        this.mDialPushManager.onStart();
        XunLogUtil.e(TAG,"开始OTA");
    }

    private void onProgressChanged(int percent) {
        mDialPushManager.onProgress(percent);
    }

    private void onSuccess() {
        if (mDialPushManager != null) {
            mDialPushManager.onSuccess();
        }
    }

    /**
     * Every failure uses code -1; the message is either the DFU error message or "onDfuAborted".
     */
    private void onFail( String msg) {
        if (mDialPushManager != null) {
            mDialPushManager.onFail(-1, msg);
        }
    }

    public void destroy() {
        XunLogUtil.e(TAG, "DialUtil释放");
        DfuServiceListenerHelper.unregisterProgressListener(MyBaseApp.getContext(), mListener);
        cancelNotification();
        instance = null;
    }

    /**
     * Cancels notification 283 on the main thread 200 ms after destroy.
     */
    private void cancelNotification() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            NotificationManager notificationManager = (NotificationManager) MyBaseApp.getContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(283);
            XunLogUtil.e(TAG, "通知栏取消");
        },200);
    }

}
