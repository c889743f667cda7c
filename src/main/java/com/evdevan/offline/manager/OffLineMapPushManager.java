/*
 * Keeps one offline-map install session and drives it from download to Bluetooth push.
 * downloadFile stores the target device and item and fetches a zip into the map cache. The success
 * callback then calls startOta, which posts a start state and hands the file path to MapPushBiz.
 * While a session runs, the manager is registered on EventBus, and a disconnect of the target mac
 * or Bluetooth being switched off before the push phase ends it through failInstallDueToLinkLost.
 * The installing flag blocks a second downloadFile call, and only destroy clears it.
 */
package com.evdevan.offline.manager;

import android.content.Context;
import android.text.TextUtils;

import leo.work.support.Support.Download.DownloadSupport;
import com.evdevan.module.common.file.FileUtils;
import com.evdevan.offline.bean.OffLineItemBean;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.DownLoadEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.FilePushStateEvent;
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OffLineMapPushManager {
    private static final String TAG = "OtaPushManager";
    /**
     * Set to null by destroy, so the next getInstance call builds a fresh object with every field
     * back at its default.
     */
    private static OffLineMapPushManager instance;

    private OffLineMapPushManager() {
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized OffLineMapPushManager getInstance() {
        if (instance == null) {
            instance = new OffLineMapPushManager();
        }
        return instance;
    }

    private Context context;
    private String bluetoothName, mac;
    private OffLineItemBean deviceUpdateModel;
    /**
     * Running total of the uncompressed sizes of packages downloaded successfully, reset to 0 at
     * each downloadFile call.
     */
    private int downLoadFileSize = 0;
    private DownloadSupport downloadSupport;
    public boolean installing;
    /**
     * Guards against registering twice, which greenrobot EventBus rejects with an exception, and
     * against unregistering an object that is not registered.
     */
    private boolean installEventBusRegistered;
    private boolean userCancelDownload;
    /**
     * Static so that a cancel mark survives destroy nulling the singleton; it is read through the
     * static consume method.
     */
    private static boolean pendingUserCancelledTransfer;
    public static final int STEP_ENTER = 1;
    public static final int STEP_START = 2;
    public static final int STEP_WRITE = 3;
    public static final int STEP_WRITE_COMPLETE = 4;


    /**
     * Ignored while installing is true, so only one download runs at a time; each accepted call
     * clears both cancel flags before it starts.
     */
    public void downloadFile(Context context, String bluetoothName, String mac, OffLineItemBean deviceUpdateModel) {
        if (installing) return;
        installing = true;
        downLoadFileSize = 0;
        userCancelDownload = false;
        pendingUserCancelledTransfer = false;
        registerInstallEventBus();
        this.context = context;
        this.bluetoothName = bluetoothName;
        this.mac = mac;
        this.deviceUpdateModel = deviceUpdateModel;

        String downloadUrl = deviceUpdateModel.getDownloadUrl();
        // The millisecond prefix keeps repeated downloads of the same item apart, e.g. time 12345
        // and id 7 give "12345_7.zip".
        String fileName = System.currentTimeMillis() + "_" + deviceUpdateModel.getId() + ".zip";
        int fileSize = deviceUpdateModel.getUncompressedSize();
        downloadMapFile(deviceUpdateModel, downloadUrl, fileName, fileSize);
    }

    private void downloadMapFile(OffLineItemBean updateModel, String downloadUrl, String fileName, int fileSize) {
        XunLogUtil.e(TAG, "【离线地图】 开始下载 " + downloadUrl);
        downloadSupport = new DownloadSupport(new DownloadSupport.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                XunLogUtil.e(TAG, "【离线地图】下载成功 " + fileName);
                downLoadFileSize += fileSize;
                EventBus.getDefault().post(new DownLoadEvent("下载成功", updateModel, 100));
                // A successful download goes straight on to the push, using the same file name
                // that download wrote under the map cache.
                startOta(updateModel, fileName);
            }

            @Override
            public void onDownloading(int progress) {
                EventBus.getDefault().post(new DownLoadEvent("下载进度", updateModel, progress));
            }

            @Override
            public void onDownloadFail() {
                XunLogUtil.e(TAG, "【离线地图】下载失败 " + fileName);
                try {
                    // The partial file is deleted inside try/catch so that an error while deleting
                    // cannot stop the failure event below.
                    XunLogUtil.e("【离线地图】下载失败，删除文件"+"isResult= "+FileUtils.delete(AppPath.getAppMapCache() + fileName) + " fileName=" + fileName);
                }catch (Exception ignored){
                }
                EventBus.getDefault().post(new DownLoadEvent("下载失败", updateModel, 0));
            }
        });
        // The file is saved as map cache plus fileName, and startOta rebuilds exactly that path.
        downloadSupport.download(downloadUrl, fileName, AppPath.getAppMapCache());
    }

    /**
     * Uses the bluetoothName and mac stored by downloadFile, so it needs an earlier downloadFile
     * call on this instance.
     */
    public void startOta(OffLineItemBean bean, String fileName) {
        XunLogUtil.e(TAG, "【离线地图】 startOta()");
        if (!DeviceService.isConnected(true)) {
            // 提示文件更新失败
            EventBus.getDefault().post(new FilePushStateEvent(deviceUpdateModel, -1, "传输失败"));
            return;
        }
        EventBus.getDefault().post(new FilePushStateEvent(
                bean, "开始传输"));
        MapPushBiz.getInstance().start(bean.getId(),
                bean.getName(), bluetoothName, mac, bean, AppPath.getAppMapCache() + fileName);
    }

    /**
     * 向指定设备重新传输离线地图
     * @param bean
     * @param fileName
     * @param selectMac
     */
    public void startOta(OffLineItemBean bean, String fileName, String selectMac) {
        // Unlike downloadFile, this does not check installing, so a resend can start while a
        // session is already marked active.
        installing = true;
        pendingUserCancelledTransfer = false;
        registerInstallEventBus();
        this.deviceUpdateModel = bean;
        XunLogUtil.e(TAG, "【离线地图】 startOta()");
        if (!DeviceService.isConnected(true)) {
            // 提示文件更新失败
            EventBus.getDefault().post(new FilePushStateEvent(deviceUpdateModel, -1, "传输失败"));
            return;
        }
        // The name is looked up when empty or when the target device differs from the last one.
        // Otherwise the name kept from the last downloadFile call is reused.
        if (TextUtils.isEmpty(bluetoothName) || !selectMac.equals(mac)) {//蓝牙名为空，重新获取
            bluetoothName = DeviceDao.getDevice(selectMac).bluetoothName;
        }
        // Stored so that link-loss events are matched against the device now receiving the push.
        mac = selectMac;
        EventBus.getDefault().post(new FilePushStateEvent(
                bean, "开始传输"));
        MapPushBiz.getInstance().start(bean.getId(),
                bean.getName(), bluetoothName, selectMac, bean, AppPath.getAppMapCache() + fileName);
    }

    /**
     * Order matters: the push is stopped and EventBus is unregistered before the singleton is
     * dropped, so this object no longer receives events once it is unreachable.
     */
    public void destroy() {
        MapPushBiz.destroyIfExists();
        unregisterInstallEventBus();
        instance = null;
        installing = false;
    }
    public void markUserCancelledTransfer() { pendingUserCancelledTransfer = true; }
    /**
     * Read and clear, so each cancel mark is reported only once.
     */
    public static boolean consumeUserCancelledTransfer() { boolean v = pendingUserCancelledTransfer; pendingUserCancelledTransfer = false; return v; }

    private void registerInstallEventBus() {
        if (!installEventBusRegistered) { EventBus.getDefault().register(this); installEventBusRegistered = true; }
    }
    private void unregisterInstallEventBus() {
        if (installEventBusRegistered) { EventBus.getDefault().unregister(this); installEventBusRegistered = false; }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectEvent(BleConnectEvent event) {
        if (!installing) return;
        // Once MyBaseApp reports an active file push, link loss is left to the push side and not
        // handled here.
        if (MyBaseApp.isPushFileIng()) return; // 已开始传输数据，不介入离线处理
        // Only a disconnect of the device that is the target of this session counts; events for
        // other macs are ignored.
        if ("连接断开".equals(event.getType()) && !TextUtils.isEmpty(mac) && mac.equals(event.getMac())) {
            failInstallDueToLinkLost();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        if (!installing) return;
        if (MyBaseApp.isPushFileIng()) return; // 传输阶段不处理
        if ("蓝牙关闭".equals(event.getType())) {
            failInstallDueToLinkLost();
        }
    }

    private void failInstallDueToLinkLost() {
        // Guards against a second failure, e.g. a disconnect event and a Bluetooth-off event
        // arriving in turn.
        if (!installing) return;
        XunLogUtil.e(TAG, "【离线地图】 安装中链路断开，标记失败");
        if (downloadSupport != null) downloadSupport.cancel();
        // The failure is posted before destroy clears installing and unregisters this object.
        EventBus.getDefault().post(new FilePushStateEvent(deviceUpdateModel, -1, "传输失败"));
        destroy();
    }

    /**
     * Only stops the download; installing stays set until destroy runs.
     */
    public void cancelDownload() {
        // 用户主动取消下载，设置标记并取消下载
        userCancelDownload = true;
        if (downloadSupport != null) {
            downloadSupport.cancel();
        }
    }
    public boolean consumeUserCancelDownload() {
        boolean v = userCancelDownload;
        userCancelDownload = false;
        return v;
    }

}
