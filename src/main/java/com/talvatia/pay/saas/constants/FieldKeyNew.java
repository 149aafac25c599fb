/*
 * Lists every field a print template can hold, each with the string resource of its printed title
 * and the sample text shown while the template is edited. A template's fieldId can be matched to a
 * constant by key, and in every constant the key equals the constant's own name. Position in the
 * list matters as much as content, because column fields are picked by ordinal elsewhere.
 */
package com.talvatia.pay.saas.constants;

import com.talvatia.pay.saas.R;

/**
 * Fields of a print template (the "fieldId" of a template's field list): key, title text,
 * sample text shown while editing ("_1" an amount, "_2" a time, "_3" a phone number), title
 * alignment.
 * <p>
 * PrintFieldNew.getColumnList tells column fields by ordinal; goodsName, the column field of
 * these templates, keeps ordinal 42.
 */
public enum FieldKeyNew {
    /**
     * Constants run in alphabetical order of key except goodsName, which sits after
     * isDeleteSortEnd; a constant added or removed anywhere above goodsName shifts its ordinal
     * away from the 42 that the column check relies on.
     */
    address("address", 0, "地址"),
    appSn("appSn", 0, "设备号"),
    attrGroupLine("attrGroupLine", 0, "规格分组换行"),
    attrGroupSimpleLine("attrGroupSimpleLine", 0, "规格简洁换行"),
    attrs("attrs", 0, "规格做法"),
    basketName("basketName", 0, "餐位名称"),
    billQRCode("billQRCode", 0, "开票二维码"),
    cashierId("cashierId", R.string.shou_yin_yuan, "收银员"),
    channelType("channelType", 0, "订单来源"),
    companyNum("companyNum", 0, "公司税号"),
    consigneeName("consigneeName", 0, "收货人"),
    /**
     * A field can have no title resource and still a placeholder sample, as here: titleId 0
     * together with the phone marker "_3".
     */
    consigneePhone("consigneePhone", 0, "_3"),
    couponDetail("couponDetail", 0, "优惠券明细"),
    creditInfo("creditInfo", 0, "挂账信息"),
    creditPhone("creditPhone", 0, "_3"),
    crtTm("crtTm", R.string.day_order_activity_create_time, "_2"),
    deliverTime("deliverTime", R.string.order_print_deliver_time, "_2"),
    deliveryAmt("deliveryAmt", 0, "_1"),
    depositFee("depositFee", R.string.ya_jin_2, "_1"),
    discountReason("discountReason", 0, "折扣原因"),
    dishCancelReason("dishCancelReason", R.string.order_print_dish_cancel_reason, "退菜原因"),
    dishCashierMemo("dishCashierMemo", 0, "单品备注"),
    dishIndex("dishIndex", R.string.xu_hao, "序号"),
    fixedAmt("fixedAmt", 0, "_1"),
    goodsAmt("goodsAmt", R.string.amount, "_1"),
    goodsBarCode("goodsBarCode", 0, "商品条码"),
    goodsBarNum("goodsBarNum", R.string.tiao_ma_b, "条码"),
    goodsBeforePrice("goodsBeforePrice", R.string.yuan_jia_b, "_1"),
    goodsBeforeUnitPrice("goodsBeforeUnitPrice", 0, "_1"),
    goodsBreak("goodsBreak", 0, "商品间换行"),
    goodsDisAmt("goodsDisAmt", 0, "_1"),
    goodsDisPercentage("goodsDisPercentage", 0, "折扣"),
    goodsMemberUnitPrice("goodsMemberUnitPrice", R.string.hui_yuan_jia, "_1"),
    /**
     * This sample is the literal "x" rather than a word or one of the markers.
     */
    goodsNumPrefix("goodsNumPrefix", 0, "x"),
    goodsNumber("goodsNumber", R.string.count, "数量"),
    goodsTotalNumber("goodsTotalNumber", R.string.order_print_goods_total_num, "商品总数"),
    goodsUnitPrice("goodsUnitPrice", R.string.dan_jia_12, "_1"),
    guestsCount("guestsCount", R.string.order_print_guests_count, "人数"),
    integral("integral", R.string.ji_fen, "_1"),
    integralQrCode("integralQrCode", 0, "积分二维码"),
    invoiceName("invoiceName", 0, "小票名称"),
    isDeleteSortEnd("isDeleteSortEnd", 0, "退菜排在最后"),
    /**
     * goodsName pairs the R.string.product title with a literal sample word, not a marker.
     */
    goodsName("goodsName", R.string.product, "商品"),
    isMergeSameGoods("isMergeSameGoods", 0, "合并相同商品"),
    /**
     * kdsMealBarCode and mealBarCode share the same sample text, and kdsUnit and unit share both
     * title resource and sample, so neither the title nor the sample alone tells two fields apart;
     * only the key or the constant does.
     */
    kdsMealBarCode("kdsMealBarCode", 0, "取餐条码"),
    kdsUnit("kdsUnit", R.string.dan_wei, "单位"),
    lunchBoxFee("lunchBoxFee", 0, "_1"),
    mchntLogo("mchntLogo", 0, "商户Logo"),
    mchntQRCode("mchntQRCode", R.string.shang_hu_er_wei_ma, "商户二维码"),
    mealBarCode("mealBarCode", 0, "取餐条码"),
    mealCode("mealCode", R.string.qu_can_hao, "取餐号"),
    mealIndex("mealIndex", 0, "取餐序号"),
    mealQrCode("mealQrCode", 0, "取餐二维码"),
    mealSerNo("mealSerNo", R.string.liu_shui_hao_b, "流水号"),
    memberBalance("memberBalance", 0, "_1"),
    memberCanUseBalance("memberCanUseBalance", 0, "_1"),
    memberCard("memberCard", R.string.hui_yuan_ka_hao_b, "会员卡号"),
    memberDisAmt("memberDisAmt", R.string.hui_yuan_you_hui, "_1"),
    memberGiftBalance("memberGiftBalance", 0, "_1"),
    memberLevel("memberLevel", 0, "会员等级"),
    memberMainBalance("memberMainBalance", 0, "_1"),
    memberName("memberName", R.string.vip_name, "会员姓名"),
    memberPayInfo("memberPayInfo", 0, "会员支付信息"),
    memberPhone("memberPhone", R.string.hui_yuan_shou_ji_hao_b, "_3"),
    newTableName("newTableName", R.string.order_print_new_table_name, "新桌台"),
    notifyMsg("notifyMsg", 0, "提示信息"),
    openCashierId("openCashierId", R.string.kai_tai_ren_b_1, "开台人"),
    openTableTm("openTableTm", R.string.kai_tai_shi_jian_b_1, "_2"),
    orderAmt("orderAmt", R.string.ding_dan_jin_e, "_1"),
    orderBarCode("orderBarCode", 0, "订单条码"),
    orderInAmt("orderInAmt", R.string.shi_shou_jin_e, "_1"),
    orderNo("orderNo", R.string.vip_order_no, "订单号"),
    orderPhone("orderPhone", 0, "_3"),
    orgTableName("orgTableName", R.string.order_print_original_table_name, "原桌台"),
    payCashierId("payCashierId", R.string.jie_zhang_ren_b, "结账人"),
    payQRCode("payQRCode", 0, "支付二维码"),
    payRemark("payRemark", 0, "支付备注"),
    payTypeAmt("payTypeAmt", R.string.pay_type, "_1"),
    phone("phone", 0, "_3"),
    poweredBy("poweredBy", 0, "技术支持"),
    printIndex("printIndex", 0, "打印次数"),
    printTime("printTime", R.string.card_print_time, "_2"),
    printerName("printerName", R.string.da_yin_ji, "打印机"),
    productType("productType", 0, "商品分类"),
    productTypeAmt("productTypeAmt", 0, "_1"),
    productTypeCount("productTypeCount", 0, "分类数量"),
    realAmt("realAmt", 0, "_1"),
    refundAmt("refundAmt", R.string.tui_kuan_jin_e, "_1"),
    refundCashierId("refundCashierId", 0, "退款人"),
    refundTm("refundTm", R.string.vip_refund_time, "_2"),
    remark("remark", R.string.bei_zhu_b, "备注"),
    reservePhone("reservePhone", R.string.day_order_order_book_phone, "_3"),
    selfAddress("selfAddress", 0, "自提地址"),
    serviceFee("serviceFee", R.string.fu_wu_fei_b, "_1"),
    settleTime("settleTime", R.string.jie_zhang_shi_jian_b, "_2"),
    shopAddr("shopAddr", R.string.order_print_shop_addr, "门店地址"),
    shopLogo("shopLogo", 0, "门店Logo"),
    shopName("shopName", R.string.label_print_activity_shop_name, "门店名称"),
    shopPhone("shopPhone", R.string.order_print_shop_phone, "_3"),
    singleGoodsDisAmt("singleGoodsDisAmt", 0, "_1"),
    stallInfo("stallInfo", R.string.dang_kou, "档口"),
    subtotalAmt("subtotalAmt", R.string.xiao_ji_b, "_1"),
    tableAreaName("tableAreaName", R.string.qu_yu, "区域"),
    tableName("tableName", R.string.table, "桌台"),
    tableQrCodeUrl("tableQrCodeUrl", 0, "桌台二维码"),
    taxFee("taxFee", 0, "_1"),
    termInfo("termInfo", 0, "终端"),
    thirdOrderBarCode("thirdOrderBarCode", 0, "第三方订单条码"),
    thirdOrderNo("thirdOrderNo", 0, "第三方订单号"),
    timeCardCont("timeCardCont", R.string.ci_ka_2, "次卡"),
    topRemark("topRemark", 0, "顶部备注"),
    totalAmt("totalAmt", R.string.order_print_total_amt, "_1"),
    unFixedAmt("unFixedAmt", 0, "_1"),
    unit("unit", R.string.dan_wei, "单位"),
    userMemo("userMemo", R.string.zheng_dan_bei_zhu, "整单备注"),
    waitPayAmt("waitPayAmt", 0, "_1");

    /**
     * In every constant this equals the constant's name, so name() and key give the same string.
     */
    public final String key;
    /** String resource of the title, 0 when there is none */
    public final int titleId;
    /** String resource of the sample text, 0 when demoText is used */
    public final int demoTextId;
    /**
     * Every constant passes a non-empty literal here, so for the listed fields demoText is never
     * null or empty.
     */
    public final String demoText;
    /**
     * Always 0, since the only constructor sets no other value.
     */
    public final int titleAlign;

    /**
     * The only constructor takes no sample resource and no alignment, so demoTextId and titleAlign
     * are 0 for every constant; giving a field another value requires a constructor that accepts
     * it.
     */
    FieldKeyNew(String key, int titleId, String demoText) {
        this.key = key;
        this.titleId = titleId;
        this.demoTextId = 0;
        this.demoText = demoText;
        this.titleAlign = 0;
    }
}
