/*
 * Stand-in for the XCheng barcode scanner SDK (com.xcheng.scanner), a device SDK no registry here
 * serves: receives each code the scan head reads.
 */
package com.xcheng.scanner;

public interface ScannerResult {
    void onResult(String barcode);
}
