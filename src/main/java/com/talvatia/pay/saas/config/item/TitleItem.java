package com.talvatia.pay.saas.config.item;

/**
 * The heading of a settings page; itemValue holds the page's rows (a list of BaseItem).
 */
public class TitleItem extends BaseItem<Object> {

    public TitleItem(String title, String itemKey) {
        this.title = title;
        this.itemKey = itemKey;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
