/*
 * Plain row data for a list view: a key, title and value with flags for group rows and arrows,
 * shown as a text row until setCheck turns it into a check row.
 */
package com.talvatia.pay.saas.model;

/**
 * @Description: listView 的实体类
 */
public class ListItemModel {

    public static final int TYPE_TEXT = 1;//item文本类型
    public static final int TYPE_CHECK = 2;//item选择类型



    public String title;
    public String value;
    public boolean group;//是否是选项组
    public boolean arrow;//是否显示箭头
    public String key;
    public int type = TYPE_TEXT;
    public boolean check;
    public ListItemModel() {
    }

    /**
     * Constructors that do not take group or arrow leave them false, and type stays TYPE_TEXT.
     */
    public ListItemModel(String key, String title, String value) {
        this.title = title;
        this.value = value;
        this.key = key;
    }

    public ListItemModel(String key, String title, String value, boolean group) {
        this.title = title;
        this.value = value;
        this.group = group;
        this.key = key;
    }

    public ListItemModel(String key, String title, String value, boolean group, boolean arrow) {
        this.title = title;
        this.value = value;
        this.group = group;
        this.arrow = arrow;
        this.key = key;
    }

    /**
     * The change to TYPE_CHECK cannot be undone here: passing false still leaves a check row, only
     * unticked. Returns this so it can be chained onto a constructor call.
     */
    public ListItemModel setCheck(boolean check){
        this.type = TYPE_CHECK;
        this.check = check;
        return this;
    }
}
