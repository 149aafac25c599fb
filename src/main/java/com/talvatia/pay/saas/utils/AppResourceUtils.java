/*
 * Picks the drawable shown for a pay type. An icon set on the model wins; otherwise the pay-type
 * string picks a picture by kind, member points come next, and anything else gets the custom
 * picture.
 */
package com.talvatia.pay.saas.utils;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;

/**
 * Pictures the app shows for its data.
 */
public class AppResourceUtils {

    /**
     * @return the pay type's own icon, else the icon of its kind (scan, face, card, POS, member)
     */
    public static int getPayTypeIcon(PayTypeModel model) {
        // Only a positive icon counts, so zero or a negative value falls through to the type
        // checks.
        if (model.icon > 0) {
            return model.icon;
        }
        // Each constant calls equals on this value, so a null pay type matches none and ends at
        // the points check or the custom picture.
        String payType = model.getPayType();
        if (DataConstants.SSPayType.SCAN_WX_PAY.equals(payType)) {
            return R.mipmap.pos_icon_wechat_pay;
        } else if (DataConstants.SSPayType.SCAN_ALIPAY_PAY.equals(payType)) {
            return R.mipmap.pos_icon_alipay;
        } else if (DataConstants.SSPayType.UPAY_PAY.equals(payType)) {
            return R.mipmap.pos_icon_unionpay;
        } else if (DataConstants.SSPayType.SCAN_PAY.equals(payType)) {
            return R.mipmap.pic_pay_scan;
        } else if (DataConstants.SSPayType.FACE_PAY.equals(payType)) {
            return R.mipmap.pic_pay_face;
        } else if (DataConstants.SSPayType.POS_PAY.equals(payType) || DataConstants.SSPayType.BRUSHCARD.equals(payType)) {
            return R.mipmap.pic_pay_pos;
        } else if (model.isPayPoint()) {
            return R.mipmap.pic_pay_vip;
        }
        return R.mipmap.pic_pay_custom;
    }
}
