package com.talvatia.pay.saas.manager;

import android.content.Context;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.bean.ColumnLineBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.CashierShiftStatisticsModel;
import com.talvatia.pay.saas.model.SalesGoodsSpacModel;
import com.talvatia.pay.saas.model.ShiftChangeItemModel;
import com.talvatia.pay.saas.model.ShiftStatisticsItemModel;
import com.talvatia.pay.saas.model.UserModel;
import com.talvatia.pay.saas.permission.AppPermissionHelps;
import com.talvatia.pay.saas.template.BaseTemplate;
import com.talvatia.pay.saas.template.PrintTemplateManager;
import com.talvatia.pay.saas.utils.PrinterUtil;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the cashier shift-change ticket line by line into a TicketPrintBean and hands it to the
 * device ticket task. Lines appear in the order they are added.
 */
public class PrintManager {

    /**
     * 打印收银员结班订单信息
     * @param context
     * @param model
     * @param loginUserModel
     * @param isCustom
     * @param autoPrint
     */
    public void printCashierShiftInfo(Context context, CashierShiftStatisticsModel model, final UserModel loginUserModel, final boolean isCustom, boolean autoPrint) {
        // On a pad nothing is built or printed, and the caller gets no signal.
        if (LMAppConfig.IS_PAD) {
            return;
        }
        // Without statistics there is nothing to print, so no ticket is produced.
        if (model == null) {
            return;
        }
        TicketPrintBean printBean = new TicketPrintBean();// 打印
        // The copy count comes from the ticket config for shift prints.
        printBean.setPrintCount(SSAppConfig.getTicketConfig().getShiftPrintCount());
        //结班打印模板
        BaseTemplate shiftChangeTemplate = PrintTemplateManager.getTemplast().getTemplate("09");


        //门店名称
        if (loginUserModel != null) {
            // With no user the shop name and cashier lines are left out, but the rest of the
            // ticket still prints.
            printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("shopName"), TicketAlign.CENTER, loginUserModel.getShopName()));
        }
        //小票名称
        printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("invoiceName"), TicketAlign.CENTER, I18nUtils.getString(R.string.ffjiao_jie_ban_da_yin_ff)));
        // In custom-time mode a notice line is added here. The time lines below also switch to
        // start and end labels instead of login and logout labels.
        if (isCustom) {//自定义时间
            printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.CENTER, I18nUtils.getString(R.string.shift_change_custom_time)));
        }
        // This blank small-font line is used as vertical spacing. The same pattern separates later
        // sections.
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
                // This is integer division and the remainder is dropped. For example, totalAmt
                // 1000 and totalCount 3 give 333 before formatting. The zero check above keeps
                // this from throwing ArithmeticException.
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
        boolean isShowNetAmt = shiftChangeTemplate.isShow("netSalesAmt");
        boolean isShowRate = shiftChangeTemplate.isShow("salesRatio");
        boolean isHorizontalArrange = false;
        // The first matching flag wins, and any one of them switches the whole payment block to
        // the table layout. Count and amount only count when they are shown, but the salesRatio
        // horizontal flag counts on its own.
        if (isShowNetCnt && shiftChangeTemplate.isHorizontalArrange("netSalesCnt")) {
            isHorizontalArrange = true;
        } else if (isShowNetAmt && shiftChangeTemplate.isHorizontalArrange("netSalesAmt")) {
            isHorizontalArrange = true;
        } else if (shiftChangeTemplate.isHorizontalArrange("salesRatio")) {
            isHorizontalArrange = true;
        }
        XLog.i("printCashierShiftInfo-isHorizontalArrange:" + isHorizontalArrange);
        // In the table layout the ratio column is always present. Count and amount columns appear
        // only when the template shows them.
        if (isHorizontalArrange) {
            try {
                List<Integer> columnWidth = new ArrayList<>();
                List<TicketAlign> alignList = new ArrayList<>();
                List<String> columnNameList = new ArrayList<>();
                // Widths, alignments and header names grow together so every row has one entry per
                // column. With count and amount both shown the widths are 90/90/120/100. With
                // neither shown they are 90/100.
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

                // One list is reused and cleared for each row. Cells are added in the same order
                // as the header columns, so they line up with alignArray and columnWidthArray.
                List<String> contentList = new ArrayList<>();
                for (ShiftStatisticsItemModel itemModel : model.getHorizontalArrangeList()) {
                    contentList.clear();

                    contentList.add(itemModel.name);

                    if (isShowNetCnt) {
                        contentList.add(itemModel.count + "");
                    }
                    if (isShowNetAmt) {
                        // num must hold a Long. A ClassCastException or any other failure inside
                        // this try stops the table at that row. Lines already added stay on the
                        // ticket, and printing goes on with the sections below.
                        contentList.add(StringHelp.formatPrintMoneyFen((Long) itemModel.num));
                    }

                    // The ratio value is printed as stored with a percent sign appended.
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
                // The net sales header uses model.totalCount, and the rows come from getCountList.
                printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("netSalesCnt"), TicketAlign.LEFT, I18nUtils.getString(R.string.jing_xiao_shou_dan_shu_b) + model.totalCount));
                printBean.addLineStr();
                for (ShiftChangeItemModel itemModel : model.getCountList()) {
                    String[] cloum = new String[]{
                            itemModel.name,
                            itemModel.num + ""
                    };
                    TicketAlign[] alignment = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT};
                    // These are two equal-weight columns, with the name on the left and the value
                    // on the right. The same layout is used for the other list sections.
                    int[] weightCounts = new int[]{100, 100};
                    printBean.addLineBean(new ColumnLineBean(cloum, alignment, weightCounts));
                }
                printBean.addLineStr();
                printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
            }
            //净销售金额
            if (isShowNetAmt) {
                printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("netSalesAmt"), TicketAlign.LEFT, I18nUtils.getString(R.string.jing_xiao_shou_jin_e_b) + StringHelp.formatPrintMoneyFen(model.totalAmt)));
                printBean.addLineStr();
                for (ShiftChangeItemModel itemModel : model.getAmtList()) {
                    String[] cloum = new String[]{
                            itemModel.name,
                            StringHelp.formatPrintMoneyFen((Long) itemModel.num)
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
            List<ShiftChangeItemModel> couponList = model.getDiscountList();
            printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
            // The coupon header and total print even with an empty list. The closing divider below
            // is added only when there are rows.
            printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("couponAmt"), TicketAlign.LEFT, I18nUtils.getString(R.string.you_hui_jin_e_b_1) + StringHelp.formatPrintMoneyFen(model.discountAmt)));
            printBean.addLineStr();
            for (ShiftChangeItemModel itemModel : model.getDiscountList()) {
                String[] cloum = new String[]{
                        itemModel.name,
                        StringHelp.formatMoneyFen((Long) itemModel.num)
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
            // The whole recharge section is skipped when the list is empty or the permission check
            // fails.
            if (model.getRechargeList().size() > 0) {
                if (AppPermissionHelps.actionCheckPermission(700403020302L)) {
                    List<ShiftChangeItemModel> rechargeList = model.getRechargeList();
                    printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
                    printBean.addLineBean(new SimpleLineBean(shiftChangeTemplate.getTextSize("rechargeAmt"), TicketAlign.LEFT, I18nUtils.getString(R.string.chong_zhi_jin_e_b_1) + StringHelp.formatPrintMoneyFen(model.rechargeTotalAmt)));
                    printBean.addLineStr();
                    for (ShiftChangeItemModel itemModel : model.getRechargeList()) {
                        String[] cloum = new String[]{
                                itemModel.name,
                                StringHelp.formatMoneyFen((Long) itemModel.num)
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

        // A null user is treated as not new-gas. So only the oil app or a new-gas user gets the
        // oil and gun statistics. Everyone else gets group statistics.
        if (!LMAppConfig.isOilApp() && (loginUserModel == null || !loginUserModel.isBusiNewGas())) {
            //分组统计
            if (shiftChangeTemplate.isShow("groupStatistics")) {
                // Group rows print only when specDataList has entries. The title and headers are
                // skipped too when it is empty.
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
                // The divider prints whenever the section is shown, even when specDataList is null
                // or empty and no rows were added.
                printBean.addLineStr();
            }
        } else {
            XLog.i("printCashierShiftInfo-shiftChangeTemplate.isShow(FieldKey.groupStatistics):" + shiftChangeTemplate.isShow("groupStatistics"));
            XLog.i("printCashierShiftInfo-shiftChangeTemplate.isShow(FieldKey.commodity):" + shiftChangeTemplate.isShow("commodity"));
            //油品统计
            if (shiftChangeTemplate.isShow("groupStatistics") || shiftChangeTemplate.isShow("commodity")) {
                if (model.specDataList != null && model.specDataList.size() > 0) {
                    // These are four weighted columns summing to 100: name, count, discount and
                    // paid amount.
                    int[] weightCounts = new int[]{40, 14, 23, 23};
                    TicketAlign[] alignment = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.CENTER, TicketAlign.RIGHT, TicketAlign.RIGHT};
                    printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
                    // When the oil total is above zero, the title carries the total on the right.
                    // Otherwise only the title prints. If both groupStatistics and commodity are
                    // shown, groupStatistics sets the text size.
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
                // Gun rows use tableTermName as the name, and the section is skipped when
                // tableDataList is null or empty.
                if (model.tableDataList != null && model.tableDataList.size() > 0) {
                    int[] weightCounts = new int[]{40, 14, 23, 23};
                    TicketAlign[] alignment = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.CENTER, TicketAlign.RIGHT, TicketAlign.RIGHT};
                    printBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
                    // As with the oil total, the amount shows next to the title only when it is
                    // above zero.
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

        // Free and returned item lines need shiftGoodsSpecData plus a non-null, non-retail user.
        // Oil or new-gas users get their own label strings.
        if (model.shiftGoodsSpecData != null) {
            //赠送金额
            if (shiftChangeTemplate.isShow("feeAmt") && loginUserModel != null && !loginUserModel.isRetailBusi()) {
                // This checks the user held by LoginCtrl, not the loginUserModel passed in. Only
                // the passed-in one is null-checked above.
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
        // The finished bean is handed to the device ticket task. The copy count set at the start
        // goes with it.
        SSDeviceManager.getInstance().getTicketTask().execute(printBean);
    }

}
