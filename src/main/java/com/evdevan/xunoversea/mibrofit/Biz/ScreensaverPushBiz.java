/*
 * Pushes a screensaver image to a device over BLE in chunks, then sends its colour and style
 * settings. startPush loads and scales the bitmap and converts its pixels into hex byte strings
 * split into chunks of 1024 entries. pushBytes announces each chunk with its size, index, CRC and
 * end flag. Events fed in from outside drive every later step. A successful header write leads
 * sendImage to stream the chunk as 16-byte packets, and the device's answer supplies the next
 * index. After the last chunk setStyle runs, and its write result ends the push. The fields index,
 * currentBytes and timestampID are shared across these steps, and installing blocks a second push
 * from starting.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import com.evdevan.xunoversea.mibrofit.Biz.send.DeviceOrderBiz;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendImageAnswerEvent;
import com.evdevan.module.common.image.bitmap.BitmapUtils;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.List;

import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Thread.ThreadSupport;

public class ScreensaverPushBiz {
    private String TAG = "ScreensaverPushBiz";
    private OnScreensaverPushBizCallBack callBack;
    /**
     * One inner list per chunk; getShouldSend parses each entry as a single byte.
     */
    private List<List<String>> sourceList;//图片源
    /**
     * Chunk currently being announced or sent; it is set from the device's answer event, not
     * incremented here.
     */
    private int index;
    /**
     * Sent with every header as width × height × 2 of the requested size, for example 240×240
     * gives 115200.
     */
    private long packSize;//包的大小
    private int red, green, blue, style, location;
    /**
     * True from startPush until the style write result or a load failure; write-result events are
     * ignored while it is false.
     */
    private boolean installing;
    /**
     * Set when a chunk's packets are sent and cleared when the device answers; the 10-second retry
     * fires only if the value is unchanged.
     */
    private long timestampID;
    private byte[] currentBytes;

    public interface OnScreensaverPushBizCallBack {
        void onStartPush();

        void onProgress(int percent);

        void onSuccess();

        void onFail();
    }

    public ScreensaverPushBiz(OnScreensaverPushBizCallBack callBack) {
        this.callBack = callBack;
        installing = false;
    }

    public void startPush(String url, int[] wh, int red, int green, int blue, int style, int location) {
        // A call made while a push is running is dropped without any callback.
        if (installing) {
            return;
        }
        installing = true;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.style = style;
        this.location = location;
        callBack.onStartPush();
        getBytes(url, wh);
    }

    private void getBytes(String url, int[] wh) {
        try {
            Bitmap bitmap = BitmapUtils.getBitmap(url);
            bitmap = BitmapUtils.scale(bitmap, wh[0], wh[1]);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Uses the requested dimensions, while the pixel extraction below uses the scaled
            // bitmap's actual size.
            packSize = wh[0] * wh[1] * 2;
            sourceList = getSourceList(bitmap, width, height);
            index = 0;
            pushBytes();
        } catch (Exception e) {
            // Any exception while loading, scaling or converting reports onFail and clears
            // installing so a new push can start.
            callBack.onFail();
            installing = false;
        }
    }

    private void pushBytes() {
        // Reached when the answer event points past the last chunk, so the style goes out only
        // after every chunk.
        if (index >= sourceList.size()) {
            setStyle();
            return;
        }
        currentBytes = getShouldSend(sourceList, index);
        int size = currentBytes.length;
        int crc = CommonUtil.crcTable(currentBytes);
        // The flag is 1 only for the final chunk, for example index 4 of 5 chunks.
        int end = index + 1 == sourceList.size() ? 1 : 0;
        LogUtil.e(TAG, "0xAD   index = " + index + "    size = " + sourceList.size() + "    length = " + size + "    crc = " + crc + "    end = " + end);
        DeviceOrderBiz.startSendPic(size, index, crc, end, packSize);
    }

    public void setEvent(BleWriteResultEvent event) {
        if (!installing) {
            return;
        }
        switch (event.getDeviceOrder()) {
            // On a successful header write the chunk data follows; on a failed write the same
            // header is re-sent after 1 second.
            case "屏保推送头尾":
                if (event.getType() == 1) {
                    LogUtil.e(TAG, "0xAD指令发送成功");
                    sendImage();
                } else if (event.getType() == 2) {
                    //0xAD发送失败重发
                    new ThreadSupport(
                    ).handel(
                            new Runnable() {
                                @Override
                                public void run() {
                                    pushBytes();
                                }
                            },
                            1000
                    );
                }
                break;
            // Data-write results only update progress or log; a lost chunk is recovered by the
            // timed retry in sendImage. Progress is index*100/size, for example 2 of 5 gives 40,
            // so it tops out at (n-1)*100/n.
            case "屏保推送图片":
                if (event.getType() == 1) {
                    LogUtil.e(TAG, "写入图片成功    index = " + index + "    size = " + sourceList.size());
                    //写入成功更新进度
                    callBack.onProgress(index * 100 / sourceList.size());
                } else if (event.getType() == 2) {
                    LogUtil.e(TAG, "写入图片失败    index = " + index + "    size = " + sourceList.size());
                }
                break;
            // Both outcomes end the push and clear installing.
            case "发送样式":
                if (event.getType() == 1) {
                    LogUtil.e(TAG, "写入样式成功");
                    callBack.onSuccess();
                    installing = false;
                } else if (event.getType() == 2) {
                    LogUtil.e(TAG, "写入样式失败");
                    callBack.onFail();
                    installing = false;
                }
                break;
        }
    }

    public void setEvent(SendImageAnswerEvent event) {
        // Clearing the ID makes the pending 10-second retry do nothing.
        timestampID = 0;
        LogUtil.e(TAG, "收到写入图片的回调：" + (new Gson().toJson(event)));
        // The device decides the next chunk; the same index again means that chunk is re-sent.
        index = event.getIndex();
        pushBytes();
    }

    private void sendImage() {
        timestampID = System.currentTimeMillis();
        int packNum = currentBytes.length;
        int index = this.index;
        // Here packSize counts 16-byte packets, not bytes: a 1024-byte chunk gives 64 packets.
        int packSize = packNum / 16;
        // Packet IDs continue across chunks, e.g. index 2 with 64 packets per chunk starts at 128;
        // every earlier chunk is full, so they all share the first chunk's packet count.
        int firstId = index * (sourceList.get(0).size() / 16);
        LogUtil.e(TAG, "发送图片：index = " + this.index + "    size = " + sourceList.size() + "    packNum = " + packNum + "    firstId = " + firstId);
        byte[] tempBytes1 = new byte[0];
        byte[] tempBytes;
        for (int i = 0; i < packSize; i++) {
            tempBytes = new byte[16];
            System.arraycopy(currentBytes, i * 16, tempBytes, 0, 16);
            // getCustomDialContent wraps each packet with its running ID, and all wrapped packets
            // are joined into one buffer that is written in a single call.
            tempBytes1 = CommonUtil.addBytes(tempBytes1, DeviceOrderBiz.getCustomDialContent(firstId, tempBytes));
            firstId++;
        }
        DeviceOrderBiz.sendCustomDialData(tempBytes1);
        // The captured value lets the delayed task tell whether an answer or a newer send arrived
        // in the meantime.
        final long finalTimestampID = timestampID;
        new ThreadSupport(
        ).handel(
                new Runnable() {
                    @Override
                    public void run() {
                        if (finalTimestampID == timestampID) {
                            LogUtil.e(TAG, "10秒后没收到回调重传");
                            // The retry starts again from the header of the same index.
                            pushBytes();
                        }
                    }
                }, 10 * 1000);
    }

    private void setStyle() {
        LogUtil.e(TAG, "发送样式：R = " + red + "    G = " + green + "    B = " + blue + "    style = " + style + "    location = " + location);
        DeviceOrderBiz.sendStyle(red, green, blue, style, location);
    }


    private List<List<String>> getSourceList(Bitmap bitmap, int width, int height) {
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The pixels pass through getHexPixels and hexString_16_to_8 and are then split into lists
        // of 1024 entries; the last list can be shorter.
        return BitmapUtils.split(BitmapUtils.hexString_16_to_8(BitmapUtils.getHexPixels(pixels, pixels.length)), 1024);
    }

    private byte[] getShouldSend(List<List<String>> sourceList, int index) {
        List<String> list = sourceList.get(index);
        int size = list.size();
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // Each hex entry is parsed as an int and narrowed to a byte, so "ff" becomes -1.
            bytes[i] = (byte) Integer.parseInt(list.get(i), 16);
        }
        return bytes;
    }

    private int getFileSize(List<List<String>> sourceList) {
        // Adds up the entry counts of all chunks, which is one byte per entry.
        int size = 0;
        for (List<String> list : sourceList) {
            size = size + list.size();
        }
        return size;
    }

    public boolean isInstalling() {
        return installing;
    }
}
