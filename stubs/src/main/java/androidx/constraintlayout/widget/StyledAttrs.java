package androidx.constraintlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the AndroidX stand-ins (ConstraintLayout, CardView...): reads the app-namespace attributes (declared in stubs/res) of a
 * view by name, through the ids that the app's resources give those names.
 */
public final class StyledAttrs {
    private static final Map<String, Integer> ids = new HashMap<>();
    private final TypedArray array;
    private final Map<String, Integer> index = new HashMap<>();

    private StyledAttrs(Context context, AttributeSet attrs, String[] names) {
        int[] found = new int[names.length];
        int n = 0;
        for (String name : names) {
            int id = id(context, name);
            if (id != 0) found[n++] = id;
        }
        int[] sorted = Arrays.copyOf(found, n);
        Arrays.sort(sorted);
        for (String name : names) {
            int id = id(context, name);
            if (id != 0) index.put(name, Arrays.binarySearch(sorted, id));
        }
        array = context.obtainStyledAttributes(attrs, sorted);
    }

    public static StyledAttrs read(Context context, AttributeSet attrs, String... names) {
        return new StyledAttrs(context, attrs, names);
    }

    static int id(Context context, String name) {
        String key = context.getPackageName() + ":" + name;
        synchronized (ids) {
            Integer id = ids.get(key);
            if (id == null) {
                id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
                ids.put(key, id);
            }
            return id;
        }
    }

    public boolean has(String name) {
        Integer i = index.get(name);
        return i != null && array.hasValue(i);
    }

    /** A reference (an id), or the int of an enum such as parent (0); def when absent. */
    public int ref(String name, int def) {
        if (!has(name)) return def;
        int i = index.get(name);
        int id = array.getResourceId(i, Integer.MIN_VALUE);
        return id != Integer.MIN_VALUE ? id : array.getInt(i, def);
    }

    public int integer(String name, int def) {
        return has(name) ? array.getInt(index.get(name), def) : def;
    }

    public float floatValue(String name, float def) {
        return has(name) ? array.getFloat(index.get(name), def) : def;
    }

    public boolean bool(String name, boolean def) {
        return has(name) ? array.getBoolean(index.get(name), def) : def;
    }

    public int dimension(String name, int def) {
        return has(name) ? array.getDimensionPixelSize(index.get(name), def) : def;
    }

    /** A dimension, or the int of an enum such as wrap (-2). */
    public int dimensionOrEnum(String name, int def) {
        if (!has(name)) return def;
        int i = index.get(name);
        android.util.TypedValue v = array.peekValue(i);
        if (v != null && v.type == android.util.TypedValue.TYPE_DIMENSION) return array.getDimensionPixelSize(i, def);
        return array.getInt(i, def);
    }

    public float dimensionFloat(String name, float def) {
        return has(name) ? array.getDimension(index.get(name), def) : def;
    }

    public int color(String name, int def) {
        return has(name) ? array.getColor(index.get(name), def) : def;
    }

    public String string(String name) {
        return has(name) ? array.getString(index.get(name)) : null;
    }

    public void recycle() {
        array.recycle();
    }
}
