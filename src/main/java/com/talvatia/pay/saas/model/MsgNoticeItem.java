/*
 * Holds one notice message as plain fields with getters and setters: creation time, device id,
 * merchant code, content, message id, state, type, shop id and target. Unlike the other models
 * here it does not extend BaseModel.
 */
package com.talvatia.pay.saas.model;

public class MsgNoticeItem {
    /**
     * The two long fields default to 0 and the string fields to null until a setter assigns them.
     */
    private long createAt;
    private String deviceId;
    private String mchntCd;
    private String msgContent;
    private String msgId;
    private String msgState;
    private String msgType;
    private long shopId;
    private String toObject;

    public long getCreateAt() {
        return createAt;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public String getMchntCd() {
        return mchntCd;
    }
    public String getMsgContent() {
        return msgContent;
    }
    public String getMsgId() {
        return msgId;
    }
    public String getMsgState() {
        return msgState;
    }
    public String getMsgType() {
        return msgType;
    }
    public long getShopId() {
        return shopId;
    }
    public String getToObject() {
        return toObject;
    }
    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }
    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
    public void setMsgState(String msgState) {
        this.msgState = msgState;
    }
    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
    public void setToObject(String toObject) {
        this.toObject = toObject;
    }
}
