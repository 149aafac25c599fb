package com.talvatia.pay.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.google.gson.JsonObject;
import com.talvatia.pay.saas.activity.OrderDetailActivity;
import com.talvatia.pay.saas.activity.OrderListActivity;
import com.talvatia.pay.saas.login.LoginCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** P4 cashier: a quick-cashier sale paid by cash (job 18), then that order in the order list and its detail (job 19). */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {
    private BackendServer server;
    private AppHost host;

    @Before
    public void login() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("saas.server.url", server.baseUrl());
        host = new AppHost().grantPermissions();
        host.login();
    }

    @After
    public void stop() {
        ActivityManager.getInstance().exitApp();
        host.settle();
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        server.stop();
        System.clearProperty("saas.server.url");
    }

    private JsonObject order() {
        assertEquals(1, server.store().collection("order").size());
        return server.store().collection("order").get(0).getAsJsonObject();
    }

    /** Job 18: 25 on the keypad, paid by cash: the stand-in holds a paid order of 2500 and its cash payment. */
    @Test
    public void quickCashierSaleIsPaidByCash() {
        host.start("/fast/cashier", Map.of());
        host.tap("2");
        host.tap("5");
        host.waitFor(1000);
        assertTrue(host.screen(), host.tap("现金"));
        host.waitFor(2000);
        JsonObject order = order();
        assertEquals("02", order.get("orderState").getAsString());
        assertEquals(2500, order.get("payAmt").getAsLong());
        JsonObject pay = server.store().collection("orderPay").get(0).getAsJsonObject();
        assertEquals(2500, pay.get("payAmt").getAsLong());
        assertEquals("CASH", pay.get("payType").getAsString());
    }

    /** Job 19: the sale shows in the order list, and tapping it opens its detail with what was paid. */
    @Test
    public void orderListOpensTheOrderDetail() {
        quickCashierSaleIsPaidByCash();
        String no = order().get("orderNo").getAsString();
        host.start("/order/list", Map.of());
        host.waitFor(1000);
        assertEquals(OrderListActivity.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains(no));
        host.tap("支付完成");
        host.waitFor(1000);
        assertEquals(host.screen(), OrderDetailActivity.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("实收金额\n  ￥25"));
    }
}
