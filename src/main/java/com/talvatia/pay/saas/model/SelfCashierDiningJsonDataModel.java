/*
 * Holds menu entries together with a tips text and its color; the class has no behaviour.
 */
package com.talvatia.pay.saas.model;

import java.util.Map;

/**
 * 菜单JSON数据，menu 以菜单名为键
 */
public class SelfCashierDiningJsonDataModel {
        public Map<String,SelfCashierDiningMenuItemModel> menu;
        public String tips;
        public String tipsColor;



}
