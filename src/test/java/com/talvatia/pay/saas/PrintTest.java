/*
 * Drives the app's print paths in a Robolectric host against stub peers and asserts on the decoded
 * text each printer receives. Each test starts a backend stub and a network printer peer, logs in,
 * and points the kiosk's ticket printer at that peer; teardown closes screens, logs out and stops
 * both stubs. Payment flows, order-detail and member screens, direct print-manager calls, a
 * failure-then-retry case and a template refresh all print on the network peer. USB and BLE
 * printers are faked through the platform shadows, and their raw bytes are captured and fed to
 * PrintedTickets by hand.
 */
package com.talvatia.pay.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.printer.PrintedTickets;
import com.garrotix.stubs.printer.PrinterPeer;
import com.garrotix.stubs.server.BackendServer;
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.manager.InputScannerManager;
import com.talvatia.pay.saas.manager.PrintManager;
import com.talvatia.pay.saas.print.PrintManagerNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;

import com.talvatia.pay.device.ble.BleManager;
import com.talvatia.pay.device.constants.DeviceConnectType;
import com.talvatia.pay.device.ticket.company.BLETicketPrint;
import com.talvatia.pay.device.utils.DeviceUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import java.time.Duration;

import java.util.List;
import java.util.UUID;

/** Tickets from the app's print path reach the network printer peer, decoded. */
@RunWith(RobolectricTestRunner.class)
public class PrintTest {
    /**
     * Backend stub, started anew in each setup and stopped in teardown.
     */
    private BackendServer server;
    /**
     * Network printer stub whose host is saved as the ticket printer; the retry test stops and
     * restarts it.
     */
    private PrinterPeer printer;
    private AppHost host;

    @Before
    public void start() throws Exception {
        // The stub starts first and its URL goes into the system property before login, so the
        // app's requests reach it.
        server = BackendServer.start(0);
        System.setProperty("saas.server.url", server.baseUrl());
        printer = PrinterPeer.start("network printer");
        host = new AppHost().grantPermissions();
        host.login();
        // The kiosk's ticket printer is the network one at the peer, as the printer setting saves it.
        SSAppConfig.getDeviceConfig().setNetTicket(printer.host());
        SSDeviceManager.getInstance().networkTicketPrintHost(printer.host());
        // Takes any tickets already captured, so each later await counts only tickets printed by
        // the test that follows.
        PrintedTickets.take();
        // failed tickets that earlier tests in this JVM left behind are not this test's
        SqliteProductManager.getInstance().findDBTickets().forEach(SqliteProductManager.getInstance()::deleteDBTicket);
    }

    @After
    public void stop() {
        // Screens close while the user is still logged in, then the host settles before the login
        // flag is cleared and the stubs stop.
        com.talvatia.pay.saas.ActivityManager.getInstance().exitApp();
        host.settle();
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        printer.stop();
        server.stop();
        // exit() can throw IllegalArgumentException when the receiver it unregisters belongs to an
        // earlier test's application; that case is swallowed so teardown finishes.
        try {
            SSDeviceManager.getInstance().exit();
        } catch (IllegalArgumentException registeredOnAnEarlierApp) {
            // the USB receiver was registered on an earlier test's application
        }
    }

    /**
     * Amounts are in cents: 2 × 1800 = 3600 for the first line plus 1 × 1500 = 1500 gives 5100,
     * matching orderAmt and payAmt; orderNo is a parameter so each test prints its own order.
     */
    private static OrderModel paidOrder(long orderNo) {
        return ObjectJsonMapper.parseJsonObject("{orderNo:" + orderNo + ",shopId:20001,channelType:'01',orderType:'01',orderState:'02',"
                + "mealCode:'A018',orderAmt:5100,payAmt:5100,payTm:'2026-12-16 10:00:00',detailList:["
                + "{detailNo:1,goodsId:5001,goodsName:'美式咖啡',goodsNumber:2,goodsPrice:1800,totalAmt:3600,dishState:'1'},"
                + "{detailNo:2,goodsId:5003,goodsName:'薯条',goodsNumber:1,goodsPrice:1500,totalAmt:1500,dishState:'1'}]}", OrderModel.class);
    }

    /** A kiosk order of 美式咖啡 and 拿铁 at its checkout. */
    private void kioskCheckout() {
        // Taps go by visible label or view id; the waits let each new screen load before the next
        // tap.
        host.tap("堂食");
        host.waitFor(1000);
        host.tap("美式咖啡");
        host.tap("拿铁");
        host.tap("goBillTv");
        host.waitFor(1000);
    }

    /** The kiosk order paid by the customer's pay code; the receipt it prints. */
    private List<PrintedTickets.Ticket> kioskOrderPaid() throws Exception {
        kioskCheckout();
        host.tap("扫码支付");
        host.waitFor(1000);
        // The pay code enters through the scanner manager as if the scanner had read it; 3 s lets
        // the payment finish, then the receipt is awaited for up to 15 s.
        InputScannerManager.getInstance().notifyScanValue("134567890123456789");
        host.waitFor(3000);
        return PrintedTickets.await(1, 15000);
    }

    @Test
    public void kioskOrderPaidPrintsItsReceipt() throws Exception {
        List<PrintedTickets.Ticket> t = kioskOrderPaid();
        // One receipt only; its total 40.00 is 18 for 美式咖啡 plus 22 for 拿铁.
        assertEquals(1, t.size());
        String text = t.get(0).text;
        assertTrue(text, text.contains("[C]示例门店\n") && text.contains("美式咖啡") && text.contains("40.00") && text.endsWith("[CUT]\n"));
        // The default template's labels and columns: each field's title once, every line in its columns.
        assertTrue(text, text.contains("[C]结账单(堂食)\n") && text.contains("[C]取餐号：#") && text.contains("[C]订单号：2")
                && text.matches("(?s).*商品 +数量 +金额\n(拿铁 +x1 +22\n|美式咖啡 +x1 +18\n){2}\\[C]---.*") && !text.contains("\n0\n"));
    }

    /** A take-away order: the box the shop adds leaves the goods lines (the order's lunch-box fee) and prints under them. */
    @Test
    public void kioskTakeAwayReceiptListsItsBox() throws Exception {
        host.tap("外带");
        host.waitFor(1000);
        // Fries sit under the 小吃 group, so that group is opened before the product is tapped.
        host.tap("小吃");
        host.waitFor(1000);
        host.tap("薯条");
        host.tap("goBillTv");
        host.waitFor(1000);
        host.tap("扫码支付");
        host.waitFor(1000);
        InputScannerManager.getInstance().notifyScanValue("134567890123456789");
        host.waitFor(3000);
        String text = PrintedTickets.await(1, 15000).get(0).text;
        // Traced: 薯条 12, then a separator, then the box at 1.00 as its own line, so the paid
        // amount is 12 + 1.00 = 13.00.
        assertTrue(text, text.matches("(?s).*\n薯条 +x1 +12\n\\[C]-+\n打包盒 +1\\.00\n微信支付 +13\\.00\n.*"));
    }

    @Test
    public void orderDetailPrintsTheInvoiceCodeAndAfterARefundTheRefundSlip() throws Exception {
        assertEquals(1, kioskOrderPaid().size());
        // The order list opens with no extra route arguments; the paid order is reached by its
        // 支付完成 state.
        host.start("/order/list", java.util.Collections.emptyMap());
        host.waitFor(2000);
        host.tap("支付完成");
        host.waitFor(2000);
        host.tap("orderInvoiceBtn");
        // The invoice slip carries a 304x300 picture and the scan-to-invoice text.
        String invoice = PrintedTickets.await(1, 15000).get(0).text;
        assertTrue(invoice, invoice.contains("--开票单(") && invoice.contains("[IMAGE 304x300]") && invoice.contains("扫码开发票"));
        host.waitFor(1000);
        host.tap("退款");
        host.waitFor(1000);
        host.tap("确定");
        host.waitFor(3000);
        // Once the refund is confirmed the screen offers 打印退款单, which this asserts before the
        // print button is tapped.
        assertTrue(host.screen(), host.screen().contains("打印退款单"));
        host.tap("printOrderTv");
        List<PrintedTickets.Ticket> t = PrintedTickets.await(1, 15000);
        assertEquals(1, t.size());
        // each line: name (no discount tag when it has none), price, count
        assertTrue(t.get(0).text, t.get(0).text.contains("[C]--退款单(") && t.get(0).text.matches("(?s).*\n美式咖啡 +18.00 +x1\n.*")
                && t.get(0).text.matches("(?s).*\n拿铁 +22.00 +x1\n.*"));
    }

    @Test
    public void failedTicketIsSavedAndPrintsAgainWhenThePrinterIsBack() throws Exception {
        // With the peer down, the network send fails and the ticket is kept instead of printed.
        printer.stop();
        PrintManagerNew.getInstance().printPayTicket(paidOrder(20261216002L), 0, false);
        // Polls up to 40 × 250 ms = 10 s for the failed ticket to appear in the local table.
        for (int i = 0; i < 40 && SqliteProductManager.getInstance().findDBTickets().isEmpty(); i++) host.waitFor(250);
        assertEquals(1, SqliteProductManager.getInstance().findDBTickets().size());
        host.waitFor(500);
        assertEquals("网口小票打印机打印失败", ShadowToast.getTextOfLatestToast());
        printer.start();
        // The printer is not tried again for 15 s after a failure; the make-up print runs once a minute.
        host.waitFor(15500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        List<PrintedTickets.Ticket> t = PrintedTickets.await(1, 15000);
        assertEquals(1, t.size());
        // The reprinted ticket must contain the "(M)" marker and the order's 薯条 line.
        assertTrue(t.get(0).text, t.get(0).text.contains("(M)") && t.get(0).text.contains("薯条"));
    }

    /** A receipt template changed on the server (MQTT 32 names its id): the app fetches it and the next receipt follows it. */
    @Test
    public void templateUpdateFromTheServerChangesTheNextReceipt() throws Exception {
        try {
            // The app is told that a template changed and fetches it from the stub; the 3 s wait
            // lets that fetch and the logo download finish.
            com.talvatia.pay.saas.print.TemplateUtils.mqttRefreshTemplate("88", "07", "0", "1");
            host.waitFor(3000);
            PrintManagerNew.getInstance().printPayTicket(paidOrder(20261216005L), 0, false);
            String text = PrintedTickets.await(1, 15000).get(0).text;
            // its logo field's picture, downloaded for the shop's receipt logo, then its top remark
            assertTrue(text, text.matches("(?s).*IMAGE \\d+x\\d+]\n+\\[C]会员日 全场九折\n\\[C]\\[2x2]示例门店\n.*") && text.contains("美式咖啡") && !text.contains("下单时间"));
        } finally {
            // The finally block repeats the refresh with "1" as the third argument and clears the
            // cached logo, so later receipts use the default template again.
            com.talvatia.pay.saas.print.TemplateUtils.mqttRefreshTemplate("88", "07", "1", "1");
            PrintManager.getInstance().clearLogo();
        }
    }

    @Test
    public void printerOutOfPaperKeepsTheTicket() throws Exception {
        // A 新北洋 printer is asked its state before each ticket; this one is out of paper.
        SSAppConfig.getDeviceConfig().setTicketCompany("LAN-XBY-CD-ZDJ");
        // The peer answers the state query with paper out, so the print fails and the ticket is
        // saved.
        printer.setPaperOut(true);
        try {
            PrintManagerNew.getInstance().printPayTicket(paidOrder(20261216005L), 0, false);
            for (int i = 0; i < 40 && SqliteProductManager.getInstance().findDBTickets().isEmpty(); i++) host.waitFor(250);
            assertEquals(1, SqliteProductManager.getInstance().findDBTickets().size());
            host.waitFor(500);
            assertEquals("网口小票打印机打印失败", ShadowToast.getTextOfLatestToast());
        } finally {
            // Paper state, printer company and saved tickets are all reset here, because teardown
            // touches none of them.
            printer.setPaperOut(false);
            SSAppConfig.getDeviceConfig().setTicketCompany("");
            SqliteProductManager.getInstance().findDBTickets().forEach(SqliteProductManager.getInstance()::deleteDBTicket);
        }
    }

    @Test
    public void kioskOrderPaidAtTheCashierPrintsItsPreBill() throws Exception {
        // Enables the cashier-pay option so the checkout shows 收银机支付; the finally block sets it
        // back to "0".
        SSAppConfig.getLocalConfig().setCanCashierPay("1");
        try {
            kioskCheckout();
            // tap returns whether the label was found, so a missing button fails here with the
            // screen text.
            assertTrue(host.screen(), host.tap("收银机支付"));
            host.waitFor(3000);
            String text = PrintedTickets.await(1, 15000).get(0).text;
            // 先打印再结算 (the default): its goods, the amount due and the code the cashier scans.
            assertTrue(text, text.contains("[C]取餐号：#") && text.contains("美式咖啡") && text.matches("(?s).*应收金额： +40.00\n\\[C]\\[IMAGE 200x200].*"));
        } finally {
            SSAppConfig.getLocalConfig().setCanCashierPay("0");
        }
    }

    /** Slip text of what the member screen's event printed. */
    private String memberSlip(String route, String action, String... taps) throws Exception {
        // A null route opens the member query with no arguments; otherwise one route key and
        // action are passed.
        host.start("/member/query", route == null ? java.util.Collections.emptyMap() : java.util.Collections.singletonMap(route, action));
        host.type("search_et", "13900007001");
        host.tap("queryOneTv");
        host.waitFor(2000);
        for (String tap : taps) {
            // A tap starting with "=" types the rest into the points field; for example "=50"
            // types 50.
            if (tap.startsWith("=")) host.type("etEditPoint", tap.substring(1));
            else host.tap(tap);
            host.waitFor(1000);
        }
        // Exactly one printed slip is expected per call, awaited for up to 15 s.
        return PrintedTickets.await(1, 15000).get(0).text;
    }

    @Test
    public void memberRechargePointsAndCouponWriteOffPrintTheirSlips() throws Exception {
        String t = memberSlip("routeAction", "700403050100", "￥100  赠送￥20,赠送100积分", "现金", "confirmTv");
        assertTrue(t, t.contains("[C]充值小票") && t.contains("会员名称：赵六") && t.contains("充值金额:100.00") && t.contains("当前余额:1120.00"));
        // Adding 50 points to 100 gives the 150 asserted below.
        t = memberSlip(null, null, "积分调整", "增加", "=50", "sumbitTv");
        assertTrue(t, t.contains("[C]会员-积分单") && t.contains("调整前积分：100") && t.contains("调整后积分：150"));
        t = memberSlip("go_to_action", "2", "核销", "确定");
        assertTrue(t, t.contains("核销券小票") && t.contains("优惠券名称：满50减10") && t.contains("抵扣金额：10.00"));
    }

    /** A dish added to an order prints its ticket on the kitchen printer (a ticket per item) bound to the dish's category. */
    @Test
    public void addedDishPrintsOnItsKitchenPrinter() throws Exception {
        // The stub's kitchen printer record is pointed at the peer's host and written back, then
        // the app reloads printers and product groups.
        com.google.gson.JsonObject kitchen = server.store().first("printer", "tmSerialNo", "KP0000001");
        kitchen.addProperty("printIp", printer.host());
        server.store().upsert("printer", "tmSerialNo", kitchen);
        com.talvatia.pay.saas.data.DataManager.getInstance().loadNetPrintAndPdTypes(null);
        host.waitFor(1500);
        int appType = com.talvatia.pay.saas.LMAppConfig.appType;
        // appType is saved, set to NONE for the print and restored in finally, so later tests see
        // the original value.
        com.talvatia.pay.saas.LMAppConfig.appType = com.talvatia.pay.saas.constants.AppConst.AppType.NONE;
        try {
            OrderModel order = paidOrder(20261216009L);
            // Attaches the local record of goods 5001 to the first detail line before printing
            // that line.
            order.getDetailList().get(0).productModell = SqliteProductManager.getInstance().findProductSimple(5001);
            PrintManager.getInstance().printOrderProduct(1, order, order.getDetailList().get(0));
            List<PrintedTickets.Ticket> t = PrintedTickets.await(1, 15000);
            assertEquals(1, t.size());
            assertTrue(t.get(0).text, t.get(0).text.contains("美式咖啡"));
        } finally {
            com.talvatia.pay.saas.LMAppConfig.appType = appType;
        }
    }

    @Test
    public void shiftChangeTicketPrints() throws Exception {
        // A shift summary with a 5100 total and every list empty is enough for the header and shop
        // name asserted below.
        PrintManager.getInstance().printCashierShiftInfo(RuntimeEnvironment.getApplication(), ObjectJsonMapper.parseJsonObject(
                "{totalAmt:5100,horizontalArrangeList:[],countList:[],amtList:[],rateList:[],discountList:[],rechargeList:[],specDataList:[],tableDataList:[]}",
                com.talvatia.pay.saas.model.CashierShiftStatisticsModel.class), LoginCtrl.getInstance().getUserModel(), false, true);
        List<PrintedTickets.Ticket> t = PrintedTickets.await(1, 15000);
        assertEquals(1, t.size());
        assertTrue(t.get(0).text, t.get(0).text.contains("示例门店") && t.get(0).text.contains("--交接班打印--"));
    }

    /** A USB printer (printer class, one bulk OUT endpoint) plugged in, which the app may use. */
    private static UsbDevice plugUsbPrinter(Context app) {
        // Printer-class interface with one bulk endpoint at address 0x01; bit 7 clear marks it as
        // OUT, toward the device.
        UsbInterface face = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        face.setEndpoints(new Parcelable[]{new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration conf = new UsbConfiguration(1, "", 0, 0);
        conf.setInterfaces(new Parcelable[]{face});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0416, 0x5011, 0, 0, 0, "POS", "USB printer", "1.0",
                new UsbConfiguration[]{conf}, "U01", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
            @Override
            public String getSerial(String packageName) {
                return "U01";
            }
        });
        // The true argument registers the device as already permitted, so no permission prompt is
        // needed.
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        return device;
    }

    /** What a USB print action sends to its printer, until it stops sending; as one ticket of that printer. */
    private String usbPaper(Object action, String name, Runnable print) throws Exception {
        // The action's private connection field is read by reflection, and its shadow's outgoing
        // stream holds every byte written to the device.
        InputStream in = ((ShadowUsbDeviceConnection) Shadow.extract(ReflectionHelpers.getField(action, "connection"))).getOutgoingDataStream();
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        // Reads on a daemon thread so the blocking reads never stall the test or keep the JVM
        // alive; any read error just ends the loop.
        Thread paper = new Thread(() -> {
            byte[] b = new byte[4096];
            try {
                for (int n; (n = in.read(b)) > 0; ) got.write(b, 0, n);
            } catch (Exception end) {
            }
        });
        paper.setDaemon(true);
        paper.start();
        print.run();
        // Waits until bytes have arrived and the size holds steady for one 250 ms step, for at
        // most 10 s; sizes 0, 512, 1024, 1024 stop the loop at the fourth check.
        for (int i = 0, last = -1; i < 40 && (got.size() == 0 || got.size() != last); i++) {
            last = got.size();
            host.waitFor(250);
        }
        // The raw bytes are added under the printer's name and decoded by take().
        PrintedTickets.add(name, got.toByteArray());
        return PrintedTickets.take().get(0).text;
    }

    @Test
    public void usbPrinterPickedInTheSettingsPrintsItsTicket() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        UsbDevice device = plugUsbPrinter(app);
        // The settings pick it as the USB ticket printer; it is plugged in.
        SSAppConfig.getDeviceConfig().setUsbTicket(DeviceUtils.getDeviceUUID(device));
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
        host.settle();
        String text = usbPaper(SSDeviceManager.getInstance().getUsbTicketPrint(), "usb printer",
                () -> PrintManager.getInstance().testTicketPrint(DeviceConnectType.USB));
        assertTrue(text, text.contains("示例门店") && text.contains("mm"));
    }

    @Test
    public void builtInPrinterOfTheDeviceServiceOpensTheCashBox() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        plugUsbPrinter(app);
        PackageInfo service = new PackageInfo();
        service.packageName = "com.peldarex.deviceservice";
        // Installing the device service package makes init() choose the built-in printer path.
        shadowOf(app.getPackageManager()).installPackage(service);
        // The device manager starts on a terminal with the device service app: its built-in printer is found.
        SSDeviceManager.getInstance().init(app);
        String text = usbPaper(SSDeviceManager.getInstance().getInTicketAction(), "built-in printer",
                () -> com.talvatia.pay.saas.ActivityManager.getInstance().openBox());
        assertTrue(text, text.contains("[DRAWER]"));
    }

    @Test
    public void sunmiTerminalPrintsOnItsBuiltInPrinter() throws Exception {
        // The manufacturer is saved and restored in finally, and the built-in action is closed, so
        // later tests do not see this maker.
        String maker = android.os.Build.MANUFACTURER;
        host.maker("SUNMI");
        try {
            // The device manager picks the Sunmi printer service's built-in printer by the maker.
            SSDeviceManager.getInstance().init(RuntimeEnvironment.getApplication());
            host.waitFor(500);
            PrintManager.getInstance().testTicketPrint(DeviceConnectType.IN_DEVICE);
            List<PrintedTickets.Ticket> t = PrintedTickets.await(1, 15000);
            assertEquals("sunmi printer", t.get(0).printer);
            assertTrue(t.get(0).text, t.get(0).text.contains("测试小票") && t.get(0).text.endsWith("[CUT]\n"));
        } finally {
            SSDeviceManager.getInstance().getInTicketAction().close();
            host.maker(maker);
        }
    }

    @Test
    public void blePrinterConnectedInTheSettingsPrintsItsTicket() throws Exception {
        BLETicketPrint ble = SSDeviceManager.getInstance().getBleTicketPrint();
        ble.setBlueAddress("00:11:22:AA:BB:CC");
        ble.open();
        // The GATT object is read from the BLE manager by reflection once open() has started the
        // connection.
        BluetoothGatt gatt = ReflectionHelpers.getField(BleManager.getInstance(), "gatt");
        ShadowBluetoothGatt printer = Shadow.extract(gatt);
        // One primary service with a write-without-response characteristic; both UUIDs are random.
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        printer.addDiscoverableService(service);
        // The app's own callback is kept and wrapped: discovery passes straight through, and each
        // write is recorded before being forwarded.
        BluetoothGattCallback app = printer.getGattCallback();
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        printer.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                got.write(c.getValue(), 0, c.getValue().length);
                app.onCharacteristicWrite(g, c, status);
            }
        });
        // The printer takes the connection.
        app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        PrintManager.getInstance().testTicketPrint(DeviceConnectType.BLE_DEVICE);
        // Waits in the same way as usbPaper until the written bytes stop growing.
        for (int i = 0, last = -1; i < 40 && (got.size() == 0 || got.size() != last); i++) {
            last = got.size();
            host.waitFor(250);
        }
        ble.close();
        // The address is cleared after closing so later tests do not reconnect to the fake
        // printer.
        ble.setBlueAddress("");
        PrintedTickets.add("ble printer", got.toByteArray());
        String text = PrintedTickets.take().get(0).text;
        assertTrue(text, text.contains("示例门店") && text.contains("mm"));
    }
}
