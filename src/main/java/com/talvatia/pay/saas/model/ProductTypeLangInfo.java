package com.talvatia.pay.saas.model;

/**
 * One language's name of a goods type (goodsTypeLangList of ProductTypeModel), as the server sends
 * it. Only getters, like ProductLangInfo.
 */
public class ProductTypeLangInfo {
    /** 分类ID */
    private long typeId;
    /** 分类多语言名称 */
    private String typeName;
    /** 语言类型 */
    private String lang;

    public String getLang() {
        return lang;
    }

    public long getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
