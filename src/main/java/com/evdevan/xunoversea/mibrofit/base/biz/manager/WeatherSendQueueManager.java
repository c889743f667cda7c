/*
 * Sends weather writes to the BLE layer one at a time, in the order they arrive. enqueue accepts
 * only the weather order and queues it, and processNext, on the main looper, sends the head item
 * by posting a BleDataEvent. That item stays at the head until a weather BleWriteResultEvent
 * reports success or its failures pass MAX_RETRY; each failure before that resends it after
 * RETRY_DELAY_MS. The sending, currentItem and currentRetryCount fields carry this state between
 * callbacks. A disconnect, a logout, or a lack of location permission drops every pending item.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.manager;

import android.os.Handler;
import android.os.Looper;

import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDataEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.LinkedList;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 天气下发队列管理器 - 先进先出，等待写结果后再处理下一条
 */
public class WeatherSendQueueManager {

    private static final String TAG = "WeatherSendQueue";
    private static final long RETRY_DELAY_MS = 200L;
    /**
     * The first send is not counted, so an item is sent at most four times: failures raise the
     * count to 1, 2 and 3, each scheduling a resend, and the fourth failure makes it 4, which
     * drops the item.
     */
    private static final int MAX_RETRY = 3;

    private static volatile WeatherSendQueueManager instance;
    private final Queue<WeatherWriteItem> queue = new LinkedList<>();
    /**
     * Sends, retries and the MAIN-thread subscribers all run on the main thread, so result
     * handling never overlaps a send.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Stays true from the moment an item is picked until it succeeds, is dropped or the queue is
     * cleared; while true, processNext starts nothing new.
     */
    private boolean sending = false;
    private WeatherWriteItem currentItem;
    private int currentRetryCount = 0;

    /**
     * Holds the one pending retry so success, drop or a newer retry can cancel it.
     */
    private Runnable retryRunnable;
    /**
     * Used only in log text; it is incremented under the queue lock so each item gets a distinct
     * id.
     */
    private long nextItemId = 1L;

    public static WeatherSendQueueManager getInstance() {
        if (instance == null) {
            synchronized (WeatherSendQueueManager.class) {
                if (instance == null) {
                    instance = new WeatherSendQueueManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registers only when not yet registered, so repeated calls are harmless; result and
     * disconnect events reach this object only after it.
     */
    public void ensureRegistered() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private String buildItemLog(WeatherWriteItem item) {
        if (item == null) {
            return "item=null";
        }
        return "itemId=" + item.itemId
                + ", order=" + item.deviceOrder
                + ", bytesLength=" + getBytesLength(item.bytes)
                + ", retry=" + currentRetryCount + "/" + MAX_RETRY
                + ", queueSize=" + queue.size();
    }

    private int getBytesLength(byte[] bytes) {
        return bytes == null ? 0 : bytes.length;
    }

    /**
     * 加入天气下发队列（只处理天气命令）
     */
    public void enqueue(String deviceOrder, byte[] bytes) {
        // 只处理天气下发命令
        if (!"设置天气信息".equals(deviceOrder)) {
            // Any other order is dropped silently and never queued.
            return;
        }

        ensureRegistered();

        synchronized (queue) {
            WeatherWriteItem item = new WeatherWriteItem(nextItemId++, deviceOrder, bytes);
            queue.offer(item);
        }
        processNext();
    }

    private void processNext() {
        // The sending check and the pick happen under the lock, so only one item is in flight;
        // peek leaves the item at the head until its result removes it.
        handler.post(() -> {
            WeatherWriteItem item;
            synchronized (queue) {
                if (sending || queue.isEmpty()) {
                    return;
                }
                item = queue.peek();
                currentItem = item;
                currentRetryCount = 0;
                sending = true;
            }
            if (item == null) {
                sending = false;
                return;
            }
            doSend(item);
        });
    }

    private void doSend(WeatherWriteItem item) {
        // Checked on every send, retries included; failing it discards the current item and
        // everything queued behind it.
        if (!LocationUtils.canLocation()) {
            clearQueue(); // 无法定位时清空队列
            return;
        }
        if (item == null) {
            XunLogUtil.e(TAG, "天气下发发送跳过: item=null");
            return;
        }
        // Returns without waiting; the outcome arrives later through onBleWriteResultEvent.
        EventBus.getDefault().post(new BleDataEvent("写数据", item.deviceOrder, item.bytes));
    }

    private void scheduleRetry(WeatherWriteItem item) {
        // Cancels an earlier pending retry so no more than one is ever scheduled.
        handler.removeCallbacks(retryRunnable);
        XunLogUtil.e(TAG, "天气下发安排重试: " + buildItemLog(item) + ", delayMs=" + RETRY_DELAY_MS);
        retryRunnable = () -> {
            synchronized (queue) {
                // If the queue was cleared or moved on after scheduling, this stale retry does
                // nothing.
                if (!sending || currentItem != item) {
                    XunLogUtil.e(TAG, "天气下发取消重试: sending=" + sending
                            + ", sameItem=" + (currentItem == item)
                            + ", retryItem=" + buildItemLog(item)
                            + ", currentItem=" + buildItemLog(currentItem));
                    return;
                }
            }
            doSend(item);
        };
        handler.postDelayed(retryRunnable, RETRY_DELAY_MS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectEvent(BleConnectEvent event) {
        if ("连接断开".equals(event.getType())) {
            XunLogUtil.e(TAG, "天气下发因断连清空队列");
            clearQueue();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleEvent event) {
        if ("退出登录".equals(event.getOrder())) {
            XunLogUtil.e(TAG, "天气下发因登出清空队列");
            clearQueue();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleWriteResultEvent(BleWriteResultEvent event) {
        if (!"设置天气信息".equals(event.getDeviceOrder())) {
            return; // 只处理天气命令
        }

        // Covers results that arrive after a clear or after the item was already removed.
        if (currentItem == null) {
            XunLogUtil.e(TAG, "收到天气写结果但当前任务为空: eventType=" + event.getType()
                    + ", writeDataLength=" + getBytesLength(event.getWriteData()));
            return;
        }

        // Only type 1 counts as success; any other value is treated as a failure. The result is
        // not matched by item id, so it always applies to the current item.
        if (event.getType() == 1) {
            // 成功：移除当前任务，处理下一条
            handler.removeCallbacks(retryRunnable);
            retryRunnable = null;
            synchronized (queue) {
                // The head is the current item, because processNext only peeked it.
                queue.poll(); // 移除已完成的任务
                sending = false;
                currentItem = null;
                currentRetryCount = 0;
            }
            processNext();
        } else {
            // 失败：重试
            currentRetryCount++;
            if (currentRetryCount <= MAX_RETRY) {
                scheduleRetry(currentItem);
            } else {
                // 超过重试次数，移除失败任务
                handler.removeCallbacks(retryRunnable);
                retryRunnable = null;
                synchronized (queue) {
                    queue.poll();
                    sending = false;
                    currentItem = null;
                    currentRetryCount = 0;
                }
                processNext();
            }
        }
    }

    public void clearQueue() {
        // Removes pending retries and any queued processNext posts, so nothing sends after a
        // clear.
        handler.removeCallbacksAndMessages(null);
        synchronized (queue) {
            queue.clear();
            sending = false;
            currentItem = null;
            currentRetryCount = 0;
            retryRunnable = null;
        }
    }

    /**
     * Holds the order and payload exactly as given to enqueue; the id exists only for logging.
     */
    private static class WeatherWriteItem {
        final long itemId;
        final String deviceOrder;
        final byte[] bytes;

        WeatherWriteItem(long itemId, String deviceOrder, byte[] bytes) {
            this.itemId = itemId;
            this.deviceOrder = deviceOrder;
            this.bytes = bytes;
        }
    }
}
