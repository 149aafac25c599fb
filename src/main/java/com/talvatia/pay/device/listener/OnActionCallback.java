package com.talvatia.pay.device.listener;

import com.talvatia.pay.device.bean.TicketPrintBean;

/**
 * What a device action reports back to the task that drives it.
 */
public interface OnActionCallback {

    void onOpenResult(boolean isConnect, String message);

    void onActionResult(int result, String message);

    void onActionNopaper(boolean isNoPaper, TicketPrintBean printBean);
}
