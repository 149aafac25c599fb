/*
 * Part of the backend stand-in: the server's pay calls (the vendor's pay gateway and the wallets behind
 * customers' pay codes, which can't be had). payGo pays an order by pay type or by the customer's code
 * (barCode / authCode; a card terminal's transaction rides along), payStateQuery says whether it is paid. A code is a wallet of the "wallet" collection
 * (seed): unknown codes and short balances are refused; a wallet with needPwd "1" leaves the pay waiting
 * (030010, kept in "orderPay") until the customer confirms, which the stand-in's customer does before the next
 * state query when confirm is "1" and never otherwise: the gateway closes a pay still unconfirmed after a minute
 * (setting pay.userWait, ms; pay "77", as one the customer confirmed without the balance), and the state query of an order whose pay was
 * closed, with none waiting, answers 300009 (订单支付异常; the kiosk then reloads the order and stops). A pay is a paid line (01) on
 * the order's orderPayList (Orders.payLine), and the order is "02" once nothing is due. The bank-card pay
 * app's pay orders are registered here too (cardPayOrder), and paid when its acquirer says so (cardPayNotify). getThirdPayConfig serves the shop's account with a
 * card-terminal provider (seed "thirdPayConfig": QFPay's POS-KEY, Stripe's location and key, Adyen's keys).
 * Face pay: wxAuthInfo issues a WeChat face-pay device the authinfo for its raw data, with the shop's WeChat
 * face-pay merchant (thirdPayConfig "wxface"), kept in "faceAuth"; smileInit opens an Alipay face session (zimId)
 * for the device's meta info and the amount, kept in "smileSession". The face code (WeChat) or face token (Alipay)
 * that the device then gets names the customer's wallet, which payGo charges as it charges a scanned code.
 */
package com.garrotix.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Payments extends Domain {
    /** How long (ms) the gateway waits for the customer to confirm a pay on the phone before it closes the pay (setting pay.userWait). */
    private static long userWait() {
        return Long.getLong("pay.userWait", 60_000);
    }

    @Override
    protected JsonObject route(String name, JsonObject p) {
        switch (name) {
            case "payGo":
                return payGo(p);
            case "payStateQuery":
                return payState(p);
            case "cardPayNotify": // the card acquirer: a pay order of the bank-card pay app is paid
                for (JsonObject pay : store.find("orderPay", Map.of("payType", "BANKCARD", "payState", "01"))) {
                    if (str(pay, "secondOrderNo").equalsIgnoreCase(str(p, "orderNumber"))) {
                        return paid(store.first("order", "orderNo", str(pay, "orderNo")), pay);
                    }
                }
                return fail("030013", "订单不存在");
            case "getThirdPayConfig": {
                // The shop's account with a pay-terminal provider (seed "thirdPayConfig", by thirdPayId).
                JsonObject config = store.first("thirdPayConfig", "thirdPayId", str(p, "thirdPayId"));
                return config == null ? fail("030020", "未开通该支付渠道") : ok(config);
            }
            case "wxAuthInfo": {
                JsonObject auth = store.first("thirdPayConfig", "thirdPayId", "wxface");
                if (auth == null || str(p, "rawdata").isEmpty()) {
                    return fail("030020", auth == null ? "未开通该支付渠道" : "rawdata不能为空");
                }
                auth = auth.deepCopy();
                auth.addProperty("authinfo", UUID.randomUUID().toString().replace("-", ""));
                auth.addProperty("rawdata", str(p, "rawdata"));
                auth.addProperty("expires_in", 7200);
                return ok(store.upsert("faceAuth", "authinfo", auth).deepCopy());
            }
            case "smileInit": {
                if (str(p, "metaInfo").isEmpty() || num(p, "amt") <= 0) {
                    return fail("030021", "刷脸参数错误");
                }
                JsonObject session = new JsonObject();
                session.addProperty("zimId", UUID.randomUUID().toString().replace("-", ""));
                for (String k : new String[]{"metaInfo", "amt", "shopId"}) {
                    session.addProperty(k, str(p, k));
                }
                return ok(new JsonPrimitive(str(store.upsert("smileSession", "zimId", session), "zimId")));
            }
            default:
                return null;
        }
    }

    private static String orderNo(JsonObject p) {
        String no = str(p, "orderNo");
        if (no.isEmpty() && p.has("order")) {
            try {
                no = str(JsonParser.parseString(str(p, "order")).getAsJsonObject(), "orderNo");
            } catch (RuntimeException e) {
                no = "";
            }
        }
        return no;
    }

    private static long num(JsonObject o, String key) {
        try {
            return o == null || str(o, key).isEmpty() ? 0 : Long.parseLong(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject payGo(JsonObject p) {
        String orderNo = orderNo(p);
        if (orderNo.isEmpty()) {
            return fail("030001", "订单号不能为空");
        }
        JsonObject order = store.first("order", "orderNo", orderNo);
        if (order != null && "02".equals(str(order, "orderState")) && !Orders.creditWait(order)) { // a credit order is settled by a pay
            return fail("030002", "订单已支付");
        }
        long amt = num(p, "partPayAmt") > 0 ? num(p, "partPayAmt") : num(p, "amt") > 0 ? num(p, "amt") : (order == null ? 0 : Orders.due(order));
        String code = str(p, "barCode").isEmpty() ? str(p, "authCode") : str(p, "barCode");
        JsonObject pay = new JsonObject();
        pay.addProperty("orderNo", orderNo);
        pay.addProperty("secondOrderNo", str(p, "secondOrderNo"));
        pay.addProperty("payAmt", amt);
        pay.addProperty("payType", str(p, "payType"));
        for (String k : new String[]{"payWay", "commandPayOrderNo", "busiJson", "thirdMchntId", "payChannelType"}) {
            if (!str(p, k).isEmpty()) { // a card terminal's transaction, kept with the pay
                pay.addProperty(k, str(p, k));
            }
        }
        if (code.isEmpty()) {
            if (str(p, "payType").isEmpty()) {
                return fail("030003", "支付方式不能为空");
            }
            JsonObject refused = Members.balancePay(store, p, amt); // member balance (YFK)
            if (refused != null) {
                return refused;
            }
            return paid(order, pay);
        }
        JsonObject wallet = store.first("wallet", "authCode", code);
        if (wallet == null) {
            return fail("030011", "付款码无效，请刷新后重试");
        }
        if (num(wallet, "balance") < amt) {
            return fail("030012", "余额不足");
        }
        pay.addProperty("payType", str(wallet, "payType"));
        pay.addProperty("authCode", code);
        if ("1".equals(str(wallet, "needPwd"))) {
            pay.addProperty("payState", "01");
            pay.addProperty("waitSince", System.currentTimeMillis());
            store.upsert("orderPay", "paySsn", pay);
            return fail("030010", "等待用户输入密码");
        }
        return paid(order, pay);
    }

    /** Takes the pay from its wallet, records it as paid and, once nothing is owed, marks the order paid. */
    private JsonObject paid(JsonObject order, JsonObject pay) {
        String orderNo = str(pay, "orderNo");
        if (order == null) {
            return fail("030001", "订单不存在");
        }
        if (pay.has("authCode")) {
            JsonObject wallet = store.first("wallet", "authCode", str(pay, "authCode"));
            wallet.addProperty("balance", num(wallet, "balance") - num(pay, "payAmt"));
            store.upsert("wallet", "authCode", wallet);
        }
        if (pay.has("paySsn")) { // a waiting pay, now paid: its line goes on the order
            store.delete("orderPay", "paySsn", List.of(str(pay, "paySsn")));
            pay.remove("paySsn");
        }
        server.domain(Orders.class).payLine(order, pay, "");
        JsonObject result = new JsonObject();
        result.addProperty("orderNo", orderNo);
        result.addProperty("payState", "00");
        JsonArray list = order.getAsJsonArray("orderPayList").deepCopy();
        result.add("orderPayList", list);
        return ok(result);
    }

    /**
     * The bank-card pay app's pay order (the app sends it with its state query: amt and the pay order number as
     * secondOrderNo): kept as waiting, answered with the shop's card-acquiring merchant number (cupassMchntCd, else
     * its mchntCd), which the app checks against the card app's own before it pays.
     */
    private JsonObject cardPayOrder(JsonObject p, String orderNo) {
        JsonObject pay = new JsonObject();
        pay.addProperty("orderNo", orderNo);
        pay.addProperty("secondOrderNo", str(p, "secondOrderNo"));
        pay.addProperty("payAmt", num(p, "amt"));
        pay.addProperty("payType", "BANKCARD");
        pay.addProperty("payState", "01");
        store.upsert("orderPay", "paySsn", pay);
        JsonObject shop = store.first("shop", "shopId", str(p, "shopId"));
        JsonObject result = new JsonObject();
        result.addProperty("orderNo", orderNo);
        result.addProperty("cupassMchntCd", shop == null ? str(p, "mchntCd")
                : str(shop, "cupassMchntCd").isEmpty() ? str(shop, "mchntCd") : str(shop, "cupassMchntCd"));
        return ok(result);
    }

    /** Paid: the order (or its second pay number) has a paid record; a waiting pay the customer confirms is paid now. */
    private JsonObject payState(JsonObject p) {
        String orderNo = orderNo(p);
        if (p.has("amt") && !str(p, "secondOrderNo").isEmpty()) {
            return cardPayOrder(p, orderNo);
        }
        JsonObject order = store.first("order", "orderNo", orderNo);
        if (order != null && Orders.creditWait(order)) { // paid on account: not yet settled
            return fail("030013", "订单未支付");
        }
        if (order != null && "02".equals(str(order, "orderState")) && str(p, "secondOrderNo").isEmpty()) {
            return ok(order.deepCopy());
        }
        Map<String, String> f = new java.util.LinkedHashMap<>(Map.of("orderNo", orderNo));
        if (!str(p, "secondOrderNo").isEmpty()) {
            f.put("secondOrderNo", str(p, "secondOrderNo"));
        }
        for (JsonElement e : order == null || !order.has("orderPayList") ? new JsonArray() : order.getAsJsonArray("orderPayList")) {
            if ("01".equals(str(e.getAsJsonObject(), "payState")) && (!f.containsKey("secondOrderNo")
                    || f.get("secondOrderNo").equals(str(e.getAsJsonObject(), "secondOrderNo")))) {
                return ok(e.deepCopy()); // a paid line of the order
            }
        }
        List<JsonObject> pays = store.find("orderPay", f);
        boolean waiting = false, closed = false;
        for (JsonObject pay : pays) {
            JsonObject wallet = store.first("wallet", "authCode", str(pay, "authCode"));
            if ("01".equals(str(pay, "payState")) && wallet != null && "1".equals(str(wallet, "confirm"))) {
                if (num(wallet, "balance") < num(pay, "payAmt")) {
                    pay.addProperty("payState", "77");
                    store.upsert("orderPay", "paySsn", pay);
                    return fail("030012", "余额不足");
                }
                return paid(store.first("order", "orderNo", orderNo), pay);
            }
            if ("01".equals(str(pay, "payState")) && wallet != null && System.currentTimeMillis() - num(pay, "waitSince") > userWait()) {
                pay.addProperty("payState", "77"); // never confirmed: the gateway closes it
                store.upsert("orderPay", "paySsn", pay);
            }
            waiting |= "01".equals(str(pay, "payState"));
            closed |= "77".equals(str(pay, "payState"));
        }
        return closed && !waiting ? fail("300009", "订单支付异常") : fail("030013", "订单未支付");
    }
}
