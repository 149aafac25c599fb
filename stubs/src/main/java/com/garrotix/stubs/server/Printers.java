/*
 * Part of the backend stand-in (BackendServer): the shop's network printers as the server keeps
 * them (front ticket and kitchen printers, each with its address, model and bound products/tables),
 * seed collection "printer". A printer whose printIp the seed leaves empty stands at the address of
 * the printer peer this machine runs (setting saas.printer.host, see stubs printer/PrinterPeer).
 */
package com.garrotix.stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Printers extends Domain {

    @Override
    protected JsonObject route(String name, JsonObject p) {
        switch (name) {
            case "loadNetPrintList":
            case "loadBackPrinter":
                return ok(array(printers(p)));
            case "loadBackPrintDetail":
                for (JsonObject o : printers(p)) {
                    if (str(o, "tmTalvatiaId").equals(str(p, "tmTalvatiaId")) || str(o, "tmSerialNo").equals(str(p, "tmSerialNo"))) {
                        return ok(o);
                    }
                }
                return fail("SAAS100404", "printer not found");
            case "editOrCreateBackPrint": {
                JsonObject item = p.has("data") && p.get("data").isJsonObject() ? p.getAsJsonObject("data").deepCopy() : p.deepCopy();
                if (!item.has("shopId")) item.addProperty("shopId", str(p, "shopId"));
                return ok(store.upsert("printer", "tmTalvatiaId", item).deepCopy());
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
}
