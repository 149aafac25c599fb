/*
 * Abstract base for a config item holding a value of type T with its key, title, text and display
 * flags; each subclass must supply getItemType.
 */
package com.talvatia.pay.saas.config.item;

public abstract class BaseItem<T> {
    public String title;
    public boolean showableUI = true;
    public boolean isLoad = false;
    public String itemKey;
    public int itemType;
    public T itemValue;
    protected String itemText;

    public abstract int getItemType();

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }
}
