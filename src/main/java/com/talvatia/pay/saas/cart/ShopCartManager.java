/*
 * Holds one shared shopping cart for the app and recomputes it after each change. New lines live
 * in newProductList and lines of an already placed order live in orderProductList. After most
 * edits, notifyChange rebuilds productList together with the parallel UUID and id lists and the
 * totals, then posts a ShopCartMessage on the event bus. In the normal ordering scene, that
 * rebuild first updates the packing-box line, then runs the AppCalcManager item-discount
 * calculation, then rebuilds newProductList from the returned rows, including split rows, and only
 * then sums the totals. Other scenes skip the calculation and just copy the new lines, and
 * buy-gift promotion is re-run before most add, remove and count changes notify.
 */
package com.talvatia.pay.saas.cart;

import android.text.TextUtils;

import com.elvishew.xlog.Logger;
import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.util.EventBusHelp;
import com.talvatia.pay.device.utils.DeviceLogUtils;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.amount.AmtHelps;
import com.talvatia.pay.saas.calc.AppCalcManager;
import com.talvatia.pay.saas.calc.AppCalcUtils;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.config.SettingConst;
import com.talvatia.pay.saas.jarmodel.GroupPayModel;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.jarmodel.ProductPromotionModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.message.ModelMessage;
import com.talvatia.pay.saas.message.ShopCartMessage;
import com.talvatia.pay.saas.model.CartCouponModel;
import com.talvatia.pay.saas.model.CartProductModel;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;
import com.talvatia.saas.order.client.data.GoodsPromotionData;
import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.data.resp.BuyGiftRsp;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.itemDis.exchange.ExchangeBuyActivityData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import com.talvatia.pay.saas.constants.AppConst;

/*
 * 购物车业务服务类
 */
public final class ShopCartManager {
    /**
     * Tag used to build the per-class logger below.
     */
    private static final String TAG = "ShopCartManager";
    /**
     * Eager singleton: every caller of getInstance shares this one cart state, and only
     * addProduct(CartProductModel, boolean, boolean) is synchronized.
     */
    private static final ShopCartManager instance = new ShopCartManager();
    /**
     * Sentinel for "no row index". It matches the -1 that addProduct returns for null input and is
     * what notifyChange is given when no position applies.
     */
    private static final int NONE_INDEX = -1;
    /**
     * Sentinel for editDetailNo meaning no cart row is being edited. findCartProductModel(long)
     * returns null for it because it is negative.
     */
    private static final long NONE_DETAIL_NO = -1;

    /**
     * Combined view rebuilt on each notifyChange: new lines first, then placed-order lines in the
     * normal scene. Because new lines form the prefix, an index into productUUIDList or
     * productIdList also indexes the same line here.
     */
    private List<CartProductModel> productList = new ArrayList<>(30);
    /**
     * Lookup by third detail number. It is filled only by updateCurrentPayAmt and read by
     * getCartProductByThirdDetailNo, so it reflects the lines present at the last call.
     */
    private Map<String, CartProductModel> productListMap = new HashMap<>(30);
    /**
     * Working list of lines not yet ordered. Every mutation edits this list, and notifyChange
     * derives everything else from it.
     */
    private List<CartProductModel> newProductList = new ArrayList<>(30);
    /**
     * Lines of an existing order loaded by buyHeavyOrderProduct, appended after the new lines in
     * productList.
     */
    private List<CartProductModel> orderProductList = new ArrayList<>(30);
    /**
     * Index-aligned with newProductList after each rebuild, so removeIndexNoNotify can drop the
     * same position from all three lists.
     */
    private List<String> productUUIDList = new ArrayList<>(30);
    /**
     * Same alignment as productUUIDList. The normal scene fills it from getGoodsId and the other
     * scenes from getId.
     */
    private List<Long> productIdList = new ArrayList<>(30);

    /**
     * Coupon discount info keyed by line UUID, loaded from an order and refreshed by
     * updateLightCouponDisMap. getCouponNoDisNum reads it.
     */
    private HashMap<String, CartCouponModel> productCouponMap = new HashMap<>();

    /**
     * Group pay entries handed to AppCalcUtils.updateLightCouponDisMap; this class never replaces
     * the list.
     */
    private List<GroupPayModel> groupPayList = new ArrayList<>();

    /**
     * Next detail number for a new line. It starts at SORT_MAX and grows by one per line, so rows
     * get 99999, 100000 and so on until resetNewData(true) restarts it.
     */
    private int detailNoIndex = SORT_MAX;
    /**
     * Next queue number per new line. jarSortList orders lines by it, so the calculator sees lines
     * in the order they were first added.
     */
    private int queueNumIndex = 0;

    /**
     * Total quantity of new plus placed-order lines, recomputed in calcProductTotal.
     */
    private double totalCount;
    /**
     * Discounted total of new plus placed-order lines (newDisAmt + orderDisAmt).
     */
    private long totalDisAmt;
    /**
     * Pre-discount total of new plus placed-order lines (orderAmt + newAmt).
     */
    private long totalAmt;
    /**
     * Single-item discount total: placed-order part plus the calculator's item reduction.
     */
    private long totalSingleDisAmt;

    /**
     * Quantity of the loaded order. Weighed lines count as 1 each, and deleted and table-charge
     * lines are excluded.
     */
    private double orderCount = 0;
    /**
     * Placed-order amounts copied from the OrderModel in buyHeavyOrderProduct and zeroed by
     * resetOrderData.
     */
    private long orderAmt = 0;
    private long orderDisAmt = 0;
    private long singleGoodsDisAmt = 0;
    private long orderTotalPayAmt = 0;

    /**
     * New-line figures set by calcProductTotal. resetNewData zeroes the quantities and the
     * discounted amount on each rebuild.
     */
    private double newProductCount = 0;
    private long newAmt = 0;
    private long newDisAmt = 0;

    //新增商品-称重
    private double newWeightCount = 0d;

    /**
     * Order object held for callers; this class only stores, returns and clears it.
     */
    private OrderModel lightOrderModel;

    /**
     * Lock flag stored for callers and cleared by resetNewData(true); nothing in this class checks
     * it before editing.
     */
    private boolean lockCart;

    private static final int SORT_MIN = 0;
    /**
     * Upper sort base: initial detail number, jarSort given by addNewUpdateIndex, and the first
     * cartSort of promotion rows in updateCartList.
     */
    private static final int SORT_MAX = 99999;

    //购物车场景，1 为普通下单
    private int sceneType = AppConst.ShopCartScenes.ORDER_PRODUCT_SCENES;

    /**
     * 忽略相同商品，做唯一处理
     */
    public boolean ignoreSameProduct = false;

    /**
     * When false, or when there are no new lines, updateCellBoxInfo removes the packing-box line
     * instead of updating it.
     */
    public boolean isCellProduct; //是否添加打包盒

    /**
     * Set when the box price is edited by hand so updateCellBoxInfo stops repricing. resetAll and
     * resetOrderData clear it.
     */
    public boolean isIgnorePackageBox; //手动修改打包盒金额，购物车改变，不要自动重新添加

    /**
     * Decremented for each new line to give its addIndex. Normal rows sort by addIndex, so a line
     * added later gets a smaller value and sorts above earlier ones. For example, the first line
     * gets 1000 and the second gets 999.
     */
    private int cartSortIndex = 1000;//加单降序（每次加单-1 购物车排序使用）
    private int cartSortAddIndex = 5000; //加单添加购物车升序

    private boolean isActionAddProduct = false; //标记是否在新增商品动作

    /**
     * Goods id of the temporary product used for the packing box, reread from SqliteProductManager
     * before each box update.
     */
    public long tempGoodId = 0; //临时商品ID

    /**
     * Detail number of the row open for editing. checkEditIndex turns it into a list position
     * after each sort.
     */
    private long editDetailNo = NONE_DETAIL_NO; //编辑中的购物车行号

    /**
     * Position of the edited row in newProductList after the last rebuild, or NONE_INDEX.
     */
    private int editCartIndex; //修改界面传入的购物车行的下标


    /**
     * Last response from AppCalcManager. calcProductDisList sets it on both its non-empty and
     * empty paths before calcProductTotal reads its amounts.
     */
    private OrderDisCalcRspData orderDisCalcRspData;
    /**
     * Display flag for exchange-buy info, reset to true by resetNewData(true).
     */
    private boolean showBuyActivity = true; //是否显示换购信息

    /**
     * Set true by updateCurrentPayAmt when any line's pay amount differs. This class never sets it
     * back to false except through the setter.
     */
    private boolean preCalculatedGoodsPayAmtChanged = false; //实时计算后，购物车折后金额是否发生变化

    public CartProductModel cartProductModel;

    private Logger Log = XLog.tag(TAG).build();

    public static ShopCartManager getInstance() {
        return instance;
    }

    /**
     * When productList is empty, the internal list itself is returned; otherwise the result is a
     * filtered copy that callers may change freely.
     */
    public List<CartProductModel> getProductNoExtList() {
        if (productList.isEmpty()) {
            return productList;
        }
        return getProductNoExtList(productList);
    }

    public List<CartProductModel> getOrderProductNoExtList() {
        if (orderProductList.isEmpty()) {
            return orderProductList;
        }
        return getProductNoExtList(orderProductList);
    }

    /**
     * Copies src, then drops lines whose placed-order product is flagged as an ext free product.
     * New lines have no order product and always stay.
     */
    private List<CartProductModel> getProductNoExtList(List<CartProductModel> src) {
        List<CartProductModel> list = new ArrayList<>(src);
        Iterator<CartProductModel> it = list.iterator();
        while (it.hasNext()) {
            CartProductModel cartProductModel = it.next();
            //排除附加商品
            if (cartProductModel.getOrderProductModel() != null && cartProductModel.getOrderProductModel().isExtFreeProduct()) {
                it.remove();
            }
        }
        return list;
    }

    /**
     * Size of the combined list, so placed-order lines are counted too.
     */
    public int getCount() {
        return productList.size();
    }

    /*
     * 设置购物车锁定
     */
    public void setLockCart(boolean bool) {
        // Only records the flag and logs it.
        lockCart = bool;
        XLog.d("购物车锁定操作：" + bool);
    }

    /**
     * 清空购物车并通知
     */
    public void clearProducts() {

        // Clears everything and posts a full-list change.
        this.clearProducts(true);
    }

    /**
     * 购物车清空
     */
    public void clearProducts(boolean notify) {

        Log.d("清空购物车 notify=" + notify);

        // Drops new lines, order lines and every total, then rebuilds so listeners see an empty
        // cart.
        resetAll();

        if (notify) {
            //所有变化通知
            this.notifyChange();
        }
    }

    /**
     * Order matters only for the log: each step clears independent state, and isIgnorePackageBox
     * is cleared here as well as in resetOrderData.
     */
    private void resetAll() {
        isIgnorePackageBox = false;
        resetTotalData();
        resetOrderData();
        resetNewData(true);
    }


    /**
     * 购物车商品集合重置
     */
    private void resetTotalData() {
        // Clears the combined list and its parallel index lists; notifyChange refills them
        // straight after.
        productList.clear();
        productUUIDList.clear();
        productIdList.clear();

        totalCount = 0;//数量
        totalSingleDisAmt = 0; //优惠总额
        totalDisAmt = 0;//折后总额
        totalAmt = 0;//原总额
    }

    /**
     * 购物车加单重置
     */
    private void resetNewData(boolean clearAll) {

        // With clearAll the new lines and all counters are discarded. With false, the lines stay
        // and only the derived quantities and the discounted amount are zeroed, which is how
        // notifyChange prepares a rebuild.
        if (clearAll) {
            // Also drops any promotion the user picked by hand and unlocks the member discount
            // type, so a fresh cart starts without them.
            AppCalcManager.getInstance().clearAppointPromotionList();
            AppCalcManager.getInstance().setLockMemberDiscountType(false);

            //清空新增商品行，包括特殊项
            newProductList.clear();
            queueNumIndex = 0;

            detailNoIndex = SORT_MAX;

            cartSortIndex = 1000;//加单降序
            cartSortAddIndex = 5000;

            lockCart = false;

            showBuyActivity = true;

            editDetailNo = NONE_DETAIL_NO;
        }

        // Zeroed on every rebuild; calcProductTotal sums them again.
        newProductCount = 0;
        newWeightCount = 0;
        newDisAmt = 0;
    }

    /**
     * 已下单重置
     */
    private void resetOrderData() {
        // Forgets the loaded order: amounts, lines and coupon map. The new lines are left alone.
        isIgnorePackageBox = false;

        orderCount = 0;
        singleGoodsDisAmt = 0;
        orderDisAmt = 0;
        orderAmt = 0;
        orderTotalPayAmt = 0;

        orderProductList.clear();
        productCouponMap.clear();
    }

    /**
     * Adds with the add animation and notification, inserting at the top.
     */
    public int addProduct(final CartProductModel cartProductModel) {

        return this.addProduct(cartProductModel, true);
    }

    /**
     * 新增商品动作
     */
    public int addProduct(final CartProductModel cartProductModel, boolean isAnimate) {

        return this.addProduct(cartProductModel, isAnimate, true);
    }

    /**
     * Returns the position passed to listeners: 0 for a new top row, the list size for an appended
     * row, -1 for null input, and NONE_INDEX or the matched UUID index on a merge.
     */
    public synchronized int addProduct(final CartProductModel addProductModel, boolean isAnimate, boolean isAddToTop) {
        if (addProductModel == null || addProductModel.getProductModel() == null) {
            return -1;
        }

        XLog.d(TAG + " 新增商品" + addProductModel.getProductModel());

        // getCartIndex yields a per-model key for products that must stay on their own line and
        // null otherwise. The UUID is refreshed from it before the merge lookup below.
        addProductModel.getProductModel().refreshUUID(getCartIndex(productUUIDList.size(), addProductModel.getProductModel()));

        boolean isNormalBusiness = (sceneType == AppConst.ShopCartScenes.ORDER_PRODUCT_SCENES);//普通下单场景
        boolean isAddProduct = true;//是否可新增一行商品数据
        int insertIndex = NONE_INDEX;//商品在购物车的下标
        // Merging is only tried when the combined cart already has rows.
        if (getCount() > 0) {

            if (isNormalBusiness) {
                // In the normal scene, lines merge by UUID when the terminal allows identical
                // products to combine, but never for pre-sale products.
                if (SSAppConfig.getTermInfoConfig().isProductSameOne() && !addProductModel.getProductModel().isPreAmt()) {
                    //根据uuid合并
                    insertIndex = productUUIDList.indexOf(addProductModel.getProductModel().getUuid());
                    CartProductModel productModel = this.findCartProductModel(insertIndex);
                    if (productModel != null) {
                        isAddProduct = false;
                        // Merge adds quantities: an existing count of 2 plus an added count of 1
                        // gives 3.
                        productModel.setCount(productModel.getCount() + addProductModel.getCount());

                        //合并盘子信息
                        if (addProductModel.getProductModel().fromPlate() && productModel.getProductModel().plateUUIDList != null) {
                            productModel.getProductModel().plateUUIDList.addAll(addProductModel.getProductModel().plateUUIDList);
                        }
                    }
                }

            } else {

                // Other scenes merge by goods id and replace the count instead of adding. For
                // example, an existing 5 with an added 2 becomes 2.
                CartProductModel productModel = findByProductId(addProductModel.getProductModel().getGoodsId());
                if (productModel != null) {

                    if (sceneType == AppConst.ShopCartScenes.STOCK_SCENES || sceneType == AppConst.ShopCartScenes.SHIFT_PRODUCT) {
                        // Stock and shift scenes also copy the temporary stock price, chosen by
                        // whether the user works in a storehouse and by the scene.
                        productModel.getProductModel().setTmpStockPrice(addProductModel.getProductModel().getTmpStockPrice(LoginCtrl.getInstance().getUserModel().isStoreHouse(), sceneType));
                        productModel.setCount(addProductModel.getCount());
                    } else if (sceneType == AppConst.ShopCartScenes.RETURN_PRODUCT) {
                        productModel.getProductModel().setTmpGoodsSn(addProductModel.getProductModel().getTmpGoodsSn());
                        productModel.setCount(addProductModel.getCount());
                    } else {
                        productModel.setCount(addProductModel.getCount());
                    }
                    isAddProduct = false;
                }
            }
        }


        // No merge happened, so the line is inserted as a new row.
        if (isAddProduct) {
            insertIndex = 0;
            // Lines without a third detail number get a newly generated one before entering the
            // cart.
            if (TextUtils.isEmpty(addProductModel.getProductModel().getThirdDetailNo())) {
                addProductModel.getProductModel().setThirdDetailNo(
                        CartHelps.newThirdDetailNo(I18nUtils.getString(R.string.tian_jia_shang_pin)));
            }
            if (isNormalBusiness) {
                // Gives the line its detail number, queue number and sort keys before it joins the
                // list.
                addNewUpdateIndex(addProductModel);//产品新加商品，设置唯一ID
                if (isAddToTop) {
                    newProductList.add(0, addProductModel);
                } else {
                    newProductList.add(addProductModel);
                    // Appending reports the list size after the add. For example, a cart of 3 rows
                    // reports 4.
                    insertIndex = newProductList.size();
                }
            } else {
                newProductList.add(0, addProductModel);
            }
        }

        // Runs even after a merge, since the merged quantity can change gift results. Outside the
        // normal scene it returns at once.
        calcBuyGiftPromotion(addProductModel.getProductModel());

        // Without animation nothing is posted and no rebuild runs, so productList and the totals
        // stay stale until the next notifyChange.
        if (isAnimate) {
            EventBusHelp.post(new ModelMessage(16, addProductModel));
            this.notifyChange(insertIndex, addProductModel.getProductModel(), 6);
        }

        return insertIndex;
    }

    /*
     * 刷新商品的索引值
     */
    private void addNewUpdateIndex(CartProductModel product) {

        // Refreshes the line's calculation model first, then stamps the counters. Each counter
        // moves by one per line, so every call uses up one detail number and one queue number.
        product.updateCalcProductModel();

        // New lines start at SORT_MAX for jarSort; updateCartList later replaces it with their
        // position among normal or promotion rows.
        product.jarSort = SORT_MAX;
        product.addIndex = cartSortIndex--;

        product.getItemDisData().setDetailNo(detailNoIndex++);
        product.getItemDisData().setQueueNum(queueNumIndex++);
    }

    /**
     * Position lookup into productList; out-of-range positions, including -1 from indexOf, give
     * null.
     */
    private CartProductModel findCartProductModel(int index) {
        if (index < 0 || index >= productList.size()) {
            return null;
        }
        return productList.get(index);
    }

    /**
     * @param product  商品信息
     * @param quantity 商品数量
     * @Description ShopCart添加商品
     */
    public void addProduct(ProductModel product, double quantity) {
        // !(quantity > 0) rejects zero, negative and NaN quantities alike.
        if (product == null || !(quantity > 0)) {
            return;
        }
        addProduct(new CartProductModel(quantity, product));
    }

    /**
     * Clears split state so the line is treated as an ordinary line again. Positions past the end
     * of newProductList are added as new lines; otherwise the existing line is recomputed and
     * redrawn in place.
     */
    public void refreshProduct(int currentIndex, CartProductModel cartProductModel) {
        cartProductModel.getItemDisData().setOriginalDetailNo(0L);
        cartProductModel.getItemDisData().setSplitGoods(false);

        if (currentIndex >= newProductList.size()) {
            this.addProduct(cartProductModel);
        } else {
            calcBuyGiftPromotion(cartProductModel.getProductModel());
            this.notifyChange(currentIndex, cartProductModel.getProductModel(), 6);
        }
    }

    public void changeProductCount(int index, CartProductModel cartProductModel) {
        changeProductCount(index, cartProductModel, true);
    }

    /**
     * A count of 0 only flags the product as deleted; the line stays in newProductList here.
     */
    public void changeProductCount(int index, CartProductModel cartProductModel, boolean notify) {

        calcBuyGiftPromotion(cartProductModel.getProductModel());

        if (cartProductModel.getCount() == 0) {
            cartProductModel.getProductModel().isDelete = true;
        }

        if (notify) {
            this.notifyChange(NONE_INDEX, cartProductModel.getProductModel(), 6);
        }
    }

    //数量修改
    public void updateCount(CartProductModel carProductModel, int count) {
        // A null model skips setCount but still goes to checkCount.
        if (carProductModel != null) {
            carProductModel.setCount(count);
        }

        // checkCount removes the line when the count is below 1 and notifies.
        this.checkCount(carProductModel);
    }

    //数量加一
    public void addOneCount(CartProductModel carProductModel) {
        // Only counts above 0 are incremented. A zero line stays at 0 and is removed by
        // checkCount.
        if (carProductModel.getCount() > 0) {
            carProductModel.setCount(carProductModel.getCount() + 1);
        }

        this.checkCount(carProductModel);
    }


    /**
     * Position among the rebuilt new lines, or -1 when absent.
     */
    public int indexOfProductUUID(String uuid) {
        return productUUIDList.indexOf(uuid);
    }

    public String productUUIDWithIndex(int index) {
        if (index >= 0 && index < productUUIDList.size()) {
            return productUUIDList.get(index);
        }
        return null;
    }

    /**
     * 购物车根据行号找到商品
     */
    public CartProductModel findCartProductModel(long detailNo) {
        // Negative numbers, including NONE_DETAIL_NO, return null at once. Only new lines are
        // searched, and the first row with that detail number wins.
        if (detailNo < 0) {
            return null;
        }
        CartProductModel cartProductModel = null;

        for (CartProductModel productModel : newProductList) {
            if (productModel.getItemDisData() != null && productModel.getItemDisData().getDetailNo() == detailNo) {
                cartProductModel = productModel;
                break;
            }
        }
        return cartProductModel;
    }

    /**
     * 以商品id来从购物车中删除商品
     *
     * @param goodsId 商品id
     */
    public void removeProduct(long goodsId, boolean notify) {

        // The primitive goodsId is boxed to Long for indexOf, and its position in productIdList is
        // the same position in newProductList.
        int index = productIdList.indexOf(goodsId);
        if (index >= 0) {
            removeIndexProduct(index, notify);
        }
    }

    /**
     * 以UUID来删除商品
     *
     * @param uuid
     */
    public void removeProduct(String uuid, boolean notify) {
        // The UUID position maps to the same position in newProductList because the lists are
        // rebuilt together.
        int index = productUUIDList.indexOf(uuid);
        if (index >= 0) {
            removeIndexProduct(index, notify);
        }
    }

    /**
     * Decrements positive counts, so 1 becomes 0, and checkCount then removes the line.
     */
    public void removeOneCount(CartProductModel carProductModel) {
        if (carProductModel.getCount() > 0) {
            carProductModel.setCount(carProductModel.getCount() - 1);
        }

        this.checkCount(carProductModel);
    }

    public void removeIndexProduct(int index) {
        removeIndexProduct(index, true);
    }

    /**
     * 通过下标来从购物车中删除商品
     *
     * @param index
     */
    public void removeIndexProduct(int index, boolean notify) {

        // Out-of-range or sentinel indexes do nothing and post no event.
        if (index == NONE_INDEX || newProductList.isEmpty() || index >= newProductList.size()) {
            return;
        }

        CartProductModel product = newProductList.get(index);

        // Removes from all three aligned lists before gifts are recomputed, so the gift
        // calculation no longer sees this line.
        removeIndexNoNotify(index);

        calcBuyGiftPromotion(product.getProductModel());

        if (notify) {
            // With notify, the removed product is flagged as deleted, the cart is rebuilt and a
            // ModelMessage with the line is posted.
            product.getProductModel().isDelete = true;

            this.notifyChange(product.getProductModel());
            EventBusHelp.post(new ModelMessage(17, product));
        }
    }


    /*
     * 判断是否还有新加商品
     */
    public boolean hasNewProduct() {
        return newProductList.size() > 0;
    }

    /**
     * 从购物车中删除
     */
    private void removeIndexNoNotify(int index) {
        // Each list is bounds-checked on its own.
        if (index < productUUIDList.size()) {
            productUUIDList.remove(index);
        }

        if (index < productIdList.size()) {
            productIdList.remove(index);
        }

        if (index < newProductList.size()) {
            newProductList.remove(index);
        }
    }

    /**
     * A count below 1 removes the line by its productList position, which matches its
     * newProductList position. That removal posts its own rebuild, and this method then notifies
     * again with the model.
     */
    private void checkCount(CartProductModel model) {
        if (model.getCount() < 1) {
            removeIndexProduct(productList.indexOf(model));
        }

        this.notifyChange(model.getProductModel());
    }

    /**
     * 显示商品信息
     *
     * @param product
     */
    public void showProductInfo(ProductModel product) {
        // Posts the product with the current scene and message code 71 so a listener can show its
        // details.
        ShopCartMessage msg = new ShopCartMessage(sceneType, product);
        msg.what = 71;
        EventBusHelp.post(msg);
    }

    /**
     * 当前商品修改
     */
    public void notifyChange() {
        // A null model tells listeners that the whole list may have changed.
        this.notifyChange(null);
    }

    public void notifyChange(ProductModel updateModel) {
        this.notifyChange(updateModel, 6);
    }

    /**
     * 当前列表修改 并指定修改的产品
     */
    public void notifyChange(ProductModel updateModel, int msgId) {
        // Passes index 0 as the position.
        this.notifyChange(0, updateModel, msgId);
    }

    /**
     * Rebuilds all derived state from newProductList and then posts one ShopCartMessage with the
     * scene, the model, msgId and index.
     */
    public void notifyChange(int index, ProductModel updateModel, int msgId) {
        boolean isNormalBusiness = sceneType == AppConst.ShopCartScenes.ORDER_PRODUCT_SCENES;
        long starTime = System.currentTimeMillis();
        //销毁数据
        resetTotalData();

        //修改数据
        resetNewData(false);

        // One buffer collects the log text of the whole rebuild.
        StringBuffer buffer = new StringBuffer();

        // The order of these steps matters: the box line is added before the discount calculation
        // so it is priced with the rest, the calculation sets orderDisCalcRspData before
        // calcProductTotal reads it, and the edit row is found only after the final sort.
        if (isNormalBusiness) {
            updateCellBoxInfo();
            calcProductDisList(buffer);
            calcProductTotal(buffer);

            checkEditIndex(); //检测是否保持当前编辑行

            updateLightCouponDisMap();
            debugInfo(I18nUtils.getString(R.string.ji_suan_qi_jie_shu), buffer, newProductList);
        } else {
            //非普通下单，不走jar计算
            productUUIDList.clear();
            productIdList.clear();
            productList.clear();

            // Without the calculator, the total is just the sum of counts, and the UUID and id
            // lists are filled in cart order.
            for (CartProductModel src : newProductList) {
                totalCount += src.getCount();

                /**
                 * 商品ID列表跟商品购物车中的顺序保持一致
                 */
                productUUIDList.add(src.getProductModel().getUuid());
                productIdList.add(Long.valueOf(src.getProductModel().getId()));
            }

            // In these scenes productList holds new lines only; placed-order lines are not
            // appended.
            productList.addAll(newProductList);

            DeviceLogUtils.packageLogStart(buffer, "新下单信息");
            DeviceLogUtils.packageLog(buffer,
                    "总数量=" + newProductCount + " 折前金额=" + newAmt + " 单品折后总金额=" + newDisAmt);

        }
        DeviceLogUtils.packageLog(buffer,
                "购物车通知：" + sceneType + " 耗时：" + (System.currentTimeMillis() - starTime));
        DeviceLogUtils.packageLogEnd(buffer);
        // msgId is set by the caller: 6 for ordinary changes unless another value is passed.
        ShopCartMessage msg = new ShopCartMessage(sceneType, updateModel);
        msg.what = msgId;
        msg.index = index;
        EventBusHelp.post(msg);
    }

    /**
     * After sorting, the edited row may have moved, so its position is searched for again by
     * detail number.
     */
    private void checkEditIndex() {
        //商品排序后，查找当前编辑行位置
        if (editDetailNo == NONE_DETAIL_NO) {
            editCartIndex = NONE_INDEX;
        } else {
            editCartIndex = NONE_INDEX;
            for (int i = 0; i < newProductList.size(); i++) {
                CartProductModel cartModel = newProductList.get(i);
                if (cartModel.getItemDisData() != null) {
                    if (cartModel.getItemDisData().getDetailNo() == editDetailNo) {
                        editCartIndex = i;
                        break;
                    }
                }

            }

            // The edited row no longer exists, for example because it was removed or merged away,
            // so editing state is cleared.
            if (editCartIndex == NONE_INDEX) {
                //查询不到当前编辑行，重置编辑状态
                editDetailNo = NONE_DETAIL_NO;
            }
        }
    }

    /**
     * 购物车排序
     * {按queueNum升序}
     */
    private void jarSortList() {
        // Orders lines by queue number, ascending, so the calculator receives them in the order
        // they were first added.
        Collections.sort(newProductList, new Comparator<CartProductModel>() {

            @Override
            public int compare(CartProductModel left, CartProductModel right) {

                if (left.getItemDisData().getQueueNum() < right.getItemDisData().getQueueNum()) {
                    return -1;
                }
                return 1;
            }
        });
    }

    /**
     * 购物车排序
     */
    private void cartSortList() {
        // 商品排序
        Collections.sort(newProductList, new Comparator<CartProductModel>() {

            @Override
            public int compare(CartProductModel left, CartProductModel right) {

                // Display order: normal rows use addIndex, which falls for each later add, and
                // promotion rows use SORT_MAX upward, so they come after normal rows.
                if (left.cartSort < right.cartSort) {
                    return -1;
                }
                return 1;
            }
        });
    }

    private void debugInfo(String prefix, StringBuffer buffer, Collection<CartProductModel> goods) {
        int size = goods.size();
    }

    /**
     * 赋值优惠
     */
    public void calcProductDisList(StringBuffer buffer) {

        // Kept outside the try so the total time can still be logged after an exception.
        long starTime = 0;

        try {
            starTime = System.currentTimeMillis();

            List<ItemDisDetailData> list;

            DeviceLogUtils.packageLogStart(buffer, "calcGoodsDis 单品营销活动计算");

            // Sorting is skipped when there are 0 or 1 lines.
            if (this.newProductList.size() > 1) { //购物车数量大于1，才进行排序
                jarSortList(); // 商品需要排序
            }

            List<CartProductModel> cartList = this.newProductList;

            DeviceLogUtils.packageLog(buffer, "购物车商品数量：" + cartList.size());

            list = new ArrayList<ItemDisDetailData>(cartList.size());

            // Maps detail numbers back to cart lines so the calculator's result rows can be
            // matched to them. Detail numbers must be unique, or a later line replaces an earlier
            // one in this map.
            HashMap<Long, CartProductModel> productCartMap = new HashMap<>(list.size());// jar数据反过来赋值

            debugInfo("cartList data", buffer, cartList);

            if (cartList.size() > 0) {
                for (CartProductModel product : cartList) {

                    //加载计算数据
                    product.loadItemDisData();

                    // The calculator reads goods number from the line's own ItemDisDetailData, so
                    // it is synced to the cart count first.
                    ItemDisDetailData itemDisData = product.getItemDisData();
                    itemDisData.setGoodsNumber(product.getCount());

                    list.add(itemDisData);
                    productCartMap.put(itemDisData.getDetailNo(), product);

                    //刷新套餐内子商品名
                    product.getProductModel().refreshPackageChildNames(product.getCount());
                }

                debugInfo("map data", buffer, productCartMap.values());

                DeviceLogUtils.packageLog(buffer, "jar计算前耗时：" + (System.currentTimeMillis() - starTime));

                long jarTime = System.currentTimeMillis();
                // Results are not returned here; they are fetched afterwards through
                // getCartDisCalcRspData.
                AppCalcManager.getInstance().calcGoodsDis(buffer, list);

                DeviceLogUtils.packageLog(buffer, "jar计算耗时：" + (System.currentTimeMillis() - jarTime));

                long assignTime = System.currentTimeMillis();
                updateCartList(buffer, productCartMap);
                DeviceLogUtils.packageLog(buffer, "赋值耗时：" + (System.currentTimeMillis() - assignTime));


            } else {

                // Even an empty cart runs the calculation, so orderDisCalcRspData holds a response
                // for calcProductTotal.
                AppCalcManager.getInstance().calcGoodsDis(buffer, list);
                orderDisCalcRspData = AppCalcManager.getInstance().getCartDisCalcRspData();

                DeviceLogUtils.packageLog(buffer, "购物车商品为空，耗时：" + (System.currentTimeMillis() - starTime));

            }


        } catch (Exception e) {

            // Exceptions are logged and swallowed; orderDisCalcRspData then keeps whatever it held
            // before.
            DeviceLogUtils.packageLog(buffer, "异常：" + e.getMessage());

            XLog.e("calcProductDisList 出现异常", e);
        }

        DeviceLogUtils.packageLog(buffer, "最终总耗时：" + (System.currentTimeMillis() - starTime));

    }

    /**
     * 把JAR中返回的ItemDisDetailData数据列表数据赋值给购物车商品
     *
     * @param mapList key-商品行号，values-商品信息
     */
    private void updateCartList(StringBuffer buffer, HashMap<Long, CartProductModel> mapList) {

        // Fetches the response the calculator just produced; every later step of this method reads
        // it.
        orderDisCalcRspData = AppCalcManager.getInstance().getCartDisCalcRspData();

        //干掉加购商品，只保留加价购/满赠活动数据
        boolean deleteBuySmsList = removeBuyActivityData(mapList);

        debugInfo("map removeBuyActivityData ", buffer, mapList.values());

        // Each row is removed from this response list as it is read, so the list is used up by the
        // loop.
        List<ItemDisDetailData> list = orderDisCalcRspData.getDetailDataList();

        DeviceLogUtils.packageLog(buffer, "jar 返回数量 count=" + list.size() +
                " 购物车商品总优惠：" + orderDisCalcRspData.getItemDisReduceAmt());

        //获取所有返回的商品数据
        Iterator<ItemDisDetailData> it = list.iterator();
        // Filled only with rows that matched an existing line. A split row can only find its
        // original if the original came earlier in the response.
        Map<Long, ProductModel> originalProductMap = new HashMap<Long, ProductModel>();//原商品对象

        // newProductList is rebuilt in response order. A line whose detail number is missing from
        // the response, and that is not a split row, drops out of the cart.
        newProductList.clear();


        CartProductModel cartModel;
        ProductModel productModel; //营销后商品
        ItemDisDetailData disModel;

        // Per-pass sort keys. Normal rows get jarSort 0, 1, 2 and so on; promotion rows get
        // jarSort 1000 upward and cartSort from SORT_MAX upward, which places them after normal
        // rows on display.
        int commonSort = 0; //普通商品下标
        int promptionSort = 1000; //促销，赠送商品下标
        int promptionDisId = SORT_MAX;

        while (it.hasNext()) {

            disModel = it.next();

            it.remove();

            // Rows the calculator reduced to zero or less are dropped.
            if (disModel.getGoodsNumber() <= 0) {
                DeviceLogUtils.packageLogStart(buffer,
                        "【异常情况】返回的商品数量为0 goodsId=" + disModel.getGoodsId() + " " + disModel.getGoodsName());

                continue;
            }

            cartModel = mapList.get(disModel.getDetailNo());

            /*
             * 购物车里面没有找到拆分出来的行，
             * 根据原商品新建模型，再更新到购物车列表中
             */
            if (cartModel == null) {
                //创建新的model
                cartModel = cartAddNewProductModel(buffer, disModel, originalProductMap);

                // The split row could not be built, either because it was not flagged as split or
                // because its original was not found, so it is skipped.
                if (cartModel == null) {
                    continue;
                }

                productModel = cartModel.getProductModel();

                // Promotion rows keep the order in which the calculator split them out.
                if (productModel.isPromptionCashier()) {//新增商品是赠送商品
                    if (productModel.isWeighGoods()) {
                        // Weighed gift rows switch to counting weight as a number.
                        productModel.useWeightNum();
                    }
                    //保持拆分成功先后顺序
                    cartModel.jarSort = promptionSort++;
                    cartModel.cartSort = promptionDisId++;
                } else {
                    //保持拆分成功先后顺序
                    cartModel.jarSort = commonSort++;
                    cartModel.cartSort = cartModel.addIndex;
                }

                // The UUID is rebuilt from the new jarSort, so lines that must stay separate get
                // keys in response order.
                productModel.refreshUUID(this.getCartIndex(cartModel.jarSort, productModel));

                newProductList.add(cartModel);

                continue;
            }

            productModel = cartModel.getProductModel();
            // Records this matched line as a possible original for later split rows.
            originalProductMap.put(disModel.getDetailNo(), productModel);

            //找到原model
            cartModel.updateProductDisData(disModel);

            // Same sort-key rule as for split rows above.
            if (productModel.isPromptionCashier()) {

                cartModel.jarSort = promptionSort++;
                cartModel.cartSort = promptionDisId++;
            } else {
                cartModel.jarSort = commonSort++;
                cartModel.cartSort = cartModel.addIndex;
            }

            productModel.refreshUUID(this.getCartIndex(cartModel.jarSort, productModel));

            newProductList.add(cartModel);
        }


        debugInfo("newProductList ", buffer, newProductList);

        DeviceLogUtils.packageLogStart(buffer, "购物车原数据更新完剩余：" + list.size());

        margeProductList();

        debugInfo("margeProductList ", buffer, newProductList);

        // Exchange-buy lines were dropped, so notifyChange reruns the whole pipeline from inside
        // this pass. When it returns, the outer pass goes on to calcProductTotal and posts its own
        // message too.
        if (deleteBuySmsList) {
            DeviceLogUtils.packageLogStart(buffer, "removeBuyActivityData 清除加购商品");
            DeviceLogUtils.packageLogEnd(buffer);

            //状态有变化，重新走一次计算
            notifyChange();
        } else {
            // Logging only; the exchange-buy data stays in orderDisCalcRspData for
            // getBuyActivityData.
            if (orderDisCalcRspData.getExchangeBuyActivityData() != null) {
                DeviceLogUtils.packageLogStart(buffer, "加价购/满赠活动数据");
                DeviceLogUtils.packageLog(buffer, "promotionId=" + orderDisCalcRspData.getExchangeBuyActivityData().getPromotionId() +
                        " name=" + orderDisCalcRspData.getExchangeBuyActivityData().getExchangeBuyName() +
                        I18nUtils.getString(R.string.shu_liang_30) + orderDisCalcRspData.getExchangeBuyActivityData().getRemainExchangeGoodsNum() +
                        "/" + orderDisCalcRspData.getExchangeBuyActivityData().getTotalExchangeGoodsNum());

                DeviceLogUtils.packageLogStart(buffer, "换购总金额=" + orderDisCalcRspData.getExchangeBuyActivityData().getTotalExchangeAmt());
            } else {
                DeviceLogUtils.packageLogStart(buffer, "不包含 加价购/满赠活动数据");
            }
        }
    }

    /**
     * 由dis计算后的对象赋值，该赋值是在购物车列表中找不到行号时，
     * 根据原商品新建对象
     *
     * @param disModel
     * @return 新建的购物车商品，不满足条件时返回null
     */
    private CartProductModel cartAddNewProductModel(StringBuffer buffer, ItemDisDetailData disModel, Map<Long, ProductModel> originalProductMap) {

        // Only rows the calculator flagged as split may create a new cart line.
        if (!disModel.isSplitGoods()) {
            //只有拆单的商品才允许新增
            DeviceLogUtils.packageLogStart(buffer,
                    "【异常情况】拆出来的商品splitGoods=false goodsId=" + disModel.getGoodsId() + " " + disModel.getGoodsName());

            return null;
        }

        // The original is found by the original detail number among rows matched earlier in this
        // pass.
        ProductModel originalProduct = originalProductMap.get(disModel.getOriginalDetailNo());

        if (originalProduct == null) {
            DeviceLogUtils.packageLogStart(buffer,
                    "【异常情况】 拆出来的商品未找到原商品 originalDetailNo=" + disModel.getOriginalDetailNo() +
                            " goodsId=" + disModel.getGoodsId() + " " + disModel.getGoodsName());
            return null;
        }

        // The new line copies the original's product and spec, then clears memo and spec
        // selection.
        CartProductModel cartModel = CartHelps.copyProductAndSpec(originalProduct);

        cartModel.getProductModel().setCartSplitGoods(disModel.isSplitGoods());

        //清空创建时加入的信息
        cartModel.getProductModel().setDishCashierMemo("");
        cartModel.getProductModel().setSelectSpecItems(null);

        cartModel.getProductModel().getSelectSpecItems();

        // Takes the quantity the calculator assigned to this split part.
        cartModel.setCount(disModel.getGoodsNumber());

        //刷新唯一编码
        addNewUpdateIndex(cartModel);

        //使用活动返回的行号
        cartModel.getItemDisData().setDetailNo(disModel.getDetailNo());
        // With the line above, the row keeps the calculator's detail number and original detail
        // number in place of the one addNewUpdateIndex gave it, though detailNoIndex and
        // queueNumIndex have still advanced.
        cartModel.getItemDisData().setOriginalDetailNo(disModel.getOriginalDetailNo());

        // Applies the discounted prices and other results from the response row.
        cartModel.updateProductDisData(disModel);

        DeviceLogUtils.packageLog(buffer, "【购物车新增商品】：" +
                "detailNo=" + cartModel.getItemDisData().getDetailNo() + " "
                + disModel.getGoodsName() +
                " goodsId=" + disModel.getGoodsId() +
                " count=" + cartModel.getCount() +
                " discountPrice=" + disModel.getItemActivityPrice() +
                " specExtraPrice=" + disModel.getSpecExtraPrice());

        return cartModel;
    }


    private void margeProductList() {
        int newCount = newProductList.size();
    }

    /**
     * Rebuilds productList and the aligned lists from newProductList, then sums the new and
     * placed-order figures.
     */
    private void calcProductTotal(StringBuffer buffer) {
        productList.clear();
        productIdList.clear();
        productUUIDList.clear();
        newProductCount = 0;
        newWeightCount = 0;

        // Display order is applied here, after the calculator order was used.
        cartSortList();

        ProductModel productModel;
        boolean hasCashier = false;

        int cartIndex = 0;

        for (CartProductModel cartModel : newProductList) {

            productModel = cartModel.getProductModel();

            // A weighed line counts as 1 whatever its weight. For example, a 0.5 weighed line plus
            // a line of 3 gives 4.
            newProductCount += productModel.isWeighGoods() ? 1 : cartModel.getCount();
            //本地新增商品序号
            cartModel.showIndex = cartIndex;

            //集合数据修改
            productIdList.add(Long.valueOf(productModel.getGoodsId()));

            //空数据也加进去
            productUUIDList.add(productModel.getUuid());

            // Desk business counts weighed lines separately, leaving out pre-sale lines and lines
            // already counted by number.
            if (LoginCtrl.getInstance().getUserModel().isDeskBusi() && productModel.isWeighGoods()) {
                //称重商品计数
                if (!productModel.isPreAmt() && !productModel.isUseWeightNum()) {
                    newWeightCount++;
                }
            }

            // Only the first promotion row after sorting is flagged, so the UI can mark where the
            // promotion rows start.
            if (!hasCashier && cartModel.getProductModel().isPromptionCashier()) {
                hasCashier = true;
                cartModel.isPromptionLine = true;
            } else {
                cartModel.isPromptionLine = false;
            }

            cartIndex++;
        }

        // New lines come first so their positions match productIdList and productUUIDList.
        productList.addAll(newProductList);

        if (orderProductList.size() > 0) {
            productList.addAll(orderProductList);
        }

        // Adds each line's practice amount on top of the calculator's amounts. For example,
        // original 5000, pay 4200 and practice 300 give newAmt 5300 and newDisAmt 4500.
        long tempAmt = 0;
        for (CartProductModel model : newProductList) {
            if (model.getProductModel() == null) {
                continue;
            }

            tempAmt += model.getProductModel().getPracticeTotalAmt();
        }

        newAmt = orderDisCalcRspData.getOrderOriginalAmt() + tempAmt;
        newDisAmt = orderDisCalcRspData.getOrderPayAmt() + tempAmt;

        //总金额修改
        totalCount = newProductCount + orderCount;
        // The combined totals add the placed-order figures to the new-line figures.
        totalAmt = orderAmt + newAmt;
        totalDisAmt = newDisAmt + orderDisAmt;
        // Adds the calculator's item reduction to the loaded order's single-goods discount.
        totalSingleDisAmt = singleGoodsDisAmt + orderDisCalcRspData.getItemDisReduceAmt();

        DeviceLogUtils.packageLogStart(buffer, "已下单信息");
        DeviceLogUtils.packageLog(buffer, "总数量=" + orderCount + " 折前金额=" + orderAmt + " 单品折后总金额=" + orderDisAmt +
                " 单品总优惠=" + singleGoodsDisAmt + " 已支付=" + orderTotalPayAmt
        );

        //新加商品
        DeviceLogUtils.packageLogStart(buffer, "新下单信息");
        DeviceLogUtils.packageLog(buffer, "总数量=" + newProductCount + " 折前金额=" + newAmt + " 单品折后总金额=" + newDisAmt);

    }

    /**
     * 计算结果可能为空，调用处需要特殊处理
     */
    public ExchangeBuyActivityData getBuyActivityData() {
        // Null until the first discount calculation has run.
        if (orderDisCalcRspData == null) {
            return null;
        }
        return orderDisCalcRspData.getExchangeBuyActivityData();
    }

    /**
     * 通知刷新购物车界面
     */
    public void updateCartUI() {
        // Posts a refresh with no model, without rebuilding the cart first.
        EventBusHelp.post(new ShopCartMessage(sceneType, null));
    }


    public void doSameOne() {

        List<CartProductModel> sameOneList = new ArrayList<>();


        sameOneList.addAll(sameOneList);
    }

    /**
     * 通过商品id查找购物车对于的商品
     *
     * @param goodsId
     * @return
     */
    public CartProductModel findByProductId(Long goodsId) {

        // Searches the combined list, so placed-order lines are included; the first match wins.
        for (CartProductModel cartProductModel : productList) {
            if (cartProductModel != null && cartProductModel.getProductModel() != null) {
                if (cartProductModel.getProductModel().getGoodsId() == goodsId) {
                    return cartProductModel;
                }
            }
        }
        return null;
    }

    /**
     * 获取购物车商品数量
     *
     * @param productId
     * @return
     */
    public double getCountByProductId(long productId) {
        return getCountByProductId(productId, false, false);
    }

    /**
     * 获取购物车商品数量
     *
     * @param productId 商品id
     * @return
     */
    public double getCountByProductId(long productId, boolean formTmpStockUnit) {
        return getCountByProductId(productId, formTmpStockUnit, false);
    }

    /**
     * 获取购物车商品数量
     *
     * @param productId        商品id
     * @param formTmpStockUnit 未使用
     * @param ignoreCartNo     未使用
     * @return
     */
    public double getCountByProductId(long productId, boolean formTmpStockUnit, boolean ignoreCartNo) {
        double count = 0;
        CartProductModel cartModel;

        //场景9、13、15下，按换算比例统计数量
        int sceneType = getSceneType();
        // The local sceneType shadows the field. Stock, shift and book scenes convert counts when
        // the line's temporary unit differs from the stock unit.
        boolean isConvertScene = sceneType == AppConst.ShopCartScenes.STOCK_SCENES || sceneType == AppConst.ShopCartScenes.SHIFT_PRODUCT || sceneType == AppConst.ShopCartScenes.BOOK_PRODUCT;

        for (int i = 0; i < newProductList.size(); i++) {
            cartModel = newProductList.get(i);

            ProductModel pModel = cartModel.getProductModel();

            // Each new line with this goods id adds its count, converted through
            // getGoodsConvertScale when the scene and units require it.
            if (cartModel != null && productId == cartModel.getGoodsId()) {
                if (pModel != null && isConvertScene &&
                        !TextUtils.isEmpty(pModel.getTmpUnit()) &&
                        !pModel.getStockUnit().equals(pModel.getTmpUnit())
                ) {

                    //数量按换算比例换算
                    BigDecimal convNum = AmtHelps.getConverNumByMultiply(BigDecimal.valueOf(cartModel.getCount()),
                            pModel.getGoodsConvertScale());
                    count += convNum.doubleValue();

                } else {
                    count += cartModel.getCount();
                }
            }
        }

        // Placed-order lines add their goods number unless deleted. Lines without an order product
        // are skipped.
        for (CartProductModel orderProductModel : orderProductList) {
            if (orderProductModel.getOrderProductModel() == null) {
                continue;
            }

            OrderProductModel productModel = orderProductModel.getOrderProductModel();
            if (!productModel.isDelete() && productId == productModel.getGoodsId()) {

                count += productModel.getGoodsNumber();
            }
        }
        return count;
    }


    /**
     * 查询购物车员工的菜品数量
     *
     * @param codeId
     * @return
     */

    public double getCartCoachCount(String codeId) {
        // Counts lines, not quantity: each new line whose dish cashier id equals codeId adds 1.
        CartProductModel productModel;
        double count = 0;

        for (int i = 0; i < newProductList.size(); i++) {
            productModel = newProductList.get(i);
            if (productModel.getDishCashierId() != null && productModel.getDishCashierId().equals(codeId)) {
                count += 1;
            }
        }


        return count;
    }

    /*
     * 根据当前状态取得订单序号
     */
    public String getCartIndex(int aIndex, ProductModel productModel) {
        // Only the normal scene can give a line its own key. That happens for extra-discount,
        // weighed or pre-sale products, when identical products are kept apart, or when merging is
        // off; everything else returns null.
        if (sceneType == AppConst.ShopCartScenes.ORDER_PRODUCT_SCENES) {
            //指定免折后，单独划分一个商品行
            if (productModel.getGoodsExtraDisPrice() > 0 ||
                    //允许相同商品，分开显示
                    ignoreSameProduct || !SSAppConfig.getTermInfoConfig().isProductSameOne() ||

                    //称重商品不合并
                    productModel.isWeighGoods() ||

                    //预售品不参与合并
                    productModel.isPreAmt()) {

                //单独生成唯一键
                if (productModel.cartID == null) {
                    // The key is made once and kept on the model, so later calls reuse it whatever
                    // aIndex is passed. For example, millis 1234 with index 3 gives "12343".
                    productModel.cartID = System.currentTimeMillis() + "" + aIndex;
                }

                return productModel.cartID;
            }
        }

        return null;
    }

    //--------------------------------------------------------------------

    /**
     * 未结订单详单加载到购物车
     *
     * @param orderModel
     */
    public void buyHeavyOrderProduct(OrderModel orderModel) {
        // Resets new lines and animates by default.
        buyHeavyOrderProduct(orderModel, true, true);
    }

    /**
     * 未结订单详单加载到购物车
     *
     * @param orderModel
     */
    public void buyHeavyOrderProduct(OrderModel orderModel, boolean isReset, boolean isAnimate) {

        // Timing start for the load-time log below.
        long starTime = System.currentTimeMillis();

        //按需重置新增商品
        if (isReset) {
            // With isReset false, pending new lines survive and are shown together with the
            // reloaded order. The placed-order state is always replaced.
            this.resetNewData(true);
        }
        this.resetOrderData();

        // Only heavy orders are loaded into orderProductList; for anything else the order part
        // stays empty.
        if (orderModel != null && orderModel.isHeavyOrder()) {

            List<CartProductModel> headList = new ArrayList<>();
            //等待确认订单
            if (orderModel.getNoConfirmDetailList().size() > 0) {
                // Unconfirmed lines are inserted at the front one by one, so they end up in
                // reverse order.
                for (OrderProductModel product : orderModel.getNoConfirmDetailList()) {
                    CartProductModel cartModel = new CartProductModel(product);
                    // Final order of orderProductList: ext lines reversed, the table-charge line,
                    // detail lines reversed, unconfirmed lines reversed, then all deleted lines in
                    // the order met.
                    orderProductList.add(0, cartModel);
                    //未取消的数量
                    orderCount += product.isWeighGoods() ? 1 : cartModel.getCount();
                }
            }

            //结算订单
            CartProductModel tableChargeProduct = null;

            CartProductModel cartModel;
            for (OrderProductModel product : orderModel.getDetailList()) {

                cartModel = new CartProductModel(product);

                // Deleted lines are collected to go at the end and are not counted in orderCount.
                if (product.isDelete()) {

                    headList.add(cartModel);
                } else if (product.isTableChargeProduct()) {
                    // The table-charge line is held back so it sits in front of the detail lines;
                    // if several appear, the last one is kept.
                    tableChargeProduct = cartModel;
                } else {
                    //未取消的数量
                    orderCount += product.isWeighGoods() ? 1 : cartModel.getCount();
                    orderProductList.add(0, cartModel);
                }
            }

            if (tableChargeProduct != null) {
                orderProductList.add(0, tableChargeProduct);
            }

            // Iterates over a copy of the order's ext product list.
            for (OrderProductModel orderProduct : new ArrayList<>(orderModel.getExtProductList())) {
                cartModel = new CartProductModel(orderProduct);
                if (orderProduct.isDelete()) {
                    headList.add(cartModel);
                } else {
                    orderProductList.add(0, cartModel);
                }
            }
            orderProductList.addAll(headList);

            // Amounts are taken from the order as given; nothing is recomputed here.
            orderTotalPayAmt = orderModel.getMultiTotalPayAmt();
            orderDisAmt = orderModel.getGoodsDisAmt();
            singleGoodsDisAmt = orderModel.getSingleGoodsDisAmt();
            orderAmt = orderModel.getOrderDisAmt();

            //加载优惠券信息
            AppCalcUtils.updateCartGroupMap(productCouponMap, orderModel);
        }

        //刷新实时Payment信息
        AppCalcManager.getInstance().refreshOrderPayList(orderModel);

        Log.i("加载购物车耗时：" + (System.currentTimeMillis() - starTime));

        // Without animation no rebuild runs, so the totals do not yet include the loaded order.
        if (isAnimate) {
            this.notifyChange();
        }
    }

    /**
     * 新增普通商品是否全为叫号排队
     */
    public boolean isAllNewProductWaitCall() {
        // True for an empty cart and when every line with a product is waiting to be called.
        boolean isAllWaitCall = true;
        for (CartProductModel model : newProductList) {
            if (model.getProductModel() == null) {
                continue;
            }

            if (!model.getProductModel().isWaitCall()) {
                isAllWaitCall = false;
            }
        }

        return isAllWaitCall;
    }

    /**
     * Runs at the start of each normal-scene rebuild, so the box line is in place before the
     * discount calculation.
     */
    public void updateCellBoxInfo() {

        // Refreshed each time because the configured temporary goods id can change.
        tempGoodId = SqliteProductManager.getInstance().getTempGoodsId();

        // Box charging is off or the cart is empty, so any box line is removed; with no temporary
        // goods id, removeTempProduct does nothing.
        if (!isCellProduct || newProductList.isEmpty()) {
            removeTempProduct(tempGoodId, "CUS_PACKFEE");
            return;
        }

        // A hand-edited box price is not overwritten.
        if (isIgnorePackageBox) {
            return;
        }

        // selectType 0 counts all lines, and whether a missing box line is added depends on the
        // auto-add setting.
        updateBoxPrice(0, newProductList, true, SSAppConfig.getLocalConfig().isAutoAddPackingBox());

    }

    /**
     * 更新打包盒子价格
     *
     * @param productList
     * @param isCellProduct
     * @param isAutoAdd
     */
    public void updateBoxPrice(int selectType, List<CartProductModel> productList, boolean isCellProduct, boolean isAutoAdd) {

        // Works on any list passed in; for newProductList the caller's next rebuild aligns the
        // parallel lists.
        tempGoodId = SqliteProductManager.getInstance().getTempGoodsId();
        // No temporary goods is configured. When charging was asked for, the user is told by
        // toast; either way nothing changes.
        if (tempGoodId <= 0) {
            if (isCellProduct) {
                AppInfoUtils.toast(R.string.prompt_add_temp_product_msg, SettingConst.ProductConstName.PRODUCT_PACKAGE_NAME);
            }
            return;
        }

        // Box charging is off, so the box line is removed from the given list.
        if (!isCellProduct) {
            removeTempProduct(productList, tempGoodId, "CUS_PACKFEE");
            return;
        }


        // Finds the existing box line by goods id and box detail type; if several exist, the last
        // one is used.
        CartProductModel tempCartProduct = hasTempProduct(productList, tempGoodId, "CUS_PACKFEE");
        // A box line reduced to zero is removed rather than repriced.
        if (tempCartProduct != null && tempCartProduct.getCount() <= 0) {
            removeTempProduct(productList, tempGoodId, "CUS_PACKFEE");
            return;
        }

        // A missing box line is only created when auto-add is allowed and a temporary product
        // model can be built.
        if (tempCartProduct == null) {
            //允许自动添加
            if (!isAutoAdd) {
                return;
            }

            ProductModel tempProduct = CartHelps.getTempProductModel(I18nUtils.getString(R.string.da_bao_he_1));
            if (tempProduct == null) {
                return;
            }


            tempCartProduct = new CartProductModel(1, tempProduct);

            tempProduct.setGoodsName(SettingConst.ProductConstName.PRODUCT_PACKAGE_NAME);
            tempProduct.setProductSpecName(SettingConst.ProductConstName.PRODUCT_PACKAGE_NAME);
            tempProduct.setStockUnit("num");
            tempProduct.setFixedPriceGoods("1");
            tempProduct.setGoodsCount(999999);//库存
            tempProduct.setCashierDiscount(100);//折扣
            tempProduct.useBoxProduct(true);

            // Appended at the end of the list; for newProductList the discount step sorts it
            // afterwards.
            productList.add(tempCartProduct);
        }

        // Start price is the configured box price, converted by yuanFormatFen.
        long price = StringHelp.yuanFormatFen(SSAppConfig.getLocalConfig().getPackBoxPrice() + "");
        double count = 0;

        //selectType为1时只统计选中的商品
        if (1 == selectType) {
            // From here isCellProduct means "count only checked lines", true only when selectType
            // is 1.
            isCellProduct = true;
        } else {
            isCellProduct = false;
        }
        // Per-quantity mode: the box count is the sum of the other lines' counts. For example,
        // lines of 2 and 3 give count 5 at the configured price.
        if (SSAppConfig.getLocalConfig().isEnablePackingBoxNum()) { //打包盒按数量收费
            for (CartProductModel product : productList) {
                if (product.getProductModel().isBoxProduct()) {
                    continue;
                }
                if (!isCellProduct || product.checked) {
                    count += product.getCount();
                }
            }
        } else if (SSAppConfig.getLocalConfig().isEnablePackingBoxPrice()) { //打包盒按单品收费
            // Per-item mode: the price becomes the sum of each line's lunch-box fee times its
            // count, and the box line keeps its own count.
            long boxAmt = 0;
            for (CartProductModel product : productList) {
                if (product.getProductModel().isBoxProduct()) {
                    continue;
                }
                if (!isCellProduct || product.checked) {
                    boxAmt += AmtHelps.goodsTotalAmt(product.getProductModel().getLunchBoxFee(), product.getCount());
                }
            }
            count = tempCartProduct.getCount();
            price = boxAmt;
        } else { //打包盒收费
            // Flat mode keeps the box line's count and uses the configured price.
            count = tempCartProduct.getCount();
        }

        // A box line is never left with count 0, for example when no line is checked.
        if (count <= 0) {
            count = 1;
        }

        // The same price goes into all three price fields, and coupons are disabled for the box
        // line.
        tempCartProduct.setCount(count);
        tempCartProduct.getProductModel().setCashierDisAmt(price);
        tempCartProduct.getProductModel().setDiscountPrice(price);
        tempCartProduct.getProductModel().setMemberPrice(price);
        tempCartProduct.getProductModel().setDetailType("CUS_PACKFEE");
        tempCartProduct.getProductModel().setUseCoupon(false);
        tempCartProduct.getProductModel().useBoxProduct(true);
    }

    /**
     * The manual price is multiplied by the line's count and stored in all three price fields.
     * isIgnorePackageBox then stops automatic repricing until the cart or the order data is reset.
     */
    public void updateCellBoxInfo(long cellPrice, CartProductModel cellProduct) { //手动修改盒子价格时，更新商品价格

        long total = AmtHelps.calcGoodsPrice(cellPrice, cellProduct.getCount());
        cellProduct.getProductModel().setCashierDisAmt(total);
        cellProduct.getProductModel().setDiscountPrice(total);
        cellProduct.getProductModel().setMemberPrice(total);
        isIgnorePackageBox = true;
        notifyChange();
    }

    /**
     * 当前购物车是否存在指定类型临时单品
     */
    public CartProductModel hasTempProduct(long goodsId, String detailType) {

        // Searches the new lines.
        return hasTempProduct(null, goodsId, detailType);
    }

    /**
     * 当前购物车是否存在指定类型临时单品
     */
    public CartProductModel hasTempProduct(List<CartProductModel> productList, long goodsId, String detailType) {

        // An empty detail type never matches.
        if (TextUtils.isEmpty(detailType)) {
            return null;
        }

        // A null list means the cart's own new lines.
        if (productList == null) {
            productList = newProductList;
        }

        CartProductModel tempProduct = null;

        // The whole list is scanned, so the last matching line is returned.
        for (CartProductModel model : productList) {
            if (model.getProductModel() == null) {
                continue;
            }

            if (model.getProductModel().getGoodsId() == goodsId &&
                    detailType.equals(model.getProductModel().getDetailType())) {
                tempProduct = model;
            }

        }

        return tempProduct;
    }

    /**
     * 移除购物车中指定ID和类型的临时单品
     */
    public void removeTempProduct(long goodsId, String detailType) {

        removeTempProduct(null, goodsId, detailType);
    }

    /**
     * 移除购物车中指定ID和类型的临时单品
     */
    public void removeTempProduct(List<CartProductModel> productList, long goodsId, String detailType) {

        // Non-positive ids mean no temporary goods is configured, so nothing is removed.
        if (goodsId <= 0) {
            return;
        }

        boolean isList = false;

        // Only when working on the internal list are the parallel id and UUID lists updated as
        // well, by value.
        if (productList == null) {
            productList = newProductList;
            isList = true;
        }

        Iterator<CartProductModel> iterator = productList.iterator();
        while (iterator.hasNext()) {
            CartProductModel product = iterator.next();
            if (product.getProductModel() == null) {
                continue;
            }

            if (product.getProductModel().getGoodsId() == goodsId &&
                    detailType.equalsIgnoreCase(product.getProductModel().getDetailType())) {
                // Removing through the iterator lets every matching line go in one pass.
                iterator.remove();

                if (isList) {
                    productIdList.remove(Long.valueOf(product.getProductModel().getId()));
                    productUUIDList.remove(product.getProductModel().getUuid());
                }
            }
        }
    }

    /**
     * 当前购物车是否存在指定ID、名称为goodsName的临时单品
     */
    public CartProductModel hasTempProductName(long goodsId, String goodsName) {

        // An empty name never matches; otherwise the last line with this goods id and exact name
        // is returned.
        if (TextUtils.isEmpty(goodsName)) {
            return null;
        }

        CartProductModel tempProduct = null;
        for (CartProductModel productModel : newProductList) {
            if (productModel.getProductModel() == null) {
                continue;
            }

            if (productModel.getProductModel().getGoodsId() == goodsId &&
                    goodsName.equals(productModel.getProductModel().getGoodsName())) {
                tempProduct = productModel;
            }
        }

        return tempProduct;
    }

    /**
     * 当前购物车是否包含指定商品ID
     */
    public boolean hasThisProduct(long goodsId) {

        // Uses the id list of the last rebuild, so changes made since then are not yet seen.
        return productIdList.contains(goodsId);
    }

    /*
     * 营销活动刷新查询
     */
    private Map<Long, CartProductModel> cartMap = new HashMap<>();
    /**
     * Scratch state shared by giftProgressBefour and checkPromotionResult: the detail rows sent to
     * the gift calculation and a map back to their lines.
     */
    List<ItemDisDetailData> tempItemList = new LinkedList<>();
    /**
     * Start time of the gift calculation, logged by checkPromotionResult.
     */
    private long startTime;

    /**
     * Must run right before a gift calculation. Each line's own ItemDisDetailData is synced to its
     * count and indexed by detail number, so results written into those rows can be mapped back.
     */
    private void giftProgressBefour() {
        startTime = System.currentTimeMillis();

        //计算发起前，已经完成数据保存
        cartMap.clear();
        tempItemList.clear();

        for (CartProductModel cartModel : newProductList) {
            cartModel.loadItemDisData();

            ItemDisDetailData itemDisData = cartModel.getItemDisData();
            itemDisData.setGoodsNumber(cartModel.getCount());

            tempItemList.add(itemDisData);
            cartMap.put(itemDisData.getDetailNo(), cartModel);
        }
    }


    /**
     * 计算买赠营销活动
     */
    public void calcBuyGiftPromotion(ProductModel productModel) {

        // Gift promotions apply only to the normal ordering scene.
        if (sceneType != AppConst.ShopCartScenes.ORDER_PRODUCT_SCENES) {
            //非普通下单，不参与营销活动计算
            return;
        }
        // The id of the line that triggered this check, passed to the calculator.
        long addGoodsId = productModel.cartGoodsId(); //购物车新加商品
        StringBuffer buffer = new StringBuffer();
        DeviceLogUtils.packageLogStart(buffer, "calcBuyGiftPromotion 判断买赠商品 addGoodsId=" + addGoodsId);

        // No lines means nothing to calculate; the log is closed and no gift is added.
        if (newProductList == null || newProductList.size() == 0) {
            DeviceLogUtils.packageLogEnd(buffer, "商品信息为空！");
            return;
        }
        giftProgressBefour();

        // checkPromotionResult then reads goods numbers from the same row objects in tempItemList.
        BuyGiftRsp giftRsp = AppCalcManager.getInstance()
                .calcBuyGiftPromotion(buffer, addGoodsId, tempItemList);

        checkPromotionResult(buffer, giftRsp);
    }

    /**
     * 指定营销执行参团流程
     */
    public void appointPromotionBuyGiftProcess(CartProductModel cartModel, GoodsPromotionData promotionData) {
        // A null promotionData means the line opts out of promotions.
        StringBuffer buffer = new StringBuffer();
        boolean notJoinPromotion = promotionData == null;
        cartModel.getProductModel().setNotJoinPromotion(notJoinPromotion);

        this.giftProgressBefour();

        DeviceLogUtils.packageLogStart(buffer, "appointPromotionBuyGiftProcess 切换营销活动 addGoodsId=" + cartModel.getItemDisData().getGoodsId() +
                " 原promotionId=" + cartModel.getProductModel().getPromotionId());

        BuyGiftRsp giftRsp = AppCalcManager.getInstance()
                .appointPromotionBuyGiftProcess(buffer, cartModel, promotionData, tempItemList);

        checkPromotionResult(buffer, giftRsp);

        // Always rebuilds afterwards, unlike calcBuyGiftPromotion, which leaves notifying to its
        // callers.
        notifyChange();
    }

    /**
     * Applies the calculator's quantities to the lines, then adds the gift line if one was
     * granted.
     */
    private void checkPromotionResult(StringBuffer buffer, BuyGiftRsp giftRsp) {
        //1.刷新商品数量
        DeviceLogUtils.packageLog(buffer, "计算完成 耗时：" + (System.currentTimeMillis() - startTime));

        CartProductModel cartModel;
        for (ItemDisDetailData disData : tempItemList) {
            cartModel = cartMap.get(disData.getDetailNo());
            // Rows cut to zero are removed from newProductList only; the parallel lists catch up
            // on the next rebuild.
            if (disData.getGoodsNumber() <= 0) {
                newProductList.remove(cartModel);
                DeviceLogUtils.packageLog(buffer, "【删除商品】goodsId=" + disData.getGoodsId() + " goodsName=" + disData.getGoodsName());
            } else if (disData.getGoodsNumber() != cartModel.getCount()) {
                DeviceLogUtils.packageLog(buffer, "【修改商品数量】goodsId=" + disData.getGoodsId() +
                        " goodsName=" + disData.getGoodsName() + " 原数量=" + cartModel.getCount() + " 新数量=" + disData.getGoodsNumber());
                cartModel.setCount(disData.getGoodsNumber());
            }
        }

        //2.发送赠送商品
        if (giftRsp == null || giftRsp.getGiftInfo() == null || giftRsp.getGiftInfo().getGiftGoodId() == 0) {
            // No response, no gift info or a gift goods id of 0 means no gift.
            DeviceLogUtils.packageLog(buffer, "【赠送商品】：没有赠送信息");
            DeviceLogUtils.packageLogEnd(buffer);
            return;
        }

        DeviceLogUtils.packageLog(buffer, "赠送商品信息：goodsId=" + giftRsp.getGiftInfo().getGiftGoodId() +
                " num=" + giftRsp.getGiftInfo().getGiftNum() + " promotionId=" + giftRsp.getGiftInfo().getPromotionId());

        // The gift must exist in the local product database and still be on sale.
        ProductModel giftProduct = SqliteProductManager.getInstance().findProduct(giftRsp.getGiftInfo().getGiftGoodId());
        if (giftProduct == null || giftProduct.isNotSell()) {
            DeviceLogUtils.packageLog(buffer, "本地数据库没有赠品商品或已沽清");
            DeviceLogUtils.packageLogEnd(buffer);
            return;
        }

        // A fresh third detail number keeps the gift line separate from others.
        giftProduct.setThirdDetailNo(CartHelps
                .newThirdDetailNo(I18nUtils.getString(R.string.mai_zeng_de_tian_jia_shang_pin)));
        //给赠品赋活动信息
        giftProduct.setPromotionId(giftRsp.getGiftInfo().getPromotionId());
        // The promotion model is looked up by the id just set, so this order is needed.
        giftProduct.setPromotionModel(AppCalcManager.getInstance().findCartPromotionById(giftProduct.getPromotionId()));
        giftProduct.setGiftedGoods(true);

        // The gift quantity comes from the response.
        CartProductModel addProduct = new CartProductModel(giftRsp.getGiftInfo().getGiftNum(), giftProduct);
        this.addNewUpdateIndex(addProduct);

        // jarSort is SORT_MAX at this point, as set by addNewUpdateIndex.
        giftProduct.refreshUUID(getCartIndex(addProduct.jarSort, giftProduct));
        // Appended without notifying; callers rebuild afterwards.
        newProductList.add(addProduct);

        DeviceLogUtils.packageLogEnd(buffer);
    }

    //加价购/满赠活动，记录用户选择的数量
    public Map<Long, Double> getBuyActivitySelectCount() {
        // Maps goods id to count for exchange-buy lines; if two lines share a goods id, the later
        // one wins.
        Map<Long, Double> buyMap = new HashMap();
        if (newProductList.size() == 0) {
            return buyMap;
        }

        for (CartProductModel cartProduct : newProductList) {
            if (!cartProduct.getProductModel().isExchangeBuyGoods()) {
                continue;
            }
            buyMap.put(cartProduct.getProductModel().getGoodsId(), cartProduct.getCount());

        }
        return buyMap;
    }

    /**
     * 跟最新换购信息中的商品同步
     *
     * @param buyActivityList
     */
    public void updateBuyActivityData(List<CartProductModel> buyActivityList) {

        // No exchange-buy list means every exchange-buy line is removed and the cart rebuilt.
        if (buyActivityList == null || buyActivityList.size() == 0) {
            //移除所有加购商品
            removeAllBuyActivityData(true);
            return;
        }

        // Indexed by goods id so cart lines can be matched against the new list.
        Map<Long, CartProductModel> buyActivityMap = new HashMap<>(buyActivityList.size());
        for (CartProductModel cartProduct : buyActivityList) {
            buyActivityMap.put(cartProduct.getProductModel().getGoodsId(), cartProduct);
        }

        Iterator<CartProductModel> iterator = newProductList.iterator();

        CartProductModel activityModel;
        while (iterator.hasNext()) {
            CartProductModel cartModel = iterator.next();
            if (!cartModel.getProductModel().isExchangeBuyGoods()) {
                continue;
            }

            activityModel = buyActivityMap.get(cartModel.getProductModel().getGoodsId());
            // This goods is no longer offered, so its line is removed.
            if (activityModel == null) {
                //活动已不存在
                iterator.remove();
                continue;
            }
            //同步购物车商品数量
            cartModel.setCount(activityModel.getCount());

            // Matched entries are taken out so that only goods not yet in the cart remain.
            buyActivityMap.remove(cartModel.getProductModel().getGoodsId());
        }


        // The remaining goods become new lines flagged as exchange-buy goods.
        for (CartProductModel cartModel : buyActivityMap.values()) {
            cartModel.getProductModel().setExchangeBuyGoods(true);

            addNewUpdateIndex(cartModel);

            // Given jarSort directly rather than a key from getCartIndex.
            cartModel.getProductModel().refreshUUID(cartModel.jarSort);
            newProductList.add(cartModel);
        }

        notifyChange();
    }

    public void removeAllBuyActivityData(boolean notify) {
        // Removes every exchange-buy line in one pass through the iterator.
        Iterator<CartProductModel> iterator = newProductList.iterator();
        while (iterator.hasNext()) {
            CartProductModel cartModel = iterator.next();
            if (!cartModel.getProductModel().isExchangeBuyGoods()) {
                continue;
            }

            iterator.remove();
        }

        if (notify) {
            //所有变化通知
            notifyChange();
        }
    }

    /**
     * 若buyActivity 不存在，或没有可换购商品，或剩余换购数量小于0，移除所有加购商品数据
     */
    public boolean removeBuyActivityData(HashMap<Long, CartProductModel> mapList) {

        // Returns true when at least one exchange-buy line was dropped from mapList;
        // updateCartList then triggers a second rebuild.
        boolean done = false;

        ExchangeBuyActivityData waitBuyActivity = getBuyActivityData();

        // Exchange-buy lines are cleared when there is no activity, when it offers 0 goods, or
        // when the remaining count is negative, for example -1.
        if (waitBuyActivity == null ||
                waitBuyActivity.getTotalExchangeGoodsNum() == 0 || //没有可换购商品
                waitBuyActivity.getRemainExchangeGoodsNum() < 0) {

            // Keys are copied so entries can be removed from mapList during the loop.
            List<Long> buyKeyList = new ArrayList<>(mapList.keySet());
            //如果已不存在换购商品，所有加购商品清空
            Iterator<Long> it = buyKeyList.iterator();
            Long key;
            while (it.hasNext()) {
                key = it.next();
                if (!mapList.get(key).getProductModel().isExchangeBuyGoods()) {
                    continue;
                }
                mapList.remove(key);
                done = true;
            }

            // A negative remaining count is clamped to 0 when the activity exists.
            if (waitBuyActivity != null) {
                waitBuyActivity.setRemainExchangeGoodsNum(0);
            }
        }

        return done;
    }

    public void clearExitMember() {
        // Lets every new line join promotions again.
        for (CartProductModel model : newProductList) {
            model.getProductModel().setNotJoinPromotion(false);
        }
    }

    /**
     * 在购物车添加自定义临时商品
     */
    public void addFastTempProduct(boolean isWeight, String selectedUnit, ProductModel productModel) {

        // The name suffix comes from the highest number found on lines with this goods id, plus 1.
        // For example, existing suffixes 1 and 3 give 4.
        long index = 0;
        long num;

        for (CartProductModel model : newProductList) {
            if (model.getProductModel().getGoodsId() != productModel.getGoodsId()) {
                continue;
            }

            // Both localized custom-product prefixes are stripped before the rest is parsed as a
            // number.
            num = StringHelp.stringToLong(model.getProductModel().getGoodsName()
                    .replace(I18nUtils.getString(R.string.zi_ding_yi_cheng_zhong_shang_pin), "")
                    .replace(I18nUtils.getString(R.string.zi_ding_yi_shang_pin), ""));
            if (num > index) {
                index = num;
            }
        }

        index += 1;

        // The line wraps the same product object that is changed below, so those changes are part
        // of it.
        CartProductModel tempModel = new CartProductModel(1, productModel);

        // The temporary product takes its cashier price from its discount price.
        productModel.setFixedPriceGoods("1");
        productModel.setGoodsCount(999999);//库存
        productModel.setCashierDiscount(100);//折扣
        productModel.setCashierDisAmt(productModel.getDiscountPrice());

        // Weighed temporary goods use the chosen unit and count weight as number.
        if (isWeight) {
            productModel.setStockUnit(selectedUnit);
            productModel.setWeighGoods(true);
            productModel.useWeightNum();

            productModel.setGoodsName(I18nUtils.getString(R.string.zi_ding_yi_cheng_zhong_shang_pin) + index);
        } else {
            productModel.setStockUnit("");
            productModel.setGoodsName(I18nUtils.getString(R.string.zi_ding_yi_shang_pin) + index);
        }
        productModel.setProductSpecName(productModel.getGoodsName());

        // Adds through the shared instance, which is this object.
        ShopCartManager.getInstance().addProduct(tempModel);
    }

    public CartCouponModel getCouponModel(String uuid) {
        return productCouponMap.get(uuid);
    }

    /**
     * 获取没有享受优惠券折扣的数量
     *
     * @param isNew true 新增商品 false 所有商品
     */
    public int getCouponNoDisNum(boolean isNew, CartProductModel cartModel) {

        // Returns 0 when isNew is set and the line has no placed-order product.
        if (isNew && cartModel.getOrderProductModel() == null) {
            return 0;
        }

        // Fractional counts round up: 2.5 becomes 3. With a coupon allowing 2 discounted units, 1
        // is returned.
        int goodsNumber = (int) Math.ceil(cartModel.getCount());

        CartCouponModel couponModel = productCouponMap.get(cartModel.getUuid());
        if (couponModel == null) {
            return goodsNumber;
        }

        return goodsNumber - couponModel.maxDisNum;
    }

    /**
     * 优惠券取券记录
     */
    public void updateLightCouponDisMap() {
        // Desk business skips coupon binding.
        if (LoginCtrl.getInstance().getUserModel().isDeskBusi()) {
            return;
        }

        //计算购物车商品优惠券（绑定）
        AppCalcUtils.updateLightCouponDisMap(productCouponMap, groupPayList, newProductList);
    }


    /**
     * Writes each line's current pay amount from the request rows and flags whether any amount
     * changed.
     */
    public void updateCurrentPayAmt(OrderDisReqData reqData) {
        if (reqData == null || reqData.getDetailDataList() == null || reqData.getDetailDataList().isEmpty()) {
            return;
        }

        productListMap.clear();
        // Old amounts are kept and every line is reset to 0, so lines absent from the request end
        // at 0.
        Map<String, Long> oldAmtMap = new HashMap<>(productList.size());
        for (CartProductModel model : productList) {
            oldAmtMap.put(model.getThirdDetailNo(), model.getCurrentGoodsPayAmt());
            model.setCurrentGoodsPayAmt(0);
            productListMap.put(model.getThirdDetailNo(), model);
        }

        CartProductModel model;
        long amt;
        for (ItemDisDetailData disDetailData : reqData.getDetailDataList()) {
            model = productListMap.get(disDetailData.getThirdDetailNo());
            if (model == null) {
                XLog.d("【异常情况】updateCurrentPayAmt " + disDetailData.getThirdDetailNo() + " 获取的商品对象为空了");
                continue;
            }

            // Pay amount is the current goods pay plus other actual amount. For example, 800 and
            // 200 give 1000; compared with an old 900, this sets the changed flag.
            amt = disDetailData.getCurrentGoodsPayAmt() + disDetailData.getOtherActualAmt();
            Long oldAmt = oldAmtMap.get(disDetailData.getThirdDetailNo());
            if (oldAmt == null || amt != oldAmt) {
                preCalculatedGoodsPayAmtChanged = true;
            }

            model.setCurrentGoodsPayAmt(amt);
        }
    }

    /**
     * Finds only lines indexed by the last updateCurrentPayAmt.
     */
    public CartProductModel getCartProductByThirdDetailNo(String thirdDetailNo) {
        return productListMap.get(thirdDetailNo);
    }

    public void clearLightOrderModel() {
        lightOrderModel = null;
    }

    /**
     * 退出当前操作场景（返回正常下单）
     */
    public void exitSceneType() {
        // Returns to the normal ordering scene, so discount and gift calculation apply again.
        this.sceneType = AppConst.ShopCartScenes.ORDER_PRODUCT_SCENES;
    }

    public ProductPromotionModel findLastPromotionModel(long goodsId) {
        return null;
    }

    /****setter and getter start****/
    public int getEditCartIndex() {
        return editCartIndex;
    }

    public long getEditDetailNo() {
        return editDetailNo;
    }

    public List<GroupPayModel> getLightGroupPayList() {
        return groupPayList;
    }

    public OrderModel getLightOrderModel() {
        return lightOrderModel;
    }

    public long getNewAmt() {
        return newAmt;
    }

    public long getNewDisAmt() {
        return newDisAmt;
    }

    public double getNewProductCount() {
        return newProductCount;
    }

    /**
     * Returns the live list; changes made through it are not reflected in the parallel lists or
     * totals until the next notifyChange.
     */
    public List<CartProductModel> getNewProductList() {
        return newProductList;
    }

    public double getNewWeightCount() {
        return newWeightCount;
    }

    public long getOrderAmt() {
        return orderAmt;
    }

    public double getOrderCount() {
        return orderCount;
    }

    public long getOrderDisAmt() {
        return orderDisAmt;
    }

    public List<CartProductModel> getOrderProductList() {
        return orderProductList;
    }

    public long getOrderTotalPayAmt() {
        return orderTotalPayAmt;
    }

    public List<Long> getProductIdList() {
        return productIdList;
    }

    public List<CartProductModel> getProductList() {
        return productList;
    }

    public List<String> getProductUUIDList() {
        return productUUIDList;
    }

    public int getSceneType() {
        return sceneType;
    }

    public long getSingleGoodsDisAmt() {
        return singleGoodsDisAmt;
    }

    public long getTotalAmt() {
        return totalAmt;
    }

    public double getTotalCount() {
        return totalCount;
    }

    public long getTotalSingleDisAmt() {
        return totalSingleDisAmt;
    }

    /**
     * Returns the combined discounted total, totalDisAmt.
     */
    public long getTotalTotalDisAmtDisAmt() {
        return totalDisAmt;
    }

    public boolean hasLightOrderModel() {
        return lightOrderModel != null;
    }

    public boolean isLockCart() {
        return lockCart;
    }

    public boolean isPreCalculatedGoodsPayAmtChanged() {
        return preCalculatedGoodsPayAmtChanged;
    }

    public boolean isShowBuyActivity() {
        return showBuyActivity;
    }

    /**
     * checkEditIndex turns this into editCartIndex on the next rebuild, and clears it when no row
     * has that number.
     */
    public void setEditDetailNo(long editDetailNo) {
        this.editDetailNo = editDetailNo;
    }

    public void setLightOrderModel(OrderModel lightOrderModel) {
        this.lightOrderModel = lightOrderModel;
    }

    public void setPreCalculatedGoodsPayAmtChanged(boolean preCalculatedGoodsPayAmtChanged) {
        this.preCalculatedGoodsPayAmtChanged = preCalculatedGoodsPayAmtChanged;
    }

    /**
     * Switches scene without rebuilding; the next add or notifyChange follows the new scene's
     * branch.
     */
    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setShowBuyActivity(boolean showBuyActivity) {
        this.showBuyActivity = showBuyActivity;
    }


    /****setter and getter end****/
}
