/*
 * Runs the app's MQTT handling end to end: a local Broker is served by the BackendServer, the app
 * logs in and subscribes, and each test publishes a JSON message through the server's Messages
 * domain, then checks local SQLite data, managers, the screen or the server's store. The send
 * helper returns the message's mqttId and waits 1.5 s. The state helper reads that message's
 * record in the server's mqttMsg collection, where "1" means the app acknowledged it and "0" that
 * it did not. The toObject field of each message chooses the handler a test exercises. Several
 * tests advance the main Looper's clock with idleFor to fire the app's timed reconnects and its
 * poll.
 */
package com.talvatia.pay.saas.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.pay.saas.host.Broker;
import com.garrotix.stubs.server.BackendServer;
import com.garrotix.stubs.server.Messages;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.manager.DeskStateManager;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.utils.MmkvUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's MQTT client on the broker, the handling of the server's messages, the make-up poll. */
@RunWith(RobolectricTestRunner.class)
public class MqttTest {
    private BackendServer server;
    private Broker broker;
    private Messages messages;
    private AppHost host;

    @Before
    public void loginWithBroker() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("saas.server.url", server.baseUrl());
        broker = new Broker();
        // Stored under "mqttUrl" before login, so the broker's address is in place when the client
        // connects.
        MmkvUtil.put("mqttUrl", broker.url());
        // Messages is the server-side domain through which tests publish and which records each
        // message's ack state.
        messages = server.domain(Messages.class);
        broker.serve(server);
        host = new AppHost().grantPermissions();
        host.login();
        // Waits up to 100 × 100 ms = 10 s for the first subscription, so no test publishes before
        // the client listens.
        for (int i = 0; i < 100 && broker.topics().isEmpty(); i++) host.waitFor(100);
    }

    @After
    public void stop() {
        // LoginCtrl is a singleton that outlives the test, so its login flag is reset here.
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        broker.stop();
        server.stop();
    }

    private String send(String json) {
        // The server records the message and returns the record; its mqttId is what state() later
        // looks up.
        String id = messages.send(json).get("mqttId").getAsString();
        host.waitFor(1500);
        return id;
    }

    private String state(String mqttId) {
        // Takes the first mqttMsg record whose mqttId matches and returns its "state" field as a
        // string.
        return server.store().first("mqttMsg", "mqttId", mqttId).get("state").getAsString();
    }

    @Test
    public void subscribesOnTheDeviceTopicAndAcksWhatItHandles() {
        assertTrue(broker.topics().toString(), broker.topics().contains("saas/shop/20001")); // the server's config, decrypted
        // toObject "03" carries stock counts by goodsId; the handler writes 7 to product 5001 and
        // acknowledges the message.
        String id = send("{\"toObject\":\"03\",\"list\":[{\"goodsId\":5001,\"goodsCount\":7}]}");
        assertEquals(7.0, SqliteProductManager.getInstance().findProduct(5001).getGoodsCount(), 0);
        assertEquals("1", state(id));
    }

    @Test
    public void reconnectsAfterTheBrokerRestarts() throws Exception {
        // A restart drops the subscription; each round advances the main Looper 5 s, up to 20
        // rounds or 100 s of device time, so the client's reconnect timer can fire until it
        // subscribes again.
        broker.restart();
        for (int i = 0; i < 20 && broker.topics().isEmpty(); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            host.waitFor(500);
        }
        // A message handled and acknowledged after the loop shows the new subscription works.
        String id = send("{\"toObject\":\"03\",\"list\":[{\"goodsId\":5003,\"goodsCount\":2}]}");
        assertEquals("1", state(id));
    }

    @Test
    public void oldAndMalformedMessagesAreDropped() {
        // mqttSendTime is 11 × 60 × 1000 = 660000 ms in the past; the app drops the message, so it
        // stays unacknowledged and the count never becomes 3.
        String old = send("{\"toObject\":\"03\",\"mqttSendTime\":" + (System.currentTimeMillis() - 11 * 60 * 1000)
                + ",\"list\":[{\"goodsId\":5001,\"goodsCount\":3}]}");
        // Pushed straight onto the broker, so the server keeps no record of it; the last assert
        // shows that text which is not JSON leaves the client connected.
        broker.push("not json");
        host.waitFor(1000);
        assertEquals("0", state(old));
        assertTrue(SqliteProductManager.getInstance().findProduct(5001).getGoodsCount() != 3.0);
        assertTrue(MQTTManager.getInstance().isConnected());
    }

    @Test
    public void productSyncMessageBringsTheServersPrice() {
        // Only the server's product row changes; "06" has no payload, so the new price can reach
        // the app only by fetching the products again, hence the extra wait.
        server.store().first("product", "goodsId", "5001").addProperty("price", 1900);
        String id = send("{\"toObject\":\"06\"}");
        host.waitFor(1500);
        assertEquals(1900, SqliteProductManager.getInstance().findProduct(5001).getPrice());
        assertEquals("1", state(id));
    }

    @Test
    public void newDeskThenItsStateChange() {
        // "13" creates desk T9 and "05" then changes it by its id, so the two must be sent in this
        // order.
        send("{\"toObject\":\"13\",\"termId\":\"T9\",\"tableName\":\"A9\"}");
        send("{\"toObject\":\"05\",\"tableTalvatiaId\":\"T9\",\"tableState\":\"01\",\"guestsCount\":3}");
        assertEquals("01", SqliteProductManager.getInstance().findDeskInfo("T9").getTableState());
        assertEquals(3, SqliteProductManager.getInstance().findDeskInfo("T9").getCurSeatNum());
        // "0": every desk changed; the app takes the shop's desks with their states from the server
        server.store().first("table", "termId", "D60002").addProperty("tableState", "01");
        send("{\"toObject\":\"05\",\"tableTalvatiaId\":\"0\"}");
        assertEquals("01", SqliteProductManager.getInstance().findDeskInfo("D60002").getTableState());
    }

    @Test
    public void missedMessageIsMadeUpByThePoll() {
        // Replacing the delivery function leaves the message recorded on the server but never
        // published, so only the poll can bring it to the app.
        messages.broker = json -> { };
        String id = send("{\"toObject\":\"03\",\"list\":[{\"goodsId\":5002,\"goodsCount\":4}]}");
        assertEquals("0", state(id));
        // a minute later on the device's clock
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        host.waitFor(1500);
        assertEquals(4.0, SqliteProductManager.getInstance().findProduct(5002).getGoodsCount(), 0);
        assertEquals("01", MQTTManager.getInstance().getUrlMqttType()); // the poll's mqttType: no config fetched again
        assertEquals("1", state(id));
    }

    @Test
    public void newMqttTypeOnThePollMovesTheConnectionToItsBroker() throws Exception {
        Broker moved = new Broker();
        try {
            moved.serve(server);
            // Changing mqttType in the server's config is what the poll compares; each round
            // advances 61 s of device time, up to 20 rounds, until the client subscribes on the
            // new broker.
            server.store().config().getAsJsonObject("mqtt").addProperty("mqttType", "02");
            for (int i = 0; i < 20 && moved.topics().isEmpty(); i++) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
                host.waitFor(500);
            }
            assertTrue(moved.topics().toString(), moved.topics().contains("saas/shop/20001"));
            // A message on the old broker after the move must not be handled, so the count must
            // not become 9.
            broker.push("{\"toObject\":\"03\",\"list\":[{\"goodsId\":5001,\"goodsCount\":9}]}"); // the old broker
            host.waitFor(1500);
            assertTrue(SqliteProductManager.getInstance().findProduct(5001).getGoodsCount() != 9.0);
        } finally {
            moved.stop();
        }
    }

    @Test
    public void brokerMovedWhileTheConnectionIsDownIsTheOneReconnectedTo() throws Exception {
        Broker moved = new Broker();
        try {
            // The old broker is stopped first, so the type changes while the client is
            // disconnected, and the reconnect must go to the moved broker.
            broker.stop();
            moved.serve(server);
            server.store().config().getAsJsonObject("mqtt").addProperty("mqttType", "02");
            for (int i = 0; i < 20 && moved.topics().isEmpty(); i++) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
                host.waitFor(500);
            }
            assertTrue(moved.topics().toString(), moved.topics().contains("saas/shop/20001"));
        } finally {
            moved.stop();
        }
    }

    @Test
    public void remoteLogoutClosesTheAppAndTheConnection() {
        // "09" with actionType 3 logs the device out: the login flag clears, no activity stays on
        // top and the client disconnects.
        send("{\"toObject\":\"09\",\"actionType\":3}");
        host.waitFor(1500);
        assertFalse(LoginCtrl.getInstance().isLogin());
        assertNull(host.top());
        assertFalse(MQTTManager.getInstance().isConnected());
    }

    @Test
    public void pingLogAndStatsActionsReachThisMachineAndTheServer() {
        // Ping target is set to the local address so the ping can run without a network;
        // actionType 1 starts or stops PingIpManager according to startPing.
        MmkvUtil.put("pingHost", "127.0.0.1");
        send("{\"toObject\":\"09\",\"actionType\":1,\"startPing\":true}");
        assertTrue(com.talvatia.pay.saas.manager.PingIpManager.getInstance().isRuning());
        send("{\"toObject\":\"09\",\"actionType\":1,\"startPing\":false}");
        assertFalse(com.talvatia.pay.saas.manager.PingIpManager.getInstance().isRuning());
        // actionTypes 2 and 4 each add one appLog record on the server, so two records are
        // expected: the first carries "_upload", the second has type "http".
        send("{\"toObject\":\"09\",\"actionType\":2}");
        send("{\"toObject\":\"09\",\"actionType\":4}");
        assertEquals(2, server.store().collection("appLog").size());
        assertTrue(server.store().collection("appLog").get(0).getAsJsonObject().has("_upload"));
        assertEquals("http", server.store().collection("appLog").get(1).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void orderKdsCallAndSaleLimitMessagesEndWhereTheirCodeSendsThem() {
        // "00" writes the order's state into the local order table and acknowledges the message.
        String order = send("{\"toObject\":\"00\",\"orderNo\":\"900001\",\"orderState\":\"01\"}");
        assertEquals("01", SqliteProductManager.getInstance().findSimpleOrder("900001").getOrderState());
        assertEquals("1", state(order));
        // The notice list travels as a JSON string inside the text field, hence the double
        // escaping; one notice stores one, and an empty list clears them.
        send("{\"toObject\":\"14\",\"text\":\"{\\\"kdsNoticeModels\\\":[{\\\"orderNo\\\":7}]}\"}");
        assertEquals(1, SqliteProductManager.getInstance().findKDSNotices().size());
        send("{\"toObject\":\"14\",\"text\":\"{\\\"kdsNoticeModels\\\":[]}\"}");
        assertTrue(SqliteProductManager.getInstance().findKDSNotices().isEmpty());
        // "16" records a call for desk T1 in DeskStateManager's notify map.
        send("{\"toObject\":\"16\",\"tableTalvatiaId\":\"T1\",\"tableName\":\"A1\",\"contentType\":\"01\"}");
        assertTrue(DeskStateManager.getInstance().getNotifyMap().containsKey("T1"));
        // "04" hands the stock orders to DataManager and acknowledges the message.
        String stock = send("{\"toObject\":\"04\",\"list\":[{\"stockOrderNo\":\"S1\"}]}");
        assertEquals("S1", DataManager.getInstance().getStockOrderList().get(0).optString("stockOrderNo"));
        assertEquals("1", state(stock));
        // The same toObject "22" with a list sets saleCopiesLimit by goodsId; with payAmt and
        // payTime it is the pay-voice message in a later test.
        send("{\"toObject\":\"22\",\"list\":[{\"goodsId\":5001,\"saleCopiesLimit\":5}]}");
        assertEquals(5.0, SqliteProductManager.getInstance().findProduct(5001).getSaleCopiesLimit(), 0);
    }

    @Test
    public void orderStateShowsTheServingNumberOnTheFixedProductsHome() {
        // Switched on for this test only; the finally block restores "0" so later tests see the
        // default home.
        com.talvatia.pay.saas.config.SSAppConfig.getLocalConfig().setFixedHomeProducts("1");
        try {
            // The event with code 94 is posted and the host settled before the order arrives, so
            // the home screen is in place when the message comes.
            com.talvatia.pay.baselibrary.util.EventBusHelp.post(new com.talvatia.pay.baselibrary.Messaage.BaseMessage(94));
            host.settle();
            send("{\"toObject\":\"00\",\"orderNo\":\"900002\",\"orderState\":\"03\",\"orderSt\":\"03\",\"mealCode\":\"A018\"}");
            assertTrue(host.screen(), host.screen().contains("A018"));
        } finally {
            com.talvatia.pay.saas.config.SSAppConfig.getLocalConfig().setFixedHomeProducts("0");
        }
    }

    @Test
    public void payVoiceSpeaksTodaysAmountToAManagerOnly() throws Exception {
        // payTime uses today's date, so the payment counts as today's.
        String pay = "{\"toObject\":\"22\",\"payAmt\":2500,\"payTime\":\""
                + com.talvatia.pay.saas.utils.DateUtil.getCurrentDate2() + " 10:00:00\"}";
        LoginCtrl.getInstance().getUserModel().setRoleType("0");
        send(pay);
        // VoiceSpeaker keeps its TextToSpeech in a private field, read here by reflection so the
        // Robolectric shadow can report what was spoken.
        java.lang.reflect.Field f = com.talvatia.pay.saas.voice.VoiceSpeaker.class.getDeclaredField("tts");
        f.setAccessible(true);
        org.robolectric.shadows.ShadowTextToSpeech tts = org.robolectric.Shadows.shadowOf(
                (android.speech.tts.TextToSpeech) f.get(com.talvatia.pay.saas.voice.VoiceSpeaker.getInstance()));
        tts.getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);  // the engine is up
        // payAmt 2500 is spoken as 25, that is 2500 / 100.
        assertEquals("收款25元", tts.getLastSpokenText());
        // Cleared so that a null after the cashier's message proves nothing more was spoken.
        tts.clearLastSpokenText();
        LoginCtrl.getInstance().getUserModel().setRoleType("1");  // a cashier hears nothing
        send(pay);
        assertNull(tts.getLastSpokenText());
    }

    @Test
    public void printPlanMessageReloadsTheShopsPrinters() {
        // A cloud printer with serial SN9 is added for shop 20001; "07" reloads the shop's
        // printers into a map keyed by serial number.
        server.store().collection("printer").add(com.google.gson.JsonParser.parseString(
                "{\"tmTalvatiaId\":\"P9\",\"tmSerialNo\":\"SN9\",\"tmType\":\"02\",\"shopId\":\"20001\"}"));
        String id = send("{\"toObject\":\"07\"}");
        assertTrue(DataManager.getInstance().getPrintCloudBackDeviceHash().containsKey("SN9"));
        assertEquals("1", state(id));
    }

    @Test
    public void brandSettingsChangeTheShopAndAnAccountChangeLogsOut() {
        // "33" copies brand data into the user model; a changed roleType logs the device out,
        // which takes the extra wait.
        send("{\"toObject\":\"33\",\"data\":{\"mchntName\":\"新商户\"}}");
        assertEquals("新商户", LoginCtrl.getInstance().getUserModel().getMchntName());
        send("{\"toObject\":\"33\",\"data\":{\"roleType\":\"2\"}}");
        host.waitFor(1500);
        assertFalse(LoginCtrl.getInstance().isLogin());
    }

    /**
     * Parses the JSON text and appends it to the named collection in the server's store.
     */
    private void add(String coll, String json) {
        server.store().collection(coll).add(com.google.gson.JsonParser.parseString(json));
    }

    @Test
    public void orderPayAndVipMessagesLoadTheOrderFromTheServer() {
        add("order", "{\"orderNo\":\"900017\",\"orderState\":\"01\",\"shopId\":\"20001\",\"orderAmt\":2500}");
        // "17" gives orderNo as a number and "20" as a string; both make the app load the order
        // from the server.
        String id = send("{\"toObject\":\"17\",\"orderNo\":900017}");
        assertEquals("01", SqliteProductManager.getInstance().findSimpleOrder("900017").getOrderState());
        assertEquals("1", state(id));
        // Only the server's row becomes "02", so the local "02" after "20" shows the order was
        // fetched again.
        server.store().first("order", "orderNo", "900017").addProperty("orderState", "02");
        send("{\"toObject\":\"20\",\"orderNo\":\"900017\"}");
        assertEquals("02", SqliteProductManager.getInstance().findSimpleOrder("900017").getOrderState());
    }

    @Test
    public void reservationAndStaffMessagesReloadTheShopsLists() {
        // A reservation for desk T1; "10" loads it, and after the row is removed "15" reloads the
        // list to empty.
        add("todayReserve", "{\"reserveNo\":31,\"contactName\":\"王先生\",\"tableId\":\"T1\",\"shopId\":\"20001\"}");
        send("{\"toObject\":\"10\"}");
        assertEquals("王先生", DeskStateManager.getInstance().getReserveTableList("T1").get(0).getContactName());
        server.store().collection("todayReserve").remove(0);
        send("{\"toObject\":\"15\"}");
        assertTrue(DeskStateManager.getInstance().getReserveTableList("T1").isEmpty());
        // "37" with optionType "01" reloads the shop's staff, found afterwards by mechanicId.
        add("mechanic", "{\"mechanicId\":\"G1\",\"userName\":\"小李\",\"mechanicType\":\"01\",\"shopId\":\"20001\"}");
        send("{\"toObject\":\"37\",\"optionType\":\"01\"}");
        assertEquals("小李", DataManager.getInstance().getMechanicModelById("G1").getUserName());
    }

    @Test
    public void menuAndTemplateUpdatesReachTheWorkbenchAndTheTemplates() {
        // The route opens the workbench, whose menu shows an entry the next step removes from the
        // server's permissions.
        host.start(com.garrotix.pay.saas.activity.MainActivity.class.getName(), java.util.Map.of("routeAction", "700400000000"));
        host.waitFor(1500);
        assertTrue(host.screen(), host.screen().contains("快速收银"));
        server.store().collection("managePermission").remove(server.store().first("managePermission", "menuName", "快速收银"));
        // "21" reloads the menu, so the removed entry disappears from the screen.
        send("{\"toObject\":\"21\"}");
        assertFalse(host.screen(), host.screen().contains("快速收银"));
        // take-over (28): the workbench reloads its data card (BaseMessage 69)
        add("order", "{\"orderNo\":\"1\",\"shopId\":\"20001\",\"orderState\":\"02\",\"payAmt\":2500,\"crtTmStr\":\""
                + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) + " 10:00:00\"}");
        send("{\"toObject\":\"28\"}");
        assertTrue(host.screen(), host.screen().contains("营业额\n  ￥25\n"));
        // "32" with isEnableTemplate "1" sets template 88 for type "01"; with delStatus "1" it
        // clears the id to "".
        send("{\"toObject\":\"32\",\"templateType\":\"01\",\"templateId\":\"88\",\"isEnableTemplate\":\"1\"}");
        assertEquals("88", com.talvatia.pay.saas.print.TemplateUtils.getTemplateId("01"));
        send("{\"toObject\":\"32\",\"templateType\":\"01\",\"templateId\":\"88\",\"delStatus\":\"1\"}");
        assertEquals("", com.talvatia.pay.saas.print.TemplateUtils.getTemplateId("01"));
    }

    @Test
    public void takeOverReloadsTheOpenNoticeCentre() {
        host.start(com.talvatia.pay.saas.activity.NoticeCenterActivity.class.getName(), java.util.Map.of());
        host.waitFor(1500);
        // The notice message alone does not make the open notice centre show the notice; only the
        // reload after "28" does.
        send("{\"toObject\":\"11\",\"noticeType\":\"0\",\"noticeId\":71,\"noticeMsg\":\"%E4%BB%8A%E6%99%9A%E5%81%9C%E7%94%B5\"}");
        assertFalse(host.screen(), host.screen().contains("今晚停电"));
        // 28 posts BaseMessage 69 (0x45), on which the notice centre loads its lists again
        send("{\"toObject\":\"28\"}");
        host.waitFor(1500);
        assertTrue(host.screen(), host.screen().contains("今晚停电"));
    }
}
