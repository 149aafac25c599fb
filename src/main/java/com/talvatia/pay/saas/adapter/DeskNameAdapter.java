/*
 * Lists tables by name with their seat count, and also the order amount when needShowMoney is true
 * and the table state is not "00". Tables found in selectList are drawn in white on the
 * highlighted background. This adapter never adds to selectList itself; callers change it through
 * getSelectList. A tap passes the bound position and this adapter to the listener.
 */
package com.talvatia.pay.saas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.listener.OnItemClickListener;
import com.talvatia.pay.saas.model.DeskInfoModel;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.List;

public class DeskNameAdapter extends RecyclerView.Adapter<DeskNameAdapter.DeskNameViewHolder> {

    private Context mContext;
    List<DeskInfoModel> dataList;
    private OnItemClickListener onItemClickListener;
    /**
     * Selection is tested with contains, so it depends on how DeskInfoModel defines equals.
     */
    private List<DeskInfoModel> selectList = new ArrayList<>();
    //是否显示金额
    private boolean needShowMoney = true;


    public DeskNameAdapter(Context mContext, List<DeskInfoModel> dataList) {
        this.mContext = mContext;
        // Keeps the given list reference; a null list only makes getItemCount return 0.
        this.dataList = dataList;
    }

    public void setDataList(List<DeskInfoModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DeskNameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_desk_name, parent, false);
        return new DeskNameViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DeskNameViewHolder holder, final int position) {
        DeskInfoModel model = dataList.get(position);
        holder.deskNameTv.setText(model.getTableNm());
        // Assumes getTableState() is non-null, because equals is called on it directly.
        if (needShowMoney && !model.getTableState().equals("00")) {
            holder.moneyTv.setVisibility(View.VISIBLE);
            holder.moneyTv.setText(StringHelp.formatSymbolMoneyFen(model.getOrderAmt()));
        } else {
            // For a desk in state "00", sets the model itself to zero current seats, so the change
            // stays in the shared list beyond this view.
            if ("00".equals(model.getTableState())) {
                model.setCurSeatNum(0L);
            }
            holder.moneyTv.setVisibility(View.GONE);
        }
        // Total seats followed by a localized suffix, for example "4" plus the per-table label.
        holder.accountTv.setText(model.getSeatNum() + I18nUtils.getString(R.string.ren_zhuo));
        // Both branches set every colour and the background, so a recycled holder does not keep
        // the look of its previous row.
        if (selectList.contains(model)) {
            holder.deskNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.accountTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.moneyTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            holder.itemView.setBackgroundResource(R.drawable.bg_new_desk_info3);
        } else {
            holder.deskNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_c12));
            holder.accountTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_c12));
            holder.moneyTv.setTextColor(mContext.getResources().getColor(R.color.color_c11));
            holder.itemView.setBackgroundResource(R.drawable.bg_new_desk_info);
        }

        // A new listener is attached on every bind and reports the position captured at that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, DeskNameAdapter.this);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public class DeskNameViewHolder extends RecyclerView.ViewHolder {

        private TextView deskNameTv;
        private TextView moneyTv;
        private TextView accountTv;

        public DeskNameViewHolder(@NonNull View itemView) {
            super(itemView);
            deskNameTv = itemView.findViewById(R.id.deskNameTv);
            moneyTv = itemView.findViewById(R.id.moneyTv);
            accountTv = itemView.findViewById(R.id.accountTv);
        }
    }

    /**
     * Returns the live list, not a copy. Changes to it alter the highlighting the next time rows
     * are bound.
     */
    public List<DeskInfoModel> getSelectList() {
        return selectList;
    }

    /**
     * Does not refresh the list by itself; it takes effect on rows bound afterwards.
     */
    public void setNeedShowMoney(boolean needShowMoney) {
        this.needShowMoney = needShowMoney;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
