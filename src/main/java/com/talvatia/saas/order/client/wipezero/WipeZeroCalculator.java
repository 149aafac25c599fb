/*
 * Computes the wipe-zero discount on an order amount held in fen. calculate adds the tip to the
 * current discounted amount, and adds tax adjustments when taxWipeType is "00". getDisAmt rounds
 * that amount to a yuan BigDecimal according to wipeZeroType, then processMantissaWipeZero may add
 * a second deduction when the rounded amount ends in a configured tail. The total is stored on the
 * response and, when wipeZeroSplit is "1", spread over the item details through
 * GoodsPayAmtCalculator. needCalculate skips the whole step for type "07".
 */
package com.talvatia.saas.order.client.wipezero;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvatia.saas.order.client.data.UserRequireDisData;
import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.service.calculator.GoodsPayAmtCalculator;
import com.talvatia.saas.order.client.service.calculator.OrderDisCalcInterface;
import com.talvatia.saas.order.client.util.CollectionUtil;
import com.talvatia.saas.order.client.util.LogUtil;
import com.talvatia.saas.order.client.util.MathUtil;
import com.talvatia.saas.order.client.util.StringUtil;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.List;

/**
 * 抹零计算器算法
 *
 */
public class WipeZeroCalculator implements OrderDisCalcInterface {

    /**
     * Step sizes in fen for roundToUnitYuan: 10000 rounds to hundreds of yuan and 100000 to
     * thousands.
     */
    private static final long HUNDRED_UNIT_FEN = 10000;
    private static final long THOUSAND_UNIT_FEN = 100000;

    @Override
    public boolean needCalculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        // Type "07" turns the step off; getUserRequireDisData must not be null here.
        return !"07".equals(orderDisReqData.getUserRequireDisData().getWipeZeroType());
    }

    /**
     * 计算抹零金额
     */
    @Override
    public long calculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        LogUtil.info("抹零计算器 start reqData:", orderDisReqData);
        LogUtil.info("抹零计算器 start orderDisCalcRspData:", orderDisCalcRspData);
        //当前价格=当前折扣后价格+小费
        long currPrice = orderDisCalcRspData.getCurrentDisAmt() + orderDisCalcRspData.getTipAmt();
        //计税抹零
        if ("00".equals(orderDisReqData.getUserRequireDisData().getTaxWipeType())) {
            // Only tax wipe type "00" adds the extra tax and takes off the tax-inclusive free
            // amount before rounding.
            currPrice = currPrice + orderDisCalcRspData.getTotalExtraTax() - orderDisCalcRspData.getTotalFreeIncTaxAmt();
        }
        //初次抹零
        long wipeZeroDisAmt = getDisAmt(orderDisReqData.getUserRequireDisData(), currPrice);
        //存储抹零金额
        orderDisCalcRspData.setWipeZeroDisAmt(wipeZeroDisAmt);
        //如果需要进行商品分摊，而且抹零金额不为0
        if ("1".equals(orderDisReqData.getUserRequireDisData().getWipeZeroSplit()) && 0 != wipeZeroDisAmt) {
            // The discount is spread only when it is nonzero and there are detail rows; otherwise
            // it stays on the order as a whole.
            List<ItemDisDetailData> detailDataList = orderDisCalcRspData.getDetailDataList();
            if (!CollectionUtil.isEmpty(detailDataList)) {
                //将抹零金额分摊到每种商品上
                GoodsPayAmtCalculator.calcWipeZeroSplitAmt(detailDataList, wipeZeroDisAmt);
                LogUtil.info(MessageFormat.format("抹零金额已分摊到商品，抹零金额：{0}", wipeZeroDisAmt));
            }
        }
        return wipeZeroDisAmt;
    }

    /**
     * 根据抹零配置确定抹零
     */
    public long getDisAmt(UserRequireDisData disData, long fenAmt) {
        BigDecimal bigDecimal;
        // A switch on a null String throws NullPointerException, so wipeZeroType must be set. Each
        // branch yields an amount in yuan, which is later multiplied by 100 to return to fen.
        switch (disData.getWipeZeroType()) {
            //个位抹零向下取整
            case "00":
                bigDecimal = MathUtil.fen2Yuan(fenAmt).setScale(0, BigDecimal.ROUND_DOWN);
                break;
            //个位抹零四舍五入
            case "01":
                bigDecimal = MathUtil.fen2Yuan(fenAmt).setScale(0, BigDecimal.ROUND_HALF_UP);
                break;
            //个位抹零向上取整
            case "02":
                bigDecimal = MathUtil.fen2Yuan(fenAmt).setScale(0, BigDecimal.ROUND_UP);
                break;
            //抹零到角向下取整
            case "03":
                bigDecimal = MathUtil.fen2Yuan(fenAmt).setScale(1, BigDecimal.ROUND_DOWN);
                break;
            //抹零到角向上取整
            case "04":
                bigDecimal = MathUtil.fen2Yuan(fenAmt).setScale(1, BigDecimal.ROUND_UP);
                break;
            //抹零到角四舍五入
            case "05":
                bigDecimal = MathUtil.fen2Yuan(fenAmt).setScale(1, BigDecimal.ROUND_HALF_UP);
                break;
            //抹零到十元，向下取整
            case "06":
                // Integer division truncates: 12345 fen gives 12, then 120 yuan, a discount of 345
                // fen.
                bigDecimal =BigDecimal.valueOf(fenAmt / 1000 * 10);
                break;
            // 抹零到五角，向下取整
            case "08":
                // 12345 / 50 is 246, and halved gives 123.0 yuan; 12380 gives 247, or 123.5.
                bigDecimal = BigDecimal.valueOf((fenAmt / 50)/2.0);
                break;
            // 指定抹零金额
            case "09":
                // After the later multiply by 100 this equals wipeZeroAmt, so the discount is
                // fenAmt minus wipeZeroAmt: 5000 with 4800 gives 200. Dividing a whole number by
                // 100 at scale 2 is exact, so ROUND_DOWN never applies.
                bigDecimal = BigDecimal.valueOf(disData.getWipeZeroAmt()).divide(BigDecimal.valueOf(100),
                        2, BigDecimal.ROUND_DOWN);
                break;
            // 五分抹零  四舍五入
            case "10":
                bigDecimal = roundToNearest5Fen(fenAmt);
                break;
            // 百元抹零  四舍五入
            case "11":
                // 1234567 fen is 123.4567 hundreds, rounded to 123, or 12300 yuan, a discount of
                // 4567 fen.
                bigDecimal = roundToUnitYuan(fenAmt, HUNDRED_UNIT_FEN, BigDecimal.ROUND_HALF_UP);

                break;
            // 百元抹零  向上取整
            case "12":
                bigDecimal = roundToUnitYuan(fenAmt, HUNDRED_UNIT_FEN, BigDecimal.ROUND_UP);

                break;
            // 百元抹零  向下取整
            case "13":
                bigDecimal = roundToUnitYuan(fenAmt, HUNDRED_UNIT_FEN, BigDecimal.ROUND_DOWN);
                break;
            // 千元抹零  四舍五入
            case "14":
                bigDecimal = roundToUnitYuan(fenAmt, THOUSAND_UNIT_FEN, BigDecimal.ROUND_HALF_UP);
                break;
            // 千元抹零  向上取整
            case "15":
                bigDecimal = roundToUnitYuan(fenAmt, THOUSAND_UNIT_FEN, BigDecimal.ROUND_UP);
                break;
            // 千元抹零  向下取整
            case "16":
                bigDecimal = roundToUnitYuan(fenAmt, THOUSAND_UNIT_FEN, BigDecimal.ROUND_DOWN);
                break;
            //其他情况不抹零
            default:
                bigDecimal = MathUtil.fen2Yuan(fenAmt);
                break;
        }
        //初次抹零后的金额优惠
        long firstDisAmt = fenAmt - bigDecimal.multiply(BigDecimal.valueOf(100)).longValue();
        //二次抹零优惠（特殊尾数抹零）
        long secondDisAmt = processMantissaWipeZero(disData, bigDecimal.multiply(BigDecimal.valueOf(100)).longValue());
        //总抹零优惠
        long totalDisAmt = firstDisAmt + secondDisAmt;
        // The tail rule is checked against the rounded amount, not the original; under "06", 12345
        // gives a first discount of 345 plus any rule that matches 12000.
        LogUtil.info(
                MessageFormat.format("抹零原金额：{0}，抹零类型：{1}，初次抹零后金额：{2}，初次抹零优惠：{3}，二次尾数抹零优惠：{4}，总抹零优惠：{5}"
                        , fenAmt, disData.getWipeZeroType(), bigDecimal.multiply(BigDecimal.valueOf(100)).longValue()
                        , firstDisAmt, secondDisAmt, totalDisAmt));
        return totalDisAmt;
    }

    /**
     * 处理特殊尾数二次抹零
     */
    private long processMantissaWipeZero(UserRequireDisData disData, long amountFen) {
        // Any failure, such as unparsable JSON or an array element that is not an object, is
        // logged and yields 0, so bad rules drop only the second deduction.
        try {
            //判断是否开启特殊尾数抹零
            if ("1".equals(disData.getMantissaSwitch()) && !StringUtil.isEmpty(disData.getMantissaContent())) {
                //拿到尾数规则，这是个json数组
                JSONArray mantissaRules = JSON.parseArray(disData.getMantissaContent());
                //尾数规则为空则不存在该场景
                if (CollectionUtil.isEmpty(mantissaRules)) {
                    return 0;
                }
                // Rules are tried in array order and the first match wins.
                for (Object item : mantissaRules) {
                    JSONObject rule = (JSONObject) item;
                    //拿到尾数
                    long mantissa = rule.getLongValue("number");
                    //拿到尾数对应的抹零金额
                    long mantissaWipeZeroAmt = rule.getLongValue("line");
                    //判断初次抹零后的金额尾数是否 == 尾数
                    if (amountFen % (long) Math.pow(10, String.valueOf(mantissa).length()) == mantissa) {
                        // The tail width is the digit count of number: number 300 gives modulus
                        // 1000, so 12300 matches, and number 0 tests only the last digit.
                        LogUtil.info(MessageFormat.format("匹配到特殊尾数规则，初次抹零后金额：{0}，尾数：{1}，扣减金额：{2}", amountFen
                                , mantissa, mantissaWipeZeroAmt));
                        // line is returned as a fen deduction without rounding or limits.
                        return mantissaWipeZeroAmt;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.info("处理特殊尾数二次抹零异常", e);
        }
        return 0;
    }


    /**
     * 五分抹零：四舍五入
     */
    private BigDecimal roundToNearest5Fen(long amtFen) {
        // 获取个位数
        long lastDigit = amtFen % 10;
        // A last digit of 0 to 2 is dropped, 3 to 7 becomes 5 and 8 or 9 moves to the next ten:
        // 123 gives 125, or 1.25, and 128 gives 130, or 1.30.
        long baseFen = amtFen - lastDigit;
        // 个位3~7进到5分，8、9进到下一角，其余舍去
        long roundedFen = lastDigit > 2 ? baseFen + (lastDigit <= 7 ? 5 : 10) : baseFen;
        return BigDecimal.valueOf(roundedFen)
                .divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 百元和千元抹零通用方法
     */
    private BigDecimal roundToUnitYuan(long amountFen, long thresholdFen, int roundingMode) {
        // The rounding mode picks the whole number of steps; ROUND_UP moves away from zero, so
        // 1234567 with 100000 gives 13, or 13000 yuan.
        BigDecimal unitCount = BigDecimal.valueOf(amountFen)
                .divide(BigDecimal.valueOf(thresholdFen), 0, roundingMode);
        return unitCount.multiply(BigDecimal.valueOf(thresholdFen)).divide(BigDecimal.valueOf(100));
    }


    /**
     * Prints 1.25 for 123 fen.
     */
    public static void main(String[] args) {
        //5分 四舍五入
        BigDecimal b = new WipeZeroCalculator().roundToNearest5Fen(123);

        System.out.println(b);
    }
}
