/*
 * Runs a firmware update of a connected BLE device through a bound DFU service and reports the
 * outcome as OTAEvent posts on EventBus. start stores the device name, MAC and image paths, then
 * binds the service. onServiceConnected calls enterOta, which either sends a device command and
 * waits for an EventBus reply or goes straight to writeOtaData. writeOtaData builds the image list
 * and starts the transfer one second later. Local broadcasts from the service drive the shared
 * step field, progress posts and the final onSuccess or onFail, and both of those end in destroy,
 * which undoes the setup and drops the singleton.
 */
package com.evdevan.module.ota.biz;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.exception.BleException;
import com.lordanix.siflidfu.DFUImagePath;
import com.lordanix.siflidfu.ILordanixDFUService;
import com.lordanix.siflidfu.LordanixDFUService;
import com.evdevan.module.ota.model.DeviceUpdateModel;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.AutoConnectBleBiz;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OtaPushEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WkPushCheckEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtaPushBiz3 {
    private final String TAG = "OtaPushBiz3";
    /**
     * Cleared in destroy, so the next getInstance after a finished or failed update builds a fresh
     * object.
     */
    private static OtaPushBiz3 instance;
    private final Context context;
    private LordanixDfuReceiver dfuReceiver;

    private String bluetoothName;
    private String mac;
    private DeviceUpdateModel updateModel;
    private String initPath;
    private String hCpuPath;
    private String lCpuPath;
    private String lCpuPatchPath;
    private String uiPath;
    private String fontPath;
    private String tinyFontPath;
    private String exPath;
    private String otaManagerPath;
    /**
     * Byte counts used only to rescale progress on nand flash, where the UI image and the rest
     * report progress separately.
     */
    private int allFileSize;
    private int uiFileSize;

    //ota状态 0:默认 1：进入准备升级环节 2：开始ota升级 3：ota传输中 4：升级完成/失败
    private int step;

    /**
     * Highest percentage posted so far; start sets it to -1 so a first report of 0 still goes out.
     */
    private int lastProgress;

    private ILordanixDFUService lordanixService;
    /**
     * isServiceBond is true only while the binder is live, while isBindRequested records that
     * bindService succeeded and destroy must unbind.
     */
    private boolean isServiceBond;
    private boolean isBindRequested;
    /**
     * Created on the first progress report and reused, so every progress post carries the same
     * OTAEvent object with its progress updated.
     */
    private OTAEvent progressOtaEvent;
    /**
     * Set when the service reports a resumed switch, so that the next non-zero exit is swallowed
     * once instead of being reported as a failure.
     */
    public boolean isSwitchResume;

    private OtaPushBiz3(Context ctx) {
        context = ctx;
    }

    /**
     * The context passed to the first call is kept; later calls ignore their argument until
     * destroy clears the instance.
     */
    public static synchronized OtaPushBiz3 getInstance(Context context) {
        if (instance == null) {
            instance = new OtaPushBiz3(context);
        }
        return instance;
    }

    /**
     * Must be called before anything else, since enterOta and writeOtaData read only the fields
     * stored here and take no arguments from the caller of start.
     */
    public void start(String bluetoothName,String mac,DeviceUpdateModel updateModel,
                      String initPath,String hCpuPath,String lCpuPath,String lCpuPatchPath,String uiPath,
                      String fontPath,String tinyFontPath,String exPath, String otaManagerPath,int allFileSize,int uiFileSize){
        this.bluetoothName = bluetoothName;
        this.mac = mac;
        this.updateModel = updateModel;
        this.initPath = initPath;
        this.hCpuPath = hCpuPath;
        this.lCpuPath = lCpuPath;
        this.lCpuPatchPath = lCpuPatchPath;
        this.uiPath = uiPath;
        this.fontPath = fontPath;
        this.tinyFontPath = tinyFontPath;
        this.exPath = exPath;
        this.otaManagerPath = otaManagerPath;
        this.allFileSize = allFileSize;
        this.uiFileSize = uiFileSize;
        this.lastProgress = -1;
        Intent service = new Intent(context, LordanixDFUService.class);
        // bindService returns at once. onServiceConnected arrives later on the main thread and
        // calls enterOta, which reads the fields stored above.
        boolean bindResult = context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
        XunLogUtil.e(TAG, "bindService result : " + bindResult);
        // A failed bind ends at once through onFail, before the push flag and connect block below
        // are set; destroy then skips unbindService because isBindRequested is still false.
        if (!bindResult){
            onFail(-1);
            return;
        }
        isBindRequested = true;

        // Both flags stay set for the whole update and are reset only in destroy.
        MyBaseApp.isPushFileIng = true;
        AutoConnectBleBiz.setBlockConnect(true);
    }

    /**
     * Runs only from onServiceConnected, so lordanixService is already set when the path ends in
     * writeOtaData.
     */
    private void enterOta(){
        // The receiver is registered before any DFU call so that no state or progress broadcast is
        // lost.
        registerDfuReceiver(context);

        // The guard matters because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        step = 1;
        EventBus.getDefault().post(new OTAEvent(updateModel, "开始OTA"));

        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        // For BLE type 4, a stored device record is required, because its OTA version code and the
        // update's two version strings, parsed as integers, go into the enter-OTA command; the
        // transfer then waits for onOtaPushEvent.
        if (AppConfigUtils.getBleType(bluetoothName) == 4)  {
            if (null != deviceInfoModel)
                DataSendManager.enterOta((int) (deviceInfoModel.getOtaVersionCode()),
                        Integer.parseInt(updateModel.getNextVersion()),
                        Integer.parseInt(updateModel.getCurrentVersion()),
                        0L, 0L, 0L);
            else
                onFail(-1);

        } else {
            // Only a device that supports the push check and is in running mode 1 is asked first,
            // and onWkPushCheckEvent continues from there; every other device starts the transfer
            // directly.
            if (deviceInfoModel != null && deviceInfoModel.isSupportPushCheck()
                    && deviceInfoModel.getRunning_mode()==1) {
                DataSendManager.sendPushCheck(0);
            } else {
                writeOtaData(mac,initPath,hCpuPath,lCpuPath,lCpuPatchPath,uiPath,
                        fontPath,tinyFontPath,exPath,otaManagerPath);
            }
        }
    }

    private void writeOtaData(String mac, String initPath, String hCpuPath, String lCpuPath,
                              String lCpuPatchPath, String uiPath, String fontPath, String tinyFontPath, String exPath, String otaManagerPath) {
        // Without a live binder lordanixService cannot be used, so the attempt fails instead of
        // starting.
        if (!isServiceBond){
            onFail(-1);
            return;
        }
        this.step = 2;

        // Images keep the order they are added, each tagged with the type number passed as the
        // third argument, and empty paths are skipped.
        ArrayList<DFUImagePath> DFUImages = new ArrayList<>();
        if (!TextUtils.isEmpty(initPath)) DFUImages.add(new DFUImagePath(initPath,null, -1));
        if (!TextUtils.isEmpty(hCpuPath)) DFUImages.add(new DFUImagePath(hCpuPath,null, 0));
        if (!TextUtils.isEmpty(lCpuPath)) DFUImages.add(new DFUImagePath(lCpuPath,null, 1));
        // The patch and UI images are added only for "nor" or "nand" flash, each with a type
        // number that depends on the flash kind.
        if (!TextUtils.isEmpty(lCpuPatchPath)) {
            if (AppConfigUtils.getFlashType(bluetoothName).equals("nor")) {
                DFUImages.add(new DFUImagePath(lCpuPatchPath,null, 2));  //nor imgType=2
            } else if(AppConfigUtils.getFlashType(bluetoothName).equals("nand")) {
                DFUImages.add(new DFUImagePath(lCpuPatchPath,null, 4));  //nand imgType=4
            }
        }
        if (!TextUtils.isEmpty(uiPath)) {
            if (AppConfigUtils.getFlashType(bluetoothName).equals("nor")) {
                DFUImages.add(new DFUImagePath(uiPath,null, 3));  //nor imgType=3
            } else if(AppConfigUtils.getFlashType(bluetoothName).equals("nand")) {
                DFUImages.add(new DFUImagePath(uiPath,null, -2));  //nand imgType=-2
            }
        }
        if (!TextUtils.isEmpty(fontPath)) DFUImages.add(new DFUImagePath(fontPath,null, 4));
        if (!TextUtils.isEmpty(tinyFontPath)) DFUImages.add(new DFUImagePath(tinyFontPath,null, 7));
        if (!TextUtils.isEmpty(exPath)) DFUImages.add(new DFUImagePath(exPath,null, 5));
        if (!TextUtils.isEmpty(otaManagerPath)) DFUImages.add(new DFUImagePath(otaManagerPath,null, 6));

        // The Handler binds to the calling thread's looper; every caller here runs on the main
        // thread, so the DFU call is made there one second later.
        new Handler().postDelayed(() -> lordanixOta(DFUImages),1000);

        XunLogUtil.e(TAG, "total size:" + allFileSize + " ui size:" + uiFileSize);
    }

    /**
     * The flash type picks the service entry point; on nor flash, the Ext variant is used only
     * when no OTA manager image was given.
     */
    private void lordanixOta(ArrayList<DFUImagePath> imagePaths){
        if (AppConfigUtils.getFlashType(bluetoothName).equals("nor")) {
            if (TextUtils.isEmpty(otaManagerPath)) {
                lordanixService.startActionDFUNorExt(context, mac, imagePaths, 1, 0);
            } else {
                lordanixService.startActionDFUNor(context, mac, imagePaths, 1, 0);
            }
        } else if (AppConfigUtils.getFlashType(bluetoothName).equals("nand")) {
            lordanixService.startActionDFUNand(context, mac, imagePaths, 0, 0);
        }
    }

    /**
     * Ends every run, on success and on failure: it restores the MTU, drops the receiver, binding
     * and EventBus subscription, clears the flags and releases the singleton.
     */
    public void destroy(){
        resetMtu();
        unRegisterDfuReceiver(context);
        // Unbinding only after a successful bindService request.
        if (isBindRequested) context.unbindService(serviceConnection);
        EventBus.getDefault().unregister(this);
        step = 0;
        MyBaseApp.isPushFileIng = false;
        AutoConnectBleBiz.setBlockConnect(false);
        lastProgress = -1;
        instance = null;
    }

    /**
     * Only order 9 is handled here; state 0 moves on to the transfer, and any other state is
     * passed to onFail as the failure code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaPushEvent(OtaPushEvent pushEvent) {
        if (pushEvent.getOrder() == 9) {
            if (pushEvent.getState() != 0) {
                onFail(pushEvent.getState());
            } else {
                writeOtaData(mac,initPath,hCpuPath,lCpuPath,lCpuPatchPath,uiPath,fontPath,tinyFontPath,exPath,otaManagerPath);
            }
        }
    }

    /**
     * Reply to the push check sent in enterOta; status 0 starts the transfer, and any other status
     * fails with -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWkPushCheckEvent(WkPushCheckEvent pushEvent) {
        XunLogUtil.e(TAG, "onWkPushCheckEvent pushEvent:" + pushEvent.toString());
        if (pushEvent.getStatus() == 0) {
            writeOtaData(mac,initPath,hCpuPath,lCpuPath,lCpuPatchPath,uiPath,fontPath,tinyFontPath,exPath,otaManagerPath);
        } else {
            onFail(-1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {
        if (event.getType().equals("连接断开")){
            // A disconnect reported for another device, or with no MAC on either side, is logged
            // and ignored.
            if (TextUtils.isEmpty(event.getMac()) || TextUtils.isEmpty(mac) || !mac.equals(event.getMac())){
                XunLogUtil.e(TAG, "连接设备回调：连接断开  但是  event.getMac() = " + event.getMac() + "    " + "mac = " + mac);
                return;
            }
            // A drop fails the update only while preparing (step 1) or transferring (step 3); at
            // step 2 or 4 it is only logged.
            if (step == 3 || step == 1)
                onFail(-1);
            XunLogUtil.e(TAG, "连接设备回调：连接断开");
        } else if (event.getType().equals("连接成功")){
            XunLogUtil.e(TAG, "连接设备回调：回连成功");
        }
    }

    /**
     * Turning Bluetooth off fails the update in any step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        XunLogUtil.e(TAG, "onBluetoothSwitchEvent ：" + event.getType());
        if (event.getType().equals("蓝牙关闭")){
            onFail(-1);
        }
    }

    /**
     * When an OTA manager image was pushed, the stored OTA version code is set to the new version
     * before success is posted.
     */
    private void onSuccess(){
        if (!TextUtils.isEmpty(otaManagerPath)){
            DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
            if (deviceInfoModel != null){
                deviceInfoModel.setOtaVersionCode(Float.parseFloat(updateModel.getNextVersion()));
                DeviceInfoDao.save(deviceInfoModel);
            }
        }
        EventBus.getDefault().post(new OTAEvent(updateModel, "OTA成功"));
        destroy();
    }

    /**
     * The failure code travels in the posted event; -1 is used for every failure that does not
     * come with a device state.
     */
    private void onFail(int code){
        EventBus.getDefault().post(new OTAEvent(updateModel, code, "OTA失败"));
        destroy();
    }

    private void onProgress(int progress){
        // Drops repeated or falling values, so listeners see only rising percentages.
        if (progress <= lastProgress) return;
        lastProgress = progress;
        if (progressOtaEvent == null)
            progressOtaEvent = new OTAEvent(updateModel, "正在OTA", progress);
        progressOtaEvent.setProgress(progress);
        EventBus.getDefault().post(progressOtaEvent);
    }

    /**
     * Connection callbacks arrive on the main thread after bindService, and onServiceConnected is
     * what starts the update.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            XunLogUtil.e(TAG, "ServiceConnection onServiceConnected");
            LordanixDFUService.LordanixDFUBinder binder = (LordanixDFUService.LordanixDFUBinder) service;
            lordanixService = binder.getDfuService();
            isServiceBond = true;
            enterOta();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            XunLogUtil.e(TAG, "ServiceConnection onServiceDisconnected");
            isServiceBond = false;
            // Losing the service fails the update only during transfer; at other steps only the
            // bond flag is cleared.
            if (step == 3) {
                onFail(-1);
            }
        }
    };

    /**
     * Turns service broadcasts into step changes, success or failure, and progress;
     * LocalBroadcastManager delivers them on the main thread, the same thread the EventBus
     * handlers use.
     */
    class LordanixDfuReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.lordanix.siflidfu.BROADCAST_DFU_LOG":
                    String log = intent.getStringExtra("com.lordanix.siflidfu.EXTRA_LOG_MESSAGE");
                    XunLogUtil.e(TAG, "dfu log" + log);
                    break;
                case "com.lordanix.siflidfu.BROADCAST_DFU_STATE":
                    int state = intent.getIntExtra("com.lordanix.siflidfu.EXTRA_DFU_STATE", -1);
                    int result = intent.getIntExtra("com.lordanix.siflidfu.EXTRA_DFU_STATE_RESULT", -1);
                    XunLogUtil.e(TAG, "dfu state:" + state + " result:" + result);
                    switch (state) {
                        case 100:   // DFU_SERVICE_EXIT
                            XunLogUtil.e(TAG, "dfu state: DFU_SERVICE_EXIT, result: " + result);
                            step = 4;
                            // Exit with result 0 is success; with a non-zero result, a pending
                            // resume flag is consumed in place of a failure.
                            if (result == 0) {
                                onSuccess();
                            } else {
                                if (!isSwitchResume)
                                    onFail(-1);
                                else
                                    isSwitchResume = false;
                            }
                            break;
                        case 22:    // FILE_INIT_COMMAND_RESPONSE
                            XunLogUtil.e(TAG, "dfu state: FILE_INIT_COMMAND_RESPONSE, result: " + result);
                            step = 3;
                            break;
                        case 1:     // INIT_RESPONSE
                            XunLogUtil.e(TAG, "dfu state: INIT_RESPONSE, result: " + result);
                            // Result 10 marks a resumed switch: the same image list is pushed
                            // again. The flag stays set until the next non-zero exit, the one of
                            // the replaced run, which is then not reported as a failure.
                            if (result == 10){
                                isSwitchResume = true;
                                writeOtaData(mac,initPath,hCpuPath,lCpuPath,lCpuPatchPath,uiPath,fontPath,tinyFontPath,exPath,otaManagerPath);
                            }
                            break;
                        case 7:     // START_RESPONSE
                            XunLogUtil.e(TAG, "dfu state: START_RESPONSE, result: " + result);
                            step = 3;
                            break;
                    }
                    break;
                // Raw progress is passed through unchanged on nor flash.
                case "com.lordanix.siflidfu.EXTRA_BROADCAST_PROGRESS":
                    int progress = intent.getIntExtra("com.lordanix.siflidfu.EXTRA_DFU_PROGRESS", -1);
                    int progressType = intent.getIntExtra("com.lordanix.siflidfu.EXTRA_DFU_PROGRESS_TYPE", -1);
                    XunLogUtil.e(TAG, "dfu progress:" + progress + " progressType:" + progressType);

                    // On nand flash, the UI image's progress (type 1) and the rest's progress are
                    // fitted into one 0 to 100 scale by byte share, using integer division. With
                    // 1000 total bytes and 400 UI bytes, a UI report of 50 gives 50*400/1000 = 20,
                    // and another report of 50 gives 50*600/1000 + 400*100/1000 = 30 + 40 = 70.
                    if (AppConfigUtils.getFlashType(bluetoothName).equals("nand")) {
                        if (progressType == 1) {
                            progress = progress * uiFileSize / allFileSize;
                        } else {
                            progress = progress * (allFileSize-uiFileSize) / allFileSize + (uiFileSize *100/allFileSize);
                        }
                    }
                    onProgress(progress);
                    break;
            }
        }
    }

    private void registerDfuReceiver(Context context) {
        // Any earlier receiver is dropped first, so repeated calls never leave two receivers
        // registered.
        if (dfuReceiver != null) unRegisterDfuReceiver(context);
        dfuReceiver = new LordanixDfuReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.lordanix.siflidfu.BROADCAST_DFU_LOG");
        filter.addAction("com.lordanix.siflidfu.BROADCAST_DFU_STATE");
        filter.addAction("com.lordanix.siflidfu.EXTRA_BROADCAST_PROGRESS");
        LocalBroadcastManager.getInstance(context).registerReceiver(dfuReceiver, filter);
    }

    private void unRegisterDfuReceiver(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(dfuReceiver);
    }

    /**
     * 重置mtu
     */
    private void resetMtu() {
        int mtu = AppConfigUtils.getMTU(bluetoothName);
        // Values of 23 or below, the BLE default ATT MTU, are left alone; a larger configured MTU
        // is requested on the connected device, and the result is only logged.
        if (mtu > 23) {
            XunLogUtil.e("OtaPushBiz3 setMtu mtu ： " + mtu);
            BleManager.getInstance().setMtu(DeviceService.getConnectedDevice(), mtu, new BleMtuChangedCallback() {
                @Override
                public void onSetMTUFailure(BleException exception) {
                    XunLogUtil.e("OtaPushBiz3 setMtu失败 BleException ： " + exception.getDescription());
                }

                @Override
                public void onMtuChanged(int mtu) {
                    XunLogUtil.e("OtaPushBiz3 setMtu成功 mtu ： " + mtu);
                }
            });
        }
    }
}
