package com.talvatia.pay.saas.manager;
import android.text.TextUtils;
import com.talvatia.pay.baselibrary.util.ArrayUtils;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.bean.ColumnLineBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.config.utils.ConfigResHelper;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.CartProductModel;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.model.ProductTypeModel;
import com.talvatia.pay.saas.model.SalesGoodsSpacModel;
import com.talvatia.pay.saas.model.SalesGoodsStatisModel;
import com.talvatia.pay.saas.model.SingleRechargeModel;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;
import java.util.List;

import static com.talvatia.pay.device.constants.TicketAlign.CENTER;
import static com.talvatia.pay.device.constants.TicketAlign.LEFT;
import static com.talvatia.pay.device.constants.TicketAlign.RIGHT;
import static com.talvatia.pay.device.constants.TicketTextSize.FONT_SIZE_BIG;
import static com.talvatia.pay.device.constants.TicketTextSize.FONT_SIZE_NORMAL;
import static com.talvatia.pay.device.constants.TicketTextSize.FONT_SIZE_SAMLL;

/**
 * <p>
 * [小票打印集合]
 * </p>
 *
 */
public class PrintManager {

    /**
     * [打印小报表 根据商品类型排序] <br/>
     *
     * @param arrType
     * @param productModels
     */
    public void printAllProducts(List<ProductTypeModel> arrType, List<ProductModel> productModels) {
        // Column widths for the three columns name, unit and count. The header row and the product
        // rows use the same array so they line up.
        TicketPrintBean bean = new TicketPrintBean();
        int[] widths = new int[]{ 200, 50, 100};
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER, LoginCtrl.getInstance().getUserModel().getShopName()));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER, I18nUtils.getString(R.string.print_check_ticket)));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_SAMLL, CENTER, " "));
        bean.addLineStr();
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.dialogs_cashier) + LoginCtrl.getInstance().getUserModel().getCashierId()));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.shi_jian_b_1) + StringHelp.currentDateAndTime()));
        bean.addLineStr();
        bean.addLineBean(new ColumnLineBean(
                new String[]{I18nUtils.getString(R.string.ming_cheng), I18nUtils.getString(R.string.dan_wei), I18nUtils.getString(R.string.count)},
                new TicketAlign[]{LEFT, CENTER, RIGHT}, widths));
        bean.addLineStr();
        // Types are handled in list order. This order decides which type claims a product that
        // belongs to more than one.
        for (ProductTypeModel typeModel : arrType) {
            // Type id 0 gets no section and claims no products. Its products fall through to the
            // ungrouped list.
            if (typeModel.getTypeId() == 0) continue;

            bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, typeModel.getTypeNameMainLanguage()));

            for (int i = 0; i < productModels.size(); i++) {
                ProductModel productModel = productModels.get(i);
                long[] typeIds = productModel.getTypeIdArray();
                // Products with no type ids are never removed, so they always end up in the
                // ungrouped section.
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
                // Step back one so the element shifted into index i after the removal is not
                // skipped.
                i--;
            }
            bean.addEmptyLine();

        }
        // This section is printed only if some products matched no printed type, for example a
        // product whose only type id is 0.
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
        // A null refund prints nothing. memberInfoModel is used without a check, so callers must
        // pass a non-null member.
        if (refundModel == null) return;

        TicketPrintBean bean = new TicketPrintBean();
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER, ConfigResHelper.getString(R.string.vip_print_refund_ticket)));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_SAMLL, CENTER, " "));
        bean.addLineStr();
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, ConfigResHelper.getString(R.string.vip_order_no) + ":" + refundModel.mchntOrderNo));
        // The phone line is left out when the phone is null or empty. When present it is passed
        // through keepPhoneScreat with true before printing.
        if (!TextUtils.isEmpty(memberInfoModel.getPhone())) {
            bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, ConfigResHelper.getString(R.string.vip_phone) + ":" + StringHelp.keepPhoneScreat(memberInfoModel.getPhone(), true)));
        }
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, ConfigResHelper.getString(R.string.vip_name) + ":" + memberInfoModel.getShowName()));
        bean.addLineStr();
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, ConfigResHelper.getString(R.string.vip_refund_shop) + ":" + LoginCtrl.getInstance().getUserModel().getShopName()));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, ConfigResHelper.getString(R.string.vip_refund_amt) + ":" + StringHelp.formatPrintMoneyFen(refundModel.orderAmt)));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, ConfigResHelper.getString(R.string.vip_refund_gift_amt) + ":" + StringHelp.formatPrintMoneyFen(refundModel.refundFreeAmt)));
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
        // A null or empty list prints no ticket at all, not even the header.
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

        for (CartProductModel cartProductModel : goodsList) {
            double oldStockCount = cartProductModel.getOldProductCount();
            double strapCount = cartProductModel.getCount();
            bean.addLineBean(new ColumnLineBean(FONT_SIZE_NORMAL,
                            new String[]{cartProductModel.getProductModel().getGoodsName(), StringHelp.formatDoubleCount(oldStockCount), StringHelp.formatDoubleCount(strapCount)},
                            new TicketAlign[]{LEFT, CENTER, RIGHT},
                            widths));
        }
        bean.addLineStr();
        // The total is the number of entries in the list, not the sum of scrapped quantities.
        // Three items scrapping 2 each print 3.
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.bao_sun_b) + goodsList.size() + I18nUtils.getString(R.string.kuan)));
        // The reason is concatenated as given, so a null reason prints as the text "null".
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.bao_sun_yuan_yin_b) + reason));

        SSDeviceManager.getInstance().getTicketTask().execute(bean);
    }


    /**
     * [打印盘点小票]
     * @param products
     */
    public void printCheckGoodsInfo(List<CartProductModel> products) {
        // A null or empty list prints no ticket.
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

        int changedCount = 0;

        for (CartProductModel cartProductModel : products) {
            double oldStockCount = cartProductModel.getOldProductCount();
            double newStockCount = cartProductModel.getCount();
            // Exact double comparison. Any difference, however small, counts the row as changed.
            // Rows are still printed whether changed or not.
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
        // Summary row: the left column is the total number of items checked, the right column is
        // how many changed. For 5 items with 2 differences it reads 5 and 2.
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
        // Exactly one copy of this report is printed.
        bean.setPrintCount(1);

        int[] columnWidths = new int[] {200,100,100};
        TicketAlign[] aligns = new TicketAlign[3];
        aligns[0] = LEFT;
        aligns[1] = CENTER;
        aligns[2] = RIGHT;
        // 头
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER, LoginCtrl.getInstance().getUserModel().getShopName()));
        // The same method prints either the detail or the summary report. The title, the column
        // header and the spacing around statistic rows all depend on isSalesDetail.
        String title = isSalesDetail?I18nUtils.getString(R.string.ffshang_pin_xiao_shou_bao_biao_ming_xi_ff):I18nUtils.getString(R.string.ffshang_pin_xiao_shou_bao_biao_hui_zong_ff);
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER, title));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_SAMLL, CENTER, " "));
        bean.addLineStr();
        /************************* 销售信息***************************************/

        // 明细 统计公用的部分
        if(isPrintCurrentInfo) {
            bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.shift_change_cashier) + getCurrentCashierName()));
            bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.she_bei_xu_lie_hao_b) + LMAppConfig.appSn));
        }

        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.shift_change_print_sales_start_time) + statisModel.loginTimeStr));
        bean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.shift_change_print_end_time) + statisModel.logoutTimeStr));
        // retailTotalCount is a double joined to a string, so a whole count such as 3 prints as
        // "3.0".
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
            // Statistic rows and rows without a description print the bare goods name. Others
            // append the description in brackets, so "Tea" with "Large" prints "Tea(Large)".
            if (TextUtils.isEmpty(spacDesc) || spacModel.isStatis) spacDesc = "";
            else spacDesc = "(" + spacDesc + ")";

            // In detail mode each statistic row is set off by two small blank lines above it.
            if (spacModel.isStatis && isSalesDetail) {
                bean.addLineBean(new SimpleLineBean(FONT_SIZE_SAMLL, CENTER, " "));
                bean.addLineBean(new SimpleLineBean(FONT_SIZE_SAMLL, CENTER, " "));
            }
            bean.addLineBean(new ColumnLineBean(FONT_SIZE_NORMAL,
                    new String[]{spacModel.goodsName + spacDesc, "" + spacModel.goodsNumber, StringHelp.formatPrintMoneyFen(spacModel.totalGoodsPrice)},
                    aligns,
                    columnWidths));
            if (spacModel.isStatis && isSalesDetail) {
                // No separator after the last row, because one is added below for non-retail
                // shops.
                if (i != statisModel.specDataList.size() - 1){
                    bean.addLineStr();
                }
            }
        }
        // Retail businesses skip the gift and return totals, so their ticket ends with the sales
        // rows.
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

}
