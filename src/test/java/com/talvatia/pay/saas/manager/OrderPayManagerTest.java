/*
 * Exercises OrderPayManager's bar-code payment and pay-state query, and the face-pay path, against
 * a local BackendServer. Each test gets a fresh server and a logged-in AppHost from @Before. The
 * helpers seed an unpaid order row (state "01", amount 1800) in the server's store, call the
 * manager with a callback that writes the HttpStatus into a one-element array, wait 1.5 s and
 * return what was written. Assertions then compare that status with the order row the server
 * holds, where "02" marks the order paid.
 */
package com.talvatia.pay.saas.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.google.gson.JsonObject;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.translate.I18nUtils;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.params.OrderGoPayParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pay by the customer's code against the backend stand-in, the pay state it reports; face pay without a face app. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayManagerTest {
    private BackendServer server;
    private AppHost host;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        // Set before AppHost is built, since login reads the server address from this property.
        System.setProperty("saas.server.url", server.baseUrl());
        host = new AppHost().grantPermissions();
        host.login();
    }

    @After
    public void stop() {
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        server.stop();
        // Cleared so no later test class reaches the port of this stopped server.
        System.clearProperty("saas.server.url");
    }

    /**
     * The server row and the returned model share the order number and the amount 1800, so the
     * server can match the payment to the row; upsert is keyed on orderNo, so seeding the same
     * number twice replaces the row.
     */
    private OrderModel order(long orderNo) {
        JsonObject row = new JsonObject();
        row.addProperty("orderNo", orderNo);
        row.addProperty("orderAmt", 1800);
        row.addProperty("orderState", "01");
        server.store().upsert("order", "orderNo", row);
        OrderModel model = new OrderModel();
        model.setOrderNo(orderNo);
        model.setOrderAmt(1800L);
        return model;
    }

    private HttpStatus pay(OrderModel order, String code) {
        // A one-element array lets the lambda hand the status back; it stays null if the callback
        // has not run within the wait.
        HttpStatus[] result = new HttpStatus[1];
        OrderGoPayParams params = new OrderGoPayParams(order, code);
        params.barCode = code;
        OrderPayManager.orderPayWithBarCode(params, s -> result[0] = s);
        // The request is asynchronous; the 1.5 s wait is what lets the callback run before
        // result[0] is read.
        host.waitFor(1500);
        return result[0];
    }

    private HttpStatus state(OrderModel order) {
        HttpStatus[] result = new HttpStatus[1];
        OrderPayManager.saasPayStateQuery(order.getOrderNoStr(), s -> result[0] = s);
        host.waitFor(1500);
        return result[0];
    }

    private String orderState(long orderNo) {
        // The store matches on strings, so the numeric order number is turned into its string form
        // first.
        return server.store().first("order", "orderNo", String.valueOf(orderNo)).get("orderState").getAsString();
    }

    @Test
    public void codePayIsPaidRefusedOrWaitsForTheCustomer() {
        OrderModel paid = order(9001);
        // Each of the four cases uses its own order number and bar code, and the asserts show how
        // the server answers each code: this one is paid at once.
        HttpStatus done = pay(paid, "134567890123456789");
        assertTrue(done.code + done.msg, done.success);
        assertEquals("02", orderState(9001));
        assertTrue(state(paid).success);

        // A refused payment returns the server's message and leaves the row at "01".
        HttpStatus refused = pay(order(9002), "284567890123456789");
        assertFalse(refused.success);
        assertEquals("余额不足", refused.msg);
        assertEquals("01", orderState(9002));

        // The customer confirms on the phone: the next state query finds it paid.
        OrderModel confirmed = order(9003);
        // "030010" is the answer while the customer still has to confirm; the order stays "01"
        // until a state query finds it paid.
        assertEquals("030010", pay(confirmed, "134500000000000001").code);
        assertTrue(state(confirmed).success);
        assertEquals("02", orderState(9003));

        // Never confirmed: the order stays unpaid however often it is asked.
        OrderModel waiting = order(9004);
        assertEquals("030010", pay(waiting, "134500000000000002").code);
        assertFalse(state(waiting).success);
        // Asking a second time gives the same answer, so repeated queries do not change the order.
        assertFalse(state(waiting).success);
        assertEquals("01", orderState(9004));
    }

    @Test
    public void withoutAFaceAppFacePayIsOffAndRefused() {
        // Neither face-pay flag is set in this environment, so the face-code request below must be
        // refused.
        assertFalse(LMAppConfig.supportWxFacePay);
        assertFalse(LMAppConfig.supportAliFacePay);
        // Instead of starting face pay, the call shows the string resource as a toast, which
        // ShadowToast reads back as the latest toast.
        SSPayQueryManager.getInstance().wxGetFaceCode();
        assertEquals(I18nUtils.getString(R.string.zan_bu_neng_shua_lian_zhi_fu_dqing_que_ren_she_bei_shi_fou_an_zhuang_wxfacepaycheng_xu),
                ShadowToast.getTextOfLatestToast());
    }
}
