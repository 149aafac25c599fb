package com.talvatia.pay.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.talvatia.pay.saas.activity.NewCasiherActivity;
import com.talvatia.pay.saas.activity.ProductInfoActivity;
import com.talvatia.pay.saas.calc.AppCalcManager;
import com.talvatia.pay.saas.constants.AppConst;
import com.talvatia.pay.saas.constants.VerifyAction;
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
 * P4 cashier, the cart beside the order menu: a line edited (job 23); heavy-meal table work (job 22).
 */
@RunWith(RobolectricTestRunner.class)
public class CashierCartTest {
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
        ShopCartManager.getInstance().clearProducts();
        AppCalcManager.getInstance().loadOrderInfo(null, null);
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        server.stop();
        System.clearProperty("saas.server.url");
    }

    /** Taps the cart's line at that position. */
    private void tapLine(int position) {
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
        assertTrue(host.screen(), host.screen().contains("x1\n  ￥22\n  拿铁\n  x1\n  ￥18\n  美式咖啡\n  清空列表(2)"));
    }

    /** Job 23: 拿铁's line, 打折, 18 after the discount: the line shows ￥18, the cart and the checkout 36. */
    @Test
    public void cartLineDiscountChangesTheCartAndTheCheckout() {
        orderTwoProducts();
        tapLine(0);
        host.tap("打折");
        host.type("inputEt", "18");
        host.tap("确定");
        host.waitFor(1000);
        assertTrue(host.screen(), host.screen().contains("x1\n  8.2折\n  ￥22\n  拿铁"));
        assertEquals(3600, ShopCartManager.getInstance().getNewDisAmt());
        host.start(NewCasiherActivity.class.getName(), Map.of());
        assertTrue(host.screen(), host.screen().contains("￥36"));
    }

    /** Job 23, desk build: 拿铁's line, 编辑 opens ProductInfoActivity; one more and 确定: the line holds 2, the cart 62. */
    @Test
    public void cartLineEditedOnItsInfoPage() {
        LMAppConfig.appType = AppConst.AppType.ORDER_TYPE;
        try {
            orderTwoProducts();
            tapLine(0);
            host.tap("编辑");
            assertEquals(ProductInfoActivity.class, host.top().getClass());
            host.tap("addCountTv");
            host.tap("submitTv");
            host.waitFor(1000);
            assertEquals(2.0, ShopCartManager.getInstance().getNewProductList().get(0).getCount(), 0);
            assertEquals(6200, ShopCartManager.getInstance().getNewDisAmt());
        } finally {
            LMAppConfig.appType = AppConst.AppType.ZZSY_APP;
        }
    }

    /** Job 23's permission: the shop guards a line at 0 (ProductDiscountZero): 赠送 with a wrong password leaves 拿铁 at 22; the shop's password gives it away. */
    @Test
    public void giveAwayNeedsTheShopPassword() {
        LoginCtrl.getInstance().getUserModel().getShopMenuList().add(new VerifyMenuModel(VerifyAction.ProductDiscountZero.value, "03", "赠送"));
        orderTwoProducts();
        tapLine(0);
        host.tap("赠送");
        host.type("pwdEt", "123123");
        host.tap("submitBtn");
        host.waitFor(1000);
        assertEquals("门店密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(2200, ShopCartManager.getInstance().getNewProductList().get(0).getCashierDisAmt());
        host.type("pwdEt", "888888");
        host.tap("submitBtn");
        host.waitFor(1000);
        assertEquals(0, ShopCartManager.getInstance().getNewProductList().get(0).getCashierDisAmt());
        assertTrue(host.screen(), host.screen().contains("赠拿铁"));
    }
}
