package com.talvatia.pay.saas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.model.CartActionModel;

import java.util.List;

/**
 * The order's actions in a list, each row its text and left icon (dimmed when disabled); a tap
 * hands the action to the listener.
 */
public class OrderActionsAdapter extends RecyclerView.Adapter<OrderActionsAdapter.ActionHolder> {

    public interface OnOrderItemListener {
        void onItemClick(CartActionModel model);
    }

    private final Context context;
    private final List<CartActionModel> list;
    private final int layoutId;
    private final OnOrderItemListener listener;

    public OrderActionsAdapter(Context context, List<CartActionModel> list, int layoutId, OnOrderItemListener listener) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ActionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActionHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ActionHolder holder, int position) {
        CartActionModel model = list.get(position);
        holder.textView.setText(model.text);
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(model.icon, 0, 0, 0);
        holder.itemView.setAlpha(model.enable ? 1 : 0.6f);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ActionHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ActionHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
        }
    }
}
