/*
 * Tests the workbench menus, the notice centre and the data card on Robolectric against a backend
 * stub that is started fresh for each test. Setup sets the server URL, resets the app config's URL
 * info and logs in; teardown logs out and clears the menu manager's data and register-member
 * dialog. Menus are driven through FuncMenuManager.funcAction with built models or by tapping
 * labels. Outcomes are read from the top screen, the last toast, the stub's store and the WeChat
 * stub's record of opened mini programs.
 */
package com.talvatia.pay.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrotix.pay.saas.activity.MainActivity;
import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.garrotix.stubs.server.Messages;
import com.talvatia.pay.saas.activity.FastCashierActivity;
import com.talvatia.pay.saas.activity.NoticeCenterActivity;
import com.talvatia.pay.saas.activity.QueryMemberActivity;
import com.talvatia.pay.saas.activity.SystemNoticeActivity;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.FuncMenuManager;
import com.talvatia.pay.saas.model.FuncMenuModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The workbench's menus and their routes, notices in the notice centre, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {
    private BackendServer server;
    private AppHost host;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("saas.server.url", server.baseUrl());
        // Runs after the property is set, so the reset happens against this test's server URL.
        LMAppConfig.resetUrlInfo();
        host = new AppHost().grantPermissions();
        host.login();
    }

    @After
    public void stop() {
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        // FuncMenuManager.INSTANCE outlives the test. Its data and the register-member dialog set
        // by the first test are cleared so they do not leak into the next one.
        FuncMenuManager.INSTANCE.clearData();
        FuncMenuManager.INSTANCE.setRegisterVipFragment(null);
        server.stop();
        System.clearProperty("saas.server.url");
    }

    /**
     * Builds a menu with the given id and a non-empty action. The id alone picks funcAction's
     * branch; the label "x" is not checked.
     */
    private FuncMenuModel menu(long id) {
        FuncMenuModel m = new FuncMenuModel("x");
        m.setMenuId(id);
        m.setAction("/feeding/manager");
        return m;
    }

    @Test
    public void workbenchMenusOpenTheirScreens() {
        // The 跳转到工作台 menu (routeAction branch): the main screen opens with the workbench over it.
        FuncMenuManager.INSTANCE.funcAction(menu(700400000000L), host.top(), null);
        host.waitFor(1500);
        assertEquals(MainActivity.class, host.top().getClass());
        // 店铺管理 on screen shows that the workbench is over the main screen.
        assertTrue(host.screen(), host.screen().contains("店铺管理"));
        host.tap("快速收银");
        assertEquals(host.screen(), FastCashierActivity.class, host.top().getClass());
        host.back();
        host.waitFor(1000);
        host.tap("查询会员");
        assertEquals(host.screen(), QueryMemberActivity.class, host.top().getClass());
        host.back();
        // A mini-program entry: WeChat (its stand-in) opens the mini program that the menu names.
        java.util.List<String> opened = com.garrotix.stubs.wechat.WeChatApp.MiniPrograms.opened;
        // The record list is static, so it is cleared before the tap; a size of 1 then counts only
        // this tap.
        opened.clear();
        host.waitFor(1000);
        host.tap("云账客");
        host.waitFor(1000);
        assertEquals(opened.toString(), 1, opened.size());
        // The entry starts with the menu's mini program out id and a space; the rest is not
        // checked.
        assertTrue(opened.get(0), opened.get(0).startsWith(com.talvatia.pay.saas.route.FyRoute.WXMiniApp.SAAS_YUN_ZHANG_KE.getOutId() + " "));
        // funcAction's branches: the register-member dialog, and a menu with no route.
        FuncMenuManager.INSTANCE.funcAction(menu(700406090000L), host.top(), null);
        host.waitFor(500);
        // A non-null dialog means the register-member branch ran; teardown sets it back to null.
        assertTrue(FuncMenuManager.INSTANCE.getRegisterVipFragment() != null);
        FuncMenuModel none = menu(700499990000L);
        none.setAction("");
        FuncMenuManager.INSTANCE.funcAction(none, host.top(), null);
        // String.valueOf keeps the check working if no toast was shown.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), String.valueOf(ShadowToast.getTextOfLatestToast()).contains("暂时不支持"));
        // the H5 data board: its page with the user's token from the login
        host.start(com.talvatia.pay.saas.views.webView.datahtml.NewDataHtmlActivity.class.getName(), Map.of());
        host.waitFor(2000);
        String token = LoginCtrl.getInstance().getUserModel().getToken();
        // The token must sit between ampersands, not at the end of the page URL.
        assertTrue(host.screen(), token != null && host.screen().contains("/h5/home?loginId=demo") && host.screen().contains("&token=" + token + "&"));
    }

    @Test
    public void noticeSentOverMqttShowsInTheNoticeCentre() {
        host.start(NoticeCenterActivity.class.getName(), Map.of());
        host.waitFor(2500);
        // A first visit with no system notice must not show the 99+ badge.
        assertFalse(host.screen(), host.screen().contains("99+")); // no system notice: the server's count 0, not the placeholder's
        Messages messages = server.domain(Messages.class);
        // Two notices, types 0 and 1, go to object 11 with percent-encoded text. The centre must
        // show them decoded.
        messages.send("{\"toObject\":\"11\",\"noticeType\":\"0\",\"noticeId\":71,\"noticeMsg\":\"%E4%BB%8A%E6%99%9A%E5%81%9C%E7%94%B5\"}");
        messages.send("{\"toObject\":\"11\",\"noticeType\":\"1\",\"noticeId\":72,\"noticeMsg\":\"%E7%B3%BB%E7%BB%9F%E5%8D%87%E7%BA%A7\"}");
        // The centre is started again so that it reloads after the sends.
        host.start(NoticeCenterActivity.class.getName(), Map.of());
        host.waitFor(2500);
        assertTrue(host.screen(), host.screen().contains("今晚停电") && host.screen().contains("系统升级"));
        // Message settings: a kind switched off is kept by the server and shows off when opened again.
        host.tap("noticeSetTv");
        host.waitFor(1500);
        host.tap("交易账单通知");
        host.waitFor(1000);
        host.tap("确定");
        host.waitFor(1500);
        // Switching that kind off and confirming saves isTxnPush as "N" in the store's first
        // msgSet entry.
        assertEquals(server.store().collection("msgSet").toString(), "N", server.store().collection("msgSet").get(0).getAsJsonObject().get("isTxnPush").getAsString());
        host.tap("noticeSetTv");
        host.waitFor(1500);
        // Reopening the settings reads the saved value back, so the checkbox is unchecked.
        assertTrue(server.store().collection("msgSet").toString(), !((android.widget.CheckBox) host.find("交易账单通知")).isChecked());
        host.back();
        host.tap("公告");
        assertEquals(host.screen(), SystemNoticeActivity.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("今晚停电"));
        // An H5 page loads its address with the user's token on the system WebView.
        host.start("/webView/func/activity", Map.of(FuncMenuManager.WEB_URL, "http://localhost:9/report"));
        // The wrapper's getView gives the platform WebView, whose shadow records the last loaded
        // URL.
        android.view.View page = ((com.tencent.smtt.sdk.WebView) host.find("cWebView")).getView();
        String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) page).getLastLoadedUrl();
        // The page's address gets ?loginId=demo appended, followed by the token.
        assertTrue(url, url.startsWith("http://localhost:9/report?loginId=demo") && url.contains("&token="));
    }

    @Test
    public void dataCardCountsTheStoredOrdersAndFollowsItsEdits() {
        // Today's date in yyyy-MM-dd places the stored order and recharge within the card's day.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        server.store().collection("order").add(com.google.gson.JsonParser.parseString("{\"orderNo\":\"1\",\"shopId\":\"20001\",\"orderState\":\"02\",\"payAmt\":1800,\"crtTmStr\":\"" + today + " 10:00:00\"}"));
        server.store().collection("recharge").add(com.google.gson.JsonParser.parseString("{\"shopId\":\"20001\",\"payState\":\"00\",\"chargeAmt\":10000,\"payTimeStr\":\"" + today + " 11:00:00\"}"));
        host.start(MainActivity.class.getName(), Map.of("routeAction", "700400000000"));
        host.waitFor(1500);
        // Amounts are stored in cents: 1800 shows as ￥18 and 10000 as ￥100.
        assertTrue(host.screen(), host.screen().contains("营业额\n  ￥18\n  订单量\n  1\n") && host.screen().contains("充值金额\n  ￥100"));
        // the edit screen: the last item taken out and saved, the card shows the rest
        host.tap("自定义");
        host.waitFor(1000);
        // deleteIv takes out the last item; after saving, 退款金额 stays on the card and 充值金额 is gone.
        host.tap("deleteIv");
        host.waitFor(1000);
        host.tap("saveBtn");
        host.waitFor(2000);
        assertEquals(MainActivity.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("退款金额") && !host.screen().contains("充值金额"));
        // the data explanation: turnover with recharges, saved on leaving
        host.tap("illustrateIv");
        host.waitFor(1000);
        // The switch adds recharges to turnover; leaving saves it, so the card shows 18 + 100 =
        // ￥118.
        host.tap("illustrateSwithTv");
        host.waitFor(1000);
        host.tap("leftImgView");
        host.waitFor(2000);
        assertTrue(host.screen(), host.screen().contains("营业额\n  ￥118"));
    }
}
