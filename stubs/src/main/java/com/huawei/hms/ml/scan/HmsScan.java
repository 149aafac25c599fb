/*
 * Stand-in for Huawei ScanKit (com.huawei.hms:scan), which no registry here serves: one code read
 * by the camera.
 */
package com.huawei.hms.ml.scan;

public class HmsScan {
    public static final int ALL_SCAN_TYPE = 0;
    public String originalValue;
    public int scanType;

    public HmsScan() {
    }

    public HmsScan(String originalValue, int scanType) {
        this.originalValue = originalValue;
        this.scanType = scanType;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public int getScanType() {
        return scanType;
    }
}
