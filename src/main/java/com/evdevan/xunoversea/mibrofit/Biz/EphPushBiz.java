/*
 * Pushes the chunks that CommonUtil.sub1024 builds from url to the device one at a time, driven by
 * write results and device replies. Each chunk first goes out as a head order carrying its length,
 * index, CRC, last-chunk flag and the total size. A successful head write leads to sendEph for the
 * content, and a SendEphEvent from the device sets the next index and pushes again. installing
 * blocks overlapping pushes and is cleared on completion or when building the chunks throws.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import com.evdevan.xunoversea.mibrofit.Biz.send.DeviceOrderBiz;

import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendEphEvent;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.List;

import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Thread.ThreadSupport;

public class EphPushBiz {
    private String TAG = "EphPushBiz";
    private OnEphPushBizCallBack callBack;
    private boolean installing;
    private List<byte[]> sourceList;
    private long packSize;
    private int index;
    private byte[] currentBytes;
    /**
     * Marks the latest content send; a device reply zeroes it so the pending ten-second resend
     * check finds a mismatch and does nothing.
     */
    private long timestampID;

    public EphPushBiz(OnEphPushBizCallBack callBack) {
        this.callBack = callBack;
        installing = false;
    }

    public void startPush(String url) {
        if (installing) return;
        installing = true;
        callBack.onStartPush();
        getBytes(url);
    }

    private void getBytes(String url) {
        try {
            sourceList = CommonUtil.sub1024(url);
            packSize = getFileSize();
            index = 0;
            pushBytes();
        } catch (Exception e) {
            callBack.onFail();
            installing = false;
        }
    }

    private void pushBytes() {
        // The push ends when the index reaches the chunk count, so with 3 chunks a reply carrying
        // index 3 completes it.
        if (index >= sourceList.size()) {
            LogUtil.e(TAG, "写入星历数据成功 over");
            callBack.onSuccess();
            installing = false;
            return;
        }
        currentBytes = getShouldSend(sourceList, index);
        int length = currentBytes.length;
        int crc = CommonUtil.crcTable(currentBytes);
        // end is 1 only for the last chunk, for example index 2 of 3 chunks.
        int end = (index + 1) == sourceList.size() ? 1 : 0;

        LogUtil.e(TAG, "0xAD" +
                "   index = " + index +
                "    size = " + sourceList.size() +
                "    length = " + length +
                "    packSize = " + packSize +
                "    crc = " + crc +
                "    end = " + end
        );

        DeviceOrderBiz.startSendEph(length, index, crc, end, packSize);
    }

    public void setEvent(BleWriteResultEvent bleWriteResultEvent) {
        if (!installing) return;
        switch (bleWriteResultEvent.getDeviceOrder()) {
            case "星历推送头尾":
                if (bleWriteResultEvent.getType() == 1) {
                    LogUtil.e(TAG, "0xC1指令发送成功");
                    sendEph();
                } else if (bleWriteResultEvent.getType() == 2) {
                    // A failed head write resends the head for the same index after one second.
                    new ThreadSupport().handel(new Runnable() {
                        @Override
                        public void run() {
                            pushBytes();
                        }
                    }, 1000);
                }
                break;
            case "星历推送内容":
                if (bleWriteResultEvent.getType() == 1) {
                    LogUtil.e(TAG, "写入星历数据成功    index = " + index + "    size = " + sourceList.size());
                    // Integer division over the chunk count, so index 1 of 4 reports 25; progress
                    // counts chunks, not bytes.
                    callBack.onProgress(index * 100 / sourceList.size());
                } else if (bleWriteResultEvent.getType() == 2) {
                    LogUtil.e(TAG, "写入星历数据失败    index = " + index + "    size = " + sourceList.size());
                }
                break;
            default:
                break;
        }
    }

    public void setEvent(SendEphEvent event) {
        timestampID = 0;
        LogUtil.e(TAG, "收到写入星历数据的回调：" + new Gson().toJson(event));
        // The next index comes from the device rather than a local increment, so the device
        // decides which chunk is resent or sent next.
        index = event.getIndex();
        pushBytes();
    }

    private void sendEph() {
        timestampID = System.currentTimeMillis();
        DeviceOrderBiz.sendEphContent(CommonUtil.subMtuEph(20, currentBytes));
        // The captured value lets the delayed check tell whether this send is still the latest
        // unanswered one; a reply or a newer send changes timestampID and cancels the resend.
        final long finalTimestampID = timestampID;
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                if (finalTimestampID == timestampID) {
                    LogUtil.e(TAG, "10秒后没收到回调重传");
                    pushBytes();
                }
            }
        }, 10 * 1000);
    }

    private byte[] getShouldSend(List<byte[]> sourceList, int index) {
        return sourceList.get(index);
    }

    /**
     * The sum is kept in an int and widened when stored into the long packSize.
     */
    private int getFileSize() {
        int length = 0;
        for (byte[] bytes : sourceList) {
            length += bytes.length;
        }
        return length;
    }

    public interface OnEphPushBizCallBack {
        void onStartPush();

        void onProgress(int progress);

        void onSuccess();

        void onFail();
    }


    public boolean isInstalling() {
        return installing;
    }
}
