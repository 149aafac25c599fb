/*
 * Stand-in for hongyangAndroid's FlowLayout (com.zhy.view.flowlayout), which no registry here
 * serves: a flow layout whose tags come from a TagAdapter, each in a frame that reports taps to
 * the OnTagClickListener.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::rebuild);
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) return;
        fill(adapter);
    }

    private <T> void fill(TagAdapter<T> tagAdapter) {
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tag = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            FrameLayout frame = new FrameLayout(getContext());
            MarginLayoutParams lp = tag.getLayoutParams() instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) tag.getLayoutParams())
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (tag.getLayoutParams() != null) {
                lp.width = tag.getLayoutParams().width;
                lp.height = tag.getLayoutParams().height;
            }
            tag.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            frame.addView(tag);
            final int position = i;
            // A tap is only reported to the listener. The library's TagFlowLayout also toggles the
            // tag's selected state, up to its max_select limit, and tells the adapter through
            // onSelected and unSelected. None of that selection handling exists in this stub.
            frame.setOnClickListener(v -> {
                if (onTagClickListener != null) onTagClickListener.onTagClick(tag, position, this);
            });
            addView(frame, lp);
        }
    }
}
