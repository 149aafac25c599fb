package com.talvatia.pay.saas.views.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list, every row inflated from one layout; subclasses bind a row in
 * bindItemView. A click on a row goes to the OnItemClick set.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {

    public interface OnItemClick<T> {
        void onItemClick(int position, View v, T data);
    }

    private List<T> data;
    private final int layoutId;
    private OnItemClick<T> onItemClick;

    public BaseAdapter(List<T> data, int layoutId) {
        this.data = data;
        this.layoutId = layoutId;
    }

    public List<T> getData() {
        return data;
    }

    /** Shows the given list itself, so that the caller's later edits show after notifyDataSetChanged. */
    protected void setDataList(List<T> data) {
        this.data = data;
    }

    public void setOnItemClick(OnItemClick<T> onItemClick) {
        this.onItemClick = onItemClick;
    }

    protected abstract void bindItemView(int position, BaseHolder<T> holder, T data);

    @NonNull
    @Override
    public BaseHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseHolder<>(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T> holder, int position) {
        T item = data.get(position);
        if (onItemClick != null) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && pos < data.size()) {
                    onItemClick.onItemClick(pos, v, data.get(pos));
                }
            });
        }
        bindItemView(position, holder, item);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
