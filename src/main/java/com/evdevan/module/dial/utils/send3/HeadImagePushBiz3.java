/*
 * Sends a head image to a device by writing the bytes to a cache file, zipping its folder and
 * handing the zip to the SF watchface file-push manager as file type 3. start computes a checksum
 * of the data, and if it equals crcLocal the push is skipped and success is reported. The push
 * manager calls back into this object for progress and completion, which become a percentage and a
 * success or failure for the DialPushBiz3.Callback. Both outcomes also send a head image state to
 * the device carrying the computed checksum, 0 for success and 1 for failure.
 */
package com.evdevan.module.dial.utils.send3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.watchfacesdk.manager.SFWatchfaceFilePushManager;
import com.lordanix.watchfacesdk.manager.SFWatchfaceFilePushManagerCallback;
import com.evdevan.module.common.file.FileUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.io.File;

public class HeadImagePushBiz3 implements SFWatchfaceFilePushManagerCallback {
    private static final  String TAG = "ImagePushBiz3";

    private static HeadImagePushBiz3 instance;
    private HeadImagePushBiz3() {}
    public static synchronized HeadImagePushBiz3 getInstance() {
        if (instance == null) {
            instance = new HeadImagePushBiz3();
        }
        return instance;
    }

    private Context context;
    private DialPushBiz3.Callback headImageManager;
    private SFWatchfaceFilePushManager mSfPushManager;
    private int crc;
    public void start(DialPushBiz3.Callback headImageManager, Context context, String bluetooth, byte[] data, int crcLocal){
        this.headImageManager = headImageManager;
        this.context = context;
        // Stored in a field because onSuccess and onFail send this value to the device, including
        // on the skip path.
        crc = CommonUtils.crcTable(data);
        mSfPushManager = SFWatchfaceFilePushManager.getInstance();
        mSfPushManager.setCallback(this);
        mSfPushManager.init(MyBaseApp.getApplication());
        if(crcLocal == crc){
            onSuccess();
        }else{
            headImageManager.onStart();
            sendImageData(bluetooth,data);
        }
    }

    private void sendImageData(String bluetooth, byte[] imageByte) {
        try{
            FileUtils.deleteDir(AppPath.getHeadImageParentCacheLordanix());
            // The parent cache folder is emptied first so the zip built below contains only this
            // avatar.bin.
            FileUtils.createFile(AppPath.getHeadImageCacheLordanix(), imageByte,"avatar","bin");
            // The try block covers only the file writes and the posting; an exception thrown
            // inside this delayed task is not caught by it.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                File file = new File(AppPath.getHeadImageCacheLordanix(),"avatar.bin");
                if(!file.exists()){
                    onFail("avatar不存在");
                    return;
                }
                FileUtils.deleteFile(AppPath.getHeadImageZipPathLordanix());
                FileUtils.zipFolder(AppPath.getHeadImageParentCacheLordanix(),AppPath.getHeadImageZipPathLordanix());
                // file type 3: background image
                mSfPushManager.pushWatchfaceFile(bluetooth, 3, AppPath.getHeadImageZipPathLordanix(),false);
            },200);
        } catch (Exception e){
            XunLogUtil.e("Exception : "+e.getMessage() );
            onFail("Exception");
            return;
        }

    }

    private void onProgressChanged(int progress) {
        headImageManager.onProgress(progress);
    }

    private void onSuccess() {
        DataSendManager.sendHeadImageState(0, crc,0,0);
        headImageManager.onSuccess();
    }
    private void onFail( String error) {
        DataSendManager.sendHeadImageState(1,crc,0,0);
        headImageManager.onFail(1, error);
    }

    public void destroy() {
        if (mSfPushManager != null) {
            mSfPushManager.stop();
        }
    }

    @Override
    public void onManagerStatusChanged(int i) {
        XunLogUtil.e(TAG, "onManagerStatusChanged status:" + i);
    }

    @Override
    public void onProgress(long currentProgress, long totalProgress) {
        // Multiplying as long before dividing keeps the fraction: 300 of 1200 gives 30000 / 1200 =
        // 25; a zero total yields 0 instead of a division error.
        int progress = totalProgress != 0 ? (int) (currentProgress * 100L / totalProgress) : 0;
        onProgressChanged(progress);
    }

    @Override
    public void onComplete(boolean success, SFError sfError) {
        XunLogUtil.e(TAG, "onComplete success:" + success + " sfError:" + sfError);
        // The result is delivered 500 ms later on the main thread, after which the state is sent
        // and the callback notified.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (success) {
                onSuccess();
            } else {
                onFail(sfError.getMsg());
            }
        },500);
    }
}
