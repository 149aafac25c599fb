package com.talvatia.pay.saas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;

import java.util.List;

/**
 * The unconfirmed lines of the selected order in OrderProductConfirmDialog. Ticking a line marks
 * it to be refused (isConfirmDelete) and tells the listener.
 */
public class ConfirmProductAdapter extends BaseAdapter {

    public interface OnDeleteListener {
        void onDeleteModel(OrderProductModel orderProductModel);
    }

    private List<OrderProductModel> dataList;
    private OnDeleteListener onDeleteListener;
    private final LayoutInflater inflater;

    public ConfirmProductAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<OrderProductModel> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public OrderProductModel getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_confirm_product, parent, false);
        }
        OrderProductModel model = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.goodsNameTv)).setText(model.getGoodsName());
        ((TextView) convertView.findViewById(R.id.goodsNumTv)).setText("x" + model.getGoodsNumber());
        CheckBox deleteCb = convertView.findViewById(R.id.deleteCb);
        deleteCb.setOnCheckedChangeListener(null);
        deleteCb.setChecked(model.isConfirmDelete);
        deleteCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            model.isConfirmDelete = isChecked;
            if (onDeleteListener != null) {
                onDeleteListener.onDeleteModel(model);
            }
        });
        return convertView;
    }
}
