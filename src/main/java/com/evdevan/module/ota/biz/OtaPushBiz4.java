/*
 * Runs a firmware and resource update over Bluetooth through SFOtaV3Manager in two phases. start()
 * saves the file paths, flags the app as pushing, blocks auto-reconnect and registers the SDK
 * callback. enterOta() then subscribes to EventBus and sends the enter-OTA command. A
 * FilePushEvent with order 9 and state 0 leads writeOtaData() to build the file list and start the
 * SDK transfer after one second. SDK progress and completion, same-device disconnects and
 * Bluetooth switch-off are turned into FilePushStateEvent posts, and step tracks the phase until
 * destroy() resets it.
 */
package com.evdevan.module.ota.biz;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLogManager;
import com.lordanix.sifliotasdk.manager.ISFOtaV3ManagerCallback;
import com.lordanix.sifliotasdk.manager.SFOtaV3Manager;
import com.lordanix.sifliotasdk.modules.sol2.usermodel.OtaV3BinFileInfo;
import com.lordanix.sifliotasdk.modules.sol2.usermodel.OtaV3ResourceFileInfo;
import com.evdevan.module.ota.model.DeviceUpdateModel;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.AutoConnectBleBiz;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.util.DeviceAnalyzeUtils;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.FilePushEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.FilePushStateEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Singleton that runs a LordaNix OTA V3 push. start() marks the app busy and asks the device to enter
 * OTA mode, then waits for the order-9 reply before handing files to SFOtaV3Manager. Every success
 * and failure path ends in destroy().
 */
public class OtaPushBiz4 implements ISFOtaV3ManagerCallback {

    /**
     * Set to null by destroy(), so the first getInstance after a finished push builds a new object
     * with that call's context.
     */
    private static OtaPushBiz4 instance;

    /**
     * The context argument is used only when a new object is created; while an instance exists,
     * later calls ignore it.
     */
    public static synchronized OtaPushBiz4 getInstance(Context context) {
        if (instance == null) {
            instance = new OtaPushBiz4(context);
        }
        return instance;
    }

    private OtaPushBiz4(Context context) {
        this.context = context;
    }

    private final String TAG = "OtaPushBiz4";
    private final Context context;
    private DeviceUpdateModel updateModel;
    private SFOtaV3Manager mSfV3Manager;
    private String bluetoothName;
    private String mac;
    // 升级文件
    private String ctrlPath;
    private String hCpuPath;
    private String lCpuPath;
    private String lCpuPatchPath;
    private String aCpuPath;
    private String imagePath;
    private String imageUpdatePath;
    private String fontPath;
    private String languagePath;
    private String bootloaderPath;
    private String uiPath;
    // 升级文件大小
    private int allFileSize, uiFileSize;

    /**
     * Created lazily on the first progress report and then mutated and reposted, so every progress
     * post shares one event object.
     */
    private FilePushStateEvent progressOtaEvent;
    /**
     * The highest percentage posted so far; starting at -1 lets a first report of 0 through the
     * filter in onProgressChange.
     */
    private int lastProgress;
    //升级步骤， 0 未初始化 1 初始化完成等待发送升级数据 2升级数据发送中
    private int step;

    /**
     * Empty or null paths are allowed and are simply left out of the transfer list in
     * writeOtaData.
     */
    public void start(String bluetoothName, String mac, DeviceUpdateModel updateModel,
                      String ctrlPath, String hCpuPath, String lCpuPath, String lCpuPatchPath, String aCpuPath, String imagePath, String imageUpdatePath,
                      String fontPath, String languagePath, String bootloaderPath, String uiPath, int allFileSize, int uiFileSize) {
        MyBaseApp.setPushFileIng(true);
        AutoConnectBleBiz.setBlockConnect(true);
        this.bluetoothName = bluetoothName;
        this.mac = mac;
        this.updateModel = updateModel;
        this.ctrlPath = ctrlPath;
        this.hCpuPath = hCpuPath;
        this.lCpuPath = lCpuPath;
        this.lCpuPatchPath = lCpuPatchPath;
        this.aCpuPath = aCpuPath;
        this.imagePath = imagePath;
        this.imageUpdatePath = imageUpdatePath;
        this.fontPath = fontPath;
        this.languagePath = languagePath;
        this.bootloaderPath = bootloaderPath;
        this.uiPath = uiPath;
        this.allFileSize = allFileSize;
        this.uiFileSize = uiFileSize;
        this.lastProgress = -1;
        mSfV3Manager = SFOtaV3Manager.getInstance();
        // The callback is set and the manager initialised before enterOta, because the order-9
        // reply can lead straight to startOtaV3 on this manager.
        mSfV3Manager.setCallback(this);
        mSfV3Manager.init(MyBaseApp.getApplication());
        enterOta();
    }

    /**
     * 设备进入ota模式
     */
    private void enterOta() {
        // The guard stops a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Step 1 means waiting for the device's order-9 reply, and a disconnect of this device now
        // fails the push.
        step = 1;
        //开始传输
        EventBus.getDefault().post(new FilePushStateEvent(updateModel, "开始传输"));

        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);

        // The command goes out only for BLE type 2 with stored device info; otherwise nothing is
        // sent here and the object just waits for an order-9 event.
        if (AppConfigUtils.getBleType(bluetoothName) == 2) {
            if (deviceInfoModel != null) {
                // Both version strings must be decimal integers, or parseInt throws before the
                // command is sent.
                DataSendManager.enterOta((int) deviceInfoModel.getOtaVersionCode(), Integer.parseInt(updateModel.getNextVersion()),
                        Integer.parseInt(updateModel.getCurrentVersion()), 0, 0, 0);
            }
        }
    }

    /**
     * 开始传输升级文件
     */
    private void writeOtaData(String mac, String ctrlPath, String hCpuPath, String lCpuPath, String lCpuPatchPath, String aCpuPath,
                              String imagePath, String imageUpdatePath, String fontPath, String languagePath, String bootloaderPath, String uiPath) {
        // In step 2 a disconnect only logs in onBleConnectResultEvent, so failure must come from
        // onComplete or Bluetooth switch-off.
        step = 2;

        ArrayList<OtaV3BinFileInfo> otaV3BinFileInfoList = new ArrayList<>();


        // Each non-empty path adds one entry in the order of these checks; for example, with only
        // hCpuPath and fontPath set, the list is (3, hCpuPath, 0) then (3, fontPath, 4).
        if (!TextUtils.isEmpty(ctrlPath)) {
            OtaV3BinFileInfo otaV3BinFileInfo = new OtaV3BinFileInfo(2, ctrlPath, -1);
            otaV3BinFileInfoList.add(otaV3BinFileInfo);
        }

        if (!TextUtils.isEmpty(hCpuPath)) {
            OtaV3BinFileInfo otaV3BinFileInfo2 = new OtaV3BinFileInfo(3, hCpuPath, 0);
            otaV3BinFileInfoList.add(otaV3BinFileInfo2);
        }
        if (!TextUtils.isEmpty(lCpuPath)) {
            OtaV3BinFileInfo otaV3BinFileInfo3 = new OtaV3BinFileInfo(3, lCpuPath, 1);
            otaV3BinFileInfoList.add(otaV3BinFileInfo3);
        }
        if (!TextUtils.isEmpty(lCpuPatchPath)) {
            OtaV3BinFileInfo otaV3BinFileInfo4 = new OtaV3BinFileInfo(3, lCpuPatchPath, 2);
            otaV3BinFileInfoList.add(otaV3BinFileInfo4);
        }
        if (!TextUtils.isEmpty(aCpuPath)) {
            OtaV3BinFileInfo otaV3BinFileInfo14 = new OtaV3BinFileInfo(3, aCpuPath, 14);
            otaV3BinFileInfoList.add(otaV3BinFileInfo14);
        }
        if (!TextUtils.isEmpty(imagePath)) {
            OtaV3BinFileInfo otaV3BinFileInfo5 = new OtaV3BinFileInfo(3, imagePath, 3);
            otaV3BinFileInfoList.add(otaV3BinFileInfo5);
        }
        if (!TextUtils.isEmpty(imageUpdatePath)) {
            OtaV3BinFileInfo otaV3BinFileInfo12 = new OtaV3BinFileInfo(3, imageUpdatePath, 12);
            otaV3BinFileInfoList.add(otaV3BinFileInfo12);
        }
        if (!TextUtils.isEmpty(fontPath)) {
            OtaV3BinFileInfo otaV3BinFileInfo6 = new OtaV3BinFileInfo(3, fontPath, 4);
            otaV3BinFileInfoList.add(otaV3BinFileInfo6);
        }
        if (!TextUtils.isEmpty(languagePath)) {
            OtaV3BinFileInfo otaV3BinFileInfo7 = new OtaV3BinFileInfo(3, languagePath, 5);
            otaV3BinFileInfoList.add(otaV3BinFileInfo7);
        }
        if (!TextUtils.isEmpty(bootloaderPath)) {
            OtaV3BinFileInfo otaV3BinFileInfo13 = new OtaV3BinFileInfo(3, bootloaderPath, 13);
            otaV3BinFileInfoList.add(otaV3BinFileInfo13);
        }
        // The UI resource is passed separately from the bin list and is null when uiPath is empty.
        final OtaV3ResourceFileInfo otaV3ResourceFileInfo = !TextUtils.isEmpty(uiPath)
                ? new OtaV3ResourceFileInfo(0, uiPath, false) : null;

        // The Handler binds to the calling thread's Looper, which is the main thread because
        // onOtaPushEvent is a MAIN subscriber, so the transfer starts there one second later.
        new Handler().postDelayed(() -> {
            lordanixOta(otaV3ResourceFileInfo, otaV3BinFileInfoList);
        }, 1000);
        XunLogUtil.e(TAG, "total size:" + allFileSize + " ui size:" + uiFileSize);
    }

    private void lordanixOta(OtaV3ResourceFileInfo otaV3ResourceFileInfo, ArrayList<OtaV3BinFileInfo> otaV3BinFileInfoList) {
        mSfV3Manager.startOtaV3(mac, otaV3ResourceFileInfo, otaV3BinFileInfoList, true);
    }

    /**
     * Reverses start(): it reapplies the device's MTU setting, drops the EventBus subscription and
     * both SDK callbacks, clears the busy and block-connect flags, and forgets the singleton.
     */
    public void destroy() {
        DeviceAnalyzeUtils.configMtu(bluetoothName);
        EventBus.getDefault().unregister(this);
        SFLogManager.getInstance().setCallback(null);
        if (mSfV3Manager != null) {
            mSfV3Manager.setCallback(null);
        }
        step = 0;
        MyBaseApp.setPushFileIng(false);
        AutoConnectBleBiz.setBlockConnect(false);
        lastProgress = -1;
        instance = null;
    }


    /**
     * Only order 9 is handled. State 0 means the device entered OTA mode; any other state goes to
     * onFail as the code, so state 3 posts a failure with code 3 and then destroys.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaPushEvent(FilePushEvent filePushEvent) {
        if (filePushEvent.getOrder() == 9) {

            boolean isSuccess = filePushEvent.getState() == 0;
            if (isSuccess) {
                //设备进入ota模式
                //日志回调
                SFLogManager.getInstance().setCallback(new SFLogManager.SFLogManagerCallback() {
                    @Override
                    public void onLog(int code, String message) {
                        XunLogUtil.e(TAG, "code:" + code + "  message:" + message);
                    }
                });
                writeOtaData(mac, ctrlPath, hCpuPath, lCpuPath, lCpuPatchPath, aCpuPath, imagePath, imageUpdatePath, fontPath, languagePath, bootloaderPath, uiPath);
            } else {
                onFail(filePushEvent.getState());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent bleConnectEvent) {
        // getType() must not return null, since equals is called on it.
        if (bleConnectEvent.getType().equals("连接断开")) {
            // Only a disconnect of the device being updated counts, and both MAC strings must be
            // non-empty to compare.
            if (!TextUtils.isEmpty(bleConnectEvent.getMac()) && !TextUtils.isEmpty(mac) && mac.equals(bleConnectEvent.getMac())) {
                //发送数据阶段以外断连则直接传输失败
                if (step == 3 || step == 1) {
                    // -1 is the same code used for Bluetooth switch-off and SDK failure.
                    onFail(-1);
                }
                XunLogUtil.e(TAG, "连接设备回调：连接断开");
            } else {
                XunLogUtil.e(TAG, "连接设备回调：连接断开  但是  event.getMac() = " + bleConnectEvent.getMac() + "    mac = " + mac);
            }
        } else if (bleConnectEvent.getType().equals("连接成功")) {
            XunLogUtil.e(TAG, "连接设备回调：回连成功");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent bluetoothSwitchEvent) {
        XunLogUtil.e(TAG, "onBluetoothSwitchEvent ：" + bluetoothSwitchEvent.getType());
        //蓝牙关闭
        if (bluetoothSwitchEvent.getType().equals("蓝牙关闭")) {
            // This fails the push in any step, including the data phase; it can only fire between
            // enterOta's registration and destroy.
            onFail(-1);
        }
    }

    private void onSuccess() {
        EventBus.getDefault().post(new FilePushStateEvent(updateModel, "传输成功"));
        destroy();
    }

    private void onFail(int code) {
        EventBus.getDefault().post(new FilePushStateEvent(updateModel, code, "传输失败"));
        destroy();
    }

    private void onProgressChange(int progress) {
        // Repeats and drops are skipped, so reports of 5, 5, 4, 6 post only 5 and then 6.
        if (progress <= lastProgress) {
            return;
        }
        lastProgress = progress;
        if (progressOtaEvent == null) {
            progressOtaEvent = new FilePushStateEvent(updateModel, "正在传输", progress);  //复用同一个进度事件对象
        }
        progressOtaEvent.setProgress(progress);
        EventBus.getDefault().post(progressOtaEvent);
    }

    @Override
    public void onManagerStatusChanged(int newStatus) {
        XunLogUtil.e(TAG, "onManagerStatusChanged status:" + newStatus);
    }

    @Override
    public void onProgress(long current, long total) {
        // A total of 0 gives 0 instead of dividing by zero. The product is computed in long, so
        // large files don't overflow; for example, 512000 of 2048000 gives 25.
        int progress = total != 0 ? (int) (current * 100 / total) : 0;
        onProgressChange(progress);
    }

    @Override
    public void onComplete(boolean isSuccess, SFError sfError) {
        XunLogUtil.e(TAG, "onComplete success:" + isSuccess + " sfError:" + sfError);
        // sfError is only logged, and any failure is reported with code -1.
        if (isSuccess) {
            onSuccess();
        } else {
            onFail(-1);
        }
    }

}
