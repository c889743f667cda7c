/*
 * Moves satellite ephemeris (AGNSS) data to the connected device through steps run in order on the
 * main thread by a Handler: init, download, install, then cleanup. start posts the first step.
 * Each step that succeeds posts the next one, so a missing device, a failed download or a write
 * error simply stops the sequence. The singleton registers with EventBus when it is created and
 * forwards BLE write and answer events to the type-1 pusher. It unregisters and clears itself only
 * after the push reports success.
 */
package com.evdevan.xunoversea.mibrofit.Biz.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.clj.fastble.data.BleDevice;
import com.evdevan.xunoversea.mibrofit.Biz.callback.OnEphPushBizCallBack;
import com.evdevan.xunoversea.mibrofit.Biz.send.EphPushBiz;
import com.evdevan.xunoversea.mibrofit.Biz.send2.EphPushBiz2;
import com.evdevan.xunoversea.mibrofit.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendEphEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.net.FunctionNet;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 星历传输工具类
 */
public class SendEphManager implements OnEphPushBizCallBack {

    private final String TAG = "SendEphManager";
    /**
     * Cleared in destroy, so the next getInstance after a finished transfer builds a new object
     * and registers it with EventBus again.
     */
    private static SendEphManager instance;
    private String mac;
    //传输的天数
    private int dayCount;
    //文件的存储路径
    private String path;
    //设备信息
    private DeviceModel deviceModel;
    /**
     * Set only for Bluetooth type 1. The EventBus handlers forward events only when it is
     * non-null.
     */
    private EphPushBiz ephEventPushBiz;
    /**
     * Created lazily in start and set to null in destroy, so start must be called again before any
     * step can run.
     */
    private StepHandler stepHandler;
    public long lastStartTime;

    private SendEphManager() {
        XunLogUtil.e(TAG, "SendEphUtils注册EventBus");
        // Registration happens once per instance, and the instance stays registered until destroy
        // runs.
        EventBus.getDefault().register(this);
    }

    public static synchronized SendEphManager getInstance() {
        if (instance == null) {
            instance = new SendEphManager();
        }
        return instance;
    }

    /**
     * 启动星历传输
     * @param dayCount
     */
    public void start(int dayCount) {
        // Only records the time and day count and queues STEP_INIT. The real work happens later on
        // the main looper.
        XunLogUtil.e(TAG, "启动星历传输 start dayCount ： " + dayCount);
        lastStartTime = System.currentTimeMillis();
        this.dayCount = dayCount;
        // An existing handler is reused, so calling start while a run is active queues another
        // STEP_INIT on the same handler.
        if (stepHandler == null) {
            stepHandler = new StepHandler(Looper.getMainLooper());
        }
        stepHandler.sendEmptyMessage(StepHandler.STEP_INIT);
    }

    private void init() {
        deviceModel = getDeviceModel();
        // Without a connected, stored device the sequence ends here. No download is queued and
        // destroy is not called.
        if (deviceModel == null) {
            return;
        }
        mac = deviceModel.getMac();
        // A fixed file name in the OTA cache directory, so each run overwrites the previous
        // ephemeris file.
        path = AppPath.getAppOTACache() + "eph.txt";
        // The path is also saved in preferences under this key so it can be read outside this
        // object.
        PreferencesUtils.putString("sp_key_eph_path", path);
        stepHandler.sendEmptyMessage(StepHandler.STEP_DOWNLOAD);
    }

    public String getPath(){
        return path;
    }

    /**
     * 获取当前连接的设备信息
     * @return
     */
    private DeviceModel getDeviceModel() {
        // The connected device's mac is used to look up its stored record. Either lookup can yield
        // null.
        BleDevice bleDevice = DeviceService.getConnectedDevice();
        if (bleDevice == null) {
            return null;
        }
        String mac = bleDevice.getMac();
        return DeviceDao.getDevice(mac);
    }

    /**
     * 下载星历文件
     */
    private void downLoadEphFile() {
        // The ephemeris type is chosen from the current device name, and dayCount sets how many
        // days of data are requested.
        String deviceType = AppConfigUtils.getEphType(DeviceService.getCurrentDeviceName());
        FunctionNet functionNet = new FunctionNet();
        functionNet.getAGNSSFile(deviceType, dayCount, new FunctionNet.OnGetAGNSSFileCallBack() {
            @Override
            public void onSuccess(String path) {
                XunLogUtil.e(TAG, "星历下载完成");
                OutputStream outputStream = null;
                try {
                    // The callback's string argument is Base64 content, not a path. The field
                    // path, reached through SendEphManager.this, is where the decoded bytes go.
                    File file = new File(SendEphManager.this.path);
                    // The old file is removed first so no stale ephemeris remains from a longer
                    // earlier run.
                    if (file.exists()) {
                        file.delete();
                    }
                    outputStream = new FileOutputStream(file);
                    outputStream.write(Base64.decode(path, Base64.NO_WRAP));
                    outputStream.flush();
                    outputStream.close();
                    // Install is scheduled only when the file was written completely.
                    stepHandler.sendEmptyMessageDelayed(StepHandler.STEP_INSTALL, 300);
                } catch (Exception e) {
                    // A write error is only printed. STEP_INSTALL is not queued, so the sequence
                    // stops.
                    e.printStackTrace();
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Failure is only logged: nothing else is queued and the instance stays
                // registered.
                XunLogUtil.e(TAG, "星历下载失败 msg：" + msg);
            }
        });
    }

    private void install() {
        XunLogUtil.e(TAG, "开始星历传输 install");
        try {
            // Bluetooth type 1 uses a new EphPushBiz that reports back through this object. Types
            // 2 and 4 use the EphPushBiz2 singleton with the mac and day count. Other types start
            // no push, and destroy is not called.
            if (AppConfigUtils.getBleType(deviceModel.getBluetoothName()) == 1){
                ephEventPushBiz = new EphPushBiz(this);
                ephEventPushBiz.startPush(path);
            }else if (AppConfigUtils.getBleType(deviceModel.getBluetoothName()) == 2
                || AppConfigUtils.getBleType(deviceModel.getBluetoothName()) == 4){
                EphPushBiz2.getInstance().start(mac, dayCount, path, this);
            }
        } catch (Exception e) {
            // Exceptions from the pushers are logged and end the sequence without cleanup.
            XunLogUtil.e(TAG, e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event) {
        String order = event.getDeviceOrder();
        switch (order) {
            case "进入高速模式":
                break;
        }
        // Write results go only to the type-1 pusher. The type-2/4 path never receives them here.
        if (ephEventPushBiz != null) {
            ephEventPushBiz.setEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendEphAnswerEvent(SendEphEvent event) {
        // Device answers to the ephemeris push are relayed the same way, and only to the type-1
        // pusher.
        if (ephEventPushBiz != null) {
            ephEventPushBiz.setEvent(event);
        }
    }
    @Override
    public void onStartPush() {

    }

    @Override
    public void onProgress(int step) {

    }

    @Override
    public void onSuccess() {//星历传输完成
        XunLogUtil.e(TAG, "星历传输完成 onSuccess");
        // The cleanup step runs after a 200 ms delay. It is the only path that reaches destroy.
        stepHandler.sendEmptyMessageDelayed(StepHandler.STEP_SUCCESS, 200);
    }

    @Override
    public void onFail() {

    }

    /**
     * 释放相关资源
     */
    private void destroy() {
        XunLogUtil.e(TAG, "SendEphUtils释放");
        // After this the instance no longer receives BLE events, and pending step messages are
        // dropped.
        EventBus.getDefault().unregister(this);
        stepHandler.removeCallbacksAndMessages(null);
        stepHandler = null;
        // Clearing the static reference makes getInstance create and register a new manager next
        // time.
        instance = null;
    }


    /**
     * 用于处理星历传输的步骤
     */
    private class StepHandler extends Handler {

        public static final int STEP_INIT = 1;
        public static final int STEP_DOWNLOAD = 2;
        public static final int STEP_INSTALL = 3;
        public static final int STEP_SUCCESS = 4;

        public StepHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each constant maps to one step method, and each step queues the one after it only
            // when it succeeds.
            switch (msg.what) {

                case STEP_INIT:
                    init();
                    break;
                case STEP_DOWNLOAD:
                    downLoadEphFile();
                    break;
                case STEP_INSTALL:
                    install();
                    break;
                case STEP_SUCCESS:
                    destroy();
                    break;
            }
        }
    }

}
