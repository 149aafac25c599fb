package com.talvatia.pay.saas.calc;

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.saas.jarmodel.DiscountItemModel;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.model.CartProductModel;
import com.talvatia.saas.order.client.data.GroupPayDetail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Deep copies of the beans a screen edits before it commits them, so the original stays as it was
 * until then.
 */
public class CopyBeanUtils {

    public static CartProductModel copyCartProductModel(CartProductModel model) {
        return deepCopy(model);
    }

    public static PayTypeModel copyPayType(PayTypeModel model) {
        return deepCopy(model);
    }

    public static DiscountItemModel copyDiscountBean(DiscountItemModel model) {
        return deepCopy(model);
    }

    /** GroupPayDetail is not Serializable, so it is copied through its JSON form. */
    public static GroupPayDetail copyGroupBean(GroupPayDetail model) {
        if (model == null) {
            return null;
        }
        return ObjectJsonMapper.getGson().fromJson(ObjectJsonMapper.getGson().toJson(model), GroupPayDetail.class);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Serializable> T deepCopy(T src) {
        if (src == null) {
            return null;
        }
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
