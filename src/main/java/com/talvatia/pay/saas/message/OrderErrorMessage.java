/*
 * Message with code 42 that carries a list of orders together with an error type for each order.
 */
package com.talvatia.pay.saas.message;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;
import com.talvatia.pay.saas.model.BaseModel;

import java.util.List;

public class OrderErrorMessage extends BaseMessage {

    /**
     * Both fields start as empty strings, so the getters return null only if a setter was given
     * null.
     */
    public static class OrderErrorModel extends  BaseModel{
        private String orderNo="";
        private String errorType="";

        public String getErrorType() {
            return errorType;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setErrorType(String errorType) {
            this.errorType = errorType;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

    }

    public OrderErrorMessage() {
        super(42);
    }

    /**
     * Not initialized here; it stays null until a caller assigns it, so readers must check before
     * iterating.
     */
    public List<OrderErrorModel> list;


}
