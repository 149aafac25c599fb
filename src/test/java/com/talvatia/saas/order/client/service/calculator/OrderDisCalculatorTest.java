package com.talvatia.saas.order.client.service.calculator;

import static org.junit.Assert.assertEquals;

import com.talvatia.saas.order.client.data.UserRequireDisData;
import com.talvatia.saas.order.client.data.req.CashierDisRequireData;
import com.talvatia.saas.order.client.data.req.FullOrderDisReq;
import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.tax.model.TaxRuleInfo;
import com.talvatia.saas.order.client.util.LogUtil;
import com.talvatia.saas.order.client.util.LogWriter;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Collections;

public class OrderDisCalculatorTest {

    private static ItemDisDetailData line(long goodsId, long price, double number) {
        ItemDisDetailData line = new ItemDisDetailData();
        line.setGoodsId(goodsId);
        line.setDetailNo(goodsId);
        line.setGoodsPrice(price);
        line.setGoodsNumber(number);
        return line;
    }

    @Test
    public void wholeOrderDiscountThenOutsideTaxThenWipeZero() {
        LogUtil.setLogWriter(new LogWriter() {
            public void debug(String msg, Object obj) { }
            public void debug(String msg) { }
            public void info(String msg, Object obj) { }
            public void info(String msg) { }
            public void error(String msg) { }
            public void error(String msg, Object obj) { }
            public void error(Exception e) { }
        });
        OrderDisReqData req = new OrderDisReqData();
        req.getDetailDataList().add(line(1, 1000, 2));
        req.getDetailDataList().add(line(2, 1550, 1));
        CashierDisRequireData cashier = new CashierDisRequireData();
        cashier.setFullOrderDisType("1");
        cashier.setDisPrice(90);
        FullOrderDisReq fullOrder = new FullOrderDisReq();
        fullOrder.setCashierDisRequireData(cashier);
        UserRequireDisData user = new UserRequireDisData();
        user.setFullOrderDisReq(fullOrder);
        user.setWipeZeroType("00");
        req.setUserRequireDisData(user);
        TaxRuleInfo tax = new TaxRuleInfo();
        tax.setRowId(7L);
        tax.setTaxRate(BigDecimal.TEN);
        tax.setTaxType("02");
        tax.setDecimalNum("2");
        req.setTaxRuleList(Collections.singletonList(tax));

        OrderDisCalcRspData rsp = new OrderDisCalcRspData();
        GoodsPayAmtCalculator.initRspData(req, rsp);
        new OrderDisCalculator().calculate(req, rsp);

        // 3550 at 90 % is 3195; 10 % outside tax on the lines (1800, 1395) is 180 + 140;
        // 3195 + 320 = 3515 wiped down to whole yuan takes 15 more off.
        assertEquals(355, rsp.getWholeOrderDisData().getWholeOrderDisAmt());
        assertEquals(320, rsp.getTotalExtraTax());
        assertEquals(15, rsp.getWipeZeroDisAmt());
        assertEquals(3180, rsp.getOrderPayAmt());
        assertEquals(3180, rsp.getCurrentDisAmt());
    }
}
