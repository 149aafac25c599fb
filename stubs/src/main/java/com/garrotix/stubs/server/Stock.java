/*
 * Part of the backend stand-in (BackendServer): the vendor's stock-take ("盘点") service. A plan
 * ("stockPlan", one open plan a shop at a time) takes every goods of the shop with its book stock
 * ("stockPlanGoods"); sheets ("stockSheet") carry counted goods: a submitted sheet's counts give each
 * goods its counted quantity and the difference, revert puts a sheet back to counting, delete removes it,
 * and audit closes the plan and sets each counted product's stock ("goodsCount") to its count. After an
 * audit the server checks the shop's stock and sends its notices (MQTT type 11, through Messages): the
 * goods at or under their warning level ("alarmCount") as a stock warning (noticeType 3), and the stock
 * batches ("stockBatch": proDate plus the product's shelfLife days) due within 7 days as a system notice
 * (noticeType 1) with their expiry list.
 */
package com.garrotix.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Stock extends Domain {

    @Override
    protected JsonObject route(String name, JsonObject p) {
        switch (name) {
            case "stockPlanCreate":
                return create(p);
            case "stockPlanCurrent": {
                JsonObject plan = current(str(p, "shopId"));
                return ok(plan == null ? null : plan.deepCopy());
            }
            case "stockPlanList": {
                JsonObject q = Products.json(p, "query");
                List<JsonObject> all = new ArrayList<>();
                for (JsonObject plan : store.find("stockPlan", filter(p, "shopId"))) {
                    String day = str(plan, "takeStockDate");
                    if (str(plan, "planNo").contains(str(q, "planNo"))
                            && (str(q, "startTime").isEmpty() || day.compareTo(str(q, "startTime")) >= 0)
                            && (str(q, "endTime").isEmpty() || day.compareTo(str(q, "endTime")) <= 0)) {
                        all.add(0, plan);
                    }
                }
                return ok(page(all, q));
            }
            case "stockPlanSheets":
                return ok(page(store.find("stockSheet", Map.of("planNo", planNo(p))), Products.json(p, "query")));
            case "stockPlanGoods":
                return ok(page(store.find("stockPlanGoods", Map.of("planNo", planNo(p))), Products.json(p, "query")));
            case "stockSheetAdd":
                return addSheets(p);
            case "stockSheetRevert":
            case "stockSheetDelete": {
                JsonObject sheet = store.first("stockSheet", "takeStockNo", str(Products.json(p, "data"), "takeStockNo"));
                if (sheet == null) {
                    return fail("SAAS300001", "盘点单不存在");
                }
                JsonObject plan = store.first("stockPlan", "planNo", str(sheet, "planNo"));
                if (plan != null && "1".equals(str(plan, "status"))) {
                    return fail("SAAS300002", "盘点计划已审核");
                }
                if (name.equals("stockSheetDelete")) {
                    store.delete("stockSheet", "takeStockNo", List.of(str(sheet, "takeStockNo")));
                } else {
                    sheet.addProperty("status", "0");
                    sheet.addProperty("updateTimeStr", now());
                }
                count(str(sheet, "planNo"));
                return ok(null);
            }
            case "stockPlanAudit":
                return audit(p);
            default:
                return null;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static String planNo(JsonObject p) {
        return str(Products.json(p, "plan"), "planNo");
    }

    private JsonObject current(String shopId) {
        for (JsonObject plan : store.find("stockPlan", Map.of("shopId", shopId))) {
            if (!"1".equals(str(plan, "status"))) {
                return plan;
            }
        }
        return null;
    }

    private static JsonArray page(List<JsonObject> all, JsonObject q) {
        int size = Math.max(1, q.has("pageSize") ? q.get("pageSize").getAsInt() : 20);
        int from = Math.min(all.size(), (Math.max(1, q.has("pageNum") ? q.get("pageNum").getAsInt() : 1) - 1) * size);
        return array(all.subList(from, Math.min(all.size(), from + size)));
    }

    private JsonObject create(JsonObject p) {
        String shopId = str(p, "shopId");
        if (current(shopId) != null) {
            return fail("SAAS300003", "还有未审核的盘点计划");
        }
        JsonObject shop = store.first("shop", "shopId", shopId);
        JsonObject plan = new JsonObject();
        plan.addProperty("id", store.newId());
        plan.addProperty("mchntCd", str(p, "mchntCd"));
        plan.addProperty("shopId", shopId);
        plan.addProperty("shopName", shop == null ? "" : str(shop, "shopName"));
        plan.addProperty("planNo", str(p, "planCode"));
        plan.addProperty("planType", "01");
        plan.addProperty("planTypeName", "全部商品");
        plan.addProperty("planTypeValue", "");
        plan.addProperty("status", "0");
        plan.addProperty("lockStock", "true".equals(str(p, "lockStock")) ? "1" : "0");
        plan.addProperty("planMode", "01");
        plan.addProperty("reqSys", "0006");
        plan.addProperty("goodsType", "00");
        plan.addProperty("remark", str(p, "remark"));
        plan.addProperty("auditUser", "");
        plan.addProperty("auditTimeStr", "");
        plan.addProperty("crtUser", str(p, "cashierId"));
        plan.addProperty("updUser", str(p, "cashierId"));
        plan.addProperty("createTimeStr", now());
        plan.addProperty("takeStockDate", str(p, "createDate"));
        store.collection("stockPlan").add(plan);
        for (JsonObject g : store.find("product", Map.of("shopId", shopId))) {
            JsonObject goods = new JsonObject();
            goods.addProperty("planNo", str(plan, "planNo"));
            goods.addProperty("goodsId", g.get("goodsId").getAsLong());
            goods.addProperty("goodsName", str(g, "goodsName"));
            goods.addProperty("stock", g.has("goodsCount") ? g.get("goodsCount").getAsDouble() : 0);
            goods.addProperty("checkStock", 0);
            goods.addProperty("stockUnit", str(g, "stockUnit"));
            goods.addProperty("avgPurchasePrice", g.has("purchasePrice") ? g.get("purchasePrice").getAsDouble() : 0);
            goods.addProperty("profitCount", 0);
            goods.addProperty("profitAmount", 0);
            store.collection("stockPlanGoods").add(goods);
        }
        return ok(plan.deepCopy());
    }

    /** Each sheet is stored (or replaced) in the plan; one with counted goods is submitted. */
    private JsonObject addSheets(JsonObject p) {
        JsonObject plan = store.first("stockPlan", "planNo", planNo(p));
        if (plan == null || "1".equals(str(plan, "status"))) {
            return fail("SAAS300004", "盘点计划不存在或已审核");
        }
        JsonArray results = new JsonArray();
        JsonElement data = p.get("data");
        for (JsonElement e : data != null && data.isJsonArray() ? data.getAsJsonArray() : new JsonArray()) {
            JsonObject sheet = e.getAsJsonObject().deepCopy();
            JsonObject r = new JsonObject();
            r.addProperty("takeStockNo", str(sheet, "takeStockNo"));
            String msg = "";
            JsonArray goods = sheet.has("goodsJson") && !str(sheet, "goodsJson").isEmpty()
                    ? com.google.gson.JsonParser.parseString(str(sheet, "goodsJson")).getAsJsonArray() : new JsonArray();
            for (JsonElement g : goods) {
                if (g.getAsJsonObject().get("checkStock").getAsDouble() < 0) {
                    msg = "盘点数量不能小于0";
                }
            }
            r.addProperty("submitStatus", msg.isEmpty());
            r.addProperty("msg", msg);
            results.add(r);
            if (!msg.isEmpty()) {
                continue;
            }
            sheet.addProperty("planNo", str(plan, "planNo"));
            sheet.addProperty("status", goods.size() == 0 ? "0" : "1");
            sheet.addProperty("submitUser", str(p, "cashierId"));
            sheet.addProperty("updateTimeStr", now());
            store.upsert("stockSheet", "takeStockNo", sheet);
        }
        count(str(plan, "planNo"));
        return ok(results);
    }

    /** The plan's goods get the sum of their counts on the submitted sheets, and the difference. */
    private void count(String planNo) {
        Map<String, Double> counted = new LinkedHashMap<>();
        for (JsonObject sheet : store.find("stockSheet", Map.of("planNo", planNo, "status", "1"))) {
            for (JsonElement e : com.google.gson.JsonParser.parseString(str(sheet, "goodsJson")).getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                counted.merge(str(g, "goodsId"), g.get("checkStock").getAsDouble(), Double::sum);
            }
        }
        for (JsonObject goods : store.find("stockPlanGoods", Map.of("planNo", planNo))) {
            Double c = counted.get(str(goods, "goodsId"));
            double check = c == null ? 0 : c;
            goods.addProperty("checkStock", check);
            goods.addProperty("counted", c != null);
            goods.addProperty("profitCount", c == null ? 0 : check - goods.get("stock").getAsDouble());
            goods.addProperty("profitAmount", goods.get("profitCount").getAsDouble() * goods.get("avgPurchasePrice").getAsDouble());
        }
    }

    private JsonObject audit(JsonObject p) {
        JsonObject plan = store.first("stockPlan", "planNo", planNo(p));
        if (plan == null || "1".equals(str(plan, "status"))) {
            return fail("SAAS300004", "盘点计划不存在或已审核");
        }
        if (!store.find("stockSheet", Map.of("planNo", str(plan, "planNo"), "status", "0")).isEmpty()) {
            return fail("SAAS300005", "还有盘点中的盘点单，请先提交");
        }
        for (JsonObject goods : store.find("stockPlanGoods", Map.of("planNo", str(plan, "planNo")))) {
            JsonObject g = store.first("product", "goodsId", str(goods, "goodsId"));
            if (g != null && goods.has("counted") && goods.get("counted").getAsBoolean()) {
                g.addProperty("goodsCount", goods.get("checkStock").getAsDouble());
            }
        }
        plan.addProperty("status", "1");
        plan.addProperty("auditUser", str(p, "cashierId"));
        plan.addProperty("auditTimeStr", now());
        notices(str(plan, "shopId"), str(plan, "shopName"));
        return ok(plan.deepCopy());
    }

    /** The shop's stock notices: goods at or under their warning level, batches due within 7 days. */
    void notices(String shopId, String shopName) {
        JsonArray low = new JsonArray();
        JsonArray due = new JsonArray();
        for (JsonObject g : store.find("product", Map.of("shopId", shopId))) {
            double count = g.has("goodsCount") ? g.get("goodsCount").getAsDouble() : 0;
            if (g.has("alarmCount") && count <= g.get("alarmCount").getAsDouble()) {
                JsonObject w = new JsonObject();
                for (String k : new String[]{"goodsId", "goodsName", "goodsCount", "alarmCount", "barCode", "stockUnit"}) {
                    if (g.has(k)) {
                        w.add(k, g.get(k));
                    }
                }
                low.add(w);
            }
        }
        for (JsonObject b : store.find("stockBatch", Map.of("shopId", shopId))) {
            JsonObject g = store.first("product", "goodsId", str(b, "goodsId"));
            if (g == null || !"1".equals(str(g, "isShelfLife"))) {
                continue;
            }
            java.time.LocalDate dueDate = java.time.LocalDate.parse(str(b, "proDate")).plusDays(g.get("shelfLife").getAsLong());
            long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), dueDate);
            if (days <= 7) {
                JsonObject e = b.deepCopy();
                e.addProperty("goodsName", str(g, "goodsName"));
                e.addProperty("dueDate", dueDate.toString());
                e.addProperty("dueDays", String.valueOf(days));
                due.add(e);
            }
        }
        if (low.size() > 0) {
            JsonObject m = new JsonObject();
            m.addProperty("warnType", "0");
            m.addProperty("json", "{\"goods\":" + low + "}");
            send("3", m, shopId, shopName);
        }
        if (due.size() > 0) {
            JsonObject m = new JsonObject();
            m.addProperty("subject", "商品临期提醒");
            m.addProperty("desc", due.size() + "个批次即将到期");
            m.add("lifeNoticeBaseList", due);
            send("1", m, shopId, shopName);
        }
    }

    private void send(String noticeType, JsonObject content, String shopId, String shopName) {
        content.addProperty("shopId", shopId);
        content.addProperty("shopName", shopName);
        JsonObject msg = new JsonObject();
        msg.addProperty("toObject", "11");
        msg.addProperty("noticeType", noticeType);
        msg.addProperty("noticeMsg", java.net.URLEncoder.encode(content.toString(), java.nio.charset.StandardCharsets.UTF_8));
        server.domain(Messages.class).send(msg.toString());
    }
}
