package com.garrotix.pay.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrotix.pay.saas.activity.MainActivity;
import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.google.gson.JsonObject;
import com.talvatia.pay.baselibrary.BaseLanguage;
import com.talvatia.pay.saas.activity.zzsy.SokProductListActivity;
import com.talvatia.pay.saas.activity.zzsy.SokProductOrderActivity;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.cart.ShopCartManager;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.SSPayQueryManager;
import com.talvatia.pay.saas.model.CartProductModel;
import com.talvatia.pay.translate.I18nUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The kiosk's bodies, ordering, checkout and pay, against the backend stand-in's Kiosk domain. */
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
    }

    /** Another account than the seed's demo one (which host.login() takes). */
    private void login(String account) {
        host.launch();
        host.tap(BaseLanguage.confirm);
        host.type("account", account);
        host.type("account_pass", "123456");
        host.tap("agreeIv");
        host.tap("user_logon");
        host.waitFor(2000);
    }

    @After
    public void stop() {
        // Close the screens while still logged in (closing the order list empties the cart).
        com.talvatia.pay.saas.ActivityManager.getInstance().exitApp();
        host.settle();
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        com.talvatia.pay.saas.calc.AppCalcManager.getInstance().setMemberInfoModel(null); // a member left by an unpaid order
        server.stop();
        System.clearProperty("saas.server.url");
    }

    private List<JsonObject> orders() {
        return server.store().find("order", new java.util.HashMap<>());
    }

    private void scan(String code) {
        host.scan(code);
        host.waitFor(3000);
    }

    /** The home takes the shop's decoration; dine-in, two products, checkout creates the order, a scanned pay code pays it. */
    @Test
    public void dineInOrderPaidByScannedCode() {
        host.login();
        for (int i = 0; i < 10 && !host.screen().contains("欢迎光临"); i++) host.waitFor(500); // the decoration's answer, on a busy machine
        assertTrue(host.screen(), host.screen().contains("欢迎光临，请选择用餐方式")); // seed decoration 007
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
        assertEquals("01", order.get("orderState").getAsString());
        assertEquals(4000, order.get("payAmt").getAsLong());
        scan("134599999999999999"); // a code no wallet knows: refused, the order stays unpaid
        assertEquals("付款码无效，请刷新后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("01", order.get("orderState").getAsString());
        scan("134567890123456789");
        assertEquals("02", order.get("orderState").getAsString());
        for (int i = 0; i < 20 && !(host.top() instanceof MainActivity); i++) host.waitFor(500); // the pay state's poll, on a busy machine
        assertEquals(host.screen(), MainActivity.class, host.top().getClass());
    }

    /** On a face-pay device: WeChat face pay (its authinfo from the server) and Alipay smile (a face session of the
     *  server) each give the face code of the customer before the camera, whose wallet the server charges. */
    @Test
    public void dineInOrderPaidByWeChatFace() {
        faceOrderPaid("WECHAT", "微信刷脸支付", "134567890123456789", "faceAuth");
    }

    @Test
    public void dineInOrderPaidByAlipaySmile() {
        faceOrderPaid("ALIPAY", "支付宝刷脸支付", "284500000000000001", "smileSession");
    }

    private void faceOrderPaid(String device, String tile, String wallet, String faceRecords) {
        host.facePay(device);
        System.setProperty("face.customer", wallet);
        try {
            host.login();
            host.tap("堂食");
            host.waitFor(1000);
            host.tap("美式咖啡");
            host.tap("goBillTv");
            assertTrue(host.screen(), host.tap(tile));
            host.waitFor(3000);
            assertEquals("02", orders().get(0).get("orderState").getAsString());
            assertEquals(100000 - 1800, server.store().first("wallet", "authCode", wallet).get("balance").getAsLong());
            assertFalse(server.store().find(faceRecords, new java.util.HashMap<>()).isEmpty());
        } finally {
            System.clearProperty("face.customer");
            com.talvatia.pay.saas.LMAppConfig.supportWxFacePay = com.talvatia.pay.saas.LMAppConfig.supportAliFacePay = false;
        }
    }

    /** A pay the customer never confirms on the phone is closed by the gateway after its wait; the kiosk stops waiting with its message. */
    @Test
    public void unconfirmedPayEndsWithTheAppsMessage() {
        System.setProperty("pay.userWait", "2000"); // the gateway's wait for the customer (a minute), short here
        try {
            host.login();
            host.tap("堂食");
            host.waitFor(1000);
            host.tap("美式咖啡");
            host.tap("goBillTv");
            host.tap("扫码支付");
            host.waitFor(1000);
            scan("134500000000000002"); // the wallet asks for the customer's password, which never comes
            String msg = I18nUtils.getString(R.string.ding_dan_yi_geng_xin_dqing_zhong_xin_zai_shi_i);
            for (int i = 0; i < 20 && !msg.equals(ShadowToast.getTextOfLatestToast()); i++) host.waitFor(500);
            assertEquals(msg, ShadowToast.getTextOfLatestToast());
            assertFalse(SSPayQueryManager.getInstance().isStartQuery());
            assertEquals("01", orders().get(0).get("orderState").getAsString());
        } finally {
            System.clearProperty("pay.userWait");
        }
    }

    /** Take-away asks for packing boxes, which go on the order; the customer pays the QR code the screen shows. */
    @Test
    public void takeAwayWithBoxesPaidByQrCode() throws Exception {
        host.login();
        SSAppConfig.getLocalConfig().setAutoAddPackingBox("0");
        host.tap("外带");
        host.waitFor(1000);
        assertEquals(2, ((SokProductListActivity) host.top()).getDineType());
        host.tap("goBillTv");
        assertEquals(host.screen(), SokProductListActivity.class, host.top().getClass()); // empty cart: stays
        host.tap("小吃");
        host.waitFor(1000);
        assertTrue(host.screen(), host.tap("薯条"));
        host.tap("goBillTv");
        assertTrue(host.screen(), host.tap("confirmTv")); // one small box
        assertEquals(host.screen(), SokProductOrderActivity.class, host.top().getClass());
        host.tap("扫码支付");
        host.waitFor(1000);
        assertTrue(host.screen(), host.tap("显示二维码"));
        host.waitFor(1000);
        JsonObject order = orders().get(0);
        assertEquals(1300, order.get("payAmt").getAsLong());
        assertEquals("[外带]", order.get("userMemo").getAsString());
        // the customer's phone opens the link in the QR code
        java.net.URL link = new java.net.URL(server.baseUrl() + "sp/qrPay?orderNo=" + order.get("orderNo").getAsString());
        assertTrue(new String(link.openStream().readAllBytes(), "UTF-8").contains("\"payState\":\"00\""));
        host.waitFor(4000);
        assertEquals(host.screen(), MainActivity.class, host.top().getClass());
        assertEquals("02", order.get("orderState").getAsString());
    }

    /** The retail body adds a barcode's product and a weight label's goods, refuses an unknown code, and is paid by a pay code. */
    @Test
    public void retailSelfCheckoutWithWeightCode() {
        login("retail");
        assertEquals(host.screen(), MainActivity.class, host.top().getClass());
        scan("6900000000066");
        scan("2001006015004");
        List<CartProductModel> cart = ShopCartManager.getInstance().getNewProductList();
        assertEquals(2, cart.size());
        assertEquals(1.5, cart.get(0).getCount(), 0.001);
        scan("6900000009999");
        assertEquals(host.screen(), 2, ShopCartManager.getInstance().getNewProductList().size());
        assertEquals(I18nUtils.getString(R.string.wei_zhao_dao_gai_shang_pin), ShadowToast.getTextOfLatestToast());
        host.tap("打包"); // only the small bag has a price: its row alone, one bag
        assertTrue(host.screen(), host.tap("confirmTv"));
        scan("134567890123456789");
        JsonObject order = orders().get(0);
        assertEquals(1800, order.get("payAmt").getAsLong());
        assertEquals("02", order.get("orderState").getAsString());
    }

    /** A one-digit code scanned on the retail body is no pay code but an unknown product. */
    @Test
    public void retailOneDigitScanIsAnUnknownProduct() {
        login("retail");
        scan("7");
        assertEquals(I18nUtils.getString(R.string.wei_zhao_dao_gai_shang_pin), ShadowToast.getTextOfLatestToast());
        assertEquals(host.screen(), MainActivity.class, host.top().getClass());
    }

    /** An unknown phone on the order list's member entry offers registration; the new member is logged in to the cart. */
    @Test
    public void memberRegistersAndLogsInOnTheKiosk() {
        host.login();
        host.tap("堂食");
        host.waitFor(1000);
        assertTrue(host.screen(), host.tap("ll_member_login"));
        ((android.widget.TextView) host.find("editText")).setText("13900000077");
        host.tap("confirmBtn");
        host.waitFor(1000);
        assertTrue(host.screen(), host.tap(BaseLanguage.confirm)); // 未注册会员信息，是否立即注册？
        host.type("nameEditText", "小明");
        host.tap("confirmBtn");
        host.waitFor(2000);
        assertEquals("小明", server.store().first("member", "phone", "13900000077").get("userName").getAsString());
        assertEquals(host.screen(), "13900000077", com.talvatia.pay.saas.calc.AppCalcManager.getInstance().getMemberInfoModel().getPhone());
        host.tap("拿铁"); // member price 20 instead of 22
        host.tap("goBillTv");
        assertTrue(host.screen(), host.screen().contains("会员优惠：￥2"));
        host.tap("扫码支付");
        host.waitFor(1000);
        assertEquals(2000, orders().get(0).get("payAmt").getAsLong());
    }

    /** A member card held to the device while the order list's member dialog is open logs that member in (赵六's card 0A7001). */
    @Test
    public void memberCardReadInTheMemberDialogLogsTheMemberIn() {
        host.login();
        host.tap("堂食");
        host.waitFor(1000);
        assertTrue(host.screen(), host.tap("ll_member_login"));
        host.waitFor(1000);
        host.card("0A7001");
        host.waitFor(2000);
        assertEquals(host.screen(), "13900007001", com.talvatia.pay.saas.calc.AppCalcManager.getInstance().getMemberInfoModel().getPhone());
    }

    /** With the member guide on, a fixed product asks for the member first; the member buys it with a pay code, the order
     *  carries its meal code, and the 15 s session ends. */
    @Test
    public void fixedProductBoughtByAMember() {
        SSAppConfig.getLocalConfig().setFixedHomeProducts("1");
        SSAppConfig.getLocalConfig().setFixedHomeProductIds("5001,5003");
        SSAppConfig.getLocalConfig().setFixedHomeMemberGuide("1");
        JsonObject m = new JsonObject();
        m.addProperty("openId", "M1");
        m.addProperty("phone", "13900000066");
        m.addProperty("userName", "小李");
        server.store().collection("member").add(m);
        try {
            host.login();
            host.waitFor(1000);
            host.tap("薯条");
            assertTrue(host.screen(), host.tap("loginMemberButton"));
            ((android.widget.TextView) host.find("editText")).setText("13900000066");
            host.tap("confirmBtn");
            host.waitFor(1000);
            assertEquals(host.screen(), "小李", com.talvatia.pay.saas.calc.AppCalcManager.getInstance().getMemberInfoModel().getUserName());
            assertTrue(host.screen(), host.tap("扫码支付"));
            host.waitFor(1000);
            JsonObject order = orders().get(0);
            assertEquals("11", order.get("extraOrderType").getAsString());
            scan("134567890123456789");
            assertEquals("02", order.get("orderState").getAsString());
            assertTrue(order.get("mealCode").getAsString().length() > 0);
            host.waitFor(16000);
            assertEquals(host.screen(), null, com.talvatia.pay.saas.calc.AppCalcManager.getInstance().getMemberInfoModel());
        } finally {
            SSAppConfig.getLocalConfig().setFixedHomeProducts("0");
            SSAppConfig.getLocalConfig().setFixedHomeMemberGuide("0");
        }
    }
}
