/*
 * Uploads an image as a custom watch face over BLE. It first waits out the one-second spacing
 * after high-speed mode, then scales the bitmap to the target resolution and turns its pixels into
 * packets split by 1024. Packets go out one at a time, followed by the colour, style and icon
 * position. Each packet is sent as a header (startSendPic) and, once that write succeeds, as
 * 16-byte chunks; the device's SendImageAnswerEvent supplies the next index, so the device drives
 * the loop. Every step shares the singleton's fields, so startPush must run before any event is
 * handled, and destroy ends the session.
 */
package com.evdevan.module.dial.utils.send;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.evdevan.module.common.image.bitmap.BitmapUtils;
import leo.work.support.Support.Thread.ThreadSupport;
import com.evdevan.module.dial.utils.push.CustomDialPushManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendImageAnswerEvent;
import com.evdevan.xunoversea.mibrofit.base.utils.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomDialPushBiz {
    private static final String TAG = "CustomPushBiz";

    private CustomDialPushManager mCustomDialPushManager;

    /**
     * Cleared by destroy, so the next getInstance builds a fresh object that must be started
     * again.
     */
    private static CustomDialPushBiz instance = null;//实例

    /**
     * Main-looper handler created in startPush; destroy dereferences it, so startPush must have
     * run first.
     */
    private Handler handler;

    /**
     * Image data as lists of hex byte strings, one list per packet; while it is null or empty,
     * setWriteResultEvent ignores every write result.
     */
    private List<List<String>> sourceList;

    /**
     * Packet being sent; set to 0 in getBytes and then replaced by the index each
     * SendImageAnswerEvent reports.
     */
    private int index;

    /**
     * Index 0 is used as the width and index 1 as the height when scaling.
     */
    private int[] resolution;//分辨率
    private int red, green, blue, style, location; //颜色（red 红 green 绿 blue 蓝）、样式、图标位置
    /**
     * Computed as width * height * 2, e.g. 240 * 240 gives 115200, and sent unchanged in every
     * packet header.
     */
    private long packSize;//一包数据的大小byte 分辨率宽*分辨率高*色深/8
    /**
     * Send time of the latest chunk batch, used as a token: an answer event or destroy sets it to
     * 0, so the pending 10-second resend check sees a mismatch and does nothing.
     */
    private long timestampID;
    private String path;
    /**
     * Packet built by the last pushBytes; sendImage cuts it into chunks after the header write
     * succeeds.
     */
    private byte[] currentBytes;

    private CustomDialPushBiz() {
    }

    public static synchronized CustomDialPushBiz getInstance() {
        if (instance == null) {
            instance = new CustomDialPushBiz();
        }
        return instance;
    }

    /**
     * Stores the face settings and registers for bus events before any BLE command is issued, so
     * the first write result is not missed, then starts the high-speed-mode step.
     */
    public void startPush(CustomDialPushManager managerM, String pathM, int[] resolutionM, int redM, int greenM, int blueM, int styleM, int locationM) {
        mCustomDialPushManager = managerM;
        red = redM;
        green = greenM;
        blue = blueM;
        style = styleM;
        location = locationM;
        path = pathM;
        resolution = resolutionM;

        EventBus.getDefault().register(this);//注册EventBus

        mCustomDialPushManager.onStart();
        handler = new Handler(Looper.getMainLooper());
        enterHighSpeedMode();
    }

    /**
     * Reports 0 progress and gates the upload on the shared high-speed timestamp. With no
     * timestamp it asks the device to switch speed and waits for the write result, which calls
     * back here. Under 1000 ms after the timestamp it re-checks after the remainder, e.g. 350 ms
     * elapsed waits 650 ms; otherwise it builds the packets.
     */
    private void enterHighSpeedMode() {
        onProgressChanged(0);
        //进入高速模式
        if (BizUtils.mHighSpeedModeTimestamp == null) {
            XunLogUtil.e(TAG, "进入高速模式");
            DataSendManager.switchSpeed(1);
        } else {
            long time = System.currentTimeMillis() - BizUtils.mHighSpeedModeTimestamp;
            if (time < 1000) {
                XunLogUtil.e(TAG, "time = " + time);
                //距离上次进入高速模式小于1000ms  需要等待
                handler.postDelayed(() -> {
                    XunLogUtil.e(TAG, "高速模式倒计时完成");
                    enterHighSpeedMode();
                }, 1000 - time);
            } else {
                //符合要求
                getBytes();
            }
        }
    }

    /**
     * Any exception here, such as an unreadable file or a short resolution array, is reported as a
     * failure instead of propagating.
     */
    private void getBytes() {
        try {
            Bitmap bitmap = BitmapUtils.getBitmap(path);
            bitmap = BitmapUtils.scale(bitmap, resolution[0], resolution[1]);
            // Cast to long before multiplying, so large resolutions cannot overflow int.
            packSize = (long) resolution[0] * resolution[1] * 2L;
            sourceList = getSourceList(bitmap, bitmap.getWidth(), bitmap.getHeight());
            index = 0;
            pushBytes();
        } catch (Exception e) {
            onFail("Exception");
        }
    }

    /**
     * Sends the header for the packet at index with its length, CRC and end flag, or the style
     * once index passes the last packet; the header write result arrives as "屏保推送头尾" and triggers
     * sendImage.
     */
    private void pushBytes() {
        if (index >= sourceList.size()) {
            setStyle();
        } else {
            byte[] shouldSend = getShouldSend(sourceList, index);
            currentBytes = shouldSend;//当前包数据
            int length = shouldSend.length;
            int crc = CommonUtils.crcTable(shouldSend);
            // 1 only for the last packet, e.g. index 4 of 5.
            int end = index + 1 == sourceList.size() ? 1 : 0;
            XunLogUtil.e(TAG, "0xAD " + "  index = " + index + "    size = " + sourceList.size() + "    length = " + length + "    crc = " + crc + "    end = " + end);
            DataSendManager.startSendPic(0, length, index, crc, end, packSize);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event) {
        // High-speed results re-run the gate, which moves on once the shared timestamp allows;
        // every other order goes to the packet flow.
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

    public void setWriteResultEvent(BleWriteResultEvent writeResultEvent) {
        // Results that arrive before packets exist, or when the packet list came out empty, are
        // dropped.
        if (sourceList == null || sourceList.isEmpty()) {
            return;
        }
        switch (writeResultEvent.getDeviceOrder()) {
            case "发送样式":
                if (writeResultEvent.getType() == 1) {
                    XunLogUtil.e(TAG, "写入样式成功");
                    onSuccess();
                } else if (writeResultEvent.getType() == 2) {
                    XunLogUtil.e(TAG, "写入样式失败");
                    onFail("写入样式失败");
                }
                break;
            case "屏保推送图片":
                if (writeResultEvent.getType() == 1) {
                    XunLogUtil.e(TAG, "写入图片成功" + "    index = " + index + "    size = " + sourceList.size());
                    // Progress counts the packets before the current one, so with 5 packets index
                    // 2 reports 40, and 100 is never reported here.
                    onProgressChanged((index * 100) / sourceList.size());
                } else if (writeResultEvent.getType() == 2) {
                    XunLogUtil.e(TAG, "写入图片失败" + "    index = " + index + "    size = " + sourceList.size());
                }
                break;
            case "屏保推送头尾":
                if (writeResultEvent.getType() == 1) {
                    XunLogUtil.e(TAG, "0xAD指令发送成功");
                    sendImage();
                } else if (writeResultEvent.getType() == 2) {
                    // A failed header write hands pushBytes to ThreadSupport with 1000, re-sending
                    // the same header.
                    new ThreadSupport().handel(this::pushBytes, 1000);
                }
                break;
        }
    }

    public void setImageAnswerEvent(SendImageAnswerEvent sendImageAnswerEvent) {
        // Clearing the token makes the pending resend check from sendImage do nothing.
        timestampID = 0;
        XunLogUtil.e(TAG, "收到写入图片的回调：" + sendImageAnswerEvent.toString());
        // The device-reported index is used as-is, so the device decides whether the next packet
        // is new or a repeat.
        index = sendImageAnswerEvent.getIndex();
        pushBytes();
    }

    /**
     * Cuts the packet into 16-byte chunks, the last one zero-padded, with running ids starting at
     * 64 * index. A 1024-byte packet gives 64 chunks, so packet 2 starts at id 128.
     */
    private void sendImage() {
        // The new timestamp becomes the token checked by the resend task below.
        timestampID = System.currentTimeMillis();
        int size = currentBytes.length;
        // Ceiling division: a 100-byte last packet gives (100 + 15) / 16 = 7 chunks, and the
        // seventh copies 4 bytes.
        int packNum = (size + 15) / 16;
        // Ids count 64 per earlier packet, which matches only while every earlier packet is a full
        // 1024 bytes.
        int firstID = (1024 / 16) * index;
        XunLogUtil.e(TAG, "发送图片：index = " + index + "    size = " + sourceList.size() + "    packNum = " + size + "    firstId = " + firstID);
        byte[] send = new byte[]{};
        for (int i = 0; i < packNum; i++) {
            byte[] by = new byte[16];
            System.arraycopy(currentBytes,
                    i * 16,
                    by,
                    0,
                    Math.min(16, size - i * 16));
            send = CommonUtils.addBytes(send, DataSendManager.getCustomDialContent(firstID, by));
            firstID += 1;
        }
        DataSendManager.sendCustomDialData(0, 0, send);
        //超过10秒没收到回调重传
        long mTimestampID = timestampID;
        // Re-sends the header for the current index only if no answer, destroy or newer batch has
        // changed the token.
        new ThreadSupport().handel(() -> {
            if (mTimestampID == timestampID) {
                XunLogUtil.e(TAG, "10秒后没收到回调重传");
                pushBytes();
            }
        }, 10000);
    }

    /**
     * Its write result, "发送样式", ends the session with success or failure.
     */
    private void setStyle() {
        XunLogUtil.e(TAG, "发送样式：R = " + red + "    G = " + green + "    B = " + blue + "    style = " + style + "    location = " + location);
        DataSendManager.sendStyle(red, green, blue, style, location);
    }

    /**
     * Reads every pixel row by row with stride w, converts the pixels to hex strings through
     * BitmapUtils and splits the result with a length of 1024.
     */
    private List<List<String>> getSourceList(Bitmap bitmap, int w, int h) {
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        //1024个字节一包
        int oldLength = 1024;
        return BitmapUtils.split(BitmapUtils.hexString_16_to_8(BitmapUtils.getHexPixels(pixels, pixels.length)), oldLength);
    }

    /**
     * Parses each hex string as a byte; values above 127 wrap, e.g. "ff" becomes -1.
     */
    private byte[] getShouldSend(List<List<String>> sourceList, int index1) {
        List<String> strings = sourceList.get(index1);
        byte[] by = new byte[strings.size()];
        for (int i = 0; i < strings.size(); i++) {
            by[i] = (byte) Integer.parseInt(strings.get(i), 16);
        }
        return by;
    }

    private void onProgressChanged(int progress) {
        mCustomDialPushManager.onProgress(progress);
    }

    private void onSuccess() {
        mCustomDialPushManager.onSuccess();
    }

    private void onFail(String errorString) {
        mCustomDialPushManager.onFail(-1, errorString);
    }

    /**
     * Unregisters, voids any pending resend through the token, drops queued handler work and
     * clears the singleton.
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);//解除注册EventBus
        timestampID = 0;
        handler.removeCallbacksAndMessages(null);
        handler = null;
        instance = null;
    }
}
