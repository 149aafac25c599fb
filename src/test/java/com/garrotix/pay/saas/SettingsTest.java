/*
 * Runs the kiosk's settings screen end to end under Robolectric, against an in-process backend
 * server whose store the tests seed and then read back. Before each test, start() points the app
 * at the server through a system property, adds a custom pay type and a country to the seeded
 * shop, logs in and opens the config screen with the shop password. Tests tap rows by their text
 * or view id through AppHost, then check the saved local config, the server's records, toasts or
 * the screen's text. After each test, stop() puts back the config values the tests change, logs
 * out and stops the server.
 */
package com.garrotix.pay.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.garrotix.pay.saas.activity.MainActivity;
import com.garrotix.pay.saas.activity.delegate.FixedProductsMainDelegate;
import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.printer.PrintedTickets;
import com.garrotix.stubs.printer.PrinterPeer;
import com.garrotix.stubs.server.BackendServer;
import com.garrotix.stubs.terminal.YedPayTerminal;
import com.google.gson.JsonObject;
import com.talvatia.pay.baselibrary.BaseLanguage;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.saas.activity.MoreSetActivity;
import com.talvatia.pay.saas.activity.config.ConfigActivity;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.thirdPay.ThirdPayEnum;
import com.talvatia.pay.saas.views.IPEditView;
import com.talvatia.pay.saas.views.configSet.ItemTitleView;
import com.talvatia.pay.saas.views.configSet.RightSwitch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The kiosk's settings screen, reached from the home with the shop password. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The in-process backend; tests change its store before a step and read it afterwards to see
     * what the app sent.
     */
    private BackendServer server;
    /**
     * Replaced by a fresh device in the restart test, so stop() and the helpers act on whichever
     * host was made last.
     */
    private AppHost host;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        // Set before the host is built and logs in, so the login and every later request go to
        // this test's server.
        System.setProperty("saas.server.url", server.baseUrl());
        // a pay type of the shop's own (custom), which a pay terminal takes
        server.store().collection("payType").add(com.google.gson.JsonParser.parseString(
                "{payId:'CARD',payType:'CARD',payName:'银行卡',shopId:'20001',state:'01',srcThirdPay:'0',types:'00'}"));
        server.store().first("shop", "shopId", "20001").addProperty("country", "HK"); // a Hong Kong shop: Octopus settings
        // Login has to come before openSettings(), which asserts that the home screen is on top.
        host = new AppHost().grantPermissions();
        host.login();
        openSettings();
    }

    @After
    public void stop() {
        // Puts back each local value the tests change, so the next test in this JVM starts from
        // the same settings whatever this one did.
        SSAppConfig.getLocalConfig().setCanVipPay("1");
        SSAppConfig.getLocalConfig().setFixedHomeProducts("0");
        SSAppConfig.getLocalConfig().setFixedHomeProductIds("");
        SSAppConfig.getLocalConfig().setHideHomeTopInfo("0");
        SSAppConfig.getLocalConfig().setOctopusAutoSettleTime("0");
        SSAppConfig.getTermInfoConfig().setFontConfigureSize(24);
        SSAppConfig.getLocalConfig().setZzsyMealCodePrefix("");
        SSAppConfig.getLocalConfig().setPackBoxPrice(1.0);
        SSAppConfig.getLocalConfig().setFixedHomeProductColumns(1);
        SSAppConfig.getSpShopInfoConfig().setZzsyMealType("03");
        // The static country flag is put back to false for the next test.
        com.talvatia.pay.saas.config.SettingConst.isCountryHK = false;
        // Checked first because some tests may already have logged out.
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        server.stop();
        System.clearProperty("saas.server.url");
    }

    /**
     * A second process start on the stored data: a new device, the launcher, and the confirm on
     * the file-access dialog, with no login; callers rely on the stored session to reach the home.
     */
    private static AppHost launch() {
        AppHost h = new AppHost().grantPermissions();
        h.launch();
        h.tap(BaseLanguage.confirm);
        return h;
    }

    /**
     * Needs the home on top; 888888 is the shop password that opens settings (111111 is refused in
     * the wrong-password test), and the wait lets the check finish before the screen is asserted.
     */
    private void openSettings() {
        // The screen text is the message, so a failure shows what was on screen.
        assertEquals(host.screen(), MainActivity.class, host.top().getClass());
        host.tap("vSettings");
        host.type("pwdEt", "888888");
        host.tap("submitBtn");
        host.waitFor(1000);
        assertEquals(host.screen(), ConfigActivity.class, host.top().getClass());
    }

    /**
     * Returns the switch on a settings row: a null find fails on getParent, and a row whose right
     * view is not a RightSwitch fails the cast.
     */
    private Switch switchOf(String row) {
        android.view.View v = host.find(row);
        while (!(v instanceof ItemTitleView)) v = (android.view.View) v.getParent();
        return ((RightSwitch) ((ItemTitleView) v).getRightView()).getSwitch();
    }

    @Test
    public void aChangedRowIsSavedBackedUpAndShownAfterRestart() {
        host.tap("用餐方式"); // a picker row, an input row and a switch
        host.tap("仅堂食");
        host.tap("确定");
        waitTap("取餐码前缀");
        host.type("inputEt", "A");
        host.tap("confirmBtn");
        host.tap("会员码支付");
        host.back(); // leaving settings saves
        assertEquals(host.screen(), MainActivity.class, host.top().getClass());
        // Leaving settings saved the switch into the local config as not allowed.
        assertFalse(SSAppConfig.getLocalConfig().canVipPay());
        // Backup on the server, found by its POS_LOCAL_SETTING config type, holds the whole local
        // config as a JSON string.
        JsonObject backup = server.store().first("cashierConfig", "configType", "POS_LOCAL_SETTING");
        assertNotNull(backup);
        assertTrue(backup.toString(), backup.get("configContent").getAsString().contains("\"canVipPay\":\"0\""));
        // Backup carries the device's appSn as its source.
        assertEquals(LoginCtrl.getInstance().getUserModel().getAppSn(), backup.get("source").getAsString());

        host = launch(); // the app starts again with the same store: logged in, to the home
        host.waitFor(2000);
        openSettings();
        // Restored values after the restart: the switched row is off, the picker and input rows
        // show their choices.
        assertFalse(switchOf("会员码支付").isChecked());
        assertTrue(host.screen(), host.find("仅堂食") != null && host.find("A") != null);
        // Face-pay row was never touched and is still on, so only the changed row changed.
        assertTrue(switchOf("刷脸支付").isChecked());
    }

    @Test
    public void countAndKeypadRowsComeBackFromTheLocalCacheAtStart() {
        host.tap("商品设置");
        host.tap("+"); // 首页固定商品显示列数 1 -> 2
        waitTap("inputNumTv"); // 打包盒价格 on the app's keypad
        // C clears the keypad, then 2.5 is keyed and 确定 confirms it.
        for (String key : new String[]{"C", "2", ".", "5", "确定"}) host.tap(key);
        host.back();
        SSAppConfig.getLocalConfig().setPackBoxPrice(1.0); // a new process starts from the defaults
        SSAppConfig.getLocalConfig().setFixedHomeProductColumns(1);
        com.talvatia.pay.saas.manager.AppSettingManager.INSTANCE.initData(); // as the Application does at start
        // initData read 2.5 and 2 back from the cache, overwriting the defaults set just above.
        assertEquals(2.5, SSAppConfig.getLocalConfig().getPackBoxPrice(), 0);
        assertEquals(2, SSAppConfig.getLocalConfig().getFixedHomeProductColumns());
    }

    /** On a screen of density 2 (the screen adaptation sets the screen's density), the count row's + is drawn at its style's 14sp: 28 px. */
    @Test
    public void countRowButtonTextTakesItsSizeOnce() {
        android.util.DisplayMetrics screen = host.top().getResources().getDisplayMetrics();
        // Both are set before the product page is inflated: sp sizes scale by scaledDensity, so
        // 14sp at 2 gives 28 px, and a size scaled twice would read 56.
        screen.density = 2f;
        screen.scaledDensity = 2f;
        host.tap("商品设置");
        assertEquals(28f, ((android.widget.TextView) host.find("+")).getTextSize(), 0);
    }

    @Test
    public void leavingSettingsHidesTheTopInfoAndSwapsTheHomeBody() {
        // Hiding the top info and fixing two home products are both applied only when settings are
        // left.
        host.tap("隐藏首页顶部信息");
        host.tap("商品设置");
        host.tap("首页固定商品");
        host.tap("首页固定商品设置");
        host.waitFor(1000);
        host.tap("美式咖啡");
        host.tap("拿铁");
        host.tap("确定");
        // Ids of the two picked products, joined by a comma.
        assertEquals("5001,5002", SSAppConfig.getLocalConfig().getFixedHomeProductIds());
        host.back();
        assertTrue(host.screen(), host.screen().contains("拿铁"));
        MainActivity home = (MainActivity) host.top();
        // Top info block of the home is gone and its body now comes from the fixed-products
        // delegate.
        assertEquals(android.view.View.GONE, home.findViewById(R.id.llAppInfo).getVisibility());
        assertTrue(HomeTest.readDelegate(home) instanceof FixedProductsMainDelegate);
    }

    @Test
    public void wrongShopPasswordKeepsSettingsShutAndTheLanguageSwitchChangesTheText() {
        // Settings are left first, so the password dialog is opened from the home.
        host.back();
        host.waitFor(1000);
        host.tap("vSettings");
        host.type("pwdEt", "111111");
        host.tap("submitBtn");
        host.waitFor(500);
        assertEquals("门店密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, host.top().getClass());
        // Dismisses the password dialog, since back() closes the latest showing dialog before the
        // activity.
        host.back();
        host.tap("llLanguageSwitch");
        host.tap("繁體中文");
        host.tap("confirmBtn");
        host.waitFor(1500);
        assertTrue(host.screen(), host.screen().contains("同步門店"));
        host.tap("llLanguageSwitch");
        // Switches back to simplified Chinese, so later text checks match.
        host.tap("简体中文");
        host.tap("confirmBtn");
        host.waitFor(1500);
        assertTrue(host.screen(), host.screen().contains("同步门店"));
    }

    /**
     * Waits out the rows' one-second double-tap guard, then asserts the tap found a view or a
     * link.
     */
    private void waitTap(String what) {
        host.waitFor(1000); // past the double-tap guard
        assertTrue(host.screen(), host.tap(what));
    }

    @Test
    public void kitchenPrinterIsCreatedAndACloudPrinterCreatedTestedAndDeleted() {
        // Opens the device page straight on its network-printer item, not through the settings
        // rows.
        host.start("com.talvatia.pay.saas.activity.DeviceInfoActivity", java.util.Map.of("intent_item_key", "005003_net"));
        waitTap("createPrinterTv");
        host.tap("网络打印机");
        host.type("printerNameEt", "凉菜打印机");
        // Each dotted piece lands in one of the IP field's parts; 300 is out of range, so the save
        // at 206 is refused.
        host.type("printerIdEt", "300.1.1.1");
        waitTap("printerProducterTv");
        host.tap("美恒通");
        host.tap("确定");
        host.tap("堂食后厨");
        host.tap("一单一切");
        waitTap("submitBtn");
        assertEquals("请输入正确打印机IP地址，如192.168.35.8", ShadowToast.getTextOfLatestToast());
        host.type("printerIdEt", "127.0.0.1");
        waitTap("submitBtn");
        host.waitFor(1000); // the server's answer
        JsonObject kitchen = server.store().first("printer", "tmNameCn", "凉菜打印机");
        assertNotNull(kitchen);
        // Four fields joined into one string, so one assert shows them all on failure.
        assertEquals("127.0.0.1 0 00 LAN-MHT-CD-ZDJ", kitchen.get("printIp").getAsString() + " " + kitchen.get("newType").getAsString()
                + " " + kitchen.get("printType").getAsString() + " " + kitchen.get("tmModel").getAsString());

        host.start("com.talvatia.pay.saas.activity.DeviceInfoActivity", java.util.Map.of("intent_item_key", "005cloud"));
        // Same serial is added twice; the server refuses the second bind.
        for (int i = 0; i < 2; i++) {
            waitTap("addCloudPrintTv");
            host.type("printerSnEt", "FE123456");
            host.type("printerNameEt", "前台云打印机");
            host.tap("结账单");
            host.tap("一单一切");
            host.tap("80mm");
            waitTap("saveBtn");
            host.waitFor(1000);
        }
        assertEquals("打印机序列号已被绑定", ShadowToast.getTextOfLatestToast()); // the second one is refused
        host.back();
        host.waitFor(1000);
        JsonObject cloud = server.store().first("cloudPrinter", "tmSerialNo", "FE123456");
        assertEquals("1 00 80", cloud.get("tmTmsParam").getAsString() + " " + cloud.get("printType").getAsString() + " " + cloud.get("paperWidth").getAsString());
        waitTap("测试打印");
        host.waitFor(500);
        assertEquals("测试打印已发送到云端", ShadowToast.getTextOfLatestToast());
        waitTap("printerEditTv");
        // Deleting through the edit page and its confirm empties the server's collection and
        // leaves the list's empty text.
        waitTap("deleteBtn");
        host.tap("确定");
        host.waitFor(1000);
        assertEquals(0, server.store().collection("cloudPrinter").size());
        assertTrue(host.screen(), host.screen().contains("暂无数据"));
    }

    @Test
    public void octopusToolsReadTheCardSetTheWifiAndMessageAndTheAutoSettleTimeIsSaved() {
        host.tap("八达通设置");
        host.tap("八达通自动结账");
        // One hour is saved as 3600 seconds.
        host.tap("1小时");
        host.tap("确定");
        // Opening the transaction record reads a card; the wait lets the read and its answer
        // finish.
        waitTap("八达通交易记录");
        host.waitFor(2000);
        assertTrue(host.screen(), host.screen().contains("八达通卡号12345678"));
        assertFalse(host.screen(), host.screen().contains("请在读卡器上拍卡")); // the read's prompt is gone
        host.tap("cancelBtn");
        waitTap("八达通WIFI设置");
        host.type("ssidEt", "shop-wifi");
        host.tap("confirmBtn");
        host.waitFor(2000);
        assertEquals("WiFi配置成功", ShadowToast.getTextOfLatestToast());
        waitTap("八达通自定义信息");
        host.tap("图片");
        host.tap("confirmBtn");
        // Picking 图片 as the custom message sets resource id 1.
        assertEquals(1, com.talvatia.pay.saas.thirdPay.work.OctopusPayWork.getCustomMessageResId());
        // Bounded back presses until the config screen closes, since the auto-settle time is saved
        // on leaving.
        for (int i = 0; i < 4 && host.top() instanceof ConfigActivity; i++) host.back();
        assertEquals("3600", SSAppConfig.getLocalConfig().getOctopusAutoSettleTime());
    }

    @Test
    public void fontSizeBarSetsTheProductTextSize() {
        host.tap("商品设置");
        android.widget.SeekBar bar = (android.widget.SeekBar) host.find("seekBar");
        // Calls the bar's listener directly, as no finger moves it under Robolectric.
        org.robolectric.Shadows.shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true); // a finger halfway
        assertTrue(host.screen(), host.screen().contains("27号")); // the kiosk's bar: 18 to 36
        host.back();
        // Size is saved on leaving settings.
        assertEquals(27, SSAppConfig.getTermInfoConfig().getProductTextSize());
    }

    @Test
    public void productSyncButtonBringsTheServersPrice() {
        // Price changed on the server only, so the local product can get 1900 only from the sync.
        server.store().first("product", "goodsId", "5001").addProperty("price", 1900);
        host.tap("商品设置");
        waitTap("syncProductBtn");
        host.waitFor(2000);
        assertEquals(1900, SqliteProductManager.getInstance().findProduct(5001).getPrice());
    }

    @Test
    public void accountAndAboutPages() {
        host.tap("更多设置");
        host.tap("账户信息");
        assertEquals(MoreSetActivity.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("账号：demo") && host.screen().contains("店铺名称：示例门店"));
        host.back();
        host.waitFor(1000); // past the rows' double-tap guard
        host.tap("关于我们");
        assertTrue(host.screen(), host.screen().contains("版本号：5.1.0"));
    }

    @Test
    public void networkTicketPrinterIsCheckedSavedAndTestPrints() throws Exception {
        // A printer peer the app can reach over the network; its host is what the IP field is
        // later given.
        PrinterPeer printer = PrinterPeer.start("network printer");
        try {
            PrintedTickets.take();
            host.tap("设备设置");
            host.tap("小票打印机");
            host.waitFor(1000); // past the rows' double-tap guard
            host.tap("deviceTypeTv");
            host.tap("网络小票打印机");
            IPEditView ip = (IPEditView) host.find("ipEditView");
            // Saved value is kept, to prove that the invalid IP below changes nothing.
            String saved = SSAppConfig.getDeviceConfig().getNetTicket();
            // Set on the IP view itself, not typed into its parts.
            ip.setIpContent("300.0.0.1");
            host.waitFor(1000); // past the dialog's double-tap guard
            host.tap("confirmBtn");
            assertEquals("请输入合法的IP地址", ShadowToast.getTextOfLatestToast());
            assertEquals(saved, SSAppConfig.getDeviceConfig().getNetTicket());
            ip.setIpContent(printer.host());
            host.waitFor(1000);
            host.tap("printTicketBtn");
            // Waits up to 15 seconds for one printed ticket.
            List<PrintedTickets.Ticket> t = PrintedTickets.await(1, 15000);
            assertEquals(1, t.size());
            host.waitFor(1000);
            host.tap("confirmBtn");
            assertEquals(printer.host(), SSAppConfig.getDeviceConfig().getNetTicket());
            assertTrue(host.screen(), host.screen().contains(printer.host()));
        } finally {
            // Clears the address in the config and in the device manager, so later tests do not
            // print to the stopped peer.
            SSAppConfig.getDeviceConfig().setNetTicket("");
            SSDeviceManager.getInstance().networkTicketPrintHost("");
            printer.stop();
        }
    }

    @Test
    public void payTerminalIsSetThroughItsDialogAndTestPays() throws Exception {
        // Terminal takes the same key that is typed into the API key field below.
        YedPayTerminal terminal = YedPayTerminal.start(5000, "key-1");
        try {
            host.tap("设备设置");
            host.tap("支付设备");
            host.tap("deviceModelTv");
            host.tap("YedPay");
            host.waitFor(1000);
            host.tap("testPayBtn");
            // A test payment is refused until a pay type is chosen.
            assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
            host.tap("payTypeTv");
            // 银行卡 is the custom pay type seeded in start().
            host.tap("银行卡");
            host.tap("ipTv");
            ((IPEditView) host.find("ipEditView")).setIpContent("127.0.0.1");
            host.tap("confirmBtn");
            host.type("apiKeyEt", "key-1");
            host.waitFor(1000);
            host.tap("testPayBtn");
            host.waitFor(1500);
            assertTrue(host.screen(), host.tap("Alipay"));
            host.waitFor(1500);
            // Card balance dropped by 100, the test payment.
            assertEquals(100000 - 100, terminal.cardBalance); // the terminal took the test payment
            // IP is kept in the product database's pos setting for this terminal's pay id.
            assertEquals("127.0.0.1", SqliteProductManager.getInstance().getPosSettingWithThird(ThirdPayEnum.THIRD_YEDPAY.payId).getIp());
        } finally {
            SSAppConfig.getLocalConfig().setPosDevice("");
            terminal.stop();
        }
    }
}
