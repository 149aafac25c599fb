package com.talvatia.pay.device.action;

/**
 * A device that can open the cash drawer.
 */
public interface FUCashBoxAction {

    void openCashBox();
}
