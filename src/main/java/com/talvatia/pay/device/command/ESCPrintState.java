/*
 * Status values a receipt printer can report, each tied to a string resource whose translated text
 * getMsg returns through I18nUtils.
 */
package com.talvatia.pay.device.command;

import com.talvatia.pay.device.R;
import com.talvatia.pay.translate.I18nUtils;

/**
 * The state a receipt printer reports in its status byte (see ESCTicketHelps.getStateError).
 */
public enum ESCPrintState {
    NORMAL(R.string.normal),
    FEED_PRESSED(R.string.an_xia_zou_zhi_jian),
    COVER_OPEN(R.string.da_yin_ji_shang_gai_wei_guan_bi),
    NO_PRINTER(R.string.str_printer_out_of_paper),
    ERROR(R.string.da_yin_ji_cuo_wu),
    UNKONW(R.string.wei_zhi_zhuang_tai);

    /**
     * Holds a string resource id, not text; it is resolved on each getMsg call.
     */
    private final int msgRes;

    ESCPrintState(int msgRes) {
        this.msgRes = msgRes;
    }

    public String getMsg() {
        return I18nUtils.getString(msgRes);
    }
}
