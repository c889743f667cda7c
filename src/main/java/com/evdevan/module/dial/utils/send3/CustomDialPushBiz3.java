/*
 * start stores the style values and ids, reports onStart, makes this object the watchface SDK
 * callback and subscribes to EventBus. If the stored device info supports a push check, it sends
 * one and waits for a WkPushCheckEvent on the main thread. Status 0 goes on to install, and any
 * other status fails. Installing sends the picture count and a start command, writes the bin files
 * and, 200 ms later, zips and pushes them. The SDK's onComplete is acted on 500 ms later. The
 * fifth startSendPic argument is 0 before the transfer, 1 after success and 2 after a picture
 * failure.
 */
package com.evdevan.module.dial.utils.send3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lordanix.ezip.lordanixEzipUtil;
import com.lordanix.siflicore.error.SFError;
import com.lordanix.watchfacesdk.manager.SFWatchfaceFilePushManager;
import com.lordanix.watchfacesdk.manager.SFWatchfaceFilePushManagerCallback;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.base.model.event.WkPushCheckEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialBgModel;
import com.evdevan.module.common.file.FileUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.io.File;
import java.util.List;

import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Converts each background to eZIP, writes the results as bin files, zips the cache folder and
 * pushes it through the LordaNix watchface SDK. The style is sent only after a successful push.
 */
public class CustomDialPushBiz3 implements SFWatchfaceFilePushManagerCallback {

    private static final String TAG = "CustomPushBiz3";

    /**
     * Receives onStart, progress, success and failure for the whole push.
     */
    private DialPushBiz3.Callback mCustomDialPushManager;

    private SFWatchfaceFilePushManager mSfPushManager;

    /**
     * Kept from start and sent only in onSuccess.
     */
    private int R,G,B,style,location;

    private Context context;

    /**
     * Used for the board type lookup for eZIP conversion.
     */
    private String bluetoothName;

    private String mac;

    private List<DialBgModel> dialBgModelList;

    private static CustomDialPushBiz3 instance;

    public synchronized static CustomDialPushBiz3 getInstance() {
        if (instance == null) {
            instance = new CustomDialPushBiz3();
        }
        return instance;
    }

    private CustomDialPushBiz3() {

    }

    public void start(DialPushBiz3.Callback mCustomDialPushManager, Context context, String bluetoothName, String mac, List<DialBgModel> dialBgModelList, int r, int g, int b, int style, int location) {
        this.mCustomDialPushManager = mCustomDialPushManager;
        this.R = r;
        this.G = g;
        this.B = b;
        this.style = style;
        this.location = location;
        this.context = context;
        this.bluetoothName = bluetoothName;
        this.mac = mac;
        this.dialBgModelList = dialBgModelList;
        // onStart is reported before the push check or any image work.
        mCustomDialPushManager.onStart();
        //初始化SFWatchfaceFilePushManager
        mSfPushManager = SFWatchfaceFilePushManager.getInstance();
        // This object receives the SDK's status, progress and completion callbacks.
        mSfPushManager.setCallback(this);
        mSfPushManager.init(MyBaseApp.getApplication());
        // EventBus throws if an already registered subscriber registers again, so a repeated start
        // without destroy is guarded here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        // With no stored device info, or no push check support, installation starts at once
        // without waiting for an event.
        if (deviceInfoModel != null && deviceInfoModel.isSupportPushCheck()) {
            DataSendManager.sendPushCheck(2);
        } else {
            enterDialInstall();
        }
    }

    private void enterDialInstall() {
        DataSendManager.sendPicNumber(dialBgModelList.size());
        DataSendManager.startSendPic(0, 0, 0, 0, 0, 0);
        sendImageData(mac, dialBgModelList);
    }

    private void sendStyle(int r, int g, int b, int style, int location) {
        XunLogUtil.e(TAG,"发送样式：R = " + r + "    G = " + g + "    B = " + b + "    style = " + style + "    location = " + location);
        DataSendManager.sendStyle(r, g, b, style, location);
    }

    private void sendImageData(String mac, List<DialBgModel> dialBgModelList) {
        try {
            // The whole parent cache folder is cleared, so bins left by an earlier push with more
            // images do not end up in the zip.
            FileUtils.deleteDir(AppPath.getCustomDialParentCacheLordanix());
            for (int i = 0; i < dialBgModelList.size(); i++) {
                byte[] bytes = A2BSupport.File2Bytes(dialBgModelList.get(i).getPath());
                byte[] picData = lordanixEzipUtil.pngToEzip(bytes, "rgb565", 0, 1, AppConfigUtils.getLordanixBoardType(bluetoothName));
                // The first image is named clock_bg.bin and later ones clock_bg_0 plus their
                // 1-based number, for example clock_bg_02.bin for i = 1.
                if (i == 0) {
                    FileUtils.createFile(AppPath.getCustomDialCacheLordanix(), picData, "clock_bg", "bin");
                } else {
                    FileUtils.createFile(AppPath.getCustomDialCacheLordanix(), picData, "clock_bg_0" + (i + 1), "bin");
                }
            }
            // Runs 200 ms later on the main looper. The surrounding try covers only the conversion
            // and file writes, not this zip and push step.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                File file = new File(AppPath.getCustomDialCacheLordanix(), "clock_bg.bin");
                if (!file.exists()) {
                    onFail(true, "clock_bg不存在");
                } else {
                    // The old zip is deleted before the folder is zipped again to the same path.
                    FileUtils.deleteFile(AppPath.getCustomDialZipPathLordanix());
                    FileUtils.zipFolder(AppPath.getCustomDialParentCacheLordanix(), AppPath.getCustomDialZipPathLordanix());
                    mSfPushManager.pushWatchfaceFile(mac, 3, AppPath.getCustomDialZipPathLordanix(), false);
                }
            },200);
        } catch (Exception e) {
            XunLogUtil.e("Exception : " + e.getMessage());
            onFail(true, "Exception");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWkPushCheckEvent(WkPushCheckEvent pushEvent) {
        XunLogUtil.e(TAG,"onWkPushCheckEvent pushEvent:" + pushEvent.toString());
        if (pushEvent.getStatus() == 0) {
            enterDialInstall();
        } else {
            // No failure status is sent to the watch here, because the picture transfer has not
            // started yet.
            onFail(false, "error:" + pushEvent.getStatus());
        }
    }

    @Override
    public void onManagerStatusChanged(int status) {
        XunLogUtil.e(TAG,"onManagerStatusChanged status:" + status);
    }

    @Override
    public void onProgress(long transferredCount, long totalCount) {
        // Computed in long before the cast: 512 of 2048 gives 25. A totalCount of 0 gives 0
        // instead of dividing by zero.
        int percent = (int) (totalCount != 0 ? (transferredCount * 100 / totalCount) : 0);
        onProgressChanged(percent);
    }

    @Override
    public void onComplete(boolean success, SFError sfError) {
        XunLogUtil.e(TAG,"onComplete success:" + success + " sfError:" + sfError);
        // Success or failure is reported 500 ms later on the main thread; sfError is read only on
        // failure.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (success) {
                onSuccess();
            } else {
                onFail(true, sfError.getMsg());
            }
        }, 500);
    }

    private void onProgressChanged(int percent) {
        mCustomDialPushManager.onProgress(percent);
    }

    private void onSuccess() {
        // Closes the picture transfer with status 1, then sends the stored style, and only then
        // tells the callback.
        DataSendManager.startSendPic(0, 0, 0, 0, 1, 0);
        sendStyle(R, G, B, style, location);
        mCustomDialPushManager.onSuccess();
    }

    private void onFail(boolean isPic, String msg) {
        if (isPic) {
            DataSendManager.startSendPic(0, 0, 0, 0, 2, 0);
        }
        mCustomDialPushManager.onFail(-1, msg);
    }

    /**
     * mSfPushManager is null if start never ran, so the SDK is stopped only when it was set up.
     */
    public void destroy() {
        if (mSfPushManager != null) {
            mSfPushManager.stop();
        }
        EventBus.getDefault().unregister(this);
        instance = null;
    }
}
