package com.garrotix.pay.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.google.gson.JsonObject;
import com.talvatia.pay.baselibrary.BaseLanguage;
import com.talvatia.pay.saas.activity.zzsy.SokProductListActivity;
import com.talvatia.pay.saas.activity.zzsy.SokProductOrderActivity;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.InputScannerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** P2 jobs 7-12: the kiosk's bodies, ordering, checkout and pay, against the backend stand-in's Kiosk domain. */
@RunWith(RobolectricTestRunner.class)
public class KioskTest {
    private BackendServer server;
    private AppHost host;

    @Before
    public void start() {
        try {
            server = BackendServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("saas.server.url", server.baseUrl());
        host = new AppHost().grantPermissions();
        host.launch();
        host.tap(BaseLanguage.confirm);
        host.type("account", "demo");
        host.type("account_pass", "123456");
        host.tap("agreeIv");
        host.tap("user_logon");
        host.waitFor(2000);
    }

    @After
    public void stop() {
        com.talvatia.pay.saas.ActivityManager.getInstance().removeActivity(SokProductListActivity.class);
        host.settle();
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        server.stop();
        System.clearProperty("saas.server.url");
    }

    private List<JsonObject> orders() {
        return server.store().find("order", new java.util.HashMap<>());
    }

    private void scan(String code) {
        InputScannerManager.getInstance().notifyScanValue(code);
        host.waitFor(3000);
    }

    /** Jobs 7-9: dine-in from the home, two products, checkout creates the order, a scanned pay code pays it. */
    @Test
    public void dineInOrderPaidByScannedCode() {
        assertTrue(host.screen(), host.tap("堂食"));
        assertEquals(host.screen(), SokProductListActivity.class, host.top().getClass());
        assertEquals(1, ((SokProductListActivity) host.top()).getDineType());
        host.waitFor(1000);
        host.tap("美式咖啡");
        host.tap("拿铁");
        host.tap("goBillTv");
        assertEquals(host.screen(), SokProductOrderActivity.class, host.top().getClass());
        host.tap("扫码支付");
        host.waitFor(1000);
        assertEquals(1, orders().size());
        JsonObject order = orders().get(0);
        assertEquals("00", order.get("orderState").getAsString());
        assertEquals(4000, order.get("payAmt").getAsLong());
        scan("134567890123456789");
        System.out.println("DBG screen " + host.screen() + host.top());
        assertEquals("02", order.get("orderState").getAsString());
    }
}
