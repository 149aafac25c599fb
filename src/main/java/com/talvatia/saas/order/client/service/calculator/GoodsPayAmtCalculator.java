package com.talvatia.saas.order.client.service.calculator;

import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.member.coupon.data.CouponDisData;
import com.talvatia.saas.order.client.member.integral.IntegralDisData;
import com.talvatia.saas.order.client.order.GroupPayDisData;
import com.talvatia.saas.order.client.order.WholeOrderDisData;

import java.util.ArrayList;
import java.util.List;

/**
 * Spreads an order-level amount over the goods lines in proportion to what each line still pays,
 * so that the lines' pay amounts keep adding up to the order's.
 */
public class GoodsPayAmtCalculator {

    /** Sum of the lines' current pay amounts. */
    public static long totalPayAmt(List<ItemDisDetailData> details) {
        long total = 0;
        for (ItemDisDetailData detail : details) {
            total += detail.getCurrentGoodsPayAmt();
        }
        return total;
    }

    /**
     * Takes amt off the lines' pay amounts by their share of the total; the last paying line takes
     * the rounding rest. Returns the share of each line, in the same order.
     */
    public static List<Long> splitAmt(List<ItemDisDetailData> details, long amt) {
        List<Long> shares = new ArrayList<>();
        long total = totalPayAmt(details);
        int last = -1;
        for (int i = 0; i < details.size(); i++) {
            if (details.get(i).getCurrentGoodsPayAmt() != 0) {
                last = i;
            }
        }
        long rest = amt;
        for (int i = 0; i < details.size(); i++) {
            ItemDisDetailData detail = details.get(i);
            long share;
            if (total == 0 || last < 0) {
                share = i == details.size() - 1 ? rest : 0;
            } else if (i == last) {
                share = rest;
            } else {
                share = Math.round((double) amt * detail.getCurrentGoodsPayAmt() / total);
            }
            rest -= share;
            detail.setCurrentGoodsPayAmt(detail.getCurrentGoodsPayAmt() - share);
            shares.add(share);
        }
        return shares;
    }

    /** Spreads the wiped-off amount over the lines. */
    public static void calcWipeZeroSplitAmt(List<ItemDisDetailData> details, long wipeZeroDisAmt) {
        splitAmt(details, wipeZeroDisAmt);
    }

    /**
     * Starts a calculation: the response takes the order's lines, each paying its price after any
     * price already agreed (goodsDisPrice), and the order's totals from them.
     */
    public static void initRspData(OrderDisReqData req, OrderDisCalcRspData rsp) {
        rsp.setOrderNo(req.getOrderNo());
        List<ItemDisDetailData> lines = new ArrayList<>();
        long origAmt = 0;
        long payAmt = 0;
        long fixedAmt = 0;
        for (ItemDisDetailData line : req.getDetailDataList()) {
            if (line.getGoodsNumber() == 0) {
                continue;
            }
            if (line.isGiftedGoods()) {
                // a buy-gift promotion's gift is free: a line its promotion discounted to 0, which the cart line shows
                line.setGoodsDisPrice(0);
                line.setItemActivityPrice(0);
                line.setDiscounted(true);
            } else if (line.getGoodsDisPrice() == 0 && !line.isDiscounted()) {
                // no price agreed yet; a line discounted to 0 (the cashier's 赠送) stays free
                line.setGoodsDisPrice(line.getGoodsPrice());
            }
            line.setCurrentGoodsPayAmt(line.getGoodsTotalDisAmt());
            lines.add(line);
            origAmt += line.getGoodsTotalOrigAmt();
            payAmt += line.getCurrentGoodsPayAmt();
            if (line.isFixedPriceGoods()) {
                fixedAmt += line.getCurrentGoodsPayAmt();
            }
        }
        rsp.setDetailDataList(lines);
        rsp.setOrderOriginalAmt(origAmt);
        rsp.setOrderTotalAmt(payAmt);
        rsp.setCurrentDisAmt(payAmt);
        rsp.setOrderPayAmt(payAmt);
        rsp.setFixedPriceTotalAmt(fixedAmt);
        // the whole-order, coupon, points and group-buy results are there (empty) when those steps don't run
        rsp.setWholeOrderDisData(new WholeOrderDisData());
        rsp.setCouponDisData(new CouponDisData());
        rsp.setIntegralDisData(new IntegralDisData());
        rsp.setGroupPayDisData(new GroupPayDisData());
    }

    /** The lines an order-wide discount may touch: not fixed-price. */
    public static List<ItemDisDetailData> disLines(List<ItemDisDetailData> details) {
        List<ItemDisDetailData> lines = new ArrayList<>();
        for (ItemDisDetailData line : details) {
            if (!line.isFixedPriceGoods() && !line.isNotJoinDis()) {
                lines.add(line);
            }
        }
        return lines;
    }
}
