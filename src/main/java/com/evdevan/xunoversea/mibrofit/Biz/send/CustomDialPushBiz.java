/*
 * Pushes a custom watch-face image to the band over BLE, followed by its colour and layout style.
 * startPush stores the settings, subscribes to the EventBus and waits until high-speed mode is
 * usable. The image is then scaled, turned into hex chunks and sent one chunk at a time: a header
 * through startSendPic, then the chunk data framed in 16-byte blocks. Write results and device
 * answers arrive as EventBus events on the main thread; a successful header write triggers the
 * data send, and the device's answer names the next chunk. After the last chunk the style is
 * written, and its result ends the push through the manager's success or failure callback.
 */
package com.evdevan.xunoversea.mibrofit.Biz.send;

import android.graphics.Bitmap;
import android.os.Handler;

import com.evdevan.xunoversea.mibrofit.Biz.manager.CustomDialPushManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendImageAnswerEvent;
import com.evdevan.module.common.image.bitmap.BitmapUtils;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.List;

import leo.work.support.Support.Thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomDialPushBiz {
    private static final String TAG = "CustomPushBiz";
    /**
     * Shared instance; destroy clears it so the next getInstance builds a fresh object.
     */
    private static CustomDialPushBiz instance;

    /**
     * Target width and height in pixels, read as resolution[0] and resolution[1].
     */
    private int[] resolution;
    private String path;
    /**
     * Style settings, passed unchanged to sendStyle once every chunk has been sent.
     */
    private int red, green, blue, style, location;
    /**
     * Time the current chunk's data was sent; an answer resets it to 0, which lets the 10-second
     * check in sendImage tell whether a reply came.
     */
    private long timestampID;

    private Handler handler;

    private CustomDialPushBiz() {
    }

    /**
     * 获取CustomDialPushBiz的单例对象
     *
     * @return 返回CustomDialPushBiz的实例对象
     */
    public synchronized static CustomDialPushBiz getInstance() {
        if (instance == null) {
            instance = new CustomDialPushBiz();
        }
        return instance;
    }

    private CustomDialPushManager mCustomDialPushManager;

    /**
     * Must run before anything else; calling it again without destroy registers this object twice,
     * which EventBus rejects with an exception.
     */
    public void startPush(CustomDialPushManager mCustomDialPushManager, String path, int[] resolution, int red, int green, int blue, int style, int location) {
        this.mCustomDialPushManager = mCustomDialPushManager;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.style = style;
        this.location = location;
        this.path = path;
        this.resolution = resolution;
        // Registered before any command is written, so the first write result is not missed.
        EventBus.getDefault().register(this);
        mCustomDialPushManager.onStart();
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one, normally the main thread.
        handler = new Handler();

        enterHighSpeedMode();
    }

    /**
     * Gate before the image is sent: switch to high speed if no switch time is recorded, wait if
     * the switch was under a second ago, otherwise go on to build the chunks.
     */
    private void enterHighSpeedMode() {
        onProgressChanged(0);
        if (BizUtils.mHighSpeedModeTimestamp == null) {
            XunLogUtil.e(TAG, "进入高速模式");
            // Its write result comes back as a 进入高速模式 event, whose success handler calls this
            // method again to re-check the timestamp.
            DataSendManager.switchSpeed(1);
        } else {
            long time = System.currentTimeMillis() - BizUtils.mHighSpeedModeTimestamp;
            // Example: if the switch happened 300 ms ago, the retry is posted 1000 - 300 = 700 ms
            // later.
            if (time < 1000) {
                XunLogUtil.e(TAG, "time = " + time);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        XunLogUtil.e(TAG, "高速模式倒计时完成");
                        enterHighSpeedMode();
                    }
                }, 1000 - time);
            } else {
                getBytes();
            }
        }
    }

    private void getBytes() {
        try {
            Bitmap partBitmap, source;
            partBitmap = BitmapUtils.getBitmap(path);
            int width, height;
            width = resolution[0];
            height = resolution[1];
            source = BitmapUtils.scale(partBitmap, width, height);
            // Two bytes per pixel, so 240 by 240 gives 115200; sent with every header as the total
            // image size.
            packSize = (long) width * height * 2L;
            sourceList = getSourceList(source, source.getWidth(), source.getHeight());
            index = 0;
            pushBytes();
        } catch (Exception e) {
            // Any failure here, such as an unreadable file or a resolution array shorter than two,
            // is reported only as "Exception".
            onFail("Exception");
        }
    }

    /**
     * Chunk currently being sent; after the first it is taken from the device's answer rather than
     * incremented here.
     */
    private int index;
    private List<List<String>> sourceList;
    private byte[] currentBytes;
    private long packSize;

    private void pushBytes() {
        // Running past the last chunk means the image is complete, so the style is sent next.
        if (index >= sourceList.size()) {
            setStyle();
            return;
        }
        currentBytes = getShouldSend(sourceList, index);
        int length = currentBytes.length;
        int crc = CommonUtil.crcTable(currentBytes);
        // Status 1 flags the last chunk: with 5 chunks, only index 4 sends 1.
        int status = index + 1 == sourceList.size() ? 1 : 0;
        XunLogUtil.e(TAG, "0xAD"
                + "   index = " + index
                + "    size = " + sourceList.size()
                + "    length = " + length
                + "    crc = " + crc
                + "    end = " + status);
        // Only the header is written here; the chunk data follows from sendImage once this write
        // reports success.
        DataSendManager.startSendPic(0L, length, index, crc, status, packSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event) {
        // The high-speed result is handled here; all other write results go to
        // setWriteResultEvent.
        switch (event.getDeviceOrder()) {
            case "进入高速模式":
                if (event.getType() == 1) {
                    XunLogUtil.e(TAG, "进入高速模式成功");
                    enterHighSpeedMode();
                } else if (event.getType() == 2) {
                    onFail("OTA失败：进入高速模式失败");
                }
                break;
            default:
                setWriteResultEvent(event);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendImageAnswerEvent(SendImageAnswerEvent event) {
        setImageAnswerEvent(event);
    }

    public void setWriteResultEvent(BleWriteResultEvent event) {
        // Ignores write results until chunks exist, so events from before getBytes are dropped.
        if (sourceList == null || sourceList.size() == 0) {
            return;
        }
        switch (event.getDeviceOrder()) {
            case "屏保推送头尾":
                if (event.getType() == 1) {
                    XunLogUtil.e(TAG, "0xAD指令发送成功");
                    sendImage();
                } else if (event.getType() == 2) {
                    // A failed header write is retried with the same chunk after 1 second.
                    new ThreadSupport().handel(new Runnable() {
                        @Override
                        public void run() {
                            pushBytes();
                        }
                    }, 1000L);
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
                    XunLogUtil.e(TAG, "写入图片成功"
                            + "    index = " + index
                            + "    size = " + sourceList.size());
                    // Example: after chunk 3 of 10 is written the progress reported is 3 * 100 /
                    // 10 = 30.
                    onProgressChanged(index * 100 / sourceList.size());
                } else if (event.getType() == 2) {
                    XunLogUtil.e(TAG, "写入图片失败"
                            + "    index = " + index
                            + "    size = " + sourceList.size());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The device decides the next chunk: the index it returns may repeat the current chunk or move
     * on, and pushBytes sends whichever it names.
     */
    public void setImageAnswerEvent(SendImageAnswerEvent event) {
        timestampID = 0;
        XunLogUtil.e(TAG, "收到写入图片的回调：" + event.toString());
        index = event.getIndex();
        pushBytes();
    }

    private void sendImage() {
        timestampID = System.currentTimeMillis();
        int length = currentBytes.length;
        // Block numbers run on across chunks: with 1024-byte chunks each holds 64 blocks, so chunk
        // 2 starts at block 128.
        int firstId = index * (sourceList.get(0).size() / 16);
        int packNum = length / 16;
        XunLogUtil.e(TAG, "发送图片："
                + "index = " + index
                + "    size = " + sourceList.size()
                + "    packNum = " + length
                + "    firstId = " + firstId);
        // All framed blocks are joined and sent in one sendCustomDialData call.
        byte[] content = new byte[0];
        for (int i = 0; i < packNum; i++) {
            byte content_temp[] = new byte[16];
            System.arraycopy(currentBytes, i * 16, content_temp, 0, 16);
            byte[] item = DataSendManager.getCustomDialContent(firstId, content_temp);
            content = CommonUtil.addBytes(content, item);
            ++firstId;
        }
        DataSendManager.sendCustomDialData(0L, 0L, content);
        // Captures this send's time; if no answer has reset or replaced timestampID within 10
        // seconds, the same chunk is sent again from its header.
        final long finalTimestampID = timestampID;
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                if (finalTimestampID == timestampID) {
                    XunLogUtil.e(TAG, "10秒后没收到回调重传");
                    pushBytes();
                }
            }
        }, 10000L);
    }

    private void setStyle() {
        XunLogUtil.e(TAG, "发送样式："
                + "R = " + red
                + "    G = " + green
                + "    B = " + blue
                + "    style = " + style
                + "    location = " + location);
        DataSendManager.sendStyle(red, green, blue, style, location);
    }

    //截bitmap
    private List<List<String>> getSourceList(Bitmap source, int width, int height) {
        int mWidth = width;
        int mHeight = height;
        int picSize = mWidth * mHeight;
        int[] pix = new int[picSize];
        // Reads every pixel row by row into pix as packed colour ints.
        source.getPixels(pix, 0, mWidth, 0, 0, mWidth, mHeight);
        String hexPixels = BitmapUtils.getHexPixels(pix, picSize);
        String hexPixels_8 = BitmapUtils.hexString_16_to_8(hexPixels);
        // Each inner list is one chunk of hex strings, and its size is the byte count of that
        // chunk.
        return BitmapUtils.split(hexPixels_8, 1024);
    }

    //解析16进制
    private byte[] getShouldSend(List<List<String>> sourceList, int index) {
        List<String> list = sourceList.get(index);
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < list.size(); i++) {
            String condition = list.get(i);
            // Each entry is parsed as base 16 and narrowed to a byte, so "ff" becomes 255 and then
            // -1.
            int num = Integer.parseInt(condition, 16);
            bytes[i] = (byte) num;
        }
        return bytes;
    }

    private void onProgressChanged(int progress) {
        mCustomDialPushManager.onProgress(progress);
    }

    private void onSuccess() {
        mCustomDialPushManager.onSuccess();
    }

    private void onFail(String error) {
        mCustomDialPushManager.onFail(-1, error);
    }

    /**
     * Needs a prior startPush, since handler is dereferenced; only Handler posts are cancelled
     * here.
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        handler = null;
        instance = null;
    }
}
