package com.talvatia.pay.ui.relecyclerViewGrallery;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the cards of a horizontal card gallery: each card is narrower than the list so that its
 * neighbours show at the sides, and the first and last cards can be centred.
 */
public class CardAdapterHelper {
    /** Width of the neighbour cards that shows at each side, dp. */
    private static final int SHOW_SIDE_DP = 24;
    /** Gap between cards, dp. */
    private static final int PAGE_GAP_DP = 8;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        ViewGroup.MarginLayoutParams lp = layoutParams(itemView);
        lp.width = parent.getWidth() - 2 * dp(parent, SHOW_SIDE_DP + PAGE_GAP_DP);
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        ViewGroup.MarginLayoutParams lp = layoutParams(itemView);
        int gap = dp(itemView, PAGE_GAP_DP);
        int edge = dp(itemView, SHOW_SIDE_DP + PAGE_GAP_DP);
        lp.leftMargin = position == 0 ? edge : gap / 2;
        lp.rightMargin = position == itemCount - 1 ? edge : gap / 2;
        itemView.setLayoutParams(lp);
    }

    private static ViewGroup.MarginLayoutParams layoutParams(View itemView) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return (ViewGroup.MarginLayoutParams) lp;
        }
        return new ViewGroup.MarginLayoutParams(lp != null ? lp : new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static int dp(View view, int dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
