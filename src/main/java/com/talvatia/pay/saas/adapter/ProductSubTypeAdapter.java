/*
 * Shows a list of sub-groups as plain centred TextViews built in code, each labelled with the
 * group's main-language name. The row at selectIndex is drawn orange and the others grey. A tap
 * doesn't move the highlight: it only reports the position to OnPositionClickListener. The
 * highlight changes only when setSelectIndex is called.
 */
package com.talvatia.pay.saas.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.saas.model.ProductTypeModel;
import com.talvatia.pay.dialog.utils.ViewHelps;

import java.util.List;

/**
 * The sub-groups under an expanded product group of the menu: one row a sub-group, the selected one
 * highlighted; a tap reports its position.
 */
public class ProductSubTypeAdapter extends RecyclerView.Adapter<ProductSubTypeAdapter.SubTypeHolder> {

    public interface OnPositionClickListener {
        void onPositionClick(int position);
    }

    /** The scene the menu is shown in (the same as the group list's). */
    private final int senceType;
    private List<ProductTypeModel> dataList;
    private int selectIndex = -1;
    private OnPositionClickListener onPositionClickListener;

    public ProductSubTypeAdapter(int senceType) {
        this.senceType = senceType;
    }

    /**
     * Keeps the caller's list itself, so changes to it show only after a notify; null shows no
     * rows.
     */
    public void setDataList(List<ProductTypeModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row so the old highlight is cleared; -1 leaves no row highlighted.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public void setOnPositionClickListener(OnPositionClickListener onPositionClickListener) {
        this.onPositionClickListener = onPositionClickListener;
    }

    @NonNull
    @Override
    public SubTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // 8 dp of padding on each side, converted to pixels by ViewHelps.dipToPx; setTextSize(14)
        // is in sp.
        int padding = ViewHelps.dipToPx(8);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SubTypeHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull SubTypeHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(dataList.get(position).getTypeNameMainLanguage());
        boolean selected = position == selectIndex;
        textView.setTextColor(selected ? Color.parseColor("#FF6A00") : Color.parseColor("#666666"));
        textView.setOnClickListener(v -> {
            if (onPositionClickListener != null) {
                // The position is read at tap time rather than taken from the bound position,
                // which can be stale after the list changes.
                onPositionClickListener.onPositionClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class SubTypeHolder extends RecyclerView.ViewHolder {
        SubTypeHolder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
