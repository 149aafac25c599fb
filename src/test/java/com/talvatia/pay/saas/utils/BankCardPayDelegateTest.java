package com.talvatia.pay.saas.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.garrotix.stubs.terminal.CardPayApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvatia.pay.saas.login.LoginCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The cashier pays by bank card on the card pay app (merchant numbers checked first); it declines, approves or times out. */
@RunWith(RobolectricTestRunner.class)
public class BankCardPayDelegateTest {
    private BackendServer server;
    private AppHost host;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        JsonObject card = new JsonObject(); // the shop takes bank cards on the terminal's card pay app
        card.addProperty("payId", "BRUSHCARD");
        card.addProperty("payType", "BRUSHCARD");
        card.addProperty("payName", "银行卡");
        card.addProperty("shopId", "20001");
        card.addProperty("state", "01");
        server.store().collection("payType").add(card);
        System.setProperty("saas.server.url", server.baseUrl());
        host = new AppHost().grantPermissions();
        host.login();
    }

    @After
    public void stop() {
        CardPayApp.cardBalance = 100000;
        CardPayApp.timeout = false;
        com.talvatia.pay.saas.cart.ShopCartManager.getInstance().clearProducts(); // paid after a timeout, the checkout only closes
        com.talvatia.pay.saas.ActivityManager.getInstance().exitApp();
        host.settle();
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        server.stop();
        System.clearProperty("saas.server.url");
    }

    /** Pays the cart's order on the card app at the cashier with this card; whether the server has the order paid. */
    private boolean payOnCardApp(long balance) {
        CardPayApp.cardBalance = balance;
        host.tap("银行卡");
        host.waitFor(8000);
        JsonArray orders = server.store().collection("order");
        return "02".equals(orders.get(orders.size() - 1).getAsJsonObject().get("orderState").getAsString());
    }

    private void checkout() {
        host.start("/product/List", java.util.Map.of());
        host.waitFor(1000);
        host.tap("美式咖啡");
        host.start(com.talvatia.pay.saas.activity.NewCasiherActivity.class.getName(), java.util.Map.of());
    }

    @Test
    public void cashierPaysOnTheCardAppDeclinedThenApproved() {
        checkout();
        assertFalse(payOnCardApp(1000));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(host.screen(), payOnCardApp(100000));
        assertEquals(100000 - 1800, CardPayApp.cardBalance);
    }

    /** The card app times out: the cashier asks the server again; unpaid after its queries it refuses, paid it closes. */
    @Test
    public void cardAppTimeoutIsQueriedOnTheServerRefusedOrPaid() {
        CardPayApp.timeout = true;
        checkout();
        assertFalse(payOnCardApp(1000));
        assertEquals("支付失败，请重新支付", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof com.talvatia.pay.saas.activity.NewCasiherActivity);
        assertTrue(payOnCardApp(100000));
        assertFalse(host.top() instanceof com.talvatia.pay.saas.activity.NewCasiherActivity);
    }
}
