/*
 * Writes one picture into the shared Pictures collection through MediaStore. An entry is inserted
 * first and the PNG is written through its URI. If writing fails, the entry is deleted again, so
 * no empty image is left behind.
 */
package com.talvatia.pay.baselibrary.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * Saves pictures to the device's photo album.
 */
public class SaveUtils {

    /** Saves bitmap as name.png in Pictures; false when there is no bitmap or it can't be written. */
    public static boolean saveBitmapToAlbum(Context context, Bitmap bitmap, String name) {
        if (context == null || bitmap == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = context.getContentResolver();
        // insert gives null when the entry can't be made; nothing exists yet, so returning false
        // needs no clean-up.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        boolean saved;
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // PNG ignores the quality value 100; compress gives false when it can't write.
            saved = out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            saved = false;
        }
        if (!saved) {
            resolver.delete(uri, null, null);
        }
        return saved;
    }
}
