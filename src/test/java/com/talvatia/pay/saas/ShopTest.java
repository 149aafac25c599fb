/*
 * Drives the app's merchant screens under Robolectric against a BackendServer started before each
 * test, then checks the visible UI (screen text, top activity, latest toast) and the server's JSON
 * store. Setup points the app at that server through a system property, and teardown logs out,
 * clears the MMKV keys the TQ tests write and stops the server, so no state leaks into the next
 * test. AppHost taps and types by view id or visible text, and fixed waits give network replies
 * time to land. Generated SMS and image codes are read straight from the store, not guessed. The
 * TQ tests share openOnTableA2 to log in and bind the device to table A2 first.
 */
package com.talvatia.pay.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.google.gson.JsonObject;
import com.talvatia.pay.baselibrary.BaseLanguage;
import com.talvatia.pay.saas.activity.CreateShopActivity;
import com.talvatia.pay.saas.activity.EditTableQrCodeActivity;
import com.talvatia.pay.saas.activity.ResetPasswordActivity;
import com.talvatia.pay.saas.activity.ShopManagerActivity;
import com.talvatia.pay.saas.activity.areaManage.AreaManageActivity;
import com.talvatia.pay.saas.login.LoginCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Merchant registration, password reset, shop profile, areas and tables, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Phone number that registers, resets its password and logs in within the first test; SMS
     * codes and the user record are looked up in the store by it.
     */
    private static final String MOBILE = "13700000000";
    private BackendServer server;
    private AppHost host;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("saas.server.url", server.baseUrl());
        // The Application read the address before the property was set: read it again, as the login tap does.
        LMAppConfig.resetUrlInfo();
        // Created only after the URL is in place, so every screen it launches talks to this test's
        // server.
        host = new AppHost().grantPermissions();
    }

    @After
    public void stop() {
        // LoginCtrl is a singleton, so a login left over here would carry into the next test's
        // screens.
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        // MMKV persists between tests; these two keys are written by the table binding and TQ
        // settings screens, and the assertions rely on their defaults.
        com.talvatia.pay.saas.utils.MmkvUtil.remove("TQ_BIND_TABLE");
        com.talvatia.pay.saas.utils.MmkvUtil.remove("TQ_ENABLE_CUS_OPEN");
        server.stop();
        // Cleared after the server stops, so the next setup always installs a fresh address.
        System.clearProperty("saas.server.url");
    }

    /**
     * Returns the named field of the first record in coll whose key equals value, or "" when no
     * record matches; e.g. code("smsCode", "mobile", MOBILE, "smsCode") gives the SMS code last
     * stored for MOBILE.
     */
    private String code(String coll, String key, String value, String field) {
        JsonObject o = server.store().first(coll, key, value);
        return o == null ? "" : o.get(field).getAsString();
    }

    @Test
    public void registerThenChooseAPasswordAndLogIn() {
        host.launch();
        host.tap(BaseLanguage.confirm);
        // Opens the registration form directly, with the phone handed over through its
        // REGISTER_PHONE extra.
        host.start(CreateShopActivity.class.getName(), Map.of(CreateShopActivity.REGISTER_PHONE, MOBILE));
        host.type("nmEt", "新商户");
        host.type("recommendationCodeEt", "888666");
        // The recommendation code is looked up on the server, and its owner's name appears only
        // after that reply.
        host.waitFor(1500);
        assertTrue(host.screen(), host.screen().contains("王业务"));
        host.tap("smsCodeBtn");
        host.waitFor(1000);
        // Types a code that cannot match: if the stored code is 000000 it types 111111, otherwise
        // 000000 (stored 482913 gives 000000), so the create request must fail with the wrong-code
        // toast.
        host.type("smsCodeEt", "000000".equals(code("smsCode", "mobile", MOBILE, "smsCode")) ? "111111" : "000000");
        host.tap("agreeIv");
        host.tap("immediateCreateShopBtn");
        host.waitFor(1000);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("短信验证码错误"));
        host.type("smsCodeEt", code("smsCode", "mobile", MOBILE, "smsCode"));
        host.tap("immediateCreateShopBtn");
        host.waitFor(1000);
        // Exactly one shop with that name proves the refused attempt created nothing.
        assertEquals(1, server.store().find("shop", Map.of("shopName", "新商户")).size());
        assertNotNull(server.store().first("user", "account", MOBILE));

        host.start(ResetPasswordActivity.class.getName(), Map.of(ResetPasswordActivity.REGISTER_PHONE, MOBILE));
        host.type("accountEt", MOBILE);
        host.type("passEt", "654321");
        // The confirmation differs in its last digit, so the mismatch toast must come before any
        // code is checked.
        host.type("passConfirmEt", "654320");
        host.type("imageCodeEt", "0");
        host.type("smsCodeEt", "123456");
        host.tap("immediateCreateShopBtn");
        host.waitFor(1000);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("两次密码输入不一致"));
        host.type("passConfirmEt", "654321");
        // The last imgCode record is the image code issued most recently, the one the reset screen
        // is showing.
        JsonObject img = server.store().collection("imgCode").get(server.store().collection("imgCode").size() - 1).getAsJsonObject();
        host.type("imageCodeEt", img.get("imgCode").getAsString());
        // The SMS button is tapped only once the image code is correct.
        host.tap("smsCodeBtn");
        host.waitFor(1000);
        host.type("smsCodeEt", code("smsCode", "mobile", MOBILE, "smsCode"));
        host.tap("immediateCreateShopBtn");
        host.waitFor(1000);
        // A successful reset closes the reset screen; the login screen, or no activity at all, may
        // be on top.
        assertTrue(host.screen(), host.top() == null || !(host.top() instanceof ResetPasswordActivity));

        // The chosen password logs in: the new merchant's device list comes next.
        host.type("account", MOBILE);
        host.type("account_pass", "654321");
        host.tap("agreeIv");
        host.tap("user_logon");
        host.waitFor(2000);
        // Expected text is derived in two steps: the new user's shopId, then that shop's terminal
        // serial, which the device list must show.
        assertTrue(host.screen(), host.screen().contains(code("term", "shopId", code("user", "account", MOBILE, "shopId"), "tmSerialNo")));
    }

    @Test
    public void editShopInfoAndCloseTheShop() {
        host.login();
        host.start("/shop/manager", Map.of());
        host.waitFor(1500); // the edit button waits for the shop's info
        host.tap("editShopTv");
        host.waitFor(1000);
        // Choosing a photo from the album, then supplying the file that the picker returns.
        host.tap("imgIv");
        host.tap("从相册选择");
        host.picture(new java.io.File("src/main/res/mipmap/icon_wine.png"));
        host.type("shopContractEt", "李四");
        host.type("shopPhoneEt", "13900000000");
        // An empty shop name makes the submit fail its required-name check.
        host.type("shopNameRt", "");
        host.waitFor(1000);
        host.tap("sumbitTv");
        // Asserted without a wait: the check runs on the form before any request is sent.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("请输入门店名称"));
        host.type("shopNameRt", "新店名");
        host.waitFor(1000);
        host.tap("sumbitTv");
        host.waitFor(1500);
        assertTrue(host.screen(), host.top() instanceof ShopManagerActivity);
        // Turning the run switch off is sent to the server; the store then shows openState "00"
        // after going back.
        host.tap("shopRunSw");
        host.back();
        host.waitFor(1500);
        JsonObject shop = server.store().first("shop", "shopId", "20001");
        assertEquals("新店名", shop.get("shopName").getAsString());
        assertEquals("00", shop.get("openState").getAsString());
        // The logo is uploaded to the server, which stores a URL under its own files/ path.
        assertTrue(shop.toString(), shop.get("shopLogo").getAsString().startsWith(server.baseUrl() + "files/"));
        // Reopening the screen proves the values are read back from the server, not kept on
        // screen.
        host.start("/shop/manager", Map.of());
        host.waitFor(1000);
        assertTrue(host.screen(), host.screen().contains("新店名"));
        assertTrue(!((android.widget.Switch) host.find("shopRunSw")).isChecked());
    }

    @Test
    public void shopIsCreatedFromItsForm() {
        host.login();
        host.start(com.talvatia.pay.saas.activity.CreateNewShopActivity.class.getName(), Map.of());
        host.waitFor(1000);
        host.tap("sellChannelCasiherRb");
        host.type("shopContractEt", "王五");
        host.type("shopPhoneEt", "13811112222");
        // Submitted before any address is chosen, so the address toast appears at once.
        host.tap("sumbitTv");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("请输入地址"));
        host.waitFor(1000);
        host.tap("shopSiteShowTv");
        host.type("addressEt", "示例路3号");
        host.tap(BaseLanguage.confirm);
        host.type("shopNameRt", "新开分店");
        host.waitFor(1000);
        host.tap("shopModelEt");
        host.tap("点单后付款");
        host.tap(BaseLanguage.confirm);
        host.waitFor(1000);
        host.tap("sumbitTv");
        host.waitFor(1500);
        JsonObject shop = server.store().first("shop", "shopName", "新开分店");
        assertEquals("示例路3号", shop.get("address").getAsString());
        // The new shop takes the merchant code of the logged-in merchant's shop 20001.
        assertEquals(server.store().first("shop", "shopId", "20001").get("mchntCd"), shop.get("mchntCd"));
    }

    @Test
    public void shopFormPreselectsTheFirstTerminal() {
        host.login();
        host.start(com.talvatia.pay.saas.activity.CreateNewShopActivity.class.getName(), Map.of());
        host.waitFor(1000);
        // The form fills in the first terminal of the logged-in merchant without any tap.
        assertEquals("SN0000001", ((android.widget.TextView) host.find("defDeviceSnTv")).getText().toString());
    }

    @Test
    public void areasAreCreatedAndDeleted() {
        host.login();
        host.start(AreaManageActivity.class.getName(), Map.of());
        host.waitFor(1000);
        host.tap("createAreaTv");
        host.type("nameEt", "大厅");
        host.waitFor(1000);
        host.tap("确定");
        host.waitFor(1000);
        assertTrue(host.screen(), host.screen().contains("大厅"));
        // Two areas: the one the store starts with plus the new hall.
        assertEquals(host.screen(), 2, server.store().find("shopArea", Map.of("shopId", "20001")).size());
        host.tap("大厅");
        host.waitFor(1000);
        host.tap("删除");
        host.waitFor(1000);
        assertTrue(host.screen(), !host.screen().contains("大厅"));
        // After deletion only the starting area is left in the whole collection.
        assertEquals(1, server.store().collection("shopArea").size());
        // a table of the shop, from the new-table dialog: kept with its QR code, which the dialog after it shows
        host.start(com.talvatia.pay.saas.dialog.InputQRCodeDialog.class.getName(), Map.of());
        host.type("nameEt", "B1");
        host.waitFor(1000);
        host.tap("sumbitBtn");
        host.waitFor(1500);
        // Saving the table also gives it a QR code URL on the server.
        assertNotNull(server.store().first("table", "tableNm", "B1").get("qrCodeUrl"));
        assertTrue(host.screen(), host.screen().contains("蓝色"));
    }

    @Test
    public void tableIsRenamedThenDeletedOnItsQrCodeScreen() {
        host.login();
        // Template for the screen's model extra: %d is the table id, %s the name, and %1$d reuses
        // the id in the QR URL; format(table, 60002, "A2") gives id 60002 and URL .../qr/60002.
        String table = "TableInfoModel{\"tableId\":%d,\"tableNm\":\"%s\",\"seatNum\":4,\"areaId\":70001,\"qrCodeUrl\":\"http://localhost/qr/%1$d\"}";
        host.start(EditTableQrCodeActivity.class.getName(), Map.of("_model", String.format(table, 60002, "A2")));
        host.waitFor(1000);
        // Area 70001 is resolved to its name on screen.
        assertTrue(host.screen(), host.screen().contains("一楼"));
        host.type("tableNameEt", "A1");
        host.tap("simpleSaveBtn");
        host.waitFor(500);
        // A1 already exists in the shop, so the rename is refused and nothing is saved.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("桌台名称已存在"));
        host.type("tableNameEt", "B2");
        host.type("seatNmEt", "8");
        host.waitFor(1000);
        host.tap("simpleSaveBtn");
        host.waitFor(2000);
        JsonObject b2 = server.store().first("table", "tableId", "60002");
        assertEquals("B2", b2.get("tableNm").getAsString());
        assertEquals(8, b2.get("seatNum").getAsInt());
        // A successful save closes the QR code screen.
        assertTrue(host.screen(), !(host.top() instanceof EditTableQrCodeActivity));
        host.start(EditTableQrCodeActivity.class.getName(), Map.of("_model", String.format(table, 60001, "A1")));
        host.waitFor(1000);
        host.tap("deleteTableIv");
        host.tap(BaseLanguage.confirm);
        host.waitFor(1500);
        // Deleting the table removes its record from the server.
        assertEquals(null, server.store().first("table", "tableId", "60001"));
        assertTrue(host.screen(), !(host.top() instanceof EditTableQrCodeActivity));
        // the desk list, read again, no longer holds it
        host.start("/tqDesk/list", Map.of());
        host.waitFor(1500);
        assertTrue(host.screen(), !host.screen().contains("A1") && host.screen().contains("B2"));
    }

    @Test
    public void tableWithoutAnAreaIsSavedInTheFirstArea() {
        host.login();
        host.start(EditTableQrCodeActivity.class.getName(), Map.of("_model",
                "TableInfoModel{\"tableId\":60002,\"tableNm\":\"A2\",\"seatNum\":4,\"qrCodeUrl\":\"http://localhost/qr/60002\"}"));
        host.waitFor(1000);
        host.type("seatNmEt", "3");
        host.waitFor(1000);
        host.tap("simpleSaveBtn");
        host.waitFor(2000);
        JsonObject a2 = server.store().first("table", "tableId", "60002");
        assertEquals(3, a2.get("seatNum").getAsInt());
        // The model carries no areaId, so the save places the table in area 70001, the shop's
        // first area.
        assertEquals("70001", a2.get("areaId").getAsString());
    }

    @Test
    public void tableQrCodeIsPrintedFromTheDeskMenu() throws Exception {
        // A network printer peer that the app's ticket printing connects to.
        com.garrotix.stubs.printer.PrinterPeer printer = com.garrotix.stubs.printer.PrinterPeer.start("network printer");
        try {
            host.login();
            // Device config and device manager both take the printer's host, so the ticket goes to
            // this peer.
            com.talvatia.pay.saas.config.SSAppConfig.getDeviceConfig().setNetTicket(printer.host());
            com.talvatia.pay.device.SSDeviceManager.getInstance().networkTicketPrintHost(printer.host());
            com.garrotix.stubs.printer.PrintedTickets.take();
            // Only desk business offers an open table's actions, and on this kiosk build no shop is one
            // (UserModel.getBusiModel): the desk build (点餐) opens its order menu for table A1.
            LMAppConfig.appType = com.talvatia.pay.saas.constants.AppConst.AppType.ORDER_TYPE;
            // tableState "01" marks the table as open, which the menu's table actions require.
            host.start("/product/List", Map.of("_model", "DeskInfoModel{\"termId\":\"D60001\",\"tableNm\":\"A1\",\"tableState\":\"01\",\"tableQrCodeUrl\":\"http://localhost/qr/60001\"}"));
            host.tap("handIv");
            host.tap("打印下单二维码");
            // Waits up to 15000 ms for one ticket and reads its text.
            String t = com.garrotix.stubs.printer.PrintedTickets.await(1, 15000).get(0).text;
            // The ticket must carry the order-code caption, the table name and an image marker for
            // the QR code.
            assertTrue(t, t.contains("顾客点餐码") && t.contains("A1") && t.contains("[IMAGE"));
        } finally {
            // Restored in finally so later tests run as the kiosk build even when this one fails.
            LMAppConfig.appType = com.talvatia.pay.saas.constants.AppConst.AppType.ZZSY_APP;
            com.talvatia.pay.saas.ActivityManager.getInstance().exitApp();
            host.settle();
            printer.stop();
            com.talvatia.pay.device.SSDeviceManager.getInstance().exit();
        }
    }

    @Test
    public void tqDeviceIsBoundToATableAndItsSettingsSaved() {
        host.login();
        host.start("/tqDesk/list", Map.of());
        host.waitFor(1500);
        // Table A1 is listed as free.
        assertTrue(host.screen(), host.screen().contains("A1") && host.screen().contains("空闲"));
        // Loading the list also caches desk D60002 in the local SQLite store.
        assertNotNull(com.talvatia.pay.saas.manager.SqliteProductManager.getInstance().findDeskInfo("D60002"));
        host.tap("A2");
        assertTrue(host.screen(), !(host.top() instanceof com.talvatia.pay.saas.activity.zztq.TQDeskBindActivity));
        // The binding is kept in MMKV as JSON naming the terminal and the table.
        String bound = com.talvatia.pay.saas.utils.MmkvUtil.get("TQ_BIND_TABLE", "");
        assertTrue(bound, bound.contains("\"termId\":\"D60002\"") && bound.contains("A2"));
        // TQ basic settings: customers may no longer open the table themselves.
        host.start(com.talvatia.pay.saas.activity.MoreSetActivity.class.getName(), Map.of("type", "TYPE_TQ_BASIC"));
        host.tap("openByCusCb");
        host.tap("saveBtn");
        // The default "01" means only a value actually saved as "00" passes.
        assertEquals("00", com.talvatia.pay.saas.utils.MmkvUtil.get("TQ_ENABLE_CUS_OPEN", "01"));
        assertTrue(host.screen(), !(host.top() instanceof com.talvatia.pay.saas.activity.MoreSetActivity));
    }

    /** Logs in, binds the device to table A2 (/tqDesk/list) and shows the TQ page over it. */
    private void openOnTableA2(Class<?> page) {
        host.login();
        host.start("/tqDesk/list", Map.of());
        host.waitFor(1500);
        // Tapping A2 binds the device to it, as the binding test shows.
        host.tap("A2");
        host.start(page.getName(), Map.of());
        host.waitFor(1000);
    }

    @Test
    public void boundTableIsOpenedFromTheCoachPage() {
        openOnTableA2(com.talvatia.pay.saas.fragment.zztq.TQCoachFragment.class);
        assertTrue(host.screen(), host.screen().contains("王教练") && host.screen().contains("开台"));
        host.tap("tvOpenTable");
        host.waitFor(1500);
        // The open state is written both on the server and in the local desk cache.
        assertEquals("01", code("table", "termId", "D60002", "tableState"));
        assertEquals("01", com.talvatia.pay.saas.manager.SqliteProductManager.getInstance().findDeskInfo("D60002").getTableState());
        // Once the table is open, the open-table button is gone.
        assertNull(host.find("tvOpenTable"));
    }

    @Test
    public void tableOpenedMeanwhileIsRefusedAndItsStateShown() {
        openOnTableA2(com.talvatia.pay.saas.fragment.zztq.TQCoachFragment.class);
        // The table is marked as taken on the server behind the app's back, so the app's view is
        // out of date.
        server.store().first("table", "termId", "D60002").addProperty("tableState", "02");
        host.tap("tvOpenTable");
        host.waitFor(1500);
        assertEquals("桌台已开台", ShadowToast.getTextOfLatestToast());
        // The refused request leaves the server's state as it was.
        assertEquals("02", code("table", "termId", "D60002", "tableState"));
        assertNull(host.find("tvOpenTable"));
    }

    @Test
    public void boundTableGoneFromTheStoreIsRefusedFromTheCoachPage() {
        openOnTableA2(com.talvatia.pay.saas.fragment.zztq.TQCoachFragment.class);
        // The table is removed from both the server and the local cache, so neither can supply it.
        server.store().collection("table").remove(server.store().first("table", "termId", "D60002"));
        com.talvatia.pay.saas.manager.SqliteProductManager.getInstance().replaceDeskInfos(new java.util.ArrayList<>());
        host.tap("tvOpenTable");
        host.waitFor(1500);
        assertEquals("桌台不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsPageListsGoodsByTypeAndTakesThemOnceItsTableIsOpened() {
        openOnTableA2(com.talvatia.pay.saas.fragment.zztq.TQGoodsFragment.class);
        // The cart is a singleton that earlier screens may have filled, so the count is measured
        // from here.
        double before = com.talvatia.pay.saas.cart.ShopCartManager.getInstance().getTotalCount(); // what earlier screens left
        host.tap("小吃");
        host.waitFor(1000);
        // Choosing the snack type lists only its goods, so a drink must not appear.
        assertTrue(host.screen(), host.screen().contains("薯条") && !host.screen().contains("拿铁"));
        host.tap("鸡翅");
        // Before the table is opened, the tap is refused and nothing goes into the cart.
        assertEquals("未开台暂无法下单，请先开台", ShadowToast.getTextOfLatestToast());
        host.waitFor(1000);
        host.tap("tvOpenTable");
        host.waitFor(1500);
        assertEquals("01", code("table", "termId", "D60002", "tableState"));
        assertNull(host.find("tvOpenTable"));
        host.tap("鸡翅");
        // Exactly one more item, compared with zero tolerance.
        assertEquals(before + 1, com.talvatia.pay.saas.cart.ShopCartManager.getInstance().getTotalCount(), 0);
    }
}
