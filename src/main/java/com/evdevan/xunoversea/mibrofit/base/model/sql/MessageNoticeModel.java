/*
 * Persists one message notice as an ObjectBox entity: message id and type, title, content, a
 * timestamp and a fail counter, plus the id the store assigns. The five-argument constructor fills
 * those five values and leaves id at 0, TAG null and failCount 0; the no-argument constructor
 * leaves every field at its default.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A message notice waiting to go to the watch (SendMessageBiz keeps it here while a file transfer runs).
 */
@Entity
public class MessageNoticeModel {
    /**
     * An id of 0 means the record is not stored yet; ObjectBox assigns one on put and writes it
     * back through setId.
     */
    @Id
    private long id;
    /**
     * Neither constructor sets TAG, so it stays null until setTAG is called.
     */
    private String TAG;
    private int messageId;
    private int type;
    private String title;
    private String content;
    private long timestamp;
    /**
     * Starts at 0 and changes only through setFailCount; nothing in this class increments it.
     */
    private int failCount;

    public MessageNoticeModel() {
    }

    public MessageNoticeModel(int messageId, int type, String title, String content, long timestamp) {
        this.messageId = messageId;
        this.type = type;
        this.title = title;
        this.content = content;
        this.timestamp = timestamp;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
