/*
 * Lists the group-buy coupons the calculation applied, flattening every GroupPayDetail of every
 * GroupPayDisInfo into one list. Each row built in getView shows the coupon's name, count and
 * negative amount. It adds an add-dish button when isMissingProduct finds the coupon's dish
 * absent, and ends with a remove button. Both buttons report the coupon through
 * OnPayGroupListener; the order stored by setDataList is read only by isMissingProduct.
 */
package com.talvatia.pay.saas.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;
import com.talvatia.saas.order.client.data.GroupPayDetail;
import com.talvatia.saas.order.client.data.GroupPayDisInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The group-buy coupons the calculation applied to the order, one row a coupon: its name, count
 * and amount off, a button that takes it off, and, for a dish coupon whose dish isn't in the order
 * yet, a button that adds the dish.
 */
public class PayGroupListAdapter extends BaseAdapter {

    public interface OnPayGroupListener {
        void onPayGroupRemove(GroupPayDetail model);

        void onPayGroupAddProduct(GroupPayDetail model);
    }

    private final Context context;
    /**
     * A flat list of details, rebuilt on each setDataList.
     */
    private final List<GroupPayDetail> dataList = new ArrayList<>();
    private OrderModel orderModel;
    private OnPayGroupListener onPayGroupListener;

    public PayGroupListAdapter(Context context) {
        this.context = context;
    }

    public void setOnPayGroupListener(OnPayGroupListener onPayGroupListener) {
        this.onPayGroupListener = onPayGroupListener;
    }

    /**
     * The order passed here decides the add-dish buttons, so pass it with every new coupon list; a
     * null list or a null detail list adds no rows. Two infos with 2 and 1 details give 3 rows.
     */
    public void setDataList(List<GroupPayDisInfo> list, OrderModel orderModel) {
        this.orderModel = orderModel;
        dataList.clear();
        if (list != null) {
            for (GroupPayDisInfo info : list) {
                if (info.getGroupPayDetailList() != null) {
                    dataList.addAll(info.getGroupPayDetailList());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public GroupPayDetail getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** A dish coupon whose dish the order (or, without one, the cart) doesn't hold. */
    private boolean isMissingProduct(GroupPayDetail model) {
        // A goodsId of 0 or below is not treated as a dish coupon, so it gets no add button.
        if (model.getGoodsId() <= 0) {
            return false;
        }
        // With an order, any line with the same goodsId counts as present. An order whose detail
        // list is empty finds no match and returns true.
        if (orderModel != null && orderModel.getDetailList() != null) {
            for (OrderProductModel detail : orderModel.getDetailList()) {
                if (detail.getGoodsId() == model.getGoodsId()) {
                    return false;
                }
            }
            return true;
        }
        // Without an order the calculation marks a dish coupon whose dish the cart lacks unavailable.
        return !model.isAvailable();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupPayDetail model = getItem(position);
        LinearLayout row = new LinearLayout(context);
        TextView nameTv = new TextView(context);
        // The count follows the name, as "name x" plus getCashierDiscountNum().
        nameTv.setText(model.getCashierDiscountName() + " x" + model.getCashierDiscountNum());
        TextView amtTv = new TextView(context);
        amtTv.setText("-" + StringHelp.formatSymbolMoneyFen(model.getCashierDiscountAmt()));
        amtTv.setPadding(24, 0, 24, 0);
        row.addView(nameTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(amtTv);
        // When both buttons show, the add button sits before the remove button.
        if (isMissingProduct(model)) {
            Button addBtn = new Button(context);
            addBtn.setText(I18nUtils.getString(R.string.tian_jia_shang_pin));
            addBtn.setOnClickListener(v -> {
                if (onPayGroupListener != null) onPayGroupListener.onPayGroupAddProduct(model);
            });
            row.addView(addBtn);
        }
        Button removeBtn = new Button(context);
        removeBtn.setText(I18nUtils.getString(R.string.cancel));
        removeBtn.setOnClickListener(v -> {
            if (onPayGroupListener != null) onPayGroupListener.onPayGroupRemove(model);
        });
        row.addView(removeBtn);
        return row;
    }
}
