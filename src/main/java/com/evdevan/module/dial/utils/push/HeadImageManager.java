/*
 * Sends the user's avatar to the watch. It refuses to start while the app-wide push-file flag is
 * set, then raises that flag. It takes the avatar URL from UserDao and downloads it to the image
 * cache as head_image.png. It scales the image to 78x78 for V3 and 120x120 otherwise, then
 * converts the PNG bytes to rgb565 ezip. Those bytes go to HeadImagePushBiz3 or HeadImagePushBiz2.
 * Every end path reaches destroy, which clears the flag and tears down the chosen push biz. A
 * failure at step 0 during a pull also sends a head-image state reply through DataSendManager.
 */
package com.evdevan.module.dial.utils.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lordanix.ezip.lordanixEzipUtil;
import leo.work.support.Support.Download.DownloadSupport;
import com.evdevan.module.common.file.FileUtils;
import com.evdevan.module.common.image.bitmap.BitmapUtils;
import leo.work.support.Support.ToolSupport.A2BSupport;
import com.evdevan.module.dial.utils.send2.HeadImagePushBiz2;
import com.evdevan.module.dial.utils.send3.DialPushBiz3;
import com.evdevan.module.dial.utils.send3.HeadImagePushBiz3;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadImageManager implements DialPushBiz3.Callback {

    private static final String TAG = "HeadImageManager";

    /**
     * On V3 devices only pulls are pushed; a TYPE_PUSH run ends through onFail.
     */
    public static final int TYPE_PULL = 0;//拉取推送
    public static final int TYPE_PUSH = 1;//主动推送

    private Context context;
    private static HeadImageManager instance;
    private String bluetoothName;
    private String mac;
    private int customDialType;
    public boolean installing;
    private int type;//拉取为0，主动推送为1
    /**
     * Handed to the push biz and echoed in the failure reply.
     */
    private int lastCrc;

    private static final int CUSTOM_DIAL_TYPE_V1 = 1;
    private static final int CUSTOM_DIAL_TYPE_V2 = 2;
    private static final int CUSTOM_DIAL_TYPE_V3 = 3;

    private HeadImageManager() {

    }

    public static synchronized HeadImageManager getInstance() {
        if (instance == null) {
            instance = new HeadImageManager();
        }
        return instance;
    }

    public void start(Context context, String bluetoothName, String mac, int lastCrc, int type) {
        // If another file transfer holds the shared flag, it is only logged, so no head image
        // state is sent back.
        if (MyBaseApp.isPushFileIng()) {
            XunLogUtil.e(TAG, "推送头像失败 error reason : 正在传输文件，不允许推送头像");
            return;
        }
        XunLogUtil.e(TAG, "开始推送头像");
        MyBaseApp.setPushFileIng(true);
        this.context = context;
        this.lastCrc = lastCrc;
        this.bluetoothName = bluetoothName;
        this.mac = mac;
        this.type = type;
        // This guard prevents a second registration, which EventBus rejects, when a run starts
        // without an earlier destroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        customDialType = AppConfigUtils.getCustomDialType(bluetoothName);
        String url = "";
        // Without a user the run fails at step 0 before any download; destroy then clears the flag
        // raised above.
        if (UserDao.getUser() != null) {
            url = UserDao.getUser().getAvatar();
        } else {
            onFail(0, "user is null");
            return;
        }
        // A fixed name means each run overwrites the same cache file.
        String imageFileName = "head_image.png";
        downloadImageData(mac, url, imageFileName);
    }

    //下载头像
    private void downloadImageData(String mac, String url, final String imageFileName) {
        // An empty avatar URL fails at step 0, so a pull still gets its state reply.
        if (TextUtils.isEmpty(url)) {
            onFail(0, "url is empty");
            return;
        }
        // Removing the old file first makes sure the image read later is the one just downloaded.
        FileUtils.deleteFile(AppPath.getAppImageCache() + imageFileName);//删除老的
        DownloadSupport downloadSupport = new DownloadSupport(new DownloadSupport.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                XunLogUtil.e(TAG, "downloadImageData success");
                // If destroy ran during the download, for example after a disconnect, the flag is
                // false and the result is dropped.
                if (!MyBaseApp.isPushFileIng()) {
                    return;
                }
                sendHeadImageReq(mac, AppPath.getAppImageCache() + imageFileName);
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFail() {
                onFail(0, "downloadImageData fail");
            }
        });
        downloadSupport.download(url, imageFileName, AppPath.getAppImageCache());
    }

    //发送头像信息
    private void sendHeadImageReq(String mac, String fileName) {
        try {
            // Seconds since the epoch; only the HeadImagePushBiz2 path uses it.
            long time = System.currentTimeMillis() / 1000;
            if (!TextUtils.isEmpty(fileName)) {
                Bitmap bitmap = BitmapUtils.getBitmap(fileName);
                byte[] bitmapBytes;
                if (customDialType == CUSTOM_DIAL_TYPE_V3) {
                    //78*78
                    bitmap = BitmapUtils.scale(bitmap, 78, 78);
                } else {
                    // Non-V3 devices, V1 and V2 alike, get the 120x120 size.
                    bitmap = BitmapUtils.scale(bitmap, 120, 120);
                }
                bitmapBytes = A2BSupport.Bitmap2Bytes(bitmap);
                // The board type passed to the ezip converter comes from the Bluetooth name saved
                // in start.
                byte[] ezipBytes = lordanixEzipUtil.pngToEzip(bitmapBytes, "rgb565", 0, 1, AppConfigUtils.getLordanixBoardType(bluetoothName));
                reqDial(mac, time, ezipBytes);
            }
        } catch (Exception e) {
            // Any exception while decoding, scaling or converting ends the run at step 0.
            onFail(0, "Exception : " + e.getMessage());
        }
    }

    private void reqDial(String mac, long time, byte[] ezipBytes) {
        // V3 pushes only in reply to a pull; other types pass through onFail and destroy, and get
        // no reply.
        if (customDialType == CUSTOM_DIAL_TYPE_V3) {
            if (type == TYPE_PULL) {
                HeadImagePushBiz3.getInstance().start(this, context, mac, ezipBytes, lastCrc);
            } else {
                onFail(0, "no need to push");
            }
        } else {
            HeadImagePushBiz2.getInstance().start(this, bluetoothName, mac, time, ezipBytes, lastCrc);
        }
    }

    /**
     * Nothing to do here, since start already raised the push flag.
     */
    public void onStart() {
    }

    //progress
    public void onProgress(int progress) {
        XunLogUtil.e(TAG, "onProgressChanged = " + progress);
    }


    //success
    public void onSuccess() {
        XunLogUtil.e(TAG, "推送头像完成");
        destroy();
    }

    public void onFail(int step, String reason) {
        XunLogUtil.e(TAG, "推送头像失败 error reason : " + reason);
        // Only step 0 failures during a pull send the reply, which carries lastCrc; every failure
        // raised inside this class uses step 0.
        if (step == 0 && type == TYPE_PULL) {
            DataSendManager.sendHeadImageState(1, lastCrc, 0, 0);
        }
        destroy();
    }

    public void destroy() {
        MyBaseApp.setPushFileIng(false);
        EventBus.getDefault().unregister(this);
        // The choice uses the customDialType saved by the last start; any value but V3, V1
        // included, tears down HeadImagePushBiz2.
        if (customDialType == CUSTOM_DIAL_TYPE_V3) {
            HeadImagePushBiz3.getInstance().destroy();
        } else {
            HeadImagePushBiz2.getInstance().destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent e) {
        if (e.getType().equals("连接断开")) {
            // Only a disconnect naming this run's MAC aborts it; an empty or different MAC is just
            // logged.
            if(!TextUtils.isEmpty(e.getMac()) && !TextUtils.isEmpty(mac) && mac.equals(e.getMac())){
                onFail(0, "ble disconnect");
            }else {
                XunLogUtil.e(TAG, "连接设备回调：连接断开  但是  event.getMac() = "+e.getMac() + "    mac = "+mac);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent e) {
        if (e.getType().equals("蓝牙关闭")) {
            // Any Bluetooth-off event aborts the run at step 0, whatever device is involved.
            onFail(0, "bluetooth close");
        }
    }
}
