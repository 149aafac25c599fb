/*
 * Part of the backend stand-in (BackendServer): the vendor server's workbench work. sp/managePermission
 * answers the function menus of the user's shop (seed collection managePermission; a record with a shopId
 * belongs to that shop only). Notices are the notices the server sent the devices over MQTT (type 11,
 * kept by Messages): sp/msgQueryShopMsg answers them, as the shop's announcements (noticeType 0, asked
 * with a "query" page) or grouped by message type with their unread count; sp/msgUpdateDeviceMsgState
 * marks one read. sp/queryMsgSet / sp/updateMsgSet keep each device's message settings.
 * sp/queryDecorationData / sp/saveDecorationData keep the shop's page settings by mainType + subType (the home
 * data items shown default to the shop's data menus, pid 700101000000); sp/homePagePayReceipt counts today's
 * figures of those items from the shop's stored orders (and paid recharges, where the data explanation's
 * turnoverWithCharge is "01").
 */
package com.garrotix.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Workbench extends Domain {
    private static final String[] MSG_SETTINGS = {"isTxnPush", "isStockPush", "isSupplyPush", "isSensitiveOperPush", "isAuditPush", "isPaymentPush"};

    @Override
    protected JsonObject route(String name, JsonObject p) {
        switch (name) {
            case "managePermission": {
                JsonArray menus = new JsonArray();
                for (JsonElement e : store.collection("managePermission")) {
                    JsonObject m = e.getAsJsonObject();
                    if (!m.has("shopId") || str(m, "shopId").equals(str(p, "shopId"))) {
                        JsonObject menu = m.deepCopy();
                        for (String k : new String[]{"menuType", "menuUrl", "menuIcon", "menuDesc"}) {
                            if (!menu.has(k)) {
                                menu.addProperty(k, "");
                            }
                        }
                        menus.add(menu);
                    }
                }
                return ok(menus);
            }
            case "msgQueryShopMsg":
                return p.has("query") ? ok(announcements(JsonParser.parseString(str(p, "query")).getAsJsonObject())) : ok(messageGroups());
            case "msgUpdateDeviceMsgState": {
                for (JsonObject n : notices()) {
                    if (str(n, "noticeId").equals(str(p, "msgId")) || str(n, "noticeId").equals(str(p, "rowId"))) {
                        n.addProperty("read", "1");
                    }
                }
                return ok(null);
            }
            case "queryMsgSet": {
                JsonObject set = store.first("msgSet", "deviceId", str(p, "deviceId"));
                if (set == null) {
                    set = new JsonObject();
                    set.addProperty("deviceId", str(p, "deviceId"));
                    for (String k : MSG_SETTINGS) {
                        set.addProperty(k, "Y");
                    }
                }
                return ok(set.deepCopy());
            }
            case "updateMsgSet": {
                JsonObject set = new JsonObject();
                set.addProperty("deviceId", str(p, "deviceId"));
                for (String k : MSG_SETTINGS) {
                    set.addProperty(k, str(p, k));
                }
                store.upsert("msgSet", "deviceId", set);
                return ok(null);
            }
            case "queryDecorationData": {
                JsonObject o = new JsonObject();
                o.addProperty("jsonData", decoration(str(p, "shopId"), str(p, "mainType"), str(p, "subType")));
                return ok(o);
            }
            case "saveDecorationData": {
                JsonObject d = new JsonObject();
                d.addProperty("key", str(p, "shopId") + "/" + str(p, "mainType") + str(p, "subType"));
                JsonElement json = p.get("jsonData");
                d.addProperty("jsonData", json.isJsonPrimitive() ? json.getAsString() : json.toString());
                store.upsert("decorationData", "key", d);
                return ok(d.deepCopy());
            }
            case "homePagePayReceipt":
                return ok(homeData(str(p, "shopId")));
            default:
                return null;
        }
    }

    /** A saved page setting, else the default: the home data items are all the shop's data menus, turnover without recharges. */
    private String decoration(String shopId, String mainType, String subType) {
        JsonObject d = store.first("decorationData", "key", shopId + "/" + mainType + subType);
        if (d != null) {
            return str(d, "jsonData");
        }
        if ("0103".equals(mainType + subType)) {
            return "{\"turnoverWithCharge\":\"00\"}";
        }
        JsonArray items = new JsonArray();
        if ("0101".equals(mainType + subType)) {
            for (JsonElement e : store.collection("managePermission")) {
                JsonObject m = e.getAsJsonObject();
                if ("700101000000".equals(str(m, "pid"))) {
                    JsonObject item = new JsonObject();
                    item.add("menuId", m.get("menuId"));
                    item.add("menuName", m.get("menuName"));
                    item.addProperty("sort", items.size());
                    items.add(item);
                }
            }
        }
        return items.toString();
    }

    /** Today's figures of the shown items: turnover (paid less refunded), paid orders, per order, refunded, recharged; in fen. */
    private JsonArray homeData(String shopId) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        long paid = 0, refunded = 0, orders = 0;
        for (JsonObject o : store.find("order", Map.of("shopId", shopId))) {
            if (str(o, "crtTmStr").startsWith(today) && List.of("02", "06", "99").contains(str(o, "orderState"))) {
                paid += o.get("payAmt").getAsLong();
                refunded += o.has("refundAmt") ? o.get("refundAmt").getAsLong() : 0;
                orders += "99".equals(str(o, "orderState")) ? 0 : 1;
            }
        }
        long charged = 0;
        for (JsonObject r : store.find("recharge", Map.of("shopId", shopId, "payState", "00"))) {
            charged += str(r, "payTimeStr").startsWith(today) ? r.get("chargeAmt").getAsLong() : 0;
        }
        if (decoration(shopId, "01", "03").contains("\"turnoverWithCharge\":\"01\"")) {
            paid += charged;
        }
        Map<String, Long> figures = Map.of("700101010000", paid - refunded, "700101020000", orders,
                "700101030000", orders == 0 ? 0 : (paid - refunded) / orders, "700101040000", refunded, "700101050000", charged);
        JsonArray list = new JsonArray();
        for (JsonElement e : JsonParser.parseString(decoration(shopId, "01", "01")).getAsJsonArray()) {
            JsonObject shown = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("menuId", shown.get("menuId"));
            item.add("name", shown.get("menuName"));
            item.addProperty("sort", list.size());
            item.addProperty("amount", figures.getOrDefault(str(shown, "menuId"), 0L));
            item.addProperty("amountType", "700101020000".equals(str(shown, "menuId")) ? "0" : "1");
            list.add(item);
        }
        return list;
    }

    /** The type-11 messages the server sent (Messages keeps them), each its message object, newest first. */
    private List<JsonObject> notices() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.collection("mqttMsg")) {
            JsonObject m = e.getAsJsonObject().getAsJsonObject("msg");
            if ("11".equals(str(m, "toObject"))) {
                if (!m.has("noticeId")) {
                    m.addProperty("noticeId", str(m, "mqttId"));
                }
                list.add(0, m);
            }
        }
        return list;
    }

    private static String text(JsonObject n) {
        return URLDecoder.decode(str(n, "noticeMsg"), StandardCharsets.UTF_8);
    }

    private static String time(JsonObject n) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(n.get("mqttSendTime").getAsLong()));
    }

    /** The shop's announcements (noticeType 0 or none), a page of them; readStatus "00" keeps the unread ones. */
    private JsonArray announcements(JsonObject q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : notices()) {
            boolean read = "1".equals(str(n, "read"));
            if ((str(n, "noticeType").isEmpty() || "0".equals(str(n, "noticeType"))) && !("00".equals(str(q, "readStatus")) && read)) {
                JsonObject m = new JsonObject();
                m.addProperty("rowId", n.get("noticeId").getAsLong());
                m.addProperty("title", text(n));
                m.addProperty("content", text(n));
                m.addProperty("noticeType", "0");
                m.addProperty("readStatus", read ? "01" : "00");
                m.addProperty("createTime", time(n));
                list.add(m);
            }
        }
        int size = q.has("pageSize") ? q.get("pageSize").getAsInt() : 20;
        int from = Math.min(list.size(), (Math.max(1, q.has("pageNum") ? q.get("pageNum").getAsInt() : 1) - 1) * size);
        return array(list.subList(from, Math.min(list.size(), from + size)));
    }

    /**
     * The other notices by their type, every group of the notice centre's rows (system 1, turnover 2, stock 3,
     * sensitive operations 4, supply 6, reservations 8) with or without notices: unread count and the messages, newest first.
     */
    private JsonArray messageGroups() {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (String type : new String[]{"1", "2", "3", "4", "6", "8"}) {
            groups.put(type, group(type));
        }
        for (JsonObject n : notices()) {
            String type = str(n, "noticeType");
            if (type.isEmpty() || "0".equals(type)) {
                continue;
            }
            JsonObject g = groups.computeIfAbsent(type, Workbench::group);
            // a notice the server composed itself (stock warning, expiry list) carries its content as JSON
            JsonObject content = text(n).startsWith("{") ? JsonParser.parseString(text(n)).getAsJsonObject() : new JsonObject();
            if (!text(n).startsWith("{")) {
                content.addProperty("subject", text(n));
                content.addProperty("desc", text(n));
            }
            content.addProperty("crtTime", time(n));
            content.addProperty("pushDate", n.get("mqttSendTime").getAsLong());
            JsonObject item = new JsonObject();
            item.addProperty("msgId", str(n, "noticeId"));
            item.addProperty("msgType", type);
            item.addProperty("msgContent", content.toString());
            item.addProperty("msgState", "1".equals(str(n, "read")) ? "1" : "0");
            item.addProperty("createAt", n.get("mqttSendTime").getAsLong());
            item.addProperty("toObject", "11");
            g.getAsJsonArray("msgList").add(item);
            if (!"1".equals(str(n, "read"))) {
                g.addProperty("noReadNum", g.get("noReadNum").getAsLong() + 1);
            }
        }
        return array(new ArrayList<>(groups.values()));
    }

    private static JsonObject group(String type) {
        JsonObject o = new JsonObject();
        o.addProperty("msgType", type);
        o.addProperty("noReadNum", 0);
        o.add("msgList", new JsonArray());
        return o;
    }
}
