package androidx.collection;

import java.util.Collection;
import java.util.LinkedHashSet;

/** Stand-in for androidx.collection.ArraySet: a Set (kept in insertion order here). */
public final class ArraySet<E> extends LinkedHashSet<E> {
    public ArraySet() {
        super();
    }

    public ArraySet(int capacity) {
        super(Math.max(capacity, 1));
    }

    public ArraySet(Collection<? extends E> set) {
        super(set);
    }

    /**
     * Linear walk here; the library indexes its array directly.
     */
    public E valueAt(int index) {
        int i = 0;
        for (E e : this) if (i++ == index) return e;
        throw new IndexOutOfBoundsException("index " + index + " size " + size());
    }
}
