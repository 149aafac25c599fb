/*
 * A plain holder for an auth-info reply: string fields for the return status, nonce, signature,
 * ids and auth data, plus two int counters. It has no logic beyond getters, setters and toString.
 * The int fields read 0 until they are set.
 */
package com.talvatia.pay.saas.model;

public class GetAuthInfo {
	private String return_code;
	private String return_msg;
	private String nonce_str;
	private String sign;
	private String appid;
	/**
	 * The field name is used as it stands, and its getter and setter follow it exactly.
	 */
	private String wx2b029c08a6232582;
	private String mch_id;
	private String authinfo;
	private int expires_in;
	private int time_cost;

	public String getAppid() {
		return appid;
	}

	public String getAuthinfo() {
		return authinfo;
	}

	public int getExpires_in() {
		return expires_in;
	}

	public String getMch_id() {
		return mch_id;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public String getReturn_code() {
		return return_code;
	}

	public String getReturn_msg() {
		return return_msg;
	}

	public String getSign() {
		return sign;
	}

	public int getTime_cost() {
		return time_cost;
	}

	public String getWx2b029c08a6232582() {
		return wx2b029c08a6232582;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setAuthinfo(String authinfo) {
		this.authinfo = authinfo;
	}

	public void setExpires_in(int expires_in) {
		this.expires_in = expires_in;
	}

	public void setMch_id(String mch_id) {
		this.mch_id = mch_id;
	}

	public void setNonce_str(String nonce_str) {
		this.nonce_str = nonce_str;
	}

	public void setReturn_code(String return_code) {
		this.return_code = return_code;
	}

	public void setReturn_msg(String return_msg) {
		this.return_msg = return_msg;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTime_cost(int time_cost) {
		this.time_cost = time_cost;
	}

	public void setWx2b029c08a6232582(String wx2b029c08a6232582) {
		this.wx2b029c08a6232582 = wx2b029c08a6232582;
	}

	@Override
	public String toString() {
		return "GetAuthInfo{" +
				"return_code='" + return_code + '\'' +
				", return_msg='" + return_msg + '\'' +
				", nonce_str='" + nonce_str + '\'' +
				", sign='" + sign + '\'' +
				", appid='" + appid + '\'' +
				", YOUR_WX_APP_ID='" + wx2b029c08a6232582 + '\'' +
				", mch_id='" + mch_id + '\'' +
				", authinfo='" + authinfo + '\'' +
				", expires_in=" + expires_in +
				", time_cost=" + time_cost +
				'}';
	}
}
