/*
 * Runs one Nordic DFU push at a time and posts its progress as OTAEvents on EventBus. The single
 * instance's constructor registers the progress listener with the app context. start configures
 * and launches DfuService. The listener updates progress, and on completion, abort or error it
 * calls finish, which clears the busy flag. start, the listener and the getters all share
 * installing, progress and object.
 */
package com.evdevan.xunoversea.mibrofit.util.nordicsemi;

import android.net.Uri;
import android.os.Build;

import com.evdevan.module.ota.biz.nordicsemi.DfuService;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;

import java.io.File;

import leo.work.support.Support.Common.LogUtil;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Nordic DFU push of a firmware or dial package; object is what is pushed and rides on every OTAEvent.
 */
public class OTAUtil {

    private static final String TAG = "OTAUtil";
    /**
     * Created lazily under the class lock in getInstance. The listener it registers is not
     * unregistered anywhere in this class.
     */
    private static OTAUtil instance;
    private Object object;
    private boolean installing = false;
    private int progress;

    public synchronized static OTAUtil getInstance() {
        if (instance == null) {
            instance = new OTAUtil();
        }
        return instance;
    }

    private OTAUtil() {
        DfuServiceListenerHelper.registerProgressListener(MyApp.getContext(), dfuProgressListener);
    }

    public void start(String deviceMac, String deviceName, String filePath, Object object) {
        // A second start while a push runs is logged and dropped, and the running push and its
        // object stay untouched.
        if (installing) {
            LogUtil.e(TAG, "正在OTA中请一个一个来");
            return;
        }
        this.object = object;
        // Keeps the bond after the update and asks for a packet receipt notification every 12
        // packets.
        DfuServiceInitiator starter = new DfuServiceInitiator(deviceMac)
                .setDeviceName(deviceName)
                .setKeepBond(true)
                .setPacketsReceiptNotificationsEnabled(true)
                .setPacketsReceiptNotificationsValue(12);
        // From Android 8 the DFU service's notification needs a channel, so it is created before
        // the service starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(MyApp.getContext());
        }
        starter.setZip(Uri.fromFile(new File(filePath)), filePath);
        starter.start(MyApp.getContext(), DfuService.class);
        // The flag is raised only after the service is started. The start event then carries
        // object, so subscribers can tell which package the push belongs to.
        installing = true;
        EventBus.getDefault().post(new OTAEvent(object, "开始OTA"));
    }

    private final DfuProgressListener dfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            progress = percent;
            EventBus.getDefault().post(new OTAEvent(object, "正在OTA", progress));
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            finish("OTA成功");
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            finish("OTA失败");
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            LogUtil.e(TAG, "OTA失败 error = " + error + " message = " + message);
            finish("OTA失败");
        }
    };

    private void finish(String type) {
        installing = false;
        // -1 marks that no push is running; before the first push, progress is 0.
        progress = -1;
        // object is kept after finish, so the final event and getObject still name the package
        // that just ended.
        EventBus.getDefault().post(new OTAEvent(object, type));
    }

    public Object getObject() {
        return object;
    }

    public boolean isInstalling() {
        return installing;
    }

    /** True while the dial with this id is the one being pushed. */
    public boolean isInstalling(int dialId) {
        // False when object is anything other than a DialModel, including null.
        return installing && object instanceof DialModel && ((DialModel) object).getId() == dialId;
    }

    public int getProgress() {
        return progress;
    }
}
