/*
 * Part of the backend stand-in (BackendServer): the shop's network printers as the server keeps
 * them (front ticket and kitchen printers, each with its address, model and bound products/tables),
 * seed collection "printer". A printer whose printIp the seed leaves empty stands at the address of
 * the printer peer this machine runs (setting saas.printer.host, see stubs printer/PrinterPeer).
 * A kitchen printer's bindType (00 goods, 01 groups) says what it prints: batchBindGoodsType adds goods
 * (goodsList) or groups (typesIdList / typesList) to it, queryBindGoodDetail lists them by name.
 * The print templates edited on the server (seed collection "printTemplate", each its JSON as content):
 * queryPrintTemplate gives one by its templateId (a picture it names under files/ at this server's address).
 * The shop's receipt logo picture (files/receiptLogo.png) is a plain placeholder: a black bar.
 */
package com.garrotix.stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Printers extends Domain {

    @Override
    protected JsonObject route(String name, JsonObject p) {
        switch (name) {
            case "queryPrintTemplate": {
                JsonObject t = store.first("printTemplate", "templateId", str(p, "templateId"));
                if (t == null) return fail("SAAS100404", "template not found");
                JsonObject o = t.deepCopy();
                o.addProperty("content", str(o, "content").replace("\"picUrl\":\"files/", "\"picUrl\":\"" + server.baseUrl() + "files/"));
                return ok(o);
            }
            case "loadNetPrintList":
            case "loadBackPrinter":
                return ok(array(printers(p)));
            case "loadBackPrintDetail":
                for (JsonObject o : printers(p)) {
                    if (str(o, "tmTalvatiaId").equals(str(p, "tmTalvatiaId")) || str(o, "tmSerialNo").equals(str(p, "tmSerialNo"))) {
                        o.addProperty("tmPhoneNo", str(o, "printIp"));
                        o.addProperty("tmTmsParam", str(o, "newType"));
                        return ok(o);
                    }
                }
                return fail("SAAS100404", "printer not found");
            case "editOrCreateBackPrint": {
                JsonObject item = p.has("data") && p.get("data").isJsonObject() ? p.getAsJsonObject("data").deepCopy() : p.deepCopy();
                if (!item.has("shopId")) item.addProperty("shopId", str(p, "shopId"));
                item.addProperty("printIp", str(item, "tmPhoneNo"));
                item.addProperty("newType", str(item, "tmTmsParam"));
                item.addProperty("mac", str(item, "tmSerialNo"));
                if (!item.has("deviceType")) item.addProperty("deviceType", "01");
                return ok(store.upsert("printer", "tmTalvatiaId", item).deepCopy());
            }
            case "batchBindGoodsType": {
                JsonObject d = Products.json(p, "data");
                for (com.google.gson.JsonElement e : d.has("tTermInfoList") ? d.getAsJsonArray("tTermInfoList") : new com.google.gson.JsonArray()) {
                    JsonObject t = e.getAsJsonObject(), printer = store.first("printer", "tmTalvatiaId", str(t, "tmTalvatiaId"));
                    if (printer == null) return fail("SAAS100404", "printer not found");
                    boolean goods = "00".equals(str(printer, "bindType"));
                    for (String id : Products.ids(t.get(goods ? "goodsIdList" : "typesIdList"))) {
                        for (String k : goods ? new String[]{"goodsList"} : new String[]{"typesIdList", "typesList"}) {
                            com.google.gson.JsonArray a = printer.has(k) ? printer.getAsJsonArray(k) : new com.google.gson.JsonArray();
                            com.google.gson.JsonPrimitive v = "typesList".equals(k) ? new com.google.gson.JsonPrimitive(Long.parseLong(id)) : new com.google.gson.JsonPrimitive(id);
                            if (!a.contains(v)) a.add(v);
                            printer.add(k, a);
                        }
                    }
                }
                return ok(null);
            }
            case "queryBindGoodDetail": {
                JsonObject printer = store.first("printer", "tmTalvatiaId", str(p, "tmTalvatiaId"));
                if (printer == null) return fail("SAAS100404", "printer not found");
                boolean goods = "00".equals(str(printer, "bindType"));
                List<JsonObject> list = new ArrayList<>();
                for (String id : Products.ids(printer.get(goods ? "goodsList" : "typesIdList"))) {
                    JsonObject o = store.first(goods ? "product" : "productType", goods ? "goodsId" : "typeId", id);
                    if (o == null) continue;
                    JsonObject d = new JsonObject();
                    d.addProperty("id", Long.parseLong(id));
                    d.addProperty("name", str(o, goods ? "goodsName" : "typeName"));
                    d.addProperty("type", goods ? "1" : "0");
                    list.add(d);
                }
                return ok(array(list));
            }
            case "cloudPrinterList": {
                List<JsonObject> list = new ArrayList<>();
                String q = str(p, "queryParam");
                for (JsonObject o : store.find("cloudPrinter", filter(p, "shopId"))) {
                    if (q.isEmpty() || str(o, "tmNameCn").contains(q) || str(o, "tmSerialNo").contains(q)) list.add(o);
                }
                return ok(array(list));
            }
            case "cloudPrinterSave": {
                JsonObject item = p.has("data") && p.get("data").isJsonObject() ? p.getAsJsonObject("data").deepCopy() : new JsonObject();
                JsonObject same = store.first("cloudPrinter", "tmSerialNo", str(item, "tmSerialNo"));
                if (same != null && !str(same, "tmTalvatiaId").equals(str(item, "tmTalvatiaId"))) {
                    return fail("SAAS100409", "打印机序列号已被绑定");
                }
                item.addProperty("shopId", str(p, "shopId"));
                return ok(store.upsert("cloudPrinter", "tmTalvatiaId", item).deepCopy());
            }
            case "cloudPrinterDelete":
                return store.delete("cloudPrinter", "tmTalvatiaId", java.util.Collections.singletonList(str(p, "tmTalvatiaId"))) > 0
                        ? ok(new JsonObject()) : fail("SAAS100404", "printer not found");
            case "cloudPrinterTest": {
                // Only checks that the cloud printer is stored; nothing is sent to any printer or
                // cloud, though the answer's message reports the test print as sent to the cloud.
                if (store.first("cloudPrinter", "tmTalvatiaId", str(p, "tmTalvatiaId")) == null) return fail("SAAS100404", "printer not found");
                JsonObject r = ok(new JsonObject());
                r.addProperty("msg", "测试打印已发送到云端");
                return r;
            }
            default:
                return null;
        }
    }

    /** The shop's printers, each with its address. */
    private List<JsonObject> printers(JsonObject p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.find("printer", filter(p, "shopId"))) {
            JsonObject c = o.deepCopy();
            if (str(c, "printIp").isEmpty()) {
                c.addProperty("printIp", System.getProperty("saas.printer.host", ""));
            }
            list.add(c);
        }
        return list;
    }

    /** The receipt logo picture the server keeps for the shop: a solid black bar, as PNG. */
    static byte[] receiptLogo() {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(160, 60, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 160, 60);
        g.setColor(java.awt.Color.BLACK);
        g.fillRect(10, 10, 140, 40);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
