/*
 * Pushes an avatar image unless the device already has it. start computes a value from the image
 * bytes with CommonUtil.crcTable and compares it with crcValue. If they match, it reports success
 * without any transfer. Otherwise it writes the bytes to the cache folder and, after 200 ms, zips
 * the folder and starts the watchface service with mode 3. Every outcome sends the device a
 * head-image state with the computed value, 0 for success or 1 for failure, and then tells
 * HeadImageManager.
 */
package com.evdevan.xunoversea.mibrofit.Biz.send3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lordanix.watchfacelibrary.LordanixWatchfaceService;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.HeadImageManager;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.module.common.file.FileUtils;

import java.io.File;

/**
 * Singleton that pushes an avatar image by zipping it as avatar.bin and handing the zip to
 * LordanixWatchfaceService. It never uses EventBus, and destroy keeps the instance.
 */
public class ImagePushBiz3 {

    private final static String TAG = "ImagePushBiz3";

    private static ImagePushBiz3 instance;

    private HeadImageManager headImageManager;
    /**
     * Holds the value computed from imageData, not the caller's crcValue; both result replies send
     * it.
     */
    private int crc;

    private LordanixWatchFaceReceiver watchFaceReceiver;
    private Context context;

    private ImagePushBiz3() {

    }

    public static synchronized ImagePushBiz3 getInstance() {
        if (instance == null) {
            instance = new ImagePushBiz3();
        }
        return instance;
    }

    /**
     * mac is used only when the watchface service is started.
     */
    public void start(HeadImageManager headImageManager, Context context, String mac, byte[] imageData, int crcValue) {
        this.headImageManager = headImageManager;
        this.context = context;
        this.crc = CommonUtil.crcTable(imageData);
        // The receiver is registered before the comparison, so it stays registered even on the
        // match path until destroy is called.
        registerDfuReceiver(context);
        // When the values match, the manager gets onSuccess without a preceding onStart.
        if (crcValue == crc) {
            onSuccess();
        } else {
            headImageManager.onStart();
            sendImageData(mac, imageData);
        }
    }

    /**
     * 发送头像图片数据
     */
    private void sendImageData(final String mac, byte[] imageData) {
        try {
            // Clearing the parent folder first means the zip holds only the new avatar.bin.
            FileUtils.deleteDir(AppPath.getHeadImageParentCacheLordanix());
            // The bytes are written unchanged, with no image conversion as the custom dial push
            // does.
            FileUtils.createFile(AppPath.getHeadImageCacheLordanix(), imageData, "avatar", "bin");
            // Runs on the calling thread's Looper after 200 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the file was not written, nothing is zipped and the failure reply is
                    // sent.
                    if (!new File(AppPath.getHeadImageCacheLordanix(), "avatar.bin").exists()) {
                        onFail("avatar不存在");
                        return;
                    }
                    //删除旧的压缩包
                    FileUtils.deleteFile(AppPath.getHeadImageZipPathLordanix());
                    //打包成sifli推送文件
                    FileUtils.zipFolder(AppPath.getHeadImageParentCacheLordanix(), AppPath.getHeadImageZipPathLordanix());
                    LordanixWatchfaceService.startActionWatchface(
                            context,
                            AppPath.getHeadImageZipPathLordanix(),
                            mac,
                            3);
                }
            }, 200);
        } catch (Exception e) {
            XunLogUtil.e("Exception : " + e.getMessage());
            onFail("Exception");
        }
    }

    private void onProgressChanged(int p) {
        headImageManager.onProgress(p);
    }

    /**
     * State 0 tells the device the push succeeded.
     */
    private void onSuccess() {
        //回复头像推送结果
        DataSendManager.sendHeadImageState(0, crc, 0, 0);
        headImageManager.onSuccess();
    }

    /**
     * State 1 tells the device the push failed; the manager always receives code 1.
     */
    private void onFail(String reason) {
        //回复头像推送结果
        DataSendManager.sendHeadImageState(1, crc, 0, 0);
        headImageManager.onFail(1, reason);
    }

    /**
     * Only the receiver is removed; the singleton and its fields stay for the next start.
     */
    public void destroy() {
        unRegisterDfuReceiver(context);
    }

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
                    // 0 is success; any other value, including -1 when the extra is missing,
                    // becomes the failure reason text.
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
                    final int dfu_progress = intent.getIntExtra("Lordanix.watchfacelibrary.broadcast.EXTRA_WATCHFACE_PROGRESS", -1);
                    XunLogUtil.e(TAG, "watchface progress : " + dfu_progress);
                    onProgressChanged(dfu_progress);
                }
                break;
            }
        }
    }
}
