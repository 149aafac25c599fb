/*
 * Text-reading helpers for diagnostics. copy moves a Reader into a Writer, getKeyString returns
 * the lines around the first line containing a key, and the read helpers return an asset, a file
 * as a list of lines, or a file's first line. The read helpers catch and log their errors and
 * return an empty string or list, while copy lets IOException propagate. StringList is a bounded
 * queue that drops its oldest line when full, and getKeyString uses it for its context windows.
 */
package com.alipay.iot.apm.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FileUtils {
    public static final String TAG = "FileUtils";

    /**
     * Copies in 8 KB character chunks until end of input and returns the number of characters
     * written. Neither stream is flushed or closed here. The int count overflows past about 2.1
     * billion characters.
     */
    public static int copy(Reader input, Writer output) throws IOException {
        int bufSize = 8 * 1024;
        char[] buffer = new char[bufSize];
        int count = 0;
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
            count += read;
        }
        return count;
    }

    public static String getKeyString(File file, String key) {
        // prev keeps up to 5 lines before the match; next keeps the matching line plus up to 5
        // lines after it.
        StringList prev = new StringList(5);
        StringList next = new StringList(6);
        boolean matched = false;
        try (BufferedReader reader = new BufferedReader(new FileReader(file))){
            String line;
            while ((line = reader.readLine()) != null) {
                if (!matched) {
                    // Once a line contains key, matched stays true, so only the first match
                    // anchors the windows.
                    matched = line.contains(key);
                }
                if (matched) {
                    if (next.isFull()) {
                        break;
                    } else {
                        next.add(line);
                    }
                } else {
                    prev.add(line);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each line ends with ";" and the two windows are joined by a space. The result is empty
        // if the key is never found or if reading fails before it.
        return matched ?
                prev.toString() + " " + next.toString() :
                "";
    }

    /**
     * Fixed-capacity first-in, first-out list of lines. The fields are public, but only add
     * enforces the capacity.
     */
    public static class StringList {

        public final LinkedList<String> mList;
        public final int mCapacity;

        public StringList(int capacity) {
            mList = new LinkedList<>();
            mCapacity = capacity;
        }

        public void add(String data) {
            // The capacity must be at least 1: with 0, isFull is always true and removeFirst
            // throws on the empty list.
            if (isFull()) {
                mList.removeFirst();
            }

            mList.add(data);
        }

        public boolean isFull() {
            return mList.size() >= mCapacity;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            for (String str : mList) {
                builder.append(str);
                builder.append(";");
            }
            return builder.toString();
        }
    }

    /**
     * read file to String.
     * @param context
     * @param filePath
     */
    public static String readAssetFile(Context context, String filePath) {
        // A null context or an empty path returns "" without opening any asset.
        if (context == null || TextUtils.isEmpty(filePath)) {
            return "";
        }

        String fileContent = "";
        AssetManager manager = context.getAssets();
        try (InputStream fileInputStream = manager.open(filePath)){
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine strips line terminators and no separator is added, so a multi-line asset
            // comes back as one joined string.
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            fileContent = builder.toString();
        } catch (Exception e) {
            Log.e(TAG, "Exception in readAssetFile: " + e.getMessage());
        }
        return fileContent;
    }

    /**
     * Returns a list that is never null; a missing file or a read error leaves only the lines read
     * before the failure, often none.
     */
    public static List<String> readFileAsStringList(String path) {
        List<String> lines = new ArrayList<>();
        File file = new File(path);
        try(InputStream is = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is))){
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception e) {
            Log.e(TAG, "readFile: ", e);
        }
        return lines;
    }

    /**
     * read the first line of the file
     * @param file
     */
    public static String readFirstLine(File file) {
        if (file == null) {
            return "";
        }
        InputStream in = null;
        InputStreamReader reader = null;
        BufferedReader detailReader = null;
        try {
            in = new FileInputStream(file);
            reader = new InputStreamReader(in);
            detailReader = new BufferedReader(reader);
            // An empty file yields null rather than "", because readLine returns null at end of
            // stream.
            return detailReader.readLine();
        } catch (Exception e) {
            Log.e(TAG, "exception in readFirstLine " + e.getMessage());
            return "";
        } finally {
            // All three streams are closed inside one try, so an exception from one close skips
            // the later closes and is only logged.
            try {
                if (in != null) {
                    in.close();
                }

                if (reader != null) {
                    reader.close();
                }
                if (detailReader != null) {
                    detailReader.close();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception in close stream " + e.getMessage());
            }

        }
    }

    /**
     * A null or empty path returns "" before any File is created.
     */
    public static String readFirstLine(String filepath) {
        if(TextUtils.isEmpty(filepath)){
            return "";
        }
        return readFirstLine(new File(filepath));
    }
}
