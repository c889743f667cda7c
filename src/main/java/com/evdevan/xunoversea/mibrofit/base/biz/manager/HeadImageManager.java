/*
 * Pushes the signed-in user's avatar to a watch over Bluetooth. start() claims the app-wide
 * file-transfer flag, stores the device details, subscribes to Bluetooth events and downloads the
 * avatar into the image cache. On download success the image is scaled, converted with pngToEzip,
 * and handed to HeadImagePushBiz3 (BLE types 1 and 3) or HeadImagePushBiz2 (all other types),
 * passing this manager along. onSuccess and onFail both end in destroy(), which releases the flag,
 * unsubscribes and destroys the matching push helper; a disconnect of the same MAC or Bluetooth
 * being switched off fails the run.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lordanix.ezip.lordanixEzipUtil;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.send2.HeadImagePushBiz2;
import com.evdevan.xunoversea.mibrofit.base.biz.send3.HeadImagePushBiz3;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.module.common.image.bitmap.BitmapUtils;
import com.evdevan.module.common.file.FileUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import leo.work.support.Support.Download.DownloadSupport;
import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手表头像传输 管理类
 */

public class HeadImageManager {

    /**
     * Created lazily and never cleared, so fields from one run stay until the next start()
     * overwrites them.
     */
    private static HeadImageManager instance;

    /**
     * Request kinds kept in type; onFail compares type against the literal 0, the same value as
     * TYPE_PULL.
     */
    public static final int TYPE_PULL = 0;
    public static final int TYPE_PUSH = 1;

    public boolean installing;

    private Context context;
    private int lastCrc;
    private String bluetoothName;
    private String mac;
    private int type;

    private final String TAG = "HeadImageManager";

    private HeadImageManager() {

    }

    public static synchronized HeadImageManager getInstance() {
        if (instance == null) {
            instance = new HeadImageManager();
        }
        return instance;
    }


    public void start(final Context context, final String bluetoothName, final String mac, final int lastCrc, final int type) {

        // MyBaseApp.isPushFileIng is shared with other transfers, so only one file push runs at a
        // time and a second start() is dropped without touching the current run's fields.
        if (MyBaseApp.isPushFileIng) {
            XunLogUtil.e(TAG, "正在传输文件，不允许推送头像");
            return;
        }

        XunLogUtil.e(TAG, "开始推送头像");

        // Set before any step that can fail, so every early onFail reaches destroy() and clears
        // the flag again.
        MyBaseApp.isPushFileIng = true;

        this.context = context;

        this.lastCrc = lastCrc;
        this.bluetoothName = bluetoothName;
        this.mac = mac;
        this.type = type;


        // EventBus throws when the same subscriber registers twice, so a repeated start() must
        // check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        String url = "";

        // 获取头像url
        if (UserDao.getUser() != null) {
            url = UserDao.getUser().getAvatar();
        } else {
            onFail(0, "user is null");
            return;
        }

        String fileName = "head_image.png";

        // 下载头像并传输
        downloadImageData(mac, url, fileName);

    }


    public void onStart() {

    }


    /**
     * 下载图片
     */
    private void downloadImageData(final String mac, String imageUrl, final String fileName) {

        if (TextUtils.isEmpty(imageUrl)) {
            onFail(0, "url is empty");
            return;
        }

        // 先删除本地已有的文件
        FileUtils.deleteFile(AppPath.getAppImageCache() + fileName);

        DownloadSupport support = new DownloadSupport(new DownloadSupport.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                XunLogUtil.e(TAG, "downloadImageData success");
                // A run failed while downloading (disconnect, Bluetooth off) has already cleared
                // the flag; the late download result is then ignored instead of pushed.
                if (!MyBaseApp.isPushFileIng) {
                    return;
                }
                sendHeadImageReq(mac, AppPath.getAppImageCache() + fileName);
            }

            @Override
            public void onDownloading(int progress) {
            };

            @Override
            public void onDownloadFail() {
                onFail(0, "downloadImageData fail");
            }
        });
        support.download(imageUrl, fileName, AppPath.getAppImageCache());
    }


    private void sendHeadImageReq(final String mac, String bitmapPath) {

        try {

            if (!TextUtils.isEmpty(bitmapPath)) {
                // Seconds since the epoch; only the HeadImagePushBiz2 path receives it.
                long lastTime = System.currentTimeMillis() / 1000;
                Bitmap bitmap = BitmapUtils.getBitmap(bitmapPath);

                byte[] data = null;

                // Fixed at 0, so the conversion below always asks for "rgb565".
                int progressType = 0; // 0为rgb565     1为rgb8888

                int eZipType = 1;
                // Types 1 and 3 get a 78×78 image, every other type 120×120; reqDial and destroy
                // use the same type split to pick the helper.
                if (AppConfigUtils.getBleType(bluetoothName) == 1 || AppConfigUtils.getBleType(bluetoothName) == 3) {

                    bitmap = BitmapUtils.scale(bitmap, 78, 78);

                } else {

                    bitmap = BitmapUtils.scale(bitmap, 120, 120);

                }

                // The scaled bitmap is encoded to bytes and converted with the board type for this
                // device name; the result is the payload sent to the watch.
                data = lordanixEzipUtil.pngToEzip(A2BSupport.Bitmap2Bytes(bitmap), progressType == 0 ? "rgb565" : "rgb8888", 0, eZipType, AppConfigUtils.getLordanixBoardType(bluetoothName));

                reqDial(mac, lastTime, data);

            }

        } catch (Exception e) {
            // Any exception while loading, scaling or converting ends the run through onFail.
            onFail(0, "Exception : " + e.getMessage());
        }

    }


    private void reqDial(final String mac, final long lastTime, byte[] data) {

        if (AppConfigUtils.getBleType(bluetoothName) == 1 || AppConfigUtils.getBleType(bluetoothName) == 3) {

            // For types 1 and 3 only pull requests are sent; a push request fails, and since type
            // is then 1, onFail sends no state report.
            if (type == TYPE_PULL) {
                HeadImagePushBiz3.getInstance().start(this, context, mac, data, lastCrc);
            } else {
                onFail(0, "no need to push");
            }

        } else {
            HeadImagePushBiz2.getInstance().start(this, bluetoothName, mac, lastTime, data, lastCrc);
        }

    }



    public void onProgress(int progress) {
        XunLogUtil.e(TAG, "onProgressChanged = " + progress);
    }



    public void onSuccess() {
        XunLogUtil.e(TAG, "推送头像完成");
        destroy();
    }


    public void onFail(int state, String error) {

        XunLogUtil.e(TAG, "推送头像失败 error reason : " + error);

        // 失败直接回传 手表最后一次保存的文件crc给手表，通过上报state为1处理
        if (state == 0 && type == 0) {
            DataSendManager.sendHeadImageState(1, lastCrc, 0, 0);
        }

        destroy();

    }


    public void destroy() {

        MyBaseApp.isPushFileIng = false;

        EventBus.getDefault().unregister(this);

        // Same type split as reqDial, so the helper that was started is the one destroyed.
        if (AppConfigUtils.getBleType(bluetoothName) == 1 || AppConfigUtils.getBleType(bluetoothName) == 3) {

            HeadImagePushBiz3.getInstance().destroy();

        } else {

            HeadImagePushBiz2.getInstance().destroy();

        }

    }



    /**
     * 检测蓝牙连接情况
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {

        // Only a disconnect of the device this run targets fails it; disconnects of other MACs, or
        // when either MAC is empty, are just logged.
        if (event.getType().equals("连接断开")) {

            if (!TextUtils.isEmpty(event.getMac()) && !TextUtils.isEmpty(mac) && mac.equals(event.getMac())) {
                onFail(0, "ble disconnect");
            } else {
                XunLogUtil.e(TAG, "连接设备回调：连接断开  但是  event.getMac() = " + event.getMac() + "    mac = " + mac);
            }

        }

    }


    /**
     * 蓝牙开关状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        // Turning Bluetooth off fails the run whatever device it targets.
        if (event.getType().equals("蓝牙关闭")) {
            onFail(0, "bluetooth close");
        }
    }


}
