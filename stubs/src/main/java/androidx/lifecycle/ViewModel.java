package androidx.lifecycle;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for androidx.lifecycle.ViewModel (lifecycle-viewmodel, not served): an object kept in a
 * ViewModelStore; onCleared runs, and its closeable tags (e.g. viewModelScope) close, when the store clears.
 */
public abstract class ViewModel {
    private final Map<String, Object> tags = new HashMap<>();
    private volatile boolean cleared;

    protected void onCleared() {
    }

    final void clear() {
        cleared = true;
        synchronized (tags) {
            for (Object o : tags.values()) {
                if (o instanceof Closeable) {
                    try {
                        ((Closeable) o).close();
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        onCleared();
    }

    /** Returns the tag already stored under key, else stores value (closed at once if already cleared). */
    @SuppressWarnings("unchecked")
    public <T> T setTagIfAbsent(String key, T value) {
        T previous;
        synchronized (tags) {
            previous = (T) tags.get(key);
            if (previous == null) tags.put(key, value);
        }
        T result = previous == null ? value : previous;
        if (cleared && result instanceof Closeable) {
            try {
                ((Closeable) result).close();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public <T> T getTag(String key) {
        synchronized (tags) {
            return (T) tags.get(key);
        }
    }
}
