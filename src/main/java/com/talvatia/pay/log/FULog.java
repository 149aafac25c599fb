package com.talvatia.pay.log;

import android.content.Context;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;

import java.io.File;

/**
 * Sets up the app's log (XLog): every level goes to dated files in the folder logDir under the
 * app's files; with debug it also goes to logcat.
 */
public class FULog {

    /** the folder the log files go to (the log upload sends it) */
    public static String logFolder;

    public static void init(Context context, boolean debug, String logDir) {
        LogConfiguration config = new LogConfiguration.Builder()
                .logLevel(LogLevel.ALL)
                .tag(logDir)
                .build();
        logFolder = new File(context.getFilesDir(), logDir).getAbsolutePath();
        Printer filePrinter = new FilePrinter.Builder(logFolder)
                .fileNameGenerator(new DateFileNameGenerator())
                .build();
        if (debug) {
            XLog.init(config, new AndroidPrinter(true), filePrinter);
        } else {
            XLog.init(config, filePrinter);
        }
    }
}
