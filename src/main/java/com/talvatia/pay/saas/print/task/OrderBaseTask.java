/*
 * Turns an order into printable ticket lines for a print task, driven by the fields of the task's
 * template. printBaseOrder maps one order-level field to zero or more line beans and adds them to
 * the TicketPrintBean, while addProductInfo and its helpers write each product row, its
 * attributes, memos and package children. Several fields carry state between those calls:
 * lastOrderProductModel decides when a package header is printed, dishIndex numbers rows, and
 * pointModel caches one member point lookup per order number. Subclasses fill the orderModel and
 * flag fields before printing and can override the empty hook methods to change filtering, payment
 * output and start or end behaviour.
 */
package com.talvatia.pay.saas.print.task;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.ability.FyAbility;
import com.talvatia.pay.device.bean.AbstractLineBean;
import com.talvatia.pay.device.bean.BarCodeBean;
import com.talvatia.pay.device.bean.ColumnLineBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketImageBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.device.utils.DeviceLogUtils;
import com.talvatia.pay.device.utils.Log;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.config.SettingConst;
import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.saas.constants.FieldKey;
import com.talvatia.pay.saas.constants.FieldKeyNew;
import com.talvatia.pay.saas.data.ConstHelps;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.jarmodel.GroupPayModel;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderPayModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.DeskStateManager;
import com.talvatia.pay.saas.manager.OrderManager;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.DeskAreaModel;
import com.talvatia.pay.saas.model.DeskInfoModel;
import com.talvatia.pay.saas.model.OrderPayListModel;
import com.talvatia.pay.saas.model.OrderSpecModel;
import com.talvatia.pay.saas.model.OrderTaxInfoModel;
import com.talvatia.pay.saas.model.PrintDeviceModel;
import com.talvatia.pay.saas.model.PrintOrderTimeModel;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.model.TypeProductListModel;
import com.talvatia.pay.saas.model.vip.PointModel;
import com.talvatia.pay.saas.params.vip.CountPointParams;
import com.talvatia.pay.saas.print.PrintUtils;
import com.talvatia.pay.saas.print.template.PrintFieldNew;
import com.talvatia.pay.saas.utils.PayQRCodeUtils;
import com.talvatia.pay.saas.utils.PrintHelps;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.saas.utils.StringUtil;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * Abstract base for order print tasks. The template, logInfo and printDeskInfoModel it uses, and
 * the line helpers such as checkTextBitmapBean, addColumnValue and addBeanAfter, come from
 * PrintQueueTask. Subclasses assign orderModel and the flags below before any field is printed.
 */
public abstract class OrderBaseTask extends PrintQueueTask {

    /**
     * Cached result of the last member point request. It is valid only while pointModelKey matches
     * the current order number, so one order's balance fields trigger at most one successful
     * request.
     */
    private PointModel pointModel;
    protected boolean autoPrint, isPreOrderPrint;
    /**
     * Cut type of the target device. It decides whether a package parent's memo is repeated on
     * back tickets, and it is substring-matched against "01" in addDishMemoBean.
     */
    protected String devicePrintType;
    protected OrderModel orderModel;
    /**
     * When non-empty, crtTm prints this text in place of the order's own creation time string.
     */
    protected String orderCrmTm;

    /**
     * firstOrderProductModel supplies the cashier name when it is set. lastOrderProductModel is
     * the product printed most recently and is compared against the next package child to decide
     * whether a package header line is needed.
     */
    protected OrderProductModel firstOrderProductModel, lastOrderProductModel;
    /**
     * Shared across one print run and emptied in backEndPrint, so each run starts with an empty
     * set.
     */
    protected HashSet<String> printPackageProductSet = new HashSet<>();
    /**
     * Order number that pointModel was fetched for. It is compared on every getPointModel call to
     * decide whether the cache can be reused.
     */
    private String pointModelKey;
    // 是否是结账单
    protected boolean isSettleTicket = false;
    // 退单
    protected boolean isBackTicket = false;

    /**
     * isVerityPrintPckList switches isPrintPackageInfo from "always print package children" to the
     * settle or back ticket config checks.
     */
    protected boolean isDepositOrder = false;
    protected boolean isVerityPrintPckList = false;

    /**
     * When non-empty, every product name gets the cui_1 string in front of it.
     */
    protected String preGoodsName = "";
    // 是否打印退单原点包名
    protected boolean isBackFullPackageName = SSAppConfig.getTicketConfig().isPrintBackOrderFullName();

    /**
     * Consumed by the totalAmt field. It prints only when positive and is reset to 0 afterwards,
     * so a second totalAmt field in the same run prints nothing unless a subclass sets the value
     * again.
     */
    long totaAmt = 0;

    /**
     * Read once when the task is built, from the logged-in user. It gates the goodsBarNum column.
     */
    private boolean isRetaild = LoginCtrl.getInstance().getUserModel().isRetailBusi();
    protected boolean isIgonreOrderFiledKey = false;
    /**
     * Running row number. The "N." prefix uses it while it is positive and the dishIndex field is
     * shown, and each package header printed in addProductName increments it.
     */
    protected int dishIndex = 1;

    /**
     * Uses the task's first product so that the cashier who added the dishes is preferred over the
     * order's cashier.
     */
    protected String getCashierName(OrderModel model) {
        return getCashierName(model, firstOrderProductModel);
    }

    /**
     * With an item, mini-app channels show the guest string instead of a cashier, and other
     * channels show the item's dish cashier plus the dian_can_bao_3 marker when it was entered by
     * pad and this is not the JP app. Without an item, the order's own cashier is used, with the
     * marker driven by isPadConfirm.
     */
    protected String getCashierName(OrderModel model, OrderProductModel fristItem) {
        if (model == null) return "";
        String name;
        if (fristItem != null) {
            String flag = fristItem.isOprByPad() && !SettingConst.isJpApp ? getString(R.string.dian_can_bao_3) : "";
            if (DataConstants.ChannelType.FyMinApp.contains(fristItem.getAddDishChannel())) {
                name = getString(R.string.order_print_add_dish_channel_guests);
            } else {
                name = PrintUtils.getCashierName(fristItem.getDishCashierId()) + flag;
            }
        } else {
            String flag = model.isPadConfirm() && !SettingConst.isJpApp ? getString(R.string.dian_can_bao_3) : "";
            name = PrintUtils.getCashierName(model.getCashierId()) + flag;
        }
        return name;
    }

    /**
     * Walks the template's field list, not keyList, so the output follows template order no matter
     * how keyList is ordered. Hidden fields are still skipped inside printBaseOrder.
     */
    protected void rePrintBaseOrder(OrderModel model, List<FieldKey> keyList, TicketPrintBean bean) {
        if (model == null || keyList == null || bean == null) return;
        List<PrintFieldNew> fieldList = template.getNewTemplateFields();
        for (PrintFieldNew newField : fieldList) {
            if (newField.fieldId != null && keyList.contains(newField.fieldId)) {
                printBaseOrder(model, newField, bean);
            }
        }
    }

    /**
     * Returns false only for field ids this switch does not handle, so callers such as printTeam
     * can try another printer. A null order or a hidden field counts as handled and returns true
     * with nothing added. Lines are collected first and added together with the before and after
     * decorations and the remark, and only if at least one line was produced.
     */
    protected boolean printBaseOrder(OrderModel orderModel, PrintFieldNew field, TicketPrintBean bean) {
        boolean result = true;
        if (orderModel == null || field == null || !field.show) {
            return result;
        }
        // Tags the whole ticket with the order's action id, even when this field ends up adding no
        // lines.
        bean.setActionId(orderModel.getActionId());
        LinkedList<AbstractLineBean> beanList = new LinkedList<>();
        switch (field.fieldId) {
            case orderBarCode:
                // For template type "500" an image barcode is built from a fixed prefix plus the
                // order number string of the task's own orderModel field, falling back to the
                // parameter's third-party number when that string is empty. Other templates print
                // a text barcode only for a valid order number.
                if ("500".equals(template.getType())) {
                    String orderNoStr = this.orderModel.getOrderNoStr();
                    String orderNo = "MXB" + (TextUtils.isEmpty(orderNoStr) ? orderModel.getThirdOrderNo() : orderNoStr);
                    TicketImageBean imageBean = new TicketImageBean();
                    imageBean.image = FyAbility.INSTANCE.generateBarCode(orderNo, 200, 200);
                    imageBean.qrData = orderNo;
                    beanList.add(imageBean);
                } else {
                    String orderNo = orderModel.isVaildOrderNo() ? orderModel.getOrderNoStr() : null;
                    if (!TextUtils.isEmpty(orderNo)) {
                        beanList.add(new BarCodeBean(orderNo));
                        XLog.d(template.getClass() + " " + field.title + " orderNo=" + orderNo);
                    }
                }
                break;
            case thirdOrderBarCode:
            case mealBarCode:
                // Both barcode fields share one converted number. Nothing is added when the
                // conversion yields an empty string.
                String convertOrderNo = ConstHelps.convertThirdOrderNo(orderModel);
                if (!TextUtils.isEmpty(convertOrderNo)) {
                    beanList.add(new BarCodeBean(convertOrderNo));
                    XLog.d(template.getClass() + " " + field.title + " convertOrderNo=" + convertOrderNo);
                }
                break;
            case channelType:
                String channelTypeName = ConstHelps.getOrderTypeStr(orderModel.getChannelType(), orderModel.getOrderType());
                if (!TextUtils.isEmpty(channelTypeName)) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, "【" + channelTypeName + "】"));
                }
                break;
            // checkTextBitmapBean is used rather than a plain line, so desk names can be rendered
            // as images where the helper decides so.
            case tableName:
                if (!TextUtils.isEmpty(orderModel.getDeskName())) {
                    String deskName = field.title + "：" + orderModel.getDeskName();
                    beanList.add(checkTextBitmapBean(field.printTextSize, deskName, field, bean));
                }
                break;
            case tableAreaName:
                // The area is looked up by the print desk's term id when a print desk is set, and
                // otherwise by the order's table id. With neither, no line is printed.
                DeskAreaModel areaModel = null;
                if (printDeskInfoModel != null) {
                    areaModel = DeskStateManager.getInstance().getAreaModel(printDeskInfoModel.getTermId());
                } else if (!TextUtils.isEmpty(orderModel.getTableTalvatiaId())) {
                    areaModel = DeskStateManager.getInstance().getAreaModel(orderModel.getTableTalvatiaId());
                }
                if (areaModel != null) {
                    String deskAreaName = field.title + "：" + areaModel.getAreaName();
                    beanList.add(checkTextBitmapBean(field.printTextSize, deskAreaName, field, bean));
                }
                break;
            case mealSerNo:
                if (orderModel.getMealSerNo() > 0) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + orderModel.getMealSerNo()));
                }
                break;

            case cashierId:
                // Only heavy orders print the cashier line, and the name comes from
                // getCashierName, which prefers the first product's cashier.
                if (orderModel.isHeavyOrder()) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + getCashierName(orderModel)));
                }
                break;
            case openCashierId:
                if (!TextUtils.isEmpty(orderModel.getOpenCashierId()) && orderModel.isHeavyOrder()) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + PrintUtils.getCashierName(orderModel.getOpenCashierId())));
                }
                break;
            case payCashierId:
                // The paying cashier appears only once the order is neither cancelled nor still
                // payable, that is after payment.
                if (!TextUtils.isEmpty(orderModel.getPayCashierId()) && !orderModel.isCancelOrder() && !orderModel.isCanPay()) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + PrintUtils.getCashierName(orderModel.getPayCashierId())));
                }
                break;
            case refundCashierId:
                if (!TextUtils.isEmpty(orderModel.getRefundCashierId()) && orderModel.isRefundOrder()) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + PrintUtils.getCashierName(orderModel.getRefundCashierId())));
                }
                break;
            case mealCode:
                // Suppressed only when all three hold: the template wants table-or-meal-code only,
                // the order has a desk name, and tableName is shown. In that case the table line
                // already identifies the order.
                if (!template.isTableOrMealCodeOnly() || orderModel.getDeskName().length() <= 0 || !template.isShow("tableName")) {
                    if (orderModel.getSimleMealCode().length() > 0) {
                        beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：#" + orderModel.getSimleMealCode()));
                    }
                }
                break;
            case mealIndex:
                // mealIndex and mealSerNo print the same number. mealIndex adds a "#" and is
                // limited to non-heavy orders.
                if (orderModel.getMealSerNo() > 0 && !orderModel.isHeavyOrder()) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：#" + orderModel.getMealSerNo()));
                }
                break;
            case openTableTm:
                // Prefers the open time held by the task's own orderModel. hideTitle() drops the
                // "title：" prefix in both branches.
                if (this.orderModel != null && !TextUtils.isEmpty(this.orderModel.getOpenTableTmStr())) {
                    String openTime = hideTitle() ? this.orderModel.getOpenTableTmStr() : field.title + "：" + this.orderModel.getOpenTableTmStr();
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, openTime));
                } else {
                    DeskInfoModel deskInfoModel = null;
                    // Fallback for heavy orders: the desk record is read from the local database,
                    // and its open time is printed only if the desk's current third-party order
                    // number equals this order's, so a time from another order on the same desk is
                    // not used.
                    if (orderModel.isHeavyOrder()) {
                        deskInfoModel = SqliteProductManager.getInstance().findDeskInfo(orderModel.getTableTalvatiaId());
                    }
                    if (deskInfoModel != null && !TextUtils.isEmpty(deskInfoModel.getThirdOrderNo()) && deskInfoModel.getThirdOrderNo().equals(this.orderModel.getThirdOrderNo())) {
                        String tableOpenTm = hideTitle() ? deskInfoModel.getOpenTm() : field.title + "：" + deskInfoModel.getOpenTm();
                        beanList.add(new SimpleLineBean(field.printTextSize, field.align, tableOpenTm));
                    }
                }
                break;
            case crtTm:
                // A non-empty orderCrmTm set by the subclass replaces the order's creation time
                // string.
                if (TextUtils.isEmpty(orderCrmTm)) {
                    String crmTm = field.title + "：" + orderModel.getCrtTmStr();
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, crmTm));
                } else {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + orderCrmTm));
                }
                break;
            case settleTime:
                if (!orderModel.isCancelOrder() && !orderModel.isCanPay()) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + orderModel.getPayTm()));
                }
                break;
            case refundTm:
                if (orderModel.isRefundOrder()) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + orderModel.getRefundTm()));
                }
                break;
            case thirdOrderNo:
                // Third-party orders title the line with the channel name plus the order-number
                // string. Other orders with a third-party number use the field's own title.
                if (orderModel.isThirdOrder()) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, ConstHelps.getChannelTypeStr(orderModel.getChannelType()) + getString(R.string.history_order_item_order_no) + "：" + orderModel.getThirdOrderNo()));
                } else if (!TextUtils.isEmpty(orderModel.getThirdOrderNo())) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + orderModel.getThirdOrderNo()));
                }
                break;
            case creditInfo:
                // The account memo is read as name-dash-phone. Only the part before the first "-"
                // is printed here; for example "X-123" prints "X". A memo without "-" prints
                // whole.
                if (orderModel.isCreditOrder()) {
                    String tempName = orderModel.getAccountMemo();
                    if (!TextUtils.isEmpty(tempName) && tempName.contains("-")) {
                        tempName = tempName.split("-")[0];
                    }
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + tempName));
                }
                break;
            case creditPhone:
                // Uses the second part of the same memo, so "X-123" prints "123", masked when the
                // field asks for phone masking. A memo with nothing after the dash prints no line.
                if (orderModel.isCreditOrder() && !TextUtils.isEmpty(orderModel.getAccountMemo()) && orderModel.getAccountMemo().contains("-")) {
                    String[] nameAndPhone = orderModel.getAccountMemo().split("-");
                    if (nameAndPhone.length > 1) {
                        beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + (field.isPhoneMask() ? StringHelp.keepPhoneScreat(nameAndPhone[1]) : nameAndPhone[1])));
                    }
                }
                break;
            case guestsCount:
                if (orderModel.getGuestsCount() > 0) {
                    // The people unit string is appended unless this is the JP app.
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + orderModel.getGuestsCount() + (SettingConst.isJpApp ? "" : getString(R.string.day_order_people_unit))));
                }
                break;
            case userMemo:
                // userMemo can add two lines: the formatted user memo, then a cancel or refund
                // reason. The reason label depends on the order state, and heavy cancelled orders
                // use a different label from light ones.
                if (!TextUtils.isEmpty(orderModel.getFormatUserMemo())) {
                    String userMemo = field.title + "：" + orderModel.getFormatUserMemo();
                    beanList.add(checkTextBitmapBean(field.printTextSize, userMemo, field, bean));
                }

                if (!TextUtils.isEmpty(orderModel.getOrderCancelReason())) {
                    String orderReason = null;
                    if (orderModel.isCancelOrder()) {
                        orderReason = this.orderModel.isHeavyOrder() ? getString(R.string.order_cancel_print_user_memo) : I18nUtils.getString(R.string.qu_xiao_yuan_yin);
                        orderReason += orderModel.getOrderCancelReason();
                    } else if (orderModel.isRefundOrder()) {
                        orderReason = getString(R.string.tui_kuan_yuan_yin_b) + orderModel.getOrderCancelReason();
                    }
                    if (!TextUtils.isEmpty(orderReason)) {
                        beanList.add(checkTextBitmapBean(field.printTextSize, orderReason, field, bean));
                    }
                }
                break;
            case notifyMsg:
                // Always adds a line, even when the account memo is empty.
                beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + orderModel.getAccountMemo(), false));
                break;
            case depositFee:
                // A deposit marked deleted prints nothing.
                if (orderModel.getDepositModel() != null && !orderModel.getDepositModel().isDelete()) {
                    beanList.add(PrintHelps.getDoubleColum(field.printTextSize, field.title,
                            StringHelp.formatPrintMoneyFen(orderModel.getDepositModel().getTotalDisAmt())));
                }
                break;
            case totalAmt:
                if (totaAmt > 0) {
                    beanList.add(PrintHelps.getDoubleColum(field.printTextSize, field.title, StringHelp
                            .formatPrintMoneyFen(totaAmt)));
                    totaAmt = 0;
                }
                break;
            case waitPayAmt:
            case payQRCode:
                // isNoCode is true when the user's isNotPayBarcode setting is off. Only then is a
                // pay QR code requested.
                boolean isNoCode = LoginCtrl.getInstance().getUserModel().isNotPayBarcode() ? false : true;
                long waitPayAmt = orderModel.getWaitPayAmt();
                // Both fields print only while the order is payable with a positive balance due,
                // and not for an anti-checkouted order that is printing all tickets.
                if (orderModel.isCanPay() && waitPayAmt > 0 && !(orderModel.allTicketPrint && orderModel.isAntiCheckouted())) {

                    if (field.fieldId == FieldKeyNew.payQRCode) {
                        if (isNoCode) {
                            // Fetches the QR content from the server for the amount due. A failed
                            // or null response leaves the bitmap null, and no image is added.
                            HttpStatus httpStatus = DataManager.getInstance().getPayQrcode(orderModel, waitPayAmt, orderModel.isMorePay());
                            Bitmap mQRCode = httpStatus != null && httpStatus.success ? PayQRCodeUtils.createBitmap(
                                (String) httpStatus.obj, 200, 200) : null;
                            if (mQRCode != null) {
                                beanList.add(new TicketImageBean(TicketAlign.CENTER, mQRCode, (String) httpStatus.obj));
                            }
                        }
                    } else if (field.fieldId == FieldKeyNew.waitPayAmt) {
                        if ("26".equals(template.getType())) {
                            beanList.add(PrintHelps.getDoubleColum(field.printTextSize, field.title, StringHelp
                                    .formatPrintMoneyFen(waitPayAmt)));
                        } else {
                            beanList.add(PrintHelps.getDoubleColum(field.printTextSize, field.title, StringHelp
                                    .formatPrintMoneyFen(waitPayAmt)));
                        }
                    }
                }
                break;
            case serviceFee:
                if (orderModel.serviceFree > 0) {
                    beanList.add(PrintHelps.getDoubleColum(field.printTextSize, field.title,
                            StringHelp.formatPrintMoneyFen(orderModel.serviceFree)));
                }
                break;
            case taxFee:
                // The tax lines come from the order's tax map; an empty map adds nothing.
                printTaxFeeDetail(beanList, bean, field, orderModel);
                break;
            case lunchBoxFee:
                if (orderModel.getLunchBoxFee() > 0) {
                    // Uses a fixed product-package name from SettingConst instead of the field
                    // title.
                    beanList.add(PrintHelps.getDoubleColum(field.printTextSize, SettingConst.ProductConstName.PRODUCT_PACKAGE_NAME,
                            StringHelp.formatPrintMoneyFen(orderModel.getLunchBoxFee())));
                }
                break;
            case refundAmt:
                // && binds tighter than ||, so this prints for any refund order, or when a deposit
                // exists and the refund amount is positive.
                if (orderModel.isRefundOrder() || orderModel.getDepositModel() != null && orderModel.getRefundAmt() > 0) {
                    beanList.add(PrintHelps.getDoubleColum(field.printTextSize, field.title,
                            StringHelp.formatPrintMoneyFen(orderModel.getRefundAmt())));
                }
                break;
            case singleGoodsDisAmt:
                if (orderModel.getSingleGoodsDisAmt() > 0) {
                    beanList.add(PrintHelps.getDoubleColum(field.printTextSize, field.title, orderModel.getSingleGoodsDisAmt()));
                }
                break;
            case memberDisAmt:
                // Each member or promotion discount gets its own two-column line, and only when
                // its amount is positive, so one field can add several lines or none.
                if (orderModel.getMemberDayDisAmt() > 0) {
                    beanList.add(PrintHelps.getDoubleColum(field.printTextSize, getString(R.string.hui_yuan_huo_dong_you_hui), orderModel.getMemberDayDisAmt()));
                }
                if (orderModel.getMemberLevelDisAmt() > 0) {
                    beanList.add(PrintHelps.getDoubleColum(field.printTextSize, getString(R.string.hui_yuan_deng_ji_you_hui), orderModel.getMemberLevelDisAmt()));
                }
                if (orderModel.getMemberPriceDisAmt() > 0) {
                    //会员价:【会员价有可能是积分兑物，单独打印下】
                    String memberName = getString(R.string.hui_yuan_jia_you_hui_jin_e);
                    // The label changes only when the order has exactly one detail and that
                    // detail's third detail number starts with "WJFDW".
                    if (orderModel.getDetailList().size() == 1 && orderModel.getDetailList().get(0).getThirdDetailNo().startsWith("WJFDW")) {
                        memberName = I18nUtils.getString(R.string.ji_fen_dui_wu_you_hui);
                    }
                    beanList.add(PrintHelps.getDoubleColum(field.printTextSize, memberName, orderModel.getMemberPriceDisAmt()));
                }

                if (orderModel.getCouponAmt() > 0) {
                    beanList.add(PrintHelps.getDoubleColum(field.printTextSize, getString(R.string.you_hui_quan_di_kou), orderModel.getCouponAmt()));
                }

                if (orderModel.getTimesCardDisAmt() > 0) {
                    beanList.add(PrintHelps.getDoubleColum(field.printTextSize, getString(R.string.ci_ka_you_hui), orderModel.getTimesCardDisAmt()));
                }
                if (orderModel.getIntegralDeductionAmt() > 0) {
                    beanList.add(PrintHelps.getDoubleColum(field.printTextSize, getString(R.string.ji_fen_di_kou), orderModel.getIntegralDeductionAmt()));
                }
                if (orderModel.getPlatHongBao() > 0) {
                    beanList.add(PrintHelps.getDoubleColum(field.printTextSize, I18nUtils.getString(R.string.hong_bao_you_hui), orderModel.getPlatHongBao()));
                }
                if (orderModel.getChargeOffDisAmt() > 0) {
                    beanList.add(PrintHelps.getDoubleColum(field.printTextSize, I18nUtils.getString(R.string.xiao_zhang_you_hui), orderModel.getChargeOffDisAmt()));
                }
                if (orderModel.getFullOrderDisAmt() > 0) {
                    // The label is the cashier discount name with "x1" removed. The amount gets a
                    // leading "-" except on refund orders; for example 300 on a normal order
                    // prints "-" followed by the formatted 300.
                    String name = orderModel.getCashierDisName().replace("x1", "");
                    long disVal = orderModel.getFullOrderDisAmt();
                    String sepr = "-";
                    if (orderModel.isRefundOrder()) {
                        sepr = "";
                    }
                    if (orderModel.getFullOrderDisAmt() < 0) {
                        disVal = Math.abs(disVal);
                        sepr = "";
                    }
                    beanList.add(PrintHelps.getDoubleColum(field.printTextSize, name, sepr + StringHelp.formatPrintMoneyFen(disVal)));
                }
                break;
            case goodsDisAmt:
                // Derived as order discount minus single-goods discount, tax-out fee and service
                // fee. For example 1000 − 200 − 50 − 100 gives 650 fen to the money formatter.
                // Unlike most fields, this line prints even when the result is zero.
                beanList.add(PrintHelps.getDoubleColum(field.printTextSize, field.title, StringHelp.formatPrintMoneyFen(this.orderModel.getOrderDisAmt()
                        - this.orderModel.getSingleGoodsDisAmt() - this.orderModel.taxOutFee - orderModel.serviceFree)));
                break;
            case deliveryAmt:
                if (orderModel.getExpressAmt() > 0) {
                    beanList.add(PrintHelps.getDoubleColum(field.printTextSize, field.title, StringHelp.formatPrintMoneyFen(orderModel.getExpressAmt())));
                }
                break;
            case orderAmt:
                beanList.add(PrintHelps.getDoubleColum(field.printTextSize, field.title,
                        StringHelp.formatPrintMoneyFen(SettingConst.isChangeLanguage ? orderModel.getOrderDisAmtWithTaxFee() : orderModel.getOrderDisAmt())));
                break;
            case realAmt:
                // The paid amount is shown only for orders that are neither cancelled, refunded
                // nor still payable.
                if (!orderModel.isCancelOrder() && !orderModel.isRefundOrder() && !orderModel.isCanPay()) {
                    beanList.add(PrintHelps.getDoubleColum(field.printTextSize, field.title, StringHelp
                            .formatPrintMoneyFen(orderModel.getPayAmt())));
                }
                break;
            case payTypeAmt:
                addPayTypeAmt(orderModel, bean, field, beanList);
                break;
            case orderPhone:
                if (!TextUtils.isEmpty(orderModel.getContactMobile())) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + (field.isPhoneMask() ? StringHelp.keepPhoneScreat(orderModel.getContactMobile()) : orderModel.getContactMobile())));
                }
                break;
            case consigneePhone:
                // The consignee fields print only for cell orders that carry address info with a
                // non-empty value. The phone follows the field's mask setting.
                if (orderModel.isCellOrder() && orderModel.getOrderAddressInfo() != null && !TextUtils.isEmpty(orderModel.getOrderAddressInfo().getPhone())) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + (field.isPhoneMask() ? StringHelp.keepPhoneScreat(orderModel.getOrderAddressInfo().getPhone()) : orderModel.getOrderAddressInfo().getPhone())));
                }
                break;
            case consigneeName:
                if (orderModel.isCellOrder() && orderModel.getOrderAddressInfo() != null && !TextUtils.isEmpty(orderModel.getOrderAddressInfo().getContacterName())) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + orderModel.getOrderAddressInfo().getContacterName()));
                }
                break;
            case selfAddress:
                if (!TextUtils.isEmpty(orderModel.getOrderSelfDeliveryPoint())){
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + orderModel.getOrderSelfDeliveryPoint()));
                }
                break;
            case address:
                if (orderModel.isCellOrder() && orderModel.getOrderAddressInfo() != null) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + orderModel.getAddress()));
                }

                break;
            case companyNum:
                if (!TextUtils.isEmpty(LoginCtrl.getInstance().getUserModel().getCredentialNo())) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + LoginCtrl.getInstance().getUserModel().getCredentialNo()));
                }
                break;
            case goodsTotalNumber:
                break;
            case memberName:
                if (!TextUtils.isEmpty(orderModel.getMemberNickName())) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + orderModel.getMemberNickName()));
                }
                break;

            case memberLevel:
                if (!TextUtils.isEmpty(orderModel.getMemberOpenId())) {
                    // The level name comes from the locally stored member record. No line is
                    // printed when that record is missing.
                    MemberInfoModel info = SqliteProductManager.getInstance().findMemberInfo(orderModel.getMemberOpenId());
                    if (info != null) {
                        beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + info.getLevelName()));
                    }
                }

                break;
            case memberPhone:
                if (!TextUtils.isEmpty(orderModel.getMemberPhone())) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + (field.isPhoneMask() ? StringHelp.keepPhoneScreat(orderModel.getMemberPhone()) : orderModel.getMemberPhone())));
                }
                break;
            case memberCard:
                if (orderModel.getIsMembership()) {
                    MemberInfoModel infoModel = SqliteProductManager.getInstance().findMemberInfo(orderModel.getMemberOpenId());
                    if (infoModel != null) {
                        beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + (field.isPhoneMask() ? StringHelp.keepCardScreat(infoModel.getCardNum()) : infoModel.getCardNum())));
                    }
                }
                break;
            case deliverTime:
                break;
            case integral:
                try {
                    // Points print only for member orders that are done or completable and not on
                    // credit. The try block makes a failed point lookup print no lines instead of
                    // failing the whole field.
                    if (!TextUtils.isEmpty(orderModel.getMemberOpenId()) && (orderModel.isDoneOrder() || orderModel.isCanComplete()) && !orderModel.isCreditOrder()) {
                        PointModel pointModel = getPointModel(orderModel);
                        if (pointModel != null && pointModel.addPoint > 0) {
                            beanList.add(new SimpleLineBean(field.printTextSize, field.align, getString(R.string.ben_ci_zeng_jia_ji_fen_b) + pointModel.addPoint));
                            beanList.add(new SimpleLineBean(field.printTextSize, field.align, getString(R.string.sheng_yu_ji_fen_b) + pointModel.totalPoint));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case memberCanUseBalance:
                if (orderModel.getMemberPoints() > 0) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, I18nUtils.getString(R.string.ben_ci_shi_yong_ji_fen) + "：" + orderModel.getMemberPoints()));
                }
                if ((orderModel.isDoneOrder() || orderModel.isCanComplete()) && orderModel.getUserBalance() > 0) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + StringHelp.formatPrintMoneyFen(orderModel.getUserBalance())));
                }

                break;

            //时光卡
            case timeCardCont:
                // Time-card lines need a member order that is done or completable, a stored time
                // model, and payment made at least partly with the pay type matched as "TC". Each
                // entry of the print list then becomes one "name：value" line.
                if (!TextUtils.isEmpty(orderModel.getMemberOpenId())) {
                    if (orderModel.isDoneOrder() || orderModel.isCanComplete()) {
                        PrintOrderTimeModel timeModel = SqliteProductManager.getInstance().findPrintTimeModel(orderModel.getMemberOpenId());

                        if (timeModel != null) {
                            boolean hasPayCash = false;

                            // For multi-pay orders any one record flagged isTc counts. Otherwise
                            // the order's single pay type must be "TC".
                            if (orderModel.isPayTypeMultiPay()) {
                                for (OrderPayModel payModel : orderModel.getPayRecordList()) {
                                    if (payModel.isTc()) {
                                        hasPayCash = true;
                                        break;
                                    }
                                }
                            } else {
                                hasPayCash = "TC".equals(orderModel.getPayType());
                            }

                            if (!timeModel.getPrintList().isEmpty() && hasPayCash) {
                                for (PrintOrderTimeModel.PrintCardInfoModel infoModel : timeModel.getPrintList()) {
                                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, infoModel.getName() + "：" + infoModel.getShowValue()));
                                }
                            }
                        }
                    }
                }

                break;
            case memberBalance:
                // The balance fields read the pointModel field after getPointModel has fetched or
                // reused it. The three fields share one cached lookup per order number.
                if (getPointModel(orderModel) != null) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + StringHelp.formatPrintMoneyFen(pointModel.totalBalance)));
                }
                break;
            case memberMainBalance:
                if (getPointModel(orderModel) != null) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + StringHelp.formatPrintMoneyFen(pointModel.trBalance)));
                }
                break;
            case memberGiftBalance:
                if (getPointModel(orderModel) != null) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, field.title + "：" + StringHelp.formatPrintMoneyFen(pointModel.giveBalance)));
                }
                break;
            case orderNo:
                String title = field.title;
                // A valid order number prints directly. Otherwise the third-party number is
                // printed here only when the thirdOrderNo field is missing or hidden, so it is not
                // printed twice.
                if (orderModel.isVaildOrderNo()) {
                    beanList.add(new SimpleLineBean(field.printTextSize, field.align, title + "：" + orderModel.getOrderNo()));
                } else {
                    PrintFieldNew otherField = template.getField("thirdOrderNo");
                    if (otherField == null || !otherField.show) {
                        if (!TextUtils.isEmpty(orderModel.getThirdOrderNo())) {
                            beanList.add(new SimpleLineBean(field.printTextSize, field.align, title + "：" + orderModel.getThirdOrderNo()));
                        }
                    }
                }
                break;
            case orderInAmt:
                break;
            case unFixedAmt:
            case fixedAmt:
                // Values already on the order are used first, and getOrderFixedInfo fills them in
                // when they are null. Index 0 feeds fixedAmt and index 1 feeds unFixedAmt, each in
                // a 50/50 two-column line.
                long[] fixedAmtList = orderModel.fixedAmtList;
                if (fixedAmtList == null) {
                    fixedAmtList = orderModel.getOrderFixedInfo();
                }
                if (field.fieldId == FieldKeyNew.fixedAmt) {
                    ColumnLineBean lineBean = new ColumnLineBean(field.printTextSize,
                            new String[]{field.title, StringHelp.formatPrintMoneyFen(fixedAmtList[0])},
                            new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT}, new int[]{50, 50});
                    beanList.add(lineBean);
                } else {
                    ColumnLineBean lineBean = new ColumnLineBean(field.printTextSize,
                            new String[]{field.title, StringHelp.formatPrintMoneyFen(fixedAmtList[1])},
                            new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT}, new int[]{50, 50});
                    beanList.add(lineBean);
                }
                break;
            case billQRCode:
                // The invoice QR code needs all of: not the JP app, invoice printing enabled for
                // this action id, the user supporting invoices, and an order that can draw an
                // invoice. The image is 320 pixels square, while other codes here are 200.
                if (!SettingConst.isJpApp && OrderManager.getInstance().isPrintInvoice(this.orderModel.getActionId()) && LoginCtrl.getInstance().getUserModel().isSupportInvoice() && orderModel.isCanDrawInvoice()) {
                    TicketImageBean imageBean = new TicketImageBean();
                    String url = LMAppConfig.getDrawInvoiceURL(orderModel.getOrderNo(), orderModel.getThirdOrderNo());
                    imageBean.qrData = url;
                    imageBean.image = FyAbility.INSTANCE.generateBarCode(url, 320, 320);
                    beanList.add(imageBean);
                }
                break;

            case integralQrCode:
                // Printed whenever the configured URL for this order number is non-empty. No order
                // state is checked.
                String url = LMAppConfig.getMemberPointsURL(orderModel.getOrderNo());
                if (!TextUtils.isEmpty(url)) {
                    TicketImageBean imageBean = new TicketImageBean();
                    imageBean.qrData = url;
                    imageBean.image = FyAbility.INSTANCE.generateBarCode(url, 200, 200);
                    beanList.add(imageBean);
                }
                break;

            default:
                // Unknown ids report false so that printTeam's chain can offer the field to
                // printChangeDesk.
                result = false;
                break;
        }
        // Decorations and the remark are added only when the field produced lines, so empty fields
        // leave no spacing behind.
        if (beanList.size() > 0) {
            addBeanBefour(field, bean);
            bean.addLineBeanList(beanList);
            addBeanAfter(field, bean);
            printRemark(field, bean);
        }
        return result;
    }

    /**
     * Tax rows are built from the values of the order's tax map, in the map's iteration order, in
     * one of three layouts chosen by app mode, each using 75/25 columns.
     */
    private void printTaxFeeDetail(LinkedList<AbstractLineBean> beanList, TicketPrintBean bean, PrintFieldNew field, OrderModel orderModel) {
        if (orderModel.getOrderTaxInfoMap().isEmpty()) {
            return;
        }
        List<OrderTaxInfoModel> taxInfoModelList = new ArrayList<>(orderModel.getOrderTaxInfoMap().values());

        // JP app layout: a heading line, then two rows per tax, one for the product amount and one
        // for the tax amount. The product amount is the pre-tax amount when the tax is added on
        // top, and the after-tax amount otherwise.
        if (SettingConst.isJpApp) {
            beanList.add(bean.getLineBean(getString(R.string.tax_fee_list)));

            int[] WIDTH_BY2 = new int[]{75, 25};
            TicketAlign[] ALIGN_BY2 = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT};
            for (OrderTaxInfoModel infoModel : taxInfoModelList) {
                long beforTax = infoModel.isTaxOut() ? infoModel.getPreTaxAmt() : infoModel.getAfterTaxAmt();
                String taxStr = "[" + StringHelp.formatDoubleCount(Double.valueOf(infoModel.getTaxRate())) + "%" +
                        ConstHelps.getTaxFreeTypePrintStr(infoModel.getTaxType()) + "]" + infoModel.getTaxTypeName();
                ColumnLineBean productColumBean = new ColumnLineBean(
                        field.printTextSize,
                        new String[]{
                                taxStr  + "(" + getString(R.string.product) + ")",
                                StringHelp.formatPrintMoneyFen(beforTax)},

                        ALIGN_BY2, WIDTH_BY2);

                ColumnLineBean taxColumBean = new ColumnLineBean(
                        field.printTextSize,
                        new String[]{
                                taxStr  + "(" + I18nUtils.getString(R.string.shui_e) + ")",
                                StringHelp.formatPrintMoneyFen(infoModel.getTaxAmount())},

                        ALIGN_BY2, WIDTH_BY2);
                beanList.add(productColumBean);
                beanList.add(taxColumBean);
            }
        } else if (SettingConst.isChangeLanguage) {
            int[] WIDTH_BY2 = new int[]{75, 25};
            TicketAlign[] ALIGN_BY2 = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT};
            for (OrderTaxInfoModel infoModel : taxInfoModelList) {
                ColumnLineBean lineBean = new ColumnLineBean(
                        field.printTextSize,
                        new String[]{
                                infoModel.getTaxTypeName() + "("
                                        + StringHelp.formatDoubleCount(Double.valueOf(infoModel.getTaxRate())) + "%" + ")",
                                StringHelp.formatPrintMoneyFen(infoModel.getTaxAmount())},
                        ALIGN_BY2, WIDTH_BY2);
                beanList.add(lineBean);
            }
        } else {
            // Default layout: one row per tax, with the rate, tax-free type text and name in
            // brackets, followed by the tax amount.
            int[] WIDTH_BY2 = new int[]{75, 25};
            TicketAlign[] ALIGN_BY2 = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT};
            for (OrderTaxInfoModel infoModel : taxInfoModelList) {
                ColumnLineBean lineBean = new ColumnLineBean(
                        field.printTextSize,
                        new String[]{
                                "[" + StringHelp.formatDoubleCount(Double.valueOf(infoModel.getTaxRate())) + "%" +
                                        ConstHelps.getTaxFreeTypePrintStr(infoModel.getTaxType()) + "]" + infoModel.getTaxTypeName(),
                                StringHelp.formatPrintMoneyFen(infoModel.getTaxAmount())},

                        ALIGN_BY2, WIDTH_BY2);
                beanList.add(lineBean);
            }
        }

    }

    /**
     * Hook called first in addPayTypeAmt. Subclasses can override it to load payment data before
     * the pay lines are built.
     */
    protected void addPayListQuery() {

    }

    /**
     * Returns null for non-members or orders without a member open id. Otherwise the key is the
     * order number string, or the third-party number when that is empty, and a cached model with
     * the same key is reused. A new result is stored only when the request succeeds; a failed
     * request or an exception is logged and returns null, keeping the old cache.
     */
    private PointModel getPointModel(OrderModel orderModel) {
        if (orderModel != null && !TextUtils.isEmpty(orderModel.getMemberOpenId())) {
            if (!orderModel.getIsMembership()) return null;
            String orderNo = null;
            if (!TextUtils.isEmpty(orderModel.getOrderNoStr())) {
                orderNo = orderModel.getOrderNoStr();
            } else if (!TextUtils.isEmpty(orderModel.getThirdOrderNo())) {
                orderNo = orderModel.getThirdOrderNo();
            }

            if (pointModel != null && orderNo != null && orderNo.equals(pointModelKey)) {
                return pointModel;
            }

            try {
                HttpStatus httpStatus = DataManager.getInstance().countOrderPoint(CountPointParams.getInstance(orderModel));
                if (httpStatus.success) {
                    pointModel = (PointModel) httpStatus.obj;
                    pointModelKey = orderNo;
                    return pointModel;
                }
            } catch (Exception e) {
                Log.d("PrintQueueTask", "getPointModel: " + e);
            }
        }

        return null;
    }


    /**
     * Expands packages in place of their parent: each child gets the parent's dish state written
     * onto it, then all children follow. The parent itself is kept only when isFilterGroupProduct
     * is true. This changes the children's dish state on the input models.
     */
    protected List<OrderProductModel> productListFilter(boolean isFilterGroupProduct, List<OrderProductModel> productList) {
        List<OrderProductModel> filterList = new ArrayList<>(productList.size() + 10);
        for (OrderProductModel productModel : productList) {
            if (productModel.isPackage()) {
                if (isFilterGroupProduct) {
                    filterList.add(productModel);
                }
                for (OrderProductModel model : productModel.getPackageDetailList()) {
                    model.setDishState(productModel.getDishState());
                }
                filterList.addAll(productModel.getPackageDetailList());
            } else {
                filterList.add(productModel);
            }
        }
        return filterList;
    }

    /**
     * Hook run when a print starts. The default does nothing.
     */
    protected void backStartPrint(PrintDeviceModel deviceModel, TicketPrintBean bean) {

    }

    /**
     * Filter hook used by addProductInfo. The default accepts every product, and returning false
     * skips all lines for that item.
     */
    protected boolean verityOrderProduct(OrderModel model, OrderProductModel productModel) {
        return true;
    }

    /**
     * 基础过滤
     */
    protected void baseFilterProductList(List<OrderProductModel> productModels) {
        // Removes deposit products from the caller's list through the iterator, so the list is
        // changed in place.
        Iterator<OrderProductModel> iterator = productModels.iterator();
        while (iterator.hasNext()) {
            OrderProductModel model = iterator.next();
            if (model.isDepositProduct())
                iterator.remove();
        }
    }

    /**
     * Sorts in reverse of the models' natural order, because the comparator compares o2 to o1.
     * Lists of zero or one item return before logging.
     */
    protected void sortProductList(List<OrderProductModel> productList) {
        if (productList.size() <= 1) return;
        Collections.sort(productList, new Comparator<OrderProductModel>() {
            @Override
            public int compare(OrderProductModel o1, OrderProductModel o2) {
                return o2.compareTo(o1);
            }
        });
        DeviceLogUtils.packageLog(logInfo, "排序后的商品顺序：" + productList);
    }

    private void addPackageSpecInfo(TicketPrintBean bean, OrderProductModel orderProductModel) {
        if (orderProductModel.isPackage()) {
            TextUtils.isEmpty(orderProductModel.getSpecNames());
        }
    }

    /**
     * Uses the template's main locale for the type heading.
     */
    protected void addProductType(TypeProductListModel dataModel, PrintFieldNew field, TicketPrintBean bean) {
        addProductTypeName(dataModel, field, bean, template.getMainLocale());
    }

    /**
     * Builds "type name " and then, when the child keys are shown, the count and subtotal labels
     * with their values. The text size comes from the productType field, or normal when it is
     * missing. Clearing lastOrderProductModel afterwards makes the next package child print its
     * package header again under the new type.
     */
    protected void addProductTypeName(TypeProductListModel dataModel, PrintFieldNew field, TicketPrintBean bean, Locale locale) {
        StringBuffer buffer = new StringBuffer(dataModel.typeModel.getTypeNameMainLanguage() + " ");
        boolean isPrintCount = field.showChildKey(FieldKeyNew.productTypeCount);
        boolean isPrintTotalAmt = field.showChildKey(FieldKeyNew.productTypeAmt);

        if (isPrintCount) {
            buffer.append(I18nUtils.getString(R.string.shu_liang_b)).append(StringHelp.formatDoubleCount(dataModel.totalCount));
        }

        if (isPrintTotalAmt) {
            buffer.append(I18nUtils.getString(R.string.xiao_ji_b)).append(StringHelp.formatMoneyFen(dataModel.totalAmt));
        }

        PrintFieldNew temp = template.getField(FieldKeyNew.productType);
        TicketTextSize textSize = temp == null ? TicketTextSize.FONT_SIZE_NORMAL : temp.printTextSize;
        String name = buffer.toString();
        checkAddTextBitmapBean(textSize, bean.getLineStr(name, textSize), temp != null ? temp : field, bean);
        lastOrderProductModel = null;
    }

    /**
     * Uses the item's own quantity.
     */
    protected void addProductInfo(OrderModel orderModel, OrderProductModel itemModel, PrintFieldNew field, ColumnLineBean itemBean, TicketPrintBean bean) {
        addProductInfo(orderModel, itemModel, itemModel.getGoodsNumber(), field, itemBean, bean);
    }

    /**
     * Writes one product in a fixed order: name row, attribute lines, memo lines, package
     * children, then the field's after-decoration. Finally it records the item as the last printed
     * product, which the next package child uses to decide on a header.
     */
    protected void addProductInfo(OrderModel orderModel, OrderProductModel itemModel, double num, PrintFieldNew field, ColumnLineBean itemBean, TicketPrintBean bean) {
        if (itemModel == null)
            return;

        if (!verityOrderProduct(orderModel, itemModel)) {
            return;
        }

        boolean isAttr = false;
        //组合
        boolean isGroup = false;
        // Attributes get their own lines only when the item has spec names. Either group mode sets
        // both flags, and the plain attrs field sets only isAttr.
        if (!TextUtils.isEmpty(itemModel.getSpecNames())) {
            if (isAttrGroupLine() || isAttrGroupSimpleLine()) {
                isAttr = true;
                isGroup = true;
            } else if (isAttrSimpleLine()) {
                isAttr = true;
            }
        }

        addProductName(isAttr, orderModel, itemModel, num, field, itemBean, bean, template.getMainLocale(), false);
        if (isAttr) {
            addAttr(bean, itemModel, isGroup);
        }
        addDishMemoBean(orderModel, itemModel, bean);
        addPackageList(itemModel, bean, field, itemBean);
        addPackageSpecInfo(bean, itemModel);
        addBeanAfter(field, bean);
        lastOrderProductModel = itemModel;
    }

    /**
     * Writes attribute lines with the attrs field's size and alignment. Group mode prints one line
     * per spec, or one line per spec id, depending on attrGroupSimpleLine. Plain mode prints the
     * spec names as one line prefixed by two spaces for package children or "-" otherwise.
     */
    private void addAttr(TicketPrintBean bean, OrderProductModel productModel, boolean isGroup) {
        PrintFieldNew attField = template.getField("attrs");
        Locale locale = template.getMainLocale();
        template.getSecondLocale();
        if (isGroup) {
            template.getField(FieldKeyNew.attrGroupLine);
            PrintFieldNew f2 = template.getField(FieldKeyNew.attrGroupSimpleLine);
            //分组分行
            if (f2 != null && f2.show) {
                List<String> nameList = getAttrGroupSimple(productModel, locale);
                for (int i = 0; i < nameList.size(); i++) {
                    String buffer = nameList.get(i);
                    SimpleLineBean countLineBean = new SimpleLineBean(attField.printTextSize, attField.align, buffer);
                    bean.addLineBean(countLineBean);
                }
            } else {
                // Lines follow the HashMap's key iteration order, not the order of the spec list.
                HashMap<Long, StringBuilder> map = getAttrGroup(productModel, locale);
                Set<Long> set = map.keySet();
                for (Long key : set) {
                    StringBuilder builder = map.get(key);
                    SimpleLineBean lineBean = new SimpleLineBean(attField.printTextSize, attField.align, builder.toString());
                    bean.addLineBean(lineBean);
                }
            }
        } else {
            String line = (productModel.isPckProduct() ? "  " : "-") + productModel.getSpecNames();
            SimpleLineBean specBean = new SimpleLineBean(attField.printTextSize, attField.align, line);
            bean.addLineBean(specBean);
        }
    }

    /**
     * One line per counted spec, with a count suffix only above 1. For example a spec "A" with
     * count 2 gives "—A*2", and a package child gets two leading spaces before the dash.
     */
    private List<String> getAttrGroupSimple(OrderProductModel orderProductModel, Locale second) {
        List<String> nameList = new ArrayList<>();
        String isPkg = orderProductModel.isPckProduct() ? "  " : "";
        String line = "";
        List<OrderSpecModel> specModelList = orderProductModel.getCountSpecList();
        for (OrderSpecModel model : specModelList) {
            line = isPkg.concat("—");
            if (model.count > 1) {
                line += model.getSpecDetailDesc() + "*" + StringHelp.formatDoubleCount(model.count);
            } else {
                line += model.getSpecDetailDesc();
            }

            nameList.add(line);
        }
        return nameList;
    }

    /**
     * Joins specs that share a spec id into one builder. For example id 5 named "S" with details
     * "a" (count 1) and "b" (count 3) gives "—S：a,b*3". The first detail of each id starts the
     * line with the spec name.
     */
    private HashMap<Long, StringBuilder> getAttrGroup(OrderProductModel orderProductModel, Locale second) {
        List<OrderSpecModel> specModelList = orderProductModel.getCountSpecList();
        HashMap<Long, StringBuilder> specMap = new HashMap<Long, StringBuilder>();
        StringBuilder builder = null;
        String isPkg = orderProductModel.isPckProduct() ? "  " : "";

        String line = isPkg.concat("—");
        String flag = "";
        for (OrderSpecModel model : specModelList) {
            builder = specMap.get(model.getSpecId());
            if (model.count > 1) {
                flag = "*" + StringHelp.formatDoubleCount(model.count);
            } else {
                flag = "";
            }
            if (builder == null) {
                builder = new StringBuilder(line + model.getSpecName() + "：" + (model.getSpecDetailDesc()) + flag);
            } else {
                builder.append("," + (model.getSpecDetailDesc()) + flag);
            }
            specMap.put(model.getSpecId(), builder);
        }
        return specMap;
    }

    //直接打印产品名称
    protected void addProductName(boolean isAttr, OrderModel orderModel, OrderProductModel itemModel, double num, PrintFieldNew field, ColumnLineBean itemBean, TicketPrintBean bean, Locale locale, boolean isGoodsBreak) {
        // With attributes on separate lines, the bare goods name is used, because the spec text
        // follows on its own. Packages whose children are not printed get the tao string in front.
        String productName = isAttr ? itemModel.getGoodsNameMainLanguage() : itemModel.getProductSpecNameMainLanguage();
        if (itemModel.isPackage() && !isPrintPackageInfo()) {
            productName = getString(R.string.tao, locale) + productName;
        }
        addProductName(orderModel, itemModel, productName, num, field, itemBean, bean, locale, isGoodsBreak);
    }


    //整合打印产品名称
    protected void addProductName(final OrderModel orderModel, final OrderProductModel itemModel, final String realGoodsName,
                                  final double num, PrintFieldNew field, ColumnLineBean itemBean, TicketPrintBean bean, Locale locale, boolean isAttr) {
        // Builds the product row. Package children may first emit a header for their package, then
        // one text per shown child column is collected into lineStrList and written as a column
        // row or bitmap. The last parameter, isAttr, limits the row to the name column and prints
        // the name on its own line.
        boolean isSubPkg = itemModel.isPckProduct();
        String nameBuffer = realGoodsName;
        StringBuffer buffer = null;
        boolean isShowUnit = template.isNotExistsOrShow(FieldKeyNew.unit);
        String prefix = "";
        String flag = "";
        String numPrefix = "-";
        // The numbering prefix is like "3." when dishIndex is positive and the dishIndex field is
        // shown.
        if (dishIndex > 0 && template.isShow(FieldKeyNew.dishIndex)) {
            prefix = dishIndex + ".";
        }

        // Package children take the number prefix unless the package itself is deleted. In
        // full-package-name mode, a header line naming the package is printed when this child's
        // package differs from the last printed product's package, so consecutive children share
        // one header and dishIndex goes up once per package.
        if (itemModel.isPckProduct() && itemModel.packageProductModel != null) {
            flag = "";
            if (!itemModel.packageProductModel.isDelete()) {
                numPrefix = getGoodsNumPrefix(field);
            }
            if (isBackFullPackageName) {
                if (lastOrderProductModel == null || lastOrderProductModel.packageProductModel == null
                        || !lastOrderProductModel.packageProductModel.equals(itemModel.packageProductModel)) {
                    //组合子商品
                    SimpleLineBean lineBean = new SimpleLineBean(field.printTextSize, field.align,
                            prefix + (itemModel.isDelete() ? getString(R.string.tui_2, locale) : "")
                                    + getString(R.string.tao, locale) + itemModel.packageProductModel.getGoodsNameMainLanguage() + "]");
                    bean.addLineBean(lineBean);
                    dishIndex++;

                    // On back tickets for the one-group cut types, the package parent's memo
                    // follows its header.
                    if (isBackTicket && DataConstants.PrintCutType.ONE_GROUP_LIST.contains(devicePrintType)) {
                        addDishMemoBean(orderModel, itemModel.packageProductModel, bean);
                    }
                }
            } else {
                // Without full package names, the child's own row carries the tao marker instead
                // of a header.
                flag = getString(R.string.tao, locale);
            }
        } else {
            if (!itemModel.isDelete()) {
                numPrefix = getGoodsNumPrefix(field);
            }
            // Ordinary items get the free-product tag only when the goodsDisPercentage field is
            // shown.
            flag = template.isShow("goodsDisPercentage") ? ConstHelps.getFreeProductTag(itemModel) : "";
        }

        // In full-package-name mode, children are indented under the header with "—" and print
        // their count without a prefix.
        if (isBackFullPackageName && isSubPkg) {
            prefix = "—";
            numPrefix = "";
        }

        boolean isUsePic = SSAppConfig.getTicketConfig().isPrintGoodsNameBitmap();
        // The row follows the order of the field's child list, so each shown child adds one entry
        // to lineStrList.
        if (field.childList.size() > 0) {
            List<String> lineStrList = new ArrayList<>(itemBean.texts.length);
            //行格式
            boolean isLetter = field.showChildKey(FieldKeyNew.goodsBreak);
            boolean hasBarNum = false;
            for (PrintFieldNew temp : field.childList) {
                if (isAttr && temp.fieldId != FieldKeyNew.goodsName) {
                    continue;
                }
                if (!temp.show) continue;
                switch (temp.fieldId) {
                    case goodsName:
                        // The name is assembled as: number prefix, the cui_1 marker when
                        // preGoodsName is set, the da_bao marker, then either the tui_2 marker for
                        // deleted items or, on payable orders, a wait or make-up marker, then the
                        // flag and the name with "·" replaced by ".".
                        buffer = new StringBuffer();
                        String goodsName;
                        if (nameBuffer.contains("·")) {
                            goodsName = nameBuffer.replace("·", ".");
                        } else {
                            goodsName = nameBuffer;
                        }
                        buffer.append(prefix);
                        if (!TextUtils.isEmpty(preGoodsName)) {
                            buffer.append(I18nUtils.getString(R.string.cui_1));
                        }
                        if (itemModel.isDishPackage()) {
                            buffer.append(I18nUtils.getString(R.string.da_bao));
                        }
                        if (itemModel.isDelete()) {
                            buffer.append(getString(R.string.tui_2, locale));
                        } else if (orderModel.isCanPay()) {
                            if (itemModel.isDishWaitTime()) {
                                buffer.append(getString(R.string.deng_3, locale));
                            } else if (itemModel.isDisMakeUp()) {
                                buffer.append(I18nUtils.getString(R.string.qi_2));
                            }
                        }
                        buffer.append(flag);

                        //如果商品名称是图片形式,添加不可见字符
                        if (StringUtil.isPrintImage(goodsName) && isUsePic && !bean.isCloud()) {
                            buffer.append("\u200E");
                        }

                        buffer.append(goodsName);
                        //不换行
                        if (!isLetter && !isAttr) {
                            lineStrList.add(buffer.toString());
                        } else {
                            //先打印该行在添加空格
                            if (isUsePic) {
                                addTextBitmapBean(buffer.toString(), field, bean);
                            } else {
                                bean.addLineBean(new SimpleLineBean(field.printTextSize, field.align, buffer.toString()));
                            }
                            lineStrList.add(" ");
                        }
                        break;
                    case goodsNumber:
                        // The quantity text is the number prefix, the formatted count and, unless
                        // the unit field exists and is hidden, the stock unit. For example prefix
                        // "x" and 2 give "x2".
                        lineStrList.add(new StringBuilder().append(numPrefix).append(StringHelp.formatDoubleCount(num))
                                .append(isShowUnit ? itemModel.getStockZhUnit() : "").toString());
                        break;
                    case goodsBeforeUnitPrice:
                        // Deleted items keep an empty string in each price column, so the
                        // remaining columns stay aligned.
                        lineStrList.add(itemModel.isDelete() ? "" : StringHelp.formatMoneyFen(itemModel.getGoodsPrice()));
                        break;
                    case goodsUnitPrice:
                        lineStrList.add(itemModel.isDelete() ? "" : StringHelp.formatMoneyFen(itemModel.getCashierDisPrice()));
                        break;
                    case goodsMemberUnitPrice:
                        lineStrList.add(itemModel.isDelete() ? "" : StringHelp.formatMoneyFen(itemModel.getGoodsMemberPrice()));
                        break;
                    case goodsBeforePrice:
                        lineStrList.add(itemModel.isDelete() ? "" : StringHelp.formatMoneyFen(itemModel.getTotalAmt()));
                        break;
                    case goodsAmt:
                        lineStrList.add(itemModel.isDelete() ? "" : StringHelp.formatMoneyFen(itemModel.getTotalDisAmt()));
                        break;
                    case subtotalAmt:
                        lineStrList.add(itemModel.isDelete() ? "" : StringHelp.formatMoneyFen(itemModel.getGoodsPayAmt()));
                        break;
                    case goodsBarNum:
                        // Only for retail users on template type "07" with the product found
                        // locally: the first collected entry is dropped and the barcode is
                        // appended, and hasBarNum switches the row to the retail column layout.
                        if (isRetaild) {
                            if ("07".equals(template.getType())) {
                                ProductModel productModel = SqliteProductManager.getInstance().findProduct(itemModel.getGoodsId());
                                if (productModel != null) {
                                    //移除image占位
                                    if (!lineStrList.isEmpty()) {
                                        lineStrList.remove(0);
                                    }
                                    lineStrList.add(productModel.getBarCode());
                                    hasBarNum = true;
                                }
                            }
                        }
                        break;
                }
            }
            ColumnLineBean columnLineBean = itemBean;
            if (hasBarNum) {
                columnLineBean = getRetailGoodsColumnTitle(itemBean, lineStrList);
            }
            // With name bitmaps on, the row is always drawn as a bitmap. In isAttr mode without
            // bitmaps, no column row is added, because the name line was already printed.
            if (isUsePic) {
                addColumnBitmapBean(field, lineStrList, columnLineBean, bean);
            } else if (!isAttr) {
                addColumnValue(field, lineStrList, columnLineBean, bean);
            }
        } else {
            // Fields with no child columns print just the name line.
            if (isUsePic) {
                addTextBitmapBean(nameBuffer, field, bean);
            } else {
                bean.addLineBean(new SimpleLineBean(field.printTextSize, field.align, nameBuffer));
            }
        }
    }

    /**
     * Always true unless isVerityPrintPckList is set. Then settle tickets and back tickets follow
     * their own config switches, and other tickets still print package details.
     */
    protected boolean isPrintPackageInfo() {
        if (!isVerityPrintPckList) {
            return true;
        }

        if (isSettleTicket) {
            return SSAppConfig.getTicketConfig().isPrintPackageDetail();
        }

        if (isBackTicket) {
            return SSAppConfig.getTicketConfig().isPrintBackPackageDetail();
        }
        return true;
    }

    /**
     * Writes one line per package child, and nothing for non-packages, empty packages, or when
     * package info is off. Children without specs, or with specs while the attrs field is hidden,
     * get a plain row. With attrs shown, the row uses the bare name, and attribute lines follow.
     */
    protected void addPackageList(OrderProductModel orderProductModel, TicketPrintBean bean, PrintFieldNew field, ColumnLineBean countLineBean) {
        if (!orderProductModel.isPackage() || orderProductModel.getPackageDetailList().size() == 0)
            return;

        if (!isPrintPackageInfo()) {
            return;
        }

        boolean isAttr = false;
        //组合
        boolean isGroup = false;
        for (int i = 0; i < orderProductModel.getPackageDetailList().size(); i++) {
            OrderProductModel model = orderProductModel.getPackageDetailList().get(i);
            if (TextUtils.isEmpty(model.getSpecNames())) {
                addPckProductBean(model, field, bean, countLineBean, false);
            } else {
                if (!isAttrSimpleLine()) {
                    //不在一行,暂时不考虑
                    addPckProductBean(model, field, bean, countLineBean, false);
                } else {
                    addPckProductBean(model, field, bean, countLineBean, true);
                    if (isAttrGroupLine() || isAttrGroupSimpleLine()) {
                        isAttr = true;
                        isGroup = true;
                    } else if (isAttrSimpleLine()) {
                        isAttr = true;
                        isGroup = false;
                    }
                    if (isAttr) {
                        addAttr(bean, model, isGroup);
                    }
                }
            }
            // 子商品选做法
            PrintFieldNew dishCashierMemo = template.getField("dishCashierMemo");
            if (dishCashierMemo != null && dishCashierMemo.show) {
                String userMemo = model.getPackageDishMemo();
                if (!TextUtils.isEmpty(userMemo)) {
                    SimpleLineBean memoBean = new SimpleLineBean(dishCashierMemo.printTextSize, dishCashierMemo.align, "[" + dishCashierMemo.title + "：" + userMemo + "]");
                    bean.addLineBean(memoBean);
                }
            }
        }
    }

    /**
     * Fills a row of blanks sized to the column layout, then puts the "—" name in column 0 and the
     * count in column 1, so the layout needs at least two columns. When the count is off, only the
     * "—" goods name line is printed.
     */
    private void addPckProductBean(OrderProductModel model, PrintFieldNew field, TicketPrintBean bean, ColumnLineBean countLineBean, boolean isAttr) {
        List<String> strList = null;
        //打印子商品的数量
        boolean isPrintCount = field.showChildKey(FieldKeyNew.goodsNumber);
        // The && binds first: when the count column is shown and package info is printed, the
        // config switch for child counts decides; otherwise the column setting stands.
        isPrintCount = isPrintCount && isPrintPackageInfo() ? SSAppConfig.getTicketConfig().isPrintPackageChildCount() : isPrintCount;
        boolean isPrintUnit = field.showChildKey(FieldKeyNew.unit);
        boolean isUsePic = SSAppConfig.getTicketConfig().isPrintGoodsNameBitmap();
        boolean isGoodsBreak = isGoodsSimpleLine();
        TicketTextSize textSize = PrintUtils.getTextSize(field.textSize);
        if (isPrintCount) {
            strList = new ArrayList<>(countLineBean.texts.length);
            for (int i = 0; i < countLineBean.texts.length; i++) {
                strList.add(" ");
            }
            String name = "—" + (isAttr ? model.getGoodsNameMainLanguage() : model.getProductSpecNameMainLanguage());
            // Deleted children are marked with "-". For example 2 deleted units print "-2", plus
            // the unit when shown.
            String zeroProductFlag = model.isDelete() ? "-" : getGoodsNumPrefix(field);

            String countStr = zeroProductFlag + StringHelp.formatDoubleCount(model.getGoodsNumber()) + (isPrintUnit ? model.getStockZhUnit() : "");
            strList.set(0, name);

            // In goods-break mode the name goes on its own line first and column 0 is blanked.
            if (isGoodsBreak) {
                if (isUsePic) {
                    addTextBitmapBean(name, field, bean);
                } else {
                    bean.addLineBean(new SimpleLineBean(textSize, TicketAlign.LEFT, name));
                }

                strList.set(0, " ");
            }
            strList.set(1, countStr);
            if (isUsePic) {
                addColumnBitmapBean(field, strList, countLineBean, bean);
            } else {
                addColumnValue(field, strList, countLineBean, bean);
            }
        } else {
            bean.addLineBean(new SimpleLineBean(textSize, TicketAlign.LEFT, "—" + model.getGoodsNameMainLanguage()));
        }
    }

    /**
     * 备注
     */
    protected void addDishMemoBean(OrderModel orderModel, OrderProductModel model, TicketPrintBean bean) {
        // Can add up to four lines, in this order: discount reason, cashier memo, user memo, and
        // cancel reason. Each is built only when its template field exists, is shown and has text.
        // In bitmap mode each non-null text is rendered as an image with its own field.
        boolean isUsePic = SSAppConfig.getTicketConfig().isPrintGoodsNameBitmap();
        SimpleLineBean disDiscountBean = null, dishMemoBean = null, dishCashierMemoBean = null;
        PrintFieldNew field = template.getField(FieldKeyNew.discountReason);
        if (field != null && field.show && !TextUtils.isEmpty(model.getDisDiscountReason())) {
            disDiscountBean = new SimpleLineBean(field.printTextSize, field.align, "[" + field.title + "：" + model.getDisDiscountReason() + "]");
        }

        PrintFieldNew memoField = template.getField(FieldKeyNew.dishCashierMemo);
        if (memoField != null && memoField.show) {
            // Package children prefer their own package memo. When it is empty and devicePrintType
            // is a substring of "01", the parent package's cashier memo is used instead.
            if (model.isPckProduct()) {
                if (!TextUtils.isEmpty(model.getPackageDishMemo())) {
                    dishMemoBean = new SimpleLineBean(memoField.printTextSize, memoField.align, "[" + memoField.title + "：" + model.getPackageDishMemo() + "]");
                } else if ("01".contains(devicePrintType)) {
                    if (model.packageProductModel != null && !TextUtils.isEmpty(model.packageProductModel.getDishCashierMemo())) {
                        dishMemoBean = new SimpleLineBean(memoField.printTextSize, memoField.align, "[" + memoField.title + "：" + model.packageProductModel.getDishCashierMemo() + "]");
                    }
                }
            } else {
                if (!TextUtils.isEmpty(model.getDishCashierMemo())) {
                    dishCashierMemoBean = new SimpleLineBean(memoField.printTextSize, memoField.align, "[" + memoField.title + "：" + model.getDishCashierMemo() + "]");
                }
                if (!TextUtils.isEmpty(model.getDishUserMemo())) {
                    // The user memo opens with the gu_ke_1 string and closes with "]".
                    dishMemoBean = new SimpleLineBean(memoField.printTextSize, memoField.align, I18nUtils.getString(R.string.gu_ke_1) + memoField.title + "：" + model.getDishUserMemo() + "]");
                }
            }
        }
        SimpleLineBean cancelDishBean = null;
        PrintFieldNew cancelField = null;
        // The dish cancel reason prints only for deleted items whose reason differs from the
        // order-level cancel reason, which userMemo already prints.
        if (model.isDelete() && !TextUtils.isEmpty(model.getDishCancelReason()) && !orderModel.getOrderCancelReason().equals(model.getDishCancelReason())) {
            cancelField = template.getField("dishCancelReason");
            if (cancelField != null && cancelField.show) {
                cancelDishBean = new SimpleLineBean(cancelField.printTextSize, cancelField.align, "[" + cancelField.title + "：" + model.getDishCancelReason() + "]");
            }
        }

        if (!isUsePic) {
            bean.addLineBean(disDiscountBean);
            bean.addLineBean(dishCashierMemoBean);
            bean.addLineBean(dishMemoBean);
            bean.addLineBean(cancelDishBean);
        } else {
            if (disDiscountBean != null) {
                addTextBitmapBean(disDiscountBean.text, field, bean);
            }
            if (dishCashierMemoBean != null) {
                addTextBitmapBean(dishCashierMemoBean.text, memoField, bean);
            }
            if (dishMemoBean != null) {
                addTextBitmapBean(dishMemoBean.text, memoField, bean);
            }
            if (cancelDishBean != null) {
                addTextBitmapBean(cancelDishBean.text, cancelField, bean);
            }
        }
    }

    /**
     * Hook called after each non-coupon pay line. Subclasses can append terminal details.
     */
    protected void addPosInfo(TicketPrintBean bean, LinkedList<AbstractLineBean> list, OrderPayModel model) {

    }

    /**
     * Coupon type "0" prints details only, "1" prints group totals only, and "2" prints both;
     * group totals come first and detail lines get a "—" prefix when totals are also printed.
     * Group payments are listed first for payable heavy orders, then each pay record. Orders
     * without records fall back to the order's single pay type.
     */
    private void addPayTypeAmt(OrderModel orderModel, TicketPrintBean bean, PrintFieldNew field, LinkedList<AbstractLineBean> beanList) {
        addPayListQuery();
        boolean isPrintGroup = false;
        boolean isPrintPayDetail = false;

        isPrintGroup = Objects.equals(SSAppConfig.getTicketConfig().getTicketCouponType(), "1");
        isPrintPayDetail = Objects.equals(SSAppConfig.getTicketConfig().getTicketCouponType(), "0");

        if (Objects.equals(SSAppConfig.getTicketConfig().getTicketCouponType(), "2")) {
            isPrintGroup = true;
            isPrintPayDetail = true;
        }

        String minus = isPrintGroup ? "—" : "";
        // Group payments are listed only for heavy orders that are still payable and have entries
        // in the group map.
        if (orderModel.isHeavyOrder() && orderModel.isCanPay() && !orderModel.getGroupUuidPayMap().isEmpty()) {
            for (OrderPayListModel payListModel : OrderPayListModel.parseGroupListData(orderModel.getGroupUuidPayMap().values())) {
                if (isPrintGroup) {
                    beanList.add(PrintHelps.getDoubleColum(field.printTextSize, payListModel.payName,
                        StringHelp.formatPrintMoneyFen(payListModel.totalAmt)));
                }

                if (isPrintPayDetail) {
                    for (GroupPayModel payModel : payListModel.groupPayList) {
                        beanList.add(PrintHelps.getDoubleColum(field.printTextSize, minus + payModel.getCashierDiscountName(),
                            StringHelp.formatPrintMoneyFen(payModel.getCashierDiscountAmt())));
                    }
                }
            }
        }
        boolean isRefreundOrder = orderModel.isRefundOrder();

        // 支付信息
        if (!orderModel.getPayRecordList().isEmpty()) {
            List<OrderPayListModel> payListModelList = OrderPayListModel.parsePayListData(orderModel.getPayRecordList());
            OrderPayModel model;
            boolean isPrintBalance = true;

            for (OrderPayListModel orderPayModel : payListModelList) {

                // Coupon payments follow the same total and detail switches as group payments.
                if (orderPayModel.isCoupon) {
                    if (isPrintGroup) {
                        beanList.add(PrintHelps.getDoubleColum(field.printTextSize, orderPayModel.payName,
                            StringHelp.formatPrintMoneyFen(orderPayModel.totalAmt)));
                    }

                    if (isPrintPayDetail) {
                        for (OrderPayModel payModel : orderPayModel.payList) {
                            beanList.add(PrintHelps.getDoubleColum(field.printTextSize, minus + payModel.getPayName(),
                                StringHelp.formatPrintMoneyFen(payModel.getPayAmt())));
                        }
                    }
                } else {
                    model = orderPayModel.mainPayModel;
                    long payAmt = model.getPayAmt();
                    // Refunded payments on a refund order show the paid amount, the tui_b string,
                    // the refund amount and ")". On other orders only the remainder is shown, so
                    // 1000 paid with 400 refunded prints 600, and a full refund prints no line.
                    if (model.isRefund()) {
                        if (isRefreundOrder) {
                            String amtStr = StringHelp.formatPrintMoneyFen(payAmt) + getString(R.string.tui_b) +
                                StringHelp.formatPrintMoneyFen(model.getRefundAmt()) + ")";
                            ColumnLineBean lineBean = new ColumnLineBean(
                                field.printTextSize,
                                new String[]{
                                    model.getPayName(template.getMainLocale()),
                                    amtStr},
                                new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT}, new int[]{50, 50});
                            beanList.add(lineBean);
                        } else {
                            long payAmtLeft = payAmt - model.getRefundAmt();
                            if (payAmtLeft > 0) {
                                beanList.add(PrintHelps.getDoubleColum(field.printTextSize, model.getPayName(template.getMainLocale()), StringHelp.formatPrintMoneyFen(payAmtLeft)));
                            }
                        }
                    } else {
                        beanList.add(PrintHelps.getDoubleColum(field.printTextSize, model.getPayName(template.getMainLocale()), StringHelp.formatPrintMoneyFen(payAmt)));

                        // The main and gift account split is printed once per ticket, after the
                        // first balance payment, and only when the memberPayInfo field is shown.
                        if (isPrintBalance && model.isBalance() && template.isShow(FieldKeyNew.memberPayInfo)) {

                            isPrintBalance = false;

                            SimpleLineBean accountBean = new SimpleLineBean(field.printTextSize, field.align, I18nUtils.getString(R.string.zhu_zhang_hu) + "：" + StringHelp.formatPrintMoneyFen(orderModel.getMainAccountAmt()) + "  " +
                                getString(R.string.zeng_song_zhang_hu) + "：" + StringHelp.formatPrintMoneyFen(orderModel.getGiftAmt()));

                            beanList.add(accountBean);
                        }
                    }

                    addPosInfo(bean, beanList, model);
                }
            }
        } else if (!orderModel.isCanPay() && !orderModel.isCancelOrder()) {
            //订单支付
            long payAmt = orderModel.getPayAmt() - orderModel.getPayAmtExtra();
            if (!TextUtils.isEmpty(orderModel.getPayType())) {
                // Cash with change prints the received amount and the change instead of the pay
                // amount.
                if ("CASH".equals(orderModel.getPayType()) && orderModel.getChangeAmt() > 0) {//现金找零
                    beanList.add(PrintHelps.getDoubleColum(field.printTextSize, I18nUtils.getString(R.string.xian_jin_shi_shou), StringHelp.formatPrintMoneyFen(orderModel.getCashReceivedAmt())));
                    beanList.add(PrintHelps.getDoubleColum(field.printTextSize, I18nUtils.getString(R.string.xian_jin_zhao_ling), StringHelp.formatPrintMoneyFen(orderModel.getChangeAmt())));
                } else {
                    String payTypeStr = ConstHelps.getPayTypeStr(orderModel.getPayType(), orderModel.getChannelType());
                    beanList.add(PrintHelps.getDoubleColum(field.printTextSize, payTypeStr, StringHelp.formatPrintMoneyFen(payAmt)));

                    if ("YFK".equals(orderModel.getPayType()) && template.isShow(FieldKeyNew.memberPayInfo)) {
                        SimpleLineBean accountBean = new SimpleLineBean(field.printTextSize, field.align, I18nUtils.getString(R.string.zhu_zhang_hu) + "：" + StringHelp.formatPrintMoneyFen(orderModel.getMainAccountAmt()) + "  " +
                                getString(R.string.zeng_song_zhang_hu) + "：" + StringHelp.formatPrintMoneyFen(orderModel.getGiftAmt()));
                        beanList.add(accountBean);
                    }

                }
            }
            if (orderModel.getPayAmtExtra() > 0) {
                String typeStr = ConstHelps.getPayTypeStr(orderModel.getPayTypeExtra(), orderModel.getChannelType());
                beanList.add(PrintHelps.getDoubleColum(field.printTextSize, typeStr, StringHelp.formatPrintMoneyFen(orderModel.getPayAmtExtra())));
            }
        }

    }

    /**
     * Team printing without a changed-desk string, so the table-change fields print nothing.
     */
    protected void printTeam(PrintFieldNew field, TicketPrintBean bean, OrderModel orderModel) {
        printTeam(field, bean, orderModel, "");
    }

    /**
     * Prints a team field by running each shown child through isBasePrint, printBaseOrder and
     * printChangeDesk, stopping at the first that accepts it, and then examining only the lines it
     * appended. In horizontal teams the first meaningful text becomes the child's demoText and the
     * appended lines are removed, and the texts are later combined into one column bean. Any
     * exception is logged and stops the rest of the team.
     */
    protected void printTeam(PrintFieldNew field, TicketPrintBean bean, OrderModel orderModel, String deskTmpStr) {
        if (!field.isTeamKey) {
            return;
        }
        try {
            //打印所有行
            List<PrintFieldNew> teamFieldList = field.teamChildList;
            if (teamFieldList.isEmpty()) return;

            // Line count before each child prints. Lines after this index belong to the current
            // child.
            int size = bean.getLineList().size();

            PrintFieldNew teamField = null;
            int index = 0;
            for (int i = 0; i < teamFieldList.size(); i++) {
                teamField = teamFieldList.get(i);
                index++;
                if (!teamField.show) {
                    // Hidden children clear their demoText so the team row does not reuse old
                    // text.
                    teamField.demoText = "";
                    continue;
                }

                if (isBasePrint(teamField, bean) || printBaseOrder(orderModel, teamField, bean) || printChangeDesk(orderModel, teamField, bean, deskTmpStr)) {
                    List<AbstractLineBean> beanList = bean.getLineList();
                    // A printer can accept a field but add no lines; such children also get an
                    // empty demoText.
                    if (size >= beanList.size()) {
                        teamField.demoText = "";
                        continue;
                    }

                    teamField.printFieldParam.isPrint = true;
                    // subList is a view of the ticket's line list, so clearing it below removes
                    // the child's lines from the ticket itself.
                    List<AbstractLineBean> newBeanList = beanList.subList(size, beanList.size());
                    SimpleLineBean simpleLineBean;
                    for (int j = 0; j < newBeanList.size(); j++) {
                        simpleLineBean = (SimpleLineBean) newBeanList.get(j);
                        // Separator lines starting with "------" and blank lines are skipped. The
                        // first other line supplies the text, or is passed to handleVerticalTeam
                        // in vertical teams.
                        if (simpleLineBean.text.startsWith("------") ||
                                TextUtils.isEmpty(simpleLineBean.text.trim())) {
                            continue;
                        }

                        if (!TextUtils.isEmpty(simpleLineBean.text)) {
                            if (!field.isVerticalTeam() || teamField.isTeamKey) {
                                teamField.demoText = simpleLineBean.text;
                            } else {
                                handleVerticalTeam(field, index, simpleLineBean);
                            }
                            break;
                        }
                    }

                    if (!field.isVerticalTeam()) {
                        newBeanList.clear();
                    }

                    // Re-reads the count because horizontal teams just removed lines, while
                    // vertical teams keep them.
                    size = bean.getLineList().size();
                } else {
                    teamField.demoText = "";
                }
            }

            if (index == 0) {
                return;
            }

            // Only horizontal teams build the combined column row. Vertical teams have already
            // left their lines in place.
            if (!field.isVerticalTeam()) {
                ColumnLineBean teamBean = getTeamPrintBean(field);
                if (teamBean == null) {
                    return;
                }
                addBeanBefour(field, bean);
                // A hidden team field still prints its row, but in the normal text size.
                teamBean.textSize = field.show ? field.printTextSize : TicketTextSize.FONT_SIZE_NORMAL;
                bean.addLineBean(teamBean);
                addBeanAfter(field, bean);
            }
        } catch (Exception e) {
            Log.d("printTeam", "printTeamError: " + e);
        }
    }

    /**
     * Handles the two table-change fields only when a previous-desk string is given: the old desk
     * gets that string and the new desk gets the order's current desk name, both printed through
     * addDemoField.
     */
    protected boolean printChangeDesk(OrderModel orderModel, PrintFieldNew teamField, TicketPrintBean bean, String deskTmpStr) {
        if (orderModel == null || TextUtils.isEmpty(deskTmpStr)) {
            return false;
        }

        switch (teamField.fieldId) {
            case orgTableName:
                teamField.demoText = deskTmpStr;
                addDemoField(teamField, bean);
                return true;
            case newTableName:
                teamField.demoText = orderModel.getDeskName();
                addDemoField(teamField, bean);
                return true;
        }
        return false;
    }

    /**
     * Empties the shared package set after each print run.
     */
    protected void backEndPrint(PrintDeviceModel device, TicketPrintBean bean) {
        printPackageProductSet.clear();
    }

    /**
     * Each of these checks is true only when the template has the field and it is shown.
     */
    private boolean isAttrGroupLine() {
        PrintFieldNew field = template.getField(FieldKeyNew.attrGroupLine);
        //是否组合属性在同一行
        return !(field == null || !field.show);
    }

    protected boolean isAttrGroupSimpleLine() {
        PrintFieldNew field = template.getField(FieldKeyNew.attrGroupSimpleLine);
        return !(field == null || !field.show);
    }

    protected boolean isAttrSimpleLine() {
        PrintFieldNew field = template.getField("attrs");
        return !(field == null || !field.show);
    }

    protected boolean isGoodsSimpleLine() {
        PrintFieldNew field = template.getField(FieldKeyNew.goodsBreak);
        //商品是否分行
        return !(field == null || !field.show);
    }

    /**
     * Returns the demoText held by the goodsNumPrefix key when that child column is shown, and ""
     * otherwise.
     */
    private String getGoodsNumPrefix(PrintFieldNew field) {
        String numPrefix = "";
        if (field.showChildKey(FieldKeyNew.goodsNumPrefix)) {
            numPrefix = FieldKeyNew.goodsNumPrefix.demoText;
        }
        return numPrefix;
    }


}
