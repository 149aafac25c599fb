/*
 * Records, for one product type kept as an ObjectBox entity keyed by typeId, which sellable goods
 * belong to it and how many of them fit each shopping-cart scene. Callers pass products one at a
 * time to checkProductModel. It adds each goods id to goodsIdList and asks the static
 * checkSceneType, for each scene index from zero up to MAX, whether the product qualifies. Each
 * match raises that scene's counter in sceneTypeProductCountMap, and all three collections are
 * stored as strings through the converters named on their fields.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.constants.AppConst;
import com.talvatia.pay.saas.db.converter.MapStringConverter;
import com.talvatia.pay.saas.db.converter.SetLongConverter;
import com.talvatia.pay.saas.manager.SqliteProductManager;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.HashMap;
import java.util.HashSet;

@Entity
public class ProductListTypeModel extends DBBaseModel implements Cloneable {

    /**
     * Primary key, read by getId and by the ObjectBox id getter; put writes the assigned id back
     * into this field.
     */
    @Id
    private long typeId;

    /**
     * checkProductModel never changes this set, so it holds only what setAllGoodsIdList or loading
     * from the store put there.
     */
    @Convert(converter = SetLongConverter.class, dbType = String.class)
    private HashSet<Long> allGoodsIdList = new HashSet<Long>();

    /**
     * 可售商品ID
     */
    @Convert(converter = SetLongConverter.class, dbType = String.class)
    private HashSet<Long> goodsIdList = new HashSet<Long>();

    /**
     * 每个场景下所拥有的商品数量
     */
    @Convert(converter = MapStringConverter.class, dbType = String.class)
    private HashMap<String, Integer> sceneTypeProductCountMap = new HashMap<String, Integer>();

    @Override
    public void parseWithJSON() {
        super.parseWithJSON();
    }

    /**
     * Null or unsellable products are ignored. The set drops a repeated goods id, but every call
     * still raises the scene counters, so passing the same product twice counts it twice. For
     * example, a product that passes scenes 0 and 3 turns an empty map into {"0":1,"3":1}.
     */
    public void checkProductModel(ProductModel productModel) {
        if (productModel == null || !productModel.isSell()) {
            return;
        }
        // 不能直接用sceneTypeProductCountMap.size() 取商品数量
        goodsIdList.add(productModel.getGoodsId());
        for (int i = 0; i < AppConst.ShopCartScenes.MAX; i++) {
            if (checkSceneType(i, productModel)) {
                int count;
                // Keys are the scene index as a decimal string; a missing key means no product has
                // been counted yet, so counting starts from zero.
                Object object = sceneTypeProductCountMap.get(String.valueOf(i));
                if (object == null) {
                    count = 0;
                } else {
                    count = (int) object;
                }
                count += 1;
                sceneTypeProductCountMap.put(String.valueOf(i), count);
            }
        }
    }

    /**
     * 单行会根据自己的场景，判断是否合适
     *
     * @param sceneType     场景
     * @param productModel  商品
     * @return 商品是否属于该场景
     */
    public static boolean checkSceneType(int sceneType, ProductModel productModel) {
        // 商品是否符合场景条件
        boolean isEqualsSceneType = true;
        // 是否排除规格商品
        boolean isGoodsWorkSort = true;
        // 是否只显示父商品
        boolean isGoodsShowParent = false;
        // 是否排除套餐商品
        boolean isCheckGoodsIsPackage = true;
        // Each case only adjusts the defaults above, and scenes not listed here fall to default.
        // There, only the spec-goods and package filters after the switch decide the result.
        switch (sceneType) {
            case AppConst.ShopCartScenes.ORDER_PRODUCT_SCENES:
                // 是：显示商品
                isEqualsSceneType = "1".equals(productModel.getIsSellGoods())
                        // 非：组合商品
                        && "0".equals(productModel.getIsFormulaGoods())
                        // 有效商品
                        && "01".equals(productModel.getSellState());
                isCheckGoodsIsPackage = false;
                // getBusiModel must not return null here, because a switch on a null String throws
                // NullPointerException.
                String busiModel = SqliteProductManager.getInstance().getBusiModel();
                // For business models 1, 2, 3, 4 and 10, only top-level goods count and spec goods
                // are allowed. For example, under model 2 a product whose parentGoodsId is 5
                // fails, while a product with parentGoodsId 0 passes if the sell checks hold.
                switch (busiModel) {
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                    case "10":
                        // 只显示父商品，不再排除规格商品
                        isGoodsShowParent = true;
                        isGoodsWorkSort = false;
                        break;
                    default:
                        break;
                }
                break;
            // These four scenes accept any product whose stock type is not 02; the spec and
            // package filters below still apply.
            case AppConst.ShopCartScenes.CHECK_PRODUCT_SCENES:
            case AppConst.ShopCartScenes.REPORTED_LOSS_OF_GOODS:
            case AppConst.ShopCartScenes.SHIFT_PRODUCT:
            case AppConst.ShopCartScenes.RETURN_PRODUCT:
                // 排除库存类型
                isEqualsSceneType = !"02".equals(productModel.getStockType());
                break;
            case AppConst.ShopCartScenes.STOCK_SCENES:
                isEqualsSceneType = "1".equals(productModel.getIsOwnPurchase())
                        // 排除库存类型
                        && !"02".equals(productModel.getStockType());
                break;
            case AppConst.ShopCartScenes.MAKE_PRODUCT:
                isEqualsSceneType = productModel.hasFormula() && productModel.isTakeSelf();
                break;
            // The sell-out scene turns off only the package exclusion, so everything passes except
            // spec goods.
            case AppConst.ShopCartScenes.SELL_OUT:
                isCheckGoodsIsPackage = false;
                break;
            case AppConst.ShopCartScenes.SPLIT_PRODUCT:
                // 提供加工商品
                isEqualsSceneType = productModel.hasSplitFormula();
                break;
            case AppConst.ShopCartScenes.PRE_PACKAGE_PRODUCT:
            case AppConst.ShopCartScenes.SYNC_BARCODE_PRODUCTS:
                isEqualsSceneType = productModel.isWeighGoods();
                break;
            case AppConst.ShopCartScenes.STORE_WINE:
                isEqualsSceneType = "1".equals(productModel.getIsSellGoods())
                        && "0".equals(productModel.getIsFormulaGoods());
                break;
            case AppConst.ShopCartScenes.PRODUCT_TQ_GOODS:
                // 是：显示商品
                isEqualsSceneType = "1".equals(productModel.getIsSellGoods())
                        // 非：组合商品
                        && "0".equals(productModel.getIsFormulaGoods())
                        // 有效商品
                        && "01".equals(productModel.getSellState())
                        // 实时配料不显示到商品列表中
                        && !productModel.isTempGood();
                break;
            default:
                break;
        }
        // The filters run after the switch so that every scene shares them. Each one only ANDs
        // into the result, so a false result never turns back to true.
        if (isGoodsShowParent) {
            isEqualsSceneType = isEqualsSceneType && productModel.getParentGoodsId() == 0;
        }
        if (isGoodsWorkSort) {
            isEqualsSceneType = isEqualsSceneType && !"1".equals(productModel.getConfSpecGoods());
        }
        // Package exclusion is on by default and is turned off only by the order and sell-out
        // scenes.
        if (isCheckGoodsIsPackage) {
            return isEqualsSceneType && !productModel.isPackage();
        } else {
            return isEqualsSceneType;
        }
    }


    @Override
    public long getId() {
        return typeId;
    }

    public long getTypeId() {
        return typeId;
    }

    /**
     * Returns the live set rather than a copy, so a caller's changes are stored on the next put.
     */
    public HashSet<Long> getAllGoodsIdList() {
        return allGoodsIdList;
    }

    public void setAllGoodsIdList(HashSet<Long> allGoodsIdList) {
        this.allGoodsIdList = allGoodsIdList;
    }

    public HashSet<Long> getGoodsIdList() {
        return goodsIdList;
    }

    public void setGoodsIdList(HashSet<Long> goodsIdList) {
        this.goodsIdList = goodsIdList;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public HashMap<String, Integer> getSceneTypeProductCountMap() {
        return sceneTypeProductCountMap;
    }

    public void setSceneTypeProductCountMap(HashMap<String, Integer> sceneTypeProductCountMap) {
        this.sceneTypeProductCountMap = sceneTypeProductCountMap;
    }

}
