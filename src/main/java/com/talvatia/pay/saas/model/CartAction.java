package com.talvatia.pay.saas.model;

import java.util.Arrays;
import java.util.List;

/**
 * Ids of the actions on an order's lines and on the order itself (see CartActionModel), and the
 * groups of ids the action menu works with.
 */
public class CartAction {

    /** 退菜 */
    public static final String PRODUCT_CANCEL = "ca_1";
    /** 打折 */
    public static final String PRODUCT_DISCOUNT = "ca_2";
    /** 打印预结单 */
    public static final String ORDER_PRINT = "ca_8";
    /** 赠菜 */
    public static final String PRODUCT_FREE = "ca_14";
    /** 取消优惠 */
    public static final String PRODUCT_CANCEL_DISCOUNT = "ca_16";
    /** 撤单 */
    public static final String ORDER_CANCEL = "ca_17";
    /** 撤台 */
    public static final String ORDER_CANCEL_DESK = "ca_18";
    /** 转菜 */
    public static final String ORDER_PRODUCT_CHANGE_TABLE = "ca_19";
    /** 催菜 */
    public static final String PRODUCT_EXPEDTED = "ca_20";
    /** 批量催菜 */
    public static final String PRODUCT_BATCH_EXPEDTED = "ca_21";
    /** 批量转菜 */
    public static final String BATCH_TRANGER_DISH = "ca_30";
    /** Discount on a line not ordered yet. */
    public static final String NEW_PRODUCT_DISCOUNT = "ca_new_discount";
    /** Give away a line not ordered yet. */
    public static final String NEW_PRODUCT_GIVEAWAY = "ca_new_giveaway";
    /** Take back the give-away of a line not ordered yet. */
    public static final String NEW_PRODUCT_GIVEAWAY_CANCEL = "ca_new_giveaway_cancel";

    /** Actions on one ordered line. */
    public static final List<String> simpleProductAction = Arrays.asList(PRODUCT_EXPEDTED, "ca_23", PRODUCT_CANCEL,
            PRODUCT_DISCOUNT, PRODUCT_FREE, "ca_12", PRODUCT_CANCEL_DISCOUNT, ORDER_PRODUCT_CHANGE_TABLE, "ca_13");
    /** The line actions a package line keeps. */
    public static final List<String> simplePackageAction = Arrays.asList(PRODUCT_EXPEDTED, "ca_23", PRODUCT_CANCEL,
            ORDER_PRODUCT_CHANGE_TABLE, "ca_13");
    /** Price actions, which table-level lines (table fee and the like) never get. */
    public static final List<String> standardProductDisAction = Arrays.asList(PRODUCT_DISCOUNT, PRODUCT_FREE,
            PRODUCT_CANCEL_DISCOUNT, "ca_12");
    /** What a table waiting to be cleared still offers. */
    public static final List<String> clearDeskAction = Arrays.asList(ORDER_CANCEL_DESK, ORDER_PRINT, "ca_3");
    /** What the self-service kiosk allows. */
    public static final List<String> zzsyAllowAction = Arrays.asList(PRODUCT_CANCEL, PRODUCT_DISCOUNT, PRODUCT_FREE,
            PRODUCT_CANCEL_DISCOUNT, NEW_PRODUCT_DISCOUNT, NEW_PRODUCT_GIVEAWAY, NEW_PRODUCT_GIVEAWAY_CANCEL);
}
