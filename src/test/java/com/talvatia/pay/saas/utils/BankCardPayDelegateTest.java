package com.talvatia.pay.saas.utils;

import static org.junit.Assert.assertEquals;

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

/** P11 job 47: the cashier pays by bank card on the card pay app (merchant numbers checked first); it declines or approves. */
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
        com.talvatia.pay.saas.ActivityManager.getInstance().exitApp();
        host.settle();
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        server.stop();
        System.clearProperty("saas.server.url");
    }

    @Test
    public void cashierPaysOnTheCardAppDeclinedThenApproved() {
        host.start("/product/List", java.util.Map.of());
        host.waitFor(1000);
        host.tap("美式咖啡");
        host.start(com.talvatia.pay.saas.activity.NewCasiherActivity.class.getName(), java.util.Map.of());
        JsonArray orders = server.store().collection("order");
        for (long balance : new long[]{1000, 100000}) {
            CardPayApp.cardBalance = balance;
            host.tap("银行卡");
            host.waitFor(8000);
            String state = orders.get(orders.size() - 1).getAsJsonObject().get("orderState").getAsString();
            assertEquals(host.screen(), balance > 1000, "02".equals(state));
            if (balance == 1000) assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(100000 - 1800, CardPayApp.cardBalance);
    }
}
