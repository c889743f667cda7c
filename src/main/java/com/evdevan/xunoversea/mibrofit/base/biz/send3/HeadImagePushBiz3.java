/*
 * Pushes a head image to a watch through the SFWatchfaceFilePushManager singleton and reports the
 * outcome to a HeadImageManager and to the device. start compares the caller's crc with a value
 * computed from the bytes and reports success at once when they match. Otherwise sendImageData
 * writes the bytes to a cache file, zips its parent folder and pushes the zip. The manager's
 * callbacks then send progress and the final result through onSuccess or onFail.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.send3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.watchfacesdk.manager.SFWatchfaceFilePushManager;
import com.lordanix.watchfacesdk.manager.SFWatchfaceFilePushManagerCallback;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.HeadImageManager;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.module.common.file.FileUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.io.File;

public class HeadImagePushBiz3 implements SFWatchfaceFilePushManagerCallback {
    private static final String TAG = "ImagePushBiz3";
    private static HeadImagePushBiz3 instance;
    private Context context;
    private SFWatchfaceFilePushManager mSfPushManager;
    private int crc;
    private HeadImageManager headImageManager;

    private HeadImagePushBiz3() {
    }

    public static synchronized HeadImagePushBiz3 getInstance() {
        if (instance == null) {
            instance = new HeadImagePushBiz3();
        }
        return instance;
    }

    public void start(HeadImageManager headImageManager, Context context, String mac, byte[] bytes, int crc) {
        this.headImageManager = headImageManager;
        this.context = context;
        // The stored crc is always computed from bytes, so onSuccess and onFail report that value
        // and not the crc argument.
        this.crc = CommonUtils.crcTable(bytes);
        mSfPushManager = SFWatchfaceFilePushManager.getInstance();
        // Registers this object so the push manager sends progress and completion back through
        // onProgress and onComplete.
        mSfPushManager.setCallback(this);
        mSfPushManager.init(MyBaseApp.getApplication());
        // Equal values report success at once and push nothing; headImageManager.onStart is called
        // only when a push actually begins.
        if (crc == this.crc) {
            onSuccess();
        } else {
            headImageManager.onStart();
            sendImageData(mac, bytes);
        }
    }

    private void sendImageData(String mac, byte[] bytes) {
        try {
            // The whole parent cache folder is cleared first, because the folder is later zipped
            // as a unit and any leftover files would end up in the archive.
            FileUtils.deleteDir(AppPath.getHeadImageParentCacheLordanix());
            FileUtils.createFile(AppPath.getHeadImageCacheLordanix(), bytes, "avatar", "bin");

            // The zip and push run 200 ms later on the main thread, and only if avatar.bin exists;
            // if it is missing, the push ends through onFail.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (!new File(AppPath.getHeadImageCacheLordanix(), "avatar.bin").exists()) {
                    onFail("avatar不存在");
                    return;
                }
                FileUtils.deleteFile(AppPath.getHeadImageZipPathLordanix());
                FileUtils.zipFolder(AppPath.getHeadImageParentCacheLordanix(), AppPath.getHeadImageZipPathLordanix());

                mSfPushManager.pushWatchfaceFile(mac, 3, AppPath.getHeadImageZipPathLordanix(), false);
            }, 200L);
        } catch (Exception e) {
            // Only exceptions thrown while clearing the folder or writing the file land here; the
            // delayed task runs after this block has returned, so its failures are not caught
            // here.
            XunLogUtil.e("Exception : " + e.getMessage());
            onFail("Exception");
        }
    }

    private void onProgressChanged(int progress) {
        headImageManager.onProgress(progress);
    }

    private void onSuccess() {
        DataSendManager.sendHeadImageState(0, crc, 0, 0);
        headImageManager.onSuccess();
    }

    private void onFail(String errorMsg) {
        // sendHeadImageState gets 1 here and 0 in onSuccess, and both calls carry the crc computed
        // in start.
        DataSendManager.sendHeadImageState(1, crc, 0, 0);
        headImageManager.onFail(1, errorMsg);
    }

    public void destroy() {
        // Does nothing if start has never set the manager.
        if (mSfPushManager != null) {
            mSfPushManager.stop();
        }
    }

    @Override
    public void onManagerStatusChanged(int status) {
        XunLogUtil.e(TAG, "onManagerStatusChanged status:" + status);
    }

    @Override
    public void onProgress(long progress, long total) {
        int temp = 0;
        if (total != 0) {
            // Converts the progress to a whole percentage, e.g. 512 of 2048 bytes gives 25; a zero
            // total reports 0 instead of dividing by zero.
            temp = (int) ((progress * 100) / total);
        }
        onProgressChanged(temp);
    }

    @Override
    public void onComplete(boolean success, SFError sfError) {
        XunLogUtil.e(TAG, "onComplete success:" + success + " sfError:" + sfError);
        // The result is delivered 500 ms later on the main thread, and a failed push passes the
        // message from sfError to onFail.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (success) {
                onSuccess();
            } else {
                onFail(sfError.getMsg());
            }
        }, 500L);
    }
}
