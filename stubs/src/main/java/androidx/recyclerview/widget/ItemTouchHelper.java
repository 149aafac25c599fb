package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Stand-in for androidx.recyclerview.widget.ItemTouchHelper: lets the user drag items of a RecyclerView
 * to reorder them (after a long press, or after startDrag) and swipe them away. While dragging, the item
 * follows the finger and, over another item, the callback's onMove is asked to move it there; on release
 * the callback's clearView runs. A swipe past the threshold calls onSwiped.
 */
public class ItemTouchHelper extends RecyclerView.ItemDecoration {
    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int START = LEFT << 2;
    public static final int END = RIGHT << 2;
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;
    static final int ACTION_MODE_IDLE_MASK = (1 << 8) - 1;
    static final int DIRECTION_FLAG_COUNT = 8;

    final Callback callback;
    RecyclerView recyclerView;
    RecyclerView.ViewHolder selected;
    int actionState = ACTION_STATE_IDLE;
    private float downX, downY, dX, dY;
    private int touchSlop;
    private GestureDetector gestureDetector;
    private boolean pendingDown;

    private final RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            gestureDetector.onTouchEvent(e);
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                downY = e.getY();
                pendingDown = true;
            } else if (action == MotionEvent.ACTION_MOVE && selected == null && pendingDown) {
                checkSwipe(e);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                pendingDown = false;
                if (selected != null) select(null, ACTION_STATE_IDLE);
            }
            return selected != null;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            gestureDetector.onTouchEvent(e);
            if (selected == null) return;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    dX = e.getX() - downX;
                    dY = e.getY() - downY;
                    constrainDelta();
                    applyOffset();
                    if (actionState == ACTION_STATE_DRAG) moveIfNecessary();
                    rv.invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (actionState == ACTION_STATE_SWIPE && e.getActionMasked() == MotionEvent.ACTION_UP) finishSwipe();
                    else select(null, ACTION_STATE_IDLE);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            if (disallowIntercept && selected != null) select(null, ACTION_STATE_IDLE);
        }
    };

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView rv) {
        if (recyclerView == rv) return;
        if (recyclerView != null) {
            recyclerView.removeItemDecoration(this);
            recyclerView.removeOnItemTouchListener(touchListener);
        }
        recyclerView = rv;
        if (rv == null) return;
        touchSlop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
        rv.addItemDecoration(this);
        rv.addOnItemTouchListener(touchListener);
        gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (selected != null || !callback.isLongPressDragEnabled()) return;
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                RecyclerView.ViewHolder vh = child == null ? null : recyclerView.getChildViewHolder(child);
                if (vh == null || !hasDragFlag(vh)) return;
                downX = e.getX();
                downY = e.getY();
                dX = dY = 0;
                select(vh, ACTION_STATE_DRAG);
            }
        });
    }

    /** Starts dragging the holder at once (e.g. from a drag handle's touch). */
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        if (recyclerView == null || !hasDragFlag(viewHolder)) return;
        dX = dY = 0;
        select(viewHolder, ACTION_STATE_DRAG);
    }

    public void startSwipe(RecyclerView.ViewHolder viewHolder) {
        // No swipe-flag check here, unlike the library, which ignores startSwipe for an item
        // without swipe directions.
        if (recyclerView == null) return;
        dX = dY = 0;
        select(viewHolder, ACTION_STATE_SWIPE);
    }

    private boolean hasDragFlag(RecyclerView.ViewHolder vh) {
        int flags = callback.getAbsoluteMovementFlags(recyclerView, vh);
        return ((flags >> (ACTION_STATE_DRAG * DIRECTION_FLAG_COUNT)) & ACTION_MODE_IDLE_MASK) != 0;
    }

    private void checkSwipe(MotionEvent e) {
        if (!callback.isItemViewSwipeEnabled()) return;
        float mx = e.getX() - downX, my = e.getY() - downY;
        if (Math.abs(mx) < touchSlop && Math.abs(my) < touchSlop) return;
        View child = recyclerView.findChildViewUnder(downX, downY);
        if (child == null) return;
        RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
        int swipe = (callback.getAbsoluteMovementFlags(recyclerView, vh) >> (ACTION_STATE_SWIPE * DIRECTION_FLAG_COUNT)) & ACTION_MODE_IDLE_MASK;
        boolean horizontal = Math.abs(mx) > Math.abs(my);
        // Any allowed horizontal (or vertical) direction starts the swipe whatever the sign of the
        // motion; the library also requires the flag of the direction actually moved.
        if (horizontal && (swipe & (LEFT | RIGHT)) == 0) return;
        if (!horizontal && (swipe & (UP | DOWN)) == 0) return;
        dX = dY = 0;
        select(vh, ACTION_STATE_SWIPE);
    }

    private void constrainDelta() {
        if (actionState != ACTION_STATE_SWIPE) return;
        int swipe = (callback.getAbsoluteMovementFlags(recyclerView, selected) >> DIRECTION_FLAG_COUNT) & ACTION_MODE_IDLE_MASK;
        if ((swipe & (LEFT | RIGHT)) == 0) dX = 0;
        if ((swipe & (UP | DOWN)) == 0) dY = 0;
        if ((swipe & LEFT) == 0 && dX < 0) dX = 0;
        if ((swipe & RIGHT) == 0 && dX > 0) dX = 0;
        if ((swipe & UP) == 0 && dY < 0) dY = 0;
        if ((swipe & DOWN) == 0 && dY > 0) dY = 0;
    }

    private void applyOffset() {
        if (selected == null) return;
        selected.itemView.setTranslationX(dX);
        selected.itemView.setTranslationY(dY);
    }

    /**
     * Release is judged only by distance, with no fling velocity and no animation, so the item
     * snaps back at once and clearView runs before onSwiped, where the library animates the item
     * away and calls onSwiped afterwards.
     */
    private void finishSwipe() {
        RecyclerView.ViewHolder vh = selected;
        float threshold = callback.getSwipeThreshold(vh);
        int w = vh.itemView.getWidth(), h = vh.itemView.getHeight();
        int dir = 0;
        if (w > 0 && Math.abs(dX) >= w * threshold) dir = dX > 0 ? RIGHT : LEFT;
        else if (h > 0 && Math.abs(dY) >= h * threshold) dir = dY > 0 ? DOWN : UP;
        select(null, ACTION_STATE_IDLE);
        if (dir != 0) callback.onSwiped(vh, dir);
    }

    /** Swaps the dragged item with the item under its centre, through the callback. */
    private void moveIfNecessary() {
        // getMoveThreshold is never consulted and the list never scrolls itself when the dragged
        // item nears an edge, both of which the library does.
        View v = selected.itemView;
        float cx = v.getLeft() + v.getTranslationX() + v.getWidth() / 2f;
        float cy = v.getTop() + v.getTranslationY() + v.getHeight() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View other = recyclerView.getChildAt(i);
            if (other == v) continue;
            if (cx < other.getLeft() || cx > other.getRight() || cy < other.getTop() || cy > other.getBottom()) continue;
            RecyclerView.ViewHolder target = recyclerView.getChildViewHolder(other);
            if (target == null || !callback.canDropOver(recyclerView, selected, target)) return;
            int from = selected.getAbsoluteAdapterPosition(), to = target.getAbsoluteAdapterPosition();
            if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return;
            int oldLeft = v.getLeft(), oldTop = v.getTop();
            if (callback.onMove(recyclerView, selected, target)) {
                callback.onMoved(recyclerView, selected, from, target, to, other.getLeft(), other.getTop());
                // The item now stands where the target stood: keep it under the finger.
                downX += other.getLeft() - oldLeft;
                downY += other.getTop() - oldTop;
                dX = 0;
                dY = 0;
            }
            return;
        }
    }

    void select(RecyclerView.ViewHolder vh, int state) {
        if (vh == selected && state == actionState) return;
        RecyclerView.ViewHolder prev = selected;
        if (prev != null) {
            prev.itemView.setTranslationX(0);
            prev.itemView.setTranslationY(0);
            selected = null;
            actionState = ACTION_STATE_IDLE;
            callback.clearView(recyclerView, prev);
        }
        if (vh != null) {
            selected = vh;
            actionState = state;
            if (recyclerView.getParent() != null) recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        callback.onSelectedChanged(vh, vh == null ? ACTION_STATE_IDLE : state);
        recyclerView.invalidate();
    }

    /**
     * With no onDrawOver override, the callback's onChildDrawOver never runs, unlike the library.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (selected != null) {
            callback.onChildDraw(c, parent, selected, dX, dY, actionState, true);
        }
    }

    /** What may move where, and what to do when it does. */
    public abstract static class Callback {
        public static final int DEFAULT_DRAG_ANIMATION_DURATION = 200;
        public static final int DEFAULT_SWIPE_ANIMATION_DURATION = 250;

        public static int makeFlag(int actionState, int directions) {
            return directions << (actionState * DIRECTION_FLAG_COUNT);
        }

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return makeFlag(ACTION_STATE_IDLE, swipeFlags | dragFlags)
                    | makeFlag(ACTION_STATE_SWIPE, swipeFlags)
                    | makeFlag(ACTION_STATE_DRAG, dragFlags);
        }

        public static int convertToRelativeDirection(int flags, int layoutDirection) {
            // Returns the flags as given and ignores layoutDirection; the library turns LEFT and
            // RIGHT into START and END.
            return flags;
        }

        /** START/END read as LEFT/RIGHT (left-to-right layout). */
        public int convertToAbsoluteDirection(int flags, int layoutDirection) {
            // Ignores layoutDirection and keeps the START and END bits set; the library clears
            // them and, right to left, maps START to RIGHT.
            int out = flags;
            for (int shift = 0; shift <= 2 * DIRECTION_FLAG_COUNT; shift += DIRECTION_FLAG_COUNT) {
                int part = (flags >> shift) & ACTION_MODE_IDLE_MASK;
                int add = 0;
                if ((part & START) != 0) add |= LEFT;
                if ((part & END) != 0) add |= RIGHT;
                out |= add << shift;
            }
            return out;
        }

        final int getAbsoluteMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return convertToAbsoluteDirection(getMovementFlags(recyclerView, viewHolder), recyclerView.getLayoutDirection());
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        public boolean isLongPressDragEnabled() {
            return true;
        }

        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
            return .5f;
        }

        public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
            return .5f;
        }

        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        }

        /**
         * Empty here; the library's default scrolls the list to toPos when the target reaches an
         * edge.
         */
        public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos,
                            RecyclerView.ViewHolder target, int toPos, int x, int y) {
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0);
            viewHolder.itemView.setTranslationY(0);
        }

        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Only translates; the library's default also raises the elevation of the active item.
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }

        public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                    float dX, float dY, int actionState, boolean isCurrentlyActive) {
        }
    }

    /** A Callback with fixed drag and swipe directions. */
    public abstract static class SimpleCallback extends Callback {
        private int defaultSwipeDirs;
        private int defaultDragDirs;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            defaultDragDirs = dragDirs;
            defaultSwipeDirs = swipeDirs;
        }

        public void setDefaultSwipeDirs(int defaultSwipeDirs) {
            this.defaultSwipeDirs = defaultSwipeDirs;
        }

        public void setDefaultDragDirs(int defaultDragDirs) {
            this.defaultDragDirs = defaultDragDirs;
        }

        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return defaultSwipeDirs;
        }

        public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return defaultDragDirs;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(getDragDirs(recyclerView, viewHolder), getSwipeDirs(recyclerView, viewHolder));
        }
    }
}
