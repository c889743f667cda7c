/*
 * Runs a firmware update of the connected device through LordanixDFUService and reports the
 * outcome as OTAEvent posts on the EventBus. start stores the image paths and sizes in the shared
 * singleton and registers a local broadcast receiver and the EventBus subscriber. Depending on BLE
 * type and stored device info, it then asks the device to enter OTA, sends a push check, or starts
 * the transfer at once. Device replies arrive as OtaPushEvent or WkPushCheckEvent and lead to
 * enterOta, which builds the image list and starts the service. The receiver turns service
 * broadcasts into onSuccess, onFail or onProgress, and both end states call destroy to release the
 * listeners.
 */
package com.evdevan.xunoversea.mibrofit.Biz.send3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.exception.BleException;
import com.lordanix.siflidfu.DFUImagePath;
import com.lordanix.siflidfu.LordanixDFUService;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.HeadImageManager;
import com.evdevan.xunoversea.mibrofit.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.OtaPushEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WkPushCheckEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.update.DeviceUpdateModel;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtaPushBiz3 {

    private final String TAG = "OtaPushBiz3";

    private final Context context;
    /**
     * Set at the top of start and cleared only in destroy.
     */
    public boolean isStart;
    private String mac;
    /**
     * Source of the version strings parsed in start and onSuccess, and attached to every OTAEvent
     * this class posts.
     */
    private DeviceUpdateModel updateModel;
    /**
     * The paths are kept in fields so the event handlers and the resume restart can call enterOta
     * again with the same arguments that start received.
     */
    private String initPath;
    private String hCpuPath;
    private String lCpuPath;
    private String lCpuPatchPath;
    private String uiPath;
    private String otaManagerPath;
    private String exPath;

    private String tinyFontPath;
    private String fontPath;
    /**
     * Reset to false by start, set by an INIT_RESPONSE resume request, and cleared again by the
     * next non-zero DFU_SERVICE_EXIT.
     */
    public boolean isSwitchResume;

    /**
     * The singleton keeps the context from the first getInstance call; contexts passed to later
     * calls are ignored.
     */
    private static OtaPushBiz3 instance;
    /**
     * Cleared in start so that each run creates its own progress event on the first progress
     * broadcast.
     */
    private OTAEvent progressOtaEvent;
    LordanixDfuReceiver dfuReceiver;

    /**
     * Both sizes are used only by the nand progress mapping, where allFileSize is the divisor and
     * so must be non-zero.
     */
    private int allFileSize;
    private int uiFileSize;

    private OtaPushBiz3(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized OtaPushBiz3 getInstance(Context context) {
        if (instance == null) {
            instance = new OtaPushBiz3(context);
        }
        return instance;
    }


    /**
     * The receiver and the EventBus subscriber are registered before any early exit, so the
     * destroy reached through onFail has both listeners to unregister.
     */
    public void start(String mac, DeviceUpdateModel updateModel, String binInit, String binHcpu, String binLcpu, String binLcpuPatch, String uifont, String font, String tinyfont, String binExtra, String otaManagerPath, int allFileSize, int uiFileSize) {
        isStart = true;
        progressOtaEvent = null;
        isSwitchResume = false;
        this.mac = mac;
        this.updateModel = updateModel;
        this.initPath = binInit;
        this.hCpuPath = binHcpu;
        this.lCpuPath = binLcpu;
        this.lCpuPatchPath = binLcpuPatch;
        this.uiPath = uifont;
        this.fontPath = font;
        this.tinyFontPath = tinyfont;
        this.exPath = binExtra;
        this.otaManagerPath = otaManagerPath;
        this.allFileSize = allFileSize;
        this.uiFileSize = uiFileSize;
        registerDfuReceiver(context);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // While a head image install is running, the update fails at once with state -1, which
        // also tears down the listeners.
        if (HeadImageManager.getInstance().installing) {
            onFail(-1);
            return;
        }
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        // For BLE type 4 nothing is transferred here; the transfer starts only when onOtaPushEvent
        // sees order 9 with state 0. Integer.parseInt throws on version strings that are not whole
        // numbers.
        if (AppConfigUtils.getBleType(DeviceService.getCurrentDeviceName()) == 4) {
            if (deviceInfoModel != null) {
                DataSendManager.enterOta((int) deviceInfoModel.getOtaVersionCode(), Integer.parseInt(updateModel.getNextVersion()), Integer.parseInt(updateModel.getCurrentVersion()), 0L, 0L, 0L);
            } else {
                onFail(-1);
            }
        } else {
            // The push check is sent only when the device supports it and reports running mode 1;
            // the transfer then starts from onWkPushCheckEvent, otherwise it starts directly.
            if (deviceInfoModel != null && deviceInfoModel.isSupportPushCheck() && deviceInfoModel.getRunning_mode() == 1) {
                DataSendManager.sendPushCheck(0);
            } else {
                enterOta(mac, binInit, binHcpu, binLcpu, binLcpuPatch, uifont, font, tinyfont, binExtra, otaManagerPath);
            }
        }
    }

    /**
     * Each non-empty path becomes a DFUImagePath with a type code, in the order checked below. The
     * lcpu patch and UI font codes depend on flash type. For example, a nor device given init,
     * hcpu and UI font paths gets codes -1, 0 and 3. If the flash type is neither nor nor nand,
     * those two images are skipped and no service is started.
     */
    private void enterOta(String mac, String binInit, String binHcpu, String binLcpu, String binLcpuPatch, String uifont, String font, String tinyfont, String binExtra, String otaManagerPath) {
        ArrayList<DFUImagePath> list = new ArrayList<>();
        if (!TextUtils.isEmpty(binInit)) {
            list.add(new DFUImagePath(binInit, null, -1));
        }
        if (!TextUtils.isEmpty(binHcpu)) {
            list.add(new DFUImagePath(binHcpu, null, 0));
        }
        if (!TextUtils.isEmpty(binLcpu)) {
            list.add(new DFUImagePath(binLcpu, null, 1));
        }
        if (!TextUtils.isEmpty(binLcpuPatch)) {
            if (AppConfigUtils.getFlashType(DeviceService.getCurrentDeviceName()).equals("nor")) {
                list.add(new DFUImagePath(binLcpuPatch, null, 2));
            } else if (AppConfigUtils.getFlashType(DeviceService.getCurrentDeviceName()).equals("nand")) {
                list.add(new DFUImagePath(binLcpuPatch, null, 4));
            }
        }
        if (!TextUtils.isEmpty(uifont)) {
            if (AppConfigUtils.getFlashType(DeviceService.getCurrentDeviceName()).equals("nor")) {
                list.add(new DFUImagePath(uifont, null, 3));
            } else if (AppConfigUtils.getFlashType(DeviceService.getCurrentDeviceName()).equals("nand")) {
                list.add(new DFUImagePath(uifont, null, -2));
            }
        }
        if (!TextUtils.isEmpty(font)) {
            list.add(new DFUImagePath(font, null, 4));
        }
        if (!TextUtils.isEmpty(tinyfont)) {
            list.add(new DFUImagePath(tinyfont, null, 7));
        }
        if (!TextUtils.isEmpty(binExtra)) {
            list.add(new DFUImagePath(binExtra, null, 5));
        }
        if (!TextUtils.isEmpty(otaManagerPath)) {
            list.add(new DFUImagePath(otaManagerPath, null, 6));
        }
        // On nor flash, the Ext entry point is used when there is no OTA manager image and the
        // plain Nor entry point when there is one; nand has a single entry point.
        if (AppConfigUtils.getFlashType(DeviceService.getCurrentDeviceName()).equals("nor")) {
            if (TextUtils.isEmpty(otaManagerPath)) {
                LordanixDFUService.startActionDFUNorExt(context, mac, list, 1, 0);
            } else {
                LordanixDFUService.startActionDFUNor(context, mac, list, 1, 0);
            }
        } else if (AppConfigUtils.getFlashType(DeviceService.getCurrentDeviceName()).equals("nand")) {
            LordanixDFUService.startActionDFUNand(context, mac, list, 1, 0);
        }
    }


    /**
     * Restores the configured MTU and removes both listeners, so broadcasts and events from a
     * finished run no longer reach this instance.
     */
    public void destroy() {
        resetMtu();
        unRegisterDfuReceiver(context);
        EventBus.getDefault().unregister(this);
        isStart = false;
    }

    /**
     * Delivered on the main thread. Only order 9 is handled: state 0 starts the transfer, and any
     * other state is passed on as the failure code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaPushEvent(OtaPushEvent pushEvent) {
        if (pushEvent.getOrder() == 9) {
            if (pushEvent.getState() != 0) {
                onFail(pushEvent.getState());
            } else {
                enterOta(mac, initPath, hCpuPath, lCpuPath, lCpuPatchPath, uiPath, fontPath, tinyFontPath, exPath, otaManagerPath);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWkPushCheckEvent(WkPushCheckEvent pushEvent) {
        XunLogUtil.e(TAG, "onWkPushCheckEvent pushEvent:" + pushEvent.toString());
        // Both status branches call enterOta, so the transfer starts whatever status the push
        // check returns; the status only appears in the log.
        if (pushEvent.getStatus() == 0) {
            enterOta(mac, initPath, hCpuPath, lCpuPath, lCpuPatchPath, uiPath, fontPath, tinyFontPath, exPath, otaManagerPath);
        } else {
            enterOta(mac, initPath, hCpuPath, lCpuPath, lCpuPatchPath, uiPath, fontPath, tinyFontPath, exPath, otaManagerPath);
        }
    }

    private void onSuccess() {
        // For BLE type 3 with an OTA manager image, the next version is stored as the device's OTA
        // version code, the value start's type 4 path reads back as an int.
        if (AppConfigUtils.getBleType(DeviceService.getCurrentDeviceName()) == 3 && !TextUtils.isEmpty(otaManagerPath)) {
            DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
            if (deviceInfoModel != null) {
                deviceInfoModel.setOtaVersionCode(Float.parseFloat(updateModel.getNextVersion()));
                DeviceInfoDao.save(deviceInfoModel);
            }
        }
        EventBus.getDefault().post(new OTAEvent(updateModel, "OTA成功"));
        destroy();

    }

    private void onFail(int state) {
        EventBus.getDefault().post(new OTAEvent(updateModel, state, "OTA失败"));
        destroy();
    }

    /**
     * A single event object is created per run and updated in place, so every progress post hands
     * subscribers the same instance.
     */
    private void onProgress(int percent) {
        if (progressOtaEvent == null) {
            progressOtaEvent = new OTAEvent(updateModel, "正在OTA", percent);
        }
        progressOtaEvent.setProgress(percent);
        EventBus.getDefault().post(progressOtaEvent);
    }


    /**
     * A new receiver replaces the field on each registration, and unRegisterDfuReceiver removes
     * whichever one the field holds.
     */
    private void registerDfuReceiver(Context context) {
        dfuReceiver = new LordanixDfuReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lordanix.siflidfu.BROADCAST_DFU_LOG");
        filter.addAction("com.lordanix.siflidfu.BROADCAST_DFU_STATE");
        filter.addAction("com.lordanix.siflidfu.EXTRA_BROADCAST_PROGRESS");
        LocalBroadcastManager.getInstance(context).registerReceiver(dfuReceiver, filter);
    }

    private void unRegisterDfuReceiver(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(dfuReceiver);
    }


    class LordanixDfuReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.lordanix.siflidfu.BROADCAST_DFU_STATE":
                    // Both extras default to -1 when absent, which matches neither handled state
                    // and counts as a non-zero result.
                    final int dfuState = intent.getIntExtra("com.lordanix.siflidfu.EXTRA_DFU_STATE", -1);
                    final int result = intent.getIntExtra("com.lordanix.siflidfu.EXTRA_DFU_STATE_RESULT", -1);
                    XunLogUtil.e(TAG, "dfu state:" + dfuState + " result:" + result);
                    switch (dfuState) {
                        // DFU_SERVICE_EXIT
                        case 100:
                            XunLogUtil.e(TAG, "dfu state:" + " DFU_SERVICE_EXIT, result: " + result);
                            if (result == 0) {
                                onSuccess();
                            } else {
                                // Once a resume restart has been requested, the next non-zero exit
                                // of the service run is not reported as a failure, because the
                                // restarted run reports its own result.
                                if (!isSwitchResume) {
                                    onFail(-1);
                                } else {
                                    isSwitchResume = false;
                                }
                            }
                            break;
                        // INIT_RESPONSE
                        case 1:
                            XunLogUtil.e(TAG, "dfu state:" + " INIT_RESPONSE, result: " + result);
                            // result 10: the device asks to resume, so restart the transfer
                            if (result == 10) {
                                isSwitchResume = true;
                                enterOta(mac, initPath, hCpuPath, lCpuPath, lCpuPatchPath, uiPath, fontPath, tinyFontPath, exPath, otaManagerPath);
                            }
                            break;
                    }
                    break;
                case "com.lordanix.siflidfu.BROADCAST_DFU_LOG":
                    String dfuLog = intent.getStringExtra("com.lordanix.siflidfu.EXTRA_LOG_MESSAGE");
                    XunLogUtil.e(TAG, "dfu log" + dfuLog);
                    break;
                case "com.lordanix.siflidfu.EXTRA_BROADCAST_PROGRESS":
                    final int progress = intent.getIntExtra("com.lordanix.siflidfu.EXTRA_DFU_PROGRESS", -1);
                    final int progressType = intent.getIntExtra("com.lordanix.siflidfu.EXTRA_DFU_PROGRESS_TYPE", -1);
                    XunLogUtil.e(TAG, "dfu progress:" + progress + " progressType:" + progressType);
                    // On nand the service reports two phases, and each is scaled into its share of
                    // the total. With allFileSize 1000 and uiFileSize 400, type 1 at 50 gives
                    // 50*400/1000 = 20. Any other type at 50 gives 50*600/1000 + 400*100/1000 = 30
                    // + 40 = 70, and at 100 it gives 100. Integer division truncates the result.
                    int realProgress = progress;
                    // nand: map the per-phase progress onto the share of the UI file and the remaining files
                    if (AppConfigUtils.getFlashType(DeviceService.getCurrentDeviceName()).equals("nand")) {
                        if (progressType == 1) {
                            realProgress = realProgress * uiFileSize / allFileSize;
                        } else {
                            realProgress = realProgress * (allFileSize - uiFileSize) / allFileSize + uiFileSize * 100 / allFileSize;
                        }
                    }
                    onProgress(realProgress);
                    break;
            }
        }
    }


    private void resetMtu() {
        // Applies the configured MTU again only when it exceeds 23, the BLE default. The change is
        // asynchronous and its result is only logged, so destroy does not wait for it.
        int mtu = AppConfigUtils.getMTU(DeviceService.getCurrentDeviceName());
        if (mtu > 23) {
            XunLogUtil.e(TAG + " setMtu mtu ： " + mtu);
            BleManager.getInstance().setMtu(DeviceService.getConnectedDevice(), mtu, new BleMtuChangedCallback() {
                @Override
                public void onSetMTUFailure(BleException exception) {
                    XunLogUtil.e(TAG + " setMtu失败 BleException ： " + exception.getDescription());
                }

                @Override
                public void onMtuChanged(int mtu) {
                    XunLogUtil.e(TAG + " setMtu成功 mtu ： " + mtu);
                }
            });
        }
    }

}
