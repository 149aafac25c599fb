/*
 * Builds and sends settlement receipts for an order: normal checkout tickets, refund or cancel
 * tickets, and deposit tickets. work() sends deposit orders to printDepositOrder, which uses
 * template "103", and every other order to printOrderTicket, which uses template "07" or "500".
 * Each path reads a saved print state keyed by order number and print type, uses it to block
 * repeat auto-prints, advances its index and saves it. It then walks the template fields into one
 * TicketPrintBean and hands that bean to SSDeviceManager. The addPosInfo override adds
 * payment-terminal lines chosen by payment business type. The flags set by the constructors steer
 * all of this, and printDepositOrder can overwrite isRefundTicket.
 */
package com.talvatia.pay.saas.print.task;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.bean.AbstractLineBean;
import com.talvatia.pay.device.bean.ColumnLineBean;
import com.talvatia.pay.device.bean.NetTicketBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.config.SettingConst;
import com.talvatia.pay.saas.constants.FieldKeyNew;
import com.talvatia.pay.saas.data.ConstHelps;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderPayModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.manager.OrderManager;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.MqttInfoModel;
import com.talvatia.pay.saas.model.PrintStateModel;
import com.talvatia.pay.saas.model.TypeProductListModel;
import com.talvatia.pay.saas.model.thirdpaymodel.OctopusTranModel;
import com.talvatia.pay.saas.print.template.PrintFieldNew;
import com.talvatia.pay.saas.print.template.PrintTemplateManager;
import com.talvatia.pay.saas.thirdPay.ThirdPayEnum;
import com.talvatia.pay.saas.utils.OrderUtils;
import com.talvatia.pay.saas.utils.TicketHelps;
import com.talvatia.pay.translate.I18nUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 结算单(正单、反结小票)
 */
public class OrderTicketQueueTask extends OrderBaseTask {


    /**
     * Marks a refund or cancel ticket. It changes the title in getInvoiceName, the product filter
     * and the printer check. printDepositOrder reassigns it from the deposit's state before
     * choosing print type 5 or 4.
     */
    private boolean isRefundTicket;
    /**
     * When true, a heavy-order deposit ticket still prints when OrderUtils.isDepositAmtFull
     * reports the deposit as not fully paid.
     */
    private boolean isDepositRefund;
    /**
     * Sends work() down the deposit path even when orderModel.isDeposit() is false.
     */
    private boolean isHeavyDeposit;
    /**
     * Copies requested for the order ticket. The deposit path ignores it and always prints one
     * copy.
     */
    int printCount;
    private boolean isCreditPay;


    /**
     * General entry for checkout and refund tickets. autoPrint turns on the repeat-print guard in
     * both print paths.
     */
    public OrderTicketQueueTask(boolean isRefundTicket, OrderModel orderModel, int printCount, boolean autoPrint) {
        this.orderModel = orderModel;
        this.printCount = printCount;
        this.autoPrint = autoPrint;
        this.isRefundTicket = isRefundTicket;
    }

    /**
     * @param isDepositRefund 是否为押金退款小票
     */
    public OrderTicketQueueTask(OrderModel orderModel, boolean isDepositRefund) {
        this.orderModel = orderModel;
        this.printCount = 1;
        this.isDepositRefund = isDepositRefund;
    }

    /**
     * Goods-mode deposit entry. isHeavyDeposit routes work() to printDepositOrder, and autoPrint
     * enables the repeat guard there.
     */
    public OrderTicketQueueTask(OrderModel orderModel, boolean isHeavyDeposit, boolean autoPrint) {
        this.orderModel = orderModel;
        this.printCount = 1;
        this.isHeavyDeposit = isHeavyDeposit;
        this.autoPrint = autoPrint;
    }

    /**
     * Plain settlement ticket: one copy, with every other flag left at its default.
     */
    public OrderTicketQueueTask(OrderModel orderModel) {
        this.orderModel = orderModel;
        this.printCount = 1;
    }



    /**
     * Besides picking the header title, this sets isSettleTicket, and isVerityPrintPckList when an
     * order exists, so the base class sees these flags change whenever the title is read.
     */
    @Override
    protected String getInvoiceName() {
        // Cleared first so a null order falls back to the base title with the settle flag off.
        isSettleTicket = false;
        if (orderModel == null) {
            return super.getInvoiceName();
        }
        isSettleTicket = true;
        isVerityPrintPckList = true;
        //反结账小票
        if (isRefundTicket) {
            // Refund tickets use the refund word when the order is a refund order, and the cancel
            // word otherwise.
            String typeStr = getString(orderModel.isRefundOrder() ? R.string.refund : R.string.cancel);
            if (!orderModel.isThirdOrder()) {
                // For own-channel refund tickets the prefix depends on the channel: "01" gives the
                // shou_yin_ji label, any other channel the xiao_cheng_xu label.
                return (getString("01".equals(orderModel.getChannelType()) ? R.string.shou_yin_ji : R.string.xiao_cheng_xu) +
                        typeStr + getString(R.string.order_print_ticket));
            } else {
                // Third-party refund tickets get a dashed title that includes the channel's order
                // type string.
                return "--" + typeStr + getString(R.string.dan) + ConstHelps.getOrderTypeStr(orderModel.getChannelType(), orderModel.getOrderType()) + ")--";
            }
        }
        String typeName = "";
        // Only third-party orders take their title straight from the channel and order type. If
        // that string is empty, the code falls through to the checks below.
        if (orderModel.isThirdOrder())//第三方订单
        {
            typeName = ConstHelps.getOrderTypeStr(orderModel.getChannelType(), orderModel.getOrderType());
        }
        if (!TextUtils.isEmpty(typeName)) {
            return typeName;
        }
        String orderTypeName = ConstHelps.getOrderTypeStr(orderModel);
        // Heavy and child orders get the ffjie title only when isCanPay() is false. When it is
        // true they reach the final return, which gives back typeName, the empty string on that
        // path.
        if (orderModel.isHeavyOrder() || orderModel.isChildOrder()) {//重结单
            if (!orderModel.isCanPay()) {
                return I18nUtils.getString(R.string.ffjie_zhang_dan) + (orderTypeName + ")--");
            }
        } else {
            // An ordinary order shows its type inside the checkout title when it has one, and the
            // bare checkout title otherwise.
            if (!TextUtils.isEmpty(orderTypeName)) {
                return I18nUtils.getString(R.string.jie_zhang_dan_3) + orderTypeName + ")";
            } else {
                return getString(R.string.jie_zhang_dan);
            }
        }
        return typeName;

    }

    @Override
    protected String getCashierName() {
        return getCashierName(orderModel,null);
    }

    @Override
    public void work() {
        // Reset before every run so goods lines on this ticket are numbered from 1.
        dishIndex = 1;
        // Deposit orders never reach the product-ticket path.
        if (orderModel.isDeposit()) {
            printLog("押金单 orderNo：" + orderModel.getOrderNo() + " thirdOrderNo="+orderModel.getLogThirdOrderNo());
            printDepositOrder();
            return;
        }

        if (isHeavyDeposit) {
            printLog("押金单(商品模式) orderNo：" + orderModel.getOrderNo() + " thirdOrderNo="+orderModel.getLogThirdOrderNo());
            printDepositOrder();
            return;
        }

        //部分退单需要手动判断
        boolean isPartRefund = false;
        // Computed only for manual refund prints, where the amount paid exceeds the amount
        // refunded (for example 100 paid and 30 refunded). It is used only in the log line below.
        if(!autoPrint){
            if (isRefundTicket) {
                if (orderModel.getPayAmt() > orderModel.getRefundAmt()) {
                    isPartRefund = true;
                }
            }
        }
        printLog(getString(R.string.jie_zhang_dan_gyu_jie_dan) + " orderNo=" + orderModel.getOrderNo()+" thirdOrderNo="+orderModel.getLogThirdOrderNo() + " isPartRefund=" + isPartRefund
                + " autoPrint="+autoPrint + " printCount=" + printCount);

        printOrderTicket();

    }

    private boolean isCanPrint() {
        //反结小票、非01渠道订单或设置为全部打印时可直接打印
        if (isRefundTicket || !"01".equals(orderModel.getChannelType())
                || SSAppConfig.getTicketConfig().isAllPrint()) {
            return true;
        }
        boolean isMemberOrder = orderModel.getIsMembership();
        //当前为会员订单，且设置为仅限打印非会员订单  终止打印
        if (isMemberOrder && SSAppConfig.getTicketConfig().isOnlyNoMemberPrint()) {
            printLog("当前为会员订单，设置为【仅限打印非会员订单】，终止打印 orderModel="+orderModel);
            return false;
        }else if (!isMemberOrder && SSAppConfig.getTicketConfig().isOnlyMemberPrint()) {
            printLog("当前为非会员订单，设置为【仅限打印会员订单】，终止打印 orderModel="+orderModel);
            return false;
        }
        return true;
    }

    private boolean isAntiCheckouted(){
        if(orderModel.allTicketPrint && orderModel.isAntiCheckouted()){
            return true;
        }
        return false;
    }

    private void printOrderTicket() {
        // Heavy orders and channel "01" orders defer to the cashier action's setting. Other
        // channels skip this check.
        if (orderModel.isHeavyOrder() || "01".equals(orderModel.getChannelType())) {
            if (!OrderManager.getInstance().isPrintTicket(orderModel.getActionId())) {
                XLog.i("收银台不打印结账单小票,orderModel="+orderModel);
                return;
            }
        }
        // Print type 0 keys the order ticket's state, kept apart from the deposit types 4 and 5.
        PrintStateModel printStateModel = SqliteProductManager.getInstance().findPrintState(orderModel.getOrderNo(),0);
        // Only auto-prints are blocked by an existing print state. Manual reprints always go
        // through.
        if(autoPrint){
            if(!PrintStateModel.isCanPrint(printStateModel)){
                XLog.i("自动打印小票已拦截，防止重复打印 "+orderModel);
                return;
            }
        }
        // The ticket uses the index read before printAddIndex. The state is saved as "2" before
        // the isCanPrint filter runs, so an order the membership filter stops is still recorded.
        printIndex = printStateModel.getPrintIndex();
        printStateModel.setState("2");
        printStateModel.printAddIndex();
        SqliteProductManager.getInstance().saveOrUpdatePrintState(printStateModel);

        // The membership filter runs only after the state has been stored.
        if (!isCanPrint()) {
            return;
        }
        orderModel.isCanPay();
        // "07" is the usual settlement template. The fixed-home-products setting switches to
        // "500".
        String templateCode = "07";

        if(SSAppConfig.getLocalConfig().isFixedHomeProducts()){
            templateCode = "500";
        }
        template = PrintTemplateManager.getTemplast().getTemplate(templateCode);

        TicketPrintBean ticketBean = new TicketPrintBean();
        ticketBean.setPrintCount(printCount);
        ticketBean.mealCode = orderModel.getMealCode();
        ticketBean.tableName = orderModel.getDeskName();
        ticketBean.orderNo = orderModel.getOrderNo();

        String traceCode = "";
        // addOmPosInfo runs just before the remark field is handled, and printTeam runs for every
        // field. The base handlers then claim a field first, so only fields they leave go to the
        // goodsName or generic branches below.
        for (PrintFieldNew field : template.getNewTemplateFields()) {
            if (FieldKeyNew.remark == field.fieldId) {
                addOmPosInfo(orderModel,ticketBean);
            }
            printTeam(field, ticketBean, orderModel,traceCode);
            if (field.isPrint() || isBasePrint(field, ticketBean) || printBaseOrder(orderModel, field, ticketBean)) {
                continue;
            }
            switch (field.fieldId) {
                case goodsName: {
                    printGoodsName(orderModel, field, ticketBean);
                    break;
                }
                default: {
                    addOtherField(field, ticketBean);
                    break;
                }

            }
        }
        boolean isPrintInvoice = OrderManager.getInstance().isPrintInvoice(orderModel.getActionId());
        if (!isRefundTicket && !orderModel.isCanPay() && isPrintInvoice) {
            boolean isJpApp = SettingConst.isJpApp;
        }

        // A desk-printed order confirmed on a pad is flagged usePadPrint before dispatch.
        if(orderModel.useDeskPrint){
            if(orderModel.isPadConfirm()){
                orderModel.usePadPrint = true;
            }
        }
        boolean isTableAreaPrint = SSAppConfig.getTicketConfig().isWlanPrintArea();
        String printType;
        // printType "3" selects printers for orders that can still be paid. Every other order uses
        // "1".
        if(orderModel.isCanPay()){
            printType = "3";
        }else {
            printType = "1";
        }
        List<String> printIds = TicketHelps.getPrintId(orderModel, printType);
        XLog.d("PrintQueueTask 提交小票打印:orderNo="+orderModel+" printType="+printType
                +" useDeskPrint= "+orderModel.useDeskPrint
                +" printIds="+printIds
                +" isTableAreaPrint="+isTableAreaPrint);
        // With neither desk printing nor area printing, the ticket goes only to the local task.
        // Otherwise each printer id is checked: main ids print locally and others get a network
        // ticket. For example, ids [main, X] give one local print and one network print.
        if(!orderModel.useDeskPrint && !isTableAreaPrint){
            SSDeviceManager.getInstance().getTicketTask().execute(ticketBean);
        }else {

            boolean isPrinted = false;
            for (String printId : printIds) {
                if(!TicketHelps.isMainTicket(printId)){
                    NetTicketBean netTicketBean = new NetTicketBean(printId,ticketBean);
                    SSDeviceManager.getInstance().printTicket(netTicketBean);
                }else {
                    SSDeviceManager.getInstance().getTicketTask().execute(ticketBean);
                    isPrinted = true;
                }
            }
            // When allTicketPrint is set and no main printer id was listed, the ticket still
            // prints locally once.
            if(orderModel.allTicketPrint && !isPrinted){
                SSDeviceManager.getInstance().getTicketTask().execute(ticketBean);
            }



        }

    }

    private void printGoodsName(OrderModel orderModel, PrintFieldNew field, TicketPrintBean ticketPrintBean) {
        // Restarted here too, so numbering in the goods block begins at 1 whatever lines came
        // before it.
        dishIndex = 1;
        // Basket grouping needs both the template's basketName child key and the order's own
        // basket-group flag.
        boolean isBasketGroup = field.showChildKey(FieldKeyNew.basketName)  && orderModel.isThirdIsBasketsGroup();
        boolean isPrintType = field.showChildKey(FieldKeyNew.productType);
        boolean isMerge = field.showChildKey(FieldKeyNew.isMergeSameGoods);
        boolean isPrintDelete = field.showChildKey(FieldKeyNew.isDeleteSortEnd);
        // With no order JSON to copy from, merging is turned off.
        if (TextUtils.isEmpty(orderModel.getJson())){
            isMerge = false;
        }
        ColumnLineBean columnList = getColumnTitle(field);
        // The column title row is left out under the fixed-home-products setting.
        if(!SSAppConfig.getLocalConfig().isFixedHomeProducts()){
            addTitleColumn(columnList, field, ticketPrintBean);
        }

        List<OrderProductModel> dataList = new LinkedList<>();
        // Merging works on a copied order so that combining lines does not change the original
        // order's detail list. If the copy fails, the original list is used and merging is turned
        // off.
        if (isMerge && !this.orderModel.isParseJson) {
            try {
                //复制订单，避免合并时修改原订单的商品数据
                OrderModel copyOrderModel = OrderUtils.copyOrderModel(orderModel);
                dataList.addAll(copyOrderModel.getDetailList());
            } catch (Exception e) {
                dataList.addAll(orderModel.getDetailList());
                isMerge = false;
            }
        } else {
            dataList.addAll(orderModel.getDetailList());
        }
        //过滤商品
        filterProductList(dataList);
        // Output is nested as basket name line, then optional type header, then product rows.
        if (isBasketGroup) {
            Map<String, Map<Long, TypeProductListModel>> basketMap = TicketHelps.productListToBasketMap(orderModel, isPrintDelete, isPrintType, isMerge, dataList);
            Set<String> basketNames = basketMap.keySet();
            for (String basketName : basketNames) {
                ticketPrintBean.addLineStr(basketName);
                Map<Long, TypeProductListModel> typeListMap = basketMap.get(basketName);
                Collection<TypeProductListModel> typeProductLists = typeListMap.values();
                for (TypeProductListModel tProductLists : typeProductLists) {
                    // A type header prints when the template asks for types, or when that type
                    // reports isPrintDelete.
                    if (isPrintType || tProductLists.typeModel.isPrintDelete()) {
                        addProductType(tProductLists, field, ticketPrintBean);
                    }
                    printProductList(field, columnList, ticketPrintBean, tProductLists.list);
                }
            }
        } else {
            Map<Long, TypeProductListModel> typeListMap = TicketHelps.productListToTypeMap(orderModel, isPrintDelete, isPrintType, isMerge, dataList);
            Collection<TypeProductListModel> typeProductLists = typeListMap.values();
            for (TypeProductListModel tProductLists : typeProductLists) {
                if (isPrintType || tProductLists.typeModel.isPrintDelete()) {
                    addProductType(tProductLists, field, ticketPrintBean);
                }
                printProductList(field, columnList, ticketPrintBean, tProductLists.list);
            }
        }
        // Closing line of the goods block, added once after all groups.
        addEndLine(field,ticketPrintBean);
    }



    /**
     * dishIndex rises only for rows that are printed. Three products with the middle one
     * unprintable are numbered 1 and 2.
     */
    private void printProductList(PrintFieldNew field, ColumnLineBean columnList, TicketPrintBean ticketPrintBean, List<OrderProductModel> list) {
        for (OrderProductModel model : list) {
            // Unprintable products are still shown when the base isPreOrderPrint flag is set.
            if (!model.isCanPrint() && !isPreOrderPrint) {
                continue;
            }
            addProductInfo(orderModel, model, field, columnList, ticketPrintBean);
            dishIndex++;
        }
    }

    /**
     * The base filter runs first. Then this ticket's own rules remove items through the iterator,
     * which avoids a concurrent modification error on the list.
     */
    private void filterProductList(List<OrderProductModel> list) {
        baseFilterProductList(list);

        for(Iterator<OrderProductModel> it = list.iterator();it.hasNext();){
            OrderProductModel opModel = it.next();
            if(!isVaildOrderProduct(opModel)){
                it.remove();
            }
        }
    }

    /**
     * This local isPreOrderPrint hides the base field and is true for a non-third-party order that
     * can still be paid.
     */
    private boolean isVaildOrderProduct(OrderProductModel model){
        boolean isPreOrderPrint = !orderModel.isThirdOrder() && orderModel.isCanPay(); //预下单的结算小票
        // For package products, the rules check the package's model in place of the line itself.
        if(model.isPckProduct()){
            model = model.packageProductModel;
        }
        // With the only-refund-dishes setting on, a refund ticket keeps only deleted dishes and
        // drops every other product.
        if(isRefundTicket && SSAppConfig.getTicketConfig().isOrderOnlyRefundDishPrint()){
            return model.isDelete();
        }
        // On non-refund tickets, deleted dishes are dropped by the setting for their case: the
        // pre-order setting for a pre-order ticket, the normal setting otherwise. All remaining
        // products are kept.
        if(!isRefundTicket && model.isDelete()){
            //普通商品结算小票，退菜商品进行过滤
            if(!isPreOrderPrint && SSAppConfig.getTicketConfig().isOrderTicketNoDelDishPrint()){
                return false;
            }
            //预点菜结算小票，退菜商品进行过滤
            if(isPreOrderPrint && SSAppConfig.getTicketConfig().isOrderPreTIcketNoDelDishPrint()){
                return false;
            }
        }
        return true;
    }


    /**
     * Prints a single-copy deposit ticket. Before anything is printed, the early returns decide
     * whether a deposit ticket is due at all.
     */
    private void printDepositOrder() {
        boolean isUnPayOrder = orderModel.isNotPay();
        // Heavy orders take the amount and refund state from the deposit model. A missing deposit
        // model prints nothing, and a deposit that is not full prints nothing unless
        // isDepositRefund is set.
        if (orderModel.isHeavyOrder()) {
            if (orderModel.getDepositModel() == null) {
                return;
            }
            isRefundTicket = orderModel.getDepositModel().isDelete();
            if (!isDepositRefund) {
                if (!OrderUtils.isDepositAmtFull(orderModel)) {
                    return;
                }
            }
            totaAmt = orderModel.getDepositModel().getTotalDisAmt();
        } else {
            // Other orders print only once paid, using the cashier discount amount and the order's
            // own refund state.
            if (isUnPayOrder) {
                return;
            }
            totaAmt = orderModel.getCashierDisAmt();
            isRefundTicket = orderModel.isRefundOrder();
            //未退款的押金单，根据收银台的小票打印配置决定是否打印
            if(!isRefundTicket && orderModel.isDeposit()){
                if (!OrderManager.getInstance().isPrintTicket(orderModel.getActionId())) {
                    XLog.i("收银台不打印押金小票,orderModel="+orderModel);
                    return;
                }
            }
        }

        // Separate state keys (5 for refund, 4 otherwise) let a deposit ticket and its refund each
        // print once under auto-print.
        int printType = isRefundTicket?5:4;
        PrintStateModel printStateModel = SqliteProductManager.getInstance().findPrintState(orderModel.getOrderNo(),printType);
        if(autoPrint){
            if(!PrintStateModel.isCanPrint(printStateModel)){
                XLog.i("自动打印小票已拦截，防止重复打印");
                return;
            }
        }
        // As on the order path, the index read before the increment is used and the state is saved
        // before building.
        printIndex = printStateModel.getPrintIndex();
        printStateModel.setState("2");
        printStateModel.printAddIndex();
        SqliteProductManager.getInstance().saveOrUpdatePrintState(printStateModel);

        template = PrintTemplateManager.getTemplast().getTemplate("103");
        TicketPrintBean ticketBean = new TicketPrintBean();
        ticketBean.setPrintCount(1);
        // Set before the field loop so the base field handlers render deposit content.
        isDepositOrder = true;

        String traceCode = "";
        // Same field walk as the order ticket but without a goods branch. Fields the base handlers
        // don't claim go to addOtherField.
        for (PrintFieldNew field : template.getNewTemplateFields()) {
            if (FieldKeyNew.remark == field.fieldId) {
                addOmPosInfo(orderModel,ticketBean);
            }
            printTeam(field, ticketBean, orderModel,traceCode);
            if (field.isPrint() || isBasePrint(field, ticketBean)) {
                continue;
            }
            if (printBaseOrder(orderModel, field, ticketBean)) {
                continue;
            }
            addOtherField(field, ticketBean);
        }

        XLog.d("PrintQueueTask 提交押金单打印:orderNo="+orderModel.getOrderNoStr() + " thirdOrderNo="+orderModel.getThirdOrderNo());
        SSDeviceManager.getInstance().getTicketTask().execute(ticketBean);
    }

    /**
     * 读取订单的MQTT信息并解析
     */
    private void addOmPosInfo(OrderModel orderModel, TicketPrintBean printBean) {
        // Nothing is done for a null order or when no MQTT record is stored under its order
        // number.
        if(orderModel == null){
            return;
        }
        MqttInfoModel mqttInfoModel = SqliteProductManager.getInstance().findMqttModel(orderModel.getOrderNoStr());
        if(mqttInfoModel == null){
            return;
        }
        try {
            new JSONObject(mqttInfoModel.getJson());
        }catch (Exception e){

        }

    }

    /**
     * Adds terminal details for one payment. It needs an order, a payment and non-empty busiJson,
     * and Octopus orders are checked before busiType is read.
     */
    @Override
    protected void addPosInfo(TicketPrintBean printBean, LinkedList<AbstractLineBean> lineList, OrderPayModel orderPayModel) {
        if(orderModel == null || orderPayModel == null || TextUtils.isEmpty(orderPayModel.getBusiJson())){
            return;
        }
        if(orderModel.isOctopus()){
            addQctopusPosInfo(printBean,lineList,orderPayModel);
            return;
        }
        if(TextUtils.isEmpty(orderPayModel.getBusiType())){
            return;
        }
        // "06" reads the nested promotionDetails layout and "07" dispatches on thirdPayId. Any
        // other busiType adds no lines.
        switch (orderPayModel.getBusiType()) {
            case "06":
                addAdyenLBPosInfo(printBean, lineList, orderPayModel);
                break;
            case "07":
                checkThirdPrintInfo(printBean, lineList, orderPayModel);
                break;
        }
    }

    /**
     * Octopus slip: a header, store and device identifiers, card and transaction numbers and the
     * time. Amounts are divided by 10.0 and shown with two decimals, so 125 prints as -12.50.
     */
    private void addQctopusPosInfo(TicketPrintBean printBean, LinkedList<AbstractLineBean> lineList, OrderPayModel orderPayModel){
        OctopusTranModel model = OctopusTranModel.parse(orderPayModel.getBusiJson());
        lineList.add(printBean.createLineStr(getString(R.string.ba_da_tong_zhi_fu_xin_xi),""));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,getString(R.string.men_dian_hao_b)+ LMAppConfig.shopId));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,getString(R.string.ji_qi_hao_ma_b_2)+model.deviceId));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,getString(R.string.ba_da_tong_hao_ma_b_2)+model.cardId));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,getString(R.string.jiao_yi_hao_ma_b_2)+orderPayModel.getThirdPaySsn()));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,getString(R.string.jiao_yi_shi_jian_b)+model.date+" "+model.time));
        // In a Chinese locale the scheme name at index 1 is used, otherwise index 0. A list too
        // short for that index gives "", and then no discount line is added.
        if(!TextUtils.isEmpty(model.schemeId) && model.schemeName != null){
            boolean isChinese = I18nUtils.isChineseLocale();
            String discountName = model.schemeName.size() > (isChinese?1:0)?model.schemeName.get(isChinese?1:0):"";
            if(!TextUtils.isEmpty(discountName)){
                lineList.add(new SimpleLineBean(TicketAlign.LEFT,discountName+":"+String.format("-%.2f",Math.abs(model.discountAmount/10.0))));
            }
        }
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,getString(R.string.kou_chu_jin_e_b_2)+String.format("-%.2f",Math.abs(model.transactionValue/10.0))));
        // Balance is left out when octopusType is 1.
        if(model.octopusType != 1){
            lineList.add(new SimpleLineBean(TicketAlign.LEFT,getString(R.string.yu_e_b)+String.format("%.2f",model.remainingValue/10.0)));
        }

        if (!TextUtils.isEmpty(model.receiptNumber)) {
            lineList.add(new SimpleLineBean(TicketAlign.LEFT, getString(R.string.shou_ju_bian_hao_b_2) + model.receiptNumber));
        }

        if (!TextUtils.isEmpty(model.lastAddValueDate)) {
            // The last top-up line fills the resource format with the top-up type label and the
            // date.
            String lastAddValueTypeDesc = getOctopusLastAddValueTypeName(model.lastAddValueType);
            String str = getString(R.string.shang_ci_chong_zhi_ri_qi);
            String s = String.format(str, lastAddValueTypeDesc, model.lastAddValueDate);
            lineList.add(new SimpleLineBean(TicketAlign.LEFT, s));
        }

        addOctopusPrintData(printBean, lineList, model.printData);

        // Closing separator after the terminal-supplied lines.
        lineList.add(printBean.createLineStr());
    }

    /**
     * Maps top-up types 1 to 4 to labels, and any other value to the "other" label.
     */
    private String getOctopusLastAddValueTypeName(long type) {
        if (type == 1) {
            return getString(R.string.xian_jin);
        } else if (type == 2) {
            return getString(R.string.zai_xian);
        } else if (type == 3) {
            return getString(R.string.refund);
        } else if (type == 4) {
            return getString(R.string.octopus_add_value_type_aavs);
        } else {
            return getString(R.string.other);
        }
    }

    /**
     * Each entry's values hold the same text in two languages, half each. With 4 values a Chinese
     * locale prints indices 2 and 3, and other locales print 0 and 1. A single value prints in
     * every locale. With 3 values textLen is 1, so index 2 is never printed.
     */
    private void addOctopusPrintData(TicketPrintBean printBean, LinkedList<AbstractLineBean> lineList, List<OctopusTranModel.PrintData> printData){
        boolean isChinese = I18nUtils.isChineseLocale();
        for(int i=0;i<printData.size();i++){
            OctopusTranModel.PrintData data = printData.get(i);
            int textSize = data.values.size();
            if(textSize == 0){
                continue;
            }
            // 多个值时前一半与后一半为不同语言的内容
            int textLen = textSize==1?1:textSize/2;
            int start = isChinese && textSize>1?textLen:0;
            int end = start+textLen;
            switch (data.type){
                // Empty strings are skipped, whitespace-only strings become a centered blank line,
                // and other text goes through createLineStr with an empty first argument.
                case "sep":
                    for(int j=start;j<end;j++){
                        String content = data.values.get(j);
                        if(TextUtils.isEmpty(content)){
                            continue;
                        }
                        if(content.trim().isEmpty()){
                            lineList.add(new SimpleLineBean(TicketAlign.CENTER," "));
                        }else {
                            lineList.add(printBean.createLineStr("",content));
                        }
                    }
                    break;
                case "line":
                    // format 2 aligns right, 1 centers, and any other value aligns left.
                    TicketAlign align = data.format==2?TicketAlign.RIGHT:data.format==1? TicketAlign.CENTER:TicketAlign.LEFT;
                    for(int j=start;j<end;j++){
                        lineList.add(new SimpleLineBean(align,data.values.get(j)));
                    }
                    break;
                case "l.r":
                    // Values are printed in left and right pairs. An odd value at the end of the
                    // range gets an empty right column.
                    for(int j=start;j<end;j+=2){
                        String value = j+1<end?data.values.get(j+1):"";
                        lineList.add(new ColumnLineBean(TicketTextSize.FONT_SIZE_NORMAL,data.values.get(j),value,false));
                    }

                    break;
            }
        }
    }

    /**
     * The Adyen fields here sit in a JSON string nested under promotionDetails. If either parse
     * fails, the stack trace is printed and no lines are added.
     */
    private void addAdyenLBPosInfo(TicketPrintBean printBean, LinkedList<AbstractLineBean> lineList, OrderPayModel orderPayModel) {

        JSONObject json = null;
        JSONObject json2 = null;
        try {
            json = new JSONObject(orderPayModel.getBusiJson());
            String promotionDetails = json.optString("promotionDetails");
            json2 = new JSONObject(promotionDetails);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(json2 == null){
            return;
        }

        // Missing keys print as empty strings because optString returns "" for them. "ENT:Paywave"
        // is a fixed line.
        lineList.add(printBean.createLineStr("Adyen Pay",""));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"Date/Time:"+orderPayModel.getPayTm()));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"Terminal ID:"+json2.optString("paraValue13")));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"Bill Number:"+json2.optString("paraValue11")));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"REF:"+json2.optString("transactionId")));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"Card Number:"+json2.optString("last4")));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"Exp Date:"+json2.optString("expDate")));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"ENT:Paywave"));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"Card Type:"+json2.optString("paymentType")));
        lineList.add(printBean.createLineStr());
    }

    /**
     * Parses busiJson once and sends it to the Adyen or Stripe layout by thirdPayId. An unknown id
     * or a parse failure adds nothing.
     */
    private void checkThirdPrintInfo(TicketPrintBean printBean, LinkedList<AbstractLineBean> lineList, OrderPayModel orderPayModel){

        JSONObject json = null;
        try {
            json = new JSONObject(orderPayModel.getBusiJson());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(json == null){
            return;
        }
        String thirdPayId = json.optString("thirdPayId");
        if(ThirdPayEnum.THIRD_ADYEN.payId.equals(thirdPayId)){
            addAdyenPayInfo(printBean,lineList,orderPayModel,json);
        }else if(ThirdPayEnum.THIRD_STRIPE.payId.equals(thirdPayId)){
            addStripePayInfo(printBean,lineList,orderPayModel,json);
        }

    }

    /**
     * Flat busiJson layout: the keys are read straight from the top-level object, and missing ones
     * print as empty strings.
     */
    private void addAdyenPayInfo(TicketPrintBean printBean, LinkedList<AbstractLineBean> lineList, OrderPayModel orderPayModel, JSONObject json) {
        lineList.add(printBean.createLineStr("Adyen Pay",""));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"Date/Time:"+orderPayModel.getPayTm()));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"Terminal ID:"+json.optString("terminalId")));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"Bill Number:"+json.optString("billNumber")));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"REF:"+json.optString("transactionId")));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"Card Number:"+json.optString("cardNumber")));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"Exp Date:"+json.optString("expDate")));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"ENT:Paywave"));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"Card Type:"+json.optString("paymentBrand")));
        lineList.add(printBean.createLineStr());
    }

    /**
     * Same line layout as the flat Adyen block, under a Stripe header.
     */
    private void addStripePayInfo(TicketPrintBean printBean, LinkedList<AbstractLineBean> lineList, OrderPayModel orderPayModel, JSONObject json){
        lineList.add(printBean.createLineStr("Stripe Pay",""));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"Date/Time:"+orderPayModel.getPayTm()));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"Terminal ID:"+json.optString("terminalId")));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"Bill Number:"+json.optString("billNumber")));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"REF:"+json.optString("transactionId")));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"Card Number:"+json.optString("cardNumber")));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"Exp Date:"+json.optString("expDate")));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"ENT:Paywave"));
        lineList.add(new SimpleLineBean(TicketAlign.LEFT,"Card Type:"+json.optString("paymentBrand")));
        lineList.add(printBean.createLineStr());
    }

    public void setCreditPay(boolean creditPay) {
        isCreditPay = creditPay;
    }

}
