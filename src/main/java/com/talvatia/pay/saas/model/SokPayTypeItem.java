/*
 * Groups the values one payment option needs for display: a span size, three int resource values,
 * a label, an optional icon URL, the PayTypeModel it stands for and a third-party flag. All of
 * them are public mutable fields, and the class has no behaviour of its own.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.jarmodel.PayTypeModel;

public class SokPayTypeItem {

    public int spanSize;
    public int backgroundRes;
    public int iconRes;
    public int iconTintColorRes;
    public String text;
    public PayTypeModel payTypeModel;
    public String iconUrl;
    public boolean isThirdPay;

    /**
     * Assigns every field except iconUrl, which stays null until a caller sets it directly.
     */
    public SokPayTypeItem(int spanSize, int backgroundRes, int iconRes, int iconTintColorRes, String text, PayTypeModel payTypeModel, boolean isThirdPay) {
        this.spanSize = spanSize;
        this.backgroundRes = backgroundRes;
        this.iconRes = iconRes;
        this.iconTintColorRes = iconTintColorRes;
        this.text = text;
        this.payTypeModel = payTypeModel;
        this.isThirdPay = isThirdPay;

    }

}
