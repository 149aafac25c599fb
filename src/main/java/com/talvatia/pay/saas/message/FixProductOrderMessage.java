package com.talvatia.pay.saas.message;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;

public class FixProductOrderMessage extends BaseMessage {

    /**
     * 修改某个订单状态
     *
     * @param mealCode 订单号
     * @param orderState 订单状态
     */
    public FixProductOrderMessage(String mealCode,String orderState){
        // Code 95 identifies this order-state message. Both values are stored as given, null
        // included.
        super(95);
        this.mealCode=mealCode;
        this.orderState=orderState;
    }

    public  String orderState;//订单状态
    public  String mealCode;//订单号
}
