/*
 * Stand-in for MMKV (com.tencent:mmkv). The served AAR's work is done by its native library
 * (libmmkv.so, built for Android), which can't load on this host's JVM. This one keeps each store
 * as a map and writes it through to one file per store id under the root folder given to
 * initialize, so values persist across restarts.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static String rootDir;

    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private MMKV(File file) {
        this.file = file;
        load();
    }

    public static String initialize(Context context) {
        return initialize(context, context.getFilesDir().getAbsolutePath() + "/mmkv");
    }

    public static synchronized String initialize(Context context, String root) {
        new File(root).mkdirs();
        if (!root.equals(rootDir)) {
            INSTANCES.clear();
        }
        rootDir = root;
        return root;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    /**
     * Ignores mode and cryptKey in this stub, so the default store is neither encrypted nor shared
     * across processes, unlike MMKV, which encrypts it with cryptKey and honours the mode.
     */
    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE);
    }

    /**
     * The mode is ignored here: each store is one in-process map, so another process sees only
     * what the file held when it opened the store, and each save overwrites the other's writes,
     * unlike MMKV's MULTI_PROCESS_MODE.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = INSTANCES.get(mmapID);
        if (kv == null) {
            kv = new MMKV(new File(rootDir, mmapID));
            INSTANCES.put(mmapID, kv);
        }
        return kv;
    }

    public String mmapID() {
        return file.getName();
    }

    // ---- encode ----

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        return put(key, value == null ? null : new HashSet<>(value));
    }

    public boolean encode(String key, byte[] value) {
        return put(key, value == null ? null : value.clone());
    }

    // ---- decode ----

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public float decodeFloat(String key, float defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).floatValue() : defaultValue;
    }

    public double decodeDouble(String key) {
        return decodeDouble(key, 0d);
    }

    public double decodeDouble(String key, double defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object v = get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key) {
        Object v = get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : null;
    }

    public byte[] decodeBytes(String key) {
        Object v = get(key);
        return v instanceof byte[] ? ((byte[]) v).clone() : null;
    }

    // ---- keys ----

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    public synchronized long count() {
        return values.size();
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        removeValueForKey(key);
        return this;
    }

    // ---- SharedPreferences and its Editor, as the real store offers them: writes go through at once ----
    @Override public Map<String, ?> getAll() { synchronized (this) { return new HashMap<>(values); } }
    @Override public String getString(String key, String defValue) { return decodeString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { Set<String> v = decodeStringSet(key); return v == null ? defValues : v; }
    @Override public int getInt(String key, int defValue) { return decodeInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return decodeLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return decodeFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return decodeBool(key, defValue); }
    @Override public boolean contains(String key) { return containsKey(key); }
    @Override public SharedPreferences.Editor edit() { return this; }
    /**
     * Does nothing in this stub, so the listener is never called, unlike MMKV, which throws
     * UnsupportedOperationException here.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { }
    @Override public SharedPreferences.Editor putString(String key, String value) { encode(key, value); return this; }
    @Override public SharedPreferences.Editor putStringSet(String key, Set<String> values) { encode(key, values); return this; }
    @Override public SharedPreferences.Editor putInt(String key, int value) { encode(key, value); return this; }
    @Override public SharedPreferences.Editor putLong(String key, long value) { encode(key, value); return this; }
    @Override public SharedPreferences.Editor putFloat(String key, float value) { encode(key, value); return this; }
    @Override public SharedPreferences.Editor putBoolean(String key, boolean value) { encode(key, value); return this; }
    @Override public SharedPreferences.Editor clear() { clearAll(); return this; }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) save();
    }

    public synchronized void removeValuesForKeys(String[] keys) {
        for (String key : keys) values.remove(key);
        save();
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    /**
     * Empty, as are async and apply, because every change has already rewritten the store's file;
     * MMKV flushes its memory-mapped file to disk here.
     */
    public void sync() {
    }

    public void async() {
    }

    private synchronized Object get(String key) {
        return values.get(key);
    }

    private synchronized boolean put(String key, Object value) {
        if (key == null) return false;
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return save();
    }

    // ---- file: entries of (key, type tag, value) ----

    private static final int T_BOOL = 1, T_INT = 2, T_LONG = 3, T_FLOAT = 4, T_DOUBLE = 5, T_STRING = 6, T_SET = 7, T_BYTES = 8;

    private void load() {
        if (!file.exists()) return;
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            while (true) {
                String key;
                try {
                    key = in.readUTF();
                } catch (EOFException end) {
                    break;
                }
                int type = in.readByte();
                switch (type) {
                    case T_BOOL: values.put(key, in.readBoolean()); break;
                    case T_INT: values.put(key, in.readInt()); break;
                    case T_LONG: values.put(key, in.readLong()); break;
                    case T_FLOAT: values.put(key, in.readFloat()); break;
                    case T_DOUBLE: values.put(key, in.readDouble()); break;
                    case T_STRING: values.put(key, readString(in)); break;
                    case T_SET: {
                        int n = in.readInt();
                        Set<String> set = new HashSet<>();
                        for (int i = 0; i < n; i++) set.add(readString(in));
                        values.put(key, set);
                        break;
                    }
                    case T_BYTES: {
                        byte[] b = new byte[in.readInt()];
                        in.readFully(b);
                        values.put(key, b);
                        break;
                    }
                    default:
                        throw new IOException("bad entry type " + type);
                }
            }
        } catch (IOException e) {
            android.util.Log.e("MMKV", "can't read " + file, e);
        }
    }

    private boolean save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                out.writeUTF(e.getKey());
                Object v = e.getValue();
                if (v instanceof Boolean) { out.writeByte(T_BOOL); out.writeBoolean((Boolean) v); }
                else if (v instanceof Integer) { out.writeByte(T_INT); out.writeInt((Integer) v); }
                else if (v instanceof Long) { out.writeByte(T_LONG); out.writeLong((Long) v); }
                else if (v instanceof Float) { out.writeByte(T_FLOAT); out.writeFloat((Float) v); }
                else if (v instanceof Double) { out.writeByte(T_DOUBLE); out.writeDouble((Double) v); }
                else if (v instanceof String) { out.writeByte(T_STRING); writeString(out, (String) v); }
                else if (v instanceof Set) {
                    out.writeByte(T_SET);
                    Set<?> set = (Set<?>) v;
                    out.writeInt(set.size());
                    for (Object s : set) writeString(out, String.valueOf(s));
                } else {
                    byte[] b = (byte[]) v;
                    out.writeByte(T_BYTES);
                    out.writeInt(b.length);
                    out.write(b);
                }
            }
        } catch (IOException e) {
            android.util.Log.e("MMKV", "can't write " + file, e);
            return false;
        }
        return tmp.renameTo(file);
    }

    /** Strings as length + UTF-8 bytes: writeUTF stops at 64 KB, and stored JSON can be longer. */
    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, java.nio.charset.StandardCharsets.UTF_8);
    }
}
