/*
 * Stand-in for the iMin printer SDK (com.imin.printer), a device SDK no registry here serves:
 * told when the built-in printer service connects or goes away.
 */
package com.imin.printer;

public interface InitPrinterCallback {
    void onConnected();

    void onDisconnected();
}
