/*
 * Stand-in for a BBMSL card terminal on the shop's LAN (a device this host doesn't have): the payment service that
 * the app's BBMSLPayWork speaks, JSON POSTed to /status, /pay, /query, /refund and /cancel, signed in to with the
 * terminal's account and password (HTTP Basic; others get 401). Each answer carries the transaction's "status"
 * (paid, refunded or failed), its "transactionId" and a "message". A payment (amount in cents) is approved up to
 * the balance of the card presented (cardBalance) and fails above it.
 * Start: main([port] [account] [password] [cardBalanceCents]), or start(port, account, password) from a test.
 */
package com.garrotix.stubs.terminal;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class BBMSLTerminal extends HttpTerminal {
    private final String auth;
    private final Map<String, JsonObject> transactions = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(System.currentTimeMillis());

    private BBMSLTerminal(int port, String account, String password) throws IOException {
        super(port, "/");
        auth = "Basic " + Base64.getEncoder().encodeToString((account + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    public static BBMSLTerminal start(int port, String account, String password) throws IOException {
        return new BBMSLTerminal(port, account, password);
    }

    public static void main(String[] args) throws IOException {
        BBMSLTerminal t = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : "bbmsl",
                args.length > 2 ? args[2] : "123456");
        if (args.length > 3) {
            t.cardBalance = Long.parseLong(args[3]);
        }
        System.out.println("BBMSL terminal on 127.0.0.1:" + t.port());
    }

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        if (!auth.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            reply(ex, 401, "{\"status\":\"failed\",\"message\":\"Unauthorized\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject p = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        reply(ex, 200, answer(ex.getRequestURI().getPath().substring(1), p).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject status(String status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        return r;
    }

    private JsonObject answer(String path, JsonObject p) {
        if ("status".equals(path)) {
            return status("ready", "");
        }
        if ("pay".equals(path)) {
            long cents = p.get("amount").getAsLong();
            if (cents > cardBalance) {
                return status("failed", "Declined: insufficient balance");
            }
            cardBalance -= cents;
            JsonObject t = status("paid", "");
            t.addProperty("transactionId", String.valueOf(nextId.incrementAndGet()));
            t.addProperty("orderNo", str(p, "orderNo"));
            t.addProperty("amount", cents);
            transactions.put(str(t, "transactionId"), t);
            return t;
        }
        JsonObject t = transactions.get(str(p, "transactionId"));
        if (t == null) {
            return status("failed", "Transaction not found");
        }
        if ("refund".equals(path)) {
            if (!"paid".equals(str(t, "status"))) {
                return status("failed", "Only an approved payment can be refunded");
            }
            cardBalance += t.get("amount").getAsLong();
            t.addProperty("status", "refunded");
        }
        return t;
    }
}
