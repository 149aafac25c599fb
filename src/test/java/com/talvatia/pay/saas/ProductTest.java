package com.talvatia.pay.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.talvatia.pay.baselibrary.BaseLanguage;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.activity.ProductInfoActivity;
import com.talvatia.pay.saas.activity.zzsy.SokProductListActivity;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.AddProductData;
import com.talvatia.pay.saas.model.CashierInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The product list and search, then create / edit / delete against the backend stand-in, synced to the kiosk. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {
    private BackendServer server;
    private AppHost host;

    @Before
    public void login() {
        try {
            server = BackendServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("saas.server.url", server.baseUrl());
        host = new AppHost().grantPermissions();
        host.login();
    }

    @After
    public void stop() {
        // Close the screens while still logged in, as KioskTest does.
        com.talvatia.pay.saas.ActivityManager.getInstance().exitApp();
        host.settle();
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        server.stop();
        System.clearProperty("saas.server.url");
    }

    /** Runs an app request and waits for its answer. */
    static HttpStatus<?> call(AppHost host, Consumer<OnDataListener<Object>> request) {
        List<HttpStatus<?>> out = new ArrayList<>();
        request.accept(out::add);
        for (int i = 0; i < 50 && out.isEmpty(); i++) host.waitFor(100);
        return out.get(0);
    }

    private static AddProductData form(String name, long price, String barCode) {
        AddProductData d = new AddProductData();
        d.setGoodsName(name);
        d.setPrice(price);
        d.setCode(barCode);
        d.setGoodsCount("20");
        d.setShopId(20001L);
        CashierInfo ci = new CashierInfo();
        ci.setDiscountPrice(price);
        ci.setMemberPrice(price - 200);
        ci.setTypeIdArr(List.of(1002L));
        com.talvatia.pay.saas.model.ShopSpecModel attr = new com.talvatia.pay.saas.model.ShopSpecModel();
        attr.setSpecName("温度");
        ci.setSpecInfoList(List.of(attr));
        d.setCashierInfo(ci);
        return d;
    }

    @Test
    public void listSearchCreateEditDelete() {
        host.start("/product/manager", java.util.Map.of());
        host.waitFor(2000);
        assertTrue(host.screen(), host.screen().contains("美式咖啡"));
        int before = host.screen().split("拿铁", -1).length;
        host.type("search_et", "拿铁");
        host.waitFor(1500);
        assertEquals(host.screen(), before + 1, host.screen().split("拿铁", -1).length);

        // the form's own checks, then a product saved as the form sends it
        host.start("/createProduct/activity", java.util.Map.of());
        host.tap("普通单商品");
        host.waitFor(1000);
        host.tap("subitTv");
        host.waitFor(1000);
        assertEquals("商品价格不能为空", ShadowToast.getTextOfLatestToast());
        host.type("priceET", "25");
        host.tap("subitTv");
        host.waitFor(1000);
        assertEquals("商品名称不能为空", ShadowToast.getTextOfLatestToast());
        HttpStatus<?> saved = call(host, l -> DataManager.getInstance().saveProductInfo(false, form("澳白", 2500, "6900000000099"), l));
        assertTrue(saved.msg, saved.success);
        String id = saved.obj.toString();
        assertEquals("1002", server.store().first("product", "goodsId", id).get("typeId").getAsString());
        // a bar code already on another product is refused
        HttpStatus<?> dup = call(host, l -> DataManager.getInstance().saveProductInfo(false, form("澳白二", 2500, "6900000000099"), l));
        assertFalse(dup.success);
        assertEquals("条形码重复，请重新输入", dup.msg);

        HttpStatus<?> detail = call(host, l -> DataManager.getInstance().querySpProductInfo(Long.parseLong(id), (OnDataListener) l));
        AddProductData edit = (AddProductData) detail.obj;
        assertEquals("澳白", edit.getGoodsName());
        edit.setPrice(2800L);
        assertTrue(call(host, l -> DataManager.getInstance().saveProductInfo(true, edit, l)).success);
        assertEquals(2800, server.store().first("product", "goodsId", id).get("price").getAsLong());

        // the app's product sync brings the new product to the kiosk's menu
        call(host, l -> DataManager.getInstance().syncProducts((s, m, d) -> l.callBack(new HttpStatus<>("000000", m))));
        assertEquals("澳白", SqliteProductManager.getInstance().getProductWithBarcode("6900000000099", 1).get(0).getGoodsName());
        // with its attribute in the local spec table
        assertEquals("温度", SqliteProductManager.getInstance().findProductSpecs(Long.parseLong(id)).get(0).getSpecName());

        List<Long> ids = new ArrayList<>(List.of(Long.parseLong(id)));
        assertTrue(call(host, l -> DataManager.getInstance().deleteGoods(false, 20001L, ids, List.of("澳白"), l)).success);
        assertNull(server.store().first("product", "goodsId", id));
    }

    /** The create-product form, opened as the navigation opens it, with the name typed in its dialog. */
    private void newProductNamed(String name) {
        host.start("/createProduct/activity", java.util.Map.of());
        host.tap("cardView");
        host.waitFor(1000);
        host.tap("productNameEt");
        host.type("inputEt", name);
        host.tap(BaseLanguage.confirm);
    }

    /** On the screen: the form (name dialog, price, group, stock) passes its menu pick and saves the product;
     *  with its picture cropped in the five ratios and uploaded to the stand-in's files/. */
    @Test
    public void formSavesProduct() {
        newProductNamed("澳白");
        taps("imgIv", "从相册选择");
        host.picture(new java.io.File("src/main/res/mipmap/icon_wine.png"));
        host.waitFor(3000);
        taps("saveBtn", BaseLanguage.confirm);
        host.waitFor(3000);
        host.type("priceET", "25");
        host.tap("groupSpinnerTx");
        host.waitFor(1000);
        host.tap("热饮");
        host.tap(BaseLanguage.confirm);
        host.type("storeET", "20");
        host.tap("subitTv");
        host.waitFor(2000);
        com.google.gson.JsonObject g = server.store().first("product", "goodsName", "澳白");
        assertEquals("1001", g.get("typeId").getAsString());
        assertTrue(g.toString(), g.get("goodsPicTiny").getAsString().startsWith(server.baseUrl() + "files/"));
        String pics = server.store().first("productForm", "goodsName", "澳白").getAsJsonObject("cashierInfo").get("goodsLogoList").getAsString();
        assertEquals(pics, 5, com.google.gson.JsonParser.parseString(pics).getAsJsonObject().size());
    }

    /** Two spec variants added in the form are stored as the product's child goods and reach the kiosk's sync. */
    @Test
    public void specVariantsSynced() {
        newProductNamed("澳白");
        taps("groupSpinnerTx", "热饮", BaseLanguage.confirm);
        host.type("storeET", "20");
        taps("设置多规格");
        variant("大杯", "2", "8");
        variant("中杯", "2", "4");
        host.touch("specCountEt"); // the row's own stock (the shop keeps stock: updateGoodsStock "1")
        taps("3", BaseLanguage.confirm);
        taps("saveBtn", BaseLanguage.confirm, "subitTv");
        host.waitFor(1000);
        assertEquals(2400, server.store().first("product", "goodsName", "澳白[中杯]").get("price").getAsLong());
        call(host, l -> DataManager.getInstance().syncProducts((s, m, d) -> l.callBack(new HttpStatus<>("000000", m))));
        long id = server.store().first("product", "goodsName", "澳白").get("goodsId").getAsLong();
        assertEquals(2, SqliteProductManager.getInstance().findChildProducts(id).size());
        // the kiosk's list opens the variant product's choices (on the self-order list), the first variant picked
        host.tap("堂食");
        host.waitFor(1000);
        host.tap("澳白");
        assertTrue(host.screen(), host.top() instanceof ProductInfoActivity && host.screen().contains("已选：澳白大杯\n  1\n  ￥28选好了"));
        // its choice rows are drawn (the list's layout manager): 中杯, in stock, goes into the cart
        host.waitFor(1000); // the screen's taps drop a second one within 800 ms
        host.touch("中杯");
        host.waitFor(1000);
        host.tap("submitTv");
        assertTrue(host.screen(), host.top() instanceof SokProductListActivity);
        assertEquals(host.screen(), server.store().first("product", "goodsName", "澳白[中杯]").get("goodsId").getAsLong(),
                com.talvatia.pay.saas.cart.ShopCartManager.getInstance().getNewProductList().get(0).getProductModel().cartGoodsId());
    }

    private void variant(String name, String... keys) {
        taps("新增");
        host.type("specNameEt", name);
        host.touch("specPriceEt");
        for (String k : keys) host.tap(k);
        taps(BaseLanguage.confirm);
    }

    /** A feeding group with one item, made on its screen, is stored and listed. */
    @Test
    public void feedingGroupSaved() {
        host.start("/feeding/manager", java.util.Map.of("routeAction", "700402070000"));
        host.waitFor(1000);
        host.tap("新增");
        host.waitFor(1000);
        host.type("bigSpecNameEt", "小料");
        host.tap("addSpecBtn");
        host.waitFor(1000);
        host.type("smallSpecNameEt", "珍珠");
        host.tap("saveTv");
        host.waitFor(1000);
        host.tap("completeBtn");
        host.waitFor(1500);
        com.google.gson.JsonObject t = server.store().first("specTemp", "specName", "小料");
        assertEquals("02", t.get("specType").getAsString());
        assertEquals("珍珠", t.getAsJsonArray("detailList").get(0).getAsJsonObject().get("detailDesc").getAsString());
        // the list shows the new group after the save, without opening the screen again
        assertTrue(host.screen(), host.screen().contains("小料"));
    }

    /** An attribute template (type 00) renamed, then deleted, on its list screen. */
    @Test
    public void attributeTemplateEditDelete() {
        host.start("/feeding/manager", java.util.Map.of("routeAction", "700402040000"));
        host.waitFor(1000);
        taps("新增");
        host.type("bigSpecNameEt", "温度");
        taps("addSpecBtn");
        host.type("smallSpecNameEt", "热");
        taps("saveTv", "completeBtn", "温度");
        host.type("bigSpecNameEt", "冷热");
        taps("completeBtn", BaseLanguage.confirm);
        String id = server.store().first("specTemp", "specName", "冷热").get("specTempId").getAsString();
        assertNull(server.store().first("specTemp", "specName", "温度"));
        taps("冷热", "deleteIv", BaseLanguage.confirm);
        assertNull(server.store().first("specTemp", "specTempId", id));
        assertTrue(host.screen(), host.screen().contains("暂无数据"));
    }

    /** Batch sell-out, then a batch group move, from the batch settings hub. */
    @Test
    public void batchSellOutAndGroupMove() {
        batch("估清/取消估清", "拿铁");
        taps("保持现状", "估清", BaseLanguage.confirm, "submitBtn");
        assertEquals("1", server.store().first("product", "goodsId", "5002").get("isSellOut").getAsString());
        batch("修改商品分组", "美式咖啡");
        taps("保持现状", "设置", BaseLanguage.confirm, "selectTv", "小吃", BaseLanguage.confirm, "submitBtn");
        assertEquals("1002", server.store().first("product", "goodsId", "5001").get("typeId").getAsString());
    }

    /** On/off shelf per channel and fixed price for one product at once, then a batch delete; the sync drops the goods stopped at the cashier. */
    @Test
    public void batchShelfPriceDelete() {
        host.start("com.talvatia.pay.saas.activity.BatchSettingActivity", java.util.Map.of());
        taps("选择多个操作", "收银机起停售", "小程序起停售", "设置估价", "nextBtn", "拿铁", "selectedBtn", "保持现状", "开启", BaseLanguage.confirm,
                "保持现状", "停售", BaseLanguage.confirm, "保持现状", "停售", BaseLanguage.confirm, "submitBtn");
        com.google.gson.JsonObject g = server.store().first("product", "goodsId", "5002");
        assertEquals("00 00 1", g.get("cashierSellState").getAsString() + " " + g.get("sellState").getAsString() + " " + g.get("isFixedPriceGoods").getAsString());
        call(host, l -> DataManager.getInstance().syncProducts((s, m, d) -> l.callBack(new HttpStatus<>("000000", m))));
        assertNull(SqliteProductManager.getInstance().findProduct(5002));
        batch("批量删除商品", "美式咖啡");
        taps("submitBtn", BaseLanguage.confirm);
        assertNull(server.store().first("product", "goodsId", "5001"));
    }

    /** A product group made, renamed with a sub-group, sorted and deleted on the group screen; a group with goods stays. */
    @Test
    public void productGroups() {
        host.start("/product/manager", java.util.Map.of("routeAction", "700402060000"));
        host.waitFor(1500);
        taps("新建分组");
        host.type("typeNameEt", "甜品");
        host.type("typeXhEt", "9");
        taps("submitBtn", "editTypeIv", "addSubTypeIv");
        host.type("typeNameEt", "甜点");
        host.type("subTypeNameEt", "布丁");
        taps("sumbitBtn");
        host.waitFor(1000);
        String id = server.store().first("productType", "typeName", "甜点").get("typeId").getAsString();
        assertEquals(id, server.store().first("productType", "typeName", "布丁").get("pid").getAsString());
        assertTrue(host.screen(), host.screen().contains("甜点") && host.screen().contains("布丁"));
        // sorted: 热饮 last, which keeps its goods; then 甜点 last, which goes
        sortGroups(0, 3);
        assertEquals(3, server.store().first("productType", "typeId", id).get("sort").getAsInt());
        taps("editTypeIv", "deleteTv", BaseLanguage.confirm);
        assertEquals("该分类下有商品，不能删除", ShadowToast.getTextOfLatestToast());
        host.back();
        host.waitFor(1000);
        sortGroups(2, 3);
        taps("editTypeIv", "deleteTv", BaseLanguage.confirm);
        assertNull(server.store().first("productType", "typeId", id));
    }

    /** A price edited from the list is stored on the server and reaches the menus by the sync. */
    @Test
    public void listPriceEdit() {
        host.start("/product/manager", java.util.Map.of());
        host.waitFor(2000);
        taps("editPriceBtn"); // the last row: 拿铁 at 22, member 20
        host.type("22", "19");
        host.type("20", "17");
        taps(BaseLanguage.confirm);
        assertTrue(host.screen(), host.screen().contains("原价：￥19/") && host.screen().contains("会员：￥17/"));
        assertEquals(1900, server.store().first("product", "goodsId", "5002").get("price").getAsLong());
        call(host, l -> DataManager.getInstance().syncProducts((s, m, d) -> l.callBack(new HttpStatus<>("000000", m))));
        assertEquals(1900, SqliteProductManager.getInstance().findProduct(5002).getDiscountPrice());
    }

    /** The lunch-box fee shows the stored price and saves a new one; a shop with none is told so. */
    @Test
    public void lunchBoxFee() {
        host.start("com.talvatia.pay.saas.activity.product.EditMealBoxFeeActivity", java.util.Map.of());
        host.waitFor(1000);
        assertTrue(host.screen(), host.screen().contains("[priceEt] 1\n"));
        host.type("priceEt", "2.5");
        taps("sumbitTv");
        assertEquals(250, server.store().first("lunchboxFee", "shopId", "20001").get("discountPrice").getAsLong());
        server.store().delete("lunchboxFee", "shopId", List.of("20001"));
        host.start("com.talvatia.pay.saas.activity.product.EditMealBoxFeeActivity", java.util.Map.of());
        host.waitFor(1000);
        host.type("priceEt", "3");
        taps("sumbitTv");
        assertEquals("门店没有设置打包费，请到SP添加！", ShadowToast.getTextOfLatestToast());
    }

    /** A product group bound to the kitchen printer from its bind screen, which then lists it. */
    @Test
    public void printerBindsGroup() {
        com.google.gson.JsonObject printer = server.store().first("printer", "tmTalvatiaId", "40001");
        printer.add("typesIdList", com.google.gson.JsonParser.parseString("[\"1001\"]"));
        host.start("/printer/bind", java.util.Map.of("scan_id", "40001"));
        host.waitFor(1000);
        assertFalse(host.screen(), host.screen().contains("主食"));
        taps("打印机绑定", "商品分组", "主食", BaseLanguage.confirm, "后厨打印机", "submitBtn");
        host.waitFor(1000);
        assertEquals("[\"1001\",\"1003\"]", printer.get("typesIdList").toString());
        host.start("/printer/bind", java.util.Map.of("scan_id", "40001"));
        host.waitFor(1000);
        assertTrue(host.screen(), host.screen().contains("主食"));
    }

    /** The bind screen left for another screen and back while its bind-type pop-up is open still binds to its printers. */
    @Test
    public void printerBindAfterLeavingTheScreen() {
        host.start("/printer/bind", java.util.Map.of("scan_id", "40001"));
        taps("打印机绑定");
        host.start("com.talvatia.pay.saas.activity.product.EditMealBoxFeeActivity", java.util.Map.of());
        host.back();
        taps("商品分组", "主食  打印机：后厨打印机", BaseLanguage.confirm, "后厨打印机", "submitBtn");
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        host.waitFor(1000);
        assertFalse(host.screen(), host.screen().contains("选择分类"));
    }

    /** The printer dialog given a new list after it is shown lists the new printers. */
    @Test
    public void printerBindDialogShowsANewList() {
        host.start("/printer/bind", java.util.Map.of("scan_id", "40001"));
        host.start("com.talvatia.pay.saas.fragment.product.BindPrinterFragment", java.util.Map.of());
        com.talvatia.pay.saas.model.PrintDeviceModel p = new com.talvatia.pay.saas.model.PrintDeviceModel();
        p.setTmNameCn("凉菜打印机");
        ((com.talvatia.pay.saas.fragment.product.BindPrinterFragment) ((androidx.fragment.app.FragmentActivity) host.top()).getSupportFragmentManager()
                .findFragmentByTag("com.talvatia.pay.saas.fragment.product.BindPrinterFragment")).setList(List.of(p));
        host.settle();
        assertTrue(host.screen(), host.screen().contains("凉菜打印机"));
    }

    /** Two stalls, a printer bound to the first, loaded by the app. */
    private void stallPrinterOnFirstStall() {
        server.store().collection("stall").add(com.google.gson.JsonParser.parseString("{\"stallNo\":1,\"shopId\":\"20001\",\"stallName\":\"饮品档\"}"));
        server.store().collection("stall").add(com.google.gson.JsonParser.parseString("{\"stallNo\":2,\"shopId\":\"20001\",\"stallName\":\"小吃档\"}"));
        server.store().collection("printer").add(com.google.gson.JsonParser.parseString("{\"tmTalvatiaId\":\"40002\",\"tmSerialNo\":\"KP0000002\","
                + "\"shopId\":\"20001\",\"tmNameCn\":\"饮品打印机\",\"tmType\":\"01\",\"bindType\":\"02\",\"stallsList\":[\"1\"]}"));
        call(host, l -> ((com.talvatia.pay.saas.data.SPData) DataManager.getInstance()).loadBackPrinterList(false, (OnDataListener) l));
        host.start("/createProduct/activity", java.util.Map.of());
    }

    /** A spec's stall lists only the stall printers bound to that stall. */
    @Test
    public void specStallListsOnlyItsStallPrinters() {
        stallPrinterOnFirstStall();
        taps("cardView", "设置多规格", "新增", "stallSelectTv", "小吃档", BaseLanguage.confirm);
        assertTrue(host.screen(), host.screen().contains("小吃档") && !host.screen().contains("饮品打印机"));
    }

    /** The product form's stall lists only the stall printers bound to that stall. */
    @Test
    public void productStallListsOnlyItsStallPrinters() {
        stallPrinterOnFirstStall();
        taps("cardView", "stallSelectTv", "小吃档", BaseLanguage.confirm);
        assertTrue(host.screen(), host.screen().contains("小吃档") && !host.screen().contains("饮品打印机"));
    }

    /** AI menu create: a menu picture read on the server gives a dish, named and priced on the screen, saved as a product of the group picked. */
    @Test
    public void aiMenuCreatesProduct() {
        host.start("/createProduct/activity", java.util.Map.of());
        taps("aiCreateProductTv", "iKnowBtn", "aiTakeDishBtn");
        assertEquals("请先选择分组", ShadowToast.getTextOfLatestToast());
        taps("热饮", "aiTakeDishBtn", "从相册选择");
        host.picture(new java.io.File("src/main/res/mipmap/icon_wine.png"));
        host.waitFor(2000);
        host.type("productNameEt", "摩卡");
        host.touch("priceEt"); // the app's keypad
        taps("2", "6", BaseLanguage.confirm, "save");
        com.google.gson.JsonObject g = server.store().first("product", "goodsName", "摩卡");
        assertEquals("2600 1001 01", g.get("price").getAsLong() + " " + g.get("typeId").getAsString() + " " + g.get("cashierSellState").getAsString());
    }

    /** Labels picked, set in the dialog, previewed and printed; a price tag printed for another product. */
    @Test
    public void batchLabelAndPriceTagPrint() throws Exception {
        com.garrotix.stubs.printer.PrinterPeer printer = com.garrotix.stubs.printer.PrinterPeer.start("label printer");
        try {
            com.garrotix.stubs.printer.PrintedTickets.take();
            host.start("/batchProductLabelPrint/activity", java.util.Map.of());
            host.waitFor(1500);
            taps("拿铁", "下一步");
            host.type("printCountEt", "2");
            host.type("remarkEt", "少冰");
            taps("confirmBtn");
            assertTrue(host.screen(), host.screen().contains("拿铁\n  价格：22\n  数量：2"));
            taps("打印");
            List<com.garrotix.stubs.printer.PrintedTickets.Ticket> t = com.garrotix.stubs.printer.PrintedTickets.await(2, 3000);
            assertEquals(2, t.size());
            assertTrue(t.get(1).text, t.get(1).text.startsWith("示例门店\n拿铁\n价格：22\n") && t.get(1).text.contains("备注：少冰\n[BARCODE 6900000000028]"));
            host.start("/batchProductPricePrint/activity", java.util.Map.of());
            host.waitFor(1500);
            taps("美式咖啡", "下一步", "confirmBtn");
            t = com.garrotix.stubs.printer.PrintedTickets.await(1, 3000);
            assertEquals("美式咖啡\n售价：18\n单位：杯\n[BARCODE 6900000000011]\n[CUT]\n", t.get(0).text);
        } finally {
            printer.stop();
        }
    }

    /** AI count: the tray photographed from the order menu's action is counted on the server, and the count goes into the cart. */
    @Test
    public void aiCountAddsCountedItems() {
        com.google.gson.JsonObject temp = com.google.gson.JsonParser.parseString("{\"goodsId\":5099,\"shopId\":\"20001\",\"typeId\":\"1001\","
                + "\"goodsName\":\"临时商品\",\"price\":100,\"discountPrice\":100,\"goodsType\":\"00\",\"cashierSellState\":\"01\",\"tempGoods\":\"1\"}").getAsJsonObject();
        server.store().collection("product").add(temp);
        call(host, l -> DataManager.getInstance().syncProducts((s, m, d) -> l.callBack(new HttpStatus<>("000000", m))));
        host.start("/product/List", java.util.Map.of());
        host.waitFor(1500);
        taps("handIv", "AI数签");
        host.picture(new java.io.File("src/main/res/mipmap/icon_wine.png"));
        host.waitFor(2000);
        assertEquals(1, server.store().find("countRecognition", java.util.Map.of("shopId", "20001")).size());
        assertTrue(host.screen(), host.screen().contains("x1\n  ￥1\n  竹签1"));
    }

    /** A time-range list (SelectTimesView) on the top screen, its changes told to the list given. */
    private com.talvatia.pay.saas.views.SelectTimesView timesView(List<String> times, List<List<String>> told) {
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) host.top();
        com.talvatia.pay.saas.views.SelectTimesView view = new com.talvatia.pay.saas.views.SelectTimesView(activity);
        view.setCallBack(l -> {
            told.add(new ArrayList<>(l));
            return kotlin.Unit.INSTANCE;
        });
        view.setData(times, activity);
        activity.addContentView(view, new android.view.ViewGroup.LayoutParams(-1, -1));
        host.settle();
        return view;
    }

    /** The first time range, added by a tap on the empty list's hint, is told to the list's owner. */
    @Test
    public void firstTimeRangeAddedByTheHintIsTold() {
        List<List<String>> told = new ArrayList<>();
        timesView(null, told).getBinding().selectTimeIntervalHintTv.performClick();
        assertEquals(List.of(List.of("00:00-12:00")), told);
    }

    /** A range picked inside another range is dropped, and the owner is told the list that is left. */
    @Test
    public void timeRangePickedInsideAnotherIsToldWithoutIt() {
        List<List<String>> told = new ArrayList<>();
        timesView(List.of("09:00-10:00", "12:00-18:00"), told);
        host.tap("时段1");
        android.widget.TimePicker picker = (android.widget.TimePicker) host.find("timeTp");
        picker.setHour(13);
        host.tap("endTimeTv");
        picker.setHour(14);
        host.tap("completeTv");
        assertEquals(List.of(List.of("12:00-18:00")), told);
    }

    /** The group screen's sort dialog, one row dragged (the host has no drag), submitted. */
    private void sortGroups(int from, int to) {
        taps("sortBtn");
        androidx.fragment.app.Fragment f = ((androidx.fragment.app.FragmentActivity) host.top()).getSupportFragmentManager().getFragments().get(0);
        ((com.talvatia.pay.saas.fragment.SortFragment<?>) f.getChildFragmentManager().findFragmentByTag("sort_type")).itemMove(from, to);
        taps("submitBtn");
    }

    private void taps(String... what) {
        for (String w : what) {
            host.tap(w);
            host.waitFor(1000);
        }
    }

    private void batch(String func, String product) {
        host.start("com.talvatia.pay.saas.activity.BatchSettingActivity", java.util.Map.of());
        host.waitFor(1000);
        host.tap(func);
        host.waitFor(2000);
        host.tap(product);
        host.waitFor(1000);
        host.tap("selectedBtn");
        host.waitFor(1000);
    }
}
