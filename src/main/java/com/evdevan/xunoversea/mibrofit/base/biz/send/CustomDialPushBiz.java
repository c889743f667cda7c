/*
 * Pushes a custom dial background image to the watch over BLE. startPush registers on EventBus and
 * switches the link to high speed, then getBytes scales the image to the target resolution, turns
 * its pixels into hex byte strings split into chunks, and pushes them one by one. Each chunk first
 * goes out as a header (length, index, CRC, last flag, total size); when that header write
 * succeeds, sendImage sends the chunk body as 16-byte blocks, and the device's answer event names
 * the next index to push. After the last index the colour, style and location are sent, and their
 * write result ends the push with success or failure. All progress lives in the singleton's
 * fields, and destroy unregisters and drops the instance so the next getInstance builds a fresh
 * one.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.send;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.evdevan.xunoversea.mibrofit.base.biz.manager.CustomDialPushManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendImageAnswerEvent;
import com.evdevan.module.common.image.bitmap.BitmapUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.List;

import leo.work.support.Support.Thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 安装自定义表盘
 */
public class CustomDialPushBiz {

    private static final String TAG = "CustomPushBiz";

    private static CustomDialPushBiz instance;

    /**
     * Style settings kept from startPush until setStyle runs after the last chunk.
     */
    private int red, green, blue, style, location;

    private Handler handler;

    /**
     * Chunk being pushed; reset to 0 after splitting, then overwritten by each device answer.
     */
    private int index;                //序号

    private int[] resolution;         //分辨率
    private String path;              //图片路径
    /**
     * Computed as width × height × 2, e.g. 240 × 240 gives 115200, and sent unchanged with every
     * header.
     */
    private long packSize;            //压缩后总大小

    /**
     * Chunk whose header was last sent; sendImage cuts its blocks from this same array, so it must
     * follow pushBytes for the same index.
     */
    private byte[] currentBytes;

    /**
     * Chunks of two-digit hex strings, one string per byte, as returned by BitmapUtils.split with
     * 1024.
     */
    private List<List<String>> sourceList;

    private CustomDialPushManager mCustomDialPushManager;
    /**
     * Set by sendImage and cleared by setImageAnswerEvent or destroy, so a pending 10 s resend
     * fires only if no device answer or destroy came after that send.
     */
    private long timestampID; // 时间戳，用于标志一个请求

    private CustomDialPushBiz() {

    }

    public static synchronized CustomDialPushBiz getInstance() {
        if (instance == null) {
            instance = new CustomDialPushBiz();
        }
        return instance;
    }

    /**
     * 推送入口
     */
    public void startPush(CustomDialPushManager customDialPushManager, String path, int[] resolution, int red, int green, int blue, int style, int location) {
        mCustomDialPushManager = customDialPushManager;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.style = style;
        this.location = location;

        this.path = path;
        this.resolution = resolution;

        // EventBus rejects a second registration of the same subscriber, so destroy must run
        // before another startPush on this instance.
        EventBus.getDefault().register(this);

        mCustomDialPushManager.onStart();
        // Created before enterHighSpeedMode, which may post a delayed retry on it.
        handler = new Handler(Looper.getMainLooper());
        enterHighSpeedMode();
    }

    /**
     * 进入高速模式
     */
    private void enterHighSpeedMode() {
        onProgressChanged(0);
        // With no recorded timestamp the switch is requested, and a successful write event for
        // that order calls this method again.
        if (BizUtils.mHighSpeedModeTimestamp == null) {
            XunLogUtil.e(TAG, "进入高速模式");
            DataSendManager.switchSpeed(1);
        } else {
            long time = System.currentTimeMillis() - BizUtils.mHighSpeedModeTimestamp;
            // The image work starts only once at least 1000 ms have passed since the timestamp,
            // e.g. 300 ms elapsed gives a retry after 700 ms.
            if (time < 1000) {
                XunLogUtil.e(TAG, "time = " + time);
                handler.postDelayed(() -> {
                    XunLogUtil.e(TAG, "高速模式倒计时完成");
                    enterHighSpeedMode();
                }, 1000 - time);
            } else {
                getBytes();
            }
        }
    }

    private void getBytes() {
        try {
            Bitmap source = BitmapUtils.getBitmap(path);
            Bitmap wk = BitmapUtils.scale(source, resolution[0], resolution[1]);
            packSize = (long) resolution[0] * resolution[1] * 2L;
            sourceList = getSourceList(wk, wk.getWidth(), wk.getHeight());
            index = 0;
            pushBytes();
        } catch (Exception e) {
            // A failure anywhere in loading, scaling or splitting ends the push through onFail;
            // the index counter is not touched.
            onFail("Exception");
        }
    }

    private void pushBytes() {
        // An index past the last chunk means the device has taken every chunk, so the style
        // settings are sent next.
        if (index >= sourceList.size()) {
            setStyle();
        } else {
            currentBytes = getShouldSend(sourceList, index);
            int length = currentBytes.length;
            int crc = CommonUtils.crcTable(currentBytes);
            int type;
            // Type 1 flags the last chunk, e.g. with 5 chunks only index 4 gets it.
            if (index + 1 == sourceList.size()) {
                type = 1;
            } else {
                type = 0;
            }
            XunLogUtil.e(TAG, "0xAD   " + "index = " + index + "    size = " + sourceList.size() + "    length = " + length + "    crc = " + crc + "    end = " + type);
            // The result of this header write comes back as a BleWriteResultEvent handled in
            // setWriteResultEvent.
            DataSendManager.startSendPic(0, length, index, crc, type, packSize);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event) {
        // Only the high-speed order is handled here; every other write result goes to
        // setWriteResultEvent.
        if (event.getDeviceOrder().equals("进入高速模式")) {
            if (event.getType() == 1) {
                XunLogUtil.e(TAG, "进入高速模式成功");
                enterHighSpeedMode();
            } else if (event.getType() == 2) {
                onFail("OTA失败：进入高速模式失败");
            }
        } else {
            setWriteResultEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendImageAnswerEvent(SendImageAnswerEvent event) {
        setImageAnswerEvent(event);
    }

    /**
     * 蓝牙命令回调
     */
    public void setWriteResultEvent(BleWriteResultEvent event) {
        // Write results that arrive before the image is split are ignored.
        if (sourceList == null || sourceList.isEmpty()) {

        } else {
            switch (event.getDeviceOrder()) {
                case "屏保推送头尾":
                    if (event.getType() == 1) {
                        XunLogUtil.e(TAG, "0xAD指令发送成功");
                        sendImage();//开始传送图片
                    } else if (event.getType() == 2) {
                        // A failed header write is retried for the same index after 1000 ms.
                        new ThreadSupport().handel(this::pushBytes, 1000);
                    }
                    break;
                case "发送样式":
                    if (event.getType() == 1) {
                        XunLogUtil.e(TAG, "写入样式成功");
                        onSuccess();
                    } else if (event.getType() == 2) {
                        XunLogUtil.e(TAG, "写入样式失败");
                        onFail("写入样式失败");
                    }
                    break;
                case "屏保推送图片":
                    if (event.getType() == 1) {
                        //修改进度
                        XunLogUtil.e(TAG, "写入图片成功    index = " + index + "    size = " + sourceList.size());
                        // Integer percentage of chunks already acknowledged, e.g. index 3 of 10
                        // gives 30.
                        onProgressChanged(index * 100 / sourceList.size());
                    } else if (event.getType() == 2) {
                        XunLogUtil.e(TAG, "写入图片失败    index = " + index + "    size = " + sourceList.size());
                    }
                    break;
            }
        }
    }

    /** 设备请求图片 */
    public void setImageAnswerEvent(SendImageAnswerEvent event) {
        // Clearing the stamp makes the 10 s resend posted by sendImage do nothing.
        timestampID = 0;
        XunLogUtil.e(TAG, "收到写入图片的回调：" + event.toString());
        // The device chooses the next chunk, so the same index can be pushed again or the push can
        // jump to the end.
        index = event.getIndex();
        pushBytes();
    }

    private void sendImage() {
        long timestamp = System.currentTimeMillis();
        this.timestampID = timestamp;
        int size = currentBytes.length;
        // 16-byte blocks, the last one zero-padded, e.g. 1024 bytes give 64.
        int num = (size + 15) / 16;
        // Block ids run on across full 1024-byte chunks of 64 blocks, e.g. index 2 starts at 128.
        int firstId = index * (1024 / 16);
        XunLogUtil.e(TAG, "发送图片：index = " + index + "    size = " + sourceList.size() + "    packNum = " + size + "    firstId = " + firstId);
        byte[] temp = new byte[0];
        for (int i = 0; i < num; i++) {
            byte[] send = new byte[16];
            // The last block copies only the remaining bytes and leaves the rest of its 16 zero.
            System.arraycopy(currentBytes, i * 16, send, 0, Math.min(16, size - i * 16));
            byte[] dataTemp = DataSendManager.getCustomDialContent(firstId, send);
            temp = CommonUtils.addBytes(temp, dataTemp);
            firstId++;
        }
        // All block frames are concatenated and handed over in one call.
        DataSendManager.sendCustomDialData(0, 0, temp);
        // If no answer or destroy has changed timestampID within 10 s, the header of the current
        // index is sent again.
        new ThreadSupport().handel(() -> {
            if (timestamp == timestampID) {
                XunLogUtil.e(TAG, "10秒后没收到回调重传");
                pushBytes();
            }
        }, 10000);
    }

    private void setStyle() {
        XunLogUtil.e(TAG, "发送样式：R = " + red + "    G = " + green + "    B = " + blue + "    style = " + style + "    location = " + location);
        DataSendManager.sendStyle(red, green, blue, style, location);
    }

    private List<List<String>> getSourceList(Bitmap bitmap, int width, int height) {
        int mHexPixels[] = new int[height * width];
        // Reads all pixels row by row into one ARGB int array of width × height entries.
        bitmap.getPixels(mHexPixels, 0, width, 0, 0, width, height);
        String hexString = BitmapUtils.getHexPixels(mHexPixels, width * height);
        String dataHexString = BitmapUtils.hexString_16_to_8(hexString);
        return BitmapUtils.split(dataHexString, 1024);
    }

    private byte[] getShouldSend(List<List<String>> sourceList, int index) {
        List<String> list = sourceList.get(index);
        byte[] data = new byte[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Each hex string becomes one byte; values above 7F wrap to negative, e.g. "FF" gives
            // -1.
            data[i] = (byte) Integer.parseInt(list.get(i), 16);
        }
        return data;
    }

    private void onProgressChanged(int progress) {
        mCustomDialPushManager.onProgress(progress);
    }

    private void onSuccess() {
        mCustomDialPushManager.onSuccess();
    }

    private void onFail(String message) {
        mCustomDialPushManager.onFail(-1, message);
    }

    /**
     * Zeroing timestampID also stops a resend that is still pending on ThreadSupport.
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);
        timestampID = 0;
        handler.removeCallbacksAndMessages(null);
        handler = null;
        instance = null;
    }
}
