/*
 * Shows cart action buttons in a RecyclerView, each as text with a leading icon, faded when
 * disabled. Each view holder keeps the position it was last bound to. Its click handler is set
 * once when the holder is created and reports that position with this adapter to the
 * OnItemClickListener. The selection index is only stored and returned here, and setting it
 * redraws all rows.
 */
package com.talvatia.pay.saas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.listener.OnItemClickListener;
import com.talvatia.pay.saas.model.CartActionModel;

import java.util.List;

public class CartActionAdapter extends RecyclerView.Adapter<CartActionAdapter.MyActionViewHolder> {
    List<CartActionModel> dataList;
    /**
     * Starts at -1, which matches no position.
     */
    private int selectIndex = -1;
    private OnItemClickListener onItemClickListener;

    public CartActionAdapter() {
        super();
    }

    public void setDataList(List<CartActionModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_cart_action, parent, false);
        MyActionViewHolder holder = new MyActionViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyActionViewHolder holder, int index) {
        // The position is stored before update because both update and the click handler read
        // index.
        holder.index = index;
        holder.update();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public List<CartActionModel> getDataList() {
        return dataList;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyActionViewHolder extends RecyclerView.ViewHolder {
        int index;
        TextView textView;

        public MyActionViewHolder(@NonNull final View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
            // Attached once per holder rather than on each bind; it reads index when clicked, so
            // it follows rebinding.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index, CartActionAdapter.this);
                    }
                }
            });
        }

        void update() {
            CartActionModel model = dataList.get(index);
            textView.setText(model.text);
            // The icon is a drawable resource id placed left of the text, and 0 for the other
            // sides means no drawable there.
            textView.setCompoundDrawablesWithIntrinsicBounds(model.icon, 0, 0, 0);
            textView.setTag(index);
            // Disabled actions are only dimmed to 0.6 alpha and still deliver clicks, so the
            // listener has to check enable itself.
            itemView.setAlpha(model.enable ? 1 : 0.6f);
        }
    }
}
