package com.talvatia.pay.saas.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.talvatia.pay.saas.activity.BaseActivity;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.login.LoginCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** P11 job 47: the bank-card pay app, asked for its merchant number and then to pay; it approves or declines. */
@RunWith(RobolectricTestRunner.class)
public class BankCardPayDelegateTest {
    private BackendServer server;
    private AppHost host;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("saas.server.url", server.baseUrl());
        host = new AppHost().grantPermissions();
        host.login();
    }

    @After
    public void stop() {
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        server.stop();
        System.clearProperty("saas.server.url");
    }

    @Test
    public void cardAppPaysAfterTheMerchantNumbersMatchOrDeclines() {
        // The card pay app is on the terminal; its answers below are the ones it gives.
        PackageInfo cardApp = new PackageInfo();
        cardApp.packageName = "com.talvatia.pay.fzgpos";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(cardApp);
        boolean[] paid = new boolean[2];
        BaseActivity activity = (BaseActivity) host.top();
        BankCardPayDelegate card = new BankCardPayDelegate(activity, new BankCardPayDelegate.BankCardCallBack() {
            public void paySuccess() { paid[0] = true; }
            public void termKeySuccessCallBack() { paid[1] = true; }
        });

        card.getFzgMerchantId();
        assertEquals(5, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        card.onActivityResult(null, 5, Activity.RESULT_OK, new Intent().putExtra("merchantld", "0001000F1234567"));
        host.waitFor(1500);
        assertTrue(paid[1]);

        OrderModel order = new OrderModel();
        order.setOrderNo(9101L);
        order.setCashierDisAmt(1800L);
        card.goPayByBankCard(order, null);
        host.waitFor(1500);
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(21, pay.requestCode);
        assertEquals("1800", pay.intent.getStringExtra("amount"));
        card.onActivityResult(order, 21, Activity.RESULT_CANCELED, new Intent().putExtra("reason", "余额不足"));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        card.onActivityResult(order, 21, Activity.RESULT_OK, new Intent());
        host.waitFor(1000);
        assertTrue(paid[0]);
    }
}
