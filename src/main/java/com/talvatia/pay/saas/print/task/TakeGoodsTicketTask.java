/*
 * Prints one take-goods ticket per non-deleted order detail line, each in its own TicketPrintBean
 * sent to the device ticket task with the configured print count. work loads a fixed template.
 * printGoodsOrderTicket then attaches local product records to every detail and package child,
 * builds a per-line tax map when the order has tax, and calls addOneProductCut for each remaining
 * line. addOneProductCut resets inherited per-ticket state and sets totaAmt to the line's
 * discounted total plus its mapped tax. It then walks the template fields, where isIntercptor uses
 * and clears totaAmt for the total rows. Stall names come from matching a product's stall ids
 * against DataManager's stall list.
 */
package com.talvatia.pay.saas.print.task;

import android.text.TextUtils;

import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.bean.AbstractLineBean;
import com.talvatia.pay.device.bean.ColumnLineBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.calc.AppCalcManager;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.config.SettingConst;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.StallModel;
import com.talvatia.pay.saas.print.template.PrintFieldNew;
import com.talvatia.pay.saas.print.template.PrintTemplateManager;
import com.talvatia.pay.saas.utils.PrintHelps;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.tax.model.TaxDetailInfo;
import com.talvatia.saas.order.client.tax.model.TaxInfo;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * <b>按商品逐个打印取货凭条</b><br>
 */
public class TakeGoodsTicketTask extends OrderBaseTask {

    /**
     * Maps each detail line's detailNo to its tax summed across tax details. It is filled only when
     * the order carries a tax fee, so without one no product gets tax added.
     */
    private LinkedHashMap<Long, Long> orderTaxInfoAmtMap = new LinkedHashMap<>();

    /**
     * Defaults to 1 and is overwritten by the constructor; each ticket bean created in
     * addOneProductCut receives it.
     */
    private int printCount = 1;

    public TakeGoodsTicketTask(OrderModel orderModel, int printCount) {
        super();
        this.orderModel = orderModel;
        this.printCount = printCount;
    }

    @Override
    public void work() {
        // The template is fetched by a fixed id; when it is missing, only the order numbers are
        // logged and no ticket is printed.
        template = PrintTemplateManager.getTemplast().getTemplate("400");
        if (template == null) {
            printLog("打印商品结账凭条 模板为空 orderNo：" + orderModel.getOrderNo() + " thirdOrderNo="
                    + orderModel.getLogThirdOrderNo());
            return;
        }
        printGoodsOrderTicket();
    }

    /**
     * 打印商品 结账付款凭条
     */
    private void printGoodsOrderTicket() {
        printLog("打印商品结账凭条 orderNo：" + orderModel.getOrderNo() + " thirdOrderNo="
                + orderModel.getLogThirdOrderNo());
        List<OrderProductModel> productListDetails = orderModel.getDetailList();
        // An empty detail list ends the run before product lookup and tax calculation.
        if (productListDetails.isEmpty()) {
            return;
        }

        for (OrderProductModel orderProduct : productListDetails) {
            // The product record may come back null; the stallInfo branch checks for that. Package
            // children also get a back-link to their parent line and their own product record.
            orderProduct.productModell = SqliteProductManager.getInstance().findProductSimple(orderProduct.getGoodsId());
            if(orderProduct.isPackage() && !orderProduct.getPackageDetailList().isEmpty()) {
                for(OrderProductModel pck: orderProduct.getPackageDetailList()) {
                    pck.packageProductModel = orderProduct;
                    pck.productModell = SqliteProductManager.getInstance().findProductSimple(pck.getGoodsId());
                }
            }
        }

        // Without a positive tax fee the map is never filled, so every lookup in addOneProductCut
        // returns null and no tax is added.
        if (orderModel.getTaxFeeAmount() > 0l) {
            handleOrderTaxInfoMap();
        }

        // Lines marked deleted get no ticket; every other line gets exactly one.
        for (OrderProductModel orderProduct : productListDetails) {
            if (orderProduct.isDelete()) {
                continue;
            }
            addOneProductCut(orderProduct);
        }
    }

    private void addOneProductCut(OrderProductModel orderProduct) {
        // totaAmt, dishIndex and lastOrderProductModel are inherited fields, so they are reset
        // here to keep one line's state out of the next ticket.
        totaAmt = 0l;
        dishIndex = 0;
        lastOrderProductModel = null;
        TicketPrintBean ticketBean = new TicketPrintBean();
        ticketBean.setPrintCount(printCount);
        ticketBean.mealCode = orderModel.getMealCode();
        ticketBean.tableName = orderModel.getDeskName();
        ticketBean.orderNo = orderModel.getOrderNo();
        // Example: a line whose discounted total is 1000, with 50 mapped to its detailNo, gives
        // totaAmt 1050.
        totaAmt = orderProduct.getTotalDisAmt();
        Long orderTaxAmt = orderTaxInfoAmtMap.get(orderProduct.getDetailNo());
        if (orderTaxAmt != null) {
            totaAmt = totaAmt + orderTaxAmt;
        }
        for (PrintFieldNew field : template.getNewTemplateFields()) {
            printTeam(field, ticketBean, orderModel, "");
            //打过了就不打印
            if (field.isPrint()) {
                continue;
            }

            if (isBasePrint(field, ticketBean)) {
                continue;
            }

            if (printBaseOrder(orderModel, field, ticketBean)) {
                continue;
            }

            switch (field.fieldId) {
                case termInfo: {
                    // The single line holds "#", the meal code, the app serial and the current
                    // date and time, separated by spaces.
                    ticketBean.addLineBean(new SimpleLineBean(field.printTextSize,
                            field.align, "#" + orderModel.getMealCode() + " " + LMAppConfig.appSn + " " + StringHelp.currentDateAndTime())); // 第一行
                }
                break;
                case stallInfo:
                    // The name stays empty when there is no product record, no stall ids or no
                    // match, which prints brackets with nothing between them.
                    String stallInfoName = "";
                    if(orderProduct.productModell != null) {
                        List<String> stallList = orderProduct.productModell.getStallsList();
                        if (stallList != null && !stallList.isEmpty()) {
                            stallInfoName = getStallListStr(stallList);
                        }
                    }
                    ticketBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG, field.align, "请凭票到[" + stallInfoName + "]柜面取食物"));
                    ticketBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_HEIGHT_X1, field.align, "Please present ticket at\n[" + stallInfoName + "]to collect food"));
                    break;
                case goodsName: {
                    ColumnLineBean titleBean = getColumnTitle(field); // 标题
                    // The column title is skipped when isJpApp is set; the product row and end
                    // line are always added.
                    if (!SettingConst.isJpApp) {
                        addTitleColumn(titleBean, field, ticketBean);
                    }
                    addProductInfo(orderModel, orderProduct, field, titleBean, ticketBean);
                    addEndLine(field, ticketBean);
                }
                break;
                default:
                    addOtherField(field, ticketBean);
                    break;
            }
        }
        SSDeviceManager.getInstance().getTicketTask().execute(ticketBean);
    }

    /**
     * For each stall id, the first StallModel whose stall number as text is equal to that id
     * supplies its name. Names are joined with ';' and the trailing ';' is dropped. For example,
     * ids "3" and "5" matching stalls A and B give "A;B". Ids without a match are left out, and no
     * matches give "".
     */
    private String getStallListStr(List<String> stallIdList) {
        List<StallModel> stallModelList = DataManager.getInstance().getStallModelList();
        StringBuilder result = new StringBuilder();
        if(stallIdList != null && !stallIdList.isEmpty() && stallModelList != null) {
            for(String stall : stallIdList) {
                for(StallModel item : stallModelList) {
                    if(stall.equals(item.getStallNo() + "")) {
                        result.append(item.getStallName()).append(";");
                        break;
                    }
                }
            }
        }
        if(result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }

    /**
     * 是否拦截其他字段打印 比如合计等
     *
     * @return 是 不走基础的解析 不是 走基础解析
     */
    @Override
    protected boolean isIntercptor(PrintFieldNew templateField, TicketPrintBean ticketBean) {
        // When the config flag is off, nothing is intercepted and every field falls through to the
        // base handling.
        if (!SSAppConfig.getTicketConfig().isPrintGoodsOrderTicket()) {
            return false; //如果不是自选商品结账凭条模板就返回
        }
        boolean intercept = false;
        AbstractLineBean lineBean = null;
        switch (templateField.fieldId) {
            // An empty meal code swallows the field with nothing printed. Otherwise the prompt
            // line and an empty line are added directly, and the code line is wrapped below with
            // before, after and remark output.
            case mealCode:
                if (TextUtils.isEmpty(orderModel.getMealCode())) {
                    return true;
                }
                //取餐码 key
                ticketBean.addLineBean(new SimpleLineBean(templateField.printTextSize, templateField.align, "Wait for No,请等号："));
                ticketBean.addEmptyLine();
                //这行值
                String code = "#" + orderModel.getSimleMealCode();
                lineBean = new SimpleLineBean(templateField.printTextSize, templateField.align, code);
                intercept = true;
                break;
            // printTime is intercepted with no output, so this template never prints it through
            // that field.
            case printTime:
                intercept = true;
                break;
            // With a positive total, the titled row is added directly and a second row with the
            // same amount and a fixed label goes through the wrapping below. totaAmt is then
            // zeroed, so a later total field on the same ticket prints nothing. intercept stays
            // false for this field, even when rows were printed.
            case totalAmt: //总额
                if (totaAmt > 0l) {
                    //支付明细
                    ticketBean
                            .addLineBean(PrintHelps.getDoubleColum(templateField.printTextSize,
                                    templateField.title, StringHelp.formatPrintMoneyFen(totaAmt)));
                    lineBean = PrintHelps.getDoubleColum(templateField.printTextSize, "Octopus",
                            StringHelp.formatPrintMoneyFen(totaAmt));
                    totaAmt = 0l;
                    break;
                }
        }

        // Only mealCode and a positive totalAmt set lineBean, so only they get the before, after
        // and remark output.
        if (lineBean != null) {
            addBeanBefour(templateField, ticketBean);
            ticketBean.addLineBean(lineBean);
            addBeanAfter(templateField, ticketBean);
            printRemark(templateField, ticketBean); //打印备注
        }

        return intercept;
    }

    /**
     * 计算订单税金，按明细凭证号累加税额（跳过税种 01）
     * */
    private void handleOrderTaxInfoMap() {
        // Cleared first so that a rebuild starts from an empty map; a null order leaves it empty.
        orderTaxInfoAmtMap.clear();
        if (orderModel == null) {
            return;
        }
        // Tax comes from a fresh order calculation. Tax type "01" is skipped, as are details with
        // zero tax and details whose goods id cannot be resolved.
        OrderDisCalcRspData result = AppCalcManager.getInstance().tableOrderCalc(orderModel);
        if (result != null && result.getTaxList() != null) {
            List<TaxInfo> list = result.getTaxList();
            for (TaxInfo taxInfo : list) {
                if("01".equals(taxInfo.getTaxType())) {
                    continue;
                }
                List<TaxDetailInfo> taxDetailInfoList = taxInfo.getTaxDetailInfoList();
                if (taxDetailInfoList == null || taxDetailInfoList.isEmpty()) {
                    continue;
                }
                for (TaxDetailInfo taxDetailInfo : taxDetailInfoList) {

                    if (taxDetailInfo == null || taxDetailInfo.getTaxAmount() == 0l) {
                        continue;
                    }
                    // The goods id only filters out unmatched details; the map is keyed by the
                    // detail number.
                    long goodsId = findTaxGoodsId(taxDetailInfo);
                    if (goodsId <= 0) {
                        continue;
                    }
                    Long amt = orderTaxInfoAmtMap.get(taxDetailInfo.getDetailNo());
                    if (amt == null) {
                        amt = 0l;
                    }
                    // Amounts for the same line add up across tax types. For example, 30 and 20
                    // on line 88 give 50.
                    amt += taxDetailInfo.getTaxAmount();
                    orderTaxInfoAmtMap.put(taxDetailInfo.getDetailNo(), amt);
                }
            }
        }
    }

    /**
     * 找出税金关联的菜品 ID
     * */
    private long findTaxGoodsId(TaxDetailInfo taxDetailInfo) {
        // A positive goods id on the tax detail wins outright; otherwise the order's details are
        // scanned.
        if (taxDetailInfo.getGoodsId() > 0l) {
            return taxDetailInfo.getGoodsId();
        }
        if (orderModel == null || orderModel.getDetailList() == null || orderModel.getDetailList().isEmpty()) {
            return 0l;
        }
        for (OrderProductModel item : orderModel.getDetailList()) {
            if (item == null) {
                continue;
            }
            // Each item is tested against the detail number (when positive), then the third detail
            // number, then the light third detail number against the item's third detail number.
            // The first item that matches any of them wins, and 0 means no match.
            if (taxDetailInfo.getDetailNo() > 0l && taxDetailInfo.getDetailNo() == item.getDetailNo()) {
                return item.getGoodsId();
            }
            if (!TextUtils.isEmpty(taxDetailInfo.getThirdDetailNo()) &&
                    taxDetailInfo.getThirdDetailNo().equals(item.getThirdDetailNo())) {
                return item.getGoodsId();
            }
            if (!TextUtils.isEmpty(taxDetailInfo.getLightThirdDetailNo()) &&
                    taxDetailInfo.getLightThirdDetailNo().equals(item.getThirdDetailNo())) {
                return item.getGoodsId();
            }
        }
        return 0l;
    }
}
