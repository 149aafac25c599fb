package com.talvatia.pay.saas.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;

/**
 * Reading pictures from files and drawing views into pictures.
 */
public class BitmapUtils {

    /**
     * @param gray true: turned black and white (for the receipt printer)
     * @return the picture, or null when the file is missing or no picture
     */
    public static Bitmap getImage(String path, boolean gray) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return gray && bitmap != null ? toGray(bitmap) : bitmap;
    }

    /**
     * The picture scaled to fit within maxWidth x maxHeight, keeping its ratio.
     */
    public static Bitmap getImage(String path, boolean gray, int maxWidth, int maxHeight) {
        Bitmap bitmap = getImage(path, gray);
        if (bitmap == null || (bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight)) {
            return bitmap;
        }
        float scale = Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private static Bitmap toGray(Bitmap source) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        for (int y = 0; y < result.getHeight(); y++) {
            for (int x = 0; x < result.getWidth(); x++) {
                int c = result.getPixel(x, y);
                int v = (Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11) / 100;
                result.setPixel(x, y, Color.argb(Color.alpha(c), v, v, v));
            }
        }
        return result;
    }

    /**
     * Draws the view (laid out already) into a picture of its size.
     */
    public static Bitmap viewToBitmap(View view) {
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
