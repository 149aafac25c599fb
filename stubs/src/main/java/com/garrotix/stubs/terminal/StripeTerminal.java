/*
 * Stand-in for Stripe's Terminal API with one smart reader at one location (Stripe's servers and the reader, which
 * this host can't reach): the server-driven calls that the app's StripePayWork makes under /v1/ (form-encoded, with
 * the secret key as Bearer; others get an "error" object): list readers (location, serial_number), create a
 * PaymentIntent, process_payment_intent on the reader, retrieve the reader (its action), cancel_action, refunds,
 * retrieve a PaymentIntent. The reader's action is in_progress until it is next asked for, by then the card is
 * presented: it succeeds up to the card's balance (cardBalance, cents) and fails (card_declined) above it.
 * Start: main([port] [secretKey] [location] [serial]), or start(port, key, location, serial) from a test; the app
 * reaches it through the setting stripe.api.url (http://127.0.0.1:PORT).
 */
package com.garrotix.stubs.terminal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Resolves the reader's action on the first retrieve after process_payment_intent, not when a card
 * is tapped, and keeps the reader, intents and refunds in memory only.
 */
public class StripeTerminal extends HttpTerminal {
    private final String key;
    private final JsonObject reader = new JsonObject();
    private final Map<String, JsonObject> intents = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(System.currentTimeMillis());

    private StripeTerminal(int port, String key, String location, String serial) throws IOException {
        super(port, "/v1/");
        this.key = key;
        reader.addProperty("id", "tmr_" + serial);
        reader.addProperty("object", "terminal.reader");
        reader.addProperty("label", "Counter reader");
        reader.addProperty("serial_number", serial);
        reader.addProperty("location", location);
        reader.addProperty("status", "online");
    }

    public static StripeTerminal start(int port, String key, String location, String serial) throws IOException {
        return new StripeTerminal(port, key, location, serial);
    }

    public static void main(String[] args) throws IOException {
        StripeTerminal t = start(args.length > 0 ? Integer.parseInt(args[0]) : 12111, args.length > 1 ? args[1] : "sk_test_1",
                args.length > 2 ? args[2] : "tml_1", args.length > 3 ? args[3] : "WSC513105011295");
        System.out.println("Stripe API with reader " + str(t.reader, "serial_number") + " on http://127.0.0.1:" + t.port());
    }

    private static JsonObject error(String message) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        JsonObject r = new JsonObject();
        r.add("error", e);
        return r;
    }

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        String form = "GET".equals(ex.getRequestMethod()) ? ex.getRequestURI().getRawQuery()
                : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
            String[] kv = pair.split("=", 2);
            p.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        // Always answers HTTP 200, also for a wrong key or an unknown path, whereas Stripe sends
        // 401 or 404 with the error object.
        JsonObject out = ("Bearer " + key).equals(ex.getRequestHeaders().getFirst("Authorization"))
                ? answer(ex.getRequestURI().getPath().substring("/v1/".length()), p) : error("Invalid API Key provided");
        reply(ex, 200, out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private synchronized JsonObject answer(String path, JsonObject p) {
        String readerPath = "terminal/readers/" + str(reader, "id");
        if (path.equals("terminal/readers")) {
            JsonObject list = new JsonObject();
            JsonArray data = new JsonArray();
            // Without a location parameter nothing matches unless the reader's location is empty,
            // while Stripe then lists all readers.
            if (str(reader, "location").equals(str(p, "location"))
                    && (!p.has("serial_number") || str(reader, "serial_number").equals(str(p, "serial_number")))) {
                data.add(reader);
            }
            list.add("data", data);
            return list;
        }
        if (path.equals("payment_intents")) {
            JsonObject pi = new JsonObject();
            pi.addProperty("id", "pi_" + nextId.incrementAndGet());
            pi.addProperty("amount", Long.parseLong(str(p, "amount")));
            pi.addProperty("currency", str(p, "currency"));
            pi.addProperty("description", str(p, "description"));
            pi.addProperty("status", "requires_payment_method");
            intents.put(str(pi, "id"), pi);
            return pi;
        }
        if (path.startsWith("payment_intents/")) {
            JsonObject pi = intents.get(path.substring("payment_intents/".length()));
            return pi == null ? error("No such payment_intent") : pi;
        }
        if (path.equals(readerPath + "/process_payment_intent")) {
            JsonObject pi = intents.get(str(p, "payment_intent"));
            if (pi == null) {
                return error("No such payment_intent");
            }
            JsonObject action = new JsonObject();
            action.addProperty("type", "process_payment_intent");
            action.addProperty("status", "in_progress");
            action.addProperty("payment_intent", str(pi, "id"));
            reader.add("action", action);
            return reader;
        }
        if (path.equals(readerPath)) {
            JsonObject action = reader.getAsJsonObject("action");
            if (action != null && "in_progress".equals(str(action, "status"))) {
                JsonObject pi = intents.get(str(action, "payment_intent"));
                long amount = pi.get("amount").getAsLong();
                if (amount > cardBalance) {
                    action.addProperty("status", "failed");
                    action.addProperty("failure_code", "card_declined");
                    action.addProperty("failure_message", "Declined: insufficient balance");
                } else {
                    cardBalance -= amount;
                    action.addProperty("status", "succeeded");
                    pi.addProperty("status", "succeeded");
                }
            }
            return reader;
        }
        if (path.equals(readerPath + "/cancel_action")) {
            reader.remove("action");
            return reader;
        }
        // Refunds the whole amount, ignoring the amount parameter Stripe takes for a partial
        // refund, and marks the intent refunded, a status Stripe's PaymentIntents never have;
        // there a refunded intent stays succeeded.
        if (path.equals("refunds")) {
            JsonObject pi = intents.get(str(p, "payment_intent"));
            if (pi == null || !"succeeded".equals(str(pi, "status"))) {
                return error("This PaymentIntent has no successful charge to refund");
            }
            pi.addProperty("status", "refunded");
            cardBalance += pi.get("amount").getAsLong();
            JsonObject refund = new JsonObject();
            refund.addProperty("id", "re_" + nextId.incrementAndGet());
            refund.addProperty("payment_intent", str(pi, "id"));
            refund.addProperty("status", "succeeded");
            return refund;
        }
        return error("Unrecognized request URL (" + path + ")");
    }
}
