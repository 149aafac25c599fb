/*
 * Builds receipt, report and kitchen-ticket layouts for a point-of-sale app and hands them to
 * SSDeviceManager, either to the local ticket task or to networked printers keyed by printer id.
 * Order checkout and refund slips start in printOrder and pass through printTicket on a
 * single-thread executor. printPayTicket or printRefundTicket then assembles them, sharing
 * addOrderNo, addOrdeNoAndGuests and addProductInfo, and addProductInfo also dispatches. Kitchen
 * and customer slips come from printHeavyOrder and printOrderProduct, which route each dish
 * through addBackPrint into per-printer NetTicketBean groups before finishing and sending them.
 * The singleton keeps state across calls: cached logo and advertising QR images, a one-shot order
 * number that suppresses the invoice QR, and a weak map grouping shared kitchen tickets by product
 * type.
 */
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
import android.graphics.Bitmap;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.bean.ColumnLineBean;
import com.talvatia.pay.device.bean.NetTicketBean;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.model.OfferPriceModel;
import com.talvatia.pay.saas.model.PriceModel;
import com.talvatia.pay.saas.model.PricePayTypeModel;
import com.talvatia.pay.saas.model.PriceTitleModel;
import com.talvatia.pay.saas.model.PrintColumnModel;
import com.talvatia.pay.saas.model.TypeProductListModel;
import com.talvatia.pay.saas.model.vip.PointModel;
import com.talvatia.pay.saas.params.vip.CountPointParams;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.PayQRCodeUtils;
import com.talvatia.pay.saas.utils.TicketHelps;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import android.content.Context;
import com.talvatia.pay.ui.utils.FyRes;
import com.talvatia.pay.saas.config.utils.ConfigResHelper;
import com.talvatia.pay.saas.jarmodel.member.MemberCouponInfo;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.model.CashierShiftStatisticsModel;
import com.talvatia.pay.saas.model.SingleRechargeModel;
import com.talvatia.pay.saas.model.vip.GiftPackPrintItem;
import com.talvatia.pay.saas.model.vip.TimesCardRechargeModel;
import com.talvatia.pay.saas.model.vip.VipCouponPkgPrintModel;
import com.talvatia.pay.saas.utils.PrinterUtil;
import com.talvatia.pay.saas.model.SalesGoodsSpacModel;
import com.talvatia.pay.saas.model.ShiftChangeItemModel;
import com.talvatia.pay.saas.model.ShiftStatisticsItemModel;
import com.talvatia.pay.saas.permission.AppPermissionHelps;
import java.util.ArrayList;
import com.talvatia.pay.baselibrary.util.ArrayUtils;
import com.talvatia.pay.saas.model.CartProductModel;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.model.ProductTypeModel;
import com.talvatia.pay.saas.model.SalesGoodsStatisModel;
import static com.talvatia.pay.device.constants.TicketAlign.CENTER;
import static com.talvatia.pay.device.constants.TicketAlign.LEFT;
import static com.talvatia.pay.device.constants.TicketAlign.RIGHT;
import static com.talvatia.pay.device.constants.TicketTextSize.FONT_SIZE_BIG;
import static com.talvatia.pay.device.constants.TicketTextSize.FONT_SIZE_NORMAL;
import static com.talvatia.pay.device.constants.TicketTextSize.FONT_SIZE_SAMLL;
import com.talvatia.pay.saas.amount.AmtHelps;
import com.talvatia.pay.saas.model.LogisticsManageOrderModel;
import com.talvatia.pay.saas.model.LogistiscManageGoodsModel;
import com.talvatia.pay.saas.params.StockProductParams;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import com.talvatia.pay.device.bean.AbstractLineBean;
import com.talvatia.pay.device.utils.DeviceLogUtils;
import com.talvatia.pay.saas.model.CartAction;
import com.talvatia.pay.saas.model.ChangeOrderProductModel;
import com.talvatia.pay.saas.model.DeskInfoModel;
import com.talvatia.pay.saas.model.PrintDeviceModel;
import com.talvatia.pay.saas.model.oldModels.ExtendOrderModelObject;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import com.talvatia.pay.saas.model.PrintTakeWineModel;
import android.os.Build;
import java.util.Iterator;
import java.util.WeakHashMap;
import com.talvatia.pay.saas.model.RechargeModel;
import com.talvatia.pay.saas.model.vip.RechargePrintModel;
import com.talvatia.pay.device.constants.DeviceConnectType;
import com.talvatia.pay.device.ticket.company.NetworkTicketPrint;

/**
 * Single shared manager. Each builder creates and fills its own TicketPrintBean, but a few things
 * are shared across calls and threads: the cached image beans, notPrintFapiaoTicketOrderNo,
 * ticketGroupIds and the template field objects some builders write into. Changes to any of these
 * show up on later tickets from every path.
 */
public class PrintManager {
    private static final String TAG = "PrintManager";
    /**
     * Created lazily by getInstance and never replaced, so the executor and cached images below
     * live for the whole process.
     */
    private static PrintManager instance;
    /**
     * One worker thread runs the tasks queued by printOrder and printTicket one at a time, in
     * submission order. The executor is never shut down. A task that throws only ends that task;
     * the thread goes on with the next queued job.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Synchronized so two threads racing on first use cannot create two managers, each with its
     * own executor and its own cached images.
     */
    public static synchronized PrintManager getInstance() {
        if (instance == null) {
            instance = new PrintManager();
        }
        return instance;
    }

    /**
     * Logo line shared by every receipt that shows the merchant logo. The same bean object is
     * added to many tickets rather than copied, so replacing its image changes what every later
     * ticket prints.
     */
    private TicketImageBean ticketImageBean;

    /**
     * Creates the centered bean on first use. Methods that read or write the ticketImageBean field
     * directly, such as clearLogo and loadTicketLogo, call this first so the field is never null
     * when they touch it.
     */
    private TicketImageBean getTicketImageBean() {
        if (ticketImageBean == null) {
            ticketImageBean = new TicketImageBean();
            ticketImageBean.align = TicketAlign.CENTER;
        }
        return ticketImageBean;
    }

    /**
     * Advertising QR image added near the end of checkout receipts by addProductInfo when the
     * template field mchntQRCode is shown and a receipt advertising URL is set.
     */
    private TicketImageBean ticketQrBean;

    /**
     * Same lazy pattern as getTicketImageBean: the bean is created centered on first use and then
     * reused by every receipt.
     */
    private TicketImageBean getTicketQrBean() {
        if (ticketQrBean == null) {
            ticketQrBean = new TicketImageBean();
            ticketQrBean.align = TicketAlign.CENTER;
        }
        return ticketQrBean;
    }

    /**
     * Both getters run first so neither field is null, then both images are dropped. Later
     * receipts omit the logo and advertising QR until loadTicketLogo or loadTicketQrcode sets them
     * again.
     */
    public void clearLogo() {
        getTicketImageBean();
        getTicketQrBean();
        ticketImageBean.image = null;
        ticketQrBean.image = null;

    }

    /**
     * Refreshes the cached logo from the logged-in user's settings. The user model is read without
     * a null check here, so a logged-in user is needed before calling.
     */
    public void loadTicketLogo() {
        getTicketImageBean();
        // A receipt logo value of one character or less counts as no logo and clears the image.
        // Otherwise the picture is read from the local shop logo path given by FileUtils, scaled
        // to 250 by 250.
        if (LoginCtrl.getInstance().getUserModel().getReceiptLogo().length() > 1) {
            String path = FileUtils.getShopPic(ProductConst.ShopPicType.logo);
            ticketImageBean.image = BitmapUtils.getImage(path, false, 250, 250);
        } else {
            ticketImageBean.image = null;
        }
    }

    /**
     * Refreshes the cached advertising QR from the logged-in user's receipt advertising URL.
     */
    public void loadTicketQrcode() {
        getTicketQrBean();
        UserModel userModel = LoginCtrl.getInstance().getUserModel();
        // The URL is encoded as a 200 by 200 code. With no user or an empty URL the method leaves
        // the image as it was; only clearLogo removes an earlier one.
        if (userModel != null && !userModel.getReceiptAdUrl().isEmpty()) {
            ticketQrBean.image = FyAbility.INSTANCE.generateBarCode(userModel.getReceiptAdUrl(), 200, 200);
        }
    }


    /**
     * Order number whose next checkout receipt must omit the invoice QR. addProductInfo consumes
     * it once and puts it back to -1, so -1 means no order is suppressed. Example: set to 1001,
     * the next receipt of order 1001 has no invoice code and a second one has it again.
     */
    public long notPrintFapiaoTicketOrderNo = -1L;

    /**
     * 打印订单 结账单 预结单  添加订单数量在后面
     *
     * @param orderModel
     * @param autoPrint
     */
    public void printOrder(OrderModel orderModel, boolean autoPrint) {
        // Copy count comes from PrintHelps.getTicketCount for this order; the call is then queued
        // like the explicit-count overload.
        printOrder(orderModel, PrintHelps.getTicketCount(orderModel), autoPrint);
    }

    /**
     * 打印订单 结账单 预结单
     *
     * @param orderModel
     */
    public void printOrder(final OrderModel orderModel, final int ticketCount, final boolean autoPrint) {
        // Logs the order's needPrint flag and the ticket settings that decide widths and copy
        // counts, so a print that never appears can be traced in the log.
        XLog.d("start printOrder: " + orderModel.needPrint + ",ticketCount:" + ticketCount);
        XLog.d("打印宽度: " + SSAppConfig.getTicketConfig().getWidth());
        XLog.d("结账单/预结单张数: " + SSAppConfig.getTicketConfig().getPrintCount());
        XLog.d("小程序订单打印张数: " + SSAppConfig.getTicketConfig().getMiniAppPrintCount());
        XLog.d("外卖小票打印张数: " + SSAppConfig.getTicketConfig().getExpressReceiptPrintCount());
        // Refund orders in the oil app always print, whatever needPrint the caller set. The flag
        // is written on the order object itself before the task is queued, so other readers of the
        // order see it too.
        if (LMAppConfig.isOilApp() && orderModel.isRefundOrder()) {// 加油退款单打印
            orderModel.needPrint = true;
        }
        // The build runs on the executor and this method returns at once. printTicket then queues
        // a second task on the same single thread, which only starts after this outer task has
        // finished.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // needPrint is read when the task runs, not when it was queued, so a change made
                // in between still takes effect.
                if (orderModel.needPrint) {
                    try {
                        // Exceptions are logged and swallowed here so the worker thread stays
                        // available for later print jobs.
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
        // Delegates with isDetailBtn false, so a gas order waiting for refund approval prints
        // nothing through this path.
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
        // Queued again on the shared executor and the method returns before anything is built. An
        // exception thrown by the builders inside this task is kept by the executor's Future and
        // is never seen by the caller.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Refund orders always print a single copy, whatever ticketCount says. Every other
                // order goes to printPayTicket with the caller's count and flags.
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
        // Self-checkout builds never print checkout or pre-settlement slips from here.
        if (LMAppConfig.isZZSYProject()) {
            XLog.i(" 自助收银 不去打印");
            return;
        }
        // In the desk project a slip prints only on a POS device with the local checkout-print
        // switch on. Example: a non-POS device returns here whatever the switch says; a POS device
        // with the switch off also returns.
        if (LMAppConfig.isDeskProject() && !(CustomApplicaiton.isPosDevice && SSAppConfig.getLocalConfig().isDcbLocalPrintOrdericket())) {
            XLog.d("点餐宝不打印机结账单/预结单  pos：" + CustomApplicaiton.isPosDevice + " 本机打印结账单开关: " + SSAppConfig.getLocalConfig().isDcbLocalPrintOrdericket());
            return;
        }
        boolean isHeavyOrder = orderModel.isHeavyOrder();

        // Print state of kind 0 for this order. It serves two purposes: blocking duplicate
        // automatic prints and numbering reprints on the slip.
        PrintStateModel stateModel = SqliteProductManager.getInstance().findPrintState(orderModel.getOrderNo(), 0);

        // Only automatic prints are filtered through PrintStateModel.isCanPrint. A manual print
        // always goes ahead and still advances the counter below.
        if (autoPrint && !PrintStateModel.isCanPrint(stateModel)) {
            XLog.i("自动打印小票已拦截，防止重复打印");
            return;
        }
        // The index is read before printAddIndex runs, so the reprint line shows the count as it
        // stood. Example: a stored index of 2 prints 2 on this slip and saves 3.
        int printIndex = stateModel.getPrintIndex();
        // State and index are saved before the ticket is built. The next lookup therefore sees
        // this print even when building later returns early or fails.
        stateModel.setState("2");
        stateModel.printAddIndex();
        SqliteProductManager.getInstance().saveOrUpdatePrintState(stateModel);

        // Layout comes from the template keyed "07". Its field sizes and visibility flags drive
        // most of the lines below and in addProductInfo.
        TemplateTicketOrder template = (TemplateTicketOrder) PrintTemplateManager.getTemplast().getTemplate("07");
        TicketPrintBean bean = new TicketPrintBean();
        // Copy count from the ticket config is set here, but addProductInfo overwrites it with
        // ticketCount before dispatch.
        bean.setPrintCount(SSAppConfig.getTicketConfig().getPrintCount());
        // The cached logo bean is added by reference, so every queued ticket holds the same image
        // object.
        if (getTicketImageBean().image != null && template.isShow("mchntLogo")) {
            bean.addLineBean(getTicketImageBean());
        }
        // Optional free text above the shop name, printed with the field's own alignment and size;
        // an empty text adds nothing.
        PrintField topRemark = template.getField("topRemark");
        if (topRemark != null && !TextUtils.isEmpty(topRemark.text)) {
            bean.addLineBean(new SimpleLineBean(template.getTextSize("topRemark"), topRemark.align,
                    topRemark.text));
        }

        // 门店名称
        bean.addLineBean(new SimpleLineBean(template.getTextSize("shopName"), TicketAlign.CENTER, LoginCtrl.getInstance()
                .getUserModel().getShopName()));

        // Unpaid orders skip the settle-time line and the line naming who checked out.
        boolean isNotPay = orderModel.isNotPay();

        String invoiceName;
        // Title choice: heavy orders pick by paid state and anti-checkout state, third-party
        // orders use their channel and order-type name, and the rest depend on whether the shop is
        // retail.
        if (isHeavyOrder) {
            if (!isNotPay) {
                invoiceName = I18nUtils.getString(R.string.ffjie_zhang_dan_ff);
            } else {
                // 已反结账的订单 预结单打印为反结账单
                if (orderModel.allTicketPrint && orderModel.isAntiCheckouted()) {
                    // Needs both allTicketPrint and isAntiCheckouted; either one alone falls
                    // through to the plain pre-settlement title.
                    invoiceName = I18nUtils.getString(R.string.fffan_jie_zhang_ff);
                } else {
                    invoiceName = I18nUtils.getString(R.string.ffyu_jie_dan_ff);
                }
            }
        } else if (orderModel.isThirdOrder()) {
            // The title is the order-type name from ConstHelps for this channel and order type,
            // with nothing around it.
            invoiceName = ConstHelps.getOrderTypeStr(orderModel.getChannelType(), orderModel.getOrderType());
        } else {
            if (LoginCtrl.getInstance().getUserModel().isRetailBusi()) {
                // Retail shops get one title for channel "01" and another for every other channel.
                invoiceName = I18nUtils.getString("01".equals(orderModel.getChannelType()) ? R.string.ff_xia_dan_ping_tiao_ff :
                        R.string.order_print_title_channel_wx_program);
            } else {
                // Non-retail light orders build the title from a prefix resource, the order-type
                // name and a closing ")--".
                invoiceName = I18nUtils.getString(R.string.ffxia_dan_ping_tiao) + ConstHelps.getOrderTypeStr(orderModel.getChannelType(), orderModel.getOrderType()) + ")--";
            }
        }

        // 加油产品的单独处理
        if (LoginCtrl.getInstance().getUserModel().isBusiGas()) {
            // Gas shops replace the title chosen above outright: credit pending, credit settled,
            // or the plain checkout title.
            if (orderModel.isCreditPayWait()) {
                invoiceName = I18nUtils.getString(R.string.ffgua_zhang_dan_ff);
            } else if (orderModel.isCreditPayDone()) {
                invoiceName = I18nUtils.getString(R.string.ffxiao_zhang_dan_ff);
            } else {
                invoiceName = I18nUtils.getString(R.string.ffjie_zhang_dan_ff);
            }

            // A gas order waiting for refund approval prints only from the detail button.
            // Returning here happens after the print state above was saved and its index advanced.
            if (orderModel.isRefundWaitAudit()) { // 待审批打印
                if (!isDetailBtn) {
                    return;
                }
            }
        }
        bean.addLineBean(new SimpleLineBean(template.getTextSize("invoiceName"), TicketAlign.CENTER, invoiceName));
        bean.addLineStr();// 空行
        // The reprint count line appears from the second print on, except for desk businesses,
        // which never show it.
        if (printIndex > 1 && !LoginCtrl.getInstance().getUserModel().isDeskBusi()) {
            bean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString
                    (R.string.order_print_print_time_start_text) + printIndex + I18nUtils.getString(R.string.order_print_print_time_end_text)));
        }
        // Order-level header lines shared with the refund, customer and kitchen slips: barcode,
        // serial, desk, meal code, delivery details, then order number with guests.
        addOrderNo(template, orderModel, bean);
        addOrdeNoAndGuests(template, orderModel, bean);// 订单编号  用餐人数

        if (LoginCtrl.getInstance().getUserModel().isBusiGas()) {
            // 加油员
            String cashierName = "";
            // The attendant is taken from the first detail line whose goods name ends with either
            // of two fixed suffix strings; with no such line no attendant line prints.
            for (OrderProductModel model : orderModel.getDetailList()) {
                if (model.getGoodsName().endsWith(I18nUtils.getString(R.string.hao_you_qiang))
                        || model.getGoodsName().endsWith(I18nUtils.getString(R.string.hao_qiang))) {
                    cashierName = model.getDishUserId();
                    break;
                }
            }
            if (!TextUtils.isEmpty(cashierName)) {
                // getDishUserId holds an id, which is turned into a display name through the same
                // lookup used for cashiers.
                cashierName = getCashierName(cashierName);
                bean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.jia_you_yuan_b) + cashierName));
            }
        } else {
            // 操作员
            String cashierName = getCashierName(orderModel.getCashierId())  ;
            // Orders from the mini-program channel show a fixed guest label instead of the
            // cashier's name.
            if(DataConstants.ChannelType.FyMinApp.equals(orderModel.getChannelType())){    //小程序订单 操作员显示为顾客
                cashierName = I18nUtils.getString(R.string.order_print_add_dish_channel_guests);
            }
            if (!TextUtils.isEmpty(cashierName)) {
                bean.addLineBean(new SimpleLineBean(template.getTextSize("cashierId"), TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_opera_people) + cashierName));
            }

            // Heavy orders add who opened the table and, once paid, who checked out; each line
            // needs a non-empty id.
            if (isHeavyOrder) {
                if (!TextUtils.isEmpty(orderModel.getOpenCashierId())) {
                    bean.addLineBean(new SimpleLineBean(template.getTextSize("openStage"), TicketAlign.LEFT, I18nUtils.getString(R.string.kai_tai_ren_b_1) + getCashierName(orderModel.getOpenCashierId())));
                }
                if (!isNotPay && !TextUtils.isEmpty(orderModel.getPayCashierId())) {
                    bean.addLineBean(new SimpleLineBean(template.getTextSize("checkOut"), TicketAlign.LEFT, I18nUtils.getString(R.string.jie_zhang_ren_b) + getCashierName(orderModel.getPayCashierId())));
                }
            }

            // Light orders take the guide from the first detail line's cashier id. The line prints
            // only when that id is non-empty and DataManager knows a mechanic for it.
            if (!isHeavyOrder && !orderModel.getDetailList().isEmpty()) {
                String makeDishFyUserId = orderModel.getDetailList().get(0).getDishCashierId();
                if (!TextUtils.isEmpty(makeDishFyUserId)) {
                    MechanicModel model = DataManager.getInstance().getMechanicModelById(makeDishFyUserId);
                    if (model != null) {
                        bean.addLineBean(new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.dao_gou_yuan_b) + model.getUserName()));
                    }
                }
            }

            // Product count is formatted by StringHelp.formatDoubleCount, so fractional quantities
            // such as weighed goods are kept.
            bean.addLineBean(new SimpleLineBean(template.getTextSize("goodsTotalNumber"), TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_goods_total_num)
                    + StringHelp.formatDoubleCount(orderModel.getProductCount())));

        }

        bean.addLineBean(new SimpleLineBean(template.getTextSize("crtTm"), TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_crt_tm) + orderModel.getCrtTmStr()));

        if (!isNotPay) {

            bean.addLineBean(new SimpleLineBean(template.getTextSize("settleTime"), TicketAlign.LEFT, I18nUtils.getString(R.string.jie_zhang_shi_jian_b) + orderModel.getPayTm()));

        }

        // The trailing mark differs by path: automatic prints end with a full-width stop and
        // manual ones with an ASCII period, so the two can be told apart on paper.
        bean.addLineBean(new SimpleLineBean(template.getTextSize("printTime"), TicketAlign.LEFT, I18nUtils.getString(R.string.da_yin_shi_jian_b) +
                StringHelp.currentDateAndTime() + (autoPrint ? "。" : ".")));

        if (!TextUtils.isEmpty(orderModel.getUserMemo())) { // 第三方订单的整单备注放大
            TicketTextSize textSize = template.getTextSize("userMemo");
            // Whole-order notes of third-party orders are always printed big, overriding the
            // template size.
            if (orderModel.isThirdOrder()) {
                textSize = TicketTextSize.FONT_SIZE_BIG;
            }
            bean.addLineBean(new SimpleLineBean(textSize, TicketAlign.LEFT, I18nUtils.getString(R.string.zheng_dan_bei_zhu_b) + orderModel
                    .getUserMemo()));
        }

        // After this blank line addProductInfo adds products, price summary, member and footer
        // lines, sets the final copy count and dispatches the ticket.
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
        // The name comes from DeskActionWorkManager; whatever it returns for an unknown id is
        // printed as it is.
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
        // Synchronized entry point that picks the copy count with PrintHelps. The three-argument
        // overload itself is not synchronized, and printTicket calls it directly with one copy.
        return printRefundTicket(orderModel, PrintHelps.getTicketCount(orderModel), autoPrint);
    }

    public boolean printRefundTicket(OrderModel orderModel, int ticketCount, boolean autoPrint) {
        // Refund slips keep their own print state, kind 3, separate from the checkout state, so
        // printing a refund neither blocks nor counts as a checkout print.
        PrintStateModel stateModel = SqliteProductManager.getInstance().findPrintState(orderModel.getOrderNo(), 3);
        // Automatic duplicates return false. A manual call, or an automatic one the state allows,
        // always builds the slip and returns true.
        if (autoPrint && !PrintStateModel.isCanPrint(stateModel)) {
            return false;
        }
        // Unlike the checkout path no print index is advanced here, so refund slips carry no
        // reprint count line.
        stateModel.setState("2");
        SqliteProductManager.getInstance().saveOrUpdatePrintState(stateModel);
        // Uses the same "07" template as checkout slips, so field visibility and sizes are shared
        // between the two kinds.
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
        // Order state "00" titles the slip as a cancellation; every other state titles it as a
        // refund.
        if ("00".equals(orderModel.getOrderState())) {
            reversalTitle = I18nUtils.getString(R.string.cancel);
        }
        // Oil builds drop the order-type part from the title and use a different closing resource.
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
        // The refund or cancel time printed is the order's last update time, not the current time.
        bean.addLineBean(new SimpleLineBean(TicketAlign.LEFT, reversalTitle + I18nUtils.getString(R.string.shi_jian_b) + orderModel.getRecUpdTm()));
        // The reason line prints even when the cancel reason is empty, leaving just the label.
        bean.addLineBean(new SimpleLineBean(TicketAlign.LEFT, reversalTitle + I18nUtils.getString(R.string.yuan_yin_b) + orderModel.getOrderCancelReason()));
        bean.addLineStr(); // 空行
        // isFinalPrint true makes payment rows show both the paid and the refunded amount.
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
            // Barcode of the order number, added before any text line, when the template shows
            // orderBarCode.
            BarCodeBean barCodeBean = new BarCodeBean(orderModel.getOrderNoStr());
            bean.addLineBean(barCodeBean);
        }
        /**增加条码订单号 end*/
        if (LoginCtrl.getInstance().getUserModel().isBusiGas()) {
            // Gas shops print the table terminal name instead of the serial number and desk lines.
            if (!TextUtils.isEmpty(orderModel.getTableTermName())) {
                bean.addLineBean(new SimpleLineBean(template.getTextSize("tableName"), TicketAlign.CENTER, orderModel.getTableTermName()));
            }
        } else {
            // A meal serial number of 0 or less prints nothing.
            if (orderModel.getMealSerNo() > 0) {// 叫号
                bean.addLineBean(new SimpleLineBean(template.getTextSize("mealSerNo"), TicketAlign.CENTER, I18nUtils.getString(R.string.ding_dan_xu_hao_b) + orderModel.getMealSerNo()));
            }
            if (!orderModel.getDeskName().isEmpty()) {
                bean.addLineBean(new SimpleLineBean(template.getTextSize("tableName"), TicketAlign.CENTER, I18nUtils.getString(R.string.zhuo_tai_b_1) + orderModel.getDeskName()));
            }
        }
        // The pickup code prints with a leading '#' whenever it is non-empty, for every business
        // type.
        if (orderModel.getMealCodeStr().length() > 0) {// 叫号
            bean.addLineBean(new SimpleLineBean(template.getTextSize("mealCode"), TicketAlign.CENTER, "#" + orderModel.getMealCodeStr()));
        }

        // 非退款单打印配送/自取时间和自取点
        if (!orderModel.isRefundOrder()) {
            // Delivery and pickup details are left off refund slips.
            if (!TextUtils.isEmpty(orderModel.getDeliverTm())) {
                bean.addLineBean(new SimpleLineBean(template.getTextSize("expectDeliverTime"), TicketAlign.LEFT,
                        I18nUtils.getString(R.string.order_print_expect_deliver_time) + orderModel.getDeliverTm()));
            }
            // Third-party orders skip the meal time. Cell orders label it as delivery time and all
            // others as pickup time.
            if (!TextUtils.isEmpty(orderModel.getMealTm()) && !orderModel.isThirdOrder()) {
                bean.addLineBean(new SimpleLineBean(template.getTextSize("expectDeliverTime"), TicketAlign.LEFT,
                        (orderModel.isCellOrder() ? I18nUtils.getString(R.string.order_print_deliver_time) : I18nUtils.getString(R.string.order_print_self_time)) + orderModel.getMealTm()));
            }
            // Self-delivery point prints at normal size, not from a template field.
            if (!TextUtils.isEmpty(orderModel.getOrderSelfDeliveryPoint())) {
                bean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT,
                        I18nUtils.getString(R.string.zi_qu_dian_b_1) + orderModel.getOrderSelfDeliveryPoint()));
            }
        }
        // 第三方订单编号
        if (orderModel.getThirdOrderNo().length() > 0) {
            // Printed whenever a third-party order number exists, prefixed by the channel name
            // from ConstHelps.
            bean.addLineBean(new SimpleLineBean(template.getTextSize("otherOrderNO"), TicketAlign.LEFT, ConstHelps.getChannelTypeStr
                    (orderModel.getChannelType()) + I18nUtils.getString(R.string.history_order_item_order_no) + orderModel.getThirdOrderNo()));
        }
    }

    // 加油产品 没有 用餐人数
    private void addOrdeNoAndGuests(BaseTemplate template, OrderModel orderModel, TicketPrintBean bean) {
        // Guests count stays empty for gas shops or when the count is 0, leaving the right column
        // blank on the shared line.
        String guestsCount = "";
        if (!LoginCtrl.getInstance().getUserModel().isBusiGas()) {
            if (orderModel.getGuestsCount() > 0) {
                guestsCount = I18nUtils.getString(R.string.order_print_guests_count) + orderModel.getGuestsCount() + I18nUtils.getString(R.string.day_order_people_unit);
            }
        }
        // Order number and guests share one line through PrintHelps.getDoubleColum, using the
        // template fields orderNo and guestsCount for sizes.
        bean.addLineBean(PrintHelps.getDoubleColum(template, "orderNo", "guestsCount", I18nUtils.getString(R.string.history_order_item_order_no) + orderModel.getOrderNoStr(), guestsCount));
    }




    private void addPayInfo(TemplateTicketOrder ticket, OrderModel orderModel, TicketPrintBean printBean,
                            /**订单状态是否销毁 */
                            boolean isOrderDestroied
    ) {


        addOrdeNoAndGuests(ticket, orderModel, printBean);

        String payTypeStr = ConstHelps.getPayTypeStr(orderModel.getPayTypeExtra());

        if (!isOrderDestroied) {
            printBean.addLineBean(new SimpleLineBean(ticket.getTextSize("payType"),
                    TicketAlign.LEFT, I18nUtils.getString(R.string.zhi_fu_fang_shi_b) + ConstHelps.getPayTypeStr(orderModel.getPayType()) + ((payTypeStr.length() > 0) ? "+" + payTypeStr : "")));
        }

        printBean.addLineBean(new SimpleLineBean(ticket.getTextSize("goodsTotalNumber"),
                TicketAlign.LEFT, I18nUtils.getString(R.string.shang_pin_zong_shu_b_2)
                + StringHelp.formatDoubleCount(orderModel.getProductCount())));
    }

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
        // Third-party orders never count as open for more ordering; other orders do only while
        // isCanPay holds. The flag later gates the member-price hint and the pay QR.
        if (orderModel.isThirdOrder()) {
            isOpenOrderContinue = false;
        } else if (orderModel.isCanPay()) {
            isOpenOrderContinue = true;
        }
        //商品信息
        final int priceListSize = orderModel.getDetailList().size();
        // PrintHelps.getColumnModel keeps only the name, unit price, count and amount columns that
        // the template enables; the rows below use the same model so they line up with the header.
        PrintColumnModel columnModel = PrintHelps.getColumnModel(ticket,
                new String[]{"goodsName", "goodsUnitPrice", "goodsNumber", "goodsAmt"});
        /**是否要显示类型 */
        boolean isShowGroupName = ticket.getTextSize("isShowGroupName") != TicketTextSize.HIDE;
        /**折扣 折扣百分比 */
        TicketTextSize disPercentage = ticket.getTextSize("goodsDisPercentage");
        /**是否要合并商品*/
        boolean isMergeSameGoods = ticket.getTextSize("isMergeSameGoods") != TicketTextSize.HIDE;

        // When the template hides every product column, the whole product block is skipped and
        // only the price summary and footer print.
        if (!columnModel.keys.isEmpty()) {
            printBean.addLineBean(PrintHelps.getColumnBean(ticket, columnModel, new String[]{I18nUtils.getString(R.string.ming_cheng), I18nUtils.getString(R.string.price), I18nUtils.getString(R.string.count), I18nUtils.getString(R.string.amount)}));

            // Basket orders nest products by basket, then by product type, with a starred header
            // per basket.
            if (orderModel.isThirdIsBasketsGroup()) {
                Map<String, Map<Long, TypeProductListModel>> basketsModelMap = TicketHelps.productListToBasketMap(isShowGroupName, isMergeSameGoods, orderModel.getDetailList());
                Set<String> baskets = basketsModelMap.keySet();

                // Example: three baskets print headers numbered (1/3), (2/3) and (3/3), each
                // followed by the order number, with a blank line between baskets but none after
                // the last.
                int basketIndex = 1;
                for (String tray : baskets) {
                    //篮位  第一篮 编号订单号
                    printBean.addLineStr(tray + "（" + basketIndex + "/" + baskets.size() + "）", "*");
                    printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                            TicketAlign.LEFT, I18nUtils.getString(R.string.history_order_item_order_no) + orderModel.getOrderNoStr()
                    ));


                    // Within a basket the TicketHelps map supplies the type groups in its own
                    // iteration order.
                    Map<Long, TypeProductListModel> typeProductListModelMap = basketsModelMap.get(tray);
                    Collection<TypeProductListModel> productListModels = typeProductListModelMap.values();

                    for (TypeProductListModel typeProductListModel : productListModels) {
                        if (isShowGroupName) {
                            printBean.addLineStr(typeProductListModel.typeModel.getTypeNameMainLanguage());
                        }
                        for (OrderProductModel model : typeProductListModel.list) {
                            // A package prints its own line, then each child through the same
                            // helper with require true, which prefixes '-' and leaves the amount
                            // blank.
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
                    if (basketIndex < baskets.size()) {
                        printBean.addEmptyLine();
                    }
                    basketIndex++;
                }
            } else {
                // Orders without baskets group by product type only; a null map prints no product
                // lines at all.
                Map<Long, TypeProductListModel> productListModelMap = TicketHelps.productListToTypeMap(isShowGroupName, isMergeSameGoods, orderModel.getDetailList());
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

        // The payType field size both gates payment titles and sizes payment rows; a hidden size
        // can still be passed to the rows.
        TicketTextSize payTypeSize = ticket.getTextSize("payType");

        //核销混合支付每个支付方式单独处理
        final boolean anticheckoutedMorePay = orderModel.isAntiCheckouted() && orderModel.isPayTypeMultiPay();

        // The price list starts with one entry per detail line, so the loop starts after them and
        // prints only the summary entries. Example: 3 detail lines and 7 price entries print
        // entries 3 to 6. Anti-checked-out orders paid with several methods leave payment titles
        // and rows out.
        for (int i = priceListSize; i < orderModel.getPriceList().size(); i++) {
            PriceModel priceModel = orderModel.getPriceList().get(i);
            // Type 0 is a title, 1 is skipped, 2 a name and value row, 5 a payment row. Any other
            // type throws before dispatch, so nothing prints for that order.
            switch (priceModel.getType()) {
                case 0:
                    PriceTitleModel priceTitle = (PriceTitleModel) priceModel;
                    // A keyed title prints only for the payType key and only when that field is
                    // visible; other keys print nothing, while titles with no key always print.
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
                    // A keyed row takes that template field's size, which may hide it; unkeyed
                    // rows are normal size on a 60/40 split.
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

                            // Refund slips show the paid amount with the refunded part in brackets
                            // after it, on a 50/50 split.
                            if (isFinalPrint) {
                                //显示支付金额及退款金额
                                String payStr = StringHelp.formatPrintMoneyFen(amt) + I18nUtils.getString(R.string.tui_b) + StringHelp.formatPrintMoneyFen(priceModelPay.getOrderPayModel().getRefundAmt()) + ")";
                                printBean.addLineBean(new ColumnLineBean(payTypeSize,
                                        new String[]{priceModelPay.getName(), payStr},
                                        new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT},
                                        new int[]{50, 50}));
                            } else {
                                // Checkout slips show the net paid amount. Example: 5000 paid and
                                // 2000 refunded prints 3000 formatted, while a full refund leaves
                                // 0 and the row is dropped.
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

        // Account memos of three characters or fewer are not printed.
        if (!TextUtils.isEmpty(orderModel.getAccountMemo()) && orderModel.getAccountMemo().length() > 3) {
            printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                    TicketAlign.RIGHT, I18nUtils.getString(R.string.order_print_account_memo_people) + orderModel.getAccountMemo()));
        }

        // The main and gift account split appears only for done orders paid with pay type "YFK"
        // and when the template shows memberGiveAccountConsumption.
        if (orderModel.isDoneOrder() && "YFK".equals(orderModel.getPayType()) && ticket.isShow("memberGiveAccountConsumption")) {
            printBean.addEmptyLine();
            printBean.addLineBean(new SimpleLineBean(ticket.getTextSize("memberGiveAccountConsumption"), TicketAlign.RIGHT,
                    I18nUtils.getString(R.string.zhu_zhang_hu_b) + StringHelp.formatPrintMoneyFen(orderModel.getMainAccountAmt())
                            + " " + I18nUtils.getString(R.string.zeng_song_zhang_hu_b) + StringHelp.formatPrintMoneyFen(orderModel.getGiftAmt())));
        }
        printBean.addLineStr();
        // Member details print for done orders or ones that can still be completed; the balance
        // line only for pay type "YFK".
        if (orderModel.isDoneOrder() || orderModel.isCanComplete()) {
            if ("YFK".equals(orderModel.getPayType())) {
                printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.RIGHT, I18nUtils.getString(R.string.hui_yuan_ka_yu_e_b) + StringHelp.formatPrintMoneyFen(orderModel.getUserBalance())));
            }
            if (!TextUtils.isEmpty(orderModel.getMemberNickName()) && ticket.isShow("memberName")) {
                //会员昵称
                printBean.addLineBean(new SimpleLineBean(ticket.getTextSize("memberName"), TicketAlign.RIGHT,
                        I18nUtils.getString(R.string.hui_yuan_ming_cheng_b) + orderModel.getMemberNickName()));
            }
            // Points need an openid and a visible integral field. The count is fetched over the
            // network on this thread, and any failure just leaves the two points lines out.
            if (!TextUtils.isEmpty(orderModel.getOpenid()) && ticket.getField("integral") != null && ticket.getField("integral").show) {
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
                // The template must define memberPhone; its text "0" switches the number to the
                // masked form from keepPhoneScreat.
                if (phoneField.show) {
                    String phoneNumber = orderModel.getMemberPhone();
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
        // The member-price saving hint appears only for orders still open to ordering that have a
        // positive saving.
        if (isOpenOrderContinue && orderModel.getMemberPriceDisAmt() > 0) {
            addMemberAmt(printBean, orderModel);
            printBean.autoAddEmptyLine();
        }

        if (!TextUtils.isEmpty(orderModel.getContactMobile()))
            printBean.addLineBean(new SimpleLineBean(ticket.getTextSize("orderPhone"), TicketAlign.LEFT, I18nUtils.getString(R.string.day_order_order_book_phone) + orderModel.getContactMobile()));
        // Delivery orders with address info print the address, then one line with name and phone
        // depending on which fields the template shows.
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
                // Example: both fields shown give the name, a space and the phone; only phone
                // shown gives just the phone. The line uses the name field's size in both cases.
                lastStr = (lastStr != null ? lastStr + " " : "") + orderModel.getOrderAddressInfo().getPhone();
            }
            if (lastStr != null) {
                printBean.addLineBean(new SimpleLineBean(nameSize, TicketAlign.LEFT, lastStr));
            }
            printBean.autoAddEmptyLine();
        }

        // Shop address and phone lines are skipped when empty.
        if (!LoginCtrl.getInstance().getUserModel().getAddress().isEmpty()) {
            printBean.addLineBean(new SimpleLineBean(ticket.getTextSize("shopAddr"), TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_shop_addr) + LoginCtrl.getInstance().getUserModel().getAddress()));
        }
        if (!LoginCtrl.getInstance().getUserModel().getPhone().isEmpty())
            printBean.addLineBean(new SimpleLineBean(ticket.getTextSize("shopPhone"), TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_shop_phone) + LoginCtrl.getInstance().getUserModel().getPhone()));

        //是否扫码
        if (isOpenOrderContinue && !LoginCtrl.getInstance().getUserModel().isNotPayBarcode()) {
            //现场核销的 多支付已经打印 不需要打印后补
            if (ticket.isShow("payQRCode") && !(orderModel.allTicketPrint && orderModel.isAntiCheckouted())) {
                // The pay QR is requested from the server on this thread for open orders, unless
                // the shop disables it, the template hides it, or the order is an anti-checked-out
                // all-ticket print. A failed request or a null bitmap just omits it.
                HttpStatus payQrUrl = DataManager.getInstance().getPayQrcode(orderModel, orderModel.getScanPay(), orderModel.isMorePay());
                if (payQrUrl != null && payQrUrl.success) {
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
            // Invoice QR needs invoice support, paid minus refunded above 100, a visible
            // billQRCode field, a done or completable order and no pending credit. Example: 150
            // paid with 60 refunded leaves 90, so no code prints.
            if (LoginCtrl.getInstance().getUserModel().isSupportInvoice() &&
                    orderModel.getOrderInAmt() - orderModel.getRefundAmt() > 100 && ticket.isShow("billQRCode")
                    && (orderModel.isDoneOrder() || orderModel.isCanComplete())
                    && !orderModel.isCreditPayWait()
            ) {
                //开发票二维码
                String url = LMAppConfig.getDrawInvoiceURL(orderModel.getOrderNo());
                // A fresh bean is used here rather than the cached advertising one, so the two
                // codes never overwrite each other.
                TicketImageBean ticketQrBean = new TicketImageBean();
                ticketQrBean.image = FyAbility.INSTANCE.generateBarCode(url, 200, 200);


                printBean.addLineBean(ticketQrBean);
                printBean.addLineBean(
                        new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.CENTER, I18nUtils.getString(R.string.order_print_end_scan_invoice)));
            }
        } else {
            // The suppressed order matched, so the flag is cleared; the next print of the same
            // order shows the invoice QR again.
            XLog.i("  订单 ：" + notPrintFapiaoTicketOrderNo + "  不打印发票");
            notPrintFapiaoTicketOrderNo = -1;
        }

        /**
         * 扫码有礼，此时只展示二维码
         */
        if (LoginCtrl.getInstance().getUserModel().isOpenCRM() && orderModel.isAddPointFlag() && ticket.isShow("integralQrCode")) {
            // Points QR for CRM shops when the order carries the add-point flag and the template
            // shows integralQrCode.
            TicketImageBean ticketQrBean = new TicketImageBean();
            String url = LMAppConfig.getMemberPointsURL(orderModel.getOrderNo());
            ticketQrBean.image = FyAbility.INSTANCE.generateBarCode(url, 200, 200);


            printBean.addLineBean(ticketQrBean);
            printBean.addLineBean(
                    new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.CENTER, I18nUtils.getString(R.string.scan_and_point)));

        }

        // Adds the shared cached advertising bean; the locals named ticketQrBean above were scoped
        // to their own blocks.
        if (LoginCtrl.getInstance().getUserModel().getReceiptAdUrl().length() > 0 && getTicketQrBean().image != null && ticket.isShow("mchntQRCode")) {
            printBean.addLineBean(ticketQrBean);
        }

        //打印留言 留言为空时使用默认留言

        PrintField remarkField = ticket.getField("remark");
        // An empty remark is filled with the default welcome text by writing into the template
        // field itself, so that text stays for every later ticket using this template.
        if (remarkField != null) {
            if (TextUtils.isEmpty(remarkField.text)) {
                remarkField.text = I18nUtils.getString(R.string.order_print_end_welcome);
            }
            printBean.addLineBean(new SimpleLineBean(ticket.getTextSize(remarkField), remarkField.align, remarkField.text));
        }
        //版本信息
        printBean.addLineBean(
                new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, "V" + AppInfoUtils.VERSION_NAME + "(" + AppInfoUtils.VERSION_CODE + ")"));

        // Final copy count, print type and action id are set here, overriding whatever the caller
        // set on the bean earlier.
        printBean.setPrintCount(printCount);
        printBean.setPrintType(ticket.getType());
        printBean.setActionId(orderModel.getActionId());

        // Marks the order for pad printing when it uses desk printing and was confirmed on a pad;
        // the flag is read by other code.
        if (orderModel.useDeskPrint && orderModel.isPadConfirm()) {
            orderModel.usePadPrint = true;
        }
        // Printer ids for this order come from TicketHelps.getPrintId.
        List<String> printIds = TicketHelps.getPrintId(orderModel);
        XLog.d("提交小票打印:" + orderModel.getOrderNoStr() + " useDeskPrint: " + orderModel.useDeskPrint + " printIds:  " + printIds);
        // With desk printing outside the desk project each id is routed: non-main ids go to
        // network printers and main ids to the local task. All of them receive the same
        // TicketPrintBean object.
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
                // With allTicketPrint set and no main id in the list, the local printer still
                // prints once.
                SSDeviceManager.getInstance().getTicketTask().execute(printBean);
            }

        } else {
            // Every other case prints locally only.
            SSDeviceManager.getInstance().getTicketTask().execute(printBean);
        }


    }


    /**
     * Write-off slip for a member coupon, printed locally once; a null member or coupon prints
     * nothing.
     */
    public void printHandelCoupon(MemberInfoModel model1, MemberCouponInfo couponInfo) {
        if (model1 == null || couponInfo == null) {
            return;
        }
        TicketPrintBean ticketPrintBean = new TicketPrintBean();
        //名称
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG, TicketAlign.CENTER, I18nUtils.getString(R.string.vip_print_write_off_coupons)));
        //间距
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
        ticketPrintBean.addLineStr();

        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.he_xiao_men_dian_b) + LoginCtrl.getInstance().getUserModel().getShopName()));
        // The cashier name is resolved for the logged-in user through getCurrentCashierName.
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.shou_yin_yuan_b_1) + getCurrentCashierName()));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.he_xiao_shi_jian_b) + StringHelp.currentDateAndTime()));
        ticketPrintBean.addLineStr();

        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.hui_yuan_ming_cheng_b) + model1.getShowName()));

        // Phone numbers are masked; members without a phone show their offline card number
        // instead.
        if (!TextUtils.isEmpty(model1.getPhone())) {
            ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.shou_ji_hao_b_2) + StringHelp.keepPhoneScreat(model1.getPhone(), true)));
        } else {
            ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.shi_ti_ka_hao_b) + model1.getOfflineCardNo()));
        }

        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.you_hui_quan_lei_xing_b) + couponInfo.getCouponTypeName()));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.you_hui_quan_ming_cheng_b) + couponInfo.getCouponName()));
        String typeTxt = "";
        // 类型 "02" 不打印抵扣金额
        if (!"02".equals(couponInfo.favbType)) {
            typeTxt += I18nUtils.getString(R.string.di_kou_jin_e_b);
            typeTxt += StringHelp.formatPrintMoneyFen(couponInfo.getCouponFee());
            ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, typeTxt));
        }
        // Goes straight to the local ticket task, without template, copy count or print type.
        SSDeviceManager.getInstance().getTicketTask().execute(ticketPrintBean);
    }

    /**
     * 添加商品信息
     */
    private void addTicketOrderProduct(boolean hideDiscount, TicketTextSize priceSize, BaseTemplate template, PrintColumnModel printColumnModel, boolean isKitchen, OrderProductModel menuModel, TicketPrintBean ticketPrintBean, boolean require) {
        // Builds one product row. The tag in front of the name depends on whether the line is
        // deleted, a package child (require true) or a normal line.
        String goodCount = StringHelp.formatDoubleCount(menuModel.getTotalGoodsNumber());
        String disAmt = "";
        String tag = "";
        String userDataMemo = null;//显示用户备注

        // Deleted lines get the deletion tag, no amount and no memo line.
        if (menuModel.isDelete()) {//已退菜
            tag = I18nUtils.getString(R.string.tui_2);

        } else {
            // Package children get '-' and an empty amount column.
            if (require) {
                tag = "-";
            } else {
                disAmt = StringHelp.formatPrintMoneyFen(menuModel.getTotalDisAmt());
                String strDiscount;
                // With the goodsDisPercentage field visible the tag shows the total discount; with
                // it hidden the tag compares list price with cashier price. A null result leaves
                // no tag.
                if (priceSize != TicketTextSize.HIDE) {
                    strDiscount = ConstHelps.getAmtDiscount(menuModel.getTotalDiscount());
                } else {
                    strDiscount = ConstHelps.getAmtDisPriceTag(menuModel.getGoodsPrice(), menuModel.getCashierDisPrice());
                }
                if (strDiscount != null) {
                    tag = "(" + strDiscount + ")";
                }
            }
            userDataMemo = menuModel.getDishCashierMemo();

        }

        // When the attrs field is hidden the spec name is printed in place of the goods name.
        boolean isSpecAlternativeName = template.getTextSize("attrs") == TicketTextSize.HIDE;

        // Columns are name, cashier discounted unit price, 'x' plus count, and line amount;
        // getColumnBean keeps only the columns present in printColumnModel.
        AbstractLineBean productColumnBean = PrintHelps.getColumnBean(template, printColumnModel, new String[]{tag + (isSpecAlternativeName ? menuModel.getProductSpecName() : menuModel.getGoodsName()), StringHelp.formatPrintMoneyFen(menuModel.getCashierDisPrice()), "x" + goodCount, disAmt});
        ticketPrintBean.addLineBean(productColumnBean);
        // Only non-deleted lines can carry the cashier memo line.
        if (!TextUtils.isEmpty(userDataMemo)) {
            SimpleLineBean simpleLineBean = new SimpleLineBean(template.getTextSize("dishUserMemo"), TicketAlign.LEFT, I18nUtils.getString(R.string.bei_zhu_b_7) + userDataMemo + "]");
            ticketPrintBean.addLineBean(simpleLineBean);
        }


    }

    /**
     * Big left-aligned line stating the saving a member price would give on this order, formatted
     * by formatPrintMoneyFen.
     */
    private void addMemberAmt(TicketPrintBean ticketPrintBean, OrderModel orderModel) {
        SimpleLineBean simpleLineBean = new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG, TicketAlign.LEFT, I18nUtils.getString(R.string.ru_guo_nin_shi_shang_jia_hui_yuan_dke_xiang_shou_shang_pin_hui_yuan_jia_dci_dan_zui_da_ke_wei_nin_jie_sheng_b) + StringHelp.formatPrintMoneyFen(orderModel.getMemberPriceDisAmt()));
        ticketPrintBean.addLineBean(simpleLineBean);
    }

    /**
     * Gift-pack purchase slip, one copy, printed locally; a null model prints nothing.
     */
    public void printVipGiftPack(VipCouponPkgPrintModel model, boolean isReprint) {
        if (model == null) {
            return;
        }
        TicketPrintBean ticketPrintBean = new TicketPrintBean();
        ticketPrintBean.setPrintCount(1);

        // The small top line prints only when isReprint is false.
        if (!isReprint) {
            ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.LEFT, I18nUtils.getString(R.string.vip_print_once_more)));
        }
        //名称
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG, TicketAlign.CENTER, I18nUtils.getString(R.string.hui_yuan_fgou_mai_li_bao)));
        //间距
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
        ticketPrintBean.addLineStr();

        if (!TextUtils.isEmpty(model.getPhone())) {
            ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.hui_yuan_shou_ji_hao_b) + model.getPhone()));
        }
        if (!TextUtils.isEmpty(model.getVipNo())) {
            ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.hui_yuan_shi_ti_ka_hao_b) + model.getVipNo()));
        }

        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.hui_yuan_ming_cheng_b) + model.getVipName()));
        ticketPrintBean.addLineStr();

        ticketPrintBean.addLineBean(
                new ColumnLineBean(new String[]{FyRes.INSTANCE.getString(R.string.li_bao_ming_cheng), FyRes.INSTANCE.getString(R.string.gou_mai_fen_shu)}, new TicketAlign[]{
                        TicketAlign.LEFT, TicketAlign.RIGHT}, new int[]{100, 50}));

        // Each pack is a name and quantity row on a 100/50 split, in the order the model returns
        // them.
        for (GiftPackPrintItem grMode : model.getPacks()) {
            ticketPrintBean.addLineBean(
                    new ColumnLineBean(new String[]{grMode.getName(), grMode.num + ""}, new TicketAlign[]{
                            TicketAlign.LEFT, TicketAlign.RIGHT}, new int[]{100, 50}));
        }

        ticketPrintBean.addLineStr();
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.gou_mai_fen_shu) + I18nUtils.getString(R.string.byifen)));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.fy_pay_amount) + StringHelp.formatPrintMoneyFen(model.getPayPrice())));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.zhi_fu_fang_shi) + ":" + model.getPayName()));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.zhi_fu_shi_jian) + ":" + model.getPaytime()));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.gou_mai_men_dian_b) + LoginCtrl.getInstance().getUserModel().getShopName()));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.gou_mai_qu_dao) + ":" + FyRes.INSTANCE.getString(R.string.app_name)));

        SSDeviceManager.getInstance().getTicketTask().execute(ticketPrintBean);

    }

    /**
     * 打印充值发票
     */
    public void printRechargeInvoice(SingleRechargeModel rechargeOrderModel, MemberInfoModel memberInfoModel, String content) {
        // Nothing prints without content, since the code encoded from it is the purpose of the
        // slip. rechargeOrderModel and memberInfoModel are read without null checks.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        TicketPrintBean ticketPrintBean = new TicketPrintBean();
        ticketPrintBean.setPrintCount(1);
        //题头
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG, TicketAlign.CENTER, ConfigResHelper.getString(R.string.vip_print_recharge_ticket)));
        //门店
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.CENTER, LoginCtrl.getInstance().getUserModel().getShopName()));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, ConfigResHelper.getString(R.string.vip_name) + ":" + memberInfoModel.getShowName()));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, ConfigResHelper.getString(R.string.vip_phone) + ":" + StringHelp.keepPhoneScreat(memberInfoModel.getPhone(), true)));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, ConfigResHelper.getString(R.string.vip_order_no) + ":" + rechargeOrderModel.mchntOrderNo));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, ConfigResHelper.getString(R.string.shift_change_recharge_total_cash) + ":" + StringHelp.formatMoneyFen(rechargeOrderModel.orderAmt)));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, ConfigResHelper.getString(R.string.card_print_time) + ":" + StringHelp.formatDateSDF10(System.currentTimeMillis())));
        //二维码
        TicketImageBean ticketImageBean = new TicketImageBean();
        // The content string is encoded as a 300 by 300 code and added as its own image line.
        ticketImageBean.image = FyAbility.INSTANCE.generateBarCode(content, 300, 300);
        ticketPrintBean.addLineBean(ticketImageBean);
        //提示语
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.CENTER, ConfigResHelper.getString(R.string.scan_and_invoice)));

        SSDeviceManager.getInstance().getTicketTask().execute(ticketPrintBean);
    }

    public void printTimesCardRechargeInfo(TimesCardRechargeModel rechargeModel, boolean isFromRecharge) {
        if (rechargeModel == null) {
            return;
        }
        TicketPrintBean ticketPrintBean = new TicketPrintBean();
        // Copies follow the member-recharge count in the ticket config.
        ticketPrintBean.setPrintCount(SSAppConfig.getTicketConfig().getVipChargePrintCount());

        // When called right after a recharge, a small line is added on top and the free amount and
        // card name are left out.
        if (isFromRecharge) {
            ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.LEFT, I18nUtils.getString(R.string.vip_print_once_more)));
        }
        //名称
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG, TicketAlign.CENTER, I18nUtils.getString(rechargeModel.isTimesCard ? R.string.vip_print_times_card_recharge_ticket : R.string.vip_print_oil_card_recharge_ticket)));

        //间距
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
        ticketPrintBean.addLineStr();

        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.chong_zhi_men_dian_b) + LoginCtrl.getInstance().getUserModel().getShopName()));
        // The cashier is the logged-in user, resolved through PrinterUtil, not anything stored on
        // the recharge.
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.shou_yin_yuan_b_1) + PrinterUtil.getCashierName(LoginCtrl.getInstance().getUserModel().getCashierId())));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.chong_zhi_shi_jian_b) + rechargeModel.payTime));

        ticketPrintBean.addLineStr();

        if (!TextUtils.isEmpty(rechargeModel.vipName)) {
            ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.hui_yuan_ming_cheng_b) + rechargeModel.vipName));
        }
        if (!TextUtils.isEmpty(rechargeModel.phone)) {
            ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.shou_ji_hao_b_3) + StringHelp.keepPhoneScreat(rechargeModel.phone, true)));
        }
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.chong_zhi_jin_e_b_1) + StringHelp.formatPrintMoneyFen(rechargeModel.orderAmt)));


        if (!isFromRecharge) {
            if (!TextUtils.isEmpty(rechargeModel.freeAmt)) {
                ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.zeng_song_jin_e_b_1) + rechargeModel.freeAmt));
            }
            ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.ka_ming_b) + rechargeModel.cardName));
        }

        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.zhi_fu_fang_shi_b_3) + rechargeModel.getPayTypeTxt()));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.chong_zhi_qu_dao_b) + rechargeModel.getOrderSourceTxt()));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.history_order_item_order_no) + rechargeModel.mchntOrderNo));

        ticketPrintBean.addEmptyLine();
        SSDeviceManager.getInstance().getTicketTask().execute(ticketPrintBean);
    }

    /**
     * 打印交班统计小票
     */
    public void printCashierShiftInfo(Context context, CashierShiftStatisticsModel model, UserModel userModel, boolean showPrintWindow) {
        // Forwards with isCustom false; the boolean received here lands in the autoPrint
        // parameter.
        printCashierShiftInfo(context, model, userModel, false, showPrintWindow);
    }





    /**
     * 打印收银员结班订单信息
     * @param context
     * @param model
     * @param loginUserModel
     * @param isCustom
     * @param autoPrint
     */
    public void printCashierShiftInfo(Context context, CashierShiftStatisticsModel model, final UserModel loginUserModel, final boolean isCustom, boolean autoPrint) {
        // Pads never print shift reports.
        if (LMAppConfig.IS_PAD) {
            return;
        }
        if (model == null) {
            return;
        }
        TicketPrintBean printBean = new TicketPrintBean();// 打印
        // Copy count from the shift setting in the ticket config.
        printBean.setPrintCount(SSAppConfig.getTicketConfig().getShiftPrintCount());
        //结班打印模板
        BaseTemplate shiftChangeTemplate = PrintTemplateManager.getTemplast().getTemplate("09");


        //门店名称
        if (loginUserModel != null) {
            // Shop name and cashier lines are skipped when no user model is passed; the report
            // still prints.
            printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("shopName"), TicketAlign.CENTER, loginUserModel.getShopName()));
        }
        //小票名称
        printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("invoiceName"), TicketAlign.CENTER, I18nUtils.getString(R.string.ffjiao_jie_ban_da_yin_ff)));
        // Custom time ranges get an extra centered note and use start and end labels instead of
        // login and logout labels.
        if (isCustom) {//自定义时间
            printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.CENTER, I18nUtils.getString(R.string.shift_change_custom_time)));
        }
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
        printBean.addLineStr();
        //收银员
        if (loginUserModel != null) {
            printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("cashierId"), TicketAlign.LEFT, I18nUtils.getString(R.string.shift_change_cashier) + PrinterUtil.getCashierName(loginUserModel.getCashierId())));
        }

        //机身号
        printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("appSn"), TicketAlign.LEFT, I18nUtils.getString(R.string.shift_change_print_app_sn) + LMAppConfig.appSn));
        //登录时间
        //自定义时间带入
        if (isCustom) {
            //登录时间
            printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("loginTime"), TicketAlign.LEFT, I18nUtils.getString(R.string.shift_change_print_start_time) + model.loginTimeStr));
            //交班时间
            printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("logoutTime"), TicketAlign.LEFT, I18nUtils.getString(R.string.shift_change_print_end_time) + model.logoutTimeStr));
        } else {
            //登录时间
            printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("loginTime"), TicketAlign.LEFT, I18nUtils.getString(R.string.shift_change_print_login_time) + model.loginTimeStr));
            //交班时间
            printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("logoutTime"), TicketAlign.LEFT, I18nUtils.getString(R.string.shift_change_print_logout_time) + model.logoutTimeStr));
        }
        printBean.addLineStr();
        //原销售总额
        printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("orderAmt"), TicketAlign.LEFT, context.getString(R.string.origin_order_amt, StringHelp.formatPrintMoneyFen(model.totalOrderDisAmt))));
        //实际收款
        printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("realAmt"), TicketAlign.LEFT, context.getString(R.string.real_collect_amt, StringHelp.formatPrintMoneyFen(model.totalAmt))));
        //交易人数
        if (loginUserModel != null && loginUserModel.isDeskBusi()) {
            //桌台业务
            printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("guestsCount"), TicketAlign.LEFT, context.getString(R.string.order_count, String.valueOf(model.totalCount))));
            //客单价
            //客单价（无人数时 ，客单价为 0.00）
            if (model.totalCount != 0) {
                // Desk businesses show order count and average per order; a count of 0 prints 0
                // instead of dividing. Example: totalAmt 9000 over 4 orders prints 2250 formatted.
                printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("guestsAvgAmt"), TicketAlign.LEFT, context.getString(R.string.order_average_amt, StringHelp.formatPrintMoneyFen(model.totalAmt / model.totalCount))));
            } else {
                printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("guestsAvgAmt"), TicketAlign.LEFT, context.getString(R.string.order_average_amt, StringHelp.formatPrintMoneyFen(0L))));
            }
        } else {
            //非桌台业务
            //交易人数
            printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("guestsCount"), TicketAlign.LEFT, context.getString(R.string.saas_heavy_people_count, String.valueOf(model.totalGuestsCount))));
            //客单价
            printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("guestsAvgAmt"), TicketAlign.LEFT, context.getString(R.string.saas_heavy_average_amt, StringHelp.formatPrintMoneyFen(model.avgGuestsAmt))));
        }
        printBean.addLineStr();
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));

        //支付方式 交易笔数  金额
        boolean isShowNetCnt = shiftChangeTemplate.isShow("netSalesCnt");
        // Visibility of the three payment sections decides both which columns exist in horizontal
        // layout and which sections print in vertical layout.
        boolean isShowNetAmt = shiftChangeTemplate.isShow("netSalesAmt");
        boolean isShowRate = shiftChangeTemplate.isShow("salesRatio");
        boolean isHorizontalArrange = false;
        // Horizontal layout is used when a visible count field, a visible amount field, or the
        // ratio field is set to horizontal arrangement.
        if (isShowNetCnt && shiftChangeTemplate.isHorizontalArrange("netSalesCnt")) {
            isHorizontalArrange = true;
        } else if (isShowNetAmt && shiftChangeTemplate.isHorizontalArrange("netSalesAmt")) {
            isHorizontalArrange = true;
        } else if (shiftChangeTemplate.isHorizontalArrange("salesRatio")) {
            isHorizontalArrange = true;
        }
        XLog.i("printCashierShiftInfo-isHorizontalArrange:" + isHorizontalArrange);
        // Horizontal layout prints one table: payment method, optional count, optional amount and
        // percent, one row per statistics item.
        if (isHorizontalArrange) {
            try {
                List<Integer> columnWidth = new ArrayList<>();
                List<TicketAlign> alignList = new ArrayList<>();
                List<String> columnNameList = new ArrayList<>();
                // Example widths: count and amount both shown give 90, 90, 120 and 100; amount
                // only gives 90, 120 and 100. Alignments and headers grow in the same order, so
                // every row lines up.
                columnWidth.add(90);
                alignList.add(TicketAlign.LEFT);
                columnNameList.add(I18nUtils.getString(R.string.zhi_fu_fang_shi));

                if (isShowNetCnt) {
                    columnWidth.add(90);
                    alignList.add(TicketAlign.CENTER);
                    columnNameList.add(I18nUtils.getString(R.string.shift_change_total_order));
                }

                if (isShowNetAmt) {
                    columnWidth.add(120);
                    alignList.add(TicketAlign.LEFT);
                    columnNameList.add(I18nUtils.getString(R.string.shift_change_total_sale));
                }

                columnWidth.add(100);
                alignList.add(TicketAlign.RIGHT);
                columnNameList.add(I18nUtils.getString(R.string.shift_change_print_sale_percent));

                int[] columnWidthArray = new int[columnWidth.size()];
                for (int i = 0; i < columnWidth.size(); i++) {
                    columnWidthArray[i] = columnWidth.get(i);
                }

                TicketAlign[] alignArray = alignList.toArray(new TicketAlign[0]);
                String[] columnNameArray = columnNameList.toArray(new String[0]);

                printBean.addLineBean(new ColumnLineBean(columnNameArray, alignArray, columnWidthArray));
                printBean.addLineStr();

                List<String> contentList = new ArrayList<>();
                // Each row reuses contentList, cleared first, and adds cells in the header's
                // order, so the cell count always matches the width array.
                for (ShiftStatisticsItemModel itemModel : model.getHorizontalArrangeList()) {
                    contentList.clear();

                    contentList.add(itemModel.name);

                    if (isShowNetCnt) {
                        contentList.add(itemModel.count + "");
                    }
                    if (isShowNetAmt) {
                        // Any failure inside this try stops the table at that row. Lines already
                        // added stay on the ticket, and printing goes on with the sections below.
                        contentList.add(StringHelp.formatPrintMoneyFen(itemModel.num));
                    }

                    contentList.add(itemModel.total + "%");
                    String[] array = contentList.toArray(new String[0]);
                    printBean.addLineBean(new ColumnLineBean(array, alignArray, columnWidthArray));
                }

                printBean.addLineStr();

                printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //净销售单数
            if (isShowNetCnt) {
                // Vertical layout: each enabled section prints its total, then name and value rows
                // on an even 100/100 split.
                printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("netSalesCnt"), TicketAlign.LEFT, I18nUtils.getString(R.string.jing_xiao_shou_dan_shu_b) + model.totalCount));
                printBean.addLineStr();
                for (ShiftChangeItemModel itemModel : model.getCountList()) {
                    String[] cloum = new String[]{
                            itemModel.name,
                            itemModel.num + ""
                    };
                    TicketAlign[] alignment = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT};
                    int[] weightCounts = new int[]{100, 100};
                    printBean.addLineBean(new ColumnLineBean(cloum, alignment, weightCounts));
                }
                printBean.addLineStr();
                printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
            }
            //净销售金额
            if (isShowNetAmt) {
                // Amount rows format the item's num as money, while the count section above prints
                // num as a plain number.
                printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("netSalesAmt"), TicketAlign.LEFT, I18nUtils.getString(R.string.jing_xiao_shou_jin_e_b) + StringHelp.formatPrintMoneyFen(model.totalAmt)));
                printBean.addLineStr();
                for (ShiftChangeItemModel itemModel : model.getAmtList()) {
                    String[] cloum = new String[]{
                            itemModel.name,
                            StringHelp.formatPrintMoneyFen(itemModel.num)
                    };
                    TicketAlign[] alignment = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT};
                    int[] weightCounts = new int[]{100, 100};
                    printBean.addLineBean(new ColumnLineBean(cloum, alignment, weightCounts));
                }
                printBean.addLineStr();
                printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
            }
            //销售占比
            printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("salesRatio"), TicketAlign.LEFT, I18nUtils.getString(R.string.xiao_shou_zhan_bi_b) + model.totalRate + "%"));
            // The ratio section always prints in vertical layout, with a percent sign after the
            // total and each item.
            printBean.addLineStr();
            for (ShiftChangeItemModel itemModel : model.getRateList()) {
                String[] cloum = new String[]{
                        itemModel.name,
                        itemModel.num + "%"
                };
                TicketAlign[] alignment = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT};
                int[] weightCounts = new int[]{100, 100};
                printBean.addLineBean(new ColumnLineBean(cloum, alignment, weightCounts));
            }
            printBean.addLineStr();
        }

        //优惠金额
        if (shiftChangeTemplate.isShow("couponAmt")) {
            // Discount section: total, then one row per discount item; the closing separator only
            // appears when there were items.
            List<ShiftChangeItemModel> couponList = model.getDiscountList();
            printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
            printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("couponAmt"), TicketAlign.LEFT, I18nUtils.getString(R.string.you_hui_jin_e_b_1) + StringHelp.formatPrintMoneyFen(model.discountAmt)));
            printBean.addLineStr();
            for (ShiftChangeItemModel itemModel : model.getDiscountList()) {
                String[] cloum = new String[]{
                        itemModel.name,
                        StringHelp.formatMoneyFen(itemModel.num)
                };
                TicketAlign[] alignment = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT};
                int[] weightCounts = new int[]{100, 100};
                printBean.addLineBean(new ColumnLineBean(cloum, alignment, weightCounts));
            }
            if (model.getDiscountList().size() > 0) {
                printBean.addLineStr();
            }
        }

        //充值金额
        if (shiftChangeTemplate.isShow("rechargeAmt")) {
            // Recharge rows need at least one item and a passing permission check for the fixed id
            // given to AppPermissionHelps.
            if (model.getRechargeList().size() > 0) {
                if (AppPermissionHelps.actionCheckPermission(700403020302L)) {
                    List<ShiftChangeItemModel> rechargeList = model.getRechargeList();
                    printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
                    printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("rechargeAmt"), TicketAlign.LEFT, I18nUtils.getString(R.string.chong_zhi_jin_e_b_1) + StringHelp.formatPrintMoneyFen(model.rechargeTotalAmt)));
                    printBean.addLineStr();
                    for (ShiftChangeItemModel itemModel : model.getRechargeList()) {
                        String[] cloum = new String[]{
                                itemModel.name,
                                StringHelp.formatMoneyFen(itemModel.num)
                        };
                        TicketAlign[] alignment = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT};
                        int[] weightCounts = new int[]{100, 100};
                        printBean.addLineBean(new ColumnLineBean(cloum, alignment, weightCounts));
                    }
                    printBean.addLineStr();
                }
            }
        }

        //退单
        if (shiftChangeTemplate.isShow("refund")) {
            // Refund section shows the refund count and the refund amount as two rows on a 100/100
            // split.
            printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
            printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("refund"), TicketAlign.LEFT, I18nUtils.getString(R.string.refund)));
            printBean.addLineStr();
            String[] cloum = new String[]{
                    I18nUtils.getString(R.string.shift_change_print_refund_count),
                    model.refundCount + ""
            };
            TicketAlign[] alignment = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT};
            int[] weightCounts = new int[]{100, 100};
            printBean.addLineBean(new ColumnLineBean(cloum, alignment, weightCounts));

            String[] cloum1 = new String[]{
                    I18nUtils.getString(R.string.tui_kuan_jin_e),
                    StringHelp.formatPrintMoneyFen(model.refundAmt)
            };
            TicketAlign[] alignment1 = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT};
            int[] weightCounts1 = new int[]{100, 100};
            printBean.addLineBean(new ColumnLineBean(cloum1, alignment1, weightCounts1));
            printBean.addLineStr();
        }

        // Non-oil builds without new-gas business print product-group statistics; the other branch
        // prints the fuel product and nozzle tables.
        if (!LMAppConfig.isOilApp() && (loginUserModel == null || !loginUserModel.isBusiNewGas())) {
            //分组统计
            if (shiftChangeTemplate.isShow("groupStatistics")) {
                // Group rows on a 200/100/100 split: name, quantity, paid amount. The separator
                // after the section still prints when the list is empty.
                if (model.specDataList != null && model.specDataList.size() > 0) {
                    int[] weightCounts = new int[]{200, 100, 100};
                    TicketAlign[] alignment = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.CENTER, TicketAlign.RIGHT};
                    printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
                    printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("groupStatistics"), TicketAlign.LEFT, I18nUtils.getString(R.string.shift_change_print_product_static)));
                    printBean.addLineStr();
                    printBean.addLineBean(new ColumnLineBean(TicketTextSize.FONT_SIZE_NORMAL, new String[]{I18nUtils.getString(R.string.fen_zu_ming_cheng), I18nUtils.getString(R.string.count), I18nUtils.getString(R.string.shi_shou_jin_e)}, alignment, weightCounts));
                    printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
                    for (int i = 0; i < model.specDataList.size(); i++) {
                        SalesGoodsSpacModel spacModel = model.specDataList.get(i);
                        printBean.addLineBean(new ColumnLineBean(TicketTextSize.FONT_SIZE_NORMAL, new String[]{
                                spacModel.goodsName,
                                spacModel.goodsNumber + "",
                                StringHelp.formatPrintMoneyFen(spacModel.totalGoodsPrice)
                        }, alignment, weightCounts));
                    }
                }
                printBean.addLineStr();
            }
        } else {
            XLog.i("printCashierShiftInfo-shiftChangeTemplate.isShow(FieldKey.groupStatistics):" + shiftChangeTemplate.isShow("groupStatistics"));
            XLog.i("printCashierShiftInfo-shiftChangeTemplate.isShow(FieldKey.commodity):" + shiftChangeTemplate.isShow("commodity"));
            //油品统计
            if (shiftChangeTemplate.isShow("groupStatistics") || shiftChangeTemplate.isShow("commodity")) {
                if (model.specDataList != null && model.specDataList.size() > 0) {
                    // Four columns on 40/14/23/23: name, quantity, discount and paid.
                    int[] weightCounts = new int[]{40, 14, 23, 23};
                    TicketAlign[] alignment = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.CENTER, TicketAlign.RIGHT, TicketAlign.RIGHT};
                    printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
                    // A positive total puts the amount beside the heading; otherwise only the
                    // heading prints. groupStatistics wins over commodity for the heading size.
                    if (model.getTotalOilVarietyAmount() > 0) {
                        if (shiftChangeTemplate.isShow("groupStatistics")) {
                            printBean.addLineBean(new ColumnLineBean(shiftChangeTemplate.getTextSize("groupStatistics"), new String[]{I18nUtils.getString(R.string.you_pin_tong_ji),
                                    StringHelp.formatPrintMoneyFen(model.getTotalOilVarietyAmount())}, new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT}, new int[]{100, 100}));
                        } else if (shiftChangeTemplate.isShow("commodity")) {
                            printBean.addLineBean(new ColumnLineBean(shiftChangeTemplate.getTextSize("commodity"), new String[]{I18nUtils.getString(R.string.you_pin_tong_ji),
                                    StringHelp.formatPrintMoneyFen(model.getTotalOilVarietyAmount())}, new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT}, new int[]{100, 100}));
                        }
                    } else {
                        if (shiftChangeTemplate.isShow("groupStatistics")) {
                            printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("groupStatistics"), TicketAlign.LEFT, I18nUtils.getString(R.string.you_pin_tong_ji)));
                        } else if (shiftChangeTemplate.isShow("commodity")) {
                            printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("commodity"), TicketAlign.LEFT, I18nUtils.getString(R.string.you_pin_tong_ji)));
                        }
                    }
                    printBean.addLineStr();
                    printBean.addLineBean(new ColumnLineBean(TicketTextSize.FONT_SIZE_NORMAL, new String[]{I18nUtils.getString(R.string.ming_cheng), I18nUtils.getString(R.string.count), I18nUtils.getString(R.string.you_hui_jin_e), I18nUtils.getString(R.string.shi_shou_jin_e)}, alignment, weightCounts));
                    printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
                    for (int i = 0; i < model.specDataList.size(); i++) {
                        SalesGoodsSpacModel spacModel = model.specDataList.get(i);
                        // The discount column is original minus paid. Example: 1200 original and
                        // 1000 paid shows 200 formatted.
                        printBean.addLineBean(new ColumnLineBean(TicketTextSize.FONT_SIZE_NORMAL, new String[]{
                                spacModel.goodsName,
                                spacModel.goodsNumber + "",
                                StringHelp.formatPrintMoneyFen(spacModel.totalOriginalPrice - spacModel.totalGoodsPrice),
                                StringHelp.formatPrintMoneyFen(spacModel.totalGoodsPrice)
                        }, alignment, weightCounts));

                    }
                    printBean.addLineStr();
                }
            }
            //油枪统计
            if (shiftChangeTemplate.isShow("tableStatistics")) {
                if (model.tableDataList != null && model.tableDataList.size() > 0) {
                    int[] weightCounts = new int[]{40, 14, 23, 23};
                    TicketAlign[] alignment = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.CENTER, TicketAlign.RIGHT, TicketAlign.RIGHT};
                    printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
                    // The nozzle table follows the same rules, with discount taken as the nozzle's
                    // discounted order amount minus its paid amount.
                    if (model.getTotalOilGunAmount() > 0) {
                        printBean.addLineBean(new ColumnLineBean(shiftChangeTemplate.getTextSize("tableStatistics"), new String[]{I18nUtils.getString(R.string.you_qiang_tong_ji),
                                StringHelp.formatPrintMoneyFen(model.getTotalOilGunAmount())}, new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT}, new int[]{100, 100}));
                    } else {
                        printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("tableStatistics"), TicketAlign.LEFT, I18nUtils.getString(R.string.you_qiang_tong_ji)));
                    }
                    printBean.addLineStr();
                    printBean.addLineBean(new ColumnLineBean(TicketTextSize.FONT_SIZE_NORMAL, new String[]{I18nUtils.getString(R.string.ming_cheng), I18nUtils.getString(R.string.count), I18nUtils.getString(R.string.you_hui_jin_e), I18nUtils.getString(R.string.shi_shou_jin_e)}, alignment, weightCounts));
                    printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
                    for (int i = 0; i < model.tableDataList.size(); i++) {
                        SalesGoodsSpacModel spacModel = model.tableDataList.get(i);
                        printBean.addLineBean(new ColumnLineBean(TicketTextSize.FONT_SIZE_NORMAL, new String[]{
                                spacModel.tableTermName,
                                spacModel.goodsNumber + "",
                                StringHelp.formatPrintMoneyFen(spacModel.tableTotalOrderDisAmt - spacModel.tableTotalPayAmt),
                                StringHelp.formatPrintMoneyFen(spacModel.tableTotalPayAmt)
                        }, alignment, weightCounts));
                    }
                    printBean.addLineStr();
                }
            }
        }

        // Free and return totals need shiftGoodsSpecData, a visible field and a non-retail user;
        // oil and new-gas shops get different labels.
        if (model.shiftGoodsSpecData != null) {
            //赠送金额
            if (shiftChangeTemplate.isShow("feeAmt") && loginUserModel != null && !loginUserModel.isRetailBusi()) {
                if (LMAppConfig.isOilApp() || LoginCtrl.getInstance().getUserModel().isBusiNewGas()) {
                    printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("feeAmt"), TicketAlign.LEFT, I18nUtils.getString(R.string.zeng_song_shu_liang_b) + model.shiftGoodsSpecData.totalFreeNum));
                    printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("feeAmt"), TicketAlign.LEFT, I18nUtils.getString(R.string.zeng_song_jin_e_b_1) + StringHelp.formatPrintMoneyFen(model.shiftGoodsSpecData.totalFreeAmt)));
                } else {
                    printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("feeAmt"), TicketAlign.LEFT, I18nUtils.getString(R.string.shift_change_print_free_num) + model.shiftGoodsSpecData.totalFreeNum));
                    printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("feeAmt"), TicketAlign.LEFT, I18nUtils.getString(R.string.shift_change_print_free_amt) + StringHelp.formatPrintMoneyFen(model.shiftGoodsSpecData.totalFreeAmt)));
                }
            }
            //退货金额
            if (shiftChangeTemplate.isShow("refundAmt") && loginUserModel != null && !loginUserModel.isRetailBusi()) {
                if (LMAppConfig.isOilApp() || LoginCtrl.getInstance().getUserModel().isBusiNewGas()) {
                    printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("refundAmt"), TicketAlign.LEFT, I18nUtils.getString(R.string.tui_huo_shu_liang_b) + model.shiftGoodsSpecData.totalBackNum));
                    printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("refundAmt"), TicketAlign.LEFT, I18nUtils.getString(R.string.tui_huo_jin_e_b) + StringHelp.formatPrintMoneyFen(model.shiftGoodsSpecData.totalBackAmt)));
                } else {
                    printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("refundAmt"), TicketAlign.LEFT, I18nUtils.getString(R.string.shift_change_print_back_num) + model.shiftGoodsSpecData.totalBackNum));
                    printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("refundAmt"), TicketAlign.LEFT, I18nUtils.getString(R.string.shift_change_print_back_amt) + StringHelp.formatPrintMoneyFen(model.shiftGoodsSpecData.totalBackAmt)));
                }
            }
        }
        // The whole report goes to the local ticket task as one job.
        SSDeviceManager.getInstance().getTicketTask().execute(printBean);
    }


    /**
     * <p>
     * [小票打印集合]
     * </p>
     *
     */

    /**
     * [打印小报表 根据商品类型排序] <br/>
     *
     * @param arrType
     * @param productModels
     */
    public void printAllProducts(List<ProductTypeModel> arrType, List<ProductModel> productModels) {
        TicketPrintBean bean = new TicketPrintBean();
        // Columns name, unit and count on a 200/50/100 split, used for both grouped and ungrouped
        // rows.
        int[] widths = new int[]{ 200, 50, 100};
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER, LoginCtrl.getInstance().getUserModel().getShopName()));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER, I18nUtils.getString(R.string.print_check_ticket)));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_SAMLL, CENTER, " "));
        bean.addLineStr();
        // The cashier line prints the raw cashier id, not a looked-up name.
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.dialogs_cashier) + LoginCtrl.getInstance().getUserModel().getCashierId()));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.shi_jian_b_1) + StringHelp.currentDateAndTime()));
        bean.addLineStr();
        bean.addLineBean(new ColumnLineBean(
                new String[]{I18nUtils.getString(R.string.ming_cheng), I18nUtils.getString(R.string.dan_wei), I18nUtils.getString(R.string.count)},
                new TicketAlign[]{LEFT, CENTER, RIGHT}, widths));
        bean.addLineStr();
        // Types with id 0 are skipped. Each other type prints its name, then every remaining
        // product that lists that type id, then a blank line even when no product matched.
        for (ProductTypeModel typeModel : arrType) {
            if (typeModel.getTypeId() == 0) continue;

            bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, typeModel.getTypeNameMainLanguage()));

            // Matches are taken out of the caller's own productModels list, so the caller sees it
            // shrink. A product listing several types therefore prints only under the first of
            // them in arrType order.
            for (int i = 0; i < productModels.size(); i++) {
                ProductModel productModel = productModels.get(i);
                long[] typeIds = productModel.getTypeIdArray();
                // Products without a type array never match any type and end up in the ungrouped
                // block.
                if (typeIds == null) {
                    continue;
                }

                List<Long> typeIdList = ArrayUtils.arrayToList(typeIds);
                if (typeIdList == null || !typeIdList.contains(typeModel.getTypeId())) {
                    continue;
                }

                bean.addLineBean(new ColumnLineBean(FONT_SIZE_NORMAL,
                        new String[]{productModel.getGoodsName(), StringHelp.getUnitName(productModel.getStockUnit()), StringHelp.formatDoubleCount(productModel.getGoodsCount())},
                        new TicketAlign[]{LEFT, CENTER, RIGHT}, widths));

                // 已归类的商品移出列表, 剩下的作为未分组商品打印
                productModels.remove(i);
                i--;
            }
            bean.addEmptyLine();

        }
        // Whatever is left in the list, including untyped products, prints under the no-group
        // heading.
        if (productModels.size() > 0) {
            bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.print_no_group_product)));
            for (ProductModel productModel : productModels) {
                bean.addLineBean(new ColumnLineBean(FONT_SIZE_NORMAL, new String[]{productModel.getGoodsName(), StringHelp.getUnitName(productModel.getStockUnit()), StringHelp.formatDoubleCount(productModel.getGoodsCount())},
                        new TicketAlign[]{LEFT, CENTER, RIGHT}, widths));
            }


        }
        bean.addLineStr();
        SSDeviceManager.getInstance().getTicketTask().execute(bean);
    }


    /**
     * [打印会员卡退款信息] <br/>
     *
     * @param refundModel
     */
    public void printRechargeRufundInfo(SingleRechargeModel refundModel, MemberInfoModel memberInfoModel) {
        // Only refundModel is checked; memberInfoModel is read without a null check.
        if (refundModel == null) return;

        TicketPrintBean bean = new TicketPrintBean();
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER, ConfigResHelper.getString(R.string.vip_print_refund_ticket)));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_SAMLL, CENTER, " "));
        bean.addLineStr();
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, ConfigResHelper.getString(R.string.vip_order_no) + ":" + refundModel.mchntOrderNo));
        // The phone line, masked, prints only when the member has a phone.
        if (!TextUtils.isEmpty(memberInfoModel.getPhone())) {
            bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, ConfigResHelper.getString(R.string.vip_phone) + ":" + StringHelp.keepPhoneScreat(memberInfoModel.getPhone(), true)));
        }
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, ConfigResHelper.getString(R.string.vip_name) + ":" + memberInfoModel.getShowName()));
        bean.addLineStr();
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, ConfigResHelper.getString(R.string.vip_refund_shop) + ":" + LoginCtrl.getInstance().getUserModel().getShopName()));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, ConfigResHelper.getString(R.string.vip_refund_amt) + ":" + StringHelp.formatPrintMoneyFen(refundModel.orderAmt)));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, ConfigResHelper.getString(R.string.vip_refund_gift_amt) + ":" + StringHelp.formatPrintMoneyFen(refundModel.refundFreeAmt)));
        // Balance after refund is taken from the refund model as it arrived, not computed here.
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, ConfigResHelper.getString(R.string.vip_balance_after_refund) + ":" + StringHelp.formatPrintMoneyFen(refundModel.balance)));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, ConfigResHelper.getString(R.string.pay_type) + ":" + refundModel.getPayTypeTxt()));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, ConfigResHelper.getString(R.string.vip_recharge_time) + ":" + refundModel.payTime));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, ConfigResHelper.getString(R.string.vip_refund_time) + ":" + StringHelp.currentDateAndTime()));
        SSDeviceManager.getInstance().getTicketTask().execute(bean);
    }



    /**
     * [报损 打印 小票]
     * @param goodsList
     * @param reason
     */
    public void printsStrapGoodsInfo(List<CartProductModel> goodsList, String reason) {
        // A null or empty list prints nothing.
        if (goodsList == null || goodsList.size() < 1) return;

        TicketPrintBean bean = new TicketPrintBean();
        int[] widths = new int[]{ 200, 100, 100};

        bean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER, LoginCtrl.getInstance().getUserModel().getShopName()));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER, I18nUtils.getString(R.string.print_strap_ticket)));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_SAMLL, CENTER, " "));
        bean.addLineStr();
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.dialogs_cashier) + LoginCtrl.getInstance().getUserModel().getCashierId()));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.shi_jian_b_1) + StringHelp.currentDateAndTime()));
        bean.addLineStr();
        bean.addLineBean(new ColumnLineBean(
                new String[]{I18nUtils.getString(R.string.shang_pin_ming), I18nUtils.getString(R.string.yuan_ku_cun), I18nUtils.getString(R.string.function_scrap)},
                new TicketAlign[]{LEFT, CENTER, RIGHT}, widths));
        bean.addLineStr();

        // Each row shows the product name, its old stock count and the count being scrapped, on a
        // 200/100/100 split.
        for (CartProductModel cartProductModel : goodsList) {
            double oldStockCount = cartProductModel.getOldProductCount();
            double strapCount = cartProductModel.getCount();
            bean.addLineBean(new ColumnLineBean(FONT_SIZE_NORMAL,
                            new String[]{cartProductModel.getProductModel().getGoodsName(), StringHelp.formatDoubleCount(oldStockCount), StringHelp.formatDoubleCount(strapCount)},
                            new TicketAlign[]{LEFT, CENTER, RIGHT},
                            widths));
        }
        bean.addLineStr();
        // The footer counts product lines, not units.
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.bao_sun_b) + goodsList.size() + I18nUtils.getString(R.string.kuan)));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.bao_sun_yuan_yin_b) + reason));

        SSDeviceManager.getInstance().getTicketTask().execute(bean);
    }


    /**
     * [打印盘点小票]
     * @param products
     */
    public void printCheckGoodsInfo(List<CartProductModel> products) {
        // A null or empty list prints nothing.
        if (products == null || products.size() < 1) return;

        int[] widths = new int[]{ 200, 100, 100};
        TicketPrintBean bean = new TicketPrintBean();

        bean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER, LoginCtrl.getInstance().getUserModel().getShopName()));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER, I18nUtils.getString(R.string.print_check_ticket)));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_SAMLL, CENTER, " "));
        bean.addLineStr();
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.dialogs_cashier) + LoginCtrl.getInstance().getUserModel().getCashierId()));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.shi_jian_b_1) + StringHelp.currentDateAndTime()));
        bean.addLineStr();
        bean.addLineBean(new ColumnLineBean(
                new String[]{I18nUtils.getString(R.string.shang_pin_ming), I18nUtils.getString(R.string.yuan_ku_cun), I18nUtils.getString(R.string.print_after_checking)},
                new TicketAlign[]{LEFT, CENTER, RIGHT}, widths));
        bean.addLineStr();

        // Counts products whose new count differs from the old one. Example: 5 products with 2
        // changed print 5 and 2 in the footer.
        int changedCount = 0;

        for (CartProductModel cartProductModel : products) {
            double oldStockCount = cartProductModel.getOldProductCount();
            double newStockCount = cartProductModel.getCount();
            // Counts are compared as doubles with !=, so any difference at all marks a product as
            // changed.
            if (oldStockCount != newStockCount) {
                changedCount++;
            }
            bean.addLineBean(new ColumnLineBean(
                    FONT_SIZE_NORMAL,
                    new String[]{cartProductModel.getProductModel().getGoodsName(),
                            StringHelp.formatDoubleCount(oldStockCount), StringHelp.formatDoubleCount(newStockCount)},
                    new TicketAlign[]{LEFT, CENTER, RIGHT},
                    widths));
        }

        bean.addLineStr();
        bean.addLineBean(new ColumnLineBean(new String[]{I18nUtils.getString(R.string.pan_dian_b) + products.size() + I18nUtils.getString(R.string.kuan), I18nUtils.getString(R.string.bian_geng_b) + changedCount + I18nUtils.getString(R.string.kuan)},
                new TicketAlign[]{LEFT, RIGHT},
                new int[]{100, 150}));
        bean.addEmptyLine();

        SSDeviceManager.getInstance().getTicketTask().execute(bean);
    }

    /**
     * [营业打印 规格销售 日结销售]
     *
     * @param statisModel
     * @param isPrintCurrentInfo 是否打印当前收银员和设备序列号
     * @param isSalesDetail 是否打印明细
     */
    public void printSalesGoodsSpacStatis(SalesGoodsStatisModel statisModel,boolean isPrintCurrentInfo,boolean isSalesDetail,double retailTotalCount,
                                          long retailTotalAmt) {
        TicketPrintBean bean = new TicketPrintBean();
        bean.setPrintCount(1);

        // Name, count and amount columns on 200/100/100 with left, center and right alignment,
        // shared by header and rows.
        int[] columnWidths = new int[] {200,100,100};
        TicketAlign[] aligns = new TicketAlign[3];
        aligns[0] = LEFT;
        aligns[1] = CENTER;
        aligns[2] = RIGHT;
        // 头
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER, LoginCtrl.getInstance().getUserModel().getShopName()));
        // The title resource depends only on isSalesDetail.
        String title = isSalesDetail?I18nUtils.getString(R.string.ffshang_pin_xiao_shou_bao_biao_ming_xi_ff):I18nUtils.getString(R.string.ffshang_pin_xiao_shou_bao_biao_hui_zong_ff);
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER, title));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_SAMLL, CENTER, " "));
        bean.addLineStr();
        /************************* 销售信息***************************************/

        // 明细 统计公用的部分
        if(isPrintCurrentInfo) {
            // Cashier and device serial lines appear only when isPrintCurrentInfo is set.
            bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.shift_change_cashier) + getCurrentCashierName()));
            bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.she_bei_xu_lie_hao_b) + LMAppConfig.appSn));
        }

        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.shift_change_print_sales_start_time) + statisModel.loginTimeStr));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.shift_change_print_end_time) + statisModel.logoutTimeStr));
        // Totals come from the arguments retailTotalCount and retailTotalAmt, not from
        // statisModel.
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.shift_change_print_sales_total_num) + retailTotalCount));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.shift_change_print_sales_total_amt) + StringHelp.formatPrintMoneyFen(retailTotalAmt)));
        bean.addLineStr();

        // 商品销售信息 明细 显示 标题
        if(isSalesDetail) {
            bean.addLineBean(new ColumnLineBean(
                    new String[]{I18nUtils.getString(R.string.ming_cheng), I18nUtils.getString(R.string.count), I18nUtils.getString(R.string.amount)},
                aligns, columnWidths));
            bean.addLineStr();
        }
        // 商品销售信息 明细 显示 数据
        for (int i = 0; i < statisModel.specDataList.size(); i++) {
            SalesGoodsSpacModel spacModel = statisModel.specDataList.get(i);

            String spacDesc = spacModel.getSpecDescList();
            // Rows flagged isStatis, or with no spec text, drop the bracketed spec description.
            if (TextUtils.isEmpty(spacDesc) || spacModel.isStatis) spacDesc = "";
            else spacDesc = "(" + spacDesc + ")";

            // In detail mode each isStatis row gets two small spacer lines before it and a
            // separator after it, unless it is the last row.
            if (spacModel.isStatis && isSalesDetail) {
                bean.addLineBean(new SimpleLineBean(FONT_SIZE_SAMLL, CENTER, " "));
                bean.addLineBean(new SimpleLineBean(FONT_SIZE_SAMLL, CENTER, " "));
            }
            bean.addLineBean(new ColumnLineBean(FONT_SIZE_NORMAL,
                    new String[]{spacModel.goodsName + spacDesc, "" + spacModel.goodsNumber, StringHelp.formatPrintMoneyFen(spacModel.totalGoodsPrice)},
                    aligns,
                    columnWidths));
            if (spacModel.isStatis && isSalesDetail) {
                if (i != statisModel.specDataList.size() - 1){
                    bean.addLineStr();
                }
            }
        }
        // Retail shops skip the free-goods and return totals.
        if (!LoginCtrl.getInstance().getUserModel().isRetailBusi()) {
            bean.addLineStr();
            /**************************赠品信息***************************************/
            // 赠品数量 和 金额
            bean.addLineBean(
                    new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.shift_change_print_free_num) + statisModel.totalFreeNum));
            bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,
                    I18nUtils.getString(R.string.shift_change_print_free_amt) + StringHelp.formatPrintMoneyFen(statisModel.totalFreeAmt)));
            /**************************退货信息***************************************/
            // 退货商品信息 退货 数量 和 金额
            bean.addLineBean(
                    new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.shift_change_print_back_num) + statisModel.totalBackNum));
            bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,
                   I18nUtils.getString(R.string.shift_change_print_back_amt) + StringHelp.formatPrintMoneyFen(statisModel.totalBackAmt)));
        }

        SSDeviceManager.getInstance().getTicketTask().execute(bean);
    }



    /**
     * Supplier-return slip for a logistics order of type "02", one copy, printed locally.
     */
    private void printLogisticsGoodsInfoReturn(LogisticsManageOrderModel model) {
        TicketPrintBean printBean = new TicketPrintBean();
        printBean.setPrintCount(1);
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG,
                TicketAlign.CENTER, LoginCtrl.getInstance().getUserModel().getShopName()));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG,
                TicketAlign.CENTER, I18nUtils.getString(R.string.print_return_ticket)));
        printBean.addLineStr();
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                TicketAlign.LEFT, I18nUtils.getString(R.string.cao_zuo_ren_b)
                + model.applyId));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                TicketAlign.LEFT, I18nUtils.getString(R.string.gong_huo_shang_b)
                + model.mftName));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                TicketAlign.LEFT, I18nUtils.getString(R.string.shang_pin_zong_shu_b_2)
                + StringHelp.formatDoubleCount(model.orderCount)));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT,
                I18nUtils.getString(R.string.zong_jia_b)
                        + StringHelp.formatPrintMoneyFen(model.orderAmt)));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                TicketAlign.LEFT, I18nUtils.getString(R.string.cao_zuo_shi_jian_b)
                + model.finshTm));

        // Name, count and price columns on a 360/120/240 split.
        int[] columnWidths = new int[]{360, 120, 240};
        TicketAlign[] columnAligns = new TicketAlign[]{TicketAlign.LEFT,
                TicketAlign.CENTER, TicketAlign.RIGHT};
        printBean.addLineStr();
        printBean.addLineBean(new ColumnLineBean(new String[]{I18nUtils.getString(R.string.shang_pin_ming),
                I18nUtils.getString(R.string.count), I18nUtils.getString(R.string.logistics_return_price)},
                columnAligns, columnWidths));
        printBean.addLineStr();

        // Goods names carry the unit name in brackets when a stock unit exists.
        for (LogistiscManageGoodsModel goodsModel : model.detailList) {
            printBean.addLineBean(
                    new ColumnLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                            new String[]{
                                    goodsModel.goodsName
                                            + (StringHelp.isEmpty(goodsModel.stockUnit) ? "" : "(" + StringHelp.getUnitName(goodsModel.stockUnit) + ")"),
                                    StringHelp.formatDoubleCount(goodsModel.incomeCount),
                                    StringHelp.formatMoneyFen(goodsModel.incomePrice)
                            },
                            columnAligns,
                            columnWidths));
        }
        printBean.addLineStr();
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                TicketAlign.LEFT, I18nUtils.getString(R.string.bei_zhu_b) + model.getRemarks()));
        SSDeviceManager.getInstance().getTicketTask().execute(printBean);
    }

    /**
     * Same return layout built from request parameters: the operator is the logged-in cashier id
     * and the time is the current time. A null bean prints nothing.
     */
    public void printLogisticsInfo(StockProductParams bean, String mftName) {
        if (bean == null)
            return;
        TicketPrintBean printBean = new TicketPrintBean();
        printBean.setPrintCount(1);
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG, TicketAlign.CENTER,
                LoginCtrl.getInstance().getUserModel().getShopName()));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG, TicketAlign.CENTER,
                I18nUtils.getString(R.string.print_return_ticket)));
        printBean.addLineStr();
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT,
                I18nUtils.getString(R.string.cao_zuo_ren_b) + LoginCtrl.getInstance().getUserModel().getCashierId()));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT,
                I18nUtils.getString(R.string.gong_huo_shang_b) + mftName));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT,
                I18nUtils.getString(R.string.shang_pin_zong_shu_b_2) + StringHelp.formatDoubleCount(bean.orderCount)));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT,
                I18nUtils.getString(R.string.zong_jia_b) + StringHelp.formatPrintMoneyFen(bean.orderAmt)));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT,
                I18nUtils.getString(R.string.cao_zuo_shi_jian_b)
                        + StringHelp.currentDateAndTime()));

        int[] columnWidths = new int[]{360, 120, 240};
        TicketAlign[] columnAligns = new TicketAlign[]{TicketAlign.LEFT,
                TicketAlign.CENTER, TicketAlign.RIGHT};

        printBean.addLineStr();
        printBean.addLineBean(new ColumnLineBean(new String[]{I18nUtils.getString(R.string.shang_pin_ming),
                I18nUtils.getString(R.string.count), I18nUtils.getString(R.string.logistics_return_price)},
                columnAligns, columnWidths));
        printBean.addLineStr();

        for (StockProductParams.StockProduct goodsModel : bean.detailList) {
            printBean.addLineBean(
                    new ColumnLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                            new String[]{
                                    goodsModel.goodsName
                                            + (StringHelp.isEmpty(goodsModel.stockUnit) ? "" : "(" + StringHelp.getUnitName(goodsModel.stockUnit) + ")"),
                                    StringHelp.formatDoubleCount(goodsModel.incomeCount),
                                    StringHelp.formatMoneyFen(goodsModel.incomePrice)
                            },
                            columnAligns,
                            columnWidths));
        }
        printBean.addLineStr();

        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT,
                I18nUtils.getString(R.string.bei_zhu_b) + bean.remarks));

        SSDeviceManager.getInstance().getTicketTask().execute(printBean);
    }

    /**
     * 物流消息打印
     *
     * @param model 对象
     */
    public void printLogisticsInfo(LogisticsManageOrderModel model) {
        // Nothing prints for a null order or one without detail lines.
        if (model == null || model.detailList == null || model.detailList.size() < 1)
            return;


        // orderType "01" goes to printLogisticsInfoStock, "02" to printLogisticsGoodsInfoReturn,
        // and "03" and "05" to printLogisticsInfoShift; any other type prints nothing.
        switch (model.orderType) {
            case "01":
                printLogisticsInfoStock(model);
                break;
            case "02":
                printLogisticsGoodsInfoReturn(model);
                break;
            case "03":
            case "05":
                printLogisticsInfoShift(model);
                break;
            default:
                break;
        }
    }


    private void printLogisticsInfoShift(LogisticsManageOrderModel model) {
        String ticketName;
        String price;
        // "03" and "05" differ only in the title and the price column header.
        if ("03".equals(model.orderType)) {
            //复分货
            ticketName = I18nUtils.getString(R.string.print_shift_ticket);
            price = I18nUtils.getString(R.string.logistics_refect_shift_price);
        } else {
            //订货
            ticketName = I18nUtils.getString(R.string.print_book_ticket);
            price = I18nUtils.getString(R.string.logistics_book_price);
        }
        TicketPrintBean printBean = new TicketPrintBean();
        printBean.setPrintCount(1);
        //设置列宽
        int[] columnWidths = new int[]{250, 100, 200};
        TicketAlign[] columnAligns = new TicketAlign[]{TicketAlign.LEFT,
                TicketAlign.CENTER, TicketAlign.RIGHT};
        // Shop name and title are big and centered; the rest of the header lines are normal and
        // left-aligned.
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG,
                TicketAlign.CENTER, LoginCtrl.getInstance().getUserModel().getShopName()));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG,
                TicketAlign.CENTER, ticketName));

        printBean.addLineStr();
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                TicketAlign.LEFT, I18nUtils.getString(R.string.shen_qing_ren_b)
                + model.applyId));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT,
                I18nUtils.getString(R.string.shen_qing_men_dian_b) + model.shopName));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT,
                I18nUtils.getString(R.string.chu_huo_fang_b) + model.transShopName));

        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                TicketAlign.LEFT, I18nUtils.getString(R.string.shang_pin_zong_shu_b_2)
                + StringHelp.formatDoubleCount(model.cfmOrderCount)));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                TicketAlign.LEFT, I18nUtils.getString(R.string.zong_jia_b_2)
                + StringHelp.formatPrintMoneyFen(model.orderAmt)));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                TicketAlign.LEFT, I18nUtils.getString(R.string.shen_qing_shi_jian_b)
                + model.crtTm));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                TicketAlign.LEFT, I18nUtils.getString(R.string.day_order_finish_time)
                + model.finshTm));

        printBean.addLineStr();
        printBean.addLineBean(new ColumnLineBean(new String[]{I18nUtils.getString(R.string.shang_pin_ming),
                I18nUtils.getString(R.string.count), price},
                columnAligns, columnWidths));
        printBean.addLineStr();

        for (LogistiscManageGoodsModel goodsModel : model.detailList) {
            // Goods with purchase type "02" have their price converted through
            // AmtHelps.getConverNumByMultiply with goodsConvertScale and cut to a long before
            // formatting; others print incomePrice as it is.
            double priceNum = goodsModel.incomePrice;
            if ("02".equals(goodsModel.goodPurchaseType)) {
                priceNum = AmtHelps.getConverNumByMultiply(BigDecimal.valueOf(goodsModel.incomePrice), goodsModel.goodsConvertScale).longValue();
            }
            printBean.addLineBean(
                    new ColumnLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                            new String[]{
                                    goodsModel.goodsName
                                            + (StringHelp.isEmpty(goodsModel.stockUnit) ? "" : "(" + StringHelp.getUnitName(goodsModel.stockUnit) + ")"),
                                    StringHelp.formatDoubleCount(goodsModel.cfmOrderGoodsCount),
                                    StringHelp.formatMoneyFen(priceNum)
                            },
                            columnAligns,
                            columnWidths));
        }
        SSDeviceManager.getInstance().getTicketTask().execute(printBean);
    }

    /**
     * 物流入库消息打印
     *
     * @param model 物流订单
     */
    private void printLogisticsInfoStock(LogisticsManageOrderModel model) {
        TicketPrintBean printBean = new TicketPrintBean();
        printBean.setPrintCount(1);
        // Works on a copy, so removing grouped goods leaves model.detailList untouched.
        List<LogistiscManageGoodsModel> list = new ArrayList<>();
        list.addAll(model.detailList);
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG,
                TicketAlign.CENTER, LoginCtrl.getInstance().getUserModel().getShopName()));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG,
                TicketAlign.CENTER, I18nUtils.getString(R.string.print_stock_ticket)));

        printBean.addLineStr();
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                TicketAlign.LEFT, I18nUtils.getString(R.string.shen_qing_ren_b)
                + model.applyId));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                TicketAlign.LEFT, I18nUtils.getString(R.string.gong_huo_shang_b)
                + model.mftName));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                TicketAlign.LEFT, I18nUtils.getString(R.string.shang_pin_zong_shu_b_2)
                + StringHelp.formatDoubleCount(model.cfmOrderCount)));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                TicketAlign.LEFT, I18nUtils.getString(R.string.zong_jia_b)
                + StringHelp.formatPrintMoneyFen(model.orderAmt)));

        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                TicketAlign.LEFT, I18nUtils.getString(R.string.yu_fu_jin_e_b)
                + StringHelp.formatPrintMoneyFen(model.advancePayment)));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                TicketAlign.LEFT, I18nUtils.getString(R.string.shen_qing_shi_jian_b)
                + model.crtTm));
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                TicketAlign.LEFT, I18nUtils.getString(R.string.day_order_finish_time)
                + model.finshTm));

        printBean.addLineStr();
        int[] columnWidths = new int[]{300, 100, 200};
        TicketAlign[] columnAligns = new TicketAlign[]{TicketAlign.LEFT,
                TicketAlign.CENTER, TicketAlign.RIGHT};
        printBean.addLineBean(new ColumnLineBean(new String[]{I18nUtils.getString(R.string.shang_pin_ming),
                I18nUtils.getString(R.string.shi_shou_1), I18nUtils.getString(R.string.jin_huo_dan_jia)},
                columnAligns, columnWidths));
        printBean.addLineStr();
        // Product types come from the local database, and each goods is placed under them by
        // looking it up there.
        List<ProductTypeModel> productTypeModels = SqliteProductManager.getInstance()
                .findProductTypesWithSceneType(0, 0L);
        // Keyed by type name in insertion order, so groups print in database type order and two
        // types with the same name share one group.
        Map<String, List<ColumnLineBean>> printMap = new LinkedHashMap<>();
        List<ColumnLineBean> printList;
        long typeId;
        for (ProductTypeModel typeModel : productTypeModels) {
            typeId = typeModel.getTypeId();
            // Types with id 0 are skipped.
            if (typeId == 0)
                continue;

            if (printMap.containsKey(typeModel.getTypeName())) {
                printList = printMap.get(typeModel.getTypeName());
            } else {
                printList = new ArrayList<>();
            }

            for (int i = 0; i < list.size(); i++) {
                LogistiscManageGoodsModel model1 = list.get(i);

                // Goods missing from the database, or with no type array, stay in list and print
                // in the ungrouped block.
                ProductModel dbProductModel = SqliteProductManager.getInstance().findProduct(model1.goodsId);
                if (dbProductModel != null) {
                    long[] array = dbProductModel.getTypeIdArray();
                    if (array == null)
                        continue;
                    List<Long> longs = ArrayUtils.arrayToList(array);
                    if (longs == null || !longs.contains(typeModel.getTypeId())) {
                        continue;
                    }

                    double priceNum = model1.incomePrice;
                    if ("02".equals(model1.goodPurchaseType)) {
                        priceNum = AmtHelps.getConverNumByMultiply(BigDecimal.valueOf(model1.incomePrice), model1.goodsConvertScale).longValue();
                    }
                    printList.add(
                            new ColumnLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                                    new String[]{
                                            model1.goodsName
                                                    + (StringHelp.isEmpty(model1.stockUnit) ? "" : "(" + StringHelp.getUnitName(model1.stockUnit) + ")"),
                                            StringHelp.formatDoubleCount(model1.cfmOrderGoodsCount),
                                            StringHelp.formatMoneyFen(priceNum)
                                    },
                                    columnAligns,
                                    columnWidths));

                    // the goods is grouped, so drop it from the ungrouped rest
                    list.remove(i);
                    i--;
                }
            }

            // Types with no matching goods add no group.
            if (printList.size() > 0) {
                printMap.put(typeModel.getTypeName(), printList);
            }
        }

        String typeName;
        // Drains the map in insertion order. A blank line separates groups and follows the last
        // group only when ungrouped goods remain.
        while (printMap.keySet().size() > 0) {
            typeName = (String) printMap.keySet().toArray()[0];
            printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                    TicketAlign.LEFT, typeName));
            printBean.addLineBeanList(printMap.get(typeName));

            printMap.remove(typeName);
            if (printMap.size() > 0 || list.size() > 0) {
                printBean.addEmptyLine();
            }
        }
        // Leftover goods print under the no-group heading with the same price conversion as
        // grouped rows.
        if (list.size() > 0) {
            printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                    TicketAlign.LEFT, I18nUtils.getString(R.string.print_no_group_product)));
            for (LogistiscManageGoodsModel model1 : list) {
                double priceNum = model1.incomePrice;
                if ("02".equals(model1.goodPurchaseType)) {
                    priceNum = AmtHelps.getConverNumByMultiply(BigDecimal.valueOf(model1.incomePrice), model1.goodsConvertScale).longValue();
                }
                printBean.addLineBean(
                        new ColumnLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                                new String[]{
                                        model1.goodsName
                                                + (StringHelp.isEmpty(model1.stockUnit) ? "" : "(" + StringHelp.getUnitName(model1.stockUnit) + ")"),
                                        StringHelp.formatDoubleCount(model1.cfmOrderGoodsCount),
                                        StringHelp.formatMoneyFen(priceNum)
                                },
                                columnAligns,
                                columnWidths));
            }
        }

        printBean.addLineStr();
        printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                TicketAlign.LEFT, I18nUtils.getString(R.string.bei_zhu_b)
                + model.getRemarks()));

        SSDeviceManager.getInstance().getTicketTask().execute(printBean);
    }


    public void printHeavyOrder(OrderModel orderModel) {
        // Passes action "ca_9" with no dish filter and printCheck false.
        printHeavyOrder("ca_9", orderModel);
    }


    /**
     * 打印重要联
     */
    public void printHeavyOrder(String callerTag, OrderModel orderModel) {
        // No dish filter and printCheck false.
        printHeavyOrder(callerTag, orderModel, null, false);
    }


    public synchronized void printHeavyOrder(String action, OrderModel order, List<Long> dishUuid, boolean printCheck) {
        // The whole method is synchronized, so two kitchen print runs through this manager never
        // interleave. It returns early unless LMAppConfig.isDCBCanPosPrint allows printing, and in
        // self-checkout builds.
        if (!LMAppConfig.isDCBCanPosPrint()) {
            XLog.d(" 点餐宝pos 不去打印  :");
            return;
        }
        if (LMAppConfig.isZZSYProject()) {
            XLog.d(" 自助收银 不去打印  :");
            return;
        }
        if (order == null) return;
        // For heavy orders the code below decides whether the slip counts as new and may restrict
        // printing to this terminal's own dishes.
        boolean isHeavy = order.isHeavyOrder();
        String localTermId = LoginCtrl.getInstance().getUserModel().getTermId();

        // Template "02" sizes the customer slip; the kitchen template is picked later from the
        // action.
        BaseTemplate template_common = PrintTemplateManager.getTemplast().getTemplate("02");
        boolean printAll = true;
        boolean isNew = true;
        StringBuffer log = new StringBuffer();
        DeviceLogUtils.packageLogStart(log, "制作单/客单/加菜单/撤单/崔菜单打印。");
        if (isHeavy) {
            // Parsed as allBefourPay OR (onlyWxBefourPay AND channel "00"). Those orders take
            // isAfterEatFirstPay; others count as new only while the update time still equals the
            // creation time.
            if (order.isAllBefourPay() || order.isOnlyWxBefourPay() && "00".equals(order.getChannelType())) {
                isNew = order.isAfterEatFirstPay();
            } else {
                isNew = order.getRecUpdTm().equals(order.getCrtTmStr());
            }
        }
        if (isHeavy) {
            // 酒吧模式下由本机确认的单子，只打印本机下的菜品
            if (LoginCtrl.getInstance().getUserModel().isBarBusi()
                    && "01".equals(order.getMealConfirmChannel())) {
                // In bar mode with confirm channel "01", only the terminal whose id matches
                // getTmTalvatiaId prints, and then only its own dishes.
                if (!localTermId.equals(order.getTmTalvatiaId())) {
                    return;
                }
                printAll = false;
            }
        }

        // Flags filled by the branches below: which slips to print, change mode for the operator
        // lookup, reprint title, list from checkGoodsUpdate, and refund mode.
        boolean printBackTicket = false;
        boolean printCustomerTicket = false;
        boolean isPrintChange = false;
        boolean isMakeAgain = false;
        boolean isAddDishToHurry = false;
        boolean isRefundPrint = false;

        // Each entry wraps a detail line with type 1 for lines to make and 2 for lines to cancel;
        // the first entry's type later picks the whole layout.
        List<ChangeOrderProductModel> list = null;

        // Order states in thirdRefundStates take the cancel path, which prints both slips with
        // type-2 entries unless a setting, a merged order or the rules below stop it.
        if (DataConstants.OrderStatus.thirdRefundStates.contains(order.getOrderState())) {
            // 第三方退款，打印个小票
            DeviceLogUtils.packageLog(log, "撤单打印小票");
            if (!SSAppConfig.getTicketConfig().isCancelPrintReceipt()) {
                DeviceLogUtils.packageLogEnd(log, "撤单不打印菜单【设置isCancelPrintReceipt = false】");
                return;
            }
            if (order.isMergeOrder()) {
                DeviceLogUtils.packageLogEnd(log, "撤单不打印菜单【合单】");
                return;
            }

            boolean isCancelPrint = false;

            // Heavy orders: bar-business orders print unless cancelled; printCheck forces a cancel
            // print; otherwise state "99" returns and other states keep isCancelPrint false.
            if (isHeavy) {
                if (ConstHelps.isBarBusiOrder(order)) {
                    if (order.isCancelOrder()) {
                        DeviceLogUtils.packageLogEnd(log, "撤单不打印菜单【酒吧模式撤单不打单】");
                        return;
                    }
                    isCancelPrint = true;
                } else if (printCheck) {
                    isCancelPrint = true;
                } else {
                    if ("99".equals(order.getOrderState())) {
                        DeviceLogUtils.packageLogEnd(log, "撤单不打印菜单【重餐退款不打单】");
                        return;
                    }
                }
            } else {
                // Light orders: non-third-party cancellations print nothing, and everything else
                // prints as a cancellation.
                if (!order.isThirdOrder() && order.isCancelOrder()) {
                    DeviceLogUtils.packageLogEnd(log, "轻餐取消订单不打印");
                    return;
                }
                isCancelPrint = true;
            }

            boolean isThirdOrder = (order.isThirdOrder() || order.isFyThirdOrder());

            list = new ArrayList<>(order.getDetailList().size());
            for (OrderProductModel model : order.getDetailList()) {
                // Cancel prints take deleted lines, or every line of a third-party order, narrowed
                // to dishUuid when that list is non-empty. Without isCancelPrint the lines are the
                // dishUuid matches, or all lines not deleted.
                if (isCancelPrint) {// 撤单打印
                    if (model.isDelete() || isThirdOrder) {// 已删除菜品
                        if (dishUuid != null && !dishUuid.isEmpty()) {// 优先考虑传入的列表
                            if (!dishUuid.contains(model.getDetailNo())) {
                                continue;
                            }
                        }
                        list.add(new ChangeOrderProductModel(model, 2));  // 添加到撤单菜单
                    }
                } else {
                    if (dishUuid != null && !dishUuid.isEmpty()) {
                        if (!dishUuid.contains(model.getDetailNo())) {
                            continue;
                        }
                        list.add(new ChangeOrderProductModel(model, 2));  // 添加到撤单菜单
                    } else {
                        // 添加到撤单菜单
                        if (!model.isDelete()) {
                            list.add(new ChangeOrderProductModel(model, 2));
                        }
                    }
                }
            }

            isRefundPrint = true;
            printCustomerTicket = true;
            printBackTicket = true;
        } else {
            // Action-specific selection: each branch either fills list or defers to
            // checkGoodsUpdate, and sets which slips print.
            if ("ca_10".equals(action)) {
                list = null;
                isAddDishToHurry = true;
                printCustomerTicket = true;
                printBackTicket = false;
                isPrintChange = true;
            } else if ("ca_3".equals(action) || "ca_4".equals(action)) {
                // "ca_3" and "ca_4" take every printable, non-deleted line as type 1. "ca_4"
                // prints only the kitchen side and marks the slip as made again; "ca_3" prints
                // only the customer side.
                list = new ArrayList<>(order.getDetailList().size());
                for (OrderProductModel model : order.getDetailList()) {
                    if (!model.isCanPrint()) {
                        DeviceLogUtils.packageLog(log, " 菜品未支付 不打印 ： " + model.getGoodsName());
                        continue;
                    }
                    if (!model.isDelete()) {// 未删除的菜品
                        list.add(new ChangeOrderProductModel(model, 1));
                    }
                }
                if ("ca_4".equals(action)) {
                    printBackTicket = true;
                    printCustomerTicket = false;
                    isMakeAgain = true;
                } else {
                    printBackTicket = false;
                    printCustomerTicket = true;
                }
                isPrintChange = true;
            } else if ("ca_5".equals(action)) {
                // "ca_5" takes the same lines, forces isNew so the make template is used, and
                // prints the kitchen side only.
                list = new ArrayList<>(order.getDetailList().size());
                for (OrderProductModel model : order.getDetailList()) {
                    if (!model.isCanPrint()) {
                        DeviceLogUtils.packageLog(log, " 菜品未支付 不打印 ： " + model.getGoodsName());
                        continue;
                    }
                    if (!model.isDelete()) {// 未删除的菜品
                        list.add(new ChangeOrderProductModel(model, 1));
                    }
                }
                isNew = true;
                printBackTicket = true;
                printCustomerTicket = false;
                isPrintChange = true;
            } else if ("ca_6".equals(action)) {
                // "ca_6" prints the kitchen side only and looks up the operator without change
                // mode; its title is replaced later.
                list = new ArrayList<>(order.getDetailList().size());
                for (OrderProductModel model : order.getDetailList()) {
                    if (!model.isCanPrint()) {
                        DeviceLogUtils.packageLog(log, " 菜品未支付 不打印 ： " + model.getGoodsName());
                        continue;
                    }
                    if (!model.isDelete()) {// 未删除的菜品
                        list.add(new ChangeOrderProductModel(model, 1));
                    }
                }
                printBackTicket = true;
                printCustomerTicket = false;
                isPrintChange = false;
            } else if (CartAction.PRODUCT_EXPEDTED.equals(action) || "ca_23".equals(action)) {// 催菜、叫菜
                // Hurry and "ca_23" actions narrow to dishUuid matches when given, are never new,
                // print kitchen only, and on heavy orders print only this terminal's dishes.
                list = new ArrayList<>(order.getDetailList().size());
                if (dishUuid != null && !dishUuid.isEmpty()) {
                    for (OrderProductModel model : order.getDetailList()) {
                        if (!model.isCanPrint()) {
                            DeviceLogUtils.packageLog(log, " 菜品未支付 不打印 ： " + model.getGoodsName());
                            continue;
                        }
                        if (!model.isDelete() && model.isContainsId(dishUuid, null)) {
                            list.add(new ChangeOrderProductModel(model, 1));
                        }
                    }
                } else {
                    for (OrderProductModel model : order.getDetailList()) {
                        if (!model.isCanPrint()) {
                            DeviceLogUtils.packageLog(log, " 菜品未支付 不打印 ： " + model.getGoodsName());
                            continue;
                        }
                        if (!model.isDelete()) {
                            list.add(new ChangeOrderProductModel(model, 1));
                        }
                    }
                }

                isNew = false;
                printAll = false;
                printBackTicket = true;
                printCustomerTicket = false;
                isPrintChange = false;
            } else {
                // Any other action prints both slips from the changed lines that checkGoodsUpdate
                // finds.
                list = null;
                isAddDishToHurry = true;
                printBackTicket = true;
                printCustomerTicket = true;
                isPrintChange = true;
            }

            // checkGoodsUpdate derives the changed lines from the order. On failure the log is
            // closed, the message is shown as a toast and nothing prints.
            if (isAddDishToHurry) { // 菜品列表取自订单的菜品变更
                try {
                    list = ExtendOrderModelObject.INSTANCE.checkGoodsUpdate(order);
                } catch (Exception e) {
                    e.printStackTrace();
                    DeviceLogUtils.packageLogEnd(log, " 制作单/客单/加菜单/撤单/崔菜单打印。 异常 " + e.getMessage());
                    AppInfoUtils.toast(e.getMessage());
                    return;
                }
            }

            if (printCustomerTicket) {
                // A configured customer copy count below 1 turns the customer slip off.
                int ticketCount = SSAppConfig.getTicketConfig().getCustomerPintCount();
                if (ticketCount < 1) {
                    printCustomerTicket = false;
                }
            }

            DeviceLogUtils.packageLog(log, "打印内容状态和数量：printBackTicket=" + printBackTicket + " printCustomerTicket=" + printCustomerTicket + " list.size=" + list.size());
            // Returns when neither slip is wanted; the cancel path never reaches this check.
            if (!printBackTicket && !printCustomerTicket) {
                // 此处只判断不需要打印的情况，不判断是否需要打印
                DeviceLogUtils.packageLogEnd(log, "设置不打印后厨和客单，无打印内容 ");
                return;
            }
        }

        // Both paths end here when no line was selected.
        if (list == null || list.size() < 1) {
            DeviceLogUtils.packageLogEnd(log, "没有可打印的内容");
            return;
        }

        // Order memo plus third-party channel name, split on commas so per-dish memos can be
        // merged without repeats.
        StringBuilder memoSb = getOrderMenoSb(order);

        String[] cacheMemos = null;
        if (!TextUtils.isEmpty(memoSb)) {
            cacheMemos = memoSb.toString().split(",");
        }

        // The customer slip collects every selected line, but it is only sent for heavy orders
        // with printCustomerTicket set.
        TicketPrintBean customerTicket = new TicketPrintBean();
        customerTicket.setPrintCount(1);
        // 获取图片
        if (getTicketImageBean().image != null && template_common.isShow("mchntLogo")) {//图片
            customerTicket.addLineBean(getTicketImageBean());
        }
        customerTicket.addLineBean(new SimpleLineBean(template_common.getTextSize("shopName"), TicketAlign.CENTER, LoginCtrl.getInstance().getUserModel().getShopName()));

        // The first entry decides between make layouts (type 1) and the refund layout (type 2) for
        // the whole run.
        ChangeOrderProductModel orderProductModel = list.get(0);
        boolean isCustomerPrint = (orderProductModel.type == 1);

        BaseTemplate mTemplate_remark;
        String ltitle;
        boolean hurry = false;
        // Template choice: new orders "03"; hurry action "06" with hurry set; "ca_23" "06"; other
        // make slips "05"; refund prints and printCheck runs "04". isMakeAgain and "ca_6" only
        // replace the title.
        if (!isRefundPrint && isCustomerPrint && !printCheck) {
            String templateType;
            if (isCustomerPrint && isNew) {
                templateType = "03";
                ltitle = I18nUtils.getString(R.string.order_print_ticket_make);
            } else if (CartAction.PRODUCT_EXPEDTED.equals(action)) {
                templateType = "06";
                ltitle = I18nUtils.getString(R.string.order_print_ticket_hurry);
                hurry = true;
            } else if ("ca_23".equals(action)) {
                templateType = "06";
                ltitle = I18nUtils.getString(R.string.order_print_order_dish);
            } else {
                templateType = "05";
                ltitle = I18nUtils.getString(R.string.order_print_ticket_add_make);
            }

            if (isMakeAgain) {
                ltitle = I18nUtils.getString(R.string.order_print_ticket_make_again);// 重新打印
            } else if (action.equals("ca_6")) {
                ltitle = I18nUtils.getString(R.string.order_print_ticket_change_desk);
            }
            mTemplate_remark = PrintTemplateManager.getTemplast().getTemplate(templateType);
        } else {
            mTemplate_remark = PrintTemplateManager.getTemplast().getTemplate("04");
            ltitle = I18nUtils.getString(R.string.order_print_ticket_refund);
        }

        customerTicket.addLineStr();
        // 增加订单单号
        addOrderNo(template_common, order, customerTicket);
        // 增加 账单号pos流水号 序号
        addOrdeNoAndGuests(template_common, order, customerTicket);
        SimpleLineBean memoLine = null;
        SimpleLineBean memoLine_remark = null;
        // The order memo goes on the customer slip only for make runs; the kitchen-sized copy in
        // memoLine_remark is handed to addBackPrint for each dish.
        if (!TextUtils.isEmpty(memoSb) && isCustomerPrint) {// 备注不为null 且客单打印
            memoLine = new SimpleLineBean(template_common.getTextSize("userMemo"), TicketAlign.LEFT,
                    I18nUtils.getString(R.string.order_print_user_memo) + memoSb, false);
            memoLine_remark = new SimpleLineBean(mTemplate_remark.getTextSize("userMemo"), TicketAlign.LEFT,
                    I18nUtils.getString(R.string.order_print_user_memo) + memoSb, false);
            customerTicket.addLineBean(memoLine);
        }

        SimpleLineBean cancelReasonLine;
        // A non-empty order cancel reason prints on the customer slip for both make and refund
        // runs.
        if (!TextUtils.isEmpty(order.getOrderCancelReason())) {
            cancelReasonLine = new SimpleLineBean(template_common.getTextSize("dishCancelReason"), TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_dish_cancel_reason) + order.getOrderCancelReason(), false);
            customerTicket.addLineBean(cancelReasonLine);
        }

        customerTicket.addLineStr();

        AbstractLineBean deskInfoLine;
        // Heavy orders show desk and guests; light orders show '#' and the meal code, plus the
        // desk name when present.
        if (isHeavy) {
            deskInfoLine = PrintHelps.getDoubleColumNotByWeight(mTemplate_remark, "tableName", "guestsCount",
                    I18nUtils.getString(R.string.zhuo_tai_b_1) + order.getDeskName(),
                    I18nUtils.getString(R.string.order_print_guests_count) + order.getGuestsCount() + I18nUtils.getString(R.string.day_order_people_unit));
        } else {
            deskInfoLine = new SimpleLineBean(mTemplate_remark.getTextSize("tableName"), TicketAlign.CENTER, "#" + order.getMealCodeStr() + (!TextUtils.isEmpty(order.getDeskName()) ? I18nUtils.getString(R.string.zhuo_tai_b_3) + order.getDeskName() : ""));
        }

        SimpleLineBean crtTmLine = new SimpleLineBean(template_common.getTextSize("crtTm"), TicketAlign.LEFT,
                I18nUtils.getString(R.string.order_print_crt_time) + order.getRecUpdTm());

        // The operator is resolved by PrinterUtil from the change flag, the order and the first
        // selected line.
        String operator = I18nUtils.getString(R.string.order_print_opera_people) + PrinterUtil.getOrderProductCashier(isPrintChange, order, orderProductModel.model);
        SimpleLineBean cashierIdLine = new SimpleLineBean(template_common.getTextSize("cashierId"), TicketAlign.LEFT, operator);
        AbstractLineBean orderCashierLine = PrintHelps.getDoubleColum(mTemplate_remark, "orderNo", "cashierId",
                I18nUtils.getString(R.string.history_order_item_order_no) + order.getOrderNo(),
                operator);

        // When the goodsClose field is hidden, blank lines are added around the header and after
        // each product line.
        boolean goodsCloseShow = !template_common.getField("goodsClose").show;

        PrintColumnModel columnModel = PrintHelps.getColumnModel(template_common, new String[]{"goodsName", "goodsNumber", "goodsAmt"});

        if (goodsCloseShow) customerTicket.addEmptyLine();
        AbstractLineBean titleBean = PrintHelps.getColumnBean(template_common, columnModel, new String[]{I18nUtils.getString(R.string.ming_cheng), I18nUtils.getString(R.string.count), I18nUtils.getString(R.string.amount)});
        customerTicket.addLineBean(titleBean);//标题 名称 数量 金额
        if (goodsCloseShow) customerTicket.addEmptyLine();

        TicketTextSize dishUserMemo_customer = template_common.getTextSize("dishUserMemo");
        TicketTextSize goodsName = mTemplate_remark.getTextSize("goodsName");
        TicketTextSize goodsNumber = mTemplate_remark.getTextSize("goodsNumber");
        mTemplate_remark.getTextSize("userMemo");
        TicketTextSize dishUserMemo_kitchen = mTemplate_remark.getTextSize("dishUserMemo");
        TicketTextSize dishCancelReason_kitchen = mTemplate_remark.getTextSize("dishCancelReason");
        TicketTextSize invoiceName_kitchen = mTemplate_remark.getTextSize("invoiceName");
        // Kitchen slips take unit-price visibility from the kitchen template, not the common one.
        boolean showPrice = mTemplate_remark.getField("goodsUnitPrice").show;//是否显示单价是在后厨单展示时调取后厨单模版的单价位置

        // Kitchen column header; getDoubleColum may return null, and the null is passed on to
        // addBackPrint as it is.
        AbstractLineBean goodsNameAndNumberLine_customer = PrintHelps.getDoubleColum(mTemplate_remark, goodsName, goodsNumber, I18nUtils.getString(R.string.cai_pin), (showPrice ? I18nUtils.getString(R.string.dan_jia_12) : "") + I18nUtils.getString(R.string.count));
        if (goodsNameAndNumberLine_customer != null) {
            goodsNameAndNumberLine_customer.textSize = TicketTextSize.FONT_SIZE_NORMAL;
        }

        // Printer devices for this order come from TicketHelps. printNetTickets gathers one
        // NetTicketBean per printer id as dishes are routed.
        HashMap<String, PrintDeviceModel> printDevices = TicketHelps.getPrintDeviceMap(order);
        HashMap<String, NetTicketBean> printNetTickets = new HashMap<>(printDevices.size());

        // Total row count for separator decisions in addBackPrint, grown below by the size of each
        // package's children.
        int count_index = list.size();

        // 字典文件模板
        TicketTextSize isShowGroupName = mTemplate_remark.getTextSize("isShowGroupName");

        // Detail numbers of type-1 lines, sent in the print-state update and logged.
        List<Long> detailNos = new ArrayList<>(list.size() + 10);// 单号

        List<OrderProductModel> printBackProductList = new ArrayList<>();
        long totalPrice = 0;
        boolean needPrint = false;
        for (int i = 0; i < list.size(); i++) {
            ChangeOrderProductModel changeModel = list.get(i);

            boolean cancleFlag = changeModel.isDeleteProduct();

            String countSign = cancleFlag ? "-" : "x";

            OrderProductModel model = changeModel.model;
            // Lines placed by another terminal are skipped when printAll is false on a heavy
            // order.
            if (!printAll && isHeavy) {
                // 只打印自己下单的
                if (!model.getDishTalvatiaId().equals(localTermId)) {
                    continue;
                }
            }
            // Records that at least one line survived the terminal filter.
            if (!needPrint) needPrint = true;

            ProductModel temp = null;
            // Only type-1 lines count toward the customer total and the print-state update.
            if (changeModel.type == 1) {// 加菜
                detailNos.add(model.getDetailNo());
                totalPrice += changeModel.model.getTotalDisAmt();
            }

            // A package expands to itself plus its children; each gets a customer row, and the
            // non-package rows feed the kitchen list.
            List<OrderProductModel> tempList = new ArrayList<>();
            tempList.add(model);
            if (model.isPackage()) {// 套餐
                tempList.addAll(model.getPackageDetailList());
                count_index += model.getPackageDetailList().size();
            }
            StringBuilder orderDetailMemo = null;
            for (OrderProductModel temp_oderproduct : tempList) {
                temp = SqliteProductManager.getInstance().findProductSimple(temp_oderproduct.getGoodsId());
                String countSuffix = "";
                if (!TextUtils.isEmpty(temp_oderproduct.getStockZhUnit())) {
                    countSuffix = "/" + temp_oderproduct.getStockZhUnit();
                }
                String pck = "";
                if (temp_oderproduct.isPckProduct()) {
                    pck = "-";
                }

                String retract = ConstHelps.getFreeProductTag(temp_oderproduct);
                if (!TextUtils.isEmpty(retract)) {
                    pck = retract + pck;
                }

                // A hurried value of "2" adds a prefix only when the run comes from
                // checkGoodsUpdate.
                boolean jiao = "2".equals(temp_oderproduct.getDishHasHurried());// 喊单
                if (isAddDishToHurry && jiao) {
                    pck = I18nUtils.getString(R.string.deng_3) + pck;
                }

                // Package children show a blank amount on the customer slip.
                String price = temp_oderproduct.isPckProduct() ? " " : StringHelp.formatPrintMoneyFen(temp_oderproduct.getTotalDisAmt());
                AbstractLineBean tempBean = PrintHelps.getColumnBean(
                        template_common,
                        columnModel,
                        new String[]{(pck) + temp_oderproduct.getProductSpecName(),
                                countSign + StringHelp.formatDoubleCount(Double.valueOf(temp_oderproduct.getGoodsNumber())) + countSuffix,
                                price});

                customerTicket.addLineBean(tempBean);
                if (goodsCloseShow) customerTicket.addEmptyLine();

                // For type-1 lines a cashier memo prints as entered, while the merged order and
                // dish memo is stored in remakeProductOrderOne for the kitchen. Without a cashier
                // memo the order memo, or null, is stored; a customer memo replaces the cashier
                // memo line.
                if (changeModel.type == 1) {// 加菜打印备注
                    SimpleLineBean memoLineLine = null;
                    if (temp_oderproduct.getDishCashierMemo().length() > 0) {
                        orderDetailMemo = getProductOrderMemo(temp_oderproduct.getDishCashierMemo(), cacheMemos);

                        memoLineLine = new SimpleLineBean(dishUserMemo_customer, TicketAlign.LEFT, I18nUtils.getString(R.string.bei_zhu_b_7) + temp_oderproduct.getDishCashierMemo() + "]", false);
                        temp_oderproduct.remakeProductOrderOne = orderDetailMemo.toString();
                    } else {
                        if (!TextUtils.isEmpty(memoSb)) {
                            temp_oderproduct.remakeProductOrderOne = memoSb.toString();
                        } else {
                            temp_oderproduct.remakeProductOrderOne = null;
                        }
                    }
                    if (temp_oderproduct.getDishUserMemo().length() > 0) {// 顾客勾选的备注
                        memoLineLine = new SimpleLineBean(dishUserMemo_customer, TicketAlign.LEFT, I18nUtils.getString(R.string.gu_ke_bei_zhu_b) + temp_oderproduct.getDishUserMemo() + "]");
                    }

                    if (memoLineLine != null)
                        customerTicket.addLineBean(memoLineLine);
                } else if (changeModel.type == 2) {// 撤单原因
                    SimpleLineBean cacelReason = null;
                    // Type-2 lines print their cancel reason when present.
                    if (temp_oderproduct.getDishCancelReason().length() > 0) {
                        cacelReason = new SimpleLineBean(dishUserMemo_customer, TicketAlign.LEFT,
                                I18nUtils.getString(R.string.tui_cai_yuan_yin_b) + temp_oderproduct.getDishCancelReason() + "]");
                    }
                    if (cacelReason != null)
                        customerTicket.addLineBean(cacelReason);
                }

                // Packages themselves never reach the kitchen list; their children do, carrying
                // the local ProductModel in productModell for routing.
                if (!temp_oderproduct.isPackage()) {// 不是套餐的情况下
                    if (!printBackTicket) continue;
                    temp_oderproduct.productModell = temp;
                    printBackProductList.add(temp_oderproduct);
                }
            }
        }

        // Starts as all type-1 detail numbers; those routed to at least one printer are removed,
        // leaving the unlinked ones for the log.
        List<Long> resetDetailNos = new ArrayList<>();// 没关联的 备注信息
        resetDetailNos.addAll(detailNos);
        if (printBackTicket && !printBackProductList.isEmpty()) {
            // Optional ordering by the items' own compareTo, reversed to descending, when the user
            // setting asks for sorting by goods.
            if (printBackProductList.size() > 1 && LoginCtrl.getInstance().getUserModel().isDishTicketSortByGoods()) {
                Collections.sort(printBackProductList, new Comparator<OrderProductModel>() {
                    @Override
                    public int compare(OrderProductModel lhs,
                                       OrderProductModel rhs) {
                        return rhs.compareTo(lhs);// 比较大小返回从大到小
                    }
                });
            }

            List<OrderProductModel> targetList = new LinkedList<>();
            for (OrderProductModel tempModel : printBackProductList) {
                // Lines not flagged for kitchen printing are logged and dropped.
                if (!tempModel.isKitchenPrint()) {
                    DeviceLogUtils.packageLog(log, "制作单/加菜单,下单不打单" + tempModel.getDetailNo()
                            + " " + tempModel.getThirdDetailNo() + " kitchenPrint="
                            + tempModel.isKitchenPrint());
                    continue;
                }

                if (tempModel.isPackage()) {// 套餐
                    targetList.add(tempModel);
                    tempModel.packageGoodsTypeIdList.clear();
                    for (OrderProductModel productModel : tempModel.getPackageDetailList()) {// 套餐 详情
                        productModel.packageProductModel = tempModel;
                        targetList.add(productModel);

                        if (productModel.productModell != null && productModel.productModell.getOneTypeId() > 0) {
                            tempModel.packageGoodsTypeIdList.add(productModel.productModell.getOneTypeId());
                        }
                    }
                } else {
                    targetList.add(tempModel);
                }
            }

            int index = 0;
            for (OrderProductModel productModel : targetList) {
                boolean jiao = "2".equals(productModel.getDishHasHurried());// 喊单
                // Make runs show 'x' counts and refund runs '-'.
                String countSign = isCustomerPrint ? "x" : "-";
                String attach = "";
                if (isAddDishToHurry && jiao) {
                    attach = I18nUtils.getString(R.string.deng_3);
                }
                // In hurry mode a line hurried with "2" gets a tag and switches ltitle. ltitle is
                // shared by the rest of the loop, and headers are written when a ticket is first
                // filled, so later tickets in this run carry the new title.
                if (hurry && jiao) {
                    if (jiao) {
                        attach = I18nUtils.getString(R.string.jiao);
                        ltitle = I18nUtils.getString(R.string.order_print_order_dish);
                    } else {
                        ltitle = I18nUtils.getString(R.string.order_print_ticket_hurry);
                    }
                } else if ("4".equals(productModel.getDishHasHurried())) {
                    // A hurried value of "4" tags the line and switches ltitle the same way,
                    // whatever the action.
                    attach = I18nUtils.getString(R.string.jiao);
                    ltitle = I18nUtils.getString(R.string.order_print_order_dish);
                }

                String retract = ConstHelps.getFreeProductTag(productModel);
                if (!TextUtils.isEmpty(retract)) {
                    attach = retract + attach;
                }

                String pck = "";
                if (productModel.isPckProduct()) {
                    pck = I18nUtils.getString(R.string.tao);
                }
                // Prefix order on the kitchen line: free tag, hurry tags, then the package-child
                // mark.
                pck = attach + pck;
                ProductModel productModel_temp = productModel.productModell;

                String countSuffix = "";
                if (!TextUtils.isEmpty(productModel.getStockZhUnit())) {
                    countSuffix = "/" + productModel.getStockZhUnit();
                }

                String countStr;
                // Weighed lines whose weight is not confirmed show a fixed word instead of a
                // count.
                if (productModel.isWeighNoConfirm()) {// 称为 重量待定
                    countStr = I18nUtils.getString(R.string.cheng);
                } else {
                    countStr = countSign + StringHelp.formatDoubleCount(Double.valueOf(productModel.getGoodsNumber())) + countSuffix;
                }

                String totolAmtStr = (showPrice && !productModel.isPckProduct()) ? StringHelp.formatPrintMoneyFen(productModel.getCashierDisPrice()) : "";
                AbstractLineBean contentAndNumberLine = PrintHelps.getDoubleColum(mTemplate_remark,
                        goodsName, goodsNumber,
                        pck + productModel.getProductSpecName(),
                        totolAmtStr + " " + countStr, false, false);
                // A null line means the kitchen template hides the goods columns, so the dish is
                // not routed.
                if (contentAndNumberLine == null) {
                    DeviceLogUtils.packageLog(log, "后厨打印模版 没勾选商品");
                    continue;
                }

                SimpleLineBean memoLine_kitchen = null;
                SimpleLineBean cancleReasonLine_kitchen = null;
                if (!TextUtils.isEmpty(productModel.getDishCashierMemo())) {
                    memoLine_kitchen = new SimpleLineBean(dishUserMemo_kitchen, TicketAlign.LEFT,
                            I18nUtils.getString(R.string.bei_zhu_b_7)
                                    + productModel.getDishCashierMemo() + "]", false);
                }
                SimpleLineBean memoLine_normal = null;

                // The merged memo stored during the customer-slip pass becomes the kitchen memo
                // line.
                if (!TextUtils.isEmpty(productModel.remakeProductOrderOne)) {
                    memoLine_normal = new SimpleLineBean(dishUserMemo_kitchen, TicketAlign.LEFT,
                            I18nUtils.getString(R.string.bei_zhu_b_7)
                                    + productModel.remakeProductOrderOne + "]", false);
                }

                // Refund runs always attach a cancel-reason line, even when the reason is empty.
                if (!isCustomerPrint) {// 撤单
                    cancleReasonLine_kitchen = new SimpleLineBean(dishCancelReason_kitchen, TicketAlign.LEFT,
                            I18nUtils.getString(R.string.tui_cai_yuan_yin_b)
                                    + productModel.getDishCancelReason() + "]");
                }

                // infoId links the line to its detail; the goodsAmt tag and value let the final
                // pass total each kitchen ticket.
                contentAndNumberLine.infoId = productModel.getDetailNo();
                contentAndNumberLine.tag = "goodsAmt";
                contentAndNumberLine.tagValue = productModel.getTotalDisAmt();

                // Argument order matters: addBackPrint names its parameters differently from what
                // is passed, for example deskInfoLine arrives as dividerLineBean and the kitchen
                // header as bottomLineBean.
                boolean printCount = addBackPrint(mTemplate_remark, order, isShowGroupName, invoiceName_kitchen, index, count_index, orderProductModel.type, ltitle,
                        productModel_temp,
                        productModel,
                        printDevices,
                        printNetTickets,
                        contentAndNumberLine,
                        deskInfoLine,
                        goodsNameAndNumberLine_customer,
                        memoLine_kitchen,
                        memoLine_normal,
                        memoLine_remark,
                        cancleReasonLine_kitchen
                );

                // true means at least one printer received the line.
                if (printCount) {
                    resetDetailNos.remove(Long.valueOf(productModel.getDetailNo()));
                }
                index++;
            }

        }

        // When every line belonged to another terminal nothing prints, not even the customer slip.
        if (!needPrint) {// 例如不是本机下的单子 不应该打印的 返回
            DeviceLogUtils.packageLogEnd(log, "没有可打印的内容 needPrint（" + "localTermId=" + localTermId + " dishTalvatiaId=" + orderProductModel.model.getDishTalvatiaId() + "）");
            return;
        }
        if (!detailNos.isEmpty()) {
            try {
                DeviceLogUtils.packageLog(log, "当前网络打印机列表(堂食)：" + DataManager.getInstance().getPrintBackDeviceHash().keySet().toString());
                DeviceLogUtils.packageLog(log, "当前网络打印机列表(外卖)：" + DataManager.getInstance().getPrintCellDeviceHash().keySet().toString());
                DeviceLogUtils.packageLog(log, "后厨打印 订单号:" + order.getOrderNoStr() + " 后厨列表:" + printDevices.keySet().toString());
                DeviceLogUtils.packageLog(log, "后厨打印 订单号:" + order.getOrderNoStr() + " 全部的DetailNo:" + detailNos.toString());
                DeviceLogUtils.packageLog(log, "后厨打印 订单号:" + order.getOrderNoStr() + " 未关联的DetailNo:" + resetDetailNos.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DeviceLogUtils.packageLogEnd(log);

        // 打印客单信息
        if (isHeavy && printCustomerTicket) {
            // Customer slip for heavy orders: type 1 adds total, open time, time and operator;
            // type 2 adds time and operator under a cancel or refund title.
            customerTicket.addLineStr();
            String title = "";
            if (orderProductModel.type == 1) {// 加菜
                title = I18nUtils.getString(R.string.order_print_title_customer);
                // The configured copy count applies only to type 1; refund customer slips keep the
                // single copy set at creation.
                customerTicket.setPrintCount(SSAppConfig.getTicketConfig().getCustomerPintCount());
                if (template_common.getTextSize("totalAmt") != TicketTextSize.HIDE) {
                    // The total is the sum of getTotalDisAmt over the type-1 lines gathered above.
                    AbstractLineBean bean = PrintHelps.getDoubleColum(template_common, "totalAmt", "totalAmt", I18nUtils.getString(R.string.order_print_total_amt), StringHelp.formatPrintMoneyFen(totalPrice));
                    customerTicket.addLineBean(bean);
                    customerTicket.addLineStr();
                }
                // 开台时间
                DeskInfoModel deskInfo = SqliteProductManager.getInstance().findDeskInfo(order.getTableTalvatiaId());
                if (deskInfo != null) {
                    SimpleLineBean openTmLine = new SimpleLineBean(template_common.getTextSize("openTableTm"), TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_open_table_tm) + deskInfo.getOpenTm());
                    customerTicket.addLineBean(openTmLine);
                }

                customerTicket.addLineBean(new SimpleLineBean(template_common.getTextSize("crtTm"), TicketAlign.LEFT,
                        I18nUtils.getString(R.string.order_print_crt_tm) + order.getRecUpdTm()));
                customerTicket.addLineBean(cashierIdLine);
            }
            if (orderProductModel.type == 2) {// 撤单或者退款
                StringBuilder sb = new StringBuilder();
                if (order.isCancelOrder()) {// 撤单
                    sb.append(I18nUtils.getString(R.string.order_print_title_cancel));
                } else {
                    sb.append(I18nUtils.getString(R.string.order_print_title_refund));
                }
                title = sb.toString();
                customerTicket.addLineBean(crtTmLine);
                customerTicket.addLineBean(cashierIdLine);
            }

            // The title goes in at index 1 of the line list after everything else was added.
            customerTicket.insertLineBean(1, new SimpleLineBean(template_common.getTextSize("invoiceName"), TicketAlign.CENTER, title));

            customerTicket.setPrintType(template_common.getType());
            // 获取主打印机的id
            List<String> mainPrintIdList = TicketHelps.getPrintId(order, list.get(list.size() - 1).model);
            // The desk project prints locally; otherwise each id is routed to network or local
            // printing.
            if (LMAppConfig.isDeskProject()) {
                SSDeviceManager.getInstance().getTicketTask().execute(customerTicket);
            } else {
                for (String printId : mainPrintIdList) {
                    if (!TicketHelps.isMainTicket(printId)) {
                        SSDeviceManager.getInstance().printTicket(new NetTicketBean(printId, customerTicket));
                    } else {
                        SSDeviceManager.getInstance().getTicketTask().execute(customerTicket);
                    }
                }
            }
        }
        // The desk project sends no kitchen slips.
        if (LMAppConfig.isDeskProject()) return;
        if (!printNetTickets.isEmpty()) {
            // 批量更新打印成功 的状态
            DataManager.getInstance().orderUpdatePrintState(order.getOrderNo(), detailNos, null);

            // The print state was updated for all type-1 detail numbers before anything is sent.
            // crtTmLine is then resized to the kitchen template, and that same object is reused on
            // every kitchen ticket.
            crtTmLine.textSize = mTemplate_remark.getTextSize("crtTm");//设置大小

            for (NetTicketBean netTicketBean : printNetTickets.values()) {
                PrintDeviceModel deviceModel = printDevices.get(netTicketBean.printId);
                // Kitchen totals print for make runs on devices whose print type is not "03".
                boolean printHasCount = isCustomerPrint && deviceModel != null;
                for (TicketPrintBean printBean : netTicketBean.beans) {
                    // 插入线到最后一行
                    printBean.addLineStr();
                    if (printHasCount && !"03".equals(deviceModel.getPrintType())) {
                        long totalAmtKitchen = 0;
                        // 后厨单打印总价
                        for (AbstractLineBean lineBean : printBean.getLineList()) {
                            if (lineBean.tag != null) {
                                if ("goodsAmt".equals(lineBean.tag)) {
                                    totalAmtKitchen += (Long) lineBean.tagValue;
                                }
                            }
                        }
                        AbstractLineBean bean = PrintHelps.getDoubleColum(mTemplate_remark, "totalAmt", "totalAmt", I18nUtils.getString(R.string.order_print_total_amt), StringHelp.formatPrintMoneyFen(totalAmtKitchen));
                        printBean.addLineBean(bean);
                    }
                    // Every kitchen ticket ends with the order number and operator line, the
                    // creation time and then the printer name.
                    printBean.addLineBean(orderCashierLine);
                    printBean.addLineBean(crtTmLine);
                    printBean.setPrintType(mTemplate_remark.getType());
                    addPrintEnd(printBean, mTemplate_remark, netTicketBean.printId);
                }
                // One network job per printer id, carrying all of that printer's tickets.
                SSDeviceManager.getInstance().printNetTicket(netTicketBean);
            }
        }

    }

    /**
     * 打印管理类
     */

	private void addPrintEnd(TicketPrintBean ticketPrintBean, BaseTemplate template, String createPosNo) {
		//添加打印机名称
		PrintDeviceModel deviceModel = DataManager.getInstance().getPrintBackDeviceHash().get(createPosNo);
		// The printer name comes from the back-device map; an id not found there adds nothing.
		if(deviceModel == null){
			return;
		}
		TicketTextSize textSize = template.getTextSize("printerName");
		ticketPrintBean.addLineBean(new SimpleLineBean(textSize,RIGHT,deviceModel.getTmNameCn()));
	}


	/**
	 * Order memo followed by the channel name for third-party channels, comma-joined. Example:
	 * memo 'no ice' on a third-party channel gives 'no ice,' plus the channel name, while an empty
	 * memo gives the channel name alone.
	 */
	private StringBuilder getOrderMenoSb(OrderModel order) {
		//订单备注
		StringBuilder sb = new StringBuilder(order.getUserMemo());
		//是否显示外卖渠道
		if (DataConstants.ChannelType.ThridChannels.contains(order.getChannelType())) {
			if (!TextUtils.isEmpty(sb)) {
				sb.append(",");
			}
			sb.append(ConstHelps.getChannelTypeStr(order.getChannelType()));
		}
		return sb;
	}

	/**
	 * Appends each order memo that is not already a substring of the dish memo. Example: 'spicy'
	 * with order memos 'less salt' and 'spicy' gives 'spicy,less salt'; a null array returns the
	 * dish memo unchanged.
	 */
	public StringBuilder getProductOrderMemo(String orderMemo,String[] productMemos){
		StringBuilder sb = new StringBuilder(orderMemo);
		if (productMemos != null) {
			for (String memo : productMemos) {
				if(!sb.toString().contains(memo)){
					sb.append(",").append(memo);
				}
			}
		}
		return sb;
	}

	/*
	 * 设置菜品信息(二级小票,菜品签)
	 */
	private boolean addBackPrint(BaseTemplate template, OrderModel order, TicketTextSize typeTextSize, TicketTextSize groupTextSize,
								 int ticketCount, int allTicketCount, int ticketNo,
								 String backPrintName, ProductModel productModel, OrderProductModel item, Map<String, PrintDeviceModel> allPrintDeviceMap, HashMap<String, NetTicketBean> netTicketMap,
								 AbstractLineBean itemLineBean, AbstractLineBean dividerLineBean, AbstractLineBean bottomLineBean,
								 SimpleLineBean remarkLineBean,SimpleLineBean priceLineBean,
								 SimpleLineBean takeMealBean,SimpleLineBean productSignBean) {
		// Explicit printer serial numbers on the line win; entries starting with "KDS" are skipped
		// and unknown ones ignored. Without them getPrintDeviceList picks printers from the device
		// map.
		List<PrintDeviceModel> deviceList = null;
		if (!TextUtils.isEmpty(item.getPrintSerialNo())) {
			String[] serialNoStrs = item.getPrintSerialNo().split(",");
			deviceList = new ArrayList<>();
			for (String noStr : serialNoStrs) {
				if (noStr.startsWith("KDS")) {
					continue;
				}
				PrintDeviceModel device = allPrintDeviceMap.get(noStr);
				if (device != null) {
					deviceList.add(device);
				}

			}
		} else {
			deviceList = getPrintDeviceList(item, item.productModell, allPrintDeviceMap);
		}

		// No printer means the line is not printed and false is returned.
		if (deviceList == null || deviceList.isEmpty()) {
			return false;
		}

		//列行
		ColumnLineBean columnBeanTemp = null;
		// Only a column line can be copied into a per-unit product label below.
		if (itemLineBean.getType() == TicketPrintBean.COLUMN_LINE_BEAN) {
			columnBeanTemp = (ColumnLineBean) itemLineBean;
		}

		boolean isNet = false;
		boolean isIndependent = false;
		boolean printedProductPy = false;
		if (template.getType() == "05" || template.getType() == "03") {
			printedProductPy = true;
		}


		for (PrintDeviceModel model : deviceList) {
			long typeId = 0;
			TicketPrintBean ticketPrintBean = null;
			AbstractLineBean itemLine = null;
			long[] typeIdArray;
			// The per-device flags are reset on each pass.
			isNet = false;
			isIndependent = false;
			// Device print type picks how tickets are shared: "00" one ticket per order grouped by
			// product type, "01" and "03" a new ticket per line, "02" one ticket per product type.
			// Any other type leaves ticketPrintBean null, so the device is skipped.
			switch (model.getPrintType()) {
				case "00":
					//订单
					ticketPrintBean = getTicketPrintBean(order.getOrderNo(), ticketNo, -2, model.getUUID(), netTicketMap);

					// The shared ticket uses group id -2. Grouping by type is switched on only
					// when the group-name size is not hidden, and the line's group is its
					// product's first type id.
					if (ticketPrintBean != null && typeTextSize != TicketTextSize.HIDE) {
						//订单分类
						if (ticketPrintBean.groupMap == null) {
							ticketPrintBean.groupMap = new HashMap<>();
						}
						if (productModel != null) {
							typeIdArray = productModel.getTypeIdArray();
							if (typeIdArray != null && typeIdArray.length > 0) {
								typeId = typeIdArray[0];
							}
						}
					}
					itemLine = null;
					break;

				case "01":
				case "03":
					//菜品
					ticketPrintBean = new TicketPrintBean();
					ticketPrintBean.setActionId(order.getActionId());

					// Each per-line ticket is appended to that printer's NetTicketBean, created on
					// first use.
					NetTicketBean netTicketBean = netTicketMap.get(model.getUUID());
					if (netTicketBean == null) {
						netTicketBean = new NetTicketBean();
						netTicketBean.printId = model.getUUID();
						netTicketMap.put(netTicketBean.printId, netTicketBean);
					}

					netTicketBean.beans.add(ticketPrintBean);

					isNet = true;

					//菜品签(如果普通计量菜)
					if (!item.isWeighGoods() && printedProductPy && "03".equals(model.getPrintType())) {
						isIndependent = true;
					}

					//计算菜品签
					if (isIndependent && columnBeanTemp != null) {
						// The label copies the column line but replaces the count column with a
						// count of 1 plus the unit. A cancel line passed as productSignBean makes
						// the sign '-' instead of 'X'.
						String unitName = "";
						if (!TextUtils.isEmpty(item.getStockZhUnit())) {
							unitName = ("/" + item.getStockZhUnit());
						}

						String mathSign = productSignBean != null ? "-" : "X";

						StringBuilder countUnitSb = new StringBuilder(mathSign);
						countUnitSb.append(1)
								.append(unitName);

						ColumnLineBean columnLineBean = new ColumnLineBean();
						columnLineBean.aligns = columnBeanTemp.aligns;
						columnLineBean.isByWidthsPrintLine = columnBeanTemp.isByWidthsPrintLine;
						columnLineBean.textEmphasized = columnBeanTemp.textEmphasized;
						columnLineBean.widths = columnBeanTemp.widths;
						columnLineBean.texts = new String[columnBeanTemp.texts.length];
						System.arraycopy(columnBeanTemp.texts, 0, columnLineBean.texts, 0, columnBeanTemp.texts.length);
						//第二列为数量/单位
						columnLineBean.texts[1] = countUnitSb.toString();
						itemLine = columnLineBean;
					}

					break;

				case "02": {
					///菜品类别
					long productTypeId = 0;
					// Type "02" printers share one ticket per product type; a product without
					// types goes under id 0.
					if (productModel != null) {
						typeIdArray = productModel.getTypeIdArray();
						if (typeIdArray != null && typeIdArray.length > 0) {
							productTypeId = typeIdArray[0];
						}
					}

					ticketPrintBean = getTicketPrintBean(order.getOrderNo(), ticketNo, productTypeId, model.getUUID(), netTicketMap);
					itemLine = null;
					break;
				}
			}

			//单菜二级签,订单分类
			if (itemLine == null) {
				// Without a per-unit label the original line is used.
				itemLine = itemLineBean;
			}

			// Unmatched device types produce no ticket.
			if (ticketPrintBean == null) {
				continue;
			}

			//保存订单商品关联;
			if (ticketPrintBean.getInfoIdList() == null) {
				// Detail ids of the lines on this ticket, filled as items are inserted below.
				ticketPrintBean.setInfoIdList(new ArrayList<>(10));
			}

			//小票为空时先添加头部
			if (ticketPrintBean.getLineList().isEmpty()) {
				//宽度
				ticketPrintBean.setWidth(model.getWidth());

				//需要打印小票张数
				ticketPrintBean.setPrintCount(1);

				//小票名称
				ticketPrintBean.addLineBean(new SimpleLineBean(groupTextSize, CENTER, backPrintName));

				//订单渠道|类型
				TicketTextSize headerTextSize = template.getTextSize("orderType");
				// The header is written once, while the ticket is still empty: title, order type
				// in brackets, the take-meal and sign lines for non-network tickets, then
				// separators around the two caller lines, which both callers fill with desk info
				// and the kitchen column header.
				ticketPrintBean.addLineBean(new SimpleLineBean(headerTextSize, CENTER, "【" + ConstHelps.getOrderTypeStr(order.getChannelType(), order.getOrderType()) + "】"));

				//添加 取餐号,产品签
				if (!isNet) {
					if (takeMealBean != null) {
						ticketPrintBean.addLineBean(takeMealBean);
					}
					if (productSignBean != null) {
						ticketPrintBean.addLineBean(productSignBean);
					}
				}

				//添加分隔符
				ticketPrintBean.addLineStr();

				//产品名称/基本信息
				ticketPrintBean.addLineBean(dividerLineBean);

				//添加分隔符
				ticketPrintBean.addLineStr();

				//添加单号/时间/操作人
				ticketPrintBean.addLineBean(bottomLineBean);

				//添加分隔符
				ticketPrintBean.addLineStr();
			}

			//订单分类
			//未找到相应菜品分类,使用无类别商品签
			int index;
			// Grouped tickets map each type id to the next insertion index. A missing key unboxes
			// null, which is caught and leaves 0, so a blank line and a type heading are appended
			// and the item goes at the end.
			if (ticketPrintBean.groupMap != null) {
				index = 0;
				try {
					index = ticketPrintBean.groupMap.get(typeId);
				} catch (Exception e) {

				}
				if (index < 1) {
					ProductTypeModel productTypeModel = SqliteProductManager.getInstance().findProductType(typeId);

					ticketPrintBean.addEmptyLine();//空行

					if (productTypeModel != null) {
						ticketPrintBean.addLineStr(productTypeModel.getTypeNameMainLanguage());//名称
					} else {
						ticketPrintBean.addLineStr(I18nUtils.getString(R.string.print_no_group_product));
					}

					// Example: a ticket of 10 lines gains a blank line and a heading, so the first
					// item of that type goes in at index 12.
					index = ticketPrintBean.getLineList().size();
				}
			} else {
				// Ungrouped tickets append at the end.
				index = ticketPrintBean.getLineList().size();
			}

			//插入明细
			ticketPrintBean.insertLineBean(index, itemLine);
			//记录订单与商品对应
			ticketPrintBean.getInfoIdList().add(itemLine.infoId);
			// index now points just past the item, where its extra lines go.
			index++;

			//附加行:商品单价,商品备注
			if (isNet) {
				//网口打印机单独处理
				//商品打印单价,附加行
				if (priceLineBean != null) {
					// Per-line tickets get at most one of price, remark or take-meal line, chosen
					// in that order of priority, plus the sign line.
					ticketPrintBean.insertLineBean(index++, priceLineBean);
				} else if (remarkLineBean != null) { //商品备注
					ticketPrintBean.insertLineBean(index++, remarkLineBean);
				} else if(takeMealBean != null){//取餐码
					ticketPrintBean.insertLineBean(index++, takeMealBean);
				}

				if(productSignBean != null){
					ticketPrintBean.insertLineBean(index++, productSignBean);
				}
			} else {
				// Shared tickets add only the remark line; their take-meal and sign lines were put
				// in the header.
				if (remarkLineBean != null) { //商品备注
					ticketPrintBean.insertLineBean(index++, remarkLineBean);
				}
			}

			// Storing the index after the extra lines keeps the next item of this type below them;
			// example: an item at 12 and a remark at 13 store 14. Ungrouped non-network tickets
			// instead get a separator after every item except the last of the run.
			if (ticketPrintBean.groupMap != null) {
				//记录该分类下一条明细的插入位置
				ticketPrintBean.groupMap.put(typeId, index);
			} else {

				//添加菜品分隔符
				if (!isNet && ticketCount < allTicketCount - 1) {
					//添加行分隔符
					ticketPrintBean.addLineStr();
				}


				//复制多份
				if (isIndependent) {
					NetTicketBean netTicketBean = netTicketMap.get(model.getUUID());
					// Adds goodsNum minus 1 copies of the finished label. Example: 2.5 rounds up
					// to 3, giving 3 labels that each count 1.
					int goodsNum = (int) Math.ceil(item.getGoodsNumber());
					if (goodsNum > 1) {
						for (int i = goodsNum; i > 1; i--) {
							TicketPrintBean temp = new TicketPrintBean();
							temp.copy(ticketPrintBean);
							netTicketBean.beans.add(temp);
						}

					}
				}
			}
		}

		// true once at least one printer was resolved, even if some devices produced no ticket.
		return true;
	}


	/**
	 * 手动打印取酒小票
	 */
	public void printTakeWineOrder(PrintTakeWineModel printTakeWineModel) {
		// A null model prints nothing.
		if(printTakeWineModel == null){
			return;
		}
		//小票信息
		TicketPrintBean ticketPrintBean = new TicketPrintBean();
		ticketPrintBean.setPrintCount(1);
		//餐厅
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER,printTakeWineModel.shopName));

		//小票类型,已取酒
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER,printTakeWineModel.ticketName));

		//手机号
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.shou_ji_hao_b_4)+ StringHelp.keepPhoneScreat(printTakeWineModel.phone)));

		//操作账号
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.cao_zuo_ren_b_7)+printTakeWineModel.opertarName+I18nUtils.getString(R.string.dian_can_bao)));

		//顾客姓名
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.gu_ke_ming_cheng_b)+printTakeWineModel.customerName));

		//存放位置
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.cun_fang_wei_zhi_b)+printTakeWineModel.keepPosition));

		//取出总数
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.qu_chu_zong_shu_b)+printTakeWineModel.totalCount));

		//取出时间
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.qu_chu_shi_jian_b)+printTakeWineModel.takeTime));

		//到期时间
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.dao_qi_shi_jian_b)+printTakeWineModel.overTime));

		//打印时间
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.da_yin_shi_jian_b_1)+printTakeWineModel.printerTime));

		//空行
		ticketPrintBean.addLineStr();

		//表头行
		int[] widths = new int[]{300,150, 150};
		// Columns name with unit, remaining and taken on a 300/150/150 split.
		TicketAlign[] aligns = new TicketAlign[]{LEFT,CENTER,RIGHT};
		String[] titles = new String[]{I18nUtils.getString(R.string.shang_pin_ming), I18nUtils.getString(R.string.wine_surplus), I18nUtils.getString(R.string.wine_take)};
		ticketPrintBean.addLineBean(new ColumnLineBean(titles, aligns, widths));

		//空行
		ticketPrintBean.addLineStr();

		//商品名称，剩余量，本次取出量
		for (PrintTakeWineModel.Wine model: printTakeWineModel.list) {
			// The unit is appended in brackets after the product name.
			String[] values = new String[]{model.productName + "(" + model.unint + ")", model.residueCount, model.takeCount};
			ticketPrintBean.addLineBean(new ColumnLineBean(FONT_SIZE_NORMAL, values, aligns, widths));
		}

		//空行
		ticketPrintBean.addLineStr();

		SSDeviceManager.getInstance().getTicketTask().execute(ticketPrintBean);
	}

	//手动打印酒水订单
	public void printWineOrder(PrintTakeWineModel printTakeWineModel){
		// A null model prints nothing.
		if(printTakeWineModel == null){
			return;
		}
		//小票信息
		TicketPrintBean ticketPrintBean = new TicketPrintBean();
		//需要打印小票张数
		ticketPrintBean.setPrintCount(1);

		//补打
		if(printTakeWineModel.isLatePlay){
			// isLatePlay adds a marker line at the very top.
			ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.mbu_da_n)));
		}

		//手机号
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.shou_ji_hao_b_4)+ StringHelp.keepPhoneScreat(printTakeWineModel.phone)));

		//餐厅
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER,printTakeWineModel.shopName));

		//小票名称
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER, printTakeWineModel.ticketName));

		//手机号
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.shou_ji_hao_b_4)+ StringHelp.keepPhoneScreat(printTakeWineModel.phone)));

		//操作账号
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.cao_zuo_ren_b_7)+printTakeWineModel.opertarName));

		//存放位置
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.cun_fang_wei_zhi_b)+printTakeWineModel.keepPosition));

		//开始存放时间
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.cun_fang_shi_jian_b_1)+printTakeWineModel.keepTime));

		//到期时间
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.dao_qi_shi_jian_b)+printTakeWineModel.overTime));

		//打印时间
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.da_yin_shi_jian_b_1)+printTakeWineModel.printerTime));

		ticketPrintBean.addLineStr();

		int[] widths = new int[]{300, 100, 200};
		TicketAlign[] aligns = new TicketAlign[]{LEFT, CENTER, RIGHT};
		//表头行
		String[] titles = new String[]{I18nUtils.getString(R.string.shang_pin_ming), I18nUtils.getString(R.string.dan_wei), I18nUtils.getString(R.string.count)};
		ticketPrintBean.addLineBean(new ColumnLineBean(titles, aligns, widths));

		//具体商品
		ticketPrintBean.addLineStr();

		for (PrintTakeWineModel.Wine model : printTakeWineModel.list) {
			// Rows are name, unit and remaining count on a 300/100/200 split.
			String[] values = new String[]{model.productName, model.unint, model.residueCount};
			ticketPrintBean.addLineBean(new ColumnLineBean(FONT_SIZE_NORMAL, values, aligns, widths));
		}


		ticketPrintBean.addLineStr();

		//备注
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.bei_zhu_b_14)+printTakeWineModel.remark));

		SSDeviceManager.getInstance().getTicketTask().execute(ticketPrintBean);
	}



    /**
     * 打印客单
     *
     * @param orderModel
     */
    public void printCustomerOrder(OrderModel orderModel) {

        if (orderModel == null) {
            return;
        }

        if (orderModel.getDetailList().isEmpty()) {
            return;
        }

        // Only heavy orders with at least one detail line get a customer slip.
        if (!orderModel.isHeavyOrder()) {
            XLog.i(" printCustomerOrder  轻餐不用打印客单 ！！！");
            return;
        }

        String bz = orderModel.getUserMemo();
        String[] bzs = null;
        if (!TextUtils.isEmpty(bz)) {
            // The order memo is split on commas for merging into dish memos.
            bzs = bz.split(",");
        }

        TicketPrintBean ticketBean = new TicketPrintBean();

        // Copy count from the customer count in the ticket config.
        ticketBean.setPrintCount(SSAppConfig.getTicketConfig().getCustomerPintCount());

        BaseTemplate template = PrintTemplateManager.getTemplast().getTemplate("02");

        //标题 商户LOGO、商户名
        if (getTicketImageBean().image != null && template.isShow("mchntLogo")) {
            ticketBean.addLineBean(getTicketImageBean());
        }
        ticketBean.addLineBean(new SimpleLineBean(template.getTextSize("shopName"), TicketAlign.CENTER, LoginCtrl.getInstance().getUserModel().getShopName()));

        ticketBean.addLineStr();

        //订单编号
        addOrderNo(template, orderModel, ticketBean);

        //桌号、客人数量
        addOrdeNoAndGuests(template, orderModel, ticketBean);

        //整单备注
        if (!TextUtils.isEmpty(bz)) {
            ticketBean.addLineBean(new SimpleLineBean(template.getTextSize("userMemo"), TicketAlign.LEFT, I18nUtils.getString(R.string.zheng_dan_bei_zhu_b) + bz, false));
        }


        //撤单原因
        if (!TextUtils.isEmpty(orderModel.getOrderCancelReason()) && orderModel.isCancelOrder()) {
            ticketBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.che_dan_bei_zhu_b) + orderModel.getOrderCancelReason(), false));
        }
        ticketBean.addLineStr();

        //产品具体内容
        String[] columns = {"goodsName", "goodsNumber", "goodsAmt"};
        PrintColumnModel summyPrintColumnModel = PrintHelps.getColumnModel(template, columns);
        ticketBean.addLineBean(PrintHelps.getColumnBean(template, summyPrintColumnModel, new String[]{I18nUtils.getString(R.string.ming_cheng), I18nUtils.getString(R.string.count), I18nUtils.getString(R.string.amount)}));

        SimpleLineBean lineBean = null;
        boolean canPrint = false;
        for (OrderProductModel orderProductModel : orderModel.getDetailList()) {
            // The operator line is built from the first detail line, even one skipped below: a
            // mini-program add channel prints a fixed customer text, anything else the cashier id.
            if (lineBean == null) {
                String caozuoren = DataConstants.ChannelType.FyMinApp.contains(orderProductModel.getAddDishChannel()) ? I18nUtils.getString(R.string.cao_zuo_ren_bgu_ke_zi_zhu_xia_dan) : I18nUtils.getString(R.string.cao_zuo_ren_b) + orderModel.getCashierId();
                lineBean = new SimpleLineBean(template.getTextSize("cashierId"), TicketAlign.LEFT, caozuoren);
            }
            String goodsName = orderProductModel.getGoodsName();
            // Lines that may not print are logged and skipped; if none remain the slip is dropped.
            if (!orderProductModel.isCanPrint()) {
                XLog.i(goodsName + "   商品不支持打印，不进行打印 ！！！");
                continue;
            }
            addCustomProduct(template, summyPrintColumnModel, ticketBean, orderProductModel, bzs);
            canPrint = true;
        }

        if (!canPrint) {
            XLog.i("   没有商品不支持打印，不进行打印客单 ！！！");
            return;
        }

        //合计
        ticketBean.addLineStr();
        if (template.getTextSize("totalAmt") != TicketTextSize.HIDE) {
            // The total uses the order's getGoodsDisAmt, not a sum of the printed lines.
            AbstractLineBean doubleColum = PrintHelps.getDoubleColum(template, "totalAmt", "totalAmt", I18nUtils.getString(R.string.order_print_total_amt), StringHelp.formatPrintMoneyFen(orderModel.getGoodsDisAmt()));
            ticketBean.addLineBean(doubleColum);
            ticketBean.addLineStr();
        }

        String invoiceName = I18nUtils.getString(R.string.order_print_title_customer);

        DeskInfoModel deskInfoModel = SqliteProductManager.getInstance().findDeskInfo(orderModel.getTableTalvatiaId());
        if (deskInfoModel != null) {
            SimpleLineBean openTableTm = new SimpleLineBean(template.getTextSize("openTableTm"), com.talvatia.pay.device.constants.TicketAlign.LEFT, I18nUtils.getString(R.string.kai_tai_shi_jian_b_1) + deskInfoModel.getOpenTm());
            ticketBean.addLineBean(openTableTm);
        }

        SimpleLineBean crtTmBean = new SimpleLineBean(template.getTextSize("crtTm"), com.talvatia.pay.device.constants.TicketAlign.LEFT, I18nUtils.getString(R.string.xia_dan_shi_jian_b_2) + orderModel.getRecUpdTm());
        ticketBean.addLineBean(crtTmBean);

        ticketBean.addLineBean(lineBean);

        // The title is inserted at index 1 once the body is complete.
        ticketBean.insertLineBean(1, new SimpleLineBean(template.getTextSize("invoiceName"), TicketAlign.CENTER, invoiceName));

        // The print type is set to "02" directly, the same key as the template read above.
        ticketBean.setPrintType("02");
        ticketBean.setActionId(orderModel.getActionId());
        SSDeviceManager.getInstance().getTicketTask().execute(ticketBean);
    }

    private void addCustomProduct(BaseTemplate template, PrintColumnModel summyPrintColumnModel, TicketPrintBean ticketBean, OrderProductModel orderProductModel, String[] bzs) {
        // Prints a product row and, for packages, each child recursively with no order memos.
        // Deleted lines are tagged and package children get '-'.
        String goodsStockUom = orderProductModel.getStockZhUnit();
        if (!TextUtils.isEmpty(goodsStockUom)) {
            goodsStockUom = "/" + goodsStockUom;
        } else {
            goodsStockUom = "";
        }

        String xuhao = "";
        if (orderProductModel.isDelete()) {
            xuhao = I18nUtils.getString(R.string.tui_2);
        } else if (orderProductModel.isPckProduct()) {
            xuhao = "-";
        }

        AbstractLineBean summyProductBean = PrintHelps.getColumnBean(template, summyPrintColumnModel,
                new String[]{xuhao + orderProductModel.getProductSpecName(), "X" + StringHelp.formatDoubleCount(Double.valueOf(orderProductModel.getGoodsNumber())) + goodsStockUom, StringHelp.formatPrintMoneyFen(orderProductModel.getTotalDisAmt())});

        if (summyProductBean != null)
            ticketBean.addLineBean(summyProductBean);

        if (orderProductModel.isPackage()) {
            List<OrderProductModel> packageDetailList = orderProductModel.getPackageDetailList();
            for (OrderProductModel productModel : packageDetailList) {
                // On devices whose Build.MANUFACTURER equals the fixed string checked here, the
                // blank line before each child is left out; on all others it is added.
                if ("SUNMI".equals(Build.MANUFACTURER)) {
                    XLog.d("sunmi print");
                } else {
                    ticketBean.addEmptyLine();//每个套餐详情前都加一个空行
                }

                addCustomProduct(template, summyPrintColumnModel, ticketBean, productModel, null);
            }
        }

        SimpleLineBean lineBean = null;

        // Only the dish's own cashier memo is printed; the merged text built into bz does not
        // reach the line.
        if (orderProductModel.getDishCashierMemo().length() > 0) {


            StringBuilder bz = new StringBuilder(orderProductModel.getDishCashierMemo());
            if (bzs != null) {
                for (String memo : bzs) {
                    if (!bz.toString().contains(memo)) {
                        bz.append(",");
                        bz.append(memo);
                    }
                }
            }
            lineBean = new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.bei_zhu_b_15) + orderProductModel.getDishCashierMemo() + "]", false);
        }

        // A customer memo, when present, replaces the cashier memo line; both use the dishUserMemo
        // size.
        if (orderProductModel.getDishUserMemo().length() > 0) {
            lineBean = new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.gu_ke_bei_zhu_b_1) + orderProductModel.getDishUserMemo() + "]");
        }

        if (lineBean != null) {
            lineBean.textSize = template.getTextSize("dishUserMemo");
            ticketBean.addLineBean(lineBean);
        }

        // Package children get no trailing blank line, so they stay close under their parent.
        if (!orderProductModel.isPckProduct()) {
            if ("SUNMI".equals(Build.MANUFACTURER)) {
                XLog.d("sunmi print");
            } else {
                ticketBean.addEmptyLine();//每个非套餐子项后都加一个空行
            }
        }
    }

    /**
     * 打印单个菜品的点菜/退菜小票，并分发到各后厨打印机
     *
     * @param optType           1 点菜或催菜，2 退菜
     * @param orderModel
     * @param orderProductModel
     */
    public void printOrderProduct(int optType, OrderModel orderModel, OrderProductModel orderProductModel) {

        if (LMAppConfig.isZZSYProject()) {
            XLog.d("自助收银 不去打印 ");
            return;
        }

        // The desk project prints only from POS devices.
        if (LMAppConfig.isDeskProject() && !CustomApplicaiton.isPosDevice) {
            XLog.d("点餐宝 非pos设备不打印 ");
            return;
        }

        if (orderProductModel == null || orderModel == null) {
            return;
        }
        //正餐中不可打印的菜品不打印
        if (orderModel.isHeavyOrder() && !orderProductModel.isCanPrint()) {
            // Heavy orders skip lines that may not print yet; light orders print regardless.
            XLog.i(orderProductModel.getGoodsName() + " 不打印  " + orderProductModel.isBefourPay());
            return;
        }

        BaseTemplate template = PrintTemplateManager.getTemplast().getTemplate("02");
        BaseTemplate templateKitch;
        String xuhao;
        boolean isTuiCai;
        // optType 2 uses '-' and the "04" kitchen template; any other value uses 'x' and "06".
        if (optType == 2) {
            //退菜模板
            isTuiCai = true;
            xuhao = "-";
            templateKitch = PrintTemplateManager.getTemplast().getTemplate("04");
        } else {
            isTuiCai = false;
            xuhao = "x";
            templateKitch = PrintTemplateManager.getTemplast().getTemplate("06");
        }

        boolean isHeavy = orderModel.isHeavyOrder();

        StringBuilder orderMemo = getOrderMenoSb(orderModel);

        String[] bzs = null;
        if (!TextUtils.isEmpty(orderMemo)) {
            bzs = orderMemo.toString().split(",");
        }

        TicketPrintBean ticketBean = new TicketPrintBean();

        // The local slip built here is only sent for refunds on heavy orders.
        ticketBean.setPrintCount(1);
        BaseTemplate orgTemplate = template;

        //标题 商户LOGO、商户名
        if (getTicketImageBean().image != null && template.isShow("mchntLogo")) {
            ticketBean.addLineBean(getTicketImageBean());
        }
        ticketBean.addLineBean(new SimpleLineBean(template.getTextSize("shopName"), TicketAlign.CENTER, LoginCtrl.getInstance().getUserModel().getShopName()));

        ticketBean.addLineStr();

        //订单编号
        addOrderNo(template, orderModel, ticketBean);

        //桌号、客人数量
        addOrdeNoAndGuests(template, orderModel, ticketBean);

        //分割线
        ticketBean.addLineStr();

        //正餐显示桌台和人数，轻餐显示取餐号
        String dishCodeMemo = orderModel.getMealCodeStr();
        String tableName = orderModel.getDeskName();

        // Heavy orders carry desk and guests into the kitchen header; light orders carry the meal
        // code after '#'.
        AbstractLineBean summyOrderTableBean = isHeavy ?
                PrintHelps.getDoubleColumNotByWeight(templateKitch, "tableName", "guestsCount", I18nUtils.getString(R.string.zhuo_tai_b_1) + tableName
                        , I18nUtils.getString(R.string.order_print_guests_count) + orderModel.getGuestsCount() + I18nUtils.getString(R.string.day_order_people_unit)) :
                new SimpleLineBean(template.getTextSize("tableName"), TicketAlign.CENTER, "#" + dishCodeMemo);

        // The time is the current time, not the order's update time.
        SimpleLineBean summyProductCrtTm = new SimpleLineBean(template.getTextSize("crtTm"), TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_crt_time) + StringHelp.currentDateAndTime());

        // Operator name, plus a suffix when the line was placed from a pad.
        String orderCashierId = I18nUtils.getString(R.string.order_print_opera_people) + getCashierName(orderModel.getCashierId()) + (orderProductModel.isOprByPad() ? I18nUtils.getString(R.string.dian_can_bao_3) : "");
        String[] columns = {"goodsName", "goodsNumber", "goodsAmt"};
        PrintColumnModel summyPrintColumnModel = PrintHelps.getColumnModel(template, columns);

        ticketBean.addLineBean(PrintHelps.getColumnBean(template, summyPrintColumnModel, new String[]{I18nUtils.getString(R.string.ming_cheng), I18nUtils.getString(R.string.count), I18nUtils.getString(R.string.amount)}));

        TicketTextSize dishUserMemoSize = orgTemplate.getTextSize("dishUserMemo");

        TicketTextSize goodsNameSize = templateKitch.getTextSize("goodsName");
        TicketTextSize goodsNumSize = templateKitch.getTextSize("goodsNumber");
        TicketTextSize userMemoSize = templateKitch.getTextSize("userMemo");
        TicketTextSize dishUserSize = templateKitch.getTextSize("dishUserMemo");
        TicketTextSize cancelReasonSize = templateKitch.getTextSize("dishCancelReason");
        TicketTextSize ticketInvoiceName = templateKitch.getTextSize("invoiceName");

        TicketTextSize isShowGroupNameSize = templateKitch.getTextSize("isShowGroupName");

        boolean showUnitPrice = templateKitch.getField("goodsUnitPrice").show;
        AbstractLineBean kitchHeader = PrintHelps.getDoubleColum(templateKitch, goodsNameSize, goodsNumSize, I18nUtils.getString(R.string.cai_pin),
                (showUnitPrice ? I18nUtils.getString(R.string.dan_jia_12) : "") + I18nUtils.getString(R.string.count));

        // The kitchen column header is forced to normal size when present.
        if (kitchHeader != null) {
            kitchHeader.textSize = TicketTextSize.FONT_SIZE_NORMAL;
        }

        SimpleLineBean summyCashierId = new SimpleLineBean(template.getTextSize("cashierId"), TicketAlign.LEFT, orderCashierId);

        // Order number and operator share one kitchen footer line.
        AbstractLineBean summyOrderNo = PrintHelps.getDoubleColum(templateKitch, "orderNo", "cashierId", I18nUtils.getString(R.string.history_order_item_order_no) + orderModel.getOrderNo(), orderCashierId);

        //一份赠品
        String freeProduct = "";
        String freeProductStr = ConstHelps.getFreeProductTag(orderProductModel);
        if (!TextUtils.isEmpty(freeProductStr)) {
            freeProduct += freeProductStr;
        }

        //一份产品
        String goodsStockUom = orderProductModel.getStockZhUnit();
        if (!TextUtils.isEmpty(goodsStockUom)) {
            goodsStockUom = "/" + goodsStockUom;
        } else {
            goodsStockUom = "";
        }
        ticketBean.addLineBean(PrintHelps.getColumnBean(template, summyPrintColumnModel, new String[]{freeProduct + orderProductModel.getProductSpecName(), xuhao + StringHelp.formatDoubleCount(Double.valueOf(orderProductModel.getGoodsNumber())) + goodsStockUom, StringHelp.formatPrintMoneyFen(orderProductModel.getTotalDisAmt())}));

        //厨房小票
        List<OrderProductModel> kichenList = new ArrayList<>();
        // The line and, for a package, its children go through the kitchen loop.
        kichenList.add(orderProductModel);
        if (orderProductModel.isPackage()) {
            kichenList.addAll(orderProductModel.getPackageDetailList());
        }

        HashMap<String, PrintDeviceModel> printDeviceModelMap = TicketHelps.getPrintDeviceMap(orderModel);
        HashMap<String, NetTicketBean> netTicketBeanMap = new HashMap<>(printDeviceModelMap.size());

        boolean isUrge = "2".equals(orderProductModel.getDishHasHurried());

        boolean isDishAdd = optType == 1;
        // optType 1 chooses between two titles by whether getDishHasHurried is "2"; any other
        // optType uses the refund title.
        String ticketInvoiceTitle = isDishAdd ? (isUrge ? I18nUtils.getString(R.string.order_print_order_dish) : I18nUtils.getString(R.string.order_print_ticket_hurry)) : I18nUtils.getString(R.string.order_print_ticket_refund);

        //整单备注：客单一份，后厨一份
        SimpleLineBean kitchOrderBeizhu = null;
        // The order memo prints on the local slip, and a kitchen-sized copy goes to every kitchen
        // ticket.
        if (!TextUtils.isEmpty(orderMemo)) {
            SimpleLineBean orderBeizhu = new SimpleLineBean(orgTemplate.getTextSize("userMemo"), com.talvatia.pay.device.constants.TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_user_memo) + orderMemo, false);
            kitchOrderBeizhu = new SimpleLineBean(templateKitch.getTextSize("userMemo"), com.talvatia.pay.device.constants.TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_user_memo) + orderMemo, false);
            ticketBean.addLineBean(orderBeizhu);
        }

        SimpleLineBean cancelBeizhu = null;
        SimpleLineBean beizhu = null;
        SimpleLineBean kitchBeizhu = null;

        //逐个处理菜品及其套餐子项
        int kitchSize = kichenList.size();
        for (int i = 0; i < kitchSize; i++) {
            OrderProductModel kitchModel = kichenList.get(i);

            // Memo and cancel lines are built only for non-child lines, so children reuse whatever
            // the parent left in beizhu, kitchBeizhu and cancelBeizhu.
            if (!kitchModel.isPckProduct()) {
                if (optType == 1) {
                    //点菜时打印菜品备注
                    SimpleLineBean dishBeizhu;

                    // A cashier memo gives three lines: one for the kitchen remark, one for the
                    // local slip, and a kitchen memo merged with order memos. Without one the
                    // kitchen memo falls back to the order memo.
                    if (kitchModel.getDishCashierMemo().length() > 0) {
                        StringBuilder bz = getProductOrderMemo(kitchModel.getDishCashierMemo(), bzs);
                        beizhu = new SimpleLineBean(dishUserSize, TicketAlign.LEFT, I18nUtils.getString(R.string.bei_zhu_b_7) + kitchModel.getDishCashierMemo() + "]", false);
                        dishBeizhu = new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.bei_zhu_b_7) + kitchModel.getDishCashierMemo() + "]", false);
                        kitchBeizhu = new SimpleLineBean(dishUserSize, TicketAlign.LEFT, I18nUtils.getString(R.string.bei_zhu_b_7) + bz + "]", false);
                    } else {
                        if (!TextUtils.isEmpty(orderMemo)) {
                            kitchBeizhu = new SimpleLineBean(userMemoSize, TicketAlign.LEFT, I18nUtils.getString(R.string.bei_zhu_b_7) + orderMemo + "]", false);
                        } else {
                            kitchBeizhu = null;
                        }
                        dishBeizhu = null;
                        beizhu = null;
                    }

                    // A customer memo replaces the local memo line.
                    if (kitchModel.getDishUserMemo().length() > 0) {
                        dishBeizhu = new SimpleLineBean(userMemoSize, TicketAlign.LEFT, I18nUtils.getString(R.string.gu_ke_bei_zhu_b) + kitchModel.getDishUserMemo() + "]");
                    }

                    if (dishBeizhu != null) {
                        dishBeizhu.textSize = dishUserMemoSize;
                        ticketBean.addLineBean(dishBeizhu);
                    }
                } else {
                    // Refund runs print the parent line's cancel reason on the local slip; the
                    // same object is resized for kitchen use below.
                    cancelBeizhu = new SimpleLineBean(template.getTextSize("dishCancelReason"), com.talvatia.pay.device.constants.TicketAlign.LEFT, I18nUtils.getString(R.string.tui_cai_yuan_yin_b) + orderProductModel.getDishCancelReason() + "]");
                    ticketBean.addLineBean(cancelBeizhu);
                }
            }

            // Packages themselves are not sent to kitchen printers; only ordinary lines and
            // package children are.
            if (!kitchModel.isPackage()) {

                if (cancelBeizhu != null) {
                    cancelBeizhu.textSize = cancelReasonSize;
                }

                String ticketTitle = ticketInvoiceTitle;

                ProductModel prodModel = SqliteProductManager.getInstance().findProductSimple(kitchModel.getGoodsId());
                String goodsStockUomKitch = kitchModel.getStockZhUnit();
                if (!TextUtils.isEmpty(goodsStockUomKitch)) {
                    goodsStockUomKitch = "/" + goodsStockUomKitch;
                } else {
                    goodsStockUomKitch = "";
                }

                String kitchChenFd = "";
                // Kitchen prefix: free tag, then the hurry tag for hurried adds, then the
                // package-child mark.
                kitchChenFd = isDishAdd && isUrge ? I18nUtils.getString(R.string.jiao) : "";
                //套餐子项加上套餐标记，后厨据此区分主菜和套餐子产品
                kitchChenFd += kitchModel.isPckProduct() ? I18nUtils.getString(R.string.tao) : "";

                String freeTag = ConstHelps.getFreeProductTag(kitchModel);
                if (!TextUtils.isEmpty(freeTag)) {
                    kitchChenFd = freeTag + kitchChenFd;
                }

                //菜品数量
                String productNum = kitchModel.isWeighNoConfirm() ? I18nUtils.getString(R.string.cheng) : xuhao + StringHelp.formatDoubleCount(Double.valueOf(kitchModel.getGoodsNumber())) + goodsStockUomKitch;

                //菜品价格 套餐子项单价传空
                String unitPrice = "";
                // Children never show a unit price; other lines only when the kitchen template
                // shows it.
                if (kitchModel.isPckProduct()) {
                    unitPrice = "";
                } else {
                    if (showUnitPrice) {
                        unitPrice = StringHelp.formatPrintMoneyFen(kitchModel.getCashierDisPrice());
                    }
                }

                //多行显示
                AbstractLineBean kitchProduct = PrintHelps.getDoubleColum(templateKitch, goodsNameSize, goodsNumSize, kitchChenFd + kitchModel.getProductSpecName(), unitPrice + " " + productNum, false, false);
                // Hidden goods columns mean there is nothing to route.
                if (kitchProduct == null) {
                    continue;
                }
                // infoId ties the ticket line to this detail number in the ticket's info id list.
                kitchProduct.infoId = kitchModel.getDetailNo();

                //添加到不同的打印机任务
                addBackPrint(templateKitch, orderModel, isShowGroupNameSize, ticketInvoiceName, i, kitchSize, optType, ticketTitle, prodModel, kitchModel, printDeviceModelMap, netTicketBeanMap,
                        kitchProduct, summyOrderTableBean, kitchHeader, beizhu, kitchBeizhu, kitchOrderBeizhu, cancelBeizhu
                );
            }
        }

        // Local refund slip for heavy orders only; its title is inserted at index 1 last.
        if (isTuiCai && isHeavy && !isDishAdd) {
            ticketBean.addLineStr();
            String invoiceName = I18nUtils.getString(R.string.order_print_title_refund);

            ticketBean.addLineBean(summyProductCrtTm);
            ticketBean.addLineBean(summyCashierId);

            ticketBean.setPrintType(orgTemplate.getType());
            TicketTextSize invoiceNameSize = orgTemplate.getTextSize("invoiceName");
            ticketBean.insertLineBean(1, new SimpleLineBean(invoiceNameSize, com.talvatia.pay.device.constants.TicketAlign.CENTER, invoiceName));
            ticketBean.setActionId(orderModel.getActionId());
            SSDeviceManager.getInstance().getTicketTask().execute(ticketBean);
        }

        try {
            // Pauses the calling thread 100 ms after the local work and before network dispatch.
            Thread.sleep(100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //后厨小票统一补上订单号、时间和结尾
        if (!LMAppConfig.isDeskProject() && !netTicketBeanMap.isEmpty()) {
            //网络打印
            NetTicketBean netTicketBean;
            // The desk project skips network dispatch. Each ticket gets a separator, the order and
            // operator line, the time and the printer name, then one job per printer.
            summyProductCrtTm.textSize = templateKitch.getTextSize("crtTm");

            for (Iterator<NetTicketBean> iterator = netTicketBeanMap.values().iterator(); iterator.hasNext(); ) {
                netTicketBean = iterator.next();

                for (Iterator<TicketPrintBean> ticketPrintBeanIterator = netTicketBean.beans.iterator(); ticketPrintBeanIterator.hasNext(); ) {
                    TicketPrintBean ticketPrintBean = ticketPrintBeanIterator.next();
                    ticketPrintBean.addLineStr();
                    //订单号
                    ticketPrintBean.addLineBean(summyOrderNo);
                    ticketPrintBean.addLineBean(summyProductCrtTm);

                    addPrintEnd(ticketPrintBean, templateKitch, netTicketBean.printId);
                    ticketPrintBean.setPrintType(templateKitch.getType());
                }
                SSDeviceManager.getInstance().printNetTicket(netTicketBean);
            }
        }
    }


    /**
     * <p>
     * pos系统 打单数据处理；
     * <p>
     * <p/>
     */


    private String getCurrentCashierName() {
        // Name for the logged-in cashier through the same lookup as getCashierName.
        return DeskActionWorkManager.getInstance().getDishCashierName(LoginCtrl.getInstance().getUserModel().getCashierId());
    }

    public void printRechargeInfo(RechargeModel rechargeInfo) {
        if (rechargeInfo == null) {
            return;
        }
        // Recharge slip from the "10" template, always one copy, with a small line on top.
        BaseTemplate tmp = PrintTemplateManager.getTemplast().getTemplate("10");
        TicketPrintBean bean = new TicketPrintBean();
        //只打印一份
        bean.setPrintCount(1);

        bean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.LEFT, I18nUtils.getString(R.string.vip_print_once_more)));
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("invoiceName"), TicketAlign.CENTER, I18nUtils.getString(R.string.vip_print_recharge_ticket)));
        bean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
        bean.addLineStr();

        if (!TextUtils.isEmpty(rechargeInfo.getPhone())) {
            bean.addLineBean(new SimpleLineBean(tmp.getTextSize("phone"), TicketAlign.LEFT, I18nUtils.getString(R.string.shou_ji_hao_b_3) + StringHelp.keepPhoneScreat(rechargeInfo.getPhone(), true)));
        }
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("memberName"), TicketAlign.LEFT, I18nUtils.getString(R.string.hui_yuan_ming_cheng_b) + rechargeInfo.getUserName()));
        bean.addLineStr();
        //充值门店：
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("shopName"), TicketAlign.LEFT, I18nUtils.getString(R.string.chong_zhi_men_dian_b) + LoginCtrl.getInstance().getUserModel().getShopName()));
        //充值金额：
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("rechargeAmt"), TicketAlign.LEFT, I18nUtils.getString(R.string.chong_zhi_jin_e_b_1) + StringHelp.formatPrintMoneyFen(rechargeInfo.getChargeAmt())));
        //赠送金额
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("donationAmt"), TicketAlign.LEFT, I18nUtils.getString(R.string.zeng_song_jin_e_b_1) + StringHelp.formatPrintMoneyFen(rechargeInfo.getFreeAmt())));
        //赠送积分：
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("donationPoint"), TicketAlign.LEFT, I18nUtils.getString(R.string.zeng_song_ji_fen_b_1) + rechargeInfo.getFreeFoint()));
        //当前余额：
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("currBalance"), TicketAlign.LEFT, I18nUtils.getString(R.string.dang_qian_yu_e_b) + StringHelp.formatPrintMoneyFen(rechargeInfo.getBalance())));
        //充值时间：
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("rechargeTime"), TicketAlign.LEFT, I18nUtils.getString(R.string.chong_zhi_shi_jian_b) + rechargeInfo.getPayTimeStr()));

        String payType = rechargeInfo.getPayTypeStr();
        if (!TextUtils.isEmpty(payType)) {
            // Replaces two configured words in the pay type text with the generic pay string; an
            // empty pay type skips this.
            payType = payType.replace(I18nUtils.getString(R.string.bei_sao), I18nUtils.getString(R.string.pay));
            payType = payType.replace(I18nUtils.getString(R.string.zhu_sao), I18nUtils.getString(R.string.pay));
        }
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("payType"), TicketAlign.LEFT, I18nUtils.getString(R.string.zhi_fu_fang_shi_b_3) + payType));
        //推广员：
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("promoter"), TicketAlign.LEFT, I18nUtils.getString(R.string.tui_guang_yuan_b) + rechargeInfo.getPromoterNameTxt()));

        bean.setPrintType(tmp.getType());
        SSDeviceManager.getInstance().getTicketTask().execute(bean);
    }

    public void printRechargeInfo(RechargePrintModel model) {
        if (model == null) {
            return;
        }

        BaseTemplate tmp = PrintTemplateManager.getTemplast().getTemplate("10");
        TicketPrintBean bean = new TicketPrintBean();
        // Copies come from the member-recharge count; same "10" template as the other overload but
        // with different labels.
        bean.setPrintCount(SSAppConfig.getTicketConfig().getVipChargePrintCount());

        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("invoiceName"), TicketAlign.CENTER, ConfigResHelper.getString(R.string.vip_print_recharge_ticket)));

        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("memberName"), TicketAlign.LEFT, I18nUtils.getString(R.string.hui_yuan_ming_cheng_b) + model.name));

        if (!TextUtils.isEmpty(model.cardNo)) {
            bean.addLineBean(new SimpleLineBean(tmp.getTextSize("memberCard"), TicketAlign.LEFT, I18nUtils.getString(R.string.hui_yuan_shi_ti_ka_hao_b) + model.cardNo));
        }

        bean.addLineStr();

        //手机号码
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("phone"), TicketAlign.LEFT, ConfigResHelper.getString(R.string.vip_phone) + ":" + StringHelp.keepPhoneScreat(model.phone, true)));
        bean.addLineStr();
        //充值门店：
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("shopName"), TicketAlign.LEFT, ConfigResHelper.getString(R.string.vip_recharge_shop) + ":" + model.shop));
        //充值金额：
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("rechargeAmt"), TicketAlign.LEFT, ConfigResHelper.getString(R.string.vip_recharge_amt) + ":" + StringHelp.formatPrintMoneyFen(model.charge)));
        //赠送金额
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("donationAmt"), TicketAlign.LEFT, ConfigResHelper.getString(R.string.vip_recharge_gift_amt) + ":" + StringHelp.formatPrintMoneyFen(model.free)));
        //赠送积分：
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("donationPoint"), TicketAlign.LEFT, ConfigResHelper.getString(R.string.vip_recharge_gift_point) + ":" + model.freePoint));
        //当前余额：
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("currBalance"), TicketAlign.LEFT, ConfigResHelper.getString(R.string.vip_current_blance) + ":" + StringHelp.formatPrintMoneyFen(model.curMoney)));
        //充值时间：
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("rechargeTime"), TicketAlign.LEFT, ConfigResHelper.getString(R.string.vip_recharge_time) + ":" + model.time));

        //支付方式

        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("payType"), TicketAlign.LEFT, ConfigResHelper.getString(R.string.pay_type) + ":" + ConstHelps.getPayTypeStr(model.payType)));

        //推广员：
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("promoter"), TicketAlign.LEFT, ConfigResHelper.getString(R.string.vip_promoter) + ":" + model.getPromoter()));

        bean.setPrintType(tmp.getType());
        SSDeviceManager.getInstance().getTicketTask().execute(bean);
    }

    // 积分编辑
    public void printPointEditInfo(MemberInfoModel inPointModel, long newPoint, String editReason) {
        if (inPointModel == null) {
            return;
        }

        // Points slip from template "13", copies from the points count in the ticket config.
        BaseTemplate tmp = PrintTemplateManager.getTemplast().getTemplate("13");
        TicketPrintBean bean = new TicketPrintBean();
        bean.setPrintCount(SSAppConfig.getTicketConfig().getVipPointPrintCount());

        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("invoiceName"), TicketAlign.CENTER, I18nUtils.getString(R.string.hui_yuan_fji_fen_dan)));
        //收银员
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("cashierId"), TicketAlign.LEFT, I18nUtils.getString(R.string.shift_change_cashier) + LoginCtrl.getInstance().getUserModel().getCashierId()));
        //打印时间：
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("printTime"), TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_crt_time) + StringHelp.currentDateAndTime()));
        bean.addLineStr();
        //会员姓名：
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("memberName"), TicketAlign.LEFT, I18nUtils.getString(R.string.hui_yuan_ming_cheng_b) + inPointModel.getShowName()));

        //手机号码
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("phone"), TicketAlign.LEFT, I18nUtils.getString(R.string.hui_yuan_shou_ji_b) + StringHelp.keepPhoneScreat(inPointModel.getPhone(), true)));
        //会员卡号：
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("memberCard"), TicketAlign.LEFT, I18nUtils.getString(R.string.hui_yuan_ka_hao_b) + inPointModel.getCardNum()));
        // The change printed next is newPoint minus the member's current total. Example: 120 after
        // 100 prints 20, and 80 prints -20.
        bean.addLineStr();
        //本次调整积分
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("editPoint"), TicketAlign.LEFT, I18nUtils.getString(R.string.ben_ci_diao_zheng_ji_fen_b) + (newPoint - inPointModel.getTotalPoint())));
        //调整前积分
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("oldPoint"), TicketAlign.LEFT, I18nUtils.getString(R.string.diao_zheng_qian_ji_fen_b) + inPointModel.getTotalPoint()));
        //调整后积分：
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("editPoint"), TicketAlign.LEFT, I18nUtils.getString(R.string.diao_zheng_hou_ji_fen_b) + newPoint));

        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("editReason"), TicketAlign.LEFT, I18nUtils.getString(R.string.diao_zheng_yuan_yin_b_1) + editReason));

        bean.setPrintType(tmp.getType());
        SSDeviceManager.getInstance().getTicketTask().execute(bean);
    }


    /**
     * 打印 换桌信息;
     *
     * @param oldDeskName 换桌前的桌位名称
     * @param model
     */
    public void printChangeDeskTicket(String oldDeskName, OrderModel model) {
        // Pads never print this.
        if (LMAppConfig.IS_PAD) {
            return;
        }

        if (model == null) {
            return;
        }

        // Table-change slips use template "08".
        BaseTemplate tmpTurntable = PrintTemplateManager.getTemplast().getTemplate("08");
        // Package children show the package name when the full-name setting is on, otherwise a
        // short tag.
        boolean isBackOrderFullName = SSAppConfig.getTicketConfig().isPrintBackOrderFullName();
        boolean isBackPrintPrice = tmpTurntable.getTextSize("goodsUnitPrice") != TicketTextSize.HIDE;
        TicketTextSize goodNameTs = tmpTurntable.getTextSize("goodsName");
        TicketTextSize goodNumberTs = tmpTurntable.getTextSize("goodsNumber");
        TicketTextSize orOrderUserMemo = tmpTurntable.getTextSize("userMemo");
        TicketTextSize orOrderUserMemo1 = tmpTurntable.getTextSize("dishUserMemo");
        TicketTextSize orOrderUserMemo2 = tmpTurntable.getTextSize("dishUserMemo");
        //备注信息;
        SimpleLineBean userMemoLine = null;
        StringBuilder sb = getOrderMenoSb(model);
        if (!TextUtils.isEmpty(sb)) {
            SimpleLineBean userLine = new SimpleLineBean(
                    tmpTurntable.getTextSize("userMemo"),
                    TicketAlign.LEFT,
                    I18nUtils.getString(R.string.order_print_user_memo) + sb,
                    false);
            userMemoLine = userLine;
        }
        List<OrderProductModel> orderProductList = model.getDetailList();
        //已完成或已删除的菜品从明细中移除;
        Iterator<OrderProductModel> iterator = orderProductList.iterator();
        // Finished or deleted lines are removed from the list returned by getDetailList; the rest,
        // plus package children, form orderFullBaseList.
        int listSize = (orderProductList.size() + 10);
        List<OrderProductModel> orderFullBaseList = new ArrayList<>(listSize);
        while (iterator.hasNext()) {
            OrderProductModel orderProduct = iterator.next();
            if (orderProduct.isFinshStateDish() || orderProduct.isDelete()) {
                iterator.remove();
                continue;
            }
            orderFullBaseList.add(orderProduct);
            if (orderProduct.isPackage()) {
                //套餐容器
                orderFullBaseList.addAll(orderProduct.getPackageDetailList());
            }
        }

        HashMap<String, PrintDeviceModel> printDeviceMap = TicketHelps.getPrintDeviceMap(model);
        // One slip per printer of the order, each sent as a network job to that printer.
        if (!printDeviceMap.isEmpty()) {
            for (PrintDeviceModel machineInfo : printDeviceMap.values()) {
                TicketPrintBean bean = new TicketPrintBean();
                // Width is set to 80 for every printer.
                bean.setWidth(80);
                //[换桌单]
                bean.addLineBean(new SimpleLineBean(tmpTurntable.getTextSize("invoiceName"), TicketAlign.CENTER, ConfigResHelper.getString(R.string.turntable_ticket)));

                bean.addLineStr();

                //原桌名
                bean.addLineBean(new SimpleLineBean(tmpTurntable.getTextSize("orgTableName"), TicketAlign.LEFT, ConfigResHelper.getString(R.string.order_print_original_table_name) + oldDeskName));

                //新桌名
                bean.addLineBean(new SimpleLineBean(tmpTurntable.getTextSize("tableName"), TicketAlign.LEFT, ConfigResHelper.getString(R.string.order_print_new_table_name) + model.getDeskName()));
                //就餐人数
                bean.addLineBean(new SimpleLineBean(tmpTurntable.getTextSize("guestsCount"), TicketAlign.LEFT, ConfigResHelper.getString(R.string.order_print_guests_count) + model.getGuestsCount()));
                if (userMemoLine != null) {
                    bean.addLineBean(userMemoLine);
                }

                bean.addLineStr();

                if (orderProductList != null && orderProductList.size() > 0) {
                    for (OrderProductModel product : orderFullBaseList) {
                        // Printers with no goods list take every line; others only their listed
                        // goods ids. A printer with no match still gets header and footer.
                        if (!hasGoodPrintDevice(product.getGoodsId(), machineInfo)) {
                            continue;
                        }
                        String unit_stock = "";
                        if (!TextUtils.isEmpty(product.getStockZhUnit())) {
                            unit_stock = "/" + product.getStockZhUnit();
                        }
                        String tabTag = "";
                        if (product.isPckProduct()) {
                            if (isBackOrderFullName) {
                                tabTag = "[" + product.getPackageName() + "]";
                            } else {
                                tabTag = "[" + ConfigResHelper.getString(R.string.order_print_tag_tao) + "]";
                            }
                        }

                        String freeTag = ConstHelps.getFreeProductTag(product);

                        // The free tag is only added to non-children.
                        if (!TextUtils.isEmpty(freeTag) && !product.isPckProduct()) {
                            tabTag = freeTag + tabTag;
                        }

                        //数量
                        String goodsNumB = "";
                        if (product.isWeighNoConfirm()) {
                            goodsNumB = "(" + ConfigResHelper.getString(R.string.order_print_tag_weight) + ")";
                        } else {
                            goodsNumB = "X" + StringHelp.formatDoubleCount(Double.valueOf(product.getGoodsNumber())) + unit_stock;
                        }
                        // 价格
                        String money = "";
                        // Price only when the template shows unit price and the line is not a
                        // package child.
                        if (isBackPrintPrice && !product.isPckProduct()) {
                            money = StringHelp.formatPrintMoneyFen(product.getCashierDisPrice());
                        }

                        AbstractLineBean goodDoubleLine = PrintHelps.getDoubleColum(
                                tmpTurntable,//模版
                                goodNameTs,
                                goodNumberTs,
                                //第一列数据
                                tabTag + product.getProductSpecName(),
                                //第二列数据
                                money + " " + goodsNumB,
                                false,
                                false);
                        bean.addLineBean(goodDoubleLine);

                        //非套餐子项打印备注；
                        if (!product.isPckProduct()) {
                            SimpleLineBean userMemoBean = null;
                            SimpleLineBean cashMemoBean = null;


                            // The cashier memo is passed without order memos, so it prints as
                            // entered.
                            if (product.getDishCashierMemo().length() > 0) {
                                //收银备注;
                                StringBuilder dishCashierMemo = getProductOrderMemo(product.getDishCashierMemo(), null);
                                cashMemoBean = new SimpleLineBean(
                                        orOrderUserMemo2,
                                        TicketAlign.LEFT,
                                        "[" + ConfigResHelper.getString(R.string.order_print_sale_memo) + dishCashierMemo + "]",
                                        false);
                            }

                            if (product.getDishUserMemo().length() > 0) {
                                //客户备注
                                userMemoBean = new SimpleLineBean(
                                        orOrderUserMemo,
                                        TicketAlign.LEFT,
                                        "[" + ConfigResHelper.getString(R.string.order_print_guests_remark) + ":" + product.getDishUserMemo() + "]"
                                );
                            }
                            // The customer memo gets the dishUserMemo size and prints before the
                            // cashier memo.
                            if (userMemoBean != null) {
                                userMemoBean.textSize = orOrderUserMemo1;
                                bean.addLineBean(userMemoBean);
                            }
                            if (cashMemoBean != null) {
                                bean.addLineBean(cashMemoBean);
                            }
                        }
                    }
                    bean.addLineStr();
                }
                // 流水号
                bean.addLineBean(new SimpleLineBean(tmpTurntable.getTextSize("orderNo"), TicketAlign.LEFT, ConfigResHelper.getString(R.string.vip_order_no) + ":" + model.getOrderNo()));
                bean.addLineBean(new SimpleLineBean(tmpTurntable.getTextSize("cashierId"), TicketAlign.LEFT, ConfigResHelper.getString(R.string.print_operator) + ":" + getCashierName(model.getCashierId())));
                bean.addLineBean(new SimpleLineBean(tmpTurntable.getTextSize("crtTm"), TicketAlign.LEFT, ConfigResHelper.getString(R.string.operation_time) + ":" + model.getRecUpdTm()));

                //设置打印类型;
                bean.setPrintType(tmpTurntable.getType());
                bean.setActionId(model.getActionId());
                NetTicketBean netTicketBean = new NetTicketBean(machineInfo.getUUID(), bean);
                SSDeviceManager.getInstance().printNetTicket(netTicketBean);
            }
        }
    }

    //商品是否由该打印机打印;未指定商品的打印机打印全部;
    private boolean hasGoodPrintDevice(long goodsId, PrintDeviceModel model) {
        // Goods ids are compared as strings; an empty goods list means the printer takes
        // everything.
        String goodStr = goodsId + "";
        if (model.getGoodsList().isEmpty()) {
            return true;
        } else if (model.getGoodsList().contains(goodStr)) {
            return true;
        }
        return false;
    }


    // 获取商品对应的打印机列表;
    public static List<PrintDeviceModel> getPrintDeviceList(OrderProductModel product, ProductModel dish, Map<String, PrintDeviceModel> printDeviceMap) {
        // Check order per printer: type-bound printers decide by product type only; an empty goods
        // list takes all; cut-order printers accept a package when any child goods id is listed;
        // otherwise the goods id must be listed.
        List<PrintDeviceModel> printDeviceList = new ArrayList<>(printDeviceMap.size());
        String goodsId = product.getGoodsId() + "";
        for (PrintDeviceModel model : printDeviceMap.values()) {
            //判断是否为分类打印机;
            if (model.isTypeBindPrinter()) {
                if (model.isProductTypePrint(dish, product)) {
                    printDeviceList.add(model);
                }
                continue;
            }

            //按菜品打印;默认不指定菜品就是打印全部;
            if (model.getGoodsList().isEmpty()) {
                printDeviceList.add(model);
                continue;
            }
            //后厨切单支持指定菜品打印;
            if (product.isPackage() && model.isCutOrder() && product.packageGoodsIdList.size() > 0) {
                // One matching child is enough; the printer is added once.
                for (String goodsIdTao : product.packageGoodsIdList) {
                    if (model.getGoodsList().contains(goodsIdTao)) {
                        printDeviceList.add(model);
                        break;
                    }
                }
                continue;
            }
            //按商品Id匹配;
            if (model.getGoodsList().contains(goodsId)) {
                printDeviceList.add(model);
            }
        }
        return printDeviceList;
    }

    /**
     * Group id for each shared kitchen ticket, used by getTicketPrintBean to find the ticket for a
     * product type. Weak keys let entries go once a ticket is no longer referenced, and the map is
     * synchronized.
     */
    private final Map<TicketPrintBean, Long> ticketGroupIds = Collections.synchronizedMap(new WeakHashMap<TicketPrintBean, Long>());

    private TicketPrintBean getTicketPrintBean(long actionId, int printType, long orderProduceId, String printId, HashMap<String, NetTicketBean> netTicketMap) {
        // Finds the printer's NetTicketBean, creating and registering it when absent. Callers pass
        // the order number as actionId, the slip type as printType and a type id or -2 as
        // orderProduceId.
        NetTicketBean ticketBean = netTicketMap.get(printId);
        if (ticketBean == null) {
            //添加打印;
            ticketBean = new NetTicketBean();
            ticketBean.printId = printId;
            netTicketMap.put(ticketBean.printId, ticketBean);
        }
        // Reuses the first existing ticket with the same group id. Example: two dishes of type 7
        // on a type printer share one ticket.
        for (TicketPrintBean existing : ticketBean.beans) {
            Long groupId = ticketGroupIds.get(existing);
            if (groupId != null && groupId == orderProduceId) {
                return existing;
            }
        }
        TicketPrintBean bean = new TicketPrintBean();
        bean.setActionId(actionId + "");
        // printType 1 gives print type "05"; anything else gives "04".
        bean.setPrintType((1 == printType ? "05" : "04"));
        ticketGroupIds.put(bean, orderProduceId);
        ticketBean.beans.add(bean);
        return bean;
    }

    /**
     * @param testContent 测试信息;
     * @return
     */
    private TicketPrintBean getTestPrintContent(String testContent) {
        // Serial number, optional test text and time; one copy.
        TicketPrintBean bean = new TicketPrintBean();

        bean.setPrintCount(1);
        //设备序列号：
        bean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.she_bei_xu_lie_hao_b_1) + LMAppConfig.appSn));

        if (!TextUtils.isEmpty(testContent)) {
            //测试打印
            bean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.ce_shi_da_yin_b) + testContent));
        }

        //打印时间：
        bean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.da_yin_shi_jian_b_3) + StringHelp.currentDateAndTime()));
        return bean;
    }


    /**
     * 打印测试小票
     */
    public void testPrint(NetworkTicketPrint printerInfo) {
        TicketPrintBean ticketInfo = getTestPrintContent(printerInfo.getHost());
        // Printers without an id get a bean with no printer id; others use their id. The toast is
        // shown right after the call returns, whatever the outcome.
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
        AppInfoUtils.toast(I18nUtils.getString(R.string.toast_print_test_finish));
    }

    /**
     * 打印测试小票
     */
    public void testNetPrint(String printIp) {
        // No IP means a toast and no print.
        if (TextUtils.isEmpty(printIp)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.mei_you_da_yin_ji_ji_ipi));
            return;
        }
        TicketPrintBean ticketInfo = getTestPrintContent(printIp);
        // The test id and host go on both the ticket and its wrapper.
        ticketInfo.printId = NetworkTicketPrint.TEST_NET_TICKET;
        ticketInfo.printerHost = printIp;
        NetTicketBean netTicketInfo = new NetTicketBean(NetworkTicketPrint.TEST_NET_TICKET, ticketInfo);
        netTicketInfo.printerHost = printIp;
        SSDeviceManager.getInstance().printNetTicket(netTicketInfo);
        AppInfoUtils.toast(I18nUtils.getString(R.string.toast_print_test_finish));
    }

    public void testTicketPrint(DeviceConnectType deviceType) {
        // ESC/POS打印机 测试打印
        TicketPrintBean ticketInfo = new TicketPrintBean();
        ticketInfo.setPrintCount(1);
        // The device type tells the ticket task which connection to use.
        ticketInfo.deviceType = deviceType;
        {
            ticketInfo.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG, TicketAlign.CENTER, I18nUtils.getString(R.string.order_print_test_ticket)));
            ticketInfo.addLineBean(new SimpleLineBean(TicketAlign.CENTER, LoginCtrl.getInstance().getUserModel().getShopName()));
            ticketInfo.addLineBean(new SimpleLineBean(TicketAlign.CENTER, StringHelp.currentDateAndTime()));
            // Set单据内容
            int width = SSAppConfig.getTicketConfig().getWidth();
            // Reports the configured width in mm.
            ticketInfo.addLineBean(new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.she_zhi_de_da_yin_kuan_du_b) + width + " mm "));
        }
        // 打印
        SSDeviceManager.getInstance().getTicketTask().execute(ticketInfo);
    }

    /**
     * 订单打印发票
     */
    public void printOrderInvoice(OrderModel orderInvoice, String barCode) {
        // A missing barcode prints nothing; the barcode is encoded 300 by 300.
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
                // The points URL for this order is encoded 300 by 300.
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
                // getQrCodeUrl may return null when the desk has no URL.
                String url = getQrCodeUrl(deskInfoModel);
                imageBean.image = FyAbility.INSTANCE.generateBarCode(url,300,300);
                ticketInfo.addLineBean(imageBean);
            }
            ticketInfo.addEmptyLine();
        }

        // 打印
        SSDeviceManager.getInstance().getTicketTask().execute(ticketInfo);
    }

    public static String getQrCodeUrl(DeskInfoModel deskInfoModel) {
        String tableUrl = deskInfoModel.getTableQrCodeUrl();
        // Child desks use the parent's URL when the parent is found; otherwise their own.
        if (deskInfoModel.isChildDeskModel()) {
            // 如果是子台, 转为主台的二维码
            DeskInfoModel deskInfoParent = SqliteProductManager.getInstance().findDeskInfo(deskInfoModel.getParentTermId());
            if (deskInfoParent != null)
                tableUrl = deskInfoParent.getTableQrCodeUrl();
        }
        // An empty URL returns null.
        if (TextUtils.isEmpty(tableUrl)) return null;
        StringBuilder builder = new StringBuilder(tableUrl);
        // Query joiner: '?' when the URL has none, '&' otherwise.
        if (!tableUrl.contains("?")) builder.append("?");
        else builder.append("&");
        builder.append("shopId=").append(LMAppConfig.shopId);
        // The fixed type 13 and the desk's seat number follow the shop id.
        builder.append("&type=").append(13);
        builder.append("&seatNo=").append(deskInfoModel.getSeatingNo());
        XLog.d("【点餐二维码】table=" + deskInfoModel + " url=" +builder);
        return builder.toString();
    }
}
