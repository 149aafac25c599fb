package com.talvatia.pay.saas.views.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter whose subclasses give the row layout, make a MyViewHolder for it (its views
 * are looked up once in initView) and bind the item of a position in initViewHolder.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerAdapter.MyViewHolder> {

    protected Context mContext;

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public abstract Object getItem(int position);

    public abstract List getModels();

    /** The rows the subclass shows, as it hands them over. */
    protected List models;

    public void setModels(List models) {
        this.models = models;
    }

    protected abstract int getRootViewLayoutId(int itemType);

    protected abstract MyViewHolder newViewHolder(View rootView, int itemType);

    protected abstract void initViewHolder(MyViewHolder holder, int position, Object item);

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(getRootViewLayoutId(viewType), parent, false);
        MyViewHolder holder = newViewHolder(rootView, viewType);
        holder.initView();
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        initViewHolder(holder, position, getItem(position));
    }

    public abstract static class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /** Looks up the row's views; called once, right after the holder is made. */
        protected abstract void initView();
    }
}
