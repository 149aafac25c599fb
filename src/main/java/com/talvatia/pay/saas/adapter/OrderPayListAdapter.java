/*
 * Shows the payments of one order, one row each built in getView, and hands every action back
 * through OnPayActionListener: the deposit switch, the refund button and a tap on the row. The
 * adapter keeps its own copy of the list from setDataList. Whether a payment's record list is open
 * is held in that payment's showList field, so it stays with the model object across redraws. The
 * adapter only closes a record list itself; opening one is left to queryPayList, and records
 * appear only once the model holds them.
 */
package com.talvatia.pay.saas.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.jarmodel.OrderPayModel;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The order's payments at the cashier, one row each: pay type and amount, a refund button on a
 * payment that can be refunded, the deposit switch on a deposit payment (抵扣: it offsets the bill), and its refund records
 * under it once opened (a tap on the row asks for them).
 */
public class OrderPayListAdapter extends BaseAdapter {

    /**
     * Callbacks for the row actions; getView skips each one while no listener is set.
     */
    public interface OnPayActionListener {
        void onRefundAmt(OrderPayModel orderPayModel);

        void changeDepositState(OrderPayModel orderPayModel, boolean supportDeposit);

        void queryPayList(OrderPayModel orderPayModel);
    }

    private final Context context;
    private final List<OrderPayModel> dataList = new ArrayList<>();
    private OnPayActionListener onPayActionListener;

    public OrderPayListAdapter(Context context) {
        this.context = context;
    }

    public void setOnPayActionListener(OnPayActionListener onPayActionListener) {
        this.onPayActionListener = onPayActionListener;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list show
     * only after another call; null leaves the list empty.
     */
    public void setDataList(List<OrderPayModel> list) {
        dataList.clear();
        if (list != null) dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public OrderPayModel getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderPayModel model = getItem(position);
        // Each call builds the whole item anew: a vertical root holding the payment row and, below
        // it, any record lines.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(context);
        TextView nameTv = new TextView(context);
        nameTv.setText(model.getPayName());
        TextView amtTv = new TextView(context);
        amtTv.setText(StringHelp.formatSymbolMoneyFen(model.getRealPayAmt()));
        amtTv.setPadding(24, 0, 24, 0);
        // Weight 1 with zero width lets the name take whatever space the amount and buttons leave.
        row.addView(nameTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(amtTv);
        if (model.isDeposit()) {
            CheckBox depositCb = new CheckBox(context);
            depositCb.setChecked(model.isDepositDisPayAmt());
            depositCb.setText(I18nUtils.getString(R.string.di_kou));
            // A CheckBox has already flipped its checked state when its click listener runs, so
            // isChecked() is the state the cashier just chose.
            depositCb.setOnClickListener(v -> {
                if (onPayActionListener != null) {
                    onPayActionListener.changeDepositState(model, depositCb.isChecked());
                }
            });
            row.addView(depositCb);
        }
        // A payment whose real amount is 0 gets no refund button even when it is marked
        // refundable.
        if (model.isCanRefund() && model.getRealPayAmt() > 0) {
            Button refundBtn = new Button(context);
            refundBtn.setText(I18nUtils.getString(R.string.refund));
            refundBtn.setOnClickListener(v -> {
                if (onPayActionListener != null) onPayActionListener.onRefundAmt(model);
            });
            row.addView(refundBtn);
        }
        // A tap on an open payment closes it here and redraws. On a closed one it only calls the
        // listener, and records appear only once showList is true and hasList() holds.
        row.setOnClickListener(v -> {
            if (model.showList) {
                model.showList = false;
                notifyDataSetChanged();
            } else if (onPayActionListener != null) {
                onPayActionListener.queryPayList(model);
            }
        });
        root.addView(row);
        if (model.showList && model.hasList()) {
            for (OrderPayModel record : model.recordList) {
                TextView recordTv = new TextView(context);
                recordTv.setPadding(48, 0, 0, 0);
                recordTv.setText(record.getPayTm() + "  " + record.getPayName() + "  "
                        + StringHelp.formatSymbolMoneyFen(record.getRealPayAmt()));
                root.addView(recordTv);
            }
        }
        return root;
    }
}
