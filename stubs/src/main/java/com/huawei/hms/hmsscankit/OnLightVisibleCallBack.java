/*
 * Stand-in for Huawei ScanKit (com.huawei.hms:scan), which no registry here serves.
 */
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
