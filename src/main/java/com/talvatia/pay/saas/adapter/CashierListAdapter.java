/*
 * Backs a ListView of cashiers for selection. Each row shows a cashier's name and id, and the row
 * at the selected index gets a highlighted background. setDataList sets the list and the selection
 * together, setSelectIndex moves the highlight, and both redraw all rows. getSelectIndex lets
 * callers read back the choice.
 */
package com.talvatia.pay.saas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.model.CashierInfoModel;

import java.util.List;

/**
 * @des 收银员列表的Adapter
 */
public class CashierListAdapter extends BaseAdapter{

    List<CashierInfoModel> dataList;
    private Context context;
    /**
     * The starting value -1 matches no row, so nothing is highlighted.
     */
    private int selectIndex = -1;//已选中的收银员索引
    private LayoutInflater inflater;

    public CashierListAdapter(Context context) {
        super();
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 设置当前选中的坐标
     * */
    public void setSelectIndex(int index){
        selectIndex = index;
        notifyDataSetChanged();
    }

    public void setDataList(List<CashierInfoModel> list, int selectIndex){
        this.dataList = list;
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList!=null?dataList.size():0;
    }

    @Override
    public CashierInfoModel getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CashierInfoModel model = dataList.get(position);
        CashierInfoHolder holder;
        // The holder's constructor stores itself as the view's tag, which is what lets a recycled
        // view hand it back in the else branch.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_select_cashier_info_layout, null);
            holder = new CashierInfoHolder(convertView);
        } else {
            holder = (CashierInfoHolder) convertView.getTag();
        }
        holder.index = position;
        holder.model = model;
        holder.update();
        return convertView;
    }

    /**
     * RecyclerView.ViewHolder serves only as a plain holder of itemView and the child views;
     * ListView never calls any RecyclerView logic on it.
     */
    private class CashierInfoHolder extends RecyclerView.ViewHolder{
        TextView nameTv;//收银员名称
        TextView infoTv;//收银员id
        int index;
        CashierInfoModel model;
        public CashierInfoHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setTag(this);
            nameTv = itemView.findViewById(R.id.nameTv);
            infoTv = itemView.findViewById(R.id.infoTv);
        }

        public void update(){
            nameTv.setText(model.getCashierName());
            infoTv.setText(model.getCashierId());
            // selectIndex is read from the adapter at bind time, so after setSelectIndex the
            // redraw moves the highlight and gives the old row its default background again.
            if(selectIndex == index){
                itemView.setBackgroundResource(R.drawable.style_view_selected);
            }else{
                itemView.setBackgroundResource(R.drawable.round_all_whilte_gray_line_bg);
            }
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }
}
