/*
 * Static BigDecimal helpers for till arithmetic: parsing typed amounts, converting weights between
 * units, taking percentages of totals and applying the rounding-off modes used at payment. String
 * inputs go through checkNullAmt first, which strips currency symbols, full-width points and stray
 * x characters before BigDecimal parses them. Doubles are wrapped with BigDecimal.valueOf, which
 * uses their shortest decimal text, so add(0.1, 0.2) gives 0.3 instead of 0.30000000000000004.
 * get18FormatPrice works backwards from a package total and count to a unit price that reproduces
 * that total.
 */
package com.talvatia.pay.saas.amount;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.constants.DataConstants;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AmtHelps {
    public static final int AMT_POINT_COUNT = 4;
    public static final int PRE_POINT_COUNT = 6;
    public static final int MODEL = BigDecimal.ROUND_DOWN;
    public static final MathContext DISCOUNT_CONTEXT = new MathContext(2, RoundingMode.HALF_DOWN);

    // 1. 校验字符串是否为空,如果为空返回 0
    public static String checkNullAmt(String amtStr) {
        // TextUtils.isEmpty is true for both null and "", so either returns "0".
        if (TextUtils.isEmpty(amtStr)) {
            return "0";
        }
        // Normalises the full-width point to "." and drops yen/yuan signs and x or X markers
        // before parsing.
        amtStr = amtStr.trim().replace("。", ".").replace("￥", "").replace("¥", "").replace("X", "").replace("x", "");

        // The configured local money symbol is removed, then every symbol in
        // DataConstants.MoneyType.list.
        amtStr = amtStr.replace(SSAppConfig.getLocalConfig().getMoneySymbol(), "");
        for (String s : DataConstants.MoneyType.list) {
            amtStr = amtStr.replace(s, "");
        }

        // If only "" or "." remains, "0" is returned so new BigDecimal does not throw; other
        // non-numeric leftovers still throw NumberFormatException in the callers.
        if (amtStr.length() < 1 || amtStr.equals(".")) {
            return "0";
        }
        return amtStr;
    }


    // 2. 金额字符串转 金额数,从元转分
    public static BigDecimal strToAmt(String amtStr) {
        amtStr = checkNullAmt(amtStr);
        // Scales by 100 without rounding, e.g. "12.34" becomes 1234.00.
        return new BigDecimal(amtStr).multiply(BigDecimal.valueOf(100));
    }

    // 金额字符串转 double 金额
    public static double strToDoubleAmt(String amtStr) {
        amtStr = checkNullAmt(amtStr);
        BigDecimal amt = new BigDecimal(amtStr).multiply(BigDecimal.valueOf(1));
        return amt.doubleValue();
    }

    /**
     * 按单位把重量换算为数量，保留3位小数
     *
     * @param unit       单位
     * @param afterCount 重量
     * @return 换算后的数量
     */
    public static double unitToCount(String unit, double afterCount) {
        // A null unit throws NullPointerException on the switch; an unknown unit leaves the value
        // undivided but still rounds it to three places. Example: "jin" with 750 gives 1.5.
        switch (unit) {
            case "jin":
                afterCount = afterCount / 500d;
                break;
            case "kg":
                afterCount = afterCount / 1000d;
                break;
            case "liang":
                afterCount = afterCount / 50d;
                break;
            case "two":
                afterCount = afterCount / 37.799d;
                break;
            case "GJ1":
                afterCount = afterCount / 604.79d;
                break;
        }
        return BigDecimal.valueOf(afterCount).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * 获取预包装商品 18位展示价格
     *
     * @param price    预包装商品单价
     * @param totalRmb 18位真实尾款
     * @param count    预包装包数
     * @return 对于支付尾款
     */
    public static long get18FormatPrice(long price, long totalRmb, double count) {
        XLog.d("预包装 get18FormatPrice price=" + price + ",totalAmt=" + totalRmb + ",count=" + count);
        if (count <= 0) {
            XLog.d("商品数量无效，展示原单价");
            return price;
        } else {
            BigDecimal countBigDecimal = BigDecimal.valueOf(count);
            int maxCount = 6;
            // avgPrice is total divided by count, truncated, e.g. total 500 and count 1.5 give
            // 333; candidates from avgPrice minus 6 to plus 6 are then tried.
            long avgPrice = BigDecimal.valueOf(totalRmb).divide(countBigDecimal, 0, RoundingMode.DOWN).longValue();
            //覆盖的单价列
            List<Long> priceList = new ArrayList<>();
            //计算开始值-6~计算完毕值，每一个单价实际对应的总额
            for (long i = avgPrice - maxCount; i <= avgPrice + maxCount; i++) {
                BigDecimal bigPrice = BigDecimal.valueOf(i);
                BigDecimal realTotalAmt = bigPrice.multiply(countBigDecimal);
                long nowTotalAmt = realTotalAmt.setScale(0, RoundingMode.DOWN).longValue();
                long nowSNRoundTotalAmt = realTotalAmt.setScale(0, RoundingMode.HALF_UP).longValue();
                XLog.d("candidate:" + i + ",truncatedAmt：" + nowTotalAmt + ",roundedAmt：" + nowSNRoundTotalAmt);
                // With a positive count the products only grow as i rises, so once the truncated
                // total passes the target no later candidate can match.
                if (nowTotalAmt > totalRmb) {
                    break;
                }
                // A candidate matches when either the truncated or the half-up rounded product
                // equals the total: for 333 times 1.5 = 499.5, truncation gives 499 but rounding
                // gives 500, so 333 matches a total of 500.
                if (nowTotalAmt == totalRmb || nowSNRoundTotalAmt == totalRmb) {
                    priceList.add(i);
                }
            }

            // Choice order: a single match, then the given price if it matches, then the first
            // match ending in 0 in ascending order, then the largest match.
            if (priceList.size() == 1) {
                XLog.d("仅一个价格符合");
                return priceList.get(0);
            } else if (priceList.contains(price)) {
                XLog.d("原单价符合则展示原单价");
                return price;
            } else {
                for (Long aLong : priceList) {
                    if (aLong % 10 == 0) {
                        XLog.d("末尾为0则优先取");
                        return aLong;
                    }
                }
                if (!priceList.isEmpty()) {
                    XLog.d("符合条件中则取最大值");
                    return priceList.get(priceList.size() - 1);
                }
            }
            XLog.d("无符合条件的价格，展示反算基础单价");
            // Reached only when no candidate matched; the truncated average is shown.
            return avgPrice;
        }
    }

    /**
     * 计算商品总金额，转Long
     *
     * @param count 数量或者重量（预包装）
     * @param price 单价或者预包装包装费
     */
    public static long goodsStockTotalAmt(double count, double price) {
        // Passes count as the price and price as the count; multiplication commutes, so the result
        // is the same product rounded HALF_DOWN to a whole number.
        return goodsTotalAmt(BigDecimal.valueOf(count), price);
    }

    /**
     * 通过总金额和单价计算商品数量
     *
     * @param totalAmt 总金额
     * @param price    商品单价
     */
    public static double calcGoodsCount(long totalAmt, long price) {
        // A zero price returns 0 instead of dividing by zero; otherwise truncated to three places,
        // e.g. 1000 over 300 gives 3.333.
        if (price == 0) {
            return 0;
        } else {
            BigDecimal bigPrice = BigDecimal.valueOf(price);
            BigDecimal bigTotalAmt = BigDecimal.valueOf(totalAmt);
            BigDecimal div = bigTotalAmt.divide(bigPrice, 3, RoundingMode.DOWN);
            return div.doubleValue();
        }
    }

    public static double pkgProductTotalCount(double count,//预包装数量
                                              double aftCount,//单个包装数量
                                              double convRation//重量转换
    ) {
        BigDecimal countDecimal = BigDecimal.valueOf(count);
        BigDecimal aftCountDecimal = BigDecimal.valueOf(aftCount);
        BigDecimal convRationDecimal = BigDecimal.valueOf(convRation);
        // The product of the three values is truncated to three decimal places.
        return countDecimal.multiply(aftCountDecimal).multiply(convRationDecimal).setScale(3, RoundingMode.DOWN).doubleValue();
    }

    /**
     * 抵用券占比金额
     *
     * @param totalCash 总金额
     * @param percent   抵用百分比 （10%/50%）
     */
    public static BigDecimal preCouponAmt(BigDecimal totalCash, BigDecimal percent) {
        // Dividing by 100 always terminates, so the divide without a scale cannot throw; the
        // result is rounded HALF_UP, e.g. 1999 at 15 percent is 299.85 and becomes 300.
        return totalCash.multiply(percent.divide(BigDecimal.valueOf(100))).setScale(0, BigDecimal.ROUND_HALF_UP);
    }


    public static BigDecimal getConverNumByMultiply(BigDecimal num, double ration) {
        return num.multiply(BigDecimal.valueOf(ration));
    }

    public static BigDecimal getConverAmtByDevide(BigDecimal amt, BigDecimal ration) {
        // A zero or negative ratio yields zero instead of a division error; otherwise truncated to
        // four places.
        if (ration.doubleValue() <= 0) {
            return BigDecimal.ZERO;
        }
        return amt.divide(ration, 4, RoundingMode.DOWN);
    }


    /**
     * 计算某一个金额, 在乘以 对应比值后, 需要展示给用户看的金额, 比如抵用券计算
     */
    public static BigDecimal preAmt(long totalAmt, double percent) {
        // 100 percent returns the total unchanged; other rates truncate, e.g. 1999 at 15 percent
        // gives 299.
        if (percent == 100) {
            return BigDecimal.valueOf(totalAmt);
        }
        return BigDecimal.valueOf(totalAmt).multiply(BigDecimal.valueOf(percent).divide(BigDecimal.valueOf(100))).setScale(0, RoundingMode.DOWN);
    }

    /**
     * 计算某一个金额, 在乘以 对应比值后, 需要展示给用户看的金额, 比如抵用券计算
     */
    public static BigDecimal preAmt(BigDecimal totalAmt, BigDecimal percent) {
        return totalAmt.multiply(percent.divide(BigDecimal.valueOf(100))).setScale(0, RoundingMode.DOWN);
    }

    /**
     * 取 比率, 通过已知总数和某一个子数
     */
    public static BigDecimal pctAmt(BigDecimal total, BigDecimal num) {
        // A total whose whole part is 0 returns 100; otherwise num over total is truncated to four
        // places, e.g. 250 of 1000 gives 0.2500.
        if (total.longValue() == 0) {
            return BigDecimal.valueOf(100);
        }
        return num.divide(total, 4, RoundingMode.DOWN);
    }

    /**
     * 金额字符串转 大数
     */
    public static BigDecimal strToBigDecimal(String amtStr) {
        amtStr = checkNullAmt(amtStr);
        // Throws NumberFormatException for text that checkNullAmt leaves non-numeric.
        return new BigDecimal(amtStr);
    }

    /**
     * 商品单价 计算总价
     */
    public static long goodsTotalAmt(long price, double count) {
        return goodsTotalAmt(BigDecimal.valueOf(price), count);
    }

    public static long goodsTotalAmt(double price, double count) {
        return goodsTotalAmt(BigDecimal.valueOf(price), count);
    }

    public static long goodsTotalAmt(BigDecimal price, double count) {
        // HALF_DOWN rounds exact halves down: price 250 times 0.75 is 187.50 and becomes 187.
        return price.multiply(BigDecimal.valueOf(count)).setScale(0, RoundingMode.HALF_DOWN).longValue();
    }

    /**
     * 把公斤数换算为指定单位的数量
     *
     * @param unit   单位
     * @param millis 公斤数
     */
    public static double kgToUnitCount(String unit, double millis) {
        // A null or empty unit, or any unit besides "g" and "jin", returns the value unchanged;
        // 1.5 with "jin" gives 3.0.
        if (unit == null || unit.length() <= 0) {
            return millis;
        }
        switch (unit) {
            case "g":
                return millis * 1000;
            case "jin":
                return millis * 2;
        }
        return millis;
    }

    /**
     * 金额与金额相加，double运算
     */
    public static double add(double d1, double d2) {
        return BigDecimal.valueOf(d1).add(BigDecimal.valueOf(d2)).doubleValue();
    }

    /**
     * 金额与金额相减，double 运算
     */
    public static double subtract(double d1, double d2) {
        return BigDecimal.valueOf(d1).subtract(BigDecimal.valueOf(d2)).doubleValue();
    }

    public static double divide(double d1, double d2) {
        // A zero divisor returns 0 instead of throwing; otherwise truncated to four places.
        if (d2 == 0) {
            return 0;
        }
        BigDecimal createBa = BigDecimal.valueOf(d1).divide(BigDecimal.valueOf(d2), 4, RoundingMode.DOWN);
        return createBa.doubleValue();
    }

    /**
     * 乘法，金额*折扣
     */
    public static double multiply(double d1, double d2, double convUnit) {
        return BigDecimal.valueOf(d1).multiply(BigDecimal.valueOf(d2)).multiply(BigDecimal.valueOf(convUnit)).doubleValue();
    }

    /**
     * 乘法，金额*折扣
     */
    public static double multiply(double d1, double d2) {
        return BigDecimal.valueOf(d1).multiply(BigDecimal.valueOf(d2)).doubleValue();
    }

    /**
     * 通过商品总价和数量，计算单价
     */
    public static long calcGoodsPrice(long goodsTotal, double goodsCount) {
        // Rounds HALF_UP to a whole number, e.g. 1000 over 3 gives 333; a zero count makes
        // BigDecimal throw ArithmeticException.
        return BigDecimal.valueOf(goodsTotal).divide(BigDecimal.valueOf(goodsCount), 0, RoundingMode.HALF_UP).longValue();
    }

    /**
     * 按抹零方式计算抹零后的金额，金额不含小数时返回 null
     */
    public static BigDecimal clearAmt(String old_goodsType, BigDecimal totalAmtBigDecimal, String totalAmtStr) {
        // Type "06" applies only above 10000: 12345 is divided by 1000 to 12.345, truncated to 12
        // and multiplied by ten to 120; at or below 10000 it returns null.
        if ("06".equals(old_goodsType)) {
            if (totalAmtBigDecimal.longValue() > 10000) {
                return totalAmtBigDecimal.divide(BigDecimal.valueOf(1000)).setScale(0, BigDecimal.ROUND_DOWN).multiply(BigDecimal.TEN);
            }
            return null;
        }

        // For the other types, a string without a decimal point returns null.
        if (!totalAmtStr.contains(".")) {
            return null;
        }
        // The total is divided by 100 before rounding, e.g. 1234 becomes 12.34.
        BigDecimal amount_yu = totalAmtBigDecimal.divide(BigDecimal.valueOf(100));

        BigDecimal clearVal = null;
        // Traced for 12.34: "00" gives 12, "01" gives 12, "02" gives 13, "03" gives 12.3, "04"
        // gives 12.4 and "05" gives 12.3; a type not listed leaves the result null.
        switch (old_goodsType) {
            case "00":
                //抹角
                clearVal = amount_yu.setScale(0, BigDecimal.ROUND_DOWN);
                break;
            case "01":
                //四舍五入到元
                clearVal = amount_yu.setScale(0, BigDecimal.ROUND_HALF_UP);
                break;
            case "02":
                //进元
                clearVal = amount_yu.setScale(0, BigDecimal.ROUND_UP);
                break;
            case "03":
                //抹分
                clearVal = amount_yu.setScale(1, BigDecimal.ROUND_DOWN);
                break;
            case "04":
                //进角
                clearVal = amount_yu.setScale(1, BigDecimal.ROUND_UP);
                break;
            case "05":
                //四舍五入到角
                clearVal = amount_yu.setScale(1, BigDecimal.ROUND_HALF_UP);
                break;
            case "08":
                try {
                    //以 0.5 元为单位向下取
                    String decimalStr = String.format(Locale.US, "%.2f", ((totalAmtBigDecimal.longValue()) / 100d));

                    String[] decimalNumbers = decimalStr.split("\\.");
                    long yuan = Long.parseLong(decimalNumbers[0]);
                    long jiao = Long.parseLong(decimalNumbers[1]);

                    if (jiao > 0) {
                        String yuxing = "";
                        if (jiao < 50) {
                            yuxing = "0";
                        } else if (jiao >= 50) {
                            yuxing = "50";
                        }
                        clearVal = BigDecimal.valueOf(Double.parseDouble(yuan + "." + yuxing));
                        break;
                    }
                } catch (Exception e) {
                }
                // Reached when the decimal part is 00 or parsing fails; the unrounded total over
                // 100 is returned.
                clearVal = amount_yu;
                break;

        }

        return clearVal;
    }
}
