/*
 * Stand-in for a YedPay card/QR terminal on the shop's LAN (a device this host doesn't have): the HTTP API that
 * the app's YedPayWork speaks on port 5000 (health, transactions, transactions/payments, transactions/detail,
 * payment/cancel, transactions/refund), answering {"success", "data"|"error"}. Every request must be signed with
 * the terminal's API key (HmacSHA256 of the sorted parameters as JSON, hex, in the Authorization header). A
 * payment is approved up to the balance of the card presented to the terminal (cardBalance, fen) and declined
 * above it. The app reaches it through the terminal IP of its pay-device settings (127.0.0.1 here).
 * Start: main([port] [apiKey] [cardBalanceFen]), or start(port, apiKey) from a test.
 */
package com.garrotix.stubs.terminal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class YedPayTerminal extends HttpTerminal {
    private final String apiKey;
    private final Map<String, JsonObject> transactions = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(System.currentTimeMillis());

    private YedPayTerminal(int port, String apiKey) throws IOException {
        super(port, "/");
        this.apiKey = apiKey;
    }

    public static YedPayTerminal start(int port, String apiKey) throws IOException {
        return new YedPayTerminal(port, apiKey);
    }

    public static void main(String[] args) throws IOException {
        YedPayTerminal t = start(args.length > 0 ? Integer.parseInt(args[0]) : 5000, args.length > 1 ? args[1] : "yedpay-key");
        if (args.length > 2) {
            t.cardBalance = Long.parseLong(args[2]);
        }
        System.out.println("YedPay terminal on 127.0.0.1:" + t.port());
    }

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                String v = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                p.add(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), v.matches("\\d+") ? new JsonPrimitive(Long.parseLong(v)) : new JsonPrimitive(v));
            }
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!body.isBlank()) {
            p = JsonParser.parseString(body).getAsJsonObject();
        }
        JsonObject rsp;
        if (!sign(p).equalsIgnoreCase(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")))) {
            rsp = error("Invalid signature");
        } else {
            rsp = answer(ex.getRequestURI().getPath(), p);
        }
        byte[] out = rsp.toString().getBytes(StandardCharsets.UTF_8);
        reply(ex, 200, out);
    }

    /** HmacSHA256 (hex) of the parameters sorted by key, as JSON. */
    private String sign(JsonObject p) {
        JsonObject sorted = new JsonObject();
        for (Map.Entry<String, JsonElement> e : new TreeMap<>(p.asMap()).entrySet()) {
            sorted.add(e.getKey(), e.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(apiKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(sorted.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.add("data", data);
        return r;
    }

    private static JsonObject error(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("success", false);
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        r.add("error", e);
        return r;
    }

    private JsonObject answer(String path, JsonObject p) {
        String route = path.replaceFirst("^/", "");
        if ("health".equals(route)) {
            JsonObject data = new JsonObject();
            data.addProperty("status", "ok");
            return ok(data);
        }
        if ("transactions".equals(route)) {
            if (str(p, "gateway_code").isEmpty() || str(p, "amount").isEmpty()) {
                return error("gateway_code and amount are required");
            }
            JsonObject t = new JsonObject();
            t.addProperty("transaction_id", String.valueOf(nextId.incrementAndGet()));
            t.addProperty("gateway_code", str(p, "gateway_code"));
            t.addProperty("amount", str(p, "amount"));
            t.addProperty("status", "pending");
            t.addProperty("pin_key", Long.toHexString(nextId.get()));
            transactions.put(str(t, "transaction_id"), t);
            return ok(t.deepCopy());
        }
        JsonObject t = transactions.get(str(p, "transaction_id"));
        if (t == null) {
            return error("Transaction not found");
        }
        long fen = new BigDecimal(str(t, "amount")).movePointRight(2).longValueExact();
        switch (route) {
            case "transactions/payments":
                if (!"pending".equals(str(t, "status"))) {
                    return error("Transaction is " + str(t, "status"));
                }
                if (fen > cardBalance) {
                    t.addProperty("status", "failed");
                    return error("Declined: insufficient balance");
                }
                cardBalance -= fen;
                t.addProperty("status", "paid");
                return ok(t.deepCopy());
            case "transactions/detail":
                return ok(t.deepCopy());
            case "payment/cancel":
                if ("pending".equals(str(t, "status"))) {
                    t.addProperty("status", "void");
                }
                return ok(t.deepCopy());
            case "transactions/refund":
                if (!"paid".equals(str(t, "status"))) {
                    return error("Only a paid transaction can be refunded");
                }
                cardBalance += fen;
                t.addProperty("status", "refunded");
                return ok(t.deepCopy());
            default:
                return error("Unknown path " + path);
        }
    }
}
