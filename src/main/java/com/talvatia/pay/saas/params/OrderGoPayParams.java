/*
 * Gathers everything one payment attempt needs: the order, amounts, chosen pay way and type,
 * discount data, member, and dialog and offline flags. A constructor sets the order and, depending
 * on the overload, a member, a part amount, a bar code or the fields for a second attempt on a
 * suspended order. setPayTypeModel and setPayParams then fill in pay details. Both can write
 * payType, so whichever runs last wins. For a POS model followed by third-party params with a
 * non-empty successPayType, the POS pay id is replaced.
 */
package com.talvatia.pay.saas.params;

import android.text.TextUtils;

import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.thirdPay.ThirdPayParams;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardDisData;

/**
 * @Description: 去付款的参数
 */
public class OrderGoPayParams {
    public OrderModel orderModel;                   //订单信息
    public boolean showDialog = true;               //是否展示等待框，造成该参数原因是支付有挂起并轮询状态的业务，页面展示着"确认支付结果"，而本身dialog。
    public boolean dismissDialog = true;
    public boolean supportOfflinePay = false;       //是否支持离线支付
    public String payWay;                   //支付方式
    public String payType;                  //具体支付方式（微信扫码支付、微信刷卡支付、预付卡支付都属于扫一扫vm_wxpay，所以付款的时候需要具体类型）
    public long cashReceivedAmt;            //实收金额
    /**
     * Stays 0 unless a constructor that takes a part amount is used or the field is assigned.
     */
    public long partPayAmt = 0;   //本次付款金额
    public long maxPayAmt = 0;   //当前所允许的最大的付款金额
    public String selectMerType;                    //点击的列表类型，一个支付方式，对应多个商户类型的界面，商户类型区分不同的商户号；商户类型 例：微信主扫，商户类型（聚合微信、京东、支付宝）
    public long memberDisAmt = 0;
    public String barCode = "";
    public OrderDisCalcRspData rspData;//需要上送到后台的优惠信息
    public TimesCardDisData timesCardDisData;//次卡优惠信息
    public MemberInfoModel memberInfoModel;            //会员
    public boolean notQueryMember = true;

    public boolean isPos = false;//是否是Pos支付

    public String commandPayOrderNo = "";  //主动支付返回的支付订单号
    public String busiJson = "";//forte 需要传送的json
    public String thirdMchntId = "";//第三方商户号 jvt ,abc等
    public String specialOrderType = "";//special_order_type 订单业务类型(00-默认(普通支付) 01-退货,02-预授权完成，04-点餐，05-预授权订单，06-外卖，07-R+服务重要外爆类型的三方支付)
    public String payChannelType = "";//支付渠道类型，当前三方类型时，自主打印小票需要传送

    public String secondOrderNo;//挂单二次交易，需上传之前挂单的交易流水号

    public OrderGoPayParams() {
    }

    public OrderGoPayParams(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    public OrderGoPayParams(OrderModel orderModel, long partPayAmt) {
        this.orderModel = orderModel;
        this.partPayAmt = partPayAmt;
    }

    //部分支付
    public OrderGoPayParams(OrderModel orderModel, MemberInfoModel memberInfoModel, long partPayAmt) {
        this.orderModel = orderModel;
        this.memberInfoModel = memberInfoModel;
        this.partPayAmt = partPayAmt;
    }

    public OrderGoPayParams(OrderModel orderModel, String barCode) {
        this.orderModel = orderModel;
        this.barCode = barCode;
    }

    public OrderGoPayParams(OrderModel orderModel, MemberInfoModel memberInfoModel) {
        this.orderModel = orderModel;
        this.memberInfoModel = memberInfoModel;
    }

    //挂单二次交易用
    public OrderGoPayParams(boolean showDialog, OrderModel orderModel, boolean supportOfflinePay, String payType, long cashReceivedAmt, long partPayAmt, String secondOrderNo) {
        this.showDialog = showDialog;
        this.orderModel = orderModel;
        this.supportOfflinePay = supportOfflinePay;
        this.payType = payType;
        this.cashReceivedAmt = cashReceivedAmt;
        this.partPayAmt = partPayAmt;
        this.secondOrderNo = secondOrderNo;
    }

    public void setPayParams(ThirdPayParams params) {
        // Returns without touching any field when params or its payEnum is null, so earlier values
        // survive.
        if (params == null || params.payEnum == null) return;
        this.payWay = params.payEnum.payWay;
        // Copied only when non-empty, so an earlier order number is kept otherwise.
        if (!TextUtils.isEmpty(params.transactionId)) {//传送支付订单号
            this.commandPayOrderNo = params.transactionId;
        }
        // Always overwritten, even with null or empty. The "07" type below is only set, never
        // cleared, so it can remain from an earlier call.
        this.busiJson = params.busiJson;
        if (!TextUtils.isEmpty(this.busiJson)) {//上送的json
            this.specialOrderType = "07";
        }
        if (!TextUtils.isEmpty(params.merchantId)) {//上送的商户类型
            this.thirdMchntId = params.merchantId;
        }
        // Unlike merchantId, this is copied unconditionally and may become null.
        this.payChannelType = params.payChannelType;
        if (!TextUtils.isEmpty(params.successPayType)) this.payType = params.successPayType;
    }

    //实例化支付类型
    public void setPayTypeModel(PayTypeModel model) {
        if (model == null) return;
        // isPos and selectMerType are always replaced. payType changes only for POS models and
        // otherwise keeps its prior value.
        this.isPos = model.isPosPay();
        this.selectMerType = model.getPayChannel();
        if (model.isPosPay()) {//固定二级的支付类型
            this.payType = model.getPayId();
        }
    }

    /**
     * Sets both flags to the same value, so through this method the dialog is either shown and
     * dismissed or neither.
     */
    public void setDialog(boolean dismiss) {
        this.dismissDialog = dismiss;
        this.showDialog = dismiss;
    }
}
