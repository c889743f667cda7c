package com.evdevan.module.report.model.feedback;

/**
 * One submitted feedback entry, Gson-filled from the feedback list. createTime is in seconds;
 * isRead 2 means the entry has a reply. Lists sort newest first.
 */
public class FeedbackModel implements Comparable<FeedbackModel> {
    private int id;
    private String issue;
    private long createTime;
    private int isRead;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    @Override
    public int compareTo(FeedbackModel o) {
        return Long.compare(o.createTime, createTime);
    }
}
