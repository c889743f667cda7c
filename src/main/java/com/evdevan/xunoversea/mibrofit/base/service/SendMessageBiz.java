/*
 * Queues notification messages and hands them one at a time to DataSendManager for a BLE write,
 * parking them in a database table while a file push is running. New messages go into an in-memory
 * FIFO list, or straight into the table during a push. send takes the next message (memory first,
 * then the oldest row), sets it as currentMessage and posts the write to the main looper after a
 * delay. The write-result event clears currentMessage and calls send again, so only one message is
 * ever in flight. onFilePushStarted moves everything held in memory into the table and cancels
 * posted sends, and resumePending starts draining the table again when nothing is in flight.
 */
package com.evdevan.xunoversea.mibrofit.base.service;

import android.os.Handler;
import android.os.Looper;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.MessageNoticeDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.MessageNoticeModel;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendMessageBiz {

    private static final String TAG = "SendMessageBiz";
    /**
     * A message is dropped once its fail count reaches this value: starting from 0, the third
     * failed write makes it 3, so each message gets at most three attempts.
     */
    private static final int MAX_SEND_FAIL_COUNT = 3;

    private static SendMessageBiz instance;

    /**
     * Messages waiting to be sent that have no table row; created lazily, so null means empty.
     */
    private List<MessageModel> contentList;
    private Handler handler;
    /**
     * The one message being scheduled or awaiting its write result; while it is non-null, send
     * does nothing. A dbId above 0 means it also has a table row.
     */
    private MessageModel currentMessage;
    // True while a delayed send for currentMessage is posted but has not run yet.
    private boolean sendPending;

    public static synchronized SendMessageBiz getInstance() {
        if (instance == null) {
            instance = new SendMessageBiz();
        }
        return instance;
    }

    /**
     * Registers for write-result events and, when no file push is running and stored notices
     * exist, starts draining them at once.
     */
    public SendMessageBiz() {
        if (!EventBus.getDefault().isRegistered(this)) {
            currentMessage = null;
            EventBus.getDefault().register(this);
            if (!MyBaseApp.isPushFileIng() && MessageNoticeDao.getMessageNoticeCount() > 0) {
                resumePending();
            }
        }
    }

    public synchronized void add(MessageModel model) {
        if (model == null) {
            return;
        }

        // Nothing is written during a file push, so the message is stored in the table and waits
        // there until a later send drains it.
        if (MyBaseApp.isPushFileIng()) {
            saveToDb(model);
            XunLogUtil.e(TAG, "文件传输中，消息通知落库 title=" + model.getTitle()
                    + " dbCount=" + MessageNoticeDao.getMessageNoticeCount());
            return;
        }

        if (contentList == null) {
            contentList = new ArrayList<>();
        }
        contentList.add(model);
        // Has no effect while another message is in flight; the write result for that one calls
        // send again, which picks this message up.
        send(1000L);
    }

    /**
     * Persists every message held only in memory and cancels posted sends, so nothing is written
     * once the push begins.
     */
    public synchronized void onFilePushStarted() {
        // A current message that already has a row keeps it; a memory-only one is saved and
        // dropped from memory, so it is sent again from the table later.
        if (currentMessage != null && currentMessage.getDbId() <= 0) {
            saveToDb(currentMessage);
            currentMessage = null;
        }

        if (contentList != null && !contentList.isEmpty()) {
            for (MessageModel model : contentList) {
                if (model != null) {
                    saveToDb(model);
                }
            }
            contentList.clear();
            XunLogUtil.e(TAG, "文件传输开始，内存队列已刷入数据库 dbCount="
                    + MessageNoticeDao.getMessageNoticeCount());
        }

        // Cancels a posted delayed send; the runnable's own identity check covers a send that was
        // already queued to run.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // A message whose delayed send never ran gets no write result; its row stays for resume.
        if (sendPending) {
            sendPending = false;
            currentMessage = null;
        }
    }

    /**
     * Returns while a message is in flight or the table is empty; otherwise schedules the next
     * send after 500 ms, and send still refuses while a push runs.
     */
    public synchronized void resumePending() {
        if (currentMessage != null) {
            return;
        }

        long dbCount = MessageNoticeDao.getMessageNoticeCount();
        if (dbCount <= 0) {
            return;
        }

        XunLogUtil.e(TAG, "文件传输结束/恢复，开始下发待发消息通知 dbCount=" + dbCount);
        send(500L);
    }

    /**
     * Copies the fields and fail count into a new row, so a retried message keeps its count; the
     * model's dbId is left unchanged.
     */
    private void saveToDb(MessageModel model) {
        MessageNoticeModel noticeModel = new MessageNoticeModel(
                model.getMessageId(),
                model.getType(),
                model.getTitle(),
                model.getContent(),
                model.getTimestamp());
        noticeModel.setFailCount(model.getFailCount());
        MessageNoticeDao.addMessageNotice(noticeModel);
    }

    /**
     * Returns early if a message is in flight, a file push is running, or both the memory queue
     * and the table are empty.
     */
    private synchronized void send(long delayMillis) {
        if (currentMessage != null) {
            return;
        }

        if (MyBaseApp.isPushFileIng()) {
            XunLogUtil.e(TAG, "文件传输中，暂缓下发 dbCount=" + MessageNoticeDao.getMessageNoticeCount());
            return;
        }

        currentMessage = getNextMessage();
        if (currentMessage == null) {
            return;
        }

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        // Captured so the posted runnable can tell whether it is still the message to send, since
        // onFilePushStarted or a result event may clear or replace currentMessage before it runs.
        MessageModel scheduledMessage = currentMessage;
        sendPending = true;
        handler.postDelayed(() -> {
            synchronized (this) {
                // Stale runnable: if message A was cleared by onFilePushStarted and B was
                // scheduled later, A's runnable sees B and returns without writing.
                if (currentMessage != scheduledMessage) {
                    return;
                }
                sendPending = false;
                // A push that started after posting but before running: a memory-only message is
                // saved to the table, and nothing is written.
                if (MyBaseApp.isPushFileIng()) {
                    if (currentMessage.getDbId() <= 0) {
                        saveToDb(currentMessage);
                    }
                    currentMessage = null;
                    XunLogUtil.e(TAG, "延迟下发时已进入文件传输，当前消息已保留");
                    return;
                }
                // Starts the write; currentMessage stays set until the matching write-result event
                // arrives.
                DataSendManager.setSmartWarnCarryContent(currentMessage.getMessageId(),
                        currentMessage.getType(), currentMessage.getTitle(), currentMessage.getContent());
            }
        }, delayMillis);
    }

    /**
     * The memory queue is taken first in insertion order; the oldest table row is used only when
     * that queue is empty, so stored messages wait behind new in-memory ones.
     */
    private MessageModel getNextMessage() {
        if (contentList != null && !contentList.isEmpty()) {
            MessageModel model = contentList.get(0);
            contentList.remove(0);
            return model;
        }

        MessageNoticeModel oldestModel = MessageNoticeDao.getOldestMessageNotice();
        if (oldestModel == null) {
            return null;
        }

        MessageModel model = new MessageModel(
                oldestModel.getMessageId(),
                oldestModel.getType(),
                oldestModel.getTitle(),
                oldestModel.getContent(),
                oldestModel.getTimestamp());
        // Copying the row id and fail count lets the result handler delete or reorder this row
        // instead of using the memory queue.
        model.setDbId(oldestModel.getId());
        model.setFailCount(oldestModel.getFailCount());
        return model;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event) {
        // Only results for the notification write command are handled; results for other commands
        // are ignored.
        if (event.getDeviceOrder().equals("设置智能提醒带内容")) {
            // Type 1 deletes the row, if any, and schedules the next message after 1 s; types
            // other than 1 and 2 leave currentMessage as it is.
            if (event.getType() == 1) {
                if (currentMessage != null && currentMessage.getDbId() > 0) {
                    MessageNoticeDao.removeMessageNotice(currentMessage.getDbId());
                    XunLogUtil.e(TAG, "消息通知下发成功，已删库 id=" + currentMessage.getDbId());
                }
                currentMessage = null;
                send(1000L);
            } else if (event.getType() == 2) {
                if (currentMessage != null) {
                    // The count rises before the limit check: a message at 2 becomes 3 here and is
                    // dropped.
                    currentMessage.setFailCount(currentMessage.getFailCount() + 1);
                    if (currentMessage.getDbId() > 0) {
                        if (currentMessage.getFailCount() >= MAX_SEND_FAIL_COUNT) {
                            MessageNoticeDao.removeMessageNotice(currentMessage.getDbId());
                            XunLogUtil.e(TAG, "消息通知下发失败次数达上限，丢弃 id="
                                    + currentMessage.getDbId() + " title=" + currentMessage.getTitle());
                        } else {
                            // Below the limit the row is kept, marked in the table and moved
                            // behind the other rows; the logged value is what markFailAndMoveToEnd
                            // returns.
                            XunLogUtil.e(TAG, "消息通知下发失败，保留入库并重试 failCount="
                                    + MessageNoticeDao.markFailAndMoveToEnd(currentMessage.getDbId())
                                    + " title=" + currentMessage.getTitle());
                        }
                    } else {
                        // A memory-only message keeps its count only on this object, since it has
                        // no row to update.
                        if (currentMessage.getFailCount() >= MAX_SEND_FAIL_COUNT) {
                            XunLogUtil.e(TAG, "消息通知下发失败次数达上限，丢弃 title="
                                    + currentMessage.getTitle());
                        } else {
                            if (contentList == null) {
                                contentList = new ArrayList<>();
                            }
                            // Appended at the end, so the other queued messages are tried before
                            // this retry.
                            contentList.add(currentMessage);
                            XunLogUtil.e(TAG, "消息通知下发失败，放回内存队列重试 failCount="
                                    + currentMessage.getFailCount() + " title=" + currentMessage.getTitle());
                        }
                    }
                }
                // Cleared in both the success and failure paths, so send can pick the next message
                // or the retry.
                currentMessage = null;
                send(1000L);
            }
        }
    }

    /**
     * One notification in memory; dbId stays 0 unless the message was loaded from a table row, and
     * failCount counts its failed writes.
     */
    public static class MessageModel {
        private long dbId;
        private int messageId;
        private int type;
        private String title;
        private String content;
        private long timestamp;
        private int failCount;

        public MessageModel(int messageId, int type, String title, String content, long timestamp) {
            this.messageId = messageId;
            this.type = type;
            this.title = title;
            this.content = content;
            this.timestamp = timestamp;
        }

        public long getDbId() {
            return dbId;
        }

        public void setDbId(long dbId) {
            this.dbId = dbId;
        }

        public int getMessageId() {
            return messageId;
        }

        public void setMessageId(int messageId) {
            this.messageId = messageId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public int getFailCount() {
            return failCount;
        }

        public void setFailCount(int failCount) {
            this.failCount = failCount;
        }
    }
}
