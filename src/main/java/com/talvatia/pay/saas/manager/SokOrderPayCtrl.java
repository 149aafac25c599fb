/*
 * Drives the cart summary on the order-payment screen. It keeps the views passed to bindViews,
 * fills a list adapter with a copy of the shopping-cart product list, and redraws the item count
 * and the original, discount and payable amounts after running the shared order calculation.
 * bindViews must run before initProductList, because that method sets an adapter on the stored
 * list view without a null check. The wipe-zero setting is pushed into the calculator when the
 * list is set up, and again when a registered instance receives an event-bus message whose what is
 * 94. handlePaySuccessFeedback chooses which dialog, if any, appears half a second after payment.
 */
package com.talvatia.pay.saas.manager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;
import com.talvatia.pay.baselibrary.util.EventBusHelp;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.activity.BaseActivity;
import com.talvatia.pay.saas.adapter.ShopCartAdapter;
import com.talvatia.pay.saas.calc.AppCalcManager;
import com.talvatia.pay.saas.cart.ShopCartManager;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.dialog.DialogUtils;
import com.talvatia.pay.saas.dialog.SokPayOrderDialog;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.saas.views.CartPromotionTipView;
import com.talvatia.pay.saas.views.vip.VipSimpleView;
import com.talvatia.pay.translate.I18nUtils;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SokOrderPayCtrl {

    private ListView productListView;
    private CartPromotionTipView cartPromotionTipView;
    private TextView countTv;
    private TextView originAmountTv;
    private LinearLayout discountAmountLL;
    private TextView discountAmountTv;
    private LinearLayout shouldAmountLL;
    private TextView shouldAmountTv;
    private ImageView shouldAmountIv;
    private VipSimpleView memberInfoView;
    private ShopCartAdapter shopCartAdapter;
    
    /**
     * Pushes the configured wipe-zero method into the calculator before the adapter exists, so
     * every later amount update uses that setting.
     */
    public void initProductList(Context context, int sourceType) {
        initCalParams();
        shopCartAdapter = new ShopCartAdapter(context, sourceType);
        shopCartAdapter.setShowAdd(true);
        // 创建副本列表
        shopCartAdapter.setDataList(new ArrayList<>(ShopCartManager.getInstance().getNewProductList()));
        productListView.setAdapter(shopCartAdapter);
    }
    
    /**
     * Only rows that were actually bound get a listener, and a null row is skipped silently. Each
     * Runnable is invoked only when its row is clicked.
     */
    public void bindClickListeners(Runnable discountAmountClick, Runnable shouldAmountClick) {
        if (discountAmountLL != null) {
            discountAmountLL.setOnClickListener(v -> discountAmountClick.run());
        }
        if (shouldAmountLL != null) {
            shouldAmountLL.setOnClickListener(v -> shouldAmountClick.run());
        }
    }
    
    /**
     * Refreshes in a fixed order: adapter data, item count, promotion tip, then amounts. The count
     * text is prefix string + list size + suffix string, so three products give prefix + "3" +
     * suffix.
     */
    public void updateProductInfo() {
        if (shopCartAdapter != null) {
            shopCartAdapter.setDataList(new ArrayList<>(ShopCartManager.getInstance().getNewProductList()));
        }
        if (countTv != null) {
            long productCount = ShopCartManager.getInstance().getNewProductList().size();
            countTv.setText(I18nUtils.getString(R.string.history_order_goods_num_all) + productCount + I18nUtils.getString(R.string.ge_shang_pin));
        }
        if (cartPromotionTipView != null) {
            cartPromotionTipView.setBuyActivityData(ShopCartManager.getInstance().getBuyActivityData());
        }
        updateOrderAmt();
    }
    
    public void updateOrderAmt() {
        // Flags the next calculation as a first-order calc, then runs orderCalc with the current
        // member model. The response is read only after that call, so it reflects this run.
        AppCalcManager.getInstance().setFirstOrderCalc(true);
        AppCalcManager.getInstance().orderCalc(AppCalcManager.getInstance().getMemberInfoModel(), null, true);
        OrderDisCalcRspData data = AppCalcManager.getInstance().getOrderDisCalcRspData();
        if (originAmountTv != null) {
            originAmountTv.setText(I18nUtils.getString(R.string.yuan_dan_jin_e_b) + StringHelp.formatSymbolMoneyFen(data.getOrderTotalAmt()));
            // All amounts are in fen. The original-amount line is hidden when the total equals the
            // payable amount: 1000 and 1000 gives GONE, while 1000 and 850 shows it.
            originAmountTv.setVisibility(data.getOrderTotalAmt() == data.getShouldPayAmt() ? View.GONE : View.VISIBLE);
        }
        // 订单优惠总额
        long orderDisAmt = getOrderDisAmt(data);
        if (discountAmountTv != null) {
            discountAmountTv.setText(I18nUtils.getString(R.string.vip_discont_amt) + StringHelp.formatSymbolMoneyFen(orderDisAmt));
        }
        if (discountAmountLL != null) {
            // The discount row is hidden only when the summed discount is exactly zero, so any
            // non-zero sum keeps it visible.
            discountAmountLL.setVisibility(orderDisAmt == 0 ? View.GONE : View.VISIBLE);
        }
        if (shouldAmountTv != null) {
            String shouldAmountFen = StringHelp.formatSymbolMoneyFen(data.getShouldPayAmt());
            // With positive extra tax, a single format string takes both the payable amount and
            // the tax, and the icon at the next check is shown. Otherwise the text is a plain
            // prefix plus the payable amount.
            if (data.getTotalExtraTax() > 0) {
                shouldAmountTv.setText(I18nUtils.getString(R.string.ying_shou_jin_e_han_shui_fei, shouldAmountFen,StringHelp.formatSymbolMoneyFen(data.getTotalExtraTax())));
            } else {
                shouldAmountTv.setText(I18nUtils.getString(R.string.ying_shou_jin_e_b) + shouldAmountFen);
            }
        }
        if (shouldAmountIv != null) {
            shouldAmountIv.setVisibility(data.getTotalExtraTax() > 0 ? View.VISIBLE : View.GONE);
        }
    }
    
    /**
     * Redraws the member view from whatever member model the calculator currently holds.
     */
    public void checkMemberInfoView() {
        if (memberInfoView != null) {
            memberInfoView.setData(AppCalcManager.getInstance().getMemberInfoModel(), null);
        }
    }
    
    public void handlePaySuccessFeedback(BaseActivity activity, OrderModel model, PayTypeModel payTypeModel) {
        // On the cashier path, a non-null model with a pay amount of zero or less returns with no
        // dialog. A null model falls through to the local-config check, which decides whether the
        // order dialog appears.
        if (payTypeModel.isGoCashierPay()) {
            if (model != null && model.getPayAmt() <= 0) {
                return;
            } else if (SSAppConfig.getLocalConfig().canShowCashierPayInfo()){
                // Both dialogs are posted with a 500 ms delay on the decor view and attach to the
                // activity that ActivityManager reports as current when the post runs.
                activity.getWindow().getDecorView().postDelayed(
                        () -> new SokPayOrderDialog(ActivityManager.getInstance().getCurrentActivity(), model, payTypeModel).show(), 500);
            }
        } else {
            activity.getWindow().getDecorView().postDelayed(
                    () -> DialogUtils.showPaySucTimerDialog(ActivityManager.getInstance().getCurrentActivity(), true, null, model)
                    , 500);
        }
    }
    
    public ShopCartAdapter getShopCartAdapter() {
        return shopCartAdapter;
    }

    /**
     * 注册EventBus
     */
    public void register() {
        EventBusHelp.register(this);
    }

    /**
     * 注销EventBus
     */
    public void unregister() {
        EventBusHelp.unregister(this);
    }

    /**
     * Runs on the main thread because it touches views. It reacts only to what == 94, re-reading
     * wipe-zero and then recalculating.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigSaveSuccess(BaseMessage msg) {
        if (msg.what == 94) {
            initCalParams();
            updateOrderAmt();
        }
    }

    private static void initCalParams() {
        AppCalcManager.getInstance().setWipeZeroType(SSAppConfig.getSpShopInfoConfig().getZeroWipingMethod());
    }

    /**
     * Adds whole-order, member, coupon and wipe-zero discounts, then adds times-card and integral
     * parts only when present. For example, 100+50+0+3 plus an integral 20 gives 173.
     */
    private static long getOrderDisAmt(OrderDisCalcRspData data) {
        long all = data.getWholeOrderDisData().getWholeOrderDisAmt()
                + data.getMemberDisData().getMemberDisAmt()
                + data.getCouponDisData().getCouponTotalDisAmt()
                + data.getWipeZeroDisAmt();
        if (data.getTimesCardDisData() != null) {
            all += data.getTimesCardDisData().getTimesCardDisGoodsAmt();
        }
        if (data.getIntegralDisData() != null) {
            all += data.getIntegralDisData().getIntegralDisAmt();
        }
        return all;
    }

    /**
     * 批量绑定所有视图的方法
     */
    public void bindViews(
            ListView productListView,
            CartPromotionTipView cartPromotionTipView,
            TextView countTv,
            TextView originAmountTv,
            LinearLayout discountAmountLL,
            TextView discountAmountTv,
            LinearLayout shouldAmountLL,
            TextView shouldAmountTv,
            ImageView shouldAmountIv,
            VipSimpleView memberInfoView) {

        // Each call replaces every stored reference, so views bound earlier are dropped.
        this.productListView = productListView;
        this.cartPromotionTipView = cartPromotionTipView;
        this.countTv = countTv;
        this.originAmountTv = originAmountTv;
        this.discountAmountLL = discountAmountLL;
        this.discountAmountTv = discountAmountTv;
        this.shouldAmountLL = shouldAmountLL;
        this.shouldAmountTv = shouldAmountTv;
        this.shouldAmountIv = shouldAmountIv;
        this.memberInfoView = memberInfoView;
    }

}
