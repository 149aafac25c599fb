package com.talvatia.pay.saas.manager;

import android.os.Build;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.bean.AbstractLineBean;
import com.talvatia.pay.device.bean.NetTicketBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.saas.CustomApplicaiton;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.saas.data.ConstHelps;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.DeskInfoModel;
import com.talvatia.pay.saas.model.PrintColumnModel;
import com.talvatia.pay.saas.model.PrintDeviceModel;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.template.BaseTemplate;
import com.talvatia.pay.saas.template.PrintTemplateManager;
import com.talvatia.pay.saas.utils.PrintHelps;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.saas.utils.TicketHelps;
import com.talvatia.pay.translate.I18nUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Builds customer tickets from template "02" and kitchen tickets from template "04" or "06", then
 * hands them to SSDeviceManager for local or network printing.
 */
public class PrintManager {

    /**
     * 打印客单
     *
     * @param orderModel
     */
    public void printCustomerOrder(OrderModel orderModel) {

        // Nothing is printed for a null order, an order with no details, or a light order. Only
        // heavy orders get a customer ticket.
        if (orderModel == null) {
            return;
        }

        if (orderModel.getDetailList().isEmpty()) {
            return;
        }

        if (!orderModel.isHeavyOrder()) {
            XLog.i(" printCustomerOrder  轻餐不用打印客单 ！！！");
            return;
        }

        String bz = orderModel.getUserMemo();
        String[] bzs = null;
        if (!TextUtils.isEmpty(bz)) {
            // The order memo is split on commas so each part can be merged into item memos. bzs
            // stays null when the memo is empty.
            bzs = bz.split(",");
        }

        TicketPrintBean ticketBean = new TicketPrintBean();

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

        // The operator line is built once, from the first detail, even when that item is not
        // printable. It is only appended at the end of the ticket. Items from the self-order
        // mini-app channel show the self-order text instead of the cashier id.
        SimpleLineBean lineBean = null;
        boolean canPrint = false;
        for (OrderProductModel orderProductModel : orderModel.getDetailList()) {
            if (lineBean == null) {
                String caozuoren = DataConstants.ChannelType.FyMinApp.contains(orderProductModel.getAddDishChannel()) ? I18nUtils.getString(R.string.cao_zuo_ren_bgu_ke_zi_zhu_xia_dan) : I18nUtils.getString(R.string.cao_zuo_ren_b) + orderModel.getCashierId();
                lineBean = new SimpleLineBean(template.getTextSize("cashierId"), TicketAlign.LEFT, caozuoren);
            }
            String goodsName = orderProductModel.getGoodsName();
            if (!orderProductModel.isCanPrint()) {
                XLog.i(goodsName + "   商品不支持打印，不进行打印 ！！！");
                continue;
            }
            addCustomProduct(template, summyPrintColumnModel, ticketBean, orderProductModel, bzs);
            canPrint = true;
        }

        // If no item is printable, the whole ticket is dropped, even though its header lines were
        // already built.
        if (!canPrint) {
            XLog.i("   没有商品不支持打印，不进行打印客单 ！！！");
            return;
        }

        //合计
        ticketBean.addLineStr();
        // The total block is hidden when the template sets its size to HIDE.
        if (template.getTextSize("totalAmt") != TicketTextSize.HIDE) {
            AbstractLineBean doubleColum = PrintHelps.getDoubleColum(template, "totalAmt", "totalAmt", I18nUtils.getString(R.string.order_print_total_amt), StringHelp.formatPrintMoneyFen(orderModel.getGoodsDisAmt()));
            ticketBean.addLineBean(doubleColum);
            ticketBean.addLineStr();
        }

        String invoiceName = I18nUtils.getString(R.string.order_print_title_customer);

        // The open-table time is printed only when the desk is found locally.
        DeskInfoModel deskInfoModel = SqliteProductManager.getInstance().findDeskInfo(orderModel.getTableTalvatiaId());
        if (deskInfoModel != null) {
            SimpleLineBean openTableTm = new SimpleLineBean(template.getTextSize("openTableTm"), com.talvatia.pay.device.constants.TicketAlign.LEFT, I18nUtils.getString(R.string.kai_tai_shi_jian_b_1) + deskInfoModel.getOpenTm());
            ticketBean.addLineBean(openTableTm);
        }

        SimpleLineBean crtTmBean = new SimpleLineBean(template.getTextSize("crtTm"), com.talvatia.pay.device.constants.TicketAlign.LEFT, I18nUtils.getString(R.string.xia_dan_shi_jian_b_2) + orderModel.getRecUpdTm());
        ticketBean.addLineBean(crtTmBean);

        ticketBean.addLineBean(lineBean);

        // The title goes in last, at position 1, once every other line exists. With a logo it
        // lands between the logo and the shop name; without one it comes right after the shop
        // name.
        ticketBean.insertLineBean(1, new SimpleLineBean(template.getTextSize("invoiceName"), TicketAlign.CENTER, invoiceName));

        ticketBean.setPrintType("02");
        ticketBean.setActionId(orderModel.getActionId());
        SSDeviceManager.getInstance().getTicketTask().execute(ticketBean);
    }

    private void addCustomProduct(BaseTemplate template, PrintColumnModel summyPrintColumnModel, TicketPrintBean ticketBean, OrderProductModel orderProductModel, String[] bzs) {
        String goodsStockUom = orderProductModel.getStockZhUnit();
        if (!TextUtils.isEmpty(goodsStockUom)) {
            goodsStockUom = "/" + goodsStockUom;
        } else {
            goodsStockUom = "";
        }

        String xuhao = "";
        // A deleted item gets the refund prefix. A package child gets "-", which the deleted check
        // takes precedence over.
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
                // On SUNMI devices the blank line before each package child is left out.
                if ("SUNMI".equals(Build.MANUFACTURER)) {
                    XLog.d("sunmi print");
                } else {
                    ticketBean.addEmptyLine();//每个套餐详情前都加一个空行
                }

                // Package children recurse with a null memo array, so the order memo is never
                // merged into their lines.
                addCustomProduct(template, summyPrintColumnModel, ticketBean, productModel, null);
            }
        }

        SimpleLineBean lineBean = null;

        // getDishCashierMemo and getDishUserMemo must not return null, because length() is called
        // on them directly.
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

        // When both memos exist, the customer memo replaces the cashier memo, so at most one memo
        // line is printed per item.
        if (orderProductModel.getDishUserMemo().length() > 0) {
            lineBean = new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.gu_ke_bei_zhu_b_1) + orderProductModel.getDishUserMemo() + "]");
        }

        if (lineBean != null) {
            // Either memo line is printed at the template's dishUserMemo size.
            lineBean.textSize = template.getTextSize("dishUserMemo");
            ticketBean.addLineBean(lineBean);
        }

        // Only items that are not package children get a trailing blank line, and not on SUNMI
        // devices.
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

        // Self-checkout builds never print here. Ordering-pad builds print only on POS devices.
        if (LMAppConfig.isZZSYProject()) {
            XLog.d("自助收银 不去打印 ");
            return;
        }

        if (LMAppConfig.isDeskProject() && !CustomApplicaiton.isPosDevice) {
            XLog.d("点餐宝 非pos设备不打印 ");
            return;
        }

        if (orderProductModel == null || orderModel == null) {
            return;
        }
        //正餐中不可打印的菜品不打印
        if (orderModel.isHeavyOrder() && !orderProductModel.isCanPrint()) {
            XLog.i(orderProductModel.getGoodsName() + " 不打印  " + orderProductModel.isBefourPay());
            return;
        }

        BaseTemplate template = PrintTemplateManager.getTemplast().getTemplate("02");
        BaseTemplate templateKitch;
        String xuhao;
        boolean isTuiCai;
        // optType 2 selects the refund template "04" and the "-" quantity prefix. Any other value
        // is treated as add or urge, with template "06" and "x".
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

        // The single-dish ticket always prints one copy, whatever the configured count.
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

        // Heavy orders show the desk and guest count in kitchen layout. Light orders show "#"
        // followed by the meal code, centred.
        AbstractLineBean summyOrderTableBean = isHeavy ?
                PrintHelps.getDoubleColumNotByWeight(templateKitch, "tableName", "guestsCount", I18nUtils.getString(R.string.zhuo_tai_b_1) + tableName
                        , I18nUtils.getString(R.string.order_print_guests_count) + orderModel.getGuestsCount() + I18nUtils.getString(R.string.day_order_people_unit)) :
                new SimpleLineBean(template.getTextSize("tableName"), TicketAlign.CENTER, "#" + dishCodeMemo);

        SimpleLineBean summyProductCrtTm = new SimpleLineBean(template.getTextSize("crtTm"), TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_crt_time) + StringHelp.currentDateAndTime());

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

        // The unit-price header text appears only when the kitchen template shows goodsUnitPrice.
        boolean showUnitPrice = templateKitch.getField("goodsUnitPrice").show;
        AbstractLineBean kitchHeader = PrintHelps.getDoubleColum(templateKitch, goodsNameSize, goodsNumSize, I18nUtils.getString(R.string.cai_pin),
                (showUnitPrice ? I18nUtils.getString(R.string.dan_jia_12) : "") + I18nUtils.getString(R.string.count));

        // The kitchen column header is always forced to normal size.
        if (kitchHeader != null) {
            kitchHeader.textSize = TicketTextSize.FONT_SIZE_NORMAL;
        }

        SimpleLineBean summyCashierId = new SimpleLineBean(template.getTextSize("cashierId"), TicketAlign.LEFT, orderCashierId);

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
        kichenList.add(orderProductModel);
        if (orderProductModel.isPackage()) {
            kichenList.addAll(orderProductModel.getPackageDetailList());
        }

        HashMap<String, PrintDeviceModel> printDeviceModelMap = TicketHelps.getPrintDeviceMap(orderModel);
        // This map starts empty. Only entries added during the loop below are sent at the end.
        HashMap<String, NetTicketBean> netTicketBeanMap = new HashMap<>(printDeviceModelMap.size());

        // The dish counts as urged when getDishHasHurried equals "2".
        boolean isUrge = "2".equals(orderProductModel.getDishHasHurried());

        boolean isDishAdd = optType == 1;
        String ticketInvoiceTitle = isDishAdd ? (isUrge ? I18nUtils.getString(R.string.order_print_order_dish) : I18nUtils.getString(R.string.order_print_ticket_hurry)) : I18nUtils.getString(R.string.order_print_ticket_refund);

        //整单备注：客单一份，后厨一份
        SimpleLineBean kitchOrderBeizhu = null;
        // The order memo gets one line on the customer ticket and a separate one sized by the
        // kitchen template. kitchOrderBeizhu stays null when there is no memo.
        if (!TextUtils.isEmpty(orderMemo)) {
            SimpleLineBean orderBeizhu = new SimpleLineBean(orgTemplate.getTextSize("userMemo"), com.talvatia.pay.device.constants.TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_user_memo) + orderMemo, false);
            kitchOrderBeizhu = new SimpleLineBean(templateKitch.getTextSize("userMemo"), com.talvatia.pay.device.constants.TicketAlign.LEFT, I18nUtils.getString(R.string.order_print_user_memo) + orderMemo, false);
            ticketBean.addLineBean(orderBeizhu);
        }

        // These three are declared outside the loop on purpose. Package children skip the memo
        // branch, so each child reuses the memo and cancel lines of the main item processed before
        // it.
        SimpleLineBean cancelBeizhu = null;
        SimpleLineBean beizhu = null;
        SimpleLineBean kitchBeizhu = null;

        //逐个处理菜品及其套餐子项
        int kitchSize = kichenList.size();
        for (int i = 0; i < kitchSize; i++) {
            OrderProductModel kitchModel = kichenList.get(i);

            if (!kitchModel.isPckProduct()) {
                // Item memos are printed only for add or urge. Refunds print the cancel reason
                // instead.
                if (optType == 1) {
                    //点菜时打印菜品备注
                    SimpleLineBean dishBeizhu;

                    if (kitchModel.getDishCashierMemo().length() > 0) {
                        StringBuilder bz = getProductOrderMemo(kitchModel.getDishCashierMemo(), bzs);
                        beizhu = new SimpleLineBean(dishUserSize, TicketAlign.LEFT, I18nUtils.getString(R.string.bei_zhu_b_7) + kitchModel.getDishCashierMemo() + "]", false);
                        dishBeizhu = new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.bei_zhu_b_7) + kitchModel.getDishCashierMemo() + "]", false);
                        kitchBeizhu = new SimpleLineBean(dishUserSize, TicketAlign.LEFT, I18nUtils.getString(R.string.bei_zhu_b_7) + bz + "]", false);
                    } else {
                        // With no cashier memo, the kitchen memo falls back to the whole order
                        // memo, or to null when that is empty too.
                        if (!TextUtils.isEmpty(orderMemo)) {
                            kitchBeizhu = new SimpleLineBean(userMemoSize, TicketAlign.LEFT, I18nUtils.getString(R.string.bei_zhu_b_7) + orderMemo + "]", false);
                        } else {
                            kitchBeizhu = null;
                        }
                        dishBeizhu = null;
                        beizhu = null;
                    }

                    if (kitchModel.getDishUserMemo().length() > 0) {
                        dishBeizhu = new SimpleLineBean(userMemoSize, TicketAlign.LEFT, I18nUtils.getString(R.string.gu_ke_bei_zhu_b) + kitchModel.getDishUserMemo() + "]");
                    }

                    if (dishBeizhu != null) {
                        dishBeizhu.textSize = dishUserMemoSize;
                        ticketBean.addLineBean(dishBeizhu);
                    }
                } else {
                    cancelBeizhu = new SimpleLineBean(template.getTextSize("dishCancelReason"), com.talvatia.pay.device.constants.TicketAlign.LEFT, I18nUtils.getString(R.string.tui_cai_yuan_yin_b) + orderProductModel.getDishCancelReason() + "]");
                    ticketBean.addLineBean(cancelBeizhu);
                }
            }

            // A package parent produces no kitchen line of its own. Only plain items and package
            // children do.
            if (!kitchModel.isPackage()) {

                if (cancelBeizhu != null) {
                    // The cancel line is resized to the kitchen size before it goes to the kitchen
                    // tickets. It has already been added to the customer ticket above.
                    cancelBeizhu.textSize = cancelReasonSize;
                }

                String ticketTitle = ticketInvoiceTitle;

                ProductModel prodModel = SqliteProductManager.getInstance().findProductSimple(kitchModel.getGoodsId());
                String goodsStockUomKitch = orderProductModel.getStockZhUnit();
                if (!TextUtils.isEmpty(goodsStockUomKitch)) {
                    goodsStockUomKitch = "/" + goodsStockUomKitch;
                } else {
                    goodsStockUomKitch = "";
                }

                String kitchChenFd = "";
                // The urge tag is added only when adding an urged dish. The package tag marks
                // children. The free tag is placed in front of both.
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
                // Package children never show a unit price. Other items show it only when the
                // template enables it.
                if (kitchModel.isPckProduct()) {
                    unitPrice = "";
                } else {
                    if (showUnitPrice) {
                        unitPrice = StringHelp.formatPrintMoneyFen(kitchModel.getCashierDisPrice());
                    }
                }

                //多行显示
                AbstractLineBean kitchProduct = PrintHelps.getDoubleColum(templateKitch, goodsNameSize, goodsNumSize, kitchChenFd + kitchModel.getProductSpecName(), unitPrice + " " + productNum, false, false);
                // The detail number is attached so the kitchen line can be tied back to its order
                // detail.
                kitchProduct.infoId = kitchModel.getDetailNo();

                //添加到不同的打印机任务
                addBackPrint(templateKitch, orderModel, isShowGroupNameSize, ticketInvoiceName, i, kitchSize, optType, ticketTitle, prodModel, kitchModel, printDeviceModelMap, netTicketBeanMap,
                        kitchProduct, summyOrderTableBean, kitchHeader, beizhu, kitchBeizhu, kitchOrderBeizhu, cancelBeizhu
                );
            }
        }

        // A customer refund ticket is printed only for heavy orders with optType 2. Add and urge
        // send no customer ticket from here.
        if (isTuiCai && isHeavy && !isDishAdd) {
            ticketBean.addLineStr();
            String invoiceName = I18nUtils.getString(R.string.order_print_title_refund);

            ticketBean.addLineBean(summyProductCrtTm);
            ticketBean.addLineBean(summyCashierId);

            ticketBean.setPrintType(orgTemplate.getType());
            TicketTextSize invoiceNameSize = orgTemplate.getTextSize("invoiceName");
            // The title is inserted at position 1 after all other lines, as on the customer
            // ticket.
            ticketBean.insertLineBean(1, new SimpleLineBean(invoiceNameSize, com.talvatia.pay.device.constants.TicketAlign.CENTER, invoiceName));
            ticketBean.setActionId(orderModel.getActionId());
            SSDeviceManager.getInstance().getTicketTask().execute(ticketBean);
        }

        try {
            // There is a short pause before the kitchen tickets are sent. An interrupt is only
            // printed and the flag is not restored.
            Thread.sleep(100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //后厨小票统一补上订单号、时间和结尾
        if (!LMAppConfig.isDeskProject() && !netTicketBeanMap.isEmpty()) {
            //网络打印
            NetTicketBean netTicketBean;
            // The time line is resized to the kitchen template before being appended to each
            // kitchen ticket.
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

}
