package com.talvatia.pay.saas.manager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.ability.FyAbility;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.bean.ColumnLineBean;
import com.talvatia.pay.device.bean.NetTicketBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketImageBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.data.ConstHelps;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.OfferPriceModel;
import com.talvatia.pay.saas.model.PriceModel;
import com.talvatia.pay.saas.model.PricePayTypeModel;
import com.talvatia.pay.saas.model.PriceTitleModel;
import com.talvatia.pay.saas.model.PrintColumnModel;
import com.talvatia.pay.saas.model.TypeProductListModel;
import com.talvatia.pay.saas.model.vip.PointModel;
import com.talvatia.pay.saas.params.vip.CountPointParams;
import com.talvatia.pay.saas.template.BaseTemplate;
import com.talvatia.pay.saas.template.PrintField;
import com.talvatia.pay.saas.template.TemplateTicketOrder;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.PayQRCodeUtils;
import com.talvatia.pay.saas.utils.PrintHelps;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.saas.utils.TicketHelps;
import com.talvatia.pay.translate.I18nUtils;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the text and image lines of an order ticket and submits them to local or network
 * printers.
 */
public class PrintManager {

    /**
     * Order number whose next ticket leaves out the invoice QR code. -1 means no order is
     * suppressed.
     */
    public long notPrintFapiaoTicketOrderNo = -1;
    private TicketImageBean ticketQrBean;

    /**
     * Adds the order number and guests, the payment method and the total product count, in that
     * order.
     */
    private void addPayInfo(TemplateTicketOrder ticket, OrderModel orderModel, TicketPrintBean printBean,
                            /**订单状态是否销毁 */
                            boolean isOrderDestroied
    ) {


        addOrdeNoAndGuests(ticket, orderModel, printBean);

        String payTypeStr = ConstHelps.getPayTypeStr(orderModel.getPayTypeExtra());

        if (!isOrderDestroied) {
            // For destroyed orders the payment method line is omitted. An extra pay type is
            // appended after "+" only when its text is non-empty.
            printBean.addLineBean(new SimpleLineBean(ticket.getTextSize("payType"),
                    TicketAlign.LEFT, I18nUtils.getString(R.string.zhi_fu_fang_shi_b) + ConstHelps.getPayTypeStr(orderModel.getPayType()) + ((payTypeStr.length() > 0) ? "+" + payTypeStr : "")));
        }

        printBean.addLineBean(new SimpleLineBean(ticket.getTextSize("goodsTotalNumber"),
                TicketAlign.LEFT, I18nUtils.getString(R.string.shang_pin_zong_shu_b_2)
                + StringHelp.formatDoubleCount(orderModel.getProductCount())));
    }

    /**
     * Builds the product table, price summary, member, address, shop, QR and footer lines, then
     * submits the ticket for printCount copies. isFinalPrint decides how refunded payments are
     * shown.
     */
    private void addProductInfo(
            boolean isInternet,
            BaseTemplate ticket,
            boolean isOrderDestroied,
            OrderModel orderModel, TicketPrintBean printBean,
            /**
             * 打印份数
             */
            int printCount,
            boolean isFinalPrint

    ) {

        //点餐订单是否可以继续点餐
        boolean isOpenOrderContinue = false;
        // Continuing an order is allowed only for non-third-party orders that can still be paid.
        // This flag also gates the member discount block and the pay QR code below.
        if (orderModel.isThirdOrder()) {
            isOpenOrderContinue = false;
        } else if (orderModel.isCanPay()) {
            isOpenOrderContinue = true;
        }
        //商品信息
        final int priceListSize = orderModel.getDetailList().size();
        PrintColumnModel columnModel = PrintHelps.getColumnModel(ticket,
                new String[]{"goodsName", "goodsUnitPrice", "goodsNumber", "goodsAmt"});
        /**是否要显示类型 */
        boolean isShowGroupName = ticket.getTextSize("isShowGroupName") != TicketTextSize.HIDE;
        /**折扣 折扣百分比 */
        TicketTextSize disPercentage = ticket.getTextSize("goodsDisPercentage");
        /**是否要合并商品*/
        boolean isMergeSameGoods = ticket.getTextSize("isMergeSameGoods") != TicketTextSize.HIDE;

        // The product table and its rows print only when at least one of the four columns is
        // visible. The price summary below prints either way.
        if (!columnModel.keys.isEmpty()) {
            printBean.addLineBean(PrintHelps.getColumnBean(ticket, columnModel, new String[]{I18nUtils.getString(R.string.ming_cheng), I18nUtils.getString(R.string.price), I18nUtils.getString(R.string.count), I18nUtils.getString(R.string.amount)}));

            // Basket-grouped orders print one block per basket, each with a position header and
            // the order number. Other orders are grouped by product type only.
            if (orderModel.isThirdIsBasketsGroup()) {
                Map<String, Map<Long, TypeProductListModel>> basketsModelMap = TicketHelps.productListToBasketMap(isShowGroupName, isMergeSameGoods, orderModel.getDetailList());
                Set<String> baskets = basketsModelMap.keySet();

                int basketIndex = 1;
                for (String tray : baskets) {
                    //篮位  第一篮 编号订单号
                    printBean.addLineStr(tray + "（" + basketIndex + "/" + baskets.size() + "）", "*");
                    printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                            TicketAlign.LEFT, I18nUtils.getString(R.string.history_order_item_order_no) + orderModel.getOrderNoStr()
                    ));


                    Map<Long, TypeProductListModel> typeProductListModelMap = basketsModelMap.get(tray);
                    Collection<TypeProductListModel> productListModels = typeProductListModelMap.values();

                    for (TypeProductListModel typeProductListModel : productListModels) {
                        if (isShowGroupName) {
                            printBean.addLineStr(typeProductListModel.typeModel.getTypeNameMainLanguage());
                        }
                        for (OrderProductModel model : typeProductListModel.list) {
                            // A package prints its own row first, then each component row flagged
                            // as a sub-item.
                            if (model.isPackage()) {
                                //套餐
                                addTicketOrderProduct(isOpenOrderContinue, disPercentage, ticket, columnModel, isOrderDestroied, model, printBean, false);
                                List<OrderProductModel> list = model.getPackageDetailList();
                                for (OrderProductModel orderProductModel : list) {
                                    addTicketOrderProduct(isOpenOrderContinue, disPercentage, ticket, columnModel, isOrderDestroied, orderProductModel, printBean, true);
                                }

                            } else {
                                addTicketOrderProduct(isOpenOrderContinue, disPercentage, ticket, columnModel, isOrderDestroied, model, printBean, false);
                            }

                        }

                    }
                    // A blank line separates baskets but is not added after the last one.
                    if (basketIndex < baskets.size()) {
                        printBean.addEmptyLine();
                    }
                    basketIndex++;
                }
            } else {
                Map<Long, TypeProductListModel> productListModelMap = TicketHelps.productListToTypeMap(isShowGroupName, isMergeSameGoods, orderModel.getDetailList());
                // A null type map prints no product rows.
                if (productListModelMap != null) {
                    Collection<TypeProductListModel> productListModels = productListModelMap.values();
                    for (TypeProductListModel typeProductListModel : productListModels) {
                        if (isShowGroupName) {
                            printBean.addLineStr(typeProductListModel.typeModel.getTypeNameMainLanguage());
                        }
                        for (OrderProductModel model : typeProductListModel.list) {
                            if (model.isPackage()) {
                                //套餐
                                addTicketOrderProduct(isOpenOrderContinue, disPercentage, ticket, columnModel, isOrderDestroied, model, printBean, false);
                                List<OrderProductModel> list = model.getPackageDetailList();
                                for (OrderProductModel orderProductModel : list) {
                                    addTicketOrderProduct(isOpenOrderContinue, disPercentage, ticket, columnModel, isOrderDestroied, orderProductModel, printBean, true);
                                }

                            } else {
                                addTicketOrderProduct(isOpenOrderContinue, disPercentage, ticket, columnModel, isOrderDestroied, model, printBean, false);
                            }

                        }

                    }
                }
            }
        }

        TicketTextSize payTypeSize = ticket.getTextSize("payType");

        //核销混合支付每个支付方式单独处理
        final boolean anticheckoutedMorePay = orderModel.isAntiCheckouted() && orderModel.isPayTypeMultiPay();

        // The first priceListSize entries of the price list line up with the product details
        // printed above, so only the summary rows after them are printed here. For example, 3
        // detail items and 7 price entries print indices 3 to 6.
        for (int i = priceListSize; i < orderModel.getPriceList().size(); i++) {
            PriceModel priceModel = (PriceModel) orderModel.getPriceList().get(i);
            // Type 0 is a title, 1 is never printed, 2 is a name/value row and 5 is a payment row.
            // Any other type throws out of this method, so the ticket is never submitted.
            switch (priceModel.getType()) {
                case 0:
                    PriceTitleModel priceTitle = (PriceTitleModel) priceModel;
                    if (priceTitle.getKey() != null) {
                        if ("payType".equals(priceTitle.getKey())) {
                            //现场核销不需要显示支付方式
                            if (payTypeSize != TicketTextSize.HIDE && !anticheckoutedMorePay) {
                                printBean.addLineStr(priceTitle.getTitle());
                            }
                        }
                    } else {
                        printBean.addLineStr(priceTitle.getTitle());
                    }
                    break;
                case 1:
                    //不打印
                    break;
                case 2:
                    OfferPriceModel priceModelKV = (OfferPriceModel) priceModel;
                    TicketTextSize textSize = TicketTextSize.FONT_SIZE_NORMAL;
                    if (priceModelKV.getKey() != null) {
                        textSize = ticket.getTextSize(priceModelKV.getKey());
                    }
                    printBean.addLineBean(new ColumnLineBean(textSize,
                            new String[]{priceModelKV.getName(), priceModelKV.getValue()},
                            new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT},
                            new int[]{60, 40}));
                    break;
                case 5:
                    if (!anticheckoutedMorePay) {
                        PricePayTypeModel priceModelPay = (PricePayTypeModel) priceModel;
                        long amt = priceModelPay.getOrderPayModel().getPayAmt();
                        if (priceModelPay.getOrderPayModel() != null && priceModelPay.getOrderPayModel().getRefundAmt() > 0) {

                            // A final print shows both the paid and the refunded amount. Other
                            // prints show only the net amount.
                            if (isFinalPrint) {
                                //显示支付金额及退款金额
                                String payStr = StringHelp.formatPrintMoneyFen(amt) + I18nUtils.getString(R.string.tui_b) + StringHelp.formatPrintMoneyFen(priceModelPay.getOrderPayModel().getRefundAmt()) + ")";
                                printBean.addLineBean(new ColumnLineBean(payTypeSize,
                                        new String[]{priceModelPay.getName(), payStr},
                                        new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT},
                                        new int[]{50, 50}));
                            } else {
                                // Net amount after refund. For example, 1000 paid and 300 refunded
                                // prints 300 less than paid. A full refund leaves 0, and the row
                                // is dropped.
                                amt -= priceModelPay.getOrderPayModel().getRefundAmt();
                                if (amt > 0) {
                                    printBean.addLineBean(new ColumnLineBean(payTypeSize,
                                            new String[]{priceModelPay.getName(), StringHelp.formatPrintMoneyFen(amt)},
                                            new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT},
                                            new int[]{60, 40}));
                                }
                            }
                        } else {
                            printBean.addLineBean(new ColumnLineBean(payTypeSize,
                                    new String[]{priceModelPay.getName(), StringHelp.formatPrintMoneyFen(amt)},
                                    new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT},
                                    new int[]{60, 40}));
                        }

                    }
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + priceModel.getType());
            }
        }

        // Memos of 3 characters or fewer are never printed.
        if (!TextUtils.isEmpty(orderModel.getAccountMemo()) && orderModel.getAccountMemo().length() > 3) {
            printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                    TicketAlign.RIGHT, I18nUtils.getString(R.string.order_print_account_memo_people) + orderModel.getAccountMemo()));
        }

        if (orderModel.isDoneOrder() && "YFK".equals(orderModel.getPayType()) && ticket.isShow("memberGiveAccountConsumption")) {
            printBean.addEmptyLine();
            printBean.addLineBean(new SimpleLineBean(ticket.getTextSize("memberGiveAccountConsumption"), TicketAlign.RIGHT,
                    I18nUtils.getString(R.string.zhu_zhang_hu_b) + StringHelp.formatPrintMoneyFen(orderModel.getMainAccountAmt())
                            + " " + I18nUtils.getString(R.string.zeng_song_zhang_hu_b) + StringHelp.formatPrintMoneyFen(orderModel.getGiftAmt())));
        }
        printBean.addLineStr();
        if (orderModel.isDoneOrder() || orderModel.isCanComplete()) {
            if ("YFK".equals(orderModel.getPayType())) {
                printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.RIGHT, I18nUtils.getString(R.string.hui_yuan_ka_yu_e_b) + StringHelp.formatPrintMoneyFen(orderModel.getUserBalance())));
            }
            if (!TextUtils.isEmpty(orderModel.getMemberNickName()) && ticket.isShow("memberName")) {
                //会员昵称
                printBean.addLineBean(new SimpleLineBean(ticket.getTextSize("memberName"), TicketAlign.RIGHT,
                        I18nUtils.getString(R.string.hui_yuan_ming_cheng_b) + orderModel.getMemberNickName()));
            }
            if (!TextUtils.isEmpty(orderModel.getOpenid()) && ticket.getField("integral") != null && ticket.getField("integral").show) {
                // The points lookup runs synchronously during ticket building. On failure or an
                // exception the two points lines are omitted and printing goes on.
                try {
                    HttpStatus status = DataManager.getInstance().countOrderPoint(CountPointParams.getInstance(orderModel));
                    if (status.success) {
                        PointModel pointModel = (PointModel) status.obj;
                        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.RIGHT, I18nUtils.getString(R.string.ben_ci_zeng_jia_ji_fen_b) + pointModel.getAddPointStr()));
                        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.RIGHT, I18nUtils.getString(R.string.sheng_yu_ji_fen_b) + pointModel.getTotalPointStr()));
                    }
                } catch (Exception e) {
                    XLog.i("  打印小票 本次积分 ： " + e.getMessage());
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(orderModel.getMemberPhone())) {
                PrintField phoneField = ticket.getField("memberPhone");
                if (phoneField.show) {
                    String phoneNumber = orderModel.getMemberPhone();
                    // Field text "0" selects the masked form of the member phone.
                    if ("0".equals(phoneField.text)) {
                        phoneNumber = StringHelp.keepPhoneScreat(phoneNumber, true);
                    }
                    printBean.addLineBean(new SimpleLineBean(ticket.getTextSize(phoneField), TicketAlign.RIGHT, I18nUtils.getString(R.string.hui_yuan_shou_ji_hao_b) + phoneNumber));
                }
            }
            printBean.addLineStr();
        }
        //打印配送地址等信息
        printBean.beginEmptyLine();
        if (isOpenOrderContinue && orderModel.getMemberPriceDisAmt() > 0) {
            addMemberAmt(printBean, orderModel);
            printBean.autoAddEmptyLine();
        }

        if (!TextUtils.isEmpty(orderModel.getContactMobile()))
            printBean.addLineBean(new SimpleLineBean(ticket.getTextSize("orderPhone"), TicketAlign.LEFT, I18nUtils.getString(R.string.day_order_order_book_phone) + orderModel.getContactMobile()));
        if (orderModel.isCellOrder() && orderModel.getOrderAddressInfo() != null) {
            printBean.addLineBean(new SimpleLineBean(ticket.getTextSize("address"), TicketAlign.LEFT, orderModel.getAddress()));
            TicketTextSize nameSize = ticket.getTextSize("consigneeName");
            TicketTextSize phoneSize = ticket.getTextSize("consigneePhone");
            String lastStr = null;
            //配送地址包含手机号/名称
            if (nameSize != TicketTextSize.HIDE) {
                lastStr = orderModel.getOrderAddressInfo().getContacterName();
            }
            if (phoneSize != TicketTextSize.HIDE) {
                lastStr = (lastStr != null ? lastStr + " " : "") + orderModel.getOrderAddressInfo().getPhone();
            }
            if (lastStr != null) {
                printBean.addLineBean(new SimpleLineBean(nameSize, TicketAlign.LEFT, lastStr));
            }
            printBean.autoAddEmptyLine();
        }

        if (!LoginCtrl.getInstance().getUserModel().getAddress().isEmpty()) {
            printBean.addLineBean(new SimpleLineBean(ticket.getTextSize("shopAddr"), TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_shop_addr) + LoginCtrl.getInstance().getUserModel().getAddress()));
        }
        if (!LoginCtrl.getInstance().getUserModel().getPhone().isEmpty())
            printBean.addLineBean(new SimpleLineBean(ticket.getTextSize("shopPhone"), TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_shop_phone) + LoginCtrl.getInstance().getUserModel().getPhone()));

        //是否扫码
        if (isOpenOrderContinue && !LoginCtrl.getInstance().getUserModel().isNotPayBarcode()) {
            //现场核销的 多支付已经打印 不需要打印后补
            if (ticket.isShow("payQRCode") && !(orderModel.allTicketPrint && orderModel.isAntiCheckouted())) {
                HttpStatus payQrUrl = DataManager.getInstance().getPayQrcode(orderModel, orderModel.getScanPay(), orderModel.isMorePay());
                if (payQrUrl != null && payQrUrl.success) {
                    // If the QR bitmap can't be built, both the image and its scan hint are
                    // skipped.
                    Bitmap bitmap = PayQRCodeUtils.createBitmap((String) payQrUrl.obj, 200, 200);
                    if (bitmap != null) {
                        printBean.addLineBean(new TicketImageBean(TicketAlign.CENTER, bitmap));
                        printBean.addLineBean(
                                new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.CENTER, I18nUtils.getString(R.string.order_print_end_scan_pay)));
                    }
                }
            }
        }

        //是否可以开发票
        if (notPrintFapiaoTicketOrderNo != orderModel.getOrderNo()) {
            // The net amount (in-amount minus refunds) must be strictly above 100. An order with
            // exactly 100 gets no invoice QR.
            if (LoginCtrl.getInstance().getUserModel().isSupportInvoice() &&
                    orderModel.getOrderInAmt() - orderModel.getRefundAmt() > 100 && ticket.isShow("billQRCode")
                    && (orderModel.isDoneOrder() || orderModel.isCanComplete())
                    && !orderModel.isCreditPayWait()
            ) {
                //开发票二维码
                String url = LMAppConfig.getDrawInvoiceURL(orderModel.getOrderNo());
                TicketImageBean ticketQrBean = new TicketImageBean();
                ticketQrBean.image = FyAbility.INSTANCE.generateBarCode(url, 200, 200);


                printBean.addLineBean(ticketQrBean);
                printBean.addLineBean(
                        new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.CENTER, I18nUtils.getString(R.string.order_print_end_scan_invoice)));
            }
        } else {
            XLog.i("  订单 ：" + notPrintFapiaoTicketOrderNo + "  不打印发票");
            notPrintFapiaoTicketOrderNo = -1;
        }

        /**
         * 扫码有礼，此时只展示二维码
         */
        if (LoginCtrl.getInstance().getUserModel().isOpenCRM() && orderModel.isAddPointFlag() && ticket.isShow("integralQrCode")) {
            TicketImageBean ticketQrBean = new TicketImageBean();
            String url = LMAppConfig.getMemberPointsURL(orderModel.getOrderNo());
            ticketQrBean.image = FyAbility.INSTANCE.generateBarCode(url, 200, 200);


            printBean.addLineBean(ticketQrBean);
            printBean.addLineBean(
                    new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.CENTER, I18nUtils.getString(R.string.scan_and_point)));

        }

        if (LoginCtrl.getInstance().getUserModel().getReceiptAdUrl().length() > 0 && getTicketQrBean().image != null && ticket.isShow("mchntQRCode")) {
            printBean.addLineBean(ticketQrBean);
        }

        //打印留言 留言为空时使用默认留言

        PrintField remarkField = ticket.getField("remark");
        if (remarkField != null) {
            // This writes the default welcome text into the template's field itself, so later
            // prints with the same template already carry it.
            if (TextUtils.isEmpty(remarkField.text)) {
                remarkField.text = I18nUtils.getString(R.string.order_print_end_welcome);
            }
            printBean.addLineBean(new SimpleLineBean(ticket.getTextSize(remarkField), remarkField.align, remarkField.text));
        }
        //版本信息
        printBean.addLineBean(
                new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, "V" + AppInfoUtils.VERSION_NAME + "(" + AppInfoUtils.VERSION_CODE + ")"));

        // Count, type and action id must be set before the bean is handed to any printer, since
        // the same instance goes to every target.
        printBean.setPrintCount(printCount);
        printBean.setPrintType(ticket.getType());
        printBean.setActionId(orderModel.getActionId());

        // Side effect on the order model: a desk-printed order confirmed on the pad is flagged for
        // pad printing before the print ids are resolved.
        if (orderModel.useDeskPrint && orderModel.isPadConfirm()) {
            orderModel.usePadPrint = true;
        }
        List<String> printIds = TicketHelps.getPrintId(orderModel);
        XLog.d("提交小票打印:" + orderModel.getOrderNoStr() + " useDeskPrint: " + orderModel.useDeskPrint + " printIds:  " + printIds);
        // Routing rule: every non-main print id goes to its network printer and the main id prints
        // locally, all with the same printBean. Desk projects, or orders without useDeskPrint,
        // always print locally once. If the id list is empty and allTicketPrint is false, nothing
        // is printed.
        if (orderModel.useDeskPrint && !LMAppConfig.isDeskProject()) {
            boolean isMainPrinted = false;
            for (String printId : printIds) {
                if (!TicketHelps.isMainTicket(printId)) {
                    XLog.d("isMainticket false");
                    NetTicketBean netTicketBean = new NetTicketBean(printId, printBean);
                    SSDeviceManager.getInstance().printTicket(netTicketBean);
                } else {
                    XLog.d("isMainticket true");
                    isMainPrinted = true;
                    SSDeviceManager.getInstance().getTicketTask().execute(printBean);
                }
            }

            /**
             *  没有主打印时 仍在本机打印一次
             */
            if (orderModel.allTicketPrint && !isMainPrinted) {
                SSDeviceManager.getInstance().getTicketTask().execute(printBean);
            }

        } else {
            SSDeviceManager.getInstance().getTicketTask().execute(printBean);
        }


    }
}
