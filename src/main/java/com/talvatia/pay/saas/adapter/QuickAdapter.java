/*
 * Base for RecyclerView adapters over a list: a subclass gives the layout for each view type and
 * fills each item in convert. Item views are inflated from that layout. VH caches the child views
 * it looks up by id, so repeated binds skip findViewById.
 */
package com.talvatia.pay.saas.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: a subclass names the item layout and fills each item view.
 */
public abstract class QuickAdapter<T> extends RecyclerView.Adapter<QuickAdapter.VH> {

    protected List<T> mDatas;

    public QuickAdapter(List<T> datas) {
        // A null list becomes an empty one, so the adapter starts with no rows instead of a null
        // list.
        this.mDatas = datas == null ? new ArrayList<>() : datas;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void convert(VH holder, T data, int position);

    public void setmDatas(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the layout's own LayoutParams
        // apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class VH extends RecyclerView.ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();

        public VH(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            // An id not found in the item view is cached as null and looked up again on the next
            // call.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // The cast is unchecked here; a view of another type fails with ClassCastException
            // where the result is used.
            return (V) view;
        }

        public void setText(int id, CharSequence text) {
            TextView textView = getView(id);
            if (textView != null) {
                textView.setText(text);
            }
        }

        /**
         * @param gone true: GONE, false: VISIBLE
         */
        public void setViewVisibilityGone(int id, boolean gone) {
            View view = getView(id);
            if (view != null) {
                view.setVisibility(gone ? View.GONE : View.VISIBLE);
            }
        }

        /**
         * Builds a holder outside an adapter, inflating layoutId into parent without attaching it.
         */
        public static VH get(ViewGroup parent, int layoutId) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }
    }
}
