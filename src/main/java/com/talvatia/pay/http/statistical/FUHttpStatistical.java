/*
 * Records one pipe-separated line per finished request in a per-day file under a fixed
 * external-storage directory, and packages recent files into a zip. A single shared instance is
 * used. loadAppInfo supplies identity values, init creates the data, zip and temp directories, and
 * httpInfo turns an HttpStatus into a FUStatisticalModel and hands it to writeInfo. writeInfo
 * keeps one writer open and reopens it when the day changes or resetData asks for truncation.
 * logToZipPath prunes old files, copies the rest into temp and compresses that directory.
 */
package com.talvatia.pay.http.statistical;

import android.content.Context;

import com.elvishew.xlog.LogUtils;
import com.talvatia.pay.http.HttpStatus;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 网络请求信息统计
 */
public class FUHttpStatistical {

    private static final String BASE_PATH = "/sdcard/talvatia/ic/";

    private static final String LOG_WRITE_PATH = BASE_PATH + "data/";

    private static final String LOG_ZIP_PATH = BASE_PATH + "zip/";

    private static final String LOG_TEMP_PATH = BASE_PATH + "temp/";

    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale
            .US);

    private static FUHttpStatistical instance;

    private String appSn;
    private String mchntCd;
    private String loginId;

    private FileOutputStream fileOutputStream;

    private BufferedWriter bufferedWriter;

    private String logPath;

    private boolean reset = false;

    //get instance
    public static FUHttpStatistical getInstance() {
        // Created lazily on the first call.
        if (instance == null) {
            instance = new FUHttpStatistical();
        }
        return instance;
    }

    //init file
    public void init(Context context, boolean reset) {
        // mkdirs also creates missing parent directories, and existing directories are left as
        // they are.
        File fileData = new File(LOG_WRITE_PATH);
        if (!fileData.exists()) {
            fileData.mkdirs();
        }

        File fileZip = new File(LOG_ZIP_PATH);
        if (!fileZip.exists()) {
            fileZip.mkdirs();
        }

        File fileTemp = new File(LOG_TEMP_PATH);
        if (!fileTemp.exists()) {
            fileTemp.mkdirs();
        }
    }

    //save http info
    public void httpInfo(boolean netConnected, HttpStatus httpStatus) {
        // 1 means connected and 2 means not connected.
        int netType = netConnected ? 1 : 2;
        String httpAction = httpStatus.tag;
        long startTime = httpStatus.startTime;
        // The end time is taken now rather than from httpStatus.endTime.
        long endTime = System.currentTimeMillis();
        int status;
        // The status is checked in this order: success gives 0, then timeout gives 2, then code
        // "-1" gives 3, and anything else gives 1. For example, a failed status with an empty code
        // gives 1, even though isNetworkError() would call it a network error.
        if (httpStatus.success) {
            status = 0;
        } else {
            if (httpStatus.isTimeOut()) {
                status = 2;
            } else {
                if (HttpStatus.ERR_NETOWRK.equals(httpStatus.code)) {
                    status = 3;
                } else {
                    status = 1;
                }
            }

        }


        FUStatisticalModel model = new FUStatisticalModel();
        model.setAppSp(appSn);
        model.setMchntCd(mchntCd);
        model.setLoginId(loginId);
        model.setNetType(netType);
        model.setHttpAction(httpAction);
        model.setStartTime(startTime);
        model.setEndTime(endTime);
        model.setStatus(status);
        model.setTimeCousuming(endTime - startTime);
        writeInfo(model);
    }

    //write info
    private synchronized void writeInfo(FUStatisticalModel model) {
        // Synchronized so that records from concurrent requests do not interleave. The writer is
        // closed when a reset is pending or when today's file name no longer matches the open one,
        // so the first record after midnight goes to a new file.
        if (reset || (bufferedWriter != null && !getLogPath().equals(logPath))) {
            destory();
        }

        // The reset flag picks truncation over append and is cleared once the file is opened.
        if (bufferedWriter == null) {
            try {
                logPath = getLogPath();
                File fileLog = new File(logPath);
                if (!fileLog.exists()) {
                    fileLog.createNewFile();
                }
                if (reset) {
                    fileOutputStream = new FileOutputStream(fileLog, false);
                    reset = false;
                } else {
                    fileOutputStream = new FileOutputStream(fileLog, true);
                }
                bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null model comes only from resetData, which just needs the file reopened.
        if (model == null) {
            return;
        }
        try {
            bufferedWriter.write(model.toString() + "\n");
            // Flushing after every line puts each record in the file immediately.
            bufferedWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Empties today's file by reopening it in truncate mode.
     */
    public void resetData() {
        reset = true;
        writeInfo(null);
    }

    //writer destory
    public void destory() {
        // The references are nulled so that the next writeInfo opens a fresh writer.
        if (bufferedWriter != null) {
            try {
                bufferedWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            bufferedWriter = null;
        }
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            fileOutputStream = null;
        }
    }

    //get log name
    public String getLogName() {
        return formatDate(new Date()) + ".log";
    }

    private static String formatDate(Date date) {
        // SimpleDateFormat is not thread-safe, so every use locks on the shared instance.
        synchronized (sdf) {
            return sdf.format(date);
        }
    }

    //get log path
    public String getLogPath() {
        // Gives data/ plus the day formatted as yyyy-MM-dd, plus ".log".
        return LOG_WRITE_PATH + getLogName();
    }

    //log to zip path
    public String logToZipPath() {
        // The zip is named after today and written into the zip directory after that directory and
        // temp have been emptied. It is built from the copies in temp, and null is returned if any
        // step throws.
        try {
            String zip = LOG_ZIP_PATH + formatDate(new Date()) + ".zip";
            deleteOldLogs();
            deleteFile(LOG_ZIP_PATH);
            deleteFile(LOG_TEMP_PATH);
            copyLogFiles();
            LogUtils.compress(LOG_TEMP_PATH, zip);
            return zip;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //delete old log files
    private void deleteOldLogs() {
        try {
            File fileLast = new File(LOG_WRITE_PATH);
            String currentName = getLogName();
            Calendar calendar = Calendar.getInstance();
            // Calendar handles month and year boundaries when stepping back one day.
            calendar.add(Calendar.DATE, -1);
            String yesterdayName = formatDate(calendar.getTime()) + ".log";
            File[] files = fileLast.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    String name = file.getName();
                    // Only today's and yesterday's names are kept, and every other entry is
                    // deleted.
                    if (name.equals(currentName) || name.equals(yesterdayName)) {
                    } else {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        deleteFile(LOG_ZIP_PATH);
        deleteFile(LOG_TEMP_PATH);
    }

    //delete file
    private void deleteFile(String path) {
        // Deletes files recursively but leaves the directories themselves, and a missing path
        // lists as null and does nothing.
        try {
            File fileLast = new File(path);
            File[] files = fileLast.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isFile()) {
                        file.delete();
                    } else if (file.isDirectory()) {
                        deleteFile(file.getPath());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //copy log files
    private void copyLogFiles() {
        // Only top-level files are copied, each into temp under the same name, and an existing
        // copy is overwritten.
        File fileLastLogFiles = new File(LOG_WRITE_PATH);
        File[] files = fileLastLogFiles.listFiles();
        if (files == null || files.length <= 0) {
            return;
        } else {
            File tempFile = new File(LOG_TEMP_PATH);
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
            FileChannel in = null;
            FileChannel out = null;
            for (File file : files) {
                if (file.isFile()) {
                    try {
                        in = new FileInputStream(file).getChannel();
                        long size = in.size();
                        out = new FileOutputStream(new File(tempFile, file
                                .getName()))
                                .getChannel();
                        out.transferFrom(in, 0, size);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            in.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            out.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


        }
    }

    //load APP_SN,MCHNT_CD,LOGIN_ID
    public void loadAppInfo(String appSn, String mchntCd, String loginId) {
        // These values are copied into each model built by httpInfo afterwards.
        this.appSn = appSn;
        this.mchntCd = mchntCd;
        this.loginId = loginId;
    }

}
