/*
 * Keeps each paid self-service order waiting in a map, keyed by shop id and order number, until a
 * payment-success signal arrives, and then completes it no more than once. register stores the
 * entry and drops stale idle ones. onOrderInfo and onPaySuccess either discard the entry or start
 * completion. Completion picks a meal code (a fixed product code, a manual prefix code, or one
 * fetched from the cashier), re-queries the order detail, then prints, pushes to the cashier and
 * notifies the owning work. Every read or write of the map goes through runOnMain, so it is only
 * touched on the main thread and needs no lock. A success notice for an order that was never
 * registered is ignored.
 */
package com.talvatia.pay.saas.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.http.HttpCallback;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.params.OrderDetailParams;
import com.talvatia.pay.saas.print.PrintManagerNew;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 自助完单统一管理器。
 * <p>
 * 支付成功后，统一完成取餐码/拉单、本地打印并通知工作流。
 */
public final class SokPayCompletionManager {
    /**
     * 30 × 60 × 1000 = 1,800,000 ms. Only entries that have not started completing and are older
     * than this are purged, and only when register runs.
     */
    private static final long RETAIN_MILLIS = 30 * 60 * 1000L;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The map is unsynchronized, so it must only be read or written inside runOnMain, including
     * from the network callbacks in PendingOrder.
     */
    private static final Map<String, PendingOrder> PENDING = new HashMap<>();

    private SokPayCompletionManager() {
    }

    /**
     * Purging happens only here. A second register for the same key keeps the first entry along
     * with its work, payment type and meal-code settings.
     */
    static void register(OrderModel orderModel, PayTypeModel payType, FixedProductMealCodeManager.PendingMealCode fixedMealCode, boolean manualMealCode, String mealCode, SokPayActionWork work) {
        runOnMain(() -> {
            long now = System.currentTimeMillis();
            Iterator<PendingOrder> iterator = PENDING.values().iterator();
            while (iterator.hasNext()) {
                PendingOrder order = iterator.next();
                // An entry that is already completing survives regardless of age, because its own
                // network chain must still find it in finish.
                if (!order.completing && now - order.createdAt > RETAIN_MILLIS) {
                    XLog.i("自助支付清理过期待确认订单 orderNo=" + order.order.getOrderNoStr());
                    iterator.remove();
                }
            }
            String key = key(orderModel);
            if (!PENDING.containsKey(key)) {
                PENDING.put(key, new PendingOrder(orderModel, payType, fixedMealCode, manualMealCode, mealCode, work));
                XLog.i("自助支付保存待确认订单 orderNo=" + orderModel.getOrderNoStr());
            }
        });
    }

    /**
     * 由 MQTT 订单详情补位。取消或退款时丢弃尚未开始完单的待确认订单，支付成功时触发完单。
     */
    public static void onOrderInfo(OrderModel orderModel) {
        if (orderModel == null) {
            return;
        }
        // A cancel or refund drops the entry only before completion starts. Once completing is
        // set, the chain still runs through to printing.
        if (orderModel.isCancelOrder() || orderModel.isRefundOrder()) {
            runOnMain(() -> {
                PendingOrder pendingOrder = PENDING.get(key(orderModel));
                if (pendingOrder != null && !pendingOrder.completing) {
                    PENDING.remove(key(orderModel));
                }
            });
            return;
        }
        // Any state that is neither not-paid nor pay-not-success is treated as success. Cancel and
        // refund are filtered out above first.
        if (!orderModel.isNotPay() && !orderModel.isPayNotSuccess()) {
            onPaySuccess(orderModel, "MQTT订单详情");
        }
    }

    /**
     * 支付成功通知，对已登记的待确认订单只完单一次。
     *
     * @param orderModel 支付成功的订单
     * @param source     通知来源，用于日志
     */
    static void onPaySuccess(OrderModel orderModel, String source) {
        if (orderModel == null) {
            return;
        }
        runOnMain(() -> {
            PendingOrder pendingOrder = PENDING.get(key(orderModel));
            if (pendingOrder == null) {
                return;
            }
            if (pendingOrder.completing) {
                XLog.i("自助支付拦截重复成功通知 orderNo=" + orderModel.getOrderNoStr() + " source=" + source);
                return;
            }
            pendingOrder.completing = true;
            // The stored order is replaced with the notified one, so the meal-code commit and the
            // queries use the latest order data.
            pendingOrder.order = orderModel;
            XLog.i("自助支付开始完单 orderNo=" + orderModel.getOrderNoStr() + " source=" + source);
            pendingOrder.complete();
        });
    }

    /**
     * The ticket flag depends on whether the order has a cell: with a package cell or memo cell it
     * uses the Wd setting, otherwise the Ts setting. A push is sent if any of the four flags is
     * true.
     */
    private static void pushOrderToCashierIfNeeded(OrderModel orderModel, PayTypeModel payType) {
        // 到收银台支付的订单不在此推送
        if (payType.isGoCashierPay()) {
            return;
        }
        boolean haveCell = orderModel.isHasCellPackage() || orderModel.isUserMemoCell();
        boolean isCashierPrintTicket = (haveCell && SSAppConfig.getTicketConfig().isCashierPrintTicketWd()) || (!haveCell && SSAppConfig.getTicketConfig().isCashierPrintTicketTs());
        boolean isCashierPrintBack = SSAppConfig.getTicketConfig().isCashierPrintBack();
        boolean isCashierPrintLabel = SSAppConfig.getTicketConfig().isCashierPrintLabel();
        boolean isOrderPushToCashier = SSAppConfig.getLocalConfig().isOrderPushToCashier();
        if (isCashierPrintBack || isCashierPrintLabel || isCashierPrintTicket || isOrderPushToCashier) {
            DataManager.getInstance().pushOrderToCashierPrint(orderModel, isCashierPrintTicket, isCashierPrintBack, isCashierPrintLabel, null);
        }
    }

    /**
     * The shop id is prefixed so the same order number in different shops cannot collide. For
     * example, shop "S1" and order "100" give "S1:100".
     */
    private static String key(OrderModel orderModel) {
        return LMAppConfig.shopId + ":" + orderModel.getOrderNoStr();
    }

    /**
     * On the main thread the action runs inline, so the caller sees its effect at once. From any
     * other thread it is posted and runs later.
     */
    private static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }

    /**
     * Configuration is captured at registration time, so later setting changes do not alter how
     * this order completes.
     */
    private static final class PendingOrder {
        private final String shopId = LMAppConfig.shopId;
        private final long createdAt = System.currentTimeMillis();
        private final PayTypeModel payType;
        private final FixedProductMealCodeManager.PendingMealCode fixedMealCode;
        private final boolean manualMealCode;
        private final String mealCode;
        private final String orderKey;
        private final String manualPrefix;
        private final String allPrefix;
        private final boolean useCashierMealCode;
        /**
         * The work is held weakly. If it has been collected, finish still prints but skips the
         * callback.
         */
        private final WeakReference<SokPayActionWork> owner;
        private OrderModel order;
        private boolean completing;

        PendingOrder(OrderModel order, PayTypeModel payType, FixedProductMealCodeManager.PendingMealCode fixedMealCode, boolean manualMealCode, String mealCode, SokPayActionWork work) {
            this.order = order;
            this.payType = payType;
            this.fixedMealCode = fixedMealCode;
            this.manualMealCode = manualMealCode;
            this.mealCode = mealCode;
            this.owner = new WeakReference<>(work);
            this.orderKey = SokPayCompletionManager.key(order);
            this.manualPrefix = SSAppConfig.getLocalConfig().getZzsyMealCodePrefix();
            this.allPrefix = SSAppConfig.getLocalConfig().getZzsyAllMealCodePrefix();
            // The cashier meal code is used only when the setting is on and a cashier IP is
            // configured.
            this.useCashierMealCode = SSAppConfig.getLocalConfig().isUseCashierMealCode() && !TextUtils.isEmpty(SSAppConfig.getDeviceConfig().getCashierDeviceIp());
        }

        private void complete() {
            if (fixedMealCode != null) {
                FixedProductMealCodeManager.commitMealCode(fixedMealCode, order.getOrderNo());
                queryOrder(null, false);
                return;
            }

            // Passing tryAllPrefix as true allows a second query that applies the all-prefix to
            // the meal code assigned by the server.
            if (manualMealCode || !useCashierMealCode) {
                queryOrder(manualTarget(), true);
                return;
            }

            DataManager.getInstance().getNextMealCodeFromCashier(order, new HttpCallback() {
                @Override
                public void onResponse(HttpStatus httpStatus) {
                    SokPayCompletionManager.runOnMain(() -> {
                        if (!isCurrentShop()) {
                            return;
                        }
                        // If the cashier fails or returns no object, the order falls back to the
                        // manual target, and the all-prefix retry stays allowed.
                        boolean cashierCodeSuccess = httpStatus.success && httpStatus.obj != null;
                        queryOrder(cashierCodeSuccess ? httpStatus.obj.toString() : manualTarget(), !cashierCodeSuccess);
                    });
                }
            });
        }

        /**
         * Example: with manualPrefix empty, allPrefix "A" and mealCode "12", this returns "A12".
         * With both prefixes empty it returns "12". For a non-manual order it returns null.
         */
        private String manualTarget() {
            if (!manualMealCode) {
                return null;
            }
            String prefix = TextUtils.isEmpty(manualPrefix) ? allPrefix : manualPrefix;
            return TextUtils.isEmpty(prefix) ? mealCode : prefix + mealCode;
        }

        private void queryOrder(String targetMealCode, boolean tryAllPrefix) {
            OrderDetailParams params = new OrderDetailParams();
            params.orderNo = order.getOrderNoStr();
            params.fromType = 2;
            params.mealCode = targetMealCode;
            DataManager.getInstance().getOrderInfo(params, httpStatus -> SokPayCompletionManager.runOnMain(() -> {
                if (!isCurrentShop()) {
                    return;
                }
                if (httpStatus.success && httpStatus.obj != null) {
                    order = (OrderModel) httpStatus.obj;
                    // Only for non-manual orders with an all-prefix: the order is queried again
                    // with that prefix plus the returned meal code. tryAllPrefix is false on that
                    // call, so there are at most two queries.
                    if (tryAllPrefix && !manualMealCode && !TextUtils.isEmpty(allPrefix)) {
                        queryOrder(allPrefix + order.getMealCode(), false);
                        return;
                    }
                    finish();
                } else {
                    XLog.i("自助支付完单查询失败，使用已知订单打印 orderNo=" + order.getOrderNoStr());
                    finish();
                }
            }));
        }

        /**
         * When the shop has changed since registration, this check also removes the entry, so the
         * old shop's order is neither printed nor reported.
         */
        private boolean isCurrentShop() {
            if (TextUtils.equals(shopId, LMAppConfig.shopId)) {
                return true;
            }
            PENDING.remove(orderKey);
            XLog.i("自助支付门店已切换，停止旧门店完单 orderNo=" + order.getOrderNoStr());
            return false;
        }

        private void finish() {
            // Printing and notification happen only if the map still held this exact entry. An
            // entry that was already removed or replaced exits here, which prevents a double
            // print.
            if (PENDING.remove(orderKey) != this) {
                return;
            }
            XLog.i("自助支付提交打印 orderNo=" + order.getOrderNoStr());
            PrintManagerNew.getInstance().printPayTicket(order, SSAppConfig.getTicketConfig().getPrintCount(), false);
            SokPayCompletionManager.pushOrderToCashierIfNeeded(order, payType);
            SokPayActionWork work = owner.get();
            if (work != null) {
                work.onPaymentCompleted(order, payType);
            }
        }
    }
}
