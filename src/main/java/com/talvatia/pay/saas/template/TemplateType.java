/*
 * Constants for print templates: the string codes for each ticket kind, the separator and
 * label-point strings, and lists of field keys grouped as QR-code, barcode and logo fields. The
 * codes are compared as strings, such as `LABEL` against `getType()` in
 * `BaseTemplate.getTextSize`, so leading zeros matter ("07" is not "7"). The key lists duplicate
 * those in `TemplateTypeNew`.
 */
package com.talvatia.pay.saas.template;

import com.talvatia.pay.saas.constants.FieldKeyNew;

import java.util.Arrays;
import java.util.List;

public interface TemplateType {

    /**
     * 标签打印
     */
    String LABEL = "01";
    /**
     * 小票打印
     */
    String TICKET_KEEP_WINE = "101";//存酒成功
    String TICKET_CALL_DISH = "102";//叫菜成功
    String TICKET_ORDER_DEPOSIT = "103";//定金实收 退定金
    String RECREATION_TEMP_TURN_LIGHT = "200";//娱乐业受控 彩灯
    /**
     * The codes "07", "400" and "500" are all registered with `TemplateTicketOrderNew` in the
     * newer template manager.
     */
    String TICKET_ORDER = "07";//订单票据
    String TICKET_GOODS_ORDER = "400";//零售超市订单小票
    String TICKET_HAIR_ORDER = "500";//理发订单小票
    String TICKET_MAKE = "03";//出品票据
    String TICKET_CUSTOMER = "02";//单项票据
    String TICKET_ADD_MAKE = "05";//加菜票据
    String TICKET_REFUND = "04";//退货票据
    String TICKET_HURRY = "06";//催菜票据
    String TICKET_CHANGE_DESK = "08";//换台
    String TICKET_SHIFT_CHANGE = "09";//交班
    String TICKET_MEMBER_RECHARGE = "10";//会员充值
    String TICKET_MERGE_ORDER = "11";//合并订单
    String TICKET_TRANFER_DISH = "12";//转菜
    String TICKET_ORDER_BACK_NOTIFY = "17";//订单回调小票打印
    /**
     * The codes are listed out of numeric order, so check the whole list for a clash before adding
     * a new code.
     */
    String TICKET_MEMBER_POINT_EDIT = "13";
    String TICKET_DCB_QUICK_PAY = "99";    // 快速订单
    /**
     * Matches the fixed type returned by `TemplateTicketCasherPay.getType`.
     */
    String TICKET_CASHIER_PAY = "26";    // 收银支付

    /**
     * A fixed-size list from `Arrays.asList`, shared by every user of this interface. `add` and
     * `remove` throw `UnsupportedOperationException`.
     */
    List<String> QrKeyList = Arrays.asList(
            FieldKeyNew.mchntQRCode.key,
            FieldKeyNew.payQRCode.key,
            FieldKeyNew.billQRCode.key,
            FieldKeyNew.integralQrCode.key,
            FieldKeyNew.tableQrCodeUrl.key,
            FieldKeyNew.mealQrCode.key
    );

    List<String> BarcodeKeyList = Arrays.asList(
            FieldKeyNew.orderBarCode.key,
            FieldKeyNew.thirdOrderBarCode.key,
            FieldKeyNew.goodsBarCode.key,
            FieldKeyNew.kdsMealBarCode.key,
            FieldKeyNew.mealBarCode.key
    );

    List<String> LogoKeyList = Arrays.asList(
            FieldKeyNew.mchntLogo.key,
            FieldKeyNew.shopLogo.key
    );

    /**
     * 无意义，找不到模板
     */
    String NONE = "";

    /**
     * The normal and pack prefixes hold the same value. Code that compares these constants cannot
     * tell the two apart.
     */
    String PRINT_NOR_PRE = ".";
    String PRINT_PCK_PRE = ".";
    String PRINT_PCK = "—";
    String POINT = "：";

    /**
     * Ids of the fields the ticket printing reads from a template. Every template holds them,
     * shown until the store's template data (PrintTemplateManager.loadTemplast) says which show.
     */
    List<String> FIELD_IDS = Arrays.asList(
            "address", "appSn", "attrs", "billQRCode", "cashierId", "checkOut", "commodity",
            "consigneeName", "consigneePhone", "couponAmt", "crtTm", "currBalance",
            "dishCancelReason", "dishUserMemo", "donationAmt", "donationPoint", "editPoint",
            "editReason", "expectDeliverTime", "feeAmt", "goodsClose", "goodsDisPercentage",
            "goodsName", "goodsNumber", "goodsTotalNumber", "goodsUnitPrice", "groupStatistics",
            "guestsAvgAmt", "guestsCount", "integral", "integralQrCode", "invoiceName",
            "isMergeSameGoods", "isShowGroupName", "loginTime", "logoutTime", "mchntLogo",
            "mchntQRCode", "mealCode", "mealSerNo", "memberCard", "memberGiveAccountConsumption",
            "memberName", "memberPhone", "netSalesAmt", "netSalesCnt", "oldPoint", "openStage",
            "openTableTm", "orderAmt", "orderBarCode", "orderNo", "orderPhone", "orderType",
            "orgTableName", "otherOrderNO", "payQRCode", "payType", "phone", "printTime",
            "printerName", "promoter", "realAmt", "rechargeAmt", "rechargeTime", "refund",
            "refundAmt", "remark", "salesRatio", "settleTime", "shopAddr", "shopName", "shopPhone",
            "tableName", "tableStatistics", "topRemark", "totalAmt", "userMemo"
    );
}
