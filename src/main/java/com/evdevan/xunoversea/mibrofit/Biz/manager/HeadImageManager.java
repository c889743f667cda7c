/*
 * Sends the current user's avatar, taken from UserDao, to the watch, one transfer at a time
 * through a singleton. start records the MAC, CRC and mode, registers for EventBus and downloads
 * the avatar URL into the app image cache. On download success the image is scaled and converted
 * with pngToEzip as rgb565, then handed to one of two transports. BLE types 1 and 3 use
 * ImagePushBiz3, and only in pull mode; every other type uses ImagePushBiz2. onSuccess and onFail
 * both end in destroy, which clears the busy flag, unregisters and tears down the transport picked
 * from the current device name.
 */
package com.evdevan.xunoversea.mibrofit.Biz.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lordanix.ezip.lordanixEzipUtil;
import com.evdevan.xunoversea.mibrofit.Biz.send2.ImagePushBiz2;
import com.evdevan.xunoversea.mibrofit.Biz.send3.ImagePushBiz3;
import com.evdevan.xunoversea.mibrofit.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.module.common.image.bitmap.BitmapUtils;
import com.evdevan.module.common.file.FileUtils;

import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Download.DownloadSupport;
import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadImageManager {
    public static final int TYPE_PULL = 0;   // 拉取
    public static final int TYPE_PUSH = 1;  // 推送
    private final String TAG = "HeadImageManager";
    private static HeadImageManager instance;
    private String mac;
    private Context context;

    // 0：拉取   1：推送
    private int type;

    /**
     * Busy flag, checked by start and cleared in destroy. DialPushManager also reads it and
     * refuses to push a watch face while it is true.
     */
    public boolean installing;
    /**
     * CRC supplied by the caller. It is passed unchanged to both transports and echoed in the
     * state reported after a pull-mode failure.
     */
    private int lastCrc;

    private HeadImageManager() {

    }

    public static synchronized HeadImageManager getInstance() {
        if (instance == null) {
            instance = new HeadImageManager();
        }
        return instance;
    }

    public void start(Context context, String mac, int lastCrc, int type) {
        if (installing) {
            return;
        }
        XunLogUtil.e(TAG, "开始推送头像");
        installing = true;
        this.context = context;
        this.lastCrc = lastCrc;
        this.mac = mac;
        this.type = type;

        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // When there is no avatar, url stays empty and downloadImageData turns that into a
        // reason-0 failure.
        String url = "";
        if (UserDao.getUser() != null) {
            url = UserDao.getUser().getAvatar();
        } else {
            onFail(0, "user is null");
            return;
        }

        downloadImageData(mac, url, "head_image.png");
    }


    private void downloadImageData(String mac, String url, final String imageFileName) {
        if (TextUtils.isEmpty(url)) {
            onFail(0, "url is empty");
            return;
        }

        // The file name is fixed, so the previous copy is deleted before the new download is
        // written to the same cache path.
        FileUtils.deleteFile(AppPath.getAppImageCache() + imageFileName);

        DownloadSupport download = new DownloadSupport(new DownloadSupport.OnDownloadListener() {
            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadSuccess() {
                XunLogUtil.e(TAG, "downloadImageData success");
                // If destroy ran during the download, for example after a disconnect or Bluetooth
                // switching off, the finished file is not sent.
                if (!installing) {
                    return;
                }
                sendHeadImageReq(mac, AppPath.getAppImageCache() + imageFileName);
            }

            @Override
            public void onDownloadFail() {
                onFail(0, "downloadImageData fail");
            }
        });
        download.download(url, imageFileName, AppPath.getAppImageCache());
    }

    private void sendHeadImageReq(String mac, String pngFile) {
        try {
            if (!TextUtils.isEmpty(pngFile)) {
                // Seconds since the epoch; only ImagePushBiz2 receives it.
                long code = System.currentTimeMillis() / 1000;
                Bitmap head = BitmapUtils.getBitmap(pngFile);

                byte[] datas;
                // BLE types 1 and 3 take a 78x78 image and any other type 120x120. The same type
                // split picks the transport in reqDial and destroy.
                if (AppConfigUtils.getBleType(DeviceService.getCurrentDeviceName()) == 1
                        || AppConfigUtils.getBleType(DeviceService.getCurrentDeviceName()) == 3) {
                    datas = A2BSupport.Bitmap2Bytes(BitmapUtils.scale(head, 78, 78));
                } else {
                    datas = A2BSupport.Bitmap2Bytes(BitmapUtils.scale(head, 120, 120));
                }

                byte[] ezipData = lordanixEzipUtil.pngToEzip(datas, "rgb565", 0, 1);
                reqDial(mac, code, ezipData);
            }
        } catch (Exception e) {
            // Any failure while decoding, scaling or converting to ezip ends here as a reason-0
            // failure.
            e.printStackTrace();
            onFail(0, "Exception : " + e.getMessage());
        }
    }

    private void reqDial(String mac, long code, byte[] imageData) {
        if (AppConfigUtils.getBleType(DeviceService.getCurrentDeviceName()) == 1
                || AppConfigUtils.getBleType(DeviceService.getCurrentDeviceName()) == 3) {
            // For types 1 and 3 only pull mode transfers anything; push mode ends at once as a
            // reason-0 failure. Other types ignore the mode.
            if (type == TYPE_PULL) {
                ImagePushBiz3.getInstance().start(this, context, mac, imageData, lastCrc);
            } else {
                onFail(0, "no need to push");
            }
        } else {
            ImagePushBiz2.getInstance().start(this, mac, code, imageData, lastCrc);
        }
    }


    public void onProgress(int progress) {
        XunLogUtil.e(TAG, "onProgressChanged = " + progress);
    }

    public void onSuccess() {
        XunLogUtil.e(TAG, "推送头像完成");
        destroy();
    }

    public void onFail(int reason, String msg) {
        XunLogUtil.e(TAG, "推送头像失败 error reason : " + msg);

        // Every failure raised in this class uses reason 0. So in pull mode any of them calls
        // sendHeadImageState with state 1, lastCrc, and zero for the last two values.
        if (reason == 0 && type == TYPE_PULL) {
            DataSendManager.sendHeadImageState(1, lastCrc, 0L, 0L);
        }
        destroy();
    }

    public void destroy() {
        installing = false;
        EventBus.getDefault().unregister(this);

        // The transport is chosen from the device name current at the time of destroy, not from a
        // value stored by start.
        if (AppConfigUtils.getBleType(DeviceService.getCurrentDeviceName()) == 1
                || AppConfigUtils.getBleType(DeviceService.getCurrentDeviceName()) == 3) {
            ImagePushBiz3.getInstance().destroy();
        } else {
            ImagePushBiz2.getInstance().destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        if (event.getType().equals("连接断开")) {
            // Only a disconnect of the stored MAC fails the transfer. Other disconnects, or events
            // where either MAC is empty, are only logged.
            if (!Is.isEmpty(event.getMac()) && !Is.isEmpty(mac) && mac.equals(event.getMac())) {
                onFail(0, "ble disconnect");
                return;
            }
            XunLogUtil.e(TAG, "连接设备回调：连接断开  但是  event.getMac() = " + event.getMac() + "    mac = " + mac);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        if (event.getType().equals("蓝牙关闭")) {
            onFail(0, "bluetooth close");
        }
    }

    public void onStart() {
    }

}
