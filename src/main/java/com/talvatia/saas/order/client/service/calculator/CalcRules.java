package com.talvatia.saas.order.client.service.calculator;

import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Rules the fee calculators share: which lines a rule covers, and how an amount is rounded.
 */
public class CalcRules {

    /**
     * The lines a rule covers: limitGoods "1" only the listed goods, "0" all but the listed goods,
     * otherwise every line.
     */
    public static List<ItemDisDetailData> linesOf(List<ItemDisDetailData> details, String limitGoods, List<Long> goodsIdList) {
        List<ItemDisDetailData> lines = new ArrayList<>();
        for (ItemDisDetailData detail : details) {
            boolean listed = goodsIdList != null && goodsIdList.contains(detail.getGoodsId());
            if ("1".equals(limitGoods) && !listed) {
                continue;
            }
            if ("0".equals(limitGoods) && listed) {
                continue;
            }
            lines.add(detail);
        }
        return lines;
    }

    /**
     * Rounds a fen amount: zeroWipingMethod "1" (auto round) rounds half up to decimalNum decimals
     * of the currency unit (0: whole units, 2: fen); otherwise ("0", no wiping) it keeps the fen.
     */
    public static long round(BigDecimal fen, String decimalNum, String zeroWipingMethod) {
        int decimals = 2;
        try {
            decimals = "1".equals(zeroWipingMethod) ? Math.max(0, Math.min(2, Integer.parseInt(decimalNum))) : 2;
        } catch (NumberFormatException | NullPointerException ignored) {
            // keep fen
        }
        BigDecimal unit = BigDecimal.TEN.pow(2 - decimals);
        return fen.divide(unit, 0, RoundingMode.HALF_UP).multiply(unit).longValue();
    }
}
