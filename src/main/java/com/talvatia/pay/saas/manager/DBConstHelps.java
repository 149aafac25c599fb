/*
 * Maps the string codes of ticket templates and printer cut types to display names, looked up
 * through I18nUtils with R.string ids. Both methods are static and keep no state, so each call
 * fetches the string afresh.
 */
package com.talvatia.pay.saas.manager;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.saas.model.PrintDeviceModel;
import com.talvatia.pay.translate.I18nUtils;

/**
 * Names of the print codes: ticket template types (DataConstants.TicketTemplateType) and how a
 * printer cuts its tickets (DataConstants.PrintCutType).
 */
public class DBConstHelps {

    /** The name of a ticket template type, "" for a type that has none. */
    public static String getTemplateName(String type) {
        // A null type is handled before the switch, since switching on a null String would throw.
        if (type == null) {
            return "";
        }
        // Each case compares the type text to a DataConstants.TicketTemplateType constant; for
        // example the TICKET_REFUND code gives the tui_dan_lian string.
        switch (type) {
            case DataConstants.TicketTemplateType.LABEL:
                return I18nUtils.getString(R.string.biao_qian);
            case DataConstants.TicketTemplateType.TICKET_CUSTOMER:
                return I18nUtils.getString(R.string.ke_hu_lian);
            case DataConstants.TicketTemplateType.TICKET_MAKE:
                return I18nUtils.getString(R.string.zhi_zuo_lian);
            case DataConstants.TicketTemplateType.TICKET_REFUND:
                return I18nUtils.getString(R.string.tui_dan_lian);
            case DataConstants.TicketTemplateType.TICKET_ADD_MAKE:
                return I18nUtils.getString(R.string.jia_cai_lian);
            case DataConstants.TicketTemplateType.TICKET_HURRY:
                return I18nUtils.getString(R.string.cui_cai_lian);
            case DataConstants.TicketTemplateType.TICKET_ORDER:
                return I18nUtils.getString(R.string.jie_zhang_lian);
            case DataConstants.TicketTemplateType.TICKET_CHANGE_DESK:
                return I18nUtils.getString(R.string.dian_can_huan_tai);
            case DataConstants.TicketTemplateType.TICKET_SHIFT_CHANGE:
                return I18nUtils.getString(R.string.jiao_jie_ban);
            case DataConstants.TicketTemplateType.TICKET_MEMBER_RECHARGE:
                return I18nUtils.getString(R.string.hui_yuan_chong_zhi);
            case DataConstants.TicketTemplateType.TICKET_GOODS_ORDER:
                return I18nUtils.getString(R.string.zi_zhu_xia_dan);
            // Any code not listed gets an empty name rather than an error.
            default:
                return "";
        }
    }

    /** How the printer cuts its tickets, by its print type ("00" one order a ticket...). */
    public static String getTicketPrintTypeStr(PrintDeviceModel dev) {
        // dev must not be null, as getPrintType is called on it without a check.
        switch (dev.getPrintType()) {
            case DataConstants.PrintCutType.ONE_PRODUCT_CUT:
                return I18nUtils.getString(R.string.yi_fen_yi_zhang_biao_qian);
            case DataConstants.PrintCutType.ONE_GRUOP_CUT:
                return I18nUtils.getString(R.string.he_bing_tong_lei_biao_qian);
            case DataConstants.PrintCutType.ONE_UNIT_CUT:
                return I18nUtils.getString(R.string.yi_dan_yi_dan_wei);
            case DataConstants.PrintCutType.ONE_SPEC_CUT:
                return I18nUtils.getString(R.string.yi_dan_yi_gui_ge);
            // Every print type outside the four cut constants falls back to the yi_dan_yi_zhang
            // name, so an unknown code still shows a label.
            default:
                return I18nUtils.getString(R.string.yi_dan_yi_zhang);
        }
    }
}
