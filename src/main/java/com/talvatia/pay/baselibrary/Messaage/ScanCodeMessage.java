/*
 * Carries one scanned code through EventBus; subscribers match what 46, then read getScanResult.
 */
package com.talvatia.pay.baselibrary.Messaage;

/**
 * A scanned code (event 46).
 */
public class ScanCodeMessage extends BaseMessage {
    private final String scanResult;

    public ScanCodeMessage(String scanResult) {
        super(46);
        this.scanResult = scanResult;
    }

    public String getScanResult() {
        return scanResult;
    }
}
