package com.talvatia.pay.saas.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.talvatia.pay.saas.calc.AppCalcManager;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.CartProductModel;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The kiosk's order screen puts lines into the cart, which runs them through the engine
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
        host.tap("主食");
        host.waitFor(1000);
        host.tap("牛肉饭");
        host.waitFor(500);
        assertEquals(5000, cart.getNewAmt());
        // 牛肉饭 at the shop's 80 % promotion: 1800 + 2560.
        assertEquals(4360, cart.getNewDisAmt());
        assertEquals(7001, cart.findByProductId(5005L).getProductModel().getPromotionId());
        // The line may be pinned to that promotion only (an exchange is not pinned to a line; none covers 美式咖啡).
        assertEquals(1, AppCalcManager.getInstance().findCartPromotions(5005).size());
        assertTrue(AppCalcManager.getInstance().findCartPromotions(5001).isEmpty());
        // The line may switch its promotion (its promotion pick, ChangePromotionDialog): out of it, full price; pinned to it, 80 % again.
        CartProductModel rice = cart.findByProductId(5005L);
        assertTrue(rice.getProductModel().isCanChangePromotion());
        cart.appointPromotionBuyGiftProcess(rice, null);
        host.waitFor(500);
        assertEquals(5000, cart.getNewDisAmt());
        cart.appointPromotionBuyGiftProcess(rice, AppCalcManager.getInstance().findCartPromotionById(7001));
        host.waitFor(500);
        assertEquals(4360, cart.getNewDisAmt());

        // The seed's 银卡会员 (90 %), found by phone as the kiosk's member dialog finds a member.
        java.util.List<MemberInfoModel> found = new java.util.ArrayList<>();
        com.talvatia.pay.saas.data.DataManager.getInstance().queryCustomerMultiPayWithPhone(true, 0L, "13900007001", "",
                (com.talvatia.pay.saas.data.OnDataListener<java.util.List<MemberInfoModel>>) status -> found.addAll(status.obj));
        for (int i = 0; i < 50 && found.isEmpty(); i++) host.waitFor(100);
        AppCalcManager.getInstance().setMemberInfoModel(found.get(0));
        AppCalcManager.getInstance().defaultMemberConfig();
        host.tap("牛肉饭");
        host.waitFor(500);
        assertEquals(8200, cart.getNewAmt());
        // (1800 + 2 x 2560) at the member's 90 %.
        assertEquals(6228, cart.getNewDisAmt());
        // The checkout runs the cart's lines again: the same amount, the member's part shown as such.
        AppCalcManager.getInstance().setFirstOrderCalc(true);
        OrderDisCalcRspData checkout = AppCalcManager.getInstance().orderCalc(AppCalcManager.getInstance().getMemberInfoModel(), null, true);
        assertEquals(6228, checkout.getShouldPayAmt());
        assertEquals(692, checkout.getMemberDisData().getMemberDisAmt());

        // On one of the shop's holidays (the login's holidays) a promotion not for holidays stays out: (1800 + 3 x 3200) x 90 %.
        com.talvatia.saas.order.client.data.GoodsPromotionData rate = AppCalcManager.getInstance().findCartPromotionById(7001);
        rate.setHasExpire("1");
        rate.setIsAvailableHoliday("0");
        LoginCtrl.getInstance().getUserModel().setHolidays(java.util.List.of(com.talvatia.saas.order.client.util.DateUtils.getCurrentDate()));
        host.tap("牛肉饭");
        host.waitFor(500);
        assertEquals(10260, cart.getNewDisAmt());
        LoginCtrl.getInstance().getUserModel().setHolidays(null);
        rate.setHasExpire("0");
    }

    @Test
    public void buyGiftAndExchangeLinesComeAndGoWithTheirGoods() {
        host.tap("小吃");
        host.waitFor(1000);
        host.tap("鸡翅");
        assertNull(cart.findByProductId(5003L));
        host.tap("鸡翅");
        host.waitFor(500);
        // Two 鸡翅 reach the promotion's start count: one 薯条 joins free.
        assertTrue(cart.findByProductId(5003L).getItemDisData().isGiftedGoods());
        assertEquals(0, cart.findByProductId(5003L).getProductModel().getCashierDisAmt()); // the line's 赠 tag
        assertEquals(3000, cart.getNewDisAmt());
        // The cart line's count goes down to 1: the gift goes.
        CartHelps.cartUpdateProductCount(cart.findByProductId(5004L).getProductModel(), 1);
        host.waitFor(500);
        assertNull(cart.findByProductId(5003L));
        // everyType "0": a gift each time the start count is reached (4: two), the gift line following the count.
        AppCalcManager.getInstance().findCartPromotionById(7002).setEveryType("0");
        CartHelps.cartUpdateProductCount(cart.findByProductId(5004L).getProductModel(), 4);
        host.waitFor(500);
        assertEquals(2, cart.findByProductId(5003L).getCount(), 0);
        CartHelps.cartUpdateProductCount(cart.findByProductId(5004L).getProductModel(), 2);
        host.waitFor(500);
        assertEquals(1, cart.findByProductId(5003L).getCount(), 0);
        AppCalcManager.getInstance().findCartPromotionById(7002).setEveryType(null);
        CartHelps.cartUpdateProductCount(cart.findByProductId(5004L).getProductModel(), 1);
        host.waitFor(500);

        host.tap("主食");
        host.waitFor(1000);
        host.tap("牛肉饭");
        assertNull(cart.getBuyActivityData());
        host.tap("牛肉饭");
        host.waitFor(500);
        // Two 牛肉饭 open the exchange: one 薯条 at 500, picked as the exchange dialog does.
        assertEquals(1, cart.getBuyActivityData().getTotalExchangeGoodsNum(), 0);
        cart.updateBuyActivityData(java.util.List.of(new CartProductModel(1, SqliteProductManager.getInstance().findProduct(5003))));
        host.waitFor(500);
        assertEquals(1500 + 2 * 2560 + 500, cart.getNewDisAmt());
        CartHelps.cartUpdateProductCount(cart.findByProductId(5005L).getProductModel(), 1);
        host.waitFor(500);
        assertNull(cart.findByProductId(5003L));
        // The exchange line left with a recount: one 鸡翅 and one 牛肉饭, counted once.
        assertEquals(2, cart.getNewProductCount(), 0);
    }

    /** A table order from the server goes into the cart as the cashier loads it: lines, unconfirmed ones, deleted ones last. */
    @Test
    public void tableOrderLoadsIntoTheCart() {
        com.google.gson.JsonObject order = com.google.gson.JsonParser.parseString("{orderNo:'900100',orderState:'01',isMealOrder:'1',"
                + "tableTalvatiaId:'T1',detailList:[{detailNo:1,goodsId:5001,goodsName:'美式咖啡',goodsNumber:2,goodsPrice:1800,dishState:'1',isDishConfirm:'1'},"
                + "{detailNo:2,goodsId:5002,goodsName:'拿铁',goodsNumber:1,goodsPrice:2200,dishState:'0',isDishConfirm:'1'},"
                + "{detailNo:3,goodsId:5003,goodsName:'薯条',goodsNumber:1,goodsPrice:1200,dishState:'1',isDishConfirm:'0'}]}").getAsJsonObject();
        server.store().collection("order").add(order);
        java.util.List<com.talvatia.pay.saas.jarmodel.OrderModel> got = new java.util.ArrayList<>();
        com.talvatia.pay.saas.data.DataManager.getInstance().getOrderInfoSaveNoCheck("900100",
                (com.talvatia.pay.saas.data.OnDataListener<com.talvatia.pay.saas.jarmodel.OrderModel>) status -> got.add(status.obj));
        for (int i = 0; i < 50 && got.isEmpty(); i++) host.waitFor(100);
        cart.buyHeavyOrderProduct(got.get(0));
        java.util.List<String> names = new java.util.ArrayList<>();
        for (CartProductModel line : cart.getOrderProductList()) names.add(line.getOrderProductModel().getGoodsName());
        assertEquals(java.util.List.of("美式咖啡", "薯条", "拿铁"), names);
        assertEquals(3, cart.getOrderCount(), 0); // the deleted 拿铁 is not counted
        cart.buyHeavyOrderProduct(null, true, false); // the cart without an order again
    }
}
