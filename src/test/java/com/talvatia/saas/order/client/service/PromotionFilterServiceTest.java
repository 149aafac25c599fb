/*
 * Tests how PromotionFilterService narrows a list of goods promotions. The filters check each
 * promotion's date window and holiday flag, whether its goods are in the order, whether the added
 * goods reach its start quantity, and which promotions are buy-gift types. Helper methods build
 * current promotions and order lines. Each filter edits the passed list or the request's promotion
 * list in place, and the tests inspect that list afterwards.
 */
package com.talvatia.saas.order.client.service;

import static org.junit.Assert.assertEquals;

import com.talvatia.saas.order.client.data.GoodsPromotionData;
import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.util.LogUtil;
import com.talvatia.saas.order.client.util.LogWriter;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PromotionFilterServiceTest {

    @Before
    public void quietLog() {
        // Installs a log writer that drops every message before each test, so the service's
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
     * Returns today shifted by offset days in yyyyMMdd form, so the date windows stay relative to
     * the day the test runs.
     */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
    }

    /**
     * Builds a promotion for one goods with a start and end date; with hasExpire "1" and isForever
     * "0", the dates are checked by filterPromotionByTime.
     */
    private static GoodsPromotionData promotion(long goodsId, String start, String end, String holiday) {
        GoodsPromotionData data = new GoodsPromotionData();
        data.setGoodsId(goodsId);
        data.setHasExpire("1");
        data.setIsForever("0");
        data.setIsAvailableHoliday(holiday);
        data.setStartTm(start);
        data.setEndTm(end);
        return data;
    }

    @Test
    public void dropsPromotionsOutsideTheirDatesAndOnHolidays() {
        List<GoodsPromotionData> list = new ArrayList<>();
        list.add(promotion(1, day(-1), day(1), "1"));
        list.add(promotion(2, day(-10), day(-2), "1"));
        list.add(promotion(3, day(-1), day(1), "0"));

        // Called with true, the filter removes the third promotion, whose holiday flag is "0",
        // even though its dates cover today. It also removes the second, which ended two days ago,
        // so only goods 1's promotion is left.
        new PromotionFilterService().filterPromotionByTime(list, true);

        assertEquals(1, list.size());
        assertEquals(1, list.get(0).getGoodsId());
    }

    /**
     * Builds a current promotion of the given type that lists its own goods plus goods 9, with the
     * given start quantity.
     */
    private static GoodsPromotionData typed(String type, long goodsId, double start) {
        GoodsPromotionData data = promotion(goodsId, day(-1), day(1), "1");
        data.setPromotionType(type);
        data.setGoodsIdList(new ArrayList<>(java.util.Arrays.asList(goodsId, 9L)));
        data.setDisStartNumber(java.math.BigDecimal.valueOf(start));
        return data;
    }

    /**
     * Builds an order line of a goods and its unit count; no price is needed for these filters.
     */
    private static ItemDisDetailData line(long goodsId, double number) {
        ItemDisDetailData line = new ItemDisDetailData();
        line.setGoodsId(goodsId);
        line.setGoodsNumber(number);
        return line;
    }

    @Test
    public void keepsPromotionsOfTheOrdersGoodsAndTheAddedGoodsReachingTheirStart() {
        OrderDisReqData req = new OrderDisReqData();
        req.getDetailDataList().add(line(1, 2));
        req.getDetailDataList().add(line(9, 1));
        req.setAddGoodsId(1);
        // Goods 5 is not in the order, so once its goods list holds only 5, filterPromotion drops
        // it and keeps the one for goods 1.
        GoodsPromotionData otherGoods = typed("03", 5, 1);
        otherGoods.setGoodsIdList(new ArrayList<>(java.util.Collections.singletonList(5L)));
        req.setPromotionList(new ArrayList<>(java.util.Arrays.asList(typed("03", 1, 1), otherGoods)));
        new PromotionFilterService().filterPromotion(req);
        assertEquals(1, req.getPromotionList().size());

        // The added goods' 2 reach a start of 2, not 3; "07" counts every listed goods (2 + 1).
        req.setPromotionList(new ArrayList<>(java.util.Arrays.asList(typed("01", 1, 2), typed("01", 1, 3),
                typed("07", 1, 3), typed("17", 1, 1))));
        // Of the four promotions, the "01" with start 3 and the "17" are removed. The "01" with
        // start 2 stays first and the "07" stays second.
        new PromotionFilterService().filterPromotion4GoodsId(req);
        assertEquals(2, req.getPromotionList().size());
        assertEquals("07", req.getPromotionList().get(1).getPromotionType());

        req.setPromotionList(new ArrayList<>(java.util.Arrays.asList(typed("02", 1, 1), typed("03", 1, 1), typed("02", 5, 1))));
        // Only the "02" promotion built for the added goods 1 stays. The "03" promotion and the
        // "02" one built for goods 5 are removed.
        new PromotionFilterService().filterPromotion4calcBuyGift(req);
        assertEquals(1, req.getPromotionList().size());
        assertEquals("02", req.getPromotionList().get(0).getPromotionType());
    }
}
