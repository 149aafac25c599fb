/*
 * Stand-in for the Octopus card reader library (OCRL, com.brabeto.tech.ocrl), a device SDK no
 * registry here serves: one simulated reader with one card on it. Commands are the JSON the app
 * sends (trans.request / trans.perform / trans.cancel, config.set, scheme.enquiry, display.img);
 * a deduct takes the value off the card, an enquiry reports the card and its deducts, a settle closes
 * the deducts since the last one (settlements), a scheme enquiry lists the one reward scheme the reader
 * carries. With no card held to it (cardPresented false, -Dterminal.noCard=true) a deduct stays
 * processing until it is cancelled.
 */
package com.brabeto.tech.ocrl;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class OcrlLib {
    private static final long CARD_ID = 12345678L;
    private static final String DEVICE_ID = "OCRL-SIM-01";

    private static String connectedTarget;
    /** The card's remaining value, in the reader's units (tenths). */
    private static int remainingValue = 5000;
    private static int nextTransaction = 1;
    private static final Map<String, JSONObject> requested = new HashMap<>();
    private static final List<JSONObject> logs = new ArrayList<>();
    /** Each settlement the reader ran: how many deducts it closed (those since the one before). */
    public static final List<Integer> settlements = new ArrayList<>();
    public static volatile boolean cardPresented = !Boolean.getBoolean("terminal.noCard");
    private static int unsettled;

    private OcrlLib() {
    }

    public static void init(Context context) {
    }

    public static void setLogDirectory(String path) {
    }

    /** 0 when the reader answers at target ("/dev/..." or "/usb/..."), -1 otherwise. */
    public static synchronized int connect(String target) {
        if (target == null || !(target.startsWith("/dev/") || target.startsWith("/usb/"))) {
            return -1;
        }
        connectedTarget = target;
        return 0;
    }

    public static synchronized void disconnect() {
        connectedTarget = null;
    }

    /** Runs one command; the answer goes into out. Its length, or -1 when not connected. */
    public static synchronized int cmdExchange(String command, StringBuilder out) {
        if (connectedTarget == null) {
            return -1;
        }
        try {
            JSONObject rsp = handle(new JSONObject(command));
            out.setLength(0);
            out.append(rsp.toString());
            return out.length();
        } catch (Exception e) {
            return -1;
        }
    }

    private static JSONObject handle(JSONObject cmd) throws Exception {
        String name = cmd.optString("command");
        switch (name) {
            case "trans.request": {
                String id = "T" + (nextTransaction++);
                requested.put(id, cmd.optJSONObject("transactionData"));
                return ok().put("transactionId", id);
            }
            case "trans.perform":
                return perform(cmd.optString("transactionId"));
            case "trans.cancel":
                return requested.remove(cmd.optString("transactionId")) != null ? ok() : fail("no transaction");
            case "scheme.enquiry":
                return ok().put("schemes", new JSONArray().put(new JSONObject().put("schemeDesc",
                        new JSONArray().put("Octopus Rewards: 1 point per $200 spent").put("八达通日日赏：每消费$200赚1分"))));
            case "config.set":
            case "display.img":
                return ok();
            default:
                return fail("unknown command " + name);
        }
    }

    private static JSONObject perform(String transactionId) throws Exception {
        if (!cardPresented && requested.containsKey(transactionId) && "deduct".equals(requested.get(transactionId).optString("type"))) {
            Thread.sleep(500); // the reader waits a while for a card
            return new JSONObject().put("result", "processing");
        }
        JSONObject data = requested.remove(transactionId);
        if (data == null) {
            return fail("no transaction");
        }
        String type = data.optString("type");
        String now = new SimpleDateFormat("yyyyMMdd HHmmss", Locale.ENGLISH).format(new Date());
        JSONObject card = new JSONObject()
                .put("cardId", CARD_ID)
                .put("octopusType", 0)
                .put("remainingValue", remainingValue)
                .put("deviceId", DEVICE_ID)
                .put("date", now.substring(0, 8))
                .put("time", now.substring(9));
        if ("deduct".equals(type)) {
            int value = data.optInt("transactionValue");
            if (value > remainingValue) {
                return fail("insufficient value");
            }
            remainingValue -= value;
            unsettled++;
            card.put("remainingValue", remainingValue).put("transactionValue", value);
            logs.add(new JSONObject().put("amount", value).put("date", now.substring(0, 8))
                    .put("time", now.substring(9)).put("machineId", DEVICE_ID).put("spType", 0)
                    .put("spName", new JSONArray()).put("spNameLong", new JSONArray()));
        }
        if ("settle".equals(type)) {
            settlements.add(unsettled);
            unsettled = 0;
        }
        JSONObject rsp = ok().put("transactionData", card);
        if ("card.enquiry".equals(type)) {
            rsp.put("transactionLogs", new JSONArray(logs));
        }
        return rsp;
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("result", "ok");
    }

    private static JSONObject fail(String message) throws Exception {
        return new JSONObject().put("result", "fail").put("errorMessage", message);
    }
}
