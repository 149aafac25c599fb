/*
 * Holds a member's point totals and card balance amounts; the two string getters render the point
 * counts as plain decimal text.
 */
package com.talvatia.pay.saas.model.vip;

import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.BaseModel;

public class PointModel extends BaseModel {

	public long totalPoint = 0L;//会员总积分

	public long addPoint = 0L;//本次获得积分

	public long trBalance = 0L; //会员卡余额

	public long giveBalance = 0L; //会员卡赠送金额
	public  long totalBalance = 0L;

	public String getAddPointStr() {
		LoginCtrl.getInstance().getUserModel();
		return "" + addPoint;
	}

	public String getTotalPointStr() {
		LoginCtrl.getInstance().getUserModel();
		return "" + totalPoint;
	}
	
	
}
