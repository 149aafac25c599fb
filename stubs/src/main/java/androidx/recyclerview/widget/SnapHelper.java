/*
 * Snaps a RecyclerView when scrolling goes idle or on attach; unlike the library, it sets no fling
 * listener.
 */
package androidx.recyclerview.widget;

import android.view.View;

/**
 * Stand-in for androidx.recyclerview.widget.SnapHelper: when a RecyclerView stops scrolling, scrolls it
 * on so that the snap view (chosen by the subclass) lands on its snap position.
 */
public abstract class SnapHelper {
    RecyclerView recyclerView;
    private final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) snapToTargetExistingView();
        }
    };

    public void attachToRecyclerView(RecyclerView rv) {
        if (recyclerView == rv) return;
        if (recyclerView != null) recyclerView.removeOnScrollListener(listener);
        recyclerView = rv;
        if (rv != null) {
            rv.addOnScrollListener(listener);
            snapToTargetExistingView();
        }
    }

    void snapToTargetExistingView() {
        if (recyclerView == null) return;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm == null) return;
        View snap = findSnapView(lm);
        if (snap == null) return;
        int[] d = calculateDistanceToFinalSnap(lm, snap);
        if (d != null && (d[0] != 0 || d[1] != 0)) recyclerView.smoothScrollBy(d[0], d[1]);
    }

    public abstract int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView);

    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);

    /**
     * Ignores both velocities; in the library this method is abstract.
     */
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View v = findSnapView(layoutManager);
        return v == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(v);
    }
}
