package com.talvatia.saas.order.client.service;

import static org.junit.Assert.assertEquals;

import com.talvatia.saas.order.client.data.GoodsPromotionData;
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

    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
    }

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

        new PromotionFilterService().filterPromotionByTime(list, true);

        assertEquals(1, list.size());
        assertEquals(1, list.get(0).getGoodsId());
    }
}
