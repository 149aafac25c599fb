package com.talvatia.pay.saas.cart;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import com.alibaba.fastjson.JSON;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.constants.AppConst;
import com.talvatia.pay.saas.jarmodel.DBOrderModel;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.model.CartProductModel;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.DeskAreaModel;
import com.talvatia.pay.saas.model.DeskInfoModel;
import com.talvatia.pay.saas.model.OrderAccountModel;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.params.OrderParams;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.translate.I18nUtils;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.member.MemberDisData;
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardDisData;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import com.talvatia.pay.saas.amount.AmtHelps;



/**
 * Helpers for cart lines: adding products, stepping and setting counts within stock and the
 * start-sell/step counts, copying lines, line numbers and the keys the cart is cached under.
 */
public class CartHelps {

    private static final AtomicLong THIRD_DETAIL_SEQ = new AtomicLong();

    private CartHelps() {
    }

    /** A new third-party line number: the reason the line was added, then a number not used before. */
    public static String newThirdDetailNo(String reason) {
        return (reason == null ? "" : reason) + System.currentTimeMillis() + THIRD_DETAIL_SEQ.incrementAndGet();
    }

    /** What the line costs before discounts. */
    public static long getTotalAmt(CartProductModel model) {
        return model == null ? 0 : model.getTotalAmt();
    }

    /**
     * Adds a picked product. A given count (pre-packaged or scale goods) goes in as it is; goods
     * with specs, weighed goods and packages open their info page to be set up; others go in with
     * their start count, or one step more when already in the cart.
     */
    public static void addProductToCart(Activity activity, ProductModel productModel, boolean fixedCount, double count) {
        if (productModel == null) {
            return;
        }
        if (productModel.isNotSell()) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.gai_shang_pin_ku_cun_bu_zu_iii));
            return;
        }
        if (fixedCount && count > 0) {
            if (isCanBuyCount(productModel, count, 0) < 0) {
                return;
            }
            ShopCartManager.getInstance().addProduct(productModel, count);
            return;
        }
        // a product with spec variants takes its choices from its child products
        productModel.parseChildProducts();
        boolean hasSpec = productModel.getSpecList() != null && !productModel.getSpecList().isEmpty();
        if (hasSpec || productModel.isWeighGoods() || productModel.isPackage()) {
            ShopCartManager.getInstance().showProductInfo(productModel);
            return;
        }
        double inCart = ShopCartManager.getInstance().getCountByProductId(productModel.getGoodsId());
        double step = addProductCount(productModel, inCart, inCart > 0);
        if (isCanBuyCount(productModel, inCart + step, inCart) < 0) {
            return;
        }
        ShopCartManager.getInstance().addProduct(productModel, step);
    }

    /**
     * The count to add to buyCount: up to the start-sell count while below it, else one sale
     * step (1 when the product sets none).
     */
    public static double addProductCount(ProductModel productModel, double buyCount, boolean isEdit) {
        double step = productModel.getAddSaleNum() > 0 ? productModel.getAddSaleNum() : 1;
        double start = productModel.getStartSellCopies();
        if (start > 0 && buyCount < start) {
            return start - buyCount;
        }
        return step;
    }

    /**
     * The count the line may hold: buyCount, raised to the start-sell count; -1 (after a message)
     * when the stock can't give it. cartCount is what the edited line already holds in the cart.
     */
    public static double isCanBuyCount(ProductModel productModel, double buyCount, double cartCount) {
        double count = buyCount;
        double start = productModel.getStartSellCopies();
        if (start > 0 && count > 0 && count < start) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.gai_shang_pin_zui_di_qi_shou_shu_liang_b) + start);
            count = start;
        }
        if (!productModel.isOverSold()) {
            double others = ShopCartManager.getInstance().getCountByProductId(productModel.getGoodsId()) - cartCount;
            if (others + count > productModel.getGoodsCount()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.gai_shang_pin_ku_cun_bu_zu_iii));
                return -1;
            }
        }
        return count;
    }

    /** The cart line's plus key: one step more, within stock. */
    public static void cartAddProductCount(int index, CartProductModel model) {
        ProductModel product = model.getProductModel();
        double count = model.getCount() + addProductCount(product, model.getCount(), true);
        count = isCanBuyCount(product, count, model.getCount());
        if (count < 0) {
            return;
        }
        model.setCount(count);
        ShopCartManager.getInstance().changeProductCount(index, model);
    }

    /** The cart line's minus key: one step less; under the start-sell count the line goes. */
    public static void cartRemoveProductCount(int index, CartProductModel model) {
        ProductModel product = model.getProductModel();
        double step = product.getAddSaleNum() > 0 ? product.getAddSaleNum() : 1;
        double count = model.getCount() - step;
        if (count < 0 || (product.getStartSellCopies() > 0 && count < product.getStartSellCopies())) {
            count = 0;
        }
        model.setCount(count);
        ShopCartManager.getInstance().changeProductCount(index, model);
    }

    /** A count typed for a product: its cart line takes it, or the product goes in with it. */
    public static void cartUpdateProductCount(ProductModel productModel, double count) {
        CartProductModel line = ShopCartManager.getInstance().findByProductId(productModel.getGoodsId());
        double cartCount = line == null ? 0 : line.getCount();
        if (count > 0) {
            count = isCanBuyCount(productModel, count, cartCount);
            if (count < 0) {
                return;
            }
        }
        if (line == null) {
            ShopCartManager.getInstance().addProduct(productModel, count);
            return;
        }
        line.setCount(Math.max(0, count));
        ShopCartManager.getInstance().changeProductCount(-1, line);
    }

    /** A new cart line of a copy of the product with its own specs, so the copy can change alone. */
    public static CartProductModel copyProductAndSpec(ProductModel model) {
        ProductModel copy = deepCopy(model);
        copy.setPromotionModel(model.getPromotionModel(), false);
        return new CartProductModel(addProductCount(copy, 0, false), copy);
    }

    @SuppressWarnings("unchecked")
    private static <T> T deepCopy(T src) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(src);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (T) in.readObject();
        } catch (Exception e) {
            throw new IllegalStateException("copy " + src, e);
        }
    }

    /** The shop's temporary product under the given name (e.g. a packing box), or null. */
    public static ProductModel getTempProductModel(String name) {
        ProductModel temp = SqliteProductManager.getInstance().findTempProduct();
        if (temp == null) {
            return null;
        }
        temp.setGoodsName(name);
        temp.setProductSpecName(name);
        return temp;
    }

    /** A desk just opened: the goods its area makes every table order go in, one per guest. */
    public static void addDefaultProducts(DeskInfoModel deskInfoModel) {
        if (deskInfoModel == null) {
            return;
        }
        DeskAreaModel area = SqliteProductManager.getInstance().findDeskArea(deskInfoModel.getAreaId());
        if (area == null || area.getMustGoodIds() == null) {
            return;
        }
        double count = Math.max(1, deskInfoModel.getCurSeatNum());
        for (Long goodsId : area.getMustGoodIds()) {
            ProductModel product = SqliteProductManager.getInstance().findProduct(goodsId);
            if (product == null || product.isNotSell()) {
                continue;
            }
            CartProductModel line = new CartProductModel(count, product);
            line.setFromDefaultProduct(true);
            ShopCartManager.getInstance().addProduct(line);
        }
    }

    /** An order's lines (e.g. a package's items) as cart lines. */
    public static List<CartProductModel> orderProductModelListToCartProductModelList(List<OrderProductModel> list) {
        List<CartProductModel> result = new ArrayList<>();
        if (list != null) {
            for (OrderProductModel model : list) {
                result.add(new CartProductModel(model));
            }
        }
        return result;
    }

    /**
     * The cart's lines (only the new ones when onlyNew) written into a held order: its totals and
     * the lines themselves, so the cart can be taken back later.
     */
    public static DBOrderModel cartListToDBModel(DBOrderModel dbOrderModel, boolean onlyNew) {
        DBOrderModel model = dbOrderModel == null ? new DBOrderModel() : dbOrderModel;
        ShopCartManager cart = ShopCartManager.getInstance();
        ArrayList<CartProductModel> lines = new ArrayList<>(onlyNew ? cart.getNewProductList() : cart.getProductNoExtList());
        long amt = 0;
        double count = 0;
        for (CartProductModel line : lines) {
            amt += line.getTotalAmt();
            count += line.getCount();
        }
        model.setTotalAmt(amt);
        model.setTotalCount(count);
        model.setProductSize(lines.size());
        model.setTimeCrt(System.currentTimeMillis());
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(lines);
            out.close();
            model.setJson(Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            throw new IllegalStateException("cart to held order", e);
        }
        return model;
    }

    /**
     * The lines of a held order, to go back into the cart; with newNo each gets a new third-party
     * line number, as lines added now.
     */
    @SuppressWarnings("unchecked")
    public static List<CartProductModel> getPeedingOrder(DBOrderModel dbOrderModel, boolean newNo) {
        if (dbOrderModel == null || TextUtils.isEmpty(dbOrderModel.getJson())) {
            return new ArrayList<>();
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(dbOrderModel.getJson(), Base64.NO_WRAP)));
            List<CartProductModel> lines = (List<CartProductModel>) in.readObject();
            if (newNo) {
                for (CartProductModel line : lines) {
                    if (line.getProductModel() != null) {
                        line.getProductModel().setThirdDetailNo(newThirdDetailNo(""));
                    }
                }
            }
            return lines;
        } catch (Exception e) {
            throw new IllegalStateException("held order to cart", e);
        }
    }

    /** The key a light-meal cart is cached under: the table's id, or the one light table. */
    public static String getLightTableId(DeskInfoModel deskInfoModel) {
        if (deskInfoModel == null || TextUtils.isEmpty(deskInfoModel.getTermId())) {
            return AppConst.LIGHT_TBALE_ID;
        }
        return deskInfoModel.getTermId();
    }

    /** What the table's QR code carries. */
    public static String getQrCodeUrl(DeskInfoModel deskInfoModel) {
        return deskInfoModel.getTableQrCodeUrl();
    }

    /** The times-card goods used on the order (goods id, times, amount), as the order's JSON. */
    public static String getTimeCardJson(MemberInfoModel memberInfoModel, TimesCardDisData timesCardDisData) {
        if (memberInfoModel == null || timesCardDisData == null || timesCardDisData.getCardGoodsJsonList() == null
                || timesCardDisData.getCardGoodsJsonList().isEmpty()) {
            return "";
        }
        return JSON.toJSONString(timesCardDisData.getCardGoodsJsonList());
    }

    /**
     * The order's group-buy coupons as the calculation applied them, and those to take off, for
     * the coupon sync of a heavy order.
     */
    public static com.talvatia.pay.saas.params.GroupCouponParams packageGroupSync(
            com.talvatia.pay.saas.jarmodel.OrderModel orderModel,
            com.talvatia.saas.order.client.order.GroupPayDisData groupPayDisData,
            List<com.talvatia.saas.order.client.data.GroupPayDetail> shouldDelGroupPayList) {
        com.talvatia.pay.saas.params.GroupCouponParams params = new com.talvatia.pay.saas.params.GroupCouponParams();
        params.setOrderNo(orderModel.getOrderNo());
        params.setThirdOrderNo(orderModel.getThirdOrderNo());
        if (groupPayDisData != null && groupPayDisData.getGroupPayDisList() != null) {
            for (com.talvatia.saas.order.client.data.GroupPayDisInfo info : groupPayDisData.getGroupPayDisList()) {
                if (info.getGroupPayDetailList() == null) {
                    continue;
                }
                for (com.talvatia.saas.order.client.data.GroupPayDetail detail : info.getGroupPayDetailList()) {
                    com.talvatia.pay.saas.params.GroupCouponParams.GroupCouponInfo coupon = new com.talvatia.pay.saas.params.GroupCouponParams.GroupCouponInfo();
                    coupon.copyBean(detail);
                    params.getGroupPayList().add(coupon);
                }
            }
        }
        if (shouldDelGroupPayList != null) {
            for (com.talvatia.saas.order.client.data.GroupPayDetail detail : shouldDelGroupPayList) {
                com.talvatia.pay.saas.params.GroupCouponParams.GroupCouponInfo coupon = new com.talvatia.pay.saas.params.GroupCouponParams.GroupCouponInfo();
                coupon.copyBean(detail);
                params.getShouldDelGroupPayList().add(coupon);
            }
        }
        return params;
    }

    /** One queried group-buy coupon (its codes) to be consumed on the order. */
    public static com.talvatia.pay.saas.params.OrderParams packageGroupSync(
            com.talvatia.pay.saas.jarmodel.OrderModel orderModel,
            com.talvatia.pay.saas.jarmodel.PayCouponListModel listModel) {
        com.talvatia.pay.saas.params.OrderParams params = new com.talvatia.pay.saas.params.OrderParams();
        com.talvatia.pay.saas.params.GroupCouponCodeReqData.GroupCouponInfoReq req =
                new com.talvatia.pay.saas.params.GroupCouponCodeReqData.GroupCouponInfoReq();
        if (orderModel != null) {
            req.orderNo = orderModel.getOrderNo();
            req.thirdOrderNo = orderModel.getThirdOrderNo();
        }
        if (listModel != null && listModel.getList() != null) {
            for (com.talvatia.pay.saas.jarmodel.PayCouponModel model : listModel.getList()) {
                String channel = com.talvatia.pay.saas.constants.ProductConst.GroupPayChannel.COUPON_TYPE_MAP.get(model.getCouponType());
                org.json.JSONObject json = new org.json.JSONObject();
                try {
                    json.put("groupPayType", listModel.getPayType());
                    json.put("cashierDiscountId", model.getDealId());
                    json.put("cashierDiscountName", model.getDealTitle());
                    json.put("thirdCouponNo", model.getCouponCode());
                    json.put("cashierDiscountNum", Math.max(1, model.getCount()));
                    json.put("faceValue", model.getDealValue());
                    json.put("actualReceipts", model.getDealPrice());
                    json.put("goodsId", model.getGoodsId());
                    json.put("dishGroupType", "0");
                    json.put("groupPayChannel", channel == null ? "0" : channel);
                } catch (org.json.JSONException e) {
                    com.elvishew.xlog.XLog.e("packageGroupSync coupon", e);
                }
                com.talvatia.pay.saas.jarmodel.GroupPayModel payModel = new com.talvatia.pay.saas.jarmodel.GroupPayModel();
                payModel.parseWithJSON(json);
                req.groupPayList.add(payModel);
            }
        }
        params.groupCouponCodeReq = req;
        return params;
    }

    /** A product bought count times, as an order line of the order request. */
    public static OrderParams.ProductParam cartProductToParam(ProductModel productModel, double count) {
        OrderParams.ProductParam param = new OrderParams.ProductParam();
        param.setGoodsId(productModel.cartGoodsId());
        param.goodsNumber = count;
        param.goodsName = productModel.getGoodsName();
        param.setCalcModel(productModel.getCalcModel());
        param.setGoodsPrice(productModel.getGoodsSpecsPrice());
        param.setCashierDisPrice(productModel.getCashierDisAmt());
        param.setGoodsCashierDiscount(productModel.getCashierDiscount());
        param.goodsMemberPrice = productModel.getMemberPrice();
        param.setGoodsExtraPrice(productModel.getGoodsExtraPrice());
        param.setGoodsExtraDisPrice(productModel.getGoodsExtraDisPrice());
        param.setPrePackageedAmt(productModel.getPrePackageedAmt());
        param.setStockZhUnit(productModel.getStockZhUnit());
        param.setDetailType(productModel.getDetailType());
        param.setDishCashierMemo(productModel.getDishCashierMemo());
        param.setKitchenPrint(productModel.isKitchenPrint() ? "1" : "0");
        param.setThirdDetailNo(productModel.getThirdDetailNo());
        return param;
    }

    /** The cart lines (products not yet ordered) as the order lines of orderParams, after its old ones. */
    public static void orderProductToParams(List<CartProductModel> lines, OrderParams orderParams) {
        for (CartProductModel line : lines) {
            if (line.getProductModel() != null) {
                orderParams.detailList.add(cartProductToParam(line.getProductModel(), line.getCount()));
            }
        }
    }

    /**
     * Fills orderParams to place (or add to) the order and pay it: the cart's new lines, the order
     * and its table, the pay type, the credit account, the member with the member discounts the
     * engine worked out (disCalcRspData) and the amounts; mustMultiPay marks it a merged order
     * paid in parts. Throws when a new order would have no lines.
     */
    public static void packageOrderParams(boolean mustMultiPay, PayTypeModel payTypeModel, OrderAccountModel accountModel,
                                          MemberInfoModel memberInfoModel, DeskInfoModel deskInfoModel, OrderModel orderModel,
                                          OrderDisCalcRspData disCalcRspData, OrderParams orderParams) {
        ShopCartManager cart = ShopCartManager.getInstance();
        orderParams.detailList.clear();
        orderProductToParams(orderModel != null ? cart.getNewProductList() : cart.getProductNoExtList(), orderParams);
        if (orderModel == null && orderParams.detailList.isEmpty()) {
            throw new IllegalStateException(I18nUtils.getString(R.string.payview_cart_empty));
        }
        if (orderModel != null) {
            orderParams.setOrderNo(orderModel.getOrderNo());
            orderParams.setHeavy(orderModel.isHeavyOrder());
            orderParams.setTableTalvatiaId(orderModel.getTableTalvatiaId());
        }
        if (deskInfoModel != null) {
            orderParams.setTableTalvatiaId(deskInfoModel.getTermId());
            orderParams.setTableTermName(deskInfoModel.getTableNm());
            orderParams.setGuestsCount(deskInfoModel.getCurSeatNum());
        }
        if (payTypeModel != null) {
            orderParams.setPayType(payTypeModel.getPayId());
        }
        if (accountModel != null) {
            orderParams.setAccountId(String.valueOf(accountModel.getId()));
            orderParams.isCreditPay = true;
        }
        if (mustMultiPay) {
            orderParams.setPartPay("1");
        }
        if (disCalcRspData != null) {
            orderParams.setShouldPayAmt(disCalcRspData.getShouldPayAmt());
            orderParams.setWipeZeroAmt(disCalcRspData.getWipeZeroDisAmt());
        }
        if (memberInfoModel != null) {
            OrderParams.OrderMemberDisReqData memberDis = new OrderParams.OrderMemberDisReqData();
            memberDis.setMemberOpenId(memberInfoModel.getOpenId());
            if (disCalcRspData != null) {
                MemberDisData disData = disCalcRspData.getMemberDisData();
                if (disData != null) {
                    memberDis.setMemberPriceDisAmt(disData.getMemberPriceDisAmt());
                    memberDis.setMemberLevelDisAmt(disData.getMemberLevelDisAmt());
                    memberDis.setMemberDayDisAmt(disData.getMemberDayDisAmt());
                }
                memberDis.payWithTimeCard(memberInfoModel, disCalcRspData.getTimesCardDisData());
                if (disCalcRspData.getCouponDisData() != null && disCalcRspData.getCouponDisData().getDetailList() != null) {
                    memberDis.payWithCoupon(disCalcRspData.getCouponDisData());
                }
            }
            memberDis.updateDiscountType();
            orderParams.setPlaceOrderMemberDisReqData(memberDis);
        }
    }

    /**
     * A pre-packaged (scale label) code: "2", a shop digit, the 5-digit PLU, for 18 digits the
     * 5-digit weight, then the 5-digit amount in fen and a check digit (13 or 18 digits). Gives the
     * product with that PLU and the count the amount buys at its price, or null when the code is
     * not one or no product has the PLU.
     */
    public static CartProductModel isPrePkgProduct(String barCode, int scenesType) {
        if (barCode == null || (barCode.length() != 13 && barCode.length() != 18)
                || !barCode.startsWith("2") || !TextUtils.isDigitsOnly(barCode)) {
            return null;
        }
        String plu = barCode.substring(2, 7);
        List<ProductModel> found = SqliteProductManager.getInstance().getProductWithBarcode(plu, 1);
        // The goods' own PLU codes have four digits, so the label's leading zero is dropped.
        if (found.isEmpty() && plu.startsWith("0")) {
            found = SqliteProductManager.getInstance().getProductWithBarcode(plu.substring(1), 1);
        }
        if (found.isEmpty()) {
            return null;
        }
        ProductModel productModel = found.get(0);
        int amtStart = barCode.length() == 18 ? 12 : 7;
        long amt = Long.parseLong(barCode.substring(amtStart, amtStart + 5));
        double count = AmtHelps.calcGoodsCount(amt, productModel.getPrice());
        if (count <= 0) {
            return null;
        }
        productModel.setPrePackageedAmt(amt);
        return new CartProductModel(count, productModel);
    }

    /** A copy of the line with its own product and specs, so the copy can change alone. */
    public static CartProductModel copyProductAndSpec(CartProductModel model) {
        ProductModel copy = deepCopy(model.getProductModel());
        copy.setPromotionModel(model.getProductModel().getPromotionModel(), false);
        return new CartProductModel(model.getCount(), copy);
    }
}
