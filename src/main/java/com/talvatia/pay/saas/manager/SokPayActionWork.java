/*
 * Runs the self-service checkout from the moment a payment type is chosen until the order is paid
 * or the customer backs out. onPayTypeSelected stores the choice, then requestCreateOrder walks
 * through the optional meal-type choice, meal-code entry and cashier connection check before
 * doCreateOrder posts the order. After that, each branch routes the created order to one path:
 * zero-amount settlement, member balance, third-party, cashier, POS or the polling query in
 * SSPayQueryManager. Progress is kept in the instance fields until onOrderComplete or
 * clearOrderState resets them. In fixed-product mode every failure or cancel goes through
 * notifyFixedPaymentExited back to the host.
 */
package com.talvatia.pay.saas.manager;

import android.app.Dialog;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.http.HttpCallback;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.activity.BaseActivity;
import com.talvatia.pay.saas.calc.AppCalcManager;
import com.talvatia.pay.saas.cart.CartHelps;
import com.talvatia.pay.saas.cart.ShopCartManager;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.dialog.DialogUtils;
import com.talvatia.pay.saas.dialog.InputOrderParamDialog;
import com.talvatia.pay.saas.dialog.SokVipHomeDialog;
import com.talvatia.pay.saas.http.HttpUri;
import com.talvatia.pay.saas.http.HttpUtils;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.listener.OnScannerListener;
import com.talvatia.pay.saas.listener.VipVerifyListener;
import com.talvatia.pay.saas.params.OrderGoPayParams;
import com.talvatia.pay.saas.params.OrderParams;
import com.talvatia.pay.saas.print.PrintManagerNew;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.views.cashier.CashierActionWork;
import com.talvatia.pay.translate.I18nUtils;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;

/**
 * 自助收银的下单与支付流程
 */
public class SokPayActionWork implements OnScannerListener {
    /**
     * Callbacks to the hosting screen; every call site checks that a listener is set first, so a
     * missing listener only silences the UI updates.
     */
    public interface OnPayActionListener {
        void onMemberLoaded(MemberInfoModel memberModel);

        /**
         * No-op by default, so hosts that never show a logged member need not implement it.
         */
        default void onMemberCleared() {
        }

        void showPayOrderView(OrderModel orderModel, PayTypeModel payTypeModel);

        void onPaySuccess(OrderModel orderModel, PayTypeModel payTypeModel);

        void onPayBack();
    }

    BaseActivity activity;
    private PayTypeModel currentPayTypeModel;
    private boolean isThirdPay;
    private OrderModel orderModel;
    /**
     * Compared only with 1 in requestCreateOrder to decide whether the meal-type dialog appears;
     * set by setDineType and reset to 0 by clearOrderState.
     */
    private int dineType;
    private String mealCode = "";
    /**
     * Meal code reserved for fixed-home-product orders in doCreateOrder; kept after the order is
     * created so it can be committed or handed to SokPayCompletionManager.
     */
    private FixedProductMealCodeManager.PendingMealCode fixedMealCode;
    private boolean isIgnoreInput = false;//是否已经输入过叫单号或桌码
    private boolean isManualMealCode = false; // 是否手动输入
    private String selectedMealType = null; // 取餐方式 "00"=送餐，"07"=自取
    private OnPayActionListener onPayActionListener;
    /**
     * When true, failures and cancelled dialogs go through notifyFixedPaymentExited to leave the
     * payment screen; when false they only toast and leave the flow where it stopped.
     */
    private boolean fixedProductMode;
    /**
     * Set true once an order is created and false by stopQuery and clearOrderState;
     * onPaymentCompleted ignores results while it is false.
     */
    private boolean paymentUiActive;
    /**
     * Time of the last successful member verification, used by orderPayWithMember to skip SMS
     * checks for six hours.
     */
    private long lastMemberVerityTime = 0L;
    /**
     * Pre-scanned payment code, handed to the query manager once by startQuery and then cleared.
     */
    private String payBarCode = "";

    public SokPayActionWork(BaseActivity activity) {
        this.activity = activity;
    }

    /***
     * 检查叫单号或者桌码是否录入
     */
    public boolean isNotNeedInputMealCode() {
        // 已跳过录入或已有叫单号
        if (isIgnoreInput || !TextUtils.isEmpty(mealCode)) {
            return true;
        }
        // 是否要求手动输入
        if (SSAppConfig.getLocalConfig().isZzsyManualMealCode()) {
            // 需要手动输入叫单号 || 桌码
            return false;
        }
        // Manual entry is off, so mealCode may stay empty and doCreateOrder then leaves the
        // order's meal code unset.
        return true;
    }

    /**
     * 输入叫单号页面
     */
    private void showMealCodeInputAndCreate(boolean isNeedShowSkip) {
        // Single-element array so the lambdas can share a mutable flag; the dismiss callback uses
        // it to tell a confirmed entry from a plain close.
        boolean[] choose = {false};
        InputOrderParamDialog dialog = new InputOrderParamDialog(2, (flag, psw, tableCode, model) -> {
            choose[0] = true;
            // A single space as the code means the entry was skipped: mealCode keeps its value,
            // but isIgnoreInput is still set, so isNotNeedInputMealCode returns true and the
            // dialog does not come back when requestCreateOrder runs again.
            if (!" ".equals(tableCode)) {
                mealCode = tableCode;
                isManualMealCode = true;
            }
            isIgnoreInput = true;
            // Re-enters the whole pre-order chain rather than calling doCreateOrder, so the
            // cashier connection check still runs.
            requestCreateOrder();
        });
        dialog.setOnDismissCallback(() -> {
            if (!choose[0]) {
                notifyFixedPaymentExited();
            }
        });
        // The caller decides whether skipping is allowed; the self-pickup path passes false.
        dialog.setNeedShowSkip(isNeedShowSkip);
        dialog.show();
    }

    /**
     * 选中支付方式
     *
     * @param model 选择的支付方式
     *              如果是余额结账先绑定会员 判断余额是否大于应付，否跳转到创建订单
     */
    public void onPayTypeSelected(PayTypeModel model, boolean thirdPay) {
        XLog.d("选择的支付方式" + model);
        if (model == null) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_zhi_fu_fang_shi));
            notifyFixedPaymentExited();
            return;
        }
        // A pay type this check rejects ends the flow here, and no state is stored for it.
        if (!CashierActionWork.Companion.checkPayType(model)) {
            notifyFixedPaymentExited();
            return;
        }
        // Stored before any dialog opens, because later steps read these fields after asynchronous
        // callbacks return.
        this.currentPayTypeModel = model;
        this.isThirdPay = thirdPay;
        // 会员余额支付
        if (model.isBalance()) {
            onVipPaySelected();
            return;
        }
        requestCreateOrder();
    }

    /***
     * 余额支付处理
     */
    private void onVipPaySelected() {
        if (AppCalcManager.getInstance().getMemberInfoModel() == null) {
            // 会员绑定主页面
            queryMember();
        } else {
            // Example: with shouldPayAmt 1200 and balance 1000 the customer gets a toast. In fixed
            // mode the member is also logged out, unless the member guide is enabled, and the flow
            // exits; with balance 1500 the order is created.
            if (AppCalcManager.getInstance().getOrderDisCalcRspData().getShouldPayAmt() > AppCalcManager.getInstance().getMemberInfoModel().getBalance()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.yu_e_bu_zu_dqing_zhong_xin_xuan_ze_zhi_fu_fang_shi));
                if (fixedProductMode) {
                    if (!SSAppConfig.getLocalConfig().isFixedHomeMemberGuide()) {
                        clearLoggedMember();
                    }
                    notifyFixedPaymentExited();
                }
            } else {
                requestCreateOrder();
            }
        }
    }

    /**
     * 会员绑定相关
     */
    private void queryMember() {
        // Clears any earlier member data before the bind dialog opens, so a stale member's
        // discounts are not carried over.
        AppCalcManager.getInstance().setFirstQueryMember(true);
        AppCalcManager.getInstance().resetMemberData();
        final boolean[] choose = {false};
        SokVipHomeDialog dialog = new SokVipHomeDialog();
        dialog.setOnDismissCallback(() -> {
            if (!choose[0]) {
                notifyFixedPaymentExited();
                return;
            }
            // In fixed mode, once a member is bound the balance check runs again. Outside it, the
            // customer has to pick the balance type again.
            if (fixedProductMode) {
                onVipPaySelected();
            }
        });
        dialog.setOnInputMemberListener(memberInfoModel -> {
            choose[0] = true;
            // Member discount is queried only when the default member price is not already
            // applied; setMemberInfoModel runs after it in either case.
            AppCalcManager.getInstance().defaultMemberConfig();
            if (!SSAppConfig.getLocalConfig().isDefaultMemberDisPrice()) {
                AppCalcManager.getInstance().queryMemberDis(true, memberInfoModel, null);
            }
            AppCalcManager.getInstance().setMemberInfoModel(memberInfoModel);
            if (onPayActionListener != null) {
                onPayActionListener.onMemberLoaded(memberInfoModel);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "SokVipHomeDialog");
    }

    /**
     * Removes the member from the calculator and the cart, then tells the host so it can update
     * its member display.
     */
    private void clearLoggedMember() {
        AppCalcManager.getInstance().setMemberInfoModel(null);
        AppCalcManager.getInstance().resetMemberData();
        ShopCartManager.getInstance().clearExitMember();
        if (onPayActionListener != null) {
            onPayActionListener.onMemberCleared();
        }
    }

    /**
     * 按需选择取餐方式、录入叫单号，检查收银机连接后创建订单
     */
    private void requestCreateOrder() {
        // 开启取餐方式选择时，先选择“自取 / 送餐”
        if (SSAppConfig.getLocalConfig().isZzsySelectMealType() && dineType == 1 && selectedMealType == null) {
            showMealTypeSelectAndCreate();
            return;
        }
        if (!isNotNeedInputMealCode()) {
            showMealCodeInputAndCreate(SSAppConfig.getLocalConfig().isZzsyManualMealCodeCanSkip());
            return;
        }
        // With a cashier device configured, its connection is tested first; the order is created
        // only if the test succeeds, otherwise an alert is shown.
        if (!TextUtils.isEmpty(SSAppConfig.getDeviceConfig().getCashierDeviceIp())) {
            DataManager.getInstance().asyncWithUriForCashier(HttpUri.OFFLINE_TEST_STATE, HttpUtils.getHttpParams(), new HttpCallback() {
                @Override
                public void onResponse(HttpStatus status) {
                    if (!status.success) {
                        DialogUtils.showAlert(activity, I18nUtils.getString(R.string.shou_yin_ji_lian_jie_yi_chang_dqing_lian_xi_shou_yin_yuan_chu_li), null);
                        notifyFixedPaymentExited();
                    } else {
                        doCreateOrder();
                    }
                }
            });
        } else {
            doCreateOrder();
        }
    }

    /***
     * 取餐方式选择：自取 / 送餐
     */
    private void showMealTypeSelectAndCreate() {
        // Flag captured by both button callbacks so the dismiss listener, attached only in fixed
        // mode, can tell a choice from a cancel.
        boolean[] selectDone = {false};
        Dialog dialog = DialogUtils.showWarnDialog(activity,
                "",
                I18nUtils.getString(R.string.qing_xuan_ze_qu_can_fang_shi),
                I18nUtils.getString(R.string.zi_qu),
                I18nUtils.getString(R.string.song_can),
                (dialogInterface, i) -> {
                    selectDone[0] = true;
                    // Delivery (the cancel button) also sets isIgnoreInput, so no meal code is asked
                    // for. Self pickup below instead opens the meal code dialog without a skip option.
                    selectedMealType = "00";
                    // No meal code is asked for on this path because isIgnoreInput is now true.
                    isIgnoreInput = true;
                    requestCreateOrder();
                },
                (dialogInterface, i) -> {
                    selectDone[0] = true;
                    selectedMealType = "07";
                    // Opens the meal code dialog with no skip option. Its confirm callback sets
                    // isIgnoreInput and then calls requestCreateOrder, which finds
                    // selectedMealType set and moves on.
                    showMealCodeInputAndCreate(false);
                });
        if (dialog != null && fixedProductMode) {
            dialog.setOnDismissListener(dialogInterface -> {
                if (!selectDone[0]) {
                    notifyFixedPaymentExited();
                }
            });
        }
    }

    /**
     * 创建订单->创建支付（获取交易流水号，如果交易不成功查询支付轮询）
     */
    private void doCreateOrder() {
        // Fetched once here and reused inside the create callback to choose the zero-amount path
        // and the cashier branch.
        OrderDisCalcRspData disCalcRspData = AppCalcManager.getInstance().getOrderDisCalcRspData();
        OrderParams orderParams = new OrderParams();

        // 外带打包
        orderParams.setUserMemo(ShopCartManager.getInstance().isCellProduct ? "[外带]" : "");
        if (SSAppConfig.getLocalConfig().isFixedHomeProducts()) {
            // Extra order type "11" can be replaced by "07" further down: the self-pickup check
            // runs after this line, so it wins.
            orderParams.setExtraOrderType("11");
        }
        // Any exception while building parameters, including a null pay type or discount result,
        // ends the flow with a toast instead of posting the order.
        try {
            orderParams.setPayType(currentPayTypeModel.getPayId());
            orderParams.setShouldPayAmt(disCalcRspData.getShouldPayAmt());
            orderParams.setCashReceivedAmt(disCalcRspData.getShouldPayAmt());
            CartHelps.packageOrderParams(false, currentPayTypeModel, null, AppCalcManager.getInstance().getMemberInfoModel(), null, null, disCalcRspData, orderParams);
        } catch (Exception e) {
            e.printStackTrace();
            AppInfoUtils.toast(I18nUtils.getString(R.string.ding_dan_can_shu_yi_chang_dqing_zhong_shi));
            notifyFixedPaymentExited();
            return;
        }
        if (!TextUtils.isEmpty(mealCode)) {
            orderParams.setMealCode(mealCode);
        }
        // orderModel survives failed payments until clearOrderState, so a retry for a member order
        // reuses the order number.
        if (orderModel != null && !TextUtils.isEmpty(orderModel.getMemberOpenId())) {
            // 已有会员订单时沿用原单号
            orderParams.setOrderNo(orderModel.getOrderNo());
        }
        // 自取
        if ("07".equals(selectedMealType)) {
            orderParams.setExtraOrderType("07");
        }
        FixedProductMealCodeManager.PendingMealCode pendingMealCode = null;
        if (SSAppConfig.getLocalConfig().isFixedHomeProducts()) {
            pendingMealCode = FixedProductMealCodeManager.prepareMealCode(orderParams);
        }
        // A reserved fixed-product meal code replaces any meal code the customer entered.
        if (pendingMealCode != null) {
            orderParams.setMealCode(pendingMealCode.getMealCode());
        }
        // Loading dialog; each failure branch dismisses it, as does the non-third-party branch
        // before it hands off.
        ActivityManager.getInstance().showDialog();
        FixedProductMealCodeManager.PendingMealCode finalPendingMealCode = pendingMealCode;
        DataManager.getInstance().saasCreateOrder(orderParams, status -> {
            if (!status.success) {
                ActivityManager.getInstance().dismissDialog();
                AppInfoUtils.toast(status.msg);
                notifyFixedPaymentExited();
            } else {
                orderModel = (OrderModel) status.obj;
                fixedMealCode = finalPendingMealCode;
                paymentUiActive = true;
                // Registration is skipped only for cashier pay with an amount of 1 or more, since
                // that branch completes at once. Example: cashier pay with shouldPayAmt 0 still
                // registers and then settles as a zero order.
                if (!currentPayTypeModel.isGoCashierPay() || disCalcRspData.getShouldPayAmt() < 1) {
                    SokPayCompletionManager.register(
                            orderModel,
                            currentPayTypeModel,
                            fixedMealCode,
                            isManualMealCode,
                            mealCode,
                            this
                    );
                }
                // 是否是订单不需要支付
                if (disCalcRspData.getShouldPayAmt() < 1) {
                    doneZeroOrder(orderModel);
                } else {
                    // 创建支付（获取交易流水号，如果交易不成功查询支付轮询）
                    if (currentPayTypeModel.isBalance()) {
                        orderPayWithMember(orderModel);
                    } else if (isThirdPay) {
                        // 三方支付
                        orderPayWithThird(orderModel);
                    } else {
                        // 非三方支付 收银机支付，POS支付，其余走支付查询
                        ActivityManager.getInstance().dismissDialog();
                        if (currentPayTypeModel.isGoCashierPay()) {
                            // Cashier pay settles at the counter, so the meal code is committed,
                            // the ticket printed and the flow finished without any query.
                            FixedProductMealCodeManager.commitMealCode(fixedMealCode, orderModel.getOrderNo());
                            PrintManagerNew.getInstance().printCasherPay(orderModel);
                            onOrderComplete(orderModel, currentPayTypeModel);
                        } else if (currentPayTypeModel.isPosPay()) {
                            //POS支付
                            doPayWithPos(orderModel, currentPayTypeModel);
                        } else {
                            // 发起支付查询
                            startPayQuery(orderModel, currentPayTypeModel, this, (OrderModel) status.obj);
                        }
                    }
                }
            }
        });
    }

    /**
     * Starts polling for the result and, except for face pay, asks the host to show the order to
     * pay.
     */
    private void startPayQuery(OrderModel orderModel, PayTypeModel payTypeModel, SokPayActionWork work, OrderModel orgModel) {
        // Read before setupPayQuery because startQuery clears payBarCode; with a pre-scanned code
        // present the pay view is not shown.
        boolean barcode = TextUtils.isEmpty(payBarCode);
        setupPayQuery(activity, orderModel, payTypeModel, work);
        if (!payTypeModel.isFacePay()) {
            if (onPayActionListener != null && barcode) {
                onPayActionListener.showPayOrderView(orgModel, payTypeModel);
            }
        }
    }

    /**
     * 订单金额为0直接支付
     *
     * @param orderModel 订单信息
     */
    private void doneZeroOrder(OrderModel orderModel) {
        OrderGoPayParams orderParams = new OrderGoPayParams(orderModel, AppCalcManager.getInstance().getMemberInfoModel());
        // A zero-amount order is settled with payType "CASH" so the order is closed without asking
        // the customer for money.
        orderParams.payType = "CASH";
        OrderPayManager.orderPayWithPayType(orderParams, status -> {
            if (!status.success) {
                ActivityManager.getInstance().dismissDialog();
                AppInfoUtils.toast(status.msg);
                notifyFixedPaymentExited();
            } else {
                SokPayCompletionManager.onPaySuccess(orderModel, "直接支付");
            }
        });
    }

    /**
     * 会员余额支付
     *
     * @param orderModel 订单信息
     */
    private void orderPayWithMember(OrderModel orderModel) {
        MemberInfoModel memberInfoModel = AppCalcManager.getInstance().getMemberInfoModel();
        if (memberInfoModel == null) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.hui_yuan_xin_xi_bu_cun_zai));
            notifyFixedPaymentExited();
            return;
        }
        // A verification dialog is shown when the member always needs verification, or when SMS is
        // required and the last check is more than 21,600,000 ms (six hours) old. clearOrderState
        // resets the time to 0, so the window only covers retries within one order.
        if ((memberInfoModel.isbalancePayNeedSmsCode() && System.currentTimeMillis() - lastMemberVerityTime > 6 * 60 * 60 * 1000L) || memberInfoModel.isBalancePayNeedVerify()) {
            // Flag set on the member model before the verify dialog opens.
            memberInfoModel.isCustomerbefourPay = true;
            long orderAmount = AppCalcManager.getInstance().getOrderDisCalcRspData().getShouldPayAmt();
            DialogUtils.showVipVerifyDialog(activity, memberInfoModel, orderAmount, new VipVerifyListener() {
                        @Override
                        public void callback(String phone, boolean disPwd, boolean disSms) {
                            lastMemberVerityTime = System.currentTimeMillis();
                            doPayWithMember(orderModel, memberInfoModel);
                        }
                    }
                    , dialog -> {
                        // Cancelling verification dismisses the loading dialog and leaves the
                        // flow.
                        ActivityManager.getInstance().dismissDialog();
                        notifyFixedPaymentExited();
                    });
        } else {
            doPayWithMember(orderModel, memberInfoModel);
        }
    }

    /**
     * Pays from the member balance with no further checks; callers must have verified the member
     * first.
     */
    private void doPayWithMember(OrderModel orderModel, MemberInfoModel memberInfoModel) {
        OrderGoPayParams params = new OrderGoPayParams(orderModel, memberInfoModel);
        OrderPayManager.orderPayWithPeldaRex(params, status -> {
            if (!status.success) {
                ActivityManager.getInstance().dismissDialog();
                AppInfoUtils.toast(status.msg);
                notifyFixedPaymentExited();
            } else {
                SokPayCompletionManager.onPaySuccess(orderModel, "直接支付");
            }
        });
    }

    /**
     * POS支付
     *
     * @param orderModel 订单信息
     * @param model      支付方式
     */
    private void doPayWithPos(OrderModel orderModel, PayTypeModel model) {
        // POS pay first sends the pay request with the full pay type model attached, then polls
        // for the result.
        OrderGoPayParams orderParams = new OrderGoPayParams(orderModel, AppCalcManager.getInstance().getMemberInfoModel());
        orderParams.setPayTypeModel(model);
        OrderPayManager.orderPayWithPayType(orderParams, new OnDataListener() {
            @Override
            public void callBack(HttpStatus status) {
                if (!status.success) {
                    AppInfoUtils.toast(status.msg);
                    notifyFixedPaymentExited();
                } else {
                    // Polling starts only once the POS request succeeds; a failure just toasts and
                    // exits.
                    startPayQuery(orderModel, model, SokPayActionWork.this, orderModel);
                }
            }
        });
    }

    /**
     * 三方支付
     *
     * @param orderModel 订单信息
     */
    private void orderPayWithThird(OrderModel orderModel) {
        // Third-party pay passes the pay id explicitly alongside the parameters.
        OrderGoPayParams orderParams = new OrderGoPayParams(orderModel, AppCalcManager.getInstance().getMemberInfoModel());
        OrderPayManager.orderPayWithPayType(currentPayTypeModel.getPayId(), orderParams, status -> {
            if (!status.success) {
                ActivityManager.getInstance().dismissDialog();
                AppInfoUtils.toast(status.msg);
                notifyFixedPaymentExited();
            } else {
                SokPayCompletionManager.onPaySuccess(orderModel, "直接支付");
            }
        });
    }

    /**
     * 查询支付结果
     *
     * @param model               订单
     * @param currentPayTypeModel 支付方式
     */
    public void setupPayQuery(BaseActivity activity, OrderModel model, PayTypeModel currentPayTypeModel, OnScannerListener scannerListener) {
        // Overwrites the stored pay type, so the listener below and startQuery act on the type
        // passed in.
        this.currentPayTypeModel = currentPayTypeModel;
        SSPayQueryManager.getInstance().setModel(true, model, 0, activity, scannerListener);
        SSPayQueryManager.getInstance().setOnPayQueryListener(new SSPayQueryManager.OnPayQueryListener() {
            @Override
            public void onSendQueryRsp(boolean success, String msg) {
            }

            @Override
            public void onWaitUserPay() {
                // Reads the field rather than the parameter, so a pay type changed by a later
                // setupPayQuery call is the one shown.
                if (!SokPayActionWork.this.currentPayTypeModel.isFacePay() && onPayActionListener != null) {
                    onPayActionListener.showPayOrderView(model, SokPayActionWork.this.currentPayTypeModel);
                }
            }

            @Override
            public void onPaySuccess(OrderModel orderModel) {
                SokPayCompletionManager.onPaySuccess(orderModel, "支付查询");
            }

            @Override
            public void onGoPayError(final HttpStatus status, final boolean isFinish) {
                // Errors that are not final are ignored so polling can go on; only a finished
                // failure stops the query and exits.
                if (isFinish) {
                    SokPayActionWork.this.stopQuery("预支付失败");
                    notifyFixedPaymentExited();
                }
            }
        });
        startQuery();
    }

    public void startQuery() {
        // The scanned code is handed over once and cleared, so a later startQuery does not submit
        // it again.
        if (!TextUtils.isEmpty(payBarCode)) {
            SSPayQueryManager.getInstance().setPrePayScanCode(payBarCode);
            payBarCode = "";
        }
        // Face and smile pay start the query with the platform face-pay support flags; every other
        // type uses the plain query.
        if (currentPayTypeModel != null && (currentPayTypeModel.isFacePay() || currentPayTypeModel.isAliSmilePay())) {
            SSPayQueryManager.getInstance().startQuery(LMAppConfig.supportWxFacePay, LMAppConfig.supportAliFacePay);
        } else {
            SSPayQueryManager.getInstance().startQuery();
        }
    }

    public void stopQuery() {
        stopQuery("页面退出或业务清理");
    }

    /**
     * Clearing paymentUiActive first makes any result that arrives late get ignored by
     * onPaymentCompleted; the query is stopped only if an order exists.
     */
    public void stopQuery(String reason) {
        XLog.i("自助支付停止查询 reason=" + reason + " orderNo=" +
                (orderModel == null ? "" : orderModel.getOrderNoStr()));
        paymentUiActive = false;
        if (orderModel != null) {
            SSPayQueryManager.getInstance().stopQuery(orderModel.getOrderNoStr());
        }
    }

    /**
     * Delegates to the shared query manager, so it reflects any running query, not only one
     * started here.
     */
    public boolean isPayQueryRunning() {
        return SSPayQueryManager.getInstance().isStartQuery();
    }

    public void clickRefreshQuery() {
        SSPayQueryManager.getInstance().clickSendQuery();
    }

    @Override
    public void onScannerResult(String scanResult) {
        SSPayQueryManager.getInstance().onScannerResult(scanResult);
    }

    /**
     * Completion is accepted only while the payment UI is live and the activity is usable, so a
     * result for a closed screen is dropped.
     */
    void onPaymentCompleted(OrderModel orderModel, PayTypeModel payTypeModel) {
        if (!paymentUiActive || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A result for any order other than the one stored by doCreateOrder is ignored.
        if (this.orderModel == null || this.orderModel.getOrderNo() != orderModel.getOrderNo()) {
            return;
        }
        onOrderComplete(orderModel, payTypeModel);
    }

    /**
     * Tells the host first, then resets all per-order state so the next checkout starts clean.
     */
    private void onOrderComplete(OrderModel finalOrderModel, PayTypeModel finalPayTypeModel) {
        if (onPayActionListener != null) {
            onPayActionListener.onPaySuccess(finalOrderModel, finalPayTypeModel);
        }
        clearOrderState();
    }

    /**
     * Outside fixed mode this does nothing, so the host keeps its screen and the stored order
     * state.
     */
    private void notifyFixedPaymentExited() {
        if (!fixedProductMode) {
            return;
        }
        ActivityManager.getInstance().dismissDialog();
        onPayBackClicked();
    }

    /**
     * Stops any running query before notifying the host, so polling does not outlive the payment
     * screen.
     */
    public void onPayBackClicked() {
        stopQuery("用户返回");
        if (onPayActionListener != null) {
            onPayActionListener.onPayBack();
        }
    }

    /**
     * Resets per-order fields only; the listener, the activity and fixedProductMode remain as set.
     */
    public void clearOrderState() {
        paymentUiActive = false;
        currentPayTypeModel = null;
        isThirdPay = false;
        orderModel = null;
        dineType = 0;
        mealCode = "";
        fixedMealCode = null;
        isIgnoreInput = false;
        isManualMealCode = false;
        selectedMealType = null;
        payBarCode = "";
        lastMemberVerityTime = 0L;
    }

    /**
     * Returns the order created in this flow, or null before creation or after clearOrderState.
     */
    public OrderModel getTmpOrderModel() {
        return orderModel;
    }

    /**
     * Read only by requestCreateOrder's meal-type check, so it must be set before a pay type is
     * selected.
     */
    public void setDineType(int dineType) {
        this.dineType = dineType;
    }

    /**
     * Decides whether failures route back to the host through onPayBack.
     */
    public void setFixedProductMode(boolean fixedProductMode) {
        this.fixedProductMode = fixedProductMode;
    }

    public void setOnPayActionListener(OnPayActionListener onPayActionListener) {
        this.onPayActionListener = onPayActionListener;
    }

    /**
     * Null becomes an empty string so the emptiness checks in startPayQuery and startQuery treat
     * it as no code.
     */
    public void setPayBarCode(String payBarCode) {
        this.payBarCode = payBarCode == null ? "" : payBarCode;
    }

}
