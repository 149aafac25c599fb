package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Stand-in for androidx.core.content.FileProvider: content:// URIs for files of the app. A file maps to
 * content://authority/root/relative-path, where root names the base (files, cache, external files/cache or
 * the filesystem root) under which the file lies; the provider opens, describes and deletes such files.
 */
public class FileProvider extends ContentProvider {
    private static String[][] roots(Context context) {
        return new String[][]{
                {"files", path(context.getFilesDir())},
                {"cache", path(context.getCacheDir())},
                {"external_files", path(context.getExternalFilesDir(null))},
                {"external_cache", path(context.getExternalCacheDir())},
                {"root", "/"},
        };
    }

    private static String path(File f) {
        if (f == null) return null;
        try {
            return f.getCanonicalPath();
        } catch (IOException e) {
            return f.getAbsolutePath();
        }
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        String p = path(file);
        for (String[] root : roots(context)) {
            String base = root[1];
            if (base == null) continue;
            String prefix = base.endsWith("/") ? base : base + "/";
            if (p.startsWith(prefix)) {
                return new Uri.Builder().scheme("content").authority(authority)
                        .encodedPath(Uri.encode(root[0]) + "/" + Uri.encode(p.substring(prefix.length()), "/")).build();
            }
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + p);
    }

    private File fileFor(Uri uri) {
        String path = uri.getEncodedPath();
        if (path == null) throw new IllegalArgumentException("No path in " + uri);
        if (path.startsWith("/")) path = path.substring(1);
        int slash = path.indexOf('/');
        String name = Uri.decode(path.substring(0, slash));
        String rest = Uri.decode(path.substring(slash + 1));
        for (String[] root : roots(getContext())) {
            if (root[0].equals(name) && root[1] != null) return new File(root[1], rest);
        }
        throw new IllegalArgumentException("Unable to find configured root for " + uri);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = fileFor(uri);
        MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, 1);
        c.addRow(new Object[]{file.getName(), file.length()});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        File file = fileFor(uri);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1));
            if (mime != null) return mime;
        }
        return "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return fileFor(uri).delete() ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode));
    }
}
