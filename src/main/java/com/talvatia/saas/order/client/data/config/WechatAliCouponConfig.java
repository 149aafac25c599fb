/*
 * Groups six string flags, one each for points, coupons, member prices, member level, member
 * activity and single-item sales, each starting at "1" and read or replaced by plain accessors
 * with no checks; unlike the discount classes beside it, it is not Serializable.
 */
package com.talvatia.saas.order.client.data.config;

/**
 * @Description 移动端微信支付宝渠道口碑离线券配置
 */
public class WechatAliCouponConfig {
    //积分
    private String pointDisFlag = "1";
    //优惠
    private String couponDisFlag = "1";
    //会员商品
    private String memPriceDisFlag = "1";
    //会员等级
    private String levelDisFlag = "1";
    //会员活动
    private String memActivityDisFlag = "1";
    //单品促销
    private String singleSalesDisFlag = "1";

    /**
     * Each getter returns "1" until its setter runs; passing null to a setter makes the matching
     * getter return null.
     */
    public String getPointDisFlag() {
        return pointDisFlag;
    }

    public void setPointDisFlag(String pointDisFlag) {
        this.pointDisFlag = pointDisFlag;
    }

    public String getCouponDisFlag() {
        return couponDisFlag;
    }

    public void setCouponDisFlag(String couponDisFlag) {
        this.couponDisFlag = couponDisFlag;
    }

    public String getMemPriceDisFlag() {
        return memPriceDisFlag;
    }

    public void setMemPriceDisFlag(String memPriceDisFlag) {
        this.memPriceDisFlag = memPriceDisFlag;
    }

    public String getLevelDisFlag() {
        return levelDisFlag;
    }

    public void setLevelDisFlag(String levelDisFlag) {
        this.levelDisFlag = levelDisFlag;
    }

    public String getMemActivityDisFlag() {
        return memActivityDisFlag;
    }

    public void setMemActivityDisFlag(String memActivityDisFlag) {
        this.memActivityDisFlag = memActivityDisFlag;
    }

    public String getSingleSalesDisFlag() {
        return singleSalesDisFlag;
    }

    public void setSingleSalesDisFlag(String singleSalesDisFlag) {
        this.singleSalesDisFlag = singleSalesDisFlag;
    }
}
