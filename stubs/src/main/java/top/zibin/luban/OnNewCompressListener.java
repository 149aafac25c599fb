/*
 * Stand-in for Luban (top.zibin:Luban), which no registry here serves: told, on the main thread, when a
 * run starts and, for each source, its compressed file or the error.
 */
package top.zibin.luban;

import java.io.File;

public interface OnNewCompressListener {
    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}
