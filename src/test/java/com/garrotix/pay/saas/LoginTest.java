/*
 * Robolectric tests of the cashier login flow against a BackendServer whose store each test can
 * seed or change. start launches the app, confirms the all-files dialog and expects the login
 * screen. Tests log in through login or by filling the form themselves, and some call launch again
 * to restart the app on the same device state. stop logs out and stops the server, since the login
 * state otherwise carries into the next test.
 */
package com.garrotix.pay.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garrotix.pay.saas.activity.LoginActivity;
import com.garrotix.pay.saas.activity.MainActivity;
import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.google.gson.JsonObject;
import com.talvatia.pay.baselibrary.BaseLanguage;
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.MenuModel;
import com.talvatia.pay.saas.model.SaveLoginUserModel;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.utils.MmkvUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Password login, auto-login from Welcome, logout and relogin; against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private BackendServer server;
    private AppHost host;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("saas.server.url", server.baseUrl());
        host = launch();
        assertEquals(host.screen(), LoginActivity.class, host.top().getClass());
    }

    @After
    public void stop() {
        // The app's state lives on in static fields between tests: log out as the app does.
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        server.stop();
        System.clearProperty("saas.server.url");
    }

    private static AppHost launch() {
        // Each call builds a fresh host with permissions granted, so calling it again inside a
        // test acts as a restart that keeps the saved settings and login.
        AppHost h = new AppHost().grantPermissions();
        h.launch();
        h.tap(BaseLanguage.confirm); // all-files access
        return h;
    }

    /** Types the account and password, agrees to the terms and taps login. */
    private void login(String account, String pwd) {
        host.type("account", account);
        host.type("account_pass", pwd);
        host.tap("agreeIv");
        host.tap("user_logon");
        // Two seconds give the login request time to answer before the caller checks the screen.
        host.waitFor(2000);
    }

    /**
     * Builds a JsonObject from alternating key and value strings, e.g. row("account", "demo",
     * "appSn", "X") gives {"account":"demo","appSn":"X"}; an odd count fails on the last key.
     */
    private JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    @Test
    public void passwordLoginDownloadsProductsAndOpensKioskHome() {
        host.type("account", "demo");
        host.type("account_pass", "123456");
        // Remember password is ticked but the terms are not agreed, so the dialog below appears
        // and the account is saved for the savePwdNew check.
        host.tap("checkbox_remem_pass");
        host.tap("user_logon");
        // Not agreed yet: the agreement dialog comes first, agreeing goes on with the login.
        assertTrue(host.screen(), host.tap("submitBtn"));
        host.waitFor(2000);
        assertEquals(host.screen(), MainActivity.class, host.top().getClass());
        assertNotNull(host.screen(), host.find("llRefreshShop"));
        assertTrue(LoginCtrl.getInstance().isLogin());
        // The shop sync gave the cashier the shop's pay types.
        assertEquals(6, LoginCtrl.getInstance().getUserModel().getPayTypeList().size());
        assertEquals("美式咖啡", SqliteProductManager.getInstance().getProductWithBarcode("6900000000011", 1).get(0).getGoodsName());
        assertTrue(MmkvUtil.get("savePwdNew", ""), MmkvUtil.get("savePwdNew", "").contains("\"demo\""));
        assertNotNull(server.store().first("session", "account", "demo"));
    }

    @Test
    public void savedAccountsFillTheForm() {
        // Saves two accounts before the restart; the form shows the first, and choosing the second
        // from the list fills both its account and its password.
        MmkvUtil.put("savePwdNew", ObjectJsonMapper.toJson(java.util.Arrays.asList(
                new SaveLoginUserModel("demo", "123456", "收银员一号"), new SaveLoginUserModel("newcashier", "654321", ""))));
        host = launch();
        assertTrue(host.screen(), host.screen().contains("[account] demo"));
        assertTrue(host.screen(), host.tap("selectUserIv"));
        assertTrue(host.screen(), host.tap("newcashier"));
        assertTrue(host.screen(), host.screen().contains("[account] newcashier"));
        assertEquals("654321", ((android.widget.EditText) host.find("account_pass")).getText().toString());
    }

    /** The menu asked for before any login is empty; after the login it holds the user's entries. */
    @Test
    public void menuAskedBeforeLoginIsFilledAfterLogin() {
        // The list starts empty and fills only through the login below.
        assertTrue(MenuModel.getList().isEmpty());
        login("demo", "123456");
        assertTrue(MenuModel.getList().toString(), MenuModel.getList().contains(MenuModel.ORDER_LIST));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        login("demo", "654321");
        assertEquals(LoginActivity.class, host.top().getClass());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginCtrl.getInstance().isLogin());
    }

    @Test
    public void loggedInElsewhereAsksThenKicksOut() {
        // A session for demo on another appSn makes the login ask; confirming takes the session
        // over, so its appSn becomes this device's.
        server.store().collection("session").add(row("account", "demo", "appSn", "OTHER-DEVICE", "termKey", "k"));
        login("demo", "123456");
        assertTrue(host.screen(), host.screen().contains("该账号已在其他设备登录"));
        host.tap("确定");
        host.waitFor(2000);
        assertEquals(host.screen(), MainActivity.class, host.top().getClass());
        assertEquals(LoginCtrl.getInstance().getUserModel().getAppSn(), server.store().first("session", "account", "demo").get("appSn").getAsString());
    }

    @Test
    public void openOrdersAskThenCloseThem() {
        // An open order of demo's shop with state 00; confirming the prompt makes the server move
        // it to 03.
        server.store().collection("order").add(row("orderNo", "9001", "cashierId", "demo", "shopId", "20001", "orderState", "00"));
        login("demo", "123456");
        assertTrue(host.screen(), host.screen().contains("1笔未完成订单"));
        host.tap("确定");
        host.waitFor(2000);
        assertEquals(host.screen(), MainActivity.class, host.top().getClass());
        assertEquals("03", server.store().first("order", "orderNo", "9001").get("orderState").getAsString());
    }

    @Test
    public void cashierWithoutDeviceBindsOneThenLogsIn() {
        // newcashier has no device yet, so the login stays on the login screen offering device
        // SN0000002. sumbitTv binds it, giving termId 30002 on the server and in the user model.
        login("newcashier", "123456");
        assertEquals(LoginActivity.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("SN0000002"));
        host.tap("sumbitTv");
        host.waitFor(2000);
        assertEquals(host.screen(), MainActivity.class, host.top().getClass());
        assertEquals("30002", server.store().first("user", "account", "newcashier").get("termId").getAsString());
        assertEquals("30002", LoginCtrl.getInstance().getUserModel().getTermId());
    }

    @Test
    public void loggedInDeviceStartsOnKioskHome() {
        login("demo", "123456");
        assertEquals(MainActivity.class, host.top().getClass());
        // A second launch while still logged in skips the login screen and opens the home.
        host = launch();
        host.waitFor(3000);
        assertEquals(host.screen(), MainActivity.class, host.top().getClass());
    }

    @Test
    public void expiredSessionAtStartShowsServerMessage() {
        login("demo", "123456");
        // Removing the server's session before the restart makes the start-up check fail with the
        // server's message; confirming it closes the screen.
        server.store().delete("session", "account", java.util.List.of("demo"));
        host = launch();
        host.waitFor(2000);
        assertTrue(host.screen(), host.screen().contains("登录已失效，请重新登录"));
        host.tap("确定");
        assertTrue(host.top() == null || host.top().isFinishing());
    }

    @Test
    public void sessionTakenByAnotherDeviceLogsOutToLogin() {
        login("demo", "123456");
        server.store().delete("session", "account", java.util.List.of("demo"));
        // Refresh asks for the shop password; the server no longer knows the session and asks to log in again.
        assertTrue(host.screen(), host.tap("llRefreshShop"));
        assertTrue(host.screen(), host.type("pwdEt", "888888"));
        host.tap("submitBtn");
        host.waitFor(2000);
        // The refused call logs the app out: it is back on the login screen with the account kept,
        // logged out, and with the stored UserInfo emptied.
        assertEquals(host.screen(), LoginActivity.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("[account] demo"));
        assertFalse(LoginCtrl.getInstance().isLogin());
        assertEquals("", MmkvUtil.get("UserInfo", ""));
    }
}
