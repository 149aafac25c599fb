/*
 * Stand-in for the vendor's SaaS backend (which can't be had): a small HTTP server on the JDK's
 * com.sun.net.httpserver with a JSON store (JsonStore, seeded from backend-seed.json). It keeps what
 * the app sends and answers from that, in the envelope the app's HttpCallback parses:
 * {"code": "000000", "msg": "...", "success": true, "obj": ...}.
 * Login, device binding, the terminal key and the shop's own records have their own handlers; every
 * other path is read as verb + noun (sp/stallCreate, sp/loadStallList, sp/stallDelete ...) and works
 * on the collection that the noun names.
 * Start: main([port] [seed.json]); tests: BackendServer.start(0) gives a free port, baseUrl() the address.
 */
package com.garrotix.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class BackendServer {

    public static final String OK = "000000";
    /** the app's "log in again" code */
    public static final String RELOGIN = "SAAS100004";
    public static final int DEFAULT_PORT = 8080;

    private static final List<String> READ_VERBS = Arrays.asList("query", "qury", "load", "get", "list", "select", "check", "search", "count", "find");
    private static final List<String> DELETE_VERBS = Arrays.asList("delete", "detele", "del", "remove", "cancel");
    private static final List<String> WRITE_VERBS = Arrays.asList("save", "create", "add", "update", "edit", "bind", "sort", "batch", "sync",
            "set", "send", "submit", "change", "upload", "sell", "push", "regsiter", "register");
    private static final List<String> NOISE = Arrays.asList("sp", "rt", "list", "page", "info", "detail", "detal", "data", "for", "by", "with", "all", "one");

    /** The domains' own files (Domain subclasses in this package), where the part that needs one has written it. */
    private static final List<String> DOMAINS = Arrays.asList("Accounts", "Kiosk", "Payments", "Orders", "Members", "Products", "Stock",
            "Shops", "Settings", "Printers", "Messages", "Workbench");

    private final HttpServer server;
    private final JsonStore store;
    private final List<Domain> domains = new ArrayList<>();
    private final Gson gson = new Gson();
    /** uploaded request bodies by id */
    private final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();

    private BackendServer(HttpServer server, JsonStore store) {
        this.server = server;
        this.store = store;
        files.put("receiptLogo.png", Printers.receiptLogo());
        for (String name : DOMAINS) {
            try {
                Domain d = (Domain) Class.forName(BackendServer.class.getPackage().getName() + "." + name).getDeclaredConstructor().newInstance();
                d.attach(this);
                domains.add(d);
            } catch (ClassNotFoundException e) {
                // that domain has no file of its own: the generic handler serves it
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        JsonStore store = args.length > 1 ? JsonStore.fromFile(Paths.get(args[1])) : JsonStore.fromResource("/backend-seed.json");
        BackendServer s = start(port, store);
        System.out.println("backend stand-in listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    /** Starts on the given port (0: a free one) with the seed on the class path. */
    public static BackendServer start(int port) throws IOException {
        return start(port, JsonStore.fromResource("/backend-seed.json"));
    }

    public static BackendServer start(int port, JsonStore store) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        BackendServer s = new BackendServer(http, store);
        http.createContext("/", s::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return s;
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public JsonStore store() {
        return store;
    }

    /** The domain of this class, if it has its file. */
    public <T extends Domain> T domain(Class<T> cls) {
        for (Domain d : domains) {
            if (cls.isInstance(d)) {
                return cls.cast(d);
            }
        }
        return null;
    }

    public void stop() {
        server.stop(0);
    }

    // ------------------------------------------------------------------ transport

    private void handle(HttpExchange ex) throws IOException {
        String filePath = ex.getRequestURI().getPath();
        if (filePath.startsWith("/files/") && files.containsKey(filePath.substring(7))) {
            byte[] data = files.get(filePath.substring(7));
            ex.sendResponseHeaders(200, data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
            return;
        }
        JsonObject rsp;
        Messages messages = domain(Messages.class);
        messages.hold();
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            JsonObject params = readParams(ex);
            rsp = route(path, params);
        } catch (Exception e) {
            rsp = fail("SAAS999999", "server error: " + e);
        }
        byte[] body = gson.toJson(rsp).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        } finally {
            messages.release();
        }
    }

    private JsonObject readParams(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, p);
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(buf);
        }
        String body = buf.toString(StandardCharsets.UTF_8).trim();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
        } else if (!body.isEmpty() && (type == null || !type.startsWith("multipart"))) {
            parseForm(body, p);
        } else if (type != null && type.startsWith("multipart")) {
            readMultipart(buf.toString(StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9), p);
        }
        // "data" often comes as a JSON text: read it as JSON
        JsonElement data = p.get("data");
        if (data != null && data.isJsonPrimitive()) {
            String s = data.getAsString().trim();
            if (s.startsWith("{") || s.startsWith("[")) {
                p.add("data", JsonParser.parseString(s));
            }
        }
        return p;
    }

    /** Form fields go to p; each file part is kept and p._upload names the last one. */
    private void readMultipart(String body, String boundary, JsonObject p) {
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (headers.contains("filename=")) {
                String id = String.valueOf(store.newId());
                files.put(id, content.getBytes(StandardCharsets.ISO_8859_1));
                p.addProperty("_upload", id);
            } else if (name.find()) {
                p.addProperty(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseForm(String s, JsonObject p) {
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.addProperty(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    static JsonObject ok(JsonElement obj) {
        JsonObject r = new JsonObject();
        r.addProperty("code", OK);
        r.addProperty("msg", "success");
        r.addProperty("success", true);
        r.add("obj", obj == null ? JsonNull.INSTANCE : obj);
        return r;
    }

    static JsonObject fail(String code, String msg) {
        return fail(code, msg, null);
    }

    static JsonObject fail(String code, String msg, JsonElement obj) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.addProperty("success", false);
        r.add("obj", obj == null ? JsonNull.INSTANCE : obj);
        return r;
    }

    static String str(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private String message(String key) {
        JsonObject m = store.config().getAsJsonObject("messages");
        return m != null && m.has(key) ? m.get(key).getAsString() : key;
    }

    // ------------------------------------------------------------------ routes

    JsonObject route(String path, JsonObject p) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        for (Domain d : domains) {
            JsonObject r = d.route(name, p);
            if (r != null) {
                return r;
            }
        }
        switch (name) {
            case "login":
            case "loginChangeWxUser":
                return login(p);
            case "getKeyNoCheck":
                return termKey(p);
            case "shopTermList":
                return ok(array(store.find("term", filter(p, "shopId"))));
            case "bindCashierSn":
                return bindCashierSn(p);
            case "shopInfo":
            case "syncShopInfo":
                return loggedOut(p) ? fail(RELOGIN, message("loginExpired")) : shopInfo(p);
            case "productDownload":
                return productDownload(p);
            case "payTypeList":
                return ok(array(store.find("payType", filter(p, "shopId"))));
            case "loadBasicConfig":
                return ok(store.config().get("basic"));
            case "updateBasicConfig":
                return updateBasicConfig(p);
            case "verifyShopPwd": {
                if (loggedOut(p)) {
                    return fail(RELOGIN, message("loginExpired"));
                }
                JsonObject shop = store.first("shop", "shopId", str(p, "shopId"));
                return shop != null && str(shop, "shopPwd").equals(str(p, "shopPwd")) ? ok(null) : fail("SAAS100007", message("wrongShopPwd"));
            }
            case "verifyLoginOutPwd": {
                JsonObject user = store.first("user", "account", str(p, "cashierId"));
                return user != null && str(user, "loginPwd").equalsIgnoreCase(str(p, "loginPwd")) ? ok(null) : fail("SAAS100010", message("wrongPassword"));
            }
            case "verifyMemberPwd": {
                JsonObject member = store.first("member", "openId", str(p, "openId"));
                return member != null && str(member, "payPwd").equals(str(p, "payPwd")) ? ok(null) : fail("SAAS100008", message("wrongPayPwd"));
            }
            case "generateQrCode": {
                JsonObject table = new JsonObject();
                for (String k : new String[]{"shopId", "tableName", "tableSn", "areaId"}) {
                    table.addProperty(k, str(p, k));
                }
                JsonObject saved = store.upsert("table", "tableId", table);
                saved.addProperty("qrCodeUrl", baseUrl() + "qr/" + str(saved, "tableId"));
                return ok(saved.deepCopy());
            }
            case "mqttConfig":
                return mqttConfig(p);
            case "checkVersion": {
                // the version the devices should run; its package is served under files/, its MD5 the check code
                JsonObject v = store.config().getAsJsonObject("appVersion").deepCopy();
                String apk = "APK " + str(v, "versionName") + " " + str(v, "version");
                files.put("app.apk", apk.getBytes(StandardCharsets.UTF_8));
                v.addProperty("versionUrl", baseUrl() + "files/app.apk");
                v.addProperty("checkCode", Shops.md5(apk));
                return ok(v);
            }
            case "heartbeat":
                return ok(new JsonPrimitive("1"));
            case "countQueryOrderByUser": {
                Map<String, String> f = filter(p, "shopId");
                f.put("orderState", "02"); // paid, its meal not yet served (00 is a cancelled order)
                JsonObject o = new JsonObject();
                o.addProperty("orderCount", store.find("order", f).size());
                return ok(o);
            }
            case "uploadFile": {
                JsonObject o = new JsonObject();
                o.addProperty("url", baseUrl() + "files/" + str(p, "_upload"));
                return ok(o);
            }
            default:
                return generic(name, p);
        }
    }

    /** A cashier's request whose session is gone (logged out, or taken by another device's login). */
    private boolean loggedOut(JsonObject p) {
        return !str(p, "cashierId").isEmpty() && store.first("session", "account", str(p, "cashierId")) == null;
    }

    private Map<String, String> filter(JsonObject p, String... keys) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String k : keys) {
            if (p.has(k)) {
                f.put(k, str(p, k));
            }
        }
        return f;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o.deepCopy());
        }
        return a;
    }

    private JsonObject publicUser(JsonObject user) {
        JsonObject u = user.deepCopy();
        u.remove("loginPwd");
        u.add("permissionMenuList", permissions(user));
        JsonObject shop = store.first("shop", "shopId", str(u, "shopId"));
        if (shop != null) {
            for (Map.Entry<String, JsonElement> e : shop.entrySet()) {
                if (!u.has(e.getKey())) {
                    u.add(e.getKey(), e.getValue());
                }
            }
        }
        JsonObject merchant = store.first("merchant", "mchntCd", str(u, "mchntCd"));
        if (merchant != null) {
            for (Map.Entry<String, JsonElement> e : merchant.entrySet()) {
                if (!u.has(e.getKey())) {
                    u.add(e.getKey(), e.getValue());
                }
            }
        }
        return u;
    }

    /**
     * Password login: the account and its MD5 password must match; a cashier with no bound device gets
     * NO_DEVICE; a session held by another device gets SAAS100001 unless isKickOut; open orders of the
     * cashier get SAAS100002 unless isCloseUnderOrder, which closes them.
     */
    private JsonObject login(JsonObject p) {
        String account = str(p, "account");
        JsonObject user = store.first("user", "account", account);
        if (user == null || (p.has("loginPwd") && !str(user, "loginPwd").equalsIgnoreCase(str(p, "loginPwd")))) {
            return fail("SAAS100010", message("wrongPassword"));
        }
        if (str(user, "termId").isEmpty()) {
            return fail("NO_DEVICE", message("noDevice"), publicUser(user));
        }
        String appSn = str(p, "appSn").isEmpty() ? str(user, "appSn") : str(p, "appSn");
        JsonObject session = store.first("session", "account", account);
        if (session != null && !str(session, "appSn").equals(appSn) && !"1".equals(str(p, "isKickOut"))) {
            return fail("SAAS100001", message("loggedInElsewhere"));
        }
        Map<String, String> open = new LinkedHashMap<>();
        open.put("cashierId", account);
        open.put("orderState", "00");
        List<JsonObject> openOrders = store.find("order", open);
        if (!openOrders.isEmpty()) {
            if (!"1".equals(str(p, "isCloseUnderOrder"))) {
                return fail("SAAS100002", message("openOrders").replace("%d", String.valueOf(openOrders.size())));
            }
            for (JsonObject o : openOrders) {
                o.addProperty("orderState", "03");
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("account", account);
        s.addProperty("appSn", appSn);
        s.addProperty("termKey", UUID.randomUUID().toString().replace("-", ""));
        store.delete("session", "account", List.of(account));
        store.collection("session").add(s);
        JsonObject u = publicUser(user);
        u.addProperty("appSn", appSn);
        u.addProperty("termKey", str(s, "termKey"));
        u.addProperty("token", UUID.randomUUID().toString().replace("-", "")); // the H5 pages' token, with its time
        u.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        return ok(u);
    }

    /** The terminal key of a live session: what a logged-in device asks for at start. */
    private JsonObject termKey(JsonObject p) {
        String account = str(p, "cashierId");
        JsonObject session = store.first("session", "account", account);
        if (session == null) {
            return fail(RELOGIN, message("loginExpired"));
        }
        if (!str(session, "appSn").equals(str(p, "appSn"))) {
            return fail("SAAS100001", message("kickedOut"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("termKey", str(session, "termKey"));
        return ok(o);
    }

    private JsonObject bindCashierSn(JsonObject p) {
        JsonObject term = store.first("term", "tmSerialNo", str(p, "tmSerialNo"));
        JsonObject user = store.first("user", "account", str(p, "cashierId"));
        if (term == null || user == null) {
            return fail("SAAS100009", message("noSuchDevice"));
        }
        user.addProperty("appSn", str(term, "tmSerialNo"));
        user.addProperty("termId", str(term, "tmTalvatiaId"));
        term.addProperty("cashierId", str(user, "account"));
        // the session is the binding device's own login
        JsonObject s = new JsonObject();
        s.addProperty("account", str(user, "account"));
        s.addProperty("appSn", str(p, "appSn").isEmpty() ? str(term, "tmSerialNo") : str(p, "appSn"));
        s.addProperty("termKey", UUID.randomUUID().toString().replace("-", ""));
        store.delete("session", "account", List.of(str(user, "account")));
        store.collection("session").add(s);
        JsonObject o = term.deepCopy();
        o.addProperty("termKey", str(s, "termKey"));
        return ok(o);
    }

    private JsonObject shopInfo(JsonObject p) {
        JsonObject shop = store.first("shop", "shopId", str(p, "shopId"));
        if (shop == null) {
            return fail("SAAS100005", message("noSuchShop"));
        }
        JsonObject o = shop.deepCopy();
        o.add("payTypeList", array(store.find("payType", filter(p, "shopId"))));
        o.add("basicConfig", store.config().get("basic"));
        o.add("permissionMenuList", permissions(store.first("user", "account", str(p, "cashierId"))));
        return ok(o);
    }

    /** The account's permission menus, as kept (none kept: an empty list). */
    private static JsonArray permissions(JsonObject user) {
        JsonElement l = user == null ? null : user.get("permissionMenuList");
        return l != null && l.isJsonArray() ? l.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private JsonObject productDownload(JsonObject p) {
        JsonObject o = new JsonObject();
        Map<String, String> f = filter(p, "shopId");
        o.add("typeList", array(store.find("productType", f)));
        o.add("goodsList", domain(Products.class).downloadGoods(f));
        o.add("specList", domain(Products.class).productSpecs(f));
        o.add("promotionList", array(store.find("goodsPromotion", f)));
        return ok(o);
    }

    private JsonObject updateBasicConfig(JsonObject p) {
        JsonObject basic = store.config().getAsJsonObject("basic");
        JsonElement data = p.get("data");
        if (data != null && data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                basic.add(e.getKey(), e.getValue());
            }
        }
        return ok(basic.deepCopy());
    }

    /** The device's broker account, its credential 3DES-encrypted with the app's key as the app reads it. */
    private JsonObject mqttConfig(JsonObject p) {
        JsonObject mqtt = store.config().getAsJsonObject("mqtt");
        if (mqtt == null) {
            return fail("SAAS100006", message("noMqtt"));
        }
        JsonObject cred = new JsonObject();
        cred.addProperty("host", str(mqtt, "host"));
        cred.addProperty("port", str(mqtt, "port"));
        cred.addProperty("userName", str(mqtt, "userName"));
        cred.addProperty("passWord", str(mqtt, "passWord"));
        cred.addProperty("clientId", str(mqtt, "clientPrefix") + str(p, "appSn"));
        cred.addProperty("topicName", str(mqtt, "topicPrefix") + str(p, "shopId"));
        try {
            byte[] key = java.util.Arrays.copyOf(str(mqtt, "credentialKey").getBytes(StandardCharsets.UTF_8), 24);
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("DESede/ECB/PKCS5Padding");
            c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "DESede"));
            JsonObject o = new JsonObject();
            o.addProperty("mqttType", str(mqtt, "mqttType"));
            o.addProperty("deviceCredential", java.util.Base64.getEncoder().encodeToString(
                    c.doFinal(cred.toString().getBytes(StandardCharsets.UTF_8))));
            return ok(o);
        } catch (java.security.GeneralSecurityException e) {
            return fail("SAAS999999", e.toString());
        }
    }

    // ------------------------------------------------------------------ verb + noun

    static List<String> words(String camel) {
        List<String> w = new ArrayList<>();
        for (String s : camel.split("(?<=[a-z0-9])(?=[A-Z])|_")) {
            if (!s.isEmpty()) {
                w.add(s.toLowerCase(Locale.ROOT));
            }
        }
        return w;
    }

    private JsonObject generic(String name, JsonObject p) {
        List<String> w = words(name);
        String verb = null;
        StringBuilder noun = new StringBuilder();
        for (String s : w) {
            if (verb == null && (READ_VERBS.contains(s) || DELETE_VERBS.contains(s) || WRITE_VERBS.contains(s))) {
                verb = s;
            } else if (!NOISE.contains(s) && !READ_VERBS.contains(s) && !WRITE_VERBS.contains(s) && !DELETE_VERBS.contains(s)) {
                noun.append(noun.length() == 0 ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1));
            }
        }
        String coll = noun.length() == 0 ? name : noun.toString();
        JsonObject idFields = store.config().getAsJsonObject("idFields");
        String idField = idFields != null && idFields.has(coll) ? idFields.get(coll).getAsString() : coll + "Id";
        boolean fixedId = idFields != null && idFields.has(coll);
        if (verb == null || READ_VERBS.contains(verb)) {
            return read(coll, p);
        }
        if (DELETE_VERBS.contains(verb)) {
            List<String> ids = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : p.entrySet()) {
                if (e.getKey().endsWith("Id") || e.getKey().endsWith("IdList") || e.getKey().endsWith("No")) {
                    if (e.getKey().equals("shopId") || (fixedId && !e.getKey().startsWith(idField))) {
                        continue;
                    }
                    idField = e.getKey().replace("IdList", "Id");
                    for (String id : str(p, e.getKey()).replaceAll("[\\[\\]\" ]", "").split(",")) {
                        ids.add(id);
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("deleted", store.delete(coll, idField, ids));
            return ok(o);
        }
        JsonElement data = p.get("data");
        JsonObject item;
        if (data != null && data.isJsonObject()) {
            item = data.getAsJsonObject().deepCopy();
        } else {
            item = p.deepCopy();
            if (data != null && data.isJsonArray()) {
                item.add("data", data);
            }
        }
        item.remove("sign");
        for (String k : fixedId ? java.util.Collections.<String>emptySet() : item.keySet()) {
            if (k.endsWith("Id") && !k.equals("shopId") && !k.equals("termId") && !k.equals("deviceId") && k.startsWith(coll.substring(0, 1))) {
                idField = k;
                break;
            }
        }
        return ok(store.upsert(coll, idField, item).deepCopy());
    }

    private JsonObject read(String coll, JsonObject p) {
        Map<String, String> f = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            String k = e.getKey();
            if (e.getValue().isJsonPrimitive() && (k.endsWith("Id") || k.endsWith("No") || k.endsWith("Code") || k.endsWith("State"))
                    && !k.equals("deviceId") && !k.equals("termId")) {
                f.put(k, e.getValue().getAsString());
            }
        }
        if (!p.has("shopId") || "0".equals(str(p, "shopId"))) {
            f.remove("shopId");
        }
        List<JsonObject> all = store.find(coll, f);
        if (!p.has("pageNum") || !p.has("pageSize")) {
            return ok(array(all));
        }
        int size = Math.max(1, (int) Double.parseDouble(str(p, "pageSize")));
        int num = Math.max(1, (int) Double.parseDouble(str(p, "pageNum")));
        int from = Math.min(all.size(), (num - 1) * size);
        return ok(array(all.subList(from, Math.min(all.size(), from + size))));
    }
}
