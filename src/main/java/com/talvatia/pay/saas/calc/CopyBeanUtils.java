package com.talvatia.pay.saas.calc;

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.saas.jarmodel.DiscountItemModel;
import com.talvatia.pay.saas.jarmodel.GroupPayModel;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.model.CartProductModel;
import com.talvatia.saas.order.client.data.GroupPayDetail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Copies of the models that a screen edits before it keeps them (cart line, pay type, group coupon),
 * and a consumed group coupon as the discount item the pay type lists.
 */
public class CopyBeanUtils {

    /** The cart line with its own product and specs; the product keeps the original's promotion. */
    public static CartProductModel copyCartProductModel(CartProductModel model) {
        CartProductModel copy = deepCopy(model);
        if (model.getProductModel() != null && copy.getProductModel() != null) {
            copy.getProductModel().setPromotionModel(model.getProductModel().getPromotionModel(), false);
        }
        return copy;
    }

    public static PayTypeModel copyPayType(PayTypeModel model) {
        return deepCopy(model);
    }

    public static GroupPayDetail copyGroupBean(GroupPayDetail detail) {
        return ObjectJsonMapper.parseJsonObject(ObjectJsonMapper.toJson(detail), GroupPayDetail.class);
    }

    /** A consumed group coupon as a selected discount of its pay type. */
    public static DiscountItemModel copyDiscountBean(GroupPayModel model) {
        DiscountItemModel item = new DiscountItemModel(model.getCashierDiscountId(), model.getCashierDiscountName(), null,
                model.getCashierDiscountAmt(), model.getCashierDiscountNum());
        item.setCouponName(model.getCashierDiscountName());
        item.setFaceValue(model.getFaceValue());
        item.setActualReceipts(model.getActualReceipts());
        item.setDishGroupType(model.getDishGroupType());
        item.setMetuanCouponId(model.getMetuanCouponId());
        item.setThirdCouponId(model.getCashierCouponId());
        item.setThirdCouponName(model.getCashierDiscountName());
        item.couponCode = model.getCashierCouponId() == null ? "" : model.getCashierCouponId();
        return item;
    }

    @SuppressWarnings("unchecked")
    private static <T> T deepCopy(T src) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(src);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (T) in.readObject();
        } catch (Exception e) {
            throw new IllegalStateException("copy " + src, e);
        }
    }
}
