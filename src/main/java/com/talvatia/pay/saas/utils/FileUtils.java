package com.talvatia.pay.saas.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talvatia.pay.saas.constants.ProductConst;


import java.io.File;

/**
 * The app's file folders (pictures it takes or crops, downloaded shop pictures) and file helpers.
 */
public class FileUtils {

    /** Folder of pictures the app takes and crops */
    public static String EXTERNAL_PATH = "";
    /** Folder of downloaded shop pictures (logos), one file a picture type */
    public static String shopPicParent = "";

    public static void initFilePath() {
        Context context = AppInfoUtils.appContext;
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        EXTERNAL_PATH = new File(root, "pictures").getAbsolutePath();
        shopPicParent = new File(root, "shopPic").getAbsolutePath();
        new File(EXTERNAL_PATH).mkdirs();
        new File(shopPicParent).mkdirs();
    }

    /**
     * @param key picture type key
     * @return path of that shop picture, whether or not it is downloaded yet
     */
    public static String getShopPic(String key) {
        return shopPicParent + File.separator + key;
    }

    public static String getShopPic(ProductConst.ShopPicType type) {
        return getShopPic(type.tag);
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * @return the last path segment of a URL, without its query, e.g. "a.apk" for
     * "http://h/d/a.apk?x=1"
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int slash = name.lastIndexOf('/');
        return slash >= 0 ? name.substring(slash + 1) : name;
    }
}
