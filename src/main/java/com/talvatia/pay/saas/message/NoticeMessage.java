/*
 * Message that carries a notice's id, type and text, identified by the message code 50.
 */
package com.talvatia.pay.saas.message;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;

/*消息体*/
public class NoticeMessage extends BaseMessage {
	private long noticeId;
	private String noticeType;
	private String noticeMsg;

	public NoticeMessage(){
		// Sets the inherited what field directly rather than through a BaseMessage constructor
		// argument, as the other messages do.
		this.what=50;
	}

	public long getNoticeId() {
		return noticeId;
	}

	public String getNoticeMsg() {
		return noticeMsg;
	}

	public String getNoticeType() {
		return noticeType;
	}

	public void setNoticeId(long noticeId) {
		this.noticeId = noticeId;
	}

	public void setNoticeMsg(String noticeMsg) {
		this.noticeMsg = noticeMsg;
	}

	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}
}
