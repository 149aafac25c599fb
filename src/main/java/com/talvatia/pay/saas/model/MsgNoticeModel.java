/*
 * Holds one batch of notice messages: the message type being fetched, the unread count and the
 * list of MsgNoticeItem.
 */
package com.talvatia.pay.saas.model;

import java.util.List;

public class MsgNoticeModel extends BaseModel {

    private String msgType; // 需要拉取的消息类型
    private long noReadNum = 0;
    /**
     * Null until setMsgList is called.
     */
    private List<MsgNoticeItem> msgList; // 消息内容

    public List<MsgNoticeItem> getMsgList() {
        return msgList;
    }

    public String getMsgType() {
        return msgType;
    }

    public long getNoReadNum() {
        return noReadNum;
    }

    public void setMsgList(List<MsgNoticeItem> msgList) {
        this.msgList = msgList;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setNoReadNum(long noReadNum) {
        this.noReadNum = noReadNum;
    }
}
