/*
 * Robolectric tests that drive the app's member screens through AppHost taps and typing while a
 * BackendServer answers its requests, then check both the screens and the JSON records the server
 * keeps. Each test starts a fresh server on a free port and points the app at it through the
 * saas.server.url system property before logging in; teardown undoes both. The member and coupon
 * helpers seed records that later assertions read back, so changes the server makes show up on
 * those same objects. The checkoutWithMember helper builds an order with a member attached, which
 * later taps then pay.
 */
package com.talvatia.pay.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.google.gson.JsonObject;
import com.talvatia.pay.saas.activity.FastCashierActivity;
import com.talvatia.pay.saas.activity.MemberDisInfoActivity;
import com.talvatia.pay.saas.activity.MemberInfoActivity;
import com.talvatia.pay.saas.activity.MemberMoreCouponActivity;
import com.talvatia.pay.saas.activity.vip.VipRechargeActivity;
import com.talvatia.pay.saas.dialog.PasswordDialog;
import com.talvatia.pay.saas.login.LoginCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;

import java.util.Map;

/** Members against the backend stand-in, from the member query route. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    /**
     * Created fresh in start() for each test and stopped in stop(); every seed and assertion goes
     * through its store().
     */
    private BackendServer server;
    private AppHost host;

    @Before
    public void start() {
        try {
            // Port 0 lets the server take any free port, so tests never collide on a fixed one; a
            // failed start becomes an unchecked exception and fails the test at setup.
            server = BackendServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // Must be set before the host logs in, since login is the first request the app sends to
        // this URL.
        System.setProperty("saas.server.url", server.baseUrl());
        host = new AppHost().grantPermissions();
        host.login();
    }

    @After
    public void stop() {
        // Clears the login flag held by the LoginCtrl singleton, so the next test begins logged
        // out before its own login.
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        server.stop();
        System.clearProperty("saas.server.url");
    }

    /**
     * Seeds one member, M1, and returns the stored object; its payPwd 654321 is the password the
     * pay tests type, and balance and totalPoint are the starting values later arithmetic builds
     * on.
     */
    private JsonObject member() {
        JsonObject m = new JsonObject();
        m.addProperty("openId", "M1");
        m.addProperty("phone", "13900002222");
        m.addProperty("offlineCardNo", "0A8001");
        m.addProperty("userName", "王五");
        m.addProperty("payPwd", "654321");
        m.addProperty("balance", 0);
        m.addProperty("totalPoint", 10);
        // Only records added to the "member" collection can be found by the query screen's
        // searches.
        server.store().collection("member").add(m);
        return m;
    }

    /** A usable 满50减10 coupon (10 off) of member M1. */
    private JsonObject coupon(long id) {
        JsonObject c = new JsonObject();
        c.addProperty("mchntCouponId", id);
        c.addProperty("couponName", "满50减10");
        c.addProperty("couponFee", 1000);
        c.addProperty("favbType", "00");
        c.addProperty("openId", "M1");
        c.addProperty("useState", "00");
        server.store().collection("memberCoupon").add(c);
        return c;
    }

    /**
     * Types the key and taps the query button, then waits 1.5 s for the server's answer and the
     * screen it opens.
     */
    private void search(String text) {
        host.type("search_et", text);
        host.tap("queryOneTv");
        host.waitFor(1500);
    }

    @Test
    public void findByPhoneCardNameAndNfcOpensMemberInfo() {
        member();
        host.start("/member/query", Map.of());
        // Phone, card number and name each must open the member info screen; back() returns to the
        // query screen for the next key.
        for (String key : new String[]{"13900002222", "0A8001", "王五"}) {
            search(key);
            assertEquals(host.screen(), MemberInfoActivity.class, host.top().getClass());
            assertTrue(host.screen(), host.screen().contains("王五"));
            host.back();
        }
        // No tap on 查询 here: the list appears from typing alone, and tapping the entry by its name
        // opens the member.
        host.type("search_et", "2222"); // four digits list the members whose phone ends so
        host.waitFor(1500);
        host.tap("王五");
        host.waitFor(1500);
        assertEquals(host.screen(), MemberInfoActivity.class, host.top().getClass());
        host.back();
        // A phone number with no seeded member gets the server's refusal as a toast instead of a
        // new screen.
        search("13900009999");
        assertEquals("会员不存在", ShadowToast.getTextOfLatestToast());
        // a card read fills the field and searches when it differs from what is typed
        host.card("0A8001");
        host.waitFor(1500);
        assertEquals(host.screen(), MemberInfoActivity.class, host.top().getClass());
        host.back();
        // Scanning runs the search by itself; the toast check shows the empty-field message never
        // appeared.
        host.scan("13900002222");
        host.waitFor(1500);
        assertEquals(host.screen(), MemberInfoActivity.class, host.top().getClass());
        assertNotEquals("请输入手机号或卡号", ShadowToast.getTextOfLatestToast()); // the scanner's Enter is not a tap on 查询
    }

    @Test
    public void registerStoresMemberAndPointEditChangesStoredPoints() {
        // Registration starts from the query screen with an empty store, so the phone typed below
        // names a new member.
        host.start("/member/query", Map.of());
        host.tap("registerRl");
        host.waitFor(1500);
        host.type("phoneEditText", "13900001111");
        host.type("nameEditText", "李四");
        // Each pick opens a chooser and selects an entry, with a 1 s pause so each chooser is open
        // before the next tap.
        for (String pick : new String[]{"levelLl", "银卡会员", "promoterRl", "店员小王", "确定", "labelRl", "常客", "defineTv"}) {
            host.tap(pick);
            host.waitFor(1000);
        }
        host.type("inputEt", "沪A12345"); // the shop's own field 车牌号
        host.tap("确定");
        host.type("pwdEditText", "123456");
        host.type("cpwdEditText", "123456");
        host.tap("subitTextView");
        host.waitFor(1500);
        // Reads the stored record by phone; later assertions read m again after edits, so they see
        // the server's updated fields.
        JsonObject m = server.store().first("member", "phone", "13900001111");
        assertEquals("123456", m.get("payPwd").getAsString());
        assertEquals("银卡会员|P001", m.get("levelName").getAsString() + "|" + m.get("promoterNo").getAsString());
        // The chosen label is stored as labelValue "1", and the custom field value is kept in
        // reservelist.
        assertTrue(m.toString(), m.get("labelList").toString().contains("\"labelValue\":\"1\"") && m.get("reservelist").toString().contains("沪A12345"));
        assertEquals(host.screen(), MemberInfoActivity.class, host.top().getClass());
        host.waitFor(1000);
        host.tap("账号信息");
        host.type("nameEt", "李四四");
        host.type("originPwdEt", "123456");
        host.type("newPwdEt", "654321");
        host.type("confirmPwdEt", "654321");
        // Without this pause the second tap on subitTextView within a second would be ignored by
        // the button's repeat guard.
        host.waitFor(1000); // past the double-tap guard
        host.tap("subitTextView");
        host.waitFor(1500);
        assertEquals("654321|李四四", m.get("payPwd").getAsString() + "|" + m.get("realName").getAsString());
        assertTrue(host.screen(), host.screen().contains("李四四")); // the member info shows the change
        host.tap("账号信息");
        host.waitFor(1000);
        host.tap("forgetPwdTv");
        host.tap("获取验证码");
        host.waitFor(1000);
        // Types whichever of 111111 or 000000 differs from the code the server stored, so the
        // wrong-code toast is certain.
        host.type("smsCodeEt", "000000".equals(code("13900001111")) ? "111111" : "000000");
        host.type("pwdEditText", "112233");
        host.type("cpwdEditText", "112233");
        host.tap("确定");
        host.waitFor(1000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The code is read back from the server's smsCode record for the phone, so the reset
        // succeeds regardless of its value.
        host.type("smsCodeEt", code("13900001111"));
        host.tap("确定");
        host.waitFor(1000);
        assertEquals("112233", m.get("payPwd").getAsString());
        host.back();
        host.waitFor(1000);
        host.tap("积分调整");
        // Sets the total to 50 rather than adding to it; the stored totalPoint and the info screen
        // must both show 50.
        host.type("etEditPoint", "50");
        host.tap("sumbitTv");
        host.waitFor(1500);
        assertEquals(50, m.get("totalPoint").getAsLong());
        assertTrue(host.screen(), host.screen().contains("积分: 50"));
    }

    @Test
    public void registerWithAnotherAreaCodeAndOnlyACardStoresNoPhone() {
        host.start("/member/query", Map.of());
        host.tap("registerRl");
        host.waitFor(1500);
        host.tap("phoneAreaView");
        // Picking another country code with no phone typed, only a card number, still registers;
        // the stored phone is the empty string.
        host.tap("Brazil 55");
        host.type("cardNoEditText", "0A8100");
        host.type("nameEditText", "陈七");
        host.tap("subitTextView");
        host.waitFor(1500);
        assertEquals("", server.store().first("member", "offlineCardNo", "0A8100").get("phone").getAsString());
    }

    /**
     * Returns the last SMS code the server recorded for the number; first() finding nothing fails
     * the test.
     */
    private String code(String mobile) {
        return server.store().first("smsCode", "mobile", mobile).get("smsCode").getAsString();
    }

    @Test
    public void rechargeByCashOrShopQrAddsRuleGiftAndServerRefusalIsShown() {
        JsonObject m = member();
        // The label is written straight into the stored member, so the recharge screen shows it
        // from its first query.
        m.add("labelList", com.google.gson.JsonParser.parseString("[{\"labelValue\":\"1\",\"labelType\":\"01\"}]")); // 常客: a label sizes to its text, the pay types stay below
        // The routeAction extra makes the member search lead to the recharge screen instead of
        // member info.
        host.start("/member/query", Map.of("routeAction", "700403050100"));
        search("13900002222");
        assertTrue(host.screen(), host.screen().contains("  常客\n") && VipRechargeActivity.class == host.top().getClass());
        // Tapping a rule picks 100 with a 20 gift and 100 points; paid in cash, balance goes 0 +
        // 10000 + 2000 = 12000 cents and points 10 + 100 = 110.
        host.tap("￥100  赠送￥20,赠送100积分");
        host.tap("现金");
        host.tap("confirmTv");
        host.waitFor(1500);
        assertEquals(12000, m.get("balance").getAsLong());
        assertEquals(110, m.get("totalPoint").getAsLong());
        // The recharge also gives M1 one coupon.
        assertEquals(1, server.store().find("memberCoupon", Map.of("openId", "M1")).size());
        assertTrue(host.screen(), host.screen().contains("  110\n")); // the screen shows the new points
        // the shop's QR code (SCAN, the upper 扫码支付): paid when the customer's phone opens its link
        host.tap("￥100  赠送￥20,赠送100积分");
        ((android.view.ViewGroup) host.find("payTypeRw")).getChildAt(1).performClick();
        // With the shop QR pay type the recharge is only pending, so the balance stays at 12000
        // until the link is opened.
        host.tap("confirmTv");
        host.waitFor(1500);
        assertEquals(12000, m.get("balance").getAsLong());
        try {
            // Opening the stored qrUrl marks the SCAN recharge paid; after the wait the balance is
            // 12000 + 12000 = 24000.
            new java.net.URL(server.store().first("recharge", "payType", "SCAN").get("qrUrl").getAsString()).openStream().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        host.waitFor(2500);
        assertEquals(24000, m.get("balance").getAsLong());
        // With the member deleted, the next recharge request is refused and the app shows the
        // server's message.
        server.store().delete("member", "openId", java.util.List.of("M1"));
        host.tap("￥100  赠送￥20,赠送100积分");
        host.tap("confirmTv");
        host.waitFor(1500);
        assertEquals("会员不存在", ShadowToast.getTextOfLatestToast());
    }

    /** An amount typed after a fixed rule was tapped is charged by the rate rule (200 + 10%). */
    @Test
    public void amountTypedAfterFixedRuleIsChargedByRateRule() {
        JsonObject m = member();
        host.start("/member/query", Map.of("routeAction", "700403050100"));
        search("13900002222");
        host.tap("￥100  赠送￥20,赠送100积分");
        // A typed amount replaces the tapped rule: 200 plus 10% gives 20000 + 2000 = 22000 cents,
        // not the 100 rule's gift.
        host.type("etRechargeAmt", "200");
        host.tap("现金");
        host.tap("confirmTv");
        host.waitFor(1500);
        assertEquals(22000, m.get("balance").getAsLong());
    }

    /** A typed amount on a manual rule with no rate opens, shows and is charged with the rule's flat gift. */
    @Test
    public void amountTypedOnRuleWithoutRateGetsFlatGift() {
        JsonObject m = member();
        // Changes the server's rule with id 2 before the screen loads it: manual type 03, no
        // freeRate, flat gift 500 cents, so 200 typed gives 20000 + 500 = 20500.
        JsonObject rule = server.store().first("rechargeRule", "id", "2");
        rule.addProperty("ruleType", "03");
        rule.remove("freeRate");
        rule.addProperty("free", 500);
        host.start("/member/query", Map.of("routeAction", "700403050100"));
        search("13900002222");
        host.type("etRechargeAmt", "200");
        host.tap("现金");
        host.tap("confirmTv");
        host.waitFor(1500);
        assertEquals(20500, m.get("balance").getAsLong());
    }

    /** The shop's recharge records load their next page when the list is scrolled to its end; a search narrows them. */
    @Test
    public void shopRechargeRecordsPageOnScrollAndSearch() {
        // Every record is stamped today at 06:00, and only the first has a different phone so a
        // search can single it out.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        for (int i = 0; i < 25; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("payState", "00");
            r.addProperty("payTimeStr", today + " 06:00:00");
            r.addProperty("phone", i == 0 ? "13900009977" : "13900002222");
            server.store().collection("recharge").add(r);
        }
        host.start("/member/query", Map.of("routeAction", "700403050100"));
        host.tap("充值明细");
        host.waitFor(1500);
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) host.find("orderRw");
        // The first page holds 20 of the 25 records.
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        long t = android.os.SystemClock.uptimeMillis(); // then a finger pulls the list's end up
        // Sends down at y 600, two moves to 300 and up (actions 0, 2, 1) to the list's parent, an
        // upward pull at the end of the list that loads the second page, making 20 + 5 = 25.
        for (int[] e : new int[][]{{0, 600}, {2, 500}, {2, 300}, {1, 300}}) {
            ((android.view.View) list.getParent()).dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        host.waitFor(1500);
        assertEquals(25, list.getAdapter().getItemCount());
        host.type("search_et", "13900009977");
        host.waitFor(1500);
        // Typing alone narrows the list to the one record with the other phone.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void writtenOffCouponIsNoLongerUsableAndTimesCardsAreListed() {
        member();
        JsonObject card = new JsonObject();
        card.addProperty("userCardId", 8101);
        card.addProperty("cardName", "咖啡次卡");
        card.addProperty("openId", "M1");
        card.addProperty("cardType", "00");
        card.addProperty("stats", "1");
        card.addProperty("timesLimitFlag", "1");
        card.addProperty("totalUsableTimes", 5);
        server.store().collection("memberTimesCard").add(card);
        JsonObject c = coupon(7001);
        // go_to_action "2" makes the member search open the coupon screen.
        host.start("/member/query", Map.of("go_to_action", "2"));
        search("0A8001");
        assertEquals(host.screen(), MemberMoreCouponActivity.class, host.top().getClass());
        // Opens the write-off keypad; typing 1 and 0 sets an amount of 10, and confirming sets the
        // coupon's useState to "01".
        host.tap("handleTv");
        host.tap("button_1");
        host.tap("button_0");
        host.tap("confirmBtn");
        host.waitFor(1500);
        assertEquals("01", c.get("useState").getAsString());
        assertTrue(host.screen(), !host.screen().contains("满50减10"));
        // The written-off coupon is now in the 不可用 tab.
        host.tap("不可用");
        host.waitFor(1500);
        assertTrue(host.screen(), host.screen().contains("满50减10"));
        // A plain query route opens member info, where the 次卡 tab lists the seeded card with its 5
        // usable times.
        host.start("/member/query", Map.of());
        search("0A8001");
        host.tap("次卡");
        assertTrue(host.screen(), host.screen().contains("咖啡次卡") && host.screen().contains("5次可用"));
    }

    /** A write-off amount of zero typed with a decimal ("0.0") is refused; the coupon stays usable. */
    @Test
    public void zeroWriteOffAmountWithDecimalsIsRefused() {
        member();
        JsonObject c = coupon(7002);
        host.start("/member/query", Map.of("go_to_action", "2"));
        search("0A8001");
        host.tap("handleTv");
        // Five deletes clear the five characters of 10.00 before the zeros are typed.
        for (int i = 0; i < 5; i++) host.tap("button_delete"); // the dialog opens with the fee, 10.00
        host.tap("button_0");
        host.tap("button_0");
        host.tap("confirmBtn");
        host.waitFor(1500);
        // The refused write-off leaves useState at "00".
        assertEquals("00", c.get("useState").getAsString());
        assertEquals("核销金额不能为零", ShadowToast.getTextOfLatestToast());
    }

    /** The write-off amount keypad: 00 after one decimal digit fills the cents only, 1.5 then 00 gives 1.50. */
    @Test
    public void doubleZeroAfterOneDecimalDigitGivesTwoDecimals() {
        com.talvatia.pay.saas.dialog.DialogUtils.showInputNumDialog(host.top(), 0, 100, null, "", true, v -> { });
        host.waitFor(500);
        host.tap("button_1");
        host.tap("button_point");
        host.tap("button_5");
        // button_00 after one decimal digit adds only one zero, so 1.5 becomes 1.50 and not 1.500.
        host.tap("button_00");
        assertEquals("1.50", ((android.widget.TextView) host.find("inputTv")).getText().toString());
    }

    /** A times card picked for the checkout's order pays its 美式咖啡; the paid order lowers the card's times. */
    @Test
    public void timesCardPickedForOrderLowersStoredTimes() {
        member();
        // The card covers goods 5001 at 1 time per use; usableTimes is what the paid order lowers.
        JsonObject card = com.google.gson.JsonParser.parseString("{\"userCardId\":8102,\"timesCardId\":8001,\"cardName\":\"咖啡次卡\","
                + "\"openId\":\"M1\",\"cardType\":\"00\",\"stats\":\"1\",\"totalUsableTimes\":5,\"usableTimes\":5,"
                + "\"cardRelateList\":[{\"goodsId\":5001,\"goodsName\":\"美式咖啡\",\"defaultTimes\":1}]}").getAsJsonObject();
        server.store().collection("memberTimesCard").add(card);
        // Two goods are ordered, but only one is covered by the card.
        checkoutWithMember("美式咖啡", "拿铁");
        host.tap("couponView");
        assertTrue(host.screen(), host.screen().contains("1张次卡可用"));
        host.tap("次卡咖啡次卡");
        assertTrue(host.screen(), host.screen().contains("已选：1张次卡"));
        host.tap("确定");
        host.waitFor(1000);
        host.tap("submitBtn");
        assertTrue(host.screen(), host.screen().contains("次卡抵扣"));
        host.tap("现金");
        host.tap("确定");
        host.waitFor(3000);
        // Paying the order in cash uses one time of the card, 5 - 1 = 4.
        assertEquals(4, card.get("usableTimes").getAsLong());
    }

    /** The member buys the shop's card in cash and has it (its 10 times); a card gone off sale is refused. */
    @Test
    public void boughtTimesCardIsTheMembersAndOffSaleCardIsRefused() {
        member();
        host.start("/member/query", Map.of());
        search("0A8001");
        host.tap("购卡");
        host.waitFor(1500);
        host.tap("现金");
        // Taken off sale after the buy screen is open, so the refusal comes from the server at
        // confirm time.
        JsonObject kind = server.store().first("timesCard", "timesCardId", "8001");
        kind.addProperty("stats", "0");
        host.tap("confirmTv");
        host.waitFor(1500);
        assertEquals("该次卡已停售", ShadowToast.getTextOfLatestToast());
        kind.addProperty("stats", "1");
        host.waitFor(1000); // past the double-tap guard
        host.tap("confirmTv");
        host.waitFor(2000);
        assertEquals(host.screen(), MemberInfoActivity.class, host.top().getClass());
        // The new card for M1 gets the 10 times of the kind bought.
        assertEquals(10, server.store().first("memberTimesCard", "openId", "M1").get("usableTimes").getAsLong());
    }

    /** A paid order of a member shows its member icon in the order list; the pop-up's 查看详情 finds the member. */
    @Test
    public void orderMemberPopupFindsTheMember() {
        member();
        checkoutWithMember("美式咖啡");
        host.tap("submitBtn");
        host.waitFor(2500);
        host.tap("现金");
        host.tap("确定");
        host.waitFor(3000);
        // The order list is opened only after the cash payment, so the paid order carries the
        // member.
        host.start("/order/list", Map.of());
        host.waitFor(1500);
        host.tap("customerVipIv");
        assertTrue(host.screen(), host.screen().contains("会员名称：王五"));
        host.waitFor(1000); // past the double-tap guard
        host.tap("goSeeDetialInfoBtn");
        host.waitFor(1500);
        assertEquals(host.screen(), MemberInfoActivity.class, host.top().getClass());
    }

    /** Hands a finished screen's result to the screen below it (request MEMBER_DISCOUNT), as Android does. */
    @Test
    public void balancePayAtQuickCashierLowersStoredBalance() {
        JsonObject m = member();
        // Balance 500 cents is less than the 10.00 typed below, so the first balance payment must
        // fail.
        m.addProperty("balance", 500);
        host.start("/fast/cashier", Map.of());
        // Keys 1 and 0 type an amount of 10.00 on the quick cashier.
        host.tap("1");
        host.tap("0");
        host.tap("selectMemberLl");
        host.waitFor(1500);
        search("13900002222");
        // The search here lands on the member discount screen rather than member info, because it
        // was opened from the cashier.
        Activity dis = host.top();
        assertEquals(host.screen(), MemberDisInfoActivity.class, dis.getClass());
        host.tap("王五"); // the member pop-up (MemberInfoDialog)
        assertTrue(host.screen(), host.screen().contains("手机号"));
        host.back();
        host.tap("确定");
        host.type("pwdEt", "111111"); // the member's pay password (PasswordDialog), checked by the server
        host.tap("submitBtn");
        host.waitFor(1000);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // Reset so the next check reads a toast shown after this point.
        ShadowToast.reset();
        host.type("pwdEt", "654321");
        host.tap("submitBtn");
        host.waitFor(1000);
        assertEquals(host.screen(), FastCashierActivity.class, host.top().getClass());
        host.waitFor(2500); // past the pay buttons' double-tap guard
        host.tap("余额支付");
        // Polls up to 20 times 250 ms for the refusal, since it arrives asynchronously.
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) host.waitFor(250);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(500, m.get("balance").getAsLong());
        m.addProperty("balance", 5000);
        host.waitFor(2500);
        host.tap("余额支付");
        // Polls until the server lowers the balance: 5000 - 1000 = 4000.
        for (int i = 0; i < 20 && m.get("balance").getAsLong() == 5000; i++) host.waitFor(250);
        assertEquals(4000, m.get("balance").getAsLong());
        // The paid order (state 02) records the member's openId.
        assertEquals(m.get("openId"), server.store().first("order", "orderState", "02").get("memberOpenId")); // the order's member icon
    }

    /** The merchant sign-up without a recommendation code leaves a contact; a salesperson's code is sent. */
    @Test
    public void recommendationCodeIsAskedForAndSent() {
        // Opens the sign-up screen by class name with the phone number passed as an intent extra.
        host.start("com.talvatia.pay.saas.activity.CreateShopActivity", Map.of("intent_register_mobile", "13912345678"));
        host.tap("noRecommendationCodeTv");
        host.type("contactManEt", "王五");
        host.type("shopNameEt", "小店");
        host.waitFor(1000); // past the double-tap guard
        host.tap("submitBtn");
        // The submit is refused before any request while the city field is empty.
        assertEquals("请输入门店所在市", ShadowToast.getTextOfLatestToast());
        host.type("cityEt", "上海");
        host.waitFor(1000);
        host.tap("submitBtn");
        host.waitFor(1500);
        // The server's stored apply record for the phone carries the code 888666.
        assertEquals("888666", server.store().first("inviteApply", "phone", "13912345678").get("inviteCode").getAsString());
    }

    /** Orders the goods from the order menu and attaches the seed's member at the checkout. */
    private void checkoutWithMember(String... goods) {
        host.start("/product/List", Map.of());
        host.waitFor(1000);
        for (String g : goods) host.tap(g);
        host.start(com.talvatia.pay.saas.activity.NewCasiherActivity.class.getName(), Map.of());
        host.tap("选择会员");
        host.type("inputEt", "13900002222");
        host.tap("queryBtn");
        host.waitFor(1500);
    }

    /** The checkout's balance pay asks the member's pay password (PasswordDialog), which the server checks. */
    @Test
    public void memberPayAndLogoutPasswordsAreCheckedByServer() {
        JsonObject m = member();
        m.addProperty("balance", 5000);
        checkoutWithMember("美式咖啡");
        host.tap("submitBtn");
        host.waitFor(2500);
        host.tap("余额支付");
        host.tap("确定");
        host.waitFor(500);
        host.type("pwdEt", "111111");
        host.tap("submitBtn");
        host.waitFor(1000);
        assertEquals(host.screen(), "支付密码错误", ShadowToast.getTextOfLatestToast());
        host.type("pwdEt", "654321");
        host.tap("submitBtn");
        for (int i = 0; i < 20 && m.get("balance").getAsLong() == 5000; i++) host.waitFor(250);
        // The one 美式咖啡 costs 1800 cents here, so 5000 - 1800 = 3200.
        assertEquals(3200, m.get("balance").getAsLong());
        String[] got = new String[1];
        PasswordDialog logout = new PasswordDialog(host.top());
        // In logout mode the dialog checks the login password, not the member's pay password, so
        // 654321 is refused.
        logout.setCheckLoginOut(true);
        // The listener runs only for an accepted password, so got[0] holds 123456 and not the
        // refused entry.
        logout.setListener(pwd -> got[0] = pwd);
        logout.show();
        host.type("pwdEt", "654321");
        host.tap("submitBtn");
        host.waitFor(1000);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        host.type("pwdEt", "123456");
        host.tap("submitBtn");
        host.waitFor(1000);
        assertEquals("123456", got[0]);
    }
}
