/*
 * Pairs a name with content text and an optional key. It exposes public margin, color and size
 * fields that default to 0, R.color.color_333 and 14, and callers may change them after
 * construction.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.db.R;

public class OrderDetailItemModel extends PriceModel {
    private String name;
    private String content;

    private String value = null;
    private String key = null;

    public int topMargin = 0;
    public int titleColor = R.color.color_333;
    public int contentColor = R.color.color_333;
    public int titleSize = 14;
    public int contentSize = 14;

    public OrderDetailItemModel(){}

    public OrderDetailItemModel(String name, String content){
        this.name = name;
        this.content = content;
    }

    /**
     * The key comes first, then name and content. Because all three are Strings, passing them in
     * the two-string constructor's order is not detected.
     */
    public OrderDetailItemModel(String key, String name, String content){
        this.name = name;
        this.content = content;
        this.key = key;
    }

    /**
     * The two ints replace titleColor and contentColor, whose defaults are the R.color.color_333
     * resource; key stays null.
     */
    public OrderDetailItemModel(String name, String content, int nameColor, int valueColor){
        this.name = name;
        this.content = content;
        this.titleColor = nameColor;
        this.contentColor = valueColor;
    }

    public String getContent() {
        return content;
    }

    public String getKey() {
        return this.key;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getType() {
        return 4;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }
}
