package com.talvatia.pay.saas.model;

/**
 * 主题配置JSON数据
 * "carouselTime": 轮播图自动滚动时间（秒）
 * "isOpenTopNavbar": 是否展示顶部导航栏
 * "titleName": 收银机首页展示标题
 */
public class SelfCashierBgJsonDataModel {
    /**
     * Stays 0 when absent from the JSON.
     */
    public int carouselTime;
    /**
     * Kept as a string, not a boolean.
     */
    public String isOpenTopNavbar;
    public String titleName;

}
