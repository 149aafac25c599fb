package com.talvatia.pay.device.ticket.company;

import android.content.Context;

import com.talvatia.pay.device.DeviceException;
import com.talvatia.pay.device.utils.Log;

/**
 * The built-in printer of newer Sunmi terminals (printer service 6.5 and later, K models), which
 * also drives the cash drawer on the printer's port.
 */
public class SunmiTicketPrintNew extends SunmiTicketPrint {

    private static final String TAG = "SunmiTicketPrintNew";

    public SunmiTicketPrintNew(Context context) {
        super(context);
        setPrintStatus(true);
    }

    @Override
    public void openCashBox() {
        if (!isCanTask()) {
            return;
        }
        try {
            write(new byte[]{0x1B, 0x70, 0x00, 0x3C, (byte) 0xFF});
        } catch (DeviceException e) {
            Log.e(TAG, "openCashBox", e);
        }
    }
}
