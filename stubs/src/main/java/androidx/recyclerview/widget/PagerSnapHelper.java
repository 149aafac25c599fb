package androidx.recyclerview.widget;

/** Stand-in for androidx.recyclerview.widget.PagerSnapHelper: snaps one item at a time to the centre. */
public class PagerSnapHelper extends LinearSnapHelper {
}
