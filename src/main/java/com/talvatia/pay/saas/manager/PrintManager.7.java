package com.talvatia.pay.saas.manager;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.bean.AbstractLineBean;
import com.talvatia.pay.device.bean.NetTicketBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.device.utils.DeviceLogUtils;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.saas.data.ConstHelps;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.CartAction;
import com.talvatia.pay.saas.model.ChangeOrderProductModel;
import com.talvatia.pay.saas.model.DeskInfoModel;
import com.talvatia.pay.saas.model.PrintColumnModel;
import com.talvatia.pay.saas.model.PrintDeviceModel;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.model.oldModels.ExtendOrderModelObject;
import com.talvatia.pay.saas.template.BaseTemplate;
import com.talvatia.pay.saas.template.PrintTemplateManager;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.PrintHelps;
import com.talvatia.pay.saas.utils.PrinterUtil;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.saas.utils.TicketHelps;
import com.talvatia.pay.translate.I18nUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PrintManager {

    /**
     * Builds the customer ticket and one kitchen ticket set per printer for an order change, then
     * sends them. Calls on the same manager run one at a time. A non-empty dishUuid limits which
     * detail numbers are printed; null or empty means no limit. Many checks below return early
     * without printing.
     */
    public synchronized void printHeavyOrder(String action, OrderModel order, List<Long> dishUuid, boolean printCheck) {
        if (!LMAppConfig.isDCBCanPosPrint()) {
            XLog.d(" 点餐宝pos 不去打印  :");
            return;
        }
        if (LMAppConfig.isZZSYProject()) {
            XLog.d(" 自助收银 不去打印  :");
            return;
        }
        if (order == null) return;
        boolean isHeavy = order.isHeavyOrder();
        String localTermId = LoginCtrl.getInstance().getUserModel().getTermId();

        BaseTemplate template_common = PrintTemplateManager.getTemplast().getTemplate("02");
        boolean printAll = true;
        boolean isNew = true;
        StringBuffer log = new StringBuffer();
        DeviceLogUtils.packageLogStart(log, "制作单/客单/加菜单/撤单/崔菜单打印。");
        if (isHeavy) {
            // && binds tighter than ||, so the "00" channel check applies only to
            // isOnlyWxBefourPay, not to isAllBefourPay.
            if (order.isAllBefourPay() || order.isOnlyWxBefourPay() && "00".equals(order.getChannelType())) {
                isNew = order.isAfterEatFirstPay();
            } else {
                // On all other paths, a heavy order counts as new only while its update time
                // string still equals its creation time string.
                isNew = order.getRecUpdTm().equals(order.getCrtTmStr());
            }
        }
        if (isHeavy) {
            // 酒吧模式下由本机确认的单子，只打印本机下的菜品
            if (LoginCtrl.getInstance().getUserModel().isBarBusi()
                    && "01".equals(order.getMealConfirmChannel())) {
                if (!localTermId.equals(order.getTmTalvatiaId())) {
                    return;
                }
                printAll = false;
            }
        }

        boolean printBackTicket = false;
        boolean printCustomerTicket = false;
        boolean isPrintChange = false;
        boolean isMakeAgain = false;
        boolean isAddDishToHurry = false;
        boolean isRefundPrint = false;

        List<ChangeOrderProductModel> list = null;

        // Refund-state orders print entries of type 2. This branch always turns on both tickets,
        // so the "nothing to print" check in the else branch never applies here.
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

            // For heavy orders, bar orders that are cancelled print nothing. Other bar orders, or
            // any call with printCheck, print as a cancel. State "99" without printCheck prints
            // nothing.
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
                if (!order.isThirdOrder() && order.isCancelOrder()) {
                    DeviceLogUtils.packageLogEnd(log, "轻餐取消订单不打印");
                    return;
                }
                isCancelPrint = true;
            }

            boolean isThirdOrder = (order.isThirdOrder() || order.isFyThirdOrder());

            // Cancel print takes deleted items, or every item for third-party orders. Otherwise it
            // takes the listed items when dishUuid is given (even deleted ones), else only items
            // that are not deleted. In every case dishUuid, when non-empty, narrows the list.
            list = new ArrayList<>(order.getDetailList().size());
            for (OrderProductModel model : order.getDetailList()) {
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
            // "ca_10" prints only the customer ticket. Its list comes from checkGoodsUpdate below.
            if ("ca_10".equals(action)) {
                list = null;
                isAddDishToHurry = true;
                printCustomerTicket = true;
                printBackTicket = false;
                isPrintChange = true;
            } else if ("ca_3".equals(action) || "ca_4".equals(action)) {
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
                // "ca_5" always counts as new, whatever was worked out above.
                isNew = true;
                printBackTicket = true;
                printCustomerTicket = false;
                isPrintChange = true;
            } else if ("ca_6".equals(action)) {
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
                // "ca_6" keeps isPrintChange false. The kitchen title is later replaced with
                // order_print_ticket_change_desk.
                isPrintChange = false;
            } else if (CartAction.PRODUCT_EXPEDTED.equals(action) || "ca_23".equals(action)) {// 催菜、叫菜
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

                // Expedite and "ca_23" never count as new. printAll = false means heavy orders
                // print only this terminal's items.
                isNew = false;
                printAll = false;
                printBackTicket = true;
                printCustomerTicket = false;
                isPrintChange = false;
            } else {
                list = null;
                isAddDishToHurry = true;
                printBackTicket = true;
                printCustomerTicket = true;
                isPrintChange = true;
            }

            // When the list comes from checkGoodsUpdate, any exception shows its message as a
            // toast and aborts the whole print.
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
                int ticketCount = SSAppConfig.getTicketConfig().getCustomerPintCount();
                // A configured count below 1 turns off the customer ticket. The same count becomes
                // its print count for type 1 tickets.
                if (ticketCount < 1) {
                    printCustomerTicket = false;
                }
            }

            DeviceLogUtils.packageLog(log, "打印内容状态和数量：printBackTicket=" + printBackTicket + " printCustomerTicket=" + printCustomerTicket + " list.size=" + list.size());
            if (!printBackTicket && !printCustomerTicket) {
                // 此处只判断不需要打印的情况，不判断是否需要打印
                DeviceLogUtils.packageLogEnd(log, "设置不打印后厨和客单，无打印内容 ");
                return;
            }
        }

        // An empty list stops here, which also keeps list.get(0) below in range.
        if (list == null || list.size() < 1) {
            DeviceLogUtils.packageLogEnd(log, "没有可打印的内容");
            return;
        }

        StringBuilder memoSb = getOrderMenoSb(order);

        String[] cacheMemos = null;
        if (!TextUtils.isEmpty(memoSb)) {
            // The order memo is split on commas so each dish memo can be matched against these
            // parts in getProductOrderMemo.
            cacheMemos = memoSb.toString().split(",");
        }

        TicketPrintBean customerTicket = new TicketPrintBean();
        // Starts at 1; it is raised to the configured count only for type 1 customer tickets.
        customerTicket.setPrintCount(1);
        // 获取图片
        if (getTicketImageBean().image != null && template_common.isShow("mchntLogo")) {//图片
            customerTicket.addLineBean(getTicketImageBean());
        }
        customerTicket.addLineBean(new SimpleLineBean(template_common.getTextSize("shopName"), TicketAlign.CENTER, LoginCtrl.getInstance().getUserModel().getShopName()));

        ChangeOrderProductModel orderProductModel = list.get(0);
        // The kind of the whole ticket (1 = add, 2 = cancel or refund) is taken from the first
        // entry only. It drives the template, the titles, the kitchen count sign and the
        // cancel-reason lines.
        boolean isCustomerPrint = (orderProductModel.type == 1);

        BaseTemplate mTemplate_remark;
        String ltitle;
        boolean hurry = false;
        // Only non-refund type 1 prints without printCheck pick a template by isNew and action.
        // Everything else uses template "04" with the refund title.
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

            // These override only the title; the template chosen above stays.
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
        // The order memo goes on the customer ticket only for type 1. memoLine_remark, sized by
        // the kitchen template, is handed to every kitchen line.
        if (!TextUtils.isEmpty(memoSb) && isCustomerPrint) {// 备注不为null 且客单打印
            memoLine = new SimpleLineBean(template_common.getTextSize("userMemo"), TicketAlign.LEFT,
                    I18nUtils.getString(R.string.order_print_user_memo) + memoSb, false);
            memoLine_remark = new SimpleLineBean(mTemplate_remark.getTextSize("userMemo"), TicketAlign.LEFT,
                    I18nUtils.getString(R.string.order_print_user_memo) + memoSb, false);
            customerTicket.addLineBean(memoLine);
        }

        SimpleLineBean cancelReasonLine;
        if (!TextUtils.isEmpty(order.getOrderCancelReason())) {
            cancelReasonLine = new SimpleLineBean(template_common.getTextSize("dishCancelReason"), TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_dish_cancel_reason) + order.getOrderCancelReason(), false);
            customerTicket.addLineBean(cancelReasonLine);
        }

        customerTicket.addLineStr();

        AbstractLineBean deskInfoLine;
        if (isHeavy) {
            // Heavy orders show desk name and guest count in two columns. Light orders show one
            // centred line: "#" plus the meal code, followed by the desk label and name only when
            // a desk name is set.
            deskInfoLine = PrintHelps.getDoubleColumNotByWeight(mTemplate_remark, "tableName", "guestsCount",
                    I18nUtils.getString(R.string.zhuo_tai_b_1) + order.getDeskName(),
                    I18nUtils.getString(R.string.order_print_guests_count) + order.getGuestsCount() + I18nUtils.getString(R.string.day_order_people_unit));
        } else {
            deskInfoLine = new SimpleLineBean(mTemplate_remark.getTextSize("tableName"), TicketAlign.CENTER, "#" + order.getMealCodeStr() + (!TextUtils.isEmpty(order.getDeskName()) ? I18nUtils.getString(R.string.zhuo_tai_b_3) + order.getDeskName() : ""));
        }

        SimpleLineBean crtTmLine = new SimpleLineBean(template_common.getTextSize("crtTm"), TicketAlign.LEFT,
                I18nUtils.getString(R.string.order_print_crt_time) + order.getRecUpdTm());

        String operator = I18nUtils.getString(R.string.order_print_opera_people) + PrinterUtil.getOrderProductCashier(isPrintChange, order, orderProductModel.model);
        SimpleLineBean cashierIdLine = new SimpleLineBean(template_common.getTextSize("cashierId"), TicketAlign.LEFT, operator);
        AbstractLineBean orderCashierLine = PrintHelps.getDoubleColum(mTemplate_remark, "orderNo", "cashierId",
                I18nUtils.getString(R.string.history_order_item_order_no) + order.getOrderNo(),
                operator);

        // True when the goodsClose field is hidden. In that case blank spacer lines go around the
        // header and after every item line.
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
        // The unit price shown on kitchen lines follows the kitchen template's goodsUnitPrice
        // field.
        boolean showPrice = mTemplate_remark.getField("goodsUnitPrice").show;//是否显示单价是在后厨单展示时调取后厨单模版的单价位置

        AbstractLineBean goodsNameAndNumberLine_customer = PrintHelps.getDoubleColum(mTemplate_remark, goodsName, goodsNumber, I18nUtils.getString(R.string.cai_pin), (showPrice ? I18nUtils.getString(R.string.dan_jia_12) : "") + I18nUtils.getString(R.string.count));
        // The kitchen column header is always printed at normal size, whatever size the template
        // gives.
        if (goodsNameAndNumberLine_customer != null) {
            goodsNameAndNumberLine_customer.textSize = TicketTextSize.FONT_SIZE_NORMAL;
        }

        // Keyed by printer id. addBackPrint fills printNetTickets with one NetTicketBean per
        // printer that receives a line.
        HashMap<String, PrintDeviceModel> printDevices = TicketHelps.getPrintDeviceMap(order);
        HashMap<String, NetTicketBean> printNetTickets = new HashMap<>(printDevices.size());

        // Total line count passed to addBackPrint: entries plus package sub-items. For example, 3
        // entries with one 2-item package gives 5.
        int count_index = list.size();

        // 字典文件模板
        TicketTextSize isShowGroupName = mTemplate_remark.getTextSize("isShowGroupName");

        // Detail numbers of every type 1 entry. They are used to mark the print state and for the
        // log.
        List<Long> detailNos = new ArrayList<>(list.size() + 10);// 单号

        List<OrderProductModel> printBackProductList = new ArrayList<>();
        // Sum in fen of getTotalDisAmt over type 1 top-level entries only; package sub-items are
        // not added. For example, 1250 + 800 gives 2050, formatted by formatPrintMoneyFen.
        long totalPrice = 0;
        boolean needPrint = false;
        for (int i = 0; i < list.size(); i++) {
            ChangeOrderProductModel changeModel = list.get(i);

            boolean cancleFlag = changeModel.isDeleteProduct();

            String countSign = cancleFlag ? "-" : "x";

            OrderProductModel model = changeModel.model;
            if (!printAll && isHeavy) {
                // 只打印自己下单的
                if (!model.getDishTalvatiaId().equals(localTermId)) {
                    continue;
                }
            }
            // Stays false only when every entry was dropped by the own-terminal filter.
            if (!needPrint) needPrint = true;

            ProductModel temp = null;
            if (changeModel.type == 1) {// 加菜
                detailNos.add(model.getDetailNo());
                totalPrice += changeModel.model.getTotalDisAmt();
            }

            List<OrderProductModel> tempList = new ArrayList<>();
            tempList.add(model);
            // A package prints its own line first, then one line per sub-item.
            if (model.isPackage()) {// 套餐
                tempList.addAll(model.getPackageDetailList());
                count_index += model.getPackageDetailList().size();
            }
            StringBuilder orderDetailMemo = null;
            for (OrderProductModel temp_oderproduct : tempList) {
                // Looked up once per printed line and kept on productModell for kitchen routing
                // and grouping.
                temp = SqliteProductManager.getInstance().findProductSimple(temp_oderproduct.getGoodsId());
                String countSuffix = "";
                if (!TextUtils.isEmpty(temp_oderproduct.getStockZhUnit())) {
                    countSuffix = "/" + temp_oderproduct.getStockZhUnit();
                }
                String pck = "";
                // On the customer ticket, package sub-items get a "-" prefix and a blank price;
                // the kitchen ticket uses R.string.tao instead.
                if (temp_oderproduct.isPckProduct()) {
                    pck = "-";
                }

                String retract = ConstHelps.getFreeProductTag(temp_oderproduct);
                if (!TextUtils.isEmpty(retract)) {
                    pck = retract + pck;
                }

                boolean jiao = "2".equals(temp_oderproduct.getDishHasHurried());// 喊单
                // Hurried state "2" is marked only when the list came from checkGoodsUpdate.
                if (isAddDishToHurry && jiao) {
                    pck = I18nUtils.getString(R.string.deng_3) + pck;
                }

                String price = temp_oderproduct.isPckProduct() ? " " : StringHelp.formatPrintMoneyFen(temp_oderproduct.getTotalDisAmt());
                AbstractLineBean tempBean = PrintHelps.getColumnBean(
                        template_common,
                        columnModel,
                        new String[]{(pck) + temp_oderproduct.getProductSpecName(),
                                countSign + StringHelp.formatDoubleCount(Double.valueOf(temp_oderproduct.getGoodsNumber())) + countSuffix,
                                price});

                customerTicket.addLineBean(tempBean);
                if (goodsCloseShow) customerTicket.addEmptyLine();

                if (changeModel.type == 1) {// 加菜打印备注
                    // remakeProductOrderOne carries the kitchen memo. It is the matched memo when
                    // a cashier memo exists, otherwise the whole order memo, otherwise null.
                    // getDishCashierMemo and getDishUserMemo must not be null here. When both
                    // memos are set, only the customer-memo line is printed.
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
                    if (temp_oderproduct.getDishCancelReason().length() > 0) {
                        cacelReason = new SimpleLineBean(dishUserMemo_customer, TicketAlign.LEFT,
                                I18nUtils.getString(R.string.tui_cai_yuan_yin_b) + temp_oderproduct.getDishCancelReason() + "]");
                    }
                    if (cacelReason != null)
                        customerTicket.addLineBean(cacelReason);
                }

                if (!temp_oderproduct.isPackage()) {// 不是套餐的情况下
                    // Only non-package lines are collected for the kitchen, and only when a
                    // kitchen ticket is wanted.
                    if (!printBackTicket) continue;
                    temp_oderproduct.productModell = temp;
                    printBackProductList.add(temp_oderproduct);
                }
            }
        }

        List<Long> resetDetailNos = new ArrayList<>();// 没关联的 备注信息
        resetDetailNos.addAll(detailNos);
        if (printBackTicket && !printBackProductList.isEmpty()) {
            // With the shop's sort-by-goods setting and more than one item, kitchen lines follow
            // OrderProductModel.compareTo in reverse order.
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
                // Items with kitchen printing turned off are logged and skipped; they are never
                // removed from resetDetailNos.
                if (!tempModel.isKitchenPrint()) {
                    DeviceLogUtils.packageLog(log, "制作单/加菜单,下单不打单" + tempModel.getDetailNo()
                            + " " + tempModel.getThirdDetailNo() + " kitchenPrint="
                            + tempModel.isKitchenPrint());
                    continue;
                }

                // A package is expanded into its sub-items. Each sub-item links back through
                // packageProductModel, and the parent collects the sub-items' first-level type
                // ids, skipping missing or non-positive ones.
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
                // The kitchen sign follows the ticket kind from the first entry, not each item's
                // own delete flag as on the customer ticket.
                String countSign = isCustomerPrint ? "x" : "-";
                String attach = "";
                if (isAddDishToHurry && jiao) {
                    attach = I18nUtils.getString(R.string.deng_3);
                }
                // ltitle is shared across the loop. Once an item with hurried state "2" (under
                // expedite) or "4" switches it to order_print_order_dish, every later kitchen line
                // keeps that title.
                if (hurry && jiao) {
                    if (jiao) {
                        attach = I18nUtils.getString(R.string.jiao);
                        ltitle = I18nUtils.getString(R.string.order_print_order_dish);
                    } else {
                        ltitle = I18nUtils.getString(R.string.order_print_ticket_hurry);
                    }
                } else if ("4".equals(productModel.getDishHasHurried())) {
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
                pck = attach + pck;
                ProductModel productModel_temp = productModel.productModell;

                String countSuffix = "";
                if (!TextUtils.isEmpty(productModel.getStockZhUnit())) {
                    countSuffix = "/" + productModel.getStockZhUnit();
                }

                String countStr;
                // A weighed item whose weight is not yet confirmed shows R.string.cheng instead of
                // a count.
                if (productModel.isWeighNoConfirm()) {// 称为 重量待定
                    countStr = I18nUtils.getString(R.string.cheng);
                } else {
                    countStr = countSign + StringHelp.formatDoubleCount(Double.valueOf(productModel.getGoodsNumber())) + countSuffix;
                }

                // The unit price appears only when the kitchen template shows it and the line is
                // not a package sub-item.
                String totolAmtStr = (showPrice && !productModel.isPckProduct()) ? StringHelp.formatPrintMoneyFen(productModel.getCashierDisPrice()) : "";
                AbstractLineBean contentAndNumberLine = PrintHelps.getDoubleColum(mTemplate_remark,
                        goodsName, goodsNumber,
                        pck + productModel.getProductSpecName(),
                        totolAmtStr + " " + countStr, false, false);
                // Null means the kitchen template hides goods. The item is skipped without
                // advancing index.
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

                if (!TextUtils.isEmpty(productModel.remakeProductOrderOne)) {
                    memoLine_normal = new SimpleLineBean(dishUserMemo_kitchen, TicketAlign.LEFT,
                            I18nUtils.getString(R.string.bei_zhu_b_7)
                                    + productModel.remakeProductOrderOne + "]", false);
                }

                // In cancel prints, every kitchen line carries a cancel-reason line, even when the
                // reason is empty.
                if (!isCustomerPrint) {// 撤单
                    cancleReasonLine_kitchen = new SimpleLineBean(dishCancelReason_kitchen, TicketAlign.LEFT,
                            I18nUtils.getString(R.string.tui_cai_yuan_yin_b)
                                    + productModel.getDishCancelReason() + "]");
                }

                // The tag and amount let the per-printer total below add up only the goods lines
                // on each ticket.
                contentAndNumberLine.infoId = productModel.getDetailNo();
                contentAndNumberLine.tag = "goodsAmt";
                contentAndNumberLine.tagValue = productModel.getTotalDisAmt();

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

                // Detail numbers that reached a printer are removed; whatever remains is logged as
                // unlinked.
                if (printCount) {
                    resetDetailNos.remove(Long.valueOf(productModel.getDetailNo()));
                }
                index++;
            }

        }

        // Reached when the own-terminal filter dropped every entry. Neither ticket is sent.
        if (!needPrint) {// 例如不是本机下的单子 不应该打印的 返回
            DeviceLogUtils.packageLogEnd(log, "没有可打印的内容 needPrint（" + "localTermId=" + localTermId + " dishTalvatiaId=" + orderProductModel.model.getDishTalvatiaId() + "）");
            return;
        }
        if (!detailNos.isEmpty()) {
            // Failures while writing this log are swallowed so printing still goes ahead.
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
            customerTicket.addLineStr();
            String title = "";
            if (orderProductModel.type == 1) {// 加菜
                title = I18nUtils.getString(R.string.order_print_title_customer);
                customerTicket.setPrintCount(SSAppConfig.getTicketConfig().getCustomerPintCount());
                if (template_common.getTextSize("totalAmt") != TicketTextSize.HIDE) {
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

            // Inserted at position 1, so it follows the first line: the logo when one is shown,
            // otherwise the shop name.
            customerTicket.insertLineBean(1, new SimpleLineBean(template_common.getTextSize("invoiceName"), TicketAlign.CENTER, title));

            customerTicket.setPrintType(template_common.getType());
            // 获取主打印机的id
            List<String> mainPrintIdList = TicketHelps.getPrintId(order, list.get(list.size() - 1).model);
            // Desk builds print the customer ticket only on the local device and send no kitchen
            // tickets.
            if (LMAppConfig.isDeskProject()) {
                SSDeviceManager.getInstance().getTicketTask().execute(customerTicket);
            } else {
                for (String printId : mainPrintIdList) {
                    // Main printers print through the local task; every other printer id is sent
                    // over the network.
                    if (!TicketHelps.isMainTicket(printId)) {
                        SSDeviceManager.getInstance().printTicket(new NetTicketBean(printId, customerTicket));
                    } else {
                        SSDeviceManager.getInstance().getTicketTask().execute(customerTicket);
                    }
                }
            }
        }
        if (LMAppConfig.isDeskProject()) return;
        if (!printNetTickets.isEmpty()) {
            // 批量更新打印成功 的状态
            DataManager.getInstance().orderUpdatePrintState(order.getOrderNo(), detailNos, null);

            // The shared time line takes the kitchen template's size for the kitchen tickets.
            crtTmLine.textSize = mTemplate_remark.getTextSize("crtTm");//设置大小

            for (NetTicketBean netTicketBean : printNetTickets.values()) {
                PrintDeviceModel deviceModel = printDevices.get(netTicketBean.printId);
                boolean printHasCount = isCustomerPrint && deviceModel != null;
                for (TicketPrintBean printBean : netTicketBean.beans) {
                    // 插入线到最后一行
                    printBean.addLineStr();
                    // Add tickets add a kitchen total, except on printers of type "03" or ones
                    // missing from printDevices. For example, goods lines of 1200 and 300 print a
                    // total of 1500 fen.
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
                    printBean.addLineBean(orderCashierLine);
                    printBean.addLineBean(crtTmLine);
                    printBean.setPrintType(mTemplate_remark.getType());
                    addPrintEnd(printBean, mTemplate_remark, netTicketBean.printId);
                }
                SSDeviceManager.getInstance().printNetTicket(netTicketBean);
            }
        }

    }
}
