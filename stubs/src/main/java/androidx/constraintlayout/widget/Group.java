package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

/**
 * Stand-in for androidx.constraintlayout.widget.Group: gives its visibility (and elevation) to every view it
 * references, when set and before each layout of its ConstraintLayout.
 */
public class Group extends ConstraintHelper {
    public Group(Context context) {
        super(context);
    }

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Group(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        if (parent instanceof ConstraintLayout) apply((ConstraintLayout) parent);
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        ViewParent parent = getParent();
        if (parent instanceof ConstraintLayout) apply((ConstraintLayout) parent);
    }

    @Override
    public void updatePreLayout(ConstraintLayout container) {
        super.updatePreLayout(container);
        apply(container);
    }

    private void apply(ConstraintLayout container) {
        int visibility = getVisibility();
        float elevation = getElevation();
        for (View v : views(container)) {
            if (v.getVisibility() != visibility) v.setVisibility(visibility);
            if (elevation > 0) v.setTranslationZ(v.getTranslationZ() + elevation);
        }
    }
}
