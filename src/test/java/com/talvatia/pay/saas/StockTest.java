/*
 * Runs the stock-take flows on Robolectric against a backend stub that is started fresh for each
 * test, with a login in setup and a logout and server stop in teardown. The tests drive screens
 * through the host by view id or label, and they call DataManager directly through
 * ProductTest.call. Results are checked in the returned status and in the stub's store
 * collections. The sheet helper builds the one-goods count sheets that the plan calls take.
 */
package com.talvatia.pay.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.google.gson.JsonObject;
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.activity.stock.StockPlanDetailActivity;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.PreSheetAddResult;
import com.talvatia.pay.saas.model.StockCheckGoods;
import com.talvatia.pay.saas.model.StockPlanModel;
import com.talvatia.pay.saas.model.StockSheetModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A stock-take plan made on its screen, counted on sheets, reverted, audited into the products' stock. */
@RunWith(RobolectricTestRunner.class)
public class StockTest {
    private BackendServer server;
    private AppHost host;

    @Before
    public void login() throws Exception {
        // Port 0 lets the stub pick a free port. Its base URL goes into the system property before
        // the host is created and logs in.
        server = BackendServer.start(0);
        System.setProperty("saas.server.url", server.baseUrl());
        host = new AppHost().grantPermissions();
        host.login();
    }

    @After
    public void stop() {
        // The login controller is reached through getInstance and outlives the test, so a login
        // left on would carry into the next one.
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        server.stop();
        // Clearing the property keeps a later test from seeing this stopped server's URL.
        System.clearProperty("saas.server.url");
    }

    /**
     * Builds a sheet numbered no whose goods JSON is a one-element list; for example, sheet("PD1",
     * 5001, 7) counts goods 5001 at 7. Calls that only name a sheet, such as revert or delete,
     * pass goodsId 0 and count 0.
     */
    private static StockSheetModel sheet(String no, long goodsId, double count) {
        StockSheetModel s = new StockSheetModel();
        s.setTakeStockNo(no);
        StockCheckGoods g = new StockCheckGoods();
        g.setGoodsId(goodsId);
        g.setCheckStock(count);
        // The goods go in as a JSON string, not as objects.
        s.setGoodsJson(ObjectJsonMapper.toJson(List.of(g)));
        return s;
    }

    /**
     * Creates a plan on its screen, then checks the one-open-plan rule, the rejection of a
     * negative count, a counted sheet, and an audit that is held back and then let through.
     */
    @Test
    public void createCountRevertAudit() {
        host.start("com.talvatia.pay.saas.activity.stock.StockPlanCreateActivity", java.util.Map.of());
        host.tap("addBtn");
        // Gives the create request time to finish and the detail screen time to come up; the plan
        // is then read from that screen's mDetail field.
        host.waitFor(3000);
        assertEquals(host.screen(), StockPlanDetailActivity.class, host.top().getClass());
        StockPlanModel plan = ((StockPlanDetailActivity) host.top()).mDetail;
        assertTrue(((StockPlanDetailActivity) host.top()).getShowStock()); // the account's default 501125 kept through the shop sync
        // the plan holds the shop's goods
        assertEquals(server.store().find("product", java.util.Map.of("shopId", "20001")).size(),
                server.store().find("stockPlanGoods", java.util.Map.of("planNo", plan.getPlanNo())).size());
        // one open plan a shop
        assertFalse(ProductTest.call(host, l -> DataManager.getInstance().createStockPlan("PL2", "2026-12-16", false, "", l)).success);

        // A count of -1 is rejected per sheet: the first result's submit status is false, while
        // the call itself still returns.
        HttpStatus<?> below = ProductTest.call(host, l -> DataManager.getInstance().addPreStockSheets(plan, List.of(sheet("PD1", 5001, -1)), l));
        assertFalse(((List<PreSheetAddResult>) below.obj).get(0).getSubmitStatus());
        HttpStatus<?> added = ProductTest.call(host, l -> DataManager.getInstance().addPreStockSheets(plan, List.of(sheet("PD1", 5001, 7), sheet("PD2", 5002, 3)), l));
        // Index 1 is the PD2 sheet from the two-sheet list.
        assertTrue(((List<PreSheetAddResult>) added.obj).get(1).getSubmitStatus());
        JsonObject goods = server.store().find("stockPlanGoods", java.util.Map.of("planNo", plan.getPlanNo(), "goodsId", "5001")).get(0);
        // The counted 7 for goods 5001 is split between the book stock and the gain, so the two
        // fields must add back to 7.
        assertEquals(7, goods.get("profitCount").getAsDouble() + goods.get("stock").getAsDouble(), 0.001);

        // a sheet put back to counting holds the audit
        assertTrue(ProductTest.call(host, l -> DataManager.getInstance().revertStockSheetStatus(sheet("PD2", 0, 0), l)).success);
        // While PD2 is back in counting, the audit fails. Deleting that sheet lets the same audit
        // pass.
        assertFalse(ProductTest.call(host, l -> DataManager.getInstance().auditStockPlan(plan, l)).success);
        assertTrue(ProductTest.call(host, l -> DataManager.getInstance().deleteStockSheet(sheet("PD2", 0, 0), l)).success);
        assertTrue(ProductTest.call(host, l -> DataManager.getInstance().auditStockPlan(plan, l)).success);
        // After the audit, goods 5001's count on the product record is the counted 7, and the
        // plan's status becomes "1".
        assertEquals(7, server.store().first("product", "goodsId", "5001").get("goodsCount").getAsDouble(), 0.001);
        assertEquals("1", server.store().first("stockPlan", "planNo", plan.getPlanNo()).get("status").getAsString());
    }

    /** An offline pre-count sheet, counted by scan on its screen, uploads into the plan. */
    @Test
    public void preCountSheetUploads() {
        host.start("com.talvatia.pay.saas.activity.stock.PreStockListActivity", java.util.Map.of());
        host.tap("addBtn");
        // Creates a pre-count sheet with the remark 前台. Its row is then opened by that label, an
        // item is scanned and counted at 7, and the sheet is saved with confirmBtn.
        host.type("inputEt", "前台");
        host.tap("确定");
        host.waitFor(500);
        host.tap("备注：前台");
        host.scan("6900000000011");
        host.type("stockCountTv", "7");
        host.tap("确定");
        host.tap("confirmBtn");
        // The saved sheet is read from the local SQLite store, not from the server.
        StockSheetModel pre = com.talvatia.pay.saas.manager.SqliteProductManager.getInstance().loadPreStockSheets().get(0);
        assertTrue(pre.getGoodsJson(), pre.getGoodsJson().contains("\"checkStock\":7"));
        // The plan is created only after the sheet exists, then fetched back as the current plan
        // for the upload.
        assertTrue(ProductTest.call(host, l -> DataManager.getInstance().createStockPlan("PL1", "2026-12-16", false, "", l)).success);
        StockPlanModel plan = (StockPlanModel) ProductTest.call(host, l -> DataManager.getInstance().getCurrentStockPlan(l)).obj;
        ProductTest.call(host, l -> DataManager.getInstance().addPreStockSheets(plan, List.of(pre), l));
        // The upload's return is not checked; the server's plan goods row for 5001 in PL1 must
        // carry checkStock 7.
        assertEquals(7, server.store().find("stockPlanGoods", java.util.Map.of("planNo", "PL1", "goodsId", "5001")).get(0).get("checkStock").getAsDouble(), 0.001);
    }

    /** The pre-count sheets' screen checks: no pre-count sheet picked, an empty one picked, a submitted one opened. */
    @Test
    public void preCountSheetChecks() {
        host.start("com.talvatia.pay.saas.activity.stock.PreStockListActivity", java.util.Map.of());
        host.tap("addBtn");
        host.type("inputEt", "前台");
        host.tap("确定");
        // Opening the choose screen directly while the new sheet is still empty gives both toasts:
        // one for submitting with nothing picked, one for picking the empty sheet.
        host.start("com.talvatia.pay.saas.activity.stock.PreStockChooseActivity", java.util.Map.of());
        host.tap("submitBtn");
        assertEquals("请选择需要提交的预盘点单", ShadowToast.getTextOfLatestToast());
        host.tap("iv_sheet_delete");
        assertEquals("该预盘点单暂无盘点明细，不能进行提交", ShadowToast.getTextOfLatestToast());
        // Going back to the list, the same sheet is filled as in the upload test before it is
        // imported into a plan made on its screen.
        host.back();
        host.waitFor(1000);
        host.tap("备注：前台");
        host.scan("6900000000011");
        host.type("stockCountTv", "7");
        host.tap("确定");
        host.tap("confirmBtn");
        host.start("com.talvatia.pay.saas.activity.stock.StockPlanCreateActivity", java.util.Map.of());
        host.tap("addBtn");
        host.waitFor(2000);
        host.tap("importPreBtn");
        host.waitFor(1000);
        host.tap("iv_sheet_delete");
        host.tap("submitBtn");
        host.waitFor(2000);
        // The list is reopened after the submit, so the tapped sheet is now a submitted one and
        // opening it only gives the toast.
        host.start("com.talvatia.pay.saas.activity.stock.PreStockListActivity", java.util.Map.of());
        host.waitFor(1000);
        host.tap("备注：前台");
        assertEquals("已提交预盘点单不能再进行编辑", ShadowToast.getTextOfLatestToast());
    }

    /** An audit leaving 拿铁 under its warning level gives the low-stock notice; 苹果's batch the expiry list. */
    @Test
    public void auditGivesStockNotices() {
        ProductTest.call(host, l -> DataManager.getInstance().createStockPlan("PL1", "2026-12-16", false, "", l));
        StockPlanModel plan = (StockPlanModel) ProductTest.call(host, l -> DataManager.getInstance().getCurrentStockPlan(l)).obj;
        // Goods 5002 is counted at 3, so the audit leaves 3 in stock; the warning screen must show
        // that number.
        ProductTest.call(host, l -> DataManager.getInstance().addPreStockSheets(plan, List.of(sheet("PD1", 5002, 3)), l));
        assertTrue(ProductTest.call(host, l -> DataManager.getInstance().auditStockPlan(plan, l)).success);
        host.start("com.talvatia.pay.saas.activity.NoticeCenterActivity", java.util.Map.of());
        host.waitFor(2000);
        host.tap("库存预警");
        host.waitFor(1000);
        host.tap("拿铁");
        assertEquals(com.talvatia.pay.saas.activity.StockWarmActivity.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("库存：3"));
        host.back();
        host.waitFor(1000);
        host.tap("系统通知");
        host.waitFor(1000);
        // The system notice tab lists the batch notice; tapping it shows batch B20261210.
        host.tap("1个批次即将到期");
        assertTrue(host.screen(), host.screen().contains("B20261210"));
    }
}
