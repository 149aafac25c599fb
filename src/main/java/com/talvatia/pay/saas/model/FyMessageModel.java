/*
 * Holds one message record as plain string fields, with two derived views: getCreateDate cuts the
 * time from createTime, and isRead turns readStatus into a flag.
 */
package com.talvatia.pay.saas.model;

/**
 * 消息
 */
public class FyMessageModel extends BaseModel {
    private String content;

    private String createTime;

    private String messageLevel;

    private String noticeType;

    private String readStatus;

    private long rowId;

    private String status;

    private String title;

    private String updateTime;

    /**
     * Returns the text before the first space in createTime, so "A B" gives "A", and a value with
     * no space comes back whole. A leading space gives "". If createTime is null the split throws;
     * the catch then returns getCreateTime(), which is that same null, and prints the stack trace.
     */
    public String getCreateDate() {
        String date = "";
        try {
            date = createTime.split(" ")[0];
        } catch (Exception e) {
            date = getCreateTime();
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Only the exact string "01" counts as read. Null or any other value gives false.
     */
    public boolean isRead() {
        return "01".equals(readStatus);
    }

    public String getContent() {
        return this.content;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getMessageLevel() {
        return this.messageLevel;
    }

    public String getNoticeType() {
        return this.noticeType;
    }

    public String getReadStatus() {
        return this.readStatus;
    }

    public long getRowId() {
        return this.rowId;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMessageLevel(String messageLevel) {
        this.messageLevel = messageLevel;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
