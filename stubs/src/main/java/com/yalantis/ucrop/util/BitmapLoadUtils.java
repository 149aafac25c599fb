/*
 * Stand-in for uCrop (com.github.yalantis:ucrop), which no registry here serves: reads a picture from a
 * file or content Uri (scaled down to a size limit), cuts the centred largest rectangle of a ratio and
 * writes a bitmap to an output Uri.
 */
package com.yalantis.ucrop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BitmapLoadUtils {
    private BitmapLoadUtils() {
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        return in;
    }

    /** Decodes uri, halving its size until both sides are at most maxSide. */
    public static Bitmap decode(Context context, Uri uri, int maxSide) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("not an image: " + uri);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / opts.inSampleSize > maxSide) opts.inSampleSize *= 2;
        Bitmap bitmap;
        try (InputStream in = open(context, uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        }
        if (bitmap == null) throw new IOException("cannot decode " + uri);
        return bitmap;
    }

    /** The largest rectangle of width/height ratio centred in a width x height picture; ratio <= 0 keeps it all. */
    public static Rect centerRect(int width, int height, float ratio) {
        if (ratio <= 0) return new Rect(0, 0, width, height);
        int w = width;
        int h = Math.round(width / ratio);
        if (h > height) {
            h = height;
            w = Math.round(height * ratio);
        }
        w = Math.max(1, Math.min(w, width));
        h = Math.max(1, Math.min(h, height));
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    public static void write(Context context, Bitmap bitmap, Uri output, Bitmap.CompressFormat format, int quality)
            throws IOException {
        OutputStream out;
        if ("file".equals(output.getScheme()) || output.getScheme() == null) {
            File file = new File(output.getPath());
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) dir.mkdirs();
            out = new FileOutputStream(file);
        } else {
            out = context.getContentResolver().openOutputStream(output);
            if (out == null) throw new IOException("cannot write " + output);
        }
        try (OutputStream o = out) {
            if (!bitmap.compress(format, quality, o)) throw new IOException("cannot encode " + output);
        }
    }
}
