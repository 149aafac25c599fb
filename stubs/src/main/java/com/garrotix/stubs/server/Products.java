/*
 * Part of the backend stand-in (BackendServer): the vendor's product back office. Products ("product",
 * flat as the app's product list reads them; the form the app saved is kept in "productForm" for the edit
 * screen) and product groups ("productType"): the paged, searchable list, the groups with their goods
 * counts, create / edit (a bar code already on another product is refused), delete, sell out, sort, group
 * binding and the batch field updates (on/off shelf per channel, fixed price, generated bar codes, the list's price
 * edit), menu recognition (no reader: a picture reads as one blank dish in the groups picked; recognizeMenuTimes
 * counts today's) and the batch add of the dishes, the AI count of a tray (no reader: a photo reads as one item,
 * a box in its middle; kept in "countRecognition"), the batch labels / price tags (printed on the printer peer), the shop's lunch-box fee goods ("lunchboxFee", one a shop: read and repriced). productDownload
 * (the app's product sync) then serves what is stored here, without the goods stopped at the cashier; after each change the server sends the shop's devices MQTT 06 to sync.
 */
package com.garrotix.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Products extends Domain {
    /** The changes after which the server tells the shop's devices to sync their products (MQTT 06). */
    private static final java.util.Set<String> SYNCED = java.util.Set.of("productSave", "productDelete", "productSellOut",
            "productTypeSave", "productTypeDelete", "productTypeSort", "sortGoodsinfo", "productBindType", "syncUpdateGoodsFiled", "productBatchAdd", "productBatchUpdate");

    @Override
    protected JsonObject route(String name, JsonObject p) {
        JsonObject r = answer(name, p);
        if (r != null && SYNCED.contains(name) && r.get("success").getAsBoolean()) {
            server.domain(Messages.class).send("{\"toObject\":\"06\"}");
        }
        return r;
    }

    private JsonObject answer(String name, JsonObject p) {
        switch (name) {
            case "goodsPageList":
            case "queryGoodsByType":
                return page(p);
            case "queryProductTypeWithCount":
            case "queryProductTypeSelct":
                return types(p);
            case "productSave":
                return save(p);
            case "productDetail":
                return detail(str(p, "goodsId"));
            case "productDelete": {
                List<String> ids = ids(json(p, "data").get("idList"));
                store.delete("productForm", "goodsId", ids);
                store.delete("product", "parentGoodsId", ids);
                JsonObject o = new JsonObject();
                o.addProperty("deleted", store.delete("product", "goodsId", ids));
                return ok(o);
            }
            case "queryGoodsForProerties":
                return properties(str(p, "goodsId"));
            case "productSellOut":
                return sellOut(p);
            case "goodsQueryByGoodsName": {
                JsonObject o = new JsonObject();
                o.addProperty("isExistGoodsName", !str(p, "goodsName").isEmpty() && store.first("product", "goodsName", str(p, "goodsName")) != null);
                o.addProperty("isExistGoodsBarCode", !str(p, "barCode").isEmpty() && store.first("product", "barCode", str(p, "barCode")) != null);
                return ok(o);
            }
            case "productSearchBarcode":
                return ok(array(store.find("product", filter(p, "barCode"))));
            case "productTypeSave":
                return saveType(p);
            case "productTypeDelete": {
                String typeId = str(json(p, "data"), "typeId");
                for (JsonObject g : store.find("product", Map.of())) {
                    if (inType(g, typeId)) {
                        return fail("SAAS200001", "该分类下有商品，不能删除");
                    }
                }
                store.delete("productType", "typeId", List.of(typeId));
                return ok(null);
            }
            case "productTypeSort": {
                List<String> ids = ids(p.get("typeIdList"));
                for (int i = 0; i < ids.size(); i++) {
                    JsonObject t = store.first("productType", "typeId", ids.get(i));
                    if (t != null) {
                        t.addProperty("sort", i + 1);
                    }
                }
                return ok(null);
            }
            case "sortGoodsinfo":
                for (JsonElement e : p.getAsJsonArray("data")) {
                    JsonObject g = store.first("product", "goodsId", str(e.getAsJsonObject(), "goodsId"));
                    if (g != null) {
                        g.add("goodsSn", e.getAsJsonObject().get("goodsSn"));
                    }
                }
                return ok(null);
            case "productBindType": {
                JsonObject d = json(p, "data");
                List<String> types = ids(d.get("typeIdList"));
                for (String id : ids(d.get("goodsIdList"))) {
                    JsonObject g = store.first("product", "goodsId", id);
                    if (g != null && !types.isEmpty()) {
                        setTypes(g, types);
                    }
                }
                return ok(null);
            }
            case "queryLunchboxFee": {
                JsonObject fee = store.first("lunchboxFee", "shopId", str(p, "shopId"));
                return fee == null ? ok(null) : ok(fee.deepCopy());
            }
            case "updateLunchboxFee": {
                List<String> shops = "true".equals(str(p, "syncShop")) ? ids(p.get("shopIdList")) : List.of(str(p, "shopId"));
                for (String shop : shops) {
                    JsonObject fee = store.first("lunchboxFee", "shopId", shop);
                    if (fee == null) {
                        return fail("SAAS200011", "门店没有设置打包费");
                    }
                    fee.add("discountPrice", p.get("discountPrice"));
                    fee.add("price", p.get("discountPrice"));
                }
                return ok(null);
            }
            case "validDatePrint": {
                // the batch labels / price tags: the server prints them on the shop's label printer (the printer peer)
                JsonObject d = p.has("validProducts") ? p : json(p, "data");
                JsonArray items = d.has("validProducts") && d.get("validProducts").isJsonArray() ? d.getAsJsonArray("validProducts") : new JsonArray();
                if (items.size() == 0) return fail("SAAS100400", "没有要打印的商品");
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                for (JsonElement e : items) {
                    JsonObject it = e.getAsJsonObject();
                    for (int n = Math.max(1, it.has("printCount") ? it.get("printCount").getAsInt() : 1); n > 0; n--) {
                        label(out, str(d, "shopName"), it, "2".equals(str(d, "printType")));
                    }
                }
                return printLabels(out.toByteArray());
            }
            case "saasSendMessageToCashier": {
                // 39: the batch price tags, which the shop's cashier prints (here on the printer peer)
                if (!"39".equals(str(p, "toObject"))) return null;
                JsonObject m = json(p, "message");
                int count = Math.max(1, m.has("printCount") ? m.get("printCount").getAsInt() : 1);
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                for (String id : ids(m.get("goodsIdList"))) {
                    JsonObject g = store.first("product", "goodsId", id);
                    if (g == null) return fail("SAAS100404", "商品不存在");
                    JsonObject it = new JsonObject();
                    it.addProperty("goodsName", str(g, "goodsName"));
                    it.addProperty("price", yuan(g, "discountPrice"));
                    it.addProperty("discountPrice", yuan(g, "price"));
                    it.addProperty("memberPrice", yuan(g, "memberPrice"));
                    it.addProperty("goodsUnit", str(m, "printUnit").isEmpty() ? str(g, "unitName") : str(m, "printUnit"));
                    it.addProperty("barCode", str(g, "barCode"));
                    for (int n = count; n > 0; n--) label(out, "", it, true);
                }
                if (out.size() == 0) return fail("SAAS100400", "没有要打印的商品");
                return printLabels(out.toByteArray());
            }
            case "recognitionCount": {
                // no reader of the tray here: each photo reads as one item, a box in the middle of the picture;
                // the shop's recognitions are kept ("countRecognition")
                java.io.File f = new java.io.File(str(p, "path"));
                int w = 100, h = 100;
                try {
                    if (!f.isFile()) return fail("SAAS100400", "图片无法读取");
                    java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(f);
                    if (img != null) {
                        w = img.getWidth();
                        h = img.getHeight();
                    }
                } catch (java.io.IOException ex) {
                    return fail("SAAS100400", "图片无法读取");
                }
                JsonObject r = new JsonObject();
                r.addProperty("shopId", str(p, "shopId"));
                r.addProperty("day", java.time.LocalDate.now().toString());
                r.addProperty("path", str(p, "path"));
                store.collection("countRecognition").add(r);
                // The fake box is a centred square whose side is half the picture's shorter edge.
                // A 640×480 photo gives s = 120, so x runs 200..440 and y runs 120..360. A file
                // that ImageIO cannot decode (read gives null) keeps the 100×100 default, which
                // puts both axes at 25..75.
                int s = Math.min(w, h) / 4;
                JsonObject box = new JsonObject();
                box.addProperty("x1", w / 2 - s);
                box.addProperty("x2", w / 2 + s);
                box.addProperty("x3", w / 2 + s);
                box.addProperty("x4", w / 2 - s);
                box.addProperty("y1", h / 2 - s);
                box.addProperty("y2", h / 2 - s);
                box.addProperty("y3", h / 2 + s);
                box.addProperty("y4", h / 2 + s);
                JsonArray list = new JsonArray();
                list.add(box);
                return ok(list);
            }
            case "recognizeMenuTimes": {
                // the menu recognitions the shop ran today
                String today = java.time.LocalDate.now().toString();
                JsonObject o = new JsonObject();
                o.addProperty("times", store.find("menuRecognition", Map.of("shopId", str(p, "shopId"), "day", today)).size());
                return ok(o);
            }
            case "ocrRecognizeDish": {
                // no menu reader here: the picture reads as one dish without name, price or unit, in the groups picked
                JsonObject r = new JsonObject();
                r.addProperty("shopId", str(p, "shopId"));
                r.addProperty("day", java.time.LocalDate.now().toString());
                r.addProperty("path", str(p, "path"));
                store.collection("menuRecognition").add(r);
                JsonObject dish = new JsonObject();
                dish.addProperty("name", "");
                dish.addProperty("price", 0);
                dish.addProperty("unit", "");
                JsonArray types = new JsonArray();
                ids(p.get("typeIdList")).forEach(t -> types.add(Long.parseLong(t)));
                dish.add("typeIds", types);
                JsonArray list = new JsonArray();
                list.add(dish);
                return ok(list);
            }
            case "productBatchAdd": {
                JsonElement data = p.get("data");
                if (data != null && data.isJsonPrimitive()) {
                    data = JsonParser.parseString(data.getAsString());
                }
                JsonArray saved = new JsonArray();
                for (JsonElement e : data != null && data.isJsonArray() ? data.getAsJsonArray() : new JsonArray()) {
                    JsonObject one = new JsonObject();
                    one.addProperty("shopId", str(p, "shopId"));
                    one.add("data", e);
                    JsonObject r = save(one);
                    if (!r.get("success").getAsBoolean()) {
                        return r;
                    }
                    saved.add(r.get("obj"));
                }
                return ok(saved);
            }
            case "deleteSpecTemp":
                return store.delete("specTemp", "specTempId", List.of(str(p, "specTempId"))) > 0 ? ok(null) : fail("SAAS200010", "模板不存在");
            case "specTempSave":
                return specTempSave(p);
            case "specTempList": {
                JsonObject pg = json(p, "page");
                List<JsonObject> all = new ArrayList<>();
                for (JsonObject t : store.find("specTemp", Map.of("specType", str(p, "specType")))) {
                    if (str(t, "specName").contains(str(p, "queryParam"))) {
                        all.add(t);
                    }
                }
                all.sort(java.util.Comparator.comparingLong(t -> t.get("sort").getAsLong()));
                int size = pg.has("pageSize") ? pg.get("pageSize").getAsInt() : 20;
                int from = Math.min(all.size(), (Math.max(1, pg.has("pageIndex") ? pg.get("pageIndex").getAsInt() : 1) - 1) * size);
                return ok(array(all.subList(from, Math.min(all.size(), from + size))));
            }
            case "specTempDetail": {
                JsonObject t = store.first("specTemp", "specTempId", str(p, "specTempId"));
                return t == null ? fail("SAAS200010", "模板不存在") : ok(t.deepCopy());
            }
            case "specDetailTempSave": {
                JsonObject t = store.first("specTemp", "specTempId", str(p, "specTempId"));
                if (t == null) {
                    return fail("SAAS200010", "模板不存在");
                }
                JsonObject d = new JsonObject();
                d.addProperty("detailTempId", store.newId());
                d.addProperty("specTempId", t.get("specTempId").getAsLong());
                d.addProperty("detailDesc", str(p, "detailName"));
                d.addProperty("price", p.get("price").getAsLong());
                d.addProperty("detailSn", p.get("sort").getAsLong());
                d.addProperty("sellState", "01");
                t.getAsJsonArray("detailList").add(d);
                return ok(d);
            }
            case "productBatchUpdate": {
                // the crop screen's pictures: goodsLogo (the 1:1 crop) and goodsLogoList (the ratios' JSON) on each goods and its form
                JsonObject d = json(p, "data");
                for (String id : ids(d.get("goodsIdList"))) {
                    JsonObject g = store.first("product", "goodsId", id);
                    JsonObject f = store.first("productForm", "goodsId", id);
                    if (g != null && !str(d, "goodsLogo").isEmpty()) {
                        g.addProperty("goodsPicTiny", str(d, "goodsLogo"));
                    }
                    JsonObject ci = f == null ? new JsonObject() : json(f, "cashierInfo");
                    if (!str(d, "goodsLogo").isEmpty()) {
                        ci.addProperty("goodsPicTiny", str(d, "goodsLogo"));
                    }
                    ci.addProperty("goodsLogoList", str(d, "goodsLogoList"));
                }
                return ok(null);
            }
            case "syncUpdateGoodsFiled": {
                JsonObject d = json(p, "data");
                for (String id : ids(d.get("goodsIdList"))) {
                    JsonObject g = store.first("product", "goodsId", id);
                    for (Map.Entry<String, JsonElement> e : g == null ? java.util.Set.<Map.Entry<String, JsonElement>>of() : d.entrySet()) {
                        if ("typeIdArr".equals(e.getKey())) {
                            setTypes(g, ids(e.getValue()));
                        } else if ("goodsCodeMap".equals(e.getKey())) {
                            g.add("barCode", e.getValue().getAsJsonObject().get(id));
                        } else if ("discountPrice".equals(e.getKey()) && num(g, "price") == num(g, "discountPrice")) {
                            // a new selling price where no separate line price was set moves the line price with it
                            g.add("price", e.getValue());
                            g.add("discountPrice", e.getValue());
                        } else if (!e.getKey().endsWith("IdList") && !e.getValue().isJsonNull()) {
                            g.add(e.getKey(), e.getValue());
                        }
                    }
                }
                return ok(null);
            }
            default:
                return null;
        }
    }

    /** The value of key as a JSON object (the app sends models as JSON text). */
    /** A spec / feeding template saved with its details (new details get their ids), or a new sort order. */
    private JsonObject specTempSave(JsonObject p) {
        JsonElement data = p.get("data");
        if (data != null && data.isJsonPrimitive() && data.getAsString().trim().startsWith("[")) {
            data = JsonParser.parseString(data.getAsString());
        }
        if (data != null && data.isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray()) {
                JsonObject t = store.first("specTemp", "specTempId", str(e.getAsJsonObject(), "specTempId"));
                if (t != null) {
                    t.addProperty("sort", e.getAsJsonObject().get(e.getAsJsonObject().has("sort") ? "sort" : "specSn").getAsLong());
                }
            }
            return ok(null);
        }
        JsonObject d = json(p, "data");
        boolean edit = "true".equals(str(p, "isEdit"));
        JsonObject t = edit ? store.first("specTemp", "specTempId", str(d, "specTempId")) : null;
        if (t == null) {
            t = new JsonObject();
            t.addProperty("specTempId", store.newId());
            store.collection("specTemp").add(t);
        }
        t.addProperty("specName", str(d, "specName"));
        t.addProperty("specType", str(d, "specType"));
        t.addProperty("sort", d.has("specSn") ? d.get("specSn").getAsLong() : 0);
        t.addProperty("shopId", str(p, "shopId"));
        JsonArray details = new JsonArray();
        for (JsonElement e : d.has("detailTempList") ? d.getAsJsonArray("detailTempList") : new JsonArray()) {
            JsonObject x = e.getAsJsonObject().deepCopy();
            if (!x.has("detailTempId") || x.get("detailTempId").isJsonNull()) {
                x.addProperty("detailTempId", store.newId());
            }
            x.addProperty("specTempId", t.get("specTempId").getAsLong());
            details.add(x);
        }
        t.add("detailList", details);
        return ok(t.deepCopy());
    }

    /** One label as ESC/POS text: the fields the app left filled, then the bar code, then a cut. */
    private void label(java.io.ByteArrayOutputStream out, String shopName, JsonObject it, boolean priceTag) {
        StringBuilder t = new StringBuilder();
        if (!shopName.isEmpty()) t.append(shopName).append('\n');
        String[][] rows = {{"goodsName", ""}, {"formulaSpec", "规格："}, {"price", priceTag ? "售价：" : "价格："},
                {"memberPrice", "会员价："}, {"goodsUnit", "单位："}, {"level", "等级："}, {"produceTimeStr", "生产日期："},
                {"printTimeStr", "打印日期："}, {"remark", "备注："}};
        for (String[] r : rows) {
            if (!str(it, r[0]).isEmpty()) t.append(r[1]).append(str(it, r[0])).append('\n');
        }
        if (priceTag && !str(it, "discountPrice").isEmpty() && !str(it, "discountPrice").equals(str(it, "price"))) {
            t.append("划线价：").append(str(it, "discountPrice")).append('\n');
        }
        JsonObject goods = store.first("product", "goodsId", str(it, "goodsId"));
        if (goods != null && !str(it, "shelfLife").isEmpty() && !str(goods, "shelfLife").isEmpty()) {
            t.append("保质期：").append(str(goods, "shelfLife")).append(str(it, "shelfLifeUnit")).append('\n');
        }
        if (goods != null && !str(it, "producer").isEmpty() && !str(goods, "producer").isEmpty()) {
            t.append("产地：").append(str(goods, "producer")).append('\n');
        }
        byte[] text = t.toString().getBytes(java.nio.charset.Charset.forName("GBK"));
        out.write(new byte[]{0x1B, '@'}, 0, 2);
        out.write(text, 0, text.length);
        byte[] code = str(it, "barCode").getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        if (code.length > 0) {
            out.write(new byte[]{0x1D, 'k', 73, (byte) (code.length + 2), '{', 'B'}, 0, 6);
            out.write(code, 0, code.length);
        }
        if (!str(it, "barCodeNum").isEmpty()) {
            byte[] num = ("\n" + str(it, "barCodeNum") + "\n").getBytes(java.nio.charset.StandardCharsets.US_ASCII);
            out.write(num, 0, num.length);
        }
        out.write(new byte[]{0x1D, 'V', 66, 0}, 0, 4);
    }

    /** A price in fen as yuan text ("22", "2.5"), empty when the goods has none. */
    private static String yuan(JsonObject g, String key) {
        return str(g, key).isEmpty() ? "" : new java.math.BigDecimal(str(g, key)).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /** Sends the labels to the shop's label printer: the printer peer at saas.printer.host. */
    private static JsonObject printLabels(byte[] data) {
        String host = System.getProperty("saas.printer.host", "");
        if (host.isEmpty()) return fail("SAAS100404", "门店没有标签打印机");
        try (java.net.Socket s = new java.net.Socket()) {
            s.connect(new java.net.InetSocketAddress(host, 9100), 3000);
            s.getOutputStream().write(data);
            s.getOutputStream().flush();
        } catch (java.io.IOException e) {
            return fail("SAAS100500", "标签打印机未连接");
        }
        return ok(null);
    }

    static JsonObject json(JsonObject p, String key) {
        JsonElement e = p.get(key);
        if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("{")) {
            e = JsonParser.parseString(e.getAsString());
        }
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Ids from a JSON array, its text, or "a,b,c". */
    static List<String> ids(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        for (String id : s.replaceAll("[\\[\\]\" ]", "").split(",")) {
            if (!id.isEmpty()) {
                out.add(id.endsWith(".0") ? id.substring(0, id.length() - 2) : id);
            }
        }
        return out;
    }

    private static long num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0;
    }

    private static boolean inType(JsonObject g, String typeId) {
        return str(g, "typeId").equals(typeId) || ids(g.get("typeIdArr")).contains(typeId);
    }

    private static void setTypes(JsonObject g, List<String> types) {
        g.addProperty("typeId", types.get(0));
        JsonArray a = new JsonArray();
        types.forEach(t -> a.add(Long.parseLong(t)));
        g.add("typeIdArr", a);
    }

    private JsonObject page(JsonObject p) {
        JsonObject q = json(p, "query");
        String type = q.has("type") ? str(q, "type") : str(p, p.has("typeTempId") ? "typeTempId" : "typeId");
        List<String> types = ids(p.get("typeTempIdList"));
        String text = (q.has("seachText") ? str(q, "seachText") : str(p, "queryParam")).toLowerCase(Locale.ROOT);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject g : store.find("product", shop(p))) {
            if (num(g, "parentGoodsId") > 0 || (!type.isEmpty() && !"0".equals(type) && !type.startsWith("-") && !inType(g, type))
                    || (!types.isEmpty() && types.stream().noneMatch(t -> inType(g, t)))
                    || ("1".equals(str(p, "isSellOut")) && !"1".equals(str(g, "isSellOut")))
                    || (!text.isEmpty() && !str(g, "goodsName").toLowerCase(Locale.ROOT).contains(text)
                    && !str(g, "barCode").equals(text) && !str(g, "goodsId").equals(text))) {
                continue;
            }
            all.add(g);
        }
        all.sort(Comparator.comparingLong(g -> (long) Double.parseDouble(str(g, "goodsSn").isEmpty() ? "0" : str(g, "goodsSn"))));
        if ("desc".equals(str(p, "orderByType"))) {
            all.sort(Comparator.comparing((JsonObject g) -> str(g, "updateTime")).reversed());
        }
        int size = (int) Double.parseDouble(q.has("pageCount") ? str(q, "pageCount") : p.has("pageSize") ? str(p, "pageSize") : "1000");
        int num = Math.max(1, (int) Double.parseDouble(q.has("pageIndex") ? str(q, "pageIndex") : p.has("pageNum") ? str(p, "pageNum") : "1"));
        int from = Math.min(all.size(), (num - 1) * Math.max(1, size));
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        JsonArray list = array(all.subList(from, Math.min(all.size(), from + Math.max(1, size))));
        for (JsonElement e : list) {
            // the list rows carry their channel and picture fields again as the JSON text the app parses
            JsonObject g = e.getAsJsonObject();
            g.addProperty("logoUrl", str(g, "goodsPicTiny"));
            if (!g.has("goodsCount")) {
                g.addProperty("goodsCount", 0);
            }
            g.add("cashierMemberPrice", g.has("memberPrice") ? g.get("memberPrice") : g.get("discountPrice"));
            g.addProperty("json", g.toString());
        }
        o.add("list", list);
        return ok(o);
    }

    private static Map<String, String> shop(JsonObject p) {
        return "0".equals(str(p, "shopId")) ? Map.of() : filter(p, "shopId");
    }

    private JsonObject types(JsonObject p) {
        List<JsonObject> products = store.find("product", shop(p));
        JsonArray out = new JsonArray();
        List<JsonObject> types = new ArrayList<>(store.find("productType", shop(p)));
        types.sort(Comparator.comparingDouble(t -> t.has("sort") ? t.get("sort").getAsDouble() : 0));
        String text = str(p, "typeName");
        for (JsonObject t : types) {
            if (sub(t)) {
                continue;
            }
            long count = products.stream().filter(g -> num(g, "parentGoodsId") == 0 && inType(g, str(t, "typeId"))).count();
            if (("1".equals(str(p, "filterNoGoods")) && count == 0) || !str(t, "typeName").contains(text)) {
                continue;
            }
            JsonObject o = t.deepCopy();
            o.addProperty("goodsSum", count);
            JsonArray subs = new JsonArray();
            types.stream().filter(c -> str(c, "pid").equals(str(t, "typeId"))).forEach(c -> subs.add(c.deepCopy()));
            o.add("subTypeList", subs);
            out.add(o);
        }
        return ok(out);
    }

    private JsonObject saveType(JsonObject p) {
        JsonObject t = p.has("data") ? json(p, "data").deepCopy() : new JsonObject();
        for (String k : new String[]{"typeName", "sort", "pid"}) {
            if (p.has(k)) {
                t.add(k, p.get(k));
            }
        }
        // the group form sends its sort number as reserve1 and its sub-groups with it
        if (!str(t, "reserve1").isEmpty()) {
            t.addProperty("sort", str(t, "reserve1"));
        }
        JsonElement subs = t.remove("subGoodsTypeList");
        if (str(t, "typeName").isEmpty()) {
            return fail("SAAS200002", "分类名称不能为空");
        }
        for (JsonObject other : store.find("productType", filter(p, "shopId"))) {
            if (str(other, "typeName").equals(str(t, "typeName")) && !str(other, "typeId").equals(str(t, "typeId"))) {
                return fail("SAAS200003", "分类名称已存在");
            }
        }
        t.addProperty("shopId", str(p, "shopId"));
        if (!t.has("tState")) {
            t.addProperty("tState", "01");
        }
        if (!t.has("sort") || str(t, "sort").isEmpty()) {
            t.addProperty("sort", store.collection("productType").size() + 1);
        }
        JsonObject saved = store.upsert("productType", "typeId", t);
        if (subs != null && subs.isJsonArray()) {
            List<String> keep = new ArrayList<>();
            for (JsonElement e : subs.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.add("pid", saved.get("typeId"));
                c.addProperty("shopId", str(p, "shopId"));
                c.addProperty("sort", str(c, "reserve1"));
                keep.add(str(store.upsert("productType", "typeId", c), "typeId"));
            }
            store.find("productType", Map.of()).stream().filter(c -> str(c, "pid").equals(str(saved, "typeId")) && !keep.contains(str(c, "typeId")))
                    .forEach(c -> store.delete("productType", "typeId", List.of(str(c, "typeId"))));
        }
        return ok(saved.deepCopy());
    }

    /** A sub-group: it shows in its group's subTypeList. */
    private static boolean sub(JsonObject t) {
        return !str(t, "pid").isEmpty() && !"0".equals(str(t, "pid"));
    }

    /** The form (AddProductData) becomes the flat product the lists read; the form itself is kept for editing. */
    private JsonObject save(JsonObject p) {
        JsonObject form = json(p, "data");
        JsonObject ci = form.has("cashierInfo") && form.get("cashierInfo").isJsonObject() ? form.getAsJsonObject("cashierInfo") : new JsonObject();
        String goodsName = str(form, "goodsName").trim();
        if (goodsName.isEmpty()) {
            return fail("SAAS200004", "商品名称不能为空");
        }
        String barCode = str(form, "code");
        String goodsId = str(form, "goodsId");
        boolean edit = "true".equals(str(p, "isEdit")) && !goodsId.isEmpty() && !"0".equals(goodsId);
        for (JsonObject g : store.find("product", Map.of())) {
            if (!barCode.isEmpty() && barCode.equals(str(g, "barCode")) && !(edit && str(g, "goodsId").equals(goodsId))) {
                return fail("SAAS200005", "条形码重复，请重新输入");
            }
        }
        JsonObject g = edit ? store.first("product", "goodsId", goodsId) : null;
        if (g == null) {
            if (edit) {
                return fail("SAAS200006", "商品不存在");
            }
            g = new JsonObject();
            g.addProperty("goodsId", store.newId());
            g.addProperty("isSellOut", "0");
            g.addProperty("cashierSellState", "01"); // on sale, unless the form says
            g.addProperty("goodsType", "00");
            g.addProperty("saleCopiesLimit", -1);
            g.addProperty("goodsSn", store.collection("product").size() + 1);
            store.collection("product").add(g);
            form.add("goodsId", g.get("goodsId"));
        }
        g.addProperty("shopId", str(p, "shopId"));
        g.addProperty("goodsName", goodsName);
        g.addProperty("barCode", barCode);
        g.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
        // price is the line price, which the form leaves 0 when none is typed: the selling price stands in
        long discount = ci.has("discountPrice") ? ci.get("discountPrice").getAsLong() : 0;
        // a product with spec variants sells from its cheapest variant's price
        if (discount == 0 && form.has("specGoodsInfoVOList") && form.get("specGoodsInfoVOList").isJsonArray()) {
            for (JsonElement e : form.getAsJsonArray("specGoodsInfoVOList")) {
                JsonObject sp = e.getAsJsonObject();
                long v = Math.max(num(sp, "cashierDiscountPrice"), num(sp, "discountPrice"));
                discount = discount == 0 ? v : Math.min(discount, v);
            }
        }
        long price = form.has("price") && !form.get("price").isJsonNull() && form.get("price").getAsLong() > 0 ? form.get("price").getAsLong() : discount;
        g.addProperty("price", price);
        g.addProperty("discountPrice", discount > 0 ? discount : price);
        g.addProperty("memberPrice", ci.has("memberPrice") ? ci.get("memberPrice").getAsLong() : price);
        g.addProperty("goodsCount", str(form, "goodsCount").isEmpty() ? 0 : Double.parseDouble(str(form, "goodsCount")));
        for (String k : new String[]{"goodsSn", "stockUnit", "sellState", "cashierSellState", "supportCashier", "supportOrdering",
                "isWeighGoods", "goodsPluCode", "isShelfLife", "shelfLife", "purchasePrice", "costPrice", "stockType", "isSellGoods", "isConfSpecGoods", "overSold", "isFixedPriceGoods", "isChangePrice"}) {
            if (form.has(k) && !form.get(k).isJsonNull() && !str(form, k).isEmpty()) {
                g.add(k, form.get(k));
            }
        }
        if (!str(ci, "goodsPicTiny").isEmpty()) {
            g.addProperty("goodsPicTiny", str(ci, "goodsPicTiny"));
        }
        List<String> types = ids(ci.get("typeIdArr"));
        if (types.isEmpty() && !str(form, "typeId").isEmpty()) {
            types = ids(form.get("typeId"));
        }
        if (!types.isEmpty()) {
            setTypes(g, types);
        }
        // each spec variant is a goods of its own on the server: a child of the product, "name[spec]" at its own price
        store.delete("product", "parentGoodsId", List.of(str(g, "goodsId")));
        boolean specs = form.has("specGoodsInfoVOList") && form.get("specGoodsInfoVOList").isJsonArray() && form.getAsJsonArray("specGoodsInfoVOList").size() > 0;
        g.addProperty("confSpecGoods", specs ? "1" : "0");
        for (JsonElement e : specs ? form.getAsJsonArray("specGoodsInfoVOList") : new JsonArray()) {
            JsonObject sp = e.getAsJsonObject(), c = new JsonObject();
            if (num(sp, "goodsId") == 0) {
                sp.addProperty("goodsId", store.newId());
            }
            long v = Math.max(num(sp, "cashierDiscountPrice"), num(sp, "discountPrice"));
            c.add("goodsId", sp.get("goodsId"));
            c.add("parentGoodsId", g.get("goodsId"));
            c.addProperty("goodsName", goodsName + "[" + str(sp, "specName") + "]");
            c.addProperty("price", num(sp, "price") > 0 ? num(sp, "price") : v);
            c.addProperty("discountPrice", v);
            c.addProperty("memberPrice", sp.has("cashierMemberPrice") && !sp.get("cashierMemberPrice").isJsonNull() ? num(sp, "cashierMemberPrice") : v);
            c.addProperty("goodsCount", sp.has("goodsCount") ? sp.get("goodsCount").getAsDouble() : 0);
            c.addProperty("barCode", str(sp, "barCode"));
            for (String k : new String[]{"shopId", "typeId", "typeIdArr", "goodsType", "cashierSellState", "stockUnit", "saleCopiesLimit", "overSold"}) {
                if (g.has(k)) {
                    c.add(k, g.get(k));
                }
            }
            c.addProperty("isSellOut", str(sp, "isSellOut").isEmpty() ? "0" : str(sp, "isSellOut"));
            store.collection("product").add(c);
        }
        store.upsert("productForm", "goodsId", form);
        return ok(new JsonPrimitive(str(g, "goodsId")));
    }

    /** The edit screen's form: the one saved, brought up to the product's present state. */
    private JsonObject detail(String goodsId) {
        JsonObject g = store.first("product", "goodsId", goodsId);
        if (g == null) {
            return fail("SAAS200006", "商品不存在");
        }
        JsonObject saved = store.first("productForm", "goodsId", goodsId);
        JsonObject f = saved == null ? new JsonObject() : saved.deepCopy();
        for (String k : new String[]{"goodsId", "goodsName", "price", "goodsCount", "goodsSn", "stockUnit", "typeId", "sellState", "cashierSellState"}) {
            if (g.has(k)) {
                f.add(k, g.get(k));
            }
        }
        f.addProperty("code", str(g, "barCode"));
        JsonObject ci = f.has("cashierInfo") && f.get("cashierInfo").isJsonObject() ? f.getAsJsonObject("cashierInfo") : new JsonObject();
        ci.add("discountPrice", g.has("discountPrice") ? g.get("discountPrice") : g.get("price"));
        ci.add("memberPrice", g.has("memberPrice") ? g.get("memberPrice") : g.get("price"));
        ci.add("typeIdArr", g.has("typeIdArr") ? g.get("typeIdArr") : JsonParser.parseString("[" + str(g, "typeId") + "]"));
        JsonArray typeInfo = new JsonArray();
        for (String id : ids(ci.get("typeIdArr"))) {
            JsonObject t = store.first("productType", "typeId", id);
            if (t != null) {
                typeInfo.add(t.deepCopy());
            }
        }
        ci.add("typeInfoList", typeInfo);
        if (g.has("goodsPicTiny")) {
            ci.add("goodsPicTiny", g.get("goodsPicTiny"));
        }
        f.add("cashierInfo", ci);
        return ok(f);
    }

    /** The attributes saved with the product and with each of its spec variants, by goods id. */
    private JsonObject properties(String goodsId) {
        JsonObject form = store.first("productForm", "goodsId", goodsId);
        JsonArray list = new JsonArray();
        if (form != null) {
            JsonObject ci = json(form, "cashierInfo");
            JsonObject main = new JsonObject();
            main.addProperty("goodsId", Long.parseLong(goodsId));
            main.addProperty("isRequiredAttr", str(ci, "isRequiredAttr"));
            main.add("cashierSpecInfoList", ci.has("specInfoList") ? ci.get("specInfoList") : new JsonArray());
            list.add(main);
            if (form.has("specGoodsInfoVOList") && form.get("specGoodsInfoVOList").isJsonArray()) {
                for (JsonElement e : form.getAsJsonArray("specGoodsInfoVOList")) {
                    JsonObject sp = e.getAsJsonObject(), o = new JsonObject();
                    o.add("goodsId", sp.get("goodsId"));
                    o.add("cashierSpecInfoList", sp.has("specInfoList") ? sp.get("specInfoList") : new JsonArray());
                    list.add(o);
                }
            }
        }
        JsonObject data = new JsonObject(), o = new JsonObject();
        data.add("specGoodsAttrInfoList", list);
        o.add("goodsAttrInfoData", data);
        return ok(o);
    }

    /** For the product sync: the goods on sale at the cashier, the fixed-price flag under the name the device's model reads. */
    JsonArray downloadGoods(Map<String, String> shop) {
        JsonArray out = new JsonArray();
        for (JsonObject g : store.find("product", shop)) {
            if (!"00".equals(str(g, "cashierSellState"))) {
                JsonObject c = g.deepCopy();
                c.addProperty("fixedPriceGoods", str(g, "isFixedPriceGoods"));
                out.add(c);
            }
        }
        return out;
    }

    /** For the product sync: each goods' attributes (the form's specInfoList), one spec header per attribute with its items. */
    JsonArray productSpecs(Map<String, String> shop) {
        JsonArray out = new JsonArray();
        for (JsonObject form : store.find("productForm", Map.of())) {
            if (!shop.isEmpty() && store.find("product", Map.of("goodsId", str(form, "goodsId"), "shopId", shop.get("shopId"))).isEmpty()) {
                continue;
            }
            List<JsonObject> goods = new ArrayList<>(List.of(form));
            JsonObject ci = json(form, "cashierInfo");
            if (form.has("specGoodsInfoVOList") && form.get("specGoodsInfoVOList").isJsonArray()) {
                form.getAsJsonArray("specGoodsInfoVOList").forEach(e -> goods.add(e.getAsJsonObject()));
            }
            for (JsonObject g : goods) {
                JsonElement list = (g == form ? ci : g).get("specInfoList");
                for (int i = 0; list != null && list.isJsonArray() && i < list.getAsJsonArray().size(); i++) {
                    JsonObject a = list.getAsJsonArray().get(i).getAsJsonObject(), h = new JsonObject();
                    long specId = num(g, "goodsId") * 100 + i + 1;
                    h.addProperty("specId", specId);
                    h.add("goodsId", g.get("goodsId"));
                    for (String k : new String[]{"specName", "specType", "multiChoice", "isRequired", "markupType", "isRepeatSelect"}) {
                        h.addProperty(k, str(a, k));
                    }
                    h.addProperty("reserve1", String.valueOf(i + 1));
                    JsonArray items = new JsonArray();
                    for (JsonElement d : a.has("detailList") && a.get("detailList").isJsonArray() ? a.getAsJsonArray("detailList") : new JsonArray()) {
                        JsonObject x = d.getAsJsonObject().deepCopy();
                        x.addProperty("specId", specId);
                        x.addProperty("specDetailId", num(x, "detailTempId"));
                        items.add(x);
                    }
                    h.add("goodsSpecList", items);
                    out.add(h);
                }
            }
        }
        return out;
    }

    private JsonObject sellOut(JsonObject p) {
        List<String[]> changes = new ArrayList<>();
        ids(p.get("idList")).forEach(id -> changes.add(new String[]{id, str(p, "isSellOut")}));
        ids(p.get("sellOutIdList")).forEach(id -> changes.add(new String[]{id, "1"}));
        ids(p.get("cancelSellOutIdList")).forEach(id -> changes.add(new String[]{id, "0"}));
        if (p.has("data")) {
            changes.add(new String[]{str(json(p, "data"), "goodsId"), str(p, "isSellOut")});
        }
        for (String[] c : changes) {
            JsonObject g = store.first("product", "goodsId", c[0]);
            if (g != null) {
                g.addProperty("isSellOut", c[1]);
            }
        }
        return ok(null);
    }
}
