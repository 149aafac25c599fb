package androidx.collection;

import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/** Stand-in for androidx.collection.ArrayMap: a SimpleArrayMap that is also a java.util.Map. */
public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
    public ArrayMap() {
        super();
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }

    @SuppressWarnings("unchecked")
    public ArrayMap(SimpleArrayMap map) {
        super(map);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        for (Map.Entry<? extends K, ? extends V> e : map.entrySet()) put(e.getKey(), e.getValue());
    }

    public boolean containsAll(Collection<?> collection) {
        for (Object o : collection) if (!containsKey(o)) return false;
        return true;
    }

    public boolean removeAll(Collection<?> collection) {
        boolean changed = false;
        for (Object o : collection) changed |= remove(o) != null;
        return changed;
    }

    public boolean retainAll(Collection<?> collection) {
        boolean changed = false;
        for (int i = size() - 1; i >= 0; i--) {
            if (!collection.contains(keyAt(i))) {
                removeAt(i);
                changed = true;
            }
        }
        return changed;
    }

    private abstract class IndexIterator<T> implements Iterator<T> {
        int index = -1;
        boolean canRemove;

        abstract T at(int i);

        @Override
        public boolean hasNext() {
            return index + 1 < size();
        }

        @Override
        public T next() {
            if (!hasNext()) throw new NoSuchElementException();
            index++;
            canRemove = true;
            return at(index);
        }

        @Override
        public void remove() {
            if (!canRemove) throw new IllegalStateException();
            removeAt(index--);
            canRemove = false;
        }
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return new AbstractSet<Map.Entry<K, V>>() {
            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                return new IndexIterator<Map.Entry<K, V>>() {
                    @Override
                    Map.Entry<K, V> at(int i) {
                        final int idx = i;
                        // These entries keep Object's equals and hashCode, while the library's
                        // entries compare and hash by key and value.
                        return new Map.Entry<K, V>() {
                            @Override
                            public K getKey() {
                                return keyAt(idx);
                            }

                            @Override
                            public V getValue() {
                                return valueAt(idx);
                            }

                            @Override
                            public V setValue(V value) {
                                return setValueAt(idx, value);
                            }
                        };
                    }
                };
            }

            @Override
            public int size() {
                return ArrayMap.this.size();
            }
        };
    }

    @Override
    public Set<K> keySet() {
        return new AbstractSet<K>() {
            @Override
            public Iterator<K> iterator() {
                return new IndexIterator<K>() {
                    @Override
                    K at(int i) {
                        return keyAt(i);
                    }
                };
            }

            @Override
            public int size() {
                return ArrayMap.this.size();
            }
        };
    }

    @Override
    public Collection<V> values() {
        return new AbstractCollection<V>() {
            @Override
            public Iterator<V> iterator() {
                return new IndexIterator<V>() {
                    @Override
                    V at(int i) {
                        return valueAt(i);
                    }
                };
            }

            @Override
            public int size() {
                return ArrayMap.this.size();
            }
        };
    }
}
