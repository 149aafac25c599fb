/*
 * Shifts each page by marginPx times its position; unlike the library, it never mirrors the
 * horizontal shift in right-to-left layouts.
 */
package androidx.viewpager2.widget;

import android.view.View;
import android.view.ViewParent;

/** Stand-in for androidx.viewpager2.widget.MarginPageTransformer: a gap of marginPx between pages. */
public final class MarginPageTransformer implements ViewPager2.PageTransformer {
    private final int marginPx;

    public MarginPageTransformer(int marginPx) {
        if (marginPx < 0) throw new IllegalArgumentException("Margin must be non-negative");
        this.marginPx = marginPx;
    }

    @Override
    public void transformPage(View page, float position) {
        ViewParent list = page.getParent();
        ViewParent pager = list == null ? null : list.getParent();
        if (!(pager instanceof ViewPager2)) throw new IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.");
        float offset = marginPx * position;
        if (((ViewPager2) pager).getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) page.setTranslationX(offset);
        else page.setTranslationY(offset);
    }
}
