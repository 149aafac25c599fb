package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for androidx.constraintlayout.widget.VirtualLayout: a helper that is placed like a widget and
 * then lays its referenced views out inside its own bounds.
 */
public abstract class VirtualLayout extends ConstraintHelper {
    public VirtualLayout(Context context) {
        super(context);
    }

    public VirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Measures itself from its referenced views, for an available width (negative: unbounded). */
    public abstract void measureFor(ConstraintLayout container, int availableWidth);

    /** Places the referenced views inside its bounds, after the container laid everything out. */
    public abstract void layoutReferenced(ConstraintLayout container);
}
