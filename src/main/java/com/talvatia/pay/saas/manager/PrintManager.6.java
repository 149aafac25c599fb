package com.talvatia.pay.saas.manager;

import com.talvatia.pay.baselibrary.util.ArrayUtils;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.bean.ColumnLineBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.amount.AmtHelps;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.LogisticsManageOrderModel;
import com.talvatia.pay.saas.model.LogistiscManageGoodsModel;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.model.ProductTypeModel;
import com.talvatia.pay.saas.params.StockProductParams;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds logistics and order tickets as lines on a TicketPrintBean and hands each finished bean to
 * the device ticket task.
 */
public class PrintManager {

    /**
     * Return ticket for order type "02". Rows show the income count and price of each goods, with
     * the unit name appended when stockUnit is set.
     */
    private void printLogisticsGoodsInfoReturn(LogisticsManageOrderModel model) {
        TicketPrintBean printBean = new TicketPrintBean();
        // One copy per ticket.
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

        // The header and every row share these widths and alignments. Changing one array shifts
        // both, so keep all three columns in sync.
        int[] columnWidths = new int[]{360, 120, 240};
        TicketAlign[] columnAligns = new TicketAlign[]{TicketAlign.LEFT,
                TicketAlign.CENTER, TicketAlign.RIGHT};
        printBean.addLineStr();
        printBean.addLineBean(new ColumnLineBean(new String[]{I18nUtils.getString(R.string.shang_pin_ming),
                I18nUtils.getString(R.string.count), I18nUtils.getString(R.string.logistics_return_price)},
                columnAligns, columnWidths));
        printBean.addLineStr();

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
        // Executed only after every line is added, so the bean is complete when handed over.
        SSDeviceManager.getInstance().getTicketTask().execute(printBean);
    }

    /**
     * Return ticket for goods that are not yet saved as an order. The operator comes from the
     * logged-in cashier and the time is the moment of printing.
     */
    public void printLogisticsInfo(StockProductParams bean, String mftName) {
        // Only a null bean is rejected. bean.detailList must not be null, or the row loop throws.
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
        // No stored timestamp exists for these params, so the current time is printed.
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
        // An order with no detail rows prints nothing, so the ticket builders below may iterate
        // detailList without a null check.
        if (model == null || model.detailList == null || model.detailList.size() < 1)
            return;


        // A null orderType throws NullPointerException here, since switching on a null String
        // fails. Types other than "01", "02", "03" and "05" print nothing.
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


    /**
     * Shift ("03") or booking ("05") ticket. The two differ only in title and price column label,
     * and counts come from the confirmed quantities.
     */
    private void printLogisticsInfoShift(LogisticsManageOrderModel model) {
        String ticketName;
        String price;
        // Only "03" and "05" reach this method, so the else branch is the "05" booking ticket.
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
            double priceNum = goodsModel.incomePrice;
            if ("02".equals(goodsModel.goodPurchaseType)) {
                // For purchase type "02" the unit price is converted through goodsConvertScale.
                // longValue() drops any fraction, so a converted 1800.6 prints as 1800.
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
        List<LogistiscManageGoodsModel> list = new ArrayList<>();
        // Rows are grouped from this copy so that removing matched goods never alters
        // model.detailList. Whatever is still here after the category pass is printed in the
        // ungrouped section.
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
        // The header and all grouped and ungrouped rows use these arrays, so the columns line up.
        int[] columnWidths = new int[]{300, 100, 200};
        TicketAlign[] columnAligns = new TicketAlign[]{TicketAlign.LEFT,
                TicketAlign.CENTER, TicketAlign.RIGHT};
        printBean.addLineBean(new ColumnLineBean(new String[]{I18nUtils.getString(R.string.shang_pin_ming),
                I18nUtils.getString(R.string.shi_shou_1), I18nUtils.getString(R.string.jin_huo_dan_jia)},
                columnAligns, columnWidths));
        printBean.addLineStr();
        List<ProductTypeModel> productTypeModels = SqliteProductManager.getInstance()
                .findProductTypesWithSceneType(0, 0L);
        // LinkedHashMap is required here, since the print order below follows insertion order.
        Map<String, List<ColumnLineBean>> printMap = new LinkedHashMap<>();
        List<ColumnLineBean> printList;
        long typeId;
        for (ProductTypeModel typeModel : productTypeModels) {
            typeId = typeModel.getTypeId();
            // Type id 0 is skipped, so its goods fall through to the ungrouped section.
            if (typeId == 0)
                continue;

            // Categories that share a name reuse one row list, so their goods print under a single
            // heading. The map keeps the order in which names are first seen.
            if (printMap.containsKey(typeModel.getTypeName())) {
                printList = printMap.get(typeModel.getTypeName());
            } else {
                printList = new ArrayList<>();
            }

            for (int i = 0; i < list.size(); i++) {
                LogistiscManageGoodsModel model1 = list.get(i);

                // This lookup runs once for each still-pending goods in every category, so it
                // repeats for goods that end up ungrouped.
                ProductModel dbProductModel = SqliteProductManager.getInstance().findProduct(model1.goodsId);
                if (dbProductModel != null) {
                    // Goods with no type ids, and goods missing from the local product table,
                    // never match a category and stay in the ungrouped rest.
                    long[] array = dbProductModel.getTypeIdArray();
                    if (array == null)
                        continue;
                    List<Long> longs = ArrayUtils.arrayToList(array);
                    if (longs == null || !longs.contains(typeModel.getTypeId())) {
                        continue;
                    }

                    double priceNum = model1.incomePrice;
                    if ("02".equals(model1.goodPurchaseType)) {
                        // Same conversion as the shift ticket. Keep it in step with the ungrouped
                        // rows below.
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

            // A category with no matching goods gets no heading.
            if (printList.size() > 0) {
                printMap.put(typeModel.getTypeName(), printList);
            }
        }

        String typeName;
        while (printMap.keySet().size() > 0) {
            // Reading the first key of the LinkedHashMap and then removing it prints the groups in
            // category order.
            typeName = (String) printMap.keySet().toArray()[0];
            printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                    TicketAlign.LEFT, typeName));
            printBean.addLineBeanList(printMap.get(typeName));

            printMap.remove(typeName);
            // The blank line separates blocks only. It is added after a group when another group
            // or the ungrouped section follows, never after the last block.
            if (printMap.size() > 0 || list.size() > 0) {
                printBean.addEmptyLine();
            }
        }
        if (list.size() > 0) {
            printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,
                    TicketAlign.LEFT, I18nUtils.getString(R.string.print_no_group_product)));
            for (LogistiscManageGoodsModel model1 : list) {
                double priceNum = model1.incomePrice;
                if ("02".equals(model1.goodPurchaseType)) {
                    // Same price conversion as the grouped rows, so the two sections agree.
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


    /**
     * Uses "ca_9" as the default caller tag.
     */
    public void printHeavyOrder(OrderModel orderModel) {
        printHeavyOrder("ca_9", orderModel);
    }


    /**
     * 打印重要联
     */
    public void printHeavyOrder(String callerTag, OrderModel orderModel) {
        // Delegates with null and false for the remaining two arguments.
        printHeavyOrder(callerTag, orderModel, null, false);
    }

}
