/*
 * Shows the discount breakdown of an order from an OrderDisCalcRspData, one inflated row per
 * category. The rows follow a fixed order: whole-order, member, times-card, coupon, points, then
 * wipe-zero. Each of the first five appears only when its data block is present and its amount is
 * above zero. The wipe-zero row appears for any nonzero amount. Amounts are long values formatted
 * by StringHelp.formatSymbolMoneyFen.
 */
package com.talvatia.pay.saas.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatia.pay.dialog.utils.ViewHelps;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.data.ConstHelps;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;

/**
 * 订单折扣信息弹窗
 */
public class OrderDiscountInfoDialog extends BaseDialog {

    private final OrderDisCalcRspData calcRspData;

    public OrderDiscountInfoDialog(Context context, OrderDisCalcRspData rspData) {
        super(context, R.style.fullDialog);
        this.calcRspData = rspData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window padding is cleared and the width set to 80% of ViewHelps.widthPs, e.g. 1000
        // gives 800. The int cast truncates, so 1001 gives 800 as well.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (ViewHelps.widthPs * 0.8);
        getWindow().setAttributes(lp);

        setContentView(R.layout.dialog_order_discount_info);

        findViewById(R.id.closeIv).setOnClickListener((v) -> dismiss());

        LinearLayout container = findViewById(R.id.discountContainer);
        addDiscountItems(container);
    }

    // 添加折扣项
    private void addDiscountItems(LinearLayout container) {
        // A null response leaves the container empty, so the dialog shows only its fixed layout.
        if (calcRspData == null) return;

        // 整单优惠
        if (calcRspData.getWholeOrderDisData() != null) {
            long amt = calcRspData.getWholeOrderDisData().getWholeOrderDisAmt();
            // Zero or negative amounts are skipped, so categories without a discount add no row.
            if (amt > 0) {
                addRow(container, I18nUtils.getString(R.string.zheng_dan_you_hui), StringHelp.formatSymbolMoneyFen(amt));
            }
        }

        // 会员优惠
        if (calcRspData.getMemberDisData() != null) {
            long amt = calcRspData.getMemberDisData().getMemberDisAmt();
            if (amt > 0) {
                // The member discount label depends on its type. An empty result from ConstHelps
                // falls back to the generic member-discount label.
                String typeStr = ConstHelps.getMemberDiscountTypeStr(calcRspData.getMemberDisData().getMemberDisType());
                if(TextUtils.isEmpty(typeStr)){
                    typeStr = I18nUtils.getString(R.string.hui_yuan_you_hui);
                }
                addRow(container, typeStr, StringHelp.formatSymbolMoneyFen(amt));
            }
        }

        // 次卡优惠
        if (calcRspData.getTimesCardDisData() != null) {
            long amt = calcRspData.getTimesCardDisData().getTimesCardDisGoodsAmt();
            if (amt > 0) {
                addRow(container, I18nUtils.getString(R.string.ci_ka_di_kou), StringHelp.formatSymbolMoneyFen(amt));
            }
        }

        // 优惠劵
        if (calcRspData.getCouponDisData() != null) {
            long amt = calcRspData.getCouponDisData().getCouponTotalDisAmt();
            if (amt > 0) {
                addRow(container, I18nUtils.getString(R.string.you_hui_quan_you_hui), StringHelp.formatSymbolMoneyFen(amt));
            }
        }

        // 积分优惠
        if (calcRspData.getIntegralDisData() != null) {
            long amt = calcRspData.getIntegralDisData().getIntegralDisAmt();
            if (amt > 0) {
                addRow(container, I18nUtils.getString(R.string.ji_fen_you_hui), StringHelp.formatSymbolMoneyFen(amt));
            }
        }

        // 抹零
        long zeroAmt = calcRspData.getWipeZeroDisAmt();
        // Unlike the categories above, this row shows for any nonzero value, including negative
        // ones.
        if(zeroAmt != 0){
            addRow(container, I18nUtils.getString(R.string.payview_disp_zero_amt), StringHelp.formatSymbolMoneyFen(zeroAmt));
        }
    }

    private void addRow(LinearLayout container, String name, String amt) {
        // Passing the container with attachToRoot false gives the row the container's layout
        // params while leaving the actual attach to addView. Rows therefore appear in call order.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_discount_row, container, false);
        TextView nameTv = view.findViewById(R.id.nameTv);
        TextView amtTv = view.findViewById(R.id.amtTv);
        nameTv.setText(name);
        amtTv.setText(amt);
        container.addView(view);
    }
}
