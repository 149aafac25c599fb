package com.talvatia.pay.saas.manager;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.ability.FyAbility;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.bean.NetTicketBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketImageBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.DeviceConnectType;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.device.ticket.company.NetworkTicketPrint;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.data.ConstHelps;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.DeskInfoModel;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;
import java.util.ArrayList;

public class PrintManager {

    /**
     * 打印测试小票
     */
    public void testPrint(NetworkTicketPrint printerInfo) {
        TicketPrintBean ticketInfo = getTestPrintContent(printerInfo.getHost());
        // Without a printer id, the wrapper is built from the ticket alone and any exception is
        // caught and logged. On the id path, exceptions reach the caller.
        if (printerInfo.getId() == null) {
            try {
                ArrayList<TicketPrintBean> info = new ArrayList<>(1);
                info.add(ticketInfo);
                SSDeviceManager.getInstance().printNetTicket(new NetTicketBean(ticketInfo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else{
            SSDeviceManager.getInstance().printNetTicket(new NetTicketBean(printerInfo.getId(), ticketInfo));
        }
        // This toast also shows when the no-id path caught an exception. It confirms only that the
        // print call returned, not that paper came out.
        AppInfoUtils.toast(I18nUtils.getString(R.string.toast_print_test_finish));
    }

    /**
     * 打印测试小票
     */
    public void testNetPrint(String printIp) {
        // A null or empty IP only shows a toast; nothing is sent to a printer.
        if (TextUtils.isEmpty(printIp)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.mei_you_da_yin_ji_ji_ipi));
            return;
        }
        TicketPrintBean ticketInfo = getTestPrintContent(printIp);
        // The test id and host are set on both the ticket and its network wrapper, so each object
        // carries the same target.
        ticketInfo.printId = NetworkTicketPrint.TEST_NET_TICKET;
        ticketInfo.printerHost = printIp;
        NetTicketBean netTicketInfo = new NetTicketBean(NetworkTicketPrint.TEST_NET_TICKET, ticketInfo);
        netTicketInfo.printerHost = printIp;
        SSDeviceManager.getInstance().printNetTicket(netTicketInfo);
        AppInfoUtils.toast(I18nUtils.getString(R.string.toast_print_test_finish));
    }

    /**
     * Prints one test ticket over the given connection type. It includes the configured paper
     * width so it can be checked against the printed output.
     */
    public void testTicketPrint(DeviceConnectType deviceType) {
        // ESC/POS打印机 测试打印
        TicketPrintBean ticketInfo = new TicketPrintBean();
        ticketInfo.setPrintCount(1);
        ticketInfo.deviceType = deviceType;
        {
            ticketInfo.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG, TicketAlign.CENTER, I18nUtils.getString(R.string.order_print_test_ticket)));
            ticketInfo.addLineBean(new SimpleLineBean(TicketAlign.CENTER, LoginCtrl.getInstance().getUserModel().getShopName()));
            ticketInfo.addLineBean(new SimpleLineBean(TicketAlign.CENTER, StringHelp.currentDateAndTime()));
            // Set单据内容
            int width = SSAppConfig.getTicketConfig().getWidth();
            ticketInfo.addLineBean(new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.she_zhi_de_da_yin_kuan_du_b) + width + " mm "));
        }
        // 打印
        SSDeviceManager.getInstance().getTicketTask().execute(ticketInfo);
    }

    /**
     * 订单打印发票
     */
    public void printOrderInvoice(OrderModel orderInvoice, String barCode) {
        // A null or empty bar code returns silently; no ticket is printed and no message is shown.
        if (TextUtils.isEmpty(barCode)) {
            return;
        }
        TicketPrintBean ticketInfo = new TicketPrintBean();
        ticketInfo.setPrintCount(1);
        {
            ticketInfo.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG, TicketAlign.CENTER, LoginCtrl.getInstance().getUserModel().getShopName()));
            ticketInfo.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG, TicketAlign.CENTER, I18nUtils.getString(R.string.ffkai_piao_dan) + ConstHelps.getOrderTypeStr(orderInvoice.getChannelType(),orderInvoice.getOrderType()) + ")--"));
            ticketInfo.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.ding_dan_hao_b) +  orderInvoice.getOrderNo()));
            ticketInfo.addLineBean(new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.xia_dan_shi_jian_b_2) + orderInvoice.getCrtTmStr()));
            ticketInfo.addLineBean(new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.jie_zhang_shi_jian_b) + orderInvoice.getPayTm()));
            {
                TicketImageBean imageBean = new TicketImageBean();
                // The bar code image is 300 by 300, the same size used for the member points and
                // table codes.
                imageBean.image = FyAbility.INSTANCE.generateBarCode(barCode,300,300);
                ticketInfo.addLineBean(imageBean);
            }
            ticketInfo.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.CENTER, I18nUtils.getString(R.string.order_print_end_scan_invoice)));
        }
        // 打印
        SSDeviceManager.getInstance().getTicketTask().execute(ticketInfo);
    }

    /**
     * 打印会员积分码
     */
    public void printMemberPoint(OrderModel orderModel) {
        // A null order returns silently without printing.
        if (orderModel==null) return;
        TicketPrintBean ticketInfo = new TicketPrintBean();
        ticketInfo.setPrintCount(1);
        {
            ticketInfo.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG, TicketAlign.CENTER, LoginCtrl.getInstance().getUserModel().getShopName()));
            ticketInfo.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG, TicketAlign.CENTER, I18nUtils.getString(R.string.vip_print_piont_code)));
            ticketInfo.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.ding_dan_hao_b) +  orderModel.getOrderNo()));
            ticketInfo.addLineBean(new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.xia_dan_shi_jian_b_2) + orderModel.getCrtTmStr()));
            ticketInfo.addLineBean(new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.jie_zhang_shi_jian_b) + orderModel.getPayTm()));
            {
                TicketImageBean imageBean = new TicketImageBean();
                // The code encodes the member points link for this order number rather than the
                // number itself.
                imageBean.image = FyAbility.INSTANCE.generateBarCode(LMAppConfig.getMemberPointsURL(orderModel.getOrderNo()),300,300);
                ticketInfo.addLineBean(imageBean);
            }
            ticketInfo.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.CENTER, I18nUtils.getString(R.string.scan_and_point)));
        }
        // 打印
        SSDeviceManager.getInstance().getTicketTask().execute(ticketInfo);
    }

    /**
     * 打印桌台点餐码
     */
    public void printTableCustomQrCode(DeskInfoModel deskInfoModel) {
        TicketPrintBean ticketInfo = new TicketPrintBean();
        ticketInfo.setPrintCount(1);
        {
            ticketInfo.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG, TicketAlign.CENTER, I18nUtils.getString(R.string.gu_ke_dian_can_ma)));
            ticketInfo.addLineStr();
            ticketInfo.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG, TicketAlign.LEFT, I18nUtils.getString(R.string.zhuo_tai_b_1) + deskInfoModel.getTableNm()));
            ticketInfo.addLineStr();
            {
                TicketImageBean imageBean = new TicketImageBean();
                String url = getQrCodeUrl(deskInfoModel);
                imageBean.image = FyAbility.INSTANCE.generateBarCode(url,300,300);
                ticketInfo.addLineBean(imageBean);
            }
            ticketInfo.addEmptyLine();
        }

        // 打印
        SSDeviceManager.getInstance().getTicketTask().execute(ticketInfo);
    }

    /**
     * Builds the table ordering link from the desk's QR URL plus shop, type and seat query
     * parameters. Returns null when no base URL is available.
     */
    public static String getQrCodeUrl(DeskInfoModel deskInfoModel) {
        String tableUrl = deskInfoModel.getTableQrCodeUrl();
        // A child desk uses its parent's URL. If the parent is not in the local database, the
        // child's own URL is kept.
        if (deskInfoModel.isChildDeskModel()) {
            // 如果是子台, 转为主台的二维码
            DeskInfoModel deskInfoParent = SqliteProductManager.getInstance().findDeskInfo(deskInfoModel.getParentTermId());
            if (deskInfoParent != null)
                tableUrl = deskInfoParent.getTableQrCodeUrl();
        }
        // Null or empty URL returns null before any parameters are appended.
        if (TextUtils.isEmpty(tableUrl)) return null;
        StringBuilder builder = new StringBuilder(tableUrl);
        // The separator keeps the query valid. A URL without "?" gets
        // "?shopId=…&type=13&seatNo=…". One that already has a query gets "&shopId=…" appended
        // after it.
        if (!tableUrl.contains("?")) builder.append("?");
        else builder.append("&");
        builder.append("shopId=").append(LMAppConfig.shopId);
        builder.append("&type=").append(13);
        // The seat number always comes from the desk passed in, even when the base URL came from
        // the parent desk.
        builder.append("&seatNo=").append(deskInfoModel.getSeatingNo());
        XLog.d("【点餐二维码】table=" + deskInfoModel + " url=" +builder);
        return builder.toString();
    }
}
