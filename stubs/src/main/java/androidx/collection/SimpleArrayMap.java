package androidx.collection;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Stand-in for androidx.collection.SimpleArrayMap: a map kept as key and value lists in insertion order,
 * with access by index.
 */
public class SimpleArrayMap<K, V> {
    /**
     * Keys and values sit in parallel lists in insertion order and are found by linear search; the
     * library keeps them ordered by key hash and uses binary search, so index order differs.
     */
    final ArrayList<K> keys;
    final ArrayList<V> values;

    public SimpleArrayMap() {
        this(0);
    }

    public SimpleArrayMap(int capacity) {
        keys = new ArrayList<>(capacity);
        values = new ArrayList<>(capacity);
    }

    @SuppressWarnings("unchecked")
    public SimpleArrayMap(SimpleArrayMap<K, V> map) {
        this(map == null ? 0 : map.size());
        if (map != null) putAll(map);
    }

    public int indexOfKey(Object key) {
        return keys.indexOf(key);
    }

    public int indexOfValue(Object value) {
        return values.indexOf(value);
    }

    public boolean containsKey(Object key) {
        return keys.contains(key);
    }

    public boolean containsValue(Object value) {
        return values.contains(value);
    }

    public V get(Object key) {
        int i = keys.indexOf(key);
        return i < 0 ? null : values.get(i);
    }

    public V getOrDefault(Object key, V defaultValue) {
        int i = keys.indexOf(key);
        return i < 0 ? defaultValue : values.get(i);
    }

    public K keyAt(int index) {
        return keys.get(index);
    }

    public V valueAt(int index) {
        return values.get(index);
    }

    public V setValueAt(int index, V value) {
        return values.set(index, value);
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    public V put(K key, V value) {
        int i = keys.indexOf(key);
        if (i >= 0) return values.set(i, value);
        keys.add(key);
        values.add(value);
        return null;
    }

    public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
        for (int i = 0; i < array.size(); i++) put(array.keyAt(i), array.valueAt(i));
    }

    public V putIfAbsent(K key, V value) {
        V v = get(key);
        if (v == null) v = put(key, value);
        return v;
    }

    public V remove(Object key) {
        int i = keys.indexOf(key);
        return i < 0 ? null : removeAt(i);
    }

    public V removeAt(int index) {
        keys.remove(index);
        return values.remove(index);
    }

    public void clear() {
        keys.clear();
        values.clear();
    }

    public void ensureCapacity(int minimumCapacity) {
        keys.ensureCapacity(minimumCapacity);
        values.ensureCapacity(minimumCapacity);
    }

    public int size() {
        return keys.size();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object instanceof SimpleArrayMap) {
            SimpleArrayMap<?, ?> map = (SimpleArrayMap<?, ?>) object;
            if (size() != map.size()) return false;
            for (int i = 0; i < size(); i++) {
                int j = map.indexOfKey(keys.get(i));
                if (j < 0 || !Objects.equals(values.get(i), map.valueAt(j))) return false;
            }
            return true;
        }
        if (object instanceof java.util.Map) {
            java.util.Map<?, ?> map = (java.util.Map<?, ?>) object;
            if (size() != map.size()) return false;
            for (int i = 0; i < size(); i++) {
                if (!map.containsKey(keys.get(i)) || !Objects.equals(values.get(i), map.get(keys.get(i)))) return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 0;
        for (int i = 0; i < size(); i++) h += Objects.hashCode(keys.get(i)) ^ Objects.hashCode(values.get(i));
        return h;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < size(); i++) {
            if (i > 0) b.append(", ");
            // A key or value that is this map itself is printed by calling its toString again,
            // where the library writes "(this Map)" instead.
            b.append(keys.get(i)).append('=').append(values.get(i));
        }
        return b.append('}').toString();
    }
}
