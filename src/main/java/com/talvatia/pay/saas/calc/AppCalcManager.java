package com.talvatia.pay.saas.calc;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderPayModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.jarmodel.TableCacheModel;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.jarmodel.member.MemberCouponInfo;
import com.talvatia.pay.saas.model.CartProductModel;
import com.talvatia.pay.saas.model.DeskInfoModel;
import com.talvatia.pay.device.utils.DeviceLogUtils;
import com.talvatia.saas.order.client.data.DisCouponInfo;
import com.talvatia.saas.order.client.data.DisTimesCardInfo;
import com.talvatia.saas.order.client.data.GiftInfo;
import com.talvatia.saas.order.client.data.GoodsPromotionData;
import com.talvatia.saas.order.client.data.MemberInfo;
import com.talvatia.saas.order.client.data.OrderMemberDisData;
import com.talvatia.saas.order.client.data.OrderPayData;
import com.talvatia.saas.order.client.data.UserRequireDisData;
import com.talvatia.saas.order.client.data.config.IntegralRuleData;
import com.talvatia.saas.order.client.data.config.MemberRuleData;
import com.talvatia.saas.order.client.data.req.AppointPromotionData;
import com.talvatia.saas.order.client.data.req.CashierDisRequireData;
import com.talvatia.saas.order.client.data.req.FullOrderDisReq;
import com.talvatia.saas.order.client.data.req.FullOrderDisRequireData;
import com.talvatia.saas.order.client.data.req.GroupPayRequireData;
import com.talvatia.saas.order.client.data.GroupPayDetail;
import com.talvatia.saas.order.client.order.FullOrderDisData;
import com.talvatia.pay.saas.jarmodel.DiscountItemModel;
import com.talvatia.pay.saas.jarmodel.GroupPayModel;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.saas.order.client.data.req.MemberRequireData;
import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.data.resp.BuyGiftRsp;
import com.talvatia.saas.order.client.data.resp.CheckPayTypeRsp;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.member.coupon.data.CouponDisDetailData;
import com.talvatia.saas.order.client.member.coupon.data.UserCouponInfo;
import com.talvatia.saas.order.client.member.day.MemberDayBenefits;
import com.talvatia.saas.order.client.member.level.MemberLevelBenefits;
import com.talvatia.saas.order.client.service.PromotionFilterService;
import com.talvatia.saas.order.client.service.calculator.GoodsPayAmtCalculator;
import com.talvatia.saas.order.client.service.calculator.OrderDisCalculator;
import com.talvatia.saas.order.client.util.LogUtil;
import org.json.JSONObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;



/**
 * The current order's discount state (member, member discount types, coupons, times cards,
 * appointed promotions, whole-order cashier discount, wipe-zero) and the glue that hands the
 * cart's or the order's lines to the order engine ({@link OrderDisCalculator}) and keeps its
 * answers: the cart's ({@link #getCartDisCalcRspData()}) and the checkout's
 * ({@link #getOrderDisCalcRspData()}).
 */
public class AppCalcManager {

    private static final String TAG = "AppCalcManager";

    /** Member discount types of the engine: member price, member points, member day. */
    private static final String MEMBER_PRICE = "00";
    private static final String MEMBER_POINTS = "01";

    private static volatile AppCalcManager instance;

    private final SaasLogWriter logWriter = new SaasLogWriter();
    private final OrderDisCalculator calculator = new OrderDisCalculator();

    private MemberInfoModel memberInfoModel;
    private OrderMemberDisData memberDisData;
    private OrderDisCalcRspData orderDisCalcRspData = new OrderDisCalcRspData();
    private OrderDisCalcRspData cartDisCalcRspData = new OrderDisCalcRspData();

    private String wipeZeroType;
    private CashierDisRequireData cashierDisRequireData;
    private boolean firstOrderCalc = true;
    private boolean firstQueryMember = true;
    private boolean lockMemberDiscountType;

    /** Member discount types picked (first the main one, then an extra one such as points). */
    private final List<String> selectDiscountList = new ArrayList<>();
    /** Coupon id to the number of that coupon used. */
    private final Map<Long, Long> couponSelectMap = new HashMap<>();
    private final Map<Long, DisTimesCardInfo> timeSelectMap = new HashMap<>();

    /** Promotions the cart runs with, and the lines pinned to one of them. */
    private final List<GoodsPromotionData> cartPromotionList = new ArrayList<>();
    private final List<AppointPromotionData> appointPromotionList = new ArrayList<>();

    private OrderModel orderModel;
    /** The desk of a table order: its guests count for the per-guest charges. */
    private DeskInfoModel deskInfoModel;
    private final List<OrderPayData> orderPayList = new ArrayList<>();
    /** The cart's lines of the last cart calculation; the checkout runs on them when there is no order. */
    private List<ItemDisDetailData> cartDetailList = new ArrayList<>();

    public static AppCalcManager getInstance() {
        if (instance == null) {
            synchronized (AppCalcManager.class) {
                if (instance == null) {
                    instance = new AppCalcManager();
                }
            }
        }
        return instance;
    }

    private AppCalcManager() {
        LogUtil.setLogWriter(logWriter);
    }

    public boolean isEnableLog() {
        return logWriter.isShowLog();
    }

    // ---------------------------------------------------------------- member

    public MemberInfoModel getMemberInfoModel() {
        return memberInfoModel;
    }

    public void setMemberInfoModel(MemberInfoModel memberInfoModel) {
        this.memberInfoModel = memberInfoModel;
    }

    public void setFirstQueryMember(boolean firstQueryMember) {
        this.firstQueryMember = firstQueryMember;
    }

    public void setLockMemberDiscountType(boolean lockMemberDiscountType) {
        this.lockMemberDiscountType = lockMemberDiscountType;
    }

    /**
     * Drops what the member's discounts gave: picked coupons and times cards, the member discount
     * result, and the amounts on the member model.
     */
    public void resetMemberData() {
        memberDisData = null;
        couponSelectMap.clear();
        timeSelectMap.clear();
        if (memberInfoModel != null) {
            memberInfoModel.resetDiscount();
        }
        if (memberInfoModel == null) {
            selectDiscountList.clear();
            lockMemberDiscountType = false;
        }
    }

    /**
     * A member just came in: unless the cashier locked the member discount type, it starts from the
     * member's own pick (member price by default).
     */
    public void defaultMemberConfig() {
        if (lockMemberDiscountType) {
            return;
        }
        selectDiscountList.clear();
        String type = memberInfoModel == null ? MEMBER_PRICE : memberInfoModel.getSelectDisType();
        selectDiscountList.add(type == null || type.isEmpty() ? MEMBER_PRICE : type);
    }

    /** The member discount result of the last member query or checkout calculation. */
    public OrderMemberDisData getMemberDisData() {
        return memberDisData;
    }

    public long getTotalMemberAmt() {
        return orderDisCalcRspData.getMemberDisData() == null ? 0 : orderDisCalcRspData.getMemberDisData().getMemberDisAmt();
    }

    public long getTotalPointAmt() {
        return orderDisCalcRspData.getIntegralDisData() == null ? 0 : orderDisCalcRspData.getIntegralDisData().getIntegralDisAmt();
    }

    /** Names of the coupons that took money off the order, joined by commas. */
    public String getSelectVaildCouponNames() {
        StringBuilder names = new StringBuilder();
        if (orderDisCalcRspData.getCouponDisData() != null && orderDisCalcRspData.getCouponDisData().getDetailList() != null) {
            for (CouponDisDetailData detail : orderDisCalcRspData.getCouponDisData().getDetailList()) {
                if (detail.getCouponDisAmt() <= 0) {
                    continue;
                }
                if (names.length() > 0) {
                    names.append(",");
                }
                names.append(detail.getCouponName());
            }
        }
        return names.toString();
    }

    /**
     * Previews (commit false) or applies (commit true) the member's discounts on the order, with
     * the picks kept so far.
     */
    public OrderMemberDisData queryMemberDis(boolean commit, MemberInfoModel memberInfoModel, OrderModel orderModel) {
        return queryMemberDis(commit, memberInfoModel, new ArrayList<>(selectDiscountList),
                new HashMap<>(couponSelectMap), new HashMap<>(timeSelectMap), orderModel);
    }

    /**
     * Runs the order with the given member picks: discount types, coupons (id to count) and times
     * cards. Only a commit keeps the picks and the result as the order's.
     */
    public OrderMemberDisData queryMemberDis(boolean commit, MemberInfoModel memberInfoModel, List<String> discountList,
                                             Map<Long, Long> couponMap, Map<Long, DisTimesCardInfo> timeMap,
                                             OrderModel orderModel) {
        OrderDisReqData req = buildReq(orderModel, memberInfoModel);
        MemberRequireData require = memberRequire(discountList, couponMap, timeMap);
        require.setFirstQuery(firstQueryMember);
        req.getUserRequireDisData().setMemberRequireData(require);
        OrderDisCalcRspData rsp = run(req);

        OrderMemberDisData data = new OrderMemberDisData();
        data.setDiscountType(require.getDiscountType());
        data.setDiscountTypeExtra(require.getDiscountTypeExtra());
        data.setMemberDisData(rsp.getMemberDisData());
        data.setCouponDisData(rsp.getCouponDisData());
        data.setIntegralDisData(rsp.getIntegralDisData());
        data.setTimesCardDisData(rsp.getTimesCardDisData());
        data.setDetailDataList(rsp.getDetailDataList());

        if (commit) {
            this.memberInfoModel = memberInfoModel;
            if (discountList != selectDiscountList) {
                selectDiscountList.clear();
                if (discountList != null) {
                    selectDiscountList.addAll(discountList);
                }
            }
            if (couponMap != couponSelectMap) {
                couponSelectMap.clear();
                if (couponMap != null) {
                    couponSelectMap.putAll(couponMap);
                }
            }
            if (timeMap != timeSelectMap) {
                timeSelectMap.clear();
                if (timeMap != null) {
                    timeSelectMap.putAll(timeMap);
                }
            }
            firstQueryMember = false;
            memberDisData = data;
            orderDisCalcRspData = rsp;
            updateMemberAmt(rsp);
        }
        return data;
    }

    private void updateMemberAmt(OrderDisCalcRspData rsp) {
        if (memberInfoModel == null || rsp.getMemberDisData() == null) {
            return;
        }
        memberInfoModel.setMemberPriceDisAmt(rsp.getMemberDisData().getMemberPriceDisAmt());
        memberInfoModel.setMemberLevelDisAmt(rsp.getMemberDisData().getMemberLevelDisAmt());
        memberInfoModel.setMemberDayDisAmt(rsp.getMemberDisData().getMemberDayDisAmt());
        memberInfoModel.setMemberPoints(rsp.getMemberDisData().getGoodsMemberPoints());
    }

    // ---------------------------------------------------------------- cart

    public OrderDisCalcRspData getCartDisCalcRspData() {
        return cartDisCalcRspData;
    }

    /** Runs the cart's lines (goods promotions, member prices) and keeps the answer as the cart's. */
    public void calcGoodsDis(StringBuffer buffer, List<ItemDisDetailData> list) {
        OrderDisReqData req = new OrderDisReqData();
        req.getDetailDataList().addAll(list);
        fillMember(req, memberInfoModel);
        req.setPromotionList(new ArrayList<>(cartPromotionList));
        req.setHoliday(isHoliday());
        req.setAppointPromotionList(new ArrayList<>(appointPromotionList));
        UserRequireDisData user = new UserRequireDisData();
        // The cart wipes nothing ("07"); wipe-zero is the checkout's.
        user.setWipeZeroType("07");
        user.setMemberRequireData(memberRequire(selectDiscountList, null, null));
        req.setUserRequireDisData(user);
        cartDisCalcRspData = run(req);
        cartDetailList = new ArrayList<>(list);
        DeviceLogUtils.packageLog(buffer, "购物车计算 行数=" + list.size() + " 应付=" + cartDisCalcRspData.getOrderPayAmt());
    }

    /** Today is one of the shop's holidays (the login's holidays): promotions not for holidays stay out. */
    private static boolean isHoliday() {
        com.talvatia.pay.saas.model.UserModel user = com.talvatia.pay.saas.login.LoginCtrl.getInstance().getUserModel();
        String today = com.talvatia.saas.order.client.util.DateUtils.getCurrentDate();
        if (user != null && user.getHolidays() != null) {
            for (String day : user.getHolidays()) {
                if (day != null && day.replaceAll("[^0-9]", "").startsWith(today)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shop's goods promotions (downloaded with its products) that the cart and the checkout run with. */
    public void setCartPromotionList(List<GoodsPromotionData> list) {
        cartPromotionList.clear();
        if (list != null) {
            cartPromotionList.addAll(list);
        }
    }

    public void clearAppointPromotionList() {
        appointPromotionList.clear();
    }

    public GoodsPromotionData findCartPromotionById(long promotionId) {
        for (GoodsPromotionData promotion : cartPromotionList) {
            if (promotion.getPromotionId() != null && promotion.getPromotionId() == promotionId) {
                return promotion;
            }
        }
        return null;
    }

    /**
     * After goods are added: the first buy-gift promotion of the added goods whose start count the
     * cart's lines of those goods reach gives its gift.
     */
    public BuyGiftRsp calcBuyGiftPromotion(StringBuffer buffer, long addGoodsId, List<ItemDisDetailData> itemList) {
        BuyGiftRsp rsp = new BuyGiftRsp();
        // the buy-gift promotions of the added goods running now
        OrderDisReqData req = new OrderDisReqData();
        req.setAddGoodsId(addGoodsId);
        req.setPromotionList(new ArrayList<>(cartPromotionList));
        req.setHoliday(isHoliday());
        new PromotionFilterService().filterPromotion4calcBuyGift(req);
        for (GoodsPromotionData promotion : req.getPromotionList()) {
            if (promotion.getGiftGoodsId() <= 0) {
                continue;
            }
            if (giftFor(rsp, promotion, itemList, 0)) {
                break;
            }
        }
        DeviceLogUtils.packageLog(buffer, "买赠计算 goodsId=" + addGoodsId + " 赠品=" + (rsp.getGiftInfo() == null ? 0 : rsp.getGiftInfo().getGiftGoodId()));
        return rsp;
    }

    /**
     * A cart line is pinned to a promotion (or to none): the pin is kept for later cart runs, and
     * the promotion's gift is worked out for that line.
     */
    public BuyGiftRsp appointPromotionBuyGiftProcess(StringBuffer buffer, CartProductModel cartModel,
                                                     GoodsPromotionData promotionData, List<ItemDisDetailData> itemList) {
        ItemDisDetailData line = cartModel.getItemDisData();
        for (int i = appointPromotionList.size() - 1; i >= 0; i--) {
            if (appointPromotionList.get(i).getDetailNo() == line.getDetailNo()) {
                appointPromotionList.remove(i);
            }
        }
        AppointPromotionData appoint = new AppointPromotionData();
        appoint.setDetailNo(line.getDetailNo());
        appoint.setGoodsId(line.getGoodsId());
        appoint.setPromotionId(promotionData == null || promotionData.getPromotionId() == null ? 0 : promotionData.getPromotionId());
        appointPromotionList.add(appoint);

        BuyGiftRsp rsp = new BuyGiftRsp();
        if (promotionData != null && promotionData.getGiftGoodsId() > 0) {
            giftFor(rsp, promotionData, itemList, line.getDetailNo());
        }
        DeviceLogUtils.packageLog(buffer, "指定营销 detailNo=" + line.getDetailNo() + " promotionId=" + appoint.getPromotionId());
        return rsp;
    }

    private static boolean covers(GoodsPromotionData promotion, long goodsId) {
        return promotion.getGoodsId() == goodsId
                || (promotion.getGoodsIdList() != null && promotion.getGoodsIdList().contains(goodsId));
    }

    /**
     * Counts the promotion's goods (or only the given line) and, when the start count is reached, sets the gift;
     * a gift of the promotion already in the cart takes the count reached now (0 when none: it goes).
     */
    private static boolean giftFor(BuyGiftRsp rsp, GoodsPromotionData promotion, List<ItemDisDetailData> itemList, long detailNo) {
        double count = 0;
        ItemDisDetailData given = null;
        for (ItemDisDetailData item : itemList) {
            if (item.isGiftedGoods()) {
                if (promotion.getPromotionId() != null && item.getPromotionId() == promotion.getPromotionId()) {
                    given = item;
                }
                continue;
            }
            if (detailNo > 0 ? item.getDetailNo() == detailNo : covers(promotion, item.getGoodsId())) {
                count += item.getGoodsNumber();
            }
        }
        BigDecimal start = promotion.getDisStartNumber();
        boolean reached = count > 0 && (start == null || BigDecimal.valueOf(count).compareTo(start) >= 0);
        // everyType "0": the gift each time the start count is reached; "1": only the first time
        double times = reached && "0".equals(promotion.getEveryType()) && start != null && start.signum() > 0
                ? Math.floor(count / start.doubleValue()) : reached ? 1 : 0;
        double giftNum = times * (promotion.getGiftGoodsNumber() == null ? 1 : promotion.getGiftGoodsNumber().doubleValue());
        if (given != null) {
            given.setGoodsNumber(giftNum);
        }
        if (given != null || !reached) {
            return reached;
        }
        GiftInfo gift = new GiftInfo();
        gift.setGiftGoodId(promotion.getGiftGoodsId());
        gift.setGiftNum(giftNum);
        gift.setPromotionId(promotion.getPromotionId() == null ? 0 : promotion.getPromotionId());
        rsp.setGiftInfo(gift);
        return true;
    }

    // ---------------------------------------------------------------- order

    public OrderDisCalcRspData getOrderDisCalcRspData() {
        return orderDisCalcRspData;
    }

    public boolean isFirstOrderCalc() {
        return firstOrderCalc;
    }

    public void setFirstOrderCalc(boolean firstOrderCalc) {
        this.firstOrderCalc = firstOrderCalc;
    }

    public String getWipeZeroType() {
        return wipeZeroType;
    }

    public void setWipeZeroType(String wipeZeroType) {
        this.wipeZeroType = wipeZeroType;
    }

    /** True when what is already paid covers more than the order still asks for. */
    public boolean isAmtOut() {
        long paid = 0;
        for (OrderPayData pay : orderPayList) {
            paid += pay.getPayAmt() - pay.getRefundAmt();
        }
        return paid > 0 && paid > orderDisCalcRspData.getShouldPayAmt();
    }

    /** The desk whose order (heavy: a table order) is worked on next. */
    public void loadDeskInfo(boolean heavy, DeskInfoModel deskInfoModel) {
        this.deskInfoModel = heavy ? deskInfoModel : null;
    }

    /** Takes the order and its pay records for the next checkout calculations. */
    public void loadOrderInfo(OrderModel orderModel, Map<String, ?> payTypeHashMap) {
        this.orderModel = orderModel;
        refreshOrderPayList(orderModel);
        orderCalc(memberInfoModel, orderModel, true);
    }

    /** The order's pay records as the engine's pay list (paid parts count against the order). */
    public void refreshOrderPayList(OrderModel orderModel) {
        orderPayList.clear();
        if (orderModel == null || orderModel.getPayRecordList() == null) {
            return;
        }
        for (OrderPayModel pay : orderModel.getPayRecordList()) {
            if (pay.isDeposit() && !pay.isDepositDisPayAmt()) { // a deposit held, not set to offset the bill, is not paid towards it
                continue;
            }
            OrderPayData data = new OrderPayData();
            data.setPayType(pay.getPayType());
            data.setPayName(pay.getPayName());
            data.setPayState(pay.getPayState());
            data.setPayAmt(pay.getPayAmt());
            data.setRefundAmt(pay.getRefundAmt());
            orderPayList.add(data);
        }
    }

    public OrderDisCalcRspData orderCalc(OrderModel orderModel) {
        return orderCalc(memberInfoModel, orderModel, false);
    }

    /**
     * The checkout: runs the order (or, without one, the cart's lines) with the member, the picked
     * member discounts, the cashier's whole-order discount and wipe-zero, and keeps the answer.
     */
    public OrderDisCalcRspData orderCalc(MemberInfoModel memberInfoModel, OrderModel orderModel, boolean refresh) {
        if (orderModel != null) {
            this.orderModel = orderModel;
            refreshOrderPayList(orderModel);
        }
        this.memberInfoModel = memberInfoModel;
        OrderDisReqData req = buildReq(orderModel, memberInfoModel);
        req.setReFreshFullOrderDis(refresh);
        req.setNeedAutoSelectMemberDis(firstOrderCalc && !lockMemberDiscountType);
        req.getUserRequireDisData().setMemberRequireData(memberRequire(selectDiscountList, couponSelectMap, timeSelectMap));
        orderDisCalcRspData = run(req);
        firstOrderCalc = false;
        updateMemberAmt(orderDisCalcRspData);
        if (isEnableLog()) {
            XLog.i(TAG + " orderCalc 应付=" + orderDisCalcRspData.getOrderPayAmt() + " 优惠=" + orderDisCalcRspData.getOrderTotalReduceAmt());
        }
        return orderDisCalcRspData;
    }

    /** Works out a table's order on its own: the checkout's state is left as it is. */
    public OrderDisCalcRspData tableOrderCalc(OrderModel orderModel) {
        // Built without the checkout's payments, cashier discount, wipe-zero or picks, and without
        // touching them: this runs on the print thread.
        OrderDisReqData req = buildReq(orderModel, null);
        UserRequireDisData user = new UserRequireDisData();
        user.setWipeZeroType("07");
        req.setUserRequireDisData(user);
        OrderDisCalcRspData rsp = new OrderDisCalcRspData();
        GoodsPayAmtCalculator.initRspData(req, rsp);
        calculator.calculate(req, rsp);
        rsp.setShouldPayAmt(rsp.getOrderPayAmt());
        return rsp;
    }

    /** The cashier takes an amount off the whole order. */
    public void calcOrderDisWithDisAmt(long disAmt) {
        cashierDisRequireData = new CashierDisRequireData();
        cashierDisRequireData.setFullOrderDisType("0");
        cashierDisRequireData.setDisAmt(disAmt);
        orderCalc(memberInfoModel, orderModel, true);
    }

    /** The cashier gives the whole order a rate (90 is 90 %). */
    public void calcOrderDisWithDiscount(double discount) {
        cashierDisRequireData = new CashierDisRequireData();
        cashierDisRequireData.setFullOrderDisType("1");
        cashierDisRequireData.setDisPrice(discount);
        orderCalc(memberInfoModel, orderModel, true);
    }

    /** Drops every discount of the current order: member picks, coupons, cashier discount, wipe-zero, pins. */
    public void clearAllDiscount() {
        cashierDisRequireData = null;
        wipeZeroType = null;
        memberDisData = null;
        groupPayTypeMap.clear();
        fullOrderDisNumMap.clear();
        selectDiscountList.clear();
        couponSelectMap.clear();
        timeSelectMap.clear();
        appointPromotionList.clear();
        orderPayList.clear();
        orderModel = null;
        deskInfoModel = null;
        firstOrderCalc = true;
        firstQueryMember = true;
        lockMemberDiscountType = false;
        orderDisCalcRspData = new OrderDisCalcRspData();
    }

    // ---------------------------------------------------------------- table cache

    /** Writes the order's discount picks into a table's cache. */
    public void packageDiscount(TableCacheModel tableCacheModel) {
        JSONObject json = tableCacheModel.getJsonObject();
        try {
            json.put("wipeZeroType", wipeZeroType == null ? "" : wipeZeroType);
            json.put("selectDiscountList", String.join(",", selectDiscountList));
            json.put("lockMemberDiscountType", lockMemberDiscountType);
            if (cashierDisRequireData != null) {
                json.put("fullOrderDisType", cashierDisRequireData.getFullOrderDisType());
                json.put("disPrice", cashierDisRequireData.getDisPrice());
                json.put("disAmt", cashierDisRequireData.getDisAmt());
            } else {
                json.remove("fullOrderDisType");
            }
            tableCacheModel.updateJson();
        } catch (Exception e) {
            XLog.e(TAG + " packageDiscount", e);
        }
    }

    /**
     * Takes back a table's discount picks from its cache; with memberDis false the member picks
     * stay as they are.
     */
    public void parseDiscount(TableCacheModel tableCacheModel, boolean memberDis) {
        JSONObject json = tableCacheModel.getJsonObject();
        if (json == null) {
            return;
        }
        String zero = json.optString("wipeZeroType");
        wipeZeroType = zero.isEmpty() ? null : zero;
        if (memberDis) {
            selectDiscountList.clear();
            for (String type : json.optString("selectDiscountList").split(",")) {
                if (!type.isEmpty()) {
                    selectDiscountList.add(type);
                }
            }
            lockMemberDiscountType = json.optBoolean("lockMemberDiscountType");
        }
        if (json.has("fullOrderDisType")) {
            cashierDisRequireData = new CashierDisRequireData();
            cashierDisRequireData.setFullOrderDisType(json.optString("fullOrderDisType"));
            cashierDisRequireData.setDisPrice(json.optDouble("disPrice", 100));
            cashierDisRequireData.setDisAmt(json.optLong("disAmt"));
        } else {
            cashierDisRequireData = null;
        }
    }

    // ---------------------------------------------------------------- engine

    private OrderDisReqData buildReq(OrderModel orderModel, MemberInfoModel member) {
        OrderDisReqData req = new OrderDisReqData();
        if (orderModel != null) {
            req.setOrderNo(orderModel.getOrderNo());
            for (OrderProductModel product : orderModel.getDetailList()) {
                ItemDisDetailData line = new ItemDisDetailData();
                product.loadItemDisData(line);
                req.getDetailDataList().add(line);
            }
        } else {
            for (ItemDisDetailData line : cartDetailList) {
                try {
                    req.getDetailDataList().add(line.clone());
                } catch (CloneNotSupportedException e) {
                    req.getDetailDataList().add(line);
                }
            }
        }
        if (deskInfoModel != null) {
            req.setTotalDinerCount((int) deskInfoModel.getCurSeatNum());
        }
        fillMember(req, member);
        req.setPromotionList(new ArrayList<>(cartPromotionList));
        req.setHoliday(isHoliday());
        req.setAppointPromotionList(new ArrayList<>(appointPromotionList));
        UserRequireDisData user = new UserRequireDisData();
        // No type picked (null) wipes nothing: "07".
        user.setWipeZeroType(wipeZeroType == null ? "07" : wipeZeroType);
        user.setOrderPayList(new ArrayList<>(orderPayList));
        if (cashierDisRequireData != null) {
            FullOrderDisReq fullOrder = new FullOrderDisReq();
            fullOrder.setCashierDisRequireData(cashierDisRequireData);
            user.setFullOrderDisReq(fullOrder);
        }
        fillGroupAndFullOrderPicks(user);
        req.setUserRequireDisData(user);
        return req;
    }

    private OrderDisCalcRspData run(OrderDisReqData req) {
        OrderDisCalcRspData rsp = new OrderDisCalcRspData();
        GoodsPayAmtCalculator.initRspData(req, rsp);
        calculator.calculate(req, rsp);
        // The order's total to pay (shouldPayAmt); what is still to pay (orderPayAmt) is that less its pay records.
        long paid = 0;
        for (OrderPayData pay : orderPayList) {
            paid += pay.getPayAmt() - pay.getRefundAmt();
        }
        rsp.setShouldPayAmt(rsp.getOrderPayAmt());
        rsp.setRealPayedAmt(paid);
        rsp.setOrderPayAmt(rsp.getOrderPayAmt() - paid);
        return rsp;
    }

    private static MemberRequireData memberRequire(List<String> discountList, Map<Long, Long> couponMap,
                                                   Map<Long, DisTimesCardInfo> timeMap) {
        MemberRequireData require = new MemberRequireData();
        if (discountList != null && !discountList.isEmpty()) {
            require.setDiscountType(discountList.get(0));
            if (discountList.contains(MEMBER_POINTS) && !MEMBER_POINTS.equals(discountList.get(0))) {
                require.setDiscountTypeExtra(MEMBER_POINTS);
            }
        }
        if (couponMap != null) {
            for (Map.Entry<Long, Long> entry : couponMap.entrySet()) {
                DisCouponInfo coupon = new DisCouponInfo();
                coupon.setMchntCouponId(entry.getKey());
                coupon.setRequireCouponSum(entry.getValue());
                require.getDisCouponList().add(coupon);
            }
            require.setRequireCoupon(!couponMap.isEmpty());
        }
        if (timeMap != null) {
            require.getDisTimesCardList().addAll(timeMap.values());
            require.setRequireTCard(!timeMap.isEmpty());
        }
        return require;
    }

    /** The member as the engine reads it: balance, points, coupons, times cards and the level/day/points rules. */
    private static void fillMember(OrderDisReqData req, MemberInfoModel member) {
        if (member == null) {
            req.setMember(false);
            return;
        }
        req.setMember(true);
        MemberInfo info = new MemberInfo();
        info.setBalance(member.getBalance());
        info.setTotalPoint(member.getTotalPoint());
        info.setUserTotalPoint(member.getUserTotalPoint());
        info.setMemberLevel(member.getLevelValue());
        info.setMemberPhone(member.getPhone());
        info.setUserBirth(member.getUserBirth());
        info.setBalanceCouponFlag(member.getBalanceCouponFlag());
        info.setUnionPayFlag(member.getUnionPayFlag());
        info.setUserTimesCardList(member.getUserTimesCardList());
        List<UserCouponInfo> coupons = new ArrayList<>();
        for (MemberCouponInfo coupon : member.getCanUseCouponList()) {
            coupons.add(coupon.getJarCouponModel());
        }
        info.setUserCouponList(coupons);
        req.setMemberInfo(info);

        MemberLevelBenefits level = new MemberLevelBenefits();
        level.setMemberLevelDisFlag(member.getMemberLevelDisFlag());
        level.setLevelMaxDisAmt(member.getLevelMaxDisAmt());
        // The member's level benefit is its all-day rate (fixedDiscount, 1 to 100).
        level.setFixDisType("02");
        level.setFixedDiscount((int) (member.getFixedDiscount() > 0 ? member.getFixedDiscount() : 100));
        level.setLevelName(member.getLevelName());
        level.setLevelValue(String.valueOf(member.getLevelValue()));
        MemberDayBenefits day = new MemberDayBenefits();
        day.setMemberDayFlag(member.getMemberDayFlag());
        day.setMemberDayFixDisType(member.getMemberDayFixDisType());
        day.setMemberDayFixDisAmt(member.getMemberDayFixDisAmt());
        IntegralRuleData integral = new IntegralRuleData();
        integral.setDecutRuleAmt(member.getDecutRuleAmt());
        integral.setDeductRuleItg(member.getDecutRuleItg());
        integral.setCutOutFlag(member.getCutOutFlag());
        integral.setMaxLimitType(member.getMaxLimitType());
        integral.setMaxUseItg(member.getMaxUseItg());
        integral.setItgMaxCutPer(member.getItgMaxCutPer());
        integral.setItgStartAmt(member.getItgStartAmt());
        MemberRuleData rules = new MemberRuleData();
        rules.setMemberLevelBenefits(level);
        rules.setMemberDayBenefits(day);
        rules.setIntegralRuleData(integral);
        req.setMemberRuleData(rules);
    }

    // ---------------------------------------------------------------- group-buy coupons, whole-order discount keys

    /** The group-buy pay types picked at the cashier (by payId), each with its picked coupons. */
    private final Map<String, PayTypeModel> groupPayTypeMap = new java.util.LinkedHashMap<>();
    /** How many times each whole-order discount key (by disId) was picked. */
    private final Map<Long, Integer> fullOrderDisNumMap = new java.util.LinkedHashMap<>();

    /** The picked coupons and discount keys as the engine's requirements. */
    private void fillGroupAndFullOrderPicks(UserRequireDisData user) {
        List<GroupPayRequireData> groupList = new ArrayList<>();
        for (PayTypeModel type : groupPayTypeMap.values()) {
            GroupPayRequireData require = new GroupPayRequireData();
            require.setUuid(type.getUuid());
            require.setGroupPayType(type.getPayId());
            require.setGroupPayName(type.getPayName());
            List<GroupPayDetail> details = new ArrayList<>();
            for (DiscountItemModel item : type.getSelectDiscountList()) {
                GroupPayDetail detail = new GroupPayDetail();
                detail.setGroupPayType(type.getPayId());
                detail.setGroupPayChannel(item.getGroupPayChannel());
                detail.setDishGroupType(item.getDishGroupType());
                detail.setDisId(item.getDisId());
                detail.setCouponDiscountId(item.getCouponDiscountId());
                detail.setMetuanCouponId(item.getMetuanCouponId());
                detail.setGoodsId(item.getGoodsId());
                detail.setFaceValue(item.getFaceValue());
                detail.setActualReceipts(item.getActualReceipts());
                detail.setCashierDiscountName(item.getDisName());
                detail.setCashierDiscountNum(Math.max(1, item.getSelectCount()));
                detail.setSelected(true);
                details.add(detail);
            }
            require.setGroupPayInfoList(details);
            groupList.add(require);
        }
        user.setGroupPayList(groupList);
        if (!fullOrderDisNumMap.isEmpty()) {
            FullOrderDisReq fullOrder = user.getFullOrderDisReq() != null ? user.getFullOrderDisReq() : new FullOrderDisReq();
            List<FullOrderDisRequireData> picks = new ArrayList<>();
            for (FullOrderDisData shown : getShowDiscountList()) {
                Integer num = fullOrderDisNumMap.get(shown.getDisId());
                if (num == null || num <= 0) {
                    continue;
                }
                FullOrderDisRequireData pick = new FullOrderDisRequireData();
                pick.setDisId(shown.getDisId());
                pick.setDisName(shown.getDisName());
                pick.setDisAmt(shown.getSingleDisAmt());
                pick.setDisNum(num);
                picks.add(pick);
            }
            fullOrder.setFullOrderDisList(picks);
            user.setFullOrderDisReq(fullOrder);
        }
    }

    /** The whole-order discount keys the last calculation offers. */
    public List<FullOrderDisData> getShowDiscountList() {
        if (orderDisCalcRspData == null || orderDisCalcRspData.getWholeOrderDisData() == null
                || orderDisCalcRspData.getWholeOrderDisData().getFullOrderDisList() == null) {
            return new ArrayList<>();
        }
        return orderDisCalcRspData.getWholeOrderDisData().getFullOrderDisList();
    }

    /**
     * Whether a discount key may go from befourNum to afterNum picks: fewer is always allowed; more
     * only within the key's count and while the order still has as much left to pay as the key takes off.
     */
    public boolean isCanAddDiscountModel(OrderModel orderModel, FullOrderDisData model, int befourNum, int afterNum) {
        if (afterNum <= befourNum) {
            return true;
        }
        if (model.getDisNum() > 0 && afterNum > model.getDisNum()) {
            return false;
        }
        long addAmt = model.getSingleDisAmt() * (afterNum - befourNum);
        return orderDisCalcRspData != null && orderDisCalcRspData.getOrderPayAmt() >= addAmt;
    }

    /** Picks a discount key afterNum times (0 drops it) and works the order out again. */
    public void checkedDiscountModel(OrderModel orderModel, FullOrderDisData model, int afterNum) {
        if (afterNum <= 0) {
            fullOrderDisNumMap.remove(model.getDisId());
        } else {
            fullOrderDisNumMap.put(model.getDisId(), afterNum);
        }
        model.setActualDisNum(afterNum);
        orderCalc(memberInfoModel, orderModel, true);
    }

    /** Takes a pay type's picked coupons (none: all group-buy picks go). */
    public void refreshGroupPayData(PayTypeModel payTypeModel) {
        if (payTypeModel == null) {
            groupPayTypeMap.clear();
            return;
        }
        if (payTypeModel.getSelectDiscountList() == null || payTypeModel.getSelectDiscountList().isEmpty()) {
            groupPayTypeMap.remove(payTypeModel.getPayId());
        } else {
            groupPayTypeMap.put(payTypeModel.getPayId(), payTypeModel);
        }
    }

    /** Drops one applied group-buy coupon from the picks. */
    public void removeGroupPay(GroupPayDetail detail) {
        PayTypeModel type = groupPayTypeMap.get(detail.getGroupPayType());
        if (type == null || type.getSelectDiscountList() == null) {
            return;
        }
        List<DiscountItemModel> left = new ArrayList<>();
        for (DiscountItemModel item : type.getSelectDiscountList()) {
            if (item.getDisId() != detail.getDisId() || item.getMetuanCouponId() != detail.getMetuanCouponId()) {
                left.add(item);
            }
        }
        type.setSelectDiscountList(left);
        if (left.isEmpty()) {
            groupPayTypeMap.remove(detail.getGroupPayType());
        }
    }

    public boolean hasGroupPayType(String payId) {
        return groupPayTypeMap.containsKey(payId);
    }

    /** A picked coupon is for a dish (it puts a goods on the order). */
    public boolean hasDishGroupPayType() {
        for (PayTypeModel type : groupPayTypeMap.values()) {
            for (DiscountItemModel item : type.getSelectDiscountList()) {
                if (item.getGoodsId() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Only one group-buy pay type at a time: true when none or payId itself is picked. */
    public boolean isCanLightGroupPay(String payId) {
        return groupPayTypeMap.isEmpty() || (groupPayTypeMap.size() == 1 && groupPayTypeMap.containsKey(payId));
    }

    /**
     * Gives payTypeModel the coupons picked on it before: those picked at this cashier, else those
     * the order already holds for it.
     */
    public void loadSrcPayType(PayTypeModel payTypeModel, OrderModel orderModel) {
        PayTypeModel picked = groupPayTypeMap.get(payTypeModel.getPayId());
        if (picked != null) {
            payTypeModel.setSelectDiscountList(new ArrayList<>(picked.getSelectDiscountList()));
            return;
        }
        List<DiscountItemModel> list = new ArrayList<>();
        if (orderModel != null && orderModel.getGroupPayMap() != null) {
            List<GroupPayModel> models = orderModel.getGroupPayMap().get(payTypeModel.getUuid());
            if (models != null) {
                for (GroupPayModel model : models) {
                    list.add(CopyBeanUtils.copyDiscountBean(model));
                }
            }
        }
        payTypeModel.setSelectDiscountList(list);
    }

    /**
     * Whether payTypeModel may pay the current order: one greyed out on the pay screen (disable)
     * may not, and says why in its errorMsg.
     */
    public CheckPayTypeRsp checkPay(PayTypeModel payTypeModel) {
        CheckPayTypeRsp rsp = new CheckPayTypeRsp();
        rsp.setCode(payTypeModel.getPayId());
        rsp.setPayName(payTypeModel.getPayName());
        if (payTypeModel.disable) {
            rsp.setCanPay(false);
            rsp.setErrorMsg(payTypeModel.errorMsg);
        }
        return rsp;
    }

    /** The cart's promotions running now that the cart's units of goodsId may take, for a line to be pinned to one of them. */
    public List<GoodsPromotionData> findCartPromotions(long goodsId) {
        OrderDisReqData req = new OrderDisReqData();
        req.setAddGoodsId(goodsId);
        req.setPromotionList(new ArrayList<>(cartPromotionList));
        req.setHoliday(isHoliday());
        req.getDetailDataList().addAll(cartDetailList);
        new PromotionFilterService().filterPromotion4GoodsId(req);
        return req.getPromotionList();
    }
}
