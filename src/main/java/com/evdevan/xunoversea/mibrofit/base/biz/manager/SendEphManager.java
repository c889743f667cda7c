/*
 * Downloads an ephemeris file for a watch and pushes it, running each step as a message on a
 * main-looper StepHandler. start() posts STEP_INIT, which fixes the file path and posts
 * STEP_DOWNLOAD; the download decodes the base64 payload to that path and posts STEP_INSTALL after
 * 300 ms, which hands the file to EphPushBiz2 for BLE types 2 and 4. onSuccess and onFail post
 * AppOrderEvent(24), with arg1 set to 1 on success, and schedule STEP_SUCCESS or STEP_ERROR after
 * 200 ms. Both lead to destroy(), which drops the handler and the singleton so the next
 * getInstance() starts from fresh fields.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.send2.EphPushBiz2;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent;
import com.evdevan.xunoversea.mibrofit.base.net.BaseFunctionNet;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * 星历文件传输管理类
 */
public class SendEphManager {

    private static SendEphManager instance;

    private final String TAG = "SendEphManager";

    private StepHandler stepHandler;
    private String bluetoothName;
    private String mac;
    private String path;

    private int dayCount;
    // Set once install() runs; a transfer that failed before it leaves EphPushBiz2, and the shared
    // busy flag it clears, alone.
    private boolean installStarted;

    /**
     * Wall-clock milliseconds of the latest start(), public so callers can read it.
     */
    public long lastStartTime;

    private SendEphManager() {

    }

    public static synchronized SendEphManager getInstance() {
        if (instance == null) {
            instance = new SendEphManager();
        }
        return instance;
    }

    public void start(String bluetoothName, String mac, int dayCount) {

        XunLogUtil.e(TAG, "启动星历传输 start dayCount ： " + dayCount);

        lastStartTime = System.currentTimeMillis();

        this.bluetoothName = bluetoothName;
        this.mac = mac;
        this.dayCount = dayCount;

        // The handler is null on a fresh instance, since destroy() clears both it and the
        // singleton.
        if (stepHandler == null) {
            stepHandler = new StepHandler(Looper.getMainLooper());
        }
        stepHandler.sendEmptyMessage(StepHandler.STEP_INIT);

    }


    /**
     * 准备下载星历
     */
    private void init() {
        // The path is also saved in preferences, so it can be read back without this instance.
        path = AppPath.getAppOTACache() + "eph.txt";
        PreferencesUtils.putString("sp_key_eph_path", path);
        stepHandler.sendEmptyMessage(StepHandler.STEP_DOWNLOAD);
    }


    public String getPath() {
        return path;
    }


    /**
     * 下载星历文件
     */
    private void downLoadEphFile(final String bluetoothName) {

        // A stored preference overrides the device's ephemeris type with "lorvevel".
        String type = AppConfigUtils.getEphType(bluetoothName);

        // 是否使用 lorvevel 星历
        if (PreferencesUtils.getBoolean(MyBaseApp.getContext(), "sp_key_eph_lorvevel", false)) {
            type = "lorvevel";
        }

        // dayCount from start() sets how many days of data are requested.
        new BaseFunctionNet().getAGNSSFile(type, dayCount, new BaseFunctionNet.OnGetAGNSSFileCallBack() {
            @Override
            public void onSuccess(String fileBase64) {
                XunLogUtil.e(TAG, "星历下载完成");
                try {
                    File f = new File(path);
                    // Clears the previous file so only the newly decoded bytes end up at path.
                    if (f.exists()) {
                        f.delete();
                    }

                    OutputStream out = new FileOutputStream(f);
                    try {
                        byte[] bt = Base64.decode(fileBase64, Base64.NO_WRAP);
                        out.write(bt);
                        out.flush();
                    } finally {
                        out.close();
                    }
                    // Install runs as a separate step 300 ms later, off this callback.
                    stepHandler.sendEmptyMessageDelayed(StepHandler.STEP_INSTALL, 300);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The qualifier is needed: inside the callback the unqualified name would
                    // resolve to the callback's own two-argument onFail.
                    SendEphManager.this.onFail(e.getMessage());
                }
            }

            @Override
            public void onFail(int state, String reason) {
                XunLogUtil.e(TAG, "星历下载失败 msg：" + reason);
                SendEphManager.this.onFail(reason);
            }
        });
    }


    private void install() {

        XunLogUtil.e(TAG, "开始星历传输 install");
        // Read by destroy() to decide whether EphPushBiz2 was started and must be torn down.
        installStarted = true;

        try {

            // Type 1 does nothing here, and the type check matches the one in destroy().
            if (AppConfigUtils.getBleType(bluetoothName) == 1) {
                // 类型1不推送星历
            } else if (AppConfigUtils.getBleType(bluetoothName) == 2 || AppConfigUtils.getBleType(bluetoothName) == 4) {
                EphPushBiz2.getInstance().start(bluetoothName, mac, dayCount, path, this);
            }

        } catch (Exception e) {
            onFail(e.getMessage());
        }
    }



    public void onProgress(int progress) {
        XunLogUtil.e(TAG, "onProgressChanged = " + progress);
    }


    public void onFail(String error) {
        XunLogUtil.e(TAG, "星历传输失败 onFail : " + error);
        // Teardown is delayed 200 ms and runs on the handler, not inside the failing call.
        stepHandler.sendEmptyMessageDelayed(StepHandler.STEP_ERROR, 200);
        EventBus.getDefault().post(new AppOrderEvent(24));
    }


    public void onSuccess() {
        XunLogUtil.e(TAG, "星历传输完成 onSuccess");
        stepHandler.sendEmptyMessageDelayed(StepHandler.STEP_SUCCESS, 200);
        AppOrderEvent appOrderEvent = new AppOrderEvent(24);
        appOrderEvent.setArg1(1);
        EventBus.getDefault().post(appOrderEvent);
    }



    private void destroy() {

        XunLogUtil.e(TAG, "destroy");

        if (AppConfigUtils.getBleType(bluetoothName) == 1) {
            // 类型1不推送星历
        } else if (installStarted && (AppConfigUtils.getBleType(bluetoothName) == 2 || AppConfigUtils.getBleType(bluetoothName) == 4)) {
            EphPushBiz2.getInstance().destroy();
        }

        // Pending step messages are dropped so no queued step runs after teardown.
        stepHandler.removeCallbacksAndMessages(null);
        stepHandler = null;
        // Clearing the singleton resets installStarted, path and the other fields for the next
        // getInstance().
        instance = null;

    }


    private class StepHandler extends Handler {

        public static final int STEP_INIT = 0x01;
        public static final int STEP_DOWNLOAD = 0x02;
        public static final int STEP_INSTALL = 0x03;
        /**
         * Error and success both map to destroy() below, so the value only names the outcome.
         */
        public static final int STEP_ERROR = 0x0A;
        public static final int STEP_SUCCESS = 0x04;

        public StepHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each step runs on the main looper in the order the previous step posted it.
            switch (msg.what) {
                case STEP_INIT:
                    init();
                    break;
                case STEP_DOWNLOAD:
                    downLoadEphFile(bluetoothName);
                    break;
                case STEP_INSTALL:
                    install();
                    break;
                case STEP_SUCCESS:
                case STEP_ERROR:
                    destroy();
                    break;
            }

        }

    }

}
