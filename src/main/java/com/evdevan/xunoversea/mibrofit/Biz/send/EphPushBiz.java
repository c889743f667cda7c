/*
 * Pushes an ephemeris string to the device one chunk at a time, driven by write-result and device
 * events rather than by a loop. startPush splits the source and calls pushBytes, which sends a
 * header for the chunk at index. A successful header write makes sendEph send that chunk's
 * content, and the device's SendEphEvent supplies the next index and calls pushBytes again. The
 * installing flag blocks a second push and gates setEvent(BleWriteResultEvent); it clears on
 * success or when splitting fails.
 */
package com.evdevan.xunoversea.mibrofit.Biz.send;

import com.evdevan.xunoversea.mibrofit.Biz.callback.OnEphPushBizCallBack;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendEphEvent;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.List;

import leo.work.support.Support.Thread.ThreadSupport;

public class EphPushBiz {
    private String TAG = "EphPushBiz";

    private OnEphPushBizCallBack callBack;

    /**
     * True from startPush until every chunk is sent or splitting fails; while it is set, further
     * startPush calls are ignored.
     */
    private boolean installing;
    private int index;
    private List<byte[]> sourceList;
    private long packSize;
    private byte[] currentBytes;
    /**
     * Time of the latest content send; zero means no content send is waiting for a reply, which
     * the 10-second retry in sendEph checks.
     */
    private long timestampID;


    public EphPushBiz(OnEphPushBizCallBack callBack) {
        this.callBack = callBack;
        installing = false;
    }

    /**
     * 开始推送写入星历数据
     *
     * @param source 源字符串
     */
    public void startPush(String source) {
        if (installing) {
            return;
        }

        installing = true;

        callBack.onStartPush();

        getBytes(source);
    }

    private void getBytes(String source) {
        try {
            sourceList = CommonUtil.sub1024(source);

            // Total byte count over all chunks, sent with every header.
            packSize = getFileSize();

            index = 0;

            pushBytes();

        } catch (Exception e) {
            // Any exception from splitting, sizing or the first send ends the push here, and
            // installing must be reset or no later startPush would run.
            callBack.onFail();

            installing = false;
        }
    }

    /**
     * 依次读取sourceList写入
     */
    private void pushBytes() {
        if (index >= sourceList.size()) {
            // 写入完成
            XunLogUtil.e(TAG, "写入星历数据成功 over");
            callBack.onSuccess();
            installing = false;
            return;
        }

        byte[] shouldSend = getShouldSend(sourceList, index);
        currentBytes = shouldSend;

        int length = shouldSend.length;
        int crc = CommonUtil.crcTable(shouldSend);
        // end is 1 only for the last chunk: with 3 chunks, index 2 gives end = 1.
        int end = 0;

        if ((index + 1) == sourceList.size()) {
            end = 1;
        }

        XunLogUtil.e(TAG, "0xAD   index = " + index + "    size = " + sourceList.size() + "    length = " + length + "    packSize = " + packSize + "    crc = " + crc + "    end = " + end);

        DataSendManager.startSendEph(0, length, index, crc, end, packSize, 0D, 0D, 0);
    }

    public void setEvent(BleWriteResultEvent event) {
        if (!installing) {
            return;
        }
        switch (event.getDeviceOrder()) {
            case "星历推送内容":
                if (event.getType() == 1) {
                    XunLogUtil.e(TAG, "写入星历数据成功    index = " + index + "    size = " + sourceList.size());
                    // Integer progress from the current index: index 1 of 4 chunks gives 25.
                    callBack.onProgress(index * 100 / sourceList.size());
                } else if (event.getType() == 2) {
                    XunLogUtil.e(TAG, "写入星历数据失败    index = " + index + "    size = " + sourceList.size());
                }
                break;
            case "星历推送头尾":
                if (event.getType() == 1) {
                    XunLogUtil.e(TAG, "0xC1指令发送成功");
                    sendEph();
                } else if (event.getType() == 2) {
                    // A failed header write resends the same chunk's header after one second;
                    // index is unchanged.
                    new ThreadSupport().handel(new Runnable() {
                        @Override
                        public void run() {
                            pushBytes();
                        }
                    }, 1000);
                }
                break;
        }
    }

    public void setEvent(SendEphEvent event) {
        // Clearing timestampID disarms the pending 10-second retry from sendEph, because that
        // retry compares its captured value against this field.
        timestampID = 0;

        XunLogUtil.e(TAG, "收到写入星历数据的回调：" + event.toString());

        // The device chooses the next chunk index; pushBytes reports success once it reaches the
        // list size.
        index = event.getIndex();

        pushBytes();
    }

    /**
     * 发送星历具体内容
     */
    private void sendEph() {
        timestampID = System.currentTimeMillis();

        DataSendManager.sendEphContent(0, 0, CommonUtil.subMtuEph(20, currentBytes));

        // Each send captures its own timestamp, and a later send or a SendEphEvent changes the
        // field, so only the newest unanswered send retries.
        final long finalTimestampID = timestampID;
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                if (finalTimestampID == timestampID) {
                    XunLogUtil.e(TAG, "10秒后没收到回调重传");

                    pushBytes();
                }
            }
        }, 10 * 1000);

    }

    private byte[] getShouldSend(List<byte[]> sourceList, int index) {
        return sourceList.get(index);
    }

    private int getFileSize() {
        int size = 0;
        for (byte[] bytes : sourceList) {
            size += bytes.length;
        }
        return size;
    }

    public boolean isInstalling() {
        return installing;
    }
}
