package com.talvatia.pay.saas.config.item;

/**
 * A settings row whose value is typed in (e.g. a print size); itemValue is the text entered.
 */
public class TitleInputItem extends BaseItem<String> {

    public TitleInputItem(String title, String itemKey) {
        this.title = title;
        this.itemKey = itemKey;
        this.itemType = 2;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
