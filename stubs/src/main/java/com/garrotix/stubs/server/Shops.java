/*
 * Part of the backend stand-in (BackendServer), for the vendor's merchant and shop service and its SMS and
 * image-code (captcha) gateways: merchant registration (invite code and SMS code checked), the merchant's
 * shops (list, create), the device each shop's login binds (changeShop), table areas and tables (desks, each its own terminal id) with their QR codes and states (a free desk opened), and password reset (image code and SMS
 * code checked against what this server issued). An SMS is "sent" by printing it on standard output.
 */
package com.garrotix.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Shops extends Domain {
    private final SecureRandom random = new SecureRandom();

    @Override
    protected JsonObject route(String name, JsonObject p) {
        switch (name) {
            case "changeShop": { // the device is bound to the shop it logs in to
                JsonObject bind = new JsonObject();
                bind.addProperty("deviceId", str(p, "deviceId"));
                bind.addProperty("shopId", str(p, "shopId"));
                store.upsert("deviceShop", "deviceId", bind);
                return ok(null);
            }
            case "imgCode":
                return imgCode();
            case "smsCode":
                return str(p, "imgCodeKey").isEmpty() ? null : resetSms(p);
            case "loginAuthCode":
                return "01".equals(str(p, "type")) ? ok(new JsonPrimitive(sendCode(str(p, "mobile")))) : null;
            case "inviteCodeName": {
                JsonObject code = store.first("inviteCode", "inviteCode", str(p, "inviteCode"));
                return code == null ? fail("SAAS200001", "推荐码不存在") : ok(code.deepCopy());
            }
            case "registerShop":
                return register(data(p));
            case "resetPassword":
                return resetPassword(p);
            case "shopList":
                return shopList(p);
            case "createShop":
                return createShop(p, data(p));
            case "loadShopSnList":
                return shopTerms(p);
            case "areaLoadAreaInfoList":
            case "tableSettingLoadAreaList":
            case "loadDeskArea":
                return areas(p);
            case "saveShopAreaInfo":
                return saveArea(p);
            case "deleteShopAreaInfo":
                store.delete("table", "areaId", List.of(str(p, "areaId")));
                store.delete("shopArea", "areaId", List.of(str(p, "areaId")));
                return ok(null);
            case "generateQrCode":
                return generateTable(p);
            case "changeTableQrCode":
                return changeTable(data(p));
            case "tableDelete":
            case "tableSettingBatchDeteleTable": {
                List<String> ids = List.of((str(p, "tableId") + "," + str(p, "tableIdList")).split(","));
                JsonObject o = new JsonObject();
                o.addProperty("deleted", store.delete("table", "tableId", ids));
                return ok(o);
            }
            case "tableSettingLoadTableList":
            case "loadDeskInfoList":
                return ok(array(store.find("table", filter(p, "shopId", "areaId"))));
            case "deskState": {
                // One desk (by its terminal id) or all the shop's desks, with their states (no desk's id: only the
                // cashier's own terminal id, which every request carries).
                JsonObject t = store.first("table", "termId", str(p, "termId"));
                if (t == null && (str(p, "termId").isEmpty() || store.first("user", "termId", str(p, "termId")) != null)) {
                    return ok(array(store.find("table", filter(p, "shopId"))));
                }
                return t == null ? fail("SAAS200009", "桌台不存在") : ok(t.deepCopy());
            }
            case "openDesk": { // a free desk (00) is opened (01) for its guests by the cashier
                JsonObject d = data(p), t = store.first("table", "termId", str(d, "termId"));
                if (t == null || !"00".equals(str(t, "tableState"))) {
                    return fail("SAAS200010", t == null ? "桌台不存在" : "桌台已开台");
                }
                t.addProperty("tableState", "01");
                t.addProperty("curSeatNum", str(d, "seatNum"));
                t.addProperty("openCashierId", str(d, "openCashierId"));
                t.addProperty("openTm", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                return ok(t.deepCopy());
            }
            case "checkTableName": {
                JsonArray used = new JsonArray();
                for (String n : str(p, "tableNameList").split(",")) {
                    if (!n.isEmpty() && tableNamed(str(p, "shopId"), n) != null) {
                        used.add(n);
                    }
                }
                return ok(used);
            }
            default:
                return null;
        }
    }

    private static JsonObject data(JsonObject p) {
        JsonElement d = p.get("data");
        return d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ codes

    /** A new image code: its key, and the picture of its four digits as a PNG data address. */
    private JsonObject imgCode() {
        String code = digits(4);
        JsonObject c = new JsonObject();
        c.addProperty("imgCodeKey", UUID.randomUUID().toString().replace("-", ""));
        c.addProperty("imgCode", code);
        store.collection("imgCode").add(c);
        System.out.println("image code " + code + " (the picture the app shows)");
        JsonObject o = new JsonObject();
        o.addProperty("imgCodeKey", str(c, "imgCodeKey"));
        o.addProperty("imgUrl", "data:image/png;base64," + Base64.getEncoder().encodeToString(png(code)));
        return ok(o);
    }

    /** 3x5 dot glyphs of the digits 0-9, row by row. */
    private static final String[] GLYPHS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    private static byte[] png(String code) {
        int scale = 8;
        BufferedImage img = new BufferedImage((code.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, 0xFFFFFF);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            String g = GLYPHS[code.charAt(i) - '0'];
            for (int k = 0; k < 15; k++) {
                if (g.charAt(k) == '1') {
                    int x0 = (1 + i * 4 + k % 3) * scale, y0 = (1 + k / 3) * scale;
                    for (int x = x0; x < x0 + scale; x++) {
                        for (int y = y0; y < y0 + scale; y++) {
                            img.setRGB(x, y, 0x333333);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Issues a six-digit SMS code to the mobile; gives its id (the app's bizId). */
    private String sendCode(String mobile) {
        JsonObject c = new JsonObject();
        c.addProperty("mobile", mobile);
        c.addProperty("smsCode", digits(6));
        c.addProperty("bizId", UUID.randomUUID().toString().replace("-", ""));
        store.delete("smsCode", "mobile", List.of(mobile));
        store.collection("smsCode").add(c);
        System.out.println("SMS to " + mobile + ": verification code " + str(c, "smsCode"));
        return str(c, "bizId");
    }

    private boolean imgCodeOk(JsonObject p) {
        JsonObject c = store.first("imgCode", "imgCodeKey", str(p, "imgCodeKey"));
        return c != null && str(c, "imgCode").equalsIgnoreCase(str(p, "imgCode"));
    }

    private boolean smsCodeOk(String mobile, String code) {
        JsonObject c = store.first("smsCode", "mobile", mobile);
        return c != null && !code.isEmpty() && str(c, "smsCode").equals(code);
    }

    /** The forgotten-password SMS: the image code must match, and the account must exist. */
    private JsonObject resetSms(JsonObject p) {
        if (!imgCodeOk(p)) {
            return fail("SAAS200002", "图形验证码错误");
        }
        if (store.first("user", "account", str(p, "loginId")) == null) {
            return fail("SAAS100010", "账号不存在");
        }
        sendCode(str(p, "mobile"));
        return ok(null);
    }

    private JsonObject resetPassword(JsonObject p) {
        JsonObject user = store.first("user", "account", str(p, "account"));
        if (user == null) {
            return fail("SAAS100010", "账号不存在");
        }
        if (!imgCodeOk(p)) {
            return fail("SAAS200002", "图形验证码错误");
        }
        if (!smsCodeOk(str(p, "mobile"), str(p, "smsCode"))) {
            return fail("SAAS200003", "短信验证码错误");
        }
        if (str(p, "loginPwd").isEmpty() || !str(p, "loginPwd").equals(str(p, "confirmPwd"))) {
            return fail("SAAS200004", "两次密码输入不一致");
        }
        user.addProperty("loginPwd", md5(str(p, "loginPwd")));
        store.delete("smsCode", "mobile", List.of(str(p, "mobile")));
        return ok(null);
    }

    // ------------------------------------------------------------------ merchants and shops

    /** A new merchant with its first shop, a cashier device and a login account (the mobile, no password yet). */
    private JsonObject register(JsonObject d) {
        String mobile = str(d, "mobile");
        JsonObject code = store.first("smsCode", "mobile", mobile);
        if (code == null || !str(code, "bizId").equals(str(d, "bizId")) || !str(code, "smsCode").equals(str(d, "authCode"))) {
            return fail("SAAS200003", "短信验证码错误");
        }
        if (store.first("inviteCode", "inviteCode", str(d, "inviteCode")) == null) {
            return fail("SAAS200001", "推荐码不存在");
        }
        if (store.first("user", "account", mobile) != null) {
            return fail("SAAS200005", "该手机号已注册");
        }
        String mchntCd = "0001000F" + digits(7);
        JsonObject m = new JsonObject();
        m.addProperty("mchntCd", mchntCd);
        m.addProperty("mchntName", str(d, "mchntName"));
        m.addProperty("phone", mobile);
        m.addProperty("inviteCode", str(d, "inviteCode"));
        store.collection("merchant").add(m);
        JsonObject shop = new JsonObject();
        shop.addProperty("mchntCd", mchntCd);
        shop.addProperty("shopName", str(d, "mchntName"));
        shop.addProperty("busiModel", str(d, "busiModel"));
        shop.addProperty("phone", mobile);
        shop.addProperty("openState", "01");
        shop = store.upsert("shop", "shopId", shop);
        JsonObject term = new JsonObject();
        term.addProperty("shopId", str(shop, "shopId"));
        term.addProperty("tmSerialNo", "SN" + digits(7));
        term.addProperty("tmName", "收银机1");
        store.upsert("term", "tmTalvatiaId", term);
        JsonObject user = new JsonObject();
        user.addProperty("account", mobile);
        user.addProperty("cashierId", mobile);
        user.addProperty("cashierName", str(d, "mchntName"));
        user.addProperty("mchntCd", mchntCd);
        user.addProperty("shopId", str(shop, "shopId"));
        user.addProperty("termId", "");
        user.addProperty("loginPwd", "");
        store.collection("user").add(user);
        store.delete("smsCode", "mobile", List.of(mobile));
        JsonObject o = new JsonObject();
        o.addProperty("mobile", mobile);
        o.addProperty("loginCode", mobile);
        o.addProperty("mchntCd", mchntCd);
        return ok(o);
    }

    /** The merchant's shops, as one group. */
    private JsonObject shopList(JsonObject p) {
        JsonObject group = new JsonObject();
        group.addProperty("groupId", 0);
        group.addProperty("groupName", "");
        group.add("groupItemInfoList", array(store.find("shop", filter(p, "mchntCd"))));
        JsonArray a = new JsonArray();
        a.add(group);
        return ok(a);
    }

    private JsonObject createShop(JsonObject p, JsonObject d) {
        if (str(d, "shopName").isEmpty()) {
            return fail("SAAS200006", "门店名称不能为空");
        }
        JsonObject shop = d.deepCopy();
        shop.remove("shopId");
        shop.addProperty("mchntCd", str(p, "mchntCd"));
        return ok(store.upsert("shop", "shopId", shop).deepCopy());
    }

    /** The merchant's terminals, for a shop's cashier, order-taking and default devices. */
    private JsonObject shopTerms(JsonObject p) {
        JsonArray terms = new JsonArray();
        for (JsonObject shop : store.find("shop", filter(p, "mchntCd"))) {
            for (JsonObject t : store.find("term", Map.of("shopId", str(shop, "shopId")))) {
                JsonObject c = t.deepCopy();
                c.addProperty("tmNameCn", str(t, "tmName"));
                terms.add(c);
            }
        }
        JsonObject o = new JsonObject();
        o.add("termList", terms);
        o.add("shopInputInfoAppSnList", terms.deepCopy());
        return ok(o);
    }

    // ------------------------------------------------------------------ areas and tables

    private JsonObject areas(JsonObject p) {
        List<JsonObject> list = store.find("shopArea", filter(p, "shopId"));
        for (JsonObject a : list) {
            a.addProperty("tableNum", store.find("table", Map.of("areaId", str(a, "areaId"))).size());
        }
        return ok(array(list));
    }

    private JsonObject saveArea(JsonObject p) {
        if (str(p, "areaName").isEmpty()) {
            return fail("SAAS200007", "区域名称不能为空");
        }
        JsonObject a = new JsonObject();
        for (String k : new String[]{"areaId", "areaName", "areaSn", "minCostAmt", "typeIds", "goodsIds", "shopId"}) {
            if (p.has(k)) {
                a.add(k, p.get(k));
            }
        }
        JsonObject shop = store.first("shop", "shopId", str(p, "shopId"));
        a.addProperty("shopName", shop == null ? "" : str(shop, "shopName"));
        a.addProperty("areaState", "01");
        return ok(store.upsert("shopArea", "areaId", a).deepCopy());
    }

    private JsonObject tableNamed(String shopId, String name) {
        for (JsonObject t : store.find("table", Map.of("shopId", shopId))) {
            if (str(t, "tableNm").equals(name)) {
                return t;
            }
        }
        return null;
    }

    /** A new table of the shop (in the area given, if any) and its QR code address. */
    private JsonObject generateTable(JsonObject p) {
        String name = str(p, "tableName");
        if (name.isEmpty() || tableNamed(str(p, "shopId"), name) != null) {
            return fail("SAAS200008", name.isEmpty() ? "桌台名称不能为空" : "桌台名称已存在");
        }
        JsonObject t = new JsonObject();
        t.addProperty("shopId", str(p, "shopId"));
        t.addProperty("tableNm", name);
        t.addProperty("tableSn", str(p, "tableSn").isEmpty() ? "0" : str(p, "tableSn"));
        if (!str(p, "areaId").isEmpty() && !"0".equals(str(p, "areaId"))) {
            t.addProperty("areaId", str(p, "areaId"));
        }
        t.addProperty("seatNum", 4);
        t.addProperty("tableState", "00");
        t = store.upsert("table", "tableId", t);
        t.addProperty("termId", "D" + str(t, "tableId"));
        t.addProperty("qrCodeUrl", server.baseUrl() + "qr/" + str(t, "tableId"));
        return ok(t.deepCopy());
    }

    private JsonObject changeTable(JsonObject d) {
        JsonObject t = store.first("table", "tableId", str(d, "tableId"));
        if (t == null) {
            return fail("SAAS200009", "桌台不存在");
        }
        JsonObject same = tableNamed(str(t, "shopId"), str(d, "tableNm"));
        if (same != null && same != t) {
            return fail("SAAS200008", "桌台名称已存在");
        }
        for (String k : new ArrayList<>(List.of("tableNm", "seatNum", "areaId"))) {
            if (d.has(k)) {
                t.add(k, d.get(k));
            }
        }
        return ok(t.deepCopy());
    }
}
