package com.talvatia.pay.saas.manager;

import android.content.Context;
import android.text.TextUtils;
import com.talvatia.pay.ability.FyAbility;
import com.talvatia.pay.ui.utils.FyRes;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.bean.ColumnLineBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketImageBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.config.utils.ConfigResHelper;
import com.talvatia.pay.saas.data.ConstHelps;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.jarmodel.member.MemberCouponInfo;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.CashierShiftStatisticsModel;
import com.talvatia.pay.saas.model.PrintColumnModel;
import com.talvatia.pay.saas.model.SingleRechargeModel;
import com.talvatia.pay.saas.model.UserModel;
import com.talvatia.pay.saas.model.vip.GiftPackPrintItem;
import com.talvatia.pay.saas.model.vip.TimesCardRechargeModel;
import com.talvatia.pay.saas.model.vip.VipCouponPkgPrintModel;
import com.talvatia.pay.saas.template.BaseTemplate;
import com.talvatia.pay.saas.utils.PrintHelps;
import com.talvatia.pay.saas.utils.PrinterUtil;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

public   class PrintManager {


    /**
     * Prints a write-off ticket for one member coupon, using the shop of the logged-in user and
     * the current time as the write-off time.
     */
    public void printHandelCoupon(MemberInfoModel model1, MemberCouponInfo couponInfo) {
        // Either argument being null prints nothing, with no error raised.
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
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.shou_yin_yuan_b_1) + getCurrentCashierName()));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.he_xiao_shi_jian_b) + StringHelp.currentDateAndTime()));
        ticketPrintBean.addLineStr();

        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.hui_yuan_ming_cheng_b) + model1.getShowName()));

        // A phone number, printed masked, takes priority. The offline card number is printed only
        // when there is no phone, never both.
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
        // Nothing reaches the printer until the finished bean is handed to the device ticket task.
        // Lines added after this call are not printed.
        SSDeviceManager.getInstance().getTicketTask().execute(ticketPrintBean);
    }

    /**
     * 添加商品信息
     */
    private void addTicketOrderProduct(boolean hideDiscount, TicketTextSize priceSize, BaseTemplate template, PrintColumnModel printColumnModel, boolean isKitchen, OrderProductModel menuModel, TicketPrintBean ticketPrintBean, boolean require) {
        String goodCount = StringHelp.formatDoubleCount(menuModel.getTotalGoodsNumber());
        String disAmt = "";
        String tag = "";
        String userDataMemo = null;//显示用户备注

        // Deleted (returned) items get only the return tag. Their discount amount stays empty and
        // their cashier memo is never printed.
        if (menuModel.isDelete()) {//已退菜
            tag = I18nUtils.getString(R.string.tui_2);

        } else {
            // When require is set the tag is "-" and disAmt stays empty, so the fourth column
            // prints blank for these lines.
            if (require) {
                tag = "-";
            } else {
                disAmt = StringHelp.formatPrintMoneyFen(menuModel.getTotalDisAmt());
                String strDiscount;
                // With a visible price column the tag shows the discount rate. With the price
                // hidden it instead compares the list price with the cashier price, so the
                // reduction still shows beside the name.
                if (priceSize != TicketTextSize.HIDE) {
                    strDiscount = ConstHelps.getAmtDiscount(menuModel.getTotalDiscount());
                } else {
                    strDiscount = ConstHelps.getAmtDisPriceTag(menuModel.getGoodsPrice(), menuModel.getCashierDisPrice());
                }
                // A null discount string means no tag, so undiscounted items print with the bare
                // name.
                if (strDiscount != null) {
                    tag = "(" + strDiscount + ")";
                }
            }
            userDataMemo = menuModel.getDishCashierMemo();

        }

        // When the template hides the "attrs" field, the item column shows the spec name in place
        // of the goods name, so the spec is not lost from the ticket.
        boolean isSpecAlternativeName = template.getTextSize("attrs") == TicketTextSize.HIDE;

        // The columns are name, cashier price, count and discount amount, in that order, laid out
        // by the template's column model. For example, a count of 2 prints as "x2".
        ColumnLineBean productColumnBean = PrintHelps.getColumnBean(template, printColumnModel, new String[]{tag + (isSpecAlternativeName ? menuModel.getProductSpecName() : menuModel.getGoodsName()), StringHelp.formatPrintMoneyFen(menuModel.getCashierDisPrice()), "x" + goodCount, disAmt});
        ticketPrintBean.addLineBean(productColumnBean);
        if (!TextUtils.isEmpty(userDataMemo)) {
            // The memo follows the localized prefix and is closed with "]". The line uses the
            // template's "dishUserMemo" size, so a hidden size also controls this line.
            SimpleLineBean simpleLineBean = new SimpleLineBean(template.getTextSize("dishUserMemo"), TicketAlign.LEFT, I18nUtils.getString(R.string.bei_zhu_b_7) + userDataMemo + "]");
            ticketPrintBean.addLineBean(simpleLineBean);
        }


    }

    /**
     * Appends the member-price saving for the order, formatted from fen, after a large-font notice
     * text.
     */
    private void addMemberAmt(TicketPrintBean ticketPrintBean, OrderModel orderModel) {
        SimpleLineBean simpleLineBean = new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG, TicketAlign.LEFT, I18nUtils.getString(R.string.ru_guo_nin_shi_shang_jia_hui_yuan_dke_xiang_shou_shang_pin_hui_yuan_jia_dci_dan_zui_da_ke_wei_nin_jie_sheng_b) + StringHelp.formatPrintMoneyFen(orderModel.getMemberPriceDisAmt()));
        ticketPrintBean.addLineBean(simpleLineBean);
    }

    public void printVipGiftPack(VipCouponPkgPrintModel model, boolean isReprint) {
        if (model == null) {
            return;
        }
        TicketPrintBean ticketPrintBean = new TicketPrintBean();
        // Gift pack tickets always print exactly one copy, regardless of the ticket configuration.
        ticketPrintBean.setPrintCount(1);

        // The extra small line at the top is printed only on the first print, not on a reprint.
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

        // The header and every pack row use the same 100/50 width split and alignment, so names
        // and quantities line up under their headings.
        ticketPrintBean.addLineBean(
                new ColumnLineBean(new String[]{FyRes.INSTANCE.getString(R.string.li_bao_ming_cheng), FyRes.INSTANCE.getString(R.string.gou_mai_fen_shu)}, new TicketAlign[]{
                        TicketAlign.LEFT, TicketAlign.RIGHT}, new int[]{100, 50}));

        for (GiftPackPrintItem grMode : model.getPacks()) {
            ticketPrintBean.addLineBean(
                    new ColumnLineBean(new String[]{grMode.getName(), grMode.num + ""}, new TicketAlign[]{
                            TicketAlign.LEFT, TicketAlign.RIGHT}, new int[]{100, 50}));
        }

        ticketPrintBean.addLineStr();
        // The purchase-count line comes from fixed string resources and is not computed from the
        // packs listed above.
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.gou_mai_fen_shu) + I18nUtils.getString(R.string.byifen)));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.fy_pay_amount) + StringHelp.formatPrintMoneyFen(model.getPayPrice())));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.zhi_fu_fang_shi) + ":" + model.getPayName()));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.zhi_fu_shi_jian) + ":" + model.getPaytime()));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.gou_mai_men_dian_b) + LoginCtrl.getInstance().getUserModel().getShopName()));
        // The purchase channel line always shows this app's name.
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketAlign.LEFT, I18nUtils.getString(R.string.gou_mai_qu_dao) + ":" + FyRes.INSTANCE.getString(R.string.app_name)));

        SSDeviceManager.getInstance().getTicketTask().execute(ticketPrintBean);

    }

    /**
     * 打印充值发票
     */
    public void printRechargeInvoice(SingleRechargeModel rechargeOrderModel, MemberInfoModel memberInfoModel, String content) {
        // The QR code is generated from content, so an empty content prints nothing at all.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        TicketPrintBean ticketPrintBean = new TicketPrintBean();
        // Recharge invoice tickets always print a single copy.
        ticketPrintBean.setPrintCount(1);
        //题头
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG, TicketAlign.CENTER, ConfigResHelper.getString(R.string.vip_print_recharge_ticket)));
        //门店
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.CENTER, LoginCtrl.getInstance().getUserModel().getShopName()));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, ConfigResHelper.getString(R.string.vip_name) + ":" + memberInfoModel.getShowName()));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, ConfigResHelper.getString(R.string.vip_phone) + ":" + StringHelp.keepPhoneScreat(memberInfoModel.getPhone(), true)));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, ConfigResHelper.getString(R.string.vip_order_no) + ":" + rechargeOrderModel.mchntOrderNo));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, ConfigResHelper.getString(R.string.shift_change_recharge_total_cash) + ":" + StringHelp.formatMoneyFen(rechargeOrderModel.orderAmt)));
        // The printed time is the moment of printing, not the recharge time.
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, ConfigResHelper.getString(R.string.card_print_time) + ":" + StringHelp.formatDateSDF10(System.currentTimeMillis())));
        //二维码
        TicketImageBean ticketImageBean = new TicketImageBean();
        // The content is encoded into a 300x300 image that is printed between the details and the
        // scan hint.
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
        // The number of copies follows the configured member recharge print count, unlike the gift
        // pack and invoice tickets, which are fixed at one copy.
        ticketPrintBean.setPrintCount(SSAppConfig.getTicketConfig().getVipChargePrintCount());

        // Coming straight from a recharge adds the top line and leaves out the bonus amount and
        // card name further down.
        if (isFromRecharge) {
            ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.LEFT, I18nUtils.getString(R.string.vip_print_once_more)));
        }
        //名称
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG, TicketAlign.CENTER, I18nUtils.getString(rechargeModel.isTimesCard ? R.string.vip_print_times_card_recharge_ticket : R.string.vip_print_oil_card_recharge_ticket)));

        //间距
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
        ticketPrintBean.addLineStr();

        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.chong_zhi_men_dian_b) + LoginCtrl.getInstance().getUserModel().getShopName()));
        // The cashier name is resolved from the logged-in user's cashier id here, whereas the
        // coupon ticket uses getCurrentCashierName.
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
            // freeAmt is printed as the raw string, without money formatting, and only when it is
            // non-empty.
            if (!TextUtils.isEmpty(rechargeModel.freeAmt)) {
                ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.zeng_song_jin_e_b_1) + rechargeModel.freeAmt));
            }
            ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.ka_ming_b) + rechargeModel.cardName));
        }

        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.zhi_fu_fang_shi_b_3) + rechargeModel.getPayTypeTxt()));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.chong_zhi_qu_dao_b) + rechargeModel.getOrderSourceTxt()));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.history_order_item_order_no) + rechargeModel.mchntOrderNo));

        // A trailing empty line follows the order number before the ticket is sent.
        ticketPrintBean.addEmptyLine();
        SSDeviceManager.getInstance().getTicketTask().execute(ticketPrintBean);
    }

    /**
     * 打印交班统计小票
     */
    public void printCashierShiftInfo(Context context, CashierShiftStatisticsModel model, UserModel userModel, boolean showPrintWindow) {
        // Delegates to the five-argument overload with false as the fourth argument, passing
        // showPrintWindow through unchanged.
        printCashierShiftInfo(context, model, userModel, false, showPrintWindow);
    }



}
