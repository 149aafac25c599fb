/*
 * Carries the parameters for placing and paying an order. At the order level it holds amounts,
 * table, cashier, memo and print settings. Nested holders cover line items with their specs and
 * package choices, member discounts, grouped payment, coupons, times cards and timed service fees.
 * Most members are plain fields with getters and setters, so callers fill an instance step by step
 * and read it back when the request is built. A few setters derive a second value: setGuestsCount
 * sets the zero-guests flag, ProductParam.setCashierDisPrice sets the discount flag from the
 * current goodsPrice, and setServiceFeeBilling sets the detail type, so the order of these calls
 * matters. In the member-discount holder, updateDiscountType turns the amounts present when it
 * runs into type codes, so amounts set afterwards are not reflected until it runs again.
 */
package com.talvatia.pay.saas.params;

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.saas.cart.CartHelps;
import com.talvatia.pay.saas.jarmodel.DetailStandardModel;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.BaseModel;
import com.talvatia.pay.saas.model.OrderTaxInfoModel;
import com.talvatia.saas.order.client.member.coupon.data.CouponDisData;
import com.talvatia.saas.order.client.member.coupon.data.CouponDisDetailData;
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardDisData;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Order-level request state on top of BaseParams. A new instance describes order type "03" in
 * model "00", with no guests and empty detail and tax lists. Flags such as isNewConfirmOrder,
 * isAllBefourPay and isHeavy are computed from string codes each time they are read rather than
 * stored as booleans.
 */
public class OrderParams extends BaseParams {

    //是否必须直接传服务器下单
    public boolean mustOnline = false;

    //多单合并扫码是否执行完成
    public boolean multiOrderDone = false;

    //多单合并支付、桌台下单时：用户确认为主单支付时，防止无交易请求时，日志无法打印
    public String logMsg;

    //是否显示请求时的dialog
    public boolean showProgress = true;

    //是否需要合并订单为N个
    public boolean isNewConfirmOrder() {
        // Only "1" (a merged order) gives true; "0", null and "" give false.
        return "1".equals(partPay);
    }

    //离线下单标识，在缓存后设置
    public long offlineOrderVersion = 0;

    //分组支付、一键普通支付的金额不包含在现金折扣内，单位分
    private long notInDiscountAmt;

    /**
     * accountId has no initializer, so it is null until setAccountId runs, while most string
     * fields in this class start as "".
     */
    private String accountId;
    /**
     * Public and null until a caller assigns it; this class offers no accessor for it.
     */
    public GroupCouponCodeReqData.GroupCouponInfoReq groupCouponCodeReq;
    /**
     * Null until setGroupPayReqData is called, so readers of getGroupPayReqData must handle null.
     */
    private GroupPayReqData groupPayReqData;
    private boolean orderChange;

    private String orderType = "03";//小程序订单
    /**
     * isAllBefourPay is true only for exactly "02"; every other code, including null after
     * setOrderModel(null), reads as not prepaid.
     */
    private String orderModel = "00";//订单模式：00-正常下单；02预付单
    private String verType = "";//APK_VER

    /**
     * 支付金额
     */
    private long shouldPayAmt = 0;//应收
    private long partPayAmt = 0;//部分支付金额，用于分组支付； 支付金额+优免金额


    private String cashPledgeOrder = "";//是否是新余订单标识,值为1表示是,使用现金抵用券和价值标签时需要传递订单号

    private long cashPledgeOrderNo = 0;


    /**
     * 备注
     */
    private String userMemo = "";//用户备注
    private String accountMemo = "";//公众号备注

    /**
     * 第三方订单号及关联
     */
    private String thirdOrderNo = "";//主单传主动绑定的第三方订单号，子单不用传
    private String parentOrderNo = "";//合并订单需要传：主订单的三三方单据编号


    private long cashierDisAmt = 0;//收银优免
    /**
     * The long field is reached through overloaded setters that take either long or Long, and
     * through a getter that boxes it.
     */
    private long cashReceivedAmt = 0;//现金实收


    private long orderNo = 0;//订单号
    private boolean isPreOrder = false;//是否为预执行订单；后台订单多退一，需要区分预执行订单和一般订单
    /**
     * Java's default leaves this at 0 until setReserveNo writes it.
     */
    private long reserveNo;//已下单时由后台返回

    //桌台信息
    private String tableTalvatiaId = "";//桌台ID
    private String tableTermName = "";//桌台名称
    private long guestsCount = 0;//用餐人数
    /**
     * setGuestsCount rewrites this flag every time it runs, so a value passed to
     * setEnableZeroGuests only lasts until the next setGuestsCount call. For example,
     * setEnableZeroGuests("1") followed by setGuestsCount(3) leaves "0".
     */
    private String enableZeroGuests = "0";//1：用餐人数 = 0；0：用餐人数 = 人数
    private String tableState = "";//01：桌台开始转台；02：桌台结束转台
    /**
     * Read and written through isHeavy and setHeavy, which map it to and from "1" and "0".
     */
    private String isMealOrder = "0";//是否重餐：1-是；0-否
    private String isOrderLocked = "";//00：取消锁定 ；01：订单锁定；02：解锁订单
    private String isPrintSettleList = ""; //00：结账也不带财务打印单据；01：加入待结单
    private String mealCode = "";//桌号
    /**
     * Order-level wipe-off amount. Each ProductParam also has its own wipeZeroAmt, which the tax
     * constructor copies from OrderTaxInfoModel; these are separate fields and nothing here keeps
     * them equal.
     */
    private long wipeZeroAmt = 0;//抹零金额


    private boolean printConfirmTicket = false;//下单且支付打印确认单
    private boolean payDonePrintTicket = false;//支付成功时打印小票

    private String extraOrderType;//人工智能点餐时使用
    private long payAmtExtra = 0;//人工智能支付金额
    private String payType = "";//支付方式
    private String payTypeExtra = "";//活动信息
    /**
     * These print switches are public fields with no accessors, so callers read and write them
     * directly; three of them default to true.
     */
    public boolean isPrintBackTicket = true;//是否打印前台小票
    public boolean isPrintInvoice = false;//是否打印发票
    public boolean isPrintTicket = true;//是否打印后台小票
    public boolean isPrintCustomerTicket = true;
    public boolean isCreditPay = false ;
    public boolean scanChangeAmt = false ;//扫码改价
    /**
     * Gson's Expose annotation with both switches false keeps pendingOrder out of JSON in both
     * directions. It only has that effect when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation; a default Gson ignores Expose and includes the field.
     */
    @Expose(serialize = false,deserialize = false)
    public boolean pendingOrder = false;//是否是挂单
    public boolean doNotPrint = false;//重新结算不打印

    public boolean isQueryCustomer = false;//游客扫码：结束轮询后跳转


    private String appOpenId = "";//小程序OpenId
    /**
     * isNewConfirmOrder reads this code, so any value other than exactly "1" counts as not merged.
     */
    private String partPay = "";//是否是合并支付下单,0-不是合单；1-是否是合单
    /**
     * Starts null rather than empty, so readers must check for null before iterating.
     */
    public List<String> orderNos = null;
    private String supportOrderTax = "1";//是否选择附加费用
    /**
     * The 6 is only the starting capacity and the list grows past six entries. setOrderTaxInfoList
     * can replace the list with any other list, including null.
     */
    private List<OrderTaxInfoModel> orderTaxInfoList = new ArrayList<>(6);
    private String preCalGoodsPayAmtSwitch = "1";


    /**
     * The three cashier ids start as "" and are independent of one another; nothing in this class
     * copies one into another.
     */
    private String payCashierId = "";
    private String openCashierId = "";//即扫码开单收银员Id
    private String workCashierId = "";//班次收银员Id

    private String tmOrderCashierId = "";//手机app下单员工ID；桌台下单员工ID

    /**
     * Both fields are read from the LoginCtrl singleton's user model during every construction, so
     * an OrderParams can only be built once that model is available. If getUserModel returned
     * null, the constructor would throw a NullPointerException. The fields keep the values read at
     * construction and do not follow later changes to the user model.
     */
    private int cloudPrintVer = LoginCtrl.getInstance().getUserModel().getCloudPrintVer();
    private String specialMchntType = LoginCtrl.getInstance().getUserModel().getSpecialMchntType();

    //收银优惠信息
    private double cashierDiscount = 100;
    private long orderDisAmt = 0;

    /**
     * Starts empty, but setCashierDisList may replace it with any list, including null.
     */
    private List<DiscountParams> cashierDisList = new ArrayList<>();

    /**
     * Public and also exposed through a getter and setter. getDetailList hands out the live list
     * rather than a copy, so additions made through it change this order.
     */
    public List<ProductParam> detailList = new ArrayList<>();


    /**
     * Only "1" counts; the default "0", an empty string and null all give false.
     */
    public boolean isHeavy() {
        return "1".equals(isMealOrder);
    }

    /**
     * Takes a boxed Long and unboxes it on assignment, so passing null throws a
     * NullPointerException, while getCashierDisAmt returns a primitive.
     */
    public void setCashierDisAmt(Long cashierDisAmt) {
        this.cashierDisAmt = cashierDisAmt;
    }

    /**
     * Boxes the stored primitive, so the result is never null.
     */
    public Long getCashReceivedAmt() {
        return cashReceivedAmt;
    }

    /**
     * Two overloads exist. A primitive long argument selects setCashReceivedAmt(long) and a Long
     * object selects this one. A null literal compiles only against this overload and then fails
     * while unboxing. Both overloads store into the same field.
     */
    public void setCashReceivedAmt(Long cashReceivedAmt) {
        this.cashReceivedAmt = cashReceivedAmt;
    }

    //是否为预付单
    public boolean isAllBefourPay() {
        // The constant is on the left, so a null orderModel yields false instead of throwing.
        return "02".equals(orderModel);
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountMemo() {
        return accountMemo;
    }

    public String getAppOpenId() {
        return appOpenId;
    }

    public String getCashPledgeOrder() {
        return cashPledgeOrder;
    }

    public long getCashPledgeOrderNo() {
        return cashPledgeOrderNo;
    }

    public long getCashierDisAmt() {
        return cashierDisAmt;
    }

    public List<DiscountParams> getCashierDisList() {
        return cashierDisList;
    }

    public double getCashierDiscount() {
        return cashierDiscount;
    }

    public List<ProductParam> getDetailList() {
        return detailList;
    }

    public String getExtraOrderType() {
        return extraOrderType;
    }

    public GroupPayReqData getGroupPayReqData() {
        return groupPayReqData;
    }

    public long getGuestsCount() {
        return guestsCount;
    }

    public String getIsOrderLocked() {
        return isOrderLocked;
    }

    public String getIsPrintSettleList() {
        return isPrintSettleList;
    }

    public String getMealCode() {
        return mealCode;
    }

    public long getNotInDiscountAmt() {
        return notInDiscountAmt;
    }

    public String getOpenCashierId() {
        return openCashierId;
    }

    /**
     * Returns tmOrderCashierId; the accessor names drop the "tm" prefix, so a search for the field
     * name does not find them.
     */
    public String getOrderCashierId() {
        return tmOrderCashierId;
    }

    public long getOrderDisAmt() {
        return orderDisAmt;
    }

    public String getOrderModel() {
        return orderModel;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public List<OrderTaxInfoModel> getOrderTaxInfoList() {
        return orderTaxInfoList;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getParentOrderNo() {
        return parentOrderNo;
    }

    public String getPartPay() {
        return partPay;
    }

    public long getPartPayAmt() {
        return partPayAmt;
    }

    public long getPayAmtExtra() {
        return payAmtExtra;
    }

    public String getPayCashierId() {
        return payCashierId;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayTypeExtra() {
        return payTypeExtra;
    }

    /**
     * The holder is declared further down without an initializer, so this returns null until
     * setPlaceOrderMemberDisReqData has been called.
     */
    public OrderMemberDisReqData getPlaceOrderMemberDisReqData() {
        return placeOrderMemberDisReqData;
    }

    public long getShouldPayAmt() {
        return shouldPayAmt;
    }

    public String getSupportOrderTax() {
        return supportOrderTax;
    }

    public String getTableTalvatiaId() {
        return tableTalvatiaId;
    }

    public String getTableState() {
        return tableState;
    }

    public String getTableTermName() {
        return tableTermName;
    }

    public String getThirdOrderNo() {
        return thirdOrderNo;
    }

    public String getUserMemo() {
        return userMemo;
    }

    public String getVerType() {
        return verType;
    }

    public long getWipeZeroAmt() {
        return wipeZeroAmt;
    }

    public String getWorkCashierId() {
        return workCashierId;
    }

    public boolean isDoNotPrint() {
        return doNotPrint;
    }

    public boolean isOrderChange() {
        return orderChange;
    }

    public boolean isPayDonePrintTicket() {
        return payDonePrintTicket;
    }

    public boolean isPreOrder() {
        return isPreOrder;
    }

    public boolean isPrintConfirmTicket() {
        return printConfirmTicket;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountMemo(String accountMemo) {
        this.accountMemo = accountMemo;
    }

    public void setAppOpenId(String appOpenId) {
        this.appOpenId = appOpenId;
    }

    public void setCashPledgeOrder(String cashPledgeOrder) {
        this.cashPledgeOrder = cashPledgeOrder;
    }

    public void setCashPledgeOrderNo(long cashPledgeOrderNo) {
        this.cashPledgeOrderNo = cashPledgeOrderNo;
    }

    public void setCashReceivedAmt(long cashReceivedAmt) {
        this.cashReceivedAmt = cashReceivedAmt;
    }

    public void setCashierDisList(List<DiscountParams> cashierDisList) {
        this.cashierDisList = cashierDisList;
    }

    public void setCashierDiscount(double cashierDiscount) {
        this.cashierDiscount = cashierDiscount;
    }

    public void setDetailList(List<ProductParam> detailList) {
        this.detailList = detailList;
    }

    public void setDoNotPrint(boolean doNotPrint) {
        this.doNotPrint = doNotPrint;
    }

    public void setEnableZeroGuests(String enableZeroGuests) {
        this.enableZeroGuests = enableZeroGuests;
    }

    public void setExtraOrderType(String extraOrderType) {
        this.extraOrderType = extraOrderType;
    }

    public void setGroupPayReqData(GroupPayReqData groupPayReqData) {
        this.groupPayReqData = groupPayReqData;
    }

    /**
     * Example: 0 guests stores "1" in enableZeroGuests and 4 guests stores "0". A negative count
     * also gives "0", since only exactly zero matches.
     */
    public void setGuestsCount(long guestsCount) {
        this.guestsCount = guestsCount;
        //用餐人数为0时需标记允许0人
        enableZeroGuests = guestsCount == 0 ? "1" : "0";
    }

    /**
     * false writes "0" rather than "", so after any call isMealOrder holds one of the two codes
     * isHeavy understands.
     */
    public void setHeavy(boolean heavy) {
        isMealOrder = heavy ? "1" : "0";
    }

    public void setIsOrderLocked(String isOrderLocked) {
        this.isOrderLocked = isOrderLocked;
    }

    public void setIsPrintSettleList(String isPrintSettleList) {
        this.isPrintSettleList = isPrintSettleList;
    }

    public void setMealCode(String mealCode) {
        this.mealCode = mealCode;
    }

    public void setNotInDiscountAmt(long notInDiscountAmt) {
        this.notInDiscountAmt = notInDiscountAmt;
    }

    public void setOpenCashierId(String openCashierId) {
        this.openCashierId = openCashierId;
    }

    /**
     * Stores into tmOrderCashierId, the field that getOrderCashierId reads back.
     */
    public void setOrderCashierId(String tmOrderCashierId) {
        this.tmOrderCashierId = tmOrderCashierId;
    }

    public void setOrderChange(boolean orderChange) {
        this.orderChange = orderChange;
    }

    public void setOrderDisAmt(long orderDisAmt) {
        this.orderDisAmt = orderDisAmt;
    }

    public void setOrderModel(String orderModel) {
        this.orderModel = orderModel;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderTaxInfoList(List<OrderTaxInfoModel> orderTaxInfoList) {
        this.orderTaxInfoList = orderTaxInfoList;
    }

    public void setParentOrderNo(String parentOrderNo) {
        this.parentOrderNo = parentOrderNo;
    }

    public void setPartPay(String partPay) {
        this.partPay = partPay;
    }

    public void setPartPayAmt(long partPayAmt) {
        this.partPayAmt = partPayAmt;
    }

    public void setPayAmtExtra(long payAmtExtra) {
        this.payAmtExtra = payAmtExtra;
    }

    public void setPayCashierId(String payCashierId) {
        this.payCashierId = payCashierId;
    }

    public void setPayDonePrintTicket(boolean payDonePrintTicket) {
        this.payDonePrintTicket = payDonePrintTicket;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayTypeExtra(String payTypeExtra) {
        this.payTypeExtra = payTypeExtra;
    }

    /**
     * The holder is kept by reference, so later calls such as updateDiscountType or reset on the
     * same object change what this order reads.
     */
    public void setPlaceOrderMemberDisReqData(OrderMemberDisReqData placeOrderMemberDisReqData) {
        this.placeOrderMemberDisReqData = placeOrderMemberDisReqData;
    }

    public void setPreOrder(boolean isPreOrder) {
        this.isPreOrder = isPreOrder;
    }

    public void setPrintConfirmTicket(boolean printConfirmTicket) {
        this.printConfirmTicket = printConfirmTicket;
    }

    public void setReserveNo(long reserveNo) {
        this.reserveNo = reserveNo;
    }

    public void setShouldPayAmt(long shouldPayAmt) {
        this.shouldPayAmt = shouldPayAmt;
    }

    public void setSupportOrderTax(String supportOrderTax) {
        this.supportOrderTax = supportOrderTax;
    }

    public void setTableTalvatiaId(String tableTalvatiaId) {
        this.tableTalvatiaId = tableTalvatiaId;
    }

    public void setTableState(String tableState) {
        this.tableState = tableState;
    }

    public void setTableTermName(String tableTermName) {
        this.tableTermName = tableTermName;
    }

    public void setThirdOrderNo(String thirdOrderNo) {
        this.thirdOrderNo = thirdOrderNo;
    }

    public void setUserMemo(String userMemo) {
        this.userMemo = userMemo;
    }

    public void setVerType(String verType) {
        this.verType = verType;
    }

    public void setWipeZeroAmt(long wipeZeroAmt) {
        this.wipeZeroAmt = wipeZeroAmt;
    }

    public void setWorkCashierId(String workCashierId) {
        this.workCashierId = workCashierId;
    }

    /**
     * Pairs a goods id with a use count; the constructor copies goodId into i and goodTimes into t
     * and does nothing else.
     */
    public static class TimeCardGoodParam {
        public TimeCardGoodParam(long goodId, long goodTimes) {
            i = goodId;
            t = goodTimes;
        }

        public long i;//商品ID
        public long t;//使用次数
    }
    //计次卡自定义项配置参数 begin
    public static class TimeCardParam extends BaseModel{
        public long c;//卡ID
        public String cardName = "";//卡的名称
        public long da = 0;//优惠卡优惠金额
        public long ca = 0;//优惠卡抵扣金额
        public long u;//使用总次数  所有的商品使用总和
        public List<TimeCardGoodParam> gt = new ArrayList<>();//次卡所用的商品以及其使用次数
    }

    //计次卡自定义项配置参数 end
    /**===================================会员优惠 start==================================================*/
    public static class OrderMemberDisReqData implements Serializable {
        private String appOpenId;            //会员标识参数--小程序OPENID
        private String memberOpenId;            //会员标识参数--会员OPENID
        private long memberPoints;           //会员积分

        private long memberPriceDisAmt; //会员价优惠金额
        private long memberDayDisAmt;   //节日优惠
        private long memberLevelDisAmt; //会员等级优惠单品折扣率
        private long integralDeductionAmt;  //会员积分抵扣金额
        private long integral;         //会员积分抵扣

        private long timesCardsAmt;         //会员次卡优惠金额
        private long couponAmt;               //优惠券计算后金额
        private String discountType;            //会员优惠类型
        private String discountTypeExtra;       //会员积分，优惠券的优惠类型


        private String manyCouponJSON;          //多张优惠券参数optionsList
        private String goodsDetailJSON;         //参与次卡优惠的goods_detail_list：List<TimeCardGoodParam>
        private String cardsGoodsJson;          //次卡相关的数据
        private String userPw;                  //用户的登录密码


        /**
         * reset sets the string fields it covers to "" and both codes to "00", so their getters
         * don't return null. The long amounts start at Java's default 0, and userPw stays null.
         */
        public OrderMemberDisReqData() {
            reset();
        }
        /**
         * A null timesCardDisData returns before anything changes, keeping any earlier times-card
         * amount and JSON. Otherwise the amount is taken from the discount data, and
         * CartHelps.getTimeCardJson builds the JSON from both arguments; memberInfoModel is only
         * passed through.
         */
        public void payWithTimeCard(MemberInfoModel memberInfoModel, TimesCardDisData timesCardDisData) {
            if (timesCardDisData == null) {
                return;
            }
            this.timesCardsAmt = timesCardDisData.getTimesCardDisGoodsAmt();
            this.cardsGoodsJson = CartHelps.getTimeCardJson(memberInfoModel,timesCardDisData);

        }
        /**
         * Sets couponAmt from the overall total and then rebuilds manyCouponJSON from scratch.
         * couponDisData is used without a null check, so a null argument throws a
         * NullPointerException on the first line.
         */
        public void payWithCoupon(CouponDisData couponDisData) {

            this.couponAmt = couponDisData.getCouponTotalDisAmt();

            List<CouponParam> couponParamList = new ArrayList<>();
            for (CouponDisDetailData couponDisDetailData : couponDisData.getDetailList()) {
                // Only details marked "1" with disSum above zero become entries. Example: details
                // (selected, disSum 2), (selected, disSum 0) and (not selected, disSum 1) produce
                // one CouponParam. couponAmt still comes from the overall total, not from the kept
                // entries.
                if ("1".equals(couponDisDetailData.getHasSelected())) {
                    if (couponDisDetailData.getDisSum() > 0) {
                        // couponId is always passed as "", so each entry is told apart by
                        // mchntCouponId and coupon name.
                        couponParamList.add(new CouponParam("", couponDisDetailData.getCouponName(), couponDisDetailData.getCouponDisAmt(), couponDisDetailData.getMchntCouponId(), couponDisDetailData.getDisSum()));
                    }
                }
            }
            // The new JSON replaces whatever was stored before; earlier coupon entries are not
            // merged in.
            this.manyCouponJSON = ObjectJsonMapper.toJson(couponParamList);
        }
        /**
         * Both codes are reset to "00" at the start of each run, so the result depends only on the
         * amounts present at the call, not on earlier results.
         */
        public void updateDiscountType() {
            discountTypeExtra = "00";//不选择会员优惠项目时不传
            discountType = "00";
            // A positive times-card amount ends the method with both codes at "00". The other
            // amounts then have no effect on the codes and are left unchanged.
            if (timesCardsAmt > 0) {
                return;
            }
            // The three checks run in order and later matches overwrite earlier ones, so "04" wins
            // over "03", which wins over "05". Example: memberDayDisAmt 500 with memberLevelDisAmt
            // 200 gives "03".
            if (memberDayDisAmt > 0) {
                discountType = "05";
            }
            if (memberLevelDisAmt > 0) {
                discountType = "03";
            }

            if (memberPriceDisAmt > 0 || memberPoints > 0) {
                discountType = "04";
            }

            // The same overwrite rule applies to the extra code: when both amounts are positive,
            // coupon "02" replaces points deduction "01".
            if (integralDeductionAmt > 0) {
                discountTypeExtra = "01";
            }

            if (couponAmt > 0) {
                discountTypeExtra = "02";
            }

            // Member points clear the extra code and also zero integralDeductionAmt and couponAmt,
            // so this method changes amounts as well as codes. Example: memberPoints 10 with
            // couponAmt 300 ends with "04", extra "00" and couponAmt 0.
            if (memberPoints > 0) {
                discountTypeExtra = "00";
                integralDeductionAmt = 0L;
                couponAmt = 0L;
            }

            // When no primary discount applies, the extra code moves up into discountType.
            // Example: only integralDeductionAmt 200 gives "01" and "00"; only couponAmt 300 gives
            // "02" and "00".
            if ("00".equals(discountType) && !"00".equals(discountTypeExtra)) {
                discountType = discountTypeExtra;
                discountTypeExtra = "00";
            }
        }
        /**
         * Both codes are checked because "01" lands in discountType when it was promoted, but
         * stays in discountTypeExtra when a primary code is also set. For example, memberDayDisAmt
         * 500 with integralDeductionAmt 200 gives "05" and "01", and this returns true.
         */
        public boolean hasPointDecut() {
            return "01".equals(discountType) || "01".equals(discountTypeExtra);
        }

        public String getAppOpenId() {
            return appOpenId;
        }

        public String getCardsGoodsJson() {
            return cardsGoodsJson;
        }

        public long getCouponAmt() {
            return couponAmt;
        }

        public String getDiscountType() {
            return discountType;
        }

        public String getDiscountTypeExtra() {
            return discountTypeExtra;
        }

        public long getIntegral() {
            return integral;
        }

        public long getIntegralDeductionAmt() {
            return integralDeductionAmt;
        }

        public String getManyCouponJSON() {
            return manyCouponJSON;
        }

        public long getMemberDayDisAmt() {
            return memberDayDisAmt;
        }

        public long getMemberLevelDisAmt() {
            return memberLevelDisAmt;
        }

        public String getMemberOpenId() {
            return memberOpenId;
        }

        public long getMemberPoints() {
            return memberPoints;
        }

        public long getMemberPriceDisAmt() {
            return memberPriceDisAmt;
        }

        public long getTimesCardsAmt() {
            return timesCardsAmt;
        }

        public String getUserPw() {
            return userPw;
        }

        /**
         * Clears the identifiers, the three JSON strings, both codes and the times-card and coupon
         * amounts. memberPoints, the member price, day and level amounts, integral and
         * integralDeductionAmt are left as they are. resetAmt clears that second group, so
         * clearing everything takes both calls.
         */
        public void reset() {
            memberOpenId = "";
            appOpenId = "";
            manyCouponJSON = "";
            goodsDetailJSON = "";
            cardsGoodsJson = "";
            discountTypeExtra = "00";
            discountType = "00";
            timesCardsAmt = 0L;
            couponAmt = 0L;
        }
        /**
         * Clears the identifiers, points and member amounts. The times-card amount and
         * goodsDetailJSON are cleared only when withUseTimeCards is true. couponAmt,
         * manyCouponJSON, cardsGoodsJson and both codes are kept in either case, so
         * updateDiscountType has to run again for the codes to follow the new amounts.
         */
        public void resetAmt(boolean withUseTimeCards) {
            memberOpenId = "";
            appOpenId = "";
            memberPoints = 0;

            memberDayDisAmt = 0L;
            memberPriceDisAmt = 0L;
            memberLevelDisAmt = 0L;
            integralDeductionAmt = 0L;
            integral = 0L;
            if (withUseTimeCards) {
                timesCardsAmt = 0L;
                goodsDetailJSON = "";
            }
        }

        public void setAppOpenId(String appOpenId) {
            this.appOpenId = appOpenId;
        }

        public void setCardsGoodsJson(String cardsGoodsJson) {
            this.cardsGoodsJson = cardsGoodsJson;
        }

        public void setCouponAmt(long couponAmt) {
            this.couponAmt = couponAmt;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public void setDiscountTypeExtra(String discountTypeExtra) {
            this.discountTypeExtra = discountTypeExtra;
        }

        public void setIntegral(long integral) {
            this.integral = integral;
        }

        public void setIntegralDeductionAmt(long integralDeductionAmt) {
            this.integralDeductionAmt = integralDeductionAmt;
        }

        public void setManyCouponJSON(String manyCouponJSON) {
            this.manyCouponJSON = manyCouponJSON;
        }

        public void setMemberDayDisAmt(long memberDayDisAmt) {
            this.memberDayDisAmt = memberDayDisAmt;
        }

        public void setMemberLevelDisAmt(long memberLevelDisAmt) {
            this.memberLevelDisAmt = memberLevelDisAmt;
        }

        public void setMemberOpenId(String memberOpenId) {
            this.memberOpenId = memberOpenId;
        }

        public void setMemberPoints(long memberPoints) {
            this.memberPoints = memberPoints;
        }

        public void setMemberPriceDisAmt(long memberPriceDisAmt) {
            this.memberPriceDisAmt = memberPriceDisAmt;
        }

        public void setTimesCardsAmt(long timesCardsAmt) {
            this.timesCardsAmt = timesCardsAmt;
        }

        public void setUserPw(String userPw) {
            this.userPw = userPw;
        }
    }

    /**
     * Declared after the nested class but still an instance field of OrderParams; it starts null.
     */
    private OrderMemberDisReqData placeOrderMemberDisReqData;//会员优惠Data

    /**===================================会员优惠 end==================================================*/
    public static class GroupPayReqData {
        public GroupPayReqData(String payeType, boolean groupInExtra) {
            payType = payeType;
            groupPayInExtra = groupInExtra;
        }
        public List<DiscountParams> cashierDisList;
        public long groupFaceTotalAmt;//分组支付的支付金额
        public String payType;//分组支付的支付方式
        public boolean groupPayInExtra;//当是储值卡且勾选了同主单周期后只能输入一个时

        public List<DiscountParams> getCashierDisList() {
            return cashierDisList;
        }

        public String getPayType() {
            return payType;
        }

        public boolean isGroupPayInExtra() {
            return groupPayInExtra;
        }

        public void setCashierDisList(List<DiscountParams> cashierDisList) {
            this.cashierDisList = cashierDisList;
        }

        public void setGroupPayInExtra(boolean groupPayInExtra) {
            this.groupPayInExtra = groupPayInExtra;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }
    }

    /**
     * 代金券优惠具体参数
     */
    public static class CouponParam extends BaseModel {
        public long mchntCouponId;
        public long disSum;
        public String couponId;
        public String couponName;
        public long couponFee;//优惠面额
        public CouponParam(String couponId, String couponName, long couponFee,
                            long mchntCouponId, long disSum) {
            this.couponId = couponId;
            this.couponName = couponName;
            this.couponFee = couponFee;
            this.mchntCouponId = mchntCouponId;
            this.disSum = disSum;
        }
    }

    /**
     * Billing choices for a timed service fee line. Attaching one through
     * ProductParam.setServiceFeeBilling also marks that line "CUS_TIMEFEE". startBillingTime is
     * kept as text, and id starts at 0.
     */
    public static class ServiceFeeParam extends BaseModel {
        public long estimatedConsumptionDurationMinutes;//预计消费时长分钟数
        public String startBillingTime;//开始计费的时候
        public long ruleId;//所选的计费规则ID
        public String ruleName;//所选的计费规则ID的名称
        public long id = 0;//后台才有
    }

    /**
     * One order line: ordinary goods, a package, or a special line whose kind is held in
     * detailType. The no-argument constructor leaves goodsNumber at 0 and goodsName null, so
     * callers fill quantity and name themselves. The tax constructor builds a complete fee line in
     * one step.
     */
    public static class ProductParam {
        public ProductParam(){}

        /**
         *  由税费信息生成一条税费明细
         * @param taxAmt
         */
        public ProductParam(OrderTaxInfoModel taxAmt) {
            this.goodsId = SqliteProductManager.getInstance().getTempGoodsId();
            this.goodsNumber = 1;
            this.goodsName = taxAmt.getTaxTypeName();
            // The chained assignment gives the same tax amount to four prices: for a tax of 150,
            // goodsPrice, goodsMemberPrice, cashierDisPrice and preCalculatedGoodsPayAmt all
            // become 150. cashierDisPrice is written directly rather than through
            // setCashierDisPrice, so isGoodsDiscount keeps its default false, which matches the
            // equal prices.
            cashierDisPrice = goodsMemberPrice = goodsPrice = preCalculatedGoodsPayAmt = taxAmt.getTaxAmount();
            goodsCashierDiscount = 100;
            detailType = "CUS_NEW_TAXFEE";
            isFixedPriceGoods = "1";
            // String concatenation turns the tax type id into its text form, for example an id of
            // 3 becomes "3".
            involvedTaxRateStr = "" + taxAmt.getTaxTypeId();
            wipeZeroAmt = taxAmt.getWipeZeroAmt();
        }

        public long goodsId = 0;
        public double goodsNumber;  //购买数量
        public String goodsName;
        public String calcModel = "0";//商品计价方式 0-计件；1-计重(原称重)；2-时价（暂时不支持）3-套餐
        public long prePackageedAmt = 0;//预打包费用主单价
        public int fromType = 0;//套餐：添加的商品时： 0-悬浮框；1-供选择套餐商品

        /**
         * setCashierDisPrice compares against the goodsPrice held at that moment, so goodsPrice
         * has to be set first.
         */
        public long goodsPrice = 0;//现价：可能是折后商品价 + 可能为按量计费折后后商品价
        public long cashierDisPrice = 0;//收银员折扣后待支付价格；90%的时候，与现价可能不相等

        /**
         * 主要用于商品商品附加加菜明细的判定：
         * 套餐商品时：如果原价为0；不可删除；
         * 普通商品时：如果PKgel_id != 0； 不可删除；
         */
        public long parendId = 0;
        public String stockZhUnit;//计量单位
        public String goodsUnit;//存放商品单位：名称 + 单位；避免订单详情里面重新请求
        public String isWeighGoods;//是否是时价商品

        public long goodsMemberPrice;//商品会员价/应付价（商品原价-会员优惠）
        public long goodsMemberPoints;
        /**
         * Defaults to 0 on a plain line, while the tax constructor sets 100 and the order-level
         * cashierDiscount starts at 100.
         */
        public double goodsCashierDiscount =0;//商品收银员折扣率
        public boolean isGoodsDiscount = false;//是否有折扣

        public String dishCashierId = "";// 商品创建的收银员号如果是后台点餐找不到操作者 以传入为准
        public String goodsEmployeeCommission = "";// 商品提成金额


        private String customPackage;
        private String freeTaxRateStr;      //商品免税额
        private String involvedTaxRateStr;  //商品参与税率

        public List<ProductSpecParam> specList = new ArrayList<>();   //商品规格 sfOrderGoodsSpecList
        public List<PkgOptionGoodsParams> pkgOptionGoodsList = new ArrayList<>();; //套餐选择商品组,该字段无上传服务器,app更新数据库表时候用作判断,和数据库无映射;
        /**
         * No initializer, so it stays null until assigned, unlike specList and pkgOptionGoodsList,
         * which start as empty lists; this class has no accessor for it.
         */
        public List<SfOrderGoodsPracticeParams> goodsPracticeList;    //商品做法 sfOrderGoodsPracticeList

        private String promotionId = "0";          //硬件促销Id 促销时得field
        private String goodsPromotionWay = "2";    //外卖标识：use：1,bak：2
        public long goodsExtraPrice = 0;          //商品加购价格
        public long goodsExtraDisPrice = 0;       //商品加购打折价格
        private String isFixedPriceGoods = "";      //是否为固定价格，"":非改价 ，"1":改价

        private String printSerialNo = "";//改备注时，以该单重新排序

        private String detailModel = "0";          //创单模式00-正常创单；02-预打包使用用
        private String dishPayState = "";          //订单支付状态00未支付，01已支付；商品详情必须没有支付过

        private String disDiscountReason = "";       //订单改价理由，不送后台，判断属于手机端删单改价运算
        private String dishCancelReason = "";       //订单取消理由，
        public String kitchenPrint = "1";          //是否厨打 0-不厨打； 1-厨打
        public String printCustomer = "1";          //是否打印厨房小票 0-不打印； 1-打印
        public String dishPrintState = "0";          //商品滋事状态，00-服务员叫起/等叫；01-厨房打印/已叫起；02-已上完；
        private String dishState = "1"; //商品状态：1:正常，2:删除;3:当前桌台商品标记为删除状态，非当前桌台，重置为正常状态
        public String dishHasHurried = "0"; //是否被催起：0--未被催起；1--已被催起
        public String dishHasFinish = "";//是否上完
        private String dishUserMemo = "";         //用户商品备注不超过32位; 只接收手动和活动的
        private String dishCashierMemo = "";         //收银员商品备注不超过32位
        public boolean confirmZero = false;//门闩商品时使用
        public String goodsBasket = "";//商品购物车编号,商品组合下单（门闩）时传入

        /**
         * The tax constructor sets "CUS_NEW_TAXFEE" and setServiceFeeBilling sets "CUS_TIMEFEE";
         * otherwise the line keeps "" unless setDetailType is called.
         */
        private String detailType = "";//不传：普通商品；CUS_NEW_FJAMT：附加费用；CUS_NEW_XFSUPPORT：小费；CUS_TIMEFEE：计时服务费；"CUS_NEW_TAXFEE"：税费；
        private ServiceFeeParam serviceFeeBilling = null;
        private String isDishConfirm = "1";        //是否已经确认 仅下单现在为0 其他状态为1
        public String thirdDetailNo = "";//每次加菜，服务器返回：返回：该订单的第三方系统流水号，预执行的服务器生成
        public String scteCartNo = "";//SCTE-SaaS连接规范的改价，需要传入跟服务器返回一致
        public long detailVersion = 0;//服务器的商品版本号


        public boolean onlyUpdateThirdDetailNo = false;//跟新时，老的调LugMsg 说明已经执行过，不进行二次修改；该字段不存库

        //从服务器返回时经行赋值
        private String dishTalvatiaId = ""; //商品充值；组合时候，存该字段；
        private String dishCrtTm = "";//创建时间 商品创建时间，不超过14位
        private String detailCallTm = "";//该详情叫起时间——（功能消息）从服务器中叫起的时间
        private String dishUpdTm = "";//商品状态更新时间，不超过14位
        public long detailNo = 0;//商品编号 由后台返回，用于iOS区别是否是同一个订单，新增时，返回最大整数，跟服务器同步
        private String isOprByPad = "";//是否使用pad点餐：服务器不判断是否老板APP下单

        /******************非上传到服务器的字段*****************/
        private long preCalculatedGoodsPayAmt;//经过比例分摊和优惠计算后的商品最终实际支付金额，服务器下单流程里计算出来的，非服务器返回，非上传字段
        private long wipeZeroAmt;//抹零金额，服务器下单流程里计算出来的，非服务器返回，非上传字段


        public DetailStandardModel detailStandardData;

        public ServiceFeeParam getServiceFeeBilling() {
            return serviceFeeBilling;
        }


        public String getCalcModel() {
            return calcModel;
        }

        public long getCashierDisPrice() {
            return cashierDisPrice;
        }

        public String getCustomPackage() {
            return customPackage;
        }

        public String getDetailCallTm() {
            return detailCallTm;
        }

        public String getDetailModel() {
            return detailModel;
        }

        public long getDetailNo() {
            return detailNo;
        }

        public String getDetailType() {
            return detailType;
        }

        public long getDetailVersion() {
            return detailVersion;
        }

        public String getDisDiscountReason() {
            return disDiscountReason;
        }

        public String getDishCancelReason() {
            return dishCancelReason;
        }

        public String getDishCashierId() {
            return dishCashierId;
        }

        public String getDishCashierMemo() {
            return dishCashierMemo;
        }

        public String getDishCrtTm() {
            return dishCrtTm;
        }

        public String getDishTalvatiaId() {
            return dishTalvatiaId;
        }

        public String getDishHasFinish() {
            return dishHasFinish;
        }

        public String getDishHasHurried() {
            return dishHasHurried;
        }

        public String getDishPayState() {
            return dishPayState;
        }

        public String getDishPrintState() {
            return dishPrintState;
        }

        public String getDishState() {
            return dishState;
        }

        public String getDishUpdTm() {
            return dishUpdTm;
        }

        public String getDishUserMemo() {
            return dishUserMemo;
        }

        public String getFreeTaxRateStr() {
            return freeTaxRateStr;
        }

        public double getGoodsCashierDiscount() {
            return goodsCashierDiscount;
        }

        public String getGoodsEmployeeCommission() {
            return goodsEmployeeCommission;
        }

        public long getGoodsExtraDisPrice() {
            return goodsExtraDisPrice;
        }

        public long getGoodsExtraPrice() {
            return goodsExtraPrice;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public double getGoodsNumber() {
            return goodsNumber;
        }

        public long getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsPromotionWay() {
            return goodsPromotionWay;
        }

        public String getInvolvedTaxRateStr() {
            return involvedTaxRateStr;
        }

        public String getIsDishConfirm() {
            return isDishConfirm;
        }

        public String getIsFixedPriceGoods() {
            return isFixedPriceGoods;
        }

        public String getIsOprByPad() {
            return isOprByPad;
        }

        public String getKitchenPrint() {
            return kitchenPrint;
        }


        public List<PkgOptionGoodsParams> getPkgOptionGoodsList() {
            return pkgOptionGoodsList;
        }

        public long getPrePackageedAmt() {
            return prePackageedAmt;
        }

        public String getPrintSerialNo() {
            return printSerialNo;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public String getScteCartNo() {
            return scteCartNo;
        }


        public List<ProductSpecParam> getSpecList() {
            return specList;
        }

        public String getThirdDetailNo() {
            return thirdDetailNo;
        }

        public boolean isConfirmZero() {
            return confirmZero;
        }

        public boolean isGoodsDiscount() {
            return isGoodsDiscount;
        }

        public boolean isOnlyUpdateThirdDetailNo() {
            return onlyUpdateThirdDetailNo;
        }

        public void setCalcModel(String calcModel) {
            this.calcModel = calcModel;
        }

        public void setCashierDisPrice(long cashierDisPrice) {
            this.cashierDisPrice = cashierDisPrice;

            // The flag is recomputed from the current goodsPrice: goodsPrice 1000 with 900 gives
            // true, and 1000 with 1000 gives false. A later setGoodsPrice does not refresh it.
            isGoodsDiscount = cashierDisPrice != goodsPrice;
        }

        public void setConfirmZero(boolean confirmZero) {
            this.confirmZero = confirmZero;
        }

        public void setCustomPackage(String customPackage) {
            this.customPackage = customPackage;
        }

        public void setDetailCallTm(String detailCallTm) {
            this.detailCallTm = detailCallTm;
        }

        public void setDetailModel(String detailModel) {
            this.detailModel = detailModel;
        }

        public void setDetailNo(long detailNo) {
            this.detailNo = detailNo;
        }

        public void setDetailType(String detailType) {
            this.detailType = detailType;
        }

        public void setDetailVersion(long detailVersion) {
            this.detailVersion = detailVersion;
        }

        public void setDisDiscountReason(String disDiscountReason) {
            this.disDiscountReason = disDiscountReason;
        }

        public void setDishCancelReason(String dishCancelReason) {
            this.dishCancelReason = dishCancelReason;
        }

        public void setDishCashierId(String dishCashierId) {
            this.dishCashierId = dishCashierId;
        }

        public void setDishCashierMemo(String dishCashierMemo) {
            this.dishCashierMemo = dishCashierMemo;
        }

        public void setDishCrtTm(String dishCrtTm) {
            this.dishCrtTm = dishCrtTm;
        }

        public void setDishTalvatiaId(String dishTalvatiaId) {
            this.dishTalvatiaId = dishTalvatiaId;
        }

        public void setDishHasFinish(String dishHasFinish) {
            this.dishHasFinish = dishHasFinish;
        }

        public void setDishHasHurried(String dishHasHurried) {
            this.dishHasHurried = dishHasHurried;
        }

        public void setDishPayState(String dishPayState) {
            this.dishPayState = dishPayState;
        }

        public void setDishPrintState(String dishPrintState) {
            this.dishPrintState = dishPrintState;
        }

        public void setDishState(String dishState) {
            this.dishState = dishState;
        }

        public void setDishUpdTm(String dishUpdTm) {
            this.dishUpdTm = dishUpdTm;
        }

        public void setDishUserMemo(String dishUserMemo) {
            this.dishUserMemo = dishUserMemo;
        }

        public void setFreeTaxRateStr(String freeTaxRateStr) {
            this.freeTaxRateStr = freeTaxRateStr;
        }

        public void setGoodsCashierDiscount(double goodsCashierDiscount) {
            this.goodsCashierDiscount = goodsCashierDiscount;
        }

        /**
         * Overrides the derived flag directly; the next setCashierDisPrice call recomputes it and
         * replaces this value.
         */
        public void setGoodsDiscount(boolean goodsDiscount) {
            isGoodsDiscount = goodsDiscount;
        }

        public void setGoodsEmployeeCommission(String goodsEmployeeCommission) {
            this.goodsEmployeeCommission = goodsEmployeeCommission;
        }

        public void setGoodsExtraDisPrice(long goodsExtraDisPrice) {
            this.goodsExtraDisPrice = goodsExtraDisPrice;
        }

        public void setGoodsExtraPrice(long goodsExtraPrice) {
            this.goodsExtraPrice = goodsExtraPrice;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }


        public void setGoodsPrice(long goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setGoodsPromotionWay(String goodsPromotionWay) {
            this.goodsPromotionWay = goodsPromotionWay;
        }

        public void setGoodsUnit(String goodsUnit) {
            this.goodsUnit = goodsUnit;
        }

        public void setInvolvedTaxRateStr(String involvedTaxRateStr) {
            this.involvedTaxRateStr = involvedTaxRateStr;
        }

        public void setIsDishConfirm(String isDishConfirm) {
            this.isDishConfirm = isDishConfirm;
        }

        public void setIsFixedPriceGoods(String isFixedPriceGoods) {
            this.isFixedPriceGoods = isFixedPriceGoods;
        }

        public void setIsOprByPad(String isOprByPad) {
            this.isOprByPad = isOprByPad;
        }

        public void setKitchenPrint(String kitchenPrint) {
            this.kitchenPrint = kitchenPrint;
        }

        public void setOnlyUpdateThirdDetailNo(boolean onlyUpdateThirdDetailNo) {
            this.onlyUpdateThirdDetailNo = onlyUpdateThirdDetailNo;
        }

        public void setPkgOptionGoodsList(List<PkgOptionGoodsParams> pkgOptionGoodsList) {
            this.pkgOptionGoodsList = pkgOptionGoodsList;
        }

        /**
         * The parameter name differs from the field, but it writes preCalculatedGoodsPayAmt, the
         * same field the tax constructor fills.
         */
        public void setPreCalculatedGoodsPayAmt(long preCalculatedPkgGoodsPayAmt) {
            this.preCalculatedGoodsPayAmt = preCalculatedPkgGoodsPayAmt;
        }

        public void setPrePackageedAmt(long prePackageedAmt) {
            this.prePackageedAmt = prePackageedAmt;
        }

        public void setPrintSerialNo(String printSerialNo) {
            this.printSerialNo = printSerialNo;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public void setScteCartNo(String scteCartNo) {
            this.scteCartNo = scteCartNo;
        }

        public void setServiceFeeBilling(ServiceFeeParam serviceFeeBilling) {
            this.serviceFeeBilling = serviceFeeBilling;
            // The type is set even when serviceFeeBilling is null, and it replaces any earlier
            // type such as "CUS_NEW_TAXFEE".
            setDetailType("CUS_TIMEFEE");
        }

        public void setSpecList(List<ProductSpecParam> specList) {
            this.specList = specList;
        }

        public void setStockZhUnit(String stockZhUnit) {
            this.stockZhUnit = stockZhUnit;
        }

        public void setThirdDetailNo(String thirdDetailNo) {
            //有意不赋值，thirdDetailNo保持原值
        }
    }

    /**
     * One chosen spec option on a line. The two-argument constructor fills only specId and
     * specDetailId, leaving names null and extra price 0, while count starts at 1 and
     * isUpPackagePrice at "1".
     */
    public static class ProductSpecParam {
        public ProductSpecParam() {}
        public ProductSpecParam(long specId, long detailId) {
            this.specId = specId;
            this.specDetailId = detailId;
        }
        //规格名称、规格选项名称、加价金额不上传服务器
        public long specId;//sfOrderGoodsSpecList/specId  规格编号
        public String specName;//sfOrderGoodsSpecList/specName  规格名称 不上传服务器
        public String specType;//规格类型类型：1=数量型 2=单选型 不上传服务器
        public String specDetailDesc;//specDetailModelOld.getDetailName()  规格选项名称---详情名称 不上传服务器
        public long specDetailId;//sfOrderGoodsSpecList/specDetailList/specDetailId  规格选项编号
        public long detailExtraPrice;//specDetailModelOld.getPrice()  规格选项的加价金额	不上传服务器
        public long detailTempId = 0;//标记第三方自定义做法的唯一标识
        public String isUpPackagePrice = "1";//0-不加价；1-加价
        public int count = 1;//模式：次数，默认为1，其实就是min
        public String markupType;//03：预打包加价

        public long getDetailExtraPrice() {
            return detailExtraPrice;
        }

        public long getDetailTempId() {
            return detailTempId;
        }

        public String getIsUpPackagePrice() {
            return isUpPackagePrice;
        }

        public String getMarkupType() {
            return markupType;
        }

        public String getSpecDetailDesc() {
            return specDetailDesc;
        }

        public long getSpecDetailId() {
            return specDetailId;
        }

        public long getSpecId() {
            return specId;
        }

        public String getSpecName() {
            return specName;
        }

        public String getSpecType() {
            return specType;
        }

        public void setDetailExtraPrice(long detailExtraPrice) {
            this.detailExtraPrice = detailExtraPrice;
        }

        public void setDetailTempId(long detailTempId) {
            this.detailTempId = detailTempId;
        }

        public void setIsUpPackagePrice(String isUpPackagePrice) {
            this.isUpPackagePrice = isUpPackagePrice;
        }

        public void setMarkupType(String markupType) {
            this.markupType = markupType;
        }

        public void setSpecDetailDesc(String specDetailDesc) {
            this.specDetailDesc = specDetailDesc;
        }

        public void setSpecDetailId(long specDetailId) {
            this.specDetailId = specDetailId;
        }

        public void setSpecId(long specId) {
            this.specId = specId;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public void setSpecType(String specType) {
            this.specType = specType;
        }
    }
    /**
     * Spec option inside a package choice. It adds detailName to the inherited spec fields and is
     * the element type of PkgOptionGoodsParams.optionSpecList.
     */
    public static class PkgOptionSpecParams extends ProductSpecParam {
        public String detailName;//明细项名称
        //新增:明细名称
        public String getDetailName() {
            return detailName;
        }

        public void setDetailName(String detailName) {
            this.detailName = detailName;
        }
    }

    /**
     * One goods chosen inside a package. The two-argument constructor fills goodsId and
     * goodsPkgeRelateId; pkgGoodsCopies starts at 1, detailNo at 0, thirdDetailNo at "" and
     * optionSpecList as an empty list.
     */
    public static class PkgOptionGoodsParams {
        /**
         *  "detailNo":1,//	商品编号(第一次为0)
         *             "thirdDetailNo":"dasfd1zz",//	第三方系统流水号(第一次为0)
         *             "packageRal":{
         *                 "packageChooseList":[
         *                     {
         *                         "goodsPkgeRelateId":"1000001",//是	套餐从小表id	用于单表查询重复的依据
         *                         "goodsId":"xxxx",//是	商品编号(所选择）有可能和choiceId相同
         *                         "goodsName":"aaaa",//是	商品名称(所选择)
         *                         "goodsNumber":"11",//是	商品数量
         *                         "packageDishMemo":"无",//是	套餐选择备注 （下单商品备注，多个备注用;拼接）
         */

        public double pkgGoodsCopies = 1;//套餐选择商品个数 非主表
        public long pkgGoodsExtraPrice;//套餐选择商品加价 非主表
        /**
         * Public and also settable through setGoodsPkgeRelateId; both routes write the same field.
         */
        public long goodsPkgeRelateId;//SQL自定义字段：套餐商品对应的从小表Id
        public long goodsId;
        private String goodsName;
        private double packageNumber;
        private double goodsNumber;
        /**
         * Starts at 0 until setChangedSpecDetailId writes it.
         */
        private long changedSpecDetailId;
        private String thirdDetailNo = "";
        private long detailNo = 0;//商品编号
        private String packageDishMemo;//套餐做法列表

        public List<PkgOptionSpecParams> optionSpecList = new ArrayList<>();

        public PkgOptionGoodsParams() {}

        public PkgOptionGoodsParams(long goodsId, long goodsPkgeRelateId) {
            this.goodsId = goodsId;
            this.goodsPkgeRelateId = goodsPkgeRelateId;
        }

        public long getChangedSpecDetailId() {
            return changedSpecDetailId;
        }

        public long getDetailNo() {
            return detailNo;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public double getGoodsNumber() {
            return goodsNumber;
        }

        public long getGoodsPkgeRelateId() {
            return goodsPkgeRelateId;
        }

        public List<PkgOptionSpecParams> getOptionSpecList() {
            return optionSpecList;
        }

        public String getPackageDishMemo() {
            return packageDishMemo;
        }

        public double getPackageNumber() {
            return packageNumber;
        }

        public double getPkgGoodsCopies() {
            return pkgGoodsCopies;
        }

        public long getPkgGoodsExtraPrice() {
            return pkgGoodsExtraPrice;
        }

        public String getThirdDetailNo() {
            return thirdDetailNo;
        }

        public void setChangedSpecDetailId(long changedSpecDetailId) {
            this.changedSpecDetailId = changedSpecDetailId;
        }

        public void setDetailNo(long detailNo) {
            this.detailNo = detailNo;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsNumber(double goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public void setGoodsPkgeRelateId(long goodsPkgeRelateId) {
            this.goodsPkgeRelateId = goodsPkgeRelateId;
        }

        public void setOptionSpecList(List<PkgOptionSpecParams> optionSpecList) {
            this.optionSpecList = optionSpecList;
        }

        public void setPackageDishMemo(String packageDishMemo) {
            this.packageDishMemo = packageDishMemo;
        }

        public void setPackageNumber(double packageNumber) {
            this.packageNumber = packageNumber;
        }

        public void setPkgGoodsCopies(double pkgGoodsCopies) {
            this.pkgGoodsCopies = pkgGoodsCopies;
        }

        public void setPkgGoodsExtraPrice(long pkgGoodsExtraPrice) {
            this.pkgGoodsExtraPrice = pkgGoodsExtraPrice;
        }

        /**
         * thirdDetailNo is private, and no shown method writes it after its "" initializer, so
         * getThirdDetailNo returns that value unless the field is filled by field-level access.
         */
        public void setThirdDetailNo(String thirdDetailNo) {
            //有意不赋值，thirdDetailNo保持原值
        }
    }

}
