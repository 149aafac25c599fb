/*
 * Stand-in for an Adyen card terminal on the shop's LAN (a device this host doesn't have): the local Terminal API
 * that the app's AdyenPayWork speaks, nexo SaleToPOIRequest JSON POSTed to /nexo, answered with a SaleToPOIResponse
 * (PaymentRequest, ReversalRequest, TransactionStatusRequest, AbortRequest, DiagnosisRequest). Only requests for its
 * own POI id (e.g. "AMS1-123") are served. A payment is approved up to the balance of the card presented to the
 * terminal (cardBalance, cents) and refused above it. Plain HTTP here (the real terminal uses TLS on port 8443).
 * Start: main([port] [poiId] [cardBalanceCents]), or start(port, poiId) from a test.
 */
package com.garrotix.stubs.terminal;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Decides each request the moment it arrives, unlike a real Adyen terminal, which holds a payment
 * open until a card is presented and the issuer answers, so no transaction here is ever left in
 * progress.
 */
public class AdyenTerminal extends HttpTerminal {
    private final String poiId;
    /** Each payment's response body, by its POI transaction id and by the ServiceID of its request. */
    private final Map<String, JsonObject> payments = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(System.currentTimeMillis());

    private AdyenTerminal(int port, String poiId) throws IOException {
        super(port, "/nexo");
        this.poiId = poiId;
    }

    public static AdyenTerminal start(int port, String poiId) throws IOException {
        return new AdyenTerminal(port, poiId);
    }

    public static void main(String[] args) throws IOException {
        AdyenTerminal t = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443, args.length > 1 ? args[1] : "AMS1-123");
        if (args.length > 2) {
            t.cardBalance = Long.parseLong(args[2]);
        }
        System.out.println("Adyen terminal " + t.poiId + " on 127.0.0.1:" + t.port());
    }

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        JsonObject request = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("SaleToPOIRequest");
        JsonObject header = request.getAsJsonObject("MessageHeader");
        byte[] out;
        int code = 200;
        if (!poiId.equals(str(header, "POIID"))) {
            code = 404;
            out = ("Unknown POIID " + str(header, "POIID")).getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject rspHeader = header.deepCopy();
            rspHeader.addProperty("MessageType", "Response");
            JsonObject rsp = new JsonObject();
            rsp.add("MessageHeader", rspHeader);
            String category = str(header, "MessageCategory");
            rsp.add(category + "Response", answer(category, header, request.getAsJsonObject(category + "Request")));
            JsonObject body = new JsonObject();
            body.add("SaleToPOIResponse", rsp);
            out = body.toString().getBytes(StandardCharsets.UTF_8);
        }
        reply(ex, code, out);
    }

    private static JsonObject result(boolean success, String errorCondition, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("Result", success ? "Success" : "Failure");
        if (!success) {
            r.addProperty("ErrorCondition", errorCondition);
            r.addProperty("AdditionalResponse", "message=" + message.replace(" ", "%20"));
        }
        JsonObject body = new JsonObject();
        body.add("Response", r);
        return body;
    }

    private JsonObject answer(String category, JsonObject header, JsonObject req) {
        switch (category) {
            case "Diagnosis": {
                JsonObject body = result(true, "", "");
                JsonObject status = new JsonObject();
                status.addProperty("GlobalStatus", "OK");
                body.add("POIStatus", status);
                return body;
            }
            case "Payment": {
                JsonObject amounts = req.getAsJsonObject("PaymentTransaction").getAsJsonObject("AmountsReq");
                BigDecimal amount = amounts.get("RequestedAmount").getAsBigDecimal();
                long cents = amount.movePointRight(2).longValue();
                JsonObject body;
                if (cents > cardBalance) {
                    body = result(false, "Refusal", "Declined: insufficient balance");
                } else {
                    cardBalance -= cents;
                    body = result(true, "", "");
                    JsonObject paid = new JsonObject();
                    paid.addProperty("AuthorizedAmount", amount);
                    paid.addProperty("Currency", str(amounts, "Currency"));
                    JsonObject result = new JsonObject();
                    result.add("AmountsResp", paid);
                    body.add("PaymentResult", result);
                }
                JsonObject id = new JsonObject();
                id.addProperty("TransactionID", String.valueOf(nextId.incrementAndGet()));
                id.addProperty("TimeStamp", Instant.now().toString());
                JsonObject poiData = new JsonObject();
                poiData.add("POITransactionID", id);
                body.add("POIData", poiData);
                body.add("SaleData", req.get("SaleData"));
                payments.put(str(id, "TransactionID"), body);
                payments.put("service:" + str(header, "ServiceID"), body);
                return body;
            }
            // Gives back the whole AuthorizedAmount and ignores any ReversedAmount in the request,
            // whereas the Terminal API uses ReversedAmount for a partial refund.
            case "Reversal": {
                String id = str(req.getAsJsonObject("OriginalPOITransaction").getAsJsonObject("POITransactionID"), "TransactionID");
                JsonObject paid = payments.get(id);
                if (paid == null || !"Success".equals(str(paid.getAsJsonObject("Response"), "Result")) || paid.has("Reversed")) {
                    return result(false, "NotAllowed", "Only an approved payment can be reversed");
                }
                paid.addProperty("Reversed", true);
                cardBalance += paid.getAsJsonObject("PaymentResult").getAsJsonObject("AmountsResp").get("AuthorizedAmount")
                        .getAsBigDecimal().movePointRight(2).longValue();
                return result(true, "", "");
            }
            case "TransactionStatus": {
                JsonObject paid = payments.get("service:" + str(req.getAsJsonObject("MessageReference"), "ServiceID"));
                if (paid == null) {
                    return result(false, "NotFound", "No such transaction");
                }
                JsonObject body = result(true, "", "");
                JsonObject repeated = new JsonObject();
                JsonObject message = new JsonObject();
                message.add("PaymentResponse", paid);
                repeated.add("RepeatedResponseMessageBody", message);
                body.add("RepeatedMessageResponse", repeated);
                return body;
            }
            // Stops nothing: a real AbortRequest cancels the transaction in progress on the
            // terminal, but here every payment was already settled when its own request was
            // answered.
            case "Abort":
                return result(true, "", "");
            default:
                return result(false, "NotAllowed", "Unknown request " + category);
        }
    }
}
