/*
 * Builds and installs a custom dial from a list of background images. start stores the colour,
 * style and location values and resets the broadcast receiver and the EventBus subscription. It
 * then either sends a push check and waits for the WkPushCheckEvent answer, or goes straight to
 * enterDialInstall. enterDialInstall sends the picture count and a start command, converts each
 * image to a .bin file in the cache folder, and after 200 ms zips the parent folder and starts the
 * watchface service. Broadcasts from that service drive progress, success and failure. Success and
 * failure each send an end code back to the device before the manager is notified.
 */
package com.evdevan.xunoversea.mibrofit.Biz.send3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lordanix.ezip.lordanixEzipUtil;
import com.lordanix.watchfacelibrary.LordanixWatchfaceService;
import com.evdevan.xunoversea.mibrofit.Biz.manager.CustomDialPushManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.base.model.event.WkPushCheckEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialBgModel;
import com.evdevan.module.common.file.FileUtils;

import java.io.File;
import java.util.List;

import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Singleton that pushes custom dial background images: each PNG is converted to an ezip .bin, the
 * cache folder is zipped, and the zip is handed to LordanixWatchfaceService. The outcome goes to the
 * manager and is also reported back to the device.
 */
public class CustomDialPushBiz3 {

    private final static String TAG = "CustomPushBiz3";
    /**
     * These are used only by onSuccess, so style and location reach the device after the images
     * are installed, never before.
     */
    private int red, green, blue, style, location;

    /**
     * destroy sets this to null, so the next getInstance call builds a new object with every field
     * empty.
     */
    private static CustomDialPushBiz3 instance;

    private CustomDialPushManager mCustomDialPushManager;

    private Context context;
    /**
     * start unregisters the previous receiver before registering a new one, so repeated starts do
     * not leave two receivers each calling onSuccess or onFail.
     */
    private LordanixWatchFaceReceiver watchFaceReceiver;
    private String mac;
    private List<DialBgModel> dialBgModelList;

    private CustomDialPushBiz3() {

    }

    public static synchronized CustomDialPushBiz3 getInstance() {
        if (instance == null) {
            instance = new CustomDialPushBiz3();
        }
        return instance;
    }

    public void start(CustomDialPushManager customDialPushManager,
                      Context context,
                      String mac,
                      List<DialBgModel> dialBgModelList,
                      int red, int green, int blue, int style, int location) {
        this.mCustomDialPushManager = customDialPushManager;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.style = style;
        this.location = location;
        this.context = context;
        this.mac = mac;
        this.dialBgModelList = dialBgModelList;

        // The manager is told the push has started before the push check, so a failed check still
        // follows an onStart.
        mCustomDialPushManager.onStart();
        // EventBus throws if the same subscriber is registered twice, and the singleton may still
        // be registered from an earlier start.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (watchFaceReceiver != null) {
            unRegisterDfuReceiver(context);
        }
        registerDfuReceiver(context);

        // The check is skipped when no stored model exists for this mac or the model does not
        // support it; in that case installation starts at once.
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        if (deviceInfoModel != null && deviceInfoModel.isSupportPushCheck()) {
            DataSendManager.sendPushCheck(2);
        } else {
            enterDialInstall();
        }
    }

    /**
     * 进入表盘安装方法
     */
    private void enterDialInstall() {
        //发送自定义表盘图片数量
        DataSendManager.sendPicNumber(dialBgModelList.size());
        //发送开始安装表盘命令
        DataSendManager.startSendPic(0, 0, 0, 0, 0, 0);

        // This runs straight after the count and start commands, so the device has the picture
        // count before any file reaches it.
        sendImageData(mac, dialBgModelList);
    }

    /**
     * 发送样式 及位置
     */
    private void sendStyle(int red, int green, int blue, int style, int location) {
        XunLogUtil.e(TAG, "发送样式：R = " + red + "    G = " + green + "    B = " + blue + "    style = " + style + "    location = " + location);
        DataSendManager.sendStyle(red, green, blue, style, location);
    }

    /**
     * 发送自定义表盘图片数据
     */
    private void sendImageData(final String mac, List<DialBgModel> dialBgModels) {
        // An exception during conversion or file writing is caught here and reported through
        // onFail, which also sends end code 2 to the device.
        try {
            //删除目录下所有文件
            FileUtils.deleteDir(AppPath.getCustomDialParentCacheLordanix());
            //将png格式文件转成sifli支持的bin文件
            for (int i = 0; i < dialBgModels.size(); i++) {
                // Each image file is read whole into memory and converted with the arguments
                // "rgb565", 0 and 1.
                final byte[] pngEzipData = lordanixEzipUtil.pngToEzip(A2BSupport.File2Bytes(dialBgModels.get(i).getPath()), "rgb565", 0, 1);
                // The first image becomes clock_bg.bin and each later one becomes "clock_bg_0"
                // plus its 1-based position, so i = 1 gives clock_bg_02.bin and i = 9 gives
                // clock_bg_010.bin.
                if (i == 0) {
                    FileUtils.createFile(AppPath.getCustomDialCacheLordanix(), pngEzipData, "clock_bg", "bin");
                } else {
                    FileUtils.createFile(AppPath.getCustomDialCacheLordanix(), pngEzipData, "clock_bg_0" + (i + 1) + "", "bin");
                }
            }

            // Handler() binds to the calling thread's Looper, so start must run on a thread that
            // has one; the zip step runs 200 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only the first image's file is checked; if it is absent, nothing is zipped
                    // and the push fails with that reason.
                    if (!new File(AppPath.getCustomDialCacheLordanix(), "clock_bg.bin").exists()) {
                        onFail("clock_bg不存在");
                        return;
                    }
                    //删除旧的压缩包
                    FileUtils.deleteFile(AppPath.getCustomDialZipPathLordanix());
                    //sifli表盘文件
                    FileUtils.zipFolder(AppPath.getCustomDialParentCacheLordanix(), AppPath.getCustomDialZipPathLordanix());
                    // The zip of the whole parent folder is handed over with mode 3, the same mode
                    // the avatar push uses.
                    LordanixWatchfaceService.startActionWatchface(
                            context,
                            AppPath.getCustomDialZipPathLordanix(),
                            mac,
                            3);
                }
            }, 200);

        } catch (Exception e) {
            XunLogUtil.e("Exception : " + e.getMessage());
            onFail("Exception");
        }
    }

    /**
     * Runs on the main thread; status 0 continues to install, and any other status fails with that
     * status in the reason text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWkPushCheckEvent(WkPushCheckEvent pushEvent) {
        XunLogUtil.e(TAG, "onWkPushCheckEvent pushEvent:" + pushEvent.toString());
        if (pushEvent.getStatus() == 0) {
            //进入安装
            enterDialInstall();
        } else {
            onFail("error:" + pushEvent.getStatus());
        }
    }

    private void onProgressChanged(int p) {
        mCustomDialPushManager.onProgress(p);
    }

    /**
     * The end command with code 1 is sent first, then the stored style, then the manager is told.
     */
    private void onSuccess() {
        //安装表盘，回复进度结束命令
        DataSendManager.startSendPic(0, 0, 0, 0, 1, 0);
        sendStyle(red, green, blue, style, location);
        mCustomDialPushManager.onSuccess();
    }

    /**
     * The end command here carries code 2; the manager always receives code -1, with the reason as
     * the only detail.
     */
    private void onFail(String reason) {
        //安装表盘，回复进度结束命令
        DataSendManager.startSendPic(0, 0, 0, 0, 2, 0);
        mCustomDialPushManager.onFail(-1, reason);
    }

    /**
     * Unregisters both listeners and clears the singleton, so the next getInstance call starts
     * again from nothing.
     */
    public void destroy() {
        unRegisterDfuReceiver(context);
        EventBus.getDefault().unregister(this);
        instance = null;
    }

    /**
     * A new receiver is created on every call; the field keeps only the latest one, and that is
     * the one later unregistered.
     */
    private void registerDfuReceiver(Context context) {

        watchFaceReceiver = new LordanixWatchFaceReceiver();
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.lordanix.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE");
        intentFilter.addAction("com.lordanix.watchfacelibrary.broadcast.BROADCAST_PROGRESS");

        //Register receiver
        LocalBroadcastManager.getInstance(context).registerReceiver(watchFaceReceiver, intentFilter);
    }

    private void unRegisterDfuReceiver(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(watchFaceReceiver);
    }

    class LordanixWatchFaceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case "com.lordanix.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE": {
                    // A state of 0 means success; any other value, including -1 when the extra is
                    // missing, goes to onFail with the number as its reason.
                    int watchface_state = intent.getIntExtra("Lordanix.watchfacelibrary.broadcast.EXTRA_WATCHFACE_STATE", -1);
                    XunLogUtil.e(TAG, "watchface state : " + watchface_state);
                    if (watchface_state == 0) {
                        onSuccess();
                    } else {
                        onFail(Integer.toString(watchface_state));
                    }
                }
                break;
                case "com.lordanix.watchfacelibrary.broadcast.BROADCAST_PROGRESS": {
                    // A value of -1 is used when the extra is missing and is passed to the manager
                    // unchanged.
                    final int dfu_progress = intent.getIntExtra("Lordanix.watchfacelibrary.broadcast.EXTRA_WATCHFACE_PROGRESS", -1);
                    XunLogUtil.e(TAG, "watchface progress : " + dfu_progress);
                    onProgressChanged(dfu_progress);
                }
                break;
            }
        }
    }
}
