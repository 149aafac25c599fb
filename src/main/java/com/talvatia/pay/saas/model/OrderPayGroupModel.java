/*
 * Builds, in memory only, the payments of one order batch and the products to refund, and splits a
 * refund total across the payment methods. payMap keeps insertion order, and that order decides
 * which method is refunded first, so calling paySort beforehand changes the split. refundPayAmt is
 * set directly or by customerRefundAmt. setPayListRefundAmt then fills each entry's
 * customerRefundAmt in turn, and setMinPayAmts writes the range each method may take. The reset
 * methods refill or zero those amounts and restore product counts.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.saas.jarmodel.OrderPayModel;
import com.talvatia.pay.saas.model.refund.RefundProductModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 重要：这是一个临时model，不是db bean，不会存储到数据库，只有用的时候才动态组装数据
 */
public class OrderPayGroupModel{
    /**
     * 订单id
     */
    public long orderNo = 0;

    public String payBatchNo = "";

    /**
     * 支付合计
     */
    public long totalPayAmt = 0;
    /**
     * 退款金额
     */
    public long refundPayAmt = 0;

    /**
     * 实际出退款列表
     */
    public Map<String,OrderPayModel> payMap = new LinkedHashMap<>(3);

    /**
     * 退款商品列表
     */
    public List<RefundProductModel> orderProductList = new LinkedList<>();

    /**
     * 是否支持部分退款，出错时视为不支持
     */
    public boolean isCanPartRefund(){
        // An empty payMap returns true. A single pay type found in NO_PART_REFUND_PAYLIST is
        // enough to return false.
        try {
            Collection<OrderPayModel> OrderPayModels = this.payMap.values();
            for (OrderPayModel orderPayModel : OrderPayModels) {
                if (DataConstants.SSPayType.NO_PART_REFUND_PAYLIST
                        .contains(orderPayModel.getPayType())) {
                    return false;
                }
            }
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 订单初始化完后，判断是否可以退款
     * 条件：
     * 1. orderProduct对象 > 0
     * @return true / false
     */
    public boolean isCanRefund() {
        return this.orderProductList!=null&&this.orderProductList.size()>0;
    }

    /**
     * 排序支付列表，请勿随意调用！！！
     */
    public void paySort(){
        if(this.payMap.size()<=1){
            return;
        }
        List<OrderPayModel> payList = new ArrayList<>(this.payMap.values());
        this.payMap.clear();
        // An ascending sort puts scan payments (-300) first, then YFK (-200), CASH (-100), the
        // main payment whose paySsn equals payBatchNo (-50), and everything else (0). The sort is
        // stable, so ties keep their earlier order.
        Collections.sort(payList, new Comparator<OrderPayModel>() {
            @Override
            public int compare(OrderPayModel o1, OrderPayModel o2) {
                return Integer.compare(getPayTypeSortValue(o1), getPayTypeSortValue(o2));
            }
        });
       for(OrderPayModel item:payList){
           // The map is rebuilt with paySsn as the key, whatever the earlier keys were. Two
           // entries with the same paySsn leave only the later one.
           this.payMap.put(item.getPaySsn(),item);
       }

    }

    /**
     * 排序具体实现
     */
    private int getPayTypeSortValue(OrderPayModel model){
       String payType = model.getPayType();
        // Checks run in this order, so CASH and YFK get their own values even if the scan list
        // also contains them.
        if("CASH".equals(payType))return -100;//CASH
        if ("YFK".equals(payType)) return -200;//YFK
        if (DataConstants.SSPayType.SCAN_PAY_LIST.contains(payType)) return -300;//扫码支付
        if(model.getPayBatchNo().equals(model.getPaySsn()))return -(50);//主要支付方式
        return 0;
    }

    /**
     * 重置退款金额为各支付方式的支付金额
     */
    public void resetRefund() {
        // Every method is set to refund its full payment, then the ranges are recomputed from the
        // new total.
        this.refundAmtChange(false);
        setMinPayAmts();
    }

    /**
     * 将各支付方式的退款金额清零
     */
    public void resetZeroRefund() {
        // Only the amounts are zeroed. maxPayAmt and minPayAmt keep their earlier values, because
        // setMinPayAmts is not called.
        this.refundAmtChange(true);
    }

    private void refundAmtChange(boolean zero) {
        this.refundPayAmt = 0;
        Collection<OrderPayModel> OrderPayModels = this.payMap.values();
        for (OrderPayModel item : OrderPayModels) {
            item.customerRefundAmt = zero?0:item.getPayAmt();
            this.refundPayAmt += item.customerRefundAmt;

        }
        /**
         * 强制修正退款商品数量
         */
        for (RefundProductModel refundProductModel : this.orderProductList) {
            // Each refund product's count goes back to its model's goods number, which undoes any
            // partial selection.
            refundProductModel.setCount(refundProductModel.getModel().getGoodsNumber());
        }
    }


    /**
     * 根据退款总金额，设置每个支付方式可退金额
     */
    public void setPayListRefundAmt() {
        // Fills the methods in payMap order, each up to its own payment. For example, refundPayAmt
        // 150 over payments of 100 then 80 gives 100 and 50. Any method after the total runs out
        // gets 0.
        long temRefundAmt = this.refundPayAmt;
        Collection<OrderPayModel> OrderPayModels = this.payMap.values();
        for (OrderPayModel item : OrderPayModels) {
            //当退款金额为0的时候，每次循环设置每种支付方式的可退金额为0
            if(temRefundAmt<=0){
                item.customerRefundAmt = 0;
                continue;
            }
            //剩余的退款金额大于当前支付方式的支付金额，则取支付金额为当前可退金额
            if (temRefundAmt > item.getPayAmt()) {
                item.customerRefundAmt = item.getPayAmt();
                //否则取当前所剩余的退款金额为当前可退金额
            } else {
                item.customerRefundAmt = temRefundAmt;
            }
            temRefundAmt = temRefundAmt - item.customerRefundAmt;
        }
        setMinPayAmts();
    }

    private void setMinPayAmts(){
        Collection<OrderPayModel> OrderPayModels = this.payMap.values();
        for (OrderPayModel item : OrderPayModels) {
            // maxPayAmt caps a method at the smaller of its payment and the refund, and minPayAmt
            // is the part the other methods cannot cover. With totalPayAmt 180, refundPayAmt 150
            // and payments of 100 and 80, the first method gets [70,100] and the second [50,80].
            item.maxPayAmt = Math.min(refundPayAmt, item.getPayAmt());
            item.minPayAmt = refundPayAmt - (this.totalPayAmt - item.getPayAmt());
            if(item.minPayAmt<0)item.minPayAmt=0;
        }
    }

    /**
     * 根据选中的退款商品累计退款总金额，再分配到各支付方式
     *
     */
    public void customerRefundAmt() {
        //退款总金额--累计若干商品退款金额
        long temRefundAmt = 0;
        //遍历选中的商品累计金额
        for (RefundProductModel refundProductModel : this.orderProductList) {
                if(refundProductModel.check) {
                    // Only checked products add to the refund total.
                    temRefundAmt = temRefundAmt + refundProductModel.caleTotalRefundGoodsAmt();
                }
        }
        this.refundPayAmt =  temRefundAmt;
        setPayListRefundAmt();
    }

    /**
     * Gives every method the range 0 to its payment and refunds it in full, without changing
     * refundPayAmt.
     */
    public void customerMulitRefundAmt() {
        Collection<OrderPayModel> OrderPayModels = this.payMap.values();
        for (OrderPayModel item : OrderPayModels) {
            item.maxPayAmt = item.getPayAmt();
            item.minPayAmt = 0;
            item.customerRefundAmt = item.maxPayAmt;
        }
    }

    public String getPayTypeStr() {
        // Returns the name of the last entry in payMap order, or an empty string if the map is
        // empty.
        String payName = "";
        Collection<OrderPayModel> OrderPayModels = this.payMap.values();
        for (OrderPayModel item : OrderPayModels) {
            payName = item.getPayName();
        }
        return payName;
    }

    public String getPayBatchNo() {
        return payBatchNo;
    }
}
