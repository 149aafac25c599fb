/*
 * Stand-in for the YQSH pay middleware on the shop's LAN (a device this host doesn't have): the HTTP command
 * API that the app's YqshHttpWork speaks (POST {commandStr, money, tradeNo} to :5088/api; heart_beat,
 * online_pay, query_pay, cancel_pay, online_refund; answers {resultCode|code, resultMsg|message}, "200"
 * success, "9252" paying, "9250" cancelled), and the UDP announcement (msgType "YQSH", appSn, hostIp) it
 * sends to port 25566 so that the app finds its address. A payment waits for the customer's card (one query),
 * then is approved up to the card's balance (cardBalance, fen) and cancelled above it; with no card
 * (cardPresented false, -Dterminal.noCard=true) it stays paying, and the app's polling times out.
 * Start: main([port] [appSn] [cardBalanceFen]), or start(port, appSn) from a test.
 */
package com.garrotix.stubs.terminal;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class YqshTerminal extends HttpTerminal {
    private final String appSn;
    private final Map<String, JsonObject> trades = new ConcurrentHashMap<>();
    public volatile boolean cardPresented = !Boolean.getBoolean("terminal.noCard");

    private YqshTerminal(int port, String appSn) throws IOException {
        super(port, "/api");
        this.appSn = appSn;
    }

    public static YqshTerminal start(int port, String appSn) throws IOException {
        return new YqshTerminal(port, appSn);
    }

    public static void main(String[] args) throws Exception {
        YqshTerminal t = start(args.length > 0 ? Integer.parseInt(args[0]) : 5088, args.length > 1 ? args[1] : "YQSH-SIM-01");
        if (args.length > 2) {
            t.cardBalance = Long.parseLong(args[2]);
        }
        System.out.println("YQSH middleware on 127.0.0.1:" + t.port());
        while (true) {
            t.announce();
            Thread.sleep(5000);
        }
    }

    /** Tells the LAN (here: this machine) where the middleware is, as the device's broadcast does. */
    public void announce() throws IOException {
        JsonObject msg = new JsonObject();
        msg.addProperty("msgType", "YQSH");
        msg.addProperty("hostIp", "127.0.0.1");
        msg.addProperty("hostPort", port());
        msg.addProperty("appSn", appSn);
        msg.addProperty("timestamp", System.currentTimeMillis());
        byte[] data = msg.toString().getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), 25566));
        }
    }

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject p = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        byte[] out = answer(p).toString().getBytes(StandardCharsets.UTF_8);
        reply(ex, 200, out);
    }

    private static JsonObject result(String code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("resultCode", code);
        r.addProperty("resultMsg", msg);
        return r;
    }

    private static JsonObject state(JsonObject trade) {
        JsonObject r = new JsonObject();
        r.addProperty("code", str(trade, "code"));
        r.addProperty("message", str(trade, "message"));
        r.addProperty("tradeNo", str(trade, "tradeNo"));
        r.addProperty("money", str(trade, "money"));
        return r;
    }

    private JsonObject answer(JsonObject p) {
        String tradeNo = str(p, "tradeNo");
        JsonObject trade = trades.get(tradeNo);
        switch (str(p, "commandStr")) {
            case "heart_beat":
                return result("200", "ok");
            case "online_pay": {
                if (tradeNo.isEmpty() || str(p, "money").isEmpty()) {
                    return result("9001", "tradeNo and money are required");
                }
                JsonObject t = new JsonObject();
                t.addProperty("tradeNo", tradeNo);
                t.addProperty("money", str(p, "money"));
                t.addProperty("code", "9252");
                t.addProperty("message", "waiting for the card");
                trades.put(tradeNo, t);
                return result("200", "accepted");
            }
            case "query_pay":
                if (trade == null) {
                    return result("9004", "no such trade");
                }
                if ("9252".equals(str(trade, "code")) && cardPresented) {
                    // The customer presents the card now.
                    long fen = new BigDecimal(str(trade, "money").replaceAll("[^0-9.]", "")).movePointRight(2).longValue();
                    if (fen > cardBalance) {
                        trade.addProperty("code", "9250");
                        trade.addProperty("message", "declined: insufficient balance");
                    } else {
                        cardBalance -= fen;
                        trade.addProperty("code", "200");
                        trade.addProperty("message", "paid");
                    }
                }
                return state(trade);
            case "cancel_pay":
                for (JsonObject t : trades.values()) {
                    if ("9252".equals(str(t, "code"))) {
                        t.addProperty("code", "9250");
                        t.addProperty("message", "cancelled");
                    }
                }
                return result("200", "ok");
            case "online_refund":
                if (trade == null || !"200".equals(str(trade, "code"))) {
                    return result("9005", "only a paid trade can be refunded");
                }
                cardBalance += new BigDecimal(str(trade, "money").replaceAll("[^0-9.]", "")).movePointRight(2).longValue();
                trade.addProperty("code", "9251");
                trade.addProperty("message", "refunded");
                return result("200", "refunded");
            default:
                return result("9000", "unknown command");
        }
    }
}
