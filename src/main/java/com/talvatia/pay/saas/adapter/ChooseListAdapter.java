package com.talvatia.pay.saas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.saas.model.KeyValueModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A list to pick from: each row shows a KeyValueModel's key (and its content when set) and
 * whether it is checked. A tap checks the row (single choice) or toggles it (muliple), then tells
 * the listener. The checked models are the list handed to setCheckList, changed in place.
 */
public class ChooseListAdapter extends RecyclerView.Adapter<ChooseListAdapter.VH> {

    public interface OnItemClick {
        void onItemClick(int position, View view, KeyValueModel model);
    }

    private final List<KeyValueModel> list;
    private final int layoutId;
    private List<KeyValueModel> checks = new ArrayList<>();
    private boolean muliple;
    private int clickPosition = -1;
    private OnItemClick onItemClick;

    public ChooseListAdapter(List<KeyValueModel> list, int layoutId) {
        this.list = list;
        this.layoutId = layoutId;
    }

    public void setMuliple(boolean muliple) {
        this.muliple = muliple;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public List<KeyValueModel> getCheckList() {
        return checks;
    }

    public void setCheckList(List<KeyValueModel> checkList) {
        this.checks = checkList == null ? new ArrayList<>() : checkList;
    }

    public List<KeyValueModel> getChecks() {
        return checks;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup row = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        CheckedTextView textView = new CheckedTextView(parent.getContext());
        textView.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        row.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new VH(row, textView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        KeyValueModel model = list.get(position);
        String content = model.content;
        holder.textView.setText(content == null || content.isEmpty() ? model.key : model.key + "  " + content);
        boolean checked = checks.contains(model);
        holder.textView.setChecked(checked);
        holder.textView.setCheckMarkDrawable(checked ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index < 0) {
                return;
            }
            KeyValueModel clicked = list.get(index);
            if (muliple) {
                if (!checks.remove(clicked)) {
                    checks.add(clicked);
                }
            } else {
                checks.clear();
                checks.add(clicked);
            }
            notifyDataSetChanged();
            if (onItemClick != null) {
                onItemClick.onItemClick(index, v, clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        final CheckedTextView textView;

        VH(View itemView, CheckedTextView textView) {
            super(itemView);
            this.textView = textView;
        }
    }
}
