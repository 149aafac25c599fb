package com.talvatia.pay.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvatia.pay.saas.activity.NewCasiherActivity;
import com.talvatia.pay.saas.activity.ProductInfoActivity;
import com.talvatia.pay.saas.calc.AppCalcManager;
import com.talvatia.pay.saas.constants.AppConst;
import com.talvatia.pay.saas.constants.VerifyAction;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.cart.ShopCartManager;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.VerifyMenuModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The cashier's cart beside the order menu: a line edited; heavy-meal table work.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierCartTest {
    /**
     * Started per test in login() and stopped in stop(), so no order leaks between tests.
     */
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
        // Lets work queued by the closing activities run before the shared singletons are reset
        // under it.
        host.settle();
        ShopCartManager.getInstance().clearProducts();
        // Resets the calculation singleton with no order; it and the cart persist across tests in
        // the same JVM.
        AppCalcManager.getInstance().loadOrderInfo(null, null);
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        server.stop();
        // Cleared so a later test class does not reach this stopped server's URL.
        System.clearProperty("saas.server.url");
    }

    /** Taps the cart's line at that position. */
    private void tapLine(int position) {
        // getChildAt counts laid-out rows only, so the position must be a row on screen; otherwise
        // the result is null and the click throws.
        ListView list = host.top().findViewById(R.id.cartListView);
        list.getChildAt(position).performClick();
        host.settle();
    }

    /** The order menu with 美式咖啡 (18) and 拿铁 (22): the cart beside it lists 拿铁 first. */
    private void orderTwoProducts() {
        host.start("/product/List", Map.of());
        host.waitFor(1000);
        host.tap("美式咖啡");
        host.tap("拿铁");
        host.waitFor(1000);
        // The most recently added product is listed first, so 拿铁, tapped second, is row 0;
        // "清空列表(2)" confirms two lines.
        assertTrue(host.screen(), host.screen().contains("x1\n  ￥22\n  拿铁\n  x1\n  ￥18\n  美式咖啡\n  清空列表(2)"));
    }

    /** 拿铁's line, 打折, 18 after the discount: the line shows ￥18, the cart and the checkout 36. */
    @Test
    public void cartLineDiscountChangesTheCartAndTheCheckout() {
        orderTwoProducts();
        tapLine(0);
        host.tap("打折");
        // 18 is entered as the line's discounted price. 18 / 22 ≈ 0.818, shown as 8.2折 beside the
        // original ￥22.
        host.type("inputEt", "18");
        host.tap("确定");
        host.waitFor(1000);
        assertTrue(host.screen(), host.screen().contains("x1\n  8.2折\n  ￥22\n  拿铁"));
        // Cart total in cents: 1800 for 美式咖啡 plus 1800 for the discounted 拿铁 gives 3600.
        assertEquals(3600, ShopCartManager.getInstance().getNewDisAmt());
        host.start(NewCasiherActivity.class.getName(), Map.of());
        assertTrue(host.screen(), host.screen().contains("￥36"));
    }

    /** Desk build: 拿铁's line, 编辑 opens ProductInfoActivity; one more and 确定: the line holds 2, the cart 62. */
    @Test
    public void cartLineEditedOnItsInfoPage() {
        // The desk build offers the line's 编辑 action; restored in finally even if an assertion
        // fails.
        LMAppConfig.appType = AppConst.AppType.ORDER_TYPE;
        try {
            orderTwoProducts();
            tapLine(0);
            host.tap("编辑");
            assertEquals(ProductInfoActivity.class, host.top().getClass());
            // Adds one to 拿铁's count on its info page; submitTv then writes it back to the cart
            // line.
            host.tap("addCountTv");
            host.waitFor(1000);
            host.tap("submitTv");
            host.waitFor(1000);
            // 5002 is 拿铁's goods id. The total is 2 × 2200 + 1800 = 6200 cents.
            assertEquals(2.0, ShopCartManager.getInstance().getCountByProductId(5002), 0);
            assertEquals(6200, ShopCartManager.getInstance().getNewDisAmt());
        } finally {
            LMAppConfig.appType = AppConst.AppType.ZZSY_APP;
        }
    }

    /** A line edit's permission: the shop guards a line at 0 (ProductDiscountZero): 赠送 with a wrong password leaves 拿铁 at 22; the shop's password gives it away: the cart and the checkout 18. */
    @Test
    public void giveAwayNeedsTheShopPassword() {
        // Adds a ProductDiscountZero guard to the logged-in user's shop menu list, so setting a
        // line to 0 asks for the shop password.
        LoginCtrl.getInstance().getUserModel().getShopMenuList().add(new VerifyMenuModel(VerifyAction.ProductDiscountZero.value, "03", "赠送"));
        orderTwoProducts();
        tapLine(0);
        host.tap("赠送");
        host.type("pwdEt", "123123");
        host.tap("submitBtn");
        host.waitFor(1000);
        assertEquals("门店密码错误", ShadowToast.getTextOfLatestToast());
        // After the refused password, 拿铁's line keeps its full 2200 cents.
        assertEquals(2200, ShopCartManager.getInstance().getNewProductList().get(0).getCashierDisAmt());
        host.type("pwdEt", "888888");
        host.tap("submitBtn");
        host.waitFor(1000);
        assertEquals(0, ShopCartManager.getInstance().getNewProductList().get(0).getCashierDisAmt());
        assertTrue(host.screen(), host.screen().contains("赠拿铁"));
        // With 拿铁 at 0, only 美式咖啡's 1800 cents remains.
        assertEquals(1800, ShopCartManager.getInstance().getNewDisAmt());
        host.start(NewCasiherActivity.class.getName(), Map.of());
        assertTrue(host.screen(), host.screen().contains("￥18"));
    }

    /** Open tables A1 (order 900201: 美式咖啡 x2, 拿铁) and A2 (900202: 薯条) on the stand-in and on this device. */
    private void twoOpenTables() {
        // Each row is order number, table termId, table name, detail JSON and amount in cents. A1:
        // 2 × 1800 + 2200 = 5800; A2: 1200.
        String[][] orders = {{"900201", "D60001", "A1", "{detailNo:1,goodsId:5001,goodsName:'美式咖啡',goodsNumber:2,goodsPrice:1800,cashierDisPrice:1800,goodsAmt:3600,goodsCashierDiscount:100,pkgGoodsCopies:0,dishState:'1',isDishConfirm:'1'},"
                + "{detailNo:2,goodsId:5002,goodsName:'拿铁',goodsNumber:1,goodsPrice:2200,cashierDisPrice:2200,goodsAmt:2200,goodsCashierDiscount:100,pkgGoodsCopies:0,dishState:'1',isDishConfirm:'1'}", "5800"},
                {"900202", "D60002", "A2", "{detailNo:1,goodsId:5003,goodsName:'薯条',goodsNumber:1,goodsPrice:1200,cashierDisPrice:1200,goodsAmt:1200,goodsCashierDiscount:100,pkgGoodsCopies:0,dishState:'1',isDishConfirm:'1'}", "1200"}};
        for (String[] o : orders) {
            // Gson's parseString is lenient, so the unquoted keys and single-quoted strings parse.
            server.store().collection("order").add(JsonParser.parseString("{orderNo:'" + o[0] + "',shopId:'20001',orderState:'01',isMealOrder:'1',"
                    + "tableTalvatiaId:'" + o[1] + "',tableTermName:'" + o[2] + "',orderAmt:" + o[4] + ",orderDisAmt:" + o[4] + ",payAmt:" + o[4]
                    + ",orderPayList:[],detailList:[" + o[3] + "]}"));
            JsonObject table = server.store().first("table", "termId", o[1]);
            table.addProperty("tableState", "01");
            table.addProperty("orderNo", o[0]);
        }
        DataManager.getInstance().loadDeskInfoList(null);
        host.waitFor(1000);
    }

    private JsonObject order(String orderNo) {
        return server.store().first("order", "orderNo", orderNo);
    }

    /**
     * Desk build: A1's order in the cart (as the checkout loads it); 美式咖啡's line, 转菜: no table picked is refused,
     * then A2: the stand-in's A1 order keeps 拿铁 (22), A2's holds the two 美式咖啡 beside its 薯条 (48).
     */
    @Test
    public void dishMovesToAnotherTablesOrder() {
        LMAppConfig.appType = AppConst.AppType.ORDER_TYPE;
        try {
            twoOpenTables();
            // Passes table A1 to the product list as a serialized DeskInfoModel under "_model".
            host.start("/product/List", Map.of("_model", "DeskInfoModel{\"termId\":\"D60001\",\"tableNm\":\"A1\",\"tableState\":\"01\",\"orderNo\":900201}"));
            // Fetches order 900201 and loads its lines into the cart, as the checkout does.
            DataManager.getInstance().getOrderInfoSaveNoCheck(900201L, status -> ShopCartManager.getInstance().buyHeavyOrderProduct((OrderModel) status.obj));
            host.waitFor(1000);
            // In this cart, row 1 holds 美式咖啡 x2.
            tapLine(1);
            host.tap("转菜");
            host.waitFor(1000);
            // Submitting before a table is picked must be refused with the toast below.
            host.tap("sumbitTv");
            assertEquals("请选择桌台！", ShadowToast.getTextOfLatestToast());
            host.waitFor(1000);
            host.tap("A2");
            host.waitFor(1000);
            host.tap("sumbitTv");
            host.waitFor(2000);
            assertEquals("转菜成功", ShadowToast.getTextOfLatestToast());
            // A1 keeps only 拿铁: 5800 − 3600 = 2200 cents. A2 gains the two coffees: 1200 + 3600 =
            // 4800.
            assertEquals(2200, order("900201").get("payAmt").getAsLong());
            assertEquals(4800, order("900202").get("payAmt").getAsLong());
            assertTrue(order("900202").toString(), order("900202").toString().contains("\"goodsName\":\"美式咖啡\",\"goodsNumber\":2"));
            // The cart keeps 拿铁 x1 and no longer shows 美式咖啡 with count 2.
            assertTrue(host.screen(), host.screen().contains("拿铁\n  1\n  ￥22") && !host.screen().contains("美式咖啡\n  2"));
        } finally {
            LMAppConfig.appType = AppConst.AppType.ZZSY_APP;
        }
    }
}
