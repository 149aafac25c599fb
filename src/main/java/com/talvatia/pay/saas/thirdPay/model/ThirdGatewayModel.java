/*
 * Generic holder for a selectable gateway: a key, an icon resource, an optional icon URL, a
 * display name and a payload of type T. The full constructor leaves iconUrl null.
 */
package com.talvatia.pay.saas.thirdPay.model;

/**
 * 三方支付网关的Model
 */
public class ThirdGatewayModel<T> {

    public String key; //网关唯一Key标识
    public int icon; //网关图标
    public String iconUrl;//网关图标网络路径
    public String showName; //网关名称
    public T obj; //网关的数据对象


    public ThirdGatewayModel() {
    }

    public ThirdGatewayModel(String key, int icon, String showName, T obj) {
        this.key = key;
        this.icon = icon;
        this.showName = showName;
        this.obj = obj;
    }
}
