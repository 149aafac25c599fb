/*
 * Stand-in for Luban (top.zibin:Luban), which no registry here serves. Compresses pictures on a
 * background thread: a source under the ignoreBy size (KB) is handed back as it is (a content Uri is
 * first copied to a file); any other is decoded, scaled so that its longer side is at most MAX_SIDE
 * and written as JPEG of QUALITY into the target directory (the app's cache by default). Results
 * come on the main thread; a source is named by its path, or its Uri's text for a content Uri.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sources are compressed one by one on a single shared thread, so runs launched one after another
 * wait in line. As an example, a 4000 by 3000 picture is decoded at half size, 2000 by 1500, and
 * then scaled to 1280 by 960. Unlike Luban, whose own rule picks the output size and which turns a
 * JPEG by its EXIF orientation, this stub uses a fixed cap on the longer side and applies no
 * rotation.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 70;
    private static final String DEFAULT_DIR = "luban_disk_cache";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private int ignoreBy = 100;
        private String targetDir;
        private OnNewCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** Sources: String paths, Files or Uris. */
        public <T> Builder load(List<T> list) {
            sources.addAll(list);
            return this;
        }

        public Builder ignoreBy(int size) {
            ignoreBy = size;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder setCompressListener(OnNewCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            if (listener != null) MAIN.post(listener::onStart);
            final List<Object> work = new ArrayList<>(sources);
            EXECUTOR.execute(() -> {
                for (Object source : work) {
                    String name = source instanceof File ? ((File) source).getAbsolutePath()
                            : source instanceof Uri && "file".equals(((Uri) source).getScheme()) ? ((Uri) source).getPath()
                            : String.valueOf(source);
                    try {
                        File out = compress(source);
                        if (listener != null) MAIN.post(() -> listener.onSuccess(name, out));
                    } catch (Exception | OutOfMemoryError e) {
                        if (listener != null) MAIN.post(() -> listener.onError(name, e));
                    }
                }
            });
        }

        private File dir() {
            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), DEFAULT_DIR);
            if (!dir.exists()) dir.mkdirs();
            return dir;
        }

        private InputStream open(Object source) throws IOException {
            Uri uri = source instanceof Uri ? (Uri) source
                    : Uri.fromFile(source instanceof File ? (File) source : new File(String.valueOf(source)));
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) throw new IOException("cannot open " + source);
            return in;
        }

        private File compress(Object source) throws IOException {
            File file = source instanceof File ? (File) source
                    : source instanceof Uri ? ("file".equals(((Uri) source).getScheme()) ? new File(((Uri) source).getPath()) : null)
                    : new File(String.valueOf(source));
            long size = file != null ? file.length() : -1;
            if (file == null) {
                // a content Uri: its bytes go to a file first
                file = new File(dir(), System.nanoTime() + ".src");
                try (InputStream in = open(source); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                size = file.length();
            }
            if (size <= (long) ignoreBy * 1024) return file;

            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("not an image: " + source);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            while (longer / (opts.inSampleSize * 2) >= MAX_SIDE) opts.inSampleSize *= 2;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
            if (bitmap == null) throw new IOException("cannot decode " + source);
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            File out = new File(dir(), System.currentTimeMillis() + "_" + System.nanoTime() % 100000 + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) throw new IOException("cannot encode " + source);
            }
            return out;
        }
    }
}
