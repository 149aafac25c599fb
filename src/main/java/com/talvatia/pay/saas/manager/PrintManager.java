package com.talvatia.pay.saas.manager;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.ability.FyAbility;
import com.talvatia.pay.device.bean.BarCodeBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketImageBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.saas.CustomApplicaiton;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.saas.constants.ProductConst;
import com.talvatia.pay.saas.data.ConstHelps;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.MechanicModel;
import com.talvatia.pay.saas.model.PrintStateModel;
import com.talvatia.pay.saas.model.UserModel;
import com.talvatia.pay.saas.template.BaseTemplate;
import com.talvatia.pay.saas.template.PrintField;
import com.talvatia.pay.saas.template.PrintTemplateManager;
import com.talvatia.pay.saas.template.TemplateTicketOrder;
import com.talvatia.pay.saas.utils.BitmapUtils;
import com.talvatia.pay.saas.utils.FileUtils;
import com.talvatia.pay.saas.utils.PrintHelps;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PrintManager {
    private static final String TAG = "PrintManager";
    private static PrintManager instance;
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    public static synchronized PrintManager getInstance() {
        if (instance == null) {
            instance = new PrintManager();
        }
        return instance;
    }

    private TicketImageBean ticketImageBean;

    /**
     * Created lazily and kept on the singleton, so one loaded logo serves every ticket until
     * cleared or reloaded.
     */
    private TicketImageBean getTicketImageBean() {
        if (ticketImageBean == null) {
            ticketImageBean = new TicketImageBean();
            ticketImageBean.align = TicketAlign.CENTER;
        }
        return ticketImageBean;
    }

    private TicketImageBean ticketQrBean;

    private TicketImageBean getTicketQrBean() {
        if (ticketQrBean == null) {
            ticketQrBean = new TicketImageBean();
            ticketQrBean.align = TicketAlign.CENTER;
        }
        return ticketQrBean;
    }

    public void clearLogo() {
        // The getters make sure both beans exist before their images are cleared.
        getTicketImageBean();
        getTicketQrBean();
        ticketImageBean.image = null;
        ticketQrBean.image = null;

    }

    public void loadTicketLogo() {
        getTicketImageBean();
        // A receipt logo value of length 0 or 1 counts as no logo. The image itself comes from the
        // local shop picture file, not from this value.
        if (LoginCtrl.getInstance().getUserModel().getReceiptLogo().length() > 1) {
            String path = FileUtils.getShopPic(ProductConst.ShopPicType.logo);
            ticketImageBean.image = BitmapUtils.getImage(path, false, 250, 250);
        } else {
            ticketImageBean.image = null;
        }
    }

    public void loadTicketQrcode() {
        getTicketQrBean();
        UserModel userModel = LoginCtrl.getInstance().getUserModel();
        // When the ad URL is empty the previous QR image is left as it was; only clearLogo removes
        // it.
        if (userModel != null && !userModel.getReceiptAdUrl().isEmpty()) {
            ticketQrBean.image = FyAbility.INSTANCE.generateBarCode(userModel.getReceiptAdUrl(), 200, 200);
        }
    }


    public long notPrintFapiaoTicketOrderNo = -1L;

    /**
     * 打印订单 结账单 预结单  添加订单数量在后面
     *
     * @param orderModel
     * @param autoPrint
     */
    public void printOrder(OrderModel orderModel, boolean autoPrint) {
        int temp = PrintHelps.getTicketCount(orderModel);
        printOrder(orderModel, temp, autoPrint);
    }

    /**
     * 打印订单 结账单 预结单
     *
     * @param orderModel
     */
    public void printOrder(final OrderModel orderModel, final int ticketCount, final boolean autoPrint) {
        XLog.d("start printOrder: " + orderModel.needPrint + ",ticketCount:" + ticketCount);
        XLog.d("打印宽度: " + SSAppConfig.getTicketConfig().getWidth());
        XLog.d("结账单/预结单张数: " + SSAppConfig.getTicketConfig().getPrintCount());
        XLog.d("小程序订单打印张数: " + SSAppConfig.getTicketConfig().getMiniAppPrintCount());
        XLog.d("外卖小票打印张数: " + SSAppConfig.getTicketConfig().getExpressReceiptPrintCount());
        // Oil-app refund orders must print whatever needPrint said, so the flag is forced here,
        // before the queued job reads it.
        if (LMAppConfig.isOilApp() && orderModel.isRefundOrder()) {// 加油退款单打印
            orderModel.needPrint = true;
        }
        // Jobs run one at a time on the single worker thread, in submission order. printTicket
        // only queues a second job on this same executor, so the actual ticket is built after this
        // job returns, behind anything queued in between.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if (orderModel.needPrint) {
                    try {
                        printTicket(orderModel, ticketCount, autoPrint);// 打印小票
                    } catch (Exception e) {
                        XLog.d("exception:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 打印一次预结单
     *
     * @param orderModel
     * @throws Exception
     */
    public void printTicket(OrderModel orderModel, int ticketCount, boolean autoPrint) throws Exception {
        printTicket(orderModel, ticketCount, autoPrint, false);
    }

    /**
     * 打印一次预结单
     *
     * @param orderModel
     * @param autoPrint
     * @throws Exception
     */
    public void printTicket(final OrderModel orderModel, final int ticketCount, final boolean autoPrint, final boolean isDetailBtn) throws Exception {
        XLog.d("printTicket refund:" + orderModel.isRefundOrder());
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Refund and cancel slips always print with a count of 1; the ticketCount passed
                // in is used only for pay tickets.
                if (orderModel.isRefundOrder()) {
                    printRefundTicket(orderModel, 1, autoPrint);
                } else {
                    printPayTicket(orderModel, ticketCount, autoPrint, isDetailBtn);
                }
            }
        });

    }

    /**
     * 打印结账单 / 预结单
     *
     * @param orderModel
     * @param ticketCount
     */
    public void printPayTicket(OrderModel orderModel, int ticketCount, boolean autoPrint, boolean isDetailBtn) {
        // These early exits return before the print state is read or written, so skipped orders do
        // not use up their automatic print.
        if (LMAppConfig.isZZSYProject()) {
            XLog.i(" 自助收银 不去打印");
            return;
        }
        // Desk projects print only on a POS device with the local print switch on; every other
        // combination returns here.
        if (LMAppConfig.isDeskProject() && !(CustomApplicaiton.isPosDevice && SSAppConfig.getLocalConfig().isDcbLocalPrintOrdericket())) {
            XLog.d("点餐宝不打印机结账单/预结单  pos：" + CustomApplicaiton.isPosDevice + " 本机打印结账单开关: " + SSAppConfig.getLocalConfig().isDcbLocalPrintOrdericket());
            return;
        }
        boolean isHeavyOrder = orderModel.isHeavyOrder();

        // Pay tickets use print-state kind 0 and refund slips use kind 3, so each ticket type of
        // an order has its own duplicate check.
        PrintStateModel stateModel = SqliteProductManager.getInstance().findPrintState(orderModel.getOrderNo(), 0);

        // The duplicate check applies only to automatic prints; manual reprints always go through.
        if (autoPrint && !PrintStateModel.isCanPrint(stateModel)) {
            XLog.i("自动打印小票已拦截，防止重复打印");
            return;
        }
        // The index is read before printAddIndex, so it holds the value from before this print;
        // the reprint notice below uses it.
        int printIndex = stateModel.getPrintIndex();
        // The state is saved as printed before the ticket is built, so a failure further down
        // still blocks later automatic prints of this order.
        stateModel.setState("2");
        stateModel.printAddIndex();
        SqliteProductManager.getInstance().saveOrUpdatePrintState(stateModel);

        TemplateTicketOrder template = (TemplateTicketOrder) PrintTemplateManager.getTemplast().getTemplate("07");
        TicketPrintBean bean = new TicketPrintBean();
        bean.setPrintCount(SSAppConfig.getTicketConfig().getPrintCount());
        if (getTicketImageBean().image != null && template.isShow("mchntLogo")) {
            bean.addLineBean(getTicketImageBean());
        }
        PrintField topRemark = template.getField("topRemark");
        if (topRemark != null && !TextUtils.isEmpty(topRemark.text)) {
            bean.addLineBean(new SimpleLineBean(template.getTextSize("topRemark"), topRemark.align,
                    topRemark.text));
        }

        // 门店名称
        bean.addLineBean(new SimpleLineBean(template.getTextSize("shopName"), TicketAlign.CENTER, LoginCtrl.getInstance()
                .getUserModel().getShopName()));

        boolean isNotPay = orderModel.isNotPay();

        String invoiceName;
        if (isHeavyOrder) {
            if (!isNotPay) {
                invoiceName = I18nUtils.getString(R.string.ffjie_zhang_dan_ff);
            } else {
                // 已反结账的订单 预结单打印为反结账单
                if (orderModel.allTicketPrint && orderModel.isAntiCheckouted()) {
                    invoiceName = I18nUtils.getString(R.string.fffan_jie_zhang_ff);
                } else {
                    invoiceName = I18nUtils.getString(R.string.ffyu_jie_dan_ff);
                }
            }
        } else if (orderModel.isThirdOrder()) {
            invoiceName = ConstHelps.getOrderTypeStr(orderModel.getChannelType(), orderModel.getOrderType());
        } else {
            if (LoginCtrl.getInstance().getUserModel().isRetailBusi()) {
                // Retail orders on channel "01" get one title; every other channel gets the
                // mini-program title.
                invoiceName = I18nUtils.getString("01".equals(orderModel.getChannelType()) ? R.string.ff_xia_dan_ping_tiao_ff :
                        R.string.order_print_title_channel_wx_program);
            } else {
                invoiceName = I18nUtils.getString(R.string.ffxia_dan_ping_tiao) + ConstHelps.getOrderTypeStr(orderModel.getChannelType(), orderModel.getOrderType()) + ")--";
            }
        }

        // 加油产品的单独处理
        if (LoginCtrl.getInstance().getUserModel().isBusiGas()) {
            if (orderModel.isCreditPayWait()) {
                invoiceName = I18nUtils.getString(R.string.ffgua_zhang_dan_ff);
            } else if (orderModel.isCreditPayDone()) {
                invoiceName = I18nUtils.getString(R.string.ffxiao_zhang_dan_ff);
            } else {
                invoiceName = I18nUtils.getString(R.string.ffjie_zhang_dan_ff);
            }

            // Returning here skips a ticket whose print state was already marked and counted
            // above; only the detail button prints it.
            if (orderModel.isRefundWaitAudit()) { // 待审批打印
                if (!isDetailBtn) {
                    return;
                }
            }
        }
        bean.addLineBean(new SimpleLineBean(template.getTextSize("invoiceName"), TicketAlign.CENTER, invoiceName));
        bean.addLineStr();// 空行
        // The reprint count line is left off for desk businesses.
        if (printIndex > 1 && !LoginCtrl.getInstance().getUserModel().isDeskBusi()) {
            bean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString
                    (R.string.order_print_print_time_start_text) + printIndex + I18nUtils.getString(R.string.order_print_print_time_end_text)));
        }
        addOrderNo(template, orderModel, bean);
        addOrdeNoAndGuests(template, orderModel, bean);// 订单编号  用餐人数

        if (LoginCtrl.getInstance().getUserModel().isBusiGas()) {
            // 加油员
            String cashierName = "";
            // The first detail line whose goods name ends with either nozzle suffix supplies the
            // attendant id; later matches are ignored.
            for (OrderProductModel model : orderModel.getDetailList()) {
                if (model.getGoodsName().endsWith(I18nUtils.getString(R.string.hao_you_qiang))
                        || model.getGoodsName().endsWith(I18nUtils.getString(R.string.hao_qiang))) {
                    cashierName = model.getDishUserId();
                    break;
                }
            }
            if (!TextUtils.isEmpty(cashierName)) {
                cashierName = getCashierName(cashierName);
                bean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.jia_you_yuan_b) + cashierName));
            }
        } else {
            // 操作员
            String cashierName = getCashierName(orderModel.getCashierId())  ;
            // Mini-program orders show the guest label as operator, replacing the looked-up
            // cashier name.
            if(DataConstants.ChannelType.FyMinApp.equals(orderModel.getChannelType())){    //小程序订单 操作员显示为顾客
                cashierName = I18nUtils.getString(R.string.order_print_add_dish_channel_guests);
            }
            if (!TextUtils.isEmpty(cashierName)) {
                bean.addLineBean(new SimpleLineBean(template.getTextSize("cashierId"), TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_opera_people) + cashierName));
            }

            if (isHeavyOrder) {
                if (!TextUtils.isEmpty(orderModel.getOpenCashierId())) {
                    bean.addLineBean(new SimpleLineBean(template.getTextSize("openStage"), TicketAlign.LEFT, I18nUtils.getString(R.string.kai_tai_ren_b_1) + getCashierName(orderModel.getOpenCashierId())));
                }
                if (!isNotPay && !TextUtils.isEmpty(orderModel.getPayCashierId())) {
                    bean.addLineBean(new SimpleLineBean(template.getTextSize("checkOut"), TicketAlign.LEFT, I18nUtils.getString(R.string.jie_zhang_ren_b) + getCashierName(orderModel.getPayCashierId())));
                }
            }

            if (!isHeavyOrder && !orderModel.getDetailList().isEmpty()) {
                // Only the first detail item's dish cashier id is used for the guide line; a
                // missing id or unknown mechanic prints no line.
                String makeDishFyUserId = orderModel.getDetailList().get(0).getDishCashierId();
                if (!TextUtils.isEmpty(makeDishFyUserId)) {
                    MechanicModel model = DataManager.getInstance().getMechanicModelById(makeDishFyUserId);
                    if (model != null) {
                        bean.addLineBean(new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.dao_gou_yuan_b) + model.getUserName()));
                    }
                }
            }

            bean.addLineBean(new SimpleLineBean(template.getTextSize("goodsTotalNumber"), TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_goods_total_num)
                    + StringHelp.formatDoubleCount(orderModel.getProductCount())));

        }

        bean.addLineBean(new SimpleLineBean(template.getTextSize("crtTm"), TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_crt_tm) + orderModel.getCrtTmStr()));

        if (!isNotPay) {

            bean.addLineBean(new SimpleLineBean(template.getTextSize("settleTime"), TicketAlign.LEFT, I18nUtils.getString(R.string.jie_zhang_shi_jian_b) + orderModel.getPayTm()));

        }

        // Automatic prints end with "。" and manual ones with ".", which tells the two apart on
        // paper.
        bean.addLineBean(new SimpleLineBean(template.getTextSize("printTime"), TicketAlign.LEFT, I18nUtils.getString(R.string.da_yin_shi_jian_b) +
                StringHelp.currentDateAndTime() + (autoPrint ? "。" : ".")));

        if (!TextUtils.isEmpty(orderModel.getUserMemo())) { // 第三方订单的整单备注放大
            TicketTextSize textSize = template.getTextSize("userMemo");
            // Third-party order memos always print in the big font, ignoring the template size.
            if (orderModel.isThirdOrder()) {
                textSize = TicketTextSize.FONT_SIZE_BIG;
            }
            bean.addLineBean(new SimpleLineBean(textSize, TicketAlign.LEFT, I18nUtils.getString(R.string.zheng_dan_bei_zhu_b) + orderModel
                    .getUserMemo()));
        }

        bean.addLineStr(); // 空行
        // 添加产品信息 自动打印
        addProductInfo(autoPrint, template, isHeavyOrder, orderModel, bean, ticketCount, false);
    }


    /**
     * 获取操作人名称
     *
     * @param cashierId
     * @return
     */
    private String getCashierName(String cashierId) {
        String cashierName = DeskActionWorkManager.getInstance().getDishCashierName(cashierId);
        return cashierName;
    }

    /**
     * 打印 退款 或者 取消 小票
     *
     * @param orderModel
     * @param autoPrint
     */
    public synchronized boolean printRefundTicket(OrderModel orderModel, boolean autoPrint) {
        int temp = PrintHelps.getTicketCount(orderModel);
        return printRefundTicket(orderModel, temp, autoPrint);
    }

    public boolean printRefundTicket(OrderModel orderModel, int ticketCount, boolean autoPrint) {
        // Unlike pay tickets, the print index is not incremented here, so refund slips carry no
        // reprint count.
        PrintStateModel stateModel = SqliteProductManager.getInstance().findPrintState(orderModel.getOrderNo(), 3);
        // Returns false only when an automatic print is blocked as a duplicate; every other path
        // returns true.
        if (autoPrint && !PrintStateModel.isCanPrint(stateModel)) {
            return false;
        }
        stateModel.setState("2");
        SqliteProductManager.getInstance().saveOrUpdatePrintState(stateModel);
        TemplateTicketOrder template = (TemplateTicketOrder) PrintTemplateManager.getTemplast().getTemplate("07");
        TicketPrintBean bean = new TicketPrintBean();
        // 打印logo
        if (getTicketImageBean().image != null && template.isShow("mchntLogo")) {
            bean.addLineBean(getTicketImageBean());
        }
        // 门店名称
        bean.addLineBean(new SimpleLineBean(template.getTextSize("shopName"), TicketAlign.CENTER, LoginCtrl.getInstance().getUserModel()
                .getShopName()));
        String reversalTitle = I18nUtils.getString(R.string.refund);
        // Order state "00" is titled as a cancellation; every other state is titled as a refund.
        if ("00".equals(orderModel.getOrderState())) {
            reversalTitle = I18nUtils.getString(R.string.cancel);
        }
        if (LMAppConfig.isOilApp()) {
            bean.addLineBean(new SimpleLineBean(template.getTextSize("invoiceName"), TicketAlign.CENTER, "--" + reversalTitle + I18nUtils.getString(R.string.dan_ff)));
        } else {
            bean.addLineBean(new SimpleLineBean(template.getTextSize("invoiceName"), TicketAlign.CENTER, "--" + reversalTitle + I18nUtils.getString(R.string.dan) + ConstHelps.getOrderTypeStr(orderModel.getChannelType(), orderModel.getOrderType()) + ")--"));
        }
        bean.addLineStr(); // 空行
        addOrderNo(template, orderModel, bean);
        // 收银员
        bean.addLineBean(new SimpleLineBean(template.getTextSize("cashierId"), TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_opera_people) + getCashierName(orderModel.getCashierId())));

        addOrdeNoAndGuests(template, orderModel, bean);
        bean.addLineBean(new SimpleLineBean(template.getTextSize("goodsTotalNumber"), TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_goods_total_num)
                + StringHelp.formatDoubleCount(orderModel.getProductCount())));
        bean.addLineBean(new SimpleLineBean(TicketAlign.LEFT, reversalTitle + I18nUtils.getString(R.string.shi_jian_b) + orderModel.getRecUpdTm()));
        bean.addLineBean(new SimpleLineBean(TicketAlign.LEFT, reversalTitle + I18nUtils.getString(R.string.yuan_yin_b) + orderModel.getOrderCancelReason()));
        bean.addLineStr(); // 空行
        addProductInfo(autoPrint, template, orderModel.isHeavyOrder(), orderModel, bean, ticketCount, true);
        return true;
    }

    /**
     * 增加订单编号
     *
     * @param template
     * @param orderModel
     * @param bean
     */
    private void addOrderNo(BaseTemplate template, OrderModel orderModel, TicketPrintBean bean) {

        /**增加条码订单号 start*/
        if (template.isShow("orderBarCode")) {
            BarCodeBean barCodeBean = new BarCodeBean(orderModel.getOrderNoStr());
            bean.addLineBean(barCodeBean);
        }
        /**增加条码订单号 end*/
        if (LoginCtrl.getInstance().getUserModel().isBusiGas()) {
            if (!TextUtils.isEmpty(orderModel.getTableTermName())) {
                bean.addLineBean(new SimpleLineBean(template.getTextSize("tableName"), TicketAlign.CENTER, orderModel.getTableTermName()));
            }
        } else {
            if (orderModel.getMealSerNo() > 0) {// 叫号
                bean.addLineBean(new SimpleLineBean(template.getTextSize("mealSerNo"), TicketAlign.CENTER, I18nUtils.getString(R.string.ding_dan_xu_hao_b) + orderModel.getMealSerNo()));
            }
            if (!orderModel.getDeskName().isEmpty()) {
                bean.addLineBean(new SimpleLineBean(template.getTextSize("tableName"), TicketAlign.CENTER, I18nUtils.getString(R.string.zhuo_tai_b_1) + orderModel.getDeskName()));
            }
        }
        // The meal code line is added for every business type whenever the code is non-empty.
        if (orderModel.getMealCodeStr().length() > 0) {// 叫号
            bean.addLineBean(new SimpleLineBean(template.getTextSize("mealCode"), TicketAlign.CENTER, "#" + orderModel.getMealCodeStr()));
        }

        // 非退款单打印配送/自取时间和自取点
        if (!orderModel.isRefundOrder()) {
            if (!TextUtils.isEmpty(orderModel.getDeliverTm())) {
                bean.addLineBean(new SimpleLineBean(template.getTextSize("expectDeliverTime"), TicketAlign.LEFT,
                        I18nUtils.getString(R.string.order_print_expect_deliver_time) + orderModel.getDeliverTm()));
            }
            // Third-party orders never show this meal time line. Cell orders label it as delivery
            // time and all others as self-pickup time.
            if (!TextUtils.isEmpty(orderModel.getMealTm()) && !orderModel.isThirdOrder()) {
                bean.addLineBean(new SimpleLineBean(template.getTextSize("expectDeliverTime"), TicketAlign.LEFT,
                        (orderModel.isCellOrder() ? I18nUtils.getString(R.string.order_print_deliver_time) : I18nUtils.getString(R.string.order_print_self_time)) + orderModel.getMealTm()));
            }
            if (!TextUtils.isEmpty(orderModel.getOrderSelfDeliveryPoint())) {
                bean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT,
                        I18nUtils.getString(R.string.zi_qu_dian_b_1) + orderModel.getOrderSelfDeliveryPoint()));
            }
        }
        // 第三方订单编号
        if (orderModel.getThirdOrderNo().length() > 0) {
            bean.addLineBean(new SimpleLineBean(template.getTextSize("otherOrderNO"), TicketAlign.LEFT, ConstHelps.getChannelTypeStr
                    (orderModel.getChannelType()) + I18nUtils.getString(R.string.history_order_item_order_no) + orderModel.getThirdOrderNo()));
        }
    }

    // 加油产品 没有 用餐人数
    private void addOrdeNoAndGuests(BaseTemplate template, OrderModel orderModel, TicketPrintBean bean) {
        // The guest column stays empty for gas businesses or when the guest count is 0, but the
        // row is still added so the order number always prints.
        String guestsCount = "";
        if (!LoginCtrl.getInstance().getUserModel().isBusiGas()) {
            if (orderModel.getGuestsCount() > 0) {
                guestsCount = I18nUtils.getString(R.string.order_print_guests_count) + orderModel.getGuestsCount() + I18nUtils.getString(R.string.day_order_people_unit);
            }
        }
        bean.addLineBean(PrintHelps.getDoubleColum(template, "orderNo", "guestsCount", I18nUtils.getString(R.string.history_order_item_order_no) + orderModel.getOrderNoStr(), guestsCount));
    }

}
