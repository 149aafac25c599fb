/*
 * Wraps one LocalStore, opened lazily, and gives each ObjectBox entity typed lookups, saves and
 * wipes through table(). Most queries load a table, either all rows or a predicate find/findFirst,
 * then filter, sort or page in memory. They call parseWithJSON on the models they return so the
 * json-backed fields are filled; findProductNoPares and findSimpleOrder skip that step. Several
 * saves first look up an existing row by a business key (term id, order number, pay id, stock
 * sheet number) and copy its id onto the incoming model so put replaces that row. busiModel,
 * deskServiceGoodsId and levelProductMap live only in memory.
 */
package com.talvatia.pay.saas.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.talvatia.pay.saas.db.DbTable;
import com.talvatia.pay.saas.db.LocalStore;
import com.talvatia.pay.saas.db.params.ProductQueryParams;
import com.talvatia.pay.saas.jarmodel.DBMemberModel;
import com.talvatia.pay.saas.jarmodel.DBMemberModel_;
import com.talvatia.pay.saas.jarmodel.DBOrderModel;
import com.talvatia.pay.saas.jarmodel.DBOrderModel_;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderModel_;
import com.talvatia.pay.saas.jarmodel.ProductExpireModel;
import com.talvatia.pay.saas.jarmodel.ProductExpireModel_;
import com.talvatia.pay.saas.jarmodel.TableCacheModel;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.model.DBTicketModel;
import com.talvatia.pay.saas.model.DBTicketModel_;
import com.talvatia.pay.saas.model.DeskAreaModel;
import com.talvatia.pay.saas.model.DeskAreaModel_;
import com.talvatia.pay.saas.model.DeskInfoModel;
import com.talvatia.pay.saas.model.DeskInfoModel_;
import com.talvatia.pay.saas.model.GasTermModel;
import com.talvatia.pay.saas.model.GasTermModel_;
import com.talvatia.pay.saas.model.KDSNoticeModel;
import com.talvatia.pay.saas.model.KDSNoticeModel_;
import com.talvatia.pay.saas.model.LanguageInfoModel;
import com.talvatia.pay.saas.model.LanguageInfoModel_;
import com.talvatia.pay.saas.model.LevelProductModel;
import com.talvatia.pay.saas.model.MqttInfoModel;
import com.talvatia.pay.saas.model.MqttInfoModel_;
import com.talvatia.pay.saas.model.MyObjectBox;
import com.talvatia.pay.saas.model.OrderMultiPayTypeModel;
import com.talvatia.pay.saas.model.OrderMultiPayTypeModel_;
import com.talvatia.pay.saas.model.PosSettingModel;
import com.talvatia.pay.saas.model.PosSettingModel_;
import com.talvatia.pay.saas.model.PrintOrderTimeModel;
import com.talvatia.pay.saas.model.PrintOrderTimeModel_;
import com.talvatia.pay.saas.model.PrintStateModel;
import com.talvatia.pay.saas.model.PrintStateModel_;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.model.ProductModel_;
import com.talvatia.pay.saas.model.ProductOrderSceneShowCountModel;
import com.talvatia.pay.saas.model.ProductSpecModel;
import com.talvatia.pay.saas.model.ProductSpecModel_;
import com.talvatia.pay.saas.model.ProductTypeModel;
import com.talvatia.pay.saas.model.ProductTypeModel_;
import com.talvatia.pay.saas.model.ShopSpecModel;
import com.talvatia.pay.saas.model.ShopSpecModel_;
import com.talvatia.pay.saas.model.StockSheetModel;
import com.talvatia.pay.saas.model.StockSheetModel_;
import com.talvatia.pay.saas.model.TableCustomerModel;
import com.talvatia.pay.saas.model.TableCustomerModel_;
import com.talvatia.pay.saas.model.TypeBindProductModel;
import com.talvatia.pay.saas.model.TypeBindProductModel_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's local database of products, types, specs, desks, pending orders, print states, pay
 * devices and caches, kept in ObjectBox (MyObjectBox).
 */
public class SqliteProductManager {

    /**
     * The database name passed to LocalStore.
     */
    private static final String DB_NAME = "talvatia_saas";
    /** Temp goods id while the shop has no temporary product; goods ids from the server are positive. */
    private static final long TEMP_GOODS_ID = -1;

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile SqliteProductManager instance;

    /**
     * Null until init or the first table() call opens it. Repeated init calls keep the same store.
     */
    private LocalStore store;
    /**
     * Held in memory only, starting at "1"; it is not written to the database.
     */
    private String busiModel = "1";
    private long deskServiceGoodsId;
    /**
     * Handed out as-is by getLevelProductMap and emptied by clearProductAll.
     */
    private final Map<Long, LevelProductModel> levelProductMap = new HashMap<>();

    public static SqliteProductManager getInstance() {
        if (instance == null) {
            synchronized (SqliteProductManager.class) {
                if (instance == null) {
                    instance = new SqliteProductManager();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the database; clear drops all its data.
     */
    public synchronized void init(Context context, boolean clear) {
        if (store == null) {
            store = new LocalStore(context, MyObjectBox.builder(), DB_NAME);
        }
        // Wipes every table clearData covers, whether the store was just opened or already open.
        if (clear) {
            clearData();
        }
    }

    private <T> DbTable<T> table(io.objectbox.EntityInfo<T> info) {
        if (store == null) {
            // On first use without init, the store is opened with a null Context.
            init(null, false);
        }
        return store.table(info);
    }

    // ---------------------------------------------------------------- shop

    public String getBusiModel() {
        return busiModel;
    }

    public void setBusiModel(String busiModel) {
        this.busiModel = busiModel;
    }

    public Map<Long, LevelProductModel> getLevelProductMap() {
        return levelProductMap;
    }

    // ---------------------------------------------------------------- products

    public ProductModel findProduct(long goodsId) {
        // goodsId is used as the row id of the product table.
        ProductModel model = table(ProductModel_.__INSTANCE).get(goodsId);
        if (model != null) {
            model.parseWithJSON();
        }
        return model;
    }

    /** The stored product without parsing its json. */
    public ProductModel findProductNoPares(long goodsId) {
        return table(ProductModel_.__INSTANCE).get(goodsId);
    }

    public ProductModel findProductSimple(long goodsId) {
        // Delegates to findProduct, so the json is parsed as well.
        return findProduct(goodsId);
    }

    public ProductModel findProductByRelateGoodsId(long relateGoodsId) {
        // Returns only the first stored product with this relate id.
        ProductModel model = table(ProductModel_.__INSTANCE).findFirst(p -> p.getRelateGoodsId() == relateGoodsId);
        if (model != null) {
            model.parseWithJSON();
        }
        return model;
    }

    public List<ProductModel> findChildProducts(long parentGoodsId) {
        return findChildProducts(parentGoodsId, true);
    }

    public List<ProductModel> findChildProducts(long parentGoodsId, boolean parse) {
        List<ProductModel> list = table(ProductModel_.__INSTANCE).find(p -> p.getParentGoodsId() == parentGoodsId);
        // With parse false the raw stored models come back, and their json fields are left
        // unparsed.
        if (parse) {
            for (ProductModel model : list) {
                model.parseWithJSON();
            }
        }
        return list;
    }

    /** The shop's temporary product (tempGoods "1", downloaded with the others), or null. */
    public ProductModel findTempProduct() {
        ProductModel model = table(ProductModel_.__INSTANCE).findFirst(ProductModel::isTempGood);
        if (model != null) {
            model.parseWithJSON();
        }
        return model;
    }

    public long getTempGoodsId() {
        ProductModel model = findTempProduct();
        // If no product is marked as temporary, callers get -1. No positive server goods id can
        // take that value.
        return model == null ? TEMP_GOODS_ID : model.getGoodsId();
    }

    public long getDeskServiceGoodsId() {
        return deskServiceGoodsId;
    }

    public void setDeskServiceGoodsId(long deskServiceGoodsId) {
        this.deskServiceGoodsId = deskServiceGoodsId;
    }

    /** Products of the service goods type ("07"), e.g. coaches and timed services. */
    public List<ProductModel> findServiceProducts() {
        // Scans the whole product table and keeps goodsType "07" rows.
        List<ProductModel> list = table(ProductModel_.__INSTANCE).find(p -> "07".equals(p.getGoodsType()));
        for (ProductModel model : list) {
            model.parseWithJSON();
        }
        return list;
    }

    public List<ProductModel> findProducts(ProductQueryParams params) {
        List<ProductModel> list = new ArrayList<>();
        // Scans every product, and parses only the ones that pass matches().
        for (ProductModel model : table(ProductModel_.__INSTANCE).getAll()) {
            if (matches(model, params)) {
                model.parseWithJSON();
                list.add(model);
            }
        }
        // pages count from 1 (0 is the first page too); -1 takes all
        if (params.pageIndex >= 0) {
            // Worked example: with 45 matches and pageCount 20, pageIndex 2 gives from 20 to 40,
            // pageIndex 3 gives 40 to 45, and pageIndex 4 gives 45 to 45, an empty page. A
            // pageCount of 0 always gives an empty page.
            int from = Math.min(list.size(), Math.max(0, params.pageIndex - 1) * params.pageCount);
            int to = Math.min(list.size(), from + params.pageCount);
            // Copies the sublist, so the result does not stay a view of the full match list.
            list = new ArrayList<>(list.subList(from, to));
        }
        return list;
    }

    private boolean matches(ProductModel model, ProductQueryParams params) {
        return matches(model, params, true);
    }

    /**
     * Rules are checked in order and the first failing one rejects the product. Every rule that is
     * unset lets the product through.
     */
    private boolean matches(ProductModel model, ProductQueryParams params, boolean checkText) {
        // Child products pass only when showParentProduct is set.
        if (model.isChildProduct() && !params.showParentProduct) {
            return false;
        }
        if (!params.hasTempGoods && model.isTempGood()) {
            return false;
        }
        if (params.goodsIds != null && !params.goodsIds.contains(model.getGoodsId())) {
            return false;
        }
        if (params.queryOnlySelloutProduct && !"1".equals(model.getIsSellOut())) {
            return false;
        }
        // A type of 0 or below means no single-type filter.
        if (params.type > 0 && !inType(model, params.type)) {
            return false;
        }
        // The product must be in at least one listed type. For example, limits [3, 8] with product
        // types [8, 12] pass; a null or empty list means no limit.
        if (params.limitTypeIds != null && !params.limitTypeIds.isEmpty()) {
            boolean in = false;
            for (Long typeId : params.limitTypeIds) {
                in |= inType(model, typeId);
            }
            if (!in) {
                return false;
            }
        }
        // With checkText false the search text is ignored; the bar code lookup uses this because
        // its code match replaces the text match.
        return !checkText || TextUtils.isEmpty(params.seachText) || matchesText(model, params.seachText);
    }

    private static boolean inType(ProductModel model, long typeId) {
        // A product with no type array belongs to no type.
        long[] typeIds = model.getTypeIdArray();
        if (typeIds != null) {
            for (long id : typeIds) {
                if (id == typeId) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean matchesText(ProductModel model, String text) {
        // Case-insensitive substring search over name, English name, PLU code and bar code, using
        // toLowerCase with the default locale.
        String lower = text.toLowerCase();
        return contains(model.getGoodsName(), lower) || contains(model.getGoodsNameEn(), lower)
                || contains(model.getGoodsPluCode(), lower) || contains(model.getBarCode(), lower);
    }

    private static boolean contains(String value, String lowerText) {
        return value != null && value.toLowerCase().contains(lowerText);
    }

    public List<ProductModel> getProductWithBarcode(String barCode, ProductQueryParams params) {
        List<ProductModel> list = new ArrayList<>();
        // Limit 0 collects every code match, which is then filtered by params without the
        // search-text rule.
        for (ProductModel model : getProductWithBarcode(barCode, 0)) {
            if (params == null || matches(model, params, false)) {
                list.add(model);
            }
        }
        return list;
    }

    /** Products whose bar code, one of their bar codes or PLU code is barCode; limit 0 is none. */
    public List<ProductModel> getProductWithBarcode(String barCode, int limit) {
        List<ProductModel> list = new ArrayList<>();
        // A null or empty code returns an empty list without reading the table.
        if (TextUtils.isEmpty(barCode)) {
            return list;
        }
        for (ProductModel model : table(ProductModel_.__INSTANCE).getAll()) {
            List<String> codes = model.getBarCodeList();
            // Whole-string equality, unlike the substring match of the text search.
            if (barCode.equals(model.getBarCode()) || barCode.equals(model.getGoodsPluCode())
                    || (codes != null && codes.contains(barCode))) {
                model.parseWithJSON();
                list.add(model);
                // With limit 1 the scan stops at the first hit. Only the products returned are
                // parsed.
                if (limit > 0 && list.size() >= limit) {
                    break;
                }
            }
        }
        return list;
    }

    public void saveOrUpdateProduct(ProductModel model) {
        table(ProductModel_.__INSTANCE).put(model);
    }

    public void saveOrUpdateSimpleProduct(ProductModel model) {
        table(ProductModel_.__INSTANCE).put(model);
    }

    public void saveOrUpdateProducts(List<ProductModel> models) {
        table(ProductModel_.__INSTANCE).put(models);
    }

    /** Sets the stock of each goods: counts.get(i) belongs to goodsIds.get(i). */
    public void updateProductCount(List<Long> goodsIds, List<Double> counts) {
        DbTable<ProductModel> products = table(ProductModel_.__INSTANCE);
        // Pairs by index and stops at the shorter list. For example, ids [5, 9, 7] with counts
        // [2.0, 3.0] set goods 5 to 2, goods 9 to 3, and leave goods 7 untouched. Goods not stored
        // are skipped.
        for (int i = 0; i < goodsIds.size() && i < counts.size(); i++) {
            ProductModel model = products.get(goodsIds.get(i));
            if (model != null) {
                model.setGoodsCount(counts.get(i));
                products.put(model);
            }
        }
    }

    /** Sets the sale limit of each goods in goodsIds to its copies in countMap while a stock-take runs. */
    public void updateProductLimitCount(List<Long> goodsIds, Map<Long, Double> countMap) {
        DbTable<ProductModel> products = table(ProductModel_.__INSTANCE);
        // Goods that are not stored, or that have no entry in countMap, keep their limit.
        for (Long goodsId : goodsIds) {
            ProductModel model = products.get(goodsId);
            Double count = countMap.get(goodsId);
            if (model != null && count != null) {
                model.setSaleCopiesLimit(count);
                products.put(model);
            }
        }
    }

    public ProductOrderSceneShowCountModel getProductOrderSceneShowCount(ProductModel model) {
        return new ProductOrderSceneShowCountModel(model);
    }

    public void clearProductAll() {
        // Wipes the product-side tables and the in-memory level map; desks, orders, print and pay
        // data stay.
        table(ProductModel_.__INSTANCE).removeAll();
        table(ProductTypeModel_.__INSTANCE).removeAll();
        table(TypeBindProductModel_.__INSTANCE).removeAll();
        table(ProductSpecModel_.__INSTANCE).removeAll();
        table(ShopSpecModel_.__INSTANCE).removeAll();
        table(ProductExpireModel_.__INSTANCE).removeAll();
        table(LanguageInfoModel_.__INSTANCE).removeAll();
        levelProductMap.clear();
    }

    // ---------------------------------------------------------------- types

    public ProductTypeModel findProductType(long typeId) {
        ProductTypeModel model = table(ProductTypeModel_.__INSTANCE).get(typeId);
        if (model != null) {
            model.parseWithJSON();
        }
        return model;
    }

    public void saveOrUpdateProductTypes(List<ProductTypeModel> models) {
        table(ProductTypeModel_.__INSTANCE).put(models);
    }

    /** The types under parent pid (0: the top level), in sort order. */
    public List<ProductTypeModel> findProductTypesWithSceneType(int sceneType, long pid) {
        // Only the parent id filters the rows here.
        List<ProductTypeModel> list = table(ProductTypeModel_.__INSTANCE).find(t -> t.getPid() == pid);
        for (ProductTypeModel model : list) {
            model.parseWithJSON();
        }
        // Ascending by sort value.
        Collections.sort(list, (a, b) -> Long.compare(a.getSort(), b.getSort()));
        return list;
    }

    /** The top level types that hold at least one product that params lets through. */
    public List<ProductTypeModel> findProductTypesWithSceneType(long pid, ProductQueryParams params) {
        List<ProductTypeModel> list = new ArrayList<>();
        // These are the products of the requested page only when params.pageIndex is 0 or more,
        // because findProducts applies paging.
        List<ProductModel> products = findProducts(params);
        for (ProductTypeModel type : findProductTypesWithSceneType(params.sceneType, pid)) {
            for (ProductModel product : products) {
                if (inType(product, type.getTypeId())) {
                    list.add(type);
                    // Each type is added once, on its first matching product.
                    break;
                }
            }
        }
        return list;
    }

    public List<ProductTypeModel> findProductTypesBySearchText(String text, boolean onlyTop) {
        List<ProductTypeModel> list = new ArrayList<>();
        for (ProductTypeModel model : table(ProductTypeModel_.__INSTANCE).getAll()) {
            // Every type is parsed before filtering, including those dropped.
            model.parseWithJSON();
            // onlyTop keeps pid 0 only. The type name is matched case-insensitively as a
            // substring, and empty text keeps every type.
            if ((!onlyTop || model.getPid() == 0)
                    && (TextUtils.isEmpty(text) || contains(model.getTypeName(), text.toLowerCase()))) {
                list.add(model);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(a.getSort(), b.getSort()));
        return list;
    }

    /** The types that goodsId is bound to. */
    public List<ProductTypeModel> findProductTypesWithGoods(long goodsId) {
        List<ProductTypeModel> list = new ArrayList<>();
        // Type ids whose type row is missing are skipped, so the list can be shorter than the
        // bindings.
        for (Long typeId : getBindProductTypeIdsByProductId(goodsId)) {
            ProductTypeModel type = findProductType(typeId);
            if (type != null) {
                list.add(type);
            }
        }
        return list;
    }

    public List<Long> getBindProductTypeIdsByProductId(long productId) {
        List<Long> ids = new ArrayList<>();
        // Each binding row links one product to one type.
        for (TypeBindProductModel bind : table(TypeBindProductModel_.__INSTANCE).find(b -> b.getProductId() == productId)) {
            ids.add(bind.getTypeId());
        }
        return ids;
    }

    public TypeBindProductModel getOneBindProductTypeByProductId(long productId) {
        return table(TypeBindProductModel_.__INSTANCE).findFirst(b -> b.getProductId() == productId);
    }

    public void saveOrUpdateTypeBinds(List<TypeBindProductModel> binds) {
        table(TypeBindProductModel_.__INSTANCE).put(binds);
    }

    // ---------------------------------------------------------------- specs, expiry, languages

    public List<ProductSpecModel> findProductSpecs(long goodsId) {
        List<ProductSpecModel> list = table(ProductSpecModel_.__INSTANCE).find(s -> s.getGoodsId() == goodsId);
        // Ascending by sort value.
        Collections.sort(list, (a, b) -> Long.compare(a.getSort(), b.getSort()));
        return list;
    }

    public ProductSpecModel findProductSpec(long goodsId, String specName) {
        // TextUtils.equals is null-tolerant, so a null specName finds a spec stored with a null
        // name.
        return table(ProductSpecModel_.__INSTANCE).findFirst(
                s -> s.getGoodsId() == goodsId && TextUtils.equals(s.getSpecName(), specName));
    }

    public void saveOrUpdateProductSpecs(List<ProductSpecModel> specs) {
        table(ProductSpecModel_.__INSTANCE).put(specs);
    }

    /** Whether the spec item (a shop spec template detail or a spec goods) is sold out. */
    public boolean isSpecItemSellOut(long detailTempId) {
        // Looks the id up in the product table. It counts as sold out only if such a product
        // exists with isSellOut "1".
        ProductModel model = table(ProductModel_.__INSTANCE).get(detailTempId);
        return model != null && "1".equals(model.getIsSellOut());
    }

    public List<ShopSpecModel> findShopSpecs() {
        return table(ShopSpecModel_.__INSTANCE).getAll();
    }

    public ProductExpireModel findProductExpireByProductId(long goodsId) {
        ProductExpireModel model = table(ProductExpireModel_.__INSTANCE).findFirst(e -> e.getGoodsId() == goodsId);
        if (model != null) {
            model.parseWithJSON();
        }
        return model;
    }

    public void saveOrUpdateProductExpires(List<ProductExpireModel> models) {
        table(ProductExpireModel_.__INSTANCE).put(models);
    }

    public LanguageInfoModel getLanguageInfo(int type, long relateId) {
        return getLanguageInfo(type, relateId, 0L);
    }

    /** The translations of a name: type tells what relateId is (1 type, 2/3/5 goods, 6/7 spec...). */
    public LanguageInfoModel getLanguageInfo(int type, long relateId, long relateParentId) {
        // An exact match that includes the parent id is tried first.
        LanguageInfoModel model = table(LanguageInfoModel_.__INSTANCE).findFirst(
                l -> l.getType() == type && l.getRelateId() == relateId && l.getRelateParentId() == relateParentId);
        // Fallback ignoring the parent. For example, a lookup of (6, 12, parent 4) prefers the row
        // (6, 12, 4), else takes any (6, 12) row; parent 0 never falls back.
        if (model == null && relateParentId != 0) {
            model = table(LanguageInfoModel_.__INSTANCE).findFirst(l -> l.getType() == type && l.getRelateId() == relateId);
        }
        return model;
    }

    public void saveOrUpdateLanguageInfos(List<LanguageInfoModel> models) {
        table(LanguageInfoModel_.__INSTANCE).put(models);
    }

    // ---------------------------------------------------------------- desks

    public DeskInfoModel findDeskInfo(String termId) {
        // A null or empty term id returns null without a query.
        if (TextUtils.isEmpty(termId)) {
            return null;
        }
        return table(DeskInfoModel_.__INSTANCE).findFirst(d -> termId.equals(d.getTermId()));
    }

    public void saveOrUpdateDeskInfo(DeskInfoModel model) {
        DeskInfoModel old = findDeskInfo(model.getTermId());
        // An incoming desk with table id 0 takes the stored desk's id, so put updates that row and
        // adds no second one for the same term id.
        if (old != null && model.getTableId() == 0) {
            model.setTableId(old.getTableId());
        }
        table(DeskInfoModel_.__INSTANCE).put(model);
    }

    public void saveOrUpdateDeskInfos(List<DeskInfoModel> models) {
        for (DeskInfoModel model : models) {
            saveOrUpdateDeskInfo(model);
        }
    }

    /** The shop's whole desk list: the desks it no longer holds (deleted tables) leave the database. */
    public void replaceDeskInfos(List<DeskInfoModel> models) {
        Set<String> termIds = new HashSet<>();
        for (DeskInfoModel model : models) {
            termIds.add(model.getTermId());
        }
        // Removes first, so the saves that follow still find the kept desks and reuse their ids.
        table(DeskInfoModel_.__INSTANCE).remove(d -> !termIds.contains(d.getTermId()));
        saveOrUpdateDeskInfos(models);
    }

    public List<DeskInfoModel> findDeskInfoList() {
        // Ascending by table serial number.
        return sortDesks(table(DeskInfoModel_.__INSTANCE).getAll());
    }

    public List<DeskInfoModel> findDeskInfoList(long areaId, String[] deskStatus) {
        return findDeskInfoList(false, areaId, null, null, deskStatus);
    }

    public List<DeskInfoModel> findDeskInfoList(long areaId, String termIdDsc, String[] deskStatus) {
        return findDeskInfoList(false, areaId, termIdDsc, null, deskStatus);
    }

    public List<DeskInfoModel> findDeskInfoList(boolean showChild, long areaId, String termIdDsc, String orderLocked,
                                                String state1, String state2) {
        // Both states go into the set, so a null state2 also lets desks with no state through.
        return findDeskInfoList(showChild, areaId, termIdDsc, orderLocked, new String[]{state1, state2});
    }

    /**
     * The desks of area areaId (0: all areas) whose state is one of deskStatus (empty: any), less
     * the desk termIdDsc; child desks only with showChild; orderLocked, when given, must match.
     */
    public List<DeskInfoModel> findDeskInfoList(boolean showChild, long areaId, String termIdDsc, String orderLocked,
                                                String[] deskStatus) {
        // A null status array becomes an empty set, which means any state.
        Set<String> states = deskStatus == null ? Collections.emptySet() : new HashSet<>(Arrays.asList(deskStatus));
        // Every condition must hold. areaId 0, a null termIdDsc and an empty orderLocked each
        // switch their condition off.
        return sortDesks(table(DeskInfoModel_.__INSTANCE).find(d ->
                (areaId == 0 || d.getAreaId() == areaId)
                        && (states.isEmpty() || states.contains(d.getTableState()))
                        && (termIdDsc == null || !termIdDsc.equals(d.getTermId()))
                        && (showChild || TextUtils.isEmpty(d.getParentTermId()))
                        && (TextUtils.isEmpty(orderLocked) || orderLocked.equals(lockedOf(d)))));
    }

    private static String lockedOf(DeskInfoModel desk) {
        // A desk with no lock value counts as "0", so orderLocked "0" also matches desks never
        // marked.
        return TextUtils.isEmpty(desk.getIsOrderLocked()) ? "0" : desk.getIsOrderLocked();
    }

    private static List<DeskInfoModel> sortDesks(List<DeskInfoModel> list) {
        Collections.sort(list, (a, b) -> Long.compare(a.getTableSn(), b.getTableSn()));
        return list;
    }

    public DeskAreaModel findDeskArea(long areaId) {
        DeskAreaModel model = table(DeskAreaModel_.__INSTANCE).get(areaId);
        if (model != null) {
            model.parseWithJSON();
        }
        return model;
    }

    public List<DeskAreaModel> findDeskAreas() {
        List<DeskAreaModel> list = table(DeskAreaModel_.__INSTANCE).getAll();
        for (DeskAreaModel model : list) {
            model.parseWithJSON();
        }
        // Ascending by area serial number.
        Collections.sort(list, (a, b) -> Long.compare(a.getAreaSn(), b.getAreaSn()));
        return list;
    }

    /**
     * The areas; with onlyEnabled stopped areas are left out. When visibleAreas or visibleTermIds
     * is given, only the areas in visibleAreas or holding one of the desks visibleTermIds names.
     */
    public List<DeskAreaModel> findDeskAreas(boolean onlyEnabled, Set<Long> visibleAreas, List<String> visibleTermIds) {
        boolean limitAreas = visibleAreas != null && !visibleAreas.isEmpty();
        // These two limits are computed once; when neither is given, only the enabled filter
        // applies.
        boolean limitDesks = visibleTermIds != null && !visibleTermIds.isEmpty();
        Set<Long> deskAreas = new HashSet<>();
        if (limitDesks) {
            // Collects the areas of the named desks, so an area is visible through any one of its
            // desks.
            for (DeskInfoModel desk : table(DeskInfoModel_.__INSTANCE).getAll()) {
                if (visibleTermIds.contains(desk.getTermId())) {
                    deskAreas.add(desk.getAreaId());
                }
            }
        }
        List<DeskAreaModel> list = new ArrayList<>();
        for (DeskAreaModel model : findDeskAreas()) {
            // With onlyEnabled, only areas whose state is "00" are kept.
            if (onlyEnabled && !"00".equals(model.getAreaState())) {
                continue;
            }
            // When a limit is given, an area survives if it is listed or holds a named desk. For
            // example, visibleAreas {1} with desk "A" in area 3 keeps areas 1 and 3.
            if ((limitAreas || limitDesks) && !(limitAreas && visibleAreas.contains(model.getAreaId()))
                    && !deskAreas.contains(model.getAreaId())) {
                continue;
            }
            list.add(model);
        }
        return list;
    }

    public void saveOrUpdateDeskAreas(List<DeskAreaModel> models) {
        table(DeskAreaModel_.__INSTANCE).put(models);
    }

    public void clearDeskData() {
        table(DeskInfoModel_.__INSTANCE).removeAll();
        table(DeskAreaModel_.__INSTANCE).removeAll();
    }

    // ---------------------------------------------------------------- orders

    /** The stored order with this order number (or its action id). */
    public OrderModel findOrder(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            return null;
        }
        // Matches either the order number as text or the third order number; the first hit wins.
        OrderModel model = table(OrderModel_.__INSTANCE).findFirst(
                o -> orderNo.equals(String.valueOf(o.getOrderNo())) || orderNo.equals(o.getThirdOrderNo()));
        if (model != null) {
            model.parseWithJSON();
        }
        return model;
    }

    /** The stored order without parsing its json. */
    public OrderModel findSimpleOrder(String orderNo) {
        // Matches the order number text only, and leaves the json unparsed.
        return table(OrderModel_.__INSTANCE).findFirst(o -> String.valueOf(o.getOrderNo()).equals(orderNo));
    }

    public void saveOrUpdateOrder(OrderModel model) {
        OrderModel old = findSimpleOrder(String.valueOf(model.getOrderNo()));
        // Any stored order with the same number lends its table id, so put overwrites it.
        if (old != null) {
            model.setTableId(old.getTableId());
        }
        table(OrderModel_.__INSTANCE).put(model);
    }

    /** Orders with dishes still to be confirmed, newest first. */
    public List<OrderModel> findOrderListByDishConfirm() {
        List<OrderModel> list = table(OrderModel_.__INSTANCE).find(o -> o.getNotConfirmDishCount() > 0);
        for (OrderModel model : list) {
            model.parseWithJSON();
        }
        // Descending order number, so larger numbers come first.
        Collections.sort(list, (a, b) -> Long.compare(b.getOrderNo(), a.getOrderNo()));
        return list;
    }

    public void saveOrUpdateMultiPayModel(long orderNo, long payAmt, String payType) {
        DbTable<OrderMultiPayTypeModel> pays = table(OrderMultiPayTypeModel_.__INSTANCE);
        // One row per order number and pay type. A new row gets both keys set before the amount.
        OrderMultiPayTypeModel model = pays.findFirst(m -> m.getOrderNo() == orderNo && TextUtils.equals(m.getPayType(), payType));
        if (model == null) {
            model = new OrderMultiPayTypeModel();
            model.setOrderNo(orderNo);
            model.setPayType(payType);
        }
        // Overwrites, not adds: saving 500 and then 300 for the same pay type leaves 300.
        model.setPayAmt(payAmt);
        model.setUpdateTime(System.currentTimeMillis());
        pays.put(model);
    }

    public long findOrderMultiPayAmt(long orderNo, String payType) {
        OrderMultiPayTypeModel model = table(OrderMultiPayTypeModel_.__INSTANCE).findFirst(
                m -> m.getOrderNo() == orderNo && TextUtils.equals(m.getPayType(), payType));
        // 0 when the order has no row for that pay type.
        return model == null ? 0L : model.getPayAmt();
    }

    // pending (held) orders, keyed by their local id; a light table id groups them by desk

    public void saveOrUpdatePendingOrder(DBOrderModel model) {
        table(DBOrderModel_.__INSTANCE).put(model);
    }

    /** The pending order whose id, order number or light table id is key. */
    public DBOrderModel getPendingOrderModel(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // Any of the three keys may match; the first row found is returned.
        return table(DBOrderModel_.__INSTANCE).findFirst(o -> key.equals(String.valueOf(o.getId()))
                || key.equals(String.valueOf(o.getOrderNo())) || key.equals(o.getLightTableId()));
    }

    public List<DBOrderModel> getPendingOrderModelList(String lightTableId) {
        // TextUtils.equals lets a null lightTableId select the pending orders stored with none.
        return table(DBOrderModel_.__INSTANCE).find(o -> TextUtils.equals(lightTableId, o.getLightTableId()));
    }

    public List<DBOrderModel> getPendingOrderModelList() {
        return table(DBOrderModel_.__INSTANCE).getAll();
    }

    public void removePendingOrder(long id) {
        table(DBOrderModel_.__INSTANCE).remove(id);
    }

    public void removePendingOrder(String lightTableId) {
        // Same null-tolerant key as the lookup, so every pending order of that light table id is
        // removed.
        table(DBOrderModel_.__INSTANCE).remove(o -> TextUtils.equals(lightTableId, o.getLightTableId()));
    }

    // ---------------------------------------------------------------- members and table caches

    public void saveOrUpdateMemberModel(DBMemberModel model) {
        DbTable<DBMemberModel> members = table(DBMemberModel_.__INSTANCE);
        // Keyed by order number and openId; the stored row's id is reused so put updates it.
        DBMemberModel old = members.findFirst(m -> m.getOrderNo() == model.getOrderNo()
                && TextUtils.equals(m.getOpenId(), model.getOpenId()));
        if (old != null) {
            model.setTableId(old.getTableId());
        }
        // Refreshed on every save.
        model.setUpdateTime(System.currentTimeMillis());
        members.put(model);
    }

    public MemberInfoModel findMemberInfo(String openId) {
        return findMemberInfo(openId, 0L);
    }

    /** The member cached for the order (openId), parsed from its json. */
    public MemberInfoModel findMemberInfo(String openId, long orderNo) {
        if (TextUtils.isEmpty(openId)) {
            return null;
        }
        // orderNo 0 accepts the first row of this openId from any order.
        DBMemberModel model = table(DBMemberModel_.__INSTANCE).findFirst(
                m -> openId.equals(m.getOpenId()) && (orderNo == 0 || m.getOrderNo() == orderNo));
        // Rebuilds the member from the stored json with a fresh Gson each call.
        return model == null ? null : new Gson().fromJson(model.getJson(), MemberInfoModel.class);
    }

    public void deleteMemberInfo(String openId, long orderNo) {
        // Removes only rows matching both openId and order number.
        table(DBMemberModel_.__INSTANCE).remove(m -> TextUtils.equals(openId, m.getOpenId()) && m.getOrderNo() == orderNo);
    }

    public void saveOrUpdateTableCacheModel(TableCacheModel model) {
        // A null model is ignored.
        if (model == null) {
            return;
        }
        DbTable<TableCustomerModel> caches = table(TableCustomerModel_.__INSTANCE);
        // Keyed by order number and table id. The stored row's id is reused so put replaces that
        // cache.
        TableCustomerModel old = caches.findFirst(c -> c.getOrderNo() == model.getOrderNo()
                && TextUtils.equals(c.getTableTalvatiaId(), model.getTableTalvatiaId()));
        if (old != null) {
            model.setId(old.getId());
        }
        caches.put(model);
    }

    /** The cached discounts of a table (termId) or an order (orderNo or third order number). */
    public TableCacheModel findTableCacheModel(String termId, long orderNo, String thirdOrderNo) {
        long no = orderNo;
        // With no order number, the third order number is resolved through the stored orders. If
        // none is found, no stays 0 and only the term id can match.
        if (no == 0 && !TextUtils.isEmpty(thirdOrderNo)) {
            OrderModel order = findOrder(thirdOrderNo);
            if (order != null) {
                no = order.getOrderNo();
            }
        }
        // A final copy so the lambda below can capture it.
        final long cacheOrderNo = no;
        TableCustomerModel model = table(TableCustomerModel_.__INSTANCE).findFirst(c ->
                (!TextUtils.isEmpty(termId) && termId.equals(c.getTableTalvatiaId()))
                        || (cacheOrderNo != 0 && c.getOrderNo() == cacheOrderNo));
        return model == null ? null : TableCacheModel.from(model);
    }

    public void deleteTableCacheByOrderNo(long orderNo) {
        table(TableCustomerModel_.__INSTANCE).remove(c -> c.getOrderNo() == orderNo);
    }

    public void deleteTableCacheByTableId(String tableTalvatiaId, boolean heavy) {
        table(TableCustomerModel_.__INSTANCE).remove(c -> TextUtils.equals(tableTalvatiaId, c.getTableTalvatiaId()));
    }

    // ---------------------------------------------------------------- printing

    /** The order's print state of this ticket type; a new one (not printed yet) when none is stored. */
    public PrintStateModel findPrintState(long orderNo, int type) {
        // actionId holds the order number here.
        PrintStateModel model = table(PrintStateModel_.__INSTANCE).findFirst(p -> p.getActionId() == orderNo && p.getType() == type);
        // When nothing is stored, a fresh state with flag "0" is returned; it is not saved until
        // saveOrUpdatePrintState.
        return model != null ? model : new PrintStateModel(orderNo, type, "0");
    }

    public void saveOrUpdatePrintState(PrintStateModel model) {
        // Keyed by order number and ticket type; the stored print id is reused so put replaces
        // that row.
        PrintStateModel old = table(PrintStateModel_.__INSTANCE).findFirst(p -> p.getActionId() == model.getActionId() && p.getType() == model.getType());
        if (old != null) {
            model.setPrintId(old.getPrintId());
        }
        table(PrintStateModel_.__INSTANCE).put(model);
    }

    public PrintOrderTimeModel findPrintTimeModel(String openId) {
        PrintOrderTimeModel model = table(PrintOrderTimeModel_.__INSTANCE).findFirst(p -> TextUtils.equals(openId, p.getOpenId()));
        if (model != null) {
            model.parseWithJSON();
        }
        return model;
    }

    public void saveOrUpdatePrintTimeModel(PrintOrderTimeModel model) {
        table(PrintOrderTimeModel_.__INSTANCE).put(model);
    }

    public DBTicketModel findDBTicketModel(long id) {
        return table(DBTicketModel_.__INSTANCE).get(id);
    }

    public DBTicketModel findDBTicketModel(String fromAppSn, long fromId) {
        // A ticket is identified by its source app serial number plus its id in that app.
        return table(DBTicketModel_.__INSTANCE).findFirst(t -> TextUtils.equals(fromAppSn, t.getFromAppSn()) && t.getFromId() == fromId);
    }

    public List<DBTicketModel> findDBTickets() {
        return table(DBTicketModel_.__INSTANCE).getAll();
    }

    public DBTicketModel saveOrUpdateDBTicket(DBTicketModel model) {
        // Returns the instance it was given once it is stored.
        table(DBTicketModel_.__INSTANCE).put(model);
        return model;
    }

    public void deleteDBTicket(DBTicketModel model) {
        table(DBTicketModel_.__INSTANCE).remove(model.getId());
    }

    /**
     * Wipes print states, stored tickets and print-time records, so PrintMakeupManager then finds
     * nothing to reprint.
     */
    public void clearPrintData() {
        table(PrintStateModel_.__INSTANCE).removeAll();
        table(DBTicketModel_.__INSTANCE).removeAll();
        table(PrintOrderTimeModel_.__INSTANCE).removeAll();
    }

    // ---------------------------------------------------------------- pay devices

    public List<PosSettingModel> getAllPosSettingModel() {
        return table(PosSettingModel_.__INSTANCE).getAll();
    }

    public int getPosSettingListSize() {
        // The long row count is narrowed to int.
        return (int) table(PosSettingModel_.__INSTANCE).count();
    }

    public PosSettingModel getPosSetting(String payId) {
        return table(PosSettingModel_.__INSTANCE).findFirst(p -> TextUtils.equals(payId, p.getPayId()));
    }

    /** The settings of a third-party pay device (payId of its ThirdPayEnum). */
    public PosSettingModel getPosSettingWithThird(String thirdPayId) {
        // Either id field may hold the third-party pay id; the first matching setting is returned.
        return table(PosSettingModel_.__INSTANCE).findFirst(p -> TextUtils.equals(thirdPayId, p.getThirdPayId())
                || TextUtils.equals(thirdPayId, p.getPayId()));
    }

    public void savePosSetting(PosSettingModel model) {
        // Keyed by payId; the stored id is reused so put replaces the existing setting.
        PosSettingModel old = getPosSetting(model.getPayId());
        if (old != null) {
            model.id = old.id;
        }
        table(PosSettingModel_.__INSTANCE).put(model);
    }

    public void removePosSetting(PosSettingModel model) {
        table(PosSettingModel_.__INSTANCE).remove(model.id);
    }

    // ---------------------------------------------------------------- MQTT, KDS, stock sheets

    public MqttInfoModel findMqttModel(String actionId) {
        return table(MqttInfoModel_.__INSTANCE).findFirst(m -> TextUtils.equals(actionId, m.getActionId()));
    }

    public void saveOrUpdateMqttModel(MqttInfoModel model) {
        table(MqttInfoModel_.__INSTANCE).put(model);
    }

    public void saveOrUpdateKDSMsg(List<KDSNoticeModel> list) {
        table(KDSNoticeModel_.__INSTANCE).put(list);
    }

    public List<KDSNoticeModel> findKDSNotices() {
        return table(KDSNoticeModel_.__INSTANCE).getAll();
    }

    public void clearKDSNotice() {
        table(KDSNoticeModel_.__INSTANCE).removeAll();
    }

    public void saveOrUpdateStockSheetModel(StockSheetModel model) {
        // Keyed by stock-take number; the stored id is reused so put updates that sheet.
        StockSheetModel old = findStockSheetModel(model.getTakeStockNo());
        if (old != null) {
            model.setId(old.getId());
        }
        table(StockSheetModel_.__INSTANCE).put(model);
    }

    public StockSheetModel findStockSheetModel(String takeStockNo) {
        return table(StockSheetModel_.__INSTANCE).findFirst(s -> TextUtils.equals(takeStockNo, s.getTakeStockNo()));
    }

    public List<StockSheetModel> findStockSheetModels(String[] takeStockNos) {
        // Duplicate numbers collapse in the set; the order of the result follows the table, not
        // the array.
        Set<String> nos = new HashSet<>(Arrays.asList(takeStockNos));
        return table(StockSheetModel_.__INSTANCE).find(s -> nos.contains(s.getTakeStockNo()));
    }

    /** The offline pre-count sheets, newest first. */
    public List<StockSheetModel> loadPreStockSheets() {
        List<StockSheetModel> list = table(StockSheetModel_.__INSTANCE).getAll();
        // Descending creation time.
        Collections.sort(list, (a, b) -> b.getCreateTime().compareTo(a.getCreateTime()));
        return list;
    }

    /** The pre-count sheets still open (status "0"). */
    public List<StockSheetModel> loadAvailablePreStockSheets() {
        List<StockSheetModel> list = new ArrayList<>();
        for (StockSheetModel model : loadPreStockSheets()) {
            // Keeps only sheets whose status is "0", in the newest-first order above.
            if ("0".equals(model.getStatus())) {
                list.add(model);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- clearing

    public void clearCache() {
        // Clears table caches, member caches and multi-pay amounts together.
        table(TableCustomerModel_.__INSTANCE).removeAll();
        table(DBMemberModel_.__INSTANCE).removeAll();
        table(OrderMultiPayTypeModel_.__INSTANCE).removeAll();
    }

    public void clearOtherData() {
        // Clears orders, pending orders, MQTT info and KDS notices, then the caches above.
        table(OrderModel_.__INSTANCE).removeAll();
        table(DBOrderModel_.__INSTANCE).removeAll();
        table(MqttInfoModel_.__INSTANCE).removeAll();
        clearKDSNotice();
        clearCache();
    }

    /** Drops everything the app stored (logout, switching shops). */
    public void clearData() {
        // Covers products, desks, print data, orders and caches. The pay settings, gas gun and
        // stock sheet tables are not touched.
        clearProductAll();
        clearDeskData();
        clearPrintData();
        clearOtherData();
    }

    // ---------------------------------------------------------------- gas guns

    /** The gas guns (desks) this device is bound to. */
    public List<GasTermModel> findGasTermList() {
        return table(GasTermModel_.__INSTANCE).getAll();
    }

    /** Binds this device to exactly these gas guns, replacing the ones stored. */
    public void saveGasTerms(List<GasTermModel> models) {
        DbTable<GasTermModel> gasTable = table(GasTermModel_.__INSTANCE);
        // The stored bindings are removed before the new ones are written, so an empty list leaves
        // none.
        gasTable.removeAll();
        gasTable.put(models);
    }

    /** Drops the offline stock-take sheet with this number from the device. */
    public void deleteStockSheetModel(String takeStockNo) {
        // Every sheet with this number is removed; a null number removes those stored without one.
        table(StockSheetModel_.__INSTANCE).remove(s -> TextUtils.equals(takeStockNo, s.getTakeStockNo()));
    }
}
