/*
 * Robolectric tests of the logged-in home screen's own actions. Each test starts a BackendServer,
 * points the app at it through the saas.server.url property and logs in to MainActivity. stop
 * clears the saved language, sets both home settings back to "0", logs out and stops the server,
 * so each test starts from the same state.
 */
package com.garrotix.pay.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garrotix.pay.saas.activity.MainActivity;
import com.garrotix.pay.saas.activity.delegate.FixedProductsMainDelegate;
import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.talvatia.pay.baselibrary.BaseLanguage;
import com.talvatia.pay.baselibrary.LanguageManager;
import com.talvatia.pay.baselibrary.Messaage.BaseMessage;
import com.talvatia.pay.baselibrary.util.EventBusHelp;
import com.talvatia.pay.saas.activity.config.ConfigActivity;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.SqliteProductManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The kiosk home's own actions (settings and sync behind the shop password, language, top info, body choice). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private BackendServer server;
    private AppHost host;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        // Set before the host logs in, so the app's requests reach this test's server.
        System.setProperty("saas.server.url", server.baseUrl());
        host = new AppHost().grantPermissions();
        host.login();
        assertEquals(host.screen(), MainActivity.class, host.top().getClass());
    }

    @After
    public void stop() {
        // Falls back to the application when no activity is on top, so the saved language is still
        // removed.
        LanguageManager.INSTANCE.removeSavedLanguage(host.top() != null ? host.top() : org.robolectric.RuntimeEnvironment.getApplication());
        SSAppConfig.getLocalConfig().setFixedHomeProducts("0");
        SSAppConfig.getLocalConfig().setHideHomeTopInfo("0");
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        server.stop();
        System.clearProperty("saas.server.url");
    }

    /**
     * Types pwd into the shop password dialog and fails with the screen dump if the field is
     * missing. It then submits and waits one second for the check.
     */
    private void shopPassword(String pwd) {
        assertTrue(host.screen(), host.type("pwdEt", pwd));
        host.tap("submitBtn");
        host.waitFor(1000);
    }

    @Test
    public void settingsOpenWithTheShopPasswordOnly() {
        host.tap("vSettings");
        shopPassword("111111");
        assertEquals("门店密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, host.top().getClass());
        shopPassword("888888");
        assertEquals(host.screen(), ConfigActivity.class, host.top().getClass());
    }

    @Test
    public void syncTakesTheServersChangedPrice() {
        // Changes the price on the server side only, so the 2500 read from the local database
        // below can come only from the sync.
        server.store().first("product", "goodsId", "5001").addProperty("price", 2500);
        host.tap("llRefreshShop");
        shopPassword("888888");
        host.waitFor(2000);
        assertEquals(2500L, SqliteProductManager.getInstance().getProductWithBarcode("6900000000011", 1).get(0).getPrice());
    }

    @Test
    public void languageSwitchChangesTheTextAndBack() {
        host.tap("llLanguageSwitch");
        host.tap("繁體中文");
        host.tap(BaseLanguage.confirm);
        assertTrue(host.screen(), host.screen().contains("設備號") && host.screen().contains("同步門店"));
        host.tap("llLanguageSwitch");
        host.tap("简体中文");
        // The dialog now shows traditional Chinese, so its confirm button is tapped by that text
        // rather than by BaseLanguage.confirm.
        host.tap("確定");
        assertTrue(host.screen(), host.screen().contains("设备号") && host.screen().contains("🇨🇳 简体中文"));
    }

    @Test
    public void settingsChangeHidesTopInfoAndSwapsTheBody() {
        SSAppConfig.getLocalConfig().setHideHomeTopInfo("1");
        SSAppConfig.getLocalConfig().setFixedHomeProducts("1");
        // Posts BaseMessage 94 after both settings are written; the assertions below expect the
        // home to have applied them once host.settle() has run.
        EventBusHelp.post(new BaseMessage(94));
        host.settle();
        MainActivity home = (MainActivity) host.top();
        assertEquals(View.GONE, home.findViewById(R.id.llAppInfo).getVisibility());
        // The settings entry stays visible while the top info is hidden.
        assertEquals(View.VISIBLE, host.find("vSettings").getVisibility());
        assertTrue(home.toString(), readDelegate(home) instanceof FixedProductsMainDelegate);
    }

    /**
     * Reads MainActivity's private delegate field by reflection; a missing field or denied access
     * becomes an AssertionError, so the test fails with its cause.
     */
    static Object readDelegate(MainActivity a) {
        try {
            java.lang.reflect.Field f = MainActivity.class.getDeclaredField("delegate");
            f.setAccessible(true);
            return f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
