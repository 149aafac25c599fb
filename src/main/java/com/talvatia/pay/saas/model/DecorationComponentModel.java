/*
 * Holds one page-decoration component and its link entries as received. Its helpers turn the
 * component's JSON text and links into typed values for display.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 装饰组件model
 */


public class DecorationComponentModel {

    public Long id;                    // 装饰项目ID
    public Long shopId;                    // 门店ID
    public String mchntCd;                    // 商户号
    public String lang; // 语言 默认cn-zh
    public String componentType;//组件类型 图片轮播;门店卡片组;门店满减海报;游戏抽奖;;自助点餐餐品列表;自助点餐菜品分类;自助点餐菜单样式
    public String decoType;//半成品
    public String jsonData; // 组件动态数据，参照不同组件展示的内容，json格式存储
    public String styleJson; // 样式属性json（轮播组件、卡片组组件无样式属性）
    public Integer sort; // 排序号
    public String mainType; // 页面类型
    public List<DecorationLinkModel> decorationLinkList;

    /**
     * jsonData is parsed again on every call. getDiningJsonData reads the same text into a
     * different type, so the caller must choose the one that fits the component.
     */
    public SelfCashierBgJsonDataModel getBgJsonData() {
        return ObjectJsonMapper.parseJsonObject(jsonData, SelfCashierBgJsonDataModel.class);
    }

    public SelfCashierDiningJsonDataModel getDiningJsonData() {
        return ObjectJsonMapper.parseJsonObject(jsonData, SelfCashierDiningJsonDataModel.class);
    }

    /**
     * Keeps the links in order and drops those with null or empty content. With no links at all it
     * returns an unmodifiable empty list; otherwise it returns a new ArrayList.
     */
    public List<String> getLinkContentUrls() {
        if (decorationLinkList == null || decorationLinkList.isEmpty()) {
            return Collections.emptyList();
        }
        List<String> contentUrls = new ArrayList<>();
        for (DecorationLinkModel item : decorationLinkList) {
            if (item.content != null && !item.content.isEmpty()) {
                contentUrls.add(item.content);
            }
        }
        return contentUrls;
    }
}
