/*
 * Applies each added transformer to the page in the order they were added.
 */
package androidx.viewpager2.widget;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for androidx.viewpager2.widget.CompositePageTransformer: applies several transformers in turn. */
public final class CompositePageTransformer implements ViewPager2.PageTransformer {
    private final List<ViewPager2.PageTransformer> transformers = new ArrayList<>();

    public void addTransformer(ViewPager2.PageTransformer transformer) {
        transformers.add(transformer);
    }

    public void removeTransformer(ViewPager2.PageTransformer transformer) {
        transformers.remove(transformer);
    }

    @Override
    public void transformPage(View page, float position) {
        for (ViewPager2.PageTransformer t : transformers) t.transformPage(page, position);
    }
}
