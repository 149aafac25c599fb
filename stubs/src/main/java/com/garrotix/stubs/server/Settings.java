/*
 * Part of the backend stand-in (BackendServer): the cashier config store, where the kiosk backs up its
 * local settings (AppSettingManager: saveCashierConfig, queryCashierConfig). One config a source and type:
 * the sending device (its appSn) for syncModel "2", the whole shop ("") otherwise; a save replaces the
 * source's earlier one of that type.
 */
package com.garrotix.stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Settings extends Domain {

    @Override
    protected JsonObject route(String name, JsonObject p) {
        switch (name) {
            case "saveCashierConfig": {
                String source = "2".equals(str(p, "syncModel")) ? str(p, "appSn") : "";
                JsonObject old = find(str(p, "configType"), source);
                JsonObject c = new JsonObject();
                for (String k : new String[]{"shopId", "mchntCd", "configType", "configName", "configContent", "relateConfigId"}) {
                    c.addProperty(k, str(p, k));
                }
                c.addProperty("source", source);
                c.addProperty("configId", old != null ? str(old, "configId") : String.valueOf(store.newId()));
                c.addProperty("createTime", java.time.LocalDateTime.now().toString().replace('T', ' ').substring(0, 19));
                store.upsert("cashierConfig", "configId", c);
                return ok(c.deepCopy());
            }
            case "queryCashierConfig": {
                List<JsonObject> out = new ArrayList<>();
                for (com.google.gson.JsonElement e : store.collection("cashierConfig")) {
                    JsonObject c = e.getAsJsonObject();
                    if ((str(p, "configType").isEmpty() || str(c, "configType").equals(str(p, "configType")))
                            && (str(p, "queryAppSn").isEmpty() || str(c, "source").equals(str(p, "queryAppSn")))
                            && (str(p, "configId").isEmpty() || str(c, "configId").equals(str(p, "configId")))) {
                        out.add(c);
                    }
                }
                return ok(array(out));
            }
            default:
                return null;
        }
    }

    private JsonObject find(String type, String source) {
        for (com.google.gson.JsonElement e : store.collection("cashierConfig")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "configType").equals(type) && str(c, "source").equals(source)) {
                return c;
            }
        }
        return null;
    }
}
