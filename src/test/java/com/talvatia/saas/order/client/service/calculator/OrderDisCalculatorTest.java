/*
 * Runs OrderDisCalculator on hand-built orders and checks the amounts it produces for whole-order
 * discounts, tax, wipe-zero, times cards, goods promotions, member price and level rates, member
 * days, coupons, surcharges, points, group-buy coupons and tips. It also checks WipeZeroCalculator
 * on its own. Each test builds an OrderDisReqData with the order helper and adds one kind of rule.
 * It then calls run, which prepares a fresh response with GoodsPayAmtCalculator.initRspData before
 * calculate. Because run makes a new response on every call, several tests change a rule and run
 * the same request again. Amounts are longs in hundredths of a yuan.
 */
package com.talvatia.saas.order.client.service.calculator;

import static org.junit.Assert.assertEquals;

import com.talvatia.saas.order.client.data.DisCouponInfo;
import com.talvatia.saas.order.client.data.DisTimesCardInfo;
import com.talvatia.saas.order.client.data.GoodsPromotionData;
import com.talvatia.saas.order.client.data.GroupPayDetail;
import com.talvatia.saas.order.client.data.MemberInfo;
import com.talvatia.saas.order.client.data.UserRequireDisData;
import com.talvatia.saas.order.client.data.config.IntegralRuleData;
import com.talvatia.saas.order.client.data.config.MemberRuleData;
import com.talvatia.saas.order.client.data.req.CashierDisRequireData;
import com.talvatia.saas.order.client.data.req.FullOrderDisReq;
import com.talvatia.saas.order.client.data.req.GroupPayRequireData;
import com.talvatia.saas.order.client.data.req.MemberRequireData;
import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.data.resp.GoodsDisTimes;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.member.coupon.data.UserCouponInfo;
import com.talvatia.saas.order.client.member.day.MemberDayBenefits;
import com.talvatia.saas.order.client.member.level.MemberLevelBenefits;
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardInfo;
import com.talvatia.saas.order.client.surcharge.model.SurchargeDetailInfo;
import com.talvatia.saas.order.client.surcharge.model.SurchargeRuleInfo;
import com.talvatia.saas.order.client.tax.model.TaxRuleInfo;
import com.talvatia.saas.order.client.tip.model.TipConfig;
import com.talvatia.saas.order.client.util.LogUtil;
import com.talvatia.saas.order.client.util.LogWriter;
import com.talvatia.saas.order.client.wipezero.WipeZeroCalculator;

import org.junit.Before;
import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class OrderDisCalculatorTest {

    @Before
    public void quietLog() {
        // Installs a log writer that drops every message before each test, so the calculator's
        // logging prints nothing.
        LogUtil.setLogWriter(new LogWriter() {
            public void debug(String msg, Object obj) { }
            public void debug(String msg) { }
            public void info(String msg, Object obj) { }
            public void info(String msg) { }
            public void error(String msg) { }
            public void error(String msg, Object obj) { }
            public void error(Exception e) { }
        });
    }

    /**
     * Uses the goods id as the line's detail number too, which is how appointPromotionList and
     * freeTaxDetailNos refer to a line in later tests.
     */
    private static ItemDisDetailData line(long goodsId, long price, double number) {
        ItemDisDetailData line = new ItemDisDetailData();
        line.setGoodsId(goodsId);
        line.setDetailNo(goodsId);
        line.setGoodsPrice(price);
        line.setGoodsNumber(number);
        return line;
    }

    /** An order of the lines, no wipe-zero ("07"), with an empty member require. */
    private static OrderDisReqData order(ItemDisDetailData... lines) {
        OrderDisReqData req = new OrderDisReqData();
        req.getDetailDataList().addAll(Arrays.asList(lines));
        UserRequireDisData user = new UserRequireDisData();
        user.setWipeZeroType("07");
        // An empty MemberRequireData is set so tests can add times cards, coupons and discount
        // types through getMemberRequireData() directly.
        user.setMemberRequireData(new MemberRequireData());
        req.setUserRequireDisData(user);
        return req;
    }

    /**
     * Marks the request as a member's order and attaches a blank MemberInfo. The helper returns it
     * so the test can give it cards, coupons, points or a level.
     */
    private static MemberInfo member(OrderDisReqData req) {
        MemberInfo member = new MemberInfo();
        req.setMember(true);
        req.setMemberInfo(member);
        return member;
    }

    /**
     * initRspData prepares the response from the request before calculate works on it; calculate's
     * return value is the response the tests check.
     */
    private static OrderDisCalcRspData run(OrderDisReqData req) {
        OrderDisCalcRspData rsp = new OrderDisCalcRspData();
        GoodsPayAmtCalculator.initRspData(req, rsp);
        return new OrderDisCalculator().calculate(req, rsp);
    }

    @Test
    public void wholeOrderDiscountThenOutsideTaxThenWipeZero() {
        OrderDisReqData req = order(line(1, 1000, 2), line(2, 1550, 1));
        CashierDisRequireData cashier = new CashierDisRequireData();
        cashier.setFullOrderDisType("1");
        // Type "1" reads disPrice 90 as 90 % of the order. Type "0" in
        // wholeOrderAmountKeepsTheLowestPrice instead takes a fixed disAmt.
        cashier.setDisPrice(90);
        FullOrderDisReq fullOrder = new FullOrderDisReq();
        fullOrder.setCashierDisRequireData(cashier);
        req.getUserRequireDisData().setFullOrderDisReq(fullOrder);
        req.getUserRequireDisData().setWipeZeroType("00");
        TaxRuleInfo tax = new TaxRuleInfo();
        tax.setRowId(7L);
        tax.setTaxRate(BigDecimal.TEN);
        // Tax type "02" is added on top of the line amounts, while "01" in
        // insideTaxStaysInThePriceAndTipIsPaidOnTop stays inside the price. Here the 1395 line's
        // tax of 139.5 comes out as 140.
        tax.setTaxType("02");
        tax.setDecimalNum("2");
        req.setTaxRuleList(Collections.singletonList(tax));

        OrderDisCalcRspData rsp = run(req);

        // 3550 at 90 % is 3195; 10 % outside tax on the lines (1800, 1395) is 180 + 140;
        // 3195 + 320 = 3515 wiped down to whole yuan takes 15 more off.
        assertEquals(355, rsp.getWholeOrderDisData().getWholeOrderDisAmt());
        assertEquals(320, rsp.getTotalExtraTax());
        assertEquals(15, rsp.getWipeZeroDisAmt());
        // The pay is 3195 + 320 − 15 = 3180, so the outside tax is added before the amount is
        // wiped.
        assertEquals(3180, rsp.getOrderPayAmt());
        assertEquals(3180, rsp.getCurrentDisAmt());
    }

    @Test
    public void timesCardTakesUnitsWithinItsUsableTimes() {
        OrderDisReqData req = order(line(1, 1000, 3), line(2, 500, 1));
        TimesCardInfo card = new TimesCardInfo();
        card.setTimesCardId(5L);
        card.setUsableTimes(2);
        member(req).setUserTimesCardList(Collections.singletonList(card));
        GoodsDisTimes want = new GoodsDisTimes();
        want.setGoodsId(1);
        want.setDisTimes(3);
        DisTimesCardInfo asked = new DisTimesCardInfo();
        asked.setTimesCardId(5);
        asked.setRequireGoodsDisList(Collections.singletonList(want));
        req.getUserRequireDisData().getMemberRequireData().setDisTimesCardList(Collections.singletonList(asked));

        OrderDisCalcRspData rsp = run(req);

        // Three units were asked for but the card has two usable times, so 2 × 1000 is covered.
        // The pay is then the third unit at 1000 plus goods 2 at 500.
        assertEquals(2000, rsp.getTimesCardDisData().getTimesCardDisGoodsAmt());
        assertEquals(1500, rsp.getOrderPayAmt());

        // A card without a limit on its times (timesLimitFlag "0") takes all three, whatever times it shows.
        card.setTimesLimitFlag("0");
        card.setUsableTimes(0);
        assertEquals(3000, run(req).getTimesCardDisData().getTimesCardDisGoodsAmt());

        // A goods promotion after the card leaves the card's units paid: the unit left at 80 %.
        card.setTimesLimitFlag(null);
        // The card is limited again to two usable times, which leaves one unit of goods 1 for the
        // promotion to discount.
        card.setUsableTimes(2);
        GoodsPromotionData rate = promotion("03", 1);
        rate.setGoodsDiscount(new BigDecimal(80));
        req.setPromotionList(new ArrayList<>(Collections.singletonList(rate)));
        assertEquals(800 + 500, run(req).getOrderPayAmt());
    }

    private static GoodsPromotionData promotion(String type, long goodsId) {
        GoodsPromotionData promotion = new GoodsPromotionData();
        promotion.setPromotionId(goodsId);
        promotion.setPromotionType(type);
        promotion.setHasExpire("0");
        promotion.setPriority(1);
        promotion.setGoodsId(goodsId);
        promotion.setGoodsIdList(Collections.singletonList(goodsId));
        return promotion;
    }

    @Test
    public void goodsPromotionsChangeTheirLinesOnly() {
        OrderDisReqData req = order(line(1, 1000, 1), line(2, 1000, 1), line(3, 800, 2), line(4, 1000, 1), line(5, 700, 1));
        GoodsPromotionData rate = promotion("03", 1);
        // In these tests a goodsDiscount of 8.5 gives 85 %, and both 8 and 80 give 80 %.
        rate.setGoodsDiscount(new BigDecimal("8.5"));
        GoodsPromotionData onePrice = promotion("04", 2);
        onePrice.setGoodsDisAmt(600);
        GoodsPromotionData nth = promotion("07", 3);
        // "07" with a start of 2 at 50 makes the second of the two 800 units half price, so that
        // line pays 800 + 400 = 1200.
        nth.setDisStartNumber(new BigDecimal(2));
        nth.setGoodsDiscount(new BigDecimal(50));
        GoodsPromotionData notReached = promotion("01", 4);
        notReached.setGoodsDisAmt(300);
        // This "01" needs 2 units, but goods 4's line has 1, so its price stays 1000.
        notReached.setDisStartNumber(new BigDecimal(2));
        req.setPromotionList(new ArrayList<>(Arrays.asList(rate, onePrice, nth, notReached)));

        OrderDisCalcRspData rsp = run(req);

        // 1000 at 85 %, 1000 at one price 600, the second 800 at half: 150 + 400 + 400.
        assertEquals(850, rsp.getDetailDataList().get(0).getCurrentGoodsPayAmt());
        assertEquals(600, rsp.getDetailDataList().get(1).getCurrentGoodsPayAmt());
        assertEquals(1200, rsp.getDetailDataList().get(2).getCurrentGoodsPayAmt());
        assertEquals(1000, rsp.getDetailDataList().get(3).getCurrentGoodsPayAmt());
        assertEquals(950, rsp.getItemDisReduceAmt());
        // The lines add to 850 + 600 + 1200 + 1000 + 700 = 4350, which is the full 5300 less the
        // 950 reduced.
        assertEquals(4350, rsp.getOrderPayAmt());

        // "19" counts the units of all its goods: one of each reaches its start of 2, 100 off each unit.
        GoodsPromotionData cross = promotion("19", 1);
        cross.setGoodsIdList(Arrays.asList(1L, 2L));
        cross.setDisStartNumber(new BigDecimal(2));
        cross.setGoodsDisAmt(100);
        req = order(line(1, 1000, 1), line(2, 800, 1));
        req.setPromotionList(new ArrayList<>(Collections.singletonList(cross)));
        // Each goods has one unit, but "19" adds them up to 2, so both take 100 off: 900 + 700 =
        // 1600.
        assertEquals(1600, run(req).getOrderPayAmt());

        // A line pinned to one promotion (the cart's appointPromotionList) takes it, not the cheaper one.
        GoodsPromotionData reduce = promotion("01", 1);
        reduce.setPromotionId(11L);
        reduce.setGoodsDisAmt(100);
        req = order(line(1, 1000, 1));
        req.setPromotionList(new ArrayList<>(Arrays.asList(rate, reduce)));
        com.talvatia.saas.order.client.data.req.AppointPromotionData pin = new com.talvatia.saas.order.client.data.req.AppointPromotionData();
        pin.setDetailNo(1);
        pin.setPromotionId(11);
        req.setAppointPromotionList(Collections.singletonList(pin));
        assertEquals(900, run(req).getOrderPayAmt());

        // A promotion for members of level 2 (vipLimitType "9"): not for a walk-in customer nor a level-1 member.
        GoodsPromotionData members = promotion("03", 1);
        members.setGoodsDiscount(new BigDecimal(80));
        members.setVipLimitType("9");
        members.setLimitLevelList(Collections.singletonList(2));
        // Level 0 leaves the order without a member, while levels 1 and 2 set memberLevel. Only
        // level 2, the one in limitLevelList, gets 80 %.
        for (int level = 0; level <= 2; level++) {
            req = order(line(1, 1000, 1));
            req.setPromotionList(new ArrayList<>(Collections.singletonList(members)));
            if (level > 0) member(req).setMemberLevel(level);
            assertEquals(level == 2 ? 800 : 1000, run(req).getOrderPayAmt());
        }
    }

    @Test
    public void nthItemWithoutStartNumberLeavesThePrice() {
        OrderDisReqData req = order(line(1, 1000, 2));
        GoodsPromotionData nth = promotion("07", 1);
        nth.setGoodsDiscount(new BigDecimal(50));
        req.setPromotionList(new ArrayList<>(Collections.singletonList(nth)));

        // With no disStartNumber, neither unit is discounted, so the pay is 2 × 1000.
        assertEquals(2000, run(req).getOrderPayAmt());
    }

    @Test
    public void multiBargainPricesWholeGroupsOnlySplittingALine() {
        OrderDisReqData req = order(line(1, 1000, 2), line(2, 800, 2));
        GoodsPromotionData multi = promotion("09", 1);
        multi.setGoodsIdList(Arrays.asList(1L, 2L));
        // Any three units from goods 1 and 2 together form a group priced at 2100.
        multi.setDisStartNumber(new BigDecimal(3));
        multi.setGoodsDisAmt(2100);
        req.setPromotionList(new ArrayList<>(Collections.singletonList(multi)));

        OrderDisCalcRspData rsp = run(req);

        // Two 1000 and one 800 (split off its line) cost 2100 together; the fourth unit, short of a group, 800.
        assertEquals(3, rsp.getDetailDataList().size());
        // The group's 2100 plus the leftover 800 unit gives 2900.
        assertEquals(2900, rsp.getOrderPayAmt());
        // The grouped units' own prices add to 1000 + 1000 + 800 = 2800, so 700 is reduced.
        assertEquals(700, rsp.getItemDisReduceAmt());
    }

    @Test
    public void exchangeBuyOpensOnceItsGoodsReachTheStartCount() {
        GoodsPromotionData exchange = promotion("17", 1);
        exchange.setDisStartNumber(new BigDecimal(2));
        exchange.setExchangeGoodsMap(new java.util.HashMap<>(java.util.Map.of(9L, 100L)));
        ItemDisDetailData picked = line(9, 500, 1);
        picked.setIsExchangeBuyGoods(true);
        OrderDisReqData req = order(line(1, 1000, 1), picked);
        req.setPromotionList(new ArrayList<>(Collections.singletonList(exchange)));
        // One unit of goods 1 is below the start of 2, so no exchange-buy data is returned at all,
        // rather than empty data.
        assertEquals(null, run(req).getExchangeBuyActivityData());

        picked = line(9, 500, 1);
        picked.setIsExchangeBuyGoods(true);
        req = order(line(1, 1000, 2), picked);
        req.setPromotionList(new ArrayList<>(Collections.singletonList(exchange)));
        OrderDisCalcRspData rsp = run(req);
        // One unit of goods 9 at 100 once two of goods 1 are bought; it is taken.
        assertEquals(1, rsp.getExchangeBuyActivityData().getTotalExchangeGoodsNum(), 0);
        assertEquals(0, rsp.getExchangeBuyActivityData().getRemainExchangeGoodsNum(), 0);
        // Two of goods 1 at 1000 plus goods 9 at its exchange price of 100 gives 2100.
        assertEquals(2100, rsp.getOrderPayAmt());

        // everyType "0": one more each time the start is reached (4 of goods 1: two); "1" only the first time.
        req.getDetailDataList().get(0).setGoodsNumber(4);
        exchange.setEveryType("0");
        assertEquals(2, run(req).getExchangeBuyActivityData().getTotalExchangeGoodsNum(), 0);
        exchange.setEveryType("1");
        assertEquals(1, run(req).getExchangeBuyActivityData().getTotalExchangeGoodsNum(), 0);
    }

    @Test
    public void memberPriceAndLevelRateOrMemberDayAmount() {
        ItemDisDetailData priced = line(1, 1000, 2);
        priced.setGoodsMemberPrice(800);
        OrderDisReqData req = order(priced, line(2, 1000, 1));
        member(req);
        MemberLevelBenefits level = new MemberLevelBenefits();
        level.setMemberLevelDisFlag("1");
        level.setFixDisType("02");
        level.setFixedDiscount(90);
        MemberDayBenefits day = new MemberDayBenefits();
        day.setMemberDayFlag("1");
        day.setMemberDayFixDisAmt(500);
        MemberRuleData rules = new MemberRuleData();
        rules.setMemberLevelBenefits(level);
        rules.setMemberDayBenefits(day);
        req.setMemberRuleData(rules);

        OrderDisCalcRspData rsp = run(req);
        // member price 400 off, then 10 % of the 2600 left.
        assertEquals(400, rsp.getMemberDisData().getMemberPriceDisAmt());
        assertEquals(260, rsp.getMemberDisData().getMemberLevelDisAmt());
        // After the 400 member-price discount and the 260 level discount, 2340 is left; the member
        // day's 500 does not come off as well.
        assertEquals(2340, rsp.getOrderPayAmt());

        // Discount type "02" switches from the member price and level rate to the member day,
        // whose fixed 500 comes off the full 3000.
        req.getUserRequireDisData().getMemberRequireData().setDiscountType("02");
        rsp = run(req);
        assertEquals(0, rsp.getMemberDisData().getMemberPriceDisAmt());
        assertEquals(500, rsp.getMemberDisData().getMemberDayDisAmt());
        // The pay is 3000 − 500 = 2500, with no member-price part.
        assertEquals(2500, rsp.getOrderPayAmt());
        day.setMemberDayFixDisType("00"); // the member day gives nothing
        assertEquals(0, run(req).getMemberDisData().getMemberDayDisAmt());
    }

    @Test
    public void aPromotionWithoutMemberDiscountKeepsTheLevelRateOff() {
        OrderDisReqData req = order(line(1, 1000, 1), line(2, 1000, 1));
        member(req);
        MemberLevelBenefits level = new MemberLevelBenefits();
        level.setMemberLevelDisFlag("1");
        level.setFixDisType("02");
        level.setFixedDiscount(90);
        MemberRuleData rules = new MemberRuleData();
        rules.setMemberLevelBenefits(level);
        req.setMemberRuleData(rules);
        GoodsPromotionData rate = promotion("03", 1);
        rate.setGoodsDiscount(new BigDecimal(8));
        // canEnjoyMemberDis "0" on goods 1's promotion leaves no level discount on the order, not
        // even on goods 2, which has no promotion.
        rate.setCanEnjoyMemberDis("0");
        req.setPromotionList(new ArrayList<>(Collections.singletonList(rate)));

        OrderDisCalcRspData rsp = run(req);

        assertEquals(0, rsp.getMemberDisData().getMemberLevelDisAmt());
        // Goods 1 at 80 % gives 800, plus goods 2 at its full 1000, for 1800.
        assertEquals(1800, rsp.getOrderPayAmt());
    }

    /**
     * createPer is the threshold the order must reach and couponFee the amount taken off, as
     * couponAppliesOnlyOnceItsThresholdIsMet shows.
     */
    private static UserCouponInfo coupon(long id, long createPer, long fee) {
        UserCouponInfo coupon = new UserCouponInfo();
        coupon.setMchntCouponId(id);
        coupon.setCreatePer(createPer);
        coupon.setCouponFee(fee);
        return coupon;
    }

    /**
     * Adds a request for count coupons of that id and turns requireCoupon on for the member's
     * order.
     */
    private static void ask(OrderDisReqData req, long couponId, long count) {
        DisCouponInfo asked = new DisCouponInfo();
        asked.setMchntCouponId(couponId);
        asked.setRequireCouponSum(count);
        req.getUserRequireDisData().getMemberRequireData().getDisCouponList().add(asked);
        req.getUserRequireDisData().getMemberRequireData().setRequireCoupon(true);
    }

    @Test
    public void couponAppliesOnlyOnceItsThresholdIsMet() {
        OrderDisReqData req = order(line(1, 1000, 3));
        member(req).setUserCouponList(Arrays.asList(coupon(1, 5000, 1000), coupon(2, 3000, 300)));
        ask(req, 1, 1);
        ask(req, 2, 1);

        OrderDisCalcRspData rsp = run(req);

        // The order comes to 3000, which misses coupon 1's threshold of 5000 but meets coupon 2's
        // threshold of 3000, so only that coupon's 300 comes off.
        assertEquals(300, rsp.getCouponDisData().getCouponTotalDisAmt());
        // The coupon whose threshold is not met is listed as disabled.
        assertEquals(1, rsp.getCouponDisData().getDisableCouponList().size());
        // The pay is 3000 − 300 = 2700.
        assertEquals(2700, rsp.getOrderPayAmt());

        // useCreateType "02": the threshold counts units (4 not met, 3 met); a discount coupon takes couponFee at most.
        req = order(line(1, 1000, 3));
        UserCouponInfo rate = coupon(3, 4, 500);
        rate.setUseCreateType("02");
        rate.setDiscount(80);
        member(req).setUserCouponList(Collections.singletonList(rate));
        ask(req, 3, 1);
        assertEquals(0, run(req).getCouponDisData().getCouponTotalDisAmt());
        rate.setCreatePer(3);
        // 80 % of 3000 would take 600 off, but couponFee caps the discount at 500.
        assertEquals(500, run(req).getCouponDisData().getCouponTotalDisAmt());
        rate.setGoodsId("9"); // a coupon listing goods covers only those
        // Goods 9 is not in the order, so the coupon covers nothing.
        assertEquals(0, run(req).getCouponDisData().getCouponTotalDisAmt());
    }

    @Test
    public void buyFreeCouponsFreeTheirGoods() {
        // "04": every 2 bought bring one more free, 2 coupons asked for: 2 of the 6 free.
        OrderDisReqData req = order(line(1, 1000, 6));
        UserCouponInfo sameGoods = coupon(1, 0, 0);
        sameGoods.setSubFavbType("04");
        sameGoods.setDisStartNum(2);
        member(req).setUserCouponList(Collections.singletonList(sameGoods));
        ask(req, 1, 2);
        // Two free units of goods 1 at 1000 each take 2000 off.
        assertEquals(2000, run(req).getCouponDisData().getCouponTotalDisAmt());

        // "05": 2 of goods 1 bought make one of goods 2 (the coupon's goods) free; 3 bought is once.
        req = order(line(1, 1000, 3), line(2, 600, 2));
        UserCouponInfo otherGoods = coupon(2, 0, 0);
        otherGoods.setSubFavbType("05");
        otherGoods.setDisStartNum(2);
        otherGoods.setGoodsId("2");
        member(req).setUserCouponList(Collections.singletonList(otherGoods));
        ask(req, 2, 3);
        // Three coupons were asked for, but 3 units of goods 1 reach the start of 2 only once, so
        // one 600 unit of goods 2 is free.
        assertEquals(600, run(req).getCouponDisData().getCouponTotalDisAmt());
    }

    /**
     * In these tests chargeMode "3" takes surchargeRate as a percentage and "1" adds defAmt; every
     * rule built here has isCollTax "1".
     */
    private static SurchargeRuleInfo surcharge(long id, String mode) {
        SurchargeRuleInfo rule = new SurchargeRuleInfo();
        rule.setRowId(id);
        rule.setChargeMode(mode);
        rule.setIsCollTax("1");
        return rule;
    }

    @Test
    public void surchargeByRateAndByAmountIsSpreadOverTheLines() {
        OrderDisReqData req = order(line(1, 1734, 1), line(2, 2000, 1));
        SurchargeRuleInfo rate = surcharge(1, "3");
        rate.setSurchargeRate(BigDecimal.TEN);
        rate.setZeroWipingMethod("1");
        SurchargeRuleInfo amount = surcharge(2, "1");
        amount.setDefAmt(200);
        // limitGoods "1" holds the 200 to the goods in goodsIdList, so goods 1 carries only its
        // part of the rate rule.
        amount.setLimitGoods("1");
        amount.setGoodsIdList(Collections.singletonList(2L));
        req.setSurchargeRuleList(Arrays.asList(rate, amount));

        OrderDisCalcRspData rsp = run(req);

        // 10 % of 3734 rounded half up to whole yuan is 400; the amount rule covers goods 2 only.
        assertEquals(600, rsp.getTotalSurchargeAmt());
        // The pay is 3734 + 400 + 200 = 4334.
        assertEquals(4334, rsp.getOrderPayAmt());
        // The surcharge parts spread over the lines must add back up to the 600 total.
        long spread = 0;
        for (ItemDisDetailData line : rsp.getDetailDataList()) {
            for (SurchargeDetailInfo detail : line.getSurchargeDetailList()) {
                spread += detail.getSurchargeAmt();
            }
        }
        assertEquals(600, spread);
        // Goods 1 has one surcharge detail, from the rate rule, because the amount rule does not
        // cover it.
        assertEquals(1, rsp.getDetailDataList().get(0).getSurchargeDetailList().size());
    }

    @Test
    public void aTaxedSurchargeIsTaxedWithItsLines() {
        OrderDisReqData req = order(line(1, 1000, 1));
        SurchargeRuleInfo rate = surcharge(1, "3");
        // 10 % of 1000 gives a 100 surcharge, and taxRuleIdList ties it to the tax rule with row
        // id 7.
        rate.setSurchargeRate(BigDecimal.TEN);
        rate.setTaxRuleIdList(Collections.singletonList(7L));
        req.setSurchargeRuleList(Collections.singletonList(rate));
        TaxRuleInfo tax = new TaxRuleInfo();
        tax.setRowId(7L);
        tax.setTaxRate(BigDecimal.TEN);
        tax.setTaxType("02");
        req.setTaxRuleList(Collections.singletonList(tax));

        // 10 % outside tax on 1000 and on the 100 surcharge.
        assertEquals(110, run(req).getTotalExtraTax());
    }

    @Test
    public void wholeOrderAmountKeepsTheLowestPrice() {
        OrderDisReqData req = order(line(1, 3000, 1));
        CashierDisRequireData cashier = new CashierDisRequireData();
        cashier.setFullOrderDisType("0");
        cashier.setDisAmt(1000);
        // Taking 1000 off 3000 would leave 2000, but lowestState "1" with lowestDis "2500" keeps
        // the pay at 2500.
        cashier.setLowestState("1");
        cashier.setLowestDis("2500");
        FullOrderDisReq fullOrder = new FullOrderDisReq();
        fullOrder.setCashierDisRequireData(cashier);
        req.getUserRequireDisData().setFullOrderDisReq(fullOrder);

        assertEquals(2500, run(req).getOrderPayAmt());
    }

    @Test
    public void pointsPayInWholeStepsWithinTheMembersPoints() {
        OrderDisReqData req = order(line(1, 3000, 1));
        member(req).setUserTotalPoint(250);
        IntegralRuleData points = new IntegralRuleData();
        // 100 points pay 100. With 250 points only two whole steps are used, so the discount is
        // 200 points and 200 off.
        points.setDeductRuleItg(100);
        points.setDecutRuleAmt(100);
        MemberRuleData rules = new MemberRuleData();
        rules.setIntegralRuleData(points);
        req.setMemberRuleData(rules);
        req.getUserRequireDisData().getMemberRequireData().setDiscountTypeExtra("01");

        OrderDisCalcRspData rsp = run(req);

        assertEquals(200, rsp.getIntegralDisData().getIntegralDisItg());
        // The pay is 3000 − 200 = 2800.
        assertEquals(2800, rsp.getOrderPayAmt());

        // maxLimitType "0" caps the points (maxUseItg).
        points.setMaxLimitType("0");
        points.setMaxUseItg(150);
        // With a cap of 150 points, again only one whole step of 100 fits.
        assertEquals(100, run(req).getIntegralDisData().getIntegralDisItg());
    }

    @Test
    public void groupBuyCouponPaysItsFaceValue() {
        OrderDisReqData req = order(line(1, 3000, 1));
        GroupPayDetail detail = new GroupPayDetail();
        detail.setFaceValue(1000);
        detail.setActualReceipts(800);
        detail.setSelected(true);
        GroupPayRequireData groupPay = new GroupPayRequireData();
        groupPay.setGroupPayInfoList(Collections.singletonList(detail));
        req.getUserRequireDisData().setGroupPayList(Collections.singletonList(groupPay));

        OrderDisCalcRspData rsp = run(req);

        // The coupon's face value of 1000 was bought for 800, so 200 is the group discount. The
        // order pay falls by the full 1000 face value, from 3000 to 2000.
        assertEquals(200, rsp.getGroupPayDisData().getGroupDisAmt());
        assertEquals(2000, rsp.getOrderPayAmt());
    }

    @Test
    public void insideTaxStaysInThePriceAndTipIsPaidOnTop() {
        OrderDisReqData req = order(line(1, 1100, 1));
        TaxRuleInfo tax = new TaxRuleInfo();
        tax.setRowId(1L);
        tax.setTaxRate(BigDecimal.TEN);
        tax.setTaxType("01");
        req.setTaxRuleList(Collections.singletonList(tax));
        TipConfig tip = new TipConfig();
        tip.setUserSpecifiedTipAmt(50);
        tip.setLowTipAmt(100);
        req.setTipConfig(tip);
        req.getUserRequireDisData().setWipeZeroType("00");

        OrderDisCalcRspData rsp = run(req);

        // Inside tax at 10 % in 1100 is 1100 × 10 / 110 = 100, and it stays part of the price.
        assertEquals(100, rsp.getTotalTax());
        assertEquals(0, rsp.getTotalExtraTax());
        // The user-specified tip of 50 is below lowTipAmt, and the tip comes out as 100.
        assertEquals(100, rsp.getTipAmt());
        // The tip is reported apart from orderPayAmt, which stays 1100.
        assertEquals(1100, rsp.getOrderPayAmt());
        // 1100 is already whole yuan, so wipe type "00" takes nothing off.
        assertEquals(0, rsp.getWipeZeroDisAmt());

        // A line the rule frees of its tax (freeTaxDetailNos) pays none.
        tax.setFreeTaxDetailNos(Collections.singletonList("1"));
        assertEquals(0, run(req).getTotalTax());
    }

    @Test
    public void wipeZeroTypes() {
        WipeZeroCalculator wipe = new WipeZeroCalculator();
        UserRequireDisData rule = new UserRequireDisData();
        // Each case gives a type, an amount and the expected discount, and a negative discount
        // raises the amount. For example, type "01" takes 1250 up to 1300 (−50) but 1249 down to
        // 1200 (49), and type "99" changes nothing.
        String[][] cases = {{"01", "1250", "-50"}, {"01", "1249", "49"}, {"02", "1201", "-99"}, {"03", "1234", "4"},
                {"05", "1235", "-5"}, {"06", "12345", "345"}, {"08", "1260", "10"}, {"10", "1238", "-2"},
                {"13", "23456", "3456"}, {"99", "1234", "0"}};
        for (String[] c : cases) {
            rule.setWipeZeroType(c[0]);
            assertEquals(c[0], Long.parseLong(c[2]), wipe.getDisAmt(rule, Long.parseLong(c[1])));
        }
        rule.setWipeZeroType("00");
        rule.setMantissaSwitch("1");
        rule.setMantissaContent("[{\"number\":400,\"line\":100}]");
        // With the mantissa switch on, 1434 loses 134 and is paid as 1300.
        assertEquals(34 + 100, wipe.getDisAmt(rule, 1434));
    }
}
