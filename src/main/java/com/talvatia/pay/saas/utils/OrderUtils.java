/*
 * Static helpers for order snapshots and payment codes. Two checks compare an older and a newer
 * OrderModel by timestamps, amounts, versions and list sizes, and return true at the first
 * difference they find. Other helpers rewrite an order's group pay list into its stored JSON and
 * can save it through SqliteProductManager. The rest copy product fields into an order line, clone
 * an order from its JSON, tell re-order codes by prefix, and compare the deposit with the amount
 * due.
 */
package com.talvatia.pay.saas.utils;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.manager.OrderCouponDisWork;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.translate.I18nUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderUtils {

    /**
     * 订单信息是否有变
     *
     * @param lastModel
     * @param newModel
     */
    public static boolean isOrderConfirmChange(OrderModel lastModel, OrderModel newModel) {
        // The message holds both models' string forms, but it is logged only when a difference is
        // found, so a call that returns false writes nothing.
        StringBuffer buffer = new StringBuffer();
        buffer.append(I18nUtils.getString(R.string.isorderchange_bi_jiao_dui_xiang_xin_xi_nlastmodel) + lastModel).append("\nnewModel=" + newModel);
        // A missing snapshot on either side counts as a change, so the first comparison against a
        // null last model always returns true.
        if (lastModel == null || newModel == null) {
            XLog.d(buffer.append(I18nUtils.getString(R.string.ndui_xiang_xin_xi_bu_yi_zhi)));
            return true;
        }
        if (!lastModel.getCrtTmStr().equals(newModel.getCrtTmStr())) {
            XLog.d(buffer.append(I18nUtils.getString(R.string.n_crttmstr_bu_yi_zhi_d) + lastModel.getCrtTmStr() + " " + newModel.getCrtTmStr()));
            return true;
        }
        if (lastModel.getMultiTotalPayAmt() !=
                newModel.getMultiTotalPayAmt()
        ) {
            XLog.d(buffer.append(I18nUtils.getString(R.string.n_totalpayamt_bu_yi_zhi_d) + lastModel.getMultiTotalPayAmt() +
                    " " + newModel.getMultiTotalPayAmt()));
            return true;
        }
        // Only the list lengths are compared, so a detail edited in place with the same count is
        // not reported by this check.
        if (lastModel.getDetailList().size() != newModel.getDetailList().size()) {
            XLog.d(buffer.append(I18nUtils.getString(R.string.n_detaillistsize_bu_yi_zhi_d) + lastModel.getDetailList().size() + " " + newModel.getDetailList().size()));
            return true;
        }
        if (lastModel.getWxAppNotPayDetailList().size() != newModel.getWxAppNotPayDetailList().size()) {
            XLog.d(buffer.append(I18nUtils.getString(R.string.n_wxappnotpaydetaillistsize_bu_yi_zhi_d) + lastModel.getWxAppNotPayDetailList().size()
                    + " " + newModel.getWxAppNotPayDetailList().size()));
            return true;
        }
        if (lastModel.getNoConfirmDetailList().size() != newModel.getNoConfirmDetailList().size()) {
            XLog.d(buffer.append(I18nUtils.getString(R.string.n_noconfirmdetaillistsize_bu_yi_zhi_d) + lastModel.getNoConfirmDetailList().size()
                    + " " + newModel.getNoConfirmDetailList().size()));
            return true;
        }
        // The checks run in a fixed order and each returns on its first mismatch, so only the
        // first differing field is logged.
        if (lastModel.getOfflineOrderVersion() !=
                newModel.getOfflineOrderVersion()
        ) {
            XLog.d(buffer.append(I18nUtils.getString(R.string.n_offlineorderversion_bu_yi_zhi_d) + lastModel.getOfflineOrderVersion()
                    + " " + newModel.getOfflineOrderVersion()));
            return true;
        }
        return false;
    }

    /**
     * 订单信息是否有变 用于初始化和更新 订单支付成功
     *
     * @param lastModel
     * @param newModel
     */
    public static boolean isOrderChange(OrderModel lastModel, OrderModel newModel) {
        // This is a wider check than isOrderConfirmChange: it adds record update time, order
        // version, pay records, group pay map and total, and the before-no-pay list, and it logs
        // nothing.
        if (lastModel == null || newModel == null) {
            return true;
        }
        if (!lastModel.getRecUpdTm().equals(newModel.getRecUpdTm())) {
            return true;
        }
        if (lastModel.getMultiTotalPayAmt() != newModel.getMultiTotalPayAmt()) {
            return true;
        }
        if (lastModel.getOrderVersion() != newModel.getOrderVersion()) {
            return true;
        }
        if (lastModel.getPayRecordList().size() != newModel.getPayRecordList().size()) {
            return true;
        }
        if (lastModel.getGroupUuidPayMap().size() != newModel.getGroupUuidPayMap().size()) {
            return true;
        }
        if (lastModel.getGroupPayTotalAmt() != newModel.getGroupPayTotalAmt()) {
            return true;
        }
        if (lastModel.getDetailList().size() != newModel.getDetailList().size()) {
            return true;
        }
        if (lastModel.getWxAppNotPayDetailList().size() != newModel.getWxAppNotPayDetailList().size()) {
            return true;
        }
        if (lastModel.getNoConfirmDetailList().size() != newModel.getNoConfirmDetailList().size()) {
            return true;
        }
        if (lastModel.getBefourNoPayDetailList().size() != newModel.getBefourNoPayDetailList().size()) {
            return true;
        }
        if (lastModel.getOfflineOrderVersion() != newModel.getOfflineOrderVersion()) {
            return true;
        }
        return false;
    }

    /**
     * 单订单或多订单减免
     *
     * @param single
     * @param order
     */
    public static void orderCouponDisWork(boolean single, OrderModel order, OnDataListener listener) {
        // The dialog is shown before the work starts, and this method does not close it; the rest
        // of the flow is left to OrderCouponDisWork.onWork and the listener passed to it.
        ActivityManager.getInstance().showDialog();
        OrderCouponDisWork couponDisWork = new OrderCouponDisWork(order, single);
        couponDisWork.onWork(listener);
    }

    /**
     * 是否重新下单的 二维码
     *
     * @param qrCode
     * @return true  需要重新下单后支付
     * false 不需要直接用二维码支付
     */
    static public boolean isPaySsn(String qrCode) {
        // Null or empty input means the code can be used directly for payment.
        if (TextUtils.isEmpty(qrCode)) {
            return false;
        }
        // Upper-casing makes the prefix test ignore case, so "sct123" becomes "SCT123" and returns
        // true, while "ABC" returns false.
        qrCode = qrCode.toUpperCase();
        if (qrCode.startsWith("SAAS")) {
            return true;
        }
        if (qrCode.startsWith("SCT")) {
            return true;
        }
        return false;
    }

    /**
     * 更新json group 字段信息
     * @param order
     * @param groupPayArray
     */
    public static void updateOrderGroupList(boolean isSave, OrderModel order, JSONArray groupPayArray) {
        // A null order is ignored, and nothing is parsed or saved.
        if (order == null) {
            return;
        }
        // The model's own group list is updated first; the stored JSON string is then patched on
        // its own so the two stay in step.
        order.parseGroupPayList(groupPayArray);
        try {
            // If the stored JSON cannot be parsed, the exception is only printed, so the model
            // keeps the new group list but its old JSON, and it is not saved.
            JSONObject orderJson = new JSONObject(order.getJson());
            orderJson.put("groupPayList", groupPayArray);
            order.setJsonNoParse(orderJson.toString());
            // With isSave false, the change lives only in memory until something else saves the
            // order.
            if (isSave) {
                SqliteProductManager.getInstance().saveOrUpdateOrder(order);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static OrderProductModel productToOrderProductModel(OrderProductModel orderProductModel, ProductModel productModel) {
        // A passed instance is overwritten in place and returned; productModel must not be null.
        if (orderProductModel == null) {
            orderProductModel = new OrderProductModel();
        }
        orderProductModel.setGoodsId(productModel.getGoodsId());
        orderProductModel.setGoodsName(productModel.getGoodsName());
        orderProductModel.setGoodsUnit(productModel.getStockUnit());
        orderProductModel.setStockZhUnit(productModel.getStockZhUnit());
        orderProductModel.setMarkPrint(productModel.getMarkPrint());
        orderProductModel.setIsFixedPriceGoods(productModel.getFixedPriceGoods());
        // The base price comes from the product's price and the selling price from its discount
        // price.
        orderProductModel.setGoodsBasePrice(productModel.getPrice());
        orderProductModel.setGoodsPrice(productModel.getDiscountPrice());
        return orderProductModel;
    }

    public static OrderModel copyOrderModel(OrderModel orderModel) {
        // The copy is rebuilt only from the stored JSON, so in-memory edits not yet written to
        // that JSON are not carried over.
        OrderModel orderModel1 = ObjectJsonMapper.parseJsonObject(orderModel.getJson(), OrderModel.class);
        // The source JSON string is also set on the copy, so later copies or JSON patches of the
        // clone start from the same text.
        orderModel1.setJson(orderModel.getJson());
        return orderModel1;
    }

    /**
     * 判断多订单定金额是否不大于支付总额
     * @param orderModel
     * @return
     */
    public static boolean isDepositAmtFull(OrderModel orderModel) {
        // Equal amounts count as not over, so a deposit of 80 against 80 due returns true, and 100
        // against 80 returns false.
        return orderModel.getDepositModel().getTotalDisAmt() <= orderModel.getMultiTotalPayAmt();
    }
}
