package com.talvatia.pay.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.google.gson.JsonObject;
import com.talvatia.pay.baselibrary.BaseLanguage;
import com.talvatia.pay.saas.activity.OrderDetailActivity;
import com.talvatia.pay.saas.activity.OrderListActivity;
import com.talvatia.pay.saas.login.LoginCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P4 cashier (jobs 18, 19): a quick-cashier sale paid by cash, then that order in the order list and its detail. */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {
    private BackendServer server;
    private AppHost host;

    @Before
    public void login() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("saas.server.url", server.baseUrl());
        host = new AppHost().grantPermissions();
        host.launch();
        host.tap(BaseLanguage.confirm);
        host.type("account", "demo");
        host.type("account_pass", "123456");
        host.tap("agreeIv");
        host.tap("user_logon");
        host.waitFor(3000);
    }

    @After
    public void stop() {
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        server.stop();
        System.clearProperty("saas.server.url");
    }

    /** Job 18: 25 on the keypad, paid by cash: the stand-in holds a paid order of 2500 with one cash line. */
    @Test
    public void quickCashierSaleIsPaidByCash() {
        host.start("/fast/cashier", java.util.Map.of());
        host.tap("2");
        host.tap("5");
        host.waitFor(1000);
        assertTrue(host.screen(), host.tap("现金"));
        host.waitFor(2000);
        assertEquals(1, server.store().collection("order").size());
        JsonObject order = server.store().collection("order").get(0).getAsJsonObject();
        assertEquals("02", order.get("orderState").getAsString());
        assertEquals(2500, order.get("payAmt").getAsLong());
        assertEquals("CASH", order.getAsJsonArray("orderPayList").get(0).getAsJsonObject().get("payType").getAsString());
    }

    /** Job 19: the sale shows in the order list, and tapping it opens its detail with what was paid. */
    @Test
    public void orderListOpensTheOrderDetail() {
        quickCashierSaleIsPaidByCash();
        String no = server.store().collection("order").get(0).getAsJsonObject().get("orderNo").getAsString();
        host.start("/order/list", java.util.Map.of());
        host.waitFor(1000);
        assertEquals(OrderListActivity.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains(no));
        host.tap("支付完成");
        host.waitFor(1000);
        assertEquals(host.screen(), OrderDetailActivity.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("￥25"));
    }
}
