/*
 * Queues file downloads one after another through the FileDownloader library and reports their
 * start, progress and end to one optional OnDownloadListener. init must run first, because it sets
 * up the library and builds the queue set that addDownload feeds and start drives. Each
 * DownloadBean is held in downloadList under its downloadId. That id is also the task tag, so the
 * shared library listener can map every callback back to its bean. Entries leave downloadList on
 * completion or error, and only then can the same id be queued again.
 */
package com.talvatia.pay.saas.manager;

import android.content.Context;
import android.util.Log;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.listener.OnDownloadListener;
import com.talvatia.pay.saas.utils.FileUtils;
import com.talvatia.pay.translate.I18nUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * 类描述：下载管理者
 *
 */
public class DownloadManager {


    private static final String TAG = "DownloadManager";
    /**
     * Null until init runs; while it is null, addDownload drops every request and start cannot
     * run.
     */
    private FileDownloadQueueSet queueSet;
    /**
     * In-flight beans keyed by downloadId, in insertion order; a key stays here from addDownload
     * until its task completes or fails.
     */
    private LinkedHashMap<String, DownloadBean> downloadList = new LinkedHashMap<>();
    private static DownloadManager instance;
    private OnDownloadListener onDownloadListener;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Registers downloadListener on the queue set, so all its tasks report through the callbacks
     * below; calling init again replaces the queue set.
     */
    public void init(Context context) {
        //初始化缓存工具
        FileDownloader.setup(context);
        queueSet = new FileDownloadQueueSet(downloadListener);
        //设置失败后重试次数
        queueSet.setAutoRetryTimes(0);
        //false,文件如果已下载则不会重新下载，true则将重新下载
        queueSet.setForceReDownload(false);
        // Progress callbacks for a task arrive at most once every 600 milliseconds.
        queueSet.setCallbackProgressMinInterval(600);
    }

    /**
     * 开始下载
     */
    public void start() {
        queueSet.start();
    }

    /**
     * 停止下载
     */
    public void stop() {
        // Pauses every task the FileDownloader instance runs, not only this queue; paused tasks
        // keep their downloadList entries, so addDownload keeps ignoring their ids.
        FileDownloader.getImpl().pauseAll();
    }

    /**
     * 清除下载任务数据
     */
    public void clear() {
        // Clears the library's stored task data only; downloadList is left as it is.
        FileDownloader.getImpl().clearAllTaskData();
    }

    /**
     * 添加下载项
     */
    public void addDownload(DownloadBean downloadBean) {
        // A duplicate id is skipped while its earlier task is still in downloadList, e.g. adding
        // id "a" twice before the first finishes queues one task.
        if (downloadList.containsKey(downloadBean.downloadId) || queueSet == null) {
            return;
        }
        downloadList.put(downloadBean.downloadId, downloadBean);
        // getSavePath fills in fileName from the url when it is null; the tag carries the id back
        // into the listener callbacks.
        BaseDownloadTask task = FileDownloader.getImpl().create(downloadBean.url).setPath(downloadBean.getSavePath()).setTag(downloadBean.downloadId);
        if (task == null) {
            return;
        }
        // Tasks run one after another; start is called after each add so the new task runs without
        // a separate start call.
        queueSet.downloadSequentially(task);
        //启动队列
        queueSet.start();
    }

    /**
     * 添加下载项
     */
    public void addDownloadBean(String url, String downloadId, String filePath) {
        // downloadId is not checked here; it replaces the bean's time-based default id.
        if (url == null || url.length() < 1 || filePath == null || filePath.length() < 1) {
            Log.d(TAG, "下载的信息为空");
            return;
        }
        DownloadBean downloadBean = new DownloadBean();
        downloadBean.setDownloadId(downloadId);
        downloadBean.setUrl(url);
        // The id doubles as the file name, so the file is saved as filePath plus separator plus
        // downloadId, e.g. "/data/pkg" and "42" give "/data/pkg/42".
        downloadBean.setFileName(downloadId);
        downloadBean.setDirPath(filePath);
        // Removing any existing file at that path first keeps the queue set's no-re-download
        // setting from skipping this task as already done.
        FileUtils.deleteFile(downloadBean.getSavePath());
        // 不存在则新建下载项目
        addDownload(downloadBean);

    }

    /**
     * Created when the manager is constructed, so it exists before init hands it to the queue set.
     */
    private FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        /**
         * 下载开始
         * */
        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            // The bean is looked up by the task tag; the listener is optional, so each callback
            // checks it for null.
            if (onDownloadListener != null)
                onDownloadListener.onDownloadStart(downloadList.get(task.getTag()));
        }

        /**
         * 下载中
         * */
        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Note the argument order: total bytes come before the bytes downloaded so far.
            if (onDownloadListener != null)
                onDownloadListener.onDownloadProgress(downloadList.get(task.getTag()), totalBytes, soFarBytes);
        }

        /**
         * 下载完成
         * */
        @Override
        protected void completed(BaseDownloadTask task) {
            // onDownloadEnd runs before the entry is removed, so the lookup still finds the bean;
            // the result text comes from I18nUtils.
            if (onDownloadListener != null)
                onDownloadListener.onDownloadEnd(downloadList.get(task.getTag()), true, I18nUtils.getString(R.string.success));
            Log.d(TAG, task.getTag() + " " + task.getUrl() + " 下载成功 ");
            downloadList.remove(task.getTag());
        }

        /**
         * 下载失败
         * */
        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            if (onDownloadListener != null)
                onDownloadListener.onDownloadEnd(downloadList.get(task.getTag()), false, I18nUtils.getString(R.string.failed));
            Log.d(TAG, task.getUrl() + " 下载失败:" + e.getMessage());
            // Removal frees the id, so the same download can be added again after a failure.
            downloadList.remove(task.getTag());
        }

        /**
         * 异常重试
         * */
        @Override
        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {

        }

        // Pause, block completion and warnings are not forwarded, and none of them removes the
        // downloadList entry.
        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {

        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }
    };


    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    /**
     * One download: its id, source url, target directory and optional file name.
     */
    public static class DownloadBean {
        private String downloadId;
        private String url;
        private String dirPath;
        private String fileName;

        public DownloadBean() {
            // The default id is the current time in milliseconds as text; addDownloadBean replaces
            // it with the caller's id.
            downloadId = System.currentTimeMillis() + "";
        }

        public DownloadBean(String downloadId, String url, String dirPath) {
            new StringBuilder().append(System.currentTimeMillis()).append("");
            this.downloadId = downloadId;
            this.url = url;
            this.dirPath = dirPath;
        }

        public DownloadBean(String downloadId, String url, String dirPath, String fileName) {
            new StringBuilder().append(System.currentTimeMillis()).append("");
            this.downloadId = downloadId;
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        /**
         * 获取文件保存路径
         */
        public String getSavePath() {
            // Derives the name from the url through FileUtils and keeps it, so later getFileName
            // calls return the derived name.
            if (fileName == null) {
                fileName = FileUtils.getFileName(url);
            }
            return dirPath + File.separator + fileName;
        }

        public String getDirPath() {
            return dirPath;
        }

        public String getDownloadId() {
            return downloadId;
        }

        public String getFileName() {
            return fileName;
        }

        public String getUrl() {
            return url;
        }

        public void setDirPath(String dirPath) {
            this.dirPath = dirPath;
        }

        public void setDownloadId(String downloadId) {
            this.downloadId = downloadId;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
}
