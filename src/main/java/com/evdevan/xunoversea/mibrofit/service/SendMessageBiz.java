/*
 * Queues notification messages and sends them to the band one at a time. add appends to a FIFO
 * list and calls send, which moves the head into currentMessage and posts a delayed write through
 * DataSendManager. currentMessage works as the busy flag: nothing else goes out until a write
 * result for the smart-reminder-with-content order arrives on the main thread. That result clears
 * the flag and triggers the next send.
 */
package com.evdevan.xunoversea.mibrofit.service;

import android.os.Handler;

import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推送通知内容业务类
 */

public class SendMessageBiz {

    /**
     * Shared instance created lazily by getInstance. The constructor is public, so other instances
     * can exist, and each one registers with EventBus.
     */
    private static SendMessageBiz instance;

    public static synchronized SendMessageBiz getInstance() {
        if (instance == null) {
            instance = new SendMessageBiz();
        }
        return instance;
    }

    private List<MessageModel> contentList;
    private MessageModel currentMessage;
    private Handler handler;

    public SendMessageBiz() {
        if (EventBus.getDefault().isRegistered(this)) return;
        currentMessage = null;
        // Registering subscribes onBleConnectResultEvent; without it currentMessage would never be
        // cleared and only the first message would be sent.
        EventBus.getDefault().register(this);
    }


    //外部添加要发送的内容
    public synchronized void add(MessageModel message) {
        if (contentList == null) {
            contentList = new ArrayList<>();
        }
        contentList.add(message);
        // The 1000 ms delay only matters when no message is in flight; otherwise send returns at
        // once and the new message waits for the next write result.
        send(1000);
    }

    //开始发送下一条
    private void send(long delay) {
        if (currentMessage != null) return;
        currentMessage = getNextMessage();
        if (currentMessage == null) return;
        // Created lazily, so it is bound to the looper of the thread that first reaches this line.
        if (handler == null) handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentMessage != null) {
                    DataSendManager.setSmartWarnCarryContent(
                            currentMessage.getMessageId(),
                            currentMessage.getType(),
                            currentMessage.getTitle(),
                            currentMessage.getContent());
                }
            }
        }, delay);

    }

    //手环回复应答
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event) {
        if (event.getDeviceOrder().equals("设置智能提醒带内容")) {
            // Types 1 and 2 both free the slot and schedule the next message 1 s later; any other
            // type leaves currentMessage set and holds the queue. Example: three quick adds send
            // the first after about 1 s, the second about 1 s after the first result, and so on.
            if (event.getType() == 1) {
                currentMessage = null;
                send(1000);
            } else if (event.getType() == 2) {
                currentMessage = null;
                send(1000);
            }
        }
    }


    //获取下一个消息
    private MessageModel getNextMessage() {
        MessageModel message = null;
        if (!contentList.isEmpty()) {
            message = contentList.get(0);
            contentList.remove(0);
        }
        return message;
    }


    public static class MessageModel {

        private int messageId;
        private int type;
        private String title;
        private String content;

        public MessageModel(int messageId, int type, String title, String content) {
            this.messageId = messageId;
            this.type = type;
            this.title = title;
            this.content = content;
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
    }

}
