package com.talvatia.pay.saas.calc;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.saas.jarmodel.DiscountItemModel;
import com.talvatia.pay.saas.jarmodel.GroupPayModel;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.model.CartProductModel;
import com.talvatia.saas.order.client.data.GroupPayDetail;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;


/**
 * Copies of the cashier's models, so that a copy can be changed without touching the model the
 * cart or the order still holds; and the order's group-buy records turned into the calculator's
 * and the coupon list's beans.
 */
public class CopyBeanUtils {

    /** A deep copy through serialization; null when the model can't be copied. */
    @SuppressWarnings("unchecked")
    private static <T extends Serializable> T deepCopy(T model) {
        if (model == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(model);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) in.readObject();
            }
        } catch (Exception e) {
            XLog.e("CopyBeanUtils deepCopy " + model.getClass().getSimpleName(), e);
            return null;
        }
    }

    public static PayTypeModel copyPayType(PayTypeModel payTypeModel) {
        return deepCopy(payTypeModel);
    }

    public static CartProductModel copyCartProductModel(CartProductModel cartProductModel) {
        return deepCopy(cartProductModel);
    }

    /** An order's group-buy record as the calculator's group pay detail. */
    public static GroupPayDetail copyGroupBean(GroupPayModel model) {
        GroupPayDetail detail = new GroupPayDetail();
        detail.setCouponNo(model.getCouponNo());
        detail.setGroupPayType(model.getGroupPayType());
        detail.setGroupPayChannel(model.getGroupPayChannel());
        detail.setDishGroupType(model.getDishGroupType());
        detail.setCouponDiscountId(model.getCouponDiscountId());
        detail.setDisId(model.getCashierDiscountId());
        detail.setGoodsId(model.getGoodsId());
        detail.setCashierCouponId(model.getCashierCouponId());
        detail.setMetuanCouponId(model.getMetuanCouponId());
        detail.setFaceValue(model.getFaceValue());
        detail.setCashierDiscountAmt(model.getCashierDiscountAmt());
        detail.setCashierDiscountNum(model.getCashierDiscountNum());
        detail.setActualReceipts(model.getActualReceipts());
        detail.setCashierDiscountName(model.getCashierDiscountName());
        return detail;
    }

    /** An order's group-buy record as a coupon of the pay type's coupon list. */
    public static DiscountItemModel copyDiscountBean(GroupPayModel model) {
        DiscountItemModel item = new DiscountItemModel();
        item.setDisId(model.getCashierDiscountId());
        item.setDisName(model.getCashierDiscountName());
        item.setFaceValue(model.getFaceValue());
        item.setActualReceipts(model.getActualReceipts());
        item.setDisAmt(model.getCashierDiscountAmt());
        item.setMetuanCouponId(model.getMetuanCouponId());
        item.setDishGroupType(model.getDishGroupType());
        item.setSelectCount(model.getCashierDiscountNum());
        item.couponCode = model.getThirdCouponNo() == null ? "" : model.getThirdCouponNo();
        if (model.getGoodsId() > 0) {
            item.applyGoodsId(model.getGoodsId());
        }
        return item;
    }
}
