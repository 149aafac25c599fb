/*
 * Result of a balance check: which account pays, the usable balance, the amount still to settle, a
 * notice message and the related payment records. getAccountName picks a localised label from the
 * account type, and getPayModel finds one payment record by its serial number.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.jarmodel.OrderPayModel;
import com.talvatia.pay.translate.I18nUtils;

import java.util.List;

/**
 * 验证余额model
 */
public class VerityBalanceModel extends BaseModel {
    private String payOverType;// 00: 总账户，其他: 赠送账户
    private long usableBalace;// 可用余额
    private long payOverAmt;// 待结余金额
    private String noticeMsg;
    private List<OrderPayModel> orderPayList;

    /**
     * 是否主账户
     */
    public boolean isMainAccount() {
        // Only the exact "00" counts as the main account; null or any other code is treated as the
        // gift account.
        return "00".equals(payOverType);
    }

    /**
     * 获得账户名称
     */
    public String getAccountName() {
        return I18nUtils.getString(isMainAccount() ? R.string.zong_zhang_hu : R.string.zeng_song_zhang_hu);
    }

    /**
     * 按支付流水号获得支付记录
     */
    public OrderPayModel getPayModel(String paySsn) {
        // Returns null both when the list is missing and when it is empty.
        if (orderPayList == null || orderPayList.isEmpty()) return null;
        for (OrderPayModel payModel : orderPayList) {
            // Returns the first match in list order; paySsn must be non-null whenever the list has
            // entries, or this call throws NullPointerException.
            if (paySsn.equals(payModel.getPaySsn())) {
                return payModel;
            }
        }
        return null;
    }

    public String getNoticeMsg() {
        return noticeMsg;
    }

    public List<OrderPayModel> getOrderPayList() {
        return orderPayList;
    }

    public long getPayOverAmt() {
        return payOverAmt;
    }

    public String getPayOverType() {
        return payOverType;
    }

    public long getUsableBalace() {
        return usableBalace;
    }

    public void setNoticeMsg(String noticeMsg) {
        this.noticeMsg = noticeMsg;
    }

    public void setOrderPayList(List<OrderPayModel> orderPayList) {
        this.orderPayList = orderPayList;
    }

    public void setPayOverAmt(long payOverAmt) {
        this.payOverAmt = payOverAmt;
    }

    public void setPayOverType(String payOverType) {
        this.payOverType = payOverType;
    }

    public void setUsableBalace(long usableBalace) {
        this.usableBalace = usableBalace;
    }

}
