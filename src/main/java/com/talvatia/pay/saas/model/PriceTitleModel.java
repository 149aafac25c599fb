/*
 * Acts as a group header among price entries, carrying a title, an optional key and an int
 * titleType. TITLE_TYPE_PRODUCT and TITLE_TYPE_OFFER are the two types defined here, but the
 * constructors store titleType without checking it against them.
 */
package com.talvatia.pay.saas.model;

public class PriceTitleModel extends PriceModel {

    public static final int TITLE_TYPE_PRODUCT = 1;
    public static final int TITLE_TYPE_OFFER = 2;

    private String title;
    private int titleType;
    private String key;
    /**
     * True unless one of the constructors that takes isShowInDetail passes false. The field is
     * public, so callers can also change it directly.
     */
    public boolean isShowInDetail = true;

    /**
     * @param key       分组的key
     * @param title     分组名称
     * @param titleType 分组类型
     */
    public PriceTitleModel(String key, String title, int titleType) {
        this.key = key;
        this.titleType = titleType;
        this.title = title;
    }

    public PriceTitleModel(String key, String title, int titleType, boolean isShowInDetail) {
        this.key = key;
        this.titleType = titleType;
        this.title = title;
        this.isShowInDetail = isShowInDetail;
    }

    /**
     * @param title     分组名称
     * @param titleType 分组类型
     */
    public PriceTitleModel(String title, int titleType) {
        // key stays null with this constructor and with the three-argument one below, so getKey
        // can return null.
        this.title = title;
        this.titleType = titleType;
    }

    public PriceTitleModel(String title, int titleType, boolean isShowInDetail) {
        this.title = title;
        this.titleType = titleType;
        this.isShowInDetail = isShowInDetail;
    }

    public PriceTitleModel() {
    }


    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    /**
     * Returns 0 for every instance, whatever titleType holds.
     */
    @Override
    public int getType() {
        return 0;
    }
}
