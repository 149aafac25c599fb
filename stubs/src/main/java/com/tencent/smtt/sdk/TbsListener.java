/*
 * Stand-in for TbsListener of Tencent's X5 browser engine SDK (com.tencent.tbs:tbssdk). The real SDK
 * reports the download and install of its engine core through it; this workplace can't fetch the core
 * (no network but loopback) and X5 is a whole browser engine, so the stand-in QbSdk never downloads or
 * installs one and calls no TbsListener method.
 */
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int i);

    void onInstallFinish(int i);

    void onDownloadProgress(int i);
}
