/*
 * Part of the backend stand-in (BackendServer): the server's side of the self-service kiosk's order and pay.
 * createOrder stores the kiosk's order (state "01", waiting for pay; the app reads "00" as cancelled) with a number, a meal code and its type (take-away "01", dine-in "00"); payQrcode gives the
 * pay link that the screen shows as a QR code, and opening that link (qrPay, the customer's phone) pays the
 * order; a created order's lines get their detailNo; payGo pays it by a customer's pay code, a wallet of the seed's "wallet" collection (an unknown code or
 * a short balance is refused); payStateQuery and orderInfo answer from what is stored; nextMealCode counts up.
 * A pay is a paid line (01) on the order's orderPayList (Orders.payLine); the order is "02" once nothing is
 * due. selfCashierDecoration answers the shop's kiosk home decoration (seed "decoration"). createOrder / orderInfo and payGo / payStateQuery are the cashier's too: where the Orders or Payments domain has its own file, that one answers.
 */
package com.garrotix.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Kiosk extends Domain {

    @Override
    protected JsonObject route(String name, JsonObject p) {
        switch (name) {
            case "createOrder": { // the cashier's order at a table or paid in parts, or its next part: Orders' own
                JsonObject old = store.first("order", "orderNo", str(obj(p, "data"), "orderNo"));
                return has("Orders") && (!str(obj(p, "data"), "tableTalvatiaId").isEmpty() || "1".equals(str(obj(p, "data"), "partPay"))
                        || old != null && (!str(old, "tableTalvatiaId").isEmpty() || "01".equals(str(old, "multiPayOrder")))) ? null : createOrder(p);
            }
            case "orderInfo":
                return orderInfo(p);
            case "payGo":
                return has("Payments") ? null : payGo(p);
            case "payStateQuery":
                return has("Payments") ? null : payState(p);
            case "payQrcode": {
                String no = str(obj(p, "order"), "orderNo");
                return store.first("order", "orderNo", no) == null ? fail("030001", "订单不存在")
                        : ok(new JsonPrimitive(server.baseUrl() + "sp/qrPay?orderNo=" + no));
            }
            case "qrPay": {
                JsonObject order = store.first("order", "orderNo", str(p, "orderNo"));
                if (order == null || "02".equals(str(order, "orderState"))) {
                    return fail("030002", order == null ? "订单不存在" : "订单已支付");
                }
                JsonObject pay = new JsonObject();
                pay.addProperty("orderNo", str(order, "orderNo"));
                pay.addProperty("payAmt", owed(order));
                pay.addProperty("payType", "WX");
                return paid(order, pay);
            }
            case "selfCashierDecoration": {
                // the shop's kiosk page decoration (mainType "01": the home), in the language asked for, else the default one
                java.util.Map<String, String> f = new java.util.HashMap<>();
                f.put("shopId", str(p, "shopId"));
                f.put("mainType", str(p, "mainType"));
                JsonArray out = new JsonArray(), fallback = new JsonArray();
                for (JsonObject c : store.find("decoration", f)) {
                    (str(c, "lang").equals(str(p, "lang")) ? out : str(c, "lang").isEmpty() ? fallback : new JsonArray()).add(c.deepCopy());
                }
                return ok(out.isEmpty() ? fallback : out);
            }
            case "nextMealCode":
                return ok(new JsonPrimitive(nextMealCode()));
            case "orderTPay":
            case "offlineTestState":
                return ok(null);
            default:
                return null;
        }
    }

    private static boolean has(String domain) {
        try {
            Class.forName(Kiosk.class.getPackage().getName() + "." + domain);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** A request value sent as an object or as JSON text. */
    private static JsonObject obj(JsonObject p, String key) {
        JsonElement e = p.get(key);
        if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("{")) {
            e = JsonParser.parseString(e.getAsString());
        }
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static long num(JsonObject o, String key) {
        try {
            return str(o, key).isEmpty() ? 0 : (long) Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String nextMealCode() {
        JsonObject counter = store.first("mealCode", "day", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        if (counter == null) {
            counter = new JsonObject();
            counter.addProperty("day", new SimpleDateFormat("yyyyMMdd").format(new Date()));
            counter.addProperty("last", 0);
            store.collection("mealCode").add(counter);
        }
        counter.addProperty("last", num(counter, "last") + 1);
        return String.format("%03d", num(counter, "last"));
    }

    /** The order as the kiosk sent it, with its number, meal code, amounts and state "01" (waiting for pay). */
    private JsonObject createOrder(JsonObject p) {
        JsonObject data = obj(p, "data");
        JsonArray lines = data.has("detailList") && data.get("detailList").isJsonArray() ? data.getAsJsonArray("detailList") : new JsonArray();
        if (lines.isEmpty()) {
            return fail("030004", "订单商品不能为空");
        }
        long orderAmt = 0;
        for (JsonElement line : lines) {
            if (!line.getAsJsonObject().has("pkgGoodsCopies")) {
                line.getAsJsonObject().addProperty("pkgGoodsCopies", 0); // the stored line's package copies (none)
            }
            if (num(line.getAsJsonObject(), "detailNo") == 0) {
                line.getAsJsonObject().addProperty("detailNo", store.newId()); // each stored line's own number
            }
            orderAmt += Math.round(num(line.getAsJsonObject(), "goodsPrice") * Double.parseDouble(
                    str(line.getAsJsonObject(), "goodsNumber").isEmpty() ? "0" : str(line.getAsJsonObject(), "goodsNumber")));
        }
        JsonObject order = data.deepCopy();
        long payAmt = num(data, "shouldPayAmt");
        if (payAmt == 0) { // a cashier's order sends no shouldPayAmt: its lines less its discount lines and wipe-zero
            payAmt = orderAmt - num(data, "wipeZeroAmt");
            for (JsonElement d : data.has("cashierDisList") ? data.getAsJsonArray("cashierDisList") : new JsonArray()) {
                payAmt -= num(d.getAsJsonObject(), "cashierDiscountAmt");
            }
        }
        // the server never gives an order number twice, not even after the stand-in restarts (the app keeps pending orders by number)
        order.addProperty("orderNo", Long.parseLong(new SimpleDateFormat("yyMMddHHmmss").format(new Date())) * 1000 + store.newId() % 1000);
        order.addProperty("shopId", str(p, "shopId"));
        order.addProperty("cashierId", str(p, "cashierId"));
        if (str(order, "channelType").isEmpty()) {
            order.addProperty("channelType", "00"); // as the stand-in's Orders stamps the orders it takes (a channel the app can refund)
        }
        // the app sends every order as "03" (its request's default); the server keeps the order's own type: take-away "01"
        // (外带 in its memo, as the app's OrderModel reads it), else dine-in "00"
        order.addProperty("orderType", str(data, "userMemo").contains("外带") ? "01" : "00");
        order.addProperty("orderAmt", Math.max(orderAmt, payAmt));
        order.addProperty("orderDisAmt", Math.max(0, orderAmt - payAmt));
        order.addProperty("payAmt", payAmt);
        order.addProperty("needPayAmt", payAmt);
        order.addProperty("cashierDisAmt", payAmt); // what the cashier charges (the bank-card pay app is asked for it)
        order.addProperty("orderState", "01");
        order.add("orderPayList", new JsonArray());
        order.addProperty("crtTm", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date()));
        order.addProperty("crtTmStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.addProperty("recUpdTm", str(order, "crtTmStr"));
        if (str(order, "mealCode").isEmpty()) {
            order.addProperty("mealCode", nextMealCode());
        }
        store.collection("order").add(order);
        return ok(order.deepCopy());
    }

    /** The stored order with its pay records; a meal code asked for (query.mealCode) is given to it. */
    private JsonObject orderInfo(JsonObject p) {
        JsonObject q = p.has("query") ? obj(p, "query") : p;
        JsonObject order = store.first("order", "orderNo", str(q, "orderNo"));
        if (order == null) {
            return fail("030001", "订单不存在");
        }
        if (!str(q, "mealCode").isEmpty()) {
            order.addProperty("mealCode", str(q, "mealCode"));
        }
        return ok(order.deepCopy());
    }

    private long owed(JsonObject order) {
        return Math.max(0, Orders.due(order));
    }

    /** Pays the order by the customer's pay code: a known wallet with the balance for what the order owes. */
    private JsonObject payGo(JsonObject p) {
        JsonObject order = store.first("order", "orderNo", str(p, "orderNo"));
        if (order == null) {
            return fail("030001", "订单不存在");
        }
        if ("02".equals(str(order, "orderState"))) {
            return fail("030002", "订单已支付");
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("orderNo", str(order, "orderNo"));
        pay.addProperty("payAmt", num(p, "partPayAmt") > 0 ? num(p, "partPayAmt") : owed(order));
        pay.addProperty("payType", str(p, "payType"));
        String code = str(p, "barCode");
        if (code.isEmpty()) {
            return str(p, "payType").isEmpty() ? fail("030003", "支付方式不能为空") : paid(order, pay);
        }
        JsonObject wallet = store.first("wallet", "authCode", code);
        if (wallet == null) {
            return fail("030011", "付款码无效，请刷新后重试");
        }
        if (num(wallet, "balance") < num(pay, "payAmt")) {
            return fail("030012", "余额不足");
        }
        wallet.addProperty("balance", num(wallet, "balance") - num(pay, "payAmt"));
        pay.addProperty("payType", str(wallet, "payType"));
        pay.addProperty("authCode", code);
        return paid(order, pay);
    }

    /** Records the pay as paid and, once nothing is owed, the order as paid ("02"). */
    private JsonObject paid(JsonObject order, JsonObject pay) {
        server.domain(Orders.class).payLine(order, pay, "");
        JsonObject result = new JsonObject();
        result.addProperty("orderNo", str(order, "orderNo"));
        result.addProperty("payState", "00");
        result.add("orderPayList", order.getAsJsonArray("orderPayList").deepCopy());
        return ok(result);
    }

    private JsonObject payState(JsonObject p) {
        JsonObject order = store.first("order", "orderNo", str(p, "orderNo"));
        if (order == null) {
            return fail("030001", "订单不存在");
        }
        return "02".equals(str(order, "orderState")) ? ok(order.deepCopy()) : fail("030013", "订单未支付");
    }
}
