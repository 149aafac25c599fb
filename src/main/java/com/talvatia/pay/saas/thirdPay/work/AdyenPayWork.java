package com.talvatia.pay.saas.thirdPay.work;

import android.text.TextUtils;

import com.talvatia.pay.http.HttpParams;
import com.talvatia.pay.saas.thirdPay.ThirdPayEnum;

/**
 * Adyen card terminal on the shop's network. Its settings keep the terminal's id (POI id) in
 * serialPath as "deviceType-terminalId", which the terminal is told with each request.
 */
public class AdyenPayWork extends LanTerminalPayWork {

    @Override
    public ThirdPayEnum getType() {
        return ThirdPayEnum.THIRD_ADYEN;
    }

    /** The terminal id of a device type and a terminal number, e.g. "V400m" and "123" give "V400m-123". */
    public static String createTerminalId(String deviceType, String terminalId) {
        if (TextUtils.isEmpty(deviceType) && TextUtils.isEmpty(terminalId)) {
            return "";
        }
        return (deviceType == null ? "" : deviceType) + "-" + (terminalId == null ? "" : terminalId);
    }

    /** The device type and terminal number of a terminal id (both "" when there is none). */
    public static String[] getTerminalInfo(String terminalId) {
        if (TextUtils.isEmpty(terminalId)) {
            return new String[]{"", ""};
        }
        int split = terminalId.indexOf('-');
        if (split < 0) {
            return new String[]{terminalId, ""};
        }
        return new String[]{terminalId.substring(0, split), terminalId.substring(split + 1)};
    }

    @Override
    protected void putTerminalParams(HttpParams params) {
        if (posSettingModel != null) {
            params.put("terminalId", posSettingModel.getSerialPath());
        }
    }
}
