/*
 * Builds and prints a cashier order ticket from a fixed template. work loads the template, then
 * onWork walks the template's editable fields in order. Each field goes first through the
 * inherited helpers (printTeam, isBasePrint, printBaseOrder), and only otherwise to the goods list
 * or generic field output. The pre-print-goods setting is read once per onWork into
 * isPreOrderPrint. That flag decides whether the goods list appears at all, whether products that
 * are not printable are listed, and whether isIntercptor takes over the amount fields. The
 * finished TicketPrintBean is handed to the device manager's ticket task.
 */
package com.talvatia.pay.saas.print.task;

import android.text.TextUtils;

import com.talvatia.pay.ability.FyAbility;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.bean.ColumnLineBean;
import com.talvatia.pay.device.bean.TicketImageBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.utils.Log;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.constants.FieldKeyNew;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.model.TypeProductListModel;
import com.talvatia.pay.saas.print.template.PrintFieldNew;
import com.talvatia.pay.saas.print.template.PrintTemplateManager;
import com.talvatia.pay.saas.utils.OrderUtils;
import com.talvatia.pay.saas.utils.TicketHelps;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 付款码 扫描支付凭条
 */
public class CasherPayTicketTask extends OrderBaseTask {

    /**
     * Refreshed from the ticket config at the start of each onWork run and false until then;
     * isIntercptor and printProductList both read it, so it must be set before the field loop
     * starts.
     */
    boolean isPreOrderPrint = false;

    public CasherPayTicketTask(OrderModel orderModel) {
        super();
        this.orderModel = orderModel;
    }

    @Override
    public void work() {
        // Must run before the null check, because template is only assigned inside beforeInit.
        beforeInit();
        if (template == null) {
            Log.e("CasherPayTicketTask", "没有找到对应的模板");
            return;
        }
        onWork();
    }

    private void onWork() {
        List<PrintFieldNew> fields = template.getEditSortList();
        if (fields == null || fields.size() == 0) {
            Log.e("CasherPayTicketTask", "模板没有可编辑字段");
            return;
        }
        // Read before the loop so that every field handler in this pass sees the same setting.
        isPreOrderPrint = SSAppConfig.getTicketConfig().isPrePrintGoods();
        TicketPrintBean ticketBean = new TicketPrintBean();
        for (PrintFieldNew field : fields) {
            // printTeam runs for every field; when it marks the field as printed, the rest of the
            // chain is skipped.
            printTeam(field, ticketBean, orderModel, "");
            if (field.isPrint()) {
                continue;
            }
            // The fallbacks are tried in this order, and the first one that reports it handled the
            // field ends processing for that field.
            if (isBasePrint(field, ticketBean)) {
                continue;
            }
            if (printBaseOrder(orderModel, field, ticketBean)) {
                continue;
            }

            switch (field.fieldId) {
                case goodsName:
                    // When pre-print is off, goodsName produces nothing, not even its title row.
                    if (isPreOrderPrint) {
                        printGoodsName(orderModel, field, ticketBean);
                    }
                    break;
                default:
                    addOtherField(field, ticketBean);
                    break;
            }
        }
        SSDeviceManager.getInstance().getTicketTask().execute(ticketBean);
    }

    private void printGoodsName(OrderModel orderModel, PrintFieldNew field, TicketPrintBean ticketBean) {
        // Numbering restarts at 1 for each goods block; printProductList advances it only for
        // products it actually prints, so three products with one skipped are numbered 1 and 2.
        dishIndex = 1;
        // Basket grouping needs both the basketName child key and the order's own basket-group
        // flag.
        boolean isShowBasket = field.showChildKey(FieldKeyNew.basketName) && orderModel.isThirdIsBasketsGroup();
        boolean showType = field.showChildKey(FieldKeyNew.productType);
        boolean isMergeSame = field.showChildKey(FieldKeyNew.isMergeSameGoods);
        boolean isDeleteSortEnd = field.showChildKey(FieldKeyNew.isDeleteSortEnd);
        // Merging identical goods is turned off when the order has no JSON.
        if (TextUtils.isEmpty(orderModel.getJson())) {
            isMergeSame = false;
        }
        //标题
        ColumnLineBean titleBean = getColumnTitle(field);
        addTitleColumn(titleBean, field, ticketBean);

        List<OrderProductModel> productModelList = new LinkedList<>();

        // When merging on an order not parsed from JSON, the list is filled from a copied order's
        // details rather than the order's own list.
        if (isMergeSame && !this.orderModel.isParseJson) {
            try {
                OrderModel copy = OrderUtils.copyOrderModel(orderModel);
                productModelList.addAll(copy.getDetailList());
            } catch (Exception e) {
                // 复制失败时按原始明细打印，不合并
                productModelList.addAll(orderModel.getDetailList());
                isMergeSame = false;
            }
        } else {
            productModelList.addAll(orderModel.getDetailList());
        }

        //过滤不打印的菜品
        filterProductList(productModelList);

        // Basket keys are printed as plain lines, and each basket's product-type groups follow
        // beneath them.
        if (isShowBasket) {
            //按篮子分组，再按分类分组
            Map<String, Map<Long, TypeProductListModel>> basketList = TicketHelps.productListToBasketMap(
                    orderModel, isDeleteSortEnd, showType, isMergeSame, productModelList
            );

            for (String basketKey : basketList.keySet()) {
                ticketBean.addLineStr(basketKey);
                Map<Long, TypeProductListModel> typeList = basketList.get(basketKey);
                for (Long proTypeNo : typeList.keySet()) {
                    TypeProductListModel item = typeList.get(proTypeNo);
                    // A type header is printed when types are shown, or when the type model is
                    // flagged isPrintDelete even if types are hidden.
                    if (showType || item.typeModel.isPrintDelete()) {
                        addProductType(item, field, ticketBean);
                    }
                    printProductList(field, titleBean, ticketBean, item.list);
                }
            }

        } else {
            Map<Long, TypeProductListModel> typeMap = TicketHelps.productListToTypeMap(
                    orderModel, isDeleteSortEnd, showType, isMergeSame, productModelList
            );

            for (Long proTypeNo : typeMap.keySet()) {
                TypeProductListModel item = typeMap.get(proTypeNo);
                if (showType || item.typeModel.isPrintDelete()) {
                    addProductType(item, field, ticketBean);
                }
                printProductList(field, titleBean, ticketBean, item.list);
            }
        }
        // One closing line is printed after every group, whichever grouping branch ran.
        addEndLine(field, ticketBean);
    }

    private void printProductList(PrintFieldNew field, ColumnLineBean titleBean,  TicketPrintBean ticketBean, List<OrderProductModel> list) {
        for (OrderProductModel orderProduct : list) {
            // A product is listed if it is printable or if pre-print is on.
            if (orderProduct.isCanPrint() || isPreOrderPrint) {
                addProductInfo(orderModel, orderProduct, field, titleBean, ticketBean);
                dishIndex++;
            }
        }
    }

    @Override
    protected boolean isIntercptor(PrintFieldNew templateField, TicketPrintBean ticketBean) {
        switch (templateField.fieldId) {
            // The QR image is only added for a valid order number, but true is returned either
            // way, so an invalid number leaves this field blank. The payload is a fixed prefix
            // plus the order number string, rendered as a 200 by 200 image.
            case payQRCode:
                if(orderModel.isVaildOrderNo()) {
                    addBeanBefour(templateField, ticketBean);
                    String qrCode = "MXP" + orderModel.getOrderNoStr();
                    TicketImageBean imageBean = new TicketImageBean();
                    imageBean.image = FyAbility.INSTANCE.generateBarCode(qrCode, 200, 200);
                    imageBean.qrData = qrCode;
                    ticketBean.addLineBean(imageBean);
                    addBeanAfter(templateField, ticketBean);
                    printRemark(templateField, ticketBean);
                }
                return true;
            // These amount fields are swallowed (true, nothing printed) unless pre-print is on; in
            // that case false is returned so this method does not take them over.
            case orderAmt:
            case realAmt:
            case singleGoodsDisAmt:
            case lunchBoxFee:
            case goodsDisAmt:
            case memberDisAmt:
            case taxFee:
                if(isPreOrderPrint) {
                    return false;
                }
                return  true;
        }
        // Every other field is left to the normal handling.
        return false;
    }

    private void beforeInit() {

        // The template is looked up by a fixed id; a null result makes work return without
        // printing.
        template = PrintTemplateManager.getTemplast().getTemplate("26");
    }

    private void filterProductList(List<OrderProductModel> productModelList) {
        // The base filter runs first. Removal then goes through the iterator so the list can
        // shrink during traversal without a ConcurrentModificationException.
        baseFilterProductList(productModelList);

        Iterator<OrderProductModel> its = productModelList.iterator();
        while (its.hasNext()) {
            OrderProductModel orderProduct = its.next();
            if (!isVaildOrderProduct(orderProduct)) {
                its.remove();
            }
        }
    }

    private boolean isVaildOrderProduct(OrderProductModel detailModel) {
        boolean result = true;
        if (!orderModel.isThirdOrder()) { //普通订单
            orderModel.isCanPay();
        }
        if (detailModel.isPckProduct()) { //套餐
            OrderProductModel pckDetail = detailModel.packageProductModel;
        }
        return result;
    }


}
