/*
 * Drives ThirdOrderPayManager against local payment terminals of several kinds, reached over the
 * LAN, a serial port, a card reader library or a pay app, and checks approvals, declines over the
 * card's balance, refunds and settlement. Each test gets a fresh server with an extra "csCard" pay
 * type, a YedPayTerminal on port 5000 with key "key-1", a logged-in AppHost and a saved
 * PosSettingModel pointing THIRD_YEDPAY at that terminal. The terminals used here start at a
 * balance of 100000 and a test pay takes 100, so asserts check 100000 - 100 after approval, 100000
 * after a refund, and a decline once the balance is set to 50. Results come back through a
 * callback writing into a one-element array, read after a fixed wait.
 */
package com.talvatia.pay.saas.thirdPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.brabeto.tech.ocrl.OcrlLib;
import com.garrotix.stubs.terminal.AdyenTerminal;
import com.garrotix.stubs.terminal.BBMSLTerminal;
import com.garrotix.stubs.terminal.HttpTerminal;
import com.garrotix.stubs.terminal.QFPayTerminal;
import com.garrotix.stubs.terminal.StripeTerminal;
import com.garrotix.stubs.terminal.YedPayTerminal;
import com.garrotix.stubs.terminal.YqshSerialPos;
import com.garrotix.stubs.terminal.YqshTerminal;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.jarmodel.OctopusCardInfo;
import com.talvatia.pay.saas.model.PosSettingModel;
import com.talvatia.pay.saas.thirdPay.work.AdyenPayWork;
import com.talvatia.pay.saas.thirdPay.work.OctopusAutoSettleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings' test pay on a LAN terminal (YedPay), approved and declined by the terminal. */
@RunWith(RobolectricTestRunner.class)
public class ThirdOrderPayManagerTest {
    private BackendServer server;
    private YedPayTerminal terminal;
    private AppHost host;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        com.google.gson.JsonObject chase = new com.google.gson.JsonObject(); // the shop takes cards on the Chase pay app
        // Each pair becomes one string property of the pay type row, with state "01".
        for (String[] kv : new String[][]{{"payId", "csCard"}, {"payType", "csCard"}, {"payName", "Chase刷卡"}, {"shopId", "20001"}, {"state", "01"}}) chase.addProperty(kv[0], kv[1]);
        server.store().collection("payType").add(chase);
        // The terminal listens on port 5000 with key "key-1"; the setting below carries the same
        // key and the address 127.0.0.1.
        terminal = YedPayTerminal.start(5000, "key-1");
        System.setProperty("saas.server.url", server.baseUrl());
        host = new AppHost().grantPermissions();
        host.login();
        PosSettingModel setting = new PosSettingModel();
        // Both ids name THIRD_YEDPAY here; the kiosk and cashier tests change payId to "POSCARD"
        // to tie the terminal to that pay type.
        setting.setPayId(ThirdPayEnum.THIRD_YEDPAY.payId);
        setting.setThirdPayId(ThirdPayEnum.THIRD_YEDPAY.payId);
        setting.setIp("127.0.0.1");
        setting.setApiKey("key-1");
        SqliteProductManager.getInstance().savePosSetting(setting);
    }

    @After
    public void stop() {
        com.talvatia.pay.saas.ActivityManager.getInstance().exitApp(); // while logged in (the order list empties the cart)
        // Lets the closing activities finish before the login flag is reset.
        host.settle();
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        terminal.stop();
        server.stop();
        System.clearProperty("saas.server.url");
    }

    private HttpStatus testPay() {
        HttpStatus[] result = new HttpStatus[1];
        // testPay starts from the top activity; the terminal's page then offers a choice, and
        // tapping "Alipay" lets the pay go ahead, with the screen dumped if the option is absent.
        ThirdOrderPayManager.getInstance().testPay(host.top(), ThirdPayEnum.THIRD_YEDPAY, (action, payEnum, status) -> result[0] = status);
        host.waitFor(1500);
        assertTrue(host.screen(), host.tap("Alipay"));
        host.waitFor(1500);
        return result[0];
    }

    @Test
    public void yedPayTestPayIsApprovedThenDeclinedOverTheCardsBalance() {
        assertTrue(testPay().success);
        assertFalse(host.screen(), host.screen().contains("请等待POS支付")); // the wait dialog closes with the result
        // The test pay takes 100 from the card: 100000 - 100 = 99900.
        assertEquals(100000 - 100, terminal.cardBalance);

        // 50 is below the 100 of a test pay, so the terminal declines.
        terminal.cardBalance = 50;
        HttpStatus declined = testPay();
        assertFalse(declined.success);
        assertEquals("Declined: insufficient balance", declined.msg);
    }

    /** A kiosk order paid by the terminal's pay type: the terminal approves, the server has it paid; then declined. */
    @Test
    public void kioskOrderOnTheTerminalsPayTypeIsPaidWhenApprovedAndStaysUnpaidWhenDeclined() {
        PosSettingModel card = SqliteProductManager.getInstance().getPosSettingWithThird(ThirdPayEnum.THIRD_YEDPAY.payId);
        card.setPayId("POSCARD"); // the seed's own pay type 刷卡终端 on the terminal
        SqliteProductManager.getInstance().savePosSetting(card);
        com.google.gson.JsonArray orders = server.store().collection("order");
        // Two passes: 100000 covers the 1800 order and is approved; 1000 does not and is declined.
        for (long balance : new long[]{100000, 1000}) {
            terminal.cardBalance = balance;
            host.tap("堂食");
            host.waitFor(1000);
            host.tap("美式咖啡");
            host.tap("goBillTv");
            host.waitFor(1000);
            host.tap("刷卡终端");
            host.waitFor(1500);
            assertTrue(host.screen(), host.tap("Alipay"));
            host.waitFor(3000);
            // The newest row of the server's order collection is the order this pass created.
            com.google.gson.JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
            // Expects the order unpaid exactly when the balance is 1000, and paid ("02") when it
            // is 100000.
            assertEquals(balance == 1000, !"02".equals(order.get("orderState").getAsString()));
            // The declined pass ends the loop, since the asserts below hold only for an approval.
            if (balance == 1000) break;
            assertEquals(100000 - 1800, terminal.cardBalance);
            // The approved order's first payment record must carry the terminal's order number.
            assertFalse(order.getAsJsonArray("orderPayList").get(0).getAsJsonObject().get("commandPayOrderNo").getAsString().isEmpty());
        }
        // The declined pass takes nothing, so the balance stays 1000.
        assertEquals(1000, terminal.cardBalance);
        assertEquals("Declined: insufficient balance", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The cashier's checkout pays the cart by the terminal's pay type on the terminal (no group dialog): declined, it stays unpaid; then paid. */
    @Test
    public void cashierOrderOnTheTerminalsPayTypeIsRefusedThenPaidOnTheTerminal() {
        PosSettingModel card = SqliteProductManager.getInstance().getPosSettingWithThird(ThirdPayEnum.THIRD_YEDPAY.payId);
        card.setPayId("POSCARD");
        SqliteProductManager.getInstance().savePosSetting(card);
        // The product list adds the item to the cart before the cashier screen opens on it.
        host.start("/product/List", java.util.Map.of());
        host.waitFor(1000);
        host.tap("美式咖啡");
        host.start(com.talvatia.pay.saas.activity.NewCasiherActivity.class.getName(), java.util.Map.of());
        com.google.gson.JsonArray orders = server.store().collection("order");
        // The decline comes first; the cashier screen stays on top after it, so the second pass
        // pays the same cart again.
        for (long balance : new long[]{1000, 100000}) {
            terminal.cardBalance = balance;
            host.tap("刷卡终端");
            host.tap("确定");
            host.waitFor(1500);
            assertTrue(host.screen(), host.tap("Alipay"));
            host.waitFor(3000);
            // Expects the order paid only in the pass whose balance exceeds 1000.
            assertEquals(balance > 1000, "02".equals(orders.get(orders.size() - 1).getAsJsonObject().get("orderState").getAsString()));
            if (balance > 1000) break;
            assertEquals("Declined: insufficient balance", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertTrue(host.top() instanceof com.talvatia.pay.saas.activity.NewCasiherActivity);
        }
        // Only the approved pass took the 1800: 100000 - 1800 = 98200.
        assertEquals(100000 - 1800, terminal.cardBalance);
    }

    @Test
    public void adyenTestPayIsApprovedRefusedOverTheCardsBalanceAndReversed() throws Exception {
        // Started on port 0; the setting takes the port the terminal reports.
        AdyenTerminal adyen = AdyenTerminal.start(0, "AMS1-123");
        PosSettingModel setting = new PosSettingModel();
        setting.setPayId(ThirdPayEnum.THIRD_ADYEN.payId);
        setting.setThirdPayId(ThirdPayEnum.THIRD_ADYEN.payId);
        setting.setIp("127.0.0.1");
        setting.setPort(adyen.port());
        // The setting's serialPath carries the terminal id built from the two parts.
        setting.setSerialPath(AdyenPayWork.createTerminalId("AMS1", "123"));
        SqliteProductManager.getInstance().savePosSetting(setting);
        HttpStatus[] result = new HttpStatus[1];
        ThirdOrderPayManager.getInstance().testPay(host.top(), ThirdPayEnum.THIRD_ADYEN, (action, payEnum, status) -> result[0] = status);
        host.waitFor(1500);
        assertTrue(String.valueOf(result[0].msg), result[0].success);
        assertEquals(100000 - 100, adyen.cardBalance);
        // An approved status carries its ThirdPayParams in obj, which goRefund takes to reverse
        // the pay, returning the balance to 100000.
        ThirdPayParams paid = (ThirdPayParams) result[0].obj;
        ThirdOrderPayManager.getInstance().goRefund(host.top(), paid, (action, payEnum, status) -> result[0] = status);
        host.waitFor(1500);
        assertTrue(result[0].success);
        assertEquals(100000, adyen.cardBalance);
        adyen.cardBalance = 50;
        ThirdOrderPayManager.getInstance().testPay(host.top(), ThirdPayEnum.THIRD_ADYEN, (action, payEnum, status) -> result[0] = status);
        host.waitFor(1500);
        adyen.stop();
        assertFalse(result[0].success);
        assertEquals("Declined: insufficient balance", result[0].msg);
    }

    /**
     * Pays fen with THIRD_OCTOPUS under order number "O" + fen, e.g. 1000 gives "O1000", and
     * returns the status after 3 s.
     */
    private HttpStatus octopus(long fen) {
        HttpStatus[] result = new HttpStatus[1];
        ThirdPayParams params = new ThirdPayParams();
        params.payEnum = ThirdPayEnum.THIRD_OCTOPUS;
        params.payAmt = fen;
        params.orderNo = "O" + fen;
        ThirdOrderPayManager.getInstance().goPay(host.top(), params, (action, payEnum, status) -> result[0] = status);
        host.waitFor(3000);
        return result[0];
    }

    /**
     * The card query's status carries an OctopusCardInfo in obj, whose remaining value is
     * returned.
     */
    private int cardValue() {
        HttpStatus[] card = new HttpStatus[1];
        ThirdOrderPayManager.getInstance().goCardQuery(host.top(), (action, payEnum, status) -> card[0] = status);
        host.waitFor(2000);
        return ((OctopusCardInfo) card[0].obj).getRemainingValue();
    }

    @Test
    public void octopusDeductsTheCardRefusesOverItsValueAndSettlesByHandAndByItself() {
        int value = cardValue();
        assertTrue(octopus(1000).success);
        // The reported value falls by 100 for a payAmt of 1000.
        assertEquals(value - 100, cardValue());
        HttpStatus[] wifi = new HttpStatus[1];
        // The Wi-Fi settings go to the reader through the same manager and must succeed.
        ThirdOrderPayManager.getInstance().goWifiConfig(host.top(), "shop-wifi", "12345678", (action, payEnum, status) -> wifi[0] = status);
        host.waitFor(2000);
        assertTrue(wifi[0].success);
        // 900000 is over what the card holds, so the pay is refused.
        HttpStatus refused = octopus(900000);
        assertFalse(refused.success);
        OcrlLib.cardPresented = false; // no card comes: the cashier cancels, then confirms the reader's answer
        try {
            HttpStatus[] cancelled = new HttpStatus[1];
            ThirdPayParams params = new ThirdPayParams();
            params.payEnum = ThirdPayEnum.THIRD_OCTOPUS;
            params.payAmt = 1000;
            ThirdOrderPayManager.getInstance().goPay(host.top(), params, (action, payEnum, status) -> cancelled[0] = status);
            host.waitFor(1500);
            assertTrue(host.screen(), host.tap("cancelBtn"));
            host.waitFor(2000);
            assertTrue(host.screen(), host.tap("确定"));
            assertEquals("交易已取消", cancelled[0].msg);
            // The cancelled pay took nothing, so the value is still what it was after the first
            // pay.
            assertEquals(value - 100, cardValue());
        } finally {
            OcrlLib.cardPresented = true;
        }

        HttpStatus[] settled = new HttpStatus[1];
        // OcrlLib.settlements is a static list that may already hold entries, so indexes count
        // from its size before this settle.
        int before = OcrlLib.settlements.size();
        ThirdOrderPayManager.getInstance().goManualSettle(host.top(), (action, payEnum, status) -> settled[0] = status);
        host.waitFor(3000);
        assertTrue(settled[0].success);
        assertEquals(Integer.valueOf(1), OcrlLib.settlements.get(before));

        // Auto-settle every 20 s (the setting's shortest interval) once Octopus is set up.
        PosSettingModel octopus = new PosSettingModel();
        octopus.setPayId(ThirdPayEnum.THIRD_OCTOPUS.payId);
        octopus.setThirdPayId(ThirdPayEnum.THIRD_OCTOPUS.payId);
        SqliteProductManager.getInstance().savePosSetting(octopus);
        SSAppConfig.getLocalConfig().setOctopusAutoSettleTime(OctopusAutoSettleManager.TIME_DEBUG_TWENTY_SECONDS);
        OctopusAutoSettleManager.getInstance().init();
        // Waits 23 s, long enough for one 20 s tick; TIME_NO_SETTLE and refresh() then stop the
        // timer so it does not run into later tests.
        host.waitFor(23000);
        SSAppConfig.getLocalConfig().setOctopusAutoSettleTime(OctopusAutoSettleManager.TIME_NO_SETTLE);
        OctopusAutoSettleManager.getInstance().refresh();
        // Two new settlements: the manual one and one automatic one.
        assertEquals(before + 2, OcrlLib.settlements.size());
    }

    @Test
    public void yqshPaysAfterTheCardCancelsADeclineAndIsFoundByItsBroadcast() throws Exception {
        YqshTerminal yqsh = YqshTerminal.start(5088, "YQSH-1");
        try {
            PosSettingModel setting = new PosSettingModel();
            setting.setPayId(ThirdPayEnum.THIRD_YQSH_HTTP.payId);
            setting.setThirdPayId(ThirdPayEnum.THIRD_YQSH_HTTP.payId);
            setting.setIp("localhost");
            setting.setAccount("YQSH-1");
            SqliteProductManager.getInstance().savePosSetting(setting);
            HttpStatus[] result = new HttpStatus[1];
            ThirdOrderPayManager.getInstance().testPay(host.top(), ThirdPayEnum.THIRD_YQSH_HTTP, (action, payEnum, status) -> result[0] = status);
            host.waitFor(5000);
            assertTrue(result[0].success);
            assertEquals(100000 - 100, yqsh.cardBalance);

            yqsh.cardBalance = 50;
            ThirdOrderPayManager.getInstance().testPay(host.top(), ThirdPayEnum.THIRD_YQSH_HTTP, (action, payEnum, status) -> result[0] = status);
            host.waitFor(5000);
            assertFalse(result[0].success);

            yqsh.cardPresented = false; // no card: the app asks 20 times, 3 s apart, then gives up
            result[0] = null;
            ThirdOrderPayManager.getInstance().testPay(host.top(), ThirdPayEnum.THIRD_YQSH_HTTP, (action, payEnum, status) -> result[0] = status);
            // Each round advances 3 s of device time, up to 25 rounds, enough for the app's 20
            // tries 3 s apart; it stops once the callback has set a result.
            for (int i = 0; i < 25 && result[0] == null; i++) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
                host.waitFor(300);
            }
            assertEquals(com.talvatia.pay.translate.I18nUtils.getString(com.talvatia.pay.saas.R.string.yoshpay_cao_zuo_chao_shi_djiao_yi_yi_qu_xiao), result[0].msg);

            for (int i = 0; i < 10 && !"127.0.0.1".equals(SqliteProductManager.getInstance()
                    .getPosSettingWithThird(ThirdPayEnum.THIRD_YQSH_HTTP.payId).getIp()); i++) {
                yqsh.announce();
                host.waitFor(1000);
            }
            assertEquals("127.0.0.1", SqliteProductManager.getInstance().getPosSettingWithThird(ThirdPayEnum.THIRD_YQSH_HTTP.payId).getIp());
        } finally {
            yqsh.stop();
        }
    }

    @Test
    public void yqshSerialPosPaysRefundsAndRefusesOverTheCardsBalance() throws Exception {
        YqshSerialPos pos = YqshSerialPos.start();
        PosSettingModel setting = new PosSettingModel();
        setting.setPayId(ThirdPayEnum.THIRD_YQSH.payId);
        setting.setThirdPayId(ThirdPayEnum.THIRD_YQSH.payId);
        setting.setSerialPath(pos.path());
        // The serial setting names the port path the terminal exposes and a baud rate of 9600.
        setting.setBaudRate("9600");
        SqliteProductManager.getInstance().savePosSetting(setting);
        HttpStatus[] result = new HttpStatus[1];
        try {
            ThirdOrderPayManager.getInstance().testPay(host.top(), ThirdPayEnum.THIRD_YQSH, (action, e, status) -> result[0] = status);
            host.waitFor(4000);
            assertTrue(String.valueOf(result[0]), result[0].success);
            assertEquals(100000 - 100, pos.cardBalance);
            ThirdOrderPayManager.getInstance().goRefund(host.top(), (ThirdPayParams) result[0].obj, (action, e, status) -> result[0] = status);
            host.waitFor(4000);
            assertTrue(result[0].success);
            assertEquals(100000, pos.cardBalance);
            pos.cardBalance = 50;
            ThirdOrderPayManager.getInstance().testPay(host.top(), ThirdPayEnum.THIRD_YQSH, (action, e, status) -> result[0] = status);
            host.waitFor(4000);
            assertFalse(result[0].success);
            // This pay work reports the decline as "余额不足" rather than the terminal's English
            // message.
            assertEquals("余额不足", result[0].msg);
        } finally {
            ((com.talvatia.pay.saas.thirdPay.work.YqshPayWork) ThirdOrderPayManager.getInstance().getPayWorkInstance(ThirdPayEnum.THIRD_YQSH)).closePort();
            // The pay work's port is closed before the terminal it talks to is stopped.
            pos.stop();
        }
    }

    /** A serial reader closed while it hands a chunk on, which it logs as the pay work does, ends. */
    @Test
    public void serialReaderClosedWhileHandingAChunkOnEnds() throws Exception {
        // Held in an array so the callback can reach its own reader thread; the stream gives one
        // byte, 0x02.
        com.talvatia.pay.device.serialPort.SerialReadThread[] reader = new com.talvatia.pay.device.serialPort.SerialReadThread[1];
        reader[0] = new com.talvatia.pay.device.serialPort.SerialReadThread(new java.io.ByteArrayInputStream(new byte[]{0x02}));
        reader[0].setCallBack(data -> {
            reader[0].close();
            com.elvishew.xlog.XLog.d("onNewData bytes=" + data.length);
        });
        reader[0].start();
        // Waits up to 3 s for the thread to end after the callback closes it.
        reader[0].join(3000);
        assertFalse(reader[0].isAlive());
    }

    /** The shop's Chase pay type at the cashier: the Chase pay app (its stand-in) declines, then approves; the server has it paid. */
    @Test
    public void cashierOrderOnTheChaseAppIsRefusedThenPaid() {
        // Same cart as the cashier terminal test: the list adds the item, then the cashier screen
        // opens.
        host.start("/product/List", java.util.Map.of());
        host.waitFor(1000);
        host.tap("美式咖啡");
        host.start(com.talvatia.pay.saas.activity.NewCasiherActivity.class.getName(), java.util.Map.of());
        com.google.gson.JsonArray orders = server.store().collection("order");
        try {
            for (long balance : new long[]{1000, 100000}) {
                // cardBalance is static on ChasePayApp and shared, so the finally block puts it
                // back to 100000.
                com.garrotix.stubs.terminal.ChasePayApp.cardBalance = balance;
                assertTrue(host.screen(), host.tap("Chase刷卡"));
                host.tap("确定");
                host.waitFor(3000);
                assertEquals(balance > 1000, "02".equals(orders.get(orders.size() - 1).getAsJsonObject().get("orderState").getAsString()));
                // The toast is checked only after the decline, the first pass.
                if (balance == 1000) assertEquals("余额不足", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            assertEquals(100000 - 1800, com.garrotix.stubs.terminal.ChasePayApp.cardBalance);
        } finally {
            com.garrotix.stubs.terminal.ChasePayApp.cardBalance = 100000;
        }
    }

    /** Test pays on a terminal set up as given, approved, refunded, then declined over the card's balance. */
    private void payRefundDecline(ThirdPayEnum payEnum, HttpTerminal terminal, PosSettingModel setting, int wait) {
        // The caller supplies the connection fields; both ids are set here to the pay enum's payId
        // before saving.
        setting.setPayId(payEnum.payId);
        setting.setThirdPayId(payEnum.payId);
        SqliteProductManager.getInstance().savePosSetting(setting);
        HttpStatus[] result = new HttpStatus[1];
        ThirdOrderPayManager.getInstance().testPay(host.top(), payEnum, (action, e, status) -> result[0] = status);
        // The wait before reading the pay result is the caller's, since terminals differ in how
        // long a pay takes.
        host.waitFor(wait);
        assertTrue(payEnum + " " + result[0].msg, result[0].success);
        assertEquals(100000 - 100, terminal.cardBalance);
        ThirdOrderPayManager.getInstance().goRefund(host.top(), (ThirdPayParams) result[0].obj, (action, e, status) -> result[0] = status);
        host.waitFor(1500);
        assertTrue(payEnum + " " + result[0].msg, result[0].success);
        assertEquals(100000, terminal.cardBalance);
        terminal.cardBalance = 50;
        ThirdOrderPayManager.getInstance().testPay(host.top(), payEnum, (action, e, status) -> result[0] = status);
        host.waitFor(wait);
        // Each call stops the terminal it was given, so the caller starts a new one for every
        // call.
        terminal.stop();
        assertFalse(result[0].success);
        assertEquals("Declined: insufficient balance", result[0].msg);
    }

    @Test
    public void qfPayBbmslAndStripeTerminalsPayRefundAndDecline() throws Exception {
        // The terminal and the setting share the 16-character key "0123456789ABCDEF".
        QFPayTerminal qf = QFPayTerminal.start(0, "0123456789ABCDEF");
        PosSettingModel setting = new PosSettingModel();
        setting.setIp("127.0.0.1");
        setting.setPort(qf.port());
        setting.setApiKey("0123456789ABCDEF");
        payRefundDecline(ThirdPayEnum.THIRD_QFPAY, qf, setting, 1500);

        BBMSLTerminal bbmsl = BBMSLTerminal.start(0, "shop1", "pw1");
        setting = new PosSettingModel();
        setting.setIp("127.0.0.1");
        setting.setPort(bbmsl.port());
        setting.setAccount("shop1");
        setting.setPassword("pw1");
        payRefundDecline(ThirdPayEnum.THIRD_BBMSL, bbmsl, setting, 1500);

        StripeTerminal stripe = StripeTerminal.start(0, "sk_1", "tml_1", "WSC1");
        // Sends the THIRD_STRIPE pay work's API calls to the local terminal; the property is
        // cleared after the helper returns.
        System.setProperty("stripe.api.url", "http://127.0.0.1:" + stripe.port());
        setting = new PosSettingModel();
        setting.setAccount("tml_1");
        setting.setPassword("sk_1");
        setting.setSerialPath("WSC1");
        // This terminal gets the longest wait, 6500 ms, before its pay result is read.
        payRefundDecline(ThirdPayEnum.THIRD_STRIPE, stripe, setting, 6500);
        System.clearProperty("stripe.api.url");
    }

    @Test
    public void bbmslSetInTheSettingsOnTheStartCommandsTerminalsTestPaysOnTheSeedsPayType() throws Exception {
        // The terminal at index 3 of the started list is the one whose host is entered below and
        // whose balance is checked.
        java.util.List<HttpTerminal> all = HttpTerminal.startAll();
        PosSettingModel old = SqliteProductManager.getInstance().getPosSettingWithThird(ThirdPayEnum.THIRD_BBMSL.payId);
        if (old != null) SqliteProductManager.getInstance().removePosSetting(old); // another test's port
        try {
            host.tap("vSettings");
            // The settings screen asks for a password before it opens.
            host.type("pwdEt", "888888");
            host.tap("submitBtn");
            host.waitFor(1000);
            host.tap("设备设置");
            host.tap("支付设备");
            host.tap("deviceModelTv");
            host.tap("BBMSL");
            host.tap("payTypeTv");
            host.tap("刷卡终端");
            host.tap("ipTv");
            ((com.talvatia.pay.saas.views.IPEditView) host.find("ipEditView")).setIpContent(all.get(3).host());
            host.tap("confirmBtn");
            host.type("accountEt", "shop1");
            host.type("passwordEt", "pw1");
            host.tap("testPayBtn");
            host.waitFor(2000);
            // A balance lowered by 100 shows the test pay reached that terminal through the
            // settings screen.
            assertEquals(host.screen(), 100000 - 100, all.get(3).cardBalance);
        } finally {
            all.forEach(HttpTerminal::stop);
            // Empties the local config's pos device so it does not carry into later tests.
            SSAppConfig.getLocalConfig().setPosDevice("");
        }
    }
}
