/*
 * Chooses which network ticket printers get an order's tickets and arranges order products into
 * printable groups. The getPrintId overloads first pick a channel code, "00" when the pad handles
 * printing. They then match printers whose table list holds the order's desk, falling back to
 * NetworkTicketPrint.MAIN_TICKET. For grouping, productListToBasketMap splits products by basket
 * name and hands each part to a productListToTypeMap overload, which buckets by product type,
 * optionally folds equal lines together and sums amounts and counts. Printer state is read from
 * the SSDeviceManager and DataManager singletons, and type bindings from SqliteProductManager.
 */
package com.talvatia.pay.saas.utils;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.ticket.company.NetworkTicketPrint;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.PrintDeviceModel;
import com.talvatia.pay.saas.model.ProductTypeModel;
import com.talvatia.pay.saas.model.TypeBindProductModel;
import com.talvatia.pay.saas.model.TypeProductListModel;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 小票聚合
 */
public class TicketHelps {

    /**
     * 获取打印的id
     *
     * @param productModel
     * @return
     */
    public static List<String> getPrintId(OrderModel orderModel, OrderProductModel productModel) {
        List<String> printIdList;
        // Pad-operated products use channel "00"; the others use the channel through which the
        // dish was added.
        if (productModel.isOprByPad()) {
            printIdList = getPrintId(orderModel, "00");
        } else {
            printIdList = getPrintId(orderModel, productModel.getAddDishChannel());
        }
        return printIdList;
    }


    /**
     * 获取打印的id
     * @param orderModel
     * @return
     */
    public static List<String> getPrintId(OrderModel orderModel) {
        List<String> printIdList;
        // Pad printing forces channel "00". Heavy orders use the meal-confirm channel, and other
        // orders use their own channel type.
        if (orderModel.usePadPrint) {
            printIdList = getPrintId(orderModel, "00");
        } else {
            printIdList = getPrintId(orderModel, orderModel.isHeavyOrder() ? orderModel.getMealConfirmChannel() : orderModel.getChannelType());
        }
        return printIdList;
    }

    /**
     * 获取打印的id
     *
     * @param orderModel 点单实体
     * @param channelType 通道类型
     * @return
     */
    public static List<String> getPrintId(OrderModel orderModel, String channelType) {
        Map<String, NetworkTicketPrint> ticketPrintMap = SSDeviceManager.getInstance().getSmallNetTicketActions();
        // Sized for the case where every network printer serves this desk.
        List<String> printIdList = new ArrayList<>(ticketPrintMap.size());
        // Per-desk printers are searched only when printers exist and the order has a desk.
        // Channel "01" qualifies only when the main network printer and the ticket task both exist
        // and neither can take a task; any other channel qualifies. For example, channel "01" with
        // a main printer that can take a task skips the search.
        String deskId = orderModel.getTableTalvatiaId();
        // 只要不是收银通道的提交都进行
        if (!ticketPrintMap.isEmpty() && !TextUtils.isEmpty(deskId)
                && (!"01".equals(channelType)
                ||  (SSDeviceManager.getInstance().getNetworkTicketPrint() != null
                && SSDeviceManager.getInstance().getTicketTask()!= null
                && !SSDeviceManager.getInstance().getNetworkTicketPrint().isCanTask()
                && !SSDeviceManager.getInstance().getTicketTask().isCanTask()))) {
            // A printer is chosen when its device model's table list contains the desk id, and
            // several printers can match one desk.
            for ( NetworkTicketPrint ntp : ticketPrintMap.values()) {
                if (!TextUtils.isEmpty(deskId) && ntp .getPrintDeviceModel() != null
                        && ntp.getPrintDeviceModel().getTableList().contains(deskId)) {
                    printIdList.add(ntp .getId());
                }
            }
        }
        // The result is never empty: with no match, or when the search was skipped, tickets go to
        // MAIN_TICKET.
        if (printIdList.isEmpty()) {
            printIdList.add(NetworkTicketPrint.MAIN_TICKET);
        }
        return printIdList;
    }

    /**
     * 获取当前餐单的打印设备
     *
     * @param orderModel
     * @return
     */
    public static HashMap<String, PrintDeviceModel> getPrintDeviceMap(OrderModel orderModel) {
        // size counts back-kitchen and ticket devices and only sizes the map. Cell orders copy the
        // cell device map only when size is at least 1 and otherwise get an empty map. Entries go
        // into a new HashMap, so adding or removing keys leaves DataManager's maps untouched.
        int size = DataManager.getInstance().getPrintBackDeviceHash().size() + DataManager.getInstance().getPrintTicketDeviceHash().size();
        HashMap<String, PrintDeviceModel> printDeviceMap = new HashMap<>(size);
        if (orderModel.isCellOrder()) {
            if (size < 1) {
                printDeviceMap = new HashMap<>(1);
            }else{
                printDeviceMap.putAll(DataManager.getInstance().getPrintCellDeviceHash());
            }
        } else {
            printDeviceMap.putAll(DataManager.getInstance().getPrintBackDeviceHash());
        }

        return printDeviceMap;
    }

    /**
     * 主通道打印
     *
     * @param extPrintId
     * @return
     */
    public static boolean isMainTicket(String extPrintId) {
        // A null or empty id also counts as the main channel.
        return TextUtils.isEmpty(extPrintId)||NetworkTicketPrint.MAIN_TICKET.equals(extPrintId);
    }

    public static Map<Long, TypeProductListModel> productListToTypeMap(final boolean isMerge, Collection<OrderProductModel> list) {
        // This overload always looks up type names.
        return productListToTypeMap(true, isMerge, list);
    }

    /**
     * @param isShowTypeName
     * @param isMerge
     * @param list           商品列表
     * @return 按分组ID分类的Map
     */
    public static Map<Long, TypeProductListModel> productListToTypeMap(boolean isShowTypeName, final boolean isMerge, Collection<OrderProductModel> list) {
        // A null list gives null, not an empty map.
        if (list == null) {
            return null;
        }
        // LinkedHashMap keeps the groups in the order in which their first product appears.
        Map<Long, TypeProductListModel> hashMap = new LinkedHashMap<>();
        ProductTypeModel productTypeModel;
        for (OrderProductModel productModel : list) {
            productTypeModel = null;
            TypeBindProductModel modelBind;
            if (isShowTypeName) {
                // The type comes from the product's bound type in SQLite. With lookup disabled, no
                // binding or no type found, the product lands in group 0.
                modelBind = SqliteProductManager.getInstance().getOneBindProductTypeByProductId(productModel.getGoodsId());
                if (modelBind != null) {
                    productTypeModel = SqliteProductManager.getInstance().findProductType(modelBind.getTypeId());
                }
            }

            long chooseId = productTypeModel != null ? productTypeModel.getTypeId() : 0;
            TypeProductListModel model = hashMap.get(chooseId);
            OrderProductModel sameModel = null;
            // The first product of a group is never merged, since there is nothing yet to compare
            // it with.
            if (model == null) {
                if (productTypeModel == null) {
                    productTypeModel = new ProductTypeModel();
                    productTypeModel.setTypeId(0L);
                    productTypeModel.setTypeName(I18nUtils.getString(R.string.wei_fen_zu_shang_pin));
                }
                model = new TypeProductListModel(productTypeModel, new ArrayList<OrderProductModel>(10));
                hashMap.put(chooseId, model);
            } else {
                // Packages and weighed goods always stay separate lines. A product merges into the
                // first existing line with the same goods id, dish state, cashier discount price
                // and spec name, and lines already in the group need a non-null dish state and
                // spec name.
                if (!productModel.isPackage() && isMerge && !productModel.isWeighGoods()) {
                    for (OrderProductModel sel : model.list) {
                        if ((sel.getGoodsId() == productModel.getGoodsId())
                                && (sel.getDishState().equals(productModel.getDishState()))
                                && (sel.getCashierDisPrice() == productModel.getCashierDisPrice())
                                && (sel.getProductSpecName().equals(productModel.getProductSpecName()))
                                ) {
                            sameModel = sel;
                            break;
                        }
                    }
                }
            }
            // Totals include merged products. Counts use the absolute quantity, so a line of -2
            // adds 2.
            model.totalAmt += productModel.getTotalDisAmt();
            model.totalCount += Math.abs(productModel.getGoodsNumber());
            if (sameModel == null) {
                model.list.add(productModel);
            } else {
                // A merged product is folded into the matching line through applyOrderProductModel
                // and is not added to the list itself.
                sameModel.applyOrderProductModel(productModel);
            }
        }
        return hashMap;
    }

    /**
     *  商品按照厨房分组打印
     * @param isShowTypeName
     * @param isMerge
     * @param list
     * @return
     */
    public static Map<String, Map<Long, TypeProductListModel>> productListToBasketMap(boolean isShowTypeName, final boolean isMerge, Collection<OrderProductModel> list) {
        // list must be non-null. Products are split by basket name in first-seen order, and a null
        // basket name is an ordinary key, so those products share one group. For example, baskets
        // A, B, A give {A: [p1, p3], B: [p2]}.
        Iterator<OrderProductModel> iterator = list.iterator();
        Map<String, List<OrderProductModel>> hashMap = new LinkedHashMap<String, List<OrderProductModel>>();
        while (iterator.hasNext()) {
            OrderProductModel orderProductModel = iterator.next();
            String basketName = orderProductModel.getGoodsBasketName();
            List<OrderProductModel> tempList = hashMap.get(basketName);
            if (tempList == null) {
                tempList = new ArrayList<OrderProductModel>();
                hashMap.put(basketName, tempList);
            }
            tempList.add(orderProductModel);
        }
        Map<String, Map<Long, TypeProductListModel>> listHashMap = new LinkedHashMap<>(hashMap.size());
        for (String basketName : hashMap.keySet()) {
                List<OrderProductModel> tempList = hashMap.get(basketName);
                // Each basket gets its own type map, so merging never crosses baskets.
                listHashMap.put(basketName, productListToTypeMap(isShowTypeName, isMerge, tempList));
        }
        return listHashMap;
    }

    public static String getTicketPrintTypeStr(PrintDeviceModel printDeviceModel){
        // printType must be non-null, because switching on a null String throws. Unknown codes
        // return "".
        String typeName = "";
        //：	00-一单一切  01-一菜一切  02一组一切 03-一份一切 04-做法一切
        switch (printDeviceModel.getPrintType()){
            case "00":{
                typeName = I18nUtils.getString(R.string.yi_dan_yi_qie);
                break;
            }
            case "01":{
                typeName = I18nUtils.getString(R.string.yi_cai_yi_qie);
                break;
            }
            case "02":{
                typeName = I18nUtils.getString(R.string.yi_zu_yi_qie);
                break;
            }
            case "03":{
                typeName = I18nUtils.getString(R.string.yi_fen_yi_qie);
                break;
            }
            case "04":{
                typeName = I18nUtils.getString(R.string.zuo_fa_yi_qie);
                break;
            }
        }
        return typeName;
    }

    /**
     * @param orderModel      商品所属点单
     * @param isDeleteSortEnd
     * @param showGoupName    是否使用分组信息
     * @param isMerge         是否合并相同商品
     * @param list            商品列表
     * @return 按厨房分组的Map
     */
    public static Map<String, Map<Long, TypeProductListModel>> productListToBasketMap(OrderModel orderModel,
                                                                                      boolean isDeleteSortEnd,
                                                                                      boolean showGoupName,
                                                                                      boolean isMerge,
                                                                                      Collection<OrderProductModel> list) {


        // This is the same basket split as the three-argument overload, but each part goes through
        // the order-aware productListToTypeMap.
        Iterator<OrderProductModel> iterator = list.iterator();
        Map<String, List<OrderProductModel>> hashMap = new LinkedHashMap<String, List<OrderProductModel>>();
        while (iterator.hasNext()) {
            OrderProductModel orderProductModel = iterator.next();
            String basketName = orderProductModel.getGoodsBasketName();
            List<OrderProductModel> tempList = hashMap.get(basketName);
            if (tempList == null) {
                tempList = new ArrayList<>();
                hashMap.put(basketName, tempList);
            }
            tempList.add(orderProductModel);
        }
        Map<String, Map<Long, TypeProductListModel>> listHashMap = new LinkedHashMap<>(hashMap.size());
        for (String basketName : hashMap.keySet()) {
            List<OrderProductModel> tempList = hashMap.get(basketName);
            listHashMap.put(basketName, productListToTypeMap(orderModel, isDeleteSortEnd, showGoupName, isMerge, tempList));
        }
        return listHashMap;
    }
    public static Map<Long, TypeProductListModel> productListToTypeMap(OrderModel orderModel, boolean isDeleteSortEnd, boolean showGoupName, final boolean isMerge, Collection<OrderProductModel> list) {
        if (list == null) {
            return null;
        }
        // orderModel is only concatenated here, but the per-group log below calls getActionId(),
        // so orderModel must be non-null whenever list has items.
        XLog.d("productListToTypeMap actionId=" + orderModel + " isDeleteSortEnd=" + isDeleteSortEnd
                + " showGoupName=" + showGoupName
                + " merge=" + isMerge + " list.size=" + list.size());

        Map<Long, TypeProductListModel> hashMap = new LinkedHashMap<>();
        ProductTypeModel productTypeModel;
        for (OrderProductModel productModel : list) {
            productTypeModel = null;
            boolean ispackage = false;

            if (productModel.isPackage() || productModel.isPckProduct()) {
                ispackage = true;
            }
            // Non-package products are reset before grouping, so each starts from its own values
            // before it can merge or become a merge target.
            if(!ispackage){
                productModel.resetApplyOrderProduct();
            }

            // Deleted products skip the type lookup and are filed under group 99, labelled as
            // returned goods, whatever their type.
            boolean isthirdOrder = productModel.isDelete();

            TypeBindProductModel modelBind;
            if (showGoupName && !isthirdOrder) {
                modelBind = SqliteProductManager.getInstance().getOneBindProductTypeByProductId(productModel.getGoodsId());
                if (modelBind != null) {
                    productTypeModel = SqliteProductManager.getInstance().findProductType(modelBind.getTypeId());
                }
            }

            long chooseId = productTypeModel != null ? productTypeModel.getTypeId() : 0;
            // 已退商品单独归为一组
            if (productModel.isDelete() ) {
                chooseId = 99;

            }
            TypeProductListModel model = hashMap.get(chooseId);
            OrderProductModel sameModel = null;
            if (model == null) {
                if (productTypeModel == null) {
                    productTypeModel = new ProductTypeModel();
                    // A new group with no found type is either the returned-goods group 99 or the
                    // ungrouped group 0.
                    if(chooseId== 99) {
                        productTypeModel.setTypeId(chooseId);
                        productTypeModel.setTypeName(I18nUtils.getString(R.string.yi_tui_shang_pin));
                    }else{
                        productTypeModel.setTypeId(0L);
                        productTypeModel.setTypeName(I18nUtils.getString(R.string.wei_fen_zu_shang_pin));
                    }
                }
                model = new TypeProductListModel(productTypeModel, new ArrayList<OrderProductModel>(10));
                hashMap.put(chooseId, model);
            } else {
                // Unlike the three-argument overload, weighed goods are not excluded here, and the
                // cashier memo must also match.
                if (!ispackage && isMerge) {

                    for (OrderProductModel sel : model.list) {

                        // Lines with opposite quantity signs are never merged, so an added +1 and
                        // a returned -1 stay as two lines. A zero quantity passes both checks.
                        if (sel.getGoodsNumber() > 0.0 && productModel.getGoodsNumber() < 0.0) {
                            continue;
                        }
                        if (sel.getGoodsNumber() < 0.0 && productModel.getGoodsNumber() > 0.0) {
                            continue;
                        }
                        if ((sel.getGoodsId() == productModel.getGoodsId())
                                && (sel.getDishState().equals(productModel.getDishState()))
                                && (sel.getCashierDisPrice() == productModel.getCashierDisPrice())
                                && (sel.getProductSpecName().equals(productModel.getProductSpecName()))
                                && (sel.getDishCashierMemo().equals(productModel.getDishCashierMemo()))
                                ) {
                            sameModel = sel;
                            break;
                        }
                    }
                }
            }

            model.totalAmt += productModel.getTotalDisAmt();
            // Amounts sum as given and counts sum absolute quantities, including merged products.
            model.totalCount += Math.abs(productModel.getGoodsNumber());

            if (sameModel == null) {
                model.list.add(productModel);
            } else {
                sameModel.applyOrderProductModel(productModel);
            }
        }

        // removeSomeProductList runs once per group after every product is placed, so it sees the
        // final merged list. totalAmt and totalCount are already summed by then.
        for (TypeProductListModel typeProductListModelx : hashMap.values()) {
            XLog.d("productListToTypeMap actionId=" + orderModel.getActionId() + " typeName=" + typeProductListModelx.typeModel.getTypeName()
                    + " listModel.list.size=" + typeProductListModelx.list.size());
            typeProductListModelx.removeSomeProductList();
        }

        return hashMap;
    }

    public static boolean isBackBindDesk(OrderModel orderModel, PrintDeviceModel model){
        // For a non-heavy order, or a printer with an empty table list, the printer serves every
        // desk. Otherwise the order's desk must be in the printer's list.
        if (orderModel.isHeavyOrder() && !model.getTableList().isEmpty()) {
            return model.getTableList().contains(orderModel.getTableTalvatiaId());
        }
        return true;
    }
}
