package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for androidx.constraintlayout.widget.ConstraintHelper: an invisible child of a ConstraintLayout
 * that acts on the sibling views named by its referenced ids (app:constraint_referenced_ids).
 */
public abstract class ConstraintHelper extends View {
    protected int[] referencedIds = new int[0];
    private String referencedNames;

    public ConstraintHelper(Context context) {
        super(context);
    }

    public ConstraintHelper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            StyledAttrs a = StyledAttrs.read(context, attrs, "constraint_referenced_ids");
            referencedNames = a.string("constraint_referenced_ids");
            a.recycle();
        }
    }

    public int[] getReferencedIds() {
        resolveNames();
        return referencedIds.clone();
    }

    public void setReferencedIds(int[] ids) {
        referencedNames = null;
        referencedIds = ids == null ? new int[0] : ids.clone();
        requestLayout();
    }

    private void resolveNames() {
        if (referencedNames == null) return;
        String[] parts = referencedNames.split(",");
        int[] ids = new int[parts.length];
        int n = 0;
        for (String p : parts) {
            String name = p.trim();
            if (name.isEmpty()) continue;
            // Only resource ids in the app package resolve here; when this lookup finds nothing,
            // the library also matches the id names of the layout's children.
            int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
            if (id != 0) ids[n++] = id;
        }
        referencedIds = java.util.Arrays.copyOf(ids, n);
        referencedNames = null;
    }

    /** The referenced views that are children of the container. */
    protected View[] views(ConstraintLayout container) {
        resolveNames();
        View[] out = new View[referencedIds.length];
        int n = 0;
        for (int id : referencedIds) {
            View v = container.findViewById(id);
            if (v != null && v.getParent() == container) out[n++] = v;
        }
        return java.util.Arrays.copyOf(out, n);
    }

    /** Called by the container before each measure. */
    public void updatePreLayout(ConstraintLayout container) {
        resolveNames();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
