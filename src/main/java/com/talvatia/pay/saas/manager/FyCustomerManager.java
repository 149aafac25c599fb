package com.talvatia.pay.saas.manager;

import com.talvatia.pay.saas.calc.CopyBeanUtils;
import com.talvatia.pay.saas.jarmodel.DiscountItemModel;
import com.talvatia.pay.saas.jarmodel.GroupPayModel;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's side of an order's payment: which of the offered pay types carries the group-buy
 * coupons already on the order.
 */
public class FyCustomerManager {

    private static final FyCustomerManager INSTANCE = new FyCustomerManager();

    public static FyCustomerManager getInstance() {
        return INSTANCE;
    }

    /**
     * The first of payTypeModels that the order holds group-buy coupons for (the order keys them by
     * the pay type's uuid), with those coupons as its selected discounts; null when there is none.
     */
    public PayTypeModel getGruoupPayTyeModel(OrderModel orderModel, List<PayTypeModel> payTypeModels) {
        if (orderModel == null || orderModel.getGroupPayMap() == null || payTypeModels == null) {
            return null;
        }
        for (PayTypeModel payTypeModel : payTypeModels) {
            List<GroupPayModel> models = orderModel.getGroupPayMap().get(payTypeModel.getUuid());
            if (models == null || models.isEmpty()) {
                continue;
            }
            List<DiscountItemModel> list = new ArrayList<>();
            for (GroupPayModel model : models) {
                list.add(CopyBeanUtils.copyDiscountBean(model));
            }
            payTypeModel.setSelectDiscountList(list);
            return payTypeModel;
        }
        return null;
    }
}
