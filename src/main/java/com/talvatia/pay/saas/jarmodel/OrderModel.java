/*
 * Holds one order received from the server and derives from it the line lists, fee totals and
 * status flags that the rest of the app reads. Calling setJson with non-empty text, or calling
 * parseWithJSON, runs one pass. The pass first rebuilds discountTypeList and converts the two time
 * fields. parseOrderJSON then reads the scalar fields, the pay records, the group-pay entries and
 * the tax entries, and routes each detail line into detailList or into one of the fee, deposit,
 * unconfirmed or not-paid slots. Last, loadPriceList sums goods amounts and cash change. Most
 * is... predicates compare orderState, channelType, mealCode, orderModel and similar code strings
 * with fixed values or DataConstants sets, so their answers depend on that pass having run.
 * parseWithJSON and parseOrderJSON are synchronized on the instance; the other methods are not.
 */
package com.talvatia.pay.saas.jarmodel;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.saas.amount.AmtHelps;
import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.saas.db.R;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.CellStatusModel;
import com.talvatia.pay.saas.model.OrderAddressModel;
import com.talvatia.pay.saas.model.OrderCourierModel;
import com.talvatia.pay.saas.model.OrderDisModel;
import com.talvatia.pay.saas.model.OrderRefundApply;
import com.talvatia.pay.saas.model.OrderTaxInfoModel;
import com.talvatia.pay.saas.model.oldModels.ExtendOrderModelObject;
import com.talvatia.pay.saas.model.oldModels.OldOrderModel;
import com.talvatia.pay.saas.utils.DateFormatCacher;
import com.talvatia.pay.translate.I18nUtils;
import com.google.gson.annotations.Expose;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends OldOrderModel, whose getTmList, setCurGoodsListJSON and setAllFinshDish are inherited
 * and used during the parse; parseWithJSON and getId override its versions.
 */
public class OrderModel extends OldOrderModel {
    public boolean queryOrderInfo = true;

    @Expose(deserialize = false, serialize = false)
    protected String isOrderLocked;
    @Expose(deserialize = false, serialize = false)
    protected String isPrintSettleList;
    /**
     * Defaults to 00, which isAfeterPay tests; 01 and 02 are read by isOnlyWxBefourPay,
     * isAllBefourPay and isOpenMultiPay. No setter or parse step in this class writes it, apart
     * from the reflective field copy in parseWithJSONObject.
     */
    @Expose(deserialize = false, serialize = false)
    protected String orderModel = "00";
    @Expose(deserialize = false, serialize = false)
    protected String contactMobile;
    protected long orderVersion;
    @Expose(deserialize = false, serialize = false)
    protected String mqttSendState;
    @Expose(deserialize = false, serialize = false)
    protected String octopusOrder = "";
    @Expose(deserialize = false, serialize = false)
    protected String mealConfirmChannel = "";
    /**
     * Number of kept, non-deleted lines for which isWeighNoConfirm is true; parseOrderJSON resets
     * it to 0 before each pass.
     */
    @Expose(deserialize = false, serialize = false)
    protected int noWeightCount;
    private long mainAccountAmt;
    protected long memberPoints = 0L;
    protected long userBalance = 0L;
    private long giftAmt;
    /**
     * After a parse this holds the size of noConfirmDetailList when the order isCanPay, and 0
     * otherwise. hasNotConfirmDish tests it for a value above 0.
     */
    protected long notConfirmDishCount = 0L;
    protected String extraOrderType;
    protected long mchntExpressCost;
    protected String memberNickName = "";
    protected String memberPhone = "";
    protected String orderSelfDeliveryPoint = "";
    protected String expressCompany = "";
    /**
     * Lines for which isMiniAppNotPay is true. They also go into getTmList but never into
     * detailList. While this list is non-empty, isProductAllDone returns false in multi-pay mode.
     */
    @Expose(deserialize = false, serialize = false)
    protected List<OrderProductModel> wxAppNotPayDetailList = new ArrayList<>();

    /**
     * markActionId sets this to the decimal text of orderNo. getActionId fills it lazily when it
     * is empty, and loadPriceList refreshes it on each parse.
     */
    protected String actionId;
    /**
     * isVaildOrderNo requires a value above 100, equals compares orders by it, and getId returns
     * it.
     */
    protected long orderNo;
    protected long shopId;
    @Expose(deserialize = false, serialize = false)
    protected String tableTalvatiaId = "";
    private long tableId;
    @Expose(deserialize = false, serialize = false)
    protected String tableTermName = "";
    protected String tmTalvatiaId;
    protected String channelType;
    /**
     * The credit-order checks compare this with 1; the default 0 makes a new order a non-credit
     * order.
     */
    protected String isAccountOrder = "0";
    protected String termName;

    /**
     * parseWithJSON rebuilds this list from discountType and discountTypeExtra, skipping empty
     * values and 00. The discount getters such as getCouponAmt return their amount only while
     * their code is in this list.
     */
    protected List<String> discountTypeList = new ArrayList<>(5);
    protected String payType;
    protected String discountType = "";
    protected String discountTypeExtra = "";
    protected String invoiceState = "0";
    protected long invoiceAmt = 0;
    protected long singleGoodsDisAmt;
    protected long fullOrderDisAmt;
    protected long memberDayDisAmt;
    protected long integral;
    protected long packagePriceDisAmt;
    protected long chargeOffDisAmt;
    protected long cashierDisAmt;
    protected String payTm = "";
    /**
     * isMorePay and loadPriceList treat the order as having an extra payment when this is at least
     * 0 and payTypeExtra is non-empty. Because the default is 0, payTypeExtra alone decides unless
     * the json gives a negative amount.
     */
    @Expose(deserialize = false, serialize = false)
    protected long payAmtExtra = 0;
    @Expose(deserialize = false, serialize = false)
    protected String payTypeExtra = "";
    @Expose(deserialize = false, serialize = false)
    protected long refundAmt = 0;
    @Expose(deserialize = false, serialize = false)
    protected long wipeZeroAmt = 0;
    @Expose(deserialize = false, serialize = false)
    protected String refundTm;
    protected String isMealOrder;
    protected String isMainOrder;//0 子订单 1 主订单
    @Expose(deserialize = false, serialize = false)
    protected long platHongBao = 0;
    protected String thirdOrderNo;
    protected long mealSerNo;
    protected String mealCode;
    /**
     * orderDisAmt is the amount that updateOrderPriceByOtherFee recomputes from the lines and
     * fees. payAmt is what the refund, invoice and income checks compare against refundAmt.
     */
    protected long orderAmt;
    protected long orderDisAmt;
    protected long payAmt;
    @Expose(deserialize = false, serialize = false)
    protected long cashReceivedAmt;
    protected String cashierId;
    @Expose(deserialize = false, serialize = false)
    protected String cashierDisName;
    protected String memberOpenId;
    protected long couponId;
    protected String accountId;
    protected String accountMemo;


    /**
     * A code string tested by most status predicates. isCanPay accepts 01 and 88, isNotPay accepts
     * 00, 01, 77 and 88, isDoneOrder accepts 05 and 06, isCanComplete accepts 02 to 04, and orders
     * outside third-party channels use 99 for refunds.
     */
    protected String orderState;
    /**
     * Defaults to 1, which isCellSending treats as not sending, as it does 0. The value 8 is read
     * by isCustomerCancel and isXiaoChengXuApplyRefund.
     */
    protected String expressState = "1";
    protected boolean canChooseCustomDis;
    protected long lunchBoxFee = 0;
    /**
     * parseWithJSON formats this date into crtTmStr with the cached date format; crtTmStr keeps
     * its earlier value when formatting throws.
     */
    protected Date crtTm;
    @Expose(deserialize = false, serialize = false)
    protected String crtTmStr;
    protected String payDeadlineTm;
    /**
     * parseWithJSON parses this text into recUpdTmDate, which isNeedLoadOrderDetial compares with
     * the current time.
     */
    protected String recUpdTm;
    @Expose(deserialize = false, serialize = false)
    protected Date recUpdTmDate;
    @Expose(deserialize = false, serialize = false)
    protected String deliverTm;
    protected String finshTm;
    @Expose(deserialize = false, serialize = false)
    protected String mealTm = "";
    protected String commentState = "";
    @Expose(deserialize = false, serialize = false)
    protected String commentLevel = "";
    protected String orderType;
    protected String userMemo;
    protected String multiPayOrder;
    protected String orderCancelReason = "";
    protected String parentOrderNo;
    protected String outUserId = "";
    protected long fullMinusAmt;
    protected long couponAmt;
    @Expose(deserialize = false, serialize = false)
    protected long memberLevelDisAmt;
    @Expose(deserialize = false, serialize = false)
    protected long memberPriceDisAmt;
    @Expose(deserialize = false, serialize = false)
    protected long timesCardDisAmt = 0;
    /**
     * parseOrderJSON fills this with optDouble, which yields NaN when the key is absent, so after
     * a parse it can be NaN rather than 0.
     */
    @Expose(deserialize = false, serialize = false)
    protected double cashierDiscount = 0d;
    /**
     * getActionParentOrderNo uses this value only when it is above 100 and the order isChildOrder.
     * isProductMultiPay compares it with orderNo.
     */
    protected long onlineParentOrderNo = 0L;
    @Expose(deserialize = false, serialize = false)
    protected long cashierDisId;
    /**
     * loadPriceList computes this. It stays 0 unless payType is CASH, payRecordList is empty, no
     * extra payment applies, and cashReceivedAmt is at least cashierDisAmt.
     */
    @Expose(deserialize = false, serialize = false)
    protected long changeAmt;
    @Expose(deserialize = false, serialize = false)
    public boolean needPrint;
    @Expose(deserialize = false, serialize = false)
    protected String paySsn = "";
    @Expose(deserialize = false, serialize = false)
    protected String openCashierId;
    @Expose(deserialize = false, serialize = false)
    protected String payCashierId;
    @Expose(deserialize = false, serialize = false)
    protected String refundCashierId;
    @Expose(deserialize = false, serialize = false)
    protected String openTableTmStr;
    @Expose(deserialize = false, serialize = false)
    protected String openid = "";
    @Expose(deserialize = false, serialize = false)
    protected boolean mealConfirmOffline = false;
    @Expose(deserialize = false, serialize = false)
    protected long thirdMchntIncome;
    @Expose(deserialize = false, serialize = false)
    protected String unionPayPromotionDetail;
    @Expose(deserialize = false, serialize = false)
    protected OrderAddressModel orderAddressInfo;
    @Expose(deserialize = false, serialize = false)
    protected OrderCourierModel orderCourierInfo;
    @Expose(deserialize = false, serialize = false)
    protected OrderRefundApply orderRefundApply;
    protected long expressAmt;
    /**
     * After parseOrderJSON this holds the table-charge line first if there is one, then the kept
     * non-deleted lines in json order, then the deleted lines. The lunch-box, tax, service-fee,
     * express and minimum-fee lines are held in their own fields instead.
     */
    @Expose(deserialize = false, serialize = false)
    protected List<OrderProductModel> detailList = new ArrayList<>();
    /**
     * Lines whose isDishConfirm is false, collected while the order isCanPay. When the order is
     * not payable, such lines go into noConfirmOtherDetailList instead.
     */
    @Expose(deserialize = false, serialize = false)
    protected List<OrderProductModel> noConfirmDetailList = new ArrayList<>();
    /**
     * getCanReundDetailList takes the lines in this list that are not deleted and for which
     * isCanPrint is true.
     */
    @Expose(deserialize = false, serialize = false)
    protected List<OrderProductModel> noConfirmOtherDetailList = new ArrayList<>();
    /**
     * Kept lines for which isCanPrint is false; deleted lines are included.
     */
    @Expose(deserialize = false, serialize = false)
    protected List<OrderProductModel> befourNoPayDetailList = new ArrayList<>();
    /**
     * The sum of getGoodsNumber over every line that reaches the counting step, deleted lines
     * included; refundProductCount holds the deleted part. Example: lines of 2, 1 and 1 units, the
     * last one deleted, give productCount 4 and refundProductCount 1.
     */
    @Expose(deserialize = false, serialize = false)
    protected double productCount = 0d;
    @Expose(deserialize = false, serialize = false)
    protected double refundProductCount = 0d;
    /**
     * The sum of getLabelCount over label-print lines. For a package line the sum is taken over
     * its parts instead.
     */
    @Expose(deserialize = false, serialize = false)
    protected int labelProductCount = 0;
    @Expose(deserialize = false, serialize = false)
    protected List<CellStatusModel> cellStatusList = new ArrayList<>();
    @Expose(deserialize = false, serialize = false)
    protected boolean showCellStatus = false;
    @Expose(deserialize = false, serialize = false)
    public boolean useDeskPrint = false;
    @Expose(deserialize = false, serialize = false)
    public boolean usePadPrint = false;
    @Expose(deserialize = false, serialize = false)
    public boolean allTicketPrint = false;
    /**
     * Starts at 100. setTmCashierDiscount ignores values of 0 or less, so the field keeps its last
     * positive value.
     */
    @Expose(deserialize = false, serialize = false)
    protected double tmCashierDiscount = 100d;
    /**
     * loadPriceList sets this to the sum of getBefourPayTotalAmt over non-deleted detail lines,
     * plus the lunch-box fee, service fee, taxOutFee and minimum fee. getGoodsNoFeeAmt subtracts
     * those fees again.
     */
    @Expose(deserialize = false, serialize = false)
    protected long goodsDisAmt;
    /**
     * The part of goodsDisAmt that comes from fixed-price lines, plus the service fee when its own
     * line is fixed-price.
     */
    @Expose(deserialize = false, serialize = false)
    protected long fixdAmt;
    @Expose(deserialize = false, serialize = false)
    protected String isMembership = "0";
    protected long integralDeductionAmt;
    /**
     * Starts at -1. parseOrderJSON overwrites it from the key offlineVersion with optLong, so a
     * parse of json without that key leaves 0, not -1.
     */
    protected long offlineOrderVersion = -1L;
    /**
     * getOrderFixedInfo replaces this array on each call: index 0 holds the fixed-price total and
     * index 1 holds the rest.
     */
    public long[] fixedAmtList;
    @Expose(deserialize = false, serialize = false)
    public boolean newOrderVoice;// 是否已经通过声音播放了新订单
    /**
     * The raw order json. setJson parses it straight away, setJsonNoParse only stores it, and
     * parseOrderJSON reads it again on every pass.
     */
    @Expose(deserialize = false, serialize = false)
    protected String json;
    @Expose(deserialize = false, serialize = false)
    protected boolean hasPckList = true;
    protected String hasMemberDis = "";
    protected String thirdIsBaskets = "";
    public String groupBuyingOrderState;
    /**
     * Taken from the first kept line for which isTableLevel is true. A parse only assigns it while
     * it is still null.
     */
    public DetailStandardModel standardModel;

    /**
     * parsePayList fills this with the valid, non-refund pay records in json order. Refund records
     * are attached to the recordList of their original record instead.
     */
    @Expose(deserialize = false, serialize = false)
    protected List<OrderPayModel> payRecordList = new LinkedList<>();

    //=========下单时的小程序支付信息
    @Expose(deserialize = false, serialize = false)
    protected String latestThirdPayBusiJson = "";

    //金卡券模块
    @Expose(deserialize = false, serialize = false)
    protected HashMap<String, List<GroupPayModel>> groupPayMap = new HashMap<>();
    /**
     * Keyed by calcUuid. As a LinkedHashMap it iterates in the order in which each uuid was first
     * inserted.
     */
    @Expose(deserialize = false, serialize = false)
    protected HashMap<String, GroupPayModel> groupUuidPayMap = new LinkedHashMap<>();
    /**
     * Summed per entry as faceValue times cashierDiscountNum. Example: entries of 5000 times 2 and
     * 3000 times 1 give 13000.
     */
    protected long groupPayTotalAmt;
    /**
     * loadPriceList starts this at true and clears it when any non-deleted detail line reports
     * isProductNotPay. isProductAllDone returns it for product multi-pay orders that have pay
     * records.
     */
    @Expose(deserialize = false, serialize = false)
    protected boolean productAllDone = false;
    @Expose(deserialize = false, serialize = false)
    protected boolean isPadConfirm;
    /**
     * The sum of getRealPayAmt over the valid non-refund pay records; parsePayList recomputes it.
     */
    protected long totalPayAmt = 0L;
    /**
     * loadPriceList resets this to 0 on every call.
     */
    public long totalMemberDiscountAmt = 0L;
    @Expose(deserialize = false, serialize = false)
    protected boolean hasReverse;
    @Expose(deserialize = false, serialize = false)
    protected String reverseTm;
    //是否含有标签打印的商品
    @Expose(deserialize = false, serialize = false)
    protected boolean isLabelProduct;
    /**
     * The paySsn of each kept pay record for which isCanRefund is true. For parent or multi-pay
     * orders, isCanRefund decides by whether this list is empty.
     */
    @Expose(deserialize = false, serialize = false)
    protected List<String> canRefundPaySsnList = new ArrayList<>(8);

    /**
     * Set to true when a lunch-box line is found in a non-heavy order, and never set back to false
     * by a parse. isUserMemoCell returns true while it is set.
     */
    @Expose(deserialize = false, serialize = false)
    public boolean hasCellPackage;

    protected long guestsCount;
    /**
     * Taken from the last non-deleted service-fee line in the detail json; parseOrderJSON resets
     * it to 0 first.
     */
    public long serviceFree = 0;

    /**
     * Both tax totals are rebuilt by parseTaxOrderList. taxOutFee feeds goodsDisAmt and
     * orderDisAmt, while taxInFee appears only in getTaxFeeAmount and getGoodsNoFeeAmt.
     */
    public long taxOutFee = 0;
    public long taxInFee = 0;
    /**
     * Keyed by taxTypeId. A later entry with the same id replaces the earlier one in the map, but
     * both amounts still go into the tax sums.
     */
    protected LinkedHashMap<Long, OrderTaxInfoModel> orderTaxInfoMap = new LinkedHashMap<>(5);
    /**
     * These fee and deposit lines are kept apart from detailList by parseOrderJSON. Each is
     * assigned only when its kind of line is seen, and none of them is cleared at the start of a
     * parse.
     */
    public OrderProductModel lunchBoxModel;
    public OrderProductModel serviceFreeModel;
    public OrderProductModel tableServiceFeeModel;
    public OrderProductModel minFeeModel;
    public OrderProductModel expressModel;
    public OrderProductModel depositModel;

    /**
     * Every tax-fee line, deleted or not. The list is created on first use, so it stays null until
     * a tax line has been seen.
     */
    public List<OrderProductModel> outTaxFreeModelList;
    public String secondOrderNo = "";
    /**
     * The sum of getRealPayAmt over valid pay records for which isDeposit is true.
     */
    public long orderDepositAmt = 0L;
    public String memberBalanceCanDis = "";
    public boolean isParseJson = false;  //是否解析过预解析数据
    public boolean isConfirmOrder = false; //是否是确认订单，用和快速确认订单标识

    public boolean orderChange = false; //在套餐模式下。套餐订单商品发生变化

    /**
     * Replaced only when the order json contains the key orderDisData.
     */
    private OrderDisModel orderDisData = null;


    /**
     * 返回订单orderNo的字符串形式
     *
     * @return
     */
    public String getOrderNoStr() {
        return orderNo + "";
    }

    /**
     * 设置订单Id
     *
     * @param v
     */
    public void setOrderNo(Long v) {
        // The parameter is a boxed Long, so passing null throws NullPointerException on unboxing;
        // the same holds for the other Long-taking setters here.
        this.orderNo = v;
    }

    public void setShopId(Long v) {
        this.shopId = v;
    }

    public void setOrderAmt(Long v) {
        this.orderAmt = v;
    }

    public void setOrderDisAmt(Long v) {
        this.orderDisAmt = v;
    }

    public void setPayAmt(Long v) {
        this.payAmt = v;
    }

    public void setGuestsCount(Long v) {
        this.guestsCount = v;
    }

    /**
     * 用于小票打印
     */
    public String getMealCodeStr() {
        // A heavy order whose mealCode is 0000 prints no meal code; every other order prints what
        // showMealCode returns.
        if (isHeavyOrder() && isBarPrint()) {
            return "";
        }
        return showMealCode();
    }

    public String showMealCode() {
        // When tableTermName ends with either of two localized suffix strings, the table name
        // replaces mealCode. The suffixes come from I18nUtils, so the test follows the current
        // language.
        if (!TextUtils.isEmpty(tableTermName) && (tableTermName.endsWith(I18nUtils.getString(R.string.you_qiang)) || tableTermName.endsWith(I18nUtils.getString(R.string.hao_qiang)))) {
            return tableTermName;
        }
        return mealCode;
    }

    public long getCouponAmt() {
        // Each discount getter is gated by its code in discountTypeList: 02 here, 05 for member
        // day, 03 for member level, 04 for member price and 01 for integral deduction. Example:
        // couponAmt 300 with discountType 02 returns 300, but with 00 it returns 0.
        if (discountTypeList.contains("02")) {
            return couponAmt;
        }
        return 0;
    }

    public void setCouponAmt(Long v) {
        this.couponAmt = v;
    }

    public long getMemberDayDisAmt() {
        if (discountTypeList.contains("05")) {
            return memberDayDisAmt;
        }
        return 0;
    }

    public long getMemberLevelDisAmt() {
        if (discountTypeList.contains("03")) {
            return memberLevelDisAmt;
        }
        return 0;
    }

    public long getMemberPriceDisAmt() {
        if (discountTypeList.contains("04")) {
            return memberPriceDisAmt;
        }
        return 0;
    }

    public long getIntegralDeductionAmt() {
        if (discountTypeList.contains("01")) {
            return integralDeductionAmt;
        }
        return 0;
    }

    public void setIntegralDeductionAmt(Long v) {
        this.integralDeductionAmt = v;
    }

    public void setIntegral(Long v) {
        this.integral = v;
    }


    public String getKDSFinshTm() {
        // Falls back to recUpdTm when finshTm is empty.
        return TextUtils.isEmpty(finshTm) ? recUpdTm : finshTm;
    }

    public void setCashierDisAmt(Long cashierDisAmt) {
        this.cashierDisAmt = cashierDisAmt;
    }

    public void setJson(String json) {
        // Parses at once when the text is non-empty. Empty or null text is stored without touching
        // the derived lists, which keep the results of the previous parse.
        this.json = json;
        if (!TextUtils.isEmpty(json)) {
            parseWithJSON();
        }
    }

    /**
     * 判断配送状态是否属于外卖已出
     *
     * @return
     */
    public boolean isTakeoutIsOut() {
        // Reads expressState through its getter and looks it up in
        // DataConstants.CellStatus.takeOutisOut.
        if (DataConstants.CellStatus.takeOutisOut.contains(getExpressState())) {
            return true;
        }
        return false;
    }

    public boolean isVipPay() {
        return DataConstants.SSPayType.VIP_PAY_LIST.contains(payType);
    }

    public String getDiscountType() {
        // Writes 00 back into the field when it is empty, so this getter also normalizes state;
        // parseWithJSON skips 00 either way.
        if (discountType == null || discountType.length() < 1) {
            discountType = "00";
        }
        return discountType;
    }


    public boolean isProductMultiPay() {
        // isParentOrder requires parentOrderNo to equal thirdOrderNo. Example: a parent order with
        // orderNo 5001 and onlineParentOrderNo 0 gives true; with onlineParentOrderNo 5001 it
        // gives false.
        if (isParentOrder()) {
            // A parent order counts as product multi-pay only when it has a positive orderNo that
            // differs from onlineParentOrderNo, which only the server's order JSON fills in.
            if (orderNo > 0L && onlineParentOrderNo != orderNo) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否为多笔付款订单
     *
     * @return
     */
    public boolean isPayTypeMultiPay() {
        return "01".equals(multiPayOrder);
    }

    public String getIsOrderLocked() {
        // Normalizes an empty value to 0 in the field itself before returning it.
        if (TextUtils.isEmpty(isOrderLocked)) {
            isOrderLocked = "0";
        }
        return isOrderLocked;
    }

    @Override
    synchronized public void parseWithJSON() {
        parseWithJSON(true);
    }

    /**
     * 服务器传过来json字符串，转换到JavaBean
     *
     * @param needLog
     */
    synchronized public void parseWithJSON(boolean needLog) {
        // The log line includes getActionId, which may set actionId as a side effect when it is
        // still empty.
        if (needLog) {
            XLog.d(" actionId=" + getActionId() + " parseWithJSON  this=" + this);
        }
        // The list is rebuilt before the detail parse because the discount getters read it. At
        // most two codes end up in it, and when both fields hold the same code it is added twice.
        discountTypeList.clear();
        if (!TextUtils.isEmpty(discountType) && !"00".equals(discountType)) {// 折扣标记是有
            discountTypeList.add(discountType);
        }
        if (!TextUtils.isEmpty(discountTypeExtra) && !"00".equals(discountTypeExtra)) {// 折扣标记是有
            discountTypeList.add(discountTypeExtra);
        }
        // crtTm and recUpdTm are handled separately, so a failure formatting crtTm, for example
        // when it is null, does not skip the parse of recUpdTm.
        try {
            crtTmStr = DateFormatCacher.getYYYY_MM_dd_HHmmss().format(crtTm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // recUpdTmDate feeds isNeedLoadOrderDetial. When recUpdTm is null or does not fit the
            // cached format, the exception is printed and the previous date stays.
            recUpdTmDate = DateFormatCacher.getYYYY_MM_dd_HHmmss().parse(recUpdTm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The order of these steps matters: parseOrderJSON fills the fee fields and detailList
        // that loadPriceList sums, and handleDisplayData receives the order only after both have
        // run.
        parseOrderJSON();//解析订单产品json 字符串
        loadPriceList();
        ExtendOrderModelObject.INSTANCE.handleDisplayData(this);
    }



    /**
     * 解析订单信息到JavaBean
     */
    synchronized protected void parseOrderJSON() {
        JSONArray detailArray = null;
        // The lists reset here are detailList, getTmList, noConfirmDetailList,
        // befourNoPayDetailList and wxAppNotPayDetailList, so a second parse does not add lines
        // twice.
        if (detailList == null) {
            detailList = new ArrayList<>();
        } else {
            detailList.clear();
        }
        getTmList().clear();
        notConfirmDishCount = 0;

        if (noConfirmDetailList == null) {
            noConfirmDetailList = new ArrayList<>();
        } else {
            noConfirmDetailList.clear();
        }

        if (befourNoPayDetailList == null) {
            befourNoPayDetailList = new ArrayList<>();
        } else {
            befourNoPayDetailList.clear();
        }
        if (wxAppNotPayDetailList == null) {
            wxAppNotPayDetailList = new ArrayList<>();
        } else {
            wxAppNotPayDetailList.clear();
        }
        // All per-parse counters and fee sums start from 0, so a partial parse never adds to the
        // totals of an earlier one.
        noWeightCount = 0;
        labelProductCount = 0;
        productCount = refundProductCount = 0;
        serviceFree = 0;
        expressAmt = lunchBoxFee = 0;
        productAllDone = false;
        isLabelProduct = false;
        // This local is computed from the orderState already on the object, before the json is
        // read, and is passed to every line. It differs from isDoneOrder(), which the loop uses
        // later: orderState 02 gives true here but false from isDoneOrder().
        boolean isDoneOrder = !isNotPay();
        isRefundOrder();
        boolean isCanPay = isCanPay();
        try {
            // new JSONObject throws on null or malformed json. The catch at the end logs the
            // failure, and the lists that were cleared above stay empty.
            JSONObject orderJSONObject = new JSONObject(json);
            // optString returns an empty string and optLong returns 0 for a missing key, so every
            // field read here is overwritten on each parse, even when the json omits it.
            accountMemo = orderJSONObject.optString("accountMemo");
            secondOrderNo = orderJSONObject.optString("secondOrderNo");
            outUserId = orderJSONObject.optString("outUserId");
            isMainOrder = orderJSONObject.optString("isMainOrder");
            mealCode = orderJSONObject.optString("mealCode");
            hasMemberDis = orderJSONObject.optString("hasMemberDis");
            multiPayOrder = orderJSONObject.optString("multiPayOrder");
            openCashierId = orderJSONObject.optString("openCashierId");
            payCashierId = orderJSONObject.optString("payCashierId");
            refundCashierId = orderJSONObject.optString("refundCashierId");
            memberOpenId = orderJSONObject.optString("memberOpenId");
            commentLevel = orderJSONObject.optString("commentLevel");
            mealConfirmOffline = orderJSONObject.optBoolean("mealConfirmOffline");
            memberPoints = orderJSONObject.optLong("memberPoints");
            userBalance = orderJSONObject.optLong("userBalance");

            mainAccountAmt = orderJSONObject.optLong("mainAccountAmt");
            giftAmt = orderJSONObject.optLong("giftAmt");

            openTableTmStr = orderJSONObject.optString("openTableTmStr");
            openid = orderJSONObject.optString("appOpenId");
            // When the json gives no memberOpenId, the mini-program openid from appOpenId stands
            // in for it.
            if (TextUtils.isEmpty(memberOpenId) && !TextUtils.isEmpty(openid)) {
                memberOpenId = openid;
            }

            cashReceivedAmt = orderJSONObject.optLong("cashReceivedAmt");
            cashierDiscount = orderJSONObject.optDouble("cashierDiscount");
            cashierDisId = orderJSONObject.optLong("cashierDisId");
            cashierDisName = orderJSONObject.optString("cashierDisName");
            // This json value is only a starting point: in a non-heavy order, lunch-box lines in
            // the detail loop replace it.
            lunchBoxFee = orderJSONObject.optLong("lunchBoxFee");
            expressAmt = orderJSONObject.optLong("expressAmt");
            singleGoodsDisAmt = orderJSONObject.optLong("singleGoodsDisAmt");
            fullOrderDisAmt = orderJSONObject.optLong("fullOrderDisAmt");
            packagePriceDisAmt = orderJSONObject.optLong("packagePriceDisAmt");
            chargeOffDisAmt = orderJSONObject.optLong("chargeOffDisAmt");


            payAmtExtra = orderJSONObject.optLong("payAmtExtra");
            payTypeExtra = orderJSONObject.optString("payTypeExtra");

            refundAmt = orderJSONObject.optLong("refundAmt");
            wipeZeroAmt = orderJSONObject.optLong("wipeZeroAmt");
            refundTm = orderJSONObject.optString("refundTm");

            platHongBao = orderJSONObject.optLong("platHongBao");
            mealSerNo = orderJSONObject.optLong("mealSerNo");
            deliverTm = orderJSONObject.optString("deliverTm");
            mealTm = orderJSONObject.optString("mealTm");
            thirdMchntIncome = orderJSONObject.optLong("thirdMchntIncome");
            orderVersion = orderJSONObject.optLong("orderVersion");
            offlineOrderVersion = orderJSONObject.optLong("offlineVersion");
            isOrderLocked = orderJSONObject.optString("isOrderLocked");
            isPrintSettleList = orderJSONObject.optString("isPrintSettleList");
            contactMobile = orderJSONObject.optString("contactMobile");
            mqttSendState = orderJSONObject.optString("mqttSendState");
            memberLevelDisAmt = orderJSONObject.optLong("memberLevelDisAmt");
            memberPriceDisAmt = orderJSONObject.optLong("memberPriceDisAmt");
            // An explicit default of 0 gives the same result as plain optLong for a missing key.
            timesCardDisAmt = orderJSONObject.optLong("timesCardDisAmt", 0L);

            unionPayPromotionDetail = orderJSONObject.optString("unionPayPromotionDetail");
            orderSelfDeliveryPoint = orderJSONObject.optString("orderSelfDeliveryPoint");
            paySsn = orderJSONObject.optString("paySsn");

            isMembership = orderJSONObject.optString("isMembership");
            // Both flags are true only for the exact string 1; an empty or missing value gives
            // false.
            hasReverse = "1".equals(orderJSONObject.optString("hasReverse"));
            reverseTm = orderJSONObject.optString("reverseTm");
            memberNickName = orderJSONObject.optString("memberNickName");
            memberPhone = orderJSONObject.optString("memberPhone");
            isPadConfirm = "1".equals(orderJSONObject.optString("isPadConfirm"));
            expressCompany = orderJSONObject.optString("expressCompany");
            octopusOrder = orderJSONObject.optString("octopusOrder");
            mealConfirmChannel = orderJSONObject.optString("mealConfirmChannel");
            tableTalvatiaId = orderJSONObject.optString("tableTalvatiaId");
            tableTermName = orderJSONObject.optString("tableTermName");

            //解析多笔订单
            parsePayList(orderJSONObject.optJSONArray("orderPayList"));
            //团购信息, 和 分摊金额
            parseGroupPayList(orderJSONObject.optJSONArray("groupPayList"));
            // Tax entries are summed into taxOutFee and taxInFee here, before any fee total is
            // built; loadPriceList later adds taxOutFee to goodsDisAmt.
            parseTaxOrderList(orderJSONObject.optJSONArray("orderTaxInfoList"));
            // setCurGoodsListJSON receives the raw detailList text, and the same key is then read
            // again as an array for the loop below.
            setCurGoodsListJSON(orderJSONObject.optString("detailList"));
            detailArray = orderJSONObject.optJSONArray("detailList");
            List<OrderProductModel> refundGoodsList = new ArrayList<>(10);
            //退款申请
            if (orderJSONObject.has("orderRefundApply")) {
                String orderRefundJson = orderJSONObject.optString("orderRefundApply");
                JSONObject refundAppluJson = new JSONObject(orderRefundJson);
                orderRefundApply = new OrderRefundApply();
                orderRefundApply.parseWithJSON(refundAppluJson);
            }
            // These two flags are read once before the loop. Pay records were parsed earlier, so
            // getOrderProductPayState can look up each line's paySsn in payRecordList.
            boolean isHeavyOrder = isHeavyOrder();
            boolean isMultiPayOrder = isPayTypeMultiPay();
            OrderProductModel model;
            int len = detailArray != null ? detailArray.length() : 0;
            SqliteProductManager.getInstance().getDeskServiceGoodsId();
            // The json lunchBoxFee is a fallback. The first lunch-box line zeroes it, and each
            // lunch-box line then adds its amount. Example: json 200 with lines of 150 and 100
            // gives 250; with no such line the value stays 200.
            boolean getLunchBoxFirst = lunchBoxFee > 0;
            setAllFinshDish(true);//判断所有商品是否都为完成
            for (int i1 = 0; i1 < len; i1++) {
                JSONObject detailJSON = detailArray.optJSONObject(i1);
                model = new OrderProductModel();
                // Each line receives the order-level paid flag computed before the loop.
                model.setPayDone(isDoneOrder);
                model.parseWithJSON(detailJSON);
                // In payment-type multi-pay orders the per-line pay fields are blanked. Otherwise
                // each line takes the payState of the pay record that matches its detail paySsn,
                // or an empty string when none matches.
                if (isMultiPayOrder) {
                    model.setPayRecordPayState("");
                    model.setDetailPaySsn("");
                    model.setDetailPayState("");
                } else {
                    //设置每一样单品的支付状态
                    String payState = getOrderProductPayState(model.getDetailPaySsn());
                    model.setPayRecordPayState(payState);
                }

                // This chain routes each line to exactly one slot, tested in this order: lunch box
                // (non-heavy, not deleted), tax fee, service fee, table charge, first minimum-fee
                // line (heavy only), express (non-heavy, while expressAmt is below 1), and finally
                // goods. A deleted lunch-box line falls through to the later tests.
                if (!isHeavyOrder && model.isCellPackagePrice() && !model.isDelete()) {
                    if (getLunchBoxFirst) {
                        getLunchBoxFirst = false;
                        lunchBoxFee = 0;
                    }
                    hasCellPackage = true;
                    lunchBoxFee += model.getBefourPayTotalAmt();
                    lunchBoxModel = model;
                } else if (model.isTaxFeeProduct() || model.isTaxNewFeeProduct()) {
                    if (outTaxFreeModelList == null) {
                        outTaxFreeModelList = new ArrayList<>();
                    }
                    outTaxFreeModelList.add(model);
                } else if (model.isServiceFeeProduct()) {
                    if (!model.isDelete()) {
                        serviceFree = model.getBefourPayTotalAmt();
                        serviceFreeModel = model;
                    }
                } else if (model.isTableChargeProduct()) {
                    tableServiceFeeModel = model;
                } else if (isHeavyOrder && null == minFeeModel && model.isMinFeeProduct()) {
                    minFeeModel = model;
                } else if (!isHeavyOrder && expressAmt < 1 && model.isExpressPrice()) {
                    expressAmt += model.getBefourPayTotalAmt();
                    expressModel = model;
                } else {
                    // Only the first deposit line becomes depositModel. In a non-heavy order it
                    // then skips the rest of this iteration and lands in no list, while a second
                    // deposit line is treated as goods.
                    if (null == depositModel && model.isDepositProduct()) {
                        depositModel = model;
                        //正餐的定金商品按普通商品继续处理
                        if (!isHeavyOrder) {
                            continue;
                        }
                    }
                    // Mini-program lines that are not paid are listed apart; they skip the finish
                    // check, the confirmation check and the counters.
                    if (model.isMiniAppNotPay()) {
                        wxAppNotPayDetailList.add(model);
                        //包含未确认的商品
                        getTmList().add(model);
                    } else {
                        // One unfinished, non-deleted goods line is enough to mark the whole order
                        // as not all finished.
                        if (!model.isFinshStateDish() && !model.isDelete()) {
                            setAllFinshDish(false);
                        }
                        // An unconfirmed line goes to exactly one of the two unconfirmed lists,
                        // depending on whether the order is payable.
                        if (!model.isDishConfirm()) {
                            if (isCanPay) {
                                noConfirmDetailList.add(model);
                            } else {
                                noConfirmOtherDetailList.add(model);
                            }
                            // Unconfirmed lines stop here unless orderState is 05 or 06. In a
                            // finished order they go on to be counted and listed like confirmed
                            // lines.
                            if (!isDoneOrder()) {
                                getTmList().add(model);
                                continue;
                            }
                        }
                        if (null == standardModel && model.isTableLevel()) {
                            standardModel = model.standardModel;
                        }

                        // This list and the weigh count are filled before the deleted/kept split,
                        // so deleted lines can appear in it.
                        if (!model.isCanPrint()) {
                            befourNoPayDetailList.add(model);
                        }
                        if (model.isWeighNoConfirm() && !model.isDelete()) {
                            noWeightCount += 1;
                        }

                        // Every line that gets this far adds its quantity, including deleted ones,
                        // which are also summed separately and held back for the end.
                        productCount += model.getGoodsNumber();
                        if (model.isDelete()) {
                            refundProductCount += model.getGoodsNumber();
                            refundGoodsList.add(model);
                        } else {
                            detailList.add(model);
                            getTmList().add(model);
                        }


                        // For a package line only the parts' label flags count; the package line's
                        // own flag is not read.
                        if (model.isPackage()) {
                            for (OrderProductModel dto : model.getPackageDetailList()) {
                                if (dto.isLabelPrint()) {
                                    labelProductCount += dto.getLabelCount();
                                    if (!isLabelProduct) {
                                        isLabelProduct = true;
                                    }
                                }
                            }
                        } else {
                            if (model.isLabelPrint()) {
                                labelProductCount += model.getLabelCount();
                                if (!isLabelProduct) {
                                    isLabelProduct = true;
                                }
                            }
                        }
                    }
                }
            }
            //退单的放在最后
            detailList.addAll(refundGoodsList);
            getTmList().addAll(refundGoodsList);
            // The table-charge line goes to index 0 of both lists after the deleted lines were
            // appended, so the final order is table charge, kept lines, deleted lines.
            if (null != tableServiceFeeModel) {
                detailList.add(0, tableServiceFeeModel);
                getTmList().add(0, tableServiceFeeModel);
            }
            // Only lines collected while the order was payable count as unconfirmed dishes.
            notConfirmDishCount = isCanPay ? noConfirmDetailList.size() : 0;
            // The address and courier objects are reused and parsed again on each pass.
            // optJSONObject gives null for a missing key, and that null is passed on as it is.
            if (orderAddressInfo == null) {
                orderAddressInfo = new OrderAddressModel();
            }
            orderAddressInfo.parseWithJSON(orderJSONObject.optJSONObject("orderAddressInfo"));
            if (orderCourierInfo == null) {
                orderCourierInfo = new OrderCourierModel();
            }
            orderCourierInfo.parseWithJSON(orderJSONObject.optJSONObject("orderCourierInfo"));
            // ObjectJsonMapper maps the nested orderDisData text into an OrderDisModel.
            if (orderJSONObject.has("orderDisData")) {
                orderDisData = ObjectJsonMapper.parseJsonObject(orderJSONObject.optString("orderDisData"), OrderDisModel.class);
            }

        } catch (Exception e) {
            // Any exception stops the parse at the point where it happened. Fields and lists keep
            // whatever was set up to then, and only this log entry records the failure.
            XLog.e("解析订单出错", e);
        }
    }


    /**
     * 获取可以退的菜
     *
     * @return
     */
    public List<OrderProductModel> getCanReundDetailList() {
        // Collects everything that is not deleted and might be refunded: the detailList lines,
        // printable unconfirmed lines from noConfirmOtherDetailList, then the service-fee, tax,
        // minimum-fee, lunch-box and express lines held outside detailList.
        List<OrderProductModel> extProductList = new ArrayList<>();
        for (OrderProductModel model : detailList) {
            if (model.isDelete()) {
                continue;
            }
            extProductList.add(model);
        }
        for (OrderProductModel orderProductModel : noConfirmOtherDetailList) {
            if (!orderProductModel.isDelete() && orderProductModel.isCanPrint()) {
                extProductList.add(orderProductModel);
            }
        }
        if (serviceFreeModel != null && !serviceFreeModel.isDelete()) {
            extProductList.add(serviceFreeModel);
        }

        if (outTaxFreeModelList != null) {
            for (OrderProductModel outTaxFreeModel : outTaxFreeModelList) {
                if (outTaxFreeModel.isDelete()) {
                    continue;
                }
                extProductList.add(outTaxFreeModel);
            }
        }

        if (minFeeModel != null && !minFeeModel.isDelete()) {
            extProductList.add(minFeeModel);
        }

        if (lunchBoxModel != null && !lunchBoxModel.isDelete()) {
            extProductList.add(lunchBoxModel);
        }

        if (expressModel != null && !expressModel.isDelete()) {
            extProductList.add(expressModel);
        }

        return extProductList;
    }

    /**
     * 按明细和各项附加费用重新计算订单金额
     */
    public void updateOrderPriceByOtherFee() {
        // loadPriceList runs first even when detailList is empty, so goodsDisAmt and changeAmt are
        // refreshed while orderDisAmt stays as it was. Example: lines of 1000 and 500 plus a
        // deleted 300, with lunch box 200, service 100, tax out 50 and no minimum fee, give 1850.
        loadPriceList();
        if (detailList == null || detailList.isEmpty()) {
            return;
        }
        long totalAmt = 0;
        for (OrderProductModel detailDto : detailList) {
            if (detailDto.isDelete()) {
                continue;
            }
            totalAmt += detailDto.getTotalAmt();
        }
        orderDisAmt = totalAmt + lunchBoxFee + serviceFree + taxOutFee + getMinFeeAmt();
    }

    /**
     * 刷新订单时，加载各类费用
     */
    public void loadPriceList() {
        // Every total is reset first, so calling this twice in a row gives the same values.
        goodsDisAmt = 0;
        totalMemberDiscountAmt = 0;
        fixdAmt = 0;
        isRefundOrder();
        productAllDone = true;
        if (detailList != null && detailList.size() > 0) {
            for (OrderProductModel detailDto : detailList) {
                if (detailDto.isDelete()) {
                    continue;
                }
                goodsDisAmt += detailDto.getBefourPayTotalAmt();
                if (detailDto.isFixedPriceGoods()) {
                    fixdAmt += detailDto.getBefourPayTotalAmt();
                }
                if (detailDto.isProductNotPay()) {
                    productAllDone = false;
                }
            }
        }
        //附加费用不在detailList中，也要加到商品总额中
        goodsDisAmt += (lunchBoxFee + serviceFree + taxOutFee + getMinFeeAmt());

        // The service fee counts toward fixdAmt only when its own line is a fixed-price line.
        if (serviceFree > 0 && serviceFreeModel != null && serviceFreeModel.isFixedPriceGoods()) {
            fixdAmt += serviceFree;
        }

        // This condition matches isMorePay. With an extra payment, changeAmt is 0. Otherwise it
        // starts as cash received minus cashierDisAmt; for example, 10000 received against 8650
        // gives 1350.
        boolean isMelPay = payAmtExtra >= 0 && !TextUtils.isEmpty(payTypeExtra);

        if (isMelPay) {
            displayPayAmt();
            changeAmt = 0;
        } else {
            changeAmt = cashReceivedAmt - cashierDisAmt;
        }
        // Change is then forced to 0 when any pay record exists, when the pay type is not CASH, or
        // when the result is negative; for example, 5000 received against 8650 gives -3650, which
        // is stored as 0.
        if (!payRecordList.isEmpty() || !"CASH".equals(payType) || changeAmt < 0) {
            changeAmt = 0;
        }
        // actionId is refreshed from orderNo at the end of every price load.
        markActionId();
    }

    /**
     * 根据该单品所属支付的Ssn，在对应的支付记录列表中，查找对应的记录，返回该单品的支付状态
     *
     * @param dtlPaySsn
     */
    private String getOrderProductPayState(String dtlPaySsn) {
        // Returns the payState of the first record whose paySsn equals dtlPaySsn. It returns an
        // empty string when dtlPaySsn is empty, when no record matches, or when a comparison
        // throws.
        try {
            if (!TextUtils.isEmpty(dtlPaySsn)) {
                if (payRecordList != null && payRecordList.size() > 0) {
                    for (OrderPayModel recordDto : payRecordList) {
                        if (recordDto.getPaySsn().equals(dtlPaySsn)) {
                            return recordDto.getPayState();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断是否有定金记录
     *
     * @return
     */
    public boolean hasDepositRecord() {
        // True as soon as one pay record reports isDepositDisPayAmt; false for an empty list.
        if (payRecordList == null) {
            return false;
        }
        boolean result = false;
        for (OrderPayModel model : payRecordList) {
            if (model.isDepositDisPayAmt()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 将团购信息，分摊到HashMap中
     *
     * @param jsonArray
     */
    public void parseGroupPayList(JSONArray jsonArray) {
        // Both maps and the total are cleared first, so an empty or missing array leaves the order
        // with no group-pay data.
        groupPayMap.clear();
        groupUuidPayMap.clear();
        groupPayTotalAmt = 0L;
        if (jsonArray == null || jsonArray.length() < 1) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject dtlModelJSON = jsonArray.optJSONObject(i);
            GroupPayModel groupPayDto = new GroupPayModel();
            groupPayDto.parseWithJSON(dtlModelJSON);
            // Entries are grouped in lists by groupPayType, in json order within each type.
            List<GroupPayModel> typeGroupPayList = groupPayMap.get(groupPayDto.getGroupPayType());
            if (typeGroupPayList == null) {
                typeGroupPayList = new ArrayList<>(6);
                groupPayMap.put(groupPayDto.getGroupPayType(), typeGroupPayList);
            }
            typeGroupPayList.add(groupPayDto);
            // Entries are keyed by calcUuid, so a later entry with the same uuid replaces the
            // earlier one. This map is cleared above.
            groupUuidPayMap.put(groupPayDto.getCalcUuid(), groupPayDto);
            //金卡总额 = 合计总券额*购买数量
            groupPayTotalAmt += (groupPayDto.getFaceValue() * groupPayDto.getCashierDiscountNum());
        }
    }

    /**
     * 将团购信息，分摊到HashMap中
     *
     * @param groupPayList
     */
    public void updateGroupPayList(List<GroupPayModel> groupPayList) {
        // Only groupPayMap is regrouped here; groupUuidPayMap and groupPayTotalAmt keep their
        // values from the last parseGroupPayList.
        groupPayMap.clear();
        if (groupPayList == null || groupPayList.isEmpty()) {
            return;
        }
        for (GroupPayModel groupPayDto : groupPayList) {
            List<GroupPayModel> typeGroupPayList = groupPayMap.get(groupPayDto.getGroupPayType());
            if (typeGroupPayList == null) {
                typeGroupPayList = new ArrayList<>(6);
                groupPayMap.put(groupPayDto.getGroupPayType(), typeGroupPayList);
            }
            typeGroupPayList.add(groupPayDto);
        }
    }

    /**
     * 解析税费列表
     *
     * @param jsonArray
     */
    public void parseTaxOrderList(JSONArray jsonArray) {
        // Each entry lands in taxOutFee or taxInFee, depending on isTaxOut. Example: an out entry
        // of 50 and an in entry of 30 give taxOutFee 50, taxInFee 30 and getTaxFeeAmount 80.
        orderTaxInfoMap.clear();
        taxOutFee = 0;
        taxInFee = 0;
        if (jsonArray == null || jsonArray.length() < 1) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject dtlModelJSON = jsonArray.optJSONObject(i);
            OrderTaxInfoModel orderTaxInfoModel = new OrderTaxInfoModel();
            orderTaxInfoModel.parseWithJSON(dtlModelJSON);
            orderTaxInfoMap.put(orderTaxInfoModel.getTaxTypeId(), orderTaxInfoModel);
            if(orderTaxInfoModel.isTaxOut()){
                taxOutFee += orderTaxInfoModel.getTaxAmount();
            }else{
                taxInFee += orderTaxInfoModel.getTaxAmount();
            }
        }
    }

    /**
     * 支付列表 解析
     *
     * @param jsonArray
     */
    public void parsePayList(JSONArray jsonArray) {
        // The records, the deposit sum, the paid total and the refundable paySsn list all start
        // empty on each call.
        payRecordList.clear();
        orderDepositAmt = 0L;
        totalPayAmt = 0L;
        canRefundPaySsnList.clear();
        if (jsonArray == null || jsonArray.length() == 0) {
            return;
        }
        HashMap<String, List<OrderPayModel>> refundPayMap = new HashMap<>();
        List<OrderPayModel> refundPayList;
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject dtlModelJSON = jsonArray.optJSONObject(i);
            OrderPayModel payModel = new OrderPayModel();
            payModel.parseWithJSON(dtlModelJSON);
            // Invalid records are dropped before any sum, so they count neither as deposit nor as
            // payment.
            if (payModel.isInvaild()) {
                continue;
            }
            // The deposit test comes before the refund split, so a refund record that is also a
            // deposit adds to orderDepositAmt as well.
            if (payModel.isDeposit()) {
                orderDepositAmt += payModel.getRealPayAmt();
            }
            // Refund records are grouped by their payBatchNo and do not count toward totalPayAmt.
            if (payModel.isRefundRecord()) {
                refundPayList = refundPayMap.get(payModel.getPayBatchNo());
                if (refundPayList == null) {
                    refundPayList = new ArrayList<>(5);
                    refundPayMap.put(payModel.getPayBatchNo(), refundPayList);
                }
                refundPayList.add(payModel);
            } else {
                payRecordList.add(payModel);
                totalPayAmt += payModel.getRealPayAmt();
                //记录可以退款的支付流水
                if (payModel.isCanRefund()) {
                    canRefundPaySsnList.add(payModel.getPaySsn());
                }
            }
        }
        // A refund group is joined to the pay record whose paySsn equals the group's payBatchNo. A
        // group with no matching record is not attached anywhere.
        if (payRecordList.size() > 0 && refundPayMap.size() > 0) {
            for (OrderPayModel dto : payRecordList) {
                refundPayList = refundPayMap.get(dto.getPaySsn());
                if (refundPayList == null) {
                    continue;
                }
                // Each record gets its own copy of the group, with the record itself placed first
                // and its refunds after it.
                dto.recordList = new ArrayList<>(refundPayList);
                dto.recordList.add(0, dto);
            }
        }

        //退款订单的退款金额 = 支付金额 - 有效支付总额
        if (isRefundOrder()) {
            // This replaces the refundAmt read from the json earlier in parseOrderJSON, because
            // the pay list is parsed after it. Example: payAmt 10000 with 6000 still validly paid
            // gives 4000.
            refundAmt = payAmt - totalPayAmt;
        }
    }

    public void markActionId() {
        // Uses the decimal text of orderNo, so an order whose orderNo is 0 gets the actionId "0".
        this.actionId = orderNo + "";
    }

    /**
     * 判断订单类型是否为 02
     *
     * @return
     */
    public boolean isCellOrder() {
        return "02".equals(orderType);
    }


    /**
     * 非第三方退款状态下，配送状态为 8
     *
     * @return 是
     */
    public boolean isCustomerCancel() {
        return !DataConstants.OrderStatus.thirdRefundStates.contains(orderState) && "8".equals(expressState);
    }

    public boolean isXiaoChengXuApplyRefund() {
        return "8".equals(expressState);
    }

    /**
     * 判断订单 是否是 正餐订单
     *
     * @return
     */
    public boolean isHeavyOrder() {
        return "1".equals(isMealOrder);
    }

    public boolean isNeedLoadOrderDetial() {
        // 86400000 ms is 24 hours. This is true for non-heavy, non-cancelled orders whose
        // recUpdTmDate is less than a day old; it reads recUpdTmDate, which parseWithJSON sets.
        return !isHeavyOrder() && !isCancelOrder() && (System.currentTimeMillis() - recUpdTmDate.getTime() < 86400000L);
    }

    /**
     * 判断订单是否可支付
     *
     * @return
     */
    public boolean isCanPay() {
        return "01".equals(orderState) || "88".equals(orderState);
    }

    /**
     * ======判断订单是否可以退款
     */
    public boolean isCanRefund() {
        // Delegates with isContinue false.
        return isCanRefund(false);
    }

    /**
     * ======判断订单是否可以退款
     */
    public boolean isCanRefund(boolean isContinue) {
        // isContinue changes two branches. It skips the early answer for orders in state 99, and
        // for parent or multi-pay orders with refundable pay records it returns true without
        // requiring a finished order.
        if (!isVaildOrderNo()) {
            return false;
        }
        // channelType is read through its null-safe getter, because switching on a null String
        // throws NullPointerException. Only channels 00, 01 and 13 can ever be refundable.
        switch (getChannelType()) {
            case "00":
            case "01":
            case "13":
                boolean isDoneOrder = isDoneOrder();
                boolean isRefundStatus = "99".equals(orderState);
                // For state 99 with isContinue false, product multi-pay orders are never
                // refundable. Other orders stay refundable while money remains: payAmt 10000 with
                // refundAmt 4000 gives true, while 10000 with 10000 gives false.
                if (isRefundStatus && !isContinue) {
                    if (isProductMultiPay()) {
                        return false;
                    }
                    return payAmt > refundAmt;
                }
                // Parent and payment-type multi-pay orders decide by their pay records when any of
                // them can be refunded. Without such records they compare payAmt with refundAmt.
                if (isParentOrder() || isPayTypeMultiPay()) {
                    if (!canRefundPaySsnList.isEmpty()) {//有可退的支付流水，则按支付列表来判断可退状态
                        if (isContinue) {
                            return true;
                        } else {
                            return isDoneOrder;
                        }
                    }
                    return payAmt > refundAmt;
                } else {
                    // Single-payment orders are refused in states 77, 99, 88, 00 and 01. In any
                    // other state only a BRUSHCARD payType is refused.
                    if ("77".equals(orderState) ||
                            isRefundStatus ||
                            "88".equals(orderState) ||
                            "00".equals(orderState) ||
                            "01".equals(orderState)) {
                        return false;
                    } else {
                        return !"BRUSHCARD".equals(payType);
                    }
                }
        }
        return false;
    }

    /**
     * 判断订单是否可完成
     *
     * @return
     */
    public boolean isCanComplete() {
        // Only states 02, 03 and 04 count as completable.
        return "02".equals(orderState) ||
                "03".equals(orderState) ||
                "04".equals(orderState);
    }

    /**
     * 显示支付金额
     *
     * @return 付款金额
     */
    public long displayPayAmt() {
        // Non-third-party orders in state 00 or 01 show cashierDisAmt; every other order shows
        // payAmt.
        if (!isThirdOrder() && ("01".equals(orderState) ||
                "00".equals(orderState))) {
            return cashierDisAmt;
        }
        return payAmt;
    }

    /**
     * 获取最低消费
     * @return
     */
    public long getMinFeeAmt(){
        // minFeeModel is set only for heavy orders, so the result is 0 for any other order.
        if(minFeeModel != null){
            return minFeeModel.getTotalDisAmt();
        }
        return 0;
    }

    /**
     * 获取地址
     *
     * @return
     */
    public String getAddress() {
        if (orderAddressInfo != null) {
            return orderAddressInfo.getAddres() + " " + orderAddressInfo.getDoorNum();
        }
        return "";
    }

    /**
     * 获取配送进度
     *
     * @return
     */
    public boolean isCellSending() {
        // True for any expressState other than 1 and 0, null included.
        return !"1".equals(expressState) && !"0".equals(expressState);
    }

    /**
     * 判断该状态是否可以取消外卖
     *
     * @return
     */
    public boolean isCanExpressCancel() {
        return isCellOrder() && "0".equals(expressState) || "1".equals(expressState);
    }

    /**
     * 是否该走vip支付
     *
     * @return
     */
    public boolean isUseVIPDiscount() {
        // True when no mini-program openid was parsed.
        return TextUtils.isEmpty(openid);
    }

    /**
     * 判断是否是取消订单
     *
     * @return
     */
    public boolean isCancelOrder() {
        return "00".equals(orderState);
    }

    /**
     * 判断订单是否支付失败
     *
     * @return true：支付失败
     */
    public boolean isPayNotSuccess() {
        return "77".equals(orderState);
    }

    /**
     * 判断订单是否未支付
     *
     * @return true：未支付
     */
    public boolean isNotPay() {
        // Covers states 00, 77, 01 and 88; parseOrderJSON uses the negation to mark each line as
        // paid.
        return "00".equals(orderState) ||
                isPayNotSuccess() ||
                "01".equals(orderState) ||
                "88".equals(orderState);
    }

    /**
     * 判断订单是否已结束
     *
     * @return true：结束
     */
    public boolean isDoneOrder() {
        return "05".equals(orderState) || "06".equals(orderState);
    }

    /**
     * 显示用户备注
     *
     * @return
     */
    public String showUserMemo() {
        if (TextUtils.isEmpty(userMemo)) {
            return "";
        } else {
            // Wraps a non-empty memo between a localized opening string and a closing bracket; an
            // empty memo gives an empty string.
            return I18nUtils.getString(R.string.mbei_zhu_b) + userMemo + "】";
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o != null) {
            // Two orders are equal when their orderNo values match; otherwise the superclass
            // decides.
            OrderModel dto = (OrderModel) o;
            if (orderNo == dto.getOrderNo()) {
                return true;
            }
        }
        return super.equals(o);
    }

    /**
     * 获取扫码金额
     *
     * @return long
     */
    public long getScanPay() {
        // Payment-type multi-pay orders take the amount from SqliteProductManager; all others
        // return payAmt.
        if (isPayTypeMultiPay()) {
            //多笔支付需要计算一下
            return getScanPartPayAmt();
        } else {
            return payAmt;
        }
    }

    /**
     * 获取当前待支付相关金额
     *
     * @return long
     */
    public long getWaitPayAmt() {
        return getScanPay();
    }


    /**
     * 获取扫码合计支付金额
     */
    public long getScanPartPayAmt() {
        // Asks SqliteProductManager.findOrderMultiPayAmt with orderNo and SCAN, and returns 0
        // without a query for other orders.
        return isPayTypeMultiPay() ? SqliteProductManager.getInstance().findOrderMultiPayAmt(orderNo, "SCAN") : 0L;
    }

    /**
     * 是否预结单
     *
     * @return
     */
    public boolean isPreOrder() {
        // True for heavy orders in state 88, or in state 01 when mealConfirmChannel is in the
        // FyMinApp set.
        return isHeavyOrder() && ("88".equals(this.orderState) || (DataConstants.ChannelType.FyMinApp.contains(this.mealConfirmChannel) && "01".equals(orderState)));
    }

    /**
     * 获取桌位名称
     *
     * @return
     */
    public String getDeskName() {
        // Heavy orders, and orders without a termName, show tableTermName.
        if (isHeavyOrder() || TextUtils.isEmpty(termName)) {
            return tableTermName;
        }
        return getTermName();
    }

    /**
     * 获取小票打印的单号
     *
     * @return
     */
    public String getPrintNo() {
        // Heavy orders print the table name. Other orders print # followed by showMealCode; for
        // example, mealCode 12 gives #12.
        if (isHeavyOrder()) {
            return tableTermName;
        } else {
            return "#" + showMealCode();
        }
    }

    /**
     * 判断是否第三方渠道订单
     *
     * @return
     */
    public boolean isThirdOrder() {
        // Requires both a non-empty thirdOrderNo and a channel in
        // DataConstants.ChannelType.ThridChannels.
        return !TextUtils.isEmpty(thirdOrderNo) && DataConstants.ChannelType.ThridChannels.contains(getChannelType());
    }

    /**
     * 判断是否fy第三方渠道订单
     *
     * @return
     */
    public boolean isFyThirdOrder() {
        return DataConstants.ChannelType.FyThirdChannels.contains(getChannelType());
    }

    public long getOrderInAmt() {
        // Third-party orders report thirdMchntIncome; others report payAmt minus refundAmt.
        if (isThirdOrder()) {
            return thirdMchntIncome;
        }
        return payAmt - refundAmt;
    }

    /**
     * 判断是否可开发票
     *
     * @return
     */
    public boolean isCanDrawInvoice() {
        // The paid amount left after refunds must be at least 10. Example: payAmt 12 with
        // refundAmt 5 leaves 7, so no invoice can be drawn.
        return !"1".equals(invoiceState) && payAmt - refundAmt >= 10L && !isCreditPayWait()
                && (DataConstants.OrderStatus.canRefundStates.contains(orderState) || "99".equals(orderState));
    }

    /**
     * 判断订单是否可反结账
     *
     * @return
     */
    public boolean isCanAntiCheckout() {
        // Requires a heavy order with a valid orderNo that is paid, not in state 99, and whose
        // payType is outside NOT_ANTI_CHECKOUT.
        return isHeavyOrder() && isVaildOrderNo() && !isNotPay() && !orderState.equals("99") && !DataConstants.SSPayType.NOT_ANTI_CHECKOUT.contains(payType);
    }

    /**
     * 判断订单是不是退款的
     *
     * @return
     */
    public boolean isRefundOrder() {
        // Third-party orders look up orderState in thirdRefundStates; all other orders test for
        // 99.
        boolean isThird = isThirdOrder();
        return isThird && DataConstants.OrderStatus.thirdRefundStates.contains(orderState) || !isThird && "99".equals(orderState);
    }

    /**
     * 金额异常订单标记
     *
     * @return
     */
    public boolean isErrorAmt() {
        return "9".equals(commentState);
    }

    /**
     * 合单订单
     *
     * @return
     */
    public boolean isMergeOrder() {
        return "8".equals(commentState);
    }

    /**
     * 根据订单单品id查询订单单品
     *
     * @return
     */
    public OrderProductModel getOrderProductModelById(String id) {
        for (OrderProductModel orderProductModel : detailList) {
            // Matches the decimal detailNo or the thirdDetailNo against id, searching detailList
            // only.
            if (id.equals(orderProductModel.getDetailNo() + "") || id.equals(orderProductModel.getThirdDetailNo())) {
                return orderProductModel;
            }
        }
        return null;
    }

    /**
     * 判断是否为订单部分退款
     */
    public boolean isPartRefundOrder() {
        // Equal amounts mean no partial refund. Otherwise third-party orders need a deleted line,
        // and other orders need isRefundOrder. Example: payAmt 10000 with refundAmt 3000 in state
        // 99 gives true.
        if (refundAmt != payAmt) {
            if (isThirdOrder()) {
                for (OrderProductModel orderProductModel : detailList) {
                    if (orderProductModel.isDelete()) {
                        return true;
                    }
                }
                return false;
            } else {
                return isRefundOrder();
            }
        }
        return false;
    }

    /**
     * 取餐码为 0000 的订单
     *
     * @return
     */
    public boolean isBarPrint() {
        return "0000".equals(mealCode);
    }

    /**
     * 忽略Mealcode的按钮
     */
    public boolean isIgnoreMealCode() {
        // Matches a mealCode that is exactly one space.
        return " ".equals(mealCode);
    }

    /**
     * 判断是否是定金订单
     *
     * @return
     */
    public boolean isDeposit() {
        // Non-main orders are deposit orders when mealCode is 8888 or 9999; main orders never are.
        return isDepositUse() || isDepositNoUse();
    }

    /**
     * 使用了定金的订单
     *
     * @return
     */
    public boolean isDepositUse() {
        if (isMainOrder()) {
            return false;
        }
        return "8888".equals(mealCode);
    }


    /**
     * 未使用定金的订单
     *
     * @return
     */
    public boolean isDepositNoUse() {
        if (isMainOrder()) {
            return false;
        }
        return "9999".equals(mealCode);
    }

    /**
     * 金卡团取消订单
     *
     * @return
     */
    public boolean isGroupCreditCancel() {
        // The comparison with PLXZ ignores case.
        return !isMainOrder() && "PLXZ".equalsIgnoreCase(mealCode);
    }

    public boolean isMemberFront() {
        return "99".equals(hasMemberDis);
    }

    /**
     * 是否是主订单
     *
     * @return
     */
    public boolean isMainOrder() {
        return "1".equals(isMainOrder);
    }

    /**
     * 是否是小程序快速下单
     *
     * @return
     */
    public boolean isMiniFastOrder() {
        // The memo must start with a fixed Chinese text or contain the localized string, and the
        // channel must be in the FyMinApp set.
        return DataConstants.ChannelType.FyMinApp.contains(channelType) && !TextUtils.isEmpty(userMemo) && (userMemo.startsWith("订单快速收银") || userMemo.contains(I18nUtils.getString(R.string.ding_dan_kuai_su_shou_yin)));
    }

    /**
     * 是否是挂账单
     *
     * @return
     */
    public boolean isCreditOrder() {
        return "1".equals(isAccountOrder);
    }

    /**
     * 支付方式是否为挂账
     *
     * @return
     */
    public boolean isCreditPayType() {
        return "account".equals(payType);
    }

    /**
     * 是否挂账单已支付
     *
     * @return
     */
    public boolean isCreditPayDone() {
        // Credit orders split on payType: an empty value or account means still waiting, and any
        // other value means paid.
        return "1".equals(isAccountOrder) && !TextUtils.isEmpty(payType) && !"account".equals(payType);
    }

    /**
     * 验证当前订单，是否是挂账，而且还没有支付的订单
     */
    public boolean isCreditPayWait() {
        return "1".equals(isAccountOrder) && (TextUtils.isEmpty(payType) || "account".equals(payType));
    }

    public boolean isThirdIsBasketsGroup() {
        return DataConstants.thirdIsBasketsType.GROUP_TYPES.contains(thirdIsBaskets);
    }

    public boolean isThirdIsBasketsBooking() {
        if (TextUtils.isEmpty(thirdIsBaskets)) {
            return false;
        }
        return DataConstants.thirdIsBasketsType.BOOKING_TYPES.contains(this.thirdIsBaskets);
    }

    /**
     * Points apply only to orders that are not waiting for credit payment, are not third-party,
     * and have isMembership 0.
     */
    public boolean isAddPointFlag() {
        return !isCreditPayWait() && !isThirdOrder() && "0".equals(isMembership);
    }

    public boolean isMorePay() {
        return payAmtExtra >= 0 && !TextUtils.isEmpty(payTypeExtra);
    }

    public String getActionId() {
        // Fills actionId from orderNo the first time it is asked for while empty.
        if (TextUtils.isEmpty(actionId)) {
            markActionId();
        }
        return actionId;
    }

    /**
     * 次卡支付
     *
     * @return
     */
    public boolean isTimesCardPay() {
        // Either the main or the extra pay type in TIM_CARD_LIST is enough.
        return DataConstants.SSPayType.TIM_CARD_LIST.contains(payType) || DataConstants.SSPayType.TIM_CARD_LIST.contains(payTypeExtra);
    }

    /**
     * 判断产品 是否已经都支付完成
     *
     * @return
     */
    public boolean isProductAllDone() {
        // Checked in order. Product multi-pay orders with pay records use the productAllDone flag
        // from loadPriceList. Finished or refunded orders are done. In multi-pay mode, the order
        // is done only when no unpaid mini-program lines exist and every detailList line
        // isDishPay, deleted ones included. Otherwise the answer is false.
        if (isProductMultiPay()) {//总单是多笔支付的单品，不能用订单状态来判断
            if (payRecordList != null && payRecordList.size() > 0) {
                return productAllDone;
            }
        }
        if (isDoneOrder() || isRefundOrder()) {
            return true;
        }
        if (isOpenMultiPay()) { //开启多笔支付
            if (wxAppNotPayDetailList != null && wxAppNotPayDetailList.size() > 0) {//小程序预下单未支付
                return false;
            }
            boolean result = true;
            for (OrderProductModel orderInfoDto : detailList) {
                if (orderInfoDto.isDishPay()) {
                    continue;
                }
                result = false;
            }
            return result;
        }
        return false;
    }

    /**
     * 判断是否是营销活动 拼团订单
     *
     * @return
     */
    public boolean isMarketGroupOrder() {
        return "01".equals(extraOrderType);
    }

    /**
     * 是否是总订单
     *
     * @return
     */
    public boolean isParentOrder() {
        // Both numbers must be non-empty and equal.
        return !TextUtils.isEmpty(parentOrderNo) && !TextUtils.isEmpty(thirdOrderNo) && parentOrderNo.equals(thirdOrderNo);
    }

    /**
     * 是否是子订单
     *
     * @return
     */
    public boolean isChildOrder() {
        // Any non-heavy order with a parentOrderNo qualifies, so a non-heavy parent order also
        // passes this test.
        return !TextUtils.isEmpty(parentOrderNo) && !isHeavyOrder();
    }

    /**
     * 子订单时返回线上主单号，否则返回订单号
     *
     * @return
     */
    public String getActionParentOrderNo() {
        // Child orders with onlineParentOrderNo above 100 report that number; all others report
        // orderNo.
        if (onlineParentOrderNo > 100 && isChildOrder()) {
            return onlineParentOrderNo + "";
        }
        return orderNo + "";
    }

    /**
     * 获取订单第三方单号后面添加主单号
     *
     * @return
     */
    public String getLogThirdOrderNo() {
        // The log text is thirdOrderNo, then a localized label, then getActionParentOrderNo, then
        // a closing bracket.
        return thirdOrderNo + I18nUtils.getString(R.string.zhu_ding_dan_b) + getActionParentOrderNo() + "]";
    }

    /**
     * 是否退款待商家审核
     *
     * @return
     */
    public boolean isRefundWaitAudit() {
        // Requires a refundable orderState together with commentLevel 08.
        return DataConstants.OrderStatus.canRefundStates.contains(orderState) && "08".equals(commentLevel);
    }

    public boolean isFoodConfirmOut(){
        return "1".equals(outUserId);
    }

    /**
     * 吃后付
     * @return
     */
    public boolean isAfterEatFirstPay(){
        return "11".equals(outUserId);
    }

    /**
     * 自助点餐
     *
     * @return
     */
    public boolean isSelfCellOrder() {
        return "02".equals(expressCompany);
    }

    /**
     * 是后支付 模式
     *
     * @return
     */
    public boolean isAfeterPay() {
        return "00".equals(orderModel);
    }

    /**
     * 都是先支付
     *
     * @return
     */
    public boolean isAllBefourPay() {
        return "02".equals(orderModel);
    }

    /**
     * 仅微信先支付
     *
     * @return
     */
    public boolean isOnlyWxBefourPay() {
        return "01".equals(orderModel);
    }

    /**
     * 是否 多笔支付模式
     *
     * @return
     */
    public boolean isOpenMultiPay() {
        return isAllBefourPay() || isOnlyWxBefourPay();
    }

    /**
     * 是否是外带
     *
     * @return
     */
    public boolean isUserMemoCell() {
        // A lunch-box line found during the parse makes this true even when the memo is empty.
        if (hasCellPackage) {
            return true;
        }
        if (TextUtils.isEmpty(userMemo)) {
            return false;
        }
        return userMemo.contains("外带");
    }

    /**
     * The cut lengths are fixed at 4, 4 and 2 characters for the three prefixes. A memo that
     * starts with none of them yields an empty string, not the memo.
     */
    public String getFormatUserMemo() {
        String result = "";
        if (TextUtils.isEmpty(userMemo)) {
            return "";
        } else {
            if (userMemo.startsWith(I18nUtils.getString(R.string.wai_dai_2))) {
                result = userMemo.substring(4, userMemo.length());
            } else if (userMemo.startsWith(I18nUtils.getString(R.string.mwai_dai_n))) {
                result = userMemo.substring(4, userMemo.length());
            } else if (userMemo.startsWith(I18nUtils.getString(R.string.base_to_go))) {
                result = userMemo.substring(2, userMemo.length());
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "OrderModel{" +
                "orderNo=" + orderNo +
                ", crtTmStr=" + crtTmStr +
                "', thirdOrderNo='" + thirdOrderNo + '\'' +
                ", orderState='" + orderState + "\'" +
                ", orderModel='" + orderModel + "\'" +
                ", tableTalvatiaId='" + tableTalvatiaId + '\'' +
                ", tableTermName='" + tableTermName + '\'' +
                ", detailList.size='" + detailList.size() + '\'' +
                '}';
    }

    public boolean equalActionId(String actionId) {
        // Matches the decimal orderNo, only when orderNo is positive, or the thirdOrderNo; an
        // empty actionId never matches.
        return !TextUtils.isEmpty(actionId) && ((orderNo > 0 && actionId.equals(orderNo + "")) || actionId.equals(thirdOrderNo));
    }

    /**
     * 获取附加商品列表
     *
     * @return
     */
    public List<OrderProductModel> getExtProductList() {
        // Unlike getCanReundDetailList, only the service-fee and minimum-fee lines are returned,
        // and only when they are not deleted.
        List<OrderProductModel> extProductList = new ArrayList<>(5);
        if (serviceFreeModel != null && !serviceFreeModel.isDelete()) {
            extProductList.add(serviceFreeModel);
        }
        if (minFeeModel != null && !minFeeModel.isDelete()) {
            extProductList.add(minFeeModel);
        }
        return extProductList;
    }

    public boolean isMorePayList() {
        return !payRecordList.isEmpty();
    }

    /**
     * True only for 1, while isAddPointFlag checks the same field for 0.
     */
    public boolean getIsMembership() {
        return "1".equals(isMembership);
    }

    /**
     * 获取简单的显示
     *
     * @return
     */
    public String getSimleMealCode() {
        // A null mealCode is replaced by an empty string in the field. Codes that are 0000, PLXZ
        // or a single space display as empty.
        if (mealCode == null) {
            mealCode = "";
        }
        if (((isBarPrint() || isGroupCreditCancel()) || isIgnoreMealCode())) {
            return "";
        }
        return mealCode;
    }

    /**
     * 不含附加费用的商品金额
     *
     * @return
     */
    public long getGoodsNoFeeAmt() {
        // Example: goodsDisAmt 2000 with lunch box 200, service 100, tax out 50, tax in 30 and no
        // minimum fee gives 1620.
        return goodsDisAmt - lunchBoxFee - serviceFree - taxOutFee - taxInFee - getMinFeeAmt();
    }

    /**
     * 构建订单固定价展示数据
     * @return
     */
    public long[] getOrderFixedInfo() {
        // Allocates a new array on each call and keeps it in fixedAmtList; deleted lines add 0 to
        // both sums.
        fixedAmtList = new long[2];
        long disAmt, disAmt2;
        disAmt = disAmt2 = 0L;
        if (!detailList.isEmpty()) {
            for (OrderProductModel detailDto : detailList) {
                long detailDisAmt = detailDto.isDelete() ? 0L : getGoodsDiscount(detailDto);
                if (detailDto.isFixedPriceGoods()) {
                    disAmt2 += detailDisAmt;
                } else {
                    disAmt += detailDisAmt;
                }
            }
        }
        fixedAmtList[0] = disAmt2;//固定价
        fixedAmtList[1] = disAmt;//非固定价
        return fixedAmtList;
    }

    /**
     * 是否八达通订单
     * @return
     */
    public boolean isOctopus() {
        return "OCTOPUS".equals(octopusOrder);
    }

    /**
     * 获取单品的金额
     *
     * @param dto
     * @return
     */
    private long getGoodsDiscount(OrderProductModel dto) {
        long totalAmt = 0;
        // The amount depends on calcModel and cashierDiscount. With cashierDiscount 100, it is the
        // pre-packaged amount or AmtHelps' product of goodsNumber and goodsPrice. Otherwise,
        // calcModel 2 uses the pre-packaged amount, calcModel 3 with promotion way 3 scales that
        // amount by the discount, and any other case multiplies the discounted price by the
        // quantity.
        if (TextUtils.isEmpty(dto.getCalcModel()) && !"0".equals(dto.getCalcModel()) && dto.getCashierDiscount() == 100) {
            totalAmt = dto.getPrePackageedAmt();
        } else if (dto.getCashierDiscount() != 100) {
            if ("2".equals(dto.getCalcModel())) {
                totalAmt = dto.getPrePackageedAmt();
            } else if ("3".equals(dto.getCalcModel()) && "3".equals(dto.getGoodsPromotionWay())) {
                totalAmt = AmtHelps.getConverNumByMultiply(BigDecimal.valueOf(dto.getPrePackageedAmt()), dto.getCashierDiscount()).longValue();
            } else {// 折后单价*数量
                totalAmt = AmtHelps.getConverNumByMultiply(BigDecimal.valueOf(dto.getCashierDisPrice()), dto.getGoodsNumber()).longValue();
            }
        } else {
            totalAmt = AmtHelps.getConverNumByMultiply(BigDecimal.valueOf(dto.getGoodsNumber()), dto.getGoodsPrice()).longValue();
        }
        return totalAmt;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountMemo() {
        if (accountMemo == null) {
            accountMemo = "";
        }
        return accountMemo;
    }

    public List<OrderProductModel> getBefourNoPayDetailList() {
        return befourNoPayDetailList;
    }

    public long getCashReceivedAmt() {
        return cashReceivedAmt;
    }

    public long getCashierDisAmt() {
        return cashierDisAmt;
    }

    public String getCashierDisName() {
        return cashierDisName;
    }

    public double getCashierDiscount() {
        return cashierDiscount;
    }

    public String getCashierId() {
        return cashierId;
    }


    public List<CellStatusModel> getCellStatusList() {
        return cellStatusList;
    }

    public long getChangeAmt() {
        return changeAmt;
    }

    public String getChannelType() {
        // A null field is replaced by an empty string before return, so the string switch in
        // isCanRefund never receives null.
        if (channelType == null) {
            channelType = "";
        }
        return channelType;
    }

    public long getChargeOffDisAmt() {
        return chargeOffDisAmt;
    }

    public String getCommentState() {
        return commentState;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public long getCouponId() {
        return couponId;
    }

    public Date getCrtTm() {
        return crtTm;
    }

    public String getCrtTmStr() {
        return crtTmStr;
    }

    public String getDeliverTm() {
        return deliverTm;
    }

    public OrderProductModel getDepositModel() {
        return depositModel;
    }

    public List<OrderProductModel> getDetailList() {
        return detailList;
    }

    public String getDiscountTypeExtra() {
        return discountTypeExtra;
    }

    /**
     * 获取距离
     *
     * @return 距离
     */
    public String getDistance() {
        // Always returns the fixed text 0m; no location data is read.
        return "0m";
    }

    public long getExpressAmt() {
        return expressAmt;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressState() {
        return expressState;
    }

    public String getFinshTm() {
        return finshTm;
    }

    public long getFixdAmt() {
        return fixdAmt;
    }

    public long getFullMinusAmt() {
        return fullMinusAmt;
    }

    public long getFullOrderDisAmt() {
        return fullOrderDisAmt;
    }

    public long getGiftAmt() {
        return giftAmt;
    }

    public long getGoodsDisAmt() {
        return goodsDisAmt;
    }

    public HashMap<String, List<GroupPayModel>> getGroupPayMap() {
        return groupPayMap;
    }

    public long getGroupPayTotalAmt() {
        return groupPayTotalAmt;
    }

    public HashMap<String, GroupPayModel> getGroupUuidPayMap() {
        return groupUuidPayMap;
    }

    public long getGuestsCount() {
        return guestsCount;
    }

    @Override
    public long getId() {
        // The order's id is its orderNo.
        return orderNo;
    }

    public long getIntegral() {
        return integral;
    }

    public long getInvoiceAmt() {
        return invoiceAmt;
    }

    public String getInvoiceState() {
        return invoiceState;
    }

    public String getIsAccountOrder() {
        return isAccountOrder;
    }

    public String getIsMainOrder() {
        return isMainOrder;
    }

    public String getIsMealOrder() {
        return isMealOrder;
    }

    public String getIsPrintSettleList() {
        return isPrintSettleList;
    }

    public String getJson() {
        return json;
    }

    public int getLabelProductCount() {
        return labelProductCount;
    }

    public String getLatestThirdPayBusiJson() {
        return latestThirdPayBusiJson;
    }

    public long getLunchBoxFee() {
        return lunchBoxFee;
    }

    public long getMainAccountAmt() {
        return mainAccountAmt;
    }

    public long getMchntExpressCost() {
        return mchntExpressCost;
    }

    public String getMealCode() {
        return mealCode;
    }

    public String getMealConfirmChannel() {
        return mealConfirmChannel;
    }

    public long getMealSerNo() {
        return mealSerNo;
    }

    public String getMealTm() {
        return mealTm;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public String getMemberOpenId() {
        return memberOpenId;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public long getMemberPoints() {
        return memberPoints;
    }

    public String getMqttSendState() {
        return mqttSendState;
    }

    public String getMultiPayOrder() {
        return multiPayOrder;
    }

    /**
     * Returns the same totalPayAmt as getTotalPayAmt.
     */
    public long getMultiTotalPayAmt() {
        return totalPayAmt;
    }

    public List<OrderProductModel> getNoConfirmDetailList() {
        return noConfirmDetailList;
    }

    public List<OrderProductModel> getNoConfirmOtherDetailList() {
        return noConfirmOtherDetailList;
    }

    public int getNoWeightCount() {
        return noWeightCount;
    }

    public long getNotConfirmDishCount() {
        return notConfirmDishCount;
    }

    public long getOfflineOrderVersion() {
        return offlineOrderVersion;
    }

    public String getOpenCashierId() {
        return openCashierId;
    }

    public String getOpenTableTmStr() {
        return openTableTmStr;
    }

    public String getOpenid() {
        return openid;
    }

    public OrderAddressModel getOrderAddressInfo() {
        return orderAddressInfo;
    }

    public long getOrderAmt() {
        return orderAmt;
    }

    public String getOrderCancelReason() {
        return orderCancelReason;
    }

    public OrderCourierModel getOrderCourierInfo() {
        return orderCourierInfo;
    }

    public long getOrderDepositAmt() {
        return orderDepositAmt;
    }

    public long getOrderDisAmt() {
        return orderDisAmt;
    }

    public long getOrderDisAmtWithTaxFee(){
        // Adds only the out-of-price tax; taxInFee is not included.
        return orderDisAmt + taxOutFee;
    }

    public OrderDisModel getOrderDisData() {
        return orderDisData;
    }

    public String getOrderModel() {
        return orderModel;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public OrderRefundApply getOrderRefundApply() {
        return orderRefundApply;
    }

    public String getOrderSelfDeliveryPoint() {
        return orderSelfDeliveryPoint;
    }

    public String getOrderState() {
        return orderState;
    }

    public LinkedHashMap<Long, OrderTaxInfoModel> getOrderTaxInfoMap() {
        return orderTaxInfoMap;
    }

    public String getOrderType() {
        return orderType;
    }

    public long getOrderVersion() {
        return orderVersion;
    }

    public String getOutUserId() {
        return outUserId;
    }

    public long getPackagePriceDisAmt() {
        return packagePriceDisAmt;
    }

    public String getParentOrderNo() {
        return parentOrderNo;
    }

    public long getPayAmt() {
        return payAmt;
    }

    public long getPayAmtExtra() {
        return payAmtExtra;
    }

    public String getPayCashierId() {
        return payCashierId;
    }

    public String getPayDeadlineTm() {
        return payDeadlineTm;
    }

    public List<OrderPayModel> getPayRecordList() {
        return payRecordList;
    }

    public String getPaySsn() {
        return paySsn;
    }

    public String getPayTm() {
        return payTm;
    }

    public String getPayType() {
        // Normalizes a null payType to an empty string in the field before returning it.
        if (payType == null) {
            payType = "";
        }
        return payType;
    }

    public String getPayTypeExtra() {
        return payTypeExtra;
    }

    public long getPlatHongBao() {
        return platHongBao;
    }

    public double getProductCount() {
        return productCount;
    }

    public String getRecUpdTm() {
        return recUpdTm;
    }

    public Date getRecUpdTmDate() {
        return recUpdTmDate;
    }

    public long getRefundAmt() {
        return refundAmt;
    }

    public String getRefundCashierId() {
        return refundCashierId;
    }

    public double getRefundProductCount() {
        return refundProductCount;
    }

    public String getRefundTm() {
        return refundTm;
    }

    public long getServiceFree() {
        return serviceFree;
    }

    public long getShopId() {
        return shopId;
    }

    public long getSingleGoodsDisAmt() {
        return singleGoodsDisAmt;
    }

    public String getTableTalvatiaId() {
        if (tableTalvatiaId == null) {
            tableTalvatiaId = "";
        }
        return tableTalvatiaId;
    }

    public long getTableId() {
        return tableId;
    }

    public String getTableTermName() {
        return tableTermName;
    }

    public long getTaxFeeAmount(){
        // The sum of both tax totals from parseTaxOrderList.
        return taxOutFee + taxInFee;
    }

    public String getTermName() {
        if (termName == null) {
            termName = "";
        }
        return termName;
    }

    public String getThirdIsBaskets() {
        return thirdIsBaskets;
    }

    public String getThirdOrderNo() {
        if (thirdOrderNo == null) {
            thirdOrderNo = "";
        }
        return thirdOrderNo;
    }

    public long getTimesCardDisAmt() {
        return timesCardDisAmt;
    }

    public double getTmCashierDiscount() {
        return tmCashierDiscount;
    }

    public String getTmTalvatiaId() {
        return tmTalvatiaId;
    }

    public long getTotalMemberDiscountAmt() {
        return totalMemberDiscountAmt;
    }

    public long getTotalPayAmt() {
        return totalPayAmt;
    }

    public String getUnionPayPromotionDetail() {
        return unionPayPromotionDetail;
    }

    public long getUserBalance() {
        return userBalance;
    }

    public String getUserMemo() {
        if (userMemo == null) {
            userMemo = "";
        }
        return userMemo;
    }

    public long getWipeZeroAmt() {
        return wipeZeroAmt;
    }

    public List<OrderProductModel> getWxAppNotPayDetailList() {
        return wxAppNotPayDetailList;
    }

    public boolean hasLabelProduct() {
        return isLabelProduct;
    }

    public boolean hasNotConfirmDish() {
        return notConfirmDishCount > 0;
    }

    public boolean isAntiCheckouted() {
        return hasReverse;
    }

    public boolean isCanChooseCustomDis() {
        return canChooseCustomDis;
    }

    public boolean isHasCellPackage() {
        return hasCellPackage;
    }

    public boolean isHasPckList() {
        return hasPckList;
    }

    public boolean isMealConfirmOffline() {
        return mealConfirmOffline;
    }

    public boolean isPadConfirm() {
        return isPadConfirm;
    }

    public boolean isShowCellStatus() {
        return showCellStatus;
    }

    public boolean isVaildOrderNo() {
        // Order numbers of 100 or less count as invalid for refund, anti-checkout and the parent
        // lookup.
        return orderNo > 100;
    }

    public long realPayAmt() {
        // Example: payAmt 10000 with refundAmt 2500 gives 7500.
        return payAmt - refundAmt;
    }

    public void resetMemberAmt() {
        // Zeroes the member-side discount amounts but leaves discountTypeList unchanged, so the
        // gated getters still check their codes and now return 0.
        timesCardDisAmt = 0;
        memberDayDisAmt = 0;
        memberPriceDisAmt = 0;
        memberLevelDisAmt = 0;
        couponAmt = 0;
        integralDeductionAmt = 0;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;

    }

    public void setAccountMemo(String accountMemo) {
        this.accountMemo = accountMemo;
    }

    public void setCanChooseCustomDis(boolean canChooseCustomDis) {
        this.canChooseCustomDis = canChooseCustomDis;
    }

    public void setCashReceivedAmt(long cashReceivedAmt) {
        this.cashReceivedAmt = cashReceivedAmt;
    }

    public void setCashierDisName(String cashierDisName) {
        this.cashierDisName = cashierDisName;
    }


    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public void setCellStatusList(List<CellStatusModel> cellStatusList) {
        this.cellStatusList = cellStatusList;
    }

    public void setChangeAmt(long changeAmt) {
        this.changeAmt = changeAmt;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setCommentState(String commentState) {
        this.commentState = commentState;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setCrtTm(Date crtTm) {
        this.crtTm = crtTm;
    }

    public void setCrtTmStr(String crtTmStr) {
        this.crtTmStr = crtTmStr;
    }

    public void setDetailList(List<OrderProductModel> detailList) {
        this.detailList = detailList;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setDiscountTypeExtra(String discountTypeExtra) {
        this.discountTypeExtra = discountTypeExtra;
    }

    public void setExpressAmt(long expressAmt) {
        this.expressAmt = expressAmt;
    }

    public void setExpressState(String expressState) {
        this.expressState = expressState;
    }

    public void setFinshTm(String finshTm) {
        this.finshTm = finshTm;
    }

    public void setFullMinusAmt(long fullMinusAmt) {
        this.fullMinusAmt = fullMinusAmt;
    }

    public void setFullOrderDisAmt(long fullOrderDisAmt) {
        this.fullOrderDisAmt = fullOrderDisAmt;
    }

    public void setGiftAmt(long giftAmt) {
        this.giftAmt = giftAmt;
    }

    public void setHasPckList(boolean hasPckList) {
        this.hasPckList = hasPckList;
    }

    public void setInvoiceAmt(long invoiceAmt) {
        this.invoiceAmt = invoiceAmt;
    }

    public void setInvoiceState(String invoiceState) {
        this.invoiceState = invoiceState;
    }

    public void setIsAccountOrder(String isAccountOrder) {
        this.isAccountOrder = isAccountOrder;
    }

    public void setIsMainOrder(String mainOrder) {
        isMainOrder = mainOrder;
    }

    public void setIsMealOrder(String isMealOrder) {
        this.isMealOrder = isMealOrder;
    }

    public void setIsOrderLocked(String isOrderLocked) {
        this.isOrderLocked = isOrderLocked;
    }

    public void setIsPrintSettleList(String isPrintSettleList) {
        this.isPrintSettleList = isPrintSettleList;
    }

    public void setJsonNoParse(String json) {
        // Stores the json without parsing, so the derived fields change only on the next
        // parseWithJSON.
        this.json = json;
    }

    public void setLabelProduct(boolean labelProduct) {
        isLabelProduct = labelProduct;
    }

    public void setLabelProductCount(int labelProductCount) {
        this.labelProductCount = labelProductCount;
    }

    public void setLatestThirdPayBusiJson(String latestThirdPayBusiJson) {
        // A null argument is stored as an empty string.
        if (latestThirdPayBusiJson == null) {
            latestThirdPayBusiJson = "";
        }
        this.latestThirdPayBusiJson = latestThirdPayBusiJson;
    }

    public void setMainAccountAmt(long mainAccountAmt) {
        this.mainAccountAmt = mainAccountAmt;
    }

    public void setMchntExpressCost(long mchntExpressCost) {
        this.mchntExpressCost = mchntExpressCost;
    }

    public void setMealCode(String mealCode) {
        this.mealCode = mealCode;
    }

    public void setMealConfirmOffline(boolean mealConfirmOffline) {
        this.mealConfirmOffline = mealConfirmOffline;
    }

    public void setMealSerNo(long mealSerNo) {
        this.mealSerNo = mealSerNo;
    }

    public void setMemberDayDisAmt(long memberDayDisAmt) {
        this.memberDayDisAmt = memberDayDisAmt;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public void setMemberOpenId(String memberOpenId) {
        this.memberOpenId = memberOpenId;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public void setMultiPayOrder(String multiPayOrder) {
        this.multiPayOrder = multiPayOrder;
    }

    public void setNotConfirmDishCount(long notConfirmDishCount) {
        this.notConfirmDishCount = notConfirmDishCount;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOrderAddressInfo(OrderAddressModel orderAddressInfo) {
        this.orderAddressInfo = orderAddressInfo;
    }

    public void setOrderCancelReason(String orderCancelReason) {
        this.orderCancelReason = orderCancelReason;
    }

    public void setOrderCourierInfo(OrderCourierModel orderCourierInfo) {
        this.orderCourierInfo = orderCourierInfo;
    }

    public void setOrderDisData(OrderDisModel orderDisData) {
        this.orderDisData = orderDisData;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOutUserId(String outUserId) {
        this.outUserId = outUserId;
    }

    public void setPackagePriceDisAmt(long packagePriceDisAmt) {
        this.packagePriceDisAmt = packagePriceDisAmt;
    }

    public void setParentOrderNo(String parentOrderNo) {
        this.parentOrderNo = parentOrderNo;
    }

    public void setPayAmtExtra(long payAmtExtra) {
        this.payAmtExtra = payAmtExtra;
    }

    public void setPayDeadlineTm(String payDeadlineTm) {
        this.payDeadlineTm = payDeadlineTm;
    }

    public void setPayTm(String payTm) {
        this.payTm = payTm;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayTypeExtra(String payTypeExtra) {
        this.payTypeExtra = payTypeExtra;
    }

    public void setPlatHongBao(long platHongBao) {
        this.platHongBao = platHongBao;
    }

    public void setProductCount(double productCount) {
        this.productCount = productCount;
    }

    public void setRecUpdTm(String recUpdTm) {
        this.recUpdTm = recUpdTm;
    }

    public void setRecUpdTmDate(Date recUpdTmDate) {
        this.recUpdTmDate = recUpdTmDate;
    }

    public void setRefundAmt(long refundAmt) {
        this.refundAmt = refundAmt;
    }

    public void setRefundTm(String refundTm) {
        this.refundTm = refundTm;
    }


    public void setShowCellStatus(boolean showCellStatus) {
        this.showCellStatus = showCellStatus;
    }

    public void setSingleGoodsDisAmt(long singleGoodsDisAmt) {
        this.singleGoodsDisAmt = singleGoodsDisAmt;
    }

    public void setTableTalvatiaId(String tableTalvatiaId) {
        this.tableTalvatiaId = tableTalvatiaId;
    }


    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    public void setTableTermName(String tableTermName) {
        this.tableTermName = tableTermName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public void setThirdIsBaskets(String thirdIsBaskets) {
        this.thirdIsBaskets = thirdIsBaskets;
    }

    public void setThirdOrderNo(String thirdOrderNo) {
        this.thirdOrderNo = thirdOrderNo;
    }

    public void setTimesCardDisAmt(long timesCardDisAmt) {
        this.timesCardDisAmt = timesCardDisAmt;
    }

    public void setTmCashierDiscount(double tmCashierDiscount) {
        // Values of 0 or less are ignored; for example, passing 0 leaves the previous value, 100
        // by default, in place.
        if (tmCashierDiscount <= 0) {
            return;
        }
        this.tmCashierDiscount = tmCashierDiscount;
    }

    public void setTmTalvatiaId(String tmTalvatiaId) {
        this.tmTalvatiaId = tmTalvatiaId;
    }

    public void setTotalMemberDiscountAmt(long totalMemberDiscountAmt) {
        this.totalMemberDiscountAmt = totalMemberDiscountAmt;
    }

    public void setTotalPayAmt(long totalPayAmt) {
        this.totalPayAmt = totalPayAmt;
    }

    public void setUnionPayPromotionDetail(String unionPayPromotionDetail) {
        this.unionPayPromotionDetail = unionPayPromotionDetail;
    }

    public void setUserMemo(String userMemo) {
        this.userMemo = userMemo;
    }

    /**
     * Takes every field of an order sent as json (the server's order object), then parses its
     * lines as parseWithJSON does.
     */
    public void parseWithJSONObject(JSONObject jsonObject) {
        // ObjectJsonMapper builds a separate OrderModel from the object's text. When it returns
        // null, nothing on this order changes.
        OrderModel parsed = com.talvatia.pay.baselibrary.util.ObjectJsonMapper.parseJsonObject(jsonObject.toString(), OrderModel.class);
        if (parsed == null) {
            return;
        }
        // Walks OrderModel and each superclass up to Object, copying every non-static, non-final
        // declared field from the parsed copy onto this instance. setAccessible makes private
        // fields writable, and a field that fails to copy is logged and skipped.
        for (Class<?> type = OrderModel.class; type != null && type != Object.class; type = type.getSuperclass()) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (java.lang.reflect.Modifier.isStatic(modifiers) || java.lang.reflect.Modifier.isFinal(modifiers)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(this, field.get(parsed));
                } catch (Exception e) {
                    XLog.e("OrderModel parseWithJSONObject " + field.getName(), e);
                }
            }
        }
        // After the copy, json holds whatever the parsed copy had. When that is empty, the
        // incoming object's text is stored, so the following parseWithJSON rebuilds the derived
        // lists from it.
        if (TextUtils.isEmpty(json)) {
            json = jsonObject.toString();
        }
        if (!TextUtils.isEmpty(json)) {
            parseWithJSON();
        }
    }
}
