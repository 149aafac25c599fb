package com.talvatia.pay.saas.config.item;

/**
 * A settings row that opens its own page or dialog when tapped; itemValue is the text shown on
 * its right (e.g. a printer's address or how many printers are usable).
 */
public class TitleCustomItem extends BaseItem<String> {

    public TitleCustomItem(String title, String itemKey) {
        this.title = title;
        this.itemKey = itemKey;
        this.itemType = 1;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
