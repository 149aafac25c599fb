/*
 * Stand-in for a QFPay card terminal (Haojin app) on the shop's LAN (a device this host doesn't have): QFPay's ECR
 * HTTP API that the app's QFPayWork speaks, POST /api/pos/trade (func_type 1001), cancel (1002, refund),
 * query_transaction (4001) and cancel_request (5001). Each request is "{content:{k=v,...}, digest:'...'}" AES/CBC
 * encrypted with the POS-KEY and IV qfpay202306_hjsh, Base64, as a JSON string; a wrong digest or key is refused
 * (5001). The answer {respcd, respmsg, resperr, data} goes back encrypted the same way. A payment is approved up to
 * the balance of the card presented (cardBalance, cents) and refused above it (6002). Plain HTTP (enableHttps off).
 * Start: main([port] [posKey] [cardBalanceCents]), or start(port, posKey) from a test.
 */
package com.garrotix.stubs.terminal;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Settles each trade as soon as its request is decrypted, with no card step, so no trade is ever
 * pending: cancel_request (5001) answers success without stopping anything, and approval comes
 * from cardBalance instead of a card's issuer.
 */
public class QFPayTerminal extends HttpTerminal {
    private final String posKey;
    /** The approved trades (their data), by syssn and by out_trade_no. */
    private final Map<String, JsonObject> trades = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(System.currentTimeMillis());

    private QFPayTerminal(int port, String posKey) throws IOException {
        super(port, "/api/pos/");
        this.posKey = posKey;
    }

    public static QFPayTerminal start(int port, String posKey) throws IOException {
        return new QFPayTerminal(port, posKey);
    }

    public static void main(String[] args) throws IOException {
        QFPayTerminal t = start(args.length > 0 ? Integer.parseInt(args[0]) : 9001, args.length > 1 ? args[1] : "0123456789ABCDEF");
        if (args.length > 2) {
            t.cardBalance = Long.parseLong(args[2]);
        }
        System.out.println("QFPay terminal on 127.0.0.1:" + t.port());
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(posKey.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("qfpay202306_hjsh".getBytes(StandardCharsets.UTF_8)));
        return c;
    }

    private static JsonObject answer(String respcd, String resperr, JsonObject data) {
        JsonObject a = new JsonObject();
        a.addProperty("respcd", respcd);
        a.addProperty("respmsg", "6000".equals(respcd) ? "success" : "failed");
        a.addProperty("resperr", resperr);
        a.add("data", data == null ? new JsonObject() : data);
        return a;
    }

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        JsonObject answer;
        try {
            String payload = new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(
                    JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsString())),
                    StandardCharsets.UTF_8);
            String content = payload.substring("{content:".length(), payload.lastIndexOf(", digest:'"));
            String digest = payload.substring(payload.lastIndexOf(", digest:'") + 10, payload.length() - 2);
            String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5")
                    .digest((content + posKey).getBytes(StandardCharsets.UTF_8))));
            answer = md5.equals(digest) ? answer(fields(content)) : answer("5001", "Decryption Failed", null);
        } catch (Exception e) {
            answer = answer("5001", "Decryption Failed", null);
        }
        try {
            byte[] out = Base64.getEncoder().encode(cipher(Cipher.ENCRYPT_MODE).doFinal(answer.toString().getBytes(StandardCharsets.UTF_8)));
            reply(ex, 200, ("\"" + new String(out, StandardCharsets.US_ASCII) + "\"").getBytes(StandardCharsets.US_ASCII));
        } catch (Exception e) {
            reply(ex, 500, new byte[0]);
        }
    }

    /** The fields of "{k='v',k=1,...}". */
    private static JsonObject fields(String content) {
        JsonObject f = new JsonObject();
        for (String pair : content.substring(1, content.length() - 1).split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                f.addProperty(kv[0].trim(), kv[1].replaceAll("^'|'$", ""));
            }
        }
        return f;
    }

    private JsonObject answer(JsonObject req) {
        switch (str(req, "func_type")) {
            case "1001": {
                long cents = new BigDecimal(str(req, "amt")).movePointRight(2).longValue();
                if (cents > cardBalance) {
                    return answer("6002", "Declined: insufficient balance", null);
                }
                cardBalance -= cents;
                JsonObject data = new JsonObject();
                data.addProperty("syssn", String.valueOf(nextId.incrementAndGet()));
                data.addProperty("out_trade_no", str(req, "out_trade_no"));
                data.addProperty("txamt", cents);
                data.addProperty("busicd", "card_payment".equals(str(req, "channel")) ? "802808" : str(req, "channel"));
                trades.put(str(data, "syssn"), data);
                trades.put("out:" + str(req, "out_trade_no"), data);
                return answer("6000", "", data);
            }
            case "1002": {
                JsonObject paid = trades.get(str(req, "orderId"));
                if (paid == null || paid.has("refunded")) {
                    return answer("6002", "Only an approved payment can be refunded", null);
                }
                paid.addProperty("refunded", true);
                cardBalance += paid.get("txamt").getAsLong();
                JsonObject data = new JsonObject();
                data.addProperty("orig_syssn", str(paid, "syssn"));
                data.addProperty("syssn", String.valueOf(nextId.incrementAndGet()));
                return answer("6000", "", data);
            }
            case "4001": {
                JsonObject paid = trades.get(req.has("orderId") ? str(req, "orderId") : "out:" + str(req, "out_trade_no"));
                return paid == null ? answer("6002", "No such transaction", null) : answer("6000", "", paid);
            }
            case "5001":
                return answer("6000", "", null);
            default:
                return answer("4006", "Incorrect Parameters", null);
        }
    }
}
