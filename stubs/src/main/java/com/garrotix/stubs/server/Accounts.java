/*
 * Part of the backend stand-in: the server's WeChat sign-in. It exchanges a WeChat auth code (issued by the
 * WeChat app stand-in, stubs.wechat.WeChatApp) for the WeChat user, keeps which accounts each WeChat user has
 * bound (collection "wxBind": openId, account; an account binds with its password), lists them with their
 * merchant's shops for the account / shop choice, and lets a bound WeChat user log in to one of them
 * (loginChangeWxUser: the server's login then answers, with no password). Signed requests carry
 * key = MD5(... | timestamp | SCAN_LOGIN_SALT) as the app computes it.
 */
package com.garrotix.stubs.server;

import com.garrotix.stubs.wechat.WeChatApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

public class Accounts extends Domain {
    private static final String SALT = "SCAN_LOGIN_SALT";

    @Override
    protected JsonObject route(String name, JsonObject p) {
        switch (name) {
            case "getZzbAppWxLoginInf":
                return wxLoginInfo(p);
            case "wxBindAccount":
                return bindAccount(p);
            case "loginQueryWxBinduser":
                if (!Shops.md5(str(p, "openId") + "|" + str(p, "timestamp") + "|" + SALT).equalsIgnoreCase(str(p, "key"))) {
                    return fail("SAAS100012", "签名错误");
                }
                return ok(boundUsers(str(p, "openId"), str(p, "queryParam")));
            case "loginChangeWxUser":
                if (!Shops.md5(str(p, "account") + "|" + str(p, "openId") + "|" + str(p, "timestamp") + "|" + SALT).equalsIgnoreCase(str(p, "key"))) {
                    return fail("SAAS100012", "签名错误");
                }
                // a bound account goes on to the server's login
                return binding(str(p, "openId"), str(p, "account")) == null ? fail("SAAS100013", "该微信未绑定此账号") : null;
            default:
                return null;
        }
    }

    /** The WeChat user of the code, with fresh keys for binding, and the accounts bound so far. */
    private JsonObject wxLoginInfo(JsonObject p) {
        String openId = WeChatApp.openIdOf(str(p, "code"));
        if (openId == null) {
            return fail("SAAS100011", "微信授权失败");
        }
        JsonObject wx = new JsonObject();
        wx.addProperty("openId", openId);
        wx.addProperty("unionId", "union-" + openId);
        wx.addProperty("loginKey", UUID.randomUUID().toString());
        wx.addProperty("bindAccountkey", UUID.randomUUID().toString());
        JsonObject info = store.upsert("wxUser", "openId", wx).deepCopy();
        JsonArray bound = boundUsers(openId, "");
        info.addProperty("isBindAccount", bound.size() > 0 ? "01" : "00");
        info.add("bindMchntList", bound);
        return ok(info);
    }

    /** Binds an account to the WeChat user: the keys of its last code exchange and the account's password must match. */
    private JsonObject bindAccount(JsonObject p) {
        JsonObject wx = store.first("wxUser", "openId", str(p, "openId"));
        if (wx == null || !str(wx, "bindAccountkey").equals(str(p, "key")) || !str(wx, "loginKey").equals(str(p, "loginKey"))) {
            return fail("SAAS100012", "微信授权已失效，请重新授权");
        }
        JsonObject user = store.first("user", "account", str(p, "account"));
        if (user == null || str(p, "loginPwd").isEmpty() || !Shops.md5(str(p, "loginPwd")).equalsIgnoreCase(str(user, "loginPwd"))) {
            return fail("SAAS100010", "账号或密码错误");
        }
        if (binding(str(p, "openId"), str(p, "account")) == null) {
            JsonObject b = new JsonObject();
            b.addProperty("openId", str(p, "openId"));
            b.addProperty("account", str(p, "account"));
            store.collection("wxBind").add(b);
        }
        return ok(null);
    }

    private JsonObject binding(String openId, String account) {
        java.util.List<JsonObject> found = store.find("wxBind", Map.of("openId", openId, "account", account));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Each bound account as the app's WxUserInfo: its merchant, its shop (or every shop of the merchant for a merchant-level account). */
    private JsonArray boundUsers(String openId, String query) {
        JsonArray list = new JsonArray();
        for (JsonObject b : store.find("wxBind", Map.of("openId", openId))) {
            JsonObject user = store.first("user", "account", str(b, "account"));
            if (user == null) {
                continue;
            }
            JsonObject merchant = store.first("merchant", "mchntCd", str(user, "mchntCd"));
            JsonArray shops = new JsonArray();
            int merchantShops = 0;
            for (JsonObject shop : store.find("shop", Map.of("mchntCd", str(user, "mchntCd")))) {
                merchantShops++;
                if (str(user, "shopId").isEmpty() || "0".equals(str(user, "shopId")) || str(user, "shopId").equals(str(shop, "shopId"))) {
                    JsonObject s = new JsonObject();
                    s.addProperty("shopId", Long.parseLong(str(shop, "shopId")));
                    s.addProperty("shopName", str(shop, "shopName"));
                    s.addProperty("shopLogo", str(shop, "shopLogo"));
                    shops.add(s);
                }
            }
            JsonObject u = new JsonObject();
            u.addProperty("openId", openId);
            u.addProperty("account", str(user, "account"));
            u.addProperty("nickName", str(user, "cashierName"));
            u.addProperty("roleType", str(user, "roleType"));
            u.addProperty("mchntCd", str(user, "mchntCd"));
            u.addProperty("mchntName", merchant == null ? "" : str(merchant, "mchntName"));
            u.addProperty("chainFlag", merchantShops > 1 ? "01" : "02");
            u.addProperty("shopId", str(user, "shopId"));
            u.addProperty("shopName", shops.size() == 1 ? str(shops.get(0).getAsJsonObject(), "shopName") : "");
            u.add("shopInfoList", shops);
            if (query.isEmpty() || (str(u, "mchntName") + str(u, "mchntCd") + str(u, "account") + shops).contains(query)) {
                list.add(u);
            }
        }
        return list;
    }
}
