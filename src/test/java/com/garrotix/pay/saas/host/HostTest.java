package com.garrotix.pay.saas.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrotix.stubs.printer.PrintedTickets;
import com.garrotix.stubs.server.BackendServer;
import com.garrotix.stubs.server.Messages;
import com.talvatia.pay.baselibrary.BaseLanguage;
import com.talvatia.pay.ability.scan.HMSScanActivity;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.constants.DeviceConnectType;
import com.talvatia.pay.device.ticket.company.USBTicketPrint;
import com.talvatia.pay.saas.activity.FastCashierActivity;
import com.talvatia.pay.saas.cart.ShopCartManager;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.PrintManager;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.utils.MmkvUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The start command's device: a routed screen, the key-wedge scanner, a message from the server's broker. */
@RunWith(RobolectricTestRunner.class)
public class HostTest {
    private BackendServer server;
    private Broker broker;

    @After
    public void stop() {
        // The activity manager and login controller are singletons that outlive the test, so both
        // are reset before the next test logs in.
        com.talvatia.pay.saas.ActivityManager.getInstance().exitApp();
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        broker.stop();
        server.stop();
    }

    @Test
    public void scanPushAndStartReachTheApp() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("saas.server.url", server.baseUrl());
        broker = new Broker();
        MmkvUtil.put("mqttUrl", broker.url());
        broker.serve(server);
        AppHost host = new AppHost().grantPermissions();
        host.launch();
        host.tap(BaseLanguage.confirm);
        host.type("account", "retail");
        host.type("account_pass", "123456");
        host.tap("agreeIv");
        host.tap("user_logon");
        // Polls up to 100 times at 100 ms, about 10 s, until the app has subscribed. A message
        // sent before that goes to no topic and is lost.
        for (int i = 0; i < 100 && broker.topics().isEmpty(); i++) host.waitFor(100);
        // the retail kiosk home takes the scanner's keys into its cart
        host.scan("6900000000066");
        host.waitFor(2000);
        // The screen text is the failure message, so a wrong count shows what the kiosk displayed.
        assertEquals(host.screen(), 1, ShopCartManager.getInstance().getNewProductList().size());
        long goodsId = ShopCartManager.getInstance().getNewProductList().get(0).getGoodsId();
        // Carries the scanned product's goods id with count 9. The assertion below expects the app
        // to write that count into its local product table.
        server.domain(Messages.class).send("{\"toObject\":\"03\",\"list\":[{\"goodsId\":" + goodsId + ",\"goodsCount\":9}]}");
        host.waitFor(1500);
        assertEquals(9.0, SqliteProductManager.getInstance().findProduct(goodsId).getGoodsCount(), 0);
        // start() routes by path and returns the activity it opened.
        assertTrue(host.start("/fast/cashier", Collections.emptyMap()) instanceof FastCashierActivity);
    }

    @Test
    public void usbAndBlePrintersPrintAndTheCameraIsAllowed() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("saas.server.url", server.baseUrl());
        // Never served or subscribed to here. It exists so stop() has a broker to close.
        broker = new Broker();
        AppHost host = new AppHost().grantPermissions();
        host.login();
        host.usbPrinter();
        USBTicketPrint usb = SSDeviceManager.getInstance().getUsbTicketPrint();
        // The first USB device listed is the one usbPrinter() plugged in.
        usb.setUsbDevice(SSDeviceManager.getInstance().findUSBDeviceList(null).get(0));
        usb.open();
        SSDeviceManager.getInstance().getBleTicketPrint().setBlueAddress(host.blePrinter());
        SSDeviceManager.getInstance().getBleTicketPrint().open();
        host.waitFor(500);
        // Drains the tickets printed so far, so await() below counts only the two test tickets.
        PrintedTickets.take();
        PrintManager.getInstance().testTicketPrint(DeviceConnectType.USB);
        PrintManager.getInstance().testTicketPrint(DeviceConnectType.BLE_DEVICE);
        host.waitFor(2000);
        // Waits up to 10000 ms for two tickets.
        List<PrintedTickets.Ticket> t = PrintedTickets.await(2, 10000);
        assertEquals(2, t.size());
        // Sorting by name in reverse gives a fixed order whichever printer finished first: "usb
        // printer" sorts after "ble printer", so reversed it comes first.
        assertEquals("[usb printer, ble printer]", Arrays.toString(t.stream().map(x -> x.printer).sorted(Comparator.reverseOrder()).toArray()));
        SSDeviceManager.getInstance().getBleTicketPrint().close();
        usb.setUsbDevice(null);
        // the camera permission that the member scan asks is allowed on the system page: the scan screen opens
        host.start("/member/query", Collections.emptyMap());
        host.tap("scanFl");
        assertTrue(host.top() instanceof HMSScanActivity);
    }
}
