/*
 * Stand-in for Huawei ScanKit (com.huawei.hms:scan), which no registry here serves.
 */
package com.huawei.hms.hmsscankit;

public interface OnErrorCallback {
    void onError(int errorCode);
}
