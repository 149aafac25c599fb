/*
 * Fills a RecyclerView with business model types, each row showing the name and icon from its
 * BusiTypeModel. The row whose type code equals the adapter's current type shows its selection
 * layout, and type code "3" also shows a localized notice text. setDataList and setType both
 * redraw every row, so moving the selection only takes a setType call. Taps on the row or on its
 * icon both report the bound position and this adapter to the OnItemClickListener.
 */
package com.talvatia.pay.saas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.listener.OnItemClickListener;
import com.talvatia.pay.saas.model.BusiTypeModel;
import com.talvatia.pay.translate.I18nUtils;

import java.util.List;

public class BusiModelAdapter extends RecyclerView.Adapter<BusiModelAdapter.BusiModelViewHolder> {
    List<BusiTypeModel> dataList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Type code of the selected entry; null selects nothing, because no model's code equals null.
     */
    private String type;

    public BusiModelAdapter(Context context) {
        this.mContext = context;
    }

    public void setType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public void setDataList(List<BusiTypeModel> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BusiModelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_busi_model, parent, false);

        return new BusiModelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BusiModelViewHolder holder, int position) {
        BusiTypeModel model = dataList.get(position);
        holder.nameTv.setText(model.getBusiModelName());
        holder.picIv.setImageResource(model.getIcon());
        // With the constant first, a null type code cannot throw here, but the next check calls
        // equals on the model's code, so each model needs a non-null type.
        if ("3".equals(model.getBusiModelType())) {
            holder.contentTv.setText(I18nUtils.getString(R.string.ji_jiang_xia_xian));
            holder.contentTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the notice's space, so rows with and without it lay
            // out alike.
            holder.contentTv.setVisibility(View.INVISIBLE);
        }
        if (model.getBusiModelType().equals(type)) {
            holder.selectLayout.setVisibility(View.VISIBLE);
        } else {
            holder.selectLayout.setVisibility(View.INVISIBLE);
        }
        // Set on every bind with the position being bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, BusiModelAdapter.this);
                }
            }
        });

        // The icon gets the same handler as the row, so tapping either reports the same position.
        holder.picIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, BusiModelAdapter.this);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public class BusiModelViewHolder extends RecyclerView.ViewHolder {
        View selectLayout;
        ImageView picIv;
        TextView contentTv;
        private TextView nameTv;

        public BusiModelViewHolder(@NonNull View itemView) {
            super(itemView);
            selectLayout = itemView.findViewById(R.id.selectLayout);
            picIv = (ImageView) itemView.findViewById(R.id.picIv);
            contentTv = (TextView) itemView.findViewById(R.id.contentTv);
            nameTv = (TextView) itemView.findViewById(R.id.nameTv);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
