/*
 * Heads a payment group in a refund list, exposing its batch number and its joined payment names;
 * getType returns 0 where product rows return 1.
 */
package com.talvatia.pay.saas.model.refund;

import com.talvatia.pay.saas.jarmodel.OrderPayModel;
import com.talvatia.pay.saas.model.OrderPayGroupModel;

public class RefundTitleModel extends RefundBaseModel<OrderPayGroupModel> {

    private String payTypeStr = null;

    public RefundTitleModel(OrderPayGroupModel model) {
        super(model);
        getPayTypeStr();
    }

    /**
     * 获取支付方式名称，以 " + " 连接
     */
    public String getPayTypeStr() {
        // Built once and cached, joining payName values with " + " in payMap key order; an empty
        // map caches "", and the constructor fills the cache early.
        if (payTypeStr == null) {
            int index = 0;
            StringBuilder sb = new StringBuilder();
            for (String keyStr :
                    model.payMap.keySet()) {
                OrderPayModel orderPayModel = model.payMap.get(keyStr);
                if (index > 0) sb.append(" + ");
                sb.append(orderPayModel.getPayName());
                index++;
            }
            payTypeStr = sb.toString();
        }
        return payTypeStr;
    }

    public String getPayBatchNo() {
        return model.payBatchNo;
    }

    @Override
    public int getType() {
        return 0;
    }

    /**
     * Passing null makes the next getPayTypeStr call rebuild from payMap.
     */
    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

}
