/*
 * Holds the filter, sort and paging options for a product lookup as public mutable fields, each
 * with a default, so a caller only sets what differs. The constructors fill common subsets of
 * type, sceneType, seachText, supplier, productCountMap, showParentProduct, gasProduct and
 * screenProduct, and every other field keeps its initializer unless assigned directly. Two helpers
 * compare sceneType with scene constants from AppConst.ShopCartScenes. toString renders most of
 * the fields as text.
 */
package com.talvatia.pay.saas.db.params;

import com.talvatia.pay.saas.constants.AppConst;
import com.talvatia.pay.saas.constants.DataConstants;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 商品相关查询条件
 */
public class ProductQueryParams {

    /**
     * Stays 0 for the constructors that take no type argument.
     */
    public long type = 0;
    /**
     * Starts as an empty string rather than null, so toString prints nothing after
     * "typeTempIdList=" until it is set.
     */
    public String typeTempIdList = "";
    /**
     * 查找匹配字符串为null为查全部
     */
    public String seachText = null;

    /**
     * The value tested by isProductManager and isStoreWineSceneType. It stays 0 when a constructor
     * without a sceneType argument is used.
     */
    public int sceneType = 0;
    /**
     * Null unless passed to one of the four constructors that accept it. Keys are Long and values
     * are Double.
     */
    public Map<Long, Double> productCountMap = null;


    /**
     * 一次性查询出父商品
     */
    public boolean showParentProduct = false;

    /**
     * 是否只查询加气商品
     */
    public boolean gasProduct = false;

    /**
     * 是否展示规格信息 多规格部分需要查询规格表重复查询比较耗时 不需要规格的可以设置为false
     */
    public boolean showSpec = true;

    /**
     * 传值 查询这个供应商的商品
     */
    public String supplier = "";

    /**
     * 是否是退货时候的商品
     */
    public boolean isRuternStockToSupplier = false;

    /**
     * ALL_PRODUCT unless the caller uses one of the two constructors that take a SCREEN_PRODUCT
     * argument or assigns the field directly.
     */
    public DataConstants.SCREEN_PRODUCT screenProduct = DataConstants.SCREEN_PRODUCT.ALL_PRODUCT;

    /**
     * 是否筛选出在售商品
     */
    public boolean screenSelloutProduct = false;

    /**
     * 是否按着卖的个数降序排序
     */
    public boolean sortBySellCount = false;

    /**
     * 只查询正常销售的商品
     */
    public boolean queryOnlySelloutProduct = false;

    /**
     * Not printed by toString, so its value cannot be seen in that output.
     */
    public boolean queryOnlyMustGoods = false;

    /**
     * 查询结果带上套餐商品
     */
    public boolean hasPKGProduct = true;
    /**
     * 门店ID 外卖商品列表查询
     */
    public String shopId = "";
    /**
     * 扫码绑定展示
     */
    public boolean isBindEcode = false;

    /**是否包含档口用户自定义货品 true是*/
    public boolean hasTempGoods = true;

    /**
     * 渠道类型，默认 01
     */
    public String   channelType  = "01";

    /**
     * 按上架时间顺序排列
     */
    public boolean sortByNew = false;

    /*查询是否点菜屏配置商品(过滤子商品(含套餐明细商品)、规格商品)*/
    public boolean needCheckTypePadState = false;
    //过滤变价商品
    public boolean needFilterChangePrice = false;

    /**
     * -1 不分页 查询总个数
     * 分页查询
     */
    public int pageIndex = -1;
    /**
     * No constructor takes paging values, so callers assign pageIndex and pageCount directly.
     * Otherwise they stay at -1 and 500.
     */
    public int pageCount = 500;

    /**
     * True only when sceneType equals the PRODUCT_MANAGER constant. A no-argument instance
     * compares its default 0 against that constant.
     */
    public boolean isProductManager(){
        return sceneType == AppConst.ShopCartScenes.PRODUCT_MANAGER;
    }

    /**
     * Keeps every default, including a null seachText.
     */
    public ProductQueryParams() {
    }

    public ProductQueryParams(int sceneType) {
        this.sceneType = sceneType;
    }

    public ProductQueryParams(int sceneType, String seachText) {
        this.sceneType = sceneType;
        this.seachText = seachText;
    }

    public ProductQueryParams(long type, int sceneType, String seachText) {
        this.type = type;
        this.sceneType = sceneType;
        this.seachText = seachText;
    }

    /**
     * Leaves screenProduct at its ALL_PRODUCT default and both boolean flags at false.
     */
    public ProductQueryParams(long type, int sceneType, String seachText, String supplier, Map<Long, Double> productCountMap) {
        this.type = type;
        this.sceneType = sceneType;
        this.productCountMap = productCountMap;
        this.seachText = seachText;
        this.supplier = supplier;
    }

    public ProductQueryParams(long type, int sceneType, String seachText, String supplier, Map<Long, Double> productCountMap
            , DataConstants.SCREEN_PRODUCT screenProduct) {
        this.type = type;
        this.sceneType = sceneType;
        this.productCountMap = productCountMap;
        this.seachText = seachText;
        this.screenProduct =screenProduct;
        this.supplier = supplier;
    }

    /**
     * Assigns ALL_PRODUCT explicitly, which matches the field default. The result equals the
     * five-argument form plus the two flags.
     */
    public ProductQueryParams(long type, int sceneType, String seachText, String supplier, Map<Long, Double> productCountMap, boolean showParentProduct, boolean gasProduct) {
        this.type = type;
        this.sceneType = sceneType;
        this.productCountMap = productCountMap;
        this.showParentProduct = showParentProduct;
        this.gasProduct = gasProduct;
        this.seachText = seachText;
        this.screenProduct = DataConstants.SCREEN_PRODUCT.ALL_PRODUCT;
        this.supplier = supplier;
    }

    public ProductQueryParams(long type, int sceneType, String seachText, String supplier, Map<Long, Double> productCountMap,
                              boolean showParentProduct, boolean gasProduct, DataConstants.SCREEN_PRODUCT screenProduct) {
        this.type = type;
        this.sceneType = sceneType;
        this.productCountMap = productCountMap;
        this.showParentProduct = showParentProduct;
        this.gasProduct = gasProduct;
        this.seachText = seachText;
        this.screenProduct = screenProduct;
        this.supplier = supplier;
    }

    /**
     * Sets only the search text. sceneType and type stay 0.
     */
    public ProductQueryParams(String seachText) {
        this.seachText = seachText;
    }

    @Override
    public String toString() {
        // Lists fields by hand, so fields added to the class do not appear on their own. Fields
        // such as shopId, channelType, hasPKGProduct, limitTypeIds and goodsIds are absent. A null
        // seachText prints as the word null between the quotes.
        return "ProductQueryParams{" +
                "type=" + type +
                ", typeTempIdList=" + typeTempIdList +
                ", seachText='" + seachText + '\'' +
                ", sceneType=" + sceneType +
                ", productCountMap=" + productCountMap +
                ", showParentProduct=" + showParentProduct +
                ", gasProduct=" + gasProduct +
                ", showSpec=" + showSpec +
                ", supplier='" + supplier + '\'' +
                ", isRuternStockToSupplier=" + isRuternStockToSupplier +
                ", screenProduct=" + screenProduct +
                ", screenSelloutProduct=" + screenSelloutProduct +
                ", sortBySellCount=" + sortBySellCount +
                ", sortByNew=" + sortByNew +
                ", pageIndex=" + pageIndex +
                ", pageCount=" + pageCount +
                '}';
    }

    /**
     * 是否
     * 仓酒
     */
    public boolean isStoreWineSceneType() {
        // True only when sceneType equals the STORE_WINE constant.
        return sceneType == AppConst.ShopCartScenes.STORE_WINE;
    }

    /**
     * Has no initializer and no constructor sets it, so it is null until assigned.
     */
    public List<Long> limitTypeIds;
    /**
     * Like limitTypeIds, it is null until a caller assigns it.
     */
    public Set<Long> goodsIds;
}
