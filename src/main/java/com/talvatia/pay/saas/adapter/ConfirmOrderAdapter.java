package com.talvatia.pay.saas.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.jarmodel.OrderModel;

import java.util.List;

/**
 * The orders waiting for the kitchen's confirmation in OrderProductConfirmDialog: order number and
 * table, the selected order highlighted.
 */
public class ConfirmOrderAdapter extends BaseAdapter {

    private List<OrderModel> dataList;
    private int selectIndex = -1;
    private final LayoutInflater inflater;

    public ConfirmOrderAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<OrderModel> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    public void setSelectIndex(int index) {
        selectIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public OrderModel getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_confirm_order, parent, false);
        }
        OrderModel model = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.orderNoTv)).setText(String.valueOf(model.getOrderNo()));
        ((TextView) convertView.findViewById(R.id.deskNameTv)).setText(model.getDeskName());
        convertView.setBackgroundColor(position == selectIndex ? Color.parseColor("#FFDCE9FD") : Color.WHITE);
        return convertView;
    }
}
