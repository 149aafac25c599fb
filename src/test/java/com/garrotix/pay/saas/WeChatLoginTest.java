/*
 * Runs the login screen's environment switch and privacy-policy link, and a third-party login that
 * binds an account, picks an account and then a shop, against an in-process backend. start()
 * points the app at the server, resets the address the app read at boot, launches and accepts the
 * file-access dialog to reach the login screen. stop() sets the environment back to 0 and logs
 * out, so the next test starts from the production setting. Tests open the third-party login
 * screen directly and check the screen on top, toasts, the user model's shop and the server's bind
 * records.
 */
package com.garrotix.pay.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.garrotix.pay.saas.activity.LoginActivity;
import com.garrotix.pay.saas.activity.MainActivity;
import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.talvatia.pay.baselibrary.BaseLanguage;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.activity.AgreementWebActivity;
import com.talvatia.pay.saas.activity.login.BindAccountActivity;
import com.talvatia.pay.saas.activity.login.SelectAccountActivity;
import com.talvatia.pay.saas.activity.login.ZZBLoginActivity;
import com.talvatia.pay.saas.login.LoginCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The environment switch and agreement page from the login screen; WeChat login, bind, account and shop choice. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    private BackendServer server;
    private AppHost host;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("saas.server.url", server.baseUrl());
        LMAppConfig.resetUrlInfo(); // the app read its address at boot, before this test's server
        host = new AppHost().grantPermissions();
        host.launch();
        host.tap(BaseLanguage.confirm);
        assertEquals(host.screen(), LoginActivity.class, host.top().getClass());
    }

    @After
    public void stop() {
        // The environment test switches to type 2; this puts it back.
        LMAppConfig.setUrlDataType(0);
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        server.stop();
        System.clearProperty("saas.server.url");
    }

    /** The WeChat login screen asks WeChat; the WeChat app (its stand-in, as the host's device has it) answers with a code. */
    private void weChatLogin() {
        // Opens the third-party login screen directly; the wait lets the answer's code come back
        // and the app's request to the server finish.
        host.start(ZZBLoginActivity.class.getName(), java.util.Map.of());
        host.waitFor(2000);
    }

    @Test
    public void environmentSwitchAndAgreementPage() {
        assertTrue(host.tap("appIntoTv"));
        assertTrue(host.screen(), host.screen().contains("当前环境：生产环境"));
        host.tap("测试环境");
        host.tap("submitBtn");
        // Picking 测试环境 sets type 2 and moves the server address to its /test path.
        assertEquals(2, LMAppConfig.getUrlDataType());
        assertTrue(LMAppConfig.getServerUrl(), LMAppConfig.getServerUrl().endsWith("/test"));
        host.tap("appIntoTv");
        assertTrue(host.screen(), host.screen().contains("当前环境：测试环境"));
        host.tap("cancelBtn");
        // the login screen's privacy-policy link opens the agreement page
        assertTrue(host.tap("个人信息保护政策"));
        assertEquals(host.screen(), AgreementWebActivity.class, host.top().getClass());
    }

    @Test
    public void weChatUserBindsAnAccountThenPicksItsShop() {
        weChatLogin();
        // A user with no bind yet is sent to bind an account.
        assertEquals(host.screen(), BindAccountActivity.class, host.top().getClass());
        host.type("accountEt", "boss");
        host.type("accountPwd", "654321");
        host.tap("sumbitBtn");
        host.waitFor(2000);
        // A wrong password keeps the user on the bind screen with this toast.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        host.type("accountPwd", "123456");
        host.tap("sumbitBtn");
        host.waitFor(2000);
        assertEquals(host.screen(), SelectAccountActivity.class, host.top().getClass());
        // A correct bind is stored on the server, which later logins find.
        assertNotNull(server.store().first("wxBind", "account", "boss"));
        host.tap("示例超市");
        host.waitFor(3000);
        assertEquals(host.screen(), MainActivity.class, host.top().getClass());
        // Picking 示例超市 logs in to shop 20002.
        assertEquals("20002", LoginCtrl.getInstance().getUserModel().getShopId());
        // the shop pick and then the role pick: back to 示例门店, as its manager
        host.start(com.talvatia.pay.saas.activity.SelectShopActivity.class.getName(), java.util.Map.of());
        host.waitFor(1500);
        host.tap("示例门店");
        host.waitFor(1000);
        host.tap("管理者");
        host.waitFor(3000);
        assertEquals(host.screen(), "20001", LoginCtrl.getInstance().getUserModel().getShopId());

        // Logged out first, so the next login runs again from the start.
        LoginCtrl.getInstance().setLogin(false);
        weChatLogin(); // bound now: straight to the account choice
        assertEquals(host.screen(), SelectAccountActivity.class, host.top().getClass());
    }
}
