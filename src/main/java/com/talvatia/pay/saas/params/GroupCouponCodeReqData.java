package com.talvatia.pay.saas.params;

import com.talvatia.pay.saas.jarmodel.GroupPayModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The group-buying coupons an order's request carries to be verified and used.
 */
public class GroupCouponCodeReqData {

    /**
     * The coupons used on one order.
     */
    public static class GroupCouponInfoReq {
        public long orderNo;
        public String thirdOrderNo;
        public List<GroupPayModel> groupPayList = new ArrayList<>();
    }
}
