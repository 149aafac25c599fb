/*
 * Part of the backend stand-in (BackendServer): the vendor server's member work. Members are kept in the
 * "member" collection: registration stores one; lookups by phone, card number, name, short phone or open id
 * find it, with its level's discount rate ("memberLevel"); a recharge raises the balance by the paid amount and what the shop's rule ("rechargeRule") gives
 * (gift, points, coupons, times cards: "memberCoupon", "memberTimesCard"), and is recorded ("recharge"); points
 * edits change the stored points; a written-off coupon is no longer usable; the pay password is compared with
 * the stored one, and a forgotten one is set with an SMS code sent (printed) to the member's phone; a balance pay (balancePay, through Payments) lowers the balance and puts the member on the order; a paid order's times-card
 * use (useTimesCards, through Orders) lowers the card's times; a card bought (buyTimesCard: cash, or a pay code
 * paid when queried) is the member's with the shop's card's times ("cardOrder" records it). The shop's guides /
 * technicians ("mechanic": promoters of members) are listed by kind. A recharge paid by the shop's QR code
 * (createUrlForMainScan) waits until the customer's phone opens its link (memberQrPay). A recommendation code asked
 * for (inviteCode, the merchant sign-up's contact form) is a salesperson's ("inviteCode"), sent by SMS (printed).
 */
package com.garrotix.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

public class Members extends Domain {

    private static final String NO_MEMBER = "100004"; // the app's FY_CODE_MEMBER_NOT_EXISTS: the kiosk offers registration

    @Override
    protected JsonObject route(String name, JsonObject p) {
        switch (name) {
            case "queryMember":
                return lookup(p);
            case "queryMemberInfo":
            case "queryMemberBalance": {
                JsonObject m = find(p.has("data") ? data(p) : p);
                return m == null ? fail(NO_MEMBER, "会员不存在") : ok(view(m));
            }
            case "queryByShortPhone":
                return shortPhone(p);
            case "registerMember":
                return register(data(p), p);
            case "updateMember":
                return update(data(p), str(p, "smsCode"));
            case "smsCode": // a plain SMS code (the member's forgotten pay password); Shops sends those with an image code
                return str(p, "imgCodeKey").isEmpty() ? sms(str(p, "mobile")) : null;
            case "editMemberPoint":
                return editPoint(p);
            case "queryUserPoint": {
                JsonObject m = find(p);
                return m == null ? fail(NO_MEMBER, "会员不存在") : ok(new JsonPrimitive(num(m, "totalPoint")));
            }
            case "verifyMemberPwd": {
                JsonObject m = find(p);
                return m != null && !str(m, "payPwd").isEmpty() && str(m, "payPwd").equals(str(p, "payPwd"))
                        ? ok(null) : fail("SAAS100008", "支付密码错误");
            }
            case "merRule":
                return ok(array(store.find("rechargeRule", filter(p, "shopId"))));
            case "submitVipRecharge":
                return recharge(data(p));
            case "queryVipRecharge": {
                JsonObject d = data(p);
                JsonObject r = store.first("recharge", "mchntOrderNo", str(d, d.has("isUseMainScan") && d.get("isUseMainScan").getAsBoolean() ? "mainScanOrderNo" : "mchntOrderNo"));
                if (r == null) {
                    return fail("030001", "充值订单不存在");
                }
                if (!"00".equals(str(r, "payState"))) {
                    if (r.has("qrUrl")) {
                        return fail("000001", "等待顾客扫码支付");
                    }
                    credit(r); // the customer's pay code is charged when the server asks its pay channel
                }
                return ok(r.deepCopy());
            }
            case "createUrlForMainScan": { // a recharge paid by the customer scanning the shop's QR code: its link
                JsonObject d = data(p);
                JsonObject rec = d.has("recharge") ? d.getAsJsonObject("recharge").deepCopy() : new JsonObject();
                rec.addProperty("mchntOrderNo", str(d, "orderNo"));
                JsonObject res = recharge(rec);
                JsonObject r = store.first("recharge", "mchntOrderNo", str(d, "orderNo"));
                if (r == null || "00".equals(str(r, "payState"))) {
                    return res;
                }
                r.addProperty("qrUrl", server.baseUrl() + "sp/memberQrPay?orderNo=" + str(d, "orderNo"));
                System.out.println("recharge QR code: " + str(r, "qrUrl") + " (the customer's phone opens it to pay)");
                return ok(new JsonPrimitive(str(r, "qrUrl")));
            }
            case "memberQrPay": { // the customer's phone opened the QR code's link and paid
                JsonObject r = store.first("recharge", "mchntOrderNo", str(p, "orderNo"));
                if (r == null || "00".equals(str(r, "payState"))) {
                    return fail("030002", r == null ? "充值订单不存在" : "订单已支付");
                }
                r.remove("qrUrl");
                credit(r);
                return ok(r.deepCopy());
            }
            case "inviteCode": { // a would-be merchant without a recommendation code leaves a contact: a salesperson's code is sent by SMS
                JsonArray codes = store.collection("inviteCode");
                if (codes.isEmpty() || str(p, "phone").isEmpty()) {
                    return fail("SAAS200001", "暂无业务员");
                }
                JsonObject code = codes.get(0).getAsJsonObject();
                JsonObject apply = p.deepCopy();
                apply.addProperty("inviteCode", str(code, "inviteCode"));
                store.collection("inviteApply").add(apply);
                System.out.println("SMS to " + str(p, "phone") + ": recommendation code " + str(code, "inviteCode"));
                return ok(null);
            }
            case "buyTimesCard":
                return buyCard(data(p));
            case "queryBuyTimesCard": { // a card paid by the customer's pay code is paid when the server asks its pay channel
                JsonObject r = store.first("cardOrder", "mchntOrderNo", str(data(p), "mchntOrderNo"));
                if (r == null) {
                    return fail("030001", "购卡订单不存在");
                }
                if (!"00".equals(str(r, "payState"))) {
                    cardPaid(r);
                }
                return ok(r.deepCopy());
            }
            case "rechargeDetail":
                return records(data(p));
            case "memberCoupons": {
                JsonObject m = find(p);
                return m == null ? fail(NO_MEMBER, "会员不存在") : ok(coupons(m, true));
            }
            case "useCoupon":
                return useCoupon(data(p));
            case "merCardList":
                return ok(array(store.find("timesCard", filter(p, "shopId"))));
            case "memberLevelList":
                return ok(array(store.find("memberLevel", java.util.Map.of())));
            case "shopPromoterList":
                return ok(array(store.find("promoter", filter(p, "shopId"))));
            case "queryMechanicList": { // the shop's guides / technicians of a kind, of one type or all (typeId -1)
                java.util.Map<String, String> f = filter(p, "shopId", "mechanicType");
                if (!str(p, "typeId").isEmpty() && !"-1".equals(str(p, "typeId"))) {
                    f.put("typeId", str(p, "typeId"));
                }
                return ok(array(store.find("mechanic", f)));
            }
            case "mchntReserveFields":
                return ok(array(store.find("mchntReserveField", filter(p, "mchntCd"))));
            case "shopMemberInfo": {
                JsonObject o = new JsonObject();
                o.add("queryLabelInfo", array(store.find("memberLabel", filter(p, "mchntCd"))));
                return ok(o);
            }
            default:
                return null;
        }
    }

    private static JsonObject data(JsonObject p) {
        JsonElement d = p.get("data");
        return d != null && d.isJsonObject() ? d.getAsJsonObject() : p;
    }

    private static long num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
    }

    /** The member an open id, phone, card number, email or name (queryParam) names, in that order. */
    private JsonObject find(JsonObject p) {
        if (!str(p, "openId").isEmpty() && store.first("member", "openId", str(p, "openId")) != null) {
            return store.first("member", "openId", str(p, "openId"));
        }
        String key = str(p, "queryParam").isEmpty() ? str(p, "phone") : str(p, "queryParam");
        if (key.isEmpty()) {
            return null;
        }
        for (String field : new String[]{"phone", "offlineCardNo", "email", "realName", "userName"}) {
            JsonObject m = store.first("member", field, key);
            if (m != null) {
                return m;
            }
        }
        return null;
    }

    private JsonObject lookup(JsonObject p) {
        JsonObject m = find(p);
        if (m == null) {
            return fail(NO_MEMBER, "会员不存在");
        }
        JsonArray a = new JsonArray();
        a.add(view(m));
        return ok(a);
    }

    /** The member as the app reads it: coupons split usable / not, no password, its password flag. */
    private JsonObject view(JsonObject m) {
        JsonObject v = m.deepCopy();
        v.remove("payPwd");
        v.addProperty("pwdFlag", str(m, "payPwd").isEmpty() ? "00" : "01");
        JsonArray can = coupons(m, true);
        v.add("canUseCouponList", can);
        v.add("cannotUseCouponList", coupons(m, false));
        v.addProperty("couponSum", can.size());
        JsonArray cards = array(store.find("memberTimesCard", java.util.Map.of("openId", str(m, "openId"))));
        v.add("userTimesCardList", cards);
        v.addProperty("timesCardSum", cards.size());
        if (v.has("labelList") && v.get("labelList").isJsonArray()) { // the member's labels by the shop's names
            for (com.google.gson.JsonElement e : v.getAsJsonArray("labelList")) {
                JsonObject label = store.first("memberLabel", "labelValue", str(e.getAsJsonObject(), "labelValue"));
                if (label != null) e.getAsJsonObject().addProperty("labelName", str(label, "labelName"));
            }
        }
        // the benefits of the member's level: its discount rate
        JsonObject level = store.first("memberLevel", "levelValue", String.valueOf(num(m, "levelValue")));
        for (String k : new String[]{"memberLevelDisFlag", "fixedDiscount", "levelMaxDisAmt"}) {
            if (level != null && level.has(k)) {
                v.add(k, level.get(k));
            }
        }
        return v;
    }

    private JsonArray coupons(JsonObject m, boolean usable) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.find("memberCoupon", java.util.Map.of("openId", str(m, "openId")))) {
            if ("00".equals(str(c, "useState")) == usable) {
                c.addProperty("isCanUse", usable);
                out.add(c);
            }
        }
        return array(out);
    }

    /** Short phone (the last four digits) or, with xFlag 01, the name. */
    private JsonObject shortPhone(JsonObject p) {
        String key = str(p, "queryParam");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.collection("member")) {
            JsonObject m = e.getAsJsonObject();
            boolean hit = "01".equals(str(p, "xFlag"))
                    ? str(m, "userName").contains(key) || str(m, "realName").contains(key)
                    : !key.isEmpty() && str(m, "phone").endsWith(key);
            if (hit) {
                JsonObject v = m.deepCopy();
                v.remove("payPwd");
                out.add(v);
            }
        }
        return ok(array(out));
    }

    private JsonObject register(JsonObject d, JsonObject p) {
        String phone = str(d, "phone");
        String card = str(d, "offlineCardNo");
        if ((!phone.isEmpty() && store.first("member", "phone", phone) != null)
                || (!card.isEmpty() && store.first("member", "offlineCardNo", card) != null)) {
            return fail("SAAS300002", "会员已存在");
        }
        JsonObject m = new JsonObject();
        m.addProperty("openId", "M" + store.newId());
        for (String k : new String[]{"userName", "sex", "phone", "offlineCardNo", "email", "promoterNo", "mchntCd", "shopId"}) {
            m.addProperty(k, str(d, k).isEmpty() ? str(p, k) : str(d, k));
        }
        m.addProperty("realName", str(m, "userName")); // the name the member info and edit screens show
        m.addProperty("userBirth", str(d, "userbirth"));
        m.addProperty("payPwd", str(d, "pwd"));
        m.addProperty("levelValue", num(d, "levelValue"));
        JsonObject level = store.first("memberLevel", "levelValue", String.valueOf(num(d, "levelValue")));
        m.addProperty("levelName", level == null ? "" : str(level, "levelName"));
        m.addProperty("experience", num(d, "experience"));
        m.addProperty("totalPoint", 0);
        m.addProperty("balance", 0);
        m.addProperty("realBal", 0);
        m.addProperty("freeBal", 0);
        m.addProperty("registTime", now("yyyy-MM-dd HH:mm:ss"));
        if (d.has("labelInfoJson")) {
            m.add("labelList", d.get("labelInfoJson"));
        }
        if (d.has("reservelistStr")) {
            m.add("reservelist", d.get("reservelistStr"));
        }
        store.collection("member").add(m);
        return ok(new JsonPrimitive(phone.isEmpty() ? card : phone));
    }

    /** Sends (prints) a six-digit code to the mobile. */
    private JsonObject sms(String mobile) {
        JsonObject c = new JsonObject();
        c.addProperty("mobile", mobile);
        c.addProperty("smsCode", String.format("%06d", new java.security.SecureRandom().nextInt(1000000)));
        store.delete("smsCode", "mobile", List.of(mobile));
        store.collection("smsCode").add(c);
        System.out.println("SMS to " + mobile + ": verification code " + str(c, "smsCode"));
        return ok(null);
    }

    /**
     * Edit info; a new pay password (Base64, twice) must match, and the old one when one is set. With an SMS code
     * (sent to the member's phone) it sets a forgotten pay password without the old one.
     */
    private JsonObject update(JsonObject d, String smsCode) {
        JsonObject m = store.first("member", "openId", str(d, "openId"));
        if (m == null) {
            return fail(NO_MEMBER, "会员不存在");
        }
        JsonObject code = store.first("smsCode", "mobile", str(m, "phone"));
        if (!smsCode.isEmpty() && (code == null || !str(code, "smsCode").equals(smsCode))) {
            return fail("SAAS100009", "验证码错误");
        }
        if (!smsCode.isEmpty()) {
            store.delete("smsCode", "mobile", List.of(str(m, "phone")));
            m.addProperty("payPwd", str(d, "payPwd"));
            return ok(view(m));
        }
        if (!str(d, "pwd").isEmpty()) {
            String pwd = d.has("pwdSure") ? b64(str(d, "pwd")) : str(d, "pwd");
            if (d.has("pwdSure") && !pwd.equals(b64(str(d, "pwdSure")))) {
                return fail("SAAS300003", "两次密码不一致");
            }
            if (d.has("pwdSure") && !str(m, "payPwd").isEmpty() && !str(m, "payPwd").equals(b64(str(d, "oldPwd")))) {
                return fail("SAAS100008", "原密码错误");
            }
            m.addProperty("payPwd", pwd);
        }
        for (String k : new String[]{"phone", "userName", "offlineCardNo"}) {
            if (!str(d, k).isEmpty()) {
                m.addProperty("userName".equals(k) ? "realName" : k, str(d, k));
                m.addProperty(k, str(d, k));
            }
        }
        if (d.has("labelInfoJson")) {
            m.add("labelList", d.get("labelInfoJson"));
        }
        return ok(view(m));
    }

    private static String b64(String s) {
        return new String(Base64.getMimeDecoder().decode(s.trim()), StandardCharsets.UTF_8);
    }

    private JsonObject editPoint(JsonObject p) {
        JsonObject m = store.first("member", "openId", str(p, "openId"));
        if (m == null) {
            return fail(NO_MEMBER, "会员不存在");
        }
        if (num(p, "oldPoint") != num(m, "totalPoint")) {
            return fail("SAAS300004", "积分已变动，请重新查询会员");
        }
        if (num(p, "point") < 0) {
            return fail("SAAS300005", "积分不能小于0");
        }
        m.addProperty("totalPoint", num(p, "point"));
        return ok(view(m));
    }

    /**
     * A recharge: the gift comes from the shop's rule, not from what the app says. Cash is paid at once; a
     * scanned pay code answers 000001 (paying) until queryVipRecharge finds it paid.
     */
    private JsonObject recharge(JsonObject d) {
        JsonObject m = store.first("member", "openId", str(d, "openId"));
        if (m == null) {
            return fail(NO_MEMBER, "会员不存在");
        }
        long charge = num(d, "charge");
        if (charge <= 0) {
            return fail("030001", "充值金额必须大于0");
        }
        JsonObject rule = store.first("rechargeRule", "id", String.valueOf(num(d, "ruleId")));
        long free = 0;
        long point = 0;
        if (rule != null) {
            long step = num(rule, "charge");
            if ("01".equals(str(rule, "ruleType"))) {
                if (charge != step) {
                    return fail("030001", "充值金额与充值规则不符");
                }
                free = num(rule, "free");
                point = num(rule, "freePoint");
            } else if (charge >= step) {
                long times = step > 0 ? charge / step : 0;
                free = num(rule, "freeRate") > 0 ? times * step * num(rule, "freeRate") / 100 : num(rule, "free");
                point = times * num(rule, "freePoint");
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("mchntOrderNo", str(d, "mchntOrderNo"));
        r.addProperty("openId", str(m, "openId"));
        r.addProperty("orderType", "CZ");
        r.addProperty("payType", str(d, "payType"));
        r.addProperty("orderAmt", charge);
        r.addProperty("chargeAmt", charge);
        r.addProperty("freeAmt", free);
        r.addProperty("freeFoint", point);
        r.addProperty("ruleId", rule == null ? 0 : num(rule, "id"));
        r.addProperty("payState", "01");
        for (String k : new String[]{"userName", "phone", "offlineCardNo", "shopId"}) {
            r.addProperty(k, str(m, k));
        }
        store.collection("recharge").add(r);
        if (!"CASH".equals(str(d, "payType"))) {
            return fail("000001", "支付中，请稍候");
        }
        credit(r);
        return ok(r.deepCopy());
    }

    private void credit(JsonObject r) {
        JsonObject m = store.first("member", "openId", str(r, "openId"));
        long charge = num(r, "chargeAmt");
        long free = num(r, "freeAmt");
        m.addProperty("realBal", num(m, "realBal") + charge);
        m.addProperty("freeBal", num(m, "freeBal") + free);
        m.addProperty("balance", num(m, "balance") + charge + free);
        m.addProperty("totalPoint", num(m, "totalPoint") + num(r, "freeFoint"));
        JsonObject rule = store.first("rechargeRule", "id", str(r, "ruleId"));
        if (rule != null && rule.has("couponRelates")) {
            for (JsonElement e : rule.getAsJsonArray("couponRelates")) {
                JsonObject cr = e.getAsJsonObject();
                for (long i = 0; i < Math.max(1, num(cr, "couponNum")); i++) {
                    JsonObject c = new JsonObject();
                    c.addProperty("mchntCouponId", store.newId()); // the member's coupon; couponId names the shop's kind
                    c.addProperty("couponId", num(cr, "couponId"));
                    c.addProperty("couponName", str(cr, "couponName"));
                    c.addProperty("couponFee", num(cr, "couponFee"));
                    c.addProperty("favbType", "00");
                    c.addProperty("useBeginTime", 0); // all day (0-24 h)
                    c.addProperty("useEndTime", 24);
                    c.addProperty("openId", str(m, "openId"));
                    c.addProperty("useState", "00");
                    store.collection("memberCoupon").add(c);
                }
            }
        }
        if (rule != null && rule.has("timesCardList")) {
            for (JsonElement e : rule.getAsJsonArray("timesCardList")) {
                JsonObject tc = e.getAsJsonObject();
                addCard(m, num(tc, "timesCardId"), str(tc, "cardName"), num(tc, "freeSum"));
            }
        }
        r.addProperty("payState", "00");
        r.addProperty("payTimeStr", now("yyyy-MM-dd HH:mm:ss"));
        r.addProperty("balance", num(m, "balance"));
    }

    /** The member's own card of the shop's kind timesCardId (the goods it pays for), with its times. */
    private void addCard(JsonObject m, long timesCardId, String cardName, long times) {
        JsonObject card = new JsonObject();
        card.addProperty("userCardId", store.newId());
        card.addProperty("timesCardId", timesCardId);
        card.addProperty("cardName", cardName);
        card.addProperty("openId", str(m, "openId"));
        card.addProperty("cardType", "00");
        card.addProperty("expType", "1");
        card.addProperty("expTimeStr", "永久有效"); // expType 1: no end
        card.addProperty("stats", "1");
        card.addProperty("timesLimitFlag", "1");
        card.addProperty("totalUsableTimes", times);
        card.addProperty("usableTimes", times);
        JsonObject kind = store.first("timesCard", "timesCardId", String.valueOf(timesCardId));
        if (kind != null && kind.has("cardRelateList")) {
            card.add("cardRelateList", kind.get("cardRelateList").deepCopy()); // the goods the card pays for
        }
        store.collection("memberTimesCard").add(card);
    }

    /**
     * A member buys one of the shop's cards ("timesCard") at its price: recorded ("cardOrder"); paid in cash the
     * member has the card (its totalSum times) at once, a scanned pay code answers 000001 (paying) until
     * queryBuyTimesCard finds it paid.
     */
    private JsonObject buyCard(JsonObject d) {
        JsonObject m = store.first("member", "openId", str(d, "openId"));
        JsonObject kind = store.first("timesCard", "timesCardId", str(d, "timesCardId"));
        if (m == null || kind == null) {
            return fail(m == null ? NO_MEMBER : "030001", m == null ? "会员不存在" : "次卡不存在");
        }
        if (!"1".equals(str(kind, "stats"))) {
            return fail("030001", "该次卡已停售");
        }
        JsonObject r = new JsonObject();
        r.addProperty("mchntOrderNo", str(d, "mchntOrderNo"));
        r.addProperty("openId", str(m, "openId"));
        r.addProperty("timesCardId", num(kind, "timesCardId"));
        r.addProperty("cardName", str(kind, "cardName"));
        r.addProperty("isTimesCard", true);
        r.addProperty("orderAmt", num(kind, "price"));
        r.addProperty("payType", str(d, "payType"));
        r.addProperty("orderSource", "01"); // the cashier (收银机)
        r.addProperty("vipName", str(m, "userName"));
        r.addProperty("phone", str(m, "phone"));
        r.addProperty("payState", "01");
        store.collection("cardOrder").add(r);
        if (!"CASH".equals(str(d, "payType"))) {
            return fail("000001", "支付中，请稍候");
        }
        cardPaid(r);
        return ok(r.deepCopy());
    }

    private void cardPaid(JsonObject r) {
        JsonObject kind = store.first("timesCard", "timesCardId", str(r, "timesCardId"));
        addCard(store.first("member", "openId", str(r, "openId")), num(r, "timesCardId"), str(r, "cardName"), num(kind, "totalSum"));
        r.addProperty("payState", "00");
        r.addProperty("payTime", now("yyyy-MM-dd HH:mm:ss"));
    }

    /** The shop's recharges: paid ones, by date range and phone / card / name, a page at a time. */
    private JsonObject records(JsonObject d) {
        String from = str(d, "beginTimeStr");
        String to = str(d, "endTimeStr");
        String q = str(d, "queryParam");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.collection("recharge")) {
            JsonObject r = e.getAsJsonObject();
            String day = str(r, "payTimeStr").length() >= 10 ? str(r, "payTimeStr").substring(0, 10) : "";
            if ("00".equals(str(r, "payState")) && (from.isEmpty() || day.compareTo(from.substring(0, Math.min(10, from.length()))) >= 0)
                    && (to.isEmpty() || day.compareTo(to.substring(0, Math.min(10, to.length()))) <= 0)
                    && (q.isEmpty() || q.equals(str(r, "phone")) || q.equals(str(r, "offlineCardNo")) || str(r, "userName").contains(q))) {
                out.add(0, r);
            }
        }
        int size = d.has("pageSize") ? (int) num(d, "pageSize") : 20;
        int page = Math.max(1, (int) num(d, "pageIndex"));
        int start = Math.min(out.size(), (page - 1) * size);
        return ok(array(out.subList(start, Math.min(out.size(), start + size))));
    }

    private JsonObject useCoupon(JsonObject d) {
        JsonObject c = store.first("memberCoupon", "mchntCouponId", str(d, "couponId"));
        if (c == null || !str(c, "openId").equals(str(d, "openId"))) {
            return fail("SAAS300006", "优惠券不存在");
        }
        if (!"00".equals(str(c, "useState"))) {
            return fail("SAAS300007", "优惠券已使用");
        }
        c.addProperty("useState", "01");
        c.addProperty("useTime", now("yyyy-MM-dd HH:mm:ss"));
        return ok(c.deepCopy());
    }

    /**
     * A member balance pay (pay type YFK) of amt, for the pay gateway
     * (Payments): the member that the pay's data (VipPayParams) or order names pays from the stored balance,
     * the paid part first, and is put on the order. Null when paid or not a balance pay, else the refusal.
     */
    static JsonObject balancePay(JsonStore store, JsonObject p, long amt) {
        if (!"YFK".equals(str(p, "payType"))) {
            return null;
        }
        JsonObject d = json(p, "data");
        JsonObject o = json(p, "order");
        String openId = "";
        for (String id : new String[]{str(d, "openId"), str(p, "openId"), str(o, "openid"), str(o, "openId")}) {
            openId = openId.isEmpty() ? id : openId;
        }
        JsonObject m = openId.isEmpty() ? null : store.first("member", "openId", openId);
        if (m == null) {
            return fail(NO_MEMBER, "会员不存在");
        }
        if (num(m, "balance") < amt) {
            return fail("030012", "余额不足");
        }
        JsonObject order = store.first("order", "orderNo", str(p, "orderNo").isEmpty() ? str(o, "orderNo") : str(p, "orderNo"));
        if (order != null) {
            order.addProperty("memberOpenId", openId);
        }
        long real = Math.min(amt, num(m, "realBal"));
        m.addProperty("realBal", num(m, "realBal") - real);
        m.addProperty("freeBal", Math.max(0, num(m, "freeBal") - (amt - real)));
        m.addProperty("balance", num(m, "balance") - amt);
        return null;
    }

    /**
     * A paid order's times-card use: each card of its member named in the order's cardsGoodsJson (card name,
     * goods and times, "gt") gives up the times used.
     */
    static void useTimesCards(JsonStore store, JsonObject order) {
        JsonObject dis = json(order, "placeOrderMemberDisReqData");
        String openId = str(dis, "memberOpenId").isEmpty() ? str(order, "openId") : str(dis, "memberOpenId");
        try {
            for (JsonElement e : com.google.gson.JsonParser.parseString(str(dis, "cardsGoodsJson")).getAsJsonArray()) {
                JsonObject used = e.getAsJsonObject();
                long times = 0;
                for (JsonElement g : used.has("gt") ? used.getAsJsonArray("gt") : new JsonArray()) {
                    times += num(g.getAsJsonObject(), "t");
                }
                for (JsonObject card : store.find("memberTimesCard", java.util.Map.of("openId", openId, "cardName", str(used, "cardName")))) {
                    card.addProperty("usableTimes", num(card, "usableTimes") - times);
                    card.addProperty("totalUsableTimes", num(card, "totalUsableTimes") - times);
                    break;
                }
            }
        } catch (RuntimeException e) {
            // no times card used (cardsGoodsJson empty)
        }
    }

    static JsonObject json(JsonObject p, String key) {
        try {
            JsonElement e = p.get(key);
            e = e != null && e.isJsonPrimitive() ? com.google.gson.JsonParser.parseString(e.getAsString()) : e;
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
