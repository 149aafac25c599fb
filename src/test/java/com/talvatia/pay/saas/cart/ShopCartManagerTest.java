package com.talvatia.pay.saas.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.talvatia.pay.saas.calc.AppCalcManager;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.login.LoginCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * P3 job 15: the kiosk's order screen puts lines into the cart, which runs them through the engine
 * (AppCalcManager) with the shop's goods promotions (seed goodsPromotion) and the member's level rate.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCartManagerTest {
    private BackendServer server;
    private AppHost host;
    private final ShopCartManager cart = ShopCartManager.getInstance();

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("saas.server.url", server.baseUrl());
        host = new AppHost().grantPermissions();
        host.login();
        // The order screen sets the cart's scene (normal ordering), as each of the app's product screens does.
        assertTrue(host.screen(), host.tap("堂食"));
        host.waitFor(1000);
    }

    @After
    public void stop() {
        com.talvatia.pay.saas.ActivityManager.getInstance().exitApp();
        host.settle();
        AppCalcManager.getInstance().setMemberInfoModel(null);
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        server.stop();
        System.clearProperty("saas.server.url");
    }

    @Test
    public void linesTakeTheShopsPromotionAndTheMembersLevelRate() {
        host.tap("美式咖啡");
        host.tap("拿铁");
        host.waitFor(500);
        assertEquals(4000, cart.getNewAmt());
        // 拿铁 at the shop's 80 % promotion: 1800 + 1760.
        assertEquals(3560, cart.getNewDisAmt());
        assertEquals(7001, cart.findByProductId(5002L).getProductModel().getPromotionId());

        MemberInfoModel member = new MemberInfoModel();
        member.setMemberLevelDisFlag("1");
        member.setFixedDiscount(90);
        AppCalcManager.getInstance().setMemberInfoModel(member);
        host.tap("美式咖啡");
        host.waitFor(500);
        assertEquals(5800, cart.getNewAmt());
        // (3600 + 1760) at the member's 90 %.
        assertEquals(4824, cart.getNewDisAmt());
    }

    @Test
    public void buyGiftLineComesAndGoesWithItsGoods() {
        host.tap("小吃");
        host.waitFor(1000);
        host.tap("薯条");
        assertNull(cart.findByProductId(5004L));
        host.tap("薯条");
        host.waitFor(500);
        // Two 薯条 reach the promotion's start count: one 鸡翅 joins as a gift.
        assertNotNull(cart.findByProductId(5004L));
        assertTrue(cart.findByProductId(5004L).getItemDisData().isGiftedGoods());
        assertEquals(2400, cart.getNewDisAmt());
        // The cart line's count goes down to 1: the gift goes.
        CartHelps.cartUpdateProductCount(cart.findByProductId(5003L).getProductModel(), 1);
        host.waitFor(500);
        assertNull(cart.findByProductId(5004L));
    }
}
