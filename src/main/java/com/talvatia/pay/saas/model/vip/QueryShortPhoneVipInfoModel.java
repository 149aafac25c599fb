/*
 * Carries member details looked up by phone number, with "--" as the display default for the user
 * and level names.
 */
package com.talvatia.pay.saas.model.vip;

import android.text.TextUtils;

import com.talvatia.pay.saas.model.BaseModel;

/**
 * 根据手机号查询会员信息
 */
public class QueryShortPhoneVipInfoModel  extends BaseModel {
    public String imgUrl ="";//会员图片
    public String mchntCd = "";//商户号
    public String openId = "";//openId
    public String phone = "";//手机号
    private String realName = "";//真实姓名
    private String userName = "--";//用户名称
    public String levelName = "--";//级别名称
    public String levelValue = "";//级别编号
    public Long balance;//会员卡的余额

    public QueryShortPhoneVipInfoModel(){}

    /**
     * Prefers the real name when it is non-empty, otherwise falls back to userName, which shows
     * "--" unless set.
     */
    public String getShowVipName() {
        if(!TextUtils.isEmpty(realName)){
            return realName;
        }
        return userName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
