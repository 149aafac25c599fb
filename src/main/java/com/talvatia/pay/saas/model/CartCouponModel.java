/*
 * Collects coupon discount details for display, merging entries that share a third-party detail
 * number and keeping a running total of discount counts. The display string is built once from the
 * merged list.
 */
package com.talvatia.pay.saas.model;

import java.util.ArrayList;
import java.util.List;

public class CartCouponModel {
    public String showStr;
    public List<DisDetailInfoModel> list = new ArrayList<>();
    public int maxDisNum = 0;

    public void apply(DisDetailInfoModel model) {
        boolean isadd = false;
        for (DisDetailInfoModel item : list) {
            // A matching detail number adds this model's count to the stored entry's shown count,
            // and the new model is not stored.
            if (item.getThirdDetailNo().equals(model.getThirdDetailNo())) {
                isadd = true;
                item.setShowNum(item.getShowNum() + model.getDisNum());
                break;
            }
        }

        if (!isadd) {
            model.setShowNum(model.getDisNum());
            list.add(model);
        }

        // The total grows on every apply, whether the entry was merged or added.
        maxDisNum += model.getDisNum();
    }

    public String getShowStr() {
        // The string is cached on first use, so later apply calls do not change it. Entries are
        // joined by "\r\r", for example "A x2\r\rB x1".
        if (showStr == null) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                DisDetailInfoModel model = list.get(i);
                buffer.append(model.getCouponName()).append(" x").append(model.getShowNum());
                if (i < list.size() - 1) {
                    buffer.append("\r\r");
                }
            }
            showStr = buffer.toString();
        }

        return showStr;
    }
}
