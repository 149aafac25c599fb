/*
 * Callbacks a DownloadManager download reports through: its start, progress in bytes out of
 * totalSize, and its end with success and a message, each given the DownloadBean.
 */
package com.talvatia.pay.saas.listener;

import com.talvatia.pay.saas.manager.DownloadManager;

/**
 * Steps of a file download of the DownloadManager.
 */
public interface OnDownloadListener {
    void onDownloadStart(DownloadManager.DownloadBean bean);

    void onDownloadProgress(DownloadManager.DownloadBean bean, long totalSize, long progressSize);

    void onDownloadEnd(DownloadManager.DownloadBean bean, boolean success, String msg);
}
