/*
 * Represents one discount line in a price breakdown: a name, an amount in fen that may be
 * negative, an optional key and display flags and colors. getValue formats the amount once and
 * caches it, and getType reports 2 to PriceModel callers.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.db.R;
import com.talvatia.pay.saas.utils.FormatUtils;

public class OfferPriceModel extends PriceModel {

    private String name; //优惠项名称
    private long price; //优惠金额，单位：分
    private String value = null; //格式化后的优惠金额
    private String key = null;
    /**
     * Defaults to true; only the four-argument key constructor sets it.
     */
    public boolean isShowInDetail = true; //是否在详情页显示
    /**
     * These colors come from com.talvatia.pay.saas.db.R, not from the app's own R.
     */
    public int titleColor = R.color.color_333;
    public int contentColor = R.color.color_333;

    /**
     * Only this constructor sets the colors; the others keep color_333 for both.
     */
    public OfferPriceModel(String name, long price, int titleColor, int contentColor) {
        this.name = name;
        this.price = price;
        this.titleColor = titleColor;
        this.contentColor = contentColor;
    }

    public OfferPriceModel(String name, long price) {
        this.name = name;
        this.price = price;
    }

    public OfferPriceModel(String key, String name, long price) {
        this.name = name;
        this.price = price;
        this.key = key;
    }

    public OfferPriceModel(String key, String name, long price, boolean isShowInDetail) {
        this.name = name;
        this.price = price;
        this.key = key;
        this.isShowInDetail = isShowInDetail;
    }

    public OfferPriceModel() {
    }

    /**
     * Formats on the first call and returns the cached string afterwards, so setPrice after that
     * does not change it.
     */
    public String getValue() {
        if (value == null) {
            // A negative amount is formatted from its absolute value with a leading minus, for
            // example -150 becomes "-" plus the formatted 150.
            if (price < 0) {
                value = "-" + FormatUtils.formatSymbolMoneyFen(price * -1);
            } else {
                value = FormatUtils.formatSymbolMoneyFen(price);
            }
        }
        return value;
    }

    /**
     * Always 2 for this class, overriding PriceModel's type.
     */
    @Override
    public int getType() {
        return 2;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public long getPrice() {
        return price;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}
