/*
 * Shows the cart of a pending order and runs its payment. SokOrderPayCtrl renders the products,
 * amounts and member view. SokPayActionWork handles pay type choice, payment and member loading,
 * and reports back through the listener set in initPayViews. The controller registers in onStart
 * and unregisters in onStop, and the pay query is stopped in onDestroy. Callers open the screen
 * through toThere for a result with request code 1001. An optional bar code extra starts a scan
 * payment at once. After a successful payment the screen either returns RESULT_OK and clears the
 * shared cart and calc state, or opens the main activity.
 */
package com.talvatia.pay.saas.activity.zzsy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;
import com.talvatia.pay.baselibrary.util.AppGlobals;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.activity.BaseActivity;
import com.talvatia.pay.saas.calc.AppCalcManager;
import com.talvatia.pay.saas.cart.ShopCartManager;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.databinding.ActivitySokProductOrderBinding;
import com.talvatia.pay.saas.dialog.DialogUtils;
import com.talvatia.pay.saas.dialog.OrderDiscountInfoDialog;
import com.talvatia.pay.saas.dialog.SokPayOrderDialog;
import com.talvatia.pay.saas.fragment.member.VipOrderCasiherDialog;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.SokOrderPayCtrl;
import com.talvatia.pay.saas.manager.SokPayActionWork;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;

/**
 * 商品点单页面
 */
public class SokProductOrderActivity extends BaseActivity {
    /**
     * Request code passed to startActivityForResult by toThere, so the caller can match the
     * RESULT_OK set after a light-business payment.
     */
    public static final int REQUEST_PRODUCT_ORDER = 1001;
    /**
     * Intent extra holding a payment bar code; when it is non-empty, tryAutoScanPay starts a scan
     * payment as soon as the views are ready.
     */
    public static final String KEY_PAY_BAR_CODE = "pay_bar_code";

    private ActivitySokProductOrderBinding mBinding;

    /**
     * Read from the intent with default 1; it picks the title and is handed to payActionWork and
     * payTypeView.
     */
    private int dineType;

    /**
     * Owns the product list and amount views; all amount refreshes in this class go through its
     * updateProductInfo.
     */
    private final SokOrderPayCtrl payCtrl = new SokOrderPayCtrl();

    private final SokPayActionWork payActionWork = new SokPayActionWork(this);

    /**
     * Kept so that showPayOrderView opens at most one dialog at a time and onPaySuccess can
     * dismiss it.
     */
    private SokPayOrderDialog payOrderDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useScannerKey = true;

        mBinding = ActivitySokProductOrderBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initViews() {
        // A missing extra gives 1, which selects the cart_tangshi title; any other value selects
        // cart_waidai.
        dineType = getIntent().getIntExtra(SokProductListActivity.KEY_DINE_TYPE, 1);
        payActionWork.setDineType(dineType);
        // Retail businesses get one fixed title whatever the dine type.
        if (LoginCtrl.getInstance().getUserModel().isRetailBusi()) {
            mBinding.includeTitleBarLayout.setTitle(R.string.order_no_pay_order);
        } else {
            mBinding.includeTitleBarLayout.setTitle(dineType == 1 ? R.string.cart_tangshi : R.string.cart_waidai);
        }
        mBinding.memberInfoView.setOnClickListener(v -> showMemberInfo());

        payCtrl.bindViews(mBinding.productListView,
                mBinding.cartPromotionTipView,
                mBinding.countTv,
                mBinding.originAmountTv,
                mBinding.discountAmountLL,
                mBinding.discountAmountTv,
                mBinding.shouldAmountLL,
                mBinding.shouldAmountTv,
                mBinding.shouldAmountIv,
                mBinding.memberInfoView);
        payCtrl.bindClickListeners(this::showOrderDisCountInfo, this::showTaxFeeInfo);

        // Must run before tryAutoScanPay, because the listener installed here receives the
        // callbacks of that automatic payment.
        initPayViews();

        // The list is built first so that updateProductInfo has products to total.
        payCtrl.initProductList(this, 30);
        payCtrl.updateProductInfo();

        // Runs last, once the views, listeners and product list are in place.
        tryAutoScanPay();
    }

    private void initPayViews() {
        mBinding.payTypeView.setActivityAndFlag(this, dineType);
        payActionWork.setOnPayActionListener(new SokPayActionWork.OnPayActionListener() {
            @Override
            public void showPayOrderView(OrderModel orderModel, PayTypeModel payTypeModel) {
                SokProductOrderActivity.this.showPayOrderView(orderModel, payTypeModel);
            }

            @Override
            public void onPaySuccess(OrderModel orderModel, PayTypeModel payTypeModel) {
                // The dialog is closed before finish() ends the activity.
                if (payOrderDialog != null && payOrderDialog.isShowing()) {
                    payOrderDialog.dismiss();
                }
                if (LoginCtrl.getInstance().getUserModel().isLightBusi()) {
                    // Light business with cashier-back enabled: the caller gets RESULT_OK, and the
                    // shared cart, member and discount state is cleared so the next order starts
                    // empty. Every other case opens the main activity instead.
                    if (SSAppConfig.getLocalConfig().isCashierBackToProductList()) {
                        SokProductOrderActivity.this.setResult(Activity.RESULT_OK);
                        clearLightOrderData();
                    } else {
                        SokProductOrderActivity.this.startActivity(new Intent(SokProductOrderActivity.this, AppGlobals.INSTANCE.getMainAct()));
                    }
                } else {
                    SokProductOrderActivity.this.startActivity(new Intent(SokProductOrderActivity.this, AppGlobals.INSTANCE.getMainAct()));
                }

                SokProductOrderActivity.this.finish();
                // Called after finish(), still with this activity as context.
                payCtrl.handlePaySuccessFeedback(SokProductOrderActivity.this, orderModel, payTypeModel);
            }

            @Override
            public void onMemberLoaded(MemberInfoModel memberInfoModel) {
                // A newly loaded member can change discounts, so the member view and the amounts
                // are both refreshed.
                payCtrl.checkMemberInfoView();
                payCtrl.updateProductInfo();
            }

            @Override
            public void onPayBack() {
            }
        });
        mBinding.payTypeView.setOnPayTypeClickListener((payTypeModel, isScan) -> {
            payActionWork.onPayTypeSelected(payTypeModel, isScan);
        });
    }

    /**
     * Resets the shared ShopCartManager and AppCalcManager singletons, not just this screen's
     * views.
     */
    private void clearLightOrderData() {
        ShopCartManager.getInstance().clearLightOrderModel();
        ShopCartManager.getInstance().clearExitMember();
        ShopCartManager.getInstance().clearProducts();

        AppCalcManager.getInstance().clearAllDiscount();
        AppCalcManager.getInstance().setMemberInfoModel(null);
    }

    /**
     * Three guards, each returning silently: a non-empty bar code, a user that supports scan pay,
     * and a "SCAN" pay type. The bar code is set before onPayTypeSelected so that the payment can
     * use it.
     */
    private void tryAutoScanPay() {
        String payBarCode = getIntent().getStringExtra(KEY_PAY_BAR_CODE);
        if (TextUtils.isEmpty(payBarCode)) {
            return;
        }

        if (!LoginCtrl.getInstance().getUserModel().isSupportScanPay()) {
            return;
        }

        PayTypeModel payTypeModel = DataManager.getInstance().getPayTypeModel("SCAN");
        if (payTypeModel == null) {
            return;
        }
        payActionWork.setPayBarCode(payBarCode);
        payActionWork.onPayTypeSelected(payTypeModel, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the member view each time the screen comes back to the foreground.
        payCtrl.checkMemberInfoView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        payCtrl.register();
    }

    @Override
    protected void onStop() {
        super.onStop();
        payCtrl.unregister();
    }

    @Override
    protected void onDestroy() {
        if (payActionWork != null) {
            // Stops any running pay query so that it does not outlive the screen.
            payActionWork.stopQuery("页面销毁");
        }
        super.onDestroy();
    }

    /**
     * 显示整单优惠详情弹窗
     */
    private void showOrderDisCountInfo() {
        OrderDisCalcRspData orderDisCalcRspData = AppCalcManager.getInstance().getOrderDisCalcRspData();
        // No discount result yet means there is nothing to show.
        if (orderDisCalcRspData == null) {
            return;
        }

        try {
            OrderDiscountInfoDialog orderDiscountInfoDialog = new OrderDiscountInfoDialog(this, orderDisCalcRspData);
            orderDiscountInfoDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 税费展示
     */
    private void showTaxFeeInfo() {
        OrderDisCalcRspData orderDisCalcRspData = AppCalcManager.getInstance().getOrderDisCalcRspData();
        if (orderDisCalcRspData == null) {
            return;
        }
        // The tax list opens only when extra tax is positive; a total of 0 or less shows nothing.
        if (orderDisCalcRspData.getTotalExtraTax() <= 0) {
            return;
        }

        DialogUtils.showTaxFeeListDialog(orderDisCalcRspData.getTaxList());
    }

    /**
     * 点击会员信息
     */
    private void showMemberInfo() {
        showMemberDialog();
    }

    /**
     * 展示会员信息
     */
    private void showMemberDialog() {
        VipOrderCasiherDialog vipOrderCasiherDialog = new VipOrderCasiherDialog();
        // Passes the current member from AppCalcManager and the temporary order held by
        // payActionWork.
        vipOrderCasiherDialog.setMemberInfoModel(false, null, AppCalcManager.getInstance().getMemberInfoModel(), payActionWork.getTmpOrderModel());
        vipOrderCasiherDialog.setOnMemberListener(new VipOrderCasiherDialog.OnMemberListener() {
            @Override
            public void onMemberDisAmtChange(MemberInfoModel memberInfoModel) {
                // A change to the member discount changes the totals, so they are recomputed.
                payCtrl.updateProductInfo();
            }

            @Override
            public void exitVip(VipOrderCasiherDialog dialog) {
                exitMember();
            }
        });
        vipOrderCasiherDialog.show(this);
    }

    /**
     * Member state is cleared in both managers before the view and totals are refreshed, so the
     * refresh sees no member.
     */
    private void exitMember() {
        AppCalcManager.getInstance().setMemberInfoModel(null);
        AppCalcManager.getInstance().resetMemberData();
        ShopCartManager.getInstance().clearExitMember();

        payCtrl.checkMemberInfoView();
        payCtrl.updateProductInfo();
    }

    private void showPayOrderView(OrderModel orderModel, PayTypeModel payTypeModel) {
        // A second request while the dialog is showing is ignored.
        if (payOrderDialog != null && payOrderDialog.isShowing()) {
            return;
        }

        payOrderDialog = new SokPayOrderDialog(this, orderModel, payTypeModel, payActionWork);
        payOrderDialog.show();
    }

    @Override
    public void onEventMainThread(BaseMessage msg) {
        // Messages that arrive after the activity is gone are dropped.
        if (!isActivityExist()) {
            return;
        }

        switch (msg.what) {
            // Code 6 triggers a recompute. If the cart adapter exists and now has no items, the
            // screen closes.
            case 6:
                payCtrl.updateProductInfo();
                if (payCtrl.getShopCartAdapter() != null && payCtrl.getShopCartAdapter().getCount() <= 0) {
                    finish();
                }
                break;
        }
    }

    public static void toThere(BaseActivity activity, int dineType) {
        toThere(activity, dineType, null);
    }

    public static void toThere(BaseActivity activity, int dineType, String payCode) {
        Intent intent = new Intent(activity, SokProductOrderActivity.class);
        intent.putExtra(SokProductListActivity.KEY_DINE_TYPE, dineType);
        // payCode may be null; tryAutoScanPay then returns at its first check.
        intent.putExtra(KEY_PAY_BAR_CODE, payCode);
        activity.startActivityForResult(intent,REQUEST_PRODUCT_ORDER);
    }
}
