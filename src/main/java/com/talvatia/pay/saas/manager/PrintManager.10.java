package com.talvatia.pay.saas.manager;

import android.text.TextUtils;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.bean.NetTicketBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.config.utils.ConfigResHelper;
import com.talvatia.pay.saas.data.ConstHelps;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.PrintDeviceModel;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.model.RechargeModel;
import com.talvatia.pay.saas.model.RechargePrintModel;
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
import java.util.Map;

/**
 * <p>
 * pos系统 打单数据处理；
 * <p>
 * <p/>
 */
public class PrintManager {


    /**
     * Turns the logged-in user's cashier id into the dish cashier display name.
     */
    private String getCurrentCashierName() {
        return DeskActionWorkManager.getInstance().getDishCashierName(LoginCtrl.getInstance().getUserModel().getCashierId());
    }

    public void printRechargeInfo(RechargeModel rechargeInfo) {
        if (rechargeInfo == null) {
            return;
        }
        // Both recharge tickets use template "10" for sizes and print type. The recharge-time,
        // pay-type and other field keys must exist in that template.
        BaseTemplate tmp = PrintTemplateManager.getTemplast().getTemplate("10");
        TicketPrintBean bean = new TicketPrintBean();
        //只打印一份
        bean.setPrintCount(1);

        bean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.LEFT, I18nUtils.getString(R.string.vip_print_once_more)));
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("invoiceName"), TicketAlign.CENTER, I18nUtils.getString(R.string.vip_print_recharge_ticket)));
        bean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, " "));
        bean.addLineStr();

        // The phone line is skipped when the phone is empty. Otherwise it is masked by
        // keepPhoneScreat.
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
        // The scan-direction wording in the pay type is replaced by the generic pay word, so both
        // directions print the same label. An empty value is printed unchanged, and a null one
        // appears as "null" through string concatenation.
        if (!TextUtils.isEmpty(payType)) {
            payType = payType.replace(I18nUtils.getString(R.string.bei_sao), I18nUtils.getString(R.string.pay));
            payType = payType.replace(I18nUtils.getString(R.string.zhu_sao), I18nUtils.getString(R.string.pay));
        }
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("payType"), TicketAlign.LEFT, I18nUtils.getString(R.string.zhi_fu_fang_shi_b_3) + payType));
        //推广员：
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("promoter"), TicketAlign.LEFT, I18nUtils.getString(R.string.tui_guang_yuan_b) + rechargeInfo.getPromoterNameTxt()));

        // The print type comes from the template so the device task can tell ticket kinds apart.
        bean.setPrintType(tmp.getType());
        SSDeviceManager.getInstance().getTicketTask().execute(bean);
    }

    public void printRechargeInfo(RechargePrintModel model) {
        if (model == null) {
            return;
        }

        BaseTemplate tmp = PrintTemplateManager.getTemplast().getTemplate("10");
        TicketPrintBean bean = new TicketPrintBean();
        // The copy count comes from the ticket config, unlike the single-copy overload above.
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

        // Point-edit tickets use template "13".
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
        bean.addLineStr();
        //本次调整积分
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("editPoint"), TicketAlign.LEFT, I18nUtils.getString(R.string.ben_ci_diao_zheng_ji_fen_b) + (newPoint - inPointModel.getTotalPoint())));
        //调整前积分
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("oldPoint"), TicketAlign.LEFT, I18nUtils.getString(R.string.diao_zheng_qian_ji_fen_b) + inPointModel.getTotalPoint()));
        //调整后积分：
        bean.addLineBean(new SimpleLineBean(tmp.getTextSize("editPoint"), TicketAlign.LEFT, I18nUtils.getString(R.string.diao_zheng_hou_ji_fen_b) + newPoint));

        // The reason is appended as given, so a null reason prints "null".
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
        // Pad builds print nothing here, so no change-desk ticket is produced on them.
        if (LMAppConfig.IS_PAD) {
            return;
        }

        if (model == null) {
            return;
        }

        BaseTemplate tmpTurntable = PrintTemplateManager.getTemplast().getTemplate("08");
        boolean isBackOrderFullName = SSAppConfig.getTicketConfig().isPrintBackOrderFullName();
        // The price column is shown only when the template does not set goodsUnitPrice to HIDE.
        boolean isBackPrintPrice = tmpTurntable.getTextSize("goodsUnitPrice") != TicketTextSize.HIDE;
        TicketTextSize goodNameTs = tmpTurntable.getTextSize("goodsName");
        TicketTextSize goodNumberTs = tmpTurntable.getTextSize("goodsNumber");
        TicketTextSize orOrderUserMemo = tmpTurntable.getTextSize("userMemo");
        TicketTextSize orOrderUserMemo1 = tmpTurntable.getTextSize("dishUserMemo");
        TicketTextSize orOrderUserMemo2 = tmpTurntable.getTextSize("dishUserMemo");
        //备注信息;
        SimpleLineBean userMemoLine = null;
        // The memo line is built once and the same SimpleLineBean instance is added to every
        // device's ticket. Changing it inside the device loop would change it on all tickets.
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
        int listSize = (orderProductList.size() + 10);
        List<OrderProductModel> orderFullBaseList = new ArrayList<>(listSize);
        while (iterator.hasNext()) {
            OrderProductModel orderProduct = iterator.next();
            if (orderProduct.isFinshStateDish() || orderProduct.isDelete()) {
                iterator.remove();
            }
            orderFullBaseList.add(orderProduct);
            if (orderProduct.isPackage()) {
                //套餐容器
                orderFullBaseList.addAll(orderProduct.getPackageDetailList());
            }
        }

        // Builds one change-desk ticket per print device. Each ticket lists only the products that
        // device is set to print. An empty map means nothing is printed at all.
        HashMap<String, PrintDeviceModel> printDeviceMap = TicketHelps.getPrintDeviceMap(model);
        if (!printDeviceMap.isEmpty()) {
            for (PrintDeviceModel machineInfo : printDeviceMap.values()) {
                TicketPrintBean bean = new TicketPrintBean();
                // Every change-desk ticket is laid out for an 80 width, whatever the device.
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

                // The closing separator is added only when there is at least one product. A device
                // that matches none of the products still gets a separator here.
                if (orderProductList != null && orderProductList.size() > 0) {
                    for (OrderProductModel product : orderProductList) {
                        if (!hasGoodPrintDevice(product.getGoodsId(), machineInfo)) {
                            continue;
                        }
                        String unit_stock = "";
                        if (!TextUtils.isEmpty(product.getStockZhUnit())) {
                            unit_stock = "/" + product.getStockZhUnit();
                        }
                        String tabTag = "";
                        // Package child items get a bracketed tag. It holds the full package name
                        // when that config is on, otherwise the short package tag.
                        if (product.isPckProduct()) {
                            if (isBackOrderFullName) {
                                tabTag = "[" + product.getPackageName() + "]";
                            } else {
                                tabTag = "[" + ConfigResHelper.getString(R.string.order_print_tag_tao) + "]";
                            }
                        }

                        String freeTag = ConstHelps.getFreeProductTag(product);

                        // The free tag goes in front of any other tag and only for items that are
                        // not package children. A package child never shows it.
                        if (!TextUtils.isEmpty(freeTag) && !product.isPckProduct()) {
                            tabTag = freeTag + tabTag;
                        }

                        //数量
                        String goodsNumB = "";
                        // Weighed items that are not yet confirmed show the weight tag instead of
                        // a count. Other items print "X" plus the formatted number, followed by
                        // "/unit" when a stock unit is set.
                        if (product.isWeighNoConfirm()) {
                            goodsNumB = "(" + ConfigResHelper.getString(R.string.order_print_tag_weight) + ")";
                        } else {
                            goodsNumB = "X" + StringHelp.formatDoubleCount(Double.valueOf(product.getGoodsNumber())) + unit_stock;
                        }
                        // 价格
                        String money = "";
                        // Package children never show a price. money stays empty, so the second
                        // column then starts with the separating space.
                        if (isBackPrintPrice && !product.isPckProduct()) {
                            money = StringHelp.formatPrintMoneyFen(product.getCashierDisPrice());
                        }

                        SimpleLineBean goodDoubleLine = PrintHelps.getDoubleColum(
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


                            // length() is called on both memo getters, so they must return
                            // non-null strings.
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
                            if (userMemoBean != null) {
                                // The customer memo's size is replaced by the template's
                                // dishUserMemo size after the bean is built.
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
                // The ticket carries the order's action id. It is wrapped with the device UUID so
                // it goes only to that printer.
                bean.setActionId(model.getActionId());
                NetTicketBean netTicketBean = new NetTicketBean(machineInfo.getUUID(), bean);
                SSDeviceManager.getInstance().printNetTicket(netTicketBean);
            }
        }
    }

    //商品是否由该打印机打印;未指定商品的打印机打印全部;
    private boolean hasGoodPrintDevice(long goodsId, PrintDeviceModel model) {
        // Device goods lists hold ids as strings, so the long id is converted before lookup. An
        // empty list means the device prints every product.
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
        // Category-bound printers are decided only by isProductTypePrint and never fall through to
        // the goods-list checks. An empty goods list on other printers matches every product.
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

    private TicketPrintBean getTicketPrintBean(long actionId, int printType, long orderProduceId, String printId, HashMap<String, NetTicketBean> netTicketMap) {
        // Reuses the NetTicketBean already registered for printId, or registers a new one. Later
        // calls with the same printId then get the same entry.
        NetTicketBean ticketBean = netTicketMap.get(printId);
        if (ticketBean == null) {
            //添加打印;
            ticketBean = new NetTicketBean();
            ticketBean.printId = printId;
            netTicketMap.put(ticketBean.printId, ticketBean);
        }
        TicketPrintBean bean = new TicketPrintBean();
        bean.setActionId(actionId + "");
        // printType 1 maps to template type "05". Any other value maps to "04".
        bean.setPrintType((1 == printType ? "05" : "04"));
        return bean;
    }

    /**
     * @param testContent 测试信息;
     * @return
     */
    private TicketPrintBean getTestPrintContent(String testContent) {
        TicketPrintBean bean = new TicketPrintBean();

        bean.setPrintCount(1);
        //设备序列号：
        bean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.she_bei_xu_lie_hao_b_1) + LMAppConfig.appSn));

        // The test line is added only when testContent is not empty. The serial and print time
        // lines are always present.
        if (!TextUtils.isEmpty(testContent)) {
            //测试打印
            bean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.ce_shi_da_yin_b) + testContent));
        }

        //打印时间：
        bean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, I18nUtils.getString(R.string.da_yin_shi_jian_b_3) + StringHelp.currentDateAndTime()));
        return bean;
    }

}
