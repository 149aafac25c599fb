package com.talvatia.pay.saas.cart;

import static org.junit.Assert.assertEquals;

import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.talvatia.pay.baselibrary.BaseLanguage;
import com.talvatia.pay.saas.calc.AppCalcManager;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.SqliteProductManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P3 job 15: cart lines through the engine (AppCalcManager), with and without a member's level rate. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartManagerTest {
    private BackendServer server;
    private AppHost host;

    @Before
    public void start() throws Exception {
        com.bumptech.glide.Glide.tearDown(); // Glide outlives a test's application in this JVM
        server = BackendServer.start(0);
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
        ShopCartManager.getInstance().clearProducts();
        AppCalcManager.getInstance().setMemberInfoModel(null);
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        server.stop();
        System.clearProperty("saas.server.url");
    }

    @Test
    public void linesAddUpAndTheMembersLevelRateComesOff() {
        ShopCartManager cart = ShopCartManager.getInstance();
        cart.clearProducts();
        cart.addProduct(SqliteProductManager.getInstance().findProduct(5001), 2);
        cart.addProduct(SqliteProductManager.getInstance().findProduct(5002), 1);
        host.waitFor(500);
        assertEquals(5800, cart.getNewAmt());
        assertEquals(5800, cart.getNewDisAmt());

        MemberInfoModel member = new MemberInfoModel();
        member.setMemberLevelDisFlag("1");
        member.setFixedDiscount(90);
        AppCalcManager.getInstance().setMemberInfoModel(member);
        cart.removeOneCount(cart.findByProductId(5001L));
        host.waitFor(500);
        // 1800 + 2200 at the member's 90 %.
        assertEquals(4000, cart.getNewAmt());
        assertEquals(3600, cart.getNewDisAmt());
    }
}
