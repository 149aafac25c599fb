/*
 * Customer registration fields with mostly empty-string defaults, a starting level and experience,
 * optional reserved fields and labels, and a merchant code taken from app config.
 */
package com.talvatia.pay.saas.params;

import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.model.MchntReserveFieldModel;

import java.util.ArrayList;
import java.util.List;

public class RegsiterCustomerParams extends BaseParams {

	public String userName = "";
	public String userbirth = "";
	public String sex = "";
	public String pwd = "";
	public String offlineCardNo = "";
	public String phone = "";
	public String email = "";
	public String checkCode = "";
	/**
	 * A new customer starts at level 1 with 0 experience unless the caller changes these.
	 */
	public int levelValue = 1;
	public int experience = 0;
	/**
	 * Read once when the object is built, so later changes to LMAppConfig.mchntCd do not reach
	 * existing instances.
	 */
	public String merchantCode = LMAppConfig.mchntCd;
	/**
	 * Left null, unlike the other strings, when no promoter is given.
	 */
	public String promoterNo;
	public List<MchntReserveFieldModel> reservelistStr = new ArrayList<>();//动态参数，选填
    public ArrayList<UpdateMemberInfoParams.VipLabel> labelInfoJson = new ArrayList<>();//会员标签，选填
}
