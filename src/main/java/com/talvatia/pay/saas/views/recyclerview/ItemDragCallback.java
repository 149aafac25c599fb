/*
 * Attached through ItemTouchHelper, it lets rows be picked up by long press and moved, never
 * swiped. Each step of a drag calls onMove with the adapter positions of the dragged row and the
 * row it passes over. The list given must be the one the adapter shows, since the swaps here
 * change it in place before the adapter is notified.
 */
package com.talvatia.pay.saas.views.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Long-press drag sorting of a list shown by adapter. Without a position callback the list is
 * reordered here and the adapter told; with one, the callback does the move itself.
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {

    public interface PositionCallback {
        void onMove(int fromPosition, int toPosition);
    }

    private final RecyclerView.Adapter<?> adapter;
    private final List<?> list;
    private PositionCallback positionCallback;

    public ItemDragCallback(RecyclerView.Adapter<?> adapter, List<?> list) {
        this.adapter = adapter;
        this.list = list;
    }

    public void setPositionCallback(PositionCallback positionCallback) {
        this.positionCallback = positionCallback;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // Grids may drag in four directions, other layouts only up and down.
        if (recyclerView.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags of 0 turn swiping off, so onSwiped is not reached.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // The callback takes over: the list is left alone, the adapter is not told here, and the
        // move always counts as done.
        if (positionCallback != null) {
            positionCallback.onMove(fromPosition, toPosition);
            return true;
        }
        // A position of -1 (no adapter position) or one past the list end refuses the step.
        if (list == null || fromPosition < 0 || toPosition < 0 || fromPosition >= list.size() || toPosition >= list.size()) {
            return false;
        }
        // Adjacent swaps shift every row in between: moving 1 to 3 swaps (1,2) and then (2,3), so
        // the row from 1 ends at 3 and the old rows 2 and 3 each move up one.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        if (adapter != null) {
            adapter.notifyItemMoved(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
