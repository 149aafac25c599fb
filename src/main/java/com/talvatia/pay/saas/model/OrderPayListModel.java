/*
 * Builds display rows for an order's payments, merging payments of any pay type marked as having a
 * discount and leaving every other payment on its own row. Both static parsers look each entry up
 * in a copy of the pay-type map held by DataManager. A matching type with a discount shares one
 * row keyed by that type, which collects the entries in a list and adds up their amounts in
 * totalAmt. Any other entry gets its own row, with totalAmt left at 0. The LinkedHashMap keeps the
 * rows in the order their key first appears.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.jarmodel.GroupPayModel;
import com.talvatia.pay.saas.jarmodel.OrderPayModel;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderPayListModel {
    public String payType;                  //支付方式 聚合那个的话 有可能是组合支付
    public String payName;                  //ITEM名称 聚合的话可能会是 刷卡支付 或则 扫码支付
    public boolean isCoupon;                //是否聚合
    public long totalAmt = 0;               //优惠金额
    public OrderPayModel mainPayModel;      //不聚合的时候使用
    /**
     * Filled only by parsePayListData, and only on rows for a pay type with a discount; it stays
     * empty for single-payment rows.
     */
    public List<OrderPayModel> payList =
                   new ArrayList<>(5);      //聚合的时候使用
    public List<GroupPayModel> groupPayList =
                   new ArrayList<>(5);      //组合支付使用

    /**
     * Takes type and name from the given payment; for a merged row, parsePayListData then replaces
     * payName with the pay type's own name.
     */
    public OrderPayListModel(boolean isCoupon,OrderPayModel orderPayModel){
        this.isCoupon = isCoupon;
        this.mainPayModel = orderPayModel;
        this.payType = orderPayModel.getPayType();
        this.payName = orderPayModel.getPayName();
    }

    /**
     * Sets isCoupon to true even for rows built from types without a discount, and leaves
     * mainPayModel null.
     */
    public OrderPayListModel(GroupPayModel groupPayModel){
        this.isCoupon = true;
        this.payType = groupPayModel.getGroupPayType();
        this.payName = groupPayModel.getCashierDiscountName();
    }

    public static List<OrderPayListModel> parsePayListData(Collection<OrderPayModel> payList){
        // A pay type missing from this map is handled like one without a discount, so its payment
        // gets a separate row.
        Map<String,PayTypeModel>  typeModelMap = new HashMap<>(DataManager.getInstance().getPayTypeModelMap());
        LinkedHashMap<String,OrderPayListModel> tempMap = new LinkedHashMap<>(payList.size());
        for (OrderPayModel payModel : payList){
            PayTypeModel typeModel = typeModelMap.get(payModel.getPayType());
            // Example: payments of 300 and 200 under a discount type, plus one plain payment, give
            // two rows: the merged one with totalAmt 500 and two payList entries, then the plain
            // one with totalAmt 0.
            if (typeModel != null && typeModel.hasDiscount()){
                OrderPayListModel orderPayListModel = tempMap.get(payModel.getPayType());
                if (orderPayListModel == null){
                    orderPayListModel = new OrderPayListModel(true,payModel);
                    tempMap.put(payModel.getPayType(),orderPayListModel);
                    orderPayListModel.payName = typeModel.getPayName();
                }
                orderPayListModel.payList.add(payModel);
                orderPayListModel.totalAmt += payModel.getPayAmt();
            }else {
                // Keyed by the payment's own paySsn, so each such payment keeps a separate row.
                tempMap.put(payModel.getPaySsn(),new OrderPayListModel(false,payModel));
            }
        }
        return new ArrayList<>(tempMap.values());
    }

    public static List<OrderPayListModel> parseGroupListData(Collection<GroupPayModel> payList){
        Map<String,PayTypeModel>  typeModelMap = new HashMap<>(DataManager.getInstance().getPayTypeModelMap());
        LinkedHashMap<String,OrderPayListModel> tempMap = new LinkedHashMap<>(payList.size());
        for (GroupPayModel payModel : payList){
            PayTypeModel typeModel = typeModelMap.get(payModel.getGroupPayType());
            if (typeModel != null && typeModel.hasDiscount()){
                // The row key comes from the type model's pay type, while the map lookup above
                // used the group pay type.
                OrderPayListModel orderPayListModel = tempMap.get(typeModel.getPayType());
                if (orderPayListModel == null){
                    orderPayListModel = new OrderPayListModel(payModel);
                    orderPayListModel.payName = typeModel.getPayName();
                    tempMap.put(typeModel.getPayType(),orderPayListModel);
                }
                orderPayListModel.groupPayList.add(payModel);
                // Merged group rows add up cashier discount amounts, not payment amounts.
                orderPayListModel.totalAmt += payModel.getCashierDiscountAmt();
            }else {
                tempMap.put(payModel.getGroupPayType(),new OrderPayListModel(payModel));
            }
        }
        return new ArrayList<>(tempMap.values());
    }

}
