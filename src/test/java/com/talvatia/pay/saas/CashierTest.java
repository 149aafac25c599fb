package com.talvatia.pay.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrotix.pay.saas.activity.MainActivity;
import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.pay.saas.host.Broker;
import com.garrotix.stubs.server.BackendServer;
import com.garrotix.stubs.server.Messages;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvatia.pay.saas.activity.ConfirmDishsActivity;
import com.talvatia.pay.saas.activity.NewCasiherActivity;
import com.talvatia.pay.saas.activity.OrderDetailActivity;
import com.talvatia.pay.saas.activity.OrderListActivity;
import com.talvatia.pay.saas.activity.BaseActivity;
import com.talvatia.pay.saas.cart.ShopCartManager;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.calc.AppCalcManager;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.PayQueryManager;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.DeskAreaModel;
import com.talvatia.pay.saas.utils.MmkvUtil;
import com.talvatia.pay.saas.views.cashier.CashierActionWork;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Cashier: the order menu takes two products and a scanned pay code opens the checkout and pays it; the
 * checkout pays them by cash; a quick-cashier sale paid by cash, then that order in the order list and
 * its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {
    private BackendServer server;
    private AppHost host;
    private Broker broker;

    @Before
    public void login() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("saas.server.url", server.baseUrl());
        broker = new Broker();
        MmkvUtil.put("mqttUrl", broker.url());
        broker.serve(server);
        host = new AppHost().grantPermissions();
        host.login();
        for (int i = 0; i < 100 && broker.topics().isEmpty(); i++) host.waitFor(100);
    }

    @After
    public void stop() {
        ActivityManager.getInstance().exitApp();
        host.settle();
        ShopCartManager.getInstance().clearProducts();
        ShopCartManager.getInstance().clearLightOrderModel();
        AppCalcManager.getInstance().loadOrderInfo(null, null);
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        broker.stop();
        server.stop();
        System.clearProperty("saas.server.url");
    }

    private JsonObject order() {
        assertEquals(1, server.store().collection("order").size());
        return server.store().collection("order").get(0).getAsJsonObject();
    }

    /** The order menu with 美式咖啡 (18) and 拿铁 (22) in the cart. */
    private void orderTwoProducts() {
        host.start("/product/List", Map.of());
        host.waitFor(1000);
        host.tap("美式咖啡");
        host.tap("拿铁");
        assertEquals(2.0, ShopCartManager.getInstance().getTotalCount(), 0);
    }

    /** The groups switch the menu; two products; a customer's pay code scanned there opens the checkout, which it pays. */
    @Test
    public void orderMenuScanOpensTheCheckout() {
        orderTwoProducts();
        host.tap("小吃");
        assertTrue(host.screen(), host.screen().contains("薯条") && !host.screen().contains("拿铁\n  ￥22"));
        host.scan("134567890123456789");
        assertEquals(host.screen(), NewCasiherActivity.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("￥40"));
        host.waitFor(3000);
        assertEquals("02", order().get("orderState").getAsString());
        JsonObject pay = order().getAsJsonArray("orderPayList").get(0).getAsJsonObject();
        assertEquals("134567890123456789", pay.get("authCode").getAsString());
        assertEquals(4000, pay.get("payAmt").getAsLong());
        assertEquals(MainActivity.class, host.top().getClass());
    }

    /**
     * With no member, a whole-order discount of 5 (35 due), then of 90 % instead (36 due); the checkout pays it by
     * cash: the stand-in holds the order of 4000, paid 3600 by one cash payment.
     */
    @Test
    public void checkoutPaysByCash() {
        orderTwoProducts();
        host.start(NewCasiherActivity.class.getName(), Map.of());
        host.tap("orderDisAmtTv");
        host.type("inputEt", "5");
        host.tap("确定");
        assertTrue(host.screen(), host.screen().contains("-￥5\n  ￥35"));
        host.waitFor(1000);
        host.tap("cashierDiscountTv");
        host.type("inputEt", "90");
        host.tap("确定");
        assertTrue(host.screen(), host.tap("现金"));
        assertTrue(host.screen(), host.screen().contains("实收金额"));
        host.tap("确定");
        host.waitFor(3000);
        JsonObject order = order();
        assertEquals("02", order.get("orderState").getAsString());
        assertEquals(3600, order.get("payAmt").getAsLong());
        JsonObject pay = order().getAsJsonArray("orderPayList").get(0).getAsJsonObject();
        assertEquals("CASH", pay.get("payType").getAsString());
        assertEquals(3600, pay.get("payAmt").getAsLong());
        assertEquals(MainActivity.class, host.top().getClass());
    }

    /** Quick cashier: 25 on the keypad, paid by cash: the stand-in holds a paid order of 2500 and its cash payment. */
    @Test
    public void quickCashierSaleIsPaidByCash() {
        host.start("/fast/cashier", Map.of());
        host.tap("2");
        host.tap("5");
        host.waitFor(1000);
        assertTrue(host.screen(), host.tap("现金"));
        host.waitFor(2000);
        JsonObject order = order();
        assertEquals("02", order.get("orderState").getAsString());
        assertEquals(2500, order.get("payAmt").getAsLong());
        JsonObject pay = order().getAsJsonArray("orderPayList").get(0).getAsJsonObject();
        assertEquals(2500, pay.get("payAmt").getAsLong());
        assertEquals("CASH", pay.get("payType").getAsString());
    }

    /** The quick cashier lists the shop's discounts that the keyed amount meets (25 meets 满20减5, not 满50减10). */
    @Test
    public void quickCashierListsTheDiscountsTheAmountMeets() {
        server.store().first("shop", "shopId", "20001").add("discountList", JsonParser.parseString(
                "[{\"disId\":2,\"disName\":\"满50减10\",\"useInitAmt\":5000},{\"disId\":1,\"disName\":\"满20减5\",\"useInitAmt\":2000}]"));
        host.tap("llRefreshShop"); // the kiosk home's sync, behind the shop password
        host.type("pwdEt", "888888");
        host.tap("submitBtn");
        host.waitFor(2000);
        host.start("/fast/cashier", Map.of());
        host.tap("2");
        host.tap("5");
        assertTrue(host.screen(), host.screen().contains("满20减5") && !host.screen().contains("满50减10"));
    }

    /** The quick cashier's amount check: cash with nothing keyed (0.00) creates no order: the amount must be above 0. */
    @Test
    public void quickCashierRefusesNoAmount() {
        host.start("/fast/cashier", Map.of());
        host.tap("现金");
        host.waitFor(1000);
        assertEquals("金额必须大于0", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().collection("order").size());
    }

    /** The sale shows in the order list, and tapping it opens its detail with what was paid. */
    @Test
    public void orderListOpensTheOrderDetail() {
        quickCashierSaleIsPaidByCash();
        String no = order().get("orderNo").getAsString();
        host.start("/order/list", Map.of());
        host.waitFor(1000);
        assertEquals(OrderListActivity.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains(no));
        host.tap("支付完成");
        host.waitFor(1000);
        assertEquals(host.screen(), OrderDetailActivity.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("实收金额\n  ￥25"));
    }

    /** The sale as a parent order that is its own online parent, partly refunded (99): its detail still offers 退款. */
    @Test
    public void partlyRefundedParentOrderOffersARefund() {
        quickCashierSaleIsPaidByCash();
        JsonObject order = order();
        order.addProperty("orderState", "99");
        order.addProperty("refundAmt", 1000);
        order.addProperty("thirdOrderNo", "T9001");
        order.addProperty("parentOrderNo", "T9001");
        order.addProperty("onlineParentOrderNo", order.get("orderNo").getAsLong());
        host.start("/order/list", Map.of());
        host.waitFor(1000);
        host.tap("有退款");
        host.waitFor(1000);
        assertEquals(host.screen(), OrderDetailActivity.class, host.top().getClass());
        assertTrue(host.screen(), host.find("orderRefundTv") != null);
    }

    /** A delivery order that came without an address: the order list and its detail show it, and its copy button copies what it has. */
    @Test
    public void deliveryOrderWithoutAddressOpensAndIsCopied() {
        quickCashierSaleIsPaidByCash();
        order().addProperty("orderType", "02");
        host.start("/order/list", Map.of());
        host.waitFor(1000);
        host.tap("支付完成");
        host.waitFor(1000);
        assertEquals(host.screen(), OrderDetailActivity.class, host.top().getClass());
        host.tap("copyTv");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Split pay: 20 of the 40 by cash leaves the order open with one cash line in the payment list; that line's
     * refund refuses more than was paid, then refunds the 20: the stand-in holds the refund line and 40 is due again; the 40 by cash completes it.
     */
    @Test
    public void checkoutSplitsThePayAndRefundsALine() {
        orderTwoProducts();
        host.start(NewCasiherActivity.class.getName(), Map.of());
        host.tap("payExtCb");
        host.tap("现金");
        host.type("inputEt", "20");
        host.tap("确定");
        host.waitFor(3000);
        assertEquals("01", order().get("orderState").getAsString());
        JsonObject pay = order().getAsJsonArray("orderPayList").get(0).getAsJsonObject();
        assertEquals(2000, pay.get("payAmt").getAsLong());
        assertTrue(host.screen(), host.screen().contains("现金\n  ￥20\n  退款"));
        host.tap("退款");
        host.type("inputEt", "30");
        host.tap("确定");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("20"));
        host.type("inputEt", "20");
        host.tap("确定");
        host.waitFor(2000);
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        assertEquals("03", order().getAsJsonArray("orderPayList").get(1).getAsJsonObject().get("payState").getAsString());
        assertEquals("01", order().get("orderState").getAsString());
        host.tap("现金");
        host.tap("确定");
        host.waitFor(3000);
        assertEquals("06", order().get("orderState").getAsString());
        assertEquals(4000, order().get("payAmt").getAsLong() - order().get("refundAmt").getAsLong()); // the order list row: what it took
    }

    /** A part pay of 30 of the 40 leaves 10 due; the order is not over-paid, so its discounts stay open. */
    @Test
    public void checkoutPartPayOverHalfIsNotOverpaid() {
        orderTwoProducts();
        host.start(NewCasiherActivity.class.getName(), Map.of());
        host.tap("payExtCb");
        host.tap("现金");
        host.type("inputEt", "30");
        host.tap("确定");
        host.waitFor(3000);
        assertEquals(1000, AppCalcManager.getInstance().getOrderDisCalcRspData().getOrderPayAmt());
        assertFalse(AppCalcManager.getInstance().isAmtOut());
    }

    /**
     * Deposit on/off: after a part pay of 10 the server holds a 10 deposit on the order (its own pay line,
     * secondOrderNo 999999, told by its order message): listed, not counted (30 due); 抵扣 on offsets it (20 due), off
     * again 30; on, the rest (20) by cash completes the order.
     */
    @Test
    public void checkoutTakesADepositThatOffsetsTheBill() {
        orderTwoProducts();
        host.start(NewCasiherActivity.class.getName(), Map.of());
        host.tap("payExtCb");
        host.tap("现金");
        host.type("inputEt", "10");
        host.tap("确定");
        host.waitFor(3000);
        JsonObject deposit = JsonParser.parseString("{paySsn:'88',payType:'CASH',payName:'现金',payAmt:1000,refundAmt:0,"
                + "payState:'01',secondOrderNo:999999,supportDeposit:'0'}").getAsJsonObject();
        deposit.add("orderNo", order().get("orderNo"));
        order().getAsJsonArray("orderPayList").add(deposit);
        order().addProperty("recUpdTm", "2026-01-01 00:00:00");
        JsonObject m = order().deepCopy();
        m.addProperty("toObject", "00");
        server.domain(Messages.class).send(m.toString());
        host.waitFor(2000);
        assertTrue(host.screen(), host.screen().contains("现金押金\n  ￥10\n  抵扣"));
        assertEquals(3000, AppCalcManager.getInstance().getOrderDisCalcRspData().getOrderPayAmt());
        host.tap("抵扣");
        host.waitFor(2000);
        assertEquals("1", deposit.get("supportDeposit").getAsString());
        assertEquals(2000, AppCalcManager.getInstance().getOrderDisCalcRspData().getOrderPayAmt());
        host.tap("抵扣");
        host.waitFor(2000);
        assertEquals(3000, AppCalcManager.getInstance().getOrderDisCalcRspData().getOrderPayAmt());
        host.tap("抵扣");
        host.waitFor(2000);
        host.tap("现金");
        host.tap("确定");
        host.waitFor(3000);
        assertEquals(host.screen(), "06", order().get("orderState").getAsString());
        JsonArray pays = order().getAsJsonArray("orderPayList");
        assertEquals(2000, pays.get(pays.size() - 1).getAsJsonObject().get("payAmt").getAsLong());
    }

    /** The pay-code screen's 绑定 opens the scan; a quick-pay code scanned is bound on the stand-in and listed. */
    @Test
    public void payCodeBindsAScannedQuickPayCode() {
        host.start(com.talvatia.pay.saas.activity.PayCodeActivity.class.getName(), Map.of());
        host.tap("绑定");
        com.huawei.hms.hmsscankit.RemoteView.onCodeSeen("https://q.example.com/ksmd?termId=KS0001");
        host.waitFor(2000);
        assertEquals("KS0001", server.store().first("ksmdCode", "shopId", "20001").get("tmTalvatiaId").getAsString());
        host.top().finish();
        host.waitFor(1000);
        assertTrue(host.screen(), host.screen().contains("快速买单码\n  电子商品码\n  KS0001\n  绑定"));
    }

    /**
     * E-codes (a new mini-program merchant's, whiteListTypes 09): an e-code scanned (type 6) is bound to 拿铁 under
     * a name: the stand-in holds it with its goods, the tab lists it.
     */
    @Test
    public void payCodeBindsAScannedECodeToAProduct() {
        LoginCtrl.getInstance().getUserModel().setWhiteListTypes(java.util.List.of("09"));
        host.start(com.talvatia.pay.saas.activity.PayCodeActivity.class.getName(), Map.of());
        host.tap("电子商品码");
        host.waitFor(1000);
        host.tap("scanBindBtn");
        com.huawei.hms.hmsscankit.RemoteView.onCodeSeen("https://q.example.com/e?type=6&ecode=EC0001");
        host.waitFor(2000);
        host.tap("拿铁");
        host.waitFor(1000);
        host.tap("绑定");
        host.type("inputEt", "拿铁码");
        host.tap("确定");
        host.waitFor(2000);
        assertEquals("[5002]", server.store().first("ecode", "eCode", "EC0001").get("goodsIdList").toString());
        assertTrue(host.screen(), host.screen().contains("电子商品码\n  绑定\n  拿铁码"));
    }

    private String tableState() {
        return server.store().first("table", "termId", "D60001").get("tableState").getAsString();
    }

    /**
     * At table A1, 20 of the 40 by cash (A1 taken), the 20 left by the customer's code scanned from the scan
     * sheet: one order paid by both lines; completing it frees A1.
     */
    @Test
    public void tableOrderPaidByCashThenScanCompletesAndFreesTheTable() {
        orderTwoProducts();
        host.start(NewCasiherActivity.class.getName(), Map.of("intent_table_term_id", "D60001"));
        host.tap("payExtCb");
        host.tap("现金");
        host.type("inputEt", "20");
        host.tap("确定");
        host.waitFor(3000);
        assertEquals("01", tableState());
        assertTrue(host.screen(), host.screen().contains("待支付￥20"));
        host.tap("扫码支付");
        host.waitFor(1000);
        assertTrue(host.screen(), host.screen().contains("扫客人付款码\n  顾客扫码支付\n  ￥\n  20"));
        host.tap("扫客人付款码");
        com.huawei.hms.hmsscankit.RemoteView.onCodeSeen("134567890123456789");
        host.waitFor(3000);
        JsonObject scan = order().getAsJsonArray("orderPayList").get(1).getAsJsonObject();
        assertEquals("134567890123456789", scan.get("authCode").getAsString());
        assertEquals(2000, scan.get("payAmt").getAsLong());
        assertEquals(host.screen(), "06", order().get("orderState").getAsString());
        assertEquals(order().toString(), "00", tableState());
    }

    /** A table order of 美式咖啡 (18) and 拿铁 (22) stored on the stand-in: its dishes wait for confirmation, or it is paid on account. */
    private JsonObject storeOrder(String more) {
        JsonObject o = JsonParser.parseString("{orderNo:'900101',shopId:'20001',orderAmt:4000,orderDisAmt:4000,payAmt:4000,orderPayList:[],cashierDiscount:100,"
                + "tableTermName:'A1',guestsCount:2,detailList:[{detailNo:1,goodsId:5001,goodsName:'美式咖啡',goodsNumber:1,goodsPrice:1800,"
                + "goodsAmt:1800,pkgGoodsCopies:0,goodsCashierDiscount:100,dishState:'1',isDishConfirm:'0'},{detailNo:2,goodsId:5002,goodsName:'拿铁',goodsNumber:1,goodsPrice:2200,"
                + "goodsAmt:2200,pkgGoodsCopies:0,goodsCashierDiscount:100,dishState:'1',isDishConfirm:'0'}]," + more + "}").getAsJsonObject();
        server.store().collection("order").add(o);
        return o;
    }

    /**
     * Dish confirmation: the server's message of a table order with two dishes to confirm; the confirm screen lists
     * it, one ticked as refused (拿铁), 接单 confirms the other: the stand-in holds both answered, the order at 18.
     */
    @Test
    public void confirmScreenConfirmsOneDishAndRefusesTheOther() {
        JsonObject m = storeOrder("orderState:'01'").deepCopy();
        m.addProperty("toObject", "00");
        server.domain(Messages.class).send(m.toString());
        host.waitFor(2000);
        host.start(ConfirmDishsActivity.class.getName(), Map.of());
        assertTrue(host.screen(), host.screen().contains("美式咖啡") && host.screen().contains("拿铁"));
        host.tap("deleteCb");
        host.tap("passBtn");
        host.waitFor(2000);
        assertEquals(1800, order().get("payAmt").getAsLong());
        assertTrue(order().toString(), order().toString().contains("\"dishState\":\"1\",\"isDishConfirm\":\"1\"},{"));
        assertTrue(order().toString(), order().toString().contains("\"dishState\":\"0\",\"isDishConfirm\":\"1\"}]"));
    }

    /**
     * Credit: the checkout's 挂账 refuses 李会计 (20 of credit left) for the 40, puts it on 王经理's account; the
     * order list's 消账 settles it by cash at 35: the stand-in holds it settled by cash, 5 off.
     */
    @Test
    public void creditOrderIsSettledFromTheOrderListByCashWithADiscount() {
        orderTwoProducts();
        host.start(NewCasiherActivity.class.getName(), Map.of());
        host.tap("挂账");
        host.waitFor(1000);
        host.tap("李会计");
        host.tap("确定");
        assertEquals("挂账额度不足！", ShadowToast.getTextOfLatestToast());
        host.tap("挂账");
        host.waitFor(1000);
        host.tap("王经理");
        host.tap("确定");
        host.waitFor(1000);
        host.tap("确定");
        host.waitFor(3000);
        assertEquals("account", order().get("payType").getAsString());
        assertEquals("8001", order().get("accountId").getAsString());
        host.start("/order/list", Map.of());
        host.waitFor(1000);
        host.tap("消账");
        host.waitFor(1000);
        host.type("accountAmtEt", "35");
        host.tap("现金");
        host.tap("确定");
        host.waitFor(3000);
        assertEquals("消账成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("CASH", order().get("payType").getAsString());
        assertEquals(500, order().get("chargeOffDisAmt").getAsLong());
        assertTrue(order().toString(), order().toString().contains("\"payAmt\":3500,\"payType\":\"CASH\""));
    }

    /** The paid order 900201's poll answers after the next order 900202 took its place: 900202 is not reported paid. */
    @Test
    public void latePollOfThePaidOrderDoesNotPayTheNext() {
        server.store().collection("order").add(JsonParser.parseString("{orderNo:'900201',orderState:'02',orderPayList:[]}"));
        List<OrderModel> paid = new ArrayList<>();
        PayQueryManager query = PayQueryManager.getInstance();
        query.setOnPayQueryListener(new PayQueryManager.OnPayQueryListener() {
            @Override
            public void onPaySuccess(OrderModel orderModel) {
                paid.add(orderModel);
            }
        });
        OrderModel first = new OrderModel();
        first.setOrderNo(900201L);
        OrderModel next = new OrderModel();
        next.setOrderNo(900202L);
        query.setModel(first, null, null);
        query.startQuery();
        query.setModel(next, null, null);
        host.waitFor(2000);
        query.stopQuery();
        query.setOnPayQueryListener(null);
        assertTrue(paid.isEmpty());
    }

    /** A1's area (as stored, with its json) has a minimum spend of 100: A1's open order of 58 is refused payment, with the minimum shown. */
    @Test
    public void tableOrderBelowItsAreasMinimumSpendIsNotPaid() throws Exception {
        DeskAreaModel area = new DeskAreaModel();
        area.parseResponse(new JSONObject("{areaId:70001,areaName:'一楼',areaSn:1,areaState:'01',minCostType:'00',minCostAmt:10000}"));
        SqliteProductManager.getInstance().saveOrUpdateDeskAreas(List.of(area));
        server.store().collection("order").add(JsonParser.parseString("{orderNo:'900201',shopId:'20001',orderState:'01',isMealOrder:'1',"
                + "tableTalvatiaId:'D60001',tableTermName:'A1',orderAmt:5800,orderDisAmt:5800,payAmt:5800,orderPayList:[],detailList:[]}"));
        DataManager.getInstance().loadDeskInfoList(null);
        OrderModel[] order = new OrderModel[1];
        DataManager.getInstance().getOrderInfoSaveNoCheck(900201L, status -> order[0] = (OrderModel) status.obj);
        host.waitFor(1000);
        assertFalse(new CashierActionWork((BaseActivity) host.top(), true).isOrderCanPay(order[0], new OrderDisCalcRspData()));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("当前桌台最低消费：￥100"));
    }
}
