package com.talvatia.pay.saas.model;

/**
 * All fields are boxed or reference types with no defaults, so any of them can be null.
 */
public class DecorationLinkModel {


    public Long id; // 关联项目ID

    public String mchntCd; // 商户号

    public Long parentId; // 上级ID

    /**
     * 类型
     * collect=收藏门店
     * shopLink=进入门店
     * linkProductClass= 连接指定型或分类
     * linkAct=连接活动页
     * link=自定义链接
     * Rectangle = 矩形按钮
     * Image Button = 图形按钮
     * ordinaryArea = 普通区域
     */
    public String linkType;

    public String linkUrl; // 链接网址

    /**
     * Non-empty values are collected by DecorationComponentModel.getLinkContentUrls.
     */
    public String content; // 所需参数

    public String styleJson; // 样式属性json

    public Integer sort; // 排序号

    public String reserve1; // 分组1：①普通区域；②水平；③垂直

    public Long componentId; // 装饰组件ID

    public String contentType;//类型 ①普通区域；②水平；③垂直

    public String divideType;//形状分割线 dottedLine虚线 ，solidLine实现  none没有

    public String wxAppId;
    public Long linkShopId;

    public Long linkId;
    public Long goodsShopId;
    public Long shopGroupId;

}
