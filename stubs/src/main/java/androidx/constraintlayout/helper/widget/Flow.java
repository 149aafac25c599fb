package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.StyledAttrs;
import androidx.constraintlayout.widget.VirtualLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.constraintlayout.helper.widget.Flow: places its referenced views in a row
 * (or a column, android:orientation="vertical") inside its own bounds, with gaps, a chain style (spread,
 * spread inside, packed with bias) and wrapping into more lines (flow_wrapMode chain/aligned, or after
 * flow_maxElementsWrap views).
 */
public class Flow extends VirtualLayout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int WRAP_NONE = 0;
    public static final int WRAP_CHAIN = 1;
    /**
     * Wraps just as WRAP_CHAIN does here; the library's aligned mode also lines elements up in
     * columns across lines.
     */
    public static final int WRAP_ALIGNED = 2;
    public static final int CHAIN_SPREAD = 0;
    public static final int CHAIN_SPREAD_INSIDE = 1;
    public static final int CHAIN_PACKED = 2;

    private int orientation = HORIZONTAL;
    private int wrapMode = WRAP_NONE;
    private int horizontalGap, verticalGap;
    private int maxElementsWrap = -1;
    private int horizontalStyle = CHAIN_SPREAD, verticalStyle = CHAIN_SPREAD;
    private float horizontalBias = 0.5f, verticalBias = 0.5f;
    private int horizontalAlign = 2, verticalAlign = 2;

    public Flow(Context context) {
        super(context);
    }

    public Flow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Flow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) return;
        StyledAttrs a = StyledAttrs.read(context, attrs, "flow_wrapMode", "flow_horizontalGap", "flow_verticalGap",
                "flow_maxElementsWrap", "flow_horizontalStyle", "flow_verticalStyle", "flow_horizontalBias",
                "flow_verticalBias", "flow_horizontalAlign", "flow_verticalAlign");
        wrapMode = a.integer("flow_wrapMode", WRAP_NONE);
        horizontalGap = a.dimension("flow_horizontalGap", 0);
        verticalGap = a.dimension("flow_verticalGap", 0);
        maxElementsWrap = a.integer("flow_maxElementsWrap", -1);
        horizontalStyle = a.integer("flow_horizontalStyle", CHAIN_SPREAD);
        verticalStyle = a.integer("flow_verticalStyle", CHAIN_SPREAD);
        horizontalBias = a.floatValue("flow_horizontalBias", 0.5f);
        verticalBias = a.floatValue("flow_verticalBias", 0.5f);
        horizontalAlign = a.integer("flow_horizontalAlign", 2);
        verticalAlign = a.integer("flow_verticalAlign", 2);
        a.recycle();
        TypedArray o = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation});
        orientation = o.getInt(0, HORIZONTAL);
        o.recycle();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    public void setWrapMode(int mode) {
        wrapMode = mode;
        requestLayout();
    }

    public void setHorizontalGap(int gap) {
        horizontalGap = gap;
        requestLayout();
    }

    public void setVerticalGap(int gap) {
        verticalGap = gap;
        requestLayout();
    }

    public void setMaxElementsWrap(int max) {
        maxElementsWrap = max;
        requestLayout();
    }

    public void setHorizontalStyle(int style) {
        horizontalStyle = style;
        requestLayout();
    }

    public void setVerticalStyle(int style) {
        verticalStyle = style;
        requestLayout();
    }

    public void setHorizontalBias(float bias) {
        horizontalBias = bias;
        requestLayout();
    }

    public void setVerticalBias(float bias) {
        verticalBias = bias;
        requestLayout();
    }

    private boolean horizontal() {
        return orientation == HORIZONTAL;
    }

    private int main(View v) {
        return horizontal() ? v.getMeasuredWidth() : v.getMeasuredHeight();
    }

    private int cross(View v) {
        return horizontal() ? v.getMeasuredHeight() : v.getMeasuredWidth();
    }

    /** Splits the visible referenced views into lines that fit the main size (negative: unbounded). */
    private List<List<View>> lines(ConstraintLayout container, int mainSize) {
        List<List<View>> lines = new ArrayList<>();
        List<View> line = new ArrayList<>();
        int used = 0, gap = horizontal() ? horizontalGap : verticalGap;
        for (View v : views(container)) {
            if (v.getVisibility() == GONE) continue;
            int need = (line.isEmpty() ? 0 : gap) + main(v);
            boolean full = maxElementsWrap > 0 && line.size() >= maxElementsWrap;
            boolean overflow = wrapMode != WRAP_NONE && mainSize >= 0 && used + need > mainSize;
            if (!line.isEmpty() && (full || overflow)) {
                lines.add(line);
                line = new ArrayList<>();
                used = 0;
                need = main(v);
            }
            line.add(v);
            used += need;
        }
        if (!line.isEmpty()) lines.add(line);
        return lines;
    }

    @Override
    public void measureFor(ConstraintLayout container, int availableWidth) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) getLayoutParams();
        int own = horizontal() ? lp.width : lp.height;
        int mainLimit = own > 0 ? own : (horizontal() ? availableWidth : -1);
        int gap = horizontal() ? horizontalGap : verticalGap, crossGap = horizontal() ? verticalGap : horizontalGap;
        int mainMax = 0, crossTotal = 0;
        List<List<View>> lines = lines(container, mainLimit);
        for (int i = 0; i < lines.size(); i++) {
            int m = 0, c = 0;
            for (View v : lines.get(i)) {
                m += main(v);
                c = Math.max(c, cross(v));
            }
            m += gap * (lines.get(i).size() - 1);
            mainMax = Math.max(mainMax, m);
            crossTotal += c + (i > 0 ? crossGap : 0);
        }
        int w = horizontal() ? mainMax : crossTotal, h = horizontal() ? crossTotal : mainMax;
        if (lp.width > 0) w = lp.width;
        if (lp.height > 0) h = lp.height;
        setMeasuredDimension(w + getPaddingLeft() + getPaddingRight(), h + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getParent() instanceof ConstraintLayout) {
            int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? -1 : MeasureSpec.getSize(widthMeasureSpec);
            measureFor((ConstraintLayout) getParent(), w);
            setMeasuredDimension(resolveSize(getMeasuredWidth(), widthMeasureSpec), resolveSize(getMeasuredHeight(), heightMeasureSpec));
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    @Override
    public void layoutReferenced(ConstraintLayout container) {
        int left = getLeft() + getPaddingLeft(), top = getTop() + getPaddingTop();
        int width = getWidth() - getPaddingLeft() - getPaddingRight(), height = getHeight() - getPaddingTop() - getPaddingBottom();
        int mainSize = horizontal() ? width : height;
        int gap = horizontal() ? horizontalGap : verticalGap, crossGap = horizontal() ? verticalGap : horizontalGap;
        int style = horizontal() ? horizontalStyle : verticalStyle;
        float bias = horizontal() ? horizontalBias : verticalBias;
        List<List<View>> lines = lines(container, mainSize);
        int crossTotal = 0;
        int[] crossSizes = new int[lines.size()];
        for (int i = 0; i < lines.size(); i++) {
            for (View v : lines.get(i)) crossSizes[i] = Math.max(crossSizes[i], cross(v));
            crossTotal += crossSizes[i] + (i > 0 ? crossGap : 0);
        }
        int crossSpace = horizontal() ? height : width;
        float crossBias = horizontal() ? verticalBias : horizontalBias;
        int c = Math.round(Math.max(0, crossSpace - crossTotal) * crossBias);
        for (int i = 0; i < lines.size(); i++) {
            List<View> line = lines.get(i);
            int used = 0;
            for (View v : line) used += main(v);
            used += gap * (line.size() - 1);
            int free = Math.max(0, mainSize - used), k = line.size();
            int before, between;
            // One style and bias serve every line here; the library also reads separate styles and
            // biases for the first and last lines, such as flow_firstHorizontalStyle.
            if (style == CHAIN_PACKED) {
                before = Math.round(free * bias);
                between = 0;
            } else if (style == CHAIN_SPREAD_INSIDE && k > 1) {
                before = 0;
                between = free / (k - 1);
            } else {
                between = free / (k + 1);
                before = between;
            }
            int m = before;
            int align = horizontal() ? verticalAlign : horizontalAlign;
            for (View v : line) {
                // Only 0 and 1 get their own branch, so a vertical align of 3, which is baseline
                // in the library, is centred here.
                int off = align == 0 ? 0 : align == 1 ? crossSizes[i] - cross(v) : (crossSizes[i] - cross(v)) / 2;
                int x = horizontal() ? left + m : left + c + off;
                int y = horizontal() ? top + c + off : top + m;
                v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
                m += main(v) + gap + between;
            }
            c += crossSizes[i] + crossGap;
        }
    }
}
