/*
 * Part of the backend stand-in (BackendServer): the server's order work for the cashier. It creates an
 * order from the app's OrderParams (lines, amounts), takes payments by type (cash, scanned code, member
 * balance, others) into the order's payment list until the order is paid, refunds a payment line, holds the
 * order's deposit lines (its own records, secondOrderNo 999999) uncounted until set to offset the bill, completes an order and frees its table, settles credit orders, confirms dishes,
 * lists the shop's credit accounts with the credit their unsettled orders use, moves dishes between table orders (转菜),
 * and answers the order list (newest first), an order's detail and its payment list, each order with its member's
 * phone and name (the member it names). It keeps the shop's
 * quick-pay codes (ksmdCode, bound by terminal id) and product e-codes (ecode, each with its goods).
 * States as the app reads them: 01 waiting for pay, 02 paid, 06 completed, 99 refunded, 00 cancelled;
 * a payment line is 01 paid or 03 a refund (its payBatchNo is the paid line's paySsn).
 */
package com.garrotix.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Orders extends Domain {

    @Override
    protected JsonObject route(String name, JsonObject p) {
        switch (name) {
            case "createOrder":
                return create(obj(p, "data"), p);
            case "payGo":
                return pay(p);
            case "payStateQuery": {
                JsonObject o = order(str(p, "orderNo"));
                return o == null ? fail("SAAS300001", "no such order")
                        : "01".equals(str(o, "orderState")) || creditWait(o) ? fail("SAAS300002", "not paid yet") : ok(o.deepCopy());
            }
            case "orderInfo": {
                JsonObject q = obj(p, "query");
                JsonObject o = order(q != null ? str(q, "orderNo") : str(p, "orderNo"));
                return o == null ? fail("SAAS300001", "no such order") : ok(withMember(o));
            }
            case "queryOrderList":
                return list(p);
            case "queryOrderPayList": {
                JsonObject o = order(str(p, "orderNo"));
                return o == null ? fail("SAAS300001", "no such order") : ok(o.getAsJsonArray("orderPayList").deepCopy());
            }
            case "orderRefundAmt":
                return refund(obj(p, "data"));
            case "orderUpdateDeposit":
                return deposit(p);
            case "orderComplete":
                return complete(obj(p, "order"), p);
            case "updateOrderDeal": // the order list's 完成订单 (deal type 03); other deals are stored as sent
                return "03".equals(str(p, "dealType")) ? complete(p, p) : null;
            case "orderCreditConfirm":
                return creditConfirm(p);
            case "orderAccountList":
                return ok(array(accounts(str(p, "shopId"))));
            case "orderDishConfirm":
                return dishConfirm(p);
            case "dishChangeTable":
                return dishChangeTable(p);
            case "bindSedTerm": { // a quick-pay code (its terminal id) bound to the shop, once
                if (store.first("ksmdCode", "tmTalvatiaId", str(p, "tmTalvatiaId")) != null) {
                    return fail("SAAS300013", "the code is already bound");
                }
                JsonObject code = new JsonObject();
                for (String k : new String[]{"tmTalvatiaId", "qrCodeUrl", "shopId"}) {
                    code.addProperty(k, str(p, k));
                }
                store.collection("ksmdCode").add(code);
                return ok(code.deepCopy());
            }
            case "loadKsmdCodeList":
                return ok(array(store.find("ksmdCode", filter(p, "shopId"))));
            case "ecodeCheck": // an e-code is free to bind until one is saved under it
                return store.first("ecode", "eCode", str(p, "eCode")) == null ? ok(null) : fail("SAAS300014", "the e-code is already bound");
            case "ecodeSaveCode": {
                JsonObject code = new JsonObject();
                for (String k : new String[]{"eCode", "eCodeName", "shopId"}) {
                    code.addProperty(k, str(p, k));
                }
                JsonArray goods = new JsonArray();
                for (String id : str(p, "goodsIdList").split(",")) {
                    if (!id.isEmpty()) {
                        goods.add(Long.parseLong(id));
                    }
                }
                code.add("goodsIdList", goods);
                return ok(store.upsert("ecode", "eCode", code).deepCopy());
            }
            case "ecodeECodePageList":
                return ok(array(store.find("ecode", filter(p, "shopId"))));
            case "queryDetailEcode": {
                JsonObject code = store.first("ecode", "eCode", str(p, "eCode"));
                return code == null ? fail("SAAS300015", "no such e-code") : ok(code.deepCopy());
            }
            default:
                return null;
        }
    }

    private static JsonObject obj(JsonObject p, String key) {
        JsonElement e = p.get(key);
        if (e != null && e.isJsonPrimitive()) {
            String s = e.getAsString().trim();
            e = s.startsWith("{") || s.startsWith("[") ? JsonParser.parseString(s) : null;
        }
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static long num(JsonObject o, String key) {
        String s = o == null ? "" : str(o, key);
        try {
            return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    JsonObject order(String orderNo) {
        return orderNo.isEmpty() ? null : store.first("order", "orderNo", orderNo);
    }

    /** What is paid and not refunded on the order's payment lines. */
    static long paid(JsonObject o) {
        long sum = 0;
        for (JsonElement e : o.has("orderPayList") ? o.getAsJsonArray("orderPayList") : new JsonArray()) {
            JsonObject line = e.getAsJsonObject();
            if ("01".equals(str(line, "payState")) && !(isDeposit(line) && !"1".equals(str(line, "supportDeposit")))) {
                sum += num(line, "payAmt") - num(line, "refundAmt");
            }
        }
        return sum;
    }

    /** A deposit line (secondOrderNo 999999, as the app reads it) counts as paid only once set to offset the bill. */
    static boolean isDeposit(JsonObject line) {
        return num(line, "secondOrderNo") == 999999;
    }

    /** What the order still owes: its pay amount (else its order amount) less what its payment lines hold. */
    static long due(JsonObject o) {
        if (creditWait(o)) { // paid on account: its settlement owes the pay amount
            return num(o, "payAmt");
        }
        return (num(o, "payAmt") > 0 ? num(o, "payAmt") : num(o, "orderAmt")) - paid(o);
    }

    /** A new order from the app's OrderParams, or the same order number's lines and amounts replaced. */
    private JsonObject create(JsonObject data, JsonObject p) {
        if (data == null) {
            return fail("SAAS300003", "no order data");
        }
        JsonArray lines = new JsonArray();
        long orderAmt = 0;
        JsonArray detail = data.getAsJsonArray("detailList");
        for (int i = 0; detail != null && i < detail.size(); i++) {
            JsonObject d = detail.get(i).getAsJsonObject();
            JsonObject line = d.deepCopy();
            double count = Double.parseDouble(str(d, "goodsNumber").isEmpty() ? "0" : str(d, "goodsNumber"));
            long amt = Math.round(num(d, "goodsPrice") * count);
            line.addProperty("detailId", store.newId());
            if (num(d, "detailNo") == 0) {
                line.addProperty("detailNo", str(line, "detailId"));
            }
            line.addProperty("goodsAmt", amt);
            line.addProperty("goodsPayAmt", amt);
            line.addProperty("isDishConfirm", "1");
            if (!line.has("pkgGoodsCopies")) {
                line.addProperty("pkgGoodsCopies", 0);
            }
            lines.add(line);
            orderAmt += amt;
        }
        long disAmt = num(data, "orderDisAmt") > 0 ? num(data, "orderDisAmt") : orderAmt;
        orderAmt = lines.size() == 0 ? disAmt : orderAmt;
        long payAmt = num(data, "shouldPayAmt") > 0 ? num(data, "shouldPayAmt") : num(data, "cashierDisAmt") > 0 ? num(data, "cashierDisAmt") : disAmt;
        JsonObject o = num(data, "orderNo") > 0 ? order(str(data, "orderNo")) : null;
        if (o == null) {
            o = new JsonObject();
            o.addProperty("orderNo", String.valueOf(store.newId()));
            o.addProperty("crtTm", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date()));
            o.addProperty("crtTmStr", now());
            o.add("orderPayList", new JsonArray());
            o.addProperty("orderState", "01");
            store.collection("order").add(o);
        } else if (!"01".equals(str(o, "orderState"))) {
            return fail("SAAS300004", "the order is no longer open");
        }
        for (String k : new String[]{"orderType", "orderModel", "userMemo", "accountMemo", "tableTalvatiaId", "tableTermName",
                "guestsCount", "isMealOrder", "mealCode", "wipeZeroAmt", "cashierDiscount", "appOpenId", "payType", "accountId"}) {
            if (data.has(k) && !(o.has(k) && str(data, k).isEmpty())) { // a next part naming no table keeps the order's
                o.add(k, data.get(k));
            }
        }
        o.addProperty("shopId", str(p, "shopId"));
        o.addProperty("cashierId", str(p, "cashierId"));
        o.addProperty("channelType", "00");
        if ("1".equals(str(data, "partPay"))) { // placed to be paid in parts
            o.addProperty("multiPayOrder", "01");
        }
        o.addProperty("orderAmt", orderAmt);
        o.addProperty("orderDisAmt", disAmt);
        o.addProperty("cashierDisAmt", disAmt - payAmt);
        o.addProperty("payAmt", payAmt);
        o.addProperty("cashReceivedAmt", num(data, "cashReceivedAmt"));
        o.addProperty("recUpdTm", now());
        o.add("detailList", lines);
        takeTable(o);
        return ok(o.deepCopy());
    }

    /**
     * A payment of amt (0: what is still due) by payType: a scanned code needs its authCode, member
     * balance needs the member's balance. The order is paid (02) once the payments reach what is due.
     */
    private JsonObject pay(JsonObject p) {
        JsonObject ref = obj(p, "order");
        JsonObject o = order(ref == null ? str(p, "orderNo") : str(ref, "orderNo"));
        if (o == null) {
            return fail("SAAS300001", "no such order");
        }
        if (!"01".equals(str(o, "orderState")) && !creditWait(o)) {
            return fail("SAAS300005", "the order is already paid");
        }
        long due = due(o);
        long amt = num(p, "amt") > 0 ? num(p, "amt") : due;
        if (amt > due) {
            return fail("SAAS300006", "the amount is more than is due");
        }
        String authCode = str(p, "authCode");
        String type = str(p, "payType").isEmpty() ? (authCode.isEmpty() ? "CASH" : "SCAN") : str(p, "payType");
        if ("SCAN".equals(type) && authCode.isEmpty()) {
            return fail("SAAS300007", "no pay code");
        }
        if ("YFK".equals(type)) {
            String openId = ref == null ? "" : !str(ref, "memberOpenId").isEmpty() ? str(ref, "memberOpenId") : str(ref, "openid");
            JsonObject member = openId.isEmpty() ? null : store.first("member", "openId", openId);
            if (member == null) {
                return fail("SAAS300008", "no member on the order");
            }
            if (num(member, "balance") < amt) {
                return fail("SAAS300009", "the member's balance is too low");
            }
            member.addProperty("balance", num(member, "balance") - amt);
            o.addProperty("memberOpenId", openId);
        }
        JsonObject line = new JsonObject();
        line.addProperty("payType", type);
        line.addProperty("payAmt", amt);
        payLine(o, line, str(p, "cashierId"));
        return ok(o.deepCopy());
    }

    /** The server's names of the app's pay codes (DataConstants' pay types), for a pay type the shop has not set up. */
    private static final Map<String, String> NAMES = Map.of("WX", "微信支付", "WECHAT", "微信支付", "JSAPI", "微信支付",
            "ALIPAY", "支付宝", "FWC", "支付宝", "UNIONPAY", "银联支付", "CASH", "现金", "YFK", "余额支付", "account", "挂账");

    /**
     * Records a paid line (01) on the order: the pay's payType and payAmt, with whatever else it carries
     * (authCode, secondOrderNo); the order is paid (02) once nothing is due. The line is given back.
     */
    JsonObject payLine(JsonObject o, JsonObject line, String cashierId) {
        String type = str(line, "payType");
        JsonObject payType = store.first("payType", "payId", type);
        line.addProperty("paySsn", String.valueOf(store.newId()));
        line.addProperty("orderNo", str(o, "orderNo"));
        line.addProperty("payName", payType != null ? str(payType, "payName") : NAMES.getOrDefault(type, type));
        line.addProperty("refundAmt", 0);
        line.addProperty("payState", "01");
        line.addProperty("payTm", now());
        if (!o.has("orderPayList")) {
            o.add("orderPayList", new JsonArray());
        }
        o.getAsJsonArray("orderPayList").add(line);
        if (o.getAsJsonArray("orderPayList").size() > 1) {
            o.addProperty("multiPayOrder", "01");
        }
        o.addProperty("payType", type);
        if ("account".equals(type)) { // paid on account: a credit order until settled
            o.addProperty("isAccountOrder", "1");
        }
        settle(o, cashierId);
        for (JsonElement no : "02".equals(str(o, "orderState")) && o.has("orderNoList") ? o.getAsJsonArray("orderNoList") : new JsonArray()) {
            JsonObject settled = order(no.getAsString()); // a batch settlement paid: each order of it is settled by that pay
            settled.addProperty("payType", type);
            settled.addProperty("recUpdTm", now());
            notify(settled);
        }
        return line;
    }

    /** The order is paid (02) once nothing is due; the devices hear of it. */
    private void settle(JsonObject o, String cashierId) {
        if ("01".equals(str(o, "orderState")) && due(o) <= 0) {
            o.addProperty("orderState", "02");
            Members.useTimesCards(store, o);
            o.addProperty("payTm", now());
            o.addProperty("payCashierId", cashierId);
        }
        o.addProperty("recUpdTm", now());
        notify(o);
    }

    /** The server's order message (toObject 00) to the devices: the order as it now stands. */
    void notify(JsonObject o) {
        JsonObject m = o.deepCopy();
        m.addProperty("toObject", "00");
        m.remove("mqttId");
        server.domain(Messages.class).send(m.toString());
    }

    /**
     * Refunds each named payment line by its amount, never more than the line has left; the order is then 99. A line of
     * an order still open only gives back what it paid (the order's refundAmt counts the refunds of a paid order).
     */
    private JsonObject refund(JsonObject data) {
        JsonObject o = data == null ? null : order(str(data, "orderNo"));
        if (o == null) {
            return fail("SAAS300001", "no such order");
        }
        JsonArray reqs = data.getAsJsonArray("batchRefundList");
        List<JsonObject[]> todo = new ArrayList<>();
        boolean onlyDeposit = true; // a held deposit given back leaves the order as it was
        for (int i = 0; reqs != null && i < reqs.size(); i++) {
            JsonObject req = reqs.get(i).getAsJsonObject();
            JsonObject line = null;
            for (JsonElement e : o.getAsJsonArray("orderPayList")) {
                if (str(e.getAsJsonObject(), "paySsn").equals(str(req, "paySnn")) && "01".equals(str(e.getAsJsonObject(), "payState"))) {
                    line = e.getAsJsonObject();
                }
            }
            if (line == null) {
                return fail("SAAS300010", "no such payment");
            }
            if (num(req, "refundAmt") <= 0 || num(req, "refundAmt") > num(line, "payAmt") - num(line, "refundAmt")) {
                return fail("SAAS300011", "the refund is more than was paid");
            }
            todo.add(new JsonObject[]{req, line});
            onlyDeposit &= isDeposit(line) && !"1".equals(str(line, "supportDeposit"));
        }
        boolean open = "01".equals(str(o, "orderState"));
        for (JsonObject[] t : todo) {
            long amt = num(t[0], "refundAmt");
            t[1].addProperty("refundAmt", num(t[1], "refundAmt") + amt);
            JsonObject back = new JsonObject();
            back.addProperty("paySsn", String.valueOf(store.newId()));
            back.addProperty("payBatchNo", str(t[1], "paySsn"));
            back.addProperty("orderNo", str(o, "orderNo"));
            back.addProperty("payType", str(t[1], "payType"));
            back.addProperty("payName", str(t[1], "payName"));
            back.addProperty("payAmt", amt);
            back.addProperty("payState", "03");
            back.addProperty("refundTm", now());
            o.getAsJsonArray("orderPayList").add(back);
            o.addProperty("refundAmt", num(o, "refundAmt") + (open ? 0 : amt));
            if ("YFK".equals(str(t[1], "payType"))) {
                JsonObject member = store.first("member", "openId", str(o, "memberOpenId"));
                if (member != null) {
                    member.addProperty("balance", num(member, "balance") + amt);
                }
            }
        }
        if (!open && !onlyDeposit) {
            o.addProperty("orderState", "99");
        }
        o.addProperty("refundTm", now());
        o.addProperty("recUpdTm", now());
        notify(o);
        return ok(o.deepCopy());
    }

    /** Sets a deposit line to offset the bill (supportDeposit 1) or to be held and given back (0). */
    private JsonObject deposit(JsonObject p) {
        JsonObject o = order(str(p, "orderNo"));
        if (o == null) {
            return fail("SAAS300001", "no such order");
        }
        for (JsonElement e : o.getAsJsonArray("orderPayList")) {
            JsonObject line = e.getAsJsonObject();
            if (str(line, "paySsn").equals(str(p, "paySsn")) && isDeposit(line)) {
                boolean on = "1".equals(str(p, "supportDeposit")) || "true".equals(str(p, "supportDeposit"));
                line.addProperty("supportDeposit", on ? "1" : "0");
                settle(o, str(p, "cashierId"));
                return ok(o.deepCopy());
            }
        }
        return fail("SAAS300010", "no such payment");
    }

    /** Completes a paid order (wipe-zero taken off what is due) and frees its table. */
    private JsonObject complete(JsonObject ref, JsonObject p) {
        JsonObject o = ref == null ? null : order(str(ref, "orderNo"));
        if (o == null) {
            return fail("SAAS300001", "no such order");
        }
        long wipe = num(p, "wipeZeroAmt");
        if ("01".equals(str(o, "orderState")) && paid(o) + wipe < num(o, "payAmt")) {
            return fail("SAAS300012", "the order is not paid");
        }
        o.addProperty("wipeZeroAmt", wipe);
        o.addProperty("orderState", "06");
        o.addProperty("finshTm", now());
        freeTable(str(o, "tableTalvatiaId"), str(o, "orderNo"));
        notify(o);
        return ok(o.deepCopy());
    }

    /**
     * 转菜: the dishes of dishList (by detailNo) leave the order of fromDesk for the order of toDesk (each desk's order by
     * its orderNo, else the open order of its table): each whole, or spn of the one dish when isPart; both orders' amounts
     * are their lines' again.
     */
    private JsonObject dishChangeTable(JsonObject p) {
        JsonObject from = deskOrder(obj(p, "fromDesk"));
        JsonObject to = deskOrder(obj(p, "toDesk"));
        if (from == null || to == null || from == to) {
            return fail("SAAS300020", "桌台没有可转入的订单");
        }
        JsonElement d = p.get("dishList");
        JsonArray dishes = d == null ? new JsonArray() : d.isJsonArray() ? d.getAsJsonArray() : JsonParser.parseString(d.getAsString()).getAsJsonArray();
        boolean part = "true".equals(str(p, "isPart")) && !"true".equals(str(p, "isBatch"));
        double spn = part ? Double.parseDouble(str(p, "spn")) : 0;
        JsonArray fromList = from.getAsJsonArray("detailList");
        if (!to.has("detailList")) {
            to.add("detailList", new JsonArray());
        }
        JsonArray toList = to.getAsJsonArray("detailList");
        long next = 0;
        for (JsonArray list : new JsonArray[]{fromList, toList}) {
            for (JsonElement e : list) {
                next = Math.max(next, num(e.getAsJsonObject(), "detailNo"));
            }
        }
        for (JsonElement e : dishes) {
            JsonObject line = null;
            for (JsonElement l : fromList) {
                if (str(l.getAsJsonObject(), "detailNo").equals(str(e.getAsJsonObject(), "detailNo"))) {
                    line = l.getAsJsonObject();
                }
            }
            if (line == null) {
                return fail("SAAS300021", "菜品不在该桌台的订单中");
            }
            double count = Double.parseDouble(str(line, "goodsNumber"));
            JsonObject moved = line.deepCopy();
            if (part && spn > 0 && spn < count) {
                moved.addProperty("goodsNumber", spn);
                moved.addProperty("goodsAmt", Math.round(num(line, "goodsPrice") * spn));
                line.addProperty("goodsNumber", count - spn);
                line.addProperty("goodsAmt", Math.round(num(line, "goodsPrice") * (count - spn)));
            } else {
                fromList.remove(line);
            }
            moved.addProperty("detailNo", ++next);
            moved.addProperty("orderNo", str(to, "orderNo"));
            toList.add(moved);
        }
        for (JsonObject o : new JsonObject[]{from, to}) {
            long amt = 0;
            for (JsonElement l : o.getAsJsonArray("detailList")) {
                amt += num(l.getAsJsonObject(), "goodsAmt");
            }
            for (String k : new String[]{"orderAmt", "orderDisAmt", "payAmt"}) {
                o.addProperty(k, amt);
            }
        }
        return ok(null);
    }

    /** A desk's order: the one it names, else the open (01) order of its table. */
    private JsonObject deskOrder(JsonObject desk) {
        if (desk == null) {
            return null;
        }
        JsonObject o = "0".equals(str(desk, "orderNo")) ? null : order(str(desk, "orderNo"));
        if (o != null) {
            return o;
        }
        List<JsonObject> open = store.find("order", Map.of("tableTalvatiaId", str(desk, "termId"), "orderState", "01"));
        return open.isEmpty() ? null : open.get(0);
    }

    /** The order's table is taken (01) by it until the order completes. */
    private void takeTable(JsonObject o) {
        for (JsonObject t : store.find("table", Map.of("termId", str(o, "tableTalvatiaId")))) {
            t.addProperty("tableState", "01");
            t.addProperty("orderNo", str(o, "orderNo"));
        }
    }

    /** Frees the table named, or the one this order took. */
    void freeTable(String tableId, String orderNo) {
        for (String coll : new String[]{"desk", "table"}) {
            for (JsonElement e : store.collection(coll)) {
                JsonObject t = e.getAsJsonObject();
                if (!tableId.isEmpty() && (tableId.equals(str(t, "termId")) || tableId.equals(str(t, "tableTalvatiaId")))
                        || orderNo.equals(str(t, "orderNo"))) {
                    t.addProperty("tableState", "00");
                    t.addProperty("orderNo", "");
                    t.addProperty("curSeatNum", 0);
                }
            }
        }
    }

    /**
     * The discount a credit (on-account) settlement takes off before it is paid: one order's pay amount less disAmt;
     * a batch (orderNoList) is one new settlement order (meal code PLXZ) of creditPayAmt less disAmt, whose payment
     * settles each order of the batch.
     */
    private JsonObject creditConfirm(JsonObject p) {
        JsonObject one = obj(p, "order");
        long dis = num(p, "disAmt");
        if (one != null) {
            JsonObject o = order(str(one, "orderNo"));
            if (o == null || !creditWait(o)) {
                return fail("SAAS300016", "not a credit order waiting to be settled");
            }
            o.addProperty("chargeOffDisAmt", dis);
            o.addProperty("payAmt", num(o, "payAmt") - dis);
            return ok(o.deepCopy());
        }
        JsonArray nos = new JsonArray();
        for (String no : str(p, "orderNoList").replaceAll("[\\[\\]\" ]", "").split(",")) {
            if (order(no) == null || !creditWait(order(no))) {
                return fail("SAAS300016", "not a credit order waiting to be settled");
            }
            nos.add(no);
        }
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", String.valueOf(store.newId()));
        o.addProperty("mealCode", "PLXZ");
        o.add("orderNoList", nos);
        for (String k : new String[]{"orderAmt", "orderDisAmt", "payAmt"}) {
            o.addProperty(k, num(p, "creditPayAmt") - dis);
        }
        o.addProperty("chargeOffDisAmt", dis);
        o.add("orderPayList", new JsonArray());
        o.add("detailList", new JsonArray());
        o.addProperty("orderState", "01");
        o.addProperty("shopId", str(p, "shopId"));
        o.addProperty("crtTmStr", now());
        store.collection("order").add(o);
        return ok(o.deepCopy());
    }

    /**
     * The shop's credit accounts (挂账人, seed "orderAccount"), each with what its orders paid on account and not yet
     * settled use of its credit (useCreditAmt) and what is left of it (residualCreditAmt).
     */
    private List<JsonObject> accounts(String shopId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : store.find("orderAccount", Map.of("shopId", shopId))) {
            long used = 0;
            for (JsonObject o : store.find("order", Map.of("shopId", shopId))) {
                used += creditWait(o) && str(a, "id").equals(str(o, "accountId")) ? num(o, "payAmt") : 0;
            }
            JsonObject r = a.deepCopy();
            r.addProperty("useCreditAmt", used);
            r.addProperty("residualCreditAmt", num(a, "totalCreditAmt") - used);
            list.add(r);
        }
        return list;
    }

    /** An order paid on account (挂账) and not yet settled. */
    static boolean creditWait(JsonObject o) {
        return "1".equals(str(o, "isAccountOrder")) && "account".equals(str(o, "payType"));
    }

    /** Confirms the dishes of idList (detailNo); those of failList are refused: taken off the order and its amounts. */
    private JsonObject dishConfirm(JsonObject p) {
        JsonObject ref = obj(p, "order");
        JsonObject o = ref == null ? null : order(str(ref, "orderNo"));
        if (o == null) {
            return fail("SAAS300001", "no such order");
        }
        List<String> ok = List.of(str(p, "idList").replaceAll("[\\[\\]\" ]", "").split(","));
        List<String> no = List.of(str(p, "failList").replaceAll("[\\[\\]\" ]", "").split(","));
        for (JsonElement e : o.getAsJsonArray("detailList")) {
            JsonObject line = e.getAsJsonObject();
            String id = str(line, "detailNo");
            if (ok.contains(id) || no.contains(id)) {
                line.addProperty("isDishConfirm", "1");
            }
            if (no.contains(id) && !"0".equals(str(line, "dishState"))) {
                line.addProperty("dishState", "0");
                for (String k : new String[]{"orderAmt", "orderDisAmt", "payAmt"}) {
                    o.addProperty(k, num(o, k) - num(line, "goodsAmt"));
                }
            }
        }
        o.addProperty("recUpdTm", now());
        notify(o);
        return ok(o.deepCopy());
    }

    /** The shop's orders, newest first, a page at a time; a cashier's own when cashierId is given. */
    private JsonObject list(JsonObject p) {
        Map<String, String> f = filter(p, "shopId", "cashierId", "payType");
        List<JsonObject> all = new ArrayList<>(store.find("order", f));
        Collections.reverse(all);
        int size = Math.max(1, (int) Math.max(1, num(p, "pageSize")));
        int from = Math.min(all.size(), (int) (Math.max(1, num(p, "pageNum")) - 1) * size);
        JsonArray page = new JsonArray();
        for (JsonObject o : all.subList(from, Math.min(all.size(), from + size))) {
            page.add(withMember(o));
        }
        return ok(page);
    }

    /** The order as answered, with the member it names (memberOpenId, appOpenId or its member discount's): phone and name. */
    private JsonObject withMember(JsonObject o) {
        JsonObject a = o.deepCopy();
        String dis = str(Members.json(o, "placeOrderMemberDisReqData"), "memberOpenId");
        for (String id : new String[]{str(o, "memberOpenId"), str(o, "appOpenId"), dis}) {
            JsonObject m = id.isEmpty() ? null : store.first("member", "openId", id);
            if (m != null) {
                a.addProperty("memberOpenId", id);
                a.addProperty("memberPhone", str(m, "phone"));
                a.addProperty("memberNickName", str(m, "userName"));
                break;
            }
        }
        return a;
    }
}
