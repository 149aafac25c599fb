/*
 * Tracks whether the current order gets paid after a scan-to-pay. It polls the server for the
 * order's pay state, takes push-based results through notifyQueryInfo, and submits scanned codes
 * through onScannerResult. A caller binds an order with setModel, calls startQuery to begin
 * polling and route scanner input here, and ends with stopQuery or exitQueryState. The flags
 * isStartQuery, isQuerying and isPaySuc are shared by the calling thread, a background
 * HandlerThread and network callbacks. Every success path ends in updatePaySuc, which notifies the
 * listener at most once until setModel resets the flags.
 */
package com.talvatia.pay.saas.manager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.Messaage.BaseMessage;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.activity.BaseActivity;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.dialog.DialogUtils;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.listener.OnScannerListener;
import com.talvatia.pay.saas.message.ModelMessage;
import com.talvatia.pay.saas.utils.AppInfoUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc
 * 支付扫码后 支付状态查询 轮询 与mqtt支付状态查询
 */
public class PayQueryManager {

    private static final String TAG = "PayQueryManager";
    private static PayQueryManager instance;
    /**
     * Minimum gap between two accepted scans; onScannerResult drops any scan that arrives within
     * 2000 ms of the last accepted one.
     */
    private static final long SCAN_SPACE_SCOIND = 2 * 1000;   //扫码间隔时间查询
    /**
     * Delay before the next poll is sent after a failed pay-state query.
     */
    private static final long UPDATE_SECOND = 2 * 1000;   //轮询时间间隔，2s
    private static final int MSG_REFRESH_STATUS = 0;
    private BaseActivity activity;
    private OrderModel model;
    private OnPayQueryListener onPayQueryListener;
    private OnScannerListener onScannerListener;
    private OnCustomerDialogListener listener;

    /**
     * Time of the last accepted scan from System.currentTimeMillis; it starts at 0, so the first
     * scan always passes the gap check.
     */
    private long scanTime;
    private Dialog dialog;
    private Handler handler;
    private String prePayScanCode;
    /**
     * Number of the current order; async callbacks compare it with the number they were issued for
     * and drop responses for earlier orders.
     */
    private String orderNo;
    /**
     * Reset to empty by both setModel overloads and sent with every poll and scan request.
     */
    private String secondOrderNo;
    /**
     * 是否开启了轮询
     */
    private volatile boolean isStartQuery = false;
    /**
     * 是否正在查询
     */
    private volatile boolean isQuerying = false;

    /**
     * 支付成功
     */
    private volatile boolean isPaySuc = false;

    /**
     * 点击查询状态的查询
     */
    private boolean rspQueryResult = false;
    private boolean isInFaseCashier = false;
    /**
     * 是否要查询会员 扫码支付，查询会员
     */
    private boolean noQueryMember = true;
    long partPayAmt = 0;

    MemberInfoModel memberInfoModel;
    /**
     * Set while a scan payment request or its member dialog is in progress; further scans are
     * ignored until it is cleared.
     */
    private boolean goPaying = false;
    private boolean isShowProductDialog = true;


    /**
     * Lazily created singleton; synchronized so two threads cannot each construct one and each
     * start a HandlerThread.
     */
    public static synchronized PayQueryManager getInstance() {
        if (instance == null) {
            instance = new PayQueryManager();
        }
        return instance;
    }

    private PayQueryManager() {
        // Delayed polls run on this dedicated looper thread rather than the UI thread.
        HandlerThread handlerThread = new HandlerThread("payStatus");
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_REFRESH_STATUS:
                        refreshOrderStatus();
                        break;
                }
                // Returning false lets the base Handler.handleMessage run as well, which does
                // nothing here.
                return false;
            }
        });
    }

    /**
     * 1-扫码收款
     *
     * @param orderModel
     * @param activity
     * @param onScannerListener
     */
    public void setModel(OrderModel orderModel, BaseActivity activity, OnScannerListener onScannerListener) {
        // Resets per-order state so flags left by the previous order, such as isPaySuc being true,
        // do not block polling or scans for the new one.
        this.model = orderModel;
        this.activity = activity;
        this.orderNo = model.getOrderNo() + "";
        this.secondOrderNo = "";
        this.onScannerListener = onScannerListener;
        goPaying = false;
        isStartQuery = false;
        isQuerying = false;
        rspQueryResult = false;
        isPaySuc = false;
        this.isShowProductDialog = true;
    }


    /**
     * 2- 混合收款
     *
     * @param orderModel
     * @param activity
     * @param onScannerListener
     */
    public void setModel(boolean isNeedCustomer, OrderModel orderModel, long amt, BaseActivity activity, OnScannerListener onScannerListener) {
        this.model = orderModel;
        this.noQueryMember = isNeedCustomer;
        this.partPayAmt = amt;
        this.activity = activity;
        this.orderNo = model.getOrderNo() + "";
        this.onScannerListener = onScannerListener;
        this.secondOrderNo = "";
        goPaying = false;
        isStartQuery = false;
        isQuerying = false;
        rspQueryResult = false;
        isPaySuc = false;
        this.isShowProductDialog = true;
    }

    /**
     * 通过mqtt通知,查询订单详情后
     *
     * @param orderModel
     */
    public void notifyQueryInfo(OrderModel orderModel) {
        // Only a notification for the current order counts, and the model is replaced only when
        // that order is neither unpaid nor failed.
        if (this.orderNo != null && this.orderNo.equals(orderModel.getOrderNoStr())) {
            if (!orderModel.isNotPay() && !orderModel.isPayNotSuccess()) {
                this.model = orderModel;
                Log.i(TAG, "支付成功-来源：mqtt通知（查询订单详情后）");
                // Passes false because the server already knows of this payment, so no local
                // record is written.
                updatePaySuc(false);
            }
        }
    }

    public void startQuery() {
        startQuery(false, "");
    }

    /**
     * The isPaySuc parameter shadows the field; when it is true, polling still starts, but scanner
     * routing and the EventBus post are skipped.
     */
    public void startQuery(boolean isPaySuc, String code) {
        isStartQuery = true;
        // The first query runs at once on the caller's thread; later ones come from the handler
        // UPDATE_SECOND after each failure.
        refreshOrderStatus();

        if (!isPaySuc) {
            InputScannerManager.getInstance().setOnScannerListener(onScannerListener);
            EventBus.getDefault().post(new ModelMessage<OrderModel>(10, model));
        }
    }

    /**
     * 结束支付状态查询
     */
    public void stopQuery() {
        // With isStartQuery cleared, any poll still queued stops at its first check, and
        // removeRefresh also drops queued polls.
        isStartQuery = false;
        isPaySuc = false;
        goPaying = false;
        removeRefresh();
        InputScannerManager.getInstance().setOnScannerListener(null);
        EventBus.getDefault().post(new BaseMessage(11));
    }

    /**
     * 手动点击查询状态
     */
    public void clickSendQuery() {
        // The next poll response is also reported through onSendQueryRsp, and then the flag is
        // cleared. If a query is already in flight, refreshOrderStatus returns early and that
        // response carries the report.
        this.rspQueryResult = true;
        refreshOrderStatus();
    }


    /**
     * 查询支付状态
     */
    public synchronized void refreshOrderStatus() {
        // isQuerying allows only one request at a time. Only the failure callback clears it; after
        // success, isPaySuc blocks further polls.
        if (!isStartQuery) return;
        if (isQuerying || isPaySuc) return;
        isQuerying = true;
        // Drops a queued delayed poll so a manual or startQuery-triggered query does not start a
        // second poll chain.
        removeRefresh();
        // Captured when the request is sent so the callback can tell whether the order changed in
        // the meantime.
        final String queryOrderNo = orderNo;
        DataManager.getInstance().saasPayStateQuery(model.getOrderNoStr(), secondOrderNo, new OnDataListener() {
            @Override
            public void callBack(HttpStatus httpStatus) {
                // A response for an order that is no longer current is ignored.
                if (!TextUtils.equals(queryOrderNo, orderNo)) return;
                if (rspQueryResult) {
                    rspQueryResult = false;
                    if (onPayQueryListener != null)
                        onPayQueryListener.onSendQueryRsp(httpStatus.success, httpStatus.msg);
                }
                // Success records the order locally through updatePaySuc(true). On failure the
                // next poll is scheduled: a failure at t=0 s polls again at about t=2 s, and
                // clearing isQuerying lets that poll go through.
                if (httpStatus.success) {
                    Log.i(TAG, "支付成功-来源：http轮询");
                    updatePaySuc(true);
                } else {
                    if (handler != null)
                        handler.sendEmptyMessageDelayed(MSG_REFRESH_STATUS, UPDATE_SECOND);
                    isQuerying = false;
                }
            }
        });
    }

    /**
     * 扫码支付，判断如果是会员 弹出会员页面
     *
     * @param scannerStr
     */
    public void onScannerResult(String scannerStr) {

        // Example: with a scan accepted at 10000 ms, a scan at 11500 ms is dropped (1500 < 2000)
        // and one at 12100 ms passes. Only accepted scans update scanTime.
        if (System.currentTimeMillis() - scanTime < SCAN_SPACE_SCOIND) {
            return;
        }
        // goPaying stops overlapping scan payments, and isPaySuc stops scans once payment has
        // succeeded.
        if (!TextUtils.isEmpty(scannerStr) && !goPaying && !isPaySuc && model != null) {
            goPaying = true;
            //限制两秒一次的间隔时间
            scanTime = System.currentTimeMillis();
            ActivityManager.getInstance().showDialog();
            // Only multi-pay orders send their scan-pay portion as the amount; other orders send
            // 0.
            long amt = model.isPayTypeMultiPay() ? model.getScanPay() : 0;
            final String payOrderNo = orderNo;
            DataManager.getInstance().saasPayOrderWithScan(model, scannerStr, amt, secondOrderNo, new OnDataListener<MemberInfoModel>() {
                @Override
                public void callBack(HttpStatus<MemberInfoModel> httpStatus) {
                    // Dismissed before the stale-order check so the loading dialog closes even
                    // when the response belongs to an older order.
                    ActivityManager.getInstance().dismissDialog();
                    // A response for an order that is no longer current is ignored.
                    if (!TextUtils.equals(payOrderNo, orderNo)) return;
                    if (httpStatus.success) {
                        // A successful response that carries member info means the scanned code
                        // identified a member, so the member dialog is shown instead of counting
                        // the order as paid. A success without it counts as payment.
                        if (httpStatus.obj != null && MemberInfoModel.class.isInstance(httpStatus.obj)) {
                            MemberInfoModel memberInfoModel = httpStatus.obj;
                            try {
                                dialog = DialogUtils.showMemberInfo(activity, isInFaseCashier, model, memberInfoModel, scannerStr, new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // Clearing goPaying and re-registering the scanner
                                        // listener on dismiss lets the next scan through.
                                        goPaying = false;
                                        XLog.i(TAG + " 订单号：" + model.getOrderNo() + " " + " 会员页面 dismiss " + " ");

                                        InputScannerManager.getInstance().setOnScannerListener(onScannerListener);

                                        if (listener != null)
                                            listener.customerDialogDismiss();
                                    }
                                });
                            } catch (Exception e) {
                                // If the dialog cannot be shown, goPaying is still reset so
                                // scanning does not stay blocked.
                                goPaying = false;
                                e.printStackTrace();
                            }
                        } else {
                            //支付成功
                            XLog.i(TAG, "支付成功-来源：被扫支付");
                            updatePaySuc(true);
                        }
                    } else {
                        AppInfoUtils.toast(httpStatus.msg);
                        // Error handling is skipped when payment already succeeded by another
                        // path, such as a poll or a push notification.
                        if (!isPaySuc)
                            ActivityManager.getInstance().handleHttpError(httpStatus);
                        goPaying = false;
                    }

                }
            });
        }
    }


    /**
     * 支付成功
     *
     * @param isNeedSaveLocal 是否支付到本地，mqtt通知不需要，因为服务器已经通知了，不需要本地记录了
     *                        http轮询需要 本地记录[以防mqtt通知出现问题]
     */
    private void updatePaySuc(boolean isNeedSaveLocal) {
        // Polling stops first. The listener call and the local insert happen only on the first
        // success, and repeat calls just set isPaySuc again.
        isStartQuery = false;
        if (!isPaySuc) {
            if (onPayQueryListener != null) onPayQueryListener.onPaySuccess(model);
            if (isNeedSaveLocal) {
                OrderManager.getInstance().insertOrderNo(orderNo);
            }
        }
        isPaySuc = true;
    }

    /**
     * Abstract class with empty default methods, so a listener overrides only the callbacks it
     * needs.
     */
    public static abstract class OnPayQueryListener {
        public void onSendQueryRsp(boolean isSuccess, String msg) {
        }

        public void onPaySuccess(OrderModel orderModel) {
        }

        public void notifyRefreshPayBarcode() {

        }

        public void showCustomerInfo(String msg, MemberInfoModel memberInfoModel) {

        }
    }

    /**
     * Drops any delayed poll still queued on the handler.
     */
    private void removeRefresh() {
        try {
            handler.removeMessages(MSG_REFRESH_STATUS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike stopQuery, this drops the listener and activity and dismisses the member dialog. It
     * leaves isPaySuc and the scanner listener as they are, and a queued poll returns early
     * because isStartQuery is false.
     */
    public void exitQueryState() {
        try {
            onPayQueryListener = null;
            isStartQuery = false;
            activity = null;
            goPaying = false;
            if (dialog != null) {
                XLog.i(TAG + " 支付轮询退出 ---- 会员页面显示");
                dialog.dismiss();
            }
            dialog = null;
            EventBus.getDefault().post(new BaseMessage(11));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getPrePayScanCode() {
        return prePayScanCode;
    }

    public String getSecondOrderNo() {
        return secondOrderNo;
    }

    public Dialog getVipDialog() {
        return dialog;
    }

    public boolean isPaySuc() {
        return isPaySuc;
    }

    public void setCustomerDialogListener(OnCustomerDialogListener listener) {
        this.listener = listener;
    }

    public void setCustomerModel(MemberInfoModel memberInfoModel) {
        this.memberInfoModel = memberInfoModel;
    }

    public void setInFaseCashier(boolean isInFaseCashier) {
        this.isInFaseCashier = isInFaseCashier;
    }

    public void setOnPayQueryListener(OnPayQueryListener onPayQueryListener) {
        this.onPayQueryListener = onPayQueryListener;
    }

    public void setPrePayScanCode(String prePayScanCode) {
        this.prePayScanCode = prePayScanCode;
    }

    public void setSecondOrderNo(String secondOrderNo) {
        this.secondOrderNo = secondOrderNo;
    }

    public void setShowProductDialog(boolean showProductDialog) {
        isShowProductDialog = showProductDialog;
    }

    public interface OnCustomerDialogListener {
        void customerDialogDismiss();
    }
}
